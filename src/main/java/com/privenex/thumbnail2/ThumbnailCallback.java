/*
 * Receives a loaded thumbnail bitmap along with the path of the file it was made for.
 */
package com.privenex.thumbnail2;

import android.graphics.Bitmap;

public interface ThumbnailCallback {
    void onThumbnailLoaded(String filePath, Bitmap bitmap);
}
