package com.privenex.document.slide.dualview;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;

import com.privenex.document.slide.PPTMainFragment;

/**
 * API 17+ path. It shows the external surface in an ExternalSurfacePresentation on the second display
 * DisplayManager reports.
 */
public final class DisplayManagerDelegate extends DisplayDelegate
{
	final String workerPresentationName = "EXTERNAL_DISPLAY_WORKER_PRESENTATION";	// Preentation 의 Name
	final String displayServiceName = "display";
	
	private DisplayManager displayManager = null;	// Display Manager 서비스 객체
	private ExternalSurfacePresentation dialog = null;	// Dialog 객체
	private DisplayShownCallback callback = null;	// Display Shown Callback

	public DisplayManagerDelegate(Activity activity, int mode)
	{
		this.activity = activity;
		this.displayManager = (DisplayManager) this.activity.getSystemService(this.displayServiceName);
		this.mode = mode;
	}
	public DisplayManagerDelegate(PPTMainFragment frm)
	{
		this.fragment = frm;
		this.activity = frm.getActivity();
		this.displayManager = (DisplayManager) frm.getSystemService(this.displayServiceName);
		this.mode = 0;
	}
	
	private static boolean isAtLeastApi19()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
	
	// Dual View 출력시 External Display를 Ready 상태로 대기(API < 19 만 해당)
	@Override
	public final void setCallback(DisplayShownCallback callback)
	{
		// The callback is kept only below API 19. From API 19 it is dropped, so resume() never
		// calls it.
		if (!isAtLeastApi19())
			this.callback = callback;
	}
	
	// Dual View 출력이 가능 유무 판단
	@Override
	public final boolean isConnected()
	{
		// Connected whenever more than one display exists. Display index 1 is treated as the
		// external display throughout this class.
		return this.displayManager.getDisplays().length > 1;
	}
	
	// External Surface View 객체 리턴
	@Override
	public final SlideShowExternalSurfaceView getSurfaceView()
	{
		// Null until show() creates the presentation, and null again after release() below API 19.
		return (dialog != null) ? dialog.surfaceView : null;
	}

	// Display Listener 등록
	@Override
	public final void register()
	{
		// With a null handler, listener callbacks run on the calling thread's looper.
		this.displayManager.registerDisplayListener(this.displayListener, null);
	}

	// Display Listener 등록 해제
	@Override
	public final void unregister()
	{
		this.displayManager.unregisterDisplayListener(this.displayListener);
	}

	// External Display Height 출력
	@Override
	public final int getExternalHeight()
	{
		if (this.isConnected())
		{
			Point point = new Point();
			this.displayManager.getDisplays()[1].getSize(point);
			
			return point.y;
		}
		
		return 0;
	}

	// External Display Width 출력
	@Override
	public final int getExternalWidth()
	{
		if (this.isConnected())
		{
			Point point = new Point();
			this.displayManager.getDisplays()[1].getSize(point);
			
			return point.x;
		}
		
		return 0;
	}

	// Dual View 화면을 출력
	@Override
	public final void show()
	{
		// Does nothing without a second display. Once created, the presentation is reused by later
		// calls.
		if (this.isConnected())	// External Display가 연결된 경우
		{
			if (dialog == null)
				dialog = new ExternalSurfacePresentation(this.activity, this.isConnected() ? this.displayManager.getDisplays()[1] : null);
			
			dialog.show();
		}
	}

	// Dual View 화면을 숨김
	@Override
	public final void hide()
	{
		try
		{
			// An IllegalArgumentException from dismiss is swallowed, so hide() never propagates
			// it.
			if (this.dialog != null && this.dialog.isShowing())
			{
				this.dialog.dismiss();
			}
		}
		catch(IllegalArgumentException e)
		{
		}
	}

	// External Display 화면을 해제
	@Override
	public final void release()
	{
		// From API 19 the presentation is kept so resume() can reshow it. Below API 19 it is
		// dropped, and resume() builds a new one through show().
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		
		if (!isAtLeastApi19())
			this.dialog = null;
	}
	
	// 서비스 Resume시 필요
	@Override
	public final void resume()
	{
		if (isAtLeastApi19())
		{
			if (this.dialog != null && !this.dialog.isShowing())
				this.dialog.show();
		}
		else
		{
			show();
			// Below API 19 the callback runs synchronously right after show().
			if (this.callback != null)
				this.callback.onDisplayShown();
		}
	}
	
	// 표준 Display Manager API - Display 상태 변화에 따른 이벤트 핸들러
	private DisplayChangeListener displayListener = new DisplayChangeListener(this);
}
