package com.privenex.document.slide.dualview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Dual view for platforms below API 17, driven by HDMI_PLUGGED and WIFI_DISPLAY broadcasts instead
 * of DisplayManager.
 */
public final class HdmiDisplayDelegate extends DisplayDelegate
{
	/**
	 * Both index fields store a row number here, with 0 meaning no display. Column 0 is the row's
	 * bit in the WiFi display resBitMask extra. For example, row 4 has bit 0x8 and is 1280x720.
	 */
	public static final int RESOLUTIONS[][] =	// {해상도 Bit Mask, 너비, 높이}
	{
		{0, 0, 0},	// Not Support
		{0x00000001, 640, 480},
		{0x00000002, 720, 480},
		{0x00000004, 720, 576},
		{0x00000008, 1280, 720},
		{0x00000010, 1920, 1080},
		{0x00000020, 800, 600},
		{0x00000040, 1024, 768},
		{0x00000080, 1152, 864},
		{0x00000100, 1280, 768},
		{0x00000200, 1280, 800},
		{0x00000400, 1360, 768},
		{0x00000800, 1366, 768},
		{0x00001000, 1280, 1024},
		{0x00002000, 1400, 1050},
		{0x00004000, 1400, 900},
		{0x00008000, 1600, 900},
		{0x00010000, 1600, 1200},
		{0x00020000, 1680, 1024},
		{0x00040000, 1680, 1050},
		{0x00080000, 1920, 1200},
		{0x00100000, 800, 480},
		{0x00200000, 854, 480},
		{0x00400000, 864, 480},
		{0x00800000, 640, 360}
	};
	
	private final String hdmiPluggedAction = "android.intent.action.HDMI_PLUGGED";
	private final String wifiDisplayAction = "android.intent.action.WIFI_DISPLAY";

	int hdmiPluggedIndex = 0;	// Slot Pluggd 시 해상도 Index(1280x720)
	int wifiDisplayIndex = 0;
	private SlideShowExternalSurfaceView surfaceView = null;
	/**
	 * Counts disconnect events since the last one that ended the slide show.
	 */
	int pendingCount = 0;
	
	private BroadcastReceiver receiver = new DisplayStateReceiver(this);	// WiFi Display / HDMI Plugged/Unplugged 이벤트 리시버
	
	public HdmiDisplayDelegate(Activity activity, int mode)
	{
		this.activity = activity;
		this.mode = mode;
		
		// surfaceView becomes null when the layout lacks the view or its class cannot be loaded.
		// show() and hide() then do nothing.
		try
		{
			// External Surface View 객체 생성
			this.surfaceView = (SlideShowExternalSurfaceView) this.activity.findViewById(ViewIds.external_surface_holder);
		}
		catch (NoClassDefFoundError e)
		{
			this.surfaceView = null;
		}
	}
	public HdmiDisplayDelegate(PPTMainFragment frm)
	{
		this.fragment= frm;
		this.activity = frm.getActivity();
		this.mode = 0;
		
		try
		{
			// External Surface View 객체 생성
			this.surfaceView = (SlideShowExternalSurfaceView) this.activity.findViewById(ViewIds.external_surface_holder);
		}
		catch (NoClassDefFoundError e)
		{
			this.surfaceView = null;
		}
	}
	
	// 연결 해제 이벤트 처리, 두 번째 해제 이벤트부터 모든 출력이 끊긴 경우 슬라이드쇼를 종료한다.
	void onDisplayDisconnected()
	{
		// The first disconnect never ends the show. From the second onwards, it ends only when
		// both HDMI and WiFi indices are 0. The count resets only when the show is ended, so the
		// next session again needs two events.
		this.pendingCount ++;
		if (this.pendingCount > 1 && this.hdmiPluggedIndex == 0 && this.wifiDisplayIndex == 0)
		{
			switch (this.mode)
			{
				case 0:
					if (this.fragment != null)
						this.fragment.getPanelHandler().sendEmptyMessage(3);
					break;
				case 1:
					((SlideShowExternalDisplayActivity)(this.activity)).finishWithResult();
					break;
				default:
					break;
			}
			this.pendingCount = 0;
		}
	}
	
	// Dual View 가능 여부를 알려주는 메소드
	@Override
	public final boolean isConnected()
	{
		return this.hdmiPluggedIndex != 0 || this.wifiDisplayIndex != 0;
	}

	// External View 출력 시 External Surface View 객체를 리턴하는 메소드
	@Override
	public final SlideShowExternalSurfaceView getSurfaceView()
	{
		return surfaceView;
	}
	
	// WiFi Display / HDMI Pluggged/Unplugged 이벤트 리시버를 등록하는 메소드
	@Override
	public final void register()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction(this.wifiDisplayAction);
		filter.addAction(this.hdmiPluggedAction);
		
		this.activity.registerReceiver(this.receiver, filter);
		
	}

	// WiFi Display / HDMI Pluggged/Unplugged 이벤트 리시버를 해제하는 메소드
	@Override
	public final void unregister()
	{
		this.activity.unregisterReceiver(this.receiver);
	}

	// Dual View 출력 사 External Display 세로 해상도를 알려주는 메소드
	@Override
	public final int getExternalHeight()
	{
		// HDMI takes priority over WiFi display when both are connected. getExternalWidth follows
		// the same order.
		return	(this.hdmiPluggedIndex != 0)	? RESOLUTIONS[this.hdmiPluggedIndex][2] :
				(this.wifiDisplayIndex != 0)	? RESOLUTIONS[this.wifiDisplayIndex][2] :
				0;
	}
	
	// Dual View 출력 사 External Display 가로 해상도를 알려주는 메소드
	@Override
	public final int getExternalWidth()
	{
		return	(this.hdmiPluggedIndex != 0)	? RESOLUTIONS[this.hdmiPluggedIndex][1] :
				(this.wifiDisplayIndex != 0)	? RESOLUTIONS[this.wifiDisplayIndex][1] :
				0;
	}
	
	// External Surface View 화면을 출력하는 메소드
	@Override
	public final void show()
	{
		// In mode 2 the surface view is never made visible.
		if (this.surfaceView != null && this.mode != 2)
			this.surfaceView.setVisibility(View.VISIBLE);
	}

	// External Surface View 화면을 숨기는 메소드
	@Override
	public final void hide()
	{
		if (this.surfaceView != null)
			this.surfaceView.setVisibility(View.GONE);
	}
	
	// WiFi Display 지원 해상도 Mask를 알려주는 메소드
	@Override
	public final int getResolutionMask()
	{
		return (this.wifiDisplayIndex != 0) ? RESOLUTIONS[this.wifiDisplayIndex][0] : 0;
	}
}
