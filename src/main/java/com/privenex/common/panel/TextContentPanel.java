/*
 * Sliding panel with title, message and footer text, a replaceable content area and an input
 * field. The attribute constructors inflate and bind the views and attach three helpers: a watcher
 * that raises textChanged on each edit, a key listener for the up arrow, and an animation listener
 * that hides the panel when the slide-out ends. Callers poll isTextChanged and reset it with
 * clearTextChanged.
 */
package com.privenex.common.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.TextLimitFilters;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class TextContentPanel extends LinearLayout
{

    boolean textChanged;
    EditText inputField;
    /**
     * Set to this after inflation; PanelAnimationListener hides the panel through it.
     */
    TextContentPanel self;
    private TextView titleView;
    private int titleResId;
    private TextView messageView;
    private TextView footerView;
    private LinearLayout contentContainer;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    private final int animationDuration = 300;

    public TextContentPanel(Context context)
    {
        // This constructor inflates nothing and binds no views, so methods that touch a child view
        // need one of the attribute constructors.
        super(context);
        self = null;
        inputField = null;
        titleView = null;
        messageView = null;
        footerView = null;
        // Mode 2 is relative to the parent and mode 1 relative to the panel: X stays at 0 while Y
        // moves from one panel height below to 0, so the panel rises into place.
        slideInAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 1, 1.0F, 1, 0.0F);
        // Reverse of the slide-in: Y goes from 0 to one panel height, moving the panel down out of
        // view.
        slideOutAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 1, 0.0F, 1, 1.0F);
    }

    public TextContentPanel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TextContentPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        self = null;
        inputField = null;
        titleView = null;
        messageView = null;
        footerView = null;
        slideInAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 1, 1.0F, 1, 0.0F);
        slideOutAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 1, 0.0F, 1, 1.0F);
        LayoutInflater.from(context).inflate(LayoutIds.text_content_panel, this);
        self = this;
        inputField = (EditText) findViewById(ViewIds.edit_text_content);
        contentContainer = (LinearLayout) findViewById(ViewIds.layout_content);
        titleView = (TextView) findViewById(ViewIds.text_title);
        messageView = (TextView) findViewById(ViewIds.text_message);
        footerView = (TextView) findViewById(ViewIds.text_footer);
        inputField.addTextChangedListener(new PanelTextWatcher(this));
        inputField.setOnKeyListener(new PanelKeyListener(this));
        // Right-aligned input for right-to-left locales
        if(DisplayUtil.isRightToLeft(getResources().getConfiguration().locale))
            inputField.setGravity(53);
        slideInAnimation.setDuration(animationDuration);
        slideOutAnimation.setDuration(animationDuration);
        slideOutAnimation.setAnimationListener(new PanelAnimationListener(this));
    }

    public final void show()
    {
        startAnimation(slideInAnimation);
        setVisibility(0);
    }

    public final void setTitleResId(int resID)
    {
        titleResId = resID;
        titleView.setText(titleResId);
    }

    public final void setContent(View View)
    {
        boolean isDuplicateView = false;
        // Same-tag check: if the container already holds a view whose tag matches the new one,
        // nothing changes. For example, with a child tagged A, another view tagged A keeps the old
        // child, while a view tagged B replaces it; null just empties the container.
        if(contentContainer.getChildCount() != 0 && View != null)
            isDuplicateView = contentContainer.findViewWithTag(View.getTag()) != null;
        if(!isDuplicateView)
        {
            contentContainer.removeAllViews();
            if(View != null)
                contentContainer.addView(View, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
    }

    public final void setInputText(String text)
    {
        inputField.setText(text);
    }

    public final void setInputEnabled(boolean enabled)
    {
        if(inputField.isEnabled() != enabled)
            inputField.setEnabled(enabled);
    }

    public final void release()
    {
        // After this, methods that dereference inputField fail with a NullPointerException; only
        // applyInputFilter checks for null.
        inputField = null;
        removeAllViews();
    }

    public final void setMessage(String message)
    {
        messageView.setText(message);
        // Visibility 0 is VISIBLE; nothing in this class hides the message again.
        if(messageView.getVisibility() != 0)
            messageView.setVisibility(0);
    }

    public final void hide()
    {
        // Visibility is left unchanged here; PanelAnimationListener sets GONE when the 300 ms
        // slide ends.
        startAnimation(slideOutAnimation);
    }

    public final void setFooter(String text)
    {
        footerView.setText(text);
        if(footerView.getVisibility() != 0)
            footerView.setVisibility(0);
    }

    public final String getInputText()
    {
        return inputField.getText().toString();
    }

    public final void restoreTitle()
    {
        titleView.setText(titleResId);
    }

    public final void clearTextChanged()
    {
        textChanged = false;
    }

    public final boolean isTextChanged()
    {
        return textChanged;
    }

    public final void requestInputFocus()
    {
        inputField.requestFocus();
    }

    public final TextView getInputField()
    {
        return inputField;
    }

    @Override
    public boolean isShown()
    {
        // Unlike View.isShown, this ignores the ancestors' visibility, so it is true whenever the
        // panel itself is VISIBLE, even during the slide-out.
        return getVisibility() == View.VISIBLE;
    }

    public final void applyInputFilter()
    {
        if(inputField != null)
        {
            TextLimitFilters oFilter = new TextLimitFilters(getContext());
            // setFilters replaces every filter already on the field with the set built for a
            // maximum length of 1024.
            oFilter.setMaxLength(1024);
            inputField.setFilters(oFilter.getFilters());
        }
    }
}
