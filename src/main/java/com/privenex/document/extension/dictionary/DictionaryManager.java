/*
 * Wraps a bindable dictionary service that looks up words taken from the document selection or
 * passed in, behind a lazily created singleton. getInstance creates the manager and the service
 * wrapper and binds the service; the service callback then reloads the font and posts to the
 * handler, which fills dbList through refreshDbList. Each search clears old results, checks the
 * service, the keyword and the database list, chooses a database id, and reports to the client's
 * resultHandler: 1 for a found entry, 0 for no result and -1 for an error. The chosen database id
 * is saved in shared preferences under one key, and release unbinds the service and empties the
 * lists.
 */
package com.privenex.document.extension.dictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;

import com.cylazo.diodict.core.engine.EntryId;
import com.cylazo.diodict3.phone.service.WrapperIDioDictService;
import com.cylazo.diodict3.phone.service.WrapperIDioDictService.RunnableCallback;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.ArrayList;

public final class DictionaryManager {
	private Context    				 context		 	   = null;
	/**
	 * The single instance, created by the first getInstance call and kept with the context passed
	 * at that time unless setContext replaces it.
	 */
	private static DictionaryManager instance		 	   = null;
	/**
	 * Static so the service callback, which holds no manager reference, can post to it; the
	 * constructor sets it.
	 */
	static  Handler  				 handler     		   = null;
	private static WebView	       	 webView  		 	   = null;
	private static Typeface      	 typeface 		 	   = null;
	/**
	 * Database id passed to the service both for the font path and for searchWord; each search
	 * overwrites it with the database it chooses.
	 */
	private static int           	 fontId   		 	   = 2820;
	private static WrapperIDioDictService dictService   	= null;
	/**
	 * The service callback clears this flag when it reports.
	 */
	static boolean				     searchInProgress		= false;
	/**
	 * Client handler that receives the outcome codes 1, 0 and -1. It must be set with setHandler
	 * before a search reaches a point that posts to it.
	 */
	private Handler 				 resultHandler   		= null;
	private String         			 keyword         		= null;
	private Spanned        			 meaning         		= null;
	private Spanned        			 message         		= null;

	private int          			 pendingState    		= 0;
	private int          			 searchOption    		= 0;
	private int          			 retryCount      		= 0;

	private int          			 selectionStart  		= 0;
	private int          			 selectionEnd    		= 0;


	private ArrayList					history				= new ArrayList();
	/**
	 * When true, searchOrKeep reuses the keyword left by the previous search instead of reading
	 * the current document mark.
	 */
	private boolean						keepKeyword			= false;
	/**
	 * Holds at most one entry, filled by loadSelectedDbType from the saved preference; an id of 0
	 * means fall back to the first listed database.
	 */
	private ArrayList<ResultItem>   	selectedDbs			= null;
	/**
	 * Databases in the order the service names them; package-visible so DictionaryHandler can
	 * check the size.
	 */
	ArrayList<ResultItem>			    dbList	 	  	    = null;
	private boolean						dbListLoaded		= false;


	/**
	 * One callback instance shared by every service wrapper this class creates.
	 */
	private static WrapperIDioDictService.RunnableCallback serviceCallback = new DictionaryCallback();

	/**
	 * Only getInstance calls this. The Handler constructor binds to the calling thread's looper,
	 * so the first getInstance must run on a thread that has one, such as the main thread.
	 */
	private DictionaryManager(Context context) {
		dbListLoaded = false;
		this.context = context;
		handler = new DictionaryHandler(this);

		selectedDbs = new ArrayList<ResultItem>();
		dbList = new ArrayList<ResultItem>();
	}

	/**
	 * Returns the singleton and makes sure a service wrapper exists and is bound. The context is
	 * used only when the manager or the wrapper is created, so later calls with another context
	 * leave the manager's context unchanged.
	 */
	public static DictionaryManager getInstance(Context context) {
		if (instance == null) {
			instance = new DictionaryManager(context);
		}

		if (DictionaryManager.dictService == null) {
			try {
				DictionaryManager.dictService = new WrapperIDioDictService(context, context.getPackageName(), DictionaryManager.serviceCallback);
			} catch (NullPointerException e) {
			}
		}

		// Binding is tried again on each call while the wrapper reports it is not bound.
		if (DictionaryManager.dictService != null && !DictionaryManager.dictService.isServiceBinded()) {
			DictionaryManager.dictService.bindservice();
		}

		return instance;
	}


	public static void setWebView(WebView view) {
		DictionaryManager.webView = view;
	}


