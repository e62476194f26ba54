/*
 * Plays a document's embedded video in a black frame placed over the page at the rectangle the
 * engine reports. A holder, 1x1 at first, carries the VideoView and a centred pause icon.
 * startPlayback reads the path and rectangle from EvInterface, checks the file, moves and sizes
 * the holder to that rectangle and attaches the player listeners. onTouchEvent then turns a tap
 * inside the video into play/pause and stops playback on other touches. playState is 0 after a
 * plain stop, 1 once startPlayback's checks pass, 2 after togglePlayPause starts playback and 3
 * after it pauses.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.privenex.base.DebugLog;
import com.privenex.base.FragmentListener;
import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

public class VideoFrameLayout extends FrameLayout implements FragmentListener
{
	private final String TAG = VideoFrameLayout.class.getSimpleName();
	
	@Override
	public final void onFragmentSelected(Fragment root)
	{
		// root must be an EvBaseViewerFragment, or the cast throws.
		viewerFragment = (EvBaseViewerFragment)root;
	}
	
	/**
	 * The holder starts at 1x1 pixels; startPlayback replaces this size with the video rectangle.
	 */
	private final int HOLDER_DEFAULT_W = 1;
	private final int HOLDER_DEFAULT_H = 1;
	
	/**
	 * Pixel tolerance for treating a down/up pair as a tap in onTouchEvent.
	 */
	static public final int VIDEO_MAX_RESIZE_MARGIN = 10;
	
	Activity activity = null;
	EvBaseViewerFragment viewerFragment = null;
	FrameLayout holder = null;
	VideoView videoView = null;
	private ImageView pauseIcon = null;
	
	/**
	 * Video area in this layout's coordinates as reported by the engine. It is also used to
	 * hit-test taps and as the box that resizeVideo fits into.
	 */
	public Rect videoRect = null;
	String videoPath = null;
	int videoWidth;
	int videoHeight;
	boolean videoShown = false;
	public AlertDialog dialog = null;
	public boolean engineFlag = false;
	private int playState = 0;
	/**
	 * Running total of the bytes accepted by reserveFileSize.
	 */
	private long bytesUsed = 0L;
	public ProgressDialog progressDialog = null;

	public VideoFrameLayout(Context context) {
		
		super(context);
		
		holder = new FrameLayout( context );
		videoView = new VideoView( context );
		// The context must be an Activity; any other context makes this cast throw.
		activity = (Activity)context;
		
		initViews();
	}

	public VideoFrameLayout(Context ctxt, AttributeSet attr) {
		super(ctxt, attr);
		
		holder = new FrameLayout( ctxt,attr );
		videoView = new VideoView( ctxt,attr );
		activity = (Activity)ctxt;
		
		initViews();
	}

	public VideoFrameLayout(Context ctxt,
			AttributeSet attr, int defStyle) {
		super(ctxt, attr, defStyle);
		
		holder = new FrameLayout( ctxt,attr, defStyle );
		videoView = new VideoView( ctxt,attr, defStyle );
		activity = (Activity)ctxt;
		
		initViews();
	}

	private void initViews()
	{
		if( holder != null )
		{
			holder.setLayoutParams( new FrameLayout.LayoutParams( 
											HOLDER_DEFAULT_W,
											HOLDER_DEFAULT_H ));
			holder.setBackgroundColor( Color.BLACK );
			// Added at index 0 so it is drawn below any children added to this layout later.
			addView( holder,0 );
			
			if( videoView != null )
			{
				videoView.setLayoutParams( new FrameLayout.LayoutParams( 
												FrameLayout.LayoutParams.WRAP_CONTENT,
												FrameLayout.LayoutParams.MATCH_PARENT,
												Gravity.CENTER ));
				// Places the video surface above ordinary surface views in the window.
				videoView.setZOrderMediaOverlay( true );
				holder.addView( videoView,0 );
			}
			
            // The 27dp pause icon stays hidden until togglePlayPause pauses the video.
            pauseIcon = new ImageView( activity );
            pauseIcon.setBackgroundResource( DrawableIds.video_pause );
            pauseIcon.setVisibility( View.GONE );
            pauseIcon.setLayoutParams( new FrameLayout.LayoutParams(
                                                    DisplayUtil.dipToPixel( getContext(), 27.0F),
                                                    DisplayUtil.dipToPixel( getContext(), 27.0F),
                                                    Gravity.CENTER ));
            holder.addView( pauseIcon );
		}
	}
	
	/**
	 * Drops the view and dialog references. After this, onTouchEvent and stopIfActive do nothing,
	 * and stopPlayback only clears videoShown and playState.
	 */
	public final void release() 
	{
		holder 		= null;
		videoView 	= null;
		dialog 		= null;
		progressDialog = null;
	}
	
	public final void setPlayState( int state )
	{
		playState = state;
	}
	
	public final void showProgress(boolean show) {
		
		// The dialog is created on first use and then reused; show() is skipped while it is
		// already showing.
		if( progressDialog == null )
		{
			progressDialog = DialogFactory.getInstance().createConfirmDialog( activity, 0, StringIds.video_loading);
			progressDialog.setIndeterminate(true);
			progressDialog.setOnCancelListener( new VideoCancelListener(this) );
		}
		
		if( progressDialog != null )
		{
			if( show )
			{
				if( !progressDialog.isShowing() )
					progressDialog.show();
			}
			else
			{
				progressDialog.dismiss();
			}
		}
		
	}

	/**
	 * Accepts a file only while the running total stays under 50 MiB (52,428,800 bytes). An
	 * accepted file is added to the total; a rejected or missing file is not. Example: with 40 MiB
	 * used, a 12 MiB file would make 52 MiB, so this returns false and bytesUsed stays at 40 MiB.
	 */
	public final boolean reserveFileSize( String path )
	{
		SecureFileTree file = new SecureFileTree(path);
		
		if( file.exists() )
		{
			long fileSize = file.length();
			
			if( (bytesUsed + fileSize) < (50 * 1024 * 1024) )
			{
				bytesUsed += fileSize;
				
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return false;
	}
	
	boolean touchDisabled = false;
	
	public final void setTouchDisabled( boolean disabled )
	{
		touchDisabled = disabled;
	}
	
	public final boolean startPlayback() 
	{
		DebugLog.debug();
		DebugLog.trace();
		// 이전 재생 중지
		if( videoView != null && videoShown )
		{
			// A shown video that is playing is stopped. One that is not playing but can pause is
			// left as it is. Any other shown video is stopped.
			if( videoView.isPlaying() )
				stopPlayback();
			else if( videoView.canPause() )
				;
			else
				stopPlayback();
		}
				
		// The progress dialog is shown before the checks, so every failure path below dismisses
		// it before returning false; state 1 is set once they pass.
		showProgress(true);
		
		boolean hasVideo;
		// hasVideo ends up true only when the engine exists, reports a non-empty path and fills a
		// rectangle with positive width and height.
		if( EvInterface.getInterface() == null )
		{
			hasVideo = false;
		}
		else
		{
			// 비디오 파일 경로 확인
			videoPath = EvInterface.getInterface().IGetVideoPath();
			if( videoPath == null )
				hasVideo = false;
			else if( videoPath.length() == 0 )
				hasVideo = false;
			else
			{
				new StringBuilder().append("EngineGetVideoPath").append(videoPath);DebugLog.debug(); 
				
				videoRect = new Rect();
				EvInterface.getInterface().IGetVideoRect( videoRect );
				if( videoRect.isEmpty() )
					hasVideo = false;
				else if( videoRect.height() == 0 || videoRect.width() == 0)
					hasVideo = false;
				else
				{
					new StringBuilder().append("mRcVideo L ").append(videoRect.left).append("T ").append(videoRect.top).append("R ").append(videoRect.right).append("B ").append(videoRect.bottom);DebugLog.debug(); 
					hasVideo = true;
				}
			}
		}
		
		if( !hasVideo )
		{
			if( progressDialog != null && progressDialog.isShowing() )
			{
				progressDialog.dismiss();
			}

			if( SettingsHolder.getInstance().hasCover() )
				ToastHelper.instance.showShortText(activity, activity.getString(StringIds.video_file_missing_alt));
			else
				ToastHelper.instance.showShortMessage(activity, StringIds.video_file_missing);
			
			return false;
		}
		
		// 비디오 파일 유무 확인
		SecureFileTree videoFile = new SecureFileTree(videoPath);
		if (!videoFile.exists())
		{
			if( progressDialog != null && progressDialog.isShowing() )
			{
				progressDialog.dismiss();
			}

			if( SettingsHolder.getInstance().hasCover() )
				ToastHelper.instance.showShortText(activity, activity.getString(StringIds.video_file_missing_alt));
			else
				ToastHelper.instance.showShortText(activity, activity.getString(StringIds.video_file_missing));
			
			return false;
		}
		playState = 1;
		
		// Engine flag 저장
		engineFlag = PageNavigator.getInstance().isModified();
		
		// The margins place the holder at the video rectangle inside this FrameLayout, and its
		// size matches the rectangle. The cast holds because initViews gave the holder
		// FrameLayout.LayoutParams.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.getLayoutParams();
		params.width = videoRect.width();
		params.height = videoRect.height();
		params.leftMargin = videoRect.left;
		params.topMargin = videoRect.top;
		
		new StringBuilder().append("Holder W ").append(params.width).append(" Holder H ").append(params.height);DebugLog.debug(); 
		new StringBuilder().append("Holder X ").append(holder.getX()).append(" Holder Y ").append(holder.getY());DebugLog.debug(); 
		
		holder.setLayoutParams( params );
				
		videoView.setVisibility( View.VISIBLE );
		holder.setVisibility( View.VISIBLE );
		this.setVisibility( View.VISIBLE );
		pauseIcon.setVisibility( View.GONE );
				
		videoShown = true;
		
		if( videoView != null && videoShown )
		{
			videoView.setOnPreparedListener(new VideoPreparedListener(this));

			videoView.setOnFocusChangeListener(new VideoFocusChangeListener(this));

			videoView.setOnTouchListener(new VideoTouchListener(this));

			videoView.setOnDragListener(new VideoDragListener(this));

			videoView.setOnClickListener(new VideoClickListener(this));

			videoView.setOnCompletionListener(new VideoCompletionListener(this));

			videoView.setOnErrorListener(new VideoErrorListener(this) );
		}

		// The remaining start-up work is posted to the view's message queue, so this method
		// returns true before that work runs.
		videoView.post( new ResetVideoPathRunnable(this) );
		
		return true;
	}
	
	public final int getPlayState()
	{
		return playState;
	}
	
	public final void stopPlayback() 
	{
		DebugLog.debug();
		
		if( progressDialog != null && progressDialog.isShowing() )
		{
			progressDialog.dismiss();
		}

		// When a video is shown, playback stops at once, the hiding step is posted, and the click,
		// completion and prepared listeners are removed. This branch does not itself change
		// videoShown or playState.
		if( videoShown && holder != null && videoView != null)
		{
			if( videoView.isPlaying() )
				videoView.stopPlayback();
						
			videoView.post(new HideVideoRunnable(this) );
			
			videoView.setOnClickListener(null);
			videoView.setOnCompletionListener(null);
			videoView.setOnPreparedListener( null );
		}
		else
		{
			// Nothing is shown, so only the state is reset to 0.
			videoShown = false;
			playState = 0;
		}
		
	}
	
	/**
	 * Position of the last ACTION_DOWN; (-100,-100) marks that no press is pending.
	 */
	Point test = new Point(-100,-100);
	
	@Override
	public boolean onTouchEvent(MotionEvent m) 
	{
		int mAction = m.getAction();
		int evX = (int)m.getX();
		int evY = (int)m.getY();
		Rect r = new Rect();
		boolean consumed = false;
		
		// Touches are ignored, and not consumed, unless a video is shown.
		if( holder == null || videoView == null || !videoShown )
			return false;
		
		switch(mAction)
		{
			case MotionEvent.ACTION_DOWN:
				test.set(evX, evY);
				consumed = false;
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				break;
				
			case MotionEvent.ACTION_UP:
				// Tap test: a box of plus or minus 10px around the up point must contain the down
				// point. Example: down at (50,50) and up at (58,45) give the box (48,35)-(68,55),
				// which contains (50,50), so it counts as a tap. An up at (70,50) does not, and
				// playback stops.
				r.set(evX-VIDEO_MAX_RESIZE_MARGIN, evY-VIDEO_MAX_RESIZE_MARGIN, evX+VIDEO_MAX_RESIZE_MARGIN, evY+VIDEO_MAX_RESIZE_MARGIN);
				if( !r.contains(test.x, test.y) )
				{
					stopIfActive();
					consumed = true;
					
					test.set( -100, -100);
					break;
				}
				
				// A tap inside the video rectangle toggles play and pause; a tap outside stops
				// playback.
				if( videoRect.contains( evX, evY ) )
				{
					togglePlayPause();		
					consumed = true;
				}
				else
				{
					stopIfActive();
					consumed = true;
					
					test.set( -100, -100);
				}

				break;
				
			default:
				// Any other action, such as ACTION_CANCEL, stops playback and clears the stored
				// press.
				stopIfActive();
				consumed = true;
				
				test.set( -100, -100);
				break;
		}
		
		return consumed;
	}
	
	public final void togglePlayPause()
	{		
		// Acts only while the VideoView is visible. A playing video that can pause is paused and
		// shows the icon. A video that is not playing is started if canPause is true; otherwise
		// playback is stopped.
		if( videoView.getVisibility() == View.VISIBLE )
		{
			if( videoView.isPlaying() )
			{
				if( videoView.canPause() )
				{
					videoView.pause();
					playState = 3;
					pauseIcon.setVisibility( View.VISIBLE );
				}
			}
			else
			{
				if( videoView.canPause() )
				{
					videoView.start();
					playState = 2;
					pauseIcon.setVisibility( View.GONE );
				}
				else
				{
					stopPlayback();
				}
			}
		}
	}
	
	public final void stopIfActive()
	{		
		DebugLog.debug();
		
		if( videoView != null && videoShown )
		{
			// Only states 2 and 3, the ones set by togglePlayPause, lead to stopPlayback; state 0
			// and any unknown value do nothing.
			switch( playState )
			{
				case 2:
				case 3:
					stopPlayback();
					break;
				case 1: // Preparing 상태이므로 루틴 타지 않게...
				default:
					break;
			}
		}
	}
	
	/**
	 * Fits the video's own size into videoRect while keeping its aspect ratio. videoWidth and
	 * videoHeight must be nonzero, because each is used as a divisor.
	 */
	public final void resizeVideo()
	{
		// 비디오 원본크기
		int w = videoWidth;
		int h = videoHeight;
		
		// 비디오 보여줄 영역
		int W = videoRect.width();
		int H = videoRect.height();
		
		// Compares aspect ratios by cross-multiplying. Example: a 1920x1080 video in 800x600 gives
		// 800*1080 < 600*1920, so H = 800*1080/1920 = 450. In 800x300, 800*1080 > 300*1920, so W =
		// 300*1920/1080 = 533 after integer division.
		boolean is_wf = W*h > H*w;
		
		if (is_wf)
			W = H*w/h;
		else
			H = W*h/w;
		
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		params.width = W;
		params.height = H;
		// The new size reaches the VideoView through a posted runnable rather than being set
		// directly here.
		videoView.post( new ResetLayoutParamsRunnable(this,params) );
	}
	
}
