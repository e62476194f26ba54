package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.base.CommonFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * Popup menu of an action bar button. Items are collected in parallel arrays (id, icon, label,
 * checked, enabled, extra icon) by the add methods; layoutItems builds one ActionMenuItem per
 * item, whose view id is the item id, and shows the popup below its anchor. Every item click goes
 * to the listener given at construction.
 */
public class ActionPopupMenu extends PopupWindow {

	protected static final int MAX_ITEMS = 64;

	protected Activity activity;
	protected CommonFragment fragment;
	protected View anchorView;
	protected View.OnClickListener clickListener;
	protected ActionBarMenu mode;

	protected ScrollView scrollView;
	protected LinearLayout itemContainer;

	protected int itemCount;
	protected int[] itemIds = new int[MAX_ITEMS];
	protected int[] itemIcons = new int[MAX_ITEMS];
	protected int[] itemExtras = new int[MAX_ITEMS];
	protected boolean[] itemChecked = new boolean[MAX_ITEMS];
	protected boolean[] itemEnabled = new boolean[MAX_ITEMS];
	protected String[] itemLabels = new String[MAX_ITEMS];

	public ActionPopupMenu(Activity activity, View anchor, View.OnClickListener clickListener) {
		super(activity);
		this.activity = activity;
		this.anchorView = anchor;
		this.clickListener = clickListener;
		initViews();
	}

	public ActionPopupMenu(CommonFragment fragment, View anchor, View.OnClickListener clickListener) {
		this(fragment.getActivity(), anchor, clickListener);
		this.fragment = fragment;
	}

	private void initViews() {
		scrollView = new ScrollView(activity);
		itemContainer = new LinearLayout(activity);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(itemContainer, new ScrollView.LayoutParams(ScrollView.LayoutParams.WRAP_CONTENT,
				ScrollView.LayoutParams.WRAP_CONTENT));
		setContentView(scrollView);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	/**
	 * Starts a new menu of the given kind under anchor. Items added before are dropped.
	 */
	public void setMode(ActionBarMenu mode, View anchor) {
		this.mode = mode;
		this.anchorView = anchor;
		clearItems();
		scrollView.setBackgroundResource(getBackgroundResourceFor(mode));
	}

	public final void clearItems() {
		itemCount = 0;
		itemContainer.removeAllViews();
	}

	/**
	 * Adds an item with an icon (0 for none). Items past the popup's capacity are left out.
	 */
	public final void addItemIfAvailable(int itemId, int iconId, boolean checked, boolean enabled) {
		addItem(itemId, iconId, null, checked, enabled);
	}

	/**
	 * Adds an enabled item whose label is the string resource labelResId.
	 */
	public final void addIconItem(int itemId, int labelResId, int iconId) {
		addItem(itemId, iconId, labelResId != 0 ? activity.getString(labelResId) : null, false, true);
	}

	/**
	 * Adds an enabled item with the given label text.
	 */
	public final void addTextItem(int itemId, int iconId, String label) {
		addItem(itemId, iconId, label, false, true);
	}

	private void addItem(int itemId, int iconId, String label, boolean checked, boolean enabled) {
		if (itemCount >= MAX_ITEMS) {
			return;
		}
		itemIds[itemCount] = itemId;
		itemIcons[itemCount] = iconId;
		itemLabels[itemCount] = label;
		itemExtras[itemCount] = 0;
		itemChecked[itemCount] = checked;
		itemEnabled[itemCount] = enabled;
		itemCount++;
	}

	protected int getBackgroundResourceFor(ActionBarMenu mode) {
		return DrawableIds.actionPopupBackground;
	}

	/**
	 * The label given when the item was added, or an empty label.
	 */
	protected String getItemLabel(int itemId) {
		for (int i = 0; i < itemCount; i++) {
			if (itemIds[i] == itemId && itemLabels[i] != null) {
				return itemLabels[i];
			}
		}
		return "";
	}

	protected ActionMenuItem createItemView(int index) {
		return new ActionMenuItem(activity, itemIds[index], itemIcons[index], getItemLabel(itemIds[index]),
				itemChecked[index], itemEnabled[index], 0, itemExtras[index]);
	}

	protected void addItemView(int index, int backgroundId) {
		ActionMenuItem item = createItemView(index);
		item.setBackgroundResource(backgroundId);
		item.setId(itemIds[index]);
		item.setOnClickListener(clickListener);
		itemContainer.addView(item);
	}

	/**
	 * Builds the item views and shows the popup below the anchor, selecting the anchor while it
	 * is open. Nothing is shown without items.
	 */
	public void layoutItems() {
		if (itemCount == 0) {
			return;
		}
		itemContainer.removeAllViews();
		for (int index = 0; index < itemCount; index++) {
			addItemView(index, DrawableIds.actionPopupItemBackground);
		}
		if (isShowing()) {
			updateHeight();
			return;
		}
		anchorView.setSelected(true);
		showAsDropDown(anchorView);
	}

	/**
	 * Fits the popup to its items, but not past the bottom of the window.
	 */
	public final void updateHeight() {
		itemContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = itemContainer.getMeasuredHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
		if (anchorView != null && activity.getWindow() != null) {
			Rect rect = new Rect();
			anchorView.getGlobalVisibleRect(rect);
			int room = activity.getWindow().getDecorView().getBottom() - rect.bottom;
			if (room > 0 && height > room) {
				height = room;
			}
		}
		setHeight(height);
		if (isShowing()) {
			update(getWidth(), height);
		}
	}

	public final boolean isAnchorSelected() {
		return anchorView != null && anchorView.isSelected();
	}

	public final void clearAnchorSelection() {
		if (anchorView != null) {
			anchorView.setSelected(false);
		}
	}
}
