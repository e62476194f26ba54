/*
 * Shows a grid of table style thumbnails and four option checkboxes, and keeps both in step with
 * the engine's table style. Clicking a thumbnail sends that style id. Toggling a checkbox goes
 * through StyleOptionCheckListener to applyStyleOption, which rebuilds the option bits. refresh
 * reads the engine's style id and options back, matches the id against styleIds and updates the
 * checkboxes with their listeners detached.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.control.custom.ExpandableGridView;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.TableController;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;

public final class GridPanel extends BaseEditPanel implements AdapterView.OnItemClickListener, E.EV_TABLE_STYLE_TYPE {

	/**
	 * Engine style ids in grid order. Only doc types 1 and 3 fill it, so it stays null for other
	 * types while refresh and onItemClick index into it.
	 */
	int styleIds[];
	private ExpandableGridView styleGrid;

	private final int columnsSmall = 4;
	private final int columnsLarge = 6;

	CheckBox checkFirstRow = null;
	CheckBox checkLastRow = null;
	CheckBox checkFirstColumn = null;
	CheckBox checkBandedRows = null;

	private int selectedIndex = -1;

	int styleOption = 0;
	/**
	 * Holds 0x400 and 0x100 once refresh has seen them in the engine's options. Bits are only ever
	 * added in this class, so applyStyleOption keeps resending them.
	 */
	int fixedOption = 0;

	private CompoundButton.OnCheckedChangeListener checkListener;

	public GridPanel(DocumentFragment hf, ShapeFormatUtil host) {
		super(hf, host, R.layout.edit_panel_table_style);
		checkListener = new StyleOptionCheckListener(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		checkFirstRow = (CheckBox) bodyView.findViewById(R.id.first_horizontal_line);
		checkLastRow = (CheckBox) bodyView.findViewById(R.id.lastHorizontalLine);
		checkFirstColumn = (CheckBox) bodyView.findViewById(R.id.first_vertached_line);
		checkBandedRows = (CheckBox) bodyView.findViewById(R.id.bendedRows);

		styleGrid = (ExpandableGridView) bodyView.findViewById(R.id.edit_panel_cell_style_grid);

		// Both lists hold 24 ids: type 1 shows them in 4 columns (6 rows), and type 3 in 6 columns
		// (4 rows).
		if (fragment.getDocumentConfig().getDocType() == 1) {
			int[] styleIdsTemp = { 100, 102, 103, 104, 140, 147, 175, 182, 136, 143, 171, 178, 141, 148, 176, 183, 137,
					144, 172, 179, 139, 146, 174, 181 };
			styleIds = styleIdsTemp;
			styleGrid.setNumColumns(columnsSmall);
		} else if (fragment.getDocumentConfig().getDocType() == 3) {
			int[] styleIdsTemp = { 3022, 3029, 3036, 3043, 3057, 3064, 3027, 3034, 3041, 3048, 3062, 3069, 3023, 3030,
					3037, 3044, 3058, 3065, 3025, 3032, 3039, 3046, 3060, 3067 };
			styleIds = styleIdsTemp;
			styleGrid.setNumColumns(columnsLarge);
		}

		int rc = DocTypeResources.getIconRes(controlType);
		checkFirstRow.setCompoundDrawablesWithIntrinsicBounds(rc, 0, 0, 0);
		checkLastRow.setCompoundDrawablesWithIntrinsicBounds(rc, 0, 0, 0);
		checkFirstColumn.setCompoundDrawablesWithIntrinsicBounds(rc, 0, 0, 0);
		checkBandedRows.setCompoundDrawablesWithIntrinsicBounds(rc, 0, 0, 0);

	}

	@Override
	protected final void attachBody() {
		super.attachBody();

		styleGrid.expand();
		styleGrid.setAdapter(new TableStyleThumbnailAdapter(this));
		styleGrid.setOnItemClickListener(this);
	}

	// 체크 상태로 스타일 옵션을 만들어 엔진에 적용
	void applyStyleOption() {
		// Rebuilt from zero on each call, so unchecking a box clears its bit. Example: header row
		// and banded rows with fixedOption 0x100 give 0x20|0x80|0x100 = 0x1A0.
		styleOption = 0;
		if (checkFirstRow.isChecked())
			styleOption |= 0x20;
		if (checkLastRow.isChecked())
			styleOption |= 0x40;
		if (checkFirstColumn.isChecked())
			styleOption |= 0x200;
		if (checkBandedRows.isChecked())
			styleOption |= 0x80;

		styleOption |= fixedOption;

		new StringBuilder(", mask:2, nStyleOption:").append(styleOption);
		DebugLog.trace();
		// Option changes send 2 with the first style id, while grid clicks send 1 with the clicked
		// id and option 0.
		TableController.getInstance().setTableStyle(2, styleIds[0], styleOption);
	}

	@Override
	public final void refresh() {
		if (!initialized)
			return;
		
			int index = -1;
			EV.TABLE_STYLE_INFO tableStyleInfo = EvInterface.getInterface().IGetTableStyleInfo();

			// index stays -1 when the engine's style id is not in styleIds, and the grid selection
			// is then left as it was.
			for (int i = 0; i < styleIds.length; i++) {
				if (tableStyleInfo.nID == styleIds[i]) {
					index = i;
					break;
				}
			}

			styleOption = tableStyleInfo.nOption;
			if ((styleOption & 0x400) != 0) {
				fixedOption |= 0x400;
			}
			if ((styleOption & 0x100) != 0) {
				fixedOption |= 0x100;
			}
			int option = styleOption;

			// Listeners are detached while the boxes are set from the engine, so these
			// programmatic changes don't call applyStyleOption and write back to the engine.
			checkFirstRow.setOnCheckedChangeListener(null);
			checkLastRow.setOnCheckedChangeListener(null);
			checkFirstColumn.setOnCheckedChangeListener(null);
			checkBandedRows.setOnCheckedChangeListener(null);

			// Clearing first means any bit missing from the engine's option leaves its box
			// unchecked.
			checkFirstRow.setChecked(false);
			checkLastRow.setChecked(false);
			checkFirstColumn.setChecked(false);
			checkBandedRows.setChecked(false);

			if ((option & 0x20) != 0) {
				checkFirstRow.setChecked(true);
			}
			if ((option & 0x40) != 0) {
				checkLastRow.setChecked(true);
			}
			if ((option & 0x200) != 0) {
				checkFirstColumn.setChecked(true);
			}
			if ((option & 0x80) != 0) {
				checkBandedRows.setChecked(true);
			}

			checkFirstRow.setOnCheckedChangeListener(checkListener);
			checkLastRow.setOnCheckedChangeListener(checkListener);
			checkFirstColumn.setOnCheckedChangeListener(checkListener);
			checkBandedRows.setOnCheckedChangeListener(checkListener);

			selectedIndex = index;
			if (-1 != selectedIndex) {
				if (null != styleGrid
						&& styleGrid.getCheckedItemPosition() != selectedIndex)
					styleGrid.setItemChecked(selectedIndex, true);
			}

	}

	@Override
	public final void applyTexts() {
		if (!initialized)
			return;

		checkFirstRow.setText(R.string.string_header_row);
		checkLastRow.setText(R.string.string_total_row);
		checkFirstColumn.setText(R.string.string_first_column);
		checkBandedRows.setText(R.string.string_band_rows);
	}

	@Override
	public final void onItemClick(AdapterView<?> aview, View view, int position, long id) {

		// position is used directly as an index, so the adapter's order must match styleIds.
		selectedIndex = position;

		TableController.getInstance().setTableStyle(1, styleIds[selectedIndex], 0);

	}
}
