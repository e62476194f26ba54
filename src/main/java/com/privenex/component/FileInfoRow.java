/*
 * Wraps one labelled row inside a FileInfoViewFragment's view. The constructor finds the row
 * container by its id, then finds the label and value TextViews inside it by fixed ViewIds, and
 * sets the label text at once. Callers then fill in the value from a resource id or a string, and
 * can show or hide the whole row through its container.
 */
package com.privenex.component;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class FileInfoRow
{
	final FileInfoViewFragment fragment;
	private final int labelId;
	private final int valueId;
	
	private LinearLayout container;
	private TextView labelView;
	private TextView valueView;
	private int labelRes;
	
	
	public FileInfoRow(FileInfoViewFragment fragment, int rowId, int labelRes)
	{
		this.fragment = fragment;
		this.labelId = ViewIds.fileInfoLabel;
		this.valueId = ViewIds.fileInfoValue;
		
		// fragment.getView() must already be non-null, so a row can only be built after the
		// fragment's view exists. If rowId matches no view, container is null and the next line
		// throws.
		container = (LinearLayout) fragment.getView().findViewById(rowId);
		labelView = (TextView) container.findViewById(labelId);
		valueView = (TextView) container.findViewById(valueId);
		this.labelRes = labelRes;
		
		labelView.setText(this.labelRes);
	}


	public final TextView getLabelView()
	{
		return labelView;
	}


	public final void setValueRes(int resId)
	{
		valueView.setText(resId);
	}


	public final void setValue(String value)
	{
		valueView.setText(value);
	}


	public final void setVisibility(int visibility)
	{
		container.setVisibility(visibility);
	}
}
