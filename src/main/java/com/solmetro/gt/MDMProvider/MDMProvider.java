/*
 * A bound Android Service that answers status queries and enrollment-key reports through a Stub of
 * MDMProviderService. On each call it reads the listener, signing key, foreground id and
 * notification from the MDMProviderControl singleton. A status reply signs the nonce followed by
 * the status text and returns the nonce, status, signature and error reason in a Bundle.
 */
package com.solmetro.gt.MDMProvider;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.solmetro.gt.MDMProvider.MDMProviderService.Stub;
import com.solmetro.gt.crypto.CryptoHelper;

public class MDMProvider extends Service {
	private final Stub binder = new Stub() {

		@Override
		public Bundle getStatus(byte[] nonce) {
			Bundle reply = new Bundle();
			byte[] mdmStatus;
			String status;
			String errorReason;

			// Read on each call, so a listener or key set after the service started is used.
			MDMProviderListener listener = MDMProviderControl.getInstance().getListener();
			byte[] signingKey = MDMProviderControl.getInstance().getSigningKey();
			// Without a listener or key, an empty Bundle is returned, and the caller gets no
			// status or signature keys.
			if (listener == null || signingKey == null)
				return reply;

			status = listener.onStatusRequest() ? "MDM-ON" : "MDM-OFF";
			errorReason = listener.getEnrollmentFailureReason();

			// A non-null V2 result overrides both the flag and the reason from the older
			// callbacks.
			MDMStatus statusV2 = listener.onStatusRequestV2();
			if(statusV2 != null){
				status = statusV2.getMDMStatusFlag() ? "MDM-ON" : "MDM-OFF";
				errorReason = statusV2.getMDMStatusString();
			}

			errorReason = (errorReason == null) ? "" : errorReason;

			// The signed bytes are the nonce followed by the status bytes. For example, a 16-byte
			// nonce with "MDM-ON" (6 bytes) gives a 22-byte array, and with "MDM-OFF" gives 23
			// bytes.
			mdmStatus = new byte[nonce.length + status.getBytes().length];
			System.arraycopy(nonce, 0, mdmStatus, 0, nonce.length);
			System.arraycopy(status.getBytes(), 0, mdmStatus, nonce.length,
					status.getBytes().length);

			byte[] signature = CryptoHelper.signData(mdmStatus, signingKey);

			reply.putByteArray("nonce", nonce);
			reply.putString("status", status);
			reply.putByteArray("signature", signature);
			reply.putString("errorreason", errorReason);

			return reply;
		}

		@Override
		public void reportEnrollmentKey(String gdPpNr, String installID,
				String appID) {
			MDMProviderListener listener = MDMProviderControl.getInstance().getListener();
			if (listener != null)
				listener.onEnrollmentKey(gdPpNr, installID, appID);
		}
	};
	
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		
		//Make service run in the foreground if specified
		final int foregroundId = 
				MDMProviderControl.getInstance().getForegroundId();
		// An id of -1 means foreground mode was not requested, so the service stays a normal
		// background service.
		if (foregroundId != -1) {
			startForeground(foregroundId, 
					MDMProviderControl.getInstance().getNotification());
		}
		
		// START_STICKY asks the system to recreate the service if it is killed, which keeps the
		// binder available.
		return START_STICKY;
	}
}
