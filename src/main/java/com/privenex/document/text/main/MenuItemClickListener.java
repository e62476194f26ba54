/*
 * Dispatches taps on the activity's menu list to save, save-as, share, print, file info or close
 * actions. The tapped item's text is compared, ignoring case, with fixed positions in menuLabels.
 * Separately, enabledStates, indexed by list position, decides whether the tap is acted on at all.
 */
package com.privenex.document.text.main;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    final TextEditorActivity activity;
    private ArrayList enabledStates;
    private ArrayList menuLabels;

    MenuItemClickListener(TextEditorActivity editorActivity, ArrayList states, ArrayList labels)
    {
        super();
        activity = editorActivity;
        enabledStates = states;
        menuLabels = labels;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        String s = activity.menuListView.getItemAtPosition(position).toString();

        // A disabled item does nothing, and the popup stays open.
        if (((Boolean)enabledStates.get(position)).booleanValue())
        {
            if (activity.menuPopup!= null)
                activity.menuPopup.dismiss();
            // A match with the first label only dismisses the popup. Labels 1 to 6 are tried in
            // order, so menuLabels must hold at least seven entries when no earlier label matches.
            // A text equal to two labels resolves to the earlier one.
            if (!((String)menuLabels.get(0)).toString().equalsIgnoreCase(s)){
                if (((String)menuLabels.get(1)).toString().equalsIgnoreCase(s))
                {
                    activity.setSaveMode(0);
                    activity.startSaveOrClose();
                } else
                if(((String)menuLabels.get(2)).toString().equalsIgnoreCase(s))
                    activity.saveAsDocument(1);
                else
                    if(((String)menuLabels.get(3)).toString().equalsIgnoreCase(s))
                        activity.shareDocument();
                    else
                        if (((String)menuLabels.get(4)).toString().equalsIgnoreCase(s))
                            activity.printDocument();
                        else
                            if (((String)menuLabels.get(5)).toString().equalsIgnoreCase(s))
                                activity.openFileInfoEdit();
                            else
                                if (((String)menuLabels.get(6)).toString().equalsIgnoreCase(s))
                                    if(activity.editor.isSinglePage() && activity.getSaveMode() == 0)
                                    {
                                        if(activity.menuPopup != null)
                                            activity.menuPopup.dismiss();
                                        // In single-page mode with save mode 0, closing goes
                                        // through a save confirmation dialog; in any other state
                                        // the activity finishes at once.
                                        activity.showSaveConfirmDialog();
                                    } else
                                    {
                                        activity.finish();
                                    }
            }
        }
    }
}
