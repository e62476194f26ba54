/*
 * Drives the slide editor's action bar: it wires the shared edit-bar manager, the slide-master bar
 * and a play button, fills popup menus, and routes clicks, key presses and bar events to the slide
 * fragment and the document engine. Most actions depend on whether the fragment reports
 * canEditText, which picks the menu set, the undo/redo status source and the item-enable rules.
 * Master-mode state lives in two places, the engine and the fragment flag, and applyMasterMode
 * reconciles them after undo, redo or an external call. Each handled click ends by dismissing the
 * popup, and each event is passed on to the superclass after local handling.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.component.PasswordFragment;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.extension.actionbar.ToggleListener;
import com.privenex.document.function.print.PrintController;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.evengine.EvInterface;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.FileNameUtil;
import com.privenex.util.TooltipUtil;

public class SlideActionBar extends ActionBarPanel implements ToggleListener {

	/**
	 * Click handler for the play button; the long-click on that button is handled by onLongClick
	 * in this class.
	 */
	private final View.OnClickListener masterClickListener = new ToolbarPrimaryClickListener(this);
	/**
	 * Set only by the SHOW_ACTIONBAR_FILENAME event in applyEvent.
	 */
	protected boolean filenameVisible = false;
	PPTMainFragment mainFragment;
    /**
     * Secondary bar shown in slide-master mode; its buttons report through popupClickListener2 and
     * its delete button through backClickListener.
     */
    private SlideMasterActionBar masterPopup;
    private Activity parentActivity;
    private ImageButton masterModeButton;
    protected View.OnClickListener popupClickListener2 = new ToolbarButtonClickListener(this);

	public SlideActionBar(PPTMainFragment fragment, ActionItemListener listener) {
		super(fragment, listener);

		mainFragment = fragment;
		parentActivity = mainFragment.getActivity();

		// The icon is set before parentBar exists; a docSubType of 31 replaces it with the
		// alternate icon below.
		leftButton.setImageResource(R.drawable.actionbar_slide_icon);
		parentBar = createActionBar(fragment);
		parentBar.setTitle(title);
		parentBar.setLeftMenuIcon(R.drawable.left_menu_slide);
        if(docSubType == 31) {
			leftButton.setImageResource(R.drawable.actionbar_slide_icon_alt);
		}
		parentBar.setPanelListener(listener);
		parentBar.setEditClickListener(overflowClickListener);
		parentBar.setPopupClickListener(popupClickListener);
		parentBar.setToolbarClickListener(commonClickListener);
		parentBar.setSearchClickListener(primaryClickListener);
		parentBar.setShareClickListener(secondaryClickListener);
		parentBar.setUndoClickListener(undoClickListener);
		parentBar.setRedoClickListener(redoClickListener);
		parentBar.setCloseClickListener(backClickListener);
		parentBar.setKeyListener(keyListener);
		// The find button closes the bar and opens the find bar, as the edit bar's search button.
		findButton.setOnClickListener(primaryClickListener);

		// Built after parentBar so the master bar can reuse this bar's click listeners.
		this.masterPopup = new SlideMasterActionBar(fragment);
		this.masterPopup.setButtonClickListener(this.popupClickListener2);
		this.masterPopup.setDeleteClickListener(this.backClickListener);

		// The play button comes from the toolbar layout; its click opens the play menu through
		// masterClickListener, and its long click shows the tooltip in onLongClick.
		masterModeButton = (ImageButton) this.toolbarLayout.findViewById(R.id.btn_play);
		masterModeButton.setContentDescription(fragment.getResources().getString(R.string.desc_play));
		masterModeButton.setImageResource(R.drawable.btn_play_menu);
		masterModeButton.setVisibility(View.VISIBLE);
		masterModeButton.setLongClickable(true);
		masterModeButton.setOnLongClickListener(this);
		masterModeButton.setOnClickListener(this.masterClickListener);

		this.toolbarLayout.requestLayout();
        // Under policy B the button gets a themed background, and with the white scheme a matching
        // white icon.
        if(MdmVendorPolicy.hasPolicyB()) {
            ThemeManager themeManager = ThemeManager.getInstance();
            masterModeButton.setBackgroundDrawable(themeManager.createButtonBackground());

            if(themeManager.getColorScheme() == ColorScheme.WHITE)
                masterModeButton.setImageResource(R.drawable.btn_play_menu_white);
        }
        // When the vendor check fails, the left button is dimmed, disabled and loses long click,
        // and the left menu icon switches to its disabled form.
        if (!MdmVendorPolicy.isNotWorkspotOrIbm()) {
			leftButton.setImageResource(R.drawable.actionbar_slide_icon_disabled);
            leftButton.setEnabled(false);
            leftButton.setLongClickable(false);
            parentBar.setLeftMenuIcon(R.drawable.left_menu_slide_disabled);
		}
	}

	/**
	 * Syncs the master bar with the engine. Entering: dismiss the popup, show the master bar,
	 * rebuild the entries, then set the fragment flag. Leaving: hideSlideToolbar. Still in master
	 * mode: only the slide lists reload. Example: the engine reports true while the fragment holds
	 * false, so the entering branch runs.
	 */
	private void applyMasterMode() {
		boolean isMasterMode = EvInterface.getInterface().IIsPPTMasterMode();
		if (mainFragment.isMasterMode() != isMasterMode) {
			if (isMasterMode) {
				dismissPopup();
				this.masterPopup.showMasterMode();
				mainFragment.buildMasterEntries();
				mainFragment.setMasterMode(isMasterMode);
			} else {
				hideSlideToolbar();
			}
		} else if (isMasterMode) {
			mainFragment.reloadSlideLists();
		}
	}

	/**
	 * Leaves multi-select: clears the image-effect multi-select flag and returns the tool mode to
	 * NORMAL; any other mode is left as is.
	 */
	private void buildViewModeMap() {
		if (mainFragment.getToolMode() == EditMode.MULTI_SELECT) {
			ImageEffectManager.getInstance().setMultiSelect(false);
			mainFragment.setToolMode(EditMode.NORMAL);
		}
	}

	/**
	 * Hides the master bar and clears the fragment flag, so the next applyMasterMode sees the two
	 * states agree.
	 */
	final void hideSlideToolbar() {
		this.masterPopup.hideMasterMode();
		mainFragment.setMasterMode(false);
	}

	/**
	 * Factory the constructor uses for parentBar; the fragment is passed both as fragment and as
	 * second argument.
	 */
	protected EditActionBarManager createActionBar(PPTMainFragment mainFragment) {
		return new EditActionBarManager(mainFragment, mainFragment, this);
	}

	@Override
	public final void refresh() {
		super.refresh();
		// Re-enables the left buttons after the superclass refresh, and only once parentBar
		// exists.
		if (this.parentBar != null)
			this.parentBar.enableLeftButtons();
	}

	@Override
	public void setState(int state) {
		super.setState(state);

		// Re-applies locale text and the master bar's layout direction after each state change.
		this.parentBar.onLocaleChanged();
		if (this.masterPopup != null) {
			this.masterPopup.updateLayoutDirection();
		}
	}

	@Override
	protected final void showPopup(View button) {
		// Clears transient UI first: the toast, the fragment's context popup, floating views, then
		// this bar's own popup.
		if (parentBar != null) {
			parentBar.toast.cancel();
		}
		if (mainFragment.getContextPopup() != null && mainFragment.getContextPopup().isShowing()) {
			mainFragment.getContextPopup().dismiss();
		}

		mainFragment.closeFloatingViews();

		dismissPopup();
		// The old popup's anchor selection is cleared before contextPopup is replaced by the new
		// menu below.
		if (contextPopup != null && contextPopup.isAnchorSelected()) {
			contextPopup.clearAnchorSelection();
		}

		contextPopup = parentBar.showMenuPopup(button);

		// populate popup menu list
		int id = button.getId();
		// The right and main menu buttons get the mode-dependent list from populateMenuItems.
		if (id == R.id.actionbar_right_menu || id == R.id.actionbar_menu) {
			populateMenuItems();
		} else if (id == R.id.actionbar_insert) {
			// Insert hides the object panel and edit panel first, and lists items only when
			// canEditText is false.
			mainFragment.getObjectPanel().setVisibleFlag(false);
			parentBar.hideEditPanel();
			
			if (mainFragment.getObjectPanel().isShowing()) {
				mainFragment.getObjectPanel().dismiss();
			}
			
			if (!fragment.canEditText()) {
				// Items 23, 24 and 118 depend on platform features; 118 also needs an engine type
				// other than 5. Items 96 and 16 use isItemEnabled; the rest are listed enabled.
				if (PlatformUtil.hasBqFeature())
					contextPopup.addItemIfAvailable(23, R.drawable.ic_menu_command_23, false, true);
                if(PlatformUtil.hasBrFeature())
					contextPopup.addItemIfAvailable(24, R.drawable.ic_menu_command_24, false, true);
                if(mainFragment.getDocumentConfig().getEngineType() != 5 && PlatformUtil.hasBsFeature())
					contextPopup.addItemIfAvailable(118, R.drawable.ic_menu_command_118, false, true);

				contextPopup.addItemIfAvailable(295, R.drawable.ic_menu_command_295, false, true);
				contextPopup.addItemIfAvailable(119, R.drawable.ic_menu_command_119, false, true);
				contextPopup.addItemIfAvailable(120, R.drawable.ic_menu_command_120, false, true);

				contextPopup.addItemIfAvailable(17, R.drawable.ic_menu_command_17, false, true);
				contextPopup.addItemIfAvailable(18, R.drawable.ic_menu_command_18, false, true);

				contextPopup.addItemIfAvailable(19, R.drawable.ic_menu_command_19, false, true);
				contextPopup.addItemIfAvailable(96, R.drawable.ic_menu_command_96, false, isItemEnabled(96));
				contextPopup.addItemIfAvailable(16, R.drawable.ic_menu_command_16, false, isItemEnabled(16));
			}
		}

		showRightMenuAnimated();

		// The play button gets the insert-menu mode, stays selected while open, and lists 339, 344
		// and 341; their clicks go to onButtonClick.
		if (button == this.masterModeButton) {
			this.contextPopup.setMode(com.privenex.document.extension.actionbar.ActionBarMenu.INSERT_MENU, button);
			masterModeButton.setSelected(true);

			this.contextPopup.addItemIfAvailable(339, 0, false, true);
			this.contextPopup.addItemIfAvailable(344, 0, false, true);

			this.contextPopup.addItemIfAvailable(341, 0, false, true);
			showRightMenuAnimated();
		}
	}

	@Override
	public final void applyEvent(ActionBarEvent event, Object... args) {
		// Each case reads its args by position; a Boolean argument that is null throws on
		// unboxing, and a wrong type throws ClassCastException.
		switch (event) {
		case CHANGE_MODE:
			// Engine types 11 and 12 never change panel visibility here; args[0] and args[1] are
			// the two flags passed to setPanelShown.
			if (fragment.getDocumentConfig().getEngineType() != 11 && fragment.getDocumentConfig().getEngineType() != 12) {
				parentBar.setPanelShown(((Boolean) args[0]).booleanValue(), ((Boolean) args[1]).booleanValue());
			}
			break;

		case CHANGE_SCREEN_FIRST:
			// A locked bar counts as not editable whatever the engine type, so it is reset rather
			// than updated.
			boolean isEditable = locked ? false : fragment.getDocumentConfig().getEngineType() != 11 && fragment.getDocumentConfig().getEngineType() != 12;

			if (isEditable) {
				parentBar.updatePanelState();
			}

			if (!isEditable) {
				parentBar.resetActionBar();
			}
			break;

		case UPDATE_ACTIONBAR_NAME:
			setTitle(FileNameUtil.getDisplayName((String) args[0]));
			break;

		case UPDATE_ACTIONBAR_EDITREDOUNDOSTATE:
			parentBar.setUndoEnabled(((Boolean) args[0]).booleanValue());
			break;
		// Enables the overflow button, then runs onToggle(true).
		case UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT:
			this.enableOverflowButton();
			this.onToggle(true);
			break;
		case SHOW_ACTIONBAR_FILENAME:
			this.filenameVisible = (Boolean) args[0];
			break;
		// The title is made visible before the popup opens.
		case CLICK_RIGHT_MENU:
			setTitleVisible(true);
			showPopup((View) args[0]);
			break;

		case SET_ACTIONBAR_FOCUS:
			// Only a true argument moves focus: the menu button when it is shown, otherwise the
			// right menu when that is shown.
			if ((Boolean) args[0]) {
				if (menuButton.isShown()) {
					setMenuFocus(true);
					parentBar.focusRightMenu(false);
				} else if (parentBar.isRightMenuShown()) {
					setMenuFocus(false);
					parentBar.focusRightMenu(true);
				}
			}
			break;

		case NAVI_SCREEN:
			parentBar.handleToolbarEvent(event);
			break;

		// Clears the toast and floating views before the edit toolbar runs.
		case ACTION_PRE_RUN_EDIT_TOOLBAR:
			if (parentBar != null) {
				parentBar.toast.cancel();
			}
			mainFragment.closeFloatingViews();
			break;
		case HIDE_SLIDEMASTER:
			hideSlideToolbar();
			break;
		
		default:
			break;
		}

		// Every event, handled here or not, also reaches the superclass.
		super.applyEvent(event, args);
	}

	@Override
	protected final void setTitle(String title) {
		super.setTitle(title);
		// Passes the field title rather than the argument, so the bar shows the value the
		// superclass left in that field.
		this.parentBar.setTitle(this.title);
	}

	@Override
	public final boolean onToggle(boolean toggled) {
		// Returns true with nothing changed when canEditText holds and the document is saving or
		// is a template file.
		if ((((DocumentSession) mainFragment.getDocumentConfig()).isSaving() && mainFragment.canEditText())
                || (((DocumentSession) mainFragment.getDocumentConfig()).isTemplateFile() && mainFragment.canEditText())) {
			return true;
		}

		// true calls onSlideEditEnd and false calls onSlideEditStart; false also leaves
		// multi-select.
		if (toggled) {
			mainFragment.onSlideEditEnd();
		} else {
			mainFragment.onSlideEditStart();
		}

        if (MdmVendorPolicy.isSdkListenerPresent()) {
            MdmVendorPolicy.notifyViewModeChange();
        }

		if ( !toggled )
			buildViewModeMap();

		dismissPopup();
		// The panel follows the toggle; the animation direction comes from
		// parentBar.reverseAnimation, which onButtonClick sets first.
		this.parentBar.setPanelShown(toggled, false);

		return true;
	}

	@Override
	protected final void handleMenuAction(int actionId) {
		switch (actionId) {
		// 338 only dismisses the popup and shows the master bar; the fragment's master flag is not
		// set here.
		case 338:
			dismissPopup();
			this.masterPopup.showMasterMode();
			break;
		default:
			super.handleMenuAction(actionId);
		}
	}

	@Override
	protected final void onButtonClick(View button) {
		// With canEditText false, any click first leaves multi-select mode.
		if (!mainFragment.canEditText()) {
			buildViewModeMap();
		}

		// parentBar handles its own buttons first; this switch runs only when it reports the click
		// unhandled.
		if (!parentBar.onButtonClick(button)) {
			int id = button.getId();
			switch (id) {
			case 4:
				mainFragment.hideKeyboard();
				// Passes the panel action id into handleMenuAction, which sends it to the
				// superclass.
				handleMenuAction(R.id.btn_panel_action);
				break;
			case 281:
				DocumentConfig docConfig = mainFragment.getDocumentConfig();
				String tempName = docConfig.getFilePath();
				// Takes the text after the last dot, as "deck.ppt" gives "ppt"; a path with no dot
				// gives the whole path, since lastIndexOf returns -1.
				String fileExt = tempName.substring(tempName.lastIndexOf(".") + 1);
				if (MdmVendorPolicy.vendor == MdmVendor.GOOD && docConfig.isSaving() && PlatformUtil.isLegacyOfficeFormat(fileExt)) { 
					mainFragment.showDialog(ViewDialogType.EDIT_ENCRYPTED_DOCUMENT, mainFragment.getDocumentPath());
				} else {
					// Without the encrypted-document dialog, the switch runs only if
					// confirmModeChange agrees; edit mode leaves through onToggle(true), view mode
					// enters through onToggle(false).
					boolean toViewMode = !fragment.canEditText();
					if (mainFragment.confirmModeChange(toViewMode)) {
						// The animation direction flag is set before onToggle, which ends by
						// calling setPanelShown.
						if (mainFragment.isEditMode()) {
							parentBar.reverseAnimation = false;
							onToggle(true);
						} else {
							parentBar.reverseAnimation = true;
							onToggle(false);
						}

					}
				}
				break;
			case 324:
				handleMenuAction(324);
				break;
			case 338:
				handleMenuAction(338);
				// After showing the master bar, the id is also sent to the fragment.
				mainFragment.onActionBarEvent(id);
				break;
			case 339:
				// Each slide-show start resets the range with (-1, -1). With a dual-view
				// connection the settings screen opens; otherwise the show starts. 339 starts at
				// page 0, 344 at the engine's current page.
				if (mainFragment.dualViewController.isConnected()) {
					mainFragment.applySlideShowRange(-1, -1);
					mainFragment.showSlideShowSettings(0);
				} else {
					mainFragment.applySlideShowRange(-1, -1);
					mainFragment.startSlideShow(0);
				}

				break;
			case 341:
				mainFragment.openSlideShowRange();
				break;
			case 344:
				if (mainFragment.dualViewController.isConnected()) {
					mainFragment.applySlideShowRange(-1, -1);
					mainFragment.showSlideShowSettings(EvInterface.getInterface().IGetConfig().nCurPage);
				} else {
					mainFragment.applySlideShowRange(-1, -1);
					mainFragment.startSlideShow(EvInterface.getInterface().IGetConfig().nCurPage);
				}
				break;
			default:
				super.onButtonClick(button);
				break;
			}
		}

		// Runs after every click, whichever branch handled it.
		this.dismissPopup();
	}

	@Override
	protected final void setTitleVisible(boolean visible) {
		super.setTitleVisible(visible);
		// Mirrors title visibility on parentBar.
		parentBar.setTitleVisible(visible);
	}

	@Override
	public final boolean handleKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Each key counts as activity, but only key-down events are handled; others return false.
		mainFragment.resetIdleState();

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

			case KeyEvent.KEYCODE_F2:
				// On API 14 and up F2 restores document focus and falls into the soft-right case,
				// whose block runs only below API 14; then it breaks to the popup check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					mainFragment.restoreDocumentFocus();
				}
				// falls through
			case KeyEvent.KEYCODE_SOFT_RIGHT:
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					menuButton.clearFocus();
					parentBar.clearDefaultFocus();
					mainFragment.restoreDocumentFocus();
				}
				break;

			// Back and Tab move focus to the document and return false, so the event goes on.
			case KeyEvent.KEYCODE_BACK:
				menuButton.clearFocus();
				parentBar.clearDefaultFocus();
				mainFragment.restoreDocumentFocus();
				return consumed;

			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				return consumed;

			// Left dismisses the popup and is consumed only on the last action-bar button.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (contextPopup != null && contextPopup.isShowing()) {
					contextPopup.dismiss();
				}

				if (v.getId() == R.id.btn_actionbar_last) {
					consumed = true;
				}
				return consumed;

			// Right on the last button moves focus to the document when canEditText holds, else to
			// the bar's default focus, and is consumed.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (contextPopup != null && contextPopup.isShowing()) {
					contextPopup.dismiss();
				}

				if (v.getId() == R.id.btn_actionbar_last) {
					if (mainFragment.canEditText()) {
						mainFragment.restoreDocumentFocus();
					} else {
						parentBar.requestDefaultFocus();
					}
					consumed = true;
				}
				return consumed;

			case KeyEvent.KEYCODE_TAB:
				menuButton.clearFocus();
				parentBar.clearDefaultFocus();
				mainFragment.restoreDocumentFocus();
				return consumed;

			// Escape reaches the popup check below; if a popup shows, it closes, focus returns to
			// the document, and the key is consumed.
			case KeyEvent.KEYCODE_ESCAPE:
				break;

			default:
				// Every key not listed above is consumed.
				return true;
			}

			if (contextPopup != null && contextPopup.isShowing()) {
				contextPopup.dismiss();
				menuButton.clearFocus();
				parentBar.clearDefaultFocus();
				mainFragment.restoreDocumentFocus();
				consumed = true;
			}
		}

		return consumed;
	}

	@Override
	protected final void onToolbarClosed(View button) {
		// The keyboard is hidden before the superclass closes the toolbar.
		mainFragment.hideKeyboard();

		super.onToolbarClosed(button);
	}

	@Override
	protected final boolean onOverflowSelected(final int id) {
		if (id == R.id.btn_toolbar_toggle) {

			if (!fragment.canEditText()) {
				buildViewModeMap();
			}

			// Leave crop mode before opening the toolbar.
			if (mainFragment.getToolMode() == EditMode.CROP) {
				mainFragment.setToolMode(EditMode.NORMAL);
				// Crop mode returns to NORMAL and the chart controller gets data-label type (0,
				// 1).
				ChartController.getInstance().setDataLabelType(0, 1);
			}

			mainFragment.getObjectPanel().setVisibleFlag(false);
			// Hides the soft keyboard state and the panels before the toolbar toggles.
			parentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			parentBar.hideEditPanel();
			
			if (mainFragment.getObjectPanel().isShowing()) {
				mainFragment.getObjectPanel().hide();
			}
			
			ImageButton button = (ImageButton) toolbarLayout.findViewById(R.id.btn_toolbar_toggle);
			// The new state is the opposite of the button's current selection; the listener gets
			// it, and only opening calls onPanelOpened and focuses the button.
			boolean selected = !button.isSelected();
			actionListener.onItemCheckedChanged(id, selected);

            if(MdmVendorPolicy.hasPolicyB()) {
                ThemeManager themeManager = ThemeManager.getInstance();
                button.setBackgroundDrawable(themeManager.createButtonBackground());

                if(themeManager.getColorScheme() == ColorScheme.WHITE)
                    button.setImageResource(R.drawable.btn_toolbar_toggle_white);
            }

			if (selected) {
				mainFragment.onPanelOpened();
				button.requestFocus();
			}

		} else if (id == R.id.btn_more) {
			// Same toggle rule for the more button, without the panel clean-up.
			boolean selected = !moreButton.isSelected();

			actionListener.onItemCheckedChanged(id, selected);
			if (selected) {
				mainFragment.onPanelOpened();
			}
		} else if (id == R.id.actionbar_edit) {
			// EDIT opens the format panel for the selected object, as onResetState does.
			parentBar.notifyShowEditPanel(0);
		}

		// Every id counts as handled, including unknown ones.
		return true;
	}

	@Override
	protected com.privenex.document.extension.actionbar.ActionPopupMenu createPopup(View button) {
		// Popup items report through popupClickListener.
		return new com.privenex.document.extension.actionbar.ActionBarMenuPopup(this.fragment, button,
				this.popupClickListener);
	}

	@Override
	protected final boolean isItemEnabled(int id) {
		// Returns true for any id not listed, and for a listed id whose case breaks.
		switch (id) {
		case 1:
            // Enabled when status bit 0x10 is set and either the vendor is not GOOD or the
            // document is not finished.
            if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 0x10) == 16
                    && (MdmVendorPolicy.vendor != MdmVendor.GOOD || !this.fragment.getDocumentConfig().isFinished())) {
                break;
            }
			return false;
		case 2:
			// Enabled only when canEditText is false, whatever the status bit.
			if (!this.fragment.canEditText()
					&& ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) == 4 || !this.fragment.canEditText())) {
				break;
			}
			return false;

		case 3:
			// Disabled when canEditText holds, or when saving without a saved password; otherwise
			// enabled.
			if (this.mainFragment.getDocumentConfig().isSaving() && !PasswordFragment.useSavedPassword
					|| this.fragment.canEditText()
					|| (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) != 4 && this.fragment.canEditText()) {
				return false;
			}
			break;
		case 6:
			if (EvInterface.getInterface().IsWebMode() == 1)
				return false;
			break;
		case 8:
			if (mainFragment.isReadOnlyDocument())
				return false;
			break;
		case 9:
			// Enabled only when the document is neither saving nor read-only.
			if (!mainFragment.getDocumentConfig().isSaving() && !mainFragment.isReadOnlyDocument()) {
				break;
			}
			return false;

		case 16:
		case 53: {
			int caret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
			int selectionType = mainFragment.getBaseView().getDocInfo().getObjectType();

			// Selection type 3 needs a hyperlink and type 4 is always off. Types 5, 6, 7, 8, 18
			// and 25 are on. Any other type must be 0 or 3 with caret 1, 2 or 3: type 0 with caret
			// 2 is on, with caret 0 off.
			if (3 == selectionType && !HyperlinkManager.getInstance().hasLink() || 4 == selectionType) {
                return false;
            }
			if (5 != selectionType && 7 != selectionType && 6 != selectionType && 8 != selectionType
					&& 18 != selectionType && 25 != selectionType) {
				if (selectionType != 0 && 3 != selectionType || caret != 1 && caret != 3 && caret != 2) {
					return false;
				}
				return true;
			}
			return true;
		}
		case 17:
		case 25:
		case 119:
		case 120:
			// Enabled only when a status bit at or above bit 31 is set: 0x80000000 enables,
			// 0x7fffffff does not.
			if ((PageNavigator.getInstance().getEditStatus() & ~0x7fffffffL) == 0L) {
				return false;
			}
			break;
		case 41:
			// 41 and 48 are enabled only in portrait.
			if (parentActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
				return false;
			break;
		case 48:
			if (parentActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
				return false;
			break;
		case 81:
			if (!PrintController.isPrintSupported()) {
				return false;
			}
			break;
		case 96: {
			int caret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
			// Enabled only for caret values 1 and 2.
			if (caret != 1 && caret != 2) {
				return false;
			}
			return true;
		}
		default:
			break;
		}
		return true;
	}

	@Override
	protected final void redo() {
		// Pending text input is committed before the engine redoes; in view state, multi-select is
		// left and the fragment prepares first.
		mainFragment.commitTextInput();
		mainFragment.resetIdleState();

		if (!mainFragment.canEditText()) {
			this.buildViewModeMap();
			mainFragment.beforeUndoRedo();
		}

		// 1 requests redo; undo passes 0.
		EvInterface.getInterface().IRedoUndo(1);

		// Redo can change the engine's master mode, so the master bar is synced afterwards.
		if (!mainFragment.canEditText())
			this.applyMasterMode();
	}

	@Override
	protected final void undo() {
		mainFragment.commitTextInput();
		mainFragment.resetIdleState();

		if (!mainFragment.canEditText()) {
			this.buildViewModeMap();
			mainFragment.beforeUndoRedo();
		}

		// Engine undo; applyMasterMode then syncs the master bar as in redo.
		EvInterface.getInterface().IRedoUndo(0);

		if (!mainFragment.canEditText())
			this.applyMasterMode();
	}

	@Override
	protected final void onResetState() {
		dismissPopup();
		mainFragment.canEditText();
		// With canEditText false, the component panel is hidden and the edit panel shows index 0.
		if (!fragment.canEditText()) {
			parentBar.hideComponentPanel(true);
			parentBar.notifyShowEditPanel(0);
		}
		
		if (mainFragment.getObjectPanel().isShowing()) {
			mainFragment.getObjectPanel().dismiss();
		}
	}

	@Override
	protected final void disableOverflowButton() {
		super.disableOverflowButton();
		// The overflow state is mirrored on parentBar's edit buttons; enableOverflowButton does
		// the reverse.
		parentBar.disableEditButtons();
	}

	@Override
	protected final void enableOverflowButton() {
		super.enableOverflowButton();
		parentBar.enableEditButtons();
	}

	@Override
	protected final void populateMenuItems() {
		if (!fragment.canEditText()) {

			// View-state list. Only item 337 depends on pen data; items 49, 4, 117 and 41 are
			// added in either case, and 41 shows checked only when enabled and auto-panel is on.
			contextPopup.addItemIfAvailable(281, R.drawable.ic_menu_view_mode, false, isItemEnabled(281));
            if(EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
				contextPopup.addItemIfAvailable(337, R.drawable.ic_menu_pen_draw, EvInterface.getInterface().IsPenDrawFrameShow(), isItemEnabled(337));
				contextPopup.addItemIfAvailable(49, R.drawable.ic_menu_command_49, false, isItemEnabled(49));
				contextPopup.addItemIfAvailable(4, R.drawable.ic_menu_command_4, false, isItemEnabled(4));
				contextPopup.addItemIfAvailable(117, R.drawable.ic_menu_command_117, false, isItemEnabled(117));
				contextPopup.addItemIfAvailable(41, R.drawable.ic_menu_auto_panel, isItemEnabled(41) ? this.mainFragment.isAutoShowPanel() : false, isItemEnabled(41));
			// Go-to-page is always listed but enabled only above one page: 1 page gives it
			// disabled, 5 pages enabled.
			if (EvInterface.getInterface().IGetConfig().nTotalPages > 1) {
				contextPopup.addItemIfAvailable(324, R.drawable.ic_menu_go_to_page, false, true);
			} else {
				contextPopup.addItemIfAvailable(324, R.drawable.ic_menu_go_to_page, false, false);
			}
			// The slide-master entry is listed only for engine type 6.
			if (mainFragment.getDocumentConfig().getEngineType() == 6)
				contextPopup.addItemIfAvailable(338, R.drawable.ic_menu_slide_master, false, true);

			contextPopup.addItemIfAvailable(121, R.drawable.ic_menu_command_121, false, isItemEnabled(121));
		} else {
			DocumentConfig docConfig = mainFragment.getDocumentConfig();
			String tempName = docConfig.getFilePath();
			String fileExt = tempName.substring(tempName.lastIndexOf(".") + 1);
			// The mode switch is offered only for non-template files that are not saving, or for
			// GOOD legacy formats.
			if (!((DocumentSession) docConfig).isTemplateFile() && 
					((MdmVendorPolicy.vendor == MdmVendor.GOOD && PlatformUtil.isLegacyOfficeFormat(fileExt)) || !docConfig.isSaving()))
				contextPopup.addItemIfAvailable(281, R.drawable.ic_menu_edit_mode, false, isItemEnabled(281));
            if(EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
				contextPopup.addItemIfAvailable(337, R.drawable.ic_menu_pen_draw, EvInterface.getInterface().IsPenDrawFrameShow(), isItemEnabled(337));
				contextPopup.addItemIfAvailable(49, R.drawable.ic_menu_command_49, false, isItemEnabled(49));
			if (EvInterface.getInterface().IGetConfig().nTotalPages > 1) {
				contextPopup.addItemIfAvailable(324, R.drawable.ic_menu_go_to_page, false, true);
			} else {
				contextPopup.addItemIfAvailable(324, R.drawable.ic_menu_go_to_page, false, false);
			}
			contextPopup.addItemIfAvailable(121, R.drawable.ic_menu_command_121, false, isItemEnabled(121));
		}

		// Superclass items are appended after these.
		super.populateMenuItems();
	}

	@Override
	public boolean onLongClick(View button) {
		boolean consumed;
		// The play button shows its description as a tooltip and consumes the long click; other
		// buttons go to the superclass.
		if (button.getId() == R.id.btn_play) {

			Activity activity = this.activity;
			LinearLayout toolbarLayout = this.toolbarLayout;
			TooltipUtil.showTooltip(activity, this.masterModeButton, R.string.desc_play);
			consumed = true;
		} else {
			consumed = super.onLongClick(button);
		}
		return consumed;
	}

	@Override
	protected final void updateButtonStates() {
		// With canEditText false, a shown master bar refreshes the slide title and width when undo
		// or redo is available, then the undo/redo buttons refresh.
		if (mainFragment.canEditText()) {
			super.updateButtonStates();
		} else {
			if (this.masterPopup != null && this.masterPopup.isMasterMode()
					&& (isUndoEnabled() || isRedoEnabled())) {
				mainFragment.refreshSlideTitle();
				this.masterPopup.wrapTitleWidth();
			}
			parentBar.refreshUndoRedoState();
		}
	}

	@Override
	protected final boolean isUndoEnabled() {
		boolean enabled = true;
		// The status source depends on canEditText: PageNavigator when it holds, else the engine's
		// nStatusOP. Bit 2 allows undo, bit 1 redo: status 3 enables both, 2 only undo.
		if (mainFragment.canEditText()) {
			long status = PageNavigator.getInstance().getEditStatus();
			if ((status & 2L) != 2L)
				enabled = false;
		} else {
			final long status = EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP;
			if ((status & 2) != 2) {
				enabled = false;
			}
		}
		return enabled;
	}

	@Override
	protected final boolean isRedoEnabled() {
		boolean enabled = true;

		if (mainFragment.canEditText()) {
			long status = PageNavigator.getInstance().getEditStatus();
			if ((status & 1L) != 1L)
				enabled = false;
		} else {
			final long status = EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP;
			if ((status & 1) != 1) {
				enabled = false;
			}
		}
		return enabled;
	}

	@Override
	public final void cancelAnimation() {
		// Cancels only the toast; nothing else is stopped.
		if (this.parentBar != null)
			this.parentBar.toast.cancel();
	}

	/**
	 * Public entry to the master-mode sync.
	 */
	public final void buildActionEventMap() {
		this.applyMasterMode();
	}
};
