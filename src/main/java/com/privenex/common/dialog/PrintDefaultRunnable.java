/*
 * Runnable that asks printInfo to print from page 1 to page 1 only.
 */
package com.privenex.common.dialog;

final class PrintDefaultRunnable implements Runnable {
    final PhPrintDialog act;

    PrintDefaultRunnable(PhPrintDialog printDialog) {
        this.act = printDialog;
    }

    @Override
    public final void run() {
        this.act.printInfo.startPrint(1, 1);
    }
}
