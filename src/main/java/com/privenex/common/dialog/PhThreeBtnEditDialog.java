package com.privenex.common.dialog;

public class PhThreeBtnEditDialog extends PhBaseDialog {

    @SuppressWarnings("incomplete-switch")
    @Override
    public final void onCommand(DialogSpec key, Object... params) {
        // Only SAVE_BROADCAST assigns lifecycleListener; any other key leaves the existing one for
        // onEvent.
        switch ((EditDialogType) key) {
            case SAVE_BROADCAST:
                lifecycleListener = new ThreeBtnEditDialogState(this);
                break;

        }

        lifecycleListener.onEvent(params);
    }

}
