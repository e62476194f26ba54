/*
 * Builds a DocumentLaunchInfo from an Activity's launch Intent. fromIntent creates a parser with
 * the activity as its context, copies each known extra into the matching info field, and returns
 * that info to the caller.
 */
package com.privenex.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// 이 클래스가 해야 하는건 파라메터를 받아서 DocumentLaunchInfo에 값을 채워 넣는것
public final class LaunchIntentParser {
	
	private DocumentLaunchInfo info;
	
	public LaunchIntentParser(Context context) {
		info = new DocumentLaunchInfo();
		info.context = context;
	}
	
	public static DocumentLaunchInfo fromIntent(Activity activity) {
		
		Intent intent = activity.getIntent();
		LaunchIntentParser parser = new LaunchIntentParser(activity);

		// getExtras() is dereferenced with no check, so the intent must carry an extras bundle, or
		// this line throws NullPointerException.
		parser.info.fileName = intent.getExtras().getString ("key_filename");
		
		// Missing int extras default to -1, missing longs to 0 and missing booleans to false, and
		// missing strings come back null.
		parser.info.autoSaveTest = intent.getIntExtra("key_auto_save_test", -1);
		parser.info.isOle = intent.getExtras().getBoolean ("key_is_ole");
		parser.info.command = intent.getExtras().getInt("INTCMD", -1);
		
		parser.info.syncCurrentFile = intent.getExtras().getString("key_sync_current_file");
		parser.info.syncFilePath = intent.getExtras().getString("key_sync_file_path");
		parser.info.syncServiceType = intent.getExtras().getInt("key_sync_service_type", -1);
		parser.info.syncStorageId = intent.getExtras().getString("key_sync_storage_id");
		parser.info.syncTargetId = intent.getExtras().getString("key_sync_target_id");
		parser.info.syncFileId = intent.getExtras().getString("key_sync_file_id");
		parser.info.syncUpdateTime = intent.getExtras().getLong("key_sync_updatetime", 0L);
		parser.info.contentSrc = intent.getExtras().getString("key_contentsrc");
		parser.info.syncSize = intent.getExtras().getLong("key_sync_size", 0L);
		
		parser.info.pptTemplate = intent.getIntExtra("key_ppt_template", -1);
		parser.info.newFile = intent.getStringExtra("key_new_file");
		
		return parser.info;
	}
}
