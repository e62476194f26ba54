/*
 * Handles the auto-save dialog's cancel button: it dismisses the owning handler's fragment, then
 * calls ICancel on the shared engine interface.
 */
package com.privenex.common.progress;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

/**
 * AutoSaveClickListener
 * 
 * AutoSaveProgressHandler 에서 사용.
 */
final class AutoSaveClickListener implements DialogInterface.OnClickListener {

    final AutoSaveProgressHandler handler;
    
    AutoSaveClickListener(AutoSaveProgressHandler h) {
        handler = h;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.editProgress.dismiss();
        EvInterface.getInterface().ICancel();
    }
}
