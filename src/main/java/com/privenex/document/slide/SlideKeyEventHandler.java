/*
 * Key event router for slides that hands the same SlideKeyListener, built once with this router,
 * to each caller of getKeyListener.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.common.event.KeyEventCallback;
import com.privenex.common.event.KeyEventRouter;

public final class SlideKeyEventHandler extends KeyEventRouter {
	private View.OnKeyListener keyListener;
	
	public SlideKeyEventHandler(KeyEventCallback callback) {
	   super(callback);
		this.keyListener = new SlideKeyListener(this);
	}
	
	@Override
   public final View.OnKeyListener getKeyListener() {
		return this.keyListener;
	}
}
