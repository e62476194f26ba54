/*
 * Each change to the search text passes the whole text to filterFunctions, stores the result as
 * currentList and sets filteredAdapter on the expandable list. The before and after callbacks only
 * log.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.base.DebugLog;

/**
 * search field text watcher
 * */
final class SheetFunctionSearchWatcher implements TextWatcher {
    final SheetInsertFunction owner;

    SheetFunctionSearchWatcher(SheetInsertFunction function) {
        owner = function;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        new StringBuilder("onTextChanged s=").append((Object) s);
        DebugLog.logTrace();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        new StringBuilder("beforeTextChanged s=").append((Object) s);
        DebugLog.logTrace();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        new StringBuilder("afterTextChanged s=").append((Object) s);
        DebugLog.logTrace();
        owner.currentList = owner.filterFunctions(s.toString());

        // A null result keeps the shown adapter, though currentList is now null.
        if (owner.currentList == null) {
            return;
        }

        owner.expandableList.setAdapter(owner.filteredAdapter);
    }
}
