/*
 * Handles touches on a popup button that, when released inside the touched view, queues the
 * popup's dismissal, resets the host document's scroll, opens ctrl's options dialog, plays a click
 * and asks ctrl to refresh the popup after a delay. Down and move only swap the image between
 * pressed background and normal color, so a release outside the view changes nothing but the
 * image's color.
 */
package com.privenex.document.text.control;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;

import com.privenex.document.text.TextViewHost;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class ShowHandleTouchListener implements View.OnTouchListener {

    final EditCtrl ctrl;

    private final ImageView imageView;

    private final TextPopup popup;

    /**
     * bounds is created once and refilled on each move and release; pressed starts true and
     * records whether the latest move or release was inside the touched view.
     */
    Rect bounds;
    boolean pressed;

    /**
     * @param editCtrl
     *            used to locate the outer instance.
     * @param insertViewImageView
     *            the button which the user has touched.
     * @param popup
     *            the popup in which that button is located.
     */
    ShowHandleTouchListener(final EditCtrl editCtrl,
            final ImageView insertViewImageView, final TextPopup popup) {
        this.ctrl = editCtrl;
        this.imageView = insertViewImageView;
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
                // Rect.contains excludes the right and bottom edges; for a 200 by 60 view, (200,
                // 30) and (-5, 30) are both outside and show the normal color.
                pressed = bounds.contains((int) event.getX(), (int) event.getY());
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
                pressed = bounds.contains((int) event.getX(), (int) event.getY());
                if (pressed) {
                    // Dismissal is only queued on the popup's DismissHandler, so the popup may
                    // still be showing while the steps below run.
                    popup.scheduleDismiss();
                    ((TextViewHost) ctrl.document).resetScroll();
                    ctrl.showOptionsDialog();
                    imageView.playSoundEffect(SoundEffectConstants.CLICK);
                    ctrl.refreshPopupDelayed();
                }
            break;
        }

        // Consume every touch event.
        return true;
    }
}
