/*
 * Plain holder of one item view's layouts, thumbnail, badge, icons and name text, with public
 * fields filled and read by the code that uses it.
 */
package com.privenex.filemanager.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public RelativeLayout root;
    public RelativeLayout infoLayout;
    public ImageView thumbnail;
    public ImageView badge;
    public ImageView typeIcon;
    public TextView nameText;
    public ImageView checkIcon;
    public ImageView favoriteIcon;
}
