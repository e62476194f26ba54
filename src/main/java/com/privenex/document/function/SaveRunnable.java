/*
 * Hands an ON_SAVE engine event to the owning controller's saveController when run.
 */
package com.privenex.document.function;

import com.privenex.office.EngineEvent;

final class SaveRunnable implements Runnable {
    final DocumentFunctionController owner;

    SaveRunnable(DocumentFunctionController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.saveController.handleEvent(EngineEvent.ON_SAVE);
    }
}
