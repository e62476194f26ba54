package com.privenex.uxcontrol.uiunit;

/**
 * Commands that UI units raise to their handlers. Inserting a constant shifts the ordinal of every
 * later one. Append new constants at the end to keep stored or switched ordinals stable.
 */
public enum UiCommand
{
	/**
	 * Ordinal 0, used as the no-command value.
	 */
	eUC_None,

	// EditText
	eUC_EditTextChange, eUC_BeforeTextChange, eUC_AfterTextChange,

	// virtual commands for Custom Control
	eUC_UserValueInput,

	// virtual commands for PageMenu
	eUC_ShowPanel,

	// virtual commands for FileList
	eUC_FileUpload, eUC_FileDownload, eUC_FileCloudCopy, eUC_FileDelete, eUC_FileDeleteALL, eUC_Install,

	// virtual commands for page navi
	eUC_SheetSelect, eUC_ThumbnailSelect,

	// virtual commands for Search/Replace
	eUC_FindNext, eUC_FindPrev, eUC_FindOption, eUC_Replace, eUC_ReplaceAll, eUC_SearchEnd, eUC_SearchNo, eUC_SearchClose,

	// virtual commands for Bookclip
	eUC_BookclipAdd, eUC_BookclipRemove, eUC_BookclipExist,

	// virtual commands for Spinner
	eUC_ItemSelect, eUC_FooterItemSelect,

	// Dialog show/dismiss
	eUC_DialogPositiveDismiss, eUC_DialogNeutralDismiss, eUC_DialogNegativeDismiss,

	// Virtual commands for Dialog
	eUC_DialogPositive, eUC_DialogNegative,

	// virtual command for ToolbarInfo
	eUC_ShowToolbarInfo,

	// virtual commands for Word Toolbar
	eUC_WordToolbarSave, eUC_WordToolbarUndo, eUC_WordToolbarRedo, eUC_WordToolbarEdit, eUC_WordToolbarFont, eUC_WordToolbarParagraph, eUC_WordToolbarBulletNumberedList, eUC_WordToolbarInsert, eUC_WordToolbarFillsBorders, eUC_WordToolbarFillsLines, eUC_WordToolbarTable, eUC_WordToolbarsetFocus,

	// virtual commands for Sheet Toolbar
	eUC_SheetToolbarSave, eUC_SheetToolbarUndo, eUC_SheetToolbarRedo, eUC_SheetToolbarClipboard, eUC_SheetToolbarFont, eUC_SheetToolbarAlignment, eUC_SheetToolbarNumbers, eUC_SheetToolbarInsert, eUC_SheetToolbarFillsBorder, eUC_SheetToolbarEditChart, eUC_SheetToolbarCells, eUC_SheetToolbarDisable, eUC_SheetToolbarEnable,

	// virtual commands for Sheet Tab Control
	eUC_SheetSelectSheet, eUC_SheetAddSheet, eUC_SheetRemoveSheet, eUC_SheetRenameSheet, eUC_SheetMoveSheet, eUC_SheetContext, eUC_SheetMergeConfirm,

	// virtual commands for Slide Toolbar
	eUC_SlideToolbarSave, eUC_SlideToolbarUndo, eUC_SlideToolbarRedo, eUC_SlideToolbarEdit, eUC_SlideToolbarFont, eUC_SlideToolbarParagaph, eUC_SlideToolbarBulletNumbering, eUC_SlideToolbarInsert, eUC_SlideToolbarFillsBorders, eUC_SlideToolbarFillsLines, eUC_SlideToolbarTable,

	// virtual commands for ZoomControl
	eUC_ZoomLevelChange, eUC_FontSizeChange, eUC_IncreaseZoom, eUC_DecreaseZoom, eUC_SlideNoteShow, eUC_TableChange,

	// virtual commands for Word/Sheet/Slide Toolbar.Sub
	eUC_FontStyleBold, eUC_FontStyleItalic, eUC_FontStyleUnderline, eUC_FontStyleStrike, eUC_FontStyleOutline, eUC_FontStyleEmboss, eUC_FontStyleEngrave, eUC_FontPositionNormal, eUC_FontPositionSubscript, eUC_FontPositionSuperscript,

	// virtual commands for Word/Sheet/Slide Toolbar.Sub
	eUC_AlignmentTop, eUC_AlignmentCenterVertical, eUC_AlignmentBottom, eUC_AlignmentLeft, eUC_AlignmentCenterHorizontal, eUC_AlignmentRight, eUC_AlignmentJustify,

