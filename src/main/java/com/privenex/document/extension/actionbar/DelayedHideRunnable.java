package com.privenex.document.extension.actionbar;

// Runs performSearch(false) once the post-delay period has passed.
final class DelayedHideRunnable implements Runnable {

    final ActionBarClickListener owner;

    DelayedHideRunnable(ActionBarClickListener actionBarClickListener) {
        owner = actionBarClickListener;
    }

    @Override
    public final void run() {
        // Searches with false, as findNextButton does. The busy state is not checked again.
        owner.owner.performSearch(false);
    }
}
