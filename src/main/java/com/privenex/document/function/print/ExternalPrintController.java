/*
 * Print controller that hands the finished print output to an external print activity. After the
 * base onPrintResult has run, a non-zero page result builds one of two intents, chosen by device
 * model. The intent is started for result with request code 15, and if no activity handles it,
 * finishPrint ends the job. Print support depends on the SDK-19 feature switch and the SDK level;
 * below SDK 19 it depends on whether the mobile print package is installed.
 */
package com.privenex.document.function.print;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.FileNameUtil;

public final class ExternalPrintController extends PrintController
{
	public ExternalPrintController(DocumentFragment fragment)
    {
		super(fragment);
    }

	@Override
	public final void onPrintResult(int lastPageNumber)
	{
		super.onPrintResult(lastPageNumber);

		if (lastPageNumber != 0)
		{
			Intent intent;
			try
			{
				// The model is looked up as a substring of the space-separated list, not compared
				// for equality.
				boolean dialog = "SC-03E SC-02E".contains(Build.MODEL);
				if (dialog)
				{
					intent = new Intent("com.epson.mobilephone.samsungprint.photo");
					intent.putExtra("FILE_TYPE", 3);
					intent.putExtra("FOLDER_NAME", this.outputPath);
					intent.putExtra("FILE_NAME", FileNameUtil.getFileName(this.outputPath));
					intent.putExtra("MEDIA_TYPE", 0);
					intent.putExtra("MEDIA_SIZE", 0);
					intent.putExtra("COLOR_MODE", 0);
					intent.putExtra("LAYOUT_TYPE", 1);
					intent.putExtra("PACKAGE_NAME", activity.getPackageName());
				}
				else
				{
					String path = document.getFilePath();
					intent = new Intent("com.sec.android.app.mobileprint.PRINT");
					intent.putExtra("android.intent.extra.STREAM", Uri.parse(this.outputPath));
					intent.putExtra("android.intent.extra.TITLE", "Polaris Office 6");
					intent.putExtra("android.intent.extra.SUBJECT", FileNameUtil.getBaseName(path));
					intent.putExtra("android.intent.extra.shortcut.NAME", path);
					intent.putExtra("android.intent.extra.shortcut.ICON", startPage);
					intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", endPage);
					intent.putExtra("android.intent.extra.shortcut.INTENT", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The page range is reset once it has been copied into the intent extras.
                    startPage = 0;
                    endPage = 0;
				}

				fragment.startActivityForResult(intent, 15);
			}
			catch (ActivityNotFoundException e)
			{
				finishPrint();
			}
			// Cleared after both a started and a failed launch, so a later result does not reuse
			// this output path.
			outputPath = null;
		}
	}

	@Override
	public final boolean printDocument()
	{
		// Delegates to PrintController.printDocument on either SDK level; that method returns
		// true.
		return PlatformUtil.isSdkAtLeast19() ?
				super.printDocument() : super.printDocument();
	}

	@Override
	protected final void checkPrintSupport() {
		if ( PlatformUtil.supportsSdk19Feature() == false )
		{
			printSupported = false;
			return;
		}

		if ( PlatformUtil.isSdkAtLeast19() )
		{
			printSupported = true;
	        return;
		}

		// Below SDK 19, support depends on finding the mobile print package; NameNotFoundException
		// means it is absent.
		PackageManager manager = activity.getPackageManager();
		try {
		manager.getPackageInfo("com.sec.android.app.mobileprint", 0);
		printSupported = true;
		} catch (PackageManager.NameNotFoundException e) {
		printSupported = false;
		}
	}
}
