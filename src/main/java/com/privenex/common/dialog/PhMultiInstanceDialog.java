/*
 * Chooses a lifecycle state for the multi-launch commands and forwards the command arguments to
 * it.
 */
package com.privenex.common.dialog;

public class PhMultiInstanceDialog extends PhBaseDialog {

    @Override
    public final void onCommand(DialogSpec dialogCmd, Object... args) {

        switch ((ViewDialogType)dialogCmd) {

        case MULTI_LAUNCH:
            this.lifecycleListener = new PhMultiInstanceMessageState(this);
            break;
        case MULTI_LAUNCH_SAVE:
            this.lifecycleListener = new PhMultiInstanceListenerState(this);
            break;
        // Other commands reuse the listener already held.
        default:
            break;
        }

        this.lifecycleListener.onEvent(args);
    }
}
