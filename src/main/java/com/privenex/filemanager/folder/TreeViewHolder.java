/*
 * Holds the views and the depth of one tree row for TreeListAdapter, which fills the
 * package-private fields; only depth is exposed, through getDepth.
 */
package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TreeViewHolder
{
    View itemView;
    ImageView icon;
    TextView label;
    int depth;
    LinearLayout contentLayout;
    LinearLayout indentLayout;
    final TreeListAdapter adapter;


    TreeViewHolder(TreeListAdapter adapter, View itemView)
    {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    public final int getDepth()
    {
        return depth;
    }

}
