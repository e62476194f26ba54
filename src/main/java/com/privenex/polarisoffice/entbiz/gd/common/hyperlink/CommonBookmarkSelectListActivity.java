/*
 * Activity whose onCreate only sets the bookmark select list layout after the base class setup.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class CommonBookmarkSelectListActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.common_bookmark_select_list_activity);
    }
}
