package com.privenex.host;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands for the device's window manager taking the drag a view starts (View.startDragAndDrop, and
 * startDrag, which hands on to it): under the native graphics mode Robolectric's window has no valid
 * surface, and the platform's code refused every drag. Here the builder draws the drag shadow in a
 * surface of the size it asks for, and the drag with its clip goes to the window session, which
 * accepts it (ShadowWindowManagerGlobal.getLastDragClipData() reads the clip). The method is static
 * (a view's own shadow is any of Robolectric's view shadows, none of them this class), so it knows no
 * view: the drag's local state is not kept for the window's drag events.
 */
@Implements(View.class)
public class ShadowDragAndDrop extends ShadowView
{
	@Implementation
	protected static boolean startDragAndDrop(ClipData data, View.DragShadowBuilder builder, Object localState, int flags)
	{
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
			return WindowManagerGlobal.getWindowSession().performDrag(null, flags, null, 0, 0, 0, 0f, 0f, touch.x, touch.y, data) != null;
		}
		catch (Exception e)
		{
			Log.e("View", "Unable to initiate drag", e);
			return false;
		}
	}
}
