/*
 * Handles the PDF export dialog's cancel button: it dismisses the fragment, calls ICancel on the
 * engine interface, then passes false to DisplayUtil.setProgressActive for the hosting activity.
 */
package com.privenex.common.progress;

import android.content.DialogInterface;

import com.privenex.util.DisplayUtil;
import com.privenex.office.evengine.EvInterface;

/**
 * PdfExportClickListener
 * 
 * PdfExportProgressHandler 에서 사용.
 */
final class PdfExportClickListener implements DialogInterface.OnClickListener {
    
    final PdfExportProgressHandler handler;
    
    PdfExportClickListener(PdfExportProgressHandler h) {
        handler = h;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.viewProgress.dismiss();
        EvInterface.getInterface().ICancel();
        DisplayUtil.setProgressActive(handler.viewProgress.getActivity(), false);
    }
}
