/*
 * Builds a twelve-cell colour palette: the constructor inflates a landscape or portrait layout by
 * the current orientation, looks up the twelve MarkerColorImageView cells, fills the first eleven
 * with resource colours and gives the twelfth a bitmap. Every cell shares one
 * ColorPaletteClickListener, which reads and writes this palette's package-private cell fields,
 * selectedColor and selectListener. selectColor marks a cell from a colour supplied by the caller,
 * while clicks go through the listener and are reported to the ColorSelectListener registered with
 * setOnColorSelectListener.
 */
package com.privenex.polarisoffice.entbiz.gd.common.colorpicker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privenex.common.widget.marker.MarkerColorImageView;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ColorPalette extends LinearLayout
{
    /**
     * Cells one to twelve in layout order; each of the twelve ids must exist in both orientation
     * layouts, since the constructor calls setOnClickListener on every lookup result.
     */
    MarkerColorImageView firstColorView = null;
    MarkerColorImageView secondColorView = null;
    MarkerColorImageView thirdColorView = null;
    MarkerColorImageView fourthColorView = null;
    MarkerColorImageView fifthColorView = null;
    MarkerColorImageView sixthColorView = null;
    MarkerColorImageView seventhColorView = null;
    MarkerColorImageView eighthColorView = null;
    MarkerColorImageView ninthColorView = null;
    MarkerColorImageView tenthColorView = null;
    MarkerColorImageView eleventhColorView = null;
    MarkerColorImageView twelfthColorView = null;

    /**
     * Colour of the last clicked cell; the click listener compares it with each cell's fill colour
     * to find the cell to deselect, starting from -1 before any click.
     */
    int selectedColor = -1;

    /**
     * While this is null the click listener still updates the selection but reports nothing.
     */
    ColorSelectListener selectListener = null;

    /**
     * A field initializer runs after super(context) and before the constructor body, so this
     * instance already exists when the body attaches it to the cells.
     */
    OnClickListener clickListener = new ColorPaletteClickListener(this);      //클릭 리스너

    public ColorPalette(Context context){
        super(context);

        LinearLayout colorLayout = null;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is chosen once here, from the orientation at construction time.
        switch(this.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE :
                // Inflated with a null root; the result is added to this palette as a child below.
                colorLayout =  (LinearLayout)inflater.inflate(LayoutIds.color_palette_landscape, null);
                break;
            case Configuration.ORIENTATION_PORTRAIT :
                colorLayout =  (LinearLayout)inflater.inflate(LayoutIds.color_palette_portrait, null);
                break;

        }

        this.addView(colorLayout);

        firstColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_1);
        firstColorView.setOnClickListener(clickListener);
        secondColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_2);
        secondColorView.setOnClickListener(clickListener);
        thirdColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_3);
        thirdColorView.setOnClickListener(clickListener);
        fourthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_4);
        fourthColorView.setOnClickListener(clickListener);
        fifthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_5);
        fifthColorView.setOnClickListener(clickListener);
        sixthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_6);
        sixthColorView.setOnClickListener(clickListener);
        seventhColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_7);
        seventhColorView.setOnClickListener(clickListener);
        eighthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_8);
        eighthColorView.setOnClickListener(clickListener);
        ninthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_9);
        ninthColorView.setOnClickListener(clickListener);
        tenthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_10);
        tenthColorView.setOnClickListener(clickListener);
        eleventhColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_11);
        eleventhColorView.setOnClickListener(clickListener);
        twelfthColorView = (MarkerColorImageView)colorLayout.findViewById(ViewIds.color_item_12);
        twelfthColorView.setOnClickListener(clickListener);

        // Fill colours are set in order one to eleven; selectColor and the listener identify cells
        // by comparing ints against these values.
        firstColorView.setFillColor(getResources().getColor(ColorIds.palette_color_1));
        secondColorView.setFillColor(getResources().getColor(ColorIds.palette_color_2));
        thirdColorView.setFillColor(getResources().getColor(ColorIds.palette_color_3));
        fourthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_4));
        fifthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_5));
        sixthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_6));
        seventhColorView.setFillColor(getResources().getColor(ColorIds.palette_color_7));
        eighthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_8));
        ninthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_9));
        tenthColorView.setFillColor(getResources().getColor(ColorIds.palette_color_10));
        eleventhColorView.setFillColor(getResources().getColor(ColorIds.palette_color_11));
        // The twelfth cell gets a bitmap rather than a fill colour; it is the fallback cell in
        // selectColor, and the listener reports it with colour 0.
        twelfthColorView.setBitmapDrawable((BitmapDrawable) getResources().getDrawable(DrawableIds.palette_color_12));
    }

    /**
     * Clears all twelve cells, then selects exactly one; comparisons run in cell order and the
     * first match wins, so if two cells share a fill colour the earlier one is chosen.
     */
    public final void selectColor(int color)
    {
        firstColorView.setSelected(false);
        secondColorView.setSelected(false);
        thirdColorView.setSelected(false);
        fourthColorView.setSelected(false);
        fifthColorView.setSelected(false);
        sixthColorView.setSelected(false);
        seventhColorView.setSelected(false);
        eighthColorView.setSelected(false);
        ninthColorView.setSelected(false);
        tenthColorView.setSelected(false);
        eleventhColorView.setSelected(false);
        twelfthColorView.setSelected(false);

        // -1 is tested before any fill colour, so it always selects the seventh cell; a colour
        // matching none of the first eleven cells falls to the last branch and selects the
        // twelfth.
        if(color == -1)
            seventhColorView.setSelected(true);
        else if(color == firstColorView.getFillColor())
            firstColorView.setSelected(true);
        else if(color == secondColorView.getFillColor())
            secondColorView.setSelected(true);
        else if(color == thirdColorView.getFillColor())
            thirdColorView.setSelected(true);
        else if(color == fourthColorView.getFillColor())
            fourthColorView.setSelected(true);
        else if(color == fifthColorView.getFillColor())
            fifthColorView.setSelected(true);
        else if(color == sixthColorView.getFillColor())
            sixthColorView.setSelected(true);
        else if(color == seventhColorView.getFillColor())
            seventhColorView.setSelected(true);
        else if(color == eighthColorView.getFillColor())
            eighthColorView.setSelected(true);
        else if(color == ninthColorView.getFillColor())
            ninthColorView.setSelected(true);
        else if(color == tenthColorView.getFillColor())
            tenthColorView.setSelected(true);
        else if(color == eleventhColorView.getFillColor())
            eleventhColorView.setSelected(true);
        else
            twelfthColorView.setSelected(true);

    }

    /**
     * Replaces any earlier listener; passing null stops callbacks without affecting selection.
     */
    public final void setOnColorSelectListener(ColorSelectListener listener)
    {
        this.selectListener = listener;
    }
}
