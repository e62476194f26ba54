/*
 * Applies the fill colour panel's current colour when a message arrives. The colour is copied into
 * the selected annotation and used as the pen colour unless the annotation has type 26. It is then
 * sent to the engine as the fill colour, and the annotation's page, or the engine's current page
 * when none is selected, is redrawn. The message is always reported as handled.
 */
package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Message;

final class PdfEditorCallback implements Handler.Callback {
    final PdfEditorFragment fragment;

    PdfEditorCallback(PdfEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int currentColor = this.fragment.fillColorPanel.getColor();
        if (this.fragment.currentAnnot != null) {
            this.fragment.currentAnnot.fillColor = currentColor;
        }
        if (this.fragment.currentAnnot != null && this.fragment.currentAnnot.type != 26) {
            // A colour of 0 sets the pen with a third argument of 0, and any other colour with
            // 100.
            if (this.fragment.currentAnnot.fillColor == 0) {
                this.fragment.evInterface.ISetPenColor(this.fragment.currentAnnot.fillColor, 0, 0);
            } else {
                this.fragment.evInterface.ISetPenColor(this.fragment.currentAnnot.fillColor, 0, 100);
            }
        }
        this.fragment.evInterface.ISetFillColor(currentColor);
        if (this.fragment.currentAnnot != null) {
            this.fragment.refreshPage(this.fragment.currentAnnot.pageNum);
        } else if (this.fragment.evInterface != null) {
            this.fragment.refreshPage(this.fragment.evInterface.IGetConfig().nCurPage);
        }
        return true;
    }
}
