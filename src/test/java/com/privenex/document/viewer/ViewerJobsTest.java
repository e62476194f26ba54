package com.privenex.document.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.office.docview.view.PhSurfaceView;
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
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An image, an .rtf and any other file, opened the way the launcher sends them
 * (ImageActivity / RtfActivity / ViewerActivity with INTCMD and key_filename), are shown by their viewer fragment
 * on the engine stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest
{
	private ActivityController<? extends Activity> controller;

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

	/** Taps the file menu's Share row and gives the share dialog's list of choices. */
	private static android.widget.ListView shareChoices(DocumentFragment fragment, android.widget.ListView menu) throws InterruptedException
	{
		int row = 0;
		while(!"Share".equals(menu.getAdapter().getItem(row)))
			row++;
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		idle();
		android.app.DialogFragment share = (android.app.DialogFragment) fragment.getFragmentManager().findFragmentByTag(com.privenex.common.dialog.ViewDialogType.SHARE.getDialogName());
		return (android.widget.ListView) share.getDialog().findViewById(android.R.id.list);
	}

	/** Writes name into the container's documents folder and opens it on screen. */
	private DocumentFragment open(Class<? extends Activity> screen, String name) throws Exception
	{
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, name);
		PLFileOutputStream out = new PLFileOutputStream(file);
		out.write("{\\rtf1 text}".getBytes("US-ASCII"));
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", file.getAbsolutePath());
		intent.putExtra("key_auto_save_test", 0);
		controller = Robolectric.buildActivity(screen, intent).setup();
		DocumentFragment fragment = ((PolarisBaseActivity) controller.get()).getDocumentFragment();
		idle();
		return fragment;
	}

	/** An .rtf is shown read-only by the RTF viewer. */
	@Test
	public void rtfOpensInItsViewer() throws Exception
	{
		DocumentFragment fragment = open(RtfActivity.class, "notes.rtf");
		assertTrue(fragment instanceof SecRtfViewerFragment);
		assertTrue("document loaded", fragment.isTotalLoadComplete());
		assertTrue(fragment.isReadOnlyMode());
	}

	/** An image is shown read-only by the image viewer. */
	@Test
	public void imageOpensInItsViewer() throws Exception
	{
		DocumentFragment fragment = open(ImageActivity.class, "photo.png");
		assertTrue(fragment instanceof SecImageViewerFragment);
		assertTrue("image loaded", fragment.isTotalLoadComplete());
		assertTrue(fragment.isReadOnlyMode());
	}

	/** A file no editor takes is shown by the general viewer. */
	@Test
	public void otherFileOpensInTheViewer() throws Exception
	{
		DocumentFragment fragment = open(ViewerActivity.class, "table.xml");
		assertTrue(fragment instanceof SecViewerFragment);
		assertTrue("document loaded", fragment.isTotalLoadComplete());
		assertEquals(1, com.privenex.office.evengine.EvInterface.getInterface().IGetConfig().nTotalPages);
	}

	/**
	 * The general viewer's bar: its left button opens the file menu. The top row closes the menu; the
	 * print row is offered; the share row offers the file to other apps, as itself or as a PDF, and the
	 * first choice opens it in one.
	 */
	@Test
	public void viewerFileMenuSendsTheFile() throws Exception
	{
		// As in a new process, no other screen has said whether printing is supported.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.privenex.document.function.print.PrintController.class, "printSupported", false);
		DocumentFragment fragment = open(ViewerActivity.class, "data.xml");
		fragment.getActivity().findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionbar_left).performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		android.widget.ListView menu = (android.widget.ListView) popup.getContentView().findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.file_menu_list);
		// The print row is offered (ActionbarFileMenuAdapter's enabled flags).
		assertTrue(((java.util.List<Boolean>) org.robolectric.util.ReflectionHelpers.getField(menu.getAdapter(), "enabledFlags")).get(2));
		assertEquals("Print", menu.getAdapter().getItem(2));
		assertEquals("Close menu", menu.getAdapter().getItem(0));
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		assertTrue(!popup.isShowing());
		android.widget.ListView choices = shareChoices(fragment, menu);
		assertEquals("Open in another app", choices.getAdapter().getItem(0));
		assertEquals("Open as PDF in another app", choices.getAdapter().getItem(1));
		assertEquals(2, choices.getAdapter().getCount());
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		idle();
		android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
		assertTrue(opened.getDataString(), opened.getDataString().endsWith("data.xml"));
	}

	/** The general viewer's share row, "Open as PDF in another app", exports the file as a PDF and hands that over. */
	@Test
	public void viewerSharesTheFileAsPdf() throws Exception
	{
		DocumentFragment fragment = open(ViewerActivity.class, "data.xml");
		fragment.getActivity().findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionbar_left).performClick();
		android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.file_menu_list);
		android.widget.ListView choices = shareChoices(fragment, menu);
		choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
		idle();
		android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/pdf", opened.getType());
		java.io.InputStream pdf = new com.privenex.porting.SecureFileInputStream(new SecureFileTree(opened.getData().getPath()));
		byte[] head = new byte[5];
		assertEquals(5, pdf.read(head));
		pdf.close();
		assertEquals("%PDF-", new String(head, "US-ASCII"));
	}
}
