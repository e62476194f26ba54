/*
 * Maps the names the code uses to R.dimen resource ids, one static int per name. The values are
 * ids, not sizes: turning one into pixels needs a Resources lookup such as getDimensionPixelSize.
 * Several names are aliases that read the same resource, so their values are equal, and a field's
 * spelling need not match its resource's.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Dimensions that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class DimenRes {
    /**
     * Names keep the spelling the code uses, snake_case or camelCase, so both styles sit side by
     * side in this list.
     */
    public static final int actionbar_button_padding = R.dimen.actionbar_button_padding;
    /**
     * The collapsed, expanded and keyboard anchor heights are three separate resources with three
     * separate ids.
     */
    public static final int anchorCollapsedHeight = R.dimen.anchorCollapsedHeight;
    public static final int anchorExpandedHeight = R.dimen.anchorExpandedHeight;
    public static final int anchorKeyboardHeight = R.dimen.anchorKeyboardHeight;
    public static final int bookmark_popup_offset = R.dimen.bookmark_popup_offset;
    public static final int buttonTextSize = R.dimen.buttonTextSize;
    /**
     * Landscape and portrait values are separate fields; nothing here picks one of them by
     * orientation.
     */
    public static final int columnWidthLandscape = R.dimen.columnWidthLandscape;
    public static final int columnWidthPortrait = R.dimen.columnWidthPortrait;
    public static final int dialog_button_text_size = R.dimen.dialog_button_text_size;
    public static final int dialog_width = R.dimen.dialog_width;
    public static final int dialogBottomMargin = R.dimen.dialogBottomMargin;
    /**
     * Alias of dialog_button_text_size above: both read R.dimen.dialog_button_text_size, so the
     * two ints are equal and either may be used.
     */
    public static final int dialogButtonTextSize = R.dimen.dialog_button_text_size;
    public static final int dialogRight = R.dimen.dialogRight;
    public static final int dialogTopMargin = R.dimen.dialogTopMargin;
    /**
     * Alias of dialog_width, reading the same resource and so holding the same id.
     */
    public static final int dialogWidth = R.dimen.dialog_width;
    /**
     * The drag_shadow_* fields from here on are distinct resources; none of them aliases another.
     */
    public static final int drag_shadow_count_offset = R.dimen.drag_shadow_count_offset;
    public static final int drag_shadow_count_text_size = R.dimen.drag_shadow_count_text_size;
    public static final int drag_shadow_height = R.dimen.drag_shadow_height;
    public static final int drag_shadow_icon_x = R.dimen.drag_shadow_icon_x;
    public static final int drag_shadow_icon_y = R.dimen.drag_shadow_icon_y;
    public static final int drag_shadow_label_max_width = R.dimen.drag_shadow_label_max_width;
    public static final int drag_shadow_label_text_size = R.dimen.drag_shadow_label_text_size;
    public static final int drag_shadow_label_x = R.dimen.drag_shadow_label_x;
    public static final int drag_shadow_width = R.dimen.drag_shadow_width;
    public static final int edit_popup_height = R.dimen.edit_popup_height;
    public static final int edit_popup_width = R.dimen.edit_popup_width;
    public static final int export_edit_padding = R.dimen.export_edit_padding;
    public static final int extension_bar_offset = R.dimen.extension_bar_offset;
    public static final int file_create_list_width = R.dimen.file_create_list_width;
    public static final int file_menu_popup_width = R.dimen.file_menu_popup_width;
    /**
     * R.dimen.file_menu_width is also read by Dimens.fileMenuWidth, so the two classes hold equal
     * values for it.
     */
    public static final int file_menu_width = R.dimen.file_menu_width;
    public static final int fileNameEditPadding = R.dimen.fileNameEditPadding;
    public static final int fileSaveDialogWidth = R.dimen.fileSaveDialogWidth;
    public static final int findBarPadding = R.dimen.findBarPadding;
    public static final int gridColumnSpacing = R.dimen.gridColumnSpacing;
    public static final int gridRowSpacing = R.dimen.gridRowSpacing;
    public static final int inputFieldPadding = R.dimen.inputFieldPadding;
    public static final int inputPadding = R.dimen.inputPadding;
    public static final int insert_menu_item_height = R.dimen.insert_menu_item_height;
    /**
     * Unlike the column widths and panel heights, the item height has only a portrait field.
     */
    public static final int itemHeightPortrait = R.dimen.itemHeightPortrait;
    public static final int memo_dialog_height = R.dimen.memo_dialog_height;
    public static final int memo_dialog_width = R.dimen.memo_dialog_width;
    /**
     * The three memo panel heights are separate resources, so a change to one leaves the other two
     * as they are.
     */
    public static final int memo_panel_height_alternate = R.dimen.memo_panel_height_alternate;
    public static final int memo_panel_height_default = R.dimen.memo_panel_height_default;
    public static final int memo_panel_height_expanded = R.dimen.memo_panel_height_expanded;
    /**
     * memoDialogHeight and memoDialogWidth alias memo_dialog_height and memo_dialog_width above.
     */
    public static final int memoDialogHeight = R.dimen.memo_dialog_height;
    public static final int memoDialogWidth = R.dimen.memo_dialog_width;
    public static final int messageLineHeight = R.dimen.messageLineHeight;
    public static final int messageMaxWidth = R.dimen.messageMaxWidth;
    public static final int messageMinWidth = R.dimen.messageMinWidth;
    public static final int messageTextSize = R.dimen.messageTextSize;
    public static final int move_input_padding = R.dimen.move_input_padding;
    /**
     * Not an alias of move_input_padding: it reads its own resource, moveInputPaddingLeft.
     */
    public static final int moveInputPaddingLeft = R.dimen.moveInputPaddingLeft;
    public static final int panelHeightLandscape = R.dimen.panelHeightLandscape;
    public static final int panelHeightPortrait = R.dimen.panelHeightPortrait;
    public static final int penPreviewHeight = R.dimen.penPreviewHeight;
    public static final int popup_height = R.dimen.popup_height;
    public static final int popup_offset = R.dimen.popup_offset;
    public static final int popup_width = R.dimen.popup_width;
    public static final int propertyBlankWidth = R.dimen.propertyBlankWidth;
    public static final int propertyItemMargin = R.dimen.propertyItemMargin;
    public static final int propertyItemPadding = R.dimen.propertyItemPadding;
    public static final int propertyItemSpacing = R.dimen.propertyItemSpacing;
    public static final int radio_padding = R.dimen.radio_padding;
    /**
     * Alias of radio_padding; both read R.dimen.radio_padding.
     */
    public static final int radioPadding = R.dimen.radio_padding;
    public static final int search_field_padding = R.dimen.search_field_padding;
    public static final int searchViewWidth = R.dimen.searchViewWidth;
    public static final int slideMoveInputPadding = R.dimen.slideMoveInputPadding;
    public static final int sortDialogWidth = R.dimen.sortDialogWidth;
    public static final int symbolGridSpacingLandscape = R.dimen.symbolGridSpacingLandscape;
    public static final int symbolGridSpacingPortrait = R.dimen.symbolGridSpacingPortrait;
    public static final int treeIndentWidth = R.dimen.treeIndentWidth;
    /**
     * Last field; a name the code starts using needs a line in this class before a reference to it
     * compiles.
     */
    public static final int treeItemHeight = R.dimen.treeItemHeight;
}