    /**
     * Fills dbList from the service's names only when the list is empty, so repeated refreshes add
     * no duplicates; reloadDbList clears the list first to force a new fill. Entry i gets its id
     * from getAvaliableDBType(i), so the names must be in the service's index order.
     */
    private void loadDbList(CharSequence[] names) {
		// A null name array leaves dbList and dbListLoaded as they are.
		if (names == null) {
			return;
		}

		if (DictionaryManager.this.dbList != null) {
			if (DictionaryManager.this.dbList.size()<=0) {
				CharSequence cs = null;

				for (int i=0; i<names.length; i++) {
					cs = names[i];
					int type = dictService.getAvaliableDBType(i);
					ResultItem item = new ResultItem();
					item.label = cs.toString();
					item.resultId   = type;
					DictionaryManager.this.dbList.add(item);
				}

				// Set whenever a fill runs, even one with zero names.
				dbListLoaded = true;
			}
		}
	}

    /**
     * Loads the typeface for the current fontId from the service's font path. A path that is found
     * replaces the typeface in either case, so force only matters when no path comes back. In that
     * case force leaves typeface null and a non-forced call keeps the old one.
     */
    static void reloadFont(boolean force) {
		if (force && typeface != null) {
			typeface = null;
		}

		if (dictService != null) {
			String fontPath = dictService.getFontPath(fontId);
			if (fontPath != null) {
				try {
					typeface = Typeface.createFromFile(fontPath);
				} catch (Exception e) {}
			}
		}
	}


	/**
	 * Formats the no-result text as HTML with the current keyword and posts 0. The search paths
	 * call this after the keyword has been trimmed and lowercased, so ' Apple ' shows as 'apple'.
	 */
	private void showSuggestion() {
		message  = Html.fromHtml(String.format(context.getString(StringIds.dictNoResultFormat), keyword));
		resultHandler.sendMessage(resultHandler.obtainMessage(0));
	}

	private void clearResults() {
		message  = null;
		meaning  = null;
	}

	/**
	 * Posts -1; meaning and message stay null after clearResults.
	 */
	private void notifyError() {
		resultHandler.sendMessage(resultHandler.obtainMessage(-1));
	}

	/**
	 * Keeps the saved 'dic_type' consistent with dbList. A saved 0, or an id not in the list, is
	 * replaced by the first entry's id, and a null or empty list stores 0. For example, saved 5
	 * with list ids [3, 7] stores 3, while saved 7 stays. commit writes synchronously and runs
	 * even when nothing was put.
	 */
	private void validateDbType() {
		SharedPreferences pref = context.getSharedPreferences("pref_dict", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		int type = pref.getInt("dic_type", 0);

		boolean found = false;

		if (dbList != null && dbList.size()>0) {
			if (type != 0) {
				for (int i=0; i<dbList.size(); i++) {
					if (dbList.get(i).resultId == type) {
						found = true;
						break;
					}
				}

				if (!found) {
					editor.putInt("dic_type", ((ResultItem)dbList.get(0)).resultId);
				}
			}
			else {
				editor.putInt("dic_type", ((ResultItem)dbList.get(0)).resultId);
			}
		}
		else {
			editor.putInt("dic_type", 0);
		}

		editor.commit();
	}

	private boolean hasDbList() {
		return dbList != null && dbList.size() > 0;
	}

	/**
	 * Renders the service's entry at its current keyword position into the shared WebView. It uses
	 * the service's own dictionary type and keyword rather than this manager's fields, and passes
	 * the stored selection bounds unchanged.
	 */
	private void loadEntryMeaning() {
		int type = dictService.getDicType();
		String keyword = dictService.getKeyword();
		EntryId id = dictService.getEntryId(dictService.getKeywordPosition());
		dictService.updateMeaing(webView, type, keyword, id, selectionStart, selectionEnd);
	}

	/**
	 * Replaces selectedDbs with one entry whose id is the saved preference, 0 when none is saved.
	 * Searches read selectedDbs but never call this, so they use the selection from the last call
	 * here.
	 */
	public final void loadSelectedDbType() {
		selectedDbs.clear();
		SharedPreferences pref = context.getSharedPreferences("pref_dict", Context.MODE_PRIVATE);
		ResultItem item = new ResultItem();
		item.resultId = pref.getInt("dic_type", 0);
		selectedDbs.add(item);
	}

	/**
	 * Saves the id without checking it against dbList; the next search's validateDbType replaces
	 * it if it is not listed.
	 */
	public final void saveDbType(int type) {
		SharedPreferences pref = context.getSharedPreferences("pref_dict", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("dic_type", type);
		editor.commit();
	}

	public final void setHandler(Handler handler) {
		resultHandler = handler;
	}

	/**
	 * Searches the current document mark. The order is: clear results, read the keyword, check the
	 * service, reload the font, reject an empty keyword, validate the saved id, require a database
	 * list, choose the database, then search.
	 */
	public final void searchCurrent(final ResultItem item) {
		clearResults();

		keyword = PageNavigator.getInstance().getMarkString();


		if (DictionaryManager.dictService == null) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return;
		}

		DictionaryManager.reloadFont(false);

		// getMarkString must not return null, since its length is read here. An empty mark only
		// shows a toast and posts nothing to the handler.
		if (keyword.length() <= 0) {
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictEmptyKeyword);
			return;
		}

		this.validateDbType();

		if (!this.hasDbList()) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return;
		}

