package com.solmetro.gt.interdevice_icc.data;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;

import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.ICCErrorCode;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.interdevice_icc.MessengerTaskQueue;
import com.solmetro.gt.ndkproxy.icc.IccJsonCodec;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import org.json.JSONException;

/**
 * Singleton container for sending and receiving of Interdevice ICC Data.
 */
public class DataChannel {

    static final String TAG = DataChannel.class.getSimpleName();

    /**
     * Created by the first getInstance call. Later calls return the same object and ignore their
     * connection argument.
     */
    private static DataChannel instance;
    
    private SideChannelSignallingServiceImpl connection = null;
    
    /**
     * Pre-incremented by nextSequenceId, so the first id issued is 1.
     */
    private int sequence = 0;
    
    //tx thread to process all data send events
    private HandlerThread txThread;
    private Messenger txMessenger;
    
    //   Rx thread to process data received events 
    private HandlerThread rxThread;
    private Messenger rxMessenger;
           
    
    private InterDeviceAuthPolicy fileCallback;
    private InterDeviceActivationPolicy messageCallback;
    private ServicesConfig foregroundNotifier;
    
    private MessageParams pendingMessage; 

    
    /**
     * Separate tx and rx looper threads. Sends run one at a time in queue order, receives do the
     * same, and a long file send does not hold up received data.
     */
    private DataChannel(SideChannelSignallingServiceImpl connection) {
    	
    	txThread = new HandlerThread("InterDeviceDataTxThread",  Process.THREAD_PRIORITY_BACKGROUND);
    	txThread.start();
    	// start() must come before getLooper(), which waits until the thread has a looper.
    	Looper looper = txThread.getLooper();
    	txMessenger = new Messenger(new MessageHandler(looper));
    	
    	rxThread = new HandlerThread("InterDeviceDataRxThread",  Process.THREAD_PRIORITY_BACKGROUND);
    	rxThread.start();
    	looper = rxThread.getLooper();
    	rxMessenger = new Messenger(new MessageHandler(looper));
    	
    	this.connection = connection;
    	
       
    }
    
    
    /**
     * Returns the singleton instance
     * @return Returns the DataChannel instance.
     */
    public static DataChannel getInstance(SideChannelSignallingServiceImpl connection) {

    	
        if (instance == null){
        	instance = new DataChannel(connection);
        } 

        return instance;
    }

    
    /**
     * Creates a request id of the form clientId_peerId_sequence.
     * @param clientId - The first part of the id
     * @param peerId - The second part of the id
     *
     * @return Returns a String "requestId".
     */
    public final String createRequestId(String clientId, String peerId) {   	

        // For example, clientId "app" and peerId "dev" on the third call give "app_dev_3".
        final String requestId = String.format("%s_%s_%d", clientId, peerId, nextSequenceId());
        GTLog.log(16,  TAG, "sendRequestTo requestID: " + requestId + "\n");

        return requestId;        
    }    
    
  
    /**
     * Get the next data message sequence id.
     *
     * @return the next data message sequence id
     */
    private int nextSequenceId() {
        return ++sequence;
    }




    /**
     * Each task captures the callbacks when it is built, so a later set only affects tasks built
     * afterwards.
     */
    public final void setFileCallback(InterDeviceAuthPolicy fileCallback) {
		this.fileCallback = fileCallback;
	}



	public final void setMessageCallback(InterDeviceActivationPolicy messageCallback) {
		this.messageCallback = messageCallback;
	}

	public final void setForegroundNotifier(ServicesConfig notifier) {
		this.foregroundNotifier = notifier;
	}

	
	/**
	 * Held until sendPendingMessage sends it or reportConnectFailure reports it. Setting it again
	 * replaces it.
	 */
	public final void setPendingMessage(MessageParams pendingMessage) {
		this.pendingMessage = pendingMessage;
	}



