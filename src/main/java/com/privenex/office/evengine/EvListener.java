/*
 * Declares callback contracts only, with no code of its own: each nested interface groups the
 * calls of one feature, such as the Ppt editor, the PDF viewer with its annotations and widgets,
 * previews and thumbnails. Callbacks that return a Bitmap hand one back to their caller and the
 * void ones only report; OnPDFAnnotationCount and OnGetCellStyleText are the exceptions, returning
 * an int and a String. Some interfaces repeat the same signatures, so a class implementing two of
 * them serves both with a single method.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Listener interfaces for the engine callbacks that EvNative hands to the Java side. Each one is
 * registered through the matching EvInterface.ISet*Listener call.
 */
public interface EvListener
{
	/**
	 * Word editor listener; the engine sends it nothing of its own.
	 */
	public interface WordEditorListener
	{
	}

	/**
	 * Four methods here return a Bitmap (master layout, slide note, slides and slide show); all
	 * the others return nothing.
	 */
	public interface PptEditorListener
	{
		void OnPPTMasterFuncEvent(int nFunc, boolean bResult);
		void OnPPTSlideHideCheck(boolean bHide);
		void OnPptDrawMasterLayoutBitmap(int nMaster, int nLayout);
		void OnPptDrawSlidesBitmap(int nPage);
		Bitmap OnPptGetMasterLayoutBitmap(boolean bIsMasterMode, int nPage, int nCurrentTab, int nInfo, int bmpWid, int bmpHei, boolean bIsBgOption, String strSchemeName);
		Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight);
		Bitmap OnPptGetSlidesBitmap(int nPage, int nWidth, int nHeight, int nType, boolean bHidden, String text);
		void OnPptOnDrawSlidenote(int nPage);
		void OnPptSlideAnimationPreview();
		void OnPptSlideDelete();
		void OnPptSlideMoveNext();
		void OnPptSlideMovePrev();
		void OnPptSlideShowDrawBitmap();
		void OnPptSlideShowEffectEnd(int nPage);
		Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight);
		void OnPptSlideexInsert();
		void OnPptSlidenoteStart();
		void OnSpellCheck(String pWrong, int wx, int wy, int ww, int wh, int pListSize, int ex, int ey, int ew);
		/**
		 * lColor is a long, whereas every other colour parameter in these interfaces, such as
		 * nColor and nFillColor, is an int.
		 */
		void OnSpuitColor(int nThread_OnDraw, long lColor);
	}

	public interface PdfViewerListener
	{
		/**
		 * This method and OnDrawThumbnailBitmap have exactly the signatures of their
		 * ThumbnailListener namesakes, so one class implementing both interfaces answers both with
		 * the same code.
		 */
		Bitmap GetThumbnailBitmap(int pagenum, int width, int height);
		void OnDrawThumbnailBitmap(int pagenum);
		void OnPDFCantThumbnail();
		void OnPDFCreateAnnotation(int nPageIndex, int nAnnotType, int nX, int nY, int nWidth, int nHeight,
				String pAuthor, String pSubject, String pContents, String pName, int nColor, int nFillColor,
				int nLineWidth, int nOpacity, float fBorderWidth, int nFlags, int nIndex, float fLeft, float fTop,
				float fRight, float fBottom);
		void OnPDFHyperLink(String url, int nLeft, int nTop, int nRight, int nBottom);
		void OnPDFIdleStatus();
		void OnPDFMoveAnnotation(int nIndex, float fLeft, float fTop, float fRight, float fBottom);
		void OnPDFRemoveAnnotation(boolean bRemoved);
		void OnPDFRemoveAnnotations(boolean bRemoved, int[] indexes);
		void OnPDFUndoRedoResult(int nType, int[] pages);
		void OnReceiveAnnot();
		void OnReceiveNextAnnot(int nIndex, int nAnnotType, int nColor, int nFillColor, String pContents, float fLeft,
				float fTop, float fRight, float fBottom, int nPageIndex, int nLineWidth, int nFlags);
		/**
		 * Takes the same parameters in the same order as OnReceiveNextAnnot; unlike the
		 * OnSet*Annot calls, neither carries fBorderWidth.
		 */
		void OnReceivePrevAnnot(int nIndex, int nAnnotType, int nColor, int nFillColor, String pContents, float fLeft,
				float fTop, float fRight, float fBottom, int nPageIndex, int nLineWidth, int nFlags);
		void OnSelectAnnots(int nType, int nX, int nY, int nIndex, boolean bHasColor, float fWidth,
				boolean bHasFill, int nFillColor, boolean bHasOpacity, int nOpacity, boolean bHasBorder, float fBorderWidth);
		/**
		 * Matches OnSetNextAnnot and OnSetPrevAnnot except for the extra nOpacity after
		 * nFillColor, which shifts every later argument by one position; the OnReceive*Annot calls
		 * instead put pContents before the four edges.
		 */
		void OnSetCurrAnnot(int nIndex, int nAnnotType, int nColor, int nFillColor, int nOpacity, float fLeft, float fTop,
				float fRight, float fBottom, String pContents, int nPageIndex, int nLineWidth, float fBorderWidth, int nFlags);
		void OnSetNextAnnot(int nIndex, int nAnnotType, int nColor, int nFillColor, float fLeft, float fTop, float fRight,
				float fBottom, String pContents, int nPageIndex, int nLineWidth, float fBorderWidth, int nFlags);
		void OnSetPrevAnnot(int nIndex, int nAnnotType, int nColor, int nFillColor, float fLeft, float fTop, float fRight,
				float fBottom, String pContents, int nPageIndex, int nLineWidth, float fBorderWidth, int nFlags);
		void OnSingleTap(int nX, int nY);
		void onEditCopyCut(int nMainType, int nSubType, int nDataType, String dataStr, String execStr, int nLastPmType);
	}

	public interface PdfAnnotListener
	{
		/**
		 * The only callback in these interfaces that returns an int to its caller.
		 */
		int OnPDFAnnotationCount(int nType);
	}

	public interface PdfWidgetListener
	{
		void OnWidgetChoiseAnnotationClicked(int nIndex, int nItemCount, int nSelected, boolean bMultiSelect);
		void OnWidgetTextAnnotationClicked(String text, int nIndex);
	}

	/**
	 * EvInterfacePrev.ISetPreviewListener passes an implementation straight on to
	 * EvNative.SetPreViewListener.
	 */
	public interface PreviewListener
	{
		void OnDrawPreviewBitmap();
		void OnExitPreviewMode(int nPosition);
		Bitmap OnGetPreviewBitmap(int width, int height);
	}

	public interface ThumbnailListener
	{
		/**
		 * Shares this signature with PdfViewerListener.GetThumbnailBitmap, as
		 * OnDrawThumbnailBitmap below does with its namesake there.
		 */
		Bitmap GetThumbnailBitmap(int pagenum, int width, int height);
		void OnDrawThumbnailBitmap(int pagenum);
		void OnDrawGetPageThumbnail(int doc_type);
	}

	public interface ShapeStyleThumbnailListener
	{
		Bitmap OnGetThumbnailPreviewBitmap(int nType, int width, int height, int index);
	}

	public interface CellStyleThumbnailListener
	{
		/**
		 * The only callback here that returns a String; the next method has the same signature as
		 * ShapeStyleThumbnailListener's, so one class can serve both.
		 */
		String OnGetCellStyleText(int nStyleID);
		Bitmap OnGetThumbnailPreviewBitmap(int nType, int width, int height, int index);
	}

	public interface PrintListener
	{
		void OnSaveDoc(int nResult, ByteBuffer buffer, String path);
	}

	public interface LicenseKeyListener
	{
		void OnGetEncryptedData(String strEncryptedData);
	}
}
