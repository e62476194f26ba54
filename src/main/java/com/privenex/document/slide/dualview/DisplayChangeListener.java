package com.privenex.document.slide.dualview;

import android.hardware.display.DisplayManager;

/**
 * Only removals are acted on. Additions and changes are ignored.
 */
final class DisplayChangeListener implements DisplayManager.DisplayListener
{
	final DisplayManagerDelegate owner;
	
	DisplayChangeListener(DisplayManagerDelegate delegate)
	{
		super();
		owner = delegate;
	}

	//외부 디스플레이가 붙는 경우 호출되는 이벤트.
	@Override
	public final void onDisplayAdded(int displayId)
	{
		
	}
	
	//외부 디스플레이가 떨어지는 경우 호출되는 이벤트.
	@Override
	public final void onDisplayRemoved(int displayId)
	{
		// 표준 Display Manager API - External Display Removed
		switch (owner.mode)
		{
			// This fires for any display removal, not just the one in use. Mode 0 posts 3 to the
			// fragment's handler, and mode 1 queues 3 on the activity's handler after 350 ms.
			case 0:
				if (owner.fragment != null)
					owner.fragment.getPanelHandler().sendEmptyMessage(3);
				break;
			case 1:
				((SlideShowExternalDisplayActivity)(owner.activity)).getHandler().sendEmptyMessageDelayed(3, 350);
			// Case 1 falls through to here, which only breaks.
			default:
				break;
		}
	}
	
	//디스플레이 속성이 변경되는 경우 호출되는 이벤트.
	@Override
	public final void onDisplayChanged(int displayId)
	{
	}
}
