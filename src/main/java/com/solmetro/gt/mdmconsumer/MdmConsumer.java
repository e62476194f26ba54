/*
 * Singleton that checks, through a bound provider service, whether device management is on, and
 * reports enrollment details to that service. setContext must be called first: verifyCertificates
 * throws without a context, and enrol uses the same context to bind. verifyCertificates stores the
 * listener and certificates in shared fields and binds to the provider in the given package. When
 * the service connects, the connection callback sends a fresh nonce and checks the reply's nonce,
 * status and signature against those certificates. It then reports the outcome to the listener.
 * enrol keeps its own connection, which forwards the stored device id, user name and token once
 * connected.
 */
package com.solmetro.gt.mdmconsumer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.solmetro.gt.MDMProvider.MDMProviderService;
import com.solmetro.gt.crypto.CryptoHelper;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.Arrays;

public class MdmConsumer {

    /**
     * Created lazily by getInstance, whose synchronized lock keeps concurrent first calls from
     * building two instances.
     */
    private static MdmConsumer instance = null;
    private static final String tag = MdmConsumer.class.getSimpleName();

    private Context context;
    /**
     * Both connections are kept so that a repeated call can unbind the previous binding before it
     * binds a new one.
     */
    private ServiceConnection verifyConnection = null;
    private ServiceConnection enrolConnection = null;

// Static part of MdmConsumer

    public synchronized static MdmConsumer getInstance() {
        if (instance == null) {
            instance = new MdmConsumer();
        }
        return instance;
    }

// Some shared variables

    ResultListener listener;
    /**
     * The certificates and listener are written by verifyCertificates and read later in the
     * connection callback, so a second call made before that callback replaces what the first one
     * will use.
     */
    byte[][] certificates;
    byte[] nonce;

    /**
     * These are read when the enrol connection connects, so a later enrol call overwrites values
     * that a pending connection has not yet sent.
     */
    String userName;
    String deviceId; 
    String authToken;
    
    MDMProviderService mdmService;

// Enrollment.

