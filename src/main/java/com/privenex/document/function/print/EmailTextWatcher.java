package com.privenex.document.function.print;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Any edit to the field hides the error row, lets the activity refresh its layout and enables the
 * submit button once both fields are filled. The before and after hooks do nothing.
 */
final class EmailTextWatcher implements TextWatcher
{
	final AddPrinterAccountActivity activity;

	EmailTextWatcher(AddPrinterAccountActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final void afterTextChanged(Editable s) {}
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      this.activity.errorLayout.setVisibility(View.GONE);
      this.activity.updateLayout();
      AddPrinterAccountActivity.updateSubmitButtonState(this.activity);
    }
}
