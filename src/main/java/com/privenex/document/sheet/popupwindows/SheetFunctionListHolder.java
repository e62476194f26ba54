/*
 * Holds one list row's views and state, plus a reference to the SheetFunctionListPopupWindow
 * passed to the constructor.
 */
package com.privenex.document.sheet.popupwindows;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;

final class SheetFunctionListHolder
{
	RelativeLayout	container;
	boolean			checked;
	int				viewType;
	ListImgRightButton switchButton;
	TextView		titleView;
	TextView		subtitleView;
	
	final SheetFunctionListPopupWindow popup;
	
	SheetFunctionListHolder ( SheetFunctionListPopupWindow popup )
	{
		this.popup	= popup;
	}
}
