package com.privenex.polarisoffice.entbiz.gd.common.colorpicker;

/**
 * Callback for palette clicks. Index 11 always arrives with color 0.
 */
public interface ColorSelectListener
{
    //0번-11번까지 클릭한 곳을 0-11값으로 전달
    void onClick(int index, int selectedColor);
}
