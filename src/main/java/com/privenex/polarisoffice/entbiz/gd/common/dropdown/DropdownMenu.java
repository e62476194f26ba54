/*
 * Builds and shows a popup grid of text buttons below an anchor view. attach stores the listener
 * and anchor and sets an AnchorClickListener on the anchor. Each click on the anchor calls
 * showDropdown. The grid and popup are inflated only on the first call and reused after that, so
 * the list from createItems is read only once. The popup is placed so that its content, less its
 * right padding, ends at the anchor's right edge just below it. While it is open, the anchor
 * swallows touches and stays selected until the dismiss listener clears both.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class DropdownMenu {

    // view
    private View contentView;
    Context context;
    /**
     * Null until the first showDropdown. ItemClickListener and PositionUpdateRunnable use it
     * without a check, so they must run only after the popup has been built.
     */
    PopupWindow popupWindow;
    private GridLayout gridLayout;

    // listener
    private View.OnClickListener itemClickListener ;
    /**
     * May be null, and ItemClickListener checks for that before reporting an item.
     */
    ItemSelectListener listener ;
    /**
     * Null until attach, and showDropdown returns early while it is.
     */
    View anchor = null ;

    /**
     * Holds the last clicked item so that ItemClickListener can clear its selected state on the
     * next pick. It is null until the first click.
     */
    public Button selectedButton ;

    // item
    private ArrayList items ;

    // final variables
    private final int menuWidth = 150 ;

    private final int itemPadding = 0 ;
    /**
     * A button's column is i % columnCount, so with five columns item 7 sits in column 2 of the
     * second row.
     */
    private final int columnCount = 5 ;

    private final int minOffset = 0 ;
    private final int maxColumnIndex = columnCount - 1 ;

    private final int noSelection = -1 ;

    private final int columnSpan = 2 ;

    // layout
    private final float itemWidthDp = 62.67f ;

    /**
     * Subclasses can replace these, but only before the first showDropdown, because the buttons
     * are styled once when the grid is built.
     */
    protected int firstBackground   = DrawableIds.dropdown_item_left_bg ;
    protected int lastBackground    = DrawableIds.dropdown_item_right_bg ;
    protected int middleBackground  = DrawableIds.dropdown_item_center_bg ;


    public DropdownMenu(Context context) {
        this.context = context ;
        this.listener = null ;
        // Called from the constructor, so an override runs before any subclass field initializers
        // have run.
        this.items = createItems();
    }

    /**
     * Needs contentView, so it is valid only after the first showDropdown. Before layout the width
     * is 0, so the view is measured unconstrained instead. For example, a measured width of 320
     * with right padding 10 gives 310.
     */
    final int getContentWidth(){
        int maxWidth ;

        if (contentView.getWidth() == 0) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            maxWidth = contentView.getMeasuredWidth() - contentView.getPaddingRight() ;
        } else {
            maxWidth = contentView.getWidth() - contentView.getPaddingRight() ;
        }

        return maxWidth ;
    }


    /**
     * Fill in items.
     */
    public ArrayList createItems() {
        // The base version returns an empty list, which gives an empty grid. Each entry is later
        // cast to CharSequence for the button text.
        return new ArrayList();
    }


    /**
     * Only stores the anchor and listener. Nothing is inflated until the anchor is first clicked.
     */
    public final void attach(View anchor, ItemSelectListener listener, final View excludedView) {

        this.listener = listener ;

        this.anchor = anchor ;
        anchor.setOnClickListener(new AnchorClickListener(this, excludedView));
    }


    public final void showDropdown() {

        if ( anchor == null)
            return ;

        // The anchor shows as selected on every show, and DismissListener clears this.
        anchor.setSelected(true) ;

        // null check
        if (popupWindow == null) {

            contentView = LayoutInflater.from(context).inflate(LayoutIds.dropdown_popup, null, false);

            gridLayout = (GridLayout)contentView.findViewById(ViewIds.dropdown_grid);

            // item view를 동적으로 추가하는 부분.
            LayoutInflater inflater = LayoutInflater.from(context);
            // The last index, used to give the final item the right-end background even when it is
            // not in the last column. For example, with 7 items, item 6 in column 1 gets
            // lastBackground.
            int size = items.size() -1 ;
            for (int i = 0; i < items.size(); i++) {

                View itemView = inflater.inflate(LayoutIds.dropdown_item, null);

                Button itemButton = (Button)itemView.findViewById(ViewIds.dropdown_item_button);
                itemButton.setText((CharSequence) items.get(i));

                // one click listener is shared by all item buttons
                if (itemClickListener == null) {
                    itemClickListener = new ItemClickListener(this);
                }
                itemButton.setOnClickListener(itemClickListener);

                // row button drawable setting
                if ( i != size) {
                    // Label 4 is maxColumnIndex for five columns, so changing columnCount means
                    // changing this label too.
                    switch ( i % columnCount) {
                        case 0 :
                            itemButton.setBackgroundResource(firstBackground) ;
                            break ;
                        case 4 :
                            itemButton.setBackgroundResource(lastBackground);
                            break ;
                        default:
                            itemButton.setBackgroundResource(middleBackground);
                            break;
                    }
                } else {
                    itemButton.setBackgroundResource(lastBackground);
                }

                // with at least one full row, the middle column gets a fixed width
                if ( items.size() >= columnCount) {
                    if ( i % columnCount == 2 )
                        itemButton.setWidth(DisplayUtil.dipToPixel(context, itemWidthDp));
                }

                gridLayout.addView(itemView);
            }

            // popup window를 여기서 만들어 준다.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Focusable lets the popup take the back key. With outside touches enabled and a
            // background set, a touch outside the popup dismisses it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)) ;
        }

        Rect offsetRect = new Rect();

        anchor.getGlobalVisibleRect(offsetRect);

        int totalWidth = getContentWidth();
        // For example, an anchor right edge of 1000 and a content width of 310 put the popup's
        // left edge at 690, level with the anchor's bottom.
        int popupX = offsetRect.right - totalWidth ;
        int popupY = offsetRect.bottom ;

        // With NO_GRAVITY, x and y are taken as offsets from the window's top-left corner, which
        // matches the global visible rect.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);

        // While the popup is open, anchor touches are consumed so the anchor's click does not
        // reopen the menu. The delayed clear in DismissListener keeps the touch that dismissed the
        // popup from reaching the anchor.
        anchor.setOnTouchListener(new ConsumeTouchListener(this));
        popupWindow.setOnDismissListener(new DismissListener(this));
    }

    public final void updatePosition() {

        View anchorView = anchor;

        if (anchorView != null) {

            // The runnable reads popupWindow without a check, so call this only after the dropdown
            // has been shown once. The move happens 150 ms later on the anchor's queue.
            anchorView.postDelayed(new PositionUpdateRunnable(this, anchorView), 150);
        }

    }

    /**
     * Returns false before the first showDropdown, because no popup exists yet.
     */
    public final boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }
}
