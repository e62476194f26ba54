/*
 * Shows a list of bookmark names to pick from and sends back the chosen position. On a phone it
 * reads its data from the host activity's intent in onStart, builds an action bar, and returns the
 * result with setResult and finish. On other devices the caller must supply an intent with
 * setIntent and call loadFromIntent. The result then goes to the InsertHyperlinkFragment if one is
 * found, or else to the activity's onActivityResultByDialog, tagged with the code from
 * setRequestCode. With no items, the empty layout stays visible and no position is sent.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

import java.util.Arrays;
import java.util.List;

public class CommonBookmarkSelectListFragment extends PLFragment implements ActionBarListener {

    private AlertDialog dialog = null;
    protected Intent intent = null;

    protected ActionBarManager actionBar;

    private List items;
    private boolean empty;

    /**
     * Starts from the intent value and is what the result carries. It is package-visible, so other
     * classes in this package can change it before the result is sent.
     */
    int selectedPosition;

    /**
     * Used only on the non-phone result path, and defaults to 0.
     */
    private int requestCode;

    public final void setRequestCode( int requestCode ) {
        this.requestCode = requestCode;
    }

    public final void setDialog( AlertDialog dialog ) {
        this.dialog = dialog;
    }

    public final void setIntent( Intent intent ) {
        this.intent = intent;
    }

    /**
     * Needs the fragment's view to exist, because it looks up the list and empty layouts through
     * getView(). On a non-phone device, setIntent must be called first.
     */
    public final void loadFromIntent() {

        int actionbarTitleId;
        String[] array;
        int styleType;
        if (DisplayUtil.isPhone(getActivity())) {
            actionbarTitleId = getActivity().getIntent().getIntExtra("bookmark_tab_content_int_actionbar_title_id", 0);
            selectedPosition = getActivity().getIntent().getIntExtra("bookmark_tab_content_int_selected_position", 0);
            items = getActivity().getIntent().getStringArrayListExtra("bookmark_tab_content_string_array_lists");
            array = getActivity().getIntent().getStringArrayExtra("bookmark_tab_content_string_lists");
            // Falls back to the eCOMMON code when the extra is absent.
            styleType = getActivity().getIntent().getIntExtra("style_type", DocType.eCOMMON.getCode());
        } else {
            actionbarTitleId = intent.getIntExtra("bookmark_tab_content_int_actionbar_title_id", 0);
            selectedPosition = intent.getIntExtra("bookmark_tab_content_int_selected_position", 0);
            items = intent.getStringArrayListExtra("bookmark_tab_content_string_array_lists");
            array = intent.getStringArrayExtra("bookmark_tab_content_string_lists");
            styleType = intent.getIntExtra("style_type", DocType.eCOMMON.getCode());
        }

        // The string-list extra takes priority. The array extra is used only when no list was
        // given.
        if (items == null && array != null) {
            // Arrays.asList gives a fixed-size list backed by the array.
            items = Arrays.asList(array);
        }

        // Recomputed here because onCreateView ran before the items were loaded.
        empty = items == null  || items.size() == 0 ;

        if (DisplayUtil.isPhone(getActivity())) {

            // style type 선언.
            DocType docType = DocTypeResources.getTypeFromCode(styleType);

            // actionbar init
            actionBar = new DocumentActionBarController(getActivity(),this,
                    ActionBarCommand.COMMON_BOOKMARK_SELECT_LIST, docType);

            // set actionbar title
            actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{actionbarTitleId});
            actionBar.onPause();
        }

        // if not empty,
        if ( !empty ) {
            // The empty layout is hidden only here, so it stays visible when there are no items.
            LinearLayout view = (LinearLayout)getView().findViewById(ViewIds.bookmark_empty_layout);

            view.setVisibility(View.GONE);

            BookmarkSelectListAdapter adapter= new BookmarkSelectListAdapter(getActivity(),
                    ViewIds.bookmark_item_text, items);

            // The icon style comes from the style type loaded above. Code 2 gives sheet, 3 gives
            // slide, 5 gives PDF, and any other code gives sheet.
            switch (styleType) {
                case 2:
                    adapter.setViewType(DocType.eSheet);
                    break;
                case 3:
                    adapter.setViewType(DocType.eSlide);
                    break;
                case 5:
                    adapter.setViewType(DocType.ePDF);
                    break;
                default:
                    adapter.setViewType(DocType.eSheet);
                    break;
            }
            adapter.setSelectedPosition(selectedPosition);

            // The list is made visible and given its adapter only when there are items.
            ListView list = (ListView)getView().findViewById(android.R.id.list);
            list.setVisibility(View.VISIBLE);
            list.setAdapter(adapter);
            list.setDivider(null);
            list.setOnItemClickListener(new BookmarkItemClickListener(this, adapter));
        }
    }


    /**
     * Every action bar event is treated as a confirm, since the event code is never checked.
     */
    @Override
    public void onActionBarEvent(int event) {
        // This local Intent hides the intent field, and the result carries only the position
        // extra.
        Intent intent = new Intent();

        // With no items, the position extra is left out, so the receiver must handle its absence.
        if (!empty) {
            // 선택한 Position을 pass.
            intent.putExtra("bookmark_select_list_int_selected_position",selectedPosition);
        }

        if (DisplayUtil.isPhone(getActivity())) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            // Looked up by id in the activity's fragment manager. When it is not found, the result
            // goes through the activity's dialog result path instead.
            InsertHyperlinkFragment fragment = (InsertHyperlinkFragment) getActivity().getFragmentManager().
                    findFragmentById(ViewIds.insert_hyperlink_fragment);
            if (fragment != null) {
                // Calls the fragment's handler directly, as if it were an activity result.
                fragment.onActivityResult(this.requestCode, Activity.RESULT_OK, intent);
            } else {
                ((CommonActivity)getActivity()).onActivityResultByDialog(this.requestCode, Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set early so that onActionBarEvent has a value even if loadFromIntent has not run.
        empty = items == null || items.size() == 0;
        return inflater.inflate(LayoutIds.common_bookmark_select_list_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so on a phone the list and action bar are rebuilt each time the
        // fragment starts.
        if (DisplayUtil.isPhone(getActivity())) {
            loadFromIntent();
        }
    }
}
