/*
 * Extends DocViewHost with sheet-tab event handling, tab-focus and editing queries, and access to
 * the current sheet's information.
 */
package com.privenex.office.sheet;

import com.privenex.engine.api.sheet.SheetInfo;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.sheet.event.SheetTabEvent;

public interface SheetController extends DocViewHost {
    void handleEvent(SheetTabEvent event);
    boolean isSheetTabFocused();
	SheetInfo getSheetInfo();
	boolean isEditingSheet();
}
