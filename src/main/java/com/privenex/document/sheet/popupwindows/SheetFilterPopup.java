/*
 * Builds and shows a filter popup for one sheet column: a list of checkable value rows plus
 * ascending, descending, all, cancel and apply buttons. The constructor only stores the labels and
 * flag arrays it is given. show strips marker rows from them, inflates the layout, wires the
 * sibling listener classes to this instance, and places the window either centred or at a
 * cell-based position. Those listeners read and write the package-private fields directly, above
 * all popup, itemSelected and itemCount. Key presses from the buttons and the list come back
 * through onKey.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.common.event.KeyEventListener;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SheetFilterPopup implements
	KeyEventListener
{
	private Activity context;
	SheetEditorFragment editorFragment;
	/**
	 * Null until show builds the window; reset to null by the dismiss listener and when show
	 * closes an open window.
	 */
	PopupWindow popup;
	/**
	 * Made once from the fragment's event bus with this instance as the KeyEventListener, then set
	 * on every button and on the list so their key presses reach onKey.
	 */
	private View.OnKeyListener onKeyListener;

	/**
	 * On entry, slots 0 to 3 may hold the marker labels that show looks for; show replaces this
	 * with the trimmed labels the list displays.
	 */
	String[] itemLabels;
	/**
	 * Paired with itemLabels; a marker label counts only when its flag here is also true.
	 */
	private boolean[] itemChecked;
	private int filterIndex;
	/**
	 * Checked state per list row, with row 0 as the all row; toggled by ItemCheckClickListener and
	 * sent to the engine on apply.
	 */
	boolean[] itemSelected;
	int columnIndex;
	/**
	 * Number of live entries in the flag arrays, lowered as show removes marker rows.
	 */
	int itemCount;
	protected Button ascendingButton;
	protected Button descendingButton;
	protected Button allButton;
	protected Button cancelButton;
	protected Button applyButton;
	/**
	 * Selected flag of the Apply marker row, saved before that row is removed; while it is false
	 * the all button stays disabled.
	 */
	private boolean isApply;
	/**
	 * When null the popup is centred; otherwise element 3 is added to the vertical position.
	 */
	private int[] mOffset;

	View.OnHoverListener hoverListener = new HoverColorListener(this);

	/**
	 * Returns a new array of exactly count flags, dropping the slots that removeAt pushed past the
	 * live range. count must be at least 1, because index 0 is always written.
	 */
	private static boolean[] copyPrefix(int count, boolean[] values) {
		boolean[] result = new boolean[count];
		result[0] = values[0];

		if(values.length >= 1 + 3) {
			for(int index = 1; index < count; ++index) {
				result[index] = values[index];
			}

			return result;
		}

		return result;
	}

	/**
	 * Returns {"All"} when row 0 is selected; otherwise returns the labels of selected rows from 1
	 * on. For example, flags [F,T,F,T] with labels [all,a,b,c] give {a, c}.
	 */
	private String[] getSelectedLabels() {
		List<String> labels = new ArrayList<String>();
		if(!this.itemSelected[0]) {
			int index;
			for(index = 1; index < this.itemSelected.length; ++index) {
				if(this.itemSelected[index]) {
					labels.add(this.itemLabels[index]);
				}
			}

			return labels.toArray(new String[labels.size()]);
		}

		labels.add("All");
		return labels.toArray(new String[labels.size()]);
	}

	// Moves the value at index to position count - 1, shifting the following values left.
	private static void removeAt(int count, boolean[] values, int index) {
		boolean value = values[index];
		// For example, count 5, index 1 and [a,b,c,d,e] copy c, d and e into slots 1 to 3 and put
		// b last, giving [a,c,d,e,b]; index must be below count.
		System.arraycopy(values, index + 1, values, index, count - 1 - index);
		values[count - 1] = value;
	}

	/**
	 * The arrays are kept by reference, so the removeAt calls in show rearrange the caller's
	 * arrays in place until copyPrefix swaps in new ones.
	 */
	public SheetFilterPopup(SheetEditorFragment editorFragment, int columnIndex, int filterIndex, String[] labels, boolean[] itemChecked, boolean[] itemSelected, int itemCount, int[] offset) {
		this.editorFragment = editorFragment;
		this.context = editorFragment.getActivity();
		this.columnIndex = columnIndex;
		this.filterIndex = filterIndex;
		this.itemLabels = labels;
		this.itemChecked = itemChecked;
		this.itemSelected = itemSelected;
		this.itemCount = itemCount;
		this.mOffset = offset;
		this.onKeyListener = this.editorFragment.getEventBus().createKeyListener(this);
	}

	public boolean isShowing() {
		return this.popup == null ? false : this.popup.isShowing();
	}

	public void dismiss() {
		if(this.popup != null) {
			this.popup.dismiss();
		}
	}

	/**
	 * Toggles the popup: a call while it is showing dismisses it instead of reopening it. The
	 * label and flag arrays are trimmed only when the popup opens.
	 */
	public final void show() {
		boolean hasDescending;
		boolean hasAscending;
		int statusBarHeight = 0;
		int topBarHeight;
		boolean hasAll;
		int height;
		// With no labels, show does nothing at all.
		if(this.itemLabels != null) {
			// A call while the popup is open only closes it; the arrays were already trimmed.
			if(this.popup != null && this.popup.isShowing()) {
				this.popup.dismiss();
				this.popup = null;
				return;
			}

			// A mutable copy is needed because a list from Arrays.asList alone cannot shrink; at
			// least four labels and four flags are read below.
			List<String> labels = new ArrayList<String>(Arrays.asList(itemLabels));
			if(itemLabels[0].equals("All") && itemChecked[0]) {
				hasAll = true;
			} else {
				hasAll = false;
			}

			if(itemLabels[1].equals("Ascending") && itemChecked[1]) {
				hasAscending = true;
			} else {
				hasAscending = false;
			}

			if(itemLabels[2].equals("Descending") && itemChecked[2]) {
				hasDescending = true;
			} else {
				hasDescending = false;
			}

			// The N-suffixed pair in slots 1 and 2 counts as a sort pair just like the plain one.
			boolean hasAscendingN = itemLabels[1].equals("AscendingN") && itemChecked[1];
			boolean hasDescendingN = itemLabels[2].equals("DescendingN") && itemChecked[2];
			boolean hasApply = itemLabels[3].equals("Apply") && itemChecked[3];
			int blankIndex = labels.indexOf("");
			if(hasAll) {
				labels.set(0, this.context.getText(StringIds.filterAll).toString());
			}

			// Only the first blank label moves. It goes to the end under the localized blank text,
			// and its flags move to slot itemCount - 1, which keeps them aligned while itemCount
			// equals the label count.
			if(blankIndex != -1) {
				labels.remove(blankIndex);
				labels.add(this.context.getText(StringIds.filterBlank).toString());
				removeAt(this.itemCount, this.itemChecked, blankIndex);
				removeAt(this.itemCount, this.itemSelected, blankIndex);
			}

			// Marker rows are removed only when both sort markers of one kind are present. They go
			// highest index first, so earlier removals do not shift later ones; for example,
			// labels [All, Ascending, Descending, Apply, x, y] with itemCount 6 end as [All, x, y]
			// with itemCount 3.
			if(hasAscending == true && hasDescending == true || hasAscendingN == true && hasDescendingN == true) {
				if(hasApply == true) {
					// Read before removeAt moves the Apply row's flag away.
					this.isApply = this.itemSelected[3];
					removeAt(this.itemCount, this.itemChecked, 3);
					removeAt(this.itemCount, this.itemSelected, 3);
					--this.itemCount;
					labels.remove(3);
				}

				removeAt(this.itemCount, this.itemChecked, 2);
				removeAt(this.itemCount, this.itemSelected, 2);
				removeAt(this.itemCount, this.itemChecked, 1);
				removeAt(this.itemCount, this.itemSelected, 1);
				this.itemCount -= 2;
				labels.remove(2);
				labels.remove(1);
			}

			this.itemChecked = copyPrefix(this.itemCount, this.itemChecked);
			this.itemSelected = copyPrefix(this.itemCount, this.itemSelected);
			this.itemLabels = labels.toArray(new String[labels.size()]);
			if(this.popup != null && this.popup.isShowing()) {
				this.popup.dismiss();
				this.popup = null;
			} else {
				// This service name is the value of Context.LAYOUT_INFLATER_SERVICE.
				LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
				View contentView = inflater.inflate(LayoutIds.sheetFilterPopup, null);
				contentView.setOnTouchListener(new SheetFilterOutsideTouchListener(this));

				this.popup = new PopupWindow(contentView);
				this.popup.setFocusable(true);
				this.popup.setOutsideTouchable(true);
				this.popup.setBackgroundDrawable(null);
				this.popup.setOnDismissListener(new SheetFilterDismissListener(this));

				this.ascendingButton = (Button)contentView.findViewById(ViewIds.filterAscendingButton);
				this.descendingButton = (Button)contentView.findViewById(ViewIds.filterDescendingButton);
				this.allButton = (Button)contentView.findViewById(ViewIds.filterAllButton);
				this.cancelButton = (Button)contentView.findViewById(ViewIds.filterCancelButton);
				this.applyButton = (Button)contentView.findViewById(ViewIds.filterApplyButton);
				this.ascendingButton.setOnKeyListener(this.onKeyListener);
				this.descendingButton.setOnKeyListener(this.onKeyListener);
				this.allButton.setOnKeyListener(this.onKeyListener);
				this.cancelButton.setOnKeyListener(this.onKeyListener);
				this.applyButton.setOnKeyListener(this.onKeyListener);
				// -2 is WRAP_CONTENT for both width and height.
				this.popup.setWindowLayoutMode(-2, -2);
				// Measuring with unspecified specs gives the content's natural width, which the
				// three top buttons and the window then share.
				contentView.measure(0, 0);
				int width = contentView.getMeasuredWidth();

				this.ascendingButton.setWidth(width);
				this.descendingButton.setWidth(width);
				this.allButton.setWidth(width);
				this.popup.setWidth(width);
				// Orientation 1 gets a taller fixed height of 429.33 dp; 0 and any other value get
				// 333.33 dp.
				switch(this.editorFragment.getOrientation()) {
					case 0:
						height = DisplayUtil.dipToPixel(this.context.getApplicationContext(), 333.33f);
						break;
					case 1:
						height = DisplayUtil.dipToPixel(this.context.getApplicationContext(), 429.33f);
						break;
					default:
						height = DisplayUtil.dipToPixel(this.context.getApplicationContext(), 333.33f);
						break;
				}

				this.popup.setHeight(height);
				this.ascendingButton.setOnClickListener(new SortAscendingClickListener(this));
				this.descendingButton.setOnClickListener(new SortDescendingClickListener(this));
				this.allButton.setOnClickListener(new SelectAllClickListener(this));
				this.cancelButton.setOnClickListener(new SheetFilterCancelClickListener(this));
				this.applyButton.setOnClickListener(new ApplyFilterClickListener(this));
				// Gravity 17 is CENTER, so with no offset the window is centred on the base view
				// without any shift.
				if(this.mOffset == null) {
					this.popup.showAtLocation(this.editorFragment.getBaseView(), 17, 0, 0);
				} else {
					// The status bar height is added only for orientation 1; the toolbar height
					// counts in both cases whenever the toolbar is shown.
					if(this.editorFragment.getOrientation() == 1) {
						if(this.editorFragment.actionBarListener.isToolbarShown()) {
							topBarHeight = this.editorFragment.actionBarListener.getActionBarHeight();
						} else {
							topBarHeight = 0;
						}

						statusBarHeight = DisplayUtil.getStatusBarHeight(this.editorFragment.getActivity().getWindow());
					} else {
						if(this.editorFragment.actionBarListener.isToolbarShown()) {
							topBarHeight = this.editorFragment.actionBarListener.getActionBarHeight();
						} else {
							topBarHeight = 0;
						}
					}

					// x is the left edge of the engine's current cell range.
					int x = SheetEngine.getInstance().getCellInfo().cellRange.left;
					// With gravity 0, x and y are used as absolute coordinates; for example,
					// status bar 24, toolbar 56 and mOffset[3] 300 give y 380.
					int y = statusBarHeight + topBarHeight + this.mOffset[3];
					this.popup.showAtLocation(this.editorFragment.getBaseView(), 0, x, y);
				}


				// The all button is usable only when the saved Apply flag was true.
				if(!this.isApply) {
					this.allButton.setEnabled(false);
				}

				this.getSelectedLabels();
				// Apply starts disabled, and ItemCheckClickListener enables it once a row is
				// checked.
				this.applyButton.setEnabled(false);
				this.ascendingButton.setOnHoverListener(this.hoverListener);
				this.descendingButton.setOnHoverListener(this.hoverListener);
				this.allButton.setOnHoverListener(this.hoverListener);
				this.cancelButton.setOnHoverListener(this.hoverListener);
				this.applyButton.setOnHoverListener(this.hoverListener);
			}

			// The adapter is set after trimming, so the list reads the trimmed labels and flags.
			if(this.popup != null) {
				((ListView)this.popup.getContentView().findViewById(ViewIds.filterList)).setAdapter(
						new SheetFilterListAdapter(this));
				((ListView)this.popup.getContentView().findViewById(ViewIds.filterList)).setOnKeyListener(this.onKeyListener);
			}
		}
	}

	/**
	 * Back and Escape close the popup and consume the key. Enter on the list, on key up, clicks
	 * the first child of the selected row; like every other key, it is left unconsumed.
	 */
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
				this.popup.dismiss();
				break;
			case KeyEvent.KEYCODE_ENTER:
				if(view instanceof ListView && event.getAction() == KeyEvent.ACTION_UP) {
					((LinearLayout)((ListView)view).getSelectedView()).getChildAt(0).performClick();
				}
				handled = false;
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

}
