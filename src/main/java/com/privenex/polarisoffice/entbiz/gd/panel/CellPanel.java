/*
 * Builds and refreshes the table-border editing panel: a cell color picker, a line kit for style,
 * color and width, two rows of border buttons, and an arrange kit. Button presses reach
 * BorderMessageHandler and line-kit changes reach BorderPanelCallback. Both write into this
 * panel's line fields before applyBorderStyle or setBorderStyle sends a border mask to
 * TableController. refresh pulls the engine's border property back into the views, and
 * applyBorderMask turns a mask into button selections. attachBody and refresh use views that
 * initViews finds.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.TableController;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitArrange;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineTableButton;

public final class CellPanel extends BaseEditPanel implements E.EV_BORDER_STYLE {

	private final String tableFormatTag = "EditPanelTableFormat";
	/**
	 * Codes handed to the button rows; 0 and 1 match the two border cases in BorderMessageHandler,
	 * and 4 matches its color case.
	 */
	private final int modeA = 0, modeB = 1, modeC = 4;

	private PanelLineTableButton lineTableButton = null;
	CommonPanelColor cellColorPanel;
	PanelButtonImage topButtonImage;
	PanelButtonImage bottomButtonImage;
	private PanelKitArrange kitArrange;
	Handler handler;

	private TextView labelTitle = null;
	private TextView labelLine = null;
	private TextView labelColor = null;
	private TextView labelStyle = null;

	// 문서 타입 (2: 시트)
	int documentType = -1;

	// Line 정보
	int lineWidthIndex = 1;
	/**
	 * BorderPanelCallback writes these fields. applyBorderStyle overwrites color and width from
	 * the line kit before use, while lineStyle is passed as stored.
	 */
	int lineColor = Color.BLACK;
	int lineStyle = 0;

	// 투명 색 선택 시 이전 스타일과 색을 보관
	int savedStyle = -1;
	/**
	 * Written only by BorderPanelCallback.onDashChanged when color 0 is chosen.
	 */
	int savedColor = Color.BLACK;

	PanelLineListener callback;

	/**
	 * Stays -1 until the first refresh after initViews, then becomes 0; it picks which of
	 * refresh's two branches runs.
	 */
	private int initState;
	private EV.GUI_BORDER_EVENT borderEvent;

	public CellPanel(DocumentFragment hf, ShapeFormatUtil host) {
		super(hf, host, R.layout.edit_panel_table_format);
		callback = new BorderPanelCallback(this);
		// Read once here and never updated, so every branch on it keeps the type the fragment had
		// at construction.
		documentType = hf.getDocumentConfig().getDocType();
	}

	@Override
	protected final void initViews() {
		super.initViews();

		initState = -1;

		((EvBaseViewerFragment) fragment).getBaseView().getDocInfo().getObjectType();
		
		cellColorPanel = (CommonPanelColor) bodyView.findViewById(R.id.editPanelTableFormatColor);
		cellColorPanel.setColorType(controlType);
		// updateColor compares against the mode set here before selecting a color.
		if (documentType == 2) {
			cellColorPanel.setMode(14);
		} else {
			cellColorPanel.setMode(12);
		}

		cellColorPanel.setCallback(new ColorPickerHandler(this));

		lineTableButton = (PanelLineTableButton) bodyView.findViewById(R.id.editPanelTableFormatLine);
		lineTableButton.setControlMode(controlType);
		if (documentType == 2) {
			lineTableButton.initPanel(fragment, 7, 26, 15, false, false, false);
		} else {
			lineTableButton.initPanel(fragment, 7, 27, 13, true, false, false);
		}
		// Line-kit events go to BorderPanelCallback, which writes lineStyle, lineWidthIndex and
		// lineColor.
		lineTableButton.setListener(callback);

		topButtonImage = (PanelButtonImage) bodyView.findViewById(R.id.edit_panel_table_borderstyle_top);
		topButtonImage.setButtonStyle(controlType);

		topButtonImage.setupWithImageState(6, false, R.array.buttonbottom_resources_top);
		bottomButtonImage = (PanelButtonImage) bodyView.findViewById(R.id.edit_panel_table_borderstyle_bottom);
		bottomButtonImage.setButtonStyle(controlType);

		if (2 == fragment.getDocumentConfig().getDocType()) {
			// button visible flag설정 - sheet 문서의 tableBorder에서는 inside가
			// 필요없다.
			bottomButtonImage.setupWithImageStateFlag(4, false, R.array.buttonbottom_resources_top_sheet, true);
			bottomButtonImage.setVisibleButtonCount(6);
		} else {
			bottomButtonImage.setupWithImageStateFlag(6, false, R.array.buttonbottom_resources_bottom, true);
		}
		topButtonImage.clearSelection();
		bottomButtonImage.clearSelection();

		// labelStyle below uses the same view id, so hiding labelStyle in refresh also hides this
		// view.
		View sheetBorderStyle = bodyView.findViewById(R.id.sheetTableBorderStyle);
		sheetBorderStyle.setVisibility(View.VISIBLE);
		kitArrange = (PanelKitArrange) bodyView.findViewById(R.id.sheetTableArange);
		kitArrange.setColorTheme(controlType);
		kitArrange.initPanel(fragment, shapeHelper, 7);

		labelTitle = (TextView) bodyView.findViewById(R.id.labelBarTitle);
		labelLine = (TextView) bodyView.findViewById(R.id.labelTableFormatLine);
		labelColor = (TextView) bodyView.findViewById(R.id.labelTableFormatColor);
		labelStyle = (TextView) bodyView.findViewById(R.id.sheetTableBorderStyle);

		bodyScrollView.registerLabel(labelTitle);
		bodyScrollView.registerLabel(labelLine);
		bodyScrollView.registerLabel(labelColor);
		bodyScrollView.registerLabel(labelStyle);
	}

	// 엔진의 선 스타일 값을 패널에 표시되는 위치로 변환
	private int mapStyleToIndex(int nStyleIndex) {

		// A result of -1 means the engine style has no button, and the first refresh then clears
		// the kit. Outside sheets only eight styles are listed, so 2, 5, 6, 11 and 13 return -1
		// there.
		int index = -1;

		if (2 == this.documentType) {

			switch (nStyleIndex) {
			case 1:
				index = 0;
				break;
			case 2:
				index = 9;
				break;
			case 3:
				index = 3;
				break;
			case 4:
				index = 2;
				break;
			case 5:
				index = 10;
				break;
			case 6:
				index = 11;
				break;
			case 7:
				index = 1;
				break;
			case 8:
				index = 8;
				break;
			case 9:
				index = 4;
				break;
			case 10:
				index = 7;
				break;
			case 11:
				index = 5;
				break;
			case 12:
				index = 6;
				break;
			case 13:
				index = 12;
				break;
			default:
				break;
			}

		} else {

			switch (nStyleIndex) {
			case 1:
				index = 0;
				break;
			case 3:
				index = 3;
				break;
			case 4:
				index = 2;
				break;
			case 7:
				index = 1;
				break;
			case 8:
				index = 5;
				break;
			case 9:
				index = 4;
				break;
			case 10:
				index = 6;
				break;
			case 12:
				index = 7;
				break;
			default:
				break;
			}

		}
		return index;
	}

	// 버튼 인덱스를 테두리 마스크로 변환
	private int maskFromIndex(int nIndex) {
		// Top-row buttons pass their own index and bottom-row buttons their index plus 6, so
		// bottom button 3 gives 9 and mask 32. Index 1 gives 63, the six low bits; index 0 and
		// unknown values give 0.
		int ret = 0;

		switch (nIndex) {
		case 1:
			ret = 63;
			break;
		case 2:
			ret = 15;
			break;
		case 3:
			ret = 48;
			break;
		case 4:
			// Outside sheets, index 4 sets all eight bits (255), including 64 and 128, which
			// select bottom buttons 4 and 5 in applyBorderMask.
			if (documentType != 2)
				ret = 255;
			else
				ret = 63;
			break;

		case 5:
			ret = 2;
			break;
		case 6:
			ret = 8;
			break;
		case 7:
			ret = 1;
			break;
		case 8:
			ret = 4;
			break;
		case 9:
			ret = 32;
			break;
		case 10:
			ret = 16;
			break;
		case 11:
			ret = 64;
			break;
		case 12:
			ret = 128;
			break;
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * Each call re-enables the four buttons first, so a sheet that is no longer protected gets
	 * them back. It is called only from sheet branches, where the fragment is cast to
	 * SheetEditorFragment.
	 */
	private void updateStyleButtons() {
		topButtonImage.setButtonEnabled(0, true);
		topButtonImage.setButtonEnabled(2, true);
		bottomButtonImage.setButtonEnabled(2, true);
		bottomButtonImage.setButtonEnabled(3, true);

		if (((SheetEditorFragment)fragment).isSheetProtected()) {
			topButtonImage.setButtonEnabled(0, false);
			topButtonImage.setButtonEnabled(2, false);
			bottomButtonImage.setButtonEnabled(2, false);
			bottomButtonImage.setButtonEnabled(3, false);
		}
	}

	@Override
	protected final void attachBody() {
		super.attachBody();

		handler = new BorderMessageHandler(this);
		topButtonImage.setMessageHandler(handler, modeA);
		bottomButtonImage.setMessageHandler(handler, modeB);

		lineTableButton.bindListeners();
		kitArrange.bindListeners();
	}

	/**
	 * Sends the mask together with the kit's current color and width and the last style stored by
	 * BorderPanelCallback; setBorderStyle sends the mask alone.
	 */
	public final void applyBorderStyle(int nIndex) {
		int nStyle = maskFromIndex(nIndex);

		lineColor = lineTableButton.getColorSelector();
		lineWidthIndex = lineTableButton.getWidthValue();

		TableController.getInstance().setBorder(nStyle, lineStyle, lineColor, lineWidthIndex);
	}

	public final void setBorderStyle(int nIndex) {
		int nStyle = maskFromIndex(nIndex);

		TableController.getInstance().setTableBorder(nStyle);

	}

	// 테두리 마스크의 비트에 맞춰 버튼 선택 상태를 갱신
	final void applyBorderMask(boolean usePreview, int nMask) {
		// With usePreview the nMask argument is ignored and the engine's current mask is read
		// instead, which BorderMessageHandler relies on after each change.
		if (usePreview) {
			borderEvent = EvInterface.getInterface().IGetBorderProperty();
			nMask = borderEvent.nBorderMask;
		}

		// Selection starts empty and each rule below only adds buttons, so a button matched by
		// several rules simply stays selected.
		topButtonImage.clearSelection();
		bottomButtonImage.clearSelection();

		if (nMask != 0) {

			if ((nMask & 0x40) == 64)
				bottomButtonImage.selectButton(4);

			if ((nMask & 0x80) == 128)
				bottomButtonImage.selectButton(5);

			// A mask with all six low bits (63) selects nine buttons across both rows.
			if ((nMask & 0x3f) == 63)
			{
				topButtonImage.selectButton(0);
				topButtonImage.selectButton(1);
				topButtonImage.selectButton(2);
				topButtonImage.selectButton(4);
				topButtonImage.selectButton(5);
				bottomButtonImage.selectButton(0);
				bottomButtonImage.selectButton(1);
				bottomButtonImage.selectButton(2);
				bottomButtonImage.selectButton(3);
			}

			if (((nMask & 1) == 1) && ((nMask & 2) == 2)
					&& ((nMask & 4) == 4)
					&& ((nMask & 8) == 8)
					&& ((nMask & 0x10) == 16)
					&& ((nMask & 0x20) == 32)) {
				topButtonImage.selectButton(0);
				topButtonImage.selectButton(1);
				topButtonImage.selectButton(2);
				topButtonImage.selectButton(4);
				topButtonImage.selectButton(5);
				bottomButtonImage.selectButton(0);
				bottomButtonImage.selectButton(1);
				bottomButtonImage.selectButton(2);
				bottomButtonImage.selectButton(3);
			}

			if ((nMask & 0x10) == 16)
				bottomButtonImage.selectButton(3);

			if ((nMask & 0x20) == 32)
				bottomButtonImage.selectButton(2);

			// Example: mask 0x30 selects bottom 3 and 2 through the single-bit rules, and this
			// rule adds top 2.
			if (((nMask & 0x10) == 16)
					&& ((nMask & 0x20) == 32)) {
				topButtonImage.selectButton(2);
				bottomButtonImage.selectButton(2);
				bottomButtonImage.selectButton(3);
			}

			// Example: mask 0x0F selects top 1, 4 and 5 and bottom 0 and 1; the single-bit rules
			// below add nothing new for it.
			if (((nMask & 1) == 1) && ((nMask & 2) == 2)
					&& ((nMask & 4) == 4) && ((nMask & 8) == 8)) {
				topButtonImage.selectButton(1);
				topButtonImage.selectButton(4);
				topButtonImage.selectButton(5);
				bottomButtonImage.selectButton(0);
				bottomButtonImage.selectButton(1);
			}

			if ((nMask & 1) == 1)
				bottomButtonImage.selectButton(0);

			if ((nMask & 2) == 2)
				topButtonImage.selectButton(4);

			if ((nMask & 4) == 4)
				bottomButtonImage.selectButton(1);

			if ((nMask & 8) == 8)
				topButtonImage.selectButton(5);
		}
	}

	@Override
	public final void refresh() {
		if (!initialized)
			return;

		// The first refresh after setup takes this branch. Sheets (2) get the full line-kit state,
		// and every other type gets a shorter setup.
		if (-1 == initState) {
			borderEvent = EvInterface.getInterface().IGetBorderProperty();

			applyBorderMask(false, borderEvent.nBorderMask);

			switch (documentType) {

			case 2:
				cellColorPanel.selectColor(borderEvent.nCellColor, false);

				if (lineTableButton != null) {
					lineTableButton.setColorValue(borderEvent.nBorderLeftColor);
					int kitIndex = mapStyleToIndex(borderEvent.nBorderStyle);
					if (kitIndex == -1) {
						lineTableButton.clearButtons();
						lineTableButton.setColorValue(Color.TRANSPARENT);
					} else {
						lineTableButton.selectButtonIndex(kitIndex);
					}
					// The engine width is divided by 20 for the wheel, so 30 becomes 1.5.
					lineTableButton.setWheelValue(((float) borderEvent.nBorderWidth) / 20f);
				}

				// Sheets hide the style label and arrange kit that initViews made visible.
				labelStyle.setVisibility(View.GONE);
				kitArrange.setVisibility(View.GONE);

				updateStyleButtons();

				break;
			default:

				cellColorPanel.selectColor(borderEvent.nCellColor, false);

				if (lineTableButton != null) {
					lineTableButton.setColorValue(borderEvent.nBorderLeftColor);
					lineTableButton.setWheelValue(((float) borderEvent.nBorderWidth) / 20f);
				}

				if (null != kitArrange)
					kitArrange.refresh();

				if (fragment.getDocumentConfig().getEngineType() == 29)
				{
					bottomButtonImage.setButtonEnabled(4, false);
					bottomButtonImage.setButtonEnabled(5, false);
					labelStyle.setVisibility(View.GONE);
				}

				break;
			}
			// Later refreshes take the else branch, which handles types 1, 2, 3 and 6 separately.
			initState = 0;
		}

		else {
			borderEvent = EvInterface.getInterface().IGetBorderProperty();

			applyBorderMask(false, borderEvent.nBorderMask);

			switch (documentType) {
			case 1:
				cellColorPanel.selectColor(borderEvent.nCellColor, false);

				if (lineTableButton != null) {
					lineTableButton.setColorValue(borderEvent.nBorderLeftColor);
					lineTableButton.setWheelValue(((float) borderEvent.nBorderWidth) / 20f);
				}

				if (fragment.getDocumentConfig().getEngineType() == 29)
				{
					bottomButtonImage.setButtonEnabled(4, false);
					bottomButtonImage.setButtonEnabled(5, false);
					labelStyle.setVisibility(View.GONE);
				}

				break;
			case 2:
				cellColorPanel.selectColor(borderEvent.nCellColor, false);

				if (lineTableButton != null) {
					lineTableButton.setColorValue(borderEvent.nBorderLeftColor); // line1색을기본값으로한다.
					// Unlike the first refresh, this uses the panel's lineStyle, which is the last
					// style BorderPanelCallback stored or 0 at start, and 0 maps to -1.
					lineTableButton.selectButtonIndex(mapStyleToIndex(lineStyle));
				}

				updateStyleButtons();

				break;
			case 3:
				// Type 3 shows the style label and arrange kit only when the object type is 4.
				int mode = ((EvBaseViewerFragment) fragment).getBaseView().getDocInfo().getObjectType();
				if (mode == 4) {
					if (null != kitArrange) {
						labelStyle.setVisibility(View.VISIBLE);
						kitArrange.setVisibility(View.VISIBLE);
					}
				} else {
					if (null != kitArrange) {
						labelStyle.setVisibility(View.GONE);
						kitArrange.setVisibility(View.GONE);
					}
				}
				if (lineTableButton != null) {
					lineTableButton.setColorValue(borderEvent.nBorderLeftColor);
					lineTableButton.setWheelValue(((float) borderEvent.nBorderWidth) / 20f);
				}
				break;
			case 6:
				cellColorPanel.selectColor(borderEvent.nCellColor, false);
				break;
			default:
				break;
			}

			// Runs after every type's branch and refreshes the arrange kit only while it is
			// visible.
			if (null != kitArrange && View.VISIBLE == kitArrange.getVisibility())
				kitArrange.refresh();

		}
	}
	
	public final void updateColor(boolean bForeColor, int mode, int nColor) {
		 
		// Foreground updates refresh the color list. A color is selected in the cell panel only
		// when mode equals the mode set in initViews (12 or 14), while the line kit receives every
		// update.
		if (bForeColor) 
			cellColorPanel.refreshColors();
		 
		if (mode == cellColorPanel.getMode()) {
			cellColorPanel.selectColor(nColor, true);
		}
 
		if (null != lineTableButton)
			lineTableButton.setColorState(bForeColor, mode, nColor);
	}

	@Override
	public final void applyTexts() {
		if (!initialized)
			return;

		super.applyTexts();

		if (cellColorPanel != null) {
			CommonPanelColor colorPanel = cellColorPanel;
		}
		if (null != lineTableButton) {
			lineTableButton.releaseImages();
		}

		if (null != kitArrange)
			kitArrange.applyTexts();

		labelTitle.setText(R.string.string_table_format);
		labelLine.setText(R.string.string_bar_line);
		labelColor.setText(R.string.string_bar_color);
		labelStyle.setText(R.string.string_style);
	}
}
