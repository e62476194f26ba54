/*
 * Shows the sheet number format choices as a list inside an edit panel. initViews loads entries
 * from a string array, dropping special and extra formats the engine does not support, then
 * attaches the adapter and click listener. refresh and selectItem highlight the entry that matches
 * the engine's current cell format, so they depend on initViews having run.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.widget.ListView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public final class SheetFormatListPanel extends BaseEditPanel implements E.EV_SHEET_FORMAT {
	private ListView		listView = null;
	ArrayList items = new ArrayList();
	String[] labels = null;
	private FormatItemAdapter adapter = null;

	SheetEditorFragment sheetEditor;
	private Activity activity;

	public SheetFormatListPanel(DocumentFragment controller) {
		super(controller, LayoutIds.panel_sheet_format);
		// The controller must be a SheetEditorFragment or this cast throws; clicks later open
		// number formats through it.
		sheetEditor =  ((SheetEditorFragment)controller);
		activity = sheetEditor.getActivity();
	}

	private void loadItems(){
		int displayMode = DisplayUtil.getDisplayMode(getResources());

		labels = null;
		items.clear();

		labels = activity.getResources().getStringArray(ArrayIds.sheet_format_names);
		int len = labels.length;

		// An entry's format type is its label index, not its list position: if the label at index
		// 5 is dropped, the entry with type 6 sits at position 5.
		for(int i=0; i<len; i++){
			// 엔진이 지원하지 않는 서식 항목은 목록에서 제외한다.
			if(getContext().getText(StringIds.special_format).equals(labels[i])){
				// A support value of 0 for the current display mode drops the entry.
				if(SheetEngine.getInstance().getSpecialFormatSupport(displayMode)==0) {
					continue;
				}
			} else if (getContext().getText(StringIds.extra_format).equals(labels[i])){
				if(SheetEngine.getInstance().getExtraFormatSupport(displayMode)==0){
					continue;
				}
			}

			FormatItem item = new FormatItem(this);
			item.text = labels[i];
			item.formatType = i;
			items.add(item);
		}
	}

	@Override
	protected void initViews() {

		super.initViews();


		listView = (ListView) bodyView.findViewById(ViewIds.format_list);
		loadItems();

		adapter = new FormatItemAdapter(this, activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FormatItemClickListener(this));
	}

	/**
	 * 주어진 서식 종류에 해당하는 항목을 목록에서 선택 상태로 표시한다.
	 */
	public void selectItem(int formatType){

		// Searches by format type rather than position because dropped labels shift positions; the
		// first match wins and -1 means no entry.
		int index = -1;
		for(int i = 0;i < items.size(); i++){
			if(((FormatItem)items.get(i)).formatType == formatType){
				index = i;
				break;
			}
		}

		// An unmatched type changes nothing; only positions 0 to 9 scroll the list, but any match
		// is highlighted.
		if(index != -1){
			switch(index){
			case 0:
				listView.setSelection(0);
				break;
			case 1:
				listView.setSelection(1);
				break;
			case 2:
				listView.setSelection(2);
				break;
			case 3:
				listView.setSelection(3);
				break;
			case 4:
				listView.setSelection(4);
				break;
			case 5:
				listView.setSelection(5);
				break;
			case 6:
				listView.setSelection(6);
				break;
			case 7:
				listView.setSelection(7);
				break;
			case 8:
				listView.setSelection(8);
				break;
			case 9:
				listView.setSelection(9);
				break;
			default:
				break;
			}

			adapter.selected = index;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void attachBody() {
		super.attachBody();
	}

	@Override
	public void refresh() {
		// Skipped until the panel's views exist, since selectItem uses the list view and adapter.
		if(initialized == false )
			return;
			selectItem(SheetEngine.getInstance().getSheetInfo().cellFormat);
	}

	@Override
	public void applyTexts() {
		super.applyTexts();
	}

	public void reloadItems() {

		// A null adapter means initViews has not run, and the entries will be loaded there
		// instead.
		if (adapter != null) {
			loadItems();
			adapter.notifyDataSetChanged();
		}
	}
}
