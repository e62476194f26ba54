/*
 * Raises the memo view's textChanged flag on every edit to the watched text. The flag stays set
 * until MemoView code clears it. The before and after callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;

final class MemoTextWatcher implements TextWatcher {
    final MemoView memoView;

    MemoTextWatcher(MemoView memoView) {
        this.memoView = memoView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        memoView.textChanged = true;
    }
}
