/*
 * Helpers for ICC exchanges. They send connection and authentication error replies over the side
 * channel, and recover an auth key from data decrypted with a key that GTContainerCrypto derives
 * once a remote public key is set. Both error helpers go through sendRemoteErrorMessage and differ
 * only in the flags and request id they pass.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IccUtils {
    private static final String logTag = IccUtils.class.getSimpleName();
    /**
     * Returns the only element of a one-element list when it is Serializable; a null list, any
     * other size or a non-Serializable element gives null.
     */
    public static Serializable unwrapSerializable(ArrayList list) {
        if (list != null && list.size() == 1) {
            Object item = list.get(0);
            if (item instanceof Serializable) {
                return (Serializable) item;
            }
        }
        return null;
    }

    /**
     * Returns what createPublicKeySignature gives for message, with nothing else applied.
     */
    public static String transformString(GTContainerCrypto signData, String message) {
        return signData.createPublicKeySignature(message);
    }

    public static void sendConnectionErrorMessage(final SideChannelSignallingServiceImpl sideChannel,
                                               final String fromAppId,
                                               final String toAppId, final String activityName,
                                               final int code, final String message,
                                               String requestId) {
        // Connection errors keep the request id, report authError false and are sent as CON_RESP.
        sendRemoteErrorMessage(sideChannel, fromAppId, toAppId, activityName, code, message, requestId, false, true);
    }

    public static void sendRemoteErrorMessage(final SideChannelSignallingServiceImpl sideChannel,
                                               final String fromAppId,
                                               final String toAppId, final String activityName,
                                               final int code, final String message,
                                               final String requestId,
                                               final boolean isNegativeAuthResponse,
                                               final boolean isConResponse) {
        GTLog.a(12, logTag, "sendRemoteErrorMessage() " + code + " " + message + "\n");
        // The reply body always holds code, message and authError, and requestId only when one is
        // given. For example, a connection error with code 3 and no request id gives {code:3,
        // message, authError:false}.
        Map data = new HashMap(2);
        data.put("code", code);
        data.put("message", message);
        data.put("authError", isNegativeAuthResponse);
        if (requestId != null) {
            data.put("requestId", requestId);
        }
        // The reply is addressed through an IccLookupResult built here from the arguments: toAppId
        // and activityName come first, fromAppId last, and the two middle fields are null.
        IccLookupResult fakeIccResult =
                new IccLookupResult(true, toAppId, activityName, null, null, fromAppId);
        // isConResponse picks the command: CON_RESP when true, !interd_con_resp when false. Both
        // go out on channel "sc2" with version "1".
        if (isConResponse) {
            sideChannel.sendSideChannelData(fromAppId, fakeIccResult, "sc2", "1", "CON_RESP", data);
        } else {
            sideChannel.sendSideChannelData(fromAppId, fakeIccResult, "sc2", "1", "!interd_con_resp", data);
        }
    }
    public static void sendAuthErrorMessage(final SideChannelSignallingServiceImpl sideChannel,
                                     final String fromAppId, final String toAppId,
                                     final String activityName, final int code, final String message, final boolean authError) {
        // Auth errors carry no request id and set authError true. The authError argument is passed
        // on as isConResponse, so it chooses between CON_RESP and !interd_con_resp.
        sendRemoteErrorMessage(sideChannel, fromAppId, toAppId, activityName, code, message, null, true, authError);
    }

    /**
     * Failures are logged, and false is returned.
     */
    private static boolean setRemotePublicDHKey(GTContainerCrypto signData, byte[] remotePublicKey) {
        try {
            signData.setRemotePublicKey(remotePublicKey);
            return true;
        } catch (Exception e) {
            GTLog.a(12, logTag, "setRemotePublicDHKey() - failed with exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Sets the remote key, derives the shared key, decrypts, then returns the Base64-decoded
     * "authKey" field of the decrypted JSON. Returns null if the remote key cannot be set,
     * decryption gives null or the field cannot be read.
     */
    public static byte[] decryptWithDerivedKey(GTContainerCrypto signData,
                                               byte[] remotePublicKey, byte[] data) {
        if (!setRemotePublicDHKey(signData, remotePublicKey)) {
            return null;
        }
        byte[] sharedKey = signData.getDerivedKey();
        byte[] decryptedDataBytes =
                signData.decryptDataUsingDerivedKey(data, sharedKey);
        if (decryptedDataBytes != null) {
            return extractAuthKey(decryptedDataBytes);
        }
        return null;
    }

    /**
     * Turns containerBytes into text with the platform default charset, parses it as a JSON object
     * and Base64-decodes its "authKey" string. Text that is not a JSON object, or a missing field,
     * is logged and gives null. A Base64.decode failure raises IllegalArgumentException, which is
     * not caught here.
     */
    public static byte[] extractAuthKey(byte[] containerBytes) {
        String container = new String(containerBytes);
        byte[] decodedAuthKey = null;
        try {
            JSONObject containerObject = new JSONObject(container);
            decodedAuthKey = Base64.decode(containerObject.getString("authKey").getBytes(), Base64.DEFAULT);
        } catch (JSONException e) {
            GTLog.a(12,logTag, "extractAuthKey(): exception extracting auth key: "+e.getMessage()+"\n");
        }
        return decodedAuthKey;
    }
}
