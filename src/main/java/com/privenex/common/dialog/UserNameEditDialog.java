package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.privenex.common.AppSettings;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.ExEditText;
import com.privenex.util.DisplayUtil;

/**
 * Dialog for editing the user name. The positive button stays enabled only while the name has
 * content other than spaces.
 */
public class UserNameEditDialog extends PhBaseDialog implements TextWatcher{

	
	ExEditText editText = null;
	
	@Override
	public final void onCommand(DialogSpec dialogKey, Object... data) {

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// The button, title and listener fields are assigned before delegating, because the base
		// call takes only the saved state.
		positiveButtonResId = StringIds.userNameEditConfirm;
		negativeButtonResId = StringIds.dialogCancel;
		titleResId = StringIds.userNameEditTitle;
		
		clickListener = new UserNameEditClickListener(this);
		
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		
		
		// A new edit text is built on every start and installed as the dialog's content view.
		editText = new ExEditText(getActivity());
		editText.setBackgroundResource(DrawableIds.editTextBackground);
		editText.setTextColor(getActivity().getResources().getColor(ColorIds.editTextColor));
		editText.setTextSize(16);
		// setFilters replaces any earlier filters, so the 128-character cap and the emoji filter
		// must go in one array.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = new InputFilter.LengthFilter(128);
		FilterArray[1] = new EmojiInputFilter(this);
		editText.setFilters(FilterArray);
		editText.setSingleLine();
		
		// The margins are 10 dp at the sides and 20 dp at the top and bottom, converted to pixels
		// for setView.
		int nSideMargin = DisplayUtil.dipToPixel(getActivity(), 10.0f);
		int nTopMargin = DisplayUtil.dipToPixel(getActivity(), 20.0f);
		alertDialog.setView(editText, nSideMargin, nTopMargin, nSideMargin, nTopMargin);
		
		String userName =  AppSettings.getSetting(getActivity());
		// The text is set before the listener is attached, so loading the stored name does not run
		// onTextChanged.
		editText.setText(userName);
		editText.addTextChangedListener(this);
		
		super.onStart();
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
		// the positive button is only enabled while the name contains more than blanks
		if ( arg0 != null ) {	
			String string = arg0.toString();
			if ( string != null ) {
				// Only plain spaces are stripped, so tabs or other whitespace count as content.
				// For example, "   " disables the button and " a" enables it.
				if ( TextUtils.isEmpty(string.replaceAll(" ", "")) ) {
					
					// getButton returns null when the dialog has no such button, so both branches
					// check for it.
					Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					if ( btn != null) {
						btn.setEnabled(false);
					}
				}
				else {
					Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					if ( btn != null) {
						btn.setEnabled(true);
					}
				}
			}
		}
		
	}

	
}
