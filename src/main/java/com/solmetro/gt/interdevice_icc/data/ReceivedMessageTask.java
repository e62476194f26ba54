/*
 * Handles one received "!interd_data" block on the receive thread. The block is Base64-decoded and
 * decrypted by the session, then the flags choose the path. A parameters block (flag 1) is parsed
 * from JSON; any other block is handed to an attachment callback as file data. When the end flag 8
 * is set, the message is delivered: a request goes to messageCallback.onReceiveRequest, while a
 * result or error goes to fileCallback.onReceiveResponse. Without flag 8, parsed params are cached
 * in the session as a ReceivedMessage. The session carries that cached message and its attachment
 * paths between tasks, so a message's parameters block has to be handled before its file blocks.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.os.Bundle;
import android.util.Base64;

import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.interdevice_icc.InterDeviceUtils;
import com.solmetro.gt.ndkproxy.icc.IccJsonCodec;
import com.solmetro.gt.ndkproxy.icc.IccUtils;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;

import org.json.JSONException;

/**
 * Receive Data method - Runnable worker.
 * Decodes received data and informs the client.
 */
public final class ReceivedMessageTask implements Runnable {    
	
	private static final String TAG = ReceivedMessageTask.class.getSimpleName();
	private String sourceAddress;
	private String command;
	private String encodedData;
	private String requestId;
	/**
	 * Message-type flags as SendTask builds them. 9 is parameters with no files; 1 is parameters
	 * with files to follow; 2 is a file block; 6 is the last block of a file; 14 is the last block
	 * of the last file, which also ends the message.
	 */
	private int flags;
	/**
	 * The attachment name sent by the peer; resolveInboxPath maps it to a local path under Inbox.
	 */
	private String fileName;
	private InterDeviceActivationPolicy messageCallback;
	private InterDeviceAuthPolicy fileCallback;
	private ServicesConfig foregroundNotifier;
	private InterDeviceConnection session;
	/**
	 * ForegroundPreference value as an int; after delivery, PreferPeerInForeground triggers
	 * onFrontRequest.
	 */
	private int requestType;

	
	/**
	 * Stores references only; foregroundRequest is kept as requestType.
	 */
	public ReceivedMessageTask(
			String sourceAddress,
            String command,
            String requestId,
            String encodedData,
            int flags,
            String fileName,
            InterDeviceActivationPolicy messageCallback,
            InterDeviceAuthPolicy fileCallback,
            ServicesConfig foregroundNotifier,
            InterDeviceConnection session,
            int foregroundRequest) {
		
		this.sourceAddress = sourceAddress;
		this.command = command;
		this.encodedData = encodedData;
		this.requestId = requestId;
		this.flags = flags;
		this.fileName = fileName;
		this.messageCallback = messageCallback;
		this.fileCallback = fileCallback;
		this.foregroundNotifier = foregroundNotifier;
		this.session = session;
		this.requestType = foregroundRequest;
	}
		
	
	    
