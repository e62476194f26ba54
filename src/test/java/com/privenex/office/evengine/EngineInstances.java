/*
 * Resets engine state between tests by writing null, through Robolectric's ReflectionHelpers, into
 * the static field that holds each engine singleton. Tests call drop in setup, and the timer test
 * also calls it in teardown, before a new screen or interface is obtained.
 */
package com.privenex.office.evengine;

import com.privenex.engine.api.DocumentEngine;
import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.engine.api.pen.PenDrawFrame;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.engine.api.g.PaperManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.search.SearchManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * For tests that put their own EvNative shadow in place: the process-wide engine objects are
 * made again under that shadow and dropped afterwards, so no test meets an engine made under
 * another test's shadow.
 */
public final class EngineInstances
{
	private EngineInstances() {}

	/**
	 * Field names differ per class (instance, mInstance, mInterface, m_oInstance, singletone) and
	 * must match the declared names exactly, since setStaticField looks each one up by name and
	 * throws when it is absent.
	 */
	public static void drop()
	{
		// m_oInstance is the field HandlesAndCaretTest reads to reach the shadowed engine, so
		// clearing it means the engine seen later is not the one left over from an earlier test.
		ReflectionHelpers.setStaticField(EvNative.class, "m_oInstance", null);
		ReflectionHelpers.setStaticField(EvInterface.class, "mInterface", null);
		ReflectionHelpers.setStaticField(EvInterfacePrev.class, "mInterface", null);
		ReflectionHelpers.setStaticField(DocumentEngine.class, "instance", null);
		ReflectionHelpers.setStaticField(EngineSession.class, "instance", null);
		ReflectionHelpers.setStaticField(ParagraphApi.class, "instance", null);
		ReflectionHelpers.setStaticField(PageStyleManager.class, "instance", null);
		ReflectionHelpers.setStaticField(PaperManager.class, "instance", null);
		ReflectionHelpers.setStaticField(PageNavigator.class, "instance", null);
		ReflectionHelpers.setStaticField(ReviewControl.class, "mInstance", null);
		ReflectionHelpers.setStaticField(SearchManager.class, "instance", null);
		ReflectionHelpers.setStaticField(PenDrawFrame.class, "instance", null);
		ReflectionHelpers.setStaticField(HyperlinkManager.class, "instance", null);
		ReflectionHelpers.setStaticField(ShapeManager.class, "instance", null);
		ReflectionHelpers.setStaticField(TableController.class, "instance", null);
		ReflectionHelpers.setStaticField(SheetView.class, "singletone", null);
		ReflectionHelpers.setStaticField(SlideApi.class, "instance", null);
		ReflectionHelpers.setStaticField(EffectManager.class, "instance", null);
	}
}
