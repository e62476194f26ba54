package com.privenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.good.GdShareManager;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Starts the app the way Android does and shows its first screen (the start command):
 *
 *     mvn -q test -Dtest=StartAppTest                       home screen
 *     mvn -q test -Dtest=StartAppTest -Ddocument=PATH       the document screen for PATH
 *
 * Robolectric creates the application class the manifest names; this starts the manifest's
 * launcher activity and follows every activity the app starts until no new one comes (the home
 * screen); given a document, it then starts the activity that takes its VIEW intent (the document
 * is handed over as another app would, as a file address of its type) and follows again; before
 * that it taps away the container launcher's first-run hint on the home screen, as a user who
 * opened the app once has done. It
 * prints what the last screen shows (its visible texts and controls, and those of a dialog shown
 * over it) and writes a PNG of it to BUILD_DIR/start-screen.png. Without a
 * document it checks that the home screen was reached. The licence check stays in force:
 * with no key the document launcher stops at its own screen, and the start command then goes on
 * behind the check (the launcher's routing after a valid licence), as the jobs' tests do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    private static final String HOME = "com.privenex.filemanager.home.SecOfficeHomeActivity";
    private static final String LAUNCHER = "com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity";

    /** How long the screen must stay without a new activity to count as settled. */
    private static final long SETTLE_MILLIS = 2500;
    private static final long TIMEOUT_MILLIS = 30000;

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void startsToFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String document = System.getProperty("document");
        freshProcess();

        // The app's own start to its home screen comes first (it makes the app's folders), as a
        // user opens the app before another app hands it a document.
        Activity screen = follow(app, start(launcherIntent(app)));
        assertNotNull("no activity started", screen);
        if (document != null && !document.isEmpty()) {
            System.out.println("home screen: " + screen.getClass().getName() + "; handing the document over");
            // The container launcher's first-run hint, which a user who opened the app once has tapped away.
            View hint = find(screen.getWindow().getDecorView(), "Tap the button to open your apps");
            if (hint != null) {
                tap(screen, hint);
            }
            Intent view = viewIntent(app, document);
            if (view == null) {
                return;
            }
            screen = follow(app, start(view));
        }
        if (LAUNCHER.equals(screen.getClass().getName()) && !screen.isFinishing()) {
            // The licence check stays in force: with no key installed the launcher stops before
            // the document. Like the tests of the jobs behind it, the start command goes on
            // behind the check, with the routing onCreate runs after a valid licence.
            System.out.println("licence: no key installed, the launcher stops here; going on behind the check");
            Method handleIntent = screen.getClass().getDeclaredMethod("handleIntent");
            handleIntent.setAccessible(true);
            handleIntent.invoke(screen);
            screen = follow(app, screen);
        }

        System.out.println(describe(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder texts = new StringBuilder("dialog:\n");
            describe(dialog.getWindow().getDecorView(), 1, texts);
            System.out.println(texts);
        }
        if (ShadowToast.getLatestToast() != null) {
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            View toastView = ShadowToast.getLatestToast().getView();
            if (toast == null && toastView != null) {
                // A toast of its own view (the editors' bar toast) shows the text of that view.
                toast = ((TextView) find(toastView, TextView.class)).getText();
            }
            System.out.println("toast: " + toast);
        }
        File png = writePng(screen);
        System.out.println("screen image: " + png.getAbsolutePath());

        if (document == null || document.isEmpty()) {
            assertEquals(HOME, screen.getClass().getName());
        } else {
            assertNull("the first-run hint is still shown", find(screen.getWindow().getDecorView(), "Tap the button to open your apps"));
        }
    }

    /**
     * The app keeps open screens and the share state in process statics, which outlive a
     * Robolectric test run before this one in the same JVM: start as a fresh process would.
     */
    private static void freshProcess() {
        ActivityRegistry registry = ActivityRegistry.getInstance();
        registry.setActivity(null);
        registry.setFragment(null);
        registry.setSecondaryFragment(null);
        registry.setSecondaryActivity(null);
        GdShareManager.getInstance().setSuspended(false);
    }

    /** MAIN/LAUNCHER of this package, resolved from the manifest. */
    private static Intent launcherIntent(Application app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(app.getPackageName());
        return resolve(app, intent);
    }

    /**
     * A VIEW intent for the document, as a file manager hands one over: the document's file
     * address, of its type, which the launcher opens under the document's own name. The app's
     * files live in the secure container, so the document is first put there under its path.
     * Null, said on the output, when no screen of the app opens that type.
     */
    private static Intent viewIntent(Application app, String path) throws IOException {
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) {
            throw new IOException("no such document: " + path);
        }
        String name = file.getName();
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) {
            type = mimeTypeOf(ext);
        }
        new SecureFileTree(file.getParent()).mkdirs();
        try (OutputStream out = new PLFileOutputStream(new SecureFileTree(file.getPath()))) {
            Files.copy(file.toPath(), out);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            System.out.println("no screen of the app opens " + name + " (type " + type + "); stopped");
            return null;
        }
        return resolve(app, intent);
    }

    private static String mimeTypeOf(String ext) {
        switch (ext) {
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "pdf": return "application/pdf";
            case "hwp": return "application/x-hwp";
            case "csv": return "text/csv";
            case "rtf": return "application/rtf";
            default: return "text/plain";
        }
    }

    /** The activity of this package that the manifest gives the intent to. */
    private static Intent resolve(Application app, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            throw new IllegalStateException("no activity in the manifest takes " + intent);
        }
        Intent explicit = new Intent(intent);
        explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return explicit;
    }

    /**
     * Follows every activity the app starts after the given one, until none is started for
     * SETTLE_MILLIS. Work the app posts or runs on its own threads gets time to run.
     * Returns the last activity still showing.
     */
    @SuppressWarnings("unchecked")
    private Activity follow(Application app, Activity current) throws Exception {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                current = start(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince >= SETTLE_MILLIS) {
                break;
            }
            Thread.sleep(50);
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return current;
    }

    /** Creates the activity as Android would, after pausing and stopping the one it covers. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        if (!started.isEmpty()) {
            ActivityController<? extends Activity> top = started.get(started.size() - 1);
            if (!top.get().isFinishing()) {
                top.pause().stop();
            } else {
                top.pause().stop().destroy();
            }
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The shown view whose text is the given one (or, given a class, the first of it), or null. */
    private static View find(View view, Object text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.equals(TextView.class) || text.toString().contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's touch down and up at the view's centre on the activity's window. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The screen's visible texts and controls, one a line, indented by depth. */
    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("screen: ").append(activity.getClass().getName()).append('\n');
        CharSequence title = activity.getTitle();
        if (title != null && title.length() > 0) {
            out.append("title: ").append(title).append('\n');
        }
        describe(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            line = "field \"" + edit.getText() + "\"" + (edit.getHint() != null ? " hint \"" + edit.getHint() + "\"" : "");
        } else if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            line = (button.isChecked() ? "[x] " : "[ ] ") + button.getText();
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line = (view.isClickable() ? "button \"" : "text \"") + text + "\"";
            }
        } else if (view instanceof ImageView && (view.isClickable() || view.getContentDescription() != null)) {
            line = (view.isClickable() ? "image button" : "image")
                    + (view.getContentDescription() != null ? " \"" + view.getContentDescription() + "\"" : "");
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            line = "control " + view.getClass().getSimpleName();
        }
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(line);
            if (view.getId() != View.NO_ID) {
                try {
                    out.append("  (").append(view.getResources().getResourceEntryName(view.getId())).append(')');
                } catch (RuntimeException e) {
                }
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), line != null ? depth + 1 : depth, out);
            }
        }
    }

    private static File writePng(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("buildDir", "target"));
        dir.mkdirs();
        File png = new File(dir, "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
