/*
 * Operations to open a list item or path and set the current path.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;

public interface OperatorCallback {
    int openItem(Activity activity, int position);

    int openPath(Activity activity, String path);

    int setPath(String path);
}
