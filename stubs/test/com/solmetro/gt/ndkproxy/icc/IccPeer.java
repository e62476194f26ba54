package com.solmetro.gt.ndkproxy.icc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;

import com.solmetro.gd.service.GDIccService;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccMessage;
import com.solmetro.gt.text.CharBuffer;

import org.robolectric.Robolectric;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for another app of the container, as this app's ICC sees it: installed with a
 * GDIccService of ICC version 2.2, it answers the side-channel intents this app sends it
 * (CON_REQ with a server socket and a CON_RESP; FRONT needs no answer) and talks over the socket in
 * the framing of IccWire. As a service it keeps each request it gets on a link (with its
 * attachments) and replies "done"; as a client it sends a request to this app and keeps the reply.
 */
public final class IccPeer {
    public static final String PACKAGE = "com.solmetro.peerapp";
    static final String SERVICE = "com.solmetro.gd.service.GDIccService";

    /** A request this peer received, or a reply it got. */
    public static final class Message {
        public final String json;
        public final Map<String, byte[]> attachments;

        Message(String json, Map<String, byte[]> attachments) {
            this.json = json;
            this.attachments = attachments;
        }

        /** The request's or reply's id, service id, method and payload, as the ICC codec reads them. */
        public String get(String field) throws Exception {
            CharBuffer serviceId = new CharBuffer(32);
            CharBuffer id = new CharBuffer(32);
            CharBuffer version = new CharBuffer(32);
            CharBuffer error = new CharBuffer(32);
            CharBuffer method = new CharBuffer(32);
            ArrayList payload = new ArrayList();
            IccJsonCodec.parseMessageObject(json, serviceId, id, version, error, method, payload, new ByteCounter(Integer.MIN_VALUE));
            if ("id".equals(field)) {
                return id.toString();
            } else if ("service-id".equals(field)) {
                return serviceId.toString();
            } else if ("method".equals(field)) {
                return method.toString();
            }
            Serializable value = IccUtils.unwrapSerializable(payload);
            return value == null ? null : value.toString();
        }
    }

    private final Application app;
    private final byte[] certificate = ("certificate of " + PACKAGE).getBytes();
    /** The peer runs for the same enterprise user as the stand-in container's apps. */
    private final int userNumber = 1;
    private final BlockingQueue<Message> requests = new LinkedBlockingQueue<Message>();
    private final BlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();
    private final Object replyPayload = "done";
    private Message pendingRequest;
    private int nextRequest;

    public IccPeer(Application app) {
        this.app = app;
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PACKAGE;
        info.serviceInfo.name = SERVICE;
        info.serviceInfo.exported = true;
        info.serviceInfo.enabled = true;
        info.serviceInfo.metaData = new Bundle();
        info.serviceInfo.metaData.putFloat("GD_ICC_VERSION", 2.2f);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND"), info);
    }

