package com.privenex.office.ole;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.host.ShadowScreenSurface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An embedded document opened from an editor (DocumentEditFunction's OLE launch extras) is
 * shown read-only in OleActivity's viewer fragment; closing it takes the engine down in order
 * (IClose, IFinalize, the opened-file entry dropped) exactly once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { OleEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OleViewerTest
{
	private EvInterface engine;
	private String path;

	@Before
	public void openLikeTheLauncher() throws Exception
	{
		EngineInstances.drop();
		OleEngine.calls.clear();
		OleEngine.protectedSheet = -1;
		ShadowProcess.clearKilledProcesses();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "embedded.docx");
		// A .docx is a zip package: the engine reads only a file that starts as one.
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 'P', 'K', 3, 4 });
		out.close();
		path = file.getAbsolutePath();
		// The application starts the engine interface, and the launcher registers the file as open.
		engine = EvInterface.getInterface(RuntimeEnvironment.getApplication());
		assertTrue(engine.CheckOpenedFileList(path));
	}

	private ActivityController<OleActivity> launch()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OleActivity.class)
				.putExtra("key_filename", path)
				.putExtra("key_current_file_doc_type", 1)
				.putExtra("key_is_ole", true);
		ActivityController<OleActivity> controller = Robolectric.buildActivity(OleActivity.class, intent).setup();
		OleViewerFragment fragment = (OleViewerFragment) controller.get().getDocumentFragment();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void showsTheEmbeddedDocumentReadOnly()
	{
		OleActivity activity = launch().get();
		OleViewerFragment fragment = (OleViewerFragment) activity.getDocumentFragment();

		assertEquals(Arrays.asList("IOpen " + path), OleEngine.calls);
		assertTrue(fragment.getDocumentConfig().isReadOnly());
		assertEquals(Color.WHITE, ((ShadowScreenSurface) Shadow.extract(fragment.getBaseView())).screen().getPixel(10, 10));
		// While it is open the file can't be opened a second time.
		assertFalse(engine.CheckOpenedFileList(path));
	}

	@Test
	public void backClosesTheEngineOnceAndDropsTheOpenedFile()
	{
		ActivityController<OleActivity> controller = launch();
		OleViewerFragment fragment = (OleViewerFragment) controller.get().getDocumentFragment();

		fragment.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("IOpen " + path, "IClose", "IFinalize"), OleEngine.calls);
		assertNull(fragment.evInterface);
		// The opened-file entry is gone: the launcher may register the file again.
		assertTrue(engine.CheckOpenedFileList(path));

		// Destroying the screen afterwards does not close the engine a second time; the OLE
		// process ends with it.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("IOpen " + path, "IClose", "IFinalize"), OleEngine.calls);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** An embedded workbook whose second sheet alone is protected: only that sheet's tab shows the lock. */
	@Test
	public void onlyTheProtectedSheetsTabShowsTheLock() throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "embedded.xlsx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
		zip.write(("<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheets>"
				+ "<sheet name=\"Open\" sheetId=\"1\"/><sheet name=\"Locked\" sheetId=\"2\"/></sheets></workbook>").getBytes("UTF-8"));
		zip.close();
		assertTrue(engine.CheckOpenedFileList(file.getAbsolutePath()));
		OleEngine.protectedSheet = 1;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OleSheetActivity.class)
				.putExtra("key_filename", file.getAbsolutePath())
				.putExtra("key_current_file_doc_type", 2)
				.putExtra("key_is_ole", true);
		OleSheetActivity activity = Robolectric.buildActivity(OleSheetActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup tabs = (ViewGroup) activity.findViewById(ViewIds.sheetTabLayout);
		assertEquals(2, tabs.getChildCount());
		assertEquals(View.GONE, tabs.getChildAt(0).findViewById(ViewIds.sheetTabIcon).getVisibility());
		assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(ViewIds.sheetTabIcon).getVisibility());
	}
}
