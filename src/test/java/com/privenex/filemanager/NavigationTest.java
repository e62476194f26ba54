package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity;
import com.privenex.filemanager.navigation.UiFileManagerNavigationList;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStoragePluginStandIn;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The navigation side list of the storage screens: switch to document types, favourites and
 * back to storage; the cloud accounts it lists keep the order they are dragged into, and one is
 * removed after its confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private File dir;

    @Before
    public void makeFiles() throws IOException {
        startApp();
        dir = folder(storage("Side"));
        folder(new File(dir, "Old"));
        file(new File(dir, "plan.docx"), 300, 1000000L);
    }

    /** The plug-in's announcement and the accounts are the app's process-wide state. */
    @After
    public void forgetPlugin() {
        WebStorageAPI api = WebStorageAPI.getInstance();
        for (ArrayList list : new ArrayList[] { api.names, api.thumbnails, api.previews, api.icons,
                api.largeIcons, api.smallIcons, api.labels, api.flags, api.paths, api.urls, api.flagList }) {
            list.clear();
        }
        WebStorageCodes.STATUS_EXPIRED = -2;
        CloudStorageHelper.cloudItems = null;
        UiFileManagerNavigationList.getNavigationItems().clear();
    }

    @Test
    public void switchesStorageAndKeepsAccountsInOrder() throws Exception {
        FmFileTreeListActivity browser = openBrowser(dir);
        // This build's container policy offers no add-account button in the side list.
        assertEquals(View.GONE, browser.findViewById(ViewIds.bottomButton).getVisibility());
        assertEquals(View.GONE, browser.findViewById(ViewIds.topButton).getVisibility());

        click(browser, ViewIds.documentTypeItem);
        assertEquals(FmDocumentTypeFileListActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        click(browser, ViewIds.favoriteItem);
        Intent favorites = shadowOf(browser).getNextStartedActivity();
        assertEquals(FmFavoriteFileListActivity.class.getName(), favorites.getComponent().getClassName());
        FmFavoriteFileListActivity favoriteScreen = Robolectric.buildActivity(FmFavoriteFileListActivity.class, favorites).setup().get();
        click(favoriteScreen, ViewIds.sdCardItem);
        Intent storage = shadowOf(favoriteScreen).getNextStartedActivity();
        assertEquals(FmFileTreeListActivity.class.getName(), storage.getComponent().getClassName());
        // The storage browser opened from there shows its side list open.
        browser = Robolectric.buildActivity(FmFileTreeListActivity.class, storage).setup().get();

        // A storage plug-in announces itself; two accounts are logged in (stored as the add-account
        // dialog stores them) and the list is loaded again, as that dialog's close does.
        Application app = RuntimeEnvironment.getApplication();
        WebStoragePluginStandIn plugin = new WebStoragePluginStandIn(app, Files.createTempDirectory("dav").toFile(), "WebDAV");
        browser.fmInitReceiver.onReceive(browser, plugin.announcement());
        SharedPreferences logins = app.getSharedPreferences("WebDAV", 0);
        logins.edit().putString("mina", "mina,t1,t2,WebDAV,mina").putString("joe", "joe,t1,t2,WebDAV,joe").commit();
        UiFileManagerNavigationList side = browser.navigationList;
        side.loadNavigationItems();
        List<String> first = rows();
        assertEquals(2, first.size());
        assertTrue(first.containsAll(Arrays.asList("mina", "joe")));

        // A row dragged below the other (its popup's drag button, then the finger down the side
        // list): the order is kept when the accounts are read again.
        dragFirstRowDown(browser);
        List<String> moved = Arrays.asList(first.get(1), first.get(0));
        assertEquals(moved, rows());
        side.loadNavigationItems();
        assertEquals(moved, rows());

        // Removing asks first: cancel keeps the account, confirm removes its login.
        side.onButtonAction(rows().indexOf("joe"));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cancelButton).performClick();
        assertEquals(moved, rows());
        side.onButtonAction(rows().indexOf("joe"));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.confirmButton).performClick();
        assertEquals(Arrays.asList("mina"), rows());
        assertFalse(logins.contains("joe"));
        assertTrue(logins.contains("mina"));
    }

    /**
     * A long press on the first account row opens its popup; a touch on the popup's drag button
     * picks the row up, the finger goes down the side list and lets go.
     */
    private static void dragFirstRowDown(FmFileTreeListActivity browser) {
        ShadowLooper.idleMainLooper();
        android.widget.ListView grid = browser.navigationList.gridControl.getGridView();
        View row = grid.getChildAt(0);
        row.performLongClick();
        View drag = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.privenex.polarisoffice.entbiz.R.id.iv_popup_menu_release_action);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        long now = android.os.SystemClock.uptimeMillis();
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + row.getHeight() / 2, 0));
        drag.performClick();
        View list = browser.findViewById(ViewIds.navigationBody).findViewById(ViewIds.scrollView);
        for (int y = 0; y < list.getHeight(); y += 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, list.getHeight(), 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static List<String> rows() {
        List<String> names = new ArrayList<String>();
        for (Object row : UiFileManagerNavigationList.getNavigationItems()) {
            names.add(((WebStorageAccount) row).getName());
        }
        return names;
    }
}