    /**
     * Takes the side-channel intents this app sent the peer since the last call and answers them;
     * other started services are left out. Returns how many the peer took.
     */
    public int deliverPending() throws Exception {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PACKAGE.equals(intent.getPackage()) && intent.getData() != null && IccIntents.isIccIntent(intent)) {
                handle(intent);
                count++;
            }
        }
        return count;
    }

    public Message takeRequest(long seconds) throws InterruptedException {
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    public Message takeReply(long seconds) throws InterruptedException {
        return replies.poll(seconds, TimeUnit.SECONDS);
    }

    /**
     * Sends a request to this app's service: a CON_REQ first, the request itself once this app
     * answers with its socket (deliverPending handles the CON_RESP).
     */
    public void sendRequest(String serviceId, String version, String method, Object params) throws Exception {
        String requestId = PACKAGE + "_" + serviceId + "_" + (++nextRequest);
        pendingRequest = new Message(IccJsonCodec.buildRequestMessage(requestId, serviceId, version, method, params), new HashMap<String, byte[]>());
        Map<String, Object> annotations = new HashMap<String, Object>();
        annotations.put("connect", true);
        annotations.put("authorize", false);
        annotations.put("clientCert", certificate);
        annotations.put("enterpriseUserNumber", userNumber);
        annotations.put("requestId", requestId);
        annotations.put("timestampKey", System.currentTimeMillis());
        deliverToApp(app.getPackageName(), "CON_REQ", annotations);
    }

    private void handle(Intent intent) throws Exception {
        IccMessage message = IccIntents.parseIncomingIntent(intent, IccIntents.getSenderComponent(intent));
        if ("CON_REQ".equals(message.commandType) && Boolean.TRUE.equals(message.annotations.get("connect"))) {
            serve(message);
        } else if ("CON_RESP".equals(message.commandType) && message.annotations.get("port") != null) {
            connect(message);
        }
    }

    /** Answers a CON_REQ: a server socket, then CON_RESP with its certificate and port. */
    private void serve(IccMessage request) throws Exception {
        final byte[] clientCertificate = (byte[]) request.annotations.get("clientCert");
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        start(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    server.close();
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    if (!handshake(in, out, clientCertificate)) {
                        return;
                    }
                    // The client keeps the link for its later requests and closes it when done.
                    while (true) {
                        Message received = readMessage(in);
                        requests.add(received);
                        IccWire.writeMessageHeader(out, IccJsonCodec.buildResultMessage(received.get("id"), replyPayload), null);
                        out.flush();
                    }
                } catch (EOFException e) {
                    // the client closed the link
                } catch (Exception e) {
                    requests.add(new Message("{\"error\":\"" + e + "\"}", new HashMap<String, byte[]>()));
                }
            }
        });
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("serverCert", certificate);
        reply.put("port", server.getLocalPort());
        reply.put("enterpriseUserMatch", Integer.valueOf(userNumber).equals(request.annotations.get("enterpriseUserNumber")));
        reply.put("requestId", request.annotations.get("requestId"));
        deliverToApp(request.targetAppId, "CON_RESP", reply);
    }

    /** Answers this app's CON_RESP to the peer's CON_REQ: connects and sends the request. */
    private void connect(IccMessage response) throws Exception {
        final int port = (Integer) response.annotations.get("port");
        final byte[] serverCertificate = (byte[]) response.annotations.get("serverCert");
        final Message request = pendingRequest;
        start(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    if (!handshake(in, out, serverCertificate)) {
                        return;
                    }
                    IccWire.writeMessageHeader(out, request.json, null);
                    out.flush();
                    replies.add(readMessage(in));
                } catch (Exception e) {
                    replies.add(new Message("{\"error\":\"" + e + "\"}", new HashMap<String, byte[]>()));
                }
            }
        });
    }

    private boolean handshake(DataInputStream in, DataOutputStream out, byte[] expected) throws IOException {
        IccWire.writeBytes(out, certificate);
        out.flush();
        return java.util.Arrays.equals(IccWire.readBytes(in), expected);
    }

    private static Message readMessage(DataInputStream in) throws IOException {
        String json = IccWire.readString(in);
        int count = in.readInt();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = IccWire.readString(in);
        }
        Map<String, byte[]> attachments = new HashMap<String, byte[]>();
        for (String name : names) {
            attachments.put(name, IccWire.readAttachment(in));
        }
        return new Message(json, attachments);
    }

    /**
     * Sends a side-channel command to this app's GDIccService, as the peer's runtime does: the
     * address is the one the app is known by, the sender identity the peer's pending intent.
     */
    private void deliverToApp(String address, String command, Map annotations) {
        Intent intent = IccIntents.createCommandIntent();
        intent.setData(Uri.parse(IccIntents.buildIccUri(address, "sc2", command, "2.2", annotations)));
        intent.setComponent(new ComponentName(app.getPackageName(), SERVICE));
        intent.putExtra(Intent.EXTRA_TITLE, address);
        intent.putExtra(Intent.EXTRA_CC, PACKAGE);
        intent.putExtra(Intent.EXTRA_BCC, SERVICE);
        PendingIntent identity = PendingIntent.getService(app, 100, new Intent().setClassName(PACKAGE, SERVICE), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(identity).setCreatorPackage(PACKAGE);
        intent.putExtra("GD_ICC_SYSTEM_BUNDLE", identity);
        Robolectric.buildService(GDIccService.class, intent).create().startCommand(0, 1);
    }

    private static void start(Runnable runnable) {
        Thread thread = new Thread(runnable, "ICC peer");
        thread.setDaemon(true);
        thread.start();
    }
}
