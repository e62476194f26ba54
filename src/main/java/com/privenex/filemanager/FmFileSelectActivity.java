package com.privenex.filemanager;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.AppPaths;
import com.privenex.uxcontrol.uicontrol.common.UiFileSelectFolderDialogFragment;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * The folder picker, loaded by name from the settings (download folder, mode 16) and from the
 * save and export screens (mode 13). It shows the folder select dialog over its own window and
 * returns the chosen folder in "key_current_folder" (and "key_new_folder" for the settings).
 * Only local storage is offered here.
 */
public class FmFileSelectActivity extends FmBaseActivity {

    private int mode;

    private UiFileSelectFolderDialogFragment folderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String folder = intent.getStringExtra("key_current_folder");
        if (folder == null) {
            folder = AppPaths.sdCardDir;
        }
        mode = intent.getIntExtra("key_interanl_mode", 0);

        folderDialog = UiFileSelectFolderDialogFragment.newSaveInstance(folder);
        folderDialog.show(getFragmentManager(), "selectfolder");
        folderDialog.setListener(new FileSelectUiListener(this));
    }

    @Override
    public void onCommand(ViewUnit source, UiCommand command, Object... object) {
    }

    /**
     * Called by FileSelectUiListener with the folder the user chose.
     */
    void onFolderSelect(UiCommand command, String path, WebStorageAccount account) {
        if (command != UiCommand.eUC_File_FolderSelect || path == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("key_current_folder", path);
        if (mode == 16) {
            data.putExtra("key_new_folder", path);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
