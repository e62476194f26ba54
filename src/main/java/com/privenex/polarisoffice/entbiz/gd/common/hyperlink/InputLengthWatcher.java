/*
 * Watches the URL field during each edit. It warns when the length reaches the limit, and
 * otherwise enables or disables the confirm button from the fragment's input check.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;

final class InputLengthWatcher implements TextWatcher {

    final InsertHyperlinkFragment fragment;

    InputLengthWatcher(InsertHyperlinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // This runs in onTextChanged, where the field's text already includes the edit being
        // reported.
        if (fragment.urlEditText == null)
            return;
        // Reaching textLimit only shows the toast; the confirm button keeps its previous state
        // until a shorter text is entered.
        if (fragment.urlEditText.getText().toString().length() >= fragment.textLimit) {
            ToastHelper.instance.showCenteredText(fragment.getActivity(), fragment.limitMessage);
            return;
        }
        if (InsertHyperlinkFragment.isInputValid(fragment))
            InsertHyperlinkFragment.setConfirmEnabled(fragment, true);
        else
            InsertHyperlinkFragment.setConfirmEnabled(fragment, false);
    }
}
