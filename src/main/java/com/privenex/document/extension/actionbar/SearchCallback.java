/*
 * Receives the search engine's replace results for a find/replace bar. Each callback dismisses the
 * SEARCH progress indicator. The limit and replace-all paths also show a toast. Every path except
 * a sheet replace re-enables the bar's buttons.
 */
package com.privenex.document.extension.actionbar;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.search.ReplaceListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SearchCallback implements ReplaceListener {

	final FindReplaceBar actionBar;

	SearchCallback(final FindReplaceBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public final void onExceedLimit() {
		ToastHelper.instance.showShortMessage(actionBar.activity, StringIds.replace_limit_exceeded);
		actionBar.documentFragment.dismissProgress(ViewProgressType.SEARCH);
		actionBar.setButtonsEnabled(true);
	}

	@Override
	public final void onReplaceAll() {
		actionBar.documentFragment.dismissProgress(ViewProgressType.SEARCH);
		// 100 or more replacements get a fixed message instead of the count
		if (actionBar.lastMode >= 100) {
			ToastHelper.instance.showShortMessage(actionBar.activity, StringIds.replaced_count_max);
		} else {
			// lastMode fills the format as the count, so 7 replacements give the format string
			// with 7 inserted; String.format here uses the default locale.
			final String message = String.format(actionBar.activity.getApplicationContext().getString(StringIds.replaced_count_format), actionBar.lastMode);
			ToastHelper.instance.showShortText(actionBar.activity, message);
		}
		actionBar.setButtonsEnabled(true);
	}

	@Override
	public final void onReplace() {
		actionBar.documentFragment.dismissProgress(ViewProgressType.SEARCH);
		// In a sheet editor, a find with argument 0 runs next and the buttons are not re-enabled
		// here. Other editors re-enable them at once.
		if (actionBar.documentFragment instanceof SheetEditorFragment) {
			actionBar.performFind(0);
		}
		else {
			actionBar.setButtonsEnabled(true);
		}
	}

}
