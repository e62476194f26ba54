/*
 * Slide-editor form of the caret popup, using a PptEditorMenu panel and the fragment cast to
 * PPTMainFragment for slide permissions. When the fragment can edit text, isReadyToShow,
 * prepareShow and canShowPanel defer to the base class. Otherwise the class adds buttons from
 * caretMode, statusOp/statusOpEx bits, the object type and the slide-edit checks. The
 * pendingUpdate flag, set through setPendingUpdate, makes measure clear the panel items before
 * re-showing. In prepareShow it selects a reduced button set that always ends with dirty cleared.
 * Button 19 is handled here by opening the memo; other button ids go to the base class.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.evengine.EvInterface;

public class PptCaretOverlay extends PptMenuWrapper
{
	private boolean pendingUpdate = false;
	private PPTMainFragment slideFragment;
	// Constructor
	public PptCaretOverlay(EvBaseViewerFragment c, View v) {
		super(c, v);
		this.panel = new PptEditorMenu(c, this);
		// The constructor requires a PPTMainFragment; any other fragment type fails this cast.
		slideFragment = (PPTMainFragment) c;
	}

	@Override
	protected final AnchorPoint	measure(final int timeoutSecs) {

		// Width and height are copied from the panel only when the menu is actually shown, that is
		// when dirty or when timeoutSecs is non-zero.
		AnchorPoint anchor = new AnchorPoint(this);

		// With a pending update, the old items are removed so that prepareShow's new set replaces
		// them.
		if (this.pendingUpdate)
			this.panel.clearItems();

		if (this.dirty || timeoutSecs != 0)
		{
			this.panel.showMenu(this.documentState, timeoutSecs);
			anchor.width = this.panel.getWidth();
			anchor.height = this.panel.getHeight();
		}

		return anchor;
	}	
	
	@Override
	protected final boolean isReadyToShow()
	{
		boolean result;
		// Outside text editing, caretMode 0 overrides the base result with a zero-size anchor at
		// the view centre and forces true; an 800x600 view gives (400,300).
		if ( this.viewerFragment.canEditText() )
		{
			result = super.isReadyToShow();
		}
		else
		{
			result = super.isReadyToShow();
			final int mode = PageNavigator.getInstance().getEditState().caretMode;
			if ( ( mode == 0 ) && this.anchorView != null )
			{
				int w = this.anchorView.getWidth();
				int h = this.anchorView.getHeight();
				this.setAnchorBounds( w/2, h/2, w/2 , h/2 );
				result = true;

			}
		}

		return result;
	}

	@Override
	protected final void prepareShow() {
		// text editing uses the base menu
		if( this.viewerFragment.canEditText() ) {
			super.prepareShow();
			return;
		}
		
		// This branch mirrors the one below it but drops buttons 16, 17 and 19 and the
		// canInsertSlide case, and it always clears dirty at the end.
		if ( this.pendingUpdate )
		{			
			int currentMode = PageNavigator.getInstance().getEditState().caretMode;
			int currentCmd = PageNavigator.getInstance().getEditState().statusOp;
			int currentState = PageNavigator.getInstance().getEditState().statusOpEx;

			if ( currentMode == 1 )
			{
				if( ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				if( ( currentCmd & 0x400000 ) != 0 )
					this.addButton( 1 );

				// Button 4 needs statusOp bit 0x200 and slide-edit permission.
				if( ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit())
					this.addButton( 4 );
				
			}
			else if ( currentMode != 2 && currentMode != 3 )
			{
				if ( currentMode == 5 )
				{
					if ( ( currentCmd & 0x800000 ) != 0 )
						this.addButton( 2 );

					if ( ( currentCmd & 0x400000 ) != 0 )
						this.addButton( 1 );

					// Mode 5 always adds button 3, whatever the status bits are.
					this.addButton( 3 );
				}
				else if ( this.documentState.getObjectType() == 2 )
				{
					if ( ( currentCmd & 0x800000 ) != 0 )
						this.addButton( 2 );

					if ( ( currentCmd & 0x400000 ) != 0 )
						this.addButton( 1 );

					if ( this.slideFragment.canSlideEdit() )
						this.addButton( 4 );

					this.addButton( 3 );
				}
				else if ( currentMode == 7 )
				{
					int objectType = this.documentState.getObjectType();
					// While a caret is active inside the object, the only possible button is 4,
					// and only with slide-edit permission.
					if ( EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 )
					{
						if ( this.slideFragment.canSlideEdit() )
							this.addButton( 4 );
					}
					else
					{
						if ( objectType != 14 && objectType != 19 )
						{
							if ( ( currentCmd & 0x800000 ) != 0 )
								this.addButton( 2 );

							if ( ( currentCmd & 0x400000 ) != 0 )
								this.addButton( 1 );

							if ( ( currentCmd & 0x200 ) != 0 )
								this.addButton( 4 );
						}

						if ( objectType != 0 )
							this.addButton( 3 );

						if ( objectType != 8 && objectType != 17
								&& ( this.documentState.getObjectType() != 10 || EvInterface.getInterface().IGetTextWrapType() != 1 || this.documentState.getShapeState().lastIndex != 0 )
								&& objectType != 0 && ((EditGestureProc) this.viewerFragment.getBaseView().getGestureProc()).isActive() )
							this.dirty = false;
					}
				}
			}
			else if ( this.viewerFragment.getToolMode() == EditMode.FIND )
			{
				if ( !this.viewerFragment.canEditText() && ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				// Under the FIND tool, button 1 is added without checking any status bit.
				this.addButton( 1 );

				if ( !this.viewerFragment.canEditText() && ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit() )
					this.addButton( 4 );
			}
			else
			{
				// Button 16 is withheld whenever editMode is 3.
				if ( this.editMode != 3 && ( currentCmd & 0x400 ) != 0 && ( currentState & 1 ) != 1 )
					this.addButton( 16 );

				if ( ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				if ( ( currentCmd & 0x400000 ) != 0 )
					this.addButton( 1 );

				if ( ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit() )
					this.addButton( 4 );
			}

		    // Clearing dirty here is unconditional for a pending update.
		    this.dirty=false;
		}
		else
		{
			int currentMode = PageNavigator.getInstance().getEditState().caretMode;
			int currentCmd = PageNavigator.getInstance().getEditState().statusOp;
			int currentState = PageNavigator.getInstance().getEditState().statusOpEx;
		
		
			if ( currentMode == 1 )
			{
				if ( this.editMode != 3 && ( currentCmd & 0x400 ) != 0 && ( currentState & 1 ) != 1 )
					this.addButton( 16 );

				if( ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				if( ( currentCmd & 0x400000 ) != 0 )
					this.addButton( 1 );

				// In mode 1 the insert-slide permission alone is enough to add button 4.
				if( ( ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit() ) || this.slideFragment.canInsertSlide() )
					this.addButton( 4 );
				
			}
			else if ( currentMode != 2 && currentMode != 3 )
			{
				if ( currentMode == 5 )
				{
					if ( ( currentCmd & 0x800000 ) != 0 )
						this.addButton( 2 );

					if ( ( currentCmd & 0x400000 ) != 0 )
						this.addButton( 1 );

					this.addButton( 3 );
				}
				else if ( this.documentState.getObjectType() == 2 )
				{
					if ( ( currentCmd & 0x800000 ) != 0 )
						this.addButton( 2 );

					if ( ( currentCmd & 0x400000 ) != 0 )
						this.addButton( 1 );

					if ( this.slideFragment.canSlideEdit() )
						this.addButton( 4 );

					this.addButton( 3 );
				}
				else if ( currentMode == 7 )
				{
					int objectType = this.documentState.getObjectType();
					if ( EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 )
					{
						if ( this.slideFragment.canSlideEdit() )
							this.addButton( 4 );
					}
					else if ( objectType != 128 && objectType != 144 )
					{
						// Type 20 gets button 19, plus button 17 only when the session holds a
						// memo.
						if ( objectType == 20 )
						{
							this.addButton( 19 );
							if ( EngineSession.getInstance().hasMemo() )
								this.addButton( 17 );
						}
						else
						{
							// some selected object types suppress buttons 1 and 2
							boolean noBlockedTypeSelected = true;
							// Button 16 is offered only for types 0, 6, 113 and 196, and only
							// under the same 0x400 / statusOpEx check used elsewhere.
							if ( objectType == 0 || objectType == 6 || objectType == 113 || objectType == 196 )
							{
								if ( ( currentCmd & 0x400 ) != 0 && ( currentState & 1 ) != 1 )
									this.addButton( 16 );

								if ( objectType == 113 )
								{
									final int count = this.documentState.getHandleInfoPool().count;
									for ( int i = 0; i < count; i++ )
									{
										final int type = this.documentState.getHandleInfoPool().entries[i].type;
										// For type 113, a pool entry of type 14 or 19 withholds
										// buttons 2 and 1.
										if ( type == 14 || type == 19 )
										{
											noBlockedTypeSelected = false;
											break;
										}
									}
								}
							}

							if ( objectType != 14 && objectType != 19 )
							{
								if ( noBlockedTypeSelected )
								{
									if ( ( currentCmd & 0x800000 ) != 0 )
										this.addButton( 2 );

									if ( ( currentCmd & 0x400000 ) != 0 )
										this.addButton( 1 );
								}

								// With slide-edit permission, an anchor view, and a type other
								// than 6, 15, 9 or 96, type 0 gets button 4 even without bit
								// 0x200. In every other case button 4 needs that bit.
								if ( this.slideFragment.canSlideEdit() && this.anchorView != null
										&& objectType != 6 && objectType != 15 && objectType != 9 && objectType != 96 )
								{
									if ( ( currentCmd & 0x200 ) != 0 )
										this.addButton( 4 );
									else if ( objectType == 0 )
										this.addButton( 4 );
								}
								else if ( ( currentCmd & 0x200 ) != 0 )
									this.addButton( 4 );
							}

							// Type 0 gets button 19, and every other type gets button 3.
							if ( objectType == 0 )
								this.addButton( 19 );

							if ( objectType != 0 )
								this.addButton( 3 );

							if ( objectType != 8 && objectType != 17
									&& ( this.documentState.getObjectType() != 10 || EvInterface.getInterface().IGetTextWrapType() != 1 || this.documentState.getShapeState().lastIndex != 0 )
									&& objectType != 0 && ((EditGestureProc) this.viewerFragment.getBaseView().getGestureProc()).isActive() )
								this.dirty = false;
						}
					}
				}
			}
			else if ( this.viewerFragment.getToolMode() == EditMode.FIND )
			{
				if ( !this.viewerFragment.canEditText() && ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				this.addButton( 1 );

				if ( !this.viewerFragment.canEditText() && ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit() )
					this.addButton( 4 );
			}
			else
			{
				if ( this.editMode != 3 && ( currentCmd & 0x400 ) != 0 && ( currentState & 1 ) != 1 )
					this.addButton( 16 );

				if ( ( currentCmd & 0x800000 ) != 0 )
					this.addButton( 2 );

				if ( ( currentCmd & 0x400000 ) != 0 )
					this.addButton( 1 );

				if ( ( currentCmd & 0x200 ) != 0 && this.slideFragment.canSlideEdit() )
					this.addButton( 4 );
			}
		}
	}

	
	/**
	 * The value takes effect on the next measure and prepareShow.
	 */
	public final void setPendingUpdate(boolean value)
	{
		this.pendingUpdate = value;
	}

	@Override
	protected final void onButtonClicked(final int id)
	{
		switch (id)
		{			
			case 19:
			{
				// The popup is dismissed, the extension panel is hidden and the memo state is
				// reset before engine command 15 is sent with argument 80.
				this.dismiss();
				
				if ( this.viewerFragment.isExtensionShowing() )
					this.viewerFragment.hideExtensionPanel();

				((PPTMainFragment)this.viewerFragment).memoShown = true;
				EngineSession.getInstance().resetMemoId();
				this.viewerFragment.onEngineCommand(15, 0, 0, 0, 0, Integer.valueOf(80));

				break;
			}
			default:
				// All other ids fall through to the base handler.
				super.onButtonClicked(id);
				break;
		}
	}
	
	@Override
	public final boolean canShowPanel() {
		// Outside text editing, split view without the FIND tool clears deferred and returns
		// false; every other case returns true.
		boolean result = false;
		if ( this.viewerFragment.canEditText() )
			result = super.canShowPanel();
		else if ( this.viewerFragment.getToolMode() != EditMode.FIND && this.viewerFragment.isSplitViewEnabled() )
			this.deferred = false;
		else
			result = true;
		return result;
	}
	
	@Override
	protected final void openPanel()
	{
		// The caret position is updated only when a key input handler exists.
		if (	this.viewerFragment.getBaseView().getKeyInputHandler() != null)
			this.viewerFragment.getBaseView().getKeyInputHandler().updateCaretPosition(true, true);
	}

	@Override
	protected final void refreshAfterAction()
	{
		// Everything is selected first, so the popup re-shows for the new selection.
		PageNavigator.getInstance().selectAll();
		this.show();
	}
	
}
