/*
 * Picks a drawable id for a file extension from a lookup table, and chooses an open or closed
 * folder icon from a flag. A static initializer fills the table once when the class loads, and
 * after that it is only read. Lookups lowercase the argument, so "PDF" and "pdf" both give
 * icon_pdf, while an unknown, null or empty extension falls back to icon_etc. Several extensions
 * share one id; for example, doc and dot both map to icon_doc.
 */
package com.privenex.filemanager;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

import java.util.HashMap;

public final class FileTypes
{
	/**
	 * A raw HashMap from String keys to autoboxed Integer drawable ids; every key is lowercase and
	 * has no leading dot.
	 */
	private static HashMap iconMap;
	
	static
	{
		FileTypes.iconMap = new HashMap();
		// Each audio extension maps to the shared icon_audio.
		FileTypes.iconMap.put("aac", DrawableIds.icon_audio);
		FileTypes.iconMap.put("amr", DrawableIds.icon_audio);
		FileTypes.iconMap.put("mp3", DrawableIds.icon_audio);
		FileTypes.iconMap.put("wma", DrawableIds.icon_audio);
		FileTypes.iconMap.put("wav", DrawableIds.icon_audio);
		FileTypes.iconMap.put("ogg", DrawableIds.icon_audio);
		FileTypes.iconMap.put("mid", DrawableIds.icon_audio);
		FileTypes.iconMap.put("midi", DrawableIds.icon_audio);
		FileTypes.iconMap.put("m4a", DrawableIds.icon_audio);
		FileTypes.iconMap.put("mmf", DrawableIds.icon_audio);
		FileTypes.iconMap.put("flac", DrawableIds.icon_audio);
		FileTypes.iconMap.put("rtx", DrawableIds.icon_audio);
		FileTypes.iconMap.put("imy", DrawableIds.icon_audio);
		FileTypes.iconMap.put("3ga", DrawableIds.icon_audio);
		// Word-processing templates reuse the icon of their document type (dot gives icon_doc,
		// dotx gives icon_docx), while docm has its own id.
		FileTypes.iconMap.put("doc", DrawableIds.icon_doc);
		FileTypes.iconMap.put("docx", DrawableIds.icon_docx);
		FileTypes.iconMap.put("dot", DrawableIds.icon_doc);
		FileTypes.iconMap.put("dotx", DrawableIds.icon_docx);
		FileTypes.iconMap.put("docm", DrawableIds.icon_docm);
		FileTypes.iconMap.put("drm", DrawableIds.icon_drm);
		FileTypes.iconMap.put("hwp", DrawableIds.icon_hwp);
		// Every image extension in this run, through wbmp, gives icon_image.
		FileTypes.iconMap.put("ico", DrawableIds.icon_image);
		FileTypes.iconMap.put("img", DrawableIds.icon_image);
		FileTypes.iconMap.put("tga", DrawableIds.icon_image);
		FileTypes.iconMap.put("jpeg", DrawableIds.icon_image);
		FileTypes.iconMap.put("jpg", DrawableIds.icon_image);
		FileTypes.iconMap.put("png", DrawableIds.icon_image);
		FileTypes.iconMap.put("gif", DrawableIds.icon_image);
		FileTypes.iconMap.put("tif", DrawableIds.icon_image);
		FileTypes.iconMap.put("tiff", DrawableIds.icon_image);
		FileTypes.iconMap.put("bmp", DrawableIds.icon_image);
		FileTypes.iconMap.put("dib", DrawableIds.icon_image);
		FileTypes.iconMap.put("wmf", DrawableIds.icon_image);
		FileTypes.iconMap.put("emf", DrawableIds.icon_image);
		FileTypes.iconMap.put("pcx", DrawableIds.icon_image);
		FileTypes.iconMap.put("wbmp", DrawableIds.icon_image);
		// The video extensions, including mp2, all map to icon_video.
		FileTypes.iconMap.put("avi", DrawableIds.icon_video);
		FileTypes.iconMap.put("mp4", DrawableIds.icon_video);
		FileTypes.iconMap.put("mpg", DrawableIds.icon_video);
		FileTypes.iconMap.put("mkv", DrawableIds.icon_video);
		FileTypes.iconMap.put("divx", DrawableIds.icon_video);
		FileTypes.iconMap.put("3gp", DrawableIds.icon_video);
		FileTypes.iconMap.put("3gpp", DrawableIds.icon_video);
		FileTypes.iconMap.put("asf", DrawableIds.icon_video);
		FileTypes.iconMap.put("wmv", DrawableIds.icon_video);
		FileTypes.iconMap.put("m4v", DrawableIds.icon_video);
		FileTypes.iconMap.put("k3g", DrawableIds.icon_video);
		FileTypes.iconMap.put("skm", DrawableIds.icon_video);
		FileTypes.iconMap.put("mp2", DrawableIds.icon_video);
		FileTypes.iconMap.put("flv", DrawableIds.icon_video);
		FileTypes.iconMap.put("3g2", DrawableIds.icon_video);
		FileTypes.iconMap.put("webm", DrawableIds.icon_video);
		FileTypes.iconMap.put("exe", DrawableIds.icon_executable);
		FileTypes.iconMap.put("com", DrawableIds.icon_executable);
		FileTypes.iconMap.put("apk", DrawableIds.icon_executable);
		FileTypes.iconMap.put("pkg", DrawableIds.icon_executable);
		// xml shares icon_html with the HTML and MHTML extensions.
		FileTypes.iconMap.put("htm", DrawableIds.icon_html);
		FileTypes.iconMap.put("html", DrawableIds.icon_html);
		FileTypes.iconMap.put("mht", DrawableIds.icon_html);
		FileTypes.iconMap.put("mhtml", DrawableIds.icon_html);
		FileTypes.iconMap.put("xml", DrawableIds.icon_html);
		// webarchivexml is a single key, so it matches only when passed in exactly that form,
		// never as "xml".
		FileTypes.iconMap.put("webarchivexml", DrawableIds.icon_webarchive);
		FileTypes.iconMap.put("pdf", DrawableIds.icon_pdf);
		// Presentation entries follow the same template rule: pot gives icon_ppt and potx gives
		// icon_pptx, while pps, ppsx and pptm each keep their own id.
		FileTypes.iconMap.put("ppt", DrawableIds.icon_ppt);
		FileTypes.iconMap.put("pptx", DrawableIds.icon_pptx);
		FileTypes.iconMap.put("pot", DrawableIds.icon_ppt);
		FileTypes.iconMap.put("potx", DrawableIds.icon_pptx);
		FileTypes.iconMap.put("pps", DrawableIds.icon_pps);
		FileTypes.iconMap.put("ppsx", DrawableIds.icon_ppsx);
		FileTypes.iconMap.put("pptm", DrawableIds.icon_pptm);
		// txt, gul and asc (put further down) share icon_text.
		FileTypes.iconMap.put("txt", DrawableIds.icon_text);
		FileTypes.iconMap.put("gul", DrawableIds.icon_text);
		FileTypes.iconMap.put("vnt", DrawableIds.icon_vnt);
		FileTypes.iconMap.put("epub", DrawableIds.icon_epub);
		// The spreadsheet templates xlt and xltx reuse icon_xls and icon_xlsx.
		FileTypes.iconMap.put("xls", DrawableIds.icon_xls);
		FileTypes.iconMap.put("xlsx", DrawableIds.icon_xlsx);
		FileTypes.iconMap.put("xlt", DrawableIds.icon_xls);
		FileTypes.iconMap.put("xltx", DrawableIds.icon_xlsx);
		FileTypes.iconMap.put("xlsm", DrawableIds.icon_xlsm);
		FileTypes.iconMap.put("zip", DrawableIds.icon_zip);
		FileTypes.iconMap.put("csv", DrawableIds.icon_csv);
		FileTypes.iconMap.put("rtf", DrawableIds.icon_rtf);
		FileTypes.iconMap.put("vcs", DrawableIds.icon_calendar);
		FileTypes.iconMap.put("ics", DrawableIds.icon_calendar);
		FileTypes.iconMap.put("vcf", DrawableIds.icon_contact);
		FileTypes.iconMap.put("snb", DrawableIds.icon_snb);
		FileTypes.iconMap.put("asc", DrawableIds.icon_text);
		FileTypes.iconMap.put("odt", DrawableIds.icon_odt);
	}
	
	/**
	 * Expects a bare extension such as "docx"; ".docx" or a whole file name finds no key and
	 * yields icon_etc.
	 */
	public static int getFileType(final String s) {
		if (s == null || s.length() == 0 || FileTypes.iconMap == null) {
			return DrawableIds.icon_etc;
		}
		// Lowercasing the key for both containsKey and get makes the check and the read use the
		// same key.
		if (FileTypes.iconMap.containsKey(s.toLowerCase())) {
			return (Integer) FileTypes.iconMap.get(s.toLowerCase());
		}
		return DrawableIds.icon_etc;
	}
	
	/**
	 * Folders bypass the extension table; the flag alone chooses between the two folder icons.
	 */
	public static int getFolderType(final boolean b) {
		if (b) {
			return DrawableIds.icon_folder_on;
		}
		return DrawableIds.icon_folder_off;
	}
}
