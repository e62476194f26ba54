package com.solmetro.gd.widget;

import android.view.View;

/**
 * A policy-aware widget: ViewPolicyHelper sets its real long-click listener through this, since
 * the widget's own setOnLongClickListener goes to the helper.
 */
public interface PolicyHost {

    void setPrivateLongClickListener(View.OnLongClickListener listener);
}
