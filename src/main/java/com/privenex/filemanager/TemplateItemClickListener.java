/*
 * Opens the template at the tapped grid position by passing that position to the template-list
 * activity's openTemplate.
 */
package com.privenex.filemanager;

import android.view.View;
import android.widget.AdapterView;

final class TemplateItemClickListener implements AdapterView.OnItemClickListener
{
    final TemplateListActivity activity;

    TemplateItemClickListener(TemplateListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        activity.openTemplate(position);
    }
}
