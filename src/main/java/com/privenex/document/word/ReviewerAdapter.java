/*
 * Supplies the reviewer list rows of TraceSettingsActivity by reading the activity's shared lists
 * directly: row i shows reviewerNames i, checked as reviewerVisibility i. Rows are recycled
 * through a ReviewerViewHolder stored as the view tag. Each bind attaches a fresh
 * ReviewerCheckListener that carries that row's position.
 */
package com.privenex.document.word;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ReviewerAdapter extends BaseAdapter {

    /**
     * Holds the holder of whichever row getView bound last; it is reassigned on every call.
     */
    ReviewerViewHolder holder = null;
    private LayoutInflater inflater;

    final TraceSettingsActivity activity;

    public ReviewerAdapter( final TraceSettingsActivity activity ) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from( this.activity );
    }

    @Override
    public final int getCount() {
        return activity.reviewerNames.size();
    }

    @Override
    public final Object getItem( final int pos ) {
        // An empty name list returns null instead of indexing into it. When the list has entries,
        // an out-of-range pos still reaches get and throws.
        if ( activity.reviewerNames.size() == 0 ) {
            return null;
        }
        return activity.reviewerNames.get( pos );
    }

    @Override
    public final long getItemId( final int pos ) {
        return pos;
    }

    @Override
    public final View getView( final int position, final View convertView, final ViewGroup parent ) {

        View v = convertView;

        if ( v == null ) {
            holder = new ReviewerViewHolder( activity, (byte) 0 );
            v = inflater.inflate( LayoutIds.trace_reviewer_item, null );

            holder.checkBox = (CheckedTextView) v.findViewById( ViewIds.reviewer_check );
            v.setTag( holder );

        }
        else {
            holder = (ReviewerViewHolder) v.getTag();
        }

        // The visibility entry is unboxed directly, so reviewerVisibility needs a Boolean at every
        // position that reviewerNames has.
        holder.checkBox.setChecked( (Boolean)activity.reviewerVisibility.get( position ) );
        holder.checkBox.setText( activity.reviewerNames.get( position ).toString() );
        // A new listener is attached on every bind because a recycled view may now stand for a
        // different position.
        holder.checkBox.setOnClickListener( new ReviewerCheckListener( this, position ) );

        return v;
    }
}
