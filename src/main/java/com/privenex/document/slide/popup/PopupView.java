/*
 * Builds the three-row memo action popup, with a first item, a title row and a second item
 * inflated from the memo layout. All three rows share one click listener. The constructor stores
 * the string resources before bindViews, gives the rows equal widths, creates the popup window and
 * applies the slide status background. bind must then supply the callback for row taps and make
 * the anchor hide the keyboard and show the popup.
 */
package com.privenex.document.slide.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.word.popup.ActionPopup;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class PopupView extends ActionPopup {

    private LinearLayout container;
    private TextView titleView;
    /**
     * String resource for the title row, reapplied by refreshText.
     */
    protected int titleRes;
    
    /**
     * One listener serves all three rows and tells them apart by view id.
     */
    private View.OnClickListener clickListener5 = new PopupClickListener(this);
    
    /**
     * Stays null until bind is called.
     */
    PopupCallback callback7 = null;
    
    public PopupView(Context context, int textRes, int titleRes, int actionRes)
    {
        super(context);
        
        contentView = LayoutInflater.from(this.context).inflate(LayoutIds.memoActionPopup, null);
        
        firstTextRes = textRes;
        this.titleRes = titleRes;
        secondTextRes = actionRes;
        
        super.bindViews();
        
        container = (LinearLayout) contentView.findViewById(ViewIds.popupTitleItem);
        // The title row is made visible here and wired to the shared listener like the other two
        // rows.
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(clickListener5);
        
        firstItemLayout.setOnClickListener(clickListener5);
        secondItemLayout.setOnClickListener(clickListener5);
        
        titleView = (TextView) container.findViewById(ViewIds.popupTitleText);
        titleView.setText(this.titleRes);
        
        // Widths are fixed before the popup window is created.
        updateWidths();
        
        createPopup();
        
        // All three rows use the same slide status background.
        int statusRes = DocTypeResources.getStatusRes(DocType.eSlide);
        firstItemLayout.setBackgroundResource(statusRes);
        container.setBackgroundResource(statusRes);
        secondItemLayout.setBackgroundResource(statusRes);
    }
    
    
    /**
     * Gives every row the widest of the first-item, title and second-item texts, each measured
     * without constraints. For example, a 120px title and 90px item texts make every row 120px wide.
     */
    private void updateWidths() {
        firstItemText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int firstW = firstItemText.getMeasuredWidth();
        
        titleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int titleW = titleView.getMeasuredWidth();
        
        secondItemText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int actionW = secondItemText.getMeasuredWidth();
        
        int w = Math.max(firstW, Math.max(titleW, actionW));
        firstItemLayout.getLayoutParams().width = w;
        container.getLayoutParams().width = w;
        secondItemLayout.getLayoutParams().width = w;
        
        // Changing layout params alone does not start a new layout pass, so one is requested.
        contentView.requestLayout();
    }
    
    
    /**
     * Reapplies the three texts and recomputes widths before updatePosition, so the popup is
     * placed at its new size.
     */
    @Override
    public final void refreshText() {
        firstItemText.setText(firstTextRes);
        secondItemText.setText(secondTextRes);
        titleView.setText(titleRes);
        
        updateWidths();
        updatePosition();
    }
    
    
    /**
     * Replaces any earlier click listener on the anchor. editTextNeaded is the view whose window
     * loses the keyboard when the anchor is tapped.
     */
    public final void bind(View anchorView, final PopupCallback callback, View editTextNeaded) {
        callback7 = callback;
        
        this.anchorView = anchorView;
        this.anchorView.setOnClickListener(new HideKeyboardListener(this, editTextNeaded));
    }
}
