/*
 * Shows homeSwitch.errorMessage in one Toast kept on homeSwitch, creating it on the first run and
 * afterwards only changing its text before showing it again.
 */
package com.privenex.filemanager.home;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final OfficeHomeSwitch homeSwitch;

    ErrorToastRunnable(OfficeHomeSwitch officeHomeSwitch) {
        this.homeSwitch = officeHomeSwitch;
    }

    @Override
    public final void run() {
        if (this.homeSwitch.toast == null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            this.homeSwitch.toast = Toast.makeText(this.homeSwitch, this.homeSwitch.errorMessage, 0);
        } else {
            this.homeSwitch.toast.setText(this.homeSwitch.errorMessage);
        }
        this.homeSwitch.toast.show();
    }
}
