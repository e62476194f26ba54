/*
 * Builds a color-picker panel from an inflated layout: 23 palette buttons across three radio
 * groups, eight recent-color buttons in a standard group, and a custom-color button. Palette
 * colors come from a resource array, and recent colors come from EditToolPanel.loadRecentColors.
 * setMode rewrites palette entries and group visibility by mode number and repaints the buttons.
 * selectColor and refreshColors then check the button matching the stored color. All buttons share
 * one check listener and one click listener, each built with this panel. The fields color,
 * previousColor, mode and suppressListener are shared state that these methods read and update.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.base.ColorBitmapProvider;
import com.privenex.base.FragmentListener;
import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;

/**
 * A vertical LinearLayout that also implements FragmentListener, so a selected fragment that is a
 * ColorBitmapProvider gets passed down to every color button.
 */
public class CommonPanelColor extends LinearLayout implements FragmentListener {

    public CommonPanelColor(Context context) {
        super(context);
        initViews();
    }

    public CommonPanelColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Holds the last value given to setMode and stays 0 until then; selectColor and refreshColors
     * branch on it.
     */
    int mode = 0;
    int color = 0;
    /**
     * Set by selectColor to the color that was current just before the new one is stored.
     */
    int previousColor = 0;
    DocumentFragment fragment;

    /**
     * Toggled around programmatic setChecked calls in selectColor and refreshColors, and left true
     * after each non-dispatching selection.
     */
    boolean suppressListener = false;

    RadioGroup standardColorGroup = null;
    LinearLayout standardContainer = null;
    CommonColorRadioButton[] standardButtons = null;

    RadioGroup[] colorGroups = null;
    CommonColorRadioButton[] colorButtons = null;

    boolean customFlag = false;
    Handler.Callback callback = null;
    Button customButton = null;
    IntentCallback colorChangeListener;

    /**
     * Color values applied to colorButtons by index; a button whose index is past the end of this
     * array gets -1 instead.
     */
    private int[] palette = null;

