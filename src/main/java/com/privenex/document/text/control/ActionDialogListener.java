package com.privenex.document.text.control;

import android.app.Activity;
import android.content.DialogInterface;

import com.privenex.config.FileTypes;

final class ActionDialogListener implements DialogInterface.OnClickListener {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     */
    ActionDialogListener(final EditCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Activity activity = ctrl.activity;
        // which is the search picked: 0 web, 1 Wikipedia, 2 dictionary. Any other value does
        // nothing. Each case searches the selected text, so the min and max selection must lie
        // within the text, with min not above max.
        switch (which) {
            case 0:
                // Cases 0 and 1 skip the search when the activity is gone.
                if (activity != null) {
                    ctrl.runSearch(ctrl.getText()
                            .toString()
                            .substring(ctrl.getMinSelection(),
                                    ctrl.getMaxSelection()), 0);
                }
            break;
            case 1:
                FileTypes.isSpecialDevice();
                if (activity != null) {
                    ctrl.runSearch(ctrl.getText()
                            .toString()
                            .substring(ctrl.getMinSelection(),
                                    ctrl.getMaxSelection()), 1);
                }
            break;
            case 2:
                ctrl.runSearch(ctrl.getText().toString()
                        .substring(ctrl.getMinSelection(),
                                ctrl.getMaxSelection()), 2);
            break;
        }
    }
}
