/*
 * Runs inter-app communication for this process through one shared instance that binds to
 * IccManagerService, handles side-channel commands (connection, activation, stream push, front),
 * and passes socket traffic from IccConnection objects to the registered client and server
 * listeners. Outgoing sends and replies write straight to a connected IccConnection. If the socket
 * is not connected, they send a CON_REQ or STREAM_PUSH over the side channel and park the payload
 * in pendingRequests or pendingResponses until onClientConnected or onServerConnected starts a
 * QueueProcessor to drain them. Connections live in IccConnectionRegistrar keyed by application
 * name, DH containers in static maps, and keys of closed connections are kept for a later stream
 * push. Work for the service and state notifications travel as Message objects through the worker
 * Messenger. The two-argument getInstance must run first, and its constructor blocks until the
 * service connection reports back.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import com.solmetro.gt.gfe.util.GfePackage;
import com.solmetro.gt.gfe.util.GfePackageLocator;
import com.solmetro.gt.handshake.HandshakeRequest;
import com.solmetro.gt.handshake.HandshakeResponse;
import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.icc.ActivationDelegate;
import com.solmetro.gt.icc.AuthClientListener;
import com.solmetro.gt.icc.AuthServerListener;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ICCErrorCode;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccResponseHandler;
import com.solmetro.gt.icc.IccState;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.icc.ServiceSuffixes;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.icc.StateListener;
import com.solmetro.gt.icc.delegation.StateHandler;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.interdevice_icc.InterDeviceUtils;
import com.solmetro.gt.ndkproxy.GTInit;
import com.solmetro.gt.ndkproxy.util.ForegroundDetector;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;
import com.solmetro.gt.text.CharBuffer;
import com.solmetro.gt.text.SecretHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the activity lifecycle callbacks only to track resumed activities, which serve as a
 * second foreground check when ForegroundDetector reports the app as in the background.
 */
public final class IccManager implements Application.ActivityLifecycleCallbacks {
    private static IccManager instance;
    /**
     * Key-agreement containers keyed by package name (activation, see processActivationRequest) or
     * by application name (auth, see processConnectionRequest); removeConnection drops the entry
     * for the exact name it is given, and getDhContainers exposes the map to other classes.
     */
    private static final HashMap dhContainers = new HashMap();
    /**
     * Read here only by processConnectionResponse, as a second container to try when decrypting
     * the secure package with the primary one gives null; it is reached by other code through
     * getBackupDhContainers.
     */
    private static final HashMap backupDhContainers = new HashMap();
    // Keys and proxied flags of closed connections, reused for a later stream push
    private static Map savedConnectionKeys = new HashMap();
    /**
     * Written by closeConnection and read by sendToApp and processStreamPush; nothing in this
     * class removes entries, so a routing name keeps its last saved key and flag until the next
     * close overwrites them.
     */
    private static Map savedProxiedFlags = new HashMap();
    /**
     * Keys are Activity.toString() values, added on resume and removed on pause; a non-empty map
     * makes hasResumedActivity return true.
     */
    private static Map resumedActivities = new HashMap();
    /**
     * Maps a request id to the application whose FRONT call failed right after sendRequestTo wrote
     * the request; QueueProcessor takes entries back through takePendingApp to retry bringing that
     * app to the front.
     */
    private static final HashMap pendingRequestApps = new HashMap();
    private SideChannelSignallingServiceImpl iccSideChannel;
    /**
     * Set and cleared by ServiceConnectionHandler; sendRequestInternal and sendResponseUsingV2
     * throw SERVICES_GENERAL while it is false.
     */
    boolean serviceBound;
    /**
     * Requests waiting for their connection to come up; additions and the background pruning in
     * sendRequestInternal happen under this object's monitor, and QueueProcessor removes the items
     * it has handled.
     */
    ArrayList pendingRequests = new ArrayList(4);
    ArrayList pendingResponses = new ArrayList(4);
    /**
     * Messenger for the bound service, created in onServiceConnected and set to null on
     * disconnect; every task and state update is posted through it.
     */
    Messenger worker;
    InterDeviceManager interDeviceIcc;
    private StateHandler stateHandler;
    private ServicesConfig settings;
    AuthClientListener clientAuthDelegate;
    AuthServerListener serverAuthDelegate;
    private String authDelegateApp;
    InterDeviceAuthPolicy clientListener;
    InterDeviceActivationPolicy serviceListener;
    IccResponseHandler activationClientListener;
    ActivationDelegate activationServerListener;
    /**
     * Handshake flag between the binder callbacks and the wait loop in bindIccService, which
     * resets it to false once it sees it set.
     */
    boolean serviceReady;
    private Context context;
    private IccState iccState;
    private Set stateListeners;
    static final String logTag = IccManager.class.getSimpleName();
    /**
     * Guards iccState and stateListeners in updateState, getIccState and the listener add, remove
     * and check methods.
     */
    private Object stateLock;
    private ServiceConnection serviceConnection;
    /**
     * Serializes listener callbacks for incoming messages, errors, progress and received
     * attachment data.
     */
    private Object messageLock;
    /**
     * Used only for outbound attachment data, so onReadyToSendAttachment does not wait on the
     * callbacks that hold messageLock.
     */
    private Object attachmentLock;
    /**
     * Last number handed out by nextRequestId; the first id in a process is 1.
     */
    private int requestCounter;
    /**
     * Static monitor shared with ServiceConnectionHandler for the wait/notify handshake during
     * binding.
     */
    static final Object bindLock = new Object();

    /**
     * Set true at the start of QueueProcessor.run and false at its end; startQueueProcessor does
     * not start another thread while it is true.
     */
    boolean queueRunning;

    /**
     * Creates the locks and the ServiceConnection before the other constructor binds, because
     * bindIccService passes serviceConnection to bindService.
     */
    private IccManager() {
        this.queueRunning = false;
        this.stateLock = new Object();
        this.serviceConnection = new ServiceConnectionHandler(this);
        this.messageLock = new Object();
        this.attachmentLock = new Object();
    }

    /**
     * Calls this() first so the connection handler exists, then blocks in bindIccService until the
     * service connects or disconnects; stateListeners and iccState are created only after that
     * wait returns.
     */
    private IccManager(Context context, ServicesConfig settings) {
        this();
        this.context = context;
        this.settings = settings;
        this.bindIccService();
        this.stateListeners = new HashSet();
        this.iccState = new IccState();
    }

    /**
     * Falls back to the connection registered under the package name and also registers it under
     * the application name. After that the same object sits under both keys, so later lookups by
     * application hit it directly, and removeConnection clears both entries.
     */
    static IccConnection connectionFor(String application, String packageName) {
        IccConnection connection = connectionForApp(application);
        if (connection == null) {
            IccConnectionRegistrar registrar = IccConnectionRegistrar.getInstance();
            connection = (IccConnection) registrar.get(packageName);
            if (connection != null) {
                registrar.put(application, connection);
            }
        }

        return connection;
    }

    /**
     * Throws a RuntimeException until the two-argument form has created the instance.
     */
    public static synchronized IccManager getInstance() {
        GTLog.log(16, logTag, "+ getInstance()\n");
        if (instance == null) {
            throw new RuntimeException("IccManager hasn't yet been created.");
        } else {
            GTLog.log(16, logTag, "- getInstance()\n");
            return instance;
        }
    }

    /**
     * Creates the instance only on the first call; later calls ignore context and settings.
     * Lifecycle callbacks are registered only when the application context is an Application, so
     * without that hasResumedActivity stays false.
     */
    public static synchronized IccManager getInstance(Context context, ServicesConfig settings) {
        GTLog.log(16, logTag, "+ getInstance(c,a)\n");
        if (instance == null) {
            instance = new IccManager(context, settings);
            if (context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
            }
        }

        GTLog.log(16, logTag, "- getInstance(c,a)\n");
        return instance;
    }

    /**
     * Saves the key that identifies the peer under the routing name: for a client its localKey
     * (the server certificate from CON_RESP), for a server its remoteKey (the client certificate
     * from CON_REQ). The proxied flag is saved too, so sendToApp can later use a stream push.
     * Removal happens only if the object registered under the routing name or location is this
     * very connection. A newer connection already registered under that name is left alone.
     */
    static void closeConnection(IccConnection connection) {
        String routingName = connection.getRoutingName();
        if (connection.isClient()) {
            savedConnectionKeys.put(routingName, connection.localKey);
        } else {
            savedConnectionKeys.put(routingName, connection.remoteKey);
        }

        savedProxiedFlags.put(routingName, connection.isProxied());
        if (connectionForApp(routingName) == connection) {
            removeConnection(routingName);
        } else {
            String location = connection.getLocation();
            if (connectionForApp(location) == connection) {
                removeConnection(location);
            } else {
                GTLog.log(13, logTag, "Attempt to remove new connection object when closing, rejecting\n");
            }
        }

    }

    /**
     * Needs the connection's name, server name and location to address the error; if any of them
     * is null the error is only logged and nothing is sent.
     */
    private void sendRemoteError(IccConnection connection, int code, String message, String requestId) {
        GTLog.log(12, logTag, "+ sendRemoteIccErrorMessage code=" + code + " message=" + message + "\n");
        String name = connection.getName();
        String serverName = connection.getServerName();
        String location = connection.getLocation();
        if (name != null && serverName != null && location != null) {
            IccUtils.sendRemoteErrorMessage(this.iccSideChannel, name, serverName, location, code, message, requestId, false, true);
        } else {
            GTLog.log(12, logTag, "sendRemoteIccErrorMessage unable to send error as target data not set\n");
        }

        GTLog.log(12, logTag, "- sendRemoteIccErrorMessage\n");
    }

    /**
     * Synchronized on this, the same monitor held by sendToApp and by the pruning block in
     * sendRequestInternal.
     */
    private synchronized void addPendingRequest(PendingRequest request) {
        this.pendingRequests.add(request);
    }

    private synchronized void addPendingResponse(PendingResponse response) {
        this.pendingResponses.add(response);
    }

    /**
     * Drops any connection for the application and reports a fixed code 500 to the client listener
     * with the given request id.
     */
    private void onConnectionResponseError(String application, String message, String requestId) {
        GTLog.log(12, logTag, "onReceivedConRespConnectionError(" + application + ") OUT\n");
        if (connectionForApp(application) != null) {
            removeConnection(application);
        }

        this.clientListener.onErrorResponse(application, 500, message, requestId);
        GTLog.log(12, logTag, "onReceivedConRespConnectionError(" + application + ") OUT\n");
    }

