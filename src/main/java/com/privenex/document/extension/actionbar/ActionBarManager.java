/*
 * Routes action bar events and item callbacks between a document screen, its bar view and optional
 * helpers: a search panel, a pen toolbar controller held in timer, and a move dialog. Activity
 * constructors build an ActionBarController with the given listener, and fragment constructors
 * record the fragment. dispatchAction sends search events to the panel and everything else to the
 * bar view, while clicks come back through onItemSelected and onItemCheckedChanged. Each use of an
 * optional helper is null-checked, and release() drops all references.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.res.Configuration;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.BaseMoveActionBar;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.view.DefaultViewFragment;
import com.privenex.document.viewer.ViewerActionBar;
import com.privenex.office.EngineEvent;

/**
 *
 * ActionBar 제어
 *
 */
public class ActionBarManager implements ActionItemListener {

	protected ActionBarView actionBarView; //!< ActionBar View
	protected PenToolbarController timer;
	protected Activity activity;

	protected SearchBar panel; //!< 찾기 / 찾기 및 바꾸기 panel

	protected BaseMoveActionBar moveActionBar; //!< 폴더 선택 Dialog

	protected DocumentFragment fragment; //!< 뷰어 Fragment

	/**
	 * 생성자
	 * 
	 * @brief constructor
	 * @param activity
	 * @param type
	 */
	public ActionBarManager(final Activity activity, final ActionBarCommand type) {
		initActionBar(activity, type);
	}

	/**
	 * @param activity
	 * @param listener
	 * @param type
	 * @param docType
	 */
	public ActionBarManager(final Activity activity, final ActionBarListener listener, final ActionBarCommand type, final DocType docType) {
		initActionBar(activity, listener, type, docType);
	}

	/**
	 * 생성자
	 * 
	 * @param activity
	 * @param listener
	 * @param type
	 */
	public ActionBarManager(final CommonActivity activity, final ActionBarListener listener,
						final ActionBarCommand type) {
		initActionBar(activity, listener, type);
	}

	public ActionBarManager(final CommonActivity activity, final ActionBarListener listener, final ActionBarCommand type, final DocType docType) {
		initActionBar(activity, listener, type, docType);
	}

	/**
	 * 생성자
	 * Fragment(Viewer) context용 constructor
	 * 
	 * @param f
	 */
	public ActionBarManager(final DocumentFragment f) {
		// Only the two fragment constructors set fragment, which setSearchMode, onItemSelected and
		// onItemCheckedChanged need. This one leaves actionBarView null, so only methods that
		// null-check it are usable.
		fragment = f;
		activity = fragment.getActivity();
	}

	/**
	 * 생성자
	 * Fragment(Viewer) context용 constructor
	 * 
	 * @param f
	 */
	public ActionBarManager(final DefaultViewFragment f) {
		fragment = f;
		activity = fragment.getActivity();
		// The general viewer's bar, as the OLE viewer builds it.
		actionBarView = new ViewerActionBar(f, this);
	}

	/**
	 * ActionBar 초기화
	 */
	protected void initActionBar(final Activity activity, final ActionBarCommand type) {
		// The listener is set to null, so this bar has no ActionBarListener, unlike the other
		// initActionBar overloads.
		actionBarView = new ActionBarController(activity, type);
		((ActionBarController) actionBarView).setListener(null);
	}

	/**
	 * ActionBar 초기화
	 */
	protected void initActionBar(final Activity activity, final ActionBarListener listener, final ActionBarCommand type, final DocType docType) {
		actionBarView = new ActionBarController(activity, type, docType);
		((ActionBarController) actionBarView).setListener(listener);
	}

	public final void onConfigurationChanged(final Configuration configuration) {
		if (panel != null)
			panel.onConfigChanged(configuration);
	}

	/**
	 * ActionBar 초기화
	 */
	protected void initActionBar(final CommonActivity activity, final ActionBarListener listener, final ActionBarCommand type) {
		actionBarView = new ActionBarController(activity, type);
		((ActionBarController) actionBarView).setListener(listener);
	}

	protected void initActionBar(final CommonActivity activity, final ActionBarListener listener, final ActionBarCommand type, final DocType docType) {
		actionBarView = new ActionBarController(activity, type, docType);
		((ActionBarController) actionBarView).setListener(listener);
	}

