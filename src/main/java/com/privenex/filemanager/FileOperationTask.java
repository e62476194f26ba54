/*
 * Turns a UI command and the two panels involved into a prepared file operation and passes it to
 * OperationState. The constructor looks the command up in buildOrdinalMap, a lazily built table
 * from enum ordinal to a fixed integer code. Five switches over that code then choose the
 * operators, the command to record, the target folder, the checked items and two flags. Nothing
 * reaches OperationState until execute runs: it refuses an empty selection for the commands that
 * need one, calls start, optionally checks beginIteration and records a byte total. getItemNames
 * exposes the selected items as full paths.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Final class holding one command's prepared state. Every field is assigned in the constructor and
 * then read by execute and getItemNames.
 */
public final class FileOperationTask {
    /**
     * The command as received. execute switches on this specific variant even after
     * resolvedCommand has collapsed the download variants into one.
     */
    UiCommand command;
    /**
     * Command handed to OperationState.start: the received command, eUC_FileDownload for the four
     * download variants, or eUC_None for anything this class does not prepare.
     */
    UiCommand resolvedCommand;
    /**
     * Operator the command was issued from, passed to OperationState.start; null for commands
     * outside the nine prepared codes.
     */
    FileOperator source;
    /**
     * Second operator passed to OperationState.start next to source; it also supplies the target
     * folder when the caller gives no explicit path.
     */
    FileOperator pathProvider;
    /**
     * Destination folder for the operation, either the caller's string or the path provider's
     * current path; null for unprepared commands.
     */
    String targetPath;
    /**
     * Raw list of FmFileItem taken from the source's checked items; null unless the command maps
     * to code 7, 8, 9, 173, 175 or 220.
     */
    List items;
    /**
     * When true, execute returns SUCCESS only if OperationState.beginIteration returns true after
     * start.
     */
    boolean verifyEmpty;
    /**
     * When true, execute sums the item sizes and passes the total to OperationState.setTotalBytes.
     */
    boolean reportSize;

    /**
     * Derives every field choice from uiCommand alone, so the same command always selects the same
     * operators, command, path source, item source and flags; only the operator contents and
     * targetPath vary between calls. fileOperator supplies the checked items and targetOperator
     * the fallback folder.
     */
    public FileOperationTask(UiCommand uiCommand, FileOperator fileOperator, FileOperator targetOperator, String targetPath) {
        command = uiCommand;
        // Each of the five switches below calls buildOrdinalMap again; after the first call it
        // returns the cached table, so the repeat is only an array read. A command with no entry
        // in the table has code 0, which matches no case, so it takes every default branch.
        switch (buildOrdinalMap()[command.ordinal()]) {
            // Per the table these nine codes are eUC_FileUpload (7), eUC_FileDownload (8),
            // eUC_FileCloudCopy (9), eUC_File_ContextMove (173), eUC_File_ContextCopy (175),
            // eUC_File_Download (182), eUC_File_Download_ByOne (183), eUC_Download_Overwrite (220)
            // and eUC_Download_Skip (222). Every non-default case in the later switches is drawn
            // from this set.
            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
            case 182:
            case 183:
            case 220:
            case 222:
                // Both operators are stored exactly as passed; neither is checked for null here,
                // and they go unchanged into OperationState.start.
                source = fileOperator;
                pathProvider = targetOperator;
                break;

            default:
                // Any other command leaves both operators null, and the later switches also leave
                // targetPath and items null and both flags false.
                source = null;
                pathProvider = null;
                break;

        }
        switch (buildOrdinalMap()[uiCommand.ordinal()]) {
            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
                // Codes 7, 8, 9, 173 and 175 keep their own command, so an upload stays
                // eUC_FileUpload and a context move stays eUC_File_ContextMove.
                resolvedCommand = uiCommand;
                break;

            case 182:
            case 183:
            case 220:
            case 222:
                // The four download variants all become eUC_FileDownload, so OperationState sees
                // one download command whichever variant was pressed. The specific variant
                // survives in command for execute's own switches.
                resolvedCommand = UiCommand.eUC_FileDownload;
                break;

            default:
                // Unprepared commands are recorded as eUC_None; execute still passes that value to
                // OperationState.start, because its validity check lets such commands through.
                resolvedCommand = UiCommand.eUC_None;
                break;
        }
        switch (buildOrdinalMap()[uiCommand.ordinal()]) {
            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
            case 182:
            case 183:
            case 220:
            case 222:
                // An explicit target path takes precedence. A caller passing a folder string gets
                // that string whatever folder targetOperator is currently showing.
                if (targetPath != null) {
                    this.targetPath = targetPath;
                    break;
                }
                // With no explicit path the target falls back to targetOperator's current folder.
                // For these nine commands targetOperator must therefore be non-null whenever
                // targetPath is null, or this call throws NullPointerException.
                this.targetPath = targetOperator.getCurrentPath();
                break;

            default:
                this.targetPath = null;
                break;

        }
        // This set differs from the nine above: codes 182, 183 and 222 are absent. Those download
        // variants keep null items, and execute skips its empty-selection check for them.
        switch (buildOrdinalMap()[uiCommand.ordinal()]) {
            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
            case 220:
                // The list returned by getCheckedItems is stored as is, with no copy made here.
                // fileOperator must be non-null for these six commands.
                items = fileOperator.getFileList().getCheckedItems();
                break;

            default:
                items = null;
                break;
        }

        // Only the five commands that keep their own command (7, 8, 9, 173, 175) turn on both
        // flags. Code 220 carries items but neither flag, so execute neither checks beginIteration
        // nor totals bytes for it.
        switch (buildOrdinalMap()[uiCommand.ordinal()]) {
            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
                // The two flags always change together in this constructor, so for any task either
                // both are true or both are false.
                verifyEmpty = true;
                reportSize = true;
                break;

            default:
                verifyEmpty = false;
                reportSize = false;
                break;

        }
    }


