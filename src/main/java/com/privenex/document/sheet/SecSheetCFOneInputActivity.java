/*
 * One-input condition screen. It focuses and fully selects its field while keeping the keyboard
 * hidden, and returns false for touches on the field. It flips a plus/minus sign kept in the
 * toggle button's tag, and lets the Done key fire action-bar event 0 through
 * OneInputEditorActionListener.
 */
package com.privenex.document.sheet;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.document.sheet.activities.SheetCFOneInputActivity;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DocumentDialog;

public class SecSheetCFOneInputActivity extends SheetCFOneInputActivity {

    @Override
    protected final void selectAllAndShowKeypad() {
        inputField.requestFocus();
        // Selecting from 0 to the length highlights the whole text. For example, "42" gets the
        // range 0 to 2, so typing replaces it.
        inputField.setSelection(0, inputField.length());
        if(inputField.isFocused()){
            DocumentDialog.hideKeyboard(this);
        }
    }

    @Override
    protected final boolean onInputTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The tag holds the sign: "" means plus and "-" means minus, and each click switches to the
     * other value along with its icon. A null or non-String tag would throw at the cast or at
     * equals.
     */
    @Override
    public void onClickPlusMinusToggleButton(View pressedView) {
        // 아이콘 상태 변경
        if( ((String)pressedView.getTag()).equals(""))
        {
            ((ImageButton)pressedView).setImageResource(DrawableIds.minusIcon);
            pressedView.setTag("-");
        }
        else
        {
            ((ImageButton)pressedView).setImageResource(DrawableIds.plusIcon);
            pressedView.setTag("");
        }
        // After a toggle, the keyboard is hidden again if the field has focus, matching
        // selectAllAndShowKeypad.
        if(inputField.isFocused()){
            DocumentDialog.hideKeyboard(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputField.setOnEditorActionListener( new OneInputEditorActionListener(this));
    }
}
