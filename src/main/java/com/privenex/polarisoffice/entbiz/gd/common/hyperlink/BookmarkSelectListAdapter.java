/*
 * Adapter that shows bookmark names from a list of strings. Each row has a document-type icon, and
 * one selected row is highlighted. The icon comes from viewType and the highlight from
 * selectedPosition, and the caller sets both.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

public class BookmarkSelectListAdapter extends ArrayAdapter {

    private List items;
    private Context context;
    private int textViewId;
    /**
     * Defaults to 0, so the first row is highlighted until the caller sets another position.
     */
    private int selectedPosition;
    protected DocType viewType = DocType.eCOMMON;

    public BookmarkSelectListAdapter(Context context, int textViewId, List items) {

        super(context, textViewId, items);

        this.context = context;
        this.textViewId = textViewId;
        this.items = items;
    }

    /**
     * Affects only later getView calls. This does not refresh the list by itself.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Must be set before rows are first created, because the icon is chosen only when a row is
     * inflated, and recycled rows keep their icon.
     */
    public final void setViewType( DocType viewType ) {
        this.viewType = viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(LayoutIds.bookmark_select_list_item, null);

            int resId = DocTypeResources.getTextRes(viewType);
            ImageView imgView = (ImageView)view.findViewById(ViewIds.bookmark_item_icon);
            imgView.setImageResource(resId);
        }

        // Each item is cast to String, so the list must hold strings.
        String str = (String)items.get(position);

        TextView textView = (TextView)view.findViewById(textViewId);

        // A null item leaves a recycled row's old text in place.
        if ( str != null && textView != null ) {
            textView.setText(str) ;
        }

        // selected position에 따라 item의 selected 효과 적용
        LinearLayout layout = (LinearLayout)view.findViewById(ViewIds.bookmark_item_layout);
        // Both branches are needed because rows are recycled. Without the else, a highlight would
        // carry over to another position.
        if ( position == selectedPosition )
            layout.setSelected(true);
        else
            layout.setSelected(false);

        return view;
    }

}
