/*
 * Builds the parameter map for one inter-device command, sends it over the side channel, then
 * updates the ICC state and reports the outcome. Annotations are copied in first and a timestamp
 * is added. A "!interd_con_req" with authorization also gets DH public data and link-key
 * signatures, and a "!interd_act" gets one protocol value chosen by the activation step.
 * "ACT_RESP", "ACT_REQ" and "STREAM_PUSH" return without sending anything. After a send, a result
 * of 1 moves IccManager to state 4 after a connection request, 5 after activation and 0 otherwise;
 * any other result sets state 0 and is passed to the error listener.
 */
package com.solmetro.gt.interdevice_icc;

import com.solmetro.gt.handshake.ActivationResponse;
import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.icc.AuthClientListener;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.InterDeviceSSPProtocol;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Main runnable that sends all ICC interdevice commands.
 */
public final class CommandSender implements Runnable {
	
	
    /**
     * Log tag for every GTLog call in run().
     */
    private static final String TAG = CommandSender.class.getSimpleName();
    
    /**
     * When true, run() adds the DH container, link-key signatures, sequence number and client
     * library version to a "!interd_con_req".
     */
    private boolean shouldAuthorize;
    private boolean authorizeFlag;
    /**
     * The send destination; it also fills three of the address slots of the IccLookupResult built
     * in run().
     */
    private String deviceAddress;
    /**
     * May be null; its entries seed the outgoing params and, for "!interd_act", are parsed into an
     * ActivationResponse.
     */
    private Map annotations;
    private SideChannelSignallingServiceImpl connector;
    private AuthClientListener errorListener; 
    private String command;
    private ActivationCallback completionCallback;
    private InterDeviceSSPProtocol protocol;
    private InterDeviceConnection session;
    
    /**
     * Stores references only and does no work. Note the renames: recipient becomes deviceAddress,
     * intent becomes command and reliableMessaging becomes authorizeFlag.
     */
    public CommandSender
        (
        	String recipient
            ,String intent
            ,boolean reliableMessaging
            ,boolean shouldAuthorize
            ,Map annotations
            ,SideChannelSignallingServiceImpl connector
            , AuthClientListener errorListener
            ,ActivationCallback completionCallback
            ,InterDeviceSSPProtocol protocol
            , InterDeviceConnection session
        ) {
        
        this.deviceAddress = recipient;
        this.authorizeFlag = reliableMessaging;
        this.shouldAuthorize = shouldAuthorize;
        this.annotations = annotations;
        this.connector = connector;
        this.errorListener = errorListener;  
        this.command = intent;
        this.completionCallback = completionCallback;
        this.protocol = protocol;
        this.session = session;
    }
    
    
    
