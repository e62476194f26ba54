/*
 * Shows one edit panel at a time as a popup pinned to the top right of the activity window, or the
 * top left under a right-to-left locale. Its top sits below the action bar and status bar, or
 * below a caller-given offset plus the status bar when no fragment is given. show() dismisses any
 * popup still showing and keeps the new one in the static instance; callers then supply content
 * with setContentLayoutRes and call display. The height comes from a dimension resource and is
 * capped to the screen height left under that top offset. updateHeight re-shows the popup when the
 * cap changes, and release drops the shared reference.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.base.DebugLog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public final class EditPanelPopupWindow extends PopupWindow {

    /**
     * Holds the last layout passed to setContentLayoutRes; nothing else in this class reads it.
     */
    private int contentLayoutRes = 0;
    private Activity activity = null;
    private DocumentFragment fragment = null;
    /**
     * Top offset used in place of the action bar height, and only when no fragment was given; zero
     * until setAnchorOffset is called.
     */
    private int anchorOffset = 0;
    /**
     * Most recent popup created by show, shared across callers so that the next show can dismiss
     * the old one.
     */
    public static EditPanelPopupWindow instance = null;

    /**
     * The fragment may be null, and positioning then uses anchorOffset; a null activity throws
     * NullPointerException. Window layout mode 0,0 lets the fixed pixel width and height from
     * resources apply. Outside touches are enabled together with the interceptor, so
     * ACTION_OUTSIDE events reach DismissOnTouchListener, and INPUT_METHOD_NOT_NEEDED keeps the
     * popup from interacting with the soft keyboard.
     */
    private EditPanelPopupWindow(final Activity act, final DocumentFragment frag) {

        activity = act;
        fragment = frag;

        if(activity == null) {
            throw new NullPointerException("EditPanelPopupWindow create failed, activity is NULL");
        }

        final int width  = activity.getResources().getDimensionPixelSize(DimenRes.edit_popup_width);
        final int height = activity.getResources().getDimensionPixelSize(DimenRes.edit_popup_height);
        setWindowLayoutMode(0, 0);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new BitmapDrawable());

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new DismissOnTouchListener(this));
    }

    /**
     * A popup that exists but is not showing is replaced without being dismissed. Exceptions from
     * dismiss are swallowed, so a new popup is still created and stored.
     */
    public static EditPanelPopupWindow show(final Activity act, final DocumentFragment frag) {
        if ((instance != null) && instance.isShowing()) {
            try {
                instance.dismiss();
                instance = null;
            } catch (Exception e) {
            }
        }

        return instance = new EditPanelPopupWindow(act, frag);
    }

    /**
     * Caps the resource height to the display height minus the same top offset that display uses.
     * Example: resource height 600, display 1280, action bar 112 and status bar 48 give a limit of
     * 1280 - 160 = 1120, so 600 stays; on a 500-pixel display the limit is 340, and the height
     * becomes 340. Needs a non-null activity, so it must not run after release.
     */
    private int calcHeight() {
        final int orgHeight = activity.getResources().getDimensionPixelSize(DimenRes.edit_popup_height);
        int heightLimit;

        if (fragment != null) {
            heightLimit = fragment.getActionBarSize() + DisplayUtil.getStatusBarHeight(fragment.getActivity().getWindow());
        } else {
            heightLimit = anchorOffset + DisplayUtil.getStatusBarHeight(activity.getWindow());
        }

        heightLimit = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - heightLimit;

        int result = orgHeight;
        if (result > heightLimit) {
            result = heightLimit;
        }

        return result;
    }

    /**
     * Dismisses this popup and clears the shared instance only if it is this popup. The activity is null
     * afterwards, so display and calcHeight must not run again.
     */
    public final void release() {
        dismiss();
        if (instance == this) {
            instance = null;
        }

        activity = null;
        fragment = null;
    }

    public final void setAnchorOffset(final int offset) {
        anchorOffset = offset;
    }

    public final void display() {

        int yOffset;

        // Same offset as in calcHeight, so the popup's top edge and its capped height together fit
        // within the display.
        if (fragment != null) {
            yOffset = fragment.getActionBarSize() + DisplayUtil.getStatusBarHeight(fragment.getActivity().getWindow());
        } else {
            yOffset = anchorOffset + DisplayUtil.getStatusBarHeight(activity.getWindow());
        }

        // Height is set before showing so that the window opens at the capped size.
        setHeight(calcHeight());

        int gravity = Gravity.TOP;
        gravity |= Gravity.RIGHT;

        try {
            // Right-to-left locales move the popup from the top right corner to the top left.
            if ((activity != null) && DisplayUtil.isRightToLeft(activity.getResources().getConfiguration().locale)) {
                gravity = Gravity.TOP;
                gravity |= Gravity.LEFT;
            }

            // An x offset of 0 keeps the popup flush with the chosen side. A BadTokenException is
            // logged instead of propagating, which leaves the popup unshown.
            showAtLocation(activity.getWindow().getDecorView(), gravity, 0, yOffset);
        } catch (WindowManager.BadTokenException e) {
            DebugLog.printStackTrace();
        }
    }

    /**
     * Each call inflates a fresh frame, places the given layout inside the frame's content
     * LinearLayout and replaces the whole previous content view. It needs the activity, so it must
     * not run after release.
     */
    public final void setContentLayoutRes(final int clr) {
        contentLayoutRes = clr;

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View bodyLayout = inflater.inflate(LayoutIds.edit_popup_frame, null);
        final LinearLayout popupLayout = (LinearLayout) bodyLayout.findViewById(ViewIds.edit_popup_content);
        // Passing the container as the root attaches the inflated content to it.
        inflater.inflate(contentLayoutRes, popupLayout);
        setContentView(bodyLayout);
    }

    /**
     * Re-shows the popup only when the capped height differs from the current one, for example
     * after the display height changes; when the heights differ, display also shows a popup that
     * was not showing.
     */
    public final void updateHeight() {
        if (getHeight() != calcHeight()) {
            dismiss();
            display();
        }
    }


}
