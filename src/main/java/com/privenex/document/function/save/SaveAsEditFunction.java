/*
 * Specialises the base save flow for the save-as edit screen. execute lets the base class apply a
 * save result first, then picks a toast from the result code. handleEvent may turn a plain save
 * into save-back or save-as, by vendor policy, secure-folder state and template status, before
 * passing it on. startSaveAs builds the intent for choosing a new name and location and delivers
 * it either as a dialog or as an activity, both with request code 12.
 */
package com.privenex.document.function.save;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportFunction;
import com.privenex.office.DocumentSession;
import com.privenex.office.DocumentState;
import com.privenex.office.EngineEvent;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.IntentProvider;
import com.privenex.sdk.SaveAction;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

public class SaveAsEditFunction extends SaveBaseFunction
{
	private static final String TAG = SaveAsEditFunction.class.getSimpleName();

	public SaveAsEditFunction(DocumentFragment fragment)
	{
		super(fragment);
	}

	@Override
	public void execute(ExportFunction subFunc, Object... args)
	{
		// Runs first so the base class records the saved state, and shows any toast of its own,
		// before this method picks its toast.
		super.execute(subFunc, args);

		int res = 0;
		((DocumentSession) docInfo).checkTemplateExtension();
		// 저장 결과 코드에 따라 표시할 메시지 선택
		switch ((Integer) args[0])
		{
		// Success codes 1 and -19, and code 48, leave res at 0, so no toast appears; any unlisted
		// code falls to save_failed.
		case -19:
		case 1:
			res = 0;
			break;
		case -18:
			DebugLog.trace();
			res = StringIds.sync_save_canceled;
			break;
		case -17:
			DebugLog.trace();
			res = StringIds.sync_save_failed;
			break;
		case -16:
			DebugLog.trace();
			res = StringIds.sync_save_canceled;
			break;
		case -1:
			DebugLog.trace();
			res = StringIds.save_canceled;
			break;
		case 32:
			DebugLog.trace();
			res = StringIds.file_not_found;
			break;
		case 48:
			DebugLog.trace();
			res = 0;
			break;
		default:
			DebugLog.trace();
			res = StringIds.save_failed;
			break;
		}

		if (res > 0)
		{
			ToastHelper.instance.showFragmentMessage(fragment, res);
		}

	}

	@Override
	public void handleEvent(EngineEvent event)
	{
		// Only ON_SAVE_MULTIINSTANCE counts as a multi-instance save, which keeps it out of the
		// save-as rewrite below.
		boolean bSaveMultiInstance = (event == EngineEvent.ON_SAVE_MULTIINSTANCE) ? true : false;

		boolean bSecureFolder = false;
		boolean isTemplateFile = ((DocumentSession) docInfo).isTemplateFile();

		// Document types 1 to 4 count as secure-folder documents only when the vendor is not
		// Symantec and the F-or-Good flag holds; other types never do.
		switch (docInfo.getDocType())
		{
		case 1:
		case 2:
		case 3:
		case 4:
			if(MdmVendorPolicy.isNotSymantecVendor())
			{
				if(MdmVendorPolicy.isFlagFOrGood())
					bSecureFolder = true;
			}

			break;
		}

		// Branches are tried in order. The GOOD vendor with flag E turns ON_SAVE into
		// ON_SAVE_BACK. Policy O keeps ON_SAVE unchanged and skips the rewrite. Only otherwise is
		// the event forced to ON_SAVEAS, for secure-folder documents or template files, unless it
		// is a multi-instance save.
		if(event == EngineEvent.ON_SAVE && MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.isFlagEOrGood())
		{
			event = EngineEvent.ON_SAVE_BACK;
		}
		else if (MdmVendorPolicy.hasPolicyO() && event == EngineEvent.ON_SAVE)
		{
			event = EngineEvent.ON_SAVE;
		}
		else
		{
			// 다중 인스턴스 저장이 아니면 보안 폴더 또는 템플릿 문서는 다른 이름으로 저장
			if (bSecureFolder)
			{
				if (!bSaveMultiInstance)
				{
					event = EngineEvent.ON_SAVEAS;
				}
			}
			else
			{
				if (!bSaveMultiInstance)
				{
					if( isTemplateFile )
						event = EngineEvent.ON_SAVEAS;
				}
			}
		}

		super.handleEvent(event);
	}

	@Override
	protected final boolean isBackupEnabled()
	{
		// Backup follows the user preference, off by default, and applies only to document types 0
		// and 4; every other type returns false.
		int docType = ((DocumentSession) docInfo).getDocType();
		if (docType == 0 || docType == 4)
		{
			return AppPreferences.getInstance().getBooleanKey(fragment.getActivity(), AppPreferences.KeySet.KEY_BACKUP_ON_OFF, false);
		}
		return false;
	}