	// virtual commands for Word/Sheet/Slide Toolbar.Sub.Bullet
	eUC_BulletTabSelect, eUC_NumberingTabSelect, eUC_BulletNone, eUC_BulletCircle, eUC_BulletRectangle, eUC_BulletDiamond, eUC_BulletCheck, eUC_BulletArrow, eUC_NumberingNone, eUC_NumberingArabic, eUC_NumberingCircledArabic, eUC_NumberingUppercase, eUC_NumberingLowercase, eUC_NumberingRoman,

	// virtual commands for Word/Sheet/Slide Toolbar.Sub.Table Border
	eUC_BorderInit, eUC_BorderTop, eUC_BorderMiddle, eUC_BorderBottom, eUC_BorderLeft, eUC_BorderCenter, eUC_BorderRight, eUC_BorderALL, eUC_BorderNone, eUC_BorderThin, eUC_BorderMedium,

	// virtual commands for Word Text Columns Control
	eUC_ColumnsTypeOne, eUC_ColumnsTypeTwo, eUC_ColumnsTypeThree, eUC_ColumnsApplyToCurrent, eUC_ColumnsApplyToAll,

	// virtual command for Function Control
	eUC_FunctionChange, eUC_FunctionContextStart, eUC_FunctionOk, eUC_FunctionCommaAdd,

	// virtual command for Sheet Add Button
	eUC_SheetAdd,

	// virtual commands for Slide Panel
	eUC_SlideTypeSelect, eUC_SlideAdd, eUC_SlideAddTypeSelect, eUC_SlideSize, eUC_SlideDelete, eUC_SlideDuplicate, eUC_SlideInsertDismiss,

	// virtual commands for Chart Control
	eUC_ChartVerticalBar, eUC_ChartHorizontalBar, eUC_ChartPie, eUC_ChartLine,

	// virtual commands for Sort Control
	eUC_SortPrimaryAscending, eUC_SortPrimaryDescending, eUC_SortSecondaryAscending, eUC_SortSecondaryDescending, eUC_SortFinalAscending, eUC_SortFinalDescending,

	// virtual commands for SlideNote
	eUC_SlideNote,

	// virtual command for Account
	eUC_Account_Add, eUC_Account_Edit, eUC_Account_Chosen_Edit, eUC_Account_Chosen_Delete, eUC_Account_Delete_Comfirm, eUC_Account_Login, eUC_Account_Name_Edit_Comfirm, eUC_Account_Password_Edit_Comfirm, eUC_Account_GoFileBrowser, eUC_Account_Storage_chosen, eUC_Account_Invalid_Address, eUC_Account_Invalid_Password, eUC_Account_not_exist,

	// virtual command for file browser
	eUC_File_NewFolder, eUC_File_SelectAccount, eUC_File_Rename, eUC_File_SaveDialog_Dismiss, eUC_File_SaveAs, eUC_File_SaveAsOverwite, eUC_File_SaveWebUpload, eUC_File_ContextMove, eUC_File_ContextPaste, eUC_File_ContextCopy, eUC_File_ContextSend, eUC_File_ContextExtract, eUC_File_ContextRename, eUC_File_ContextDelete, eUC_File_ContextProperties, eUC_File_ContextSelectAll, eUC_File_Download, eUC_File_Download_ByOne, eUC_File_Big_Folder_Loading, eUC_File_ZIP_Encoding, eUC_File_ZIP_Extract, eUC_File_ZIP_Exit_Preview, eUC_File_ZIP_Select, eUC_File_PptTypeIndex, eUC_File_TemplateTypeString, eUC_File_CheckedSend, eUC_File_CheckedMove, eUC_File_CheckedCopy, eUC_File_CheckedDelete, eUC_File_FolderSelect, eUC_File_CheckedFileDelete_Confirm,
	// virtual command for Web Service
	eUC_Web_ViewFile, eUC_Web_DownloadFile, eUC_Web_GetList,

	// virtual command for Panel
	eUC_LeftPanelOpen, eUC_LeftPanelClose, eUC_RightPanelOpen, eUC_RightPanelClose,

	/**
	 * Cancel request from a progress display.
	 */
	eUC_ProgressCancel,

	/**
	 * Settings commands. The plain clear-recent-files command is paired with a separate confirm
	 * step.
	 */
	eUC_Setting_ClearRecentFiles, eUC_Setting_ClearRecentFiles_Confirm, eUC_Setting_ChangeDefaultFileFormat, eUC_Setting_ChangeCustomZoom,

