/*
 * Exposes the default dialog theme resource id through a static getter.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;

import com.privenex.polarisoffice.entbiz.R;

public final class CustomAlertDialog extends AlertDialog {
	public static int getDefaultThemeId() {
        return R.style.DialogTheme;
    }

    protected CustomAlertDialog() {
        super(null);
    }
}
