package com.privenex.document.hwp;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A .hwp opened the way the launcher does (HwpActivity with INTCMD and key_filename,
 * its layout holding the HWP editor fragment) on the engine stand-in, in view mode, with its menu.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HwpJobsTest
{
	private ActivityController<HwpActivity> controller;

	@After
	public void close()
	{
		if(controller != null)
			controller.pause().stop().destroy();
	}

	private static void idle() throws InterruptedException
	{
		for(int i = 0; i < 20; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void openHwpInViewMode() throws Exception
	{
		DocumentFragment fragment = open();
		assertTrue("document loaded", fragment.isTotalLoadComplete());

		// It opens in view mode; this (GOOD) build offers no switch to edit mode: HWP editing is for
		// the editor build only (PlatformUtil.getMode() == 2).
		assertTrue(fragment.canEditText());
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_right_menu).performClick();
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("menu shown", popup);
		assertTrue(popup.isShowing());
		assertNull("no edit mode", popup.getContentView().findViewById(281));
		assertNotNull("bookmarks", popup.getContentView().findViewById(53));
	}

	private DocumentFragment open() throws Exception
	{
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, "report.hwp");
		PLFileOutputStream out = new PLFileOutputStream(file);
		out.write(new byte[] { 1, 2, 3, 4 });
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HwpActivity.class);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", file.getAbsolutePath());
		intent.putExtra("key_auto_save_test", 0);
		controller = Robolectric.buildActivity(HwpActivity.class, intent).setup();
		DocumentFragment fragment = controller.get().getDocumentFragment();
		assertTrue(fragment instanceof HwpEditorFragment);
		idle();
		return fragment;
	}

	/**
	 * Opened on a tablet, the HWP runs its help animation: the arrow and the spacer before it.
	 */
	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletOpeningShowsTheHelpArrow() throws Exception
	{
		open();
		android.view.ViewGroup help = (android.view.ViewGroup) controller.get().findViewById(R.id.help_anim_layout);
		assertEquals("spacer and arrow", 2, help.getChildCount());
	}

	/**
	 * The edit bar's top row, the HWP's only bar: its MENU opens the menu, its left
	 * MENU the file menu, and SHARE the share dialog.
	 */
	@Test
	public void topRowMenusAndShareOpenTheirs() throws Exception
	{
		HwpEditorFragment fragment = (HwpEditorFragment) open();
		android.view.View top = controller.get().findViewById(R.id.actionbar_top);
		top.findViewById(R.id.actionbar_menu).performClick();
		idle();
		assertNotNull("menu", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(53));
		top.findViewById(R.id.actionbar_left_menu).performClick();
		idle();
		assertTrue("file menu", fragment.getActionBar().overflowPopup.isShowing());
		top.findViewById(R.id.actionbar_share).performClick();
		idle();
		assertNotNull("share", controller.get().getFragmentManager().findFragmentByTag(com.privenex.common.dialog.ViewDialogType.SHARE.getDialogName()));
	}

	/**
	 * The edit bar's SHARE leaves the action bar (its
	 * title row and the Word-style bar), which the HWP screen hides, hidden.
	 */
	@Test
	public void shareKeepsTheActionBarHidden() throws Exception
	{
		open();
		android.view.View wrap = controller.get().findViewById(R.id.actionbar_wrap);
		assertTrue("hidden as opened", wrap.getVisibility() != android.view.View.VISIBLE);
		controller.get().findViewById(R.id.actionbar_top).findViewById(R.id.actionbar_share).performClick();
		idle();
		assertTrue("still hidden", wrap.getVisibility() != android.view.View.VISIBLE);
	}

	/**
	 * PEN MODE shows the HWP's pen bar (PenToolbar) and a second tap hides it.
	 */
	@Test
	public void penModeShowsAndHidesThePenBar() throws Exception
	{
		open();
		android.view.View toggle = controller.get().findViewById(R.id.pen_toggle_button);
		android.view.View bar = controller.get().findViewById(R.id.pen_toolbar_scroll);
		toggle.performClick();
		idle();
		assertTrue("bar shown", bar.getVisibility() == android.view.View.VISIBLE && toggle.isSelected());
		assertTrue("no list over the bar", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		assertTrue("bar hidden", bar.getVisibility() != android.view.View.VISIBLE);
	}

	/**
	 * BACK on the HWP screen, whose action bar stays hidden, closes it with no
	 * bars shown first.
	 */
	@Test
	public void backClosesWithTheActionBarHidden() throws Exception
	{
		open();
		com.privenex.util.DisplayUtil.updateClickTime();  // the back guard's last tap, kept from an earlier test, is now
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		controller.get().onBackPressed();
		idle();
		assertTrue("closed", controller.get().isFinishing());
		assertTrue("bar hidden", controller.get().findViewById(R.id.actionbar_wrap).getVisibility() != android.view.View.VISIBLE);
	}
}
