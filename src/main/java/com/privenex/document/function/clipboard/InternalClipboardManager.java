package com.privenex.document.function.clipboard;

import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import com.privenex.base.DebugLog;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.OfficeApplication;

public class InternalClipboardManager extends ClipboardManager {
	
	private static InternalClipboardManager instance = null;
	android.content.ClipboardManager systemClipboard;
	private CharSequence internalText;
	
	/**
	 * The source of systemClipboard is fixed here; setSystemManager can replace it only under
	 * policy I.
	 */
	private InternalClipboardManager(Context context) {
		if(MdmVendorPolicy.hasPolicyI()) {
			systemClipboard = (android.content.ClipboardManager) OfficeApplication.getInstance().getEngineSettings().clipboardProvider.getClipboard();
		} else {
			systemClipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		}
	}
	
	public static InternalClipboardManager getInstance(Context context) {
		if (instance == null) {
			synchronized (InternalClipboardManager.class) {
				if (instance == null) {
					instance = new InternalClipboardManager(context);
				}
			}
		}
		return instance;
	}
	
	@Override
	public CharSequence getText() {
		if(MdmVendorPolicy.isExternalCopyPasteEnabled() || MdmVendorPolicy.hasPolicyI()) {
			return systemClipboard.getText();
		}
		// May return null if nothing has been stored internally.
		return internalText;
	}
	
	@Override
	public boolean hasText() {
		if(MdmVendorPolicy.isExternalCopyPasteEnabled() || MdmVendorPolicy.hasPolicyI()) {
			return systemClipboard.hasText();
		}	
		// take over the system clipboard text and clear it there
		if (systemClipboard.hasText()) {
			internalText = systemClipboard.getText();
			systemClipboard.setText(null);
		}

		MdmVendorPolicy.vendor.toString();
		new StringBuilder("PhClipboardManager hasText() mText = ").append(internalText);
		DebugLog.logDebug();

		// An empty string counts as no text.
		if (internalText == null || internalText.equals("")) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void setText(CharSequence text) {
		if(MdmVendorPolicy.isExternalCopyPasteEnabled() || MdmVendorPolicy.hasPolicyI()) {
			systemClipboard.setText(text);
		} else {
			internalText = text;
		}
		
	}
	
	/**
	 * Returns the first item's text, or "" for a null clip, no items or no text.
	 */
	private static String extractText(ClipData clip) {
		CharSequence text;
		String strText = "";

		if (clip != null && clip.getItemCount() > 0) {
			ClipData.Item item = clip.getItemAt(0);

			if (item != null) {
				text = item.getText();
				if (text != null) {
					strText = text.toString();
				}
			}
		}
		return strText;
	}
	
	public ClipData getPrimaryClipData() {
		if (MdmVendorPolicy.isExternalCopyPasteEnabled() || MdmVendorPolicy.hasPolicyI()) {
			return systemClipboard.getPrimaryClip();
		}
		// Internal mode always builds a fresh clip from internalText, so the result is non-null
		// here.
		return ClipData.newPlainText("", internalText);
	}
	
	public void setPrimaryClipData(ClipData clip) {
		MdmVendorPolicy.vendor.toString();
		new StringBuilder("setPrimaryClip clip : ").append(clip);
		DebugLog.logInfo();
		
		if (MdmVendorPolicy.isExternalCopyPasteEnabled() || MdmVendorPolicy.hasPolicyI()) {
			MdmVendorPolicy.vendor.toString();
			DebugLog.logInfo();
			
			systemClipboard.setPrimaryClip(clip);
		} else {
			internalText = extractText(clip);
			
			MdmVendorPolicy.vendor.toString();
			new StringBuilder("NO USE_ExternalCopyPaste mText : ").append(internalText);
			DebugLog.logInfo();
		}	
		
		if(!MdmVendorPolicy.isFlagIOrGood()) {
			internalText = extractText(clip);
			
			MdmVendorPolicy.vendor.toString();
			new StringBuilder("NO USE_InternalCopyPaste mText : ").append(internalText);
			DebugLog.logInfo();
		}
	}
	
	public void setSystemManager(android.content.ClipboardManager clipboard) {
		if(MdmVendorPolicy.hasPolicyI()) {
			systemClipboard = clipboard;
		}
	}
	
	/**
	 * Writes to the system clipboard regardless of policy, unlike setText.
	 */
	public void setSystemText(String text) {
		systemClipboard.setText(text);
	}
	
	public String getInternalText() {
		return internalText != null ? internalText.toString() : null;
	}
}