    /**
     * Inflates into this view before any lookup, so every findViewById below resolves against the
     * inflated children; each button is looked up inside its own radio group.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(LayoutIds.panel_common_color, this, true);

        colorGroups = new RadioGroup[3];
        standardContainer = (LinearLayout) findViewById(ViewIds.standard_color_container);
        standardColorGroup = (RadioGroup) findViewById(ViewIds.standard_color_group);
        colorGroups[0] = (RadioGroup) findViewById(ViewIds.color_group_1);
        colorGroups[1] = (RadioGroup) findViewById(ViewIds.color_group_2);
        colorGroups[2] = (RadioGroup) findViewById(ViewIds.color_group_3);

        standardButtons = new CommonColorRadioButton[8];
        standardButtons[0] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_1);
        standardButtons[1] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_2);
        standardButtons[2] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_3);
        standardButtons[3] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_4);
        standardButtons[4] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_5);
        standardButtons[5] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_6);
        standardButtons[6] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_7);
        standardButtons[7] = (CommonColorRadioButton) standardColorGroup.findViewById(ViewIds.standard_color_8);

        colorButtons = new CommonColorRadioButton[23];
        colorButtons[0] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_1);
        colorButtons[1] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_2);
        colorButtons[2] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_3);
        colorButtons[3] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_4);
        colorButtons[4] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_5);
        colorButtons[5] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_6);
        colorButtons[6] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_7);
        colorButtons[7] = (CommonColorRadioButton) colorGroups[0].findViewById(ViewIds.color_8);
        colorButtons[8] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_9);
        colorButtons[9] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_10);
        colorButtons[10] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_11);
        colorButtons[11] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_12);
        colorButtons[12] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_13);
        colorButtons[13] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_14);
        colorButtons[14] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_15);
        colorButtons[15] = (CommonColorRadioButton) colorGroups[1].findViewById(ViewIds.color_16);
        colorButtons[16] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_17);
        colorButtons[17] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_18);
        colorButtons[18] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_19);
        colorButtons[19] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_20);
        colorButtons[20] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_21);
        colorButtons[21] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_22);
        colorButtons[22] = (CommonColorRadioButton) colorGroups[2].findViewById(ViewIds.color_23);

        // Copied element by element into a separate array because setMode later overwrites single
        // entries of palette in place, for example palette[0] = 0.
        int[] tempPalette = getContext().getResources().getIntArray(ArrayIds.default_palette);
        palette = new int[tempPalette.length];
        for (int i = 0; i < tempPalette.length; i++)
            palette[i] = tempPalette[i];

        PanelColorCheckListener checkListener = new PanelColorCheckListener(this);
        CommonColorClickListener clickListener = new CommonColorClickListener(this);

        // For example, with a 20-entry palette, buttons 0 to 19 get palette colors and buttons 20
        // to 22 get -1; every button gets both listeners either way.
        for (int i = 0; i < colorButtons.length; i++) {
            if (i < palette.length)
                colorButtons[i].setColor(palette[i]);
            else
                colorButtons[i].setColor(-1);

            colorButtons[i].setOnCheckedChangeListener(checkListener);
            colorButtons[i].setOnClickListener(clickListener);
        }

        int RECENT_COLOR_MAX = 8;
        // Slots 0 through 7 of the returned array are read, so it must hold at least eight entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        int recentColor[] = EditToolPanel.loadRecentColors((Activity) getContext());
        for (int i = 0; i < RECENT_COLOR_MAX; i++) {
            int curColor = 0;
            if (i < RECENT_COLOR_MAX) {
                curColor = recentColor[i];
            } else {
                curColor = 1267584;
            }

            standardButtons[i].setColor(curColor);
            standardButtons[i].setOnCheckedChangeListener(checkListener);
            standardButtons[i].setOnClickListener(clickListener);
        }

        // 1267584 marks an empty recent color slot; trailing empty slots are hidden
        boolean isEmpty = false;
        // Scans from the last slot backward, hiding empty slots until the first filled one, then
        // makes that slot and all earlier ones visible. For example, if slots 0 to 2 are filled
        // and 3 to 7 are empty, 3 to 7 become INVISIBLE and 0 to 2 VISIBLE; an empty slot before a
        // filled one stays visible.
        for (int i = RECENT_COLOR_MAX - 1; i >= 0; i--) {
            int curColor = 0;
            if (i < RECENT_COLOR_MAX) {
                curColor = recentColor[i];
            } else {
                curColor = 1267584;
            }

            if (curColor == 1267584) {
                standardButtons[i].setVisibility(View.INVISIBLE);

                if (i == 0) {
                    isEmpty = true;
                }
            } else {
                for (; i >= 0; i--) {
                    standardButtons[i].setVisibility(View.VISIBLE);
                }

                break;
            }
        }

        // isEmpty is set only when the backward scan reaches slot 0 without meeting a filled slot,
        // so the whole recent row is removed only when all eight slots are empty.
        if (isEmpty) {
            standardContainer.setVisibility(View.GONE);
        } else {
            standardContainer.setVisibility(View.VISIBLE);
        }

        customButton = (Button) findViewById(ViewIds.custom_color_button);
        // The listener is built with this panel, like the check and click listeners above.
        customButton.setOnClickListener(new ColorPickerLaunchListener(this));
    }

    /**
     * Clears the three palette groups and the recent-color group; used by selectColor and
     * resetSelection.
     */
    private void clearAllChecks() {
        colorGroups[0].clearCheck();
        colorGroups[1].clearCheck();
        colorGroups[2].clearCheck();
        standardColorGroup.clearCheck();
    }

    public final int getColor() {
        return color;
    }

