/*
 * Binds a list of ListItem entries to list rows, choosing one of four layouts by each item's
 * PopoverType and filling in title, icon, action button or check box from the item's title, code,
 * enabled flag and check state. getItemViewType keeps recycled rows matched to the layout they
 * were inflated from, and getView relies on that when it reuses convertView. After each bind,
 * getView calls onItemTypeBound while the protected titleView and iconView fields still point at
 * that row's views, so a subclass can act on them there. setViewMode changes the background used
 * for POPOVER_TYPE_03 rows, and the Handler decides whether action buttons get a click listener.
 */
package com.privenex.common;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class MultiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to the list appear on the next getCount or
     * getView. Every element is cast to ListItem on use, so an element of any other type throws
     * ClassCastException.
     */
    private ArrayList items;
    /**
     * Every getView reassigns this to the row being bound, so it refers to that row only until the
     * next bind; onItemTypeBound reads it right after.
     */
    protected TextView titleView;
    private boolean hasCheckBoxes;
    /**
     * Set only for POPOVER_TYPE_01 and POPOVER_TYPE_03_TEXT_EDITOR rows. During the hook for other
     * types it still holds an earlier row's icon, or null.
     */
    protected ImageView iconView;
    /**
     * When null, action buttons in LIST_TYPE_02 rows get no click listener.
     */
    Handler handler;

    /**
     * Passed to DocTypeResources.getStatusRes for the background of each POPOVER_TYPE_03 row.
     */
    protected DocType viewMode = DocType.eCOMMON;
    
    public MultiAdapter(Context context, ArrayList items, Handler handler) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.handler = handler;
    }
    
    /**
     * The handler is null here, so rows bound by this adapter never get a ButtonClickListener.
     */
    public MultiAdapter(Context context, ArrayList items, boolean hasCheckbox) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.handler = null;
        this.hasCheckBoxes = hasCheckbox;
    }
    
    /**
     * Only rows bound after this call use the new mode; nothing here asks the list to redraw rows
     * already shown.
     */
    public final void setViewMode(DocType viewmode) {
    	this.viewMode = viewmode;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (ListItem)items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // BaseAdapter needs every getItemViewType result to lie in 0 to count minus 1. The values
        // used are 0, 2, 5, 7 and 8, all below 9.
        return 9;
    }
    @Override
    public int getItemViewType(int position) {
        // Types not listed map to 0. Example: a POPOVER_TYPE_03 item gives 7, so the list only
        // hands back convertViews inflated from popoverType03, which carry the ItemHolder tag read
        // in getView.
        int type = 0;
        switch (((ListItem)items.get(position)).getType()) {
        case POPOVER_TYPE_01:
            type = 2;
            break;
        case POPOVER_TYPE_03:
            type = 7;
            break;
        case LIST_TYPE_02:
            type = 5;
            break;
        case POPOVER_TYPE_03_TEXT_EDITOR:
            type = 8;
            break;
        }
        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only POPOVER_TYPE_01 rows follow the item's enabled flag. Every other type reports
        // itself enabled even when its item is disabled; getView handles how those rows look.
        boolean enable = true;
        switch (((ListItem)items.get(position)).getType()) {
        case POPOVER_TYPE_01:
            enable = ((ListItem)items.get(position)).isEnabled();
            break;        
        }
        return enable;
    }

    /**
     * Needed because the fallback paths below call the deprecated setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemHolder holder = null;

        if (convertView == null) {
            int id = 0;
            switch (((ListItem)items.get(position)).getType()) {
            case POPOVER_TYPE_01:
                id = LayoutIds.popoverType01;
                break;
            case LIST_TYPE_02:
                id = LayoutIds.listType02;
                break;
            case POPOVER_TYPE_03:
                id = LayoutIds.popoverType03;
                break;
            case POPOVER_TYPE_03_TEXT_EDITOR:
                id = LayoutIds.popoverType03TextEditor;
                break;
            }
            
            view = inflater.inflate(id, null, false);

            // Only POPOVER_TYPE_03 rows cache a child view (the item layout) in an ItemHolder
            // stored as the view's tag; other types look up their children on each bind.
            if (((ListItem)items.get(position)).getType() == PopoverType.POPOVER_TYPE_03) {
                holder = new ItemHolder(this);
                holder.layout = (LinearLayout)view.findViewById(ViewIds.itemLayout);
                view.setTag(holder);
            }
            
        } else {
            view = convertView;
            // The cast holds because getItemViewType gives POPOVER_TYPE_03 its own view type, so
            // this convertView was created by the branch above.
            if (((ListItem)items.get(position)).getType() == PopoverType.POPOVER_TYPE_03)
                holder = (ItemHolder)view.getTag();
        }
        
        switch (((ListItem)items.get(position)).getType()) {
        case POPOVER_TYPE_01:
            titleView = (TextView)view.findViewById(ViewIds.title);
            if (titleView != null) {
                titleView.setText(((ListItem)items.get(position)).getTitle());
                if (((ListItem)items.get(position)).isEnabled()) {
                    titleView.setEnabled(true);
                } else {
                    titleView.setEnabled(false);
                }
                titleView.setSelected(true);
            }
            
            iconView = (ImageView)view.findViewById(ViewIds.icon);
            if (iconView != null) {
                iconView.setBackgroundResource(((ListItem)items.get(position)).getCode());
                if (((ListItem)items.get(position)).isEnabled()) {
                    iconView.setEnabled(true);
                } else {
                    iconView.setEnabled(false);
                }
            }
            break;
        case LIST_TYPE_02:
            titleView = (TextView)view.findViewById(ViewIds.title);
            if (titleView != null) {
                titleView.setText(((ListItem)items.get(position)).getTitle());
            }
            
            ImageView im = (ImageView)view.findViewById(ViewIds.actionButton);
            im.setImageResource(((ListItem)items.get(position)).getCode());
            // A new ToggleTouchListener replaces any earlier one on each bind, so a recycled row
            // never keeps the previous item's listener.
            view.setOnTouchListener(new ToggleTouchListener(this));
            if (im != null) {
                if (((ListItem)items.get(position)).isEnabled()) {
                    im.setVisibility(View.VISIBLE);
                    im.setTag(position);
                    im.setImageResource(((ListItem)items.get(position)).getCode());
                    if (handler != null) 
                        im.setOnClickListener(new ButtonClickListener(this));
                } else {
                    im.setVisibility(View.GONE);
                }
            }
            break;

        case POPOVER_TYPE_03:
            titleView = (TextView)view.findViewById(ViewIds.title);
            
            LinearLayout layout = holder.layout;
            // Set on every bind before the enabled check, so a recycled row whose background the
            // disabled branch cleared gets it back when it shows an enabled item.
            layout.setBackgroundResource(DocTypeResources.getStatusRes(viewMode));
            
            if (titleView != null) {
                titleView.setText(((ListItem)items.get(position)).getTitle());
                // Keeping the title unfocusable lets the row itself take clicks and focus.
                titleView.setFocusable(false);
                titleView.setFocusableInTouchMode(false);
            }
            
            CheckBox cb = (CheckBox)view.findViewById(ViewIds.checkBox);
            
            // Enabled rows: the check box is made non-clickable and non-focusable so taps reach
            // the row, and its checked state mirrors whether getState() is SELECTED. The
            // setChecked(true) before that test is always overridden.
            if (((ListItem)items.get(position)).isEnabled()) {
                view.setEnabled(true);
                view.setActivated(true);
                
                if ( cb != null ) { 
                    cb.setClickable(false);
                    cb.setFocusable(false);
                    cb.setChecked(true);
                    if (((ListItem)items.get(position)).getState() == CheckState.SELECTED) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }
                titleView.setEnabled(true);
                // From Lollipop on, the item's code drawable becomes the check box background and
                // the button drawable is removed; on older releases the same drawable becomes the
                // button drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cb.setButtonDrawable(null);
                    cb.setBackgroundResource(((ListItem)items.get(position)).getCode());
                } else {
                    cb.setButtonDrawable(((ListItem)items.get(position)).getCode());   
                }
                
            } else {
                // Disabled rows: the check box is unchecked, the backgrounds of both the check box
                // and the item layout are removed, and the fixed disabled drawable becomes the
                // button.
                if (cb != null) {
                    cb.setClickable(false);
                    cb.setFocusable(false);
                    cb.setChecked(false);
                    if (DisplayUtil.canUseSetBackground()) {
                    	cb.setBackground(null);
                    } else {
                    	cb.setBackgroundDrawable(null);
                    }
                }

                titleView.setEnabled(false);
                view.setEnabled(false);
                view.setActivated(false);
                
                if (DisplayUtil.canUseSetBackground()) {
                    layout.setBackground(null);
                } else {
                	layout.setBackgroundDrawable(null);
                }
                cb.setButtonDrawable(DrawableIds.checkBoxDisabled);
            }
              
            break;
        case POPOVER_TYPE_03_TEXT_EDITOR:
            titleView = (TextView)view.findViewById(ViewIds.title);
            if (titleView != null) {
                titleView.setText(((ListItem)items.get(position)).getTitle());
                titleView.setEnabled(((ListItem)items.get(position)).isEnabled());
            }
            
            iconView = (ImageView)view.findViewById(ViewIds.icon);
            if (iconView != null) {
                iconView.setBackgroundResource(((ListItem)items.get(position)).getCode());
                if (((ListItem)items.get(position)).isEnabled()) {
                    iconView.setEnabled(true);
                } else {
                    iconView.setEnabled(false);
                }
            }
            
            CheckBox cb_pop = (CheckBox)view.findViewById(ViewIds.editorCheckBox);
            if ( cb_pop != null ) { 
                cb_pop.setClickable(false);
                cb_pop.setFocusable(false);
                cb_pop.setChecked(true);
                if (((ListItem)items.get(position)).getState() == CheckState.SELECTED) {
                    cb_pop.setChecked(true);
                } else {
                    cb_pop.setChecked(false);
                }                
                cb_pop.setButtonDrawable(((ListItem)items.get(position)).getCode());
            }
            
            TextView sub = (TextView) view.findViewById(ViewIds.subTitle);
            sub.setText(titleView.getText());
            iconView.setVisibility(View.GONE);
            // The position, not the item, decides the look. Example: the row at position 2 shows
            // only the subtitle, with title and check box GONE; every other position shows title
            // and check box and hides the subtitle.
            if (position == 2) {
                titleView.setVisibility(View.GONE);
                cb_pop.setVisibility(View.GONE);
                sub.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                cb_pop.setVisibility(View.VISIBLE);
                sub.setVisibility(View.GONE);
            }            
            
            break;
        }
        // Runs last so an overriding subclass sees this row's titleView and iconView.
        onItemTypeBound(((ListItem)items.get(position)).getType());
        return view;
    }
    
    protected void onItemTypeBound(PopoverType type) {
        
    }
    
}
