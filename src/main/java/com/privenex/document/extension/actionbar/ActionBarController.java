package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;

/**
 * Routes all clicks, key events and long clicks from the bar's views to the bar item created for
 * the given command.
 */
public class ActionBarController implements View.OnClickListener, View.OnKeyListener, View.OnLongClickListener, ActionBarView {

	protected Activity activity;
	protected DocumentFragment fragment;
	protected ActionBarListener listener;
	protected ActionBarCommand actionType;

	protected BaseActionBarItem currentBar;
	
	protected DocType		docType	= DocType.eCOMMON;
	
	public ActionBarController(Activity activity, ActionBarCommand actionType) {
		this(activity, actionType, DocType.eCOMMON);
	}

	public ActionBarController(Activity activity, ActionBarCommand actionType, DocType docType) {
		this.activity = activity;
		this.actionType = actionType;
		this.docType = docType;

		// An unmapped command makes createActionBar return null. The resulting
		// NullPointerException is rethrown as an IllegalStateException when no bar was created.
		try
		{
			// 액션바 생성
			this.currentBar = createActionBar(actionType);
			this.currentBar.inflateViews();
		}
		catch (NullPointerException e)
		{
			if (this.currentBar == null)
				throw new IllegalStateException("No action bar for " + actionType, e);
		}
	}

	/**
	 * fragment.getActivity() must be non-null here. The bar is inflated before fragment is
	 * assigned, so fragment is still null during inflateViews.
	 */
	public ActionBarController(DocumentFragment fragment, ActionBarCommand actionType) {
		this(fragment.getActivity(), actionType);
		this.fragment = fragment;
	}

	public ActionBarController(DocumentFragment fragment, ActionBarCommand actionType, DocType docType) {
		this(fragment.getActivity(), actionType, docType);
		this.fragment = fragment;
	}

	/**
	 * Each command maps to one item type. Any other command returns null, and the constructor
	 * then throws an IllegalStateException.
	 */
	protected BaseActionBarItem createActionBar(ActionBarCommand actionType) {
		switch (actionType) {
		case FILE_INFO:
			return new ActionBarTextItem(this);
		case PASSWORD:
			return new ActionBarEnableItem(this);
		case COLOR_PICKER:
			return new ActionBarSwitchItem(this);
		case TTS:
			return new MenuActionBarItem(this);
		case MORE_TTS:
			return new ActionBarMoreTtsItem(this);
		case SAVE_AS:
			return new SaveAsActionBarItem(this);
		case PRINT:
			return new PrintActionBarItem(this);
		}

		return null;
	}

	/**
	 * <pre>
	 * 목표 : 액션바 텍스트 새로고침 
	 * 설명 : 액션바 텍스트를 새로고침하고 액션바를 화면에 보여준다.
	 * </pre>
	 */
	@Override
	final public void refresh() {
		// Sets the title and then makes the container visible. setState only resets the title and
		// leaves visibility as it is.
		currentBar.updateText();
		currentBar.show();
	}

	@Override
	final public void setState(int state) {
		currentBar.refreshText();
	}

	/**
	 * <pre>
	 * 목표 : 액션바 버튼의 상태를조절한다. (셀렉트,포커스,활성화,비활성화)  
	 * </pre>
	 */
	@Override
	public final void applyEvent(ActionBarEvent event, Object... data) {
		switch (event) {
		case SET_BTN_ENABLE:
			currentBar.setButtonsEnabled(true);
			break;
		case SET_BTN_DISABLE:
			currentBar.setButtonsEnabled(false);
			break;
		case SET_BTN_SELECTED:
			currentBar.setPrimarySelected(true);
			break;
		case SET_BTN_UNSELECTED:
			currentBar.setPrimarySelected(false);
			break;
		case SET_BTN_FOCUSABLE:
			currentBar.setPrimaryFocusable(true);
			break;
		case SET_BTN_UNFOCUSABLE:
			currentBar.setPrimaryFocusable(false);
			break;
		// The base performAction ignores these events, so they take effect only in items that
		// override it. The data array is passed through unchecked.
		case SET_DONE_BTN_GONE:
		case UPDATE_ACTIONBAR_TITLE:
		case UPDATE_ACTIONBAR_BTN:
		case UPDATE_ACTIONBAR_TOOLTIP:
		case UPDATE_ACTIONBAR_DONE_BTN:
			currentBar.performAction(event, data);
			break;
		default:
			break;
		}
	}

	/**
	 * 액션바 리스너 세팅
	 * 
	 * @param listener - 리스너
	 */
	final public void setListener(ActionBarListener listener) {
		this.listener = listener;
	}

	/**
	 * 액션바를 화면에 보이거나 (true) 감춘다 (false).
	 */
	@Override
	final public void setEnabled(boolean enabled) {
		if (enabled)
			currentBar.show();
		else
			currentBar.hide();
	}

	/**
	 * @return - 액션바가 화면에 보이면 true 아니면 false
	 */
	@Override
	final public boolean isEnabled() {
		return (currentBar != null) ? currentBar.isShown() : false;
	}

	/**
	 * @return - 현재 액션바의 primary button이 선택되었거나 포커스를 가지고 있으면 true를 반환한다.
	 */
	@Override
	final public boolean isVisible() {
		return (currentBar.primaryButton.isSelected() || currentBar.primaryButton.isFocused()) ? true : false;
	}

	/**
	 * @return - 현재 액션바의 primary button이 활성화되있으면 true를 반환한다.
	 */
	@Override
	final public boolean isSelected() {
		return currentBar.primaryButton.isEnabled();
	}

	@Override
	final public void reset() {
	}

	/**
	 * @return - 액션바의 높이
	 */
	@Override
	final public int getState() {
		return currentBar.getLayoutHeight();
	}

	/**
	 * <pre>
	 * 목표 : 액션바 포커스 
	 * 설명 : 액션바에 포커스를 준다(포커스를 받는 객체는 단순 버튼객체 이다.)
	 * </pre>
	 */
	final public void requestBarFocus() {
		currentBar.textButton.setFocusable(true);
		currentBar.textButton.requestFocus();
	}

	/**
	 * 액션바가 화면에 보이는지 유무 확인한다.
	 */
	final public boolean isBarShown() {
		return currentBar.textButton.isShown();
	}

	/////////////////////////////////////////////////////////////////////////
	// OnClickListener, OnKeyListener, OnLongClickListener
	/////////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {
		// The text, primary and secondary buttons all land here with no check of which view was
		// clicked.
		currentBar.onClick(v);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long click, so the normal click does not also fire.
		currentBar.showTooltip();
		return true;
	}
	
}
