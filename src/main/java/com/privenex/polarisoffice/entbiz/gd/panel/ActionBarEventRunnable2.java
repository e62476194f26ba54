/*
 * Captures an event code when built and, each time it runs, passes that code to onActionBarEvent
 * on the host panel's fragment.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class ActionBarEventRunnable2 implements Runnable {
    final SymbolPanel4 host;
    private final int event;

    ActionBarEventRunnable2(SymbolPanel4 host, int event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public final void run() {
        this.host.fragment.onActionBarEvent(this.event);
    }
}
