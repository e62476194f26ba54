package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.file;
import static com.privenex.filemanager.FmTestSupport.folder;
import static com.privenex.filemanager.FmTestSupport.names;
import static com.privenex.filemanager.FmTestSupport.openBrowser;
import static com.privenex.filemanager.FmTestSupport.storage;
import static com.privenex.filemanager.FmTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.AppManager;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.thumbnail2.PreviewThumbnailLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * Thumbnails and file icons: in the grid, a document shows the preview the engine draws
 * (thumbnail2's preview loader); other files show their type's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailTest {

    @Test
    public void gridShowsDocumentPreviewsAndTypeIcons() throws Exception {
        FmTestSupport.startApp();
        File dir = folder(storage("Thumbs"));
        final File plan = file(new File(dir, "plan.docx"), 300, 1500000000000L);
        File archive = new File(dir, "photos.zip");
        try (com.privenex.porting.PLFileOutputStream out = new com.privenex.porting.PLFileOutputStream(archive.getPath())) {
            out.write(ZipTest.encryptedZip("a.txt", new byte[1], "pw"));
        }
        // An empty document, asked for first, leaves the loader free for the next (it kept it).
        file(new File(dir, "empty.docx"), 0, 1500000000000L);

        final FmFileTreeListActivity activity = openBrowser(dir);
        // A password-protected archive's Preview, which asks for the password, leaves the previews on.
        FmTestSupport.tap(activity, archive.getName());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.viewModeMenuItem));
        final GridView grid = find(activity.getWindow().getDecorView(), GridView.class);
        assertNotNull(grid);
        final int planPosition = names(activity).indexOf(plan.getName());
        // The loader renders through the engine's preview on the main thread and hands the bitmap
        // to the grid, which shows it in place of the icon.
        waitFor(() -> cell(grid, planPosition).findViewById(ViewIds.thumbnail).getVisibility() == View.VISIBLE);

        View planCell = cell(grid, planPosition);
        ImageView preview = (ImageView) planCell.findViewById(ViewIds.thumbnail);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, planCell.findViewById(ViewIds.icon).getVisibility());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap());

        View zipCell = cell(grid, names(activity).indexOf(archive.getName()));
        ImageView icon = (ImageView) zipCell.findViewById(ViewIds.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, zipCell.findViewById(ViewIds.thumbnail).getVisibility());
        assertEquals(DrawableIds.icon_zip, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * A preview the engine answers only after its time limit (here none) no longer marks its file
     * as being drawn, so the file's thumbnail can still be made later.
     */
    @Test
    public void timedOutPreviewLeavesTheFileUnmarked() throws Exception {
        FmTestSupport.startApp();
        File plan = file(new File(folder(storage("Slow")), "plan.docx"), 300, 1500000000000L);
        PreviewThumbnailLoader loader = new PreviewThumbnailLoader(null);
        loader.setPriority(0);
        loader.setSource(plan.getPath());
        ShadowLooper.idleMainLooper();
        // isIgnored answers true for a file that is not marked.
        assertTrue(IgnoreFileManager.getInstance().isIgnored(AppManager.getContext(), plan.getPath()));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View cell(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.getAdapter().getView(position, null, grid);
    }
}
