/*
 * Variant of the text editor activity that fills in the base class's hooks: a save-as intent for
 * SecSaveAsActivity, a PrintablePaginator as document state helper, SecPopover as find panel,
 * TextMenuAdapter as replace panel and its own layout. onCreate resets the editor after base
 * creation and fetches the DocumentController instance. A configuration change invalidates the
 * layout once the base has handled it. Its other overrides only call the base implementation.
 */
package com.privenex.document.text.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.privenex.config.PlatformUtil;
import com.privenex.document.function.save.SecSaveAsActivity;
import com.privenex.document.text.control.EditPopupCtrl;
import com.privenex.document.text.control.PopoverMenuCtrl;
import com.privenex.document.text.control.TextMenuAdapter;
import com.privenex.document.text.editsupport.PrintablePaginator;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class SecTextEditorActivity extends TextEditorActivity {
    
    /**
     * Shared DocumentController instance, set in onCreate.
     */
    private DocumentController settingsHelper;
    
    @Override
    protected final Intent createSaveAsIntent() {
        return new Intent(this, SecSaveAsActivity.class);
    }
    
    @Override
    protected final void createDocumentStateHelper() {
        this.documentStateHelper = new PrintablePaginator(this.editor, this);
    }
    
    /**
     * Index 3 goes through the platform check but reaches the base implementation on both
     * branches, like every other index.
     */
    @Override
    public final void setChildViewAt(final int viewIdx, final View childView) {
        switch (viewIdx) {
            case 3: {
                if (PlatformUtil.isSdkAtLeast19() || PlatformUtil.isVendorPlatform()) {
                    super.setChildViewAt(viewIdx, childView);
                    break;
                }
            } // fall through
            default: {
                super.setChildViewAt(viewIdx, childView);
                break;
            }
        }
    }
    
    @Override
    public final void setEditorMode(int mode) {
        super.setEditorMode(mode);
    }
    
    @Override
    protected final EditPopupCtrl createFindPanel(int mode) {
        return new com.privenex.document.text.control.SecPopover(this, this, mode);
    }
    
    @Override
    protected final PopoverMenuCtrl createReplacePanel(int id) {
        return new TextMenuAdapter(this, this, id);
    }
    
    @Override
    public final void setProgressValue(int progress) {
        super.setProgressValue(progress);
    }
    
    @Override
    protected final void setContentLayout() {
        this.setContentView(LayoutIds.sec_text_editor);
    }
    
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is invalidated only after the base class has applied the new configuration.
        this.invalidateLayout();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reset happens after super.onCreate, once base creation has run.
        this.editor.resetEditor();
        this.settingsHelper = DocumentController.getInstance();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
