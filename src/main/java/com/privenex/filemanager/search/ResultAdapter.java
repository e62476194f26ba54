/*
 * Binds each search result to a row showing its name with the query highlighted, its parent path
 * as a breadcrumb and a type icon. items is the same list that SearchResultView fills, so changes
 * show after notifyDataSetChanged. Each row has two focus areas tagged with its position. The
 * location area gets KeyHandler, the shared focus listener and ItemClickHandler; the item area
 * gets SearchKeyListener and SearchResultClickListener.
 */
package com.privenex.filemanager.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileTypes;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

final class ResultAdapter
extends ArrayAdapter
{
	final SearchResultView owner;
	List items;
	
	public ResultAdapter(SearchResultView owner, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		
		this.owner = owner;
		items = objects;
	}
	
	public final View getView(int position, View cView, ViewGroup parent) {
		View v = cView;
		// A recycled row is reused as it is; only a missing one is inflated.
		if(v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(LayoutIds.searchResultItem, null);
		}
		
		FmFileItem item = (FmFileItem)items.get(position);
		
		if (item != null) {
			TextView t1 = (TextView)v.findViewById(ViewIds.nameText);
			TextView t2 = (TextView)v.findViewById(ViewIds.pathText);
			ImageView typeIcon = (ImageView)v.findViewById(ViewIds.typeIcon);
			ImageView locIcon = (ImageView)v.findViewById(ViewIds.locationIcon);
			
			LinearLayout focus1 = (LinearLayout)v.findViewById(ViewIds.locationLayout);
			LinearLayout focus2 = (LinearLayout)v.findViewById(ViewIds.itemLayout);
			
			
		
			if(t1 != null) {
				// Finds the first case-insensitive occurrence of the query; for Report.doc and
				// query port, pos is 2 and characters 2 to 5 are colored.
				int pos = item.getDisplayName().toLowerCase().indexOf(owner.query.toLowerCase());
				int length = owner.query.length();
				
				if (pos != -1) {
					Spannable txt = new SpannableString(item.getDisplayName());
					txt.setSpan(new ForegroundColorSpan(0xff3c7df0), pos, pos+length,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					t1.setText(txt);
				} else
					t1.setText(item.getDisplayName());

				t1.setEnabled(true);
			}
			
			if(t2 != null) {
				// The first character is dropped and each slash becomes " > ", so /Download/Work
				// reads Download > Work; an empty path stays empty.
				String parentPath = item.getNormalizedParentPath();
				String trimed = parentPath;
				
				if ( trimed.length() > 0 )
					trimed = parentPath.substring(1);
				trimed = trimed.replace("/", " > ");
				t2.setText(trimed);
				t2.setEnabled(true);
			}
			

			if(typeIcon != null) {
				if(item.directory)				
					typeIcon.setBackgroundResource(DrawableIds.folderIcon);
				else {
					// A name without an extension gets the default icon; otherwise
					// FileTypes.getFileType gives the drawable for the lowercased extension.
					String extension = FileManagerUtils.getExtension(item.getDisplayName());	
					if(extension!=null){							
						int type = FileTypes.getFileType(extension.toLowerCase());
						typeIcon.setBackgroundResource(type);								
					}else			
						typeIcon.setBackgroundResource(DrawableIds.defaultFileIcon);
				}
			}
			
			if( focus1 != null )
			{
				// Tags and listeners are reset on every bind because a recycled row can show a
				// different position; the key and focus handlers read the tag to move between
				// rows.
				focus1.setTag(Integer.valueOf(position));
				focus1.setOnKeyListener(new KeyHandler(this));
				focus1.setOnFocusChangeListener(owner.focusListener);
				focus1.setOnClickListener(new ItemClickHandler(this, position));
				
				locIcon.setEnabled(true);
			}
			
			
			if( focus2 != null )
			{
				// The item area carries the same position tag for SearchKeyListener and the focus
				// tasks.
				focus2.setTag(Integer.valueOf(position));
				focus2.setOnKeyListener(new SearchKeyListener(this));
				focus2.setOnClickListener(new SearchResultClickListener(this, position));	
			}
			
		}
		
		return v;
	}
}
