/*
 * Checks how the transport support turns incoming bundles into what GD listeners receive, and how
 * transport exceptions become service error codes. unpack reads the bundle's type key. An error
 * type yields a GDServiceError built from the code, message and payload, an object type yields the
 * payload itself, and a null bundle yields null. GDServiceErrorHandler maps ICCException codes to
 * GDServiceErrorCode values on its own, without any bundle.
 */
package com.solmetro.gd.icc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.gd.icc.GDServiceErrorCode;
import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gt.icc.ICCErrorCode;
import com.solmetro.gt.icc.ICCException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the GD listeners get from the transport: payloads, and errors as GDServiceError with the
 * peer's code, message and details; transport failures map to the GD error codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferSupportTest {

    @Test
    public void anErrorBundleBecomesACustomServiceError() {
        // The keys and type values are the literal strings unpack reads, so this test pins the
        // names used on the wire as well as the mapping.
        Bundle bundle = new Bundle();
        bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeError");
        // The code goes in as a serializable Integer rather than through putInt. unpack is
        // expected to read it in that form and report 7 as the custom code under the
        // GDServicesErrorCustom kind.
        bundle.putSerializable("GDBundleErrorCode", 7);
        bundle.putString("GDServicesErrorMessageKey", "file too large");
        // In an error bundle the payload key carries the details text, not a result object.
        bundle.putSerializable("GDBundlePayLoad", "limit 10 MB");

        GDServiceError error = (GDServiceError) TransferSupport.unpack(bundle);

        assertEquals(GDServiceErrorCode.GDServicesErrorCustom, error.getErrorCode());
        assertEquals(7, error.getCustomErrorCode());
        assertEquals("file too large", error.getMessage());
        assertEquals("limit 10 MB", error.getDetails());
    }

    @Test
    public void anObjectBundleGivesItsPayload() {
        Bundle bundle = new Bundle();
        bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeObject");
        bundle.putSerializable("GDBundlePayLoad", 42);

        assertEquals(42, TransferSupport.unpack(bundle));
        // A null bundle gives null rather than throwing.
        assertNull(TransferSupport.unpack(null));
    }

    @Test
    public void transportFailuresMapToServiceErrorCodes() {
        GDServiceErrorHandler handler = new GDServiceErrorHandler();

        assertEquals(GDServiceErrorCode.GDServicesErrorApplicationNotFound,
                handler.GDServiceException(new ICCException(ICCErrorCode.SERVICES_APP_NOT_FOUND)).getErrorCode());
        // A sending-app-in-background failure gets no specific code and falls to the general one.
        assertEquals(GDServiceErrorCode.GDServicesErrorGeneral,
                handler.GDServiceException(new ICCException(ICCErrorCode.SERVICES_SENDING_APP_IN_BACKGROUND)).getErrorCode());
    }
}