    /**
     * Delivers a received message to the matching callback. Without params, the message
     * cached in the session is delivered.
     */
    private final static void sendReceivedMessage(MessageParams mParams,
    		InterDeviceConnection session,
    		InterDeviceActivationPolicy messageCallback,
		    InterDeviceAuthPolicy fileCallback,
		    ServicesConfig foregroundNotifier,
		    int foregroundRequest,
		    String nativeAddr) {
    	
    	GTLog.log(16,  TAG, " sendReceivedMessage\n");

        // -1 is only a placeholder; both branches below assign a real type before it is used.
        int messageType = -1;
        Bundle bundle = null;
        String[] files = null;   
        
        if(mParams == null) //then the data is in session, waiting to be sent.
        {
        	// This is the message cached by an earlier parameters block without flag 8.
        	ReceivedMessage rData = session.getCurrentRxDataMessage();	
        	if(rData == null) {
        		GTLog.log(12,  TAG, " sendReceivedMessage - no cached message\n");
        		return;
        	}

        	mParams = rData.getParams();

        	Collection c = rData.getAttachments();

        	Object[] obj = c.toArray();

        	// Converts the attachment paths to a String[]. The order follows the HashMap values,
        	// not the order the files arrived.
        	files = Arrays.copyOf(obj, obj.length, String[].class);

        	messageType = rData.getMessageType();

        	//reset the current incoming message
        	session.setCurrentRxDataMessage((ReceivedMessage)null);
        }  
        else
        {
        	// Determine the message type from what we were sent. It may be an error.
        	if(mParams.errorCode.getValue() != Integer.MIN_VALUE) {
        		// Integer.MIN_VALUE marks an unset error code, so any other value, including 0,
        		// makes this an error. This is the same rule ReceivedMessage.setParams applies.
        		messageType = DeliveryKind.ERROR; 
        	}
        	else if (mParams.applicationId.isEmpty()) { // Invoke operation returns a result
        		messageType = DeliveryKind.RESULT; 
        	}
        	else { // We received a callback
        		messageType = DeliveryKind.REQUEST;
        	}
        }               
        

	    //setup parameters
	    
	    if(messageType == DeliveryKind.ERROR) {
	    	
			// An error always gets a bundle, even without a payload, so onReceiveResponse sees the
			// error code and message every time.
			bundle = new Bundle();
			Serializable payload = IccUtils.unwrapSerializable(mParams.payload);			
			Integer errorCode = mParams.errorCode.getValue();
			bundle.putString("GDServicesBundleTypeKey",  "GDBundleTypeError");
			bundle.putString("GDServicesErrorMessageKey", mParams.errorMessage.toString());
			bundle.putSerializable("GDBundleErrorCode",  errorCode);
			
			if(payload!=null) {
				bundle.putSerializable("GDBundlePayLoad", payload);
			}
	    	
	    	// When params arrive with flag 8 in the same block, files stays null here.
	    	fileCallback.onReceiveResponse(nativeAddr, bundle, files, mParams.requestId.toString());
	    }
	    else {   	
	    	Serializable payload = IccUtils.unwrapSerializable(mParams.payload);
			if(payload!=null) {
				// For requests and results, the bundle stays null when the payload unwraps to
				// null, and the callback receives that null.
				bundle = new Bundle();
				bundle.putString("GDServicesBundleTypeKey",  "GDBundleTypeObject");
				bundle.putSerializable("GDBundlePayLoad", payload);
			}
	    
			if (messageType == DeliveryKind.REQUEST) {
			    messageCallback.onReceiveRequest(nativeAddr,
							    mParams.applicationId.toString(),
							    mParams.serviceName.toString(),
			                    mParams.operationName.toString(),
							    bundle,
			                    files, 
			                    mParams.requestId.toString());                   
			} else {
					
			    fileCallback.onReceiveResponse(nativeAddr, bundle, files, mParams.requestId.toString());   
			}
	    }
		
		// Checked only after the callback has run, so a foreground request follows delivery.
		if (ForegroundPreference.fromInt(foregroundRequest).equals(ForegroundPreference.PreferPeerInForeground)) {
			foregroundNotifier.onFrontRequest("1");
		}
    }
    
