/*
 * Timeout body posted by ResponseDelayer. When it runs, it clears the loading flag of the
 * fragment's thumbnail handler, so later thumbnail messages are processed again.
 */
package com.privenex.document.pdf;

final class ResponseDelayRunnable implements Runnable
{
    final ResponseDelayer owner;

    ResponseDelayRunnable(ResponseDelayer owner) {
        this.owner = owner;
    }

	@Override
	public final void run() {
        if (this.owner.fragment.thumbnailHandler != null) {
            System.out.println("mResponseDelayRunnable");
            this.owner.fragment.thumbnailHandler.clearThumbnailLoading();
        }
	}
}
