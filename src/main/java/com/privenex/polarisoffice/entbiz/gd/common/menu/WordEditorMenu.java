/*
 * Chooses the floating buttons for an editable word-processing document from the engine's
 * operation state. prepareShow reads BWP_OP_INFO once and branches on the caret mode; bit flags in
 * nStatusOP and nStatusOPEx, the selected object type, and whether the editor can edit text decide
 * each button. Read-only documents use the base ViewContextMenu behaviour in prepareShow and
 * canShowPanel. The constructor sets a DocumentContextMenu as the panel and keeps the fragment as
 * a WordEditorFragment, so it only works with that fragment type.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.document.word.WordEditorFragment;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class WordEditorMenu extends ViewContextMenu
{
    private WordEditorFragment wordEditor;

    public WordEditorMenu(EvBaseViewerFragment fragment, View parent) {
        super(fragment, parent);

        this.panel = new DocumentContextMenu(fragment, this);
        this.wordEditor = (WordEditorFragment)fragment;
    }

    @Override
    protected final void prepareShow()
    {
        if(this.viewerFragment.getDocumentConfig().isReadOnly())
        {
            super.prepareShow();
        }
        else
        {
            EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
            switch(opInfo.nCaretMode)
            {
                // Caret mode 1 example: nStatusOP 0x800400 with nStatusOPEx 0 adds 16 and 2;
                // button 4 is added here when bit 0x200 is set or text cannot be edited.
                case 1:
                    // Button 16 needs bit 0x400 in nStatusOP and bit 1 clear in nStatusOPEx; this
                    // same test is reused in later cases.
                    if ((opInfo.nStatusOP & 0x400) != 0 && (opInfo.nStatusOPEx & 1) != 1)
                        this.addButton(16);
                    if ((opInfo.nStatusOP & 0x800000) != 0)
                        this.addButton(2);
                    if ((opInfo.nStatusOP & 0x400000) != 0)
                        this.addButton(1);
                    if ((opInfo.nStatusOP & 0x200) != 0 || !this.wordEditor.canEditText())
                        this.addButton(4);
                    break;
                case 2:
                case 3:
                    // In FIND mode, buttons 2 and 4 also require a writable document, which the
                    // outer branch already ensures; button 1 is always added.
                    if (this.viewerFragment.getToolMode() == EditMode.FIND)
                    {
                        if (this.viewerFragment.getDocumentConfig().isReadOnly() == false && (opInfo.nStatusOP & 0x800000) != 0)
                            this.addButton(2);
                        this.addButton(1);
                        if (this.viewerFragment.getDocumentConfig().isReadOnly() == false && (opInfo.nStatusOP & 0x200) != 0)
                            if (!this.wordEditor.canEditText())
                                this.addButton(4);
                    }
                    else
                    {
                        if ((opInfo.nStatusOP & 0x400) != 0 && (opInfo.nStatusOPEx & 1) != 1)
                            this.addButton(16);
                        this.addButton(2);
                        this.addButton(1);
                        // Outside FIND, button 4 needs both bit 0x200 and text that cannot be
                        // edited, unlike caret mode 1, where either one is enough.
                        if ((opInfo.nStatusOP & 0x200) != 0 && !this.wordEditor.canEditText())
                            this.addButton(4);
                    }
                    break;
                // Caret mode 5 always adds button 3; buttons 2 and 1 depend on their own status
                // bits.
                case 5:
                    if ((opInfo.nStatusOP & 0x800000) != 0)
                        this.addButton(2);
                    if ((opInfo.nStatusOP & 0x400000) != 0)
                        this.addButton(1);
                    this.addButton(3);
                    break;
                default:
                    // Object type 2 takes this branch whatever the caret mode is, as long as that
                    // mode has no case of its own.
                    if (this.documentState.getObjectType() == 2)
                    {
                        if ((opInfo.nStatusOP & 0x800000) != 0)
                            this.addButton(2);
                        if ((opInfo.nStatusOP & 0x400000) != 0)
                            this.addButton(1);
                        if (!this.wordEditor.canEditText())
                            this.addButton(4);
                        this.addButton(3);
                    }
                    else if (opInfo.nCaretMode == 7)
                    {
                        int mark = this.documentState.getObjectType();
                        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                        // With a visible caret in mode 7 only button 4 is possible, and all the
                        // object-based buttons below are skipped.
                        if(caretInfo.bCaret == 1)
                        {
                            if (!this.wordEditor.canEditText())
                                this.addButton(4);
                            break;
                        }
                        boolean bNoInsetComment = true;
                        // For object types 0, 6, 113 and 196, button 16 is possible. For a
                        // multi-selection (113), any handle entry of type 14 or 19 suppresses
                        // buttons 2 and 1.
                        if (mark == 0 || mark == 6 || mark == 113 || mark == 196)
                        {
                            if ((opInfo.nStatusOP & 0x400) != 0 && (opInfo.nStatusOPEx & 1) != 1)
                                this.addButton(16);
                            if (mark == 113)
                            {
                                int count = this.documentState.getHandleInfoPool().count;
                                for (int i = 0; i < count; i++)
                                {
                                    int fieldType = this.documentState.getHandleInfoPool().entries[i].type;
                                    if (fieldType == 14 || fieldType == 19)
                                    {
                                        bNoInsetComment = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // Object types 14 and 19 get none of buttons 2, 1 or 4.
                        if (mark != 14 && mark != 19)
                        {
                            if (bNoInsetComment == true)
                            {
                                if ((opInfo.nStatusOP & 0x800000) != 0)
                                    this.addButton(2);
                                if ((opInfo.nStatusOP & 0x400000) != 0)
                                    this.addButton(1);
                            }
                            // Button 4 here also needs an anchor view and bit 0x200, and an object
                            // type other than 6, 15, 9 or 96.
                            if (!this.wordEditor.canEditText() && this.anchorView != null && mark != 6 && mark != 15 && mark != 9 && mark != 96 && (opInfo.nStatusOP & 0x200) != 0)
                                this.addButton(4);
                        }
                        if (mark != 0)
                            this.addButton(3);
                        // dirty is cleared only when all of these hold: the object type is not 0,
                        // 8 or 17; the gesture processor is active; and the object is not a
                        // type-10 object that has wrap type 1 and no effects.
                        if (mark != 8 && mark != 17 && mark != 17 && (this.documentState.getObjectType() != 10 || EvInterface.getInterface().IGetTextWrapType() != 1 || this.documentState.getObjectInfo().effectCount != 0) && mark != 0 && ((EditGestureProc) this.viewerFragment.getBaseView().getGestureProc()).isActive())
                            this.dirty = false;
                    }
                    break;
            }
        }
    }

    /**
     * Read-only documents use the base rule. In FIND mode the panel may show. With split view
     * enabled it is hidden and refused; otherwise it may show.
     */
    @Override
    public final boolean canShowPanel()
    {
        boolean result = true;
        if(this.viewerFragment.getDocumentConfig().isReadOnly())
        {
            result = super.canShowPanel();
        }
        else
        {
            if (this.viewerFragment.getToolMode() == EditMode.FIND)
            {

            }
            else if(this.viewerFragment.isSplitViewEnabled())
            {
                setVisibleFlag(false);
                result = false;
            }
        }
        return result;
    }

    /**
     * After an action, everything is selected and the menu is shown again for that selection.
     */
    @Override
    protected final void refreshAfterAction()
    {
        PageNavigator.getInstance().selectAll();
        show();
    }

    /**
     * Opening the panel moves the caret to its current position through the key input handler;
     * without a handler it does nothing.
     */
    @Override
    protected final void openPanel()
    {
        if (this.viewerFragment.getBaseView().getKeyInputHandler() != null)
            this.viewerFragment.getBaseView().getKeyInputHandler().updateCaretPosition(true, true);
    }
}
