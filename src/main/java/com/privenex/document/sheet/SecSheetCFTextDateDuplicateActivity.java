/*
 * Text/date/duplicate condition screen with a start field and an end field. It focuses and fully
 * selects the start field with the keyboard hidden, and returns false for touches on both fields.
 * It flips a plus/minus sign kept in the toggle button's tag. Under the between condition, the
 * Done key on the end field fires action-bar event 0.
 */
package com.privenex.document.sheet;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.document.sheet.activities.SheetCFTextDateDuplicateActivity;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DocumentDialog;

public class SecSheetCFTextDateDuplicateActivity extends SheetCFTextDateDuplicateActivity {

    @Override
    protected final void focusStartEdit() {
        startEdit.requestFocus();
        startEdit.setSelection(0, startEdit.length());
        if(startEdit.isFocused()){
            DocumentDialog.hideKeyboard(this);
        }
    }

    @Override
    protected final boolean onStartEditTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected final boolean onEndEditTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The tag must be a String: "" stands for plus and "-" for minus. Each click switches to the
     * other value and its icon.
     */
    @Override
    public void onClickPlusMinusToggleButton(View pressedView) {
        // 아이콘 상태 변경
        if( ((String) pressedView.getTag()).equals(""))
        {
            ((ImageButton)pressedView).setImageResource(DrawableIds.minusIcon);
            pressedView.setTag("-");
        }
        else
        {
            ((ImageButton)pressedView).setImageResource(DrawableIds.plusIcon);
            pressedView.setTag("");
        }
        // If either field has focus, the keyboard is hidden after the toggle.
        if(startEdit.isFocused() || endEdit.isFocused()){
            DocumentDialog.hideKeyboard(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the between condition registers the Done listener, and only on the end field. For
        // other actions, neither field gets an editor action listener here.
        if(actionType == StringIds.betweenCondition){
            endEdit.setOnEditorActionListener( new TextDateDuplicateEditorActionListener(this));
        }
    }
}
