package com.privenex.filemanager;

import static com.privenex.filemanager.FmTestSupport.file;
import static com.privenex.filemanager.FmTestSupport.folder;
import static com.privenex.filemanager.FmTestSupport.names;
import static com.privenex.filemanager.FmTestSupport.openBrowser;
import static com.privenex.filemanager.FmTestSupport.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStoragePluginStandIn;
import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.uxcontrol.uicontrol.UiNaviAddCloudListDialog;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cloud storage through the webstorage intent protocol, answered by a plug-in stand-in
 * over a local folder. The container build (vendor GOOD) never asks for plug-ins
 * (FmBaseActivity.onResume) and hides the add-account buttons; the test hands the plug-in's
 * answer to the browser's own init receiver and adds the account through the add-account dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {

    private WebStoragePluginStandIn plugin;

    @Before
    public void setUp() throws Exception {
        FmTestSupport.startApp();
        Application app = RuntimeEnvironment.getApplication();
        plugin = new WebStoragePluginStandIn(app, Files.createTempDirectory("webdav").toFile(), "WebDAV").account("mina", "secret").account("joon", "secret2");
        plugin.file("/Docs").mkdirs();
        Files.write(plugin.file("/Docs/plan.docx").toPath(), new byte[300]);
        Files.write(plugin.file("/notes.txt").toPath(), "notes".getBytes("UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        // Once the mobile-data login warning is confirmed it isn't asked again in the process.
        java.lang.reflect.Field stop = Class.forName("com.privenex.filemanager.webstorage.operation.WebStorageOperation").getDeclaredField("stopRequested");
        stop.setAccessible(true);
        stop.setBoolean(null, false);
        WebStorageAPI api = WebStorageAPI.getInstance();
        for (java.util.ArrayList list : new java.util.ArrayList[] { api.names, api.thumbnails, api.previews, api.icons,
                api.largeIcons, api.smallIcons, api.labels, api.flags, api.paths, api.urls, api.flagList }) {
            list.clear();
        }
        WebStorageCodes.STATUS_EXPIRED = -2;
        OperationState.stop();
        WebStorageDataCache.getInstance().clear();
        CloudStorageHelper.cloudItems = null;
        CloudStorageHelper.selectionActive = false;
        CloudStorageHelper.currentAccountIndex = 0;
        CloudStorageHelper.currentPath = "";
    }

    /** Lets the app's workers, the plug-in and the main thread run until done holds. */
    private void pump(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            plugin.serve();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String latestDialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        return texts(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private static StringBuilder texts(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(
                RuntimeEnvironment.getApplication().getString(StringIds.mobileNetworkLoginMessage))) {
            out.append(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * The browser, the plug-in announced and its account "mina" added through the add-account
     * dialog, then opened from the navigation list.
     */
    private FmFileTreeListActivity openAccount() throws Exception {
        File local = folder(storage("Local"));
        file(new File(local, "report.docx"), 200, 1500000000000L);
        final FmFileTreeListActivity activity = openBrowser(local);

        // The plug-in announces itself (its answer to the app's CONNECTION broadcast).
        activity.fmInitReceiver.onReceive(activity, plugin.announcement());
        assertEquals("WebDAV", WebStorageAPI.getInstance().names.get(0));

        // The side list's add button (hidden in this build, pressed all the same) opens the
        // add-account dialog; it logs the account in through the plug-in and stores it.
        FmTestSupport.click(activity, ViewIds.topButton);
        UiNaviAddCloudListDialog add = (UiNaviAddCloudListDialog) activity.getFragmentManager().findFragmentByTag("addcloud");
        add.onResult(0, "mina", "secret", false);
        ShadowLooper.idleMainLooper();
        // On mobile data the login asks first (the data warning); its positive button sends
        // eUC_Account_Login to the dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.mobileNetworkLoginMessage), latestDialogText());
        add.onCommand(null, UiCommand.eUC_Account_Login);
        pump(() -> activity.getSharedPreferences("WebDAV", 0).contains("mina"));
        assertTrue(plugin.requests().toString(), plugin.requests().contains(1000));
        assertTrue(activity.getSharedPreferences("WebDAV", 0).contains("mina"));

        // The dialog closes, the side list lists the account: its row opens its top folder, listed
        // by the plug-in.
        assertEquals("mina", ((WebStorageAccount) com.privenex.filemanager.navigation.UiFileManagerNavigationList.getNavigationItems().get(0)).getName());
        activity.navigationList.onItemClick(null, null, 0, 0);
        pump(() -> names(activity).contains("Docs"));
        assertTrue(names(activity).toString(), names(activity).contains("Docs") && names(activity).contains("notes.txt"));
        return activity;
    }

    @Test
    public void logInListAndWorkOnAnAccount() throws Exception {
        final FmFileTreeListActivity activity = openAccount();
        final FileOperatorView view = new FileOperatorView(activity);

        // A folder opens.
        FmTestSupport.tap(activity, "Docs");
        pump(() -> names(activity).contains("plan.docx"));
        assertTrue(names(activity).toString(), names(activity).contains("plan.docx"));

        // New folder (the cloud folder's menu) and rename go to the plug-in and the listing follows.
        android.view.MenuItem newFolder = activity.optionsMenu.findItem(ViewIds.menu_new_folder);
        assertTrue(newFolder != null && newFolder.isVisible());
        activity.onOptionsItemSelected(newFolder);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ZipTest.findEdit(dialog.getWindow().getDecorView()).setText("Minutes");
        dialog.findViewById(ViewIds.buttonPositive).performClick();
        pump(() -> names(activity).contains("Minutes"));
        assertTrue(plugin.file("/Docs/Minutes").isDirectory());
        FmTestSupport.doubleTap(activity, "plan.docx");
        android.widget.EditText edit = (android.widget.EditText) FmTestSupport.row(activity, "plan.docx").findViewById(ViewIds.rename_edit);
        edit.setText("agenda");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        pump(() -> names(activity).contains("agenda.docx") && names(activity).contains("Minutes"));
        assertTrue(plugin.file("/Docs/agenda.docx").isFile());
        assertTrue(names(activity).toString(), names(activity).contains("Minutes") && !names(activity).contains("plan.docx"));
        // A document is downloaded and handed to the office launcher.
        FmTestSupport.tap(activity, "agenda.docx");
        pump(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(plugin.requests().toString(), open != null);
        assertEquals("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity", open.getComponent().getClassName());
        assertEquals(300, new com.privenex.porting.SecureFileTree(open.getStringExtra("key_filename")).length());

        // Copy and move: the ticked document is copied to the top folder, then moved into
        // Minutes (the selection bar's copy / move, then the folder picked in the folder picker).
        FmTestSupport.tick(activity, "agenda.docx");
        activity.fileList.onCommand(null, UiCommand.eUC_File_CheckedCopy);
        activity.fileList.openShareTarget("/", WebStorageCodes.STATUS_EXPIRED);
        pump(() -> plugin.file("/agenda.docx").isFile() && !OperationState.isRunning());
        assertTrue(plugin.requests().toString(), plugin.requests().contains(1014));
        assertTrue(plugin.file("/agenda.docx").isFile() && plugin.file("/Docs/agenda.docx").isFile());
        activity.fileList.refreshAll();
        FmTestSupport.tick(activity, "agenda.docx");
        activity.fileList.onCommand(null, UiCommand.eUC_File_CheckedMove);
        activity.fileList.openShareTarget("/Docs/Minutes", WebStorageCodes.STATUS_EXPIRED);
        pump(() -> plugin.file("/Docs/Minutes/agenda.docx").isFile() && !OperationState.isRunning());
        assertTrue(plugin.requests().toString(), plugin.requests().contains(1015));
        assertTrue(tree(plugin.file("/")), plugin.file("/Docs/Minutes/agenda.docx").isFile());
        assertTrue(!plugin.file("/Docs/agenda.docx").exists());

        // Delete: the folder goes, with what it holds.
        view.operator().refreshView();
        pump(() -> names(activity).contains("Minutes") && !names(activity).contains("agenda.docx"));
        assertEquals(3, view.operator().deleteItem(activity, view.item("Minutes")));
        pump(() -> !plugin.file("/Docs/Minutes").exists() && !names(activity).contains("Minutes"));
        assertTrue(plugin.requests().toString(), plugin.requests().contains(1004));
        assertTrue(!plugin.file("/Docs/Minutes").exists());
        assertTrue(names(activity).toString(), !names(activity).contains("Minutes"));
    }

    /** The side list's storage row lists the storage's start folder again after an account. */
    @Test
    public void storageRowListsLocalFilesAfterAnAccount() throws Exception {
        file(new File(com.privenex.config.AppPaths.documentsPath, "start.docx"), 100, 1500000000000L);
        final FmFileTreeListActivity activity = openAccount();
        FmTestSupport.click(activity, ViewIds.sdCardItem);
        pump(() -> names(activity).contains("start.docx"));
        assertEquals(0, activity.fileList.getOperator().getMode());
        assertTrue(names(activity).toString(), names(activity).contains("start.docx"));
    }

    /** An account named like the base of a stored "Work (2)" is saved beside it, not over it. */
    @Test
    public void newAccountKeepsTheStoredNumberedAccountsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        WebStorageAPI.getInstance().names.add("WebDAV");
        WebStorageAPI.getInstance().labels.add("webdav.SERVICE");
        app.getSharedPreferences("WebDAV", 0).edit().putString("Work (2)", "Work (2),old1,old2,WebDAV,first").commit();
        CloudStorageHelper.loadItems(app);
        WebStorageDataCache.getInstance().updateData("", "new1", "new2", 0);

        CloudStorageHelper.saveItem(app, 0, "Work<!!>second", true);
        assertEquals("Work (2),old1,old2,WebDAV,first", app.getSharedPreferences("WebDAV", 0).getString("Work (2)", null));
        assertEquals("Work (3),new1,new2,WebDAV,second", app.getSharedPreferences("WebDAV", 0).getString("Work (3)", null));
    }

    /** A device on Ethernet alone logs the account in, without the mobile-data prompt. */
    @Test
    public void logsInOverEthernetAlone() throws Exception {
        final FmFileTreeListActivity activity = openBrowser(folder(storage("Local")));
        activity.fmInitReceiver.onReceive(activity, plugin.announcement());
        org.robolectric.shadows.ShadowConnectivityManager network = org.robolectric.Shadows.shadowOf(
                (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        for (int type : new int[] { android.net.ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.TYPE_WIFI }) {
            network.setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
        }
        network.setNetworkInfo(android.net.ConnectivityManager.TYPE_ETHERNET, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_ETHERNET, 0, true, android.net.NetworkInfo.State.CONNECTED));

        FmTestSupport.click(activity, ViewIds.topButton);
        UiNaviAddCloudListDialog add = (UiNaviAddCloudListDialog) activity.getFragmentManager().findFragmentByTag("addcloud");
        add.onResult(0, "mina", "secret", false);
        pump(() -> activity.getSharedPreferences("WebDAV", 0).contains("mina"));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), activity.getSharedPreferences("WebDAV", 0).contains("mina"));
    }

    /**
     * A ticked file of one account is copied into another account's folder (downloaded from the
     * first through the plug-in, then uploaded to the second).
     */
    @Test
    public void copyBetweenAccounts() throws Exception {
        final FmFileTreeListActivity activity = openAccount();
        UiNaviAddCloudListDialog add = UiNaviAddCloudListDialog.newInstance();
        add.show(activity.getFragmentManager(), "addcloud");
        ShadowLooper.idleMainLooper();
        add.onResult(0, "joon", "secret2", false);
        pump(() -> activity.getSharedPreferences("WebDAV", 0).contains("joon"));
        assertTrue(activity.getSharedPreferences("WebDAV", 0).contains("joon"));

        // The copy passes through the temp folder (a fixed path, made once with mkdir: its parent,
        // the storage of the test that first loaded FileManagerConfig, is made here).
        new com.privenex.porting.SecureFileTree(FileManagerConfig.WEB_TEMP_DIR).mkdirs();
        FmTestSupport.tick(activity, "notes.txt");
        activity.fileList.onCommand(null, UiCommand.eUC_File_CheckedCopy);
        // The folder picker shows the other account and its top folder is picked.
        CloudStorageHelper.selectItem(CloudStorageHelper.findItemIndex(activity, "joon", 0));
        activity.fileList.openShareTarget("/", WebStorageCodes.STATUS_EXPIRED);
        pump(() -> plugin.file("joon", "/notes.txt").isFile() && !OperationState.isRunning());
        assertTrue(plugin.requests() + " " + plugin.failures(), plugin.file("joon", "/notes.txt").isFile());
        assertEquals("notes", new String(Files.readAllBytes(plugin.file("joon", "/notes.txt").toPath()), "UTF-8"));
        assertTrue(plugin.file("mina", "/notes.txt").isFile());
    }

    /**
     * A document of the account, edited on the device, is sent back to its folder by the
     * sync screen (an upload through the plug-in); the screen closes when done.
     */
    @Test
    public void syncSendsAnEditedDocumentBack() throws Exception {
        final FmFileTreeListActivity activity = openAccount();
        File edited = file(new File(folder(storage("Edited")), "plan.docx"), 512, 1600000000000L);

        android.content.Intent intent = new android.content.Intent(activity, FmSyncActivity.class);
        intent.putExtra("key_current_file", edited.getPath());
        intent.putExtra("key_sync_file_path", "/Docs");
        intent.putExtra("key_sync_target_id", "Docs");
        intent.putExtra("key_sync_storage_id", "mina");
        intent.putExtra("key_sync_service_type", 0);
        final FmSyncActivity sync = org.robolectric.Robolectric.buildActivity(FmSyncActivity.class, intent).setup().get();
        pump(() -> sync.isFinishing());
        assertTrue(plugin.requests().toString(), plugin.requests().contains(1006));
        assertEquals(plugin.failures().toString(), 512, plugin.file("/Docs/plan.docx").length());
        assertTrue(!plugin.file("/plan.docx").exists());
        assertTrue(sync.isFinishing());
    }

    private static String tree(File root) throws java.io.IOException {
        StringBuilder tree = new StringBuilder();
        Files.walk(root.toPath()).forEach(p -> tree.append(root.toPath().relativize(p)).append(' '));
        return tree.toString();
    }

    /** The browser's current operator and its items. */
    private static final class FileOperatorView {
        private final FmFileTreeListActivity activity;

        FileOperatorView(FmFileTreeListActivity activity) {
            this.activity = activity;
        }

        com.privenex.filemanager.operator.FileOperator operator() {
            return activity.fileList.getOperator();
        }

        FmFileItem item(String name) {
            return operator().getFileList().getItem(names(activity).indexOf(name));
        }
    }
}
