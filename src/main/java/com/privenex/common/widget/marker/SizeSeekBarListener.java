/*
 * Applies seek bar movement as the pen width and flags the drag in the options view's tracking
 * field.
 */
package com.privenex.common.widget.marker;

import android.widget.SeekBar;

import com.privenex.base.DebugLog;

final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final PenDrawOptionsView penView;

    SizeSeekBarListener(PenDrawOptionsView view) {
        penView = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DebugLog.trace();
        // Zero is raised to 1 so the preview and penSize never get a zero width.
        if (progress == 0) {
            progress = 1;
        }

        penView.previewView.setStrokeWidth(progress);
        // Writes penSize directly instead of calling setPenSize, so setProgress is not called
        // again from inside this callback.
        penView.penSize = progress;
        penView.updateSizeSelection();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        penView.tracking = true;
        DebugLog.trace();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        penView.tracking = false;
        DebugLog.trace();
    }
}
