/*
 * Caches a reviewer row's check view together with its activity; the byte argument of the package
 * constructor is ignored.
 */
package com.privenex.document.word;

import android.widget.CheckedTextView;

final class ReviewerViewHolder {

    CheckedTextView checkBox;

    final TraceSettingsActivity activity;

    private ReviewerViewHolder ( final TraceSettingsActivity activity ) {
        super();
        this.activity = activity;
    }

    ReviewerViewHolder(final TraceSettingsActivity activity, byte b) {
        this(activity);
    }
}