    /**
     * Lazily filled cache for buildOrdinalMap, indexed by UiCommand ordinal. It is null until the
     * first call, then shared by every instance and every call.
     */
    private static int[] uiCommandCodes;

    // Maps each command's ordinal to the case label used by the switches above
    private static int[] buildOrdinalMap() {
        // Reads the static once into a local so the null check and the return use the same array.
        // If two threads arrive while the field is still null, each builds its own table; both
        // fill identical values, and whichever assignment lands last is kept.
        int[] tmp = uiCommandCodes;
        if (tmp == null) {
            // Sized to the current number of enum constants, so every ordinal has a slot. Slots
            // not assigned below stay 0, which matches no case label in this class and so routes
            // to each default branch.
            tmp = new int[UiCommand.values().length];
            try {
                // Each assignment sits in its own try block. If a named constant is missing from
                // the UiCommand class loaded at run time, the field access throws
                // NoSuchFieldError. Only that slot is skipped and left at 0, and the rest of the
                // table is still filled.
                tmp[UiCommand.eUC_Account_Add.ordinal()] = 153;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Add_Check_Network.ordinal()] = 235;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Chosen_Delete.ordinal()] = 156;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Chosen_Edit.ordinal()] = 155;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Delete_Comfirm.ordinal()] = 157;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Edit.ordinal()] = 154;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_GoFileBrowser.ordinal()] = 161;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Invalid_Address.ordinal()] = 163;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Invalid_Password.ordinal()] = 164;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Login.ordinal()] = 158;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Login_Fail.ordinal()] = 234;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Name_Edit_Comfirm.ordinal()] = 159;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Password_Edit_Comfirm.ordinal()] = 160;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_Storage_chosen.ordinal()] = 162;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Account_not_exist.ordinal()] = 165;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AfterTextChange.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentBottom.ordinal()] = 95;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentCenterHorizontal.ordinal()] = 97;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentCenterVertical.ordinal()] = 94;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentJustify.ordinal()] = 99;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentLeft.ordinal()] = 96;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentRight.ordinal()] = 98;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_AlignmentTop.ordinal()] = 93;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BeforeTextChange.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BookclipAdd.ordinal()] = 23;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BookclipExist.ordinal()] = 25;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BookclipRemove.ordinal()] = 24;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderALL.ordinal()] = 121;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderBottom.ordinal()] = 117;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderCenter.ordinal()] = 119;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderInit.ordinal()] = 114;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderLeft.ordinal()] = 118;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderMedium.ordinal()] = 124;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderMiddle.ordinal()] = 116;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderNone.ordinal()] = 122;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderRight.ordinal()] = 120;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderThin.ordinal()] = 123;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BorderTop.ordinal()] = 115;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Broadcast_Server_Close_Confirm.ordinal()] = 270;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletArrow.ordinal()] = 107;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletCheck.ordinal()] = 106;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletCircle.ordinal()] = 103;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletDiamond.ordinal()] = 105;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletNone.ordinal()] = 102;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletRectangle.ordinal()] = 104;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_BulletTabSelect.ordinal()] = 100;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_CellFormat_Separator.ordinal()] = 218;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ChartHorizontalBar.ordinal()] = 143;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ChartLine.ordinal()] = 145;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ChartPie.ordinal()] = 144;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ChartVerticalBar.ordinal()] = 142;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColorPicker_ColorChanged.ordinal()] = 241;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColumnsApplyToAll.ordinal()] = 129;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColumnsApplyToCurrent.ordinal()] = 128;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColumnsTypeOne.ordinal()] = 125;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColumnsTypeThree.ordinal()] = 127;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ColumnsTypeTwo.ordinal()] = 126;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Copy_Cancel.ordinal()] = 225;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_Copy_Overwrite (224) and eUC_Copy_Cancel (225) appear in no case label here,
                // so this class prepares nothing for them.
                tmp[UiCommand.eUC_Copy_Overwrite.ordinal()] = 224;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Custom_Margin.ordinal()] = 259;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Custom_Margin_Cancel.ordinal()] = 260;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DecreaseZoom.ordinal()] = 80;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DialogNegative.ordinal()] = 32;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DialogNegativeDismiss.ordinal()] = 30;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DialogNeutralDismiss.ordinal()] = 29;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DialogPositive.ordinal()] = 31;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DialogPositiveDismiss.ordinal()] = 28;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Doc_Close_Save_Cancel.ordinal()] = 211;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Doc_Close_Save_Confirm.ordinal()] = 209;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Doc_Close_Save_No.ordinal()] = 210;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Doc_Edit_Print_Save_Confirm.ordinal()] = 212;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Doc_Edit_Send_Save_Confirm.ordinal()] = 213;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // 223 is in no case label, so eUC_Download_Cancel is treated like an unrelated
                // command: null operators, eUC_None, null path and null items.
                tmp[UiCommand.eUC_Download_Cancel.ordinal()] = 223;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_Download_Overwrite gets 220. It is resolved to eUC_FileDownload, and it is
                // the only download variant that also gathers checked items, so an empty selection
                // fails in execute.
                tmp[UiCommand.eUC_Download_Overwrite.ordinal()] = 220;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // 221 is in no case label, so eUC_Download_Overwrite_ByOne gets no operators, no
                // path and no items, unlike eUC_File_Download_ByOne (183).
                tmp[UiCommand.eUC_Download_Overwrite_ByOne.ordinal()] = 221;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_Download_Skip gets 222. It resolves to eUC_FileDownload with operators and a
                // path but null items, so execute never refuses it for an empty selection.
                tmp[UiCommand.eUC_Download_Skip.ordinal()] = 222;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Drag_Cancel.ordinal()] = 228;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Drag_Copy.ordinal()] = 227;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Drag_Move.ordinal()] = 226;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DualMonitor_ControllerNote.ordinal()] = 269;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DualMonitor_DualMonitor.ordinal()] = 268;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_DualMonitor_Primary.ordinal()] = 267;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_EditTextChange.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Edit_Anyway.ordinal()] = 242;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Edit_Cancel.ordinal()] = 243;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_FileCloudCopy gets 9, one of the five codes that keep their own command and
                // set both flags.
                tmp[UiCommand.eUC_FileCloudCopy.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_FileDelete and eUC_FileDeleteALL (10, 11) match no case in this class, so a
                // task built from them starts OperationState with eUC_None and nulls.
                tmp[UiCommand.eUC_FileDelete.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FileDeleteALL.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_FileDownload gets 8. It is also the command the four download variants
                // resolve to. A task built from eUC_FileDownload itself keeps it and, unlike those
                // variants, gathers items and sets both flags.
                tmp[UiCommand.eUC_FileDownload.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_FileUpload gets 7, the first of the codes that gather items, set both flags
                // and have their sizes totalled in execute.
                tmp[UiCommand.eUC_FileUpload.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Big_Folder_Loading.ordinal()] = 184;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_CheckedCopy.ordinal()] = 193;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_CheckedDelete.ordinal()] = 194;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_CheckedFileDelete_Confirm.ordinal()] = 196;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_CheckedMove.ordinal()] = 192;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_CheckedSend.ordinal()] = 191;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Close_Actionbar.ordinal()] = 236;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_File_ContextCopy gets 175 and keeps its own command, so OperationState
                // receives eUC_File_ContextCopy with the checked items and a byte total.
                tmp[UiCommand.eUC_File_ContextCopy.ordinal()] = 175;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextDelete.ordinal()] = 179;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextExtract.ordinal()] = 177;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_File_ContextMove gets 173 and is handled exactly like ContextCopy in every
                // switch of this class.
                tmp[UiCommand.eUC_File_ContextMove.ordinal()] = 173;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_File_ContextPaste's 174 falls between the two prepared context codes but
                // matches no case, so paste is not prepared here.
                tmp[UiCommand.eUC_File_ContextPaste.ordinal()] = 174;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextProperties.ordinal()] = 180;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextRename.ordinal()] = 178;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextSelectAll.ordinal()] = 181;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ContextSend.ordinal()] = 176;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_File_Download gets 182: it gets operators and a path and resolves to
                // eUC_FileDownload, but has null items and neither flag set.
                tmp[UiCommand.eUC_File_Download.ordinal()] = 182;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_File_Download_ByOne gets 183 and is handled exactly like eUC_File_Download
                // (182) throughout this class.
                tmp[UiCommand.eUC_File_Download_ByOne.ordinal()] = 183;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Drag_Begin.ordinal()] = 239;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_FolderSelect.ordinal()] = 195;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Inline_Rename.ordinal()] = 238;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_NewFolder.ordinal()] = 166;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_PptTypeIndex.ordinal()] = 189;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Preview_Zip.ordinal()] = 244;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Property_Close.ordinal()] = 237;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Rename.ordinal()] = 168;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Rename_Exttype.ordinal()] = 217;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_SaveAs.ordinal()] = 170;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_SaveAsOverwite.ordinal()] = 171;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_SaveDialog_Dismiss.ordinal()] = 169;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_SaveWebUpload.ordinal()] = 172;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_SelectAccount.ordinal()] = 167;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_Sort.ordinal()] = 275;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_TemplateTypeString.ordinal()] = 190;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ZIP_Encoding.ordinal()] = 185;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ZIP_Exit_Preview.ordinal()] = 187;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ZIP_Extract.ordinal()] = 186;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_File_ZIP_Select.ordinal()] = 188;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FindNext.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FindOption.ordinal()] = 17;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FindPrev.ordinal()] = 16;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontPositionNormal.ordinal()] = 90;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontPositionSubscript.ordinal()] = 91;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontPositionSuperscript.ordinal()] = 92;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontSizeChange.ordinal()] = 78;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleBold.ordinal()] = 83;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleEmboss.ordinal()] = 88;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleEngrave.ordinal()] = 89;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleItalic.ordinal()] = 84;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleOutline.ordinal()] = 87;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleStrike.ordinal()] = 86;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FontStyleUnderline.ordinal()] = 85;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FooterItemSelect.ordinal()] = 27;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FunctionChange.ordinal()] = 130;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FunctionCommaAdd.ordinal()] = 133;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FunctionContextStart.ordinal()] = 131;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_FunctionOk.ordinal()] = 132;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_IncreaseZoom.ordinal()] = 79;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Install.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ItemSelect.ordinal()] = 26;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_LeftPanelClose.ordinal()] = 201;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_LeftPanelOpen.ordinal()] = 200;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_LiveUpdate_Cancel.ordinal()] = 263;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_LiveUpdate_Confirm.ordinal()] = 262;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_LiveUpdate_StatusChanged.ordinal()] = 261;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Multiple_Cancel.ordinal()] = 252;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Multiple_Close.ordinal()] = 251;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Multiple_Save.ordinal()] = 250;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Multiple_Save_As.ordinal()] = 253;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                // eUC_None gets 1, which no case matches. A command recorded as eUC_None would
                // itself take every default branch if it were used to build another task.
                tmp[UiCommand.eUC_None.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingArabic.ordinal()] = 109;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingCircledArabic.ordinal()] = 110;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingLowercase.ordinal()] = 112;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingNone.ordinal()] = 108;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingRoman.ordinal()] = 113;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingTabSelect.ordinal()] = 101;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_NumberingUppercase.ordinal()] = 111;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ProgressCancel.ordinal()] = 204;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Replace.ordinal()] = 18;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ReplaceAll.ordinal()] = 19;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Resize_Ratio.ordinal()] = 219;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_RightPanelClose.ordinal()] = 203;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_RightPanelOpen.ordinal()] = 202;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Save_to_2003_format_Confirm.ordinal()] = 232;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Save_to_2003_format_No.ordinal()] = 233;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SearchClose.ordinal()] = 22;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SearchEnd.ordinal()] = 20;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SearchNo.ordinal()] = 21;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_ChangeCustomZoom.ordinal()] = 208;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_ChangeDefaultFileFormat.ordinal()] = 207;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_ClearRecentFiles.ordinal()] = 205;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_ClearRecentFiles_Confirm.ordinal()] = 206;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_DataNetWork_check.ordinal()] = 271;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Setting_DataNetWork_uncheck.ordinal()] = 272;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShapePanel_Hide.ordinal()] = 258;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShapeStyle_Select_Bold.ordinal()] = 256;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShapeStyle_Select_None.ordinal()] = 254;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShapeStyle_Select_Normal.ordinal()] = 255;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetAdd.ordinal()] = 134;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetAddSheet.ordinal()] = 60;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetContext.ordinal()] = 64;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetMergeConfirm.ordinal()] = 65;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetMoveSheet.ordinal()] = 63;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetRemoveSheet.ordinal()] = 61;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetRenameSheet.ordinal()] = 62;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetSelect.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetSelectSheet.ordinal()] = 59;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarAlignment.ordinal()] = 51;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarCells.ordinal()] = 56;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarClipboard.ordinal()] = 49;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarDisable.ordinal()] = 57;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarEditChart.ordinal()] = 55;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarEnable.ordinal()] = 58;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarFillsBorder.ordinal()] = 54;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarFont.ordinal()] = 50;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarInsert.ordinal()] = 53;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarNumbers.ordinal()] = 52;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarRedo.ordinal()] = 48;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarSave.ordinal()] = 46;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SheetToolbarUndo.ordinal()] = 47;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Sheet_Linebreak.ordinal()] = 257;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShowPanel.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ShowToolbarInfo.ordinal()] = 33;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideAdd.ordinal()] = 136;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideAddTypeSelect.ordinal()] = 137;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideDelete.ordinal()] = 139;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideDuplicate.ordinal()] = 140;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideInsertDismiss.ordinal()] = 141;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideNote.ordinal()] = 152;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideNoteShow.ordinal()] = 81;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideSize.ordinal()] = 138;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarBulletNumbering.ordinal()] = 72;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarEdit.ordinal()] = 69;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarFillsBorders.ordinal()] = 74;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarFillsLines.ordinal()] = 75;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarFont.ordinal()] = 70;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarInsert.ordinal()] = 73;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarParagaph.ordinal()] = 71;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarRedo.ordinal()] = 68;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarSave.ordinal()] = 66;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarTable.ordinal()] = 76;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideToolbarUndo.ordinal()] = 67;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SlideTypeSelect.ordinal()] = 135;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Slide_Preserved_Master_Delete.ordinal()] = 273;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Slide_Preserved_Master_Delete_No.ordinal()] = 274;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortFinalAscending.ordinal()] = 150;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortFinalDescending.ordinal()] = 151;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortPrimaryAscending.ordinal()] = 146;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortPrimaryDescending.ordinal()] = 147;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortSecondaryAscending.ordinal()] = 148;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_SortSecondaryDescending.ordinal()] = 149;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Start_Anyway.ordinal()] = 240;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TTS_Audis_Focus_Loss.ordinal()] = 249;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TTS_Not_Enable.ordinal()] = 248;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TTS_Select_Play_Complete.ordinal()] = 247;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TTS_Show_Play_Button.ordinal()] = 245;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TTS_Show_Stop_Button.ordinal()] = 246;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_TableChange.ordinal()] = 82;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ThumbnailSelect.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Update_Leading_Registration.ordinal()] = 264;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Update_Previous_Download_NO.ordinal()] = 266;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Update_Previous_Download_OK.ordinal()] = 265;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_UserValueInput.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Viewer_Open_Save_Cancel.ordinal()] = 216;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Viewer_Open_Save_Confirm.ordinal()] = 214;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Viewer_Open_Save_No.ordinal()] = 215;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Web_DownloadFile.ordinal()] = 198;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Web_GetList.ordinal()] = 199;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Web_ViewFile.ordinal()] = 197;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarBulletNumberedList.ordinal()] = 40;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarEdit.ordinal()] = 37;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarFillsBorders.ordinal()] = 42;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarFillsLines.ordinal()] = 43;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarFont.ordinal()] = 38;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarInsert.ordinal()] = 41;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarParagraph.ordinal()] = 39;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarRedo.ordinal()] = 36;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarSave.ordinal()] = 34;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarTable.ordinal()] = 44;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarUndo.ordinal()] = 35;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_WordToolbarsetFocus.ordinal()] = 45;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Zip_Password_Cancel.ordinal()] = 231;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Zip_Password_Confirm.ordinal()] = 229;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_Zip_Password_Ok.ordinal()] = 230;
            } catch (NoSuchFieldError ignored) {

            }
            try {
                tmp[UiCommand.eUC_ZoomLevelChange.ordinal()] = 77;
            } catch (NoSuchFieldError ignored) {

            }
            // Stored only after every slot is filled. Later calls on this thread then skip the
            // build and reuse this array.
            uiCommandCodes = tmp;
        }
        // Returns the local: the freshly built table on the first call, the cached one afterwards.
        return tmp;
    }
    /**
     * Maps each stored item to its getFullPath value in list order; for example, two checked files
     * give a two-element list of their full paths. Returns null, not an empty list, when the task
     * has no items. That covers codes 182, 183 and 222 and every unrelated command.
     */
    public final List getItemNames() {
        if (items != null) {
            List list = new ArrayList();
            // The raw list is cast to List<FmFileItem>. An element of another type would fail with
            // ClassCastException inside this loop.
            for (FmFileItem item : (List<FmFileItem>) items) {
                list.add(item.getFullPath());
            }

            // A new list is built on each call, so adding to or removing from the result does not
            // change items.
            return list;
        }
        return null;
    }

    /**
     * Returns one of three results. FAIL_LIST_IS_EMPTY means a command that needs items has none,
     * and OperationState is not touched. FAIL_ITERATOR_IS_NOT_EMPTY means beginIteration returned
     * false after start. Otherwise it returns SUCCESS. Each call starts OperationState afresh with
     * the same stored arguments.
     */
    public final OperationResult execute() {
        // Starts true, so commands outside the item check pass by default.
        boolean isValid;
        isValid = true;
        // Only the six item-gathering codes are checked. The default branch leaves isValid true,
        // so unrelated commands and the item-less download variants 182, 183 and 222 go straight
        // on to OperationState.start.
        switch (buildOrdinalMap()[command.ordinal()]) {
            default:
                break;

            case 7:
            case 8:
            case 9:
            case 173:
            case 175:
            case 220:
                // Refused whether getCheckedItems gave null or an empty list. For example, an
                // upload with nothing checked fails here with FAIL_LIST_IS_EMPTY before
                // OperationState is started.
                if (items == null || items.size() <= 0)
                    isValid = false;
                break;
        }
        if (isValid) {
            // start, beginIteration and setTotalBytes are static calls on OperationState made in
            // that order. The latter two receive none of this task's fields, so the operators,
            // command, path and items reach OperationState only through this call.
            OperationState.start(source, pathProvider, resolvedCommand, targetPath, items);
            // Because && short-circuits, beginIteration runs only when verifyEmpty is set; for
            // code 220 and unrelated commands it is never called. A false result returns before
            // any byte total is set, although start has already run.
            if (verifyEmpty && !OperationState.beginIteration()) {
                return OperationResult.FAIL_ITERATOR_IS_NOT_EMPTY;
            } else {
                // reportSize is true for exactly codes 7, 8, 9, 173 and 175, the same codes the
                // inner switch handles. The inner default branch is reached only if these two sets
                // are changed independently.
                if (reportSize) {
                    switch (buildOrdinalMap()[command.ordinal()]) {
                        default:
                            break;

                        case 7:
                        case 8:
                        case 9:
                        case 173:
                        case 175:
                            // Totals the size field of every item into a long. For example, two
                            // checked files of 1200 and 800 bytes give 2000, which is passed to
                            // setTotalBytes. Because execute already refused null items for these
                            // codes, the null check here always finds a list.
                            long l = 0L;
                            int i = 0;
                            if (items != null)
                                i = items.size();
                            // Uses indexed get on the raw list with a cast per element, so every
                            // element must be an FmFileItem or a ClassCastException is thrown
                            // mid-sum.
                            for (int j = 0; j < i; j++)
                                l += ((FmFileItem) items.get(j)).size;

                            OperationState.setTotalBytes(l);
                            break;
                    }
                    // Both branches return SUCCESS; reportSize only decides whether setTotalBytes
                    // is called first.
                    return OperationResult.SUCCESS;
                } else {
                    return OperationResult.SUCCESS;
                }
            }
        } else {
            // Reached only when one of the six item-gathering commands has a null or empty list;
            // OperationState.start is not called in that case.
            return OperationResult.FAIL_LIST_IS_EMPTY;
        }
    }



}
