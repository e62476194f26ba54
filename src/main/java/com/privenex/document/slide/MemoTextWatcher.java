package com.privenex.document.slide;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Text watcher for memo input field.
 *
 * <p>Enforces the character limit while the user edits slide note text.
 */
public final class MemoTextWatcher implements TextWatcher {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Memo character limit enforcement flag.
     */
    public boolean limitEnabled;

    boolean suppressed = false;

    /**
     * Constructs a new memo text watcher.
     *
     * @param fragment the parent fragment
     */
    public MemoTextWatcher(PPTMainFragment fragment) {
        this.fragment = fragment;
        limitEnabled = true;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // When limitEnabled is false, no truncation happens.
        if (!limitEnabled)
            return;

        String memo = s.toString();
        // Text over 3000 characters is cut to the first 3000 unless unlimited memos are allowed.
        // setText re-enters this watcher with exactly 3000 characters, which passes the check.
        if (memo.length() > 3000 && fragment.isMemoUnlimited() == false)
        {
            fragment.noteEditText.setText(memo.substring(0, 3000));
            fragment.noteEditText.setSelection(3000);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        String memo = s.toString();
        // The warning toast fires on every change while the text exceeds 3000 characters, before
        // afterTextChanged truncates it.
        if (memo.length() > 3000 && fragment.isMemoUnlimited() == false)
            ToastHelper.instance.showCenteredText(fragment.getActivity(),
                    String.format(fragment.getString(StringIds.msg_memo_length_limit), 3000));
    }
}
