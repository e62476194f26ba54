/*
 * Screen for a word document's review-trace settings. It reads the markup mode, the two markup
 * display flags and the reviewer list from ReviewControl, and shows them as radio buttons, check
 * rows and a reviewer list. On an action bar event, the chosen mode and flags are returned in the
 * result intent and reviewer visibility is pushed back to ReviewControl. Reviewer data lives in
 * three parallel lists shared with ReviewerAdapter and ReviewerCheckListener. onCreate must fill
 * them before either of those classes runs.
 */
package com.privenex.document.word;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 검토 흔적 설정 엑티비티 for Word
 */
public class TraceSettingsActivity extends CommonActivity implements ActionBarListener, View.OnClickListener {

    // Control
    private TextView titleView;
    private TextView descriptionView;
    private TextView summaryView;
    private RadioGroup reviewModeGroup;
    private RadioButton simpleMarkupRadio;
    private RadioButton allMarkupRadio;
    private RadioButton noMarkupRadio;
    private RadioButton sourceRadio;
    private CheckedTextView memoShowCheck;
    private CheckedTextView insertDeleteCheck;

    private ListView reviewerList;

    /**
     * Row 0 holds the localized all-reviewers label. Rows 1 to reviewerCount hold reviewer names
     * in engine order, skipping any reviewer whose info could not be read.
     */
    List reviewerNames = Collections.synchronizedList( new ArrayList() );
    /**
     * One Boolean per row, parallel to reviewerNames; row 0 is true only when every reviewer row
     * is true.
     */
    List reviewerVisibility = Collections.synchronizedList( new ArrayList() );
    /**
     * Engine reviewer index for each listed reviewer. This list has no all-reviewers entry, so row
     * i maps to entry i-1.
     */
    List reviewerIndexes = Collections.synchronizedList( new ArrayList() );

    ReviewerAdapter reviewerAdapter;
    /**
     * Starts as the engine's reviewer count. onCreate then resets it to the number of reviewer
     * rows actually listed, which excludes row 0.
     */
    int reviewerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( LayoutIds.trace_settings );

        mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.TRACE_SETTINGS);
        mActionBar.show();

        reviewModeGroup = (RadioGroup)findViewById(  ViewIds.trace_mode_group );
        titleView = (TextView)findViewById( ViewIds.trace_mode_title );
        simpleMarkupRadio = (RadioButton)findViewById( ViewIds.trace_simple_markup );
        allMarkupRadio = (RadioButton)findViewById( ViewIds.trace_all_markup );
        noMarkupRadio = (RadioButton)findViewById( ViewIds.trace_no_markup );
        sourceRadio = (RadioButton)findViewById( ViewIds.trace_source );
        descriptionView = (TextView)findViewById( ViewIds.trace_description );
        memoShowCheck = (CheckedTextView)findViewById( ViewIds.trace_memo_show );
        insertDeleteCheck = (CheckedTextView)findViewById( ViewIds.trace_insert_delete );
        memoShowCheck.setOnClickListener( this );
        insertDeleteCheck.setOnClickListener( this );

        summaryView = (TextView)findViewById( ViewIds.trace_summary );
        reviewerList = (ListView)findViewById( ViewIds.trace_reviewer_list );

        reviewerCount = ReviewControl.getInstance().getReviewerCount();
        // A single info object is cleared once and reused for every reviewer query; its name and
        // show flag are added to the lists right after each successful read.
        final EV.WORD_REVIEWER_INFO info = EvInterface.getInterface().EV().getWordReviewerInfo();
        info.clear();
        reviewerNames.add( getResources().getString(StringIds.all_reviewers));
        reviewerVisibility.add( true );

        if ( reviewerCount > 0 ) {
            for ( int i=0; i<reviewerCount; i++ ) {
                // A reviewer whose info call returns false is skipped, so the listed rows can have
                // gaps in engine indexes. reviewerIndexes keeps the original i for each row.
                if ( ReviewControl.getInstance().getReviewerInfo( i, info ) ) {
                    reviewerNames.add( info.szReviewerName );
                    reviewerVisibility.add( info.bShow );
                    reviewerIndexes.add( i );
                }
            }
        }
        // Example: the engine reports 3 reviewers but one read fails, so names holds 3 entries and
        // reviewerCount becomes 2.
        reviewerCount = reviewerNames.size() - 1;

        // 첫 항목(전체)은 모든 검토자가 보일 때만 체크된다.
        boolean bAllShow = true;
        // With no reviewers, row 0 stays true. Otherwise the loop stops at the first hidden
        // reviewer; for example, [true, false, true] gives false.
        if ( reviewerCount != 0 ) {
            bAllShow = false;
            for ( int i=1; i<=reviewerCount; i++ ) {
                bAllShow = (Boolean)reviewerVisibility.get( i );
                if ( !bAllShow )
                    break;
            }
        }
        reviewerVisibility.set(0, bAllShow);

        reviewerAdapter = new ReviewerAdapter( this );
        reviewerList.setDividerHeight( 0 );
        reviewerList.setAdapter( reviewerAdapter );

        // The list height is computed from its rows so the ListView shows every row at full
        // height. Each row is built through the adapter, measured with unspecified (0) specs, and
        // the heights are summed.
        ListView listThis = reviewerList;
        ListAdapter listAdapter = listThis.getAdapter();

        int totalHeight = 0;
        for( int i=0; i<listAdapter.getCount(); i++ ) {
            View listItem = listAdapter.getView( i, null, listThis );
            listItem.measure( 0, 0 );
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listThis.getLayoutParams();
        // Dividers add divider height times (count - 1). Row 0 always exists, so count is at least
        // 1. With the divider height set to 0 above, this term adds nothing.
        params.height = totalHeight + ( listThis.getDividerHeight() * ( listAdapter.getCount() - 1 ) );
        listThis.setLayoutParams( params );
        listThis.requestLayout();

        // 리뷰 모드 설정.
        int modeID = -1;
        // A mode outside the four cases leaves modeID at -1, and checking -1 clears the radio
        // group's selection.
        switch ( ReviewControl.getInstance().getMarkupMode() ) {
            case SIMPLE_MARKUP:     modeID = ViewIds.trace_simple_markup;    break;
            case NO_MARKUP:     modeID = ViewIds.trace_no_markup;   break;
            case ALL_MARKUP:    modeID = ViewIds.trace_all_markup;  break;
            case SOURCE:      modeID = ViewIds.trace_source;    break;

        }
        reviewModeGroup.check( modeID );

        // 메모 보기 설정.
        boolean isShow = ReviewControl.getInstance().isInsertMarkupShown();
        // The memo row's initial state comes from the engine's insert-markup flag, and the next
        // row's comes from the delete-markup flag.
        memoShowCheck.setChecked( isShow );

        // 삽입삭제선 설정.
        isShow = ReviewControl.getInstance().isDeleteMarkupShown();
        insertDeleteCheck.setChecked( isShow );
    }

    /**
     * The memo and insert/delete rows are check rows: a tap toggles them.
     */
    @Override
    public void onClick( View v ) {
        ((CheckedTextView) v).toggle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState( outState );
    }

    @Override
    protected void onLocaleChanged ( int nLocaleType) { // Locale이 변경 되었을 경우. (Base Activity)
        // After the base class handles the locale change, every visible label is set again from
        // its string resource.
        super.onLocaleChanged ( nLocaleType );

        // set Text
        titleView.setText( StringIds.trace_mode_title );
        simpleMarkupRadio.setText( StringIds.trace_simple_markup );
        allMarkupRadio.setText( StringIds.trace_all_markup );
        noMarkupRadio.setText( StringIds.trace_no_markup );
        sourceRadio.setText( StringIds.trace_source );
        descriptionView.setText( StringIds.trace_description );
        memoShowCheck.setText( StringIds.trace_memo_show );
        insertDeleteCheck.setText( StringIds.trace_insert_delete );
        summaryView.setText( StringIds.trace_summary );
    }

    @Override//ActionBar 결과처리
    public void onActionBarEvent( int nActionEvent ) {
        // The event value is not inspected: any action bar event returns the current choices with
        // RESULT_OK and finishes the activity.
        Intent data = new Intent();

        int modeID = reviewModeGroup.getCheckedRadioButtonId();
        // Mode codes: simple 0, no markup 1, all 2. Any other checked id, including the source
        // button or no selection, yields 3.
        int nMode = 3;
        if ( modeID == ViewIds.trace_simple_markup ) {   nMode = 0; }
        else if ( modeID == ViewIds.trace_all_markup ) {  nMode = 2; }
        else if ( modeID == ViewIds.trace_no_markup ) {  nMode = 1; }
        data.putExtra("REVIEW_MODE", nMode);
        data.putExtra("MEMO_SHOW", memoShowCheck.isChecked());
        data.putExtra("INSERT_AND_DELETE", insertDeleteCheck.isChecked());

        setResult( Activity.RESULT_OK, data);

        // Reviewer visibility goes to ReviewControl directly instead of through the result intent,
        // and this happens before finish.
        this.saveReviewerVisibility();

        finish();
    }

    /**
     * Sends the 0-based indexes of the shown reviewers (row i is reviewerIndexes i-1); e.g. rows 1..3 =
     * [true, false, true] sends {0, 2} with count 2. The first pass only sizes the array.
     */
    private void saveReviewerVisibility() {
        // With no reviewer rows, nothing is sent to the engine, not even an empty array.
        if ( reviewerCount > 0 ) {
            int nShowCount = 0;
            for ( int i=1; i<=reviewerCount; i++ )
                if ( (Boolean)reviewerVisibility.get( i ) == true )
                    nShowCount++;

            int[] arrIndex = new int[nShowCount];
            int nCount = 0;
            for ( int i=1; i<=reviewerCount; i++ ) {
                if ( (Boolean)reviewerVisibility.get( i ) == true ) {
                    arrIndex[nCount++] = (Integer)reviewerIndexes.get( i-1 );
                }
            }

            ReviewControl.getInstance().setReviewerVisibility( arrIndex, nShowCount );
        }
    }
}
