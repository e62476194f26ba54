package com.privenex.porting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privenex.config.AppPaths;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.database.FavoriteFilesDb;
import com.privenex.util.FileNameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The file and database layer under the jobs: documents written to and read from the
 * container's documents folder through the secure streams, and a table kept by DatabaseHelper.
 * The layer needs none of the app's start-up, so it runs in a plain application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileAndDatabaseLayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void documentIsSavedInTheContainerAndFoundAgain() throws Exception {
        String dir = FileNameUtil.ensureDirectory(AppPaths.documentsPath, true, app);
        assertEquals(AppPaths.documentsPath, dir);

        SecureFileTree file = new SecureFileTree(dir, "report.txt");
        byte[] text = "quarterly figures".getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = new PLFileOutputStream(file)) {
            out.write(text);
        }

        assertTrue(FileNameUtil.isOpenableFile(file.getPath()));
        assertEquals(8, FileNameUtil.getTypeForExtension(file.getName()));
        SecureFileTree[] listed = new SecureFileTree(dir).listSecureFiles();
        assertEquals(1, listed.length);
        assertEquals(AppPaths.documentsPath + "/report.txt", listed[0].getPath());
        byte[] read = new byte[text.length];
        try (InputStream in = new CopyingInputStream(listed[0])) {
            assertEquals(text.length, in.read(read));
        }
        assertEquals("quarterly figures", new String(read, StandardCharsets.UTF_8));
    }

    @Test
    public void folderAndMissingFileAreNotOpenable() {
        FileNameUtil.ensureDirectory(AppPaths.documentsPath, true, app);
        assertFalse(FileNameUtil.isOpenableFile(AppPaths.documentsPath));
        assertFalse(FileNameUtil.isOpenableFile(AppPaths.documentsPath + "/missing.docx"));
    }

    @Test
    public void favouritesTableKeepsOneRowPerPath() {
        FavoriteFilesDb db = new FavoriteFilesDb(app);
        String path = AppPaths.documentsPath + "/report.txt";
        FavoriteEntryBuilder entry = new FavoriteEntryBuilder().setPath(path).setIsFavorite("true")
                .setMimeType("text/plain").setSize(17).setLastModified("1").setFileName("report.txt");

        assertTrue(db.insertFavorite(entry.build()) > 0);
        assertEquals(-1, db.insertFavorite(entry.build()));
        assertTrue(db.isFavorite(path));
        assertEquals(1, db.removeFavorite(path));
        assertFalse(db.isFavorite(path));
    }

    /**
     * A database left by version 2 lacks the later columns and keeps folder and name apart: on
     * opening, DatabaseHelper adds the columns and the favourites table joins the paths.
     */
    @Test
    public void olderFavouritesDatabaseIsUpgraded() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("PrivenexFavoriteFiles.db"), null);
        old.execSQL("CREATE TABLE FavoriteFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, filename TEXT, last_modified TEXT)");
        ContentValues row = new ContentValues();
        row.put("path", "/PolarisOffice/documents");
        row.put("filename", "plan.docx");
        row.put("last_modified", "1");
        old.insert("FavoriteFiles", null, row);
        old.setVersion(2);
        old.close();

        FavoriteFilesDb db = new FavoriteFilesDb(app);
        assertTrue(db.isFavorite("/PolarisOffice/documents/plan.docx"));
        Cursor cursor = db.queryFavorites(null, true);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.getColumnIndex("last_accessed") >= 0);
        cursor.close();
    }

    /**
     * The text editor keeps its fragment or its activity in the secondary slot; closing the
     * documents asks the one to close and finishes the other.
     */
    @Test
    public void closingDocumentsClosesTheTextEditorInEitherForm() {
        ActivityRegistry registry = ActivityRegistry.getInstance();
        PLFragment fragment = new PLFragment();
        registry.setCurrent(fragment);
        assertEquals(fragment, registry.getSecondaryFragment());
        registry.finishFragments();

        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        registry.setSecondaryFragment(editor);
        registry.finishFragments();
        assertTrue(editor.isFinishing());
        registry.setSecondaryFragment(null);
    }
}
