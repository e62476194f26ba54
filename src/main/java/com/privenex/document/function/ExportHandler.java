/*
 * Turns messages with what 60 into calls on its ExportFunction. arg1 0 opens the file. arg1 1 runs
 * a save-as, and if doExport returns false it locks the document, marks the activity busy and
 * shows the PDF export progress view. Other what and arg1 values are ignored.
 */
package com.privenex.document.function;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.util.DisplayUtil;

final class ExportHandler extends Handler {
	
	final ExportFunction owner;
	
	ExportHandler(ExportFunction owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 60:
				switch (msg.arg1) {
					case 0:
						owner.doExport(false);
						break;
					case 1:
						if (!owner.doExport(true)) {
							owner.saved = true;
							owner.fragment.getDocumentConfig().setLocked(true);
							DisplayUtil.setBusy(owner.fragment.getActivity(), true);
							owner.fragment.showProgress(ViewProgressType.PDF_EXPORT, owner.fragment.getDocumentConfig());
						}
						break;
				}
			break;
		}
	}
}
