package com.privenex.filemanager;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.privenex.AppManager;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Files, screens and taps shared by the file manager's tests. */
final class FmTestSupport {

    private FmTestSupport() {
    }

    /**
     * What the application (SecPolarisApplication, out of the compiling set) and its splash screen
     * (SecOfficeStarter's SplashWaitRunnable) do at start for the file manager.
     */
    static void startApp() {
        AppManager.init(RuntimeEnvironment.getApplication());
        FileIconRegistry.getInstance(RuntimeEnvironment.getApplication());
        TemplateRegistry.getInstance(RuntimeEnvironment.getApplication());
    }

    static File storage(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    /** A container folder, as the app's own file layer makes it. */
    static File folder(File dir) {
        new SecureFileTree(dir.getPath()).mkdirs();
        return dir;
    }

    /** A container file of size bytes, last modified at time (ms). */
    static File file(File file, int size, long time) throws IOException {
        folder(file.getParentFile());
        try (PLFileOutputStream out = new PLFileOutputStream(file.getPath())) {
            out.write(new byte[size]);
        }
        new SecureFileTree(file.getPath()).setLastModified(time);
        return file;
    }

    static boolean exists(File file) {
        return new SecureFileTree(file.getPath()).exists();
    }

    /** The storage browser as the home screen's storage button starts it (key_storage_path). */
    static Intent browserIntent(File folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FmFileTreeListActivity.class);
        intent.putExtra("key_list_type", 1);
        intent.putExtra("key_storage_type", 1);
        intent.putExtra("key_storage_path", folder.getPath());
        return intent;
    }

    static FmFileTreeListActivity openBrowser(File folder) {
        FmFileTreeListActivity activity = Robolectric.buildActivity(FmFileTreeListActivity.class, browserIntent(folder)).setup().get();
        // The list reloads its folder once more 500 ms after it resumes (UiLocalFileList.updateActivity).
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    static List<String> names(FileOperator operator) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < operator.getItemCount(); i++) {
            names.add(operator.getFileList().getItem(i).getFullName());
        }
        return names;
    }

    static List<String> names(FmFileTreeListActivity activity) {
        return names(activity.fileList.getOperator());
    }

    /** The row of name in the list, laid out. */
    static View row(FmFileTreeListActivity activity, String name) {
        ListView list = activity.fileList.getListView();
        int position = names(activity).indexOf(name);
        assertTrue(name + " in " + names(activity), position >= 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Taps the row of name, as a finger does: a touch on the row's tap panel, which reports a single
     * tap once no second one follows (200 ms). Pending list work runs first, so the row is the one
     * shown.
     */
    static void tap(FmFileTreeListActivity activity, String name) {
        ShadowLooper.idleMainLooper();
        touch(row(activity, name).findViewById(ViewIds.action_layout), 10, 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps the star of the row of name (its favourite area). */
    static void star(FmFileTreeListActivity activity, String name) {
        row(activity, name).findViewById(ViewIds.top_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The actions at x, y on view, one after another at the same instant. */
    private static void touch(View view, float x, float y, int... actions) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger on the screen at the middle of view: the window hands the touch to what is drawn there. */
    static void fingerTap(android.app.Activity activity, View view) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(activity.getWindow().getDecorView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
    }

    /** Ticks (or unticks) the row of name: a tap on its check area. */
    static void tick(FmFileTreeListActivity activity, String name) {
        row(activity, name).findViewById(ViewIds.detail_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Two quick taps on the name area of the row of name (the row's own tap detector). */
    static void doubleTap(FmFileTreeListActivity activity, String name) {
        touch(row(activity, name).findViewById(ViewIds.action_layout), 10, 10,
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the file workers run and the main thread's clock go on (results are posted, some delayed) until done holds. */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The screen a home button opens through the home switch (key_list_type 4: document types, 5: favourites). */
    static Intent fromHome(int listType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.privenex.filemanager.home.SecOfficeHomeSwitch.class);
        intent.putExtra("key_list_type", listType);
        android.app.Activity homeSwitch = Robolectric.buildActivity(com.privenex.filemanager.home.SecOfficeHomeSwitch.class, intent).setup().get();
        return org.robolectric.Shadows.shadowOf(homeSwitch).getNextStartedActivity();
    }

    static void click(android.app.Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
