package com.privenex.document.text.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.dialog.FileInfoEditDialog;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.config.AppPaths;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.document.function.clipboard.InternalClipboardManager;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.document.text.control.EditGestureListener;
import com.privenex.document.text.main.PreferencesActivity;
import com.privenex.good.GdShareManager;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDServiceDetail;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The plain-text editor's jobs, each from opening a text file the way the launcher does: an intent
 * for TextActivity with INTCMD, key_filename and key_new_file, whose layout holds
 * SecTextEditorFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorJobsTest {

    private SecureFileTree dir;
    private ActivityController<TextActivity> controller;

    /** The launcher switches GOOD to the container's file I/O before it opens a document. */
    @Before
    public void setUp() {
        MdmVendorPolicy.initSdkConfig();
        dir = new SecureFileTree(AppPaths.documentsPath);
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DictionaryAppChecker.reset();
    }

    /**
     * The device has no dictionary app (every run's device has it): where it is installed the
     * editor offers no read-aloud row (Restrictions), and its dictionary panel stands open from the start.
     */
    private static void withoutDictionaryApp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.cylazo.diodict3.service");
        DictionaryAppChecker.reset();
    }

    /** Writes a document into the secure container, where the file manager keeps them. */
    private SecureFileTree write(String name, String text) throws IOException {
        SecureFileTree file = new SecureFileTree(dir, name);
        try (PLFileOutputStream out = new PLFileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static String read(SecureFileTree file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (CopyingInputStream in = new CopyingInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                n += in.read(data, n, data.length - n);
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Opens path as OfficeLauncherActivity does and waits until the file is in the editor. */
    private SecTextEditorFragment open(String path, int intCmd, String newName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        intent.putExtra("INTCMD", intCmd);
        intent.putExtra("key_filename", path);
        intent.putExtra("key_new_file", newName);
        intent.putExtra("key_auto_save_test", 0);
        controller = Robolectric.buildActivity(TextActivity.class, intent).setup();
        SecTextEditorFragment fragment = (SecTextEditorFragment) controller.get().getFragmentManager().findFragmentById(ViewIds.textEditorFragment);
        assertNotNull(fragment);
        waitFor(() -> !fragment.overlayView.isInputLocked());
        return fragment;
    }

    /** Runs the main looper until condition holds; the editor's worker threads post back to it. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }

    /** The clickable view of the pane the edit mode shows, found under the id its onClick compares. */
    private static View bar(Activity activity, int id) {
        return activity.findViewById(R.id.second_pane).findViewById(id);
    }

    // Open a text file (decoded in its charset, paged through temp files) and a new one.
    @Test
    public void opensTextFilePagedAndNewFile() throws IOException {
        String text = "caf\u00e9 " + repeat("0123456789", 450);
        SecureFileTree file = write("notes.txt", text);

        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        EditCtrl editor = fragment.overlayView;
        assertEquals(text, editor.getText().toString());
        assertEquals("two pages of at most 3000 chars", 2, editor.getPageCount());
        assertTrue("read as UTF-8", fragment.isModified());
        assertEquals("notes.txt", fragment.editBarController.titleView.getText().toString());
        assertFalse("not modified", editor.isSinglePage());
        controller.pause().stop().destroy();

        String newPath = new SecureFileTree(dir, "new.txt").getPath();
        fragment = open(newPath, 1, newPath);
        assertTrue(fragment.overlayView.isPageTextLoaded());
        assertEquals("", fragment.overlayView.getText().toString());
        assertEquals("new.txt", fragment.editBarController.titleView.getText().toString());
    }

    /** Long-presses the editor at (x, y) and taps the button of the selection popup that follows. */
    private static void longPressAndTap(EditCtrl editor, int x, int y, int button) {
        long now = SystemClock.uptimeMillis();
        new EditGestureListener(editor).onLongPress(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tap(button);
    }

    /** Taps a button of the editor's selection popup (shown 650 ms after a selection). */
    private static void tap(int button) {
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(0, 0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View view = content.findViewById(button);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    // Type, undo and redo through the bar; select a word with a long press, then copy, cut
    // and paste through the selection popup.
    @Test
    public void typesUndoesRedoesAndCutsCopiesPastes() throws IOException {
        SecureFileTree file = write("edit.txt", "hello world again");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        EditCtrl editor = fragment.overlayView;
        Activity activity = controller.get();

        editor.getText().insert(5, ",");
        assertEquals("hello, world again", editor.getText().toString());
        assertTrue("modified", editor.isSinglePage());
        bar(activity, R.id.print_two_page).performClick();
        waitFor(() -> !editor.isInputLocked());
        assertEquals("hello world again", editor.getText().toString());
        bar(activity, R.id.print_one_page).performClick();
        waitFor(() -> !editor.isInputLocked());
        assertEquals("hello, world again", editor.getText().toString());

        longPressAndTap(editor, 40, 10, R.id.popup_copy);
        assertEquals("again", InternalClipboardManager.getInstance(activity).getText().toString());
        longPressAndTap(editor, 40, 10, R.id.popup_cut);
        assertEquals("hello, world ", editor.getText().toString());

        editor.setSelection(0);
        editor.postPopupRunnable();
        tap(R.id.popup_paste);
        waitFor(() -> !editor.isInputLocked());
        assertEquals("againhello, world ", editor.getText().toString());
    }

    // The find bar's buttons, enabled by its text, do what their faces say: NEXT finds the following match, PREV the one before.
    @Test
    public void findBarFacesNameTheirDirections() throws IOException {
        SecTextEditorFragment fragment = open(write("faces.txt", "cat dog cat").getPath(), 0, null);
        EditCtrl editor = fragment.overlayView;
        bar(controller.get(), R.id.btn_find).performClick();
        fragment.editBarController.findInput.setText("cat");
        String[] faces = { "Find next", "Find next", "Find previous" };
        int[] starts = { 0, 8, 0 };
        for (int i = 0; i < faces.length; i++) {
            java.util.ArrayList<View> button = new java.util.ArrayList<View>();
            fragment.editBarController.findBar.findViewsWithText(button, faces[i], View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertTrue(faces[i] + " enabled", button.get(0).isEnabled());
            button.get(0).performClick();
            waitFor(() -> !editor.isInputLocked());
            assertEquals(faces[i], starts[i], editor.getSelectionStart());
        }
    }

    // Find through the find bar, then replace every match with match case on.
    @Test
    public void findsAndReplacesWithMatchCase() throws IOException {
        SecureFileTree file = write("find.txt", "one Cat two cat three cat");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        EditCtrl editor = fragment.overlayView;
        Activity activity = controller.get();

        bar(activity, R.id.btn_find).performClick();
        assertEquals(2, fragment.getCurrentPage());
        fragment.editBarController.findInput.setText("cat");
        bar(activity, R.id.btn_find_next).performClick();
        waitFor(() -> !editor.isInputLocked());
        assertEquals(4, editor.getSelectionStart());
        assertEquals(7, editor.getSelectionEnd());

        bar(activity, R.id.btn_find_option).performClick();
        android.widget.ListView options = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.popup_list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        assertTrue("match case", fragment.matchCaseOption);
        fragment.setProgressValue(3);
        fragment.editBarController.replaceFindInput.setText("cat");
        fragment.editBarController.replaceWithInput.setText("dog");
        bar(activity, R.id.btn_replace_all).performClick();
        waitFor(() -> !editor.isInputLocked());
        assertEquals(2, fragment.replaceCount);
        assertEquals("one Cat two dog three dog", editor.getText().toString());
    }

    // Save as, share, print and file info from the file menu's entries.
    @Test
    public void savesAsSharesPrintsAndShowsFileInfo() throws IOException {
        SecureFileTree file = write("save.txt", "draft");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        EditCtrl editor = fragment.overlayView;
        Activity activity = controller.get();

        editor.getText().append(" two");
        fragment.setChildViewAt(1, null);
        assertEquals(12, fragment.dialog.getMode());
        SecureFileTree target = new SecureFileTree(dir, "copy.txt");
        fragment.sendIntent(new Intent().putExtra("key_new_file", target.getPath()), null);
        waitFor(() -> target.exists() && !editor.isInputLocked());
        fragment.dialog.dismiss();
        assertEquals(target.getPath(), fragment.filePath);
        assertEquals("draft two", read(target));
        assertFalse("saved, so not modified", editor.isSinglePage());

        // Share: the changed text is written to a copy that goes to the container's file-transfer
        // service, offered by the container's apps that take files.
        Vector<GDServiceDetail> services = new Vector<GDServiceDetail>();
        services.add(new GDServiceDetail("com.solmetro.gdservice.transfer-file", "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION));
        GDServiceProvider mail = new GDServiceProvider("com.example.mail", "Mail", "com.example.mail", services, null);
        ContainerDirectory.addApplication(mail);
        try {
            editor.getText().append("!");
            fragment.setChildViewAt(15, null);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !editor.isInputLocked());
            assertEquals("Mail", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
            assertEquals("draft two!", read(new SecureFileTree(GdShareManager.getInstance().session.sourcePath)));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } finally {
            ContainerDirectory.removeApplication(mail);
        }

        fragment.setChildViewAt(3, null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.sec.android.app.mobileprint.PRINT", shadowOf(activity).getNextStartedActivity().getAction());

        fragment.setChildViewAt(8, null);
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.dialog instanceof FileInfoEditDialog);
        assertEquals(fragment.filePath, fragment.dialog.getIntent().getStringExtra("key_current_file"));
        fragment.dialog.dismiss();
    }

    // The settings screen's font size and charset come back to the editor.
    @Test
    public void appliesFontSizeAndCharsetFromSettings() throws IOException {
        SecureFileTree file = write("prefs.txt", "text");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        Activity activity = controller.get();

        bar(activity, R.id.btn_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(10, settings.getIntExtra("FontSize", 0));

        Intent result = new Intent().putExtra("FontSize", 14).putExtra("Theme", 0).putExtra("Encoding", 1);
        fragment.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals(14, fragment.fontSize);
        assertEquals(1, fragment.charset);
        assertTrue(fragment.fontSizeChanged);
        waitFor(() -> !fragment.overlayView.isInputLocked());
        assertEquals("reread in charset entry 1 (UTF-8)", "text", fragment.overlayView.getText().toString());
        assertEquals(28f * activity.getResources().getDisplayMetrics().density, fragment.overlayView.getTextSize(), 0.01f);
    }

    /**
     * The bar's settings button (the screen opens under its title), a tap on the encoding
     * row named pick (none when null), CONFIRM (the screen closes), and the result back to the
     * editor. Returns the row the settings screen marked as it opened.
     */
    private String pickEncoding(SecTextEditorFragment fragment, String pick) {
        bar(controller.get(), R.id.btn_settings).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, started).setup().get();
        assertEquals("Text editor settings", ((android.widget.TextView) settings.findViewById(R.id.title_text)).getText().toString());
        android.widget.ListView list = settings.findViewById(ViewIds.encoding_list);
        String marked = null;
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (list.getAdapter().getView(row, null, list).findViewById(ViewIds.listItemText).isSelected()) {
                marked = (String) list.getAdapter().getItem(row);
            }
        }
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (list.getAdapter().getItem(row).equals(pick)) {
                list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            }
        }
        settings.findViewById(ViewIds.confirm_button).performClick();
        assertTrue(settings.isFinishing());
        fragment.onActivityResult(1, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        return marked;
    }

    // The bar's settings screen (opening under its title): an EUC-KR file, read garbled
    // at first, reads right once its charset is picked in the encoding list and confirmed. Then a
    // UTF-8 file, read as detected (Automatic), again in ISO-8859-1 and again in UTF-8: the screen
    // marks the charset of each re-read.
    @Test
    public void picksEncodingOnTheSettingsScreen() throws IOException {
        String text = "\uc548\ub155\ud558\uc138\uc694";
        SecureFileTree file = new SecureFileTree(dir, "korean.txt");
        try (PLFileOutputStream out = new PLFileOutputStream(file)) {
            out.write(text.getBytes("EUC-KR"));
        }
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        assertFalse(text.equals(fragment.overlayView.getText().toString()));

        pickEncoding(fragment, "EUC-KR");
        waitFor(() -> text.equals(fragment.overlayView.getText().toString()));

        controller.pause().stop().destroy();
        SecTextEditorFragment notes = open(write("cafe.txt", "Caf\u00e9 au lait").getPath(), 0, null);
        pickEncoding(notes, "Automatic");
        waitFor(() -> "Caf\u00e9 au lait".equals(notes.overlayView.getText().toString()));
        assertEquals("UTF-8", pickEncoding(notes, "ISO-8859-1"));
        waitFor(() -> notes.overlayView.getText().toString().startsWith("Caf\u00c3"));
        assertEquals("ISO-8859-1", pickEncoding(notes, "UTF-8"));
        waitFor(() -> "Caf\u00e9 au lait".equals(notes.overlayView.getText().toString()));
        assertEquals("UTF-8", pickEncoding(notes, null));
    }

    // Back after an edit asks to save; its Save writes the file in the charset it was read in
    // (here windows-1252, over more than one page) and closes the editor.
    @Test
    public void backKeyPromptSavesTheEditInTheFilesCharset() throws IOException {
        withoutDictionaryApp();
        String tail = repeat("0123456789", 400);
        SecureFileTree file = new SecureFileTree(dir, "latin.txt");
        try (PLFileOutputStream out = new PLFileOutputStream(file)) {
            out.write(("caf\u00e9 " + tail).getBytes("windows-1252"));
        }
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        Activity activity = controller.get();
        fragment.overlayView.getText().insert(5, "cr\u00e8me ");

        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        byte[] saved = new byte[(int) file.length()];
        try (CopyingInputStream in = new CopyingInputStream(file)) {
            in.read(saved);
        }
        assertEquals("caf\u00e9 cr\u00e8me " + tail, new String(saved, "windows-1252"));
    }

    // Read aloud speaks the text through Android's TextToSpeech.
    @Test
    public void readsTextAloud() throws IOException {
        SecureFileTree file = write("tts.txt", "Read this line aloud.");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);

        fragment.setChildViewAt(2, null);
        assertEquals("read-aloud bar", 4, fragment.getCurrentPage());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Read this line aloud.", tts.getLastSpokenText());

        fragment.onKeyEvent(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragment.getCurrentPage());
    }

    // The menu button's popover: its read-aloud row, tapped, speaks the text.
    @Test
    public void readAloudRowOfTheMenuPopoverSpeaks() throws IOException {
        withoutDictionaryApp();
        SecTextEditorFragment fragment = open(write("row.txt", "Tap to hear this.").getPath(), 0, null);

        bar(controller.get(), R.id.btn_menu).performClick();
        tap(2);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Tap to hear this.", tts.getLastSpokenText());
    }

    // Replace from the replace bar alone: its find field picks the word, replace swaps it.
    @Test
    public void replacesTheWordTypedInTheReplaceBar() throws IOException {
        SecTextEditorFragment fragment = open(write("swap.txt", "one two one").getPath(), 0, null);
        Activity activity = controller.get();

        fragment.setProgressValue(3);
        fragment.editBarController.replaceFindInput.setText("one");
        fragment.editBarController.replaceWithInput.setText("1");
        bar(activity, R.id.btn_replace_find).performClick();
        waitFor(() -> !fragment.overlayView.isInputLocked());
        bar(activity, R.id.btn_replace).performClick();
        waitFor(() -> !fragment.overlayView.isInputLocked());
        assertEquals("1 two one", fragment.overlayView.getText().toString());
    }

    // The replace bar that the find bar's options open does what its faces say. REPLACE's
    // first tap selects the first match of its find field, the next replaces it and selects the
    // following one; REPLACE ALL replaces the matches left.
    @Test
    public void replaceBarFacesReplaceOneAndAll() throws IOException {
        SecTextEditorFragment fragment = open(write("pets.txt", "a cat and a cat, a cat").getPath(), 0, null);
        Activity activity = controller.get();

        bar(activity, R.id.btn_find).performClick();
        bar(activity, R.id.btn_find_option).performClick();
        View replace = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.popup_button);
        assertEquals(View.VISIBLE, replace.getVisibility());
        replace.performClick();
        assertEquals(3, fragment.getCurrentPage());
        fragment.editBarController.replaceFindInput.setText("cat");
        fragment.editBarController.replaceWithInput.setText("dog");
        String[] faces = { "Replace", "Replace", "Replace all" };
        String[] texts = { "a cat and a cat, a cat", "a dog and a cat, a cat", "a dog and a dog, a dog" };
        for (int i = 0; i < faces.length; i++) {
            java.util.ArrayList<View> buttons = new java.util.ArrayList<View>();
            fragment.editBarController.replaceBar.findViewsWithText(buttons, faces[i], View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View button : buttons) {
                if (faces[i].contentEquals(button.getContentDescription())) {
                    button.performClick();
                }
            }
            waitFor(() -> !fragment.overlayView.isInputLocked());
            assertEquals(faces[i], texts[i], fragment.overlayView.getText().toString());
        }
    }

    // Share of an unchanged text from the file menu: the file itself is offered to the container's
    // apps that take files.
    @Test
    public void sharesUnchangedTextFromTheFileMenu() throws IOException {
        SecureFileTree file = write("same.txt", "as saved");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        GdShareManager.getInstance().session.clear();
        Vector<GDServiceDetail> services = new Vector<GDServiceDetail>();
        services.add(new GDServiceDetail("com.solmetro.gdservice.transfer-file", "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION));
        GDServiceProvider mail = new GDServiceProvider("com.example.mail", "Mail", "com.example.mail", services, null);
        ContainerDirectory.addApplication(mail);
        try {
            bar(controller.get(), R.id.btn_file_menu).performClick();
            android.widget.ListView menu = fragment.menuList;
            for (int i = 0; i < menu.getCount(); i++) {
                if (menu.getItemAtPosition(i).toString().equals(controller.get().getString(R.string.menu_share))) {
                    menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                }
            }
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Mail", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
            assertEquals(file.getPath(), GdShareManager.getInstance().session.sourcePath);
        } finally {
            ContainerDirectory.removeApplication(mail);
        }
    }

    // The file menu's Save is offered once the text has changed and writes a
    // local file in place, after which nothing is left to save.
    @Test
    public void fileMenuSavesTheChangedText() throws IOException {
        SecureFileTree file = write("memo.txt", "Memo line");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        fragment.overlayView.getText().insert(0, "Hello ");
        bar(controller.get(), R.id.btn_file_menu).performClick();
        android.widget.ListView menu = fragment.menuList;
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).toString().equals(controller.get().getString(R.string.menu_save))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        waitFor(() -> !fragment.overlayView.isSinglePage() && !fragment.overlayView.isInputLocked());
        assertEquals("Hello Memo line", read(file));
    }

    // The file menu popup is as tall as its rows, with no empty area below them.
    @Test
    public void fileMenuPopupFitsItsRows() throws IOException {
        SecTextEditorFragment fragment = open(write("memo.txt", "Memo line").getPath(), 0, null);
        bar(controller.get(), R.id.btn_file_menu).performClick();
        ShadowLooper.idleMainLooper();
        View root = fragment.menuPopup.getContentView();
        assertEquals(fragment.menuList.getBottom(), root.getHeight());
        assertEquals(fragment.menuList.getCount(), fragment.menuList.getChildCount());
    }

    // Save of a new text document asks Save as, whose folder line names the
    // documents folder the file goes to. Its name field stands right under its
    // title, with no empty strip between them.
    @Test
    public void saveAsOfANewFileNamesTheDocumentsFolder() throws IOException {
        String newPath = new SecureFileTree(dir, "Text document.txt").getPath();
        SecTextEditorFragment fragment = open(newPath, 1, newPath);
        fragment.overlayView.getText().append("A line");
        fragment.setChildViewAt(0, null);
        ShadowLooper.idleMainLooper();
        android.widget.TextView folder = (android.widget.TextView) fragment.dialog.getDialog().findViewById(R.id.folderPathText);
        assertEquals("/documents", folder.getText().toString());
        View title = fragment.dialog.getDialog().findViewById(R.id.dialog_title_text);
        int[] titleAt = new int[2];
        int[] nameAt = new int[2];
        title.getLocationInWindow(titleAt);
        fragment.dialog.getDialog().findViewById(R.id.fileNameEdit).getLocationInWindow(nameAt);
        assertEquals(titleAt[1] + title.getHeight(), nameAt[1]);
    }

    // A UTF-16 file with its byte order mark, longer than one page, is read whole and in order.
    @Test
    public void opensUtf16FileWithByteOrderMarkAcrossPages() throws IOException {
        String text = repeat("abcdefghij", 350);
        SecureFileTree file = new SecureFileTree(dir, "wide.txt");
        try (PLFileOutputStream out = new PLFileOutputStream(file)) {
            out.write(new byte[] { (byte) 0xFF, (byte) 0xFE });
            out.write(text.getBytes(StandardCharsets.UTF_16LE));
        }
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        assertEquals(2, fragment.overlayView.getPageCount());
        assertEquals(text, fragment.overlayView.getText().toString());
    }

    // Whole word skips a match inside a longer word.
    @Test
    public void findsWholeWordOnly() throws IOException {
        SecureFileTree file = write("words.txt", "concat scatter cat");
        SecTextEditorFragment fragment = open(file.getPath(), 0, null);
        Activity activity = controller.get();

        bar(activity, R.id.btn_find).performClick();
        fragment.wholeWordOption = true;
        fragment.editBarController.findInput.setText("cat");
        bar(activity, R.id.btn_find_next).performClick();
        waitFor(() -> !fragment.overlayView.isInputLocked());
        assertEquals(15, fragment.overlayView.getSelectionStart());
    }

    // The selection popup's more button opens the more menu, whose search offers the
    // dictionary app; picking it looks the selected word up in the dictionary panel.
    @Test
    public void selectedWordIsLookedUpInTheDictionary() throws IOException {
        DictionaryAppChecker.reset();
        try {
            SecureFileTree file = write("fruit.txt", "apple pie");
            SecTextEditorFragment fragment = open(file.getPath(), 0, null);
            longPressAndTap(fragment.overlayView, 10, 10, R.id.popup_more);
            tap(R.id.popup_search);
            ShadowLooper.idleMainLooper();
            android.app.AlertDialog search = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.ListView items = search.getListView();
            assertEquals("Dictionary", items.getAdapter().getItem(2));
            items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
            waitFor(() -> fragment.extensionBar.isShowing());
            String meaning = shadowOf((android.webkit.WebView) org.robolectric.util.ReflectionHelpers.getField(fragment.extensionBar, "webView")).getLastLoadDataWithBaseURL().data;
            assertTrue(meaning, meaning.contains("\uc0ac\uacfc"));
        } finally {
            DictionaryAppChecker.reset();
        }
    }

    // The dictionary panel stands closed until a lookup; a word not found shows its
    // message, and a word found after it shows its meaning in a sized page without that message.
    @Test
    public void dictionaryPanelShowsTheLastLookupOnly() throws IOException {
        SecTextEditorFragment fragment = open(write("kettle.txt", "kettle apple").getPath(), 0, null);
        View panel = controller.get().findViewById(R.id.panelContainer);
        assertEquals(View.GONE, panel.getVisibility());
        fragment.extensionBar.search("kettle");
        waitFor(() -> panel.isShown());
        View message = panel.findViewById(R.id.titleText);
        assertTrue(message.isShown());
        assertTrue(((android.widget.TextView) message).getText().toString().contains("kettle"));
        fragment.extensionBar.search("apple");
        waitFor(() -> panel.findViewById(R.id.webView).isShown() && panel.findViewById(R.id.webView).getHeight() > 0);
        assertFalse(panel.findViewById(R.id.titleText).isShown());
    }

    // BACK after a tap in the text and a typed line asks to save.
    @Test
    public void backAfterATapInTheTextAsksToSave() throws IOException {
        SecTextEditorFragment fragment = open(write("memo.txt", "Memo line").getPath(), 0, null);
        long now = SystemClock.uptimeMillis();
        new EditGestureListener(fragment.overlayView).onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 10, 0));
        fragment.overlayView.getText().insert(0, "A line\n");
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // A tap in the text starts editing; a second tap away from the caret brings up
    // the cursor handle, which the first BACK drops.
    @Test
    public void secondTapAwayFromTheCaretShowsTheCursorHandle() throws IOException {
        EditCtrl editor = open(write("memo.txt", "Memo\nMeeting at ten.\n").getPath(), 0, null).overlayView;
        for (int y : new int[] {70, 35}) {
            long now = SystemClock.uptimeMillis();
            editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
            editor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, y, 0));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(editor.isDragMode());
        // BACK drops it (no long press of the platform's, left by a tap, takes the key); the screen stays.
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(editor.isDragMode());
        assertFalse(controller.get().isFinishing());
    }

    // Once a new document is saved as a named file, Save writes that file in
    // place, and the title reads its name.
    @Test
    public void saveAfterSaveAsOfANewFileWritesThatFile() throws IOException {
        String newPath = new SecureFileTree(dir, "Text document.txt").getPath();
        SecTextEditorFragment fragment = open(newPath, 1, newPath);
        EditCtrl editor = fragment.overlayView;
        editor.getText().append("Milk");
        fragment.setChildViewAt(0, null);
        SecureFileTree target = new SecureFileTree(dir, "Shopping list.txt");
        fragment.sendIntent(new Intent().putExtra("key_new_file", target.getPath()), null);
        waitFor(() -> target.exists() && !editor.isInputLocked());
        fragment.dialog.dismiss();
        editor.getText().append(" Eggs");
        fragment.setChildViewAt(0, null);
        waitFor(() -> !editor.isSinglePage() && !editor.isInputLocked());
        try (CopyingInputStream in = new CopyingInputStream(target)) {
            assertEquals("Milk Eggs", new String(in.readAllBytes(), StandardCharsets.UTF_16));
        }
        assertEquals("Shopping list.txt", fragment.editBarController.titleView.getText().toString());
    }

    // A text screen closed with read aloud never started shows no toast.
    @Test
    public void closingWithoutReadAloudShowsNoStopToast() throws IOException {
        open(write("memo.txt", "Memo line").getPath(), 0, null);
        controller.pause().stop().destroy();
        controller = null;
        ShadowLooper.idleMainLooper();
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
