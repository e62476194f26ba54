/*
 * Wraps an AutoCompleteTextView so that drag, selection, context-menu, visibility and long-click
 * decisions go through a ViewPolicyHelper made for this view. Every constructor ends in init(),
 * which creates the helper, registers the view with the shared WidgetRegistry and then calls
 * helper.init().
 */
package com.solmetro.gd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class GDAutoCompleteTextView extends AutoCompleteTextView implements
        PolicyHost {
    public GDAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public GDAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GDAutoCompleteTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private ViewPolicyHelper helper;

    private void init() {
        helper = new ViewPolicyHelper(this);

        WidgetRegistry.getInstance().register(this);

        helper.init();
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        // The null check is needed because the superclass constructor runs before init() assigns
        // helper, and any override it calls sees null.
        if (helper != null) {
            // CONSUME returns false and ACCEPT returns true, and neither runs the superclass
            // handler; DELEGATE, or any other value, falls through to super.onDragEvent.
            switch (helper.handleDrag(event)) {
            case DragResult.CONSUME:
                return false;
            case DragResult.ACCEPT:
                return true;
            case DragResult.DELEGATE:
                break;
            }
        }
        return super.onDragEvent(event);
    }

    @Override
    protected void onSelectionChanged(final int selStart, final int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (helper != null) {
            helper.onSelectionChanged(selStart);
        }
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        // The superclass handler is never called, so a menu action runs only if the helper
        // performs it; with no helper every item reports false.
        return (helper != null) ? helper.onTextContextMenuItem(id) : false;
    }

    @Override
    protected void onVisibilityChanged(final View changedView,
            final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (helper != null) {
            helper.onVisibilityChanged(visibility);
        }
    }

    @Override
    public void setOnLongClickListener(final OnLongClickListener l) {
        // The listener goes to the helper and is not installed here, so while helper is null the
        // call is dropped.
        if (helper != null) {
            helper.setOnLongClickListener(l);
        }
    }

    @Override
    public void setPrivateLongClickListener(final OnLongClickListener l) {
        // This is the one route in this class to the platform setter, since the public override
        // diverts to the helper.
        super.setOnLongClickListener(l);
    }

}
