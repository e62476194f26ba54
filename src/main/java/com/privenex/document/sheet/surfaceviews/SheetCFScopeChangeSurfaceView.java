/*
 * Shows a sheet bitmap on a SurfaceView and draws selection markers from a SheetSelectionDrawer
 * over it. Callers hand the drawer a border style and two int-array bounds through
 * updateRenderData, and then paint with drawFrame. drawFrame locks the surface canvas, runs onDraw
 * and posts the result. The first surfaceChanged paints one frame. Each later surfaceChanged tells
 * the engine the new width and height instead of repainting. The bitmap exists only after
 * ensureBitmap succeeds; until then onDraw skips the frame through its NullPointerException
 * handler.
 */
package com.privenex.document.sheet.surfaceviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.base.DebugLog;
import com.privenex.office.baseframe.gesture.SheetSelectionDrawer;
import com.privenex.office.evengine.EvInterface;

public class SheetCFScopeChangeSurfaceView extends SurfaceView implements SurfaceHolder.Callback 
{

    private SheetSelectionDrawer renderer;
    private Bitmap bitmap;
    /**
     * The holder is fetched while fields are initialised, before the constructor body runs, so the
     * constructor can register this view as its callback at once.
     */
    private SurfaceHolder holder = getHolder();
    private boolean drawn = false;
    
    public SheetCFScopeChangeSurfaceView(Context context)
    {
        this(context, null);
    }

    public SheetCFScopeChangeSurfaceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SheetCFScopeChangeSurfaceView(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        holder.addCallback(this);
        renderer = new SheetSelectionDrawer(context);
        
    }
    
    /**
     * Returns the cached bitmap when it already has the requested size. Otherwise it recycles the
     * old bitmap and allocates a new one. For example, asking for 800x600 twice returns the same
     * object, while a later 1024x768 request replaces it. If allocation runs out of memory, the
     * method returns null and leaves the field null.
     */
    public final Bitmap ensureBitmap(int w, int h) 
    {
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) 
        {
            if (bitmap != null) 
            {
                bitmap.recycle();
                bitmap = null;
            }
            try 
            {
                // RGB_565 stores 2 bytes per pixel and no alpha, which halves the memory of
                // ARGB_8888.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } 
            catch (OutOfMemoryError e) 
            {
                bitmap = null;
            }
        }
        return bitmap;
    }
    
    /**
     * lockCanvas returns null while the surface is not ready, so nothing is drawn then. The
     * finally block posts a locked canvas even if onDraw throws.
     */
    public final void drawFrame()
    {
        Canvas c = null;
        try
        {
            // Locking on the holder keeps two concurrent drawFrame calls from holding the surface
            // canvas at the same time.
            synchronized(holder) 
            {
                c = holder.lockCanvas();
                if(c != null)
                {
                    onDraw(c);
                    
                }
            }
        }
        finally
        {
            if(c != null)
            {
                holder.unlockCanvasAndPost(c);
            }
        }       
    }
    
    /**
     * Only passes the values to the drawer; nothing appears until drawFrame is called.
     */
    public final void updateRenderData(final int borderStyle, final int[] sheetAvailableSelection, final int[] newSelection)
    {
        if(renderer != null)
        {
            renderer.setScrollOffset(borderStyle);
            renderer.setFrameBounds(sheetAvailableSelection);
            renderer.setHitBounds(newSelection);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) 
    {
        try
        {
            // The bitmap is painted first so that the markers drawn next stay on top of it.
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            
            if(renderer != null)
            {
                renderer.drawMarkersIfReady(canvas);
                
            }
        }
        catch(NullPointerException e)
        {
            // the bitmap may not have been created
            DebugLog.d();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) 
    {
        // Only the first surface change paints directly; every later size change goes to the
        // engine through IChangeScreen.
        if(!drawn)
        {
            drawFrame();
            drawn = true;
        }
        else
        {
            EvInterface.getInterface().IChangeScreen(1, width, height, 0);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
