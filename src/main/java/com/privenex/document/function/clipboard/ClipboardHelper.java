/*
 * Connects the editor's copy and paste to a file-backed office clipboard (BrClipboard at
 * clipboardPath) and to the InternalClipboardManager singleton. copy writes the body text, plus an
 * html or image-path entry, to the office clipboard and writes the plain text to the manager.
 * paste reads those entries back, compares the stored text with the manager's current text, and
 * then picks a PageNavigator insert call and mode. lastCopied and mCopyPending are shared with
 * ClipChangeListener and track whether the clipboard still holds this helper's own copy. The
 * constructor registers that listener, release removes it, and MDM policy checks choose the
 * branches and the clipboard used.
 */
package com.privenex.document.function.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.page.CaretState;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.DocumentConfig;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.OfficeApplication;
import com.privenex.sdk.SdkDocumentInfo;
import com.privenex.util.FileNameUtil;

public final class ClipboardHelper {
	/**
	 * Static and reassigned by every constructor; the static methods clearOfficeClipboard and
	 * hasOfficeClipboardContent read it, so it is null until a helper has been built.
	 */
	protected static String clipboardPath;
	
	protected DocumentConfig officeContext;
	protected  Activity activity;
	
	private String mbCopiedText;
	private String mbCopiedData;

	// set while our own copy is about to trigger the clip-changed notification
	boolean mCopyPending;

	/**
	 * Set by copy and cleared by ClipChangeListener on a foreign clip change; paste uses it to
	 * choose binary mode (null data, mode 0) over text mode.
	 */
	boolean lastCopied;

	private String mPastePendigData = null ;
	/**
	 * Set by paste for listener vendors so handleFasooPaste can forward the image path even when
	 * its own dataType is not 2.
	 */
	private boolean mImagePaste = false;
	private boolean mImageCopy =  false;
	
	private InternalClipboardManager clipboardManager;
	private ClipboardManager.OnPrimaryClipChangedListener clipListener;

	public boolean isImageCopied() {
		return mImageCopy;
	}

	/**
	 * Order matters: the path is computed before the share path and directory use it, and the
	 * manager exists before the listener is attached to its systemClipboard.
	 */
	public ClipboardHelper(Activity act, DocumentConfig ctx) {
		activity = act;
		clipboardPath = getClipboardPath();

		officeContext = ctx;
		officeContext.setSharePath(getClipboardPath());
		
		ensureClipboardDir();
		
		clipboardManager = InternalClipboardManager.getInstance(activity);
		
		clipListener = new ClipChangeListener(this);
		// This registration stays live until release removes it with the same listener object.
		clipboardManager.systemClipboard.addPrimaryClipChangedListener(clipListener);
	}
	
	private  void setSystemClipboard(ClipboardManager clipboard) {
		if(clipboardManager != null) {
			clipboardManager.setSystemManager(clipboard);
		}
	}
	
	/** 
	 * @brief 내부 Clipboard의 복사/붙이기 데이터를 비운다. 
	 */
	public static void clearOfficeClipboard() {
		// Opening in "set" mode and closing after beginEdit with no put leaves the store empty;
		// paste repeats this sequence when it discards a stale copy.
		BrClipboard clipboard = new BrClipboard(clipboardPath);
		clipboard.open("set", "");
		clipboard.beginEdit();
		clipboard.close();
	}
	
	/** 
	 * @brief 내부 Clipboard에 복사/붙이기 데이터가 있는지 확인한다. 
	 */
	public static boolean hasOfficeClipboardContent() {
		// Returns true if any of the html, imgpath or text entries is non-empty, and treats
		// missing entries as empty; for example, a store holding only text "abc" gives true.
		BrClipboard br = new BrClipboard(clipboardPath);
		br.open("get", "");
		byte[] bhtml = br.get("html");
		byte[] bimgpath = br.get("imgpath");
		byte[] btext = br.get("text");
		br.getText();
		br.close();

		String html = "";
		String imgpath = "";
		String text = "";
		
		if(bhtml != null)
			html = new String(bhtml);
		if(bimgpath != null)
			imgpath = new String(bimgpath);
		if(btext != null)
			text = new String(btext);
			
		
		if(html.length() == 0 && imgpath.length() == 0 && text.length() == 0)
			return false;		
		return true;
	}
	
