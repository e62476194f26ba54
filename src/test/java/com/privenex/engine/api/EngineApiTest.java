/*
 * Checks that the editor-facing API singletons forward their calls to the native engine with the
 * arguments they compose. RecordingEvNative shadows a few EvNative methods and appends one short
 * text per call to the shared static list. Each test clears that list once setup is done and then
 * compares the whole list as one string, so both the order and the argument values of the calls
 * are fixed. Engine instances are dropped before and after each test.
 */
package com.privenex.engine.api;

import android.app.Application;
import android.os.Looper;

import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.engine.api.g.BorderSettings;
import com.privenex.engine.api.g.BorderTarget;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engine API singletons the editors call put their calls through EvInterface to the
 * engine, with the arguments they compose, on an open word document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = EngineApiTest.RecordingEvNative.class)
public class EngineApiTest
{
	/**
	 * Static because Robolectric creates the shadow instances itself; the tests reach the recorded
	 * calls only through this shared list.
	 */
	static final List<String> calls = new ArrayList<String>();

	@Before
	@After
	public void freshEngine()
	{
		EngineInstances.drop();
	}

	@Test
	public void editorCallsReachTheEngine() throws Exception
	{
		Application context = RuntimeEnvironment.getApplication();
		File file = new File(context.getFilesDir(), "letter.docx");
		new FileOutputStream(file).close();
		EvInterface engine = EvInterface.getInterface(context);
		// Order matters: a handle is made and set before IOpen, and IClose comes before
		// deleteInterfaceHandle at the end.
		int handle = engine.IInitInterfaceHandleAddress();
		engine.SetInterfaceHandleAddress(handle);
		engine.IOpen(file.getAbsolutePath(), 320, 480, 0, 0, 0, null, null);
		// Idling the main looper lets work posted while opening run now, before the list is
		// cleared, so it cannot appear among the recorded calls.
		shadowOf(Looper.getMainLooper()).idle();
		calls.clear();

		assertEquals("a word document", 1, DocumentEngine.getInstance().getDocCategory());
		PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
		ParagraphApi.getInstance().setFontSize(14f);
		BorderSettings border = PageStyleManager.getInstance().getBorder(BorderTarget.PAGE);
		border.color = 0xff0000;
		PageStyleManager.getInstance().setBorder(border);
		SearchManager.getInstance().setMatchCase(true);
		SearchManager.getInstance().find("total", false);
		EngineSession.getInstance().toggleShow();
		ReviewControl.getInstance().setReviewMode(2);

		// Traced: PageMove.NEXT arrives as type 3, font size 14f prints as 14.0, and the page
		// border gives selector 2 with colour 0xff0000 printed as ff0000.
		assertEquals("[IMovePage 3, ISetFontAttribute 14.0, ISetWordBorder 2 ff0000, ISearchStart total case 1,"
				+ " IMemoCommand, IMemoCommand, ISetTrackChangesMode 2]", calls.toString());
		engine.IClose();
		engine.deleteInterfaceHandle(handle);
	}

	/**
	 * A border read for TEXT and then a read for PARAGRAPH must still save with selector 0, so the
	 * later read does not change where the earlier settings go.
	 */
	@Test
	public void aTextBorderIsSavedToTextAfterAParagraphRead()
	{
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		BorderSettings text = PageStyleManager.getInstance().getBorder(BorderTarget.TEXT);
		PageStyleManager.getInstance().getBorder(BorderTarget.PARAGRAPH);
		calls.clear();
		PageStyleManager.getInstance().setBorder(text);
		assertEquals("[ISetWordBorder 0 0]", calls.toString());
	}

	/**
	 * Replaces only the methods listed here; all other EvNative calls keep ShadowEvNative's
	 * behaviour.
	 */
	@Implements(EvNative.class)
	public static class RecordingEvNative extends ShadowEvNative
	{
		@Implementation protected void IMovePage(int nType, int nPage) { calls.add("IMovePage " + nType); }
		@Implementation protected void ISetFontAttribute(EV.FONT_INFO info) { calls.add("ISetFontAttribute " + info.fFSize); }
		@Implementation protected boolean ISetWordBorder(EV.WORDBORDER border)
		{
			// Only the top edge's colour is recorded, in hex without padding, so 0 prints as "0"
			// and 0xff0000 as "ff0000".
			calls.add("ISetWordBorder " + border.nSelector + " " + Integer.toHexString(border.stTopBorder.nColor));
			return true;
		}
		@Implementation protected void ISearchStart(String text, int nMatchCase, int nWholeWord, int nDirection, int nHighlight,
				int nStartPos, int nScope, int nType, int nOption)
		{
			calls.add("ISearchStart " + text + " case " + nWholeWord);
		}
		@Implementation protected boolean IMemoCommand(int nCmd, EV.MEMO_CMD_DATA data) { calls.add("IMemoCommand"); return true; }
		@Implementation protected void ISetTrackChangesMode(boolean bTrack, int nMode) { calls.add("ISetTrackChangesMode " + nMode); }
	}
}
