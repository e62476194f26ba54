/*
 * Panel whose list offers ways to insert media. initViews builds the rows in a fixed order:
 * gallery, then image capture, then video capture, and video capture is added only when the
 * document type is 3. The rows go to an InsertMenuAdapter, and the panel itself listens for item
 * clicks. A tap creates the insert action for the row's type and runs it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.ExportAction;
import com.privenex.document.function.insert.CameraInsertAction;
import com.privenex.document.function.insert.MediaInsertHandler;
import com.privenex.document.function.insert.PopupDisableInsertHandler;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class InsertMenuPanel extends BaseEditPanel implements AdapterView.OnItemClickListener
{
	protected ListView listView;
	protected ExportAction insertCommand;
	protected InsertMenuPanel()
	{
		super( null, 0 );
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		
		Context context = getContext();
		int layoutId = LayoutIds.insert_menu_item;
		ArrayList<InsertMenuItem> arrisMenuItems = new ArrayList<InsertMenuItem >();
		
		InsertMenuType insertMenuType;
		int         iconId;
		String       label;
		insertMenuType = InsertMenuType.GALLERY;
		iconId = DrawableIds.ic_insert_gallery;
		label = getResources().getString(StringIds.insert_gallery);
		InsertMenuItem oIM = new InsertMenuItem(this, insertMenuType, iconId, label);
		
		insertMenuType = InsertMenuType.IMAGE_CAPTURE;
		iconId = DrawableIds.ic_insert_image_capture;
		label = getResources().getString(StringIds.insert_image_capture);
		InsertMenuItem oIM2 = new InsertMenuItem(this, insertMenuType, iconId, label);
		
		insertMenuType = InsertMenuType.VIDEO_CAPTURE;
		iconId = DrawableIds.ic_insert_video_capture;
		label = getResources().getString(StringIds.insert_video_capture);
		InsertMenuItem oIM3 = new InsertMenuItem(this, insertMenuType, iconId, label);
		
		
		
		arrisMenuItems.add(oIM);
		arrisMenuItems.add(oIM2);
		// Because the video row is added last, the positions of the first two rows do not depend
		// on the document type.
		if(fragment.getDocumentConfig().getDocType() == 3)
		{
			arrisMenuItems.add(oIM3);
		}
		InsertMenuAdapter adapter = new InsertMenuAdapter(this, context, layoutId, arrisMenuItems);
		this.listView = (ListView) bodyView.findViewById(ViewIds.insert_menu_list);
		// The listener is attached after the adapter, so every click reaches a row that holds an
		// InsertMenuItem.
		listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
		this.listView.setVerticalScrollBarEnabled(false);
	}

	@Override
	protected final void attachBody()
	{
		super.attachBody();
	}
	
	/**
	 * Builds the insert action for the tapped row and performs it. It then ends the current edit
	 * before handing the action to DocumentEditFunction.setSubAction.
	 */
	@Override
	public final void onItemClick( AdapterView<?> parent, View arg1, int position, long id )
	{
		// The adapter returns the InsertMenuItem that was stored for this row.
		InsertMenuItem item = (InsertMenuItem)parent.getItemAtPosition(position);
		InsertMenuType insertType = item.getType();
		// The three branches cover every InsertMenuType value, so insertCommand is always replaced
		// before it reaches setSubAction.
		if(insertType.equals(InsertMenuType.IMAGE_CAPTURE))
		{
			insertCommand = new CameraInsertAction(fragment);
	        insertCommand.perform(false);
		}
		else if(insertType.equals(InsertMenuType.VIDEO_CAPTURE))
		{
			insertCommand = new MediaInsertHandler(fragment);
	        insertCommand.perform(false,true);
		}
		else if(insertType.equals(InsertMenuType.GALLERY))
		{
			insertCommand = new PopupDisableInsertHandler(fragment);
	        insertCommand.perform(false,true);
		}
		
		((DocumentEditFunction) fragment.getDocFunction()).endEdit();
		((DocumentEditFunction) fragment.getDocFunction()).setSubAction(insertCommand);
	}
}
