/*
 * Click handler for find/replace popup list rows. It passes the clicked view to
 * DisplayUtil.handleClick and reports the row position to the bar. It then posts a
 * NotifyAdapterRunnable so the adapter refresh runs after the click has been handled.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.common.MultiAdapter;
import com.privenex.util.DisplayUtil;

final class ItemClickHandler implements AdapterView.OnItemClickListener {

	final FindReplaceBar actionBar;

	private final MultiAdapter adapter;

	ItemClickHandler(final FindReplaceBar actionBar, final MultiAdapter adapter) {
		this.actionBar = actionBar;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		DisplayUtil.handleClick(view);
		actionBar.onPopupItemSelected(position);
		view.post(new NotifyAdapterRunnable(this, this.adapter));
	}

}
