package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * List adapter over LabeledItem rows. Item fields are reused: group is an explicit text colour or
 * -1, position is a background id or -1, and mode is the visibility.
 */
public class UiUnit_ListControl$Adapter extends ArrayAdapter{
	int layoutResId;
	/**
	 * Items whose flags equal this value get the highlight text colour.
	 */
	private final int highlightType = 0x0b;
	
	@SuppressWarnings("rawtypes")
	public UiUnit_ListControl$Adapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		layoutResId = resource;
	}

	/**
	 * Returns null when the XML cannot be parsed or read.
	 */
	private ColorStateList loadColorStateList(int xmlId)
	{
		ColorStateList csl = null;
		
		try
		{
			XmlResourceParser parser = getContext().getResources().getXml(xmlId);
			csl = ColorStateList.createFromXml(getContext().getResources(), parser);
		}
		catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return csl;
	}
	


	@Override
	public View getView(int position, View view, ViewGroup parent){
		final LabeledItem item = (LabeledItem)getItem(position);

		 // On inflation only, the default text colour and background are stored into the item at
		 // this position. Items bound to recycled rows never get them.
		 if(view == null)
		 {
			 LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 view = inflater.inflate(layoutResId, parent, false);
			 
			 TextView nameView = (TextView)view.findViewWithTag("name");
			 
			 if(nameView != null)
				 item.index = nameView.getTextColors().getDefaultColor();
			 
			 
			 item.icon = view.getBackground();
			 
		 }

		 final TextView nameView = (TextView)view.findViewWithTag("name");
		 final TextView commentView = (TextView)view.findViewWithTag("comment");
		 final ImageView imageView = (ImageView)view.findViewWithTag("image");
		 view.setEnabled(item.enabled);
		 if(nameView != null )
		 {
			 // The colour list is reloaded from resources on every bind.
			 if ( item.flags == highlightType )
			 {
				 nameView.setTextColor( loadColorStateList(ColorIds.highlightTextColor) );
			 }
			 else 
			 {
			
				 nameView.setTextColor(loadColorStateList(ColorIds.defaultTextColor));
				 
			 }

			 nameView.setText(item.name);
			 nameView.setEnabled(item.enabled);
			
			 // an explicit text colour overrides the selector
			 if ( item.group != -1 )
			 {
				 nameView.setTextColor(item.group);
			 }
		 }
                                                            
		

		 if(commentView != null)
		 {
			// The comment view collapses when there is no description, so an empty line takes no
			// space.
			if(item.description == null)
			{
				commentView.setVisibility(View.GONE);
			} 
			else
			{
				commentView.setVisibility(View.VISIBLE);
			} 
			 
			
			 commentView.setText(item.description);
			 commentView.setEnabled(item.enabled);
		 }
                                                          
		 // A value of 0 clears the image.
		 if(imageView != null)
		 {
			 imageView.setImageResource(item.value);
			 imageView.setEnabled(item.enabled);
		 }
		 
		 // 하위메뉴호출 아이콘
		 final ImageView subMenu = (ImageView)view.findViewWithTag("callsubmenu");
		 // The submenu icon shows only for the row named with the formatting string. The
		 // visibility is compared first, so it is set only when it actually changes.
		 if ( subMenu != null )
		 {
			 if ( item.name.equals( getContext().getResources().getString(  StringIds.st_Formatting ) ) )
			 {
				 if ( subMenu.getVisibility() == View.GONE )
					 subMenu.setVisibility(View.VISIBLE);
			 }
			 else
			 {
				 if ( subMenu.getVisibility() != View.GONE )
					 subMenu.setVisibility(View.GONE);
			 }
		 }

		 // The tag holds the position and replaces any earlier tag on the row.
		 view.setTag(position);
		 
		 // A value of -1 keeps the current background.
		 if(item.position != -1)
			 view.setBackgroundResource(item.position);
		 
		 // Selected state follows checked, so the selector can mark checked rows.
		 if(item.checked)
			 view.setSelected(true);
		 else
			 view.setSelected(false);
		 
		 // Mode must be a valid visibility constant: VISIBLE, INVISIBLE or GONE.
		 view.setVisibility(item.mode);
		 
		 return view;
	}
	
	@Override
	public View getDropDownView(int position, View view, ViewGroup parent){
		 final LabeledItem item = (LabeledItem)getItem(position);
		
		 if(view == null)
		 {
			// The layout is chosen only on inflation. Recycled views keep their icon or plain
			// layout.
			int resourceId = LayoutIds.dropDownItem;
			
			if(item.value != 0)
				resourceId = LayoutIds.listDropDownIconItem;
			
			 LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 view = inflater.inflate(resourceId, null);
			 view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		 }
		 
		 TextView nameView = (TextView)view.findViewWithTag("name");
		 ImageView imageView = (ImageView)view.findViewWithTag("image");
		 view.setEnabled(item.enabled);
		 if(nameView != null)
		 {
			 nameView.setText(item.name);
			 nameView.setEnabled(item.enabled);
			 // an explicit text colour overrides the default
			 if ( item.group != -1 )
				 nameView.setTextColor(item.group);
		 }
		 if(imageView != null)
		 {
			 imageView.setImageResource(item.value);
			 imageView.setEnabled(item.enabled);
		 }
		 
		 return view;
	}
}
