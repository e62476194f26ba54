package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.uxcontrol.uiunit.UiCommand;

/**
 * Sends the clicked index to FileActionBar as the ZIP encoding command, shows the matching name
 * on the first button of the menu item, and closes the popup. zipEncodings is indexed by position,
 * so it must match the popup's rows.
 */
final class EncodingItemClickListener implements AdapterView.OnItemClickListener
{
    final FileActionBar oThis;
    private final String[] zipEncodings;
    EncodingItemClickListener(FileActionBar a_oThis, String[] encodingList)
    {
        oThis = a_oThis;
        zipEncodings = encodingList;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(position != -1)
        {
            oThis.onCommand(null, UiCommand.eUC_File_ZIP_Encoding, position);
        }
        ((Button)((LinearLayout)oThis.encodingMenuItem.getActionView()).getChildAt(0)).setText(zipEncodings[position]);
        oThis.encodingPopup.dismiss();
    }
}
