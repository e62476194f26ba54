/*
 * Shows the favorite file paths from FileDbManager in a list fragment, with a navigation list and
 * a sliding panel, and sends navigation choices on to other file-manager screens. onCreate builds
 * the adapter, the loader callbacks, the action bar and a media receiver, then calls setupDialogs;
 * onResume calls setupDialogs again, which creates each dialog only once but registers both with
 * FileOperationDisplay on every call. matches routes by the account type's ordinal and may park an
 * account in webStorageTask until onCommand receives the data network answer and retries. Sort
 * choices go out from the options menu to a sort dialog and come back through onCommand as an
 * option code and an ascending flag.
 */
package com.privenex.filemanager;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.AppManager;
import com.privenex.activitylookup.ActivityClasses;
import com.privenex.common.Utils;
import com.privenex.config.AppPaths;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity;
import com.privenex.filemanager.navigation.ItemPredicate;
import com.privenex.filemanager.navigation.UiFileManagerNavigationList;
import com.privenex.filemanager.receiver.MediaActionReceiver;
import com.privenex.filemanager.search.SearchViewController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.customwidget.SlidingStackController;
import com.privenex.filemanager.formtype.SortType;
import com.privenex.uxcontrol.uicontrol.UiFileCreateFragment;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;
import com.privenex.uxcontrol.uicontrol.UiFilePropertyFragment;
import com.privenex.uxcontrol.uicontrol.UiFileSortSettingDialogFragment;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.ProgressControl;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.Locale;

public class FmFavoriteFileListActivity extends FmBaseActivity implements FileListCallback, ItemPredicate, CommandListener {
	private Activity activity;
	MediaActionReceiver mediaActionReceiver = null;
	private ConfirmDialog progressDialog = null;
	private ConfirmDialog confirmDialog = null;
	private ProgressControl dialogManager = null;
	private Locale currentLocale = null;
	private UiFileListFragment fileListFragment;
	private UiFileCreateFragment createFolderFragment = null;
	private FavoriteLoaderCallbacks fileListPresenter;
	/**
	 * Cursor given to the adapter in onCreate and kept here only so onDestroy can close it.
	 */
	private Cursor favoriteCursor = null;
	View rootView = null;
	private LinearLayout contentLayout = null;
	UiFileManagerNavigationList navigationList = null;
	Toast toast = null;
	private Handler handler = new Handler();
	protected SearchViewController searchHelper = null;
	protected boolean isRefreshPending = false;
	protected SearchActionModeCallback optionsHelper = null;
	SlidingStackController slidingView;

	// Opens the sliding view once when it was not requested expanded
	static void openSlidingViewIfNeeded(FmFavoriteFileListActivity activity) {
		boolean isSlidingViewExpend = activity.getIntent().getBooleanExtra("slidingview_expend", false);
		// increaseNavigationGuideCount runs only together with scheduleRestore, so the stored
		// count grows once for each scheduled restore and shouldShowNavigationGuide decides when
		// this stops.
		if (FileManagerUtils.shouldShowNavigationGuide(activity) && !isSlidingViewExpend) {
			activity.slidingView.scheduleRestore();
			FileManagerUtils.increaseNavigationGuideCount(activity);
		}
	}

	/**
	 * The null checks make both dialogs one-time objects, so calls from onCreate and onResume
	 * reuse the same instances; the FileOperationDisplay registration below runs on every call and
	 * points it back at this activity's dialogs.
	 */
	private void setupDialogs() {
		if (progressDialog == null) {
			progressDialog = new ConfirmDialog(this);
			progressDialog.show(getText(StringIds.fileOperationTitle), false);
			progressDialog.setTitleAndMessage(getText(StringIds.fileOperationTitle), getText(StringIds.fileOperationMessage));
		}
		if (confirmDialog == null) {
			confirmDialog = new FileProgressDialog(this);
			confirmDialog.show("", true);
			confirmDialog.setCommandListener(this);
		}
		FileOperationDisplay.setActiveView(progressDialog, dialogManager);
		FileOperationDisplay.setListView(confirmDialog);
	}

	@Override
	protected final void onInitialize() {
		// The widget refresh is posted on the activity's handler to run 50 ms later instead of
		// running inline during initialization.
		handler.postDelayed(new FavoriteWidgetRefreshRunnable(this), 50L);
	}

	@Override
	public final void onShortcutChanged(final int keyCode) {
		// For key code 4 the list anchor is cleared before the base class handles the change;
		// other codes go straight to the base class.
		if (keyCode == 4 && fileListFragment != null) {
			fileListFragment.clearAnchor();
		}
		super.onShortcutChanged(keyCode);
	}

