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

/**
 * Listens to touches on the Paste Button and highlights its background.
 */
final class PasteButtonTouchListener implements View.OnTouchListener {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * The Paste Button's image.
     */
    private final ImageView imageView;

    /**
     * The popup holding the button.
     */
    private final TextPopup popup;


    /**
     * The rect is reused for every hit test. pressed holds the last test's result and starts as
     * true.
     */
    Rect        bounds;
    boolean     pressed;


    /**
     * @param ctrl
     *            used to locate the outer instance.
     * @param pasteImageView
     *            the Paste Button which the user has touched.
     * @param popup
     *            the popup in which that button is located.
     */
    PasteButtonTouchListener(final EditCtrl ctrl,
            final ImageView pasteImageView, final TextPopup popup) {
        this.ctrl = ctrl;
        this.imageView = pasteImageView;
        this.popup = popup;
        this.bounds = new Rect();
        this.pressed = true;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Every event returns true, so the view keeps receiving MOVE and UP after DOWN.
        final int left = v.getPaddingLeft();
        final int right = v.getPaddingRight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touch down code
                imageView.setBackgroundResource(DrawableIds.buttonPressed);
                // A background resource can bring its own padding, so left and right are restored
                // and top and bottom are zeroed.
                imageView.setPadding(left, 0, right, 0);
            break;

            case MotionEvent.ACTION_UP:
                // touch up code
                if (MdmVendorPolicy.hasPolicyI()) {
                    // Runs on every release, before the hit test decides whether to paste.
                    ctrl.clipboardHelper.setSystemManager((ClipboardManager) SettingsHolder.getInstance().getSettings().clipboardService.get());
                }
                imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                v.getDrawingRect(bounds);
                // A release outside the view stops here, with only the normal background restored.
                pressed = bounds.contains((int) event.getX(), (int) event.getY());
                if (!pressed) {
                    break;
                }
                // The dismissal is posted, so it takes effect after this handler returns. The
                // paste is started before the popups and selection are dismissed.
                popup.scheduleDismiss();
                imageView.playSoundEffect(SoundEffectConstants.CLICK);

                // background progress paste.
                ctrl.new PasteProgress().start();

                ctrl.dismissPopupsAndSelection();
                // After pasting, the normal background set above is kept.
            break;
            case MotionEvent.ACTION_MOVE:
                // touch move code
                v.getDrawingRect(bounds);
                // Both coordinates are view-local, so this asks whether the finger is still over
                // the button.
                pressed = bounds.contains((int) event.getX(), (int) event.getY());
                if (pressed) {
                    imageView.setBackgroundResource(DrawableIds.buttonPressed);
                } else {
                    imageView.setBackgroundColor(ctrl.activity.getResources().getColor(ColorIds.buttonNormal));
                }
            break;
        }

        // Consume every touch event.
        return true;
    }
}
