/*
 * Routes clicks from the slide menus by view id. Most ids change the slide adapter and then send
 * the result to the EffectManager singleton, adding one to each adapter position passed; others
 * open a popup, picker or view. Ids without an early return, including ones no branch matches,
 * reach a shared tail that closes the context popup.
 */
package com.privenex.document.slide;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.animation.EffectManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PPTMenuClickListener implements android.view.View.OnClickListener
{
	final PPTMainFragment f;

	@Override
	public final void onClick(View view)
	{
		int id = view.getId();
		// Background, master layout, new slide, slide menu and copy menu return early, so they skip
		// the popup dismissal and anchor clearing below.
		if (id ==  ViewIds.slide_background)
		{
			f.showBackgroundColorPicker();
			return;
		}
		else if ( id ==  ViewIds.slide_cut)
		{
			int slidePos = f.slideAdapter.getSelectedPosition() + 1;
			DebugLog.debug();
			
			// The index returned by onDelete is sent one higher, so a return of 2 reaches setSpeed
			// as 3.
			int from = f.slideAdapter.onDelete();
			EffectManager.getInstance().setSpeed(from + 1);															
			// Cut and copy pass false here, while the insert-with-layout and add-with-layout
			// branches pass true.
			f.cancelPendingHoverDismiss( false );							
		}
		else if ( id ==  ViewIds.slide_copy)
		{
			int slidePos = f.slideAdapter.getSelectedPosition() + 1;
			DebugLog.debug();
			
			int from = f.slideAdapter.getSelectedPosition();
			EffectManager.getInstance().setDelay(from + 1);
			f.cancelPendingHoverDismiss( false );								
		}
		else if ( id ==  ViewIds.slide_paste)
		{
			int slidePos = f.slideAdapter.getSelectedPosition() + 1;
			DebugLog.debug();
			f.slideAdapter.insertAfterSelected();
			// The position is read after insertAfterSelected, so it reflects the adapter as the
			// insertion left it.
			EffectManager.getInstance().setRepeat(f.slideAdapter.getSelectedPosition() + 1);
		}
		else if ( id ==  ViewIds.slide_delete)
		{
			int fromIndex = f.slideAdapter.onDelete();
					
			// Both ends are sent one-based: onDelete's returned index and the selected position
			// read after the delete, so 3 and 5 become 4 and 6.
			EffectManager.getInstance().setPageRange(fromIndex + 1, f.slideAdapter.getSelectedPosition() + 1);
		}
		else if ( id ==  ViewIds.slide_duplicate)
		{
			int fromIndex = f.slideAdapter.insertAfterSelectedAndGetPosition();
			EffectManager.getInstance().setRange(fromIndex + 1, f.slideAdapter.getSelectedPosition() + 1);
						
			f.slideThumbHandler.clearStarted();						
			f.slideThumbHandler.startDelayed( 0 );
		}
		else if ( id ==  ViewIds.slide_toggle_flag)
		{
			int idx = f.slideAdapter.toggleSelectedItem();						
			// The toggled item's isAnimating value becomes the flag sent to setFlag with the
			// one-based index, and the action bar is then refreshed.
			boolean setRepeat = f.slideAdapter.getItemData( idx ).isAnimating();
			EffectManager.getInstance().setFlag(idx + 1, setRepeat);
			
			((DocumentActionBarController)f.actionBarListener).dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR, new Object[0]);
			
			f.slideThumbHandler.startDelayed( 0 );
			f.slideThumbHandler.clearStarted();
		}
		else if ( id ==  ViewIds.slide_master_layout)
		{
			f.performLazyLayoutCreation();
					
			f.showMasterLayoutPopup();
			
			return;
		}
		else if ( id ==  ViewIds.slide_new)
		{
			// The same layout gallery, whose pick inserts a new slide with that layout.
			f.performLazyLayoutCreation();
			// The item click listener is replaced only after the popup is shown; contextPopup's
			// content view must be an AdapterView for the cast that follows.
			f.showMasterLayoutPopup();
			((AdapterView) f.contextPopup.getContentView()).setOnItemClickListener(new ImageItemSelectListener(f));
			return;
		}
		else if ( id ==  ViewIds.slide_menu)
		{
			f.showSlideMenu();
			
			return;
		}			
		else if ( id ==  ViewIds.slide_insert_with_layout)
		{
			// nFromIndex is already one-based, so the master and layout lookups subtract one: an
			// onDelete return of 4 gives 5 for the engine and lookups at 4.
			int nFromIndex = f.slideAdapter.onDelete() + 1;					
			EffectManager.getInstance().setPageRangeEx(nFromIndex, f.getMasterIndex(nFromIndex - 1), f.getLayoutIndex(nFromIndex - 1));
			f.cancelPendingHoverDismiss( true );							
						
			f.buildMasterEntries();					
			f.refreshMasterThumbnails();								
			f.scheduleMasterRefresh(); 
		}
		else if ( id ==  ViewIds.slide_add_with_layout)
		{
			// The first argument is the selected position plus one, while the master and layout
			// lookups use the selected position unchanged.
			EffectManager.getInstance().setRangeEx(f.slideAdapter.getSelectedPosition() + 1, f.getMasterIndex(f.slideAdapter.getSelectedPosition()), f.getLayoutIndex(f.slideAdapter.getSelectedPosition()));
			f.cancelPendingHoverDismiss( true );								
		}
		else if ( id ==  ViewIds.slide_paste_with_layout)
		{
			f.slideAdapter.insertAfterSelected();
			int nPasteSlideIndex = f.slideAdapter.getSelectedPosition();

			EffectManager.getInstance().setDelayEx(nPasteSlideIndex + 1, f.getMasterIndex(nPasteSlideIndex), f.getLayoutIndex(nPasteSlideIndex));
			
			f.buildMasterEntries();
			f.refreshMasterThumbnails();								
			f.scheduleMasterRefresh();
		}
		else if ( id ==  ViewIds.slide_stop )
		{
			int fromIndex = f.slideAdapter.onDelete();
			EffectManager.getInstance().stop();
		}
		else if ( id ==  ViewIds.slide_master_view)
		{
			f.showMasterView();
		}
		else if ( id ==  ViewIds.slide_preview )
		{
			f.showPreview();
		}
		else if ( id ==  ViewIds.slide_copy_menu )
		{
			f.showSlideCopyMenu();
			
			return;
		}

		f.contextPopup.dismiss();					
		f.showOpenButton();
		f.popupDismissPending = false;
				
		int id1 = view.getId();
		// Only these five ids clear the anchor; paste, stop, preview, master view and the layout
		// variants keep it.
		if ( id1 ==  ViewIds.slide_cut
			|| id1 ==  ViewIds.slide_copy
			|| id1 ==  ViewIds.slide_delete
			|| id1 ==  ViewIds.slide_duplicate
			|| id1 ==  ViewIds.slide_toggle_flag )
		{
			f.clearAnchor();		
		}
	}
	
	PPTMenuClickListener( PPTMainFragment frag )
	{
		this.f = frag;
	}
}
