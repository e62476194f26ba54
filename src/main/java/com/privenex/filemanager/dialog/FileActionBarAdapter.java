/*
 * List adapter that turns a list of ListItem rows into action-bar entries. getView inflates or
 * reuses one row layout and picks a title-only line or an icon-and-title line from the item's
 * level and type. It sets the label and shows the trailing button only for unselected items. The
 * most recently bound title view is kept in a field, and onItemBound runs right after that view
 * gets its text, so subclasses can attach behavior to it. Count and lookup return zero or null for
 * a null or empty list.
 */
package com.privenex.filemanager.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.file.ListItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class FileActionBarAdapter extends BaseAdapter {

    /**
     * Raw list holding ListItem objects. The constructor replaces the default empty list with
     * whatever it is given, which may be null.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    private boolean selectable = false;

    /**
     * Overwritten on every getView call, so it always refers to the row bound last; subclasses
     * read it inside onItemBound.
     */
    protected TextView titleView;

    /**
     * 생성자.
     * @param context Context
     * @param items ArrayList<ListItem>
     */
    public FileActionBarAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    // Called after the title view of an item has been bound.
    protected void onItemBound(){};

    @Override
    public int getCount() {
        return (items != null && !items.isEmpty() ? items.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null; for example, with three items, position 3
        // returns null.
        if (items == null || items.isEmpty() || items.size() <= position)
            return null;

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row may still carry GONE visibility from an earlier item, which is why the
        // chosen line is set VISIBLE again further down.
        if(convertView == null) {
            convertView = inflater.inflate(LayoutIds.fileActionBarItem, null);
        }

        // Casts straight from the list without the bounds checks that getItem applies.
        ListItem listItem = (ListItem)items.get(position);

        LinearLayout detailLine = (LinearLayout)convertView.findViewById(ViewIds.itemContainer);
        LinearLayout titleLine = null;
        ImageView iconView = null;

        // Level 0 with type -1 selects the title-only line; every other item uses the icon line.
        if(listItem.level==0 && listItem.type == -1) {
            titleLine = (LinearLayout)convertView.findViewById(ViewIds.titleOnlyLine);
            titleView = (TextView)titleLine.findViewById(ViewIds.itemTitle);
            convertView.findViewById(ViewIds.iconTitleLine).setVisibility(View.GONE);
        } else {
            convertView.findViewById(ViewIds.titleOnlyLine).setVisibility(View.GONE);

            titleLine = (LinearLayout)convertView.findViewById(ViewIds.iconTitleLine);
            iconView = (ImageView)titleLine.findViewById(ViewIds.itemIcon);
            titleView = (TextView)titleLine.findViewById(ViewIds.itemTitle);

            // A non-zero level is passed to setImageResource, so it is treated as a drawable
            // resource id.
            if(listItem.level!=0) {
                iconView.setImageResource(listItem.level);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
                // The 5-pixel left padding applies only to the icon-less rows at positions 0 and
                // 1, and each position pads a different container.
                if(position==0) {
                    detailLine.setPadding(5, 0, 0, 0);
                }
                if(position==1) {
                    titleLine.setPadding(5, 0, 0, 0);
                }
            }
        }

        detailLine.setBackgroundResource(DrawableIds.actionBarItemBackground);
        titleView.setText(listItem.label);

        // Runs after the title text is set but before the button and enabled state are updated.
        onItemBound();

        ImageButton btnIcon = (ImageButton)convertView.findViewById(ViewIds.itemButton);
        // Selected items hide the button and are enabled; unselected items show the button on top
        // and are disabled through setEnabled below.
        if( listItem.selected )
        {
            btnIcon.setVisibility(View.GONE);
        } else {
            btnIcon.bringToFront();
            btnIcon.setVisibility(View.VISIBLE);
        }

        titleLine.setVisibility(View.VISIBLE);
        convertView.setEnabled( listItem.selected );

        return convertView;

    }

}
