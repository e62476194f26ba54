/*
 * Shape fill panel built as a LinearLayout with three tabs: tab1 holds a solid colour palette,
 * tab2 a colour palette plus 18 gradient preset buttons, and tab3 eight picture buttons. Each
 * tab's panel is inflated from a ViewStub the first time selectTab opens it, and every read or
 * write of the shape's fill goes through the ImageEffectManager singleton. setFragment must run
 * before selectTab, refreshFill or updateEnabledState, because it resolves the tab views and
 * stores the fragment those methods dereference. The colour callbacks, click listeners and
 * onColorChanged share currentTapId, gradientIndex, gradientMode and the gradient colours, so what
 * a call does depends on which tab was selected last.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.ImageEffectParams;
import com.privenex.engine.api.chart.ShapeFillType;
import com.privenex.engine.api.chart.SlideTransitionParams;
import com.privenex.engine.api.chart.SlideTransitionType;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_SHAPE_FILL_SELECTOR;
import com.privenex.office.evengine.E.EV_SHAPE_FORMAT_SELECTOR;
import com.privenex.office.evengine.E.EV_SHAPE_GRADIENT_DIRECTION;
import com.privenex.office.evengine.E.EV_SHAPE_GRADIENT_TYPE;
import com.privenex.office.evengine.EV.SHAPE_FILL;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Hashtable;

public class PanelKitFill extends LinearLayout implements
	EV_DOCTYPE, EV_SHAPE_FILL_SELECTOR, EV_SHAPE_FORMAT_SELECTOR, EV_SHAPE_GRADIENT_DIRECTION, EV_SHAPE_GRADIENT_TYPE{

	private final int hundredPercent = 100;
	/**
	 * The angle constants are case labels in selectTab's legacy mapping from the stored transition
	 * direction to a button position; they can be case labels because they are final with constant
	 * initializers.
	 */
	private final int zeroAngle = 0;
	private final int angle90 = 90;
	private final int angle45 = 45;
	private final int angle135 = 135;
	private final int zeroValue = 0;
	private final int angle180 = 180;
	private final int angle315 = 315;
	private final int angle270 = 270;
	private final int angle225 = 225;

	/**
	 * Tab header views, looked up in setFragment; selectTab calls setSelected on all three without
	 * null checks, so it needs setFragment to have run first.
	 */
	private LinearLayout noneTab = null;
	private LinearLayout gradientTab = null;
	private LinearLayout pictureTab = null;

	/**
	 * Each panel field stays null until selectTab first inflates its ViewStub; hide,
	 * updateEnabledState and the visibility helpers test these fields for null so they skip tabs
	 * that were never opened.
	 */
	private LinearLayout solidPanel = null;
	CommonPanelColor solidColorPanel;
	private LinearLayout gradientPanel = null;
	/**
	 * Built once in selectTab with 18 entries: list positions 0-5 hold fillButton1-6, 6-11 hold
	 * fillButton11-16 and 12-17 hold fillButton21-26.
	 */
	ArrayList<CommonGradientRadioButton> gradientButtons;
	private LinearLayout gradientTypeLayout = null;
	private LinearLayout gradientDirectionLayout = null;
	private View gradientAngleView = null;
	CommonPanelColor gradientColorPanel;
	private LinearLayout picturePanel = null;
	ArrayList<CommonImageRadioButton> imageButtons;

	/**
	 * Tab last passed to selectTab, or set by refreshFill just before it calls selectTab;
	 * refreshFillFromEngine, applyGradientDirection and onColorChanged branch on it.
	 */
	int currentTapId = ViewIds.tab1;
	/**
	 * gradientMode selects the layout that updateGradientVisibility shows: 1 when both applyEffect
	 * calls in applyFillColor returned colours, 2 when only the first did, 3 when only the second
	 * did, and 4 when colours were read from an existing gradient fill.
	 */
	private int gradientMode = 1;
	/**
	 * One-based index of the chosen picture button, with 0 meaning none; applyPictureBitmap
	 * decodes the matching drawable, and list position is pictureIndex-1.
	 */
	int pictureIndex = 0;
	/**
	 * gradientIndex uses the button-id numbering (1-6, 11-16, 21-26), with 0 meaning none;
	 * restoreGradientSelection converts it to a list position, and applyGradientDirection maps it
	 * to a transition type.
	 */
	int gradientIndex = 0;

	/**
	 * Current gradient colours: filled by the second applyEffect call in applyFillColor or read
	 * from the shape's gradient stops; cast to int, so only the low 32 bits reach the buttons.
	 */
	private long gradientStartColor;
	private long gradientEndColor;
	/**
	 * Colours from the first applyEffect call in applyFillColor; in mode 1, applyGradientDirection
	 * uses them for the first three buttons of each row.
	 */
	private long savedStartColor;
	private long savedEndColor;

	private Context context;
	private DocumentFragment documentFragment = null;
	private Activity activity = null;
	/**
	 * Set by setFragment; it changes the first setGradient argument of list positions 7 and 10 and
	 * decides whether selectTab reads the stored direction angle or the transition type.
	 */
	private boolean legacyGradientMode = true;

	PanelValueListener fillListener = null;
	/**
	 * Read by setFragment for the tab backgrounds and by each colour panel when it first inflates,
	 * so setColorStyle only takes effect for views set up after it.
	 */
	protected DocType colorMode = DocType.eCOMMON;

	/**
	 * Last non-zero colour passed through applyFillColor; selectTab reselects it in the gradient
	 * colour panel when the shape already has a gradient.
	 */
	private int lastColor = 0;

	/**
	 * Inflates the panel layout into this view; the tabs get listeners and backgrounds only later,
	 * in setFragment.
	 */
	public PanelKitFill(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.currentTapId = ViewIds.tab1;

		LayoutInflater li = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(LayoutIds.panelKitFill, this, true);
	}

	/**
	 * Field initializers run after the super constructor and before the constructor body, so these
	 * listeners exist before setFragment or the panel builders attach them.
	 */
	private OnClickListener tabClickListener = new PanelKitFillTabClickListener(this);
	private OnClickListener gradientButtonListener = new PanelKitFillGradientClickListener(this);
	private OnClickListener imageButtonListener = new PanelKitFillImageClickListener(this);

	/**
	 * Recolours one half of the gradient previews with the current start and end colours: true
	 * covers list positions 0-2, 6-8 and 12-14 (the first three of each row), false covers 3-5,
	 * 9-11 and 15-17. It does nothing until the gradient panel has been inflated, because that is
	 * when both layouts and gradientButtons are set.
	 */
	private void updateGradientButtonColors(boolean start) {

		if (gradientTypeLayout != null && gradientDirectionLayout != null) {

			if (start) {
				((CommonGradientRadioButton)gradientButtons.get(0))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(1))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(2))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(6))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(7))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(8))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(12))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(13))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(14))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
			} else {
				((CommonGradientRadioButton)gradientButtons.get(3))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(4))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(5))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(9))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(10))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(11))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(15))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(16))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
				((CommonGradientRadioButton)gradientButtons.get(17))
					.setGradientColors((int)gradientStartColor, (int)gradientEndColor);
			}
		}
	}

	/**
	 * Applies a colour and derives the gradient preview colours from it, returning true only when
	 * color is 0 and refreshColor is true; onColorChanged applies the gradient direction only on a
	 * false result.
	 */
	private boolean applyFillColor(boolean refreshColor, int color) {
		boolean bNone = true;

		DebugLog.log();
		new StringBuilder(" R ").append(Color.red(color)).append(" G ").append(Color.green(color)).append(" B ").append(Color.blue(color));
		DebugLog.log();
		switch (color) {
		// With refresh, colour 0 is written as the fill colour and the gradient selection is
		// cleared; without refresh, nothing is written and the method returns false.
		case 0:
			if (refreshColor) {
				ImageEffectManager.getInstance().setFillColor(color);

				clearGradientSelection();
			} else
				bNone = false;
			break;
		default:
			// The null call fetches the current parameter object; it is then sent back with
			// enabled set and id holding the colour, and the returned object reports in its
			// reverse flag whether endTime and duration now carry two colours.
			ImageEffectParams param = ImageEffectManager.getInstance().applyEffect(null);
			param.enabled = true;
			param.id = color;
			lastColor = color;
			param = ImageEffectManager.getInstance().applyEffect(param);
			// The first result is kept as both the saved and current colour pair, and the
			// first-half buttons are recoloured with it.
			boolean firstGaveColors = param.reverse;
			if(firstGaveColors )
			{
				savedStartColor = param.endTime;
				savedEndColor = param.duration;
				gradientStartColor = savedStartColor;
				gradientEndColor = savedEndColor;
				updateGradientButtonColors(true);
				new StringBuilder(" R ").append(Color.red(color)).append(" G ").append(Color.green(color)).append(" B ").append(Color.blue(color));
				DebugLog.log();
				new StringBuilder(" R ").append(Color.red((int)savedEndColor)).append(" G ").append(Color.green((int)savedEndColor)).append(" B ").append(Color.blue((int)savedEndColor));
				DebugLog.log();
			}
			// The fields are zeroed and reverse is cleared before the second call, so
			// secondGaveColors reflects only what that call returns.
			param.endTime = 0;
			param.delay = 0;
			param.duration = 0;
			param.enabled = false;
			param.reverse = false;
			param = ImageEffectManager.getInstance().applyEffect(param);
			boolean secondGaveColors = param.reverse;
			if(secondGaveColors)
			{
				gradientStartColor = param.endTime;
				gradientEndColor = param.duration;
				updateGradientButtonColors(false);
				new StringBuilder(" R ").append(Color.red((int)gradientStartColor)).append(" G ").append(Color.green((int)gradientStartColor)).append(" B ").append(Color.blue((int)gradientStartColor));
				DebugLog.log();
				new StringBuilder(" R ").append(Color.red(color)).append(" G ").append(Color.green(color)).append(" B ").append(Color.blue(color));
				DebugLog.log();
			}

			// If neither call returned colours, gradientMode keeps its previous value; for
			// example, true and false gives mode 2, which shows the type row and hides the
			// direction row.
			if (firstGaveColors && secondGaveColors)
				gradientMode = 1;
			else if (firstGaveColors && !secondGaveColors) {
				gradientMode = 2;
			} else if (!firstGaveColors && secondGaveColors)
				gradientMode =3;
			updateGradientVisibility();
			bNone = false;
			break;
		}
		return bNone;
	}

	/**
	 * Writes the selected gradient to the transition parameters, and only while tab2 is current.
	 * With isUpdate false it may also move the selection to a default button.
	 */
	final void applyGradientDirection(boolean isUpdate) {
		if (currentTapId == ViewIds.tab1) {
			// pass
		} else if (currentTapId == ViewIds.tab2) {
			long startColor, endColor;

			// In mode 1 the first three buttons of each row (indexes 1-3, 11-13, 21-23) were
			// coloured from the saved pair, so those indexes use it; every other index, and every
			// other mode, uses the current pair.
			if (gradientMode == 1) {
				switch (gradientIndex) {
				case 1:
				case 2:
				case 3:
				case 11:
				case 12:
				case 13:
				case 21:
				case 22:
				case 23:
					startColor = savedStartColor;
					endColor = savedEndColor;
					break;
				default:
					startColor = gradientStartColor;
					endColor = gradientEndColor;
					break;
				}
			} else {
				startColor = gradientStartColor;
				endColor = gradientEndColor;
			}

			SlideTransitionType type = SlideTransitionType.INVALID;
			// Indexes n and n+3 share a type, for example 11 and 14 both give RIGHT; 0 gives DOWN,
			// and any index without a case stays INVALID.
			switch (gradientIndex) {
			case 0:
				type = SlideTransitionType.DOWN;
				break;
			case 1:
			case 4:
				type = SlideTransitionType.TOP_LEFT_TO_BOTTOM_RIGHT;
				break;
			case 2:
			case 5:
				type = SlideTransitionType.DOWN;
				break;
			case 3:
			case 6:
				type = SlideTransitionType.TOP_RIGHT_TO_BOTTOM_LEFT;
				break;
			case 11:
			case 14:
				type = SlideTransitionType.RIGHT;
				break;
			case 12:
			case 15:
				type = SlideTransitionType.FROM_CENTER;
				break;
			case 13:
			case 16:
				type = SlideTransitionType.LEFT;
				break;
			case 21:
			case 24:
				type = SlideTransitionType.BOTTOM_LEFT_TO_TOP_RIGHT;
				break;
			case 22:
			case 25:
				type = SlideTransitionType.UP;
				break;
			case 23:
			case 26:
				type = SlideTransitionType.BOTTOM_RIGHT_TO_TOP_LEFT;
				break;
			}

			// The chosen colours go into the duration and delay fields of the transition
			// parameters, start into duration and end into delay, before the parameters are stored
			// back.
			SlideTransitionParams p = ImageEffectManager.getInstance().getTransition();
			p.type = type;
			p.duration = startColor;
			p.delay = endColor;

			ImageEffectManager.getInstance().setTransition(p);

			// Indexes 0, 2 and 5 all map to DOWN, so replacing them with 5 (list position 4) in
			// mode 1 or 3, or with 2 (list position 1) in other modes, does not change what was
			// just written. clearGradientSelection zeroes gradientIndex first, and the new value
			// is assigned after it.
			if (!isUpdate) {
				switch (gradientIndex) {
				case 0:
				case 2:
					clearGradientSelection();
					if (gradientMode == 1 || gradientMode == 3) {
						gradientIndex = 5;
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setSelected(true);
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setChecked(true);
					} else {
						gradientIndex = 2;
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setSelected(true);
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setChecked(true);
					}
					break;
				case 5:
					clearGradientSelection();
					if (gradientMode == 1 || gradientMode == 3) {
						gradientIndex = 5;
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setSelected(true);
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setChecked(true);
					} else {
						gradientIndex = 2;
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setSelected(true);
						((CommonGradientRadioButton)gradientButtons.get(gradientIndex-1)).setChecked(true);
					}
					break;
				default:
					break;
				}
			}

		} else {
			// pass
		}
	}

	/**
	 * Entry point for a picked colour; it always refreshes, so only colour 0 returns true.
	 */
	boolean applyPickedColor(int color) {
		return applyFillColor(true, color);
	}

	/**
	 * Clears every picture button; imageButtons must already be built by initImageButtons.
	 * pictureIndex itself is left unchanged.
	 */
	void resetImageSelection() {
		if (pictureIndex > 0) {
			((CommonImageRadioButton)imageButtons.get(pictureIndex-1)).setSelected(false);
		}

		for (int i = 0; i < 8; i++) {
			((CommonImageRadioButton)imageButtons.get(i)).setSelected(false);
			((CommonImageRadioButton)imageButtons.get(i)).setChecked(false);
		}

		// The listener is told with the fixed value 9999999 only while ImageEffectManager reports
		// the effect enabled, and only if a listener has been set.
		if (ImageEffectManager.getInstance().isEffectEnabled()) {
			if (fillListener != null)
				fillListener.applyValue(9999999);
		}
	}

	/**
	 * Unselects and unchecks all 18 gradient buttons and sets gradientIndex to 0; gradientButtons
	 * must already exist.
	 */
	private void clearGradientSelection() {
		for (int i = 0; i < 18; i++) {
			((CommonGradientRadioButton)gradientButtons.get(i)).setSelected(false);
			((CommonGradientRadioButton)gradientButtons.get(i)).setChecked(false);
		}
		gradientIndex = 0;
	}

	// Highlights the button of the current gradient index again without checking it.
	void restoreGradientSelection() {
		if (gradientIndex != 0) {
			for (int i = 0; i < 18; i++) {
				((CommonGradientRadioButton)gradientButtons.get(i)).setSelected(false);
				((CommonGradientRadioButton)gradientButtons.get(i)).setChecked(false);
			}

			int index;
			// Converts the id-style index to a list position: for example 4 gives 3, 12 gives 7
			// and 23 gives 14.
			if (gradientIndex < 7)
				index = gradientIndex - 1;
			else if (gradientIndex < 17)
				index = gradientIndex - 5;
			else
				index = gradientIndex - 9;

			if (!((CommonGradientRadioButton)gradientButtons.get(index)).isSelected()) {
				((CommonGradientRadioButton)gradientButtons.get(index)).setSelected(true);
				((CommonGradientRadioButton)gradientButtons.get(index)).setChecked(false);
			}
		}
	}

	/**
	 * Mode 1 shows the type row, the direction row and the angle view; modes 2 and 4 show only the
	 * type row; mode 3 shows only the direction row. Any other mode leaves visibility as it is.
	 */
	private void updateGradientVisibility() {
		if (gradientTypeLayout != null && gradientDirectionLayout != null) {
			switch (gradientMode) {
			case 1:
				gradientTypeLayout.setVisibility(View.VISIBLE);
				gradientDirectionLayout.setVisibility(View.VISIBLE);
				gradientAngleView.setVisibility(View.VISIBLE);
				break;
			case 2:
			case 4:
				gradientTypeLayout.setVisibility(View.VISIBLE);
				gradientDirectionLayout.setVisibility(View.GONE);
				gradientAngleView.setVisibility(View.GONE);
				break;
			case 3:
				gradientTypeLayout.setVisibility(View.GONE);
				gradientDirectionLayout.setVisibility(View.VISIBLE);
				gradientAngleView.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Reads the shape's fill and loads it into the gradient colours and mode, returning false only
	 * when neither branch matches, that is, when tab2 is current but the fill is not a gradient.
	 * selectTab calls it before setting currentTapId, so it branches on the tab that was current
	 * before the switch.
	 */
	private boolean refreshFillFromEngine() {
		boolean gradient = true;

		// The shape info table is requested with key 2, and its entry 2 is cast to SHAPE_FILL.
		Hashtable list = EvShapeInterfaceUtil.getShapeInfo(2);
		SHAPE_FILL shapeFill = (SHAPE_FILL)list.get(2);


		new StringBuilder("mCurTapId = ").append(currentTapId).append(" tapId =  R.id.tab2");
		DebugLog.log();
		if (currentTapId == ViewIds.tab1 || currentTapId == ViewIds.tab3) {

			ShapeFillType shapeFillType = ImageEffectManager.getInstance().getFillStyle();
			switch (shapeFillType) {
			case SOLID:
				// Passing false means a colour of 0 changes nothing, while any other colour still
				// runs both applyEffect calls and updates the previews.
				int color = (int)ImageEffectManager.getInstance().getFillColor();
				applyFillColor(false, color);
				break;
			case GRADIENT:
				// The end colour is the first later stop at location 100, or, if a stop with
				// colour 0 comes first, the stop just before it. For stops A@0, B@50, C@100 the
				// end is C; if no stop matches, gradientEndColor keeps its old value.
				gradientStartColor = shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor;
				for (int i = 1 ; i < shapeFill.stGradientFill.stGradientStop.length ; i++) {
					if (shapeFill.stGradientFill.stGradientStop[i].nGradientStopLocation == 100) {
						gradientEndColor = shapeFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor;
						break;
					} else if (shapeFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor == 0) {
						gradientEndColor = shapeFill.stGradientFill.stGradientStop[i-1].nGradientStopColor.nColor;
						break;
					}
				}
				gradientMode = 4;
				updateGradientButtonColors(true);
				updateGradientVisibility();
				break;
			default:
				// Any other fill style applies this literal colour with refresh, which sets the
				// gradient previews from it.
				applyFillColor(true, 0x4F81BD);
				break;
			}
		} else if (currentTapId == ViewIds.tab2 && ImageEffectManager.getInstance().getFillStyle() == ShapeFillType.GRADIENT) {

			// This reads two stops, so the fill needs at least two. If either of the first two
			// stop colours differs from 0xFFFFFFFF, the stops are used directly; only when both
			// equal it are the colours derived through applyEffect.
			if (shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor != 0xFFFFFFFF ||
				shapeFill.stGradientFill.stGradientStop[1].nGradientStopColor.nColor != 0xFFFFFFFF) {

				if (gradientColorPanel != null)
					gradientColorPanel.resetSelection();
				gradientStartColor = shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor;
				for (int i = 1 ; i < shapeFill.stGradientFill.stGradientStop.length ; i++) {
					if (shapeFill.stGradientFill.stGradientStop[i].nGradientStopLocation == 100) {
						gradientEndColor = shapeFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor;
						break;
					} else if (shapeFill.stGradientFill.stGradientStop[i].nGradientStopColor.nColor == 0) {
						gradientEndColor = shapeFill.stGradientFill.stGradientStop[i-1].nGradientStopColor.nColor;
						break;
					}
				}
			} else {
				// With enabled cleared and id set to the first stop colour, the returned endTime
				// and duration are taken as start and end without checking the reverse flag.
				ImageEffectParams param = ImageEffectManager.getInstance().applyEffect(null);
				param.enabled = false;
				param.id = shapeFill.stGradientFill.stGradientStop[0].nGradientStopColor.nColor;
				param = ImageEffectManager.getInstance().applyEffect(param);
				gradientStartColor = param.endTime;
				gradientEndColor = param.duration;
			}

			gradientMode = 4;
			updateGradientButtonColors(true);
			updateGradientVisibility();

		} else {
			// Reached when tab2 is current but the fill is not a gradient, and also when
			// currentTapId matches no tab.
			gradient = false;
		}

		return gradient;
	}

	/**
	 * Inflates the picture stub and builds the eight buttons once. The stub is looked up only if
	 * present, since after inflation findViewById no longer finds it.
	 */
	private void initImageButtons() {
		ViewStub stub = (ViewStub)findViewById(ViewIds.picturePanelStub);
		if (stub != null)
			stub.inflate();

		picturePanel = (LinearLayout)findViewById(ViewIds.picturePanel);
		if (imageButtons == null) {
			imageButtons = new ArrayList(8);
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton1));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton2));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton3));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton4));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton5));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton6));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton7));
			imageButtons.add((CommonImageRadioButton)picturePanel.findViewById(ViewIds.fillButton8));

			for (int i = 0; i < 8; i++)
				((CommonImageRadioButton)imageButtons.get(i)).setOnClickListener(imageButtonListener);

			((CommonImageRadioButton)imageButtons.get(0)).setImageResources(
					DrawableIds.pictureButton1, DrawableIds.pictureButton1Selected);
			((CommonImageRadioButton)imageButtons.get(1)).setImageResources(
					DrawableIds.pictureButton2, DrawableIds.pictureButton2Selected);
			((CommonImageRadioButton)imageButtons.get(2)).setImageResources(
					DrawableIds.pictureButton3, DrawableIds.pictureButton3Selected);
			((CommonImageRadioButton)imageButtons.get(3)).setImageResources(
					DrawableIds.pictureButton4, DrawableIds.pictureButton4Selected);
			((CommonImageRadioButton)imageButtons.get(4)).setImageResources(
					DrawableIds.pictureButton5, DrawableIds.pictureButton5Selected);
			((CommonImageRadioButton)imageButtons.get(5)).setImageResources(
					DrawableIds.pictureButton6, DrawableIds.pictureButton6Selected);
			((CommonImageRadioButton)imageButtons.get(6)).setImageResources(
					DrawableIds.pictureButton7, DrawableIds.pictureButton7Selected);
			((CommonImageRadioButton)imageButtons.get(7)).setImageResources(
					DrawableIds.pictureButton8, DrawableIds.pictureButton8Selected);
		}
	}

	/**
	 * Picks the tab that matches the shape's current fill style, resets pictureIndex and reopens
	 * that tab. currentTapId is set before selectTab, so refreshFillFromEngine sees the new tab.
	 */
	public final void refreshFill() {
		ShapeFillType shapeFillType = ImageEffectManager.getInstance().getFillStyle();
		if (shapeFillType == ShapeFillType.GRADIENT) {
			currentTapId = ViewIds.tab2;
			pictureIndex = 0;
		} else if (shapeFillType == ShapeFillType.PICTURE) {
			currentTapId = ViewIds.tab3;
			if (pictureIndex > 0) {
				((CommonImageRadioButton)imageButtons.get(pictureIndex-1)).setChecked(false);
				((CommonImageRadioButton)imageButtons.get(pictureIndex-1)).setSelected(false);
			}
			pictureIndex = 0;
		} else {
			currentTapId = ViewIds.tab1;
			pictureIndex = 0;
		}

		selectTab(currentTapId);
	}

	/** Closes the open tab's panel; the tab buttons stay. */
	final public void hide() {
		if (solidPanel != null) solidPanel.setVisibility(View.GONE);
		if (gradientPanel != null) gradientPanel.setVisibility(View.GONE);
		if (picturePanel != null) picturePanel.setVisibility(View.GONE);
	}

	/**
	 * Unselects all tabs and hides all panels, then builds the requested panel if needed, syncs it
	 * with the shape's fill and shows it. An unknown tabId leaves every panel hidden but is still
	 * stored in currentTapId. It ends with updateEnabledState.
	 */
	final public void selectTab(int tabId) {

		noneTab.setSelected(false);
		gradientTab.setSelected(false);
		pictureTab.setSelected(false);

		if (solidPanel != null) solidPanel.setVisibility(View.GONE);
		if (gradientPanel != null) gradientPanel.setVisibility(View.GONE);
		if (picturePanel != null) picturePanel.setVisibility(View.GONE);

		ShapeFillType shapeFillType = ImageEffectManager.getInstance().getFillStyle();

		if (tabId == ViewIds.tab1) {

			if (solidPanel == null) {
				ViewStub stub = (ViewStub)findViewById(ViewIds.solidPanelStub);
				if (stub != null)
					stub.inflate();

				solidPanel = (LinearLayout)findViewById(ViewIds.solidPanel);
				solidColorPanel = (CommonPanelColor)solidPanel.findViewById(ViewIds.solidColorPanel);
				solidColorPanel.setColorType(colorMode);
				solidColorPanel.onFragmentSelected(documentFragment);
				// onColorChanged compares its mode argument with this panel's mode field before
				// selecting a colour in it.
				solidColorPanel.setMode(19);
				solidColorPanel.selectColor(context.getResources().getColor(ColorIds.defaultFillColor), false);
				solidColorPanel.callback = new PanelKitFillResetCallback(this);
			}

			// A solid fill shows its colour, a picture or gradient fill clears the palette
			// selection, and any other style selects colour 0.
			if (shapeFillType == ShapeFillType.SOLID) {
				int color = (int)ImageEffectManager.getInstance().getFillColor();
				solidColorPanel.selectColor(color, false);
			} else if (shapeFillType == ShapeFillType.PICTURE || shapeFillType == ShapeFillType.GRADIENT) {
				solidColorPanel.resetSelection();
			} else {
				solidColorPanel.selectColor(0, false);
			}

			solidColorPanel.refreshColors();

			noneTab.setSelected(true);
			solidPanel.setVisibility(View.VISIBLE);

		} else if (tabId == ViewIds.tab2) {

			// gradient stays false on first inflation only if refreshFillFromEngine returns false.
			boolean gradient = false;
			if (gradientPanel == null) {
				ViewStub stub = (ViewStub)findViewById(ViewIds.gradientPanelStub);
				if (stub != null)
					stub.inflate();

				gradientPanel = (LinearLayout)findViewById(ViewIds.gradientPanel);
				gradientTypeLayout = (LinearLayout)gradientPanel.findViewById(ViewIds.gradientTypeLayout);
				gradientDirectionLayout = (LinearLayout)gradientPanel.findViewById(ViewIds.gradientDirectionLayout);
				gradientAngleView = gradientPanel.findViewById(ViewIds.gradientAngleView);

				if (gradientButtons == null) {
					// The list order skips ids 7-10 and 17-20, which is why gradientIndex needs an
					// offset per row to reach a list position.
					gradientButtons = new ArrayList(18);
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton1));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton2));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton3));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton4));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton5));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton6));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton11));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton12));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton13));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton14));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton15));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton16));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton21));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton22));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton23));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton24));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton25));
					gradientButtons.add((CommonGradientRadioButton)gradientPanel.findViewById(ViewIds.fillButton26));

					for (int i = 0; i < 18; i++) {
						((CommonGradientRadioButton)gradientButtons.get(i)).setOnClickListener(gradientButtonListener);
					}

					((CommonGradientRadioButton)gradientButtons.get(0)).setGradient(0, 5);
					((CommonGradientRadioButton)gradientButtons.get(1)).setGradient(0, 1);
					((CommonGradientRadioButton)gradientButtons.get(2)).setGradient(0, 6);

					((CommonGradientRadioButton)gradientButtons.get(3)).setGradient(0, 5);
					((CommonGradientRadioButton)gradientButtons.get(4))
							.setGradient(0, 1);
					((CommonGradientRadioButton)gradientButtons.get(5))
							.setGradient(0, 6);

					((CommonGradientRadioButton)gradientButtons.get(6))
						.setGradient(0, 4);
					// Only positions 7 and 10, the middle button of rows two and four, differ
					// between legacy and non-legacy mode.
					if (legacyGradientMode)
						((CommonGradientRadioButton)gradientButtons.get(7))
							.setGradient(1, 9);
					else
						((CommonGradientRadioButton)gradientButtons.get(7))
							.setGradient(2, 9);
					((CommonGradientRadioButton)gradientButtons.get(8))
							.setGradient(0, 3);

					((CommonGradientRadioButton)gradientButtons.get(9))
							.setGradient(0, 4);
					
					if (legacyGradientMode)
						((CommonGradientRadioButton)gradientButtons.get(10))
							.setGradient(1, 9);
					else
						((CommonGradientRadioButton)gradientButtons.get(10))
							.setGradient(2, 9);
					((CommonGradientRadioButton)gradientButtons.get(11))
							.setGradient(0, 3);

					((CommonGradientRadioButton)gradientButtons.get(12))
							.setGradient(0, 7);
					((CommonGradientRadioButton)gradientButtons.get(13))
							.setGradient(0, 2);
					((CommonGradientRadioButton)gradientButtons.get(14))
							.setGradient(0, 8);

					((CommonGradientRadioButton)gradientButtons.get(15)).setGradient(0, 7);
					((CommonGradientRadioButton)gradientButtons.get(16))
							.setGradient(0, 2);
					((CommonGradientRadioButton)gradientButtons.get(17)).setGradient(0, 8);
				}
				// This runs before gradientColorPanel is looked up on first inflation, so
				// refreshFillFromEngine finds that field null and skips its resetSelection.
				gradient = refreshFillFromEngine();

				gradientColorPanel = (CommonPanelColor)gradientPanel.findViewById(ViewIds.gradientColorPanel);
				gradientColorPanel.onFragmentSelected(documentFragment);
				gradientColorPanel.setMode(20);
				gradientColorPanel.setColorType(colorMode);
				gradientColorPanel.callback = new PanelKitFillUpdateCallback(this);
			} else {
				gradient = refreshFillFromEngine();
			}

			// The style is read again after refreshFillFromEngine, because the colours it applies
			// go through ImageEffectManager.
			if (gradient) {
				shapeFillType = ImageEffectManager.getInstance().getFillStyle();
			}

			// Of the original or re-read style, only a gradient selects a preset button; any other
			// style clears the selection.
			if (shapeFillType == ShapeFillType.GRADIENT) {

				for (int i = 0; i < 18; i++) {
					((CommonGradientRadioButton)gradientButtons.get(i)).setSelected(false);
					((CommonGradientRadioButton)gradientButtons.get(i)).setChecked(false);
				}

				SlideTransitionParams p = ImageEffectManager.getInstance().getTransition();
				int degree = 0;
				if (legacyGradientMode) {
					// Legacy mode maps the stored angle to a list position, for example 90 gives
					// position 1 (fillButton2), whose index applyGradientDirection writes as DOWN.
					// An angle without a case leaves position 0, and FROM_CENTER overrides the
					// angle with the centre position 7.
					switch (p.direction) {
					case zeroAngle:
						degree = 6;
						break;
					case angle90:
						degree = 1;
						break;
					case angle45:
						degree = 0;
						break;
					case angle135:
						degree = 2;
						break;
					case angle180:
						degree = 8;
						break;
					case angle225:
						degree = 14;
						break;
					case angle270:
						degree = 13;
						break;
					case angle315:
						degree = 12;
						break;
					}

					if (p.type == SlideTransitionType.FROM_CENTER)
						degree = 7;

				} else {
					if (p.type != null) {
						switch (p.type) {
						case DOWN:
							degree = 1;
							break;
						case UP:
							degree = 13;
							break;
						case LEFT:
							degree = 8;
							break;
						case RIGHT:
							degree = 6;
							break;
						case TOP_LEFT_TO_BOTTOM_RIGHT:
							degree = 0;
							break;
						case TOP_RIGHT_TO_BOTTOM_LEFT:
							degree = 2;
							break;
						case BOTTOM_LEFT_TO_TOP_RIGHT:
							degree = 12;
							break;
						case BOTTOM_RIGHT_TO_TOP_LEFT:
							degree = 14;
							break;
						default:
							degree = 0;
							break;
						}

						// Outside legacy mode, FROM_CENTER selects the centre button (list 7) only
						// when the gradient type (speed) is 3. Otherwise it falls to the default, list 0.
						if (p.speed == 3 && p.type == SlideTransitionType.FROM_CENTER)
							degree = 7;
					} else {
						degree = 0;
					}
				}

				((CommonGradientRadioButton)gradientButtons.get(degree)).setSelected(true);
				((CommonGradientRadioButton)gradientButtons.get(degree)).setChecked(false);
				// The palette is refreshed and lastColor reselected, so it shows the last colour
				// applied rather than a colour read from the shape.
				gradientColorPanel.refreshColors();
				gradientColorPanel.selectColor(lastColor, true);

			} else {
				// gradientColorPanel is always set by this point, because it is looked up in the
				// same block that inflates the panel.
				gradientColorPanel.resetSelection();
				clearGradientSelection();
			}

			gradientTab.setSelected(true);
			gradientPanel.setVisibility(View.VISIBLE);

		} else if (tabId == ViewIds.tab3) {

			// picturePanel is null exactly until initImageButtons runs, so the buttons are built
			// once.
			if (picturePanel == null)
				initImageButtons();
			pictureTab.setSelected(true);
			picturePanel.setVisibility(View.VISIBLE);

			resetImageSelection();

		}

		// Stored only after the panel work, so code called above still sees the previous tab.
		currentTapId = tabId;

		updateEnabledState();
	}

	/**
	 * This must be called before setFragment and before a panel's first inflation to affect those
	 * views.
	 */
	final public void setColorStyle(DocType type) {
		colorMode = type;
	}

	/**
	 * documentFragment must be non-null, since getActivity is called on it here; activity is later
	 * used by applyPictureBitmap to decode drawables.
	 */
	final public void setFragment(DocumentFragment fragment, boolean legacyGradient) {
		documentFragment = fragment;
		activity = documentFragment.getActivity();
		legacyGradientMode = legacyGradient;

		noneTab = (LinearLayout)findViewById(ViewIds.tab1);
		DocTypeResources.setViewBackgroundAlt(noneTab, colorMode);
		noneTab.setOnClickListener(tabClickListener);

		gradientTab = (LinearLayout)findViewById(ViewIds.tab2);
		DocTypeResources.setViewBackgroundTertiary(gradientTab, colorMode);
		gradientTab.setOnClickListener(tabClickListener);

		pictureTab = (LinearLayout)findViewById(ViewIds.tab3);
		DocTypeResources.setViewBackgroundVariant(pictureTab, colorMode);
		pictureTab.setOnClickListener(tabClickListener);
	}

	final public void setFillListener(PanelValueListener listener) {
		fillListener = listener;
	}

	/**
	 * On tab1 or tab2, refreshes the open palette when isInit is set and selects the colour when
	 * the mode matches that palette; tab3 and unknown tabs are ignored.
	 */
	final public void onColorChanged(boolean isInit, int mode, int color) {
		if (currentTapId == ViewIds.tab1) {
			if (solidColorPanel != null) {
				if (isInit) solidColorPanel.refreshColors();
				if (mode == solidColorPanel.mode) solidColorPanel.selectColor(color, true);
			}
		} else if (currentTapId == ViewIds.tab2) {
			if (gradientColorPanel != null) {
				if (isInit) gradientColorPanel.refreshColors();

				if (mode == gradientColorPanel.mode) gradientColorPanel.selectColor(color, true);
				// The palette's current colour is applied with refresh, and unless it is 0 the
				// direction is rewritten with isUpdate false, which can move the selection to
				// index 5 or 2.
				if (!applyFillColor(true, gradientColorPanel.color)) applyGradientDirection(false);
			}
		}
	}

	final public void updateEnabledState() {
		// The gradient is locked for a 2007-docx VML shape (the marker flag, as the line panel reads
		// it), the picture too when that shape is not DrawingML (the caret flag). When gradients are
		// unlocked, the picture tab is always enabled. documentFragment must be an
		// EvBaseViewerFragment whose gesture processor is an EditGestureProc, or the casts throw.
		if (((EditGestureProc)((EvBaseViewerFragment)documentFragment).getBaseView().getGestureProc()).isMarkerVisible()) {
			// Each view is changed only once it exists; a panel inflated later gets its state from
			// the updateEnabledState call at the end of selectTab. Alpha 0.3 marks a disabled view
			// and 1.0 an enabled one.
			if (gradientTab != null) {
				gradientTab.setEnabled(false);
				gradientTab.setAlpha(0.3F);
				if (gradientPanel != null) {
					gradientPanel.setEnabled(false);
					gradientPanel.setAlpha(0.3F);
					gradientColorPanel.setEnabled(false);

					for (int i = 0; i < 18; i++) {
						((CommonGradientRadioButton)gradientButtons.get(i)).setEnabled(false);
					}
				}
			}
			if (!((EditGestureProc)((EvBaseViewerFragment)documentFragment).getBaseView().getGestureProc()).isCaretVisible()) {
				if (pictureTab != null) {
					pictureTab.setEnabled(false);
					pictureTab.setAlpha(0.3F);
					if (picturePanel != null) {
						picturePanel.setEnabled(false);
						picturePanel.setAlpha(0.3F);

						for (int i = 0; i < 8; i++) {
							((CommonImageRadioButton)imageButtons.get(i)).setEnabled(false);
						}
					}
				}
			} else {
				if (pictureTab != null) {
					pictureTab.setEnabled(true);
					pictureTab.setAlpha(1.0F);
					if (picturePanel != null) {
						picturePanel.setEnabled(true);
						picturePanel.setAlpha(1.0F);

						for (int i = 0; i < 8; i++) {
							((CommonImageRadioButton)imageButtons.get(i)).setEnabled(true);
						}
					}
				}
			}
		} else {
			if (gradientTab != null) {
				gradientTab.setEnabled(true);
				gradientTab.setAlpha(1.0F);
				if (gradientPanel != null) {
					gradientPanel.setEnabled(true);
					gradientPanel.setAlpha(1.0F);
					gradientColorPanel.setEnabled(true);

					for (int i = 0; i < 18; i++) {
						((CommonGradientRadioButton)gradientButtons.get(i)).setEnabled(true);
					}
				}
			}
			if (pictureTab != null) {
				pictureTab.setEnabled(true);
				pictureTab.setAlpha(1.0F);
				if (picturePanel != null) {
					picturePanel.setEnabled(true);
					picturePanel.setAlpha(1.0F);

					for (int i = 0; i < 8; i++) {
						((CommonImageRadioButton)imageButtons.get(i)).setEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * Decodes the drawable for pictureIndex 1-8 and hands it to ImageEffectManager; for 0 or any
	 * other value, null is passed. activity must have been set by setFragment.
	 */
	final public void applyPictureBitmap() {
		Bitmap bitmap = null;

		switch (pictureIndex) {
		case 1:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill1);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill2);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill3);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill4);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill5);
			break;
		case 6:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill6);
			break;
		case 7:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill7);
			break;
		case 8:
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					DrawableIds.pictureFill8);
			break;
		}

		ImageEffectManager.getInstance().setBitmap(bitmap);
	}


}
