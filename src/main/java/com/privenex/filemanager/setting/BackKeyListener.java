/*
 * Dialog key listener that treats a release of Back or D-pad center as a request to leave
 * settings. It marks the activity silent, passes result code 31 to handleResult, sets the closing
 * message and shows dialog 600. Search keys are consumed so the dialog ignores them, and other
 * keys are left unhandled.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final SettingActivity activity;

	BackKeyListener(SettingActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean result = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_DPAD_CENTER: {
            // Only the key-up acts, so one press runs the close sequence once instead of for both
            // its down and up events.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                break;
            }
            this.activity.silent = true;
            this.activity.handleResult(31);
            this.activity.secondaryMessageResId = StringIds.closingMessage;
            this.activity.showSettingDialog(600);
            break;
        }
        case KeyEvent.KEYCODE_SEARCH:
        	result = true;
        	break;
        default:
        	break;
        }

        return result;
    }
}
