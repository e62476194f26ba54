/*
 * Gives touch feedback and selection for a grid item. On down, the bottom layout gets the pressed
 * background and the name the pressed colour. On up, the normal styling returns and
 * eUE_ItemSelected fires at the holder's position. On cancel, the styling is restored without a
 * selection. The listener always returns false, so the view's own touch handling still sees every
 * event.
 */
package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.uxcontrol.uiunit.UiEvent;

final class GridItemTouchListener implements View.OnTouchListener
{
    final UiLocalFileList.FileGridAdapter adapter;

    GridItemTouchListener(UiLocalFileList.FileGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean something = false;

        FileItemViewHolder item = (FileItemViewHolder)view.getTag();
        LinearLayout bottom = item.getBottomLayout();
        TextView name = item.getNameView();

        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                bottom.setBackgroundResource(DrawableIds.itemBackgroundPressed);
                // Items without a name view skip the colour change.
                if (name != null)
                    name.setTextColor(adapter.fileList.activity.getResources().getColor(ColorIds.itemTextPressed));
                break;

            case android.view.MotionEvent.ACTION_UP:
                bottom.setBackgroundResource(DrawableIds.itemBackgroundNormal);
                if (name != null)
                    name.setTextColor(adapter.fileList.activity.getResources().getColor(ColorIds.itemTextNormal));
                int pos = item.getPosition();

                // Selection fires on every up, because moves fall to the default case and are not
                // tracked.
                adapter.gridControl.fireEvent(UiEvent.eUE_ItemSelected, pos);
                break;

            // A cancelled gesture, such as one a parent intercepts, only undoes the pressed look.
            case android.view.MotionEvent.ACTION_CANCEL:
                bottom.setBackgroundResource(DrawableIds.itemBackgroundNormal);
                if (name != null)
                    name.setTextColor(adapter.fileList.activity.getResources().getColor(ColorIds.itemTextNormal));
                break;

            default:
                break;
        }

        return something;
    }
}