	@Override
	public final boolean onShortcutKey(final int keyCode, int eventType, final int msg) {
		boolean handled = true;
		// Only event type 4 with message 19 or 20 moves the list selection, passing the message on
		// unchanged and counting as handled; anything else, or a missing fragment, returns the
		// base class's result.
		if (eventType == 4 && (msg == 19 || msg == 20) && fileListFragment != null) {
			fileListFragment.moveSelection(msg);
		} else {
			handled = super.onShortcutKey(keyCode, eventType, msg);
		}
		return handled;
	}

	@Override
	public final boolean matches(final WebStorageAccount account) {
		boolean launched = true;
		// Routing depends on the enum's ordinal order, so reordering the account type constants
		// changes which branch each type takes.
		switch (account.getType().ordinal()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
			case 10:
			case 11:
				if (!FileManagerUtils.isNetworkAvailable(FmFavoriteFileListActivity.this)) {
					String strMsg = getString(StringIds.networkUnavailable);
					// One Toast is reused: on a repeat its text is replaced and, if it is still
					// showing, it is cancelled before show is called again.
					if (toast == null) {
						toast = Toast.makeText(this, strMsg, Toast.LENGTH_SHORT);
					} else {
						toast.setText(strMsg);
						if (toast.getView() != null && toast.getView().isShown()) {
							toast.cancel();
						}
					}
					toast.show();
				} else if (FileManagerUtils.isMobileDataOnly(this) && !FileManagerUtils.isDataNetworkEnabled(this)) {
					// The account is kept so that onCommand can call matches again once the user
					// answers the dialog.
					webStorageTask = account;
					showDataNetworkDialog(FmFavoriteFileListActivity.this);
					launched = false;
				} else {
					// An index of -1 means no matching item, so nothing is launched and the method
					// still returns true.
					int index = CloudStorageHelper.findItemIndex(this, account.getName(), account.getFragment().getStorageId());
					if (index != -1) {
						CloudStorageHelper.selectItem(index);
						// Operator 4 is created on demand before the tree screen opens with the
						// web storage selection flag; this screen then finishes with no transition
						// animation.
						if (OperatorManager.getInstance().getOperator(4) == null) {
							OperatorManager.getInstance().createOperator(this, 4);
						}
						Intent intent = new Intent(FmFavoriteFileListActivity.this, FmFileTreeListActivity.class);
						intent.putExtra("slidingview_expend", true);
						intent.putExtra("select_webstorage", true);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}
				break;
			case 4:
				// Operator 0 is created on demand, as for web storage above.
				if (OperatorManager.getInstance().getOperator(0) == null) {
					OperatorManager.getInstance().createOperator(this, 0);
				}
				Intent intent = new Intent(FmFavoriteFileListActivity.this, FmFileTreeListActivity.class);
				intent.putExtra("slidingview_expend", true);
				// CLEAR_TOP together with SINGLE_TOP reuses an existing tree screen instance on
				// the back stack instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				break;
			case 5:
				Intent categoryIntent = new Intent(this, FmDocumentTypeFileListActivity.class);
				categoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				categoryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				categoryIntent.putExtra("slidingview_expend", true);
				startActivity(categoryIntent);
				overridePendingTransition(0, 0);
				finish();
				break;
			case 7:
				// Case 7 stays on this screen and only shows the broadcast dialog.
				Utils.showBroadcastDialog(FmFavoriteFileListActivity.this, new FavoriteDismissListener(FmFavoriteFileListActivity.this));
				break;
			default:
				break;
		}
		return launched;
	}

	public final UiFileListFragment getFileListFragment() {
		return fileListFragment;
	}

	// 폴더 생성하기 다이얼로그
	public final void showCreateFolderDialog() {
		// Starts from the SD card directory, or the documents path under the GOOD vendor policy; a
		// null path shows no dialog, and a missing trailing slash is added, for example /sdcard
		// becomes /sdcard/.
		String strCurrentPath = com.privenex.common.AppPaths.sdCardDir;
		if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
			strCurrentPath = AppPaths.documentsPath;
		}

		if (strCurrentPath != null) {
			if (strCurrentPath.charAt(strCurrentPath.length() - 1) != '/') {
				strCurrentPath = strCurrentPath + "/";
			}
			createFolderFragment = UiFileCreateFragment.newInstance(strCurrentPath);
			createFolderFragment.show(getFragmentManager(), "create");
		}
	}

	// ActionMode 관련...
	@Override
	public void onActionModeFinished(final ActionMode mode) {/* ignored */}

