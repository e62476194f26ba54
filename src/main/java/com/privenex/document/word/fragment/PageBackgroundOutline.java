/*
 * Holds the page-border settings from PageStyleManager for the target a subclass names, and edits
 * them through a panel. onCreateView inflates the layout once, fetches the settings and wires a
 * border-selector radio group, a line-style grid, a width wheel, a color panel and an options
 * button. The listeners built in initControls receive this fragment and lead to the protected
 * setters, which write straight into borderSettings. Outside docType 6 the width is stored in
 * engine units and shown as a display width, converted by widthToEngineUnit and engineUnitToWidth.
 * Margins come back from the options activity through onActivityResult.
 */
package com.privenex.document.word.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.common.control.custom.CheckImageView;
import com.privenex.document.word.PageBackgroundOutlineOptionActivity;
import com.privenex.document.word.panel.CheckImageViewGroup;
import com.privenex.engine.api.g.BorderSettings;
import com.privenex.engine.api.g.BorderTarget;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.office.evengine.E.EV_BORDER_LINE_WIDTH_PREFIX;
import com.privenex.office.evengine.E.EV_PAGE_BORDER_APPLY_TO;
import com.privenex.office.evengine.E.EV_WORD_BORDER_SELECTOR;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.WheelButtonOutlineCustom;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;

import java.util.ArrayList;

public abstract class PageBackgroundOutline extends BaseFragment implements EV_WORD_BORDER_SELECTOR,EV_BORDER_LINE_WIDTH_PREFIX,EV_PAGE_BORDER_APPLY_TO {

	protected View rootView;
	/**
	 * Shared settings object, null until onCreateView first runs; each setter below assumes it
	 * exists.
	 */
	protected BorderSettings borderSettings;
	protected RadioGroup borderSelectorGroup;
	protected WheelButtonOutlineCustom outlineWheel;
	protected CheckImageViewGroup checkGroup;
	protected CommonPanelColor colorPanel;
	protected Button optionsButton;
	
	/**
	 * Parallel to pageTypeValues by index: the view at position i stands for the line style at
	 * position i. The loop in initPageTypeChecks runs over this array's length.
	 */
	private int[] pageTypeViewIds = {ViewIds.border_style_1, ViewIds.border_style_6, ViewIds.border_style_22, ViewIds.border_style_7, ViewIds.border_style_8, ViewIds.border_style_9, ViewIds.border_style_3, ViewIds.border_style_10, ViewIds.border_style_11, ViewIds.border_style_12, 
    		ViewIds.border_style_13, ViewIds.border_style_14, ViewIds.border_style_15, ViewIds.border_style_16, ViewIds.border_style_17, ViewIds.border_style_18, ViewIds.border_style_19, ViewIds.border_style_20, ViewIds.border_style_21, ViewIds.border_style_23};
	
	private int[] altPageTypeViewIds = {ViewIds.border_style_1, ViewIds.border_style_6, ViewIds.border_style_22, ViewIds.border_style_7, ViewIds.border_style_8, ViewIds.border_style_9};

	final private int initialIndex = 0;
	
	int[] pageTypeValues = {1, 6, 22, 7, 8, 9, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27};
	
	/**
	 * Parallel to altPageTypeViewIds, used only by the docType 6 branch of initControls.
	 */
	int[] altPageTypeValues = {1, 6, 22, 7, 8, 9};
	
	/**
	 * Paired by index with borderSelectorLabelIds, so that bindTextViews gives each view the
	 * string at the same position.
	 */
	private int[] borderSelectorIds = {ViewIds.border_selector_title,ViewIds.border_selector_0,ViewIds.border_selector_1,ViewIds.border_selector_2,ViewIds.border_style_title,ViewIds.border_option_button};
	private int[] borderSelectorLabelIds = {StringIds.border_selector_title, StringIds.border_selector_0, StringIds.border_selector_1, StringIds.border_selector_2, StringIds.border_style_title, StringIds.border_option};
	
	private final int width25 = 25, width50 = 50, width75 = 75, width100 = 100, width150 = 150, width225 = 225, width300 = 300, width450 = 450, width600 = 600;

	public abstract BorderTarget getBorderType();
	protected abstract Rect getPageRect();