    /**
     * Handles an incoming ACT_REQ on the activating side. Annotations with the wrong type are
     * treated as absent, and serverPublic is required: without it a 400 auth error goes back. A DH
     * container is stored under the package name, and one comma-separated entry of appLocalAddress
     * must start with the package name. For example, package "a.b" with "c.d.x,a.b.y" matches
     * "a.b.y". A match goes to activationServerListener, which answers later through
     * sendActResponse; no match sends a 507 ACT_RESP.
     */
    private void processActivationRequest(String application, String packageName, String location, Map annotations) {
        GTLog.log(16, logTag, "processActReq(" + application + ") IN (((((((((((((((((((((\n");
        GTLog.log(16, logTag, "processActReq() annotations.size()=" + annotations.size());
        // A session is created only when none exists for the package; a duplicate registration
        // from a concurrent path is ignored.
        if (IccSessionRegistrar.getInstance().getSession(packageName) == null) {
            GTLog.log(16, logTag, "processActReq: creating a session against " + packageName + "\n");

            try {
                IccSessionRegistrar.getInstance().registerSession(packageName, new IccSession(application));
            } catch (IccSessionRegistrar.DuplicateSessionException e) {
                // a session is already registered for this package
            }
        }

        byte[] serverPublic = null;
        String appId = null;
        String appName = null;
        String appVersion = null;
        String nonce = null;
        Object value = annotations.get("serverPublic");
        if (value != null && value instanceof byte[]) {
            serverPublic = (byte[]) value;
        }

        annotations.get("requestId");
        value = annotations.get("appID");
        if (value != null && value instanceof String) {
            appId = (String) value;
        }

        value = annotations.get("appName");
        if (value != null && value instanceof String) {
            appName = (String) value;
        }

        value = annotations.get("appVersion");
        if (value != null && value instanceof String) {
            appVersion = (String) value;
        }

        String appLocalAddress = null;
        value = annotations.get("appLocalAddress");
        if (value != null && value instanceof String) {
            appLocalAddress = (String) value;
        }

        value = annotations.get("nonce");
        if (value != null && value instanceof String) {
            nonce = (String) value;
        }

        if (serverPublic != null) {
            GTContainerCrypto crypto = new GTContainerCrypto();
            // Stored before setRemotePublicKey so that sendActResponse, which looks the container
            // up by the same package name, finds the one whose key agreement this request
            // completes.
            dhContainers.put(packageName, crypto);

            try {
                crypto.setRemotePublicKey(serverPublic);
            } catch (Exception e) {
                GTLog.log(12, logTag, "processActReq(): " + e.getMessage() + "\n");
                IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 500, e.getMessage(), true);
                return;
            }

            // pick the advertised address that belongs to the requesting package
            String matchedAddress = null;
            // A null appLocalAddress gives an empty array, so the loop does not run and the
            // no-match path is taken.
            for (String address : appLocalAddress == null ? new String[0] : appLocalAddress.split(",")) {
                if (address.startsWith(packageName)) {
                    matchedAddress = address;
                    break;
                }
            }

            if (matchedAddress != null && matchedAddress.length() != 0) {
                // Without an activation server listener the requester gets a 503 auth error
                // instead of a silent drop.
                if (this.activationServerListener != null) {
                    GTLog.log(16, logTag, "processActReq() Invoking onReceiveActivationRequest.\n");
                    this.activationServerListener.onReceiveActivationRequest(packageName, appId, appName, appVersion, matchedAddress, nonce);
                } else {
                    GTLog.log(12, logTag, "processActReq(): Act delegation currently unavailable\n");
                    IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 503, "Act delegation currently unavailable", true);
                }

                GTLog.log(16, logTag, "processActReq() OUT )))))))))))))))))))))))))))))\n");
                return;
            }

            GTLog.log(12, logTag, "processActReq(): Address [" + appLocalAddress + "] does not match with the package name [" + packageName + "]. This is because the Application Native Identifier for the requesting application set in Catalogue/GC does not match actual Package Name, Ensure these match\n");

