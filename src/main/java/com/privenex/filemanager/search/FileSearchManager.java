/*
 * Finds files for the search screen in three ways: by walking local folders, by querying the media
 * database, or by listing cloud folders through a cache. Matches go into the shared results list.
 * RootSearchTask and KeywordSearchTask call these methods on a worker thread, and the searches
 * post what 22 messages to handler, whose arg2 is either a return code or a phase that
 * ResultHandler acts on. Each search method returns -2 when it has no path or cancelled is set,
 * and 1 otherwise. Before a thread starts, activity must be set and cancelled and results reset,
 * as both startSearch methods do.
 */
package com.privenex.filemanager.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.database.MediaStoreHelper;
import com.privenex.filemanager.formtype.SortType;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.DocType;
import com.privenex.util.FileNameUtil;

import java.util.ArrayList;

public final class FileSearchManager {	
	/**
	 * Start folder for keyword searches, read by KeywordSearchTask.
	 */
	String rootPath = null;
	String basePath = null;
	/**
	 * The worker thread adds to this list while ResultHandler and refreshResults read it on the UI
	 * thread; searchWebStorageByNames adds under a lock on it, the other methods add without one.
	 */
	public ArrayList results = new ArrayList();	// search results holder
	private SortType sortType;
	private String sortOrder = "ASC";
	Handler handler = null;			// search result callback handler
	/**
	 * Volatile so the worker thread sees a flag set on the UI thread; the searches check it on
	 * entry and between folder entries.
	 */
	public volatile boolean cancelled = false;	// cancel current search
	/**
	 * MediaStoreHelper and WebFileCache are built from this, so it must be set before a search
	 * thread runs.
	 */
	Activity activity = null;
	
	/**
	 * RootSearchTask.run sets this true at its start and false at its end.
	 */
	boolean searching = false;