	/**
	 * GOOD uses a relative name, policy M uses the engine's configured directory, and any other
	 * case uses a fixed sdcard path.
	 */
	private static String getClipboardPath() {
		if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
			return "office_clipboard";
		} else	{
			if( MdmVendorPolicy.hasPolicyM())
				 return OfficeApplication.getInstance().getEngineSettings().config.clipboardDir;
			else
				return "/sdcard/.clipboard";
		}
	}

	/**
	 * lastCopied becomes true even when nBodySize is 0 or less, but the stores are written only
	 * for a positive size.
	 */
	public final void copy(int editorType, int dataType, int nBodySize, String strCopyedData, String strCopyedFileName) {
		String strCopiedBody = strCopyedData;
		
		if (MdmVendorPolicy.hasPolicyI()) {
			setSystemClipboard((ClipboardManager)OfficeApplication.getInstance().getEngineSettings().clipboardProvider.getClipboard());
		}				
		lastCopied = true;
		if (nBodySize > 0) {
			// Set before setPrimaryClipData below, so the clip-changed callback that this write
			// causes keeps lastCopied true instead of clearing it.
			mCopyPending = true;

			String title = "";

			// editor type: 1 word, 2 sheet, 3 slide
			if(editorType == 1) {
				title = "po_word";
			} else if(editorType == 2) {
				title = "po_sheet";
			} else if(editorType == 3) {
				title = "po_slide";
			}

			ensureClipboardDir();

			BrClipboard br = new BrClipboard(clipboardPath);
			br.open("set", title);			

			// Text is stored only when non-empty; paste later compares this entry with the
			// clipboard text.
			if(TextUtils.isEmpty(strCopiedBody) == false)
				br.put("text", strCopiedBody.getBytes());

			// data type: 0 text, 1 html, 2 image
			if(TextUtils.isEmpty(strCopyedFileName) == false) {
				// The file name is kept as html for type 1 and as imgpath for type 2; type 0
				// stores no file entry.
				if(dataType == 1) {
					br.put("html", strCopyedFileName.getBytes());
				} else if(dataType == 2) {
					br.put("imgpath", strCopyedFileName.getBytes());
				}
			}
			br.close();
			
			// Only the plain body reaches the system or internal clipboard; the html or image
			// entry lives only in the office store.
			ClipData clip = android.content.ClipData.newPlainText("", strCopiedBody);	
			clipboardManager.setPrimaryClipData(clip);
			
			// for Good
			if(MdmVendorPolicy.hasListenerForIbmGroup())	{
				if(dataType == 0 || dataType == 1) {
					mImageCopy =  false;
					MdmVendorPolicy.dispatchGoodEvent(dataType, false, strCopiedBody);
				} else if(dataType == 2)	{
					mImageCopy =  true;
					MdmVendorPolicy.dispatchGoodEvent(dataType, false, strCopyedFileName );					
				}
			}
			
			// Keeps the body and file name so setClipboardText can swap a matching file name back
			// for the body text.
			if(MdmVendorPolicy.hasPolicyT()) {	
				mbCopiedText = strCopiedBody;
				mbCopiedData = strCopyedFileName;
				if(TextUtils.isEmpty(mbCopiedData) == false){
					int pos1 = mbCopiedData.indexOf("///");
					if(pos1 < 0)
						pos1 = mbCopiedData.indexOf("/");
					int pos2 = mbCopiedData.indexOf(".jpg");
					if(pos2 < 0)
						pos2 = mbCopiedData.indexOf(".png");
					String tmp = null;
					if(pos1 < 0 || pos2 < 0 || pos1 > pos2) {
						
					} else {
						tmp = mbCopiedData.substring(pos1, pos2);
					}
					if(tmp != null) {
						pos1 = tmp.lastIndexOf("/");
						tmp = tmp.substring(0, pos1);
						tmp = tmp.replace("///", "/");
					}
				}
				if(editorType == 0) {
					SdkDocumentInfo info = OfficeApplication.getInstance().getEngineSettings().docInfo;
				}
				else if(mbCopiedData == null) {
					SdkDocumentInfo info = OfficeApplication.getInstance().getEngineSettings().docInfo;
				}
				else {
					SdkDocumentInfo info = OfficeApplication.getInstance().getEngineSettings().docInfo;
				}
				
			}
		}
	}
	
	public final void handleFasooPaste(int dataType, String strImageFileName) {
		// Acts only for FASOO with a listener; it sends the image path when the type is 2 or the
		// last paste was an image, and otherwise sends the current clipboard text.
		if(MdmVendorPolicy.hasListenerForIbmGroup() && MdmVendorPolicy.vendor == MdmVendor.FASOO)	{
			if(dataType == 2  || mImagePaste) {
				MdmVendorPolicy.dispatchGoodEvent(2, false, strImageFileName);
			} else {
				MdmVendorPolicy.dispatchGoodEvent(dataType, false, getClipboardText());
			}
		}	
	}
	
	/**
	 * Returns the text of the first clip item, or "" when the clip, the item or the text is
	 * missing, so the result is never null.
	 */
	private String getClipboardText() {
		ClipData clipText = clipboardManager.getPrimaryClipData();
		MdmVendorPolicy.vendor.toString();
		new StringBuilder("getText data : ").append(clipText);
		DebugLog.logInfo();
		String strText = "";
		
		if (clipText != null && clipText.getItemCount() > 0) {
			ClipData.Item item = clipText.getItemAt(0);
			
			if (item != null) {
				CharSequence text = item.getText();
				
				if (text != null) {
					strText = text.toString();
					
				}
			}
		}
		
		MdmVendorPolicy.vendor.toString();
		DebugLog.logInfo();
		return strText;
	}

	public final void setClipboardText(String strCopyedData) {
		if(clipboardManager == null)
			return;

		ClipData clip = null;
		if (strCopyedData != null) {
			MdmVendorPolicy.vendor.toString();
			DebugLog.logDebug();
		}
		if (mbCopiedData != null) {
			MdmVendorPolicy.vendor.toString();
			new StringBuilder("setText mbCopiedData : ").append(mbCopiedData);
			DebugLog.logDebug();
		}
		// A string equal to the file name saved by a policy-T copy is replaced by that copy's body
		// text; a null argument leaves clip null, and null is handed to the manager.
		if (strCopyedData != null && mbCopiedData != null && strCopyedData.equals(mbCopiedData) == true) {
			clip = android.content.ClipData.newPlainText("", mbCopiedText);
		} else if(strCopyedData != null) {
			clip = android.content.ClipData.newPlainText("", strCopyedData);
		}
		clipboardManager.setPrimaryClipData(clip);
	}

	public final boolean hasClipboardText() {
		if (clipboardManager == null) {
			return false;
		}
		// When external copy-paste is off, this call also moves any system clipboard text into the
		// manager's internal store.
		return clipboardManager.hasText();
	}

	/**
	 * Always returns true. The office store is read before the clipboard text so the two can be
	 * compared.
	 */
	public final boolean paste(int nCaller, int nPasteType) {		
		if (MdmVendorPolicy.hasPolicyI()) {
			setSystemClipboard((ClipboardManager)OfficeApplication.getInstance().getEngineSettings().clipboardProvider.getClipboard());
		}
		
		ensureClipboardDir();
		BrClipboard br = new BrClipboard(clipboardPath);

		br.open("get", "");
		byte[] html = br.get("html");
		byte[] imgpath = br.get("imgpath");
		byte[] btext = br.get("text");
		br.getText();
		br.close();

		String strTextData = "";
		String strHtmlData = "";
		String strImagePathData = "";
		// data type: 0 text, 1 html, 2 image
		int nDataType = 0;

		if(btext != null) {
			strTextData = new String(btext);
			MdmVendorPolicy.vendor.toString();
			DebugLog.logInfo();
		}
		
		// Later checks override earlier ones, so the data type ends as image over html over text;
		// for example, html and imgpath both present give 2.
		if(html != null) {
			strHtmlData = new String(html);
			nDataType = 1;
			MdmVendorPolicy.vendor.toString();
			DebugLog.logInfo();
		}

		if(imgpath != null) {
			strImagePathData = new String(imgpath);
			nDataType = 2;
			MdmVendorPolicy.vendor.toString();
			DebugLog.logInfo();
		}
		// for GOOD
		if(MdmVendorPolicy.hasListenerForIbmGroup())	{
			if(nDataType == 2){
				mImagePaste = true;
				MdmVendorPolicy.dispatchGoodEvent(nDataType, true, strImagePathData);
			} else {
				mImagePaste = false;
				MdmVendorPolicy.dispatchGoodEvent(nDataType, true, getClipboardText());
			}
		}
		
		// Never null, so the null checks against it below always pass.
		final String strClipboardData = getClipboardText();
		MdmVendorPolicy.vendor.toString();
		DebugLog.logInfo();

		// caller 2 always pastes; others only when the edit state allows clipboard paste (0x1000000)
		boolean isExistClipData = true;
		if (nCaller != 2) {
			// A null edit state leaves isExistClipData true.
			CaretState eState = PageNavigator.getInstance().getEditState();
			if (eState != null && (eState.statusOp  & 0x1000000) == 0) {
				isExistClipData = false;
			}
		}
		
		MdmVendorPolicy.vendor.toString();
		new StringBuilder("onPaste mIsLastCopyed : ")
			.append(lastCopied)
			.append(" isExistClipData : ")
			.append(isExistClipData);
		DebugLog.logInfo();
		
		// paste type: 3 value, 4 text, 6 special; insert mode: 0 binary, 1 text
		if (strClipboardData != null && strClipboardData.compareTo(strTextData) == 0) {
			if (lastCopied && isExistClipData) {
				switch (nPasteType) {
					case 3:
						PageNavigator.getInstance().insertComment(null, 0);
						break;
					case 4:
						PageNavigator.getInstance().pasteText(null, 0);
						break;
					case 6:
						PageNavigator.getInstance().insertSpecial(null, 0);
						break;
					default:
						PageNavigator.getInstance().insertText((String)null, 0);
						break;
				}				
			} else {
				// Caller 2 honours the paste type with the stored text; its default case prefers
				// the image path, then html, then text.
				if (nCaller == 2) {
					switch (nPasteType) {
						case 3:
							PageNavigator.getInstance().insertComment(strTextData, 1);
							break;
						case 4:
							PageNavigator.getInstance().pasteText(strTextData, 1);
							break;
						case 6:
							PageNavigator.getInstance().insertSpecial(strTextData, 1);
							break;
						default:
							if(strImagePathData != null && strImagePathData.length() > 0) {
								PageNavigator.getInstance().insertNote(strImagePathData);
							} else if(strHtmlData != null && strHtmlData.length() > 0) {
								PageNavigator.getInstance().insertValue(strHtmlData);
							} else {
								PageNavigator.getInstance().insertText(strTextData, 1);
							}
							break;
					}
				} else {
					// Other callers ignore nPasteType and use the same image, html, text
					// preference.
					if(strImagePathData != null && strImagePathData.length() > 0) {
						PageNavigator.getInstance().insertNote(strImagePathData);
					} else if(strHtmlData != null && strHtmlData.length() > 0) {
						PageNavigator.getInstance().insertValue(strHtmlData);
					} else {
						PageNavigator.getInstance().insertText(strTextData, 1);
					}
				}
			}
		} else {
			
			if(MdmVendorPolicy.isFlagIOrGood()) {
				switch (nPasteType) {
					case 3:
						PageNavigator.getInstance().insertComment(strClipboardData, 1);
						break;
					case 4:
						PageNavigator.getInstance().pasteText(strClipboardData, 1);
						break;
					case 6:
						PageNavigator.getInstance().insertSpecial(strClipboardData, 1);
						break;
					default:
						PageNavigator.getInstance().insertText(strClipboardData, 1);
						break;
				}
			}
			else {				
				// Otherwise the store is kept only if the texts match once spaces are removed and
				// case is ignored (for example "A B" against "ab"), or if stored html exists. Both
				// cases return early; in any other case nothing is inserted.
				if (strClipboardData != null && strClipboardData.compareTo(strTextData) != 0 && isExistClipData) {
					final String cleanClipData = strClipboardData.replaceAll(" ", "");
					final String cleanTextData = strTextData.replaceAll(" ", "");
					if (cleanClipData.equalsIgnoreCase(cleanTextData) == true) {
						PageNavigator.getInstance().insertText((String)null, 0);
						return true;
					}
					if(strHtmlData.isEmpty() == false) {
						PageNavigator.getInstance().insertValue(strHtmlData);
						return true;
					}
				}					
			}
			
			// Empties the office store, so later pastes and hasOfficeClipboardContent no longer
			// see the stale copy.
			ensureClipboardDir();
			
			br = new BrClipboard(clipboardPath);
			br.open("set", "");
			br.beginEdit();
			br.close();
			
		}
		return true;
	}

	/**
	 * True only when the manager has text that equals the stored text entry exactly; without a
	 * stored entry the result is false.
	 */
	public final boolean isOfficeClipboardEqual() {
		boolean isEqual = false;

		MdmVendorPolicy.vendor.toString();
		new StringBuilder("isEqualToOfficeClipboard mClipboardManager.hasText() = ")
			.append(clipboardManager != null && clipboardManager.hasText());
		DebugLog.logDebug();
		
		if (clipboardManager != null && clipboardManager.hasText()) {
			BrClipboard br = new BrClipboard(clipboardPath);
			br.open("get", "");
			byte[] btext = br.get("text");
			br.close();

			String text = clipboardManager.getText().toString();
			
			MdmVendorPolicy.vendor.toString();
			DebugLog.logDebug();

			if (btext != null) {
				MdmVendorPolicy.vendor.toString();
				new StringBuilder("isEqualToOfficeClipboard btext = ").append(new String(btext));
				DebugLog.logDebug();
			}
			
			if (btext != null && text.compareTo(new String(btext)) == 0) {
				isEqual = true;
			}
		} else {
			MdmVendorPolicy.vendor.toString();
			DebugLog.logDebug();
		}
		return isEqual;
	}
	
	/**
	 * Pushes the stored text back through setClipboardText, which may substitute a saved body for
	 * a matching file name.
	 */
	public final void restoreFromOfficeClipboard() {
		BrClipboard br = new BrClipboard(clipboardPath);
		br.open("get", "");
		byte[] btext = br.get("text");
		br.close();

		if (btext != null) {
			setClipboardText(new String(btext));
		}
	}
	
	/**
	 * Under policy M the engine directory is used instead of clipboardPath. A file that is not a
	 * directory at that path is deleted and recreated as a directory, and mode 0700 is applied.
	 * Permission failures are logged, not thrown.
	 */
	private static void ensureClipboardDir() {
		SecureFileTree dir;
		 
		if (MdmVendorPolicy.hasPolicyM()) {
			dir = new SecureFileTree(OfficeApplication.getInstance().getEngineSettings().config.clipboardDir);
		} else {
			dir = new SecureFileTree(clipboardPath);
		}
		 
		boolean permit = false;
		if (dir.exists()) {
			if (dir.isDirectory()) {
				try {
					FileNameUtil.applyPermissions(dir, 0700, permit);
				} catch (Exception e) {
					new Throwable().getStackTrace();
					DebugLog.logStack();
				}
			} else {
				if (dir.delete() && dir.mkdir()) {
					try {
						FileNameUtil.applyPermissions(dir, 0700, permit);
					} catch (Exception e) {
						new Throwable().getStackTrace();
						DebugLog.logStack();
					}
				}
			}
		} else {
			if (dir.mkdir()) {
				try {
					FileNameUtil.applyPermissions(dir, 0700, permit);
				} catch (Exception e){
					new Throwable().getStackTrace();
					DebugLog.logStack();
				}
			}
		}
	}
	
	/**
	 * Leaves clipboardManager null, and copy, paste and getClipboardText use it without a check,
	 * so call this only after the last clipboard operation.
	 */
	public final void release() {
		clipboardManager.systemClipboard.removePrimaryClipChangedListener(clipListener);
		clipListener = null;
		clipboardManager = null;
	}
}
