/*
 * Shows the insert_online_video_activity layout inside a CommonActivity, after running the base
 * onCreate first, and adds no logic of its own.
 */
package com.privenex.document.slide;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class InsertOnlineVideoActivity extends CommonActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.insert_online_video_activity);
    }
}
