/*
 * Lists UI states grouped by purpose: toolbars, toggle button groups, dialog layouts, spinners,
 * toolbar submenus, general document views, table insertion and soft keyboard visibility. The
 * comments only group the constants; each ordinal follows declaration order across all groups.
 */
package com.privenex.uxcontrol.uiunit;

public enum UiState
{
	eUS_None,

	// Toolbar
	eUS_ToolbarWord, eUS_ToolbarSlide, eUS_ToolbarSheet, eUS_ToolbarFind, eUS_ToolbarReplace, eUS_ToolbarFileSync, eUS_ToolbarSheetTabControl,

	// Toggle Buttons
	eUS_ToggleButtonGroupRadio, eUS_ToggleButtonGroupCheckBox,

	// Dialog
	eUS_DialogNoButton, eUS_Dialog1Button,eUS_Dialog2Button, eUS_Dialog3Button,eUS_Dialog1CancelButton,eUS_Dialog2ButtonCloseButton, eUS_DialogContextMenu, eUS_DialogContextMenuNoTitle, eUS_DialogContextMenuButton, eUS_DialogSpinner, eUS_DialogSpinnerButton, eUS_DialogSpinnerDropDown,
			/**
			 * Continues the dialog group from the line above.
			 */
			eUS_DialogSpinnerFontDropDown, eUS_DialogSpinnerGridDropDown ,eUS_DialogFregment, eUS_DialogGotoNoBackground,
	// Spinner
	eUS_SpinnerList, eUS_SpinnerGrid, eUS_SpinnerListButton  , eUS_SpinnerFontList, eUS_SpinnerDropDown, eUS_SpinnerCompositedDropDown, eUS_SpinnerGridDropDown,

	// SubMenu of ToolbarProxy
	eUS_SubmenuToolbar, eUS_SubmenuSearchOption, eUS_Submenu_Align_Center, eUS_Submenu_Align_Left, eUS_Submenu_Align_Right,

	// General Purposes
	eUS_Viewer, eUS_Word, eUS_Sheet, eUS_Slide, eUS_Bookclip, eUS_Bookmark,


	/**
	 * Table insertion states for the word and slide editors, listed after the general purpose
	 * group.
	 */
	eUS_InsertTable_Word, eUS_InsertTable_SLIDE,

	/**
	 * Paired states for whether the soft keyboard is on screen.
	 */
	eUS_SoftInputShown, eUS_SoftInputHidden;




}
