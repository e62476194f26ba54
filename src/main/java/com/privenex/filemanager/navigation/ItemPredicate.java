/*
 * Test applied to a web storage account that answers whether it matches.
 */
package com.privenex.filemanager.navigation;

import com.privenex.filemanager.WebStorageAccount;

public interface ItemPredicate {
    boolean matches(WebStorageAccount webStorageAccount);
}
