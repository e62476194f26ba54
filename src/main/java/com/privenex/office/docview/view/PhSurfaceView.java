/*
 * SurfaceView that shows document content drawn into bitmaps it owns: one back bitmap for the
 * whole surface, three page slot bitmaps for overlay (page) mode, and eight handle bitmaps for
 * handle mode. Callers size these buffers with the obtain methods and place them with the set rect
 * methods. drawFrame or drawDirtyFrame then locks the holder canvas, and onDraw picks a path by
 * mode. The lock object is held whenever these bitmaps are created, recycled or drawn. Surface
 * callbacks record size changes and pass them to the size listener or onLayoutUpdate, and overlays
 * are painted last.
 */
package com.privenex.office.docview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.office.DocumentConfig;
import com.privenex.office.EditMode;
import com.privenex.office.FindMode;
import com.privenex.office.OfficeController;
import com.privenex.sdk.ViewOptions;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{	
	// Draw layer 
	private SurfaceHolder		holder;

	/**
	 * Buffer for the whole surface. obtainSurfaceBitmap replaces it when the requested size
	 * changes, and onDraw reads it outside handle mode.
	 */
	protected Bitmap 			backBitmap;
	/**
	 * Being public, other classes can synchronize on the same monitor that guards the bitmaps
	 * here.
	 */
	public Object				lock = new Object();
	protected int  				surfaceWidth, surfaceHeight;
	
	/**
	 * Built once in drawSurface from the tiled background pattern and reused in every later frame.
	 */
	protected Paint				paint = null;
	/**
	 * visibleRect is the area that drawSurface keeps free of background for a page slot that has
	 * no dirtyRect of its own.
	 */
	private Rect				contentRect, visibleRect;
	/**
	 * Area for a partial redraw, already widened by the handle margin; null makes onDraw repaint
	 * the whole surface.
	 */
	private Rect				dirtyRect;
	private boolean 			overlayMode;
	protected boolean 			surfaceReady = false;
	
	public int 					colorMask = 0xffff;
	public int					colorIndex = 0;
	
	/**
	 * Indexed by the handle code given to obtainHandleBitmap and setHandleRects. Slot 1 is the one
	 * onDraw requires and the one resetHandles keeps.
	 */
	private ZoomTile[] 			handleViews = new ZoomTile[8];
	/**
	 * Indexed by page 0 to 2; slot 0 must hold a live bitmap before onDraw paints anything in
	 * overlay mode.
	 */
	private PageTile[] 			pageSlots = new PageTile[3];
	
	/**
	 * Set in surfaceCreated when the document view mode is 2, so the next surfaceChanged runs a
	 * relayout even if the size has not changed.
	 */
	private boolean 			relayoutNeeded;
	/**
	 * False until the first surfaceChanged, which only reports the size to sizeListener instead of
	 * doing a relayout.
	 */
	private boolean 			layoutDone;
	
	private int 				prevWidth, prevHeight;
	/**
	 * When true, size changes still update the stored width and height but skip onLayoutUpdate.
	 */
	private boolean 			sizeLocked;
	/**
	 * Forces the next onDraw onto the full drawSurface path and makes drawDirtyFrame lock the
	 * whole canvas; onDraw clears it.
	 */
	private boolean 			redrawPending = false;

	private int					state = 0;

	/**
	 * Static, so it counts handle bitmap allocations across all instances for the allocation
	 * trace.
	 */
	static int createdBitmapCount = 0;

	private SurfaceRenderState 	inputHandler = null;

	/**
	 * Created in surfaceCreated when absent and set to null by release.
	 */
	protected OverlayController renderer;

	static int debugCount = 0;
	/**
	 * Margin in dp added on every side of a dirty rect; setDirtyRect scales it by density.
	 */
	private int handleMargin = 50;
	private float density = 0;
	protected OfficeController controller;
	private boolean handleMode;
	private final boolean debugEnabled = false;
	private final String logTag = "PhSurfaceView";

	private DocViewManager viewManager;

	public final void refreshRenderer()
	{
		renderer.show();
	}

	/**
	 * Makes the next onDraw take the full repaint path and drawDirtyFrame lock the whole canvas.
	 */
	public final void clearDirtyRect()
	{
		dirtyRect = null;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// In handle mode nothing is drawn until handle 1 holds a live bitmap.
		if (handleMode && (handleViews[1].bitmap == null || handleViews[1].bitmap.isRecycled()))
		{
			return;
		}

		// In overlay mode page slot 0 must hold a live bitmap.
		if (overlayMode && (pageSlots[0].bitmap == null || pageSlots[0].bitmap.isRecycled()))
		{
			return;
		}

		// Outside handle mode the back bitmap must exist, even in overlay mode, because
		// drawSurface returns early without it.
		if (!handleMode && (!handleMode && (backBitmap == null || backBitmap.isRecycled())))
		{
			return;
		}

		if (handleMode)
		{
			// Each handle can draw up to twice: a part of its bitmap starting at offset, drawn
			// onto sourceRect, and a part starting at anchor, drawn onto targetRect. Either draw
			// is skipped when its y is -1. For example, offset (10,20) with sourceRect
			// (100,100,150,130) copies the bitmap area (10,20,60,50) into it at the same size.
			for (ZoomTile handle : handleViews)
			{
				synchronized (lock)
				{
					if (handle.bitmap == null || handle.bitmap.isRecycled())
					{
						continue;
					}

					if (handle.offset.y != -1)
					{
						int width = handle.sourceRect.right - handle.sourceRect.left;
						int height = handle.sourceRect.bottom - handle.sourceRect.top;
						Rect clip = new Rect(handle.offset.x, handle.offset.y, handle.offset.x + width, handle.offset.y + height);
						canvas.drawBitmap(handle.bitmap, clip, handle.sourceRect, null);
					}
					if (handle.anchor.y != -1)
					{
						int width = handle.targetRect.right - handle.targetRect.left;
						int height = handle.targetRect.bottom - handle.targetRect.top;
						Rect clip = new Rect(handle.anchor.x, handle.anchor.y, handle.anchor.x + width, handle.anchor.y + height);
						canvas.drawBitmap(handle.bitmap, clip, handle.targetRect, null);
					}
				}
			}
		}
		else if (dirtyRect == null || redrawPending)
		{
			// Full repaint when no dirty area is set or a full redraw was asked for. The flag is
			// cleared first, so each request is used once.
			redrawPending = false;
			drawSurface(canvas);
		}
		else
		{
			synchronized (lock)
			{
				// Partial path: clip to dirtyRect and draw the back bitmap at 0,0, so only that
				// area is refreshed.
				if (backBitmap != null && !backBitmap.isRecycled())
				{
					canvas.save();
					canvas.clipRect(dirtyRect.left, dirtyRect.top, dirtyRect.right, dirtyRect.bottom);
					canvas.drawBitmap(backBitmap, 0, 0, null);
					canvas.restore();
				}
			}
		}
		// Overlays are drawn last, above whichever content path ran.
		renderer.drawOverlay(canvas);
	}

	/**
	 * Paints a full frame under the lock. In overlay mode each page slot bitmap is drawn over a
	 * tiled background; otherwise the back bitmap is copied 1:1. A NullPointerException thrown
	 * while drawing is caught and printed.
	 */
	private void drawSurface(Canvas canvas)
	{
		try
		{
			DebugLog.trace();

			synchronized (lock)
			{
				if (backBitmap == null || backBitmap.isRecycled())
				{
					return;
				}
				
				Rect dstRect = new Rect(0, 0, surfaceWidth, surfaceHeight);
				if (overlayMode)
				{
					int i;
					PageTile slot;
					Rect slotDirty;
					
					for (i = 0; i < 3; i++)
					{
						slot = pageSlots[i];
						if (slot.bitmap == null)
						{
							continue;
						}
						
						slotDirty = slot.dirtyRect;
						// The background paint is made only once, the first time a page slot is
						// drawn.
						if (paint == null)
						{
							Bitmap bmTemp  = BitmapFactory.decodeResource(getResources(), DrawableIds.pageBackgroundPattern);

							new StringBuilder().append("h : ").append(bmTemp.getHeight()).append("w : ").append(bmTemp.getWidth());
							DebugLog.trace();

							// Skip the 4px border of the pattern and tile the rest
							bmTemp = Bitmap.createBitmap(bmTemp, 4, 4, bmTemp.getWidth() - 4, bmTemp.getHeight() - 4);
							// The shader repeats the cropped pattern in both directions; a 40x40
							// pattern gives a 36x36 tile taken from (4,4).
							BitmapShader shader = new BitmapShader(bmTemp,  Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
							paint = new Paint(Paint.FILTER_BITMAP_FLAG);
							paint.setShader(shader);
						}
						
						canvas.save();
						// XOR against the full canvas clip leaves everything except the slot's
						// rect, or except visibleRect when the slot has no dirtyRect, so the
						// pattern fills around the slot but not under it.
						if (slotDirty == null)
						{
							canvas.clipRect(visibleRect, Region.Op.XOR);
						}
						else
						{
							canvas.clipRect(slotDirty, Region.Op.XOR);
						}
						// The fill is skipped when the XOR leaves nothing, for example when the
						// rect covers the whole clip.
						if (canvas.getClipBounds().isEmpty() == false)
						{
							canvas.drawPaint(paint);
						}
						canvas.restore();
						// Then the clipRect area of the slot's bitmap is scaled into the slot's
						// dirtyRect on screen.
						canvas.drawBitmap(slot.bitmap, slot.clipRect, slot.dirtyRect, null);
					}
				}
				else
				{
					// Source and destination are the same rect, so the back bitmap is copied
					// without scaling.
					canvas.drawBitmap(backBitmap, dstRect, dstRect, null);
				}
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	public final EditMode getViewInfo()
	{
		return viewManager.getDisplayMode();
	}

	public final FindMode getPageSettings()
	{
		return viewManager.getViewMode();
	}

	public final DocumentConfig getDocumentState()
	{
		return viewManager.getDocument();
	}

	/**
	 * True while the engine draws into the page slots rather than one surface bitmap.
	 */
	public final boolean isPageMode()
	{
		return overlayMode;
	}

	public final ScrollIndicatorView getViewState()
	{
		return viewManager.getScrollIndicator();
	}

	/**
	 * Returns a back bitmap of exactly width x height and allocates a new one only when the size
	 * differs. A failed allocation returns null and shows a short out-of-memory toast.
	 */
	public final Bitmap obtainSurfaceBitmap(int width, int height)
	{
		synchronized (lock)
		{
			if (backBitmap == null || backBitmap.getWidth() != width || backBitmap.getHeight() != height)
			{
				// When the surface size differs too, the requested size goes to viewHandler in
				// arg1 and arg2 of a message.
				if (surfaceWidth != width || surfaceHeight != height)
				{
					Message msg = viewHandler.obtainMessage();
					msg.arg1 = width;
					msg.arg2 = height;
					viewHandler.sendMessage(msg);
				}

				// The old bitmap is recycled before the new one is made, so both are never held at
				// once.
				if (backBitmap != null)
				{
					backBitmap.recycle();
					backBitmap = null;
				}

				try
				{
					// RGB_565 takes two bytes per pixel and has no alpha; 1080x1920 needs about 4
					// MB.
					backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				}
				catch (OutOfMemoryError e)
				{
					backBitmap = null;
				}
				catch (IllegalArgumentException e)
				{
					backBitmap = null;
				}
				finally
				{
					// finally runs after either catch, so both kinds of failure show the toast.
					if (backBitmap == null)
					{
						ToastHelper.showShortMessage(getContext(), StringIds.outOfMemoryMessage);
					}
				}
			}
		}
		return backBitmap;
	}

	/**
	 * Same reuse-or-reallocate rule as obtainSurfaceBitmap, applied to one of the three page
	 * slots. A page outside 0 to 2, or a failed allocation, returns null without a toast.
	 */
	public final Bitmap obtainPageBitmap(int width, int height, int page)
	{
		if (page < 0 || page >= 3)
		{
			return null;
		}
		
		synchronized (lock)
		{
			if (pageSlots[page].bitmap == null || pageSlots[page].bitmap.getWidth() != width || pageSlots[page].bitmap.getHeight() != height)
			{
				if (pageSlots[page].bitmap != null)
				{
					pageSlots[page].bitmap.recycle();
					pageSlots[page].bitmap = null;
				}
				
				try
				{
					pageSlots[page].bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				}
				catch (OutOfMemoryError e)
				{
					pageSlots[page].bitmap = null;
				}
				catch (IllegalArgumentException e)
				{
					pageSlots[page].bitmap = null;
				}
			}
		}
		return pageSlots[page].bitmap;
	}

	protected void onLayoutUpdate(int prevW, int prevH, int newW, int newH) {}
	
	/**
	 * Copies the rects into new fields on the first call and updates those same objects after
	 * that, so later changes to the caller's rects do not reach this view.
	 */
	public final void setContentRects(Rect contentRect, Rect visibleRect)
	{
		if (this.contentRect == null)
		{
			this.contentRect = new Rect(contentRect);
		}
		else
		{
			this.contentRect.set(contentRect);
		}

		if (this.visibleRect == null)
		{
			this.visibleRect = new Rect(visibleRect);
		}
		else
		{
			this.visibleRect.set(visibleRect);
		}
	}
	
	/**
	 * Stores a slot's clipRect (the area of its bitmap) and dirtyRect (where drawSurface puts it
	 * on screen). page indexes pageSlots directly, so it must be 0 to 2.
	 */
	public final void setSlotRects(Rect clipRect, Rect dirtyRect, int page)
	{
		if (pageSlots[page].clipRect == null)
		{
			pageSlots[page].clipRect = new Rect(clipRect);
		}
		else
		{
			pageSlots[page].clipRect.set(clipRect);
		}

		if (pageSlots[page].dirtyRect == null)
		{
			pageSlots[page].dirtyRect = new Rect(dirtyRect);
		}
		else
		{
			pageSlots[page].dirtyRect.set(dirtyRect);
		}
	}
	
	public final void setPageSettings(FindMode findMode)
	{
		viewManager.setViewMode(findMode);
	}

	public final void setViewCallback(DocEventDispatcher mainView)
	{
		viewManager.setController(mainView);
	}

	private SizeChangeListener sizeListener;
	/**
	 * Null is rejected. The first surfaceChanged calls this listener, so it must be set before the
	 * surface reports a size.
	 */
	public final void setSizeListener(SizeChangeListener listener)
	{
		if (listener == null)
		{
			throw new IllegalArgumentException();
		}
		sizeListener = listener;
	}

	private Marker windowListener;
	public final void setWindowListener(Marker listener)
	{
		windowListener = listener;
	}

	public final void setViewState(ScrollIndicatorView view)
	{
		viewManager.setScrollIndicator(view);
	}

	public void setController(OfficeController controller)
	{
		this.controller = controller;
	}

	/**
	 * Places a handle's bitmap by copying the values into the handle's own Point and Rect objects.
	 * Returns false when code is outside 0 to 7 or the handle has no bitmap yet, so
	 * obtainHandleBitmap must run first.
	 */
	public final boolean setHandleRects(int code, Point offset, Point anchor, Rect sourceRect, Rect targetRect)
	{
		if (code < 0 || code >= 8 || handleViews[code].bitmap == null)
		{
			return false;
		}

		handleViews[code].offset.set(offset.x, offset.y);
		handleViews[code].anchor.set(anchor.x, anchor.y);
		handleViews[code].sourceRect.set(sourceRect);
		handleViews[code].targetRect.set(targetRect);

		return true;
	}

	/**
	 * Same reuse-or-reallocate rule as obtainPageBitmap for handle codes 0 to 7, and each new
	 * allocation is counted in createdBitmapCount.
	 */
	public final Bitmap obtainHandleBitmap(int code, int width, int height)
	{
		if (code < 0 || code >= 8)
		{
			return null;
		}

		ZoomTile handleView = handleViews[code];

		synchronized (lock)
		{
			if (handleView.bitmap == null || handleView.bitmap.getWidth() != width || handleView.bitmap.getHeight() != height)
			{
				try
				{
					if (handleView.bitmap != null)
					{
						handleView.bitmap.recycle();
						handleView.bitmap = null;
					}
					handleView.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
					createdBitmapCount++;

					new StringBuilder().append("  create on EvBaseView ==").append(createdBitmapCount);
					DebugLog.traceAllocation();
				}
				catch (OutOfMemoryError e)
				{
					handleView.bitmap = null;
				}
				catch (IllegalArgumentException e)
				{
					handleView.bitmap = null;
				}
			}
		}
		return handleView.bitmap;
	}

	/**
	 * Widens the given rect on every side. With density 2.0 the margin is 100 px, so
	 * (200,300,400,500) becomes (100,200,500,600), and drawDirtyFrame then locks only that area.
	 */
	public final void setDirtyRect(int left, int top, int right, int bottom)
	{
		// Margin scaled by the display density
		int margin = (int) (handleMargin * density);

		dirtyRect = new Rect(left - margin, top - margin, right + margin, bottom + margin);
	}

	public final void setViewInfo(EditMode viewInfo)
	{
		viewManager.setDisplayMode(viewInfo);
	}

	public final void setSizeLocked(boolean locked)
	{
		sizeLocked = locked;
	}

	/**
	 * Recycles the back bitmap under the lock, removes the touch and key listeners, drops queued
	 * viewHandler messages and shuts down the renderer. The page and handle bitmaps are not
	 * touched here.
	 */
	public void release()
	{
		synchronized (lock)
		{
			if (backBitmap != null)
			{
				backBitmap.recycle();
				backBitmap = null;
			}
		}
		setOnTouchListener(null);
		setOnKeyListener(null);
		viewHandler.removeCallbacksAndMessages(null);
		if (renderer != null)
		{
			renderer.cancelFade();
			renderer.release();
			renderer = null;
		}
	}

	public final void setHandleMode(boolean handleMode)
	{
		this.handleMode = handleMode;
	}

	public final void setOverlayMode(boolean overlayMode)
	{
		this.overlayMode = overlayMode;
	}

	/**
	 * Ignored while there is no renderer, that is before surfaceCreated or after release.
	 */
	public final void setRendererMode(int mode)
	{
		if (renderer != null)
		{
			renderer.setPendingMode(mode);
		}
	}

	public final void setState(int state)
	{
		this.state = state;
	}

	public int getSurfaceWidth()
	{
		return surfaceWidth;
	}

	public int getSurfaceHeight()
	{
		return surfaceHeight;
	}

	/**
	 * Registers for surface callbacks, makes the view focusable and clickable, creates the three
	 * page slots and eight handles, and reads the display density for dirty margins. The context
	 * must be an Activity, because it is cast for DocViewManager.
	 */
	public PhSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inputHandler = new SurfaceRenderState(this);

		// holder 객체 생성
		holder = getHolder();
		holder.addCallback(this);
		layoutDone = false;

		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);

		for (int i = 0; i < 3; i++)
		{
			pageSlots[i] = new PageTile(this);
		}
		
		for (int i = 0; i < 8; i++)
		{
			handleViews[i] = new ZoomTile(this);
		}

		density = getResources().getDisplayMetrics().density;

		viewManager = new DocViewManager();
		viewManager.init((Activity) context);
	}

	/**
	 * Delegates with defStyle 0; the inputHandler set by the main constructor is then replaced
	 * with a new SurfaceRenderState.
	 */
	public PhSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		inputHandler = new SurfaceRenderState(this);
	}

	public PhSurfaceView(Context context) {
		this(context, null);
		inputHandler = new SurfaceRenderState(this);
	}

	/**
	 * Starts true; disable sets it to false and nothing here sets it back.
	 */
	boolean enabled = true;

	public final SurfaceRenderState getInputHandler()
	{
		return inputHandler;
	}

	public final void disable()
	{
		enabled = false;
	}

	public final boolean isUpdateEnabled()
	{
		return enabled;
	}

	public final ViewOptions getViewOptions()
	{
		return viewManager.getViewOptions();
	}

	public final DocEventDispatcher getViewCallback()
	{
		return viewManager.getController();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (windowListener != null)
		{
			Marker listener = windowListener;
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (windowListener != null)
		{
			Marker listener = windowListener;
		}
	}

	/**
	 * The first call only reports the size to sizeListener and keeps the size that surfaceCreated
	 * read from the view. Later calls store the new size and call onLayoutUpdate when the size
	 * changed or a relayout was asked for, unless sizeLocked is set. Every call ends with a full
	 * drawFrame.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if (!layoutDone)
		{
			layoutDone = true;
			sizeListener.onSizeChanged(width, height);
		}
		else if (relayoutNeeded || surfaceWidth != width || surfaceHeight != height)
		{
			relayoutNeeded = false;
			// The old size is kept for onLayoutUpdate; rotating from 1080x1920 passes prev
			// 1080x1920 and new 1920x1080.
			prevWidth = surfaceWidth;
			prevHeight = surfaceHeight;
			surfaceWidth = width;
			surfaceHeight = height;
			if (sizeLocked == false)
			{
				onLayoutUpdate(prevWidth, prevHeight, width, height);
			}
		}
		drawFrame();
	}

	/**
	 * Reads the view's current size, marks the surface ready and creates the renderer only if none
	 * exists, so it is kept across surface recreation until release. controller must already be
	 * set, because its document config is read here.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		surfaceWidth = getWidth();
		surfaceHeight = getHeight();
		surfaceReady = true;
		if (renderer == null)
		{
			renderer = new OverlayController((Activity) getContext(), controller);
		}
		renderer.ensurePageInfo();
		if (controller.getDocumentConfig().getViewMode() == 2)
		{
			relayoutNeeded = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (renderer != null)
		{
			renderer.cancelFade();
		}
		// drawDirtyFrame checks this flag before it draws.
		surfaceReady = false;
	}

	/** Frame 그리기. 캔버스를 가져와서 넘김. **/
	public final void drawFrame()
	{
		// Clearing dirtyRect first makes onDraw take the full repaint path on a fully locked
		// canvas. The canvas is posted in finally even if drawing throws, and a
		// NullPointerException is swallowed.
		Canvas c = null;
		dirtyRect = null;
		try
		{
			synchronized (holder)
			{
				// lockCanvas returns null while no surface is available, so onDraw is skipped
				// then.
				c = holder.lockCanvas();
				if (c != null)
				{
					onDraw(c);
				}
			}
		}
		catch (java.lang.NullPointerException e)
		{}
		finally
		{
			if (c != null)
			{
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	public final void drawDirtyFrame()
	{
		// Locks only dirtyRect when one is set and no full redraw is pending, and draws only while
		// surfaceReady is true. dirtyRect is not cleared here, so later calls reuse it until
		// drawFrame, clearDirtyRect or setDirtyRect changes it.
		Canvas c = null;
		try
		{
			synchronized (holder)
			{
				if (dirtyRect == null || redrawPending)
				{
					c = holder.lockCanvas();
				}
				else
				{
					// lockCanvas may enlarge the given rect to the area it actually needs redrawn.
					c = holder.lockCanvas(dirtyRect);
				}

				if (c != null && surfaceReady)
				{
					onDraw(c);
				}
			}
		}
		catch (java.lang.NullPointerException e)
		{
		}
		catch (java.lang.IllegalArgumentException e)
		{}
		finally
		{
			if (c != null)
			{
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	public final Bitmap getSurfaceBitmap()
	{
		return backBitmap;
	}

	public final void postRedraw()
	{
		// Queues an empty message (what 0, no args); the size message from obtainSurfaceBitmap
		// also has what 0 but carries the size in arg1 and arg2.
		viewHandler.sendEmptyMessage(0);
	}

	public final void requestRedraw()
	{
		// Only sets the flag; the next onDraw does the full repaint and clears it.
		redrawPending = true;
	}

	public final void stopRenderer()
	{
		if (renderer != null)
		{
			renderer.restartTimer();
		}
	}

	/**
	 * Frees every handle bitmap except index 1 and sets its positions to -1, which onDraw treats
	 * as nothing to draw. Handle 1 keeps its bitmap and rects, so handle mode can still draw.
	 */
	public final void resetHandles()
	{
		for (int i = 0; i < 8; i++)
		{
			if (i != 1)
			{
				synchronized (lock)
				{
					if (handleViews[i].bitmap != null)
					{
						handleViews[i].bitmap.recycle();
						handleViews[i].bitmap = null;
					}
					handleViews[i].offset.set(-1, -1);
					handleViews[i].anchor.set(-1, -1);
					handleViews[i].sourceRect.set(-1, -1, -1, -1);
					handleViews[i].targetRect.set(-1, -1, -1, -1);
				}
			}
		}
	}
	
	/**
	 * Frees all three page slot bitmaps and sets each slot's bounds to -1; clipRect and dirtyRect
	 * are left as they were.
	 */
	public final void resetPages()
	{
		for (int i = 0; i < 3; i++)
		{
			synchronized (lock)
			{
				if (pageSlots[i].bitmap != null)
				{
					pageSlots[i].bitmap.recycle();
					pageSlots[i].bitmap = null;
				}
				pageSlots[i].bounds.set(-1, -1, -1, -1);
			}
		}
	}

	public final int getState()
	{
		return state;
	}

	
	/** Surface 크기 조절에 대한 다른 쓰레드의 호출처리를 위한 핸들러 */
	private Handler viewHandler = new SurfaceSizeHandler(this);
}
