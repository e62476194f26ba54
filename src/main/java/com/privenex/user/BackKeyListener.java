/*
 * Key listener for a registration dialog. Back shows a short toast instead of closing the dialog,
 * and search is swallowed so it cannot leave the dialog either.
 */
package com.privenex.user;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Shows a message on back and swallows the search key.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final UserRegister owner;
	
	BackKeyListener(UserRegister owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean os_bConsumed = false;
		switch (keyCode)
        {	
            case KeyEvent.KEYCODE_BACK:
            	// Back is consumed on both down and up, but the toast appears only on up, so one
            	// press shows one message.
            	if (event.getAction() == KeyEvent.ACTION_UP)
            		ToastHelper.showShortMessage(owner, StringIds.backKeyToast);
            	os_bConsumed =  true;
                break;
            case KeyEvent.KEYCODE_SEARCH:
            	os_bConsumed =  true;
                break;
        }
        
        return os_bConsumed;
	}

}
