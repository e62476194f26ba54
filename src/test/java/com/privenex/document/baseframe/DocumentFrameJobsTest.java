package com.privenex.document.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.clipboard.InternalClipboardManager;
import com.privenex.document.function.insert.InsertTableActivity;
import com.privenex.document.word.PageBackgroundActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.filemanager.recovery.OfficeRecoveryActivity;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareInfo;
import com.privenex.office.EditMode;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SecExportActivity;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.host.ShadowPrintSpooler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The document frame's jobs, each from a Word document opened the way the launcher opens it
 * (GOOD container, WordActivity with INTCMD and key_filename), the surface handed its size as the
 * system does. The Word screen draws its ruler from 9-patches, hence native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DocumentFrameJobsTest.Engine.class})
public class DocumentFrameJobsTest {
    static final List<String> calls = new ArrayList<String>();

    private ActivityController<WordActivity> controller;
    private Activity activity;
    private DocumentFragment fragment;

    @Before
    public void resetEngine() {
        EngineInstances.drop();
        // The engine made under this test's shadow, with the application, as the app makes it at start.
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        calls.clear();
        MdmVendorPolicy.initSdkConfig();
    }

    /** Puts the document in the container and opens it as the launcher does. */
    private void open(String name) throws Exception {
        open(AppPaths.documentsPath, name);
    }

    /** Puts the document in that folder of the container and opens it as the launcher does. */
    private void open(String folder, String name) throws Exception {
        SecureFileTree dir = new SecureFileTree(folder);
        dir.mkdirs();
        SecureFileTree file = new SecureFileTree(dir, name);
        PLFileOutputStream out = new PLFileOutputStream(file);
        out.write(new byte[] { 'P', 'K', 3, 4 });
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("key_auto_save_test", 0);
        controller = Robolectric.buildActivity(WordActivity.class, intent).setup();
        activity = controller.get();
        fragment = controller.get().getDocumentFragment();
        idle();
        calls.clear();
        ShadowDialog.reset();
    }

    private void openLetter() throws Exception {
        open("letter.docx");
        assertTrue(fragment.isTotalLoadComplete());
    }

    @After
    public void closeDocument() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        EngineInstances.drop();
        DictionaryAppChecker.reset();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The back key as the system delivers it, a moment after the last one. */
    private void back() {
        com.privenex.util.DisplayUtil.updateClickTime();  // the guard's last tap, kept from an earlier test, is now
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.onBackPressed();
        idle();
    }

