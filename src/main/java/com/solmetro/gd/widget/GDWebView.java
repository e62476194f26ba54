/*
 * Wraps a WebView so that long clicks follow the app's SecurityPolicy. Every constructor loads the
 * policy singleton. The listener and long-clickable state are then re-synced from the policy after
 * inflation, whenever the window becomes visible, and just before each long click is performed.
 */
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.solmetro.gd.policy.SecurityPolicy;

public class GDWebView extends WebView {

    private SecurityPolicy policy;

    public GDWebView(Context context) {
        super(context);
        initPolicy(context);
    }

    public GDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPolicy(context);
    }

    public GDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPolicy(context);
    }

    public GDWebView(Context context, AttributeSet attrs, int defStyleAttr,
            boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initPolicy(context);
    }

    /*
     * @see android.webkit.WebView#performLongClick()
     */
    @Override
    public boolean performLongClick() {
        // The state is refreshed before the superclass runs, so the listener it calls matches the
        // policy as it stands now.
        refreshLongClick();
        return super.performLongClick();
    }

    /**
     * Ensures proper handling and application of security policies for any long
     * click events on the view
     */
    private void refreshLongClick() {
        // The platform's setOnLongClickListener turns long-clickable on, so
        // setLongClickable(false) must come after it to stay off.
        if (policy.isLongClickBlocked()) {
            setOnLongClickListener(new OnLongClickListener() {

                @Override
                public final boolean onLongClick(View v) {
                    // blocked - consume the event
                    return true;
                }
            });
            setLongClickable(false);
        }
        else if (!isLongClickable()) {
            setOnLongClickListener(null);
            setLongClickable(true);
        }
    }

    /**
     * Initializes the app's {@link SecurityPolicy} object
     * 
     * @param context
     *            {@link Context} engine context
     */
    private void initPolicy(Context context) {
        policy = SecurityPolicy.getInstance(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        refreshLongClick();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // The refresh runs only on VISIBLE, so a policy change made while hidden takes effect when
        // the window is shown again.
        if (visibility == android.view.View.VISIBLE)
            refreshLongClick();
    }

}
