/*
 * Plain surface for the slide show that owns one RGB_565 frame bitmap. The engine fills the bitmap
 * through obtainBitmap, and drawBitmapToSurface copies it onto the surface canvas. The bitmap is
 * recreated when the requested size changes, and it is recycled by releaseBitmap and on detach.
 * Surface size changes go to the size listener: the first as a page size, later different sizes as
 * a screen size.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.base.DebugLog;

public class SlideShowSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private final String TAG = "SlideShowSurfaceView";
	
	private SlideSizeListener sizeListener;
	
	private SurfaceHolder holder;
	private boolean surfaceReady = false;
	
	Bitmap frameBitmap = null;
	
	int width = 0;
	int height = 0;
	
	/**
	 * Once pause sets this flag, obtainBitmap returns null; nothing in this class clears it.
	 */
	private boolean drawingPaused = false;
	
	protected final Handler handler = new SlideShowSurfaceHandler(this);
	
	public SlideShowSurfaceView(Context context) {
        this(context, null);
    }

    public SlideShowSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.surfaceReady = false;
    }
    
    public final Bitmap obtainBitmap(int width, int height) {
    	if (this.drawingPaused == true) {
    		return null;
    	}
    	
    	// A new bitmap is made only when none exists or its size differs from the request; a
    	// matching bitmap is reused.
    	if (this.frameBitmap == null ||
    			this.frameBitmap.getWidth() != width || this.frameBitmap.getHeight() != height) {
    		// When the request also differs from the surface's stored size, message 0 goes to the
    		// handler.
    		if (this.width != width || this.height != height) {
        		this.handler.sendEmptyMessage(0);
            }
    		
    		// The old bitmap is recycled first, so callers must not keep a reference to it.
    		if (this.frameBitmap != null) {
    			this.frameBitmap.recycle();
    			this.frameBitmap = null;
    		}
    		
    		try {
    			this.frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    		} catch (OutOfMemoryError e) {
    			this.frameBitmap = null;
    		}
    	}
    	
    	return this.frameBitmap;
    }
    
    public final void pause() {
    	this.drawingPaused = true;
    }

    /**
     * The show is over: nothing is drawn any more and the frame bitmap is freed.
     */
    public final void releaseBitmap() {
    	pause();
    	if (this.frameBitmap != null) {
    		this.frameBitmap.recycle();
    		this.frameBitmap = null;
    	}
    }
    
    public final void setSizeListener(SlideSizeListener listener) {
    	this.sizeListener = listener;
    }

    public final void drawBitmapToSurface() {
    	Canvas canvas = null;
    	try {
            // A null canvas from lockCanvas skips drawing. The catch covers a null frame bitmap,
            // and finally still posts any locked canvas.
            synchronized (this.holder) {
                canvas = this.holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(this.frameBitmap, 0, 0, null);
                }
            }
        } catch(NullPointerException e) {
        } finally {
            if (canvas != null) {
                this.holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    
    @Override
	protected void onDetachedFromWindow() {
    	
    	if(this.frameBitmap != null) {
    		this.frameBitmap.recycle();
        	this.frameBitmap = null;	
    	}
    	
    	super.onDetachedFromWindow();
	}
    
    @Override
    protected void onDraw(Canvas canvas) {
    	try {
    		canvas.drawBitmap(this.frameBitmap, 0, 0, null);
		} catch (NullPointerException e) {
		}
    }

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus == true) {
			SlideSizeListener listener = this.sizeListener;
		}
		
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The first change reports the page size and marks the surface ready. A later size change
		// reports the screen size and returns when a listener is set. Without a listener, and for
		// the first or same-size changes, the frame is redrawn.
		if (this.surfaceReady == false) {
			new StringBuilder("surfaceChanged_create width=").append(width).append(", height=").append(height).toString();
			DebugLog.trace();
			
			if (this.sizeListener != null) {
				this.sizeListener.onPageSizeChanged(width, height);
			}
			this.width = width;
			this.height = height;
			this.surfaceReady = true;
		} else if (this.width != width || this.height != height) {
			new StringBuilder("surfaceChanged_resize width=").append(width).append(", height=").append(height).toString();
			DebugLog.trace();
			
			this.width = width;
			this.height = height;
			
			if (this.sizeListener != null) {
				this.sizeListener.onScreenChanged(width, height);
				return;
			}
		}
		
		this.drawBitmapToSurface();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugLog.trace();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugLog.trace();
	}

}


/* end of file */
