/*
 * Enables the fragment's add button only while the bookmark name field holds something other than
 * spaces, rechecking the whole text on every change.
 */
package com.privenex.document.word;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.base.DebugLog;

final class BookmarkTextWatcher implements TextWatcher
{
    final BookmarkFragment fragment;
    
    BookmarkTextWatcher(BookmarkFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void afterTextChanged(Editable editable) {}
    
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int count2) {}
    
    public void onTextChanged(CharSequence charsequence, int sstart, int before, int count)
    {
        String bookmarkTxt = fragment.nameEditText.getText().toString();
        (new StringBuilder("JOHNDOE bookmarkTxt.length() = ")).append(bookmarkTxt.length());
        DebugLog.trace();
        
        int i = 0;
        // The bytes come from the platform default charset, and any byte other than 32 counts, so
        // tabs and non-ASCII letters also enable the button. For example, "  a" enables it, while
        // "   " and "" disable it.
        byte abyte0[] = bookmarkTxt.getBytes();
        
        // Enable the button only when the name has a non-space character
        boolean flag = false;
        for(; i < abyte0.length; i++)
        {
            if(abyte0[i] != 32)
                flag = true;
        }
        

        if(flag)
            fragment.addButton.setEnabled(true);
        else
            fragment.addButton.setEnabled(false);
    }
}
