package com.privenex.host;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowCallbackWrapper;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the device's window manager taking the drag a view starts (View.startDragAndDrop, and
 * startDrag, which hands on to it) and delivering its drag events: under the native graphics mode
 * Robolectric's window has no valid surface, and the platform's code refused every drag, and
 * Robolectric delivers no drag events. Here the builder draws the drag shadow in a surface of the size
 * it asks for, and the drag with its clip goes to the window session, which accepts it
 * (ShadowWindowManagerGlobal.getLastDragClipData() reads the clip). As the platform does, the app's
 * shown windows then get ACTION_DRAG_STARTED with the clip's description and the drag's local state;
 * while the drag is on, the finger's touch events dispatched to a window's root view (its DecorView)
 * are the drag's: a move is ACTION_DRAG_LOCATION at the finger in that window, the release
 * ACTION_DROP there with the clip, then every window gets ACTION_DRAG_ENDED with the drop's result
 * (a cancel ends it with no drop). The events come on the main looper, in order, as the window manager's
 * do. The method is static (a view's own shadow is any of Robolectric's view shadows, none of them
 * this class), so it knows no view: the drag goes to every shown window of the app.
 */
@Implements(View.class)
public class ShadowDragAndDrop extends ShadowView
{
	/** The drag going on, or null. */
	private static Drag drag;

	@Resetter
	public static void resetDrag()
	{
		drag = null;
	}

	@Implementation
	protected static boolean startDragAndDrop(ClipData data, View.DragShadowBuilder builder, Object localState, int flags)
	{
		if (drag != null)
			return false;
		Point size = new Point(), touch = new Point();
		builder.onProvideShadowMetrics(size, touch);
		// The platform's checks of the shadow's size, as View.startDragAndDrop makes them.
		if (size.x < 0 || size.y < 0 || touch.x < 0 || touch.y < 0)
			throw new IllegalStateException("Drag shadow dimensions must not be negative");
		if (size.x == 0 || size.y == 0)
		{
			if (!ReflectionHelpers.<Boolean>getStaticField(View.class, "sAcceptZeroSizeDragShadow"))
				throw new IllegalStateException("Drag shadow dimensions must be positive");
			size.set(1, 1);
		}
		try
		{
			builder.onDrawShadow(new Canvas(Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)));
			if (WindowManagerGlobal.getWindowSession().performDrag(null, flags, null, 0, 0, 0, 0f, 0f, touch.x, touch.y, data) == null)
				return false;
		}
		catch (Exception e)
		{
			Log.e("View", "Unable to initiate drag", e);
			return false;
		}
		drag = new Drag(data, localState);
		return true;
	}

	/** A drag: its clip and local state, and the shown windows' root views, with their windows' own callbacks. */
	private static final class Drag
	{
		final ClipData clip;
		final Object localState;
		final List<View> roots = new ArrayList<View>();
		final Map<Window, Window.Callback> fingers = new LinkedHashMap<Window, Window.Callback>();
		final Handler main = new Handler(Looper.getMainLooper());

		Drag(ClipData clip, Object localState)
		{
			this.clip = clip;
			this.localState = localState;
			for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))
			{
				if (!root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE)
					continue;
				roots.add(root);
				// The finger now moves the drag: its touches on this window's root view are taken.
				Window window = root.getClass().getName().equals("com.android.internal.policy.DecorView") ? ReflectionHelpers.getField(root, "mWindow") : null;
				if (window != null && window.getCallback() != null)
				{
					fingers.put(window, window.getCallback());
					window.setCallback(new Finger(window.getCallback(), root));
				}
			}
			main.post(() -> {
				for (View view : roots)
					deliver(view, DragEvent.ACTION_DRAG_STARTED, 0, 0, false);
			});
		}

		/** The finger's touch on a window's root view: a move, the release or a cancel of the drag. */
		void touch(View root, MotionEvent event)
		{
			final float x = event.getX(), y = event.getY();
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_MOVE:
					main.post(() -> deliver(root, DragEvent.ACTION_DRAG_LOCATION, x, y, false));
					break;
				case MotionEvent.ACTION_UP:
					end();
					main.post(() -> {
						boolean dropped = deliver(root, DragEvent.ACTION_DROP, x, y, false);
						for (View view : roots)
							deliver(view, DragEvent.ACTION_DRAG_ENDED, 0, 0, dropped);
					});
					break;
				case MotionEvent.ACTION_CANCEL:
					end();
					main.post(() -> {
						for (View view : roots)
							deliver(view, DragEvent.ACTION_DRAG_ENDED, 0, 0, false);
					});
					break;
			}
		}

		/** The finger is off the screen: the windows take their touches again. */
		private void end()
		{
			for (Map.Entry<Window, Window.Callback> finger : fingers.entrySet())
				finger.getKey().setCallback(finger.getValue());
			drag = null;
		}

		private boolean deliver(View root, int action, float x, float y, boolean result)
		{
			// The drag focus the window keeps starts and ends with the drag, as ViewRootImpl's does.
			if ((action == DragEvent.ACTION_DRAG_STARTED || action == DragEvent.ACTION_DRAG_ENDED) && root.getViewRootImpl() != null)
				ReflectionHelpers.setField(root.getViewRootImpl(), "mCurrentDragView", null);
			DragEventBuilder event = DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(localState)
					.setClipDescription(clip.getDescription()).setResult(result);
			if (action == DragEvent.ACTION_DROP)
				event.setClipData(clip);
			return root.dispatchDragEvent(event.build());
		}
	}

	/** A window's callback while the finger holds a drag: its touches are the drag's, the rest goes on. */
	private static final class Finger extends WindowCallbackWrapper
	{
		private final View root;

		Finger(Window.Callback callback, View root)
		{
			super(callback);
			this.root = root;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event)
		{
			if (drag != null)
				drag.touch(root, event);
			return true;
		}
	}
}
