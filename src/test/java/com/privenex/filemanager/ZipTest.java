/*
 * Writes two archives before each test: a plain one through ZipOutputStream, and a password one
 * built byte by byte by encryptedZip. The tests then drive the browser's ZIP panel, where the
 * neutral button extracts beside the archive and the positive button previews the archive in the
 * browser's mode 3. Password dialogs are found among the shown dialogs by their EditText, and
 * messages are found by walking view trees with shows. encryptedZip uses update, crc and le to
 * assemble a one-entry, deflated, encrypted archive, and ThumbnailTest reuses it.
 */
package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLFileOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A ZIP tapped in the browser opens its panel: extract it (a password-protected one asks
 * for the password, and again after a wrong one), or preview its contents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipTest {

    /**
     * The folder holding the archives; makeFiles rebuilds it before each test.
     */
    private File dir;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        dir = folder(storage("Zips"));
        // Closing the stream in the try block writes the central directory; entries keep
        // ZipOutputStream's default deflate method.
        try (ZipOutputStream zip = new ZipOutputStream(new PLFileOutputStream(new File(dir, "pack.zip").getPath()))) {
            zip.putNextEntry(new ZipEntry("a.txt"));
            zip.write("alpha".getBytes(StandardCharsets.UTF_8));
            // The path gives a sub folder that has no entry of its own, so extraction and preview
            // must create it from the name.
            zip.putNextEntry(new ZipEntry("sub/b.txt"));
            zip.write("beta".getBytes(StandardCharsets.UTF_8));
        }
        // Raw bytes from encryptedZip with password "pw", written without ZipOutputStream.
        try (OutputStream out = new PLFileOutputStream(new File(dir, "locked.zip").getPath())) {
            out.write(encryptedZip("secret.txt", "hidden".getBytes(StandardCharsets.UTF_8), "pw"));
        }
    }

    @Test
    public void extractsPlainAndPasswordZipsAndPreviewsOne() throws Exception {
        FmFileTreeListActivity activity = openBrowser(dir);

        // Extract: into a folder named after the archive, beside it.
        tap(activity, "pack.zip");
        // Tapping an archive opens its panel dialog; the neutral button extracts.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.neutralButton).performClick();
        final File a = new File(dir, "pack/a.txt");
        // Also waits for the reloaded list to show the new "pack" folder, not only for the files
        // on disk.
        waitFor(() -> exists(a) && exists(new File(dir, "pack/sub/b.txt")) && names(activity).contains("pack"));
        assertEquals("alpha", read(a));
        assertEquals("beta", read(new File(dir, "pack/sub/b.txt")));

        // The protected one asks for the password; a wrong one is asked again.
        tap(activity, "locked.zip");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.neutralButton).performClick();
        // Idling lets the password dialog show before password looks it up.
        ShadowLooper.idleMainLooper();
        password(activity, "wrong");
        final String again = activity.getString(StringIds.open_password_error);
        // The error text is looked for in the password dialog shown again; no file may exist until
        // the right password is given.
        waitFor(() -> passwordDialog() != null && shows(passwordDialog().getWindow().getDecorView(), again));
        assertTrue(shows(passwordDialog().getWindow().getDecorView(), again));
        assertFalse(exists(new File(dir, "locked/secret.txt")));
        password(activity, "pw");
        final File secret = new File(dir, "locked/secret.txt");
        // Done once its result has reloaded the list: a tap before that lands on a row that moves.
        waitFor(() -> exists(secret) && read(secret).equals("hidden") && names(activity).contains("locked"));
        assertEquals("hidden", read(secret));

        // Preview lists the archive's contents in the browser without extracting beside it.
        tap(activity, "pack.zip");
        // The positive button previews instead of extracting.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        waitFor(() -> names(activity).contains("a.txt"));
        assertTrue(names(activity).toString(), names(activity).contains("a.txt") && names(activity).contains("sub"));
        // Mode 3 is the mode the preview's contents are browsed in, as the later tests also check.
        assertEquals(3, activity.fileList.getOperator().getMode());
    }

    /**
     * The zip browser's encoding item (once the preview's bar is closed) lists the encodings; the
     * one picked re-reads the archive's names in it.
     */
    @Test
    public void encodingItemReReadsTheNames() throws Exception {
        // The entry name is written in windows-1251, so a reader using another charset gets
        // different characters.
        try (ZipOutputStream zip = new ZipOutputStream(new PLFileOutputStream(new File(dir, "cyrillic.zip").getPath()), java.nio.charset.Charset.forName("windows-1251"))) {
            zip.putNextEntry(new ZipEntry("привет.txt"));
            zip.write("alpha".getBytes(StandardCharsets.UTF_8));
        }
        FmFileTreeListActivity activity = openBrowser(dir);
        tap(activity, "cyrillic.zip");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        waitFor(() -> activity.fileList.getOperator().getMode() == 3 && names(activity).size() == 1);
        assertFalse(names(activity).toString(), names(activity).contains("привет.txt"));  // read as windows-949

        // Reflection reaches the file list's private sideControl and that object's actionMode.
        // Finishing that mode closes the preview's bar, and the encoding item is used only once
        // the bar is closed.
        java.lang.reflect.Field side = activity.fileList.getClass().getDeclaredField("sideControl");
        side.setAccessible(true);
        Object bar = side.get(activity.fileList);
        java.lang.reflect.Field mode = bar.getClass().getDeclaredField("actionMode");
        mode.setAccessible(true);
        ((android.view.ActionMode) mode.get(bar)).finish();
        // Runs main-looper work posted up to 100 ms ahead, so the options menu reflects the closed
        // bar.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.MenuItem encoding = activity.optionsMenu.findItem(com.privenex.polarisoffice.entbiz.R.id.menu_zip_encoding);
        // The encoding item's action view is a group whose first child is the button that opens
        // the list.
        android.widget.Button button = (android.widget.Button) ((android.view.ViewGroup) encoding.getActionView()).getChildAt(0);
        button.performClick();
        android.widget.ListView encodings = (android.widget.ListView) org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        encodings.performItemClick(null, 1, 1);  // windows-1251
        waitFor(() -> names(activity).contains("привет.txt"));
        assertEquals("[привет.txt]", names(activity).toString());
        // After the pick, the button shows the name of the encoding at position 1.
        assertEquals(activity.getString(com.privenex.polarisoffice.entbiz.R.string.encodingName1), button.getText().toString());
    }

    /** A Preview whose entry's folder can't be made (a file has its name) says it failed, not opening the archive. */
    @Test
    public void previewThatCannotMakeAFolderSaysItFailed() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new PLFileOutputStream(new File(dir, "clash.zip").getPath()))) {
            // Entry "a" is a plain file, so "a/b/c.txt" needs a folder where that file already
            // stands.
            zip.putNextEntry(new ZipEntry("a"));
            zip.write("alpha".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("a/b/c.txt"));
            zip.write("gamma".getBytes(StandardCharsets.UTF_8));
        }
        FmFileTreeListActivity activity = openBrowser(dir);
        tap(activity, "clash.zip");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        final String failed = activity.getString(StringIds.unzipFailedMessage);
        // Waits for either outcome, so a preview that wrongly opens fails on the checks below
        // instead of timing out.
        waitFor(() -> activity.fileList.getOperator().getMode() == 3
                || shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed));
        assertFalse(activity.fileList.getOperator().getMode() == 3);
    }

    /** The password dialog showing. */
    private static Dialog passwordDialog() {
        // Keeps the last shown dialog that is still showing and holds an EditText; null when there
        // is none.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findEdit(dialog.getWindow().getDecorView()) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /**
     * Fails the test when no password dialog is up. Otherwise it types the password, presses the
     * positive button and runs the looper.
     */
    private static void password(FmFileTreeListActivity activity, String password) {
        Dialog dialog = passwordDialog();
        assertTrue("no password dialog", dialog != null);
        findEdit(dialog.getWindow().getDecorView()).setText(password);
        dialog.findViewById(ViewIds.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. EditTexts are
     * skipped, so text typed into a field never counts as shown.
     */
    static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText)
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the whole file and decodes it as UTF-8; the try block closes the stream.
     */
    static String read(File file) throws IOException {
        try (CopyingInputStream in = new CopyingInputStream(file.getPath())) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The first EditText in a depth-first walk, or null when the tree has none.
     */
    static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A one-entry archive, deflated, with traditional ZIP encryption, and its central directory. */
    static byte[] encryptedZip(String name, byte[] content, String password) {
        // The CRC of the uncompressed content goes into both headers and the encryption header's
        // check byte.
        CRC32 crc = new CRC32();
        crc.update(content);
        // With nowrap set, the output is a raw deflate stream without the zlib header and trailer,
        // which is the form ZIP stores.
        java.util.zip.Deflater deflater = new java.util.zip.Deflater(9, true);
        deflater.setInput(content);
        deflater.finish();
        // Assumes one deflate call fits in content plus 64 bytes, then trims to the count written;
        // for "hidden", 6 bytes give a 70-byte buffer.
        byte[] packed = new byte[content.length + 64];
        byte[] data = java.util.Arrays.copyOf(packed, deflater.deflate(packed));
        int[] keys = {305419896, 591751049, 878082192};
        // The password is fed one byte per character into the key state through update.
        for (byte b : password.getBytes(StandardCharsets.ISO_8859_1)) update(keys, b);
        // A 12-byte encryption header comes before the data. Its bytes are zero except the last,
        // the CRC's top byte, which a reader checks after decrypting the header to reject a wrong
        // password.
        byte[] plain = new byte[12 + data.length];
        plain[11] = (byte) (crc.getValue() >>> 24);
        System.arraycopy(data, 0, plain, 12, data.length);
        byte[] body = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            // Each keystream byte is taken from keys[2] before the keys advance with the plain
            // byte; swapping these steps would give bytes no reader can decrypt.
            int k = keys[2] | 2;
            body[i] = (byte) (plain[i] ^ ((k * (k ^ 1)) >>> 8));
            update(keys, plain[i]);
        }
        byte[] fn = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Local header: signature, version 20, flag 1 (encrypted), method 8 (deflate), zero time
        // and date, CRC, stored size including the 12-byte header, real size, name length, no
        // extra field.
        le(out, 0x04034b50, 4); le(out, 20, 2); le(out, 1, 2); le(out, 8, 2); le(out, 0, 4);
        le(out, (int) crc.getValue(), 4); le(out, body.length, 4); le(out, content.length, 4);
        le(out, fn.length, 2); le(out, 0, 2);
        out.write(fn, 0, fn.length);
        out.write(body, 0, body.length);
        // The central directory's offset, written later into the end record.
        int central = out.size();
        // The central header repeats the local fields and adds zero comment, disk, attributes and
        // local header offset; offset 0 is correct because the only entry begins the archive.
        le(out, 0x02014b50, 4); le(out, 20, 2); le(out, 20, 2); le(out, 1, 2); le(out, 8, 2); le(out, 0, 4);
        le(out, (int) crc.getValue(), 4); le(out, body.length, 4); le(out, content.length, 4);
        le(out, fn.length, 2); le(out, 0, 2); le(out, 0, 2); le(out, 0, 2); le(out, 0, 2); le(out, 0, 4); le(out, 0, 4);
        out.write(fn, 0, fn.length);
        int centralSize = out.size() - central;
        // End record: disk numbers 0, one entry on this disk and in total, then the central
        // directory's size and offset, and no comment.
        le(out, 0x06054b50, 4); le(out, 0, 2); le(out, 0, 2); le(out, 1, 2); le(out, 1, 2);
        le(out, centralSize, 4); le(out, central, 4); le(out, 0, 2);
        return out.toByteArray();
    }

    /**
     * Advances the three keys by one byte: a CRC step on keys[0], keys[1] plus the low byte of
     * keys[0] times the multiplier plus one (int arithmetic wraps modulo 2^32), and a CRC step on
     * keys[2] with keys[1]'s top byte.
     */
    private static void update(int[] keys, byte b) {
        keys[0] = crc(keys[0], b);
        keys[1] = (keys[1] + (keys[0] & 0xFF)) * 134775813 + 1;
        keys[2] = crc(keys[2], (byte) (keys[1] >>> 24));
    }

    /**
     * One reflected CRC-32 byte step computed bit by bit without a table, and with no inversion
     * before or after, since the keys carry the running state.
     */
    private static int crc(int c, byte b) {
        c ^= b & 0xFF;
        for (int i = 0; i < 8; i++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
        return c;
    }

    /**
     * Writes the low bytes of value in little-endian order; write(int) keeps only the low 8 bits,
     * so le(out, 20, 2) writes 0x14 then 0x00.
     */
    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >>> (8 * i));
    }
}
