/*
 * Touch listener for a row layout that hands presses inside its second child to that child and
 * lets other touches fall through.
 */
package com.privenex.common;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

// 터치 위치가 두 번째 자식 뷰 안이면 이벤트를 그 뷰로 전달
final class ToggleTouchListener implements View.OnTouchListener {

	final MultiAdapter adapter;

	ToggleTouchListener( MultiAdapter a )
	{
		adapter = a;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent ev) {
		final int action = ev.getAction();
		// Moves are never forwarded, so the child receives only non-move actions.
		if(action == MotionEvent.ACTION_MOVE)
			return false;
		
		
		final int evX = (int)ev.getRawX();
		final int evY = (int)ev.getRawY();

		if (view instanceof LinearLayout) 
		{
			View wdt = ((LinearLayout) view).getChildAt(1);
				
			if( wdt != null )
			{
				Rect rect = new Rect();
				wdt.getGlobalVisibleRect(rect);
					
				if(rect.contains(evX, evY)) 
				{
					wdt.setClickable(true);
					wdt.dispatchTouchEvent(ev);
					return true;
				} 
				else 
				{
					// Outside the child, it is made non-clickable; it becomes clickable only when
					// a touch lands inside.
					wdt.setClickable(false);
				}
			}
		}
		return false;
	}
}
