package com.privenex.filemanager;

import com.privenex.uxcontrol.uiunit.UiCommand;

/**
 * The question a download result asks before the transfer goes on: 5 (the target file exists)
 * offers overwrite, skip and cancel; 6 (a transfer notice) offers go on and cancel.
 */
final class TransferResult {
    final FileTransferController controller;
    final int resultCode;
    final UiCommand command;
    boolean twoButtons;
    UiCommand positiveCommand;
    UiCommand neutralCommand;
    UiCommand negativeCommand;

    TransferResult(FileTransferController controller, int resultCode, UiCommand command) {
        this.controller = controller;
        this.resultCode = resultCode;
        this.command = command;
        this.negativeCommand = UiCommand.eUC_Download_Cancel;
        if (resultCode == 6) {
            this.twoButtons = true;
            this.positiveCommand = UiCommand.eUC_Download_Overwrite_ByOne;
        } else {
            this.positiveCommand = UiCommand.eUC_Download_Overwrite;
            this.neutralCommand = UiCommand.eUC_Download_Skip;
        }
    }
}
