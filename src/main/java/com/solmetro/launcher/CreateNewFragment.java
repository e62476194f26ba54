/*
 * Lists create-new actions and launches the AppAction behind a tapped row. The adapter may arrive
 * before or after the view exists. setAdapter stores it and binds it if the list is present.
 * onCreateView binds a stored adapter and shows the header text only when that adapter has items.
 */
package com.solmetro.launcher;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.solmetro.gd.widget.GDTextView;
import com.solmetro.launcher.controller.AppAction;
import com.solmetro.launcher.view.ListView;

public class CreateNewFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private BaseAdapter adapter;

    public CreateNewFragment() {
        super();
    }

    /**
     * May be called before onCreateView, in which case the adapter is only stored. Binding from
     * here never reveals the header text.
     */
    public void setAdapter(BaseAdapter adapter1) {
        adapter = adapter1;
        if (listView != null) {
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.launchpad_createnew_fragment, container, false);
        listView = (ListView) fragmentView.findViewById(R.id.create_new_list);
        // Item clicks are wired here when an adapter is present at view creation; otherwise setAdapter wires them.
        if (listView != null && adapter != null) {
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
            if (adapter != null && !adapter.isEmpty()) {
                GDTextView headerTextView = (GDTextView) fragmentView.findViewById(R.id.create_new_text);
                if (headerTextView != null) {
                    headerTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        return fragmentView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks before any adapter is set, or on rows whose item is null, launch nothing.
        if (null != adapter) {
            AppAction appAction = (AppAction) adapter.getItem(position);
            if (null != appAction) {
                appAction.launch(getActivity());
            }
        }
    }

}
