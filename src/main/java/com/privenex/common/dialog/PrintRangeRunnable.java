/*
 * Works out the first and last page from the checked radio button and the dialog's mode2, then
 * passes them to printInfo.startPrint. The whole-document and current-range choices ask the engine
 * for page counts, while the custom choice parses the two edit fields.
 */
package com.privenex.common.dialog;

import com.privenex.office.evengine.EvInterface;

final class PrintRangeRunnable implements Runnable {
    final PrintConfirmListener confirmListener;

    PrintRangeRunnable(PrintConfirmListener printConfirmListener) {
        this.confirmListener = printConfirmListener;
    }

    @Override
    public final void run() {
        int toPage;
        int fromPage;
        if (this.confirmListener.act.currentRadio.isChecked()) {
            // For mode2 3, 4 and 17 the last page comes from the engine's sheet print page count;
            // other modes use nTotalPages.
            switch (this.confirmListener.act.mode2) {
                case 3:
                case 4:
                case 17:
                    fromPage = 1;
                    toPage = EvInterface.getInterface().ISheetGetPrintTotalPage(10);
                    break;
                default:
                    fromPage = 1;
                    toPage = EvInterface.getInterface().IGetConfig().nTotalPages;
                    break;
            }
        } else if (this.confirmListener.act.rangeRadio.isChecked()) {
            switch (this.confirmListener.act.mode2) {
                case 3:
                case 4:
                case 17:
                    fromPage = 1;
                    toPage = EvInterface.getInterface().ISheetGetPrintTotalPage(9);
                    break;
                default:
                    // Outside those modes, this option prints only the current page, from nCurPage
                    // to nCurPage.
                    fromPage = EvInterface.getInterface().IGetConfig().nCurPage;
                    toPage = EvInterface.getInterface().IGetConfig().nCurPage;
                    break;
            }
        } else {
            String fromPageNumber = this.confirmListener.act.fromPageEdit.getText().toString().trim();
            String toPageNumber = this.confirmListener.act.toPageEdit.getText().toString().trim();
            fromPage = Integer.valueOf(fromPageNumber).intValue();
            // With more than one page, an empty to-page field prints a single page: from "3" and
            // to "" gives pages 3 to 3.
            if (EvInterface.getInterface().IGetConfig().nTotalPages > 1) {
                if (toPageNumber.equals("")) {
                    toPage = Integer.valueOf(fromPageNumber).intValue();
                } else {
                    toPage = Integer.valueOf(toPageNumber).intValue();
                }
            } else {
                // A one-page document prints up to nTotalPages, whatever the to-page field holds.
                toPage = EvInterface.getInterface().IGetConfig().nTotalPages;
            }
        }
        this.confirmListener.act.printInfo.startPrint(fromPage, toPage);
    }
}
