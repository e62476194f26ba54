/*
 * Callback that receives the text of the chosen dropdown item button.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

public interface ItemSelectListener {
    public void onItemSelected(String item);
}
