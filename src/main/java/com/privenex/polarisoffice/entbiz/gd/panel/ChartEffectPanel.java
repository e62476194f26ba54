/*
 * Builds the chart effect edit panel and keeps it in step with the engine: border and effect check
 * boxes, a font list, a line spacing image button, a number format check box with a spin wheel and
 * two display buttons, and an arrange kit. initViews finds and wires the views, and attachBody
 * then creates the message handlers they report through. refresh reads chart, label and data label
 * info from ShapeManager back into the controls. Listener objects and the apply and update methods
 * write user changes back to ShapeManager. Fields such as fontNames, currentFont, currentSize and
 * selectedIndex are scratch state shared by these steps.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartLabelInfo;
import com.privenex.engine.api.chart.DataLabelInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.E.EV_CHART_EFFECT;
import com.privenex.office.evengine.EV.CHART_DATA;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitArrange;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;

import java.util.ArrayList;

public final class ChartEffectPanel extends BaseEditPanel implements EV_CHART_EFFECT {

    /**
     * The five chart check boxes; initViews gives each both the checked-change listener and the
     * click listener.
     */
    private CheckBox plotBorderCheck	= null;
	private CheckBox frameBorderCheck	= null;
	private CheckBox effectOneCheck		= null;
	private CheckBox effectTwoCheck		= null;
	private CheckBox effectFourCheck	= null;
	/**
	 * Set in the constructor when the document type code is 2; refresh then passes false to
	 * getChartData, and applyTexts also retitles the spin wheel.
	 */
	private boolean isCompactMode		= false;
	
	/**
	 * Package-private so the listener classes can read and change these controls directly.
	 */
	CheckBox numberFormatCheck	= null;
	WheelButton spinWheel		= null;

	Button firstButton	= null;
	Button secondButton	= null;

	private PanelKitArrange kitArrange;

	private PanelButtonImage imageButton	= null;
	/**
	 * Font names shown in fontListView, rebuilt from fontNames on every initViews; refresh matches
	 * the current font against it case-insensitively.
	 */
	private ArrayList fontList;
	private PanelList fontListView			= null;

	/**
	 * Written by initViews and applyLineSpacing, and the last two also by refresh, so each holds
	 * what the latest of those calls found.
	 */
	String[] fontNames;
	String currentFont;
	float currentSize;
	/**
	 * Reused in refresh, first for the font match and then for the line spacing button index,
	 * which is the value it keeps.
	 */
	private int selectedIndex = 0;

	/**
	 * Fallback list searched when the current font is not in fontList; a match past index 7 is
	 * shifted down by 3 before it is selected.
	 */
	private String[] defaultFonts = {
            "Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim",
            "Dotum", "Batang", "\uad74\ub9bc", "\ub3cb\uc6c0", "\ubc14\ud0d5"
    };

    /**
     * Ascending spacing values; a position here is the image button index in refresh, and
     * applyLineSpacing takes that position plus one.
     */
    float[] lineSpacings = {
            0.5f, 0.75f, 1.0f, 1.25f, 1.5f
    };
	
	/**
	 * Built with this panel as owner so they can call back into its controls and methods.
	 */
	private View.OnClickListener checkClickListener = new ChartCheckClickListener(this);
	
	private View.OnClickListener buttonClickListener = new ChartToggleClickListener(this);
	
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new ToggleCheckListener(this);
	
	public ChartEffectPanel(DocumentFragment documentFragment, ShapeFormatUtil panelController) {
		super(documentFragment, panelController, LayoutIds.panel_chart_effect);
		if(2 == documentFragment.getDocumentConfig().getDocType())
			isCompactMode = true;
	}

	// index is 1-based
	void applyLineSpacing(int index) {
		// Indexes outside 1..5 are ignored. The font is the first non-empty entry among the first
		// six labels; if all six are empty, the last, empty label is used. Example: index 3 sets
		// currentSize to lineSpacings[2] = 1.0.
		if (index > 0 && index <= lineSpacings.length) {
			ChartLabelInfo labelInfo = ShapeManager.getInstance().getReflectInfo();
			fontNames = ShapeManager.getInstance().getNames();
			for (int i = 0; i < 6; i++) {
				currentFont = labelInfo.labels[i];
				if (currentFont.compareTo("") != 0)
					break;
			}
			currentSize = lineSpacings[index - 1];
			ShapeManager.getInstance().setFloatProperty(currentFont, currentSize);
		}
	}

	/**
	 * The flag is inverted: true (box checked) gives nOn 0 and disables the size controls, false
	 * gives nOn 1 and enables them. The display method is 1 when firstButton is selected, else 2,
	 * and the spin wheel's current value is sent with it.
	 */
	void updatePictureSize(boolean bResetFlag) {		
		int nOn					= !bResetFlag ? 1 : 0;
		int nDisplayMethod		= !this.firstButton.isSelected() ? 2 : 1;
		ShapeManager.getInstance().setPictureSize(nOn, nDisplayMethod, this.spinWheel.getIntValue());
		this.setButtonsEnabled(nOn != 0 ? true : false);
	}

	/**
	 * Turns the spin wheel and both display buttons on or off together, then marks the wheel
	 * changed.
	 */
	private void setButtonsEnabled(boolean bEnable) {
		spinWheel.setEnabled(bEnable);
		firstButton.setEnabled(bEnable);
		secondButton.setEnabled(bEnable);
		spinWheel.markChanged();
	}
	
	/**
	 * Rebuilds the number format controls from the engine's data label info. The check box is the
	 * inverse of numFmtEnabled: a value above 0 leaves it unchecked, otherwise it is checked. A
	 * labelPosition of 0 overrides both cases, unchecking and disabling the box, its title and the
	 * size controls.
	 */
	private void refreshState() {
		DataLabelInfo dataLabel = ShapeManager.getInstance().getShadowInfo();
		new StringBuilder("bEnableNumFmt = ").append(dataLabel.numFmtEnabled);
		DebugLog.trace();
		new StringBuilder("nLabelPos = ").append(dataLabel.labelPosition);
		DebugLog.trace();
		// Uses uiHandler, which is set only once attachBody has run; the wheel starts at the
		// engine's labelSeries value.
		spinWheel.setStyle(getContext(), 4, 7);
		spinWheel.setIntRange(0, 15, 16, dataLabel.labelSeries, StringIds.spin_wheel_title );
		spinWheel.setHandler( uiHandler, 0 );

		if(dataLabel.numFmtEnabled > 0)
		{
			numberFormatCheck.setChecked(false);
			if(dataLabel.labelPosition == 0)
			{
				numberFormatCheck.setEnabled(false);
				setButtonsEnabled(false);
				numberFormatCheck.setChecked(false);
				bodyView.findViewById(ViewIds.number_format_title).setEnabled(false);
			}
			else
			{
				numberFormatCheck.setEnabled(true);
				setButtonsEnabled(true);
				bodyView.findViewById(ViewIds.number_format_title).setEnabled(true);
			}
		}
		else
		{
			// Checked means the format is off, so the size controls stay disabled even when
			// labelPosition enables the box.
			numberFormatCheck.setChecked(true);
			setButtonsEnabled(false);
			if(dataLabel.labelPosition == 0)
			{
				numberFormatCheck.setEnabled(false);
				setButtonsEnabled(false);
				numberFormatCheck.setChecked(false);
				bodyView.findViewById(ViewIds.number_format_title).setEnabled(false);
			}
			else
			{
				numberFormatCheck.setEnabled(true);
				bodyView.findViewById(ViewIds.number_format_title).setEnabled(true);
			}
		}
		// Any labelValue other than 1 or 2 leaves both button selections as they were.
		if(dataLabel.labelValue == 1)
		{
			firstButton.setSelected(true);
			secondButton.setSelected(false);
		}
		else if(dataLabel.labelValue == 2)
		{
			firstButton.setSelected(false);
			secondButton.setSelected(true);
		}

	}

    /**
     * Calls super.initViews before looking up controls in bodyView; fontList is created once and
     * cleared on later calls, so font names are not added twice.
     */
    @Override
    protected final void initViews() {
        int i = 0;
        super.initViews();

        super.bindTextViews(ViewIds.tab_first, ViewIds.tab_second, ViewIds.tab_third, ViewIds.tab_fourth, 0);
        super.setResIds(StringIds.tab_title_first, StringIds.tab_title_second, StringIds.tab_title_third, StringIds.tab_title_fourth, 0);

        plotBorderCheck = (CheckBox) bodyView.findViewById(ViewIds.plot_border_check);
        frameBorderCheck = (CheckBox) bodyView.findViewById(ViewIds.frame_border_check);
        effectOneCheck = (CheckBox) bodyView.findViewById(ViewIds.effect_one_check);
        effectTwoCheck = (CheckBox) bodyView.findViewById(ViewIds.effect_two_check);
        effectFourCheck = (CheckBox) bodyView.findViewById(ViewIds.effect_four_check);
        // The checked-change and click listeners are both attached; the click listener is the one
        // that sends the user's change to the engine.
        plotBorderCheck.setOnCheckedChangeListener(this.checkChangeListener);
        frameBorderCheck.setOnCheckedChangeListener(this.checkChangeListener);
        effectOneCheck.setOnCheckedChangeListener(this.checkChangeListener);
        effectTwoCheck.setOnCheckedChangeListener(this.checkChangeListener);
        effectFourCheck.setOnCheckedChangeListener(this.checkChangeListener);
        plotBorderCheck.setOnClickListener(this.checkClickListener);
        frameBorderCheck.setOnClickListener(this.checkClickListener);
        effectOneCheck.setOnClickListener(this.checkClickListener);
        effectTwoCheck.setOnClickListener(this.checkClickListener);
        effectFourCheck.setOnClickListener(this.checkClickListener);
        this.currentSize = 1.0f;

        this.imageButton = ((PanelButtonImage) this.bodyView.findViewById(ViewIds.image_button));
        this.imageButton.setButtonStyle(this.controlType);
        this.imageButton.setupWithLabel(5, ArrayIds.image_button_icons, StringIds.image_button_label);
        if (this.fontList == null) {
            this.fontList = new ArrayList();
        } else {
            this.fontList.clear();
        }
        // currentFont becomes the first non-empty label among the first six, and currentSize the
        // label spacing.
        ChartLabelInfo sLabelInfo = ShapeManager.getInstance().getReflectInfo();
        this.fontNames = ShapeManager.getInstance().getNames();
        for (i = 0; i < 6; i++) {
            this.currentFont = sLabelInfo.labels[i];
            this.currentSize = sLabelInfo.spacing;
            if (this.currentFont.compareTo("") != 0) {
                break;
            }
        }
        if (this.currentFont != null && this.currentFont.length() > 0) {
            i = 0;
            while (true) {
                int length = this.fontNames.length;
                if (i >= length) {
                    break;
                } else if (this.fontNames[i].length() == 0 || this.fontNames[i].equalsIgnoreCase(this.currentFont)) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // fontList copies the ShapeManager font names in order, so its indexes line up with
        // fontNames.
        for (i = 0; i < this.fontNames.length; i++) {
            this.fontList.add(this.fontNames[i]);
        }
        this.fontListView = ((PanelList) this.bodyView.findViewById(ViewIds.font_list));
        this.fontListView.setColorTheme(this.controlType);
        this.fontListView.setupEightItemPanel();

        this.numberFormatCheck = ((CheckBox) bodyView.findViewById(ViewIds.number_format_check));
        this.numberFormatCheck.setOnCheckedChangeListener(this.checkChangeListener);
        this.numberFormatCheck.setOnClickListener(this.checkClickListener);

        this.spinWheel = ((WheelButton) bodyView.findViewById(ViewIds.spin_wheel));
        this.spinWheel.setColorStyle(this.controlType);

        this.firstButton = ((Button) bodyView.findViewById(ViewIds.first_button));
        this.secondButton = ((Button) bodyView.findViewById(ViewIds.second_button));

        this.firstButton.setOnClickListener(this.buttonClickListener);
        this.secondButton.setOnClickListener(this.buttonClickListener);

        // Check box icons follow the document type, and button backgrounds follow the control
        // type.
        int docCode = this.fragment.getDocumentConfig().getDocType();
		DocTypeResources.setCheckBoxIconByCode(plotBorderCheck,  docCode);
		DocTypeResources.setCheckBoxIconByCode(frameBorderCheck, docCode);
		DocTypeResources.setCheckBoxIconByCode(effectOneCheck,   docCode);
		DocTypeResources.setCheckBoxIconByCode(effectTwoCheck,   docCode);
		DocTypeResources.setCheckBoxIconByCode(effectFourCheck,  docCode);
		DocTypeResources.setCheckBoxIconByCode(numberFormatCheck,docCode);
		
		int highlightResId = DocTypeResources.getHighlightRes(this.controlType);
		this.firstButton.setBackgroundResource(highlightResId);
		
		int outlineResId = DocTypeResources.getOutlineRes(this.controlType);
		this.secondButton.setBackgroundResource(outlineResId);
        this.kitArrange = ((PanelKitArrange) this.bodyView.findViewById(ViewIds.kit_arrange));
		this.kitArrange.setColorTheme(this.controlType);
		this.kitArrange.initPanel(this.fragment, this.shapeHelper, 11);

		this.panelController.registerView(this.bodyView.findViewById(ViewIds.tab_first));
		this.panelController.registerView(this.bodyView.findViewById(ViewIds.tab_second));
		this.panelController.registerView(this.bodyView.findViewById(ViewIds.tab_third));
		this.panelController.registerView(this.bodyView.findViewById(ViewIds.tab_fourth));

    }
	
	/**
	 * Moves the wheel to spinProgress, posts an empty message to uiHandler, and enables the size
	 * controls unless labelPosition is 0; it needs attachBody to have run first.
	 */
	public final void setSizeIndex(int spinProgress) {
		DebugLog.trace();
		spinWheel.setIntValue(spinProgress, false);
		Message message = uiHandler.obtainMessage();
		uiHandler.sendMessage(message);
		if(ShapeManager.getInstance().getShadowInfo().labelPosition == 0)
			setButtonsEnabled(false);
		else
			setButtonsEnabled(true);
	}

    @Override
	protected final void attachBody() {
		// Handlers are created after super.attachBody and replaced on every attach; the image
		// button and font list report to panelHandler with codes 1 and 0, and the spin wheel
		// reports to uiHandler.
		super.attachBody();
		panelHandler = new PanelMessageHandler(this);
		uiHandler = new ClearHandler(this);
		imageButton.setMessageHandler(panelHandler, 1);
		fontListView.setMessageHandler(panelHandler, 0);
		spinWheel.setHandler(uiHandler, 0);
		spinWheel.reset();
		this.kitArrange.bindListeners();
	}
	
	Handler panelHandler;
	private Handler uiHandler;
	
	/**
	 * Pulls engine state back into every control; it does nothing until the panel is initialized.
	 */
	@Override
	public final void refresh() {
		if(initialized) {			
			CHART_DATA chartData = ShapeManager.getInstance().getChartData(!isCompactMode);			
			int outFrame	= chartData.bPlotBorder > 0 ? 1 : 0;
			int internFrame	= chartData.bFrameBorder > 0 ? 1 : 0;
			// effect is a bitmask in which 1, 2 and 4 map to the one, two and four boxes. Example:
			// 6 checks effectTwo and effectFour only.
			int effect		= ShapeManager.getInstance().getCurrentIndex();

			if(internFrame != 0)
				plotBorderCheck.setChecked(true);
			else
				plotBorderCheck.setChecked(false);
			
			if(outFrame != 0)
				frameBorderCheck.setChecked(true);
			else
				frameBorderCheck.setChecked(false);
			
			// All three are cleared first, so a bit missing from effect leaves its box unchecked.
			effectOneCheck.setChecked(false);
			effectTwoCheck.setChecked(false);
			effectFourCheck.setChecked(false);			
			if((effect & 1) == 1)
				effectOneCheck.setChecked(true);			
			if((effect & 2) == 2)
				effectTwoCheck.setChecked(true);			
			if((effect & 4) == 4)
				effectFourCheck.setChecked(true);
			
			ChartLabelInfo labelInfo	= ShapeManager.getInstance().getReflectInfo();
			// This local list comes from ParagraphApi and shadows the fontNames field, which still
			// holds the ShapeManager names behind fontList.
			String[] fontNames			= ParagraphApi.getInstance().getFontNames();
			currentSize = labelInfo.spacing;
			for (int i = 0; i < 6; i++) {
				currentFont = labelInfo.labels[i];
				if (currentFont.compareTo("") != 0)
					break;
			}
			// An exact match sets selectedIndex; with no match it keeps the value from the
			// previous refresh.
			for (int i = 0; i < fontNames.length; i++) {
				if (fontNames[i].compareTo(currentFont) == 0) {
					selectedIndex = i;
					break;
				}
			}
			
			this.fontListView.setSelectedIndex(selectedIndex);
			String str = currentFont;			
			int i = 0;
			// A case-insensitive match in fontList overrides the selection above; i reaching
			// fontNames.length means no match.
			for (i = 0; i < this.fontNames.length; i++) {
				if (((String) this.fontList.get(i)).equalsIgnoreCase(str)) {
					this.fontListView.setSelectedIndex(i);
					break;
				}
			}
			if (i == this.fontNames.length) {
				i = 0;
				// Fallback: a match at default index 8, 9 or 10 selects 5, 6 or 7, and lower
				// indexes are used as they are. With no match the earlier selection stays.
				while (i < this.defaultFonts.length) {
					if (this.defaultFonts[i].equalsIgnoreCase(str)) {
						if (i > 7) {
							this.fontListView.setSelectedIndex(i - 3);
							break;
						}
						this.fontListView.setSelectedIndex(i);
						break;
					} else {
						i++;
					}
				}
			}
			// Picks the spacing button: 1.5 or more gives 4, 0.5 or less gives 0, and anything
			// else gives the largest value not above currentSize. Example: 1.3 gives index 3
			// (1.25) and 1.1 gives 2 (1.0).
			this.selectedIndex = 2;
			if (this.currentSize >= this.lineSpacings[4]) {
				this.selectedIndex = 4;
			} else if (!(this.currentSize <= this.lineSpacings[0])) {
				i = this.lineSpacings.length - 1;
				while (i >= 0) {
					if (this.currentSize >= this.lineSpacings[i]) {
						this.selectedIndex = i;
						break;
					} else {
						i--;
					}
				}
			} else {
				this.selectedIndex = 0;
			}
			this.imageButton.selectButton(this.selectedIndex);

			refreshState();
			refreshState();
			
			if (this.kitArrange != null) {
				this.kitArrange.refresh();
			}
		}
	}
	
	/**
	 * Packs the three boxes into a bitmask for setContrast. Example: one and four checked give 1 |
	 * 4 = 5.
	 */
	public final void applyEffectFlags() {
		int nEffectFlags	= 0;
		nEffectFlags		|= effectOneCheck.isChecked() ? 1 : 0;
		nEffectFlags		|= effectTwoCheck.isChecked() ? 2 : 0;
		nEffectFlags		|= effectFourCheck.isChecked() ? 4 : 0;
		ShapeManager.getInstance().setContrast(nEffectFlags);
	}	
	
	/**
	 * Reapplies localized texts, only after initialization.
	 */
	@Override
	public final void applyTexts() {
		if(initialized) {
			super.applyTexts();
			if(isCompactMode)
				spinWheel.setTitle(StringIds.spin_wheel_title, 0);
			
			TextView textView = (TextView)bodyView.findViewById(ViewIds.number_format_title);
			// Each of these views is null-checked: findViewById returns null when the layout lacks
			// it, and that text is then skipped.
			if (textView != null) {
				textView.setText(StringIds.number_format_title);
			}
			
			imageButton.refreshLabel();
			fontListView.refreshState();
			
			TextView headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_first);			
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_first);
			}
			
			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_second);
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_second);
			}

			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_third);			
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_third);
			}
			
			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_fourth);
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_fourth);
			}
			
			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_fifth);
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_fifth);
			}
			
			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_sixth);
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.section_title_sixth);
			}
			
			headerTextView = (TextView) bodyView.findViewById(ViewIds.section_title_seventh);
			if (headerTextView != null) 
			{
				headerTextView.setText(StringIds.tab_title_second);
			}
			
			if (this.kitArrange != null) {
				this.kitArrange.applyTexts();
			}
		}
	}
}
