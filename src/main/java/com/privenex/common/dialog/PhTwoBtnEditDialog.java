/*
 * Two-button edit dialog with OK and Cancel labels that picks a state object by key. SHEET_MERGE,
 * SHEET_DATAVALIDATION_ERROR and SHEET_DELETE each install their own lifecycleListener, and the
 * params are then forwarded to its onEvent. onStart narrows the window only when the current
 * listener is the key state used for SHEET_DELETE.
 */
package com.privenex.common.dialog;

import android.util.TypedValue;
import android.view.WindowManager;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhTwoBtnEditDialog extends PhBaseDialog {

    @SuppressWarnings("incomplete-switch")
    @Override
    public final void onCommand(DialogSpec key, Object... params) {
        // Assigned on every call, before the chosen state's onEvent runs.
        positiveButtonResId = StringIds.two_button_ok;
        negativeButtonResId = StringIds.two_button_cancel;

        // Keys not listed here leave lifecycleListener as it was, and onEvent below is still
        // called on it.
        switch ((EditDialogType) key) {
            case SHEET_MERGE:
                lifecycleListener = new TwoBtnEditSheetMergeDialogState(this);
                break;

            case SHEET_DATAVALIDATION_ERROR:
                lifecycleListener = new TwoBtnEditDialogState(this);
                break;

            case SHEET_DELETE:
                lifecycleListener = new TwoBtnEditKeyDialogState(this);
                break;

        }

        lifecycleListener.onEvent(params);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the SHEET_DELETE state gets the fixed width, and other states keep the default
        // window size.
        if (lifecycleListener instanceof TwoBtnEditKeyDialogState) {
            if (alertDialog != null) {
                WindowManager.LayoutParams param = alertDialog.getWindow().getAttributes();

                // Converts 220 dp to pixels using the display density, so a density of 2.0 gives
                // 440 px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220.0f, getResources().getDisplayMetrics());
                param.width = width;
                alertDialog.getWindow().setAttributes(param);
            }
        }
    }
}
