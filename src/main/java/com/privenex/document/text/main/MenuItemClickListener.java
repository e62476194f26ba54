package com.privenex.document.text.main;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    final TextEditorActivity activity;
    private ArrayList enabledStates;
    private ArrayList menuLabels;

    MenuItemClickListener(TextEditorActivity texteditoractivity, ArrayList arraylist, ArrayList arraylist1)
    {
        super();
        activity = texteditoractivity;
        enabledStates = arraylist;
        menuLabels = arraylist1;
    }

    /**
     * Matches the clicked item's text, ignoring case, against menuLabels in order. enabledStates
     * is indexed by click position, and disabled items do nothing.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = activity.menuListView.getItemAtPosition(i).toString();

        if (((Boolean)enabledStates.get(i)).booleanValue())
        {
            if (activity.menuPopup!= null)
                activity.menuPopup.dismiss();
            // A match on label 0 only closes the popup. menuLabels needs an entry for each index
            // compared before a match; a shorter list throws once the chain runs past its end.
            if (!((String)menuLabels.get(0)).toString().equalsIgnoreCase(s)){
                if (((String)menuLabels.get(1)).toString().equalsIgnoreCase(s))
                {
                    // The save mode is set before the save starts.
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
                                        activity.showSaveConfirmDialog();
                                    } else
                                    {
                                        activity.finish();
                                    }
            }
        }
    }
}
