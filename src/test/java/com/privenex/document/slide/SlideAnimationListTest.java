package com.privenex.document.slide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideViewMode;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Job 6 (animations), as far as it compiles: the list of the slide's animations that
 * SlideAnimationListActivity shows (SlideAnimationDragNDropAdapter) reads them from the engine and
 * removes the checked ones there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { SlideEngine.class })
public class SlideAnimationListTest
{
	private SlideAnimationDragNDropAdapter adapter;

	@Before
	public void setUp()
	{
		EngineInstances.drop();
		ReflectionHelpers.setStaticField(SlideApi.class, "instance", null);
		ReflectionHelpers.setStaticField(EffectManager.class, "instance", null);
		SlideEngine.reset();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EvInterface.getInterface(activity.getApplicationContext());
		adapter = new SlideAnimationDragNDropAdapter(activity);

		// Appear, fly in, and two fills on the current slide, filled in as the list screen does.
		SlideEngine.animations.addAll(Arrays.asList(1, 3, 4, 2));
		int count = SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0);
		for (int i = 0; i < count; i++)
			adapter.addItem(new SlideAnimation(SlideApi.getInstance().getSlideEffect(i + 1)));
	}

	@After
	public void tearDown()
	{
		EngineInstances.drop();
		ReflectionHelpers.setStaticField(SlideApi.class, "instance", null);
		ReflectionHelpers.setStaticField(EffectManager.class, "instance", null);
	}

	@Test
	public void checkedAnimationsAreRemovedFromTheSlide()
	{
		assertEquals(4, adapter.getCount());
		assertEquals(R.drawable.cn_anim_appear, adapter.getItemAt(0).getEffectImageId());

		adapter.toggleItemAt(0);
		adapter.toggleItemAt(2);
		assertEquals(2, adapter.countChecked());

		adapter.deleteCheckedItems();

		// Row 0 goes as animation 1; the old row 2 has then moved up to animation 2.
		assertEquals("[ISetAnimation 1 page 1 #1, ISetAnimation 1 page 1 #2]", SlideEngine.calls("ISetAnimation").toString());
		assertEquals(Arrays.asList(3, 2), SlideEngine.animations);
		// The list is read back from the engine: fly in, then the second fill.
		assertEquals(2, adapter.getCount());
		assertEquals(R.drawable.cn_anim_flyin, adapter.getItemAt(0).getEffectImageId());
		assertEquals(R.drawable.cn_filldirroff, adapter.getItemAt(1).getEffectImageId());
		assertEquals(0, adapter.countChecked());
	}
}
