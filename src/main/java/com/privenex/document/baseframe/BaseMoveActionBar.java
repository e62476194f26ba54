/*
 * Base for a one-line input dialog whose confirm button stays disabled while the field is empty.
 * onCreateDialog sets up the window and clears any earlier field. onStart then builds the field,
 * asks the subclass for the hint and title text, wires the confirm button to ConfirmClickListener
 * and the field to InputTextWatcher, and finally calls the subclass setup hooks. Confirming runs
 * the subclass's onConfirm and then dismisses the dialog. Subclasses supply the hint, the title
 * label, the confirm action and the setup steps.
 */
package com.privenex.document.baseframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.gd.common.ExEditText;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public abstract class BaseMoveActionBar extends PhBaseDialog{
	protected EditText m_inputField;
	protected Button m_btnConfirm;
    /**
     * Used in onStart, through DocTypeResources, to pick the title background; a subclass can
     * change it before the dialog starts.
     */
    protected DocType controlMode = DocType.eCOMMON;
	/**
	 * Cached in onStart so that applyHint can restore the same hint without calling getHintResId
	 * again.
	 */
	private int m_nHintResId;
	protected DocumentFragment fragment;
	public Activity activity;
		
	/**
	 * The button and title resources are set here, before the base dialog is created; onStart
	 * later replaces the title text.
	 */
	public BaseMoveActionBar(DocumentFragment fragment){
		super();
		positiveButtonResId = StringIds.labelConfirm;
		negativeButtonResId = StringIds.labelCancel;
		titleResId = StringIds.titleMove;
		this.fragment = fragment;
		activity = fragment.getActivity();
	}
	
	/**
	 * Final and empty: the confirm path runs through ConfirmClickListener rather than this
	 * callback.
	 */
	@Override
	public final void onCommand(DialogSpec which, Object... args) {
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		// Each new dialog gets its own field in onStart.
		m_inputField = null;
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// With the dim flag cleared, the content behind the dialog stays at full brightness.
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		return alertDialog;
	}
	
	/**
	 * Order matters: the field and its hint are set before super.onStart(), and the positive
	 * button is read only after that call. A second onStart for the same dialog (the app back from
	 * the background) keeps the field already shown.
	 */
	@Override
	public void onStart() {
		if (m_inputField != null) {
			super.onStart();
			return;
		}
		m_inputField = new ExEditText(getActivity());
		m_inputField.setBackgroundResource(DrawableIds.inputFieldBackground);
		m_inputField.setTextColor(getActivity().getResources().getColor(ColorIds.inputFieldText));
		m_inputField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		m_inputField.setSingleLine();
		
		int pad_horizontal = DisplayUtil.dpToPx(getActivity(),10);
		int pad_vertical = DisplayUtil.dpToPx(getActivity(),20);
		alertDialog.setView(m_inputField, pad_horizontal,pad_vertical,pad_horizontal,pad_vertical);
		
		m_nHintResId = getHintResId();
		m_inputField.setHint(m_nHintResId);
		m_inputField.requestFocus();
		super.onStart();

		// Setting our own click listener replaces AlertDialog's default handling, so the dialog no
		// longer closes by itself; ConfirmClickListener dismisses it after onConfirm.
		m_btnConfirm = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		m_btnConfirm.setOnClickListener(new ConfirmClickListener(this));
		
		// Added only after m_btnConfirm is set, because every text change calls
		// updateConfirmState, which uses the button.
		m_inputField.addTextChangedListener(new InputTextWatcher(this));
		
		if( titleView != null ) {
			DocTypeResources.setViewBackgroundByType(titleView, controlMode);
			titleView.setTextColor(Color.WHITE);
			titleView.setText(getButtonLabelResId());
		}
		
		// Sets the first enabled state from whatever the field holds at this point.
		updateConfirmState();
		
		// These hooks run last and in this order, once the field and the confirm button exist.
		setupListeners();
		setupContent();
		setupViews();
}
	protected abstract int getHintResId();
	protected abstract void onConfirm();
	protected abstract void setupViews();
	protected abstract void setupListeners();
	protected abstract void setupContent();
	protected abstract int getButtonLabelResId();
	
	/**
	 * No-op by default; InputTextWatcher calls it after each change, once the confirm state has
	 * been updated.
	 */
	protected void onTextEdited(){}
	/**
	 * Enables confirm for any non-empty text, whitespace included: "" disables it, while " " or
	 * "7" enables it. It needs onStart to have set both the field and the button.
	 */
	final void updateConfirmState(){
		String text = m_inputField.getText().toString();
		if(text == null || text.length() == 0){
			m_btnConfirm.setEnabled(false);
		}else{
			m_btnConfirm.setEnabled(true);
		}
	}
	
	/**
	 * Shows a centred toast built from the msgRangeFormat string, with 1 and nRange as its two
	 * arguments; for nRange 30 the format receives 1 and 30.
	 */
	protected final void showRangeError(int nRange){
    	Resources resArgs = activity.getResources();
    	String strResult = resArgs.getString( StringIds.msgRangeFormat ); 
    	ToastHelper.instance.showCenteredText(activity.getBaseContext(), String.format(strResult, 1, nRange));
	}
	
	/**
	 * Returns false before onCreateDialog has built a dialog.
	 */
	public final boolean isDialogShowing() {
		return alertDialog != null ? alertDialog.isShowing() : false;
	}
	
	/**
	 * Needs the field that onStart creates; before that, m_inputField is null.
	 */
	public final void applyHint(){
		m_inputField.setHint(m_nHintResId);
	}
}
