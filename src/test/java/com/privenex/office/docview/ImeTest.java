package com.privenex.office.docview;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.privenex.office.docview.ime.EditorInputConnection;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.input.InputMethodHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The document view brings up the soft keyboard and takes its text through its own input
 * connection; text the keyboard is still composing is marked in the engine with the composing
 * colour the keyboard gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { ViewEngine.class })
public class ImeTest
{
	private DocumentScreen screen;

	@Before
	public void openDocument() throws Exception
	{
		EngineInstances.drop();
		ViewEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.docx");
		screen = new DocumentScreen(file, new Intent());
		screen.open();
		ViewEngine.calls.clear();
	}

	@Test
	public void keyboardTextReachesTheEngine()
	{
		InputMethodHelper.showSoftInput(screen.view);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		InputMethodManager imm = (InputMethodManager) screen.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());

		assertTrue(screen.view.onCheckIsTextEditor());
		EditorInfo info = new EditorInfo();
		InputConnection connection = screen.view.onCreateInputConnection(info);
		assertTrue(connection instanceof EditorInputConnection);
		assertEquals(InputType.TYPE_CLASS_TEXT, info.inputType & InputType.TYPE_MASK_CLASS);

		// The keyboard composes "ab" on a background of 0xFF112233; the engine gets it with red
		// and blue swapped, and white for the second colour.
		SpannableString composing = new SpannableString("ab");
		composing.setSpan(new BackgroundColorSpan(0xFF112233), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		connection.setComposingText(composing, 1);
		assertEquals("[ISetCompBackColor 0-2 332211 ffffff caret 2]", ViewEngine.calls("ISetCompBackColor").toString());
	}

	/** The input mirror keeps the text after the caret up to its first tab (it lost the character before the tab). */
	@Test
	public void textAfterTheCaretIsMirroredUpToItsTab()
	{
		ViewEngine.beforeCaret = "Hi ";
		ViewEngine.afterCaret = "there\tnext";
		screen.view.getEditor().reloadFromCaret();
		assertEquals("Hi there", screen.view.getEditor().getEditable().toString());
	}
}
