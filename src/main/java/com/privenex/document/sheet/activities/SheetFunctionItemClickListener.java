/*
 * Treats a click on a function row as a choice: it reads the row's title and definition, saves the
 * function with the provider if it is not already there, and returns both as the activity result
 * before finishing.
 */
package com.privenex.document.sheet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.TreeMap;

/**
 * function item click listener
 * */
final class SheetFunctionItemClickListener implements ExpandableListView.OnGroupClickListener {
    final SheetInsertFunction owner;

    SheetFunctionItemClickListener(SheetInsertFunction function) {
        owner = function;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // currentList entries must be TreeMaps keyed "title" and "definition"; a missing key
        // yields null.
        TreeMap<String, String> tmpMap = (TreeMap<String, String>) owner.currentList.get(groupPosition);
        String funcTitle = tmpMap.get("title");
        String funcDef = tmpMap.get("definition");

        if (owner.functionProvider.containsFunction((TreeMap) owner.currentList.get(groupPosition)) == false) {
            owner.functionProvider.saveFunction(funcTitle, funcDef);
        }

        Intent intent = new Intent("result");
        Bundle bundle = new Bundle();
        bundle.putString("function", funcTitle);
        bundle.putString("functionDef", funcDef);

        // Returning true marks the click handled, so the list does not expand or collapse the
        // group.
        intent.putExtra(Intent.EXTRA_INTENT, bundle);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
        return true;
    }
}
