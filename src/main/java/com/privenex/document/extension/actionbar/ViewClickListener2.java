package com.privenex.document.extension.actionbar;

import android.view.View;

final class ViewClickListener2 implements View.OnClickListener {
	final ActionBarPanel toolbar;

	ViewClickListener2(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onClick( View view ) {
		toolbar.onButtonClick( view );
	}
}
