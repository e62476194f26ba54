package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.focus.ModifierKeyTracker;
import com.privenex.focus.PopupListener;
import com.privenex.focus.TooltipController;
import com.privenex.focus.ViewActionListener;
import com.privenex.porting.PLActivity;

/**
 * Base activity that sends key events through an AccessoryManager and takes tooltip callbacks as
 * its own ViewActionListener and PopupListener.
 */
public class AccessoryActivity extends PLActivity implements ViewActionListener, PopupListener
{
    protected AccessoryManager m_oAcceManager;
    protected ModifierKeyTracker m_oKeyboardHandler;
    protected TooltipController m_oMouseHandler;

    /**
     * The manager sees the event first, and anything it reports handled skips the default
     * dispatch. The manager is null until onCreate runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return m_oAcceManager.handleKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The keyboard and mouse handlers come from this manager, so the manager has to exist
        // before they are fetched and the listener is registered.
        m_oAcceManager = new AccessoryManager(this);
        m_oKeyboardHandler = m_oAcceManager.getKeyboardHandler();
        m_oMouseHandler = m_oAcceManager.getMouseHandler();
        m_oMouseHandler.setListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns false, so the click stays unhandled unless a subclass overrides this.
     */
    @Override
    public boolean onMouseRightButtonClick(View v, float x, float y)
    {
        return false;
    }

    @Override
    public boolean onMouseWheel(View v, float amount)
    {
        return false;
    }

    public void setCtrlTabGroups(int[] keyTabGroup)
    {
        m_oKeyboardHandler.setKeyCodes(keyTabGroup);
    }

    public void setOnMouseRightButtonClickListener(View view, ViewActionListener Listener)
    {
        m_oMouseHandler.setViewListener(view, Listener);
    }

    public void requestFoucsViewInActionBar(int keyCode, View view)
    {
        // If there is no next focus target, focus stays where it is.
        View child = m_oKeyboardHandler.findNextFocus(keyCode, view);
        if(child != null)
            child.requestFocus();
    }
}
