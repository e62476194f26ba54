/*
 * Shows a rotation-angle panel where the user types an angle or taps one of five preset buttons,
 * then passes the angle and a preset index on. In its own activity, onStart binds the views and
 * calls setupViews once; that builds an action bar, reads the extras from the activity's intent
 * and attaches a number popup limited to 0–359. Elsewhere the host calls setDialog and setIntent,
 * then setupViews after onStart. The confirm control is the action bar button or the dialog's
 * positive button, and setupViews enables it only when the field holds text. The result goes out
 * through setResult and finish, through the document fragment's onActivityResult with request code
 * 28, or through CommonActivity.onActivityResultByDialog.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.InputType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.util.DisplayUtil;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;

/**
 * Rotation-angle panel. In its own activity it drives its own action bar and number popup. Elsewhere it runs
 * inside an AlertDialog whose positive button acts as the confirm button.
 */
public class RotateObjFragment extends PLFragment implements ActionBarListener
{
	EditText				angleInput;
	ImageButton 			presetButton1;
	ImageButton 			presetButton2;
	ImageButton 			presetButton3;
	ImageButton 			presetButton4;
	ImageButton 			presetButton5;
	protected ActionBarManager	actionBar;
	private Intent				intent = null;
	private LinearLayout 		touchLayout = null;
	/**
	 * Comes from the "angle" extra. In multi mode, -1 leaves the field blank instead of showing a
	 * number.
	 */
	int 						angle = 0;
	private boolean				multiMode = false;
	
	NumberInputPopupWindow	numberPopup;
	AlertDialog dialog = null;
	/**
	 * This class only reads it, so it stays 0 unless other code sets it. It is sent as the
	 * "preset" extra.
	 */
	int preset = 0;
	DocType themeType = DocType.eCOMMON;
	/**
	 * True only in the panel's own activity. It decides whether the field gets the number popup or
	 * a keyboard-hiding touch listener.
	 */
	private boolean	usePopup = false;

	// Lets the listener classes of this package toggle the confirm button.
	static void applyConfirmEnabled(RotateObjFragment fragment, boolean enabled) {
		fragment.setConfirmEnabled(enabled);
	}

	/**
	 * In activity mode this uses actionBar, so it needs setupViews to have created it first. In a
	 * dialog it does nothing until setDialog is called and the dialog has created its positive
	 * button.
	 */
	private void setConfirmEnabled(boolean enabled) {
		if(enabled) {
			if(DisplayUtil.isActivityMode(getActivity())) {
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
			} else {
				if(dialog!=null&&dialog.getButton( AlertDialog.BUTTON_POSITIVE )!=null )
					dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setEnabled( true );
			}

		} else {
			if(DisplayUtil.isActivityMode(getActivity())) {
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
			} else {
				if(dialog!=null&&dialog.getButton( AlertDialog.BUTTON_POSITIVE )!=null )
					dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setEnabled( false );
			}
		}
	}

	public final void setDialog ( AlertDialog dialog )
	{
		this.dialog = dialog;
	}

	public final void setIntent ( Intent intent )
	{
		this.intent = intent;
	}

	public final void setThemeType(DocType themeType)
	{
		this.themeType = themeType;
	}

	/**
	 * Dereferences the views bound in onStart, so it must run after onStart. onStart calls it only
	 * on the first start in its own activity, so in a dialog the caller has to call it afterwards.
	 */
	public final void setupViews()
	{
		if (DisplayUtil.isActivityMode(getActivity())) {
			actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.ROTATE_OBJ, themeType);
			actionBar.onPause();

			// In its own activity the activity's intent replaces any intent given through setIntent.
			intent = getActivity().getIntent();
		}
		
		if(DisplayUtil.isActivityMode(getActivity()))
			usePopup = true;
		
		if ( null != intent )
		{
			angle = intent.getIntExtra("angle", 0);
			multiMode = intent.getBooleanExtra("bMulti", false);
		}

		// For example, with bMulti true and angle -1 the field is "", so the check below disables
		// confirm. Without multi mode the field would show "-1".
		if(multiMode)
		{
			if(angle == -1)
				angleInput.setText("");
			else
			{
				angleInput.setText( String.format("%d", angle));
				// Moves the caret to the end of the new text.
				angleInput.setSelection( angleInput.getText().toString().length() );
			}
		}
		else
		{
			angleInput.setText( String.format("%d", angle));
			angleInput.setSelection( angleInput.getText().toString().length() );
		}

		// The watcher is added after the initial setText, so that text does not trigger it.
		angleInput.addTextChangedListener(angleWatcher);

		presetButton1.setOnClickListener(clickListener);
		presetButton2.setOnClickListener(clickListener);
		presetButton3.setOnClickListener(clickListener);
		presetButton4.setOnClickListener(clickListener);
		presetButton5.setOnClickListener(clickListener);

		if(null != intent)
		{
			// When "doc_type" is 6, presets 4 and 5 are hidden. If the extra is missing it
			// defaults to 4, which keeps them visible.
			if(intent.getIntExtra("doc_type", 4) == 6)
			{
				presetButton4.setVisibility(View.GONE);
				presetButton5.setVisibility(View.GONE);
			}
		}

		// Sets the starting enabled state: disabled only when the field is empty.
		if(angleInput.getText().toString().length() == 0)
		{
			setConfirmEnabled(false);
		}
		else
		{
			setConfirmEnabled(true);
		}
		
