/*
 * Implements the actions by building Android intents and starting them from the caller's Context.
 * Text is passed as is, split on ':' to take the value after the scheme, or turned into a
 * Wikipedia URL. shareImage first has the engine write the current frame to a PNG file. Among the
 * public actions only sendEmail catches exceptions, so failures elsewhere reach the caller.
 */
package com.privenex.engine.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.privenex.base.DebugLog;
import com.privenex.config.AppPaths;
import com.privenex.util.FileNameUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class IntentActionsImpl extends IntentActions {

	private final String baseUrl = "http://";
	private final String wikiSuffix = ".wikipedia.org/wiki/";
	
	IntentActionsImpl() {}

    //////////////////////////////////////////////////////////////////////
	// Privates
	//////////////////////////////////////////////////////////////////////
	private static String buildWikiUrl(String selectedText, String language) {
		String str = null;
		try {
			final String baseUrl = "http://";
			final String wikiSuffix = ".wikipedia.org/wiki/";
			str = baseUrl
					+ language
					+ wikiSuffix
					+ URLEncoder.encode(selectedText,
							"UTF-8");

			// Encoder -- blank is "+"
			str = str.replaceAll("\\+", "%20");

		} catch (UnsupportedEncodingException e) {
			new Throwable().getStackTrace(); DebugLog.logException();
			str = null;
		}

		return str;
	}

    //////////////////////////////////////////////////////////////////////
	// Overrides
	//////////////////////////////////////////////////////////////////////
	
    @Override
    public final String getWrongSpell(int iIdx, int iDlg) {
		return evInterface.IGetWrongSpell(iIdx, iDlg);
    }
   
    @Override
	public final void shareImage(Context context) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");
		
		// If a path comes back null or the file is absent, each check below logs and returns
		// without starting any activity, so the chooser only opens for an existing file.
		String fileName = FileNameUtil.makeFilePath(
				AppPaths.imageSharePath, "polarisImageShare", AppPaths.imageSharePath, context);
		if (null == fileName ) {
			DebugLog.logError();
			return;
		}
		// The path the engine returns, not the requested one, is the file that gets checked and
		// shared.
		fileName = evInterface.IFrameToImageFile(fileName, "png");
		if (fileName == null) {
			DebugLog.logError();
			return;
		}
		SecureFileTree file = new SecureFileTree(fileName);
		if (file.exists() == false) {
			DebugLog.logError();
			return;
		}

		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		context.startActivity(Intent.createChooser(intent, context.getResources().getString(StringIds.chooserTitle)));
	}
    
    @Override
    public final void webSearch(Context context, String selectedData) {
    	String query = selectedData;

		// A null or empty selection becomes a single space, so the query extra is never empty.
		if (null == selectedData || selectedData.length() == 0) {
			query = " ";
		}
		
		Intent intent = new Intent("android.intent.action.WEB_SEARCH");
		intent.putExtra("query", query);
		context.startActivity(intent);
    }
    
    @Override
    public final void openWikipedia(Context context, String selectedData) {
		String language = context.getResources().getConfiguration().locale.getLanguage();

		if (null == language) {
			language = "en";
		}
		
		// A null selection opens nothing; any other text, even empty, goes to buildWikiUrl.
		if (null != selectedData) {
			final String wikiUrl = buildWikiUrl(selectedData, language);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wikiUrl));
			context.startActivity(intent);
		}
    }

    @Override
    public final void shareText(Context context, String selectedData) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		
		// Without usable text the chooser still opens, only with no EXTRA_TEXT.
		if (null != selectedData && selectedData.length() > 0)
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, selectedData);
		
		context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(StringIds.chooserTitle)));
    }
    
    /**
     * Offers the selection to the apps that translate text; the chooser opens even when none is
     * installed.
     */
    @Override
    public final void translateText(Context context, String selectedData) {
		Intent translateIntent = new Intent("android.intent.action.TRANSLATE");
		translateIntent.putExtra(Intent.EXTRA_TEXT, selectedData);
		context.startActivity(Intent.createChooser(translateIntent, context.getResources().getString(StringIds.chooserTitle)));
    }

    @Override
    public final void sendSms(Context context, String selectedData) {
		// selectedData must contain a colon: the segment after the first one, up to any second
		// colon, becomes the number, so "tel:0101234" yields smsto:0101234.
		String dataArray[] = selectedData.split(":");
		String number = dataArray[1];
		String sms = "smsto:" + number;
		
		Intent sms_intent = new Intent(Intent.ACTION_SENDTO);
		sms_intent.setData(Uri.parse(sms));
		context.startActivity(sms_intent);
    }
    
    
    @Override
    public final void call(Context context, String selectedData) {
    	// Here the whole string is parsed as the Uri, so it must already carry its scheme.
    	final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(selectedData));
    	context.startActivity(intent);
    }
    
    @Override
    public final void sendEmail(Context context, String selectedData) { 	
    	// A missing handler app and a malformed selection, such as text with no colon, are both
    	// swallowed here with nothing logged.
    	try {
        	String address = selectedData.split(":")[1];
        	String email = "mailto:" + address;
        	
    		Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(email));
			context.startActivity(email_intent);
    	} catch (ActivityNotFoundException e) {
    	} catch (Exception e) {
    	}
    }
    
    @Override
    public final void addContact(Context context, String selectedData) {    	
    	// Takes the same segment as sendSms, so "tel:123:456" inserts 123 as the PHONE extra of
    	// the contact insert screen.
    	String dataArray[] = selectedData.split(":");
    	String number = dataArray[1];
    	
    	Intent addContactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
    	Bundle extras = new Bundle();
    	extras.putString(ContactsContract.Intents.Insert.PHONE, number);
    	
    	addContactIntent.putExtras(extras);
		context.startActivity(addContactIntent);
    }
}
