/*
 * Turns a qualifying horizontal fling on the edit action bar into a panel switch and reports it as
 * handled. All other gestures return false and are not consumed. A fling qualifies when the engine
 * type allows it, the horizontal speed is above 50 and the horizontal travel is above 50 pixels.
 * The direction is stored in the owner's reverseAnimation. Then exactly one path runs: an
 * encrypted-document dialog, hiding items in web mode, or a request to the owner's toggle
 * listener.
 */
package com.privenex.document.extension.actionbar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.config.PlatformUtil;
import com.privenex.office.DocumentConfig;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final EditActionBarManager owner;
	
	SwipeGestureListener(EditActionBarManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onFling(MotionEvent motionA, MotionEvent motionB, float velocityX, float velocityY) {
		
		boolean result = false;
		
		int engineType = this.owner.fragment.getDocumentConfig().getEngineType();
		
		// Engine types 30 to 32 never switch panels; type 29 only at platform level 1.
		if ( (engineType != 29 || PlatformUtil.getLevel() == 1) && engineType != 30 && engineType != 31 && engineType != 32
				&& Math.abs(velocityX) > 50 && Math.abs(motionB.getX() - motionA.getX()) > 50 ) 
		{
			// A right-to-left fling (for example, start x 300 and end x 100) clears
			// reverseAnimation, and a left-to-right fling sets it. The flag is set before any
			// branch, so it changes even when no switch follows.
			if (motionA.getX() > motionB.getX()) {
				this.owner.reverseAnimation = false;
			}
			else {
				this.owner.reverseAnimation  = true;
			}
			
			DocumentConfig docConfig = this.owner.fragment.getDocumentConfig();
			// The extension is the text after the last dot. A path with no dot gives lastIndexOf
			// -1, so the whole path is used.
			String extension = docConfig.getFilePath().substring(docConfig.getFilePath().lastIndexOf(".") + 1);
			
			// This applies only while the document is saving, under the checked MDM vendor, for a
			// legacy Office extension. In that case the dialog is shown and the fling returns
			// false.
			if ( docConfig.isSaving() == true && 
					MdmVendorPolicy.vendor == MdmVendor.GOOD && PlatformUtil.isLegacyOfficeFormat(extension) == true )
			{

				this.owner.fragment.showDialog( ViewDialogType.EDIT_ENCRYPTED_DOCUMENT, new Object[] {owner.fragment.getDocumentTitle()} );

			} 
			else if ( this.owner.fragment.isWebMode() == true) {
				// In web mode the two web-view items are hidden and the fling still returns false.
				this.owner.setItemVisible(ViewIds.webViewHiddenItem, false);
				this.owner.setItemVisible(ViewIds.webViewHiddenSubItem, false);
			} 
			else {
				boolean isShow = !this.owner.fragment.isReadOnlyMode();
				// onToggle gets true when the document is editable. The fling counts as consumed
				// only when onToggle returns true.
				if (this.owner.toggleListener.onToggle(isShow)) {
					
					// Under a non-default vendor policy the panel is shown in read-only mode and
					// hidden otherwise. The default policy leaves the panel untouched.
					if(MdmVendorPolicy.isDefaultVendorPolicy() == false ){
						if (this.owner.fragment.isReadOnlyMode()) {
							this.owner.setPanelVisible(true);
						}
						else {
							this.owner.setPanelVisible(false);
						}
					}
					
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	
	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {
	}
	
}
