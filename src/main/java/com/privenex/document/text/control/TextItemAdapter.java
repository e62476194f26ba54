/*
 * Array adapter that shows a list of strings in rows inflated from the given layout, finding each
 * row's text view once and caching it in an ItemViewHolder tag.
 */
package com.privenex.document.text.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

final class TextItemAdapter extends ArrayAdapter
{
    final EditCtrl editCtrl;
    private Context context;
    private List items;
    private final int layoutRes;

    public TextItemAdapter(EditCtrl ctrl, Context context1, int i, List list)
    {
        super(context1, i, list);
        editCtrl = ctrl;
        context = context1;
        items = list;
        layoutRes = i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ItemViewHolder itemviewholder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder from its
        // tag.
        if(view == null)
        {
            view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(layoutRes, null);
            itemviewholder = new ItemViewHolder(editCtrl);
            itemviewholder.textView = (TextView)view.findViewById(ViewIds.item_text);
            view.setTag(itemviewholder);
        } else
        {
            itemviewholder = (ItemViewHolder)view.getTag();
        }
        // Entries must be Strings; a null entry leaves the recycled row's previous text in place.
        String s = (String)items.get(i);
        if(s != null)
            itemviewholder.textView.setText(s);
        // The color is set on every bind, so reused rows get it too.
        itemviewholder.textView.setTextColor(editCtrl.getResources().getColor(ColorIds.list_item_text));
        return view;
    }
}
