/*
 * Handles a tap on the format list by reading the entry's format type, marking icon-less types 0
 * and 9 selected at once, and opening that number format for any type.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class FormatItemClickListener implements AdapterView.OnItemClickListener {
	final SheetFormatListPanel panel;

	FormatItemClickListener(SheetFormatListPanel refPanel) {
		panel = refPanel;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		int nType = ((FormatItem) panel.items.get(position)).formatType;
		// 0, 9번 항목은 아이콘이 없는 항목이므로 목록에서 바로 선택 표시한다.
		if(nType == 0 || nType == 9){
			panel.selectItem(nType);
		}
		panel.sheetEditor.openNumberFormat(nType);
	}
}
