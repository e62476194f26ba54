/*
 * Builds and runs a LinearLayout panel for editing a shape's line: width wheel, color panel, dash
 * and compound style buttons, an optional extra button group, arrowhead pickers and a transparency
 * wheel. The caller sets the control mode, then calls initPanel, which inflates the layout,
 * configures the widgets from the panel type and flags and calls initButtons; bindListeners then
 * connects the widgets to message handlers. Current shape values come in through
 * EvShapeInterfaceUtil tables in refreshFromShape and updateLineProperties. User choices go out to
 * the PanelLineListener through applyLineIndex, applyWidth and forwardEvent. buttonCount, set by
 * initButtons, decides how one 1-based line index is spread over the button groups.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Hashtable;

public class PanelLineButton extends LinearLayout implements
		E.EV_BORDER_STYLE, E.EV_IMAGE_MASK,
		E.EV_SHAPE_FORMAT_SELECTOR,
		E.EV_SHAPE_LINE_ARROW_TYPE,
		E.EV_SHAPE_LINE_STYLE_DASH {

	private LinearLayout arrowLayout;

	private PanelButtonImage beginArrowButton;
	private PanelButtonImage endArrowButton;


	protected CommonPanelColor colorPanel;
	protected WheelButton widthWheel;
	private WheelButton transparencyWheel;

	protected final int firstItemId = 1;
	protected final int secondItemId = 2;
	protected final int thirdItemId = 3;
	protected final int fourthItemId = 4;
	protected final int fifthItemId = 5;
	protected final int sixthItemId = 6;
	protected final int seventhItemId = 7;
	protected final int eighthItemId = 8;

	protected PanelButtonImage compoundTypeButtons;
	protected PanelButtonImage dashTypeButtons;
	protected PanelButtonImage extraButton;
	protected PanelButtonImage extraButtons;

	/**
	 * Dash type last read from the shape's line style; reset to 0 when the line has no dash type
	 * or an unmatched one.
	 */
	protected int dashTypeIndex = 0;

	/**
	 * 1-based line index saved by updateSelection when the color is cleared, so selectPanelIndex
	 * can restore that button once a color is picked again.
	 */
	protected int selectedIndex = 0;

	/**
	 * Stays -1 until initPanel; most methods only act for the listed panel types, so nothing
	 * happens before initPanel.
	 */
	int panelType = -1;

	PanelLineListener listener = null;
	protected DocumentFragment fragment = null;
	protected Activity activity = null;

	protected com.privenex.common.control.DocType controlMode = com.privenex.common.control.DocType.eCOMMON;

	private int wheelValue;

	private int colorIndex;

	/**
	 * Besides showing the width wheel, this flag picks the button layout in initButtons and the
	 * compound index offsets in selectByIndex and onColorSelected.
	 */
	boolean wheelEnabled;
	private boolean arrowEnabled;
	private boolean transparencyEnabled;

	/**
	 * Starts at 2 and initPanel sets it to 1 for panel types 7 and 12.
	 */
	private int subMode;

	Handler clickHandler;
	Handler actionHandler;
	/**
	 * Set to 8, 11 or 13 by initButtons; stays 0 if initButtons returns early, and then
	 * selectPanelIndex only clears selections.
	 */
	protected int buttonCount = 0;

	protected Context context;

	/**
	 * Only stores the context; the child views exist only after initPanel inflates the layout, so
	 * view-based methods must run after it.
	 */
	public PanelLineButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		subMode = 2;
	}

	/**
	 * Selector 0 shows a transparent color and selector 1 shows the solid color; other selectors
	 * leave the panel's color as it was. A null argument does nothing.
	 */
	private void applyLineColor(EV.SHAPE_LINE_COLOR colorData) {
		if (null != colorData) {
			if (colorData.nLineColorSelector == 0) {
				colorPanel.selectColor(Color.TRANSPARENT, false);
			} else if (colorData.nLineColorSelector == 1) {
				colorPanel.selectColor((int) colorData.nSolidColor.nColor,
						false);
			}

			// The transparency wheel is left alone when hidden; otherwise it is usable only while
			// a visible color is selected.
			if (null != transparencyWheel
					&& transparencyWheel.getVisibility() != View.GONE) {
				if (colorPanel.color == Color.TRANSPARENT) {
					transparencyWheel.setEnabled(false);
				} else {
					transparencyWheel.setEnabled(true);
				}
			}
		}

	}

	private void applyLineStyle(EV.SHAPE_LINE_STYLE lineData) {

		// Both groups are cleared first, so a null style or dash type 0 leaves no style button
		// selected.
		dashTypeButtons.clearSelection();
		compoundTypeButtons.clearSelection();

		if (lineData != null
				&& lineData.nDashType != 0) {
			// Doc type 6 uses the six-button groups set up in initButtons, so dash values map onto
			// buttons in a different order here.
			if (6 == fragment.getDocumentConfig().getDocType()) {
				if (lineData.nCompoundType == 1) {
					// In this branch only cases 0, 1 and default assign dashTypeIndex; the other
					// cases select a button and leave dashTypeIndex as it was. For example, dash
					// type 4 selects dash button 1 and dash type 2 selects compound button 0.
					switch (lineData.nDashType) {
					case 0:
						dashTypeIndex = 0;
						break;
					case 1:
						dashTypeButtons.selectButton(0);
						dashTypeIndex = 1;
						break;
					case 2:
						compoundTypeButtons.selectButton(0);
						break;
					case 3:
						dashTypeButtons.selectButton(2);
						break;
					case 4:
						dashTypeButtons.selectButton(1);
						break;
					case 5:
						dashTypeButtons.selectButton(3);
						break;
					case 6:
						dashTypeButtons.selectButton(5);
						break;
					case 8:
						dashTypeButtons.selectButton(4);
						break;
					default:
						dashTypeIndex = 0;
						break;
					}
				} else if (lineData.nCompoundType == 2) {
					compoundTypeButtons.selectButton(1);
				}
				
				else if (lineData.nCompoundType == 3) {
					compoundTypeButtons.selectButton(3);
				}
				
				else if (lineData.nCompoundType == 5) {
					compoundTypeButtons.selectButton(4);
				}
				
				else if (lineData.nCompoundType == 4) {
					compoundTypeButtons.selectButton(2);
				}
			} else {
				// Dash types 1 to 4 select dash buttons 0 to 3, and 5 to 8 select compound buttons
				// 0 to 3; dashTypeIndex takes the dash type itself.
				switch (lineData.nDashType) {
				case 0:
					dashTypeIndex = 0;
					break;
				case 1:
					dashTypeButtons.selectButton(0);
					dashTypeIndex = 1;
					break;
				case 2:
					dashTypeButtons.selectButton(1);
					dashTypeIndex = 2;
					break;
				case 3:
					dashTypeButtons.selectButton(2);
					dashTypeIndex = 3;
					break;
				case 4:
					dashTypeButtons.selectButton(3);
					dashTypeIndex = 4;
					break;
				case 5:
					compoundTypeButtons.selectButton(0);
					dashTypeIndex = 5;
					break;
				case 6:
					compoundTypeButtons.selectButton(1);
					dashTypeIndex = 6;
					break;
				case 7:
					compoundTypeButtons.selectButton(2);
					dashTypeIndex = 7;
					break;
				case 8:
					compoundTypeButtons.selectButton(3);
					dashTypeIndex = 8;
					break;
				default:
					dashTypeIndex = 0;
					break;
				}
			}
		} else {
			dashTypeIndex = 0;
		}
	}

	// Reacts to a color picked in the color panel; color 0 means no line color.
	static void onColorSelected(PanelLineButton button, int color) {
		switch (button.panelType) {
		case 2:
		case 3:
		case 4:
		case 9:
		case 14:
		case 15:
		case 16:
		case 19:
			// With mode 0, updateSelection saves the selected button as selectedIndex and clears
			// all groups, so no style stays shown without a color.
			if (color == 0) {
				button.updateSelection(true, color, 0, 0);
				button.setWheelsEnabled(false);
				break;
			}
			// With a nonzero mode, updateSelection restores the saved selectedIndex if no style
			// button is selected.
			button.updateSelection(true, color, 0, 0);
			if (button.widthWheel != null) {
				button.setWheelValue(button.widthWheel.getValue());
			}
			button.setWheelsEnabled(true);
			// Resends the current line index. Dash button k gives k+1; compound button k adds 7
			// for doc type 6 or when there is no wheel, and 5 otherwise, so compound button 1 on a
			// wheel layout gives 6.
			if (-1 != button.dashTypeButtons.getSelectedIndex()) {
				button.applyLineIndex(button.dashTypeButtons.getSelectedIndex() + 1);
				break;
			}
			if (-1 != button.compoundTypeButtons.getSelectedIndex()) {
				if (6 == button.fragment.getDocumentConfig().getDocType()) {
					button.applyLineIndex(button.compoundTypeButtons.getSelectedIndex() + 7);
					break;
				}
				if (button.wheelEnabled) {
					button.applyLineIndex(button.compoundTypeButtons.getSelectedIndex() + 5);
					break;
				}
				button.applyLineIndex(button.compoundTypeButtons.getSelectedIndex() + 7);
				break;
			}
			// If still nothing is selected, the line style is read from the shape again and shown.
			if (button.dashTypeButtons.getSelectedIndex() == -1
					&& button.compoundTypeButtons.getSelectedIndex() == -1) {
				button.applyLineStyle((EV.SHAPE_LINE_STYLE) EvShapeInterfaceUtil
						.getShapeInfo(8).get(Integer.valueOf(8)));
			}
			break;
		// These panel types only refresh the color and wheels; they resend no line style.
		case 5:
		case 7:
		case 12:
			if (color == 0) {
				button.updateSelection(true, color, 0, 0);
				button.setWheelsEnabled(false);
				break;
			}
			button.updateSelection(true, color, 0, 0);
			if (button.widthWheel != null) {
				button.setWheelValue(button.widthWheel.getValue());
			}
			button.setWheelsEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Only widgets that initPanel made visible are toggled; the color panel always follows the
	 * argument.
	 */
	private void setPanelEnabled(boolean enabled) {

		if (enabled) {
			if (wheelEnabled) {
				widthWheel.setEnabled(true);
			}

			colorPanel.setEnabled(true);
			if (wheelEnabled) {
				dashTypeButtons.setAllEnabled(true);
				compoundTypeButtons.setAllEnabled(true);
			}
			if (transparencyEnabled) {
				transparencyWheel.setEnabled(true);
			}
			if (arrowEnabled) {
				beginArrowButton.setAllEnabled(true);
				endArrowButton.setAllEnabled(true);
			}
		} else {
			if (wheelEnabled) {
				widthWheel.setEnabled(false);
			}

			colorPanel.setEnabled(false);
			if (wheelEnabled) {
				dashTypeButtons.setAllEnabled(false);
				compoundTypeButtons.setAllEnabled(false);
			}

			if (transparencyEnabled) {
				transparencyWheel.setEnabled(false);
			}

			if (arrowEnabled) {
				beginArrowButton.setAllEnabled(false);
				endArrowButton.setAllEnabled(false);
			}
		}

	}

	/**
	 * Does nothing when arrows are hidden or the style is null; both ends go through mapArrowType
	 * before selection.
	 */
	private void applyArrowStyle(EV.SHAPE_LINE_STYLE lineData) {
		if (null != lineData && arrowEnabled) {
			int begin = mapArrowType(lineData.stArrow.nBeginType);
			int end = mapArrowType(lineData.stArrow.nEndType);

			beginArrowButton.selectButton(begin);
			endArrowButton.selectButton(end);
		}
	}

	/**
	 * Unlike setPanelEnabled, this ignores the feature flags and only checks that each wheel
	 * exists.
	 */
	private void setWheelsEnabled(boolean enabled) {
		if (null != widthWheel) {
			widthWheel.setEnabled(enabled);
		}

		if (null != transparencyWheel) {
			transparencyWheel.setEnabled(enabled);
		}
	}

	/**
	 * Maps an arrow type to a button position: 2 gives 1, both 1 and 3 give 2, 4 gives 3, 5 gives
	 * 4, and any other value gives 0.
	 */
	private static int mapArrowType(int nArrowType) {
		int result = 0;
		switch (nArrowType) {
		case 2:
			result = 1;
			break;
		case 1:
			result = 2;
			break;
		case 3:
			result = 2;
			break;
		case 4:
			result = 3;
			break;
		case 5:
			result = 4;
			break;
		}
		return result;
	}

	/**
	 * Reads the document config from fragment, so it must run after initPanel has set fragment.
	 * buttonCount records the layout chosen so later index math splits indices correctly.
	 */
	protected void initButtons() {
		dashTypeButtons = (PanelButtonImage) findViewById(ViewIds.dashTypeButtons);
		compoundTypeButtons = (PanelButtonImage) findViewById(ViewIds.compoundTypeButtons);
		extraButtons = (PanelButtonImage) findViewById(ViewIds.extraButtons);

		
		if (wheelEnabled) {
			if (6 == fragment.getDocumentConfig().getDocType()) {
				dashTypeButtons.setButtonStyle(controlMode);
				compoundTypeButtons.setButtonStyle(controlMode);

				dashTypeButtons.setupWithImageDescriptions(
						6, ArrayIds.spreadsheetDashImages,
						ArrayIds.spreadsheetDashDescriptions);
				compoundTypeButtons.setupWithImageDescriptions(
						6, ArrayIds.spreadsheetCompoundImages,
						ArrayIds.spreadsheetCompoundDescriptions);
				
				// In the spreadsheet layout the sixth compound button is shown but disabled.
				compoundTypeButtons.setButtonEnabled(5, false);
				
				buttonCount = 11;
			} else {

				// Engine type 29 hides every style group and returns before buttonCount and the
				// panel type 7 and 12 defaults are set.
				if(fragment.getDocumentConfig().getEngineType() == 29) {
					dashTypeButtons.setVisibility(View.GONE);
					compoundTypeButtons.setVisibility(View.GONE);
					extraButtons.setVisibility(View.GONE);
					return;
				}
				
				dashTypeButtons.setButtonStyle(controlMode);
				compoundTypeButtons.setButtonStyle(controlMode);

				dashTypeButtons.setupWithImageDescriptions(
						4, ArrayIds.dashImages,
						ArrayIds.dashDescriptions);
				compoundTypeButtons.setupWithImageDescriptions(
						4, ArrayIds.compoundImages,
						ArrayIds.compoundDescriptions);

				buttonCount = 8;
			}

		} else {
			// Without the width wheel, a third group is shown; with buttonCount 13,
			// selectPanelIndex splits indices 5, 5 and 3 across the three groups.
			extraButtons.setVisibility(View.VISIBLE);

			dashTypeButtons.setButtonStyle(controlMode);
			compoundTypeButtons.setButtonStyle(controlMode);
			extraButtons.setButtonStyle(controlMode);

			dashTypeButtons.setupWithImageState(5, false,
					ArrayIds.dashStateImages);
			compoundTypeButtons.setupWithImageState(
					5, false, ArrayIds.compoundStateImages);
			extraButtons.setupWithImageState(5, false,
					ArrayIds.extraStateImages);

			buttonCount = 13;
		}

		// Panel types 7 and 12 start with index 1, which selects dash button 0, a black color and
		// a width of 0.01.
		if ((panelType == 7)
				|| (panelType == 12)) {
			selectPanelIndex(1);
			colorPanel.selectColor(Color.BLACK, false);
			if (widthWheel != null) {
				widthWheel.setFloatValue(0.01f);
			}
		}

	}

	/**
	 * Does nothing when the wheel is disabled or absent, so callers need not check the flag.
	 */
	public final void setWheelValue(float _fVal) {

		if (wheelEnabled && null != widthWheel) {
			widthWheel.setFloatValue(_fVal);
		}
	}


	/**
	 * Passes the index on unchanged; it is dropped when no listener has been set.
	 */
	public final void forwardEvent(int index) {
		if (null != listener) {
			listener.onSelectedIndexChanged(index);
		}
	}

	/**
	 * param is the message code given in bindListeners: 4 dash, 5 compound, 6 extra; modeParam is
	 * the 1-based button position. Compound button 2 on a wheel layout gives line index 6, the
	 * same index selectPanelIndex maps back to that button.
	 */
	protected void selectByIndex(int param, int modeParam) {
		switch (param) {
		case 4:
			updateSelection(false, 0, 1, modeParam);
			applyLineIndex(modeParam);
			break;
		case 5:
			updateSelection(false, 0, 2, modeParam);
			
			if (6 == fragment.getDocumentConfig().getDocType()) {
				applyLineIndex(modeParam + 6);
			} else {
				applyLineIndex((wheelEnabled ? modeParam + 4 : modeParam + 5));
			}
			break;
		case 6:
			applyLineIndex((modeParam + 10));
			break;
		default:
			break;
		}
	}

	/**
	 * initPanel and initButtons read controlMode when they style widgets, so set it before
	 * initPanel.
	 */
	public final void setControlMode(
			com.privenex.common.control.DocType controlMode) {
		this.controlMode = controlMode;

	}

	/**
	 * Call once with a non-null fragment, since getActivity is called on it at once. The order
	 * matters: the layout is inflated before any findViewById, and the color panel and flags are
	 * set before initButtons uses them.
	 */
	public final void initPanel(DocumentFragment _fragment, int _panelType,
			int _wheelValue, int _colorIndex, boolean _wheelEnabled,
			boolean _arrowEnabled, boolean _transparencyEnabled) {

		fragment = _fragment;
		activity = fragment.getActivity();
		panelType = _panelType;
		wheelValue = _wheelValue;
		colorIndex = _colorIndex;
		wheelEnabled = _wheelEnabled;
		arrowEnabled = _arrowEnabled;
		transparencyEnabled = _transparencyEnabled;

		LayoutInflater Inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		Inflater.inflate(LayoutIds.panelLineButton, this, true);

		widthWheel = (WheelButton) findViewById(ViewIds.widthWheel);
		widthWheel.setColorStyle(controlMode);

		if (wheelEnabled) {
			widthWheel.setVisibility(View.VISIBLE);
			widthWheel.setStyle(context, 4, wheelValue);

			switch (panelType) {
			case 2:
			case 3:
			case 4:
			case 9:
			case 10:
			case 14:
			case 15:
			case 16:
			case 19:
				// Engine type 1 gets a delay value on the wheel; other engines get a zoom value.
				if( fragment.getDocumentConfig().getEngineType() == 1)  {
					widthWheel.setDelayValue(StringIds.lineWidthFormat);
				} else {
					widthWheel.setZoomValue(StringIds.lineWidthFormat);
				}
				break;
				
			// Panel types 7 and 12 switch the wheel to a percent list and suspend its input.
			case 7:
			case 12:
				subMode = 1;
				widthWheel.setPercentList(StringIds.lineWidthFormat);
				widthWheel.suspendInput();
				break;
				
			default:
				new StringBuilder("PanelLineButton's panel type is invalid, type is  : ")
						.append(panelType);
				DebugLog.d();
				break;
			}

		} else {
			widthWheel.setVisibility(View.GONE);
		}

		colorPanel = (CommonPanelColor) findViewById(ViewIds.colorPanel);
		colorPanel.onFragmentSelected(fragment);
		colorPanel.setMode(this.colorIndex);
		colorPanel.setColorType(controlMode);

		// Color picks come back to this panel through this callback.
		colorPanel.callback = new PanelLineButtonCallback(this);

		initButtons();

		arrowLayout = (LinearLayout) findViewById(ViewIds.arrowLayout);
		beginArrowButton = (PanelButtonImage) findViewById(ViewIds.beginArrowButton);
		beginArrowButton.setButtonStyle(controlMode);
		endArrowButton = (PanelButtonImage) findViewById(ViewIds.endArrowButton);
		endArrowButton.setButtonStyle(controlMode);

		if (arrowEnabled) {
			beginArrowButton.setupWithLabel(5, ArrayIds.beginArrowImages,
					StringIds.beginArrowLabel);
			endArrowButton.setupWithLabelFlag(5,
					ArrayIds.endArrowImages, StringIds.endArrowLabel);
		} else {
			arrowLayout.setVisibility(View.GONE);
		}

		transparencyWheel = (WheelButton) findViewById(ViewIds.transparencyWheel);
		transparencyWheel.setColorStyle(controlMode);
		if (transparencyEnabled) {
			transparencyWheel.setStyle(context, 4, wheelValue);
			// Transparency is picked on a 0 to 100 scale.
			transparencyWheel.setIntRangeWithStep(0, 100, 101, 0, 10,
					StringIds.transparencyFormat, true);
		} else {
			transparencyWheel.setVisibility(View.GONE);
		}

	}

	public final void setListener(PanelLineListener _listener) {
		this.listener = _listener;
	}

	/**
	 * A color is selected only when _mode matches the panel's current mode, so a color for another
	 * mode is ignored.
	 */
	public final void setColorState(boolean _isCustomColor, int _mode,
			int _color) {

		if (null != colorPanel) {
			if (_isCustomColor) {
				colorPanel.refreshColors();
			}

			if (_mode == colorPanel.mode) {
				colorPanel.selectColor(_color, true);
			}
		}
	}

	/**
	 * With onBackKey true, mode 0 saves the current selection as a 1-based line index and clears
	 * the groups, while a nonzero mode restores the saved index if nothing is selected. With
	 * onBackKey false, colorIndex 1 or 2 picks the dash or compound group and colorPanelIndex is
	 * the 1-based button.
	 */
	public void updateSelection(boolean onBackKey, int mode, int colorIndex,
			int colorPanelIndex) {

		if (onBackKey) {
			if (mode == 0) {
				if (-1 == dashTypeButtons.getSelectedIndex()
						&& -1 == compoundTypeButtons.getSelectedIndex()) {
					// With nothing selected the saved index defaults to 1, the first dash button.
					selectedIndex = 1;
				} else if (-1 != dashTypeButtons.getSelectedIndex()) {
					selectedIndex = dashTypeButtons.getSelectedIndex()
									+ 1;
				} else if (-1 != compoundTypeButtons.getSelectedIndex()) {
					
					// The compound offset follows the layout: with 8 buttons compound button 1
					// saves 1+1+4 = 6, with 11 buttons it saves 8, and with 13 it saves 7.
					if ( 8 == buttonCount) {
						
						selectedIndex = compoundTypeButtons.getSelectedIndex() + 1
								+ 4;
						
					} else if( 11 == buttonCount) {
						
						selectedIndex = compoundTypeButtons.getSelectedIndex() + 1
								+ 6;
						
					}
					
					else {
						selectedIndex = compoundTypeButtons.getSelectedIndex() + 1
								+ 5;
					}
				} else if (-1 != extraButtons.getSelectedIndex()) {
					// Extra button k saves 11+k, matching the range 10 to 12 that selectPanelIndex
					// uses after subtracting 1.
					selectedIndex = extraButtons.getSelectedIndex()
							+ 10 + 1;
				}

				dashTypeButtons.clearSelection();
				compoundTypeButtons.clearSelection();
				extraButtons.clearSelection();
			} else if (-1 == dashTypeButtons.getSelectedIndex()
					&& -1 == compoundTypeButtons.getSelectedIndex()) {
				selectPanelIndex(selectedIndex);
			}
		} else {
			if (1 == colorIndex) {
				dashTypeButtons.clearSelection();
				compoundTypeButtons.clearSelection();
				extraButtons.clearSelection();
				dashTypeButtons.selectButton(colorPanelIndex - 1);

			} else if (2 == colorIndex) {

				dashTypeButtons.clearSelection();
				compoundTypeButtons.clearSelection();
				extraButtons.clearSelection();
				compoundTypeButtons.selectButton(colorPanelIndex - 1);
			}
		}
	}

	/**
	 * Only line panel types react. Each flag applies one part of the shape's current line data,
	 * and the transparency wheel always ends up following the shown color.
	 */
	public final void updateLineProperties(boolean bApplyColor,
											boolean bApplyStyle,
											boolean bApplyArrow) {

		if (panelType == 4
				|| panelType == 3
				|| panelType == 14
				|| panelType == 9
				|| panelType == 15
				|| panelType == 2
				|| panelType == 19
				|| panelType == 16) {
			Hashtable infoTable = EvShapeInterfaceUtil.getShapeInfo(12);

			EV.SHAPE_LINE_STYLE lineData = (EV.SHAPE_LINE_STYLE) infoTable
					.get(8);
			EV.SHAPE_LINE_COLOR colorData = (EV.SHAPE_LINE_COLOR) infoTable
					.get(4);

			if (bApplyColor) {
				applyLineColor(colorData);
			}

			if (bApplyStyle) {
				applyLineStyle(lineData);
			}

			if (bApplyArrow) {
				applyArrowStyle(lineData);
			}

			if (null != transparencyWheel) {
				if (colorPanel.color == Color.TRANSPARENT) {
					transparencyWheel.setEnabled(false);
				} else {
					transparencyWheel.setEnabled(true);
				}
			}
		}

	}

	/**
	 * Fully resyncs the panel with the selected shape: width, color, style, arrows, transparency
	 * and which widgets are usable. Panel types 9 and 15 skip the marker check in updateForState.
	 */
	public final void refreshFromShape() {
		if (panelType == 4
				|| panelType == 3
				|| panelType == 14
				|| panelType == 9
				|| panelType == 15
				|| panelType == 2
				|| panelType == 19
				|| panelType == 16) {

			if ((panelType == 4)
					|| (panelType == 3)
					|| (panelType == 14)
					|| (panelType == 2)
					|| (panelType == 19)
					|| (panelType == 16)) {
				updateForState();
			}

			Hashtable infoTable = EvShapeInterfaceUtil.getShapeInfo(12);

			EV.SHAPE_LINE_STYLE lineStyle = (EV.SHAPE_LINE_STYLE) infoTable.get(8);
			EV.SHAPE_LINE_COLOR lineColor = (EV.SHAPE_LINE_COLOR) infoTable.get(4);

			if (null != lineStyle) {
				// The stored width is divided by 20 and capped at 50: nWidth 30 shows 1.5, and
				// nWidth 2000 would give 100 and shows 50.
				float fwidth = (float) lineStyle.nWidth / 20;
				Math.max(1.0f, fwidth);
				fwidth = Math.min(fwidth, 50.0f);
				widthWheel.setFloatValue(fwidth);
			}

			applyLineColor(lineColor);

			applyLineStyle(lineStyle);

			applyArrowStyle(lineStyle);

			if (lineColor != null && transparencyEnabled)
				transparencyWheel.setIntValue(lineColor.nSolidTransparency, false);

			// With a width wheel, a transparent color disables the width and saves and clears the
			// style selection; any other color enables the whole panel.
			if (wheelEnabled) {
				if (colorPanel.color == Color.TRANSPARENT) {
					widthWheel.setEnabled(false);

					colorPanel.setEnabled(true);
					updateSelection(true, 0, 0, 0);
				} else {
					setPanelEnabled(true);
				}
			} else {

				// Without a width wheel, dash type 0 shows a transparent color, and a solid color
				// value of 0 disables the width and clears the style selection.
				if ((lineStyle != null)
						&& (lineStyle.nDashType == 0)) {
					colorPanel.selectColor(Color.TRANSPARENT, false);
				} else if (lineColor != null && lineColor.nSolidColor.nColor == 0L) {
					widthWheel.setEnabled(false);

					colorPanel.setEnabled(true);
					updateSelection(true, 0, 0, 0);
				}
			}

			if (transparencyEnabled) {

				if (colorPanel.color == Color.TRANSPARENT) {
					transparencyWheel.setEnabled(false);
				} else {
					transparencyWheel.setEnabled(true);
				}

			}
		}
	}

	/**
	 * Sends the wheel value to onDashChanged. If the width wheel reads 0, it first sends index 2
	 * and resets the width to 2, using a float for panel type 7.
	 */
	public final void applyWidth(int _wheelval) {
		if (null != listener) {
			if (wheelEnabled) {
				if (_wheelval == 0) {
					widthWheel.setEnabled(false);
				} else {
					setPanelEnabled(true);
				}

				if (widthWheel.getIntValue() == 0) {
					
					listener.onSelectedIndexChanged(2);
					if (wheelEnabled && null != widthWheel) {
						if (panelType == 7)
							widthWheel.setFloatValue(2.0f);
						else
							widthWheel.setIntValue(2, false);
					}
				}

			}

			listener.onDashChanged(_wheelval);
			// The base getOffset returns 0, so only subclasses that override it send this extra
			// index.
			int offset = getOffset();
			if (offset != 0)
				listener.onColorChanged(offset);
		}
	}

	/**
	 * Must run after initPanel, since it resets and wires widgets found there. Codes: 1 width, 2
	 * begin arrow, 3 end arrow, 4 dash, 5 compound, 6 extra group, 7 single extra button, 8
	 * transparency.
	 */
	public final void bindListeners() {

		widthWheel.reset();

		if (transparencyEnabled)
			transparencyWheel.reset();

		clickHandler = new PanelLineButtonHandler(this);
		actionHandler = new PanelLineButtonMessageHandler(this);
		widthWheel.setHandler(actionHandler, 1);
		beginArrowButton.setMessageHandler(actionHandler, 2);
		endArrowButton.setMessageHandler(actionHandler, 3);
		transparencyWheel.setHandler(actionHandler, 8);

		dashTypeButtons.setMessageHandler(actionHandler, 4);
		compoundTypeButtons.setMessageHandler(actionHandler, 5);

		if (null != extraButtons) {
			extraButtons.setMessageHandler(actionHandler, 6);
		}
		if (null != extraButton) {
			extraButton.setMessageHandler(actionHandler, 7);
		}


	}

	/**
	 * Sends the line index to the listener, then reloads the shown style from the shape. If no
	 * color is shown, the previous color is restored and applied unless it matches the shape's
	 * solid color; without a previous color, the shape's color is reloaded.
	 */
	public void applyLineIndex(int color) {
		if (null != listener) {
			listener.onColorChanged(color);

			updateLineProperties(false, true, false);
		}

		if (colorPanel.color == Color.TRANSPARENT) {

			if (colorPanel.previousColor != Color.TRANSPARENT) {
				colorPanel.selectColor(colorPanel.previousColor, false);

				Hashtable infoTable = EvShapeInterfaceUtil.getShapeInfo(4);
				EV.SHAPE_LINE_COLOR colorData = (EV.SHAPE_LINE_COLOR) infoTable
						.get(4);

				if (colorData.nLineColorSelector == 1
						&& (int) colorData.nSolidColor.nColor != colorPanel.previousColor
						&& colorPanel.previousColor != Color.TRANSPARENT) {
					applyWidth(colorPanel.previousColor);
				}
			} else {
				updateLineProperties(true, false, false);
			}

		}

		if (null != widthWheel) {
			widthWheel.setEnabled(true);
			setWheelValue(widthWheel.getValue());
		}
	}

	/**
	 * For these panel types the panel is disabled while the gesture marker is visible; the cast
	 * requires the fragment to be an EvBaseViewerFragment with an EditGestureProc.
	 */
	public final void updateForState() {

		switch (panelType) {
		case 2:
		case 3:
		case 4:
		case 14:
		case 16:
		case 19:

			if ( ((EditGestureProc) ((EvBaseViewerFragment) fragment)
					.getBaseView().getGestureProc()).isMarkerVisible()) { 

				setPanelEnabled(false);
			} else {
				setPanelEnabled(true);
			}

			break;
		}
	}

	public final void setColorValue(int value) {
		if (null != colorPanel) {
			colorPanel.selectColor(value, false);
		}
	}

	/**
	 * Returns the color shown in the color panel; requires initPanel to have run.
	 */
	public final int getColorSelector() {
		return colorPanel.color;
	}

	/**
	 * Takes a 0-based index. Wheel layouts use 0 to 2 for dash and 3 to 5 for compound; other
	 * layouts use 0 to 4 dash, 5 to 9 compound and 10 to 12 extra.
	 */
	public final void selectButtonIndex(int butnIndex) {

		if (null != dashTypeButtons) {
			dashTypeButtons.clearSelection();

		}
		if (null != compoundTypeButtons) {
			compoundTypeButtons.clearSelection();
		}

		if (null != extraButtons) {
			extraButtons.clearSelection();
		}

		if (wheelEnabled) {
			if (butnIndex >= 0 && butnIndex < 3) {
				dashTypeButtons.selectButton(butnIndex);
			} else if (butnIndex < 6) {
				compoundTypeButtons.selectButton(butnIndex - 3);
			}
		} else {
			if (butnIndex >= 0 && butnIndex < 5) {
				dashTypeButtons.selectButton(butnIndex);

			} else if (butnIndex >= 5 && butnIndex < 10) {
				compoundTypeButtons.selectButton(butnIndex - 5);
			} else if (butnIndex < 13) {
				extraButtons.selectButton(butnIndex - 10);
			}
		}
	}

	/**
	 * Returns 0 when there is no width wheel.
	 */
	public final int getWidthValue() {
		if (null != widthWheel) {

			return widthWheel.getIntValue();
		}
		return 0;
	}

	/**
	 * Takes a 1-based index; 0 only clears. With buttonCount 13, index 12 becomes 11 and selects
	 * extra button 1; with buttonCount 11 or 0, it only clears.
	 */
	public void selectPanelIndex(int aIndex) {

		dashTypeButtons.clearSelection();
		compoundTypeButtons.clearSelection();
		extraButtons.clearSelection();

		if (aIndex == 0) {
			return;
		}

		aIndex -= 1;

		if (8 == buttonCount) {
			if (aIndex >= 0 && aIndex < 8) {
				if (aIndex < 4) {
					dashTypeButtons.selectButton(aIndex);
				} else {
					aIndex -= 4;
					compoundTypeButtons.selectButton(aIndex);
				}
			}
		} else if (13 == buttonCount) {
			if (aIndex >= 0 && aIndex < 13) {
				if (aIndex < 5) {
					dashTypeButtons.selectButton(aIndex);
				} else if (aIndex >= 5 && aIndex < 10) {
					aIndex -= 5;
					compoundTypeButtons.selectButton(aIndex);
				} else {
					aIndex -= 10;
					extraButtons.selectButton(aIndex);
				}
			}
		}
	}

	/**
	 * Each group is null-checked, so this is safe before initButtons has found them.
	 */
	public final void clearButtons() {
		if (dashTypeButtons != null) {
			dashTypeButtons.clearSelection();
		}
		if (compoundTypeButtons != null) {
			compoundTypeButtons.clearSelection();
		}
		if (extraButtons != null) {
			extraButtons.clearSelection();
		}
	}

	/**
	 * Refreshes the title or label of each widget that exists.
	 */
	public final void releaseImages() {
		if (null != widthWheel) {
			widthWheel.refreshTitle();
		}

		if (null != dashTypeButtons) {
			dashTypeButtons.refreshLabel();
		}

		if (null != compoundTypeButtons) {
			compoundTypeButtons.refreshLabel();
		}

		if (null != extraButtons) {
			extraButtons.refreshLabel();
		}
		if (null != extraButton) {
			extraButton.refreshLabel();
		}

		if (null != beginArrowButton) {
			beginArrowButton.refreshLabel();
		}

		if (null != endArrowButton) {
			endArrowButton.refreshLabel();
		}

		if (null != transparencyWheel) {
			transparencyWheel.refreshTitle();
		}
	}

	/**
	 * The base returns 0, which makes applyWidth skip its extra onColorChanged call.
	 */
	protected int getOffset() {
		return 0;
	}

}
