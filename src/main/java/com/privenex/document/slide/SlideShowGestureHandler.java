/*
 * Turns touch callbacks from a SlideGestureDetector, attached to either the top or the bottom
 * view, into slide-show actions chosen by the current mode. Horizontal flings and plain taps move
 * slides through the SlideNavigator. Pen modes send strokes to the engine as HID actions and
 * batched pen positions. Pointer mode feeds the PointerDrawView. A single tap can also open a
 * delayed hyperlink popup, or step an embedded video from poster to playing to paused, tracked in
 * mediaState. gestureState ties the callbacks together: touch down sets 1, and a horizontal fling
 * sets 2, which survives touch up so the following tap is ignored. A long press sets 3, so move
 * and up callbacks do nothing until touch up resets it to 0.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.util.DisplayUtil;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;

public final class SlideShowGestureHandler implements SlideGestureCallback, E.EV_HID_ACTION, E.EV_SLIDESHOW_PLAY_TYPE {
    /* Media 지원 Constant */
    private static final int MEDIA_MODE_NONE_POSTER_SHOWN = 0;
    /**
     * On the first tap over a video, mediaState goes from 0 to 1 (poster shown). An embedded video
     * then goes from 1 to 2 when it starts. An external video goes from 1 back to 0 when handed
     * off to another app.
     */
    private static final int MEDIA_MODE_POSTER_SHOWN = 1;
    private static final int MEDIA_MODE_VIDEO_PLAYING = 2;
    
    private final String logTag = "SlideShowGestureProc";
    
    /** True: TopView에 OnTouchListener 설정 */
    private boolean useTopView = false;

    private SlideGestureDetector gestureDetector = null;
    private SlideNavigator navigator = null;
    private SlideShowActivity activity = null;
    private View topView = null;
    private View bottomView = null;
    private PointerDrawView pointerView = null;
    private HyperLinkPopup hyperLinkPopup = null;
    /**
     * Chooses the branch in every callback and is set only through setMode. Modes 1 and 9
     * navigate, 2 drives the pointer, 4 and 6 draw with the pen, and 7 switches page mode.
     */
    private int mode = 0;
    
    /* 0: none, 1: processing, 2: fling, 3: canceled */
    private int gestureState = 0;
    /**
     * Buffers passed to ISetPenPosition. Batches use indices from 0 and hold fewer than 100
     * points, so they never reach the last slot (255). That slot always holds the newest move
     * point, which endInkStroke reads.
     */
    private int[] historyX = new int[256];
    private int[] historyY = new int[256];
    private int[] historyTime = new int[256];
    private int[] historyTool = new int[256];
    
    private EvInterface evInterface = null;
    private RelativeLayout mediaLayout = null;
    private ImageView mediaPoster = null;
    String mediaPath = null;
    VideoView videoView = null;
    /**
     * Holds one of the MEDIA_MODE_* values. stopVideo and hideMedia reset it to 0.
     */
    public int mediaState = 0;

    /**
     * Used here only to ask whether a video path is external, meaning it is opened by another app
     * instead of the in-slide VideoView.
     */
    private SlideAnimationState videoHelper = new SlideAnimationState();
	/**
	 * Refreshed from the engine's media info on each navigation tap and read by
	 * LoopCompletionListener when playback completes.
	 */
	boolean loopVideo = false;
    
    /**
     * The Activity is cast to SlideShowActivity, so any other Activity type throws
     * ClassCastException here.
     */
    SlideShowGestureHandler(Activity a, SlideNavigator n, View topView, View bottomView, PointerDrawView pointerView, boolean gesturesOnTop) {
        evInterface = EvInterface.getInterface();
        gestureDetector = new SlideGestureDetector(a, this);
        activity = (SlideShowActivity) a;
        navigator = n;
        useTopView = gesturesOnTop;
        this.topView = topView;
        this.bottomView = bottomView;
        // Only one view gets the detector. setTouchEnabled relies on the same useTopView flag so
        // it detaches the same view it attached.
        if (useTopView) {
            this.topView.setOnTouchListener(gestureDetector);
        } else {
            this.bottomView.setOnTouchListener(gestureDetector);
        }
        this.pointerView = pointerView;

        hyperLinkPopup = new HyperLinkPopup(a, bottomView);
    }

    @Override
    public boolean onLongPress() {
        DebugLog.trace();
        // Outside dual mode the gesture is marked canceled (3) and false is returned, so later
        // moves and the touch up do nothing. In dual mode it returns true and keeps the current
        // state.
        if (activity instanceof SlideShowActivity) {
            if (activity.isDualMode()== false)  {
                gestureState = 3;
                return false;
            }
        } else {
            gestureState = 3;
            return false;
        }
        return true;
    }

    @Override
    public boolean onDoubleTap() {
        DebugLog.trace();
        // Unlike onLongPress, this check leaves gestureState unchanged.
        if (activity instanceof SlideShowActivity && activity.isDualMode()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(float velocityX, float velocityY) {
        DebugLog.trace();

        // Modes other than 1, 9 and 7 ignore flings but still report them as handled.
        switch (mode) {
            case 1:
            case 9:
                // Only mostly horizontal flings navigate. For example, velocities (-800, 300)
                // count as a leftward fling and move to the next slide, while (100, 900) does
                // nothing.
                if(Math.abs(velocityX) > Math.abs(velocityY)) {
                    gestureState = 2;
                    // The video is stopped before the page changes, so playback and its overlay do
                    // not carry over to the next slide.
                    if (videoView != null) {
                        stopVideo();
                    }
                    if (velocityX > 0) {
                    	// When rendering with GLES, navigation is skipped while the engine reports
                    	// it is waiting, so a fling during a transition is dropped.
                    	if (!activity.isUseGles() || !evInterface.IIsWaiting()) {
                    		navigator.movePrevious();
                    	}
                    } else {
                    	if (!activity.isUseGles() || !evInterface.IIsWaiting()) {
                    		navigator.moveNext();
                    	}
                    }
                }
                break;

            // In mode 7, any fling direction switches page mode to 1, without checking velocity.
            case 7:
                activity.setPageModeSilent(1);
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        DebugLog.trace();
        // After a rotation in mode 4, a stroke left in state 1 is reset to 0, so this touch down
        // can begin a new stroke.
        if (this.activity.isOrientationChanged()) {
            if (mode == 4) {
                this.activity.setOrientationChanged();
                if (gestureState == 1) {
                    gestureState = 0;
                }
            }
        }

        // A new gesture starts only from idle (0) or right after a fling (2). While canceled (3)
        // or already processing, touch down is ignored but still returns true.
        if((gestureState == 0) || (gestureState == 2)) {
            gestureState = 1;
            switch (mode) {
                // Hiding the menu comes before the pointer receives the down event, so the menu
                // does not cover where the pointer draws.
                case 2:
                    activity.setMenuVisible(false);
                    pointerView.handleMotion(event);
					 break;

                case 4:
                case 6:
                    // Switches the engine's pen mode to match the tool touching the screen. For
                    // example, a stylus while the pen type is 2 selects pen mode 1, and a finger
                    // while the pen type is 1 selects pen mode 2.
                    if(event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                        if (EvInterface.getInterface().IGetPenType() == 2) {
                        	EvInterface.getInterface().ISetPenMode(1, true);
                        }
                        if (EvInterface.getInterface().IGetPenType() == 5) {
                        	EvInterface.getInterface().ISetPenMode(4, true);
                        }
                    }else{
                        if (EvInterface.getInterface().IGetPenType() == 1) {
                        	EvInterface.getInterface().ISetPenMode(2, true);
                        } else if (EvInterface.getInterface().IGetPenType() == 4) {
                        	EvInterface.getInterface().ISetPenMode(5, true);
                        }
                    }
                    activity.setMenuVisible(false);
                    evInterface.IStopSlideEffect();
                    // Begins the engine stroke with HID action 0. Moves in mode 6 send action 1,
                    // and touch up sends action 2.
                    sendHidAction( 0, (int)event.getX(), (int)event.getY(), (int)event.getEventTime(), DisplayUtil.getPressure(event,-1));
                    activity.setDrawing(true);
                    break;

                default:
                // Without GLES, a touch while the top view is not visible only returns true.
                // gestureState stays at 1 and nothing else is done.
                if (!activity.isUseGles() && topView.getVisibility() != View.VISIBLE) {
                    break;
                }
                DebugLog.trace();
                // The master layout is applied only when the current page may be left. Returning
                // false here does not consume the touch.
                if (SlideAnimationState.canLeavePage(evInterface.IGetConfig().nCurPage)) {
                	SlideApi.getInstance()
                    	.applyMasterLayout(WaitState.NORMAL);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        DebugLog.trace();
        // Moves count only after a touch down has set state 1. This excludes fling-only and
        // canceled gestures.
        if (gestureState == 1) {

            switch (mode) {
                case 2:
                    pointerView.handleMotion(event);
                    break;

                case 4:
                    int nHistorySize = event.getHistorySize();
                    // With no history, or 100 or more historical points, only the current point is
                    // sent as a one-point batch. Between 1 and 99 points, each historical point is
                    // sent, without the current one.
                    if((nHistorySize <= 0) || (nHistorySize >= 100)) {
                        if (nHistorySize == 0) {
                            historyX[0] = (int)event.getX();
                            historyY[0] = (int)event.getY();
                            historyTime[0] = (int)event.getEventTime();
                            historyTool[0] = DisplayUtil.getPressure(event,-1);
                            sendPenPosition(historyX, historyY, historyTime, historyTool, 1);
                        } else {
                            historyX[0] = (int)event.getX();
                            historyY[0] = (int)event.getY();
                            historyTime[0] = (int)event.getEventTime();
                            historyTool[0] = DisplayUtil.getPressure(event,-1);
                            sendPenPosition(historyX, historyY, historyTime, historyTool, 1);
                        }
                    } else {
                        // Each historical sample gets its own pressure through its index i. The
                        // current point uses -1.
                        for (int i = 0; i < nHistorySize; i++) {
                            historyX[i] = (int)event.getHistoricalX(i);
                            historyY[i] = (int)event.getHistoricalY(i);
                            historyTime[i] = (int)event.getHistoricalEventTime(i);
                            historyTool[i] = DisplayUtil.getPressure(event,i);
                        }
                        sendPenPosition(historyX, historyY, historyTime, historyTool, nHistorySize);
                    }
                    // The newest point is always written to the final slot, so endInkStroke can
                    // close the stroke at the last known position.
                    historyX[historyX.length - 1] = (int)event.getX();
                    historyY[historyY.length - 1] = (int)event.getY();
                    historyTime[historyTime.length - 1] = (int)event.getEventTime();
                    historyTool[historyTool.length - 1] = DisplayUtil.getPressure(event,-1);
                    break;

                case 6:
                    // In mode 6 the engine gets each move as a separate HID action instead of a
                    // batched pen position.
                    sendHidAction( 1, (int)event.getX(), (int)event.getY(), (int)event.getEventTime(), DisplayUtil.getPressure(event,-1));
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        DebugLog.trace();

        // Pen-up and pointer-up are sent only for a gesture that touch down actually started
        // (state 1).
        if(gestureState == 1) {
            if (mode == 4 || mode == 6 || mode == 2) {
                activity.setMenuVisible(true);
            }
            switch (mode) {
                case 2:
                    activity.setMenuVisible(true);
                    pointerView.handleMotion(event);
                    break;

                case 4:
                case 6:
                    activity.setMenuVisible(true);
                    sendHidAction( 2, (int)event.getX(), (int)event.getY(), (int)event.getEventTime(), DisplayUtil.getPressure(event,-1));
                    activity.setDrawing(false);
                    break;
            }
        }
        // A fling state (2) is kept through touch up, so the onSingleTap that may follow skips
        // navigation. Every other state returns to idle.
        if(gestureState != 2) {
            gestureState = 0;
        }
        return true;
    }

    @Override
    public boolean onSingleTap(MotionEvent event) {
        DebugLog.trace();

        // Taps ending a fling are ignored. gestureState is still reset to 0 at the end.
        if(gestureState != 2){
            switch (mode) {
                case 1:
                case 9:
                    // The engine is asked whether the tap position hits a hyperlink, and only an
                    // entry with bUse set counts as a link.
                    EV.HYPER_LINK_EDITOR linkData = evInterface.IGetHyperLinkInfo(false, (int)event.getX(), (int)event.getY());
                    if (linkData != null && linkData.bUse) {
                        // 일반 Link 클릭시 LinkPopup 창 처리
                        if( PlatformUtil.lacksBtFeature() ) {
                            return true;
                        }
                        HyperLinkPopup popup = hyperLinkPopup;
                        int x = (int)event.getX();
                        int y = (int)event.getY();
                        // The popup anchor is a zero-size rectangle at the tap point.
                        popup.anchorRect.left = x;
                        popup.anchorRect.top = y;
                        popup.anchorRect.right = x;
                        popup.anchorRect.bottom = y;
                        popup.hyperLink = linkData;
                        // A popup already showing is dismissed, and its pending show and dismiss
                        // tasks are canceled first, so it reappears at the new anchor instead of
                        // lingering at the old one.
                        if (popup.rootLayout != null && popup.activity != null) {
                            if (popup.isShowing()) {
                                if (popup.showTask != null) {
                                    popup.handler.removeCallbacks(popup.showTask);
                                }
                                if (popup.dismissTask != null) {
                                    popup.handler.removeCallbacks(popup.dismissTask);
                                }
                                popup.dismiss();
                            }
                            // 팝업은 잠시 지연 후 표시
                            if (popup.showTask == null) {
                                popup.showTask = new PopupUpdateTask(popup);
                                popup.handler.postDelayed(popup.showTask, 300L);
                            } else {
                                popup.handler.removeCallbacks(popup.showTask);
                                if (popup.dismissTask != null) {
                                    popup.handler.removeCallbacks(popup.dismissTask);
                                }
                                popup.handler.postDelayed(popup.showTask, 300L);
                            }
                        }
                        // A link tap never advances the slide.
                        return false;
                    } else {
                        String path = null;
            			Rect imageRect = new Rect();
                    	EV.MEDIA_INFO mediaInfo = EvInterface.getInterface().IGetMediaInfo();

                        // Video hit-testing happens only while GL is not ready. Otherwise path
                        // stays null, and the tap falls through to stopping video and moving next.
                        if (!activity.isGlReady()) {
                    		path = evInterface.IGetSlideShowVideoInfo((int)event.getX(), (int)event.getY(), imageRect);
            		    }

                    	this.loopVideo = mediaInfo.bLoop;
            		    if (path != null && path.equals("") == false) {
                            // External videos skip the file-existence check. An embedded path must
                            // exist on disk, or a toast is shown and the tap is consumed without
                            // advancing.
                            boolean isFile = videoHelper.isExternalVideo(path);
                            if (isFile == false) {
                            	if(new SecureFileTree(path).exists()) {
	                        		isFile = true;
	                        	}
	                        	else {
	                        		// Chooses between two missing-file messages according to
	                        		// SettingsHolder.hasCover().
	                        		if (SettingsHolder.getInstance().hasCover()) {
					            		ToastHelper.instance.showShortText(activity, activity.getString(R.string.video_file_missing_sdk));
					            	}
					            	else {
					            		ToastHelper.instance.showShortText(activity, activity.getString(R.string.video_file_missing));
				            		}
	                        	}
                            }

	                        if(isFile) {
	                        	// Tapping a different video stops the current one before switching
	                        	// mediaPath. Tapping the same video keeps its state, so repeated
	                        	// taps step through poster, play and pause.
	                        	if(mediaPath == null) {
	                        		mediaPath = path;
	                        	} else if(mediaPath.equals(path) == false) {
	                        		stopVideo();
	                        		mediaPath = path;
	                        	}
		            		    if(mediaPath != null) {
		            		    	// First tap: an embedded video still in the VideoView is
		            		    	// stopped before the poster is shown.
		            		    	if(mediaState == MEDIA_MODE_NONE_POSTER_SHOWN) {
		                                if (videoHelper.isExternalVideo(mediaPath) == false
		                                && videoView != null) {
		            		    			stopVideo();
		            		    		}
		            		    		
		            		    		mediaLayout = (RelativeLayout)activity.findViewById(R.id.media_layout);
		            		    		mediaPoster = (ImageView)activity.findViewById(R.id.media_poster);
		
		            		    		mediaLayout.setVisibility(View.VISIBLE);
		            		    		mediaPoster.setVisibility(View.VISIBLE);
		            		    		
		            		    		LinearLayout header = (LinearLayout)activity.findViewById(R.id.header_layout);
		            		    				    			
		            			    	// The media layout is sized to the video's rectangle from
		            			    	// the engine and shifted down by the header height. For
		            			    	// example, a rectangle top of 120 under a 56-pixel header
		            			    	// puts the layout at y = 176.
		            			    	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
		            			    	layoutParams.width = imageRect.width();
		            			    	layoutParams.height = imageRect.height();
		            			    	mediaLayout.setX(imageRect.left);
		            			    	mediaLayout.setY(header.getHeight()+imageRect.top);
		            			    	
		            			    	mediaLayout.setBackgroundColor(Color.TRANSPARENT);
		            			    	mediaLayout.requestLayout();
		            			    	mediaState = MEDIA_MODE_POSTER_SHOWN;
		            			    	
		            		    		// The poster tap is consumed, so the slide does not
		            		    		// advance.
		            		    		return false;
		            		    	} else if(mediaState == MEDIA_MODE_POSTER_SHOWN) {
		                                if (videoHelper.isExternalVideo(mediaPath)) {
		            		    			mediaPoster.setVisibility(View.INVISIBLE);
		            		    			mediaState = MEDIA_MODE_NONE_POSTER_SHOWN;
		            		    			
		            		    			String uriPath = mediaPath;
		                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		                                    intent.setDataAndType(Uri.parse(uriPath), "video/*");
		                                    activity.startActivity(intent);
		                                } else {
		                                	// An embedded video plays inline in a VideoView sized
		                                	// like the poster, on a black background.
		                                	mediaPoster.setVisibility(View.INVISIBLE);
				                            videoView = (VideoView)activity.findViewById(R.id.video_view);
				                            videoView.setVisibility(View.VISIBLE);
				                            videoView.setVideoPath(mediaPath);
				                            
				                            android.view.ViewGroup.LayoutParams layoutParams2 = videoView.getLayoutParams();
				            		    	layoutParams2.width = imageRect.width();
				            		    	layoutParams2.height = imageRect.height();
				                            
				            		        mediaLayout.setBackgroundColor(Color.BLACK);
				                            mediaLayout.requestLayout();
				                            videoView.start();
				                            mediaState = MEDIA_MODE_VIDEO_PLAYING;
				                            
				                            // The completion listener is set after start.
				                            // stopVideo clears it, so a stopped video is never
				                            // restarted.
				                            videoView.setOnCompletionListener(new LoopCompletionListener(this));
		                                }
		            			    	return false;
		            		    	} else if(mediaState == MEDIA_MODE_VIDEO_PLAYING) {
		                                // Third and later taps on an embedded video toggle pause
		                                // and resume. A video that cannot pause is stopped
		                                // instead.
		                                if (!videoHelper.isExternalVideo(mediaPath)) {
		                                	if (videoView.isPlaying() && videoView.canPause()) {
		                                		videoView.pause();
		                                	} else if (!videoView.canPause()){
		                                		stopVideo();
		                                	} else {
												videoView.start();
											}
		            			    	return false;
		                                }
		            		    	}
		            		    }
	                        	
	                        } else {
	                        	return false;
	                        }
            		    }
                    }

                	// Reached when the tap does not hit a playable video. Any video is stopped
                	// before the page may change.
                	if(videoView != null) {
                		stopVideo();                        		
                	}
                	
                    // Same GLES waiting check as onFling, with an added check that the current
                    // page may be left, before moving to the next slide.
                    if(!activity.isUseGles() || !evInterface.IIsWaiting()) {
                        if (SlideAnimationState.canLeavePage(evInterface.IGetConfig().nCurPage)) { 
            				navigator.moveNext();
            			}
                    }
                    break;

                // In mode 7, a tap only switches page mode to 1.
                case 7:
                    activity.setPageModeSilent(1);
                    break;		
            }
        }
        // Every tap ends in idle, which also clears a fling state (2) left by onTouchUp.
        gestureState = 0;
        return false;
    }
    
    /**
     * When the activity's side flag is set in mode 4, it closes the current stroke with HID action
     * 2. The point comes from the last slots that onTouchMove filled. It does not check
     * gestureState, and if no move was recorded the slots hold older or zero values.
     */
    public final void endInkStroke() {
        if(activity.isSideFlag()) {
            switch (mode) {
                case 4:
                    int idx = 0;
                    idx = historyX.length - 1;
                    int x = historyX[idx];
                    idx = historyY.length - 1;
                    int y = historyY[idx];
                    idx = historyTime.length - 1;
                    int t = historyTime[idx];
                    idx = historyTool.length - 1;
                    int h = historyTool[idx];
                    activity.setMenuVisible(true);
                    sendHidAction(2, x, y, t, h);  
                    gestureState = 0;
                    break;
            }
        }
    }

    /**
     * Every HID action also refreshes the activity's pen buttons. The last argument carries the
     * pressure value computed by the callers.
     */
    private void sendHidAction(int action, int x, int y, int eventTime, int pid) {
    	evInterface.IHIDAction(action, x, y, 0, eventTime, pid);
        activity.refreshPenButtons();
    }

    /**
     * The arrays are passed whole with a count, so the engine reads only the first nHistorySize
     * entries.
     */
    private void sendPenPosition(int[] historyX, int[] historyY, int[] historyTime, int[] historyTool, int nHistorySize) {
    	evInterface.ISetPenPosition(historyX, historyY, historyTime, historyTool, nHistorySize);
    }
    
    /**
     * The detector's pen mode is on only for mode 4. Mode 6 also draws but runs without it.
     */
    public final void setMode(int mode) {
        // mode is stored before the detector's pen mode is updated, and each later callback reads
        // the new value.
        this.mode = mode;
        if( this.mode == 4 )
            gestureDetector.setPenMode(true);
        else
            gestureDetector.setPenMode(false);
    }
    
    public final void stopVideo() {
        /* 현재 동영상 정보 완전 초기화 */

		if (videoHelper.isExternalVideo(mediaPath) == false && videoView != null) {
        	if( videoView.isPlaying() ) {
        		videoView.stopPlayback();
    		}
    		ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
	    	// Shrinks the VideoView to 1×1 instead of removing it, so it is ready for reuse on the
	    	// next play.
	    	layoutParams.width = 1;
	    	layoutParams.height = 1;
    		// Clearing the listener keeps a stopped video from triggering LoopCompletionListener
    		// and restarting.
    		videoView.setOnCompletionListener( null );
    		videoView.setVisibility( View.GONE );
		}

		// Assumes mediaLayout and mediaPoster were already found by a poster tap in onSingleTap,
		// which is the only place they are assigned.
		mediaLayout.setVisibility( View.GONE );
		mediaPoster.setVisibility( View.GONE );
        mediaState = MEDIA_MODE_NONE_POSTER_SHOWN;
    }

    public final void hideMedia() {
        // Unlike stopVideo, this checks whether the views were ever found and leaves any VideoView
        // untouched.
        if (mediaPoster != null)  {
    		mediaLayout.setVisibility( View.GONE );
    		mediaPoster.setVisibility( View.GONE );
        }
        mediaState = MEDIA_MODE_NONE_POSTER_SHOWN;
    }

    /**
     * Enabling reattaches the same detector instance, and disabling detaches it from the view
     * chosen in the constructor.
     */
    public final void setTouchEnabled(boolean enabled) {
        if (enabled) {
            if (useTopView) {
                topView.setOnTouchListener(gestureDetector);
            } else {
                bottomView.setOnTouchListener(gestureDetector);
            }
            return;
        }
        if (useTopView) {
            topView.setOnTouchListener(null);
        } else {
            bottomView.setOnTouchListener(null);
        }
    }
}
