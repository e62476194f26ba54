package com.privenex.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnitDialog;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * Wait dialog of a file operation: a title, a message and a progress bar, with a cancel button
 * when it is cancelable. show(title, cancelable) builds it; setVisible shows and hides it. The
 * cancel button reaches the command listener as eUC_ProgressCancel. FileOperationDisplay keeps
 * the dialogs of the running operation.
 */
public class ConfirmDialog implements CommandListener {

    protected Activity activity;
    protected UiUnitDialog dialogUnit;
    /** A second dialog opened from this one, if any; it follows setCancelable. */
    protected Dialog childUnit;
    protected boolean cancelable;
    protected CommandListener commandListener;
    private CharSequence title;
    private CharSequence message;
    private TextView messageView;
    private ProgressBar progressBar;
    private boolean busy = true;
    private boolean enabled = true;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /** Builds the dialog, not yet shown; cancelable adds the cancel button. */
    public void show(CharSequence title, boolean cancelable) {
        this.title = title;
        this.cancelable = cancelable;
        this.dialogUnit = new UnitFactory(this.activity).create(
                cancelable ? UiState.eUS_Dialog1CancelButton : UiState.eUS_DialogNoButton, 0);
        LinearLayout content = new LinearLayout(this.activity);
        content.setOrientation(LinearLayout.VERTICAL);
        this.messageView = new TextView(this.activity);
        this.progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        this.progressBar.setIndeterminate(this.busy);
        content.addView(this.messageView);
        content.addView(this.progressBar);
        this.dialogUnit.setView(content);
        this.dialogUnit.setTitleText(title);
        this.dialogUnit.setListener(this);
        this.dialogUnit.getDialog().setCancelable(cancelable);
        refresh();
    }

    public void setCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
            this.messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(CharSequence title, CharSequence message) {
        this.title = title;
        if (this.dialogUnit != null && title != null) {
            this.dialogUnit.setTitleText(title);
        }
        setMessage(message);
    }

    public void setTitleAndMessage(CharSequence title, CharSequence message) {
        setMessage(title, message);
    }

    /** Shows a counted step: the text under the title and a determinate bar. */
    public void setProgressMessage(CharSequence title, CharSequence text) {
        setBusy(false);
        setMessage(title, text);
    }

    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    public void updateItemProgress(int progress) {
        setProgress(progress);
    }

    /** A busy dialog shows an indeterminate bar. */
    public void setBusy(boolean busy) {
        this.busy = busy;
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(busy);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (this.dialogUnit != null) {
            this.dialogUnit.getDialog().setCancelable(cancelable);
        }
        if (this.childUnit != null) {
            this.childUnit.setCancelable(cancelable);
        }
    }

    /** A disabled dialog ignores its cancel button. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.dialogUnit != null) {
            this.dialogUnit.setButtonEnabled(enabled);
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            if (this.dialogUnit == null) {
                show(this.title, this.cancelable);
            }
            if (!this.dialogUnit.isShown()) {
                this.dialogUnit.setShown(true);
            }
        } else if (this.dialogUnit != null && this.dialogUnit.isShown()) {
            this.dialogUnit.setShown(false);
        }
    }

    public boolean isShowing() {
        return this.dialogUnit != null && this.dialogUnit.isShown();
    }

    /** Puts the stored title and message back on the views (after a configuration change). */
    public void refresh() {
        if (this.dialogUnit != null && this.title != null) {
            this.dialogUnit.setTitleText(this.title);
        }
        if (this.messageView != null) {
            this.messageView.setText(this.message);
            this.messageView.setVisibility(this.message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshProgress() {
        setBusy(this.busy);
    }

    public void onDialogEvent(CharSequence title, CharSequence message) {
        setMessage(title, message);
    }

    public String getString(int resId) {
        return this.activity.getString(resId);
    }

    @Override
    public void onCommand(ViewUnit unit, UiCommand command, Object... args) {
        if (command == UiCommand.eUC_DialogNegativeDismiss && this.enabled && this.commandListener != null) {
            this.commandListener.onCommand(unit, UiCommand.eUC_ProgressCancel, args);
        }
    }
}
