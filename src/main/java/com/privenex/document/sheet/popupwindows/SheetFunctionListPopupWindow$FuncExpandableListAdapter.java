package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Each function is a group with exactly one child. Group rows show the title and definition. The
 * adapter holds the list passed in, so later changes to that list appear on the next redraw.
 */
public class SheetFunctionListPopupWindow$FuncExpandableListAdapter extends BaseExpandableListAdapter {

    LayoutInflater inflater;
    ArrayList items;
    Drawable expandedDrawable, collapsedDrawable;

    public SheetFunctionListPopupWindow$FuncExpandableListAdapter(SheetFunctionListPopupWindow window, Context context, ArrayList list) {
	owner = window;

	inflater = ( (Activity) context).getLayoutInflater();
	items = list;

	expandedDrawable = context.getResources().getDrawable( DrawableIds.function_group_expanded );
	collapsedDrawable = context.getResources().getDrawable( DrawableIds.function_group_collapsed );
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
	return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
	return groupPosition;
    }

    @Override
    public int getGroupCount() {
	return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
	return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
	return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
	// The single child belongs to its group's function, so it returns the same item.
	return items.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
	return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	View view = convertView;
	SheetFunctionListHolder holder = null;

	// The holder is built once per inflated row and reused from the tag when the row is recycled.
	if (view == null) {
	    view = inflater.inflate( LayoutIds.sheet_function_list_group, parent, false );
	    holder = new SheetFunctionListHolder( owner );

	    holder.titleView = (TextView) view.findViewById( ViewIds.function_title );
	    holder.subtitleView = (TextView) view.findViewById( ViewIds.function_definition );
	    holder.container = (RelativeLayout) view.findViewById( ViewIds.function_group_layout );

	    holder.switchButton = (ListImgRightButton) view.findViewById( ViewIds.function_expand_button );
	    // The toggle listener reads this holder from the button's tag. That is why the holder
	    // fields below are refreshed on every bind, not only on inflate.
	    holder.switchButton.setOnClickListener( owner.toggleClickListener );

	    view.setTag( holder );
	} else {
	    holder = (SheetFunctionListHolder) view.getTag();
	}

	holder.titleView.setText( (CharSequence) ( (TreeMap) items.get( groupPosition ) ).get( "title" ) );
	holder.subtitleView.setText( (CharSequence) ( (TreeMap) items.get( groupPosition ) ).get( "definition" ) );

	if (isExpanded) {
	    holder.switchButton.setBackgroundDrawable( expandedDrawable );
	} else {
	    holder.switchButton.setBackgroundDrawable( collapsedDrawable );
	}

	// GroupToggleClickListener reads viewType as the group position and checked as the expanded
	// state.
	holder.viewType = groupPosition;
	holder.checked = isExpanded;

	holder.switchButton.setTag( holder );
	// setOnClickListener makes a view clickable, so this is cleared afterwards. A button that is
	// neither clickable nor focusable leaves row touches to the list's group click handling.
	holder.switchButton.setClickable( false );
	holder.switchButton.setFocusable( false );

	return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
	    ViewGroup parent) {
	View view = convertView;
	ChildViewHolder holder = null;

	if (view == null) {
	    view = inflater.inflate( LayoutIds.sheet_function_list_child, parent, false );
	    holder = new ChildViewHolder( owner );

	    holder.label = (TextView) view.findViewById( ViewIds.function_child_text );

	    // Kept in the tag so recycled child rows reuse the holder.
	    view.setTag( holder );
	} else {
	    holder = (ChildViewHolder) view.getTag();
	}

	return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
	return true;
    }

    final SheetFunctionListPopupWindow owner;
}
