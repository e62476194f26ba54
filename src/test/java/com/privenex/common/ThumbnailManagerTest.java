/*
 * Builds real recent-file entries on the app's storage and drives ThumbnailManager and
 * RecentFileManager through them. In the first two tests, requestThumbnail queues work that
 * completes only when the main looper is idled, and then a PNG named after the file's recent-file
 * id must exist in the thumbnail folder. The third test writes placeholder thumbnails itself and
 * checks that refreshing the recent list removes only the deleted document's thumbnail. Every test
 * calls AppManager.init with the application before it uses any manager.
 */
package com.privenex.common;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.AppManager;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.RecentFileManager;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.porting.SecureFileInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Thumbnails: a recent document's thumbnail is drawn by the engine's preview and saved under
 * the thumbnail folder by its recent-file id; the file is kept out of other previews while it runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbnailManagerTest
{
	@Test
	public void recentDocumentGetsItsThumbnailSaved() throws Exception
	{
		Application context = RuntimeEnvironment.getApplication();
		// Initialisation comes first, before any recent-file, icon or thumbnail manager is used in
		// this test.
		AppManager.init(context);
		FileIconRegistry.getInstance(context);
		String path = new File(AppPaths.sdCardDir, "Docs/plan.docx").getPath();
		// The Docs folder is created before the output stream is opened, so the write has a
		// directory to go into.
		new SecureFileTree(new File(path).getParent()).mkdirs();
		PLFileOutputStream out = new PLFileOutputStream(path);
		// The document is 100 zero bytes, not a real document, but a preview must still be
		// produced from it.
		out.write(new byte[100]);
		out.close();
		RecentFileManager.getInstance().addRecentFile(context, path);
		// The recent-file id is the key for the thumbnail name, so it must be positive before
		// anything is requested.
		int id = RecentFileManager.getInstance().getRecentFileId(context, path);
		assertTrue(id > 0);

		ThumbnailManager thumbnails = new ThumbnailManager(context);
		thumbnails.requestThumbnail(path);
		// The request is only queued at this point, so the manager stays busy until the main
		// looper runs.
		assertTrue("busy while the engine draws", thumbnails.busy);
		assertFalse("the file is left out of other previews meanwhile", IgnoreFileManager.getInstance().isIgnored(context, path));

		// Running the queued main-looper tasks lets the preview finish and the PNG be written.
		ShadowLooper.idleMainLooper();

		assertFalse(thumbnails.busy);
		assertTrue(IgnoreFileManager.getInstance().isIgnored(context, path));
		// The thumbnail path is THUMBNAIL_DIR followed by the id and ".png", so an id of 3 gives
		// THUMBNAIL_DIR + "3.png".
		String saved = FileManagerConfig.THUMBNAIL_DIR + id + ".png";
		assertTrue(new SecureFileTree(saved).exists());
		Bitmap png = BitmapFactory.decodeStream(new SecureFileInputStream(saved));
		assertNotNull(png);
		// 130 by 184 is taller than wide, which is the upright page shape the message describes.
		assertEquals("a document page is previewed upright", 130, png.getWidth());
		assertEquals(184, png.getHeight());
		thumbnails.release();
	}

	@Test
	public void documentAfterATextFileStillGetsItsThumbnail() throws Exception
	{
		Application context = RuntimeEnvironment.getApplication();
		AppManager.init(context);
		FileIconRegistry.getInstance(context);
		String text = new File(AppPaths.sdCardDir, "Docs/notes.txt").getPath();
		String doc = new File(AppPaths.sdCardDir, "Docs/report.docx").getPath();
		new SecureFileTree(new File(doc).getParent()).mkdirs();
		for (String path : new String[]{text, doc})
		{
			PLFileOutputStream out = new PLFileOutputStream(path);
			out.write(new byte[100]);
			out.close();
			RecentFileManager.getInstance().addRecentFile(context, path);
		}
		int id = RecentFileManager.getInstance().getRecentFileId(context, doc);

		ThumbnailManager thumbnails = new ThumbnailManager(context);
		// Both requests are queued before the looper runs, so the text file is handled first and
		// the document after it.
		thumbnails.requestThumbnail(text);
		thumbnails.requestThumbnail(doc);
		ShadowLooper.idleMainLooper();

		// Only the document's thumbnail is checked, because the text file yields none.
		assertTrue("a text file has no preview and must not hold up the queue",
				new SecureFileTree(FileManagerConfig.THUMBNAIL_DIR + id + ".png").exists());
		thumbnails.release();
	}

	@Test
	public void missingRecentDocumentTakesOnlyItsOwnThumbnail() throws Exception
	{
		Application context = RuntimeEnvironment.getApplication();
		AppManager.init(context);
		RecentFileManager recent = RecentFileManager.getInstance();
		String kept = new File(AppPaths.sdCardDir, "Docs/kept.docx").getPath();
		String gone = new File(AppPaths.sdCardDir, "Docs/gone.docx").getPath();
		new SecureFileTree(new File(kept).getParent()).mkdirs();
		// The thumbnail folder is made here because this test writes its placeholder thumbnails
		// directly instead of generating them.
		new SecureFileTree(FileManagerConfig.THUMBNAIL_DIR).mkdirs();
		for (String path : new String[]{kept, gone})
		{
			PLFileOutputStream out = new PLFileOutputStream(path);
			out.write(new byte[100]);
			out.close();
			recent.addRecentFile(context, path);
			// A 10-byte placeholder is written under each file's recent id, so each entry has a
			// thumbnail on disk.
			out = new PLFileOutputStream(FileManagerConfig.THUMBNAIL_DIR + recent.getRecentFileId(context, path) + ".png");
			out.write(new byte[10]);
			out.close();
			Thread.sleep(5);
		}
		String keptThumb = FileManagerConfig.THUMBNAIL_DIR + recent.getRecentFileId(context, kept) + ".png";
		String goneThumb = FileManagerConfig.THUMBNAIL_DIR + recent.getRecentFileId(context, gone) + ".png";
		// The deleted document stays in the recent list until the list is refreshed.
		new SecureFileTree(gone).delete();

		// The refresh is the only step between the deletion and the checks, so it alone must
		// remove the missing entry's thumbnail and leave the other one.
		recent.refreshRecentList(context);

		assertTrue("the other document keeps its thumbnail", new SecureFileTree(keptThumb).exists());
		assertFalse("the missing document's thumbnail goes", new SecureFileTree(goneThumb).exists());
		// Frequency 1 fails if the kept path is lost or listed twice, and the list is printed as
		// the failure message.
		assertEquals(recent.recentPaths.toString(), 1, java.util.Collections.frequency(recent.recentPaths, kept));
	}
}
