/*
 * Opens a file-location picker for the save-as screen and waits for its result. On each click it
 * loads one of two picker activities by class name, depending on MdmVendorPolicy.sdkEnabled. It
 * fills an intent from the fragment's target path, sync service type, folder and command type. It
 * then starts the picker with request code 50, so the fragment's result handling must recognise
 * that code.
 */
package com.privenex.document.function.save;

import android.content.Intent;
import android.view.View;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.ClassLoaderHelper;

final class FileSelectClickListener implements View.OnClickListener
{
	final SaveAsViewFragment fragment;

	FileSelectClickListener(SaveAsViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		Class<?> myClass;

		if (MdmVendorPolicy.sdkEnabled)
		{
			myClass = ClassLoaderHelper.loadClass("com.privenex.filemanager.FileListActivity");
		}
		else
		{
			myClass = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFileSelectActivity");
		}
		Intent intent = new Intent(fragment.getActivity(), myClass);
		intent.putExtra("key_current_file", fragment.targetPath);    // 파일 전체 경로와 파일명.
		intent.putExtra("key_service_type", fragment.syncServiceType); // 서비스 타입.
		intent.putExtra("key_interanl_mode", 13);
		if (fragment.syncServiceType == -1)
		{ // 로컬일 경우.
			intent.putExtra("key_storage_type", 1);
			intent.putExtra("key_current_folder", fragment.fileInfo.directory);
		}

		intent.putExtra("key_storage_type", 1);
		intent.putExtra("key_current_folder", fragment.fileInfo.directory);

		// Later puts with the same key replace earlier ones, so the configured folder path wins
		// over the file's directory only when both conditions hold.
		if (MdmVendorPolicy.getStringY() != null && fragment.syncPathEnabled)
		{
			intent.putExtra("key_current_folder", SettingsHolder.getInstance()
					.getSettings().pathOptions.folderPath);
		}

		intent.putExtra("INTCMD", fragment.commandType);

		fragment.startActivityForResult(intent, 50);
	}
}
