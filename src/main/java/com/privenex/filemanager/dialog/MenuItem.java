/*
 * One menu row holding its id, icon resource and label; the builders pass -1 when there is no id
 * or icon.
 */
package com.privenex.filemanager.dialog;

public final class MenuItem
{
    int  iconRes;
    String label;
    public int itemId;

    public MenuItem(int itemId, int iconResId, String str)
    {
        this.itemId = itemId;
        this.iconRes  = iconResId;
        this.label  = str;
    }
}
