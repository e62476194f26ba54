package com.privenex.document.slide;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the slide show views: every down, move and up reaches the callback, and taps,
 * double taps, long presses and flings are recognised on top of them. In pen mode the finger
 * draws, so only down, move and up are reported.
 */
public final class SlideGestureDetector implements View.OnTouchListener
{
	private final SlideGestureCallback callback;
	private final GestureDetector detector;
	private boolean penMode = false;

	public SlideGestureDetector(Context context, SlideGestureCallback callback)
	{
		this.callback = callback;
		this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				return SlideGestureDetector.this.callback.onSingleTap(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				return SlideGestureDetector.this.callback.onDoubleTap();
			}

			@Override
			public void onLongPress(MotionEvent e)
			{
				SlideGestureDetector.this.callback.onLongPress();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				return SlideGestureDetector.this.callback.onFling(velocityX, velocityY);
			}
		});
	}

	public final void setPenMode(boolean penMode)
	{
		this.penMode = penMode;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			callback.onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			callback.onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			callback.onTouchUp(event);
			break;
		default:
			break;
		}
		if (!penMode)
			detector.onTouchEvent(event);
		// The view keeps the whole gesture, so its moves and the up reach this listener.
		return true;
	}
}
