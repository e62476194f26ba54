/*
 * Runnable that shows the start-reached message as a short toast; it behaves the same as
 * ShowStartNoticeRunnable, so either one can be posted.
 */
package com.privenex.document.text.main;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowStartNoticeCopyRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	ShowStartNoticeCopyRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		ToastHelper.instance.showShortMessage(editor, StringIds.startReachedNotice);
	}
}
