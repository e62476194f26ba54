/*
 * When run, hands the word editor fragment to the DialogFactory singleton's notifyFragment, at
 * whatever time the runnable is executed.
 */
package com.privenex.document.word;

import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class StartupRunnable implements Runnable {

    final WordEditorFragment fragment;

    StartupRunnable( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DialogFactory.getInstance().notifyFragment( fragment );
    }
}
