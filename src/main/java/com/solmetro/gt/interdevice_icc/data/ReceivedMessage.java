package com.solmetro.gt.interdevice_icc.data;

import java.util.Collection;
import java.util.HashMap;

/**
 * Class for all messages arriving by means of send data, cached while their attachments arrive.
 *
 */
public final class ReceivedMessage 
{      
    /**
     * Keys are attachment names as received, and values are the local inbox paths.
     */
    private HashMap attachments;
    private MessageParams params;
    private String requestId;
    private int messageType;
    
    public ReceivedMessage ()
    {
    	attachments = new HashMap();
    }
    
    /**
	 * @return the params
	 */
	public final MessageParams getParams() {
		return params;
	}

	/**
	 * @param params the params to set
	 */
	public final void setParams(MessageParams params) {
		this.params = params;

		// The type is derived here, when params are set, using the same rules as
		// ReceivedMessageTask.sendReceivedMessage. params must not be null.
		if(params.errorCode.getValue() != Integer.MIN_VALUE){
			messageType = DeliveryKind.ERROR; 
		}
		else if (params.applicationId.isEmpty()){ // Invoke operation returns a result
			messageType = DeliveryKind.RESULT;
		}
		else{  // We received a callback
			messageType = DeliveryKind.REQUEST;
		}    
	}

	public final void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	public final void putAttachment(String key, String file) {
		attachments.put(key, file);
	}
	
	public final String getAttachment(String key) {
		return (String) attachments.get(key);
	}
	
	public final Collection getAttachments() {
		return attachments.values();
	}

	/**
	 * @return the messageType
	 */
	public final int getMessageType() {
		return messageType;
	}
	
    
}
