/*
 * Runs delayed UI steps for the slide view, chosen by message code. The steps are: loading the
 * note text, dismissing the context popup, closing the slide-show dialog with a toast, and fading
 * or sliding in the note view and the slide panels. Every message is ignored once the fragment is
 * finishing, and each step except note loading checks its view or dialog for null first.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Message handler for slide presentation view operations.
 *
 * <p>Handles delayed operations such as note loading, popup dismissal,
 * and showing the slide panels and notes.
 */
final class SlideViewHandler extends Handler {

    private static final int MSG_LOAD_NOTE = 1;

    private static final int MSG_DISMISS_POPUP = 2;

    private static final int MSG_DISMISS_PROGRESS = 3;

    private static final int MSG_SHOW_NOTE = 4;

    private static final int MSG_SHOW_HORIZONTAL_STRIP = 5;

    private static final int MSG_SHOW_VERTICAL_STRIP = 6;

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new handler
     *
     * @param fragment the parent fragment
     */
    SlideViewHandler(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (fragment.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case MSG_LOAD_NOTE:
                fragment.loadNoteText();
                fragment.configureNoteInput();
                break;
            // The popup is dismissed only if one exists, and no other state is reset here.
            case MSG_DISMISS_POPUP:
                if (fragment.contextPopup != null) {
                    fragment.contextPopup.dismiss();
                }
                break;
            case MSG_DISMISS_PROGRESS:
                // The toast and dismissal happen only while the dialog is actually showing, so a
                // repeated message does nothing.
                if (fragment.slideShowDialog != null && fragment.slideShowDialog.isShowing()) {
                    ToastHelper.instance.showShortMessage(
                            fragment.getActivity(),
                            StringIds.msg_slide_show_closed);
                    fragment.slideShowDialog.dismiss();
                }
                break;
            case MSG_SHOW_NOTE:
                if (fragment.noteView != null) {
                    fragment.noteView.startAnimation(fragment.fadeInAnimation);
                    fragment.noteView.setVisibility(View.VISIBLE);
                }
                break;
            case MSG_SHOW_HORIZONTAL_STRIP:
                if (fragment.horizontalPanel != null) {
                    fragment.horizontalPanel.startAnimation(fragment.fadeInAnimation);
                    fragment.horizontalPanel.setVisibility(View.VISIBLE);
                    fragment.updateSlideButtonsEnabled();
                    // Opening the horizontal panel also marks it as auto-shown. It switches the
                    // manage button's icon and content description to their close variants, so the
                    // button then reads as closing the panel.
                    fragment.autoShowPanel = true;

                    fragment.slideManageButton.setImageDrawable(
                            fragment.getResources().getDrawable(DrawableIds.btn_slide_panel_close));
                    fragment.slideManageButton.setContentDescription(
                            fragment.getString(StringIds.desc_slide_panel_close));

                    // The panel view's parent is asked for a new layout so the now-visible panel
                    // is measured before its list is animated.
                    fragment.horizontalPanelView.getParent().requestLayout();
                    PPTMainFragment.animateSlideList(fragment, fragment.slideHorizontalList);
                }
                break;
            case MSG_SHOW_VERTICAL_STRIP:
                if (fragment.verticalPanel != null) {
                    // The vertical panel slides in rather than fading, and it leaves the manage
                    // button and autoShowPanel unchanged.
                    fragment.verticalPanel.startAnimation(fragment.slideInAnimation);
                    fragment.verticalPanel.setVisibility(View.VISIBLE);
                    fragment.updateSlideButtonsEnabled();
                    fragment.verticalPanel.getParent().requestLayout();
                    PPTMainFragment.animateSlideList(fragment, fragment.slideVerticalList);
                }
                break;
            default:
                break;
        }
    }
}
