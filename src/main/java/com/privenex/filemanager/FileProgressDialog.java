/*
 * Shows a progress dialog for a run over several files. setFiles turns a list of paths into
 * entries with an icon, a display name and a size. The size comes from the local file, or from the
 * web storage cache for paths missing locally or lacking a usable extension. The caller then names
 * the file in work with updateFileProgress or selectFile and reports its progress with
 * updateItemProgress. Shared state lives in items, currentIndex and the flags isBusy, showCounter
 * and showFolderMessage; each update refreshes a " (n/total)" counter, an overall count bar, and
 * either a per-file bar or a spinner. show must run before any call that touches views, and dialog
 * commands pass through a lazily built ordinal table so that only the negative dismissal is
 * forwarded, as a progress cancel.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.Utils;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uses the inherited activity, dialogUnit, childUnit, cancelable, commandListener and setMessage
 * from ConfirmDialog, and passes itself to the dialog unit in show as the listener whose onCommand
 * handles dialog commands.
 */
public final class FileProgressDialog extends ConfirmDialog implements AdapterView.OnItemClickListener {
    // Maps UiCommand ordinals to the case ids used in onCommand
    private static int[] commandIdMap;
    /**
     * Shows the current entry's name. Like the other view fields it stays null until show looks it
     * up in the layout, so any update that reaches a view before show throws a
     * NullPointerException.
     */
    private TextView nameText = null;
    /**
     * Overall bar whose max is the number of entries and whose progress is the 1-based position of
     * the current entry.
     */
    private ProgressBar  countBar = null;
    /**
     * Per-file bar. Its max is 100 after selectFile, or the entry's order value after
     * updateFileProgress, so the values passed to updateItemProgress are read against whichever
     * scale was set last.
     */
    private ProgressBar itemProgressBar = null;
    /**
     * Receives the " (n/total)" text built in updateCounter.
     */
    private TextView countText = null;
    /**
     * Raw list of FileEntry objects in the order setFiles received their paths; setFiles clears
     * and refills this same list, and currentIndex points into it.
     */
    ArrayList items = null;
    Button cancelButton = null;
    /**
     * -1 means no entry is current. Lookups into items through this index are range-checked first,
     * since setFiles can clear and refill the list without resetting it.
     */
    int currentIndex = -1;
    /**
     * When true, updateMessage shows the counter message instead of the folder or file wait
     * message; showSummary and setCounterVisible(false) clear it.
     */
    boolean showCounter = true;
    /**
     * Chooses between the folder and file wait messages in updateMessage; only setDefaultMessage
     * changes it.
     */
    boolean showFolderMessage = true;
    /**
     * Shown instead of itemProgressBar while busy, for directory entries, for entries with a
     * negative order, or when updateFileProgress finds no positive size.
     */
    private ProgressBar spinnerBar = null;
    // When set, a spinner is shown instead of the item progress bar
    boolean isBusy = false;

    /**
     * Only prepares the empty entry list; no dialog or views exist until show is called.
     */
    public FileProgressDialog(Activity gActivity) {
        super(gActivity);

        items = new ArrayList<FileEntry>();
    }

    /**
     * Picks the message in two steps: first the folder or file wait text by showFolderMessage,
     * then the counter text overrides both when showCounter is set. For example, with
     * showFolderMessage false and showCounter true the counter message appears; after showSummary
     * clears showCounter the file wait text appears instead.
     */
    private void updateMessage() {
        String strWaitMessage = activity.getString(StringIds.progress_folder_message);
        if( !showFolderMessage ) {
        	strWaitMessage = activity.getString(StringIds.progress_file_message);
        }

        String strMessage = strWaitMessage;
        if( showCounter ) {
        	strMessage = activity.getString(StringIds.progress_counter_message);
        }

        // The counter views are refreshed on every message change, so this method also needs show
        // to have run first.
        updateCounter();

        setMessage(strMessage);
    }

    /**
     * Refreshes the counter even when currentIndex is out of range, then shows the current entry's
     * name. With no valid entry, or an entry whose name is null, the name text keeps whatever it
     * showed before.
     */
    private void updateFileName() {
        updateCounter();

        if(this.currentIndex < 0 || this.currentIndex >= items.size() ) {
        	return;
        }

        FileEntry fileEntry = (FileEntry) items.get(this.currentIndex);
        if(fileEntry != null && fileEntry.name != null ) {
        	nameText.setText(fileEntry.name);
        }
    }

