/*
 * Watches the hyperlink text field. After each edit it either warns that the length limit is
 * reached or decides again whether the confirm button may be enabled.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;

final class FieldTextWatcher implements TextWatcher {

    final InsertHyperlinkFragment fragment;

    FieldTextWatcher(InsertHyperlinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (fragment.textEditText == null)
            return;
        // At textLimit characters or more, a centered toast shows limitMessage and the confirm
        // state is left as it was. For example, with a limit of 10, typing the tenth character
        // brings up the warning.
        if (fragment.textEditText.getText().toString().length() >= fragment.textLimit) {
            ToastHelper.instance.showCenteredText(fragment.getActivity(), fragment.limitMessage);
            return;
        }
        // Below the limit, the button follows isInputValid, so it can switch on or off with every
        // edit.
        if (InsertHyperlinkFragment.isInputValid(fragment))
            InsertHyperlinkFragment.setConfirmEnabled(fragment, true);
        else
            InsertHyperlinkFragment.setConfirmEnabled(fragment, false);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