	@Override
	public void onActionModeStarted(final ActionMode mode) {
		// Every time an action mode starts, its title is styled and both hidden action items are
		// set invisible, whatever menu the mode carries.
		Utils.styleActionModeTitle(this);
		MenuItem menuItem = null;
		Menu menu = mode.getMenu();
		if (menu != null) {
			for (int nCnt = 0; nCnt < mode.getMenu().size(); nCnt++) {
				menuItem = menu.getItem(nCnt);
				if (menuItem != null) {
					if (menuItem.getItemId() == ViewIds.hiddenActionItem) {
						menuItem.setVisible(false);
					} else if (menuItem.getItemId() == ViewIds.otherHiddenActionItem) {
						menuItem.setVisible(false);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// An open property fragment is removed first; only without one does Back go to the base
		// handling.
		UiFilePropertyFragment fragment = (UiFilePropertyFragment) getFragmentManager().findFragmentByTag("property");
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCommand(final ViewUnit unit, final UiCommand command, final Object...args) {
		switch (command) {
			case eUC_Setting_DataNetWork_check:
				// Runs only when matches has parked an account behind the data network dialog. It is
				// cleared before the retry, so the retry may park it again for the next answer.
				if(webStorageTask != null) {
					// The answer is applied before the retry, so matches checks the data network
					// state again with the new setting.
					FileManagerUtils.applyDataNetworkSetting(this, command);
					WebStorageAccount pendingTask = webStorageTask;
					webStorageTask = null;
					matches(pendingTask);
				}
                break;
            case eUC_File_Sort:
            	// Option codes are 0 name, 1 date, 2 size, 3 type and 4 favorite, the reverse of
            	// the mapping used when the sort dialog is opened.
            	int option = (Integer)args[0];

            	SortType changeOrderOption = null;
            	if(option == 0){
            		changeOrderOption = SortType.NAME;
            	}else if(option == 2){
            		changeOrderOption = SortType.SIZE;
            	}else if(option == 1){
            		changeOrderOption = SortType.DATE;
            	}else if(option == 3){
            		changeOrderOption = SortType.TYPE;
            	}else if(option == 4){
            		changeOrderOption = SortType.FAVORITE;
            	}

            	// The list reloads only if the type or the direction changed; for example, picking
            	// name ascending again while the list is already sorted that way does nothing.
            	if(fileListFragment.getSortType() != changeOrderOption || fileListFragment.isSortAscending() != (Boolean) args[1]){
            		fileListFragment.setSortType(changeOrderOption, (Boolean)args[1]);
            		fileListFragment.restartLoader();
            	}
                break;
            default:
            	/* ignored */
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration initConfig) {
		super.onConfigurationChanged(initConfig);
		// The first call only records the locale; later calls refresh the title, the sort labels
		// and the navigation labels only when the locale differs.
		if (currentLocale == null) {
			currentLocale = initConfig.locale;
		} else if (!currentLocale.equals(initConfig.locale)) {
			currentLocale = initConfig.locale;
			ActionBar actionBar = getActionBar();
			actionBar.setTitle(getResources().getString(
					StringIds.favoriteTitle));
			// An open create-folder dialog is dismissed, allowing state loss, and a refresh is
			// posted to run 500 ms later.
			if (createFolderFragment != null && createFolderFragment.isVisible()) {
				createFolderFragment.dismissAllowingStateLoss();
				new Handler().postDelayed(new FavoriteRefreshRunnable(this), 500L);
			}
			if (fileListFragment != null) {
				fileListFragment.setSortLabels();
			}
			if(navigationList != null)
				navigationList.updateLabels();
		}
		// The content layout is reset to fill its parent on every configuration change, whether or
		// not the locale changed.
		if (contentLayout != null) {
			contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
					, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		invalidateOptionsMenu();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Configuration initConfig = getResources().getConfiguration();
		currentLocale = initConfig.locale;
		setContentView(LayoutIds.favoriteFileList);
		
		Intent intent = getIntent();
		// When launched from home, the given current path is copied into the tree screen's static
		// lastPath.
		if (intent.getBooleanExtra("from_home", false)) {
			FmFileTreeListActivity.lastPath = getIntent().getStringExtra("current_path");
		}

		// The list fragment comes from the layout inflated just above, so setContentView must run
		// before this lookup.
		fileListFragment = (UiFileListFragment) getFragmentManager().findFragmentById(ViewIds.fileList);
		contentLayout = (LinearLayout) findViewById(ViewIds.contentLayout);

		fileListFragment.setDataColumn("path");
		navigationList = new UiFileManagerNavigationList(this);
		navigationList.initView();

		// While AppManager.installing is set the navigation items are loaded; otherwise only the
		// selection is updated.
		if(AppManager.installing) {
			navigationList.loadNavigationItems();
		}
		else {
			navigationList.updateSelection();
		}

		navigationList.setListener(this);

		// sliding view
		boolean isSlidingViewExpend = intent.getBooleanExtra("slidingview_expend", false);
		// The navigation button is hidden when the sliding view was requested expanded.
		navigationList.setButtonVisible(!isSlidingViewExpend);

		slidingView = new SlidingStackController(this);
		slidingView.bindViews(isSlidingViewExpend);
		slidingView.setListener(new FmFavoriteListListener(this));


		// The adapter starts with the cursor from queryPaths(null, false); the loader callbacks
		// are given the same adapter, and the cursor is kept for closing in onDestroy.
		FavoriteStoreAdapter adapter = new FavoriteStoreAdapter(fileListFragment);
		fileListFragment.setListAdapter(adapter);
		adapter.setListener(this);
        FileDbManager.getInstance();
        Cursor cursor = FileDbManager.queryPaths(null, false);
        adapter.swapCursor(cursor);
        favoriteCursor = cursor;
		fileListPresenter = new FavoriteLoaderCallbacks(fileListFragment, adapter);
		fileListFragment.setLoaderCallbacks(fileListPresenter);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getResources().getString(
				StringIds.favoriteTitle));

		mediaActionReceiver = new MediaActionReceiver(this, null);
		// Registered here and unregistered in onDestroy, so the two calls stay paired over the
		// activity's life.
		registerReceiver(mediaActionReceiver, mediaActionReceiver.getIntentFilter());
		setupDialogs();
		this.applyTouchRegions(new int[]{ViewIds.touchableArea, ViewIds.contentLayout});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(MenuIds.favoriteMenu, menu);
		// The menu is kept so that onPause can close it.
		optionsMenu = menu;

        menu.findItem(ViewIds.menuSort).setVisible(true);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mediaActionReceiver);
		if (favoriteCursor != null) {
			favoriteCursor.close();
		}
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		boolean result = true;
		boolean alt = event.isAltPressed();
		boolean ctrl = event.isCtrlPressed();

		switch (keyCode) {
			// Ctrl+H, Alt+H and F1 are consumed with no action, Alt+F4 finishes the screen, and
			// every other key goes to the base class.
			case KeyEvent.KEYCODE_H:
				if (ctrl || alt) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_F1:
				return true;
			case KeyEvent.KEYCODE_F4:
				if (alt) {
					finish();
					return true;
				}
				break;
			default:
				/* ignored */
				break;
		}
		result = super.onKeyUp(keyCode, event);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == ViewIds.menuNewFolder) {
			showCreateFolderDialog();
		} else if (item.getItemId() == ViewIds.menuSettings) {
			// The settings screen class is looked up by name and opened with the key_interanl_mode
			// extra set to true.
			Class<?> settingClass = ActivityClasses.loadClass("com.privenex.filemanager.setting.SettingActivity");
			Intent settingIntent = new Intent(this, settingClass);
			settingIntent.putExtra("key_interanl_mode", true);
			startActivity(settingIntent);
		}else if (item.getItemId() == ViewIds.menuSort) {
            SharedPreferences pref = getSharedPreferences("favorite_config", 0);
            // Nothing stored: the list's own default (UiFileListFragment), name ascending.
            int type = pref.getInt("type", SortType.NAME.ordinal());
            // The stored ordinal is turned back into a dialog code, for example DATE becomes 1; an
            // unknown stored value is passed to the dialog as it is.
            int sortType = 0;
            boolean asc = pref.getBoolean("asc", true);
            if(type == SortType.NAME.ordinal()) {
                sortType = 0;
            } else if(type == SortType.SIZE.ordinal()) {
                sortType = 2;
            } else if(type == SortType.DATE.ordinal()) {
                sortType = 1;
            } else if(type == SortType.TYPE.ordinal()) {
                sortType = 3;
            } else if(type == SortType.FAVORITE.ordinal()) {
                sortType = 4;
            } else {
                sortType = type;
            }
			// The dialog reports the user's choice back through onCommand as eUC_File_Sort.
			UiFileSortSettingDialogFragment sortDialog = new UiFileSortSettingDialogFragment(sortType, asc);
			sortDialog.setCommandListener(this);
			sortDialog.show(getFragmentManager(), null);
		}
		// Returns true for every item, including ids not matched above.
		return true;
	}

	@Override
	protected void onPause() {
		if (optionsMenu != null) {
			// Closes the open options menu before the activity pauses.
			optionsMenu.close();
		}
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs setupDialogs again so FileOperationDisplay points at this activity's dialogs after
		// it returns to the foreground.
		setupDialogs();
	}
}