	/**
	 * A TEXT target disables the options button, so the margin editor can't be opened; any other
	 * target enables it.
	 */
	protected final void setBorderType(BorderTarget borderTarget) {
		borderSettings.target = borderTarget;
		
		if (borderTarget == BorderTarget.TEXT)
			setApplyEnabled(false);
		else
			setApplyEnabled(true);
	}

	/**
	 * Choosing a border (any selector other than 0) resets its attributes to defaults: black, the
	 * first style if none is checked, wheel position 4, and margins taken from getPageRect.
	 * Selector 0 only stores the value.
	 */
	protected final void setBorderSelector(int borderSelector) {
		borderSettings.borderType = borderSelector;
		
		if (borderSelector != 0) {
			colorPanel.selectColor(getResources().getColor(android.R.color.black), false);
			if (checkGroup.getCheckImageView() == null)
				checkGroup.selectFirst();
			
			outlineWheel.getScroll().selectPosition(4);
			
			Rect range = getPageRect();
			// Rect fields are passed in the order setBorderSpaces expects (top, left, right,
			// bottom), not in the Rect's own field order.
			setBorderSpaces(range.top, range.left, range.right, range.bottom);
		}
	}

	protected final void setPageType(int value) {
		borderSettings.lineStyle = value;
	}

	protected final void setOutlineWidth(int width) {
		borderSettings.widthPrefix = width;
	}

	protected final void setColor(int color) {
		borderSettings.color = color;
	}

	/**
	 * offsetFrom is set to 1 on every call, both from the page rectangle and from the options
	 * activity result.
	 */
	private void setBorderSpaces(int top, int left, int right, int bottom) {
		borderSettings.topSpace = top;
		borderSettings.leftSpace = left;
		borderSettings.rightSpace = right;
		borderSettings.bottomSpace = bottom;
		borderSettings.offsetFrom = 1;
	}

	/**
	 * optionsButton is null until initControls runs, but setBorderType may be called before that,
	 * hence the null check. The button is only touched when its state really changes.
	 */
	private void setApplyEnabled(boolean enabled) {
		if (optionsButton != null && optionsButton.isEnabled() != enabled)
			optionsButton.setEnabled(enabled);
	}
	
	@Override
	protected final void onLocaleChanged(int locale) {
		super.onLocaleChanged(locale);
		outlineWheel.refreshTitle();
	}
	
	public PageBackgroundOutline() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated tree is cached, so a second onCreateView returns the same views and keeps
		// the settings object from the first call without fetching it again.
		if(rootView == null) {
			rootView = inflater.inflate(LayoutIds.page_background_outline, null);
			borderSettings = PageStyleManager.getInstance().getBorder(getBorderType());
			applyPanelState();
			initControls();
		}

