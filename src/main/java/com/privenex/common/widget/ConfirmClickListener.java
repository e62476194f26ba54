/*
 * Handles the confirm button of NumberInputPopupWindow. It reparses the field text into the
 * popup's scaled value. An out-of-range entry is clamped and the popup stays open; otherwise a
 * changed value is reported and the popup is dismissed.
 */
package com.privenex.common.widget;

import android.view.View;

import com.privenex.base.DebugLog;

final class ConfirmClickListener implements View.OnClickListener
{
    final NumberInputPopupWindow popup;
    ConfirmClickListener( NumberInputPopupWindow instance )
    {
        popup = instance;
    }

    @Override
    public final void onClick( View view )
    {
        try
        {
            switch ( popup.inputType )
            {
                case INTEGER:
                {
                    popup.value = Integer.valueOf( popup.inputField.getText().toString() );
                    break;
                }
                case FLOAT:
                {
                    // Truncates toward zero, so "-1.25" becomes -12.
                    popup.value = ( int )( Float.valueOf( popup.inputField.getText().toString() ) * 10.0f );
                    break;
                }
                case FLOAT2:
                {
                    popup.value = Math.round( Float.valueOf( popup.inputField.getText().toString() ) * 100.0f );
                    break;
                }
            }
        }
        catch ( NumberFormatException e )
        {
            // Unparsable text, such as a lone "-", leaves value as it was before.
            new Throwable().getStackTrace();
            DebugLog.error();
        }
        
        if ( popup.value < popup.min || popup.value > popup.max )
        {
            popup.clampInput();
            return;
        }

        // An unchanged entry is not reported, but the popup still closes.
        if ( popup.value != popup.defaultValue && popup.valueListener != null )
            popup.valueListener.onValueChanged( popup.value );

        popup.dismiss();
    }
}
