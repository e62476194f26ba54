/*
 * Builds the slide-editing context menu by choosing which numbered items to offer for the current
 * selection, and runs the few actions it owns itself. populateItems reads the selection type,
 * cell-status bits and op/caret info from the engine. For each selection type it calls
 * addAllowedItem, and it reuses setupItems, addFrameActions and addLinkActions, which share the
 * linkInfo and hasLink fields kept by the base menus. When the parent menu is visible, setupItems
 * and populateItems defer to PptViewerMenu instead. handleCommand runs actions 23, 80 and 100
 * itself, then closes this menu and its parent popup; any other id goes up to the base class.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import com.privenex.common.control.DocType;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideViewMode;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Final subclass of PptViewerMenu that adds editing items on top of the viewer's link and text
 * items.
 */
public final class PptEditorMenu extends PptViewerMenu {

    public PptEditorMenu(final EvBaseViewerFragment fragment, final EditToolbarPopup parent) {
        super(fragment, parent);

        this.controlMode = DocType.eSlide;
    }

    /**
     * Adds the items common to text-like selections, driven by the edit state's statusOp bits and
     * the cell-status bits; populateItems calls it for cases 0 and 3 so these items come before
     * the case-specific ones.
     */
    @Override
    protected final void setupItems() {
        if (this.isParentMenuVisible())
        {
            super.setupItems();
        }
        else
        {
            // statusOp is a bitmask; each flag tested below unlocks one item, and 0x8000 unlocks
            // two.
            int nCellInfo = PageNavigator.getInstance().getEditState().statusOp;

            int nCellStatus = this.evInterface.IGetBWPCellStatusInfo();

            if ((nCellStatus & 0x20) != 0)
                this.addAllowedItem(87);

            // Items 20 and 19 use the same test: flag 0x8000 plus a writable document. For
            // example, statusOp 0x18000 in a writable document adds 20, 21 and 19 in that order.
            if ((nCellInfo & 0x8000) == 0x8000 && this.fragment.getDocumentConfig().isReadOnly() == false)
                this.addAllowedItem(20);

            if ((nCellInfo & 0x10000) == 0x10000)
                this.addAllowedItem(21);

            if ((nCellInfo & 0x8000) == 0x8000 && this.fragment.getDocumentConfig().isReadOnly() == false)
                this.addAllowedItem(19);

            // Item 80 needs both an unlocked document and flag 0x40000; a read-only but unlocked
            // document can still get it.
            if (this.fragment.getDocumentConfig().isLocked() == false && (nCellInfo & 0x40000) == 0x40000)
                this.addAllowedItem(80);

            if (EngineSession.getInstance().hasMemo())
                this.addAllowedItem(22);
        }
    }

