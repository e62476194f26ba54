/*
 * Shows one page-sized window of a larger source adapter, mapping positions from 0 to pageSize - 1
 * onto source positions starting at pageOffset times pageSize. The source is held weakly, so once
 * it is gone every method reports empty, null or zero. A DataSetObserver on the source recomputes
 * the window and forwards change notices. The owner must pair registerObserver with
 * unregisterObserver.
 */
package com.solmetro.launcher;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;

class PagedAdapter extends BaseAdapter {
    final AppsFragment owner;
    private final DataSetObserver dataObserver = new AdapterDataObserver(this);
    private final int pageOffset;
    /**
     * Weak reference, so the source can be collected while this adapter still exists.
     */
    private final WeakReference sourceAdapter;
    private int startIndex;
    private int pageSize;

    public PagedAdapter(AppsFragment owner, int pageOffset, BaseAdapter sourceAdapter) {
        super();
        this.owner = owner;
        this.pageOffset = pageOffset;
        // Runs before the source is stored, because updateRange needs only the owner's activity.
        updateRange();
        this.sourceAdapter = new WeakReference(sourceAdapter);
    }

    final void updateRange() {
        // Page size comes from the grid sizer for the current activity, so it can change on each
        // data change.
        pageSize = LaunchPadGridSizer.getItemCount(owner.getActivity());
        // For example, page 2 with 12 items per page starts at source index 24.
        startIndex = pageOffset * pageSize;
    }


    public void registerObserver() {
        final DataSetObserver dataObserver = this.dataObserver;
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        if (adapter != null) {
            try {
                // A second registration throws IllegalStateException, which is swallowed so
                // repeated calls do nothing.
                adapter.registerDataSetObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // already registered
            }
        }
    }

    public void unregisterObserver() {
        final DataSetObserver dataObserver = this.dataObserver;
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        if (adapter != null) {
            try {
                adapter.unregisterDataSetObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // not registered
            }
        }
    }

    @Override
    public int getCount() {
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        if (adapter != null) {
            // Items left from startIndex, clamped to the range 0 to pageSize; 30 items with start
            // 24 and page size 12 give 6.
            int count = adapter.getCount() - startIndex;
            if (count < 0) {
                count = 0;
            } else if (count > pageSize) {
                count = pageSize;
            }
            return count;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        // Only the upper bound is checked, and a position inside the page maps to startIndex +
        // position.
        if (position <= (getCount() - 1) && adapter != null) {
            return adapter.getItem(startIndex + position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        if (position <= (getCount() - 1) && adapter != null) {
            return adapter.getItemId(startIndex + position);
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BaseAdapter adapter = (BaseAdapter) sourceAdapter.get();
        if (adapter == null) {
            return null;
        } else {
            // The source builds the view for its own index, reusing convertView as given.
            View v = adapter.getView(startIndex + position, convertView, container);
            if (v != null) {
                // A new listener on each bind carries the page-relative position, so clicks
                // resolve through this page's getItem.
                v.setOnClickListener(new ItemClickListener(this, v, position));
            }
            return v;
        }
    }
}
