/*
 * Base activity that creates an AccessoryManager in onCreate and keeps its keyboard and mouse
 * handlers in fields for subclasses. Every key event first goes to the manager. The manager
 * consumes mouse-sourced keys and passes the rest to the FocusKeyHandler before normal dispatch.
 * Subclasses register per-view right-click listeners and focus groups through the helpers below,
 * which need onCreate to have run.
 */
package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.accessory.HoverListener;
import com.privenex.uxcontrol.accessory.MouseHoverHandler;
import com.privenex.uxcontrol.accessory.OnMouseClickListener;
import com.privenex.porting.PLActivity;

/**
 * Base activity that sends key events through an AccessoryManager and takes mouse callbacks as
 * its own OnMouseClickListener and HoverListener.
 */
public class AccessoryActivity extends PLActivity implements OnMouseClickListener, HoverListener
{
    protected AccessoryManager m_oAcceManager;
    protected FocusKeyHandler m_oKeyboardHandler;
    protected MouseHoverHandler m_oMouseHandler;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // A true result, which means a mouse-sourced key, ends dispatch here; otherwise the
        // keyboard handler has already seen the event and super still dispatches it.
        return m_oAcceManager.handleKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_oAcceManager = new AccessoryManager(this);
        m_oKeyboardHandler = m_oAcceManager.getKeyboardHandler();
        m_oMouseHandler = m_oAcceManager.getMouseHandler();
        // The activity itself receives hover callbacks; right-click listeners are registered per
        // view instead.
        m_oMouseHandler.setHoverListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onRightClick(View v)
    {
        return false;
    }

    public boolean onMouseWheel(View v, float amount)
    {
        return false;
    }

    public void setCtrlTabGroups(int[] keyTabGroup)
    {
        m_oKeyboardHandler.setFocusIds(keyTabGroup);
    }

    public void setOnMouseRightButtonClickListener(View view, OnMouseClickListener Listener)
    {
        m_oMouseHandler.registerClickListener(view, Listener);
    }

    public void requestFoucsViewInActionBar(int keyCode, View view)
    {
        View child = m_oKeyboardHandler.findNearestFocusable(keyCode, view);
        if(child != null)
            child.requestFocus();
    }
}
