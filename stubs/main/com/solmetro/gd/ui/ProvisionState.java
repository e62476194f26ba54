package com.solmetro.gd.ui;

import com.solmetro.gd.utils.ResultEvent;
import com.solmetro.gd.utils.ResultStatusEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Stand-in for the sign-in service's state of the provisioning screens: the error of the last
 * provisioning result (title and message), until a new screen clears it; the stand-in never marks
 * it dismissed.
 */
public final class ProvisionState extends StateHolder {
    private static ProvisionState instance;

    private ResultStatusEvent error;

    public static synchronized ProvisionState getInstance() {
        if (instance == null) {
            instance = new ProvisionState();
        }
        return instance;
    }

    @Override
    void handleScreen(ScreenBaseEvent screen) {
        super.handleScreen(screen);
        error = null;
    }

    @Override
    void handleResult(ResultEvent result) {
        if (result instanceof ResultStatusEvent && !((ResultStatusEvent) result).success) {
            error = (ResultStatusEvent) result;
        }
    }

    boolean hasError() {
        return error != null;
    }

    boolean isDismissed() {
        return false;
    }

    String getErrorTitle() {
        return error.primary;
    }

    String getErrorMessage() {
        return error.secondary;
    }
}
