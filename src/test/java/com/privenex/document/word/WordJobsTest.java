package com.privenex.document.word;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.privenex.config.AppPaths;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.document.function.insert.ChartListActivity;
import com.privenex.document.pdf.PdfJobsTest;
import com.privenex.document.word.fragment.PageBackgroundWatermark;
import com.privenex.engine.api.g.WatermarkType;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Word jobs, each from opening a document the way the launcher does: WordActivity with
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
		MarkedDocumentEngine.calls.clear();
		EngineInstances.drop();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		// Locked, as a new process starts: an earlier class may leave the process let in, and the launcher's coach mark then lies over the screen.
		com.privenex.good.GdAuthStateListener.getInstance().onLocked();
	}

	@After
	public void close()
	{
		if(controller != null)
			controller.pause().stop().destroy();
		EngineInstances.drop();
		DictionaryAppChecker.reset();
	}

	/**
	 * The device has no dictionary app (every run's device has it): where it is installed the
	 * editor offers no read-aloud row (Restrictions), and its dictionary panel stands open from the start.
	 */
	private static void withoutDictionaryApp()
	{
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.cylazo.diodict3.service");
		DictionaryAppChecker.reset();
	}

	/** Opens name (written into the container's documents folder) and hands the surface its size. */
	private WordEditorFragment open(String name) throws Exception
	{
		WordEditorFragment fragment = launch(name, new byte[] { 80, 75, 3, 4 });
		assertTrue("document loaded", fragment.isTotalLoadComplete());
		return fragment;
	}

	/** Two paragraphs, seven words. */
	private static final String HARVEST = "<w:p><w:r><w:t>Dear reader,</w:t></w:r></w:p><w:p><w:r><w:t>The apple harvest was early.</w:t></w:r></w:p>";

	/** A .docx package holding only word/document.xml, whose body is the given XML. */
	private static byte[] docx(String body) throws java.io.IOException
	{
		java.io.ByteArrayOutputStream docx = new java.io.ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(docx);
		zip.putNextEntry(new java.util.zip.ZipEntry("word/document.xml"));
		zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>" + body + "</w:body></w:document>").getBytes("UTF-8"));
		zip.close();
		return docx.toByteArray();
	}

	/** Writes the file name with that content into the container's documents folder and opens it, its surface sized. */
	private WordEditorFragment launch(String name, byte[] content) throws Exception
	{
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, name);
		PLFileOutputStream out = new PLFileOutputStream(file);
		out.write(content);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", file.getAbsolutePath());
		intent.putExtra("key_auto_save_test", 0);
		controller = Robolectric.buildActivity(WordActivity.class, intent).setup();
		WordEditorFragment fragment = (WordEditorFragment) controller.get().getDocumentFragment();
		assertNotNull(fragment);
		// The window gives the document surface its size once it is laid out (the host's stand-in).
		idle();
		return fragment;
	}

	/** A tap on the page, as the touch screen gives it; no second tap follows. */
	private void tap(WordEditorFragment fragment, float x, float y) throws Exception
	{
		downTime = SystemClock.uptimeMillis();
		send(fragment.getBaseView(), MotionEvent.ACTION_DOWN, 0, new float[] { x }, y);
		send(fragment.getBaseView(), MotionEvent.ACTION_UP, 50, new float[] { x }, y);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getDoubleTapTimeout()));
		idle();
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

	/** Opens the document and, from the menu, its page layout (9). */
	private ActivityController<PageLayoutActivity> openPageLayout(String name) throws Exception
	{
		open(name);
		menuItem(9);
		return Robolectric.buildActivity(PageLayoutActivity.class, shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup();
	}

	/**
	 * A .docx opens in view mode (the top bar); the menu's view/edit item (281) switches it to
	 * edit mode, whose bar holds insert, and back.
	 */
	@Test
	public void openAndSwitchViewEditMode() throws Exception
	{
		WordEditorFragment fragment = open("letter.docx");
		View insert = controller.get().findViewById(R.id.actionbar_insert);
		assertFalse(fragment.isEditMode());
		assertFalse(insert.isShown());
		menuItem(281);
		assertTrue(fragment.isEditMode());
		assertTrue("insert in edit mode", insert.isShown());
		menuItem(281);
		assertFalse(fragment.isEditMode());
		assertFalse(insert.isShown());
	}

	/** In edit mode, once a tap put the caret in the text, the insert menu's chart (17) opens the chart list. */
	@Test
	public void insertChartOpensTheChartList() throws Exception
	{
		WordEditorFragment fragment = open("chart.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		View chart = openMenu(R.id.actionbar_insert).getContentView().findViewById(17);
		assertTrue(chart.isEnabled());
		chart.performClick();
		idle();
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("chart list started", started);
		assertEquals(ChartListActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	/** In edit mode, the first chart of the chart list inserted at the caret a tap put on chart.docx's page, and EDIT: the chart's panel, its tabs built in line. */
	private void editNewChart() throws Exception
	{
		editNewChart(0);
	}

	private void editNewChart(int type) throws Exception
	{
		insertNewChart(type);
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	private WordEditorFragment insertNewChart(int type) throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WordEditorFragment fragment = open("chart.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(17).performClick();
		idle();
		Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		ActivityController<ChartListActivity> list = Robolectric.buildActivity(ChartListActivity.class, pick).setup();
		((android.widget.GridView) list.get().findViewById(ViewIds.portraitChartGrid)).performItemClick(null, type, type);
		shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
		list.pause().stop().destroy();
		idle();
		return fragment;
	}

	/** After a chart goes in, a finger on the text shows no notice that the object can't be edited. */
	@Test
	public void tapOnTheTextAfterAChartShowsNoNotice() throws Exception
	{
		WordEditorFragment fragment = insertNewChart(0);
		tap(fragment, 100, 150);
		assertFalse(org.robolectric.shadows.ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(StringIds.noticeMessage)));
	}

	/** A chart picked from the chart list, EDIT, Effects: the tab opens on the chart's font (Arial, the second row), under a heading naming the fonts. */
	@Test
	public void chartEffectsShowTheChartsFont() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList fonts = (com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList) controller.get().findViewById(ViewIds.font_list);
		assertTrue(fonts.isShown());
		assertEquals(1, fonts.getSelectedIndex());
		// The heading over the font rows names them; each check box reads what it sets.
		assertEquals("Font", ((android.widget.TextView) controller.get().findViewById(ViewIds.section_title_fourth)).getText().toString());
		for (int id : new int[] { ViewIds.plot_border_check, ViewIds.frame_border_check, ViewIds.effect_one_check, ViewIds.effect_two_check, ViewIds.effect_four_check })
			assertTrue(((android.widget.TextView) controller.get().findViewById(id)).getText().length() > 0);
		// Each heading names its controls: the size ratio buttons, the labels' number format check, the decimals wheel and negative-number buttons, the arrange kit.
		int[] headings = { ViewIds.section_title_third, ViewIds.section_title_fifth, ViewIds.section_title_sixth, ViewIds.section_title_seventh };
		String[] names = { "Font size", "Data labels", "Decimal places and negative numbers", "Arrange" };
		for (int i = 0; i < headings.length; i++)
			assertEquals(names[i], ((android.widget.TextView) controller.get().findViewById(headings[i])).getText().toString());
		// The size buttons' faces name the ratios they send, the wheel names decimal places, the negative-number buttons show their forms.
		View sizes = controller.get().findViewById(ViewIds.image_button);
		int[] buttons = { ViewIds.button1, ViewIds.button2, ViewIds.button3, ViewIds.button4, ViewIds.button5 };
		int[] faces = { R.drawable.chart_font_scale_50, R.drawable.chart_font_scale_75, R.drawable.chart_font_scale_100, R.drawable.chart_font_scale_125, R.drawable.chart_font_scale_150 };
		for (int i = 0; i < buttons.length; i++)
			assertEquals("face " + i, faces[i], shadowOf(((ImageView) sizes.findViewById(buttons[i])).getDrawable()).getCreatedFromResId());
		assertEquals("Decimal places", ((TextView) controller.get().findViewById(ViewIds.spin_wheel).findViewById(ViewIds.title)).getText().toString());
		assertEquals("-1234 (1234)", ((TextView) controller.get().findViewById(ViewIds.first_button)).getText() + " " + ((TextView) controller.get().findViewById(ViewIds.second_button)).getText());
	}

	/** Options show the chart's label positions; Inside Base (a column chart's third) is sent, then Effects' decimals wheel sends its places, and Options read Inside Base back. */
	@Test
	public void chartDataLabelPositionIsSentAndOpensItsDecimals() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage positions = (com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage) controller.get().findViewById(ViewIds.axisPanel);
		assertTrue(positions.isShown());
		positions.findViewById(ViewIds.button3).performClick();
		idle();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(ViewIds.spin_wheel).findViewById(ViewIds.increaseButton).performClick();
		// The wheel scrolls on a timer of its own and sends the places where it settles.
		for(int i = 0; i < 40 && com.privenex.engine.api.chart.ShapeManager.getInstance().getShadowInfo().labelSeries == 0; i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		assertEquals(1, com.privenex.engine.api.chart.ShapeManager.getInstance().getShadowInfo().labelSeries);
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, positions.getSelectedIndex());
	}

	/** After Inside End then Outside End, Effects' (1234) shows no choice the chart's negative type lacks, and a tap on it sends negative type 2.
	 *  A new chart's Effects frame its own negative type, -1234 (1). */
	@Test
	public void chartNegativeNumberButtonsShowAndSendTheNegativeType() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View positions = controller.get().findViewById(ViewIds.axisPanel);
		positions.findViewById(ViewIds.button4).performClick();
		idle();
		positions.findViewById(ViewIds.button2).performClick();
		idle();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View second = controller.get().findViewById(ViewIds.second_button);
		assertTrue(controller.get().findViewById(ViewIds.first_button).isSelected());
		assertFalse(second.isSelected());
		second.performClick();
		assertEquals(2, com.privenex.engine.api.chart.ShapeManager.getInstance().getShadowInfo().labelValue);
	}

	/** Options name what their two position rows set: the row that sends the legend's place reads Legend position, its faces the places; the row under it reads Data label position.
	 *  The sub-tab over the Legend section reads Legend; an area chart's data label faces name the positions they send (None, Inside Base, Inside End, Center). */
	@Test
	public void chartOptionsPositionRowsNameWhatTheySet() throws Exception
	{
		editNewChart(13);
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View legend = controller.get().findViewById(ViewIds.labelPositionButton), labels = controller.get().findViewById(ViewIds.axisPanel);
		assertEquals("Legend position", ((TextView) legend.findViewById(ViewIds.panelLabel)).getText().toString());
		assertEquals("Data label position", ((TextView) labels.findViewById(ViewIds.panelLabel)).getText().toString());
		int[] buttons = { ViewIds.button1, ViewIds.button2, ViewIds.button3, ViewIds.button4, ViewIds.button5 };
		int[] faces = { R.drawable.legend_none, R.drawable.legend_left, R.drawable.legend_right, R.drawable.legend_top, R.drawable.legend_bottom };
		for (int i = 0; i < buttons.length; i++)
			assertEquals("face " + i, faces[i], shadowOf(((ImageView) legend.findViewById(buttons[i])).getDrawable()).getCreatedFromResId());
		assertEquals("Legend", ((TextView) controller.get().findViewById(ViewIds.labelTab)).getText().toString());
		int[] areaFaces = { R.drawable.label_none, R.drawable.label_inside_base, R.drawable.label_inside_end, R.drawable.label_center };
		for (int i = 0; i < areaFaces.length; i++)
			assertEquals("area face " + i, areaFaces[i], shadowOf(((ImageView) labels.findViewById(buttons[i])).getDrawable()).getCreatedFromResId());
	}

	/** A chart's Styles tab shows its 48 styles, each with its face; a finger on the seventh sends style 7. */
	@Test
	public void chartStylesShowTheirFacesAndSendThePickedOne() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		android.widget.GridView styles = (android.widget.GridView) controller.get().findViewById(ViewIds.imageGrid);
		assertEquals(48, styles.getCount());
		assertNotNull(((ImageView) styles.getChildAt(6).findViewById(ViewIds.gridItemImage)).getDrawable());
		styles.performItemClick(styles.getChildAt(6), 6, 6);
		idle();
		assertEquals(7, com.privenex.engine.api.chart.ShapeManager.getInstance().getCurrentIndex());
	}

	/** The chart style picked on Styles shows framed (the grid had no choice mode, so the check the panel reads back did nothing). */
	@Test
	public void chartStylePickedShowsFramed() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		android.widget.GridView styles = (android.widget.GridView) controller.get().findViewById(ViewIds.imageGrid);
		styles.performItemClick(styles.getChildAt(6), 6, 6);
		idle();
		assertEquals(6, styles.getCheckedItemPosition());
		View picked = styles.getChildAt(6).findViewById(ViewIds.itemFrame), other = styles.getChildAt(5).findViewById(ViewIds.itemFrame);
		assertTrue(picked.isActivated() && picked.getBackground().getCurrent() != other.getBackground().getCurrent());
	}

	/** A column chart's labels set to Center, the document closed; a new area chart's labels frame None (it has none) and Styles its own style, 2. */
	@Test
	public void newChartStartsWithoutTheEarlierChartsLabelsAndWithItsStyle() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(ViewIds.axisPanel).findViewById(ViewIds.button5).performClick();
		idle();
		controller.pause().stop().destroy();
		editNewChart(13);
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(0, ((com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage) controller.get().findViewById(ViewIds.axisPanel)).getSelectedIndex());
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(1, ((android.widget.GridView) controller.get().findViewById(ViewIds.imageGrid)).getCheckedItemPosition());
	}

	/** A new chart's Effects read its own borders, not those another chart's panel left. */
	@Test
	public void newChartReadsItsOwnBorders() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(ViewIds.plot_border_check).performClick();
		controller.get().findViewById(ViewIds.frame_border_check).performClick();
		controller.pause().stop().destroy();
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(((android.widget.CompoundButton) controller.get().findViewById(ViewIds.plot_border_check)).isChecked());
		assertFalse(((android.widget.CompoundButton) controller.get().findViewById(ViewIds.frame_border_check)).isChecked());
	}

	/** A border ticked on a chart's Effects keeps the chart's style (Chart effect 2), as a change and not a new chart. */
	@Test
	public void chartBorderKeepsTheChartsStyle() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(ViewIds.frame_border_check).performClick();
		controller.get().findViewById(ViewIds.tabButton1).performClick();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(((android.widget.CompoundButton) controller.get().findViewById(ViewIds.effect_two_check)).isChecked());
	}

	/** A title typed on a chart's Options, then LEGEND LEFT, reads back after Effects and back to Options. */
	@Test
	public void chartTitleIsKept() throws Exception
	{
		editNewChart();
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(ViewIds.primaryTitleCheck).performClick();
		controller.get().findViewById(ViewIds.primaryTitleButton).performClick();
		AlertDialog title = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) title.findViewById(ViewIds.titleInput)).setText("Parcel sales");
		title.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		controller.get().findViewById(ViewIds.labelPositionButton).findViewById(ViewIds.button2).performClick();
		controller.get().findViewById(ViewIds.tabButton3).performClick();
		controller.get().findViewById(ViewIds.tabButton2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(((android.widget.CompoundButton) controller.get().findViewById(ViewIds.primaryTitleCheck)).isChecked());
		assertEquals("Parcel sales", ((TextView) controller.get().findViewById(ViewIds.primaryTitleButton)).getText().toString());
	}

	/** The panel closed, a finger on the chart, More: the chart's items (Select multiple 60, Edit chart data 70, Resize 34), not the cells' (40); Edit chart data opens the chart data screen. */
	@Test
	public void chartMenuOffersTheChartsItems() throws Exception
	{
		editNewChart();
		controller.get().onBackPressed();
		tap((WordEditorFragment) controller.get().getDocumentFragment(), 266, 333);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
		idle();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(menu.findViewById(40) == null && menu.findViewById(60) != null && menu.findViewById(34) != null);
		menu.findViewById(70).performClick();
		idle();
		assertEquals("com.privenex.polarisoffice.entbiz.gd.common.ChartDataActivity", shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** INSERT, Image, a 64x48 PNG picked: the picture goes in, selected; a finger on it, More: the picture's items (Select multiple 60, Resize 34, Crop 36, Search the web 94); Crop starts cropping. */
	@Test
	public void pickedPictureGoesInAndItsMenuOpens() throws Exception
	{
		cropPickedPicture();
	}

	private WordEditorFragment cropPickedPicture() throws Exception
	{
		WordEditorFragment fragment = insertPickedPicture();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
		idle();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(menu.findViewById(60) != null && menu.findViewById(34) != null && menu.findViewById(36) != null && menu.findViewById(94) != null);
		menu.findViewById(36).performClick();
		idle();
		assertEquals(EditMode.CROP, fragment.getToolMode());
		return fragment;
	}

	/** INSERT, Image, a 64x48 PNG picked: the picture goes in, and a finger on it selects it. */
	private WordEditorFragment insertPickedPicture() throws Exception
	{
		WordEditorFragment fragment = open("picture.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		((android.view.ViewGroup) ((android.view.ViewGroup) openMenu(R.id.actionbar_insert).getContentView()).getChildAt(0)).getChildAt(0).performClick();
		idle();
		java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "crate.png");
		try(java.io.FileOutputStream out = new java.io.FileOutputStream(png)) { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
		shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
		idle();
		tap(fragment, 230, 320);
		return fragment;
	}

	/** A picture's Styles tab frames the style picked (21 sends 25, 17 sends 18) again when the tab is shown anew; 21 threw there. */
	@Test
	public void pictureStyleStaysFramedWhenItsTabIsShownAgain() throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		insertPickedPicture();
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (int style : new int[] { ViewIds.gridButton21, ViewIds.gridButton17 })
		{
			controller.get().findViewById(ViewIds.tabButton2).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			controller.get().findViewById(style).performClick();
			controller.get().findViewById(ViewIds.tabButton1).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			controller.get().findViewById(ViewIds.tabButton2).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			assertTrue("style framed", controller.get().findViewById(style).isSelected());
		}
	}

	/** After Crop the top bar's BACK leaves cropping as the BACK key does, the edit bar (EDIT, INSERT) still shown; INSERT, Image opens the picker again. */
	@Test
	public void croppingLeftByTheBarsBackKeepsTheEditBar() throws Exception
	{
		WordEditorFragment fragment = cropPickedPicture();
		controller.get().findViewById(R.id.actionbar_back_button).performClick();
		idle();
		assertEquals(EditMode.NORMAL, fragment.getToolMode());
		View bar = controller.get().findViewById(R.id.actionbar_bottom);
		assertTrue(bar.findViewById(R.id.actionbar_edit).isShown() && bar.findViewById(R.id.actionbar_insert).isShown());
		((android.view.ViewGroup) ((android.view.ViewGroup) openMenu(R.id.actionbar_insert).getContentView()).getChildAt(0)).getChildAt(0).performClick();
		idle();
		assertNotNull("picker opened", shadowOf(controller.get()).getNextStartedActivityForResult());
	}

	/** A text box's Styles tab shows each style's face whole in its row; a finger on one sends it. */
	@Test
	@Config(shadows = MarkedDocumentEngine.class)
	public void textBoxStylesShowTheirFacesAndSendThePickedOne() throws Exception
	{
		editNewTextBox();
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		android.view.ViewGroup rows = (android.view.ViewGroup) controller.get().findViewById(ViewIds.styleButton1).getParent().getParent();
		for(int i = 0; i < 42; i++)
		{
			android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i / 6);
			ImageView style = (ImageView) row.getChildAt(i % 6);
			assertTrue("style " + (i + 1) + " has a face whole in its row", style.getDrawable() != null
					&& style.getWidth() >= style.getDrawable().getIntrinsicWidth() && style.getRight() <= row.getWidth());
		}
		controller.get().findViewById(ViewIds.styleButton8).performClick();
		assertTrue(MarkedDocumentEngine.calls.toString(), MarkedDocumentEngine.calls.contains("ISetShapeProperty preset 8"));
	}

	/** The menu's markup settings (322) open TraceSettingsActivity; the chosen markup comes back to the editor. */
	@Test
	public void markupSettingsComeBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("review.docx");
		menuItem(322);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(TraceSettingsActivity.class.getName(), started.intent.getComponent().getClassName());

		TraceSettingsActivity settings = Robolectric.buildActivity(TraceSettingsActivity.class, started.intent).setup().get();
		RadioButton allMarkup = settings.findViewById(ViewIds.trace_all_markup);
		assertEquals(settings.getString(StringIds.trace_all_markup), allMarkup.getText().toString());
		allMarkup.performClick();
		// The check rows change when tapped: memo, insert/delete and the reviewers' "all" row.
		CheckedTextView memo = settings.findViewById(ViewIds.trace_memo_show);
		assertEquals(settings.getString(StringIds.trace_memo_show), memo.getText().toString());
		boolean memoShown = memo.isChecked();
		memo.performClick();
		ListView reviewers = settings.findViewById(ViewIds.trace_reviewer_list);
		CheckedTextView allReviewers = reviewers.getChildAt(0).findViewById(ViewIds.reviewer_check);
		boolean allShown = allReviewers.isChecked();
		allReviewers.performClick();
		assertEquals(!allShown, allReviewers.isChecked());
		settings.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		Intent result = shadowOf(settings).getResultIntent();
		assertEquals("all markup", 2, result.getIntExtra("REVIEW_MODE", -1));
		assertEquals(!memoShown, result.getBooleanExtra("MEMO_SHOW", memoShown));

		// The editor applies it through the review API when the result arrives.
		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
		idle();
		assertTrue(fragment.isTotalLoadComplete());
	}

	/** Markup settings open when one reviewer's info can't be read; that reviewer gets no row. */
	@Test
	@Config(shadows = UnreadableReviewerEngine.class)
	public void markupSettingsOpenWithAnUnreadableReviewer() throws Exception
	{
		open("review.docx");
		menuItem(322);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		TraceSettingsActivity settings = Robolectric.buildActivity(TraceSettingsActivity.class, started.intent).setup().get();
		ListView reviewers = settings.findViewById(ViewIds.trace_reviewer_list);
		assertEquals(2, reviewers.getAdapter().getCount());
	}

	/** The view-options dialog (121) in edit mode turns the ruler on, and the choice is kept for view mode. */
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
		assertTrue(fragment.getActivityPreferences("WORD_VIEW_MODE").getBoolean("RULER", false));
	}

	/** Once the document has loaded, view options (121) offer reflow; ticking it reflows the text (web mode). */
	@Test
	public void viewOptionsReflowTheText() throws Exception
	{
		WordEditorFragment fragment = open("reflow.docx");
		// In view mode reflow is the second option, after no margins.
		confirmViewOption(1);
		assertTrue("reflowed", fragment.isWebMode());
	}

	/** View options (121): the given row ticked, Confirm. */
	private void confirmViewOption(int row) throws Exception
	{
		menuItem(121);
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = options.findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Hide margins, confirmed in view options (121), reads ticked when they open again. */
	@Test
	public void viewOptionsKeepHideMarginsTicked() throws Exception
	{
		open("margins.docx");
		// In view mode no margins is the first option.
		confirmViewOption(0);
		menuItem(121);
		ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		assertTrue("ticked", ((CheckBox) list.getChildAt(0).findViewById(ViewIds.optionCheckBox)).isChecked());
	}

	/** Page layout (9) opens PageLayoutActivity, which shows its words; the wide margins picked reach the engine. */
	@Test
	@Config(shadows = RecordingEngine.class)
	public void pageLayoutComesBackToTheEditor() throws Exception
	{
		RecordingEngine.calls.clear();
		WordEditorFragment fragment = open("layout.docx");
		menuItem(9);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(PageLayoutActivity.class.getName(), started.intent.getComponent().getClassName());

		PageLayoutActivity layout = Robolectric.buildActivity(PageLayoutActivity.class, started.intent).setup().get();
		assertEquals(layout.getString(StringIds.apply_scope), ((TextView) layout.findViewById(ViewIds.scope_label)).getText().toString());
		assertEquals(layout.getString(StringIds.custom_margin), ((TextView) layout.findViewById(ViewIds.margin_custom)).getText().toString());
		// Each choice says what it selects, and the bar its screen.
		assertEquals("Page layout", ((TextView) layout.findViewById(ViewIds.actionBarTitle)).getText().toString());
		for(int id : new int[] { ViewIds.margin_normal, ViewIds.paper_size_14, ViewIds.orientation_landscape, ViewIds.column_two, ViewIds.divide_check_b })
			assertTrue("text of " + layout.getResources().getResourceEntryName(id), ((TextView) layout.findViewById(id)).getText().length() > 0);
		RadioButton wide = layout.findViewById(ViewIds.margin_wide);
		assertEquals("Wide", wide.getText().toString());
		wide.performClick();
		assertTrue(wide.isChecked());
		layout.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(layout).getResultCode());
		Intent result = shadowOf(layout).getResultIntent();
		assertTrue(result.hasExtra("PAPER_SIZETYPE"));

		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
		idle();
		assertEquals("wide margins", "ISetPaperInfo margin 2", RecordingEngine.calls.get(0));
	}

	/** The column settings get the width between the margins: wide ones (2 inches a side) leave 2 inches less than normal ones, narrow ones 1 inch more. */
	@Test
	public void columnSettingsGetTheWidthBetweenThePresetMargins() throws Exception
	{
		PageLayoutActivity layout = openPageLayout("columns.docx").get();
		int[] widths = new int[3];
		int[] margins = { ViewIds.margin_normal, ViewIds.margin_wide, ViewIds.margin_narrow };
		for(int i = 0; i < 3; i++)
		{
			layout.findViewById(margins[i]).performClick();
			layout.findViewById(ViewIds.column_setting_button).performClick();
			widths[i] = shadowOf(layout).getNextStartedActivity().getIntExtra("PageSizeWidth", 0);
		}
		assertEquals("wide", widths[0] - 2880, widths[1]);
		assertEquals("narrow", widths[0] + 1440, widths[2]);
	}

	/** In centimetres, custom margins kept as the normal ones (1 inch a side) leave the column settings the same width as normal ones. */
	@Test
	@Config(qualifiers = "+en-rGB")
	public void columnSettingsGetTheWidthBetweenCustomMetricMargins() throws Exception
	{
		PageLayoutActivity layout = openPageLayout("columns.docx").get();
		layout.findViewById(ViewIds.margin_normal).performClick();
		layout.findViewById(ViewIds.column_setting_button).performClick();
		int normal = shadowOf(layout).getNextStartedActivity().getIntExtra("PageSizeWidth", 0);
		layout.findViewById(ViewIds.margin_custom).performClick();
		layout.onBackPressed();
		layout.findViewById(ViewIds.column_setting_button).performClick();
		assertEquals("custom", normal, shadowOf(layout).getNextStartedActivity().getIntExtra("PageSizeWidth", 0), 2);
	}

	/** Back from the column settings, a turn of the phone shows the page layout's choices again, not the custom margins. */
	@Test
	public void turnAfterColumnSettingsKeepsThePageLayoutChoices() throws Exception
	{
		ActivityController<PageLayoutActivity> layoutController = openPageLayout("columns.docx");
		PageLayoutActivity layout = layoutController.get();
		layout.findViewById(ViewIds.column_two).performClick();
		layout.findViewById(ViewIds.column_setting_button).performClick();
		Intent columns = shadowOf(layout).getNextStartedActivityForResult().intent;
		shadowOf(layout).receiveResult(columns, Activity.RESULT_OK, new Intent().putExtra("page_column_equal", true)
				.putExtra("page_column_widths", columns.getIntArrayExtra("page_column_widths")).putExtra("page_column_spaces", columns.getIntArrayExtra("page_column_spaces")));
		RuntimeEnvironment.setQualifiers("+land");
		layoutController.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		assertEquals(View.VISIBLE, layout.findViewById(ViewIds.main_panel).getVisibility());
		assertEquals(View.GONE, layout.findViewById(ViewIds.custom_margin_panel).getVisibility());
	}

	/** The menu's page background (329) opens PageBackgroundActivity; its confirm applies the page colour tab and closes. */
	@Test
	public void pageBackgroundComesBackToTheEditor() throws Exception
	{
		WordEditorFragment fragment = open("background.docx");
		menuItem(329);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("page background started", started);
		assertEquals(PageBackgroundActivity.class.getName(), started.intent.getComponent().getClassName());

		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, started.intent).setup().get();
		// The page colour tab, picked as a tap on it does (the watermark tab may come first).
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("pagecolor");
		idle();
		background.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		// The tab applies its colour through the page style API itself and the screen closes.
		assertTrue(background.isFinishing());

		fragment.onActivityResult(started.requestCode, shadowOf(background).getResultCode(), shadowOf(background).getResultIntent());
		idle();
	}

	/** Page background (329), page colour tab: its camera button opens the camera with an address the camera may write to. */
	@Test
	public void pageColourCameraOpensTheCamera() throws Exception
	{
		// The content addresses' roots as a new process reads them: every test has its own storage folder.
		ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
		open("background.docx");
		menuItem(329);
		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup().get();
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("pagecolor");
		idle();
		shadowOf(background.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		background.findViewById(ViewIds.page_color_camera).performClick();
		Intent camera = shadowOf(background).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		// The camera writes the picture there.
		background.getContentResolver().openOutputStream(output).close();
	}

	/** In edit mode, INSERT, Camera: the camera opens with an address the camera may write to. */
	@Test
	public void insertCameraOpensTheCamera() throws Exception
	{
		// The content addresses' roots as a new process reads them: every test has its own storage folder.
		ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
		WordEditorFragment fragment = open("camera.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		shadowOf(controller.get().getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(24).performClick();
		idle();
		Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
	}

	/** In edit mode the insert menu offers the shapes and form fields; a form field asks its kind. */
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

	/** The insert menu's table item (18) opens the table size screen, whose preview shows the chosen size; its confirm has the engine create the table. */
	@Test
	@Config(shadows = TableEngine.class)
	public void insertTableFromInsertMenu() throws Exception
	{
		TableEngine.tables.clear();
		WordEditorFragment fragment = open("table.docx");
		if(fragment.canEditText())
			menuItem(281);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(18).performClick();
		idle();
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(com.privenex.document.function.insert.InsertTableActivity.class.getName(), started.intent.getComponent().getClassName());

		Activity table = Robolectric.buildActivity(com.privenex.document.function.insert.InsertTableActivity.class, started.intent).setup().get();
		idle();
		// The rows wheel shows its values and stands at 2, where its setupWheel puts it.
		assertTrue(table.findViewById(ViewIds.rowWheel).findViewById(ViewIds.wheel_view).getWidth() > 0);
		// The preview shows the chosen 2 x 2 cells of its 4 x 6 grid apart from the rest.
		View preview = table.findViewById(ViewIds.tableDrawView);
		android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		preview.draw(new android.graphics.Canvas(shown));
		assertTrue(shown.getPixel(preview.getWidth() / 8, preview.getHeight() / 12) != shown.getPixel(preview.getWidth() * 7 / 8, preview.getHeight() * 11 / 12));
		table.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertTrue(table.isFinishing());
		fragment.onActivityResult(started.requestCode, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
		idle();
		assertEquals("[ICreateTable 2 2]", TableEngine.tables.toString());
	}

	/** The table panel's Borders tab opens; a line style tapped there goes to the engine with the next border. */
	@Test
	@Config(shadows = TableEngine.class)
	public void tableBordersTabSendsTheChosenStyle() throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TableEngine.tables.clear();
		WordEditorFragment fragment = open("borders.docx");
		if(fragment.canEditText())
			menuItem(281);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(18).performClick();
		idle();
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		Activity table = Robolectric.buildActivity(com.privenex.document.function.insert.InsertTableActivity.class, started.intent).setup().get();
		table.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		fragment.onActivityResult(started.requestCode, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
		idle();
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(R.id.tab_button_3).performClick();
		idle();
		controller.get().findViewById(R.id.lineTableImageOne).findViewById(R.id.button3).performClick();
		idle();
		controller.get().findViewById(R.id.edit_panel_table_borderstyle_top).findViewById(R.id.button1).performClick();
		idle();
		assertTrue(TableEngine.tables.toString(), TableEngine.tables.contains("ISetTableProperty 5632 style 3"));
		// Each border button's face names the lines it sets (CellPanel.maskFromIndex: the one tapped, 63, all six), whole in its row.
		int[] faces = { R.drawable.border_all, R.drawable.border_outside, R.drawable.border_inside, R.drawable.border_none, R.drawable.border_top, R.drawable.border_bottom,
				R.drawable.border_left, R.drawable.border_right, R.drawable.border_inside_horizontal, R.drawable.border_inside_vertical, R.drawable.border_diagonal_down, R.drawable.border_diagonal_up };
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		for (int i = 0; i < faces.length; i++)
		{
			ImageView button = (ImageView) controller.get().findViewById(i < 6 ? R.id.edit_panel_table_borderstyle_top : R.id.edit_panel_table_borderstyle_bottom).findViewById(buttons[i % 6]);
			assertEquals("face " + i, faces[i], shadowOf(button.getDrawable()).getCreatedFromResId());
			assertTrue("whole " + i, button.getWidth() >= button.getDrawable().getIntrinsicWidth());
		}
	}

	/** The insert menu's hyperlink item (96), at the caret a tap on the page put there, opens the hyperlink screen. */
	@Test
	public void insertHyperlinkFromInsertMenu() throws Exception
	{
		WordEditorFragment fragment = open("links.docx");
		if(fragment.canEditText())
			menuItem(281);
		tap(fragment, 200, 300);
		View hyperlink = openMenu(R.id.actionbar_insert).getContentView().findViewById(96);
		assertTrue(hyperlink.isEnabled());
		hyperlink.performClick();
		idle();
		Dialog screen = ShadowDialog.getLatestDialog();
		assertNotNull("hyperlink screen", screen);
		assertTrue(screen.isShowing());
		assertTrue(controller.get().getFragmentManager().findFragmentByTag(com.privenex.common.dialog.ViewDialogType.INSERT_HYPERLINK.getDialogName()) instanceof com.privenex.common.dialog.InsertHyperlinkDialog);
	}

	/**
	 * In edit mode the bottom bar's close button (HideClickListener, onResetState) asks for the edit
	 * panel; it opens for what holds the caret a tap put in the text.
	 */
	@Test
	public void barOpensTheEditPanelAtTheCaret() throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WordEditorFragment fragment = open("panel.docx");
		if(fragment.canEditText())
			menuItem(281);
		tap(fragment, 200, 300);
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_close).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel panel = ((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController();
		assertTrue(panel.isShowing());
		assertEquals("text at the caret", 1, panel.getEditObjectType());
	}

	/** A text box inserted from the insert menu (119) is the selected object: the bar's panel opens for it. */
	@Test
	public void insertedTextBoxIsSelected() throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WordEditorFragment fragment = open("box.docx");
		if(fragment.canEditText())
			menuItem(281);
		tap(fragment, 200, 300);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(119).performClick();
		idle();
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_close).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel panel = ((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController();
		assertTrue(panel.isShowing());
		assertEquals("text box", 3, panel.getEditObjectType());
		// The Font tab's first effect row names what its buttons set (bold, italic, underline, strike, shadow, outline).
		int[] faces = { R.drawable.effect_bold, R.drawable.effect_italic, R.drawable.effect_underline, R.drawable.effect_strike, R.drawable.effect_shadow, R.drawable.effect_outline };
		android.view.ViewGroup row = (android.view.ViewGroup) controller.get().findViewById(R.id.font_effect_button).findViewById(R.id.effectButtonFirst).findViewById(R.id.buttonContainer);
		for(int i = 0; i < faces.length; i++)
			assertEquals("face " + i, faces[i], shadowOf(((ImageView) row.getChildAt(i)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * With two text boxes inserted (at a tap's caret each), a finger on the first while the second is
	 * selected selects the first (type 7 at its points, the object toolbar's ERASE, 3), not the caret behind it; a finger on the text then drops it, the caret there (PASTE, 4).
	 */
	@Test
	public void tapOnAnotherTextBoxSelectsIt() throws Exception
	{
		WordEditorFragment fragment = open("letter.docx");
		if(fragment.canEditText())
			menuItem(281);
		// A box is 12 by 6 lines (11 px at 100%) from the caret.
		for(int top : new int[] { 300, 600 })
		{
			tap(fragment, 200, top);
			openMenu(R.id.actionbar_insert).getContentView().findViewById(119).performClick();
			idle();
		}
		tap(fragment, 210, 310);
		com.privenex.office.docview.handle.ObjectEditOverlay renderer = fragment.getBaseView().getGestureProc().getDocRenderer();
		assertEquals("box 1 selected", 7, renderer.getObjectType());
		assertEquals("200,300 332,366", renderer.getObjectInfo().startPoint.x + "," + renderer.getObjectInfo().startPoint.y + " " + renderer.getObjectInfo().endPoint.x + "," + renderer.getObjectInfo().endPoint.y);
		PopupWindow toolbar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(toolbar.isShowing());
		assertNotNull("object toolbar", toolbar.getContentView().findViewById(3));
		tap(fragment, 500, 450);
		assertEquals("dropped", 0, renderer.getObjectType());
		assertNotNull("caret toolbar's PASTE", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(4));
	}

	/** In edit mode, a text box inserted (119) at the caret a tap put on box.docx's page, and EDIT: the format panel for it, its tabs built in line. */
	private WordEditorFragment editNewTextBox() throws Exception
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WordEditorFragment fragment = open("box.docx");
		if(fragment.canEditText())
			menuItem(281);
		tap(fragment, 200, 300);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(119).performClick();
		idle();
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		return fragment;
	}

	/** EDIT on the edit bar opens the format panel for the selected object (a text box just inserted). */
	@Test
	public void editOpensThePanelForTheSelectedTextBox() throws Exception
	{
		WordEditorFragment fragment = editNewTextBox();
		com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel panel = ((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController();
		assertTrue(panel.isShowing());
		assertEquals("text box", 3, panel.getEditObjectType());
	}

	/** BACK closes the format panel opened with EDIT (its tab row and Styles page stayed up). */
	@Test
	public void backClosesTheFormatPanel() throws Exception
	{
		WordEditorFragment fragment = editNewTextBox();
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.util.DisplayUtil.updateClickTime();
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
		controller.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController().isShowing());
		assertFalse(controller.get().isFinishing());
	}

	/** EDIT, BACK, then EDIT again on the text box: the Font tab shown is the tab checked (none was). */
	@Test
	public void reopenedFormatPanelMarksItsTab() throws Exception
	{
		editNewTextBox();
		com.privenex.util.DisplayUtil.updateClickTime();
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
		controller.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue("Font checked", ((RadioButton) controller.get().findViewById(ViewIds.tabButton1)).isChecked());
	}

	/** A second tap on the Font tab's UNDER LINE hides the underline choice the first opened (it threw). */
	@Test
	public void secondUnderlineTapHidesTheChoice() throws Exception
	{
		editNewTextBox();
		View underline = ((android.view.ViewGroup) controller.get().findViewById(R.id.font_effect_button).findViewById(R.id.effectButtonFirst).findViewById(R.id.buttonContainer)).getChildAt(2);
		underline.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue("choice shown", controller.get().findViewById(R.id.underlinePanel).isShown());
		underline.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse("choice hidden", controller.get().findViewById(R.id.underlinePanel).isShown());
	}

	/** The format panel's tab tapped is the one drawn checked; the tab left draws as the others. */
	@Test
	public void formatPanelMarksTheTabShown() throws Exception
	{
		editNewTextBox();
		controller.get().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		int[] paragraph = tabFace(ViewIds.tabButton2);
		assertTrue("Font draws unchecked", java.util.Arrays.equals(paragraph, tabFace(ViewIds.tabButton1)));
		assertFalse("Styles draws checked", java.util.Arrays.equals(paragraph, tabFace(ViewIds.tabButton4)));
	}

	/** The pixels of a tab's face, left of its word. */
	private int[] tabFace(int id)
	{
		RadioButton tab = (RadioButton) controller.get().findViewById(id);
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		tab.draw(new android.graphics.Canvas(picture));
		int[] pixels = new int[tab.getCompoundPaddingLeft() * tab.getHeight()];
		picture.getPixels(pixels, 0, tab.getCompoundPaddingLeft(), 0, 0, tab.getCompoundPaddingLeft(), tab.getHeight());
		return pixels;
	}

	/** The document in edit mode, PEN MODE on and the pen button tapped: the pen options shown. */
	private WordEditorFragment openPenOptions(String name) throws Exception
	{
		WordEditorFragment fragment = open(name);
		if(fragment.canEditText())
			menuItem(281);
		controller.get().findViewById(ViewIds.pen_toolbar).findViewById(ViewIds.pen_toggle_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		controller.get().findViewById(ViewIds.pen_draw_phone).performClick();
		idle();
		return fragment;
	}

	/** The pen options (PEN MODE, then the pen button) close on BACK; no list opens over the pen bar. */
	@Test
	public void penOptionsCloseOnBack() throws Exception
	{
		WordEditorFragment fragment = openPenOptions("pen.docx");
		assertEquals(EditMode.PEN_OPTION, fragment.getToolMode());
		com.privenex.util.DisplayUtil.updateClickTime();  // the back guard's last tap, kept from an earlier test, is now
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().onBackPressed();
		idle();
		assertFalse(controller.get().findViewById(ViewIds.pen_draw_options_view).isShown());
	}

	/** The pen options' colour swatches have a size; a finger on one sets that pen colour. */
	@Test
	@Config(shadows = MarkedDocumentEngine.class)
	public void penColourSwatchTakesAFinger() throws Exception
	{
		WordEditorFragment fragment = openPenOptions("colours.docx");
		com.privenex.common.widget.marker.MarkerColorImageView swatch = controller.get().findViewById(ViewIds.pen_draw_options_view).findViewById(ViewIds.colorSwatch4);
		int[] at = new int[2];
		swatch.getLocationInWindow(at);
		float x = at[0] + swatch.getWidth() / 2f, y = at[1] + swatch.getHeight() / 2f;
		View window = controller.get().getWindow().getDecorView();
		downTime = SystemClock.uptimeMillis();
		send(window, MotionEvent.ACTION_DOWN, 0, new float[] { x }, y);
		send(window, MotionEvent.ACTION_UP, 50, new float[] { x }, y);
		// A finger on the page above the options closes them and gives the engine the pen's settings.
		downTime = SystemClock.uptimeMillis();
		send(window, MotionEvent.ACTION_DOWN, 0, new float[] { 200 }, 300);
		assertTrue(MarkedDocumentEngine.calls.toString(), MarkedDocumentEngine.calls.contains("ISetPenColor " + swatch.getFillColor()));
	}

	/** A pen colour picked with the pen options' custom swatch goes to the pen options and the engine (it threw: no view had the id looked up). */
	@Test
	@Config(shadows = MarkedDocumentEngine.class)
	public void penColourFromThePickerIsSet() throws Exception
	{
		WordEditorFragment fragment = openPenOptions("picked.docx");
		controller.get().findViewById(ViewIds.pen_draw_options_view).findViewById(ViewIds.customColorSwatch).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(com.privenex.component.colorpicker.ColorPickerActivity.class, started.intent).setup().get();
		((android.widget.EditText) picker.findViewById(ViewIds.colorPickerRed)).setText("200");
		((com.privenex.component.colorpicker.ColorPickerActivity) picker).onActionBarEvent(0);
		int picked = shadowOf(picker).getResultIntent().getIntExtra("color_value", 0);
		fragment.onActivityResult(started.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
		// A finger on the page above the options closes them and gives the engine the pen's settings.
		downTime = SystemClock.uptimeMillis();
		send(controller.get().getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 0, new float[] { 200 }, 300);
		assertTrue(MarkedDocumentEngine.calls.toString(), MarkedDocumentEngine.calls.contains("ISetPenColor " + picked));
	}

	/** The list of insert menu item 133 in edit mode; taps its item (0 header/footer, 1 find, 2 bookmarks, 3/4 notes). */
	private void listItem(WordEditorFragment fragment, int position) throws Exception
	{
		if(!fragment.isEditMode())
			menuItem(281);
		openMenu(R.id.actionbar_insert).getContentView().findViewById(133).performClick();
		idle();
		ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** The list's find item reaches the editor's find (16), which opens the find bar and puts the view in find mode. */
	@Test
	public void findOpensTheFindBar() throws Exception
	{
		WordEditorFragment fragment = open("find.docx");
		listItem(fragment, 1);
		assertEquals(EditMode.FIND, fragment.getToolMode());
	}

	/** The list's header/footer item opens the templates; the chosen footer template reaches the engine for the current page. */
	@Test
	@Config(shadows = RecordingEngine.class)
	public void headerFooterTemplateComesBackToTheEditor() throws Exception
	{
		RecordingEngine.calls.clear();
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
		assertEquals("[ISetHeaderFooterTemplate type 2 template 2 page 1]", RecordingEngine.calls.toString());
	}

	/**
	 * A header template put in, the engine edits the header: the bar says so and its
	 * header/footer button opens the header/footer options (288-290); "different first page", ticked
	 * there, reaches the engine ticked when done ends the header's editing.
	 */
	@Test
	public void headerFooterOptionsOpenWhileEditingAHeader() throws Exception
	{
		WordEditorFragment fragment = open("header.docx");
		listItem(fragment, 0);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		HeaderFooterActivity templates = Robolectric.buildActivity(HeaderFooterActivity.class, started.intent).setup().get();
		templates.findViewById(ViewIds.HEADER_TEMPLATE_1).performClick();
		fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
		idle();
		assertEquals("Header editing", ((TextView) controller.get().findViewById(R.id.actionbar_title)).getText().toString());
		assertTrue("shown while a header is edited", controller.get().findViewById(R.id.actionbar_header_footer_button).isShown());
		controller.get().findViewById(R.id.actionbar_header_footer_button).performClick();
		idle();
		PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("options shown", options);
		assertTrue(options.isShowing());
		assertNotNull("header linked to previous", options.getContentView().findViewById(290));
		options.getContentView().findViewById(288).performClick();
		controller.get().findViewById(R.id.actionbar_right_menu).performClick();
		idle();
		assertTrue("different first page", EvInterface.getInterface().IGetHeaderFooterOption(0).bOptionDifferentFirstPage);
		assertFalse("header editing done", controller.get().findViewById(R.id.actionbar_header_footer_button).isShown());
	}

	/** Text typed on the keyboard at the caret changes the document: the file menu offers Save. */
	@Test
	public void typedTextOffersSave() throws Exception
	{
		WordEditorFragment fragment = open("typed.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		fragment.getBaseView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Hello", 1);
		idle();
		controller.get().findViewById(ViewIds.actionbar_left).performClick();
		idle();
		ListView rows = (ListView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
		assertEquals("Save", rows.getAdapter().getItem(1).toString());
		assertTrue("Save offered", rows.getAdapter().getView(1, null, rows).isEnabled());
		// The file menu popup ends at its last row (it filled the screen's height).
		assertEquals(rows.getBottom(), shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getHeight());
	}

	/** A turn of the phone keeps the typed-in document open and changed (it was closed and opened anew), its page drawn to the turned screen. */
	@Test
	public void turnKeepsTheEditedDocumentAndDrawsItToTheTurnedScreen() throws Exception
	{
		WordEditorFragment fragment = open("turned.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		fragment.getBaseView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Hello", 1);
		WordActivity activity = controller.get();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		idle();
		assertTrue("same screen", activity == controller.get());
		assertTrue("still changed", EvInterface.getInterface().IDocumentModified_Editor());
		assertEquals(1782, fragment.getBaseView().getSurfaceBitmap().getWidth());
	}

	/** Saving a changed document in print view leaves it in print view (it was switched to reflow). */
	@Test
	public void savedChangesStayInPrintView() throws Exception
	{
		WordEditorFragment fragment = open("print.docx");
		AlertDialog saveAs = typeAndSave(fragment);
		((android.widget.EditText) saveAs.findViewById(R.id.fileNameEdit)).setText("harvest");
		saveAs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse("saved", EvInterface.getInterface().IDocumentModified_Editor());
		assertFalse("print view", fragment.isWebMode());
	}

	/** Edit mode, a tap on the page, a word typed, file menu, Save: the Save as dialog it opens. */
	private AlertDialog typeAndSave(WordEditorFragment fragment) throws Exception
	{
		menuItem(281);
		tap(fragment, 200, 300);
		fragment.getBaseView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Hello", 1);
		controller.get().findViewById(ViewIds.actionbar_left).performClick();
		idle();
		ListView rows = (ListView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		idle();
		return (AlertDialog) ((android.app.DialogFragment) controller.get().getFragmentManager().findFragmentByTag("SAVE_AS_EDIT")).getDialog();
	}

	/** A new Word document (NEW, New Word document, Blank) finishes loading; a word typed, Save (as) writes it. */
	@Test
	public void newDocumentLoadsAndSaves() throws Exception
	{
		WordEditorFragment fragment = openNewDocument();
		assertTrue("document loaded", fragment.isTotalLoadComplete());
		typeAndSave(fragment).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue("saved", new SecureFileTree(AppPaths.documentsPath + "/Document.docx").length() > 0);
	}

	/** A new Word document, marked updated and not editable, lets back through (it held every back press). */
	@Test
	public void newDocumentLetsBackThrough() throws Exception
	{
		WordEditorFragment fragment = openNewDocument();
		fragment.getDocFunction().handleBackKey();
		assertFalse(fragment.getDocFunction().handleBackKey());
	}

	/** A new Word document in the documents folder, as NEW, New Word document, Blank opens it. */
	private WordEditorFragment openNewDocument() throws Exception
	{
		MdmVendorPolicy.initSdkConfig();
		new SecureFileTree(AppPaths.documentsPath).mkdirs();
		String path = AppPaths.documentsPath + "/Document.docx";
		controller = Robolectric.buildActivity(WordActivity.class, new Intent(RuntimeEnvironment.getApplication(), WordActivity.class)
				.putExtra("INTCMD", 1).putExtra("key_filename", path).putExtra("key_new_file", path).putExtra("key_auto_save_test", 0)).setup();
		idle();
		WordEditorFragment fragment = (WordEditorFragment) controller.get().getDocumentFragment();
		return fragment;
	}

	/**
	 * The page layout screen opens with the document's margins (its w:pgMar: 2 cm top and
	 * bottom, 3 cm left and right, custom), and a margin put to 0 there is questioned.
	 */
	@Test
	public void pageLayoutOpensWithTheDocumentsMargins() throws Exception
	{
		launch("margins.docx", docx("<w:p/><w:sectPr>"
				+ "<w:pgMar w:top=\"1134\" w:right=\"1701\" w:bottom=\"1134\" w:left=\"1701\" w:header=\"567\" w:footer=\"567\"/></w:sectPr>"));
		menuItem(9);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		PageLayoutActivity layout = Robolectric.buildActivity(PageLayoutActivity.class, started.intent).setup().get();
		assertTrue(((RadioButton) layout.findViewById(ViewIds.margin_custom)).isChecked());
		layout.findViewById(ViewIds.margin_custom).performClick();
		// In inches, to a tenth.
		com.privenex.common.widget.WheelButton top = layout.findViewById(ViewIds.top_wheel);
		assertEquals(0.8f, top.getFloatValue(), 0.001f);
		assertEquals(1.2f, ((com.privenex.common.widget.WheelButton) layout.findViewById(ViewIds.left_wheel)).getFloatValue(), 0.001f);
		// Down to 0 a step at a time, as a finger does; the dialog's restore button
		// puts back a step the margin passed, and the activity keeps it (in tenths).
		for(int i = 0; i < 12 && top.getFloatValue() > 0; i++)
		{
			downTime = SystemClock.uptimeMillis();
			send(top.findViewById(ViewIds.decreaseButton), MotionEvent.ACTION_DOWN, 0, new float[] { 5 }, 5);
			send(top.findViewById(ViewIds.decreaseButton), MotionEvent.ACTION_UP, 50, new float[] { 5 }, 5);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
		}
		layout.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertTrue("a zero margin is questioned", ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
		idle();
		assertTrue("put back", top.getFloatValue() > 0f && top.getFloatValue() < 0.8f);
		assertEquals(top.getFloatValue() * 10, layout.marginTop, 0.001f);
	}

	/**
	 * Page background (329), watermark tab, user watermark: the document's 48-point text
	 * watermark opens with its size checked and keeps it through both screens' confirms into the engine.
	 */
	@Test
	@Config(shadows = RecordingEngine.class)
	public void textWatermarkKeepsItsSize() throws Exception
	{
		RecordingEngine.calls.clear();
		open("watermark.docx");
		menuItem(329);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, started.intent).setup().get();
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("watermark");
		idle();
		PageBackgroundWatermark tab = (PageBackgroundWatermark) background.getFragmentManager().findFragmentByTag("watermark");
		tab.getView().findViewById(ViewIds.userWatermarkButton).performClick();
		Intent editor = shadowOf(background).getNextStartedActivityForResult().intent;
		assertEquals(WatermarkType.TEXT.ordinal(), editor.getIntExtra("WATER_MARK_SELECTOR", -1));

		PageUserWatermarkActivity user = Robolectric.buildActivity(PageUserWatermarkActivity.class, editor).setup().get();
		idle();
		assertTrue("48 checked", ((CheckBox) user.findViewById(ViewIds.watermark_size_4)).isChecked());
		user.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		Intent result = shadowOf(user).getResultIntent();
		assertEquals(48, result.getIntExtra("watermark_text_size", -1));

		tab.onActivityResult(68, Activity.RESULT_OK, result);
		background.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals("[ISetWatermark text size 48]", RecordingEngine.calls.toString());
	}

	/** Page background (329), a preset watermark (Draft 1) confirmed is the document's: the tab opens again with it checked. */
	@Test
	public void presetWatermarkIsKept() throws Exception
	{
		// The launcher lists the document as opened before it starts the editor.
		EvInterface.getInterface().CheckOpenedFileList(new SecureFileTree(AppPaths.documentsPath, "draft.docx").getAbsolutePath());
		open("draft.docx");
		PageBackgroundActivity background = watermarkTab();
		background.findViewById(ViewIds.watermarkPreset3).performClick();
		background.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		// The editor comes back to the front as the screen closes.
		controller.pause().stop().restart().resume();
		assertTrue("Draft 1 checked", ((CheckBox) watermarkTab().findViewById(ViewIds.watermarkPreset3)).isChecked());
	}

	/** No watermark takes a preset watermark off: the tab opens again with no preset checked. */
	@Test
	public void noWatermarkRemovesThePreset() throws Exception
	{
		open("plain.docx");
		PageBackgroundActivity background = watermarkTab();
		background.findViewById(ViewIds.watermarkPreset3).performClick();
		background.findViewById(ViewIds.noWatermarkButton).performClick();
		background.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertFalse("Draft 1 checked", ((CheckBox) watermarkTab().findViewById(ViewIds.watermarkPreset3)).isChecked());
	}

	/** The menu's page background (329), its watermark tab shown. */
	private PageBackgroundActivity watermarkTab() throws Exception
	{
		menuItem(329);
		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup().get();
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("watermark");
		idle();
		return background;
	}

	/** A new text watermark confirmed with no size box checked goes out with the auto size (0). */
	@Test
	public void textWatermarkWithNoSizePicked() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageUserWatermarkActivity.class);
		intent.putExtra("WATER_MARK_SELECTOR", WatermarkType.TEXT.ordinal());
		PageUserWatermarkActivity user = Robolectric.buildActivity(PageUserWatermarkActivity.class, intent).setup().get();
		idle();
		((EditText) user.findViewById(ViewIds.watermark_text_input)).setText("DRAFT");
		user.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals(0, shadowOf(user).getResultIntent().getIntExtra("watermark_text_size", -1));
	}

	/** The text watermark's editor shows each heading once: the label views the code gives the same text (Text, Layout) stay hidden. */
	@Test
	public void textWatermarkHeadingsShowOnce() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageUserWatermarkActivity.class);
		intent.putExtra("WATER_MARK_SELECTOR", WatermarkType.TEXT.ordinal());
		PageUserWatermarkActivity user = Robolectric.buildActivity(PageUserWatermarkActivity.class, intent).setup().get();
		idle();
		assertTrue(user.findViewById(ViewIds.watermark_text_title).isShown() && user.findViewById(ViewIds.watermark_layout_title).isShown());
		assertFalse(user.findViewById(ViewIds.watermark_text_label).isShown() || user.findViewById(ViewIds.watermark_layout_label).isShown());
	}

	/** The watermark tab's No watermark button stands on the screen beside Custom watermark (it was pushed past the edge). */
	@Test
	public void noWatermarkButtonIsOnTheScreen() throws Exception
	{
		open("nowatermark.docx");
		menuItem(329);
		PageBackgroundActivity background = Robolectric.buildActivity(PageBackgroundActivity.class, shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup().get();
		((TabHost) background.findViewById(android.R.id.tabhost)).setCurrentTabByTag("watermark");
		idle();
		View none = background.findViewById(ViewIds.noWatermarkButton);
		android.graphics.Rect shown = new android.graphics.Rect();
		assertTrue(none.getGlobalVisibleRect(shown) && shown.width() == none.getWidth() && none.getWidth() > 0);
	}

	/** Each insert menu row shows the icon named for its own label (Image showed INSERT COMMENT, Table INSERT SHAPE...). */
	@Test
	public void insertMenuIconsNameTheirRows() throws Exception
	{
		open("icons.docx");
		menuItem(281);
		android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) openMenu(R.id.actionbar_insert).getContentView()).getChildAt(0);
		for(int i = 0; i < rows.getChildCount(); i++)
		{
			android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i);
			String label = ((TextView) row.getChildAt(1)).getText().toString();
			int named = controller.get().getResources().getIdentifier("ic_insert_" + label.toLowerCase().replace(' ', '_'), "drawable", controller.get().getPackageName());
			assertTrue(label, named != 0 && ((BitmapDrawable) controller.get().getDrawable(named)).getBitmap().sameAs(((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap()));
		}
	}

	/** The text watermark's font rows show the preset fonts they pick (in portrait, the alternate images): the second row, Arial, gives Arial. */
	@Test
	public void textWatermarkFontRowsShowTheirFonts() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageUserWatermarkActivity.class);
		intent.putExtra("WATER_MARK_SELECTOR", WatermarkType.TEXT.ordinal());
		PageUserWatermarkActivity user = Robolectric.buildActivity(PageUserWatermarkActivity.class, intent).setup().get();
		idle();
		ImageView arial = user.findViewById(ViewIds.itemImage02);
		assertTrue(((BitmapDrawable) user.getDrawable(R.drawable.panel_item_alt_2)).getBitmap().sameAs(((BitmapDrawable) arial.getDrawable()).getBitmap()));
		((View) arial.getParent()).performClick();
		((EditText) user.findViewById(ViewIds.watermark_text_input)).setText("DRAFT");
		user.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		assertEquals("Arial", shadowOf(user).getResultIntent().getStringExtra("watermark_text_font"));
	}

	/**
	 * In edit mode, with the caret in the text, the list's bookmark item opens BookmarkActivity
	 * with its name field; the document's own bookmark's name ("intro") is refused and a new one is
	 * added to the document.
	 */
	@Test
	public void bookmarkItemAddsABookmark() throws Exception
	{
		WordEditorFragment fragment = launch("marks.docx", docx("<w:p>"
				+ "<w:bookmarkStart w:id=\"0\" w:name=\"intro\"/><w:r><w:t>Hello</w:t></w:r></w:p>"));
		menuItem(281);
		tap(fragment, 200, 300);
		listItem(fragment, 2);
		ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertNotNull("bookmarks started", started);
		assertEquals(BookmarkActivity.class.getName(), started.intent.getComponent().getClassName());
		BookmarkActivity marks = Robolectric.buildActivity(BookmarkActivity.class, started.intent).setup().get();
		assertTrue("name field and add button shown", marks.findViewById(ViewIds.BOOKMARK_EDIT_LAYOUT).isShown());
		EditText name = marks.findViewById(ViewIds.BOOKMARK_NAME_EDITOR);
		name.setText("Intro");
		marks.findViewById(ViewIds.BOOKMARK_ADD).performClick();
		assertEquals(marks.getString(StringIds.BOOKMARK_NAME_EXISTS), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		name.setText("Chapter 3");
		assertTrue(marks.findViewById(ViewIds.BOOKMARK_ADD).isEnabled());
		marks.findViewById(ViewIds.BOOKMARK_ADD).performClick();
		assertEquals(2, EvInterface.getInterface().IGetBookmarkCount_Editor());
		assertEquals("Chapter 3", EvInterface.getInterface().IGetBookmarkInfo_Editor(1));
		assertTrue(marks.isFinishing());
	}

	/**
	 * A long press on a word of the text marks it; the mark's toolbar copies it,
	 * and the context menu's search (81) looks it up in the dictionary.
	 */
	@Test
	public void longPressedWordIsCopiedAndLookedUpInTheDictionary() throws Exception
	{
		com.privenex.config.DictionaryAppChecker.reset();
		try
		{
			WordEditorFragment fragment = launch("harvest.docx", docx(HARVEST));
			// The text is laid out from two lines in (a line is 11 px at 100%, a character 5 px): "apple" takes columns 4 to 8 of the second line.
			longPress(fragment, 22 + 6 * 5, 22 + 11 + 5);
			// The toolbar's button 1 copies and says so (it read UNDO).
			View copy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(1);
			assertEquals(controller.get().getString(StringIds.descCopy), copy.getContentDescription());
			copy.performClick();
			idle();
			assertEquals(controller.get().getString(StringIds.copiedMessage), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

			longPress(fragment, 22 + 6 * 5, 22 + 11 + 5);
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
			idle();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(81).performClick();
			idle();
			// The search menu: find, the web, the dictionary.
			ListView search = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			search.performItemClick(search.getAdapter().getView(2, null, search), 2, 2);
			idle();
			com.privenex.document.extension.dictionary.ExtraPanel panel = fragment.getExtensionPanel();
			assertTrue(panel.isShowing());
			String meaning = shadowOf((android.webkit.WebView) ReflectionHelpers.getField(panel, "webView")).getLastLoadDataWithBaseURL().data;
			assertTrue(meaning, meaning.contains("사과"));
		}
		finally
		{
			com.privenex.config.DictionaryAppChecker.reset();
		}
	}

	/** In editing, a word copied from its mark's toolbar is pasted at a tap's caret with the caret toolbar's paste (4). */
	@Test
	public void caretToolbarPastesTheCopiedWord() throws Exception
	{
		WordEditorFragment fragment = launch("paste.docx", docx("<w:p><w:r><w:t>Dear reader,</w:t></w:r></w:p>"));
		menuItem(281);
		longPress(fragment, 22 + 6 * 5, 22 + 5);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(1).performClick();
		idle();
		assertFalse(EvInterface.getInterface().IDocumentModified_Editor());
		tap(fragment, 22 + 2 * 5, 22 + 5);
		View paste = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(4);
		// It says it pastes (it read FORMAT).
		assertEquals("Paste", paste.getContentDescription());
		paste.performClick();
		idle();
		assertTrue("pasted", EvInterface.getInterface().IDocumentModified_Editor());
	}

	/** Viewing, a marked word can't be cut; the mark toolbar's CUT says so (it spoke of redo). */
	@Test
	public void cutOfAWordWhileViewingSaysThereIsNothingToCut() throws Exception
	{
		WordEditorFragment fragment = launch("cut.docx", docx(HARVEST));
		longPress(fragment, 22 + 6 * 5, 22 + 11 + 5);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2).performClick();
		idle();
		assertEquals("Nothing to cut.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The top bar's SHARE offers the document as it is, as PDF and as PDF without
	 * pen drawings; "Share as PDF" saves the PDF and hands it to the container's file transfer.
	 */
	@Test
	public void shareAsPdfHandsThePdfToTheContainersApps() throws Exception
	{
		launch("share.docx", docx(HARVEST));
		java.util.Vector<com.solmetro.gd.GDServiceDetail> services = new java.util.Vector<com.solmetro.gd.GDServiceDetail>();
		services.add(new com.solmetro.gd.GDServiceDetail("com.solmetro.gdservice.transfer-file", "1.0.0.0", com.solmetro.gd.GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION));
		com.solmetro.gd.GDServiceProvider mail = new com.solmetro.gd.GDServiceProvider("com.example.mail", "Mail", "com.example.mail", services, null);
		com.solmetro.gd.ContainerDirectory.addApplication(mail);
		try
		{
			controller.get().findViewById(R.id.actionbar_share).performClick();
			idle();
			Dialog share = ((android.app.DialogFragment) controller.get().getFragmentManager().findFragmentByTag(com.privenex.common.dialog.ViewDialogType.SHARE.getDialogName())).getDialog();
			assertEquals("Share", ((TextView) share.findViewById(ViewIds.dialogTitleText)).getText().toString());
			ListView rows = share.findViewById(android.R.id.list);
			assertEquals("Share document", rows.getAdapter().getItem(0));
			assertEquals("Share as PDF without pen drawings", rows.getAdapter().getItem(2));
			assertEquals("Share as PDF", rows.getAdapter().getItem(1));
			rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
			idle();
			assertEquals("Mail", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
			String pdf = com.privenex.good.GdShareManager.getInstance().session.sourcePath;
			assertTrue(pdf, pdf.endsWith("/share.pdf"));
			java.io.InputStream in = new com.privenex.porting.SecureFileInputStream(new SecureFileTree(pdf));
			byte[] head = new byte[5];
			assertEquals(5, in.read(head));
			in.close();
			assertEquals("%PDF-", new String(head, "US-ASCII"));
		}
		finally
		{
			com.solmetro.gd.ContainerDirectory.removeApplication(mail);
		}
	}

	/** A finger held on the page long enough for a long press. */
	private void longPress(WordEditorFragment fragment, float x, float y) throws Exception
	{
		downTime = SystemClock.uptimeMillis();
		send(fragment.getBaseView(), MotionEvent.ACTION_DOWN, 0, new float[] { x }, y);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
		send(fragment.getBaseView(), MotionEvent.ACTION_UP, android.view.ViewConfiguration.getLongPressTimeout() + 100, new float[] { x }, y);
		idle();
	}

	/** An empty .docx can't be read; it fails to open as a missing one does, and the editor says so. */
	@Test
	public void emptyDocumentSaysItCannotBeOpened() throws Exception
	{
		WordEditorFragment fragment = launch("empty.docx", new byte[0]);
		assertFalse(fragment.isTotalLoadComplete());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(controller.get().getString(StringIds.open_fail), shadowOf(error).getMessage().toString());
	}

	/** The list (insert menu item 133) holds its five entries; at the caret a tap put in the text, the footnote entry inserts a footnote through the engine. */
	@Test
	@Config(shadows = MarkedDocumentEngine.class)
	public void listInsertsAFootnote() throws Exception
	{
		WordEditorFragment fragment = open("notes.docx");
		menuItem(281);
		tap(fragment, 200, 300);
		listItem(fragment, 3);
		ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("[ISetRefNote 0]", MarkedDocumentEngine.calls.toString());
	}

	/** In view mode Ctrl+3 on the document view reaches the editor's key command (48) and opens the header/footer templates. */
	@Test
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

	/** Go to page (297) from the menu of a document of three pages (two page breaks) moves the engine to the page typed. */
	@Test
	public void goToPageMovesTheEngine() throws Exception
	{
		launch("pages.docx", docx("<w:p><w:r><w:t>One</w:t><w:br w:type=\"page\"/><w:t>Two</w:t></w:r></w:p><w:p><w:pPr><w:pageBreakBefore/></w:pPr></w:p>"));
		menuItem(297);
		android.app.DialogFragment move = (android.app.DialogFragment) controller.get().getFragmentManager()
				.findFragmentByTag(controller.get().getString(StringIds.moveDialogTag));
		assertNotNull("go to page asked", move);
		android.widget.EditText page = ReflectionHelpers.getField(move, "m_inputField");
		page.setText("2");
		((View) ReflectionHelpers.getField(move, "m_btnConfirm")).performClick();
		idle();
		assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
		assertEquals(3, EvInterface.getInterface().IGetConfig().nTotalPages);
	}

	/** File info counts the document's text. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fileInfoCountsTheText() throws Exception
	{
		launch("info.docx", docx(HARVEST)).onActionBarEvent(87);
		idle();
		Dialog info = ((android.app.DialogFragment) controller.get().getFragmentManager().findFragmentByTag("FILE_INFO_EDIT")).getDialog();
		String counts = "";
		for(int row : new int[] { ViewIds.fileInfoPage, ViewIds.fileInfoWords, ViewIds.fileInfoCharNoSpace, ViewIds.fileInfoCharSpace, ViewIds.fileInfoShort, ViewIds.fileInfoLine })
			counts += ((TextView) info.findViewById(row).findViewById(ViewIds.fileInfoValue)).getText();
		assertEquals("1 7 35 40 2 2 ", counts.replace('\u00a0', ' '));
	}

	/** In edit mode the insert menu's hyperlink (96) takes a long-pressed word as its text. */
	@Test
	public void markedWordTakesAHyperlink() throws Exception
	{
		WordEditorFragment fragment = launch("mark.docx", docx(HARVEST));
		menuItem(281);
		longPress(fragment, 22 + 6 * 5, 22 + 11 + 5);
		View hyperlink = openMenu(R.id.actionbar_insert).getContentView().findViewById(96);
		assertTrue(hyperlink.isEnabled());
		hyperlink.performClick();
		idle();
		assertEquals("apple", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
	}

	/** In view mode, as the document opens, the top bar shows; its search button opens the find bar. */
	@Test
	public void topBarSearchButtonOpensTheFindBar() throws Exception
	{
		WordEditorFragment fragment = open("search.docx");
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
	 * Read aloud from the top bar's menu of a document with text (the TTS bar and controls
	 * replace the toolbar until the bar's button or back ends it), and two fingers zoom the page.
	 */
	@Test
	@Config(shadows = TextDocumentEngine.class)
	public void readAloudAndZoom() throws Exception
	{
		withoutDictionaryApp();
		WordEditorFragment fragment = open("speech.docx");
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

		// Read aloud again; back ends it as the bar's button does.
		activity.findViewById(R.id.actionbar_top).findViewById(R.id.actionbar_right_menu).performClick();
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(7).performClick();
		idle();
		assertEquals(EditMode.TTS, fragment.getToolMode());
		fragment.onBackPressed();
		idle();
		assertEquals(EditMode.NORMAL, fragment.getToolMode());
		assertFalse(controls.isShown());

		// Two fingers spread from 200 to 400 dp apart on the page: the engine zooms in.
		pinch(fragment.getBaseView(), 200, 400);
		assertTrue(EvInterface.getInterface().IGetConfig().nZoomRatio > 15000);
	}

	/**
	 * The pen bar's toggle opens the pen tools in pen mode; a stroke on the page reaches the engine,
	 * and the pen tapped again opens its options under the bar.
	 */
	@Test
	@Config(shadows = MarkedDocumentEngine.class)
	public void penToggleOpensThePenTools() throws Exception
	{
		WordEditorFragment fragment = open("sketch.docx");
		View bar = controller.get().findViewById(ViewIds.pen_toolbar);
		bar.findViewById(ViewIds.pen_toggle_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		idle();
		assertEquals(EditMode.PEN_DRAW, fragment.getToolMode());
		downTime = SystemClock.uptimeMillis();
		for(int i = 0; i <= 4; i++)
			send(fragment.getBaseView(), i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					20 * i, new float[] { 100 + 30 * i }, 300);
		assertTrue(MarkedDocumentEngine.calls.toString(), MarkedDocumentEngine.calls.contains("ISetPenPosition"));
		bar.findViewById(ViewIds.pen_draw_phone).performClick();
		assertEquals(EditMode.PEN_OPTION, fragment.getToolMode());
		assertTrue(controller.get().findViewById(ViewIds.pen_draw_options_view).isShown());
	}

	private long downTime;

	/** Two fingers on a horizontal line through the middle, moving apart from one span to another (in dp). */
	private void pinch(View view, int fromSpan, int toSpan)
	{
		downTime = SystemClock.uptimeMillis();
		float density = view.getResources().getDisplayMetrics().density;
		fromSpan = Math.round(fromSpan * density);
		toSpan = Math.round(toSpan * density);
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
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

	/** The engine stand-in that keeps the tables it is asked to create and their border settings. */
	@Implements(EvNative.class)
	public static class TableEngine extends ShadowEvNative
	{
		static final java.util.List<String> tables = new ArrayList<String>();

		@Implementation
		protected void ICreateTable(int rows, int cols, int style, int color, boolean onlyTable)
		{
			tables.add("ICreateTable " + rows + " " + cols);
			super.ICreateTable(rows, cols, style, color, onlyTable);
		}

		@Implementation
		protected void ISetTableProperty(int nType, int nWidth, int nHeight, int nAlign, int nIndent, int nWrap, int nOption, boolean bApply)
		{
			tables.add("ISetTableProperty " + nType + " style " + nHeight);
		}
	}

	/**
	 * The engine stand-in whose document has a 48-point text watermark; it keeps the page settings,
	 * header/footer templates and watermarks it is given.
	 */
	@Implements(EvNative.class)
	public static class RecordingEngine extends ShadowEvNative
	{
		static final java.util.List<String> calls = new ArrayList<String>();

		@Implementation
		protected void ISetPaperInfo(int nPaperType, EV.PAPER_INFO info)
		{
			calls.add("ISetPaperInfo margin " + info.nPaperMargin);
		}

		@Implementation
		protected void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE template)
		{
			calls.add("ISetHeaderFooterTemplate type " + template.eHeaderFooterType + " template "
					+ template.eHeaderFooterTemplateType + " page " + template.nTargetPageNum);
		}

		@Implementation
		protected boolean IGetWatermark(EV.WATERMARK watermark)
		{
			watermark.nSelector = 2;
			watermark.strText = "DRAFT";
			watermark.strFont = "Arial";
			watermark.nTextSize = 48;
			return true;
		}

		@Implementation
		protected boolean ISetWatermark(EV.WATERMARK watermark)
		{
			calls.add("ISetWatermark " + (watermark.nSelector == 2 ? "text" : "other") + " size " + watermark.nTextSize);
			return true;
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

	/** The engine stand-in with two reviewers, the first of whom can't be read. */
	@Implements(EvNative.class)
	public static class UnreadableReviewerEngine extends ShadowEvNative
	{
		@Implementation
		protected int IGetTotalReviewerNameCount()
		{
			return 2;
		}

		@Implementation
		protected boolean IGetReviewerInfo(int index, EV.WORD_REVIEWER_INFO info)
		{
			info.szReviewerName = "Ann";
			info.bShow = true;
			return index == 1;
		}
	}

	/** The engine stand-in that keeps the note and pen calls. */
	@Implements(EvNative.class)
	public static class MarkedDocumentEngine extends ShadowEvNative
	{
		static final java.util.List<String> calls = new ArrayList<String>();

		@Implementation
		protected void ISetRefNote(int type, int numberType, int start, int position, short restart)
		{
			calls.add("ISetRefNote " + type);
		}

		@Implementation
		protected void ISetPenPosition(int[] xs, int[] ys, int[] times, int[] pressures, int count)
		{
			calls.add("ISetPenPosition");
		}

		@Implementation
		protected void ISetPenColor(int type, int color, int option)
		{
			calls.add("ISetPenColor " + color);
		}

		@Implementation
		protected void ISetShapeProperty(int type, boolean apply, EV.SHAPE_PROPERTY property)
		{
			calls.add("ISetShapeProperty preset " + ((EV.SHAPE_QUICK_STYLE) ReflectionHelpers.getField(property, "shapeQuickStyleInfo")).nShapePreset);
		}
	}

	/** Every button the editor shows, in view and in edit mode, has a face (its image with a word). */
	@Test
	public void shownButtonsHaveFaces() throws Exception
	{
		withoutDictionaryApp();
		open("faces.docx");
		for(int mode = 0; mode < 2; mode++)
		{
			ArrayList<String> faceless = new ArrayList<String>();
			findFaceless(controller.get().getWindow().getDecorView(), faceless);
			assertTrue("faceless: " + faceless, faceless.isEmpty());
			menuItem(281);
		}
	}

	/** The edit bar's shown buttons stand whole on a phone's screen, in view and in edit mode. */
	@Test
	public void editBarButtonsStandWholeOnTheScreen() throws Exception
	{
		open("bars.docx");
		for(int mode = 0; mode < 2; mode++)
		{
			PdfJobsTest.assertWhole(controller.get().findViewById(R.id.edit_actionbar_root));
			menuItem(281);
		}
	}

	/** The top bar's MENU opens the menu and FIND the find bar (it held the edit bar's close). */
	@Test
	public void topBarMenuAndFindOpenTheirs() throws Exception
	{
		open("letter.docx");
		View bar = controller.get().findViewById(R.id.actionbar_menubar);
		bar.findViewById(R.id.actionbar_menu).performClick();
		idle();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(281));
		bar.findViewById(R.id.actionbar_find).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		assertTrue(controller.get().findViewById(ViewIds.searchEdit).isShown());
	}

	/** The find bar's NEXT marks the word found and shows its page; a word not there is not found. */
	@Test
	public void findMarksTheWordOnItsPage() throws Exception
	{
		launch("pages.docx", docx("<w:p><w:r><w:t>Dear reader,</w:t></w:r></w:p><w:p><w:r><w:br w:type=\"page\"/></w:r></w:p><w:p><w:r><w:t>The apple harvest was early.</w:t></w:r></w:p>"));
		Activity activity = controller.get();
		activity.findViewById(R.id.actionbar_menubar).findViewById(R.id.actionbar_find).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		((EditText) activity.findViewById(ViewIds.searchEdit)).setText("Apple");
		activity.findViewById(ViewIds.searchNextButton).performClick();
		idle();
		assertEquals("apple", EvInterface.getInterface().IGetMarkString());
		assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
		((EditText) activity.findViewById(ViewIds.searchEdit)).setText("kettle");
		activity.findViewById(ViewIds.searchNextButton).performClick();
		idle();
		assertEquals(activity.getString(StringIds.searchFailedMessage), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** The find bar's CLOSE closes it. */
	@Test
	public void findBarCloseClosesIt() throws Exception
	{
		WordEditorFragment fragment = open("letter.docx");
		controller.get().findViewById(R.id.actionbar_menubar).findViewById(R.id.actionbar_find).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		controller.get().findViewById(ViewIds.searchCloseButton).performClick();
		idle();
		assertFalse(controller.get().findViewById(ViewIds.searchEdit).isShown());
		assertEquals(EditMode.NORMAL, fragment.getToolMode());
	}

	/** A caret in text offers New memo (80), which opens an empty memo panel; closed (back), what was typed is the page's memo, which New memo opens again. */
	@Test
	public void newMemoOpensAnEmptyPanelAndKeepsWhatIsTyped() throws Exception
	{
		WordEditorFragment fragment = launch("harvest.docx", docx(HARVEST));
		fragment.switchEditMode(false);
		idle();
		EditText input = (EditText) controller.get().findViewById(ViewIds.edit_text_content);
		for(int i = 0; i < 2; i++)
		{
			tap(fragment, 22 + 6 * 5, 22 + 11 + 5);
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
			idle();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(80).performClick();
			idle();
			assertTrue(controller.get().findViewById(ViewIds.text_content_panel).isShown());
			assertEquals(i == 0 ? "" : "Check the dates", input.getText().toString());
			input.setText("Check the dates");
			controller.get().onBackPressed();
			idle();
		}
	}

	/** The memo panel's field keeps its height after a turn to landscape and back (the panel was set to 48dp, the field 0 px high). */
	@Test
	public void memoFieldKeepsItsHeightAfterATurnAndBack() throws Exception
	{
		WordEditorFragment fragment = launch("harvest.docx", docx(HARVEST));
		fragment.switchEditMode(false);
		idle();
		tap(fragment, 22 + 6 * 5, 22 + 11 + 5);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(80).performClick();
		idle();
		EditText input = (EditText) controller.get().findViewById(ViewIds.edit_text_content);
		for(String turn : new String[] { "+land", "+port" })
		{
			RuntimeEnvironment.setQualifiers(turn);
			controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			idle();
			assertTrue(turn + " field " + input.getWidth() + "x" + input.getHeight(), input.isShown() && input.getHeight() > 0);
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