		if(usePopup)
		{
			numberPopup = NumberInputPopupWindow.create(getActivity());
			
			AngleInputWatcher watcher = new AngleInputWatcher(this);
			numberPopup.setTextListener(watcher);
			numberPopup.hideInput();
			numberPopup.setOutsideTouchable(false);
			
			// Stays 0 when the field is empty or does not parse, so the popup starts at 0.
			int defaultvalue = 0;
			try{
				defaultvalue = Integer.parseInt( angleInput.getText().toString() );
			}
			catch (NumberFormatException e) { }
			
			// The popup writes into angleInput and accepts only integers from 0 to 359.
			numberPopup.setDefaultValue(defaultvalue).setInputField( angleInput )
					.setMin( 0 ).setMax(359)
					.setInputType( InputType.INTEGER );
			
			angleInput.setOnTouchListener(new AngleEditTouchListener(this));
			
			Handler handler = new Handler();
			// The popup opens 100 ms later instead of during setup.
			handler.postDelayed( new PopupShowRunnable(this) , 100);
		}
		else if(touchLayout != null)
		{
			// Skipped when the layout has no rotateLayout view.
			touchLayout.setOnTouchListener( new KeyboardHideTouchListener(this) ); 
		}

		//set Theme
		int panelResId = DocTypeResources.getPanelRes(themeType);
		angleInput.setBackgroundResource(panelResId);
		int highlightResId = DocTypeResources.getHighlightRes(themeType);
		presetButton1.setBackgroundResource(highlightResId);

		int accentResId = DocTypeResources.getAccentRes(themeType);
		presetButton2.setBackgroundResource(accentResId);
		presetButton3.setBackgroundResource(accentResId);
		presetButton4.setBackgroundResource(accentResId);

		int outlineResId = DocTypeResources.getOutlineRes(themeType);
		presetButton5.setBackgroundResource(outlineResId);
	}
	public final void clearPresetSelection()
	{
		// Does nothing until onStart has bound all five buttons.
		if (( presetButton1 != null ) && ( presetButton2 != null ) && ( presetButton3 != null ))
		{
			if (( presetButton4 != null ) && ( presetButton5 != null ))
			{
				presetButton1.setSelected(false);
				presetButton2.setSelected(false);
				presetButton3.setSelected(false);
				presetButton4.setSelected(false);
				presetButton5.setSelected(false);
			}
		}
	}
	/**
	 * Sends the preset and the parsed angle to the document fragment with request code 28. Text
	 * that does not parse becomes 0. Nothing is sent if there is no document fragment or the views
	 * are not bound.
	 */
	public final void sendResultToFragment()
	{
		Intent rtnIntent = new Intent();

		DocumentFragment dFragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.documentFragment);
		if (( dFragment != null ) && ( angleInput != null ))
		{
			rtnIntent.putExtra("preset", preset);
			int angle = 0;
			try{ angle = Integer.parseInt(angleInput.getText().toString()); } catch(NumberFormatException e){ }
			rtnIntent.putExtra("angle", angle);

			dFragment.onActivityResult(28, Activity.RESULT_OK, rtnIntent);
		}
	}

	/**
	 * Both listeners are created with the fragment itself as an argument, so they can call back
	 * into it.
	 */
	private TextWatcher		angleWatcher = new RotateObjAngleTextWatcher(this);

	private View.OnClickListener clickListener = new RotateModeClickListener(this);

	//===================================================================
	// ActionBar Event Listener
	//===================================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(LayoutIds.rotateObjFragment, container, false);
	}

	@Override
	public void onActionBarEvent(int actionbarEvent)
	{
		// The event code is never checked, so any action bar event sends the result. An empty
		// field sends angle 0.
		Intent data = new Intent();

		int angle = 0;
		try{angle = Integer.parseInt( angleInput.getText().toString() );} catch (NumberFormatException e) {}
		data.putExtra("angle", angle);
		data.putExtra("preset", preset);

		if(DisplayUtil.isActivityMode(getActivity()))
		{
			// In its own activity the result goes back through setResult
			// and finish.
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
		else
		{
			// When there is no document fragment, the host activity is cast to CommonActivity, so
			// in that case the host must be one.
			DocumentFragment dFragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.documentFragment);
			if(dFragment != null)
				dFragment.onActivityResult(28, Activity.RESULT_OK, data);
			else
			{
				((CommonActivity)getActivity()).onActivityResultByDialog(28, Activity.RESULT_OK, data);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// angleInput is still null if onStart never ran.
		if(angleInput != null)
			DisplayUtil.releaseView(angleInput.getRootView());

		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		// Only its own activity creates the number popup, so only there is it released and dismissed.
		if(DisplayUtil.isActivityMode(getActivity()))
		{
			NumberInputPopupWindow.release();
			if(numberPopup != null)
				numberPopup.dismiss();
		}

		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		// Hides the soft keyboard opened for angleInput before the fragment pauses.
		if ( angleInput != null )
			InputMethodHelper.hideSoftInput(getActivity(), angleInput.getWindowToken());
		super.onPause();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		
		angleInput = (EditText)getView().findViewById(ViewIds.rotateAngleEdit);
		presetButton1 = (ImageButton)getView().findViewById(ViewIds.rotatePreset1);
		presetButton2 = (ImageButton)getView().findViewById(ViewIds.rotatePreset2);
		presetButton3 = (ImageButton)getView().findViewById(ViewIds.rotatePreset3);
		presetButton4 = (ImageButton)getView().findViewById(ViewIds.rotatePreset4);
		presetButton5 = (ImageButton)getView().findViewById(ViewIds.rotatePreset5);
		touchLayout = (LinearLayout)getView().findViewById(ViewIds.rotateLayout);
		
		// setupViews sets actionBar in activity mode, so this guard runs the setup only on the
		// first start. Later starts only bind the views again.
		if(DisplayUtil.isActivityMode(getActivity()) && actionBar == null)
			setupViews();
	}
}
