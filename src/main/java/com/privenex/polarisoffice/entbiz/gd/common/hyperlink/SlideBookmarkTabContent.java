/*
 * Builds and runs the slide-bookmark tab of the hyperlink editor, where the user either picks a
 * slide position from a fixed label list or types a slide number, with display text where the
 * layout asks for it. Two check boxes switch between these modes, and touch and check listeners
 * plus a Handler route each user toggle through setSlideMode and setBookmarkType. Other code reads
 * isReady to enable confirm and getResultIntent to collect the text, bookmark type and slide
 * number. selectedSlide is both the index into bookmarkLabels and the mode passed to
 * setBookmarkType, so the two stay aligned.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class SlideBookmarkTabContent extends HyperlinkTabContent {

    Activity activity;
    private LinearLayout slideLayout;
    private EditText titleField;
    private EditText slideNumberField;
    private Button bookmarkButton;
    /**
     * setSlideMode keeps these two boxes mutually exclusive; the touch listener reads their
     * checked state.
     */
    CheckBox slideCheckBox;
    CheckBox numberCheckBox;
    /**
     * bookmarkType holds 0 or 5 to 8 when a position is chosen and 9 in slide-number mode. It is
     * written by setBookmarkType and the mode handler and is returned in the result.
     */
    int bookmarkType;
    /**
     * selectedSlide is a label index from 0 to 4; isReady treats 0 as no position chosen.
     */
    int selectedSlide;
    private ArrayList bookmarkLabels;
    private int slideNumber;
    private View contentView;
    private Button selectButton;
    /**
     * touchedByUser is set by the touch listener before a box toggles and cleared by the handler,
     * so only toggles that start from a touch switch modes.
     */
    boolean touchedByUser;
    private View.OnTouchListener touchListener;
    private CompoundButton.OnCheckedChangeListener checkListener;
    Handler handler;
    private final String tabTag = "SlideBookmarkTabContent";
    /**
     * requiresText is true when the display text row is shown; isReady then also requires title
     * text.
     */
    private boolean requiresText;

    /**
     * args by position: [0] display case, [1] initial title text, [4] bookmark type, [5] slide
     * number. [4] and [5] must parse as integers or a NumberFormatException is thrown, while an
     * unparsable [0] falls back to 0.
     */
    public SlideBookmarkTabContent(Activity activity, ViewGroup parent, String args[]) {
        // The check-box listeners are attached only at the end, so the setChecked calls made while
        // setting the initial mode do not trigger them.
        touchListener = new SlideCheckTouchListener(this);
        touchedByUser = false;
        checkListener = new SlideCheckChangeListener(this);
        handler = new SlideModeHandler(this);
        this.activity = activity;
        contentView = LayoutInflater.from(this.activity).inflate(LayoutIds.slideBookmarkTabContent, parent);
        slideLayout = (LinearLayout)contentView.findViewById(ViewIds.slideTextLayout);
        titleField = (EditText)contentView.findViewById(ViewIds.slideTextField);
        slideNumberField = (EditText)contentView.findViewById(ViewIds.slideNumberField);
        bookmarkButton = (Button)contentView.findViewById(ViewIds.slideBookmarkButton);
        slideCheckBox = (CheckBox)contentView.findViewById(ViewIds.slideBookmarkCheckBox);
        numberCheckBox = (CheckBox)contentView.findViewById(ViewIds.slideNumberCheckBox);
        bookmarkLabels = new ArrayList();
        // bookmarkLabels bounds selectedSlide, which updateBookmarkLabel uses as an index.
        String labels[] = this.activity.getResources().getStringArray(ArrayIds.slideBookmarkLabels);
        int i = labels.length;
        for(int j = 0; j < i; j++)
            bookmarkLabels.add(labels[j]);

        String text = args[1];
        bookmarkType = Integer.parseInt(args[4]);
        slideNumber = Integer.parseInt(args[5]);
        int index = 0;
        try {
            index = Integer.parseInt(args[0]);
        }
        catch(Exception exception) { }
        selectButton = (Button)contentView.findViewById(ViewIds.bookmarkTabOkButton);
        selectButton.setOnClickListener(new SlideContentClickListener(this));
        // Cases 0 and 3 show and fill the text row, with 0 also hiding the select button. Case 1
        // hides both the select button and the text row, and any other value only hides the text
        // row. For example, index 1 sets selectButton to GONE, then slideLayout to GONE and
        // requiresText to false.
        switch (index) {
            case 0:
                selectButton.setVisibility(View.GONE);
                // falls through
            case 3:
                if (text != null)
                    titleField.setText(text);
                requiresText = true;
                break;

            case 1:
                selectButton.setVisibility(View.GONE);
                // falls through
            default:
                slideLayout.setVisibility(View.GONE);
                requiresText = false;
                break;
        }
        // types 5 to 8 select a slide position, 9 selects a slide by number
        if (bookmarkType == 5 || bookmarkType == 6 || bookmarkType == 7 || bookmarkType == 8|| bookmarkType == 9)
            index = 1;
        else
            index = 0;
        // Type 9 switches to number mode and shows slideNumber. Types 5 to 8 map back to a label
        // index (5 to 1, 6 to 2, 7 to 4, 8 to 3), which is the inverse of setBookmarkType.
        if (index != 0) {
        	if (bookmarkType == 9) {
        		setSlideMode(false);
        		slideNumberField.setText(Integer.toString(slideNumber));
        	}
        	else {
				setSlideMode(true);
				if (bookmarkType != 0) {
					if (bookmarkType == 5)
						index = 1;
					else
						if (bookmarkType == 6)
							index = 2;
						else
							if (bookmarkType == 7)
								index = 4;
							else
								if (bookmarkType == 8)
									index = 3;
								else
									index = 0;
				} else {
					index = 0;
				}
				selectedSlide = index;
				updateBookmarkLabel();
        	}
        } 
        else {
            // For example, bookmarkType 0 starts in slide mode with selectedSlide 0, so isReady
            // stays false until a position is chosen.
            setSlideMode(true);
            selectedSlide = 0;
            updateBookmarkLabel();
        }
        bookmarkButton.setOnClickListener(new SlideBookmarkSelectClickListener(this));
        titleField.addTextChangedListener(new SlideTextWatcher(this));
        // Title edits go to SlideTextWatcher, which reports content changes, and slide-number
        // edits go to HyperlinkTextWatcher.
        slideNumberField.addTextChangedListener(new HyperlinkTextWatcher(this));
        slideCheckBox.setOnCheckedChangeListener(checkListener);
        numberCheckBox.setOnCheckedChangeListener(checkListener);
        slideCheckBox.setOnTouchListener(touchListener);
        numberCheckBox.setOnTouchListener(touchListener);
    }

    /**
     * Passing true selects slide-position mode and false selects number mode. The handler clears
     * touchedByUser before calling this, so the setChecked calls here queue no further switch.
     */
    void setSlideMode(boolean slideMode) {
        if (slideMode) {
            slideCheckBox.setChecked(true);
            numberCheckBox.setChecked(false);
            bookmarkButton.setEnabled(true);
            slideNumberField.setEnabled(false);
            // In slide mode the keyboard is shown for the title only when its row is visible;
            // otherwise the title's keyboard is hidden, and the number field's keyboard is always
            // hidden.
            if (slideLayout.getVisibility() == View.VISIBLE && titleField != null)
                InputMethodHelper.showSoftInput(titleField);
            else
                if (slideLayout.getVisibility() == View.GONE && titleField != null)
                    InputMethodHelper.hideSoftInput(activity, titleField.getWindowToken());
            if (slideNumberField != null)
                InputMethodHelper.hideSoftInput(activity, slideNumberField.getWindowToken());
        } else {
            slideCheckBox.setChecked(false);
            numberCheckBox.setChecked(true);
            bookmarkButton.setEnabled(false);
            // Focus moves to the number field before the keyboard is requested for it.
            slideNumberField.requestFocus();
            slideNumberField.setEnabled(true);
            if (slideNumberField != null)
                InputMethodHelper.showSoftInput(slideNumberField);
        }
    }

    /**
     * Formats pageRangeMessage with 1 and pageCount; for example, pageCount 12 shows the range 1
     * to 12 in a centered toast.
     */
    private void showPageRangeError(int pageCount) {
        String s = activity.getResources().getString(StringIds.pageRangeMessage);
        ToastHelper.instance.showCenteredText(activity.getBaseContext(), String.format(s, new Object[] {
            Integer.valueOf(1), Integer.valueOf(pageCount)
        }));
    }

    /**
     * Maps a label index to a bookmark type: 0 to 0, 1 to 5, 2 to 6, 3 to 8 and 4 to 7. Any other
     * mode leaves bookmarkType unchanged.
     */
    final void setBookmarkType(int mode) {
        if (mode == 0)
            bookmarkType = 0;
        else
            if (mode == 1)
                bookmarkType = 5;
            else
                if (mode == 2)
                    bookmarkType = 6;
                else
                    if (mode == 3)
                        bookmarkType = 8;
                    else
                        if (mode == 4)
                            bookmarkType = 7;
    }

    /**
     * selectedSlide must be within bookmarkLabels, or get throws IndexOutOfBoundsException.
     */
    private void updateBookmarkLabel() {
        String s = (String)bookmarkLabels.get(selectedSlide);
        bookmarkButton.setText(s);
    }

    @Override
    public final int getContentId() {
        return ViewIds.slideBookmarkTab;
    }

    /**
     * Takes the picker's chosen index, updates the type and the button label together, then
     * notifies changeListener if one is set.
     */
    @Override
    public final void setSelectedPosition(int position) {
        setBookmarkType(position);
        selectedSlide = position;
        updateBookmarkLabel();
        if (changeListener != null)
            changeListener.onContentChanged();
    }

    /**
     * The slide number is read from the field at call time, and empty or non-numeric text yields
     * 0. The intent is tagged as hyperlink type 2.
     */
    @Override
    public final Intent getResultIntent() {
        try {
            slideNumber = Integer.parseInt(slideNumberField.getText().toString());
        }
        catch (NumberFormatException e) {
            slideNumber = 0;
        }
        Intent intent = new Intent();
        intent.putExtra("hyperlink_string_text", titleField.getText().toString());
        intent.putExtra("hyperlink_int_bookmark_info_1", bookmarkType);
        intent.putExtra("hyperlink_int_slide_num", slideNumber);
        intent.putExtra("hyperlink_int_hyperlink_type", 2);
        return intent;
    }

    /**
     * Slide mode needs a label index above 0, and number mode needs non-empty number text; either
     * also needs title text when requiresText is set. For example, number mode with the text row
     * hidden and "3" typed is ready, while with neither box checked the tab is never ready.
     */
    @Override
    public final boolean isReady() {
        boolean canSelectSlideOption = selectedSlide > 0;
        boolean titleProvided = titleField != null && titleField.getText() != null && titleField.getText().length() != 0;
        boolean pageNumberProvided = slideNumberField != null && slideNumberField.getText() != null && slideNumberField.getText().length() != 0;
        boolean ready;
        if (slideCheckBox.isChecked()) {
            if (requiresText) {
                if (canSelectSlideOption && titleProvided)
                    ready = true;
                else
                    ready = false;
            } else {
                ready = canSelectSlideOption;
            }
        } 
        else if (numberCheckBox.isChecked()) {
            if (requiresText) {
                if (titleProvided && pageNumberProvided)
                    ready = true;
                else
                    ready = false;
            } else {
                ready = pageNumberProvided;
            }
        } 
        else {
            ready = false;
        }
        return ready;
    }

    /**
     * Clamps the typed slide number to the range 1 to nTotalPages from the engine config, treating
     * a count of 0 or less as 1; non-numeric text counts as 1 and is left alone. For example, with
     * 12 pages, 0 becomes "1" and 15 becomes "12", each with the range toast.
     */
    protected final void validateSlideNumber()
    {
        int maxPages = EvInterface.getInterface().IGetConfig().nTotalPages;
        int pageNumber = 1;

        if (maxPages <= 0)
            maxPages = 1;

        try {
            pageNumber = Integer.parseInt(slideNumberField.getText().toString());
        }
        catch (NumberFormatException e) { }

        if (pageNumber <= 0) {
            showPageRangeError(maxPages);
            slideNumberField.setText("1");
            // Selecting the whole replaced text lets the next keystroke overwrite it.
            slideNumberField.setSelection(0, slideNumberField.getText().length());
            return;
        }
        if (pageNumber > maxPages) {
            showPageRangeError(maxPages);
            slideNumberField.setText(String.valueOf(maxPages));
            slideNumberField.setSelection(0, slideNumberField.getText().length());
            return;
        }
    }
}
