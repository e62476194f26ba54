/*
 * Drives the new-presentation flow under Robolectric, with SlideEngine standing in for the engine
 * and recording its calls. SecSlideLayoutActivity is started with the launcher's extras and a
 * layout box is clicked. The intent that click starts is then used to build PPTActivity, whose
 * fragment and recorded engine calls are checked. Two more tests check the picker's boxes: each
 * has a drawable and a content description naming its layout number, and the eleven bitmaps all
 * differ while the first row spans most of the grid width.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.privenex.office.DocumentSession;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new presentation from a layout template. The launcher's new-presentation
 * command (INTCMD 1) opens SecSlideLayoutActivity; the layout picked there reopens PPTActivity with
 * it, and the editor opens the template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideTemplateTest
{
	// Null in tests that only build the picker, so close() tears down the editor only when one was
	// opened.
	private ActivityController<PPTActivity> editor;

	@Before
	public void freshEngine()
	{
		// Clears engine instances and SlideEngine's recorded state from earlier tests, then
		// creates the interface on the application context before any activity is built.
		EngineInstances.drop();
		SlideEngine.reset();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
	}

	@After
	public void close()
	{
		if (editor != null)
			editor.pause().stop().destroy();
		EngineInstances.drop();
	}

	@Test
	public void pickedLayoutOpensTheNewPresentationFromItsTemplate() throws Exception
	{
		// Its absolute path goes in as key_filename and must appear unchanged in the recorded
		// INewDocument call.
		File template = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new.pptx");
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), SecSlideLayoutActivity.class)
				.putExtra("INTCMD", 1)
				.putExtra("key_filename", template.getAbsolutePath())
				.putExtra("EV_DOCEXTENSION_TYPE", 6);
		SecSlideLayoutActivity picker = Robolectric.buildActivity(SecSlideLayoutActivity.class, pick).setup().get();

		// Clicking box 3 should finish the picker and start PPTActivity with key_ppt_template 3,
		// as the next asserts check.
		picker.findViewById(ViewIds.slideLayoutThumb3).performClick();

		assertTrue(picker.isFinishing());
		// getNextStartedActivity takes the intent the picker started, and that same intent then
		// builds the editor.
		Intent open = shadowOf(picker).getNextStartedActivity();
		assertEquals(PPTActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("INTCMD", 0));
		assertEquals(3, open.getIntExtra("key_ppt_template", 0));

		editor = Robolectric.buildActivity(PPTActivity.class, open).setup();
		PPTMainFragment fragment = (PPTMainFragment) editor.get().getDocumentFragment();
		// Lets the work the editor posted during setup run before the engine calls and slide count
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		// The engine makes a new document (load type 32) on the file from the picked layout, one slide
		// (it had none, the load never ending), and the slide list follows it.
		assertEquals("[INewDocument 32 template 3 " + template.getAbsolutePath() + "]", SlideEngine.calls("INewDocument").toString());
		// The INTCMD value the picker forwarded reaches the fragment's DocumentSession unchanged.
		assertEquals(1, ((DocumentSession) fragment.getDocumentConfig()).getIntCommand());
		assertEquals(1, fragment.slideAdapter.getCount());
	}

	/** A new deck's layout picker shows each box with a face, named by the layout its pick applies. */
	@Test
	public void layoutBoxesShowAFaceNamingTheirLayout()
	{
		// No key_filename here: only the boxes and the intent a click starts are checked.
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), SecSlideLayoutActivity.class)
				.putExtra("INTCMD", 1)
				.putExtra("EV_DOCEXTENSION_TYPE", 6);
		SecSlideLayoutActivity picker = Robolectric.buildActivity(SecSlideLayoutActivity.class, pick).setup().get();
		android.view.View box = picker.findViewById(ViewIds.slideLayoutThumb11);

		assertTrue(((ImageView) box).getDrawable() != null);
		assertEquals("Layout 11", box.getContentDescription());
		box.performClick();
		// Box 11's number, its description and the template its click sends all agree.
		assertEquals(11, shadowOf(picker).getNextStartedActivity().getIntExtra("key_ppt_template", 0));
		// Type 5's screen, the basic layouts, shows the same faces.
		SecSlideLayoutActivity basic = Robolectric.buildActivity(SecSlideLayoutActivity.class, new Intent(pick).putExtra("EV_DOCEXTENSION_TYPE", 5)).setup().get();
		assertEquals("Layout 7", basic.findViewById(ViewIds.slideLayoutThumb7).getContentDescription());
		assertTrue(((ImageView) basic.findViewById(ViewIds.slideLayoutThumb7)).getDrawable() != null);
	}

	/** The eleven boxes each show a face of their own, and their columns span the screen's width. */
	@Test
	public void layoutBoxesShowFacesOfTheirOwnAcrossTheScreen()
	{
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), SecSlideLayoutActivity.class)
				.putExtra("INTCMD", 1)
				.putExtra("EV_DOCEXTENSION_TYPE", 6);
		SecSlideLayoutActivity picker = Robolectric.buildActivity(SecSlideLayoutActivity.class, pick).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Taking the grid as box 1's parent lets the loop walk every sibling box, not only ids
		// named here.
		ViewGroup grid = (ViewGroup) picker.findViewById(ViewIds.slideLayoutThumb1).getParent();

		List<Bitmap> faces = new ArrayList<Bitmap>();
		int firstRowWidth = 0;
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			ImageView box = (ImageView) grid.getChildAt(i);
			assertTrue("box " + (i + 1) + " shows a face", box.getDrawable() instanceof BitmapDrawable);
			Bitmap face = ((BitmapDrawable) box.getDrawable()).getBitmap();
			// Each new bitmap is checked with sameAs against all earlier ones, so any identical
			// pair fails; eleven boxes make 55 comparisons.
			for (Bitmap other : faces)
				assertFalse("box " + (i + 1) + " looks like another", face.sameAs(other));
			faces.add(face);
			// Only boxes whose top equals the first child's top count toward the first row's
			// width.
			if (box.getTop() == grid.getChildAt(0).getTop())
				firstRowWidth += box.getWidth();
		}
		assertEquals(11, faces.size());
		// Integer arithmetic: for a grid 1080 wide, the row must exceed 1080 * 9 / 10 = 972
		// pixels.
		assertTrue(firstRowWidth + " of " + grid.getWidth(), firstRowWidth > grid.getWidth() * 9 / 10);
	}
}
