/*
 * List adapter for the add-cloud dialog: on construction it appends one StorageEntry per name in
 * AppManager.apkNames to the dialog's shared storageList, and getView binds each entry's icon and
 * display name from the dialog's WebStorageRegistry. Each new row gets a
 * CloudListItemClickListener that reads the row position from the view tag, so adapter positions
 * and storageList indexes must stay aligned. Entries with an empty path are hidden, not removed.
 */
package com.privenex.uxcontrol.uicontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.AppManager;
import com.privenex.common.Utils;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageRegistry;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.R;

import java.util.ArrayList;

final class CloudListAdapter extends BaseAdapter {
	final UiNaviAddCloudListDialog dialog;
	private final ArrayList<Bitmap> bitmaps;
	public CloudListAdapter(UiNaviAddCloudListDialog parent, Context context){
		dialog = parent;
		this.context = context;
		bitmaps = new ArrayList<Bitmap>();
		loadIcons();
		// The registry is kept on the dialog so the click listener shares the same instance;
		// getView and the listener reload it if it is null.
		dialog.webStorage = WebStorageRegistry.getInstance(context);

		// With no apk names nothing is added, and the list shows whatever storageList already
		// holds.
		if(AppManager.apkNames == null || AppManager.apkNames.isEmpty())
			return ;

		for( int i =0; i< AppManager.apkNames.size(); i++)
		{
			// A WSUCloud.apk name also creates the entry manager helper; its entry is still added
			// like any other.
			if(AppManager.apkNames.get(i).equals("WSUCloud.apk"))
				cloudHelper = StorageEntryManager.getInstance(context);

			StorageEntry newEntry = new StorageEntry(WebStorageCodes.NOT_SET, (String) AppManager.apkNames.get(i), "");
			dialog.storageList.add(newEntry);
		}
	}
	StorageEntryManager cloudHelper;
	Context context;

	/**
	 * Copies the shared thumbnail list into this adapter's own list, clearing it first so a
	 * repeated call does not duplicate bitmaps.
	 */
	private void loadIcons(){
		bitmaps.clear();

		ArrayList<Bitmap> thumbnails = WebStorageAPI.getInstance().thumbnails;
		for(int i = 0; i < thumbnails.size(); i++)
		{
			bitmaps.add(thumbnails.get(i));
		}
	}


	public int getCount() {
		return dialog.storageList.size();
	}

	public Object getItem(int position) {
		return dialog.storageList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StorageEntry item = (StorageEntry)dialog.storageList.get(position);

		if(convertView == null){

			convertView = LayoutInflater.from(context).inflate(R.layout.layout_cloud_panel, parent, false);

			convertView.setOnClickListener(new CloudListItemClickListener(this));
		}

		// The tag is set on every bind; the click listener reads the entry
		// index from it.
		convertView.setTag(position);

		if(dialog.webStorage == null)
			dialog.webStorage = WebStorageRegistry.getInstance(context);

		if(item.getPath() !=  null && !item.getPath().equals("")){
			convertView.setVisibility(View.VISIBLE);
			ImageView img = (ImageView)convertView.findViewById(R.id.iv_bg);
			TextView title = (TextView)convertView.findViewById(R.id.tv_cloud_title);


			if(dialog.webStorage == null)
				dialog.webStorage = WebStorageRegistry.getInstance(context);
			
			// An uninstalled package shows its label drawable and an installed one its icon
			// drawable; tapping an uninstalled row installs the apk.
			String packageName = dialog.webStorage.getPackage(item.getPath());
			if(!Utils.isPackageInstalled(context, packageName))
				img.setImageDrawable(dialog.getResources().getDrawable(dialog.webStorage.getLabelResId(item.getPath())));
			else
				img.setImageDrawable(dialog.getResources().getDrawable(dialog.webStorage.getIconResId(item.getPath())));
			
			img.setScaleType(ImageView.ScaleType.FIT_START);
			title.setText(dialog.webStorage.getDisplayName(item.getPath()));

		}
		else
		{
			// Hidden rows still count in getCount but take no space.
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
