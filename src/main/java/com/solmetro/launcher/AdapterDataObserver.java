/*
 * Forwards change and invalidation notices from the source adapter to its PagedAdapter,
 * recomputing the page window before announcing a change.
 */
package com.solmetro.launcher;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final PagedAdapter owner;

    AdapterDataObserver(PagedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.updateRange();
        owner.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }
}
