/*
 * Shows documents split into tabs by document type, with each tab's list driven by a
 * FormTypeListPresenter kept as the tag of that tab's page layout. onCreate builds the navigation
 * list, the sliding panel and two parallel lists of tab icons and document types, then setupTabs
 * turns them into tabs whose position is their tab id. onTabChanged maps that id to a type through
 * tabTypes, stores it in the static currentTabType and makes that page currentTab, the page that
 * sorting, focus and key handling act on. matches routes navigation picks to other screens and,
 * when the data network is off, parks the pick until the answer comes back through onCommand.
 */
package com.privenex.filemanager.formtype;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.privenex.uxcontrol.customwidget.StackStateListener;
import android.widget.PopupWindow;
import android.os.Handler;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.privenex.AppManager;
import com.privenex.activitylookup.ActivityClasses;
import com.privenex.common.Utils;
import com.privenex.config.AppPaths;
import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FileProgressDialog;
import com.privenex.filemanager.FmBaseActivity;
import com.privenex.filemanager.FmFavoriteFileListActivity;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.SearchActionModeCallback;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.navigation.ItemPredicate;
import com.privenex.filemanager.navigation.SelectionCallback;
import com.privenex.filemanager.navigation.UiFileManagerNavigationList;
import com.privenex.filemanager.search.SearchViewController;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.customwidget.MemorableTabHost;
import com.privenex.uxcontrol.customwidget.SlidingStackController;
import com.privenex.uxcontrol.uicontrol.UiFileCreateFragment;
import com.privenex.uxcontrol.uicontrol.UiFilePropertyFragment;
import com.privenex.uxcontrol.uicontrol.UiFileSortSettingDialogFragment;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.ProgressControl;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.Locale;

public class FmDocumentTypeFileListActivity extends FmBaseActivity implements TabHost.OnTabChangeListener, ItemPredicate, SelectionCallback, CommandListener {
	private static final String logTag = "FmDocumentTypeFileListActivity";

	private ProgressControl pageState;
	private MemorableTabHost tabHost;

	/**
	 * Action bar navigation index saved when the locale changes; while restoreTabPending is set,
	 * onTabChanged passes it to the page instead of the tab's own document type.
	 */
	private int savedNavIndex;
	private boolean restoreTabPending;
	/**
	 * Opened once by expandPanelIfFirstLaunch; its edge-state callbacks enable the navigation
	 * items and drive onShow and onHide.
	 */
	SlidingStackController slidingPanel;

	/**
	 * Both dialogs are built at most once per activity, in onResume, and then handed to
	 * FileOperationDisplay.
	 */
	private ConfirmDialog confirmDialog;
	private ConfirmDialog inputDialog;
	/**
	 * Built during construction, so the delayed refreshes posted through it run on the thread that
	 * created the activity.
	 */
	private Handler handler = new Handler();

	/**
	 * Shared by every tab spec; each content request builds a new FileListTabFactory bound to this
	 * activity.
	 */
	private final TabHost.TabContentFactory tabContentFactory;

	// 홈 탭 인덱스 데이터 객체
	public static int currentTabType = 0;

