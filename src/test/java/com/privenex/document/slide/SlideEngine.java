package com.privenex.document.slide;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The engine stand-in as the presentation tests need it: the slide calls the app makes (show play,
 * touches and pen strokes, slide management, hiding, page moves, thumbnail requests, shape styles set) kept in
 * `calls`. The external display's coordinates are the touch coordinates doubled. `deck` writes the
 * presentation a test opens.
 */
@Implements(EvNative.class)
public class SlideEngine extends ShadowEvNative
{
	public static final List<String> calls = new ArrayList<String>();
	/** The current slide's animations, by their engine frame type (what picks a row's icon). */
	public static final List<Integer> animations = new ArrayList<Integer>();
	/** The memo (comment) at the caret, -1 for none; its text and the comment text the engine gives. */
	/** The engine's caret mode (BWP_OP_INFO.nCaretMode; 7 = an object selected). */
	public static int caretMode = 0;
	public static int memoAtCaret = -1;
	/** Whether the memos are shown (IS_SHOW / SET_SHOW). */
	public static boolean memosShown = true;
	public static String memoText = "";
	public static String commentText = "";
	/** Master mode. */
	public static boolean masterMode = false;
	/** The path of the video at the caret, null for none; it lies over the slide from 100,120 to 400,420. */
	public static String video = null;

	public static void reset()
	{
		calls.clear();
		animations.clear();
		caretMode = 0;
		memoAtCaret = -1;
		memosShown = true;
		memoText = "";
		commentText = "";
		masterMode = false;
		video = null;
		slideLayout = null;
	}

