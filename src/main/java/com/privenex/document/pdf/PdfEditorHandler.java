/*
 * Message handler for the PDF editor fragment, switching on msg.what. Code 1 applies the pen width
 * from the wheel control, 2 slides in the annotation editor, 3 and 4 slide in the horizontal and
 * vertical thumbnail panels, 5 updates the current thumbnail and 6 reapplies the thumbnail
 * orientation. Each case reads and writes the fragment's fields directly. Unknown codes are
 * ignored.
 */
package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PdfEditorHandler extends Handler {
    final PdfEditorFragment fragment;

    PdfEditorHandler(PdfEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The wheel value is stored as the fragment's pen width and sent to the engine
                // cast to int, which drops any fraction.
                this.fragment.penWidth = this.fragment.penWheelButton.getValue();
                this.fragment.evInterface.ISetPenSize((int) this.fragment.penWidth);
                // The selected annotation takes a new width as it takes a colour, with its text and colour.
                if (this.fragment.currentAnnot != null && this.fragment.currentAnnot.lineWidth != this.fragment.penWidth) {
                    this.fragment.currentAnnot.lineWidth = this.fragment.penWidth;
                    this.fragment.evInterface.IModifyPDFAnnotation(this.fragment.currentAnnot.annotHandle, this.fragment.currentAnnot.text, this.fragment.currentAnnot.color, this.fragment.currentAnnot.lineWidth);
                }
                // With no annotation selected, or one whose page number is 0, every page is marked
                // dirty instead of one page being refreshed.
                if (this.fragment.currentAnnot == null || this.fragment.currentAnnot.pageNum == 0) {
                    this.fragment.markAllPagesDirty();
                } else {
                    this.fragment.refreshPage(this.fragment.currentAnnot.pageNum);
                }
                this.fragment.penWheelButton.setFloatValue(this.fragment.penWidth);
                return;
            case 2:
                if (this.fragment.annotEditView != null) {
                    this.fragment.annotEditView.startAnimation(this.fragment.slideInAnimation);
                    this.fragment.annotEditView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                // The horizontal panel appears only while the action bar menu is shown or active.
                // It then sets auto-hide, switches the toggle button to its hide icon and label,
                // and binds the thumbnail list.
                if (this.fragment.thumbnailPanelHorizontal != null && (this.fragment.actionBarListener.isMenuShown() || this.fragment.actionBarListener.isActive())) {
                    this.fragment.thumbnailPanelHorizontal.startAnimation(this.fragment.slideInAnimation);
                    this.fragment.thumbnailPanelHorizontal.setVisibility(View.VISIBLE);
                    this.fragment.thumbnailAutoHide = true;
                    this.fragment.annotToggleButton.setImageDrawable(this.fragment.getResources().getDrawable(DrawableIds.thumbnail_hide_icon));
                    this.fragment.annotToggleButton.setContentDescription(this.fragment.getString(StringIds.thumbnail_hide_description));
                    // The row's parent is asked to lay out again so the newly visible panel gets
                    // space before the list is bound.
                    this.fragment.horizontalThumbRow.getParent().requestLayout();
                    this.fragment.setupThumbnailList(this.fragment.horizontalThumbList);
                    return;
                }
                return;
            case 4:
                // The vertical panel uses the second slide-in animation and sets no auto-hide or
                // toggle-button state.
                if (this.fragment.verticalThumbPanel != null) {
                    this.fragment.verticalThumbPanel.startAnimation(this.fragment.slideInAnimation2);
                    this.fragment.verticalThumbPanel.setVisibility(View.VISIBLE);
                    this.fragment.verticalThumbPanel.getParent().requestLayout();
                    this.fragment.setupThumbnailList(this.fragment.verticalThumbList);
                    return;
                }
                return;
            case 5:
                this.fragment.updateCurrentThumbnail();
                return;
            case 6:
                // The panels take the thumbnail aspect before the lists are rebound to show it.
                this.fragment.applyThumbnailOrientation();
                this.fragment.setupThumbnailAdapter(false);
                return;
            default:
                return;
        }
    }
}
