/*
 * Drives the look and action of the copy button inside the text popup. A touch down shows the
 * pressed background, and moves switch between pressed background and normal color as the finger
 * enters or leaves the touched view. A release inside that view copies the selection through ctrl
 * and then clears the popups and the selection. A release outside only restores the normal color,
 * so sliding off the button cancels the copy.
 */
package com.privenex.document.text.control;

import android.content.ClipboardManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;

final class CopyButtonTouchListener implements View.OnTouchListener {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * The Copy Button's image.
     */
    private final ImageView imageView;

    /**
     * @param ctrl
     *            used to locate the outer instance.
     * @param copyImageView
     *            the Copy Button which the user has touched.
     */
    CopyButtonTouchListener(final EditCtrl ctrl, final ImageView copyImageView) {
        this.ctrl = ctrl;
        this.imageView = copyImageView;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final int left = v.getPaddingLeft();
        final int right = v.getPaddingRight();
        final Rect bounds = new Rect();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touch down code
                imageView.setBackgroundResource(DrawableIds.buttonPressed);
                // Horizontal padding is taken from the touched view and applied to the image, with
                // top and bottom padding set to 0, after the pressed background is applied.
                imageView.setPadding(left, 0, right, 0);
            break;

            case MotionEvent.ACTION_MOVE:
                // touch move code
                v.getDrawingRect(bounds);
                // getDrawingRect and getX/getY are both in the touched view's own coordinates;
                // Rect.contains excludes the right and bottom edges, so for a 120 by 48 view a
                // finger at (120, 20) counts as outside and gets the normal color.
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    imageView.setBackgroundResource(DrawableIds.buttonPressed);
                } else {
                    imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                }
            break;

            case MotionEvent.ACTION_UP:
                // touch up code
                if (MdmVendorPolicy.hasPolicyI()) {
                    // When this policy check holds, the clipboard helper is given the system
                    // clipboard manager from the settings before the copy runs.
                    ctrl.clipboardHelper.setSystemManager((ClipboardManager) SettingsHolder.getInstance().getSettings().clipboardService.get());
                }
                // The normal color is restored before the bounds test, so the button looks
                // released whether or not the copy happens.
                imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                v.getDrawingRect(bounds);
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    imageView.playSoundEffect(SoundEffectConstants.CLICK);
                    ctrl.copySelection();
                    ctrl.dismissPopupsAndSelection();
                }
            break;
        }

        // Consume every touch event.
        return true;
    }
}