    private Intent started() {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment shownDialog(String tag) {
        idle();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The menu's view/edit item (281): the document goes into the editor. */
    private void editMode() {
        activity.findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_right_menu).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(281).performClick();
        idle();
    }

    /** In the editor, Enter typed on the keyboard starts a new paragraph: the document is changed. */
    private void typeNewParagraph() {
        editMode();
        ((com.privenex.office.baseframe.EvBaseViewerFragment) fragment).getBaseView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    // The event router (save, hide bar, pen frame) and the back key order.
    @Test
    public void routerSavesTogglesAndBackKeyWalksItsOrder() throws Exception {
        // On a device without the dictionary app (every run's device has it): where it is installed the
        // editor's dictionary panel stands open from the start, and the first back hides it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.cylazo.diodict3.service");
        DictionaryAppChecker.reset();
        openLetter();
        // Save: under GOOD a document of the secure folder is saved under a name the user picks.
        fragment.onActionBarEvent(1);
        DialogFragment saveAs = (DialogFragment) shownDialog("SAVE_AS_EDIT");
        assertNotNull(saveAs);
        saveAs.dismiss();
        idle();

        fragment.onActionBarEvent(337);
        assertTrue(calls.contains("ISetInfraPenShow 1 1"));

        // The bar hides (4); the first back brings it back, the next closes the unmodified document.
        fragment.onActionBarEvent(4);
        idle();
        assertFalse(fragment.actionBarListener.isMenuShown());
        back();
        assertTrue(fragment.actionBarListener.isMenuShown());
        assertFalse(activity.isFinishing());

        // A modified document asks whether to save before it closes.
        typeNewParagraph();
        back();
        assertNotNull(shownDialog("SAVE"));
        assertFalse(activity.isFinishing());
    }

    // The function codes handed to the function controller.
    @Test
    public void functionCodesShareExportReflowInfoAndFeedback() throws Exception {
        openLetter();
        fragment.onActionBarEvent(326);
        assertNotNull(shownDialog("SHARE"));

        fragment.onActionBarEvent(2);
        Intent export = started();
        assertEquals(SecExportActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("/PolarisOffice/documents/letter.docx", export.getStringExtra("key_current_file"));

        fragment.onActionBarEvent(57);
        fragment.onActionBarEvent(57);
        assertEquals("[ISetWebMode, ISetPrintMode]", calls.toString());

        fragment.onActionBarEvent(87);
        assertNotNull(shownDialog("FILE_INFO_EDIT"));

        fragment.onActionBarEvent(99);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    // A document with an open password asks for it and reopens with it.
    @Test
    public void passwordProtectedDocumentReopensWithThePassword() throws Exception {
        open("secret.docx");
        assertFalse(fragment.isTotalLoadComplete());
        DialogFragment prompt = (DialogFragment) shownDialog("PASSWORD");
        EditText password = (EditText) prompt.getDialog().findViewById(ViewIds.passwordEdit);
        password.setText("opensesame");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("IOpenEx /PolarisOffice/documents/secret.docx opensesame 1", calls.get(0));
    }

    // Save as, through the save-as dialog of a phone: the engine writes the new file.
    @Test
    public void saveAsWritesTheDocumentUnderTheNewName() throws Exception {
        openLetter();
        // The bar's first screen change on opening shows its toolbar toast; the save is checked from here.
        org.robolectric.shadows.ShadowToast.reset();
        fragment.onActionBarEvent(3);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) shownDialog("SAVE_AS_EDIT")).getDialog();
        // The buttons take their words' width ("Cancel" wrapped as CANC/EL).
        assertEquals(1, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLineCount());
        EditText name = (EditText) dialog.findViewById(ViewIds.file_name_edit);
        name.setText("copy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(calls.toString(), calls.contains("ISaveDocument /PolarisOffice/documents/copy.docx 2"));
        assertEquals(4, new SecureFileTree("/PolarisOffice/documents/copy.docx").length());
        // Saved: the title takes the new name, its extension kept, and no failure is reported.
        assertEquals("copy.docx", ((android.widget.TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }

    // Save as's folder row opens the folder picker in the folder it saves to (it opened
    // the device's empty card, showing only ".."), with its top bar's buttons shown; the folder
    // picked there is where the row then says it saves.
    @Test
    public void saveAsPicksItsFolderInThePicker() throws Exception {
        new SecureFileTree(AppPaths.documentsPath + "/Shelf").mkdirs();
        openLetter();
        fragment.onActionBarEvent(3);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) shownDialog("SAVE_AS_EDIT")).getDialog();
        dialog.findViewById(ViewIds.folderSelectLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(com.privenex.filemanager.FmFileSelectActivity.class, pick.intent).setup().get();
        idle();
        Dialog folders = ((DialogFragment) picker.getFragmentManager().findFragmentByTag("selectfolder")).getDialog();
        ListView list = (ListView) folders.findViewById(ViewIds.folderList);
        int shelf = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("Shelf".equals(((com.privenex.filemanager.FmFileItem) list.getAdapter().getItem(i)).getFullName()))
                shelf = i;
        list.performItemClick(null, shelf, shelf);
        idle();
        View select = folders.findViewById(ViewIds.selectButton);
        assertTrue(select.isShown() && select.getHeight() > 0);
        select.performClick();
        for (Fragment saveAs : activity.getFragmentManager().getFragments())
            if (saveAs instanceof com.privenex.document.function.save.SaveAsViewFragment)
                saveAs.onActivityResult(50, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("/documents/Shelf", ((TextView) dialog.findViewById(ViewIds.folderPathText)).getText().toString());
    }

    // A document handed over from another folder, saved as into the app's documents
    // folder, which is not there (nothing made it): the engine writes no file and the editor says so.
    @Test
    public void saveAsIntoAMissingFolderSaysItFailed() throws Exception {
        open("/mail", "letter.docx");
        assertTrue(fragment.isTotalLoadComplete());
        fragment.onActionBarEvent(3);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) shownDialog("SAVE_AS_EDIT")).getDialog();
        ((EditText) dialog.findViewById(ViewIds.file_name_edit)).setText("copy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(calls.toString(), calls.contains("ISaveDocument /PolarisOffice/documents/copy.docx 2"));
        assertFalse(new SecureFileTree("/PolarisOffice/documents/copy.docx").exists());
        assertEquals(activity.getString(com.privenex.polarisoffice.entbiz.drawable.StringIds.save_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("letter.docx", ((android.widget.TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
    }

    // A document another container app sent for editing goes back to it when saved.
    @Test
    public void saveSendsTheEditedCopyBackToTheAppThatSentIt() throws Exception {
        // As the launcher records an edit-file request (key_save_back).
        ShareInfo request = new ShareInfo();
        request.set("com.example.mail", "com.solmetro.gdservice.edit-file", "application/msword", null);
        GdShareManager.getInstance().shareInfo = request;
        MdmVendorPolicy.sendBooleanFlag(true);
        try {
            openLetter();
            fragment.onActionBarEvent(1);
            idle();
            assertEquals("ISaveDocument office/cache/letter.docx 1", calls.get(0));
            SecureFileTree copy = new SecureFileTree("office/cache/letter.docx");
            assertEquals(4, copy.length());
            // Handed to the sender's save-edited-file service, and the share session is over.
            assertNull(GdShareManager.getInstance().session.sourcePath);
        } finally {
            GdShareManager.getInstance().shareInfo = null;
        }
    }

    // Print hands a job to Android's print manager; the engine writes the pages, which the
    // device's print spooler writes to its PDF file.
    @Test
    public void printHandsTheDocumentToThePrintManager() throws Exception {
        openLetter();
        fragment.onActionBarEvent(81);
        idle();
        assertTrue(calls.toString(), calls.contains("IExportPDF [0]"));
        String printed = new String(Files.readAllBytes(ShadowPrintSpooler.printed().toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(printed, printed.startsWith("%PDF") && printed.contains("/Count 1 "));
    }

    // Insert a table, a picture from the gallery, a watermark.
    @Test
    public void insertStartsTheTableGalleryAndWatermarkScreens() throws Exception {
        openLetter();
        fragment.onActionBarEvent(18);
        assertEquals(InsertTableActivity.class.getName(), started().getComponent().getClassName());

        fragment.onActionBarEvent(329);
        assertEquals(PageBackgroundActivity.class.getName(), started().getComponent().getClassName());

        fragment.onActionBarEvent(23);
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    // Ctrl+C in the document copies through the engine onto the office clipboard; the context
    // menu's paste (4) hands the copied text to the engine (whose edit state holds no clipboard data).
    @Test
    public void copyAndPasteGoThroughTheEngineAndTheClipboard() throws Exception {
        openLetter();
        editMode();
        ((com.privenex.office.baseframe.EvBaseViewerFragment) fragment).getBaseView().dispatchKeyEventPreIme(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C, 0, KeyEvent.META_CTRL_ON));
        idle();
        assertEquals("[IEditDocument 1 null]", calls.toString());
        assertTrue(ClipboardHelper.hasOfficeClipboardContent());
        assertEquals("Hello", InternalClipboardManager.getInstance(activity).getText().toString());

        calls.clear();
        fragment.handleMenuEvent(4);
        idle();
        assertEquals("[IEditDocument 2 Hello]", calls.toString());
    }

    // The selection menu's dictionary command (61) looks the marked word up through the
    // dictionary app's service (the stand-in DioDictService) and shows its meaning in the panel.
    @Test
    public void markedWordIsLookedUpInTheDictionaryPanel() throws Exception {
        DictionaryAppChecker.reset();
        try {
            openLetter();
            ExtraPanel panel = fragment.getExtensionPanel();
            assertNotNull(panel);
            fragment.handleMenuEvent(61);
            idle();
            assertTrue(panel.isShowing());
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) ReflectionHelpers.getField(panel, "webView")).getLastLoadDataWithBaseURL();
            assertTrue(page.data, page.data.contains("사과"));

            // The back key hides the panel (the back key order); the document stays open.
            back();
            assertFalse(panel.isShowing());
            assertFalse(activity.isFinishing());
        } finally {
            DictionaryAppChecker.reset();
        }
    }

    // The editor's two pen toggles (PenToolbarController's and PenToolbar's) stand apart,
    // not one on the other at the same edge.
    @Test
    public void penTogglesStandApart() throws Exception {
        openLetter();
        View controllerToggle = activity.findViewById(ViewIds.pen_toolbar).findViewById(ViewIds.pen_toggle_button);
        View toolbarToggle = activity.findViewById(ViewIds.pen_toolbar_container).findViewById(ViewIds.pen_toggle_button);
        int[] first = new int[2], second = new int[2];
        controllerToggle.getLocationInWindow(first);
        toolbarToggle.getLocationInWindow(second);
        assertTrue(first[0] + controllerToggle.getWidth() <= second[0] || second[0] + toolbarToggle.getWidth() <= first[0]);
    }

    // The pen's options (the pen button tapped again) stand at the page's bottom, over the
    // pen bar, not over the top of the page where a stroke starts.
    @Test
    public void penOptionsStandOverThePenBar() throws Exception {
        openLetter();
        activity.findViewById(ViewIds.pen_toolbar).findViewById(ViewIds.pen_toggle_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(ViewIds.pen_draw_phone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(EditMode.PEN_OPTION, fragment.getToolMode());
        View options = activity.findViewById(ViewIds.pen_draw_options_view);
        View bar = activity.findViewById(ViewIds.pen_toolbar);
        int[] at = new int[2], barAt = new int[2];
        options.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        assertTrue(options.isShown());
        // The pencil, highlighter and ruler tabs show their faces (they measured 0x0 without one).
        assertTrue(options.findViewById(ViewIds.highlighterTab).getWidth() > 0);
        // Under the page, the device's dictionary panel may stand between them.
        assertTrue(at[1] + options.getHeight() <= barAt[1] && at[1] + options.getHeight() >= barAt[1] - bar.getHeight());
    }

    // The action bar's file menu (the app icon) and go to page.
    @Test
    public void fileMenuRunsItsCommandsAndGoToPageMovesThere() throws Exception {
        openLetter();
        activity.findViewById(ViewIds.actionbar_left).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(8, items.getAdapter().getCount());
        // The rows run the router's codes in order (save, save as, PDF, share, print, file info, close),
        // and each reads what it runs.
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            labels.add(items.getAdapter().getItem(i).toString());
        assertEquals(java.util.Arrays.asList("Close menu", "Save", "Save as", "Export", "Share", "Print", "File info", "Close"), labels);
        // A row the menu disables (save as in view mode) is greyed: its title and icon take the row's state.
        View saveAs = items.getAdapter().getView(2, null, items);
        TextView title = saveAs.findViewById(ViewIds.menu_item_title);
        TextView fileManager = items.getAdapter().getView(0, null, items).findViewById(ViewIds.menu_item_title);
        assertFalse(saveAs.isEnabled());
        assertTrue(title.getCurrentTextColor() != fileManager.getCurrentTextColor());
        assertFalse(StateSet.stateSetMatches(new int[] { android.R.attr.state_enabled }, saveAs.findViewById(ViewIds.menu_item_icon).getDrawableState()));
        items.performItemClick(items.getAdapter().getView(6, null, items), 6, 6);
        assertNotNull(shownDialog("FILE_INFO_EDIT"));

        fragment.actionBarListener.onItemSelected(297);
        BaseMoveActionBar move = (BaseMoveActionBar) shownDialog("Move dialog tag");
        // The document has one page: a page past the end is brought back to the last one.
        move.m_inputField.setText("3");
        assertEquals("1", move.m_inputField.getText().toString());
        move.m_btnConfirm.performClick();
        assertTrue(calls.toString(), calls.contains("IMovePage 6 1"));
    }

    // The go-to-page dialog still takes a page after the app went to the background and came
    // back with it open, and again when it is opened a second time.
    @Test
    public void moveDialogWorksAfterTheAppReturnsAndWhenOpenedAgain() throws Exception {
        openLetter();
        for (int round = 0; round < 2; round++) {
            fragment.actionBarListener.onItemSelected(297);
            BaseMoveActionBar move = (BaseMoveActionBar) shownDialog("Move dialog tag");
            if (round == 0) {
                controller.pause().stop().restart().start().resume();
                idle();
            }
            AlertDialog dialog = (AlertDialog) move.getDialog();
            assertTrue("field not in the dialog, round " + round, move.m_inputField.getRootView() == dialog.getWindow().getDecorView());
            calls.clear();
            move.m_inputField.setText("1");
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(calls.toString(), calls.contains("IMovePage 6 1"));
            idle();
        }
    }

    // After the menu's view/edit switch (281) the find bar's options popup has an action button
    // that switches to the replace bar, whose replace button hands the engine what to find and what to
    // put in its place.
    @Test
    public void replaceBarReplacesThroughTheEngine() throws Exception {
        openLetter();
        // The menu's view/edit item (281): the options popup offers replace only in that mode.
        activity.findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_right_menu).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(281).performClick();
        idle();
        fragment.actionBarListener.onItemSelected(ViewIds.findButton);
        idle();
        activity.findViewById(ViewIds.searchLeftButton).performClick();
        idle();
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(options.isShowing());
        View switchBar = options.getContentView().findViewById(ViewIds.popupActionButton);
        assertTrue(switchBar.isShown());
        switchBar.performClick();
        idle();
        assertTrue(activity.findViewById(ViewIds.findReplaceLayout).isShown());
        ((EditText) activity.findViewById(ViewIds.findEdit)).setText("dog");
        ((EditText) activity.findViewById(ViewIds.replaceEdit)).setText("cat");
        idle();
        activity.findViewById(ViewIds.replaceButton).performClick();
        assertEquals("[ISetReplace dog cat 1]", calls.toString());
        // Replace all (2) beside it replaces every match.
        activity.findViewById(ViewIds.replaceAllModeButton).performClick();
        assertEquals("ISetReplace dog cat 2", calls.get(1));
    }

    // With auto-save on (every minute) a modified document is saved as a temp copy and
    // recorded for recovery: the home screen's recovery offers that document.
    @Test
    public void autoSaveLeavesARecoveryRecordTheHomeScreenOffers() throws Exception {
        AppPreferences.getInstance().putBooleanKey(RuntimeEnvironment.getApplication(), 16, true);
        AppPreferences.getInstance().putIntKey(RuntimeEnvironment.getApplication(), 17, 1);
        openLetter();
        typeNewParagraph();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        idle();
        assertTrue(calls.toString(), calls.contains("ISaveDocument " + AppPaths.savePath + "/letter.docx 1"));
        Robolectric.buildActivity(OfficeRecoveryActivity.class).setup();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString(), shadowOf(offer).getMessage().toString().contains("letter.docx"));
    }

    // Find in the document through the engine's search.
    @Test
    public void findSearchesTheDocumentThroughTheEngine() throws Exception {
        openLetter();
        fragment.actionBarListener.onItemSelected(ViewIds.findButton);
        idle();
        EditText query = (EditText) activity.findViewById(ViewIds.searchEdit);
        assertTrue(query.isShown());
        query.setText("dog");
        idle();
        activity.findViewById(ViewIds.searchNextButton).performClick();
        assertEquals("[ISearchStart dog 0 0 0]", calls.toString());
    }

    // The transform info overlay draws the text it is given over its background.
    @Test
    public void transformInfoDrawsItsText() throws Exception {
        openLetter();
        TextView info = (TextView) activity.findViewById(R.id.transformInfoText);
        info.setText("150%");
        info.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        info.layout(0, 0, info.getMeasuredWidth(), info.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(info.getWidth(), info.getHeight(), Bitmap.Config.ARGB_8888);
        info.draw(new Canvas(shown));
        int inked = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) != 0) {
                    inked++;
                }
            }
        }
        assertTrue("text drawn", inked > 0);
    }

    /** The engine as these jobs need it: keeps the calls and saves what it is told to save. */
    @Implements(EvNative.class)
    public static class Engine extends ShadowEvNative {
        @RealObject
        private EvNative engine;

        /** The stand-in writes the document through the host's file I/O and reports it saved. */
        @Implementation
        protected void ISaveDocument(String path, int type) {
            calls.add("ISaveDocument " + path + " " + type);
            super.ISaveDocument(path, type);
        }

        /** A document whose name says so is locked with an open password: -5, "password needed". */
        @Implementation
        protected void IOpen(String path, int width, int height, int openType, int locale, int left, int top, int right,
                int bottom, int zoom, int devicePixels, int orientation, int flag, String tempPath, String bookmarkPath,
                int option) {
            if (path.endsWith("secret.docx")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ReflectionHelpers.callInstanceMethod(engine, "OnLoadFail", ClassParameter.from(int.class, -5));
                    }
                });
                return;
            }
            super.IOpen(path, width, height, openType, locale, left, top, right, bottom, zoom, devicePixels, orientation,
                    flag, tempPath, bookmarkPath, option);
        }

        @Implementation
        protected void IOpenEx(String path, byte[] password, byte[] writePassword, int openType, int flag) {
            calls.add("IOpenEx " + path + " " + (password == null ? null : new String(password)) + " " + openType);
        }

        /** The word marked in the document. */
        @Implementation
        protected String IGetMarkString() {
            return "apple";
        }

        /** Copy (1) answers with the selected word "Hello" of the Word editor; other edits are kept. */
        @Implementation
        protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption) {
            calls.add("IEditDocument " + nType + " " + text);
            if (nType == 1) {
                final EV.EDIT copied = new EV.EDIT();
                copied.nPrimaryKey = 1;
                copied.pText = "Hello";
                copied.nResultType = (short) copied.pText.length();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ReflectionHelpers.callInstanceMethod(engine, "OnEditCopyCut", ClassParameter.from(EV.EDIT.class, copied));
                    }
                });
            }
        }

        @Implementation
        protected void ISetReplace(String find, int nMatchCase, int nWholeWord, int nDirection, String replace, int nReplaceAll, int nHighlight, int nScope, int nOption) {
            calls.add("ISetReplace " + find + " " + replace + " " + nReplaceAll);
        }

        @Implementation
        protected void ISearchStart(String text, int matchCase, int wholeWord, int direction, int highlight, int startPos, int scope, int type, int option) {
            calls.add("ISearchStart " + text + " " + matchCase + " " + wholeWord + " " + direction);
        }

        @Implementation
        protected void IExportPDF(String path, int pageCount, int[] pages, int type, int option, boolean withAnnotations) {
            calls.add("IExportPDF " + java.util.Arrays.toString(pages));
            super.IExportPDF(path, pageCount, pages, type, option, withAnnotations);
        }

        @Implementation
        protected void IMovePage(int type, int page) {
            calls.add("IMovePage " + type + " " + page);
        }

        @Implementation
        protected void ISetInfraPenShow(int page, int show) {
            calls.add("ISetInfraPenShow " + page + " " + show);
        }

        @Implementation
        protected void ISetWebMode() {
            calls.add("ISetWebMode");
        }

        @Implementation
        protected void ISetPrintMode() {
            calls.add("ISetPrintMode");
        }
    }
}
