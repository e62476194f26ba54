/*
 * Builds and sends one side-channel message to the app described by an IccLookupResult. run picks
 * the protocol version from the target and fills an argument map by message type: certificates and
 * the enterprise user number for connecting, a new GTContainerCrypto public key for authorizing, a
 * listening port for STREAM_PUSH. It then refreshes connection info and calls sendSideChannelData.
 * Outcomes are reported through IccManager.updateState and the optional AuthClientListener; each
 * early return sets state 0 and sends nothing.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.handshake.IccServiceResolver;
import com.solmetro.gt.icc.AuthClientListener;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;
import com.solmetro.gt.text.SecretHolder;

import java.util.HashMap;
import java.util.Map;

public final class RequestSendTask implements Runnable {
    private IccLookupResult request;
    private String messageType;
    private Map extraParams;
    private SideChannelSignallingServiceImpl messageSender;
    private boolean shouldConnect;
    private boolean shouldAuthorize;
    private InterDeviceAuthPolicy infoProvider;
    private AuthClientListener errorListener;
    private String requestId;

    public RequestSendTask(IccLookupResult target, String messageType, String requestId,
                           boolean shouldConnect, boolean shouldAuthorize, Map extraParams,
                           SideChannelSignallingServiceImpl messageSender,
                           InterDeviceAuthPolicy infoProvider,
                           AuthClientListener errorListener) {

        this.request = target;
        this.shouldConnect = shouldConnect;
        this.shouldAuthorize = shouldAuthorize;
        this.extraParams = extraParams;
        this.messageSender = messageSender;
        this.infoProvider = infoProvider;
        this.errorListener = errorListener;
        this.messageType = messageType;
        this.requestId = requestId;
    }

    public final void run() {
        // An ACT_REQ to a 2.1 target swaps the request for an activity-only lookup before anything
        // else reads it, so toAppId, the version choice and the connection lookup below all use
        // the new result.
        if (messageType.equals("ACT_REQ") && request.getIccVersion() != null && request.getIccVersion().equals("2.1")) {
            GTLog.a(16, "RequestSendTask", "ACT_REQ to a ICC v2.1 app, so force compatability mode\n");
            request = IccServiceResolver.findActivityOnly(IccManager.getInstance().getContext(), request.getApplicationName());
        }
        String toAppId = request.getPackageName();
        // These bytes are sent as clientCert when shouldConnect is set but infoProvider is null.
        // On the STREAM_PUSH path, remoteCert is replaced by the provider's data before it is
        // sent.
        byte[] e7Certificate = "myClientCert".getBytes();
        byte[] remoteCert = "myServerCert".getBytes();
        // -1 means no enterprise user number is known yet; shouldAuthorize asks errorListener for
        // one only while the value is still -1.
        Integer userNumber = -1;
        String version = "1";
        // A target with no service name gives "1". With a service name, ICC version "2.1" or "2.2"
        // is copied and anything else, including null, gives "2". For example, a service name with
        // getIccVersion "2.2" gives "2.2".
        if (request.getServiceName() != null) {
            if (request.getIccVersion() != null && request.getIccVersion().equals("2.1")) {
                version = "2.1";
            } else if (request.getIccVersion() != null && request.getIccVersion().equals("2.2")) {
                version = "2.2";
            } else {
                version = "2";
            }
        }
        Map args = new HashMap(4);
        args.put("requestId", requestId);
        // requestId and timestampKey are put first, so extraParams merged below can replace them.
        args.put("timestampKey", System.currentTimeMillis());
        if ("CON_REQ".equals(messageType) || "ACT_REQ".equals(messageType)) {
            if ("CON_REQ".equals(messageType)) {
                GTLog.a(16, "RequestSendTask", "run() CON_REQ\n");
            } else {
                GTLog.a(16, "RequestSendTask", "run() ACT_REQ\n");
            }
            if (extraParams != null) {
                args.putAll(extraParams);
            }
            // Connecting reuses the connection for this app and activity or creates one. The
            // provider's key data becomes connection.remoteKey and is sent as clientCert. If the
            // provider refuses, run stops with state 0 and error 4 before anything is sent.
            if (shouldConnect) {
                GTLog.a(16, "RequestSendTask", "run() should connect\n");
                IccConnection connection = IccManager.connectionFor(toAppId, request.getActivityName());
                if (connection == null) {
                    GTLog.a(16, "RequestSendTask", "run() CON_REQ: creating connection");
                    connection = IccManager.getInstance().createAndAddConnection(toAppId, true);
                }
                if (infoProvider != null) {
                    GTLog.a(16, "RequestSendTask", "run() CON_REQ: getting information\n");
                    SecretHolder icx = new SecretHolder();
                    ByteCounter enterpriseUserNumber = new ByteCounter(userNumber);
                    if (infoProvider.getKeys(toAppId, icx, null, enterpriseUserNumber)) {
                        e7Certificate = icx.getData();
                        connection.remoteKey = e7Certificate;
                        userNumber = enterpriseUserNumber.getValue();
                    } else {
                        IccManager.getInstance().updateState(0);
                        if (errorListener != null) {
                            errorListener.onError(4);
                        }
                        return;
                    }
                }
                args.put("clientCert", e7Certificate);
                args.put("enterpriseUserNumber", userNumber);
            }
            // Authorizing stores a new GTContainerCrypto under toAppId in the DH container map,
            // moves any previous one to the backup map under the same key, and sends the new
            // public key as serverPublic.
            if (shouldAuthorize) {
                GTLog.a(16, "RequestSendTask", "run() should authorize\n");
                // A number the provider gave on the connect path is kept. Otherwise the listener's
                // value, starting from 0, overwrites any -1 put in args above.
                if ((userNumber.intValue() == -1) && errorListener != null) {
                    ByteCounter counter = new ByteCounter(0);
                    errorListener.getEnterpriseUserNumber(counter);
                    args.put("enterpriseUserNumber", counter.getValue());
                }
                GTContainerCrypto dhContainer = new GTContainerCrypto();
                Map dhContainers = IccManager.getInstance().getDhContainers();
                GTContainerCrypto oldContainer = (GTContainerCrypto) dhContainers.get(toAppId);
                if (oldContainer != null) {
                    Map backupContainers = IccManager.getInstance().getBackupDhContainers();
                    backupContainers.put(toAppId, oldContainer);
                }
                dhContainers = IccManager.getInstance().getDhContainers();
                dhContainers.put(toAppId, dhContainer);
                args.put("serverPublic", dhContainer.getPublicKey());
            }
        } else if ("ACT_RESP".equals(messageType)) {
            GTLog.a(16, "RequestSendTask", "run() ACT_RESP\n");
            if (extraParams != null) {
                args.putAll(extraParams);
            }
        } else if ("STREAM_PUSH".equals(messageType)) {
            GTLog.a(16, "RequestSendTask", "run() STREAM_PUSH\n");

            // STREAM_PUSH needs a connection already registered for the app, looked up by app
            // alone, and an infoProvider. Without either, run sets state 0 and returns without
            // sending or calling the listener.
            IccConnection connection = IccManager.connectionForApp(toAppId);
            if (connection == null) {
                GTLog.a(16, "RequestSendTask", "run() STREAM_PUSH no connection object !!!\n");
                IccManager.getInstance().updateState(0);
                return;
            }

            if (infoProvider == null) {
                IccManager.getInstance().updateState(0);
                return;
            }

            GTLog.a(16, "RequestSendTask", "run() STREAM_PUSH: getting information\n");
            SecretHolder icx = new SecretHolder();
            ByteCounter enterpriseUserNumber = new ByteCounter(userNumber);
            if (!infoProvider.getKeys(toAppId, icx, null, enterpriseUserNumber)) {
                IccManager.getInstance().updateState(0);
                if (errorListener != null) {
                    errorListener.onError(4);
                }
                return;
            }
            // The provider's data becomes the connection's localKey and is sent as serverCert. It
            // is paired, as clientCert, with whatever remoteKey the connection holds, such as one
            // stored on the connect path above.
            remoteCert = icx.getData();
            connection.localKey = remoteCert;

            args.put("clientCert", connection.remoteKey);
            args.put("serverCert", remoteCert);

            boolean result;
            // An unconnected connection gets a new server and its port is sent; if createServer
            // fails, the message still goes out with no port. A connected one resends its existing
            // port.
            if (!connection.isConnected()) {
                result = connection.createServer();
                if (result) {
                    int port = connection.getPort();
                    GTLog.a(16, "RequestSendTask", "run(): created server for stream push on port: " + port + "\n");
                    args.put("port", port);
                } else {
                    GTLog.a(16, "RequestSendTask", "run(): failed to create server for stream push\n");
                }
            } else {
                int port = connection.getPort();
                GTLog.a(16, "RequestSendTask", "run(): returning port of previous created socket: " + port + "\n");
                args.put("port", port);
            }
        }
        // The connection is looked up by app and activity. The connection info is refreshed only
        // when one exists, and not for FRONT, which uses no link: a late FRONT would otherwise
        // blank the server name of a link the peer has just opened.
        IccConnection connection = IccManager.connectionFor(toAppId, request.getActivityName());
        if (connection != null && !"FRONT".equals(messageType)) {
            connection.setConnectionInfo(toAppId, request.getActivityName(), toAppId);
        }
        int result = messageSender.sendSideChannelData(toAppId, request, "sc2", version, messageType, args);

        // A result of 1 counts as success: CON_REQ and ACT_REQ move to state 4, other types to 0.
        // Any other result sets state 0 and is passed to errorListener.onError as the error code.
        if (result == 1) {
            if ("CON_REQ".equals(messageType) || "ACT_REQ".equals(messageType)) {
                IccManager.getInstance().updateState(4);
            } else {
                IccManager.getInstance().updateState(0);
            }
        } else {
            IccManager.getInstance().updateState(0);
            if (errorListener != null) {
                errorListener.onError(result);
            }
        }
    }
}
