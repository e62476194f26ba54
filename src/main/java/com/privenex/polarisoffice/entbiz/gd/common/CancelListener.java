/*
 * Cancel handler for the progress dialog: whenever the dialog is cancelled, it asks the shared
 * EvInterface engine to cancel through ICancel, whatever dialog is passed in.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

final class CancelListener implements DialogInterface.OnCancelListener
{

	final CancelableProgressDialog dialog;
	
	CancelListener(CancelableProgressDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		EvInterface.getInterface().ICancel();
	}
	
}
