package com.privenex.office.docview;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privenex.office.docview.gesture.CaretTask;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.host.ShadowScreenSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A selected object the engine reports gets its editing handles, drawn at its corners and
 * answering touches, and the text caret blinks every 600 ms, drawn inverted over the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { ViewEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandlesAndCaretTest
{
	private DocumentScreen screen;

	@Before
	public void openDocument() throws Exception
	{
		EngineInstances.drop();
		ViewEngine.reset();
		// Handles are drawn only while editing.
		ViewEngine.editorMode = 1;
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slides.docx");
		screen = new DocumentScreen(file, new Intent());
		screen.open();
	}

	@Test
	public void selectedObjectGetsHandles()
	{
		// An image (object type 6) selected from (60,80) to (260,200).
		int[] points = new int[408];
		points[0] = 1;
		points[1] = 60;
		points[2] = 80;
		points[3] = 260;
		points[4] = 200;
		points[6] = 200;
		points[7] = 120;
		points[8] = 6;
		Object engine = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
		ReflectionHelpers.callInstanceMethod(engine, "OnObjectPoints", ClassParameter.from(int[].class, points));
		screen.engineDraws(5);

		assertEquals(2, screen.overlay.getEditState());
		assertEquals(6, screen.overlay.getObjectType());
		assertEquals(0xFFCC5B6E, screen.pixel(60, 80));
		assertEquals(0xFFCC5B6E, screen.pixel(260, 200));
		assertEquals(Color.WHITE, screen.pixel(300, 300));

		// A touch on the top-left handle stays with the overlay, which asks for a redraw.
		screen.events.clear();
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 62, 82, 0);
		screen.view.dispatchTouchEvent(down);
		assertEquals(1, screen.overlay.getObjectInfo().touchedHandle);
		assertTrue(screen.events.contains("eOnNeedToRedraw"));
	}

	@Test
	public void caretBlinks()
	{
		ViewEngine.caretOn = 1;
		ViewEngine.caretX = 100;
		ViewEngine.caretY = 100;
		ViewEngine.caretWidth = 3;
		ViewEngine.caretHeight = 20;
		CaretTask caret = new CaretTask(screen);
		caret.setToggleListener(screen.overlay);
		screen.events.clear();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("[eOnNeedToCursorDraw]", screen.events.toString());
		Canvas canvas = new Canvas(((ShadowScreenSurface) Shadow.extract(screen.view)).screen());
		caret.drawCaret(canvas, screen.view);
		assertEquals(Color.BLACK, screen.pixel(101, 110));
		assertEquals(Color.WHITE, screen.pixel(110, 110));

		// 600 ms later the caret is off: the redrawn page shows no caret.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		screen.engineDraws(5);
		caret.drawCaret(canvas, screen.view);
		assertEquals(Color.WHITE, screen.pixel(101, 110));

		// Once the engine has no caret any more, the blinking stops.
		ViewEngine.caretOn = 0;
		caret.refreshCaret();
		screen.events.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals("[]", screen.events.toString());
	}
}
