package com.privenex.office.docview;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.privenex.office.EditMode;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.ime.KeyInputHandler;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Touches on the document view reach the engine as presses, moves and releases, a short
 * slide flicks the page, two fingers zoom it, a double tap is sent as such, the pen draws instead
 * of scrolling, and page keys scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { ViewEngine.class })
public class GestureTest
{
	private DocumentScreen screen;
	private long downTime;

	@Before
	public void openDocument() throws Exception
	{
		EngineInstances.drop();
		ViewEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.docx");
		screen = new DocumentScreen(file, new Intent());
		screen.open();
		ViewEngine.calls.clear();
	}

	@Test
	public void touchesReachTheEngine()
	{
		tap(100, 200);
		assertEquals("[IHIDAction 0 100,200, IHIDAction 2 100,200]", ViewEngine.calls("IHIDAction").toString());

		// Released 60 px above where it went down, with no move in between: a flick by down - up.
		ViewEngine.calls.clear();
		touch(MotionEvent.ACTION_DOWN, 100, 300, 0);
		touch(MotionEvent.ACTION_UP, 100, 240, 40);
		assertEquals("[IFlick 0,60]", ViewEngine.calls("IFlick").toString());

		// Two fingers spread from 200 to 400 dp apart: the zoom follows the span, and the end
		// commits the zoom reached.
		ViewEngine.calls.clear();
		pinch(200, 400);
		java.util.List<String> zooms = ViewEngine.calls("ISetZoom");
		String lastStep = zooms.size() < 2 ? "none" : zooms.get(zooms.size() - 2);
		int reached = Integer.parseInt(lastStep.split(" ")[1]);
		assertTrue(zooms.toString(), lastStep.endsWith("step 1") && reached > 15000);
		assertEquals("ISetZoom " + reached + " step 2", last(zooms));
		assertEquals(reached / 100 + "%", ((TextView) screen.activity.findViewById(ViewIds.zoomText)).getText().toString());

		// Page down scrolls the page.
		ViewEngine.calls.clear();
		screen.view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
		assertEquals("[IScroll 1 -2]", ViewEngine.calls("IScroll").toString());
	}

	@Test
	public void doubleTapIsSentAsOne()
	{
		tap(150, 150);
		downTime = SystemClock.uptimeMillis() + 100;
		ViewEngine.calls.clear();
		touch(MotionEvent.ACTION_DOWN, 152, 151, 0);
		touch(MotionEvent.ACTION_UP, 152, 151, 30);
		// The double tap is sent at the first tap's point, then released where the second ended.
		assertEquals("[IHIDAction 3 150,150, IHIDAction 2 152,151]", ViewEngine.calls("IHIDAction").toString());
	}

	@Test
	public void penDrawsWithoutFlicking()
	{
		screen.view.setEditMode(EditMode.PEN_DRAW);
		touch(MotionEvent.ACTION_DOWN, 100, 300, 0);
		touch(MotionEvent.ACTION_MOVE, 100, 200, 10);
		touch(MotionEvent.ACTION_MOVE, 100, 100, 20);
		touch(MotionEvent.ACTION_UP, 100, 100, 30);
		assertEquals("[IHIDAction 0 100,300, IHIDAction 2 100,100]", ViewEngine.calls.toString());
	}

	@Test
	public void editorKeysReachTheEngine()
	{
		// While editing, keys go to the key handler the editor set on the view.
		ViewEngine.editorMode = 1;
		Editing editing = new Editing();
		screen.view.setCursorListener(new KeyInputHandler(editing, screen, screen.view, screen.view.getViewCallback()));

		screen.view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("[ICharInsert 2 8]", ViewEngine.calls("ICharInsert").toString());

		// Ctrl+B on text that isn't bold asks the edit panel for bold (mask 32, bit 0x400).
		screen.view.dispatchKeyEventPreIme(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0, KeyEvent.META_CTRL_ON));
		assertTrue(screen.eventValues.toString(), screen.eventValues.contains("eOnSetFontStyleEditPanel 32 1024"));

		// With an object selected, Backspace is left to the object handlers.
		editing.objectSelected = true;
		ViewEngine.calls.clear();
		screen.view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("[]", ViewEngine.calls("ICharInsert").toString());
	}

	/** The editor's gesture handler as the key handler asks it. */
	static final class Editing implements ModeListener
	{
		boolean objectSelected;

		@Override public GestureType getGestureType() { return GestureType.NONE; }
		@Override public void setMode(int mode) { }
		@Override public boolean isVisible() { return true; }
		@Override public boolean isActive() { return true; }
		@Override public boolean isEnabled() { return false; }
		@Override public void start() { }
		@Override public void stop() { }
		@Override public void reset() { }
		@Override public int getEditMode() { return objectSelected ? 6 : 0; }
		@Override public boolean isObjectSelected() { return objectSelected; }
		@Override public boolean isMultiSelectMode() { return false; }
		@Override public void endMultiSelectMode() { }
		@Override public boolean canFormCopyPaste() { return false; }
		@Override public void onFormCopyPasteOff() { }
	}

	private void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y, 0);
		touch(MotionEvent.ACTION_UP, x, y, 30);
	}

	private void touch(int action, int x, int y, long after)
	{
		if (action == MotionEvent.ACTION_DOWN && after == 0)
			downTime = Math.max(downTime + 1000, SystemClock.uptimeMillis());
		MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, x, y, 0);
		screen.view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Two fingers on a horizontal line through the middle, moving apart from one span to another (in dp). */
	private void pinch(int fromSpan, int toSpan)
	{
		float density = screen.activity.getResources().getDisplayMetrics().density;
		fromSpan = Math.round(fromSpan * density);
		toSpan = Math.round(toSpan * density);
		downTime = Math.max(downTime + 1000, SystemClock.uptimeMillis());
		int cx = DocumentScreen.WIDTH / 2, cy = 240;
		send(MotionEvent.ACTION_DOWN, 0, new float[] { cx - fromSpan / 2 }, cy);
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10,
				new float[] { cx - fromSpan / 2, cx + fromSpan / 2 }, cy);
		for (int i = 1; i <= 4; i++)
		{
			int span = fromSpan + (toSpan - fromSpan) * i / 4;
			send(MotionEvent.ACTION_MOVE, 10 + 20 * i, new float[] { cx - span / 2, cx + span / 2 }, cy);
		}
		send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120,
				new float[] { cx - toSpan / 2, cx + toSpan / 2 }, cy);
		send(MotionEvent.ACTION_UP, 130, new float[] { cx - toSpan / 2 }, cy);
	}

	private void send(int action, long after, float[] xs, float y)
	{
		int count = xs.length;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		screen.view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String last(java.util.List<String> calls)
	{
		return calls.isEmpty() ? "none" : calls.get(calls.size() - 1);
	}
}
