/*
 * Checks the launch pad against apps installed through ProviderApps once the container runtime's
 * ICC layer is up. The test binds the ICC worker service by hand through the shadow application,
 * starts the runtime, installs two provider apps and lets the user in. It then reads the pad's
 * adapters, launches sections and apps, and checks what arrives at the ICC peer, the started
 * activities, the pad's result, or the app's service listener. await() pumps the main looper and
 * pending peer messages until a condition holds.
 */
package com.solmetro.launcher.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.text.SpannedString;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.BaseAdapter;

import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.icc.GDServiceListener;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gt.ndkproxy.icc.IccManagerService;
import com.solmetro.gt.ndkproxy.icc.IccPeer;
import com.solmetro.launcher.HostApplication;
import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.LaunchPadActivity;
import com.solmetro.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Sections and apps of the container's apps in the launch pad, launched in another app through
 * ICC, in the app that declares them, or as a whole app; an uninstalled app leaves the pad. The
 * class runs in a sandbox of its own (instrumentedPackages), because the container runtime starts
 * ICC once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, instrumentedPackages = "com.solmetro.launcher.controller")
public class SectionsTest {
    /**
     * The test application, used as the context for installing packages, binding the ICC service
     * and sending the removal broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Allows up to 1000 rounds. Each round moves the looper clock 50 ms, lets the peer deliver
     * pending messages when one is given, checks the condition, then sleeps 10 ms; that is about
     * 50 s of looper time before failing.
     */
    private static void await(IccPeer peer, Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (peer != null) {
                peer.deliverPending();
            }
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Treats every adapter item as an AppAction and keeps the adapter's order, which the ordering
     * checks depend on.
     */
    private static List<String> labels(BaseAdapter adapter) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(((AppAction) adapter.getItem(i)).getLabel());
        }
        return labels;
    }

    /**
     * Returns the first item whose label matches exactly, or null when none does.
     */
    private static AppAction find(BaseAdapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppAction) adapter.getItem(i)).getLabel().equals(label)) {
                return (AppAction) adapter.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void showsTheContainerAppsSectionsAndLaunchesThem() throws Exception {
        // The runtime starts ICC; the system binds its worker service.
        Intent bind = new Intent(app, IccManagerService.class);
        // The service is created and bound directly, and the shadow is told to answer bindService
        // for this intent with that binder and component.
        IBinder binder = Robolectric.buildService(IccManagerService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, IccManagerService.class), binder);
        IccPeer work = new IccPeer(app);
        GDInit.initialize(app);
        // Waits for the runtime's ICC start to finish; no peer is passed, because no peer messages
        // are expected yet.
        await(null, () -> GDInit.isIccReady());

        // Work takes section launches and shows its sections; Docs doesn't, so it shows as one app.
        ProviderApps.install(app, IccPeer.PACKAGE, "Work", true,
                ProviderApps.section("Email", "email", 0, 1), ProviderApps.section("Calendar", "calendar", 0, 1),
                ProviderApps.section("Tasks", "tasks", 2, 1), ProviderApps.section("New mail", "compose", 1, 1));
        // Docs declares a section but has no launch service, so it is listed once under its app
        // label.
        GDServiceProvider docs = ProviderApps.install(app, "com.example.docs", "Docs", false, ProviderApps.section("Recent", "recent", 0, 1));
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        // Waits until the hosting app reports the user as let in before any launch pad is built.
        await(null, () -> HostingApp.getInstance().isAuthorized());

        LaunchPadActivity pad = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        BaseAdapter apps = pad.getController().getAppsAdapter();
        List<String> labels = labels(apps);
        String self = LauncherController.getAppLabel();
        // There are five entries: this app, Docs, and Work's sections of types 0 and 2 (Email,
        // Calendar, Tasks). Work's type-1 section, New mail, goes to the quick actions instead,
        // and Work itself shows only through its sections.
        assertEquals(5, labels.size());
        assertTrue(labels.contains(self) && labels.contains("Docs"));
        // Sections keep the order they have in the sections file.
        assertTrue(labels.indexOf("Email") < labels.indexOf("Calendar") && labels.indexOf("Calendar") < labels.indexOf("Tasks"));
        assertEquals("[New mail]", labels(pad.getController().getQuickActionsAdapter()).toString());

        // A section of another app goes to it as a launch request, and the pad closes.
        find(apps, "Email").launch(pad);
        // The pad finishes as soon as the launch is sent, before the request reaches the peer.
        assertTrue(pad.isFinishing());
        final List<IccPeer.Message> requests = new ArrayList<IccPeer.Message>();
        // Each round takes the next request from the peer and keeps it. Polling stops once the
        // latest result is a request rather than null.
        await(work, () -> requests.add(work.takeRequest(0)) && requests.get(requests.size() - 1) != null);
        IccPeer.Message request = requests.get(requests.size() - 1);
        assertEquals("com.solmetro.gdservice.launch", request.get("service-id"));
        assertEquals("launch", request.get("method"));
        // The payload is checked only by substring: it must carry the section's location and this
        // app's label as caller.
        assertTrue(request.get("payload").contains("location=email"));
        assertTrue(request.get("payload").contains("callerDisplayName=" + self));

        // A whole app starts from its launcher activity: a tap on its cell in the grid.
        LaunchPadActivity second = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        // Runs posted work so the ViewPager has built its first page, which holds the grid.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((ViewPager) second.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.sectionsGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells are built straight from the grid's adapter, and clicking the one whose text
            // reads Docs starts that app.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.text)).getText().toString().equals("Docs")) {
                cell.performClick();
            }
        }
        // The started component is Docs's launcher activity, <package>.Main, as registered by
        // ProviderApps.
        assertEquals(new ComponentName("com.example.docs", "com.example.docs.Main"), shadowOf(second).getNextStartedActivity().getComponent());
        assertTrue(second.isFinishing());

        // A section of this app: the app's service listener gets it; without one, it is the pad's result.
        final List<Object> received = new ArrayList<Object>();
        // A section of this app's own package. With no service listener set yet, launching it can
        // only end as the pad's result.
        SectionInfo recent = new SectionInfo("Recent files", new ColorDrawable(), app.getPackageName(), "recent", 0, false);
        LaunchPadActivity third = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        new AppSection(recent).launch(third);
        // Without a listener, the pad's result code is 200 and the section's location comes back
        // in the action extra.
        assertEquals(200, shadowOf(third).getResultCode());
        assertEquals("recent", shadowOf(third).getResultIntent().getStringExtra("action"));
        // Once a listener is set, the same launch reaches it as a launch-service message. Only
        // onReceiveMessage records anything.
        HostingApp.getInstance().setServiceListener(new GDServiceListener() {
            @Override
            public void onReceiveMessage(String application, String service, String version, String method, Object params, String[] attachments, String requestID) {
                received.add(service + " " + method + " " + params);
            }

            @Override
            public void onMessageSent(String application, String requestID, String[] attachments) {
            }

            @Override
            public void onReceivingAttachments(String application, int count, String requestID) {
            }

            @Override
            public void onReceivingAttachmentFile(String application, String path, long size, String requestID) {
            }
        });
        LaunchPadActivity fourth = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        new AppSection(recent).launch(fourth);
        // Exactly one message arrives: the launch on the third pad happened before the listener
        // was set and did not reach it.
        assertEquals(1, received.size());
        assertTrue(received.get(0).toString().startsWith("com.solmetro.gdservice.launch launch "));
        assertTrue(received.get(0).toString().contains("location=recent"));

        // Docs is uninstalled: it leaves the pad.
        ContainerDirectory.removeApplication(docs);
        // Removal undoes each place install used: the directory entry above, the package here, and
        // a package-removed broadcast the launcher reacts to.
        shadowOf(app.getPackageManager()).removePackage("com.example.docs");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.docs")));
        await(null, () -> !labels(apps).contains("Docs"));
        assertFalse(labels(apps).contains("Docs"));
        // The five entries from before, minus the one for Docs.
        assertEquals(4, apps.getCount());
    }

    @Test
    public void loadsAnAppWhoseLabelIsStyledText() {
        // Installs directly with a SpannedString label rather than a String, so the loader must
        // turn a styled CharSequence label into the plain title Notes.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.notes";
        info.nonLocalizedLabel = new SpannedString("Notes");
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        assertEquals("Notes", new AppInfoLoader(app).loadAppInfo("com.example.notes").getTitle());
    }
}
