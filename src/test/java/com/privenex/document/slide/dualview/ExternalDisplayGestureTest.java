/*
 * Sends synthetic MotionEvents to a plain View that is wired into an
 * ExternalDisplayGestureProcessor, along with a PointerDrawView and a
 * SlideShowExternalSurfaceView. Each test then reads what SlideEngine recorded or what the surface
 * holds. setPlayType picks the mode: with 1, horizontal swipes become ISlideShowPlay calls; with
 * 2, moves set the surface's pointer state and position; with 4, a touch sequence becomes pen
 * calls followed by a redraw. Because touch() times each event from the shared downTime, every
 * gesture sets downTime before its first ACTION_DOWN. A last test checks that
 * SlideShowExternalDisplayActivity finishes in onCreate when no external display is present.
 */
package com.privenex.document.slide.dualview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.document.slide.SlideEngine;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Dual view, as far as it compiles: the presenter's touches on the device drive the show
 * on the external display through ExternalDisplayGestureProcessor (the gesture handler of
 * SlideShowExternalDisplayActivity) and its SlideGestureDetector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
public class ExternalDisplayGestureTest
{
	private Activity activity;
	private View touchView;
	private PointerDrawView pointerView;
	private SlideShowExternalSurfaceView externalSurface;
	private ExternalDisplayGestureProcessor processor;
	// The start of the current gesture: each event uses it as its downTime, and its eventTime is
	// an offset from it.
	private long downTime;

	@Before
	public void setUp()
	{
		EngineInstances.drop();
		SlideEngine.reset();

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The app makes the engine with its context when it starts (PolarisApplication).
		EvInterface.getInterface(activity.getApplicationContext());
		touchView = new View(activity);
		pointerView = new PointerDrawView(activity);
		externalSurface = new SlideShowExternalSurfaceView(activity);
		// The listener is null; touchView is the only view the tests dispatch to, so touches reach
		// the processor through it.
		processor = new ExternalDisplayGestureProcessor(activity, (GestureListener) null, touchView, pointerView, externalSurface);
	}

	@After
	public void tearDown()
	{
		EngineInstances.drop();
	}

	private void touch(int action, float x, float y, long at)
	{
		// The event time is downTime + at; for example, at 40 stamps the event 40 ms after the
		// down. The final 0 is the meta state.
		MotionEvent event = MotionEvent.obtain(downTime, downTime + at, action, x, y, 0);
		touchView.dispatchTouchEvent(event);
		// obtain takes events from a pool, so each one is recycled once dispatched.
		event.recycle();
	}

	private void swipe(float fromX, float toX)
	{
		downTime = SystemClock.uptimeMillis();
		// Four events over 50 ms at a fixed y of 200, with one move at the midpoint: swipe(600,
		// 100) passes 350 and ends at 100, a 500-pixel drag to the left.
		touch(MotionEvent.ACTION_DOWN, fromX, 200, 0);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 20);
		touch(MotionEvent.ACTION_MOVE, toX, 200, 40);
		touch(MotionEvent.ACTION_UP, toX, 200, 50);
	}

	@Test
	public void swipesTurnTheExternalShowsSlides()
	{
		processor.setPlayType(1);

		swipe(600, 100);
		assertEquals("a swipe to the left plays the next slide", "[ISlideShowPlay 2 1 -1]", SlideEngine.calls("ISlideShowPlay").toString());

		// Clearing between swipes leaves the second assertion to see only the second swipe's call.
		SlideEngine.calls.clear();
		swipe(100, 600);
		assertEquals("a swipe to the right plays the previous slide", "[ISlideShowPlay 1 1 -1]", SlideEngine.calls("ISlideShowPlay").toString());
	}

	@Test
	public void laserPointerFollowsTheFingerOnTheExternalDisplay()
	{
		// The surface gets the engine interface, is made active and has its pointer enabled before
		// any touch, so the moves below can place the pointer.
		externalSurface.setEvInterface(EvInterface.getInterface());
		externalSurface.setActive(true);
		externalSurface.setPointerEnabled(true);
		processor.setPlayType(2);

		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
		assertEquals("a new touch hides the pointer", 0, externalSurface.touchState);
		touch(MotionEvent.ACTION_MOVE, 150, 120, 30);
		assertEquals("moving draws the moving pointer", 2, externalSurface.touchState);
		touch(MotionEvent.ACTION_UP, 150, 120, 60);
		assertEquals(2, externalSurface.touchState);
		// The pointer is placed where the engine maps the touch on the external display (doubled
		// here), centred on the pointer image.
		android.graphics.Point at = ReflectionHelpers.getField(externalSurface, "pointerPosition");
		// Read by reflection because these fields are private. The last touch (150, 120) maps to
		// (300, 240), and the pointer's corner sits half the image's size up and to the left of
		// that point.
		int halfWidth = ReflectionHelpers.getField(externalSurface, "moveHalfWidth");
		int halfHeight = ReflectionHelpers.getField(externalSurface, "moveHalfHeight");
		assertEquals(300 - halfWidth, at.x);
		assertEquals(240 - halfHeight, at.y);
		assertTrue("the pointer never turns a slide", SlideEngine.calls("ISlideShowPlay").isEmpty());
	}

	@Test
	public void penStrokeIsDrawnOnTheShow()
	{
		processor.setPlayType(4);

		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 10, 20, 0);
		touch(MotionEvent.ACTION_MOVE, 30, 40, 20);
		touch(MotionEvent.ACTION_UP, 50, 60, 40);

		// Compares the whole call list: down, move and up each become an engine call with that
		// event's raw coordinates, followed by exactly one page redraw.
		assertEquals("[IHIDAction 0 10,20, ISetPenPosition 1 30,40, IHIDAction 2 50,60, IEditPageRedrawBitmap]",
				SlideEngine.calls.toString());
	}

	@Test
	public void screenWithoutAnExternalDisplayClosesCleanly()
	{
		// No external display is connected, so the screen finishes in onCreate and is then destroyed.
		org.robolectric.android.controller.ActivityController<SlideShowExternalDisplayActivity> screen =
				Robolectric.buildActivity(SlideShowExternalDisplayActivity.class).create();
		assertTrue(screen.get().isFinishing());
		// Destroyed straight after create, with no start or resume, to check that a screen which
		// finished early tears down.
		screen.destroy();
	}
}
