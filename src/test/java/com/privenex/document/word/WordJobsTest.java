package com.privenex.document.word;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.privenex.config.AppPaths;
import com.privenex.office.EditMode;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11, Word jobs, each from opening a document the way the launcher does: WordActivity with
 * INTCMD and key_filename, whose layout holds SecWordEditFragment, on the engine stand-in.
 * (NATIVE graphics: RulerView reads the 9-patch chunks of its drawables.)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class WordJobsTest
{
	private ActivityController<WordActivity> controller;

	/** The engine made under this test's shadow (tests put different ones in place), as the app makes it at start. */
	@Before
	public void resetEngine()
	{
		EngineInstances.drop();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
	}

	@After
	public void close()
	{
		if(controller != null)
			controller.pause().stop().destroy();
		EngineInstances.drop();
	}

	/** Opens name (written into the container's documents folder) and hands the surface its size. */
	private WordEditorFragment open(String name) throws Exception
	{
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, name);
		PLFileOutputStream out = new PLFileOutputStream(file);
		out.write(new byte[] { 80, 75, 3, 4 });
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", file.getAbsolutePath());
		intent.putExtra("key_auto_save_test", 0);
		controller = Robolectric.buildActivity(WordActivity.class, intent).setup();
		WordEditorFragment fragment = (WordEditorFragment) controller.get().getDocumentFragment();
		assertNotNull(fragment);
		// The system hands the document surface its size once it is laid out.
		PhSurfaceView surface = fragment.getSurfaceView2();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for(SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			cb.surfaceCreated(holder);
		for(SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			cb.surfaceChanged(holder, 1, 480, 800);
		idle();
		assertTrue("document loaded", fragment.isTotalLoadComplete());
		return fragment;
	}

	private static void idle() throws InterruptedException
	{
		for(int i = 0; i < 20; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Opens the bottom bar's menu button (the right menu or the insert menu). */
	private PopupWindow openMenu(int button) throws Exception
	{
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(button).performClick();
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("menu shown", popup);
		assertTrue(popup.isShowing());
		return popup;
	}

	/** Opens the right menu and taps its item id. */
	private void menuItem(int id) throws Exception
	{
		View item = openMenu(R.id.actionbar_right_menu).getContentView().findViewById(id);
		assertNotNull("menu item " + id, item);
		item.performClick();
		idle();
	}

	/** Job 1: a .docx opens in one mode; the menu's view/edit item (281) switches it and back. */
	@Test
	public void openAndSwitchViewEditMode() throws Exception
	{
		WordEditorFragment fragment = open("letter.docx");
		boolean mode = fragment.canEditText();
		menuItem(281);
		assertEquals(!mode, fragment.canEditText());
		menuItem(281);
		assertEquals(mode, fragment.canEditText());
	}

	/** Job 6: the menu's markup settings (322) open TraceSettingsActivity; the chosen markup comes back to the editor. */
	@Test
	public void markupSettingsComeBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("review.docx");
		if(fragment.canEditText())
			menuItem(281);
		menuItem(322);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(TraceSettingsActivity.class.getName(), started.intent.getComponent().getClassName());

		TraceSettingsActivity settings = Robolectric.buildActivity(TraceSettingsActivity.class, started.intent).setup().get();
		((RadioButton) settings.findViewById(ViewIds.trace_all_markup)).performClick();
		settings.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		Intent result = shadowOf(settings).getResultIntent();
		assertEquals("all markup", 2, result.getIntExtra("REVIEW_MODE", -1));

		// The editor applies it through the review API when the result arrives.
		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
		idle();
		assertTrue(fragment.isTotalLoadComplete());
	}

	/** Job 6: the view-options dialog (121) in edit mode turns the ruler on, and the choice is kept for view mode. */
	@Test
	public void viewOptionsTurnTheRulerOn() throws Exception
	{
		WordEditorFragment fragment = open("ruler.docx");
		if(fragment.canEditText())
			menuItem(281);
		assertFalse(fragment.rulerView.isShown());
		menuItem(121);
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(options.isShowing());
		ListView list = options.findViewById(android.R.id.list);
		// In edit mode the ruler is the first option of a word document.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue("ruler shown", fragment.rulerView.isShown());
		assertTrue(fragment.getSharedPreferences2("WORD_VIEW_MODE").getBoolean("RULER", false));
	}

	/** Job 4: page layout (9) opens PageLayoutActivity; its confirm returns the page settings to the editor. */
	@Test
	public void pageLayoutComesBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("layout.docx");
		if(fragment.canEditText())
			menuItem(281);
		menuItem(9);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(PageLayoutActivity.class.getName(), started.intent.getComponent().getClassName());

		PageLayoutActivity layout = Robolectric.buildActivity(PageLayoutActivity.class, started.intent).setup().get();
		layout.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(layout).getResultCode());
		Intent result = shadowOf(layout).getResultIntent();
		assertTrue(result.hasExtra("PAPER_SIZETYPE"));

		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
		idle();
	}

	/** Job 8: the menu's page background (329) opens PageBackgroundActivity; its confirm applies the page colour tab and closes. */
	@Test
	public void pageBackgroundComesBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("background.docx");
		if(fragment.canEditText())
			menuItem(281);
		menuItem(329);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("page background started", started);
		assertEquals(PageBackgroundActivity.class.getName(), started.intent.getComponent().getClassName());

		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, started.intent).setup().get();
		// The page colour tab (Robolectric's TabHost selects no first tab by itself).
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("pagecolor");
		idle();
		background.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		// The tab applies its colour through the page style API itself and the screen closes.
		assertTrue(background.isFinishing());

		fragment.onActivityResult(started.requestCode, shadowOf(background).getResultCode(), shadowOf(background).getResultIntent());
		idle();
	}

	/** Job 2: in edit mode the insert menu offers the shapes and form fields; a form field asks its kind. */
	@Test
	public void insertFormFieldFromInsertMenu() throws Exception
	{
		WordEditorFragment fragment = open("form.docx");
		if(fragment.canEditText())
			menuItem(281);
		PopupWindow insert = openMenu(R.id.actionbar_insert);
		assertNotNull("shape", insert.getContentView().findViewById(18));
		View formField = insert.getContentView().findViewById(133);
		assertNotNull("form field", formField);
		formField.performClick();
		idle();
		Dialog kinds = ShadowDialog.getLatestDialog();
		assertNotNull("form field kinds", kinds);
		assertTrue(kinds.isShowing());
	}

	/** Job 2's list (insert menu item 133) in edit mode; taps its item (0 header/footer, 1 find, 2 bookmarks). */
	private void listItem(WordEditorFragment fragment, int position) throws Exception
	{
		if(!fragment.canEditText())
			menuItem(281);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(133).performClick();
		idle();
		ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Job 3: the list's find item reaches the editor's find (16), which opens the find bar and puts the view in find mode. */
	@Test
	public void findOpensTheFindBar() throws Exception
	{
		WordEditorFragment fragment = open("find.docx");
		listItem(fragment, 1);
		assertEquals(EditMode.FIND, fragment.getToolMode());
	}

	/** Job 5: the list's header/footer item opens the templates; the chosen footer template comes back to the editor. */
	@Test
	public void headerFooterTemplateComesBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("letterhead.docx");
		listItem(fragment, 0);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("header/footer screen started", started);
		assertEquals(HeaderFooterActivity.class.getName(), started.intent.getComponent().getClassName());

		HeaderFooterActivity templates = Robolectric.buildActivity(HeaderFooterActivity.class, started.intent).setup().get();
		templates.findViewById(ViewIds.FOOTER_TEMPLATE_2).performClick();
		assertTrue(templates.isFinishing());
		Intent result = shadowOf(templates).getResultIntent();
		assertEquals("footer", 2, result.getIntExtra("HF_TYPE", 0));
		assertEquals(2, result.getIntExtra("HF_TEMPLATE_NUM", 0));

		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
		idle();
	}

	/** Job 5: the list's bookmark item opens BookmarkActivity. */
	@Test
	public void bookmarkItemOpensBookmarks() throws Exception
	{
		WordEditorFragment fragment = open("marks.docx");
		listItem(fragment, 2);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("bookmarks started", started);
		assertEquals(BookmarkActivity.class.getName(), started.intent.getComponent().getClassName());
		BookmarkActivity marks = Robolectric.buildActivity(BookmarkActivity.class, started.intent).setup().get();
		assertNotNull(marks.getWindow().getDecorView());
	}

	/** Job 5: in view mode Ctrl+3 on the document view reaches the editor's key command (48) and opens the header/footer templates. */
	@Test
	@Config(shadows = EditorModeEngine.class)
	public void ctrl3OpensHeaderFooterTemplates() throws Exception
	{
		WordEditorFragment fragment = open("keys.docx");
		if(fragment.canEditText())
			menuItem(281);
		fragment.getBaseView().dispatchKeyEventPreIme(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3, 0, KeyEvent.META_CTRL_ON));
		idle();
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("header/footer screen started", started);
		assertEquals(HeaderFooterActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	/** Job 3: go to page (297) from the menu of a three-page document moves the engine to the page typed. */
	@Test
	@Config(shadows = ThreePageEngine.class)
	public void goToPageMovesTheEngine() throws Exception
	{
		ThreePageEngine.moves.clear();
		open("pages.docx");
		menuItem(297);
		android.app.DialogFragment move = (android.app.DialogFragment) controller.get().getFragmentManager()
				.findFragmentByTag(controller.get().getString(StringIds.moveDialogTag));
		assertNotNull("go to page asked", move);
		android.widget.EditText page = ReflectionHelpers.getField(move, "m_inputField");
		page.setText("2");
		((View) ReflectionHelpers.getField(move, "m_btnConfirm")).performClick();
		idle();
		assertEquals("[IMovePage 6 2]", ThreePageEngine.moves.toString());
	}

	/** Job 3: after the menu's view/edit switch (281) the top bar shows; its search button opens the find bar. */
	@Test
	public void topBarSearchButtonOpensTheFindBar() throws Exception
	{
		WordEditorFragment fragment = open("search.docx");
		if(fragment.canEditText())
			menuItem(281);
		View search = controller.get().findViewById(R.id.actionbar_top).findViewById(R.id.actionbar_search);
		assertTrue(search.isShown());
		search.performClick();
		// The bar closes first (200 ms), then the find bar takes its place.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		idle();
		assertEquals(EditMode.FIND, fragment.getToolMode());
		assertTrue(controller.get().findViewById(ViewIds.searchEdit).isShown());
	}

	/**
	 * Job 7: read aloud from the top bar's menu of a document with text (the TTS bar and controls
	 * replace the toolbar until the bar's button ends it), and two fingers zoom the page.
	 */
	@Test
	@Config(shadows = TextDocumentEngine.class)
	public void readAloudAndZoom() throws Exception
	{
		WordEditorFragment fragment = open("speech.docx");
		if(fragment.canEditText())
			menuItem(281);
		Activity activity = controller.get();
		activity.findViewById(R.id.actionbar_top).findViewById(R.id.actionbar_right_menu).performClick();
		idle();
		View readAloud = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(7);
		assertTrue(readAloud.isEnabled());
		readAloud.performClick();
		idle();
		assertEquals(EditMode.TTS, fragment.getToolMode());
		assertNotNull(fragment.getTtsController());
		View controls = activity.findViewById(ViewIds.tts_panel);
		assertTrue(controls.isShown());
		View ttsBar = activity.findViewById(ViewIds.actionBarRoot);
		assertTrue(ttsBar.isShown());

		activity.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		idle();
		assertEquals(EditMode.NORMAL, fragment.getToolMode());
		assertFalse(controls.isShown());
		assertFalse(ttsBar.isShown());

		// Two fingers spread from 200 to 400 px apart on the page: the engine zooms in.
		pinch(fragment.getBaseView(), 200, 400);
		assertTrue(EvInterface.getInterface().IGetConfig().nZoomRatio > 15000);
	}

	private long downTime;

	/** Two fingers on a horizontal line through the middle, moving apart from one span to another. */
	private void pinch(View view, int fromSpan, int toSpan)
	{
		downTime = SystemClock.uptimeMillis();
		int cx = 240, cy = 400;
		send(view, MotionEvent.ACTION_DOWN, 0, new float[] { cx - fromSpan / 2 }, cy);
		send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10,
				new float[] { cx - fromSpan / 2, cx + fromSpan / 2 }, cy);
		for(int i = 1; i <= 4; i++)
		{
			int span = fromSpan + (toSpan - fromSpan) * i / 4;
			send(view, MotionEvent.ACTION_MOVE, 10 + 20 * i, new float[] { cx - span / 2, cx + span / 2 }, cy);
		}
		send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120,
				new float[] { cx - toSpan / 2, cx + toSpan / 2 }, cy);
		send(view, MotionEvent.ACTION_UP, 130, new float[] { cx - toSpan / 2 }, cy);
	}

	private void send(View view, int action, long after, float[] xs, float y)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for(int i = 0; i < xs.length; i++)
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
		MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The engine stand-in with a three-page document; it keeps the page moves asked for. */
	@Implements(EvNative.class)
	public static class ThreePageEngine extends ShadowEvNative
	{
		static final java.util.List<String> moves = new ArrayList<String>();

		@Implementation
		protected void IGetConfig(EV.CONFIG_INFO info)
		{
			super.IGetConfig(info);
			if(info.nTotalPages > 0)
				info.nTotalPages = 3;
		}

		@Implementation
		protected void IMovePage(int type, int page)
		{
			moves.add("IMovePage " + type + " " + page);
		}
	}

	/** The engine stand-in with a document that holds text: its summary counts words. */
	@Implements(EvNative.class)
	public static class TextDocumentEngine extends ShadowEvNative
	{
		@Implementation
		protected void IGetSummaryData(EV.SUMMARY_DATA data)
		{
			data.nPage = 1;
			data.nWords = 12;
		}
	}

	/** The engine stand-in with a document open in the word editor: editor mode 1 (keys go to the view's key handler). */
	@Implements(EvNative.class)
	public static class EditorModeEngine extends ShadowEvNative
	{
		@Implementation
		protected int IGetEditorMode()
		{
			return 1;
		}
	}

	/** Issue 23: every button the editor shows, in view and in edit mode, has a face (its image with a word). */
	@Test
	public void shownButtonsHaveFaces() throws Exception
	{
		open("faces.docx");
		for(int mode = 0; mode < 2; mode++)
		{
			ArrayList<String> faceless = new ArrayList<String>();
			findFaceless(controller.get().getWindow().getDecorView(), faceless);
			assertTrue("faceless: " + faceless, faceless.isEmpty());
			menuItem(281);
		}
	}

	private static void findFaceless(View view, ArrayList<String> faceless)
	{
		// A face is the button's image, or a background image of its own (not the theme's plain ripple).
		if(view instanceof android.widget.ImageButton && view.isShown() && ((android.widget.ImageButton) view).getDrawable() == null
				&& !(view.getBackground() instanceof android.graphics.drawable.StateListDrawable || view.getBackground() instanceof android.graphics.drawable.BitmapDrawable))
			faceless.add(view.getResources().getResourceEntryName(view.getId()));
		if(view instanceof android.view.ViewGroup)
			for(int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				findFaceless(((android.view.ViewGroup) view).getChildAt(i), faceless);
	}
}
