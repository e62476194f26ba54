/*
 * Mutable record for one listed item (path, icon, preview bitmap, visibility, checked flag and
 * position), starting with an empty path, no images, visible, unchecked and at position 0.
 */
package com.privenex.filemanager.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ItemInfo {
    public String path;
    public Drawable icon;
    public boolean visible;
    public Bitmap previewBitmap;
    public boolean checked;
    public int position;

    public ItemInfo() {
        this.icon = null;
        this.previewBitmap = null;
        this.path = "";
        this.visible = true;
        this.checked = false;
        this.position = 0;
    }
}
