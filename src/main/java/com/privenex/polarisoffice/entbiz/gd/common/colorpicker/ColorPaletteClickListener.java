/*
 * Handles a click on a palette cell: it finds the previously selected cell by matching the
 * palette's stored colour against each cell's fill colour, clears it, selects the clicked cell and
 * records that cell's fill colour. It then reports the clicked cell's position, 0 to 11, with its
 * colour to the palette's ColorSelectListener when one is set. The palette attaches one instance
 * to all twelve cells, and the clicked view is cast to MarkerColorImageView.
 */
package com.privenex.polarisoffice.entbiz.gd.common.colorpicker;

import android.view.View;

import com.privenex.common.widget.marker.MarkerColorImageView;

final class ColorPaletteClickListener implements View.OnClickListener
{
    /**
     * Back-reference to the palette whose fields this listener reads and updates on every click.
     */
    final ColorPalette palette;

    ColorPaletteClickListener(ColorPalette palette)
    {
        this.palette = palette;
    }

    @Override
    public final void onClick(View view)
    {
        // Cells are scanned in order and the first match wins; before the first click
        // selectedColor is -1, so unless some cell's fill colour equals -1 the result is null and
        // nothing is deselected.
        View selectedColorView = (this.palette.selectedColor == this.palette.firstColorView.getFillColor()) ? this.palette.firstColorView :
                                       (this.palette.selectedColor == this.palette.secondColorView.getFillColor()) ? this.palette.secondColorView :
                                               (this.palette.selectedColor == this.palette.thirdColorView.getFillColor()) ? this.palette.thirdColorView :
                                                       (this.palette.selectedColor == this.palette.fourthColorView.getFillColor()) ? this.palette.fourthColorView :
                                                               (this.palette.selectedColor == this.palette.fifthColorView.getFillColor()) ? this.palette.fifthColorView :
                                                                       (this.palette.selectedColor == this.palette.sixthColorView.getFillColor()) ? this.palette.sixthColorView :
                                                                               (this.palette.selectedColor == this.palette.seventhColorView.getFillColor()) ? this.palette.seventhColorView :
                                                                                       (this.palette.selectedColor == this.palette.eighthColorView.getFillColor()) ? this.palette.eighthColorView :
                                                                                               (this.palette.selectedColor == this.palette.ninthColorView.getFillColor()) ? this.palette.ninthColorView :
                                                                                                       (this.palette.selectedColor == this.palette.tenthColorView.getFillColor()) ? this.palette.tenthColorView :
                                                                                                               (this.palette.selectedColor == this.palette.eleventhColorView.getFillColor()) ? this.palette.eleventhColorView :
                                                                                                                       (this.palette.selectedColor == this.palette.twelfthColorView.getFillColor()) ? this.palette.twelfthColorView : null;

        if(selectedColorView != null)
        {
            selectedColorView.setSelected(false);
        }

        // Selection and stored colour are updated before the callback, so a listener that reads
        // the palette during onClick sees the new state.
        view.setSelected(true);
        // For the twelfth cell this stores whatever getFillColor returns for the bitmap cell,
        // although the callback below reports 0 for it.
        this.palette.selectedColor = ((MarkerColorImageView)view).getFillColor();

        //클릭한(선택한) 색을 callback으로 넘김
        if(this.palette.selectListener != null) {
            // Cells are matched with equals in field order, giving indexes 0 to 11; for example a
            // click on the fifth cell calls onClick(4, colour) and the twelfth calls onClick(11,
            // 0).
            if(view.equals(this.palette.firstColorView))
                this.palette.selectListener.onClick(0, this.palette.selectedColor);
            else if(view.equals(this.palette.secondColorView))
                this.palette.selectListener.onClick(1, this.palette.selectedColor);
            else if(view.equals(this.palette.thirdColorView))
                this.palette.selectListener.onClick(2, this.palette.selectedColor);
            else if(view.equals(this.palette.fourthColorView))
                this.palette.selectListener.onClick(3, this.palette.selectedColor);
            else if(view.equals(this.palette.fifthColorView))
                this.palette.selectListener.onClick(4, this.palette.selectedColor);
            else if(view.equals(this.palette.sixthColorView))
                this.palette.selectListener.onClick(5, this.palette.selectedColor);
            else if(view.equals(this.palette.seventhColorView))
                this.palette.selectListener.onClick(6, this.palette.selectedColor);
            else if(view.equals(this.palette.eighthColorView))
                this.palette.selectListener.onClick(7, this.palette.selectedColor);
            else if(view.equals(this.palette.ninthColorView))
                this.palette.selectListener.onClick(8, this.palette.selectedColor);
            else if(view.equals(this.palette.tenthColorView))
                this.palette.selectListener.onClick(9, this.palette.selectedColor);
            else if(view.equals(this.palette.eleventhColorView))
                this.palette.selectListener.onClick(10, this.palette.selectedColor);
            else if(view.equals(this.palette.twelfthColorView))
                this.palette.selectListener.onClick(11, 0);
        }
    }
}
