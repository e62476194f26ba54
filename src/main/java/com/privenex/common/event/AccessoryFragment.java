/*
 * Fragment counterpart of AccessoryActivity: it builds its own AccessoryManager for the host
 * activity in onActivityCreated and acts as the hover listener. As a RootEventListener it reports
 * key results back to a root view, which keeps dispatching any event this returns false for.
 */
package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.base.ActivityFragment;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.accessory.HoverListener;
import com.privenex.uxcontrol.accessory.MouseHoverHandler;
import com.privenex.uxcontrol.accessory.OnMouseClickListener;

/**
 *
 * Fragment 구현 클래스에서 setOnMouseRightButtonClickListener 호출 시, MouseListner 적용됨
 *
 */
public abstract class AccessoryFragment extends ActivityFragment implements OnMouseClickListener, HoverListener, RootEventListener
{

    protected AccessoryManager accessoryManager;
    protected FocusKeyHandler keyboardHandler;
    protected MouseHoverHandler mouseHandler;

    /**
     * Only valid after onActivityCreated, since mouseHandler is null before then.
     */
    public final void setOnMouseRightButtonClickListener(View view, OnMouseClickListener Listener)
    {
        mouseHandler.registerClickListener(view, Listener);
    }

    @Override
    public boolean onRightClick(View v)
    {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Unlike the activity, there is no super call: the result is true only for mouse-sourced
        // keys, and false after the keyboard handler sees any other key.
        return accessoryManager.handleKeyEvent(event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        accessoryManager = new AccessoryManager(getActivity());
        keyboardHandler = accessoryManager.getKeyboardHandler();
        mouseHandler = accessoryManager.getMouseHandler();
        mouseHandler.setHoverListener(this);
    }
}
