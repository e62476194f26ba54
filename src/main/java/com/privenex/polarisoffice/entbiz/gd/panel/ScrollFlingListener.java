package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener
{
	final EditPanelBodyScrollView scrollView;

	ScrollFlingListener( final EditPanelBodyScrollView scrollView )
	{
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY )
	{
		// While locked, the default fling runs unchanged.
		if (scrollView.flingDisabled == true)
			return super.onFling( e1, e2, velocityX, velocityY );

		// velocityY 에 따라 forward를 결정한다. up 일때는 false
		int index = scrollView.findVisibleSection( (velocityY > 0) );
		if (index != -1 && scrollView.sections[index] != null)
		{
			// 정해진 section을 기준으로 fling 효과를 무시하고 바로 이동하기 위해 smooth scroller를 곧바로 호출한다.
			int startTop = scrollView.getScrollY();
			
			int[] location = new int[2];
			scrollView.getLocationOnScreen( location );
			int y = location[1];
			// y에 scrollY를 뺀 값이 현재 실질적 시작 위치다.
			y -= startTop;	
			scrollView.sections[index].getLocationOnScreen( location );
			// Same arithmetic as findVisibleSection: section screen y minus content screen top is
			// the scroll target.
			y = location[1] - y;
			scrollView.smoothScrollTo( 0, y );
		}
		else
			return super.onFling( e1, e2, velocityX, velocityY );

		// Returning true keeps the default fling from also running.
		return true;
	}
}
