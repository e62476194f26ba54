/*
 * Handles clicks in the user guide: a click on the view with id bottomBtn stores true under
 * preference key 216 and closes the guide activity. Clicks on other views do nothing.
 */
package com.privenex.user;

import android.view.View;

import com.privenex.common.preference.AppPreferences;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GuideClickListener implements View.OnClickListener {

    final PhUserGuideActivity activity;
    
    GuideClickListener(PhUserGuideActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if(v.getId() == ViewIds.bottomBtn) {
            AppPreferences pref = AppPreferences.getInstance();
            pref.putBooleanKey(activity, 216, true);
            activity.finish();
        }
    }
}
