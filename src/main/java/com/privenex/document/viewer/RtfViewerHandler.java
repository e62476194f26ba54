/*
 * Applies view option messages to an RtfViewerFragment. It reconciles the margin-less flag with
 * reflow mode, so that switching one on while the other is active goes through toggleNoMarginView
 * and buildEventCodeMap in a fixed order.
 */
package com.privenex.document.viewer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class RtfViewerHandler extends Handler {
    final RtfViewerFragment fragment;

    RtfViewerHandler(RtfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any message code other than 47 is ignored.
        switch (msg.what) {
            case 47:
                // view option changes: margin-less view and text reflow
                Bundle bundle = msg.getData();
                Boolean noMarginView = (Boolean) bundle.get("NO_MARGIN_VIEW");
                Boolean reflowedText = (Boolean) bundle.get("REFLOW_TEXT");

                // A missing key leaves the flag null, which skips the block and avoids unboxing
                // null.
                boolean isChangedMarginViewState = noMarginView != null && fragment.noMarginView != noMarginView;

                if (isChangedMarginViewState) {
                    // Example: NO_MARGIN_VIEW true, with fragment.noMarginView false and
                    // reflowMode true, calls buildEventCodeMap before toggleNoMarginView.
                    if (noMarginView && fragment.reflowMode) {
                        fragment.buildEventCodeMap();
                    }
                    RtfViewerFragment.toggleNoMarginView(fragment);
                }

                // Evaluated after the margin block, so it compares against fragment state as that
                // block left it.
                boolean isChangedReflowState = reflowedText != null && fragment.reflowMode != reflowedText;

                if (isChangedReflowState) {
                    if (reflowedText && fragment.noMarginView) {
                        RtfViewerFragment.toggleNoMarginView(fragment);
                    }
                    fragment.buildEventCodeMap();
                }

                break;
        }
    }
}
