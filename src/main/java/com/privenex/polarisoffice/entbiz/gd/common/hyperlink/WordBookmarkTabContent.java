/*
 * Builds the sheet bookmark tab of the hyperlink editor, with a display text field, a sheet chosen
 * from the workbook's sheet names, and a bookmark text field. The constructor fills these from
 * args and the current sheet. setSelectedPosition keeps the chosen index and the button label in
 * step, and isReady checks the fields. getResultIntent returns hyperlink type 1 with the text,
 * sheet index and bookmark text.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class WordBookmarkTabContent extends HyperlinkTabContent {

    Activity activity;
    private EditText textField;
    private EditText bookmarkField;
    private Button bookmarkButton;
    private Button selectButton;
    private int type;
    private String text;
    private int bookmarkPosition;
    private String bookmarkName;
    int selectedPosition;
    String[] bookmarkNames;
    private TextWatcher textWatcher;

    /**
     * args by position: [0] display case, [1] display text, [2] saved sheet index, [3] bookmark
     * text. [0] and [2] must parse as integers or a NumberFormatException is thrown.
     */
    public WordBookmarkTabContent(Activity activity, ViewGroup parent, String args[]) {
        textWatcher = new TabContentTextWatcher(this);
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(LayoutIds.sheetBookmarkTabContent, parent);
        int sheetIndex = SheetApi.getInstance().getCurrentSheetIndex();
        bookmarkNames = SheetApi.getInstance().getSheetNames();
        type = Integer.parseInt(args[0]);
        text = args[1];
        bookmarkPosition = Integer.parseInt(args[2]);
        bookmarkName = args[3];
        textField = (EditText) view.findViewById(ViewIds.sheetTextField);
        textField.addTextChangedListener(textWatcher);
        bookmarkField = (EditText) view.findViewById(ViewIds.sheetBookmarkField);
        bookmarkField.addTextChangedListener(textWatcher);
        bookmarkButton = (Button) view.findViewById(ViewIds.sheetBookmarkButton);
        bookmarkButton.setOnClickListener(new WordBookmarkSelectClickListener(this));
        selectButton = (Button) view.findViewById(ViewIds.bookmarkTabOkButton);
        selectButton.setOnClickListener(new WordContentClickListener(this));
        LinearLayout linearlayout = (LinearLayout) view.findViewById(ViewIds.sheetTextLayout);
        // Cases 1 and 4 hide the display text row.
        if (type == 1 || type == 4)
            linearlayout.setVisibility(View.GONE);
        // Cases 0 and 1 preselect the current sheet, hide the OK button and stop there. Cases 3
        // and 4 preselect the saved index and restore the bookmark text, while 2 and any other
        // value leave the fields empty. For example, type 3 with args[2] "1" and three sheets
        // selects the second sheet.
        switch (type) {
            case 0:
                textField.setText(text);
                // falls through
            case 1:
                // The range check keeps setSelectedPosition from indexing past bookmarkNames; a
                // negative current index leaves selectedPosition at 0.
                if (sheetIndex >= 0 && sheetIndex < bookmarkNames.length) {
                    selectedPosition = sheetIndex;
                    setSelectedPosition(sheetIndex);
                }
                selectButton.setVisibility(View.GONE);
                return;

            case 2:
            default:
                return;

            case 3:
                textField.setText(text);
                // falls through
            case 4:
                break;
        }
        if (bookmarkPosition >= 0 && bookmarkPosition < bookmarkNames.length) {
            selectedPosition = bookmarkPosition;
            setSelectedPosition(bookmarkPosition);
        }
        bookmarkField.setText(bookmarkName);
    }

    @Override
    public final int getContentId() {
        return ViewIds.sheetBookmarkTab;
    }

    /**
     * position must lie within bookmarkNames, or the array access throws.
     */
    @Override
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        bookmarkButton.setText(bookmarkNames[position]);
    }

    /**
     * The sheet index is stored under the same bookmark_info_1 key the slide tab uses for its
     * bookmark type; hyperlink type 1 tells the two apart.
     */
    @Override
    public final Intent getResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("hyperlink_string_text", textField.getText().toString());
        intent.putExtra("hyperlink_int_bookmark_info_1", selectedPosition);
        intent.putExtra("hyperlink_string_bookmark_info_2", bookmarkField.getText().toString());
        intent.putExtra("hyperlink_int_hyperlink_type", 1);
        return intent;
    }

    @Override
    public final boolean isReady() {
        // isShown depends on the row's visibility, so in cases 1 and 4 only the bookmark field has
        // to be non-empty.
        if (textField.isShown())
            return textField.length() > 0 && bookmarkField.length() > 0;
        else
            return bookmarkField.length() > 0;
    }
}
