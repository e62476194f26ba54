/*
 * Builds a non-cancelable fingerprint prompt from the fragment's arguments, then lets callers
 * update its text and status area and run an authentication session through it. onCreateDialog
 * reads the title, text, optional status and one or two button labels from the argument bundle,
 * and wires the buttons to cancel the dialog or to retry. startAuthentication stores the session
 * and callback and hands the callback to the session, and onDismiss stops and drops that session
 * through releaseAuth. The view fields are assigned only in onCreateDialog, so showStatus and
 * disableSecondButton depend on the dialog having been created first.
 */
package com.solmetro.gd.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmetro.gd.R;
import com.solmetro.gd.ndkproxy.auth.AuthController;
import com.solmetro.gd.ndkproxy.auth.AuthStateListener;
import com.solmetro.gd.utils.LocalizedStrings;

import java.util.Locale;

/**
 Dialog fragment for fingerprint authentication.
 */
public final class FingerprintDialog extends DialogFragment {

    /**
     * Auth controller instance.
     */
    private AuthController authSession;

    /**
     * Auth callback.
     */
    private AuthStateListener authCallback;

    /**
     * Dialog title.
     */
    private TextView titleView;

    /**
     * Authentication message.
     */
    private TextView messageView;

    /**
     * Listener for fingerprint dialog events.
     */
    private FingerprintListener listener;

    /**
     * Icon view.
     */
    private ImageView iconView;

    /**
     * Icon background.
     */
    private FrameLayout iconBackground;

    /**
     * Text near icon.
     */
    private TextView iconText;

    /**
     * Layout for icon related views.
     */
    private RelativeLayout iconFrame;

    /**
     * Second button.
     * Dialogs can contain 2 buttons. In that case secondButton is the second one.
     */
    private Button secondButton;

    /**
     Listen to the button events.
     @param dialog The dialog.
     */
    private void onButtonClicked(final DialogInterface dialog) {
        // With a listener set, a retry click leaves the dialog open and lets the listener react;
        // without one, the click dismisses, which also releases the session through onDismiss.
        if (listener != null) {
            listener.onRetry();
        } else {
            dialog.dismiss();
        }
    }

    /**
     Release auth object.
     */
    final void releaseAuth() {
        // The null check and reset make repeated calls harmless: a second release, for example
        // from onDismiss after an explicit call, does nothing.
        if (authSession != null) {
            authSession.stop();
            authSession = null;
        }
    }

    /**
     Sets fingerprint listener
     @param listener FingerprintListener instance.
     */
    public final void setListener(final FingerprintListener listener) {
        this.listener = listener;
    }

    /**
     Show message in icon frame.
     */
    final void showStatus(final String title, final String text, final int drawableBackground, final int icon,
                               final String message, final int textColor) {
        // set text
        if (text != null) {
            // A null title or text leaves the current value in place, so a caller can update only
            // the status area.
            messageView.setText(text);
        }
        // set title
        if (title != null) {
            titleView.setText(title);
        }
        // set frame's content.
        if (message != null) {
            // A non-null message alone decides whether the frame is shown; drawableBackground,
            // icon and textColor are resource IDs, and the color is resolved through the activity,
            // so the fragment must be attached.
            iconFrame.setVisibility(View.VISIBLE);
            // apply resources.
            iconBackground.setBackgroundResource(drawableBackground);
            iconView.setImageResource(icon);

            iconText.setTextColor(getActivity().getResources().getColor(textColor));
            iconText.setText(message);

        } else {
            // hide if nothing to show.
            iconFrame.setVisibility(View.GONE);
        }
    }

    /**
     Starts an authentication process.
     @return True if the authentication can handle the call.
     */
    final boolean startAuthentication(final AuthController authSession, final AuthStateListener listener) {

        // enable second button
        if (secondButton != null) {
            // This undoes disableSecondButton, so each new attempt starts with the button usable
            // and in its normal color.
            secondButton.setEnabled(true);
            secondButton.setTextColor(getResources().getColor(R.color.gd_fingerprint_alert_button_text_color));
        }

        // The session is stored before authenticate runs so that a later dismiss can stop it; the
        // result of authenticate is returned unchanged.
        this.authCallback = listener;
        this.authSession = authSession;
        return authSession.authenticate(listener);
    }

    /**
     Disable second button.
     */
    final void disableSecondButton() {
        // secondButton is assigned in onCreateDialog, so this must only run after the dialog has
        // been created.
        secondButton.setEnabled(false);
        secondButton.setTextColor(getResources().getColor(R.color.gd_light_grey));
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The buttons call cancel(), and back-key or outside-touch cancellation is turned off, so
        // this runs mainly from those button clicks.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Bundle arguments = getArguments();
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogContainer = inflater.inflate(R.layout.gd_fingerprint_dialog_container, null, false);
        final Dialog dialog = new Dialog(getActivity());
        // The title bar is removed because the title is shown in the layout's own titleView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogContainer);

        titleView = (TextView) dialogContainer.findViewById(R.id.fingerprint_title);
        titleView.setText(arguments.getString("args.title"));

        messageView  = (TextView) dialogContainer.findViewById(R.id.fingerprint_text);
        messageView.setText(arguments.getString("args.text"));

        iconFrame = (RelativeLayout) dialogContainer.findViewById(R.id.fingerprint_icon_frame);
        iconBackground = (FrameLayout) dialogContainer.findViewById(R.id.fingerprint_icon_background);
        iconView =  (ImageView) dialogContainer.findViewById(R.id.fingerprint_icon);
        iconText = (TextView) dialogContainer.findViewById(R.id.fingerprint_icon_text);
        // The caption starts as a localized touch prompt until showStatus replaces it.
        iconText.setText(LocalizedStrings.evaluate("Touch sensor"));

        // hide icon frame when no status is given.
        if (!(arguments.containsKey("args.status")) || (arguments.getString("args.status") == null)) {
            // A status key mapped to null counts as missing; the status string is never displayed
            // here, only its presence matters.
            iconFrame.setVisibility(View.GONE);
        }

        // button1 is the cancel button; button2 is the retry button in two-button mode or the only
        // cancel button in one-button mode.
        Button cancelButton = (Button) dialogContainer.findViewById(android.R.id.button1);
        secondButton = (Button) dialogContainer.findViewById(android.R.id.button2);

        final String secondButtonText = arguments.getString("args.retryButtonText");
        final String firstButtonText = arguments.getString("args.cancelButtonText");

        // Example: retry "Try again" and cancel "Cancel" give a CANCEL button that cancels and a
        // TRY AGAIN button that calls onButtonClicked; with no retry text, cancel is hidden
        // (INVISIBLE keeps its space) and the second button shows CANCEL and cancels.
        if (secondButtonText != null) {

            cancelButton.setText(firstButtonText.toUpperCase(Locale.getDefault()));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() is used rather than dismiss() so that onCancel fires and notifies
                    // the listener; the dismiss that follows still releases the session.
                    dialog.cancel();
                }
            });

            secondButton.setText(secondButtonText.toUpperCase(Locale.getDefault()));
            secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClicked(dialog);
                }
            });

        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            secondButton.setText(firstButtonText.toUpperCase(Locale.getDefault()));
            secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }

        // This blocks back-key cancellation, so the buttons are the only way to close the dialog
        // from the UI.
        setCancelable(false);
        return dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any running session is stopped whenever the dialog goes away, whatever the cause.
        releaseAuth();
    }
}
