/*
 * Switches the column activity between the equal and unequal column layouts when the checkbox
 * changes. The flag and the layout call run under the activity's lock, so code that takes the same
 * lock sees them change together.
 */
package com.privenex.document.word;

import android.widget.CompoundButton;

final class PageColumnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PageColumnActivity activity;
    
    PageColumnCheckListener(PageColumnActivity activity) {
        this.activity = activity;
    }
    
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        synchronized (activity.lock) {
            activity.equalColumns = checked;
            if (checked) {
                PageColumnActivity.applyEqualLayout(activity);
            } else {
                PageColumnActivity.applyUnequalLayout(activity);
            }
            
        }
    }

}
