/*
 * Coordinates authorization, control messaging, data and policy exchange between a container on
 * this device and one on a peer node, through one shared manager instance. The embedding code
 * registers containers and listeners, then calls setupInterDeviceManager, which wires the
 * messenger, signalling service and DataChannel and releases callbacks blocked in awaitSetup. The
 * initiating side sends a connection request with an incremented sequence number from
 * processSendRequest. The peer answers in processConnectionRequest with its DH public key and an
 * encrypted package holding the auth key, policy and client library version, which
 * processConnectionResponse verifies and unpacks. Connections sit in a map keyed by node-specific
 * address, and control messages 400 to 403 drive unlock checks, pending data sends and
 * re-authorization.
 */
package com.solmetro.gt.interdevice_icc;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Base64;

import com.solmetro.gt.text.SecretHolder;
import com.solmetro.gt.handshake.HandshakeRequest;
import com.solmetro.gt.handshake.HandshakeResponse;
import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.icc.AuthClientListener;
import com.solmetro.gt.icc.AuthServerListener;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.ContainerListener;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.icc.InterDeviceContainer;
import com.solmetro.gt.icc.InterDeviceSession;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.icc.SubContainerListener;
import com.solmetro.gt.interdevice_icc.data.DataChannel;
import com.solmetro.gt.interdevice_icc.data.MessageParams;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.IccUtils;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives control, data, policy, acknowledgement and node events through the overridden callback
 * methods below. All outgoing traffic is queued on the messenger through MessengerTaskQueue.
 */
public class InterDeviceManager implements InterDeviceControlCallbackInterface, ActivationCallback {

    private final static String TAG = InterDeviceManager.class.getSimpleName();

    /**
     * Created lazily by getInstance(Context); until then the no-argument getInstance returns null.
     */
    private static InterDeviceManager instance = null;

    /**
     * Supplies the package name used to build node addresses and is passed to
     * InterDeviceHardwareAdaptor during setup.
     */
    private Context context = null;

    /**
     * Set in setupInterDeviceManager and handed to every send task, CommandSender, DataChannel and
     * error reply, so it must be set before any message goes out.
     */
    private SideChannelSignallingServiceImpl messageListener = null;

    /**
     * Holds a client listener registered before setup, when DataChannel does not yet exist; setup
     * hands it over, and later registrations go straight to DataChannel without updating this
     * field.
     */
    private InterDeviceAuthPolicy clientListener = null;

    /**
     * Same deferral as clientListener, but for the DataChannel message callback.
     */
    private InterDeviceActivationPolicy serviceListener = null;

    /**
     * Set through setAuthListener. Most methods prefer mainContainer when both are set and fall
     * back to this one, while dispatchPolicy and getRemoteDeviceId check this field first.
     */
    private SubContainerListener subContainer = null;

