/*
 * Shows the owner's toolbar when its layout is GONE. It enables the left and menu buttons, starts
 * the show animation, notifies the fragment that the surface background changed, and then makes
 * the layout visible. A toolbar that is VISIBLE or INVISIBLE is left as it is.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.office.EngineEvent;

final class ShowAnimationRunnable implements Runnable {
	final ActionBarPanel toolbar;

	ShowAnimationRunnable(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void run() {
		if (toolbar.toolbarLayout.getVisibility() == View.GONE) {
			toolbar.leftButton.setEnabled(true);
			toolbar.menuButton.setEnabled(true);
			toolbar.toolbarLayout.startAnimation( toolbar.showAnimation );
			toolbar.fragment.execute( EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[]{ Integer.valueOf( 0 ) } );

			if ( toolbar.toolbarLayout != null ) {
				toolbar.toolbarLayout.setVisibility( View.VISIBLE );
			}
		}
	}
}
