/*
 * Shows a list of strings as a single-choice popup at a position taken from the sheet editor's
 * touch handler, with two buttons. One button closes the popup; the other sends the selected
 * string to SheetApi.showDataValidationDropDown. The content view is inflated once in the
 * constructor and reused, while each toggle builds a new PopupWindow and ChoiceAdapter around it.
 * The listener classes here read and write items, selectedIndex and popupWindow directly, and
 * PopupDismissListener resets popupWindow to null on every dismissal.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.common.event.KeyEventListener;
import com.privenex.document.sheet.SheetEditorTouchHandler;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class SingleChoicePopupWindow implements KeyEventListener {

	private SheetEditorFragment fragment;

	private Activity activity;
    private View.OnKeyListener keyListener;
	protected View contentView;

	PopupWindow popupWindow;
	protected Button okButton;
	protected Button cancelButton;

	private ListView listView;
	private int[] itemValues;
	String[] items;
	/**
	 * -1 means no choice. ChoiceClickListener writes this index and ConfirmClickListener reads it
	 * to pick from items.
	 */
	int selectedIndex = -1;

	public SingleChoicePopupWindow( SheetEditorFragment f, String[] _items, int[] _itemValues, int _selectedItem ) {
		fragment = f;
		activity = f.getActivity();

		items = _items;
		itemValues = _itemValues;
		// Not checked against items.length; a value beyond it would throw in ConfirmClickListener
		// if confirmed unchanged.
		selectedIndex = _selectedItem;

		contentView = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
						.inflate(LayoutIds.single_choice_popup, null);
		// A press on the content view outside the popup bounds dismisses the popup.
		contentView.setOnTouchListener( new OutsideTouchDismissListener( this ) );

		okButton = (Button)contentView.findViewById(ViewIds.dismiss_button);
		cancelButton = (Button)contentView.findViewById(ViewIds.confirm_button);
		okButton.setOnClickListener( new DismissClickListener( this ) );
		cancelButton.setOnClickListener( new ConfirmClickListener( this ) );
		// A key listener is created from this KeyEventListener through the fragment's event bus;
		// toggle attaches it to the list.
		keyListener = f.getEventBus().createKeyListener( this );
	}

	/**
	 * Closes the popup when it is open; otherwise builds a new one around the same content view
	 * and shows it.
	 */
	public final void toggle() {
		if( null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			return;
		}
		// A new PopupWindow is built each time, so all window settings are applied again.
		popupWindow = new PopupWindow(contentView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setOnDismissListener( new PopupDismissListener( this ) );
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Measure specs of 0 are UNSPECIFIED, so the width is the content's natural width.
		contentView.measure(0, 0);
		int w = contentView.getMeasuredWidth();
		popupWindow.setWidth(w);

		// x and y come from the editor's touch handler, and NO_GRAVITY places the popup at those
		// coordinates directly.
		int x = ((SheetEditorTouchHandler)fragment.getBaseView().getGestureProc()).editModeOrdinalMap();
		int y = ((SheetEditorTouchHandler)fragment.getBaseView().getGestureProc()).gestureStateOrdinalMap();

		popupWindow.showAtLocation(fragment.getView(), Gravity.NO_GRAVITY, x, y);

		// The list is set up after showing; each bound row reads selectedIndex to check its radio.
		listView = (ListView)popupWindow.getContentView().findViewById(ViewIds.choice_list);
		ChoiceAdapter adapter = new ChoiceAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnKeyListener( keyListener );
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * Back and Escape dismiss the popup and report the key as handled; other keys return false.
	 * popupWindow must be non-null here, since dismissal resets it to null.
	 */
	@Override
	public final boolean onKey( View view, int nKeyCode, KeyEvent event ) {
        boolean bProc = false;
        switch ( nKeyCode ) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                bProc = true;
                popupWindow.dismiss();
                break;
        }
        return bProc;
    }


	public final boolean isShowing() {
		// A null reference means the popup was never shown or has been dismissed.
		if( null == popupWindow )	return false;
		return popupWindow.isShowing();
	}

	/**
	 * The reference is cleared by PopupDismissListener rather than here.
	 */
	public final void dismiss()	{
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
