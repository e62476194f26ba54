/*
 * Tests that build OfficeLauncherActivity, OfficeLauncher or OfficeViewLauncher from an Intent,
 * call handleIntent themselves, and then read the next started intent off the Robolectric shadow
 * to see which screen the routing picked and which extras it passed on. Each test pairs a file
 * name or MIME type with the screen it should reach. A refusal shows as no started intent,
 * together with a toast or the launcher finishing. The view launcher is the exception: it is run
 * through its full lifecycle and checked by the fragment it shows.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;

import com.privenex.config.AppPaths;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.document.slide.SecSlideLayoutActivity;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.viewer.ImageActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.FileNameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

/**
 * A document handed to OfficeLauncherActivity. No licence key is installed, so onCreate
 * stops at the launcher screen; the routing that follows a valid licence is driven from there
 * (handleIntent), as onCreate would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeLauncherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Ensures the documents directory exists and writes three bytes under the given name,
     * returning the path. The bytes are not a valid document; the routing below needs only a file
     * that exists, and missingFileIsRefused shows that an absent path is refused.
     */
    private String document(String name) throws Exception {
        FileNameUtil.ensureDirectory(AppPaths.documentsPath, true, app);
        SecureFileTree file = new SecureFileTree(AppPaths.documentsPath, name);
        // Try-with-resources closes the stream, so the file is complete before any launcher looks
        // at it.
        try (OutputStream out = new PLFileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file.getPath();
    }

    @Test
    public void withoutLicenceNothingOpensAndBehindItTheDocumentGoesToItsEditor() throws Exception {
        String path = document("plan.docx");
        Intent intent = new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", path);
        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();
        // Before handleIntent the shadow holds no started intent, so the one read afterwards can
        // come only from the routing.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.handleIntent();

        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next one or null.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("key_filename"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void syncedDocumentKeepsItsSizeOnTheWayToItsEditor() throws Exception {
        // The sync extras have to reach the editor unchanged. Passing a size of 6 while only 3
        // bytes are written shows that the size comes from the extra, not from the file.
        Intent intent = new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", document("synced.docx"))
                .putExtra("key_sync_service_type", 1).putExtra("key_sync_updatetime", 1700000000000L).putExtra("key_sync_size", 6L);
        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();
        launcher.handleIntent();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(6L, started.getLongExtra("key_sync_size", 0));
        assertEquals(1700000000000L, started.getLongExtra("key_sync_updatetime", 0));
    }

    @Test
    public void imageHandedOverByAnotherAppOpensInTheImageViewer() throws Exception {
        String path = document("photo.png");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "image/png");
        // Resolving through the package manager shows that the manifest sends an image/png VIEW to
        // OfficeLauncherActivity, the way another app's request would arrive.
        ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(OfficeLauncherActivity.class.getName(), taker.activityInfo.name);

        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, view).create().get();
        launcher.handleIntent();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        // The path reaches the viewer as key_filename, though it arrived only as a file Uri in the
        // intent data.
        assertEquals(path, started.getStringExtra("key_filename"));
    }

    @Test
    public void textAlreadyOpenIsRefused() throws Exception {
        String path = document("notes.txt");
        Intent intent = new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", path);
        // The first launch leaves notes.txt with a TextActivity, so the second launch, with the
        // very same intent, meets a text file that is already open.
        OfficeLauncherActivity first = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();
        first.handleIntent();
        assertEquals(TextActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        OfficeLauncherActivity second = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();
        second.handleIntent();

        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(app.getString(StringIds.fileAlreadyOpened), ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
    }

    @Test
    public void recentDocumentTappedOnTheHomeScreenComesHereAndAGoneOneIsReported() throws Exception {
        String path = document("minutes.docx");
        // Recording the file as recent gives the home screen's grid an item at position 0 for the
        // click below.
        RecentFileUtil.addOrUpdateFile(app, path);
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        GridView grid = home.findViewById(ViewIds.recentGrid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficeLauncherActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("key_filename"));

        // The file is deleted only after the home screen built its intent, so the launcher gets a
        // recent entry whose file no longer exists.
        new SecureFileTree(path).delete();
        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, open).create().get();
        launcher.handleIntent();

        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(app.getString(StringIds.recentFileNotFound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileIsRefused() {
        // Nothing is written here, so gone.docx never exists.
        Intent intent = new Intent(app, OfficeLauncherActivity.class)
                .putExtra("key_filename", AppPaths.documentsPath + "/gone.docx");
        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();

        launcher.handleIntent();

        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void newPresentationOpensTheLayoutChooser() {
        // INTCMD 1 with a key_new_file ending in .pptx is expected to start the layout chooser
        // with EV_DOCEXTENSION_TYPE 6, not an editor.
        Intent intent = new Intent(app, OfficeLauncherActivity.class)
                .putExtra("INTCMD", 1)
                .putExtra("key_new_file", AppPaths.documentsPath + "/New.pptx");
        OfficeLauncherActivity launcher = Robolectric.buildActivity(OfficeLauncherActivity.class, intent).create().get();

        launcher.handleIntent();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SecSlideLayoutActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("EV_DOCEXTENSION_TYPE", 0));
    }

    /** OfficeLauncher, given a new document from a template (command 2), opens the template (it crashed on a null path). */
    @Test
    public void officeLauncherOpensTheTemplateOfANewDocument() throws Exception {
        String template = document("letter.dotx");
        // Command 2 carries both the new file's path and a template. The editor must get the
        // template as key_filename, not the new file's path.
        Intent intent = new Intent(app, OfficeLauncher.class).putExtra("INTCMD", 2)
                .putExtra("key_new_file", AppPaths.documentsPath + "/Letter.docx")
                .putExtra("key_template_file", template);
        // get() without create() leaves the lifecycle unrun, so only handleIntent decides what
        // starts.
        OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, intent).get();

        launcher.handleIntent();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(template, started.getStringExtra("key_filename"));
    }

    /** OfficeViewLauncher, given a document to view, shows it in its viewer fragment (it built the fragment and dropped it). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void viewLauncherShowsTheDocumentInItsViewer() throws Exception {
        String path = document("report.docx");
        Intent intent = new Intent(app, OfficeViewLauncher.class).putExtra("INTCMD", 0)
                .putExtra("key_filename", path).putExtra("key_auto_save_test", 0);
        // setup() runs create, start and resume, and idling the main looper lets the fragment
        // transaction commit before the content container is searched.
        OfficeViewLauncher launcher = Robolectric.buildActivity(OfficeViewLauncher.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.Fragment shown = launcher.getFragmentManager().findFragmentById(android.R.id.content);
        // String.valueOf puts whatever was found, or "null", into the failure message.
        assertTrue(String.valueOf(shown), shown instanceof com.privenex.document.word.SecWordEditFragment);
        assertTrue(shown.isVisible());
        // The viewer fragment receives the document path in its arguments under the same key the
        // launcher intent used.
        assertEquals(path, shown.getArguments().getString("key_filename"));
    }
}
