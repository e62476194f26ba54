/*
 * Shows page background settings as tabs, each backed by a fragment, and applies them when the
 * action bar reports an event. onCreate builds the tab host and picks the tabs from the document
 * type and extension type in the launching intent. createTabIndicator queues each tab title so
 * that onLocaleChanged can set its text again. Fragments that implement Updatable are collected in
 * onAttachFragment, and onActionBarEvent calls update on each of them before the activity
 * finishes.
 */
package com.privenex.document.word;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.word.fragment.PageBackgroundPageColor;
import com.privenex.document.word.fragment.PageBackgroundPageOutline;
import com.privenex.document.word.fragment.PageBackgroundTextOutline;
import com.privenex.document.word.fragment.PageBackgroundWatermark;
import com.privenex.document.word.fragment.PageHwpBackgroundPageColor;
import com.privenex.document.word.panel.TabManager;
import com.privenex.document.word.panel.ViewUpdate;
import com.privenex.document.word.panel.ViewUpdateQueue;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;

import java.util.ArrayList;
import java.util.List;

public class PageBackgroundActivity extends CommonActivity implements ActionBarListener
{
    
    private final String tag = "PageBackgroundActivity";
    private final String watermarkTab = "watermark";
    private final String pageColorTab = "pagecolor";
    private final String outlineTab = "outline";
    private final String pageOutlineTab = "pageoutline";
    
    private TabHost tabHost;
    private TabManager tabManager;
    /**
     * Holds one title update per tab; it is created lazily by the first createTabIndicator call.
     */
    private ViewUpdateQueue tabItems;
    /**
     * Created when the first fragment attaches and read by onActionBarEvent.
     */
    private List<Updatable> fragments;

    /**
     * Inflates the indicator layout for the tab's position and sets the title text from the
     * resource id.
     */
    private View createTabIndicator(Alignment alignPostion, int stringResId) {
        
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alignView = null;
        switch (alignPostion) {
            case LEFT:
                alignView = inflate.inflate(LayoutIds.TABHOST_INDICATOR_LEFT, null);
                break;
            case CENTER:
                alignView = inflate.inflate(LayoutIds.TABHOST_INDICATOR_CENTER, null);
                break;
            case RIGHT:
                alignView = inflate.inflate(LayoutIds.TABHOST_INDICATOR_RIGHT, null);
                break;
        }
        
        // Each indicator layout must contain android.R.id.text1 for the title.
        TextView titleView = (TextView)alignView.findViewById(android.R.id.text1);
        titleView.setText(stringResId);
        
        if (tabItems == null) {
            tabItems = new ViewUpdateQueue();
        }
        
        /* Keep the title so that its text can be set again when the locale changes. */
        tabItems.addUpdate(new ViewUpdate(1, titleView, stringResId));
        return alignView;
    }
    
    @Override
    public void onActionBarEvent(int menuId) {
        // Every menu id is handled the same way: each collected fragment runs its update, then the
        // screen closes.
        for (Updatable f : fragments) {
            f.update();
        }
        finish();
    }
    
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragments == null) {
            fragments = new ArrayList<Updatable>();
        }
        // Fragments that are not Updatable still attach, but they are never asked to update.
        if (fragment instanceof Updatable) {
            fragments.add((Updatable) fragment);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.FRG_PAGE_BACKGROUND);
        
        mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.PAGE_BACKGROUND);
        mActionBar.show();
        
        tabHost = (TabHost)findViewById( android.R.id.tabhost );
        tabHost.setup();
        
        Intent intent =  getIntent();
        // docType comes from the "key_filename" extra, default 0; both type values are also
        // bundled as arguments for the two outline tabs.
        int docType = intent.getIntExtra("key_filename", 0);
        int docExtType = intent.getIntExtra("docExt", 0);
        Bundle args = new Bundle();
        args.putInt("docType", docType);
        args.putInt("docExtType", docExtType);
        
        tabManager = new TabManager( this, tabHost, ViewIds.FRAGMENT_PAGEBG_PAGE_BG_CONTAINER );
        // Type 6 gets only its own page colour fragment; every other type gets an optional
        // watermark tab followed by the standard page colour tab.
        if(docType == 6) {
            tabManager.addTab( tabHost.newTabSpec(pageColorTab).setIndicator(createTabIndicator(Alignment.CENTER, StringIds.S_FORMAT_PAGE_BACKGROUND_COLOR)), PageHwpBackgroundPageColor.class, null);
        } else {
            // The watermark tab needs the device policy to allow it and an extension type other
            // than 29.
            if (MdmVendorPolicy.isWatermarkEnabled() && docExtType != 29) {
                tabManager.addTab( tabHost.newTabSpec(watermarkTab).setIndicator(createTabIndicator(Alignment.LEFT, StringIds.S_WATERMARK)), PageBackgroundWatermark.class, null);
            }
            tabManager.addTab( tabHost.newTabSpec(pageColorTab).setIndicator(createTabIndicator(Alignment.CENTER, StringIds.S_FORMAT_PAGE_BACKGROUND_COLOR)), PageBackgroundPageColor.class, null);
        }
        // Both outline tabs are added for every type and are the only tabs that receive args; with
        // docType 0 and watermark allowed, the order is watermark, page colour, text outline, page
        // border.
        tabManager.addTab( tabHost.newTabSpec(outlineTab).setIndicator(createTabIndicator(Alignment.CENTER, StringIds.S_FORMAT_TEXT_OUTLINE)), PageBackgroundTextOutline.class, args);
        tabManager.addTab( tabHost.newTabSpec(pageOutlineTab).setIndicator(createTabIndicator(Alignment.RIGHT, StringIds.S_FORMAT_PAGE_BORDER_OUTLINE)), PageBackgroundPageOutline.class, args);
    }
    
    @Override
    protected void onLocaleChanged(int nCode) {
        super.onLocaleChanged(nCode);
        // Sets each queued tab title again from its resource id, after the base class has handled
        // the locale change.
        tabItems.applyUpdates();
    }
}