	/**
	 * Answers to the save prompt shown on close, print, send or viewer open.
	 */
	eUC_Doc_Close_Save_Confirm, eUC_Doc_Close_Save_No, eUC_Doc_Close_Save_Cancel, eUC_Doc_Edit_Print_Save_Confirm, eUC_Doc_Edit_Send_Save_Confirm, eUC_Viewer_Open_Save_Confirm, eUC_Viewer_Open_Save_No, eUC_Viewer_Open_Save_Cancel,

	eUC_File_Rename_Exttype,

	eUC_CellFormat_Separator,

	eUC_Resize_Ratio ,

	/**
	 * Choices when a download target already exists. ByOne applies the choice to a single file.
	 */
	eUC_Download_Overwrite, eUC_Download_Overwrite_ByOne, eUC_Download_Skip, eUC_Download_Cancel,

	/**
	 * Choices when a copy target already exists.
	 */
	eUC_Copy_Overwrite, eUC_Copy_Cancel ,

	/**
	 * Outcome of a file drag: move, copy or cancel.
	 */
	eUC_Drag_Move, eUC_Drag_Copy, eUC_Drag_Cancel,

	/**
	 * Steps of the password prompt for a zip archive.
	 */
	eUC_Zip_Password_Confirm, eUC_Zip_Password_Ok, eUC_Zip_Password_Cancel ,

	/**
	 * Answers to the prompt about saving in the 2003 format.
	 */
	eUC_Save_to_2003_format_Confirm , eUC_Save_to_2003_format_No ,

	eUC_Account_Login_Fail ,

	eUC_Account_Add_Check_Network ,

	/**
	 * File browser closing actions for the action bar and the property view.
	 */
	eUC_File_Close_Actionbar,
	eUC_File_Property_Close,

	eUC_File_Inline_Rename,

	eUC_File_Drag_Begin,

	eUC_Start_Anyway,

	eUC_ColorPicker_ColorChanged,

	/**
	 * Answers to the prompt to edit anyway or cancel.
	 */
	eUC_Edit_Anyway,
	eUC_Edit_Cancel,

	eUC_File_Preview_Zip,

	/**
	 * Text-to-speech play state, completion, unavailability and focus loss notifications.
	 */
	eUC_TTS_Show_Play_Button,
	eUC_TTS_Show_Stop_Button,
	eUC_TTS_Select_Play_Complete,
	eUC_TTS_Not_Enable,
	eUC_TTS_Audis_Focus_Loss,
	
	/**
	 * Choices when several documents are saved or closed together.
	 */
	eUC_Multiple_Save,
	eUC_Multiple_Close,
	eUC_Multiple_Cancel,
	eUC_Multiple_Save_As,
	
	/**
	 * Shape style selection: none, normal or bold.
	 */
	eUC_ShapeStyle_Select_None,
	eUC_ShapeStyle_Select_Normal,
	eUC_ShapeStyle_Select_Bold,
	
	eUC_Sheet_Linebreak,
	
	eUC_ShapePanel_Hide,
	
	eUC_Custom_Margin,
	
	eUC_Custom_Margin_Cancel,
	//liveupdate
	eUC_LiveUpdate_StatusChanged,
	/**
	 * Answers to the live update prompt.
	 */
	eUC_LiveUpdate_Confirm,
	eUC_LiveUpdate_Cancel,

	/**
	 * Update registration, and answers about reusing an earlier download.
	 */
	eUC_Update_Leading_Registration,
	eUC_Update_Previous_Download_OK,
	eUC_Update_Previous_Download_NO,

	/**
	 * Dual monitor display choices.
	 */
	eUC_DualMonitor_Primary,
	eUC_DualMonitor_DualMonitor,
	eUC_DualMonitor_ControllerNote,
	
	eUC_Broadcast_Server_Close_Confirm,
    
    /**
     * Check and uncheck of the data network setting.
     */
    eUC_Setting_DataNetWork_check,
    eUC_Setting_DataNetWork_uncheck,
    
    /**
     * Answers to deleting a preserved slide master.
     */
    eUC_Slide_Preserved_Master_Delete,
    eUC_Slide_Preserved_Master_Delete_No,
	/**
	 * The semicolon ends the constant list. New constants go before it.
	 */
	eUC_File_Sort;

}
