package com.solmetro.gd.ui;

import com.solmetro.gd.utils.DialogEvent;
import com.solmetro.gd.utils.ResultEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenChangeEvent;

/**
 * State of one or more screens (UIMapping tells which), kept apart from the views so that it
 * outlives them. The UI host passes each message for a screen to its holder: a screen event
 * (handleScreen, which applies it), a status change of the app (onAppStatus), a dialog
 * (onDialogStatus) or a result (handleResult). A holder overrides what its screens need.
 */
public abstract class StateHolder {

    void handleScreen(ScreenBaseEvent screen) {
        applyState(screen);
    }

    void applyState(ScreenBaseEvent screen) {
        onBlockStatus(screen);
    }

    void handleResult(ResultEvent result) {
    }

    protected void onBlockStatus(ScreenBaseEvent event) {
    }

    protected void onAppStatus(ScreenChangeEvent event) {
    }

    protected void onDialogStatus(DialogEvent event) {
    }
}
