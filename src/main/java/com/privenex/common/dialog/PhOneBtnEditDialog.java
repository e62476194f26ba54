/*
 * Maps each edit-related error or result command to its own one-button lifecycle state. It sets
 * the positive button text, then hands the command arguments to the chosen state's onEvent.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class PhOneBtnEditDialog extends PhBaseDialog {

    @Override
    public final void onCommand(DialogSpec dialogCmd, Object... args) {

    	// Set before the switch, so every command shares the same button text.
    	this.positiveButtonResId = StringIds.positiveButtonText;
    	
        switch ((EditDialogType)dialogCmd) {

        case SEARCH_RESULT:
        	this.lifecycleListener = new PhOneBtnEditBundleState(this);
            break;
        case REPLACE_RESULT:
        	this.lifecycleListener = new PhOneBtnEditNumberState(this);
            break;
        case EDIT_PROTECT:
        	this.lifecycleListener = new PhOneBtnEditInitState(this);
            break;
        case MODIFY_SHEET_TAP:
        	this.lifecycleListener = new PhOneBtnEditCodeState(this);
            break;
        case SHEET_INSERT_CELL_ERR:
        	this.lifecycleListener = new PhOneBtnEditInsertCellErrorState(this);
        	break;
        case SHEET_INSERT_STOCK_ERR :
        	// This command needs args[0] whose string form parses as an int, such as "3" giving 3;
        	// otherwise parseInt throws a NumberFormatException before onEvent runs.
        	this.lifecycleListener = new PhOneBtnEditResultState(this, Integer.parseInt(args[0].toString()));
        	break;
        case SHEET_RESIZE_TABLE_ERR:
        	this.lifecycleListener = new PhOneBtnEditCancelState(this);
        	break;
        case SHEET_DELETE_ROW_ERR:
        	this.lifecycleListener = new PhOneBtnEditDefaultState(this);
        	break;
        // Other commands keep the previously held listener.
        default:
            break;
        }

        this.lifecycleListener.onEvent(args);
    }

}
