package com.privenex.document.slide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slide show as the open presentation starts it (the action bar's play
 * menu), moved on and back by the presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowJobsTest
{
	private ActivityController<PPTActivity> editor;
	private ActivityController<SecSlideShowActivity> show;
	private Intent showStart;

	@Before
	public void openPresentation() throws Exception
	{
		EngineInstances.drop();
		SlideEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.pptx");
		SlideEngine.deck(file, 5);
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
				.putExtra("key_filename", file.getAbsolutePath());
		editor = Robolectric.buildActivity(PPTActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close()
	{
		if (show != null)
			show.pause().stop().destroy();
		if (editor != null)
			editor.pause().stop().destroy();
		EngineInstances.drop();
	}

	@Test
	public void pageKeysMoveTheShowOnAndBack()
	{
		editor.get().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(editor.get()).getNextStartedActivity();

		show = Robolectric.buildActivity(SecSlideShowActivity.class, start).setup();
		shadowOf(Looper.getMainLooper()).idle();
		SlideEngine.calls.clear();

		show.get().onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
		shadowOf(Looper.getMainLooper()).idle();
		show.get().onKeyDown(KeyEvent.KEYCODE_PAGE_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP));
		shadowOf(Looper.getMainLooper()).idle();

		// The show runs on its GL surface: the engine is told to finish the current effect and wait
		// for the next slide (-1), then for the previous one (-2); the renderer draws the move.
		assertEquals("[IStopSlideEffect -1, IStopSlideEffect -2]", SlideEngine.calls("IStopSlideEffect").toString());
	}

	/** Plays the presentation from the editor's play menu item (339 from the first slide, 344 from the current one). */
	private void play(int item)
	{
		editor.get().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		showStart = shadowOf(editor.get()).getNextStartedActivity();
		show = Robolectric.buildActivity(SecSlideShowActivity.class, showStart).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the laser pointer's third colour: the menu's laser, then the pen button's swatches. */
	private void pickLaserColour()
	{
		show.get().findViewById(ViewIds.marker_mode_button).performClick();
		show.get().findViewById(ViewIds.marker_button).performClick();
		show.get().findViewById(ViewIds.pen_button).performClick();
		show.get().findViewById(ViewIds.pointer_color3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The GL context the show's renderer is called with, drawing nothing. */
	private static GL10 gl()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
	}

	private void touch(View view, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A swipe to the left moves the show to the next slide, one to the right back. */
	@Test
	public void swipesMoveTheShowOnAndBack()
	{
		play(339);
		// The first swipe takes the show out of its menu mode.
		swipe(600, 100);
		assertEquals(1, EvInterface.getInterface().IGetConfig().nCurPage);
		swipe(600, 100);
		assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
		swipe(100, 600);
		assertEquals(1, EvInterface.getInterface().IGetConfig().nCurPage);
	}

	private void swipe(int from, int to)
	{
		View surface = show.get().findViewById(ViewIds.slide_gl_surface);
		long down = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 500, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 500, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, to, 500, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Closing a show with pen marks asks whether to keep them; "no" drops them. */
	@Test
	public void closingWithPenMarksAsksToKeepThem()
	{
		play(339);
		// The erase-all button leaves the show drawing with the pen.
		show.get().findViewById(ViewIds.erase_all_button).performClick();
		View surface = show.get().findViewById(ViewIds.slide_gl_surface);
		touch(surface, MotionEvent.ACTION_DOWN, 100, 150);
		touch(surface, MotionEvent.ACTION_MOVE, 120, 160);
		touch(surface, MotionEvent.ACTION_UP, 120, 160);

		ArrayList<View> close = new ArrayList<View>();
		show.get().getWindow().getDecorView().findViewsWithText(close, show.get().getString(android.R.string.cancel), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		close.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[IDeletePenDataForSlideShow]", SlideEngine.calls("IDeletePenDataForSlideShow").toString());
		assertTrue(show.get().isFinishing());
	}

	/** The seek bar of a show from the editor moves to the slide under the finger. */
	@Test
	public void seekBarMovesToTheSlideUnderTheFinger()
	{
		play(339);
		show.get().findViewById(ViewIds.marker_mode_button).performClick();
		SeekBar seek = (SeekBar) show.get().findViewById(ViewIds.page_seek_bar);
		SlideEngine.calls.clear();
		touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() * 3 / 4, seek.getHeight() / 2);
		touch(seek, MotionEvent.ACTION_UP, seek.getWidth() * 3 / 4, seek.getHeight() / 2);
		// The GL thread plays the move on its next frame.
		((SlideShowGLSurfaceView) show.get().findViewById(ViewIds.slide_gl_surface)).renderer.onDrawFrame(gl());

		// Three quarters along the bar of slides 1 to 5 is the last slide.
		assertEquals("[ISlideShowPlay 5 5 -1]", SlideEngine.calls("ISlideShowPlay").toString());
	}

	/** Once the show's surface has its size, the engine starts the show there at the asked page. */
	@Test
	public void showStartsAtItsPageWithTheSurfaceSize()
	{
		// The slide list's pick of slide 3 (what a tapped thumbnail sends).
		com.privenex.engine.api.page.PageNavigator.getInstance().movePage(com.privenex.engine.api.page.PageMove.SETPAGE, 3);
		play(344);
		// The GL thread reports the surface's size.
		((SlideShowGLSurfaceView) show.get().findViewById(ViewIds.slide_gl_surface)).renderer.onSurfaceChanged(gl(), 320, 480);

		assertEquals("[ISlideShowStart page 3 320x480]", SlideEngine.calls("ISlideShowStart").toString());
	}

	/** The show starts on its slide with nothing over it: the loading view shows only when the engine calls for it (core notify 14). */
	@Test
	public void showStartsWithNothingOverTheSlide()
	{
		play(339);
		assertTrue(show.get().findViewById(ViewIds.slide_gl_surface).isShown());
		assertFalse(show.get().findViewById(ViewIds.loading_text).isShown());
		assertFalse(show.get().findViewById(ViewIds.loading_surface).isShown());
	}

	/** The show's menu shows the page indicator with the slide shown and the slide count. */
	@Test
	public void pageIndicatorReadsTheSlideAndTheCount()
	{
		play(339);
		show.get().findViewById(ViewIds.marker_mode_button).performClick();
		TextView indicator = (TextView) show.get().findViewById(ViewIds.page_indicator);
		assertTrue(indicator.isShown());
		assertEquals("1 / 5", indicator.getText().toString());
	}

	/** The laser pointer picked in the show's marker menu follows the presenter's finger. */
	@Test
	public void laserPointerFollowsTheTouch()
	{
		editor.get().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		show = Robolectric.buildActivity(SecSlideShowActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();

		show.get().findViewById(ViewIds.marker_mode_button).performClick();
		show.get().findViewById(ViewIds.marker_button).performClick();
		View surface = show.get().findViewById(ViewIds.slide_gl_surface);
		long down = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 150, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 120, 160, 0));
		shadowOf(Looper.getMainLooper()).idle();

		View pointer = show.get().findViewById(ViewIds.pointer_view);
		assertEquals(View.VISIBLE, pointer.getVisibility());
		Drawable image = ReflectionHelpers.getField(pointer, "pointerDrawable");
		assertEquals(120, image.getBounds().centerX());
		assertEquals(160, image.getBounds().centerY());
	}

	/** A show closed goes back to the editor (no save as), which keeps the show's pointer colour. */
	@Test
	public void closedShowHandsItsPointerColourBack()
	{
		play(339);
		pickLaserColour();
		ArrayList<View> close = new ArrayList<View>();
		show.get().getWindow().getDecorView().findViewsWithText(close, show.get().getString(android.R.string.cancel), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		close.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		shadowOf(editor.get()).receiveResult(showStart, shadowOf(show.get()).getResultCode(), shadowOf(show.get()).getResultIntent());
		int colour = ((com.privenex.common.widget.marker.MarkerColorImageView) show.get().findViewById(ViewIds.pointer_color3)).getFillColor();
		assertEquals(colour, (int) ReflectionHelpers.getField(editor.get().getDocumentFragment(), "pointerColor"));
		assertFalse(editor.get().isFinishing());
	}

	/** In laser mode the pen button opens the colours; the menu offers the pen. */
	@Test
	public void laserColourIsPickedAndThePenOffered()
	{
		play(339);
		pickLaserColour();
		int colour = ((com.privenex.common.widget.marker.MarkerColorImageView) show.get().findViewById(ViewIds.pointer_color3)).getFillColor();
		assertEquals(colour, (int) ReflectionHelpers.getField(show.get(), "pointerColor"));
		show.get().findViewById(ViewIds.marker_mode_button).performClick();
		assertTrue(show.get().findViewById(ViewIds.highlight_button).isShown());
	}
}
