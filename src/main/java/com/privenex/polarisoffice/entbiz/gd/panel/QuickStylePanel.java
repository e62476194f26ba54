/*
 * Edit panel of 42 image buttons for shape theme presets. initViews finds each button in bodyView
 * in buttonIds order and tags it with its 1-based number. It gives all buttons one
 * ThemePresetClickListener and one HomeEndKeyListener, then calls refresh. refresh clears every
 * highlight, sets the engine's quick style frame type to 0 and reads the shape's theme preset
 * number. For a number n other than 0, it reports n to the optional sliderListener and highlights
 * button n.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class QuickStylePanel extends BaseEditPanel {

	/**
	 * Entry i becomes button i+1 and gets i+1 as its tag. HomeEndKeyListener uses its length to
	 * find the last button.
	 */
	final int[] buttonIds;
	ArrayList<ImageButton> buttons;
	
	View.OnKeyListener keyListener;
	View.OnClickListener clickListener;
	
	SliderListener sliderListener = null;
	
	int selectedStyle = 0;

	/**
	 * Private, so outside code must use the three-argument constructor. sliderListener may stay null.
	 */
	private QuickStylePanel(DocumentFragment parent,ShapeFormatUtil host)
	{
		super(parent, host,LayoutIds.quickStylePanel);
		
		buttonIds = new int[] {
				ViewIds.gridButton1, ViewIds.gridButton2, ViewIds.gridButton3,
				ViewIds.gridButton4, ViewIds.gridButton5, ViewIds.gridButton6,
				ViewIds.gridButton7, ViewIds.gridButton8, ViewIds.gridButton9,
				ViewIds.gridButton10, ViewIds.gridButton11, ViewIds.gridButton12,
				ViewIds.gridButton13, ViewIds.gridButton14, ViewIds.gridButton15,
				ViewIds.gridButton16, ViewIds.gridButton17, ViewIds.gridButton18,
				ViewIds.gridButton19, ViewIds.gridButton20, ViewIds.gridButton21,
				ViewIds.gridButton22, ViewIds.gridButton23, ViewIds.gridButton24,
				ViewIds.gridButton25, ViewIds.gridButton26, ViewIds.gridButton27,
				ViewIds.gridButton28, ViewIds.gridButton29, ViewIds.gridButton30,
				ViewIds.gridButton31, ViewIds.gridButton32, ViewIds.gridButton33,
				ViewIds.gridButton34, ViewIds.gridButton35, ViewIds.gridButton36,
				ViewIds.gridButton37, ViewIds.gridButton38, ViewIds.gridButton39,
				ViewIds.gridButton40, ViewIds.gridButton41, ViewIds.gridButton42
		};
		this.keyListener = new HomeEndKeyListener(this);
		this.clickListener = new ThemePresetClickListener(this);
	}
	
	public QuickStylePanel(DocumentFragment parent, ShapeFormatUtil host, SliderListener listener)
	{
		this(parent, host);
		// Set after the private constructor has built the ids and listeners.
		sliderListener = listener;
	}
	
	@Override
	protected final void initViews() 
	{
		super.initViews();
		
		buttons = new ArrayList<ImageButton>(buttonIds.length);
		for(int i=0; i<buttonIds.length; i++)
		{
			ImageButton button = (ImageButton)bodyView.findViewById(buttonIds[i]);
			// The tag is the button's 1-based number, the same number refresh uses to pick the
			// button to highlight.
			button.setTag(i+1);
			button.setOnClickListener(clickListener);
			button.setOnKeyListener(keyListener);
			buttons.add(i, button);
		}
		
		// Refreshing here highlights the current preset once the buttons exist. refresh still
		// returns early if initialized is not set.
		refresh();
	}
	
	@Override
    protected final void attachBody() 
    {
        super.attachBody();
    }
    
    @Override
    public final void refresh()
    {
        if(!initialized)
            return;
        
        for(int i=0; i<buttonIds.length; i++)
            buttons.get(i).setSelected(false);
        
        // Every refresh writes frame type 0 into the engine's quick style info before the preset
        // is read.
        EvInterface.getInterface().EV().getShapeQuickStyleInfo().nQuickStyleFrameType = 0;

        // Takes element 1 of the list returned by getShapeInfo(1) and reads it as a
        // SHAPE_QUICK_STYLE.
        int ThemePresetNumber = ((EV.SHAPE_QUICK_STYLE) EvShapeInterfaceUtil.getShapeInfo(1).get(1)).nShapeThemePreset;
        DebugLog.trace();
        
        selectedStyle = ThemePresetNumber;
        // Preset n highlights buttons.get(n-1); for example, 5 highlights the fifth button. Only
        // values 1 to 42 map to a button.
        if(selectedStyle != 0) {
            // sliderListener is optional and only hears presets that are not zero.
            if(sliderListener != null) sliderListener.onValueChanged(selectedStyle);
            // 선택된 프리셋 하이라이트 
            buttons.get(selectedStyle-1).setSelected(true);
        }
        
    }
}
