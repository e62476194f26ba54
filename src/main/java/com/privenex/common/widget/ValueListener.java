/*
 * Receives a confirmed value, still scaled as in NumberInputPopupWindow, such as tenths for FLOAT.
 */
package com.privenex.common.widget;

public interface ValueListener
{
    void onValueChanged( float value );
}
