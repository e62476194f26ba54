/*
 * Wraps one native connection, identified by clientHandle, that acts either as a client (connect)
 * or as a server (createServer), and passes its callbacks on to an IccManager. send passes a
 * command to _send at once when nothing is in flight. Otherwise it queues the command, and queued
 * commands are sent one at a time on the main looper after each send or receive finishes. sendBusy
 * and receiving are the two gates between sending and receiving. Incoming attachment file names
 * collect in pendingAttachments and are published as attachments when the message completes. close
 * flags the connection closed at once and releases the native handle on a separate thread.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.content.Context;
import android.os.Handler;

import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.text.SecretHolder;

import java.util.Date;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class IccConnection
{
    private String name;
    
    private String serverName;
    
    private String location;
    
    private String[] headers;
    
    private String[] attachments;
    
    private int port;
    
    final IccManager listener;
    
    long clientHandle;
    
    public String serviceName;
    
    /**
     * A raw LinkedBlockingQueue of QueuedMessage with no capacity bound, so put in send never
     * waits for space.
     */
    LinkedBlockingQueue requestQueue;
    
    /**
     * Set when send hands a command directly to _send. It is cleared in only two places:
     * onFinishedSendingDataCallback when the queue is empty, and after a failed queued send that
     * leaves nothing to drain. While it is set, send queues instead of sending.
     */
    private boolean sendBusy;
    
    private boolean closed;
    
    private boolean connected;
    
    private boolean sendingData;
    
    private boolean receiving;
    
    private boolean proxied;
    
    private byte[] firstSecret;
    
    private byte[] secondSecret;
    
    public byte[] localKey;
    
    public byte[] remoteKey;
    
    /**
     * 32768 bytes, matching the receive buffer size passed to _createClient and _createServer. It
     * is handed to onReceiveAttachment with each chunk.
     */
    private final byte[] readBuffer;
    
    /**
     * Empty between attachments. The first chunk of an attachment sets it to "request" or
     * "response", and a finished chunk resets it, so only first chunks are parsed as JSON.
     */
    private String messageType;
    
    /**
     * Whether the command now being sent had a "service-id". It is set before each _send and read
     * by FileDataSenderThread and onFinishedSendingDataCallback to choose the listener route.
     */
    boolean serviceClientRoute;
    
    private String messageId;
    
    /**
     * Allocated at 8192 bytes by the first send that passes the state checks. FileDataSenderThread
     * fills it and sends from it.
     */
    byte[] sendBuffer;
    
    private String receivedChunk;
    
    private int attachmentLength;
    
    private boolean lastChunk;
    
    boolean isClient;
    
    /**
     * File names of the attachments finished so far in the current message. They are moved into
     * attachments and cleared when the message completes.
     */
    private Vector pendingAttachments;
    
    private long lastRequestTime;
    
    /**
     * Serializes the finished-sending callback with the failure path of a queued send, so both see
     * the same queue and sendBusy state.
     */
    private final Object sendLock;
    
    /**
     * Guards pendingAttachments, attachments, the per-chunk fields and the receiving flag, as well
     * as the listener's progress and error notifications.
     */
    private final Object receiveLock;
    
    IccConnection(final String pName, final IccManager pListener, final boolean pIsClient)
    {
        this.requestQueue = new LinkedBlockingQueue();
        this.sendBusy = false;
        this.connected = false;
        this.sendingData = false;
        this.receiving = false;
        this.readBuffer = new byte[32768];
        this.messageType = "";
        this.serviceClientRoute = false;
        this.messageId = null;
        this.pendingAttachments = new Vector();
        this.lastRequestTime = 0L;
        this.sendLock = new Object();
        this.receiveLock = new Object();
        GTLog.log(16, "IccConnection::", "IccConnection ( " + pName + " ) IN\n");
        this.name = pName;
        this.listener = pListener;
        this.isClient = pIsClient;
    }
    
    private native long _createServer(final String pServerName, final int pReceiveBufferSize, final int pSendBufferSize);
    
    private void onErrorCallback(final int pCode, final String pMessage)
    {
        // Closes before notifying, and only while still open, so closed is already true when
        // onConnectionError runs and further error callbacks do nothing.
        GTLog.log(12, "IccConnection::", "IccConnection(" + this.getRole() + ").onErrorCallback code=" + pCode + " message=" + pMessage);
        if (!this.isClosed())
        {
            this.close();
            this.listener.onConnectionError(this, this.isClient, pMessage);
        }
    }
    
    private boolean onReadyToConnectCallback()
    {
        GTLog.log(16, "IccConnection::", "IccConnection(" + this.getRole() + ").onReadyToConnectCallback\n");
        final SecretHolder firstSecretHolder = new SecretHolder();
        final SecretHolder secondSecretHolder = new SecretHolder();
        // The listener fills two SecretHolder out-parameters. Their data is stored under the
        // object lock only when it returns true, and that boolean is returned as is.
        final boolean ok = this.listener.getConnectionKeys(this, firstSecretHolder, secondSecretHolder, this.isClient);
        if (ok)
        {
            synchronized (this)
            {
                this.firstSecret = firstSecretHolder.getData();
                this.secondSecret = secondSecretHolder.getData();
            }
        }
        return ok;
    }
    
    private String getRole()
    {
        return this.isClient ? "c" : "s";
    }
    
    final void setConnectionInfo(final String pName, final String pServerName, final String pLocation)
    {
        this.name = pName;
        this.serverName = pServerName;
        this.location = pLocation;
    }
    
    final void setProxied(final boolean pProxied)
    {
        this.proxied = pProxied;
    }
    
    final boolean isClient()
    {
        return this.isClient;
    }
    
    /**
     * Returns 0 when the command was sent or queued. It returns 500 for a null or non-JSON command
     * or a closed or unconnected state, and 503 when queuing throws or the direct _send fails.
     */
    final int send(final String pCommand, final String[] pHeaders)
    {
        boolean route = false;
        try
        {
            // Parsing only reads whether a "service-id" key exists. Example: {"service-id":"x"}
            // gives route true. A non-JSON command returns 500 before any state check.
            if (pCommand != null)
            {
                final JSONObject commandJSON = new JSONObject(pCommand);
                route = commandJSON.has("service-id");
            }
        }
        catch (JSONException e)
        {
            GTLog.log(12, "IccConnection::", "Can't determine sending message type\n");
            return 500;
        }
        GTLog.log(16, "IccConnection::", "+ send\n");
        if (pCommand == null)
        {
            GTLog.log(12, "IccConnection::", "- send failed - command is null\n");
            return 500;
        }
        if (this.isClosed())
        {
            GTLog.log(12, "IccConnection::", "- send failed - connection/socket closed\n");
            return 500;
        }
        if (!this.isConnected())
        {
            GTLog.log(12, "IccConnection::", "- send failed - connection/socket not connected\n");
            return 500;
        }
        if (this.sendBuffer == null)
        {
            this.sendBuffer = new byte[8192];
        }
        // While a send is in flight or a message is being received, the command is stored with its
        // route and sent later by processQueue.
        if (this.sendBusy || this.isReceiving())
        {
            if (this.sendBusy)
            {
                GTLog.log(16, "IccConnection::", "***** Sending - put on queue");
            }
            else
            {
                GTLog.log(16, "IccConnection::", "***** Receiving - put on queue");
            }
            final QueuedMessage message = new QueuedMessage(this, pCommand, pHeaders);
            message.route = route;
            try
            {
                this.requestQueue.put(message);
            }
            catch (Exception ex)
            {
                GTLog.log(12, "IccConnection::", "Exception on put: " + ex.getMessage());
                return 503;
            }
        }
        else
        {
            GTLog.log(16, "IccConnection::", "****** Clear - process immediately");
            // sendBusy is set before _send so that a send arriving in the meantime is queued. On a
            // false return sendBusy stays set and headers keeps its earlier value.
            this.sendBusy = true;
            this.serviceClientRoute = route;
            final boolean status = this._send(this.clientHandle, pCommand, pHeaders);
            if (status)
            {
                // These headers go to notifyListener when sending finishes. Queued sends in
                // processQueue do not update them.
                this.headers = pHeaders;
            }
            if (status)
            {
                return 0;
            }
            return 503;
        }
        return 0;
    }
    
    final native boolean _send(final long pServer, final String pCommand, final String[] pHeaders);
    
    final native boolean _sendDataForFile(final long pClient, final String pFileName, final byte[] pBuffer, final int pNumberToSend, final int pFileSize);
    
    private void onFinishedSendingDataCallback()
    {
        GTLog.log(16, "IccConnection::", "IccConnection(" + this.getRole() + ").onFinishedSendingDataCallback");
        synchronized (this.sendLock)
        {
            // Runs under sendLock. With an empty queue it clears sendBusy. Otherwise sendBusy
            // stays set while processQueue sends the next message, unless a receive is in
            // progress, in which case the drain is deferred.
            this.sendingData = false;
            if (this.serviceClientRoute)
            {
                GTLog.log(16, "IccConnection::", "+ onFinishedSendingDataCallback: routing to service client listener");
            }
            else
            {
                GTLog.log(16, "IccConnection::", "+ onFinishedSendingDataCallback: routing to service listener");
            }
            this.listener.notifyListener(this.serviceClientRoute, this.getRoutingName(), this.headers, this.serviceName);
            GTLog.log(16, "IccConnection::", "+ onFinishedSendingDataCallback: process queue on main thread\n");
            if (!this.requestQueue.isEmpty())
            {
                if (!this.isReceiving())
                {
                    this.processQueue();
                }
                else
                {
                    GTLog.log(12, "IccConnection::", "+ onFinishedSendingDataCallback: receiving so defer send\n");
                }
            }
            else
            {
                GTLog.log(16, "IccConnection::", "+ onFinishedSendingDataCallback: request queue empty setting false\n");
                GTLog.log(16, "IccConnection::", "+ onFinishedSendingDataCallback: isreceiving: " + this.isReceiving());
                this.sendBusy = false;
            }
        }
    }
    
    private void processQueue()
    {
        // Posts to the main looper, so queued messages are taken and sent on the main thread. Each
        // post sends at most one message, and after a successful _send the next one is drained by
        // the following finished-sending callback.
        final Context ctx = this.listener.getContext();
        final Handler handler = new Handler(ctx.getMainLooper());
        handler.post(new Runnable() {
            private void handleMessageLevelQueue()
            {
                GTLog.log(16, "IccConnection::", "+ handleMessageLevelQueue: process queue");
                QueuedMessage message = null;
                try
                {
                    // take waits for an element if the queue has emptied since the caller checked
                    // it. An interruption logs and abandons this drain.
                    message = (QueuedMessage)IccConnection.this.requestQueue.take();
                }
                catch (Exception ex)
                {
                    GTLog.log(12, "IccConnection::", "Exception on take: " + ex.getMessage());
                    return;
                }
                GTLog.log(16, "IccConnection::", "+ handleMessageLevelQueue: send");
                // Restores the route recorded at queue time, so callbacks for this send use it.
                IccConnection.this.serviceClientRoute = message.route;
                if (!IccConnection.this._send(IccConnection.this.clientHandle, message.command, message.headers))
                {
                    GTLog.log(12, "IccConnection::", "+ handleMessageLevelQueue: send failed");
                    // After a failed send the next queued message is tried at once unless a
                    // receive is in progress. Otherwise sendBusy is cleared so a later send can go
                    // out directly.
                    synchronized (IccConnection.this.sendLock)
                    {
                        if (!IccConnection.this.requestQueue.isEmpty() && !IccConnection.this.isReceiving())
                        {
                            IccConnection.this.processQueue();
                        }
                        else
                        {
                            IccConnection.this.sendBusy = false;
                        }
                    }
                }
            }
            
            @Override
            public final void run()
            {
                this.handleMessageLevelQueue();
            }
        });
    }
    
    private boolean onReadyToSendAttachmentDataCallback(final String pFileName)
    {
        GTLog.log(16, "IccConnection::", "IccConnection(" + this.getRole() + ").onReadyToSendAttachmentDataCallback filename=<ELIDED>");
        // One thread per attachment file, with this connection as both the sending and the owner
        // connection. The callback returns true before any data is sent.
        final FileDataSenderThread t = new FileDataSenderThread(this, this.listener, pFileName, this);
        t.start();
        return true;
    }
    
    private void onFinishedReceivingDataCallback(final String pMessage)
    {
        GTLog.log(16, "IccConnection::", "+ IccConnection(" + this.getRole() + ").onFinishedReceivingDataCallback numAttachments=" + this.pendingAttachments.size());
        synchronized (this.receiveLock)
        {
            // The attachment list is published and receiving cleared before the listener sees the
            // message, so getAttachments returns this message's files during onReceiveMessage.
            final int size = this.pendingAttachments.size();
            this.attachments = new String[size];
            for (int i = 0; i < size; ++i)
            {
                this.attachments[i] = (String)this.pendingAttachments.elementAt(i);
            }
            this.pendingAttachments.clear();
            this.receiving = false;
        }
        this.listener.onReceiveMessage(this, pMessage);
        // Queued sends held back by the receive are drained here only when no send is in flight.
        // Otherwise onFinishedSendingDataCallback drains them.
        if (!this.sendBusy)
        {
            if (!this.requestQueue.isEmpty())
            {
                GTLog.log(16, "IccConnection::", "+ onFinishedReceivingDataCallback: process queue\n");
                this.processQueue();
            }
        }
        else
        {
            GTLog.log(16, "IccConnection::", "+ onFinishedReceivingDataCallback: sending so defer send\n");
        }
        GTLog.log(16, "IccConnection::", "- IccConnection(" + this.getRole() + ").onFinishedReceivingDataCallback");
    }
    
    private void onWillStartReceivingAttachmentDataCallback(final String pData, final long pNumBytes, final String pAttachments)
    {
        GTLog.log(16, "IccConnection::", "+  IccConnection(" + this.getRole() + ").onWillReceiveAttachmentDataCallback ");
        String messageId = null;
        boolean isRequest = true;
        try
        {
            // Only "id" and "service-id" are read, and a "service-id" makes isRequest false.
            // Unparseable JSON skips the notification entirely.
            final JSONObject commandJSON = new JSONObject(pAttachments);
            if (commandJSON.has("id"))
            {
                messageId = commandJSON.optString("id");
            }
            if (commandJSON.has("service-id"))
            {
                isRequest = false;
            }
        }
        catch (JSONException e)
        {
            GTLog.log(12, "IccConnection::", "Can't determine message type\n");
            return;
        }
        synchronized (this.receiveLock)
        {
            this.listener.notifyProgress(this, pData, pNumBytes, isRequest, messageId);
        }
        GTLog.log(16, "IccConnection::", "-  IccConnection(" + this.getRole() + ").onWillReceiveAttachmentDataCallback ");
    }
    
    private void onWillStartReceivingAttachmentsCallback(final int pData, final String pAttachments)
    {
        GTLog.log(16, "IccConnection::", "+  IccConnection(" + this.getRole() + ").onWillReceiveAttachmentsCallback ");
        String messageId = null;
        boolean isRequest = true;
        try
        {
            // Same parsing as the attachment-data callback, but the int pData goes to notifyError.
            final JSONObject commandJSON = new JSONObject(pAttachments);
            if (commandJSON.has("id"))
            {
                messageId = commandJSON.optString("id");
            }
            if (commandJSON.has("service-id"))
            {
                isRequest = false;
            }
        }
        catch (JSONException e)
        {
            GTLog.log(12, "IccConnection::", "Can't determine message type\n");
            return;
        }
        synchronized (this.receiveLock)
        {
            this.listener.notifyError(this, pData, isRequest, messageId);
        }
        GTLog.log(16, "IccConnection::", "-  IccConnection(" + this.getRole() + ").onWillReceiveAttachmentsCallback ");
    }
    
    private boolean onReceiveAttachmentDataCallback(final int pBytesRead, final String pFileName, final boolean pFinished, final String pAttachment)
    {
        boolean isRequest = false;
        GTLog.log(16, "IccConnection::", "+ IccConnection(" + this.getRole() + ").onReceiveAttachmentData");
        GTLog.log(16, "IccConnection::", "+ IccConnection(" + this.getRole() + ").onReceiveAttachmentData send state " + this.sendBusy);
        GTLog.log(16, "IccConnection::", "+ IccConnection(" + this.getRole() + ").onReceiveAttachmentData receive state is " + this.receiving);
        // The message id is read only from the first chunk and kept for the chunks that follow.
        if (this.messageType.length() == 0)
        {
            this.messageId = null;
            try
            {
                final JSONObject commandJSON = new JSONObject(pAttachment);
                if (commandJSON.has("id"))
                {
                    this.messageId = commandJSON.optString("id");
                }
                if (commandJSON.has("service-id"))
                {
                    this.messageType = "request";
                }
                else
                {
                    this.messageType = "response";
                }
            }
            catch (JSONException e)
            {
                GTLog.log(12, "IccConnection::", "Can't determine message type\n");
                // On bad JSON the chunk is dropped and false is returned. messageType stays empty,
                // so the next chunk is parsed again.
                return isRequest;
            }
        }
        // Inverted from the type name: {"service-id":...} gives messageType "request" and
        // isRequest false, while JSON without it gives "response" and true.
        isRequest = !this.messageType.equals("request");
        synchronized (this.receiveLock)
        {
            // The first chunk of a new message clears the previous message's published attachment
            // list.
            if (this.attachments != null)
            {
                this.attachments = null;
            }
            // A finished chunk adds its file name to the message and resets messageType, so the
            // next attachment's first chunk is parsed again.
            if (pFinished)
            {
                this.pendingAttachments.add(pFileName);
                this.messageType = "";
            }
            this.receivedChunk = pFileName;
            this.attachmentLength = pBytesRead;
            this.lastChunk = pFinished;
        }
        // The value returned to the caller is whatever the listener returns, replacing the
        // computed isRequest.
        isRequest = this.listener.onReceiveAttachment(this.readBuffer, pFileName, pFinished, this.attachmentLength, isRequest, this.messageId);
        GTLog.log(16, "IccConnection::", "-  IccConnection(" + this.getRole() + ").onReceiveAttachmentData " + isRequest);
        return isRequest;
    }
    
    private native long _createClient(final int pPort, final String pName, final int pReceiveBufferSize, final int pSendBufferSize);
    
    final boolean connect(final int pPort)
    {
        boolean success = false;
        GTLog.log(16, "IccConnection::", "+ IccConnection.connect port=" + pPort + "\n");
        // Works only for a client with a positive port. Any handle above zero counts as success,
        // and connected is set later in onConnectedCallback, not here.
        if (!this.isClient)
        {
            GTLog.log(12, "IccConnection::", "- IccConnection.connect - client can't be created as server\n");
        }
        else if (pPort <= 0)
        {
            GTLog.log(12, "IccConnection::", "- IccConnection.connect - can't connect as port not set\n");
        }
        else
        {
            final long cHandle = this._createClient(pPort, this.name, 32768, 8192);
            if (cHandle > 0L)
            {
                synchronized (this)
                {
                    this.clientHandle = cHandle;
                }
                GTLog.log(16, "IccConnection::", "- IccConnection.connect ok\n");
                success = true;
            }
            else
            {
                GTLog.log(12, "IccConnection::", "- IccConnection.connect FAILED error=" + cHandle + "\n");
            }
        }
        return success;
    }
    
    final synchronized boolean isConnected()
    {
        return this.connected;
    }
    
    final synchronized boolean isReceiving()
    {
        return this.receiving;
    }
    
    final synchronized boolean isClosed()
    {
        return this.closed;
    }
    
    private native int _getPort(final long pHandle);
    
    final synchronized String[] getAttachments()
    {
        return this.attachments;
    }
    
    final boolean isProxied()
    {
        return this.proxied;
    }
    
    @Override
    public final void finalize() throws Throwable
    {
        // Fallback close at garbage collection. close does nothing when the connection is already
        // closed.
        this.close();
        super.finalize();
    }
    
    final String getServiceName()
    {
        String serviceName;
        if (this.isClient)
        {
            serviceName = this.getName();
        }
        else
        {
            serviceName = this.getServerName();
        }
        // Cuts off the GDIccService class name together with the one character before it. Example:
        // "com.app.com.solmetro.gd.service.GDIccService" finds the name at index 8 and returns
        // substring(0, 7), which is "com.app".
        if (serviceName != null && serviceName.indexOf("com.solmetro.gd.service.GDIccService") != -1)
        {
            serviceName = serviceName.substring(0, serviceName.indexOf("com.solmetro.gd.service.GDIccService") - 1);
        }
        return serviceName;
    }    
    
    final boolean createServer()
    {
        boolean ok = false;
        GTLog.log(16, "IccConnection::", "+ IccConnection.createServer\n");
        if (this.isClient)
        {
            GTLog.log(12, "IccConnection::", "- IccConnection.createServer - client can't be created as server\n");
        }
        else
        {
            long serverHandle = 0L;
            // The server handle is stored in clientHandle, so send, file sending and close all use
            // it whatever the role.
            serverHandle = this._createServer(this.serverName, 32768, 8192);
            if (serverHandle > 0L)
            {
                synchronized (this)
                {
                    this.clientHandle = serverHandle;
                    final int newPort = this._getPort(serverHandle);
                    // A port of zero or less returns false even though clientHandle already holds
                    // the server handle.
                    if (newPort <= 0)
                    {
                        GTLog.log(12, "IccConnection::", "- IccConnection.createServer Invalid port: " + newPort + "\n");
                        return false;
                    }
                    this.port = newPort;
                }
                GTLog.log(16, "IccConnection::", "- IccConnection.createServer port=" + this.port + "\n");
                ok = true;
            }
            else
            {
                GTLog.log(12, "IccConnection::", "- IccConnection.createServer - SERVER CREATION FAILED error=" + serverHandle + "\n\n\n");
            }
        }
        return ok;
    }
    
    public final synchronized int getPort()
    {
        return this.port;
    }
    
    final native void _close(final long pClient);
    
    public final void close()
    {
        GTLog.log(16, "IccConnection::", "+ IccConnection close");
        // The flags change synchronously, so isClosed and isConnected report the new state at
        // once. The native _close then runs on a new thread with the handle captured there, and
        // clientHandle is reset to 0.
        if (!this.isClosed())
        {
            synchronized (this)
            {
                this.connected = false;
                this.sendingData = false;
                this.receiving = false;
                this.closed = true;
            }
            new Thread() {
                @Override
                public final void run()
                {
                    final long clientHandleLocal = IccConnection.this.clientHandle;
                    synchronized (this)
                    {
                        IccConnection.this.clientHandle = 0L;
                    }
                    IccConnection.this._close(clientHandleLocal);
                }
            }.start();
        }
        GTLog.log(16, "IccConnection::", "- IccConnection close");
    }
    
    private void onClosingCallback()
    {
        GTLog.log(16, "IccConnection::", "+ IccConnection(" + this.getRole() + ").onClosingCallback");
        synchronized (this)
        {
            // connected is cleared before the connection is passed to IccManager.closeConnection
            // and then closed.
            this.connected = false;
        }
        IccManager.closeConnection(this);
        this.close();
        GTLog.log(16, "IccConnection::", "- IccConnection(" + this.getRole() + ").onClosingCallback");
    }
    
    private boolean onConnectedCallback(final byte[] pData)
    {
        GTLog.log(16, "IccConnection::", "IccConnection(" + this.getRole() + ").onConnectedCallback\n");
        synchronized (this)
        {
            // Secrets from onReadyToConnectCallback are dropped once the link is up. connected is
            // set before the listener runs, so sends from inside onClientConnected or
            // onServerConnected pass the isConnected check.
            this.firstSecret = null;
            this.secondSecret = null;
            this.connected = true;
        }
        boolean ok;
        if (this.isClient)
        {
            ok = this.listener.onClientConnected(this, pData);
        }
        else
        {
            ok = this.listener.onServerConnected(this, pData);
        }
        // If the listener rejects the connection, connected goes back to false and the rejection
        // is returned.
        if (!ok)
        {
            synchronized (this)
            {
                this.connected = ok;
            }
        }
        return ok;
    }
    
    final String getName()
    {
        return this.name;
    }
    
    final String getServerName()
    {
        return this.serverName;
    }
    
    final String getLocation()
    {
        return this.location;
    }
    
    final boolean tryAcquireSlot()
    {
        boolean accepted = true;
        final Date date = new Date();
        final long now = date.getTime();
        // Allows one acceptance per 5 seconds, and the time is recorded only on acceptance.
        // Example: accepted at 10000 ms, a call at 14000 is refused and one at 15000 is accepted.
        // The first call always passes because lastRequestTime starts at 0.
        if (now - this.lastRequestTime < 5000L)
        {
            accepted = false;
        }
        else
        {
            this.lastRequestTime = now;
        }
        return accepted;
    }
    
    final String getRoutingName()
    {
        // Same role-based choice as getServiceName, without trimming.
        return this.isClient ? this.name : this.serverName;
    }
    
    final void markAsServer()
    {
        this.isClient = false;
    }
}
