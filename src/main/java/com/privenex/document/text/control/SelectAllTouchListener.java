/*
 * Handles touches on the popup button that selects all text. Down and move only swap the image
 * between pressed background and normal color. A release inside the touched view queues the
 * popup's dismissal, plays a click, selects the whole text, clears popups and selection through
 * ctrl, sets handle mode 0 and has ctrl post its popup runnable. A release outside does nothing
 * beyond restoring the normal color.
 */
package com.privenex.document.text.control;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class SelectAllTouchListener implements View.OnTouchListener {

    // Fields from the outer object:

    final EditCtrl ctrl;

    private final ImageView imageView;

    private final TextPopup popup;

    /**
     * bounds is allocated once and refilled on each move and release; pressed starts true and then
     * holds whether the last move or release landed inside the touched view.
     */
    Rect                    bounds;
    boolean                 pressed;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     * @param pasteImageView
     *            the button which the user has touched.
     * @param popup
     *            the popup in which that button is located.
     */
    SelectAllTouchListener(final EditCtrl ctrl,
            final ImageView pasteImageView, final TextPopup popup) {
        this.ctrl = ctrl;
        this.imageView = pasteImageView;
        this.popup = popup;
        this.bounds = new Rect();
        this.pressed = true;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final int left = v.getPaddingLeft();
        final int right = v.getPaddingRight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touch down code
                imageView.setBackgroundResource(DrawableIds.buttonPressed);
                imageView.setPadding(left, 0, right, 0);
            break;

            case MotionEvent.ACTION_MOVE:
                // touch move code
                v.getDrawingRect(bounds);
                // The edge test excludes right and bottom, so in a 100 by 40 view a finger at
                // (100, 10) is outside and gets the normal color.
                pressed = bounds
                        .contains((int) event.getX(), (int) event.getY());
                if (pressed) {
                    imageView.setBackgroundResource(DrawableIds.buttonPressed);
                } else {
                    imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                }

            break;

            case MotionEvent.ACTION_UP:
                // touch up code
                imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                v.getDrawingRect(bounds);
                pressed = bounds
                        .contains((int) event.getX(), (int) event.getY());
                if (pressed) {

                    // scheduleDismiss only sends a message to the popup's DismissHandler, so the
                    // window closes when that handler processes it, not within this call.
                    popup.scheduleDismiss();
                    imageView.playSoundEffect(SoundEffectConstants.CLICK);
                    // The selection spans the whole text: with 250 characters it is 0 to 250, and
                    // empty text gives 0 to 0.
                    ctrl.setSelection(0, ctrl.getText().length());
                    ctrl.dismissPopupsAndSelection();
                    // Handle mode 0 and the posted popup runnable follow the selection change and
                    // the popup reset, in this order.
                    ctrl.setHandleMode(0);
                    ctrl.postPopupRunnable();
                }
            break;
        }

        // Consume every touch event.
        return true;
    }
}
