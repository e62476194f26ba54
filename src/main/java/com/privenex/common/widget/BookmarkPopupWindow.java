/*
 * Shows a small popup with the document's last-modified time and a page number taken from the
 * engine's bookmark info, plus a line of text chosen by file type. The constructor inflates and
 * fills the layout once. showAtBottomRight then places the popup against the activity's content
 * view. A touch outside the popup only closes it, while any touch inside first jumps to the stored
 * page and then closes it.
 */
package com.privenex.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;

import java.text.SimpleDateFormat;

public final class BookmarkPopupWindow extends PopupWindow implements View.OnTouchListener {

    private final String dateFormatPattern = "yyyy.MM.dd a hh:mm";


    /**
     * The pattern uses the default locale: 'a' prints the AM/PM marker and hh gives a 12-hour
     * clock, so 14:05 shows as 02:05 followed by the PM marker.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);


    private View contentView;
    private Activity activity;

    private int yOffset;
    /**
     * Read from the engine's bookmark info when the popup is built, and reused by onTouch as the
     * target page.
     */
    private int pageCount;

    public BookmarkPopupWindow(Activity activity, String strPath, int yOffset, int fileType) {
        super(activity);

        this.activity = activity;
        this.yOffset = yOffset;

        contentView = activity.getLayoutInflater().inflate(LayoutIds.bookmark_popup, null);
        TextView lastmodifieddate = (TextView) contentView.findViewById(ViewIds.last_modified_date);
        TextView pageNumber = (TextView) contentView.findViewById(ViewIds.page_number);
        TextView editingText = (TextView) contentView.findViewById(ViewIds.editing_text);

        SecureFileTree file = new SecureFileTree(strPath);

        long lmDate = file.lastModified();
        pageCount = EvInterface.getInterface().IBookmarkInfo().nPage;
        // lastModified gives a long, which is boxed here and formatted by
        // DateFormat.format(Object) as a millisecond timestamp.
        lastmodifieddate.setText(dateFormat.format(lmDate));
        pageNumber.setText( " " + Integer.toString(pageCount));

        // Only fileType 3 has its own string; every other value gets the default text.
        switch (fileType) {
            case 3:
                editingText.setText(this.activity.getString(StringIds.editing_text_type3));
                break;
            default:
                editingText.setText(this.activity.getString(StringIds.editing_text_default));
                break;
        }

        contentView.setOnTouchListener(this);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
        setContentView(contentView);
        setAnimationStyle(StyleRes.popup_animation);
        // Outside-touchable lets the window be told about touches that land outside it.
        setOutsideTouchable(true);
    }



    public final void showAtBottomRight() {
    	// align top right, offset vertically by yOffset
        View view = activity.findViewById(android.R.id.content);

        // With TOP|RIGHT gravity, x 0 puts the popup flush against the right edge, and yOffset
        // counts down from the top.
        this.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, yOffset);
    }



    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    	int action = event.getAction();

    	// Only ACTION_OUTSIDE skips navigation. Any other action, ACTION_DOWN included, moves to
    	// pageCount and dismisses, so the first touch inside acts at once.
    	if (action == MotionEvent.ACTION_OUTSIDE) {
    		dismiss();
    	} else {
            PageNavigator.getInstance().movePage(PageMove.SETPAGE, pageCount);
            dismiss();
    	}
    	
        // Returning false leaves the event unconsumed.
        return false;
    }
}
