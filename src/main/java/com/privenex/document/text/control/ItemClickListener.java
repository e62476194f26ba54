/*
 * Sets the owner's itemClicked flag and passes the clicked view and its id to the editor's
 * setChildViewAt for recognised ids. Ids 0 to 5 and 7 to 15 are always handled. Save-as ids 4096
 * to 4128 and custom ids 1280 to 1296 are handled only when their vendor policy flag is on.
 */
package com.privenex.document.text.control;

import android.view.View;

import com.privenex.porting.MdmVendorPolicy;

final class ItemClickListener implements View.OnClickListener {
	final PopoverMenuCtrl owner;
	
    ItemClickListener(PopoverMenuCtrl owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) 
	{
		int id = v.getId();
		switch (id) 
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
					owner.itemClicked = true;
					owner.editorCtrl.setChildViewAt(id, v);
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				owner.itemClicked = true;
				owner.editorCtrl.setChildViewAt(id, v);
				break;
		}
			
		if( MdmVendorPolicy.isSaveAsMenuEnabled() && id >= 4096 && id <= 4128 )
		{
			owner.itemClicked = true;
			owner.editorCtrl.setChildViewAt(id, v);
		}
		
		if( MdmVendorPolicy.isCustomMenuEnabled() && id >= 1280 && id <= 1296 )
		{
			owner.itemClicked = true;
			owner.editorCtrl.setChildViewAt(id, v);
		}
	}
}
