/*
 * Brings up the ICC transport under Robolectric: it binds IccManagerService by hand, runs GDInit
 * until ICC is ready, and uses IccPeer as the other app. The client and service listeners append
 * each callback to events. await then idles the main looper and makes the peer deliver pending
 * intents until a condition over events holds. The main test first sends a container file to the
 * peer's service and checks the request and reply, then has the peer call this app's service and
 * checks the served request and the reply. Two short tests check that IccIntents drops a Date
 * annotation and that IccJsonCodec encodes a map holding a null value.
 */
package com.solmetro.gd.icc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.file.File;
import com.solmetro.gd.file.FileInputStream;
import com.solmetro.gd.file.FileOutputStream;
import com.solmetro.gd.utils.ContainerManager;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccMessage;
import com.solmetro.gt.ndkproxy.icc.IccJsonCodec;
import com.solmetro.gt.ndkproxy.icc.IccManagerService;
import com.solmetro.gt.ndkproxy.icc.IccPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-to-app services over the ICC transport, with a stand-in peer app: this app sends a file to
 * the peer's service and gets its reply, then serves a request of the peer and replies to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IccServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry starts with an event name ("reply", "sent", "request", "error") followed by the
     * callback's arguments. The copy-on-write list lets listeners append while event() iterates,
     * with no ConcurrentModificationException.
     */
    private final List<Object[]> events = new CopyOnWriteArrayList<Object[]>();

    /**
     * Like Callable<Boolean>, but lets the lambdas in await calls throw checked exceptions.
     */
    private interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper and hands the peer its intents until the condition holds. */
    private void await(IccPeer peer, Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (peer != null) {
                peer.deliverPending();
            }
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; events " + events.size());
    }

    /**
     * Returns the first event with that name, or null; later events of the same name are never
     * returned.
     */
    private Object[] event(String name) {
        for (Object[] event : events) {
            if (event[0].equals(name)) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void sendsAFileToThePeerAndServesItsRequest() throws Exception {
        // The system binds IccManager to its worker service.
        Intent bind = new Intent(app, IccManagerService.class);
        // onBind is called directly; the binder is then registered with the application's shadow
        // so that bindService with this intent connects to it.
        IBinder binder = Robolectric.buildService(IccManagerService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, IccManagerService.class), binder);
        // The peer exists before GDInit.initialize, and before any message is sent.
        IccPeer peer = new IccPeer(app);
        GDInit.initialize(app);
        // No peer is passed here, so only the main looper runs while ICC starts.
        await(null, () -> GDInit.isIccReady());
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        // activityInit is given an activity already taken through setup().
        GDAndroid.getInstance().activityInit(front);

        // Both listeners are set before sendTo, so callbacks from the send are recorded.
        GDServiceClient.setServiceClientListener(new GDServiceClientListener() {
            @Override
            public void onReceiveMessage(String application, Object params, String[] attachments, String requestID) {
                events.add(new Object[]{"reply", application, params, requestID});
            }

            @Override
            public void onMessageSent(String application, String requestID, String[] attachments) {
                events.add(new Object[]{"sent", application, requestID, attachments});
            }
        });
        GDService.setServiceListener(new GDServiceListener() {
            @Override
            public void onReceiveMessage(String application, String service, String version, String method, Object params, String[] attachments, String requestID) {
                events.add(new Object[]{"request", application, service, method, params, requestID});
                try {
                    // Replies with "received " plus the params: "draft" becomes "received draft",
                    // as the peer's reply check expects.
                    GDService.replyTo(application, "received " + params, GDICCForegroundOptions.NoForegroundPreference, null, requestID);
                } catch (GDServiceException e) {
                    // Recorded rather than thrown, since a throw here would not reach the test
                    // thread; the last assertion checks for it.
                    events.add(new Object[]{"error", e});
                }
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

        // The store is prepared before the file the send attaches is written.
        ContainerManager.getInstance().prepare();
        new File("/docs").mkdirs();
        FileOutputStream out = new FileOutputStream("/docs/report.txt");
        out.write("quarterly figures".getBytes("UTF-8"));
        out.close();

        // sendTo returns the request ID, which the peer's request, the reply and the sent callback
        // must all carry.
        String requestId = GDServiceClient.sendTo(IccPeer.PACKAGE, "com.solmetro.gdservice.transfer-file", "1.0.0.0", "transferFile",
                null, new String[]{"/docs/report.txt"}, GDICCForegroundOptions.PreferPeerInForeground);
        // Waits for both the reply and the sent callback, whichever comes first.
        await(peer, () -> event("reply") != null && event("sent") != null);

        IccPeer.Message request = peer.takeRequest(1);
        assertEquals("com.solmetro.gdservice.transfer-file", request.get("service-id"));
        assertEquals("transferFile", request.get("method"));
        // The attachment is keyed by its container path, and its bytes must match what was
        // written.
        assertArrayEquals("quarterly figures".getBytes("UTF-8"), request.attachments.get("/docs/report.txt"));
        assertEquals(requestId, request.get("id"));
        Object[] reply = event("reply");
        assertEquals(IccPeer.PACKAGE, reply[1]);
        assertEquals("done", reply[2]);
        assertEquals(requestId, reply[3]);
        assertEquals(requestId, event("sent")[2]);

        // The reverse direction: the peer calls this app's service with params "draft".
        peer.sendRequest("com.solmetro.gdservice.save-edited-file", "1.0.0.0", "saveEdit", "draft");
        await(peer, () -> event("request") != null);
        Object[] served = event("request");
        assertEquals(IccPeer.PACKAGE, served[1]);
        assertEquals("com.solmetro.gdservice.save-edited-file", served[2]);
        assertEquals("saveEdit", served[3]);
        assertEquals("draft", served[4]);
        IccPeer.Message answer = peer.takeReply(10);
        assertNotNull(answer);
        assertEquals("received draft", answer.get("payload"));
        // No GDServiceException was thrown by replyTo.
        assertTrue(event("error") == null);
    }

    @Test
    public void anAnnotationOfAClassNoSenderWritesIsDropped() throws Exception {
        HashMap<String, Object> annotations = new HashMap<String, Object>();
        annotations.put("connect", true);
        // A Date, beside a Boolean; the test expects the Date to be absent after parsing.
        annotations.put("timestampKey", new java.util.Date(0));
        Intent intent = IccIntents.createCommandIntent();
        intent.setData(Uri.parse(IccIntents.buildIccUri(IccPeer.PACKAGE, "sc2", "CON_REQ", "2.2", annotations)));
        // Parsed as if it came from the peer's GDIccService component.
        IccMessage message = IccIntents.parseIncomingIntent(intent, new ComponentName(IccPeer.PACKAGE, "com.solmetro.gd.service.GDIccService"));
        assertEquals(Boolean.TRUE, message.annotations.get("connect"));
        assertFalse(message.annotations.containsKey("timestampKey"));
    }

    @Test
    public void aMapPayloadWithANullValueIsEncoded() throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("a", null);
        params.put("b", "draft");
        String message = IccJsonCodec.buildRequestMessage("1", "com.solmetro.gdservice.save-edited-file", "1.0.0.0", "saveEdit", params);
        // Checks only that "b" is encoded; the whole message is the failure text, and how the null
        // "a" is written is not asserted.
        assertTrue(message, message.contains("\"b\":\"draft\""));
    }
}
