package com.privenex.common.dialog;

public class PhThreeBtnViewDialog extends PhBaseDialog {

    @SuppressWarnings("incomplete-switch")
    @Override
    public final void onCommand(DialogSpec key, Object... params) {
        // SAVE uses the secondary state and CUSTOM_SAVEAS the primary. Other keys leave
        // lifecycleListener as it was before onEvent runs.
        switch ((ViewDialogType) key) {

            case SAVE:
                lifecycleListener = new ThreeBtnViewDialogSecondaryState(this);
                break;

            case CUSTOM_SAVEAS:
                lifecycleListener = new ThreeBtnViewDialogPrimaryState(this);
                break;
        }

        lifecycleListener.onEvent(params);
    }

}
