/*
 * Opens a feedback web page. It formats the feedbackUrl resource with the app type, version-model,
 * a two-letter language bucket and the device name, then starts a VIEW intent.
 */
package com.privenex.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

import java.util.Locale;

public final class FeedbackLauncher {
	
	public static void sendFeedback(Context context) {
            String appType = "m";
            String model = "FT01".replaceAll(" ", "");
            String version = DisplayUtil.getVersionName(context) + "-" + model;
            String device = Build.DEVICE;
            
            String country = "etc";
            // getLanguage yields only the language code, such as ja, which equals
            // Locale.JAPANESE's text and maps to jp; unlisted languages keep etc.
            String lang = context.getResources().getConfiguration().locale.getLanguage();
            if(lang.equals(Locale.KOREA.toString()) || lang.equals(Locale.KOREAN.toString()))
            	country = "kr";
            else if(lang.equals(Locale.ENGLISH.toString()) || lang.equals(Locale.US.toString()) || lang.equals(Locale.UK.toString()))
            	country = "en";
            else if(lang.equals(Locale.JAPAN.toString()) || lang.equals(Locale.JAPANESE.toString()))
            	country = "jp";
            else if(lang.equals(Locale.CHINA.toString()) || lang.equals(Locale.CHINESE.toString()))
            	country = "ch";

            Intent iF = new Intent("android.intent.action.VIEW");
            String tUrl = context.getResources().getString(StringIds.feedbackUrl);
			// The resource string must take four format arguments in this order.
			iF.setData(Uri.parse(String.format(tUrl, appType, version, country, device)));
            context.startActivity(iF);
    }
}
