/*
 * Registers a web storage service that a broadcast describes, then starts account loading and the
 * activity's initialization. The service's name, bitmaps, action label, flags and URLs are read
 * from intent extras and appended to WebStorageAPI's parallel lists. After that the service index
 * is stored and FmBaseActivity.onInitialize runs.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.privenex.filemanager.accounts.GoogleDriveAccounts;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;

final class WebStorageInitReceiver extends BroadcastReceiver
{
    final FmBaseActivity activity;

    WebStorageInitReceiver(FmBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The action is compared ignoring case; any other action leaves the receiver idle.
        if (intent.getAction().equalsIgnoreCase("com.privenex.filemanager.webstorage.FM_INIT_ACTION"))
        {
            Bitmap wsIcon1, wsIcon2, wsIcon3, wsIcon4, wsIcon5;
            String serviceName = intent.getStringExtra("com.privenex.filemanager.webstorage.WS_NAME");
            // Two incoming service names are renamed before any lookup, so the renamed name is the
            // one stored.
            if ("Google Docs".equals(serviceName))
            {
                serviceName = "Google Drive";
            }
            if ("Box".equals(serviceName))
            {
                serviceName = "Box.net";
            }

            wsIcon1 = (Bitmap) intent.getParcelableExtra("com.privenex.filemanager.webstorage.WS_ICON1");
            wsIcon2 = (Bitmap) intent.getParcelableExtra("com.privenex.filemanager.webstorage.WS_ICON2");
            wsIcon3 = (Bitmap) intent.getParcelableExtra("com.privenex.filemanager.webstorage.WS_ICON3");
            wsIcon4 = (Bitmap) intent.getParcelableExtra("com.privenex.filemanager.webstorage.WS_ICON4");
            wsIcon5 = (Bitmap) intent.getParcelableExtra("com.privenex.filemanager.webstorage.WS_ICON5");
            String wsAction = intent.getStringExtra("com.privenex.filemanager.webstorage.WS_ACTION");
            boolean wsNoSize = intent.getBooleanExtra("com.privenex.filemanager.webstorage.WS_NO_SIZE", false);
            String wsSignupUrl = intent.getStringExtra("com.privenex.filemanager.webstorage.WS_URL_SIGNUP");
            String wsTermsUrl = intent.getStringExtra("com.privenex.filemanager.webstorage.WS_URL_TERMS");
            boolean wsUseOAuth = intent.getBooleanExtra("com.privenex.filemanager.webstorage.WS_USE_OAUTH", false);
            // A missing signup or terms URL becomes an empty string, so those lists never receive
            // null from here.
            if (wsSignupUrl == null)
            {
                wsSignupUrl = "";
            }
            if (wsTermsUrl == null)
            {
                wsTermsUrl = "";
            }
            // The name, the first three icons and the action label are required. Icons four and
            // five may be null and are still added. A name already present in names is not added
            // again.
            if (serviceName != null && wsIcon1 != null && wsIcon2 != null && wsIcon3 != null && wsAction != null
                    && !WebStorageAPI.getInstance().names.contains(serviceName))
            {
                // All eleven lists grow together in this order, so index i in each list describes
                // the same service; adding to only one list would misalign them. The signup URL
                // goes into paths and the terms URL into urls.
                WebStorageAPI.getInstance().names.add(serviceName);
                WebStorageAPI.getInstance().thumbnails.add(wsIcon1);
                WebStorageAPI.getInstance().previews.add(wsIcon2);
                WebStorageAPI.getInstance().icons.add(wsIcon3);
                WebStorageAPI.getInstance().largeIcons.add(wsIcon4);
                WebStorageAPI.getInstance().smallIcons.add(wsIcon5);
                WebStorageAPI.getInstance().labels.add(wsAction);
                WebStorageAPI.getInstance().flags.add(wsNoSize);
                WebStorageAPI.getInstance().paths.add(wsSignupUrl);
                WebStorageAPI.getInstance().urls.add(wsTermsUrl);
                WebStorageAPI.getInstance().flagList.add(wsUseOAuth);
            }
            // Runs whether or not the service was added, including for a duplicate name.
            CloudStorageHelper.storeServiceIndex(serviceName);
            if (WebStorageCodes.STATUS_CANCELED != -2)
            {
                GoogleDriveAccounts.loadAccounts(activity);
            }
            // Called for every matching broadcast, even when registration was skipped.
            activity.onInitialize();
        }
    }
}
