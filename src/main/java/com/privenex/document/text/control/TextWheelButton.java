/*
 * Number wheel for the font size on the preferences screen. Each scroll step updates which step
 * buttons are enabled and writes the chosen size to the hosting PreferencesActivity. Finishing a
 * scroll opens a number input popup limited to 1 to 20 and seeded with the current value.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.text.main.PreferencesActivity;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class TextWheelButton extends WheelButton
{

    private PreferencesActivity preferences;

    public TextWheelButton(Context context)
    {
        super(context);
    }

    public TextWheelButton(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // Only this constructor sets preferences; the context must be a PreferencesActivity or the
        // cast throws.
        preferences = (PreferencesActivity)context;
    }

    @Override
    public final void onScroll(int i)
    {
        // i is the wheel index: decrease is off at index 0, increase is off at the last index, and
        // both are on in between.
        if(i == 0)
        {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
        } else
        if(i == scroll.getMaxIndex())
        {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
        } else
        {
            if(!decreaseButton.isEnabled())
                decreaseButton.setEnabled(true);
            if(!increaseButton.isEnabled())
                increaseButton.setEnabled(true);
        }
        // Values 8, 9, 10, 12, 14, 16 and 20 map to preset indexes
        if(i + 1 != 8 && i + 1 != 9 && i + 1 != 10 && i + 1 != 12 && i + 1 != 14 && i + 1 != 16 && i + 1 != 20)
        {
            // Sizes without a preset store -99 along with the raw index. Example: index 10 is size
            // 11, so -99 and index 10 are written, while index 11 is size 12 and maps to preset 3
            // below.
            preferences.setFontSize(-99);
            preferences.setFontSizeIndex(i);
        } else
        {
            switch(i + 1)
            {
            case 8:
                preferences.setFontSize(0);
                break;
            case 9:
                preferences.setFontSize(1);
                break;
            case 10:
                preferences.setFontSize(2);
                break;
            case 12:
                preferences.setFontSize(3);
                break;
            case 14:
                preferences.setFontSize(4);
                break;
            case 16:
                preferences.setFontSize(5);
                break;
            case 20:
                preferences.setFontSize(6);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final void onScrollFinished()
    {
        // Opened each time scrolling stops; TextWheelListener receives the typed value.
        NumberInputPopupWindow.create((Activity)getContext()).setDefaultValue(getIntValue()).setMin(1).setMax(20).setTitleResId(StringIds.wheel_input_title).useAltLayout().setValueListener(new TextWheelListener(this)).showPopup();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // The number input popup is refreshed through a static call rather than a kept instance.
        NumberInputPopupWindow.refresh();
    }
}
