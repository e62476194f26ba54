/*
 * Wraps a single-line EditText in a ViewUnit. initView builds the field, picks its background and
 * attaches EditTextWatcher, which reports every text change to onCommand. The watcher also flags
 * length errors using maxLength, minLength and backgroundResId. The other methods read or change
 * the wrapped field through getView.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.privenex.AppManager;
import com.privenex.common.Utils;

public final class EditTextControl extends ViewUnit {
	
	/**
	 * A maxLength of 0 or less turns off length checking in EditTextWatcher; setDefaultMaxLength
	 * sets it to 60.
	 */
	int maxLength;
	int minLength;
	/**
	 * The uiStyle background resource. When nonzero, the watcher restores it once the length is
	 * valid again.
	 */
	int backgroundResId;

	public EditTextControl(Activity activity, int uiStyle ) {
		super(activity, uiStyle);
	}

	@Override
	protected final void initView( int uiStyle ) {
		EditText editText = new EditText( activity );
		editText.setSingleLine();
		// Shows a Done action, and the input method is told not to use its full-screen extract
		// editor.
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_ACTION_DONE);
		editText.setTextColor(activity.getResources().getColor(com.privenex.polarisoffice.entbiz.drawable.ColorIds.editText));
		editText.setOnDragListener(new EditDragListener(this));

		backgroundResId = uiStyle;
		// A nonzero uiStyle is used as a background resource id. With 0, the background is read
		// from the current activity's theme, and none is set when there is no current activity.
		if(backgroundResId != 0)
		{
			editText.setBackgroundResource(uiStyle);
		}
		else
		{
			if(AppManager.getCurrentActivity() != null)
			{
				Drawable bgOfEditText=null;
				// Both branches read the same theme attribute; they differ only in calling
				// setBackgroundDrawable or setBackground.
				if(Utils.isApi14Or15() == true)
				{
					TypedArray ta = AppManager.getCurrentActivity().getTheme().obtainStyledAttributes(com.privenex.polarisoffice.entbiz.drawable.StyleableRes.statusError);
					bgOfEditText = ta.getDrawable(com.privenex.polarisoffice.entbiz.drawable.StyleableRes.statusCancel);
					// The TypedArray is recycled once the drawable has been read, as the
					// TypedArray contract requires.
					ta.recycle();
					editText.setBackgroundDrawable(bgOfEditText);
				}
				else
				{
					TypedArray ta = AppManager.getCurrentActivity().getTheme().obtainStyledAttributes(com.privenex.polarisoffice.entbiz.drawable.StyleableRes.statusError);
					bgOfEditText = ta.getDrawable(com.privenex.polarisoffice.entbiz.drawable.StyleableRes.statusCancel);
					ta.recycle();
					editText.setBackground(bgOfEditText);
				}

			}
		}
		
		editText.addTextChangedListener( new EditTextWatcher(this) );

		// setView runs last, so the unit's view is the fully configured field.
		setView( editText );
	}
	
	public final void setText(CharSequence text) {
		((EditText) super.getView()).setText(text);
	}

	
	public final void setHintResource( int resId ) {
		setHint( activity.getText( resId ) );
	}
	
	public final void setHint( CharSequence hint ) {
		((EditText) super.getView()).setHint( hint );
	}

	public final EditText getEditText() {
		return ((EditText) super.getView());
	}
	
	public final void setDefaultMaxLength()
	{
		maxLength = 60;
	}
	
	public final CharSequence getTextValue()
	{
		return ((EditText) super.getView()).getText();
	}
	
	/**
	 * Putting the selection at the text length places the caret after the last character, or at 0
	 * for empty text.
	 */
	public final void moveCursorToEnd()
	{
		((EditText) super.getView()).setSelection(((EditText) super.getView()).getText().length());
	}
	
	public final void selectAllText()
	{
		((EditText) super.getView()).selectAll();
	}
}
