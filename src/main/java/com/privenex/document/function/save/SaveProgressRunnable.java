/*
 * Wraps showing the save progress view on the owning handler's fragment in a Runnable, so it can
 * run later or on another thread.
 */
package com.privenex.document.function.save;

import com.privenex.common.progress.ViewProgressType;

final class SaveProgressRunnable implements Runnable
{
	final DocumentSaveHandler owner;

	SaveProgressRunnable(DocumentSaveHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.fragment.showProgress(ViewProgressType.SAVE);
	}
}
