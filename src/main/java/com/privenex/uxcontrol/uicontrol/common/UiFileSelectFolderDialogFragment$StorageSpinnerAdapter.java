package com.privenex.uxcontrol.uicontrol.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.Utils;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

/**
 * Spinner adapter for storages. Both item views inflate storageSpinnerItem themselves, so 0 is
 * passed for the resource ids.
 */
public class UiFileSelectFolderDialogFragment$StorageSpinnerAdapter extends ArrayAdapter {
	final UiFileSelectFolderDialogFragment fragment;
	
	private Context context;
	private List<WebStorageAccount> storages;

	/**
	 * UiFileSelectFolderDialogFragment$StorageSpinnerAdapter 생성자 
	 * @param owner	parent
	 * @param context
	 * @param storages
	 */
	public UiFileSelectFolderDialogFragment$StorageSpinnerAdapter(UiFileSelectFolderDialogFragment owner, Context context, List<WebStorageAccount> storages) {
		super(context, 0, 0, storages);
		
		this.fragment = owner;
		
		this.context = context;
		this.storages = storages;
	}
	
	public final WebStorageAccount getStorage(int position) {
		return storages.get(position);
	}

	@Override
	public int getCount() {
		return storages.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(LayoutIds.storageSpinnerItem,parent, false);
		}
		
		
		ImageView storageIcon = (ImageView) convertView.findViewById(ViewIds.storageIcon);
		TextView storageName = (TextView) convertView.findViewById(ViewIds.storageName);
		LinearLayout storageLayout = (LinearLayout) convertView.findViewById(ViewIds.storageLayout);
		
		WebStorageAccount storage = getStorage(position);
		
		boolean disable = false;
		// While checkMove or containsFolder is set, only the currently selected storage stays
		// enabled in the dropdown.
		disable = (fragment.checkMove || fragment.containsFolder) && fragment.getSelectedStorageIndex() != position;
		convertView.setEnabled(!disable);

		// The icon is looked up by the ordinal of the storage type, so storageIcons must follow
		// that enum order.
		storageIcon.setImageResource(UiFileSelectFolderDialogFragment.storageIcons.get(storage.getType().ordinal()));
		storageName.setText(storage.getName());
		storageName.setTextColor(Color.BLACK);

		// The tag holds the position so code handling the row can find its index.
		storageLayout.setTag(position);

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return getStorage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(LayoutIds.storageSpinnerItem,parent, false);
		}
		
		
		ImageView storageIcon = (ImageView) convertView.findViewById(ViewIds.storageIcon);
		TextView storageName = (TextView) convertView.findViewById(ViewIds.storageName);
		LinearLayout storageLayout = (LinearLayout) convertView.findViewById(ViewIds.storageLayout);
		
		WebStorageAccount storage = getStorage(position);

		// The icon is chosen by screen size, but it is hidden just below. The closed spinner shows
		// only the name.
		if ( Utils.isSmallScreen(fragment.activity) ){
			storageIcon.setImageResource(WebStorageAccount.iconResIds.get(storage.getType().ordinal()));
		}else{
			storageIcon.setImageResource(UiFileSelectFolderDialogFragment.storageIcons.get(storage.getType().ordinal()));
		}
		
		storageName.setText(storage.getName());
		storageIcon.setVisibility(View.GONE);
		storageLayout.setTag(position);

		return convertView;
	}
}
