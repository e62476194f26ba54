package com.privenex.thumbnail2;

import com.privenex.AppManager;
import com.privenex.common.Utils;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.porting.SecureFileTree;

import java.util.Calendar;

/**
 * Starts a preview for one path on the main thread.
 */
final class PreviewLoadTask implements Runnable {
    final PreviewThumbnailLoader owner;
    private final String path;

    PreviewLoadTask(PreviewThumbnailLoader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        owner.filePath = path;
        // A zero-length (or gone) file gets no request id and no engine call: the request ends at
        // once without a bitmap, as the media loader ends a file it can't find, and the loader
        // is free for the next one.
        if (new SecureFileTree(owner.filePath).length() == 0) {
            owner.bitmap = null;
            owner.cacheMode = 0;
            owner.deliverThumbnail(owner.filePath);
            owner.filePath = null;
            return;
        }
        new StringBuilder("[Start]").append(owner.filePath);
        owner.timestamp = Calendar.getInstance().getTime().getTime();
        // Takes the next id and makes it current: with nextRequestId 5, the current id becomes 5
        // and the next becomes 6.
        int tempId = owner.nextRequestId;
        owner.nextRequestId++;
        owner.currentRequestId = tempId;
        // Unless the engine ends the request first, PreviewHandler ends it after timeoutMs.
        owner.mainHandler.sendEmptyMessageDelayed(tempId, owner.timeoutMs);
        owner.bitmap = null;
        int handle = owner.interfacePrev.IInitInterfaceHandleAddress();
        // If the handle is zero nothing more happens, and the new request id stays current until
        // its timeout.
        if (handle != 0) {
            owner.interfacePrev.SetInterfaceHandleAddress(handle, null);
            owner.interfacePrev.ISetPreviewListener(owner);
            int screenSize = AppManager.getContext().getResources().getConfiguration().smallestScreenWidthDp;
            int a_nWidth;
            int a_nHeight;
            // The first group of type codes gets a taller-than-wide preview and the second a
            // wider-than-tall one; any other type starts no preview.
            switch (FileManagerUtils.getFileType(owner.filePath)) {
                case 4:
                case 11:
                case 12:
                case 17:
                case 21:
                case 24:
                case 31:
                case 37:
                case 38:
                case 44:
                case 45:
                    // The first group picks its size from the loader's targetSize, while the
                    // second group checks the screen's smallest width in dp.
                    if (owner.targetSize == 600) {
                        a_nWidth = Utils.dpToPx(AppManager.getContext(), 80.0f);
                        a_nHeight = Utils.dpToPx(AppManager.getContext(), 134.0f);
                        owner.interfacePrev.ISetPreview(a_nWidth, a_nHeight, owner.filePath);
                    } else {
                        a_nWidth = Utils.dpToPx(AppManager.getContext(), 130.0f);
                        a_nHeight = Utils.dpToPx(AppManager.getContext(), 184.0f);
                        owner.interfacePrev.ISetPreview(a_nWidth, a_nHeight, owner.filePath);
                    }
                    // The file is marked ignored while the engine renders it. OnExitPreviewMode,
                    // the timeout, the cancel task and the stop task unmark it.
                    IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), owner.filePath, true);

                    break;
                case 18:
                case 19:
                case 20:
                case 25:
                case 26:
                case 30:
                case 36:
                case 39:
                case 40:
                case 41:
                case 42:
                case 46:
                case 47:
                    if (screenSize == 600) {
                        a_nWidth = Utils.dpToPx(AppManager.getContext(), 134.0f);
                        a_nHeight = Utils.dpToPx(AppManager.getContext(), 90.0f);
                        owner.interfacePrev.ISetPreview(a_nWidth, a_nHeight, owner.filePath);
                    } else {
                        a_nWidth = Utils.dpToPx(AppManager.getContext(), 184.0f);
                        a_nHeight = Utils.dpToPx(AppManager.getContext(), 130.0f);
                        owner.interfacePrev.ISetPreview(a_nWidth, a_nHeight, owner.filePath);
                    }
                    IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), owner.filePath, true);

                    break;
                default:
                    break;
            }
        }
    }
}
