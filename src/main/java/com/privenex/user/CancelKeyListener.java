/*
 * Back in this dialog turns automatic registration off, saves settings, cancels the dialog and
 * posts message 1500 to the owner's handler after 100 ms. Search is swallowed.
 */
package com.privenex.user;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Cancels automatic registration on back and swallows the search key.
 */
final class CancelKeyListener implements DialogInterface.OnKeyListener
{
	final UserRegister owner;
	
	CancelKeyListener(UserRegister owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean os_bConsumed = false;
		switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            	// Cancel Auto Register
            	owner.autoRegister = false;
            	owner.saveSettings(false);
        		
        		dialog.cancel();
        		owner.handler.sendEmptyMessageDelayed(1500, 100);
        		os_bConsumed = true;
            	break;
            	
            case KeyEvent.KEYCODE_SEARCH:
            	os_bConsumed = true;
            	break;
        }
        
        return os_bConsumed;
	}
	
}
