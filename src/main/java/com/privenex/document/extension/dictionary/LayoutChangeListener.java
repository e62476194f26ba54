/*
 * Rebuilds the panel when a global layout pass reports a new visible size. It stores the size and
 * reruns updateLayout without animation; if the panel is showing, it restores the list, or the
 * WebView with its search repeated.
 */
package com.privenex.document.extension.dictionary;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final ExtraPanel panel;
	
	LayoutChangeListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}

	@Override
	public final void onGlobalLayout() 
	{
		Rect current = ExtraPanel.createRect();
		
		// On the first callback visibleRect is null, so the rebuild always runs once.
		if( panel.visibleRect == null || 
			panel.visibleRect.width() != current.width() || 
			panel.visibleRect.height() != current.height() )
		{
			panel.visibleRect = current;
			
			if (panel.container != null) 
			{
				panel.updateLayout(false);
			}
			
			if (panel.isShowing()) 
			{
				if (panel.showingList) 
				{
					panel.showList();
				} else {
					panel.showWebView();
					panel.manager.searchOrKeep(panel.selectedItem);
				}
			}	
		}
	}
}