		// The database id comes from the first selected entry when it is non-zero, otherwise from
		// the first listed database, and a passed item overrides both. For example, selected id 0,
		// list ids [3, 7] and a null item give 3.
		if (this.selectedDbs != null && this.selectedDbs.size() > 0) {
			if (this.selectedDbs.get(0).resultId != 0) {
				DictionaryManager.fontId = this.selectedDbs.get(0).resultId;
			}
			else {
				DictionaryManager.fontId = this.dbList.get(0).resultId;
			}
		}


		if (item != null) {
			DictionaryManager.fontId = item.resultId;
		}
		// The service's headword, lowercased with middle dots removed, must contain the trimmed,
		// lowercased keyword; otherwise a suggestion is shown. For example, keyword ' Run '
		// against headword 'run·ning' compares 'run' with 'running' and matches.
		if (DictionaryManager.dictService.searchWord(keyword.trim(), DictionaryManager.fontId, searchOption)) {
			String temp = DictionaryManager.dictService.getKeyword().toLowerCase().replaceAll("\\·","");
			keyword = keyword.trim();
			keyword = keyword.toLowerCase();
			// A keyword made only of spaces passes the earlier length check but is empty after
			// trimming, so a successful search ends here with a suggestion.
			if (temp == null || !temp.contains(keyword) || keyword.length() == 0) {
				this.showSuggestion();
				return;
			}

			// On a match the keyword becomes the service's headword and the meaning goes to the
			// WebView; the meaning field stays null.
			keyword = DictionaryManager.dictService.getKeyword();
			this.loadEntryMeaning();
			resultHandler.sendMessage(resultHandler.obtainMessage(1));
		}
		else {
			// When the service finds nothing, the message uses the keyword untrimmed and with its
			// case kept.
			this.message  = Html.fromHtml(String.format(context.getString(StringIds.dictNoResultFormat), keyword));
			resultHandler.sendMessage(resultHandler.obtainMessage(0));
		}
	}


	public final void setKeepKeyword(boolean value) {
		keepKeyword = value;
	}

	/**
	 * Same flow as searchCurrent, but for a given word. Returns false when the service, keyword or
	 * database-list check fails, and true once a search has run, whatever its outcome. word must
	 * not be null.
	 */
	public final boolean searchKeyword(String word, final ResultItem item) {
		clearResults();

		this.keyword = word;


		if (DictionaryManager.dictService == null) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return false;
		}

		DictionaryManager.reloadFont(false);

		if (this.keyword.length() <= 0) {
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictEmptyKeyword);
			return false;
		}

		this.validateDbType();

		if (!this.hasDbList()) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return false;
		}

		if (this.selectedDbs != null && this.selectedDbs.size() > 0) {
			if (this.selectedDbs.get(0).resultId != 0) {
				DictionaryManager.fontId = this.selectedDbs.get(0).resultId;
			}
			else {
				DictionaryManager.fontId = this.dbList.get(0).resultId;
			}
		}

		if (item != null) {
			DictionaryManager.fontId = item.resultId;
		}
		if (DictionaryManager.dictService.searchWord(this.keyword.trim(), DictionaryManager.fontId, searchOption)) {
			String temp = DictionaryManager.dictService.getKeyword().toLowerCase().replaceAll("\\·","");
			this.keyword = this.keyword.trim();
			this.keyword = this.keyword.toLowerCase();
			if (temp == null || !temp.contains(this.keyword) || this.keyword.length() == 0) {
				this.showSuggestion();
				return true;
			}

			this.keyword = DictionaryManager.dictService.getKeyword();
			this.loadEntryMeaning();
			resultHandler.sendMessage(resultHandler.obtainMessage(1));
		}
		else {
			this.message  = Html.fromHtml(String.format(context.getString(StringIds.dictNoResultFormat), keyword));
			resultHandler.sendMessage(resultHandler.obtainMessage(0));
		}

		return true;
	}

	/**
	 * Returns the entry at index after storing that index in its position field. An index at or
	 * beyond the size gives null, and a negative index throws.
	 */
	public final ResultItem getDbItem(int index) {
		if (this.dbList.size() > index) {
			this.dbList.get(index).position = index;
			return this.dbList.get(index);
		}
		return null;
	}


	/**
	 * Returns the live list, so changes made by the caller affect later searches.
	 */
	public final ArrayList getSelectedDbs() {
		return selectedDbs;
	}


	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Like searchKeyword, but takes its keyword from the mark unless keepKeyword is set. A kept
	 * keyword is whatever the last search left: possibly trimmed and lowercased, or replaced by
	 * the headword.
	 */
	public final boolean searchOrKeep(ResultItem item) {
		clearResults();

		if (!keepKeyword) {
			keyword = PageNavigator.getInstance().getMarkString();
		}

		if (DictionaryManager.dictService == null) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return false;
		}

		DictionaryManager.reloadFont(false);

		if (keyword.length() <= 0) {
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictEmptyKeyword);
			return false;
		}

		this.validateDbType();

		if (!this.hasDbList()) {
			this.notifyError();
			ToastHelper.instance.showShortMessage(context.getApplicationContext(), StringIds.dictUnavailable);
			return false;
		}

		if (this.selectedDbs != null && this.selectedDbs.size() > 0) {
			if (this.selectedDbs.get(0).resultId != 0) {
				DictionaryManager.fontId = this.selectedDbs.get(0).resultId;
			}
			else {
				DictionaryManager.fontId = this.dbList.get(0).resultId;
			}
		}

		if (item != null) {
			DictionaryManager.fontId = item.resultId;
		}
		if (DictionaryManager.dictService.searchWord(keyword.trim(), DictionaryManager.fontId, searchOption)) {
			String temp = DictionaryManager.dictService.getKeyword().toLowerCase().replaceAll("\\·","");
			keyword = keyword.trim();
			keyword = keyword.toLowerCase();
			if (temp == null || !temp.contains(keyword) || keyword.length() == 0) {
				this.showSuggestion();
				return true;
			}

			keyword = DictionaryManager.dictService.getKeyword();
			this.loadEntryMeaning();
			resultHandler.sendMessage(resultHandler.obtainMessage(1));
		}
		else {
			this.message  = Html.fromHtml(String.format(context.getString(StringIds.dictNoResultFormat), keyword));
			resultHandler.sendMessage(resultHandler.obtainMessage(0));
		}

		return true;
	}

	public final Spanned getMeaning() {
		return meaning;
	}

	public final Spanned getMessage() {
		return message;
	}

	/**
	 * Unbinds and destroys the service only when it is bound, but drops the wrapper in every case,
	 * so the next getInstance builds a new one. The singleton itself remains, with both lists
	 * emptied.
	 */
	public final void release() {
		if (DictionaryManager.dictService != null) {
			if (DictionaryManager.dictService.isServiceBinded()) {
				DictionaryManager.dictService.unbindService();
				DictionaryManager.dictService.onDestroy();
			}
			DictionaryManager.dictService = null;
		}

		selectedDbs.clear();
		dbList.clear();
		DictionaryAppChecker.reset();
	}

	/**
	 * Fills dbList only when reqDBList succeeds, and returns false without touching the list when
	 * there is no service or the request fails. A non-empty dbList is not refilled; see
	 * loadDbList.
	 */
	public final boolean refreshDbList() {
		if (DictionaryManager.dictService != null) {
			if (DictionaryManager.dictService.reqDBList()) {
				CharSequence[] names = DictionaryManager.dictService.getDBListName(true);
				loadDbList(names);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	/**
	 * Unlike refreshDbList, skips reqDBList and clears dbList first, so a null name array leaves
	 * the list empty.
	 */
	public final void reloadDbList() {
		if (DictionaryManager.dictService != null) {
			CharSequence[] names = DictionaryManager.dictService.getDBListName(true);
			this.dbList.clear();
			loadDbList(names);
		}
	}

	/**
	 * Labels in dbList order in an array sized to the list; an empty list gives an empty array.
	 */
	public final CharSequence[] getDbNames() {
		CharSequence[] names = new CharSequence[this.dbList.size()];
		for (int i=0; i<this.dbList.size(); i++) {
			names[i] = this.dbList.get(i).label;
		}
		return names;
	}


	/**
	 * Returns the live list that the handler and the searches read.
	 */
	public final ArrayList<ResultItem> getDbList() {
		return dbList;
	}
}
