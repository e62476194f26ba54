/*
 * Drives the contextual action mode for a file list. On creation it inflates one of two menus
 * based on fileList.modeType, stores the menu and its key items on fileList, then calls
 * fileList.onActionModeCreated. Item clicks become UiCommand values passed to fileList.onCommand
 * with a null first argument. On exit it either issues the exit-preview command or calls
 * onActionModeDestroyed, and then clears fileList.actionMode. Mode 3 uses the zip preview menu;
 * mode 4 uses the ordinary menu with send, move and copy hidden.
 */
package com.privenex.filemanager.folder;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

/**
 * Connects the contextual action bar to a FileActionBar. Every handler writes its state back
 * into fileList, and this class keeps none of its own.
 */
final class ActionModeCallback implements ActionMode.Callback {

	final FileActionBar fileList;

	private ActionModeCallback(FileActionBar fileList) {
		this.fileList = fileList;
	}

	/**
	 * The byte argument is ignored; it only gives the package a constructor distinct from the
	 * private one, which it delegates to.
	 */
	ActionModeCallback(FileActionBar fileList, byte unused) {
		this(fileList);
	}

	/**
	 * <pre>
	 * Contexual ActionMode onclick
	 * </pre>
	 * @see android.view.ActionMode.Callback#onActionItemClicked(android.view.ActionMode, android.view.MenuItem)
	 */
	@Override
	public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
		// While fileList is suppressed no item is handled, and returning false tells the framework
		// the click was not consumed.
		if (fileList.suppressed) {
			return false;
		}

		if (menuItem.getItemId() == ViewIds.actionSend) { // send
			fileList.onCommand(null, UiCommand.eUC_File_CheckedSend);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionMove) { // move
			fileList.onCommand(null, UiCommand.eUC_File_CheckedMove);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionCopy) { // copy
			fileList.onCommand(null, UiCommand.eUC_File_CheckedCopy);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionDelete) { // delete
			fileList.onCommand(null, UiCommand.eUC_File_CheckedDelete);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionProperties) { // property
			fileList.onCommand(null, UiCommand.eUC_File_ContextProperties);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionExtract) { // Unzip
			fileList.onCommand(null, UiCommand.eUC_File_ZIP_Extract);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionZip) { // Zip
			fileList.onCommand(null, UiCommand.eUC_File_ZIP_Select);
			return true;
		}

		if (menuItem.getItemId() == ViewIds.actionSelectAll) { // select all
			fileList.onCommand(null, UiCommand.eUC_File_ContextSelectAll);
			return true;
		}

		// Ids not listed above, such as actionPreview, fall through and are reported as not
		// handled.
		return false;
	}

	/**
	 * <pre>
	 * Contexual ActionMode create
	 * </pre>
	 * @see android.view.ActionMode.Callback#onCreateActionMode(android.view.ActionMode, android.view.Menu)
	 */
	@Override
	public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {

		// The mode is stored before inflating so fileList can reach it during onActionModeCreated
		// and afterwards, until onDestroyActionMode clears it.
		fileList.actionMode = actionMode;

		MenuInflater inflater = actionMode.getMenuInflater();

		if (fileList.modeType == 3) {
			inflater.inflate(MenuIds.zipPreviewActions, menu);

			fileList.zipItem = menu.findItem(ViewIds.actionExtract);
			fileList.previewItem = menu.findItem(ViewIds.actionPreview);
			// The preview item uses a custom action view whose first child is the button. Its
			// clicks go through ActionModeButtonListener to fileList.closePreview rather than
			// through onActionItemClicked.
			LinearLayout previewView = (LinearLayout) fileList.previewItem.getActionView();
			Button previewButton = (Button) previewView.getChildAt(0);
			previewButton.setOnClickListener(new ActionModeButtonListener(this));

		} else {
			inflater.inflate(MenuIds.fileActions, menu);
			fileList.sendItem = menu.findItem(ViewIds.actionSend);

			fileList.zipItem = menu.findItem(ViewIds.actionZip);

			if (fileList.modeType == 4) {
				MenuItem moveItem = menu.findItem(ViewIds.actionMove);
				MenuItem copyItem = menu.findItem(ViewIds.actionCopy);

				fileList.sendItem.setVisible(false);
				moveItem.setVisible(false);
				copyItem.setVisible(false);

			}
		}

		fileList.propertiesItem = menu.findItem(ViewIds.actionProperties);

		fileList.menu = menu;

		fileList.onActionModeCreated(menu);
		return true;
	}

	/**
	 * <pre>
	 * Contexual ActionMode exit
	 * </pre>
	 * @see android.view.ActionMode.Callback#onDestroyActionMode(android.view.ActionMode)
	 */
	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		// Leaving mode 3 while the preview is still open sends the exit-preview command instead of
		// calling onActionModeDestroyed, so only one of the two runs.
		if(fileList.modeType == 3 && fileList.previewClosed == false) {
			fileList.onCommand(null, UiCommand.eUC_File_ZIP_Exit_Preview);
		} else {
			fileList.onActionModeDestroyed();
		}

		fileList.actionMode = null;

	}

	/**
	 * <pre>
	 * Contexual ActionMode prepare
	 * </pre>
	 * @see android.view.ActionMode.Callback#onPrepareActionMode(android.view.ActionMode, android.view.Menu)
	 */
	@Override
	public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		return true;
	}

}
