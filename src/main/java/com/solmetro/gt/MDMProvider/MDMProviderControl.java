package com.solmetro.gt.MDMProvider;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.solmetro.gt.crypto.CryptoHelper;
import com.solmetro.gt.ndkproxy.util.DeviceIdHelper;

import java.util.Arrays;
import java.util.HashMap;

public class MDMProviderControl {
	private static MDMProviderControl instance = null;
    private MDMProviderListener listener;
    private byte[] signingKey;
    private int foregroundId = -1;
    private Notification notification = null;

    public static String getGDDeviceID(Context ctx) {
        return DeviceIdHelper.getDeviceId(ctx);
    }

    /**
     * Returns the control object managing the MDM Provider.
     */
    public synchronized static MDMProviderControl getInstance() {
        if (instance == null) {
            instance = new MDMProviderControl();
        }

        return instance;
    }

    /**
     * Returns a reference to the MDMProviderListener object that serves as the
     * destination for the callbacks.
     */
    final MDMProviderListener getListener() {
        return listener;
    }

    /**
     * Returns the signing key for this MDM Provider.
     */
    final byte[] getSigningKey() {
        return signingKey;
    }
    
    /**
     * Returns the ID of the foreground notification.
     */
    final int getForegroundId() {
    	return foregroundId;
    }
    
    /**
     * Returns the foreground notification.
     */
    final Notification getNotification() {
    	return notification;
    }

	/**
	 * Generates a key pair and a self-signed certificate
	 * 
	 * @param context
	 *            application context
	 * @return {@link HashMap} with {@link Integer} identifiers as keys and
	 *         byte array data of generated values, or null if any value is
	 *         missing or empty. <br>
	 *         Keys are: <br>
	 *         &nbsp;&nbsp;&nbsp;&nbsp;0 - first element of the key pair <br>
	 *         &nbsp;&nbsp;&nbsp;&nbsp;1 - second element of the key pair
	 *         <br>
	 *         &nbsp;&nbsp;&nbsp;&nbsp;2 - certificate
	 */
	public HashMap generateKeyPairAndCert(Context context) {
		HashMap<Integer, byte[]> data = null;
		byte[][] pair = CryptoHelper.generateKeyPair();

		byte[] certificate = CryptoHelper
				.generateSelfSignedCert(pair, context);

		if (pair.length >= 2 && pair[0] != null
				&& pair[1] != null && pair[0].length != 0
				&& pair[1].length != 0 && certificate != null
				&& certificate.length != 0) {
			data = new HashMap<Integer, byte[]>();
			data.put(0, pair[0]);
			data.put(1, pair[1]);
			data.put(2, certificate);
		}
		return data;
	}

    /**
     * Initializes the MDM Provider.
     * 
     * @param ctx        Context.
     * @param listener   The object receiving the callbacks.
     * @param signingKey Key used to sign status replies.
     */

    public void initialize(final Context ctx, final MDMProviderListener listener, byte[] signingKey) {
        this.signingKey = signingKey;
        this.listener = listener;

        Intent ndkservice = new Intent(ctx.getApplicationContext(), MDMProvider.class);
        ctx.getApplicationContext().startService(ndkservice);
    }

    /**
     * Initializes the MDM Provider in foreground mode. 
     * 
     * @param ctx      The application context.
     * @param listener The object receiving the callbacks.
     * @param signingKey Key used to sign status replies.
     * @param notification The notification associated with bringing the service to the foreground.
     * @param id The ID of the notification. If -1, the service is not brought to the foreground.
     * 
     * @see android.app.Service#startForeground(int, Notification)
     */
    public void initialize(final Context ctx, final MDMProviderListener listener, 
    		byte[] signingKey, final Notification notification, int id) {
    	this.foregroundId = id;
    	this.notification = notification;
    	initialize(ctx, listener, signingKey);
    }
    
    /**
     * Brings the MDM Provider down. Stops the service, wipes the
     * signing key and releases the listener.
     * 
     * @param ctx The application context.
     */
    public void shutdown(final Context ctx) {
    	Intent ndkService = new Intent(ctx.getApplicationContext(), MDMProvider.class);
    	ctx.getApplicationContext().stopService(ndkService);
    	if (foregroundId != -1) {
    		foregroundId = -1;
    		notification = null;
    	}
    	
        if (signingKey != null) {
            // Release the signing key from memory.
            Arrays.fill(signingKey, (byte) 0);
            signingKey = null;
        }
        listener = null;
    }
}
