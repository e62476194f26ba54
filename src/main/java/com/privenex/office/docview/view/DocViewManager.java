/*
 * Holds the state of one document view: the find and edit modes, the scroll indicator, the
 * document session built from the launching intent, and a DelegatingCallback that forwards to
 * whichever DocEventDispatcher is installed later. init must run before setController, because
 * setController writes into the callback that init creates.
 */
package com.privenex.office.docview.view;

import android.app.Activity;
import android.content.Intent;

import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentLaunchInfo;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.FindMode;
import com.privenex.office.LaunchIntentParser;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.ViewOptions;

public final class DocViewManager {
    
    
    private EditMode displayMode = EditMode.NORMAL;
    private FindMode viewMode = FindMode.NORMAL;
    
    
    
    private DelegatingCallback controller;
    private ScrollIndicatorView scrollIndicator;
    
    
    
    /**
     * Stays null until init runs, and stays null if the launching intent carried no extras.
     */
    protected DocumentConfig document;

    
    public DocumentConfig getDocument()
    {
        return document;
    }
    public void init(Activity act)
    {
        
        Intent intent = act.getIntent();
        if(intent != null && intent.getExtras() != null)
        {
            new LaunchIntentParser(act);
            DocumentLaunchInfo info = LaunchIntentParser.fromIntent(act);
            document = new DocumentSession(act, info);
        }
        
        controller = new DelegatingCallback(this);
    }
  
    
    public void setViewMode(FindMode mode)
    {
        viewMode = mode;
    }
    
    public void setDisplayMode(EditMode mode)
    {
        displayMode = mode;
    }
    
    public void setController(DocEventDispatcher controller)
    {
        // Only the callback's target changes, so getController keeps returning the same
        // DelegatingCallback object.
        this.controller.target = controller;
    }
    public void setScrollIndicator(ScrollIndicatorView view)
    {
        this.scrollIndicator = view;
    }
    
    
    public DocEventDispatcher getController()
    {
        return controller;
    }
    
    public EditMode getDisplayMode()
    {
        return displayMode;
    }
    
    public FindMode getViewMode()
    {
        return viewMode;
    }
    public ViewOptions getViewOptions()
    {
        // Looked up through the SettingsHolder singleton on each call; nothing is cached here.
        return SettingsHolder.getInstance().getSettings().options;
    }
    public ScrollIndicatorView getScrollIndicator()
    {
        return scrollIndicator;
    }
    
    
}
