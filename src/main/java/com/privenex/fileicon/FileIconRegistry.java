/*
 * Maps lowercase file extensions to drawable icon ids and description string ids, and decodes one
 * bitmap per icon id, all in static maps that the private constructor fills once. Callers get the
 * single instance through getInstance, which runs that constructor under a class lock;
 * resourceIdFor then reads the extension map and falls back to the generic icon. Core office
 * formats, text, PDF, CSV, RTF and ZIP are always registered. Template formats and XML are
 * registered directly when FileTypes reports them supported, and otherwise, like the remaining
 * extensions, only when registerExtension finds an installed activity that can view them.
 */
package com.privenex.fileicon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.privenex.config.FileTypes;
import com.privenex.util.FileNameUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.HashMap;
import java.util.List;

public class FileIconRegistry {
	/**
	 * Volatile so that the unlocked read in getInstance sees a fully constructed object published
	 * by another thread.
	 */
	private volatile static FileIconRegistry instance = null;
	
	/**
	 * Extension to icon resource id, boxed as Integer in a raw map; the keys are the lowercase
	 * literals the constructor puts, so resourceIdFor lowercases before looking up. Stays null
	 * until the first getInstance call.
	 */
	private static HashMap resourceIdByExtension = null;
	/**
	 * Extension to description string id, filled in step with the icon map, so an extension is in
	 * both maps or in neither.
	 */
	private static HashMap descriptionByExtension = null;
	/**
	 * Icon resource id to its decoded Bitmap; several extensions share one id, so each drawable is
	 * held under a single key.
	 */
	private static HashMap bitmapByResourceId = null;
	
	/**
	 * Icon ids per extension. Several names share one drawable, for example dotIcon equals docIcon
	 * and ppsxIcon equals ppsIcon, so one decoded bitmap serves every extension mapped to that id.
	 */
	public static final int docIcon = DrawableIds.fileIconDoc;
	public static final int docxIcon = DrawableIds.fileIconDocx;
	public static final int dotIcon = DrawableIds.fileIconDoc;
	public static final int dotxIcon = DrawableIds.fileIconDocx;	
	public static final int defaultWordIcon = DrawableIds.fileIconWord;
	public static final int reservedWordIcon = DrawableIds.fileIconWordOther;
	
	public static final int xlsIcon = DrawableIds.fileIconXls;
	public static final int xlsxIcon = DrawableIds.fileIconXlsx;
	public static final int xltIcon = DrawableIds.fileIconXls;
	public static final int xltxIcon = DrawableIds.fileIconXlsx;
	public static final int reservedSheetIcon = DrawableIds.fileIconSheet;
	
	public static final int pptIcon = DrawableIds.fileIconPpt;
	public static final int pptxIcon = DrawableIds.fileIconPptx;
	public static final int potIcon = DrawableIds.fileIconPpt;
	public static final int potxIcon = DrawableIds.fileIconPptx;
	public static final int ppsIcon = DrawableIds.fileIconPps;
	public static final int ppsxIcon = DrawableIds.fileIconPps;
	public static final int reservedSlideIcon = DrawableIds.fileIconSlide;
	
	public static final int txtIcon = DrawableIds.fileIconTxt;
	public static final int ascIcon = DrawableIds.fileIconTxt;
	public static final int hwpIcon = DrawableIds.fileIconHwp;
	public static final int pdfIcon = DrawableIds.fileIconPdf;
	public static final int xmlIcon = DrawableIds.fileIconXml;
	public static final int csvIcon = DrawableIds.fileIconCsv;
	public static final int rtfIcon = DrawableIds.fileIconRtf;
	public static final int zipIcon = DrawableIds.fileIconZip;
	public static final int executableIcon = DrawableIds.fileIconExecutable;
	public static final int imageIcon = DrawableIds.fileIconImage;
	public static final int audioIcon = DrawableIds.fileIconAudio;
	public static final int videoIcon = DrawableIds.fileIconVideo;	
	public static final int htmlIcon = DrawableIds.fileIconHtml;
	public static final int vcfIcon = DrawableIds.fileIconVcf;
	public static final int vcsIcon = DrawableIds.fileIconVcs;
	public static final int vntIcon = DrawableIds.fileIconVnt;
	public static final int unknownIcon = DrawableIds.fileIconGeneric;
	
