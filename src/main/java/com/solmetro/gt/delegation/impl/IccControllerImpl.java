/*
 * Coordinates inter-app communication requests while an IccManager is created on a background
 * thread, then hands all of them to that manager. Until serviceReady runs, incoming intents wait
 * in a queue keyed by request id, state listeners are kept locally and state numbers go into a
 * local IccState. serviceReady then flushes the listeners and state, attaches any delegation
 * objects already handed out, wires the inter-device manager and replays the queue unless it is
 * locked. An intent can lock the queue through onReceivedIntent, and processPendingRequests
 * releases it. hasService and the inter-device sender getters block until the manager exists.
 */
package com.solmetro.gt.delegation.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solmetro.gt.icc.ActivationDelegationClient;
import com.solmetro.gt.icc.ActivationDelegationServer;
import com.solmetro.gt.icc.AuthDelegationClient;
import com.solmetro.gt.icc.AuthDelegationServer;
import com.solmetro.gt.icc.IccConnection;
import com.solmetro.gt.icc.IccEventSender;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccMessage;
import com.solmetro.gt.icc.IccRequestSender;
import com.solmetro.gt.icc.IccState;
import com.solmetro.gt.icc.InterDeviceContainerControl;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.icc.StateListener;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.icc.IccActivity;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class IccControllerImpl implements IccController, IccConnection {
    private Context context;
    /**
     * Static, so one auth client is shared by every controller instance. It is created lazily by
     * getAuthDelegationClient and gets the manager either there or in serviceReady.
     */
    private static AuthDelegationClientImpl authDelegationClient = null;
    private static AuthDelegationServerImpl authDelegationServer = null;
    /**
     * Identity hash of the last intent seen by onReceivedIntent. Only the most recent intent is
     * compared, so an older intent delivered again after a different one is handled again.
     */
    private int intentHash;
    private boolean isServiceReady;
    private IccManager iccManager;
    private InterDeviceManager interDeviceIcc;
    /**
     * Request id to QueuedIntent, in insertion order. A second put with the same id replaces the
     * value but keeps its place, so each id has at most one pending intent.
     */
    private LinkedHashMap queuedIntents;
    /**
     * Set when an intent arrives with pLockQueue. While set, intents other than ACT_REQ are queued
     * even after the service is ready, and serviceReady skips the replay. Only
     * processPendingRequests clears it.
     */
    private boolean isQueueLocked;
    private ActivationDelegationClientImpl activationClient;
    private ActivationDelegationServerImpl activationServer;
    private IccRequestSender interDeviceAuthClient;
    private IccEventSender interDeviceAuthServer;
    private InterDeviceContainerControlImpl interDeviceContainerControl;
    private InterDeviceEventHandlerImpl interDeviceEventHandler;
    /**
     * Listeners registered before the manager exists; serviceReady moves them to the manager and
     * clears this set.
     */
    private Set stateListeners;
    /**
     * State kept locally before the manager exists; getStatus returns it until isServiceReady is
     * set.
     */
    private IccState state;
    ServicesConfig servicesConfig;
    static final String logTag = IccControllerImpl.class.getSimpleName();
    private SideChannelSignallingServiceImpl authChecker;
    private String containerName;
    /**
     * Monitor for waitForService and for publishing iccManager in serviceReady. It is separate
     * from the controller's own lock, so threads blocked in a wait do not hold that lock.
     */
    private Object serviceLock;

    public IccControllerImpl(Context pContext, ServicesConfig pServicesConfig) {

        this(pContext, pServicesConfig, (byte) 0);
    }

    /**
     * Leaves every field that depends on the manager null and the state at 0, then starts the
     * thread that creates the manager. The constructor returns before the manager exists.
     */
    private IccControllerImpl(Context pContext, ServicesConfig pServicesConfig, byte pType) {

        serviceLock = new Object();

        isServiceReady = false;
        isQueueLocked = false;
        iccManager = null;
        interDeviceIcc = null;
        activationClient = null;
        activationServer = null;
        interDeviceAuthClient = null;
        interDeviceAuthServer = null;
        interDeviceContainerControl = null;
        interDeviceEventHandler = null;
        authChecker = null;
        containerName = null;

        GTLog.log(16, logTag, " ICCControllerImpl() IN\n");
        context = pContext;
        servicesConfig = pServicesConfig;
        queuedIntents = new LinkedHashMap();
        stateListeners = new HashSet();
        state = new IccState();
        state.setState(0);
        GTLog.log(16, logTag, " ICCControllerImpl() starting creator thread...\n");

        // The creator thread calls serviceReady when IccManager.getInstance returns; until then,
        // everything that needs the manager either waits or is queued.
        Thread thread2 = new Thread(new IccManagerCreateTask(this, context));
        thread2.start();

        GTLog.log(16, logTag, " ICCControllerImpl() OUT\n");
    }

    /**
     * Two intents count as the same connection request only when target app id, command type and
     * ICC version all match, and both carry a non-null serverPublic annotation and an authorize
     * annotation equal to true.
     */
    private static boolean isSameConnectionRequest(Intent request1, Intent request2) {
        IccMessage messageToSend1 = IccIntents.parseIncomingIntent(request1, null);
        IccMessage messageToSend2 = IccIntents.parseIncomingIntent(request2, null);
        return messageToSend1.targetAppId.equals(messageToSend2.targetAppId) && messageToSend1.commandType.equals(messageToSend2.commandType) && messageToSend1.iccVersion.equals(messageToSend2.iccVersion) && messageToSend1.annotations.containsKey("serverPublic") && messageToSend2.annotations.containsKey("serverPublic") && messageToSend1.annotations.containsKey("authorize") && messageToSend2.annotations.containsKey("authorize") && messageToSend1.annotations.get("authorize").equals(true) && messageToSend2.annotations.get("authorize").equals(true) && messageToSend1.annotations.get("serverPublic") != null && messageToSend2.annotations.get("serverPublic") != null;
    }

    /**
     * Blocks until serviceReady has set iccManager. Each wait lasts at most 20 seconds and the
     * loop checks again, so a missed notify only delays the caller; an interrupt is caught and the
     * wait resumes.
     */
    private void waitForService() {
        synchronized (serviceLock) {
            while (iccManager == null) {
                try {
                    serviceLock.wait(20000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Replays queued intents to the manager in map order. The iterator's remove runs in the loop's
     * update step, after processIncomingIntent returns, so an entry is dropped only once it has
     * been handed over. iccManager must be non-null here.
     */
    private void processIccRequestQueue() {
        QueuedIntent queuedIntent;
        for (Iterator queuedIntentsIterator = queuedIntents.entrySet().iterator(); queuedIntentsIterator.hasNext(); queuedIntentsIterator.remove()) {
            Map.Entry mapEntry = (Map.Entry) queuedIntentsIterator.next();
            mapEntry.getKey();
            queuedIntent = (QueuedIntent) (mapEntry.getValue());
            GTLog.log(16, logTag, " processIccRequestQueue() processing queued intent: " + queuedIntent.toString() + "\n");

            iccManager.processIncomingIntent(queuedIntent.intent, queuedIntent.componentName);
        }
    }

    @Override
    public final synchronized AuthDelegationClient getAuthDelegationClient() {
        GTLog.log(16, logTag, " getAuthDelegationClient() IN\n");
        if (authDelegationClient == null) {
            authDelegationClient = new AuthDelegationClientImpl();
            if (iccManager != null) {
                authDelegationClient.setIccManager(iccManager);
            }
        }
        GTLog.log(16, logTag, " getAuthDelegationClient() OUT\n");
        return authDelegationClient;
    }



    @Override
    public final synchronized void onReceivedIntentResponse(Intent pIntent, ComponentName pCurResolvedComponent) {
        GTLog.log(16, logTag, " onReceivedIntentResponse() IN\n");
        {
            if (isServiceReady) {
                iccManager.processIncomingIntent(pIntent, pCurResolvedComponent);
            }
        }
        GTLog.log(16, logTag, " onReceivedIntentResponse() OUT\n");
    }



    @Override
    public final synchronized void setEventListener(StateListener pListener) {
        if (isServiceReady) {
            iccManager.addStateListener(pListener);
        } else {
            stateListeners.add(pListener);
        }
    }



    /**
     * Runs on the creator thread once the manager exists. iccManager, isServiceReady and
     * authChecker are set under serviceLock, where waitForService checks. The remaining steps run
     * under the controller lock, so the queue and the listener set cannot change meanwhile.
     */
    public final synchronized void serviceReady(IccManager pIccManager) {

        GTLog.log(16, logTag, "serviceReady() IN\n");
        synchronized (serviceLock) {
            iccManager = pIccManager;
            iccManager.setAuthDelegateApp(containerName);
            isServiceReady = true;
            authChecker = new SideChannelSignallingServiceImpl(context);
        }

        iccManager.setSideChannel(authChecker);
        // Hands every early listener to the manager; the add runs in the loop's update step, which
        // is why the body is empty.
        for (Iterator stateListenerIterator = stateListeners.iterator(); stateListenerIterator.hasNext(); iccManager.addStateListener((StateListener) stateListenerIterator.next())) {
        }
        stateListeners.clear();
        // Pushes the last locally recorded state to the manager, then resets the local copy to 0;
        // from here on getStatus reads the manager's state.
        iccManager.updateState(state.getState());
        state.setState(0);
        // Delegation objects handed out before readiness get the manager here; those created later
        // get it in their getters.
        if (authDelegationServer != null) {
            authDelegationServer.setIccManager(iccManager);
        }
        if (authDelegationClient != null) {
            authDelegationClient.setIccManager(iccManager);
        }
        if (activationServer != null) {
            activationServer.setIccManager(iccManager);
        }
        if (activationClient != null) {
            activationClient.setIccManager(iccManager);
        }
        interDeviceIcc = InterDeviceManager.getInstance(context);
        pIccManager.setInterDeviceIcc(interDeviceIcc);
        interDeviceIcc.setupInterDeviceManager(iccManager, authChecker);
        IccActivity.setIccController(this);
        // If an earlier intent locked the queue, its entries stay queued until
        // processPendingRequests is called.
        if (!isQueueLocked) {
            processPendingRequests();
        } else {
            GTLog.log(16, logTag, " serviceReady() - queue is locked. size=" + queuedIntents.size() + "\n");
        }
        // Wakes threads blocked in waitForService, so they check iccManager again without waiting
        // out their 20-second timeout.
        synchronized (serviceLock) {
            // notifyAll wakes every waiter.
            serviceLock.notifyAll();
        }
        GTLog.log(16, logTag, "serviceReady() OUT\n");
    }



    /**
     * Decides per intent whether to hand it to the manager now or queue it. It returns true when
     * the intent was queued or already seen. It returns false when the intent was processed now,
     * or when it replaced an earlier queued intent that was not the same connection request.
     */
    @Override
    public final synchronized boolean onReceivedIntent(Intent pIntent, boolean pLockQueue, ComponentName pCurResolvedComponent) {
        boolean isProcessed = true;
        GTLog.log(16, logTag, " onReceivedIntent() IN\n");
        {
            // The same intent instance may be delivered more than once; only handle it the first time
            int curIntentHash = System.identityHashCode(pIntent);
            if (intentHash != curIntentHash) {
                GTLog.log(16, logTag, " onReceivedIntent() - new intent\n");
                intentHash = curIntentHash;

                String componentNameStr;
                if (pCurResolvedComponent == null) {
                    componentNameStr = null;
                } else {
                    componentNameStr = pCurResolvedComponent.toString();
                }

                String currentRequestId;
                // The request id is the component string up to its last slash, or the
                // android.intent.extra.CC extra when no component is given. For a component
                // printed as ComponentInfo{com.example/com.example.Main} the id is
                // ComponentInfo{com.example, so components of one package share a queue slot.
                if (componentNameStr == null) {
                    currentRequestId = pIntent.getExtras().getString("android.intent.extra.CC");
                } else {
                    currentRequestId = componentNameStr.substring(0, componentNameStr.lastIndexOf("/"));
                }

                // Stays empty for non-ICC intents, so none of the command-type checks below match
                // them.
                String currentCommandType = "";
                if (IccIntents.isIccIntent(pIntent)) {
                    currentCommandType = IccIntents.getIccCommandType(pIntent.getData());
                }

                // ACT_REQ is never held by the lock. Any other intent with pLockQueue sets the
                // lock and is queued, and while the lock stays set later intents are queued too.
                boolean shouldQueue = isQueueLocked;
                if (currentCommandType.equals("ACT_REQ")) {
                    shouldQueue = false;
                } else if (pLockQueue) {
                    isQueueLocked = true;
                    shouldQueue = true;
                }

                if (shouldQueue) {
                    GTLog.log(16, logTag, " onReceivedIntent() saving for later processing because of lock\n");
                    QueuedIntent queuedIntent = new QueuedIntent(this);
                    queuedIntent.intent = pIntent;
                    queuedIntent.componentName = pCurResolvedComponent;

                    // put replaces any intent already waiting under this id, so only the newest
                    // one is kept.
                    QueuedIntent oldIntent = (QueuedIntent) queuedIntents.put(currentRequestId, queuedIntent);
                    if (oldIntent == null) {
                        isProcessed = true;
                    } else {
                        GTLog.log(16, logTag, "onReceivedIntent() already saved\n");
                        isProcessed = false;

                        Intent oldRequestIntent = oldIntent.intent;
                        String oldRequestCommandType = IccIntents.getIccCommandType(oldRequestIntent.getData());
                        // When both are matching CON_REQs, the entry is removed and put again,
                        // which moves it to the end of the order and reports the intent as queued.
                        // The put above already stored the new intent, so the remove returns it
                        // and the second put returns null.
                        if (currentCommandType.equals("CON_REQ") && "CON_REQ".equals(oldRequestCommandType) && isSameConnectionRequest(oldRequestIntent, queuedIntent.intent)
                                ) {
                            oldIntent = (QueuedIntent) queuedIntents.remove(currentRequestId);
                            if (oldIntent == null) {
                                GTLog.log(12, logTag, "onReceivedIntent() could not save as pre-exists\n");
                            } else {
                                oldIntent = (QueuedIntent) queuedIntents.put(currentRequestId, queuedIntent);
                                if (oldIntent == null) {
                                    GTLog.log(16, logTag, "onReceivedIntent() saved for later\n");
                                    isProcessed = true;
                                } else {
                                    GTLog.log(12, logTag, "onReceivedIntent() could not save\n");
                                }
                            }
                        }
                    }
                } else {
                    // Without the lock, a ready service processes the intent now; otherwise the
                    // intent is queued for serviceReady to replay. This is also the path that
                    // queues ACT_REQ before readiness.
                    if (isServiceReady) {
                        GTLog.log(16, logTag, " onReceivedIntent() processing right away\n");
                        iccManager.processIncomingIntent(pIntent, pCurResolvedComponent);
                        isProcessed = false;
                    } else {
                        GTLog.log(16, logTag, " onReceivedIntent() saving for later processing\n");
                        QueuedIntent queueuedIntent = new QueuedIntent(this);
                        queueuedIntent.intent = pIntent;
                        queueuedIntent.componentName = pCurResolvedComponent;
                        queuedIntents.put(currentRequestId, queueuedIntent);

                        isProcessed = true;
                    }
                }

                // State number by command: FRONT gives 6, STREAM_PUSH 7, CON_REQ 8 and anything
                // else 1. Before readiness it is stored locally and each early listener is told;
                // serviceReady later pushes it to the manager.
                if (isProcessed) {
                    int state = 1;
                    if (currentCommandType.equals("FRONT")) {
                        state = 6;
                    } else if (currentCommandType.equals("STREAM_PUSH")) {
                        state = 7;
                    } else if (currentCommandType.equals("CON_REQ")) {
                        state = 8;
                    }

                    if (isServiceReady) {
                        iccManager.updateState(state);
                    } else {
                        this.state.setState(state);
                        Iterator stateListenerIter = stateListeners.iterator();
                        while (stateListenerIter.hasNext()) {
                            StateListener stateListener = (StateListener) stateListenerIter.next();
                            stateListener.onStateUpdate(this.state);
                        }
                    }
                }

                GTLog.log(16, logTag, " onReceivedIntent() OUT res="
                        + isProcessed + "\n");
            } else {
                isProcessed = true;
                GTLog.log(16, logTag, " onReceivedIntent() - previously processed intent\n");

                GTLog.log(16, logTag, " onReceivedIntent() OUT 1\n");
            }
        }
        return isProcessed;
    }

    @Override
    public final boolean hasService(String pServerId) {
        waitForService();
        return authChecker.canSendSideChannelData(pServerId).isResolved();
    }



    @Override
    public final synchronized AuthDelegationServer getAuthDelegationServer() {
        GTLog.log(16, logTag, " getAuthDelegationServer() IN\n");
        if (authDelegationServer == null) {
            authDelegationServer = new AuthDelegationServerImpl();
            if (iccManager != null) {
                authDelegationServer.setIccManager(iccManager);
            }
        }
        GTLog.log(16, logTag, " getAuthDelegationServer() OUT\n");
        return authDelegationServer;
    }

    @Override
    public final synchronized void queueIntent(Intent pIntent, ComponentName pCurResolvedComponent) {
        GTLog.log(16, logTag, " onReceivedIntent() queing for later processing\n");

        String componentNameStr;
        if (pCurResolvedComponent == null) {
            componentNameStr = null;
        } else {
            componentNameStr = pCurResolvedComponent.toString();
        }

        String currentRequestId;
        if (componentNameStr == null) {
            currentRequestId = pIntent.getExtras().getString("android.intent.extra.CC");
        } else {
            currentRequestId = componentNameStr.substring(0, componentNameStr.lastIndexOf("/"));
        }

        QueuedIntent queuedIntent = new QueuedIntent(this);
        queuedIntent.intent = pIntent;
        queuedIntent.componentName = pCurResolvedComponent;
        queuedIntents.put(currentRequestId, queuedIntent);
    }

    @Override
    public final synchronized void removeEventListener(StateListener pListener) {
        if (isServiceReady) {
            iccManager.removeStateListener(pListener);
        } else {
            stateListeners.remove(pListener);
        }
    }

    @Override
    public final void unregisterService(String pContainerName) {
        containerName = pContainerName;
        if (iccManager != null) {
            iccManager.setAuthDelegateApp(containerName);
        }
    }

    @Override
    public final synchronized ActivationDelegationClient getActivationDelegationClient() {
        GTLog.log(16, logTag, " getActivationDelegationClient() IN\n");
        if (activationClient == null) {
            activationClient = new ActivationDelegationClientImpl();
            if (iccManager != null) {
                activationClient.setIccManager(iccManager);
            }
        }
        GTLog.log(16, logTag, " getActivationDelegationClient() OUT\n");
        return activationClient;
    }

    @Override
    public final synchronized ActivationDelegationServer getActivationDelegationServer() {
        GTLog.log(16, logTag, " getActivationDelegationServer() IN\n");
        if (activationServer == null) {
            activationServer = new ActivationDelegationServerImpl();
            if (iccManager != null) {
                activationServer.setIccManager(iccManager);
            }
        }
        GTLog.log(16, logTag, " getActivationDelegationServer() OUT\n");
        return activationServer;
    }

    @Override
    public final IccRequestSender getSender() {
        waitForService();
        synchronized (this) {
            if (interDeviceAuthClient == null) {
                interDeviceAuthClient = new InterDeviceAuthClientImpl(iccManager, interDeviceIcc);
            }
            return interDeviceAuthClient;
        }
    }

    @Override
    public final IccEventSender getEventHandler() {
        waitForService();
        synchronized (this) {
            if (interDeviceAuthServer == null) {
                interDeviceAuthServer = new InterDeviceAuthServerImpl(iccManager, interDeviceIcc);
            }
            return interDeviceAuthServer;
        }
    }

    @Override
    public final InterDeviceContainerControl getInterDeviceContainerControl() {
        GTLog.log(16, logTag, " getInterDeviceContainerControl() IN\n");
        if (interDeviceContainerControl == null) {
            interDeviceContainerControl = new InterDeviceContainerControlImpl(context);
        }
        GTLog.log(16, logTag, " getInterDeviceContainerControl() OUT\n");
        return interDeviceContainerControl;
    }

    @Override
    public final synchronized void processPendingRequests() {
        GTLog.log(16, logTag, " processPendingRequests() IN\n");
        isQueueLocked = false;
        IccState iccState = getStatus();
        if (iccState.getState() != 2 && iccState.getState() != 3) {
            GTLog.log(16, logTag, "+ processPendingRequests() IccMan not procesing ICC so process queue immidiately\n");
            processIccRequestQueue();
        } else {
            GTLog.log(16, logTag, "+ processPendingRequests() IccMan still processing ICC so defer pending processing\n");
        }
        GTLog.log(16, logTag, "- processPendingRequests()\n");
        GTLog.log(16, logTag, " processPendingRequests() OUT\n");
    }

    @Override
    public final IccState getStatus() {
        return isServiceReady ? iccManager.getIccState() : state;
    }



    @Override
    public final synchronized boolean isIccRequestQueueEmpty() {
        boolean resultBoolean;

        GTLog.log(16, logTag, "isIccRequestQueueEmpty() IN\n");
        int queueSize = queuedIntents.size();
        GTLog.log(16, logTag, "isIccRequestQueueEmpty() Queue size =" + queueSize + "\n");

        GTLog.log(16, logTag, "isIccRequestQueueEmpty() OUT\n");
        resultBoolean = false;
        if (queueSize == 0) {
            resultBoolean = true;
        }

        return resultBoolean;
    }



    @Override
    public final synchronized boolean isIccRequestQueueLocked() {
        GTLog.log(16, logTag, "isIccRequestQueueLocked() - queue locked = " + isQueueLocked + "\n");
        return isQueueLocked;
    }



    @Override
    public final synchronized void processQueue() {
        GTLog.log(16, logTag, "processQueue() Queue IN\n");
        processIccRequestQueue();
        GTLog.log(16, logTag, "processQueue() Queue OUT\n");
    }
}
