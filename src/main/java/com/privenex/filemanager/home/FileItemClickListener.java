/*
 * Handles a tap on a row of the home popup menu. It closes the popup, takes the ListItem at the
 * tapped position from popupItems, and works out a starting folder from stored preference 15,
 * falling back to a default location. Index 8 opens settings, and indices 20 to 26 and 29 start
 * the switch activity for a result with list type 6, a content type and that folder. Any other
 * index does nothing once the popup has closed.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.file.ListItem;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final OfficeHomeActivity activity;

    FileItemClickListener(OfficeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        this.activity.dismissPopup();
        // pos is used directly as an index into popupItems, so the rows the popup shows must keep
        // the same order as that list.
        ListItem item = (ListItem)this.activity.popupItems.get(pos);
        Intent intent = null;
        int contentType = 1;

        // The folder is resolved for every tap, even for rows that never use it.
        String currentPath = AppPreferences.getInstance().getStringKey(this.activity, 15, null);
        // A missing or invalid stored path is replaced: under the GOOD vendor policy by the secure
        // documents path, otherwise by the external storage root.
        if (currentPath == null || !FileNameUtil.isValidPath(currentPath)) {
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                currentPath = new SecureFileTree(AppPaths.documentsPath).getAbsolutePath();
            } else {
                currentPath = Environment.getExternalStorageDirectory().toString();
            }
        }

        switch (item.index) {
            case 8:
                this.activity.openSettings();
                break;

            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 29:
                // Map the menu item to the content type shown by the file list
                if (item.index == 20) {
                    contentType = 1;
                } else if (item.index == 21) {
                    contentType = 4;
                } else if (item.index == 22) {
                    contentType = 3;
                } else if (item.index == 23) {
                    contentType = 6;
                } else if (item.index == 24) {
                    contentType = 2;
                } else if (item.index == 25) {
                    contentType = 5;
                } else if (item.index == 26) {
                    contentType = 8;
                } else if (item.index == 29) {
                    contentType = 9;
                }

                intent = this.activity.createSwitchIntent();
                intent.putExtra("key_list_type", 6);
                intent.putExtra("key_content_type", contentType);
                intent.putExtra("key_current_file", currentPath);
                // The outcome comes back to the activity's onActivityResult with request code
                // 4156.
                this.activity.startActivityForResult(intent, 4156);
                break;
        }
    }
}
