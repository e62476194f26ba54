/*
 * Shows the insert-hyperlink layout and forwards every activity result to the
 * InsertHyperlinkFragment found in it by id. The fragment is looked up on the first result and
 * cached.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class InsertHyperlinkActivity extends CommonActivity {

    private InsertHyperlinkFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.insert_hyperlink_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The lookup happens only once, so later results go to the fragment found the first time.
        if (fragment == null) {
            fragment = (InsertHyperlinkFragment) getFragmentManager().
                    findFragmentById(ViewIds.insert_hyperlink_fragment);
        }
        // super.onActivityResult is not called, so results reach only the fragment through this
        // path.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
