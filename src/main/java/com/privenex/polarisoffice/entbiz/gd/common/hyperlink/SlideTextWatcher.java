/*
 * Reports each completed edit of the slide tab's title field to the tab's changeListener, if one
 * is set, so readiness can be checked again. The before and during callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

final class SlideTextWatcher implements TextWatcher {

    final SlideBookmarkTabContent tabContent;

    SlideTextWatcher(SlideBookmarkTabContent tabContent) {
        this.tabContent = tabContent;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (tabContent.changeListener != null)
            tabContent.changeListener.onContentChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
