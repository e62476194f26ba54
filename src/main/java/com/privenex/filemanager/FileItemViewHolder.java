/*
 * Wraps one inflated row view and hands out its child widgets, looking each one up by id only on
 * first request and caching it in a field so later calls skip findViewById. Every getter uses the
 * same pattern: check the cached field, resolve it from rootView when null, cast it to the
 * expected widget type, and return it. A separate position integer records which list index the
 * row currently shows; it starts at -1 and changes only through setPosition.
 */
package com.privenex.filemanager;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FileItemViewHolder
{
    /**
     * Every lookup searches under this view, so the holder must be built around a row that
     * actually contains the ViewIds children.
     */
    private View rootView;
    private RelativeLayout thumbnailLayout;
    private RelativeLayout itemLayout;
    private ImageView thumbnailView;
    private TextView nameView;
    private EditText renameEdit;
    private TextView dateView;
    private TextView sizeView;
    private TextView infoView;
    private ImageView iconView;
    private CheckBox checkBox;
    private ImageButton moreButton;
    private ImageButton favoriteButton;
    private ImageView badgeView;
    private LinearLayout topLayout;
    private LinearLayout detailLayout;
    private LinearLayout actionLayout;
    private LinearLayout sideLayout;
    private LinearLayout bottomLayout;
    /**
     * Stays -1 until the first setPosition call.
     */
    private int position = -1;
    
    /**
     * Only stores the root; no child is looked up until its getter is first called.
     */
    public FileItemViewHolder(final View rootView) {
        this.rootView = rootView;
    }
    
    public final RelativeLayout getThumbnailLayout() {
        // A failed lookup leaves the field null, so each call repeats the search until the id
        // resolves; if the view found is a different widget type, the cast throws
        // ClassCastException.
        if (this.thumbnailLayout == null) {
            this.thumbnailLayout = (RelativeLayout)this.rootView.findViewById(ViewIds.thumbnail_layout);
        }
        return this.thumbnailLayout;
    }
    
    /**
     * Overwrites any earlier index; the cached child views are kept, since they belong to the same
     * row view.
     */
    public final void setPosition(final int position) {
        this.position = position;
    }
    
    public final ImageView getThumbnailView() {
        if (this.thumbnailView == null) {
            this.thumbnailView = (ImageView)this.rootView.findViewById(ViewIds.thumbnail);
        }
        return this.thumbnailView;
    }
    
    public final TextView getNameView() {
        if (this.nameView == null) {
            this.nameView = (TextView)this.rootView.findViewById(ViewIds.name_text);
        }
        return this.nameView;
    }
    
    public final EditText getRenameEdit() {
        // Resolved the same way as the text views, but cast to EditText, so the id must belong to
        // an editable field.
        if (this.renameEdit == null) {
            this.renameEdit = (EditText)this.rootView.findViewById(ViewIds.rename_edit);
        }
        return this.renameEdit;
    }
    
    public final TextView getDateView() {
        if (this.dateView == null) {
            this.dateView = (TextView)this.rootView.findViewById(ViewIds.date_text);
        }
        return this.dateView;
    }
    
    public final TextView getSizeView() {
        if (this.sizeView == null) {
            this.sizeView = (TextView)this.rootView.findViewById(ViewIds.size_text);
        }
        return this.sizeView;
    }
    
    public final TextView getInfoView() {
        if (this.infoView == null) {
            this.infoView = (TextView)this.rootView.findViewById(ViewIds.info_text);
        }
        return this.infoView;
    }
    
    public final ImageView getIconView() {
        if (this.iconView == null) {
            this.iconView = (ImageView)this.rootView.findViewById(ViewIds.icon);
        }
        return this.iconView;
    }
    
    public final RelativeLayout getItemLayout() {
        if (this.itemLayout == null) {
            this.itemLayout = (RelativeLayout)this.rootView.findViewById(ViewIds.item_layout);
        }
        return this.itemLayout;
    }
    
    public final CheckBox getCheckBox() {
        if (this.checkBox == null) {
            // Only returns the widget; the holder keeps no checked state of its own.
            this.checkBox = (CheckBox)this.rootView.findViewById(ViewIds.check_box);
        }
        return this.checkBox;
    }
    
    public final ImageButton getMoreButton() {
        if (this.moreButton == null) {
            this.moreButton = (ImageButton)this.rootView.findViewById(ViewIds.more_button);
        }
        return this.moreButton;
    }
    
    public final ImageButton getFavoriteButton() {
        if (this.favoriteButton == null) {
            this.favoriteButton = (ImageButton)this.rootView.findViewById(ViewIds.favorite_button);
        }
        return this.favoriteButton;
    }
    
    public final ImageView getBadgeView() {
        if (this.badgeView == null) {
            this.badgeView = (ImageView)this.rootView.findViewById(ViewIds.badge);
        }
        return this.badgeView;
    }
    
    public final LinearLayout getTopLayout() {
        if (this.topLayout == null) {
            this.topLayout = (LinearLayout)this.rootView.findViewById(ViewIds.top_layout);
        }
        return this.topLayout;
    }
    
    /**
     * Returns the value last stored by setPosition, or -1 if it was never called.
     */
    public final int getPosition() {
        return this.position;
    }
    
    /**
     * The detail, action, side, bottom and top layouts each fill their own field independently, so
     * fetching one never resolves the others.
     */
    public final LinearLayout getDetailLayout() {
        if (this.detailLayout == null) {
            this.detailLayout = (LinearLayout)this.rootView.findViewById(ViewIds.detail_layout);
        }
        return this.detailLayout;
    }
    
    public final LinearLayout getActionLayout() {
        if (this.actionLayout == null) {
            this.actionLayout = (LinearLayout)this.rootView.findViewById(ViewIds.action_layout);
        }
        return this.actionLayout;
    }
    
    public final LinearLayout getSideLayout() {
        if (this.sideLayout == null) {
            this.sideLayout = (LinearLayout)this.rootView.findViewById(ViewIds.side_layout);
        }
        return this.sideLayout;
    }
    
    public final LinearLayout getBottomLayout() {
        if (this.bottomLayout == null) {
            this.bottomLayout = (LinearLayout)this.rootView.findViewById(ViewIds.bottom_layout);
        }
        return this.bottomLayout;
    }
}
