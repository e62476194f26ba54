/*
 * Checks that a copy through ClipboardHelper reaches both the office clipboard and the app
 * clipboard, and that a later paste reaches the engine as a document edit. The RecordingEvNative
 * shadow replaces EvNative.IEditDocument and appends each call to the static edits list, which the
 * tests compare as one string. Setup opens an empty file through the engine and builds a
 * DocumentSession from the activity's intent. Teardown closes the document and deletes the same
 * handle.
 */
package com.privenex.document.function.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.privenex.office.DocumentSession;
import com.privenex.office.LaunchIntentParser;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copy and paste in an open document. The engine's copy lands in the office clipboard file
 * (BrClipboard) and on the app's clipboard (InternalClipboardManager); a paste after our own copy
 * lets the engine paste its own data, and inside the container text from other apps is not pasted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ClipboardHelperTest.RecordingEvNative.class)
public class ClipboardHelperTest {
    /**
     * Static so the shadow's instance method can reach it; it is cleared before each test, so it
     * holds only that test's calls.
     */
    static final List<String> edits = new ArrayList<String>();

    private Activity activity;
    private ClipboardHelper clipboard;
    private int handle;

    @Before
    public void openDocument() throws Exception {
        EngineInstances.drop();
        edits.clear();
        activity = Robolectric.buildActivity(Activity.class, new Intent()).setup().get();
        File file = new File(activity.getFilesDir(), "letter.docx");
        // Creates an empty file only so the opened path exists; the tests never write document
        // content into it.
        new FileOutputStream(file).close();
        EvInterface engine = EvInterface.getInterface(activity);
        // Kept in a field so closeDocument deletes the same handle that was set here.
        handle = engine.IInitInterfaceHandleAddress();
        engine.SetInterfaceHandleAddress(handle);
        engine.IOpen(file.getAbsolutePath(), 320, 480, 0, 0, 0, null, null);
        // Runs the main-looper work queued by IOpen before the session and helper are built.
        shadowOf(Looper.getMainLooper()).idle();

        // LaunchIntentParser.fromIntent reads the activity's intent, so this extra has to be set
        // before the session is created.
        activity.getIntent().putExtra("key_filename", file.getAbsolutePath());
        DocumentSession session = new DocumentSession(activity, LaunchIntentParser.fromIntent(activity));
        clipboard = new ClipboardHelper(activity, session);
    }

    @After
    public void closeDocument() {
        EvInterface.getInterface().IClose();
        EvInterface.getInterface().deleteInterfaceHandle(handle);
        EngineInstances.drop();
    }

    @Test
    public void ownCopyIsPastedByTheEngine() {
        clipboard.copy(1, 0, 5, "Hello", null);

        assertTrue(ClipboardHelper.hasOfficeClipboardContent());
        assertTrue(clipboard.hasClipboardText());
        assertEquals("Hello", InternalClipboardManager.getInstance(activity).getText().toString());

        clipboard.paste(2, 0);
        // The shadow formats nType, text and nOption, so type 2 with a null text and option 0
        // prints as "[IEditDocument 2 null 0]": the engine pastes its own copied data and is not
        // handed any text.
        assertEquals("[IEditDocument 2 null 0]", edits.toString());
    }

    @Test
    public void textFromOutsideTheContainerIsNotPasted() {
        clipboard.copy(1, 0, 5, "Hello", null);
        // Another app puts text on the system clipboard; the container's copy-paste policy keeps
        // the document on its own clipboard, so the engine pastes the document's copy.
        InternalClipboardManager.getInstance(activity).setSystemText("World");

        // The expected edit is the same as in the first test, so "World" from the system clipboard
        // never reaches the engine.
        clipboard.paste(2, 0);
        assertEquals("[IEditDocument 2 null 0]", edits.toString());
        assertEquals("Hello", InternalClipboardManager.getInstance(activity).getInternalText());
    }

    @Implements(EvNative.class)
    public static class RecordingEvNative extends ShadowEvNative {
        /**
         * Records only nType, text and nOption; nCmd, nSubType, bApply and bUndo are ignored.
         */
        @Implementation
        protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption) {
            edits.add("IEditDocument " + nType + " " + text + " " + nOption);
        }
    }
}
