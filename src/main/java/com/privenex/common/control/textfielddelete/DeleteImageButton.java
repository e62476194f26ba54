/*
 * A clear button tied to an EditText. After attachTo it watches the field's text, shows itself
 * only while there is text, and widens the field's right padding to its own width so the text does
 * not run under it. A click empties the field, focuses it and opens the keyboard.
 */
package com.privenex.common.control.textfielddelete;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.privenex.util.DocumentDialog;

public class DeleteImageButton extends ImageButton implements android.view.View.OnClickListener, SearchTextListener 
{
	private EditText editText = null;
	private ClearListener clearListener = null;
	/**
	 * The field's right padding at attach time, put back whenever the button hides.
	 */
	private int originalPaddingRight = 0;
	
	public DeleteImageButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	public DeleteImageButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public DeleteImageButton(Context context) 
	{
		super(context);
	}

	private void setClearVisible(boolean visible) 
	{
		if (visible) 
		{
			setVisibility(View.VISIBLE);
			// Measuring with unspecified specs gives the button's natural width even before it has
			// been laid out.
			measure(0, 0);
			editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), getMeasuredWidth(),editText.getPaddingBottom());
		} 
		else 
		{
			setVisibility(View.GONE);
			editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), originalPaddingRight, editText.getPaddingBottom());
		}
	}

	/**
	 * Attaches this button to the given text field and shows it only while the field has text.
	 * 
	 * @param editText
	 */
	public final void attachTo(EditText editText) 
	{
		super.setOnClickListener(this);
		this.editText = editText;
		this.editText.addTextChangedListener(new ClearWatcher(this.editText, this));
		
		// Recorded before any hiding so the value restored later is the field's own padding.
		originalPaddingRight = this.editText.getPaddingRight();
		// A field that already has text leaves the button's visibility as it is.
		if (this.editText.getText().length() == 0) 
		{
			setClearVisible(false);
		}
	}
	
	@Override
	public final void onTextChanged(String text) 
	{
		setClearVisible(text.length() > 0);
	}

	@Override
	public void onClick(View v) 
	{
		// Setting empty text fires the watcher, which hides the button and restores the padding.
		editText.setText("");

		if (clearListener != null) 
		{
			ClearListener listener = clearListener;
		}
		
		editText.requestFocus();
		// The view's context must be an Activity, or the cast throws.
		DocumentDialog.showKeyboardDelayed((Activity)getContext());
	}

}
