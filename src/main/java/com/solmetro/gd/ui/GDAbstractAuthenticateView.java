/*
 * Base for a fingerprint authentication screen that drives one dialog fragment, tagged
 * fingerprintFragment, through three states. Authentication callbacks build a Pair of
 * FingerprintState and DialogState and post it to the handler, where applyState updates uiState
 * and dialogState and then either refreshes the attached dialog in place or rebuilds it.
 * DialogLifecycle seeds those two fields from the subclass or a saved Bundle and saves them again.
 * On close it drops pending messages and removes the dialog, remembering whether one was shown.
 * Subclasses supply the authenticator, the first state and the dialog texts.
 */
package com.solmetro.gd.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.solmetro.gd.R;
import com.solmetro.gd.ndkproxy.auth.AuthController;
import com.solmetro.gd.ndkproxy.auth.AuthStateListener;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.security.GeneralSecurityException;

abstract class GDAbstractAuthenticateView extends GDBaseView implements AuthStateListener, FingerprintListener {

    public GDAbstractAuthenticateView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }

    /**
     * AllowFingerprint shows the dialog and starts authentication, NoFingerprint removes the
     * dialog, and WaitForInput shows the dialog without starting authentication.
     */
    public enum FingerprintState {
        AllowFingerprint,
        NoFingerprint,
        WaitForInput,
    }

    /**
     * What the dialog displays: texts, drawable and color resource ids, a status line and whether
     * a retry button is offered. It is parcelable so it can be kept in the saved-instance Bundle.
     */
    public static class DialogState implements Parcelable {
        final String title;
        final String text;
        final int backgroundRes;
        final int iconRes;
        final String status;
        final int statusColor;
        final boolean retryEnabled;

        DialogState(String title, String text, int backgroundRes, int iconRes, String status, int statusColor, boolean retryEnabled) {
            this.title = title;
            this.text = text;
            this.backgroundRes = backgroundRes;
            this.iconRes = iconRes;
            this.status = status;
            this.statusColor = statusColor;
            this.retryEnabled = retryEnabled;
        }

        /**
         * Same as the full constructor with retryEnabled false.
         */
        DialogState(String title, String text, int backgroundRes, int iconRes, String status, int statusColor) {
            this(title, text, backgroundRes, iconRes, status, statusColor, false);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so changing one order
         * without the other corrupts restored state.
         */
        protected DialogState(Parcel in) {
            title = in.readString();
            text = in.readString();
            backgroundRes = in.readInt();
            iconRes = in.readInt();
            status = in.readString();
            statusColor = in.readInt();
            retryEnabled = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(text);
            dest.writeInt(backgroundRes);
            dest.writeInt(iconRes);
            dest.writeString(status);
            dest.writeInt(statusColor);
            dest.writeByte((byte) (retryEnabled ? 1 : 0));
        }

        /**
         * Raw Creator; its objects are DialogState instances, which onCreate takes back out of the
         * Bundle with getParcelable.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                return new DialogState(in);
            }

            @Override
            public Object[] newArray(int size) {
                return new DialogState[size];
            }
        };
    }

    /**
     * Set only in DialogLifecycle.onCreate and applyState.
     */
    FingerprintState uiState;

    /**
     * buildArguments dereferences this, so it must be non-null whenever showCurrentState runs.
     */
    DialogState dialogState;
    /**
     * True when a dialog was attached at the last onUIClosed, or when restored from the Bundle;
     * subclasses read it through isDialogActive.
     */
    boolean activeDialog;
    /**
     * createAuthenticator runs while this base class initializes its fields, before any subclass
     * field initializer, so implementations cannot rely on subclass fields.
     */
    protected final AuthController authenticator = createAuthenticator();
    // Message 1 applies a posted state pair, message 2 dismisses the fingerprint dialog.
    final Handler handler = new Handler(new Handler.Callback() {
        // Built without an explicit Looper, so messages run on the looper of the thread that
        // created the view; other codes return false and stay unhandled.
        @Override
        public final boolean handleMessage(Message msg) {
            boolean result = false;
            if (msg.what == 1) {
                applyState((Pair) msg.obj);
                result = true;
            } else if (msg.what == 2) {
                dismissFragment();
                result = true;
            }
            return result;
        }
    });

    protected abstract AuthController createAuthenticator();
    protected abstract Pair getInitialState();
    protected abstract String getTitle();
    protected abstract String getText();
    protected abstract String getCancelText();

    /**
     * Ties the view to the host lifecycle: seeds or restores state on create, saves it, calls
     * onShow once per opening and tears the dialog down on close.
     */
    public static abstract class DialogLifecycle extends GDBaseView.Lifecycle {
        final GDAbstractAuthenticateView view;
        /**
         * Reset to true in onUIClosed, so onShow runs again at the next opening.
         */
        private boolean firstShow = true;

        protected DialogLifecycle(GDAbstractAuthenticateView view) {
            super(view);
            this.view = view;
        }

        protected abstract void onShow();

        protected void onSuspend() {
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);

            // With no saved dialog state, the subclass's initial Pair supplies both fields. Its
            // first element must be a FingerprintState, and its second a DialogState or null, or
            // the casts throw.
            if (bundle == null || !bundle.containsKey("GDAbstractAuthenticateView.dialogState")) {
                Pair initialState = view.getInitialState();
                view.uiState = (FingerprintState) initialState.first;
                view.dialogState = (DialogState) initialState.second;
            } else {
                view.dialogState = bundle.getParcelable("GDAbstractAuthenticateView.dialogState");
                // All three keys are written together in onSaveInstanceState, so the presence of
                // the dialog state key implies the other two.
                view.uiState = FingerprintState.valueOf(bundle.getString("GDAbstractAuthenticateView.uiState"));
                view.activeDialog = bundle.getBoolean("GDAbstractAuthenticateView.hasActiveDialog");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable("GDAbstractAuthenticateView.dialogState", view.dialogState);
            // Stored by name for valueOf in onCreate; renaming an enum constant stops older saved
            // state from restoring.
            outState.putString("GDAbstractAuthenticateView.uiState", view.uiState.name());
            outState.putBoolean("GDAbstractAuthenticateView.hasActiveDialog", view.activeDialog);
        }

        @Override
        public final void onUIOpened() {
            super.onUIOpened();

            if (firstShow) {
                onShow();
                firstShow = false;
            }
        }

        @Override
        public final void onUIClosed() {
            // Queued state changes and the delayed dismiss are dropped first, so none of them runs
            // after the UI has closed.
            view.handler.removeCallbacksAndMessages(null);
            super.onUIClosed();
            onSuspend();
            // Recorded before dismissFragment removes the dialog, so the next opening can tell
            // through isDialogActive that a dialog was on screen.
            view.activeDialog = view.hasFragment();
            view.dismissFragment();
            firstShow = true;
        }

    }

    /**
     * Returns false only in AllowFingerprint when authentication could not be started.
     */
    protected final boolean showCurrentState() {
        return showFragment(this, buildArguments(), uiState);
    }

    /**
     * Replaces any tagged dialog with a new FingerprintDialog in one transaction. In
     * AllowFingerprint the dialog is shown only if startAuthentication succeeds; in the other
     * states it is shown without authentication.
     */
    protected final boolean showFragment(FingerprintListener listener, Bundle args, FingerprintState uiState) {
        FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
        boolean result = false;
        FingerprintDialog newFragment = new FingerprintDialog();
        newFragment.setListener(listener);
        newFragment.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fingerprintFragment");
        if (prev != null) {
            ft.remove(prev);
        }

        if (GDAbstractAuthenticateView.FingerprintState.AllowFingerprint == uiState) {
            if (newFragment.startAuthentication(createAuthenticator(), this)) {
                newFragment.show(ft, "fingerprintFragment");
                result = true;
            } else {
                GTLog.log(13, "Problem listening for fingerprints");
                // The commit still removes the previous dialog, even though nothing new is shown
                // and false is returned.
                ft.commit();
            }
        } else {
            newFragment.show(ft, "fingerprintFragment");
            result = true;
        }
        return result;
    }

    /**
     * Calls releaseAuth before removing the tagged dialog; does nothing when none is attached.
     */
    protected final void dismissFragment() {
        FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag("fingerprintFragment");
        if (dialog != null) {
            ((FingerprintDialog) dialog).releaseAuth();
            fragmentManager.beginTransaction().remove(dialog).commit();
        }
    }

    private boolean hasFragment() {
        Activity activity = (Activity) getContext();
        return activity.getFragmentManager().findFragmentByTag("fingerprintFragment") != null;
    }

    protected final boolean isDialogActive() {
        return activeDialog;
    }

    @Override
    public void onSuccess() {
        showRetryError(LocalizedStrings.get("Fingerprint not recognized. Try again."));
    }

    @Override
    public void onError(int errMsgId, CharSequence errString) {
        showErrorDialog(LocalizedStrings.get("Authentication Failed"), errString.toString());
    }

    @Override
    public void onStatus(String statusText) {
        showErrorDialog(LocalizedStrings.get("Authentication Failed"), LocalizedStrings.get("Too many attempts. Try again later."));
    }

    @Override
    public void onSecurityError(GeneralSecurityException e) {
        showErrorDialog(LocalizedStrings.get("Crypto Failure"), LocalizedStrings.get("Internal error: Retry or restart"));
    }

    @Override
    public void onCancelled() {
        // Removes every queued message 1, including a delayed retry from showRetryError, so it
        // cannot reopen listening after this error state is posted.
        this.handler.removeMessages(1);
        showErrorDialog(LocalizedStrings.get("Authentication Failed"), LocalizedStrings.get("Too many attempts. Try again later."));
    }


    @Override
    public void onHelp(int helpMsgId, CharSequence helpString) {
        // Shows the help text as an error status, then returns to AllowFingerprint 1500 ms later
        // through showRetryError.
        showRetryError(helpString.toString());
    }

    @Override
    public void onReset() {
        showErrorDialog(LocalizedStrings.get("Authentication Timed Out"), LocalizedStrings.get("Enter your password or try again"));
    }

    /**
     * Updates the attached dialog in place without restarting authentication and disables its
     * second button, then message 2 dismisses it 1000 ms later. If no dialog is attached, nothing
     * is updated, but the dismiss is still queued.
     */
    protected final void showRecognized() {
        DialogState newState = new DialogState(
            null,
            null,
            R.drawable.gd_fingerprint_background_ok,
            R.drawable.gd_check_white,
            LocalizedStrings.get("Fingerprint recognized"),
            R.color.gd_fingerprint_status_ok
        );
        updateFragment(newState, false);
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Posted rather than applied directly, so it runs after any state already queued; its null
     * DialogState is never stored.
     */
    protected final void showNoFingerprint() {
        postState(FingerprintState.NoFingerprint, null);
    }

    protected final DialogState getTouchState() {
        return new DialogState(
            getTitle(),
            getText(),
            R.drawable.gd_fingerprint_background_default,
            R.drawable.gd_fingerprint_white,
            LocalizedStrings.get("Touch sensor"),
            R.color.gd_fingerprint_status_default
        );
    }

    /**
     * True in both AllowFingerprint and WaitForInput.
     */
    protected final boolean isFingerprintAllowed() {
        return uiState != FingerprintState.NoFingerprint;
    }

    @Override
    public void onRetry() {
        postState(FingerprintState.AllowFingerprint, getTouchState());
    }

    /**
     * The user cancelled the fingerprint dialog: the screen goes on without fingerprint.
     */
    @Override
    public void onCancel() {
        showNoFingerprint();
    }

    private static String getRetryText() {
        return LocalizedStrings.get("RETRY");
    }

    private void applyState(Pair state) {
        switch ((FingerprintState) state.first) {
            case NoFingerprint:
                // Only uiState changes here, so the last dialogState is kept for a later rebuild.
                uiState = (FingerprintState) state.first;
                dismissFragment();
                break;
            case AllowFingerprint:
                // Authentication is restarted in place only when the state was already
                // AllowFingerprint and a dialog is attached; otherwise the whole dialog is
                // rebuilt. For example, the delayed post from showRetryError finds uiState still
                // AllowFingerprint and reuses the open dialog.
                boolean wasOnFingerprint = FingerprintState.AllowFingerprint == uiState;
                uiState = (FingerprintState) state.first;
                dialogState = (DialogState) state.second;
                if (!wasOnFingerprint || !updateFragment(dialogState, true)) {
                    showCurrentState();
                }
                break;
            case WaitForInput:
                uiState = (FingerprintState) state.first;
                // Error states always rebuild, so buildArguments can add the retry text.
                dialogState = (DialogState) state.second;
                showCurrentState();
                break;
        }
    }

    /**
     * retryEnabled true gives the rebuilt dialog retry text, and WaitForInput keeps it from
     * starting authentication.
     */
    private void showErrorDialog(String title, String text) {
        DialogState newState = new DialogState(
            title,
            text,
            R.drawable.gd_fingerprint_background_error,
            R.drawable.gd_priority_high_white,
            null,
            R.color.gd_fingerprint_status_error,
            true
        );
        postState(FingerprintState.WaitForInput, newState);
    }

    /**
     * Pushes the given state into the attached dialog without storing it in the dialogState field.
     * listen true restarts authentication, and false disables the second button. Returns false
     * when no dialog is attached, so callers know to rebuild.
     */
    private boolean updateFragment(DialogState dialogState, boolean listen) {
        Activity activity = (Activity) getContext();
        FragmentManager fragmentManager = activity.getFragmentManager();
        FingerprintDialog dialog = (FingerprintDialog) fragmentManager.findFragmentByTag("fingerprintFragment");
        boolean hasFragment = false;
        if (dialog != null) {
            dialog.showStatus(
                dialogState.title,
                dialogState.text,
                dialogState.backgroundRes,
                dialogState.iconRes,
                dialogState.status,
                dialogState.statusColor
            );
            if (listen) {
                dialog.startAuthentication(createAuthenticator(), this);
            } else {
                dialog.disableSecondButton();
            }
            hasFragment = true;
        }
        return hasFragment;
    }

    /**
     * Flashes the status in the open dialog and then posts AllowFingerprint with the dialogState
     * field after 1500 ms. Because updateFragment never stores its argument, that field still
     * holds the state shown before the flash, so the previous prompt comes back.
     */
    private void showRetryError(String status) {
        updateFragment(
            new DialogState(null, null, R.drawable.gd_fingerprint_background_error, R.drawable.gd_priority_high_white, status, R.color.gd_fingerprint_status_error),
            false
        );
        postStateDelayed(FingerprintState.AllowFingerprint, dialogState);
    }

    private void postStateDelayed(FingerprintState fingerprintState, DialogState dialogState) {
        handler.sendMessageDelayed(handler.obtainMessage(1, new Pair(fingerprintState, dialogState)), 1500);
    }

    private void postState(FingerprintState fingerprintState, DialogState dialogState) {
        handler.sendMessage(handler.obtainMessage(1, new Pair(fingerprintState, dialogState)));
    }

    /**
     * The retry text key is present only when retryEnabled is true; the capacity of 5 matches the
     * largest number of keys put.
     */
    private Bundle buildArguments() {

        Bundle args = new Bundle(5);
        args.putString("args.title", dialogState.title);
        args.putString("args.text", dialogState.text);
        if (dialogState.retryEnabled) {
            args.putString("args.retryButtonText", getRetryText());
        }
        args.putString("args.cancelButtonText", getCancelText());
        args.putString("args.status", dialogState.status);

        return args;
    }
}
