/*
 * Receives the input field's whole text from DigitClickListener after a key edits it.
 */
package com.privenex.common.widget;

public interface TextListener
{
    void onTextChanged( String input );
}
