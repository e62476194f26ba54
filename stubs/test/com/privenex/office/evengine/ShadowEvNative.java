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
import java.util.List;
import java.util.Map;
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
 * a blank page of the requested size (a missing file fails to open with -1), and reports the
 * document type by the file's extension; a document has one page, a presentation the slides of its
 * ppt/presentation.xml, a workbook the sheets of its xl/workbook.xml (one, "Sheet1", when it names
 * none); ISaveDocument writes the document (the opened file's bytes) to the path it is given and
 * answers OnSaveDoc with 1, "saved"; a chart created or modified in a
 * document (IChartCreateModify) is what it reports back as the document's chart (IGetChartDataInfo);
 * it zooms between 25% and 400% (in hundredths of a percent, 100% at open), keeps the zoom
 * ISetZoom sets and draws the page again (draw key 14); a PDF's print, change and note permissions
 * are those of its /Encrypt /P flags (all allowed without one). Natives not given here return Robolectric's defaults (0, false, null).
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
		if(currentHandle == nHandle)
			currentHandle = 0;
	}

	@Implementation
	protected void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft,
			int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient,
			int nFlag, String tempPath, String bookmarkPath, int nOption)
	{
		openedPaths.put(currentHandle, path);
		final int width = nWidth;
		final int height = nHeight;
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
				if(docType == 19)
					contents.put(handle, partAttributes(openPath, "xl/workbook.xml", "sheet", "name"));
				if(docType == 20)
					contents.put(handle, partAttributes(openPath, "ppt/presentation.xml", "sldId", "id"));
				Bitmap page = (Bitmap) call("GetBitmap", ClassParameter.from(int.class, width),
						ClassParameter.from(int.class, height), ClassParameter.from(boolean.class, false));
				if(page != null)
					page.eraseColor(Color.WHITE);
				call("OnDrawBitmap", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int[].class, new int[] { 0, 0, width, height }));
				call("OnLoadComplete", ClassParameter.from(int.class, docType));
				call("OnTotalLoadComplete");
			}
		});
	}

	@Implementation
	protected void IClose()
	{
		openedPaths.remove(currentHandle);
	}

	@Implementation
	protected int IGetDocType()
	{
		return docTypeOf(openedPaths.get(currentHandle));
	}

	@Implementation
	protected void IGetConfig(EV.CONFIG_INFO info)
	{
		boolean opened = openedPaths.containsKey(currentHandle);
		List<String> slides = IGetDocType() == 20 ? contents.get(currentHandle) : null;
		info.nTotalPages = !opened ? 0 : slides != null && !slides.isEmpty() ? slides.size() : 1;
		info.nCurPage = opened ? 1 : 0;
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
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				call("OnDrawBitmap", ClassParameter.from(int.class, 14), ClassParameter.from(int.class, 0),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0),
						ClassParameter.from(int[].class, new int[] { 0, 0, 0, 0 }));
			}
		});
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

	/** Writes the document to path through the host's buffer-file callbacks, then reports it saved (1). */
	@Implementation
	protected void ISaveDocument(String path, int nType)
	{
		final String target = path;
		final byte[] data = documentBytes(openedPaths.get(currentHandle));
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				realNative.CreateBufferFile(target, data.length, true);
				realNative.WriteBufferFile(target, data, false);
				realNative.CloseBufferFile(target, false);
				call("OnSaveDoc", ClassParameter.from(int.class, 1), ClassParameter.from(java.nio.ByteBuffer.class, null),
						ClassParameter.from(String.class, target));
			}
		});
	}

	@Implementation
	protected void IChartCreateModify(EV.CHART_CREATE_MODIFY modify, boolean bCommandType_regist, boolean bIsForceApplay)
	{
		charts.put(currentHandle, modify.chartData);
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

	/** An attribute of the elements of that name in one part of the document's zip package; none when it has no such part. */
	private List<String> partAttributes(String path, String part, String element, String attribute)
	{
		List<String> values = new ArrayList<String>();
		try
		{
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(documentBytes(path)));
			for(ZipEntry entry; (entry = zip.getNextEntry()) != null;)
				if(entry.getName().equals(part))
				{
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setNamespaceAware(true);
					NodeList found = factory.newDocumentBuilder().parse(zip).getElementsByTagNameNS("*", element);
					for(int i = 0; i < found.getLength(); i++)
						values.add(((Element) found.item(i)).getAttribute(attribute));
					break;
				}
		}
		catch(Exception e)
		{
		}
		return values;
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
