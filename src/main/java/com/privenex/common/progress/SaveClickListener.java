/*
 * Handles the save dialog's cancel button: it dismisses the fragment through the owning handler,
 * then calls ICancel on the engine interface.
 */
package com.privenex.common.progress;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

/**
 * SaveClickListener
 * 
 * SaveProgressHandler 에서 사용.
 */
final class SaveClickListener implements DialogInterface.OnClickListener {
    
    final SaveProgressHandler handler;
    
    SaveClickListener(SaveProgressHandler h) {
        handler = h;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.viewProgress.dismiss();
        EvInterface.getInterface().ICancel();
    }
}
