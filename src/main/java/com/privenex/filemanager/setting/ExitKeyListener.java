/*
 * Dialog key handler that runs the same exit steps as ExitDialogListener when Back or D-pad center
 * is released.
 */
package com.privenex.filemanager.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ExitKeyListener implements DialogInterface.OnKeyListener {

	final SettingActivity activity;

	ExitKeyListener(SettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        boolean consume = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Only the key-up event acts, so one press runs the steps once; the down event
                // falls through unconsumed.
                if (event.getAction() != KeyEvent.ACTION_UP) break;
                activity.handleResult(31);
                activity.hasPendingUpdate = false;
                activity.secondaryMessageResId = StringIds.updateDialogMessage;
                activity.showSettingDialog(600);
                // Returning false lets the dialog still handle the key itself.
                consume = false;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                // The search key is consumed and does nothing.
                consume = true;
                break;
            default:
                break;
        }

        return consume;
    }
}
