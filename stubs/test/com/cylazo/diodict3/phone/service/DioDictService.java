/*
 * Answers from the five-row WORDS table through the Binder returned by onBind. A search returns
 * every headword, with the position of the first one that starts with the trimmed, lower-cased
 * query. A meaning is looked up by entry number when that is in range, and otherwise by keyword.
 * Only the DB-list, search and meaning calls set the code that reqLastError returns.
 */
package com.cylazo.diodict3.phone.service;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cylazo.diodict.core.engine.EntryId;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the dictionary app's service (package com.cylazo.diodict3.service, class
 * com.cylazo.diodict3.phone.service.DioDictService), which is another program. It answers the calls
 * the app's WrapperIDioDictService makes from one small English-Korean word list that ships here:
 * the DB list, word search (the first headword starting with the query), meanings (HTML for the
 * web view, tagged text for TagConverter), the scan-finished callback and the last-error code.
 * Everything else answers "not supported".
 */
public class DioDictService extends Service {

	public static final int DB_TYPE = 2820;
	static final int RESULT_OK = 2;
	static final int RESULT_NOT_FOUND = 4;

	/** headword, meaning, idiom, example */
	static final String[][] WORDS = {
		{ "apple", "사과", "the apple of one's eye: 매우 소중한 것", "She ate an apple." },
		{ "book", "책", "by the book: 규칙대로", "I read a book." },
		{ "document", "문서", "document file: 문서 파일", "Save the document." },
		{ "print", "인쇄하다", "in print: 인쇄되어", "Print two copies." },
		{ "word", "단어", "in a word: 한마디로", "Spell the word." },
	};

	/** Puts the dictionary app on the test device: its package is installed and binding its service reaches this stand-in. */
	public static void installOnDevice() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.cylazo.diodict3.service";
		info.versionName = "4.0.0";
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(info.packageName, DioDictService.class.getName()), new DioDictService().onBind(null));
	}

	private final IDioDictService.Stub binder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	final class Binder extends IDioDictService.Stub {
		private int lastError = RESULT_OK;

		private int find(String keyword) {
			if (keyword == null) {
				return -1;
			}
			String key = keyword.trim().toLowerCase();
			for (int i = 0; i < WORDS.length; i++) {
				if (key.length() > 0 && WORDS[i][0].startsWith(key)) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public String reqApiVersion() {
			return "4.0.0";
		}

		@Override
		public int reqOpenApiLevel(String id) {
			return 4;
		}

		@Override
		public List reqAvailableDBList(String id) {
			HashMap db = new HashMap();
			db.put("db_type", DB_TYPE);
			db.put("db_name", "Stand-in Dictionary");
			db.put("language_name", "English-Korean");
			db.put("language_code_source", 0);
			db.put("language_code_target", 1);
			ArrayList list = new ArrayList();
			list.add(db);
			lastError = RESULT_OK;
			return list;
		}

		@Override
		public int reqChangeDicType(String id, int dicType) {
			return DB_TYPE;
		}

		@Override
		public int reqDBType(String id, String pkgName, String dbPath) {
			return DB_TYPE;
		}

		@Override
		public ExSearchResult reqSearchWord(String id, ExSearchInfo info) {
			int index = info == null ? -1 : find(info.getKeyword());
			if (index < 0) {
				lastError = RESULT_NOT_FOUND;
				return null;
			}
			ExSearchResult result = new ExSearchResult();
			result.setSearchInfo(DB_TYPE, ExSearchResult.DIODICT_DB_VERSION_4);
			ArrayList words = new ArrayList();
			ArrayList suids = new ArrayList();
			for (int i = 0; i < WORDS.length; i++) {
				words.add(WORDS[i][0]);
				suids.add(i);
			}
			result.setSearchWordList(words);
			result.setEquivList(new ArrayList());
			result.setSuidList(suids);
			result.setKeywordPos(index);
			result.setExactMatch(WORDS[index][0].equalsIgnoreCase(info.getKeyword().trim()));
			lastError = RESULT_OK;
			return result;
		}

		@Override
		public ExMeanResult reqMeaning(String id, ExMeanInfo info) {
			int index = -1;
			if (info != null && info.getEntryId() != null) {
				index = info.getEntryId().getEntryNum();
			}
			if (index < 0 || index >= WORDS.length) {
				index = info == null ? -1 : find(info.getKeyword());
			}
			if (index < 0) {
				lastError = RESULT_NOT_FOUND;
				return null;
			}
			String[] word = WORDS[index];
			String meaning;
			if (info.getResultType() == ExMeanInfo.RET_TYPE_WEBVIEW) {
				meaning = "<html><body><h3>" + word[0] + "</h3><p>" + word[1] + "</p><p>" + word[2]
						+ "</p><p><i>" + word[3] + "</i></p></body></html>";
			} else {
				meaning = "<k>" + word[0] + "</k><m>" + word[1] + "</m><i>" + word[2] + "</i><e>" + word[3] + "</e>";
			}
			lastError = RESULT_OK;
			return new ExMeanResult(word[0], meaning);
		}

		@Override
		public int reqIsDBEnable(String id, int dbType) {
			return dbType == DB_TYPE ? 1 : 0;
		}

		@Override
		public String reqFontPath(String id, int dicType) {
			return null;
		}

		@Override
		public int reqLastError() {
			return lastError;
		}

		@Override
		public void setScanFinishedCallback(IDioDictServiceCallback callback) throws RemoteException {
			// The word list is ready at once, so the scan is reported finished straight away.
			if (callback != null) {
				callback.scanFinished();
			}
		}

		@Override
		public boolean isSameWord(int dictId, String word1, EntryId id1, String word2, EntryId id2) {
			return word1 != null && word1.equalsIgnoreCase(word2);
		}

		@Override
		public String reqApplicationPackageName(String pkgName) {
			return "com.cylazo.diodict3.service";
		}

		@Override
		public String reqApplicationActivityName(String pkgName) {
			return null;
		}

		@Override
		public CharSequence reqIntroduceDownloadMsg(String id, boolean onlyTitle) {
			return null;
		}

		@Override
		public int reqLaunchDictionary(String id, Bundle launchMode) {
			return 0;
		}

		@Override
		public int reqMeanDialog(String entry, ExSearchInfo info) {
			return 0;
		}

		@Override
		public int reqProviderDataOperation(String id, int operation) {
			return 0;
		}

		@Override
		public List reqProviderItem(String id, int startIndex, int count) {
			return null;
		}

		@Override
		public int reqProviderItemOperation(String id, int operation, int dataIndex, ExSearchInfo info) {
			return 0;
		}

		@Override
		public int reqSpeech(String entry, ExSearchInfo info, int speechMode) {
			return 0;
		}
	}
}
