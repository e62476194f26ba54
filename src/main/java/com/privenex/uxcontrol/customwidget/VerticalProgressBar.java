package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Horizontal-style progress bar drawn bottom to top. setProgress may be called from any thread:
 * off the main thread the value is handed to the view through a ProgressUpdateRunnable, which the
 * bar keeps and reuses for the next update.
 */
public class VerticalProgressBar extends ProgressBar
{
	ProgressUpdateRunnable progressUpdateRunnable;

	public VerticalProgressBar(Context context) {
		super(context);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public synchronized void setProgress(int progress) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			refreshProgress(android.R.id.progress, progress);
			return;
		}
		ProgressUpdateRunnable task = progressUpdateRunnable;
		if (task != null) {
			progressUpdateRunnable = null;
			task.setProgress(progress);
		} else {
			task = new ProgressUpdateRunnable(this, progress);
		}
		post(task);
	}

	/**
	 * Applies the value on the main thread; id is the layer of the progress drawable, always
	 * android.R.id.progress here.
	 */
	final synchronized void refreshProgress(int id, int progress) {
		super.setProgress(progress);
		invalidate();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.progress = getProgress();
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		setProgress(ss.progress);
	}

	static class SavedState extends View.BaseSavedState
	{
		int progress;

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
			progress = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(progress);
		}
	}
}
