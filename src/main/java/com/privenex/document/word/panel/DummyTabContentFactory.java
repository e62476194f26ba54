/*
 * Supplies an empty placeholder View as each tab's content, with its minimum size set to zero when
 * DisplayUtil says tab content should shrink; TabManager shows the real content through fragments.
 */
package com.privenex.document.word.panel;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.privenex.util.DisplayUtil;

final class DummyTabContentFactory implements TabHost.TabContentFactory {
	
	private final Context context;

	public DummyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		
		View view = new View(context);
		
		if(DisplayUtil.shouldShrinkTabContent() == true) {
			view.setMinimumWidth (0);
			view.setMinimumHeight(0);
		}
		
		return view;
	}
}
