/*
 * Activity that hosts the text editor fragment. It builds an ActivityFinisher callback at
 * construction, and onCreate hands that callback to the fragment so the fragment can finish the
 * activity. Key presses are offered to the fragment first.
 */
package com.privenex.document.text.fragment;

import android.os.Bundle;
import android.view.KeyEvent;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLActivity;

public class TextActivity extends PLActivity {
    CompletionCallback callback;
    TextEditorFragment fragment;

    public TextActivity() {
        this.fragment = null;
        this.callback = (CompletionCallback)new ActivityFinisher(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.textActivity);
        this.fragment = (TextEditorFragment)this.getFragmentManager().findFragmentById(ViewIds.textEditorFragment);
        this.fragment.setActivityCallback(this.callback);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A key the fragment consumes returns true. When the fragment is not yet set or declines
        // the key, the default handling runs.
        if (this.fragment != null && this.fragment.onKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
