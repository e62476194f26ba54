/*
 * Handles the keypad buttons of NumberInputPopupWindow (digits 0 to 9, backspace and the
 * sign-or-dot key) by editing the shared inputField in place. Each click first works out the text
 * the key should insert. It then takes one of three paths by the current length: normal insertion
 * with range checks that reset the field to min or max, replacement of a selection at full length,
 * or handling of an empty or full field. Except on the first key into an empty field, it then
 * notifies the text listener and enables the confirm button only for a parsable, in-range entry.
 */
package com.privenex.common.widget;

import android.view.View;

import java.util.Locale;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class DigitClickListener implements View.OnClickListener
{
    final NumberInputPopupWindow popup;
    
    /**
     * Text the pressed key will insert at the caret; an empty string turns the insert step into a
     * no-op.
     */
    String pendingText;

    DigitClickListener( NumberInputPopupWindow instance )
    {
        popup = instance;
        
        pendingText = null;
    }
    
    @Override
    public final void onClick( View view )
    {
        // Seeded with the whole field text. Every branch below overwrites it except the dot key on
        // an empty field, where it stays "" and nothing is inserted.
        pendingText = popup.inputField.getText().toString();
    
        final int id = view.getId();

        if      ( id == ViewIds.digit0   )
        {
            // With the caret right after a leading "-", 0 inserts nothing, so an entry like "-05"
            // cannot be typed.
            if ( popup.inputField.getText().toString().startsWith( "-" ) && popup.inputField.getSelectionStart() == 1 )
            {
                pendingText = "";
            }
            else
            {            
                pendingText = String.format( "%d", 0 );
            }
        }
        else if ( id == ViewIds.digit1   )
        {
            pendingText = String.format( "%d", 1 );
        }
        else if ( id == ViewIds.digit2   )
        {
            pendingText = String.format( "%d", 2 );
        }
        else if ( id == ViewIds.digit3   )
        {
            pendingText = String.format( "%d", 3 );
        }
        else if ( id == ViewIds.digit4   )
        {
            pendingText = String.format( "%d", 4 );
        }
        else if ( id == ViewIds.digit5   )
        {
            pendingText = String.format( "%d", 5 );
        }
        else if ( id == ViewIds.digit6   )
        {
            pendingText = String.format( "%d", 6 );
        }
        else if ( id == ViewIds.digit7   )
        {
            pendingText = String.format( "%d", 7 );
        }
        else if ( id == ViewIds.digit8   )
        {
            pendingText = String.format( "%d", 8 );
        }
        else if ( id == ViewIds.digit9   )
        {
            pendingText = String.format( "%d", 9 );
        }
        else if ( id == ViewIds.backspaceButton )
        {
            // Backspace deletes only the character before a collapsed caret; a selection is
            // removed later by the shared replace step instead.
            if ( popup.inputField.getText().length() != 0 )
            {
                if ( popup.inputField.getSelectionStart() > 0 )
                {
                    if ( popup.inputField.getSelectionStart() == popup.inputField.getSelectionEnd() )
                    {
                        popup.inputField.getText().delete( popup.inputField.getSelectionStart() - 1, popup.inputField.getSelectionStart() );
                    }
                }
            }

            pendingText = "";
        }
        else if ( id == ViewIds.signOrDotButton )
        {
            if ( popup.inputType == InputType.FLOAT || popup.inputType == InputType.FLOAT2 )
            {
                if ( !popup.inputField.getText().toString().contains( "." ) )
                {
                    // A dot needs at least one character before it and is allowed once per entry.
                    if ( pendingText.length() > 0 )
                    {
                        pendingText = ".";
                    }
                }
                else
                {
                    pendingText = "";
                }
            }
            else if ( popup.min < 0 )
            {
                // The minus sign can only start the number: typed into a field that was empty when
                // the popup was configured, or over a fully selected text.
                if ( popup.inputEmpty )
                {
                    pendingText = "-";
                }
                else
                {
                    if ( popup.inputField.getSelectionStart() == 0 && popup.inputField.getSelectionEnd() == popup.inputField.getText().length() )
                    {
                        pendingText = "-";
                    }
                    else
                    {
                        pendingText = "";
                    }
                }
            }
            else
            {
                pendingText = "";
            }
        }
        
        // Normal path while the text is non-empty and shorter than maxLength. For example, INTEGER
        // with max 100 gives maxLength 3, so "10" takes this path but "100" does not.
        if ( popup.inputField.getText().toString().length() > 0 && popup.inputField.getText().toString().length() < popup.maxLength )
        {
            if ( popup.inputField.getSelectionStart() != popup.inputField.getSelectionEnd() )
            {
                popup.inputField.getText().replace( popup.inputField.getSelectionStart(), popup.inputField.getSelectionEnd(), "" );
            }

            // a lone "0" is replaced by the typed digit
            if ( popup.inputField.getText().length() == 1 && popup.inputField.getText().charAt( 0 ) == '0' && !pendingText.matches( "" ) )
            {
                // Only a digit replaces the lone 0; a dot is inserted beside it instead.
                if ( Character.isDigit( pendingText.charAt( 0 ) ) )
                {
                    popup.inputField.getText().clear();
                }
            }

            // Inserts at the caret, which after a removed selection is where that selection began.
            popup.inputField.getText().insert( popup.inputField.getSelectionStart(), pendingText );

            boolean tooBig  = false;
            boolean tooSmall= false;

            try
            {
                // A lone "-" is not checked, so it stays while the user types the digits after it.
                if ( !popup.inputField.getText().toString().equalsIgnoreCase( "-" ) )
                {
                    final int length = popup.inputField.getText().toString().length();

                    if      ( popup.inputType == InputType.INTEGER )
                    {
                        // There is no length guard for INTEGER. With min 10, a "5" typed over a
                        // lone "0" is reset to "10" at once.
                        final int value = Integer.valueOf( popup.inputField.getText().toString() );

                        tooBig = value > popup.max;
                        tooSmall = value < popup.min;
                    }
                    else if ( popup.inputType == InputType.FLOAT   )
                    {
                        final float value = Float.valueOf( popup.inputField.getText().toString() );

                        tooBig   =                         value > popup.max / 10.0f;
                        // The too-small test waits until the text reaches minLength, so partial
                        // entries are not reset mid-typing. FLOAT min 120 (12.0) gives minLength
                        // 4, so "1" and "1.5" pass, while "10.5" is reset to "12.0".
                        tooSmall = length >= popup.minLength  &&  value < popup.min / 10.0f;
                    }
                    else if ( popup.inputType == InputType.FLOAT2  )
                    {
                        final float value = Float.valueOf( popup.inputField.getText().toString() );

                        tooBig   =                         value > popup.max / 100.0f;
                        // The value 0.2 is exempt from the too-small test.
                        tooSmall = length >= popup.minLength  &&  Float.compare( value, 0.2f ) != 0  &&  value < popup.min / 100.0f;
                    }
                }
            }
            catch ( Exception e )
            {
                // Text that fails to parse counts as too big, so the field is reset to the
                // maximum.
                tooBig = true;
            }

            // Updates popup.value from the edited text so the confirm check at the end sees this
            // entry.
            popup.parseValue();

            if ( popup.inputField.getText().toString().length() > 0 &&  ( tooBig || tooSmall ) )
            {
                if ( tooBig )
                {
                    if ( popup.inputType == InputType.INTEGER )
                    {
                        popup.inputField.setText( String.format( "%d", popup.max ) );
                    }
                    else if ( popup.inputType == InputType.FLOAT )
                    {
                        popup.inputField.setText( String.format( Locale.US, "%.1f", popup.max / 10.0 ) );
                    }
                    else if ( popup.inputType == InputType.FLOAT2 )
                    {
                        popup.inputField.setText( String.format( Locale.US, "%.2f", popup.max / 100.0 ) );
                    }
                    // Selecting the whole bound lets the next key replace it.
                    popup.inputField.setSelection( 0, popup.inputField.getText().toString().length() );
                }
                else if ( tooSmall )
                {
                    if ( popup.inputType == InputType.INTEGER )
                    {
                        popup.inputField.setText( String.format( "%d", popup.min ) );
                    }
                    else if ( popup.inputType == InputType.FLOAT )
                    {
                        popup.inputField.setText( String.format( Locale.US, "%.1f", popup.min / 10.0 ) );
                    }
                    else if ( popup.inputType == InputType.FLOAT2 )
                    {
                        popup.inputField.setText( String.format( Locale.US, "%.2f", popup.min / 100.0 ) );
                    }
                    popup.inputField.setSelection( 0, popup.inputField.getText().toString().length() );
                }

                popup.parseValue();

                // Shows the range toast; the value was just reparsed from the bound, so the text
                // is left as written.
                popup.clampInput();
            }
            else if( popup.inputField.getText().toString().length() == 0 )
            {
                popup.inputField.setText( "0" );
                popup.inputField.setSelection( 0, 1 );
            }
        }
        else if ( popup.inputField.getSelectionStart() != popup.inputField.getSelectionEnd() )
        {
            popup.inputField.getText().replace( popup.inputField.getSelectionStart(), popup.inputField.getSelectionEnd(), "" );
            popup.inputField.getText().insert( popup.inputField.getSelectionStart(), pendingText );
        }
        else
        {
            // the text field was empty => take the typed text and return early, or reset it to "0"
            if ( popup.inputField.getText().toString().length() == 0 )
            {
                if ( !pendingText.equals( "" ) )
                {
                    popup.inputField.setText( pendingText );
                    popup.inputField.setSelection( pendingText.length() );

                    try
                    {
                        // Checked as an integer for every input type, since only a single digit or
                        // "-" can arrive here.
                        if ( Integer.valueOf( popup.inputField.getText().toString() ) <  popup.min  ||
                             Integer.valueOf( popup.inputField.getText().toString() ) > popup.max )
                        {
                            popup.confirmButton.setEnabled( false );
                        }
                        else
                        {
                            popup.confirmButton.setEnabled( true );
                        }
                    }
                    catch ( NumberFormatException e )
                    {
                        // a lone "-" is not a number yet
                        popup.confirmButton.setEnabled( false );
                    }

                    // Returning skips the text listener and the final confirm check; the confirm
                    // state set just above stands instead.
                    return;
                }

                // A key that inserts nothing into an empty field leaves a selected "0".
                popup.inputField.setText( "0" );
                popup.inputField.setSelection( 0, 1 );
            }
            else
            {
                // A key that leaves the text at maxLength without a selection replaces the entry
                // with the maximum, selected, and clampInput then shows the range toast.
                if ( popup.inputType == InputType.INTEGER )
                {
                    popup.inputField.setText( String.format( "%d", popup.max ) );
                }
                else if ( popup.inputType == InputType.FLOAT )
                {
                    popup.inputField.setText( String.format( Locale.US, "%.1f", popup.max / 10.0 ) );
                }
                else if ( popup.inputType == InputType.FLOAT2 )
                {
                    popup.inputField.setText( String.format( Locale.US, "%.2f", popup.max / 100.0 ) );
                }
                popup.inputField.setSelection( 0, popup.inputField.getText().toString().length() );
            }

            popup.clampInput();
        }

        if ( popup.textListener != null )
        {
            popup.textListener.onTextChanged( popup.inputField.getText().toString() );
        }

        // Confirm is enabled only for a non-empty entry other than "-" whose parsed value lies
        // within min and max inclusive.
        if ( !( popup.inputField.getText().toString().length() == 0  ||
              popup.inputField.getText().toString().equalsIgnoreCase( "-" ) )             &&
              popup.value >= popup.min && popup.value <= popup.max )
        {
            popup.confirmButton.setEnabled( true );
        }
        else
        {
            popup.confirmButton.setEnabled( false );
        }
    }
}