    /**
     * The selectionType argument is ignored, because it is replaced by the selection's own object
     * type before the switch.
     */
    @Override
    final void populateItems(int selectionType) {
        if (this.isParentMenuVisible())
        {
            super.populateItems(selectionType);
        }
        else
        {
            // 도형 정보
            EV.BWP_GRAP_ATTR_INFO grapInfo = this.evInterface.IGetBWPGrapAttrInfo_Editor();
            selectionType = this.selection.getObjectType();

            // Object Editing 상태 판단은 operation 정보와 caret 정보로 판단.
            EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
            EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
            // An object in caret mode 7 that shows a caret is being text-edited, so it falls into
            // case 0 and gets the text items instead of the object items.
            if( opInfo.nCaretMode == 7
                    && caretInfo.bCaret == 1)
                selectionType = 0;

            switch (selectionType)
            {
                case 0:
                    this.setupItems();
                    this.selection.getObjectInfo();
                    // Caret mode 1 adds item 80 here even when setupItems did not, because it
                    // skipped the 0x40000 flag or the document is locked.
                    if(PageNavigator.getInstance().getEditState().caretMode == 1)
                    {
                        this.addAllowedItem(80);
                    }

                    this.addLinkActions();
                    return;
                case 1:
                {
                    // Table-cell items appear only when cell status has bit 0x20. For example,
                    // status 0x20000420 adds 40, 41, 42 and 39 (plus 100 when the list mode index
                    // is positive, and 19 for docType 1 or 3), then 80.
                    int nCellStatus = this.evInterface.IGetBWPCellStatusInfo();

                    if ((nCellStatus & 0x20) != 0)
                    {
                        if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                            this.addAllowedItem(100);
                        this.addAllowedItem(40);
                        this.addAllowedItem(41);
                        if( (nCellStatus & 0x20000000) != 0 )
                            this.addAllowedItem(42);
                        if( (nCellStatus & 0x40000000) != 0 )
                            this.addAllowedItem(43);
                        if( (nCellStatus & 0x400) != 0 )
                            this.addAllowedItem(39);
                        if (this.docType == 1 || this.docType == 3)
                            this.addAllowedItem(19);
                        this.addAllowedItem(80);
                    }
                    return;
                }
                case 2:
                {
                    // When isKeySeven holds for this docType, only the 42, 43 and 39 items are
                    // offered and the rest of the case is skipped.
                    if(this.isKeySeven(this.docType))
                    {
                        int nCellStatus = this.evInterface.IGetBWPCellStatusInfo();
                        if( (nCellStatus & 0x20000000) != 0 )
                            this.addAllowedItem(42);
                        if( (nCellStatus & 0x40000000) != 0 )
                            this.addAllowedItem(43);
                        if( (nCellStatus & 0x400) != 0 )
                            this.addAllowedItem(39);
                        return;
                    }
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    int nCellStatus = this.evInterface.IGetBWPCellStatusInfo();
                    if( (nCellStatus & 0x2000) != 0 )
                        this.addAllowedItem(38);
                    if( (nCellStatus & 0x4000) != 0 )
                        this.addAllowedItem(37);
                    this.addAllowedItem(40);
                    // Bit 0x100 decides between items 44 and 41, so exactly one of them is
                    // offered.
                    if( (nCellStatus & 0x100) != 0 )
                        this.addAllowedItem(44);
                    else
                        this.addAllowedItem(41);
                    if( (nCellStatus & 0x80) != 0 )
                        this.addAllowedItem(85);
                    if( (nCellStatus & 0x40) != 0 )
                        this.addAllowedItem(86);
                    if( (nCellStatus & 0x20000000) != 0 )
                        this.addAllowedItem(42);
                    if( (nCellStatus & 0x40000000) != 0 )
                        this.addAllowedItem(43);
                    if( (nCellStatus & 0x400) != 0 )
                        this.addAllowedItem(39);
                    this.addAllowedItem(80);
                    return;
                }
                case 3:
                {
                    // In FIND mode only the 30 and 81 items and an optional 68 are offered; the
                    // normal text items and link actions are skipped.
                    if(this.fragment.getToolMode() == EditMode.FIND)
                    {
                        this.addAllowedItem(30);
                        this.addAllowedItem(81);
                        this.screenRect = this.fragment.getViewRect();
                        if(this.screenRect != null)
                        {
                            // The word returned for the view's top-left corner is kept in
                            // pendingText, and item 68 is added only when such a word exists.
                            this.pendingText = IntentActions.getInstance().getWrongSpell(this.screenRect.left, this.screenRect.top);
                            if(this.pendingText != null)
                            {
                                this.addAllowedItem(68);
                                return;
                            }
                        }
                        return;
                    }
                    this.setupItems();
                    this.addAllowedItem(80);
                    this.addLinkActions();
                    // Items 30 and 81 need a non-empty marked string; a null or empty selection
                    // adds neither.
                    String selectedText = PageNavigator.getInstance().getMarkString();
                    if(selectedText != null && selectedText.length() > 0)
                    {
                        this.addAllowedItem(30);
                        this.addAllowedItem(81);
                    }
                    this.screenRect = this.fragment.getViewRect();
                    if(this.screenRect != null)
                    {
                        this.pendingText = IntentActions.getInstance().getWrongSpell(this.screenRect.left, this.screenRect.top);
                        if(this.pendingText != null)
                        {
                            this.addAllowedItem(68);
                            return;
                        }
                    }
                    return;
                }
                // Object types 4 and 27 share one item set; items 60 and 34 are withheld when
                // isKeySeven holds for this docType.
                case 4:
                case 27:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    if(this.isKeySeven(this.docType) == false)
                    {
                        this.addAllowedItem(60);
                        this.addAllowedItem(34);
                    }
                    if((this.evInterface.IGetBWPCellStatusInfo() & 0x400) != 0)
                        this.addAllowedItem(39);
                    this.addAllowedItem(80);
                    return;
                case 5:
                case 25:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    // Item 60 is withheld during multi-select, so it applies only to a single
                    // selected object.
                    if(this.fragment.getToolMode() != EditMode.MULTI_SELECT)
                        this.addAllowedItem(60);
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addLinkActions();
                    // Item 33 needs the engine's graphic attributes to allow replacement and
                    // isKeySeven not to hold.
                    if(grapInfo.bReplacementAllowed != 0 && this.isKeySeven(this.docType) == false)
                        this.addAllowedItem(33);
                    this.addAllowedItem(34);
                    if(this.selection.getObjectInfo().effectCount != 0)
                        this.addAllowedItem(35);
                    this.addAllowedItem(36);
                    this.addAllowedItem(80);
                    this.addAllowedItem(94);
                    return;
                // Six object types share this set. Item 60 also needs a text-wrap type other than
                // 1, and within that branch item 100 is possible only for type 6.
                case 6:
                case 7:
                case 9:
                case 18:
                case 96:
                case 196:
                    if(this.fragment.getToolMode() != EditMode.MULTI_SELECT && this.evInterface.IGetTextWrapType() != 1)
                    {
                        if(6 == this.selection.getObjectType() && SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                            this.addAllowedItem(100);
                        this.addAllowedItem(60);
                    }
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addAllowedItem(80);
                    this.addLinkActions();
                    // Item 34 is withheld while the base view is in state 9.
                    if(this.fragment.getBaseView().getState() != 9)
                        this.addAllowedItem(34);
                    if(this.selection.getObjectInfo().effectCount != 0)
                        this.addAllowedItem(35);
                    return;
                // Cases 8 and 13 break instead of returning, so they also receive item 34 after
                // the switch. Case 14 breaks at once, so item 34 is the only item it adds.
                case 8:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    if(this.fragment.getToolMode() != EditMode.MULTI_SELECT)
                        this.addAllowedItem(60);
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addAllowedItem(70);
                    this.addAllowedItem(80);
                    this.addLinkActions();
                    break;
                // Outside multi-select, item 35 needs all handles visible, and item 46 needs a
                // wrap type other than 1 plus a text box or grouped items.
                case 10:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    if(this.fragment.getToolMode() != EditMode.MULTI_SELECT)
                    {
                        this.addAllowedItem(60);
                        if(this.selection.allHandlesVisible())
                            this.addAllowedItem(35);
                        this.addAllowedItem(71);
                        this.addFrameActions();
                        if(this.evInterface.IGetTextWrapType() != 1)
                        {
                            if(this.selection.isTextBox())
                                this.addAllowedItem(46);
                            else if(this.selection.hasGroupedItems())
                                this.addAllowedItem(46);
                        }
                    }
                    this.addAllowedItem(80);
                    return;
                case 13:
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addAllowedItem(80);
                    break;
                case 14:
                    break;
                case 15:
                    if(this.fragment.getToolMode() != EditMode.MULTI_SELECT && this.evInterface.IGetTextWrapType() != 1)
                        this.addAllowedItem(60);
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addAllowedItem(34);
                    if(this.selection.getObjectInfo().effectCount != 0)
                        this.addAllowedItem(35);
                    return;
                case 16:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    this.addAllowedItem(60);
                    this.addAllowedItem(71);
                    this.addFrameActions();
                    this.addAllowedItem(34);
                    this.addAllowedItem(80);
                    return;
                // Multi-selection: item 45 only when the selection is uniform, item 46 for a text
                // box or grouped items, item 35 when all handles are visible.
                case 113:
                    if(SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) > 0)
                        this.addAllowedItem(100);
                    if(this.selection.isMultiSelectUniform())
                        this.addAllowedItem(45);
                    if(this.selection.isTextBox())
                        this.addAllowedItem(46);
                    else if(this.selection.hasGroupedItems())
                        this.addAllowedItem(46);
                    this.addAllowedItem(80);
                    if(this.selection.allHandlesVisible())
                        this.addAllowedItem(35);
                    return;
                // Any other selection type gets no items from this menu.
                default:
                    return;
            }
            // only the cases that break out of the switch get here
            this.addAllowedItem(34);
        }
    }

