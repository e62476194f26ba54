/*
 * Runnable that shows the end-reached message as a short toast, using the editor activity as the
 * toast's context.
 */
package com.privenex.document.text.main;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowEndNoticeRunnable
	implements Runnable
{
	final TextEditorActivity editor;

	ShowEndNoticeRunnable(TextEditorActivity activity)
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
