/*
 * Supplies the sort screen's list from a list of strings and draws each row in one of two layouts
 * picked by mode, which the constructor sets to 1. The row at selectedPosition gets the selected
 * background and the others the normal one, and each label's enabled state follows isEnabled. In
 * mode 1, isEnabled reads the activity's currentIndex and sortOrders, so a row already chosen by
 * another sort key is drawn disabled.
 */
package com.privenex.document.sheet.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

/**
 * Sheet 정렬 Activity의 Adapter 클래스
 */
final class SheetSortAdapter extends BaseAdapter
{
    // View를 그리는 모드 (0 또는 1)
    int mode;
    /**
     * Holds the list passed to the constructor; rows are read from it on every getView call.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted, because no position equals it.
     */
    int selectedPosition;
    final SheetSortActivity activity;

    public SheetSortAdapter(SheetSortActivity sheetsortactivity,Context context, ArrayList arraylist)
    {
        activity = sheetsortactivity;
        items = new ArrayList();
        selectedPosition = -1;
        inflater = LayoutInflater.from(context);
        items = arraylist;
        mode = 1;
    }

    public final void setSelectedPosition(int i)
    {
        selectedPosition = i;
        // Notifies the list, so the highlight moves at once.
        notifyDataSetChanged();
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        // An empty list gives null rather than throwing; on a non-empty list an out-of-range index
        // still throws from ArrayList.get.
        if (items.size() == 0)
            return null;
        else
            return items.get(i);
    }

    public final long getItemId(int i)
    {
        // Positions double as ids, so an id follows the row slot and not the item.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        SheetSortViewHolder holder;
        // View를 그리는 모드를 체크한다.
        switch (mode)
        {
        case 0: // '\0'
            if (view == null)
            {
                // The byte argument only selects the package constructor of the holder and carries
                // no value.
                holder = new SheetSortViewHolder(activity,(byte)0);
                view = inflater.inflate(LayoutIds.sort_list_item, null);
                holder.label = (TextView)view.findViewById(ViewIds.sort_item_label);
                view.setTag(holder);
            } else
            {
                holder = (SheetSortViewHolder)view.getTag();
            }
            // Items must be Strings; any other type fails this cast.
            holder.label.setText((String)getItem(i));
            if (selectedPosition == i)
            {
                // The background is set on both branches, so a recycled row never keeps another
                // row's highlight.
                view.setBackgroundResource(DrawableIds.list_item_selected_bg);
            } else
            {
                view.setBackgroundResource(DrawableIds.list_item_normal_bg);
            }
            if (!isEnabled(i))
            {
                // Enabled state is also set both ways, so a recycled disabled row is re-enabled
                // when needed.
                holder.label.setEnabled(false);
            } else
            {
                holder.label.setEnabled(true);
            }
            break;

        case 1: // '\001'
            if (view == null)
            {
                holder = new SheetSortViewHolder(activity,(byte)0);
                // Mode 1 uses its own layout and fills detailLabel, leaving label unused.
                view = inflater.inflate(LayoutIds.sort_list_item_detail, null);
                holder.detailLabel = (TextView)view.findViewById(ViewIds.sort_item_detail_label);
                view.setTag(holder);
            } else
            {
                holder = (SheetSortViewHolder)view.getTag();
            }
            // Same cast rule as mode 0: items must be Strings.
            holder.detailLabel.setText((String)getItem(i));
            if (selectedPosition == i)
            {
                view.setBackgroundResource(DrawableIds.list_item_selected_bg);
            } else
            {
                view.setBackgroundResource(DrawableIds.list_item_normal_bg);
            }
            if (!isEnabled(i))
            {
                holder.detailLabel.setEnabled(false);
            } else
            {
                holder.detailLabel.setEnabled(true);
            }
            break;

        default:
            break;
        }
        return view;
    }

    /**
     * In mode 1 a row already used by another slot is disabled. Row 0 (none) is always spared, so
     * every key can be cleared. Example: with sortOrders {0, 0, 3} and slot 1 editing, row 3 is
     * disabled.
     */
    public final boolean isEnabled(int i)
    {
        // Outside mode 1 BaseAdapter's default applies.
        if (mode != 1)
            return super.isEnabled(i);
        // Only the two other slots are compared, so the slot being edited can keep its own row. A
        // currentIndex outside 0 to 2 disables nothing.
        switch (activity.currentIndex)
        {
        case 0: // '\0'
            if ((i == activity.sortOrders[1] || i == activity.sortOrders[2]) && i > 0)
                return false;
            break;

        case 1: // '\001'
            if ((i == activity.sortOrders[0] || i == activity.sortOrders[2]) && i > 0)
                return false;
            break;

        case 2: // '\002'
            if ((i == activity.sortOrders[0] || i == activity.sortOrders[1]) && i > 0)
                return false;
            break;
        }
        return super.isEnabled(i);
    }
}
