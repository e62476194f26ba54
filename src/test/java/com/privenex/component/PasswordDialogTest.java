/*
 * The test drives the password flow of a locked Word document, with LockedEngine in place of the
 * native engine. Its IOpen posts load failure -5, and every IOpenEx records the password in the
 * static tried list and then posts failure -22. Each failure arrives 100 ms later on the main
 * looper. The test types into the PASSWORD dialog, confirms, waits for the next dialog and
 * cancels. The helper shown idles long enough for the delayed failure to be delivered and the
 * following dialog to be showing. freshEngine clears tried and drops the engine instances before
 * and after each test.
 */
package com.privenex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvNative;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanelTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The password dialog a locked document asks with: confirm only with a password
 * typed, a wrong password asks again with the error shown until the next edit, cancel closes the
 * document.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PasswordDialogTest.LockedEngine.class)
public class PasswordDialogTest {

    /**
     * Static so the shadow, which Robolectric creates per engine object, can append to it and the
     * test can read it; entries keep call order.
     */
    static final List<String> tried = new ArrayList<String>();

    @Before
    @After
    public void freshEngine() {
        EngineInstances.drop();
        tried.clear();
    }

    @Test
    public void wrongPasswordAsksAgainWithTheErrorAndCancelClosesTheDocument() throws Exception {
        DocumentFragment editor = (DocumentFragment) EditToolPanelTest.openWordDocument();
        DialogFragment prompt = shown(editor);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        EditText password = (EditText) dialog.findViewById(ViewIds.passwordEdit);
        View error = dialog.findViewById(ViewIds.passwordError);
        // The check runs in both directions: one typed character enables the positive button, and
        // clearing the field disables it again.
        assertFalse("nothing typed", dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        assertEquals(View.INVISIBLE, error.getVisibility());
        password.setText("x");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        password.setText("");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        password.setText("guess");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one attempt reached the engine, carrying the typed text, and the first dialog
        // fragment is no longer added.
        assertEquals("[guess]", tried.toString());
        assertFalse(prompt.isAdded());

        // The engine refuses it (-22): the dialog asks again, saying the password was wrong.
        DialogFragment again = shown(editor);
        // The retry is a new fragment, so the error state checked below belongs to it and not to
        // leftover state of the first dialog.
        assertNotSame(prompt, again);
        dialog = (AlertDialog) again.getDialog();
        error = dialog.findViewById(ViewIds.passwordError);
        assertEquals(View.VISIBLE, error.getVisibility());
        ((EditText) dialog.findViewById(ViewIds.passwordEdit)).setText("o");
        // Any edit of the field hides the error again.
        assertEquals(View.INVISIBLE, error.getVisibility());

        // Cancel gives up: the document closes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getActivity().isFinishing());
        // Cancel made no further IOpenEx call: the list still holds only the first guess.
        assertEquals("[guess]", tried.toString());
    }

    private static DialogFragment shown(DocumentFragment editor) {
        // 200 ms covers the 100 ms delay in loadFails, so the posted OnLoadFail has run and its
        // dialog is up before the tag lookup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        DialogFragment prompt = (DialogFragment) editor.getFragmentManager().findFragmentByTag("PASSWORD");
        assertTrue(prompt.getDialog().isShowing());
        return prompt;
    }

    /** A document locked with an open password: the engine asks for it (-5) and refuses every one given (-22). */
    @Implements(EvNative.class)
    public static class LockedEngine extends EditToolPanelTest.CaretEngine {
        @RealObject
        private EvNative engine;

        @Implementation
        protected void IOpen(String path, int width, int height, int openType, int locale, int left, int top, int right,
                int bottom, int zoom, int devicePixels, int orientation, int flag, String tempPath, String bookmarkPath,
                int option) {
            loadFails(-5);
        }

        @Implementation
        protected void IOpenEx(String path, byte[] password, byte[] writePassword, int openType, int flag) {
            // A null password is recorded as null rather than converted; other passwords are
            // decoded with the platform default charset.
            tried.add(password == null ? null : new String(password));
            loadFails(-22);
        }

        /** The engine answers from its own open, a moment later. */
        private void loadFails(final int code) {
            // The failure reaches the engine only when the test idles the main looper past 100 ms,
            // never during the open call itself.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // callInstanceMethod finds OnLoadFail by name and its single int parameter and
                    // calls it reflectively, whatever its visibility.
                    ReflectionHelpers.callInstanceMethod(engine, "OnLoadFail", ClassParameter.from(int.class, code));
                }
            }, 100);
        }
    }
}
