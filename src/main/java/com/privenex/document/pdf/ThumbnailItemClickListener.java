/*
 * Thumbnail list click handler. When the fragment's adapter is a PageThumbnailAdapter, it marks
 * the tapped position selected and, if the engine interface exists, moves to that page.
 */
package com.privenex.document.pdf;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;

final class ThumbnailItemClickListener implements AdapterView.OnItemClickListener
{
    final PdfEditorFragment fragment;

    private ThumbnailItemClickListener(PdfEditorFragment fragment) {
        this.fragment = fragment;
    }

    ThumbnailItemClickListener(PdfEditorFragment fragment, byte b) {
        this(fragment);
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.thumbnailAdapter instanceof PageThumbnailAdapter) {
            this.fragment.thumbnailAdapter.setSelectedPosition(position, true);
            if (null != this.fragment.evInterface) {
                // Adapter positions start at 0 and page numbers at 1, so position 4 opens page 5.
                PageNavigator.getInstance().movePage(PageMove.SETPAGE, position + 1);
            }
        }
	}
}
