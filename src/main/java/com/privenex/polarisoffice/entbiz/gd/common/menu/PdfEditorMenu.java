/*
 * Builds and runs the PDF editor's context-menu items. populateItems picks item ids from several
 * inputs: the selection's object type (0, 3 or 5), the tool mode, the hyperlink info and the text
 * getWrongSpell returns at the view rectangle. It then adds items 83 and 84 according to docState.
 * The view rectangle, that text and the link info are kept in inherited fields (screenRect,
 * pendingText, linkInfo, hasLink), so later populates and commands see them. handleCommand runs
 * the ids it knows on the fragment cast to PdfEditorFragment, then closes this popup and its
 * parent; it passes other ids to the base class.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

public final class PdfEditorMenu extends ContextMenuPopup {

    public PdfEditorMenu(EvBaseViewerFragment fragment, EditToolbarPopup anchor) {
        super(fragment, anchor);
    }

    @Override
    protected final void setupItems() {
    }

    @Override
    final void populateItems(int docState) {
        // Object types other than 0, 3 and 5 add no selection items here, but they still get the
        // docState items after the switch.
        switch (selection.getObjectType()) {
            case 0: {
                selection.getShapeState();
                screenRect = fragment.getViewRect();
                if (screenRect != null) {
                    // screenRect and pendingText are fields, so they keep this result after
                    // populating. Item 68 is offered only when getWrongSpell returns non-null.
                    pendingText = IntentActions.getInstance().getWrongSpell(screenRect.left, screenRect.top);
                    if (pendingText != null) {
                        addAllowedItem(68);
                    }
                }
                // The link info is fetched from HyperlinkManager only while linkInfo is null, and
                // hasLink is set to true at that point. Cases 3 and 5, which check hasLink first,
                // then reuse the same object on later populates.
                if (linkInfo == null) {
                    linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                    hasLink = true;
                }
                // A link is considered only when it is in use, non-null and non-empty. For
                // example, "mailto:a" adds item 23, and also item 24 when text cannot be edited
                // and the link type is not CURBOOK.
                if (linkInfo != null && linkInfo.use && linkInfo.link != null && linkInfo.link.length() > 0) {
                    if (linkInfo.link.startsWith("http") || linkInfo.link.startsWith("Http") || linkInfo.link.startsWith("HTTP") || linkInfo.link.startsWith("mailto:")) {
                        addAllowedItem(23);
                        if (!fragment.canEditText() && !(linkInfo.linkType == LinkType.CURBOOK)) {
                            addAllowedItem(24);
                        }
                        // Leaves the switch at once; the docState items below are still added.
                        break;
                    } else if (linkInfo.link.startsWith("tel:")) {
                        addAllowedItem(26);
                        addAllowedItem(27);
                        addAllowedItem(28);
                    }
                }
                break;
            }
            case 3:
                // In FIND mode only items 30 and 81 can appear, and none at all when the MDM
                // vendor is GOOD.
                if (fragment.getToolMode() == EditMode.FIND) {
                    if (MdmVendorPolicy.vendor != MdmVendor.GOOD ) {
                        addAllowedItem(30);
                        addAllowedItem(81);
                    }
                } else {
                    // The link is only looked at when hasLink is already true, for example after
                    // an earlier type-0 populate fetched it.
                    if (hasLink) {
                        if (linkInfo == null) {
                            linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                            hasLink = true;
                        }
                        if (linkInfo != null && linkInfo.use) {
                            // The link is lowercased so that "HTTPS:" and "Tel:" match;
                            // linkInfo.link must be non-null here because it is not checked before
                            // toLowerCase.
                            String url = linkInfo.link.toLowerCase();
                            if (url.startsWith("tel:")) {
                                addAllowedItem(26);
                                addAllowedItem(27);
                                addAllowedItem(28);
                            } else if (url.length() > 0) {
                                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("mailto:")) {
                                    addAllowedItem(23);
                                }
                                if (!fragment.canEditText() && !(linkInfo.linkType == LinkType.CURBOOK) && docType != 5) {
                                    addAllowedItem(24);
                                }
                            }
                        }
                    }
                    if (MdmVendorPolicy.vendor != MdmVendor.GOOD ) {
                        addAllowedItem(30);
                        addAllowedItem(81);
                    }
                    // The getWrongSpell check runs after the link and search items, so item 68
                    // follows them in the list.
                    screenRect = fragment.getViewRect();
                    if (screenRect != null) {
                        pendingText = IntentActions.getInstance().getWrongSpell(screenRect.left, screenRect.top);
                        if (pendingText != null) {
                            addAllowedItem(68);
                        }
                    }
                }
                break;
            case 5:
                // Type 5 repeats the type-0 scheme test but has no empty-link or "tel:" handling.
                if (hasLink) {
                    if (linkInfo == null) {
                        linkInfo = HyperlinkManager.getInstance().getLinkInfo();
                        hasLink = true;
                    }
                    if (linkInfo != null && linkInfo.use) {
                        if (linkInfo.link.startsWith("http") || linkInfo.link.startsWith("Http") || linkInfo.link.startsWith("HTTP") || linkInfo.link.startsWith("mailto:")) {
                            addAllowedItem(23);
                            if (!fragment.canEditText() && !(linkInfo.linkType == LinkType.CURBOOK)) {
                                addAllowedItem(24);
                            }
                        }
                    }
                }
                break;
        }

        // docState 1 adds 83, 2 adds both 83 and 84, and 3 adds 84; any other value adds neither.
        if (docState == 1) {
            addAllowedItem(83);
        } else if (docState == 2) {
            addAllowedItem(83);
            addAllowedItem(84);
        } else if (docState == 3) {
            addAllowedItem(84);
        }
    }

    @Override
    protected final boolean handleCommand(int id) {
        // Every listed id counts as handled even when activity is null and nothing runs, so the
        // menu still closes.
        boolean handled = true;
        switch (id) {
            case 30:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).searchSelectedText();
                }
                break;
            case 31:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).lookUpSelectedText();
                }
                break;
            case 32:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).searchWikipedia();
                }
                break;
            case 83:
                // Items 83 and 84 close this popup before the annotation UI opens, and they do not
                // check activity.
                dismiss();
                ((PdfEditorFragment) fragment).showAnnotEditor(false);
                break;
            case 84:
                dismiss();
                ((PdfEditorFragment) fragment).showAnnotOptions();
                break;

            case 61:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).createUnderlineAnnot();
                }
                break;
            case 63:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).createHighlightAnnot();
                }
                break;
            case 64:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).createStrikeAnnot();
                }
                break;

            case 66:
                if (activity != null) {
                    ((PdfEditorFragment) fragment).shareSelectedText();
                }
                break;
            default:
                handled = false;
                break;
        }

        // A handled command clears the items, calls ContextMenuPopup.dismiss and closes the parent
        // popup if it is showing.
        if (handled) {
            clearItems();
            super.dismiss();

            if ( parentPopup.isShowing() ) {
                parentPopup.dismiss();
            }
        } else {
            // An unhandled id is passed to the base class, and its result becomes this method's
            // result.
            handled = super.handleCommand(id);
        }
        return handled;
    }
}
