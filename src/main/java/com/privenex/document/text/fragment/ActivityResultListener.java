/*
 * Handles activity results by request code; only code 12 is acted on, and any other code is
 * ignored.
 */
package com.privenex.document.text.fragment;

import android.content.Intent;

import com.privenex.common.dialog.ActivityResultCallback;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

final class ActivityResultListener implements ActivityResultCallback {
    final TextEditorFragment fragment;

    ActivityResultListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final int requestCode, final Intent data) {
        switch (requestCode) {
            case 12: {
                // The returned Intent is forwarded to the fragment with null as the second
                // argument; under the GOOD vendor, two policy flags are then sent as well.
                this.fragment.sendIntent(data, null);
                if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                    MdmVendorPolicy.sendFalseFlag();
                    MdmVendorPolicy.sendBooleanFlag(false);
                }
            }
        }
    }
}
