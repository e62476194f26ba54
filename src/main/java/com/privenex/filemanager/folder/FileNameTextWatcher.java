/*
 * Caps the length of a file name while it is typed and shows length messages in one shared Toast.
 * setOffset picks the cap: 65 with no offset, otherwise 60, minus the offset on non-tablet
 * layouts. afterTextChanged trims text past the cap, warns at the cap, counts down over the last
 * ten characters and hides the toast when the text is well below the cap. onTextChanged only
 * records the span of each change.
 */
package com.privenex.filemanager.folder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FileNameTextWatcher implements TextWatcher
{
    private int changeDelta; // no use.
    private int changeStart; // no use.
    private int maxLength;
    private int offset;

    final UiLocalFileList.FileListAdapter adapter;

    public FileNameTextWatcher(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
        // This cap holds until setOffset is called.
        maxLength = 60;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
        if (this.offset == 0) 
            maxLength = 65;            
        else
        {
            maxLength = 60;
        }
        // Example: offset 5 on a phone layout gives 60 - 5 = 55; on a tablet layout the cap stays
        // 60.
        if (!adapter.localFileList.isTabletLayout) maxLength -= this.offset;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    	// The Toast is created once and kept on the file list, so every message reuses it.
    	if ( adapter.localFileList.toast == null )
    		adapter.localFileList.toast = Toast.makeText(adapter.localFileList.activity, "", Toast.LENGTH_SHORT );
            
    	if (editable.length() > maxLength)
    	{
    		// Deleting from the Editable runs afterTextChanged again with the shorter text, and
    		// that call lands in the equal-to-cap branch.
    		editable.delete(maxLength, editable.length());
            String tips = null;

            // Only the 65 cap, used when the offset is zero, shows the full-limit message.
            if (maxLength == 65) 
                tips = (String)adapter.localFileList.activity.getText(StringIds.nameLengthLimitFull);
            else
                tips = (String)adapter.localFileList.activity.getText(StringIds.nameLengthLimit);
            adapter.localFileList.toast.setText(tips);

            // A toast that is already showing is cancelled before show is called again with the
            // new text.
            if ( adapter.localFileList.toast.getView() != null && adapter.localFileList.toast.getView().isShown() ) 
                adapter.localFileList.toast.cancel();
            adapter.localFileList.toast.show();
    	}
        else if (editable.length() < maxLength - 10) 
        {
            // With more than ten characters to spare, any visible warning is dismissed.
            if (adapter.localFileList.toast.getView() != null && adapter.localFileList.toast.getView().isShown()) 
        	{
	            adapter.localFileList.toast.cancel();
	        }
        }
        // Within the last ten characters: tell how many are left
        else if (editable.length() >= maxLength - 10 && editable.length() < maxLength)
        {
        	// Example: with a cap of 60 and 53 characters typed, "7" is formatted into the
        	// remaining-count message.
        	String tips = String.format(adapter.localFileList.activity.getText(StringIds.nameLengthRemaining).toString(), Integer.toString(maxLength - editable.length()));

        	adapter.localFileList.toast.setText(tips);

        	if ( adapter.localFileList.toast.getView() != null && adapter.localFileList.toast.getView().isShown() ) 
    	    {
    	        adapter.localFileList.toast.cancel();
    	    } 
        	adapter.localFileList.toast.show();
        }
        else if (editable.length() == maxLength) 
        {
            String tips = null;

            if (maxLength == 65)
                tips = (String)adapter.localFileList.activity.getText(StringIds.nameLengthLimitFull);
            else 
                tips = (String)adapter.localFileList.activity.getText(StringIds.nameLengthLimit);
            adapter.localFileList.toast.setText(tips);

            if (adapter.localFileList.toast.getView() != null && adapter.localFileList.toast.getView().isShown()) 
                adapter.localFileList.toast.cancel();
            adapter.localFileList.toast.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    	changeStart = start;
        changeDelta = count - before;
    }
}
