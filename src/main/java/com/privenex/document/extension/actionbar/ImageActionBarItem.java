/*
 * Action-bar item whose view starts with only its title label showing; events later reveal,
 * relabel and retarget its image buttons. The factory creates it for the BOOKMARK command.
 * performAction looks up the event ordinal in a lazily built static table of integer codes and
 * acts on five codes only. onClick forwards presses of the two image buttons to the factory's
 * listener as numeric event codes. updateText sets the initial state, and performAction changes it
 * afterwards.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ImageActionBarItem extends BaseActionBarItem {

	/**
	 * Kept so onClick can reach the listener of the controller that built this item.
	 */
	final ActionBarFactory factory;
	public ImageActionBarItem(ActionBarFactory factory) {
		super(factory);
		this.factory = factory;
		// Title resource that updateText writes into titleText.
		this.labelResId = StringIds.bookmark_title;
	}

	/**
	 * Cached event-ordinal table; it is null until getDocTypeCodeMap first runs and is then shared
	 * by every instance.
	 */
	private static int[] actionCodeMap;
	/**
	 * Sized by the number of ActionBarEvent constants so every ordinal indexes it. Unlisted
	 * constants keep 0, and a constant missing at run time skips only its own entry through the
	 * caught NoSuchFieldError. The 44 listed events get the distinct codes 1 to 44, but
	 * performAction uses only 10, 16, 19, 20 and 25.
	 */
	private static int[] getDocTypeCodeMap() {
		int[] result = actionCodeMap;
		if (result == null) {
			result = new int[ActionBarEvent.values().length];
			try {
				result[ActionBarEvent.ACTION_PRE_RUN_EDIT_TOOLBAR.ordinal()] = 39;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CANCEL_SWITCH_TOAST.ordinal()] = 36;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_ACTIONBAR.ordinal()] = 11;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_ACTIONBAR_UNDOREDO_LAYOUT.ordinal()] = 35;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_ANOTATION_LAYOUT.ordinal()] = 42;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_MODE.ordinal()] = 12;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_SCREEN.ordinal()] = 14;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CHANGE_SCREEN_FIRST.ordinal()] = 13;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CLICK_ACTIONBAR_BTN.ordinal()] = 29;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CLICK_ACTIONBAR_BTN2.ordinal()] = 30;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.CLICK_RIGHT_MENU.ordinal()] = 33;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.HIDE_SLIDEMASTER.ordinal()] = 41;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.NAVI_SCREEN.ordinal()] = 38;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.REQUEST_FOCUS_FIND.ordinal()] = 43;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_ACTIONBAR_FOCUS.ordinal()] = 34;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BROADCAST_MODE.ordinal()] = 1;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_DISABLE.ordinal()] = 5;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_ENABLE.ordinal()] = 4;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_FOCUSABLE.ordinal()] = 8;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_SELECTED.ordinal()] = 6;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_UNFOCUSABLE.ordinal()] = 9;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_BTN_UNSELECTED.ordinal()] = 7;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_DONE_BTN_GONE.ordinal()] = 10;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_LEFT_MENU.ordinal()] = 2;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_RIGHT_MENU.ordinal()] = 3;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SET_SHEET_PROTECT_STATUS.ordinal()] = 37;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SHOW_ACTIONBAR_FILENAME.ordinal()] = 31;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.SHOW_ACTIONBAR_TITLE.ordinal()] = 32;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.START_CONTENT_SEARCH.ordinal()] = 40;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR.ordinal()] = 15;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_BTN.ordinal()] = 19;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_DONE_BTN.ordinal()] = 25;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_EDITREDOUNDOSTATE.ordinal()] = 18;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT.ordinal()] = 23;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_MASTER.ordinal()] = 44;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_NAME.ordinal()] = 17;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_PASSWORD.ordinal()] = 22;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_SIZE.ordinal()] = 21;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_TITLE.ordinal()] = 16;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP.ordinal()] = 20;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ACTIONBAR_UNDOREDO.ordinal()] = 24;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_ANNO_PEN_MODE.ordinal()] = 27;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_IME.ordinal()] = 26;
			} catch (NoSuchFieldError e) { }
			try {
				result[ActionBarEvent.UPDATE_SHAPEDRAW_VIEW.ordinal()] = 28;
			} catch (NoSuchFieldError e) { }
			actionCodeMap = result;
		}
		return result;
	}

	@Override
	public final void updateText() {
		this.primaryButton.setImageResource(DrawableIds.bookmark_button_icon);
		this.descResId = StringIds.bookmark_button_tooltip;
		this.primaryButton.setVisibility(View.GONE);
		this.textButton.setVisibility(View.GONE);
		this.titleText.setText(this.labelResId);
		this.secondaryButton.setVisibility(View.GONE);
	}

	@Override
	public final void performAction(final ActionBarEvent event, final Object... args) {
		// Codes come from getDocTypeCodeMap. Any event outside the five handled codes does
		// nothing, including unmapped events that read 0. Arguments are cast without checks, so a
		// wrong type or too few arguments throws.
		switch (getDocTypeCodeMap()[event.ordinal()]) {
		// SET_DONE_BTN_GONE hides the secondary button.
		case 10:
			this.secondaryButton.setVisibility(View.GONE);
			break;
		// UPDATE_ACTIONBAR_TITLE: args[0] must be a String, and it replaces the label set by
		// updateText.
		case 16:
			this.titleText.setText((String) args[0]);
			break;
		// UPDATE_ACTIONBAR_BTN: args[0] is a drawable resource id. The button is shown only when a
		// second argument is Boolean true, so a one-argument call sets the icon and hides the
		// button. A null second argument fails on unboxing.
		case 19:
			this.primaryButton.setImageResource((Integer) args[0]);
			if( args.length > 1 && (Boolean)args[1] ) {
			    primaryButton.setVisibility( View.VISIBLE );
            }
			else {
			    primaryButton.setVisibility( View.GONE );
            }
			break;
		// UPDATE_ACTIONBAR_TOOLTIP stores a new description resource without touching any view.
		case 20:
			this.descResId = (Integer) args[0];
			break;
		// UPDATE_ACTIONBAR_DONE_BTN sets the secondary icon from args[0] and always shows it;
		// SET_DONE_BTN_GONE undoes this.
		case 25:
			this.secondaryButton.setImageResource((Integer) args[0]);
			this.secondaryButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onClick(final View v) {
		if( v == this.primaryButton ) {
			this.factory.listener.onActionBarEvent( 8230 );
		}
		else if( v == this.secondaryButton ) {
			this.factory.listener.onActionBarEvent( 8229 );
		}
	}

}
