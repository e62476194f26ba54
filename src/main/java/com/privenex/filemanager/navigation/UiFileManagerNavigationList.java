/*
 * Builds and drives the side navigation panel: fixed rows for SD card, document types and
 * favorites, plus a draggable grid of cloud storage accounts. loadNavigationItems rebuilds the
 * static navigationItems list from StorageEntryManager and reorders it by the sequence saved in
 * preferences. saveSequence writes that order back after drags and removals. Clicks become
 * WebStorageAccount values passed to the ItemPredicate listener. notifyDataSetChanged on the
 * adapter first runs updateSelection, so highlight flags follow the operator mode and
 * CloudStorageHelper state. initView must run first, since the other methods use the views and
 * adapter it creates.
 */
package com.privenex.filemanager.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.AppManager;
import com.privenex.common.Utils;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FmFavoriteFileListActivity;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.StorageType;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.accessory.AccessoryActivity;
import com.privenex.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;
import com.privenex.uxcontrol.customwidget.UiSlidingDepthView;
import com.privenex.uxcontrol.uicontrol.PopupActionListener;
import com.privenex.uxcontrol.uicontrol.PopupMenuController;
import com.privenex.uxcontrol.uicontrol.StorageEntry;
import com.privenex.uxcontrol.uicontrol.StorageEntryManager;
import com.privenex.uxcontrol.uicontrol.UiNaviAddCloudListDialog;
import com.privenex.uxcontrol.uiunit.AnimatedGridControl;
import com.privenex.uxcontrol.uiunit.ItemMoveListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class UiFileManagerNavigationList implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, PopupActionListener, ItemMoveListener
{
	Activity activity;
	/**
	 * onTouch swallows scroll-view touches while this is non-null. It is cleared after a row move
	 * and when the popup is dismissed.
	 */
	View touchedView = null;
	/**
	 * This handler is tied to the thread that constructs this object. The adapter posts
	 * LocationCheckRunnable to it.
	 */
	Handler handler = new Handler();
	private ScrollView scrollView = null;
	private LinearLayout headerView, container;
	private TextView titleText, subtitleText, footerText;

	private final String tag = "NavigationList";
	/**
	 * Row height in dp. loadNavigationItems multiplies it by the row count to size the container,
	 * so three accounts give 168 dp, converted to pixels.
	 */
	private final int itemHeight = 56;

	private LinearLayout favoriteItem, documentTypeItem;
	CheckableLinearLayout sdCardItem;
	public AnimatedGridControl gridControl;

	ImageButton topButton;
	private ImageButton bottomButton;
	StorageEntryManager cloudManager;
	NavigationListAdapter adapter;

	private Toast toast;

	/**
	 * Static, so every instance and getNavigationItems share one list. The adapter reads this same
	 * list object without copying it.
	 */
	static ArrayList navigationItems = new ArrayList();

	ItemPredicate listener;
	SelectionCallback callback;

	private View dialogView;
	CustomAlertDialog dialog;



	public UiFileManagerNavigationList(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Reuses a single Toast. The first call creates it, and later calls replace the text and
	 * cancel it if it is shown, then show it again. Without an activity nothing happens.
	 */
	private void showToast(String message) {
		if (this.activity != null) {
			if (this.toast == null) {
				this.toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
			} else {
				this.toast.setText(message);

				if (this.toast.getView() != null && this.toast.getView().isShown())
					this.toast.cancel();
			}

			this.toast.show();
		}
	}

	public static ArrayList getNavigationItems() {
		return navigationItems;
	}

	/**
	 * Clearing first drops keys left from a longer list. The index grows only for non-null rows,
	 * so keys run NavigationList0 to NavigationList(n-1) with no gap, as loadNavigationItems
	 * expects. Each value is "ordinal,name", and an SD card row always stores the name "SD Card".
	 */
	final void saveSequence() {
		SharedPreferences preferences = activity.getSharedPreferences("Pref_Navigation_Sequence", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();

		final String NAVIGATION_PREFERENCE = "NavigationList";
		int index = 0;
		for (Iterator<WebStorageAccount> i = navigationItems.iterator(); i.hasNext();) {
			WebStorageAccount item = i.next();
			if (item == null)
				continue;

			String key = NAVIGATION_PREFERENCE + index, value = null;

			if (item.getType() == StorageType.SdCard)
				value = item.getType().ordinal() + ",SD Card";
			else
				value = item.getType().ordinal() + "," + item.getName();
			editor.putString(key, value);
			index++;
		}

		// commit writes synchronously, so a loadNavigationItems right after reads the new order.
		editor.commit();
	}

	/**
	 * The result listener is attached after show. NavigationDismissListener receives the dialog's
	 * outcome.
	 */
	public final void showAddCloudDialog(final int cloudtype) {
		final UiNaviAddCloudListDialog dialog = UiNaviAddCloudListDialog.newInstance();
		dialog.setSelectedIndex(cloudtype);
		dialog.show(activity.getFragmentManager(), "addcloud");

		dialog.setResultListener(new NavigationDismissListener(this));
	}

	@Override
	public final void onItemMove(int from, int to)
	{
		// The row is removed and then inserted at the target, so the target counts positions after
		// the removal. For example, [A,B,C] with from 0 and to 2 becomes [B,C], then [B,C,A]. The
		// new order is saved before the redraw.
		if ( from != to )
		{
			WebStorageAccount item = (WebStorageAccount) navigationItems.get(from); // Old Position
			navigationItems.remove(item);
			navigationItems.add(to, item);
			saveSequence();
			adapter.notifyDataSetChanged();
			if (callback != null)
				callback.onShow();

			touchedView = null;
		}
	}

	@Override
	public final void onItemAction(int index, MotionEvent me)
	{
		// Drag starts only when the grid is not already dragging. gridControl.enabled marks drag
		// mode, and the touch listener on the sliding view takes over touches from then on.
		if( gridControl.enabled == false )
		{
			UiSlidingDepthView sdv = (UiSlidingDepthView)activity.findViewById(ViewIds.slidingDepthView);
			gridControl.getGridView().requestFocus();
			me.getX();
			me.getY();
			gridControl.getGridView().beginDrag((int) me.getRawY(), index);
			gridControl.enabled = true;
			sdv.setOnTouchListener( new OutsideTouchListener( this, sdv ) );
		}

	}

	/**
	 * Finds the row by storage id and path, with projectId as the path, so projectId must be
	 * non-null. It deletes that entry from the manager, then rebuilds the list and selects the SD
	 * card row through the listener.
	 */
	public final void removeCloudAccount(int storageId, String projectId) {
		StorageEntry entry = null;

		for (WebStorageAccount item : (ArrayList<WebStorageAccount>) navigationItems) {
			if (item.getFragment() == null)
				continue;

			if ((item.getFragment().getStorageId() == storageId)
					&& projectId.equals(item.getFragment().getPath())) {
				entry = item.getFragment();
				navigationItems.remove(item);
				if (callback != null)
					callback.onHide();
				// Breaking right after the removal is required, because advancing the for-each
				// iterator after a remove would throw ConcurrentModificationException.
				break;
			}
		}

		if (entry != null) {
			cloudManager.remove(entry);
			cloudManager.save();
			cloudManager.reload();
		}

		// The order is saved before the rebuild, so the reloaded list follows the sequence without
		// the removed row.
		saveSequence();
		loadNavigationItems();
		adapter.notifyDataSetChanged();

		if (listener != null)
			listener.matches(new WebStorageAccount(StorageType.SdCard, "SD Card", false, null));

		final int[] coordinates = new int[2];

		sdCardItem.getLocationOnScreen(coordinates);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Only the listed storage types are forwarded, and others do nothing. The grid is redrawn
		// only when the listener returns true.
		WebStorageAccount item = (WebStorageAccount) adapter.getItem(position);

		if (item != null) {
			StorageType type = item.getType();

			if (type == StorageType.SdCard ||
					type == StorageType.Boxnet ||
					type == StorageType.Google ||
					type == StorageType.Dropbox ||
					type == StorageType.Sugarsync ||
					type == StorageType.Skydrive ||
					type == StorageType.Ucloud ||
					type == StorageType.Webdav ||
					type == StorageType.SharePoint) {
				if (listener != null) {
					if (listener.matches(item))
						adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void onDismissed(View view) {
		if (view != null) {
			view.setBackgroundResource(ColorIds.itemBackground);
			touchedView = null;
			// While a drag is active, the row keeps its selected state.
			if (gridControl.enabled == false) {
				view.setSelected(false);
			}
		}
	}

	public final void setListener(ItemPredicate listener) {
		this.listener = listener;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent me) {

		// During a drag the event is moved into the grid's coordinates and passed on. Its Y
		// becomes Y minus the first child's screen top plus two SD card row heights, so 300 - 200
		// + 2×50 = 200. Returning true keeps the scroll view from scrolling.
		if (touchedView != null || gridControl.enabled == true) {

			if (gridControl.enabled == true) {
				int[] location =  new int[2];
				gridControl.getGridView().getChildAt(0).getLocationOnScreen(location);

				me.setLocation(me.getX() , me.getY() - location[1] + (sdCardItem.getHeight() * 2));
				gridControl.getGridView().onTouchEvent(me);
			}

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Only the top button is affected; the bottom button keeps its visibility. A non-default
	 * vendor, which has no cloud storage, keeps it hidden as initView hid it.
	 */
	public final void setButtonVisible(boolean visible) {
		if (topButton != null) {
			if (visible && MdmVendorPolicy.isDefaultVendor()) {
				if (topButton.getVisibility() == View.GONE)
					topButton.setVisibility(View.VISIBLE);
			} else {
				if (topButton.getVisibility() == View.VISIBLE)
					topButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Inflates the panel into navigationBody and wires every listener. The adapter is bound to the
	 * static navigationItems list, so later list changes show after notifyDataSetChanged.
	 */
	public final void initView() {
		LinearLayout parentView = (LinearLayout) activity.findViewById(ViewIds.navigationBody);

		headerView = (LinearLayout) View.inflate(activity, LayoutIds.navigationList, parentView);
		headerView.getChildAt(0).setOnTouchListener(new NavigationTouchListener(this));

		scrollView = (ScrollView) headerView.findViewById(ViewIds.scrollView);
		scrollView.setOnTouchListener(this);

		sdCardItem = (CheckableLinearLayout) headerView.findViewById(ViewIds.sdCardItem);
		sdCardItem.setOnClickListener(this);
		sdCardItem.setOnKeyListener(keyListener);

		documentTypeItem = (LinearLayout) headerView.findViewById(ViewIds.documentTypeItem);
		documentTypeItem.setOnClickListener(this);

		favoriteItem = (LinearLayout) headerView.findViewById(ViewIds.favoriteItem);
		favoriteItem.setOnClickListener(this);

		titleText = (TextView) headerView.findViewById(ViewIds.titleText);
		subtitleText = (TextView) headerView.findViewById(ViewIds.subtitleText);
		footerText = (TextView) headerView.findViewById(ViewIds.footerText);

		gridControl = new AnimatedGridControl(activity);

		// Single choice mode lets the grid keep one checked row. Row drags report back through
		// onItemMove.
		adapter = new NavigationListAdapter(this, activity, navigationItems);
		gridControl.getGridView().setAdapter(adapter);
		gridControl.getGridView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridControl.getGridView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		gridControl.getGridView().setFocusable(true);

		gridControl.getGridView().setItemMoveListener(this);

		gridControl.getGridView().setOnKeyListener(keyListener);

		gridControl.getGridView().setDivider(null);

		gridControl.checkable = true;

		container = (LinearLayout) headerView.findViewById(ViewIds.listContainer);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(gridControl.getGridView(), params);

		gridControl.getGridView().setOnItemClickListener(this);

		topButton = (ImageButton) headerView.findViewById(ViewIds.topButton);
		topButton.setOnClickListener(this);

		bottomButton = (ImageButton) headerView.findViewById(ViewIds.bottomButton);
		bottomButton.setOnClickListener(this);

		topButton.setOnKeyListener(keyListener);

		// A non-default vendor hides both add-cloud buttons here. setButtonVisible keeps the top
		// button hidden for such vendors.
		if (!MdmVendorPolicy.isDefaultVendor())
		{
			bottomButton.setVisibility(View.GONE);
			topButton.setVisibility(View.GONE);
		}

		Context context = activity.getApplicationContext();

		final TypedValue tv = new TypedValue();
		// Resolves the theme's action bar size attribute, then turns its resource into a pixel
		// size.
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		actionBarHeight = context.getResources().getDimensionPixelSize(tv.resourceId);
	}

	private int actionBarHeight = 0;

	/**
	 * Field initializers run during construction, so this listener already exists when initView
	 * attaches it.
	 */
	private View.OnKeyListener keyListener = new NavigationKeyListener(this);

	@Override
	public final void onButtonAction(int index) {
		// An entry whose storage id equals STATUS_CANCELED gets only a toast. Any other entry
		// opens a confirmation dialog whose confirm button removes it.
		StorageEntry entry = ((WebStorageAccount) adapter.getItem(index)).getFragment();

		if (entry != null) {
			if (entry.getStorageId() == WebStorageCodes.STATUS_CANCELED) {
				showToast(activity.getString(StringIds.googleAccountMessage));
			} else {
				dialogView = LayoutInflater.from(activity).inflate(LayoutIds.accountDialog, new FrameLayout(activity), false);
				dialog = new DialogBuilder(activity, StyleRes.dialogTheme).setView(dialogView).create();
				dialog.show();
				// The width and height are set on the window attributes after show. Dimming behind
				// the dialog is turned off.
				dialog.getWindow().getAttributes().width = activity.getResources().getDimensionPixelOffset(DimenRes.dialogWidth);
				dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

				Button confirmButton = (Button) dialogView.findViewById(ViewIds.confirmButton);
				Button cancelButton = (Button) dialogView.findViewById(ViewIds.cancelButton);
				confirmButton.setOnClickListener(new StorageRemoveClickListener(this, index, entry));
				cancelButton.setOnClickListener(new ClearSelectionClickListener(this));
			}
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == ViewIds.bottomButton || v.getId() == ViewIds.topButton) {
			// A null apkNames still opens the dialog. Only a present but empty list shows the
			// no-services toast.
			if (AppManager.apkNames != null && AppManager.apkNames.size() == 0) {
				showToast(activity.getString(StringIds.noCloudServices));
				return;
			}

			final UiNaviAddCloudListDialog dialog = UiNaviAddCloudListDialog.newInstance();
			dialog.show(activity.getFragmentManager(), "addcloud");

			dialog.setResultListener(new NavigationCloseListener(this));
		} else if (v.getId() == ViewIds.sdCardItem) {
			// The listener's result is ignored here, and the grid is redrawn either way so the
			// selection can move to the SD card row.
			if (listener != null)
				listener.matches(new WebStorageAccount(StorageType.SdCard, "SD Card", false, null));

			final int[] coordinates = new int[2];

			sdCardItem.getLocationOnScreen(coordinates);

			final Rect rectgle = new Rect();
			Window window = activity.getWindow();

			window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

			final int STATUS_BAR_HEIGHT = rectgle.top;
			adapter.notifyDataSetChanged();
		}
		else if(v.getId() == ViewIds.documentTypeItem)
		{
			// The document-type and favorite rows pass a name of null. Nothing is redrawn after
			// the listener.
			WebStorageAccount item = new WebStorageAccount(StorageType.FromType, null, false, null);
			if(listener != null)
				listener.matches(item);
		}

		else if(v.getId() == ViewIds.favoriteItem)
		{
			WebStorageAccount item = new WebStorageAccount(StorageType.Favorite, null, false, null);
			if(listener != null)
				listener.matches(item);
		}
	}

	public final void setItemsEnabled(boolean enabled) {
		// ui unit 0: local storage list
		if (OperatorManager.getInstance().getLastOperator().getMode() == 0)
		{
			for (int i = 0; i < adapter.getCount(); ++i)
			{
				WebStorageAccount item = (WebStorageAccount) adapter.getItem(i);
				item.setEnabled(enabled);
			}
		}
		else
		{
			sdCardItem.setEnabled(enabled);

			for (int i = 0; i < adapter.getCount(); ++i) {
				WebStorageAccount item = (WebStorageAccount) adapter.getItem(i);

				int index = CloudStorageHelper.findItemIndex(activity, item.getName(), item.getFragment().getStorageId());

				if (index != CloudStorageHelper.currentItemIndex) {
					item.setEnabled(enabled);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	public final void loadNavigationItems() {
		// The list is rebuilt in place, not replaced, so the adapter and any caller of
		// getNavigationItems see the new contents.
		navigationItems.clear();

		cloudManager = StorageEntryManager.getInstance(activity);
		cloudManager.reload();

		List<StorageEntry> entries = cloudManager.getEntries();
		for (StorageEntry entry : entries) {
			WebStorageAccount item = null;

			StorageType type = null;
			// The storage id picks the row type; an unmatched id leaves type null. Such rows are
			// not listed.
			if (entry.getStorageId() == WebStorageCodes.STATUS_DENIED)
				type = StorageType.Boxnet;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_CANCELED)
				type = StorageType.Google;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_FAILED)
				type = StorageType.Dropbox;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_TIMEOUT)
				type = StorageType.Sugarsync;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_OFFLINE)
				type = StorageType.Skydrive;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_CONFLICT)
				type = StorageType.Ucloud;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_EXPIRED)
				type = StorageType.Webdav;
			else if (entry.getStorageId() == WebStorageCodes.STATUS_UNKNOWN)
				type = StorageType.SharePoint;

			if (type == null)
				continue;

			// Rows built here always carry their entry, so getFragment is non-null for them. The
			// path becomes the row name.
			item = new WebStorageAccount(type, entry.getPath(), true, entry);

			navigationItems.add(item);
		}

		updateSelection();

		ViewGroup.LayoutParams params = container.getLayoutParams();
		// The container is sized from the row count. Reordering later does not change the count.
		params.height = Utils.dpToPx(activity, itemHeight) * navigationItems.size();

		adapter.notifyDataSetChanged();

		SharedPreferences preferences = activity.getSharedPreferences("Pref_Navigation_Sequence", Context.MODE_PRIVATE);

		final Map<String, ?> items = preferences.getAll();

		// restore the saved order, unsaved items go to the end
		if (items.size() != 0) {
			ArrayList<WebStorageAccount> temps = new ArrayList<WebStorageAccount>();

			for (int i = 0; i < items.size(); ++i) {
				String key = "NavigationList" + i;
				String sequenceItem = preferences.getString(key, "");

				StringTokenizer st = new StringTokenizer(sequenceItem, ",");
				if (st.hasMoreTokens()) {
					String typeStr = st.nextToken().trim();

					if (st.hasMoreTokens()) {
						String name = st.nextToken().trim();
						Iterator<WebStorageAccount> iterator = navigationItems.iterator();
						WebStorageAccount matchedItem = null;
						while (iterator.hasNext()) {
							WebStorageAccount item = iterator.next();
							if (item.getType() != null) {
								if ((item.getType().ordinal() == Integer.valueOf(typeStr).intValue()) && item.getName().equals(name)) {
									matchedItem = item;
									break;
								}
							}
						}

						if (matchedItem != null)
							temps.add(matchedItem);
					}
				}
			}

			for (WebStorageAccount item : (ArrayList<WebStorageAccount>) navigationItems) {
				if (!temps.contains(item))
					temps.add(item);
			}

			navigationItems.clear();
			navigationItems.addAll(temps);
		}
	}

	/**
	 * In the file tree activity, the SD card row is selected in mode 0. A cloud row is selected in
	 * mode 4 when its storage id equals currentAccountIndex and its name equals currentPath. The
	 * other two activities only mark their own fixed row.
	 */
	public final void updateSelection() {
		if (activity instanceof FmFileTreeListActivity) {
			// ui unit 0: local storage list
			if (OperatorManager.getInstance().getLastOperator().getMode() == 0) {
				sdCardItem.setSelected(true);
			} else {
				sdCardItem.setSelected(false);
			}

			for (int i = 0; i < navigationItems.size(); ++i) {
				WebStorageAccount item = (WebStorageAccount) navigationItems.get(i);

				// ui unit 4: cloud storage list
				if (OperatorManager.getInstance().getLastOperator().getMode() == 4 && item.getFragment() != null && CloudStorageHelper.currentAccountIndex == item.getFragment().getStorageId() && CloudStorageHelper.currentPath.equals(item.getName())) {
					item.setSelected(true);
				} else
					item.setSelected(false);
			}
		}
		else if (activity instanceof FmDocumentTypeFileListActivity) {
			documentTypeItem.setSelected(true);
		}
		else if (activity instanceof FmFavoriteFileListActivity) {
			favoriteItem.setSelected(true);
		}
	}

	/** Redraws the rows with the selection of the storage shown now. */
	public final void refresh() {
		updateSelection();
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Sets the three header texts again from their string resources.
	 */
	public final void updateLabels() {
		titleText.setText(StringIds.titleLabel);
		subtitleText.setText(StringIds.subtitleLabel);
		footerText.setText(StringIds.footerLabel);
	}

	public final boolean isAdapterInActionMode() {
		// Action mode means the popup menu controller exists and is showing. refreshAdapter ends
		// it by dismissing that popup.
		return (adapter != null && adapter.isInActionMode());
	}

	public final void refreshAdapter() {
		if (adapter != null)
			adapter.exitActionMode();
	}

	/**
	 * Works directly on the list it is given, which is the shared static list. The popup
	 * controller is kept in listener, which isInActionMode and exitActionMode read.
	 */
	public static class NavigationListAdapter extends BaseAdapter
	{
		final UiFileManagerNavigationList owner;
		private Context context;
		private List items;
		PopupMenuController listener = null;

		public NavigationListAdapter( final UiFileManagerNavigationList owner, final Context context, final List items )
		{
			super() ;

			this.owner = owner ;
			this.context = context;
			this.items = items;
		}

		public final boolean isInActionMode()
		{
			return (this.listener != null && this.listener.isShowing());
		}

		public final void exitActionMode()
		{
			if (this.listener != null)
				this.listener.dismiss();
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(final int index)
		{
			return items.get(index);
		}

		@Override
		public long getItemId(final int index)
		{
			// The id is the position, so it shifts when rows are moved.
			return index;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			WebStorageAccount item = (WebStorageAccount) getItem(position);
			View v = convertView;

			// Reuses the recycled view when one is given, so every field and listener below is set
			// again on each bind.
			if (v == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				v = inflater.inflate(LayoutIds.navigationListItem, parent, false);
			}

			ImageView imageView = (ImageView) v.findViewById(ViewIds.itemIcon);
			TextView textView = (TextView) v.findViewById(ViewIds.itemName);

			View layout = v.findViewById(ViewIds.itemLayout);
			if (item.isSelected())
			{
				LinearLayout parentView = (LinearLayout) v.findViewById(ViewIds.itemLayout);

				// For a selected row, the location check is posted to the handler so it runs after
				// the current layout pass.
				this.owner.handler.post(new LocationCheckRunnable(this, parentView));
			}

			CheckableLinearLayout checkableLayout = (CheckableLinearLayout) v.findViewById(ViewIds.itemLayout);
			checkableLayout.setSelected(item.isSelected());
			v.setEnabled(item.isEnabled());

			// Picks the icon by the storage type's ordinal in iconResIds.
			imageView.setImageResource(WebStorageAccount.iconResIds.get(item.getType().ordinal()));
			textView.setText(item.getName());
			v.setBackgroundResource(DrawableIds.navigationItemBackground);
			// The tag stores the position for the row's click, long-click and focus listeners.
			v.setTag(position);

			((AccessoryActivity) this.owner.activity).registerFocusListener(v, new ItemSelectListener(this));
			v.setOnLongClickListener(new ItemLongClickListener(this));
			v.setOnClickListener(new ItemClickListener(this));

			// newly added item drops in with a bounce
			if (item.isPending()) {
				AnimationSet aset = new AnimationSet(true);
				BounceInterpolator bi = new BounceInterpolator();
				aset.setInterpolator(bi);

				ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);

				sa.setDuration(500);
				aset.addAnimation(sa);

				TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
				ta.setDuration(500);
				aset.addAnimation(ta);

				v.setAnimation(aset);
				item.clearPending();
			}

			return v;
		}

		@Override
		public void notifyDataSetChanged() {

			// Selection is recomputed before every redraw, so callers need not call
			// updateSelection before notifying.
			owner.updateSelection();
			super.notifyDataSetChanged();
		}
	}
}
