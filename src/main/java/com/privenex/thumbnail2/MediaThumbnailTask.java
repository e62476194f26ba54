/*
 * Background task that finds a file's row in the MediaStore files table and makes a thumbnail for
 * it, using Utils.decodeScaledBitmap for images and the MediaStore video thumbnail for videos. The
 * result and a cacheMode code go back to the owning MediaThumbnailLoader: 1 for a bitmap, 0 when
 * no row exists or decoding throws IllegalStateException, and -1 on OutOfMemoryError. A cancel
 * from the loader's setMode skips the rest of the work and reports the pending request type as
 * done.
 */
package com.privenex.thumbnail2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privenex.AppManager;
import com.privenex.common.Utils;

import java.util.Calendar;

final class MediaThumbnailTask extends AsyncTask {
    final MediaThumbnailLoader owner;

    private MediaThumbnailTask(MediaThumbnailLoader owner) {
        this.owner = owner;
    }

    MediaThumbnailTask(MediaThumbnailLoader owner, byte b) {
        this(owner);
    }

    private Bitmap decodeThumbnail(String... params) {
        Bitmap bitmap = null;
        String filePath = params[0];
        if (!isCancelled()) {
            ContentResolver cr = AppManager.getContext().getContentResolver();
            // Matches on the _data column, so the path must equal the one MediaStore indexed for
            // the file.
            Cursor c = cr.query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "media_type"}, "_data = ?", new String[]{filePath}, null);
            if (c.getCount() == 0) {
                c.close();
                owner.cacheMode = 0;
            } else {
                int fileType;
                c.moveToFirst();
                long id = c.getLong(c.getColumnIndex("_id"));
                // In MediaStore.Files.FileColumns, media type 1 is an image and 3 a video; any
                // other type, such as audio, leaves bitmap null and cacheMode unchanged.
                fileType = c.getInt(c.getColumnIndex("media_type"));
                c.close();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // These options only reach the video branch; a sample size of 2 halves each side.
                opts.inSampleSize = 2;
                opts.outWidth = 450;
                opts.outHeight = 450;
                // Checked again because a cancel may arrive while the cursor query runs.
                if (!isCancelled()) {
                    switch (fileType) {
                        case 1:
                            try {
                                Bitmap tmp = Utils.decodeScaledBitmap(filePath);
                                if (tmp != null) {
                                    bitmap = tmp;
                                    break;
                                }
                            } catch (OutOfMemoryError e1) {
                                owner.cacheMode = -1;
                                break;
                            } catch (IllegalStateException e2) {
                                owner.cacheMode = 0;
                                break;
                            }
                            break;
                        case 3:
                            try {
                                bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, 1, opts);
                                break;
                            } catch (OutOfMemoryError e3) {
                                owner.cacheMode = -1;
                                break;
                            } catch (IllegalStateException e4) {
                                owner.cacheMode = 0;
                                break;
                            }
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return decodeThumbnail((String[]) params);
    }

    @Override
    protected final void onCancelled(Object obj) {
        // Only setMode sets cancelRequested, so a cancel from there reports pendingType as done
        // and resets both fields, while any other cancel calls notifyRequestStart.
        if (owner.cancelRequested) {
            owner.notifyRequestDone(owner.pendingType);
            owner.cancelRequested = false;
            owner.pendingType = ThumbnailTypeIds.defaultType;
        } else {
            owner.notifyRequestStart();
        }
        owner.filePath = null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap)obj;
        owner.bitmap = bitmap;
        // A null bitmap keeps the cacheMode that decodeThumbnail set, and deliverThumbnail still
        // runs so the listener hears about the failure too.
        if (owner.bitmap != null) {
            owner.cacheMode = 1;
        }
        new StringBuilder(String.valueOf(owner.filePath)).append(" Complete / Time:").append(Calendar.getInstance().getTime().getTime() - owner.startTime);
        owner.deliverThumbnail(owner.filePath);
        owner.filePath = null;
    }
}
