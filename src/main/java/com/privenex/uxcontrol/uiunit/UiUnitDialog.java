/*
 * Wraps an Android Dialog as a container unit. The constructor picks a Dialog subclass, window
 * style and layout from the unit's UiState, inflates that layout as a LinearLayout and installs it
 * as the dialog's content. Callers then fill that layout through setButton, setView, setTitleText
 * or setTitleRes, may place it with setPosition, and show or hide it with show or setShown. Two
 * lazily built static tables turn UiState and UiCommand ordinals into fixed integer keys, which
 * initView and onCommand switch on. A static list shared by all instances gains an entry on each
 * show and loses one on each hide through setShown, and onCommand closes the dialog for
 * positive-dismiss commands from some kinds of sender.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

/**
 * Holds one Dialog and one inflated layout, both created in the constructor through initView; the
 * setters, isShown, show and getDialog all act on that same pair.
 */
public final class UiUnitDialog extends ContainerUnit {
	/**
	 * Shared by every instance. setShown(true) and show() each append this unit, and
	 * setShown(false) removes one occurrence, so a unit shown twice without a hide in between is
	 * still listed after a single hide. The initial capacity of 5 is only a starting size; the
	 * list grows as needed.
	 */
	private static ArrayList openDialogs = new ArrayList(5);
	Dialog dialog;
	/**
	 * Set only for the two types whose layout carries a close button, eUS_DialogGotoNoBackground
	 * and eUS_Dialog2ButtonCloseButton; it stays null for every other type or when the layout
	 * lacks that view, which is why setButton checks it before binding a listener.
	 */
	private ImageButton closeButton = null;
	/**
	 * Root of the inflated content; the cast in initView requires every chosen layout to have a
	 * LinearLayout root. All later lookups by view id search inside this tree.
	 */
	private LinearLayout layout;
	/**
	 * Created together with this unit at field initialization, so it already exists when initView
	 * attaches it to the touch area.
	 */
	private View.OnTouchListener touchListener = new DragTouchListener(this);
	/**
	 * Record the last text resource id passed to setButton for the positive, neutral and negative
	 * button; until then they hold platform string ids.
	 */
	int positiveButtonText = android.R.string.ok;
	int neutralButtonText = android.R.string.no;
	int negativeButtonText = android.R.string.cancel;
	/**
	 * Title resource id last given to setTitleRes; calling setTitleText directly leaves it
	 * unchanged.
	 */
	int titleRes = android.R.string.dialog_alert_title;

