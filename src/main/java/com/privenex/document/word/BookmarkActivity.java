/*
 * Shows the bookmark screen: after the base class setup it installs the bookmark layout as the
 * content view.
 */
package com.privenex.document.word;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class BookmarkActivity extends CommonActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.BOOKMARK_ACTIVITY);
    }
}
