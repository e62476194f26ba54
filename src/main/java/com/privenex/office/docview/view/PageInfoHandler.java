/*
 * Applies PageInfoView state to its widgets. Message 0 hides the container, and 1 refreshes the
 * texts from the engine configuration and shows the container. Message 2 refreshes the texts
 * without touching the container's visibility. PageInfoView.setMode and refresh send these
 * messages. The container's visibility change is posted again as a VisibilityRunnable, so it runs
 * after the current message. Texts and child visibilities are written only when they differ from
 * what is shown.
 */
package com.privenex.office.docview.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EvInterface;

final class PageInfoHandler extends Handler
{
	final PageInfoView owner;

	PageInfoHandler(PageInfoView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// Any other message code is ignored.
		default:
			return;

		// hide the page info
		case 0:
			try {
				// The change is posted to the container; the NullPointerException covers a
				// container nulled by release.
				owner.container.post(new VisibilityRunnable(owner, View.INVISIBLE));
			} catch (NullPointerException nne) {
				// nothing to do
			}
			break;

		// update the texts and show the page info
		case 1:
			// The configuration is read fresh on each message; nCurPage and nTotalPages decide
			// whether the texts are touched at all.
			CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
			int currentPage = config.nCurPage;
			int pageCount = config.nTotalPages;

			// With a zero or negative page number or count the texts stay as they were, yet the
			// container is still shown below.
			if(currentPage > 0 && pageCount > 0) {
				// Mode 1 shows the page box and hides the zoom label; for page 3 of 12 the texts
				// become "3/" and "12".
				if(owner.mode == 1) {
					String pageNumber = Integer.toString(currentPage);
					String pageText = new StringBuilder(String.valueOf(pageNumber)).append("/").toString();
					// The case-insensitive compare skips setText when the text already matches.
					if(!owner.currentPageText.getText().toString().equalsIgnoreCase(pageText)) {
						owner.currentPageText.setText(pageText);
					}

					String totalText = Integer.toString(pageCount);
					if(!owner.totalPagesText.getText().toString().equalsIgnoreCase(totalText)) {
						owner.totalPagesText.setText(totalText);
					}

					if(owner.zoomText.getVisibility() != View.GONE) {
						owner.zoomText.setVisibility(View.GONE);
					}

					if (owner.pageBox.getVisibility() != View.VISIBLE) {
						owner.pageBox.setVisibility(View.VISIBLE);
					}

				} else {

					// nZoomRatio is divided by 100 and truncated: 15000 gives "150%", 12599 gives
					// "125%".
					String zoomPercent = Integer.toString(config.nZoomRatio / 100);
					String zoomLabel = new StringBuilder(String.valueOf(zoomPercent)).append("%").toString();
					if(!owner.zoomText.getText().toString().equalsIgnoreCase(zoomLabel)) {
						owner.zoomText.setText(zoomLabel);
					}

					if(owner.pageBox.getVisibility() != View.GONE) {
						owner.pageBox.setVisibility(View.GONE);
					}

					if(owner.zoomText.getVisibility() != View.VISIBLE) {
						owner.zoomText.setVisibility(View.VISIBLE);
					}
				}
			}

			// Reached even when the texts were skipped above.
			try {
				owner.container.post(new VisibilityRunnable(owner, View.VISIBLE));
			} catch (NullPointerException nne) {
				// nothing to do
			}
			break;

		// update the texts only
		case 2:
			CONFIG_INFO currentConfig = EvInterface.getInterface().IGetConfig();
			int curPage = currentConfig.nCurPage;
			int totalPages = currentConfig.nTotalPages;

			// Unlike case 1, no visibility change follows, so this early exit leaves the page info
			// exactly as it was.
			if(curPage <= 0 || totalPages <= 0) {
				break;
			}

			// Same text and child-visibility updates as case 1, without posting a container
			// visibility.
			if(owner.mode == 1) {
				String pageNumber = Integer.toString(curPage);
				String pageText = new StringBuilder(String.valueOf(pageNumber)).append("/").toString();
				if(!owner.currentPageText.getText().toString().equalsIgnoreCase(pageText)) {
					owner.currentPageText.setText(pageText);
				}

				String totalText = Integer.toString(totalPages);
				if(!owner.totalPagesText.getText().toString().equalsIgnoreCase(totalText)) {
					owner.totalPagesText.setText(totalText);
				}

				if(owner.zoomText.getVisibility() != View.GONE) {
					owner.zoomText.setVisibility(View.GONE);
				}

				if (owner.pageBox.getVisibility() != View.VISIBLE) {
					owner.pageBox.setVisibility(View.VISIBLE);
				}

			} else {

				String zoomPercent = Integer.toString(currentConfig.nZoomRatio / 100);
				String zoomLabel = new StringBuilder(String.valueOf(zoomPercent)).append("%").toString();
				if(!owner.zoomText.getText().toString().equalsIgnoreCase(zoomLabel)) {
					owner.zoomText.setText(zoomLabel);
				}

				if(owner.pageBox.getVisibility() != View.GONE) {
					owner.pageBox.setVisibility(View.GONE);
				}

				if(owner.zoomText.getVisibility() != View.VISIBLE) {
					owner.zoomText.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
}
