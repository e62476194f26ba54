package com.privenex.document.word;

/**
 * When run, enables the fragment's active edit panel.
 */
final class ShowPanelRunnable implements Runnable {

    final WordEditorFragment fragment;

    ShowPanelRunnable( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        fragment.activePanel.setPanelEnabled( true );
    }
}
