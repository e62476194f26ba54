/*
 * PdfExportAction variant whose picker is SecExportActivity. perform comes from BaseExportAction.
 * Its execute tests the web-mode condition, but both branches call PdfExportAction.execute with
 * the same intent.
 */
package com.privenex.document.function;

import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.gd.common.SecExportActivity;

public final class SecureExportAction extends PdfExportAction {
    public SecureExportAction(DocumentFragment fragment) {
        super(fragment);
    }

    @Override
    public final void execute(Intent intent) {
        boolean isCopyEnable = this.fragment.getDocumentConfig().getDocType() == 1 && EvInterface.getInterface().IsWebMode() == 1;
        if(isCopyEnable) {
            super.execute(intent);
        } else {
            super.execute(intent);
        }

    }

    @Override
    protected final Intent createIntent() {
        return new Intent(this.activity, SecExportActivity.class);
    }
}
