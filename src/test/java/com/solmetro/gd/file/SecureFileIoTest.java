/*
 * Tests the com.solmetro.gd.file classes over GDFileSystem after ContainerManager has prepared the
 * store; File, FileInputStream, FileOutputStream and RandomAccessFile here are the package's own
 * classes. One case writes a file, appends to it, and checks it four ways: read back through a
 * stream, by length, by random access, and through its encrypted store file on disk. The other
 * checks that a mode other than exactly MODE_APPEND overwrites.
 */
package com.solmetro.gd.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solmetro.gd.utils.ContainerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The secure file API the office app uses for every document: write, append (mode 32768 only),
 * read back, random access and the path of the encrypted store file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureFileIoTest {

    /** The runtime prepares the container's store when it starts. */
    @Before
    public void prepareContainer() {
        // Runs before each test, so every file operation below finds a prepared store.
        ContainerManager.getInstance().prepare();
    }

    /**
     * Reads 64-byte chunks until read returns 0 or -1, closes the stream, then decodes the bytes
     * as UTF-8.
     */
    private static String readAll(FileInputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * The mode is passed to openFileOutput as given; append or overwrite depends on it alone.
     */
    private static void write(String name, int mode, String text) throws IOException {
        FileOutputStream out = GDFileSystem.openFileOutput(name, mode);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void writesAppendsAndReadsBackThroughTheContainer() throws Exception {
        // The /docs folder is made inside the container before any file is written there.
        new File("/docs").mkdirs();
        write("/docs/notes.txt", GDFileSystem.MODE_PRIVATE, "hello ");
        write("/docs/notes.txt", GDFileSystem.MODE_APPEND, "world");

        assertEquals("hello world", readAll(GDFileSystem.openFileInput("/docs/notes.txt")));
        File file = new File("/docs", "notes.txt");
        assertTrue(file.exists());
        // 11 bytes: "hello " is 6 and "world" is 5.
        assertEquals(11, file.length());

        RandomAccessFile random = new RandomAccessFile(file, "r");
        // seek(6) skips "hello ", so readFully with a 5-byte buffer reads "world".
        random.seek(6);
        byte[] word = new byte[5];
        random.readFully(word);
        random.close();
        assertEquals("world", new String(word, "UTF-8"));

        // java.io.File is spelled out because File in this package is the container's class. The
        // store path must be absolute, exist on disk and be 11 bytes long.
        java.io.File store = new java.io.File(GDFileSystem.getAbsoluteEncryptedPath("/docs/notes.txt"));
        assertTrue(store.isAbsolute() && store.exists());
        assertEquals(11, store.length());
    }

    @Test
    public void onlyTheExactAppendModeAppends() throws Exception {
        write("draft.txt", GDFileSystem.MODE_PRIVATE, "first");
        // MODE_APPEND | 1 is not equal to MODE_APPEND, so this write replaces "first" instead of
        // adding to it.
        write("draft.txt", GDFileSystem.MODE_APPEND | 1, "second");

        // The relative name "draft.txt" is used both to write and to read.
        assertEquals("second", readAll(new FileInputStream("draft.txt")));
    }
}