	/**
	 * Description string ids, paired with the icon ids above; template types reuse the description
	 * of their base format, as dotDescription does with docDescription.
	 */
	public static final int docDescription = StringIds.fileTypeDoc;
	public static final int docxDescription = StringIds.fileTypeDocx;
	public static final int dotDescription = StringIds.fileTypeDoc;
	public static final int dotxDescription = StringIds.fileTypeDocx;
	public static final int reservedWordDescription = StringIds.fileTypeDocx;
	public static final int reservedWordDescription2 = StringIds.fileTypeDocx;
	
	public static final int xlsDescription = StringIds.fileTypeXls;
	public static final int xlsxDescription = StringIds.fileTypeXlsx;
	public static final int xltDescription = StringIds.fileTypeXls;
	public static final int xltxDescription = StringIds.fileTypeXlsx;
	public static final int reservedSheetDescription = StringIds.fileTypeXlsx;
	
	public static final int pptDescription = StringIds.fileTypePpt;
	public static final int pptxDescription = StringIds.fileTypePptx;
	public static final int potDescription = StringIds.fileTypePpt;
	public static final int potxDescription = StringIds.fileTypePptx;
	public static final int reservedSlideDescription = StringIds.fileTypePptx;
	public static final int ppsDescription = StringIds.fileTypePps;
	public static final int ppsxDescription = StringIds.fileTypePpsx;
	
	public static final int txtDescription = StringIds.fileTypeTxt;
	public static final int ascDescription = StringIds.fileTypeTxt;
	public static final int hwpDescription = StringIds.fileTypeHwp;
	public static final int pdfDescription = StringIds.fileTypePdf;
	public static final int xmlDescription = StringIds.fileTypeXml;
	public static final int csvDescription = StringIds.fileTypeCsv;
	public static final int rtfDescription = StringIds.fileTypeRtf;
	public static final int zipDescription = StringIds.fileTypeZip;
	public static final int executableDescription = StringIds.fileTypeExecutable;
	public static final int imageDescription = StringIds.fileTypeImage;
	public static final int audioDescription = StringIds.fileTypeAudio;
	public static final int videoDescription = StringIds.fileTypeVideo;
	public static final int htmlDescription = StringIds.fileTypeHtml;
	public static final int vcfDescription = StringIds.fileTypeVcf;
	public static final int vcsDescription = StringIds.fileTypeVcs;
	public static final int vntDescription = StringIds.fileTypeVnt;
	public static final int unknownDescription = StringIds.fileTypeVnt;
	
	/**
	 * Returns the icon id for an extension, ignoring case. For example "PDF" becomes "pdf" and
	 * yields pdfIcon, while null, an empty string, or an extension never registered yields
	 * unknownIcon; an example of the last is "mp3" on a device with no viewer for it. Reads the
	 * static map directly, so getInstance must have run once before, or the map is still null.
	 */
	public static int resourceIdFor(String fileExtension) {
		int	resourceId;
		
		// Checked first so that no method is called on a null extension.
		if (fileExtension == null || fileExtension.length() == 0) {
			resourceId = unknownIcon;
		} else if (resourceIdByExtension.containsKey(fileExtension.toLowerCase()) == true) {
			// The stored value comes out of the raw map as Object and is cast and unboxed to int.
			resourceId = ((Integer)resourceIdByExtension.get(fileExtension.toLowerCase())).intValue();
		} else {
			resourceId = unknownIcon;
		}
		
		return resourceId;
	}
	