    /**
     * Nothing in this class makes colorGroups[1] or colorGroups[2] visible again after the hiding
     * below. Entry edits stack on the current palette array across calls, except in modes 2 and
     * 22, which replace it.
     */
    public final void setMode(int mode) {
        this.mode = mode;

        if (mode == 17) {
            colorGroups[1].setVisibility(View.GONE);

            // In mode 17 the middle group (buttons 8 to 15) is hidden, and every button in the
            // first and third groups gets a gray outline.
            colorButtons[0].setGrayOutline(true);
            colorButtons[1].setGrayOutline(true);
            colorButtons[2].setGrayOutline(true);
            colorButtons[3].setGrayOutline(true);
            colorButtons[4].setGrayOutline(true);
            colorButtons[5].setGrayOutline(true);
            colorButtons[6].setGrayOutline(true);
            colorButtons[7].setGrayOutline(true);

            colorButtons[16].setGrayOutline(true);
            colorButtons[17].setGrayOutline(true);
            colorButtons[18].setGrayOutline(true);
            colorButtons[19].setGrayOutline(true);
            colorButtons[20].setGrayOutline(true);
            colorButtons[21].setGrayOutline(true);
            colorButtons[22].setGrayOutline(true);

        } else if (mode == 2) {
            colorGroups[2].setVisibility(View.GONE);
            standardContainer.setVisibility(View.GONE);
        }

        // Only when this is set are the buttons repainted from palette at the end; modes 1, 3 and
        // 5, and any unlisted mode, leave button colors as they were.
        boolean wordSuppressCustomColor = false;

        switch (mode) {
            case 1:
            case 3:
            case 5:
                break;

            case 2:
                wordSuppressCustomColor = true;

                int[] tempPalette1 = getContext().getResources().getIntArray(ArrayIds.alternate_palette);

                // The array is one longer than the alternate palette and ends in 0, and the button
                // at that index is outlined. For example, a 15-entry alternate array gives
                // palette[15] = 0, outlines colorButtons[15], and leaves buttons 16 to 22 with -1;
                // the alternate array must have at most 22 entries.
                palette = new int[tempPalette1.length + 1];
                for (int i = 0; i < tempPalette1.length; i++) {
                    palette[i] = tempPalette1[i];
                }
                palette[tempPalette1.length] = 0;

                colorButtons[tempPalette1.length].setGrayOutline(true);

                break;

            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 19:
                wordSuppressCustomColor = true;

                // Writes indexes 0, 8, 9, 16 and 17 of the current array, so palette must hold at
                // least 18 entries.
                palette[0] = 0;
                palette[8] = getContext().getResources().getColor(ColorIds.palette_color_8);
                palette[9] = getContext().getResources().getColor(ColorIds.palette_color_9);
                palette[16] = getContext().getResources().getColor(ColorIds.palette_color_16);
                palette[17] = getContext().getResources().getColor(ColorIds.palette_color_17);

                break;

            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 16:
            case 18:
            case 20:
                wordSuppressCustomColor = true;

                palette[0] = 0;

                // Same entry rewrites as the previous case group, plus setLineType(true) on the
                // first button.
                colorButtons[0].setLineType(true);

                palette[8] = getContext().getResources().getColor(ColorIds.palette_color_8);
                palette[9] = getContext().getResources().getColor(ColorIds.palette_color_9);
                palette[16] = getContext().getResources().getColor(ColorIds.palette_color_16);
                palette[17] = getContext().getResources().getColor(ColorIds.palette_color_17);

                break;

            case 17:
                wordSuppressCustomColor = true;

                // Buttons 10 to 14 sit in the group hidden for mode 17, so their colors are copied
                // to the visible buttons 18 to 22 after 16 and 17 are replaced from resources.
                palette[16] = getContext().getResources().getColor(ColorIds.palette_alt_color_16);
                palette[17] = getContext().getResources().getColor(ColorIds.palette_alt_color_17);

                palette[18] = palette[10];
                palette[19] = palette[11];
                palette[20] = palette[12];
                palette[21] = palette[13];
                palette[22] = palette[14];

                break;

            case 21:
                wordSuppressCustomColor = true;

                palette[0] = 0;

                break;

            case 22:
                wordSuppressCustomColor = true;

                // Reallocates from the default palette, discarding any in-place edits made by
                // earlier setMode calls.
                int[] tempPalette2 = getContext().getResources().getIntArray(ArrayIds.default_palette);

                palette = new int[tempPalette2.length];
                for (int i = 0; i < tempPalette2.length; i++)
                    palette[i] = tempPalette2[i];

                break;

            case 23:
                wordSuppressCustomColor = true;

                int[] tempPalette3 = getContext().getResources().getIntArray(ArrayIds.default_palette);

                // Copies into the existing array without reallocating, so palette keeps its
                // current length.
                for (int i = 0; i < tempPalette3.length; i++) {
                    palette[i] = tempPalette3[i];
                }

                break;

            default:
        }

        // Same repaint rule as in initViews: indexes past the palette's end get -1.
        if (wordSuppressCustomColor) {
            for (int i = 0; i < colorButtons.length; i++) {
                if (i < palette.length)
                    colorButtons[i].setColor(palette[i]);
                else
                    colorButtons[i].setColor(-1);
            }
        }
    }

    @Override
    public final void onFragmentSelected(Fragment f) {
        // Every fragment passed here is cast to DocumentFragment, so any other Fragment type
        // throws ClassCastException before the provider check.
        fragment = (DocumentFragment)f;
        if (f instanceof ColorBitmapProvider) {
            // Each of the 31 buttons gets the provider and is invalidated so it redraws with it.
            for (CommonColorRadioButton colorButton : colorButtons) {
                colorButton.setCommonInterface((ColorBitmapProvider) f);
                colorButton.invalidate();
            }

            for (CommonColorRadioButton standardButton : standardButtons) {
                standardButton.setCommonInterface((ColorBitmapProvider) f);
                standardButton.invalidate();
            }
        }
    }
    
