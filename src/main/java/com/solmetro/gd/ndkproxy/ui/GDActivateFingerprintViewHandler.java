/*
 * Coordinates the fingerprint activation and settings screens with the fingerprint authentication
 * manager and the UI state manager. One eagerly built singleton registers itself with the
 * authentication manager as its UI opener. Opening a screen posts a FingerprintActivationEvent to
 * the UI state manager. The opened screen's instruction arrives later through setOpenInstruction,
 * and activate, deactivate and dismiss all read that stored instruction. Dismissal closes the
 * matching screen and then tells the registered view callback, if any, that the UI closed.
 */
package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.ndkproxy.auth.GDFingerprintAuthenticationManager;
import com.solmetro.gd.ndkproxy.auth.FingerprintUiOpener;
import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.FingerprintActivationEvent;
import com.solmetro.gd.utils.ResultStatusEvent;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenRequest;
import com.solmetro.gt.ndkproxy.util.GTLog;

public final class GDActivateFingerprintViewHandler implements FingerprintUiOpener, OpenInstructionTarget {
    /**
     * Built at class load, so the constructor's registration with the authentication manager
     * happens exactly once.
     */
    private static final GDActivateFingerprintViewHandler instance = new GDActivateFingerprintViewHandler();
    /**
     * Set only by setOpenInstruction; activateFingerprint and deactivateFingerprint dereference
     * it, so it must be set before either is called.
     */
    private FingerprintActivationEvent openInstruction;
    private FingerprintViewCallback viewCallback;

    private GDActivateFingerprintViewHandler() {
        GDFingerprintAuthenticationManager.getInstance().registerUiOpener(this);
    }

    /**
     * Does nothing while no instruction is stored; otherwise closes the screen named by the
     * instruction before notifying the callback.
     */
    private void dismissFingerprintView() {
        if (openInstruction != null) {
            UIStateManager.getInstance().closeView(new ScreenRequest(openInstruction.screen));
            closeFingerprintUI();
        }

    }

    public static GDActivateFingerprintViewHandler getInstance() {
        return instance;
    }

    /**
     * The data may be null; the log line then reads "Activate without data".
     */
    public final void activateFingerprint(byte[] data) {
        GTLog.log(14, new StringBuilder("GDActivateFingerprintViewHandler.openActivateFingerprintUIFromApplication(): Activate with").append(data == null ? "out" : "").append(" data").toString());
        GDFingerprintAuthenticationManager.getInstance().activateFingerprint(data);
        // Outside settings mode the view is dismissed once activation is done
        if (!openInstruction.enabled) {
            dismissFingerprintView();
        }

    }

    public final void cancelActivate() {
        GTLog.log(14, "GDActivateFingerprintViewHandler.openActivateFingerprintUIFromApplication(): Cancelled\n");
        dismissFingerprintView();
    }

    public final void closeFingerprintUI() {
        if (viewCallback != null) {
            viewCallback.onUIClosed();
        }

    }

    /**
     * Like activateFingerprint, it dismisses the view only when the stored instruction's enabled
     * flag is false.
     */
    public final void deactivateFingerprint() {
        GTLog.log(14, "GDActivateFingerprintViewHandler.openActivateFingerprintUIFromApplication(): Deactivate\n");
        GDFingerprintAuthenticationManager.getInstance().deactivateFingerprint();
        if (!openInstruction.enabled) {
            dismissFingerprintView();
        }

    }

    /**
     * Posts a failed unlock result carrying a localized title and message, rather than closing the
     * view.
     */
    public final void handleInvalidFingerprintAuth() {
        UIStateManager.getInstance().postEvent(new ResultStatusEvent(ResultType.UI_UNLOCK_RESULT, false, LocalizedStrings.getString("Incorrect Fingerprint"), LocalizedStrings.getString("The fingerprint you entered is not valid")));
    }

    @Override
    public final boolean openActivateFingerprintUI() {
        // Passing false marks this as the activation request, in contrast to the true passed for
        // settings.
        FingerprintActivationEvent event = new FingerprintActivationEvent(false);
        // The result reports whether the UI state manager could show or open the view.
        return UIStateManager.getInstance().showOrOpenView(event);
    }

    public final void openFingerprintSettingsUIFromApplication() {
        FingerprintActivationEvent event = new FingerprintActivationEvent(true);
        // Uses openView rather than showOrOpenView, and only logs the outcome instead of returning
        // it.
        if (!UIStateManager.getInstance().openView(event)) {
            GTLog.log(13, "GDActivateFingerprintViewHandler.openFingerprintSettingsUIFromApplication(): Unable to open the UI\n");
        } else {
            GTLog.log(14, "GDActivateFingerprintViewHandler.openFingerprintSettingsUIFromApplication(): Opened\n");
        }

    }

    public final void registerFingerprintViewCallback(FingerprintViewCallback callback) {
        // Holds one callback at a time; a new registration replaces the previous one.
        viewCallback = callback;
    }

    @Override
    public final void setOpenInstruction(ScreenBaseEvent instruction) {
        // Only a FingerprintActivationEvent is accepted; any other ScreenBaseEvent makes the cast
        // throw ClassCastException.
        openInstruction = (FingerprintActivationEvent) instruction;
    }

    public final void unregisterFingerprintViewCallback() {
        viewCallback = null;
    }
}
