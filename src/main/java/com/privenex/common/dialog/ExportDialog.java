/*
 * Hosts an ExportFragment in an AlertDialog with OK and Cancel buttons and a custom export title.
 * buildDialog inflates the layout and finds the embedded fragment. Unlike the other dialogs here,
 * the fragment is set up in onActivityCreated, where it receives the dialog, the intent and the
 * mode as its range mode and then reads the intent. onDestroyView removes the fragment again.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.gd.common.ExportFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class ExportDialog extends PhBaseDialog {

    ExportFragment exportFragment;
    
    private AlertDialog dialog;

    /**
     * One listener serves both buttons.
     */
    private DialogInterface.OnClickListener buttonListener = new ExportClickListener(this);

    @Override
    protected final AlertDialog buildDialog()
    {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.exportDialog, null);
        // Looked up after inflation; onActivityCreated uses it without a null check, so it must be
        // found here.
        exportFragment = (ExportFragment)getFragmentManager().findFragmentById(ViewIds.exportFragment);
        
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity(), StyleRes.dialogTheme)
                .setPositiveButton(this.positiveButtonResId, buttonListener)
                .setNegativeButton(this.negativeButtonResId, buttonListener)
                .setView(view);
        
        View titleLayout = inflater.inflate(LayoutIds.dialogTitle,null);
        titleView = (TextView) titleLayout.findViewById(ViewIds.dialogTitleText);
        titleView.setText(titleResId);
        ab.setCustomTitle(titleLayout);
        this.dialog = ab.create();
        return this.dialog;
    }

    @Override
    public final void onCommand(DialogSpec dialogKey, Object... value)
    {
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Set before buildDialog reads them for the buttons and the title.
        this.positiveButtonResId = StringIds.ok;
        this.negativeButtonResId = StringIds.cancel;
        this.titleResId = StringIds.exportTitle;
        
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
    	if(this.exportFragment != null)
    	{
    		// commitAllowingStateLoss lets the removal happen even after the activity has saved
    		// its state.
    		getFragmentManager().beginTransaction().remove(exportFragment).commitAllowingStateLoss();
    	}
    }
    
    @Override
    public void onStart()
    {
        // No setup here; it was already done in onActivityCreated.
        super.onStart();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // onActivityCreated runs once per creation, before onStart, so initFromIntent is not
        // repeated each time the dialog becomes visible again.
        super.onActivityCreated(savedInstanceState);
        this.exportFragment.setConfirmDialog(this.alertDialog);
        this.exportFragment.setPendingIntent(getIntent());
        this.exportFragment.setRangeMode(getMode());
        // Runs after the dialog, intent and range mode are set, since it may use them.
        this.exportFragment.initFromIntent();
        
    }
    
}
