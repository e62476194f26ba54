/*
 * Routes messages with what 60 to a PdfExportFunction. arg1 0 is an open request: when doExport
 * returns false because it started a conversion, the document is locked and save progress is
 * shown. arg1 1 runs a save-as with the current fastSave, and arg1 2 clears fastSave first. Both
 * save-as cases mark the activity busy and pass exportMode to the PDF export progress view. Other
 * values are ignored.
 */
package com.privenex.document.function;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.util.DisplayUtil;

final class PdfExportHandler extends Handler {
	
	final PdfExportFunction owner;
	
	PdfExportHandler(PdfExportFunction owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 60:
				switch (msg.arg1) {
					case 0:
						if (!owner.doExport(false)) {
							owner.saved = true;
							owner.fragment.getDocumentConfig().setLocked(true);
							owner.fragment.showProgress(ViewProgressType.SAVE, false);
						}
						break;
					case 1:
						if (!owner.doExport(true)) {
							owner.saved = true;
							owner.fragment.getDocumentConfig().setLocked(true);
							DisplayUtil.setBusy(owner.fragment.getActivity(), true);
							owner.fragment.showProgress(ViewProgressType.PDF_EXPORT, owner.fragment.getDocumentConfig(), owner.exportMode);
						}
						break;
					case 2:
						// Stays false for later save-as calls until an open request converts the
						// document again.
						owner.fastSave = false;
						if (!owner.doExport(true)) {
							owner.saved = true;
							owner.fragment.getDocumentConfig().setLocked(true);
							DisplayUtil.setBusy(owner.fragment.getActivity(), true);
							owner.fragment.showProgress(ViewProgressType.PDF_EXPORT, owner.fragment.getDocumentConfig(), owner.exportMode);
						}
						break;
				}
			break;
		}
	}
}
