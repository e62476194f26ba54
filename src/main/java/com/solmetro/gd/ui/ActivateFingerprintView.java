/*
 * Shows a fingerprint log-in settings screen with an on/off switch, and checks the secure
 * authentication controller to decide whether to show a guidance dialog or send a request message
 * to the service. When the screen is shown, the delegate registers this view for fingerprint
 * callbacks, fills in the texts and sets the switch from the controller's state; suspending the
 * screen unregisters it. Every switch change goes through handleToggle. Fingerprint data arriving
 * through onDataReady is forwarded to the service, and the back button sends a cancel message.
 */
package com.solmetro.gd.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.solmetro.gd.R;
import com.solmetro.gd.ndkproxy.GDActivitySupport;
import com.solmetro.gd.ndkproxy.auth.AuthController;
import com.solmetro.gd.ndkproxy.auth.GDFingerprintAuthenticationManager;
import com.solmetro.gd.ndkproxy.auth.SecureAuthController;
import com.solmetro.gd.ndkproxy.auth.SecureAuthListener;
import com.solmetro.gd.ndkproxy.ui.GDActivateFingerprintViewHandler;
import com.solmetro.gd.ndkproxy.ui.FingerprintViewCallback;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.MessageFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivateFingerprintView extends GDAbstractAuthenticateView implements CompoundButton.OnCheckedChangeListener, SecureAuthListener, FingerprintViewCallback {

    final Switch toggle;
    public ActivateFingerprintView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
        _delegate = new ActivateFingerprintDelegate();
        inflateLayout(R.layout.gd_activate_fingerprint_view, this);

        toggle = (Switch) findViewById(R.id.toggle_button);

        View btnBack = findViewById(R.id.COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_BACK);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class overrides onBackPressed to send the cancel message (1064), so the
                // back button reports to the service rather than closing anything locally.
                onBackPressed();
            }
        });

        applyUICustomization();

        // In enterprise simulation mode the bottom label is hidden.
        if (GDInit.enterpriseSimulationModeEnabled()) {
            setBottomLabelVisibility(View.GONE);
        }
    }

    /**
     * shouldToggle is false when called from onShow and true from onCheckedChanged, so merely
     * displaying the screen with the switch off never sends a request. Nothing happens when
     * canAuthenticate fails, and nothing happens when the switch is on and the hardware is both
     * available and enabled.
     */
    private void handleToggle(boolean shouldToggle) {
        boolean preferenceOn = toggle.isChecked();
        AtomicBoolean hardwareAvailable = new AtomicBoolean();
        AtomicBoolean hardwareEnabled = new AtomicBoolean();

        boolean isReady = canAuthenticate(hardwareAvailable, hardwareEnabled);

        if (isReady) {
            // Example: available true, enabled false gives status false. buildArguments finds the
            // hardware available and shows nothing, then hasFragment finds no listening and shows
            // the "No Fingerprints" dialog and returns true, so the switch is reset to off.
            boolean status = (hardwareAvailable.get() && hardwareEnabled.get());
            if (preferenceOn) {
                if (!status) {
                    // Any open dialog is dismissed first so the next check can show its own dialog
                    // in its place.
                    dismissFragment();
                    if (!buildArguments()) {
                        dismissFragment();
                        if (!hasFragment()) {
                            // Only when neither dialog was needed is showCurrentState tried; if it
                            // returns false, the switch is reset and a toast reports the failure.
                            if (!showCurrentState()) {
                                setToggleChecked(false);
                                Toast.makeText(getContext(), LocalizedStrings.getString("Problem activating. Try again"), Toast.LENGTH_SHORT).show();
                            }
                        } else setToggleChecked(false);
                    } else
                        setToggleChecked(false);
                }
            } else if (shouldToggle) {
                sendActivateRequest();
            }
        }
    }

    /**
     * Returns false when there is no authenticator; otherwise checkState fills the two flags and
     * gives the result. The cast relies on createAuthenticator supplying a SecureAuthController.
     */
    private boolean canAuthenticate(AtomicBoolean hardwareAvailable, AtomicBoolean hardwareEnabled) {
        return authenticator != null && ((SecureAuthController) authenticator).checkState(hardwareAvailable, hardwareEnabled);
    }

    /**
     * The listener is detached so the programmatic change does not re-enter handleToggle through
     * onCheckedChanged. This method is also the only place that attaches this view as the
     * listener, so user changes reach handleToggle only after it has run once.
     */
    void setToggleChecked(boolean checked) {
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(this);
    }

    /**
     * Returns true when it showed the "No Screen Lock" dialog because the hardware is not
     * available. Retry re-initializes the controller and closes the dialog; Cancel sends the
     * activate request.
     */
    private boolean buildArguments() {
        boolean available = ((SecureAuthController) authenticator).isHardwareAvailable();
        if (!available) {
            Bundle arguments = new Bundle(5);
            arguments.putString("args.title", LocalizedStrings.getString("No Screen Lock"));
            arguments.putString("args.text", LocalizedStrings.getString("To log in with a fingerprint you must enable screen lock"));
            arguments.putString("args.retryButtonText", LocalizedStrings.getString("ENABLE"));
            arguments.putString("args.cancelButtonText", LocalizedStrings.getString("CANCEL"));
            showFragment(new FingerprintListener() {
                @Override
                public void onRetry() {
                    ((SecureAuthController) authenticator).initialize(getContext());
                    dismissFragment();
                }

                @Override
                public void onCancel() {
                    sendActivateRequest();
                }
            }, arguments, FingerprintState.WaitForInput);
        }
        return !available;
    }

    /**
     * Returns true when it showed the "No Fingerprints" dialog because the controller is not
     * listening. Retry disposes the controller and closes the dialog; Cancel sends the activate
     * request.
     */
    private boolean hasFragment() {
        boolean listening = ((SecureAuthController) authenticator).isListening();
        if (!listening) {
            Bundle arguments = new Bundle(5);
            arguments.putString("args.title", LocalizedStrings.getString("No Fingerprints"));
            arguments.putString("args.text", LocalizedStrings.getString("To log in with a fingerprint you must enroll at least one"));
            arguments.putString("args.retryButtonText", LocalizedStrings.getString("ENROLL"));
            arguments.putString("args.cancelButtonText", LocalizedStrings.getString("CANCEL"));
            showFragment(new FingerprintListener() {
                @Override
                public void onRetry() {
                    ((SecureAuthController) authenticator).dispose(getContext());
                    dismissFragment();
                }

                @Override
                public void onCancel() {
                    sendActivateRequest();
                }
            }, arguments, FingerprintState.WaitForInput);
        }
        return !listening;
    }

    /**
     * Binds the dialog lifecycle hooks to the enclosing view, so that onShow and onSuspend act on
     * this view's switch and callback registration.
     */
    final class ActivateFingerprintDelegate extends GDAbstractAuthenticateView.DialogLifecycle {
        final ActivateFingerprintView view;
        private ActivateFingerprintDelegate() {
            super(ActivateFingerprintView.this);
            this.view = ActivateFingerprintView.this;
        }

        @Override
        protected void onShow() {
            view.registerCallback();
            AtomicBoolean hardwareEnabled = new AtomicBoolean();
            boolean enabled = view.canAuthenticate(hardwareEnabled, null);

            TextView titleView = (TextView) view.findViewById(R.id.COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_TITLE);
            titleView.setText(LocalizedStrings.getString("Fingerprint Settings"));

            TextView textView = (TextView) view.findViewById(R.id.COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_TEXT);
            textView.setText(LocalizedStrings.getString("IT policy allows use of your fingerprint to log in"));

            textView = (TextView) view.findViewById(R.id.toggle_text);
            textView.setText(LocalizedStrings.getString("Fingerprint log in"));

            view.findViewById(R.id.container).setEnabled(enabled);

            // When authentication cannot be checked, the switch is disabled and forced off.
            if (enabled) {
                view.toggle.setEnabled(true);
                // The switch is shown as on if the flag is set or a dialog is active, so it stays
                // on while a dialog is open. handleToggle(false) then re-runs the readiness checks
                // without sending a request.
                view.setToggleChecked(hardwareEnabled.get() || view.isDialogActive());
                view.handleToggle(false);
            } else {
                view.toggle.setEnabled(false);
                view.toggle.setChecked(false);
            }
        }

        @Override
        protected void onSuspend() {
            // Unregistering stops fingerprint callbacks from reaching the view while it is
            // suspended; onShow registers it again.
            GDActivateFingerprintViewHandler.getInstance().unregisterFingerprintViewCallback();
        }
    }

    void sendActivateRequest() {
        sendMessageToService(MessageFactory.createMessage(1063));
    }

    private void sendCancelRequest() {
        sendMessageToService(MessageFactory.createMessage(1064));
    }

    /**
     * Asks the manager for a controller, passing the inverse of GDActivitySupport.isActive().
     */
    private static SecureAuthController getAuthenticator() {
        return GDFingerprintAuthenticationManager.getInstance().getSecureAuthController(!GDActivitySupport.isActive());
    }

    void registerCallback() {
        GDActivateFingerprintViewHandler.getInstance().registerFingerprintViewCallback(this);
    }

    @Override
    public void onStatus(String status) {
        // The switch is reset to off before the base class handles the status.
        setToggleChecked(false);
        super.onStatus(status);
    }

    @Override
    public void onDataReady(byte[] bytes) {
        // Authentication is marked finished before the fingerprint bytes are sent to the service
        // in message 1062.
        showRecognized();
        GDFingerprintAuthenticationManager.getInstance().setAuthenticating(false);
        sendMessageToService(MessageFactory.createMessage(1062, bytes));
    }

    @Override
    public void onUIClosed() {
        dismissFragment();
    }

    @Override
    protected Pair getInitialState() {
        return new Pair<>(FingerprintState.AllowFingerprint, getTouchState());
    }

    @Override
    protected String getTitle() {
        return LocalizedStrings.getString("Activate fingerprint");
    }

    @Override
    protected String getText() {
        return LocalizedStrings.getString("Confirm fingerprint to continue");
    }

    @Override
    protected String getCancelText() {
        return LocalizedStrings.getString("CANCEL");
    }

    @Override
    protected AuthController createAuthenticator() {
        return getAuthenticator();
    }

    @Override
    void onBackPressed() {
        sendCancelRequest();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any change to the switch by the user re-evaluates its state with shouldToggle set, so
        // turning it off sends the activate request.
        handleToggle(true);
    }

    @Override
    public void onRetry() {
        // Resets the switch to off, then resends the activate request.
        setToggleChecked(false);
        sendActivateRequest();
    }
}
