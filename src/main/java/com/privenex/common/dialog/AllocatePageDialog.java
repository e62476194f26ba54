/*
 * A dialog fragment that hosts an AllocatePageFragment inside an AlertDialog with OK and Cancel
 * buttons and a custom title view. onCreateDialog sets the button and title strings, buildDialog
 * inflates the layout, finds the embedded fragment and builds the dialog. onStart then gives the
 * fragment the dialog and has it set up its views, and onDestroyView removes the fragment again.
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

import com.privenex.document.slide.AllocatePageFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class AllocatePageDialog extends PhBaseDialog {

	AllocatePageFragment pageFragment;
    private AlertDialog dialog;

    /**
     * One listener serves both the positive and the negative button.
     */
    private DialogInterface.OnClickListener buttonListener = new AllocatePageClickListener(this);

    @Override
    protected final AlertDialog buildDialog()
    {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.allocatePageDialog, null);
        // Looked up through the activity's fragment manager after the layout is inflated; onStart
        // uses it without a null check, so it must be found here.
        pageFragment = (AllocatePageFragment)getFragmentManager().findFragmentById(ViewIds.allocatePageFragment);
        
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
        // These ids must be set before buildDialog reads them for the buttons and the title.
        this.positiveButtonResId = StringIds.ok;
        this.negativeButtonResId = StringIds.cancel;
        this.titleResId = StringIds.allocatePageTitle;
        
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
    	if(pageFragment != null)
    	{
    		// commitAllowingStateLoss lets the removal go through even after the activity has
    		// saved its state, where commit would throw.
    		getFragmentManager().beginTransaction().remove(pageFragment).commitAllowingStateLoss();
    	}
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        
        // setDialog comes first so the fragment already holds the dialog when initViews runs.
        pageFragment.setDialog(this.alertDialog);
        pageFragment.initViews();
    }
    
}
