package com.privenex.document.slide.dualview;

import android.app.Activity;
import android.os.Build;

import com.privenex.document.slide.PPTMainFragment;

public final class DisplayController	// Standard API(Display Manager(API 17 이상))와 구버전 API(HDMI Plugged, WiFi Display)를 선택적으로 동작할 Wrapper Class
{
	private DisplayDelegate delegate = null;	// Wrapping 하려는 실질적 동작, Display Manager / HDMI or WiFi Display
	
	public DisplayController(Activity activity, int mode)
	{
		// The delegate is chosen once, at construction. API 17 and above uses DisplayManager,
		// while older platforms rely on HDMI and WiFi display broadcasts.
		if (isAtLeastApi17()) {				/* instantiate proper service by the platform */
			this.delegate = new DisplayManagerDelegate(activity, mode);
		} else {
			this.delegate = new HdmiDisplayDelegate(activity, mode);
		}
	}
	
	public DisplayController(PPTMainFragment frm)
	{
		if (isAtLeastApi17()) {				/* instantiate proper service by the platform */
			this.delegate = new DisplayManagerDelegate(frm);
		} else {
			this.delegate = new HdmiDisplayDelegate(frm);
		}
	}
	
	// Device의 OS 버전이 API 17 이상인지 알려주는 메소드
	private static boolean isAtLeastApi17()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}
	
	// Display Shown Callback Listener(Display Manager API에서는 show()가 non-blocking이므로 사용하는 리스너)를 설정하는 메소드
	public final void setCallback(DisplayShownCallback callback)	// Display Manager에만 해당
	{
		// Whether the callback is kept depends on the delegate. DisplayManagerDelegate stores it
		// only below API 19.
		this.delegate.setCallback(callback);
	}
	
	// Dual View 가능 여부를 알려주는 메소드
	public final boolean isConnected()
	{
		return this.delegate.isConnected();
	}
	
	// Display Listener 또는 Broadcast Receiver를 등록하는 메소드
	public final void register()
	{
		// Pair each register with unregister on the same controller. Android throws
		// IllegalArgumentException when unregistering a receiver that was never registered.
		this.delegate.register();
	}

	// Display Listener 또는 Broadcast Receiver를 해제하는 메소드
	public final void unregister()
	{
		this.delegate.unregister();
	}
	
	// Dual View로 출력 시 External Display의 너비 해상도를 알려주는 메소드
	public final int getExternalWidth()
	{
		return this.delegate.getExternalWidth();
	}

	// Dual View로 출력 시 External Display의 높이 해상도를 알려주는 메소드
	public final int getExternalHeight()
	{
		return this.delegate.getExternalHeight();
	}
	
	// Dual View로 출력 시 External Display의 지원 해상도를 알려주는 메소드
	public final int getResolutionMask()
	{
		// On the HDMI path this is the chosen WiFi display row's bit, or 0 when only HDMI is
		// connected.
		return this.delegate.getResolutionMask();
	}
	
	// External Surface View 화면을 출력하는 메소드
	public final void show()
	{
		this.delegate.show();
	}
	
	// External Surface View 화면을 숨기는 메소드
	public final void hide()
	{
		this.delegate.hide();
	}
	
	// 다른 Activity로 전환될 시 릴리즈하는 메소드
	public final void release()
	{
		this.delegate.release();
	}
	
	// 이전에 전환된 Activity로 진입한 경우 다시 출력하는 메소드
	public final void resume()
	{
		this.delegate.resume();
	}
	
	// External View 출력 시 External Surface View 객체를 리턴하는 메소드
	public final SlideShowExternalSurfaceView getSurfaceView()
	{
		// May return null. On the DisplayManager path that is before show() creates the
		// presentation, and on the HDMI path when the view is missing from the layout.
		return this.delegate.getSurfaceView();
	}
}