    /**
     * Any action first ends multi-select mode, even one this menu hands on to the base class, so
     * the tool mode is NORMAL before the command runs.
     */
    @Override
    protected final boolean handleCommand(int nActionID) {
        if (this.fragment != null && this.fragment.getToolMode() == EditMode.MULTI_SELECT)
        {
            ImageEffectManager.getInstance().setMultiSelect(false);
            this.fragment.setToolMode(EditMode.NORMAL);
        }

        boolean result = true;
        switch (nActionID)
        {
            case 23 :
                this.fragment.onActionBarEvent(nActionID);
                break;
            // Item 80 closes the extension panel if it is open, marks a command as pending on the
            // slide fragment, clears the memo id, and then sends engine command 15.
            case 80:
            {
                if(this.fragment.isExtensionShowing()) {
                    this.fragment.hideExtensionPanel();
                }
                ((PPTMainFragment)this.fragment).commandPending = true;
                EngineSession.getInstance().resetMemoId();
                this.viewerCommands.onEngineCommand(15, 0, 0, 0, 0, 0);
                break;
            }
            case 100:
                ((PPTMainFragment)this.fragment).startSlideAnimationList();
                break;
            default :
                result = false;
                break;
        }
        // Unhandled ids go to PptViewerMenu.handleCommand, which handles 80 as well but is never
        // reached for it from here.
        if( result == false )
            result = super.handleCommand(nActionID);
        else
        {
            // After a handled action the items are cleared and both this menu and its parent popup
            // are closed, so the next show rebuilds the list.
            this.clearItems();
            super.dismiss();

            if (this.parentPopup.isShowing() == true)
                this.parentPopup.dismiss();
        }

        return result;
    }

