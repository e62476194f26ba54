/*
 * Receives margin wheel messages for the page layout activity while its custom margin panel is
 * shown, and turns each raw integer into a margin. Codes 2 to 5 select top, bottom, left and
 * right. arg1 is divided by 100 in metric units and by 10 otherwise. Every nonzero value is also
 * kept, with its code, in spareInt and spareFloat, which PageLayoutApplyListener later writes back
 * into a wheel.
 */
package com.privenex.document.word;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.base.DebugLog;

final class PageLayoutHandler extends Handler {

    final PageLayoutActivity activity;
    
    
    PageLayoutHandler(PageLayoutActivity activity) {
        super();
        this.activity = activity;
    }
    
    public final void handleMessage(Message msg) {
        // While the panel is GONE, every message is dropped.
        if (activity.customMarginPanel.getVisibility() != View.GONE) {
            new StringBuilder("msg.what:").append(msg.what).append(", msg.arg1:").append(msg.arg1);
            DebugLog.trace();
            // A zero arg1 still sets the margin but keeps the last nonzero spare value. For
            // example, metric arg1 250 gives 2.5, and inch arg1 15 gives 1.5.
            if (msg.arg1 != 0) {
                activity.spareInt = msg.what;
                if (activity.metricUnits) {
                    activity.spareFloat = msg.arg1 / 100.0F;
                } else {
                    activity.spareFloat = msg.arg1 / 10.0F;
                }
            }
            
            switch (msg.what) {
            case 2:
                if (activity.metricUnits) {
                    activity.marginTop = msg.arg1 / 100.0F;
                } else {
                    activity.marginTop = msg.arg1 / 10.0F;
                }
                break;
            case 3:
                if (activity.metricUnits) {
                    activity.marginBottom = msg.arg1 / 100.0F;
                } else {
                    activity.marginBottom = msg.arg1 / 10.0F;
                }
                break;
            case 4:
                if (activity.metricUnits) {
                    activity.marginLeft = msg.arg1 / 100.0F;
                } else {
                    activity.marginLeft = msg.arg1 / 10.0F;
                }
                break;
            case 5:
                if (activity.metricUnits) {
                    activity.marginRight = msg.arg1 / 100.0F;
                } else {
                    activity.marginRight = msg.arg1 / 10.0F;
                }
                break;
            }
        }
        
    }
}
