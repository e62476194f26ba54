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
 * extension; a document has one page, a word document one more at each page break of its
 * word/document.xml, a PDF the /Type /Page objects of its file, a presentation the
 * slides of its ppt/presentation.xml and the layouts of each of its ppt/slideMasters, a workbook the
 * sheets of its xl/workbook.xml (one, "Sheet1", when it names none), a word document the bookmarks
 * of its word/document.xml;
 * a new document (INewDocument) is an empty one of its path's type that it makes (a page; a sheet;
 * a slide of the picked layout, its master with eleven layouts), opened as IOpen opens a file;
 * a word document's summary and word count (its pages, words, characters, paragraphs and lines)
 * are counted from its text;
 * ISaveDocument writes the document (the opened file's bytes; a PDF of its blank pages where a
 * document other than a PDF is saved as .pdf) to the path it is given and
 * answers OnSaveDoc with 1, "saved", or with 0, the engine's failure, when the host then holds no
 * such file (its folder is missing); a chart created in a document (IChartCreateModify, mask -1) is
 * what it reports back as the document's chart (IGetChartDataInfo), a change (any other mask) taking
 * from what it sends only the parts its mask names: 1 the main and sub type, 2 the title, 4 and 8 the
 * category and value axis titles, 16 the legend, 32 the two borders, 128 the series (a change to a
 * document holding no chart is taken whole), and a title change (IChartTitleModify) the titles its
 * mask names (2, 4, 8), which IGetChartTitleInfo reports;
 * it zooms between 25% and 400% (in hundredths of a percent, 100% at open), keeps the zoom
 * ISetZoom sets and draws the page again (draw key 14); a PDF's print, change and note permissions
 * are those of its /Encrypt /P flags (all allowed without one). Per document it keeps the editor
 * mode the app switches it to (IChangeViewMode: its view mode 1 is editor mode 0, viewing; 0 is
 * editor mode 1, editing; a workbook's view change, ISheetOpenViewModeChange, leaves the sheet in
 * editor mode 0, where its own touch handler takes the keys), reported with every page drawn; the
 * no-margin view INoMarginView turns on and off, answered in IGetViewOption (4 while it is on); the
 * page, sheet or slide the app moves to (IMovePage, ISlideShowPlay), answered in IGetConfig; in
 * editing, the caret of a word document where a tap on the page ends (IHIDAction 2), with the edit
 * status of a caret in text (objects and notes can be inserted); whether an edit call (typed text,
 * an edit, a cell's text, a chart, a bookmark added or deleted) changed it since it was opened or
 * saved; the bookmarks added by name; and the slides a slide show's pen marked (a stroke ended,
 * IHIDAction 2, while the show inks, ISetInfraPenDrawMode, with a pen, ISetPenMode neither 0, none,
 * nor 10, the eraser), asked with IIsPenDataForSlideShow, until the slide's marks are erased
 * (IInfraPenAllErase) or the show's dropped (IDeletePenDataForSlideShow). Natives not given here return Robolectric's defaults
 * (0, false, null).
 * A long press (IHIDAction 3) on a word of a .docx's text (word/document.xml) or of a PDF page's
 * (the strings its content streams show) marks the word under the finger, the text laid out from
 * the page's corner in lines of the default font size (the caret type is then 2, a mark); the mark's string and rectangles are
 * answered, a copy answers with it (OnEditCopyCut); a PDF's select all (ISelectAll) marks the text of
 * the page shown. A find (ISearchStart) in a .docx's or a PDF's text marks the next match (going
 * round the document) and shows its page, answering OnSearchMode 1, or 2 when there is none. A PDF's notes, highlights, underlines and
 * strikeouts in its file are read at open. A tap on a PDF page selects the note under it,
 * else, with the pen on a text or sticky note (ISetPenMode 11, 13; the pen is IGetPenType's), makes one
 * there, as ICreatePDFStickyNote does, else asks for the tap menu (OnPDFSingleTap). Per document it keeps the PDF notes the app creates
 * (ICreatePDFStickyNote) and modifies (text, colour, opacity, width), and lists them (IGetPDFAnnotationCount,
 * IGetPDFAnnotationListItem; IGotoAnnotation shows a listed note's page; IRemovePDFAnnotations removes the ticked ones), the PDF bookmarks added,
 * renamed and deleted (IPDFBmkCmd), and a workbook's selected cell, which a touch released on a cell
 * (IHIDAction 2) or a find (ISheetFindReplace) over the workbook's cells moves and a replace changes (replace all: every cell
 * in scope), a touch released inside the selected object's box leaving the selection to the object; the text committed for the
 * selected cell (ISheetSetTextboxText, then ISheetInputField 0) is kept as that cell's value, or its formula when it starts
 * with "=", and the selected cell's text (kept, else the file's) is given to the formula bar when a tap or a find moves the selection
 * (OnSetFormulaFieldText) and answers ISheetGetTextBoxText; a double tap on a sheet (IHIDAction 3) opens the selected cell
 * for input (OnSheetInputField); a workbook's printed pages (ISheetGetPrintTotalPage) are what its PDF export writes.
 * A text box, shape, image, table or chart the app inserts is the selected object (OnObjectPoints
 * of its type, at the caret; IGetBWPOpInfo's caret mode 7, an object); in a word document a tap
 * released inside its box leaves it selected, one elsewhere puts the caret there. Each object inserted
 * is kept per document (its type, box and page or sheet): a touch released inside one while none is
 * selected, or by a tap on a slide outside the selected one, selects it (OnObjectPoints, at once, as the touch's answer), the
 * document unchanged; on a slide a tap outside the selected object and every inserted one drops the selection
 * (OnObjectPoints of none). A move to another page or slide (IMovePage) drops the selection (OnObjectPoints of none). A workbook
 * turned to editing (ISheetOpenViewModeChange 0) has its selected cell selected (OnObjectPoints of a cell), as is the cell a touch is released on; its fonts are those its xl/styles.xml names,
 * and the selected cell's font (IGetFormatInfo) that of its style there.
 * A deck's slides have the content placeholder of their layout (one of no type, or "obj", where
 * the layout or else its master's body puts it): a tap in editing on it picks it (OnObjectPoints,
 * object type 18, its box on the page); a slide inserted with a layout (ISlideManage 1) is added
 * after the one given, with that layout, and shown; a show waiting for the next or previous slide
 * (IStopSlideEffect -1, -2) moves there.
 * A word document's header or footer put in from a template (ISetHeaderFooterTemplate) is edited
 * (its status bit in IGetEditStauts) until navigation 2 leaves it (the app is told with core
 * notice 9); the header/footer options set are kept, and the document is one section. Its page is
 * its w:pgSz, w:pgMar and w:cols (A4 portrait, normal margins by default), margins as set by
 * ISetPaperInfo. A string typed (IInsertString) changes it. It keeps the watermark set (ISetWatermark)
 * and hands it back (IGetWatermark); a document opens with none. It keeps the memos added
 * (IMemoCommand ADD) on the slide or page shown, their text (SET_STRING, GET_STRING), the one of the
 * object selected, or of the slide or page shown while none is (GET_ID; a workbook's selected cell's, which SET_STRING writes, and whose next and previous comment,
 * IGetNextCommentText and IGetPrevCommentText, select the cell of the memo after or before it), and whether memos are shown (SET_SHOW, IS_SHOW; not at open); it
 * answers the memo before, after, first and last in the order of their slides or pages, keeps the
 * active one (SET_ACTIVE_ID), moves to its slide or page selecting what it was added on, the app told (GOTO_MEMO) and deletes one or all (DELETE,
 * DELETE_ALL); with a caret in text, or marked text in editing, a memo can be inserted (IGetEditStauts).
 * A chart it holds has the default font at size ratio 1 (IGetChartFontInfo) and takes the 48 chart
 * styles (IGetChartStyleListInfo), whose faces IChartThumbnail draws as a shape style's, and keeps the
 * one picked (IChartStyleModify, IGetChartStyleInfo), a new chart the one it is created with, and the
 * axes info last sent (IChartAxesModify), handed back as a copy (IGetChartAxesInfo), a new chart's clear; a shape style's face
 * (ILoadThumbnailPreview, type 1) is drawn into the listener's bitmap: the style's number on a colour.
 * The borders set on a table's or a sheet's selected cells, their lines, style, width and colour,
 * are kept for each cell and handed back for the selected one (IGetBorderProperty).
 * Printing or exporting pages as images (ISetPrintEx) writes one blank image a page (PNG for print
 * option 18, else JPEG) of the page's size, named by the page, through the host's buffer-file
 * callbacks, reporting each page written (OnPrintMode) and then how many (OnPrintedCount).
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
	/** The chart each document holds: the last one created through IChartCreateModify, with the parts its changes named. */
	private final Map<Integer, EV.CHART_DATA> charts = new HashMap<Integer, EV.CHART_DATA>();
	/** Each document's zoom, set through ISetZoom; 10000 (100%) when none was set. */
	private final Map<Integer, Integer> zooms = new HashMap<Integer, Integer>();
	/** What each opened workbook or presentation holds, read at open: its sheet names, or its slide ids. */
	private final Map<Integer, List<String>> contents = new HashMap<Integer, List<String>>();
	/** Each PDF's permission flags, read from the file the first time they are asked. */
	private final Map<Integer, Integer> permissions = new HashMap<Integer, Integer>();
	/** What the engine keeps of each opened document as the app works on it. */
	private final Map<Integer, Document> documents = new HashMap<Integer, Document>();
	/** The empty documents INewDocument made, by path: what the engine reads for them in place of a file. */
	private final Map<String, byte[]> newDocuments = new HashMap<String, byte[]>();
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
		chartStyles.remove(nHandle);
		chartDataLabels.remove(nHandle);
		chartAxes.remove(nHandle);
		if(currentHandle == nHandle)
			currentHandle = 0;
	}

	/** The screen's new size (a turn): the page is drawn again to it. */
	@Implementation
	protected void IChangeScreen(int nOrient, int nWidth, int nHeight, int nDevicePixels, int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		document.width = nWidth;
		document.height = nHeight;
		postDraw(document);
	}

	@Implementation
	protected void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft,
			int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient,
			int nFlag, String tempPath, String bookmarkPath, int nOption)
	{
		openedPaths.put(currentHandle, path);
		contents.remove(currentHandle);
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
				if(openPath == null || !(newDocuments.containsKey(openPath) || new File(openPath).exists() || readsThroughHost(openPath)))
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
				if(docType == 15)
					readPage(bytes, document);
				if(docType == 15)
					document.pages = (document.text = wordPages(bytes)).size();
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
					readPlaceholders(bytes, document);
				}
				if(docType == 12)
				{
					Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
					for(document.pages = 0; page.find();)
						document.pages++;
					readAnnotations(bytes, document);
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

	/**
	 * A new document: an empty one of the path's type (a word document of one empty paragraph, a
	 * workbook of one empty sheet, a deck of one slide of the picked layout, eNewTemplatePPT, and its
	 * master's layouts), kept as the engine holds it, then opened as IOpen opens a file.
	 */
	@Implementation
	protected void INewDocument(EV.NEW_DOC newDoc)
	{
		newDocuments.put(newDoc.szFilePath, emptyPackage(docTypeOf(newDoc.szFilePath), newDoc.eNewTemplatePPT));
		IOpen(newDoc.szFilePath, newDoc.nScreenWidth, newDoc.nScreenHeight, newDoc.nLoadType, 0, 0, 0,
				newDoc.nScreenWidth, newDoc.nScreenHeight, 100, 0, 0, 0, newDoc.szTempPath, newDoc.szBookMarkPath, 0);
	}

	/**
	 * The package of an empty document of that type: word/document.xml of one paragraph; a workbook of
	 * Sheet1; or a deck of one slide whose layout is the given one (1 to 11, else 1) of its master's
	 * eleven, the second, fourth, fifth and eighth holding content where the master puts its body.
	 */
	private static byte[] emptyPackage(int docType, int layout)
	{
		String r = "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"", rels = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
		String type = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/", p = "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" " + r;
		Map<String, String> parts = new java.util.LinkedHashMap<String, String>();
		if(docType == 15)
			parts.put("word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p/></w:body></w:document>");
		if(docType == 19)
		{
			parts.put("xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" " + r + "><sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
			parts.put("xl/_rels/workbook.xml.rels", rels + "<Relationship Id=\"rId1\" Type=\"" + type + "worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
			parts.put("xl/worksheets/sheet1.xml", "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData/></worksheet>");
		}
		if(docType == 20)
		{
			String content = "<p:sp><p:nvSpPr><p:nvPr><p:ph idx=\"1\"/></p:nvPr></p:nvSpPr></p:sp>", ids = "", layoutRels = rels;
			for(int n = 1; n <= 11; n++)
			{
				ids += "<p:sldLayoutId id=\"" + (2147483648L + n) + "\" r:id=\"rId" + n + "\"/>";
				layoutRels += "<Relationship Id=\"rId" + n + "\" Type=\"" + type + "slideLayout\" Target=\"../slideLayouts/slideLayout" + n + ".xml\"/>";
				parts.put("ppt/slideLayouts/slideLayout" + n + ".xml", "<p:sldLayout " + p + "><p:cSld><p:spTree><p:sp><p:nvSpPr><p:nvPr><p:ph type=\"title\"/></p:nvPr></p:nvSpPr></p:sp>"
						+ (n == 2 || n == 4 || n == 5 || n == 8 ? content : "") + "</p:spTree></p:cSld></p:sldLayout>");
				parts.put("ppt/slideLayouts/_rels/slideLayout" + n + ".xml.rels", rels + "<Relationship Id=\"rId1\" Type=\"" + type + "slideMaster\" Target=\"../slideMasters/slideMaster1.xml\"/></Relationships>");
			}
			parts.put("ppt/presentation.xml", "<p:presentation " + p + "><p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
					+ "<p:sldIdLst><p:sldId id=\"256\" r:id=\"rId2\"/></p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/></p:presentation>");
			parts.put("ppt/_rels/presentation.xml.rels", rels + "<Relationship Id=\"rId1\" Type=\"" + type + "slideMaster\" Target=\"slideMasters/slideMaster1.xml\"/>"
					+ "<Relationship Id=\"rId2\" Type=\"" + type + "slide\" Target=\"slides/slide1.xml\"/></Relationships>");
			parts.put("ppt/slides/slide1.xml", "<p:sld " + p + "><p:cSld><p:spTree/></p:cSld></p:sld>");
			parts.put("ppt/slides/_rels/slide1.xml.rels", rels + "<Relationship Id=\"rId1\" Type=\"" + type + "slideLayout\" Target=\"../slideLayouts/slideLayout"
					+ (layout >= 1 && layout <= 11 ? layout : 1) + ".xml\"/></Relationships>");
			parts.put("ppt/slideMasters/slideMaster1.xml", "<p:sldMaster " + p + "><p:cSld><p:spTree><p:sp><p:nvSpPr><p:nvPr><p:ph type=\"body\" idx=\"1\"/></p:nvPr></p:nvSpPr>"
					+ "<p:spPr><a:xfrm><a:off x=\"457200\" y=\"1600200\"/><a:ext cx=\"8229600\" cy=\"4525963\"/></a:xfrm></p:spPr></p:sp></p:spTree></p:cSld><p:sldLayoutIdLst>" + ids + "</p:sldLayoutIdLst></p:sldMaster>");
			parts.put("ppt/slideMasters/_rels/slideMaster1.xml.rels", layoutRels + "</Relationships>");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes))
		{
			for(Map.Entry<String, String> part : parts.entrySet())
			{
				zip.putNextEntry(new ZipEntry(part.getKey()));
				zip.write(part.getValue().getBytes(StandardCharsets.UTF_8));
			}
		}
		catch(java.io.IOException e)
		{
		}
		return bytes.toByteArray();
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

	/** Each call turns the document's no-margin view on, or off again. */
	@Implementation
	protected void INoMarginView()
	{
		Document document = documents.get(currentHandle);
		if(document != null)
			document.noMarginView = !document.noMarginView;
	}

	/** 4 while the document's no-margin view is on, as the view options read it; else 0. */
	@Implementation
	protected int IGetViewOption()
	{
		Document document = documents.get(currentHandle);
		return document != null && document.noMarginView ? 4 : 0;
	}

	/**
	 * Moves to the first (0), previous (1), next (3) or last (5) page, or to nPage (6), and draws it:
	 * later, from the engine's own thread (here from the main looper), as the engine moves. The selection
	 * of a page left (an object, or the placeholder picked) is dropped, the app told at once (OnObjectPoints of none).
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
				int from = document.page;
				if(nType >= 0 && nType < pages.length && pages[nType] > 0)
					document.page = Math.min(pages[nType], document.pages);
				if(document.page != from && (document.selectedBox != null || document.placeholderPicked))
					select(document, null);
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
	 * In editing, a word document's caret goes where a tap on the page ends (2, the touch released) outside the selected object,
	 * a selected object reported dropped (OnObjectPoints of none) at once, and the page is drawn again with it; marked text and a PDF page's taps are touchText's; a
	 * workbook's cell where the touch is released is selected and reported as editing's start does,
	 * its text given to the formula bar (OnSetFormulaFieldText), and a double tap (3) opens the
	 * selected cell for input (OnSheetInputField); a touch inside the selected object's box leaves
	 * the selection to the object, and one released inside an object inserted on the page or sheet
	 * shown, while none is selected, selects it again; on a slide or a word document's page a tap (released within 10 px of its press) outside the
	 * selected object selects the inserted object under it, else drops the selection (OnObjectPoints of none, at once);
	 * the slide's placeholder is picked as tapPlaceholder says. A quick drag's points after its start (the app's onScroll)
	 * come shifted by -3000: they are taken as the finger's.
	 */
	@Implementation
	protected void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent)
	{
		Document document = documents.get(currentHandle);
		if(nX < -1000 && nY < -1000)
		{
			nX += 3000;
			nY += 3000;
		}
		if(document != null && nKeyCode == 0)
		{
			document.downX = nX;
			document.downY = nY;
		}
		if(document != null && (drawTextBox(document, nKeyCode, nX, nY) || touchText(document, nKeyCode, nX, nY)))
			return;
		if(document != null && nKeyCode == 2 && document.inking && document.penMode != 0 && document.penMode != 10)
			document.penMarks.add(document.page);
		int docType = IGetDocType();
		boolean slide = docType == 11 || docType == 20;
		if(slide)
			tapPlaceholder(document, nKeyCode, nX, nY);
		boolean onObject = document != null && document.selectedBox != null && nX >= document.selectedBox[0] && nX <= document.selectedBox[2] && nY >= document.selectedBox[1] && nY <= document.selectedBox[3];
		boolean slideTap = slide && document != null && !onObject && document.tapAt(nX, nY);
		boolean word = docType == 2 || docType == 3 || docType == 15 || docType == 27;
		int[] object = document != null && (document.selectedBox == null || slideTap || word && !onObject && document.tapAt(nX, nY)) && nKeyCode == 2 ? objectAt(document, nX, nY) : null;
		if(object != null)
		{
			document.caret = false;
			select(document, object);
			postDraw(document);
			return;
		}
		if(slideTap && nKeyCode == 2 && document.selectedBox != null)
		{
			select(document, null);
			postDraw(document);
		}
		if(document != null && nKeyCode == 2 && (docType == 10 || docType == 19) && nX >= 0 && nY >= 0 && !onObject)
		{
			int zoom = zooms.get(currentHandle) != null ? zooms.get(currentHandle) : 10000;
			document.cellColumn = nX / (64 * zoom / 10000);
			document.cellRow = nY / (20 * zoom / 10000);
			document.selectedBox = null;
			document.typed = null;
			ISheetOpenViewModeChange(0, 0, 0, 0, 0, 0);
			post("OnSetFormulaFieldText", ClassParameter.from(String.class, cellText(document)), ClassParameter.from(boolean.class, false));
		}
		if(document != null && nKeyCode == 3 && (docType == 10 || docType == 19) && !onObject)
			post("OnSheetInputField", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, document.cellColumn));
		if(document == null || document.editorMode == 0 || nKeyCode != 2 || !word)
			return;
		if(onObject)
			return;
		if(document.selectedBox != null)
			select(document, null);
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

	/** The pen the app picked (ISetPenMode); 0, none, at open. */
	@Implementation
	protected int IGetPenType()
	{
		Document document = documents.get(currentHandle);
		return document != null ? document.penMode : 0;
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

	/** The object inserted on the page or slide shown that holds the point (the first inserted, of several), or null. */
	private static int[] objectAt(Document document, int nX, int nY)
	{
		for(int[] object : document.objects)
			if(object[0] == document.page && nX >= object[2] && nX <= object[4] && nY >= object[3] && nY <= object[5])
				return object;
		return null;
	}

	/** That inserted object (its page, type and box) is selected, or none for null, and the app told at once (OnObjectPoints of its type and box, or of none). */
	private void select(Document document, int[] object)
	{
		document.selectedBox = object != null ? java.util.Arrays.copyOfRange(object, 2, 6) : null;
		document.placeholderPicked = false;
		call("OnObjectPoints", ClassParameter.from(int[].class, object != null ? objectPoints(object[1], object[2], object[3], object[4], object[5])
				: objectPoints(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_NONE, 0, 0, 0, 0)));
	}

	/** What a slide's or page's memo was added on (memoObjects): the page and the selected object's box, null for none. */
	private static String memoObjectOf(int page, int[] box)
	{
		return page + " " + java.util.Arrays.toString(box);
	}

	/**
	 * Memo commands (IMemoCommand, by the app's CommandId ordinal): 0 IS_SHOW and 1 SET_SHOW, whether the
	 * memos are shown; 2 ADD, a memo of the text sent on the slide or page shown, with the object selected
	 * then, its id answered; 3 SET_STRING and 6 GET_STRING, the text of the memo of that id ("" for none);
	 * 7 GET_ID, the memo added with the object selected (none: on the slide or page shown with none), -1
	 * for none; 4 DELETE, that memo; 9 SET_ACTIVE_ID and 8 GET_ACTIVE_ID, the memo made active (-1 none),
	 * to whose slide or page 12 GOTO_MEMO moves, selecting (after the move) the object it was added with, none
	 * for a memo of the slide or page, so GET_ID answers it, the app told (OnObjectPoints of its type and box, or of
	 * none) and the page drawn again; in the order of their slides
	 * or pages (as added on one; a workbook's by sheet, row, then column of their cells), 10 GET_PREV and
	 * 11 GET_NEXT, the memo before or after that id (in a workbook, for no id, the selected cell), 13
	 * GET_FIRST_ID and 14 GET_LAST_ID, the first and last (-1 for none); 15 DELETE_ALL, those of page_num
	 * (all for 0 or less). In a workbook the memo is the selected cell's: GET_ID answers it, and
	 * SET_STRING of no memo writes it, added for a cell that has none.
	 */
	@Implementation
	protected boolean IMemoCommand(int nCmd, EV.MEMO_CMD_DATA data)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return false;
		boolean known = data.nMemoId >= 0 && data.nMemoId < document.memoTexts.size();
		int docType = IGetDocType();
		String cell = docType == 10 || docType == 19 ? document.page + "!" + address(document.cellRow, document.cellColumn) : null;
		String selected = cell != null ? cell : memoObjectOf(document.page, document.selectedBox);
		if(nCmd == 3 && !known && cell != null)
		{
			if(!document.cellMemos.containsKey(cell))
			{
				document.memoPages.add(document.page);
				document.memoTexts.add("");
				document.memoObjects.add(selected);
				document.cellMemos.put(cell, document.memoTexts.size() - 1);
			}
			data.nMemoId = document.cellMemos.get(cell);
			known = true;
		}
		switch(nCmd)
		{
		case 0:
			data.bShow = document.memosShown;
			break;
		case 1:
			document.memosShown = data.bShow;
			break;
		case 2:
			document.memoPages.add(document.page);
			document.memoTexts.add(data.strMemo);
			document.memoObjects.add(selected);
			data.nMemoId = document.memoTexts.size() - 1;
			break;
		case 3:
			if(known)
				document.memoTexts.set(data.nMemoId, data.strMemo);
			break;
		case 6:
			data.strMemo = known ? document.memoTexts.get(data.nMemoId) : "";
			break;
		case 7:
			data.nMemoId = cell == null ? document.memoObjects.indexOf(selected) : document.cellMemos.containsKey(cell) ? document.cellMemos.get(cell) : -1;
			break;
		case 4:
			if(known)
			{
				document.memoPages.remove(data.nMemoId);
				document.memoTexts.remove(data.nMemoId);
				document.memoObjects.remove(data.nMemoId);
				document.activeMemo = -1;
			}
			break;
		case 8:
			data.nMemoId = document.activeMemo;
			break;
		case 9:
			document.activeMemo = known ? data.nMemoId : -1;
			break;
		case 10:
		case 11:
		case 13:
		case 14:
		{
			int count = document.memoPages.size(), at = -1;
			long[] keys = new long[count];
			for(int i = 0; i < count; i++)
				keys[i] = (long) document.memoPages.get(i) * count + i;
			for(Map.Entry<String, Integer> memo : document.cellMemos.entrySet())
				keys[memo.getValue()] = place(memo.getKey());
			long sent = known ? keys[data.nMemoId] : cell != null ? place(cell) : -1;
			for(int i = 0; i < count; i++)
				if((nCmd > 11 || sent != -1 && (nCmd == 10 ? keys[i] < sent : keys[i] > sent)) && (at == -1 || (nCmd == 10 || nCmd == 14 ? keys[i] > keys[at] : keys[i] < keys[at])))
					at = i;
			data.nMemoId = at;
			break;
		}
		case 12:
			if(document.activeMemo != -1)
			{
				IMovePage(6, document.memoPages.get(document.activeMemo));
				final String memoObject = document.memoObjects.get(document.activeMemo);
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						int[] selected = null;
						for(int[] object : document.objects)
							if(memoObject.equals(memoObjectOf(object[0], java.util.Arrays.copyOfRange(object, 2, 6))))
								selected = object;
						select(document, selected);
						drawPage(document);
					}
				});
			}
			break;
		case 15:
			for(int i = document.memoPages.size() - 1; i >= 0; i--)
				if(data.page_num <= 0 || document.memoPages.get(i) == data.page_num)
				{
					document.memoPages.remove(i);
					document.memoTexts.remove(i);
					document.memoObjects.remove(i);
				}
			document.activeMemo = -1;
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * A workbook's memo after (IGetNextCommentText) or before (IGetPrevCommentText) the selected
	 * cell, whether or not it holds one, in the order GET_NEXT and GET_PREV answer: its cell is selected
	 * (its sheet shown) and reported as a tap's (OnObjectPoints, the cell's text with
	 * OnSetFormulaFieldText), after OnSheetMemoNavigate 1, moved; then the search ends
	 * (OnSheetNextCommentSearchFinish, OnSheetPrevCommentSearchFinish). With none there the selection stays.
	 */
	@Implementation
	protected void IGetNextCommentText()
	{
		commentSearch(true);
	}

	@Implementation
	protected void IGetPrevCommentText()
	{
		commentSearch(false);
	}

	private void commentSearch(final boolean next)
	{
		final Document document = documents.get(currentHandle);
		int docType = IGetDocType();
		if(document == null || !(docType == 10 || docType == 19))
			return;
		EV.MEMO_CMD_DATA data = new EV.MEMO_CMD_DATA(null);
		data.nMemoId = -1;
		IMemoCommand(next ? 11 : 10, data);
		String found = null;
		for(Map.Entry<String, Integer> memo : document.cellMemos.entrySet())
			if(memo.getValue() == data.nMemoId)
				found = memo.getKey();
		if(found != null)
		{
			String address = found.substring(found.indexOf('!') + 1);
			document.page = Integer.parseInt(found.substring(0, found.indexOf('!')));
			document.cellRow = row(address);
			document.cellColumn = column(address);
			document.typed = null;
			ISheetOpenViewModeChange(0, 0, 0, 0, 0, 0);
		}
		final boolean moved = found != null;
		final String text = cellText(document);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(moved)
				{
					drawPage(document);
					call("OnSheetMemoNavigate", ClassParameter.from(int.class, 1));
					call("OnSetFormulaFieldText", ClassParameter.from(String.class, text), ClassParameter.from(boolean.class, false));
				}
				call(next ? "OnSheetNextCommentSearchFinish" : "OnSheetPrevCommentSearchFinish");
			}
		});
	}

	/** The caret (1; 2, a mark, at its first line): 2 pixels wide, a line of the engine's default font size (in pixels at 100%) high at the zoom. */
	@Implementation
	protected void IGetCaretInfo(EV.CARET_INFO info)
	{
		Document document = documents.get(currentHandle);
		Integer zoom = zooms.get(currentHandle);
		info.bCaret = document != null && document.caret ? 1 : document != null && marked(document) ? 2 : 0;
		info.nX = info.bCaret == 1 ? document.caretX : info.bCaret == 2 ? markRects(document).get(0)[0] : 0;
		info.nY = info.bCaret == 1 ? document.caretY : info.bCaret == 2 ? markRects(document).get(0)[1] : 0;
		info.nWidth = info.bCaret == 1 ? 2 : 0;
		info.nHeight = info.bCaret == 1 ? realNative.GetDefaultFontSize() * (zoom != null ? zoom : 10000) / 10000 : 0;
	}

	/**
	 * The edit status: changed since opened or saved (EV_EDITOR_MODIFIED); with the caret in text,
	 * objects and notes can be inserted there (EV_EDITOR_CANOBJECT, EV_EDITOR_CANNOTE); marked text
	 * can be copied, cut and pasted over (markStatus); a memo can go at the caret or, in editing, on
	 * marked text (EV_EDITOR_CANINSERT_MEMO).
	 */
	@Implementation
	protected long IGetEditStauts()
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return 0;
		return (document.changed ? E.EV_STATUS.EV_EDITOR_MODIFIED : 0) | document.headerFooter
				| (document.caret ? (E.EV_STATUS.EV_EDITOR_CANOBJECT | E.EV_STATUS.EV_EDITOR_CANNOTE) & 0xFFFFFFFFL : 0) | markStatus(document)
				| (document.caret || marked(document) && document.editorMode != 0 ? E.EV_STATUS.EV_EDITOR_CANINSERT_MEMO : 0);
	}

	/** The edit status again, and the caret mode: 3 while a word is marked, 1, text, while there is a caret, 7 while an inserted object is selected. */
	@Implementation
	protected void IGetBWPOpInfo(EV.BWP_OP_INFO info)
	{
		Document document = documents.get(currentHandle);
		info.nStatusOP = (int) IGetEditStauts();
		info.nCaretMode = document != null && marked(document) ? 3 : document != null && document.caret ? 1 : document != null && document.selectedBox != null ? 7 : 0;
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

	/** Any edit but a copy (1) changes the document; a copy answers with the marked text. */
	@Implementation
	protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption)
	{
		if(nType != 1)
			changed();
		else if(documents.get(currentHandle) != null)
			copyMark(documents.get(currentHandle));
	}

	/** The text typed into the selected cell, kept until its input ends (ISheetInputField); any text changes the workbook. */
	@Implementation
	protected void ISheetSetTextboxText(String text, int nLength)
	{
		if(documents.get(currentHandle) != null)
			documents.get(currentHandle).typed = text;
		if(text != null && text.length() > 0)
			changed();
	}

	/** The input ends (0): the text typed becomes the selected cell's, its formula when it starts with "=", else its value. */
	@Implementation
	protected void ISheetInputField(int nType, int nOption)
	{
		Document document = documents.get(currentHandle);
		if(document == null || nType != 0 || document.typed == null)
			return;
		Map<String, String[]> cells = sheetCells(document);
		String address = address(document.cellRow, document.cellColumn);
		String[] cell = cells.get(address);
		boolean formula = document.typed.startsWith("=");
		cells.put(address, new String[] { formula ? "" : document.typed, formula ? document.typed : null, cell != null ? cell[2] : "" });
		document.typed = null;
	}

	/** The selected cell's text, as the formula bar shows it. */
	@Implementation
	protected String ISheetGetTextBoxText()
	{
		Document document = documents.get(currentHandle);
		return document != null ? cellText(document) : null;
	}

	/** The selected cell's text: what is typed into it, else its formula, else its value ("" for an empty cell). */
	private String cellText(Document document)
	{
		String[] cell = sheetCells(document).get(address(document.cellRow, document.cellColumn));
		return document.typed != null ? document.typed : cell == null ? "" : cell[1] != null ? cell[1] : cell[0];
	}

	/** The cells of the sheet shown (the workbook's read when first asked; a sheet the file holds no cells of has none yet). */
	private Map<String, String[]> sheetCells(Document document)
	{
		if(document.cells == null)
			document.cells = workbookCells(documentBytes(openedPaths.get(currentHandle)));
		while(document.cells.size() < document.page)
			document.cells.add(new HashMap<String, String[]>());
		return document.cells.get(document.page - 1);
	}

	/** The engine calls back on the main thread, after what it posted before. */
	private void post(final String callback, final ClassParameter<?>... args)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call(callback, args);
			}
		});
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

	// Marked text (a word document's or a PDF page's), a PDF's taps, notes and bookmarks, and a
	// workbook's find. The page's text is laid out from its top-left corner, in from it by a margin
	// of two lines: lines of the engine's default font size (in pixels at the zoom, as the caret),
	// characters half as wide, a paragraph (a PDF's run of text) wrapping at the page's width.

	/** The text a long press (a double tap, 3) marks, or a tap (a release, 2) keeps or drops; a PDF page's taps. Consumed when true. */
	private boolean touchText(final Document document, int nKeyCode, final int nX, final int nY)
	{
		int docType = IGetDocType();
		if(docType != 12 && docType != 15)
			return false;
		if(nKeyCode == 3)
		{
			document.tapPending = false;
			markWord(document, nX, nY);
			return true;
		}
		if(nKeyCode != 2)
			return docType == 12;
		if(marked(document))
		{
			for(int[] rect : markRects(document))
				if(nX >= rect[0] && nX < rect[2] && nY >= rect[1] && nY < rect[3])
					return true;
			document.markPara = -1;
			postMark(document, new ArrayList<int[]>());
		}
		if(docType != 12 || !document.tapAt(nX, nY))
			return docType == 12;
		// A PDF page's tap: a note under it is selected, else with the pen on a note (11, text; 13, sticky) one is made there,
		// else (unless a double tap follows) the tap menu is asked for.
		for(final Note note : document.pdfNotes)
			if(note.page == document.page && nX >= note.left && nX < note.right && nY >= note.top && nY < note.bottom)
			{
				postNote(note);
				return true;
			}
		if(document.penMode == 11 || document.penMode == 13)
		{
			ICreatePDFStickyNote(nX, nY);
			return true;
		}
		document.tapPending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(!document.tapPending)
					return;
				document.tapPending = false;
				call("OnPDFSingleTap", ClassParameter.from(int.class, nX), ClassParameter.from(int.class, nY));
			}
		});
		return true;
	}

	/** A word is marked on the page shown. */
	private static boolean marked(Document document)
	{
		return document.markPara >= 0 && document.markPage == document.page;
	}

	/** The height of a line of text at the document's zoom. */
	private int lineHeight()
	{
		Integer zoom = zooms.get(currentHandle);
		return Math.max(2, realNative.GetDefaultFontSize() * (zoom != null ? zoom : 10000) / 10000);
	}

	/** The paragraphs of the page shown: a .docx's (word/document.xml), a PDF page's runs of text. */
	private List<String> pageText(Document document)
	{
		if(document.text == null)
		{
			byte[] bytes = documentBytes(openedPaths.get(currentHandle));
			document.text = new ArrayList<List<String>>();
			if(IGetDocType() == 12)
				document.text.addAll(pdfText(bytes));
			else
				document.text.addAll(wordPages(bytes));
		}
		return document.page - 1 < document.text.size() ? document.text.get(document.page - 1) : new ArrayList<String>();
	}

	/** Each page's runs of text: the strings its content streams show (Tj, TJ), a run to each text position (BT, Td, TD, T*, Tm). */
	private static List<List<String>> pdfText(byte[] bytes)
	{
		String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
		Map<String, String> objects = new HashMap<String, String>();
		List<String> pages = new ArrayList<String>();
		Matcher object = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)endobj", Pattern.DOTALL).matcher(pdf);
		while(object.find())
		{
			objects.put(object.group(1) + " " + object.group(2), object.group(3));
			if(Pattern.compile("/Type\\s*/Page\\b").matcher(object.group(3)).find())
				pages.add(object.group(3));
		}
		List<List<String>> texts = new ArrayList<List<String>>();
		for(String page : pages)
		{
			List<String> runs = new ArrayList<String>();
			StringBuilder run = new StringBuilder();
			Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(page);
			Matcher refs = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R").matcher(contents.find() ? contents.group(1) : "");
			while(refs.find())
			{
				String stream = objects.get(refs.group(1) + " " + refs.group(2));
				Matcher data = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL).matcher(stream != null ? stream : "");
				if(!data.find())
					continue;
				String content = data.group(1);
				if(stream.contains("/FlateDecode"))
					try
					{
						java.util.zip.InflaterInputStream in = new java.util.zip.InflaterInputStream(new ByteArrayInputStream(content.getBytes(StandardCharsets.ISO_8859_1)));
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						for(int b; (b = in.read()) >= 0;)
							out.write(b);
						content = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
					}
					catch(Exception e)
					{
						continue;
					}
				Matcher token = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)|\\b(?:BT|Td|TD|T\\*|Tm)\\b").matcher(content);
				while(token.find())
					if(token.group(1) != null)
						run.append(token.group(1).replaceAll("\\\\([()\\\\])", "$1"));
					else if(run.length() > 0)
					{
						runs.add(run.toString());
						run.setLength(0);
					}
			}
			if(run.length() > 0)
				runs.add(run.toString());
			texts.add(runs);
		}
		return texts;
	}

	/** The first line of each paragraph, and after the last, the line after it; [0] holds the characters a line takes. */
	private int[] lineStarts(Document document, List<String> paragraphs)
	{
		int lh = lineHeight();
		int[] starts = new int[paragraphs.size() + 2];
		starts[0] = Math.max(1, (document.width - 4 * lh) / Math.max(1, lh / 2));
		starts[1] = 0;
		for(int p = 0; p < paragraphs.size(); p++)
			starts[p + 2] = starts[p + 1] + Math.max(1, (paragraphs.get(p).length() + starts[0] - 1) / starts[0]);
		return starts;
	}

	/** The word (letters and digits) under the finger is marked; nothing when there is none there. */
	private void markWord(Document document, int nX, int nY)
	{
		List<String> paragraphs = pageText(document);
		int[] starts = lineStarts(document, paragraphs);
		int lh = lineHeight(), cw = Math.max(1, lh / 2);
		int line = nY < 2 * lh ? -1 : (nY - 2 * lh) / lh, column = nX < 2 * lh ? -1 : (nX - 2 * lh) / cw;
		document.markPara = -1;
		for(int p = 0; p < paragraphs.size() && line >= 0 && column >= 0 && column < starts[0]; p++)
		{
			String text = paragraphs.get(p);
			int at = (line - starts[p + 1]) * starts[0] + column;
			if(line < starts[p + 1] || line >= starts[p + 2] || at >= text.length() || !Character.isLetterOrDigit(text.charAt(at)))
				continue;
			document.markPara = document.markLastPara = p;
			document.markPage = document.page;
			for(document.markStart = at; document.markStart > 0 && Character.isLetterOrDigit(text.charAt(document.markStart - 1));)
				document.markStart--;
			for(document.markEnd = at + 1; document.markEnd < text.length() && Character.isLetterOrDigit(text.charAt(document.markEnd));)
				document.markEnd++;
			document.caret = false;
		}
		postMark(document, markRects(document));
	}

	/** The rectangles (left, top, right, bottom) of the marked text, one a line it takes. */
	private List<int[]> markRects(Document document)
	{
		List<int[]> rects = new ArrayList<int[]>();
		if(!marked(document))
			return rects;
		List<String> paragraphs = pageText(document);
		int[] starts = lineStarts(document, paragraphs);
		for(int p = document.markPara; p <= document.markLastPara; p++)
		{
			int start = p == document.markPara ? document.markStart : 0, end = p == document.markLastPara ? document.markEnd : paragraphs.get(p).length();
			int lh = lineHeight(), cw = Math.max(1, lh / 2), first = start / starts[0], last = (end - 1) / starts[0];
			for(int line = first; line <= last && end > start; line++)
			{
				int top = 2 * lh + (starts[p + 1] + line) * lh;
				rects.add(new int[] { 2 * lh + (line == first ? start % starts[0] : 0) * cw, top,
						2 * lh + (line == last ? (end - 1) % starts[0] + 1 : starts[0]) * cw, top + lh });
			}
		}
		return rects;
	}

	/** The engine reports the mark (a text mark, object type 3, from the first rectangle's corner to the last's), or none, and draws the page. */
	private void postMark(final Document document, final List<int[]> rects)
	{
		final int[] points = new int[408];
		if(!rects.isEmpty())
		{
			int[] first = rects.get(0), last = rects.get(rects.size() - 1);
			points[0] = 1;
			points[1] = first[0];
			points[2] = first[1];
			points[3] = last[2];
			points[4] = last[3];
			points[8] = 3;
			points[28] = rects.size();
			points[29] = 2;
			points[32] = 3;
			points[35] = 3;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnObjectPoints", ClassParameter.from(int[].class, points));
				drawPage(document);
			}
		});
	}

	@Implementation
	protected String IGetMarkString()
	{
		Document document = documents.get(currentHandle);
		if(document == null || !marked(document))
			return "";
		List<String> paragraphs = pageText(document);
		StringBuilder marked = new StringBuilder();
		for(int p = document.markPara; p <= document.markLastPara; p++)
			marked.append(p > document.markPara ? "\n" : "").append(paragraphs.get(p), p == document.markPara ? document.markStart : 0,
					p == document.markLastPara ? document.markEnd : paragraphs.get(p).length());
		return marked.toString();
	}

	/** A PDF's select all marks the text of the page shown, from its first paragraph's start to its last's end, as a long press marks a word. */
	@Implementation
	protected void ISelectAll()
	{
		Document document = documents.get(currentHandle);
		List<String> paragraphs = document != null && IGetDocType() == 12 ? pageText(document) : null;
		if(paragraphs == null || paragraphs.isEmpty())
			return;
		document.tapPending = false;
		document.markPara = 0;
		document.markLastPara = paragraphs.size() - 1;
		document.markPage = document.page;
		document.markStart = 0;
		document.markEnd = paragraphs.get(document.markLastPara).length();
		postMark(document, markRects(document));
	}

	/**
	 * A word document's or a PDF's find, its options as the app passes them (SearchImpl): whole word,
	 * match case, full width (not read), backward. The next match of the text after the mark (before
	 * it, backward), from the page shown when nothing is marked, going round the document, is marked
	 * and its page shown, and the search answered with OnSearchMode 1, "moved"; none is 2, "no".
	 */
	@Implementation
	protected void ISearchStart(String text, int nWholeWord, int nMatchCase, int nFullWidth, int nBackward, int nStart, int nScope, int nType, int nOption)
	{
		final Document document = documents.get(currentHandle);
		int docType = IGetDocType();
		if(document == null || text == null || text.isEmpty() || (docType != 12 && docType != 15))
			return;
		pageText(document);
		String edge = nWholeWord != 0 ? "(?<![\\p{L}\\p{N}_])" : "", after = nWholeWord != 0 ? "(?![\\p{L}\\p{N}_])" : "";
		Pattern pattern = Pattern.compile(edge + Pattern.quote(text) + after, nMatchCase != 0 ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		long from = marked(document) ? position(document.markPage, document.markPara, document.markStart) : position(document.page + (nBackward != 0 ? 1 : 0), 0, 0) - (nBackward != 0 ? 0 : 1);
		int[] found = null, wrap = null;
		for(int page = 1; page <= document.text.size(); page++)
			for(int p = 0; p < document.text.get(page - 1).size(); p++)
				for(Matcher match = pattern.matcher(document.text.get(page - 1).get(p)); match.find();)
				{
					int[] at = { page, p, match.start(), match.end() };
					long here = position(page, p, match.start());
					if(nBackward != 0 ? here < from : here > from && found == null)
						found = at;
					if(nBackward != 0 || wrap == null)
						wrap = at;
				}
		found = found != null ? found : wrap;
		if(found != null)
		{
			document.page = document.markPage = found[0];
			document.markPara = document.markLastPara = found[1];
			document.markStart = found[2];
			document.markEnd = found[3];
			document.caret = false;
			postMark(document, markRects(document));
		}
		final boolean moved = found != null;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnSearchMode", ClassParameter.from(int.class, moved ? 1 : 2), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
			}
		});
	}

	/** A place in a document's text (page, paragraph, character) as one ordered number. */
	private static long position(int page, int paragraph, int character)
	{
		return ((long) page << 40) + ((long) paragraph << 20) + character;
	}

	/** The marked text's rectangles, four shorts each, as many as fit: their count. */
	@Implementation
	protected int IGetTextMarkRectInfo(short[] rects, int nCount)
	{
		Document document = documents.get(currentHandle);
		List<int[]> marked = document != null ? markRects(document) : new ArrayList<int[]>();
		int n = 0;
		for(; n < marked.size() && (n + 1) * 4 <= Math.min(nCount, rects.length); n++)
			for(int i = 0; i < 4; i++)
				rects[n * 4 + i] = (short) marked.get(n)[i];
		return n;
	}

	/** A mark can be copied (and in editing cut); what was copied can be pasted at a caret or mark in editing. */
	private long markStatus(Document document)
	{
		long status = marked(document) ? E.EV_STATUS.EV_EDITOR_CANCOPY | (document.editorMode != 0 ? E.EV_STATUS.EV_EDITOR_CANCUT : 0) : 0;
		return status | (document.copied != null && document.editorMode != 0 && (document.caret || marked(document)) ? E.EV_STATUS.EV_EDITOR_CANPASTE : 0);
	}

	/** A copy (IEditDocument 1) answers later with the marked text (OnEditCopyCut): from the word editor (1), as text (0), done (1), copied (1). */
	private void copyMark(Document document)
	{
		final String marked = IGetMarkString();
		if(marked.isEmpty())
			return;
		document.copied = marked;
		final EV.EDIT copied = new EV.EDIT();
		copied.nPrimaryKey = 1;
		copied.nResultType = 1;
		copied.pText = marked;
		copied.nRetMode = 1;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnEditCopyCut", ClassParameter.from(EV.EDIT.class, copied));
			}
		});
	}

	/**
	 * A PDF note where the page was tapped (the tap menu's note button): the sticky note (type 1),
	 * yellow, opaque, 1 wide, empty; the engine then reports it selected, as after a tap on it.
	 */
	@Implementation
	protected void ICreatePDFStickyNote(int nX, int nY)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		Note note = new Note();
		note.handle = ++document.lastNote;
		note.style = document.penMode == 11 ? 10 : 26;
		note.page = document.page;
		note.left = nX;
		note.top = nY;
		note.right = nX + 3 * lineHeight();
		note.bottom = nY + 3 * lineHeight();
		document.pdfNotes.add(note);
		document.changed = true;
		postNote(note);
		postDraw(document);
	}

	/** The note's text, colour (its alpha the opacity, sent apart), width and opacity are kept. */
	@Implementation
	protected void IModifyPDFAnnotation(int nIndex, String text, int nColor, float fWidth, int nOpacity)
	{
		Document document = documents.get(currentHandle);
		for(Note note : document != null ? document.pdfNotes : new ArrayList<Note>())
			if(note.handle == nIndex)
			{
				note.text = text != null ? text : "";
				note.color = nColor & 0xFFFFFF;
				note.width = fWidth;
				note.opacity = nOpacity;
				document.changed = true;
			}
	}

	@Implementation
	protected void IRemovePDFAnnotation(int nIndex)
	{
		Document document = documents.get(currentHandle);
		for(int i = 0; document != null && i < document.pdfNotes.size(); i++)
			if(document.pdfNotes.get(i).handle == nIndex)
			{
				document.pdfNotes.remove(i);
				document.changed = true;
				postDraw(document);
			}
	}

	/** The list's delete: the notes of the handles given (each row's AnnotItem) are removed. */
	@Implementation
	protected void IRemovePDFAnnotations(int[] indexes, int nCount)
	{
		for(int i = 0; i < nCount; i++)
			IRemovePDFAnnotation(indexes[i]);
	}

	/**
	 * The engine reports the note selected (OnSetAnnotation, current), then the one after it on
	 * the page (next, none when it is the last), after which the viewer takes the selection. The
	 * values go in the order the viewer reads them: page, index, view mode, type, opacity, rect,
	 * text, handle, colour, width, fill.
	 */
	private void postNote(final Note note)
	{
		final Document document = documents.get(currentHandle);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				Note next = null;
				for(Note other : document.pdfNotes)
					if(next == null && other.page == note.page && other.handle > note.handle)
						next = other;
				reportNote(1, note, document.pdfNotes.indexOf(note));
				reportNote(2, next != null ? next : new Note(), next != null ? document.pdfNotes.indexOf(next) : -1);
			}
		});
	}

	private void reportNote(int nType, Note note, int nIndex)
	{
		call("OnSetAnnotation", ClassParameter.from(int.class, nType), ClassParameter.from(int.class, note.page), ClassParameter.from(int.class, nIndex),
				ClassParameter.from(int.class, 0), ClassParameter.from(int.class, note.handle != 0 ? note.type : 0), ClassParameter.from(int.class, note.opacity),
				ClassParameter.from(float.class, note.left), ClassParameter.from(float.class, note.top), ClassParameter.from(float.class, note.right),
				ClassParameter.from(float.class, note.bottom), ClassParameter.from(String.class, note.text), ClassParameter.from(int.class, note.handle),
				ClassParameter.from(int.class, note.color), ClassParameter.from(float.class, note.width), ClassParameter.from(int.class, 0),
				ClassParameter.from(float.class, 0f));
	}

	/** How many notes the PDF has, answered later (OnPDFAnnotationCount), from the engine's own thread: here from the main looper. */
	@Implementation
	protected void IGetPDFAnnotationCount()
	{
		Document document = documents.get(currentHandle);
		final int count = document != null ? document.pdfNotes.size() : 0;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnPDFAnnotationCount", ClassParameter.from(int.class, count));
			}
		});
	}

	/**
	 * The list's item nIndex: the note's handle, its index, page, type, style (which picks the list's
	 * icon: a sticky or text note's that of its kind, else its type), rectangle, text and the time it was made (in seconds).
	 */
	@Implementation
	protected void IGetPDFAnnotationListItem(int nIndex, EV.PDF_ANNOT_ITEM item)
	{
		Document document = documents.get(currentHandle);
		if(document == null || nIndex < 0 || nIndex >= document.pdfNotes.size())
			return;
		Note note = document.pdfNotes.get(nIndex);
		item.AnnotItem = note.handle;
		item.nIndex = nIndex;
		item.nPageNum = note.page;
		item.nType = note.type;
		item.nStyle = note.type == 1 ? note.style : note.type;
		item.nSubType = 0;
		item.rect[0] = note.left;
		item.rect[1] = note.top;
		item.rect[2] = note.right;
		item.rect[3] = note.bottom;
		item.pText = note.text;
		item.nTime = note.time;
	}

	/** The list goes to a note as it hands its item back (document 0, the note's type, page, index and rectangle): its page is shown. */
	@Implementation
	protected void IGotoAnnotation(int nDocument, int nType, int nPage, int nIndex, float fLeft, float fTop, float fRight, float fBottom, boolean bSelect)
	{
		IMovePage(6, nPage);
	}

	/** A page's rectangle in the view: the page is drawn at the view's corner at the zoom it was laid out in. */
	@Implementation
	protected void IPDFMapRectToView(int nPage, int nLeft, int nTop, int nRight, int nBottom, int nType, int[] rect)
	{
		rect[0] = nLeft;
		rect[1] = nTop;
		rect[2] = nRight;
		rect[3] = nBottom;
	}

	/**
	 * The notes in a PDF's file: each page's /Annots that are sticky notes (/Text),
	 * highlights, underlines or strikeouts, with their /Rect (placed as the page is laid out in the
	 * view: its /MediaBox fitted to the view's width), /C colour, /CA opacity and /Contents.
	 */
	private static void readAnnotations(byte[] bytes, Document document)
	{
		String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
		Map<String, String> objects = new HashMap<String, String>();
		List<String> pages = new ArrayList<String>();
		Matcher object = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)endobj", Pattern.DOTALL).matcher(pdf);
		while(object.find())
		{
			objects.put(object.group(1) + " " + object.group(2), object.group(3));
			if(Pattern.compile("/Type\\s*/Page\\b").matcher(object.group(3)).find())
				pages.add(object.group(3));
		}
		List<String> types = java.util.Arrays.asList("", "Text", "Highlight", "Underline", "", "", "", "", "", "", "", "", "StrikeOut");
		for(int p = 0; p < pages.size(); p++)
		{
			float[] box = numbers(pages.get(p), "MediaBox", numbers(pdf, "MediaBox", new float[] { 0, 0, 612, 792 }));
			float scale = document.width / Math.max(1, box[2] - box[0]);
			document.pageBoxes.add(box);
			Matcher annots = Pattern.compile("/Annots\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(pages.get(p));
			String list = annots.find() ? annots.group(1) : "";
			if(!list.startsWith("["))
				list = objects.containsKey(list.replaceAll("\\s+R$", "")) ? objects.get(list.replaceAll("\\s+R$", "")) : "";
			Matcher refs = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R").matcher(list);
			while(refs.find())
			{
				String annot = objects.get(refs.group(1) + " " + refs.group(2));
				Matcher subtype = Pattern.compile("/Subtype\\s*/(\\w+)").matcher(annot != null ? annot : "");
				if(!subtype.find() || types.indexOf(subtype.group(1)) < 1)
					continue;
				float[] rect = numbers(annot, "Rect", new float[4]), color = numbers(annot, "C", new float[] { 1, 1, 0 }), opacity = numbers(annot, "CA", new float[] { 1 });
				Matcher contents = Pattern.compile("/Contents\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(annot);
				Note note = new Note();
				note.handle = ++document.lastNote;
				note.type = types.indexOf(subtype.group(1));
				note.page = p + 1;
				note.left = (Math.min(rect[0], rect[2]) - box[0]) * scale;
				note.right = (Math.max(rect[0], rect[2]) - box[0]) * scale;
				note.top = (box[3] - Math.max(rect[1], rect[3])) * scale;
				note.bottom = (box[3] - Math.min(rect[1], rect[3])) * scale;
				note.color = color.length < 3 ? 0 : Math.round(color[0] * 255) << 16 | Math.round(color[1] * 255) << 8 | Math.round(color[2] * 255);
				note.opacity = Math.round(opacity[0] * 100);
				note.text = contents.find() ? contents.group(1).replaceAll("\\\\([()\\\\])", "$1") : "";
				document.pdfNotes.add(note);
			}
		}
	}

	/** The numbers of a dictionary's entry (a number or an array of them); the given ones when it has none. */
	private static float[] numbers(String dictionary, String key, float[] none)
	{
		Matcher entry = Pattern.compile("/" + key + "\\s*(\\[[^\\]]*\\]|[-+.\\d]+)").matcher(dictionary);
		if(!entry.find())
			return none;
		String[] values = entry.group(1).replaceAll("[\\[\\]]", " ").trim().split("\\s+");
		float[] read = new float[values[0].isEmpty() ? 0 : values.length];
		for(int i = 0; i < read.length; i++)
			read[i] = Float.parseFloat(values[i]);
		return read;
	}

	/** The view's rectangle of the note of that handle. */
	@Implementation
	protected void IPDFMapRectToViewEX(int nHandle, int[] rect)
	{
		Document document = documents.get(currentHandle);
		for(Note note : document != null ? document.pdfNotes : new ArrayList<Note>())
			if(note.handle == nHandle)
				IPDFMapRectToView(note.page, (int) note.left, (int) note.top, (int) note.right, (int) note.bottom, 0, rect);
	}

	/**
	 * A PDF's bookmarks, one level: added first (0) or after hItem (1) with the item's title, at
	 * the page shown; renamed (3) or deleted (5). An add answers the new bookmark's handle.
	 */
	@Implementation
	protected long IPDFBmkCmd(int nCmd, long hItem, EV.PDF_BOOKMARK_LIST_ITEM item, long hParent)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return 0;
		int at = -1;
		for(int i = 0; i < document.pdfBookmarks.size(); i++)
			if(document.pdfBookmarks.get(i).item == hItem)
				at = i;
		if((nCmd == 0 || nCmd == 1) && item != null)
		{
			EV.PDF_BOOKMARK_LIST_ITEM added = new EV.PDF_BOOKMARK_LIST_ITEM(null);
			added.item = ++document.lastBookmark;
			added.szTitle = item.szTitle;
			added.nTitleLen = item.szTitle != null ? item.szTitle.length() : 0;
			added.nPageNum = item.nPageNum > 0 ? item.nPageNum : document.page;
			document.pdfBookmarks.add(nCmd == 0 ? 0 : at + 1, added);
			document.changed = true;
			return added.item;
		}
		if(nCmd == 3 && at >= 0 && item != null)
			document.pdfBookmarks.get(at).szTitle = item.szTitle;
		if(nCmd == 5 && at >= 0)
			document.pdfBookmarks.remove(at);
		document.changed |= (nCmd == 3 || nCmd == 5) && at >= 0;
		return 0;
	}

	@Implementation
	protected int IGetPDFBookmarkCount(long hItem)
	{
		Document document = documents.get(currentHandle);
		return document != null && hItem == 0 ? document.pdfBookmarks.size() : 0;
	}

	@Implementation
	protected void IGetPDFBookmarkList(long hItem, int nCount, EV.PDF_BOOKMARK_LIST_ITEM[] items)
	{
		Document document = documents.get(currentHandle);
		for(int i = 0; document != null && hItem == 0 && i < items.length && i < document.pdfBookmarks.size(); i++)
		{
			EV.PDF_BOOKMARK_LIST_ITEM bookmark = document.pdfBookmarks.get(i);
			items[i].item = bookmark.item;
			items[i].szTitle = bookmark.szTitle;
			items[i].nTitleLen = bookmark.nTitleLen;
			items[i].nPageNum = bookmark.nPageNum;
			items[i].HasKids = false;
		}
	}

	/** Goes to the bookmark's page. */
	@Implementation
	protected void IGotoPDFBookmark(long hItem)
	{
		Document document = documents.get(currentHandle);
		for(EV.PDF_BOOKMARK_LIST_ITEM bookmark : document != null ? document.pdfBookmarks : new ArrayList<EV.PDF_BOOKMARK_LIST_ITEM>())
			if(bookmark.item == hItem)
				IMovePage(6, bookmark.nPageNum);
	}

	/**
	 * Finds the text in the workbook's cells (their values, or with 0x01 their formulas; with 0x200
	 * their comments, which are not read), after the selected cell, by rows (0x80: by columns),
	 * backwards with 0x08, in the sheet shown or with 0x100 the whole workbook, matching case with
	 * 0x02, the whole cell with 0x04. The cell found is selected (its sheet shown) and reported
	 * (OnSheetGoToCell, its text to the formula bar as a tap gives it, OnSetFormulaFieldText, then
	 * the search's step OnSearchMode 1, "moved"); none found is 2, "no".
	 * Replacing (0x20 one, 0x10 all) is sheetReplace's.
	 */
	@Implementation
	protected void ISheetFindReplace(String find, String replace, EV.SHEET_FORMAT_INFO findFormat, EV.SHEET_REPLACE_FORMAT_INFO replaceFormat, int nOption)
	{
		final Document document = documents.get(currentHandle);
		if(document == null || find == null || find.isEmpty())
			return;
		if(document.cells == null)
			document.cells = workbookCells(documentBytes(openedPaths.get(currentHandle)));
		if(sheetReplace(document, find, replace != null ? replace : "", nOption))
			return;
		List<int[]> order = new ArrayList<int[]>();
		for(int sheet = 0; sheet < document.cells.size(); sheet++)
			if((nOption & 0x100) != 0 || sheet == document.page - 1)
				for(String address : document.cells.get(sheet).keySet())
					order.add(new int[] { sheet, row(address), column(address) });
		final boolean byColumns = (nOption & 0x80) != 0;
		java.util.Collections.sort(order, new java.util.Comparator<int[]>()
		{
			@Override
			public int compare(int[] a, int[] b)
			{
				return a[0] != b[0] ? a[0] - b[0] : byColumns ? (a[2] != b[2] ? a[2] - b[2] : a[1] - b[1]) : (a[1] != b[1] ? a[1] - b[1] : a[2] - b[2]);
			}
		});
		if((nOption & 0x08) != 0)
			java.util.Collections.reverse(order);
		int start = 0;
		for(int i = 0; i < order.size(); i++)
			if(order.get(i)[0] == document.page - 1 && order.get(i)[1] == document.cellRow && order.get(i)[2] == document.cellColumn)
				start = i + 1;
		int[] found = null;
		for(int n = 0; n < order.size() && found == null && (nOption & 0x200) == 0; n++)
		{
			int[] cell = order.get((start + n) % order.size());
			if(cellMatch(document.cells.get(cell[0]).get(address(cell[1], cell[2])), find, nOption).find())
				found = cell;
		}
		if(found != null)
		{
			document.page = found[0] + 1;
			document.cellRow = found[1];
			document.cellColumn = found[2];
			document.typed = null;
		}
		final boolean moved = found != null;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(moved)
				{
					drawPage(document);
					call("OnSheetGoToCell", ClassParameter.from(int.class, 1));
					call("OnSetFormulaFieldText", ClassParameter.from(String.class, cellText(document)), ClassParameter.from(boolean.class, false));
				}
				call("OnSearchMode", ClassParameter.from(int.class, moved ? 1 : 2), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
			}
		});
	}

	/**
	 * Replace all (0x10): the text in every cell of the find's scope that holds it; replace (0x20):
	 * in the selected cell when it holds it (else the find goes on to the next cell that does, and
	 * false is returned). A replacement changes the workbook; a changed selected cell's text goes to
	 * the formula bar as a find's does (OnSetFormulaFieldText); the bar is answered with OnSearchMode
	 * 51, "replaced", 49, "replaced all" with the count of matches replaced, or 2, none.
	 */
	private boolean sheetReplace(final Document document, String find, String with, int nOption)
	{
		final String before = cellText(document);
		int replaced = 0;
		for(int sheet = 0; sheet < document.cells.size() && (nOption & 0x10) != 0; sheet++)
			if((nOption & 0x100) != 0 || sheet == document.page - 1)
				for(String[] content : document.cells.get(sheet).values())
					replaced += replaceInCell(content, find, with, nOption);
		String[] selected = document.page <= document.cells.size() ? document.cells.get(document.page - 1).get(address(document.cellRow, document.cellColumn)) : null;
		if((nOption & 0x20) != 0 && selected != null)
			replaced = replaceInCell(selected, find, with, nOption);
		if((nOption & 0x30) == 0 || ((nOption & 0x20) != 0 && replaced == 0))
			return false;
		if(replaced > 0)
			document.changed = true;
		final int[] answer = { replaced == 0 ? 2 : (nOption & 0x10) != 0 ? 49 : 51, replaced };
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(answer[1] > 0)
					drawPage(document);
				if(!cellText(document).equals(before))
					call("OnSetFormulaFieldText", ClassParameter.from(String.class, cellText(document)), ClassParameter.from(boolean.class, false));
				call("OnSearchMode", ClassParameter.from(int.class, answer[0]), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, answer[1]));
			}
		});
		return true;
	}

	/** The find in a cell's value (with 0x01 its formula, where it has one; its comment, 0x200, is not read): the whole cell with 0x04, matching case with 0x02. */
	private static Matcher cellMatch(String[] content, String find, int nOption)
	{
		String text = (nOption & 0x200) != 0 ? "" : (nOption & 0x01) != 0 && content[1] != null ? content[1] : content[0];
		String pattern = (nOption & 0x04) != 0 ? "^" + Pattern.quote(find) + "$" : Pattern.quote(find);
		return Pattern.compile(pattern, (nOption & 0x02) != 0 ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
	}

	/** Replaces every match in the cell's searched text (its formula keeps the value it had); answers how many. */
	private static int replaceInCell(String[] content, String find, String with, int nOption)
	{
		int count = 0;
		for(Matcher match = cellMatch(content, find, nOption); match.find();)
			count++;
		if(count > 0)
			content[(nOption & 0x01) != 0 && content[1] != null ? 1 : 0] = cellMatch(content, find, nOption).replaceAll(Matcher.quoteReplacement(with));
		return count;
	}

	/** The selected cell (A1 until a find moves it), as the active and the selected range. */
	@Implementation
	protected void IGetCellInfo(EV.SHEET_CELL_INFO info)
	{
		Document document = documents.get(currentHandle);
		int row = document != null ? document.cellRow : 0, column = document != null ? document.cellColumn : 0;
		for(EV.RANGE range : new EV.RANGE[] { info.tActiveRange, info.tSelectedRange })
		{
			range.nRow1 = range.nRow2 = row;
			range.nCol1 = range.nCol2 = column;
		}
	}

	/** The range a sort or a conditional format takes: the selected cell, as IGetCellInfo answers it. */
	@Implementation
	protected int IGetSortRange(EV.RANGE range, int nType)
	{
		Document document = documents.get(currentHandle);
		range.nRow1 = range.nRow2 = document != null ? document.cellRow : 0;
		range.nCol1 = range.nCol2 = document != null ? document.cellColumn : 0;
		return 1;
	}

	/**
	 * A workbook turned to editing (nMode 0) has its selected cell selected: OnObjectPoints of a cell
	 * (object type 1) in the cell's box, columns 64 and rows 20 pixels wide at 100%, A1 at the page's
	 * top left. The sheet stays in editor mode 0.
	 */
	@Implementation
	protected void ISheetOpenViewModeChange(int nMode, int nX, int nY, int nWidth, int nHeight, int nZoom)
	{
		Document document = documents.get(currentHandle);
		Integer zoom = zooms.get(currentHandle);
		if(document == null || nMode != 0)
			return;
		int width = 64 * (zoom != null ? zoom : 10000) / 10000, height = 20 * (zoom != null ? zoom : 10000) / 10000;
		final int[] points = objectPoints(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_CELL, document.cellColumn * width, document.cellRow * height,
				(document.cellColumn + 1) * width, (document.cellRow + 1) * height);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnObjectPoints", ClassParameter.from(int[].class, points));
			}
		});
	}

	/**
	 * The fonts a workbook uses: those its xl/styles.xml names, else the default font the engine asks
	 * the app for; none for other documents until one holds a chart, then the fonts the engine offers,
	 * in the order of the app's font rows (the chart's font, IGetChartFontInfo, among them).
	 */
	@Implementation
	protected String[] IGetUseFontNames()
	{
		int docType = IGetDocType();
		if(docType != 10 && docType != 19)
			return charts.get(currentHandle) != null ? new String[] { "Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim", "Dotum", "Batang",
					"\uad74\ub9bc", "\ub3cb\uc6c0", "\ubc14\ud0d5" } : null;
		Set<String> fonts = new java.util.LinkedHashSet<String>(partAttributes(documentBytes(openedPaths.get(currentHandle)), "xl/styles.xml", "name", "val"));
		return fonts.isEmpty() ? new String[] { realNative.GetDefaultFontName() } : fonts.toArray(new String[0]);
	}

	/**
	 * The selected cell's font (the format panel's Font tab): the font of its style in xl/styles.xml
	 * (the cellXfs entry's fontId), its name, size (valid: font mask 4), colour (its rgb, else black),
	 * bold, italic, underline (single or double), strikeout, superscript and subscript; in a workbook
	 * without styles, the default font the engine asks the app for, at its default size.
	 */
	@Implementation
	protected void IGetFormatInfo(EV.SHEET_FORMAT_INFO info, boolean bCurrent)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		byte[] bytes = documentBytes(openedPaths.get(currentHandle));
		if(document.cells == null)
			document.cells = workbookCells(bytes);
		String[] cell = document.page <= document.cells.size() ? document.cells.get(document.page - 1).get(address(document.cellRow, document.cellColumn)) : null;
		org.w3c.dom.Document styles = part(bytes, "xl/styles.xml");
		NodeList xfs = styles != null && styles.getElementsByTagNameNS("*", "cellXfs").getLength() > 0 ? ((Element) styles.getElementsByTagNameNS("*", "cellXfs").item(0)).getElementsByTagNameNS("*", "xf") : null;
		Element xf = xfs != null && xfs.getLength() > 0 ? (Element) xfs.item(cell != null && !cell[2].isEmpty() ? Integer.parseInt(cell[2]) : 0) : null;
		Element font = xf != null ? (Element) styles.getElementsByTagNameNS("*", "font").item(xf.getAttribute("fontId").isEmpty() ? 0 : Integer.parseInt(xf.getAttribute("fontId"))) : null;
		String name = fontValue(font, "name"), size = fontValue(font, "sz"), rgb = fontValue(font, "color"), underline = fontValue(font, "u"), align = fontValue(font, "vertAlign");
		info.szFontName = name != null ? name : realNative.GetDefaultFontName();
		info.nFontSize = size != null ? Math.round(Float.parseFloat(size)) : realNative.GetDefaultFontSize();
		info.dwFontMask = 4;
		info.dwFontColor = 0xFF000000L | (rgb != null && rgb.length() >= 6 ? Long.parseLong(rgb.substring(rgb.length() - 6), 16) : 0);
		info.bBold = fontValue(font, "b") != null ? 1 : 0;
		info.bItalic = fontValue(font, "i") != null ? 1 : 0;
		info.bUnderLine = underline != null && !underline.startsWith("double") ? 1 : 0;
		info.bDoubleUnderLine = underline != null && underline.startsWith("double") ? 1 : 0;
		info.bStrikeout = fontValue(font, "strike") != null ? 1 : 0;
		info.bSuperScript = "superscript".equals(align) ? 1 : 0;
		info.bSubScript = "subscript".equals(align) ? 1 : 0;
	}

	/** A style font's property: its val (a colour's rgb), "" when it has none, null when the font hasn't it or it is off (val 0 or false, underline none). */
	private static String fontValue(Element font, String property)
	{
		NodeList found = font != null ? font.getElementsByTagNameNS("*", property) : null;
		if(found == null || found.getLength() == 0)
			return null;
		String value = ((Element) found.item(0)).getAttribute(property.equals("color") ? "rgb" : "val");
		return value.equals("0") || value.equals("false") || value.equals("none") ? null : value;
	}

	/**
	 * Each sheet's cells (xl/workbook.xml's sheets, in order), by address: its value (a shared or
	 * inline string, or the value kept), its formula ("=" and the formula; null for none) and its
	 * style (its index in xl/styles.xml's cellXfs; "" for the first).
	 */
	private static List<Map<String, String[]>> workbookCells(byte[] bytes)
	{
		List<String> shared = new ArrayList<String>();
		org.w3c.dom.Document strings = part(bytes, "xl/sharedStrings.xml");
		NodeList items = strings != null ? strings.getElementsByTagNameNS("*", "si") : null;
		for(int i = 0; items != null && i < items.getLength(); i++)
			shared.add(items.item(i).getTextContent());
		List<Map<String, String[]>> sheets = new ArrayList<Map<String, String[]>>();
		for(String id : partAttributes(bytes, "xl/workbook.xml", "sheet", "r:id"))
		{
			Map<String, String[]> cells = new HashMap<String, String[]>();
			String sheetPart = relatedPart(bytes, "xl/workbook.xml", id);
			org.w3c.dom.Document sheet = sheetPart != null ? part(bytes, sheetPart) : null;
			NodeList found = sheet != null ? sheet.getElementsByTagNameNS("*", "c") : null;
			for(int i = 0; found != null && i < found.getLength(); i++)
			{
				Element cell = (Element) found.item(i);
				NodeList value = cell.getElementsByTagNameNS("*", "v"), inline = cell.getElementsByTagNameNS("*", "is"), formula = cell.getElementsByTagNameNS("*", "f");
				String text = inline.getLength() > 0 ? inline.item(0).getTextContent() : value.getLength() > 0 ? value.item(0).getTextContent() : "";
				if("s".equals(cell.getAttribute("t")) && value.getLength() > 0)
					text = shared.get(Integer.parseInt(text.trim()));
				cells.put(cell.getAttribute("r"), new String[] { text, formula.getLength() > 0 ? "=" + formula.item(0).getTextContent() : null, cell.getAttribute("s") });
			}
			sheets.add(cells);
		}
		return sheets;
	}

	/** A workbook memo's place in the sheets' order, by sheet, row, then column, from its cell (sheet!A1). */
	private static long place(String cell)
	{
		String address = cell.substring(cell.indexOf('!') + 1);
		return ((long) Integer.parseInt(cell.substring(0, cell.indexOf('!'))) << 40) + ((long) row(address) << 20) + column(address);
	}

	/** A cell address's row and column (0 the first), and the address of a row and column. */
	private static int row(String address)
	{
		return Integer.parseInt(address.replaceAll("^[A-Za-z]+", "")) - 1;
	}

	private static int column(String address)
	{
		int column = 0;
		for(char letter : address.replaceAll("\\d+$", "").toUpperCase().toCharArray())
			column = column * 26 + letter - 'A' + 1;
		return column - 1;
	}

	private static String address(int row, int column)
	{
		String letters = "";
		for(int n = column + 1; n > 0; n = (n - 1) / 26)
			letters = (char) ('A' + (n - 1) % 26) + letters;
		return letters + (row + 1);
	}

	/**
	 * Writes the document to path through the host's buffer-file callbacks, then reports it saved (1),
	 * no longer changed; when the host then reads no such file back, the save failed (0).
	 */
	@Implementation
	protected void ISaveDocument(String path, int nType)
	{
		Document document = documents.get(currentHandle);
		byte[] data = path != null && path.toLowerCase().endsWith(".pdf") && IGetDocType() != 12 ? pdfOf(document != null ? document.pages : 1) : documentBytes(openedPaths.get(currentHandle));
		writeThroughHost(path, data, document);
	}

	/**
	 * On the main looper, writes data to target through the host's buffer-file callbacks and answers
	 * OnSaveDoc: saved when the host reads the whole file back, else failed. A saved document is no
	 * longer changed.
	 */
	private void writeThroughHost(final String target, final byte[] data, final Document saved)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				boolean written = writeBufferFile(target, data);
				if(written && saved != null)
					saved.changed = false;
				call("OnSaveDoc", ClassParameter.from(int.class, written ? E.EV_ERROR_CODE.EV_PROCESS_SUCCESS : E.EV_ERROR_CODE.EV_INTERNAL_ERROR),
						ClassParameter.from(java.nio.ByteBuffer.class, null), ClassParameter.from(String.class, target));
			}
		});
	}

	/** Writes data to target through the host's buffer-file callbacks; true when the host reads the whole file back. */
	private boolean writeBufferFile(String target, byte[] data)
	{
		realNative.CreateBufferFile(target, data.length, true);
		realNative.WriteBufferFile(target, data, false);
		realNative.CloseBufferFile(target, false);
		boolean written = realNative.OpenBufferFile(target) == data.length;
		realNative.CloseBufferFile(target, true);
		return written;
	}

	/**
	 * Exports the document as PDF (the print spooler's and Export's engine part): writes a PDF
	 * of the pages asked (nPageCount 0: all the document's pages, a workbook's printed pages), each a
	 * blank A4 page, to path through the host's buffer-file callbacks, and answers OnSaveDoc as
	 * ISaveDocument does.
	 */
	@Implementation
	protected void IExportPDF(String path, int nPageCount, int[] pages, int nType, int nOption, boolean bWithAnnot)
	{
		Document document = documents.get(currentHandle);
		int all = docTypeOf(openedPaths.get(currentHandle)) == 19 ? ISheetGetPrintTotalPage(10) : document != null ? document.pages : 1;
		writeThroughHost(path, pdfOf(nPageCount > 0 ? nPageCount : all), null);
	}

	/**
	 * Prints or exports pages nStartPage to nEndPage as images: each a blank white page of its size (a
	 * PDF page's /MediaBox, else the paper; a pixel a point), PNG for option 18, else JPEG, written to
	 * szOutputPath as szOutputFilename with the page in four digits ("_0001.png") through the host's
	 * buffer-file callbacks. Each page written is reported (OnPrintMode, its path), then how many
	 * were (OnPrintedCount).
	 */
	@Implementation
	protected void ISetPrintEx(EV.PRINT_INFO info)
	{
		final Document document = documents.get(currentHandle);
		final int first = Math.max(1, info.nStartPage), last = document != null ? Math.min(info.nEndPage, document.pages) : 0;
		final boolean png = info.nPrintOptions == 18;
		final String name = info.szOutputPath + "/" + (info.szOutputFilename != null ? info.szOutputFilename : "");
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				int written = 0;
				for(int page = first; page <= last; page++)
				{
					float[] box = page <= document.pageBoxes.size() ? document.pageBoxes.get(page - 1) : new float[] { 0, 0, document.paper[0] / 20f, document.paper[1] / 20f };
					Bitmap image = Bitmap.createBitmap(Math.round(box[2] - box[0]), Math.round(box[3] - box[1]), Bitmap.Config.ARGB_8888);
					image.eraseColor(Color.WHITE);
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					image.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, data);
					String path = String.format("%s_%04d.%s", name, page, png ? "png" : "jpg");
					if(!writeBufferFile(path, data.toByteArray()))
						break;
					written++;
					call("OnPrintMode", ClassParameter.from(String.class, path));
				}
				call("OnPrintedCount", ClassParameter.from(int.class, written));
			}
		});
	}

	/**
	 * A workbook's printed pages: each sheet's cells from A1 to its last row and column, on A4
	 * portrait pages with normal margins of 48 rows (15 pt high) by 10 columns (48 pt wide); an
	 * empty sheet prints none. nOption 9 counts the sheet shown, any other the whole workbook.
	 */
	@Implementation
	protected int ISheetGetPrintTotalPage(int nOption)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return 0;
		if(document.cells == null)
			document.cells = workbookCells(documentBytes(openedPaths.get(currentHandle)));
		int total = 0;
		for(int sheet = 0; sheet < document.cells.size(); sheet++)
		{
			int rows = 0, columns = 0;
			for(String address : document.cells.get(sheet).keySet())
			{
				rows = Math.max(rows, row(address) + 1);
				columns = Math.max(columns, column(address) + 1);
			}
			if(nOption != 9 || sheet == document.page - 1)
				total += (rows + 47) / 48 * ((columns + 9) / 10);
		}
		return total;
	}

	@Implementation
	protected void IChartCreateModify(EV.CHART_CREATE_MODIFY modify, boolean bCommandType_regist, boolean bIsForceApplay)
	{
		EV.CHART_DATA chart = charts.get(currentHandle), sent = modify.chartData;
		int mask = modify.nModifyMask;
		if(mask == -1 || chart == null)
			charts.put(currentHandle, sent);
		else
		{
			if((mask & 1) != 0)
			{
				chart.nMainType = sent.nMainType;
				chart.nSubType = sent.nSubType;
			}
			if((mask & 2) != 0)
				chart.szTitle = sent.szTitle;
			if((mask & 4) != 0)
				chart.szXAxisTitle = sent.szXAxisTitle;
			if((mask & 8) != 0)
				chart.szYAxisTitle = sent.szYAxisTitle;
			if((mask & 16) != 0)
				chart.nLegend = sent.nLegend;
			if((mask & 32) != 0)
			{
				chart.bPlotBorder = sent.bPlotBorder;
				chart.bFrameBorder = sent.bFrameBorder;
			}
			if((mask & 128) != 0)
			{
				chart.nItemCnt = sent.nItemCnt;
				chart.nSerialCnt = sent.nSerialCnt;
				chart.strItemName = sent.strItemName;
				chart.strSerialName = sent.strSerialName;
				chart.serialData = sent.serialData;
			}
		}
		if(mask == -1)
		{
			chartStyles.put(currentHandle, (int) modify.chartData.nStyleID);
			chartDataLabels.remove(currentHandle);
			chartAxes.remove(currentHandle);
		}
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_CHART);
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
		data.nLegend = chart.nLegend;
		data.nItemCnt = chart.nItemCnt;
		data.nSerialCnt = chart.nSerialCnt;
		data.strItemName = chart.strItemName;
		data.strSerialName = chart.strSerialName;
		data.serialData = chart.serialData;
		data.bPlotBorder = chart.bPlotBorder;
		data.bFrameBorder = chart.bFrameBorder;
		return true;
	}

	/** A title change to the document's chart: 2 the title, 4 and 8 the category and value axis titles. */
	@Implementation
	protected void IChartTitleModify(EV.CHART_TITLE title)
	{
		EV.CHART_DATA chart = charts.get(currentHandle);
		if(chart == null)
			return;
		if((title.nModifyMask & 2) != 0)
			chart.szTitle = title.szTitle;
		if((title.nModifyMask & 4) != 0)
			chart.szXAxisTitle = title.szXTitle;
		if((title.nModifyMask & 8) != 0)
			chart.szYAxisTitle = title.szYTitle;
	}

	/** The document's chart's title and axis titles; false when it holds no chart. */
	@Implementation
	protected boolean IGetChartTitleInfo(EV.CHART_TITLE title)
	{
		EV.CHART_DATA chart = charts.get(currentHandle);
		if(chart == null)
			return false;
		title.szTitle = chart.szTitle;
		title.szXTitle = chart.szXAxisTitle;
		title.szYTitle = chart.szYAxisTitle;
		return true;
	}

	/** The document's chart's font: the default font the engine asks the app for, at size ratio 1; nothing when it holds no chart. */
	@Implementation
	protected void IGetChartFontInfo(EV.CHART_FONT font)
	{
		if(charts.get(currentHandle) == null)
			return;
		font.fName = realNative.GetDefaultFontName();
		font.fRatio = 1.0f;
	}

	/**
	 * A shape style's face (thumbnail type 1), drawn into the bitmap the registered listener gives for
	 * that index (OnGetThumbnailPreviewBitmap with the type, the index, the width and the height, the
	 * order the listeners read), 80 pixels square when no size is asked: the style's number on a
	 * square whose colour tells its column (hue) and row (shade) of the six by seven styles.
	 */
	@Implementation
	protected void ILoadThumbnailPreview(EV.THUMBNAIL_DATA data)
	{
		if(data.eThumbnailType != 1)
			return;
		int width = data.nWidth > 0 ? data.nWidth : 80, height = data.nHeight > 0 ? data.nHeight : 80;
		Bitmap face = (Bitmap) call("OnGetThumbnailPreviewBitmap", ClassParameter.from(int.class, data.eThumbnailType),
				ClassParameter.from(int.class, data.nThumbnailIdx), ClassParameter.from(int.class, width), ClassParameter.from(int.class, height));
		if(face != null)
			drawStyleFace(face, data.nThumbnailIdx, width, height, 6, 0.1f);
	}

	/**
	 * A style's face: its number (index + 1) on a square whose hue tells its column of a grid so many
	 * columns wide and whose shade its row (darker by shadeStep a row; dark rows from the fourth take
	 * white numbers).
	 */
	private static void drawStyleFace(Bitmap face, int index, int width, int height, int columns, float shadeStep)
	{
		int row = index / columns;
		face.eraseColor(Color.WHITE);
		android.graphics.Canvas canvas = new android.graphics.Canvas(face);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.HSVToColor(new float[] { index % columns * 360 / columns, 0.6f, 1 - row * shadeStep }));
		canvas.drawRect(width / 8, height / 8, width * 7 / 8, height * 7 / 8, paint);
		paint.setColor(row < 3 ? Color.BLACK : Color.WHITE);
		paint.setTextSize(height / 3);
		paint.setTextAlign(android.graphics.Paint.Align.CENTER);
		canvas.drawText(String.valueOf(index + 1), width / 2, height * 5 / 8, paint);
	}

	/** A chart it holds can take the 48 chart styles, 1 to 48; false, the list left empty, when it holds none. */
	@Implementation
	protected boolean IGetChartStyleListInfo(EV.CHART_STYLE_LIST_INFO info)
	{
		if(charts.get(currentHandle) == null)
			return false;
		info.nChartStyleCnt = 48;
		info.nChartStyleList = new int[48];
		for(int i = 0; i < 48; i++)
			info.nChartStyleList[i] = i + 1;
		return true;
	}

	/**
	 * The chart styles' faces, one bitmap each from GetChartThumbnailBitmap (the style's index, the
	 * width, the height): the style's number on a square whose colour tells its column (hue) and row
	 * (shade) of the eight by six styles.
	 */
	@Implementation
	protected void IChartThumbnail(int nWidth, int nHeight)
	{
		for(int i = 0; charts.get(currentHandle) != null && i < 48; i++)
		{
			Bitmap face = (Bitmap) call("GetChartThumbnailBitmap", ClassParameter.from(int.class, i), ClassParameter.from(int.class, nWidth),
					ClassParameter.from(int.class, nHeight));
			if(face != null)
				drawStyleFace(face, i, nWidth, nHeight, 8, 0.12f);
		}
	}

	/** The style each document's chart took (IChartStyleModify), else the one it was created with (IChartCreateModify, mask -1). */
	private final Map<Integer, Integer> chartStyles = new HashMap<Integer, Integer>();

	@Implementation
	protected void IChartStyleModify(boolean bApply, EV.CHART_STYLE aChartStyle)
	{
		if(bApply && charts.get(currentHandle) != null)
			chartStyles.put(currentHandle, (int) aChartStyle.nChartStyle);
	}

	@Implementation
	protected int IGetChartStyleInfo()
	{
		Integer style = chartStyles.get(currentHandle);
		return style != null ? style : 0;
	}

	/** What IChartDataLabelModify last set on each document's chart's data labels; a new chart has none set. */
	private final Map<Integer, EV.CHART_DATALABEL> chartDataLabels = new HashMap<Integer, EV.CHART_DATALABEL>();

	@Implementation
	protected void IChartDataLabelModify(EV.CHART_DATALABEL label)
	{
		if(charts.get(currentHandle) != null)
			chartDataLabels.put(currentHandle, label);
	}

	/**
	 * The data labels of the chart it holds: what IChartDataLabelModify last set (all 0, none shown,
	 * until then, but negative type 1, -1234, until one is set), a number format of their own
	 * (bEnableNumFmt 1) and the label positions its main
	 * type takes (nShowOption, bit i for the i-th of None, Center, Inside End, Inside Base, Outside
	 * End, Best Fit, Left, Right, Above, Below, Show): column and bar 0x1F, pie 0x37, scatter 0x3C3,
	 * area 0x0F, None and Show (0x401) for the others; false when it holds no chart.
	 */
	@Implementation
	protected boolean IGetChartDataLabelnfo(EV.CHART_DATALABEL label)
	{
		EV.CHART_DATA chart = charts.get(currentHandle);
		if(chart == null)
			return false;
		EV.CHART_DATALABEL set = chartDataLabels.containsKey(currentHandle) ? chartDataLabels.get(currentHandle) : new EV.CHART_DATALABEL(null);
		label.nType = set.nType;
		label.nFlag = set.nFlag;
		label.nLabelPos = set.nLabelPos;
		label.bEnableNumFmt = 1;
		label.nDecPlaces = set.nDecPlaces;
		label.nNegativeType = set.nNegativeType != 0 ? set.nNegativeType : 1;
		label.nSeperatePos = set.nSeperatePos;
		label.nShowOption = (short) (chart.nMainType <= 1 ? 0x1F : chart.nMainType == 2 ? 0x37 : chart.nMainType == 4 ? 0x3C3 : chart.nMainType == 5 ? 0x0F : 0x401);
		return true;
	}

	/** The axes info each document's chart was last sent (IChartAxesModify), a copy; a new chart's is clear. */
	private final Map<Integer, EV.CHART_AXES> chartAxes = new HashMap<Integer, EV.CHART_AXES>();

	@Implementation
	protected void IChartAxesModify(EV.CHART_AXES axes)
	{
		if(charts.get(currentHandle) != null)
			chartAxes.put(currentHandle, copyAxes(axes, new EV.CHART_AXES(null)));
	}

	/** The axes info of the chart it holds, a copy of what it was last sent (all clear until then); false when it holds no chart. */
	@Implementation
	protected boolean IGetChartAxesInfo(EV.CHART_AXES axes)
	{
		if(charts.get(currentHandle) == null)
			return false;
		copyAxes(chartAxes.containsKey(currentHandle) ? chartAxes.get(currentHandle) : new EV.CHART_AXES(null), axes);
		return true;
	}

	private static EV.CHART_AXES copyAxes(EV.CHART_AXES from, EV.CHART_AXES to)
	{
		to.nChart = from.nChart;
		to.bExistAxes = from.bExistAxes.clone();
		to.bAxesInfo = from.bAxesInfo.clone();
		to.nAlignment = from.nAlignment.clone();
		to.bScaleInfo = from.bScaleInfo.clone();
		to.dLogBase = from.dLogBase.clone();
		to.nUnitIndex = from.nUnitIndex.clone();
		to.bHasMinusValue = from.bHasMinusValue;
		return to;
	}

	/**
	 * Borders set on the selected cells: in a workbook ISetCellProperty with 0x200 | 0x400 | 0x800,
	 * elsewhere ISetTableProperty with 0x400 (its 0x1000 adds a style); the low eight bits name the
	 * lines (GUI_BORDER_EVENT's mask). With a style the lines take it, its width and colour; with
	 * none they are taken away. IGetBorderProperty hands them back.
	 */
	@Implementation
	protected void ISetCellProperty(int nType, int nVerticalAlign, int nLeft, int nTop, int nRight, int nBottom, int nTextDirection, boolean bWrap, boolean bFit)
	{
		if((nType & 0xE00) == 0xE00)
			setBorders(nType & 0xFF, nVerticalAlign, nLeft, nTop);
	}

	@Implementation
	protected void ISetTableProperty(int nType, int nWidth, int nHeight, int nAlign, int nIndent, int nWrap, int nOption, boolean bApply)
	{
		if((nType & 0x400) != 0)
			setBorders(nWidth & 0xFF, (nType & 0x1000) != 0 ? nHeight : 0, nAlign, nIndent);
	}

	private void setBorders(int lines, int style, int width, int colour)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		int[] borders = selectedBorders(document);
		borders[0] = style != 0 ? borders[0] | lines : borders[0] & ~lines;
		if(style != 0)
		{
			borders[1] = style;
			borders[2] = width;
			borders[3] = colour;
		}
	}

	/** The selected cell's borders (its sheet's or page's, at the selected cell; none at first): lines, style, width, colour. */
	private static int[] selectedBorders(Document document)
	{
		String cell = document.page + "!" + address(document.cellRow, document.cellColumn);
		if(!document.borders.containsKey(cell))
			document.borders.put(cell, new int[4]);
		return document.borders.get(cell);
	}

	@Implementation
	protected void IGetBorderProperty(EV.GUI_BORDER_EVENT border)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		int[] borders = selectedBorders(document);
		border.nBorderMask = border.nColorMask = borders[0];
		border.nBorderStyle = borders[1];
		border.nBorderWidth = borders[2];
		border.nBorderLeftColor = border.nBorderTopColor = border.nBorderRightColor = border.nBorderBottomColor = borders[3];
		border.nBorderVerticalColor = border.nBorderHorizontalColor = border.nBorderDownDiagonalColor = border.nBorderUpDiagonalColor = borders[3];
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

	// A word document's pages and counts: its paragraphs, a new page at each page break.

	/**
	 * A .docx's pages (word/document.xml), each its paragraphs' text; a page break (w:br of type
	 * page, a paragraph's w:pageBreakBefore, the end of a section that does not run on) starts a new
	 * page. One empty page when it has no text.
	 */
	private static List<List<String>> wordPages(byte[] bytes)
	{
		List<List<String>> pages = new ArrayList<List<String>>();
		pages.add(new ArrayList<String>());
		org.w3c.dom.Document body = part(bytes, "word/document.xml");
		NodeList found = body != null ? body.getElementsByTagNameNS("*", "p") : null;
		for(int i = 0; found != null && i < found.getLength(); i++)
		{
			StringBuilder text = new StringBuilder();
			boolean sectionEnds = false;
			NodeList nodes = ((Element) found.item(i)).getElementsByTagNameNS("*", "*");
			for(int n = 0; n < nodes.getLength(); n++)
			{
				Element node = (Element) nodes.item(n);
				String name = node.getLocalName(), value = node.getAttributeNS(node.getNamespaceURI(), "val");
				if(name.equals("t"))
					text.append(node.getTextContent());
				else if(name.equals("sectPr"))
					sectionEnds = true;
				else if(name.equals("type") && "sectPr".equals(((Element) node.getParentNode()).getLocalName()))
					sectionEnds = !value.equals("continuous");
				else if((name.equals("br") && node.getAttributeNS(node.getNamespaceURI(), "type").equals("page")) || (name.equals("pageBreakBefore") && !value.matches("false|0|off")))
				{
					if(text.length() > 0 || !pages.get(pages.size() - 1).isEmpty())
					{
						if(text.length() > 0)
							pages.get(pages.size() - 1).add(text.toString());
						pages.add(new ArrayList<String>());
					}
					text.setLength(0);
				}
			}
			pages.get(pages.size() - 1).add(text.toString());
			if(sectionEnds && i < found.getLength() - 1)
				pages.add(new ArrayList<String>());
		}
		return pages;
	}

	/** The pages, and the words of a word document's (a PDF's) text. */
	@Implementation
	protected void IGetSummaryData(EV.SUMMARY_DATA data)
	{
		Document document = documents.get(currentHandle);
		data.nPage = document != null ? document.pages : 0;
		data.nWords = document != null ? textCounts(document)[4] : 0;
	}

	/** A word document's (a PDF's) characters with and without spaces, its lines as laid out, its paragraphs with text and its words. */
	@Implementation
	protected boolean IGetWordCountStatistics(boolean bIncludeNotes, EV.WORD_COUNT_STATISTICS statistics)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return false;
		int[] counts = textCounts(document);
		statistics.nCharCnt = counts[0];
		statistics.nCharWithoutSpaceCnt = counts[1];
		statistics.nLineCnt = counts[2];
		statistics.nParaCnt = counts[3];
		statistics.nWordCnt = counts[4];
		return true;
	}

	/** The counts of the text's characters, characters but spaces, lines, paragraphs and words; none for a document that is no word document or PDF. */
	private int[] textCounts(Document document)
	{
		int[] counts = new int[5];
		int docType = IGetDocType();
		if(docType != 3 && docType != 15 && docType != 27 && docType != 12)
			return counts;
		pageText(document);
		for(List<String> page : document.text)
		{
			int perLine = lineStarts(document, page)[0];
			for(String paragraph : page)
			{
				String words = paragraph.trim();
				counts[0] += paragraph.length();
				counts[1] += paragraph.replaceAll("\\s", "").length();
				counts[2] += (paragraph.length() + perLine - 1) / perLine;
				counts[3] += words.isEmpty() ? 0 : 1;
				counts[4] += words.isEmpty() ? 0 : words.split("\\s+").length;
			}
		}
		return counts;
	}

	// Inserted objects: a text box, shape, image, table or chart the app inserts is the
	// selected object, as after a tap on it.

	/** A text box put in at once (bFit, a word document's), else drawn by the next drag on the page. */
	@Implementation
	protected void IInsertTextBox(boolean bVertical, boolean bFit)
	{
		Document document = documents.get(currentHandle);
		if(bFit)
			selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_TEXTFRAME);
		else if(document != null)
			document.drawTextBox = true;
	}

	/**
	 * A drag drawing a text box (down 0, released 2) puts it in, selected, where it was drawn; consumed when true. A release
	 * at the down point waits for what follows: a quick drag re-sends one as it starts, then presses again and goes on.
	 */
	private boolean drawTextBox(final Document document, int nKeyCode, int nX, int nY)
	{
		if(!document.drawTextBox || (nKeyCode != 0 && nKeyCode != 2))
			return document.drawTextBox;
		if(nKeyCode == 0)
		{
			document.releasedAtDown = false;
			return true;
		}
		if(nX == document.downX && nY == document.downY && !document.releasedAtDown)
		{
			document.releasedAtDown = true;
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					if(document.releasedAtDown)
						drawTextBox(document, 2, document.downX, document.downY);
				}
			});
			return true;
		}
		document.drawTextBox = false;
		document.caret = false;
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_TEXTFRAME, new int[] { Math.min(nX, document.downX), Math.min(nY, document.downY),
				Math.max(Math.max(nX, document.downX), Math.min(nX, document.downX) + 4 * lineHeight()), Math.max(Math.max(nY, document.downY), Math.min(nY, document.downY) + 2 * lineHeight()) });
		return true;
	}

	@Implementation
	protected void IInsertShape(int nShapeType)
	{
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_RECTANGLE);
	}

	@Implementation
	protected void IInsertShapeStyle(int nShapeType, int nStyle, String text)
	{
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_RECTANGLE);
	}

	@Implementation
	protected void IImageInsert(String path, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, boolean bOriginalSize, int nX, int nY)
	{
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_IMAGE);
	}

	@Implementation
	protected void ICreateTable(int nRowCount, int nColCount, int nTableStyle, int nColor, boolean bOnlyTable)
	{
		selectInserted(E.EV_EDIT_OBJECT_TYPE.eEV_OBJECT_TABLE);
	}

	/**
	 * The document changes and the object inserted is selected: the engine reports it (OnObjectPoints,
	 * of that type) in a box at the caret, else at the page's top left, and draws the page again.
	 */
	private void selectInserted(int objectType)
	{
		Document document = documents.get(currentHandle);
		int lh = lineHeight(), left = document != null && document.caret ? document.caretX : 2 * lh, top = document != null && document.caret ? document.caretY : 2 * lh;
		selectInserted(objectType, new int[] { left, top, left + 12 * lh, top + 6 * lh });
	}

	/** The object inserted in that box (left, top, right, bottom) is selected. */
	private void selectInserted(int objectType, int[] box)
	{
		final Document document = documents.get(currentHandle);
		if(document == null)
			return;
		document.changed = true;
		document.objects.add(new int[] { document.page, objectType, box[0], box[1], box[2], box[3] });
		final int[] points = objectPoints(objectType, box[0], box[1], box[2], box[3]);
		document.caret = false;
		document.selectedBox = box;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnObjectPoints", ClassParameter.from(int[].class, points));
				drawPage(document);
			}
		});
	}

	// Slide management and show moves, placeholder taps, header/footer editing, typed strings and
	// page margins: what the engine keeps of them per document.

	/** A new slide (1, SlideEditAction.INSERT) after nSlidePage, with layout eLayoutType of the master the app gives in nLayoutPage; it becomes the current slide. */
	@Implementation
	protected void ISlideManage(int nCmd, EV.PPTSLIDE_INSDEL insDel)
	{
		Document document = documents.get(currentHandle);
		if(document == null || nCmd != 1 || insDel.nSlidePage < 0 || insDel.nSlidePage > document.pages)
			return;
		List<long[]> layouts = insDel.nLayoutPage >= 0 && insDel.nLayoutPage < document.layoutPlaceholders.size() ? document.layoutPlaceholders.get(insDel.nLayoutPage) : null;
		document.slidePlaceholders.add(Math.min(insDel.nSlidePage, document.slidePlaceholders.size()),
				layouts != null && insDel.eLayoutType >= 0 && insDel.eLayoutType < layouts.size() ? layouts.get(insDel.eLayoutType) : null);
		Map<Integer, String> notes = new HashMap<Integer, String>();
		for(Map.Entry<Integer, String> note : document.notes.entrySet())
			notes.put(note.getKey() > insDel.nSlidePage ? note.getKey() + 1 : note.getKey(), note.getValue());
		document.notes.clear();
		document.notes.putAll(notes);
		document.pages++;
		document.page = insDel.nSlidePage + 1;
		document.changed = true;
		postDraw(document);
	}

	/** A show waiting for the next (-1) or previous (-2) slide moves there, as ISlideShowPlay does. */
	@Implementation
	protected void IStopSlideEffect(int nType)
	{
		if(nType == -1 || nType == -2)
			ISlideShowPlay(nType == -1 ? 2 : 1, 0, 0, false);
	}

	/**
	 * A tap (a press, 0, then its release, 2) in editing on the content placeholder of the slide's layout picks it: object type 18,
	 * in its box on the page. A release with no press open (the one the app sends as it leaves drawing a text box), or on an object
	 * inserted on the slide shown (it lies above the placeholder and takes the tap), picks nothing.
	 */
	private void tapPlaceholder(Document document, int nKeyCode, int nX, int nY)
	{
		boolean pressed = document != null && document.pressed;
		if(document != null && (nKeyCode == 0 || nKeyCode == 2))
			document.pressed = nKeyCode == 0;
		if(document == null || document.editorMode == 0 || nKeyCode != 2 || !pressed || document.page > document.slidePlaceholders.size())
			return;
		long[] box = document.slidePlaceholders.get(document.page - 1);
		if(box == null || document.slideSize == null)
			return;
		// The slide is drawn fitted into the page, centred.
		double scale = Math.min(document.width / (double) document.slideSize[0], document.height / (double) document.slideSize[1]);
		double left = (document.width - document.slideSize[0] * scale) / 2, top = (document.height - document.slideSize[1] * scale) / 2;
		final int[] points = objectPoints(18, (int) (left + box[0] * scale), (int) (top + box[1] * scale),
				(int) (left + (box[0] + box[2]) * scale), (int) (top + (box[1] + box[3]) * scale));
		if(nX < points[1] || nX > points[3] || nY < points[2] || nY > points[4])
			return;
		if(objectAt(document, nX, nY) != null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				document.placeholderPicked = true;
				call("OnObjectPoints", ClassParameter.from(int[].class, points));
			}
		});
	}

	/** A deck's slide size, and the content placeholder (its box, in EMU) of each slide's layout and of each master's layouts. */
	private static void readPlaceholders(byte[] bytes, Document document)
	{
		List<String> size = partAttributes(bytes, "ppt/presentation.xml", "sldSz", "cx");
		List<String> height = partAttributes(bytes, "ppt/presentation.xml", "sldSz", "cy");
		document.slideSize = size.isEmpty() ? new long[] { 9144000, 6858000 } : new long[] { Long.parseLong(size.get(0)), Long.parseLong(height.get(0)) };
		for(String slide : partAttributes(bytes, "ppt/presentation.xml", "sldId", "r:id"))
			document.slidePlaceholders.add(contentPlaceholder(bytes, relatedPart(bytes, relatedPart(bytes, "ppt/presentation.xml", slide), "slideLayout")));
		for(int n = 1; n <= document.masters.size(); n++)
		{
			List<long[]> layouts = new ArrayList<long[]>();
			String master = "ppt/slideMasters/slideMaster" + n + ".xml";
			for(String layout : partAttributes(bytes, master, "sldLayoutId", "r:id"))
				layouts.add(contentPlaceholder(bytes, relatedPart(bytes, master, layout)));
			document.layoutPlaceholders.add(layouts);
		}
	}

	/**
	 * The box (x, y, width, height in EMU) of a layout's content placeholder (a placeholder of no
	 * type, or "obj"); placed where the layout puts it, else where its master puts its body. Null when
	 * the layout has none.
	 */
	private static long[] contentPlaceholder(byte[] bytes, String layout)
	{
		org.w3c.dom.Document parsed = layout != null ? part(bytes, layout) : null;
		NodeList shapes = parsed != null ? parsed.getElementsByTagNameNS("*", "sp") : null;
		for(int i = 0; shapes != null && i < shapes.getLength(); i++)
		{
			Element shape = (Element) shapes.item(i);
			NodeList placeholder = shape.getElementsByTagNameNS("*", "ph");
			String type = placeholder.getLength() > 0 ? ((Element) placeholder.item(0)).getAttribute("type") : null;
			if(type == null || !(type.isEmpty() || type.equals("obj")))
				continue;
			long[] box = shapeBox(shape);
			org.w3c.dom.Document master = box == null ? part(bytes, relatedPart(bytes, layout, "slideMaster")) : null;
			NodeList masterShapes = master != null ? master.getElementsByTagNameNS("*", "sp") : null;
			for(int n = 0; masterShapes != null && box == null && n < masterShapes.getLength(); n++)
			{
				NodeList masterPlaceholder = ((Element) masterShapes.item(n)).getElementsByTagNameNS("*", "ph");
				if(masterPlaceholder.getLength() > 0 && "body".equals(((Element) masterPlaceholder.item(0)).getAttribute("type")))
					box = shapeBox((Element) masterShapes.item(n));
			}
			return box;
		}
		return null;
	}

	/** A shape's offset and extent (a:off, a:ext); null when it has none of its own. */
	private static long[] shapeBox(Element shape)
	{
		NodeList off = shape.getElementsByTagNameNS("*", "off"), ext = shape.getElementsByTagNameNS("*", "ext");
		if(off.getLength() == 0 || ext.getLength() == 0)
			return null;
		Element offset = (Element) off.item(0), extent = (Element) ext.item(0);
		return new long[] { Long.parseLong(offset.getAttribute("x")), Long.parseLong(offset.getAttribute("y")),
				Long.parseLong(extent.getAttribute("cx")), Long.parseLong(extent.getAttribute("cy")) };
	}

	/** A header (1) or footer (2) template put in: the engine edits it (its status bit) and draws the page again. */
	@Implementation
	protected void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE template)
	{
		Document document = documents.get(currentHandle);
		if(document == null || (template.eHeaderFooterType != 1 && template.eHeaderFooterType != 2))
			return;
		document.headerFooter = template.eHeaderFooterType == 1 ? E.EV_STATUS.EV_EDITOR_ONEDIT_HEADER : E.EV_STATUS.EV_EDITOR_ONEDIT_FOOTER;
		document.changed = true;
		postDraw(document);
	}

	/** Navigation 2 leaves the header or footer for the body: the page is drawn again and the app told that the edit status changed (core notice 9). */
	@Implementation
	protected void ISetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION navigation)
	{
		final Document document = documents.get(currentHandle);
		if(document == null || navigation.eHeaderFooterNavigation != 2)
			return;
		document.headerFooter = 0;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				drawPage(document);
				call("OnCoreNotify", ClassParameter.from(int.class, 9));
			}
		});
	}

	/** The header/footer options: different first page, odd/even pages, linked to the previous section, show text and page number. */
	@Implementation
	protected void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		document.headerFooterOptions = new boolean[] { option.bOptionDifferentFirstPage, option.bOptionDifferentOddEvenPage,
				option.bHeaderLinkedToPreviousSection, option.bFooterLinkedToPreviousSection, option.bOptionShowDocumentText, option.bOptionShowPageNumber };
		document.changed = true;
	}

	@Implementation
	protected void IGetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option)
	{
		Document document = documents.get(currentHandle);
		boolean[] kept = document != null ? document.headerFooterOptions : new boolean[] { false, false, false, false, true, false };
		option.bOptionDifferentFirstPage = kept[0];
		option.bOptionDifferentOddEvenPage = kept[1];
		option.bHeaderLinkedToPreviousSection = kept[2];
		option.bFooterLinkedToPreviousSection = kept[3];
		option.bOptionShowDocumentText = kept[4];
		option.bOptionShowPageNumber = kept[5];
	}

	/** The document is one section: the asked page's place in it, and whether it has a header and a footer. */
	@Implementation
	protected void IGetSectionInfo(EV.SECTION_INFO info)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		int page = info.nTargetPageNum > 0 ? info.nTargetPageNum : document.page;
		info.nTotalSectionNum = 1;
		info.nSectionNum = 1;
		info.bSectionFirstPage = page == 1;
		info.bSectionOddPage = page % 2 == 1;
		info.bSectionEvenPage = page % 2 == 0;
		info.bPageHasHeader = document.hasHeader || document.headerFooter == E.EV_STATUS.EV_EDITOR_ONEDIT_HEADER;
		info.bPageHasFooter = document.hasFooter || document.headerFooter == E.EV_STATUS.EV_EDITOR_ONEDIT_FOOTER;
	}

	/** Text typed on the keyboard changes the document, as ICharInsert does. */
	@Implementation
	protected void IInsertString(String pTemplate, int nTemplateType, int nLanguageType)
	{
		if(pTemplate != null && pTemplate.length() > 0)
			changed();
	}

	/**
	 * The page: its size and orientation, margins, header and footer distances (in twips) and
	 * columns; the margins' preset (1 normal, 2 wide, 4 narrow) when they are one, else 0, custom.
	 */
	@Implementation
	protected void IGetPaperInfo(EV.PAPER_INFO info)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return;
		int[] paper = document.paper;
		info.nPaperWidth = paper[0];
		info.nPaperHeight = paper[1];
		info.nDirection = paper[0] > paper[1] ? 1 : 0;
		int[][] sizes = { { 14, 11906, 16838 }, { 35, 12240, 15840 }, { 13, 16838, 23811 }, { 15, 8391, 11906 } };
		info.nPaperSize = 0;
		for(int[] size : sizes)
			if(Math.abs(Math.min(paper[0], paper[1]) - size[1]) <= 20 && Math.abs(Math.max(paper[0], paper[1]) - size[2]) <= 20)
				info.nPaperSize = size[0];
		info.nTop = paper[2];
		info.nLeft = paper[3];
		info.nBottom = paper[4];
		info.nRight = paper[5];
		info.nHeader = paper[6];
		info.nFooter = paper[7];
		info.nColNum = paper[8];
		info.bEqualWidth = true;
		info.nPaperMargin = 0;
		for(int preset = 0; preset < MARGIN_PRESETS.length; preset++)
			if(MARGIN_PRESETS[preset][1] == paper[2] && MARGIN_PRESETS[preset][2] == paper[3] && MARGIN_PRESETS[preset][1] == paper[4] && MARGIN_PRESETS[preset][2] == paper[5])
				info.nPaperMargin = MARGIN_PRESETS[preset][0];
	}

	/** The margins set (nType bit 2): a preset's, or the custom ones given (nPaperMargin 0). */
	@Implementation
	protected void ISetPaperInfo(int nPaperType, EV.PAPER_INFO info)
	{
		Document document = documents.get(currentHandle);
		if(document == null || (nPaperType & 2) == 0)
			return;
		int[] margins = { info.nTop, info.nLeft, info.nBottom, info.nRight };
		for(int[] preset : MARGIN_PRESETS)
			if(preset[0] == info.nPaperMargin)
				margins = new int[] { preset[1], preset[2], preset[1], preset[2] };
		System.arraycopy(margins, 0, document.paper, 2, 4);
		document.changed = true;
		postDraw(document);
	}

	/** Keeps the document's watermark (a copy: the app reuses the one it sends); the document is changed. */
	@Implementation
	protected boolean ISetWatermark(EV.WATERMARK watermark)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return false;
		document.watermark = copyWatermark(watermark, new EV.WATERMARK(watermark.this$0));
		document.changed = true;
		return true;
	}

	/** The document's watermark as set, or none (selector 0) when none was. */
	@Implementation
	protected boolean IGetWatermark(EV.WATERMARK watermark)
	{
		Document document = documents.get(currentHandle);
		if(document == null)
			return false;
		copyWatermark(document.watermark != null ? document.watermark : new EV.WATERMARK(watermark.this$0), watermark);
		return true;
	}

	/** Copies a watermark's kind, image, text and look into to, and returns it. */
	private static EV.WATERMARK copyWatermark(EV.WATERMARK from, EV.WATERMARK to)
	{
		to.nSelector = from.nSelector;
		to.strImagePath = from.strImagePath;
		to.bitmap = from.bitmap != null && !from.bitmap.isRecycled() ? Bitmap.createBitmap(from.bitmap) : null;
		to.nScale = from.nScale;
		to.bWashout = from.bWashout;
		to.strText = from.strText;
		to.strFont = from.strFont;
		to.nTextSize = from.nTextSize;
		to.nColor.nColor = from.nColor.nColor;
		to.bSemitransparent = from.bSemitransparent;
		to.bLayoutHorizontal = from.bLayoutHorizontal;
		return to;
	}

	/** The margin presets: 1 normal, 2 wide, 4 narrow, with their top and bottom, and left and right margins in twips. */
	private static final int[][] MARGIN_PRESETS = { { 1, 1440, 1440 }, { 2, 1440, 2880 }, { 4, 720, 720 } };

	/**
	 * A word document's page (its last section's w:pgSz, w:pgMar and w:cols) and whether it has a
	 * header and a footer; the engine's defaults (A4 portrait, normal margins) where it gives none.
	 */
	private static void readPage(byte[] bytes, Document document)
	{
		String[][] read = { { "pgSz", "w" }, { "pgSz", "h" }, { "pgMar", "top" }, { "pgMar", "left" }, { "pgMar", "bottom" }, { "pgMar", "right" },
				{ "pgMar", "header" }, { "pgMar", "footer" }, { "cols", "num" } };
		for(int n = 0; n < read.length; n++)
		{
			List<String> values = partAttributes(bytes, "word/document.xml", read[n][0], read[n][1]);
			String value = values.isEmpty() ? "" : values.get(values.size() - 1);
			if(value.matches("-?\\d+"))
				document.paper[n] = Math.abs(Integer.parseInt(value));
		}
		document.hasHeader = !partAttributes(bytes, "word/document.xml", "headerReference", "id").isEmpty();
		document.hasFooter = !partAttributes(bytes, "word/document.xml", "footerReference", "id").isEmpty();
		document.headerFooterOptions[0] = !partAttributes(bytes, "word/document.xml", "titlePg", "val").isEmpty();
	}

	/** A document exported as PDF: a PDF file of its pages, blank A4 pages as the stand-in draws them. */
	private static byte[] pdfOf(int pages)
	{
		List<String> objects = new ArrayList<String>();
		StringBuilder kids = new StringBuilder();
		for(int n = 0; n < pages; n++)
			kids.append(3 + n).append(" 0 R ");
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages + " >>");
		for(int n = 0; n < pages; n++)
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		for(int n = 0; n < objects.size(); n++)
		{
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(n + 1).append(" 0 obj\n").append(objects.get(n)).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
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

	/** The document's bytes: a new document's, a plain file's, or else what the host's FileIo reads. */
	private byte[] documentBytes(String path)
	{
		if(newDocuments.containsKey(path))
			return newDocuments.get(path);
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
		/** The size of the page the app asked for at open or since (IChangeScreen). */
		int width, height;
		/** 0 viewing, 1 editing: as the app last switched it. */
		int editorMode;
		/** The no-margin view is on (INoMarginView). */
		boolean noMarginView;
		/** A text box is to be drawn by the next drag; its release at the down point waits. */
		boolean drawTextBox, releasedAtDown;
		/** The page, sheet or slide shown (1 is the first), and how many there are. */
		int page = 1, pages = 1;
		/** The caret a tap in the text put there. */
		boolean caret;
		int caretX, caretY;
		/** The box (left, top, right, bottom) of the object inserted and selected, null while none is. */
		int[] selectedBox;
		/** The objects inserted: each one's page, sheet or slide, its type and its box (left, top, right, bottom). */
		final List<int[]> objects = new ArrayList<int[]>();
		/** Edited since opened or saved. */
		boolean changed;
		final List<String> bookmarks = new ArrayList<String>();
		/** Each page's paragraphs (a PDF page's runs of text), read when first asked; the mark (its first and last paragraph, -1 for none, its page, its first's start and last's end). */
		List<List<String>> text;
		int markPara = -1, markLastPara, markPage, markStart, markEnd;
		/** What the last copy took (the engine's clipboard). */
		String copied;
		/** Where the last touch went down, and whether a PDF page's tap still waits to be answered. */
		int downX, downY;
		boolean tapPending;

		/** Whether a release there is a tap: within 10 px of where the touch went down. */
		boolean tapAt(int x, int y)
		{
			return Math.abs(x - downX) <= 10 && Math.abs(y - downY) <= 10;
		}
		/** A press (0) not yet released (2), as a slide's placeholder taps see them. */
		boolean pressed;
		/** The slide's placeholder picked (tapPlaceholder), until a selection or none is reported (select). */
		boolean placeholderPicked;
		/** A PDF's notes and its bookmarks (the last handle given). */
		final List<Note> pdfNotes = new ArrayList<Note>();
		final List<EV.PDF_BOOKMARK_LIST_ITEM> pdfBookmarks = new ArrayList<EV.PDF_BOOKMARK_LIST_ITEM>();
		long lastBookmark;
		int lastNote;
		/** Each cell's borders, by its page or sheet and address: the lines (GUI_BORDER_EVENT's mask) they have, and their style, width and colour. */
		final Map<String, int[]> borders = new HashMap<String, int[]>();
		/** A workbook's cells by sheet, read when first asked (with the cells typed), and the selected cell (row, column; 0 the first). */
		List<Map<String, String[]>> cells;
		int cellRow, cellColumn;
		/** The text typed into the selected cell whose input hasn't ended (null for none). */
		String typed;
		/** A deck's masters: how many layouts each has. */
		final List<Integer> masters = new ArrayList<Integer>();
		/** A deck's notes, by slide (1 is the first). */
		final Map<Integer, String> notes = new HashMap<Integer, String>();
		/** Whether the memos are shown, and the memos added: each one's slide or page, text and object selected then (its slide and box, or cell), by id (0 the first); the active one. */
		boolean memosShown;
		final List<Integer> memoPages = new ArrayList<Integer>();
		final List<String> memoTexts = new ArrayList<String>();
		final List<String> memoObjects = new ArrayList<String>();
		int activeMemo = -1;
		/** A workbook's memos by cell (sheet!A1): a cell's memo is its own. */
		final Map<String, Integer> cellMemos = new HashMap<String, Integer>();
		/** The pen the app picked (ISetPenMode), whether the slide show inks with it, and the slides it marked. */
		int penMode;
		boolean inking;
		final Set<Integer> penMarks = new HashSet<Integer>();
		/** A deck's slide size (EMU), and the content placeholder box of each slide's layout and of each master's layouts (null where none). */
		long[] slideSize;
		final List<long[]> slidePlaceholders = new ArrayList<long[]>();
		final List<List<long[]>> layoutPlaceholders = new ArrayList<List<long[]>>();
		/** The header or footer being edited (its edit status bit), 0 for the body; the header/footer options; whether the page has a header, a footer. */
		long headerFooter;
		boolean[] headerFooterOptions = { false, false, false, false, true, false };
		boolean hasHeader, hasFooter;
		/** A word document's page in twips: width, height, top, left, bottom and right margins, header and footer distances; and its columns. */
		final int[] paper = { 11906, 16838, 1440, 1440, 1440, 1440, 720, 720, 1 };
		/** A PDF's pages' /MediaBox, read at open. */
		final List<float[]> pageBoxes = new ArrayList<float[]>();
		/** The watermark set (ISetWatermark); null while it has none. */
		EV.WATERMARK watermark;

		Document(int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * A PDF note: its handle, type (1 a sticky note, 2 a highlight, 3 an underline, 12 a strikeout), page, rectangle (in the page's view), text, colour (RGB), opacity (0 to 100), width and when it was made (in seconds).
	 * A note of type 1 has the list's style of its kind (the list's icon): 26 a sticky note, 10 a text note (the pen's Text note, 11);
	 * the kinds the app's own code gives those numbers: 26 takes a colour only, as the text markups do (PdfEditorFragment's options
	 * panel, PenColorHandlerCallback), 10 a fill and a width, its text opened on a double tap (PdfGestureHandler).
	 */
	private static final class Note
	{
		int handle, type = 1, page, style = 26;
		float left, top, right, bottom;
		String text = "";
		int color = 0xFFFF00, opacity = 100;
		float width = 1;
		long time = new java.util.Date().getTime() / 1000;
	}

	/** For tests: the engine reports one object of that type picked, in that box (OnObjectPoints). */
	public static void reportPickedObject(int objectType, int left, int top, int right, int bottom)
	{
		int[] points = objectPoints(objectType, left, top, right, bottom);
		Object engine = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
		ReflectionHelpers.callInstanceMethod(engine, "OnObjectPoints", ClassParameter.from(int[].class, points));
	}

	/** OnObjectPoints' points of one object of that type picked, in that box. */
	private static int[] objectPoints(int objectType, int left, int top, int right, int bottom)
	{
		int[] points = new int[408];
		points[0] = 1;
		points[1] = left;
		points[2] = top;
		points[3] = right;
		points[4] = bottom;
		points[8] = objectType;
		return points;
	}

	private Object call(String callback, ClassParameter<?>... args)
	{
		return ReflectionHelpers.callInstanceMethod(realNative, callback, args);
	}

	/**
	 * The engine's own document type numbers, the ones DocumentTypeHelper.getDocCategory reads:
	 * word 3/15/27, sheet 10/19, slide 11/20, hwp 2, pdf 12, text 7 (an .xml too); 0 for anything else.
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
		if(ext.equals("txt") || ext.equals("rtf") || ext.equals("xml"))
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
