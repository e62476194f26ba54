/*
 * Keeps the list of saved cloud storage accounts, and the currently selected one, in static state
 * shared across the app. Each account is stored in a SharedPreferences file named after its
 * storage service, taken from WebStorageAPI names. The entry is keyed by the account name, and its
 * value is a comma-joined record. loadItems rebuilds cloudItems from every such file and then adds
 * the GoogleDriveAccounts; the index-based getters and selectItem read that list, so loadItems
 * must have run first. saveItem, addItem, saveItemIfAbsent and removeItem write or delete entries,
 * and saveItem and removeItem also update WebStorageDataCache.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.privenex.filemanager.accounts.GoogleDriveAccounts;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class CloudStorageHelper {
    /**
     * selectItem resets this to 4 on every selection.
     */
    public static int      selectedStorageType   = 4;
    /**
     * True from selectItem until clearSelection.
     */
    public static boolean selectionActive          = false;
    /**
     * Holds the selected item's name. reconnect passes it to logout, and FileCheckRunnable passes
     * it where FileCheckRangeRunnable passes getItemName.
     */
    public static String   currentPath            = "";
    public static String   currentName            = "";
    /**
     * Account index of the selected item; reconnect only logs out when it is zero or more.
     */
    public static int      currentAccountIndex    = 0;
    public static int      currentItemIndex              = 0;
    public static String   currentHref            = "";
    public static String   currentId              = "";
    
    /**
     * Raw list of CloudItem objects filled by loadItems; it stays null until a load runs with a
     * non-null list of storage names.
     */
    public static List                 cloudItems      = null;

    /**
     * With sess false, the account is stored through saveItemIfAbsent and 0 is returned. Otherwise
     * newAccPasw carries "name<!!>id" or just a name. The result is -1 for a null value or an
     * accountIndex past the end of names. It is 0, with nothing saved, when a listed item has the
     * same id. Otherwise the account is saved under a free name and the cached token data is moved
     * to that name.
     */
    public static int saveItem(Context ctx, int accountIndex, String newAccPasw, Boolean sess) {
        int rv = 0;
    	if (!sess) {
            
    		saveItemIfAbsent(ctx, accountIndex, newAccPasw);
        
    	} else {
        	if (newAccPasw == null) {
                rv = -1;
            } else {
                WebStorageDataCache         dc     = WebStorageDataCache.getInstance();
                // The new account's tokens are read from the cache entry filed under an empty
                // account name; they are re-filed under the final name at the end.
                WebStorageData              data   = dc.getData(accountIndex, "");
                ArrayList                   names  = WebStorageAPI.getInstance().names;
                
                if (accountIndex > names.size() - 1) {
                    rv = -1;
                } else {
                    String storeName = (String)names.get(accountIndex);
    
                    // "accName<!!>accId" 형태이면 accName과 accId로 나눔,
                    // 아니면 accName=accId
                    String accName;
                    String baseName;
                    // Example: "Work<!!>abc123" gives accName and baseName "Work" and newAccPasw
                    // "abc123"; the 4 skips the length of the marker.
                    if(newAccPasw.contains( "<!!>" )){
                        accName = newAccPasw.substring( 0, newAccPasw.indexOf( "<!!>" ) );
                        newAccPasw = newAccPasw.substring( newAccPasw.indexOf( "<!!>" ) + 4 );
                        baseName = accName;
                    } else {
                    	accName = newAccPasw;
                    	baseName = newAccPasw;
                    }
                    
                    // 같은 이름의 계정이 이미 있으면 "name (N)" 형태로 이름을 붙임
                    if(cloudItems != null) {
                        // Starts at 1 for the name itself and rises for each listed name with the
                        // same base. For example, listed "Work" and "Work (2)" raise it to 3,
                        // which gives "Work (3)".
                        int blankNameCount = 1;
                        for(int i=0; i<cloudItems.size(); i++) {
                            CloudItem item = (CloudItem)cloudItems.get(i);
                            // A null slot ends the scan, so later items are neither counted nor
                            // checked for a duplicate id.
                            if(item == null) break;
                            
                            // An account with this id is already listed: a toast is shown and
                            // nothing is saved, and rv is still 0 here.
                            if(item.id.equals( newAccPasw )) {
                                Toast.makeText(ctx, ctx.getResources().getString( StringIds.msgAccountExists ), Toast.LENGTH_LONG).show();
                                return rv;
                            }
                            
                            // "name" or "name (N)" 형태 예외처리
                            String itemName = item.name;
                            int left = itemName.indexOf(" (");
                            int right = itemName.indexOf(")");
                            // Strips a trailing " (N)" so that numbered names count under the same
                            // base; "Work (2)" becomes "Work".
                            if(left >= 0 && right >= 0 && left < right) {
                            	itemName = itemName.substring(0, left);
                            }
                            
                            // A second cut drops any " (" that has no closing bracket, so "Work
                            // (2" also becomes "Work".
                            int index = itemName.indexOf( " (" );
                            if(index >= 0) {
                                itemName = itemName.substring(0, index);
                            }
                            
                            if(itemName.equals( baseName )) {
                                ++blankNameCount;
                                accName = baseName + " (" + blankNameCount + ")";
                            }
                        }
                        // A name already stored (e.g. a lone "Work (2)") takes the next number, so
                        // its entry is not overwritten.
                        while(containsKey(ctx, storeName, accName))
                            accName = baseName + " (" + (++blankNameCount) + ")";
                    }
                    SharedPreferences sp = ctx.getSharedPreferences(storeName, 0);
                    SharedPreferences.Editor spe = sp.edit();
                    // The record is laid out as name, token1, token2, storage name, account id,
                    // which is the order loadItems reads back when it splits on commas.
                    String accKey = accName + "," + data.authToken1 + "," + data.authToken2 + "," + (String)WebStorageAPI.getInstance().names.get(accountIndex) + "," + newAccPasw;
                    spe.putString(accName, accKey);
                    spe.commit();
                    // The token data is filed under the final name, and the entry under the empty
                    // name is dropped.
                    dc.updateData(accName, data.authToken1, data.authToken2, accountIndex);
                    dc.removeData(accountIndex, "");
                }
            }
    	}
    	
        return rv;
    }

    /**
     * Reloads cloudItems, then returns the first index whose name equals newAccPasw and whose
     * account index equals accountIndex, or -1 if there is none.
     */
    public static int findItemIndex(Context ctx, String newAccPasw, int accountIndex) {
        loadItems(ctx);
        
        String[] accounts = new String[getCount()];
        for (int i = 0; i < accounts.length; i++) {
            if (findItemName(i).equals(newAccPasw) && getItemAccount(i) == accountIndex) return i;
        }
        
        return -1;
    }
    
    /**
     * Writes accKey under accName in the storeName file only when both are non-empty and the name
     * is not already a key. It returns 0 on a write, -16 for an empty name, -17 for an empty key
     * and -8 for an existing name, checked in that order.
     */
    public static int addItem(Context ctx, String storeName, String accName, String accKey) {
        
        int rv = 0;
        
        if (accName.length() <= 0) {
            rv = -16;    // ERROR_INVALID_NAME
        } else {
            if (accKey.length() <= 0) {
                rv = -17; // ERROR_INVALID_KEY
            } else {
                if (containsKey(ctx, storeName, accName)) rv = -8; // ERROR_ALREADY_EXIST
            }
        }

        if (rv == 0) {
            SharedPreferences sp = ctx.getSharedPreferences(storeName, 0);
            SharedPreferences.Editor spe = sp.edit();
            spe.putString(accName, accKey);
            spe.commit();
        }
        
        return rv;
    }
    
    /**
     * Copies the item at itemIndex into the static current fields and marks a selection as active.
     * An index outside cloudItems throws, and a null slot leaves the selection unchanged.
     */
    public static void selectItem(int itemIndex) {
        CloudItem item = (CloudItem)cloudItems.get(itemIndex);
        if (item != null) {
            currentPath       = item.name;
            currentName       = item.path;
            selectedStorageType         = 4;
            selectionActive   = true;
            currentAccountIndex         = item.accountIndex;
            currentItemIndex           = itemIndex;
            currentHref       = item.path;
            currentId         = item.url;
        }
    }
    
    /**
     * Logs the selected account out only when there is a context, a non-negative account index and
     * a non-empty currentPath; in every other case only cancelThread is called.
     */
    public static void reconnect(Context ctx) {
    	if(ctx != null
    			&& currentAccountIndex >= 0 
    			&& currentPath != null && currentPath.length() > 0)
    		WebStorageAPI.getInstance().logout(ctx, currentAccountIndex, currentPath);
    	else
	        WebStorageAPI.getInstance().cancelThread();
    }
    
    /**
     * Stores where the given service name sits in WebStorageAPI names into that service's static
     * field in WebStorageCodes, which is the field getServiceIndex returns. indexOf gives -1 when
     * the name is absent, and service names not listed here change nothing.
     */
    public static void storeServiceIndex(String newAccPasw){
        int nameIndex = WebStorageAPI.getInstance().names.indexOf(newAccPasw);
        if(newAccPasw.equals( "Google Drive" ))
        	WebStorageCodes.STATUS_CANCELED = nameIndex;
        else if(newAccPasw.equals( "Dropbox" ))
        	WebStorageCodes.STATUS_FAILED = nameIndex;
        else if(newAccPasw.equals( "Box.net" ))
        	WebStorageCodes.STATUS_DENIED = nameIndex;
        else if(newAccPasw.equals( "SugarSync" ))
        	WebStorageCodes.STATUS_TIMEOUT = nameIndex;
        else if(newAccPasw.equals( "OneDrive" ))
        	WebStorageCodes.STATUS_OFFLINE = nameIndex;
        else if(newAccPasw.equals( "UCloud" ))
        	WebStorageCodes.STATUS_CONFLICT = nameIndex;
        else if(newAccPasw.equals( "WebDAV" ))
        	WebStorageCodes.STATUS_EXPIRED = nameIndex;
        else if(newAccPasw.equals( "SharePoint" ))
        	WebStorageCodes.STATUS_UNKNOWN = nameIndex;
    }
    
    /**
     * Finds the storage file by accountIndex in WebStorageAPI names and checks whether ItemAccount
     * is one of its keys.
     */
    public static boolean hasItem(Context ctx, int accountIndex, String ItemAccount) {
        String storeName = (String)WebStorageAPI.getInstance().names.get(accountIndex);
        return containsKey(ctx, storeName, ItemAccount);
    }

    /**
     * Linear scan over every key of the preferences file; it returns false for an empty file.
     */
    private static boolean containsKey(Context ctx, String storeName, String itemName) {
        SharedPreferences sp = ctx.getSharedPreferences(storeName, 0);
        Set<String> keys = sp.getAll().keySet();
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            if(itemName.equals((String)iter.next())) return true;
        }
        
        return false;
    }

    public static int getCount() {
        
        // Zero before the first load.
        return (cloudItems == null) ? 0 : cloudItems.size();
    }
    
    public static int getItemAccount(int itemIndex) {
        // Negative indexes pass through unchanged, so -1 from findItemIndex stays -1; any other
        // index must be inside cloudItems.
        return  (itemIndex < 0) ? itemIndex : ((CloudItem)cloudItems.get(itemIndex)).accountIndex;
    }
    
    /**
     * Stores a record of name, token1, token2 and storage name, with no id, built from the data
     * cached for accName. It writes only when accName is not yet a key, so an existing entry is
     * kept as it is. It always returns 0.
     */
    public static int saveItemIfAbsent(Context ctx, int accountIndex, String accName) {
        WebStorageDataCache         dc     = WebStorageDataCache.getInstance();
        WebStorageData              data   = dc.getData(accountIndex, accName);
        String                      storeName = (String)WebStorageAPI.getInstance().names.get(accountIndex);
        String accKey = accName;
        
        if (containsKey(ctx, storeName, accKey) == false) {
            SharedPreferences sp = ctx.getSharedPreferences(storeName, 0);
            SharedPreferences.Editor spe = sp.edit();
            accKey = accName + "," + data.authToken1 + "," + data.authToken2 + "," + (String)WebStorageAPI.getInstance().names.get(accountIndex); 
            spe.putString(accName, accKey);
            spe.commit();
        }
        
        return 0;
    }

    public static String getItemName(int itemIndex) {
    	return ((CloudItem)cloudItems.get(itemIndex)).name;
    }

    public static String getItemPath(int itemIndex) {
        
        return ((CloudItem)cloudItems.get(itemIndex)).path;
    }
    
    /**
     * Unlike getItemName, yields null for a null slot instead of throwing.
     */
    public static String findItemName(int itemIndex) {
        CloudItem item = (CloudItem)cloudItems.get(itemIndex);
        return (item == null) ? null : item.name;
    }

    /**
     * Reverse of storeServiceIndex: returns the index stored for a known service name, or -2 for
     * any other name.
     */
    public static int getServiceIndex(String itemName) {
    	if(itemName.equals( "Google Drive" ))
    		return WebStorageCodes.STATUS_CANCELED;
    	else if(itemName.equals( "Dropbox" ))
    		return WebStorageCodes.STATUS_FAILED;
    	else if(itemName.equals( "Box.net" ))
    		return WebStorageCodes.STATUS_DENIED;
    	else if(itemName.equals( "SugarSync" ))
    		return WebStorageCodes.STATUS_TIMEOUT;
    	else if(itemName.equals( "OneDrive" ))
    		return WebStorageCodes.STATUS_OFFLINE;
    	else if(itemName.equals( "UCloud" ))
    		return WebStorageCodes.STATUS_CONFLICT;
    	else if(itemName.equals( "WebDAV" ))
    		return WebStorageCodes.STATUS_EXPIRED;
    	else if(itemName.equals( "SharePoint" ))
    		return WebStorageCodes.STATUS_UNKNOWN;
    	else
    		return -2;
    }
    
    public static void clearSelection() {
        selectionActive = false;
    }
    
    /**
     * For every storage name, each preferences entry is split on commas into name, token1 (kept in
     * path), token2 (kept in url), storage name and an optional id. The storage name is matched
     * without regard to case to set accountIndex, which stays NOT_SET when nothing matches.
     * Entries with fewer than four tokens are skipped, and because StringTokenizer drops empty
     * tokens, an empty field shifts the later ones. If names is null, the list is only cleared.
     */
    public static void loadItems(Context ctx) {
        String                          storeName = null;
        int                             storeIndex = 1;
        int                             count = 0;
        ArrayList                       names = WebStorageAPI.getInstance().names;
        SharedPreferences               sp;

        // Cleared in place rather than replaced, so any reference to the list sees the new
        // contents.
        if (cloudItems != null) cloudItems.clear();
        
        if (names != null) {
            // Fill the item list
            count = names.size();
            for (storeIndex = 0; storeIndex < count; storeIndex++) {
                storeName = (String)names.get(storeIndex);
                sp = ctx.getSharedPreferences(storeName, 0);
                Set<String> keys = sp.getAll().keySet();
                Iterator<String> iter = keys.iterator();

                while (iter.hasNext()) {
                    String accName = (String)iter.next();
                    String cloudItem = sp.getString(accName, "");
                    StringTokenizer tokens = new StringTokenizer(cloudItem, ",");

                    if (cloudItems == null) cloudItems = new ArrayList();
                    
                    CloudItem tmp = new CloudItem();
                    if (tokens.hasMoreTokens()) { // Name
                        tmp.name = tokens.nextToken().trim();
                        if (tokens.hasMoreTokens()) { // AuthToken1
                            tmp.path = tokens.nextToken().trim();
                            if (tokens.hasMoreTokens()) { // AuthToken2
                                tmp.url = tokens.nextToken().trim();
                                if (tokens.hasMoreTokens()) { // Storage Name
                                    String ct = tokens.nextToken().trim();
                                    if (WebStorageAPI.getInstance().names != null) {
                                        for (int tokIndex = 0; tokIndex < WebStorageAPI.getInstance().names.size(); tokIndex++) {
                                            if (ct.equalsIgnoreCase((String)WebStorageAPI.getInstance().names.get(tokIndex))) {
                                                tmp.accountIndex = tokIndex;
                                                break;
                                            }
                                        }
                                    }
                                    
                                    if (tokens.hasMoreTokens()) { // AccountId
                                        tmp.id = tokens.nextToken().trim();
                                    }
                                    
                                    cloudItems.add(tmp);
                                }
                            }
                        }
                    }
                }
            }
            
            // Makes sure the list exists even when no entry was found, before the Google Drive
            // accounts are appended.
            if (cloudItems == null) cloudItems = new ArrayList();

            ArrayList<CloudItem> acs = GoogleDriveAccounts.getAccounts();
            if (acs != null) {
                for (int x = 0; x < acs.size(); x++) cloudItems.add((CloudItem)acs.get(x));
            }
        }
    }
    
    public static int getCurrentAccount() {
        return currentAccountIndex;
    }
    
    /**
     * Deletes the entry named newAccPasw from the storage file at accountIndex, along with its
     * cached data. It returns true even when no such entry existed. cloudItems is not touched, so
     * loadItems must run again to reflect the removal.
     */
    public static boolean removeItem(Context ctx, int accountIndex, String newAccPasw) {
        SharedPreferences sp = null;
    	WebStorageDataCache dc = WebStorageDataCache.getInstance();
        sp = ctx.getSharedPreferences((String)WebStorageAPI.getInstance().names.get(accountIndex), 0);
        SharedPreferences.Editor spe = sp.edit();
        spe.remove(newAccPasw);
        spe.commit();
        dc.removeData(accountIndex, newAccPasw);
        
        return true;
    }

}
