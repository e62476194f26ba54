/*
 * Opens a two-sheet workbook through SheetActivity's launch intent and checks that the tab strip
 * shows the sheet names read from the file's workbook part, then that clicking the second tab
 * selects it and moves the engine's current page. The process-wide engine objects are cleared
 * before the file is written and again after the test, so engine state from other test classes
 * neither leaks in nor out.
 */
package com.privenex.document.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.config.AppPaths;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A workbook of two sheets opened as the launcher opens it, with the engine stand-in alone (no
 * SheetEngine): once its surface is shown, the tab strip lists the workbook's sheets, and a tapped tab is selected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkbookTabsTest
{
	/**
	 * Runs even when an assertion failed, so the next test class still starts without this test's
	 * engine singletons.
	 */
	@After
	public void close()
	{
		WorkbookScreen.dropSheetEngine();
	}

	@Test
	public void tabsListTheWorkbooksSheets() throws Exception
	{
		WorkbookScreen.dropSheetEngine();
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, "accounts.xlsx");
		// The file is a zip holding only xl/workbook.xml with two sheet elements; the second
		// name's escaped ampersand must reach the tab as a plain "&", which the expected "[Income,
		// Costs & Fees]" checks.
		ZipOutputStream zip = new ZipOutputStream(new PLFileOutputStream(file));
		zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
		zip.write(("<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheets>"
				+ "<sheet name=\"Income\" sheetId=\"1\"/><sheet name=\"Costs &amp; Fees\" sheetId=\"2\"/></sheets></workbook>")
				.getBytes(StandardCharsets.UTF_8));
		zip.close();
		// The engine interface is created with the application before the activity is built, in
		// the same order WorkbookScreen.openWorkbook uses.
		EvInterface.getInterface(RuntimeEnvironment.getApplication());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheetActivity.class)
				.putExtra("INTCMD", 0)
				.putExtra("key_filename", file.getAbsolutePath())
				.putExtra("key_auto_save_test", 0);
		SheetActivity activity = Robolectric.buildActivity(SheetActivity.class, intent).setup().get();
		// Idling the main looper lets the posted work that fills the tab strip run before the
		// strip is read.
		shadowOf(Looper.getMainLooper()).idle();

		// The sheets' tabs, then the insert button.
		ViewGroup tabs = (ViewGroup) activity.findViewById(ViewIds.tabList);
		List<String> titles = new ArrayList<String>();
		// Children without a tabTitle view are skipped, so the trailing insert button adds nothing
		// and the list holds the sheet titles only, in strip order.
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (tabs.getChildAt(i).findViewById(ViewIds.tabTitle) != null)
				titles.add(((TextView) tabs.getChildAt(i).findViewById(ViewIds.tabTitle)).getText().toString());
		assertEquals("[Income, Costs & Fees]", titles.toString());

		// A tapped tab becomes the selected one, the sheet the engine shows.
		assertTrue(tabs.getChildAt(0).isSelected());
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.getChildAt(1).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		// Tab index 1 maps to page 2: nCurPage counts from 1 while the strip's child indexes count
		// from 0.
		assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
	}
}
