/*
 * Builds and runs the context popup for word-processor documents. When isParentMenuVisible() is
 * true, populateItems hands the whole job to DefaultContextMenu. Otherwise it maps the selection
 * to an edit state and picks items from engine data: cell status bits from IGetBWPCellStatusInfo,
 * op flags from IGetBWPOpInfo_Editor, the text wrap type and the selection's shape state.
 * handleCommand runs items 23 and 80 itself, then clears the items and dismisses this popup and
 * its parent; other ids go to the parent. The private addTelLinkItems here adds a review item
 * (95). Because a private method is not overridden, the parent's populateItems still calls its own
 * tel-link version.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.document.word.WordEditorFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.MarkupMode;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.DisplayUtil;

public final class DocumentContextMenu extends DefaultContextMenu {

    public DocumentContextMenu(EvBaseViewerFragment c, EditToolbarPopup p) {
        super(c, p);
    }

    /**
     * virtual method
     * WP 모드(읽기, 쓰기, 일반모드, 특수모드등) 선택에 따라서 다른 팝업 메뉴가 나와야 한다.
     * 그걸 구분하기 위한 .. 가상 메소드..(공통 부분은 처리하고 다른 부분만 Override 하기 위함)
     */
    @Override
    final void populateItems( int resId ){

        // When isParentMenuVisible() is true, the parent builds the whole menu and none of the
        // edit-state cases below run.
        if( isParentMenuVisible() == true ) {
            super.populateItems( resId );

        } else {
            // Only case 5 reads grapInfo, through bReplacementAllowed.
            EV.BWP_GRAP_ATTR_INFO grapInfo = evInterface.IGetBWPGrapAttrInfo_Editor();

            int nEditState 				= selection.getEditState();

            // The overlay gives every selected object state 2; an object whose type has its own
            // case below (a picture 5, a chart 8, ...) takes that case, a table (4) keeps case 2.
            if( nEditState == 2 && java.util.Arrays.asList( 5, 6, 7, 8, 10, 13, 15, 16, 18, 96, 196 ).contains( selection.getObjectType() ) )
                nEditState = selection.getObjectType();

            EV.BWP_OP_INFO opInfoEditor = EvInterface.getInterface().IGetBWPOpInfo_Editor();

            // Caret mode 7 with bCaret 1 overrides the object mapping above, so even a picture
            // selection falls to case 0.
            EV.CARET_INFO sCI = EvInterface.getInterface().IGetCaretInfo_Editor();

            // 캐럿이 떠 있는 객체 안에 있으면 일반 보기 상태로 처리한다.
            if(opInfoEditor.nCaretMode == 7 && sCI.bCaret == 1 )	nEditState = 0;

            switch( nEditState )
            {
                // Adds edit items, then the spelling item 68, link items, magnifier item 29 and
                // review item 95, in that order.
                case 0 :
                {
                    addEditItems();

                    selection.getShapeState();

                    screenRect = fragment.getViewRect();

                    if( screenRect != null )
                    {
                        // The spelling lookup uses the top-left corner of the view rect. Item 68
                        // is added only when a suggestion comes back, and it stays in pendingText.
                        this.pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );

                        if( this.pendingText != null )
                            addItem( 68 );
                    }

                    addLinkItems();
                    addMagnifierItem();
                    addTelLinkItems();

                    break;
                }

                // Cell status bit 0x20 gates the whole case; without it nothing is added. docType
                // 1 or 6 ends with the default items, and any other docType ends with item 80 and
                // skips them. Example: a status of 0x420 with docType 2 gives items 40, 41, 39 and
                // 80.
                case 1 :
                {
                    int resHFInfo = evInterface.IGetBWPCellStatusInfo();

                    if( (resHFInfo & 0x20 ) != 0 ) {
                        addItem( 40 );
                        addItem( 41 );

                        if( ( resHFInfo & 0x20000000 ) != 0 )
                            addItem( 42 );

                        if( ( resHFInfo & 0x40000000 ) != 0 )
                            addItem( 43 );

                        if( ( resHFInfo & 0x400 ) != 0 )
                            addItem( 39 );

                        if( docType != 1 && docType != 6 ) {
                            addItem( 80 );
                            break;
                        }

                        addDefaultItems();
                    }
                    break;
                }

                case 2 :
                {
                    // When isKeySeven(docType) is true, only items 42, 43 and 39 can appear, and
                    // no default items follow.
                    if(isKeySeven(docType) == true) {
                        int resHFInfo = evInterface.IGetBWPCellStatusInfo();

                        if( ( resHFInfo & 0x20000000 ) != 0 )
                            addItem( 42 );

                        if( ( resHFInfo & 0x40000000 ) != 0 )
                            addItem( 43 );

                        if( ( resHFInfo & 0x400 ) != 0 )
                            addItem( 39 );

                        break;
                    }

                    // Example: a status of 0x2100 gives item 38, then 40, then 44 in place of 41,
                    // then the default items.
                    int resHFInfo = evInterface.IGetBWPCellStatusInfo();

                    if( ( resHFInfo & 0x2000 ) != 0 )	addItem( 38 );
                    if( ( resHFInfo & 0x4000 ) != 0 )	addItem( 37 );

                    addItem( 40 );

                    if( ( resHFInfo & 0x100 ) != 0 )
                        addItem( 44 );
                    else
                        addItem( 41 );

                    if( ( resHFInfo & 0x80 ) != 0 )
                        addItem( 85 );

                    if( ( resHFInfo & 0x40 ) != 0 )
                        addItem( 86 );

                    if( ( resHFInfo & 0x20000000 ) != 0 )
                        addItem( 42 );

                    if( ( resHFInfo & 0x40000000 ) != 0 )
                        addItem( 43 );

                    if( ( resHFInfo & 0x400 ) != 0 )
                        addItem( 39 );

                    addDefaultItems();

                    break;
                }

                // In FIND mode only the search items 30 and 81 and the spelling item are offered,
                // and the early break skips the edit and link items.
                case 3 :
                {
                    if( fragment.getToolMode() == EditMode.FIND ) {
                        addItem( 30 );
                        addItem( 81 );

                        screenRect = fragment.getViewRect();

                        if( screenRect != null )
                        {
                            this.pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );

                            if( this.pendingText != null )
                                addItem( 68 );
                        }
                        break;
                    }

                    // Outside FIND, the order is edit items, link items, magnifier, search items,
                    // spelling, then review.
                    addEditItems();
                    addLinkItems();
                    addMagnifierItem();

                    String searchText = PageNavigator.getInstance().getMarkString();
                    if(searchText != null && searchText.length() > 0) {
                        // Item 29 also needs a screen that is not large and hasSelectableWords().
                        // Items 30 and 81 need only a non-empty search text.
                        if((DisplayUtil.isLargeScreen(activity.getApplicationContext()) == false) && hasSelectableWords())
                            addItem( 29 );
                        addItem( 30 );
                        addItem( 81 );
                    }

                    screenRect = fragment.getViewRect();

                    if( screenRect != null )
                    {
                        this.pendingText = IntentActions.getInstance().getWrongSpell( screenRect.left, screenRect.top );

                        if( this.pendingText != null )
                            addItem( 68 );
                    }

                    addTelLinkItems();

                    break;
                }

                case 4 :
                {
                    // Item 34 is left out when isKeySeven(docType) is true; item 39 follows cell
                    // status bit 0x400.
                    if( isKeySeven(docType) == false )
                        addItem( 34 );

                    if( ( evInterface.IGetBWPCellStatusInfo() & 0x400 ) != 0 )
                        addItem( 39 );

                    addDefaultItems();

                    break;
                }

                case 5:
                {
                    // Item 60 needs a tool mode other than MULTI_SELECT and a wrap type other than
                    // 1.
                    if( fragment.getToolMode() != EditMode.MULTI_SELECT && evInterface.IGetTextWrapType() != 1 )
                    {
                        addItem( 60 );
                    }
                    addDefaultItems();
                    addLinkItems();

                    // Item 33 also needs a docType for which isKeySeven is false. Item 35 needs a
                    // shape-state lastIndex other than 0. Items 34, 36 and 94 are always added.
                    if( grapInfo.bReplacementAllowed != 0 && isKeySeven(docType) == false )
                        addItem( 33 );

                    addItem( 34 );
                    if( selection.getShapeState().lastIndex != 0 )
                        addItem( 35 );

                    addItem( 36 );
                    addItem( 94 );

                    break;
                }
                case 6 :
                case 7 :
                case 9 :
                case 18:
                case 96:
                case 196:
                {
                    if( fragment.getToolMode() != EditMode.MULTI_SELECT && evInterface.IGetTextWrapType() != 1 )
                    {
                        addItem( 60 );
                    }
                    addDefaultItems();
                    addLinkItems();

                    // Item 34 is added unless the base view's state is 9.
                    if( fragment.getBaseView().getState() != 9 )
                        addItem( 34 );

                    if( selection.getShapeState().lastIndex != 0 )
                        addItem( 35 );

                    break;
                }
                // Unlike case 5, item 60 here depends only on the wrap type, not on the tool mode.
                case 8:
                {
                    if( EvInterface.getInterface().IGetTextWrapType() != 1 ) {
                        addItem( 60 );
                    }
                    addItem( 70 );
                    addDefaultItems();
                    addItem( 34 );
                    break;
                }
                case 10 :
                {
                    // MULTI_SELECT suppresses both item 60 and item 46. Outside it, item 46 needs
                    // wrap type other than 1 and either a text box or grouped items.
                    if( fragment.getToolMode() != EditMode.MULTI_SELECT )
                    {
                        if( evInterface.IGetTextWrapType() != 1 ) {
                            addItem( 60 );
                        }
                        if( evInterface.IGetTextWrapType() != 1 ) {
                            if (selection.isTextBox())
                                addItem( 46 );
                            else if (selection.hasGroupedItems()) {
                                addItem( 46 );
                            }
                        }
                    }

                    // Item 35 is added when all handles are visible, whatever the tool mode.
                    if (selection.allHandlesVisible())
                        addItem( 35 );
                    addLinkItems();
                    addDefaultItems();
                    break;
                }

                // Item 34 is the only item for state 13.
                case 13:
                    addItem( 34 );
                    break;

                case 15:
                {
                    if( fragment.getToolMode() != EditMode.MULTI_SELECT && evInterface.IGetTextWrapType() != 1 )
                    {
                        addItem( 60 );
                    }
                    addItem( 34 );

                    if( selection.getShapeState().lastIndex != 0 )
                        addItem( 35 );
                    break;
                }

                // State 16 adds items 60 and 34 with no conditions.
                case 16:
                    addItem( 60 );
                    addItem( 34 );
                    break;

                case 113:
                {
                    // Item 45 needs every selected object to match; item 46 needs a text box or
                    // grouped items.
                    if( selection.isMultiSelectUniform() )
                        addItem( 45 );

                    if( selection.isTextBox() )
                        addItem( 46 );
                    else if( selection.hasGroupedItems() )
                        addItem( 46 );

                    addDefaultItems();

                    if( selection.allHandlesVisible() )
                        addItem( 35 );
                    break;
                }

                // Any state without a case, including states 11 and 12, adds nothing.
                default:
                    break;
            }
        }
    }

    /**
     * virtual method
     * Popup 에서 선택된 아이템을 구하고, 그에 따른 기능을 수행해야 한다.
     * 공통 list 에 대한 것은 여기서 처리하고, 나머지는 상위 클래스에서 처리한다.
     */
    @Override
    protected final boolean handleCommand( int resId )
    {
        // bRet records whether this class ran the item itself; when it stays false, the parent is
        // asked.
        boolean bRet	= false;
        int nItemID 	= resId;

        // Any id other than 35 ends multi-select before it runs, so a multi-selection survives
        // only item 35.
        if( activity != null && fragment.getToolMode() == EditMode.MULTI_SELECT && nItemID != 35 ) {
            ImageEffectManager.getInstance().setMultiSelect(false);
            fragment.setToolMode(EditMode.NORMAL);
        }

        switch(nItemID) {
            // bRet is set even when nothing opens: no link, an unused link, a null target, or a
            // target that matches no rule. The popup still closes in those cases, and the parent
            // is not asked.
            case 23:
                bRet = true;

                if( hasLink && this.activity != null ) {
                    if( linkInfo == null || linkInfo.use == false ) {
                    } else {
                        String target = linkInfo.link;
                        String newTarget;
                        String targetLower;

                        if( target != null ) {
                            targetLower = target.toLowerCase();

                            // "http" also matches "https". Example: "MailTo:a" lowers to
                            // "mailto:a" and is opened as given. A file: link opens only if its
                            // action is BOOKMARK, which sends it to IBookmarkEditor(1, target).
                            if( targetLower.startsWith( "http" )
                                    || targetLower.startsWith( "mailto:" )
                                    || targetLower.startsWith( "sms:" )
                                    || targetLower.startsWith( "smsto:" )
                                    || targetLower.startsWith( "tel:" )
                                    || targetLower.startsWith( "telto:" ) ) {
                                HyperlinkManager.getInstance().openLink( this.activity, target );
                            } else if( linkInfo.action == LinkAction.BOOKMARK ) {
                                newTarget = target;
                                EvInterface.getInterface().IBookmarkEditor( 1, newTarget );
                            }
                        }
                    }
                }
                break;

            // fragment must be a WordEditorFragment for this cast. The memo flag is set and the
            // memo id is reset before engine command 15 is sent, with 80 as its last argument.
            case 80:
                if( fragment.isEditToolActive() )
                    fragment.setToolMode(EditMode.NORMAL);

                ((WordEditorFragment)fragment).memoShown = true;
                EngineSession.getInstance().resetMemoId();

                viewerCommands.onEngineCommand(15, 0, 0, 0, 0, 80);
                bRet = true;
                break;

            default:
                break;
        }

        // A handled id clears the items and dismisses this popup, then the parent popup if it is
        // still showing.
        if(bRet == false) {
            bRet = super.handleCommand(nItemID);
        } else {
            clearItems();

            super.dismiss();
            if(parentPopup.isShowing())
                parentPopup.dismiss();
        }

        return bRet;
    }

    /**
     * Follows the same link rules as DefaultContextMenu and also adds item 24. A web, file or mail
     * link gets item 24 only when its linkType is CURBOOK; a bookmark action always gets items 23
     * and 24. There are no tel: items here.
     */
    private void addLinkItems()
    {
        if( hasLink == true ) {
            if(linkInfo == null)
            {
                linkInfo	= HyperlinkManager.getInstance().getLinkInfo();
                hasLink		= true;
            }

            if( linkInfo != null && linkInfo.use == true ) {
                String linkLower = linkInfo.link.toLowerCase();
                if( linkLower.length() > 0 )
                {
                    if( linkLower.startsWith( "http:" )
                            || linkLower.startsWith("https:")
                            || linkLower.startsWith("file:")
                            || linkLower.startsWith("mailto:")){
                        addItem( 23 );
                        // The negated comparison is true exactly when linkType equals CURBOOK.
                        if((linkInfo.linkType != LinkType.CURBOOK) == false) {
                            addItem( 24 );
                        }
                    } else if(linkInfo.action == LinkAction.BOOKMARK) {
                        addItem( 23 );
                        addItem( 24 );
                    }
                }
            }
        }
    }

    /**
     * Item 95 needs ALL_MARKUP mode and a non-null change info from ReviewControl.
     */
    private void addTelLinkItems()
    {
        if( ReviewControl.getInstance().getMarkupMode() == MarkupMode.ALL_MARKUP
                && ReviewControl.getInstance().getChangeInfo( true ) != null )
        {
            addItem( 95 );
        }
    }


    /**
     * Item 87 follows cell status bit 0x20. Items 20 and 19 need op bit 0x8000 and text that
     * cannot be edited, and item 19 also needs a document object type other than 29. Item 21
     * follows bit 0x10000. Item 80 needs an unlocked document and bit 0x40000, and item 22 needs a
     * memo in the session. Example: op 0x18000, canEditText false and object type 29 give items 20
     * and 21 but not 19.
     */
    @Override
    protected final void addEditItems()
    {
        int nStatusOP = evInterface.IGetBWPOpInfo_Editor().nStatusOP;

        if( (evInterface.IGetBWPCellStatusInfo() & 0x20) != 0 )
        {
                addItem( 87 );
        }

        if( (nStatusOP & 0x8000) == 0x8000 && fragment.canEditText() != true )
        {
            addItem( 20 );
        }

        if( (nStatusOP & 0x10000) == 0x10000 )
        {
            addItem( 21 );
        }

        if( (nStatusOP & 0x8000) == 0x8000 && fragment.canEditText() != true
                && fragment.getBaseView().getDocInfo().getObjectType() != 29 )
        {
            addItem( 19 );
        }

        if( fragment.getDocumentConfig().isLocked() == false && ( nStatusOP & 0x40000) == 0x40000 )
        {
            addItem( 80 );
        }
        if(EngineSession.getInstance().hasMemo())
        {
            addItem( 22 );
        }

    }

}
