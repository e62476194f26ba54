/*
 * Tests the handshake between the MDM provider and the consumer inside one app. startProvider
 * initializes MDMProviderControl with a listener and a signing key, and checks that this started
 * MDMProvider. It then builds that service and registers its binder, so a later bind by the
 * consumer reaches it. The consumer verifies against a list of certificates, and the outcome lands
 * in the result array through ResultListener once the main looper is idled. In the map from
 * generateKeyPairAndCert, entry 1 is used as the signing key and entry 2 as the certificate.
 */
package com.solmetro.gt.MDMProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.solmetro.gt.mdmconsumer.MdmConsumer;
import com.solmetro.gt.mdmconsumer.ResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The MDM provider signs its MDM-ON/OFF status over the consumer's nonce with the key of its
 * self-signed certificate; the consumer accepts the answer only with a certificate that verifies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdmProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slots for the last onResult call: whether the response was accepted, the index of the
     * matching certificate, and whether an exception occurred; the message is not kept.
     */
    private final Object[] result = new Object[3];

    private ResultListener recorder() {
        return new ResultListener() {
            @Override
            public void onResult(boolean responseIsOk, int signatureIndex, boolean isException, String message) {
                result[0] = responseIsOk;
                result[1] = signatureIndex;
                result[2] = isException;
            }
        };
    }

    /** Starts the provider with the given key and lets binds to it reach its binder. */
    private void startProvider(final boolean mdmOn, byte[] signingKey) {
        // Only onStatusRequest shapes the outcome here; the V2 request and the failure reason
        // answer null.
        MDMProviderControl.getInstance().initialize(app, new MDMProviderListener() {
            @Override
            public boolean onStatusRequest() {
                return mdmOn;
            }

            @Override
            public void onEnrollmentKey(String ppNumber, String publicKey, String clrKey) {
            }

            @Override
            public String getEnrollmentFailureReason() {
                return null;
            }

            @Override
            public MDMStatus onStatusRequestV2() {
                return null;
            }
        }, signingKey);
        // initialize is expected to start the service; the next started Intent both proves that
        // and is what the service is built from.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MDMProvider.class.getName(), started.getComponent().getClassName());
        // onBind is called directly, and the returned binder is what the consumer will talk to.
        IBinder binder = Robolectric.buildService(MDMProvider.class, started).create().get().onBind(started);
        Intent bind = new Intent().setClassName(app.getPackageName(), MDMProvider.class.getName());
        // Makes the shadow answer a bind for this Intent with the built binder, so the consumer's
        // bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MDMProvider.class), binder);
    }

    @Test
    public void consumerVerifiesTheSignedStatusOfTheProvider() {
        HashMap keys = MDMProviderControl.getInstance().generateKeyPairAndCert(app);
        startProvider(true, (byte[]) keys.get(1));

        MdmConsumer consumer = MdmConsumer.getInstance();
        consumer.setContext(app);
        // A certificate from an unrelated key pair is placed first, so a match at index 1 shows
        // that the consumer tries each certificate in turn.
        byte[] otherCertificate = (byte[]) MDMProviderControl.getInstance().generateKeyPairAndCert(app).get(2);
        assertTrue(consumer.verifyCertificates(new byte[][]{otherCertificate, (byte[]) keys.get(2)}, recorder(), app.getPackageName()));
        // Results are delivered on the main looper, so the array stays empty until it runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(1, result[1]);
        assertEquals(Boolean.FALSE, result[2]);
    }

    @Test
    public void aStatusSignedWithAnotherKeyIsRefused() {
        HashMap keys = MDMProviderControl.getInstance().generateKeyPairAndCert(app);
        HashMap other = MDMProviderControl.getInstance().generateKeyPairAndCert(app);
        // The provider signs with a key that belongs to neither certificate given to the consumer.
        startProvider(true, (byte[]) other.get(1));

        MdmConsumer consumer = MdmConsumer.getInstance();
        consumer.setContext(app);
        consumer.verifyCertificates(new byte[][]{(byte[]) keys.get(2)}, recorder(), app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.FALSE, result[0]);
        // No certificate verified, and that is reported as index -1.
        assertEquals(-1, result[1]);
    }

    @Test
    public void aNewKeyAfterShutdownSignsTheStatus() {
        startProvider(true, (byte[]) MDMProviderControl.getInstance().generateKeyPairAndCert(app).get(1));
        // Kept so the restart uses the same listener with a new key.
        MDMProviderListener listener = MDMProviderControl.getInstance().getListener();
        MDMProviderControl.getInstance().shutdown(app);
        // The app starts the provider again with a new key.
        HashMap keys = MDMProviderControl.getInstance().generateKeyPairAndCert(app);
        // After shutdown and re-initialization the status must be signed with the new key, since
        // the consumer holds only the new certificate.
        MDMProviderControl.getInstance().initialize(app, listener, (byte[]) keys.get(1));

        MdmConsumer consumer = MdmConsumer.getInstance();
        consumer.setContext(app);
        consumer.verifyCertificates(new byte[][]{(byte[]) keys.get(2)}, recorder(), app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, result[0]);
    }

    @Test
    public void shutdownStopsTheProviderStartedWithoutForeground() {
        startProvider(true, (byte[]) MDMProviderControl.getInstance().generateKeyPairAndCert(app).get(1));
        // The provider was started without foreground; shutdown must stop it, which shows up as
        // the next stopped service.
        MDMProviderControl.getInstance().shutdown(app);

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the provider's service is still running", stopped);
        assertEquals(MDMProvider.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void mdmOffIsNotAccepted() {
        HashMap keys = MDMProviderControl.getInstance().generateKeyPairAndCert(app);
        startProvider(false, (byte[]) keys.get(1));

        MdmConsumer consumer = MdmConsumer.getInstance();
        consumer.setContext(app);
        consumer.verifyCertificates(new byte[][]{(byte[]) keys.get(2)}, recorder(), app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse((Boolean) result[0]);
        // The signature matches certificate 0, yet the MDM-off status makes the response not OK.
        assertEquals(0, result[1]);
    }
}
