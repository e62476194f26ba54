/*
 * Collects a row count and a column count for splitting a cell and returns them as string extras.
 * The same form runs in two modes, chosen by DisplayUtil.isActivityMode. In its own activity it
 * builds a DocumentActionBarController and returns the counts through setResult. Otherwise it sits
 * in an AlertDialog set through setDialog and passes the counts to the document fragment or to the
 * host activity. One text watcher serves both fields, and updateOkButton enables or disables the
 * OK control in whichever mode is active.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

/**
 * Split-cell input form. In its own activity (SplitCellActivity) it has its own action bar. In a dialog it sits in an
 * AlertDialog, and the OK button there is reached through the dialog passed to setDialog.
 */
public class SplitCellFragment extends PLFragment implements ActionBarListener
{
	protected ActionBarManager actionBar;
	
	EditText rowEdit;
	EditText colEdit;
	/**
	 * Initial field values written by initViews: 1 row and 2 columns, so the form opens with OK
	 * enabled.
	 */
	private int defaultRows = 1;
	private int defaultCols = 2;
	/**
	 * Host dialog for dialog mode; while it is null, updateOkButton has no button to change in
	 * that mode.
	 */
	private AlertDialog dialog = null;
	protected DocType theme = DocType.eCOMMON;
	
	/**
	 * The same watcher instance is attached to both fields, so it receives edits from either one.
	 */
	TextWatcher textWatcher = new SplitCellTextWatcher(this);
	
	// Static entry point for other classes of this package
	static void setOkButtonEnabled(SplitCellFragment fragment, boolean isOn)
	{
		fragment.updateOkButton(isOn);
	}
	
	/**
	 * Sends the enable state to the action-bar button in activity mode, or to the dialog's
	 * positive button otherwise; the mode is checked again on every call rather than cached.
	 */
	private void updateOkButton(boolean isOn)
	{
		if(isOn)
		{
			if(DisplayUtil.isActivityMode(getActivity()))
			{
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
			}
			else
			{
				// AlertDialog.getButton returns null until the dialog has been shown, so a call
				// made before that changes nothing.
				if(dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
				{
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		}
		else
		{
			if(DisplayUtil.isActivityMode(getActivity()))
			{
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
			}
			else
			{
				if(dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
				{
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		}
		
	}
	
	// Shows the allowed range (1 to 7) as a message
	static void showRangeToast(SplitCellFragment fragment)
	{
		String format = fragment.getResources().getString(StringIds.split_cell_range_message);
		if( format != null )
			ToastHelper.instance.showShortText(fragment.getActivity(), String.format(format, 1, 7));
	}
	
	public final void setDialog( AlertDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void setTheme(DocType type)
	{
		theme = type;
	}

	/**
	 * Must run after onCreateView, because it finds both fields through getView(). In activity
	 * mode onStart calls it once; in dialog mode onStart does not call it.
	 */
	public final void initViews()
	{
		if(DisplayUtil.isActivityMode(getActivity()))
		{
			// The action bar is only created in the fragment's own activity, and every use of
			// actionBar sits behind the same isActivityMode check.
			actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.SPLIT_CELL, theme);
			actionBar.onPause();
		}
		colEdit = (EditText)getView().findViewById(ViewIds.split_cell_cols_edit);
		// The text is set before the watcher is attached, so writing the default values does not
		// reach the watcher.
		colEdit.setText(String.format("%d", defaultCols));
		colEdit.addTextChangedListener(textWatcher);
		
		rowEdit = (EditText)getView().findViewById(ViewIds.split_cell_rows_edit);
		rowEdit.setText(String.format("%d", defaultRows));
		rowEdit.addTextChangedListener(textWatcher);
		
		// With the defaults "2" and "1" both fields are non-empty, so this enables OK; it disables
		// OK only when a field is empty.
		if( colEdit.getText().toString().length() == 0 || rowEdit.getText().toString().length() == 0)
			updateOkButton(false);
		else
			updateOkButton(true);
		
		// Both fields get the same panel background for the current theme, so setTheme only takes
		// effect if it is called before initViews.
		int panelRes = DocTypeResources.getPanelRes( theme );
		colEdit.setBackgroundResource( panelRes );
		rowEdit.setBackgroundResource( panelRes );
	}
	
	// 확인 버튼 클릭 처리
	@Override
	public void onActionBarEvent(int nEventType)
	{
		Intent data = new Intent();
		
		// The counts are read as text and are not range-checked here; they go out as the string
		// extras "rows" and "cols".
		String spRow = rowEdit.getText().toString();
		String spCol = colEdit.getText().toString();

		// An empty field is sent as "0" rather than as an empty string.
		if( spRow.length() == 0 )
			spRow = "0";
		
		if( spCol.length() == 0 )
			spCol = "0";
		
		data.putExtra("rows", spRow);
		data.putExtra("cols", spCol);
		
		// Activity mode finishes with RESULT_OK. Dialog mode calls onActivityResult with request
		// code 25 on the document fragment. When no document fragment is found, it calls the
		// host's onActivityResultByDialog with the same code, which requires the host to be a
		// CommonActivity.
		if(DisplayUtil.isActivityMode(getActivity()))
		{
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
		else
		{
			DocumentFragment frg = (DocumentFragment)getActivity().getFragmentManager().findFragmentById(ViewIds.document_fragment);
    		if( frg != null)
    			frg.onActivityResult(25, Activity.RESULT_OK, data);
    		else
    			((CommonActivity) getActivity()).onActivityResultByDialog(25, Activity.RESULT_OK, data);
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(LayoutIds.split_cell_fragment, container, false);
	}
	
	@Override
	public void onDestroy()
	{
		// colEdit is null if initViews never ran; otherwise the keyboard is hidden through the
		// field's root view before teardown.
		if( colEdit != null )
			DisplayUtil.hideKeyboard( colEdit.getRootView() );
		
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		
		// The actionBar null check limits initViews to one run per fragment instance. Without it,
		// each restart would attach the watcher again and reset both fields to their defaults.
		if(DisplayUtil.isActivityMode(getActivity()) && actionBar == null)
		{
			initViews();
		}
	}
}
