/*
 * Receives loaded thumbnails and shows them in the grid view only. Nothing happens in list mode,
 * or when the grid, its adapter or the bitmap is missing, or the bitmap is recycled or zero-sized.
 */
package com.privenex.filemanager.folder;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.privenex.common.Utils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FileManagerUtils;

final class ThumbnailCallback implements com.privenex.thumbnail2.ThumbnailCallback {

	final UiLocalFileList list;
	
	private ThumbnailCallback(UiLocalFileList list){
		this.list = list;
	}
	
	ThumbnailCallback(UiLocalFileList list, byte unused){
		this(list);
	}
	
	@Override
	public void onThumbnailLoaded(String path, Bitmap thumb) {
		if(list.gridControl!=null){
			GridView grid = list.gridControl.getGridView();
			if(grid!=null){
				UiLocalFileList.FileGridAdapter gridAdapter = (UiLocalFileList.FileGridAdapter)grid.getAdapter();
				if(gridAdapter!=null && null != thumb && !thumb.isRecycled() && (thumb.getWidth() != 0) && (thumb.getHeight() != 0)){
					String strExt = FileManagerUtils.getExtension(path);
					// The extension from getExtension is compared exactly. pdf and docx thumbnails
					// are rescaled to 184 by 130 dp only when landscape, ppt and pptx always, and
					// other types keep their size.
					if (strExt.equals("pdf") || strExt.equals("docx")) {
						if (thumb.getWidth() > thumb.getHeight()) {
							thumb = Bitmap.createScaledBitmap(thumb, Utils.dpToPx(list.activity, 184.0F), Utils.dpToPx(list.activity, 130.0F), false);
						}
					} else if (strExt.equals("ppt") || strExt.equals("pptx")) {
						thumb = Bitmap.createScaledBitmap(thumb, Utils.dpToPx(list.activity, 184.0F), Utils.dpToPx(list.activity, 130.0F), false);
					}
					gridAdapter.thumbnailCache.put(path, thumb); // 썸네일 캐쉬
					
					// Only a visible row showing this path triggers a redraw, once per such row;
					// positions past the adapter count are skipped.
					int nFirstVisiblePos = grid.getFirstVisiblePosition();
					int nLastVisiblePos  = grid.getLastVisiblePosition();
					
					for(int nPos = nFirstVisiblePos; nPos <= nLastVisiblePos; nPos++){
						if(gridAdapter.getCount()>nPos){
							FmFileItem item = (FmFileItem) gridAdapter.getItem(nPos);
							if(item.getFullPath().equals(path)){
								gridAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		}
	}
}
