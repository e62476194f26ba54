/*
 * Runnable that shows the end-reached message as a short toast; it behaves the same as
 * ShowEndNoticeRunnable, so either one can be posted.
 */
package com.privenex.document.text.main;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowEndNoticeCopyRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	ShowEndNoticeCopyRunnable(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void run()
	{
		ToastHelper.instance.showShortMessage(editor, StringIds.endReachedNotice);
	}
}
