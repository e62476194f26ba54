/*
 * Binds MediaStore file rows to list rows in a UiFileListFragment. newView inflates a
 * CheckableLinearLayout row and tags it with a ListItemViewHolder. bindView reads the path, size
 * and modification columns, fills the holder's views, sets the favorite star from FileDbManager,
 * and wires the checkbox and menu listeners for that row. The nested layout forwards Checkable
 * calls to the row's checkbox, so the row's checked state and the checkbox stay the same.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;

import java.text.DateFormat;
import java.util.Date;

public class MediaStoreAdapter extends CursorAdapter {
	protected UiFileListFragment fragment;

	public MediaStoreAdapter(UiFileListFragment fragment) {
		// The adapter starts with no cursor, and rows appear only once a cursor is supplied.
		super(fragment.getActivity(), null);
		this.fragment = fragment;
		FileDbManager.getInstance();
		fragment.getActivity();
        // Makes sure the favorites database exists before bindView queries isStored for each row.
        FileDbManager.ensureDatabase();
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// This preference decides whether names are shown with their extension.
		boolean showExtension = FileManagerUtils.isPreferenceKey13Enabled(context);        
		
		// The cursor's projection must include the DATA, SIZE and DATE_MODIFIED columns.
		final int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
		final int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
		final int modidiedIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
		
		final String path = cursor.getString(pathIndex);
		final long fileSize = cursor.getLong(sizeIndex);
		final long modifiedDate = cursor.getLong(modidiedIndex);

		String sFileName = FileManagerUtils.getFileName(path);
		String sFileNameWOExt = FileManagerUtils.removeExtension(sFileName);   				

		String sFileExt = FileManagerUtils.getExtension(path).toLowerCase();
        if (sFileExt != null) {
            sFileExt = sFileExt.toLowerCase();
        }
        
		String sFileSize = FileManagerUtils.formatSize(fileSize);
        
		SecureFileTree file = new SecureFileTree(path);
		DateFormat mDateFormat = android.text.format.DateFormat.getDateFormat(fragment.getActivity());
		DateFormat mTimeFormat = android.text.format.DateFormat.getTimeFormat(fragment.getActivity());		
		// The shown date comes from the file on disk; the cursor's DATE_MODIFIED is used only in
		// the favorite entry below.
		long lastModified = file.lastModified();		
		Date date = new Date(lastModified);
		// Date and time are shown on two lines.
		String strDate = mDateFormat.format(date) + '\n' + mTimeFormat.format(date);
		
        // The position is captured so the checkbox listener knows which row it belongs to.
        final int position = cursor.getPosition();       
  
        // The holder is always present here because newView tags every row it creates.
        ListItemViewHolder holder = (ListItemViewHolder) view.getTag();
        
        /* 체크 박스 부분을 눌렀을 경우 */
        holder.getSelectionView().setOnClickListener(new MediaItemCheckClickListener(this, position));
		
        holder.getIconView().setImageResource(FileTypes.getFileType(sFileExt));
		
		
        holder.getSizeView().setText(sFileSize);
		holder.getDateView().setText(strDate);

		if (showExtension)			
			holder.getNameView().setText(sFileName);
		else
			holder.getNameView().setText(sFileNameWOExt);		

		// Makes the row's Checkable state follow this row's checkbox.
		holder.getRootView().setCheckable(holder.getCheckBox());
		
		ImageView starIcon = holder.getFavoriteIcon(); 
		FileDbManager.getInstance();
        // The star is lit when FileDbManager already stores this path.
        starIcon.setActivated(FileDbManager.isStored(path));
        
        FavoriteEntry item = new FavoriteEntryBuilder()
        		.setPath(path)
        		.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(path)))       			
        		.setIsFavorite(Boolean.toString(!holder.getFavoriteIcon().isActivated()))       			
        		.setSize(fileSize)
        		.setLastModified(Long.toString(modifiedDate))
        		.setFileName(sFileName)
        		.build();
        // The menu listener receives the prebuilt entry, the path and the holder for this row.
        holder.getMenuView().setOnClickListener(new ItemActionClickListener(this, item, path, holder));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final CheckableLinearLayout view =
				(CheckableLinearLayout) inflater.inflate(
						LayoutIds.fm_ui_list_browser_item, parent, false);
		view.setTag(new ListItemViewHolder(view));
		return view;
	}
	
	/**
	 * A row layout that forwards Checkable calls to a delegate, so a ListView's choice mode, which
	 * calls setChecked on Checkable rows, reaches the checkbox.
	 */
	public static class CheckableLinearLayout extends LinearLayout implements Checkable {
		private Checkable checkable;

		public CheckableLinearLayout(Context context) {
			super(context);
		}

		public CheckableLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public CheckableLinearLayout(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		public final void setCheckable(Checkable checkable) {
			this.checkable = checkable;
		}

		@Override
		public boolean isChecked() {
			// Reports unchecked while no delegate has been set or found.
			return checkable != null ? checkable.isChecked() : false; 
		}

		@Override
		public void setChecked(boolean checked) {
			// Without a checkable from setCheckable, the checkbox found by id is used; it stays null if
			// the layout lacks it.
			if (checkable == null)
				checkable = (CheckBox) findViewById(ViewIds.fm_item_browser_check);
			if (checkable != null) {
				checkable.setChecked(checked);
			}
		}

		@Override
		public void toggle() {
			// toggle does no lookup by id, so it does nothing until setCheckable or setChecked has
			// supplied a delegate.
			if (checkable != null)
				checkable.toggle();
		}
	}
}
