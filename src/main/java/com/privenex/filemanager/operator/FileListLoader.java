/*
 * Builds the file list for the local operator thread's new path on a background thread, from the
 * SecureFileTree entries already held in thread.paths. Dot-prefixed names are skipped, folders are
 * always kept and files only when their type is supported. Partial lists go to thread.handler as
 * message 26 during the scan, and a final message 26 with arg1 3 ends it. A cancel stops the scan
 * with no final message. MediaFileManager is held for the whole scan and released on both exits.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Message;

import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FileListLoader implements Runnable {
    final FmLocalFileOperatorThread thread;

    FileListLoader(FmLocalFileOperatorThread thread) {
        this.thread = thread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<FmFileItem> items;
        MediaFileManager.acquire(this.thread.context);
        Context context = this.thread.context;
        FileListManager manager = new FileListManager();
        int count = 1;
        // paths is cast to ArrayList, so any other List implementation throws ClassCastException
        // here.
        Iterator<SecureFileTree> it = ((ArrayList<SecureFileTree>) this.thread.paths).iterator();
        while (it.hasNext()) {
            SecureFileTree next = it.next();
            if (!FileManagerUtils.isCancelled()) {
                if (next.getName().charAt(0) != '.') {
                    FmFileItem item = new FmFileItem();
                    item.mode = 1;
                    item.parentPath = this.thread.newPath;
                    item.lastModified = next.lastModified();
                    if (next.isDirectory()) {
                        item.baseName = next.getName();
                        item.directory = true;
                        item.size = 0L;
                        item.typeCode = 7;
                        manager.fileList.add(item);
                    } else {
                        item.directory = false;
                        item.setNameAndExtension(next.getName(), "");
                        item.size = next.length();
                        // The type code checked is the one the item holds after
                        // setNameAndExtension. Unsupported files stay out of the list but are
                        // still counted below.
                        if (FileManagerUtils.isSupportedType(item.typeCode)) {
                            manager.fileList.add(item);
                        }
                    }
                    count++;
                    // Publish a first batch early, then every 300 entries
                    if (count == 15 || count % 300 == 0) {
                        // Each batch copies every item gathered so far, not just the new ones.
                        // Since count starts at 1 and grows once per visible entry, the first
                        // batch goes out after 14 entries and later ones after 299, 599 and so on.
                        // Batches leave arg1 at 0.
                        List<FmFileItem> batch = new ArrayList<>();
                        batch.addAll(manager.fileList.getItems());
                        Message batchMessage = Message.obtain();
                        batchMessage.what = 26;
                        batchMessage.obj = batch;
                        this.thread.handler.sendMessage(batchMessage);
                    }
                }
            } else {
                MediaFileManager.release();
                return;
            }
        }
        MediaFileManager.release();
        Message msg = Message.obtain();
        // An empty scan sends obj as null rather than an empty list.
        if (manager.fileList.getItems().size() > 0) {
            items = new ArrayList<>();
            items.addAll(manager.fileList.getItems());
            msg.obj = items;
        } else {
            items = null;
        }
        msg.what = 26;
        msg.arg1 = 3;
        this.thread.handler.sendMessage(msg);
    }
}
