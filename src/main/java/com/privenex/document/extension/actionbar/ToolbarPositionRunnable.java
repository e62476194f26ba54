/*
 * Shows a toast at the toolbar's screen height saying whether the toolbar is now shown or hidden,
 * but only when the vendor policy enables toolbar toasts. The visible flag, fixed when the
 * runnable is built, decides which of two labels in the toast's view is shown and which is gone.
 */
package com.privenex.document.extension.actionbar;

import android.view.Gravity;
import android.view.View;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToolbarPositionRunnable implements Runnable{
	final EditActionBarManager owner;
	private final boolean visible;

	ToolbarPositionRunnable(EditActionBarManager owner, boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}


	@Override
	public final void run() {
		if(MdmVendorPolicy.isToolbarToastEnabled()) {
			// 화면 상단에서의 툴바 위치 정보를 가져온다.
			int[] location = new int[2];
			// location[1] receives the root layout's top edge in screen coordinates and becomes
			// the toast's y offset from the top.
			this.owner.rootLayout.getLocationOnScreen(location);

			// Both labels are always set, one GONE and one VISIBLE, so a reused toast view never
			// shows both.
			if (this.visible) {
				this.owner.toast.getView().findViewById(ViewIds.toastHiddenLabel).setVisibility(View.GONE);
				this.owner.toast.getView().findViewById(ViewIds.toastShownLabel).setVisibility(View.VISIBLE);
				// measure(0, 0) sizes the shown label with unspecified constraints before the
				// toast is laid out.
				this.owner.toast.getView().findViewById(ViewIds.toastShownLabel).measure(0, 0);
			} else {
				this.owner.toast.getView().findViewById(ViewIds.toastShownLabel).setVisibility(View.GONE);
				this.owner.toast.getView().findViewById(ViewIds.toastHiddenLabel).setVisibility(View.VISIBLE);
				this.owner.toast.getView().findViewById(ViewIds.toastHiddenLabel).measure(0, 0);
			}

			// 계산된 위치에 toast 를 배치한다.
			this.owner.toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
			this.owner.toast.show();
		}
	}
}
