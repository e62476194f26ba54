/*
 * Text field that handles cut, copy, paste and select-all through InternalClipboardManager instead
 * of the default handling, and lets device-management policy gate the other context menu items and
 * the Back and Menu keys. Every constructor stores the context, installs one StripCharsInputFilter
 * and, where action modes are supported, a custom selection callback. Cut and copy put the
 * selection, with suggestion spans removed, on the clipboard. Paste first adjusts spaces through
 * prepareSpacesAroundPaste, then inserts each clip item. MdmVendorPolicy listeners are told the
 * text copied or pasted.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.ClipData;
import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.SuggestionSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.privenex.document.function.clipboard.InternalClipboardManager;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

public class ExEditText extends EditText{

    /**
     * Optional; when set, it decides whether Back and Menu key presses are consumed before the
     * input method sees them.
     */
    protected OptionFilter listener;
    /**
     * Needed to reach the clipboard and to turn clip items into text; the clipboard menu actions
     * do nothing when it is null.
     */
    private Context context;

    public ExEditText (Context context) {
        super(context);
        this.context = context;
        initFilters();
        setupActionMode();
    }

    public ExEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFilters();
        setupActionMode();
    }

    public ExEditText (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFilters();
        setupActionMode();
    }

    public ExEditText (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initFilters();
        setupActionMode();
    }



    private void initFilters() {
        // setFilters replaces the whole filter array, so this is the only filter on the field.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new StripCharsInputFilter(this);
        this.setFilters(filters);
    }

    /**
     * Reads the transformed text when a transformation method is set, so the copied characters
     * match what is displayed, and strips SuggestionSpans so spell-check suggestions are not
     * carried to the clipboard.
     */
    private CharSequence getSelectionWithoutSuggestions(int start, int end) {
        final TransformationMethod transMethod = getTransformationMethod();
        final CharSequence text = transMethod == null ? getText() : transMethod.getTransformation(getText(), this);
        final CharSequence selectedText = text.subSequence(start, end);
        if (selectedText instanceof Spanned) {
            final Spannable spannable;
            if (selectedText instanceof Spannable) {
                spannable = (Spannable) selectedText;
            } else {
                // A Spanned that is not Spannable is copied so its spans can be removed.
                spannable = new SpannableString(selectedText);
            }
            final SuggestionSpan[] spans = spannable.getSpans(0, selectedText.length(), SuggestionSpan.class);

            for (int i = 0; i < spans.length; i++) {
                spannable.removeSpan(spans[i]);
            }
            return spannable;
        }
        return selectedText;
    }

    public final void setListener(OptionFilter listener)
    {
        this.listener = listener;
    }

    private void setupActionMode() {
        if( DisplayUtil.supportsActionMode() ) {
            setCustomSelectionActionModeCallback( new EditTextActionCallback( this ) );
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only a key-down Back or Menu with a listener set goes to the listener: a true answer
        // consumes the key before the input method, and false lets normal handling go on.
        if(listener != null && event.getAction() == KeyEvent.ACTION_DOWN)
            if((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_MENU))
                return this.listener.isAllowed(keyCode);

        return false;
    }

    private void replaceText(int start, int end, CharSequence str) {
        getText().replace(start, end, str);
    }

    private void deleteText(int start, int end) {
        getText().delete(start, end);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        boolean consumed = false;
        // Under the AIRWATCH policy with context menus disallowed, every menu item is refused.
        if( MdmVendorPolicy.vendor == MdmVendor.AIRWATCH && !MdmVendorPolicy.isContextMenuAllowed() )
            return consumed;

        if( android.R.id.cut  == id || android.R.id.copy == id  ||
                   android.R.id.paste  == id || android.R.id.selectAll == id) {

            if(context == null) {
                return consumed;
            }

            // Without focus the action covers the whole text; with focus the selection ends are
            // put in order and clamped at 0, since a missing selection reports -1.
            int min = 0;

            int max = getText().length();

            if (isFocused()) {
                final int selStart = getSelectionStart();
                final int selEnd = getSelectionEnd();

                min = Math.max(0, Math.min(selStart, selEnd));
                max = Math.max(0, Math.max(selStart, selEnd));
            }

            // Perform the action
            switch (id) {

                case android.R.id.selectAll:
                    int max1 = getText().length();
                    Selection.setSelection(getText(), 0, max1);
                    consumed = true;
                    break;

                case android.R.id.cut:
                    final InternalClipboardManager cutClipboard = InternalClipboardManager.getInstance(context);
                    // The selected text is read for the clipboard before deleteText removes it.
                    cutClipboard.setPrimaryClipData( ClipData.newPlainText( null, getSelectionWithoutSuggestions( min, max ) ) );
                    if( MdmVendorPolicy.hasListenerForIbmGroup() )
                        MdmVendorPolicy.dispatchGoodEvent( 0, false, getSelectionWithoutSuggestions( min, max ) );
                    this.deleteText(min, max);
                    consumed = true;
                    break;

                case android.R.id.copy:
                    final InternalClipboardManager copyClipboard = InternalClipboardManager.getInstance(context);
                    copyClipboard.setPrimaryClipData( ClipData.newPlainText(null, getSelectionWithoutSuggestions(min, max)));
                    if( MdmVendorPolicy.hasListenerForIbmGroup() )
                        MdmVendorPolicy.dispatchGoodEvent( 0, false, getSelectionWithoutSuggestions( min, max ) );
                    consumed = true;
                    break;

                case android.R.id.paste:
                    final InternalClipboardManager pasteClipboard = InternalClipboardManager.getInstance(context);

                    if( MdmVendorPolicy.hasListenerForIbmGroup() )
                        MdmVendorPolicy.dispatchGoodEvent( 0, true, clipText( pasteClipboard.getPrimaryClipData() ) );

                    // If cursor is at the beginning or end of some text and there's now a space, add some extra space automatically.

                    if (pasteClipboard.hasText()) {
                        ClipData clip = pasteClipboard.getPrimaryClipData();
                        if (clip != null) {
                            boolean didFirst = false;
                            // The first non-null item replaces the range after space adjustment;
                            // each later item is inserted at the selection end after a newline.
                            for (int i = 0; i < clip.getItemCount(); i++) {
                                CharSequence paste = clip.getItemAt(i).coerceToText(context);
                                if (paste != null) {
                                    if (!didFirst) {
                                        // Spaces may be added or removed in front of the range, so
                                        // the shifted min and max come back packed in one long,
                                        // min in the high 32 bits and max in the low 32.
                                        long minMax = prepareSpacesAroundPaste(min, max, paste);
                                        min = (int) (minMax >>> 32);
                                        max = (int) (minMax);
                                        // Puts the cursor at the end of the range before the range
                                        // is replaced.
                                        Selection.setSelection( getText(), max );
                                        this.getText().replace( min, max, paste );
                                        didFirst = true;
                                    } else {
                                        this.getText().insert(this.getSelectionEnd(), "\n");
                                        this.getText().insert(this.getSelectionEnd(), paste);
                                    }
                                }
                            }
                        }
                    }

                    // For FASOO, listeners get a second event after the paste, with the flag
                    // false.
                    if(MdmVendorPolicy.vendor == MdmVendor.FASOO && MdmVendorPolicy.hasListenerForIbmGroup() )
                        MdmVendorPolicy.dispatchGoodEvent( 0, false, clipText( pasteClipboard.getPrimaryClipData() ) );

                    consumed = true;
                    break;
            }
        }else {
            // Other items reach the default handling only when context menus are allowed, and
            // share-text or id-0 items only when their own policies also allow them; otherwise
            // false is returned.
            if( MdmVendorPolicy.isContextMenuAllowed() ) {
                if( !DisplayUtil.hasShareTextMenu() ||
                        ( ( android.R.id.shareText != id || MdmVendorPolicy.isShareTextAllowed() ) &&
                          ( 0 != id || MdmVendorPolicy.isEmptyIdMenuAllowed() ) ) ) {
                    consumed = super.onTextContextMenuItem(id);
                }
            }
        }
        return consumed;
    }

    /**
     * Edits the live Editable, so a change before min shifts both min and max by delta, while a
     * change at max leaves the range as it is. Example with no transformation method: text "ab",
     * caret at 1, paste "x". A space goes in at 1, giving "a b" and min=max=2. Then "x" and "b"
     * get a space at 2, giving "a  b", and the caller's replace yields "a x b".
     */
    private long prepareSpacesAroundPaste(int min, int max, CharSequence paste) {
        if (paste.length() > 0) {
            TransformationMethod transformationMethod = getTransformationMethod();
            CharSequence frontText = transformationMethod == null ? getText() : transformationMethod.getTransformation(getText(), this);
            if (min > 0) {
                char charBefore = frontText.charAt(min - 1);
                char charAfter = paste.charAt(0);

                // Two spaces collapse to one, and two non-space, non-newline characters get a
                // space between them; isSpaceChar does not count newlines, so they are tested
                // separately.
                if (Character.isSpaceChar(charBefore) && Character.isSpaceChar(charAfter)) {
                    // Two spaces at beginning of paste: remove one.
                    int originalLength = getText().length();
                    deleteText(min - 1, min);
                    int delta = getText().length() - originalLength;
                    min += delta;
                    max += delta;
                } else if (!Character.isSpaceChar(charBefore) && charBefore != '\n' && !Character.isSpaceChar(charAfter) && charAfter != '\n') {
                    // No spaces at beginning of paste: add one.
                    int originalLength = getText().length();
                    replaceText(min, min, " ");
                    int delta = getText().length() - originalLength;
                    min += delta;
                    max += delta;
                }
            }
            if (max < getText().length()) {
                // Similar behavior for end of paste.
                char charBefore = paste.charAt(paste.length() - 1);
                char charAfter = frontText.charAt(max);
                if (Character.isSpaceChar(charBefore) && Character.isSpaceChar(charAfter)) {
                    deleteText(max, max + 1);
                } else if (!Character.isSpaceChar(charBefore) && charBefore != '\n' && !Character.isSpaceChar(charAfter) && charAfter != '\n') {
                    replaceText(max, max, " ");
                }
            }
        }
        // Example: min 2 and max 5 pack to (2L<<32)|5; max is never negative here, so sign
        // extension cannot spill into the min half.
        return ((long) min << 32) | max;
    }

    /**
     * Returns the first item's plain text, or an empty string when the clip is null, has no items
     * or the item has no text.
     */
    private static String clipText(ClipData clip){
        String clipStr = "";
        if(clip != null) {
            if(clip.getItemCount() > 0) {
                ClipData.Item clipItem = clip.getItemAt(0);
                if(clipItem != null) {
                    CharSequence clipSeq = clipItem.getText();
                    if(clipSeq != null)
                        clipStr = clipSeq.toString();
                }
            }
        }

        return clipStr;
    }
}