    public final void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }
    
    /**
     * Defaults to eCOMMON until setColorType is called.
     */
    DocType colorType = DocType.eCOMMON;
    public final void setColorType(DocType colorType) {
        this.colorType = colorType;
    }
    
    public final void setColorChangeListener(IntentCallback listener)
    {
        this.colorChangeListener = listener;
    }
    
    /**
     * Clears every check, then checks only the first button whose color equals the new one,
     * searching palette buttons before recent ones. For example, if colorButtons[3] and a recent
     * slot share the color, only colorButtons[3] is checked. It returns true on a match and false
     * otherwise, with all checks cleared.
     */
    public final boolean selectColor(int color, boolean dispatchCallback) {
        clearAllChecks();
        previousColor = this.color;
        this.color = color;
        
        boolean isSelected = false;
        int i;
        
        for (i = 0; i < colorButtons.length; i++) {
            // In mode 17, indexes 8 to 15 belong to the hidden middle group and are skipped.
            if (mode == 17)
                if (i > 7 && i < 16)
                    continue;
            if (colorButtons[i].getColor() == color) {
                if (dispatchCallback)
                    colorButtons[i].setChecked(true);
                else {
                    suppressListener = false;
                    colorButtons[i].setChecked(true);
                    suppressListener = true;
                }
                return true;
            }

            if (mode == 22)
                suppressListener = true;
        }
        
        // Reached only when no visible palette button matched.
        for (i = 0; i < standardButtons.length; i++) {
            if (standardButtons[i].getColor() == color) {
                if (dispatchCallback)
                    standardButtons[i].setChecked(true);
                else {
                    suppressListener = false;
                    standardButtons[i].setChecked(true);
                    suppressListener = true;
                }
                return true;
            }
        }
        
        return isSelected;
    }

    /**
     * Reloads recent colors and reapplies the trailing-empty-slot hiding from initViews without
     * re-adding listeners. The stored color is unchanged.
     */
    public final void refreshColors() {
        int RECENT_COLOR_MAX = 8;
        int recentColor[] = EditToolPanel.loadRecentColors((Activity) getContext());
        for (int i = 0; i < RECENT_COLOR_MAX; i++) {
            if (i < RECENT_COLOR_MAX) {
                standardButtons[i].setColor(recentColor[i]);
            } else {
                standardButtons[i].setColor(-1);
            }
        }

        boolean isEmpty = false;
        for (int i = RECENT_COLOR_MAX - 1; i >= 0; i--) {
            int curColor = 0;
            if (i < RECENT_COLOR_MAX) {
                curColor = recentColor[i];
            } else {
                curColor = 1267584;
            }

            if (curColor == 1267584) {
                standardButtons[i].setVisibility(View.INVISIBLE);
                if (i == 0) isEmpty = true;
            } else {
                for (; i >= 0; i--)
                    standardButtons[i].setVisibility(View.VISIBLE);
                break;
            }
        }

        // In mode 2 the recent row stays hidden even when slots are filled, matching what setMode
        // did.
        if (isEmpty)
            standardContainer.setVisibility(View.GONE);
        else if (mode != 2)
            standardContainer.setVisibility(View.VISIBLE);

        // Unlike selectColor, every recent slot matching the current color is passed to
        // setChecked, not just the first. Palette buttons are not touched here.
        standardColorGroup.clearCheck();
        for (int i = 0; i < standardButtons.length; i++) {
            if (standardButtons[i].getColor() == color) {
               suppressListener = false;
               standardButtons[i].setChecked(true);
               suppressListener = true;
            }
        }
    }
    
    int lastSelected = -1;
    
    public final void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }
    
    /**
     * Clears the checks only; color and previousColor keep their values.
     */
    public final void resetSelection() {
        clearAllChecks();
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Each group and each button is enabled or disabled on its own, along with the custom button.
     * The whole panel is faded to 0.3 alpha when disabled and restored to 1 when enabled.
     */
    @Override public void setEnabled(boolean enable) {
        colorGroups[0].setEnabled(enable);
        colorGroups[1].setEnabled(enable);
        colorGroups[2].setEnabled(enable);
        standardColorGroup.setEnabled(enable);

        for (int i = 0; i < colorButtons.length; i++)
            colorButtons[i].setEnabled(enable);
        for (int i = 0; i < standardButtons.length; i++)
            standardButtons[i].setEnabled(enable);

        customButton.setEnabled(enable);

        super.setEnabled(enable);

        if (enable)
            setAlpha(1f);
        else
            setAlpha(0.3f);
    }
}