	/**
	 * Lazily creates the single registry. The first check skips the lock once an instance exists.
	 * The second check, inside the lock, stops two threads that both saw null from each running
	 * the constructor, which would rebuild all three maps and decode every bitmap again. Later
	 * calls ignore their context argument.
	 */
	public static FileIconRegistry getInstance(Context aContext) {
		if (instance == null) {
			synchronized (FileIconRegistry.class) {
				if (instance == null) {
					instance = new FileIconRegistry(aContext);
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Assigns fresh maps to the static fields, then registers each extension group followed by the
	 * bitmap for its icon id. Bitmaps are decoded for every icon id whether or not any extension
	 * ended up registered with it.
	 */
	private FileIconRegistry(Context context) {
		resourceIdByExtension = new HashMap();
		descriptionByExtension = new HashMap();
		bitmapByResourceId = new HashMap();

		// Resources is fetched once and reused for every decodeResource call below.
		Resources resources = context.getResources();

		// Core formats are registered without any check, in the order description, icon id, then
		// the decoded bitmap keyed by that id.
		descriptionByExtension.put("doc", docDescription);
		resourceIdByExtension.put("doc", docIcon);
		bitmapByResourceId.put(docIcon, BitmapFactory.decodeResource(resources, docIcon));
		descriptionByExtension.put("docx", docxDescription);
		resourceIdByExtension.put("docx", docxIcon);
		bitmapByResourceId.put(docxIcon, BitmapFactory.decodeResource(resources, docxIcon));
		// A supported template extension is mapped without any check. An unsupported one is mapped
		// only if registerExtension finds an installed viewer, so dot can be missing from both
		// maps on some devices.
		if (FileTypes.isSupportedExtension("dot")) {
			descriptionByExtension.put("dot", dotDescription);
			resourceIdByExtension.put("dot", dotIcon);
		} else {
			registerExtension(context, "dot", dotIcon, dotDescription);
		}
		// Because dotIcon is the same id as docIcon, this put replaces the bitmap stored for doc
		// with a newly decoded copy under the same key.
		bitmapByResourceId.put(dotIcon, BitmapFactory.decodeResource(resources, dotIcon));
		if (FileTypes.isSupportedExtension("dotx")) {
			descriptionByExtension.put("dotx", dotxDescription);
			resourceIdByExtension.put("dotx", dotxIcon);
		} else {
			registerExtension(context, "dotx", dotxIcon, dotxDescription);
		}
		bitmapByResourceId.put(dotxIcon, BitmapFactory.decodeResource(resources, dotxIcon));

		// The spreadsheet and presentation groups repeat the word-processing pattern: base formats
		// always, and templates and the pps and ppsx slide-show formats by the supported-or-viewer
		// rule.
		descriptionByExtension.put("xls", xlsDescription);
		resourceIdByExtension.put("xls", xlsIcon);
		bitmapByResourceId.put(xlsIcon, BitmapFactory.decodeResource(resources, xlsIcon));
		descriptionByExtension.put("xlsx", xlsxDescription);
		resourceIdByExtension.put("xlsx", xlsxIcon);
		bitmapByResourceId.put(xlsxIcon, BitmapFactory.decodeResource(resources, xlsxIcon));
		if (FileTypes.isSupportedExtension("xlt")) {
			descriptionByExtension.put("xlt", xltDescription);
			resourceIdByExtension.put("xlt", xltIcon);
		} else {
			registerExtension(context, "xlt", xltIcon, xltDescription);
		}
		bitmapByResourceId.put(xltIcon, BitmapFactory.decodeResource(resources, xltIcon));
		if (FileTypes.isSupportedExtension("xltx")) {
			descriptionByExtension.put("xltx", xltxDescription);
			resourceIdByExtension.put("xltx", xltxIcon);
		} else {
			registerExtension(context, "xltx", xltxIcon, xltxDescription);
		}
		bitmapByResourceId.put(xltxIcon, BitmapFactory.decodeResource(resources, xltxIcon));

		descriptionByExtension.put("ppt", pptDescription);
		resourceIdByExtension.put("ppt", pptIcon);
		bitmapByResourceId.put(pptIcon, BitmapFactory.decodeResource(resources, pptIcon));
		descriptionByExtension.put("pptx", pptxDescription);
		resourceIdByExtension.put("pptx", pptxIcon);
		bitmapByResourceId.put(pptxIcon, BitmapFactory.decodeResource(resources, pptxIcon));
		if (FileTypes.isSupportedExtension("pot")) {
			descriptionByExtension.put("pot", potDescription);
			resourceIdByExtension.put("pot", potIcon);
		} else {
			registerExtension(context, "pot", potIcon, potDescription);
		}
		bitmapByResourceId.put(potIcon, BitmapFactory.decodeResource(resources, potIcon));
		if (FileTypes.isSupportedExtension("potx")) {
			descriptionByExtension.put("potx", potxDescription);
			resourceIdByExtension.put("potx", potxIcon);
		} else {
			registerExtension(context, "potx", potxIcon, potxDescription);
		}
		bitmapByResourceId.put(potxIcon, BitmapFactory.decodeResource(resources, potxIcon));
		if (FileTypes.isSupportedExtension("pps")) {
			descriptionByExtension.put("pps", ppsDescription);
			resourceIdByExtension.put("pps", ppsIcon);
		} else {
			registerExtension(context, "pps", ppsIcon, ppsDescription);
		}
		bitmapByResourceId.put(ppsIcon, BitmapFactory.decodeResource(resources, ppsIcon));
		if (FileTypes.isSupportedExtension("ppsx")) {
			descriptionByExtension.put("ppsx", ppsxDescription);
			resourceIdByExtension.put("ppsx", ppsxIcon);
		} else {
			registerExtension(context, "ppsx", ppsxIcon, ppsxDescription);
		}
		bitmapByResourceId.put(ppsxIcon, BitmapFactory.decodeResource(resources, ppsxIcon));

		descriptionByExtension.put("txt", txtDescription);
		resourceIdByExtension.put("txt", txtIcon);
		bitmapByResourceId.put(txtIcon, BitmapFactory.decodeResource(resources, txtIcon));
		descriptionByExtension.put("asc", ascDescription);
		resourceIdByExtension.put("asc", ascIcon);
		bitmapByResourceId.put(ascIcon, BitmapFactory.decodeResource(resources, ascIcon));
		descriptionByExtension.put("hwp", hwpDescription);
		resourceIdByExtension.put("hwp", hwpIcon);
		bitmapByResourceId.put(hwpIcon, BitmapFactory.decodeResource(resources, hwpIcon));
		descriptionByExtension.put("pdf", pdfDescription);
		resourceIdByExtension.put("pdf", pdfIcon);
		bitmapByResourceId.put(pdfIcon, BitmapFactory.decodeResource(resources, pdfIcon));
		// XML follows the same supported-or-viewer rule as the templates.
		if (FileTypes.isSupportedExtension("xml")) {
			descriptionByExtension.put("xml", xmlDescription);
			resourceIdByExtension.put("xml", xmlIcon);
		} else {
			registerExtension(context, "xml", xmlIcon, xmlDescription);
		}
		bitmapByResourceId.put(xmlIcon, BitmapFactory.decodeResource(resources, xmlIcon));
		descriptionByExtension.put("csv", csvDescription);
		resourceIdByExtension.put("csv", csvIcon);
		bitmapByResourceId.put(csvIcon, BitmapFactory.decodeResource(resources, csvIcon));
		descriptionByExtension.put("rtf", rtfDescription);
		resourceIdByExtension.put("rtf", rtfIcon);
		bitmapByResourceId.put(rtfIcon, BitmapFactory.decodeResource(resources, rtfIcon));
		descriptionByExtension.put("zip", zipDescription);
		resourceIdByExtension.put("zip", zipIcon);
		bitmapByResourceId.put(zipIcon, BitmapFactory.decodeResource(resources, zipIcon));
		// Executable extensions depend only on an installed viewer for their MIME type; none of
		// them is registered unconditionally.
		registerExtension(context, "apk", executableIcon, executableDescription);
		registerExtension(context, "exe", executableIcon, executableDescription);
		registerExtension(context, "com", executableIcon, executableDescription);
		registerExtension(context, "pkg", executableIcon, executableDescription);
		// One bitmap covers all four executable extensions and is decoded even if none of them was
		// registered.
		bitmapByResourceId.put(executableIcon, BitmapFactory.decodeResource(resources, executableIcon));
		registerExtension(context, "ico", imageIcon, imageDescription);
		registerExtension(context, "img", imageIcon, imageDescription);
		registerExtension(context, "tga", imageIcon, imageDescription);
		registerExtension(context, "jpeg", imageIcon, imageDescription);
		registerExtension(context, "jpg", imageIcon, imageDescription);
		registerExtension(context, "bmp", imageIcon, imageDescription);
		registerExtension(context, "gif", imageIcon, imageDescription);
		registerExtension(context, "png", imageIcon, imageDescription);
		registerExtension(context, "wbmp", imageIcon, imageDescription);
		registerExtension(context, "pcx", imageIcon, imageDescription);
		registerExtension(context, "wmf", imageIcon, imageDescription);
		registerExtension(context, "emf", imageIcon, imageDescription);
		registerExtension(context, "tif", imageIcon, imageDescription);
		registerExtension(context, "tiff", imageIcon, imageDescription);
		registerExtension(context, "mpo", imageIcon, imageDescription);
		registerExtension(context, "dci", imageIcon, imageDescription);
		registerExtension(context, "jps", imageIcon, imageDescription);
		// The image, audio and video groups each share one icon id, so one decode per group serves
		// every extension in it, seventeen in the image group.
		bitmapByResourceId.put(imageIcon, BitmapFactory.decodeResource(resources, imageIcon));
		registerExtension(context, "aac", audioIcon, audioDescription);
		registerExtension(context, "amr", audioIcon, audioDescription);
		registerExtension(context, "imy", audioIcon, audioDescription);
		registerExtension(context, "mp3", audioIcon, audioDescription);
		registerExtension(context, "wma", audioIcon, audioDescription);
		registerExtension(context, "wav", audioIcon, audioDescription);
		registerExtension(context, "ogg", audioIcon, audioDescription);
		registerExtension(context, "mid", audioIcon, audioDescription);
		registerExtension(context, "midi", audioIcon, audioDescription);
		registerExtension(context, "m4a", audioIcon, audioDescription);
		registerExtension(context, "mmf", audioIcon, audioDescription);
		registerExtension(context, "xmf", audioIcon, audioDescription);
		registerExtension(context, "3ga", audioIcon, audioDescription);
		registerExtension(context, "flac", audioIcon, audioDescription);
		registerExtension(context, "qcp", audioIcon, audioDescription);
		registerExtension(context, "mpga", audioIcon, audioDescription);
		registerExtension(context, "mxmf", audioIcon, audioDescription);
		bitmapByResourceId.put(audioIcon, BitmapFactory.decodeResource(resources, audioIcon));
		registerExtension(context, "avi", videoIcon, videoDescription);
		registerExtension(context, "mp4", videoIcon, videoDescription);
		registerExtension(context, "mpg", videoIcon, videoDescription);
		registerExtension(context, "mpeg", videoIcon, videoDescription);
		registerExtension(context, "mkv", videoIcon, videoDescription);
		registerExtension(context, "mov", videoIcon, videoDescription);
		registerExtension(context, "divx", videoIcon, videoDescription);
		registerExtension(context, "3gp", videoIcon, videoDescription);
		registerExtension(context, "3gpp", videoIcon, videoDescription);
		registerExtension(context, "3g2", videoIcon, videoDescription);
		registerExtension(context, "asf", videoIcon, videoDescription);
		registerExtension(context, "wmv", videoIcon, videoDescription);
		registerExtension(context, "m4v", videoIcon, videoDescription);
		registerExtension(context, "k3g", videoIcon, videoDescription);
		registerExtension(context, "skm", videoIcon, videoDescription);
		registerExtension(context, "ts", videoIcon, videoDescription);
		registerExtension(context, "flv", videoIcon, videoDescription);
		registerExtension(context, "dmb", videoIcon, videoDescription);
		registerExtension(context, "rm", videoIcon, videoDescription);
		registerExtension(context, "rmvb", videoIcon, videoDescription);
		bitmapByResourceId.put(videoIcon, BitmapFactory.decodeResource(resources, videoIcon));
		registerExtension(context, "htm", htmlIcon, htmlDescription);
		registerExtension(context, "html", htmlIcon, htmlDescription);
		registerExtension(context, "mht", htmlIcon, htmlDescription);
		registerExtension(context, "mhtml", htmlIcon, htmlDescription);
		bitmapByResourceId.put(htmlIcon, BitmapFactory.decodeResource(resources, htmlIcon));
		registerExtension(context, "vcf", vcfIcon, vcfDescription);
		bitmapByResourceId.put(vcfIcon, BitmapFactory.decodeResource(resources, vcfIcon));
		registerExtension(context, "vcs", vcsIcon, vcsDescription);
		bitmapByResourceId.put(vcsIcon, BitmapFactory.decodeResource(resources, vcsIcon));
		registerExtension(context, "vnt", vntIcon, vntDescription);
		bitmapByResourceId.put(vntIcon, BitmapFactory.decodeResource(resources, vntIcon));
		// The generic icon has no extension of its own; its bitmap is stored so that the fallback
		// id returned by resourceIdFor also has a decoded image.
		bitmapByResourceId.put(unknownIcon, BitmapFactory.decodeResource(resources, unknownIcon));
	}
	
	// Registers the extension only if some installed activity can view files of its MIME type.
	private static void registerExtension(Context context, String ext, int resourceIcon, int descriptionString) {
		// The intent matches how a file of this type would be opened, so the query tells whether
		// any app could open it.
		Intent intent = new Intent("android.intent.action.VIEW");
		// A null MIME type leaves available false, so an extension the utility gives no type for
		// is never registered.
		String type = FileNameUtil.getMimeType(ext.toLowerCase());
		boolean available = false;
		
		if (type != null) {
			// The file URI ending in the extension, together with the MIME type, is what activity
			// intent filters are matched against; the query does not open any file.
			intent.setDataAndType(Uri.parse("file://mnt/sdcard/a." + ext), type);
			// MATCH_DEFAULT_ONLY limits results to activities declaring the default category,
			// which are the ones an implicit startActivity could launch.
			List <ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			
			// One matching activity is enough; which one it is does not matter.
			if (resolveInfoList.size() != 0) {
				available = true;
			}
		}
		
		// Only the two lookup maps are touched here, and the caller decodes the bitmap separately.
		// A repeated extension would overwrite its earlier entry.
		if (available == true) {
			resourceIdByExtension.put(ext, resourceIcon);
			descriptionByExtension.put(ext, descriptionString);
		}
	}
}
