/*
 * Handles a tap on a reviewer row. It toggles the row's check, stores the new state in the
 * activity's reviewerVisibility, then keeps row 0, the all-reviewers row, consistent with the
 * other rows. Tapping row 0 copies its new state to every entry from 0 to reviewerCount. Tapping
 * any other row sets row 0 true only when rows 1 onward are all true. In both cases the list is
 * redrawn through the activity's adapter.
 */
package com.privenex.document.word;

import android.view.View;
import android.widget.CheckedTextView;

final class ReviewerCheckListener implements View.OnClickListener {

    final ReviewerAdapter adapter;

    private final int position;

    ReviewerCheckListener( final ReviewerAdapter adapter, final int position ) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick( final View v ) {

        final CheckedTextView checkView = (CheckedTextView) v;
        // A tap toggles the row; its new state is recorded for this row.
        checkView.toggle();
        adapter.activity.reviewerVisibility.set( position, checkView.isChecked() );

        if ( position == 0 ) {
            if ( checkView.isChecked() == true ) {
                // 전체 선택일때..
                for ( int id = 0; id <= adapter.activity.reviewerCount; id++ )
                    adapter.activity.reviewerVisibility.set( id, true );

                if ( adapter.activity.reviewerAdapter != null )
                    adapter.activity.reviewerAdapter.notifyDataSetChanged();

            }
            else {
                // 전체 해제 일때.
                for ( int id = 0; id <= adapter.activity.reviewerCount; id++ )
                    adapter.activity.reviewerVisibility.set( id, false );

                if ( adapter.activity.reviewerAdapter != null )
                    adapter.activity.reviewerAdapter.notifyDataSetChanged();
            }
        }
        else {
            // 하나를 선택할때
            boolean bChecked = true;
            // Example: visibility [x, true, false, true] stops at index 2 and sets row 0 false.
            // [x, true, true] leaves bChecked true, so row 0 becomes true.
            for ( int id = 1; id < adapter.activity.reviewerVisibility.size(); id++ ) {
                if ( (Boolean) adapter.activity.reviewerVisibility.get( id ) == false ) {
                    bChecked = false;
                    adapter.activity.reviewerVisibility.set( 0, false );
                    break;
                }
            }
            if ( bChecked == true )
                adapter.activity.reviewerVisibility.set( 0, true );

            // This branch calls the adapter without a null check, so it relies on reviewerAdapter
            // being set; onCreate sets it before attaching it to the list.
            adapter.activity.reviewerAdapter.notifyDataSetChanged();
        }

    }
}
