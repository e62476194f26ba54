package com.privenex.document.text.control;

import com.privenex.common.widget.ValueListener;

final class TextWheelListener implements ValueListener {

    // Fields from the outer object:

    final TextWheelButton button;

    /**
     * @param button used for locating the outer instance.
     */
    TextWheelListener(final TextWheelButton button) {
        this.button = button;
    }

    @Override
    public final void onValueChanged(final float newVal) {
        // The float is truncated toward zero, so 2.9 sets 2 and -0.5 sets 0.
        button.setIntValue((int) newVal, false);
    }

}
