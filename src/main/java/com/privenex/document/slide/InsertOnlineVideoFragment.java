/*
 * Shows a URL input for inserting an online video and, on confirm, hands the URL back as the
 * "hyperlink_string_url" extra. In tablet mode onStart builds the views and an action-bar
 * controller that supplies the confirm button; otherwise the dialog passed to setDialog supplies
 * it, and setDoneButtonEnabled switches whichever applies. onActionBarEvent checks the text,
 * lowercases the scheme prefix and sends the result. On a tablet it finishes the host activity;
 * otherwise it goes to the document fragment or the host activity under requestCode. On the
 * non-tablet path, setRequestCode and setDialog should be called before the user confirms.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.textfielddelete.DeleteImageButton;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

public class InsertOnlineVideoFragment extends PLFragment implements ActionBarListener {

	/**
	 * Static, so one view is shared by every instance, and it can still be attached to an earlier
	 * container when a new instance is created.
	 */
	private static View contentView = null;
	/**
	 * Passed with the result on the non-tablet path; it stays 0 unless setRequestCode is called.
	 */
	private int requestCode = 0;
	
	private LinearLayout containerLayout = null;
	EditText urlEditText = null;
	private TextView hintView = null;
	protected DeleteImageButton clearButton;
	
	/**
	 * Built in initViews by putting maxLength, read from the url_max_length resource, into the
	 * hint format string.
	 */
	String hintText = null;
	int maxLength;
	
	private Intent intent = null;
	/**
	 * Only used outside tablet mode; its positive button is the confirm button.
	 */
	AlertDialog dialog = null;
	
	// Enables or disables the confirm button of the action bar (tablet) or of the dialog
	static void setDoneButtonEnabled(InsertOnlineVideoFragment fragment, boolean enabled) {
		if (enabled) {
			if (DisplayUtil.isTabletMode(fragment.getActivity())) {
				fragment.actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
			} else if (fragment.dialog != null && fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
				fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			}
		} else if (DisplayUtil.isTabletMode(fragment.getActivity())) {
			fragment.actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
		} else if (fragment.dialog != null && fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
			fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}
	
	/**
	 * True when the field holds at least one character, and also while urlEditText has not yet
	 * been looked up and is null.
	 */
	static boolean isUrlEntered(InsertOnlineVideoFragment fragment) {
		return fragment.urlEditText == null || fragment.urlEditText.getText().toString().length() != 0;
	}
	
	public final void setRequestCode(int requestCode){
		this.requestCode = requestCode;
	}
	
	public final void setDialog(AlertDialog dialog){
		this.dialog = dialog;
	}

	public final void setIntent(Intent intent) {
		this.intent = intent;
	}
	
	protected ActionBarManager actionBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the shared static view is detached before it can be
        // returned again.
        if(contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) parent.removeView(contentView);
        }
        
        try {
        	// If inflation throws InflateException, the earlier static view, possibly null, is
        	// returned instead.
        	contentView = inflater.inflate(R.layout.insert_online_video_layout, container, false);
        } catch (InflateException e) {
        	// keep the previously inflated view
    	}
		
		return contentView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(DisplayUtil.isTabletMode(getActivity())){
			initViews();
		}
	}

	/**
	 * Calls getView(), so it needs the view from onCreateView; in tablet mode onStart calls it on
	 * every start.
	 */
	public final void initViews() {
		containerLayout = (LinearLayout)getView().findViewById(R.id.containerLayout);
		
		hintView = (TextView)getView().findViewById(R.id.hintView);
		hintView.setText(R.string.dm_hint_message);
		
		urlEditText = (EditText)getView().findViewById(R.id.urlEditText);

		clearButton = (DeleteImageButton)getView().findViewById(R.id.clearButton);
		clearButton.attachTo(urlEditText);
		
		maxLength = getResources().getInteger(R.integer.url_max_length);
		hintText = String.format(getResources().getString(R.string.dm_insert_online_video_hint), maxLength);
		
		urlEditText.addTextChangedListener(urlTextWatcher);
		if (urlEditText != null) {
			urlEditText.setOnFocusChangeListener(new EditTextFocusListener(InsertOnlineVideoFragment.this));
		}
		if(DisplayUtil.isTabletMode(getActivity())) {
			if (actionBar == null) {
				// The controller is created once, with its confirm button disabled.
				actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.INSERT_ONLINE_VIDEO, DocType.eSlide);
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
				actionBar.onPause();
			}
		}
	}
	
	@Override
	public void onPause() {
		if (urlEditText != null) {
			// Hides the keyboard using the field's window token before the fragment pauses.
			InputMethodHelper.hideSoftInput(getActivity(), urlEditText.getWindowToken());
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if (urlEditText != null) {
			// Focusing and selecting all lets new typing replace the previous URL at once.
			urlEditText.requestFocus();
			urlEditText.selectAll();
		}
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		if (containerLayout != null) {
			// Unbinds drawables from the whole view tree under containerLayout's root view.
			DisplayUtil.unbindDrawables(containerLayout.getRootView());
		}
		super.onDestroy();
	}

	/**
	 * Attached to urlEditText in initViews; both watchers are built with this fragment.
	 */
	TextWatcher urlTextWatcher = new SearchTextWatcher(this);
	
	TextWatcher inputWatcher = new EmptyTextWatcher(this);

	@Override
	public void onActionBarEvent(int nResId) {
		if(!URLUtil.isNetworkUrl(urlEditText.getText().toString())){
			String invalidUrlMsg = getResources().getString(R.string.dm_url_invalid);
			ToastHelper.instance.showCenteredText(getActivity(), invalidUrlMsg);
		}else{
			Intent intent = new Intent();
			String url =urlEditText.getText().toString();
			String checkUrl = url.toLowerCase();
			
			if(checkUrl.startsWith("http:")){
				url = "http"+url.substring(4);
			}else if(checkUrl.startsWith("https:")){
				url = "https"+url.substring(5);
			
			}
			
			intent.putExtra("hyperlink_string_url", url);
			// In tablet mode the fragment sits in its own activity, so the URL goes back as that
			// activity's result. Otherwise it goes straight to the document fragment's
			// onActivityResult, or to the host, which is cast to CommonActivity, when that
			// fragment is absent.
			if(DisplayUtil.isTabletMode(getActivity())){
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}else{
				DocumentFragment frame = (DocumentFragment)getActivity().getFragmentManager().findFragmentById(R.id.documentFragment);
				if(frame != null){
					frame.onActivityResult(requestCode, Activity.RESULT_OK, intent);
				}else{
					((CommonActivity)getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);
				}
			}
		}
	}
}
