package com.privenex.document.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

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
import java.util.Arrays;

/**
 * Animations: the animation item of a shape picked on an open presentation opens
 * the slide's animation list (SlideAnimationListActivity), which reads the animations from the
 * engine and removes the checked ones there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideAnimationListTest
{
	private ActivityController<PPTActivity> editor;
	private ActivityController<SecSlideAnimationListActivity> list;

	@Before
	public void openPresentation() throws Exception
	{
		EngineInstances.drop();
		SlideEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pitch.pptx");
		SlideEngine.deck(file, 5);
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		editor = Robolectric.buildActivity(PPTActivity.class, new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
				.putExtra("key_filename", file.getAbsolutePath())).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close()
	{
		if (list != null)
			list.pause().stop().destroy();
		if (editor != null)
			editor.pause().stop().destroy();
		EngineInstances.drop();
	}

	@Test
	public void checkedAnimationsAreRemovedFromTheSlide()
	{
		PPTMainFragment fragment = (PPTMainFragment) editor.get().getDocumentFragment();
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Appear, fly in, and two fills on the current slide; the user picks a shape (object type 5)
		// and takes the animation item of its menu.
		SlideEngine.animations.addAll(Arrays.asList(1, 3, 4, 2));
		SlideEngine.caretMode = 7;
		EditToolbarPopup toolbar = select(fragment, 5);
		toolbar.getContentView().findViewById(5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(100).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent open = shadowOf(editor.get()).getNextStartedActivity();
		list = Robolectric.buildActivity(SecSlideAnimationListActivity.class, open).setup();
		SecSlideAnimationListActivity screen = list.get();
		SlideAnimationDragNDropAdapter adapter = screen.dragAdapter;
		assertEquals(4, adapter.getCount());
		assertEquals(R.drawable.cn_anim_appear, adapter.getItemAt(0).getEffectImageId());

		// The action bar's button turns to checking; the user checks rows 0 and 2 and deletes them.
		screen.onActionBarEvent(0);
		ListView rows = screen.getListView();
		rows.performItemClick(null, 0, 0);
		rows.performItemClick(null, 2, 2);
		assertEquals(2, adapter.countChecked());
		screen.findViewById(ViewIds.bottomBar).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Row 0 goes as animation 1; the old row 2 has then moved up to animation 2.
		assertEquals("[ISetAnimation 1 page 1 #1, ISetAnimation 1 page 1 #2]", SlideEngine.calls("ISetAnimation").toString());
		assertEquals(Arrays.asList(3, 2), SlideEngine.animations);
		// The list is read back from the engine: fly in, then the second fill.
		assertEquals(2, adapter.getCount());
		assertEquals(R.drawable.cn_anim_flyin, adapter.getItemAt(0).getEffectImageId());
		assertEquals(R.drawable.cn_filldirroff, adapter.getItemAt(1).getEffectImageId());
		assertEquals(0, adapter.countChecked());
		assertTrue(!screen.isFinishing());
	}

	/** The effect screen of an animation: its start mode changed to "with the previous" and confirmed reaches the engine. */
	@Test
	public void effectScreenConfirmsTheChosenStartMode()
	{
		SlideEngine.animations.add(3);
		ActivityController<SlideAnimationEffectActivity> effect = Robolectric.buildActivity(SlideAnimationEffectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SlideAnimationEffectActivity.class).putExtra("INDEX_NUM", 1)).setup();
		effect.get().findViewById(ViewIds.with_effect_button).performClick();
		effect.get().findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals("[ISetSlideAnimation direction 0 start 1]", SlideEngine.calls("ISetSlideAnimation").toString());
		assertTrue(effect.get().isFinishing());
		effect.pause().stop().destroy();
	}

	/** The engine reports the object of the given type picked on the slide; its toolbar shows. */
	private EditToolbarPopup select(PPTMainFragment fragment, int objectType)
	{
		ShadowEvNative.reportPickedObject(objectType, 100, 120, 140, 160);
		EditToolbarPopup toolbar = (EditToolbarPopup) fragment.getBaseView().getGestureProc().getSelectionModel();
		toolbar.show();
		shadowOf(Looper.getMainLooper()).idle();
		return toolbar;
	}
}
