/*
 * Preview slide show that draws through either a GL surface view or a plain surface view from one
 * layout. It registers itself with the engine as a listener in onCreate and again in onResume.
 * Engine draw callbacks go to whichever surface switchView last selected, but only once
 * resetPreview has set slideShowStarted. getBitmap lends the engine the plain surface's frame
 * bitmap to draw into. Size changes, renderer events and delayed steps go to helper listeners and
 * a handler built around this activity.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.privenex.base.CommonActivity;
import com.privenex.engine.BitmapDrawer;
import com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class SlidePreviewActivity extends CommonActivity implements BitmapDrawer, EV_SLIDESHOW_PLAY_TYPE, PptEditorListener
{
	private final String TAG = SlidePreviewActivity.class.getSimpleName();		
	
	EvInterface evInterface = null;
	private SlideSizeListener surfaceListener = new SlidePreviewViewListener(this);
	private SlideSizeListener glListener = new SlidePreviewScreenListener(this);
	private SlideEventListener viewListener = new SlidePreviewEventListener(this); 
	
	private SlideShowSurfaceView surfaceView = null;
	SlideShowGLSurfaceView glSurfaceView = null;
	
	private Handler handler = new SlidePreviewHandler(this);
	
	int startPage = 1;
	
	/**
	 * Chooses which surface receives draws: true means the GL view and false means the plain
	 * surface. switchView is the only place in this class that changes it.
	 */
	private boolean glVisible = true;
	
	/**
	 * Drawing gate: until resetPreview sets it, getBitmap returns null and onDrawBitmap does
	 * nothing.
	 */
	boolean slideShowStarted = false;

	protected final void switchView(boolean showGL) {
		// Only a real change does anything, so repeated calls with the same value are ignored.
		if (this.glVisible != showGL) {
			this.glVisible = showGL;
			
			if (this.glVisible == true) {
				this.glSurfaceView.setVisibility(View.VISIBLE);
			} else {
				// The plain surface is given its current frame before the GL view is hidden.
				this.surfaceView.drawBitmapToSurface();
				this.glSurfaceView.setVisibility(View.INVISIBLE);
				
				// When IIsLastSlideShow(true) returns 1, handler message 4 is posted after a 500
				// ms delay; otherwise message 5 is sent at once.
				if (this.evInterface.IIsLastSlideShow(true) == 1) {
					handler.sendEmptyMessageDelayed(4, 500);
				} else {
					handler.sendEmptyMessage(5);
				}
			}
		}
	}
	
    @Override
	public Bitmap getBitmap(int width, int height, boolean createNew) {
		// The engine gets the plain surface's bitmap at the requested size, or null before the
		// show starts; createNew is not used.
		return (this.slideShowStarted == true) ? this.surfaceView.obtainBitmap(width, height) : null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(LayoutIds.slidePreview);
		
		this.evInterface = EvInterface.getInterface();
		// The same registration is repeated in onResume, so it is made again each time the
		// activity returns to the foreground.
		this.evInterface.ISetListener(null, this, null);
		
		Intent intent = this.getIntent();
		// If the extra is missing, the show starts at slide 1.
		this.startPage = intent.getIntExtra("START_PAGE_NUM", 1);
		
		this.glSurfaceView = (SlideShowGLSurfaceView) findViewById(ViewIds.slideShowGlSurface);
		this.surfaceView = (SlideShowSurfaceView) findViewById(ViewIds.slideShowSurface);
		
		// In portrait the GL view is INVISIBLE and keeps its layout space; in any other
		// orientation it is GONE. Either way it starts hidden.
		if (intent.getIntExtra("ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.glSurfaceView.setVisibility(View.INVISIBLE);
		} else {
			this.glSurfaceView.setVisibility(View.GONE);
		}
		
		this.glSurfaceView.setSizeListener(this.glListener);
		this.surfaceView.setSizeListener(this.surfaceListener);
		this.glSurfaceView.renderer.setEventListener(this.viewListener);
	}
	
	/**
	 * The preview show starts (again) at the surface's size: draw callbacks are taken from now on.
	 */
	final void resetPreview() {
		this.slideShowStarted = true;
	}

	@Override
	protected void onDestroy() {
		// The root of the GL view is passed, so the recycle covers this window's whole view tree.
		if (this.glSurfaceView != null) {
			DisplayUtil.recycleViews(glSurfaceView.getRootView());
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onDrawBitmap(int left, int top, int width, int height, int[] buffer) {
		// Before the show starts each call is ignored. After that, a call becomes a frame request
		// on the GL view or a bitmap post on the plain surface.
		if (slideShowStarted == true) {
			if (this.glVisible == true) {
				this.glSurfaceView.drawFrame();
			} else {
				this.surfaceView.drawBitmapToSurface();
			}
		}
	}

	@Override
	protected void onRestart() {
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Before the activity comes back from stopped, the engine is given the current display
		// width and height.
		this.evInterface.IChangeScreen(0, display.getWidth(), display.getHeight(), 0);
		
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		this.evInterface.ISetListener(null, this, null);
	}

	@Override
	public void OnPptSlideShowEffectEnd(int nAniSlideCnt) {
		// Handler message 1 is sent only when the count passed in is 0.
		if (nAniSlideCnt == 0) {
			this.handler.sendEmptyMessage(1);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// PPT Editor Listener
	//////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void OnPptDrawSlidesBitmap(int nCurPageNo) {
	}

	/**
	 * This callback and the editor callbacks after it either return null or do nothing in this
	 * activity.
	 */
	@Override
	public Bitmap OnPptGetSlidesBitmap(final int slideNum, final int pixelWidth, final int pixelHeight, final int blankColor,
			boolean isTransition, String transitionType) {
		return null;
	}

	@Override
	public void OnSpellCheck(String sSuggest, int nIdx, int nState, int nWord_begin, int nWord_end, int nPage, int nCharCount, int nSpellType, int nEndofSuggest) {
	}
	
	@Override
	public void OnPptDrawMasterLayoutBitmap(int nIndex, int nLayoutType) {
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean bLoadByEngine, int nBlankColor, int majorKeyIndex, int majorThemeIndex,
			int majorFontIndex, int majorEffctIndex, boolean bDarkBackground, String imagePath) {
		return null;
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {
		return null;
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public void OnPPTMasterFuncEvent(int nState, boolean bValue) {
	}

	@Override
	public void OnPptSlidenoteStart() {
	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nSlideNum, int nImageNo) {
		return null;
	}

	public void OnPptInsertchart(int nPosition) {
	}

	@Override
	public void OnPptOnDrawSlidenote(int type) {
	}

	@Override
	public void OnPptSlideAnimationPreview() {
	}

	@Override
	public void OnPptSlideDelete() {
	}

	@Override
	public void OnPptSlideMoveNext() {
	}

	@Override
	public void OnPptSlideMovePrev() {
	}

	@Override
	public void OnPPTSlideHideCheck(boolean bHide) {
	}

	@Override
	public void OnPptSlideexInsert() {
	}

	@Override
	public void OnSpuitColor(int attr_type, long color) {	}
	
}


/* end of file */
