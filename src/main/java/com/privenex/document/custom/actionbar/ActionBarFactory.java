/*
 * Concrete DocumentActionBarController that overrides its create methods to supply one helper per
 * document type. Every override returns a new object. The main action-bar helpers receive both the
 * fragment and this controller, while the smaller toolbars and bars receive only the fragment. The
 * toolbar controller is a DocumentToolbar, and the PDF navigation bar is this package's
 * PdfActionBar.
 */
package com.privenex.document.custom.actionbar;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.actionbar.PenToolbar;
import com.privenex.document.extension.actionbar.PdfPenToolbar;
import com.privenex.document.hwp.HwpActionBarFactory;
import com.privenex.document.hwp.HwpEditorActionBar;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorActionBar;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.pdf.PdfEditorToolbar;
import com.privenex.document.pdf.PdfSecAdapterFactory;
import com.privenex.document.sheet.SheetActionBar;
import com.privenex.document.sheet.SheetActionBarHelper;
import com.privenex.document.sheet.SheetViewerAdapterBar;
import com.privenex.document.sheet.SheetViewerToolbar;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SlideActionBar;
import com.privenex.document.slide.SlideEditActionBarController;
import com.privenex.document.slide.SlideEditMultiAdapterProvider;
import com.privenex.document.slide.SlideLayoutActionBar;
import com.privenex.document.viewer.ImageViewerActionBar;
import com.privenex.document.viewer.ImageViewerFragment;
import com.privenex.document.viewer.OverflowMenuView;
import com.privenex.document.viewer.RtfViewerActionBar;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.document.viewer.ViewerActionBar;
import com.privenex.document.word.WordActionBar;
import com.privenex.document.word.WordActionBarFactory;
import com.privenex.document.word.WordAdapterFactory;
import com.privenex.document.word.WordEditorActionBar;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class ActionBarFactory extends DocumentActionBarController
{
	/**
	 * One constructor per fragment type, for PDF, sheet, slide, image viewer and RTF viewer; each
	 * passes only the fragment to the base constructor.
	 */
	public ActionBarFactory(PdfEditorFragment fragment, String filePath)
    {
        super(fragment);
    }

	public ActionBarFactory(SheetEditorFragment fragment, String filePath)
    {
        super(fragment);
    }

    public ActionBarFactory(PPTMainFragment fragment, String filePath)
    {
        super(fragment);
    }

    public ActionBarFactory(ImageViewerFragment fragment, String filePath)
    {
        super(fragment);
    }

    public ActionBarFactory(RtfViewerFragment fragment, String filePath) { super(fragment); }

    /**
     * DocumentToolbar registers its seven pen, table, lasso and panning items on the fragment as
     * soon as it is constructed.
     */
    @Override
    protected final PenToolbar createToolbarController(DocumentFragment f){
        return new DocumentToolbar(f);
    }
    


    /**
     * The HWP, PDF, sheet, slide, image viewer, RTF viewer and word helpers below all receive this
     * controller as their second argument.
     */
    @Override
    protected final HwpEditorActionBar createHwpHelper(HwpEditorFragment fragment)
    {
        return new HwpActionBarFactory(fragment, this);
    }

    @Override
    protected final PdfEditorActionBar createPdfHelper(PdfEditorFragment fragment)
    {
        return new PdfEditorToolbar(fragment, this);
    }

    @Override
    protected final SheetActionBar createSheetHelper(SheetEditorFragment fragment)
    {
        return new SheetActionBarHelper(fragment, this);
    }

    @Override
    protected final SlideActionBar createSlideHelper(PPTMainFragment fragment)
    {
        return new SlideEditActionBarController(fragment, this);
    }

    @Override
    protected final OverflowMenuView createImageViewerHelper(ImageViewerFragment fragment)
    {
        return new ImageViewerActionBar(fragment, this);
    }

    @Override
    protected final ViewerActionBar createRtfViewerHelper(RtfViewerFragment fragment)
    {
        return new RtfViewerActionBar(fragment, this);
    }

    @Override
    protected final WordActionBar createWordHelper(WordEditorFragment fragment)
    {
        return new WordActionBarFactory(fragment, this);
    }

	/**
	 * This one takes the general EvBaseViewerFragment rather than a specific editor fragment, and
	 * like the four methods after it, it passes on only the fragment.
	 */
	@Override
	protected final WordEditorActionBar createViewerToolbar(EvBaseViewerFragment fragment) {
		return new WordAdapterFactory(fragment);
	}

	/**
	 * PdfActionBar here is the class in this package, a PdfPenToolbar whose popups are
	 * ToolbarItemView.
	 */
	@Override
	protected final PdfPenToolbar createPdfNavBar(PdfEditorFragment fragment) {
		return new PdfActionBar(fragment);
	}

	@Override
	protected final SheetViewerToolbar createSheetBar(SheetEditorFragment fragment) {
		return new SheetViewerAdapterBar(fragment);
	}

	@Override
	protected final SlideLayoutActionBar createSlideBar(PPTMainFragment fragment) {
		return new SlideEditMultiAdapterProvider(fragment);
	}

	/**
	 * The return type is fully qualified because, in this file, the simple name PdfActionBar means
	 * the class in this package.
	 */
	@Override
	protected final com.privenex.document.pdf.PdfActionBar createPdfMoveHelper(PdfEditorFragment fragment) {
		return new PdfSecAdapterFactory(fragment);
	}

}
