/*
 * Creates the feature object and, from a Context, its fingerprint helper.
 */
package com.solmetro.gd.support.samsungpass;

import android.content.Context;

public interface SpassFactory {
    Spass createSpass();
    SpassFingerprint createSpassFingerprint(Context context);
}
