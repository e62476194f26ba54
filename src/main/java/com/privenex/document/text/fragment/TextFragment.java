/*
 * Base fragment that traces each lifecycle step to the debug log and inflates the textFragment
 * layout. It holds a CompletionCallback that the hosting activity sets through
 * setActivityCallback. On a close request, it calls the callback's onDone after the base close
 * handling has run.
 */
package com.privenex.document.text.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.base.ActivityFragment;
import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.porting.MdmVendorPolicy;

public class TextFragment extends ActivityFragment {
    protected CompletionCallback callback;

    public TextFragment() {
        // The callback stays null until setActivityCallback is called, so a host that never sets
        // one is not notified on close.
        this.callback = null;
    }

    public final void setActivityCallback(final CompletionCallback completionCallback) {
        DebugLog.logTrace();
        this.callback = completionCallback;
        DebugLog.logTrace();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        DebugLog.logTrace();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        DebugLog.logTrace();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        DebugLog.logTrace();
        super.onCreate(savedInstanceState);
        DebugLog.logTrace();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DebugLog.logTrace();
        final View view = inflater.inflate(LayoutIds.textFragment, container, false);
        DebugLog.logTrace();
        return view;
    }

    @Override
    public void onDestroy() {
        DebugLog.logTrace();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logTrace();
        super.onPause();
    }

    @Override
    public void onResume() {
        DebugLog.logTrace();
        super.onResume();
    }

    @Override
    public void onStart() {
        DebugLog.logTrace();
        super.onStart();
    }

    @Override
    public void onStop() {
        DebugLog.logTrace();
        super.onStop();
    }

    @Override
    public void onCloseRequested() {
        super.onCloseRequested();
        // The callback is notified only when the SDK is enabled and a callback is set; otherwise
        // the close request ends with the base handling.
        if (MdmVendorPolicy.sdkEnabled && this.callback != null) {
            this.callback.onDone();
        }
    }
}
