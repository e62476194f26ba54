/*
 * Contract for the strategies DocumentController selects: attach to an activity or fragment,
 * report readiness as a Boolean, and release.
 */
package com.privenex.polarisoffice.entbiz.gd.printing;

import android.app.Activity;

import com.privenex.document.baseframe.DocumentFragment;

public interface ModeController {
    Boolean isReady();
    void attachActivity(Activity activity);
    void attachFragment(DocumentFragment fragment);
    void release();
}
