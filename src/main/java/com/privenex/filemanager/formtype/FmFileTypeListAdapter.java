/*
 * Binds SelectableFileItem rows into the ListView owned by listHost. Items with no file get an
 * empty placeholder, and other items get a file row filled from the item and from the file on
 * disk. Each bind tags the check area and focus view with the row position as an Integer and
 * attaches new listeners that capture that position. The static moveFocusLeft and moveFocusRight
 * read that tag to move the selection by one row, guarded by busy until the posted runnable has
 * run.
 */
package com.privenex.filemanager.formtype;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileTypes;
import com.privenex.filemanager.MediaStoreAdapter;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FmFileTypeListAdapter extends ArrayAdapter implements View.OnKeyListener {
	/**
	 * One listener, built for the host's list view, is shared by the check area, focus view and
	 * action view of every row.
	 */
	private FocusChangeListener		focusHandler;

	protected FormTypeListPresenter	listHost;
	private ArrayList				items;
	private Context					context;
	/**
	 * Set while a focus move is in progress, so a second move cannot start before the posted
	 * runnable runs. resetFocusState clears it.
	 */
	boolean							busy	= false;

	public FmFileTypeListAdapter(Context context, FormTypeListPresenter listHost, ArrayList items) {
		super(context, 0, items);
		this.items = items;
		this.context = context;
		this.listHost = listHost;

		focusHandler = new FocusChangeListener(this, listHost.getListView());
	}

	// Releases the guard set while a focus move is in progress.
	static void resetFocusState(FmFileTypeListAdapter adapter) {
		adapter.busy = false;
	}

	// Moves the selection to the previous item, or to the list header at the top.
	static void moveFocusLeft(FmFileTypeListAdapter adapter, View view) {
		if (!adapter.busy) {
			adapter.busy = true;
			// The view's tag must be the Integer position that getView sets on the check area and
			// focus view.
			int position = (Integer) view.getTag();
			adapter.listHost.getListView().getAdapter().getCount();
			// For position 3 this selects row 2 and posts FocusPreviousRunnable with 3, leaving
			// busy set. At position 0 focus goes to the list header, if there is one, with a click
			// sound.
			if (position - 1 >= 0) {
				adapter.listHost.getListView().getChildAt(0);
				adapter.listHost.getListView().setSelection(position - 1);
				new StringBuilder("++ prevPosition = ").append(position - 1);
				new Handler().post(new FocusPreviousRunnable(adapter, position));
			} else {
				View header = adapter.listHost.getListView().findViewById(ViewIds.listHeader);
				if (header != null) {
					header.requestFocus();
					header.playSoundEffect(SoundEffectConstants.CLICK);
				}
				// No runnable was posted on this path, so the guard is released at once.
				adapter.busy = false;
			}
		}
	}

	// Moves the selection to the next item if there is one.
	static void moveFocusRight(FmFileTypeListAdapter adapter, View view) {
		if (!adapter.busy) {
			adapter.busy = true;
			int position = (Integer) view.getTag();
			// With 5 rows, position 3 moves to 4. Position 4 gives 5, which is not below 5, so
			// nothing moves and busy is cleared.
			if (position + 1 < adapter.listHost.getListView().getAdapter().getCount()) {
				adapter.listHost.getListView().setSelection(position + 1);
				new Handler().post(new FocusNextRunnable(adapter, position));
			} else {
				adapter.busy = false;
			}
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SelectableFileItem item = (SelectableFileItem) items.get(position);
		// The placeholder is never tagged, so when it comes back as a recycled view the tag check
		// below inflates a real row instead.
		if (item.file == null) {
			view = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.emptyFileItem, parent, false);
			view.setLongClickable(false);
		} else {
			FileItemViewHolder holder = null;
			if (view == null || view.getTag() == null) {
				MediaStoreAdapter.CheckableLinearLayout layout = (MediaStoreAdapter.CheckableLinearLayout) LayoutInflater.from(context).inflate(LayoutIds.fileItem, parent, false);
				holder = new FileItemViewHolder(layout);
				layout.setTag(holder);
				view = layout;
			}

			boolean showFileExtension = FileManagerUtils.isPreferenceKey13Enabled(context);
			String filePath = item.file.getFullPath();
			long fileSize = item.file.size;
			long lastModified = item.file.lastModified;
			String fileName = FileManagerUtils.getFileName( filePath);
			String fileTitle = FileManagerUtils.removeExtension(fileName);
			String fileExt = FileManagerUtils.getExtension(filePath).toLowerCase();
			if (fileExt != null) {
				fileExt = fileExt.toLowerCase();
			}
			String sublabel = FileManagerUtils.formatSize(fileSize);

			String timeText = null;
			// For NOT_SET items the time is read from the file through SecureFileTree and shown as
			// the locale's date and time on two lines; other kinds use the item's own text.
			if( item.kind == WebStorageCodes.NOT_SET ) {
				SecureFileTree aFile = new SecureFileTree(filePath);
				long fileLMT = aFile.lastModified();
				String fullLabel;
				DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
				DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
				Date newDate = new Date(fileLMT);
				fullLabel = dateFormat.format(newDate) + "\n" + timeFormat.format(newDate);
				timeText = fullLabel;
			} else {
				timeText = item.file.getDateTimeText(context);
			}

			// Read back from the tag so new and recycled rows take the same path.
			holder = (FileItemViewHolder) view.getTag();

			holder.getCheckArea().setTag(Integer.valueOf(position));
			// Listeners are recreated on every bind; a recycled row would otherwise keep the
			// position of the item it showed before.
			holder.getCheckArea().setOnClickListener(new ItemCheckClickListener(this, position));
			holder.getIcon().setImageResource(FileTypes.getFileType(fileExt));

			holder.getSubtitle().setText(sublabel);
			if (item.kind == WebStorageCodes.STATUS_CANCELED) {
				// INVISIBLE rather than GONE keeps the subtitle's space, so the row layout does
				// not shift for canceled items.
				holder.getSubtitle().setVisibility(View.INVISIBLE);
			} else {
				holder.getSubtitle().setVisibility(View.VISIBLE);
			}

			holder.getSize().setText(timeText);

			if (showFileExtension) {
				holder.getTitle().setText(fileName);
			} else {
				holder.getTitle().setText(fileTitle);
			}

			holder.getItem().setCheckable(holder.getCheckBox());

			if (item.kind != WebStorageCodes.NOT_SET) {
				holder.getBadge().setVisibility(View.INVISIBLE);
			} else {
				holder.getBadge().setVisibility(View.VISIBLE);
			}

			// The badge is activated when FileDbManager reports the path as stored. The entry
			// built next reads this state, so it reflects the badge as it was at bind time.
			holder.getBadge().setActivated(FileDbManager.getInstance().isStored(filePath));

			FavoriteEntryBuilder favoriteBuilder = new FavoriteEntryBuilder();
			FavoriteEntry entry = favoriteBuilder.setPath(filePath).setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(filePath)))
					.setIsFavorite(Boolean.toString(holder.getBadge().isActivated() ? false : true)).setSize(fileSize).setLastModified(Long.toString(lastModified)).setFileName(fileName)
					.build();

			holder.getFocusView().setTag(Integer.valueOf(position));
			holder.getFocusView().setOnClickListener(new DeleteItemClickListener(this, entry, filePath, holder));
			holder.getActionView().setOnClickListener(new ItemClickListener(this, position));
			holder.getActionView().setOnLongClickListener(new ItemLongClickListener(this, position));

			// The check area gets a LeftKeyListener bound to the position, the focus view gets a
			// RightKeyListener, and the action view gets this adapter's onKey.
			holder.getCheckArea().setOnFocusChangeListener(focusHandler);
			holder.getCheckArea().setOnKeyListener(new LeftKeyListener(this, position));

			holder.getFocusView().setOnFocusChangeListener(focusHandler);
			holder.getFocusView().setOnKeyListener(new RightKeyListener(this));

			holder.getActionView().setOnFocusChangeListener(focusHandler);
			holder.getActionView().setOnKeyListener(this);
		}
		return view;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Every key event is passed to listHost, but only a space key-down is consumed. All other
		// events return false so default handling continues.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_SPACE: {
					listHost.onKey(v, keyCode, event);
					return true;
				}
			}
		}
		listHost.onKey(v, keyCode, event);
		return false;
	}

}
