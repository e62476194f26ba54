package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stand-in for the native document engine (libpolarisofficeSDK / libEX_Engine7 / libcrypto) that
 * EvNative binds to, which can't be had: a Robolectric shadow of EvNative. It renders nothing; it
 * keeps the engine handles, answers IOpen and ISetPreview through the engine's own callbacks with
 * a blank page of the requested size (a missing file fails to open with -1, a .docx that is no zip
 * package, an empty one too, with -4, "corrupt"), and reports the document type by the file's
 * extension; a document has one page, a PDF the /Type /Page objects of its file, a presentation the
 * slides of its ppt/presentation.xml and the layouts of each of its ppt/slideMasters, a workbook the
 * sheets of its xl/workbook.xml (one, "Sheet1", when it names none), a word document the bookmarks
 * of its word/document.xml;
 * ISaveDocument writes the document (the opened file's bytes) to the path it is given and
 * answers OnSaveDoc with 1, "saved", or with 0, the engine's failure, when the host then holds no
 * such file (its folder is missing); a chart created or modified in a
 * document (IChartCreateModify) is what it reports back as the document's chart (IGetChartDataInfo);
 * it zooms between 25% and 400% (in hundredths of a percent, 100% at open), keeps the zoom
 * ISetZoom sets and draws the page again (draw key 14); a PDF's print, change and note permissions
 * are those of its /Encrypt /P flags (all allowed without one). Per document it keeps the editor
 * mode the app switches it to (IChangeViewMode: its view mode 1 is editor mode 0, viewing; 0 is
 * editor mode 1, editing; a workbook's view change, ISheetOpenViewModeChange, leaves the sheet in
 * editor mode 0, where its own touch handler takes the keys), reported with every page drawn; the
 * page, sheet or slide the app moves to (IMovePage, ISlideShowPlay), answered in IGetConfig; in
 * editing, the caret of a word document where a tap on the page ends (IHIDAction 2), with the edit
 * status of a caret in text (objects and notes can be inserted); whether an edit call (typed text,
 * an edit, a cell's text, a chart, a bookmark added or deleted) changed it since it was opened or
 * saved; the bookmarks added by name; and the slides a slide show's pen marked (a stroke ended,
 * IHIDAction 2, while the show inks, ISetInfraPenDrawMode, with a pen, ISetPenMode neither 0, none,
 * nor 10, the eraser), asked with IIsPenDataForSlideShow, until the slide's marks are erased
 * (IInfraPenAllErase) or the show's dropped (IDeletePenDataForSlideShow). Natives not given here return Robolectric's defaults
 * (0, false, null).
 * The licence check never answers valid and the encrypted licence data is empty.
 */
@Implements(EvNative.class)
public class ShadowEvNative
{
	/**
	 * Licence check answer: 4 is "invalid"; 2, "valid", is never given.
	 */
	static final int LICENSE_INVALID = 4;

	@RealObject
	private EvNative realNative;

	private final Map<Integer, String> openedPaths = new HashMap<Integer, String>();
	/** The chart each document holds: the last one created or modified through IChartCreateModify. */
	private final Map<Integer, EV.CHART_DATA> charts = new HashMap<Integer, EV.CHART_DATA>();
	/** Each document's zoom, set through ISetZoom; 10000 (100%) when none was set. */
	private final Map<Integer, Integer> zooms = new HashMap<Integer, Integer>();
	/** What each opened workbook or presentation holds, read at open: its sheet names, or its slide ids. */
	private final Map<Integer, List<String>> contents = new HashMap<Integer, List<String>>();
	/** Each PDF's permission flags, read from the file the first time they are asked. */
	private final Map<Integer, Integer> permissions = new HashMap<Integer, Integer>();
	/** What the engine keeps of each opened document as the app works on it. */
	private final Map<Integer, Document> documents = new HashMap<Integer, Document>();
	private int nextHandle = 0x1000;
	private int currentHandle = 0;

	/**
	 * The font list is built from the device's /system/fonts; a JVM without that folder gives the
	 * engine an empty list.
	 */
	@Implementation
	protected void MakeSystemFontFileNames()
	{
		if(new File("/system/fonts/").listFiles() != null)
			reflector(EvNativeReflector.class, realNative).MakeSystemFontFileNames();
		else
			ReflectionHelpers.setField(realNative, "mSystemFontFilePaths", new String[0]);
	}

	@Implementation
	protected int IInitInterfaceHandle()
	{
		return nextHandle++;
	}

	@Implementation
	protected boolean ISetInterfaceHandle(int nHandle)
	{
		currentHandle = nHandle;
		return true;
	}

	@Implementation
	protected int IGetInterfaceHandleValue()
	{
		return currentHandle;
	}

	@Implementation
	protected void IDeleteInterfaceHandle(int nHandle)
	{
		openedPaths.remove(nHandle);
		charts.remove(nHandle);
		zooms.remove(nHandle);
		contents.remove(nHandle);
		permissions.remove(nHandle);
		documents.remove(nHandle);
		if(currentHandle == nHandle)
			currentHandle = 0;
	}

	@Implementation
	protected void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft,
			int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient,
			int nFlag, String tempPath, String bookmarkPath, int nOption)
	{
		openedPaths.put(currentHandle, path);
		final Document document = new Document(nWidth, nHeight);
		documents.put(currentHandle, document);
		final int docType = docTypeOf(path);
		final String openPath = path;
		final int handle = currentHandle;
		// The engine answers later, from its own thread; here from the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				// A file that isn't there can't be read: -1, the engine's "open failed".
				if(openPath == null || !(new File(openPath).exists() || readsThroughHost(openPath)))
				{
					call("OnLoadFail", ClassParameter.from(int.class, -1));
					return;
				}
				byte[] bytes = documentBytes(openPath);
				// A .docx is a zip package: a file that is none (an empty one too) can't be read.
				if(docType == 15 && !openPath.toLowerCase().endsWith(".dot") && !(bytes.length >= 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4))
				{
					call("OnLoadFail", ClassParameter.from(int.class, E.EV_ERROR_CODE.EV_CORRUPT_FILE_ERROR));
					return;
				}
				// A word document's bookmarks, but for the hidden ones (their names start with "_").
				if(docType == 15)
					for(String name : partAttributes(bytes, "word/document.xml", "bookmarkStart", "name"))
						if(!name.startsWith("_"))
							document.bookmarks.add(name);
				if(docType == 19)
					contents.put(handle, partAttributes(bytes, "xl/workbook.xml", "sheet", "name"));
				if(docType == 20)
				{
					contents.put(handle, partAttributes(bytes, "ppt/presentation.xml", "sldId", "id"));
					List<String> parts = partNames(bytes);
					for(int n = 1; parts.contains("ppt/slideMasters/slideMaster" + n + ".xml"); n++)
						document.masters.add(partAttributes(bytes, "ppt/slideMasters/slideMaster" + n + ".xml", "sldLayoutId", "id").size());
					List<String> slides = partAttributes(bytes, "ppt/presentation.xml", "sldId", "r:id");
					for(int n = 0; n < slides.size(); n++)
					{
						String notes = relatedPart(bytes, relatedPart(bytes, "ppt/presentation.xml", slides.get(n)), "notesSlide");
						if(notes != null)
							document.notes.put(n + 1, notesText(bytes, notes));
					}
				}
				if(docType == 12)
				{
					Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
					for(document.pages = 0; page.find();)
						document.pages++;
				}
				if(contents.get(handle) != null && !contents.get(handle).isEmpty())
					document.pages = contents.get(handle).size();
				document.pages = Math.max(1, document.pages);
				drawPage(document);
				call("OnLoadComplete", ClassParameter.from(int.class, docType));
				call("OnTotalLoadComplete");
			}
		});
	}

	@Implementation
	protected void IClose()
	{
		openedPaths.remove(currentHandle);
		documents.remove(currentHandle);
	}

	@Implementation
	protected int IGetDocType()
	{
		return docTypeOf(openedPaths.get(currentHandle));
	}

	@Implementation
	protected void IGetConfig(EV.CONFIG_INFO info)
	{
		Document document = documents.get(currentHandle);
		info.nTotalPages = document != null ? document.pages : 0;
		info.nCurPage = document != null ? document.page : 0;
		info.nCurCenterPage = info.nCurPage;
		Integer zoom = zooms.get(currentHandle);
		info.nZoomRatio = zoom != null ? zoom : 10000;
		info.nMinZoom = 2500;
		info.nMaxZoom = 40000;
		info.nDocExtType = IGetDocType();
	}

	/** The zoom asked for (nX, in hundredths of a percent), kept within the engine's range. */
	@Implementation
	protected void ISetZoom(int nZoomLevel, int nX, int nY, int nViewWidth, int nViewHeight, int nOrient, int nDevicePixels,
			int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom)
	{
		if(nX > 0)
			zooms.put(currentHandle, Math.max(2500, Math.min(40000, nX)));
		final Document document = documents.get(currentHandle);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnDrawBitmap", ClassParameter.from(int.class, 14), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, document != null ? document.editorMode : 0), ClassParameter.from(int.class, 1),
						ClassParameter.from(int.class, 0), ClassParameter.from(int[].class, new int[] { 0, 0, 0, 0 }));
			}
		});
	}

	/** The app's view mode 1 is viewing (editor mode 0), 0 is editing (editor mode 1); the page is drawn again in it. */
	@Implementation
	protected void IChangeViewMode(int nEditorMode, int nWidth, int nHeight, int nViewMode, int nOption, int nReserved)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		document.editorMode = nEditorMode == 1 ? 0 : 1;
		document.caret = document.caret && document.editorMode != 0;
		postDraw(document);
	}

	@Implementation
	protected int IGetEditorMode()
	{
		Document document = documents.get(currentHandle);
		return document != null ? document.editorMode : 0;
	}

	/**
	 * Moves to the first (0), previous (1), next (3) or last (5) page, or to nPage (6), and draws it:
	 * later, from the engine's own thread (here from the main looper), as the engine moves.
	 */
	@Implementation
	protected void IMovePage(final int nType, final int nPage)
	{
		final Document document = documents.get(currentHandle);
		if(document == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				int[] pages = { 1, document.page - 1, 0, document.page + 1, 0, document.pages, nPage };
				if(nType >= 0 && nType < pages.length && pages[nType] > 0)
					document.page = Math.min(pages[nType], document.pages);
				drawPage(document);
			}
		});
	}

	/** The show moves back (1), on (2), to its first (3) or last (4) slide, or to nPage (5), and draws it. */
	@Implementation
	protected void ISlideShowPlay(int nType, int nPage, int nStep, boolean bAnimation)
	{
		int[] moves = { 0, 1, 3, 0, 5, 6 };
		if(nType >= 1 && nType < moves.length)
			IMovePage(moves[nType], nPage);
	}

	/**
	 * In editing, a word document's caret goes where a tap on the page ends (2, the touch released),
	 * and the page is drawn again with it.
	 */
	@Implementation
	protected void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent)
	{
		Document document = documents.get(currentHandle);
		if(document != null && nKeyCode == 2 && document.inking && document.penMode != 0 && document.penMode != 10)
			document.penMarks.add(document.page);
		int docType = IGetDocType();
		if(document == null || document.editorMode == 0 || nKeyCode != 2 || !(docType == 2 || docType == 3 || docType == 15 || docType == 27))
			return;
		document.caret = true;
		document.caretX = nX;
		document.caretY = nY;
		postDraw(document);
	}

	@Implementation
	protected void ISetPenMode(int nMode, boolean bControl)
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.penMode = nMode;
	}

	@Implementation
	protected void ISetInfraPenDrawMode(int nMode)
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.inking = nMode != 0;
	}

	/** 1 when the slide holds pen marks. */
	@Implementation
	protected int IIsPenDataForSlideShow(int nPage)
	{
		Document document = documents.get(currentHandle);
		return document != null && document.penMarks.contains(nPage) ? 1 : 0;
	}

	@Implementation
	protected void IInfraPenAllErase(int nPage, boolean bAll)
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.penMarks.remove(nPage);
	}

	@Implementation
	protected void IDeletePenDataForSlideShow()
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.penMarks.clear();
	}

	/** A slide's note: the deck's own, or what the app last put in. */
	@Implementation
	protected String IGetSlideNoteString(int nPage)
	{
		Document document = documents.get(currentHandle);
		return document != null ? document.notes.get(nPage) : null;
	}

	@Implementation
	protected void ISlideNoteInput(int nPage, String text, int nLength)
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.notes.put(nPage, text);
	}

	/** The caret: 2 pixels wide, a line of the engine's default font size (in pixels at 100%) high at the zoom. */
	@Implementation
	protected void IGetCaretInfo(EV.CARET_INFO info)
	{
		Document document = documents.get(currentHandle);
		Integer zoom = zooms.get(currentHandle);
		info.bCaret = document != null && document.caret ? 1 : 0;
		info.nX = info.bCaret == 1 ? document.caretX : 0;
		info.nY = info.bCaret == 1 ? document.caretY : 0;
		info.nWidth = info.bCaret == 1 ? 2 : 0;
		info.nHeight = info.bCaret == 1 ? realNative.GetDefaultFontSize() * (zoom != null ? zoom : 10000) / 10000 : 0;
	}

	/**
	 * The edit status: changed since opened or saved (EV_EDITOR_MODIFIED); with the caret in text,
	 * objects and notes can be inserted there (EV_EDITOR_CANOBJECT, EV_EDITOR_CANNOTE).
	 */
	@Implementation
	protected long IGetEditStauts()
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return 0;
		return (document.changed ? E.EV_STATUS.EV_EDITOR_MODIFIED : 0)
				| (document.caret ? (E.EV_STATUS.EV_EDITOR_CANOBJECT | E.EV_STATUS.EV_EDITOR_CANNOTE) & 0xFFFFFFFFL : 0);
	}

	/** The edit status again, and the caret mode: 1, text, while there is a caret. */
	@Implementation
	protected void IGetBWPOpInfo(EV.BWP_OP_INFO info)
	{
		Document document = documents.get(currentHandle);
		info.nStatusOP = (int) IGetEditStauts();
		info.nCaretMode = document != null && document.caret ? 1 : 0;
	}

	/** The text holds no formatting here: it is in the default font the engine asks the app for. */
	@Implementation
	protected void IGetFontAttInfo(EV.FONT_INFO info)
	{
		info.szEngFontName = realNative.GetDefaultFontName();
		info.szHanFontName = info.szEngFontName;
		info.fFSize = realNative.GetDefaultFontSize();
	}

	@Implementation
	protected boolean IDocumentModified()
	{
		Document document = documents.get(currentHandle);
		return document != null && document.changed;
	}

	/** Typed text and deletions at the caret change the document. */
	@Implementation
	protected void ICharInsert(int nType, int nChar, int nCount, String text, int nLength)
	{
		changed();
	}

	/** Any edit but a copy (1) changes the document. */
	@Implementation
	protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption)
	{
		if(nType != 1)
			changed();
	}

	/** The cells hold nothing here: any text handed to a cell's input changes the workbook. */
	@Implementation
	protected void ISheetSetTextboxText(String text, int nLength)
	{
		if(text != null && text.length() > 0)
			changed();
	}

	/** Adds (0) or deletes (2) a bookmark of that name. */
	@Implementation
	protected void IBookmarkEditor(int nCmd, String name)
	{
		Document document = documents.get(currentHandle);
		if(document == null || (nCmd != 0 && nCmd != 2))
			return;
		if(nCmd == 2 ? document.bookmarks.remove(name) : !document.bookmarks.contains(name) && document.bookmarks.add(name))
			document.changed = true;
	}

	@Implementation
	protected int IGetBookmarkCount_Editor()
	{
		Document document = documents.get(currentHandle);
		return document != null ? document.bookmarks.size() : 0;
	}

	@Implementation
	protected String IGetBookmarkInfo_Editor(int nIndex)
	{
		Document document = documents.get(currentHandle);
		return document != null && nIndex >= 0 && nIndex < document.bookmarks.size() ? document.bookmarks.get(nIndex) : null;
	}

	/** A deck's masters, and the layouts of each. */
	@Implementation
	protected int IGetPPTMasterCount()
	{
		Document document = documents.get(currentHandle);
		return document != null ? document.masters.size() : 0;
	}

	@Implementation
	protected int IGetPPTLayoutCount(int nMaster)
	{
		Document document = documents.get(currentHandle);
		return document != null && nMaster >= 0 && nMaster < document.masters.size() ? document.masters.get(nMaster) : 0;
	}

	@Implementation
	protected void ISetPreview(int nWidth, int nHeight, int nType, String path, int nPage, boolean bPassword,
			java.nio.ByteBuffer buffer, boolean bMemory, String tempPath)
	{
		final int width = nWidth;
		final int height = nHeight;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				Bitmap preview = (Bitmap) call("OnGetPreviewBitmap", ClassParameter.from(int.class, width),
						ClassParameter.from(int.class, height));
				if(preview != null)
					preview.eraseColor(Color.WHITE);
				call("OnDrawPreviewBitmap");
				// 1 tells the preview listener that the page was drawn.
				call("OnExitPreviewMode", ClassParameter.from(int.class, 1));
			}
		});
	}

	/** A workbook's sheet names; null for other documents. */
	@Implementation
	protected String[] IGetSheetNameList(boolean bHidden, boolean bAll)
	{
		if(IGetDocType() != 10 && IGetDocType() != 19)
			return null;
		List<String> names = contents.get(currentHandle);
		return names != null && !names.isEmpty() ? names.toArray(new String[0]) : new String[] { "Sheet1" };
	}

	@Implementation
	protected int IGetSheetCount()
	{
		String[] names = IGetSheetNameList(false, true);
		return names != null ? names.length : 0;
	}

	/** A PDF allows printing, changes and notes unless its /Encrypt dictionary's /P flags withhold them (bits 3, 4 and 6). */
	@Implementation
	protected boolean IIsPDFPrintAble()
	{
		return (pdfPermissions() & 4) != 0;
	}

	@Implementation
	protected boolean IIsPDFSaveAble()
	{
		return (pdfPermissions() & 8) != 0;
	}

	@Implementation
	protected boolean IIsPDFAddnoteAble()
	{
		return (pdfPermissions() & 32) != 0;
	}

	private int pdfPermissions()
	{
		Integer known = permissions.get(currentHandle);
		if(known != null)
			return known;
		String pdf = new String(documentBytes(openedPaths.get(currentHandle)), StandardCharsets.ISO_8859_1);
		Matcher flags = Pattern.compile("/P\\s*(-?\\d+)").matcher(pdf);
		int read = pdf.contains("/Encrypt") && flags.find() ? Integer.parseInt(flags.group(1)) : -1;
		permissions.put(currentHandle, read);
		return read;
	}

	/**
	 * Writes the document to path through the host's buffer-file callbacks, then reports it saved (1),
	 * no longer changed; when the host then reads no such file back, the save failed (0).
	 */
	@Implementation
	protected void ISaveDocument(String path, int nType)
	{
		final String target = path;
		final byte[] data = documentBytes(openedPaths.get(currentHandle));
		final Document document = documents.get(currentHandle);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				realNative.CreateBufferFile(target, data.length, true);
				realNative.WriteBufferFile(target, data, false);
				realNative.CloseBufferFile(target, false);
				boolean written = realNative.OpenBufferFile(target) == data.length;
				realNative.CloseBufferFile(target, true);
				if(written && document != null)
					document.changed = false;
				call("OnSaveDoc", ClassParameter.from(int.class, written ? E.EV_ERROR_CODE.EV_PROCESS_SUCCESS : E.EV_ERROR_CODE.EV_INTERNAL_ERROR),
						ClassParameter.from(java.nio.ByteBuffer.class, null), ClassParameter.from(String.class, target));
			}
		});
	}

	/**
	 * Exports the document as PDF (issue 46, the print spooler's and Export's engine part): writes a PDF
	 * of the pages asked (nPageCount 0: all the document's pages), each a blank A4 page, to path through
	 * the host's buffer-file callbacks, and answers OnSaveDoc as ISaveDocument does.
	 */
	@Implementation
	protected void IExportPDF(String path, int nPageCount, int[] pages, int nType, int nOption, boolean bWithAnnot)
	{
		final String target = path;
		Document document = documents.get(currentHandle);
		int count = nPageCount > 0 ? nPageCount : document != null ? document.pages : 1;
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		List<Integer> offsets = new ArrayList<Integer>();
		StringBuilder kids = new StringBuilder();
		for(int i = 0; i < count; i++)
			kids.append(i + 3).append(" 0 R ");
		List<String> objects = new ArrayList<String>();
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>");
		for(int i = 0; i < count; i++)
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
		for(int i = 0; i < objects.size(); i++)
		{
			offsets.add(pdf.length());
			pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
		for(int offset : offsets)
			pdf.append(String.format("%010d 00000 n \n", offset));
		pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		final byte[] data = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				realNative.CreateBufferFile(target, data.length, true);
				realNative.WriteBufferFile(target, data, false);
				realNative.CloseBufferFile(target, false);
				boolean written = realNative.OpenBufferFile(target) == data.length;
				realNative.CloseBufferFile(target, true);
				call("OnSaveDoc", ClassParameter.from(int.class, written ? E.EV_ERROR_CODE.EV_PROCESS_SUCCESS : E.EV_ERROR_CODE.EV_INTERNAL_ERROR),
						ClassParameter.from(java.nio.ByteBuffer.class, null), ClassParameter.from(String.class, target));
			}
		});
	}

	@Implementation
	protected void IChartCreateModify(EV.CHART_CREATE_MODIFY modify, boolean bCommandType_regist, boolean bIsForceApplay)
	{
		charts.put(currentHandle, modify.chartData);
		changed();
	}

	/** The document's chart, as the engine reports the selected one; false when it holds none. */
	@Implementation
	protected boolean IGetChartDataInfo(EV.CHART_DATA data, boolean bSeries)
	{
		EV.CHART_DATA chart = charts.get(currentHandle);
		if(chart == null)
			return false;
		data.nMainType = chart.nMainType;
		data.nSubType = chart.nSubType;
		data.szTitle = chart.szTitle;
		data.szXAxisTitle = chart.szXAxisTitle;
		data.szYAxisTitle = chart.szYAxisTitle;
		data.nItemCnt = chart.nItemCnt;
		data.nSerialCnt = chart.nSerialCnt;
		data.strItemName = chart.strItemName;
		data.strSerialName = chart.strSerialName;
		data.serialData = chart.serialData;
		return true;
	}

	@Implementation
	protected int ICheckLicense(String license)
	{
		return LICENSE_INVALID;
	}

	@Implementation
	protected String IGetEncryptedData()
	{
		return null;
	}

	// The engine's memory files (MemoryFiles): documents read and written through the host's FileIo.

	@Implementation
	protected void ILoadMFileData(String path)
	{
		MemoryFiles.load(realNative, path);
	}

	@Implementation
	protected void ISaveMFile(String path, boolean bAll)
	{
		MemoryFiles.save(realNative, path);
	}

	@Implementation
	protected int IOpenMFile(String path, String mode)
	{
		return MemoryFiles.open(path, mode);
	}

	@Implementation
	protected void ICloseMFile(int nHandle)
	{
		MemoryFiles.close(nHandle);
	}

	@Implementation
	protected void IRemoveMFile(String path)
	{
		MemoryFiles.remove(path);
	}

	@Implementation
	protected void IReleaseMFileManager()
	{
		MemoryFiles.release();
	}

	@Implementation
	protected int IGetLengthMFile(int nHandle)
	{
		return MemoryFiles.length(nHandle);
	}

	@Implementation
	protected int IReadMFile(int nHandle, byte[] buffer)
	{
		return MemoryFiles.read(nHandle, buffer);
	}

	@Implementation
	protected int IWriteMFile(int nHandle, byte[] data, int nLength)
	{
		return MemoryFiles.write(nHandle, data, nLength);
	}

	@Implementation
	protected int ISeekMFile(int nHandle, int nOffset, int nOrigin)
	{
		return MemoryFiles.seek(nHandle, nOffset, nOrigin);
	}

	@Implementation
	protected int ITellMFile(int nHandle)
	{
		return MemoryFiles.tell(nHandle);
	}

	@Implementation
	protected void ITruncateMFile(int nHandle, int nLength)
	{
		MemoryFiles.truncate(nHandle, nLength);
	}

	@Implementation
	protected void ITransferFromMFile(int nHandle, int nOffset, int nLength, int nTarget)
	{
		MemoryFiles.transferFrom(nHandle, nOffset, nLength, nTarget);
	}

	@Implementation
	protected void ITransferToMFile(int nHandle, int nOffset, int nLength, int nSource)
	{
		MemoryFiles.transferTo(nHandle, nOffset, nLength, nSource);
	}

	/**
	 * The engine reads a document the host keeps (the secure container under GOOD) through its
	 * buffer-file callbacks, i.e. the host's FileIo; a file it can read there has a size.
	 */
	private boolean readsThroughHost(String path)
	{
		int size = realNative.OpenBufferFile(path);
		realNative.CloseBufferFile(path, true);
		return size > 0;
	}

	/** The document's bytes: a plain file's, or else what the host's FileIo reads. */
	private byte[] documentBytes(String path)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			if(new File(path).isFile())
				return Files.readAllBytes(new File(path).toPath());
			if(realNative.OpenBufferFile(path) > 0)
				for(byte[] chunk; (chunk = realNative.ReadBufferFile(path)) != null;)
					bytes.write(chunk, 0, chunk.length);
			realNative.CloseBufferFile(path, true);
		}
		catch(Exception e)
		{
		}
		return bytes.toByteArray();
	}

	/** The names of the parts of a zip package; none when it is no zip. */
	private static List<String> partNames(byte[] bytes)
	{
		List<String> names = new ArrayList<String>();
		try
		{
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
			for(ZipEntry entry; (entry = zip.getNextEntry()) != null;)
				names.add(entry.getName());
		}
		catch(Exception e)
		{
		}
		return names;
	}

	/** One part of a zip package, parsed (namespace aware); null when it has no such part or it can't be read. */
	private static org.w3c.dom.Document part(byte[] bytes, String part)
	{
		try
		{
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
			for(ZipEntry entry; (entry = zip.getNextEntry()) != null;)
				if(entry.getName().equals(part))
				{
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setNamespaceAware(true);
					return factory.newDocumentBuilder().parse(zip);
				}
		}
		catch(Exception e)
		{
		}
		return null;
	}

	/** An attribute of the elements of that name in one part of a zip package; none when it has no such part. */
	private static List<String> partAttributes(byte[] bytes, String part, String element, String attribute)
	{
		List<String> values = new ArrayList<String>();
		org.w3c.dom.Document parsed = part(bytes, part);
		NodeList found = parsed != null ? parsed.getElementsByTagNameNS("*", element) : null;
		for(int i = 0; found != null && i < found.getLength(); i++)
		{
			Element node = (Element) found.item(i);
			values.add(node.hasAttribute(attribute) ? node.getAttribute(attribute) : node.getAttributeNS(node.getNamespaceURI(), attribute));
		}
		return values;
	}

	/**
	 * The part a part of a zip package relates to (its _rels), by the relationship's id or the end of
	 * its type; null when there is none.
	 */
	private static String relatedPart(byte[] bytes, String part, String relation)
	{
		if(part == null)
			return null;
		String rels = part.substring(0, part.lastIndexOf('/') + 1) + "_rels/" + part.substring(part.lastIndexOf('/') + 1) + ".rels";
		org.w3c.dom.Document parsed = part(bytes, rels);
		NodeList found = parsed != null ? parsed.getElementsByTagNameNS("*", "Relationship") : null;
		for(int i = 0; found != null && i < found.getLength(); i++)
		{
			Element relationship = (Element) found.item(i);
			if(relationship.getAttribute("Id").equals(relation) || relationship.getAttribute("Type").endsWith("/" + relation))
				return java.net.URI.create("/" + part).resolve(relationship.getAttribute("Target")).getPath().substring(1);
		}
		return null;
	}

	/** The text of a notes slide's body (its notes placeholder), a line a paragraph. */
	private static String notesText(byte[] bytes, String part)
	{
		StringBuilder text = new StringBuilder();
		org.w3c.dom.Document parsed = part(bytes, part);
		NodeList shapes = parsed != null ? parsed.getElementsByTagNameNS("*", "sp") : null;
		for(int i = 0; shapes != null && i < shapes.getLength(); i++)
		{
			Element shape = (Element) shapes.item(i);
			NodeList placeholder = shape.getElementsByTagNameNS("*", "ph");
			if(placeholder.getLength() == 0 || !"body".equals(((Element) placeholder.item(0)).getAttribute("type")))
				continue;
			NodeList paragraphs = shape.getElementsByTagNameNS("*", "p");
			for(int n = 0; n < paragraphs.getLength(); n++)
				text.append(n > 0 ? "\n" : "").append(paragraphs.item(n).getTextContent());
		}
		return text.toString();
	}

	/** The document was edited: it differs from the file until it is saved. */
	private void changed()
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.changed = true;
	}

	/** The document's page drawn, as the engine draws it: the page in the bitmap the app gives, then OnDrawBitmap with the editor mode. */
	private void drawPage(Document document)
	{
		Bitmap page = (Bitmap) call("GetBitmap", ClassParameter.from(int.class, document.width),
				ClassParameter.from(int.class, document.height), ClassParameter.from(boolean.class, false));
		if(page != null)
			page.eraseColor(Color.WHITE);
		call("OnDrawBitmap", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
				ClassParameter.from(int.class, document.editorMode), ClassParameter.from(int.class, 0),
				ClassParameter.from(int.class, 0), ClassParameter.from(int[].class, new int[] { 0, 0, document.width, document.height }));
	}

	/** The engine draws later, from its own thread; here from the main looper. */
	private void postDraw(final Document document)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				drawPage(document);
			}
		});
	}

	/** What the engine keeps of an opened document. */
	private static final class Document
	{
		/** The size of the page the app asked for at open. */
		final int width, height;
		/** 0 viewing, 1 editing: as the app last switched it. */
		int editorMode;
		/** The page, sheet or slide shown (1 is the first), and how many there are. */
		int page = 1, pages = 1;
		/** The caret a tap in the text put there. */
		boolean caret;
		int caretX, caretY;
		/** Edited since opened or saved. */
		boolean changed;
		final List<String> bookmarks = new ArrayList<String>();
		/** A deck's masters: how many layouts each has. */
		final List<Integer> masters = new ArrayList<Integer>();
		/** A deck's notes, by slide (1 is the first). */
		final Map<Integer, String> notes = new HashMap<Integer, String>();
		/** The pen the app picked (ISetPenMode), whether the slide show inks with it, and the slides it marked. */
		int penMode;
		boolean inking;
		final Set<Integer> penMarks = new HashSet<Integer>();

		Document(int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}

	/** For tests: the engine reports one object of that type picked, in that box (OnObjectPoints). */
	public static void reportPickedObject(int objectType, int left, int top, int right, int bottom)
	{
		int[] points = new int[408];
		points[0] = 1;
		points[1] = left;
		points[2] = top;
		points[3] = right;
		points[4] = bottom;
		points[8] = objectType;
		Object engine = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
		ReflectionHelpers.callInstanceMethod(engine, "OnObjectPoints", ClassParameter.from(int[].class, points));
	}

	private Object call(String callback, ClassParameter<?>... args)
	{
		return ReflectionHelpers.callInstanceMethod(realNative, callback, args);
	}

	/**
	 * The engine's own document type numbers, the ones DocumentTypeHelper.getDocCategory reads:
	 * word 3/15/27, sheet 10/19, slide 11/20, hwp 2, pdf 12, text 7; 0 for anything else.
	 */
	static int docTypeOf(String path)
	{
		if(path == null || path.lastIndexOf('.') < 0)
			return 0;
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		if(ext.equals("doc"))
			return 3;
		if(ext.equals("docx") || ext.equals("dot") || ext.equals("dotx") || ext.equals("docm"))
			return 15;
		if(ext.equals("odt"))
			return 27;
		if(ext.equals("xls") || ext.equals("xlt") || ext.equals("csv"))
			return 10;
		if(ext.equals("xlsx") || ext.equals("xltx") || ext.equals("xlsm"))
			return 19;
		if(ext.equals("ppt") || ext.equals("pot") || ext.equals("pps"))
			return 11;
		if(ext.equals("pptx") || ext.equals("potx") || ext.equals("ppsx") || ext.equals("pptm"))
			return 20;
		if(ext.equals("hwp"))
			return 2;
		if(ext.equals("pdf"))
			return 12;
		if(ext.equals("txt") || ext.equals("rtf"))
			return 7;
		return 0;
	}

	@ForType(EvNative.class)
	interface EvNativeReflector
	{
		@Direct
		void MakeSystemFontFileNames();
	}
}
