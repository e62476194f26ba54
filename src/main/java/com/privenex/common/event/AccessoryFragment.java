package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.base.ActivityFragment;
import com.privenex.focus.ModifierKeyTracker;
import com.privenex.focus.PopupListener;
import com.privenex.focus.TooltipController;
import com.privenex.focus.ViewActionListener;

/**
 *
 * Fragment 구현 클래스에서 setOnMouseRightButtonClickListener 호출 시, MouseListner 적용됨
 *
 */
public abstract class AccessoryFragment extends ActivityFragment implements ViewActionListener, PopupListener, RootEventListener
{

    protected AccessoryManager accessoryManager;
    protected ModifierKeyTracker keyboardHandler;
    protected TooltipController mouseHandler;

    public final void setOnMouseRightButtonClickListener(View view, ViewActionListener Listener)
    {
        mouseHandler.setViewListener(view, Listener);
    }

    /**
     * Unlike the activity, this returns the manager's result directly: mouse key events are
     * reported consumed and all other key events unconsumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return accessoryManager.handleKeyEvent(event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The handlers exist only after onActivityCreated. Calling dispatchKeyEvent or
        // setOnMouseRightButtonClickListener earlier reaches null fields.
        accessoryManager = new AccessoryManager(getActivity());
        keyboardHandler = accessoryManager.getKeyboardHandler();
        mouseHandler = accessoryManager.getMouseHandler();
        mouseHandler.setListener(this);
    }
}
