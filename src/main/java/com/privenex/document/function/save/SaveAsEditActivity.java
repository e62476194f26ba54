/*
 * Shows the save_as_edit layout when created and adds no behavior beyond what CommonActivity
 * provides.
 */
package com.privenex.document.function.save;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class SaveAsEditActivity extends CommonActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.save_as_edit);
    }

}
