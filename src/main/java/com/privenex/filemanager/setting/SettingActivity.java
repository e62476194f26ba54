/*
 * Shows the settings screen as a list of rows rebuilt on every resume, and runs an update check
 * and download through a bound UpdateService. onCreate registers two broadcast receivers: one for
 * a close action that cancels dialogs and finishes, and one for update results, which it maps to
 * integer codes and passes to handleResult. startUpdateService binds the service with either the
 * default or the alternate download URL. handleResult unbinds it, dismisses the wait and download
 * dialogs, and picks the next dialog or toast; while the activity is paused it stores the code
 * instead, and onResume replays it. Dialogs are kept in fields so that showSettingDialog can
 * refuse to stack them and onConfigurationChanged can re-apply strings or rebuild menus after a
 * locale change.
 */
package com.privenex.filemanager.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.filemanager.dialog.FileManagerMenuAdapter;
import com.privenex.filemanager.setting.eula.CopyrightViewerActivity;
import com.privenex.filemanager.setting.eula.EulaViewerActivity;
import com.privenex.filemanager.setting.info.OfficeProductInfo;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLActivity;
import com.privenex.porting.SecureFileTree;
import com.privenex.service.UpdateService;
import com.privenex.util.ClassLoaderHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Nested receivers and static helpers reach into this activity's package-visible fields directly,
 * so changing a field's meaning affects them too.
 */
public class SettingActivity extends PLActivity {
	
	// Updateservice를 사용하기위한 변수들
	UpdateService updateService;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 현재 버전
	String currentVersion = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 다이얼로그 메시지
	int messageResId = 0;
	/**
	 * Resource id for the info dialog (600). messageResId plays the same role for dialogs 200 and
	 * 500. Callers set the id before calling showSettingDialog, and onConfigurationChanged reloads
	 * the text from it after a locale change.
	 */
	int secondaryMessageResId = 0;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Layout (화면 전환시 비교를 위해사용)
	public int orientation;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 로케일 아이디
	public int localeId = 0;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 최신버전용 Apk 파일명 가져오기
	String apkFileName = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 임시 저장 폴더
	private String tempFolder = "";
	
	// 신규버전 확인
	String newVersion = "";
	// 업데이트 가능 플래그
	boolean hasPendingUpdate = false;
	// 대체 다운로드 경로 사용 플래그
	boolean useAlternateUrl = false;
	// 사내 모드 플래그
	private boolean internalMode = false;

	// 업데이트 확인 시 바로 다운로드 다이얼로그를 띄우기 위한 플래그
	boolean deferUpdateDialog = false;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 다이얼로그
	AlertDialog errorDialog = null;
	/**
	 * Wait dialog for an update check. handleResult acts on a result only when this field is
	 * non-null, so a result that arrives before any check has been started is ignored apart from
	 * unbinding the service.
	 */
	ProgressDialog progressDialog = null;
	AlertDialog confirmDialog = null;
	private AlertDialog infoDialog = null;
	AlertDialog spareDialog = null;
	/**
	 * Holds the clear-recent-documents prompt (700), despite its name. onConfigurationChanged
	 * re-labels it whenever it is non-null, even if it is no longer showing.
	 */
	private AlertDialog updatePromptDialog = null;
	private AlertDialog pendingDialog = null;
	private AlertDialog newVersionDialog = null;
	AlertDialog fileMenuDialog = null;
	AlertDialog viewMenuDialog = null;
	private AlertDialog waitDialog = null;
	private AlertDialog alertDialog = null;
	private AlertDialog connectDialog = null;
	private AlertDialog downloadDialog = null;
	/**
	 * showSortMenu checks this field to avoid opening a second sort menu while one is still
	 * visible.
	 */
	AlertDialog sortMenuDialog = null;
	ProgressDialog loadingDialog = null;
	
	// 디폴트 다운로드 경로
	private String defaultDownloadUrl, alternateDownloadUrl = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 핸들러
	Handler handler = null;
	// 다운로드창 프로그래스바 업데이트용 쓰레드 
	private Thread downloadThread = null;
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 일시정지 중에 받은 결과 값을 보관하기위해 사용	
	private boolean paused = false;
	/**
	 * A value of -1 means no result is waiting. While paused is true, handleResult stores its code
	 * here instead of acting on it. Only the latest code is kept: two results during one pause
	 * leave just the second for onResume.
	 */
	private int pendingResultCode = -1;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	private int pendingCount = 0;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 업데이트 다운로드 레이아웃
	View downloadView = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	boolean silent = false;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 설정값 관련 컨트롤을 위해 사용
	AppPreferences settingManager = AppPreferences.getInstance();
	
	// 설정 변경 값을 가진 Array
	ArrayList<SettingItem> items = new ArrayList<SettingItem>();
	
	/**
	 * Passed to both bindService and unbindService, so the same instance must be used for every
	 * bind and unbind.
	 */
	private ServiceConnection serviceConnection = new UpdateServiceConnection(this);
	
	// 리스트
	// 리스트에 표시할 아이템을 가진 어댑터	
	SettingAdapter settingAdapter;
	
	// 리스트뷰
	private ListView listView;
	
	// 닫기 명령어 처리
	private CloseReceiver closeReceiver;
	
	// 업데이트 서비스에서 오는 결과 값 처리용
	private UpdateReceiver updateReceiver;
	
	/**
	 * Header bar whose height applyLayoutParams switches between portrait and landscape.
	 */
	private LinearLayout headerLayout;

	private TextView titleView;

