/*
 * Builds an action-bar panel whose left button opens a file menu; the constructor hides the sort,
 * more and menu buttons. When the left button anchors the popup, buildFileMenuList assembles row
 * icons, strings and enabled flags, filtered by vendor-policy checks. It binds them to the list
 * together with an OverflowMenuClickListener that shares the flag list. That listener reads
 * menuItems, fileMenuList, overflowPopup and fragment from this panel. Name updates set the title
 * from the file-name part of the path, and all other events go to the superclass.
 */
package com.privenex.document.viewer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.util.FileNameUtil;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.gd.common.ActionbarFileMenuAdapter;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.util.ArrayList;

public class OverflowMenuView extends ActionBarPanel {

    /**
     * Each row is {drawable id, string id}, and row order is display order. The listener
     * identifies rows by the resolved text of column 1.
     */
    final int[][] menuItems = {
            {DrawableIds.ic_file_menu_dismiss, StringIds.file_menu_dismiss},
            {DrawableIds.ic_file_menu_transfer, StringIds.file_menu_transfer},
            {DrawableIds.ic_file_menu_open_as, StringIds.file_menu_open_as},
            {DrawableIds.ic_file_menu_redo, StringIds.file_menu_redo}
    };

    public OverflowMenuView(EvBaseViewerFragment fragment, ActionItemListener listener) {
        super(fragment, listener);
        leftButton.setImageResource(DrawableIds.ic_actionbar_left);
        sortButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        toolbarLayout.requestLayout();
        menuButton.setVisibility(View.GONE);
    }

    @Override
    protected final void showPopup(View anchorView) {
        // Only the left button builds the file menu; anchors with any other id do nothing here.
        if (anchorView.getId() == ViewIds.actionbar_left)
            buildFileMenuList();
    }

    @Override
    public final void applyEvent(final ActionBarEvent event, Object... args) {
        switch (event) {
            case UPDATE_ACTIONBAR_NAME:
                // args[0] is cast to a String path, and only its file-name part becomes the title.
                setTitle(FileNameUtil.getFileName((String) args[0]));
                break;

            default:
                super.applyEvent(event, args);
                break;
        }
    }

    @Override
    protected ActionPopupMenu createPopup(View popupAnchor) {
        return new ActionBarMenuPopup(activity, popupAnchor, popupClickListener);
    }

    @Override
    protected final void buildFileMenuList() {
        // These are parallel lists of drawable ids, resolved strings and enabled flags. All three
        // must end up the same length so that adapter positions and listener flags line up.
        ArrayList<Integer> l_arrMenuStr = new ArrayList<Integer>();
        ArrayList<String> l_arrImgid = new ArrayList<String>();
        ArrayList<Boolean> isEnabledList = new ArrayList<Boolean>();

        // entries 1 and 2 are only shown when the porting policy allows them
        for (int i=0; i<menuItems.length; i++) {
            // Row 1 also requires a vendor other than AIRWATCH. If rows 1 and 2 are both hidden,
            // the menu holds just two rows.
            if (i == 0) {
                l_arrMenuStr.add(menuItems[i][0]);
                l_arrImgid.add(activity.getResources().getString(menuItems[i][1]));
            } else if (i == 1
                    && MdmVendorPolicy.isFlagFOrTransfer()
                    && MdmVendorPolicy.vendor != MdmVendor.AIRWATCH) {
                l_arrMenuStr.add(menuItems[i][0]);
                l_arrImgid.add(activity.getResources().getString(menuItems[i][1]));
            } else if (i == 2 && MdmVendorPolicy.isFlagEOrGoodCopy()) {
                l_arrMenuStr.add(menuItems[i][0]);
                l_arrImgid.add(activity.getResources().getString(menuItems[i][1]));
            } else if (i == 3) {
                l_arrMenuStr.add(menuItems[i][0]);
                l_arrImgid.add(activity.getResources().getString(menuItems[i][1]));
            }
        }

        // Flags mirror the rows added above, and row presence is detected by drawable id. For
        // example, with row 2 hidden the flags are {true, isItemEnabled(326), true} for three
        // rows.
        isEnabledList.add(true);
        if (l_arrMenuStr.contains(menuItems[1][0]))
            isEnabledList.add(isItemEnabled(326));
        if (l_arrMenuStr.contains(menuItems[2][0]))
            isEnabledList.add(true);
        isEnabledList.add(true);

        fileMenuList = (ListView) overflowView.findViewById(ViewIds.file_menu_list);
        fileMenuList.setDivider(new ColorDrawable(0));
        fileMenuList.setDividerHeight(0);
        fileMenuList.setFadingEdgeLength(0);

        ActionbarFileMenuAdapter adapter = new ActionbarFileMenuAdapter(activity, l_arrMenuStr, l_arrImgid, isEnabledList);
        fileMenuList.setAdapter(adapter);
        // Attaching a new listener on each build replaces any earlier one along with its flag
        // list.
        fileMenuList.setOnItemClickListener(new OverflowMenuClickListener(this, isEnabledList));
    }
}
