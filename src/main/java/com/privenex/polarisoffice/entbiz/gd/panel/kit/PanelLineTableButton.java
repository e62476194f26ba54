/*
 * Line-style panel for tables built on PanelLineButton. For panel types 5, 7 and 12 it lays out up
 * to four image button groups and treats them as one list numbered from 1 in group order.
 * selectByIndex turns a group and a local index into that global index. applyLineIndex reports the
 * global index, restores a usable color and narrows the width wheel to the sizes allowed for that
 * line. selectPanelIndex and getOffset convert between the global index and the group selections,
 * using each group's getButtonCount, so the numbering follows whatever each group holds.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.WheelButtonOutlineCustom;

import java.util.ArrayList;

public class PanelLineTableButton extends PanelLineButton {

	/**
	 * Set only for document type 1, where widthWheel is cast to it; while null, applyLineIndex
	 * leaves the wheel's list unchanged.
	 */
	protected WheelButtonOutlineCustom wheelOutline;

	/**
	 * These nine values are the width choices applyLineIndex may offer; each line index gets its
	 * own subset.
	 */
	private final int zoom25 = 25;

	private final int zoom50 = 50;

	private final int zoom75 = 75;

	private final int zoom100 = 100;

	private final int zoom150 = 150;

	private final int zoom225 = 225;

	private final int zoom300 = 300;

	private final int zoom450 = 450;

	private final int zoom600 = 600;

	public PanelLineTableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/***************************************************
	 * 
	 * UI
	 * 
	 ***************************************************/

	@Override
	protected final void initButtons() {
		// Panel types other than 5, 7 and 12 use the base class's buttons.
		switch (panelType) {
		case 5:
		case 7:
		case 12:
			dashTypeButtons = (PanelButtonImage) findViewById(ViewIds.lineTableImageOne);
			compoundTypeButtons = (PanelButtonImage) findViewById(ViewIds.lineTableImageTwo);
			extraButtons = (PanelButtonImage) findViewById(ViewIds.lineTableImageThree);
			extraButton = (PanelButtonImage) findViewById(ViewIds.lineTableImageFour);

			// Every group gets the controlMode style before its images are set up.
			dashTypeButtons.setButtonStyle(controlMode);
			compoundTypeButtons.setButtonStyle(controlMode);
			extraButtons.setButtonStyle(controlMode);
			extraButton.setButtonStyle(controlMode);

			// Document type 1 shows all four groups (five buttons each, 20 in all) and narrows the
			// width wheel to each style's outline sizes. Type 3 fills only the first two groups (10
			// buttons). Type 2 uses the base layout and returns before any handlers are set.
			switch (fragment.getDocumentConfig().getDocType()) {
			case 1:
				wheelOutline = (WheelButtonOutlineCustom) widthWheel;
				dashTypeButtons.setupWithImageState(5, false, ArrayIds.lineTableImagesOne);
				compoundTypeButtons.setupWithImageState(5, false, ArrayIds.lineTableImagesTwo);
				extraButtons.setupWithImageState(5, false, ArrayIds.lineTableImagesThree);
				extraButtons.setVisibility(View.VISIBLE);
				extraButton.setupWithImageState(5, false, ArrayIds.lineTableImagesFour);
				extraButton.setVisibility(View.VISIBLE);
				buttonCount = 20;
				break;
			case 2:
				// this document type uses the base panel layout
				super.initButtons();
				return;
			case 3:
				dashTypeButtons.setupWithImageState(5, false, ArrayIds.shortLineTableImagesOne);
				compoundTypeButtons.setupWithImageState(5, false, ArrayIds.shortLineTableImagesTwo);
				buttonCount = 10;
				break;
			default:
				break;
			}
			// Each group reports to actionHandler with its own what, 4 to 7, which selectByIndex
			// later maps back to the group.
			dashTypeButtons.setMessageHandler(actionHandler, 4);
			compoundTypeButtons.setMessageHandler(actionHandler, 5);
			extraButtons.setMessageHandler(actionHandler, 6);
			extraButton.setMessageHandler(actionHandler, 7);

			// Types 7 and 12 start on the first line, a black color and a width of 0.01.
			if (7 == panelType || 12 == panelType) {
				selectPanelIndex(1);
				colorPanel.selectColor(Color.BLACK, false);
				if (widthWheel != null)
					widthWheel.setFloatValue(0.01f);
				
			}
			break;
		default:
			super.initButtons();
		}
	}

	/***************************************************
	 * 
	 * selection & calculate index
	 * 
	 ***************************************************/
	@Override
	protected final void selectByIndex(int what, int index) {
		// location counts the buttons in all groups before the sender. For example, with five
		// buttons per group, what 6 and index 3 give location 10 and global index 13.
		int location = 0;
		if (4 == what) {
			// updateSelection with status false clears every group, then selects index minus 1 in
			// the given group.
			updateSelection(false, 0, 1, index);
		} else if (5 == what) {
			updateSelection(false, 0, 2, index);
			location = location + dashTypeButtons.getButtonCount();
		} else if (6 == what) {
			updateSelection(false, 0, 3, index);
			location = location + dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount();
		} else if (7 == what) {
			updateSelection(false, 0, 4, index);
			location = location + dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount() + extraButtons.getButtonCount();
		}
		index = location + index;

		applyLineIndex(index);
	}

	@Override
	public final void updateSelection(boolean status, int selectionMode, int group, int currentIndex) {
		// With status true and mode 0, the current global selection is saved in selectedIndex (1
		// when nothing is selected) and all groups are cleared. Any other mode restores
		// selectedIndex, but only when no group holds a selection.
		if (status) {
			if (selectionMode == 0) {
				if (-1 == dashTypeButtons.getSelectedIndex() && -1 == compoundTypeButtons.getSelectedIndex() && -1 == extraButtons.getSelectedIndex() && -1 == extraButton.getSelectedIndex()) {
					selectedIndex = 1;
				} else {
					if (-1 != dashTypeButtons.getSelectedIndex()) {
						selectedIndex = dashTypeButtons.getSelectedIndex() + 1;
					} else if (-1 != compoundTypeButtons.getSelectedIndex()) {
						selectedIndex = compoundTypeButtons.getSelectedIndex() + 1 + dashTypeButtons.getButtonCount();
					} else if (-1 != extraButtons.getSelectedIndex()) {
						selectedIndex = extraButtons.getSelectedIndex() + 1 + dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount();
					} else if (-1 != extraButton.getSelectedIndex()) {
						selectedIndex = extraButton.getSelectedIndex() + 1 + +dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount() + extraButtons.getButtonCount();
					}
				}
				dashTypeButtons.clearSelection();
				compoundTypeButtons.clearSelection();
				extraButtons.clearSelection();
				extraButton.clearSelection();
			} else {
				if (-1 == dashTypeButtons.getSelectedIndex() && -1 == compoundTypeButtons.getSelectedIndex() && -1 == extraButtons.getSelectedIndex() && -1 == extraButton.getSelectedIndex()) {
					selectPanelIndex(selectedIndex);
				}
			}
		} else {
			// With status false, the selection moves to currentIndex minus 1 within the given
			// group; group numbers outside 1 to 4 leave every group cleared.
			dashTypeButtons.clearSelection();
			compoundTypeButtons.clearSelection();
			extraButtons.clearSelection();
			extraButton.clearSelection();

			if (1 == group) {
				dashTypeButtons.selectButton(currentIndex - 1);
			} else if (2 == group) {
				compoundTypeButtons.selectButton(currentIndex - 1);
			} else if (3 == group) {
				extraButtons.selectButton(currentIndex - 1);
			} else if (4 == group) {
				extraButton.selectButton(currentIndex - 1);
			}
		}
	}

	@Override
	public final void applyLineIndex(int index) {
		// The listener receives the global index first, and line properties are refreshed only
		// when a listener exists.
		if (null != listener) {
			listener.onColorChanged(index);
			updateLineProperties(false, true, false);

		}

		// A transparent current color falls back to the previous color. When the shape's line
		// color has selector 1 and a solid color different from that previous color, applyWidth
		// receives the previous color. If the previous color is also transparent, line properties
		// are refreshed instead.
		if (colorPanel.color == Color.TRANSPARENT) {
			if (colorPanel.previousColor != Color.TRANSPARENT) {
				colorPanel.selectColor(colorPanel.previousColor, false);
				// The shape info entry is cast to EV.SHAPE_LINE_COLOR to read the shape's current
				// line color.
				EV.SHAPE_LINE_COLOR lineColor = (EV.SHAPE_LINE_COLOR) EvShapeInterfaceUtil.getShapeInfo(4).get(4);
				if (lineColor.nLineColorSelector == 1 && (int) (lineColor.nSolidColor.nColor) != colorPanel.previousColor) {
					if (colorPanel.previousColor != Color.TRANSPARENT) {
						applyWidth(colorPanel.previousColor);
					}
				}
			} else {
				updateLineProperties(true, false, false);
			}
		}

		if (null != widthWheel) {
			widthWheel.setWheelEnabled(true);
			if (null != wheelOutline) {
				// The wheel's current value is kept if the index allows it; otherwise the first
				// allowed size is used. For example, index 20 allows only 300, so a current 150
				// becomes 300, and index 9 turns 75 into 150.
				int value = widthWheel.getValue();
				ArrayList<Integer> list = new ArrayList<Integer>();
				switch (index) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 12:
				case 13:
				case 15:
				case 16:
				case 17:
				case 23:
				case 24:
					list.add(zoom25);
					list.add(zoom50);
					list.add(zoom75);
					list.add(zoom100);
					list.add(zoom150);
					list.add(zoom225);
					list.add(zoom300);
					list.add(zoom450);
					list.add(zoom600);
					break;
				case 7:
				case 8:
					list.add(zoom25);
					list.add(zoom50);
					list.add(zoom75);
					list.add(zoom150);
					list.add(zoom225);
					list.add(zoom300);
					break;
				case 9:
				case 10:
				case 11:
					list.add(zoom150);
					list.add(zoom225);
					list.add(zoom300);
					list.add(zoom450);
					list.add(zoom600);
					break;
				case 14:
					list.add(zoom25);
					list.add(zoom50);
					list.add(zoom75);
					list.add(zoom100);
					list.add(zoom150);
					list.add(zoom225);
					list.add(zoom300);
					list.add(zoom450);
					break;
				case 18:
				case 19:
					list.add(zoom75);
					list.add(zoom150);
					break;
				case 20:
					list.add(zoom300);
					break;
				case 21:
				case 22:
					list.add(zoom75);
					list.add(zoom150);
					list.add(zoom225);
					list.add(zoom300);
					list.add(zoom450);
					list.add(zoom600);
					break;

				default:
					break;
				}

				// Indexes with no case, such as 25, leave the list empty, and the wheel's list is
				// not changed.
				if (list.size() != 0) {
					boolean bFind = false;
					for (Integer valueInList : list) {
						if (valueInList == value) {
							bFind = true;
							break;
						}
					}
					if (bFind == false) {
						value = list.get(0);
					}
					wheelOutline.updateList(list, value);
				}
			}
			// Reads the wheel again, so the value forwarded reflects any change updateList made.
			forwardEvent(widthWheel.getValue());
		}
	}
	@Override
	public final void selectPanelIndex(int index) {
		// All groups are cleared first, so index 0 leaves nothing selected.
		dashTypeButtons.clearSelection();
		compoundTypeButtons.clearSelection();
		extraButtons.clearSelection();
		extraButton.clearSelection();
		if (0 != index) {
			// Converts the 1-based global index to 0-based and walks the groups by their counts.
			// For example, with five per group, index 8 becomes 7, which is not below 5 but is
			// below 10, so the second group selects position 2.
			index = index - 1;
			if (index < dashTypeButtons.getButtonCount()) {
				dashTypeButtons.selectButton(index);
			} else {
				if (index < dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount()) {
					compoundTypeButtons.selectButton(index - dashTypeButtons.getButtonCount());
				} else {
					if (index < dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount() + extraButtons.getButtonCount()) {
						extraButtons.selectButton(index - dashTypeButtons.getButtonCount() - compoundTypeButtons.getButtonCount());
					} else {
						if (index < dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount() + extraButtons.getButtonCount() + extraButtons.getButtonCount()) {
							extraButton.selectButton(index - dashTypeButtons.getButtonCount() - compoundTypeButtons.getButtonCount() - extraButtons.getButtonCount());
						}
					}
				}
			}
		}
	}

	@Override
	protected final int getOffset() {
		// Returns the 1-based global index of the current selection, which is the inverse of
		// selectPanelIndex, or 1 when no group has one. For example, with five per group, the
		// first button of the third group gives 11.
		if (-1 == dashTypeButtons.getSelectedIndex() && -1 == compoundTypeButtons.getSelectedIndex() && -1 == extraButtons.getSelectedIndex() && -1 == extraButton.getSelectedIndex()) {
			return 1;
		} else {
			if (-1 != dashTypeButtons.getSelectedIndex()) {
				return dashTypeButtons.getSelectedIndex() + 1;
			} else {
				if (-1 != compoundTypeButtons.getSelectedIndex()) {
					return compoundTypeButtons.getSelectedIndex() + 1 + dashTypeButtons.getButtonCount();
				} else {
					if (-1 != extraButtons.getSelectedIndex()) {
						return extraButtons.getSelectedIndex() + 1 + dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount();
					} else {
						if (-1 != extraButton.getSelectedIndex()) {
							return extraButton.getSelectedIndex() + 1 + dashTypeButtons.getButtonCount() + compoundTypeButtons.getButtonCount() + extraButtons.getButtonCount();
						} else {
							return 0;
						}
					}
				}
			}
		}
	}
}