	/**
	 * Records the current orientation for onConfigurationChanged to compare against, then sizes
	 * the title and header. titleView and headerLayout must already be assigned, which onCreate
	 * does before its first call.
	 */
	private void applyLayoutParams() {
        
        orientation = getResources().getConfiguration().orientation;
        
        // The window flags are applied here only when the device check is false; onCreate applies
        // display flags for the opposite case instead.
        if (!PlatformUtil.isSamsungNoteDevice()) {
        	DisplayUtil.applyWindowFlags(getWindow());
        }
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Left margin of 13 dp, converted to pixels for the current density. At density 2.0 this
        // gives 26 pixels.
        params.leftMargin = (int)DisplayUtil.dpToPixels(this, 13.0f);
        
        titleView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        
        // The header is 48 dp tall in portrait and 40 dp in every other orientation, including
        // undefined.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        	params.height = DisplayUtil.dpToPixelsInt(this, 48.0f);
        } else {
        	params.height = DisplayUtil.dpToPixelsInt(this, 40.0f);
        }

        headerLayout.setLayoutParams(params);
	}
		
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Popup Menu 관련 메소드
	// Option 메뉴 파일 선택
	final void showFileMenu() {
		// The menu starts from the stored boolean key 135, which defaults to true, and passes it
		// to the adapter as the ascending flag.
		boolean ascending = AppPreferences.getInstance().getBooleanKey(this, 135, true);
		
		FileManagerMenuAdapter optionMenuAdapter = new FileManagerMenuAdapter(this, 11);		
		optionMenuAdapter.enableCompactLayout();
		optionMenuAdapter.setAscending(ascending);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.D_ACTION_MENU, null);
		ListView listView = (ListView)view.findViewById(ViewIds.DIALOG_LIST_IN_ACITON_MENU);
		listView.setAdapter(optionMenuAdapter);		
		// The click listener gets the same adapter instance, so it can read the flag the adapter
		// currently shows.
		listView.setOnItemClickListener(new MenuItemClickListener(this, optionMenuAdapter));
		
		if (listView != null) {

	        listView.setDivider(new ColorDrawable(Color.parseColor(getResources().getString(ColorIds.MENU_BACKGROUND_DIVIDER))));
	        listView.setDividerHeight((int)DisplayUtil.dpToPixels(this, 0));
	        listView.setSelector(DrawableIds.ACTION_MENU_BG_SELECTOR);
	    }
		
		// popup
		fileMenuDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
			.setTitleText(StringIds.OPTION_FM)
			.setView(view)
			.show();
		// The dialog is kept in fileMenuDialog so that onConfigurationChanged can dismiss it and
		// call this method again to rebuild it in the new locale.
		fileMenuDialog.setCanceledOnTouchOutside(false);
	}
	
	// id에 해당하는 다이얼로그 표시 (이미 다른 다이얼로그가 떠 있으면 무시)
	final void showSettingDialog(int id) {
		// Returns without doing anything while an error, wait, confirm or info dialog is visible.
		// handleResult dismisses the wait dialog before calling this method, because otherwise its
		// error dialog would be blocked.
		if ((errorDialog != null && errorDialog.isShowing()) ||
			(progressDialog != null && progressDialog.isShowing()) ||
			(confirmDialog != null && confirmDialog.isShowing()) ||
			(infoDialog != null && infoDialog.isShowing())
		) {
			return;
		}
				
		switch (id){
		///////////////////////////////////////////////////////////////////////////////////////////
		// 에러 다이얼로그
		case 200:
			// The title comes from the vendor policy, and the message is whatever messageResId
			// holds at the time of the call.
			errorDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
				.setTitleText( MdmVendorPolicy.getResourceId() )
				.setMessage(messageResId)
				.setPositiveButton( StringIds.BTN_OK, new EmptyDialogClickListener(this))
				.show();
			
			errorDialog.setCanceledOnTouchOutside( false );
			
			break;
			
		///////////////////////////////////////////////////////////////////////////////////////////
		// 진행 다이얼로그
		case 400:
			// The dialog comes from DialogFactory rather than the builder. Its cancel button and
			// Back key go to listeners that end the wait.
			progressDialog = DialogFactory.getInstance().createConfirmDialog((Context) this, MdmVendorPolicy.getResourceId(), StringIds.STR_WAIT_MSG);
			
			progressDialog.setButton( DialogInterface.BUTTON_NEGATIVE, getText(StringIds.BTN_CANCEL),  new ExitConfirmClickListener(this));
			progressDialog.setOnKeyListener( new BackKeyListener(this) );
			progressDialog.setCanceledOnTouchOutside( false );
			progressDialog.show();
			break;
		
		///////////////////////////////////////////////////////////////////////////////////////////
		// 기본 선택 다이얼로그
		case 500:
			confirmDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
				.setTitleText( MdmVendorPolicy.getResourceId() )
				.setMessage(messageResId)
				.setPositiveButton( StringIds.BTN_OK, new ResetConfirmClickListener(this))
				.setNegativeButton( StringIds.BTN_CANCEL, new CancelDialogClickListener(this))
				.show();
			
			confirmDialog.setCanceledOnTouchOutside( false );
			
			break;
		///////////////////////////////////////////////////////////////////////////////////////////
		// 기본 인포 다이얼로그
		case 600:
			infoDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
				.setTitleText( MdmVendorPolicy.getResourceId() )
				.setMessage(secondaryMessageResId)
				.setPositiveButton( StringIds.BTN_OK, new DismissDialogClickListener(this))
				.show();
			
			infoDialog.setCanceledOnTouchOutside( false );
			
			// Showing the info dialog clears deferUpdateDialog, so a later update-available
			// broadcast goes through the 1000 branch and records the new version.
			deferUpdateDialog = false;
			break;
		///////////////////////////////////////////////////////////////////////////////////////////
		// 최근 문서 모두 삭제 프롬프트
		case 700:
			// Confirming goes to ClearRecentDialogListener, and cancelling only closes the prompt
			// through CancelDialogListener.
			updatePromptDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
			.setTitleText( StringIds.SETTING_DELETE_RECENT_DOCUMENT)
			.setMessage(StringIds.MSG_DELETE_RECENT_DOCUMENT)
			.setPositiveButton( StringIds.BTN_CONFIRM, new ClearRecentDialogListener(this))
			.setNegativeButton( StringIds.BTN_CANCEL, new CancelDialogListener(this))
			.show();
			updatePromptDialog.setCanceledOnTouchOutside( false );
			break;

		///////////////////////////////////////////////////////////////////////////////////////////
		// 설치 파일 다운로드 다이얼로그		
		case 900:
			//Progress Dialog inflate
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			downloadView = inflater.inflate(LayoutIds.D_UPDATE_DOWNLOAD, null);
			ProgressBar progressBar = (ProgressBar)downloadView.findViewById(ViewIds.DIALOG_PROGRESSBAR);
			
			// The progress bar starts hidden; ProgressUpdateTask, started below, runs in the
			// background for the duration of the download.
			progressBar.setVisibility(View.GONE);
			
			// Any earlier download dialog is closed before a new one replaces it in the field, so
			// a reference to the old dialog is never lost while it is still visible.
			if (downloadDialog != null && downloadDialog.isShowing()) {
				downloadDialog.dismiss();
			}
			
			downloadDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
				.setTitleText( MdmVendorPolicy.getResourceId() )
				.setView(downloadView)
				.setNegativeButton( StringIds.BTN_CANCEL, new ExitDialogListener(this))
				.setOnKeyListener( new ExitKeyListener(this))
				.show();
			
			downloadDialog.setCanceledOnTouchOutside( false );
			
			// Requires a bound service: updateService must be non-null here. The download starts
			// only after the dialog is on screen.
			updateService.startDownload();
			
			// A background thread named progressDownload runs ProgressUpdateTask; the handle is
			// kept in downloadThread.
			downloadThread = new Thread (null, new ProgressUpdateTask(this) , "progressDownload" );
			// Start lengthy operation in a background thread
			downloadThread.start();			
			break;
			
		// Both update-available paths end in the download dialog. 1000 is used when the new
		// version string has just been stored.
		case 1000:
			showSettingDialog(900);
			break;
			
		///////////////////////////////////////////////////////////////////////////////////////////
		// 버전 확인 다이얼로그
		case 1100:
			// Confirming goes to EnableOptionDialogListener. toggleVersionCheckOption opens this
			// dialog when boolean key 18 is off.
			newVersionDialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
				.setTitleText( StringIds.SETTING_CHECK_VERSION )
				.setMessage(StringIds.UPDATEAVAILABLE_MSG)
				.setPositiveButton( StringIds.BTN_OK, new EnableOptionDialogListener(this))
				.setNegativeButton( StringIds.BTN_CANCEL, new DismissDialogListener(this))
				.show();
			
			newVersionDialog.setCanceledOnTouchOutside( false );
			
			break;
		}
	}
	
	final void showViewMenu() {
		// The default for key 136 depends on the locale: true only when the country matches the US
		// country code, so a device in Korea defaults to false.
		boolean isUsLocale = getApplicationContext().getResources().getConfiguration().locale.getCountry().equals(Locale.US.getCountry());
		boolean isReverse = AppPreferences.getInstance().getBooleanKey(this, 136, isUsLocale);
		
		FileManagerMenuAdapter viewMenuAdapter = new FileManagerMenuAdapter(this, 101);		
		viewMenuAdapter.enableCompactLayout();
		viewMenuAdapter.setReverse(isReverse);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.D_ACTION_MENU, null);
		ListView listView = (ListView)view.findViewById(ViewIds.DIALOG_LIST_IN_ACITON_MENU);
		listView.setAdapter(viewMenuAdapter);		
		listView.setOnItemClickListener(new MenuToggleClickListener(this, viewMenuAdapter));
		
		if (listView != null) {

	        listView.setDivider(new ColorDrawable(Color.parseColor(getResources().getString(ColorIds.MENU_BACKGROUND_DIVIDER))));
	        listView.setDividerHeight((int)DisplayUtil.dpToPixels(this, 0));
	        listView.setSelector(DrawableIds.ACTION_MENU_BG_SELECTOR);
	    }
		
		// popup
		viewMenuDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
			.setTitleText(StringIds.TEXT_VIEW)
			.setView(view)
			.show();
		viewMenuDialog.setCanceledOnTouchOutside(false);
	}
	
	// Option 메뉴 정렬 선택
	final void showSortMenu() {
		
		// Returns early if the sort menu is already visible, so a repeated tap does not stack a
		// second menu.
		if ( null != sortMenuDialog) {
			if ( sortMenuDialog.isShowing() ){
				return;
			}
		}
		
		// Key 16 is overwritten here with the vendor policy's isNotGood value each time the menu
		// opens, before the adapter is built.
		settingManager.putBooleanKey(this, 16, MdmVendorPolicy.isNotGood());
		
		// Page number from int key 17, which defaults to 2 when nothing is stored.
		int pageNo = settingManager.getIntKey(this, 17, 2);
		
		FileManagerMenuAdapter optionMenuAdapter = new FileManagerMenuAdapter(this, 12);		
		optionMenuAdapter.setPageNumber(pageNo);
		optionMenuAdapter.enableCompactLayout();
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.D_ACTION_MENU, null);
		ListView listView = (ListView)view.findViewById(ViewIds.DIALOG_LIST_IN_ACITON_MENU);
		listView.setAdapter(optionMenuAdapter);		
		listView.setOnItemClickListener(new MenuSelectClickListener(this, optionMenuAdapter));
		
		if (listView != null) {

	        listView.setDivider(new ColorDrawable(Color.parseColor(getResources().getString(ColorIds.MENU_BACKGROUND_DIVIDER))));
	        listView.setDividerHeight((int)DisplayUtil.dpToPixels(this, 0));
	        listView.setSelector(DrawableIds.ACTION_MENU_BG_SELECTOR);
	    }
		
		// popup
		sortMenuDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
			.setTitleText(StringIds.OPTION_SORT_MENU)
			.setView(view)
			.show();
		sortMenuDialog.setCanceledOnTouchOutside(false);
	}
	
	// 설정값 12 반전
	static void toggleSetting12(SettingActivity activity) {
		// Read-then-write inversion with false as the default: an unset key becomes true on the
		// first call.
		boolean value = activity.settingManager.getBooleanKey(activity, 12, false);
		activity.settingManager.putBooleanKey(activity, 12, !value);
	}
	
	// 켜져 있으면 끄고, 꺼져 있으면 버전 확인 다이얼로그 표시
	static void toggleVersionCheckOption(SettingActivity activity) {
		// Turning the option off is immediate. Turning it on is not done here; the 1100
		// confirmation dialog is shown instead.
		if (activity.settingManager.getBooleanKey(activity, 18, false)) {
			activity.settingManager.putBooleanKey(activity, 18, false);
		} else {
			activity.showSettingDialog(1100);
		}
	}
	
	// 설정값 13 반전
	static void toggleSetting13(SettingActivity activity) {
		// Key 13 defaults to true, so the first call on an unset key stores false.
		boolean value = activity.settingManager.getBooleanKey(activity, 13, true);
		activity.settingManager.putBooleanKey(activity, 13, !value);
	}
	
	// 설정값 14 반전
	static void toggleSetting14(SettingActivity activity) {
		// Like key 13, key 14 defaults to true, so the first toggle stores false.
		boolean value = activity.settingManager.getBooleanKey(activity, 14, true);
		activity.settingManager.putBooleanKey(activity, 14, !value);
	}
	
	// 기본 다운로드 폴더 선택 화면 실행
	static void selectDownloadFolder(SettingActivity activity) {
		// The starting folder depends on the vendor: the app's documents path for MdmVendor.GOOD,
		// external storage for every other vendor.
		String defaultFolder = MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath
				: Environment.getExternalStorageDirectory().toString();
		String folder = AppPreferences.getInstance().getStringKey(activity, 15, defaultFolder);
		// A stored folder that no longer exists is replaced by that same vendor default, so the
		// picker always opens on a path that exists.
		if (!FileNameUtil.isExistPath(folder)) {
			if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
				folder = AppPaths.documentsPath;
			} else {
				folder = Environment.getExternalStorageDirectory().toString();
			}
		}
		// The picker class is loaded by name at run time instead of being referenced directly.
		Class<?> selectClass = ClassLoaderHelper.loadClassOrNull("com.privenex.filemanager.FmFileSelectActivity");
		Intent intent = new Intent(activity, selectClass);
		intent.putExtra("key_current_folder", folder);
		// The mode extra is sent as the int 16, under the same key name that onCreate reads as a
		// boolean.
		intent.putExtra("key_interanl_mode", 16);
		// Request code 4176 is matched in onActivityResult, where the chosen folder is stored
		// under string key 15.
		activity.startActivityForResult(intent, 4176);
	}
	
	/**
	 * Opens the product information screen with no extras.
	 */
	static void showProductInfo(SettingActivity activity) {
		activity.startActivity(new Intent(activity, OfficeProductInfo.class));
	}
	
	static void showEula(SettingActivity activity) {
		// For MdmVendor.GOOD the EULA opens in an in-app viewer; for other vendors it opens the
		// EULA URL from resources with ACTION_VIEW.
		if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
			activity.startActivity(new Intent(activity, EulaViewerActivity.class));
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(activity.getString(StringIds.EULA_URL)));
			activity.startActivity(intent);
		}
	}
	
	static void showCopyright(SettingActivity activity) {
		if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
			activity.startActivity(new Intent(activity, CopyrightViewerActivity.class));
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(activity.getString(StringIds.COPYRIGHT_URL)));
			activity.startActivity(intent);
		}
	}
	
	// 설정값 16 반전
	static void toggleSetting16(SettingActivity activity) {
		// Uses the same default as showSortMenu, the vendor policy's isNotGood value, before
		// inverting key 16.
		boolean value = activity.settingManager.getBooleanKey(activity, 16, MdmVendorPolicy.isNotGood());
		activity.settingManager.putBooleanKey(activity, 16, !value);
	}
	
	/**
	 * Affects only the next startUpdateService call, which then sends the alternate URL.
	 */
	static void enableAlternateUrl(SettingActivity activity) {
		activity.useAlternateUrl = true;
	}
	
	// 업데이트 서비스 결과 처리
	public final boolean handleResult(int errorCode){	
		// The service is unbound for every code, including while paused, so a replayed result
		// never meets a still-bound service.
		stopUpdateService();
		
		// While paused, the code is only stored; onResume calls this method again with it.
		if (paused) {
			pendingResultCode = errorCode;
		} else if (progressDialog != null) {
			// The wait, download and connect dialogs are dismissed first, so the showSettingDialog
			// guard does not block the error dialog chosen below.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			if (downloadDialog != null && downloadDialog.isShowing()) {
				downloadDialog.dismiss();
			}

			if (connectDialog != null && connectDialog.isShowing()) {
				connectDialog.dismiss();
			}
			
			if (hasPendingUpdate) {
				hasPendingUpdate = false;
			}
			
			// Codes 31 (from the close receiver) and 36 have no case here: for them the method
			// only unbinds the service and closes dialogs.
			switch (errorCode) {
			
			// 다운로드 성공
			case 30:
				// Download success. The app data folder is created if a path is set, then a
				// temporary folder is created to hold the package.
				tempFolder = null;

				if (AppPaths.appDataPath.length() > 0) {
					FileNameUtil.createFolder(AppPaths.appDataPath, true, this);
				}
				
				tempFolder = FileNameUtil.createTempFolder(FileTypes.tempDir, "polarisTemp", AppPaths.tempPath, this);
				
				// 다운로드 받은 pkg 파일명.
				if (isPlainFileName(apkFileName)) {
					// The temporary folder path and the file name are joined with no separator
					// added between them.
					String targetFile = (new StringBuilder(String.valueOf(tempFolder))).append(apkFileName).toString();
					
					// isPlainFileName has already rejected names with path separators, so the
					// result stays inside the temporary folder.
					SecureFileTree file = new SecureFileTree(targetFile);
					
					// Starting the package installer with ACTION_VIEW can throw if nothing handles
					// the intent; that case falls back to the download error dialog.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						startActivity(intent);						
					} catch(Exception e) {
						messageResId = StringIds.DOWNLOAD_ERROR_MSG;
						showSettingDialog(200);
					}
				}
				break;
				
			case 32 :
				// The no-update toast is suppressed when silent is set.
				if (!silent) {
					messageResId = StringIds.NO_UPDATE_MSG;
					Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_LONG).show();
				}
			
				break;
			
			// Code 33 (connection error) always shows the network error dialog.
			case 33 :
				messageResId = StringIds.NETWORK_ERROR_MSG;
				showSettingDialog(200);
				break;
				
			case 34 :
				// Worked case: on the first code 34, useAlternateUrl is false and silent is false,
				// so the flag is set, the wait dialog opens and the service is bound again with
				// the alternate URL. If a second 34 arrives, useAlternateUrl is now true, and the
				// download error dialog is shown. If silent is set, the first 34 does nothing.
				if (!useAlternateUrl) {
					if (!silent) {
						messageResId = StringIds.NETWORK_ERROR_ALT_MSG;
						useAlternateUrl = true;
						showSettingDialog(400);
						
						//다운로드 서비스 시작
						startUpdateService(currentVersion);
					}
				} else {
					messageResId = StringIds.DOWNLOAD_ERROR_MSG;
					showSettingDialog(200);
				}
				break;
				
			// File write failure always shows its error dialog.
			case 35 :
				messageResId = StringIds.FILE_WRITE_ERROR_MSG;
				showSettingDialog(200);
				break;

			}
		}
		
		// Returns true on every path; callers cannot tell from it whether anything was shown.
		return true;
	}
	
	/**
	 * Accepts only a bare file name. "update.apk" passes. null, "", ".", "..", "a/b.apk" and
	 * "..\\b.apk" are all rejected, and the getName comparison rejects any name that File would
	 * still split.
	 */
	private static boolean isPlainFileName(String name) {
		if (name == null || name.length() == 0 || name.equals(".") || name.equals("..")) {
			return false;
		}
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && new File(name).getName().equals(name);
	}
	
	public final boolean startUpdateService(String currentVersion) {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Looks up the mobile and Wi-Fi network entries separately. Either may be null on devices
		// without that transport.
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// Returns false only when neither transport exists. If they exist but neither is
		// connected, nothing is bound and the method still returns true.
		if (mobileInfo == null && wifiInfo == null) {
			return false;
		}
		
		if ((mobileInfo != null && mobileInfo.isConnected()) || (wifiInfo != null && wifiInfo.isConnected())) {
			Intent service = new Intent(this, UpdateService.class);
			
			// useAlternateUrl, set by the code 34 retry or by enableAlternateUrl, chooses between
			// the two URLs read from resources in onCreate.
			if (useAlternateUrl) {
				service.putExtra("DOWNLOAD_URL", alternateDownloadUrl);
			} else {
				service.putExtra("DOWNLOAD_URL", defaultDownloadUrl);
			}
			
			service.putExtra("CURRENT_VER", currentVersion);
			// BIND_AUTO_CREATE starts the service if needed. The binding lasts until
			// stopUpdateService unbinds it.
			this.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
	{
		super.onActivityResult(requestCode, resultCode, dataIntent);
		String folder;
		switch(requestCode)
		{
			// Result from the folder picker started by selectDownloadFolder.
			case 4176:
				if(null != dataIntent)
				{
					folder = dataIntent.getStringExtra("key_new_folder");
					if(null != folder)
						settingManager.putStringKey(SettingActivity.this, 15, folder);
					
					// String key 3 is filled with the same folder only if it has no stored value
					// yet, so an existing value is never overwritten here.
					if(null == settingManager.getStringKey(SettingActivity.this, 3, null))
						settingManager.putStringKey(SettingActivity.this, 3, folder);
				}
				break;
			// On RESULT_OK, rows of type 13, 14 and 15 in the current list are enabled, and
			// boolean key 80 is stored as true.
			case 4137:
				if(RESULT_OK == resultCode)
				{
					for (int i = 0 ; i < items.size() ; i++) {
						SettingItem item = items.get(i);
						
						switch (item.type) {
							case 13 :
							case 14 :
							case 15 :
								item.enabled = true;
								break;
						}
					}

					settingManager.putBooleanKey(this, 80, true);
					// The adapter is refreshed so the newly enabled rows show at once.
					settingAdapter.notifyDataSetChanged();
				}
				break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Locale changes are found by comparing locale ids, so only a real change re-applies the
		// strings below.
		int newLocaleId = DisplayUtil.getLocaleId(newConfig.locale);
		if (localeId != newLocaleId) {
			localeId = newLocaleId;
			
			if (updatePromptDialog != null) {
				updatePromptDialog.setTitle(StringIds.SETTING_DELETE_RECENT_DOCUMENT);
				updatePromptDialog.setMessage(getString(StringIds.MSG_DELETE_RECENT_DOCUMENT));
				updatePromptDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.BTN_OK);
				updatePromptDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.BTN_CANCEL);
			}
			
			// Each dialog that is showing gets its title, message and buttons reloaded from the
			// same resource ids it was built with, so it shows the new language without closing.
			if (errorDialog != null && errorDialog.isShowing()) {
				errorDialog.setTitle(MdmVendorPolicy.getResourceId());
				errorDialog.setMessage(getString(messageResId));
				errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.BTN_OK);
			}
			
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.setMessage(getResources().getString(StringIds.STR_WAIT_MSG));
				progressDialog.setTitle(MdmVendorPolicy.getResourceId());
				progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.BTN_CANCEL);
			}
			
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.setTitle(MdmVendorPolicy.getResourceId());
				confirmDialog.setMessage(getString(messageResId));
				confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.BTN_OK);
				confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.BTN_CANCEL);
			}
			
			if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.setTitle(MdmVendorPolicy.getResourceId());
				infoDialog.setMessage(getString(secondaryMessageResId));
				infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.BTN_OK);
			}
			
			if (downloadDialog != null && downloadDialog.isShowing()) {
				downloadDialog.setTitle(MdmVendorPolicy.getResourceId());
				downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.BTN_CANCEL);
			}
			
			// Menu dialogs are not re-labelled. They are dismissed and rebuilt by their show
			// methods, which also read their preferences again.
			if ( sortMenuDialog  != null && sortMenuDialog .isShowing()) {
				sortMenuDialog.dismiss();
				showSortMenu();
			}
			
			if( fileMenuDialog != null && fileMenuDialog.isShowing())
			{
				fileMenuDialog.dismiss();
				showFileMenu();				
			}
			
			if( viewMenuDialog != null && viewMenuDialog.isShowing())
			{
				viewMenuDialog.dismiss();
				showViewMenu();
			}
			
			if (newVersionDialog != null && newVersionDialog.isShowing()) {
				newVersionDialog.setTitle(StringIds.SETTING_CHECK_VERSION);
				newVersionDialog.setMessage(getString(StringIds.UPDATEAVAILABLE_MSG));
				newVersionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.BTN_OK);
				newVersionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.BTN_CANCEL);
			}
			
			// Both the action bar label and the header title are set again from the title
			// resource.
			TextView view = (TextView) findViewById(ViewIds.SETTING_ACTIONBAR_LABEL);
			view.setText(StringIds.SETTING_TTTLE);
			titleView.setText(StringIds.SETTING_TTTLE);		
			
			// The list adapter is refreshed so its rows redraw in the new locale.
			settingAdapter.notifyDataSetChanged();
		}
		// applyLayoutParams records the new orientation, so this check fires only once per actual
		// change.
		if (orientation != newConfig.orientation) {
			applyLayoutParams();
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Order matters here: the receivers are registered and the download URLs read before the
	 * layout and adapter are created, and titleView and headerLayout are found before
	 * applyLayoutParams runs.
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (PlatformUtil.isSamsungNoteDevice()) {
			DisplayUtil.applyDisplayFlags(this);
		}
		
		// The launch extras may be missing. In that case internalMode stays false, and onResume
		// disables most rows.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			currentVersion = bundle.getString("key_version");
			internalMode = bundle.getBoolean("key_interanl_mode", false);
		}
		
		// The current version is the app's own version name, as reported by DisplayUtil.
		currentVersion = DisplayUtil.getVersionName(getApplicationContext());
		
		IntentFilter closeActionFilter = new IntentFilter();
		closeActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");	
		closeReceiver = new CloseReceiver(this);
		// Registered here and unregistered in onDestroy, so the close broadcast is handled for the
		// activity's whole life, including while it is paused.
		registerReceiver(closeReceiver, closeActionFilter);
		
		// Both URLs come from string resources; startUpdateService picks one per bind.
		defaultDownloadUrl = getResources().getString(StringIds.DEFAULT_DOWNLOAD_HTTP_URL);
		alternateDownloadUrl = getResources().getString(StringIds.ALTERNATE_DOWNLOAD_HTTP_URL);	

		// The receiver for these actions is registered for the activity's whole life, so results
		// that arrive while it is paused still reach handleResult and are stored there.
		IntentFilter downloadActionFilter = new IntentFilter();
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_DOWNLOAD_COMPLETE");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_DISABLE_CONFIRM_VERSION");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_LATEST_VERSION");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_CONNECTION_ERROR");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_FILE_WRITE_ERROR");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_USER_CANCEL");
		downloadActionFilter.addAction("com.privenex.polarisoffice.entbiz.gd.ACTION_UPDATE_AVAILABE");
		
		updateReceiver = new UpdateReceiver(this);
		registerReceiver(updateReceiver, downloadActionFilter);
		
		setContentView(LayoutIds.SETTING_ACT_LAYOUT);
		
		headerLayout = (LinearLayout) findViewById(ViewIds.SETTING_HEADER_LAYOUT);
		titleView = (TextView) findViewById(ViewIds.SETTING_ACT_LABEL);
		
		// The initial locale id is the baseline that onConfigurationChanged compares against.
		localeId = DisplayUtil.getLocaleId(getResources());
		
		applyLayoutParams();
		
		// 핸들러 설정
		handler = new SettingHandler(this);
		
		TextView view = (TextView) findViewById(ViewIds.SETTING_ACT_LABEL);
		view.setText(StringIds.SETTING_TTTLE);
		
				
		listView = (ListView)findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW);
		// The adapter gets the SettingHandler, which is created first so it is non-null here. The
		// list itself is filled later, in onResume.
		settingAdapter = new SettingAdapter(this, handler);
		
		listView.setAdapter(settingAdapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setSelector(getResources().getDrawable(DrawableIds.MORE_LISTVIEW_SELECTOR));
		
		// With no divider, the rows are drawn with no separators between them.
		listView.setDivider(null);
	}
	
	/**
	 * This field is initialized when the object is constructed, so it is already set when onCreate
	 * installs it on the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(this);
	
	@Override
	public void onDestroy() {
		// Unregisters the two receivers that onCreate registered, then unbinds the update service
		// if it is still bound.
		unregisterReceiver(closeReceiver);
		unregisterReceiver(updateReceiver);
		stopUpdateService();
		super.onDestroy();
	}
	
	/**
	 * Idempotent: updateService is set to null after unbinding, so later calls from handleResult
	 * or onDestroy do nothing.
	 */
	private void stopUpdateService() {
		if (updateService != null) {
			// The service's running flag is cleared before unbinding.
			updateService.running = false;
			
			unbindService(serviceConnection);
			updateService = null;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with an empty intent and finishes, then still passes the event on to
		// the superclass.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onPause() {
		// From here on, update results are stored instead of shown, until onResume clears the
		// flag.
		paused = true;
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		// The flag is cleared before the replay, so the stored result is acted on rather than
		// stored again.
		paused = false;
		
		// 결과 값이 존재하면 결과 메시지 출력
		if (pendingResultCode != -1) {
			// Replays the one result held back during the pause. The sentinel is restored to -1
			// afterwards.
			handleResult(pendingResultCode);
			pendingResultCode = -1;
		}
		
		// The row list is rebuilt from scratch on every resume, so each row's enabled state
		// reflects the current internalMode and the recent-file check.
		items.clear();
		
		SettingItem item;
		
		// 기본 설정		
		item = new SettingItem();
		// Section title rows have checked set to true and only a title; they have no type, value
		// or enabled state.
		item.checked = true;
		item.textResId = StringIds.SETTING_SECTION1_TITLE;
		items.add(item);
		
		// The recovery-data and print rows are added only for vendors other than MdmVendor.GOOD
		// and MdmVendor.K_OFFICE.
		if (MdmVendorPolicy.vendor != MdmVendor.GOOD && MdmVendor.K_OFFICE != MdmVendorPolicy.vendor)
		{
			item = new SettingItem();
			item.type = 1;
			item.textResId = StringIds.SETTING_DELETE_RECOVERY_DATA;
			item.valueResId = StringIds.SETTING_DELETE_RECOVERY_DATA_INFO;
			item.visibility = View.VISIBLE;
			// Most rows take internalMode as their enabled state, so when the activity is launched
			// without that extra they are all disabled.
			item.enabled = internalMode;
			items.add(item);
		}
			
		// 프린트
		if (MdmVendorPolicy.vendor != MdmVendor.GOOD && MdmVendor.K_OFFICE != MdmVendorPolicy.vendor)
		{
			item = new SettingItem();
			item.type = 8;
			item.textResId = StringIds.SETTING_PRINT;
			item.valueResId = StringIds.SETTING_PRINT_INFO;
			item.visibility = View.VISIBLE;
			item.enabled = internalMode;
			items.add(item);
		}
		
		item = new SettingItem();
		item.type = 2;
		item.textResId = StringIds.SETTING_APP_CLEAR;
		item.valueResId = StringIds.SETTING_APP_CLEAR_INFO;
		item.visibility = View.VISIBLE;
		item.enabled = internalMode;
		items.add(item);
		
		// 메뉴파일순서
		item = new SettingItem();
		item.type = 9;
		item.textResId = StringIds.OPTION_FM;
		item.valueResId = StringIds.SETTING_FILE_MENU_INFO;
		item.enabled = internalMode;
		items.add(item);
	
		// 텍스트뷰 페이지 구성
		item = new SettingItem();
		item.type = 10;
		item.textResId = StringIds.TEXT_VIEW;
		item.valueResId = StringIds.SETTING_PAGENATION_INFO;
		item.enabled = internalMode;
		items.add(item);
		
		// HWP, TXT 편집 사용자 엔코딩 설정: one of two choices (int key 11), shown as the row's value
		item = new SettingItem();
		item.type = 0;
		item.textResId = StringIds.SETTING_EUC_KR_ENCODING;
		item.valueResId = StringIds.SETTING_EUC_KR_ENCODING_INFO;
		item.enabled = internalMode;
		items.add(item);

		// The user name shown in documents
		item = new SettingItem();
		item.type = 24;
		item.textResId = StringIds.userNameEditTitle;
		item.enabled = internalMode;
		items.add(item);
		
		// 문서 기록 삭제
		item = new SettingItem();
		item.type = 4;
		item.textResId = StringIds.SETTING_DELETE_RECENT_DOCUMENT;
		item.valueResId = StringIds.SETTING_DELETE_RECENT_DOCUMENT_INFO;

		// 최근열어본 문서 리스트 처리 (all file deleted)
		RecentFileUtil.getInstance();
		// If every recent file is missing, the clear-history row is disabled whatever internalMode
		// is.
		if(RecentFileUtil.allFilesMissing(this))
		{
			item.enabled = false;
		}
		else
			item.enabled = internalMode;

		items.add(item);
		
		// 사용자 사전
		item = new SettingItem();
		item.type = 5;
		item.textResId = StringIds.SETTING_USER_DICTIONARY;
		item.valueResId = StringIds.SETTING_USER_DICTIONARY_INFO;
		item.enabled = internalMode;
		items.add(item);
		
		// 버전 확인
		// Tab, GOOD, K_OFFICE가 아닌경우 추가
		PlatformUtil.isSupported();
		// The version-check row is left out on tablets and for the MdmVendor.GOOD and
		// MdmVendor.K_OFFICE vendors.
		if(!DisplayUtil.isTablet(this) && 
				MdmVendorPolicy.vendor != MdmVendor.GOOD && MdmVendor.K_OFFICE != MdmVendorPolicy.vendor)
		{
			item = new SettingItem();
			item.type = 11;
			item.textResId = StringIds.SETTING_CHECK_VERSION;
			item.valueResId = StringIds.SETTING_CHECK_VERSION_INFO;
			item.visibility = View.VISIBLE;
			item.enabled = internalMode;
			items.add(item);
		}
			
		// 기타
		item = new SettingItem();
		item.checked = true;
		item.textResId = StringIds.SETTING_SECTION2_TITLE;
		items.add(item);	
		
		// The user-terms row needs both the product check and a vendor other than
		// MdmVendor.K_OFFICE.
		if( PlatformUtil.isProductNotGood() && MdmVendorPolicy.vendor != MdmVendor.K_OFFICE)
		{
			// 서비스 약관동의
			item = new SettingItem();
			item.type = 20;
			item.textResId = StringIds.SETTING_USER_TERMS;
			item.valueResId = StringIds.SETTING_USER_TERMS_INFO;
			item.enabled = internalMode;
			items.add(item);
		}
		
		item = new SettingItem();
		item.type = 21;
		item.textResId = StringIds.PLS_ALERT026;
		item.enabled = internalMode;
		items.add(item);
		
		item = new SettingItem();
		item.type = 22;
		item.textResId = StringIds.SETTING_APP_OPENSOURCE;
		item.valueResId = StringIds.SETTING_APP_OPENSOURCE_INFO;
		item.enabled = internalMode;
		items.add(item);
		
		item = new SettingItem();
		item.type = 23;
		item.textResId = StringIds.SETTING_REPORT_PROBLEM;
		item.valueResId = StringIds.SETTING_REPORT_PROBLEM_INFO;
		item.enabled = internalMode;
		items.add(item);
		
		
		// 어댑터 적용
		settingAdapter.setItems(items);
		// The rebuilt list is handed to the adapter and the view is refreshed before the
		// superclass's onResume runs.
		settingAdapter.notifyDataSetChanged();
		super.onResume();
	}
	
	/**
	 * Handles the app-wide close broadcast while the activity is alive.
	 */
	public static class CloseReceiver
	  extends BroadcastReceiver
	{
	  final SettingActivity activity;

	  public CloseReceiver(SettingActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public void onReceive(Context context, Intent intent)
	  {
	    // Actions are compared as strings and a null action is ignored. Only the close action
	    // makes the activity finish.
	    String str = intent.getAction();
	    if ((str != null) && (str.equals("com.privenex.polarisoffice.entbiz.gd.CLOSE")))
	    {
	      if ((this.activity.errorDialog != null) && (this.activity.errorDialog.isShowing()))
	        this.activity.errorDialog.cancel();
	      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
	      {
	        // When a check is in progress, it is ended through handleResult with code 31. That
	        // code has no case, so this only unbinds the service and closes the dialogs before the
	        // activity finishes.
	        this.activity.handleResult(31);
	        this.activity.progressDialog.cancel();
	      }
	      if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
	        this.activity.confirmDialog.cancel();
	      this.activity.finish();
	    }
	  }
	}

	/**
	 * Turns the update service's broadcasts into handleResult codes. Update-available is the
	 * exception: it opens the download dialog directly.
	 */
	public static class UpdateReceiver extends BroadcastReceiver {
		final SettingActivity activity;

		public UpdateReceiver(SettingActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getAction();
			// A broadcast with no action is treated as code 32, meaning no update.
			if (str != null) {
				DebugLog.trace();
				if (str.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_DOWNLOAD_COMPLETE"))
				{
					// A completion that arrives after the service has been unbound is dropped, so
					// no stale download triggers an install.
					if (this.activity.updateService == null) {
						return;
					}
					Bundle extras = intent.getExtras();
					// The package file name comes from the broadcast and is checked by
					// isPlainFileName before any path is built from it.
					this.activity.apkFileName = extras.getString("APKFileNameForInstall");
					this.activity.handleResult(30);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_LATEST_VERSION")) {
					this.activity.handleResult(32);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_DISABLE_CONFIRM_VERSION")) {
					// Code 36 has no case in handleResult, so it only unbinds the service and
					// closes the dialogs.
					this.activity.handleResult(36);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_CONNECTION_ERROR")) {
					this.activity.handleResult(33);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR")) {
					// Code 34 can trigger the one retry with the alternate URL in handleResult.
					this.activity.handleResult(34);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_FILE_WRITE_ERROR")) {
					this.activity.handleResult(35);
				} else if (str
						.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_UPDATE_AVAILABE")) {
					// The wait dialog is closed first so that showSettingDialog's guard lets the
					// download dialog open.
					if (this.activity.progressDialog.isShowing())
						this.activity.progressDialog.dismiss();
					if (intent.hasExtra("NEW_VERSION")) {
						// With deferUpdateDialog set, the download dialog opens straight away and
						// the new version is not stored. Otherwise the version is stored first and
						// the 1000 case opens the same dialog.
						if (this.activity.deferUpdateDialog) {
							this.activity.showSettingDialog(900);
						} else {
							this.activity.newVersion = intent.getStringExtra("NEW_VERSION");
							this.activity.showSettingDialog(1000);
						}
					} else {
						// An update-available broadcast without a NEW_VERSION extra is treated as
						// code 32, meaning no update.
						this.activity.handleResult(32);
					}
				}
			} else {
				this.activity.handleResult(32);
			}
		}
	}
}
