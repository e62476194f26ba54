/*
 * Base fragment for the split-billing alerts. Subclasses supply listeners and string keys, and
 * buildDialog inflates a shared layout, localizes the text, and wires the buttons and an optional
 * check box. showIn registers the fragment with SplitBillingState and adds it through a
 * transaction that tolerates state loss; onDestroyView unregisters it and reports whether a button
 * was pressed. Once the dialog is shown, its window callback is wrapped so that bringDialogToFront
 * re-adds the decor view above other windows, using reflection into the window manager's internal
 * lists. The fragment is non-cancelable and retained across configuration changes.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solmetro.gd.R;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.ReflectionUtils;

import java.util.List;
import java.util.Locale;

public class SplitBillingDialog extends DialogFragment {

    /**
     * Set by any button click whose listener is non-null. onDestroyView passes it to
     * SplitBillingState, so a close caused by a button clears the current alert type instead of
     * keeping it.
     */
    boolean buttonPressed = false;

    /**
     * Returns a spannable copy of the message in which the character at start is drawn as the
     * drawable, aligned to the text baseline. For "Tap # now" with start 4, the span covers index
     * 4 to 5, so only the # becomes the icon. start must be an index inside the message.
     */
    private SpannableStringBuilder createIconText(int start, int drawableId, String localizedMessage) {
        Drawable iconDrawable = getResources().getDrawable(drawableId);
        // An ImageSpan needs explicit bounds; the intrinsic size draws the icon at its natural
        // dimensions.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
        SpannableStringBuilder iconTitle = new SpannableStringBuilder(localizedMessage);
        iconTitle.setSpan(span, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return iconTitle;
    }

    /**
     * Adapts a dialog listener to a view click. The layout's buttons are plain views rather than
     * AlertDialog buttons, so the listener receives the owning dialog and a which value of 0.
     * Nothing here dismisses the dialog; that is left to the listener. A null listener makes the
     * click do nothing and leaves buttonPressed unchanged.
     */
    private View.OnClickListener createClickListener(final DialogInterface.OnClickListener listener, final Dialog owner) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    buttonPressed = true;
                    listener.onClick(owner, 0);
                }
            }
        };
    }

    /**
     * Wraps the window's existing callback so it keeps handling events, while search requests
     * return false and the typed action-mode request returns null. bringDialogToFront is routed to
     * reattachDecorView. The show listener calls this method once the dialog's window exists.
     */
    final void hookWindowCallback() {
        Window window = getDialog().getWindow();
        Window.Callback originalWindowCallback = window.getCallback();
        window.setCallback(new SplitBillingWindowCallback(originalWindowCallback) {
            @Override
            public void bringDialogToFront() {
                SplitBillingDialog.this.reattachDecorView();
            }

            @Override
            public boolean onSearchRequested(SearchEvent searchEvent) {
                return false;
            }

            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
                return null;
            }
        });
    }

    // Re-adds the dialog's decor view so it becomes the topmost root view of the window manager.
    final void reattachDecorView() {
        // Reads the window manager's internal list of root views and its list of layout
        // parameters. The loop below relies on index i of mViews matching index i of mParams.
        WindowManager windowManager = getActivity().getWindow().getWindowManager();

        try {
            Class<?> windowMangerImplClass = ReflectionUtils.forName("android.view.WindowManagerImpl");
            Object object = ReflectionUtils.getFieldValue(windowMangerImplClass, windowManager, "mGlobal");

            Class<?> windowManagerGlobalClass = ReflectionUtils.forName("android.view.WindowManagerGlobal");

            List<View> rootViews = (List<View>) ReflectionUtils.getFieldValue(windowManagerGlobalClass, object, "mViews");

            List<WindowManager.LayoutParams> params =
                    (List<WindowManager.LayoutParams>) ReflectionUtils.getFieldValue(windowManagerGlobalClass, object, "mParams");

            View attachedDecorView = getDialog().getWindow().getDecorView();

            WindowManager.LayoutParams dialogParams = null;
            boolean found = false;

            // The view is moved only when it is found at an index other than the last. When it is
            // already last it is taken to be on top, and nothing changes. With three root views
            // and the dialog at index 1, the params at index 1 are kept and found becomes true.
            for (int i = 0; i < rootViews.size(); i++) {
                if (rootViews.get(i).equals(attachedDecorView)) {
                    if (i != rootViews.size() - 1) {
                        dialogParams = params.get(i);
                        found = true;
                    }
                }
            }


            if (found) {
                // Removing the view and adding it again with the same parameters puts it back at
                // the end of the list that the loop checked.
                windowManager.removeViewImmediate(attachedDecorView);
                windowManager.addView(attachedDecorView, dialogParams);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Each non-empty key is localized and shown in its view; a null or empty key leaves that part
     * as the layout defines it. The first # in the localized title or message is drawn as the
     * split-billing icon, and button labels are upper-cased in the default locale.
     */
    protected final Dialog buildDialog(String title, String message, String cancelButtonText,
                                 DialogInterface.OnClickListener cancelListener,
                                 String positiveButtonText,
                                 DialogInterface.OnClickListener okListener,
                                 CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // Build dialog using native Android functionality.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View dialogView = factory.inflate(R.layout.gd_split_billing_alert_dialog, null);
        builder.setView(dialogView);

        // The dialog must exist before the buttons are wired, because each click listener passes
        // it on to the caller's listener.
        AlertDialog dialog = builder.create();
		
        // Set the title
        if (!TextUtils.isEmpty(title)) {
            TextView titleField = (TextView)dialogView.findViewById(R.id.gd_split_billing_title_text);
            titleField.setVisibility(View.VISIBLE);
            // Hiding the check box here means a dialog with a title shows it only if the later
            // check-box step makes it visible for a non-null listener. The two steps must stay in
            // this order.
            dialogView.findViewById(R.id.gd_split_billing_check_box).setVisibility(View.GONE);
            String localizedTitle = LocalizedStrings.localize(title);
            // indexOf gives the position of the first #, so only that one character becomes the
            // icon.
            if (localizedTitle.contains("#")) {
                titleField.setText(
                        createIconText(localizedTitle.indexOf("#"), R.drawable.split_billing_black_icon, localizedTitle), TextView.BufferType.SPANNABLE);
            }
            else {
                titleField.setText(localizedTitle);
            }
        }

        // Set the message.
        if (!TextUtils.isEmpty(message)) {
            TextView messageField = (TextView)dialogView.findViewById(R.id.gd_split_billing_content_text);
            String localizedTitle = LocalizedStrings.localize(message);
            if (localizedTitle.contains("#")) {
                messageField.setText(
                        createIconText(localizedTitle.indexOf("#"), R.drawable.split_billing_black_icon, localizedTitle), TextView.BufferType.SPANNABLE);
            }
            else {
                messageField.setText(localizedTitle);
            }
        }

        // Set the cancel button.
        if (!TextUtils.isEmpty(cancelButtonText)) {
            String toggleBtnTitle = LocalizedStrings.localize(cancelButtonText);
            Button cancelButton = (Button) dialogView.findViewById(R.id.gd_split_billing_cancel_button);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(toggleBtnTitle.toUpperCase(Locale.getDefault()));
            cancelButton.setOnClickListener(createClickListener(cancelListener, dialog));
        }

        if (checkedChangeListener != null) {
            // The check-box label is a fixed key, localized like the others and the same for every
            // subclass.
            String checkBoxTitle = LocalizedStrings.localize("Don't show again");
            CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.gd_split_billing_check_box);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(checkBoxTitle);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        // Set the positive button.
        if (!TextUtils.isEmpty(positiveButtonText)) {
            String toggleBtnTitle = LocalizedStrings.localize(positiveButtonText);
            Button okButton = (Button) dialogView.findViewById(R.id.gd_split_billing_positive_button);
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(toggleBtnTitle.toUpperCase(Locale.getDefault()));
            okButton.setOnClickListener(createClickListener(okListener, dialog));
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SplitBillingDialog.this.hookWindowCallback();
            }
        });

        return dialog;
    }

    /**
     * The base class returns null. SplitBillingState uses the returned value as the key when
     * registering and unregistering.
     */
    public AlertType getAlertType() {
        return null;
    }

    /**
     * Makes the dialog non-cancelable so back presses and outside touches cannot dismiss it. It
     * registers the alert type before the fragment is added, then adds it without checking saved
     * state.
     */
    public final void showIn(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        setCancelable(false);
        SplitBillingState.getInstance().registerDialog(this);
        show(fm, "SplitBillingUITag");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener fields across configuration changes, since
        // they are not saved in the bundle.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        if (dialog != null) {
            // For a retained fragment the dismiss message is cleared, so tearing down the view for
            // a configuration change does not also dismiss the fragment through its dialog.
            if (getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
        }

        // This runs on every view teardown, including one for a configuration change, and passes
        // the buttonPressed value at that moment.
        SplitBillingState.getInstance().unregisterDialog(this, buttonPressed);
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with commitAllowingStateLoss, so showing after the activity has saved its state
        // does not throw, though the added fragment may be missing if that state is later
        // restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