	public FmDocumentTypeFileListActivity() {
		restoreTabPending = false;
		confirmDialog = null;
		inputDialog = null;
		tabIcons = new ArrayList<>();
		tabTypes = new ArrayList<>();
		navigationList = null;
		tabPages = null;
		currentTab = null;
		searchView = null;
		bSearchModed = false;
		fileListFragment = null;

		tabContentFactory = new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				return new FileListTabFactory(FmDocumentTypeFileListActivity.this).createTabContent(tag);
			}

		};
	}

	// Opens the sliding panel once, unless the screen was started from the panel
	void expandPanelIfFirstLaunch() {
		boolean isSlideCall = getIntent().getBooleanExtra("slidingview_expend", false);
		if (FileManagerUtils.shouldShowNavigationGuide(this) && !isSlideCall) {
			// The guide count is raised each time the panel is scheduled to open, so the next
			// shouldShowNavigationGuide check sees one more showing.
			slidingPanel.scheduleRestore();
			FileManagerUtils.increaseNavigationGuideCount(this);
		}
	}

	/**
	 * Tab i gets the id String.valueOf(i), which onTabChanged reads back as an index into
	 * tabTypes, so tabIcons and tabTypes must be filled in matching order and size before this
	 * runs.
	 */
	void setupTabs() {
		tabHost = (MemorableTabHost) findViewById(ViewIds.tabHost);
		tabHost.setup();
		// The tab last shown (currentTabType) is shown again when the tabs attach.
		tabHost.setTabState(new SortModeListener(this));
		tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
		tabHost.setOnTabChangedListener(this);

		for (int i = 0; i < tabIcons.size(); i++) {
			// The id is the position in tabIcons, not the document type; with six tabs, id "3"
			// maps to type 8.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i));
			Drawable icon = (Drawable) tabIcons.get(i);
			View view = LayoutInflater.from(this).inflate(LayoutIds.tabIndicator, tabHost.getTabWidget(), false);
			ImageView image = ((ImageView) view.findViewById(ViewIds.tabIcon));
			image.setImageDrawable(icon);

			tabSpec.setIndicator(view);
			tabSpec.setContent(tabContentFactory);
			tabHost.addTab(tabSpec);
		}

		// Tapping the selected tab again restores the current page's sort order. Any failure while
		// finding the presenter, such as a page with no tag, is printed and ignored.
		tabHost.setTabListener(new MemorableTabHost.OnTabReselectedListener() {

			@Override
			public void onReselected(String tabId) {
				FormTypeListPresenter tabPage = null;
				LinearLayout pageLayout = null;
				LinearLayout frameLayout = null;
				try {
					frameLayout = (LinearLayout) tabHost.getCurrentView();
					pageLayout = (LinearLayout) frameLayout.findViewById(ViewIds.pageLayout);
					tabPage = (FormTypeListPresenter) pageLayout.getTag();

					tabPage.restoreSortOrder();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	protected final void onInitialize() {
		// Waits 50 ms, then refreshes every page and refocuses the current one; currentTab must
		// already be set by onTabChanged, as it is used without a null check.
		handler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						for (FormTypeListPresenter tabPage : (ArrayList<FormTypeListPresenter>) tabPages) {
							tabPage.refreshList();
						}
						currentTab.resetFocus();
					}
				}, 50);
	}

	@Override
	public final void onShortcutChanged(int state) {
		// Only shortcut state 4 refocuses the current page; other states are ignored.
		if (state == 4 && currentTab != null) {
			currentTab.resetFocus();
		}
	}

	@Override
	public final boolean onShortcutKey(int action, int state, int keyCode) {
		boolean ret = true;
		// In state 4, Up and Down extend the current page's selection and count as handled; every
		// other key goes to the base class, whose answer is returned.
		if (state == 4 && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && currentTab != null) {
			currentTab.extendSelection(keyCode);
		} else {
			ret = super.onShortcutKey(action, state, keyCode);
		}
		return ret;
	}

	/**
	 * Returns false only when the pick is parked for the data-network question; every other path,
	 * including the no-network toast, returns true.
	 */
	@Override
	public final boolean matches(WebStorageAccount webStorageTask) {
		boolean result = true;
		// Routing uses the ordinal, so reordering the storage type constants changes which branch
		// a type takes.
		switch (webStorageTask.getType().ordinal()) {
		// storage types that need the network
		case 0:
		case 1:
		case 2:
		case 3:
		case 8:
		case 9:
		case 10:
		case 11:

			if (!FileManagerUtils.isNetworkAvailable(this)) {
				String msg = getString(StringIds.networkUnavailable);
				// One toast is kept and reused, so repeated taps without a network change its text
				// instead of creating a new toast each time.
				if (toast == null) {
					toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
				} else {
					toast.setText(msg);
					if (toast.getView() != null && toast.getView().isShown()) {
						toast.cancel();
					}
				}
				toast.show();
				break;
			}

			// On mobile data with the data network off, the task is stored and the question shown;
			// onCommand replays it once the answer arrives.
			if (FileManagerUtils.isMobileDataOnly(this) && !FileManagerUtils.isDataNetworkEnabled(this)) {
				this.webStorageTask = webStorageTask;
				showDataNetworkDialog(this);
				result = false;
			} else {
				if (webStorageTask.getFragment() != null) {
					// The storage entry is found by the fragment's name and storage id; -1 means
					// no match, and nothing happens.
					int index =
							CloudStorageHelper.findItemIndex(this, webStorageTask.getFragment().getName(), webStorageTask.getFragment().getStorageId());
					if (index != -1) {
						CloudStorageHelper.selectItem(index);
						// Operator 4 is created only if absent, so an existing one is reused by
						// the file tree screen.
						if (OperatorManager.getInstance().getOperator(4) == null) {
							OperatorManager.getInstance().createOperator(this, 4);
						}
						Intent intent = new Intent(this, FmFileTreeListActivity.class);
						intent.putExtra("slidingview_expend", true);
						intent.putExtra("select_webstorage", true);
						startActivity(intent);
						// No transition animation, and this screen finishes so it leaves the back
						// stack.
						FmDocumentTypeFileListActivity.this.overridePendingTransition(0, 0);
						finish();
					}
				}

			}
			break;
		// Opens the file tree with operator 0; CLEAR_TOP with SINGLE_TOP brings back an existing
		// instance instead of stacking a new one.
		case 4: {
			if (OperatorManager.getInstance().getOperator(0) == null) {
				OperatorManager.getInstance().createOperator(this, 0);
			}
			Intent intent = new Intent(this, FmFileTreeListActivity.class);
			intent.putExtra("slidingview_expend", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			startActivity(intent);
			FmDocumentTypeFileListActivity.this.overridePendingTransition(0, 0);
			finish();
			break;
		}
		case 6: {
			Intent intent = new Intent(this, FmFavoriteFileListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("slidingview_expend", true);
			startActivity(intent);
			FmDocumentTypeFileListActivity.this.overridePendingTransition(0, 0);
			finish();
			break;
		}
		// After the broadcast dialog closes, the options menu reference is dropped and all pages
		// refresh after 50 ms, as in onInitialize.
		case 7:

			Utils.showBroadcastDialog(this, new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					if (optionsMenu != null) {
						optionsMenu = null;
					}

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							for (FormTypeListPresenter tabPage : (ArrayList<FormTypeListPresenter>) tabPages) {
								tabPage.refreshList();
							}
							currentTab.resetFocus();
						}
					}, 50);
				}
			});

			break;
		default:
			break;
		}

		return result;
	}

	@Override
	public final void onHide() {
		for (FormTypeListPresenter tabPage: (ArrayList<FormTypeListPresenter>) tabPages) {
			tabPage.reloadFromStorage();
		}
	}

	@Override
	public final void onShow() {
		for (FormTypeListPresenter tabPage: (ArrayList<FormTypeListPresenter>) tabPages) {
			tabPage.reloadFromStorage();
		}
	}

	public final MemorableTabHost getTabHost() {
		return tabHost;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		Utils.styleActionModeTitle(this);
		Menu menu = mode.getMenu();
		if (menu != null) {
			for (int i = 0; i < mode.getMenu().size(); i++) {
				MenuItem  item = (MenuItem) menu.getItem(i);
				if (item != null && (item.getItemId() ==  ViewIds.hiddenActionItem || item.getItemId() ==  ViewIds.hiddenActionExtraItem)) {
					item.setVisible(false);
				}
			}
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode) { }

	@Override
	public void onBackPressed() {
		UiFilePropertyFragment propertyFragment =
				(UiFilePropertyFragment) getFragmentManager().findFragmentByTag("property");

		if (propertyFragment != null) {
			getFragmentManager().beginTransaction().remove(propertyFragment).commit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCommand(ViewUnit viewUnit, UiCommand command, Object... params) {
		switch (command) {
		case eUC_File_Sort:
			// home tab sort option

			SortType sortType = null;
			// params[0] must be an Integer and params[1] a Boolean, or the casts throw; option 0
			// is name, 1 date, 2 size, 3 type, the reverse of the mapping in
			// onOptionsItemSelected. For example, option 1 with false sorts by date, descending.
			int sortOption = (Integer)params[0];

			if (sortOption == 0) sortType = SortType.NAME;
			else if (sortOption == 2) sortType = SortType.SIZE;
			else if (sortOption == 1) sortType = SortType.DATE;
			else if (sortOption == 3) sortType = SortType.TYPE;

			boolean sortAscending = (Boolean)params[1];
			// The order is set and applied to the current page only.
			currentTab.setSortOrder(sortType, sortAscending);
			currentTab.sortRows();
			break;

		case eUC_Setting_DataNetWork_check:
			// Replays the task stored by matches() after applying the setting. It is dropped before
			// the replay, so the replay may store it again for the next answer.
			if (webStorageTask != null) {
				FileManagerUtils.applyDataNetworkSetting(FmDocumentTypeFileListActivity.this, command);
				WebStorageAccount pendingTask = webStorageTask;
				webStorageTask = null;
				matches(pendingTask);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Recorded in onCreate before super runs, so the first configuration change can tell whether
	 * the language changed.
	 */
	private Locale currentLocale = null;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Labels are rebuilt only when the locale differs from the recorded one; a null record
		// just takes the new locale.
		if( currentLocale == null ) {
			currentLocale = newConfig.locale;
		} else if( !currentLocale.equals(newConfig.locale) ) {
			currentLocale = newConfig.locale;

			savedNavIndex = getActionBar().getSelectedNavigationIndex();

			// application title
			getActionBar().setTitle(getString(StringIds.appTitle));

			// navigation items
			if( navigationList != null ) {
				navigationList.updateLabels();
			}

			// tab page section titles
			if( currentTab != null ) {
				currentTab.setSectionTitles();
			}
		}

		// Runs on every configuration change, so the tab host fills its parent again after
		// rotation.
		if (tabHost != null) {
			tabHost.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}

		invalidateOptionsMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Taken before super.onCreate so that the locale is known before any configuration
		// callback.
		currentLocale = getResources().getConfiguration().locale;
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.documentTypeFileList);
		// A start from home passes its path through the static FmFileTreeListActivity.lastPath.
		if (getIntent().getBooleanExtra("from_home", false)) {
			FmFileTreeListActivity.lastPath = getIntent().getStringExtra("current_path");
		}
		navigationList = new UiFileManagerNavigationList(this);
		navigationList.initView();

		// While AppManager.installing is set the navigation items are loaded in full; otherwise
		// only the selection is updated.
		if (AppManager.installing) {
			navigationList.loadNavigationItems();
		} else {
			navigationList.updateSelection();
		}
		navigationList.setListener( this );

		boolean isSlideCall = getIntent().getBooleanExtra("slidingview_expend", false);

		// The navigation button is hidden when the screen was started from the sliding panel.
		navigationList.setButtonVisible(!isSlideCall);

		slidingPanel = new SlidingStackController(this);
		slidingPanel.bindViews(isSlideCall);
		slidingPanel.setListener(new StackStateListener() {

			// The state last reported. Every step of a move reports it; the pages reload only
			// when it changes, as overlapping reloads list each file again.
			private Boolean reported;

			@Override
			public void onSettled() {
			}

			@Override
			public void onEdgeStateChanged(boolean open) {
				// Item enabling follows every reported step, so it comes before the check that
				// skips repeated states.
				navigationList.setItemsEnabled(open);
				if (Boolean.valueOf(open).equals(reported)) {
					return;
				}
				reported = open;
				if (open) {
					FmDocumentTypeFileListActivity.this.onShow();
				} else {
					FmDocumentTypeFileListActivity.this.onHide();
				}
			}
		});

		// The order of adds here is the tab order. With mode 0 there are five tabs, types 0, 1, 2,
		// 3, 4; with mode above 0 icon 5 adds type 8 at position 3, pushing types 3 and 4 to
		// positions 4 and 5.
		TypedArray iconsArray = getResources().obtainTypedArray(ArrayIds.documentTypeTabIcons);

		PlatformUtil.isSupported();
		tabIcons.add(iconsArray.getDrawable(0));
		tabTypes.add(Integer.valueOf(0));
		PlatformUtil.isSupported();
		tabIcons.add(iconsArray.getDrawable(1));
		tabTypes.add(Integer.valueOf(1));
		PlatformUtil.isSupported();
		tabIcons.add(iconsArray.getDrawable(2));
		tabTypes.add(Integer.valueOf(2));

		PlatformUtil.isSupported();
		if (PlatformUtil.getMode() > 0) {
			tabIcons.add(iconsArray.getDrawable(5));
			tabTypes.add(Integer.valueOf(8));
		}

		tabIcons.add(iconsArray.getDrawable(3));
		tabTypes.add(Integer.valueOf(3));
		tabIcons.add(iconsArray.getDrawable(4));
		tabTypes.add(Integer.valueOf(4));
		// The drawables are already taken out, so the typed array can be recycled before the tabs
		// are built.
		iconsArray.recycle();
		tabPages = new ArrayList<>();
		setupTabs();

		// Action Bar 사용을 위한 코드
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(StringIds.appTitle));
		applyTouchRegions(new int[] { ViewIds.mainLayout, android.R.id.tabcontent });
		viewHelper.setFocusViewListener(new AccessoryListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater blowUp = getMenuInflater();
		blowUp.inflate(MenuIds.documentTypeOptions, menu);
		// Kept so onPause can close the menu and the broadcast dialog can drop it.
		this.optionsMenu = menu;

		MenuItem searchItem = (MenuItem) menu.findItem(ViewIds.menuSort);
		// The sort item is always made visible, whatever the menu resource sets.
		searchItem.setVisible(true);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		// The current page's selection is cleared before the reference is dropped.
		if( currentTab != null ) {
			currentTab.clearSelection();
		}
		currentTab = null;

		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;

		boolean bAlt = event.isAltPressed();
		boolean bCtrl = event.isCtrlPressed();

		switch (keyCode) {
		case KeyEvent.KEYCODE_H:
			// Ctrl+H and Alt+H are consumed here
			if (!bCtrl && !bAlt) {
				result = super.onKeyUp(keyCode, event);
			}
			break;
		// F1 is always consumed and returns true, without reaching the base class.
		case KeyEvent.KEYCODE_F1:
			break;
		case KeyEvent.KEYCODE_F4:
			// Alt+F4 closes the screen
			if (bAlt) {
				this.finish();
			} else {
				result = super.onKeyUp(keyCode, event);
			}
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any search field loses focus before the chosen item is handled.
		if (searchView != null) {
			if (searchView.getSearchView().isShown()) {
				searchView.getSearchView().clearFocus();
			}
		}

		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		else if( item.getItemId() == ViewIds.menuNewFile ) {

			// New files go to the SD card directory, or to the documents path under the GOOD
			// vendor policy; a null path shows no dialog. A trailing slash is added when missing,
			// so "/sdcard" becomes "/sdcard/".
			String savePath = com.privenex.common.AppPaths.sdCardDir;
			if( MdmVendorPolicy.vendor == MdmVendor.GOOD ) {
				savePath = AppPaths.documentsPath;
			}
			if( savePath != null ) {
				savePath = ( savePath.charAt( savePath.length() -1 ) == '/' ) ? savePath :  (savePath + "/");
				createFragment = UiFileCreateFragment.newInstance( savePath );
				createFragment.show(getFragmentManager(), "create");
			}

		} else if (item.getItemId() == ViewIds.menuSettings) {
			// The settings screen is looked up by class name through ActivityClasses.
			Class<?> settingActivity = ActivityClasses.loadClass("com.privenex.filemanager.setting.SettingActivity");
			Intent intent = new Intent(this, settingActivity);
			intent.putExtra("key_interanl_mode", true);
			startActivity(intent);
		}
		 else if (item.getItemId() == ViewIds.menuSort) {

			// Stored sort settings live under "type" (a SortType ordinal) and "asc" in the
			// "formtype_config" preferences.
			SharedPreferences shared = getSharedPreferences("formtype_config", MODE_PRIVATE);

			int sortOption = 0;
			// Nothing stored: the pages' own default (FormTypeListPresenter), name ascending.
			int sortType = shared.getInt("type", SortType.NAME.ordinal());
			boolean ascending = shared.getBoolean("asc", true);

			// Turns the stored ordinal into a dialog option: SIZE gives 2, DATE gives 1, TYPE
			// gives 3 except on tab types 8, 4 and 3, which keep 0, and any other ordinal is
			// passed on as is. For example, stored DATE with asc false opens the dialog on option
			// 1, descending.
			if( sortType != SortType.NAME.ordinal() ) {
				if( sortType == SortType.SIZE.ordinal() ) {
					sortOption = 2;
				} else if( sortType == SortType.DATE.ordinal() ) {
					sortOption = 1;
				} else if( sortType == SortType.TYPE.ordinal() ) {
					if (currentTabType != 8 && currentTabType != 4 && currentTabType != 3) {
						sortOption = 3;
					}
				} else {
					sortOption = sortType;
				}
			}

			// The dialog gets the current tab type, and its choice returns through onCommand as
			// eUC_File_Sort.
			UiFileSortSettingDialogFragment dialogFragment =
					new UiFileSortSettingDialogFragment(
							sortOption,
							ascending,
							currentTabType);

			dialogFragment.setCommandListener(this);
			dialogFragment.show(getFragmentManager(), null);
		}
		return true;
	}

	@Override
	protected void onPause() {

		if (optionsMenu != null) {
			// Closes an open options menu before the screen pauses.
			optionsMenu.close();
		}
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {

		// Reads the current page's checked count; with nothing checked the pages refresh and the
		// dialogs are set up, otherwise only super runs, leaving the checked rows as they are.
		LinearLayout frameLayout = (LinearLayout) tabHost.getCurrentView();
		LinearLayout pageLayout = (LinearLayout) frameLayout.findViewById(ViewIds.pageLayout);
		FormTypeListPresenter tabPage = (FormTypeListPresenter) pageLayout.getTag();
		int count = tabPage.getListView().getCheckedItemCount();

		if( count <= 0 ) {

			for (FormTypeListPresenter page: (ArrayList<FormTypeListPresenter>) tabPages) {
				page.refreshList();
			}

			super.onResume();

			if( confirmDialog == null ) {
				confirmDialog = new ConfirmDialog(this);
				confirmDialog.show(getText(StringIds.dialogTitle), false);
				confirmDialog.setTitleAndMessage(getText(StringIds.dialogTitle), getText(StringIds.dialogMessage));
			}

			if( inputDialog == null ) {
				inputDialog = new FileProgressDialog(this);
				inputDialog.show("", true);
				inputDialog.setCommandListener(this);
			}

			FileOperationDisplay.setActiveView(confirmDialog, pageState);
			FileOperationDisplay.setListView(inputDialog);

			return;
		}

		super.onResume();
	}

	/**
	 * tabIcons and tabTypes are parallel lists indexed by tab position.
	 */
	protected ArrayList tabIcons = new ArrayList();
	ArrayList tabTypes = new ArrayList();
	/**
	 * Raw list of FormTypeListPresenter, cast at each loop that walks it.
	 */
	ArrayList tabPages;
	/**
	 * Set by onTabChanged and set to null in onDestroy.
	 */
	private FormTypeListPresenter currentTab;


	// navigation list item
	UiFileManagerNavigationList navigationList;
	@Override
	public void onTabChanged(String tabId) {
		// The tab id is parsed back into a position in tabTypes; currentTabType keeps the tab's
		// own type even when a saved index replaces position below.
		int position = ((Integer) tabTypes.get(Integer.valueOf(tabId))).intValue();
		currentTabType = position;
		if (restoreTabPending) {
			position = savedNavIndex;
			restoreTabPending = false;
		}
		LinearLayout frameLayout = (LinearLayout) tabHost.getCurrentView();
		LinearLayout pageLayout = (LinearLayout) frameLayout.findViewById(ViewIds.pageLayout);
		FormTypeListPresenter page = (FormTypeListPresenter) pageLayout.getTag();
		// The previous page's selection is cleared before the new page takes over.
		if( currentTab != null ) {
			currentTab.clearSelection();
		}
		page.setDocumentType(position);
		currentTab = page;
	}

	// search
	protected SearchViewController searchView;
	protected boolean bSearchModed = false;
	protected SearchActionModeCallback fileListFragment = null;
	/**
	 * Reused by matches for the no-network message.
	 */
	Toast toast = null;
	/**
	 * Holds the new-file dialog shown from the options menu.
	 */
	UiFileCreateFragment createFragment = null;

	View headerView;
	View footerView;



}
