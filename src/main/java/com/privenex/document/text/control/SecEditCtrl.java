/*
 * Editor view built on EditCtrl that supplies a ConfigurationAwarePanel as the extra panel and
 * installs its own gesture and touch handlers. It closes popups and the selection whenever it
 * loses view or window focus, and adds paste and Menu key handling.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;

import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.text.TextViewState;
import com.privenex.polarisoffice.entbiz.gd.panel.ConfigurationAwarePanel;

public class SecEditCtrl extends EditCtrl
{

    public SecEditCtrl(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    @Override
    public final ExtraPanel createExtraPanel(Activity activity)
    {
        // Stored in the inherited extraPanel field, and that same object is returned.
        extraPanel = new ConfigurationAwarePanel(activity);
        return extraPanel;
    }

    @Override
    public final void attachDocument(Activity activity, TextViewState textviewstate)
    {
        super.attachDocument(activity, textviewstate);
    }

    @Override
    public final void handleTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        super.handleTextChanged(charsequence, i, j, k);
    }

    @Override
    protected final void initListeners()
    {
        // Super isn't called here, so this method alone sets the gesture detector, driven by
        // LongPressCtrl, and the touch handler.
        gestureDetector = new GestureDetector(getContext(), new LongPressCtrl(this));
        touchHandler = new SecCursorCallback(this);
    }

    @Override
    protected void onFocusChanged(boolean flag, int i, Rect rect)
    {
        // The parent handles the focus change first; losing focus then clears popups and any
        // selection.
        super.onFocusChanged(flag, i, rect);
        if(!flag)
            dismissPopupsAndSelection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag;
        switch(keyCode)
        {
        // Key code 221 pastes from the clipboard
        case 221:
            super.pasteFromClipboard();
            // Returns false after pasting, so the key down is reported as not handled.
            flag = false;
            break;
        default:
            flag = super.onKeyDown(keyCode, event);
            break;
        }
        return flag;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean flag;
        switch(keyCode)
        {
        // Menu key triggers the menu button
        case 82:
            // Handled on key up and consumed; the Menu key's down event still goes to EditCtrl.
            getTextDocument().getIndicatorImage().callOnClick();
            flag = true;
            break;
        default:
            flag = super.onKeyUp(keyCode, event);
            break;
        }
        return flag;
    }

    @Override
    public void onWindowFocusChanged(boolean flag)
    {
        // Losing window focus, as when a dialog or another window comes to the front, also
        // dismisses popups and the selection.
        super.onWindowFocusChanged(flag);
        if(!flag)
            dismissPopupsAndSelection();
    }
}
