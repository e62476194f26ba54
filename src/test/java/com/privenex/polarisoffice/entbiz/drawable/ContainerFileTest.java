package com.privenex.polarisoffice.entbiz.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDServiceDetail;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;
import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gt.ndkproxy.icc.IccPeer;
import com.privenex.PolarisApplication;
import com.privenex.config.AppPaths;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.good.GdAuthStateListener;
import com.privenex.good.GdShareManager;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.FileNameUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Vector;

/**
 * Another app of the container hands a file to edit (the edit-file service); the app,
 * already signed in, routes it through ExternalInterActionActivity to OfficeLauncherActivity with
 * save-back, and the saved copy goes back to that app over ICC (save-edited-file). A VIEW from
 * outside the container is refused there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerFileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app's process-wide statics (its application, the launcher screen, the share state) outlive
     * a Robolectric test, while each test has a new application: start from a fresh process, and
     * leave one.
     */
    @Before
    @After
    public void freshProcess() throws Exception {
        Field application = PolarisApplication.class.getDeclaredField("instance");
        application.setAccessible(true);
        application.set(null, app);
        Field launcher = GdServiceEventListener.class.getDeclaredField("launcherActivity");
        launcher.setAccessible(true);
        launcher.set(null, null);
        GdShareManager.getInstance().setSuspended(false);
    }

    @Test
    public void fileFromAnotherContainerAppOpensWithSaveBack() {
        GdAuthStateListener.getInstance().onAuthorized();
        String path = "/PolarisOffice/documents/shared.docx";

        GdServiceEventListener.getInstance().onReceiveMessage("com.example.mail", "com.solmetro.gdservice.edit-file",
                "1.0.0.0", "editFile", null, new String[] {path}, "request-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent external = shadowOf(app).getNextStartedActivity();
        assertNotNull(external);
        assertEquals(ExternalInterActionActivity.class.getName(), external.getComponent().getClassName());
        assertTrue(GdShareManager.getInstance().isSuspended());

        ExternalInterActionActivity activity = Robolectric.buildActivity(ExternalInterActionActivity.class, external).setup().get();

        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeLauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(path, launcher.getStringExtra("key_filename"));
        assertTrue(launcher.getBooleanExtra("key_save_back", false));
        assertTrue(activity.isFinishing());
    }

    /** Own sandbox: the container runtime starts ICC once per process, with that test's application. */
    @Test
    @Config(instrumentedPackages = "com.privenex.polarisoffice.entbiz.drawable")
    public void savedCopyGoesBackToTheAppThatAskedForTheEdit() throws Exception {
        // The app is started (the container runtime with its ICC) and another container app asks
        // for an edit.
        IccPeer peer = new IccPeer(app);
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        await(peer, () -> GDInit.isIccReady());
        FileNameUtil.ensureDirectory(AppPaths.documentsPath, true, app);
        SecureFileTree copy = new SecureFileTree(AppPaths.documentsPath, "edited.docx");
        GdServiceEventListener.getInstance().onReceiveMessage(IccPeer.PACKAGE, "com.solmetro.gdservice.edit-file",
                "1.0.0.0", "editFile", null, new String[] {copy.getPath()}, "request-2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The app acknowledges the request at once, and the peer answers its side channel at once.
        IccPeer.Message[] acknowledgement = new IccPeer.Message[1];
        await(peer, () -> (acknowledgement[0] = peer.takeRequest(0)) != null);
        assertEquals("request-2", acknowledgement[0].get("id"));
        Robolectric.buildActivity(ExternalInterActionActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The editor saves its copy and hands it to the container policy, as the text editor does.
        try (OutputStream out = new PLFileOutputStream(copy)) {
            out.write("edited".getBytes("UTF-8"));
        }
        MdmVendorPolicy.setSaveTarget(copy.getPath(), MdmVendorPolicy.getSaveTargetPath());
        MdmVendorPolicy.handleGoodServiceIntent(app);

        IccPeer.Message[] request = new IccPeer.Message[1];
        await(peer, () -> (request[0] = peer.takeRequest(0)) != null);
        assertEquals("com.solmetro.gdservice.save-edited-file", request[0].get("service-id"));
        assertEquals("saveEdit", request[0].get("method"));
        assertArrayEquals("edited".getBytes("UTF-8"), request[0].attachments.get(copy.getPath()));
    }

    /** Own sandbox, as above: the app that asked for the edit is removed before the copy is saved. */
    @Test
    @Config(instrumentedPackages = "com.privenex.porting")
    public void savedCopyThatCannotGoBackSaysSo() throws Exception {
        IccPeer peer = new IccPeer(app);
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        await(peer, () -> GDInit.isIccReady());
        FileNameUtil.ensureDirectory(AppPaths.documentsPath, true, app);
        SecureFileTree copy = new SecureFileTree(AppPaths.documentsPath, "edited.docx");
        GdServiceEventListener.getInstance().onReceiveMessage(IccPeer.PACKAGE, "com.solmetro.gdservice.edit-file",
                "1.0.0.0", "editFile", null, new String[] {copy.getPath()}, "request-3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(peer, () -> peer.takeRequest(0) != null);
        Robolectric.buildActivity(ExternalInterActionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND"), IccPeer.PACKAGE);

        try (OutputStream out = new PLFileOutputStream(copy)) {
            out.write("edited".getBytes("UTF-8"));
        }
        MdmVendorPolicy.setSaveTarget(copy.getPath(), MdmVendorPolicy.getSaveTargetPath());
        MdmVendorPolicy.handleGoodServiceIntent(app);

        assertEquals(app.getString(StringIds.sendFailed), ShadowToast.getTextOfLatestToast());
    }

    /** Own sandbox, as above: a file shared to another container app, after a launch request to it. */
    @Test
    @Config(instrumentedPackages = "com.privenex.good")
    public void fileSharedToAnotherContainerAppArrivesThere() throws Exception {
        IccPeer peer = new IccPeer(app);
        Vector<GDServiceDetail> services = new Vector<GDServiceDetail>();
        services.add(new GDServiceDetail("com.solmetro.gdservice.transfer-file", "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION));
        ContainerDirectory.addApplication(new GDServiceProvider(IccPeer.PACKAGE, "Peer", IccPeer.PACKAGE, services, null));
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        await(peer, () -> GDInit.isIccReady());
        // The launch pad's launch of that app goes first and opens the link to it.
        GDServiceClient.sendTo(IccPeer.PACKAGE, "com.solmetro.gdservice.launch", "1.0.0.0", "launch", null, null, GDICCForegroundOptions.PreferPeerInForeground);
        await(peer, () -> peer.takeRequest(0) != null);

        SecureFileTree file = new SecureFileTree("/out/plan.txt");
        file.getParentFile().mkdirs();
        try (OutputStream out = new PLFileOutputStream(file)) {
            out.write("the plan".getBytes("UTF-8"));
        }
        FileManagerUtils.shareFile(Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get(), file.getPath());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        IccPeer.Message[] request = new IccPeer.Message[1];
        await(peer, () -> (request[0] = peer.takeRequest(0)) != null);
        assertEquals("com.solmetro.gdservice.transfer-file", request[0].get("service-id"));
        assertArrayEquals("the plan".getBytes("UTF-8"), request[0].attachments.get(file.getPath()));
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper and lets the peer app answer this app's ICC until the condition holds. */
    private static void await(IccPeer peer, Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            peer.deliverPending();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void viewFromOutsideTheContainerIsRefused() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.example/doc.docx"))
                .setClass(app, ExternalInterActionActivity.class);

        ExternalInterActionActivity activity = Robolectric.buildActivity(ExternalInterActionActivity.class, view).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
