/*
 * Shows the short unsupported-video-format toast on the owning action's activity; isVideoFile
 * posts it through runOnUiThread.
 */
package com.privenex.document.function.insert;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MessageToastRunnable implements Runnable {

	final InsertMediaBase op;
	
	MessageToastRunnable(InsertMediaBase op) {
		this.op = op;
	}
	
	@Override
	public final void run() {
		
		ToastHelper.instance.showShortMessage(op.activity, StringIds.unsupported_video_format);
	}
	
}
