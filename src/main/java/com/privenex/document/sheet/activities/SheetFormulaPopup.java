/*
 * A popup window showing one label from the formula popup layout, placed at stored offsets over
 * the sheet editor fragment's view. The constructor fixes its look and touch behavior and stores
 * the offsets; setOffset changes them and display shows the popup at the current ones.
 */
package com.privenex.document.sheet.activities;

import android.app.Fragment;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.evengine.E.EV_SHEET_FORMULA_ERR_TYPE;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * formula popup
 * */
public final class SheetFormulaPopup extends PopupWindow implements EV_SHEET_FORMULA_ERR_TYPE {
    private SheetEditorFragment activity = null;
    private int xOffset = 0;
    private int yOffset = 0;

    TextView label;
    final SheetEditorFragment editor;

    public SheetFormulaPopup( SheetEditorFragment editor, Fragment f, int xOff, int yOff ) {
        super();

        this.editor = editor;
        // The fragment is cast to SheetEditorFragment, so any other Fragment throws
        // ClassCastException here.
        activity = (SheetEditorFragment)f;
        xOffset = xOff;
        yOffset = yOff;

        setWindowLayoutMode( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        // With a background drawable set, the focusable, outside-touchable popup closes when
        // touched outside it.
        setBackgroundDrawable( activity.getResources().getDrawable( DrawableIds.formulaPopupBackground) );
        setFocusable( true );
        setTouchable( true );
        setOutsideTouchable( true );

        LayoutInflater inflater = (LayoutInflater)activity.getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View insertView = inflater.inflate( LayoutIds.formulaPopup, null );

        label = (TextView)insertView.findViewById( ViewIds.formulaPopupLabel );

        setContentView(insertView);
    }

    /**
     * The label is deselected before each show, and update applies the current window settings
     * after showAtLocation places the popup.
     */
    public void display() {
        label.setSelected( false );

        int cursor = activity.inputEdit.getSelectionStart();

        showAtLocation( activity.getView(), Gravity.NO_GRAVITY, xOffset, yOffset );
        update();
    }

    /**
     * New offsets take effect on the next display call; a popup already shown is not moved.
     */
    public void setOffset( int x, int y ) {
        xOffset = x;
        yOffset = y;
    }
}