	/**
	 * Lazily filled lookup tables indexed by enum ordinal that give each UiState or UiCommand
	 * constant an integer key; each is null until its build method first runs.
	 */
	private static int[] dialogTypeOrdinals;
	private static int[] commandOrdinals;
	/**
	 * Returns the UiState key table and builds it on first use. The array has one slot per UiState
	 * constant, and each known constant's slot gets its fixed key while any slot left unwritten
	 * stays 0. Each write sits in its own try, so if the UiState class loaded at run time lacks a
	 * constant, the NoSuchFieldError leaves only that slot at 0 and the rest of the table is still
	 * filled. There is no locking, so two threads racing here may each build a table, but both
	 * tables have the same contents.
	 */
	private static int[] buildDialogTypeOrdinals() {
		int[] cached = dialogTypeOrdinals;
		if(cached != null) {
			return cached;
		} else {
			// Sizing by values().length gives every constant a slot, so a constant with no
			// statement below reads 0 and falls to the default branch in initView.
			int[] ordinals = new int[UiState.values().length];

			try {
				// Each statement stores a key in the slot at the constant's ordinal, so the lookup
				// does not depend on declaration order. The key value matters only where a switch
				// tests for it.
				ordinals[UiState.eUS_Bookclip.ordinal()] = 43;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Bookmark.ordinal()] = 44;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Dialog1Button.ordinal()] = 12;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Dialog1CancelButton.ordinal()] = 15;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Dialog2Button.ordinal()] = 13;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 16 makes initView build a UnitTouchDialog with the close-button layout; this
				// type also gets its close button and drag area wired.
				ordinals[UiState.eUS_Dialog2ButtonCloseButton.ordinal()] = 16;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Dialog3Button.ordinal()] = 14;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 17 selects ContextMenuDialog; setButton and setButtonEnabled both do nothing
				// for this type.
				ordinals[UiState.eUS_DialogContextMenu.ordinal()] = 17;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 19 selects TouchDialog with the context-menu-button layout.
				ordinals[UiState.eUS_DialogContextMenuButton.ordinal()] = 19;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 18 selects ContextMenuNoTitleDialog; setButton skips this type, but
				// setButtonEnabled does not.
				ordinals[UiState.eUS_DialogContextMenuNoTitle.ordinal()] = 18;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 25 shares the default branch in initView, so it yields the same
				// DefaultDialog as types with no case of their own.
				ordinals[UiState.eUS_DialogFregment.ordinal()] = 25;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 26 selects OutsideTouchDialog; like key 16, this type gets a close button
				// and a drag area.
				ordinals[UiState.eUS_DialogGotoNoBackground.ordinal()] = 26;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 11 selects KeyTouchDialog with the no-button layout; setButton and
				// setButtonEnabled ignore this type.
				ordinals[UiState.eUS_DialogNoButton.ordinal()] = 11;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Keys 20 and the next entry's 21 both use the spinner style but differ in Dialog
				// class and layout.
				ordinals[UiState.eUS_DialogSpinner.ordinal()] = 20;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_DialogSpinnerButton.ordinal()] = 21;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// This entry and the next two (keys 22, 23 and 24) share one branch in initView,
				// so these three types get identical drop-down dialogs.
				ordinals[UiState.eUS_DialogSpinnerDropDown.ordinal()] = 22;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_DialogSpinnerFontDropDown.ordinal()] = 23;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_DialogSpinnerGridDropDown.ordinal()] = 24;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_InsertTable_SLIDE.ordinal()] = 46;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_InsertTable_Word.ordinal()] = 45;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// eUS_None maps to 1, which no case in initView names, so a unit of this type gets
				// the DefaultDialog.
				ordinals[UiState.eUS_None.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Sheet.ordinal()] = 41;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Slide.ordinal()] = 42;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SoftInputHidden.ordinal()] = 48;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SoftInputShown.ordinal()] = 47;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerCompositedDropDown.ordinal()] = 32;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerDropDown.ordinal()] = 31;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerFontList.ordinal()] = 30;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerGrid.ordinal()] = 28;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerGridDropDown.ordinal()] = 33;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerList.ordinal()] = 27;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SpinnerListButton.ordinal()] = 29;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SubmenuSearchOption.ordinal()] = 35;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_SubmenuToolbar.ordinal()] = 34;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Submenu_Align_Center.ordinal()] = 36;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Submenu_Align_Left.ordinal()] = 37;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Submenu_Align_Right.ordinal()] = 38;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToggleButtonGroupCheckBox.ordinal()] = 10;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToggleButtonGroupRadio.ordinal()] = 9;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarFileSync.ordinal()] = 7;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarFind.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarReplace.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarSheet.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarSheetTabControl.ordinal()] = 8;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarSlide.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_ToolbarWord.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Viewer.ordinal()] = 39;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiState.eUS_Word.ordinal()] = 40;
			} catch (NoSuchFieldError e) {
				;
			}

			// After this store, later calls return the cached array without rebuilding it.
			dialogTypeOrdinals = ordinals;
			return dialogTypeOrdinals;
		}
	}

	/**
	 * Returns the UiCommand key table and builds it once with the same pattern as
	 * buildDialogTypeOrdinals: one slot per UiCommand constant, unwritten or absent constants left
	 * at 0, and the finished array cached in commandOrdinals. The key values have no relation to
	 * ordinals; each is a number that a switch or comparison can test. In this class only
	 * onCommand reads the table, and it tests for the single key 28.
	 */
	private static int[] buildCommandOrdinals() {
		int[] cached = commandOrdinals;
		if(cached != null) {
			return cached;
		} else {
			// Slots that no statement below writes read back as 0, and onCommand forwards such
			// commands like any key other than 28.
			int[] ordinals = new int[UiCommand.values().length];

			try {
				// As in the UiState table, a NoSuchFieldError for an absent constant is swallowed
				// and only that slot keeps 0.
				ordinals[UiCommand.eUC_Account_Add.ordinal()] = 153;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Add_Check_Network.ordinal()] = 235;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Chosen_Delete.ordinal()] = 156;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Chosen_Edit.ordinal()] = 155;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Delete_Comfirm.ordinal()] = 157;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Edit.ordinal()] = 154;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_GoFileBrowser.ordinal()] = 161;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Invalid_Address.ordinal()] = 163;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Invalid_Password.ordinal()] = 164;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Login.ordinal()] = 158;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Login_Fail.ordinal()] = 234;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Name_Edit_Comfirm.ordinal()] = 159; //159
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Password_Edit_Comfirm.ordinal()] = 160;//160
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Account_Storage_chosen.ordinal()] = 162;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Account_not_exist.ordinal()] = 165;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_AfterTextChange.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentBottom.ordinal()] = 95;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentCenterHorizontal.ordinal()] = 97;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentCenterVertical.ordinal()] = 94;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentJustify.ordinal()] = 99;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentLeft.ordinal()] = 96;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentRight.ordinal()] = 98;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_AlignmentTop.ordinal()] = 93;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BeforeTextChange.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BookclipAdd.ordinal()] = 23;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BookclipExist.ordinal()] = 25;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BookclipRemove.ordinal()] = 24;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderALL.ordinal()] = 121;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderBottom.ordinal()] = 117;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderCenter.ordinal()] = 119;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderInit.ordinal()] = 114;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderLeft.ordinal()] = 118;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderMedium.ordinal()] = 124;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderMiddle.ordinal()] = 116;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderNone.ordinal()] = 122;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderRight.ordinal()] = 120;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderThin.ordinal()] = 123;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BorderTop.ordinal()] = 115;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Broadcast_Server_Close_Confirm.ordinal()] = 270;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_BulletArrow.ordinal()] = 107;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletCheck.ordinal()] = 106;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletCircle.ordinal()] = 103;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletDiamond.ordinal()] = 105;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletNone.ordinal()] = 102;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletRectangle.ordinal()] = 104;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_BulletTabSelect.ordinal()] = 100;
			} catch (NoSuchFieldError e) {
				;
			}
			// Cell Format
			try {
				ordinals[UiCommand.eUC_CellFormat_Separator.ordinal()] = 218;//218
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ChartHorizontalBar.ordinal()] = 143;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ChartLine.ordinal()] = 145;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ChartPie.ordinal()] = 144;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ChartVerticalBar.ordinal()] = 142;
			} catch (NoSuchFieldError e) {
				;
			}
			// ColorPicker
			try {
				ordinals[UiCommand.eUC_ColorPicker_ColorChanged.ordinal()] = 241;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_ColumnsApplyToAll.ordinal()] = 129;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ColumnsApplyToCurrent.ordinal()] = 128;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ColumnsTypeOne.ordinal()] = 125;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ColumnsTypeThree.ordinal()] = 127;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ColumnsTypeTwo.ordinal()] = 126;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Copy_Cancel.ordinal()] = 225;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Copy_Overwrite.ordinal()] = 224;
			} catch (NoSuchFieldError e) {
				;
			}
			
			// Custom Margin
			try {
				ordinals[UiCommand.eUC_Custom_Margin.ordinal()] = 259;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Custom_Margin_Cancel.ordinal()] = 260;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DecreaseZoom.ordinal()] = 80;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// The other dialog button commands get distinct keys (29 to 32), so onCommand
				// passes them straight to the superclass without hiding anything.
				ordinals[UiCommand.eUC_DialogNegative.ordinal()] = 32;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DialogNegativeDismiss.ordinal()] = 30;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DialogNeutralDismiss.ordinal()] =  29;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DialogPositive.ordinal()] = 31;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// Key 28 is the value onCommand checks. A command mapped here goes through its
				// sender-dependent dismissal logic instead of straight to the superclass.
				ordinals[UiCommand.eUC_DialogPositiveDismiss.ordinal()] = 28;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Doc_Close_Save_Cancel.ordinal()] = 211;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Doc_Close_Save_Confirm.ordinal()] = 209;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Doc_Close_Save_No.ordinal()] = 210;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Doc_Edit_Print_Save_Confirm.ordinal()] = 212;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Doc_Edit_Send_Save_Confirm.ordinal()] = 213;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Download_Cancel.ordinal()] = 223;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Download_Overwrite.ordinal()] = 220;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Download_Overwrite_ByOne.ordinal()] = 221;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Download_Skip.ordinal()] = 222;
			} catch (NoSuchFieldError e) {
				;
			}

			// Drag & Drop
			try {
				ordinals[UiCommand.eUC_Drag_Cancel.ordinal()] = 228;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Drag_Copy.ordinal()] = 227;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Drag_Move.ordinal()] = 226;
			} catch (NoSuchFieldError e) {
				;
			}
			// Dual Monitor
			try {
				ordinals[UiCommand.eUC_DualMonitor_ControllerNote.ordinal()] = 269;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DualMonitor_DualMonitor.ordinal()] = 268;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_DualMonitor_Primary.ordinal()] = 267;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_EditTextChange.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Edit_Anyway.ordinal()] = 242;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Edit_Cancel.ordinal()] = 243;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_FileCloudCopy.ordinal()] = 9;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FileDelete.ordinal()] = 10;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FileDeleteALL.ordinal()] = 11;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FileDownload.ordinal()] = 8;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FileUpload.ordinal()] = 7;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Big_Folder_Loading.ordinal()] = 184;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_CheckedCopy.ordinal()] = 193;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_CheckedDelete.ordinal()] = 194;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_CheckedFileDelete_Confirm.ordinal()] = 196;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_CheckedMove.ordinal()] = 192;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_CheckedSend.ordinal()] = 191;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Close_Actionbar.ordinal()] = 236;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextCopy.ordinal()] = 175;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextDelete.ordinal()] = 179;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextExtract.ordinal()] = 177;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextMove.ordinal()] = 173;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextPaste.ordinal()] = 174;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextProperties.ordinal()] = 180;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextRename.ordinal()] = 178;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextSelectAll.ordinal()] = 181;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ContextSend.ordinal()] = 176;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Download.ordinal()] = 182;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Download_ByOne.ordinal()] = 183;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Drag_Begin.ordinal()] = 239;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_FolderSelect.ordinal()] = 195;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Inline_Rename.ordinal()] = 238;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_NewFolder.ordinal()] = 166;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_PptTypeIndex.ordinal()] = 189;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_File_Preview_Zip.ordinal()] = 244;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_File_Property_Close.ordinal()] = 237;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Rename.ordinal()] = 168;//168
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_Rename_Exttype.ordinal()] = 217;//217
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_SaveAs.ordinal()] = 170;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_SaveAsOverwite.ordinal()] = 171;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_SaveDialog_Dismiss.ordinal()] = 169;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_SaveWebUpload.ordinal()] = 172;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_SelectAccount.ordinal()] = 167;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				// The largest key in the table, 275. Keys are stored values, not indexes, so a key
				// larger than the array length does no harm; the length follows
				// UiCommand.values().
				ordinals[UiCommand.eUC_File_Sort.ordinal()] = 275;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_TemplateTypeString.ordinal()] = 190;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ZIP_Encoding.ordinal()] = 185;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ZIP_Exit_Preview.ordinal()] = 187;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ZIP_Extract.ordinal()] = 186;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_File_ZIP_Select.ordinal()] = 188;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FindNext.ordinal()] = 15;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FindOption.ordinal()] = 17;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FindPrev.ordinal()] = 16;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontPositionNormal.ordinal()] = 90;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontPositionSubscript.ordinal()] = 91;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontPositionSuperscript.ordinal()] = 92;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontSizeChange.ordinal()] = 78;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleBold.ordinal()] = 83;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleEmboss.ordinal()] = 88;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleEngrave.ordinal()] = 89;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleItalic.ordinal()] = 84;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleOutline.ordinal()] = 87;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleStrike.ordinal()] = 86;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FontStyleUnderline.ordinal()] = 85;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FooterItemSelect.ordinal()] = 27;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FunctionChange.ordinal()] = 130;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FunctionCommaAdd.ordinal()] = 133;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FunctionContextStart.ordinal()] = 131;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_FunctionOk.ordinal()] = 132;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_IncreaseZoom.ordinal()] = 79;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Install.ordinal()] = 12;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ItemSelect.ordinal()] = 26;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_LeftPanelClose.ordinal()] = 201;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_LeftPanelOpen.ordinal()] = 200;
			} catch (NoSuchFieldError e) {
				;
			}
			//Live Update
			try {
				ordinals[UiCommand.eUC_LiveUpdate_Cancel.ordinal()] = 263;
			} catch (NoSuchFieldError e) {
				;
			}
			//eUC_LiveUpdate_Confirm
			try {
				ordinals[UiCommand.eUC_LiveUpdate_Confirm.ordinal()] = 262;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_LiveUpdate_StatusChanged.ordinal()] = 261;
			} catch (NoSuchFieldError e) {
				;
			}

			//Multiple
			try {
				ordinals[UiCommand.eUC_Multiple_Cancel.ordinal()] = 252;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Multiple_Close.ordinal()] = 251;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Multiple_Save.ordinal()] = 250;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Multiple_Save_As.ordinal()] = 253;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				// eUC_None maps to 1; like every key other than 28, onCommand forwards it
				// unchanged.
				ordinals[UiCommand.eUC_None.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingArabic.ordinal()] = 109;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingCircledArabic.ordinal()] = 110;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingLowercase.ordinal()] = 112;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingNone.ordinal()] = 108;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingRoman.ordinal()] = 113;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingTabSelect.ordinal()] = 101;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_NumberingUppercase.ordinal()] = 111;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_ProgressCancel.ordinal()] = 204;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Replace.ordinal()] = 18;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ReplaceAll.ordinal()] = 19;
			} catch (NoSuchFieldError e) {
				;
			}
			// Resize Ratio
			try {
				ordinals[UiCommand.eUC_Resize_Ratio.ordinal()] = 219;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinals[UiCommand.eUC_RightPanelClose.ordinal()] = 203;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_RightPanelOpen.ordinal()] = 202;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Save_to_2003_format_Confirm.ordinal()] = 232;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Save_to_2003_format_No.ordinal()] = 233;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SearchClose.ordinal()] = 22;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SearchEnd.ordinal()] = 20;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SearchNo.ordinal()] = 21;
			} catch (NoSuchFieldError e) {
				;
			}
			// Setting
			try {
				ordinals[UiCommand.eUC_Setting_ChangeCustomZoom.ordinal()] = 208;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Setting_ChangeDefaultFileFormat.ordinal()] = 207;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Setting_ClearRecentFiles.ordinal()] = 205;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Setting_ClearRecentFiles_Confirm.ordinal()] = 206;
			} catch (NoSuchFieldError e) {
				;
			}
			//Setting DataNetWork
			try {
				ordinals[UiCommand.eUC_Setting_DataNetWork_check.ordinal()] = 271;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Setting_DataNetWork_uncheck.ordinal()] = 272;
			} catch (NoSuchFieldError e) {
				;
			}
			// Shape style panel
			try {
				ordinals[UiCommand.eUC_ShapePanel_Hide.ordinal()] = 258;
			} catch (NoSuchFieldError e) {
				;
			}
			
			// Shape style
			try {
				ordinals[UiCommand.eUC_ShapeStyle_Select_Bold.ordinal()] = 256;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_ShapeStyle_Select_None.ordinal()] = 254;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_ShapeStyle_Select_Normal.ordinal()] = 255;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_SheetAdd.ordinal()] = 134;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetAddSheet.ordinal()] = 60;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetContext.ordinal()] = 64;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetMergeConfirm.ordinal()] = 65;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetMoveSheet.ordinal()] = 63;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetRemoveSheet.ordinal()] = 61;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetRenameSheet.ordinal()] = 62;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetSelect.ordinal()] = 13;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetSelectSheet.ordinal()] = 59;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarAlignment.ordinal()] = 51;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarCells.ordinal()] = 56;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarClipboard.ordinal()] = 49;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarDisable.ordinal()] = 57;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarEditChart.ordinal()] = 55;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarEnable.ordinal()] = 58;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarFillsBorder.ordinal()] = 54;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarFont.ordinal()] = 50;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarInsert.ordinal()] = 53;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarNumbers.ordinal()] = 52;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarRedo.ordinal()] = 48;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarSave.ordinal()] = 46;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SheetToolbarUndo.ordinal()] = 47;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_Sheet_Linebreak.ordinal()] = 257;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ShowPanel.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ShowToolbarInfo.ordinal()] = 33;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideAdd.ordinal()] = 136;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideAddTypeSelect.ordinal()] = 137;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideDelete.ordinal()] = 139;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideDuplicate.ordinal()] = 140;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideInsertDismiss.ordinal()] = 141;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideNote.ordinal()] = 152;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideNoteShow.ordinal()] = 81;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideSize.ordinal()] = 138;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarBulletNumbering.ordinal()] = 72;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarEdit.ordinal()] = 69;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarFillsBorders.ordinal()] = 74;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarFillsLines.ordinal()] = 75;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarFont.ordinal()] = 70;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarInsert.ordinal()] = 73;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarParagaph.ordinal()] = 71;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarRedo.ordinal()] = 68;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarSave.ordinal()] = 66;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarTable.ordinal()] = 76;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideToolbarUndo.ordinal()] = 67;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SlideTypeSelect.ordinal()] = 135;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Slide_Preserved_Master_Delete.ordinal()] = 273;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_Slide_Preserved_Master_Delete_No.ordinal()] = 274;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_SortFinalAscending.ordinal()] = 150;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SortFinalDescending.ordinal()] = 151;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SortPrimaryAscending.ordinal()] = 146;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SortPrimaryDescending.ordinal()] = 147;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SortSecondaryAscending.ordinal()] = 148;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_SortSecondaryDescending.ordinal()] = 149;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Start_Anyway.ordinal()] = 240;
			} catch (NoSuchFieldError e) {
				;
			}
			//TTS ACTION
			try {
				ordinals[UiCommand.eUC_TTS_Audis_Focus_Loss.ordinal()] = 249;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_TTS_Not_Enable.ordinal()] = 248;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_TTS_Select_Play_Complete.ordinal()] = 247;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_TTS_Show_Play_Button.ordinal()] = 245;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_TTS_Show_Stop_Button.ordinal()] = 246;
			} catch (NoSuchFieldError e) {
				;
			}
			
			try {
				ordinals[UiCommand.eUC_TableChange.ordinal()] = 82;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ThumbnailSelect.ordinal()] = 14;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Update_Leading_Registration.ordinal()] = 264;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Update_Previous_Download_NO.ordinal()] = 266;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Update_Previous_Download_OK.ordinal()] = 265;
			} catch (NoSuchFieldError e) {
				;
			} 
			try {
				ordinals[UiCommand.eUC_UserValueInput.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Viewer_Open_Save_Cancel.ordinal()] = 216;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Viewer_Open_Save_Confirm.ordinal()] = 214;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Viewer_Open_Save_No.ordinal()] = 215;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Web_DownloadFile.ordinal()] = 198;
			} catch (NoSuchFieldError e) {
				;
			}
			//GetList
			try {
				ordinals[UiCommand.eUC_Web_GetList.ordinal()] = 199;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_Web_ViewFile.ordinal()] = 197;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarBulletNumberedList.ordinal()] = 40;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarEdit.ordinal()] = 37;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarFillsBorders.ordinal()] = 42;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarFillsLines.ordinal()] = 43;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarFont.ordinal()] = 38;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarInsert.ordinal()] = 41;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarParagraph.ordinal()] = 39;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarRedo.ordinal()] = 36;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarSave.ordinal()] = 34;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarTable.ordinal()] = 44;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarUndo.ordinal()] = 35;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_WordToolbarsetFocus.ordinal()] = 45;
			} catch (NoSuchFieldError e) {
				;
			}

			// zip password
			try {
				ordinals[UiCommand.eUC_Zip_Password_Cancel.ordinal()] = 231;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Zip_Password_Confirm.ordinal()] = 229;
			} catch (NoSuchFieldError e) {
				;
			}
			try {
				ordinals[UiCommand.eUC_Zip_Password_Ok.ordinal()] = 230;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				ordinals[UiCommand.eUC_ZoomLevelChange.ordinal()] = 77;
			} catch (NoSuchFieldError e) {
				;
			}

			// Cached only after the last entry is written, so later calls skip the rebuild.
			commandOrdinals = ordinals;
			return commandOrdinals;
		}
	}

	public UiUnitDialog(Activity activity, UiState type) {
		super(activity);
		// The type must be stored before initView runs, because initView selects the dialog class
		// and layout from it and decides whether to wire a close button.
		this.type = type;
		this.initView(0);
	}

	/**
	 * Builds the dialog in three steps. It chooses the Dialog subclass, theme and layout id from
	 * the type's key, then inflates the layout and wires the close button and drag area for the
	 * two close-button types, then installs the content and sets the window's dim flags. Example:
	 * eUS_DialogSpinnerGridDropDown has key 24, which gives a DropDownDialog in the spinner style
	 * that closes on an outside touch and uses the drop-down background and layout.
	 * eUS_Dialog2Button has key 13, which no case names, so it gets a DefaultDialog with the
	 * default layout.
	 */
	@Override
	protected final void initView(int reserved) {
		int layoutId;
		Dialog dialog;
		// A type whose slot is 0, or whose key has no case here, falls to default. Every Dialog
		// subclass receives this unit as its first constructor argument.
		switch(buildDialogTypeOrdinals()[type.ordinal()]) {
		case 16:
			dialog = new UnitTouchDialog(this,activity, StyleRes.defaultDialog);
			layoutId = LayoutIds.dialogCloseButton;
			break;
		case 17:
			dialog = new ContextMenuDialog(this,activity, StyleRes.contextMenuDialog);
			layoutId = LayoutIds.dialogContextMenu;
			break ;
		case 18:
			dialog = new ContextMenuNoTitleDialog(this,activity, StyleRes.contextMenuNoTitleDialog);
			layoutId = LayoutIds.dialogContextMenuNoTitle;
			break;
		case 19:
			dialog = new TouchDialog(this,activity, StyleRes.contextMenuButtonDialog);
			layoutId = LayoutIds.dialogContextMenuButton;
			break;
		case 20:
			dialog = new SpinnerDialog(this,activity, StyleRes.spinnerDialog);
			layoutId = LayoutIds.dialogContextMenu;
			break;
		case 21:
			dialog = new SpinnerButtonDialog(this,activity, StyleRes.spinnerDialog);
			layoutId = LayoutIds.dialogSpinnerButton;
			break;
		case 22:
		case 23:
		case 24:
			dialog = new DropDownDialog(this,activity, StyleRes.spinnerDialog);
			// The drop-down types (cases 22 to 24) close when the user touches outside them and
			// use their own background drawable.
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dropDownBackground);
			layoutId = LayoutIds.dialogDropDown;
			break;
		case 11:
			dialog = new KeyTouchDialog(this,activity, StyleRes.noButtonDialog);
			layoutId = LayoutIds.dialogNoButton;
			break;
		case 25:
		default:
			// Reached by key 25 and by every key without its own case, including 0 for an unmapped
			// type.
			dialog = new DefaultDialog(this,activity, StyleRes.defaultDialog);
			layoutId = LayoutIds.dialogDefault;
			break;
		// Last branch, so it needs no break; it uses the default style but its own layout.
		case 26:
			dialog = new OutsideTouchDialog(this, activity, StyleRes.defaultDialog);
			layoutId = LayoutIds.dialogGotoNoBackground;
		}
		// Inflated with no parent, so the root stands alone until setContentView attaches it; a
		// root that is not a LinearLayout makes this cast throw ClassCastException.
		layout = (LinearLayout) activity.getLayoutInflater().inflate(layoutId, null);
		// Only these two types look for a close button and touch area; for other types closeButton
		// stays null even if their layout contains such views.
		if(type == UiState.eUS_DialogGotoNoBackground || type == UiState.eUS_Dialog2ButtonCloseButton) {
			closeButton = (ImageButton)layout.findViewById(ViewIds.closeButton);
			LinearLayout touchArea;
			// The touch area is optional: when the layout lacks it, no drag listener is attached
			// and nothing fails.
			if((touchArea = (LinearLayout)this.layout.findViewById(ViewIds.touchArea)) != null) touchArea.setOnTouchListener(touchListener);
		}

		// Must follow the assignment of layout; every setter below finds its views inside this
		// same tree.
		dialog.setContentView(layout);
		// Turns on FLAG_DIM_BEHIND but sets dimAmount to 0, so the content behind the dialog is
		// not visibly darkened. The attributes are read, changed and written back, so the window's
		// other settings keep their values.
		WindowManager.LayoutParams attributes;
		(attributes = dialog.getWindow().getAttributes()).flags = attributes.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		attributes.dimAmount = 0.0F;
		dialog.getWindow().setAttributes(attributes);
		// Assigned last, after the dialog is fully configured.
		this.dialog = dialog;
	}

	/**
	 * Sets the label and click handling of one of three buttons, chosen by the platform
	 * DialogInterface codes: -1 positive, -2 negative, -3 neutral. Example: setButton(-2, id)
	 * binds a NegativeClickListener to the negative button, records id in negativeButtonText, sets
	 * the label and makes the button visible if it was GONE. The three types without buttons are
	 * skipped entirely; for any other type the layout must contain the requested button, or the
	 * listener call throws NullPointerException.
	 */
	public final void setButton(int whichButton, int textId) {
		if(type != UiState.eUS_DialogContextMenu && type != UiState.eUS_DialogContextMenuNoTitle && type != UiState.eUS_DialogNoButton) {
			Button button;
			switch(whichButton) {
			case -3:
				(button = (Button)this.layout.findViewById(ViewIds.neutralButton)).setOnClickListener(new NeutralClickListener(this));
				neutralButtonText = textId;
				break;
			case -2:
				(button = (Button)this.layout.findViewById(ViewIds.negativeButton)).setOnClickListener(new NegativeClickListener(this));
				negativeButtonText = textId;
				break;
			case -1:
				(button = (Button)this.layout.findViewById(ViewIds.positiveButton)).setOnClickListener(new PositiveClickListener(this));
				positiveButtonText = textId;
				break;
			default:
				// Any other code returns before the close button is touched; returning also keeps
				// button definitely assigned for the code below.
				return;
			}
			// Rebound on every successful call. The close button always acts through
			// CloseButtonClickListener, whichever button was just set.
			if(closeButton != null) closeButton.setOnClickListener(new CloseButtonClickListener(this));

			button.setText(textId);
			// 8 is View.GONE and 0 is View.VISIBLE, so a button hidden as GONE in the layout
			// appears once it gets text, while an INVISIBLE one (4) stays invisible.
			if(button.getVisibility() == 8) button.setVisibility(0);
		}
	}

	/**
	 * Lets the superclass record the new view first, then replaces whatever the content frame
	 * holds with it, so repeated calls leave only the latest view. The layout must contain the
	 * content frame, otherwise removeAllViews is called on null and throws. newView must not
	 * already have a parent, because addView rejects a child attached elsewhere with
	 * IllegalStateException.
	 */
	@Override
	public final void setView(View newView) {
		super.setView(newView);
		FrameLayout frameLayout = (FrameLayout)layout.findViewById(ViewIds.contentFrame);
		frameLayout.removeAllViews();
		frameLayout.addView(newView);
	}

	/**
	 * Does nothing when the layout has no view with the title id.
	 */
	public final void setTitleText(CharSequence text) {
		TextView titleLabel;
		if((titleLabel = (TextView)this.layout.findViewById(ViewIds.titleText)) != null) titleLabel.setText(text);
	}

	/**
	 * Showing needs a live activity: with a null or finishing activity the call does nothing at
	 * all, not even adding the unit to openDialogs. Hiding runs unconditionally; it removes one
	 * entry from openDialogs (none if the unit is absent) and dismisses the dialog.
	 */
	@Override
	public final void setShown(boolean shown) {
		if(shown) {
			if(activity != null && !activity.isFinishing()) {
				// keep the soft keyboard hidden while the dialog is shown
				dialog.getWindow().setSoftInputMode(2);
				// Listed before show(), so the unit is already in openDialogs when the window
				// appears.
				openDialogs.add(this);
				dialog.show();
			}
		} else {
			openDialogs.remove(this);
			dialog.dismiss();
		}
	}

	/**
	 * Resolves the id through the activity and shows the text via setTitleText; titleRes is
	 * updated even when the layout has no title view.
	 */
	public final void setTitleRes(int resId) {
		this.setTitleText(activity.getText(resId));
		titleRes = resId;
	}
	
	/**
	 * Anchors the window at the top-left corner, so x and y become pixel offsets from the left and
	 * top edges. Example: setPosition(40, 120) puts the dialog's top-left corner 40 px from the
	 * left and 120 px down.
	 */
	public final void setPosition(int x, int y) {
		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);
		
		// These are the window's current attributes, so the dim settings from initView carry over
		// when they are written back.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		
		layoutParams.x = x;
		layoutParams.y = y;
		
		dialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		dialog.getWindow().setAttributes(layoutParams);
	}
	
	/**
	 * Enables or disables the positive button alone. The context-menu and no-button types are
	 * skipped; any other layout without a positive button is tolerated by the null check. The
	 * no-title context-menu type is not excluded, so it reaches that check.
	 */
	public final void setButtonEnabled(boolean enabled) {
		if(type != UiState.eUS_DialogContextMenu && type != UiState.eUS_DialogNoButton) {
			Button button;
			if((button = (Button)layout.findViewById(ViewIds.positiveButton)) != null ) button.setEnabled(enabled);
		}
	}

	/**
	 * Reads the Dialog's own showing state rather than membership in openDialogs.
	 */
	@Override
	public final boolean isShown() {
		return dialog.isShowing();
	}

	/**
	 * Keeps the superclass bindings and adds a cancel listener, so a cancel, such as an outside
	 * touch on a drop-down dialog, is reported through CancelListener.
	 */
	@Override
	protected final void bindListeners() {
		super.bindListeners();
		dialog.setOnCancelListener(new CancelListener(this));
	}

	/**
	 * Returns the live Dialog; changes made through it act on the same window this unit shows and
	 * hides.
	 */
	public final Dialog getDialog() {
		return dialog;
	}

	/**
	 * Unlike setShown(true), it neither checks the activity nor sets the soft input mode, and each
	 * call adds another entry to openDialogs.
	 */
	public final void show() {
		openDialogs.add(this);
		dialog.show();
	}

	/**
	 * Commands whose key is not 28 go straight to the superclass. For key 28 the outcome depends
	 * on the sender. A list control in single-choice mode (choice mode 1) gets nothing: no hide
	 * and no forwarding. A list control in any other mode, or a grid control, only hides this
	 * dialog. Any other sender is forwarded to the superclass, and when that sender is a
	 * UiUnitDialog this dialog is hidden first. Example: a positive-dismiss from a unit that is
	 * neither a list, a grid nor a dialog is forwarded with the dialog left open.
	 */
	@Override
	public final void onCommand(ViewUnit sender, UiCommand command, Object... params) {
		if(buildCommandOrdinals()[command.ordinal()] == 28) {
			// False only for a list control in single-choice mode, which then falls out of both
			// branches and is consumed silently.
			if(!(sender instanceof UiUnit_ListControl) || ((UiUnit_ListControl)sender).getListView().getChoiceMode() != 1) {
				// Given the outer test, this holds only when the sender is not a list control; a
				// list control in another choice mode skips to the hide below.
				if(!(sender instanceof UiUnit_ListControl) || ((UiUnit_ListControl)sender).getListView().getChoiceMode() == 1) {
					// A grid control also skips to the hide below and is not forwarded.
					if(!(sender instanceof UiUnit_GridControl)) {
						// Hiding runs before the superclass handles the command.
						if(sender instanceof UiUnitDialog) this.setShown(false);
						
						super.onCommand(sender, command, params);
						return;
					}
				}

				// Reached for a list control not in single-choice mode or for a grid control; the
				// command stops here and is not forwarded.
				this.setShown(false);
			}
		} else super.onCommand(sender, command, params);
	}

}