    /**
     * Returns null if getInstance(Context) has not yet been called.
     */
    public static InterDeviceManager getInstance() {
        return instance;
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static InterDeviceManager getInstance(final Context context) {
        if (instance == null) {
            instance = new InterDeviceManager(context);
        }
        return instance;
    }

    private InterDeviceManager(final Context context) {
        super();
        this.context = context;
        // Keys are addresses built by InterDeviceUtils.createSpecificNodeGDWearAddress from a
        // package or application name plus a node id; values are InterDeviceConnection objects.
        this.connections = new HashMap();
        // NodeState starts neither connected nor disconnected, so the first connect or disconnect
        // event is always acted on.
        nodeState = new NodeState(this);
    }

    /* -- Activation (Initiating device) -- */
    private boolean pendingConnect = false;
    private String pendingPrompt = null;
    /**
     * Set when this side answered a peer's 401 by sending a fresh connection request.
     * processConnectionResponse clears it after a successful auth and sends 402, so the peer then
     * sends the data it was holding.
     */
    private boolean reauthPending;
    /**
     * The activator in progress: created as initiator by startSubContainerActivation or as
     * responder by processSubContainerActivation, and cleared in onActivationResult.
     */
    private InterDeviceActivator subContainerActivation = null;

    private IccManager iccManager;

    private ContainerListener mainContainer;

    /**
     * Obtained from iccManager in setup; every outgoing task is enqueued against it.
     */
    private Messenger messenger;

    /**
     * DataChannel singleton, assigned only during setup and only when the wearable framework is
     * supported; it stays null otherwise.
     */
    private DataChannel deviceDataControl;

    private HashMap connections;

    /**
     * Monitor guarding setupComplete, waited on by awaitSetup and notified by
     * setupInterDeviceManager.
     */
    private Object lock = new Object();

    /**
     * Set once a 403 has been sent to ask the peer to re-authorize; onContainerAuthorized sends
     * its 403 only while this is still false.
     */
    private boolean reauthPrompted = false;

    /**
     * Maps control codes to names for log output only, for example 402 to
     * CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED; any other value gives "Unknown Control Message".
     */
    private static String getControlMessageName(int messageType) {
        String result;
        switch (messageType) {
            case 400:
                result = "CONTROL_MESSAGE_PROMPT_ACTIVATION_START";
                break;
            case 401:
                result = "CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED";
                break;
            case 402:
                result = "CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED";
                break;
            case 403:
                result = "CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED";
                break;
            default:
                result = "Unknown Control Message";
                break;
        }
        return result;
    }

    /**
     * Looks up the link key for the connection's remote device id in the main container if set,
     * otherwise in the sub container. Returns null when the id is null or neither container is
     * set. The result is the key handed to every signature create and verify call on a connection.
     */
    final String retrieveLinkKey(InterDeviceConnection connection) {
        String linkKey = null;

        GTLog.a(16, TAG, "retrieveLinkKey()\n");
        String remoteDeviceId = connection.getRemoteDeviceId();
        if ((remoteDeviceId != null)) {
            if ((this.mainContainer != null)) {
                GTLog.a(16, TAG, "retrieveLinkKey MainContainer()\n");
                linkKey = this.mainContainer.getLinkKey(remoteDeviceId);
            } else {
                if ((this.subContainer != null)) {
                    GTLog.a(16, TAG, "retrieveLinkKey SubContainer()\n");
                    linkKey = this.subContainer.getLinkKey(remoteDeviceId);
                }
            }
        }
        return linkKey;
    }

    /**
     * Decodes the bytes with the platform default charset, parses them as a JSON object and
     * returns the named field. A parse failure or a missing field throws JSONException, which is
     * logged and gives null. For example, {"clientLibraryKey":"v"} with key "clientLibraryKey"
     * returns "v".
     */
    private static String extractKey(byte[] data, String key) {
        String ret = null;

        String dataString = new String(data);
        try {
            JSONObject jsonData = new JSONObject(dataString);
            ret = jsonData.getString(key);
        } catch (JSONException ex) {
            GTLog.a(12, TAG, "extractFromSecurePackage(): exception extracting key: " + ex.getMessage() + "\n");
        }
        return ret;
    }

    /**
     * Sends a control message that carries nothing but its type.
     */
    private void sendControlMessage(int aControlMessage, String messageTag) {
        sendControlMessage(aControlMessage, messageTag, new Bundle());
    }

    /**
     * Puts the type into the extras and queues a "!interd_control" task for the connection found
     * under messageTag. The send result comes back through onMessageSent, where any result other
     * than 1 leads to onControlMessageError.
     */
    private void sendControlMessage(int aControlMessage, String messageTag, Bundle extras) {
        GTLog.a(16, TAG, "sendControlMessage aControlMessage = " + getControlMessageName(aControlMessage) + "\n");

        extras.putInt("interd_Control_Message_Type", aControlMessage);

        // Only ENSURE_CONTAINER_UNLOCKED asks the receiver to confirm receipt.
        if (aControlMessage == 401) {
            extras.putBoolean("interd_ensure_received", true);
        }

        // No matching entry gives null, and the task is built with that null connection.
        InterDeviceConnection connection = this.getConnection(messageTag);
        InterDeviceSendControlTask task = new InterDeviceSendControlTask(messageTag, "!interd_control", extras, this.messageListener, connection, this);
        MessengerTaskQueue.enqueueTask(messenger, task);
    }

    /**
     * HashMap.put replaces any connection already stored for the same address; the logged count is
     * the size before insertion.
     */
    private void addConnection(String remoteAddress, InterDeviceConnection connection) {
        GTLog.a(16, TAG, "addInterDeviceConnection() - RemoteID = " + remoteAddress + " connectionCount = " + this.connections.size() + "\n");
        this.connections.put(remoteAddress, connection);
    }

    /**
     * False when either value is null; otherwise compares the unboxed ints, so two distinct
     * Integer objects holding 5 are equal.
     */
    private static boolean valuesEqual(Integer v1, Integer v2) {
        return ((v1 != null) && (v2 != null) && (v1.intValue() == v2.intValue()));
    }

    /**
     * Returns "" when there is no main container. The argument is forwarded unchanged; the only
     * caller passes the remote device id.
     */
    private String getSubContainerPolicy(String ignore) {
        String subContainerPolicy = "";
        if (this.mainContainer != null) {
            subContainerPolicy = this.mainContainer.getSubContainerPolicy(ignore);
        }
        return subContainerPolicy;
    }

    /**
     * Replaces any current activator with a new initiating one (the true argument) and starts it
     * with the given launch parameters.
     */
    private void startSubContainerActivation(String launchParams) {
        GTLog.a(16, TAG, "processStartSubContainerActivation()\n");
        this.subContainerActivation = new InterDeviceActivator(this.messenger, this.messageListener, this, true);
        this.subContainerActivation.startActivation(launchParams);
    }

    /**
     * On the sub container side the policy is sent to the remote device; on the other side it is
     * applied to the main container for that remote id.
     */
    private void dispatchPolicy(String policy, String remoteDeviceID) {
        if (this.subContainer != null) {
            this.sendUpdatePolicy(policy, remoteDeviceID);
        } else {
            this.mainContainer.applyPolicy(policy, remoteDeviceID);
        }
    }

    /**
     * Exact-match lookup with no side effects; returns null when absent. Every stored key is
     * logged to help match addresses.
     */
    private InterDeviceConnection getConnection(String remoteAddress) {

        InterDeviceConnection connection = null;

        GTLog.a(16, TAG, "getInterDeviceConnection() - RemoteID = " + remoteAddress + " connectionCount = " + this.connections.size() + "\n");
        connection = (InterDeviceConnection) this.connections.get(remoteAddress);
        GTLog.a(16, TAG, "getInterDeviceConnection() - connection = " + connection + "\n");

        Set<String> keySet = this.connections.keySet();
        for (String string : keySet) {
            GTLog.a(16, TAG, "getInterDeviceConnection() - key = " + string + "\n");
        }

        return connection;
    }

    /**
     * Only the sub container supplies a remote device id. The main container side, or a sub
     * container without one, logs an error and returns null. processSendRequest sends nothing in
     * that case.
     */
    private String getRemoteDeviceId() {

        String remoteDeviceId = null;
        if ((this.subContainer != null)) {
            String retrievedRemoteDeviceId = this.subContainer.getRemoteDeviceId();
            if ((retrievedRemoteDeviceId != null)) {
                remoteDeviceId = retrievedRemoteDeviceId;
            } else {
                GTLog.a(12, TAG, "getRemoteDeviceID ERROR remote deviceID not found\n");
            }

        } else {
            GTLog.a(12, TAG, "getRemoteDeviceID ERROR called on main container\n");
        }
        return remoteDeviceId;
    }

    /**
     * Prefers the main container's version and falls back to the sub container's; null when
     * neither is set.
     */
    private String getClientLibraryVersion() {
        String clientLibraryVersion = null;

        if ((this.mainContainer != null)) {
            GTLog.a(16, TAG, "retrieveGDClientLibraryVersion MainContainer()\n");
            clientLibraryVersion = this.mainContainer.getClientLibraryVersion();
        } else {
            if ((this.subContainer != null)) {
                GTLog.a(16, TAG, "retrieveGDClientLibraryVersion SubContainer()\n");
                clientLibraryVersion = this.subContainer.getClientLibraryVersion();
            }
        }

        return clientLibraryVersion;
    }

    /**
     * Set to true once, under lock, at the end of a setup that found the wearable framework;
     * nothing resets it.
     */
    private boolean setupComplete = false;

    // Blocks until setupInterDeviceManager() has completed
    private void awaitSetup() {
        // The timed wait re-checks the flag every 3 seconds. An interrupt is caught and the loop
        // keeps waiting, so callers return only once setupComplete is true.
        synchronized (this.lock) {
            while (!this.setupComplete) {
                try {
                    this.lock.wait(3000);
                } catch (InterruptedException ex2) {
                }
            }
        }
    }

    /**
     * Reached when a "!interd_control" send reports a result other than 1 or an acknowledgement
     * error; DataChannel records the connect failure.
     */
    private void onControlMessageError() {

        GTLog.a(16, TAG, "onControlMessageError()\n");

        this.deviceDataControl.reportConnectFailure();

    }

    /**
     * Returns the request id at once, without waiting for the data to go out. The message is
     * parked in DataChannel as pending and a 401 asks the peer to confirm that its container is
     * unlocked. When the peer replies 402, onControlMessageReceived sends the pending message.
     * Needs setup to have run, because deviceDataControl is used directly.
     */
    public final synchronized String createAuthRequest(final String peerAddress, final String applicationId, final String serviceName, final String operationName, final Bundle bundle, final String[] filePaths, final ForegroundPreference foregroundPreference) {
        final MessageParams messageParams;

        messageParams = new MessageParams();

        messageParams.applicationId.append(applicationId);
        messageParams.serviceName.append(serviceName);
        messageParams.operationName.append(operationName);
        messageParams.peerAddress = peerAddress;
        messageParams.filePaths = filePaths;
        messageParams.bundle = bundle;
        messageParams.foregroundPreference = foregroundPreference;

        // The id comes from DataChannel, derived from the peer address and the application id.
        messageParams.requestId.append(this.deviceDataControl.createRequestId(peerAddress, applicationId));

        // The pending message must be stored before the 401 goes out, so that an early 402 reply
        // finds it.
        this.deviceDataControl.setPendingMessage(messageParams);
        sendControlMessage(401, peerAddress);

        return messageParams.requestId.toString();
    }

    /**
     * Setting a sub container switches many branches in this class to the sub container path.
     */
    public final void setAuthListener(SubContainerListener subContainerListener) {
        this.subContainer = subContainerListener;
    }

    public final void setMainContainer(ContainerListener containerListener) {
        this.mainContainer = containerListener;
    }

    /**
     * Before setup, the listener is kept in clientListener for setupInterDeviceManager to hand
     * over; after setup it goes straight to DataChannel as the file callback.
     */
    public final void setServiceClientListener(InterDeviceAuthPolicy InterDeviceAuthPolicy) {
        GTLog.a(16, TAG, "setServiceClientListener() - aListener = " + InterDeviceAuthPolicy + " DeviceDataControl = " + this.deviceDataControl + "\n");
        if (this.deviceDataControl != null) {
            this.deviceDataControl.setFileCallback(InterDeviceAuthPolicy);
        } else {
            this.clientListener = InterDeviceAuthPolicy;
        }
    }

    /**
     * Same deferral as setServiceClientListener, for the DataChannel message callback.
     */
    public final void setServiceListener(InterDeviceActivationPolicy InterDeviceActivationPolicy) {
        GTLog.a(16, TAG, "setServiceListener() - aListener = " + InterDeviceActivationPolicy + " DeviceDataControl = " + this.deviceDataControl + "\n");
        if (this.deviceDataControl != null) {
            this.deviceDataControl.setMessageCallback(InterDeviceActivationPolicy);
        } else {
            this.serviceListener = InterDeviceActivationPolicy;
        }
    }

    /**
     * Handles a peer's reply to a connection request. A reply with an error code is reported to
     * the listener only when it is marked as an auth error. Otherwise a reply carrying
     * clientPublic and securePackage is treated as an auth reply and verified step by step before
     * the auth key is released. A reply carrying only serverCert and port is logged and otherwise
     * left alone.
     */
    public final void processConnectionResponse(final AuthClientListener authClientListener, final String application, final Map annotations) {
        GTLog.a(16, TAG, "processConResp(" + application + ") IN\n");

        String remoteAddress = application;

        HandshakeResponse response = HandshakeResponse.fromMap(annotations);

        // A non-null code marks an error reply; without authError it is only logged.
        if (response.code != null) {
            GTLog.a(12, TAG, "processConResp(): error received:" + response.code + " : " + response.message + "\n");
            if (response.authError) {
                if (authClientListener != null) {
                    authClientListener.onAuthResult(null, application, false, response.code, response.message);
                }
            }
        } else {
            if (response.clientPublic != null && response.securePackage != null) {
                GTLog.a(16, TAG, "processConResp(" + application + ") auth request\n");
                response.enterprisePending = true;
            }

            if (response.serverCert != null && response.port != null) {
                GTLog.a(16, TAG, "processConResp(" + application + ") connection request\n");
                response.authPending = true;
            }

            if (!response.enterprisePending && !response.authPending) {
                GTLog.a(12, TAG, "processConResp(" + application + ") ERROR: neither auth or connection!\n");
            } else {
                if (response.enterprisePending) {
                    // Rebuilds the node-specific address from the application and the sending
                    // node, which is the key processSendRequest stored the connection under.
                    remoteAddress = InterDeviceUtils.createSpecificNodeGDWearAddress(application, response.sendingNode);

                    if ((response.clientPublic != null) && (response.securePackage != null)) {
                        GTLog.a(14, TAG, "processConResp() - authDelegationClientListener =" + authClientListener + "\n");
                        InterDeviceConnection connection = this.getConnection(remoteAddress);
                        // Without an auth client listener nothing is verified, and the method just
                        // reaches its exit log.
                        if (authClientListener != null) {
                            if ((response.securePackage != null) && (response.clientPublic != null)) {
                                GTLog.a(14, TAG, "processConResp() - application key =" + remoteAddress + "\n");
                                // Without a stored connection the method returns without telling
                                // the listener.
                                if (connection == null) {
                                    GTLog.a(14, TAG, "processConResp() - no DH container\n");
                                    return;
                                }
                                // The checks run in a fixed order: public key signature, sending
                                // node, sequence number signature, sequence number value, then
                                // setting the remote key. Each failure reports code -1 to the
                                // listener and stops before anything is decrypted.
                                if (!connection.verifyRemotePublicKeySignature(response.clientPublicHash, response.clientPublic, this.retrieveLinkKey(connection))) {
                                    GTLog.a(12, TAG, "processConResp(): Remote PublicKey verification failed\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "Remote PublicKey verification failed");
                                    return;
                                }
                                if (!connection.getRemoteDeviceId().equals(response.sendingNode)) {
                                    GTLog.a(12, TAG, "processConResp(): Error Received Message from a different device than one which was sent\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "Remote Message Received from Wrong device");
                                    return;
                                }
                                if (!connection.verifySequenceNumberSignature(response.sequenceNumberKey, response.sequenceNumberHashKey, this.retrieveLinkKey(connection))) {
                                    GTLog.a(12, TAG, "processConResp(): Error SequenceNumber sequence not authentic\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "Remote Auth SequenceID not authentic");
                                    return;
                                }
                                // The echoed number must equal the one processSendRequest
                                // generated for this connection. If 6 was sent, a reply carrying 5
                                // fails here.
                                if (response.sequenceNumberKey != connection.getAuthSequenceId()) {
                                    GTLog.a(12, TAG, "processConResp(): Error SequenceNumber doesn't match original sequence number\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "SequenceNumber doesn't match original sequence number");
                                    return;
                                }
                                // The remote DH key has to be set before decryptReceivedData can
                                // work.
                                if (!connection.setDHRemotePublicKey(response.clientPublic)) {
                                    GTLog.a(12, TAG, "processConResp(): Failed to set remote public key\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "failed to set remote public key");
                                    return;
                                }

                                // Gives null if decryption fails.
                                byte[] plainData = connection.decryptReceivedData(response.securePackage);
                                if (plainData == null) {
                                    GTLog.a(12, TAG, "processConResp(): Failed to decrypt secure package\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, -1, "Failed to decrypt secure package");
                                    return;
                                }
                                // The package is the JSON built by processConnectionRequest. Its
                                // clientLibraryKey must equal the version stored on the connection
                                // when the request was sent; a missing or different value reports
                                // code 114 with a version mismatch message.
                                String clientLibraryKey = extractKey(plainData, "clientLibraryKey");
                                if (clientLibraryKey == null || !clientLibraryKey.equals(connection.getGDClientVersion())) {
                                    GTLog.a(12, TAG, "GDClientLibraryVersion does not match\n");
                                    authClientListener.onAuthResult(null, remoteAddress, false, 114, "version of GD Client Library does not match");
                                    return;
                                } else {
                                    // The order matters: the listener receives the key first, then
                                    // the policy is dispatched, then any pending exchanges are
                                    // resumed.
                                    byte[] authKey = IccUtils.extractAuthKey(plainData);
                                    if (authKey == null) {
                                        GTLog.a(12, TAG, "processConResp(): Failed to extract auth key\n");
                                        authClientListener.onAuthResult(null, remoteAddress, false, -1, "Failed to extract Auth Key");
                                    } else {
                                        GTLog.a(16, TAG, "processConResp(): Extracted auth key successfully\n");
                                        authClientListener.onAuthResult(authKey, remoteAddress, true, 0, null);
                                        // Null if the package has no policy field; it is
                                        // dispatched as is.
                                        String policy = extractKey(plainData, "interd_subcontainer_policy");
                                        dispatchPolicy(policy, remoteAddress);
                                        // The peer's earlier 401 triggered this re-auth, so a 402
                                        // now tells it to send its pending data.
                                        if (reauthPending) {
                                            GTLog.a(16, TAG, "processConResp(): Authorised. Remote Device has data for us.\n");
                                            reauthPending = false;
                                            String messageTag = InterDeviceUtils.createSpecificNodeGDWearAddress(connection.getPackageName(), connection.getRemoteDeviceId());
                                            sendControlMessage(402, messageTag);
                                        }
                                        // This side has a message from createAuthRequest waiting,
                                        // so a new 401 asks the peer to confirm unlock; its 402
                                        // reply releases the message.
                                        if (deviceDataControl.hasPendingMessage()) {
                                            GTLog.a(16, TAG, "processConResp(): Authorised. We have data to send.\n");
                                            String messageTag = InterDeviceUtils.createSpecificNodeGDWearAddress(connection.getPackageName(), connection.getRemoteDeviceId());
                                            sendControlMessage(401, messageTag);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (authClientListener != null) {
                            GTLog.a(12, TAG, "processConResp() - " + remoteAddress + " failed with code:" + response.code);
                            authClientListener.onAuthResult(null, remoteAddress, false, response.code, null);
                        }
                        return;
                    }
                } else {
                    GTLog.a(16, TAG, "processConResp(): No auth delegate registered.\n");
                }

                GTLog.a(16, TAG, "processConResp(" + remoteAddress + ") OUT\n");
            }
        }
    }

    /**
     * Stores the ICC manager, signalling service and messenger first. If the wearable framework is
     * not supported, it logs and returns with deviceDataControl null and setupComplete still
     * false. Otherwise it registers this object for hardware callbacks, obtains DataChannel, hands
     * over listeners and the foreground notifier, and starts any deferred activation. It sets the
     * completion flag last, so blocked callbacks resume only once everything is wired.
     */
    public final void setupInterDeviceManager(final IccManager manager, final SideChannelSignallingServiceImpl signallingService) {
        this.iccManager = manager;
        this.messageListener = signallingService;
        this.messenger = this.iccManager.getMessenger();

        boolean frameworkSupported = InterDeviceHardwareAdaptor.getInstance(this.context).isWearableFrameworkSupported();
        if (frameworkSupported) {
            InterDeviceHardwareAdaptor.getInstance(this.context).registerCallbackInterface(this);
            this.deviceDataControl = DataChannel.getInstance(this.messageListener);
            if (this.serviceListener != null) {
                this.deviceDataControl.setMessageCallback(this.serviceListener);
            }

            if (this.clientListener != null) {
                this.deviceDataControl.setFileCallback(this.clientListener);
            }

            ServicesConfig settings = this.iccManager.getSettings();
            if (settings != null) {
                this.deviceDataControl.setForegroundNotifier(settings);
            }

            if (frameworkSupported && this.pendingConnect) {
                this.pendingConnect = false;
                this.startSubContainerActivation(this.pendingPrompt);
                this.pendingPrompt = null;
            }

            synchronized (this.lock) {
                GTLog.a(16, TAG, "setupInterDeviceManager() - setup completed \n");
                this.setupComplete = true;
                // notify wakes a single waiter; any others see the flag on their next 3-second
                // timeout.
                this.lock.notify();
            }

            return;
        }

        GTLog.a(14, TAG, "Wearable Framework not linked to app so can\'t use InterDevice comms \n");
    }

    private NodeState nodeState = null;

    /**
     * True when there is no main container; otherwise the main container's sub-container setting
     * decides. processConnectionRequest rejects with 507 when this is false.
     */
    public final boolean isContainerAllowed() {
        boolean isContainerAllowed = true;
        if (mainContainer != null) {
            isContainerAllowed = mainContainer.isSubContainerAllowed();
        }

        return isContainerAllowed;
    }

    /**
     * Returns null when no sub container is set; otherwise a DeviceInfo whose name and key are the
     * string values of two new buffers.
     */
    public final DeviceInfo createDeviceInfo() {
        DeviceInfo deviceInfo = null;
        if ((this.subContainer != null)) {
            StringBuffer name = new StringBuffer();
            StringBuffer key = new StringBuffer();

            deviceInfo = new DeviceInfo(this);

            deviceInfo.name = name.toString();
            deviceInfo.key = key.toString();

            if ((deviceInfo.name == null) || (deviceInfo.key == null)) {
                deviceInfo = null;
            }
        }
        return deviceInfo;
    }

    /**
     * Main container first, then sub container; with neither set the prompt is dropped.
     */
    public final void promptUserToAcceptValidationCode(final String validationCode) {
        GTLog.a(16, TAG, "promptUserToAcceptValidationCode\n");

        if (this.mainContainer != null) {
            this.mainContainer.promptUserToAcceptValidationCode(validationCode);
        } else if (this.subContainer != null) {
            this.subContainer.promptUserToAcceptValidationCode(validationCode);
        }
    }

    /**
     * A result of 1 counts as success. Failed control sends go to onControlMessageError, failed
     * policy sends are only logged, and connection request results and other types are ignored.
     * type must not be null.
     */
    @Override
    public final void onMessageSent(final String type, final int result) {
        if (type.equals("!interd_con_req")) {
            // do nothing
        } else if (type.equals("!interd_control")) {
            if (result != 1) {
                onControlMessageError();
            }
        } else if (type.equals("!interd_policy")) {
            if (result != 1) {
                GTLog.a(16, TAG, "Policy Message sent failure error = " + result + "\n");
            }
        }
    }

    /**
     * Needs a connection stored under exactly remoteAddress; without one it logs and returns
     * without throwing. An ICCException from DataChannel.replyTo reaches the caller.
     */
    public final synchronized void replyToInterDevice(final String remoteAddress, final Bundle data, final ForegroundPreference preference, final String[] recipients, final String requestId) throws ICCException {
        InterDeviceConnection connection = this.getConnection(remoteAddress);

        if (connection != null) {
            this.deviceDataControl.replyTo(connection, remoteAddress, data, preference, recipients, requestId);
        } else {
            GTLog.a(12, TAG, "replyTo_interDevice() - No connection\n");
        }

        return;
    }

    public final void userValidationCodeResponse(final String remoteAddress, final ValidationResult response) {
        GTLog.a(16, TAG, "userValidationCodeResponse() response =" + response + "\n");
        // Assumes an activation is in progress, because subContainerActivation is used without a
        // null check.
        this.subContainerActivation.onUserValidationResult(remoteAddress, response);
    }

    public final void sendPromptStartSubContainerActivation(final String messageTag, final String promptMessage) {
        GTLog.a(16, TAG, "sendPromptUserStartSubContainerActivationMessage\n");

        Bundle extras = new Bundle();
        extras.putString("interd_Control_Message_PromptString", promptMessage);

        // The prompt text travels in the extras as interd_Control_Message_PromptString with
        // control type 400.
        sendControlMessage(400, messageTag, extras);
    }

    /**
     * A "CON_REQ" auth request creates and registers a new initiating connection and stamps the
     * next sequence number. Any other request reuses the connection stored under remoteAddress, or
     * is dropped with a log if there is none. Example: a stored number of 4 sends 5 and stores 5.
     * The peer accepts it only if its own stored value is below 5, and processConnectionResponse
     * requires the reply to echo 5.
     */
    public final void processSendRequest(final String remoteAddress, final String commandTag, final boolean foreground, final boolean authRequest, final Map annotations, final AuthClientListener authClientListener) {
        GTLog.a(16, TAG, "processSendRequest(" + remoteAddress + ")\n");

        if (commandTag.equals("CON_REQ") && authRequest) {
            String remoteDeviceId = this.getRemoteDeviceId();

            if (remoteDeviceId == null) {
                GTLog.a(16, TAG, "processSendRequest ERROR no RemoteDeviceID\n");
            } else {
                // true marks this side as initiator; processConnectionRequest builds the peer's
                // connection with false.
                InterDeviceConnection connection = new InterDeviceConnection(remoteAddress, true);
                connection.setRemoteDeviceId(remoteDeviceId);
                // Keyed by the node-specific address, which processConnectionResponse rebuilds
                // from the reply's application and sending node.
                this.addConnection(InterDeviceUtils.createSpecificNodeGDWearAddress(remoteAddress, remoteDeviceId), connection);

                InterDeviceContainer container = null;
                if (this.mainContainer != null) {
                    container = this.mainContainer;
                } else if (this.subContainer != null) {
                    container = this.subContainer;
                }

                int lastSequenceNumber = container.getSequenceNumber(connection.getRemoteDeviceId());
                String connectionRemoteId = connection.getRemoteDeviceId();
                int sequenceNumber = lastSequenceNumber + 1;
                // The new number is stored before sending, so a failed send still uses it up and
                // the next attempt sends the one after.
                container.setSequenceNumber(connectionRemoteId, sequenceNumber);

                // Kept on the connection so the reply's echoed number can be compared against it.
                connection.setAuthSequenceId(sequenceNumber);
                connection.setGDClientVersion(container.getClientLibraryVersion());

                // Adds the number to the caller's annotations map in place, so it travels with the
                // request.
                annotations.put("sequenceNumberKey", sequenceNumber);

                CommandSender sender = new CommandSender(remoteAddress, "!interd_con_req", foreground, authRequest, annotations, this.messageListener, authClientListener, null, null, connection);

                MessengerTaskQueue.enqueueTask(this.messenger, sender);
            }
        } else {
            InterDeviceConnection connection = this.getConnection(remoteAddress);

            if (connection != null) {
                CommandSender sender = new CommandSender(remoteAddress, "!interd_con_req", foreground, authRequest, annotations, this.messageListener, authClientListener, null, null, connection);

                MessengerTaskQueue.enqueueTask(this.messenger, sender);
            } else {
                GTLog.a(12, TAG, "processSendRequest() - No connection\n");
            }
        }
    }

    /**
     * Handles a control message delivered as a map. The map must hold an Integer under
     * interd_Control_Message_Type, since it is unboxed directly. Passing prompted as true lets a
     * sub container answer 402 to a 401 even when the payload signature fails.
     */
    public final void onIntentControlMessage(Map map) {
        awaitSetup();
        int messageType = (Integer) map.get("interd_Control_Message_Type");
        String messageTag = (String) map.get("interd_Control_Message_Payload");
        String remoteDeviceId = (String) map.get("interd_sending_node");
        GTLog.a(16, TAG, "intentControlMessageReceived, messageType = " + messageType + "\n");
        this.onControlMessageReceived(messageType, messageTag, remoteDeviceId, true);
    }

    /**
     * Does nothing unless an activation is in progress. The activator is reset and cleared before
     * the result is reported, so a new activation can start from the callback. After a success the
     * sequence number for the session's remote device is set to 0, so the next request sends 1.
     */
    public final void onActivationResult(final boolean success, final String remoteAddress, final int code, final InterDeviceSession session) {
        GTLog.a(16, TAG, "activationResult\n");
        if (this.subContainerActivation != null) {
            this.subContainerActivation.reset();
            this.subContainerActivation = null;
            if (this.mainContainer != null) {
                this.mainContainer.onActivationResult(success, remoteAddress, code, session);
                if (success) {
                    this.mainContainer.setSequenceNumber(session.remoteDeviceId, 0);
                }
            } else {
                if (this.subContainer != null) {
                    this.subContainer.onActivationResult(success, remoteAddress, code, session);
                    if (success) {
                        this.subContainer.setSequenceNumber(session.remoteDeviceId, 0);
                    }
                }
            }
        }
        return;
    }

    /**
     * Processes incoming auth request.
     */
    public final boolean processConnectionRequest(final AuthServerListener authServerListener, final String application, final String packageName, final String location, final Map annotations) {
        // Peer side of the handshake, returning true on every path. After the parameter, policy,
        // sequence, version and approval checks, it replies with this side's DH public key and an
        // encrypted package. An early rejection either sends an error message or, when version
        // fields are missing, only notifies the main container. Reaching the end sends the reply
        // map, which stays empty when authorize is not true or no authServerListener is given.
        GTLog.a(16, TAG, "processConReq(" + application + ") IN (((((((((((((((((((((\n");
        GTLog.a(16, TAG, "processConReq() annotations.size()=" + annotations.size() + "\n");
        GTLog.a(16, TAG, "processConReq() annotations.toString()=" + annotations.toString() + "\n");

        final HandshakeRequest request = HandshakeRequest.fromMap(annotations);

        final HashMap response = new HashMap(4);
        String returnId = null;

        GTLog.a(16, TAG, "processConReq\n");

            // authorize must be Boolean true. Otherwise a 503 error goes to the application
            // address, and the empty reply below is still sent there.
            if (request.authorize != null && request.authorize) {

                // Checked before the node-specific address is built, so this 400 error goes to the
                // plain application address.
                if (request.serverPublic == null) {
                    IccUtils.sendAuthErrorMessage(this.messageListener, application, packageName, location, 400, "missing parameters", false);
                    return true;
                }

                // Node-specific address used as the connection key and as the target for the later
                // error messages and the reply.
                String remoteDeviceID = InterDeviceUtils.createSpecificNodeGDWearAddress(application, request.sendingNode);

                if (!isContainerAllowed()) {
                    IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 507, "IT Admin not allowed Sub Containers", false);
                    return true;
                }

                if (authServerListener != null) {
                    // false marks the responding side; createDHContainer must run before
                    // getDHContainer returns this side's public key.
                    InterDeviceConnection connection = new InterDeviceConnection(application, false);
                    connection.setRemoteDeviceId(request.sendingNode);
                    connection.createDHContainer();

                    byte[] serverPublic = connection.getDHContainer();
                    // Registered before any check runs, so a rejected request still leaves its
                    // connection under this address, replacing an earlier one.
                    this.addConnection(remoteDeviceID, connection);

                    // The signature is checked first, then the number must be strictly greater
                    // than the stored one. With 5 stored, 6 is accepted and stored, while 5 or
                    // lower is rejected with 403.
                    if (!connection.verifySequenceNumberSignature(request.sequenceNumberKey, request.sequenceNumberHashKey, this.retrieveLinkKey(connection))) {
                        GTLog.a(12, TAG, "processConReq(): Error SequenceNumber sequence not authentic\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 403, "None Authentic Sequence Number", false);
                        return true;
                    }
                    if ((this.mainContainer.getSequenceNumber(request.sendingNode)) >= (request.sequenceNumberKey)) {
                        GTLog.a(12, TAG, "processConReq(): Error SequenceNumber signature not valid, out of sequence\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 403, "None Authentic Sequence Number", false);
                        return true;
                    }

                    // Stored before the version and approval checks, so a request rejected later
                    // still moves the stored number forward.
                    this.mainContainer.setSequenceNumber(request.sendingNode, request.sequenceNumberKey);

                    // Returns without sending any message to the peer; only the main container is
                    // told.
                    if (request.clientLibraryKey == null || request.clientLibraryHashKey == null) {
                        GTLog.a(12, TAG, "processConReq(): Error GDClientLibraryVersion missing from request, not compatible GD SDK version\n");
                        if (this.mainContainer != null) {
                            this.mainContainer.onClientLibraryVersionMissing();
                        }
                        return true;
                    }

                    if (!connection.verifyGDClientLibraryVersion(request.clientLibraryKey, request.clientLibraryHashKey, this.retrieveLinkKey(connection))) {
                        GTLog.a(12, TAG, "processConReq(): Error GDClientLibraryVersion not authentic\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 114, "None Authentic Client Library Version", false);
                        return true;
                    }
                    // The connection's version is replaced by this side's version, then compared
                    // with the requested one. The package below therefore carries a version equal
                    // to the request's.
                    connection.setGDClientVersion(getClientLibraryVersion());
                    if (!connection.getGDClientVersion().equals(request.clientLibraryKey)) {
                        GTLog.a(12, TAG, "processConReq(): Error received GDClientLibraryVersion does not match local GDLibraryVersion\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 114, "None Compatible Client Library Version", false);
                        return true;
                    }

                    final SecretHolder secretHolder = new SecretHolder();
                    final ByteCounter byteCounter = new ByteCounter(0);

                    // The listener fills secretHolder with the auth key and byteCounter with a
                    // count; returning false rejects with 403 "forbidden".
                    if (!authServerListener.onAuthRequest(packageName, secretHolder, byteCounter)) {
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 403, "forbidden", false);

                        GTLog.a(12, TAG, "processConReq: " + remoteDeviceID + " is forbidden.\n");
                        return true;
                    }

                    boolean enterpriseUserMatch = false;

                    final Integer userCount = Integer.valueOf(0);
                    if (null != request.enterpriseUserNumber) {
                        // True only when the request carries enterpriseUserNumber and it equals
                        // the counter's value. It is sent back in the reply and does not reject
                        // the request here.
                        enterpriseUserMatch = valuesEqual(Integer.valueOf(byteCounter.getValue()), request.enterpriseUserNumber);
                    }

                    response.put("enterpriseUserMatch", enterpriseUserMatch);

                    final byte[] auth_key_bytes = secretHolder.getData();

                    // The peer's key is verified against the link key before being set; setting it
                    // is what makes encryptDataToSend possible.
                    if (!connection.verifyRemotePublicKeySignature(request.serverPublicHash, request.serverPublic, this.retrieveLinkKey(connection))) {
                        GTLog.a(12, TAG, "processConReq(): Remote PublicKey verification failed\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 500, "remote public key verification failed", false);
                        return true;
                    }

                    if (!connection.setDHRemotePublicKey(request.serverPublic)) {
                        GTLog.a(12, TAG, "processConReq(): Failure to set RemotePublicKey\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 500, "Failed to set remotePublicKey", false);
                        return true;
                    }

                    // Flag 0 is Base64.DEFAULT.
                    byte[] authKey = Base64.encode(auth_key_bytes, 0x0);
                    String authKeyString = new String(authKey);

                    String packageString = null;
                    try {
                        // processConnectionResponse reads these fields back through extractKey and
                        // IccUtils.extractAuthKey.
                        JSONObject secureDataJSON = new JSONObject();
                        secureDataJSON.put("authKey", authKeyString);
                        secureDataJSON.put("interd_subcontainer_policy", this.getSubContainerPolicy(connection.getRemoteDeviceId()));
                        String gdClientLibrary = connection.getGDClientVersion();
                        secureDataJSON.put("clientLibraryKey", gdClientLibrary);
                        secureDataJSON.put("clientLibraryHashKey", connection.getGDClientLibraryVersionSignature(this.retrieveLinkKey(connection), gdClientLibrary));
                        packageString = secureDataJSON.toString();
                    } catch (JSONException ex) {
                        GTLog.a(12, TAG, "processConReq(): JSON exception: " + ex.getMessage() + "\n");
                        IccUtils.sendAuthErrorMessage(this.messageListener, remoteDeviceID, packageName, location, 500, "failed to create package", false);
                        return true;
                    }

                    // getBytes uses the platform default charset, as does the new String in
                    // extractKey on the receiving side.
                    byte[] encryptedPackage = connection.encryptDataToSend(packageString.getBytes());


                    // Sends this side's DH public key with a link-key signature, and echoes the
                    // request's sequence number with its own signature for the initiator to
                    // verify.
                    response.put("clientPublic", serverPublic);
                    response.put("clientPublicHash", connection.getDHLocalPublicKeySignature(this.retrieveLinkKey(connection)));
                    response.put("securePackage", encryptedPackage);
                    response.put("sequenceNumberKey", request.sequenceNumberKey);
                    response.put("sequenceNumberHashKey", connection.getSequenceNumberSignature(this.retrieveLinkKey(connection), request.sequenceNumberKey));
                }

                returnId = remoteDeviceID;

            } else {
                IccUtils.sendAuthErrorMessage(this.messageListener, application, packageName, location, 503, "Auth delegation currently unavailable", false);
                returnId = application;
            }

            IccLookupResult lookupResult = new IccLookupResult(true, packageName, location, null, null, returnId);
            // The reply goes to returnId under command "!interd_con_resp", carrying the response
            // map as its annotations.
            this.messageListener.sendSideChannelData(returnId, lookupResult, "sc2", "2", "!interd_con_resp", response);
            GTLog.a(16, TAG, "processConReq() OUT )))))))))))))))))))))))))))))\n");
        return true;
    }

    /**
     * The first activation message on a non-initiating device creates a responder activator
     * (false). Later messages go to whichever activator exists, and the return value is the
     * activator's.
     */
    public final boolean processSubContainerActivation(final String remoteAddress, final String commandTag, final Map activationMessage) {
        if (this.subContainerActivation == null) {
            GTLog.a(16, TAG, "processSubContainerActivation() - Non initiating Device, Activation message received start GDWearActivationControl\n");
            this.subContainerActivation = new InterDeviceActivator(this.messenger, this.messageListener, this, false);
        }
        return this.subContainerActivation.handleActivationMessage(remoteAddress, commandTag, activationMessage);
    }

    // IMPLEMENTATION OF InterDeviceControlCallbackInterface

    @Override
    public boolean onControlMessageReceived(int messageType, String payload, String senderTag, boolean prompted) {
        // Returns false without acting when the main container, or the sub container if there is
        // no main one, is locked; otherwise handles the message and returns true. Called through
        // onIntentControlMessage with prompted true.
        boolean sendReAuthRequest = false;
        awaitSetup();
        GTLog.a(16, TAG, "onControlMessageReceived, messageType = " + messageType + "\n");
        if (mainContainer != null) {
            if (mainContainer.isLocked()) {
                GTLog.a(16, TAG, "onControlMessageReceived, Container locked cannot process \n");
                return sendReAuthRequest;
            }
        } else {
            if (subContainer != null) {
                boolean containerLocked = subContainer.isLocked();
                GTLog.a(16, TAG, "onControlMessageReceived, SubContainer lock state = " + containerLocked);
                if (containerLocked) {
                    GTLog.a(16, TAG, "onControlMessageReceived, Container locked cannot process \n");
                    return sendReAuthRequest;
                }
            }
        }

        // Looks up the connection under this app's package name plus the sender node. For package
        // p and node n it finds what addConnection stored for (p, n).
        String messageTag = InterDeviceUtils.createSpecificNodeGDWearAddress(this.context.getPackageName(), senderTag);
        InterDeviceConnection connection = getConnection(messageTag);

        switch (messageType) {

            // 401 asks whether this container is unlocked and authorized with the sender. With a
            // matching connection and a verified payload it answers 402. With a failed payload, a
            // prompted sub container still answers 402, an unprompted sub container re-runs the
            // handshake and sets reauthPending, and a main container answers 403. Without a
            // matching connection, a sub container re-runs the handshake and a main container
            // answers 403.
            case 401: {

                if ((connection != null) && (senderTag.equals(connection.getRemoteDeviceId()))) {

                    // Already authorized with remote device

                    if (senderTag.equals(connection.getRemoteDeviceId()) && connection.verifyRemoteContainerSignature(payload)) {
                        GTLog.a(16, TAG, "onControlMessageReceived, connection validated \n");
                        String remoteAddress = InterDeviceUtils.createSpecificNodeGDWearAddress(connection.getPackageName(), connection.getRemoteDeviceId());
                        this.sendControlMessage(402, remoteAddress);
                    } else {
                        if (!connection.verifyRemoteContainerSignature(payload)) {
                            if ((this.subContainer != null) && (prompted)) {
                                GTLog.a(16, TAG, "onControlMessageReceived, connection unlocked \n");
                                String remoteAddress = InterDeviceUtils.createSpecificNodeGDWearAddress(connection.getPackageName(), connection.getRemoteDeviceId());
                                this.sendControlMessage(402, remoteAddress);
                            } else {
                                if (this.subContainer != null) {
                                    GTLog.a(16, TAG, "onControlMessageReceived, re-auth required as validation mismatch \n");
                                    try {
                                        // A failed re-auth request is only logged; reauthPending
                                        // is set either way.
                                        this.iccManager.sendConnectionRequest("!!GDWEAR!!" + this.context.getPackageName(), false, true, false, null, null);
                                    } catch (ICCException iccE) {
                                        GTLog.a(12, TAG, " reauth request failed error = " + iccE.toString() + "\n");
                                    }
                                    this.reauthPending = true;
                                } else {
                                    GTLog.a(16, TAG, "onControlMessageReceived, connection re-auth required \n");
                                    String remoteAddress = InterDeviceUtils.createSpecificNodeGDWearAddress(this.context.getPackageName(), senderTag);
                                    this.sendControlMessage(403, remoteAddress);
                                }
                            }
                        }
                    }
                } else {
                    // Not authorized with remote device, force re-auth
                    GTLog.a(16, TAG, "onControlMessageReceived, re-auth required \n");

                    if (this.subContainer != null) {
                        try {
                            this.iccManager.sendConnectionRequest("!!GDWEAR!!" + this.context.getPackageName(), false, true, false, null, null);
                        } catch (ICCException iccE) {
                            GTLog.a(12, TAG, " reauth request failed error = " + iccE.toString() + "\n");
                        }
                        this.reauthPending = true;
                    } else {
                        GTLog.a(16, TAG, "onControlMessageReceived, prompt re-auth \n");
                        // Recorded so that onContainerAuthorized does not send a second 403.
                        this.reauthPrompted = true;
                        messageTag = InterDeviceUtils.createSpecificNodeGDWearAddress(this.context.getPackageName(), senderTag);
                        sendControlMessage(403, messageTag);
                    }
                }
                break;
            }
            case 402:
                // The peer is unlocked, so any message parked by createAuthRequest is sent over
                // the connection found for the sender.
                if (this.deviceDataControl.hasPendingMessage()) {
                    this.deviceDataControl.sendPendingMessage(connection);
                }
                break;
            // The peer needs re-authorization, so a new connection request is sent; a failure is
            // only printed.
            case 403:
                try {
                    this.iccManager.sendConnectionRequest("!!GDWEAR!!" + this.context.getPackageName(), false, true, false, null, null);
                } catch (ICCException iccE) {
                    iccE.printStackTrace();
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onDataReceived(String senderID, String fileName, String messageTag, int messageID, String linkKey, int chunkCount, int senderPreference) {
        // Looks up the connection by senderID exactly as given. Without one the data is dropped
        // with a log; otherwise DataChannel queues the receive with the link key and sender
        // preference.
        awaitSetup();
        InterDeviceConnection connection = this.getConnection(senderID);
        if (connection == null) {
            GTLog.a(12, TAG, "onDataReceived ( ) no remote device connection\n");
        } else {
            this.deviceDataControl.enqueueReceive(connection, senderID, fileName, messageTag, messageID, linkKey, senderPreference);
        }
    }

    @Override
    public void onLocalDebugLog(String aTag, String aMessage) {
        // Forwards the caller's tag and message to GTLog at level 16.
        GTLog.a(16, aTag, aMessage);
    }

    @Override
    public void onMessageAcknowledgementError(String aCommandTag) {
        // An acknowledgement error on a control message is handled like a failed send; other
        // command tags are ignored.
        if (aCommandTag.equals("!interd_control")) {
            this.onControlMessageError();
        }
    }

    @Override
    public void onNodeConnected(String connectedNode) {
        // NodeState filters repeats: only the first connect after start or after a disconnect
        // marks the node connected.
        awaitSetup();
        GTLog.a(16, TAG, "onNodeConnected\n");

        if (this.nodeState.isConnected()) {
            GTLog.a(16, TAG, "GTWear onNodeConnected duplicate connect, not calling listener\n");
        } else {
            this.nodeState.markConnected();

            if (this.subContainer != null) {
            }
        }
    }

    @Override
    public void onNodeDisconnected(String disconnectedNode) {
        // Mirrors onNodeConnected: repeated disconnects are ignored.
        awaitSetup();
        GTLog.a(16, TAG, "onNodeDisconnected\n");

        if (this.nodeState.isDisconnected()) {
            GTLog.a(16, TAG, "GTWear onNodeDisconnected duplicate disconnect, not calling listener\n");
        } else {
            this.nodeState.markDisconnected();

            if (subContainer != null) {
                GTLog.a(16, TAG, "GTWear onNodeDisconnected calling listener\n");
            }
        }
    }

    @Override
    public void onPolicyMessageReceived(final String aID, final String aPolicy) {

        byte[] policyBody;

        // Needs a connection whose remote public key is set, meaning a handshake has completed.
        // The policy is Base64-decoded with the default flag, decrypted, and dispatched only when
        // non-empty.
        InterDeviceConnection connection = this.getConnection(aID);
        GTLog.a(16, TAG, "onPolicyMessageReceived ( )\n");
        if ((connection != null) && connection.isRemotePublicKeySet()) {
            policyBody = connection.decryptReceivedData(Base64.decode(aPolicy, 0x0));
            if ((policyBody != null) && (policyBody.length != 0)) {
                this.dispatchPolicy(new String(policyBody), aID);
            }
        } else {
            GTLog.a(16, TAG, "onPolicyMessageReceived - No current connection\n");
        }

        return;
    }

    // Send updated policy to specific destination
    public final void sendUpdatePolicy(final String aPolicy, final String remoteDeviceID) {
        // The policy is placed in the Bundle under interd_policy_body and queued as a
        // "!interd_policy" task. Without a connection stored under exactly remoteDeviceID nothing
        // is sent. onMessageSent only logs a failed result.
        GTLog.a(16, TAG, "sendUpdatePolicy() specific address \n");
        InterDeviceConnection connection = this.getConnection(remoteDeviceID);
        if (connection == null) {
            GTLog.a(16, TAG, "sendUpdatePolicy ( ) no remote device connection for specific message\n");
        } else {
            Bundle data = new Bundle();
            data.putString("interd_policy_body", aPolicy);
            InterDeviceSendControlTask task = new InterDeviceSendControlTask(remoteDeviceID, "!interd_policy", data, this.messageListener, connection, this);
            MessengerTaskQueue.enqueueTask(messenger, task);
        }
    }

    /**
     * Acts at most once while reauthPrompted is false. The flag is set even when the ICC state is
     * not 0, so no later call sends the 403 under the "!!GDWEAR!!" tag.
     */
    public final void onContainerAuthorized() {
        if (reauthPrompted == false) {
            GTLog.a(16, TAG, "onContainerAuthorized() - prompt reauth of running connected apps \n");
            this.reauthPrompted = true;
            if (this.iccManager.getIccState().equals(0)) {
                sendControlMessage(403, "!!GDWEAR!!");
            }
        }
    }
}
