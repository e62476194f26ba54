/*
 * Asks for a new bookmark name in an edit field inside an AlertDialog with a custom title.
 * onCommand must run first to store the bookmark position, its current name and the listener.
 * onCreateDialog then sets the button and title resources before the base class builds the dialog
 * through buildDialog. Button clicks go to a RenameBookmarkClickListener that holds this dialog.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Bookmark rename prompt. It reports through renameListener and keeps the OK button off until the name
 * is usable.
 */
public class RenameBookmarkDialog extends PhBaseDialog implements TextWatcher
{
	EditText 		nameEdit;
	int 			position;
	private String 			original_name;
	BookmarkRenameListener 	renameListener;

	/**
	 * Kept so onTextChanged can reach the positive button; while it is null, text changes leave
	 * the button alone.
	 */
	private AlertDialog		builtDialog;
	private DialogInterface.OnClickListener		buttonListener	= new RenameBookmarkClickListener(this);

	@Override
	public void onStart()
	{
		super.onStart();
		// Setting the text fires onTextChanged, and because the text equals original_name, OK
		// starts out disabled.
		nameEdit.setText(original_name);
	}
	
	@Override
	protected final AlertDialog buildDialog()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View bmEdit = inflater.inflate(LayoutIds.renameBookmarkDialog, null);
		nameEdit = (EditText) bmEdit.findViewById(ViewIds.bookmarkNameEdit);
		nameEdit.addTextChangedListener(this);

		AlertDialog.Builder builder = new AlertDialogBuilder(getActivity() , StyleIds.dialogTheme);

		builder.setPositiveButton(positiveButtonResId, buttonListener);
		builder.setNegativeButton(negativeButtonResId, buttonListener);

		builder.setView(bmEdit);

		View tvTitle = inflater.inflate(LayoutIds.dialogTitle, null);
		titleView = (TextView) tvTitle.findViewById(ViewIds.dialogTitleText);

		titleView.setText(titleResId);
		
		builder.setCustomTitle(tvTitle);

		builtDialog = builder.create();
		return builtDialog;
	}

	@Override
	public final void onCommand(DialogSpec key, Object... params)
	{
		// params must be position, name and listener in that order; a wrong type throws
		// ClassCastException and fewer than three elements throws ArrayIndexOutOfBoundsException.
		position = (Integer) params[0];
		original_name = (String) params[1];
		renameListener = (BookmarkRenameListener) params[2];
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	// Enables the positive button only for a non-blank name that differs from the original one.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

		if (builtDialog != null)
		{
			Button button = builtDialog.getButton(AlertDialog.BUTTON_POSITIVE);

			if (button != null && s != null)
			{
				boolean bEnable = true;
				String strName = s.toString();
				if (strName != null)
				{
					// Only plain spaces are removed, so "   " becomes empty and disables OK, while
					// tabs are kept and count as content.
					String strTemp = strName.replaceAll(" ", "");
					if (TextUtils.isEmpty(strTemp))
						bEnable = false;

					if (TextUtils.isEmpty(s))
						bEnable = false;
					
					// Typing the unchanged name, for example "Intro" when original_name is
					// "Intro", disables OK, so a rename must change the name.
					if (TextUtils.equals(s, original_name))
						bEnable = false;

					if (bEnable)
						button.setEnabled(true);
					else
						button.setEnabled(false);
				}

			}
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Set before super.onCreateDialog because buildDialog reads these resources while it
		// builds the dialog.
		positiveButtonResId = StringIds.ok;
		negativeButtonResId = StringIds.cancel;
		titleResId = StringIds.renameBookmarkTitle;
		return super.onCreateDialog(savedInstanceState);
	}

}
