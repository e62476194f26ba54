/*
 * Hosts a CommonBookmarkSelectListFragment in an AlertDialog with OK and Cancel buttons and a
 * custom title. The title comes from an int extra of the dialog's intent, and buildDialog finds
 * the embedded fragment after inflating the layout. onStart passes the fragment the dialog, the
 * intent and the mode as a request code, then has it load from the intent. onDestroyView removes
 * the fragment again.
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

import com.privenex.polarisoffice.entbiz.gd.common.hyperlink.CommonBookmarkSelectListFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class CommonBookmarkSelectListDialog extends PhBaseDialog {

    CommonBookmarkSelectListFragment listFragment;
    
    private AlertDialog dialog;

    /**
     * One listener serves both buttons.
     */
    private DialogInterface.OnClickListener buttonListener = new CommonBookmarkClickListener(this);

    @Override
    protected final AlertDialog buildDialog()
    {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.bookmarkSelectListDialog, null);
        // Looked up after inflation; onStart uses it without a null check, so it must be found
        // here.
        listFragment = (CommonBookmarkSelectListFragment)getFragmentManager().findFragmentById(ViewIds.bookmarkSelectListFragment);
        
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
        this.positiveButtonResId = StringIds.ok;
        this.negativeButtonResId = StringIds.cancel;
        // Without an intent the title keeps whatever value it already had.
        if(this.intent != null)
        {
        	// A missing extra gives 0 as the title resource id.
        	this.titleResId = intent.getIntExtra("bookmark_tab_content_int_actionbar_title_id", 0);
        }
        
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
    	if(this.listFragment != null)
    	{
    		// commitAllowingStateLoss avoids the exception commit would throw once the activity's
    		// state has been saved.
    		getFragmentManager().beginTransaction().remove(listFragment).commitAllowingStateLoss();
    	}
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        this.listFragment.setDialog(this.alertDialog);
        this.listFragment.setIntent(getIntent());
        // The mode is passed as the request code before loading.
        this.listFragment.setRequestCode(getMode());
        // Called last so that the dialog, intent and request code are already in place when the
        // fragment reads the intent.
        this.listFragment.loadFromIntent();
    }
    
}