	public void dispatchAction(final ActionBarEvent command, final Object... args) {
		// UPDATE_IME, START_CONTENT_SEARCH and REQUEST_FOCUS_FIND go only to the search panel and
		// are dropped when it is null; they never reach the bar view.
		switch (command) {
		case UPDATE_IME: {
			if (panel != null)
				panel.updateIme();
		} break;
		case SET_SHEET_PROTECT_STATUS: {
			// args[0] must be a Boolean but is read only when timer exists; when true the pen
			// options are toggled, and the event is forwarded to the bar either way.
			if (timer != null && (Boolean) args[0]) timer.togglePenOptions();
			actionBarView.applyEvent(command, args);
		} break;
		case START_CONTENT_SEARCH: {
			if (panel != null)
				panel.onPause();
		} break;
		case REQUEST_FOCUS_FIND: {
			if (panel != null)
				panel.showKeyboard();
		} break;
		default:
			actionBarView.applyEvent(command, args);
			break;
		}
	}

	/**
	 * ActionBar 상태 Enable / Disable
	 * 
	 * @param enable
	 */
	public final void setActionBarVisible(final boolean enable) {
		actionBarView.setEnabled(enable);
	}

	/**
	 * 화면 회전에 따른 ActionBar 제어
	 * 
	 * @param orientation
	 */
	public void onOrientationChanged(final int orientation) {
		// The bar is reset first; pen options are resized and hidden only if they were showing,
		// and only ORIENTATION_LANDSCAPE counts as landscape.
		if (actionBarView != null) actionBarView.reset();

		final boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false);
		if (timer != null && timer.isPenOptionsVisible()) {
			timer.setButtonSize(isLandscape);
			timer.hidePenOptions();
		}
	}

	public boolean isActive() {
		return (panel != null && panel.isShowing()) || (timer != null && timer.isPenOptionsVisible());
	}

	public void startAutoHide() {
		if (timer != null && !timer.togglePenOptions())
			return;
	}

	public void onScreenChanged(final int saveing) {
		// The same int becomes the bar state and the panel hint; the move dialog's hint is
		// refreshed only while that dialog is showing.
		actionBarView.setState(saveing);

		if (moveActionBar != null && moveActionBar.isDialogShowing())
			moveActionBar.applyHint();
		if (panel != null) {
			panel.updateHint(saveing);
		}
	}

	public boolean isMenuShown() {
		return actionBarView != null ? actionBarView.isEnabled() : false;
	}

	public final void release() {
		// The panel's search is cleared before it is dropped. Afterwards onPause, isMenuShown and
		// onOrientationChanged do nothing, while methods reading actionBarView directly would
		// throw NullPointerException.
		activity = null;

		actionBarView = null;
		timer = null;
		if (panel != null) {
			panel.clearSearch();
			panel = null;
		}
		moveActionBar = null;
	}

	public final void onPause() {
		if (actionBarView != null) actionBarView.refresh();
	}

	public final void show() {
		setActionBarVisible(true);
	}

	/**
	 * In search mode the search panel receives the engine's search steps (it is the fragment's
	 * event handler); leaving it detaches the panel and shows the bar again.
	 */
	public final void setSearchMode(boolean on) {
		fragment.setEventHandler(on ? panel : null);
		if (!on && actionBarView != null)
			actionBarView.refresh();
	}

	public final int getActionBarHeight() {
		return actionBarView.getState();
	}

	public final boolean isToolbarShown() {
		return actionBarView.isVisible();
	}

	public final boolean isKeyboardShown() {
		return actionBarView.isSelected();
	}

	@Override
	public void onItemSelected(final int commandId) {
		// The find button opens search only when a panel exists; otherwise the id falls through to
		// the move-dialog check.
		if (panel != null && commandId == com.privenex.polarisoffice.entbiz.drawable.ViewIds.findButton) {
			if (timer != null && timer.isPenOptionsVisible()) {
				// The delay is lowered to 20 just for this toggle, then set to 200 for later
				// toggles.
				timer.setDelayMillis(20);
				timer.togglePenOptions();
				timer.setDelayMillis(200);
			}
			// Same handler switch as setSearchMode(true), followed by the panel's state change.
			fragment.setEventHandler(panel);
			panel.onStateChanged(true, false);
		} else if ((commandId == 297 || commandId == 324) && moveActionBar != null) {
			moveActionBar.show(fragment.getFragmentManager(), fragment.getString(com.privenex.polarisoffice.entbiz.drawable.StringIds.moveDialogTag));
		}
	}

	/**
	 * Toggle button의 state가 변경된 경우 발생하는 event
	 * 
	 * @param buttonId
	 * @param isChecked
	 */
	@Override
	public void onItemCheckedChanged(final int buttonId, final boolean isChecked) {
		// The background-changed event is sent for every toggle button, before the pen button
		// check.
		fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[0]);
		if (buttonId == com.privenex.polarisoffice.entbiz.drawable.ViewIds.penButton && timer != null) {
			if(isChecked)
				timer.showPanel();
			else
				timer.togglePenOptions();
		}
	}
}
