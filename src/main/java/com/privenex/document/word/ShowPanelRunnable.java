package com.privenex.document.word;

/**
 * When run, makes the fragment's docPanels visible.
 */
final class ShowPanelRunnable implements Runnable {

    final WordEditorFragment fragment;

    ShowPanelRunnable( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        fragment.docPanels.setVisible( true );
    }
}
