/*
 * Wraps a ListView as a view unit whose rows are LabeledItem entries, with an optional footer and
 * click routing to commands. The public constructor prepares the footer label when a layout id is
 * given, and when a list is passed it builds the nested Adapter over that same list and attaches
 * it. bindListeners attaches listeners for the commands map, and fireEvent maps secondaryCommands
 * entries to commands, treating a selection of the last row as a footer selection while the footer
 * is active. The nested Adapter binds each item's text, colours, image, background, selection and
 * visibility into its row.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import org.xmlpull.v1.XmlPullParserException;

public final class UiUnit_ListControl extends ViewUnit {
	public boolean checkable;
	/**
	 * fireEvent sends eUC_FooterItemSelect for the last row only when both hasFooter and
	 * footerActive are true.
	 */
	boolean hasFooter;
	boolean footerActive;
	protected boolean interactive;
	private LabeledItem footerItem;

	private int layoutResId;
	/**
	 * The constructor hands this same list to the Adapter, so fireEvent's index lookup and the
	 * drawn rows refer to the same entries.
	 */
	List<LabeledItem> items;
	private Adapter adapter;



	@SuppressWarnings("rawtypes")
	private UiUnit_ListControl(Activity activity, int layoutId) {
		super(activity, layoutId);

		hasFooter = false;
		footerActive = false;
		interactive = false;
		checkable = false;
		// Kept so that the public constructor can pass the row layout to the Adapter.
		layoutResId = layoutId;
	}
	
	@SuppressWarnings("rawtypes")
	public UiUnit_ListControl(Activity activity, int layoutId,List items) {
		this(activity, layoutId);

		// A nonzero layout id creates footerItem, labelled with the st_LabelNeverShow string, and
		// marks the list as having a footer that is still inactive; footerItem is not added to
		// items here.
		if(layoutId != 0) {
			String footerName = this.activity.getResources().getString(StringIds.st_LabelNeverShow);
			footerItem = new LabeledItem(footerName);

			if(hasFooter) {
				footerItem.name = footerName;
				
				if(footerActive)
					((ArrayAdapter)getArrayAdapter()).notifyDataSetChanged();
			}
			
			hasFooter = true;
			footerActive = false;
		}
		
		
		int resourceId = layoutResId;
		
		// With a null list no adapter is attached and items stays null, so fireEvent then sends a
		// selection command directly.
		if(items != null) {
			this.items = items;
			
			this.adapter = new Adapter(this.activity, resourceId, this.items);

			((ListView)getView()).setAdapter(adapter);
		}
		
		
	}

	@Override
	protected final void initView(int layoutId) {
		setView(new ListView(activity));
		((ListView)getView()).setCacheColorHint(0);
		((ListView)getView()).setDrawingCacheEnabled(false);
		((ListView)getView()).setSelector(android.R.color.transparent); // solid color drawable
	}
	
	/**
	 * Detaching first means that passing the same adapter again still goes through a full detach
	 * and attach.
	 */
	public final void setCustomAdapter(UiCustomAdapter adapter) {
		
		((ListView)getView()).setAdapter(null);
		((ListView)getView()).setAdapter(adapter);
		
		
	}

	/**
	 * Events with no mapped command are ignored. A long click or a double click sends the command
	 * with the row index.
	 */
	public final void fireEvent(UiEvent event, int which) {
		final UiCommand command = (UiCommand) secondaryCommands.get(event);
		if (command != null) {
			switch (event) {
				case eUE_LongClick:
				case eUE_DoubleClick: {
					onCommand(this, command, which);
					break;
				}
				case eUE_ItemSelected: {
					// With no items, a selection sends the command and then dismisses.
					if (items == null) {
						onCommand(this, command, which);
						onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						break;
					}
					// which must be a valid index into items, or get throws. Rows whose visible
					// flag is false send nothing. Example: with five items and an active footer,
					// which 4 sends only eUC_FooterItemSelect, while which 2 sends the command
					// with 2 and then eUC_DialogPositiveDismiss.
					final LabeledItem item = (LabeledItem) items.get(which);
					if (item.visible) {
						if (hasFooter && footerActive && which == items.size() - 1)
							onCommand(this, UiCommand.eUC_FooterItemSelect);
						else {
							onCommand(this, command, which);
							onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Measures the list with both specs 0, meaning UNSPECIFIED, then returns the larger of the
	 * measured width and minimumWidth and applies it as a fixed width with wrapped height.
	 * Example: minimum 200 and measured 320 give 320, while minimum 400 gives 400. Returns 0 when
	 * there is no view.
	 */
	public final int fitWidth(int minimumWidth) {
		View listView = (ListView)getView();
		if(listView == null)
			return 0;
		
		((ListView)getView()).measure(0, 0);
		
		int measuredWidth = ((ListView)getView()).getMeasuredWidth();
		
		if(minimumWidth < measuredWidth)
			minimumWidth = measuredWidth;
		
		listView = (ListView)getView();
		if(listView != null)
			((ListView)getView()).setLayoutParams(new LinearLayout.LayoutParams(minimumWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		return minimumWidth;
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	@Override
	protected final void bindListeners() {
		// Only long-click and item-selected events get listeners, each carrying its mapped
		// command; other keys are skipped.
		for (UiEvent event : (Set<UiEvent>) commands.keySet()) {
			final UiCommand command = (UiCommand) commands.get(event);

			switch (event) {
				case eUE_ItemLongClicked: {
					((ListView)getView()).setOnItemLongClickListener(new ListItemLongClickListener(this, command));
					break;
				}
				case eUE_ItemSelected: {
					((ListView)getView()).setOnItemClickListener(new ListItemClickListener(this, command));
					break;
				}
			}
		}
	}

	public final void setDividerResource(int drawableId){
		
		Resources res = activity.getResources();
		Drawable divider = res.getDrawable(drawableId);
		  
		((ListView)(this.getView())).setDivider(divider); 
	}
	
	public final ListView getListView() {
		return (ListView)getView();
	}
	public final void setDividerHeight(int height) {
		((ListView)getView()).setDividerHeight(height);
	}
	
	public final ArrayAdapter getArrayAdapter() {
		return (ArrayAdapter)((ListView)getView()).getAdapter();
	}
	
	/**
	 * Returns null when the list has no adapter and throws ClassCastException unless the installed
	 * adapter is a UiCustomAdapter.
	 */
	public final UiCustomAdapter getCustomAdapter() {
		return (UiCustomAdapter)((ListView)getView()).getAdapter();
	}

	public static class Adapter extends ArrayAdapter{
		int layoutResId;
		/**
		 * Items whose flags equal this value get the highlight colour list; all others get the
		 * default one.
		 */
		private final int highlightType = 0x0b;

		@SuppressWarnings("rawtypes")
		public Adapter(Context context, int resource, List objects) {
			super(context, resource, objects);
			layoutResId = resource;
		}

		/**
		 * Parses a colour state list from an XML resource. On a parse or read error it prints the
		 * stack trace and returns null, and it closes the parser in every case.
		 */
		private ColorStateList loadColorStateList(int xmlId)
		{
			ColorStateList csl = null;
			XmlResourceParser parser = null;

			try
			{
				parser = getContext().getResources().getXml(xmlId);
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
			finally
			{
				if(parser != null)
					parser.close();
			}

			return csl;
		}



		@Override
		public View getView(int position, View view, ViewGroup parent){
			final LabeledItem item = (LabeledItem)getItem(position);

			 // Only when a row is first inflated does it store the name view's default text colour
			 // in item.index and the row background in item.icon, and only on the item at this
			 // position; recycled rows leave those fields untouched.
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
			 // The visible flag drives the enabled state, not visibility; visibility comes from
			 // item.mode at the end.
			 view.setEnabled(item.visible);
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
				 nameView.setEnabled(item.visible);

				 // an explicit text colour overrides the selector
				 if ( item.group != -1 )
				 {
					 nameView.setTextColor(item.group);
				 }
			 }



			 if(commentView != null)
			 {
				// A null description sets the comment view to GONE so it takes no space; otherwise
				// it is made visible again, which also resets recycled rows.
				if(item.description == null)
				{
					commentView.setVisibility(View.GONE);
				} 
				else
				{
					commentView.setVisibility(View.VISIBLE);
				} 


				 commentView.setText(item.description);
				 commentView.setEnabled(item.visible);
			 }

			 if(imageView != null)
			 {
				 // Set unconditionally, so a resourceId of 0 clears a recycled row's image.
				 imageView.setImageResource(item.resourceId);
				 imageView.setEnabled(item.visible);
			 }

			 // 하위메뉴호출 아이콘
			 final ImageView subMenu = (ImageView)view.findViewWithTag("callsubmenu");
			 // Only the item whose name equals the st_Formatting string shows this view and every
			 // other row hides it; item.name must not be null here.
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

			 // The row's own tag becomes its position as an Integer, which cannot match the string
			 // tags used to find its children.
			 view.setTag(position);

			 // -1 keeps the current background; any other value is applied as a background
			 // resource.
			 if(item.position != -1)
				 view.setBackgroundResource(item.position);

			 if(item.checked)
				 view.setSelected(true);
			 else
				 view.setSelected(false);

			 // item.mode is passed straight through as the View visibility constant.
			 view.setVisibility(item.mode);

			 return view;
		}

		@Override
		public View getDropDownView(int position, View view, ViewGroup parent){
			 final LabeledItem item = (LabeledItem)getItem(position);

			 // The layout depends on this item's resourceId only when a view is inflated; recycled
			 // views keep the layout they were created with.
			 if(view == null)
			 {
				int resourceId = LayoutIds.dropDownItem;

				if(item.resourceId != 0)
					resourceId = LayoutIds.listDropDownIconItem;

				 LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 // Inflated without a parent, so the match-parent LinearLayout params are set by
				 // hand just below.
				 view = inflater.inflate(resourceId, null);
				 view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			 }

			 TextView nameView = (TextView)view.findViewWithTag("name");
			 ImageView imageView = (ImageView)view.findViewWithTag("image");
			 view.setEnabled(item.visible);
			 if(nameView != null)
			 {
				 nameView.setText(item.name);
				 nameView.setEnabled(item.visible);
				 // an explicit text colour overrides the default
				 if ( item.group != -1 )
					 nameView.setTextColor(item.group);
			 }
			 if(imageView != null)
			 {
				 imageView.setImageResource(item.resourceId);
				 imageView.setEnabled(item.visible);
			 }

			 return view;
		}
	}
}
