/*
 * Sends the pressed recent file to another app. The click first stops with a message when the GOOD
 * vendor policy reports no sends left, then finds the FileInfo through getItemIndex(pressedIndex).
 * A file with an empty directory is copied out of the assets into a temp file, and any other file
 * is sent from its full path. Without the GOOD vendor the path goes out in a SEND_MULTIPLE intent;
 * with it the path is handed to MdmVendorPolicy instead.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;

import com.privenex.base.file.FileInfo;
import com.privenex.config.AppPaths;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SendFileClickListener implements View.OnClickListener {
    final OfficeHomeActivity activity;

    SendFileClickListener(OfficeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MdmVendorPolicy.vendor == MdmVendor.GOOD
                && MdmVendorPolicy.getFileCount(this.activity.getApplicationContext()) <= 0) {
            this.activity.showMessage(this.activity.getString(StringIds.sendLimitReached));
            return;
        }
        FileInfo info = (FileInfo)this.activity.recentFiles.get(this.activity.getItemIndex(this.activity.pressedIndex));
        Intent sendIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        List<String> fileList = new ArrayList();
        String path;
        if (info.directory.equals("")) {
            // Sample documents are bundled as assets and must be copied to a temp file first
            AssetManager assetManager = this.activity.getResources().getAssets();
            InputStream is = null;
            PLFileOutputStream fos = null;
            try {
                String extension;
                // Matching is by prefix of the default locale string, so ko_KR counts as Korean
                // and zh_TW as Chinese.
                if (Locale.getDefault().toString()
                        .startsWith(Locale.KOREAN.toString())) {
                    is = assetManager.open(new StringBuilder("sample/")
                            .append(info.getFileName()).toString());
                } else if (Locale.getDefault().toString()
                        .startsWith(Locale.CHINESE.toString())) {
                    // Korean uses the stored name as it is, while Chinese and all other locales
                    // insert a suffix before the last dot. For example, Report.docx becomes
                    // sample/Report_chn.docx or sample/Report_eng.docx.
                    String fileName = info.getFileName();
                    String temp1 = fileName.substring(0,
                            fileName.lastIndexOf("."));
                    extension = fileName.substring(fileName.lastIndexOf("."),
                            fileName.length());
                    is = assetManager.open(new StringBuilder("sample/")
                            .append(temp1).append("_chn").append(extension)
                            .toString());
                } else {
                    String fileName = info.getFileName();
                    String temp1 = fileName.substring(0,
                            fileName.lastIndexOf("."));
                    extension = fileName.substring(fileName.lastIndexOf("."),
                            fileName.length());
                    is = assetManager.open(new StringBuilder("sample/")
                            .append(temp1).append("_eng").append(extension)
                            .toString());
                }
                SecureFileTree tempdir = new SecureFileTree(
                        AppPaths.tempPath);
                // Only the temp directory itself is created, and the result of mkdir is not
                // checked.
                if (!tempdir.exists()) {
                    tempdir.mkdir();
                }
                // The copy gets a unique name with the prefix sample and the entry's extension, so
                // earlier copies are not overwritten.
                SecureFileTree file = new SecureFileTree(
                        SecureFileTree.createTempFile("sample", new StringBuilder(".").append(info.extension).toString(),
                                tempdir).getAbsolutePath());
                fos = new PLFileOutputStream(file);
                byte[] buf = new byte[1024];
                // Copies 1024 bytes at a time until read returns -1 at the end of the asset.
                while (true) {
                    int len = is.read(buf);
                    if (len <= 0) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();
                path = file.getAbsolutePath();
            } catch (IOException e) {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e2) {
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e3) {
                }
                return;
            }
        } else {
            path = info.getFullPath();
        }
        if (MdmVendorPolicy.vendor != MdmVendor.GOOD) {
            fileList.add(path);
            // Here the list always holds the one path, and each entry becomes a file URI in
            // EXTRA_STREAM.
            ArrayList<Uri> uris = new ArrayList();
            for (String file2 : fileList) {
                Uri u = Uri.fromFile(new SecureFileTree(file2));
                uris.add(u);
            }
            sendIntent.setType("message/rfc822");
            sendIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            try {
                // Any exception from starting the activity, such as no app handling the intent,
                // shows sendFailed instead.
                this.activity.startActivity(sendIntent);
                return;
            } catch (Exception e2) {
                this.activity.showMessage(this.activity.getString(StringIds.sendFailed));
                return;
            }
        }
        // Under the GOOD vendor the path and the send option go to MdmVendorPolicy, which then
        // handles the send with the activity.
        MdmVendorPolicy.sendStringPair(path, MdmVendorPolicy.getSendOption());
        MdmVendorPolicy.handleGoodServiceIntent(this.activity);
    }
}