	/**
     * Sends a request to a remote peer device.
     * @param session - The connection used to encrypt the data
     * @param requestId - The request id
     * @param peerId - The address of the device to send the request to.
     * @param clientId - The client application id
     * @param serviceName - The application's service name
     * @param operationName - The application's operation name
     * @param bundle - The payload of the request, encapsulated in a Bundle
     * @param filePathList - An array of file paths, representing files (if any) that should be sent to the peer.
     * @param foregroundRequest - Control the peer device auto foregrounding behaviour
     *
     * @return Returns a String "requestID".
     */
    private synchronized String sendRequestTo
        (InterDeviceConnection session, String requestId, String peerId, String clientId, String serviceName, String operationName, Bundle bundle, String[] filePathList,
        ForegroundPreference foregroundRequest) throws ICCException {
        
        // Only the GDBundlePayLoad entry of the bundle is sent, and a null bundle sends a null
        // payload. The method returns once the task is queued, and the outcome arrives through the
        // callbacks.
        String messagePayload = "";
        Object payload = null;
        
        if(bundle != null) {
        	payload= bundle.get("GDBundlePayLoad");        	
        }
        
        try {
				messagePayload = IccJsonCodec.buildRequestMessage(
						requestId,
	    		       	clientId,
	    		        serviceName,
	    		        operationName, 
		             	payload);
		
	
		} catch (JSONException e) {	
			GTLog.log(12, TAG, "sendRequestTo() caught JSON exception" + e.getMessage() + "\n"); 
			// A payload the codec cannot encode becomes SERVICES_INVALID_PARAMS, and nothing is
			// queued.
			throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
		}
	
		
		GTLog.log(16,  TAG, "sendRequestTo jsonString: " + messagePayload+ "\n");
		
		// The ordinal of foregroundRequest goes on the wire, so reordering ForegroundPreference
		// changes what the peer reads. The argument must not be null. true marks a request, so the
		// outcome goes to fileCallback.
		SendTask task = new SendTask(
    			peerId,
    			"!interd_data",
    			requestId,
    			messagePayload,
    			filePathList,
    			connection, 
    			fileCallback,
    			messageCallback,
    			session,
    			foregroundRequest.ordinal(),
    			true);
    	
    	MessengerTaskQueue.enqueueTask(txMessenger, task);
    	
    	
       return requestId;        
    }
    
    
    /**
     * Sends a reply to a request from a remote peer device.
     * @param session - The connection used to encrypt the data
     * @param peerId - The address of the device to send the reply to
     * @param bundle - The payload of the reply, encapsulated in a Bundle
     * @param foregroundRequest - Control the peer device auto foregrounding behaviour
     * @param filePathList - An array of file paths, representing files (if any) that should be sent to the peer.
     * @param requestId - The ID of the request that we're replying to
     */
    public final void replyTo(InterDeviceConnection session, String peerId, Bundle bundle, ForegroundPreference foregroundRequest, String[] filePathList
    		,String requestId) throws ICCException {
    	
    	GTLog.log(16,  TAG, "replyTo requestID: " + requestId + "\n");
    	 
    	String jsonString = "";
    	Object payload = null;
    	
    	if(bundle != null) {
        	payload= bundle.get("GDBundlePayLoad");        	
        }
    	
        try {
        	jsonString =  IccJsonCodec.buildResultMessage(requestId, payload);
		} catch (JSONException e) {			
			GTLog.log(12, TAG, "replyTo() caught JSON exception" + e.getMessage() + "\n");
			throw new ICCException(ICCErrorCode.SERVICES_INVALID_PARAMS);
		}         
        
        
        GTLog.log(16,  TAG, "replyTo jsonString: " + jsonString+ "\n");
        
        // false marks a reply, so the outcome goes to messageCallback.
        SendTask task = new SendTask(
    			peerId,
    			"!interd_data",
    			requestId,
    			jsonString,
    			filePathList,
    			connection, 
    			fileCallback,
    			messageCallback,
    			session,
    			foregroundRequest.ordinal(),
    			false);
    	
    	MessengerTaskQueue.enqueueTask(txMessenger, task);
    }


    /**
     * Receive tasks run in arrival order on the rx thread. This order matters because file blocks
     * rely on the message cached in the session by the parameters block before them.
     */
    public final void enqueueReceive(InterDeviceConnection session, String peerId, String requestId, String payload, int messageType, String fileName, int foregroundRequest) {
    	
    	ReceivedMessageTask task = new ReceivedMessageTask(
    			peerId,
    			"!interd_data",
    			requestId,
    			payload,
    			messageType,
    			fileName,
    			messageCallback,
    			fileCallback,
    			foregroundNotifier,
    			session,
    			foregroundRequest);
    	
    	MessengerTaskQueue.enqueueTask(rxMessenger, task);
    	
    }


	public final boolean hasPendingMessage() {		
		return pendingMessage != null;
	}
	

	public final void sendPendingMessage(InterDeviceConnection session) {
		
		// Call only when hasPendingMessage() is true. The field is cleared first, so a later
		// reportConnectFailure cannot report the same message again.
		MessageParams param = pendingMessage;
		pendingMessage = null;
		
		try {
			sendRequestTo(session, param.requestId.toString(), param.peerAddress, param.applicationId.toString(),
					param.serviceName.toString(), param.operationName.toString(), param.bundle, param.filePaths, param.foregroundPreference);
		} catch (ICCException ie) {
			ie.printStackTrace();
			if (fileCallback != null) {
				fileCallback.onErrorResponse(param.peerAddress, 500, "Invalid request parameters", param.requestId.toString());
			}
		}
	}


	public final void reportConnectFailure() {
		
		// Without a fileCallback, the pending message stays set.
		if(pendingMessage != null && fileCallback != null) {
			fileCallback.onErrorResponse(pendingMessage.peerAddress, 500, "Failure Connecting to remote device", pendingMessage.requestId.toString());
			pendingMessage = null;			
		}
	}

}