	public FileSearchManager(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Depth-first walk that adds each visible matching file under root to results. With sortOrder
	 * 2, names are matched against query; otherwise sortType is read as a DocType ordinal and
	 * query is not used. A child folder's result is checked after each entry, so a -2 from deep in
	 * the tree unwinds every level at once.
	 */
	int searchDirectory(SecureFileTree root, int sortOrder, int sortType, String query) {
		if (root == null || cancelled) return -2;
		// bypass hidden or missing folders
		if (root.isHidden() || !root.exists()) return 1;
		
		// A null list is handled like an empty folder and gives 1.
		String[] children = root.list();	// read directory's children
		int result = 1;
		
		if ( children != null ) {
			for (String file : children) {
				// cancelled by user
				if (cancelled) return -2;
				
				// access file or child directory
				SecureFileTree child = new SecureFileTree(root, file);
				// Hidden child folders are skipped by the check at the top of the recursive call,
				// not here.
				if (child.isDirectory()) {
					// search to child directory
					result = searchDirectory(child, sortOrder, sortType, query);
				} else {
					// bypass hidden files
					if (child.isHidden()) continue;
					
					String name = child.getName();	// get file name
					
					// mode 2 matches by name, otherwise by document type
					if (sortOrder == 2) {
						// match by file name, in any case (as searchDatabase does)
						if(name.toLowerCase().contains(query.toLowerCase())) {
							results.add(new FmFileItem(child));
						}
					} else {
						int pos = name.lastIndexOf(".");

						// pos > 0 skips names with no dot and names whose only dot leads, such as
						// ".profile"; for "report.final.pdf" the last dot gives extCheck "pdf".
						if (pos > 0) {
							String extCheck = name.substring(pos + 1);
							// Each case maps one ordinal to one or more matchesType codes; an
							// ordinal with no case adds nothing.
							switch (sortType) {
							case 0:
								// add the file if its extension matches the type
								if(FileNameUtil.matchesType(1,extCheck) || FileNameUtil.matchesType(16,extCheck) || FileNameUtil.matchesType(19,extCheck)) {					
									results.add(new FmFileItem(child));
								}
								break;
							case 8:
								if(FileNameUtil.matchesType(9,extCheck)) {
									results.add(new FmFileItem(child));
								}
								break;
							case 3:
								if(FileNameUtil.matchesType(8,extCheck)) {
									results.add(new FmFileItem(child));
								}
								break;
							case 1:
								if(FileNameUtil.matchesType(3,extCheck)) {
									results.add(new FmFileItem(child));
								}
								break;
							case 4:
								if(FileNameUtil.matchesType(7,extCheck)) {
									results.add(new FmFileItem(child));
								}
								break;
							case 2:
								if(FileNameUtil.matchesType(2,extCheck) || FileNameUtil.matchesType(18,extCheck)) {
									results.add(new FmFileItem(child));
								}
								break;
							}
						}
					}
				}
				
				// File entries leave result at 1, so only a child folder can change it; its -2
				// stops this folder and every caller above it.
				if(result != 1) return result;
				
			}
		}
		
		return result;
	}
	
	/**
	 * Asks the media database for rows under fsPath whose _data contains query, then keeps only
	 * the rows whose getFullName also contains query, ignoring case. Only when the database
	 * returns no rows at all does it walk fsPath on disk in name mode. It returns 1 in both
	 * branches, whatever the walk returned.
	 */
	public final int searchDatabase(String fsPath, String query) {
		if( fsPath == null || cancelled) return -2;
		else {
			// make condition query for media database
			MediaStoreHelper mediaStore = new MediaStoreHelper(activity);
			// The first pattern is a prefix match on the folder and the second a substring match
			// anywhere in _data; fsPath /sdcard and query doc give _data LIKE "/sdcard%" AND _data
			// LIKE "%doc%". A % or _ in query still acts as a LIKE wildcard.
			String condition = "_data LIKE \"" + escapeQuotes(fsPath) + "%\" AND _data LIKE \"%" + escapeQuotes(query) + "%\"";
			ArrayList dbFiles = new ArrayList();
			
			// UPPER makes the path order ignore case.
			dbFiles = mediaStore.listFiles(condition, "UPPER( _data ) ASC");
			
			if(dbFiles.size() > 0)
			{
				final int length = dbFiles.size();
				
				for(int i=0; i<length; i++)
				{
					String name = ((FmFileItem)dbFiles.get(i)).getFullName().toLowerCase();
					
					if(name.contains(query.toLowerCase()))
					{
						results.add(((FmFileItem)dbFiles.get(i))); 
					}
				}
			}
			else
			{
				// sortType -1 is never read in mode 2.
				searchDirectory(new SecureFileTree(fsPath), 2, -1, query);
			}		

			return 1;
		}
	}
	
	// doubles the double quotes so the value stays inside its quoted SQL literal
	private static String escapeQuotes(String value) {
		// For example, a"b becomes a""b, which SQL reads back as a"b inside the double-quoted
		// literal.
		return value == null ? null : value.replace("\"", "\"\"");
	}
	
	/**
	 * Recursively lists a cloud folder and adds the files whose extension belongs to doctype. A
	 * folder not yet cached is fetched and saved when the transfer returns 1. Each match posts a
	 * phase 0 message at once, so the list grows while the walk goes on. The return of each
	 * recursive call is ignored: a cancel makes later calls return -2 at entry, but the current
	 * loop still runs to its end.
	 */
	public final int searchWebStorageByNames(String path, String xsn, DocType doctype) {
		// get file list from web storage
		ArrayList listItems	 = new ArrayList();
		int accountIndex = CloudStorageHelper.currentAccountIndex;
		String account = CloudStorageHelper.currentPath;
		WebStorageAPI.getInstance();
		WebFileCache cache = WebFileCache.getInstance(activity);
		String [] extensions = FileManagerUtils.getExtensionsFor(doctype);		
		int	result = 0;
		
		if (path == null || cancelled) {
			return -2;
		}
		
		// fetch the list when the path is not cached yet
		if(!cache.hasPath(accountIndex, account, path) ){
			// transferList fills listItems; the list is only cached when it returns 1, and any
			// other value skips the loop below.
			result = WebStorageAPI.transferList(activity, accountIndex, account, xsn, path, listItems);
			
			if(result == 1) {
				cache.saveList(listItems, account, path);
			}	
		}else{
			result = 1;
		}	
		
		// Items are always read back from the cache, even right after a transfer, so both branches
		// get the same extension filter.
		listItems = cache.getItems(accountIndex, account, path, extensions);
		
		if(cancelled)
			return -2;
		
		if(listItems.size() > 0 && result == 1) {
			
			for(int i = 0; i < listItems.size(); i++) {
				FmFileItem item = (FmFileItem)listItems.get(i);
				
				// add children to result
				if (!item.directory){
					String  extension = item.extension;
					
					for(int j=0; j<extensions.length; j++){
						
						// The item's extension is lowercased but the entries are compared exactly,
						// so an entry must be lowercase to match.
						if(extension.toLowerCase().equals(extensions[j])) {
							synchronized (results) {
								results.add(item);
							}
							
							Message m2 = Message.obtain();
							m2.what = 22;
							m2.arg2 = 0;
							handler.sendMessage(m2);
							
							break;
						}
					}
				}
				
				// recursive call for sub folders
				if (item.directory && item.baseName.charAt(0) != '.'){
					searchWebStorageByNames(item.getFullPath(), item.sourcePath, doctype);
				}
			}
			
			if(cancelled)
				return -2;
			
			return 1;
		}
		
		return 1;
	} 
	
	/**
	 * Like searchWebStorageByNames, but it matches display names that contain keyword, ignoring
	 * case. A file whose name matches posts phase 3, which only refreshes the list, even when
	 * isSupportedType rejects it and nothing is added. Every folder level with items posts its own
	 * phase 0 message after its loop, so nested folders each trigger onSearchFinished.
	 */
	public final int searchWebStorageByKeyword(String path, String xsn, String keyword) {
		if (path == null || cancelled) {
			return -2;
		}
		
		// get file list from web storage
		ArrayList listItems	 = new ArrayList();
		int accountIndex = CloudStorageHelper.currentAccountIndex;
		String account = CloudStorageHelper.currentPath;
		WebStorageAPI.getInstance();
		WebFileCache cache = WebFileCache.getInstance(activity);
		int	result = 0;
		
		if(cache.hasPath(accountIndex, account, path) ){
			listItems = cache.getFileList(accountIndex, account, path);
			result = 1;
		}else{
			result = WebStorageAPI.transferList(activity, accountIndex, account, xsn, path, listItems);
			
			if(result == 1) {
				cache.saveList(listItems, account, path);
			}	
		}
		
		// On an empty or failed listing it returns 1 without posting phase 0; KeywordSearchTask's
		// final message then brings phase 1.
		if(listItems.size() > 0 && result == 1) {
			
			for(int i = 0; i < listItems.size(); i++) {
				FmFileItem item = (FmFileItem)listItems.get(i);
				String name = item.getDisplayName().toLowerCase();
				
				// add children to result
				if(name.contains(keyword.toLowerCase()) && !item.directory){
					if (FileManagerUtils.isSupportedType(item.typeCode)) {
						results.add(item);
					}
					
					Message m2 = Message.obtain();
					m2.what = 22;
					m2.arg2 = 3;	
					handler.sendMessage(m2);
				}
				
				// recursive call for sub folders
				if (item.directory && item.baseName.charAt(0) != '.'){
					searchWebStorageByKeyword(item.getFullPath(), item.sourcePath, keyword);
				}
			}
			
			Message m2 = Message.obtain();
			m2.what = 22;
			m2.arg2 = 0;
			handler.sendMessage(m2);
			
			return 1;
		} 
		
		return 1;
	}

	/**
	 * Starts a document-type search on a new thread after resetting cancelled and results;
	 * service_type 0 searches local storage and 4 the cloud, as RootSearchTask reads it.
	 */
	public final void startSearch(Activity activity, DocType search_type, int service_type) {
		this.activity = activity;
		cancelled = false;
		if ( results != null ) {
			results.clear();
		}
		(new Thread(new RootSearchTask(this, search_type, service_type))).start();
	}
	
	/**
	 * Any other key leaves sortType as it was, while ascending always replaces sortOrder, with a
	 * leading space, such as " DESC".
	 */
	public final void setSortOrder(SortType sortKey,boolean ascending) {
		if (sortKey == SortType.DATE)
			sortType = SortType.DATE;
		else if (sortKey == SortType.NAME)
			sortType = SortType.NAME;
		else if (sortKey == SortType.SIZE)
			sortType = SortType.SIZE;
		if (ascending)
			sortOrder = " ASC";
		else 
			sortOrder = " DESC";
	}

	public final boolean isSearching() {
		return searching;
	}
}