		return rootView;
	}
	
	/**
	 * Binds the labels for the selector and options views, then asks wordViewController to apply
	 * its pending updates.
	 */
	protected void applyPanelState() {
		bindTextViews(rootView, borderSelectorIds, borderSelectorLabelIds);
		
		wordViewController.applyUpdates();
	}
	
	/**
	 * Builds every control from the current borderSettings and attaches its listener. Controls are
	 * filled in first and listeners attached after, so the initial values aren't reported back as
	 * user edits.
	 */
	protected void initControls() {
		borderSelectorGroup = (RadioGroup) rootView.findViewById(ViewIds.border_selector_group);
		RadioButton borderSelectorButton = null;
		// Only border types 0, 1 and 2 have a radio button. Any other value leaves the group with
		// nothing checked.
		switch(borderSettings.borderType) {
		case 0:
			borderSelectorButton = (RadioButton) borderSelectorGroup.findViewById(ViewIds.border_selector_0);
			break;
		case 1:
			borderSelectorButton = (RadioButton) borderSelectorGroup.findViewById(ViewIds.border_selector_1);
			break;
		case 2:
			borderSelectorButton = (RadioButton) borderSelectorGroup.findViewById(ViewIds.border_selector_2);
			break;
		}
		
		if (borderSelectorButton != null && borderSelectorButton.isChecked() == false) {
			borderSelectorButton.setChecked(true);
		}
		
		// Registered after the programmatic setChecked, so that call can't fire the listener.
		borderSelectorGroup.setOnCheckedChangeListener(new OutlineRadioListener(this));
		
		// docType 6 gets its own style grid, its own width list (10 to 500) and raw width storage;
		// every other docType uses the full grid and engine units.
		int currentSelection = getArguments().getInt("docType");
		if (currentSelection == 6){
			checkGroup = new CheckImageViewGroup();
			rootView.findViewById(ViewIds.border_style_layout).setVisibility(View.GONE);
			View layout = rootView.findViewById(ViewIds.border_style_layout_hwp);
			layout.setVisibility(View.VISIBLE);
			
			// A line style of 0 is replaced by 1, so that one grid cell ends up checked and the
			// width lists below have a style to key on.
			if (borderSettings.lineStyle == 0)
				borderSettings.lineStyle = 1;
			int imageViewIndex = borderSettings.lineStyle;
							
			for (int imager = 0; imager < altPageTypeViewIds.length; imager++) {
				CheckImageView checkImageView = (CheckImageView) layout.findViewById(altPageTypeViewIds[imager]);
				checkImageView.initStyle();
				checkImageView.setFocusable(true);	
				if (altPageTypeValues[imager] == imageViewIndex)
					checkImageView.setChecked(true);
				
				checkGroup.addCheckImageView(checkImageView);
			}
			checkGroup.setListener(new OutlineNumberSelectListener(this));
			
			outlineWheel = (WheelButtonOutlineCustom) rootView.findViewById(ViewIds.outline_width_wheel);
			// In this branch widthPrefix is handed to the wheel as is, with no unit conversion.
			int index = borderSettings.widthPrefix;
			ArrayList<Integer> altSizeOptions = new ArrayList<Integer>();
			altSizeOptions.add(10);
			altSizeOptions.add(12);
			altSizeOptions.add(15);
			altSizeOptions.add(20);
			altSizeOptions.add(25);
			altSizeOptions.add(30);
			altSizeOptions.add(40);
			altSizeOptions.add(50);
			altSizeOptions.add(60);
			altSizeOptions.add(70);
			altSizeOptions.add(100);
			altSizeOptions.add(150);
			altSizeOptions.add(200);
			altSizeOptions.add(300);
			altSizeOptions.add(400);
			altSizeOptions.add(500);
			outlineWheel.setStyle(getActivity(), 4, 22);
			outlineWheel.setupList(altSizeOptions, index, StringIds.outline_width_unit);
			outlineWheel.markPending();
			OutlineValueHandler handler = new OutlineValueHandler(this);
			outlineWheel.setHandler(handler, 1);
			outlineWheel.reset();
			
		} else {
			initPageTypeChecks();
			
			outlineWheel = (WheelButtonOutlineCustom) rootView.findViewById(ViewIds.outline_width_wheel);
			int index = borderSettings.widthPrefix;
			outlineWheel.setStyle(getActivity(), 4, 22);
			// Here the stored unit is converted first. For example, a widthPrefix of 18 becomes
			// 225, which is then looked up in the list that getSizeOptions builds for the current
			// line style.
			outlineWheel.setupList(getSizeOptions(borderSettings.lineStyle), engineUnitToWidth(index), StringIds.outline_width_unit);
			outlineWheel.markPending();
			OutlineIndexHandler handler = new OutlineIndexHandler(this);
			outlineWheel.setHandler(handler, 1);
			outlineWheel.reset();
		}
		
		colorPanel = (CommonPanelColor) rootView.findViewById(ViewIds.outline_color_panel);		
		colorPanel.selectColor(borderSettings.color, false);
    	// The last-selected value is read from the host activity's intent under "INTCMD", with -1
    	// if it is absent.
    	int lastSelected = getActivity().getIntent().getIntExtra("INTCMD", -1);
		colorPanel.setLastSelected(lastSelected);
    	colorPanel.setCallback(new OutlineCallback(this));
    	colorPanel.setColorChangeListener(new OutlineIntentLauncher(this));
		
		optionsButton = (Button) rootView.findViewById(ViewIds.border_option_button);
		optionsButton.setOnClickListener(new OutlineEditClickListener(this));
	}
	
	//Helper functions
	
	private void initPageTypeChecks(){
		// Same steps as the docType 6 branch, but it uses the full style grid and
		// OutlineMarkerSelectListener instead of OutlineNumberSelectListener.
		checkGroup = new CheckImageViewGroup();
		View layout = rootView.findViewById(ViewIds.border_style_layout);
		
		if (borderSettings.lineStyle == 0)
			borderSettings.lineStyle = 1;
		int imageViewIndex = borderSettings.lineStyle;
						
		for (int imager = 0; imager < pageTypeViewIds.length; imager++) {
			CheckImageView checkImageView = (CheckImageView) layout.findViewById(pageTypeViewIds[imager]);
			checkImageView.initStyle();
			checkImageView.setFocusable(true);	
			if (pageTypeValues[imager] == imageViewIndex)
				checkImageView.setChecked(true);
			
			checkGroup.addCheckImageView(checkImageView);
		}
		checkGroup.setListener(new OutlineMarkerSelectListener(this));
	}

	// Reloads the width wheel for the current page type, keeping the current width if it is still offered
	static void updateOutlineWidthOptions(PageBackgroundOutline outline) {
		// docType 6 lists and stores the width as it is; the others convert it.
		boolean rawWidth = outline.getArguments().getInt("docType") == 6;
		// The raw branch fills the list only for styles 1, 6, 7, 8, 9 and 22. The get(0) below
		// needs a non-empty list, so the line style must be one that gives a list in either
		// branch.
		ArrayList OutlineSize;
		if (rawWidth) {
			OutlineSize = new ArrayList();
			switch (outline.borderSettings.lineStyle)
			{
				case 1:
				case 6:
				case 7:
				case 8:
				case 9:
				case 22:
					OutlineSize.add(10);
					OutlineSize.add(12);
					OutlineSize.add(15);
					OutlineSize.add(20);
					OutlineSize.add(25);
					OutlineSize.add(30);
					OutlineSize.add(40);
					OutlineSize.add(50);
					OutlineSize.add(60);
					OutlineSize.add(70);
					OutlineSize.add(100);
					OutlineSize.add(150);
					OutlineSize.add(200);
					OutlineSize.add(300);
					OutlineSize.add(400);
					OutlineSize.add(500);
					break;
			}
		} else {
			OutlineSize = getSizeOptions(outline.borderSettings.lineStyle);
		}
		
		// Outside docType 6 the stored width is converted to display width before the lookup. An
		// unknown unit gives 0, which never matches, so the first option is taken.
		int width = rawWidth ? outline.borderSettings.widthPrefix : engineUnitToWidth(outline.borderSettings.widthPrefix);
		boolean found = false;
		for (Object size : OutlineSize) {
			if (((Integer) size).intValue() == width) {
				found = true;
				break;
			}
		}
		
		// Worked case outside docType 6: line style 21 offers only 75. A stored unit of 24 maps to
		// 300, which is not found, so the wheel gets 75.
		int selected = found ? width : ((Integer) OutlineSize.get(0)).intValue();
		outline.outlineWheel.updateList(OutlineSize, selected);
		// The width is written back from the wheel's value, not from the selection computed above.
		// If the wheel reports 75 in the case above, the stored unit becomes 6.
		outline.setOutlineWidth(rawWidth ? outline.outlineWheel.getValue() : widthToEngineUnit(outline.outlineWheel.getValue()));
	}

	/**
	 * Maps a line style to the display widths the wheel may offer, in ascending order. A style
	 * with no case, such as 2 or 5, gives an empty list.
	 */
	static ArrayList getSizeOptions(int pageType) {
		ArrayList OutlineSize=new ArrayList();
		
		switch (pageType)
		{
			case 1:
			case 6:
			case 7:
			case 8:
			case 9:
			case 14:
			case 15:
			case 17:
			case 18:
			case 19:
			case 22:
			case 26:
			case 27:
				OutlineSize.add(25);
				OutlineSize.add(50);
				OutlineSize.add(75);
				OutlineSize.add(100);
				OutlineSize.add(150);
				OutlineSize.add(225);
				OutlineSize.add(300);
				OutlineSize.add(450);
				OutlineSize.add(600);
				break;
				
			case 3:
			case 10:
				OutlineSize.add(25);
				OutlineSize.add(50);
				OutlineSize.add(75);
				OutlineSize.add(150);
				OutlineSize.add(225);
				OutlineSize.add(300);
				break;
				
			case 11:
			case 12:
			case 13:
				OutlineSize.add(150);
				OutlineSize.add(225);
				OutlineSize.add(300);
				OutlineSize.add(450);
				OutlineSize.add(600);
				break;
				
			case 16:
				OutlineSize.add(25);
				OutlineSize.add(50);
				OutlineSize.add(75);
				OutlineSize.add(100);
				OutlineSize.add(150);
				OutlineSize.add(225);
				OutlineSize.add(300);
				OutlineSize.add(450);
				break;
				
			case 20:
				OutlineSize.add(75);
				OutlineSize.add(150);
				break;
				
			case 21:
				OutlineSize.add(75);
				break;
				
			case 23:
				OutlineSize.add(300);
				break;
				
			case 24:
			case 25:
				OutlineSize.add(75);
				OutlineSize.add(150);
				OutlineSize.add(225);
				OutlineSize.add(300);
				OutlineSize.add(450);
				OutlineSize.add(600);			
				break;

				
		}
		
		return OutlineSize;
	}
	
	/**
	 * Every mapped width converts as width × 2 / 25. For example, 150 gives 12 and 450 gives 36.
	 * Any other width gives 0.
	 */
	static int widthToEngineUnit(int width){
		int size = 0;
		switch (width) {
		case 25:
			size = 2;
			break;
		case 50:
			size = 4;
			break;
		case 75:
			size = 6;
			break;
		case 100:
			size = 8;
			break;
		case 150:
			size = 12;
			break;
		case 225:
			size = 18;
			break;
		case 300:
			size = 24;
			break;
		case 450:
			size = 36;
			break;
		case 600:
			size = 48;
			break;
		}
		
		return size;
	}
	
	/**
	 * Exact inverse of widthToEngineUnit over the same nine pairs. For example, 36 gives 450.
	 */
	static int engineUnitToWidth(int unit){
		int width = 0;
		switch (unit) {
		case 2:
			width = 25;
			break;
		case 4:
			width = 50;
			break;
		case 6:
			width = 75;
			break;
		case 8:
			width = 100;
			break;
		case 12:
			width = 150;
			break;
		case 18:
			width = 225;
			break;
		case 24:
			width = 300;
			break;
		case 36:
			width = 450;
			break;
		case 48:
			width = 600;
			break;
		}
		
		return width;
	}
	
	/**
	 * Sends the four current margins so the options screen starts from them. Its result comes back
	 * under different key names (top_outline_space and so on), which onActivityResult reads.
	 */
	public final void openOptionsActivity() {
		Intent intent = new Intent(getActivity(), PageBackgroundOutlineOptionActivity.class);		
		intent.putExtra("TopSpace", borderSettings.topSpace);
		intent.putExtra("LeftSpace", borderSettings.leftSpace);
		intent.putExtra("RightSpace", borderSettings.rightSpace);
		intent.putExtra("BottomSpace", borderSettings.bottomSpace);
		// Request code 69 is the value matched in onActivityResult.
		startActivityForResult(intent, 69);
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, leaves all settings unchanged.
        if (resultCode == Activity.RESULT_OK) {
        	switch (requestCode) {
        	case 69:
        		// Passing the result through setBorderSpaces also sets offsetFrom to 1, just as
        		// choosing a border does.
        		setBorderSpaces(data.getExtras().getInt("top_outline_space"), data.getExtras().getInt("left_outline_space"), 
        				data.getExtras().getInt("right_outline_space"), data.getExtras().getInt("bottom_outline_space"));
        		break;
    		// Request code 21 returns a picked color in "color_value", which defaults to 0 if
    		// missing.
    		case 21:
    			data.getIntExtra("color_type", 0);
				int colorValue  = data.getIntExtra("color_value", 0);
    	    	// The palette is only refreshed when addRecentColor returns true. The color is
    	    	// then selected either way.
    	    	if( EditToolPanel.addRecentColor(getActivity(), colorValue) )
    	    		colorPanel.refreshColors();
				colorPanel.selectColor(colorValue, true);
				break;
        	}
        }
    }
}
