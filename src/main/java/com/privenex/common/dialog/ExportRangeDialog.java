/*
 * A two-option range picker shown as an AlertDialog with a confirm and a cancel button. onCommand
 * must run before the dialog is built: it sets the title and stores the file type and a result
 * callback. buildDialog inflates two radio buttons, styles them and the divider, and starts with
 * the first option chosen. Radio clicks keep exactly one option checked and record the choice in
 * selectedRange, and onStart gives the title a PDF style when the file type calls for it.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class ExportRangeDialog extends PhBaseDialog implements View.OnClickListener {

    /**
     * One listener serves both buttons and is built with this dialog.
     */
    private DialogInterface.OnClickListener buttonListener = new ExportRangeClickListener(this);

    /**
     * Set by onCommand from its second argument.
     */
    IntResultCallback sourceData;
    // 1 for the first option, 2 for the second
    int selectedRange = 1;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private int fileType;

    @Override
    protected final AlertDialog buildDialog()
    {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.exportRangeDialog, null);
        firstRadio = (RadioButton) view.findViewById(ViewIds.exportRangeFirstOption);
        secondRadio = (RadioButton) view.findViewById(ViewIds.exportRangeSecondOption);

        firstRadio.setOnClickListener(this);
        secondRadio.setOnClickListener(this);

        // Matches the initial selectedRange of 1.
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        
        firstRadio.setText(StringIds.exportRangeFirstOption);
        secondRadio.setText(StringIds.exportRangeSecondOption);
        // The custom title set further down takes the place of this plain title.
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity(), StyleRes.dialogTheme)
                .setTitle(titleResId)
                .setPositiveButton(positiveButtonResId, buttonListener)
                .setNegativeButton(negativeButtonResId, buttonListener)
                .setView(view);
        
        view.setBackgroundResource(ColorIds.dialogBackground);
        int textColor = getResources().getColor( ColorIds.dialogText );
        firstRadio.setTextColor( textColor );
        secondRadio.setTextColor( textColor );
        
        firstRadio.setBackgroundResource(DrawableIds.radioBackground);
        secondRadio.setBackgroundResource(DrawableIds.radioBackground);
        
        // The dimension is cut to whole pixels by the cast.
        int padding = (int)getResources().getDimension(DimenRes.radioPadding);
        firstRadio.setPadding( padding, 0, padding, 0 );
        secondRadio.setPadding( padding, 0, padding, 0 );
        
        // The divider gets the dialog's background color, so it blends in.
        int dialogDividerColor = getResources().getColor(ColorIds.dialogBackground);
        View dialogDivider = view.findViewById(ViewIds.dialogDivider);
        // A layout without a divider is allowed.
        if(dialogDivider != null)
        {
        	dialogDivider.setBackgroundColor(dialogDividerColor);
        }
        
        View titleLayout = inflater.inflate(LayoutIds.dialogTitle,null);
        titleView = (TextView) titleLayout.findViewById(ViewIds.dialogTitleText);
        titleView.setText(titleResId);
        ab.setCustomTitle(titleLayout);
        
        return ab.create();
    }

    @Override
    public final void onCommand(DialogSpec dialogKey, Object... value)
    {
    	titleResId = StringIds.exportRangeTitle;
        // Needs at least two arguments, the first an Integer and the second an IntResultCallback;
        // otherwise an exception is thrown, and a null Integer fails on unboxing.
        fileType = (Integer)value[0];
    	sourceData = (IntResultCallback)value[1];
    }

    @Override
    public void onClick(View v)
    {
        // A RadioButton never unchecks itself on click, so the handler unchecks the other one to
        // keep a single choice.
        int i = v.getId();
        if(i == ViewIds.exportRangeFirstOption)
        {
            secondRadio.setChecked(false);
            selectedRange = 1;
        }
        else if(i == ViewIds.exportRangeSecondOption)
        {
            firstRadio.setChecked(false);
            selectedRange = 2;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Set before buildDialog reads them for the buttons.
        this.positiveButtonResId = StringIds.exportRangeConfirm;
        this.negativeButtonResId = StringIds.cancel;
        
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // Any failure while styling is caught and printed, so onStart still completes.
        try
        {
			// Style the title for PDF export
			if( fileType == 15 && titleView != null )
			{
				DocTypeResources.setViewBackgroundByType( titleView, DocType.ePDF );
				titleView.setTextColor( Color.WHITE );				
			}
		}
        catch (Throwable e)
        {
			e.printStackTrace();
		}
    }
}
