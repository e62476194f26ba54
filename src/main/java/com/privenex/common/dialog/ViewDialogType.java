/*
 * Maps each view-mode dialog kind to the class that builds it, through the DialogSpec methods
 * getDialogClass and getDialogName. The name is the constant's own name. Many kinds share one
 * class and differ only by constant. The PhOneBtnViewDialog cases share one class, MULTI_LAUNCH
 * and MULTI_LAUNCH_SAVE both use PhMultiInstanceDialog, and ALLOCATE_PAGE_PDF reuses
 * AllocatePageDialog. The classes come from this package and from the component and save packages.
 */
package com.privenex.common.dialog;

import com.privenex.component.PasswordDialog;
import com.privenex.document.function.save.SaveAsEditDialog;
import com.privenex.document.function.save.SaveAsViewDialog;

public enum ViewDialogType implements DialogSpec {
	// Common
	ERROR_EXIT(PhOneBtnViewDialog.class),
	PROTECT_READ_ONLY(PhOneBtnViewDialog.class),
	READ_PASSWORD_ONLY(PhOneBtnViewDialog.class),
	WRITE_PASSWORD_ONLY(PhOneBtnViewDialog.class),
	PRINT_NO_CONTENT(PhOneBtnViewDialog.class),
	PDF_CANNOT_MODIFY(PhOneBtnViewDialog.class),
	PDF_CANNOT_PRINTING(PhOneBtnViewDialog.class),
	HWP_CANNOT_COPY_PRINTTING(PhOneBtnViewDialog.class),
	/**
	 * Previous and next memo prompts share PhTwoBtnViewDialog and are told apart only by the
	 * constant.
	 */
	MEMO_PREV(PhTwoBtnViewDialog.class),
	MEMO_NEXT(PhTwoBtnViewDialog.class),
	EDIT_ENCRYPTED_DOCUMENT(PhTwoBtnViewDialog.class),
	SAVE(PhThreeBtnViewDialog.class),
	SEARCH_MENU(PhSearchMenuDialog.class),
	POPUP_PRINT_RANGE(PhPrintDialog.class),
	SHARE(PhListViewDialog.class),
	MULTI_LAUNCH(PhMultiInstanceDialog.class),
	MULTI_LAUNCH_SAVE(PhMultiInstanceDialog.class),
	// Password
	PASSWORD(PasswordDialog.class),
	/**
	 * Save-as dialogs come in separate view-mode and edit-mode classes from the save package.
	 */
	SAVE_AS_VIEW(SaveAsViewDialog.class),
	SAVE_AS_EDIT(SaveAsEditDialog.class),
	FILE_INFO_VIEW(FileInfoViewDialog.class),
	FILE_INFO_EDIT(FileInfoEditDialog.class),
	INSERT_ONLINEVIDEO(InsertOnlineVideoDialog.class),
	RESIZE_IMAGE(ResizeImageDialog.class),
	SPLIT_CELL(SplitCellDialog.class),
	ALLOCATE_PAGE(AllocatePageDialog.class),
	ALLOCATE_PAGE_PDF(AllocatePageDialog.class),
	ROTATE_OBJ(RotateObjDialog.class),
	EXPORT(ExportDialog.class),
	BOOKMARK(BookmarkDialog.class),
	PDF_BOOKMARK(PdfBookmarkDialog.class),
	INSERT_HYPERLINK(InsertHyperlinkDialog.class),
	/**
	 * Bookmark pickers for hyperlinks use one class for slides and another for word and sheet
	 * documents.
	 */
	SLIDE_HYPLERLINK_BOOKMARK(SlideBookmarkSelectListDialog.class),
	WORD_SHEET_HYPERLINK_BOOKMARK(CommonBookmarkSelectListDialog.class),
	EXPORT_RANGE(ExportRangeDialog.class),
	PDF_BOOKMARK_RENAME(RenameBookmarkDialog.class),

	/**
	 * The custom save kinds reuse the two- and three-button view dialogs instead of dedicated
	 * classes.
	 */
	CUSTOM_SAVE(PhTwoBtnViewDialog.class),
	CUSTOM_SAVEAS(PhThreeBtnViewDialog.class)
	;

	/**
	 * Set once by the constructor and read through getDialogClass.
	 */
	private Class dialogClass;

	private ViewDialogType(Class cls) {
		dialogClass = cls;
	}

	@Override
	public Class getDialogClass() {
		return dialogClass;
	}

	@Override
	public String getDialogName() {
		// Returns the constant's name, for example "EXPORT_RANGE".
		return toString();
	}
}
