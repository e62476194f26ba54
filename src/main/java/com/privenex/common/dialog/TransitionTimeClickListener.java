/*
 * Handles the plus and minus buttons of the transition time dialog by changing its durationMillis,
 * then recomputes the time parts and refreshes the texts.
 */
package com.privenex.common.dialog;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class TransitionTimeClickListener implements View.OnClickListener {
    final SlideTransitionTimeSettingDialog dialog;

    TransitionTimeClickListener(SlideTransitionTimeSettingDialog slideTransitionTimeSettingDialog) {
        this.dialog = slideTransitionTimeSettingDialog;
    }

    @Override
    public final void onClick(View view) {
        // Step the duration by a minute, a second or a hundredth of a second, kept within 0..86399000 ms
        if (view.getId() == ViewIds.minutePlus) {
            // The sums are formed as long, and a step past a bound is refused, not clamped. At
            // 86,350,000 ms, adding a minute would give 86,410,000, so the value stays where it
            // is.
            if (((long) this.dialog.durationMillis) + 60000L <= 86399000L) {
                // The cast back to int is exact because the result is at most 86,399,000.
                this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) + 60000L);
            }
        } else if (view.getId() == ViewIds.minuteMinus) {
            if (((long) this.dialog.durationMillis) - 60000L >= 0L) {
                this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) - 60000L);
            }
        } else if (view.getId() == ViewIds.secondPlus) {
            if (((long) this.dialog.durationMillis) + 1000L <= 86399000L) {
                this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) + 1000L);
            }
        } else if (view.getId() == ViewIds.secondMinus) {
            if (((long) this.dialog.durationMillis) - 1000L >= 0L) {
                this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) - 1000L);
            }
        } else if (view.getId() == ViewIds.hundredthPlus) {
            if (((long) this.dialog.durationMillis) + 10L <= 86399000L) {
                this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) + 10L);
            }
        } else if (view.getId() == ViewIds.hundredthMinus && ((long) this.dialog.durationMillis) - 10L >= 0L) {
            this.dialog.durationMillis = (int) (((long) this.dialog.durationMillis) - 10L);
        }
        // Runs after every click, even when no step applied or the id matched none of the six
        // buttons.
        this.dialog.computeTimeParts();
        this.dialog.updateTimeTexts();
    }
}
