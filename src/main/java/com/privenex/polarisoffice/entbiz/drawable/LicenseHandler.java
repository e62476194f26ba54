/*
 * Handles message 2002 by deciding whether OfficeLauncher may go on to handleIntent or must show a
 * license error dialog. When MdmVendorPolicy.skipsLicenseCheck() is true it proceeds at once;
 * otherwise msg.arg1 is the status code, and 10002 triggers a local check that first requires a
 * stored license key. Any other message is ignored.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.os.Handler;
import android.os.Message;

import com.privenex.office.license.LicenseManager;
import com.privenex.porting.MdmVendorPolicy;

final class LicenseHandler extends Handler {
    final OfficeLauncher launcher;

    LicenseHandler(OfficeLauncher launcher) {
        this.launcher = launcher;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 2002) {
            if (MdmVendorPolicy.skipsLicenseCheck()) {
                launcher.handleIntent();
            }
            else {

                int code = msg.arg1;
                // For 10002 the incoming code is replaced by LicenseManager.checkLocalLicense(); a
                // null key shows licenseKeyMissing and returns before the switch.
                if (code == 10002) {
                    LicenseManager.initInstance(launcher);
                    if (LicenseManager.loadLicenseKey() == null) {
                        launcher.showErrorDialog(StringIds.licenseKeyMissing);
                        return;
                    }
                    LicenseManager.initInstance(launcher);
                    code = LicenseManager.checkLocalLicense();
                }

                // Codes 4 and 5 show the invalid or expired error; every other code, for example
                // 0, lets handleIntent run.
                switch (code) {
                default:
                    launcher.handleIntent();
                    break;
                case 4:
                    launcher.showErrorDialog(StringIds.licenseInvalid);
                    break;
                case 5:
                    launcher.showErrorDialog(StringIds.licenseExpired);
                    break;
                }
            }
        }
    }
}
