/*
 * Synchronized, process-wide record of which split-billing alert types are open and which one
 * counts as current. SplitBillingDialog registers its type in showIn and unregisters it in
 * onDestroyView. Every registration tells ActivityTracker that a dialog is shown, and the list
 * becoming empty tells it that all are closed. The current type is cleared by a button-driven
 * close or by setActive(false), and updateCurrentType takes the oldest open type only while
 * active.
 */
package com.solmetro.gd.ui.splitbilling;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ui.ActivityTracker;
import com.solmetro.gd.ui.StateHolder;

import java.util.LinkedList;

public final class SplitBillingState extends StateHolder {
    private static final SplitBillingState instance = new SplitBillingState();

    public static SplitBillingState getInstance() {
        return instance;
    }

    /**
     * Holds alert types rather than dialogs, without duplicates and in registration order. Two
     * dialogs of the same type share one entry, so destroying either one removes it.
     */
    private final LinkedList dialogs = new LinkedList();

    private boolean active = false;
    private AlertType currentAlertType;

    public synchronized void registerDialog(SplitBillingDialog dialog) {
        AlertType type = dialog.getAlertType();
        if (!dialogs.contains(type)) {
            dialogs.add(type);
        }

        ActivityTracker.getInstance().onSplitBillingDialogShown();
    }

    public synchronized void unregisterDialog(SplitBillingDialog dialog, boolean userClicked) {
        GDLog.log(16, "GDSplitBillingDialogState recordDialogDestruction\n");
        // A close caused by a button clears the current type; a teardown without a press, such as
        // for a configuration change, makes this dialog's type current. This happens before
        // removal, so the type stays current even after it leaves the list.
        currentAlertType = userClicked ? null : dialog.getAlertType();
        dialogs.remove(dialog.getAlertType());

        if (dialogs.isEmpty()) {
            ActivityTracker.getInstance().onSplitBillingDialogsClosed();
        }
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
        // Deactivating also forgets the current type, so after a later activation it stays null
        // until updateCurrentType runs.
        if (!active) {
            currentAlertType = null;
        }
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized boolean hasDialogs() {
        return !dialogs.isEmpty();
    }

    public synchronized void updateCurrentType() {
        // When inactive or with no open types, the current type keeps its previous value. With
        // GD_NO_ROAMING_ALERT then GD_SHOW_DATA_LIMIT_ALERT open, GD_NO_ROAMING_ALERT becomes
        // current.
        if (!dialogs.isEmpty() && active) {
            currentAlertType = (AlertType) dialogs.getFirst();
        }
    }

    public synchronized AlertType getCurrentType() {
        return currentAlertType;
    }
}
