/*
 * Shows conditional-format rules as rows of a list, one CfRuleItem per row, in a layout chosen
 * through setLayoutAndHandler. getView inflates or reuses a row and caches its child views in a
 * RuleViewHolder. It numbers the row from 1, draws a preview for the rule's ruleType through
 * applyItemStyle, and fills a description from a string resource. In mode 2 each row shows a
 * checkbox bound to the item's toggled flag, and the toggle helpers change those flags. The
 * separately stored position is the row that onDelete removes.
 */
package com.privenex.document.sheet.SheetCFRuleList;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SheetRuleManageDragNDropAdapter extends BaseAdapter  {
	
	/**
	 * Row layout that getView inflates; it stays 0 until setLayoutAndHandler is called, so that
	 * call must come before the first getView.
	 */
	private int layoutResource;
	private LayoutInflater inflater = null;
	/**
	 * Raw list of CfRuleItem; setItems stores the caller's list reference, so changes made through
	 * either side are seen by both.
	 */
	private List items = new ArrayList();
	/**
	 * Index of the current row, set from outside and read only by getPosition and onDelete.
	 */
	private int position = 0;
	private Context context = null;
	private Handler handler = null;
	/**
	 * 2 shows a checkbox on each row; any other value shows the drag mark instead.
	 */
	private int mode = 1;
	
	public SheetRuleManageDragNDropAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Makes exactly one of four preview views visible and hides the other three; holders are
	 * reused across rows, so every branch must set all four visibilities or a recycled row keeps
	 * the previous row's preview.
	 */
	private void applyItemStyle(CfRuleItem item, RuleViewHolder holder) {
		LinearLayout contentLayout = holder.contentLayout;
		View dragHandle = holder.dragHandle;
		View divider = holder.divider;
		TextView summaryText = holder.summaryText;
		
		if (item.ruleType == 12) {
			contentLayout.setVisibility(View.VISIBLE);
			dragHandle.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
			
			// Five icon slots filled from iconIds, which therefore needs at least five entries; an
			// entry of -1 clears the slot so a reused row does not keep an earlier icon.
			View[] colors = new View[5];
			colors[0] = contentLayout.findViewById(ViewIds.rule_icon1);
			colors[1] = contentLayout.findViewById(ViewIds.rule_icon2);
			colors[2] = contentLayout.findViewById(ViewIds.rule_icon3);
			colors[3] = contentLayout.findViewById(ViewIds.rule_icon4);
			colors[4] = contentLayout.findViewById(ViewIds.rule_icon5);
			
			for(int i = 0; i< 5; ++i) {
				if(item.iconIds[i] != -1) {
					colors[i].setBackgroundResource(item.iconIds[i]);
				} else {
					if(DisplayUtil.isJellyBeanOrLater()) {
						colors[i].setBackground(null);
					} else {
						colors[i].setBackgroundDrawable(null);
					}
				}
			}
		} else if (item.ruleType == 4) {
			contentLayout.setVisibility(View.GONE);
			dragHandle.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
			
			GradientDrawable gradient;
			Orientation orientation;
			
			// A colorMin of 0 gives a horizontal gradient, any other value a vertical one.
			if(item.colorMin == 0)
				orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			else
				orientation = GradientDrawable.Orientation.TOP_BOTTOM;
			
			// A nonzero colorMid adds a middle stop (fontColor, colorMid, borderColor); otherwise
			// the gradient runs straight from fontColor to borderColor, so a colorMid of exactly 0
			// can never be used as a middle color.
			if(item.colorMid != 0){
				gradient = new GradientDrawable(orientation, new int[] {item.fontColor, item.colorMid, item.borderColor});
			} else {
				gradient = new GradientDrawable(orientation, new int[] {item.fontColor, item.borderColor});
			}
			gradient.setShape(GradientDrawable.RECTANGLE);
			// Outline is 2 pixels wide in fontColor.
			gradient.setStroke(2, item.fontColor);
			if(DisplayUtil.isJellyBeanOrLater()) {
				dragHandle.setBackground(gradient);
			} else {
				dragHandle.setBackgroundDrawable(gradient);
			}
		} else if (item.ruleType == 8) {
			contentLayout.setVisibility(View.GONE);
			dragHandle.setVisibility(View.GONE);
			divider.setVisibility(View.VISIBLE);
			summaryText.setVisibility(View.GONE);
			
			GradientDrawable gradient;
			Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			
			// When bold is true the fill fades from colorMax to opaque white; otherwise two equal
			// stops give a solid colorMax fill.
			if(item.bold == true) {
				gradient = new GradientDrawable(orientation, new int[] {item.colorMax, 0xFFFFFFFF});
				gradient.setShape(GradientDrawable.RECTANGLE);
				gradient.setStroke(2, item.borderColor);
				if(DisplayUtil.isJellyBeanOrLater()) {
					divider.setBackground(gradient);
				} else {
					divider.setBackgroundDrawable(gradient);
				}
			} else {
				gradient = new GradientDrawable(orientation, new int[] {item.colorMax, item.colorMax});
				gradient.setShape(GradientDrawable.RECTANGLE);
				gradient.setStroke(2, item.borderColor);
				if(DisplayUtil.isJellyBeanOrLater()) {
					divider.setBackground(gradient);
				} else {
					divider.setBackgroundDrawable(gradient);
				}
			}
		} else{
			// Any other ruleType shows the text sample, filled with colorMax, outlined in
			// borderColor and drawn in the color held in priority.
			contentLayout.setVisibility(View.GONE);
			dragHandle.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			summaryText.setVisibility(View.VISIBLE);
			
			GradientDrawable gradient;
			Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			
			gradient = new GradientDrawable(orientation, new int[] {item.colorMax, item.colorMax});
			gradient.setShape(GradientDrawable.RECTANGLE);
			gradient.setStroke(2, item.borderColor);
			if(DisplayUtil.isJellyBeanOrLater()) {
				summaryText.setBackground(gradient);
			} else {
				summaryText.setBackgroundDrawable(gradient);
			}
			summaryText.setTextColor(item.priority);
			// Uses the literal sample only when MdmVendorPolicy.vendor matches that vendor
			// constant and the device language is English; otherwise the sample comes from a
			// string resource.
			if(MdmVendorPolicy.vendor == MdmVendor.GOOD && context.getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
				summaryText.setText("AaBbCc");
			else 
				summaryText.setText(StringIds.rule_format_preview_sample);
		}
	}
	
	/**
	 * Returns null for an index outside the list instead of throwing, and getItem passes that null
	 * on.
	 */
	private CfRuleItem getItemAt(int position) {
		CfRuleItem item = null;

		if (position >= 0 && position < items.size())
			item = (CfRuleItem) items.get(position);

		return item;
	}
	
	public final int getPosition() {
		return position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}
	
	public final void setLayoutAndHandler(int layoutResource, Handler handler) {
		this.layoutResource = layoutResource;
		this.handler = handler;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	/**
	 * If every item is already toggled, including when the list is null or empty, all are cleared;
	 * otherwise only unchecked items are toggled, so all end up checked. For example, three items
	 * with one checked become three checked, and a second call clears them all. Neither path calls
	 * notifyDataSetChanged, so the caller refreshes the view.
	 */
	public final void toggleAllChecked() {
		// check if all items are checked
		boolean checkAll = true;

		if (items != null) {
			for (CfRuleItem info : (List<CfRuleItem>) this.items) {
				if (!info.toggled) {
					checkAll = false;
					break;
				}
			}
		}

		if (checkAll == true) {
			this.clearChecked();
		} else {
			if (this.items != null) {
				for (CfRuleItem info : (List<CfRuleItem>) this.items) {
					if (!info.toggled)
						info.toggle();
				}
			}
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
		this.notifyDataSetChanged();
	}

	public final void clearChecked() {
		if (this.items != null) {
			for (CfRuleItem info : (List<CfRuleItem>) this.items) {
				if (info.toggled)
					info.toggle();
			}
		}
	}

	public final void toggleItemAt(int index) {
		// Only the upper bound is checked here: index 3 in a list of 3 is rejected because size -
		// 1 is 2.
		if ((this.items != null) && (this.items.size() - 1 >= index)) {
			getItemAt(index).toggle();
		}
	}

	/**
	 * Counts items whose toggled flag is set; a null list gives 0.
	 */
	public final int countChecked() {
		int res = 0;

		if (this.items != null) {
			for (int i = 0; i < this.items.size(); i++) {
				if (((CfRuleItem) this.items.get(i)).toggled)
					res++;
			}
		}
		return res;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * The id is the row position, so ids do not stay with an item after a reorder or delete.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		RuleViewHolder holder = null;

		// A new row is inflated only when nothing can be reused; its child views are looked up
		// once and stored in the holder tag.
		if (convertView == null) {
			view = inflater.inflate(layoutResource, null);

			holder = new RuleViewHolder();
			holder.rowLayout = (LinearLayout) view.findViewById(ViewIds.rule_item_layout);
			
			holder.titleText = (TextView) view.findViewById(ViewIds.rule_index_text);
			holder.contentLayout = (LinearLayout) view.findViewById(ViewIds.rule_icon_layout);
			holder.dragHandle = (View) view.findViewById(ViewIds.rule_gradient_preview);
			holder.divider = (View) view.findViewById(ViewIds.rule_fill_preview);
			holder.summaryText = (TextView) view.findViewById(ViewIds.rule_format_preview);
			holder.valueText = (TextView) view.findViewById(ViewIds.rule_description_text);
			holder.statusText = (TextView) view.findViewById(ViewIds.rule_range_text);
			
			holder.selectedMark = view.findViewById(ViewIds.rule_drag_handle);
			holder.checkContainer = (LinearLayout) view.findViewById(ViewIds.rule_check_layout);
			holder.checkBox = (CheckBox) view.findViewById(ViewIds.rule_check_box);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RuleViewHolder) view.getTag();
		}
		
		// Retagged on every bind, because a reused checkbox would otherwise still carry the
		// position of the row it was first bound to.
		holder.checkBox.setTag(position);
		
		CfRuleItem item = (CfRuleItem) items.get(position);
		
		holder.titleText.setText("" + (position + 1));
		applyItemStyle(item, holder);
		
		// Sets valueText from iconResId, either as a plain string resource or as a format filled
		// with the item's values; formatted results are also written back into item.name on each
		// bind. For ruleTypes with no case here, and for ruleType 3 subtypes not listed, valueText
		// keeps whatever text the reused row had.
		switch(item.ruleType){
		
		case 1:
			// A timePeriod of 0 shows the resource text as it is; any other value is put into the
			// format.
			if(item.timePeriod == 0)
				holder.valueText.setText(item.iconResId);
			else {
				item.name = String.format(context.getString(item.iconResId), item.timePeriod);
				holder.valueText.setText(item.name);
			}
			break;
			
		case 2:
		case 7:
		case 10:
		case 15:
			item.name = String.format(context.getString(item.iconResId), item.text);
			holder.valueText.setText(item.name);
			break;
			
		case 3:
			switch(item.subType) {
			case 258:	// two values
			case 266:
				item.name = String.format(context.getString(item.iconResId), item.text, item.secondText);
				holder.valueText.setText(item.name);
				break;
			case 261:	// one value
			case 262:
			case 263:
			case 264:
			case 265:
			case 268:
				item.name = String.format(context.getString(item.iconResId), item.text);
				holder.valueText.setText(item.name);
				break;
			}
			break;
			
		case 4:
		case 8:
		case 12:
			holder.valueText.setText(item.iconResId);
			break;
		case 5:
		case 6:
		case 13:
		case 14:
		case 16:
			holder.valueText.setText(item.iconResId);
			break;
		case 9:
		case 18:
			holder.valueText.setText(item.iconResId);
			break;
		case 11:
			item.name = String.format(context.getString(item.iconResId), item.text);
			holder.valueText.setText(item.name);
			break;
		case 17:
			item.name = String.format(context.getString(item.iconResId), item.text);
			holder.valueText.setText(item.name);
			break;
		}

		holder.statusText.setText(item.formula);

		// In mode 2 the checkbox replaces the drag mark and shows the item's toggled state; the
		// container is made non-focusable, leaving row clicks to the list.
		if (mode == 2) {
			holder.selectedMark.setVisibility(View.GONE);
			holder.checkContainer.setVisibility(View.VISIBLE);
			holder.checkContainer.setFocusable(false);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(item.toggled);

		} else {
			holder.selectedMark.setVisibility(View.VISIBLE);
			holder.checkContainer.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Removes the item at position and returns that index, or -1 when position is out of range.
	 * position itself is not changed and no refresh is sent. For example, with three items and
	 * position 1, the item at 1 is removed and 1 is returned; the old item at 2 moves to 1, so
	 * calling again would remove it.
	 */
	public final int onDelete() {
		int retPostion = -1;
		if (position >= 0 && position < items.size()) {
			items.remove(position);
			retPostion = position;
		}
		return retPostion;
	}
}
