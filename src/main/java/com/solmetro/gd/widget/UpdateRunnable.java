package com.solmetro.gd.widget;

/**
 * Posted by GDSearchView to refresh the drawable state of its query area.
 */
final class UpdateRunnable implements Runnable {
    final GDSearchView owner;

    UpdateRunnable(GDSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateFocusState();
    }
}
