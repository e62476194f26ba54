/*
 * Shows one page of the controller's apps in a draggable grid and launches the app action behind a
 * tapped cell. newInstance stores the page offset in the arguments, and onCreateView reads it to
 * build a PagedAdapter over the shared apps adapter and registers that adapter's observer.
 * onDestroyView removes the observer again. Drag callbacks are accepted but do nothing.
 */
package com.solmetro.launcher;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solmetro.launcher.controller.AppAction;
import com.solmetro.launcher.view.DraggableGridView;
import com.solmetro.launcher.view.DragCallback;

public class AppsFragment extends Fragment implements DragCallback {

    /**
     * Argument key for the zero-based page index handed to PagedAdapter; page 0 starts at the
     * first source item.
     */
    private static final String KEY_OFFSET = "KEY_OFFSET";
    private DraggableGridView gridView;
    private PagedAdapter pagedAdapter;

    public AppsFragment() {
        super();
    }

    public static AppsFragment newInstance(int pageOffset) {
        final AppsFragment fragment = new AppsFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_OFFSET, pageOffset);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When not authorized, or while the activity is finishing, no view or adapter is built and
        // null is returned.
        if (HostingApp.getInstance().isAuthorized() && !getActivity().isFinishing()) {
            final RelativeLayout fragmentView = (RelativeLayout) inflater.inflate(R.layout.launchpad_apps_fragment, container, false);
            gridView = (DraggableGridView) fragmentView.findViewById(R.id.sectionsGridView);
            gridView.setCallbackListener(this);
            gridView.setVerticalScrollBarEnabled(false);
            // MoveTouchListener consumes ACTION_MOVE, so the grid's own touch handling never sees
            // move gestures.
            gridView.setOnTouchListener(new MoveTouchListener(this));
            pagedAdapter = new PagedAdapter(this, getArguments().getInt(KEY_OFFSET), ((LaunchPadActivity) (getActivity())).getController().getAppsAdapter());
            gridView.setAdapter(pagedAdapter);
            // Paired with unregisterObserver in onDestroyView; without it this page would not
            // refresh when the source list changes.
            pagedAdapter.registerObserver();
            return fragmentView;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView returned early.
        if (pagedAdapter != null) {
            pagedAdapter.unregisterObserver();
        }
        super.onDestroyView();
    }

    @Override
    public void onDragEnter(Object data) {
    }

    @Override
    public void onDragEnd(boolean unscheduled) {
    }

    @Override
    public void onDragStart(Object data) {
    }

    @Override
    public void onDrop(Object data) {
    }

    @Override
    public void onItemClick(int gridPosition) {
        // getItem returns null for positions past this page's count, and those are skipped below.
        AppAction appAction = (AppAction) pagedAdapter.getItem(gridPosition);
        if (appAction != null) {
            appAction.launch(getActivity());
        }
    }

}
