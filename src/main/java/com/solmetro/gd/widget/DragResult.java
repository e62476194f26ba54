package com.solmetro.gd.widget;

/**
 * What a policy-aware widget does with a drag event, as ViewPolicyHelper.handleDrag decides.
 */
final class DragResult {
    /** Drop the event. */
    static final int CONSUME = 0;
    /** Take the event as handled. */
    static final int ACCEPT = 1;
    /** Let the widget handle it as usual. */
    static final int DELEGATE = 2;

    private DragResult() {
    }
}
