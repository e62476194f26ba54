/*
 * Three-row palette of 24 color radio buttons, eight per row, colored from the paletteColors
 * resource array. initViews runs only from the attribute-set constructor; it inflates the layout,
 * gathers the rows and buttons, and attaches one shared check listener and one shared click
 * listener to every button. setSelectedColor checks the first button whose color equals the given
 * value, and setEnabled dims the whole palette. setColorBitmapProvider passes a provider to every
 * button, and setCallback stores a Handler.Callback in a package-visible field.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.base.ColorBitmapProvider;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonColorRadioButton;

public class SlideAnimationAddColorPalette extends LinearLayout
{
    /**
     * Set by setSelectedColor even when no button carries that color. It is package-visible, so
     * code in this package can read or change it.
     */
    int selectedColor = 0;
    int checkedIndex = 0;
    RadioGroup[] colorGroups = null;
    private CommonColorRadioButton[] colorButtons = null;
    boolean notifyEnabled = false;
    Handler.Callback callback = null;
    private int colorValues [] = null;
    /**
     * False only for the duration of a programmatic setChecked in setSelectedColor, and true
     * otherwise.
     */
    boolean listening = true;
    
    /**
     * Does not call initViews, so the row and button arrays stay null with this constructor.
     */
    public SlideAnimationAddColorPalette(Context context) {
        super(context);
    }
    
    public SlideAnimationAddColorPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initViews();
    }


	private void initViews() {       
		
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(LayoutIds.slideAnimationColorPalette, this, true);

        // There is one RadioGroup per row. A RadioGroup keeps only one checked button among its
        // own children, which is why setSelectedColor clears all three rows.
        colorGroups = new RadioGroup[3];
        this.colorGroups[0] = (RadioGroup) findViewById(ViewIds.colorPaletteRow1);
        this.colorGroups[1] = (RadioGroup) findViewById(ViewIds.colorPaletteRow2);
        this.colorGroups[2] = (RadioGroup) findViewById(ViewIds.colorPaletteRow3);

        // Buttons 1 to 8 are looked up in row 1, 9 to 16 in row 2, and 17 to 24 in row 3, so array
        // index i lives in row i / 8.
        this.colorButtons = new CommonColorRadioButton[24];
        this.colorButtons[0] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton1);
        this.colorButtons[1] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton2);
        this.colorButtons[2] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton3);
        this.colorButtons[3] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton4);
        this.colorButtons[4] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton5);
        this.colorButtons[5] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton6);
        this.colorButtons[6] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton7);
        this.colorButtons[7] = (CommonColorRadioButton) this.colorGroups[0].findViewById(ViewIds.colorButton8);
        this.colorButtons[8] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton9);
        this.colorButtons[9] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton10);
        this.colorButtons[10] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton11);
        this.colorButtons[11] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton12);
        this.colorButtons[12] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton13);
        this.colorButtons[13] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton14);
        this.colorButtons[14] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton15);
        this.colorButtons[15] = (CommonColorRadioButton) this.colorGroups[1].findViewById(ViewIds.colorButton16);
        this.colorButtons[16] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton17);
        this.colorButtons[17] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton18);
        this.colorButtons[18] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton19);
        this.colorButtons[19] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton20);
        this.colorButtons[20] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton21);
        this.colorButtons[21] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton22);
        this.colorButtons[22] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton23);
        this.colorButtons[23] = (CommonColorRadioButton) this.colorGroups[2].findViewById(ViewIds.colorButton24);
        
        // Copied element by element into colorValues. The resource array may be shorter or longer
        // than 24.
        int colorValuesRGB[] = getContext().getResources().getIntArray(ArrayIds.paletteColors);
        this.colorValues = new int[colorValuesRGB.length];
        for (int i = 0; i < colorValuesRGB.length; i++ ) {
            this.colorValues[i] = colorValuesRGB[i];
        }
        // Both listeners receive this palette, so a single instance of each serves every button.
        ColorPaletteCheckListener checkListener = new ColorPaletteCheckListener(this);
        ColorPaletteClickListener clickListener = new ColorPaletteClickListener(this);

        // Only the first 24 colors are used. With a 20-color array, for example, buttons 21 to 24
        // are painted white.
        for (int i = 0; i < 24; i++) {
            if (i < this.colorValues.length)
                this.colorButtons[i].setColor(this.colorValues[i]);
            else
                this.colorButtons[i].setColor(Color.WHITE);
           
            this.colorButtons[i].setOnCheckedChangeListener(checkListener);
            this.colorButtons[i].setOnClickListener(clickListener);
        }
    }
    
    public final int getSelectedColor() {
        return this.selectedColor;
    }

    /**
     * Example: for a value equal to the color of button 10, all rows are cleared, index 9 in row 2
     * is checked, and the loop returns. If two buttons share that color, only the lower index is
     * checked. A value matching no button leaves every row unchecked.
     */
    public final void setSelectedColor(int value) {
    	this.colorGroups[0].clearCheck();
    	this.colorGroups[1].clearCheck();
    	this.colorGroups[2].clearCheck();
        this.selectedColor = value;
        for (int i = 0; i < this.colorButtons.length; i++) {
            if (this.colorButtons[i].getColor() == value) {
            	// keep the listener quiet while checking programmatically
            	this.listening = false;
                this.colorButtons[i].setChecked(true);
                this.listening = true;
                return;
            }
        }
    }
    
    public final void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }
    
    /**
     * Passes the same provider to every button.
     */
    public final void setColorBitmapProvider(ColorBitmapProvider provider) {
        for (int i = 0; i < colorButtons.length; i++) {
            colorButtons[i].setCommonInterface(provider);
        }
    }
    
    /**
     * Rows and buttons are switched one by one because disabling a parent view does not disable
     * its children. When disabled, an alpha of 0.3 dims the whole palette.
     */
    @Override
	public void setEnabled(boolean enabled) {
        colorGroups[0].setEnabled(enabled);
        colorGroups[1].setEnabled(enabled);
        colorGroups[2].setEnabled(enabled);
        
        for ( int i = 0; i < colorButtons.length; i++ ) {
            colorButtons[i].setEnabled(enabled);
        }
        
        super.setEnabled(enabled);
        
        if ( enabled ) setAlpha(1);
        else setAlpha((float)0.3);
    }
}
