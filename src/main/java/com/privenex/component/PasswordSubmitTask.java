/*
 * Runnable posted by PasswordFragment.submitPassword that delivers the passwords after the current
 * event has finished. It packs the open password, the write password and the write-mode flag into
 * an Intent. It then hands that Intent, with request code 30 and RESULT_OK, to the document
 * fragment if one is found, or else to a SlideShowActivity host. Any other host receives nothing.
 */
package com.privenex.component;

import android.app.Activity;
import android.content.Intent;

import com.privenex.base.CommonActivity;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PasswordSubmitTask implements Runnable
{
	PasswordSubmitTask(PasswordFragment pf, String password, String writePassword)
	{
		this.fragment = pf;
		this.password = password;
		this.writePassword = writePassword;
		
	}
	
	final PasswordFragment fragment;
	private final String password;
	private final String writePassword;

	@Override
	public final void run()
	{
		Intent intent = new Intent();
		intent.putExtra("key_open_password", password);
		// writePassword may be null, but the extra is still put, so the receiver sees the key with
		// a null value.
		intent.putExtra("key_write_password", writePassword);
		intent.putExtra("key_write_encrypted_doc", this.fragment.writeEncryptedDoc);
		// The fragment must still be attached when this runs, because getActivity() is used
		// without a null check.
		DocumentFragment doc_fragment = (DocumentFragment) this.fragment.getActivity().getFragmentManager().findFragmentById(ViewIds.documentFragment);

		if(doc_fragment != null)
		{
			if (this.fragment.getActivity().getFragmentManager() != null)
				doc_fragment.onActivityResult(30, Activity.RESULT_OK, intent);
		}
		else if(this.fragment.getActivity() instanceof SlideShowActivity)
		{
			((CommonActivity)this.fragment.getActivity()).onActivityResultByDialog(30, Activity.RESULT_OK, intent);
		}
	}
}
