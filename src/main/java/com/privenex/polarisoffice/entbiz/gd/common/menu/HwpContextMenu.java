/*
 * Chooses the toolbar buttons shown over an HWP document, with an EditorContextMenu as the
 * attached panel. When text can be edited, prepareShow and canShowPanel defer to
 * ViewerContextMenu. Otherwise prepareShow branches on the engine caret mode: mode 1; modes other
 * than 1, 2 and 3, split into mode 5, edit state 2 and mode 7; and modes 2 and 3, split by FIND.
 * Each button is gated by bits of nStatusOP and by whether reflow is enabled. canShowPanel hides
 * the panel while the gesture listener is active outside FIND. refreshAfterAction clears the frame
 * set, selects everything and shows the toolbar again.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class HwpContextMenu extends ViewerContextMenu {

	/**
	 * Holds the same fragment passed to the constructor, so that fragment must be an
	 * HwpEditorFragment.
	 */
	private HwpEditorFragment hwpEditor;

	public HwpContextMenu(EvBaseViewerFragment c,View anchor) {
		super(c,anchor);
		panel = new EditorContextMenu(c,this);
		hwpEditor = (HwpEditorFragment)c;
	}

	@Override
	protected final void prepareShow() {

		if( viewerFragment.canEditText() ) {
			super.prepareShow();
		}
		else
		{
			EV.BWP_OP_INFO opInfoEditor = EvInterface.getInterface().IGetBWPOpInfo_Editor();

			int mode = opInfoEditor.nCaretMode;
			// In caret mode 1, button 16 needs op bit 0x400 with bit 1 of nStatusOPEx clear, and
			// button 4 needs op bit 0x200 and reflow.
			if( mode == 1 )
			{
				if( ( opInfoEditor.nStatusOP & 0x400) != 0 && (opInfoEditor.nStatusOPEx & 1) != 1 )
				{
					addButton(16);
				}
				if( (opInfoEditor.nStatusOP & 0x800000) != 0 )
				{
					addButton(2);
				}
				if( (opInfoEditor.nStatusOP & 0x400000) != 0 )
				{
					addButton(1);
				}
				if( (opInfoEditor.nStatusOP & 0x200) != 0 && hwpEditor.isReflowEnabled() )
				{
					addButton(4);
				}
			}
			else if( mode != 2 && mode != 3 )
			{
				// Mode 5 adds button 3 always and buttons 2 and 1 by op bits.
				if( mode == 5 )
				{
					if( (opInfoEditor.nStatusOP & 0x800000) != 0 )
					{
						addButton(2);
					}
					if( (opInfoEditor.nStatusOP & 0x400000) != 0 )
					{
						addButton(1);
					}
					addButton(3);
				}
				else if( documentState.getEditState() == 2 )
				{
					// Edit state 2 is tested before mode 7. Here reflow alone is enough for button
					// 4, without bit 0x200.
					if( (opInfoEditor.nStatusOP & 0x800000) != 0 )
					{
						addButton(2);
					}
					if( (opInfoEditor.nStatusOP & 0x400000) != 0 )
					{
						addButton(1);
					}
					if( hwpEditor.isReflowEnabled() )
					{
						addButton(4);
					}
					addButton(3);
				}
				else if( mode == 7 )
				{
					int nEditState = documentState.getEditState();

					// With a visible caret, only the reflow button can appear.
					if( EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 )
					{
						if( hwpEditor.isReflowEnabled() )
						{
							addButton(4);
						}
					}
					else
					{
						// 검토 변경 목록에 삭제 항목이 있으면 1, 2번 항목을 숨긴다.
						boolean canShowClipboard = true;

						if( nEditState == 0 || nEditState == 6 || nEditState == 113 )
						{
							if( (opInfoEditor.nStatusOP & 0x400) != 0 && (opInfoEditor.nStatusOPEx & 1) != 1 )
							{
								addButton(16);
							}

							// For a multi-selection (state 113), any handle of type 14 or 19 hides
							// buttons 2 and 1.
							if( nEditState == 113 )
							{
								int count = documentState.getHandleInfoPool().count;
								for (int i = 0; i < count; i++)
								{
									int type = documentState.getHandleInfoPool().entries[i].type;

									if( type == 14 || type == 19 )
									{
										canShowClipboard = false;
										break;
									}
								}
							}
						}

						// Edit states 14 and 19 get neither the clipboard buttons nor the reflow
						// button.
						if( nEditState != 14 && nEditState != 19 )
						{
							if( canShowClipboard )
							{
								if( (opInfoEditor.nStatusOP & 0x800000) != 0 )
								{
									addButton(2);
								}
								if( (opInfoEditor.nStatusOP & 0x400000) != 0 )
								{
									addButton(1);
								}
							}

							// The reflow button is left out for states 6, 15, 9 and 96, and it
							// needs op bit 0x200.
							if( hwpEditor.isReflowEnabled() && documentState != null && nEditState != 6 && nEditState != 15
									&& nEditState != 9 && nEditState != 96 && (opInfoEditor.nStatusOP & 0x200) != 0 )
							{
								addButton(4);
							}
						}

						if( nEditState != 0 )
						{
							addButton(3);
						}

						// dirty is cleared when the state is not 0, 8 or 17 and the gesture
						// listener is active. The selection must also not be a state-10 object
						// that has wrap type 1 and a lastIndex of 0.
						if( nEditState != 8 && nEditState != 17 && nEditState != 17
								&& ( documentState.getEditState() != 10 || EvInterface.getInterface().IGetTextWrapType() != 1
									|| documentState.getShapeState().lastIndex != 0 )
								&& nEditState != 0 && ((ModeListener) viewerFragment.getBaseView().getGestureProc()).isActive() )
						{
							dirty = false;
						}
					}
				}
			}
			else if( viewerFragment.getToolMode() == EditMode.FIND )
			{
				// In FIND mode button 1 is always added, while buttons 2 and 4 depend on op bits,
				// and button 4 also on reflow.
				if( !viewerFragment.canEditText() && (opInfoEditor.nStatusOP & 0x800000) != 0 )
				{
					addButton(2);
				}

				addButton(1);

				if( !viewerFragment.canEditText() && (opInfoEditor.nStatusOP & 0x200) != 0 && hwpEditor.isReflowEnabled() )
				{
					addButton(4);
				}
			}
			else
			{
				// Modes 2 and 3 outside FIND always add buttons 2 and 1.
				if( (opInfoEditor.nStatusOP & 0x400) != 0 && (opInfoEditor.nStatusOPEx & 1) != 1 )
				{
					addButton(16);
				}
				addButton(2);
				addButton(1);
				if( (opInfoEditor.nStatusOP & 0x200) != 0 && hwpEditor.isReflowEnabled() )
				{
					addButton(4);
				}
			}
		}
	}

	@Override
	public final boolean canShowPanel() {
		// Returns false when the gesture listener is active outside FIND, and also clears the
		// visible flag in that case.
		boolean bRet = false;

		if( viewerFragment.canEditText() )
		{
			bRet = super.canShowPanel();
		}
		else if( viewerFragment.getToolMode() != EditMode.FIND && ((ModeListener) viewerFragment.getBaseView().getGestureProc()).isActive() )
		{
			setVisibleFlag(false);
		}
		else
		{
			bRet = true;
		}

		return bRet;
	}

	@Override
	protected final void openPanel() {
		// Opening the panel only refreshes the caret position, and only when a key input handler
		// exists.
		if( viewerFragment.getBaseView().getKeyInputHandler() != null ) {
			viewerFragment.getBaseView().getKeyInputHandler().updateCaretPosition( true, true );
		}
	}

	@Override
	protected final void refreshAfterAction() {
		// Clears the frame set and selects everything before show() runs again.
		EvInterface.getInterface().IClearFrameSet();
		EvInterface.getInterface().ISelectAll();
		show();

	}
}
