/*
 * Contract for an optional feature: an enabled check and Context-based initialization.
 */
package com.solmetro.gd.support.samsungpass;

import android.content.Context;

public interface Spass {
    boolean isFeatureEnabled();
    void initialize(Context context);
}
