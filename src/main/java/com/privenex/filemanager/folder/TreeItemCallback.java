/*
 * Receives a click on a tree row together with its adapter position.
 */
package com.privenex.filemanager.folder;

import android.view.View;

public interface TreeItemCallback
{
     void onClick(View v, int position);

}
