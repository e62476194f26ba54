package com.privenex.office;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launch extras become the document's session settings: the file, what kind of
 * document it is, the launch command, the sync details, and the name it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchSessionTest
{
	/** The engine interface the app makes at start (AppManager.init), which the session's type lookup takes; an earlier test may have dropped it. */
	@Before
	public void startEngine()
	{
		com.privenex.office.evengine.EvInterface.getInterface(RuntimeEnvironment.getApplication());
	}

	@Test
	public void newDocumentFromTemplate()
	{
		Intent intent = new Intent()
				.putExtra("key_filename", "/sdcard/Download/Letter.DOTX")
				.putExtra("INTCMD", 2)
				.putExtra("key_new_file", "/sdcard/Documents/Reply.docx")
				.putExtra("key_sync_service_type", 3)
				.putExtra("key_sync_size", 42L);
		Activity activity = Robolectric.buildActivity(Activity.class, intent).get();

		DocumentSession session = new DocumentSession(activity, LaunchIntentParser.fromIntent(activity));

		assertEquals("/sdcard/Download/Letter.DOTX", session.getFilePath());
		assertTrue(session.isTemplateFile());
		assertEquals("Reply.docx", session.getDisplayName());
		assertEquals(8, session.getEngineType());
		assertEquals(1, session.getViewMode());
		assertEquals(1, session.getDocType());
		assertTrue(session.isUpdated());
		assertEquals(3, session.getSyncServiceType());
		assertEquals(42L, session.getSyncSize());
		assertFalse(session.isLoadComplete());
	}

	@Test
	public void tempCopyInTheSaveFolderOpensAsItsOriginal()
	{
		String temp = AppPaths.savePath + "/~budget.xlsx";
		Intent intent = new Intent().putExtra("key_filename", temp);
		Activity activity = Robolectric.buildActivity(Activity.class, intent).get();
		AppPreferences.putStringPref(activity, temp, "/sdcard/Budget.xlsx");

		DocumentSession session = new DocumentSession(activity, LaunchIntentParser.fromIntent(activity));

		assertEquals("/sdcard/Budget.xlsx", session.getFilePath());
		assertEquals(temp, session.getSavePath());
		assertEquals("Budget.xlsx", session.getDisplayName());
		assertEquals(2, session.getViewMode());
		assertFalse("no launch command: not a new or updated session", session.isUpdated());

		// An embedded object is opened read-only, from where it is.
		intent.putExtra("key_is_ole", true);
		Activity ole = Robolectric.buildActivity(Activity.class, intent).get();
		DocumentSession embedded = new DocumentSession(ole, LaunchIntentParser.fromIntent(ole));
		assertEquals(temp, embedded.getFilePath());
		assertTrue(embedded.isReadOnly());
	}
}
