/*
 * Hosts a BookmarkFragment in an AlertDialog with a custom title and no buttons of its own.
 * onCreateDialog sets the title string, and buildDialog inflates the layout and finds the embedded
 * fragment. onStart gives the fragment the intent and the dialog before it sets up its views, and
 * onDestroyView removes the fragment again.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.document.word.BookmarkFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class BookmarkDialog extends PhBaseDialog {

	private BookmarkFragment bookmarkFragment;
    private AlertDialog dialog;

    @Override
    protected final AlertDialog buildDialog()
    {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.bookmarkDialog, null);
        // Looked up after inflation; onStart uses it without a null check, so it must be found
        // here.
        bookmarkFragment = (BookmarkFragment)getFragmentManager().findFragmentById(ViewIds.bookmarkFragment);
        
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity(), StyleRes.dialogTheme)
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
        // Set before buildDialog reads it for the custom title.
        this.titleResId = StringIds.bookmarkTitle;
        
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
    	if(bookmarkFragment != null)
    	{
    		// Removing it lets a later inflation of the same layout start without an old fragment
    		// still registered.
    		getFragmentManager().beginTransaction().remove(bookmarkFragment).commitAllowingStateLoss();
    	}
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        
        // Intent and dialog are handed over first, so initViews can use both.
        bookmarkFragment.setIntent(getIntent());
        bookmarkFragment.setDialog(this.alertDialog);
        bookmarkFragment.initViews();
    }
    
}
