/*
 * Tracks legacy HDMI and Wi-Fi display broadcasts for HdmiDisplayDelegate, storing one RESOLUTIONS
 * row index per output and reporting disconnects so the delegate can end the show.
 */
package com.privenex.document.slide.dualview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DisplayStateReceiver extends BroadcastReceiver
{
	final HdmiDisplayDelegate owner;
	
	DisplayStateReceiver(HdmiDisplayDelegate delegate)
	{
		super();
		owner = delegate;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if("android.intent.action.HDMI_PLUGGED".equals(action))
		{	// HDMI Plugged 이벤트 수신 시
			if(intent.getBooleanExtra("state", false))
			{	// PLUG-IN 인 경우 1280x720 지원으로 판단하고 1280x720(4)
				owner.hdmiPluggedIndex = 4;
			}
			else
			{	// PLUG-OUT 인 경우 연결 해제 처리
				owner.hdmiPluggedIndex = 0;
				// A zero index makes this output count as not connected, and the delegate ends the
				// show only from the second disconnect, when both outputs are off.
				owner.onDisplayDisconnected();
			}
		}
		
		if("android.intent.action.WIFI_DISPLAY".equals(action))	// WiFi Display 이벤트 수신 시
		{
			int nDisplayState = intent.getIntExtra("state", -1);
			if(nDisplayState == 1) //WiFi Display called
			{
				owner.wifiDisplayIndex = 0;
				// A missing extra gives -1, which has all bits set. The loop picks the widest
				// supported row and breaks ties by height: mask 0x18 allows 1280x720 and
				// 1920x1080, so the index becomes 5.
				int nResMask = intent.getIntExtra("resBitMask", -1);

				/* get the highest one */
				for (int i = 1; i < HdmiDisplayDelegate.RESOLUTIONS.length; i++)
				{
					if ((HdmiDisplayDelegate.RESOLUTIONS[i][0] & nResMask) != 0)
					{
						if (HdmiDisplayDelegate.RESOLUTIONS[owner.wifiDisplayIndex][1] < HdmiDisplayDelegate.RESOLUTIONS[i][1])
						{
							owner.wifiDisplayIndex = i;
						}
						else if (HdmiDisplayDelegate.RESOLUTIONS[owner.wifiDisplayIndex][1] == HdmiDisplayDelegate.RESOLUTIONS[i][1] &&
								HdmiDisplayDelegate.RESOLUTIONS[owner.wifiDisplayIndex][2] < HdmiDisplayDelegate.RESOLUTIONS[i][2])
						{
							owner.wifiDisplayIndex = i;
						}
					}
				}
			}
			else if (nDisplayState == 0)
			{
				owner.wifiDisplayIndex = 0;
				owner.onDisplayDisconnected();
			}
		}
	}
}
