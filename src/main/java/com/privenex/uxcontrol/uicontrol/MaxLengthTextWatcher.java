package com.privenex.uxcontrol.uicontrol;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirm button of a FileNameDialog in step with the edited name. The length itself is
 * limited by the editor's filter and by FileNameDialog.onCommand.
 */
final class MaxLengthTextWatcher implements TextWatcher {
    final FileNameDialog owner;

    MaxLengthTextWatcher( FileNameDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

    @Override
    public final void onTextChanged( CharSequence s, int start, int before, int count ) {}

    @Override
    public final void afterTextChanged( Editable s )
    {
        this.owner.updateConfirmButton();
    }
}
