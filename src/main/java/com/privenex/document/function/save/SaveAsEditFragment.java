/*
 * Extends the save-as fragment so a file can be saved to a synced storage location as well as to a
 * local folder. A syncServiceType of -1 means a local target, and those cases fall back to the
 * base behavior. For a synced target, the action-bar event checks the web file cache for a file
 * with the same remote path. If there is none, it returns an intent that points to a temp file and
 * carries the sync location. If there is one, it reports an error and cancels. onActivityResult
 * loads the sync location from the result of a folder choice.
 */
package com.privenex.document.function.save;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.base.file.ErrorMessages;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.filemanager.database.web.WebFileCache;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;

public class SaveAsEditFragment extends SaveAsViewFragment implements ActionBarListener {

    @Override
    public void onStart() {
        super.onStart();
        // Synced targets get a 40 by 41.5 dp file icon. onActivityResult applies the same size
        // when a sync location is chosen later.
        if(syncServiceType != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fileIconView.getLayoutParams();
            layoutParams.width = DisplayUtil.dpToPx(getActivity(), 40.0f);
            layoutParams.height = DisplayUtil.dpToPx(getActivity(), 41.5f);
            fileIconView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActionBarEvent(int id)
    {
        EditText fileNameEt = (EditText) getView().findViewById(ViewIds.file_name_edit);
        String fileName = fileNameEt.getText().toString().trim();

        // The entered name is trimmed before the extension text is appended. For example, folder
        // /a, name " report " and extension text .docx give /a/report.docx.
        String newFilePath = fileInfo.getFolderPath() + "/" + fileName + extensionView.getText();

        if(syncServiceType != -1) {
            WebFileCache.getInstance(getActivity().getApplicationContext());
            String webFilePath;
            // A root sync path of "/" is handled apart from the others so the remote path doesn't
            // start with a doubled slash. This gives /report.docx at the root and
            // /docs/report.docx under /docs.
            if(syncFilePath.equals("/")) {
                webFilePath = "/" + fileName + extensionView.getText();
            } else {
                webFilePath = syncFilePath + "/" + fileName + extensionView.getText();
            }

            // The cache is checked with this service type, storage id and remote path. Only a name
            // that isn't found there continues to save.
            if(!WebFileCache.contains(syncServiceType, syncStorageId, webFilePath)) {
                fileNameEt.removeTextChangedListener(textWatcher);

                Intent intent = new Intent();
                intent.putExtra("key_new_file" , newFilePath);

                if(syncServiceType != -1) {
                    // For synced targets, key_new_file is replaced with the same file name under
                    // AppPaths.tempPath. The remote folder, target, storage and service type go in
                    // the other extras.
                    intent.putExtra("key_new_file" , new SecureFileTree(AppPaths.tempPath).getAbsoluteFile() + "/" + fileName + extensionView.getText());
                    intent.putExtra("key_sync_file_path" , syncFilePath);
                    intent.putExtra("key_sync_target_id" , syncTargetId);
                    intent.putExtra("key_sync_storage_id" , syncStorageId);
                    intent.putExtra("key_sync_service_type" , syncServiceType);
                }

                // On tablets the intent becomes this activity's result and the activity finishes.
                // Otherwise the intent goes straight to the fragment at document_fragment with
                // this fragment's request code, and is dropped if that fragment isn't found.
                if ( DisplayUtil.isTablet( getActivity() ) )
                {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    DocumentFragment docFragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById( ViewIds.document_fragment );

                    if ( docFragment != null ) {
                        docFragment.onActivityResult(getRequestCode(), Activity.RESULT_OK, intent);
                    }
                }
            } else {
                // The message for error code -3 is shown and the result is set to canceled. Only
                // tablets finish, so on phones the screen stays open.
                ToastHelper.instance.showShortText(getActivity(), ErrorMessages.getErrorMessage(getActivity(), -3));
                getActivity().setResult(Activity.RESULT_CANCELED);

                if ( DisplayUtil.isTablet( getActivity() ) )
                {
                    getActivity().finish();
                }
            }
        } else {
            // Local targets keep the base class's save handling.
            super.onActionBarEvent(id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            // A result without key_sync_service_type resets the target to -1, which is local. With
            // one, the path, storage id and target id are stored for onActionBarEvent, and the
            // folder label shows the path when there is one.
            this.syncServiceType = data.getIntExtra("key_sync_service_type", -1);
            if(syncServiceType != -1) {
                this.syncFilePath = data.getStringExtra("key_sync_file_path");
                this.syncStorageId = data.getStringExtra("key_sync_storage_id");
                this.syncTargetId = data.getStringExtra("key_sync_target_id");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fileIconView.getLayoutParams();
                layoutParams.width = DisplayUtil.dpToPx(getActivity(), 40.0f);
                layoutParams.height = DisplayUtil.dpToPx(getActivity(), 41.5f);
                fileIconView.setLayoutParams(layoutParams);
                if(syncFilePath != null) {
                    folderPathView.setText(syncFilePath);
                }
            }
        }
    }
}