    /**
    * Builds the command parameters and sends the command over the side channel.
    */
    @Override
    public final void run() {

        // The capacity of 4 is only an initial hint; the map grows as annotations and command
        // fields are added.
        Map params = new HashMap(4);
        
        GTLog.log(16,  TAG, "run() command = " + command
                + " numberAnnotation = " + (annotations != null ? annotations.size() : 0) + "\n");
        
        // Annotations go in before the fixed keys, so an annotation with a key such as
        // "timestampKey" is overwritten by the value put afterwards.
        if (annotations != null) {
            params.putAll(annotations);
        }        
        
        params.put("timestampKey", System.currentTimeMillis());
        
        // Override the params if the message is one of the following:        
        if ("!interd_con_req".equals(command)) {
            GTLog.log(16,  TAG, "run() CON_REQ\n");
            if(shouldAuthorize) {
            	 GTLog.log(16,  TAG, "run() should authorize\n");
                 // The container must be created before getDHContainer reads it.
                 session.createDHContainer();
                 params.put("serverPublic", session.getDHContainer());

                 // The link key is fetched for this session and is the key for every signature
                 // added below.
                 String linkKey = InterDeviceManager.getInstance().retrieveLinkKey(session);
                 
                 GTLog.log(16,  TAG, "link key size =" + (linkKey != null ? linkKey.length() : 0) + "\n");

                 // With a null or empty link key, nothing is sent, the state is left as it is and
                 // the completion callback does not fire. The listener, if set, is told of the
                 // error.
                 if(linkKey == null || linkKey.equals("")) {
                     if (errorListener != null) {
                         errorListener.onError(108);
                     }
                     return;
                 }

                 // Signs the local DH public key that was put under "serverPublic" just above, so
                 // the peer can check it against the shared link key.
                 params.put("serverPublicHash", session.getDHLocalPublicKeySignature(linkKey));
                 // The sequence id is read once, so the number that is signed and the number sent
                 // under "sequenceNumberKey" are the same value.
                 int sequenceNumber = session.getAuthSequenceId();
                 params.put("sequenceNumberHashKey", session.getSequenceNumberSignature(linkKey, sequenceNumber));
                 params.put("sequenceNumberKey", sequenceNumber);

                 // The version is read once, so the plain value and its signature always match.
                 String clientLibVersion = session.getGDClientVersion();
                 params.put("clientLibraryKey", clientLibVersion);
                 params.put("clientLibraryHashKey", session.getGDClientLibraryVersionSignature(linkKey, clientLibVersion));
               
            }

        } else if ("!interd_control".equals(command)) {
            // no changes;          

        } else if ("!interd_act".equals(command)) {
            // The activation step id in the annotations selects the single protocol value added
            // below. Ids outside 0 to 3 add nothing, and the message is sent with only the
            // annotations and the timestamp.
            ActivationResponse resp = ActivationResponse.fromMap(annotations);
            
            switch (resp.activationMessId) {
                case 0: {
                	// The keys are created before the public key is read, so each step-0 message
                	// carries a fresh key.
                	protocol.createDHKeys(); 
                	params.put("serverPublic" , protocol.getDHPublicKey());
                    break;
                }
                case 1:
                {
                	InterDeviceManager.getInstance();
					// The commitment is created before it is read.
					protocol.createCommitment();
                	params.put("interd_commitment" , protocol.getCommitment());
                    break;
                }
                case 2:
                {
                	// Unlike the other steps, no create call comes first; the nonce is whatever
                	// the protocol object holds at this point.
                	params.put("interd_nonce" , protocol.getNonce());
                    break;
                }
                 case 3:
                {
                	protocol.createDHCommitment();
                	params.put("interd_dh_commitment" , protocol.getDHCommitment());
                    break;
                }
            }
        } else if ("ACT_RESP".equals(command)) {
            // These three commands leave run() before sending, so no state change, listener call
            // or completion callback happens for them.
            return;
        } else if ("ACT_REQ".equals(command)) {
            return;
        } else if ("STREAM_PUSH".equals(command)) {
            return;
        }           

        final IccLookupResult confInfo = new IccLookupResult(
                true,
                deviceAddress,
                deviceAddress,
                null,
                null,
                deviceAddress);

        
    
        // The fixed strings "sc2" and "2" are passed through as given. The returned code is
        // compared with 1 below.
        final int errCode = connector.sendSideChannelData(
                                              deviceAddress,
                                              confInfo,     //destination 
                                              "sc2",
                                              "2",
                                              command,            //command
                                              params);                            //param


        // Only a return value of 1 counts as success; every other code takes the failure branch.
        if (errCode == 1) {
            if ("!interd_con_req".equals(command)) {
                IccManager.getInstance().updateState(4);
            }
            else if ("!interd_act".equals(command)) {
                IccManager.getInstance().updateState(5);
            }
            else {
                IccManager.getInstance().updateState(0);
            }
        }
        else {
            // communication failure
            IccManager.getInstance().updateState(0);
            // The listener receives the raw code from sendSideChannelData.
            if (errorListener != null) {
                errorListener.onError(errCode);
            }
        }

        // Fires after both success and failure, but never for the early returns above.
        if (completionCallback != null) {
            completionCallback.onMessageSent(command, errCode);
        }
    }
}
