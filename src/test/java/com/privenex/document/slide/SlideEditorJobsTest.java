package com.privenex.document.slide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.document.slide.dualview.SecSlideShowExternalDisplayActivity;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.gd.common.VideoFrameLayout;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presentation editor's jobs from opening a presentation as the launcher does (PPTActivity, whose layout holds
 * SecSlideEditFragment), with the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideEditorJobsTest
{
	private ActivityController<PPTActivity> controller;
	private PPTMainFragment fragment;

	@Before
	public void openPresentation() throws Exception
	{
		EngineInstances.drop();
		SlideEngine.reset();
		// Five slides, and a master with three layouts.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.pptx");
		SlideEngine.deck(file, 5, 3);
		EvInterface.getInterface(RuntimeEnvironment.getApplication());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
				.putExtra("key_filename", file.getAbsolutePath());
		controller = Robolectric.buildActivity(PPTActivity.class, intent).setup();
		fragment = (PPTMainFragment) controller.get().getDocumentFragment();
		assertNotNull(fragment);
		shadowOf(Looper.getMainLooper()).idle();
		SlideEngine.calls.clear();
	}

	@After
	public void close()
	{
		if (controller != null)
			controller.pause().stop().destroy();
		EngineInstances.drop();
	}

	private void tap(int x, int y)
	{
		long down = SystemClock.uptimeMillis();
		fragment.getBaseView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		fragment.getBaseView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In editing, a tap picks the slide's empty content placeholder (object type 18), which covers the
	 * slide (4:3, fitted into the view's width, centred); a second tap lands on its button at that
	 * part of the width, in the upper (1) or lower (2) row.
	 */
	private void tapPlaceholderButton(float across, int row)
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		View view = fragment.getBaseView();
		tap(view.getWidth() / 2, view.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		int height = view.getWidth() * 3 / 4;
		tap((int) (view.getWidth() * across), (view.getHeight() - height) / 2 + height * row / 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
	}

	/** Printing the deck (all pages) prints every slide. */
	@Test
	public void printWritesEverySlide() throws Exception
	{
		// The container's settings, as the launcher's start makes them, print through the system's print framework.
		com.privenex.porting.MdmVendorPolicy.initSdkConfig();
		fragment.onActionBarEvent(81);
		shadowOf(Looper.getMainLooper()).idle();
		String printed = new String(java.nio.file.Files.readAllBytes(com.privenex.host.ShadowPrintSpooler.printed().toPath()), "ISO-8859-1");
		assertTrue(printed, printed.contains("/Count 5 "));
	}

	@Test
	public void opensThePresentationWithItsSlideListAndTouchesReachTheEngine()
	{
		assertTrue(fragment instanceof SecSlideEditFragment);
		assertTrue(fragment.getBaseView().getGestureProc() instanceof SecSlideEditGestureListener);
		// One entry per slide of the document, side by side in the strip, and nothing over the slide.
		assertEquals(5, fragment.slideAdapter.getCount());
		ViewGroup strip = (ViewGroup) fragment.getActivity().findViewById(ViewIds.slideHorizontalList);
		assertTrue(strip.isShown());
		assertTrue(strip.getChildCount() >= 3);
		assertFalse(fragment.getActivity().findViewById(ViewIds.centerLoadingImage).isShown());
		tap(100, 200);
		assertEquals("[IHIDAction 0 100,200, IHIDAction 2 100,200]", SlideEngine.calls("IHIDAction").toString());
	}

	/** The placeholder picked on slide 1, a finger on slide 2's entry: the app is told nothing is selected, so slide 1's frame goes. */
	@Test
	public void slideChangeDropsThePickedPlaceholder()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		tap(fragment.getBaseView().getWidth() / 2, fragment.getBaseView().getHeight() / 2);
		assertEquals(18, fragment.getBaseView().getGestureProc().getDocRenderer().getObjectType());
		int[] at = new int[2];
		((ViewGroup) fragment.getActivity().findViewById(ViewIds.slideHorizontalList)).getChildAt(1).getLocationInWindow(at);
		long down = SystemClock.uptimeMillis();
		View window = fragment.getActivity().getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[IMovePage 6 2]", SlideEngine.calls("IMovePage").toString());
		assertEquals(0, fragment.getBaseView().getGestureProc().getDocRenderer().getObjectType());
	}

	/** A video (object type 16) picked while editing shows its play button in its middle, where a tap plays it. */
	@Test
	public void pickedVideoShowsItsPlayButton()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowEvNative.reportPickedObject(16, 100, 120, 400, 420);
		shadowOf(Looper.getMainLooper()).idle();
		View view = fragment.getBaseView();
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		Rect play = fragment.getBaseView().getGestureProc().getDocRenderer().getBoundsRect();
		assertNotNull(play);
		assertEquals("250,270", play.centerX() + "," + play.centerY());
	}

	/** The video's loading dialog cancelled while the video still prepares takes the video away, which would otherwise start once prepared. */
	@Test
	public void cancelledVideoLoadingTakesTheVideoAway() throws Exception
	{
		// The video is in the container's store, and its player does not finish preparing on its own.
		new com.solmetro.gd.file.FileOutputStream("/launch.mp4").close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/launch.mp4"), new ShadowMediaPlayer.MediaInfo(10000, -1));
		SlideEngine.video = "/launch.mp4";
		VideoFrameLayout layout = (VideoFrameLayout) fragment.getActivity().findViewById(ViewIds.video_frame_layout);
		assertTrue(layout.startPlayback());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("preparing", 1, layout.getPlayState());
		layout.progressDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, layout.getPlayState());
		assertFalse(layout.isShown());
	}

	/** The slide list's button hides the list and brings it back over a still copy of the slide, gone once the list shows. */
	@Test
	public void slideListButtonBringsTheListBackOverAStillOfTheSlide()
	{
		View button = fragment.getActivity().findViewById(ViewIds.slideManageButton);
		View panel = fragment.getActivity().findViewById(ViewIds.slideHorizontalPanel);
		ImageView still = (ImageView) fragment.getActivity().findViewById(ViewIds.centerLoadingImage);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(panel.isShown());

		button.performClick();
		assertTrue(still.isShown());
		Bitmap copy = ((BitmapDrawable) still.getDrawable()).getBitmap();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(panel.isShown());
		assertFalse(still.isShown());
		assertTrue(copy.isRecycled());
	}

	@Test
	public void playMenuStartsTheSlideShowAtTheFirstSlide()
	{
		View play = fragment.getActivity().findViewById(R.id.btn_play);
		play.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent show = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(SecSlideShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("START_PAGE_NUM", 0));
		assertEquals(fragment.getDocumentConfig().getFilePath(), show.getStringExtra("key_filename"));
	}

	@Test
	public void slideMenuDuplicatesTheSelectedSlide()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		View slideMenu = fragment.getActivity().findViewById(ViewIds.slideHorizontalPanel).findViewById(ViewIds.slide_menu);
		slideMenu.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(ViewIds.slide_duplicate).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The first slide is duplicated (SlideEditAction.DUPLICATE), the engine goes to the copy, slide 2,
		// and the list has an entry for it.
		assertEquals("[ISlideManage 0 page 1]", SlideEngine.calls("ISlideManage").toString());
		assertEquals("[IMovePage 6 2]", SlideEngine.calls("IMovePage").toString());
		assertEquals(6, fragment.slideAdapter.getCount());
		assertFalse(menu.isShowing());
	}

	/** With an external display connected, the play menu asks where to show. */
	@Test
	public void withAnExternalDisplayTheShowCanGoThere()
	{
		ShadowDisplayManager.addDisplay("w1280dp-h720dp");
		fragment.getActivity().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog where = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(where.isShowing());
		assertEquals(2, where.getListView().getAdapter().getCount());

		where.getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity.IntentForResult show = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		assertEquals(SecSlideShowExternalDisplayActivity.class.getName(), show.intent.getComponent().getClassName());
		assertEquals(11, show.requestCode);
		assertEquals(1280, show.intent.getIntExtra("WIDTH", 0));
		assertEquals(720, show.intent.getIntExtra("HEIGHT", 0));
		assertFalse(where.isShowing());
		ActivityController<SecSlideShowExternalDisplayActivity> external = Robolectric.buildActivity(SecSlideShowExternalDisplayActivity.class, show.intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The external screen opens with the editor's pointer colour, and a swipe plays the next slide.
		assertFalse(external.get().isFinishing());
		SlideEngine.calls.clear();
		View surface = external.get().findViewById(R.id.slideSurface);
		long down = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 350, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 100, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ISlideShowPlay 2 1 -1]", SlideEngine.calls("ISlideShowPlay").toString());
		external.pause().stop().destroy();
	}

	/**
	 * The presenter view comes up with the slide's note from the deck; its note button
	 * hides and shows it again; a swipe to the next slide shows its note.
	 */
	@Test
	public void presenterViewShowsTheSlidesNote()
	{
		ActivityController<SecSlideShowExternalDisplayActivity> external = openPresenterView();

		EditText note = (EditText) external.get().findViewById(R.id.noteTextView);
		assertTrue(note.isShown());
		assertEquals("Note 1", note.getText().toString());
		View button = external.get().findViewById(R.id.noteButton);
		assertTrue(button.getWidth() > 0);
		button.performClick();
		assertFalse(note.isShown());
		button.performClick();
		assertTrue(note.isShown());

		View surface = external.get().findViewById(R.id.slideSurface);
		long down = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 350, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 100, 200, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Note 2", note.getText().toString());
		external.pause().stop().destroy();
	}

	/** Right after the menu's "Switch to edit mode" the slide menu can be opened (New slide). */
	@Test
	public void slideMenuIsEnabledRightAfterSwitchingToEditMode()
	{
		switchToEditModeFromMenu();

		assertTrue(fragment.getActivity().findViewById(ViewIds.slideHorizontalPanel).findViewById(ViewIds.slide_menu).isEnabled());
	}

	/** The show played on the external display from the play menu, with the presenter view on the device. */
	private ActivityController<SecSlideShowExternalDisplayActivity> openPresenterView()
	{
		ShadowDisplayManager.addDisplay("w1280dp-h720dp");
		fragment.getActivity().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ActivityController<SecSlideShowExternalDisplayActivity> external = Robolectric.buildActivity(SecSlideShowExternalDisplayActivity.class,
				shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return external;
	}

	/** Through the presenter's next and previous, the note shown is the note of the slide the show is on. */
	@Test
	public void presenterNoteFollowsNextAndPrevious()
	{
		ActivityController<SecSlideShowExternalDisplayActivity> external = openPresenterView();
		EditText note = (EditText) external.get().findViewById(R.id.noteTextView);
		for (int id : new int[] { R.id.nextPageButton, R.id.nextPageButton, R.id.prevPageButton })
		{
			external.get().findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Note 2", note.getText().toString());
		external.pause().stop().destroy();
	}

	/** A video picked from the slide's movie placeholder (request 37) is inserted in the engine. */
	@Test
	public void pickedVideoReachesTheEngine() throws Exception
	{
		// A .pptx placeholder has six buttons: the movie button is the middle one of the lower row.
		tapPlaceholderButton(0.5f, 2);
		ShadowActivity.IntentForResult pick = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		assertEquals(37, pick.requestCode);

		File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "launch.mp4");
		new FileOutputStream(video).close();
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
		shadowOf(fragment.getActivity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		// The picture is read on a thread of its own and the video inserted 300 ms later.
		for (int i = 0; i < 100 && SlideEngine.calls("IMediaInsert").isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("[IMediaInsert " + video.getPath() + " video true with picture]", SlideEngine.calls("IMediaInsert").toString());
	}

	/**
	 * The gallery button of the slide's placeholder opens the picture picker (request 17).
	 * A tap on the slide picks its layout's content placeholder, which covers the slide.
	 */
	@Test
	public void placeholderGalleryButtonOpensThePicturePicker()
	{
		// The gallery button is the right one of the upper row.
		tapPlaceholderButton(0.8f, 1);
		ShadowActivity.IntentForResult pick = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		assertEquals(17, pick.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
	}

	/** A placeholder's chart button opens the chart panel on its chart types, its tabs named. */
	@Test
	public void placeholderChartButtonOpensTheChartPanelWithNamedTabs()
	{
		// The chart button is the middle one of the placeholder's upper row.
		tapPlaceholderButton(0.5f, 1);
		CompoundButton types = (CompoundButton) fragment.getActivity().findViewById(ViewIds.tabButton1);
		assertTrue(types.isShown());
		assertTrue(types.isChecked());
		assertEquals("Chart type", types.getText().toString());
		assertEquals("Options", ((TextView) fragment.getActivity().findViewById(ViewIds.tabButton2)).getText().toString());
		assertFalse(fragment.getActivity().findViewById(ViewIds.tabButton5).isShown());
	}

	/** A chart's Chart border and Plot area border ticked on Effects; a chart inserted after it opens Effects with neither ticked, as it was made. */
	@Test
	public void newChartStartsWithoutTheEarlierChartsBorders()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		insertChartAndOpenEffects();
		fragment.getActivity().findViewById(ViewIds.plot_border_check).performClick();
		fragment.getActivity().findViewById(ViewIds.frame_border_check).performClick();
		controller.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		insertChartAndOpenEffects();
		assertFalse(((CompoundButton) fragment.getActivity().findViewById(ViewIds.plot_border_check)).isChecked());
		assertFalse(((CompoundButton) fragment.getActivity().findViewById(ViewIds.frame_border_check)).isChecked());
	}

	/** The chart list's first type makes a column chart, framed on Chart type. */
	@Test
	public void firstListedChartIsAColumnChart()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		insertChartAndOpenEffects();
		fragment.getActivity().findViewById(ViewIds.tabButton1).performClick();
		assertTrue(fragment.getActivity().findViewById(ViewIds.chartTypeButton01).isSelected());
	}

	/** INSERT, Chart, the list's first chart, EDIT, Effects. */
	private void insertChartAndOpenEffects()
	{
		// The panels build their bodies in an AsyncTask: here on the calling thread.
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		View bar = fragment.getActivity().findViewById(R.id.actionbar_bottom);
		bar.findViewById(R.id.actionbar_insert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(17).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
		ActivityController<com.privenex.document.function.insert.ChartListActivity> list = Robolectric.buildActivity(com.privenex.document.function.insert.ChartListActivity.class, pick).setup();
		GridView grid = list.get().findViewById(ViewIds.portraitChartGrid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		shadowOf(fragment.getActivity()).receiveResult(pick, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
		list.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		bar.findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		fragment.getActivity().findViewById(ViewIds.tabButton3).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** With the chart panel open the slide and its strip stay in view, the panel under them. */
	@Test
	public void toolPanelLeavesTheSlideInView()
	{
		tapPlaceholderButton(0.5f, 1);
		View slide = fragment.getActivity().findViewById(R.id.documentLayout);
		View panel = fragment.getActivity().findViewById(R.id.editToolPanelLayout);
		assertTrue(panel.isShown());
		assertTrue("slide height " + slide.getHeight(), slide.getHeight() > panel.getHeight() / 2);
		assertTrue(panel.getTop() >= slide.getBottom());
	}

	/** The first entry of the same question keeps the show on the device. */
	@Test
	public void withAnExternalDisplayTheDeviceEntryShowsOnTheDevice()
	{
		ShadowDisplayManager.addDisplay("w1280dp-h720dp");
		fragment.getActivity().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(339).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		Intent show = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(SecSlideShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("START_PAGE_NUM", 0));
	}

	@Test
	public void pageRangeChosenForTheShowStartsItOnThoseSlides()
	{
		fragment.getActivity().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(341).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The range screen opens on all five slides.
		Intent rangeRequest = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(AllocatePageActivity.class.getName(), rangeRequest.getComponent().getClassName());
		ActivityController<AllocatePageActivity> range = Robolectric.buildActivity(AllocatePageActivity.class, rangeRequest).setup();
		AllocatePageFragment rangeFragment = (AllocatePageFragment) range.get().getFragmentManager().findFragmentById(ViewIds.allocate_page_fragment);
		EditText from = (EditText) rangeFragment.getView().findViewById(ViewIds.start_page_edit);
		EditText to = (EditText) rangeFragment.getView().findViewById(ViewIds.last_page_edit);
		assertEquals("1", from.getText().toString());
		assertEquals("5", to.getText().toString());

		// The user picks slides 2 to 4 and confirms.
		from.setText("2");
		to.setText("4");
		rangeFragment.onActionBarEvent(0);
		assertTrue(range.get().isFinishing());
		shadowOf(fragment.getActivity()).receiveResult(rangeRequest, Activity.RESULT_OK, shadowOf(range.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();

		Intent show = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(SecSlideShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(2, show.getIntExtra("START_PAGE_NUM", 0));
		assertEquals(4, show.getIntExtra("LAST_PAGE_NUM", 0));
		range.pause().stop().destroy();
	}

	@Test
	public void slideMasterItemShowsTheMastersAndTheirLayoutsInTheMasterBar()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Outside master editing the master bar and its back button are not shown.
		assertFalse(fragment.getActivity().findViewById(ViewIds.masterBackButton).isShown());
		fragment.getActivity().findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(338).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The engine is in master mode; the list holds the master and its layouts, under the master bar.
		assertEquals("[ISetMasterLayoutMode]", SlideEngine.calls("ISetMasterLayoutMode").toString());
		assertTrue(fragment.isMasterMode());
		assertEquals(4, fragment.slideAdapter.getCount());
		assertTrue(fragment.getActivity().findViewById(ViewIds.masterButtonPanel).isShown());
		assertFalse(menu.isShowing());
	}

	/** In master editing the back key leaves it, and the editor stays open. */
	@Test
	public void backKeyLeavesSlideMasterEditing()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		fragment.getActivity().findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(338).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment.isMasterMode());

		fragment.getActivity().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(fragment.isMasterMode());
		assertFalse(fragment.getActivity().findViewById(ViewIds.masterButtonPanel).isShown());
		assertFalse(fragment.getActivity().isFinishing());
	}

	@Test
	public void viewOptionsTurnTheMemosOff()
	{
		fragment.getActivity().findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(121).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The slide's view options, the memos shown: the user unchecks the memo row and confirms.
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(options.isShowing());
		ListView rows = (ListView) options.findViewById(android.R.id.list);
		rows.performItemClick(null, 0, 0);
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[IMemoCommand SET_SHOW false]", SlideEngine.calls("IMemoCommand SET_SHOW").toString());
		assertFalse(SlideEngine.memosShown);
	}

	@Test
	public void slideMenuPreviewOpensThePreviewAtTheSelectedSlide()
	{
		fragment.getActivity().findViewById(ViewIds.slideHorizontalPanel).findViewById(ViewIds.slide_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(ViewIds.slide_preview).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent preview = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(SlidePreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(1, preview.getIntExtra("START_PAGE_NUM", 0));
		assertFalse(menu.isShowing());
	}

	/** The menu's view/edit item switches to edit mode, whose menu has the master and animation items. */
	@Test
	public void editItemSwitchesToEditModeWithItsMenu()
	{
		View rightMenu = fragment.getActivity().findViewById(R.id.actionbar_right_menu);
		rightMenu.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View viewMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertNull(viewMenu.findViewById(338));
		viewMenu.findViewById(281).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(fragment.canEditText());
		rightMenu.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View editMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertNotNull(editMenu.findViewById(338));
		assertNotNull(editMenu.findViewById(117));
	}

	/** After "Switch to edit mode" the bar's bottom row shows, and a finger on INSERT opens the insert menu; the slide begins right under the bar (no empty band). */
	@Test
	public void insertIsReachedAfterSwitchingToEditMode()
	{
		switchToEditModeFromMenu();
		assertEquals(fragment.getActivity().findViewById(R.id.edit_actionbar_root).getBottom(), fragment.getActivity().findViewById(R.id.documentLayout).getTop());

		View insert = fragment.getActivity().findViewById(R.id.actionbar_insert);
		assertTrue(insert.isShown());
		// A click, not a touch on the window: the container launcher's first-run hint, left by an earlier
		// start in the same test run, would take a touch.
		insert.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(295));
	}

	/**
	 * Where the host's permission check says not yet granted, the insert menu's camera (24) asks for the
	 * permission, and its grant opens the camera (request 18); nothing was asked and nothing opened.
	 */
	@Test
	public void hostPermissionCheckAsksThenOpensTheCamera()
	{
		com.privenex.sdk.Settings settings = com.privenex.sdk.SettingsHolder.getInstance().getSettings();
		settings.permissionChecker = () -> false;
		// The content addresses' roots as a new process reads them: every test has its own storage folder.
		org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
		try
		{
			switchToEditModeFromMenu();
			fragment.getActivity().findViewById(R.id.actionbar_insert).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(24).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentForResult asked = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
			assertNotNull("permission asked", asked);
			assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
			// Granted, as the system's dialog answers.
			shadowOf(fragment.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
					.putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
					.putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { android.content.pm.PackageManager.PERMISSION_GRANTED }));
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentForResult camera = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
			assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			assertEquals(18, camera.requestCode);
		}
		finally
		{
			settings.permissionChecker = null;
		}
	}

	/** In edit mode a table inserted from the insert menu (18) is the selected object: the bar's panel opens for it. */
	@Test
	public void insertedTableIsSelected()
	{
		switchToEditModeFromMenu();
		fragment.getActivity().findViewById(R.id.actionbar_insert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(18).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		android.app.Activity table = Robolectric.buildActivity(com.privenex.document.function.insert.InsertTableActivity.class, started.intent).setup().get();
		table.findViewById(ViewIds.actionBarPrimaryButton).performClick();
		fragment.onActivityResult(started.requestCode, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		fragment.getActivity().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_close).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel panel = ((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController();
		assertTrue(panel.isShowing());
		assertEquals("table", 12, panel.getEditObjectType());
	}

	/** EDIT on the edit bar opens the format panel for the selected object (a text box drawn from the insert menu). */
	@Test
	public void editOpensThePanelForTheSelectedTextBox()
	{
		editNewTextBox();
		com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel panel = ((com.privenex.document.function.DocumentEditFunction) fragment.getDocFunction()).getPanelController();
		assertTrue(panel.isShowing());
		assertEquals("text box", 3, panel.getEditObjectType());
	}

	/** Inserts a text box from the insert menu, draws it and taps EDIT on the edit bar. */
	private void editNewTextBox()
	{
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		startTextBoxInsert();
		// A finger on the slide draws it; the tap settles (no double tap) before EDIT.
		tap(fragment.getBaseView().getWidth() / 2, fragment.getBaseView().getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		fragment.getActivity().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_edit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Edit mode, INSERT > Text box: the next finger on the slide draws it. */
	private void startTextBoxInsert()
	{
		switchToEditModeFromMenu();
		fragment.getActivity().findViewById(R.id.actionbar_insert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(119).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A text box drawn by a drag over the slide's content placeholder is the one selected (object type 7), not the placeholder (18);
	 *  a finger on the box then picks the box again, one beside it the placeholder.
	 *  A second one drawn by a quick drag (from inside the first, where the app checks the speed; its start made quick on the wall clock) spans the drag. */
	@Test
	public void textBoxDrawnOverThePlaceholderIsSelected()
	{
		startTextBoxInsert();
		View surface = fragment.getBaseView();
		long down = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 500, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 300, 550, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 400, 600, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 400, 600, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, fragment.getBaseView().getGestureProc().getDocRenderer().getObjectType());
		// A finger on the placeholder outside the box picks it (18); one on the box picks the box at its points, not the placeholder under it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		tap(100, 700);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		assertEquals(18, fragment.getBaseView().getGestureProc().getDocRenderer().getObjectType());
		tap(300, 550);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		android.graphics.Point start = fragment.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().startPoint, end = fragment.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().endPoint;
		assertEquals("7 200,500 400,600", fragment.getBaseView().getGestureProc().getDocRenderer().getObjectType() + " " + start.x + "," + start.y + " " + end.x + "," + end.y);
		fragment.getActivity().findViewById(R.id.actionbar_insert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(119).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 550, 0));
		org.robolectric.util.ReflectionHelpers.setField(fragment.getBaseView().getGestureProc(), "startTime", System.currentTimeMillis());
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 500, 650, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 500, 650, 0));
		shadowOf(Looper.getMainLooper()).idle();
		start = fragment.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().startPoint;
		end = fragment.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().endPoint;
		assertEquals("300,550 500,650", start.x + "," + start.y + " " + end.x + "," + end.y);
	}

	/** The Font tab's first Effect row names what its buttons set (it read strike, double strike, superscript, subscript, shadow); its underline opens the underline choice. */
	@Test
	public void fontTabsFirstEffectRowNamesTheEffectsItSets()
	{
		editNewTextBox();
		View effects = fragment.getActivity().findViewById(ViewIds.font_effect_button);
		ViewGroup row = (ViewGroup) effects.findViewById(ViewIds.effectButtonFirst).findViewById(ViewIds.buttonContainer);
		int[] faces = { R.drawable.effect_bold, R.drawable.effect_italic, R.drawable.effect_underline, R.drawable.effect_strike, R.drawable.effect_shadow };
		for (int i = 0; i < faces.length; i++)
			assertEquals("face " + i, faces[i], shadowOf(((ImageView) row.getChildAt(i)).getDrawable()).getCreatedFromResId());
		row.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(effects.findViewById(ViewIds.underlinePanel).isShown());
	}

	/** The text box panel's Styles show a face for each style (the engine draws them); a finger on one sends it. */
	@Test
	public void textBoxStylesShowTheirFacesAndSendThePickedOne()
	{
		editNewTextBox();
		fragment.getActivity().findViewById(ViewIds.tabButton4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ImageView first = (ImageView) fragment.getActivity().findViewById(ViewIds.styleButton1);
		ImageView second = (ImageView) fragment.getActivity().findViewById(ViewIds.styleButton2);
		assertTrue(first.isShown());
		Bitmap one = ((BitmapDrawable) first.getDrawable()).getBitmap(), two = ((BitmapDrawable) second.getDrawable()).getBitmap();
		assertTrue("the faces differ", one.getPixel(one.getWidth() / 4, one.getHeight() / 4) != two.getPixel(two.getWidth() / 4, two.getHeight() / 4));
		fragment.getActivity().findViewById(ViewIds.styleButton8).performClick();
		assertEquals("[ISetShapeProperty 1 preset 8]", SlideEngine.calls("ISetShapeProperty").toString());
		// The picked style shows framed, its neighbour not.
		Bitmap[] shown = new Bitmap[2];
		for (int i = 0; i < 2; i++)
		{
			View button = fragment.getActivity().findViewById(i == 0 ? ViewIds.styleButton8 : ViewIds.styleButton9);
			shown[i] = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
			button.draw(new android.graphics.Canvas(shown[i]));
		}
		assertTrue("style 8 framed", shown[0].getPixel(2, shown[0].getHeight() / 2) != shown[1].getPixel(2, shown[1].getHeight() / 2));
	}

	/** The bar's menu and its "Switch to edit mode" (281), as a user switches. */
	private void switchToEditModeFromMenu()
	{
		fragment.getActivity().findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(281).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the editing menu and clicks the item; the screen it starts. */
	private ShadowActivity.IntentForResult editMenuItem(int item)
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		fragment.getActivity().findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
	}

	/** The menu's transitions item opens the transitions, whose pick goes to the engine. */
	@Test
	public void transitionsItemOpensTheTransitionsForTheEngine()
	{
		ShadowActivity.IntentForResult open = editMenuItem(49);
		assertEquals(SecSlideTransitionActivity.class.getName(), open.intent.getComponent().getClassName());
		assertEquals(41, open.requestCode);

		ActivityController<SecSlideTransitionActivity> screen = Robolectric.buildActivity(SecSlideTransitionActivity.class, open.intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		screen.get().findViewById(ViewIds.transitionFade).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ISetSlideShowEffect page 1 effect " + TransitionType.FADE.ordinal() + "]", SlideEngine.calls("ISetSlideShowEffect").toString());
		screen.pause().stop().destroy();
	}

	/** The menu's animation item opens a new animation, which the editor adds in the engine. */
	@Test
	public void animationItemAddsThePickedAnimation()
	{
		ShadowActivity.IntentForResult open = editMenuItem(117);
		assertEquals(SecSlideAnimationAddActivity.class.getName(), open.intent.getComponent().getClassName());
		assertEquals(43, open.requestCode);
		assertTrue(open.intent.getBooleanExtra("CREATE_MODE", false));

		ActivityController<SecSlideAnimationAddActivity> screen = Robolectric.buildActivity(SecSlideAnimationAddActivity.class, open.intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		screen.get().findViewById(ViewIds.anim_entrance_fly_in).performClick();
		screen.get().onActionBarEvent(0);
		shadowOf(fragment.getActivity()).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(screen.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();

		// An entrance (class 2), fly in (effect 2), from the bottom (direction 4), on the first slide.
		assertEquals("[ISetSlideAnimationAdd page 1 class 2 effect 2 direction 4]", SlideEngine.calls("ISetSlideAnimationAdd").toString());
		screen.pause().stop().destroy();
	}

	/** The slide menu's new slide opens the deck's layouts; the one picked makes the new slide. */
	@Test
	public void newSlideTakesThePickedLayout()
	{
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		fragment.getActivity().findViewById(ViewIds.slideHorizontalPanel).findViewById(ViewIds.slide_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.slide_new).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView layouts = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(3, layouts.getAdapter().getCount());
		layouts.performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();

		// A new slide (SlideEditAction.INSERT) after the first, with layout 2 of master 0.
		assertEquals("[ISlideManage 1 page 1]", SlideEngine.calls("ISlideManage").toString());
		assertEquals("2/0/0", SlideEngine.slideLayout);
		// The deck has six slides, the new one, second, shown and selected in the strip.
		assertEquals(6, EvInterface.getInterface().IGetConfig().nTotalPages);
		assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
		assertEquals(6, fragment.slideAdapter.getCount());
		assertEquals(1, fragment.slideAdapter.getSelectedPosition());
	}

	/** The top bar's MENU opens the menu and FIND the find bar (it held the edit bar's close). */
	@Test
	public void topBarMenuAndFindOpenTheirs()
	{
		View bar = fragment.getActivity().findViewById(R.id.actionbar_menubar);
		bar.findViewById(R.id.actionbar_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(281));
		bar.findViewById(R.id.actionbar_find).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(fragment.getActivity().findViewById(ViewIds.searchEdit).isShown());
	}

	/** The placeholder's chart panel open, a finger on the placeholder, More: the panel closes, the view grows, and the toolbar's menu opens; its Select multiple starts selecting several objects. */
	@Test
	public void moreOverThePlaceholdersChartPanelOpensTheMenu()
	{
		tapPlaceholderButton(0.5f, 1);
		View view = fragment.getBaseView();
		// The placeholder where the engine placed it before the panel shrank the view.
		tap(view.getWidth() / 2, 550);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(60).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(com.privenex.office.EditMode.MULTI_SELECT, fragment.getToolMode());
	}

	/** Select multiple from the placeholder's toolbar, a finger on the placeholder, BACK: the toolbar goes with multi-select; a finger on the placeholder shows it again, and its More opens the menu. */
	@Test
	public void backFromSelectMultipleTakesThePlaceholdersToolbarDown()
	{
		moreOverThePlaceholdersChartPanelOpensTheMenu();
		View view = fragment.getBaseView();
		tap(view.getWidth() / 4, 550);
		PopupWindow toolbar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(toolbar.isShowing());
		controller.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(com.privenex.office.EditMode.NORMAL, fragment.getToolMode());
		assertFalse(toolbar.isShowing());
		tap(view.getWidth() / 4, view.getHeight() / 2);
		assertTrue(toolbar.isShowing());
		toolbar.getContentView().findViewById(5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		assertNotNull(menu.getContentView().findViewById(60));
	}
}
