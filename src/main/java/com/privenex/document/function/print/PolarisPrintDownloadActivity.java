/*
 * Shows a screen that starts an update check thread when mobile data or Wi-Fi is connected, and
 * otherwise launches a system network error popup. startDownload shows a progress dialog that
 * cannot be cancelled and then calls checkNetworkAndUpdate. The progress dialog is closed by
 * hideProgress, by showNetworkError, or just before the popup opens. The static helpers take the
 * activity as a parameter and change its fields directly, and the handler and click listeners are
 * built around this activity when its fields are initialized.
 */
package com.privenex.document.function.print;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLActivity;
import com.privenex.util.DisplayUtil;

public class PolarisPrintDownloadActivity extends PLActivity {

    /**
     * Assigned in onCreate; checkNetworkAndUpdate reads its content resolver, so it must be set
     * before any download starts.
     */
    Context context;
    private final String logTag = "OfficeMainActivity-STUB";

    ProgressDialog progressDialog;
    private TextView  messageView;
    private Button    closeButton;
    Button    retryButton;
    /**
     * Set by the popup path and by showNetworkError; nothing shown here resets it.
     */
    boolean networkErrorShown = false;

    public Handler handler = new DownloadHandler(this);

    private View.OnClickListener retryListener = new DownloadRetryClickListener(this);

    private View.OnClickListener closeListener = new DownloadStartClickListener(this);

    static void showProgressDialog(PolarisPrintDownloadActivity activity) {
        activity.progressDialog = new ProgressDialog(activity);
        // Neither the back key nor an outside touch closes it, so it stays up until
        // dismissProgressDialog runs.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage(activity.getResources().getString(StringIds.PROGRESS_MESSAGE));
        activity.progressDialog.show();
    }

    static void dismissProgressDialog(PolarisPrintDownloadActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // Nulling the field turns repeated calls into no-ops.
            activity.progressDialog = null;
        }
    }

    static void setNetworkErrorShown(PolarisPrintDownloadActivity activity) {
        activity.networkErrorShown = true;
    }

    static void finishActivity(PolarisPrintDownloadActivity activity) {
        // Skips the call when the activity is already finishing, so the overridden finish is not
        // entered a second time from here.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    // Starts the update check when mobile data or Wi-Fi is connected, otherwise shows the system network error popup.
    static void checkNetworkAndUpdate(PolarisPrintDownloadActivity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
        // Indices 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; missing info or a
        // disconnected state counts as down for each.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        boolean connected;
        if ((mobileInfo == null || !mobileInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
            connected = false;
            DebugLog.logNetworkDisconnected();
        } else {
            connected = true;
        }
        if (connected) {
            // No second thread is started while one is still running.
            if (!UpdateCheckThread.isRunning()) {
                new UpdateCheckThread(activity, activity.handler).start();
            }
        } else {
            int errorType;
            // The error type depends only on the airplane mode global setting, where 1 means it is
            // on.
            if (Settings.Global.getInt(activity.context.getContentResolver(), "airplane_mode_on", 0) == 1) {
                errorType = 0;
            } else {
                activity.getSystemService("phone");
                activity.getSystemService("connectivity");
                errorType = 4;
            }
            Intent intent = new Intent();
            intent.setClassName("com.sec.android.app.popupuireceiver",
                    "com.sec.android.app.popupuireceiver.popupNetworkError");
            intent.putExtra("network_err_type", errorType);
            // The progress dialog is closed before the popup opens, and retryButton becomes
            // clickable afterwards.
            dismissProgressDialog(activity);
            activity.startActivityForResult(intent, 0);
            activity.networkErrorShown = true;
            activity.retryButton.setClickable(true);
        }
    }

    // Button and handler actions of this screen.

    final void startDownload() {
        showProgressDialog(this);
        checkNetworkAndUpdate(this);
    }

    final void retryDownload() {
        finishActivity(this);
    }

    final void hideProgress() {
        dismissProgressDialog(this);
    }

    final void showNetworkError() {
        dismissProgressDialog(this);
        setNetworkErrorShown(this);
        messageView.setText(StringIds.NETWORK_ERROR_MESSAGE);
    }

    final void resetButtons() {
        closeButton.setEnabled(true);
        retryButton.setEnabled(true);
    }

    @Override
    public void finish() {
        // Pending messages 0, 1 and 2 are dropped so the handler does not act on this activity
        // once it is finishing.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyThemeFlags(this);
        }

        setContentView(LayoutIds.PRINT_DOWNLOAD);

        context = this;

        getActionBar().setTitle(StringIds.APP_TITLE);
        getActionBar().setIcon(DrawableIds.APP_ICON);

        messageView = (TextView) findViewById(ViewIds.MESSAGE);
        closeButton = (Button) findViewById(ViewIds.CLOSE_BUTTON);
        retryButton = (Button) findViewById(ViewIds.RETRY_BUTTON);
        // The message view starts out showing the network error text.
        messageView.setText(StringIds.NETWORK_ERROR_MESSAGE);
        closeButton.setOnClickListener(retryListener);
        retryButton.setOnClickListener(closeListener);

        DebugLog.logActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
