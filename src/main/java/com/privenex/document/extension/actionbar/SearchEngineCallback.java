/*
 * Turns each search engine outcome into UI feedback: a toast where one applies, dismissal of the
 * SEARCH progress, and re-enabled buttons. onProgress only schedules a later check, and
 * SearchProgressRunnable decides then whether to show progress. Every other callback ends by
 * dismissing the SEARCH progress and calling setButtonsEnabled(true). The bar therefore becomes
 * usable again whether the search ended, failed, moved or found nothing.
 */
package com.privenex.document.extension.actionbar;

import android.os.Handler;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.search.ProgressListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.KeyboardUtil;

// Search engine callback that drives the search progress, messages and button states.
final class SearchEngineCallback implements ProgressListener {

    final SearchBar owner;

    SearchEngineCallback(SearchBar searchBar) {
        owner = searchBar;
    }

    @Override
    public final void onProgress() {
        // If the search finishes within these 800 ms, the runnable sees that no search is running
        // and shows nothing.
        new Handler().postDelayed(new SearchProgressRunnable(this), 800);
    }

    @Override
    public final void onEnd() {
        owner.documentFragment.dismissProgress(ViewProgressType.SEARCH);
        owner.setButtonsEnabled(true);
    }

    @Override
    public final void onFail() {
        ToastHelper.showShortMessage(owner.activity, StringIds.searchFailedMessage);
        owner.documentFragment.dismissProgress(ViewProgressType.SEARCH);
        owner.setButtonsEnabled(true);
    }

    @Override
    public final void onMove() {
        // The keyboard is closed through the search field's window token before the progress is
        // cleared.
        KeyboardUtil.hideKeyboard(owner.activity, owner.searchEdit.getWindowToken());
        owner.documentFragment.dismissProgress(ViewProgressType.SEARCH);
        owner.setButtonsEnabled(true);
    }

    @Override
    public final void onNo() {
        // Only a protected sheet gets the sheet-specific text; unprotected sheets and every other
        // document type get the generic failure message.
        if (owner.documentFragment instanceof SheetEditorFragment) {
            SheetEditorFragment sheetFragment = (SheetEditorFragment) owner.documentFragment;
            if (sheetFragment.isSheetProtected()) {
                ToastHelper.showShortMessage(owner.activity, StringIds.sheetSearchFailedMessage);
            } else {
                ToastHelper.showShortMessage(owner.activity, StringIds.searchFailedMessage);
            }
        } else {
            ToastHelper.showShortMessage(owner.activity, StringIds.searchFailedMessage);
        }
        owner.documentFragment.dismissProgress(ViewProgressType.SEARCH);
        owner.setButtonsEnabled(true);
    }

    @Override
    public final void onNoPrev() {
        // Like the other outcomes, reaching the end dismisses the search progress and
        // re-enables the buttons.
        ToastHelper.showShortMessage(owner.activity, StringIds.searchEndMessage);
        owner.documentFragment.dismissProgress(ViewProgressType.SEARCH);
        owner.setButtonsEnabled(true);
    }
}
