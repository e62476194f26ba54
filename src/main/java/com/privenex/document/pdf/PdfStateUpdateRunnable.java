/*
 * Acts only while the toolbar is hidden or annotations are suppressed. It shows the annotation
 * button, turns a pending annotation-button request into thumbnail auto-hide, and then, if
 * auto-hide or suppression is set, clears suppression, schedules the thumbnail list and hides the
 * vertical thumbnails.
 */
package com.privenex.document.pdf;

import com.privenex.base.DebugLog;

final class PdfStateUpdateRunnable implements Runnable {
    final PdfEditorFragment fragment;

    PdfStateUpdateRunnable(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void run() {
        if (fragment.toolbarHidden || fragment.suppressAnnotation) {
            fragment.showAnnotButton();
            if (fragment.annotButtonPending && (!fragment.thumbnailAutoHide) && !fragment.thumbnailAutoHide) {
                // The pending flag is consumed here, so the conversion to auto-hide happens only
                // once per request.
                fragment.thumbnailAutoHide = true;
                fragment.annotButtonPending = false;
            }
            if (fragment.thumbnailAutoHide || fragment.suppressAnnotation) {
                DebugLog.trace();
                // Suppression is cleared before the thumbnails are shown, so this branch fires on
                // a later run only if auto-hide is set or suppression is set again.
                fragment.suppressAnnotation = false;
                fragment.showThumbnailListDelayed();
                fragment.hideVerticalThumbs();
            }
        }
    }
}
