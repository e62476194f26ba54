/*
 * Updates the drag indicator on the UI thread from messages sent by ThumbTouchListener. Message 0
 * hides the indicator, and message 1 with a file item shows a label for that item. Which label
 * appears depends on the saved sort type, which is read from the filesort_config preferences on
 * every message.
 */
package com.privenex.filemanager.fastscroll;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class ThumbHandler extends Handler
{
    final FastScroller owner;
    
    ThumbHandler(final FastScroller owner) {
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 0: {
                this.owner.indicatorLayout.setVisibility(8);
                break;
            }
            case 1: {
                if (message.obj == null) {
                    break;
                }
                // The sort type defaults to 0 when nothing is saved. Only types 0 and 3 get an
                // indicator; any other type leaves it as it was.
                final SharedPreferences preferences = this.owner.activity.getSharedPreferences("filesort_config", 0);
                final int sortType = preferences.getInt("type", 0);
                preferences.getBoolean("asc", true);
                if (sortType != 0 && sortType != 3) {
                    break;
                }
                // All four labels are hidden first so that only the one chosen below stays
                // visible; an object that is not an FmFileItem stops here with all of them hidden.
                this.owner.initialText.setVisibility(8);
                this.owner.typeText.setVisibility(8);
                this.owner.iconView.setVisibility(8);
                this.owner.sizeText.setVisibility(8);
                if (!(message.obj instanceof FmFileItem)) {
                    break;
                }
                final FmFileItem fileItem = (FmFileItem)message.obj;
                if (fileItem.directory) {
                    this.owner.indicatorLayout.setBackgroundResource(DrawableIds.fastScrollFolderBackground);
                    if (sortType == 0) {
                        // Type 0 shows the first character of the name. baseName must not be
                        // empty, since substring(0, 1) throws on an empty string.
                        this.owner.initialText.setText(fileItem.baseName.substring(0, 1));
                        this.owner.initialText.setVisibility(0);
                    }
                    else {
                        // Folders under type 3 show typeText, whose text is not set here.
                        this.owner.typeText.setVisibility(0);
                    }
                }
                else {
                    this.owner.indicatorLayout.setBackgroundResource(DrawableIds.fastScrollFileBackground);
                    if (sortType == 0) {
                        this.owner.initialText.setText(fileItem.baseName.substring(0, 1));
                        this.owner.initialText.setVisibility(0);
                    }
                    else {
                        // Files under type 3 show their type icon and, in sizeText, their
                        // extension.
                        this.owner.iconView.setImageResource(fileItem.getTypeIcon());
                        this.owner.iconView.setVisibility(0);
                        this.owner.sizeText.setText(fileItem.extension);
                        this.owner.sizeText.setVisibility(0);
                    }
                }
                this.owner.indicatorLayout.setVisibility(0);
                break;
            }
            default: {
                break;
            }
        }
    }
}
