package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

/**
 * Grid adapter over ListItemData rows. Views are located by the tags "name", "comment" and
 * "image".
 */
@SuppressWarnings("unused")
public class UiUnit_GridControl$Adapter extends ArrayAdapter{
	int layoutResId;
	private int normalBackgroundResId;
	private int selectedBackgroundResId;
	
	@SuppressWarnings("rawtypes")
	protected UiUnit_GridControl$Adapter()
	{
		super(null, 0);
	}
	

	@Override
	public View getView(int position, View view, ViewGroup parent){

		if(view == null){
			 view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null);
		 }
		 
		 final ListItemData item = (ListItemData)getItem(position);
		 
		 // The background changes only when at least one id is set. Enabled items take the
		 // selected id. An id of 0 clears the background.
		 if (normalBackgroundResId != 0 || selectedBackgroundResId != 0)
		 {
			 if (item.enabled)
				 view.setBackgroundResource(selectedBackgroundResId);
			 else
			    view.setBackgroundResource(normalBackgroundResId);
		 }
		 
		 // A missing tag yields null, so each field is filled only when its view exists.
		 final TextView nameView = (TextView) view.findViewWithTag("name");
		 final TextView commentView = (TextView) view.findViewWithTag("comment");
		 final ImageView imageView = (ImageView) view.findViewWithTag("image");


		 
		 // Null text or a zero image leaves a recycled view's previous content in place.
		 if(item.text != null && nameView != null){
			 nameView.setText(item.text);
		 }
		 
		 
		 if(item.subText != null && commentView != null){
			 commentView.setText(item.subText);
		 }
		 
		 
		 
		 if(item.value != 0 && imageView != null)
		 {
				 imageView.setImageResource(item.value);
		 }
		 
		 return view;
	}
	
	
	
	@Override
	public View getDropDownView(int position, View view, ViewGroup parent){
		
		final ListItemData item = (ListItemData)getItem(position);
		
			if(view == null){
				// The layout is chosen only on inflation. A recycled view keeps its icon or plain
				// layout whatever the current item has.
				int layoutResId = LayoutIds.dropDownItem;
				
				if(item.value != 0)
					layoutResId = LayoutIds.gridDropDownIconItem;
				 view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, parent, false);
				 view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			 }
			 
			 final TextView nameView = (TextView) view.findViewWithTag("name");
			 final ImageView imageView = (ImageView) view.findViewWithTag("image");
			 
			 if(item.text != null && nameView != null){
				 nameView.setText(item.text);
			 }
			 
			 if(item.value != 0 && imageView != null)
				 imageView.setImageResource(item.value);
			 
			 return view;
	}
	
	
	
}