    /**
     * Turns the 0-based currentIndex into a 1-based position, with -1 mapped to 0. Example:
     * currentIndex 2 with 5 entries gives " (3/5)" and count bar progress 3 of max 5; currentIndex
     * -1 gives " (0/5)", and an empty list with no current entry gives " (0/0)".
     */
    private void updateCounter() {
        // Update counter TextView
        int nIndex = this.currentIndex;
        if(this.currentIndex < 0) {
        	nIndex = 0;
        } else {
        	nIndex++;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(" (").append(nIndex).append("/").append(items.size()).append(")");

        countText.setText(sb.toString());
        countBar.setProgress(nIndex);
        countBar.setMax(items.size());
    }

    /**
     * Switches from the counter text to the folder or file wait text, keeping showFolderMessage as
     * it was.
     */
    public final void showSummary() {
        showCounter = false;
        updateMessage();
    }

    /**
     * Records progress as the current entry's state, then picks which bar to show. -3 fills the
     * item bar to its current max, or shows the spinner while busy. -2 shows the item bar with its
     * last value, and any other negative value is stored without touching the views. Non-negative
     * values drive the item bar unless the dialog is busy, the entry is a directory or its order
     * is negative.
     */
    @Override
    public final void updateItemProgress(int progress) {
        // Progress is ignored when the dialog was shown non-cancelable or no entry is current.
        // setCancelable does not change the cancelable flag read here; only show assigns it.
        if(cancelable == false || currentIndex < 0 || currentIndex >= items.size() ) {
        	return;
        }
        
        FileEntry currentEntry = (FileEntry) items.get(this.currentIndex);
        // Storing 100 here marks the entry done, and updateFileProgress then skips it when it
        // searches for the next name.
        if(currentEntry.state != progress) {
        	((FileEntry) items.get(this.currentIndex)).state = progress;
        }
        // The fill uses getMax, so it reaches the end of whichever scale selectFile or
        // updateFileProgress set last.
        if(currentEntry.state == -3) {
            if( !isBusy ) {
            	itemProgressBar.setVisibility(View.VISIBLE);
            	itemProgressBar.setProgress(itemProgressBar.getMax());
            	spinnerBar.setVisibility(View.GONE);
            } else {
                	itemProgressBar.setVisibility(View.GONE);
                	spinnerBar.setVisibility(View.VISIBLE);
            }
        } else if(currentEntry.state == -2) {
            itemProgressBar.setVisibility(View.VISIBLE);
        	spinnerBar.setVisibility(View.GONE);
        } else if(currentEntry.state < 0 || currentEntry.state == -3) {
        	return ;
        } else {
            // setFiles sets selected to true for directories, so directory entries always get the
            // spinner here.
            if(isBusy || currentEntry.selected || currentEntry.order < 0 ) {
                	spinnerBar.setVisibility(View.VISIBLE);
                	itemProgressBar.setVisibility(View.GONE);
            } else {
                	spinnerBar.setVisibility(View.GONE);
            	itemProgressBar.setVisibility(View.VISIBLE);
                // Example: after updateFileProgress set the max to an order of 2048, a call with
                // 1024 shows the bar half full; after selectFile the same bar reads values against
                // a max of 100.
                if(itemProgressBar.getProgress() != currentEntry.state) {
                	itemProgressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * Changes only the title, and only while the dialog was shown non-cancelable. The message
     * argument is not used, and a null title leaves the current one in place.
     */
    @Override
    public final void setTitleAndMessage(CharSequence title, CharSequence message) {
        if(cancelable == false) {
            if(title != null) {
            	dialogUnit.setTitleText(title);
            }
        }
    }

	/**
	 * Ignores both arguments; dialog events change nothing here.
	 */
	@Override
	public final void onDialogEvent(CharSequence title, CharSequence message) {

	}

    /**
     * Builds the dialog unit from the progress layout, sizes it, binds the view fields, sets the
     * title and registers this object as listener. cancelable is stored first because
     * updateItemProgress and setTitleAndMessage read it. Calling show again replaces dialogUnit
     * and rebinds every view field to the new unit's views.
     */
    @Override
    public final void show(CharSequence title, boolean setCancelable) {
    	cancelable = setCancelable;
        UnitFactory factory = new UnitFactory(activity);
        dialogUnit = factory.create(UiState.eUS_Dialog1CancelButton, LayoutIds.file_progress_dialog);
	    // The width is 250 on small screens and 450 otherwise, passed through Utils.dpToPx before
	    // being written to the window attributes.
	    if(Utils.isSmallScreen(activity))
	    	dialogUnit.getDialog().getWindow().getAttributes().width = Utils.dpToPx(activity, 250);
	    else
	    	dialogUnit.getDialog().getWindow().getAttributes().width = Utils.dpToPx(activity, 450);
	    // The five views must exist in file_progress_dialog, because every later update uses them
	    // without null checks.
	    countBar = (ProgressBar) dialogUnit.getDialog().findViewById(ViewIds.count_progress);
	    itemProgressBar = (ProgressBar) dialogUnit.getDialog().findViewById(ViewIds.item_progress);
	    countText = (TextView) dialogUnit.getDialog().findViewById(ViewIds.count_text);
	    nameText = (TextView) dialogUnit.getDialog().findViewById(ViewIds.name_text);
        spinnerBar = (ProgressBar) dialogUnit.getDialog().findViewById(ViewIds.spinner_progress);
        dialogUnit.setTitleText(title);
        dialogUnit.setListener(this);
    }

    /**
     * Makes the entry whose path equals name, ignoring case, the current one, and sets the item
     * bar max to 100. Unlike updateFileProgress, it also matches entries already marked done, and
     * it marks the previously current entry as done rather than the list predecessor. If no path
     * matches, the earlier current entry is kept and nothing is marked.
     */
    public final void selectFile(String name) {
        int prevIndex = currentIndex;
        // currentIndex is cleared first so the check after the loop can tell whether a match was
        // found.
        currentIndex = -1;
        for ( int index = 0; index < items.size(); ++index) {
            FileEntry e = (FileEntry) items.get(index);
            if(e.path.compareToIgnoreCase(name) != 0 ) {
            	continue;
            }

            // Example: with entry 3 current and a match at index 0, entry 3 gets state 100 and
            // entry 0 becomes current, so selecting backwards marks a later file done.
            if(prevIndex >= 0 && prevIndex < items.size()) {
            	((FileEntry) items.get(prevIndex)).state = 100;
            }
            this.currentIndex = index;
            itemProgressBar.setMax(100);
            break;
        }

        if(this.currentIndex == -1 ) {
        	this.currentIndex = prevIndex;
        }

        updateFileName();
    }

    /**
     * Rebuilds items from a list of full path strings, keeping their order. Each element must be a
     * String, since the iterator casts them. The list is cleared first, but currentIndex and the
     * views are not reset, so the counter only changes at the next update call.
     */
    public final void setFiles(List files) {
        items.clear();

        Iterator<String> iterator = files.iterator();
        while (iterator.hasNext()) {
            String filepath = iterator.next(); // Full Path

            FileEntry entry = new FileEntry();
            // Every entry starts at state -1, and only a state of 100 makes updateFileProgress
            // skip it later.
            entry.state = -1;

            SecureFileTree dir = new SecureFileTree(filepath);

            // An extension is taken only when the last dot is not at index 0, is not the final
            // character, and leaves at most four characters after it. Example: "/docs/report.docx"
            // (length 17, dot at 12, 12 > 11) gives "docx", while "/docs/notes.backup" (length 18,
            // dot at 11, not > 12) gives null.
            String extension = null;
            int extIndex = filepath.lastIndexOf('.');
            if(extIndex > 0 ) {
                if(extIndex > (filepath.length() - 6) && extIndex != (filepath.length() - 1)) {
                    extension = filepath.substring(extIndex + 1);
                }
            }

            if(dir.isDirectory()) {
            	entry.type = DrawableIds.ic_folder;
            } else {
                int nType = FileManagerUtils.getFileType(filepath);
                entry.type = FileManagerUtils.getFileTypeName(nType);
            }
            // selected records whether the path is a directory; updateItemProgress reads it to
            // show the spinner instead of a size-based bar.
            entry.selected = dir.isDirectory();

            // The cache branch is taken for a path that does not exist locally, and also for an
            // existing file that got the default icon and has no usable extension. Its icon is
            // then replaced by the folder icon. The lookup uses the current cloud account and
            // path, the parent directory and the name from Utils.getFileNameWithoutExtension.
            if(dir.exists() == false || (entry.type == DrawableIds.ic_file_default && ( extension == null || extension.length() == 0) ) ) {
            	// Not available locally: take the size from the cached web storage item
            	String parentFilePath = Utils.getParentPath(filepath);
            	// A null or empty parent becomes "/" so the cache is always queried with a
            	// directory.
            	if(parentFilePath == null || parentFilePath.length() == 0) parentFilePath = "/";
            	String downloadFileName = Utils.getFileNameWithoutExtension(filepath);
            	entry.type = DrawableIds.ic_folder;
            	FmFileItem webFileItem = WebFileCache.getInstance(activity).getItem(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath, parentFilePath, downloadFileName);

            	// On a cache miss, order keeps whatever default FileEntry gives it, since nothing
            	// here assigns it.
            	if(webFileItem != null)
            	{
            		entry.order = (int) webFileItem.size;
            	}
            } else {
            	// The local size is cast to int and later becomes itemProgressBar's max in
            	// updateFileProgress when it is positive.
            	entry.order = (int) FileManagerUtils.getFileSize(filepath);
            }

            // path keeps the full string for case-insensitive matching in selectFile and
            // updateFileProgress, while name is only displayed.
            entry.name = FileManagerUtils.getFileName(filepath);
            entry.path = filepath;

            items.add(entry);
        }
    }

    /**
     * Unlike updateMessage, this picks between the counter-shown and counter-hidden texts and
     * ignores showFolderMessage. The counter views are refreshed either way, because updateCounter
     * never checks showCounter.
     */
    public final void setCounterVisible(boolean visible) {
        showCounter = visible;
        String strWaitMessage = activity.getString(StringIds.counter_shown_message);
        if( !showCounter ) {
        	strWaitMessage = activity.getString(StringIds.counter_hidden_message);
        }
        updateCounter();
        setMessage(strWaitMessage);
    }

    /**
     * Makes the current entry the first one whose path matches name, ignoring case, and whose
     * state is not 100, marks the entry just before it as done, and sets up the item bar. If
     * nothing matches, currentIndex keeps its earlier value. Example: with entries a, b, c and
     * none done, a call with "b" marks a done and makes index 1 current; a call with "c" then
     * marks b done and makes index 2 current.
     */
    public final void updateFileProgress(String name) {
        int prevIndex = -1;
        for ( int index = 0; index < items.size(); ++index) {
            FileEntry e = (FileEntry) items.get(index);

            // Skipping done entries lets duplicate paths resolve in turn: once the first copy has
            // state 100, from updateItemProgress(100) or from a later match marking it, the same
            // name selects the next copy.
            if(e.state == 100 || e.path.compareToIgnoreCase(name) != 0 ) {
            	continue;
            }

            // The predecessor in list order is marked done, not the previously current entry;
            // entry 0 has no predecessor to mark.
            if(index > 0 ) {
            	((FileEntry) items.get(index - 1)).state = 100;
            }

            this.currentIndex = index;
            // A positive order becomes the bar's max, with progress reset to 0. This branch sets
            // the scale but not the visibility, so a spinner left from an earlier entry stays
            // until updateItemProgress switches the views. While busy, or when order is zero or
            // negative, the spinner replaces the bar.
            if(isBusy == false && ((FileEntry) this.items.get(this.currentIndex)).order > 0 ) {
                	itemProgressBar.setMax(((FileEntry) this.items.get(this.currentIndex)).order);
                	itemProgressBar.setProgress(0);
             } else {
                	itemProgressBar.setVisibility(View.GONE);
                	spinnerBar.setVisibility(View.VISIBLE);
            }
            break;
        }

        if(this.currentIndex == -1) {
        	this.currentIndex = prevIndex;
        }

        updateFileName();
    }

    /**
     * Sets which wait message updateMessage uses and shows the result at once; while showCounter
     * is true the counter message still takes precedence.
     */
    public final void setDefaultMessage(boolean showFolder) {
        showFolderMessage = showFolder;
        updateMessage();
    }

    /**
     * Only stores the flag. Views change at the next updateItemProgress or updateFileProgress
     * call, so setting it while a bar is shown has no visible effect until then.
     */
    @Override
    public final void setBusy(boolean busy) {
        isBusy = busy;
    }

    /**
     * Applies the setting to the underlying Dialog and to childUnit when one exists, but leaves
     * the inherited cancelable field as show set it. The checks in updateItemProgress and
     * setTitleAndMessage therefore keep their earlier behaviour. dialogUnit must already exist, so
     * show has to run first.
     */
    @Override
    public final void setCancelable(boolean cancelable) {
		dialogUnit.getDialog().setCancelable(cancelable);
        if(childUnit != null)
        {
        	childUnit.setCancelable(cancelable);
        }
    }

    	/**
    	 * On first use, builds an array indexed by UiCommand ordinal that gives each listed
    	 * constant a fixed number from 1 to 275; slots for constants not listed stay 0. Later
    	 * calls return the stored table unchanged.
    	 */
    	private static int [] buildCommandMap() {
    		int []tmp = commandIdMap;
    		if(tmp == null )
    		{
    			// The array is sized from UiCommand.values() at run time, so every ordinal has a
    			// slot; the numbers follow this list's order, not the ordinals.
    			tmp = new int[UiCommand.values().length];
    			// Each assignment has its own NoSuchFieldError handler, so if the loaded UiCommand
    			// lacks a constant, only that slot stays 0 and the rest of the table is still
    			// built.
    			try{
    				tmp[UiCommand.eUC_None.ordinal()] = 1;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_EditTextChange.ordinal()] = 2;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_BeforeTextChange.ordinal()] = 3;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_AfterTextChange.ordinal()] = 4;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_UserValueInput.ordinal()] = 5;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShowPanel.ordinal()] = 6;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FileUpload.ordinal()] = 7;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FileDownload.ordinal()] = 8;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FileCloudCopy.ordinal()] = 9;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FileDelete.ordinal()] = 10;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FileDeleteALL.ordinal()] = 11;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Install.ordinal()] = 12;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetSelect.ordinal()] = 13;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ThumbnailSelect.ordinal()] = 14;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FindNext.ordinal()] = 15;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FindPrev.ordinal()] = 16;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FindOption.ordinal()] = 17;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Replace.ordinal()] = 18;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ReplaceAll.ordinal()] = 19;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SearchEnd.ordinal()] = 20;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SearchNo.ordinal()] = 21;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SearchClose.ordinal()] = 22;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_BookclipAdd.ordinal()] = 23;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_BookclipRemove.ordinal()] = 24;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_BookclipExist.ordinal()] = 25;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ItemSelect.ordinal()] = 26;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FooterItemSelect.ordinal()] = 27;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_DialogPositiveDismiss.ordinal()] = 28;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_DialogNeutralDismiss.ordinal()] = 29;
    			}catch(NoSuchFieldError e){}
    			try{
    				// 30 is the value onCommand's switch tests. Renumbering this entry without
    				// changing that case would stop negative dismissals from being forwarded.
    				tmp[UiCommand.eUC_DialogNegativeDismiss.ordinal()] = 30;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_DialogPositive.ordinal()] = 31;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_DialogNegative.ordinal()] = 32;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShowToolbarInfo.ordinal()] = 33;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarSave.ordinal()] = 34;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarUndo.ordinal()] = 35;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarRedo.ordinal()] = 36;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarEdit.ordinal()] = 37;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarFont.ordinal()] = 38;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarParagraph.ordinal()] = 39;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarBulletNumberedList.ordinal()] = 40;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarInsert.ordinal()] = 41;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarFillsBorders.ordinal()] = 42;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarFillsLines.ordinal()] = 43;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarTable.ordinal()] = 44;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_WordToolbarsetFocus.ordinal()] = 45;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SheetToolbarSave.ordinal()] = 46;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarUndo.ordinal()] = 47;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarRedo.ordinal()] = 48;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarClipboard.ordinal()] = 49;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarFont.ordinal()] = 50;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarAlignment.ordinal()] = 51;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarNumbers.ordinal()] = 52;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarInsert.ordinal()] = 53;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarFillsBorder.ordinal()] = 54;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarEditChart.ordinal()] = 55;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarCells.ordinal()] = 56;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarDisable.ordinal()] = 57;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetToolbarEnable.ordinal()] = 58;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetSelectSheet.ordinal()] = 59;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetAddSheet.ordinal()] = 60;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetRemoveSheet.ordinal()] = 61;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetRenameSheet.ordinal()] = 62;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetMoveSheet.ordinal()] = 63;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetContext.ordinal()] = 64;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetMergeConfirm.ordinal()] = 65;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideToolbarSave.ordinal()] = 66;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarUndo.ordinal()] = 67;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarRedo.ordinal()] = 68;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarEdit.ordinal()] = 69;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarFont.ordinal()] = 70;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarParagaph.ordinal()] = 71;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarBulletNumbering.ordinal()] = 72;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarInsert.ordinal()] = 73;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarFillsBorders.ordinal()] = 74;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarFillsLines.ordinal()] = 75;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_SlideToolbarTable.ordinal()] = 76;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_ZoomLevelChange.ordinal()] = 77;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontSizeChange.ordinal()] = 78;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_IncreaseZoom.ordinal()] = 79;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_DecreaseZoom.ordinal()] = 80;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideNoteShow.ordinal()] = 81;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TableChange.ordinal()] = 82;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleBold.ordinal()] = 83;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleItalic.ordinal()] = 84;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleUnderline.ordinal()] = 85;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleStrike.ordinal()] = 86;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleOutline.ordinal()] = 87;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleEmboss.ordinal()] = 88;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontStyleEngrave.ordinal()] = 89;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FontPositionNormal.ordinal()] = 90;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_FontPositionSubscript.ordinal()] = 91;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_FontPositionSuperscript.ordinal()] = 92;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentTop.ordinal()] = 93;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentCenterVertical.ordinal()] = 94;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentBottom.ordinal()] = 95;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentLeft.ordinal()] = 96;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentCenterHorizontal.ordinal()] = 97;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentRight.ordinal()] = 98;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_AlignmentJustify.ordinal()] = 99;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletTabSelect.ordinal()] = 100;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingTabSelect.ordinal()] = 101;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletNone.ordinal()] = 102;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletCircle.ordinal()] = 103;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletRectangle.ordinal()] = 104;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletDiamond.ordinal()] = 105;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletCheck.ordinal()] = 106;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BulletArrow.ordinal()] = 107;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingNone.ordinal()] = 108;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingArabic.ordinal()] = 109;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingCircledArabic.ordinal()] = 110;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingUppercase.ordinal()] = 111;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingLowercase.ordinal()] = 112;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_NumberingRoman.ordinal()] = 113;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderInit.ordinal()] = 114;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderTop.ordinal()] = 115;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderMiddle.ordinal()] = 116;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderBottom.ordinal()] = 117;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderLeft.ordinal()] = 118;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderCenter.ordinal()] = 119;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderRight.ordinal()] = 120;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderALL.ordinal()] = 121;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderNone.ordinal()] = 122;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderThin.ordinal()] = 123;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_BorderMedium.ordinal()] = 124;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_ColumnsTypeOne.ordinal()] = 125;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ColumnsTypeTwo.ordinal()] = 126;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ColumnsTypeThree.ordinal()] = 127;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ColumnsApplyToCurrent.ordinal()] = 128;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ColumnsApplyToAll.ordinal()] = 129;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FunctionChange.ordinal()] = 130;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FunctionContextStart.ordinal()] = 131;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FunctionOk.ordinal()] = 132;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_FunctionCommaAdd.ordinal()] = 133;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SheetAdd.ordinal()] = 134;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideTypeSelect.ordinal()] = 135;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideAdd.ordinal()] = 136;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideAddTypeSelect.ordinal()] = 137;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideSize.ordinal()] = 138;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideDelete.ordinal()] = 139;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideDuplicate.ordinal()] = 140;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideInsertDismiss.ordinal()] = 141;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ChartVerticalBar.ordinal()] = 142;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ChartHorizontalBar.ordinal()] = 143;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ChartPie.ordinal()] = 144;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ChartLine.ordinal()] = 145;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SortPrimaryAscending.ordinal()] = 146;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SortPrimaryDescending.ordinal()] = 147;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SortSecondaryAscending.ordinal()] = 148;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SortSecondaryDescending.ordinal()] = 149;
    			}catch(NoSuchFieldError e){}
    				try{
    				tmp[UiCommand.eUC_SortFinalAscending.ordinal()] = 150;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SortFinalDescending.ordinal()] = 151;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_SlideNote.ordinal()] = 152;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Add.ordinal()] = 153;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Edit.ordinal()] = 154;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Chosen_Edit.ordinal()] = 155;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Chosen_Delete.ordinal()] = 156;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Delete_Comfirm.ordinal()] = 157;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Login.ordinal()] = 158;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Name_Edit_Comfirm.ordinal()] = 159;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Password_Edit_Comfirm.ordinal()] = 160;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_GoFileBrowser.ordinal()] = 161;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Storage_chosen.ordinal()] = 162;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Invalid_Address.ordinal()] = 163;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Invalid_Password.ordinal()] = 164;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_not_exist.ordinal()] = 165;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_NewFolder.ordinal()] = 166;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_SelectAccount.ordinal()] = 167;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Rename.ordinal()] = 168;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_SaveDialog_Dismiss.ordinal()] = 169;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_SaveAs.ordinal()] = 170;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_SaveAsOverwite.ordinal()] = 171;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_SaveWebUpload.ordinal()] = 172;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextMove.ordinal()] = 173;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextPaste.ordinal()] = 174;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextCopy.ordinal()] = 175;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextSend.ordinal()] = 176;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextExtract.ordinal()] = 177;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextRename.ordinal()] = 178;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextDelete.ordinal()] = 179;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextProperties.ordinal()] = 180;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ContextSelectAll.ordinal()] = 181;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Download.ordinal()] = 182;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Download_ByOne.ordinal()] = 183;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Big_Folder_Loading.ordinal()] = 184;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ZIP_Encoding.ordinal()] = 185;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ZIP_Extract.ordinal()] = 186;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ZIP_Exit_Preview.ordinal()] = 187;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_ZIP_Select.ordinal()] = 188;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_PptTypeIndex.ordinal()] = 189;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_TemplateTypeString.ordinal()] = 190;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_File_CheckedSend.ordinal()] = 191;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_CheckedMove.ordinal()] = 192;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_CheckedCopy.ordinal()] = 193;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_CheckedDelete.ordinal()] = 194;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_FolderSelect.ordinal()] = 195;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_CheckedFileDelete_Confirm.ordinal()] = 196;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Web_ViewFile.ordinal()] = 197;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Web_DownloadFile.ordinal()] = 198;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Web_GetList.ordinal()] = 199;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_LeftPanelOpen.ordinal()] = 200;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_LeftPanelClose.ordinal()] = 201;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_RightPanelOpen.ordinal()] = 202;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_RightPanelClose.ordinal()] = 203;
    			}catch(NoSuchFieldError e){}
    			try{
    				// eUC_ProgressCancel gets 204 here, but onCommand only sends it to the
    				// listener and never switches on its number.
    				tmp[UiCommand.eUC_ProgressCancel.ordinal()] = 204;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_ClearRecentFiles.ordinal()] = 205;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_ClearRecentFiles_Confirm.ordinal()] = 206;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_ChangeDefaultFileFormat.ordinal()] = 207;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_ChangeCustomZoom.ordinal()] = 208;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Doc_Close_Save_Confirm.ordinal()] = 209;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Doc_Close_Save_No.ordinal()] = 210;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Doc_Close_Save_Cancel.ordinal()] = 211;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Doc_Edit_Print_Save_Confirm.ordinal()] = 212;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Doc_Edit_Send_Save_Confirm.ordinal()] = 213;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Viewer_Open_Save_Confirm.ordinal()] = 214;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Viewer_Open_Save_No.ordinal()] = 215;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Viewer_Open_Save_Cancel.ordinal()] = 216;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Rename_Exttype.ordinal()] = 217;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_CellFormat_Separator.ordinal()] = 218;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Resize_Ratio.ordinal()] = 219;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Download_Overwrite.ordinal()] = 220;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Download_Overwrite_ByOne.ordinal()] = 221;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Download_Skip.ordinal()] = 222;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Download_Cancel.ordinal()] = 223;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Copy_Overwrite.ordinal()] = 224;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Copy_Cancel.ordinal()] = 225;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Drag_Move.ordinal()] = 226;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Drag_Copy.ordinal()] = 227;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Drag_Cancel.ordinal()] = 228;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Zip_Password_Confirm.ordinal()] = 229;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Zip_Password_Ok.ordinal()] = 230;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Zip_Password_Cancel.ordinal()] = 231;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Save_to_2003_format_Confirm.ordinal()] = 232;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_Save_to_2003_format_No.ordinal()] = 233;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Login_Fail.ordinal()] = 234;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Account_Add_Check_Network.ordinal()] = 235;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Close_Actionbar.ordinal()] = 236;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Property_Close.ordinal()] = 237;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Inline_Rename.ordinal()] = 238;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Drag_Begin.ordinal()] = 239;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Start_Anyway.ordinal()] = 240;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ColorPicker_ColorChanged	.ordinal()] = 241;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Edit_Anyway.ordinal()] = 242;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Edit_Cancel.ordinal()] = 243;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_File_Preview_Zip.ordinal()] = 244;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TTS_Show_Play_Button.ordinal()] = 245;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TTS_Show_Stop_Button.ordinal()] = 246;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TTS_Select_Play_Complete.ordinal()] = 247;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TTS_Not_Enable.ordinal()] = 248;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_TTS_Audis_Focus_Loss.ordinal()] = 249;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Multiple_Save.ordinal()] = 250;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Multiple_Close.ordinal()] = 251;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Multiple_Cancel.ordinal()] = 252;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Multiple_Save_As.ordinal()] = 253;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShapeStyle_Select_None.ordinal()] = 254;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShapeStyle_Select_Normal.ordinal()] = 255;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShapeStyle_Select_Bold.ordinal()] = 256;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Sheet_Linebreak.ordinal()] = 257;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_ShapePanel_Hide.ordinal()] = 258;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Custom_Margin.ordinal()] = 259;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Custom_Margin_Cancel.ordinal()] = 260;
    			}catch(NoSuchFieldError e){}
    			//Live Update
    			try{
    				tmp[UiCommand.eUC_LiveUpdate_StatusChanged.ordinal()] = 261;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_LiveUpdate_Confirm.ordinal()] = 262;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_LiveUpdate_Cancel.ordinal()] = 263;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Update_Leading_Registration.ordinal()] = 264;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Update_Previous_Download_OK.ordinal()] = 265;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Update_Previous_Download_NO.ordinal()] = 266;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_DualMonitor_Primary.ordinal()] = 267;
    			}catch(NoSuchFieldError e){}	
    			try{
    				tmp[UiCommand.eUC_DualMonitor_DualMonitor.ordinal()] = 268;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_DualMonitor_ControllerNote.ordinal()] = 269;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Broadcast_Server_Close_Confirm.ordinal()] = 270;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_DataNetWork_check.ordinal()] = 271;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Setting_DataNetWork_uncheck.ordinal()] = 272;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Slide_Preserved_Master_Delete.ordinal()] = 273;
    			}catch(NoSuchFieldError e){}
    			try{
    				tmp[UiCommand.eUC_Slide_Preserved_Master_Delete_No.ordinal()] = 274;
    			}catch(NoSuchFieldError e){}
    			try{
    				// Last entry in the table: a new UiCommand constant needs its own block here
    				// with the next number, otherwise it maps to 0 and onCommand ignores it.
    				tmp[UiCommand.eUC_File_Sort.ordinal()] = 275;
    			}catch(NoSuchFieldError e){}
    			// The table is stored only once it is complete, so later calls skip the whole
    			// build.
    			commandIdMap = tmp;
    		}
    	return tmp;
    }
    
	/**
	 * Translates the command through buildCommandMap and acts only on the value 30. Every other
	 * command, including unlisted ones that map to 0, is ignored. The forwarded command keeps the
	 * original unit and arguments.
	 */
	@Override
	public final void onCommand(ViewUnit unit, UiCommand command, Object... args) {
		switch(FileProgressDialog.buildCommandMap()[command.ordinal()])
		{
		// eUC_DialogNegativeDismiss is forwarded as a progress cancel
		case 30:
			// With no command listener set, a negative dismissal is dropped with no other effect.
			if(commandListener != null)
			{
				commandListener.onCommand(unit, UiCommand.eUC_ProgressCancel, args);
			}
			break;
		}
		
	}

	/**
	 * Does nothing with item clicks; the method exists to satisfy OnItemClickListener.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
