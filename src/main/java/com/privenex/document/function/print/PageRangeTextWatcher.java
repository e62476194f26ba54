/*
 * Watcher for the print page-range field. After each change it removes the character just before
 * the cursor unless it is a digit, comma or hyphen, and shows a centered invalid-range toast. It
 * enables the action-bar button only while the field is non-empty.
 */
package com.privenex.document.function.print;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PageRangeTextWatcher implements TextWatcher
{
	final PrintActivity activity;

	PageRangeTextWatcher(PrintActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void afterTextChanged(Editable s)
    {
       int standard = this.activity.rangeInput.getSelectionEnd();
       // A cursor at position 0 has no preceding character to check.
       if (standard != 0)
       {
               char buffer = this.activity.rangeInput.getText().toString().charAt(standard - 1);
               if ((!Character.isDigit(buffer)) && (!(buffer == ',')) && (!(buffer == '-'))) {

                  // The watcher is detached while the text is rewritten, since setText would
                  // otherwise call afterTextChanged again for its own edit.
                  this.activity.rangeInput.removeTextChangedListener(this.activity.rangeWatcher);
                  // Example: "1-3a" with the cursor at 4 becomes "1-3", and the cursor then moves
                  // to the end of the text.
                  String textBefore = this.activity.rangeInput.getText().toString().substring(0, standard - 1);
                  String textAfter = this.activity.rangeInput.getText().toString().substring(standard, this.activity.rangeInput.getText().toString().length());
                  this.activity.rangeInput.setText(textBefore + textAfter);
                  ToastHelper.instance.showCenteredMessage(this.activity, StringIds.invalidPageRange);
                  this.activity.rangeInput.addTextChangedListener(this.activity.rangeWatcher);
                  this.activity.rangeInput.setSelection(this.activity.rangeInput.getText().toString().length());
               }
       }
       // This runs after any removal, so a field left empty by it disables the button.
       String pageRange = this.activity.rangeInput.getText().toString();
       if ((pageRange != null) && (pageRange.length() > 0))
          this.activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
       else
          this.activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}
}