    private ServiceConnection createEnrolConnection() {
        return new ServiceConnection() {
            // Remote failures are only logged; no listener or return value tells the caller that
            // enrollment reporting failed.
            public final void onServiceConnected(ComponentName componentname, IBinder iBinder) {
                MDMProviderService mdmService = MDMProviderService.Stub.asInterface(iBinder);
                try {
                    mdmService.reportEnrollmentKey(deviceId, userName, authToken);
                }
                catch (RemoteException e) {
                    GTLog.log(12, "MDMConsumer::onEnrolServiceConnected Exception " + e.toString());
                    for (StackTraceElement ste : e.getStackTrace())
                       GTLog.log(12, "MDMConsumer::Exception " + ste + "\n");
                }
            }
            public final void onServiceDisconnected(ComponentName componentname) 
            {
            }

        };
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * An empty userName skips binding without any signal, and a null userName throws
     * NullPointerException at length().
     */
    public final void enrol(String deviceId, String userName, String authToken, String ownerPackageAnme) {
        // Do not perform selfenrol with empty user id
        if (userName.length() > 0) {
            this.userName = userName;
            this.deviceId = deviceId;
            this.authToken = authToken;
            if (enrolConnection != null)
                context.unbindService(enrolConnection);
            enrolConnection = createEnrolConnection();
            Intent enrolIntent = new Intent();
            enrolIntent.setClassName(ownerPackageAnme, "com.solmetro.gt.MDMProvider.MDMProvider");
            context.bindService(enrolIntent,enrolConnection,Context.BIND_AUTO_CREATE);
        }
    }

// Verification.

    private ServiceConnection createVerifyConnection() {
        return new ServiceConnection() {
            /**
             * Called when a connection to the Service has been established,
             * with the IBinder of the communication channel to the Service.
             */
            public final void onServiceConnected(ComponentName componentname, IBinder iBinder) {
                // Stored in the shared field, unlike the enrol callback, which uses a local
                // variable of the same name.
                mdmService = MDMProviderService.Stub.asInterface(iBinder);
                // Starts empty so the catch path has a reason to pass if the exception comes
                // before the provider's reason is read.
                String errorReason = "";
                try {
                    nonce = CryptoHelper.generateNonce();
                    // call IPC
                    Bundle response = mdmService.getStatus(nonce);

                    byte[] retNonce = response.getByteArray("nonce");
                    String status = response.getString("status");
                    byte[] signature = response.getByteArray("signature");
                    errorReason = response.getString("errorreason");

                    boolean returnedLegalResponse;
                    boolean nonceMatches = false;
                    boolean responseStatusIsOn = false;
                    boolean isSignatureValid = false;

                    int signatureIndex = -1;

                    // All three fields must be present and non-empty, or every check stays false
                    // and the listener receives false with index -1.
                    returnedLegalResponse = (retNonce != null && retNonce.length > 0)
                            && (status != null && status.length() > 0)
                            && (signature != null && signature.length > 0);

                    if (returnedLegalResponse) {
                        // Check the nonce
                        nonceMatches = Arrays.equals(nonce, retNonce);

                        // Check the returned status
                        responseStatusIsOn = status.equals("MDM-ON");

                        // validate the signature
                        for (int i = 0; i < certificates.length && !isSignatureValid; i++) {
                        	// signed data is a concatenation of the nonce and the status string 
        					byte[] signed_data = new byte[nonce.length + status.length()];
        					// The signed bytes are the nonce followed by the status bytes; for an
        					// 8-byte nonce and "MDM-ON", the buffer holds 14 bytes with the status
        					// at offset 8.
        					System.arraycopy(nonce, 0, signed_data, 0, nonce.length);
        					System.arraycopy(status.getBytes(), 0, signed_data, nonce.length, status.getBytes().length);

	                        // A certificate whose key cannot be extracted is skipped and the next
	                        // one is tried.
	                        byte [] key = CryptoHelper.extractPublicKey(certificates[i]);
	                        if (key != null) {
	                            isSignatureValid = CryptoHelper.verifySignature(signed_data, signature, key);
	                            // The loop stops at the first certificate that verifies, so the
	                            // reported index is the lowest matching one.
	                            if (isSignatureValid)
	                                signatureIndex = i;
	                        }
                        }
                    }
                    boolean isResponseValid = returnedLegalResponse && nonceMatches && responseStatusIsOn && isSignatureValid;
                    // The index is recorded as soon as the signature verifies, so it can be 0 or
                    // more even when the nonce or status check fails and the result is false.
                    listener.onResult(isResponseValid, signatureIndex, false, errorReason);   
                }
                catch (Exception e) {
                    GTLog.log(12, "MDMConsumer::onServiceConnected Exception " + e.toString());
                    for (StackTraceElement ste : e.getStackTrace())
                       GTLog.log(12, "MDMConsumer::Exception " + ste + "\n");
                    // Any exception, including a missing listener or certificates, reports
                    // isException true with index -1.
                    listener.onResult(false, -1, true, errorReason);
                }
            }
            public final void onServiceDisconnected(ComponentName componentname) 
            {
            }
        };
    }

    /**
     * This method returns true if the process of validation started successfully, i.e.
     * the MDM provider service could be bound. This method
     * can not signal the result of the actual validation procedure. This value
     * is returned by the listener.
     */
    public final boolean verifyCertificates(final byte[][] certificates, final ResultListener listener, final String ownerPackageAnme) {
        boolean validationStarted = false;

        // Thrown before any argument check, so setContext must come before the first call.
        if (context == null)
            throw new RuntimeException("context not set");

        // Do some initial checks
        if (listener != null && ownerPackageAnme != null && ownerPackageAnme.length() > 0) {
            this.listener = listener;
            this.certificates = certificates;

            Intent verifyIntent = new Intent();
            verifyIntent.setClassName(ownerPackageAnme, "com.solmetro.gt.MDMProvider.MDMProvider");

            if (verifyConnection != null)
                context.unbindService(verifyConnection);
            verifyConnection = createVerifyConnection();

            boolean error;
            // bindService returns true once the binding has started, so true here means success.
            error = context.bindService(verifyIntent,verifyConnection,Context.BIND_AUTO_CREATE);
            if (!error) {
                // Could not bind the service
                GTLog.log(12, tag, "bindService failed\n");
                // Released and cleared so that the next call does not unbind this connection again.
                context.unbindService(verifyConnection);
                verifyConnection = null;
            }
            else {
                GTLog.log(16, tag, "bindService sucess\n");
                validationStarted = true;
            }
        } else if (certificates == null || certificates.length <= 0) {
            GTLog.log(12, tag, "No certificates\n");
        } else if (listener == null) {
            GTLog.log(12, tag, "MDMConsumerListener not available\n");
        } else if (ownerPackageAnme == null || ownerPackageAnme.length() <= 0) {
            GTLog.log(12, tag, "No MDM agent package name\n");
        } else {
            GTLog.log(12, tag, "Unknown error in MDM consumer\n");
        }
        // True only means the service was bound; the validation outcome arrives later through the
        // listener.
        return validationStarted;
    }
}
