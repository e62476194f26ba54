/*
 * Coordinates the page-info view and the scroll-bar fade for the document view. drawOverlay
 * resolves the pending key into a display mode. When that mode is nonzero, it shows the page info
 * and restarts a 50 ms fade Timer whose ticks come back through handler as FadeRunnable. It then
 * refreshes the page info and draws the listed overlays. ensurePageInfo must run before
 * drawOverlay or show, because both use pageInfo without a null check.
 */
package com.privenex.office.docview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import com.privenex.office.OfficeController;

public final class OverlayController implements CanvasOverlay
{
    /**
     * Repeating Timer that drives FadeRunnable; null while no fade runs, and cancelled and cleared
     * by FadeRunnable as well as here.
     */
    Timer fadeTimer;
    protected Activity activity;
    protected OfficeController host;
    PageInfoView pageInfo;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this
     * controller.
     */
    Handler handler;

    /**
     * Raw list; drawOverlay casts each element to CanvasOverlay, so any other element type throws
     * ClassCastException.
     */
    private List overlays;
    private int pendingMode;
    private int renderState;

    public OverlayController(Activity activity, OfficeController host)
    {
        handler = new Handler();
        this.activity = activity;
        this.host = host;
        overlays = new ArrayList();
    }

    /**
     * Clears the overlays, stops the fade timer, then releases and drops the page info;
     * ensurePageInfo can create a new one afterwards.
     */
    public final void release()
    {
        overlays.clear();
        cancelFade();
        if (pageInfo != null)
        {
            pageInfo.release();
            pageInfo = null;
        }
    }

    /**
     * Stores the key for the next drawOverlay or restartTimer; nothing changes until one of those
     * runs.
     */
    public final void setPendingMode(int mode)
    {
        pendingMode = mode;
        if (renderState != 0)
            return;
        return;
    }

    @Override
    public final void drawOverlay(Canvas canvas)
    {
       
    	// With the default resolver, a pending key of 14 gives 2, the zoom display; 65535 and
    	// other unlisted keys give 0 and skip the block.
    	int resolvedMode = pageInfo.resolveKey(pendingMode);
		if (resolvedMode != 0)
		{
			// A running fade is stopped first, so the new one counts its 650 and 1500 ms from now.
			if (fadeTimer != null)
			{
			    fadeTimer.cancel();
			    fadeTimer = null;
			}
			ScrollIndicator.visible = true;
			pageInfo.setMode(resolvedMode);
				
			// fadeTimer is null at this point after the block above, so a fresh timer starts
			// ticking at once and then every 50 ms.
			if (fadeTimer == null)
			{
			    fadeTimer = new Timer();
				try
				{
					fadeTimer.schedule(new FadeTimerTask(this, System.currentTimeMillis()), 0L, 50L);
				}
				catch (IllegalStateException ise)
				{
				}
			}
		}
 		// Runs on every draw, whether or not the mode changed, so the page and zoom texts follow
 		// the engine state.
 		pageInfo.refresh();
        
        for (Iterator iterator = overlays.iterator(); iterator.hasNext();)
        {
            CanvasOverlay overlay = (CanvasOverlay)iterator.next();
            overlay.drawOverlay(canvas);
        }

        // Consumes the key. Neither resolver lists 65535, so later draws resolve to 0 until
        // setPendingMode supplies a new key.
        pendingMode = 65535;
    }

    /**
     * Builds the page-info view once, choosing its resolver from the document type in the host's
     * configuration; later calls keep the existing view.
     */
    public final void ensurePageInfo()
    {
        if (pageInfo == null)
        {
            pageInfo = new PageInfoView(activity, host.getDocumentConfig().getDocType());
        }
    }

    /**
     * Returns at once without page info. Acts only when the pending key resolves to 0: it hides
     * the page info and starts a fresh fade timer. A nonzero result leaves everything unchanged.
     */
    public final void restartTimer()
    {
    	if(pageInfo == null)return;

    	int resolvedMode = pageInfo.resolveKey(pendingMode);
    	if (resolvedMode == 0)
    	   {
    	       if (fadeTimer != null)
    	       {
    	           fadeTimer.cancel();
    	           fadeTimer = null;
    	       }
    	       pageInfo.setMode(resolvedMode);
    	       if (fadeTimer == null)
    	       {
    	           fadeTimer = new Timer();
    	           fadeTimer.schedule(new FadeTimerTask(this, System.currentTimeMillis()), 0L, 50L);
    	       }
    	   }
    }
    
    
    public final void cancelFade()
    {
        if (fadeTimer != null)
        {
            fadeTimer.cancel();
            fadeTimer = null;
        }
    }

    /**
     * Flags the page info so the next setMode hides it, whatever mode is passed.
     */
    public final void show()
    {
    	pageInfo.suppress();
    }

}
