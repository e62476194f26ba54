/*
 * Opens a DocumentScreen on a file in the app's files directory under the ViewEngine shadow, then
 * checks the session's path and view mode, the initialized event, the single IChangeViewMode call
 * and white pixels near both corners. A later engine draw fills the page-info box, and the test
 * then waits for it to hide.
 */
package com.privenex.office.docview;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privenex.office.DocumentSession;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A document opened from its launch extras shows its first page on the document surface,
 * and the page-info box shows the page from the engine's config when the engine redraws after a
 * scroll, then fades out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { ViewEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentViewTest
{
	// Runs before each test so engine objects and ViewEngine's static call log and settings from
	// an earlier test in the same JVM never leak in; drop makes the next open build fresh engine
	// objects under this test's shadow.
	@Before
	public void freshEngine()
	{
		EngineInstances.drop();
		ViewEngine.reset();
	}

	@Test
	public void showsFirstPageAndKeepsPageInfoCurrent() throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.docx");
		DocumentScreen screen = new DocumentScreen(file, new Intent().putExtra("INTCMD", 1));
		screen.open();

		DocumentSession session = (DocumentSession) screen.view.getDocumentState();
		assertEquals(screen.path, session.getFilePath());
		assertEquals(1, session.getViewMode());
		assertTrue(screen.events.contains("ON_INITIALIZED"));
		assertEquals("[IChangeViewMode 320x480]", ViewEngine.calls("IChangeViewMode").toString());
		assertEquals(Color.WHITE, screen.pixel(10, 10));
		// The pixel at WIDTH - 1, HEIGHT - 1 is the last one inside the surface, so both ends of
		// the surface are checked.
		assertEquals(Color.WHITE, screen.pixel(DocumentScreen.WIDTH - 1, DocumentScreen.HEIGHT - 1));

		screen.engineDraws(27);
		View pageInfo = screen.activity.findViewById(ViewIds.pageInfoContainer);
		assertEquals("1/", ((TextView) pageInfo.findViewById(ViewIds.currentPageText)).getText().toString());
		assertEquals("1", ((TextView) pageInfo.findViewById(ViewIds.totalPagesText)).getText().toString());
		assertEquals(View.VISIBLE, pageInfo.getVisibility());

		// After 1.5 s without another redraw the box hides again.
		Thread.sleep(1700);
		// The sleep leaves 200 ms beyond the 1.5 s delay; idle() then runs the due main-looper
		// tasks so the hide happens before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, pageInfo.getVisibility());
	}
}
