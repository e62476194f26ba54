/*
 * Caches the child views of one checkable list row so that each view is looked up by id only once
 * while it is found. The row is fixed at construction. Each getter searches the row with
 * findViewById on its first call, keeps the result in a field and returns that field from then on.
 * A lookup that finds nothing leaves the field null, so the next call searches again.
 */
package com.privenex.filemanager.formtype;

import com.privenex.filemanager.MediaStoreAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.MediaStoreAdapter.CheckableLinearLayout;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final  class FileItemViewHolder {
    /**
     * The row whose subtree every lookup searches; it is never replaced after construction.
     */
    private MediaStoreAdapter.CheckableLinearLayout item;
    /**
     * Each of these fields starts null and is filled lazily by its getter. None is ever cleared,
     * so a view swapped inside the row after its lookup is not picked up.
     */
    private View checkArea;
    private CheckBox checkBox;
    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private TextView size;
    private ImageView badge;
    private View focusView;
    private View actionView;

    public FileItemViewHolder(MediaStoreAdapter.CheckableLinearLayout item) {
        this.item = item;
    }

    public final MediaStoreAdapter.CheckableLinearLayout getItem()
    {
        return item;
    }

    public final View getCheckArea() {
        // Searches only while nothing is cached; later calls return the stored view directly.
        if (this.checkArea == null) {
            this.checkArea = this.item.findViewById(ViewIds.checkArea);
        }
        return this.checkArea;
    }

    public final CheckBox getCheckBox() {
        if (this.checkBox == null) {
            // The cast throws ClassCastException if the view with this id is not a CheckBox; the
            // other typed getters behave the same way.
            this.checkBox = (CheckBox) this.item.findViewById(ViewIds.checkBox);
        }
        return this.checkBox;
    }

    public final ImageView getIcon() {
        if (this.icon == null) {
            this.icon = (ImageView) this.item.findViewById(ViewIds.icon);
        }
        return this.icon;
    }

    public final TextView getTitle() {
        if (this.title == null) {
            this.title = (TextView) this.item.findViewById(ViewIds.title);
        }
        return this.title;
    }

    public final TextView getSubtitle() {
        if (this.subtitle == null) {
            this.subtitle = (TextView) this.item.findViewById(ViewIds.subtitle);
        }
        return this.subtitle;
    }

    public final TextView getSize() {
        if (this.size == null) {
            this.size = (TextView) this.item.findViewById(ViewIds.size);
        }
        return this.size;
    }

    public final ImageView getBadge()
    {
        if (this.badge == null) {
            this.badge = (ImageView) this.item.findViewById(ViewIds.badge);
        }
        return this.badge;
    }

    public final View getFocusView()
    {
        if (this.focusView == null) {
            this.focusView = this.item.findViewById(ViewIds.focusView);
        }
        return this.focusView;
    }

    public final View getActionView()
    {
        if (actionView == null) {
            actionView = this.item.findViewById(ViewIds.actionView);
        }
        return actionView;
    }
}
