/*
 * Delivers the chosen file name from the save-as view back to the requester. When run, it detaches
 * the name field's text watcher and builds a result intent carrying key_new_file. On tablets it
 * then finishes the hosting activity with RESULT_OK. On phones it hands the result, under the
 * fragment's request code, to a dialog listener, the document fragment or the activity's
 * dialog-result method.
 */
package com.privenex.document.function.save;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.privenex.base.CommonActivity;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class SaveResultRunnable implements Runnable
{
	final SaveAsViewFragment fragment;
	private final String fileName;

	/**
	 * @param fragment fragment that requested the save
	 * @param fileName file result name
	 */
	SaveResultRunnable(SaveAsViewFragment fragment, String fileName)
	{
		this.fragment = fragment;
		this.fileName = fileName;
	}

	@Override
	public final void run()
	{
		EditText editText = (EditText) fragment.getView().findViewById(ViewIds.file_name_edit);
		editText.removeTextChangedListener(fragment.textWatcher);

		Intent result = new Intent();
		result.putExtra("key_new_file", fileName);

		if (DisplayUtil.isTablet(fragment.getActivity()))
		{
			fragment.getActivity().setResult(Activity.RESULT_OK, result);
			fragment.getActivity().finish();
		}
		else
		{
			// Text files prefer the dialog listener; other types go to the top activity's document
			// fragment, and either path falls back to onActivityResultByDialog when its target is
			// null.
			if (fragment.fileInfo != null && fragment.fileInfo.extension.equalsIgnoreCase("txt"))
			{
				if (fragment.dialogListener != null)
				{
					fragment.dialogListener.onResult(fragment.getRequestCode(), result);
				}
				else
				{
					((CommonActivity) fragment.getActivity()).onActivityResultByDialog(
							fragment.getRequestCode(), Activity.RESULT_OK, result);
				}
			}
			else
			{
				// The cast requires the hosting activity to be a PolarisBaseActivity.
				PolarisBaseActivity topActivity = (PolarisBaseActivity) fragment.getActivity();
				DocumentFragment document = topActivity.getDocumentFragment();
				if (document != null)
				{
					document.onActivityResult(fragment.getRequestCode(), Activity.RESULT_OK, result);
				}
				else
				{
					((CommonActivity) fragment.getActivity()).onActivityResultByDialog(
							fragment.getRequestCode(), Activity.RESULT_OK, result);
				}
			}
		}
	}
}
