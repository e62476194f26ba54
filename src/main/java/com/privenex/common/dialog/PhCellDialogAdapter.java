/*
 * Feeds the rows of a PhCellDialog list: each row shows a label from the given list and, for some
 * dialog type codes, an icon chosen by position. Row views are inflated once, and their child
 * views are cached in a PhCellViewHolder stored in the view's tag, so recycled rows skip the
 * lookups. For type 59 only, each bind reads the current table from TableController and the
 * selection from SheetEngine. From the table's style bits and where the selection edges fall
 * against the table's range, it calls PhCellDialog.color_FirstColumn or color_FirstRow for each of
 * the first four rows.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.SheetSettings;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.chart.TableState;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

final class PhCellDialogAdapter extends BaseAdapter {
	private final PhCellDialog dialog;
	/**
	 * Replaced by the constructor argument, which must be non-null because getCount and getItem
	 * call size() on it.
	 */
	private List items = new ArrayList();
	/**
	 * Chooses the icon set and styling; only 14, 18, 19, 50 and 59 get icons, and only 59 gets
	 * per-row styling.
	 */
	private int type;
	private LayoutInflater inflater;
	
	public PhCellDialogAdapter(PhCellDialog dialog, Context context, int type, List items) {
		this.dialog = dialog;
		inflater = LayoutInflater.from(context);
		this.type = type;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// An empty list yields null instead of an index error; on a non-empty list, an
		// out-of-range position still throws from List.get.
		return (items.size()==0)?null:items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PhCellViewHolder holder;
		Drawable icon = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(LayoutIds.cellDialogItem, null);
			holder = new PhCellViewHolder();
			holder.title = (TextView)convertView.findViewById(ViewIds.cellItemText);
			holder.icon = (ImageView)convertView.findViewById(ViewIds.cellItemIcon);
			convertView.setTag(holder);
		}
		else {
			holder = (PhCellViewHolder)convertView.getTag();
		}
		
		// Positions without a case, such as 3 under type 18 or anything under other types, leave
		// icon null, so the background is not set and a recycled view keeps its previous one.
		switch(type) {
		case 14 :
			switch(position) {
			case 0 :
				icon = dialog.getResources().getDrawable(DrawableIds.type14FirstIcon);
				break;
			case 1 :
				icon = dialog.getResources().getDrawable(DrawableIds.type14SecondIcon);
				break;
			case 2 :
				icon = dialog.getResources().getDrawable(DrawableIds.type14ThirdIcon);
				break;
			case 3 :
				icon = dialog.getResources().getDrawable(DrawableIds.type14FourthIcon);
				break;
			}
			break;
		case 18 :
			switch(position) {
			case 0 :
				icon = dialog.getResources().getDrawable(DrawableIds.type18FirstIcon);
				break;
			case 1 :
				icon = dialog.getResources().getDrawable(DrawableIds.type18SecondIcon);
				break;
			case 2 :
				icon = dialog.getResources().getDrawable(DrawableIds.type18ThirdIcon);
				break;
			}
			break;
		case 19 :
			switch(position) {
			case 0 :
				icon = dialog.getResources().getDrawable(DrawableIds.type19FirstIcon);
				break;
			case 1 :
				icon = dialog.getResources().getDrawable(DrawableIds.type19SecondIcon);
				break;
			case 2 :
				icon = dialog.getResources().getDrawable(DrawableIds.type19ThirdIcon);
				break;
			case 3 :
				icon = dialog.getResources().getDrawable(DrawableIds.type19FourthIcon);
				break;
			}
			break;
		case 50 :
		// Type 59 falls through to share the type 50 icons.
		case 59 :
			switch(position) {
			case 0 :
				icon = dialog.getResources().getDrawable(DrawableIds.type50FirstIcon);
				break;
			case 1 :
				icon = dialog.getResources().getDrawable(DrawableIds.type50SecondIcon);
				break;
			case 2 :
				icon = dialog.getResources().getDrawable(DrawableIds.type50ThirdIcon);
				break;
			case 3 :
				icon = dialog.getResources().getDrawable(DrawableIds.type50FourthIcon);
				break;
			}
			break;
		}
		
		if(icon != null) {
			holder.icon.setBackgroundDrawable(icon);
		}
		
		holder.title.setText((String)getItem(position));
		
		boolean isColumnBanding = false;
		boolean isRowBanding = false;
		boolean isFirstColumnMode = false;
		boolean isLastColumnMode = false;
		boolean isLastColumnPos = false;
		boolean isLastRowPos = false;
		TableState tableState;
			
		// Style each entry according to the table's style flags and where the selection lies in the table
		if(type == 59) {
			// Both singletons are queried on every bind of a type 59 row, so the styling follows
			// the current selection each time the list redraws.
			SheetSettings sheetSettings = SheetEngine.getInstance().getCellInfo();
			tableState = TableController.getInstance().getTableInfo();
			// Bit 1 of styleAtt marks row banding and bit 2 column banding; for example, styleAtt
			// 3 sets both, and the row-banding branch is then checked first.
			isRowBanding = ((tableState.styleAtt & 1) != 0) ? true : false;
			isColumnBanding = ((tableState.styleAtt & 2) != 0) ? true : false;
			isFirstColumnMode = (sheetSettings.columnRange.left == tableState.range.left) ? true : false;
			isLastColumnMode = (sheetSettings.columnRange.right == tableState.range.right) ? true : false;
			// True when the selection ends one column before the table's right edge, e.g. table
			// right 10 and selection right 9.
			isLastColumnPos = (sheetSettings.columnRange.right == tableState.range.right - 1) ? true : false;
			isLastRowPos = (sheetSettings.columnRange.bottom == tableState.range.bottom) ? true : false;
			
			// The branches are tried in order: row banding with the selection at the table's left
			// edge, then column banding, then the selection at the right edge, then the default.
			// They differ only at positions 1 and 3. For example, with styleAtt 1 and the left
			// edges unequal but the right edges equal, the third branch runs and position 3 gets
			// color_FirstColumn.
			if(isRowBanding && isFirstColumnMode) {
				switch(position) {
				case 0 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 1 :
					PhCellDialog.color_FirstRow(convertView, holder);
					break;
				case 2 :
					// Position 2 behaves the same in every branch: first-column coloring when the
					// selection reaches the table's bottom row, otherwise first-row coloring.
					if(isLastRowPos) {
						PhCellDialog.color_FirstColumn(convertView, holder);
					}
					else {
						PhCellDialog.color_FirstRow(convertView, holder);
					}
					break;
				case 3 :
					PhCellDialog.color_FirstRow(convertView, holder);
					break;
				}
			}
			else if(isColumnBanding) {
				switch(position) {
				case 0 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 1 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 2 :
					if(isLastRowPos) {
						PhCellDialog.color_FirstColumn(convertView, holder);
					}
					else {
						PhCellDialog.color_FirstRow(convertView, holder);
					}
					break;
				case 3 :
					if(isLastColumnPos) {
						PhCellDialog.color_FirstColumn(convertView, holder);
					}
					else {
						PhCellDialog.color_FirstRow(convertView, holder);
					}
					break;
				}
			}
			else if(isLastColumnMode) {
				switch(position) {
				case 0 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 1 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 2 :
					if(isLastRowPos) {
						PhCellDialog.color_FirstColumn(convertView, holder);
					}
					else {
						PhCellDialog.color_FirstRow(convertView, holder);
					}
					break;
				case 3 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				}
			}
			else {
				switch(position) {
				case 0 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 1 :
					PhCellDialog.color_FirstColumn(convertView, holder);
					break;
				case 2 :
					if(isLastRowPos) {
						PhCellDialog.color_FirstColumn(convertView, holder);
					}
					else {
						PhCellDialog.color_FirstRow(convertView, holder);
					}
					break;
				case 3 :
					PhCellDialog.color_FirstRow(convertView, holder);
					break;
				}
			}
		}
		
		// This runs on every bind and after the styling calls, so each row ends with this text
		// color whichever row the view last showed.
		holder.title.setTextColor(dialog.getResources().getColor(ColorIds.cellItemTextColor));
		// Recycled views may arrive selected, so the state is cleared each time.
		convertView.setSelected(false);
		
		return convertView;
	}
}
