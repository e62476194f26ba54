/*
 * Menu list adapter whose contents and row rendering are both chosen by a menu type code fixed at
 * construction. buildItems fills the item list for that type: conversion targets with icons,
 * storage locations, ascending or descending, pages 1 to 10, character set names, or reverse off
 * and on. It runs again on every notifyDataSetChanged before the base notification. getView
 * inflates a fresh row each time and hides all four child views. It then shows and checks the ones
 * the type needs, using the sort, page, reverse and selected-value state. An unknown type code
 * gives an empty list.
 */
package com.privenex.filemanager.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.preference.AppPreferences;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class FileManagerMenuAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    private ArrayList items = new ArrayList();
    /**
     * The values 0, 6, 11, 12, 50 and 101 each have both a list-building branch and a rendering
     * branch; any other value yields no rows.
     */
    private int menuType;
    /**
     * Loaded only when a context is given; it colors titles only in the full-size layout.
     */
    private ColorStateList textColors = null;
    /**
     * Decides which optional storage rows the type-6 list contains; the constructor sets it to 1.
     */
    private int subMode = 1;
    private int secondaryMode = 1;
    /**
     * Selects which storage row shows the indicator in type 6; the default of 1 marks item 30.
     */
    private int highlightMode = 1;
    /**
     * The page row whose formatted label equals this number's formatted string is shown as
     * checked.
     */
    private int pageNumber = 2;
    private boolean compact = false;
    /**
     * Chooses between the two indicator drawables for type-6 rows.
     */
    private boolean useAltIcons = true;
    private AppPreferences commonSettings;
    private Context context;
    private boolean ascending = true;
    private boolean reverse = false;
    /**
     * In type 50, the row whose label equals this string gets its radio button checked.
     */
    private String selectedValue;

    public FileManagerMenuAdapter(Context context, int menuType)
    {
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList();
        if (context != null)
            textColors = context.getResources().getColorStateList(ColorIds.menuTextColors);

        commonSettings = AppPreferences.getInstance();

        this.context = context;
        this.menuType = menuType;

        this.subMode = 1;
        this.secondaryMode = 1;
        buildItems();
    }

    private void buildItems() {
        // Clear any existing data
        items.clear();

        switch (this.menuType) {
            // Seven conversion targets with ids 20 to 26. Legacy and 2007 variants share one base
            // string and differ only by the appended suffix.
            case 0:
                items.add(new MenuItem(20,
                            DrawableIds.convertDoc, context.getString(StringIds.convertDoc) + " (97-2003)"));
                items.add(new MenuItem(21,
                        DrawableIds.convertDocx, context.getString(StringIds.convertDoc) + " (2007)"));

                items.add(new MenuItem(22,
                            DrawableIds.convertXls, context.getString(StringIds.convertXls) + " (97-2003)"));
                items.add(new MenuItem(23,
                        DrawableIds.convertXlsx, context.getString(StringIds.convertXls) + " (2007)"));

                items.add(new MenuItem(24,
                            DrawableIds.convertPpt, context.getString(StringIds.convertPpt) + " (97-2003)"));
                items.add(new MenuItem(25,
                        DrawableIds.convertPptx, context.getString(StringIds.convertPpt) + " (2007)"));

                items.add(new MenuItem(26,
                            DrawableIds.convertPdf, context.getString(StringIds.convertPdf)));
                break;
            // Storage rows are added in this order: optional 35, then 30, 31, optional 32 and 34.
            case 6:
                if( this.subMode == 5 )
                {
                    items.add(new MenuItem(35,
                            -1, context.getString(StringIds.viewSectionHeader)));
                }
                items.add(new MenuItem(30,
                        -1, context.getString(StringIds.viewLocalCard)));
                items.add(new MenuItem(31,
                        -1, context.getString(StringIds.viewLocalInternal)));

                // Item 32 is only offered for these modes
                switch(subMode)
                {
                    case 1:
                        items.add(new MenuItem(32,
                                -1, context.getString(StringIds.viewExDrive)));
                        break;
                    case 3:
                    case 4:
                    case 5:
                        items.add(new MenuItem(32,
                                -1, context.getString(StringIds.viewExDrive)));
                        break;
                    default:
                        break;
                }

                items.add(new MenuItem(34,
                        -1, context.getString(StringIds.viewCloudDrive)));
                break;
            // getView checks the radio button by position, so ascending must stay at index 0 and
            // descending at index 1.
            case 11:
                items.add(new MenuItem(-1, -1, context.getString(StringIds.ascendingOption)));
                items.add(new MenuItem(-1, -1, context.getString(StringIds.descendingOption)));
                break;
            case 12:
                // Builds ten labels for pages 1 through 10 with the same format string getView
                // uses, so that the page check can work by string equality.
                for (int i = 1; i < 11; i++) {
                    String displayString = String.format(context.getString(StringIds.pageNumberFormat), i);
                    items.add(new MenuItem(-1, -1, displayString));
                }
                break;
            case 50:
                // The first choice is the platform default charset's display name; the fixed names
                // follow it.
                items.add(new MenuItem(-1, -1, Charset.defaultCharset().displayName()));
                items.add(new MenuItem(-1, -1, "windows-932"));
                items.add(new MenuItem(-1, -1, "windows-936"));
                items.add(new MenuItem(-1, -1, "windows-949"));
                items.add(new MenuItem(-1, -1, "windows-950"));
                items.add(new MenuItem(-1, -1, "windows-1251"));
                items.add(new MenuItem(-1, -1, "windows-1252"));
                items.add(new MenuItem(-1, -1, "windows-1253"));
                items.add(new MenuItem(-1, -1, "windows-1254"));
                items.add(new MenuItem(-1, -1, "windows-1255"));
                items.add(new MenuItem(-1, -1, "windows-1256"));
                items.add(new MenuItem(-1, -1, "windows-1257"));
                items.add(new MenuItem(-1, -1, "windows-1258"));
                break;
            case 101:
                // getView expects off at index 0 and on at index 1.
                items.add(new MenuItem(-1, -1, context.getString(StringIds.reverseOff)));
                items.add(new MenuItem(-1, -1, context.getString(StringIds.reverseOn)));
                break;
            default:
                break;
        }
    }
    
    /**
     * Use the compact item layout
     */
    public final void enableCompactLayout(){
        compact = true;
    }

    /**
     * Specify which page number is shown as checked
     * @param listItem number of the checked page
     */
    public final void setPageNumber(int listItem){
        pageNumber = listItem;
    }

    /**
     * Read only when rows are drawn, so the change shows after the list redraws.
     */
    public final void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public final void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public int getCount()
    {
        return (null != items && !items.isEmpty() ? items.size() : 0);
    }

    public Object getItem(int position)
    {
        if (null == items || items.isEmpty() || items.size() <= position)
            return null;

        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        // A new holder is made on every call and never stored on the view. The convertView
        // argument is ignored, so no checked state carries over from a recycled row.
        MenuItemHolder holder = new MenuItemHolder(this, (byte)0);

        // Both layouts look up the same four ids and set the same background; only the full layout
        // applies textColors to the title.
        if (this.compact) {
            view = inflater.inflate(LayoutIds.menuItemCompact, null);

            holder.iconView = (ImageView)view.findViewById(ViewIds.menuIcon);
            holder.titleView = (TextView)view.findViewById(ViewIds.menuTitle);
            holder.indicatorView = (ImageView)view.findViewById(ViewIds.menuIndicator);
            holder.radioButton = (RadioButton)view.findViewById(ViewIds.menuRadio);

            view.setBackgroundColor(context.getResources().getColor(ColorIds.menuItemBackground));
        } else {
            view = inflater.inflate(LayoutIds.menuItem, null);

            holder.iconView = (ImageView)view.findViewById(ViewIds.menuIcon);
            holder.titleView = (TextView)view.findViewById(ViewIds.menuTitle);
            holder.indicatorView = (ImageView)view.findViewById(ViewIds.menuIndicator);
            holder.radioButton = (RadioButton)view.findViewById(ViewIds.menuRadio);

            view.setBackgroundColor(context.getResources().getColor(ColorIds.menuItemBackground));

            holder.titleView.setTextColor(textColors);
        }

        // Hides all four views first; each type branch below turns on only the views it needs.
        holder.iconView.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.indicatorView.setVisibility(View.GONE);
        holder.radioButton.setVisibility(View.GONE);
        MenuItem item = (MenuItem)items.get(position);
        switch (menuType) {
            case 0:
                holder.titleView.setText(item.label);
                // The icon is applied as a background resource rather than an image.
                holder.iconView.setBackgroundResource(item.iconRes);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.VISIBLE);
                break;
            case 6:

                holder.radioButton.setVisibility(View.GONE);

                holder.titleView.setText(item.label);
                holder.titleView.setVisibility(View.VISIBLE);

                if (useAltIcons){
                    holder.indicatorView.setImageResource(DrawableIds.altIndicator);
                } else {
                    holder.indicatorView.setImageResource(DrawableIds.defaultIndicator);
                }

                // Show the indicator on the item matching the highlight mode
                switch (highlightMode) {
                    case 1:
                        if (item.itemId == 30) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (item.itemId == 31) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (item.itemId == 32) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (item.itemId == 33) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (item.itemId == 34) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if (item.itemId == 35) {
                            holder.indicatorView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }

                holder.iconView.setVisibility(View.GONE);
                break;

            case 11:
                holder.radioButton.setVisibility(View.VISIBLE);

                holder.titleView.setText(item.label);
                holder.titleView.setVisibility(View.VISIBLE);

                // Exactly one of the two rows is checked: row 0 when ascending, row 1 otherwise.
                if( position == 0 && ascending )
                {
                    holder.radioButton.setChecked(true);
                }
                else if ( position == 1 && !ascending )
                {
                    holder.radioButton.setChecked(true);
                }

                // Replaces any color set from textColors for this radio-style row.
                holder.titleView.setTextColor(context.getResources().getColor(ColorIds.radioItemText));
                break;

            case 12:
                // Formats the current page with the same pattern buildItems used. For example,
                // pageNumber 2 produces the label of the second row, so that row is checked.
                String tmpStr = String.format(context.getString(StringIds.pageNumberFormat), pageNumber);
                holder.radioButton.setVisibility(View.VISIBLE);

                holder.titleView.setText(item.label);
                holder.titleView.setVisibility(View.VISIBLE);

                if( item.label.equals( tmpStr ))
                {
                    holder.radioButton.setChecked(true);
                }

                holder.titleView.setTextColor(context.getResources().getColor(ColorIds.radioItemText));
                break;

            case 50:
                holder.radioButton.setVisibility(View.VISIBLE);

                holder.titleView.setText(item.label);
                holder.titleView.setVisibility(View.VISIBLE);

                // When selectedValue is null, equals returns false for every label, so no row is
                // checked.
                if (item.label.equals( selectedValue ))
                {
                    holder.radioButton.setChecked(true);
                }
                break;

            case 101:
                holder.radioButton.setVisibility(View.VISIBLE);

                holder.titleView.setText(item.label);
                holder.titleView.setVisibility(View.VISIBLE);

                // With reverse false, row 0 (off) is checked; with reverse true, row 1 (on) is
                // checked.
                if( position == 0 && !reverse )
                {
                    holder.radioButton.setChecked(true);
                }
                else if ( position == 1 && reverse )
                {
                    holder.radioButton.setChecked(true);
                }

                holder.titleView.setTextColor(context.getResources().getColor(ColorIds.radioItemText));
                break;

            default:
                break;
        }

        return view;
    }

    /**
     * Rebuilds the items before notifying, so the list reflects the current context strings and
     * subMode as well as the display state.
     */
    public void notifyDataSetChanged()
    {
        buildItems();
        super.notifyDataSetChanged();
    }
}
