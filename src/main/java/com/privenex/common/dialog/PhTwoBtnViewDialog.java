/*
 * Turns a dialog key into a two-button dialog state. onCommand sets OK and Cancel labels, picks
 * one of four state classes by the ViewDialogType key, builds it with this dialog, and hands it
 * the command's parameters.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhTwoBtnViewDialog extends PhBaseDialog{

    @Override
    public final void onCommand(DialogSpec key, Object...params)
    {
        positiveButtonResId = StringIds.ok;
        negativeButtonResId = StringIds.cancel;
        
        // The key must be a ViewDialogType, or the cast throws ClassCastException.
        switch((ViewDialogType) key) {
        
        case EDIT_ENCRYPTED_DOCUMENT:
            lifecycleListener = new TwoBtnViewDialogState(this);
            break;
        case MEMO_PREV:
            lifecycleListener = new TwoBtnViewMemoPrevDialogState(this);
            break;
        case MEMO_NEXT:
            lifecycleListener = new TwoBtnViewMemoNextDialogState(this);
            break;
        case CUSTOM_SAVE:
            lifecycleListener = new TwoBtnViewCustomSaveDialogState(this);
            break;
        default:
            break;
        }
        
        // Runs after the switch, so the chosen state receives the parameters exactly as the caller
        // passed them.
        lifecycleListener.onEvent(params);
    }
}
