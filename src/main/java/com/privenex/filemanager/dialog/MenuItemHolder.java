/*
 * Holds the four child views that FileManagerMenuAdapter.getView looks up in each inflated row;
 * the byte-parameter constructor only forwards to the private one.
 */
package com.privenex.filemanager.dialog;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class MenuItemHolder {
    ImageView  iconView;
    TextView   titleView;
    ImageView  indicatorView;
    RadioButton radioButton;
    
    final FileManagerMenuAdapter owner;

    private MenuItemHolder(FileManagerMenuAdapter adapter) {
        owner = adapter;
    }

    MenuItemHolder(FileManagerMenuAdapter adapter, byte marker) {
        this(adapter);
    }
}
