/*
 * Opens a five-slide deck in PPTActivity during setup, then starts SecSlideTransitionActivity over
 * it and clicks the fade transition. The test expects SlideEngine to record a single
 * ISetSlideShowEffect for page 1 with FADE's ordinal. Setup also nulls the static instance fields
 * of SlideApi and EffectManager, so no singleton made in an earlier test is reused.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.os.Looper;

import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionType;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Transitions, the screen itself: a transition picked for the current slide is
 * written to the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideTransitionTest
{
	private ActivityController<SecSlideTransitionActivity> screen;
	private ActivityController<PPTActivity> editor;

	@Before
	public void freshEngine() throws Exception
	{
		EngineInstances.drop();
		// These singletons live in static fields that outlast a single test in the same JVM, so
		// they are cleared by reflection.
		ReflectionHelpers.setStaticField(SlideApi.class, "instance", null);
		ReflectionHelpers.setStaticField(EffectManager.class, "instance", null);
		SlideEngine.reset();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		// The screen is opened from the editor of a presentation, on its first slide.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.pptx");
		// Registers plan.pptx as a five-slide deck in SlideEngine before the editor opens it
		// through key_filename.
		SlideEngine.deck(file, 5);
		editor = Robolectric.buildActivity(PPTActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class).putExtra("key_filename", file.getAbsolutePath())).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close()
	{
		if (screen != null)
			screen.pause().stop().destroy();
		if (editor != null)
			editor.pause().stop().destroy();
		EngineInstances.drop();
	}

	@Test
	public void pickedTransitionIsWrittenForTheCurrentSlide()
	{
		screen = Robolectric.buildActivity(SecSlideTransitionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SecSlideTransitionActivity.class).putExtra("INTCMD", 0)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Throws away the calls made while the screen was set up, so the assertion sees only what
		// the click caused.
		SlideEngine.calls.clear();

		screen.get().findViewById(ViewIds.transitionFade).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Page 1 is the slide the editor opened on. The effect number is FADE's enum ordinal, so
		// reordering TransitionType changes the expected string.
		assertEquals("[ISetSlideShowEffect page 1 effect " + TransitionType.FADE.ordinal() + "]", SlideEngine.calls("ISetSlideShowEffect").toString());
	}
}