    /**
     * Item 72 is offered only when the slide API reports a positive index for FRAME mode.
     */
    private void addFrameActions()
    {
        int nCount = SlideApi.getInstance().getModeIndex(SlideViewMode.FRAME, 0);
        if(nCount>0)
        {
            this.addAllowedItem(72);
        }
    }

    /**
     * Adds item 23, and item 24 when the link is not an automatic hyperlink, for a supported link
     * target; it does nothing unless hasLink is already set.
     */
    private void addLinkActions()
    {
        if (this.hasLink != true)
            return;

        // the link info is fetched once and then reused
        if (this.linkInfo == null)
        {
            this.linkInfo = HyperlinkManager.getInstance().getLinkInfo();
            this.hasLink = true;
        }

        if(this.linkInfo != null && this.linkInfo.use == true )
        {
            String szFilePath = this.linkInfo.link.toLowerCase();
            if(szFilePath.length() > 0)
            {
                if( szFilePath.startsWith("http:") || szFilePath.startsWith("https:")|| szFilePath.startsWith("file:") || szFilePath.startsWith("mailto:") )
                {
                    this.addAllowedItem(23);
                    if( this.linkInfo.autoHyper == false )
                        this.addAllowedItem(24);
                }
            }
            else if(this.isPageNavigation() == true )
            {
                // An empty link still counts when its action is a page-navigation action, such as
                // jumping to the next page.
                this.addAllowedItem(23);
                if( this.linkInfo.autoHyper == false )
                    this.addAllowedItem(24);
            }
        }
    }
}