    /**
     * Returns null for null input, bytes that fail UTF-8 decoding, or a JSON error. Otherwise
     * parseMessageObject fills the new MessageParams through its fields, which are passed as
     * out-arguments.
     */
    private static MessageParams parseParams(byte[] bytesParams)
    {
    	GTLog.log(16,  TAG, "processparams\n");
    	MessageParams mParams = null;
    	
    	if (bytesParams != null) {
            mParams = new MessageParams();
            String jsonData;
            
            
            try {
                jsonData = new String(bytesParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            
            try {
				IccJsonCodec.parseMessageObject(jsonData,  mParams.applicationId, mParams.requestId, mParams.serviceName, mParams.errorMessage, mParams.operationName, mParams.payload, mParams.errorCode);
				
			} catch (JSONException e) {
				 GTLog.log(12,  TAG, "onReceiveMessage() caught JSONException in parsing: " + e.getMessage() + "\n");
				 mParams = null;
			}
            
            
        } else {
        	 GTLog.log(16,  TAG, "processparams - null data received\n");
        }	
    	
    	return mParams;
    }
    
    
  
    /**
     * The first block for an attachment name builds Inbox/<generic peer address>/<millisecond
     * timestamp>/<name> and records it in the session. Later blocks with the same name get the
     * recorded path, so all of a file's blocks land in one file.
     */
    private String resolveInboxPath(String tFile) {
    	String path = session.getCurrentRxDataMessageFileAttachment(tFile);
    	if(path == null) {
    		
    		  final SimpleDateFormat sdf;
              String dateString; 
              sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");  
              
              final Calendar cal = Calendar.getInstance();
              dateString = sdf.format(cal.getTime());    		
    		
    		String folder = "Inbox"+"/"+InterDeviceUtils.createGenericAddress(sourceAddress)+"/"+dateString;
    		path = folder+"/"+tFile;
    		
    		// A name such as "../x" resolves outside the timestamp folder; null is returned,
    		// nothing is recorded, and the caller drops the block.
    		if(!isWithinFolder(folder, path)) {
    			GTLog.log(12,  TAG, " Error - Attachment name outside inbox folder\n");
    			return null;
    		}
    		
    	    session.setCurrentRxDataMessageFileAttachment(tFile, path);

    	}
    	return path;

    }

    /**
     * Canonical paths resolve ".." and symbolic links, and relative paths resolve against the
     * working directory. Adding the separator stops a sibling such as ".../t2/x" from matching a
     * base of ".../t". An IOException counts as outside.
     */
    private static boolean isWithinFolder(String folder, String path) {
    	try {
    		String base = new File(folder).getCanonicalPath();
    		String target = new File(path).getCanonicalPath();
    		return target.startsWith(base + File.separator);
    	} catch (IOException e) {
    		return false;
    	}
    }
	
    
    private void deliverFileData(byte[] data, int flags) {
    	
    	GTLog.log(16,  TAG, " sendReceivedFileData\n");

    	String sFile;
    	// bit 4 marks the last block of a file
    	boolean isFinalBlock = ((flags & 4) == 4) ? true : false;
    	boolean ok = true;

    	sFile = resolveInboxPath(fileName);

    	if(sFile == null) {
    		GTLog.log(12,  TAG, " sendReceivedFileData - file block dropped\n");
    		return;
    	}

    	// The attachment is routed by the cached message's type, so its parameters block must have
    	// been cached first.
    	ReceivedMessage current = session.getCurrentRxDataMessage();
    	if(current == null) {
    		GTLog.log(12,  TAG, " sendReceivedFileData - no cached message, file block dropped\n");
    		return;
    	}

    	// A request's attachments go to messageCallback; attachments of results and errors go to
    	// fileCallback.
    	if(current.getMessageType() == DeliveryKind.REQUEST){
    		ok = messageCallback.onReceiveAttachmentData(data, data.length, sFile, isFinalBlock);
    	} else {
    		ok = fileCallback.onReceiveAttachmentData(data, data.length, sFile, isFinalBlock);
    	}               

    	// The callbacks' result is only logged; a false does not stop later blocks or the final
    	// delivery.
    	GTLog.log(16,  TAG, " sendReceivedFileData final block = " + isFinalBlock + " ok = " + ok + "\n");   	
    }
    
    
    
    @Override
    public final void run() {

    	GTLog.log(16,  TAG, " Receive ICC Data \n");
    	
    	MessageParams mParams = null;
    	byte[] decodedData;

        //                    not data command 
        if(!"!interd_data".equals(command))
        { 
            // Non-data commands are reported to messageCallback if one is set, and nothing is
            // decoded.
            GTLog.log(16,  TAG, " Error - Non Data Command Received\n");
            if(messageCallback != null) {
                messageCallback.onError
                ( " Error - Non Data Command Received" );
            }
            return; 
        }                 

        /// decode the data in the bundle, for all types of messages 

        decodedData = Base64.decode( encodedData, Base64.DEFAULT);

        // decrypt decoded data                        
        decodedData = session.decryptReceivedData( decodedData );	
        
        // bit 1 marks a parameters message
        if((flags & 1) == 1)
        {
        	// For flag 1, the decrypted block is the JSON parameter object.
        	mParams = parseParams(decodedData);
        	
        	if(mParams == null) {
        		// If parsing fails, nothing is cached or delivered, even when flag 8 is set.
        		GTLog.log(16,  TAG, " Error - Parameters couldn't be parsed\n");
        		if(messageCallback != null) {
        			messageCallback.onError(" Error - Parameters couldn't be parsed");
        		}
        		return;
        	}
        }
        else // file data block
        {
        	// A file block leaves mParams null, so if flag 8 is also set, sendReceivedMessage
        	// falls back to the cached message.
        	deliverFileData(decodedData, flags);        	
        }
        
        // bit 8 marks the end of the message
        if((flags & 8) == 8)
        {
        	// Example: a 9 delivers the just-parsed params at once, while a 14 delivers the cached
        	// message together with its attachment paths.
        	sendReceivedMessage(mParams, session,messageCallback,fileCallback,foregroundNotifier, requestType, sourceAddress);
        }
        else //we need to wait for a file to come in
        {
        	if(mParams != null) { // Params will be null only if we're receiving attachments
	        	// cache the incoming message until its files have arrived
	        	ReceivedMessage inComing = new ReceivedMessage();                
	            // setParams fixes the message type here; deliverFileData and the later delivery
	            // both read it from the cached message.
	            inComing.setParams(mParams);
	            inComing.setRequestId(requestId);
	            // Replaces any message already cached in the session.
	            session.setCurrentRxDataMessage(inComing);
        	}
        }

    }


    
}
