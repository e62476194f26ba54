package com.privenex.uxcontrol.uicontrol.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

/**
 * List adapter for the folder chooser. It shows the parent entry, folders and files, and each row
 * id is its position.
 */
public class UiFileSelectFolderDialogFragment$FolderListAdapter extends BaseAdapter {
	final UiFileSelectFolderDialogFragment fragment;
	
	private Context context;
	private List<FmFileItem> items;
	
	/**
	 * UiFileSelectFolderDialogFragment$FolderListAdapter 생성자
	 * @param owner
	 * @param context
	 * @param items
	 */
	public UiFileSelectFolderDialogFragment$FolderListAdapter(UiFileSelectFolderDialogFragment owner, Context context, List<FmFileItem> items) {
		super();
		
		this.fragment = owner;
		
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FmFileItem item = (FmFileItem) getItem(position);
		View view = convertView;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			// New rows are inflated only when there is no view to reuse. Reused rows have every
			// field set again below.
			view = inflater.inflate( LayoutIds.folderListItem, null );
		}

		ImageView icon = (ImageView) view.findViewById( ViewIds.folderItemIcon );
		TextView name = (TextView) view.findViewById( ViewIds.folderItemName );
		TextView dateTime = (TextView) view.findViewById( ViewIds.folderItemDate );
		TextView fileSize = (TextView) view.findViewById( ViewIds.folderItemSize );

		boolean isThumbnail = FileManagerUtils.isThumbnailEnabled(context);
		String fullName = FileManagerUtils.getFileName(item.getFullName());
		String simpleName = FileManagerUtils.stripExtension(fullName);

		// 설정이 꺼져 있고 Folder가 아닌 경우만 extension을 제거한 이름을 표시한다.
		if (!isThumbnail && !item.directory) {
			name.setText(simpleName);
		} else {
			name.setText(fullName);
		}
		
		// The ".." entry is the parent-folder row. It gets its own icon and empty date and size
		// fields.
		if ( item.baseName.compareTo("..") == 0) {
			dateTime.setText("");
			icon.setImageResource(DrawableIds.parentFolderIcon);
			fileSize.setText("");
		} else if ( item.directory ) {
			dateTime.setText( item.getDateTimeText( context ) );
			icon.setImageResource( DrawableIds.folderIcon );
			fileSize.setText("");
		} else {
			dateTime.setText( item.getDateTimeText( context ) );
			icon.setImageResource( item.getTypeIcon() );
			fileSize.setText( item.getFormattedSize() );
		}	

		return view;
	}
}
