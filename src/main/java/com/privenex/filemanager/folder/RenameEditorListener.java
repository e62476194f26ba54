/*
 * Finishes an inline rename when the editor reports done. It hides the edit box, stores the item
 * position and new name on the file list, and then either renames directly or asks for
 * confirmation when the file type would change.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.DialogHelper;
import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

final class RenameEditorListener
  implements TextView.OnEditorActionListener
{
  final UiLocalFileList.FileGridAdapter owner;

  RenameEditorListener(UiLocalFileList.FileGridAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Only IME action 6 (IME_ACTION_DONE) or an ENTER (66) key-down goes on; anything else returns
    // false so default editor handling continues.
    if ((actionId != 6) && ((event == null) || (event.getAction() != 0) || (event.getKeyCode() != 66)))
      return false;
    this.owner.fileList.refreshViewState();
    TextView nameView = ((FileItemViewHolder)textView.getTag()).getNameView();
    EditText renameEdit = ((FileItemViewHolder)textView.getTag()).getRenameEdit();
    this.owner.fileList.targetPosition = Integer.valueOf(((FileItemViewHolder)textView.getTag()).getPosition());
    // Both fields get the same Integer.
    this.owner.fileList.renamePosition = this.owner.fileList.targetPosition;
    nameView.setVisibility(0);
    renameEdit.setVisibility(8);
    this.owner.fileList.listAdapter.notifyDataSetChanged();
    this.owner.fileList.renameName = renameEdit.getText().toString();
    FmFileItem item = this.owner.fileList.operator.getFileList().getItem(this.owner.fileList.targetPosition);
    // Files keep their old extension, so typing "notes" for an item with extension txt gives
    // "notes.txt". Folders use the text as typed.
    if (!item.directory)
      this.owner.fileList.renameName = (this.owner.fileList.renameName + "." + item.getExtension());
    String oldFullName = item.getFullName();
    if (item.directory)
      this.owner.fileList.renameItem(this.owner.fileList.renameName, this.owner.fileList.targetPosition, true);
    else if (FileManagerUtils.getFileType(this.owner.fileList.renameName) == FileManagerUtils.getFileType(oldFullName))
      this.owner.fileList.renameItem(this.owner.fileList.renameName, this.owner.fileList.targetPosition, false);
    else
      DialogHelper.show2Buttons(this.owner.fileList.activity, this.owner.fileList.self, StringIds.renameExtensionTitle, StringIds.renameExtensionMessage, UiCommand.eUC_File_Rename_Exttype);
    // The keyboard and the rename target are cleared on every handled path, including the dialog
    // case.
    this.owner.inputManager.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0, this.owner.renameState);
    this.owner.renameState.targetView = null;
    return true;
  }
}
