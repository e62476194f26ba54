/*
 * Checks whether an EditPanelBodyScrollView's saved lastScrollY equals its live scroll position.
 * When they match, it may smooth-scroll to a label top and then calls snapToNearestSection.
 * scrollDelta gives the direction: above 50 it searches downward, below -50 upward, and within ±50
 * it skips the label search.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class ScrollSnapRunnable implements Runnable {
    final EditPanelBodyScrollView owner;

    ScrollSnapRunnable(EditPanelBodyScrollView owner) {
        this.owner = owner;
    }

    // Once scrolling has stopped, snap to the next label in the scroll direction if it is close enough
    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.lastScrollY == this.owner.getScrollY()) {
            if (this.owner.scrollDelta > 50) {
                // Scans labels from top to bottom. The first label at or below lastScrollY ends
                // the search, and it is scrolled to only if it is closer than scrollDelta + 50.
                // Example: scrollDelta 80, lastScrollY 300 and tops 250 and 400 give distances -50
                // and 100; 100 < 130, so it scrolls to 400.
                for (int i = 0; i < this.owner.labels.length; i++) {
                    if (this.owner.labels[i] != null) {
                        int scrollPos = this.owner.labels[i].getTop();
                        int distance = scrollPos - this.owner.lastScrollY;
                        if (distance >= 0) {
                            if (distance < this.owner.scrollDelta + 50 && distance != 0) {
                                this.owner.smoothScrollTo(0, scrollPos);
                            }
                            break;
                        }
                    }
                }
            } else if (this.owner.scrollDelta < -50) {
                // Mirror case, scanning from bottom to top with a threshold of 50 - scrollDelta,
                // so scrollDelta -80 allows labels up to 129 px above. A distance of 0 means the
                // label is already aligned, so no scroll is issued.
                for (int i = this.owner.labels.length - 1; i >= 0; i--) {
                    if (this.owner.labels[i] != null) {
                        int scrollPos = this.owner.labels[i].getTop();
                        int distance = this.owner.lastScrollY - scrollPos;
                        if (distance >= 0) {
                            if (distance < 50 - this.owner.scrollDelta && distance != 0) {
                                this.owner.smoothScrollTo(0, scrollPos);
                            }
                            break;
                        }
                    }
                }
            }
            // Runs whenever the position was stable, whether or not a label scroll was issued
            // above.
            EditPanelBodyScrollView.snapToNearestSection(this.owner);
        }
    }
}
