/*
 * Binds SettingItem rows to recycled list views. A checked item shows as a title-only row. Other
 * items show summary, value and check box, and their type decides whether stored preferences
 * override the value text or the check state. ClearRecentDialogListener uses findClearRecentItem
 * to reach the clear-recent row before redrawing.
 */
package com.privenex.filemanager.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.common.preference.AppPreferences;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.util.DisplayUtil;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter{

    Context context;
    Handler handler;

    /**
     * Holds SettingItem objects; setItems replaces a null list with an empty one.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Both colors stay null when the adapter is built with a null context.
     */
    private ColorStateList titleColor = null;
    private ColorStateList summaryColor = null;

    public SettingAdapter(Context context,Handler handler){
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        if(context != null){
            titleColor = context.getResources().getColorStateList(ColorIds.settingTitleColor);
            summaryColor = context.getResources().getColorStateList(ColorIds.settingSummaryColor);
        }

        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns the first row of type 4, the one ClearRecentDialogListener disables, or null when no
     * such row is listed.
     */
    public final SettingItem findClearRecentItem() {
        if( items == null || items.isEmpty() )
            return null;

        for( int i = 0; i < items.size(); ++i ) {
            SettingItem item = (SettingItem)items.get(i);
            if( item.type == 4 )
                return item;
        }

        return null;
    }

    /**
     * The list is kept, not copied, so later changes to it show after notifyDataSetChanged.
     */
    public final void setItems(ArrayList items){
        this.items = items;
        if(this.items == null)
            this.items = new ArrayList();
    }


    @Override
    public int getCount() {
        if(items != null && !items.isEmpty())
            return items.size();

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        if(items != null && !items.isEmpty() && items.size() > position)
            return items.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SettingViewHolder holder;

        // Child views are looked up only for newly inflated rows; recycled rows reuse the tagged
        // holder, so each branch below must reset every view it uses.
        if(convertView == null){
            convertView = inflater.inflate(LayoutIds.settingListItem, null);
            holder = new SettingViewHolder(this, (byte) 0);
            holder.titleView = (TextView)convertView.findViewById(ViewIds.settingTitle);
            holder.summaryView = (TextView)convertView.findViewById(ViewIds.settingSummary);
            holder.valueView = (TextView)convertView.findViewById(ViewIds.settingValue);
            holder.checkBox = (CheckBox)convertView.findViewById(ViewIds.settingCheckBox);
            holder.arrowButton = (ImageButton)convertView.findViewById(ViewIds.settingArrow);
            holder.container = (FrameLayout)convertView.findViewById(ViewIds.settingContainer);
            convertView.setTag(holder);
        }
        else{
            holder = (SettingViewHolder) convertView.getTag();
        }

        SettingItem item = (SettingItem)items.get(position);
        //title
        if(item.checked){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.textResId);
            holder.summaryView.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.arrowButton.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            convertView.setClickable(false);
        }
        else{
            holder.container.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The summary text takes titleColor and the value text takes summaryColor.
            holder.summaryView.setTextColor(titleColor);
            holder.valueView.setTextColor(summaryColor);

            AppPreferences settings = AppPreferences.getInstance();
            holder.summaryView.setText(item.textResId);
            // When valueResId is 0, the value text is cleared unless a type
            // case below replaces it.
            if (item.valueResId > 0) {
                holder.valueView.setText(item.valueResId);
            } else {
                // Clearing the value here stops a recycled row from keeping an earlier row's text.
                holder.valueView.setText("");
            }

            // Some types replace the value text. Type 0 picks one of two labels from int key 11,
            // whose default of 1 gives the second label unless 0 is stored. Type 21 builds the
            // version line.
            switch (item.type) {
            case 0:
                if (settings.getIntKey(context, 11, 1) == 0)
                    holder.valueView.setText(StringIds.sortTypeFirstLabel);
                else
                    holder.valueView.setText(StringIds.sortTypeSecondLabel);
                break;
            case 4:
                if(item.enabled) {
                    // Once all recent files are missing, the item is marked disabled, and nothing
                    // here enables it again.
                    if (RecentFileUtil.getInstance().allFilesMissing(context)) {
                        item.enabled = false;
                    }
                }
                break;

            case 21:
                StringBuilder strVersion = new StringBuilder();
                strVersion.append("Version " + DisplayUtil.getVersionName(context));
                // Under one vendor policy, a fixed revision suffix is appended to the version.
                if ( MdmVendorPolicy.vendor == MdmVendor.GOOD ) {
                    strVersion.append(" (rev.26665_2.4.0.1286)");
                }
                holder.valueView.setText(strVersion.toString());

                break;

            default:
                break;
            }

            holder.summaryView.setEnabled(item.enabled);
            holder.valueView.setEnabled(item.enabled);
            holder.checkBox.setEnabled(item.enabled);

            // Disabled rows bring the arrow button to the front and show it; enabled rows hide it.
            if(item.enabled){
                holder.arrowButton.setVisibility(View.GONE);
            }else{
                holder.arrowButton.bringToFront();
                holder.arrowButton.setVisibility(View.VISIBLE);
            }

            convertView.setEnabled(item.enabled);

            // item.visibility overrides the VISIBLE set for the check box above.
            holder.checkBox.setVisibility(item.visibility);
            if(item.visibility == View.VISIBLE){
                holder.checkBox.setButtonDrawable(context.getResources().getDrawable(DrawableIds.checkBoxButton));
                // A new listener is attached on each bind, so a recycled check box acts on the
                // current item.
                holder.checkBox.setOnClickListener(new CheckItemClickListener(this, item, settings, holder));

                boolean isCheck = false;

                // Each type reads its own boolean key with its own default. For example, type 1
                // reads key 12 and stays unchecked until true is stored, while type 2 reads key 13
                // and is checked by default. Types without a case stay unchecked.
                switch (item.type) {
                case 1:
                    isCheck = settings.getBooleanKey(context, 12, false);
                    break;
                case 2:
                    isCheck = settings.getBooleanKey(context, 13, true);
                    break;
                case 3:
                    isCheck = settings.getBooleanKey(context, 14, true);
                    break;
                case 8:
                    isCheck = settings.getBooleanKey(context, 16, MdmVendorPolicy.isNotGood() );
                    break;
                case 11:
                    isCheck = settings.getBooleanKey(context, 18, false);
                    break;
                case 12:
                    isCheck = settings.getBooleanKey(context, 80, true);
                    break;
                default:
                    break;
                }

                holder.checkBox.setChecked(isCheck);
            }
        }

        return convertView;
    }

}
