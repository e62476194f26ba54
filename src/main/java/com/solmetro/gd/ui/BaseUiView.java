package com.solmetro.gd.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A screen that follows its state holder: the UI host calls stateWasUpdated after the holder
 * has taken a message for the screen. The starting window is this view itself, with nothing to
 * show.
 */
public class BaseUiView extends GDBaseView {

    public BaseUiView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }

    void stateWasUpdated() {
    }

    final void showPopupDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        HelpDialogBuilder.getInstance().showDialog(activityTracker, title, message, buttonText, listener);
    }
}
