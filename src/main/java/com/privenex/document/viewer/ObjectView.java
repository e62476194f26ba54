/*
 * Displays a drawable that can be panned with one finger and pinch-zoomed with two, and finishes
 * the hosting activity on a tap. Each touch rebuilds matrix from savedMatrix, captured at gesture
 * start, then limitMatrix clamps scale and translation and the result is applied as the image
 * matrix. fitImageToView gives the initial fit-and-center layout on the first layout pass and
 * whenever a new bitmap is set. fitMatrix keeps the last clamped matrix and is the fallback when
 * zoom goes past 4x.
 */
package com.privenex.document.viewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ObjectView extends ImageView implements View.OnTouchListener {

	/**
	 * Kept so a tap can finish the hosting activity; it comes from the constructor's context.
	 */
	private Activity activity = null;
	private Matrix matrix = new Matrix();
	/**
	 * Snapshot taken when a gesture starts; moves are applied to this copy, not to matrix, so
	 * deltas never pile up.
	 */
	private Matrix savedMatrix = new Matrix();
	private Matrix fitMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int touchMode = NONE;

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch started; the zoom scale is the current spacing divided by
	 * this.
	 */
	private float oldDistance = 1f;
	private boolean isFitApplied = false;

	/**
	 * Positions of the last down and up; a gap under 5 px on both axes counts as a tap.
	 */
	private float downX = 0;
	private float upX = 0;
	private float downY = 0;
	private float upY = 0;

	public ObjectView(Context context) {
		this(context, null);
	}

	public ObjectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObjectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
		setScaleType(ImageView.ScaleType.MATRIX);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
	}

	/**
	 * Euclidean distance between the first two pointers, so the event must carry at least two.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Shrinks an oversized drawable to fit and centers it. A drawable that already fits keeps its
	 * scale and is only centered. With no drawable, it stops after the limitMatrix pass.
	 */
	private void fitImageToView() {
		limitMatrix(matrix, this);
		setImageMatrix(matrix);

		float[] values = new float[9];
		matrix.getValues(values);

		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;

		int originalWidth = drawable.getIntrinsicWidth();
		int originalHeight = drawable.getIntrinsicHeight();

		values[Matrix.MTRANS_X] = 0;
		values[Matrix.MTRANS_Y] = 0;

		// Example: view 1000x800, image 2000x1000. Width is not less than height, so scale =
		// 1000/2000 = 0.5, giving 1000x500; the height 500 < 800 is then centered at y = 400 - 250
		// = 150.
		if (originalWidth > viewWidth || originalHeight > viewHeight) {
			boolean viewVert = false;
			if (originalWidth < originalHeight) {
				viewVert = true;
			}
			if (viewVert == false) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewWidth
						/ originalWidth;
			}
			if (viewVert == true) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewHeight
						/ originalHeight;
			}
			int newWidth = (int) (originalWidth * values[Matrix.MSCALE_X]);
			int newHeight = (int) (originalHeight * values[Matrix.MSCALE_Y]);

			// The axis chosen above can still leave the other side too big. Example: image
			// 1200x1000 in a 1000x400 view: fitting by width gives 0.833 and a height of 833, so
			// the scale becomes 400/1000 = 0.4.
			if (newWidth > viewWidth) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewWidth
						/ originalWidth;
			}
			if (newHeight > viewHeight) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewHeight
						/ originalHeight;
			}
		}
		int newWidth = (int) (originalWidth * values[Matrix.MSCALE_X]);
		int newHeight = (int) (originalHeight * values[Matrix.MSCALE_Y]);
		if (newWidth < viewWidth) {
			values[Matrix.MTRANS_X] = viewWidth / 2f - newWidth / 2f;
		}
		if (newHeight < viewHeight) {
			values[Matrix.MTRANS_Y] = viewHeight / 2f - newHeight / 2f;
		}
		matrix.setValues(values);
		setImageMatrix(matrix);
	}

	/**
	 * Clamps matrix in place and stores the result in fitMatrix. The order matters. Translation is
	 * bounded so no gap shows at an edge. A scale above 4 reverts to fitMatrix. An image that fits
	 * at 1:1 may not shrink below 1, and a larger image shrunk below the view in both directions
	 * is re-fitted. Any axis smaller than the view is centered last, overriding the earlier
	 * bounds.
	 */
	private void limitMatrix(Matrix matrix, ImageView view) {
		float[] values = new float[9];
		matrix.getValues(values);

		float[] fitValues = new float[9];
		fitMatrix.getValues(fitValues);

		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();

		Drawable drawable = view.getDrawable();
		if (drawable == null)
			return;
		int originalWidth = drawable.getIntrinsicWidth();
		int originalHeight = drawable.getIntrinsicHeight();

		int newWidth = (int) (originalWidth * values[Matrix.MSCALE_X]);
		int newHeight = (int) (originalHeight * values[Matrix.MSCALE_Y]);

		// Keeps the right and bottom edges from moving inside the view; the next two checks keep
		// the left and top edges at or left of and above 0.
		if (values[Matrix.MTRANS_X] < viewWidth - newWidth) {
			values[Matrix.MTRANS_X] = viewWidth - newWidth;
		}
		if (values[Matrix.MTRANS_Y] < viewHeight - newHeight) {
			values[Matrix.MTRANS_Y] = viewHeight - newHeight;
		}

		if (values[Matrix.MTRANS_X] > 0) {
			values[Matrix.MTRANS_X] = 0;
		}
		if (values[Matrix.MTRANS_Y] > 0) {
			values[Matrix.MTRANS_Y] = 0;
		}

		// Example: a pinch that reaches scale 5 takes scale and translation from the previous
		// call's result, undoing that zoom step.
		if (values[Matrix.MSCALE_X] > 4 || values[Matrix.MSCALE_Y] > 4) {
			values[Matrix.MSCALE_X] = fitValues[Matrix.MSCALE_X];
			values[Matrix.MSCALE_Y] = fitValues[Matrix.MSCALE_Y];
			values[Matrix.MTRANS_X] = fitValues[Matrix.MTRANS_X];
			values[Matrix.MTRANS_Y] = fitValues[Matrix.MTRANS_Y];
		}

		if (originalWidth <= viewWidth && originalHeight <= viewHeight) {
			if (values[Matrix.MSCALE_X] < 1)
				values[Matrix.MSCALE_X] = 1;
			if (values[Matrix.MSCALE_Y] < 1)
				values[Matrix.MSCALE_Y] = 1;
		} else if (newWidth < viewWidth && newHeight < viewHeight) {
			boolean viewVert = false;
			if (originalWidth < originalHeight) {
				viewVert = true;
			}
			if (viewVert == false) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewWidth
						/ originalWidth;
			}
			if (viewVert == true) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewHeight
						/ originalHeight;
			}
			newWidth = (int) (originalWidth * values[Matrix.MSCALE_X]);
			newHeight = (int) (originalHeight * values[Matrix.MSCALE_Y]);

			if (newWidth > viewWidth) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewWidth
						/ originalWidth;
			}
			if (newHeight > viewHeight) {
				values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float) viewHeight
						/ originalHeight;
			}
		}
		newWidth = (int) (originalWidth * values[Matrix.MSCALE_X]);
		newHeight = (int) (originalHeight * values[Matrix.MSCALE_Y]);
		if (newWidth < viewWidth) {
			values[Matrix.MTRANS_X] = viewWidth / 2f - newWidth / 2f;
		}
		if (newHeight < viewHeight) {
			values[Matrix.MTRANS_Y] = viewHeight / 2f - newHeight / 2f;
		}
		matrix.setValues(values);
		this.fitMatrix.set(matrix);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Fits only once per bitmap, so later layouts keep the user's zoom and pan; setImageBitmap
		// clears the flag so the next layout refits with the real view size.
		if (isFitApplied == false) {
			fitImageToView();
			isFitApplied = true;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			this.downX = event.getX();
			this.downY = event.getY();
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger means this gesture can no longer count as a tap.
			this.downX = Float.NaN;
			// Fingers under 10 px apart start no pinch, and the gesture stays in its current mode.
			oldDistance = spacing(event);
			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				touchMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
			this.upX = event.getX();
			this.upY = event.getY();
			touchMode = NONE;
			// a tap without movement closes the viewer
			if (Math.abs(this.downX - this.upX) < 5
					&& Math.abs(this.downY - this.upY) < 5) {
				this.activity.finish();
				return true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of two fingers ends the gesture; the remaining finger does not drag
			// again until a new down.
			touchMode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				// Each move starts over from savedMatrix, so the offset is the total movement
				// since the down event.
				matrix.set(savedMatrix);

				final float translateX = event.getX() - startPoint.x;
				final float translateY = event.getY() - startPoint.y;
				matrix.postTranslate(translateX, translateY);
			} else if (touchMode == ZOOM) {
				float newDistance = spacing(event);
				if (newDistance > 10f) {
					matrix.set(savedMatrix);
					// Example: fingers that started 100 px apart and are now 150 px apart give
					// scale 1.5 around the starting midpoint.
					final float scale = newDistance / oldDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// Runs for every event, down and up included, and the listener always returns true, so all
		// touches are consumed here.
		limitMatrix(matrix, view);
		view.setImageMatrix(matrix);
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		this.isFitApplied = false;
		// Fits at once, and because isFitApplied stays false, the next onLayout fits again with
		// the laid-out size.
		this.fitImageToView();
	}
}
