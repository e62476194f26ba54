/*
 * Chooses which action-bar item class to build for an ActionBarCommand, on top of
 * ActionBarController. createActionBar looks up the command's ordinal in a lazily built static
 * table that turns each listed command into a small integer code. It then switches on that code to
 * construct an item bound to this factory. Codes with no case, and commands missing from the table
 * (which read 0), go to the controller's own createActionBar. The table is filled on first use and
 * then reused by every later call and every instance.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;

public final class ActionBarFactory extends ActionBarController {

	/**
	 * Constructor
	 */
	public ActionBarFactory(Activity activity, ActionBarCommand command) {
		super(activity, command);
	}

	public ActionBarFactory(Activity activity, ActionBarCommand command, DocType docType) {
		super(activity, command, docType);
	}

	/**
	 * Fragment-based variant; like the two Activity constructors it only forwards its arguments to
	 * ActionBarController.
	 */
	public ActionBarFactory(DocumentFragment documentFragment, ActionBarCommand command, DocType docType) {
		super(documentFragment, command, docType);
	}

	/**
	 * Cached ordinal-to-code table shared by all instances; it stays null until getActionCodeMap
	 * first runs.
	 */
	private static int[] typeCodeMap;

	/**
	 * Builds the table once. Its length equals the number of ActionBarCommand constants, so every
	 * ordinal is a valid index, and any constant not assigned below keeps the default 0. Each
	 * store sits in its own try, so a listed constant missing from the enum at run time throws
	 * NoSuchFieldError for that entry only and the rest are still filled.
	 */
	private static int[] getActionCodeMap() {
		int[] result = typeCodeMap;
		// The field is read into a local first, so the null check and the returned array are
		// always the same reference.
		if (result == null) {
			result = new int[ActionBarCommand.values().length];
			try {
				// Codes are only switch keys for createActionBar: the 46 listed commands get the
				// distinct codes 1 to 46, while several codes lead to the same item class.
				result[ActionBarCommand.ALLOCATE_PAGE.ordinal()] = 19;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.BOOKMARK.ordinal()] = 43;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.CF_MANAGE_RULE.ordinal()] = 34;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.CF_SCOPE_CHANGE.ordinal()] = 35;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.CF_TEXT_DATE_DUPLICATE.ordinal()] = 27;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.CHART_LIST.ordinal()] = 40;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.COLOR_PICKER.ordinal()] = 3;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.COMMON_BOOKMARK_SELECT_LIST.ordinal()] = 26;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.CONDITIONAL_FORMAT_ACTIONBAR.ordinal()] = 15;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.EXPORT.ordinal()] = 33;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.FILE_INFO.ordinal()] = 1;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.HEADER_FOOTER.ordinal()] = 42;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.INSERT_HYPERLINK.ordinal()] = 39;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.INSERT_ONLINE_VIDEO.ordinal()] = 20;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.INSERT_TABLE.ordinal()] = 5;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.MORE_TTS.ordinal()] = 7;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PAGE_BACKGROUND.ordinal()] = 18;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PAGE_BACKGROUND_OUTLINE_OPTION.ordinal()] = 41;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PAGE_COLUMN.ordinal()] = 16;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PAGE_LAYOUT.ordinal()] = 13;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PAGE_USER_WATERMARK.ordinal()] = 17;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PASSWORD.ordinal()] = 2;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PDF_ANNOT_LIST.ordinal()] = 38;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.PRINT.ordinal()] = 37;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.RESIZE_IMAGE.ordinal()] = 10;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.ROTATE_OBJ.ordinal()] = 11;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SAVE.ordinal()] = 8;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SAVE_AS.ordinal()] = 9;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_CF_ONE_INPUT.ordinal()] = 32;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_CHART_DATA_RANGE.ordinal()] = 46;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_INSERT_FUNCTION.ordinal()] = 45;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_NUMBER_LIST.ordinal()] = 29;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_NUMBER_LIST_CURRENCY.ordinal()] = 30;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_NUMBER_LIST_DATE.ordinal()] = 31;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_RESIZE_TABLE.ordinal()] = 4;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SHEET_SORT.ordinal()] = 14;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_ANIMATION_ADD.ordinal()] = 23;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_ANIMATION_EDIT.ordinal()] = 24;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_ANIMATION_EFFECT.ordinal()] = 22;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_ANIMATION_LIST.ordinal()] = 25;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_BOOKMARK_SELECT_LIST.ordinal()] = 28;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_LAYOUT.ordinal()] = 44;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SLIDE_TRANSITION.ordinal()] = 36;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.SPLIT_CELL.ordinal()] = 12;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.TRACE_SETTINGS.ordinal()] = 21;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarCommand.TTS.ordinal()] = 6;
			} catch (NoSuchFieldError e) { }
			// The field is assigned only after every entry has been written.
			typeCodeMap = result;
		}
		return result;
	}

	@Override
	protected final BaseActionBarItem createActionBar(ActionBarCommand actionType) {
		BaseActionBarItem item;
		// An unmapped command reads 0, which no case matches, so it reaches default.
		switch (getActionCodeMap()[actionType.ordinal()]) {
		case 16:
			item = new ActionBarCaptionItem(this);
			break;
		case 17:
			item = new ActionBarDescriptionItem(this);
			break;
		// SLIDE_ANIMATION_ADD (23) and SLIDE_ANIMATION_EDIT (24) share one item class, as do the
		// three SHEET_NUMBER_LIST commands (29 to 31) below.
		case 23:
		case 24:
			item = new ActionBarSlideModeItem(this);
			break;
		case 26:
			item = new ActionBarIntTextItem(this);
			break;
		case 33:
			item = new ActionBarConditionalIconItem(this);
			break;
		case 27:
			item = new ActionBarBadgeItem(this);
			break;
		case 29:
		case 30:
		case 31:
			item = new ActionBarNumberItem(this);
			break;
		case 22:
			item = new ActionBarEditTextItem(this);
			break;
		case 18:
			item = new ActionBarPlainTextItem(this);
			break;
		case 20:
			item = new ActionBarShowTextItem(this);
			break;
		case 21:
			item = new ActionBarLocaleTextItem(this);
			break;
		// The default label sits mid-switch but is taken only when no case matches. Codes 1, 2, 3,
		// 6, 7, 8, 9 and 37 (FILE_INFO, PASSWORD, COLOR_PICKER, TTS, MORE_TTS, SAVE, SAVE_AS,
		// PRINT) have no case and land here, which hands the choice to ActionBarController.
		default:
			item = super.createActionBar(actionType);
			break;
		case 5:
			item = new ActionBarStateTextItem(this);
			break;
		case 40:
			item = new ActionBarTextOnlyItem(this);
			break;
		case 25:
			item = new ActionBarResourceItem(this);
			break;
		case 41:
			item = new ActionBarLabelItem(this);
			break;
		case 12:
			item = new ActionBarSplitCellItem(this);
			break;
		case 32:
			item = new ActionBarCountItem(this);
			break;
		case 34:
			item = new ActionBarEventItem(this);
			break;
		case 36:
			item = new ActionBarConcealedItem(this);
			break;
		case 42:
			item = new ActionBarHiddenTextItem(this);
			break;
		case 45:
			item = new ActionBarSheetFunctionItem(this);
			break;
		case 44:
			item = new ActionBarHiddenStatusItem(this);
			break;
		case 10:
			item = new ActionBarNoticeItem(this);
			break;
		case 39:
			item = new ActionBarTextUpdateItem(this);
			break;
		case 11:
			item = new ActionBarFixedTextItem(this);
			break;
		case 14:
			item = new ActionBarSheetSortItem(this);
			break;
		case 38:
			item = new ActionBarDefaultEventItem(this);
			break;
		case 28:
			item = new ActionBarStatusItem(this);
			break;
		case 19:
			item = new SimpleActionBarItem(this);
			break;
		case 35:
			item = new ActionBarImageTextItem(this);
			break;
		case 13:
			item = new ActionBarPageLayoutItem(this);
			break;
		case 15:
			item = new ActionBarSheetCFRuleItem(this);
			break;
		case 4:
			item = new ActionBarSheetSecondaryItem(this);
			break;
		case 46:
			item = new ActionBarSheetPrimaryItem(this);
			break;
		case 43:
			item = new ImageActionBarItem(this);
			break;
		}
		return item;
	}
}
