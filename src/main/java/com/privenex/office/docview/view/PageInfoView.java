/*
 * Holds the page-info widgets inflated into the activity's container, and the display mode
 * produced by the key resolver. Callers change state through setMode, suppress and refresh, which
 * only queue messages on a PageInfoHandler. The handler then reads mode and writes the widgets.
 * Pending messages are removed before each send, so a burst of calls settles on the latest one.
 */
package com.privenex.office.docview.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class PageInfoView
{
	/**
	 * 0 hides; 1 selects the page box and any other nonzero value the zoom label, as read by
	 * PageInfoHandler.
	 */
	int mode = 0;
	private Handler handler = new PageInfoHandler(this);

	FrameLayout container;
	LinearLayout pageBox;
	TextView currentPageText;
	TextView totalPagesText;
	TextView zoomText;
	private Activity activity;
	private PageKeyResolver keyResolver;
	private boolean suppressed;
	private boolean hidePending;

	public PageInfoView(Activity activity, int mode)
	{
		this.activity = activity;
		// The layout is inflated as children of this container, and the four lookups below search
		// only inside it.
		container = (FrameLayout)activity.findViewById(ViewIds.pageInfoContainer);

		LayoutInflater inflater = activity.getLayoutInflater();
		inflater.inflate(LayoutIds.pageInfoLayout, container);

		pageBox = (LinearLayout)container.findViewById(ViewIds.pageInfoBox);
		currentPageText = (TextView)container.findViewById(ViewIds.currentPageText);
		totalPagesText = (TextView)container.findViewById(ViewIds.totalPagesText);
		zoomText = (TextView)container.findViewById(ViewIds.zoomText);

		// This mode argument is the document type passed by ensurePageInfo, not the display-mode
		// field; type 2 gets ReflowPageKeyResolver, which never yields the page box.
		if ( mode == 2 )
			keyResolver = new ReflowPageKeyResolver(this, (byte)0);
		else
			keyResolver = new DefaultPageKeyResolver(this, (byte)0);
	}

	public final int resolveKey(int keyNumber)
	{
		return keyResolver.resolveKey(keyNumber);
	}

	/**
	 * One-shot: the next setMode sends a hide instead of a show and then clears the flag.
	 */
	public final void suppress()
	{
		hidePending = true;
	}

	public final void release()
	{
		// Drops every queued message and callback on this handler before the views go, so no
		// pending update reaches removed widgets.
		handler.removeCallbacksAndMessages(null);
		container.removeAllViews();
		container = null;
	}

	public final void setMode(int newMode)
	{
		mode = newMode;
		try {
			// Both kinds are cleared before sending: setMode(2) followed by setMode(0) before
			// handling leaves only message 0 queued.
			handler.removeMessages(1);
			handler.removeMessages(0);
			if(mode != 0 && (!suppressed) && (!hidePending) ) {
				handler.sendEmptyMessage(1);
			} else {
				// Hiding also resets both flags, so a suppress lasts for exactly one setMode.
				handler.sendEmptyMessage(0);
				suppressed = false;
				hidePending = false;
			}				
		} catch (NullPointerException nne) {
			// nothing to do
		}
	}

	public final void refresh()
	{
		// In mobile view mode a refresh hides the page info; otherwise it only rewrites the texts
		// through message 2.
		if (MobileViewControl.getInstance().isMobileViewMode()) {
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		} else {
			handler.removeMessages(2);
			handler.sendEmptyMessage(2);
		}
		
	}
}
