/*
 * Editor fragment variant that supplies its own parts through the base class's factory methods.
 * These are SecPopover for the edit popup, TextMenuAdapter for the menu, SecSaveAsActivity for
 * save-as and PrintablePaginator for pagination. It also inflates its own layout and adds layout
 * refreshes after activity creation and after configuration changes.
 */
package com.privenex.document.text.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.document.function.save.SecSaveAsActivity;
import com.privenex.document.text.control.EditPopupCtrl;
import com.privenex.document.text.control.PopoverMenuCtrl;
import com.privenex.document.text.control.SecPopover;
import com.privenex.document.text.control.TextMenuAdapter;
import com.privenex.document.text.editsupport.PrintablePaginator;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.sdk.SettingsHolder;
import com.privenex.config.PlatformUtil;

public class SecTextEditorFragment extends TextEditorFragment {
    /**
     * Holds the controller singleton fetched in onCreate.
     */
    private DocumentController helper;

    @Override
    protected final EditPopupCtrl createPhoneController(final int resourceId) {
        return new SecPopover(this.getActivity(), this, resourceId);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Total height is recomputed only after the base class has finished its own setup.
        this.overlayView.updateTotalHeight();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is invalidated after the base class has handled the new configuration.
        this.invalidateLayout();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = DocumentController.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.secTextEditor, container, false);
        // The background view is made visible (0 is View.VISIBLE) only when the settings report a
        // background; otherwise it keeps the visibility set in the layout.
        if (SettingsHolder.getInstance().hasBackground()) {
            view.findViewById(ViewIds.backgroundView).setVisibility(0);
        }
        return view;
    }

    @Override
    protected final Intent createSaveAsIntent() {
        return new Intent(this.getActivity(), SecSaveAsActivity.class);
    }

    @Override
    protected final PopoverMenuCtrl createMenuController(final int resourceId) {
        return new TextMenuAdapter(this.getActivity(), this, resourceId);
    }

    @Override
    protected final void createPaginator() {
        // paginator starts out non-null here, so PrintPaginationThread builds a TextPaginator only after
        // a dialog listener clears it.
        this.paginator = new PrintablePaginator(this.overlayView, this.getActivity());
    }

    @Override
    public final void setChildViewAt(final int menuId, final View v) {
        // Every menu id, 3 included, ends in super.setChildViewAt with the same arguments; for 3,
        // the platform check only chooses which of two identical calls runs.
        switch (menuId) {
            default: {
                super.setChildViewAt(menuId, v);
                break;
            }
            case 3: {
                if (!PlatformUtil.isSdkAtLeast19() && !PlatformUtil.isNotGoodAndSamsung()) {
                    super.setChildViewAt(menuId, v);
                    break;
                }
                super.setChildViewAt(menuId, v);
                break;
            }
        }
    }
}
