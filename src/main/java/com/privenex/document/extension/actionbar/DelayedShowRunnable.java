package com.privenex.document.extension.actionbar;

// Runs performSearch(true) once the post-delay period has passed.
final class DelayedShowRunnable implements Runnable {

    final ActionBarClickListener owner;

    DelayedShowRunnable(ActionBarClickListener actionBarClickListener) {
        owner = actionBarClickListener;
    }

    @Override
    public final void run() {
        // Searches with true, as findPrevButton does. The busy state is not checked again.
        owner.owner.performSearch(true);
    }
}