            try {
                // Answers with code 507 and empty provisioning values through the container just
                // stored; processActivationResponse on the other side reports 507 as a failure. An
                // ICCException from sending is ignored here.
                this.sendActResponse(packageName, 507, "", "");
                return;
            } catch (ICCException e) {
                return;
            }
        }

        // Reached only when serverPublic is missing or not a byte array.
        GTLog.log(12, logTag, "processActReq(): serverPublic key is not set\n");
        IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 400, "missing parameters", true);
    }

    /**
     * Handles CON_RESP on the requesting side. A code in the response means failure: auth errors
     * go to clientAuthDelegate, anything else drops the connection and is reported to the client
     * listener. Otherwise enterprisePending marks an auth payload (clientPublic and securePackage
     * present) and authPending a socket payload (serverCert and port present); both can be set in
     * one response. The socket part runs before the auth part.
     */
    private void processConnectionResponse(String application, String packageName, Map annotations, String version) {
        GTLog.log(16, logTag, "processConResp(" + application + ") IN\n");
        HandshakeResponse response = HandshakeResponse.fromMap(annotations);
        if (response.code != null) {
            GTLog.log(12, logTag, "processConResp(): error received:" + response.code + " : " + response.message + "\n");
            if (response.authError && this.clientAuthDelegate != null) {
                this.clientAuthDelegate.onAuthResult(null, application, false, response.code.intValue(), response.message);
            } else {
                removeConnection(application);
                this.clientListener.onErrorResponse(application, response.code.intValue(), response.message, response.requestId);
            }
        } else {
            if (response.clientPublic != null && response.securePackage != null) {
                GTLog.log(16, logTag, "processConResp(" + application + ") auth request\n");
                response.enterprisePending = true;
            }

            if (response.serverCert != null && response.port != null) {
                GTLog.log(16, logTag, "processConResp(" + application + ") connection request\n");
                response.authPending = true;
            }

            if (!response.enterprisePending && !response.authPending) {
                GTLog.log(12, logTag, "processConResp(" + application + ") ERROR: neither auth or connection!\n");
            } else {
                if (response.authPending) {
                    GTLog.log(16, logTag, "processConResp(): port=" + response.port);
                    // A reported user mismatch rejects the connection unless the application is
                    // the ICC receiving activity of the located GFE package; a null match flag
                    // skips this check.
                    if (response.enterpriseUserMatch != null && !response.enterpriseUserMatch && !this.isIccReceivingActivity(application)) {
                        GTLog.log(16, logTag, "processConResp(): enterprise user does not match\n");
                        this.sendLocalError(true, application, "Enterprise user number does not match", ICCErrorCode.SERVICES_ENTERPRISE_USER_NOT_MATCH);
                        return;
                    }

                    // The connection may be registered under the application or only under the
                    // package name; connectionFor links it to both.
                    IccConnection connection = connectionFor(application, packageName);
                    if (connection == null) {
                        String requestId = (String) annotations.get("requestId");
                        this.onConnectionResponseError(application, "missing connection object", response.requestId != null ? response.requestId : requestId);
                        return;
                    }

                    // Proxied only when the server reported an explicit true; null counts as
                    // false.
                    connection.setProxied(response.enterpriseUserMatch != null && response.enterpriseUserMatch);
                    // The server sends its port in CON_RESP even when it is 0, so anything not
                    // positive is treated as a failed handshake here.
                    if (response.port == null || response.port.intValue() <= 0) {
                        this.onConnectionResponseError(application, "connect requested but no port received", response.requestId);
                        return;
                    }

                    GTLog.log(16, logTag, "processConResp(): connect to port " + response.port + "\n");
                    if (!connection.connect(response.port.intValue())) {
                        this.onConnectionResponseError(application, "connecting to server failed 2", response.requestId);
                        return;
                    }

                    GTLog.log(16, logTag, "processConResp(): connect to server SUCCESS\n");
                    // Keeps the server certificate as localKey; onClientConnected checks the
                    // certificate it presents against localKey, and closeConnection saves it for a
                    // later stream push.
                    connection.localKey = response.serverCert;
                }

                if (response.enterprisePending) {
                    // A mismatch fails the auth only if the delegate reports a non-zero enterprise
                    // user number. With no delegate, or a delegate that leaves the holder at 0,
                    // processing goes on and the check is deferred. For example, a delegate
                    // writing 7 ends the auth with code 4.
                    if (response.authEnterpriseUserMatch != null && !response.authEnterpriseUserMatch && !this.isIccReceivingActivity(application)) {
                        int userNumber;
                        if (this.clientAuthDelegate != null) {
                            ByteCounter userNumberHolder = new ByteCounter(0);
                            this.clientAuthDelegate.getEnterpriseUserNumber(userNumberHolder);
                            userNumber = userNumberHolder.getValue();
                        } else {
                            userNumber = 0;
                        }

                        if (userNumber != 0) {
                            GTLog.log(16, logTag, "processConResp() - Enterprise user does not match for auth");
                            if (this.clientAuthDelegate != null) {
                                this.clientAuthDelegate.onAuthResult(null, application, false, 4, null);
                                return;
                            }

                            GTLog.log(16, logTag, "processConResp(): No auth delegate registered.\n");
                            return;
                        }

                        GTLog.log(14, logTag, "processConResp() - deferring enterprise user number match");
                    }

                    if (response.clientPublic == null || response.securePackage == null) {
                        if (this.clientAuthDelegate != null) {
                            GTLog.log(12, logTag, "processConResp() - " + application + " failed with code:" + response.code);
                            this.clientAuthDelegate.onAuthResult(null, application, false, response.code.intValue(), null);
                        }

                        return;
                    }

                    if (this.clientAuthDelegate != null) {
                        if (response.securePackage != null && response.clientPublic != null) {
                            // Decrypts with the container stored under the application name; a
                            // missing container ends processing without notifying the delegate.
                            GTContainerCrypto crypto = (GTContainerCrypto) dhContainers.get(application);
                            if (crypto == null) {
                                GTLog.log(14, logTag, "processConResp() - no DH container");
                                return;
                            }

                            byte[] authKey = IccUtils.decryptWithDerivedKey(crypto, response.clientPublic, response.securePackage);
                            // If the primary container cannot open the package, the backup
                            // container for the same application is tried once before giving up.
                            if (authKey == null) {
                                GTLog.log(16, logTag, "processConResp() - Try using backup dh container");
                                GTContainerCrypto backupCrypto = (GTContainerCrypto) backupDhContainers.get(application);
                                if (backupCrypto == null) {
                                    GTLog.log(12, logTag, "processConResp() - cannot decrypt secure package!");
                                    return;
                                }

                                authKey = IccUtils.decryptWithDerivedKey(backupCrypto, response.clientPublic, response.securePackage);
                            }

                            if (authKey == null) {
                                GTLog.log(12, logTag, "processConResp(): Failed to extract auth key\n");
                                this.clientAuthDelegate.onAuthResult(null, application, false, -1, "Failed to extract Auth Key");
                            } else {
                                GTLog.log(16, logTag, "processConResp(): Extracted auth key successfully\n");
                                // For versions after 1, the result is reported under a package
                                // name cut from the application just before the fixed service
                                // class name, dropping the one separator character before it. If
                                // the registered auth delegate app starts with that package, the
                                // result goes to authDelegateApp and its connection is removed
                                // instead.
                                if (IccIntents.isLaterThanVersion1(version)) {
                                    String delegatePackage = application.substring(0, application.indexOf("com.solmetro.gd.service.GDIccService") - 1);
                                    if (this.authDelegateApp != null && this.authDelegateApp.startsWith(delegatePackage)) {
                                        this.clientAuthDelegate.onAuthResult(authKey, this.authDelegateApp, true, 0, null);
                                        removeConnection(this.authDelegateApp);
                                    } else {
                                        this.clientAuthDelegate.onAuthResult(authKey, delegatePackage, true, 0, null);
                                        removeConnection(delegatePackage);
                                    }
                                } else {
                                    this.clientAuthDelegate.onAuthResult(authKey, application, true, 0, null);
                                    removeConnection(application);
                                }
                            }
                        }
                    } else {
                        GTLog.log(16, logTag, "processConResp(): No auth delegate registered.\n");
                    }
                }

                GTLog.log(16, logTag, "processConResp(" + application + ") OUT\n");
            }
        }

    }

    /**
     * Sends an ACT_RESP back through the service. If the app is in the background (checked through
     * ForegroundDetector, then resumed activities), the connection is dropped and the method
     * returns without error. Otherwise the service must be bound and the target resolvable, the
     * target activity is set to IccActivity, state 3 is set, and a ResponseSendTask is posted to
     * worker. Failing to post sets state 0 and throws SERVICES_GENERAL.
     */
    private void sendResponseUsingV2(String application, Map annotations, String command) throws ICCException {
        boolean inForeground = ForegroundDetector.isAppInForeground(this.context);
        if (!inForeground) {
            inForeground = hasResumedActivity();
            if (inForeground) {
                GTLog.log(13, logTag, "Assume foreground on recheck \n");
            }
        }

        if (!inForeground) {
            GTLog.log(14, logTag, "In Background so not sending Response\n");
            if (connectionForApp(application) != null) {
                GTLog.log(16, logTag, "Remove connection\n");
                removeConnection(application);
            }

        } else {
            if (this.iccSideChannel == null) {
                GTLog.log(12, logTag, "sendResponseUsingV2( " + application + " ) OUT: wrong config, side channel not set\n");
            }

            if (!this.serviceBound) {
                GTLog.log(12, logTag, "sendResponseUsingV2( " + application + " ) OUT: wrong config, service not bound\n\n");
                throw new ICCException(ICCErrorCode.SERVICES_GENERAL, "wrong config, service not bound\n");
            }

            IccLookupResult lookup = this.iccSideChannel.canSendSideChannelData(application);
            if (!lookup.isResolved()) {
                String error = "IccManager::sendResponseUsingV2: cannot open the URL resource for custom scheme: " + application + ".sc2 Ensure that an application is installed that responds to the custom URL scheme.\n";
                GTLog.log(12, logTag, "sendResponseUsingV2( " + application + " ) OUT: " + error + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_APP_NOT_FOUND, error);
            }

            GTLog.log(16, logTag, "sendResponseUsingV2( " + application + " ) : sending \n");
            lookup.setTargetActivity(IccActivity.class.getName());
            this.updateState(3);
            ResponseSendTask task = new ResponseSendTask(lookup, command, annotations, this.iccSideChannel);
            Message message = Message.obtain();
            message.obj = task;

            try {
                this.worker.send(message);
            } catch (RemoteException e) {
                this.updateState(0);
                GTLog.log(12, logTag, "sendResponseUsingV2( " + application + " ) Sending Exception: " + e.toString() + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_GENERAL);
            }
        }
    }

    /**
     * Same as sendRequestInternal with removeOnBackground true, so a background refusal also
     * removes the connection and its first matching pending request.
     */
    private void sendRequestDefault(String application, boolean connect, boolean authorize, boolean requireForeground, Map annotations, String command, String requestId, IccLookupResult lookup) throws ICCException {
        this.sendRequestInternal(application, connect, authorize, requireForeground, annotations, command, requestId, true, lookup);
    }

    /**
     * Builds the same error bundle layout that onReceiveMessage uses for remote errors and
     * delivers it locally. A client gets it as a response; a server gets it as a request with null
     * service fields. The request id is the last one recorded on the application's connection, or
     * null if none is registered.
     */
    private void sendLocalError(boolean toClient, String application, String message, ICCErrorCode errorCode) {
        GTLog.log(12, logTag, "sendLocalIccErrorMessage() " + message + "\n");
        Bundle bundle = new Bundle();
        Integer code = errorCode.getCode();
        bundle.putSerializable("GDServicesBundleTypeKey", "GDBundleTypeError");
        bundle.putSerializable("GDBundleErrorCode", code);
        bundle.putSerializable("GDServicesErrorMessageKey", message);
        String requestId = lookupRequestId(application);
        if (toClient) {
            this.clientListener.onReceiveResponse(application, bundle, null, requestId);
        } else {
            this.serviceListener.onReceiveRequest(application, null, null, null, bundle, null, requestId);
        }

    }

    /**
     * Only PreferPeerInForeground and NoForegroundPreference allow a stream push; any other
     * preference gives false. For the ICC receiving activity the answer is always true; for anyone
     * else the client listener must confirm that the saved key matches the enterprise user.
     */
    private boolean shouldUseStreamPush(ForegroundPreference preference, String name, byte[] key) {
        boolean useStreamPush = true;
        if (preference != ForegroundPreference.PreferPeerInForeground && preference != ForegroundPreference.NoForegroundPreference) {
            useStreamPush = false;
        } else if (!this.isIccReceivingActivity(name)) {
            useStreamPush = this.clientListener.matchesEnterpriseUser(key);
            if (!useStreamPush) {
                GTLog.log(12, logTag, "useStreamPush enterprise user number does not match\n");
            }
        }

        GTLog.log(16, logTag, "useStreamPush :" + useStreamPush + "\n");
        return useStreamPush;
    }

    /**
     * Null on either side counts as not equal, so a request without a number never matches.
     */
    private static boolean integersEqual(Integer first, Integer second) {
        return first != null && second != null && first.intValue() == second.intValue();
    }

    /**
     * Handles an incoming CON_REQ on the serving side and answers with one CON_RESP. The connect
     * part sets up a server socket and returns serverCert and port; the authorize part returns
     * clientPublic, securePackage and authEnterpriseUserMatch. Error paths send their own error
     * message and return true without a CON_RESP. It returns false only when authorization is
     * asked for by the package currently set as auth delegate; onSideChannelData then runs
     * onFrontRequest instead.
     */
    private boolean processConnectionRequest(String application, String packageName, String location, Map annotations, String version) {
        GTLog.log(16, logTag, "processConReq(" + application + ") IN (((((((((((((((((((((\n");
        GTLog.log(16, logTag, "processConReq() annotations.size()=" + annotations.size());
        GTLog.log(16, logTag, "processConReq() annotations.toString()=" + annotations.toString());
        HandshakeRequest request = HandshakeRequest.fromMap(annotations);
        HashMap reply = new HashMap(4);
        boolean enterpriseUserMatch = false;
        GTLog.log(16, logTag, "processConReq: B4 CONNECTION CHECK\n");
        if (request.connect != null && request.connect) {
            GTLog.log(16, logTag, "processConReq: in connection check\n");
            IccConnection connection = connectionFor(application, packageName);
            // When the package's resolved application already has a registered but unconnected
            // connection, that object is reused. Any other existing connection is removed so a
            // fresh server socket is set up.
            boolean backConnect = isBackConnect(packageName);
            if (backConnect) {
                GTLog.log(16, logTag, "processConReq - unconnected socket on activity\n");
                connection = connectionForApp(this.iccSideChannel.canSendSideChannelData(packageName).getPackageName());
            }

            if (connection != null && !backConnect) {
                GTLog.log(16, logTag, "processConReq: connection object already present\n");
                removeConnection(application);
                connection = null;
            }

            // The enabled check comes before parameter checks, so a disabled component answers 501
            // even to malformed requests.
            if (!GTInit.isIccEnabled()) {
                IccUtils.sendConnectionErrorMessage(this.iccSideChannel, application, packageName, location, 501, "Icc disabled - Server Listener not set", request.requestId);
                return true;
            }

            if (request.clientCert == null) {
                IccUtils.sendConnectionErrorMessage(this.iccSideChannel, application, packageName, location, 400, "missing parameters", request.requestId);
                return true;
            }

            // A missing service listener throws instead of replying; onSideChannelData catches and
            // logs it, so the peer gets no CON_RESP.
            if (this.serviceListener == null) {
                throw new RuntimeException("ServiceListener has not been set.");
            }

            if (connection == null) {
                GTLog.log(16, logTag, "processConReq: storing against pkg " + packageName + "\n");
                connection = this.createAndAddConnection(packageName, false);
                connection.setConnectionInfo(application, packageName, location);
            }

            // The client certificate becomes remoteKey; onServerConnected later checks the
            // certificate the client presents against it byte for byte.
            connection.remoteKey = request.clientCert;
            GTLog.log(16, logTag, "processConReq: getting information\n");
            SecretHolder serverKey = new SecretHolder();
            ByteCounter userNumberHolder = new ByteCounter(0);
            // getKeys fills the server key into the SecretHolder and the enterprise user number
            // into the counter, which starts at 0.
            if (!this.serviceListener.getKeys(application, serverKey, null, userNumberHolder)) {
                this.sendRemoteError(connection, 500, "processConReq: problem setting up service", request.requestId);
                return true;
            }

            connection.localKey = serverKey.getData();
            Integer userNumber = 0;
            // The user number is compared only when the request carries one; otherwise
            // enterpriseUserMatch stays false and the proxied flag is left as it was.
            if (request.enterpriseUserNumber != null) {
                userNumber = userNumberHolder.getValue();
                enterpriseUserMatch = integersEqual(userNumber, request.enterpriseUserNumber);
                connection.setProxied(enterpriseUserMatch);
            }

            // A server is created only for an unconnected connection; an already connected one
            // reports its existing port.
            if (!connection.isConnected()) {
                GTLog.log(16, logTag, "processConReq: connection exists but is not connected\n");
                if (!connection.createServer()) {
                    this.sendRemoteError(connection, 500, "processConReq: createServer FAILED", request.requestId);
                    return true;
                }

                GTLog.log(16, logTag, "processConReq: server creation SUCCESS\n");
            }

            reply.put("serverCert", connection.localKey);
            int port = connection.getPort();
            // A zero port is logged but still sent; the requesting side treats a port that is not
            // positive as a failed connection.
            if (port == 0) {
                GTLog.log(12, logTag, "processConReq: port is 0 isClient=" + connection.isClient() + " isConnected=" + connection.isConnected());
            }

            reply.put("port", port);
        }

        if (request.authorize != null && request.authorize) {
            GTLog.log(16, logTag, "processConReq: in auth delegation check\n");
            // A request from the package currently acting as auth delegate is not answered here;
            // returning false sends onSideChannelData to the FRONT handling.
            if (this.authDelegateApp != null && this.authDelegateApp.startsWith(packageName)) {
                GTLog.log(12, logTag, "processConReq: current AuthDelegate set to " + this.authDelegateApp + " conreq sent from" + packageName + "\n");
                return false;
            }

            if (request.serverPublic == null) {
                IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 400, "missing parameters", true);
                return true;
            }

            // The auth delegate must approve the package and supply the auth key. A new container
            // is stored under the application name; its public key goes back as clientPublic, and
            // the key derived with the requester's serverPublic encrypts a JSON object holding the
            // Base64 auth key. The requester opens it in processConnectionResponse with
            // IccUtils.decryptWithDerivedKey.
            if (this.serverAuthDelegate != null) {
                SecretHolder authKeyHolder = new SecretHolder();
                ByteCounter userNumberHolder = new ByteCounter(0);
                if (!this.serverAuthDelegate.onAuthRequest(packageName, authKeyHolder, userNumberHolder)) {
                    IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 403, "forbidden", true);
                    GTLog.log(12, logTag, "processConReq: " + application + " is forbidden.\n");
                    return true;
                }

                Integer userNumber = 0;
                if (request.enterpriseUserNumber != null) {
                    userNumber = userNumberHolder.getValue();
                    enterpriseUserMatch = integersEqual(userNumber, request.enterpriseUserNumber);
                }

                byte[] authKey = authKeyHolder.getData();
                GTContainerCrypto crypto = new GTContainerCrypto();
                dhContainers.put(application, crypto);
                byte[] clientPublic = crypto.getPublicKey();

                try {
                    crypto.setRemotePublicKey(request.serverPublic);
                } catch (Exception e) {
                    GTLog.log(12, logTag, "processConReq(): " + e.getMessage() + "\n");
                    IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 500, e.getMessage(), true);
                    return true;
                }

                byte[] derivedKey = crypto.getDerivedKey();
                byte[] encodedAuthKey = Base64.encode(authKey, Base64.DEFAULT);
                String authKeyText = new String(encodedAuthKey);

                String packageJson;
                try {
                    JSONObject json = new JSONObject();
                    json.put("authKey", authKeyText);
                    packageJson = json.toString();
                } catch (JSONException e) {
                    GTLog.log(12, logTag, "processConReq(): JSON exception: " + e.getMessage() + "\n");
                    IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 500, "failed to create package", true);
                    return true;
                }

                byte[] securePackage = crypto.encryptDataUsingDerivedKey(packageJson.getBytes(), derivedKey);
                reply.put("clientPublic", clientPublic);
                reply.put("securePackage", securePackage);
                reply.put("authEnterpriseUserMatch", enterpriseUserMatch);
            } else {
                // After this 503 error, execution still reaches the shared reply code, so a
                // CON_RESP is also sent carrying only the connection fields, if any.
                IccUtils.sendAuthErrorMessage(this.iccSideChannel, application, packageName, location, 503, "Auth delegation currently unavailable", true);
            }
        }

        reply.put("enterpriseUserMatch", enterpriseUserMatch);
        IccLookupResult target = null;
        // Version "1" passes location as the third lookup argument, while "2", "2.1" and "2.2"
        // pass it as the fourth and the last two also pass their version string; any other version
        // leaves target null.
        if (version.equals("1")) {
            target = new IccLookupResult(true, packageName, location, null, null, application);
        } else if (version.equals("2")) {
            target = new IccLookupResult(true, packageName, null, location, null, application);
        } else if (version.equals("2.1")) {
            target = new IccLookupResult(true, packageName, null, location, "2.1", application);
        } else if (version.equals("2.2")) {
            target = new IccLookupResult(true, packageName, null, location, "2.2", application);
        }

        // The request id is echoed back exactly as received, so the requester can match this
        // response.
        reply.put("requestId", (String) annotations.get("requestId"));
        this.iccSideChannel.sendSideChannelData(application, target, "sc2", version, "CON_RESP", reply);
        GTLog.log(16, logTag, "processConReq() OUT )))))))))))))))))))))))))))))\n");
        return true;
    }

    /**
     * Handles a STREAM_PUSH on the side that must reconnect. Any existing connection is removed,
     * and a new client connection is created with the proxied flag saved at its last close. Its
     * expected certificate comes from the client listener's keys. The pushed clientCert must equal
     * that certificate and a port must be present before connecting. It returns false on any
     * failure, which makes onSideChannelData fall back to a CON_REQ.
     */
    private boolean processStreamPush(String application, String packageName, Map annotations) {
        GTLog.log(16, logTag, "processStreamPush() application=" + packageName + "\n");
        if (connectionFor(application, packageName) != null) {
            GTLog.log(13, logTag, "processStreamPush() connection exists, assume other end knows best and recreate");
            removeConnection(application);
        }

        GTLog.log(16, logTag, "processStreamPush(): connection is null\n");
        IccConnection connection = this.createAndAddConnection(packageName, true);
        Boolean proxied = (Boolean) savedProxiedFlags.get(packageName);
        if (proxied != null && proxied) {
            connection.setProxied(true);
        } else {
            connection.setProxied(false);
        }

        SecretHolder clientKey = new SecretHolder();
        this.clientListener.getKeys(packageName, clientKey, null, null);
        connection.remoteKey = clientKey.getData();
        byte[] expectedCert = connection.remoteKey;
        Integer port = null;
        byte[] clientCert = null;

        // Values of the wrong type are ignored, as if the key were missing; serverCert, when
        // present, becomes localKey for the later check in onClientConnected.
        for (Object item : annotations.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if ("clientCert".equals(key)) {
                if (value instanceof byte[]) {
                    clientCert = (byte[]) value;
                }
            } else if ("port".equals(key)) {
                if (value instanceof Integer) {
                    port = (Integer) value;
                }
            } else if ("serverCert".equals(key) && value instanceof byte[]) {
                connection.localKey = (byte[]) value;
            }
        }

        boolean connected;
        if (port == null) {
            this.closeWithError(connection, "no port received");
            connected = false;
        } else {
            GTLog.log(16, logTag, "processStreamPush(): comparing certificates\n");
            if (!certificatesMatch(expectedCert, clientCert)) {
                GTLog.log(13, logTag, "certificates do not match or not present - rejecting");
                connected = false;
            } else if (connection.connect(port.intValue())) {
                GTLog.log(16, logTag, "processStreamPush(): connect to server SUCCESS\n");
                // After a stream push all three routing fields are the package name, because the
                // pushing side addressed this app by package.
                connection.setConnectionInfo(packageName, packageName, packageName);
                connected = true;
            } else {
                this.closeWithError(connection, "connecting to server failed 1");
                connected = false;
            }
        }

        return connected;
    }

    /**
     * Null, empty or different-length arrays never match. For example, two empty arrays give
     * false, while two equal 32-byte arrays give true.
     */
    private static boolean certificatesMatch(byte[] first, byte[] second) {
        boolean matches = false;
        if (first != null && second != null && first.length > 0 && first.length == second.length) {
            matches = Arrays.equals(first, second);
        }

        return matches;
    }

    /**
     * Sends a request to a local app, keyed by the application name the lookup resolves. With a
     * connected socket the request is written at once through sendRequestTo. Otherwise a client
     * connection is created if needed, a STREAM_PUSH or CON_REQ is sent, and the request is queued
     * in every case. The returned request id has the form target_serviceId_n, e.g. "app.x_svc_3".
     */
    private synchronized String sendToApp(String application, String serviceId, String serviceVersion, String method, Bundle bundle, String[] attachments, ForegroundPreference preference) throws ICCException {
        GTLog.log(16, logTag, "sendTo(" + application + ") IN\n");
        IccLookupResult lookup = this.iccSideChannel.canSendSideChannelData(application);
        if (!lookup.isResolved()) {
            String error = "IccManager::sendTo: cannot open the URL resource for custom scheme: " + application + ".sc2 Ensure that an application is installed that responds to the custom URL scheme.\n";
            GTLog.log(12, logTag, "sendTo( " + application + " ) OUT: " + error);
            throw new ICCException(ICCErrorCode.SERVICES_APP_NOT_FOUND, error);
        } else {
            String target = lookup.getApplicationName();
            IccConnection connection = connectionForApp(target);
            boolean notConnected = false;
            byte[] savedKey = (byte[]) savedConnectionKeys.get(target);
            Boolean proxied = (Boolean) savedProxiedFlags.get(target);
            if (connection == null) {
                notConnected = true;
                connection = this.createAndAddConnection(target, true);
                connection.setConnectionInfo(target, target, target);
            } else if (!connection.isConnected()) {
                notConnected = true;
            }

            // The counter advances for every call, whether the request goes out now or is queued.
            String requestId = String.format("%s_%s_%d", target, serviceId, Integer.valueOf(this.nextRequestId()));
            if (notConnected) {
                GTLog.log(16, logTag, "sendTo() socket not connected\n");
                // When attempts come too close together nothing is sent, but the request is still
                // queued below and goes out when an earlier attempt connects.
                if (!connection.tryAcquireSlot()) {
                    GTLog.log(13, logTag, "sendTo() connection attempts too close together\n");
                } else if (savedKey != null && !connection.isClosed() && this.shouldUseStreamPush(preference, connection.getName(), savedKey)) {
                    GTLog.log(16, logTag, "sendTo() stream_push\n");
                    connection.remoteKey = savedKey;
                    if (proxied != null && proxied) {
                        connection.setProxied(true);
                    } else {
                        connection.setProxied(false);
                    }

                    // With a stream push this side listens and the peer connects back from
                    // processStreamPush, so the connection is switched to server mode before the
                    // request is sent.
                    connection.markAsServer();
                    this.sendRequestDefault(target, true, false, true, null, "STREAM_PUSH", requestId, lookup);
                } else {
                    GTLog.log(16, logTag, "sendTo() con_req\n");
                    // serviceName holds the request id; lookupRequestId reads it back to tag
                    // errors for this connection.
                    connection.serviceName = requestId;
                    GTLog.log(16, logTag, "sendTo() lastSentRequestID:(" + connection.serviceName + "\n");
                    this.sendConnectionRequest(target, true, false, true, requestId, lookup);
                }

                this.addPendingRequest(new PendingRequest(this, target, requestId, serviceId, serviceVersion, method, bundle, attachments, Integer.valueOf(preference.ordinal())));
            } else {
                GTLog.log(16, logTag, "sendTo(" + target + ") OUT\n");
                requestId = this.sendRequestTo(target, requestId, serviceId, serviceVersion, method, bundle, attachments, preference);
            }

            return requestId;
        }
    }

    /**
     * Only reports a remote 500 error without a request id; the connection object stays
     * registered.
     */
    private void closeWithError(IccConnection connection, String message) {
        this.sendRemoteError(connection, 500, message, null);
    }

    /**
     * Handles ACT_RESP on the requesting side. A "code" key means the peer refused, and the
     * listener gets a failure with code 0. Otherwise clientPublic and securePackage complete the
     * key agreement with the container stored under the application name. The decrypted JSON must
     * contain code, provID and pin. Every path ends by removing the application's connection,
     * which also drops that container.
     */
    private void processActivationResponse(String application, String packageName, Map annotations) {
        GTLog.log(16, logTag, "processActResp(" + application + ") IN\n");
        if (annotations.containsKey("code")) {
            Integer code = null;
            Object value = annotations.get("code");
            if (value instanceof Integer) {
                code = (Integer) value;
            }

            String message = null;
            value = annotations.get("message");
            if (value instanceof String) {
                message = (String) value;
            }

            value = annotations.get("authError");
            if (value instanceof Boolean) {
                ((Boolean) value).booleanValue();
            }

            GTLog.log(12, logTag, "processActResp(): error received:" + code + " : " + message + "\n");
            this.activationClientListener.handleResponse(0, null, null, application, packageName, false);
            removeConnection(application);
        } else {
            byte[] clientPublic = null;
            Object value = annotations.get("clientPublic");
            if (value instanceof byte[]) {
                clientPublic = (byte[]) value;
            }

            byte[] securePackage = null;
            value = annotations.get("securePackage");
            if (value instanceof byte[]) {
                securePackage = (byte[]) value;
            }

            if (clientPublic != null && securePackage != null) {
                GTContainerCrypto crypto = (GTContainerCrypto) dhContainers.get(application);
                if (crypto == null) {
                    GTLog.log(14, logTag, "processActResp() - no DH container");
                    removeConnection(application);
                } else {
                    try {
                        crypto.setRemotePublicKey(clientPublic);
                    } catch (Exception e) {
                        GTLog.log(12, logTag, "processActResp() - DH Container exception:" + e.getMessage());
                        this.activationClientListener.handleResponse(0, null, null, application, packageName, false);
                        removeConnection(application);
                        return;
                    }

                    byte[] derivedKey = crypto.getDerivedKey();
                    byte[] decrypted = crypto.decryptDataUsingDerivedKey(securePackage, derivedKey);
                    if (decrypted == null) {
                        GTLog.log(12, logTag, "processActResp(): Failed to decrypt secure package\n");
                        this.activationClientListener.handleResponse(0, null, null, application, packageName, false);
                        removeConnection(application);
                    } else {
                        String packageJson = new String(decrypted);

                        try {
                            JSONObject json = new JSONObject(packageJson);
                            // getInt and getString throw when a field is missing, and that is
                            // reported as a failure with code 0.
                            int code = json.getInt("code");
                            String provisionId = json.getString("provID");
                            String pin = json.getString("pin");
                            // 507 is the code processActivationRequest sends when no advertised
                            // address matches, so it is passed on with success false; any other
                            // code counts as success.
                            if (507 == code) {
                                this.activationClientListener.handleResponse(code, provisionId, pin, application, packageName, false);
                            } else {
                                this.activationClientListener.handleResponse(code, provisionId, pin, application, packageName, true);
                            }
                        } catch (JSONException e) {
                            GTLog.log(12, logTag, "extractAuthKey(): exception extracting auth key: " + e.getMessage() + "\n");
                            this.activationClientListener.handleResponse(0, null, null, application, packageName, false);
                        }

                        removeConnection(application);
                        GTLog.log(16, logTag, "processActResp(" + application + ") OUT\n");
                    }
                }
            } else {
                GTLog.log(16, logTag, "processActResp(" + application + ") Invalid response\n");
                this.activationClientListener.handleResponse(0, null, null, application, packageName, false);
                removeConnection(application);
            }
        }

    }

    /**
     * Tries the exact name first, then goes through the known suffixes in order. If the name
     * contains suffix S, the text before its last occurrence is looked up, and that result is
     * returned even when null, so later suffixes are not tried. If it does not contain S, the name
     * with S appended is tried. For example, "a.b" + S finds a connection stored as "a.b", and
     * "a.b" finds one stored as "a.b" + S.
     */
    static IccConnection connectionForApp(String application) {
        GTLog.log(16, logTag, "IccManager.connectionForApp IN: Application: " + application + "\n");
        IccConnection connection;
        if (application == null) {
            GTLog.log(13, logTag, "IccManager.connectionForApp application == null\n");
            connection = null;
        } else {
            IccConnectionRegistrar registrar = IccConnectionRegistrar.getInstance();
            connection = (IccConnection) registrar.get(application);
            if (connection == null) {
                // try the name with a known service suffix stripped or appended
                for (String suffix : ServiceSuffixes.suffixes) {
                    int index = application.lastIndexOf(suffix);
                    if (-1 != index) {
                        String packageName = application.substring(0, index);
                        connection = (IccConnection) registrar.get(packageName);
                        GTLog.log(16, logTag, "IccManager.connectionForApp : package name = " + packageName + "\n");
                        return connection;
                    }

                    String candidate = application.concat(suffix);
                    IccConnection match = (IccConnection) registrar.get(candidate);
                    if (match != null) {
                        GTLog.log(16, logTag, "IccManager.connectionForApp: matched connection: " + candidate + "\n");
                        return match;
                    }
                }
            }
        }

        return connection;
    }

    /**
     * Sends a server reply to a local app. The connection is found by application name, then by
     * the lookup's package name, and is otherwise created as a client connection. If it is not
     * connected, a STREAM_PUSH is used when both keys are non-empty and the preference allows it,
     * otherwise a CON_REQ, and the reply is queued. A null application, or a failed lookup with no
     * connection, throws SERVICES_INVALID_PARAMS.
     */
    private void replyToApp(String application, Bundle bundle, ForegroundPreference preference, String[] attachments, String requestId) throws ICCException {
        GTLog.log(16, logTag, "replyTo() IN\n");
        IccConnection connection = connectionForApp(application);
        IccLookupResult lookup = this.iccSideChannel.canSendSideChannelData(application);
        if (lookup != null && connection == null) {
            connection = connectionForApp(lookup.getPackageName());
            if (connection == null) {
                connection = this.createAndAddConnection(application, true);
            }
        }

        if (application != null && connection != null) {
            if (!connection.isConnected()) {
                if (connection.remoteKey != null && connection.remoteKey.length > 0 && connection.localKey != null && connection.localKey.length > 0 && this.shouldUseStreamPush(preference, connection.getName(), connection.remoteKey)) {
                    // The queued reply is stored with NoForegroundPreference, so the later
                    // sendReplyTo does not issue a FRONT for it.
                    preference = ForegroundPreference.NoForegroundPreference;
                    this.sendRequestDefault(application, true, false, true, null, "STREAM_PUSH", requestId, null);
                } else {
                    this.sendConnectionRequest(application, true, false, true, requestId, null);
                }

                this.addPendingResponse(new PendingResponse(this, application, requestId, bundle, attachments, Integer.valueOf(preference.ordinal())));
            } else {
                this.sendReplyTo(application, bundle, preference, attachments, requestId);
            }

            GTLog.log(16, logTag, "replyTo() OUT\n");
        } else {
            throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
        }
    }

    /**
     * Removes the entry as it reads it, so each recorded id can be taken once; unknown ids give
     * null.
     */
    public static String takePendingApp(String requestId) {
        String application = (String) pendingRequestApps.get(requestId);
        pendingRequestApps.remove(requestId);
        return application;
    }

    static HashMap getDhContainers() {
        return dhContainers;
    }

    /**
     * True only when the lookup's application already has a registered connection that is not
     * connected.
     */
    private boolean isBackConnect(String packageName) {
        GTLog.log(16, logTag, "processConReq: isThisABackConnect\n");
        boolean backConnect = false;
        IccLookupResult lookup = this.iccSideChannel.canSendSideChannelData(packageName);
        if (lookup != null) {
            IccConnection connection = connectionForApp(lookup.getApplicationName());
            if (connection != null) {
                GTLog.log(16, logTag, "processConReq: in isThisABackConnect, activity mapped connection found !!!\n");
                if (!connection.isConnected()) {
                    backConnect = true;
                }
            }
        }

        return backConnect;
    }

    static HashMap getBackupDhContainers() {
        return backupDhContainers;
    }

    /**
     * Removes every registry entry whose value is this connection, which can be under several
     * names after connectionFor, and then closes it. The DH container is removed only for the
     * exact name given, even when no connection was found.
     */
    static void removeConnection(String application) {
        GTLog.log(16, logTag, "+ removeConnection(" + application + ")\n");
        IccConnection connection = connectionForApp(application);
        if (connection != null) {
            // Removing through the values view deletes all keys mapped to the same object, not
            // just the one looked up.
            IccConnectionRegistrar.getInstance().values().removeAll(Collections.singleton(connection));
            connection.close();
        }

        dhContainers.remove(application);
        StringBuilder builder = new StringBuilder();
        builder.append("- removeConnection(");
        builder.append(application);
        builder.append(") removed=");
        builder.append(connection == null ? "no" : "yes");
        builder.append("\n");
        GTLog.log(16, logTag, builder.toString());
    }

    /**
     * Gives the last request id sent or replied on the application's connection, or null for a
     * null name or no connection.
     */
    private static String lookupRequestId(String application) {
        String requestId = null;
        if (application != null) {
            IccConnection connection = connectionForApp(application);
            if (connection != null) {
                requestId = connection.serviceName;
            }
        }

        return requestId;
    }

    /**
     * Compares against the receiving activity name of the GFE package found for this context; with
     * no such package the answer is false. The application must not be null.
     */
    private boolean isIccReceivingActivity(String application) {
        boolean matches = false;
        GfePackage gfePackage = GfePackageLocator.findGfePackage(this.getContext());
        if (gfePackage != null) {
            String activityName = gfePackage.getIccReceivingActivityName();
            matches = application.equals(activityName);
        }

        return matches;
    }

    /**
     * A second foreground check, based on the lifecycle callbacks, used when ForegroundDetector
     * reports the app as in the background.
     */
    private static boolean hasResumedActivity() {
        return resumedActivities.size() > 0;
    }

    /**
     * The running flag is set inside the new thread, so a processor already draining the queues
     * keeps a second one from starting.
     */
    private void startQueueProcessor() {
        if (!this.queueRunning) {
            QueueProcessor processor = new QueueProcessor(this);
            processor.start();
        }

    }

    /**
     * Starts IccManagerService and binds to it with flags 0, throwing if the bind is refused or
     * the service is already bound. It then waits on bindLock until a callback sets serviceReady,
     * and consumes the flag by resetting it.
     */
    private void bindIccService() {
        GTLog.log(16, logTag, "IccManager.instigateServiceBinding() IN: _context " + this.context + "\n");
        if (this.serviceBound) {
            GTLog.log(12, logTag, "IccManager.instigateServiceBinding() - called when already bound.\n");
            throw new RuntimeException("instigateServiceBinding() called when already bound");
        } else {
            GTLog.log(16, logTag, "IccManager.instigateServiceBinding() 1\n");
            Intent intent = new Intent(this.context, IccManagerService.class);
            GTLog.log(16, logTag, "IccManager.instigateServiceBinding() 2\n");
            ComponentName name = this.context.startService(intent);
            GTLog.log(16, logTag, "IccManager.instigateServiceBinding() 3 " + name + "\n");
            boolean bound = this.context.bindService(intent, this.serviceConnection, 0);
            GTLog.log(16, logTag, "IccManager.instigateServiceBinding() 4 - " + bound + "\n");
            if (!bound) {
                throw new RuntimeException("instigateServiceBinding FAILED: bindService problem");
            } else {
                synchronized (bindLock) {
                    while (true) {
                        if (this.serviceReady) {
                            this.serviceReady = false;
                            break;
                        }

                        try {
                            GTLog.log(16, logTag, "IccManager.instigateServiceBinding() - waiting....\n");
                            // Each wait lasts at most 20 seconds, then the loop checks
                            // serviceReady again; timeouts and interrupts lead back into the loop,
                            // so the method returns only after a service callback.
                            bindLock.wait(20000L);
                        } catch (InterruptedException e) {
                            // keep waiting until the service connection reports back
                        }
                    }
                }

                GTLog.log(16, logTag, "IccManager.instigateServiceBinding() OUT\n");
            }
        }
    }

    /**
     * Pre-increment, so ids start at 1; it is not synchronized itself and is called from within
     * synchronized sendToApp.
     */
    private int nextRequestId() {
        return ++this.requestCounter;
    }

    /**
     * An existing connection, including one found by suffix matching, is returned as is, so
     * isClient only applies when a new object is created.
     */
    final IccConnection createAndAddConnection(String application, boolean isClient) {
        GTLog.log(16, logTag, "createAndAddConnection application =" + application + "\n");
        IccConnection connection = connectionForApp(application);
        if (connection == null) {
            GTLog.log(16, logTag, "createAndAddConnection isClient=" + isClient + "\n");
            connection = new IccConnection(application, this, isClient);
            IccConnectionRegistrar.getInstance().put(application, connection);
        }

        return connection;
    }

    /**
     * Requires application, service id, version and method, and a client listener, before anything
     * is sent. Inter-device addresses go to InterDeviceManager; all others go through sendToApp.
     * It returns the request id the reply will carry.
     */
    public final synchronized String send(String application, String serviceId, String serviceVersion, String method, Bundle bundle, String[] attachments, ForegroundPreference preference) throws ICCException {
        if (application != null && serviceId != null && serviceVersion != null && method != null) {
            if (this.clientListener == null) {
                throw new ICCException(ICCErrorCode.SERVICES_NOT_ALLOWED);
            } else {
                return InterDeviceUtils.isInterDeviceAddress(application) ? this.interDeviceIcc.createAuthRequest(application, serviceId, serviceVersion, method, bundle, attachments, preference) : this.sendToApp(application, serviceId, serviceVersion, method, bundle, attachments, preference);
            }
        } else {
            throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
        }
    }

    /**
     * Writes a request straight to an already connected socket, both for direct sends and for
     * queued ones from QueueProcessor. Code 503 from the connection becomes SERVICES_IN_USE, which
     * QueueProcessor retries once; any other non-zero code becomes SERVICES_GENERAL.
     */
    public final String sendRequestTo(String application, String requestId, String serviceId, String serviceVersion, String method, Bundle bundle, String[] attachments, ForegroundPreference preference) throws ICCException {
        IccConnection connection = connectionForApp(application);
        if (connection == null) {
            GTLog.log(12, logTag, "sendRequestTo no connection for " + application + "\n");
            throw new ICCException(ICCErrorCode.SERVICES_GENERAL);
        } else {
            connection.serviceName = requestId;
            GTLog.log(16, logTag, "sendRequestTo() requestID: " + requestId + "\n");
            // Only the bundle's payload entry goes into the message; other bundle entries are not
            // sent.
            Object payload = bundle != null ? bundle.get("GDBundlePayLoad") : null;

            String message;
            try {
                message = IccJsonCodec.buildRequestMessage(requestId, serviceId, serviceVersion, method, payload);
            } catch (JSONException e) {
                GTLog.log(12, logTag, "sendRequestTo() caught JSON exception" + e.getMessage() + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
            }

            int result = connection.send(message, attachments);
            if (result == 503) {
                GTLog.log(12, logTag, "sendRequestTo() service in use\n");
                throw new ICCException(ICCErrorCode.SERVICES_IN_USE);
            } else if (result != 0) {
                GTLog.log(12, logTag, "sendRequestTo() connection.send failed code=" + result + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_GENERAL);
            } else {
                // The request has already been written when FRONT fails. The id is then recorded
                // in pendingRequestApps so QueueProcessor can retry FRONT, and the caller still
                // gets SERVICES_SENDING_APP_IN_BACKGROUND.
                if (preference == ForegroundPreference.PreferPeerInForeground) {
                    try {
                        this.bringToFront(application);
                    } catch (ICCException e) {
                        pendingRequestApps.put(requestId, application);
                        GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) OUT: sending application in background\n");
                        throw new ICCException(ICCErrorCode.SERVICES_SENDING_APP_IN_BACKGROUND, "sending application in background\n");
                    }
                }

                return requestId;
            }
        }
    }

    /**
     * Stores the new state under stateLock and posts one StateUpdateTask per listener through
     * worker, so listeners are told asynchronously. A failed post is logged and the other
     * listeners are still notified.
     */
    public final void updateState(int state) {
        GTLog.log(16, logTag, " setIccManagerState() IN");
        synchronized (this.stateLock) {
            this.iccState.setState(state);

            for (Object item : this.stateListeners) {
                StateUpdateTask task = new StateUpdateTask((StateListener) item, this.iccState);
                Message message = Message.obtain();
                message.obj = task;

                try {
                    this.worker.send(message);
                } catch (RemoteException e) {
                    GTLog.log(12, logTag, "setIccManagerState Queuing updateState TaskSending Exception: " + e.toString());
                }
            }
        }

        GTLog.log(16, logTag, " setIccManagerState() OUT");
    }

    /**
     * The intent is handled later on the service side by an IccIntentTask; state 2 is set only if
     * posting the task succeeded.
     */
    public final void processIncomingIntent(Intent intent, ComponentName name) {
        GTLog.log(16, logTag, "processIncomingIntent() IN\n");
        IccIntentTask task = new IccIntentTask(intent, this, name, this.iccSideChannel);
        Message message = Message.obtain();
        message.obj = task;

        try {
            this.worker.send(message);
        } catch (RemoteException e) {
            GTLog.log(12, logTag, "processIncomingIntent() ERROR " + e.getMessage() + "\n");
            return;
        }

        this.updateState(2);
        GTLog.log(16, logTag, "processIncomingIntent() OUT\n");
    }

    public final void setSideChannel(SideChannelSignallingServiceImpl sideChannel) {
        this.iccSideChannel = sideChannel;
    }

    public final void setStateHandler(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /**
     * This and the five setters after it accept a listener only once: a second call throws
     * GeneralICCException even when it passes the same object, and nothing here clears a listener.
     */
    public final void setClientListener(InterDeviceAuthPolicy listener) throws GeneralICCException {
        if (this.clientListener != null) {
            throw new GeneralICCException();
        } else {
            this.clientListener = listener;
        }
    }

    public final void setServerListener(InterDeviceActivationPolicy listener) throws GeneralICCException {
        if (this.serviceListener != null) {
            throw new GeneralICCException();
        } else {
            this.serviceListener = listener;
        }
    }

    public final void setActivationClientListener(IccResponseHandler listener) throws GeneralICCException {
        GTLog.log(16, logTag, "setActivationDelegationClientListener(): listener: " + listener);
        if (this.activationClientListener != null) {
            throw new GeneralICCException();
        } else {
            this.activationClientListener = listener;
        }
    }

    public final void setActivationServerListener(ActivationDelegate listener) throws GeneralICCException {
        GTLog.log(16, logTag, "setActivationDelegationServerListener(): listener: " + listener);
        if (this.activationServerListener != null) {
            throw new GeneralICCException();
        } else {
            this.activationServerListener = listener;
        }
    }

    public final void setClientAuthDelegate(AuthClientListener listener) throws GeneralICCException {
        GTLog.log(16, logTag, "setClientAuthDelegationListener(): listener: " + listener);
        if (this.clientAuthDelegate != null) {
            throw new GeneralICCException();
        } else {
            this.clientAuthDelegate = listener;
        }
    }

    public final void setServerAuthDelegate(AuthServerListener listener) throws GeneralICCException {
        GTLog.log(16, logTag, "setServerAuthDelegationListener(): listener: " + listener);
        if (this.serverAuthDelegate != null) {
            throw new GeneralICCException();
        } else {
            this.serverAuthDelegate = listener;
        }
    }

    /**
     * Backed by a HashSet, so adding an equal listener twice keeps one entry and one notification
     * per update.
     */
    public final void addStateListener(StateListener listener) {
        GTLog.log(16, logTag, " addIccManagerStateListener() IN");
        synchronized (this.stateLock) {
            this.stateListeners.add(listener);
        }

        GTLog.log(16, logTag, " addIccManagerStateListener() OUT");
    }

    public final void setInterDeviceIcc(InterDeviceManager interDeviceIcc) {
        this.interDeviceIcc = interDeviceIcc;
    }

    /**
     * Runs under messageLock so error callbacks do not interleave with message and progress
     * callbacks.
     */
    final void notifyError(IccConnection connection, int code, boolean isClient, String message) {
        synchronized (this.messageLock) {
            if (isClient) {
                this.clientListener.onError(connection.getServiceName(), code, message);
            } else {
                this.serviceListener.onError(connection.getServiceName(), code, message);
            }

        }
    }

    /**
     * Decodes one socket message into out-parameters and sends it to the right listener. A set
     * error code becomes an error bundle for the client listener. A non-empty service id means a
     * request for the service listener; anything else is a plain response for the client listener.
     * A JSON parse failure is only logged, and dispatch goes on with whatever the parser filled
     * in.
     */
    public final void onReceiveMessage(IccConnection connection, String message) {
        synchronized (this.messageLock) {
            GTLog.log(16, logTag, "onReceiveMessage() IN\n");
            CharBuffer requestId = new CharBuffer(32);
            CharBuffer serviceId = new CharBuffer(32);
            // Integer.MIN_VALUE marks that no error code was present in the message.
            ByteCounter errorCode = new ByteCounter(Integer.MIN_VALUE);
            ArrayList payload = new ArrayList(1);
            CharBuffer serviceVersion = new CharBuffer(32);
            CharBuffer method = new CharBuffer(32);
            CharBuffer errorMessage = new CharBuffer(256);

            try {
                IccJsonCodec.parseMessageObject(message, serviceId, requestId, serviceVersion, errorMessage, method, payload, errorCode);
            } catch (JSONException e) {
                GTLog.log(12, logTag, "onReceiveMessage() caught JSONException in parsing: " + e.getMessage() + "\n");
            }

            if (errorCode.getValue() != Integer.MIN_VALUE) {
                GTLog.log(12, logTag, "onReceiveMessage() error received\n");
                Bundle bundle = new Bundle();
                Serializable serializable = IccUtils.unwrapSerializable(payload);
                Integer code = errorCode.getValue();
                bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeError");
                bundle.putString("GDServicesErrorMessageKey", errorMessage.toString());
                bundle.putSerializable("GDBundleErrorCode", code);
                // The payload is added to an error bundle only when one could be unwrapped; the
                // error keys are always set.
                if (serializable != null) {
                    bundle.putSerializable("GDBundlePayLoad", serializable);
                }

                this.clientListener.onReceiveResponse(connection.getServiceName(), bundle, connection.getAttachments(), requestId.toString());
            } else if (!serviceId.isEmpty()) {
                GTLog.log(16, logTag, "onReceiveMessage() service request received\n");
                Serializable serializable = IccUtils.unwrapSerializable(payload);
                Bundle bundle = null;
                if (serializable != null) {
                    bundle = new Bundle();
                    bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeObject");
                    bundle.putSerializable("GDBundlePayLoad", serializable);
                }

                this.serviceListener.onReceiveRequest(connection.getServiceName(), serviceId.toString(), serviceVersion.toString(), method.toString(), bundle, connection.getAttachments(), requestId.toString());
            } else {
                GTLog.log(16, logTag, "onReceiveMessage() service client response received\n");
                Bundle bundle = null;
                Serializable serializable = IccUtils.unwrapSerializable(payload);
                if (serializable != null) {
                    bundle = new Bundle();
                    bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeObject");
                    bundle.putSerializable("GDBundlePayLoad", serializable);
                }

                this.clientListener.onReceiveResponse(connection.getServiceName(), bundle, connection.getAttachments(), requestId.toString());
            }

            GTLog.log(16, logTag, "onReceiveMessage() OUT\n");
        }
    }

    /**
     * Progress callbacks share messageLock with message callbacks, so they are delivered one at a
     * time.
     */
    final void notifyProgress(IccConnection connection, String path, long bytes, boolean isClient, String requestId) {
        synchronized (this.messageLock) {
            if (isClient) {
                this.clientListener.onProgress(connection.getServiceName(), path, bytes, requestId);
            } else {
                this.serviceListener.onProgress(connection.getServiceName(), path, bytes, requestId);
            }

        }
    }

    /**
     * The request id is read before removeConnection, because removal makes the connection that
     * holds it unreachable. A client gets both an error response and a local error bundle; a
     * server sends a 500 to the peer.
     */
    final void onConnectionError(IccConnection connection, boolean isClient, String message) {
        GTLog.log(12, logTag, "+ onConnectionError(isClient=" + isClient + ") " + message + "\n");
        String routingName = connection.getRoutingName();
        String requestId = lookupRequestId(routingName);
        GTLog.log(12, logTag, "onConnectionError(lastSentRequestID =" + requestId + ")\n");
        removeConnection(routingName);
        if (isClient) {
            this.clientListener.onErrorResponse(routingName, -1, message, requestId);
            this.sendLocalError(true, routingName, "connection error client (" + message + ")", ICCErrorCode.SERVICES_GENERAL);
        } else {
            this.sendRemoteError(connection, 500, "connection error server (" + message + ")", requestId);
        }

        GTLog.log(12, logTag, "- onConnectionError");
    }

    /**
     * Sends FRONT with no connection or auth flags. It requires this app to be in the foreground
     * but leaves connections and queued requests alone when it is not, and then throws
     * SERVICES_SENDING_APP_IN_BACKGROUND.
     */
    public final void bringToFront(String application) throws ICCException {
        this.sendRequestInternal(application, false, false, true, null, "FRONT", null, false, null);
    }

    /**
     * Answers an activation request. The DH container must already exist under the given name;
     * processActivationRequest stores it under the requester's package name. A JSON object with
     * code, provID and pin (nulls become "") is encrypted with the derived key. It is sent with
     * this side's public key so processActivationResponse on the peer can complete the agreement.
     */
    public final void sendActResponse(String application, int code, String provisionId, String pin) throws ICCException {
        GTLog.log(16, logTag, "sendActResponse(" + application + ") IN **************************\n");
        GTContainerCrypto crypto = (GTContainerCrypto) dhContainers.get(application);
        if (crypto == null) {
            GTLog.log(12, logTag, "sendActResponse( " + application + " ) OUT: No DH container found\n");
            throw new ICCException(ICCErrorCode.SERVICES_GENERAL, "No DH container found");
        } else {
            byte[] derivedKey = crypto.getDerivedKey();

            String packageJson;
            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("provID", provisionId == null ? "" : provisionId);
                json.put("pin", pin == null ? "" : pin);
                packageJson = json.toString();
            } catch (JSONException e) {
                GTLog.log(12, logTag, "sendActResponse(): JSON exception: " + e.getMessage() + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_GENERAL, e.getMessage());
            }

            byte[] securePackage = crypto.encryptDataUsingDerivedKey(packageJson.getBytes(), derivedKey);
            byte[] clientPublic = crypto.getPublicKey();
            HashMap annotations = new HashMap(4);
            annotations.put("clientPublic", clientPublic);
            annotations.put("securePackage", securePackage);
            this.sendResponseUsingV2(application, annotations, "ACT_RESP");
            GTLog.log(16, logTag, "sendActResponse(" + application + ") OUT ++++++++++++++++++++++++++\n");
        }
    }

    /**
     * Inter-device addresses are answered through InterDeviceManager; local apps go through
     * replyToApp.
     */
    public final void sendReply(String application, Bundle bundle, ForegroundPreference preference, String[] attachments, String requestId) throws ICCException {
        if (InterDeviceUtils.isInterDeviceAddress(application)) {
            this.interDeviceIcc.replyToInterDevice(application, bundle, preference, attachments, requestId);
        } else {
            this.replyToApp(application, bundle, preference, attachments, requestId);
        }

    }

    /**
     * Sent with authorize set and connect clear; the receiving side handles it in
     * processActivationRequest.
     */
    public final void sendActRequest(String application, String appId, String appName, String appVersion, String appLocalAddress, String nonce) throws ICCException {
        HashMap annotations = new HashMap(5);
        annotations.put("appID", appId);
        annotations.put("appName", appName);
        annotations.put("appVersion", appVersion);
        annotations.put("appLocalAddress", appLocalAddress);
        annotations.put("nonce", nonce);
        this.sendRequestDefault(application, false, true, true, annotations, "ACT_REQ", null, null);
    }

    /**
     * The connect and authorize flags travel in the annotations; the peer's
     * processConnectionRequest reads them through HandshakeRequest.
     */
    public final void sendConnectionRequest(String application, boolean connect, boolean authorize, boolean requireForeground, String requestId, IccLookupResult lookup) throws ICCException {
        HashMap annotations = new HashMap(4);
        annotations.put("connect", connect);
        annotations.put("authorize", authorize);
        this.sendRequestDefault(application, connect, authorize, requireForeground, annotations, "CON_REQ", requestId, lookup);
    }

    /**
     * Posts one side-channel command after checking the foreground. The check is skipped only for
     * an inter-device address with authorize set; otherwise requireForeground decides. In the
     * background it throws SERVICES_SENDING_APP_IN_BACKGROUND, after first removing the connection
     * and the matching queued request if removeOnBackground is set. Otherwise the service must be
     * bound and the target resolvable; state 3 is set and the task is posted. A failed post sets
     * state 0 and throws.
     */
    public final void sendRequestInternal(String application, boolean connect, boolean authorize, boolean requireForeground, Map annotations, String command, String requestId, boolean removeOnBackground, IccLookupResult lookup) throws ICCException {
        boolean checkForeground = false;
        if (!InterDeviceUtils.isInterDeviceAddress(application) || !authorize) {
            checkForeground = requireForeground;
        }

        if (checkForeground) {
            boolean inForeground = ForegroundDetector.isAppInForeground(this.context);
            if (!inForeground) {
                inForeground = hasResumedActivity();
                if (inForeground) {
                    GTLog.log(13, logTag, "Assume foreground on recheck \n");
                }
            }

            if (!inForeground) {
                if (removeOnBackground) {
                    GTLog.log(14, logTag, "In Background so not sending Auth Request\n");
                    if (connectionForApp(application) != null) {
                        GTLog.log(16, logTag, "Remove connection\n");
                        removeConnection(application);
                    }

                    // Only the first queued request with the same application and a non-null equal
                    // request id is removed; a null request id matches nothing.
                    synchronized (this) {
                        int size = this.pendingRequests.size();
                        int index = 0;

                        while (true) {
                            if (index >= size) {
                                index = -1;
                                break;
                            }

                            GTLog.log(16, logTag, "Remove dead request\n");
                            PendingRequest pending = (PendingRequest) this.pendingRequests.get(index);
                            if (application.equals(pending.application) && requestId != null && pending.requestId != null && requestId.equals(pending.requestId)) {
                                GTLog.log(16, logTag, "Removed: " + requestId + "\n");
                                break;
                            }

                            ++index;
                        }

                        if (index != -1) {
                            this.pendingRequests.remove(index);
                        }
                    }
                }

                GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) OUT: sending application in background\n\n");
                throw new ICCException(ICCErrorCode.SERVICES_SENDING_APP_IN_BACKGROUND, "sending application in background\n");
            }
        }

        if (this.iccSideChannel == null) {
            GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) OUT: wrong config, side channel not set\n");
        }

        if (!this.serviceBound) {
            GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) OUT: wrong config, service not bound\n\n");
            throw new ICCException(ICCErrorCode.SERVICES_GENERAL, "wrong config, service not bound\n");
        } else {
            IccLookupResult target;
            // A caller that already resolved the target passes its lookup to avoid resolving it a
            // second time.
            if (lookup == null) {
                target = this.iccSideChannel.canSendSideChannelData(application);
            } else {
                target = lookup;
            }

            if (!target.isResolved()) {
                String error = "IccManager::sendRequestUsingV2: cannot open the URL resource for custom scheme: " + application + ".sc2 Ensure that an application is installed that responds to the custom URL scheme.\n";
                GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) OUT: " + error + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_APP_NOT_FOUND, error);
            } else {
                GTLog.log(16, logTag, "sendRequestUsingV2( " + application + " ) : sending \n");
                this.updateState(3);
                Message message = Message.obtain();
                // Inter-device requests are handed to InterDeviceManager at once; an empty message
                // is still posted through worker, so a dead service still raises SERVICES_GENERAL.
                if (InterDeviceUtils.isInterDeviceAddress(application)) {
                    this.interDeviceIcc.processSendRequest(target.getApplicationName(), command, connect, authorize, annotations, this.clientAuthDelegate);
                } else {
                    message.obj = new RequestSendTask(target, command, requestId, connect, authorize, annotations, this.iccSideChannel, this.clientListener, this.clientAuthDelegate);
                }

                try {
                    this.worker.send(message);
                } catch (RemoteException e) {
                    this.updateState(0);
                    GTLog.log(12, logTag, "sendRequestUsingV2( " + application + " ) Sending Exception: " + e.toString() + "\n");
                    throw new ICCException(ICCErrorCode.SERVICES_GENERAL);
                }
            }
        }
    }

    public final void sendError(boolean toClient, String application, String message) {
        this.sendLocalError(toClient, application, message, ICCErrorCode.SERVICES_GENERAL);
    }

    /**
     * Reports a finished send to the client or service listener; a side with no listener set is
     * skipped.
     */
    public final void notifyListener(boolean isClient, String application, String[] attachments, String requestId) {
        if (isClient) {
            if (this.clientListener != null) {
                this.clientListener.onMessageSent(application, requestId, attachments);
            }
        } else if (this.serviceListener != null) {
            this.serviceListener.onMessageSent(application, requestId, attachments);
        }

    }

    /**
     * Client keys are looked up by the connection's name and server keys by its server name.
     */
    public final synchronized boolean getConnectionKeys(IccConnection connection, SecretHolder localKey, SecretHolder remoteKey, boolean isClient) {
        return isClient ? this.clientListener.getKeys(connection.getName(), localKey, remoteKey, null) : this.serviceListener.getKeys(connection.getServerName(), localKey, remoteKey, null);
    }

    /**
     * The certificate the client presents must equal remoteKey, which is the client certificate
     * from CON_REQ or the key saved for a stream push. After that the service listener decides
     * whether to accept. The queue processor starts whenever the certificates match, even if the
     * listener rejects; both failure cases send a 506 to the peer.
     */
    public final synchronized boolean onServerConnected(IccConnection connection, byte[] certificate) {
        GTLog.log(16, logTag, "onServerConnected()\n");
        GTLog.log(16, logTag, "connected to " + connection.getRoutingName() + "\n");
        String requestId = lookupRequestId(connection.getRoutingName());
        boolean accepted;
        if (!certificatesMatch(certificate, connection.remoteKey)) {
            this.sendRemoteError(connection, 506, "server connection error 1 - certificates", requestId);
            accepted = false;
        } else {
            accepted = this.serviceListener.onConnected(certificate, connection.remoteKey, connection.isProxied());
            if (!accepted) {
                this.sendRemoteError(connection, 506, "server connection error 2", requestId);
            }

            this.startQueueProcessor();
        }

        return accepted;
    }

    /**
     * Main handler for side-channel commands. State 2 is set on entry, commands with an
     * unsupported version are logged and ignored, and any Throwable from a handler is logged with
     * its stack and not rethrown. Only CON_REQ can make the result false. The finally block sets
     * the state that follows. With an active state handler, FRONT and inter-device commands give
     * 5, ACT_REQ leaves it as is, and anything else gives 0. If handled and the handler is not
     * active, it sets 1 and starts the handler; if not handled, it sets 5.
     */
    public final synchronized boolean onSideChannelData(String application, String packageName, String location, String version, String command, Map annotations) {
        boolean handled = true;
        boolean interDeviceCommand = false;
        GTLog.log(16, logTag, "onSideChannelData(annotations.size=" + annotations.size() + ") IN\n");
        this.updateState(2);

        try {
            if (!IccIntents.isSupportedVersion(version)) {
                GTLog.log(12, logTag, "onSideChannelData() - incorrect version: " + version + "\n");
            } else {
                GTLog.log(14, logTag, "onSideChannelData() received: " + command + "<=" + packageName + " \n");
                if (command.equals("CON_REQ")) {
                    handled = this.processConnectionRequest(application, packageName, location, annotations, version);
                    // False means the CON_REQ came from the current auth delegate app, so it is
                    // treated as a FRONT request instead.
                    if (!handled) {
                        if (IccIntents.isSupportedVersion(version)) {
                            this.settings.onFrontRequest(version);
                        } else {
                            GTLog.log(12, logTag, "onSideChannelData() unknown version not executing FRONT\n");
                        }
                    }
                } else if (command.equals("!interd_con_req")) {
                    if (InterDeviceUtils.isInterDeviceAddress(application)) {
                        this.interDeviceIcc.processConnectionRequest(this.serverAuthDelegate, application, packageName, location, annotations);
                        interDeviceCommand = true;
                    }
                } else if (command.equals("CON_RESP")) {
                    this.processConnectionResponse(application, packageName, annotations, version);
                } else if (command.equals("!interd_con_resp")) {
                    if (InterDeviceUtils.isInterDeviceAddress(application)) {
                        this.interDeviceIcc.processConnectionResponse(this.clientAuthDelegate, application, annotations);
                    }
                } else if (command.equals("!interd_act")) {
                    // Marks the command so the finally block sets state 5 instead of 0.
                    interDeviceCommand = true;
                    this.interDeviceIcc.processSubContainerActivation(application, packageName, annotations);
                } else if (command.equals("ACT_REQ")) {
                    this.processActivationRequest(application, packageName, location, annotations);
                } else if (command.equals("ACT_RESP")) {
                    this.processActivationResponse(application, packageName, annotations);
                } else if (command.equals("STREAM_PUSH")) {
                    // If the pushed reconnect fails, a new CON_REQ goes to the package with the
                    // fixed id "Forced_reconnection_ID". It requires the foreground but does not
                    // prune connections or queued requests when refused.
                    if (!this.processStreamPush(application, packageName, annotations)) {
                        // stream push failed, fall back to a regular connection request
                        Map request = new HashMap(4);
                        request.put("connect", true);
                        request.put("authorize", false);
                        this.sendRequestInternal(packageName, true, false, true, request, "CON_REQ", "Forced_reconnection_ID", false, null);
                    }
                } else if (command.equals("FRONT")) {
                    if (IccIntents.isSupportedVersion(version)) {
                        this.settings.onFrontRequest(version);
                    } else {
                        GTLog.log(12, logTag, "onSideChannelData() unknown version not executing FRONT\n");
                    }
                } else if (command.equals("!interd_control")) {
                    this.interDeviceIcc.onIntentControlMessage(annotations);
                } else {
                    GTLog.log(12, logTag, "onSideChannelData() unknown command: " + command + "\n");
                }
            }
        } catch (Throwable e) {
            GTLog.log(12, logTag, "onSideChannelData() exception\n");
            for (StackTraceElement element : e.getStackTrace()) {
                GTLog.log(12, logTag, element + "\n");
            }
        } finally {
            if (handled && this.stateHandler.isActive()) {
                GTLog.log(14, logTag, "onSideChannelData() Updating state\n");
                if (!command.equals("FRONT") && !interDeviceCommand) {
                    if (!command.equals("ACT_REQ")) {
                        this.updateState(0);
                    }
                } else {
                    this.updateState(5);
                }
            } else if (handled) {
                this.updateState(1);
                if (!this.stateHandler.isStarting() && !this.stateHandler.isActive()) {
                    this.stateHandler.start();
                }
            } else {
                this.updateState(5);
            }
        }

        GTLog.log(16, logTag, "onSideChannelData() OUT\n");
        return handled;
    }

    /**
     * Uses attachmentLock instead of messageLock, so handing out outbound data does not wait for
     * inbound callbacks.
     */
    final boolean onReadyToSendAttachment(byte[] buffer, ByteCounter length, String path, ByteCounter offset, boolean isClient, boolean finished, String requestId) {
        GTLog.log(16, logTag, "onReadyToSendAttachmentData requestID: " + requestId + "\n");
        synchronized (this.attachmentLock) {
            return isClient ? this.clientListener.onReadyToSendAttachmentData(buffer, length, path, offset, finished) : this.serviceListener.onReadyToSendAttachmentData(buffer, length, path, offset, finished);
        }
    }

    final boolean onReceiveAttachment(byte[] buffer, String path, boolean finished, int length, boolean isClient, String requestId) {
        synchronized (this.messageLock) {
            GTLog.log(16, logTag, "onReceiveAttachmentData requestID: " + requestId + "\n");
            return isClient ? this.clientListener.onReceiveAttachmentData(buffer, length, path, finished) : this.serviceListener.onReceiveAttachmentData(buffer, length, path, finished);
        }
    }

    /**
     * Null before the service connects and after it disconnects.
     */
    public final Messenger getMessenger() {
        return this.worker;
    }

    /**
     * Synchronized on this, so intents reach the state handler one at a time and never while a
     * side-channel command is being handled.
     */
    public final synchronized void forwardIntent(Intent intent, ComponentName name) {
        this.stateHandler.handleIntent(intent, name);
    }

    public final void removeStateListener(StateListener listener) {
        GTLog.log(16, logTag, " removeIccManagerStateListener() IN");
        synchronized (this.stateLock) {
            this.stateListeners.remove(listener);
        }

        GTLog.log(16, logTag, " removeIccManagerStateListener() OUT");
    }

    public final void setAuthDelegateApp(String authDelegateApp) {
        this.authDelegateApp = authDelegateApp;
    }

    /**
     * Writes a reply straight to a connected socket. A bundle whose type key marks an error
     * becomes an error message carrying its code and text, and any other bundle becomes a result
     * message; in both, only the payload entry is sent. Code 503 gives SERVICES_IN_USE, which
     * QueueProcessor retries once. Unlike sendRequestTo, a failed FRONT here is only logged.
     */
    public final synchronized void sendReplyTo(String application, Bundle bundle, ForegroundPreference preference, String[] attachments, String requestId) throws ICCException {
        String errorMessage = null;
        int errorCode = 0;
        GTLog.log(16, logTag, "sendReplyTo() IN\n");
        IccConnection connection = connectionForApp(application);
        if (connection == null) {
            GTLog.log(12, logTag, "The connection object is Null\n");
            throw new ICCException(ICCErrorCode.SERVICES_NULL_CONNECTION);
        } else {
            connection.serviceName = requestId;
            GTLog.log(16, logTag, "sendReplyTo lastSentRequestID: " + requestId);
            boolean isError = false;
            Object payload = null;
            if (bundle != null) {
                String type = bundle.getString("GDServicesBundleTypeKey");
                if (type != null && type.equals("GDBundleTypeError")) {
                    isError = true;
                    errorMessage = bundle.getString("GDServicesErrorMessageKey");
                    // Bundle.getInt gives 0 when the error code key is missing.
                    errorCode = bundle.getInt("GDBundleErrorCode");
                    GTLog.log(16, logTag, "sendReplyTo() " + errorMessage + "\n");
                }

                payload = bundle.get("GDBundlePayLoad");
            }

            GTLog.log(16, logTag, "sendReplyTo() requestID: " + requestId + "\n");

            String message;
            try {
                if (isError) {
                    message = IccJsonCodec.buildErrorMessage(requestId, errorCode, errorMessage, payload);
                } else {
                    message = IccJsonCodec.buildResultMessage(requestId, payload);
                }
            } catch (JSONException e) {
                GTLog.log(12, logTag, "sendReplyTo() caught JSON exception" + e.getMessage() + "\n");
                throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
            }

            int result = connection.send(message, attachments);
            if (result == 503) {
                GTLog.log(12, logTag, "sendReplyTo() service in use\n");
                throw new ICCException(ICCErrorCode.SERVICES_IN_USE, "service in use");
            } else if (result != 0) {
                GTLog.log(12, logTag, "sendReplyTo() general error\n");
                throw new ICCException(ICCErrorCode.SERVICES_GENERAL);
            } else {
                if (preference == ForegroundPreference.PreferPeerInForeground) {
                    try {
                        this.bringToFront(application);
                    } catch (ICCException e) {
                        GTLog.log(12, logTag, "sendReplyTo() exception on bring to front" + e.getMessage() + "\n");
                    }
                }

            }
        }
    }

    /**
     * The certificate the server presents must equal localKey, which is the server certificate
     * from CON_RESP or from a stream push. Then the client listener decides. The queue processor
     * starts whenever the certificates match, and failures are reported locally to the client
     * side, not to the peer.
     */
    public final synchronized boolean onClientConnected(IccConnection connection, byte[] certificate) {
        GTLog.log(16, logTag, "onClientConnected()\n");
        GTLog.log(16, logTag, "connected to " + connection.getRoutingName() + "\n");
        boolean accepted;
        if (!certificatesMatch(certificate, connection.localKey)) {
            this.sendError(true, connection.getName(), "client connection error 1 - certificates");
            accepted = false;
        } else {
            accepted = this.clientListener.onConnected(certificate, connection.localKey, connection.isProxied());
            if (!accepted) {
                this.sendError(true, connection.getName(), "client connection error 2");
            }

            this.startQueueProcessor();
        }

        return accepted;
    }

    public final ServicesConfig getSettings() {
        return this.settings;
    }

    public final boolean hasStateListener(StateListener listener) {
        GTLog.log(16, logTag, " checkStateListener() IN");
        boolean contains;
        synchronized (this.stateLock) {
            contains = this.stateListeners.contains(listener);
        }

        GTLog.log(16, logTag, " checkStateListener() OUT");
        return contains;
    }

    /**
     * Returns the live state object held by the manager, not a snapshot.
     */
    public final IccState getIccState() {
        GTLog.log(16, logTag, " getIccManagerState() IN");
        IccState state;
        synchronized (this.stateLock) {
            GTLog.log(16, logTag, " getIccManagerState() OUT");
            state = this.iccState;
        }

        return state;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Removed under the same toString key that onActivityResumed stores, so pause and resume
        // pair up per activity.
        String key = activity.toString();
        resumedActivities.remove(key);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String key = activity.toString();
        resumedActivities.put(key, Boolean.TRUE);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