	@Override
	protected final void startSaveAs()
	{
		final int docType = docInfo.getDocumentCode();
		// Document code 7 in reflow (web mode) refuses save-as with a toast. A code-7 document in
		// print view proceeds.
		if (docType == 7 && fragment.isDocumentModified())
		{
			ToastHelper.instance.showShortText(fragment.getActivity(), fragment.getString(StringIds.save_as_not_available));
		}
		else
		{
			// Example: for doc type 0 with a full path and document code 3, contentMode becomes
			// 0x10003 (65539); otherwise it stays the plain document code.
			int contentMode = docType;
			if (((DocumentSession) docInfo).getDocType() == 0 && FileNameUtil.isFullPath(docInfo.getFilePath()))
			{
				contentMode = 0x10000 + docType;
			}

			String currentFile = new String(docInfo.getFilePath());
			// full file path가 아닐 때만 아래와 같이 기본값으로 문서목록 폴더 or 외부메모리 폴더를 설정해 준다.
			if (FileNameUtil.isFullPath(docInfo.getFilePath()) == false)
			{
				String defaultPath;
				if(MdmVendorPolicy.vendor== MdmVendor.GOOD)					
					defaultPath = AppPaths.documentsPath;
				else
					defaultPath = Environment.getExternalStorageDirectory().toString();
				
				String defaultFolderPath = AppPreferences.getInstance().getStringKey(fragment.getActivity(),
						AppPreferences.KeySet.KEY_START_FOLDER, defaultPath);
				currentFile = defaultFolderPath + "/" + FileNameUtil.getFileName(docInfo.getFilePath());
			}

			// A configured save path that is non-empty, valid and absolute overrides both the
			// document's own path and the default folder.
			String savePath = SettingsHolder.getInstance().getSettings().pathOptions.savePath;
			if (!TextUtils.isEmpty(savePath) && FileNameUtil.isValidPath(savePath) && FileNameUtil.isFullPath(savePath))
			{
				currentFile = FileNameUtil.resolvePath(savePath, docInfo.getFilePath());
			}

			Intent saveIntent;
			// Under policy O for BF the intent comes from the configured provider instead of
			// createSaveIntent, and pendingSaveAs is cleared so it affects only this call.
			if (MdmVendorPolicy.hasPolicyOForBf())
			{
				if (pendingSaveAs) {
					IntentProvider provider = SettingsHolder.getInstance().getSettings().intentProvider;
					SaveAction action = SaveAction.SAVE;
					saveIntent = provider.getIntent();
				} else {
					IntentProvider provider = SettingsHolder.getInstance().getSettings().intentProvider;
					SaveAction action = SaveAction.SAVEAS;
					saveIntent = provider.getIntent();
				}
				pendingSaveAs = false;
			}
			else
			{
				saveIntent = createSaveIntent();
			}

			saveIntent.putExtra("key_filename", docInfo.getEngineType());
			saveIntent.putExtra("key_current_file", currentFile);
			saveIntent.putExtra("key_content_mode", contentMode);
			saveIntent.putExtra("key_save_menu", saveMenuMode);

			// 동기화 관련 값 넘기기
			DocumentState state = (DocumentState) docInfo;
			// Sync extras are added only for synced documents; a service type of -1 marks a local
			// one.
			if (state.getSyncServiceType() != -1) {
				saveIntent.putExtra("key_sync_file_path", state.getSyncFilePath());
				saveIntent.putExtra("key_sync_service_type", state.getSyncServiceType());
				saveIntent.putExtra("key_sync_target_id", state.getSyncTargetId());
				saveIntent.putExtra("key_sync_storage_id", state.getSyncStorageId());
			}
			if (saveIntent != null)
			{
				// Phones without that policy get the picker as a dialog tagged save_as_edit;
				// tablets, or any device under the policy, start it as an activity.
				if (!DisplayUtil.isTablet(fragment.getActivity().getApplicationContext()) && !MdmVendorPolicy.hasPolicyOForBf())
				{
					fragment.showDialogForResult(ViewDialogType.SAVE_AS_EDIT, saveIntent, 12, new Object[]
							{ "save_as_edit" });
				}
				else
				{
					fragment.startActivityForResult(saveIntent, 12);
				}
			}
		}
	}

	/**
	 * Supplies the screen used when no provider intent applies.
	 */
	@Override
	protected Intent createSaveIntent()
	{
		return new Intent(fragment.getActivity(), SaveAsEditActivity.class);
	}
}