	/**
	 * Writes a presentation package of that many slides, each with its note ("Note N"), and a master
	 * of that many layouts for each count given; the slides have the first master's first layout,
	 * whose content placeholder covers the slide.
	 */
	public static void deck(File file, int slides, int... layouts) throws IOException
	{
		String ns = " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";
		String rels = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
		String type = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("ppt/presentation.xml"));
		StringBuilder part = new StringBuilder("<p:presentation" + ns + " xmlns:r=\"" + type + "\"><p:sldIdLst>");
		StringBuilder slideRels = new StringBuilder(rels);
		for (int i = 0; i < slides; i++)
		{
			part.append("<p:sldId id=\"").append(256 + i).append("\" r:id=\"rId").append(i + 1).append("\"/>");
			slideRels.append("<Relationship Id=\"rId").append(i + 1).append("\" Type=\"" + type + "/slide\" Target=\"slides/slide").append(i + 1).append(".xml\"/>");
		}
		zip.write(part.append("</p:sldIdLst></p:presentation>").toString().getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("ppt/_rels/presentation.xml.rels"));
		zip.write(slideRels.append("</Relationships>").toString().getBytes("UTF-8"));
		for (int i = 1; i <= slides; i++)
		{
			zip.putNextEntry(new ZipEntry("ppt/slides/_rels/slide" + i + ".xml.rels"));
			zip.write((rels + "<Relationship Id=\"rId1\" Type=\"" + type + "/notesSlide\" Target=\"../notesSlides/notesSlide" + i
					+ ".xml\"/>" + (layouts.length > 0 ? "<Relationship Id=\"rId2\" Type=\"" + type + "/slideLayout\" Target=\"../slideLayouts/slideLayout1_1.xml\"/>" : "")
					+ "</Relationships>").getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("ppt/notesSlides/notesSlide" + i + ".xml"));
			zip.write(("<p:notes" + ns + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><p:cSld><p:spTree><p:sp><p:nvSpPr>"
					+ "<p:nvPr><p:ph type=\"body\"/></p:nvPr></p:nvSpPr><p:txBody><a:p><a:r><a:t>Note " + i
					+ "</a:t></a:r></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:notes>").getBytes("UTF-8"));
		}
		for (int m = 0; m < layouts.length; m++)
		{
			part = new StringBuilder("<p:sldMaster" + ns + " xmlns:r=\"" + type + "\"><p:sldLayoutIdLst>");
			StringBuilder layoutRels = new StringBuilder(rels);
			for (int l = 0; l < layouts[m]; l++)
			{
				part.append("<p:sldLayoutId id=\"").append(2147483649L + l).append("\" r:id=\"rId").append(l + 1).append("\"/>");
				String layout = "slideLayout" + (m + 1) + "_" + (l + 1) + ".xml";
				layoutRels.append("<Relationship Id=\"rId").append(l + 1).append("\" Type=\"" + type + "/slideLayout\" Target=\"../slideLayouts/").append(layout).append("\"/>");
				// The first layout holds a content placeholder over the whole slide, the others a title.
				zip.putNextEntry(new ZipEntry("ppt/slideLayouts/" + layout));
				zip.write(("<p:sldLayout" + ns + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><p:cSld><p:spTree><p:sp><p:nvSpPr><p:nvPr>"
						+ (l == 0 ? "<p:ph idx=\"1\"/></p:nvPr></p:nvSpPr><p:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"9144000\" cy=\"6858000\"/></a:xfrm>"
								: "<p:ph type=\"title\"/></p:nvPr></p:nvSpPr><p:spPr>")
						+ "</p:spPr></p:sp></p:spTree></p:cSld></p:sldLayout>").getBytes("UTF-8"));
			}
			zip.putNextEntry(new ZipEntry("ppt/slideMasters/_rels/slideMaster" + (m + 1) + ".xml.rels"));
			zip.write(layoutRels.append("</Relationships>").toString().getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("ppt/slideMasters/slideMaster" + (m + 1) + ".xml"));
			zip.write(part.append("</p:sldLayoutIdLst></p:sldMaster>").toString().getBytes("UTF-8"));
		}
		zip.close();
	}

	/** The calls whose text starts with the given prefix. */
	public static List<String> calls(String prefix)
	{
		List<String> found = new ArrayList<String>();
		for (String call : calls)
			if (call.startsWith(prefix))
				found.add(call);
		return found;
	}

	@Implementation
	protected void ISetShapeProperty(int nType, boolean bApply, EV.SHAPE_PROPERTY property)
	{
		calls.add("ISetShapeProperty " + nType + " preset " + ((EV.SHAPE_QUICK_STYLE) org.robolectric.util.ReflectionHelpers.getField(property, "shapeQuickStyleInfo")).nShapePreset);
	}

	@Implementation
	protected void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft,
			int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient,
			int nFlag, String tempPath, String bookmarkPath, int nOption)
	{
		calls.add("IOpen " + nOpenType + " " + path);
		super.IOpen(path, nWidth, nHeight, nOpenType, nLocale, nViewRectLeft, nViewRectTop, nViewRectRight, nViewRectBottom,
				nZoom, nDevicePixels, nOrient, nFlag, tempPath, bookmarkPath, nOption);
	}

	/**
	 * Memo commands by CommandId ordinal: 0 IS_SHOW / 1 SET_SHOW (memosShown), 9 SET_ACTIVE_ID (kept in calls, then the stand-in's); with a
	 * memo at the caret (memoAtCaret), 6 GET_STRING (memoText) and 7 GET_ID; the others go to the stand-in.
	 */
	@Implementation
	protected boolean IMemoCommand(int nCmd, EV.MEMO_CMD_DATA data)
	{
		switch (nCmd)
		{
		case 0:
			data.bShow = memosShown;
			break;
		case 1:
			memosShown = data.bShow;
			calls.add("IMemoCommand SET_SHOW " + data.bShow);
			break;
		case 6:
			if (memoAtCaret == -1)
				return super.IMemoCommand(nCmd, data);
			data.strMemo = memoText;
			break;
		case 7:
			if (memoAtCaret == -1)
				return super.IMemoCommand(nCmd, data);
			data.nMemoId = memoAtCaret;
			break;
		case 9:
			calls.add("IMemoCommand SET_ACTIVE_ID " + data.nMemoId);
			return super.IMemoCommand(nCmd, data);
		default:
			return super.IMemoCommand(nCmd, data);
		}
		return true;
	}

	@Implementation
	protected void ISetSlideShowEffect(int nPage, EV.SLIDE_TRANSITION_INFO info)
	{
		calls.add("ISetSlideShowEffect page " + nPage + " effect " + info.nEffectType);
	}

	@Implementation
	protected void IStopSlideEffect(int nType)
	{
		calls.add("IStopSlideEffect " + nType);
		super.IStopSlideEffect(nType);
	}

	/** The layout type, layout page and master index of the last slide managed. */
	public static String slideLayout = null;

	@Implementation
	protected void ISlideManage(int nCmd, EV.PPTSLIDE_INSDEL insDel)
	{
		calls.add("ISlideManage " + nCmd + " page " + insDel.nSlidePage);
		slideLayout = insDel.eLayoutType + "/" + insDel.nLayoutPage + "/" + insDel.nMasterIndex;
		super.ISlideManage(nCmd, insDel);
	}

	@Implementation
	protected void ISetSlideAnimationAdd(int nIndex, EV.SLIDE_ANIMATION_INFO info)
	{
		// The interface's arguments after the page (class, effect, direction, ...) fill the info's fields in order.
		calls.add("ISetSlideAnimationAdd page " + info.nPageNum + " class " + info.nIndex + " effect " + info.nFrameID
				+ " direction " + info.nAnimationType);
	}

	@Implementation
	protected void ISetSlideAnimation(int nIndex, EV.SLIDE_ANIMATION_INFO info)
	{
		// As for an added one, the arguments fill the info's fields in order: the start mode comes after the direction.
		calls.add("ISetSlideAnimation direction " + info.nAnimationType + " start " + info.nPresetType);
	}

	@Implementation
	protected String IGetVideoPath()
	{
		return video;
	}

	@Implementation
	protected void IGetVideoRect(Rect rect)
	{
		rect.set(100, 120, 400, 420);
	}

	@Implementation
	protected void IMediaInsert(String path, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, String mediaPath,
			boolean bVideo, boolean bOriginalSize)
	{
		calls.add("IMediaInsert " + mediaPath + " video " + bVideo + (bitmap != null ? " with picture" : ""));
	}

	@Implementation
	protected void IMovePage(int nType, int nPage)
	{
		calls.add("IMovePage " + nType + " " + nPage);
		super.IMovePage(nType, nPage);
	}

	@Implementation
	protected void IGetBWPOpInfo(EV.BWP_OP_INFO info)
	{
		info.nCaretMode = caretMode;
	}

	@Implementation
	protected String IGetCommentText()
	{
		return commentText;
	}

	@Implementation
	protected void ISetMasterLayoutMode()
	{
		calls.add("ISetMasterLayoutMode");
		masterMode = true;
	}

	@Implementation
	protected boolean IIsPPTMasterMode()
	{
		return masterMode;
	}

	/** A new document from a template (eNewTemplatePPT: the picked layout): the engine's new deck. */
	@Implementation
	protected void INewDocument(EV.NEW_DOC newDoc)
	{
		calls.add("INewDocument " + newDoc.nLoadType + " template " + newDoc.eNewTemplatePPT + " " + newDoc.szFilePath);
		super.INewDocument(newDoc);
	}

	@Implementation
	protected void ISlideShowPlay(int nType, int nPage, int nStep, boolean bAnimation)
	{
		calls.add("ISlideShowPlay " + nType + " " + nPage + " " + nStep);
		super.ISlideShowPlay(nType, nPage, nStep, bAnimation);
	}

	@Implementation
	protected void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent)
	{
		calls.add("IHIDAction " + nKeyCode + " " + nX + "," + nY);
		super.IHIDAction(nKeyCode, nEditorMode, nMask, nX, nY, nKeyStatus, bFireEvent);
	}

	@Implementation
	protected void ISetPenPosition(int[] xs, int[] ys, int[] times, int[] pressures, int nCount)
	{
		calls.add("ISetPenPosition " + nCount + " " + xs[nCount - 1] + "," + ys[nCount - 1]);
	}

	@Implementation
	protected void IDeletePenDataForSlideShow()
	{
		calls.add("IDeletePenDataForSlideShow");
		super.IDeletePenDataForSlideShow();
	}

	@Implementation
	protected void ISlideShowStart(int nStartPage, int nWidth, int nHeight, int nOrient, int nDevicePixels, int nOption,
			boolean bLoop, boolean bPen, int nShowType)
	{
		calls.add("ISlideShowStart page " + nStartPage + " " + nWidth + "x" + nHeight);
	}

	@Implementation
	protected void IGetDualViewPosForSlideShow(int nX, int nY, EV.DUALVIEW_POS pos)
	{
		pos.nPosX = nX * 2;
		pos.nPosY = nY * 2;
	}

	@Implementation
	protected void IEditPageRedrawBitmap()
	{
		calls.add("IEditPageRedrawBitmap");
	}

	@Implementation
	protected int IGetAnimationSeqTotalCount(int nPage)
	{
		return animations.size();
	}

	@Implementation
	protected void IGetAnimationInfo(int nIndex, int nType, EV.ANIMATION_INFO info)
	{
		info.nIndex = nIndex;
		info.nFrameType = nIndex >= 1 && nIndex <= animations.size() ? animations.get(nIndex - 1) : 0;
	}

	/**
	 * Event 1 removes the animation numbered info.nIndex (1-based) of the page.
	 */
	@Implementation
	protected void ISetAnimation(int nEventType, EV.ANIMATION_INFO info)
	{
		calls.add("ISetAnimation " + nEventType + " page " + info.nPageNum + " #" + info.nIndex);
		if (nEventType == 1 && info.nIndex >= 1 && info.nIndex <= animations.size())
			animations.remove(info.nIndex - 1);
	}
}
