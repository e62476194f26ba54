package com.privenex.document.text.control;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.privenex.util.DisplayUtil;

/**
 * Helper class for showing the onscreen text popup buttons.
 */
public final class TextPopup {

    /**
     * The window holding the popup content. It dismisses itself on touches
     * outside of it.
     */
    final PopupWindow popupWindow;

    /**
     * The view for which the popup is showing.
     */
    private final View anchorView;

    private int lastMode = 0;
    private View contentView;
    private PositionCallback positionListener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this popup, so
     * scheduled dismissals run on that thread.
     */
    private Handler dismissHandler = new DismissHandler(this);
    private int popupWidth;

    /**
     * creates a new Popup object. Does not create the button view yet as you
     * must call setContentView before showing the popup.
     *
     * @param anchor used to relate the window.
     */
    public TextPopup(final View anchor) {

        anchorView = anchor;
        popupWindow = new PopupWindow(anchorView.getContext());

        // Installed once for the popup's lifetime. It dismisses the window on ACTION_OUTSIDE,
        // which arrives because show() makes the popup outside-touchable.
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));

    }

    /**
     * hook into the PopupWindow object, to set customisations outside of the
     * default.
     *
     * @return the PopupWindow object.
     */
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public final void setPopupWidth(final int width) {
        this.popupWidth = width;
    }

    /**
     * Show the popup at the coordinates x,y relative to the anchor view's window.
     * Does nothing if there is no content view.
     *
     * @param mode 0 wraps the content and reports the position, 2 uses the set
     *            popup width.
     * @param x coordinate that left of the rectangle will align with.
     * @param y coordinate that top of the rectangle will align with.
     */
    public final void show(final int mode, final int x, int y) {
        if (contentView != null && popupWindow != null) {

            popupWindow.setBackgroundDrawable(null);
            // Mode 2 sizes the window to popupWidth, so setPopupWidth must be called first. Any
            // other mode wraps the content.
            if (mode == 2) {
                popupWindow.setWidth(popupWidth);
            } else {
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            // Not focusable, so the editor keeps key input while the popup is showing.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            if (mode == 2) {
                contentView.setLayoutParams(new ViewGroup.LayoutParams(popupWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            } else {
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            final Rect contentRect = new Rect();
            anchorView.getGlobalVisibleRect(contentRect);
            // Keep the popup inside the visible area of the anchor.
            if (y < contentRect.top) {
                // Example: a visible top of 200 px and a y of 150 px give y = 230 at density 3,
                // where 10 dp is 30 px.
                y = contentRect.top
                        + DisplayUtil.dpToPx(anchorView.getContext(), 10.0F);
            }
            // Modes other than 0 and 2 configure the window but never show it.
            switch (mode) {
                case 0:
                    // A BadTokenException, thrown when the anchor's window token is no longer
                    // valid, leaves the popup hidden and is dropped.
                    try {
                        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
                        // Mode 0 needs a position listener set beforehand. The callback runs only
                        // if showAtLocation did not throw.
                        positionListener.setPosition(x, y);
                    } catch (final WindowManager.BadTokenException impossible) {
                    }

                    break;
                case 2:
                    try {
                        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
                    } catch (final WindowManager.BadTokenException impossible) {
                    }
                    break;

            }
        }
    }

    /**
     * sets the content view - must be called before using. Associates the
     * PopupWindow with its content here.
     *
     * @param view
     */
    public final void setContentView(final View view) {
        this.contentView = view;
        popupWindow.setContentView(view);
    }

    /**
     * Sets the listener to be called when the popup is shown in mode 0.
     *
     * @param callback
     */
    public final void setPositionListener(final PositionCallback callback) {
        this.positionListener = callback;
    }

    /**
     * sends a message to the DismissHandler, which dismisses the popup.
     */
    public final void scheduleDismiss() {
        // The dismissal is posted, not done directly, so it happens after the current event
        // handling returns.
        dismissHandler.sendEmptyMessage(0);
    }

    /**
     * Aliases PopupWindow#isShowing().
     */
    public final boolean isShowing() {
        return popupWindow.isShowing();
    }
}
