/*
 * Builds an activity with an empty word document on disk, an engine interface with its native side
 * shadowed, and a hand-assembled document view with a controller and engine listeners. It then
 * creates the spell suggestion popup against that view. The test asks the popup to show
 * suggestions for a word, waits out its delay, and clicks the first suggestion button. It checks
 * that the shadow recorded the replacement and that the popup closed. The engine handle is created
 * at the start and closed and deleted at the end, and the shared replaced list is reset around the
 * test.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privenex.office.DocumentConfig;
import com.privenex.office.EngineEvent;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.EvDocListener;
import com.privenex.office.docview.EvPageRenderer;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On an open word document the editor's spell-check popup lists the engine's suggestions
 * for a wrong word, and the one picked replaces the word in the document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SpellSuggestionPopupTest.RecordingEvNative.class)
public class SpellSuggestionPopupTest {

    /**
     * Replacements the shadow was asked for, each stored as wrong -> replacement.
     */
    static final List<String> replaced = new ArrayList<String>();

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        replaced.clear();
    }

    @Test
    public void pickedSuggestionReplacesTheWrongWord() throws Exception {
        // The first activity only provides a files folder. An empty letter.docx is created there,
        // and a second activity is started with its path under key_filename.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "letter.docx");
        new FileOutputStream(file).close();
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("key_filename", file.getAbsolutePath());
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        EvInterface engine = EvInterface.getInterface(activity.getApplicationContext());
        // A handle is created and made current before anything else talks to the engine. It is
        // closed and deleted at the end of the test.
        int handle = engine.IInitInterfaceHandleAddress();
        engine.SetInterfaceHandleAddress(handle);

        // The document view with its page-info box, the fragment's part and the engine's listeners;
        // the engine opens the document once the window gives the view its surface.
        FrameLayout root = new FrameLayout(activity);
        EvBaseView view = new EvBaseView(activity);
        // The fixed 320 by 480 size gives the view a nonzero area once the window lays it out.
        root.addView(view, new FrameLayout.LayoutParams(320, 480));
        FrameLayout pageInfo = new FrameLayout(activity);
        pageInfo.setId(ViewIds.pageInfoContainer);
        root.addView(pageInfo);
        // Commands and display mode changes are ignored. Only the document settings pass through,
        // read from the view itself.
        view.setController(new OfficeController() {
            @Override
            public void execute(EngineEvent cmd, int value1, int value2, int value3, int value4, Object... params) {
            }

            @Override
            public void setDisplayMode(int displayMode) {
            }

            @Override
            public DocumentConfig getDocumentConfig() {
                return view.getDocumentState();
            }
        });
        // The renderer and the document listener both hold the view and the engine, so engine
        // events reach the view.
        engine.ISetEngineListener(null, new EvPageRenderer(activity, view, engine), new EvDocListener(activity, view, engine));
        activity.setContentView(root);
        // Runs the pending layout, so the view is ready before the popup is made.
        shadowOf(Looper.getMainLooper()).idle();

        // As EvBaseEditorFragment makes it: the activity, the document's settings, the document view.
        DocEventDispatcher commands = new DocEventDispatcher() {
            // Every command the popup sends is answered with 0 and otherwise ignored. The
            // replacement is checked through the engine shadow instead.
            @Override
            public int onEngineCommand(int cmd, int arg0, int arg1, int arg2, int arg3, Object obj) {
                return 0;
            }
        };
        SpellSuggestionPopup popup = new SpellSuggestionPopup(activity, view.getDocumentState(), view, commands);

        // The engine reports "teh" under the caret with two suggestions; the popup waits 300 ms.
        popup.showFor(new Rect(40, 60, 70, 80), "teh", new String[] { "the", "ten" });
        // Right after showFor nothing is visible. The popup appears only once the main looper has
        // advanced 300 ms.
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(popup.isShowing());

        // The content is a LinearLayout whose first child is a ScrollView holding the layout of
        // buttons.
        LinearLayout buttons = (LinearLayout) ((ScrollView) ((LinearLayout) popup.getContentView()).getChildAt(0)).getChildAt(0);
        // Two buttons with a divider between them.
        assertEquals(3, buttons.getChildCount());
        // The buttons follow the order of the suggestions, so the first button carries the first
        // suggestion.
        Button first = (Button) buttons.getChildAt(0);
        assertEquals("the", first.getText().toString());

        first.performClick();

        assertEquals(1, replaced.size());
        // The wrong word and the picked suggestion arrive together in one engine call.
        assertEquals("teh -> the", replaced.get(0));
        assertFalse(popup.isShowing());
        // Closes the document, then frees the handle made at the start.
        engine.IClose();
        engine.deleteInterfaceHandle(handle);
    }

    @Implements(EvNative.class)
    public static class RecordingEvNative extends ShadowEvNative {
        /**
         * Replaces the native spelling fix with a record of its two arguments.
         */
        @Implementation
        protected void IReplaceWrongSpell(String wrong, String replacement) {
            replaced.add(wrong + " -> " + replacement);
        }
    }
}
