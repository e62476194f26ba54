/*
 * Shows a file-name input dialog with two or three buttons and passes the pressed button on to a
 * listener as a command. Callers construct it with a title, a message and an initial name, then
 * build the dialog with showTwoButtonDialog or showThreeButtonDialog, then call showDialog.
 * setListener and the set...Command methods store where and how dismissals are forwarded. The
 * dialog unit reports to onCommand, which turns each UiCommand into a case number through a lazily
 * built ordinal table and acts only on the text-change and the three dismiss commands. Names are
 * held to 60 characters: an overlong initial name is shortened while keeping a short extension,
 * and edits past 60 are trimmed with a toast message, while lengths from 50 up show how many
 * characters remain.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.EditTextControl;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnitDialog;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * Registers itself with the dialog unit as its CommandListener in both show methods, so button and
 * text commands come back into onCommand. It then relays dismissals to its own listener field,
 * swapping in the commands stored by the setters when they are present.
 */
public final class FileNameDialog implements CommandListener
{
	/**
	 * Cache for commandCodeTable; stays null until the first lookup and afterwards holds the one
	 * shared array.
	 */
	private static int[] commandCodes = null;

	// Maps each command's ordinal to the case number used in onCommand.
	private static int[] commandCodeTable()
	{
		// Returns the cached array when it exists. Otherwise it builds the array once and stores
		// it in commandCodes before returning it, so every later call skips the construction.
		int[] result;
		result = commandCodes;
		if (commandCodes == null)
		{
			// Sized to the number of UiCommand constants and zero-filled, so any ordinal can index
			// it. Any slot not written below stays 0, which matches no case in onCommand.
			result = new int[UiCommand.values().length];
			// Each assignment sits in its own try block catching NoSuchFieldError. If a named
			// constant is missing from the UiCommand class loaded at run time, only that slot is
			// skipped and the rest of the table still fills.
			try {result[UiCommand.eUC_Account_Add.ordinal()] = 153;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Add_Check_Network.ordinal()] = 235;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Chosen_Delete.ordinal()] = 156;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Chosen_Edit.ordinal()] = 155;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Delete_Comfirm.ordinal()] = 157;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Edit.ordinal()] = 154;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_GoFileBrowser.ordinal()] = 161;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Invalid_Address.ordinal()] = 163;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Invalid_Password.ordinal()] = 164;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Login.ordinal()] = 158;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Login_Fail.ordinal()] = 234;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Name_Edit_Comfirm.ordinal()] = 159;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Password_Edit_Comfirm.ordinal()] = 160;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_Storage_chosen.ordinal()] = 162;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Account_not_exist.ordinal()] = 165;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AfterTextChange.ordinal()] = 4;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentBottom.ordinal()] = 95;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentCenterHorizontal.ordinal()] = 97;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentCenterVertical.ordinal()] = 94;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentJustify.ordinal()] = 99;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentLeft.ordinal()] = 96;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentRight.ordinal()] = 98;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_AlignmentTop.ordinal()] = 93;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BeforeTextChange.ordinal()] = 3;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BookclipAdd.ordinal()] = 23;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BookclipExist.ordinal()] = 25;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BookclipRemove.ordinal()] = 24;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderALL.ordinal()] = 121;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderBottom.ordinal()] = 117;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderCenter.ordinal()] = 119;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderInit.ordinal()] = 114;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderLeft.ordinal()] = 118;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderMedium.ordinal()] = 124;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderMiddle.ordinal()] = 116;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderNone.ordinal()] = 122;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderRight.ordinal()] = 120;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderThin.ordinal()] = 123;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BorderTop.ordinal()] = 115;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Broadcast_Server_Close_Confirm.ordinal()] = 270;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletArrow.ordinal()] = 107;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletCheck.ordinal()] = 106;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletCircle.ordinal()] = 103;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletDiamond.ordinal()] = 105;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletNone.ordinal()] = 102;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletRectangle.ordinal()] = 104;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_BulletTabSelect.ordinal()] = 100;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_CellFormat_Separator.ordinal()] = 218;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ChartHorizontalBar.ordinal()] = 143;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ChartLine.ordinal()] = 145;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ChartPie.ordinal()] = 144;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ChartVerticalBar.ordinal()] = 142;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColorPicker_ColorChanged.ordinal()] = 241;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColumnsApplyToAll.ordinal()] = 129;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColumnsApplyToCurrent.ordinal()] = 128;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColumnsTypeOne.ordinal()] = 125;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColumnsTypeThree.ordinal()] = 127;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ColumnsTypeTwo.ordinal()] = 126;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Copy_Cancel.ordinal()] = 225;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Copy_Overwrite.ordinal()] = 224;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Custom_Margin.ordinal()] = 259;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Custom_Margin_Cancel.ordinal()] = 260;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DecreaseZoom.ordinal()] = 80;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DialogNegative.ordinal()] = 32;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DialogNegativeDismiss.ordinal()] = 30;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DialogNeutralDismiss.ordinal()] = 29;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DialogPositive.ordinal()] = 31;} catch (NoSuchFieldError e) { }
			// For example, eUC_DialogPositiveDismiss gets code 28, so a positive dismissal lands
			// on case 28 in onCommand whatever its ordinal is.
			try {result[UiCommand.eUC_DialogPositiveDismiss.ordinal()] = 28;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Doc_Close_Save_Cancel.ordinal()] = 211;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Doc_Close_Save_Confirm.ordinal()] = 209;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Doc_Close_Save_No.ordinal()] = 210;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Doc_Edit_Print_Save_Confirm.ordinal()] = 212;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Doc_Edit_Send_Save_Confirm.ordinal()] = 213;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Download_Cancel.ordinal()] = 223;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Download_Overwrite.ordinal()] = 220;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Download_Overwrite_ByOne.ordinal()] = 221;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Download_Skip.ordinal()] = 222;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Drag_Cancel.ordinal()] = 228;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Drag_Copy.ordinal()] = 227;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Drag_Move.ordinal()] = 226;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DualMonitor_ControllerNote.ordinal()] = 269;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DualMonitor_DualMonitor.ordinal()] = 268;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_DualMonitor_Primary.ordinal()] = 267;} catch (NoSuchFieldError e) { }
			// eUC_EditTextChange maps to 2, the text-change branch in onCommand. Codes 28, 29 and
			// 30 are the only other values that switch handles.
			try {result[UiCommand.eUC_EditTextChange.ordinal()] = 2;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Edit_Anyway.ordinal()] = 242;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Edit_Cancel.ordinal()] = 243;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FileCloudCopy.ordinal()] = 9;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FileDelete.ordinal()] = 10;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FileDeleteALL.ordinal()] = 11;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FileDownload.ordinal()] = 8;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FileUpload.ordinal()] = 7;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Big_Folder_Loading.ordinal()] = 184;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_CheckedCopy.ordinal()] = 193;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_CheckedDelete.ordinal()] = 194;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_CheckedFileDelete_Confirm.ordinal()] = 196;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_CheckedMove.ordinal()] = 192;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_CheckedSend.ordinal()] = 191;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Close_Actionbar.ordinal()] = 236;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextCopy.ordinal()] = 175;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextDelete.ordinal()] = 179;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextExtract.ordinal()] = 177;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextMove.ordinal()] = 173;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextPaste.ordinal()] = 174;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextProperties.ordinal()] = 180;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextRename.ordinal()] = 178;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextSelectAll.ordinal()] = 181;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ContextSend.ordinal()] = 176;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Download.ordinal()] = 182;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Download_ByOne.ordinal()] = 183;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Drag_Begin.ordinal()] = 239;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_FolderSelect.ordinal()] = 195;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Inline_Rename.ordinal()] = 238;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_NewFolder.ordinal()] = 166;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_PptTypeIndex.ordinal()] = 189;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Preview_Zip.ordinal()] = 244;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Property_Close.ordinal()] = 237;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Rename.ordinal()] = 168;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Rename_Exttype.ordinal()] = 217;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_SaveAs.ordinal()] = 170;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_SaveAsOverwite.ordinal()] = 171;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_SaveDialog_Dismiss.ordinal()] = 169;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_SaveWebUpload.ordinal()] = 172;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_SelectAccount.ordinal()] = 167;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_Sort.ordinal()] = 275;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_TemplateTypeString.ordinal()] = 190;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ZIP_Encoding.ordinal()] = 185;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ZIP_Exit_Preview.ordinal()] = 187;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ZIP_Extract.ordinal()] = 186;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_File_ZIP_Select.ordinal()] = 188;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FindNext.ordinal()] = 15;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FindOption.ordinal()] = 17;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FindPrev.ordinal()] = 16;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontPositionNormal.ordinal()] = 90;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontPositionSubscript.ordinal()] = 91;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontPositionSuperscript.ordinal()] = 92;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontSizeChange.ordinal()] = 78;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleBold.ordinal()] = 83;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleEmboss.ordinal()] = 88;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleEngrave.ordinal()] = 89;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleItalic.ordinal()] = 84;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleOutline.ordinal()] = 87;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleStrike.ordinal()] = 86;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FontStyleUnderline.ordinal()] = 85;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FooterItemSelect.ordinal()] = 27;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FunctionChange.ordinal()] = 130;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FunctionCommaAdd.ordinal()] = 133;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FunctionContextStart.ordinal()] = 131;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_FunctionOk.ordinal()] = 132;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_IncreaseZoom.ordinal()] = 79;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Install.ordinal()] = 12;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ItemSelect.ordinal()] = 26;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_LeftPanelClose.ordinal()] = 201;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_LeftPanelOpen.ordinal()] = 200;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_LiveUpdate_Cancel.ordinal()] = 263;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_LiveUpdate_Confirm.ordinal()] = 262;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_LiveUpdate_StatusChanged.ordinal()] = 261;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Multiple_Cancel.ordinal()] = 252;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Multiple_Close.ordinal()] = 251;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Multiple_Save.ordinal()] = 250;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Multiple_Save_As.ordinal()] = 253;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_None.ordinal()] = 1;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingArabic.ordinal()] = 109;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingCircledArabic.ordinal()] = 110;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingLowercase.ordinal()] = 112;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingNone.ordinal()] = 108;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingRoman.ordinal()] = 113;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingTabSelect.ordinal()] = 101;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_NumberingUppercase.ordinal()] = 111;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ProgressCancel.ordinal()] = 204;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Replace.ordinal()] = 18;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ReplaceAll.ordinal()] = 19;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Resize_Ratio.ordinal()] = 219;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_RightPanelClose.ordinal()] = 203;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_RightPanelOpen.ordinal()] = 202;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Save_to_2003_format_Confirm.ordinal()] = 232;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Save_to_2003_format_No.ordinal()] = 233;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SearchClose.ordinal()] = 22;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SearchEnd.ordinal()] = 20;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SearchNo.ordinal()] = 21;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_ChangeCustomZoom.ordinal()] = 208;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_ChangeDefaultFileFormat.ordinal()] = 207;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_ClearRecentFiles.ordinal()] = 205;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_ClearRecentFiles_Confirm.ordinal()] = 206;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_DataNetWork_check.ordinal()] = 271;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Setting_DataNetWork_uncheck.ordinal()] = 272;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShapePanel_Hide.ordinal()] = 258;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShapeStyle_Select_Bold.ordinal()] = 256;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShapeStyle_Select_None.ordinal()] = 254;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShapeStyle_Select_Normal.ordinal()] = 255;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetAdd.ordinal()] = 134;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetAddSheet.ordinal()] = 60;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetContext.ordinal()] = 64;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetMergeConfirm.ordinal()] = 65;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetMoveSheet.ordinal()] = 63;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetRemoveSheet.ordinal()] = 61;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetRenameSheet.ordinal()] = 62;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetSelect.ordinal()] = 13;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetSelectSheet.ordinal()] = 59;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarAlignment.ordinal()] = 51;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarCells.ordinal()] = 56;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarClipboard.ordinal()] = 49;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarDisable.ordinal()] = 57;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarEditChart.ordinal()] = 55;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarEnable.ordinal()] = 58;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarFillsBorder.ordinal()] = 54;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarFont.ordinal()] = 50;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarInsert.ordinal()] = 53;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarNumbers.ordinal()] = 52;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarRedo.ordinal()] = 48;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarSave.ordinal()] = 46;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SheetToolbarUndo.ordinal()] = 47;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Sheet_Linebreak.ordinal()] = 257;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShowPanel.ordinal()] = 6;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ShowToolbarInfo.ordinal()] = 33;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideAdd.ordinal()] = 136;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideAddTypeSelect.ordinal()] = 137;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideDelete.ordinal()] = 139;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideDuplicate.ordinal()] = 140;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideInsertDismiss.ordinal()] = 141;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideNote.ordinal()] = 152;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideNoteShow.ordinal()] = 81;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideSize.ordinal()] = 138;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarBulletNumbering.ordinal()] = 72;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarEdit.ordinal()] = 69;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarFillsBorders.ordinal()] = 74;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarFillsLines.ordinal()] = 75;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarFont.ordinal()] = 70;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarInsert.ordinal()] = 73;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarParagaph.ordinal()] = 71;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarRedo.ordinal()] = 68;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarSave.ordinal()] = 66;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarTable.ordinal()] = 76;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideToolbarUndo.ordinal()] = 67;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SlideTypeSelect.ordinal()] = 135;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Slide_Preserved_Master_Delete.ordinal()] = 273;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Slide_Preserved_Master_Delete_No.ordinal()] = 274;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortFinalAscending.ordinal()] = 150;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortFinalDescending.ordinal()] = 151;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortPrimaryAscending.ordinal()] = 146;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortPrimaryDescending.ordinal()] = 147;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortSecondaryAscending.ordinal()] = 148;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_SortSecondaryDescending.ordinal()] = 149;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Start_Anyway.ordinal()] = 240;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TTS_Audis_Focus_Loss.ordinal()] = 249;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TTS_Not_Enable.ordinal()] = 248;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TTS_Select_Play_Complete.ordinal()] = 247;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TTS_Show_Play_Button.ordinal()] = 245;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TTS_Show_Stop_Button.ordinal()] = 246;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_TableChange.ordinal()] = 82;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ThumbnailSelect.ordinal()] = 14;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Update_Leading_Registration.ordinal()] = 264;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Update_Previous_Download_NO.ordinal()] = 266;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Update_Previous_Download_OK.ordinal()] = 265;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_UserValueInput.ordinal()] = 5;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Viewer_Open_Save_Cancel.ordinal()] = 216;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Viewer_Open_Save_Confirm.ordinal()] = 214;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Viewer_Open_Save_No.ordinal()] = 215;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Web_DownloadFile.ordinal()] = 198;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Web_GetList.ordinal()] = 199;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Web_ViewFile.ordinal()] = 197;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarBulletNumberedList.ordinal()] = 40;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarEdit.ordinal()] = 37;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarFillsBorders.ordinal()] = 42;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarFillsLines.ordinal()] = 43;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarFont.ordinal()] = 38;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarInsert.ordinal()] = 41;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarParagraph.ordinal()] = 39;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarRedo.ordinal()] = 36;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarSave.ordinal()] = 34;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarTable.ordinal()] = 44;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarUndo.ordinal()] = 35;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_WordToolbarsetFocus.ordinal()] = 45;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Zip_Password_Cancel.ordinal()] = 231;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Zip_Password_Confirm.ordinal()] = 229;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_Zip_Password_Ok.ordinal()] = 230;} catch (NoSuchFieldError e) { }
			try {result[UiCommand.eUC_ZoomLevelChange.ordinal()] = 77;} catch (NoSuchFieldError e) { }
			// Published only after every slot is written, so a caller reading commandCodes never
			// sees a partly filled table.
			commandCodes = result;
		}
		return result;
	}

    /**
     * Context used for the dialog factory, resources, strings and the toast; set once in the
     * constructor.
     */
    private Activity          activity;
    /**
     * Created by showTwoButtonDialog or showThreeButtonDialog; showDialog and the dismiss branches
     * use it, so one of those builders must run first.
     */
    private UiUnitDialog      dialog;
    /**
     * Message label placed in the layout's message container; its concrete class depends on which
     * show method built the dialog.
     */
    private TextView          messageView;
    /**
     * Receives the forwarded dismiss commands. While it is null, the dismiss branches only hide
     * the dialog and send nothing.
     */
    CommandListener           listener;
    /**
     * Holds the name being edited. Its text is read for the confirm-button state and passed to the
     * listener on a positive dismissal.
     */
    private EditTextControl   editor;
    private CharSequence      title;
    private CharSequence      message;
    /**
     * Initial name. The show methods may replace it with a shortened copy before putting it into
     * the editor.
     */
    private CharSequence      fileName;
    /**
     * Optional command sent in place of eUC_DialogPositiveDismiss, with the edited name as its
     * single parameter. It is cleared after use.
     */
    private UiCommand         positiveCommand;
    /**
     * Optional command for the negative button. The negative branch forwards anything only when
     * this is set.
     */
    private UiCommand         negativeCommand;
    /**
     * Optional command for the neutral button, sent with the parameter 0 in place of
     * eUC_DialogNeutralDismiss.
     */
    private UiCommand         neutralCommand;
    /**
     * One toast, reused for every length message, so a new message replaces the text of the
     * current one instead of adding another toast.
     */
    private Toast toast;

    /**
     * Only stores the arguments and prepares the toast; no dialog or views exist until a show
     * method runs.
     */
    public FileNameDialog( final Activity activity, final CharSequence title, final CharSequence message, final CharSequence fileName )
    {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.fileName = fileName;
        // Created with no text because the text is set just before each show in the text-change
        // branch.
        this.toast = Toast.makeText(this.activity, null, Toast.LENGTH_SHORT);
    }

    /**
     * Expects dialog to have been built by showTwoButtonDialog or showThreeButtonDialog; before
     * that the field is null.
     */
    public final void showDialog()
    {
        this.dialog.setShown( true );
    }

    /**
     * Builds the two-button version: creates the dialog unit, wires this object as its listener,
     * adds the message label and adds the name editor with the length limit applied. It does not
     * display anything; showDialog does that.
     */
    public final void showTwoButtonDialog()
    {
        // The eUS_Dialog2Button state together with the inputDialog layout gives the
        // positive/negative button form. The layout must contain the messageContainer and
        // editContainer views used below.
        this.dialog = new UnitFactory( this.activity ).create( UiState.eUS_Dialog2Button, LayoutIds.inputDialog );
        this.dialog.setTitleText( this.title );
        // Without this registration the button presses and text changes would not reach onCommand,
        // and the dismiss forwarding would never run.
        this.dialog.setListener( this );

        // Only positive and negative buttons are set here, so in this form only the positive and
        // negative dismiss branches can occur.
        this.dialog.setButton( DialogInterface.BUTTON_POSITIVE, StringIds.positiveButton );
        this.dialog.setButton( DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButton );

        this.messageView =  new LeftCenterTextView( this, this.activity );
        this.messageView.setText( this.message );
        // getDimension already returns a pixel value, so the size is given in COMPLEX_UNIT_PX to
        // keep it from being scaled a second time.
        this.messageView.setTextSize( TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(DimenRes.messageTextSize) );
        this.messageView.setMinWidth( this.activity.getResources().getDimensionPixelSize(DimenRes.messageMinWidth) );
        this.messageView.setMaxWidth( this.activity.getResources().getDimensionPixelSize(DimenRes.messageMaxWidth) );
        // The minimum height is the line count at this moment times the per-line height resource,
        // so the label reserves room for the lines its text currently takes.
        this.messageView.setMinHeight( this.messageView.getLineCount() * activity.getResources().getDimensionPixelSize(DimenRes.messageLineHeight) );
        // Centers the text vertically within that reserved height.
        this.messageView.setGravity( Gravity.CENTER_VERTICAL );
        ((LinearLayout)this.dialog.getDialog().findViewById(ViewIds.messageContainer)).addView( this.messageView, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT ) );

        // The second argument 0 is passed as is to EditTextControl.
        this.editor = new EditTextControl( this.activity, 0 );
        // LengthFilter(60) stops typing or pasting beyond 60 characters at the input level. The
        // text-change branch in onCommand enforces the same limit on the stored text.
        this.editor.getEditText().setFilters( new InputFilter[] { new LengthFilter(60) } );
        this.editor.setDefaultMaxLength();
        // The hint shows only while the field is empty, which is also when updateConfirmButton
        // disables the button.
        this.editor.setHint( this.activity.getString(StringIds.fileNameHint) );

        // Shortens an initial name longer than 60 characters so that it fits the editor's limit
        // while keeping its extension. A null or short name skips this block.
        if( this.fileName != null && this.fileName.length() > 60 )
        {
            int      index = -1;
            int      keepLength = 0;
            String   extName = null;
            String   strTemp = this.fileName.toString();

            strTemp = new String(strTemp);
            // Finds the last dot, which separates the extension. A result of -1 (no dot) fails the
            // index > 0 test below.
            index = strTemp.lastIndexOf(46); // lastIndexOf('.')

            // file extension run 1~5
            if( (index > 0) && (index > (strTemp.length()-6)) && (index != (strTemp.length()-1)) )
                extName = strTemp.substring(index+1);

            // The test below accepts a dot that is not the first character, falls within the last
            // five characters, and is not the last character, so extensions are 1 to 5 characters
            // long. For a 70-character name ending in ".docx", index is 65, length minus 6 is 64,
            // so extName becomes "docx" and keepLength becomes 4.
            keepLength = 0;
            if( extName != null )
                keepLength = extName.length();

            // Keeps 60 minus (extension length plus the dot) characters of the name. With "docx"
            // that is the first 55, and appending ".docx" gives exactly 60. In this method the cut
            // happens only when an extension was found, so a long name without one keeps its full
            // length here.
            if( extName != null )
                this.fileName = this.fileName.subSequence(0, 60-(keepLength+1));

            if( extName != null )
            {
                strTemp = this.fileName.toString();
                // Adds back the dot and the saved extension after the shortened stem, so the
                // extension survives the cut.
                this.fileName = new StringBuffer(strTemp).append("."+extName).toString();
            }
        }

        // Places the cursor after the last character so the user edits from the end of the name.
        this.editor.setText( this.fileName );
        this.editor.moveCursorToEnd();
        // Added after setText, so putting the initial name into the editor does not go through
        // the watcher; only later edits do.
        this.editor.getEditText().addTextChangedListener( new MaxLengthTextWatcher(this) );

        // Mounts the editor in the layout's edit container. This must happen after the dialog is
        // created, which is why the dialog is built at the start of the method.
        this.dialog.addChild( ViewIds.editContainer, this.editor );
    }

    /**
     * Builds the three-button version. It differs from showTwoButtonDialog in three ways: it adds
     * a neutral button, it uses LeftTextView for the message, and it shortens overlong names even
     * when no extension is found.
     */
    public final void showThreeButtonDialog()
    {
        // eUS_Dialog3Button gives the form with a neutral button, which can lead to the neutral
        // dismiss branch in onCommand.
        this.dialog = new UnitFactory( this.activity ).create( UiState.eUS_Dialog3Button, LayoutIds.inputDialog );
        this.dialog.setTitleText( this.title );
        this.dialog.setListener( this );

        this.dialog.setButton( DialogInterface.BUTTON_POSITIVE, StringIds.positiveButton );
        // Neutral is the button whose dismissal sends neutralCommand, or eUC_DialogNeutralDismiss
        // when neutralCommand is not set.
        this.dialog.setButton( DialogInterface.BUTTON_NEUTRAL, StringIds.neutralButton );
        this.dialog.setButton( DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButton );

        // Same sizing and gravity steps as the two-button version, applied to a LeftTextView.
        this.messageView = new LeftTextView( this, this.activity );
        this.messageView.setText( this.message );
        this.messageView.setTextSize( TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(DimenRes.messageTextSize) );
        this.messageView.setMinWidth( this.activity.getResources().getDimensionPixelSize(DimenRes.messageMinWidth) );
        this.messageView.setMaxWidth( this.activity.getResources().getDimensionPixelSize(DimenRes.messageMaxWidth) );
        this.messageView.setMinHeight( this.messageView.getLineCount() * activity.getResources().getDimensionPixelSize(DimenRes.messageLineHeight) );
        this.messageView.setGravity( Gravity.CENTER_VERTICAL );
        ((LinearLayout)this.dialog.getDialog().findViewById(ViewIds.messageContainer)).addView( this.messageView, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT ) );

        this.editor = new EditTextControl( this.activity, 0 );
        // The same 60-character input filter as the two-button form, so both forms share the limit
        // that onCommand enforces.
        this.editor.getEditText().setFilters( new InputFilter[] { new LengthFilter(60) } );
        this.editor.setDefaultMaxLength();
        this.editor.setHint( this.activity.getString(StringIds.fileNameHint) );
        // fileName.length() is called without a null test, so this method expects a non-null
        // initial name.
        if( this.fileName.length() > 60 )
        {
            int      index = -1;
            int      keepLength = 0;
            String   extName = null;
            String   strTemp = this.fileName.toString();

            strTemp = new String(strTemp);
            // Uses the same extension detection as the two-button form: the dot must sit in the
            // last five characters and must be neither the first nor the last character.
            index = strTemp.lastIndexOf(46); // lastIndexOf('.')

            // file extension run 1~5
            if( (index > 0) && (index > (strTemp.length()-6)) && (index != (strTemp.length()-1)) )
                extName = strTemp.substring(index+1);

            keepLength = 0;
            if( extName != null )
                keepLength = extName.length();

            // This cut is not limited to names that have an extension. A 70-character name with no
            // dot is cut to its first 59 characters (60 minus 0 plus 1). With a three-letter
            // extension the stem keeps 56 characters, and adding the dot and extension brings the
            // result to 60.
            this.fileName = this.fileName.subSequence(0, 60-(keepLength+1));

            if( extName != null )
            {
                strTemp = this.fileName.toString();
                this.fileName = new StringBuffer(strTemp).append("."+extName).toString();
            }
        }

        // Fills the editor and moves the cursor to the end before the watcher is attached, just as
        // the two-button form does.
        this.editor.setText( this.fileName );
        this.editor.moveCursorToEnd();
        this.editor.getEditText().addTextChangedListener( new MaxLengthTextWatcher(this) );

        this.editor.setDefaultMaxLength();

        this.dialog.addChild( ViewIds.editContainer, this.editor );
    }

    /**
     * Disables the dialog's button whenever the editor is empty, so an empty name cannot be
     * confirmed. It runs after each text change handled in onCommand.
     */
    public final void updateConfirmButton()
    {
        if ( this.editor.getTextValue().length() <= 0 )
            this.dialog.setButtonEnabled( false );
        else
            this.dialog.setButtonEnabled( true );
    }

    @Override
    public final void onCommand( final ViewUnit source, final UiCommand command, final Object... params )
    {
        // The ordinal is turned into a fixed case number through commandCodeTable. A command whose
        // slot stayed 0 matches no case and does nothing.
        switch ( commandCodeTable()[command.ordinal()] )
        {
            // Text change, graded by current length. Above 60, the excess is removed and the limit
            // message is shown. Below 50, any visible hint is withdrawn. From 50 to 59, the
            // remaining count is shown; 55 characters gives "5". At 60 the limit message is shown.
            case 2: // eUC_EditTextChange:
            {
                // Works on the live Editable, so the delete below changes the editor's text
                // itself.
                Editable editable = editor.getEditText().getText();
                if (editable.length() > 60) {
                    // Removes everything after index 60. For example, pasting into 58 characters
                    // to reach 64 leaves the first 60, and the limit message is then shown.
                    editable.delete(60, editable.length());
                    String msg = (String)activity.getText(StringIds.maxLengthReached);
                    toast.setText(msg);
                    // Cancels a toast that is still on screen before showing it again, so the new
                    // text shows at once and the display time starts over.
                    if (toast.getView() != null && toast.getView().isShown()) {
                        toast.cancel();
                    }
                    toast.show();
                }
                else if (editable.length() < 50)
                {
                    // Below 50 characters no message is wanted, so a visible count or limit toast
                    // is withdrawn and nothing new is shown.
                    if (toast.getView() != null && toast.getView().isShown()) {
                        toast.cancel();
                    }
                }
                else if (editable.length() >= 50 && editable.length() < 60)
                {
                    // The remaining count is 60 minus the current length, passed as a string into
                    // the format resource; 50 characters gives "10" and 59 gives "1".
                    String message = String.format(activity.getText(StringIds.remainingCharsFormat).toString(), Integer.toString(60-editable.length()));

                    toast.setText(message);

                    if (toast.getView() != null && toast.getView().isShown()) {
                        toast.cancel();
                    }
                    toast.show();
                }
                else if (editable.length() == 60) {
                    // Exactly 60 gives the same limit message as the trimmed case but leaves the
                    // text untouched.
                    String msg = (String)activity.getText(StringIds.maxLengthReached);
                    toast.setText(msg);
                    if (toast.getView() != null && toast.getView().isShown()) {
                        toast.cancel();
                    }
                    toast.show();
                }
                // Runs for every length band, so the button state follows each edit, including a
                // deletion down to an empty field.
                updateConfirmButton();
            }
            break;
            // Positive button. The dialog is hidden first, then the listener is told; nothing is
            // forwarded if the listener is null.
            case 28: // eUC_DialogPositiveDismiss:
            {
                this.dialog.setShown( false );
    
                if( this.listener != null )
                {
                    if( this.positiveCommand != null )
                    {
                        // The custom positive command carries the edited name as a String in
                        // params. It is then cleared, so a later positive dismissal sends the
                        // original command unless a new one is set.
                        this.listener.onCommand( source, this.positiveCommand, this.editor.getTextValue().toString() );
                        this.positiveCommand = null;
                    }
                    else
                    {
                        // With no custom command, the original dismiss command and its parameters
                        // are passed through unchanged.
                        this.listener.onCommand( source, command, params );
                    }
    
                    // After a positive dismissal the pending negative and neutral commands are
                    // dropped too, so none of them carry over to a later use of the dialog.
                    if( this.negativeCommand != null )
                        this.negativeCommand = null;
    
                    if( this.neutralCommand != null )
                        this.neutralCommand = null;
                }
            }
            break;
    
            // Neutral button, reachable only in the three-button form; hides the dialog and
            // forwards when a listener is set.
            case 29: // eUC_DialogNeutralDismiss:
            {
                this.dialog.setShown( false );
    
                if( this.listener != null )
                {
                    if( this.neutralCommand != null )
                    {
                        // Sends the stored neutral command with 0 as its only parameter instead of
                        // the edited name.
                        this.listener.onCommand( source, this.neutralCommand, 0 );
                    }
                    else
                    {
                        this.listener.onCommand( source, command, params );
                    }
    
                    // Clears the pending positive and negative commands; neutralCommand itself is
                    // not cleared in this branch.
                    if( this.positiveCommand != null )
                        this.positiveCommand = null;
    
                    if( this.negativeCommand != null )
                        this.negativeCommand = null;
                }
            }
            break;
    
            // Negative button. The dialog is always hidden, but a command is forwarded only when
            // both the listener and negativeCommand are set. When either is missing, nothing is
            // sent and the stored commands are not cleared.
            case 30: // eUC_DialogNegativeDismiss:
            {
                this.dialog.setShown( false );
    
                if( (this.listener != null) && this.negativeCommand != null )
                {
                    // The negative command is sent with 0 as its parameter, then it and the other
                    // two pending commands are cleared.
                    this.listener.onCommand( source, this.negativeCommand, 0 );
                    this.negativeCommand = null;
    
                    if( this.positiveCommand != null )
                        this.positiveCommand = null;
    
                    if( this.neutralCommand != null )
                        this.neutralCommand = null;
                }
            }
            break;
        }
    }

    /**
     * Sets the target for dismiss forwarding. It can be set at any time before a button is
     * pressed, since the dismiss branches read the field only when they run.
     */
    public final void setListener( final CommandListener listener )
    {
        this.listener = listener;
    }

    /**
     * Set before the user confirms. The command is used once and then cleared by the dismiss
     * branches, so it must be set again for each showing that needs it.
     */
    public final void setPositiveCommand( final UiCommand positiveCommand )
    {
        this.positiveCommand = positiveCommand;
    }

    /**
     * Without a negative command, a negative dismissal only hides the dialog and tells no
     * listener.
     */
    public final void setNegativeCommand( final UiCommand negativeCommand )
    {
        this.negativeCommand = negativeCommand;
    }

    /**
     * Used only by the neutral dismissal of the three-button form.
     */
    public final void setNeutralCommand( final UiCommand neutralCommand )
    {
        this.neutralCommand = neutralCommand;
    }
}
