/*
 * Shows a large paged text document through an EditText that holds only a window of it: the
 * current page with whichever of its previous and next pages exist, read from a TextPager.
 * pageStartOffset and pageEndOffset mark the current page inside the editor text. Edits reaching
 * handleTextChanged are mapped to page-relative offsets, recorded in EditHistory and written to
 * the pager. Scrolling and caret keys past the window edges swap pages in and out. The view also
 * draws its own selection highlight and handles and places the selection popup, and attachDocument
 * creates the history, pager, scroller, handler and popups all of this uses.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.config.FileTypes;
import com.privenex.config.Restrictions;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.clipboard.InternalClipboardManager;
import com.privenex.document.text.TextViewHost;
import com.privenex.document.text.TextViewState;
import com.privenex.document.text.editsupport.EditHistory;
import com.privenex.document.text.editsupport.TextPager;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SdkDocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.encoding.ByteSource;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class EditCtrl extends EditText implements View.OnClickListener
{
	View contextMenuView;
	View popupMenuView;
	protected PositionCallback touchHandler;
	protected int[] windowLocation;
	protected int pageIndex = 0;
	/**
	 * Characters per window block. It is the fallback page length when the pager reports a
	 * negative length, the growth threshold that sends edits to a background thread, the block
	 * size jumpToOffset assumes while the pager needs a rebuild, and the unit of the scroll-height
	 * estimates.
	 */
	private final int TEXT_WINDOW_SIZE = 3000;
	/**
	 * Set through setSinglePage by edits, jumps and page replacements, and cleared by resetEditor
	 * and by a successful non-full save. While it is set, page moves reload the whole window from
	 * the pager instead of trimming and appending text in place.
	 */
	private boolean singlePage = false;
	/**
	 * Cleared before each programmatic change to the editor text. handleTextChanged then only
	 * restores it instead of recording that change, so only changes made while it is set reach the
	 * pager and the history.
	 */
	boolean textWatcherEnabled = true;
	/**
	 * Set by a page move. onScrollChanged refuses a move in the opposite direction while the other
	 * flag is set, and clears both on a scroll step that moves no page, so the scroll caused by
	 * one swap cannot bounce straight back. onDraw also checks them to restart a running fling.
	 */
	private boolean pageMovedForward = false;
	private boolean pageMovedBackward = false;
	/**
	 * 0 while a range is selected and 1 for a bare caret, as set in setupPopupButtons;
	 * computePopupPosition picks its placement rules by it.
	 */
	int handleMode = 1;
	/**
	 * The range underlined by drawSelectionRange in document mode 4, in window offsets. It is kept
	 * apart from the editor's own selection.
	 */
	private int rangeStart = 0;
	private int rangeEnd = 0;
	/**
	 * Start and end of the current page within the editor text, rebuilt by recalcPageBounds from
	 * the pager's page lengths. Every mapping from a window offset to a page offset compares
	 * against these two values.
	 */
	protected int pageStartOffset = 0;
	protected int pageEndOffset = 0;
	/**
	 * While false, onScrollChanged swallows its next call and sets the flag. Page swaps clear it,
	 * so the scroll caused by changing the text is not taken as a user scroll.
	 */
	private boolean scrollIgnoring = false;
	private boolean startHandleActive = false;
	private boolean endHandleActive = false;
	private boolean cursorHandleVisible = false;
	private boolean selectionHandleVisible = false;
	private boolean tapOnCursor = false;
	protected Activity activity = null;
	protected TextViewState document = null;
	protected EditHistory undoManager = null;
	protected GestureDetector gestureDetector = null;
	InternalClipboardManager clipboardHelper = null;
	protected TextPager pagedText = null;
	/**
	 * Last vertical scroll position taken as the user's. Flings start from it, and page moves
	 * shift it by the height of the inserted or removed page.
	 */
	private int lastScrollY = 0;
	private Scroller scroller = null;
	protected Handler uiHandler = null;
	private int totalHeight = 0;
	private int scrollOffset = 0;
	/**
	 * Set when a touch lands during a running fling. The next move, once the scroller has
	 * finished, restarts the scroller with a zero-length scroll at flingStartY.
	 */
	private boolean flingPending = false;
	private int flingStartY = 0;
	TextPopup startPopup = null;
	TextPopup endPopup = null;
	/**
	 * Cleared by scrollToFraction, so that the following onDraw stops any scroller animation once
	 * and then sets it again.
	 */
	private boolean needsRescroll = true;
	/**
	 * Set while a paste runs. handleTextChanged ignores edits while it is set, and onScrollChanged
	 * starts no load thread and sends no host updates.
	 */
	private boolean inputLocked = false;
	/**
	 * Armed by setPendingSelectionMenu. The next touch-up with a changed, non-empty selection
	 * consumes it and posts the popup.
	 */
	private boolean pendingSelectionMenu = false;
	/**
	 * Top of the first and bottom of the last highlight rectangle from the latest onDraw;
	 * onTouchEvent checks them against the visible area. selectionTop is only updated for
	 * multi-line selections.
	 */
	private int selectionTop = 0;
	private int selectionBottom = 0;
	private boolean selectionFlag = false; 
	private int themeIndex = 0;
	private int flingVelocity = 0;
	protected ExtraPanel extraPanel = null;
	boolean pendingRefresh = false;
	/** Set when the page loaded last is the document's empty last page. */
	boolean endOfDocument = false;
	protected Context context = null;
	/**
	 * These two flags track a pending newline. setNewlinePending arms the first, the next edit in
	 * handleTextChanged marks it inserted, and a later single "\n" insertion clears both. Undo,
	 * redo, DEL and a save adjust them too.
	 */
	private boolean newlinePending = false;
	private boolean newlineInserted = false;
	/**
	 * While set, bringPointIntoView returns true without scrolling, so caret moves made during
	 * page swaps and flings leave the view still. stopScrolling, clearSuppressScroll and
	 * goToOffset clear it.
	 */
	private boolean suppressScroll = false; 
	Handler mainHandler = new Handler();
	/**
	 * Set through setSkipTouchUp. The next ACTION_UP returns at once as consumed, and until then
	 * touch events leave the pending popup runnable in place.
	 */
	private boolean skipNextTouchUp = false;
	/**
	 * Finger distance at the previous two-finger move. Float.MIN_VALUE means no reading yet, so
	 * the first move records a baseline with zero delta.
	 */
	private float lastPinchDistance = Float.MIN_VALUE;
	private boolean pinchZoomingIn = false;
	/**
	 * Sizes stepped through by adjustTextSize. textSizeIndex starts at 3, i.e. 12, which
	 * setTextSizeAndRefresh doubles to 24 dip.
	 */
	private int[] textSizes = { 8, 9, 10, 12, 14, 16 };
	private int textSizeIndex = 3;
	/**
	 * Set by setTextSizeAndRefresh and cleared by clearTextSizeChanging. While it is set,
	 * adjustTextSize still moves the index but applies no new size.
	 */
	boolean textSizeChanging = false;
	ProgressDialog progressDialog = null;
	private AlertDialog listDialog = null;
	private boolean selectionChanged = false;
	Runnable popupHideRunnable = null;
	Runnable popupShowRunnable = null;
	/**
	 * While recordingSelection is set, onDraw copies each highlight rectangle into selectionRects.
	 * onDraw empties the list at the start of every frame, and clearRecordedRects empties it and
	 * stops recording.
	 */
	protected boolean recordingSelection = false;
	protected ArrayList selectionRects = new ArrayList();
	boolean layoutPending = false;
	public int savedSelectionStart = 0;
	/**
	 * Page last seen by refreshPageState, so that method acts only when the page changes.
	 */
	private int lastPageIndex = 0;
	DialogInterface.OnClickListener itemClickListener = new ActionDialogListener(this);
	/**
	 * Clipboard text saved by cutToClipboardBackup until restoreClipboardBackup puts it back.
	 */
	private String clipboardBackup = null;
	
	/**
	 * Only this constructor resets the editor and creates the listeners; the attribute
	 * constructors just store the context.
	 */
	public EditCtrl(Context context) {
		super(context);
		this.context = context;
		resetEditor();
        initListeners();
    }

    public EditCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
    }

    public EditCtrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    /**
     * Returns a copy mirrored top to bottom by a -1 vertical scale. onDraw uses it to draw a
     * handle image pointing the other way when the handle must sit on the opposite side of its
     * line.
     */
    private static Bitmap flipVertical(Bitmap sourceBitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(1f, -1f);
		Bitmap result = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
		return result;
	}
    
    /**
     * Underlines rangeStart..rangeEnd with a 2-pixel line under each covered line, and scrolls so
     * the underline stays inside the visible area minus a 48 dp strip at the bottom. An empty or
     * reversed range draws nothing.
     */
    private void drawSelectionRange(Canvas canvas) {
		int selStart = rangeStart;
		int selEnd = rangeEnd;
		if (selEnd - selStart > 0) {
			canvas.save();

			int startLine;
			int endLine;

			startLine = getLayout().getLineForOffset(selStart);
			endLine = getLayout().getLineForOffset(selEnd);

			int xoff = getTotalPaddingLeft();
			int yoff = getTotalPaddingTop();

			Rect bounds = new Rect();
			Paint highlight = new Paint();
			highlight.setColor(activity.getResources().getColor(R.color.text_range_line));
			highlight.setStrokeWidth(2.0f);

			// Multi-line range: the first line runs from the start offset to the right edge,
			// middle lines span the width, and the last line stops at the end offset. y1 ends as
			// the last line's bottom and idx as the number of lines.
			if (startLine != endLine) {
				int idx = 0;
				int y1 = 0;
				for (int i = startLine; i <= endLine; i++) {
					int x1;
					int x2;

					if (i == startLine) {
						x1 = (int) getLayout().getPrimaryHorizontal(selStart) + xoff;
						x2 = getWidth() - xoff;
					} else if (i == endLine) {
						x1 = xoff;
						x2 = (int) getLayout().getPrimaryHorizontal(selEnd) + xoff;
					} else {
						x1 = xoff;
						x2 = getWidth() - xoff;
					}

					y1 = getLayout().getLineBottom(i) + yoff;
					canvas.drawLine(x1, y1, x2, y1, highlight);
					idx++;
				}

				getDrawingRect(bounds);
				bounds.bottom -= DisplayUtil.dpToPx(getContext(), 48.0f);

				// The range top is estimated as the last bottom minus idx line heights. Example: 3
				// lines of 40 pixels ending at 400 give 280; with the visible top at 300 the view
				// scrolls up to 280. A last bottom below the visible area scrolls down to show it.
				if (bounds.top > y1 - getLineHeight() * idx) {
					scrollTo(0, y1 - getLineHeight() * idx);
				} else if (y1 > bounds.bottom) {
					scrollTo(0, y1 - bounds.height() + (getLineHeight() * idx));
				}
			} else {
				int x1 = (int) getLayout().getPrimaryHorizontal(selStart) + xoff;
				int x2 = (int) getLayout().getPrimaryHorizontal(selEnd) + xoff;
				int y1 = getLayout().getLineBottom(startLine) + yoff;

				getDrawingRect(bounds);
				bounds.bottom -= DisplayUtil.dpToPx(getContext(), 48.0f);

				if (bounds.top > y1 - getLineHeight()) {
					scrollTo(0, y1 - getLineHeight());
				} else if (y1 > bounds.bottom) {
					// A single-line range below the visible area scrolls so its line sits at the
					// bottom edge. In this frame the underline is drawn 4 pixels (twice the stroke
					// width) above that edge.
					scrollTo(0, y1 - bounds.height() + (int) highlight.getStrokeWidth() * 2);
					y1 = bounds.bottom - (int) highlight.getStrokeWidth() * 2;
				}

				canvas.drawLine(x1, y1, x2, y1, highlight);
			}

			canvas.restore();
		}
	}

	// type 0: web search, 1: Wikipedia, 2: dictionary panel
	final void runSearch(String text, int type) {
		String query = text.trim();
		switch (type) {
			// The web search starts only when some activity handles the intent; otherwise nothing
			// happens.
			case 0: {
				Intent intent = new Intent("android.intent.action.WEB_SEARCH");
				if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
					intent.putExtra("query", query);
					getContext().startActivity(intent);
				}
				break;
			}
			case 1: {
				// Wikipedia uses the device locale's language as the subdomain, or en when the
				// locale reports none.
				String language = getContext().getResources().getConfiguration().locale.getLanguage();
				String lang = language == null ? "en" : language;
				Uri uri = Uri.parse(buildWikipediaUrl(query.trim(), lang));
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				getContext().startActivity(intent);
				break;
			}
			case 2:
				if (query != null && extraPanel != null) {
					extraPanel.search(query);
				}
				break;
			default:
				break;
		}
	}

    /**
     * Advances the window one page. The page before the old current page is cut from the front and
     * the page after the new current page is appended; in singlePage mode the whole window is
     * reloaded instead. The caret keeps its distance past the old page end, and the scroll keeps
     * its offset from the current page's top.
     */
    private void moveToNextPage(boolean updateProgress, boolean scrollImmediately) {
        if (getMaxSelection() - getMinSelection() != 0) {
            ToastHelper.showShortMessage(getContext(), R.string.page_selection_notice);
        }
        textWatcherEnabled = false;
		// maxY is the pixel top of the current page's first line, so savedYOffset is the scroll
		// measured from that page. Once the old previous page is removed, the same number is the
		// matching scroll into the shifted text.
		int maxY = getLineTopY(pageStartOffset, true);
		int savedYOffset = getScrollY() - maxY; 
		int savedEndOffset = rangeEnd - pageEndOffset;
		// How far the caret lies past the old page end, else 0. Example: pageEndOffset 5800 and
		// caret 5810 give 10. The new page starts where the old one ended, so after setPageIndex
		// the caret goes to the new pageStartOffset plus 10.
		int savedSelection = getMinSelection() > pageEndOffset ? getMinSelection() - pageEndOffset : 0;
		int newPageIndex = pageIndex + 1;

        if (singlePage) {
			setText(pagedText.readText(newPageIndex));
			loadNeighborPages(newPageIndex);
        } else {
			if (newPageIndex > 1) {
				textWatcherEnabled = false;
				scrollIgnoring = false;
				// getPageStartPos returns a page length, so this cuts exactly the old previous
				// page from the front.
				getText().delete(0, getPageStartPos(newPageIndex - 2));
			}
			if (newPageIndex < pagedText.getPageCount() - 1) {
				textWatcherEnabled = false;
				scrollIgnoring = false;
				getText().append(pagedText.readText(newPageIndex + 1));
			}
        }

		// setPageIndex recomputes pageStartOffset and pageEndOffset for the new window, and the
		// caret placement below relies on them.
		setPageIndex(pageIndex + 1);
		int newSelection = savedSelection + pageStartOffset; 
        try {
			setSelection(newSelection);
        } catch (IndexOutOfBoundsException e) {
			setSelection(0);
        }
        scrollIgnoring = false;
        // In document mode 4 the underlined range follows the caret. It is moved on by how far the
        // range end ran past the old page end, and the host's read offset is updated to match.
        if (((TextViewHost) document).getCurrentPage() == 4) {
			int minSelection = getMinSelection(); 
			if (savedEndOffset > 0) {
				minSelection += savedEndOffset;
			}
			((TextViewHost) document).getEditState().setReadOffset(minSelection);
			setRange(minSelection, minSelection);
        }
        if (scrollImmediately) {
			scrollTo(0, savedYOffset);
			lastScrollY = savedYOffset; 
        }
        pageMovedForward = true; 
        // The host progress is updated only for user-driven moves, and in portrait only outside
        // document modes 2 to 5.
        if (document instanceof TextViewHost && updateProgress) {
			((TextViewHost) document).finishEditing();
			if ((getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
				int currentPage = ((TextViewHost) document).getCurrentPage(); 
				if (currentPage != 2 && currentPage != 3 && currentPage != 4 && currentPage != 5) {
					((TextViewHost) document).setProgressValue(1);
				}
			}
        }
        scrollIgnoring = false;
	}

	// Places the popup near the selection; position receives the window coordinates.
	final boolean computePopupPosition(int[] position, int popupWidth, int popupHeight) {
		int[] windowPos = new int[2];
		getLocationInWindow(windowPos);
		int selStart = getMinSelection();
		int selEnd = getMaxSelection();
		Rect selRect = new Rect();
		// selRect spans from the top of the first selected line to the bottom of the last, in
		// content coordinates with the left padding added. sort() orders the edges when the end x
		// lies left of the start x on a multi-line selection.
		selRect.top = 0;
		selRect.bottom = 0;
		selRect.left = 0;
		selRect.right = 0;
		Layout layout = getLayout();
		if (layout != null) {
			selRect.top = getLineTopY(selStart, true);
			selRect.left = (int) layout.getPrimaryHorizontal(selStart);
			selRect.bottom = getLineBottomY(selEnd, true);
			selRect.right = (int) layout.getPrimaryHorizontal(selEnd);
			selRect.offset(getTotalPaddingLeft(), 0);
			selRect.sort();
		}
		Rect visibleRect = new Rect();
		getDrawingRect(visibleRect);
		int centerX = selRect.left + selRect.width() / 2;
		// Shifting by the visible top puts selRect in coordinates inside the visible part of the
		// view. A selection scrolled fully out of view gives false and leaves position untouched.
		selRect.bottom -= visibleRect.top;
		selRect.top -= visibleRect.top;
		if (selRect.bottom < 0 || selRect.top > visibleRect.height()) {
			return false;
		}

		int startLine = getLayout().getLineForOffset(getMinSelection());
		int endLine = getLayout().getLineForOffset(getMaxSelection());
		// A multi-line selection centres the popup across the view; a single line centres it on
		// the selection's midpoint.
		if (startLine != endLine) {
			position[0] = (getWidth() - popupWidth) / 2;
		} else {
			position[0] = centerX - popupWidth / 2;
		}
		// Spacing in dp: room for the arrow, the arrow's width and a gap. At density 2 these come
		// to about 53, 26 and 12 pixels.
		int arrowSize = DisplayUtil.dpToPx(getContext(), 26.5f);
		int arrowWidth = DisplayUtil.dpToPx(getContext(), 13.0f);
		int margin = DisplayUtil.dpToPx(getContext(), 6.0f);
		int lineOffset = (int) getTextSize();
		int startX = (int) getLayout().getPrimaryHorizontal(getSelectionStart()) + getTotalPaddingLeft();
		int endX = (int) getLayout().getPrimaryHorizontal(getSelectionEnd()) + getTotalPaddingLeft();
		int centeredX = (getWidth() - popupWidth) / 2;
		int centeredY = windowPos[1] + visibleRect.height() / 2 - popupHeight / 2;
		// In range mode on several lines, the popup goes above when there is more room above and
		// it fits with arrow and gap. Otherwise it goes below when it fits there, else beside the
		// start or end line shifted by one text size, else centred vertically in the visible area.
		if (handleMode == 0) {
			if (startLine != endLine) {
				// Example with popupHeight 100 at density 2: going above needs less space below
				// than above and selRect.top greater than 53 + 12 + 100 = 165.
				if (getHeight() - selRect.bottom < selRect.top && selRect.top > arrowSize + margin + popupHeight) {
					position[1] = selRect.top + windowPos[1] - popupHeight - arrowSize - margin;
				} else if (getHeight() - selRect.bottom > arrowSize + margin + popupHeight) {
					position[1] = arrowSize + (selRect.bottom + windowPos[1]) + margin;
				} else {
					if (startX > popupWidth + arrowWidth + margin) {
						selRect.top += lineOffset;
					}
					if (visibleRect.right - endX > popupWidth + arrowWidth + margin) {
						selRect.bottom -= lineOffset;
					}
					if (getHeight() - selRect.bottom < selRect.top && selRect.top > popupHeight) {
						if (startX > popupWidth + arrowWidth + margin) {
							position[0] = startX - popupWidth - arrowWidth - margin;
							position[1] = selRect.top + windowPos[1] - popupHeight - arrowSize - margin - lineOffset;
						} else if (getWidth() - startX > popupWidth + margin) {
							position[0] = startX + margin;
							position[1] = selRect.top + windowPos[1] - popupHeight - arrowSize - margin;
						} else {
							position[0] = centeredX;
							position[1] = centeredY;
						}
					} else if (getHeight() - selRect.bottom > popupHeight) {
						if (visibleRect.right - endX > popupWidth + arrowWidth + margin) {
							position[0] = endX + arrowWidth + margin;
							position[1] = arrowSize + (selRect.bottom + windowPos[1]) + margin + lineOffset;
						} else if (endX > popupWidth + margin) {
							position[0] = endX - popupWidth - margin;
							position[1] = arrowSize + (selRect.bottom + windowPos[1]) + margin;
						} else {
							position[0] = centeredX;
							position[1] = centeredY;
						}
					} else {
						position[1] = centeredY;
					}
				}
				// A result above the view's window top is pinned there, and falls back to the
				// centre when the popup would then cover the selection. The next block does the
				// same at the bottom.
				if (position[1] < windowPos[1]) {
					position[1] = windowPos[1];
					if (popupHeight > selRect.top) {
						position[0] = centeredX;
						position[1] = centeredY;
					}
				}
				if (position[1] + popupHeight > windowPos[1] + visibleRect.height()) {
					position[1] = windowPos[1] + visibleRect.height() - popupHeight;
					if (position[1] < selRect.bottom + windowPos[1]) {
						position[0] = centeredX;
						position[1] = centeredY;
					}
				}
			} else if (getHeight() - selRect.bottom < selRect.top && selRect.top > arrowSize + margin + popupHeight) {
				position[1] = selRect.top + windowPos[1] - popupHeight - arrowSize - margin;
			} else if (getHeight() - selRect.bottom > arrowSize + margin + popupHeight) {
				position[1] = arrowSize + (selRect.bottom + windowPos[1]) + margin;
			} else if (getWidth() - selRect.right < selRect.left && selRect.left > popupWidth + arrowSize) {
				position[0] = selRect.left - popupWidth - arrowWidth;
				position[1] = arrowSize + (selRect.bottom + windowPos[1]) - popupHeight;
			} else if (getWidth() - selRect.right <= popupWidth + arrowSize) {
				if (getHeight() - selRect.bottom < selRect.top) {
					position[1] = windowPos[1];
				} else {
					position[1] = windowPos[1] + visibleRect.height() - popupHeight;
				}
			} else {
				position[0] = selRect.right + arrowWidth;
				position[1] = selRect.top + windowPos[1] - arrowSize;
			}
		} else if (handleMode == 1) {
			if (getHeight() - selRect.bottom < selRect.top && selRect.top > arrowSize + margin) {
				position[1] = selRect.top + windowPos[1] - popupHeight - margin;
			} else if (getHeight() - selRect.bottom > margin + popupHeight + arrowSize) {
				position[1] = arrowSize + (selRect.bottom + windowPos[1] + margin);
			} else {
				if (getWidth() - selRect.right < selRect.left && selRect.left > popupWidth + arrowSize) {
					position[0] = selRect.left - popupWidth - arrowWidth;
				} else if (getWidth() - selRect.right > popupWidth + arrowSize) {
					position[0] = selRect.right + arrowWidth;
				}
				position[1] = selRect.top + windowPos[1] - arrowSize;
			}
		}
		// The final clamps keep the popup vertically inside the view's visible window area, and
		// inside the activity's decor view in both directions. The decor clamps run last, so they
		// win.
		if (position[1] < windowPos[1]) {
			position[1] = windowPos[1];
		}
		if (position[1] + popupHeight > windowPos[1] + visibleRect.height()) {
			position[1] = windowPos[1] + visibleRect.height() - popupHeight;
		}
		int width = ((Activity) getContext()).getWindow().getDecorView().getWidth();
		int height = ((Activity) getContext()).getWindow().getDecorView().getHeight();
		if (position[0] + popupWidth > width) {
			position[0] = width - popupWidth;
		}
		if (position[0] < 0) {
			position[0] = 0;
		}
		if (position[1] + popupHeight > height) {
			position[1] = height - popupHeight;
		}
		return true;
	}

	/**
	 * Records the page index when a page listener is set and the page has changed since the last
	 * call.
	 */
	final void refreshPageState() {
		if (SettingsHolder.getInstance().getSettings().pageListener != null && lastPageIndex != pageIndex) {
			lastPageIndex = pageIndex;
			pagedText.getPageCount();
		}
	}

	/**
	 * The window starts with the previous page, so the current page begins at that page's length
	 * and ends one current-page length later. A negative length from the pager stands for
	 * TEXT_WINDOW_SIZE, and on the last page the end is the editor's full length. Example: a
	 * previous page of 3000 and a current page of 2800 give 3000 and 5800.
	 */
	public final void recalcPageBounds() {
		if (pageIndex != 0) {
			pageStartOffset = pagedText.getPageLength(pageIndex - 1);
			if (pageStartOffset < 0)
				pageStartOffset = TEXT_WINDOW_SIZE;
			if (pageIndex != pagedText.getPageCount() - 1) {
				if (pagedText.getPageLength(pageIndex) < 0) {
					pageEndOffset = pageStartOffset + TEXT_WINDOW_SIZE;
				} else {
					pageEndOffset = pageStartOffset + pagedText.getPageLength(pageIndex);
				}
			} else {
				pageEndOffset = length();
			}
		} else {
			pageStartOffset = 0;
			if (pageIndex != pagedText.getPageCount() - 1) {
				pageEndOffset = pagedText.getPageLength(pageIndex);
				if (pageEndOffset < 0) {
					pageEndOffset = TEXT_WINDOW_SIZE;
				}
			} else {
				pageEndOffset = length();
			}
		}
	}

	private boolean hasClipboardText() {
		return clipboardHelper != null && clipboardHelper.hasText();
	}

	/**
	 * Returns true when the selected lines, counted at getLineHeight each, are at least as tall as
	 * the visible area. Without a layout it returns false, since the NullPointerException is
	 * caught. Example: 20 lines of 40 pixels in a 700-pixel view give 800 >= 700, so true.
	 */
	private boolean fitsOnScreen() {
		boolean result = false;
		int selStart = getMinSelection();
		int selEnd = getMaxSelection();

		int startLine;
		int endLine;
		try {
			startLine = getLayout().getLineForOffset(selStart);
			endLine = getLayout().getLineForOffset(selEnd);
		} catch (NullPointerException e) {
			return result;
		}

		int selHeight = (endLine - startLine + 1) * getLineHeight();

		Rect bounds = new Rect();
		getDrawingRect(bounds);

		if (bounds.height() <= selHeight) {
			result = true;
		}

		return result;
	}
	
	/**
	 * Pixel top of the line holding pos, plus the top padding when asked; 0 while there is no
	 * layout.
	 */
	private int getLineTopY(int pos, boolean includeTotalTop) {
		int lineTop = 0;
		if (getLayout() != null) {
			int targetLine = getLayout().getLineForOffset(pos);
			lineTop = getLayout().getLineTop(targetLine);
			if (includeTotalTop) {
				lineTop += getTotalPaddingTop();
			}
		}
		return lineTop;
	}
	
	/**
	 * URLEncoder encodes for form data and turns spaces into '+'. Replacing '+' with %20 makes
	 * them path-style, so "new york" becomes new%20york; a literal '+' in the word is already %2B
	 * and stays as it is. On an encoding error the result stays null.
	 */
	private static String buildWikipediaUrl(String word, String lang){
    	String result = null;
    	 
    	try {
			result = "http://" + lang + ".wikipedia.org/wiki/" + URLEncoder.encode(word, "UTF-8"); 
			result = result.replaceAll("\\+", "%20" );
		} catch (UnsupportedEncodingException e) {
			new Throwable().getStackTrace();
			DebugLog.log();
		}
 
    	return result;
    }
	
	/**
	 * Maps a window range to the page holding its start. Before pageStartOffset it is the previous
	 * page, whose text starts the window, so offsets stay. Past pageEndOffset it is the next page
	 * with pageEndOffset subtracted; otherwise it is the current page with pageStartOffset
	 * subtracted. With bounds 3000 and 5800, 100 maps to the previous page at 100, 3500 to the
	 * current page at 500, and 5810 to the next page at 10. The history is written before the
	 * pager, then the bounds are recomputed.
	 */
	private void replaceTextInPage(int pageIdx, int start, int end, String text) {
		int modifiedPageIndex = pageIdx; 
		int modifiedStart = start;
		int modifiedEnd = end;
		if (modifiedStart < pageStartOffset) {
			modifiedPageIndex -= 1;
		} else if (modifiedStart > pageEndOffset) {
			modifiedPageIndex += 1;
			modifiedStart -= pageEndOffset;
			modifiedEnd -= pageEndOffset; 
		} else {
			modifiedStart -= pageStartOffset;
			modifiedEnd -= pageStartOffset; 
		}
		undoManager.appendText(modifiedPageIndex, text, modifiedStart, modifiedEnd - modifiedStart);
		pagedText.replaceText(text, modifiedPageIndex, modifiedStart, modifiedEnd);
		recalcPageBounds();
	}

	/**
	 * Steps the window back one page. The old next page is cut from the end and the page before
	 * the new current page is inserted at the front; in singlePage mode the window is reloaded
	 * instead. suppressScroll is set at both ends, so caret moves during the swap do not scroll
	 * the view.
	 */
	private void moveToPreviousPage(boolean updateProgress, boolean scrollImmediately) {
        if (getMaxSelection() - getMinSelection() != 0) {
            ToastHelper.showShortMessage(getContext(), R.string.page_selection_notice);
        }
        suppressScroll = true;
        textWatcherEnabled = false;
		int savedY = getScrollY();
		// Caret offset measured from the old page start; it is negative when the caret had moved
		// into the previous page. It is reapplied against the new page start, clamped at 0, and
		// skipped when past the text end.
		int savedSelection = getMaxSelection() - pageStartOffset;
		int newPageIndex = pageIndex - 1;

        if (singlePage) {
			setText(pagedText.readText(newPageIndex));
			loadNeighborPages(newPageIndex);
        } else {
			if (newPageIndex < pagedText.getPageCount() - 2) {
				textWatcherEnabled = false;
				scrollIgnoring = false;
				// These are the lengths of the new current page and the page after it, so the
				// delete removes the old next page that follows them.
				int endPos = getPageStartPos(newPageIndex) + getPageStartPos(newPageIndex + 1);
				getText().delete(endPos, getText().length());
			}
			if (newPageIndex > 0) {
				textWatcherEnabled = false;
				scrollIgnoring = false;
				getText().insert(0, pagedText.readText(newPageIndex - 1));
			}
        }

		setPageIndex(pageIndex - 1);
		int newSelection = savedSelection + pageStartOffset; 
        if (newSelection < length()) {
			setSelection(newSelection < 0 ? 0 : newSelection);
        }
        scrollIgnoring = false;
        if (scrollImmediately) {
			// The inserted text pushes everything down by the new previous page's height, which
			// equals the new current page's top, so the scroll moves by that amount.
			int pageTop = getLineTopY(pageStartOffset, true);
			scrollTo(0, lastScrollY + pageTop);
			lastScrollY = pageTop + savedY; 
        }
        pageMovedBackward = true; 
        if (document instanceof TextViewHost && updateProgress) {
			((TextViewHost) document).finishEditing();
			if ((getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
				int currentPage = ((TextViewHost) document).getCurrentPage(); 
				if (currentPage != 2 && currentPage != 3 && currentPage != 4 && currentPage != 5) {
					((TextViewHost) document).setProgressValue(1);
				}
			}
        }
        scrollIgnoring = false;
		suppressScroll = true; 
	}

	/**
	 * Pixel bottom of the line holding pos, plus the top padding when asked; 0 while there is no
	 * layout.
	 */
	private int getLineBottomY(int pos, boolean includeTotalTop) {
		int bottomY = 0; 
		if (getLayout() != null) {
			int targetLine = getLayout().getLineForOffset(pos);
			bottomY = getLayout().getLineBottom(targetLine);
			if (includeTotalTop)
				bottomY += getTotalPaddingTop();
		}
		return bottomY;
	}

	/**
	 * Reads a window range from the pager, mapped to a page with the same rules as
	 * replaceTextInPage. The pager still holds the text from before an edit, so callers fetch text
	 * the editor has already dropped. An empty range gives "" without touching the pager.
	 */
	private String getTextInRange(int pageIdx, int start, int end) {
		String result;
		if (start==end) return "";
		int modifiedPageIndex = pageIdx; 
		int modifiedStart = start;
		int modifiedEnd = end;
		if (modifiedStart < pageStartOffset) {
			modifiedPageIndex -= 1;
		} else if (modifiedStart > pageEndOffset) {
			modifiedPageIndex += 1;
			modifiedStart -= pageEndOffset;
			modifiedEnd -= pageEndOffset; 
		} else {
			modifiedStart -= pageStartOffset;
			modifiedEnd -= pageStartOffset; 
		}
		result = pagedText.readRange(modifiedPageIndex, modifiedStart, modifiedEnd);
		return result; 
	}
	
	/**
	 * Maps the insertion point like replaceTextInPage, records the insertion with false as the
	 * last argument, and inserts into the pager; length is the count of inserted characters.
	 */
	private void insertIntoPage(int pageIdx, int offset, int length, String text) {
		int modifiedPageIndex = pageIdx; 
		int modifiedOffset = offset;
		if (modifiedOffset < pageStartOffset) {
			modifiedPageIndex -= 1;
		} else if (modifiedOffset > pageEndOffset) {
			modifiedPageIndex += 1;
			modifiedOffset -= pageEndOffset;
		} else {
			modifiedOffset -= pageStartOffset;
		}
		undoManager.recordInsert(modifiedPageIndex, text, modifiedOffset, length, false);
		pagedText.insertText(text, modifiedPageIndex, modifiedOffset);
		recalcPageBounds();
	}

	private void markPendingRefresh() {
		pendingRefresh = true;
	}
	
	/**
	 * Uses the same mapping; the history gets the removed text with true as the last argument. An
	 * empty range changes nothing.
	 */
	private void deleteTextInPage(int pageIdx, int start, int end, String text) {
		int modifiedStart = start;
		int modifiedEnd = end;
		int modifiedPageIndex = pageIdx; 
		if (modifiedStart != modifiedEnd) {
			if (modifiedStart < pageStartOffset) {
				modifiedPageIndex -= 1;
			} else if (modifiedStart > pageEndOffset) {
				modifiedPageIndex += 1;
				modifiedStart -= pageEndOffset;
				modifiedEnd -= pageEndOffset;
			} else {
				modifiedStart -= pageStartOffset;
				modifiedEnd -= pageStartOffset;
			}
			undoManager.recordInsert(modifiedPageIndex, text, modifiedStart, modifiedEnd - modifiedStart, true);
			pagedText.deleteRange(modifiedPageIndex, modifiedStart, modifiedEnd);
			recalcPageBounds();
		}
	}
	
	/**
	 * Zero-width rectangle at the selection start's or end's x, covering its line. The start box
	 * reaches 15 pixels above the line and the end box 15 below. On the first line the start box
	 * moves down, and on the last line of a scrolled multi-line text the end box moves up,
	 * matching onDraw, which flips the handle images in those two cases.
	 */
	private Rect getHandleRect(boolean start) {
		Rect result = new Rect();
		if (getLayout() != null) {
			int offset;
			if (start == true)
				offset = getMinSelection();
			else
				offset = getMaxSelection();

			result.top = getLineTopY(offset, true);
			result.bottom = getLineBottomY(offset, true);
			result.left = (int) getLayout().getPrimaryHorizontal(offset);
			result.right = result.left;

			if (start == true)
				result.top -= 15;
			else
				result.bottom += 15;

			result.offset(getTotalPaddingLeft(), 0);

			if (start == true) {
				if (getLayout().getLineForOffset(getMinSelection()) == 0) {
					result.top += 15;
					result.bottom += 15;
				}
			} else {
				Rect rect = new Rect();
				getDrawingRect(rect);
				if (getLayout().getLineForOffset(getMaxSelection()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
					result.top -= 15;
					result.bottom -= 15;
				}
			}
		}
		return result;
	}

	final void clearTextSizeChanging() {
		textSizeChanging = false;
	}

	/**
	 * Builds the mode, share and search menu into endPopup, each button between 132.33 and 219.33
	 * dp wide. With no range, the mode button offers cursor mode and share and search are hidden.
	 * The popup takes its measured width, capped at 436/720 of the portrait screen width, so 720
	 * pixels give 436.
	 */
	final void buildMorePopup() {
		float density = DisplayUtil.dpToPxFloat(activity, 1.0f);
		float maxWidth = density * 219.33f;
		float minWidth = density * 132.33f;
		if (((TextViewHost) document).getExtensionHandler() != null && ((TextViewHost) document).getExtensionHandler().isShowing()) {
			((TextViewHost) document).getExtensionHandler().hide();
		}
		popupMenuView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
				.inflate(R.layout.text_more_popup, null);
		TextView modeButton = (TextView) popupMenuView.findViewById(R.id.popup_mode);
		TextView shareButton = (TextView) popupMenuView.findViewById(R.id.popup_share);
		TextView searchButton = (TextView) popupMenuView.findViewById(R.id.popup_search);
		modeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		modeButton.setMaxWidth((int) maxWidth);
		modeButton.setMinWidth((int) minWidth);
		shareButton.setMaxWidth((int) maxWidth);
		shareButton.setMinWidth((int) minWidth);
		searchButton.setMaxWidth((int) maxWidth);
		searchButton.setMinWidth((int) minWidth);
		if (getMaxSelection() - getMinSelection() == 0) {
			modeButton.setText(activity.getResources().getString(R.string.popup_mode_cursor));
			shareButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
		}
		if (DisplayUtil.isRestrictedDevice(context.getApplicationContext())) {
			modeButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
		}
		if (getDocumentMode() == 2 || getDocumentMode() == 3) {
			modeButton.setVisibility(View.GONE);
		}
		// When no web-search app exists, search stays only if both the restriction check and the
		// dictionary force flag hold, which is when onClick offers the dictionary entry.
		if (!DisplayUtil.isIntentAvailable("android.intent.action.WEB_SEARCH", activity)
				&& (!Restrictions.isRestricted(activity) || !DictionaryAppChecker.isForceFlag())) {
			searchButton.setVisibility(View.GONE);
		}
		popupMenuView.measure(0, 0);
		int measuredWidth = popupMenuView.getMeasuredWidth();
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		int maxPopupWidth = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? getResources().getDisplayMetrics().heightPixels : widthPixels) * 436 / 720;
		endPopup.setContentView(popupMenuView);
		if (measuredWidth >= maxPopupWidth) {
			endPopup.setPopupWidth(maxPopupWidth);
			popupMenuView.measure(0, 0);
		} else {
			endPopup.setPopupWidth(measuredWidth);
		}
		if (!MdmVendorPolicy.isShareEnabled()) {
			shareButton.setVisibility(View.GONE);
		}
		if (!MdmVendorPolicy.isSearchEnabled()) {
			searchButton.setVisibility(View.GONE);
		}
		if (!MdmVendorPolicy.isSelectModeEnabled()) {
			modeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Schedules both popups to close without showing the options dialog, unlike
	 * dismissPopupsAndSelection.
	 */
	public final void hidePopups() {
		if (startPopup != null && startPopup.isShowing()) {
			startPopup.scheduleDismiss();
		}
		if (endPopup != null && endPopup.isShowing()) {
			endPopup.scheduleDismiss();
		}
	}

	public final boolean isKeyboardShown() { return InputMethodHelper.getInputMethodManager(getContext()).isActive(this); }

	/**
	 * Select-all is offered only up to 9000 characters in the whole document, three
	 * TEXT_WINDOW_SIZE blocks.
	 */
	public final boolean isSelectAllAllowed() {
		return pagedText.getLength() <= 9000;
	}
	
	public final boolean hasRangeSelection() {
		return getMaxSelection() - getMinSelection() != 0;
	}
	
	/**
	 * The paste runs on a PasteProgress thread, whose constructor shows a progress dialog and
	 * locks input.
	 */
	public final void pasteFromClipboard() {
		PasteProgress runnable = new PasteProgress(this);
		runnable.start();
	}
	
	/**
	 * Copies the selected window text to the internal clipboard and deletes it from the editor
	 * text, then calls suppressNextRecord on the history. The policy tracker is told of the text
	 * when tracking is on.
	 */
	public final void cutSelection() {
		String selectedText = getText().toString().substring(getMinSelection(), getMaxSelection());
		ClipData clip = ClipData.newPlainText("", selectedText);
		clipboardHelper.setPrimaryClipData(clip);
		getText().delete(getMinSelection(), getMaxSelection());
		undoManager.suppressNextRecord();
		if (MdmVendorPolicy.isClipboardTracked()) {
			MdmVendorPolicy.trackClipboard(0, false, selectedText);
		}
	}

	/**
	 * Copies without changing the text, reports to the policy tracker when tracking is on, and
	 * shows a short toast.
	 */
	public final void copySelection() {
		String selectedText = getText().toString().substring(getMinSelection(), getMaxSelection());
		ClipData clip = ClipData.newPlainText("", selectedText);
		clipboardHelper.setPrimaryClipData(clip);

		if (MdmVendorPolicy.isClipboardTracked()) {
			MdmVendorPolicy.trackClipboard(0, false, selectedText);
		}

		Toast.makeText(context, getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
		if (MdmVendorPolicy.isTextAnalysisEnabled()) {
			SdkDocumentInfo documentInfo = SettingsHolder.getInstance().getSettings().documentInfo;
		}
	}
	
	/**
	 * Runs on the PasteProgress thread. Any selected range is removed from the pager and the
	 * clipboard text inserted at its start, both inside one history batch; the editor text is not
	 * changed here. Returns start plus the text length, raised by getPageOffset(pageIndex - 1)
	 * beyond the first page, or -1 when the first clip item has no text.
	 */
	protected final int pasteClipboardText() {
		int index = -1;
		ClipData clip = clipboardHelper.getPrimaryClipData();
		if (clip.getItemCount() != 0 && ((clip.getItemAt(0)) != null) && clip.getItemAt(0).getText() != null) {
			String data = clip.getItemAt(0).getText().toString();
			if (MdmVendorPolicy.isClipboardTracked()) {
				MdmVendorPolicy.trackClipboard(0, true, data);
			}

			String clipboardText = clipboardHelper.getPrimaryClipData().getItemAt(0).getText().toString();
			int start = getMinSelection();
			int end = getMaxSelection();
			setHistoryEnabled(true);
			if (end - start > 0) {
				String deletedText = getTextInRange(pageIndex, start, end);
				deleteTextInPage(pageIndex, start, end, deletedText);
			}
			insertIntoPage(pageIndex, start, clipboardText.length(), clipboardText);
			setHistoryEnabled(false);
			undoManager.suppressNextRecord();
			if (pageIndex == 0) {
				index = start + clipboardText.length();
			} else {
				index = start + pagedText.getPageOffset(pageIndex - 1) + clipboardText.length();
			}
			if (MdmVendorPolicy.vendor == MdmVendor.FASOO && MdmVendorPolicy.isClipboardTracked()) {
				MdmVendorPolicy.trackClipboard(0, false, clipboardText);
			}
		}
		return index;
	}
	
	/**
	 * Shows the options dialog at once and runs popupShowRunnable 300 ms later.
	 */
	public final void refreshPopupDelayed() {
		showOptionsDialog();
		mainHandler.postDelayed(popupShowRunnable, 300);
	}
	
	public final void resetRangeToTopLine() {
		int totalTopPadding = getTotalPaddingTop();
		Rect screenRect = new Rect();
		getDrawingRect(screenRect);
		int topLine = 0;
		if (screenRect.top > 0) {
			topLine = getLayout().getLineForVertical(totalTopPadding + screenRect.top);
		}
		rangeStart = getLayout().getLineStart(topLine);
		rangeEnd = getLayout().getLineStart(topLine);
	}
	
	public final int getRangeStart() { return rangeStart; }

	public final int getRangeEnd() { return rangeEnd; }

	public final boolean isStartHandleActive() { return startHandleActive; }

	public final boolean isEndHandleActive() { return endHandleActive; }

	/**
	 * If the start handle is active, the end handle becomes active; in any other state the start
	 * handle does.
	 */
	public final void swapActiveHandle() {
		if (startHandleActive == true) {
			startHandleActive = false;
			endHandleActive = true;
		} else {
			startHandleActive = true;
			endHandleActive = false;
		}
	}
	
	/**
	 * Hides both handles, then prepares and shows a DocumentDialog. Any exception is logged and
	 * gives false.
	 */
	public final boolean showOptionsDialog() {
		boolean result = false;
		try {
				selectionHandleVisible = false;
				cursorHandleVisible = false;
				DocumentDialog optionsDlg = new DocumentDialog(activity);
				optionsDlg.prepare();
				optionsDlg.display();
				result = true;
		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.log();
		}
		return result;
	}
	
	/**
	 * Does nothing while the extra panel shows or the host's page count is not 0. Otherwise it
	 * hides the panel and marks the selection handle visible, which onDraw needs for the cursor
	 * handle. Then it shows the dialog.
	 */
	public final boolean showPrimaryDialog() {
		boolean result = false;
		
		if (extraPanel != null && extraPanel.isShowing())
			return result;
		if(((TextViewHost)document).getPageCount() != 0 ) return result;
		
		try {
			hideExtraPanel();

			selectionHandleVisible = true;

			invalidate();

			DocumentDialog primaryDlg = new DocumentDialog(activity);

			primaryDlg.show();
			
			result = true;
		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.log();
		}
		
		return result;
	}
	
	/**
	 * Uses the same guards as showPrimaryDialog, but calls print on the dialog.
	 */
	public final boolean showSecondaryDialog() {
		boolean result = false;
		
		if (extraPanel != null && extraPanel.isShowing()) return result; 
		if(((TextViewHost)document).getPageCount() != 0 ) return result;

		try {
			hideExtraPanel();

			selectionHandleVisible = true;

			invalidate();

			DocumentDialog secondaryDlg = new DocumentDialog(activity);

			secondaryDlg.print();

			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public final boolean isSelectionHandleVisible() { return selectionHandleVisible; }
	
	public final void hideSelectionHandle() { selectionHandleVisible = false; }
	
	public final boolean isCursorHandleVisible() { return cursorHandleVisible; }
	
	public final void showCursorHandle() { cursorHandleVisible = true; }

	/** Editing has started: the tap's showPrimaryDialog set it; BACK and showOptionsDialog clear it. */
	public final boolean isCursorActive() { return selectionHandleVisible; }

	/** The last touch went down on the caret (its handle's box), with no range selected. */
	public final boolean isTapOnCursor() { return tapOnCursor; }

	/** A range is selected; its two handles show. */
	public final boolean isSelectionMode() { return getMaxSelection() - getMinSelection() > 0; }

	/** The cursor handle shows (onDraw draws it with both flags set). */
	public final boolean isDragMode() { return selectionHandleVisible && cursorHandleVisible; }

	/** Drops the selected range and the cursor handle. */
	public final void clearSelectionMode() { dismissSelection(); }

	public final boolean isTextDocument() { return document instanceof TextViewHost; }

	/**
	 * Estimates the document's pixel height for scroll math at getLineHeight minus 1 per line.
	 * Short text counts its own lines. Otherwise one block is the height of the lines in the
	 * window's first 3000 characters, and the length is split into whole blocks plus a remainder;
	 * near the end the loaded text is measured directly. Example: 10000 characters far from the
	 * end give 3 blocks plus the lines before offset 1000.
	 */
	public final void updateTotalHeight() {
		int lastPagesHeight = 0;
		int offsetPerLine = getLineHeight() - 1;
		if (length() < TEXT_WINDOW_SIZE) {
			totalHeight = getLineCount() * offsetPerLine;
		} else {
			int pageHeight = getLayout().getLineForOffset(TEXT_WINDOW_SIZE) * offsetPerLine;
			int remaining = pagedText.getTotalLength(false);
			if (pageIndex >= pagedText.getPageCount() - 2) {
				remaining = remaining - length();
				lastPagesHeight = getLineCount() * offsetPerLine;
			}
			int numPages = remaining / TEXT_WINDOW_SIZE;
			int remainingPageOffset = remaining % TEXT_WINDOW_SIZE;
			int remainingLineOffset = getLayout().getLineForOffset(remainingPageOffset);
			totalHeight = remainingLineOffset * offsetPerLine + pageHeight * numPages + lastPagesHeight;
		}
	}

	public final int getTotalHeight() { return totalHeight; }

	public final int getScrollOffset() { return scrollOffset; }

	public final boolean isScrollFinished() { return scroller.isFinished(); }

	public ExtraPanel createExtraPanel(Activity activity) {
		extraPanel = new ExtraPanel(activity);
		return extraPanel;
	}

	/**
	 * Applies the base size (0, raised by the large-font policy) and the stored theme, then
	 * empties the text, returns to page 0 and clears the history.
	 */
	public final void resetEditor() {
		setTextSizeAndRefresh(0);
		setTextColor(Color.BLACK);

		// stored theme index
		int themeIndex = AppPreferences.getInstance().getIntKey(activity, 22, 0);
		applyTheme(themeIndex);

		setSelection(0);
		singlePage = false;
		setText("");
		setPageIndex(0);
		undoManager.clear();
	}

	/**
	 * Points textSizeIndex at fontSize's slot; a size not in textSizes leaves it unchanged.
	 */
	public final void selectTextSizeIndex(int fontSize) {
		for (int idx = 0; idx < textSizes.length; idx++) {
			if (fontSize == textSizes[idx]) {
				textSizeIndex = idx;
				break;
			}
		}
	}

	public final void setRange(int startOffset, int endOffset) {
		rangeStart = startOffset;
		rangeEnd = endOffset;
	}

	/**
	 * Handles a shrinking edit: the editor replaced beforeLen characters at start with newLen. The
	 * lost tail, start+newLen..start+beforeLen, is read from the pager, which still has it, and
	 * deleted there; 5 characters at 100 replaced by 2 remove 102..105. A caret now before the
	 * page start moves the window back; a window shorter than the page end is reloaded with the
	 * caret kept.
	 */
	public final void applyRemovedText(int start, int beforeLen, int newLen) {
		String removedText = getTextInRange(pageIndex, start + newLen, start + beforeLen);
		deleteTextInPage(pageIndex, start + newLen, start + beforeLen, removedText);
		if (getMinSelection() < pageStartOffset) {
			moveToPreviousPage(false, true);
		} else if (length() < pageEndOffset) {
			int saveSelection = getMinSelection();
			goToPage(pageIndex, false);
			setSelection(saveSelection);
		}
	}

	/**
	 * Works in page-relative offsets. It records the old text as a removal and the new text as an
	 * insertion, then replaces the text in the pager; the editor text is not touched.
	 */
	public final void replacePageText(int pageIdx, int start, int end, String text) {
		if (start != end) {
			setSinglePage(true);
			String oldText = pagedText.readRange(pageIdx, start, end);
			undoManager.recordInsert(pageIdx, oldText, start, oldText.length(), true);
			undoManager.recordInsert(pageIdx, text, start, text.length(), false);
			pagedText.replaceText(text, pageIdx, start, end);
		}
	}

	/**
	 * Inserts straight into the pager without a history record.
	 */
	public final void writeTextToPage(int pageIdx, int offset, String text) { pagedText.insertText(text, pageIdx, offset); }

	/**
	 * Out-of-range pages fall back to 0. A neighbour of the current page goes through the
	 * incremental move with the caret then at 0; any other page reloads the window as that page
	 * with its neighbours around it. Both move flags are set after a reload, so onScrollChanged
	 * moves no page until a scroll step that triggers neither.
	 */
	public final void goToPage(int newPage, boolean updateProgress) {
		if (newPage < 0 || newPage >= pagedText.getPageCount()) {
			newPage = 0;
		}
		if (newPage == pageIndex + 1) {
			moveToNextPage(updateProgress, false);
			setSelection(0);
		} else if (newPage == pageIndex - 1) {
			moveToPreviousPage(updateProgress, false);
			setSelection(0);
		} else {
			textWatcherEnabled = false;
			setText(pagedText.readText(newPage));
			setSelection(0);
			loadNeighborPages(newPage);
			setPageIndex(newPage);
			pageMovedForward = true;
			pageMovedBackward = true;
			if (document instanceof TextViewHost && updateProgress) {
				((TextViewHost) document).finishEditing();
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					int currentPage = ((TextViewHost) document).getCurrentPage();
					if (currentPage != 2 && currentPage != 3 && currentPage != 4 && currentPage != 5) {
						((TextViewHost) document).setProgressValue(1);
					}
				}
			}
		}
	}

	/**
	 * Wires the control to an activity and document: history, internal clipboard, listeners,
	 * highlight colour, pager, scroller, handler and both popups with their runnables. A stored
	 * encoding index of 0 selects UTF-16LE, and any other n takes entry n-1 of the host's
	 * getBookmarks list. Only a TextViewHost document gets a pager.
	 */
	public void attachDocument(Activity activity, TextViewState doc) {
		this.activity = activity;
		document = doc;
		undoManager = new EditHistory(this);
		clipboardHelper = InternalClipboardManager.getInstance(activity);
		initListeners();
		setHighlightColor(getResources().getColor(R.color.text_highlight));

		if (document instanceof TextViewHost) {
			// stored encoding index, 0 means UTF-16LE
			int encodingIndex = AppPreferences.getInstance().getIntKey(this.activity, 23, 1);
			String encoding;
			if (encodingIndex != 0) {
				ArrayList bookmarks = ((TextViewHost) document).getBookmarks(); 
				encoding = (String) bookmarks.get(encodingIndex - 1);
			} else {
				encoding = "UTF-16LE";
			}
			pagedText = new TextPager(this.activity, (TextViewHost) document, encoding);
		}

		scroller = new Scroller(getContext());
		setScroller(scroller);
		uiHandler = new Handler();
		if (windowLocation == null)
			windowLocation = new int[2];
		startPopup = new TextPopup(this);
		popupHideRunnable = new ShowPopupRunnable(this);
		endPopup = new TextPopup(this);
		popupShowRunnable = new UpdatePopupRunnable(this);
	}

	/**
	 * Decides which popup buttons show, in layers: selection state first, then text and clipboard
	 * content, then handle and document mode, then the view-mode and clipboard policies. Each
	 * later rule overrides the earlier ones. The clipboard policy check runs after the touch
	 * listeners are set, and buttons set to GONE receive no touches.
	 */
	protected final void setupPopupButtons(TextPopup popupView, View rootView) {
		ImageView selectAllButton = (ImageView) rootView.findViewById(R.id.popup_select_all);
		ImageView cutButton = (ImageView) rootView.findViewById(R.id.popup_cut);
		ImageView copyButton = (ImageView) rootView.findViewById(R.id.popup_copy);
		ImageView pasteButton = (ImageView) rootView.findViewById(R.id.popup_paste);
		ImageView showHandleButton = (ImageView) rootView.findViewById(R.id.popup_more);

		ImageView selectAllButtonAlt = (ImageView) rootView.findViewById(R.id.popup_select_all_divider);
		ImageView cutButtonAlt = (ImageView) rootView.findViewById(R.id.popup_cut_divider);
		ImageView copyButtonAlt = (ImageView) rootView.findViewById(R.id.popup_copy_divider);
		ImageView pasteButtonAlt = (ImageView) rootView.findViewById(R.id.popup_paste_divider);

		// 0: range selection, 1: cursor only
		if (hasSelection()) {
			handleMode = 0;
		} else {
			handleMode = 1;
		}

		// Select-all is disabled beyond 9000 characters.
		if (isSelectAllAllowed() == false) {
			selectAllButtonAlt.setEnabled(false);
			selectAllButton.setEnabled(false);
		}

		// Empty text disables select-all, and with a bare caret it also hides the more button.
		if (getText().toString().equals("")) {
			selectAllButtonAlt.setEnabled(false);
			selectAllButton.setEnabled(false);
			if (handleMode == 1 && (getMaxSelection() - getMinSelection() == 0)) {
				showHandleButton.setVisibility(View.GONE);
			}
		}

		if (getMaxSelection() - getMinSelection() == 0) {
			cutButton.setVisibility(View.GONE);
			cutButtonAlt.setVisibility(View.GONE);
			copyButton.setVisibility(View.GONE);
			copyButtonAlt.setVisibility(View.GONE);
		} else {
			cutButton.setVisibility(View.VISIBLE);
			cutButtonAlt.setVisibility(View.VISIBLE);
			copyButton.setVisibility(View.VISIBLE);
			copyButtonAlt.setVisibility(View.VISIBLE);
			pasteButton.setVisibility(View.VISIBLE);
			pasteButtonAlt.setVisibility(View.VISIBLE);
			showHandleButton.setVisibility(View.VISIBLE);
		}

		// With host page count 0 and nothing on the clipboard, paste is hidden, and a caret-only
		// popup whose select-all is gone is dismissed. A NullPointerException from the clipboard
		// check is handled the same way.
		if (((TextViewHost) document).getPageCount() == 0) {
			try {
				if (!hasClipboardText()) { 
					pasteButton.setVisibility(View.GONE);
					pasteButtonAlt.setVisibility(View.GONE);
					if (handleMode == 1 && selectAllButton.getVisibility() == View.GONE) {
						popupView.scheduleDismiss();
					}
				}
			} catch (NullPointerException e) {
				pasteButton.setVisibility(View.GONE);
				pasteButtonAlt.setVisibility(View.GONE);
				if (handleMode == 1 && selectAllButton.getVisibility() == View.GONE) {
					popupView.scheduleDismiss();
				}
			}
		}

		switch (handleMode) {
			case 0:
				// Range mode with a page count other than 1 or 2 shows cut and copy, shows
				// select-all outside document modes 2 and 3, and shows paste when the clipboard
				// has text. With page count 1 or 2, cut and paste are hidden.
				if (((TextViewHost) document).getPageCount() != 1 && ((TextViewHost) document).getPageCount() != 2) {
					if (getDocumentMode() != 2 && getDocumentMode() != 3) {
						cutButton.setVisibility(View.VISIBLE);
						cutButtonAlt.setVisibility(View.VISIBLE);
						selectAllButton.setVisibility(View.VISIBLE);
						selectAllButtonAlt.setVisibility(View.VISIBLE);
						if (hasClipboardText()) {
							pasteButton.setVisibility(View.VISIBLE);
							pasteButtonAlt.setVisibility(View.VISIBLE);
						}
					} else {
						cutButton.setVisibility(View.VISIBLE);
						cutButtonAlt.setVisibility(View.VISIBLE);
						selectAllButton.setVisibility(View.GONE);
						selectAllButtonAlt.setVisibility(View.GONE);
						if (hasClipboardText()) {
							pasteButton.setVisibility(View.VISIBLE);
							pasteButtonAlt.setVisibility(View.VISIBLE);
						}
					}
					copyButton.setVisibility(View.VISIBLE);
					break;
				}
				cutButton.setVisibility(View.GONE);
				cutButtonAlt.setVisibility(View.GONE);
				pasteButton.setVisibility(View.GONE);
				pasteButtonAlt.setVisibility(View.GONE);
				break;
			// Caret mode never shows cut. It hides copy outside document modes 2 and 3, and hides
			// select-all and paste inside them.
			case 1:
				cutButton.setVisibility(View.GONE);
				cutButtonAlt.setVisibility(View.GONE);
				if (getDocumentMode() != 2 && getDocumentMode() != 3) {
					copyButton.setVisibility(View.GONE);
					copyButtonAlt.setVisibility(View.GONE);
				} else {
					selectAllButton.setVisibility(View.GONE);
					selectAllButtonAlt.setVisibility(View.GONE);
					pasteButton.setVisibility(View.GONE);
				}
				if (showHandleButton.getVisibility() != View.VISIBLE) {
					pasteButtonAlt.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
		
		// Outside host page count 0, the view-mode clipboard policy can hide cut, copy and paste.
		if (((TextViewHost) document).getPageCount() != 0 && !MdmVendorPolicy.isViewModeClipboardAllowed()) {
			copyButton.setVisibility(View.GONE);
			copyButtonAlt.setVisibility(View.GONE);
			pasteButton.setVisibility(View.GONE);
			pasteButtonAlt.setVisibility(View.GONE);
			cutButton.setVisibility(View.GONE);
			cutButtonAlt.setVisibility(View.GONE);
		}
		
		cutButton.setOnTouchListener(new CutButtonTouchListener(this, cutButton));
		copyButton.setOnTouchListener(new CopyButtonTouchListener(this, copyButton));
		pasteButton.setOnTouchListener(new PasteButtonTouchListener(this, pasteButton, popupView));
		showHandleButton.setOnTouchListener(new ShowHandleTouchListener(this, showHandleButton, popupView));
		selectAllButton.setOnTouchListener(new SelectAllTouchListener(this, selectAllButton, popupView));

        if( MdmVendorPolicy.isClipboardBlocked() || !MdmVendorPolicy.isClipboardEnabled() ) {
        	copyButton.setVisibility(View.GONE);
        	copyButtonAlt.setVisibility(View.GONE);
        	pasteButton.setVisibility(View.GONE);
        	pasteButtonAlt.setVisibility(View.GONE);
        	cutButton.setVisibility(View.GONE);
        	cutButtonAlt.setVisibility(View.GONE);
        }

        if(!MdmVendorPolicy.isShareEnabled() && !MdmVendorPolicy.isSearchEnabled() && !MdmVendorPolicy.isSelectModeEnabled()) {
        	showHandleButton.setVisibility(View.GONE);
        }
	}

	/**
	 * Entry point for editor text changes with TextWatcher-style arguments: at start, beforeLen
	 * characters were replaced by newLen. Growth goes through applyTypedChange, shrinkage through
	 * applyRemovedText, and equal length through replaceTextInPage. When textWatcherEnabled is
	 * false the call only restores the flag; while input is locked the change is ignored.
	 */
	public void handleTextChanged(CharSequence textInput, int start, int beforeLen, int newLen) {
		if (textWatcherEnabled) {
			if (!inputLocked) {
				setSinglePage(true);
				setPageIndex(pageIndex);
				// Once a pending newline is marked inserted, a change that is exactly one new "\n"
				// clears both flags and is applied as an insertion. Any other change is written as
				// a replacement of the beforeLen span by the new text.
				if (newlinePending && newlineInserted) {
					String changedText = getText().toString().substring(start, start + newLen);
					if (changedText.compareTo("\n") == 0 && newLen > beforeLen) {
						newlinePending = false;
						newlineInserted = false;
						// Growth that would bring the pager's buffered text to TEXT_WINDOW_SIZE
						// (3000) or more runs on BackgroundTaskThread. Smaller edits are applied here
						// on the calling thread.
						if (pagedText.getChangedLength() + (newLen - beforeLen) >= TEXT_WINDOW_SIZE) {
							new BackgroundTaskThread(this, true, textInput, start, beforeLen, newLen).start();
						} else {
							applyTypedChange(textInput, start, beforeLen, newLen);
						}
					} else {
						replaceTextInPage(pageIndex, start, start + beforeLen, changedText);
					}
				} else {
					if (newLen == beforeLen) {
						String changedText = getText().toString().substring(start, start + newLen);
						replaceTextInPage(pageIndex, start, start + beforeLen, changedText);
					} else if (newLen > beforeLen) {
						// Example: a changed length of 2990 plus 20 typed characters reaches 3010,
						// so the thread applies the edit.
						if (pagedText.getChangedLength() + (newLen - beforeLen) >= TEXT_WINDOW_SIZE) {
							new BackgroundTaskThread(this, true, textInput, start, beforeLen, newLen).start();
						} else {
							applyTypedChange(textInput, start, beforeLen, newLen);
						}
					} else if (pagedText.getChangedLength() + (beforeLen - newLen) >= TEXT_WINDOW_SIZE) {
						new BackgroundTaskThread(this, false, textInput, start, beforeLen, newLen).start();
					} else {
						applyRemovedText(start, beforeLen, newLen);
					}
					// The first edit after setNewlinePending(true) marks the newline as inserted.
					if (newlinePending && !newlineInserted) {
						newlineInserted = true;
					}
				}
			}
		} else {
			textWatcherEnabled = true;
		}
	}

	/**
	 * Drops the position stored under the file path in the textinfo preferences, if there is one,
	 * then calls beginPrint on the host.
	 */
	public final void clearSavedState(String filePath) {
		SharedPreferences prefs = activity.getSharedPreferences("textinfo", Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();

		String prefString = prefs.getString(filePath, "notexist"); 
		if (!prefString.equals("notexist")) {
			editor.remove(filePath);
			editor.commit();
		}
		
		((TextViewHost) document).beginPrint();
	}

	/**
	 * Indexes the encodings the runtime supports. A nonzero encIdx is reduced by one, so 0 and 1
	 * both select the first entry and 3 selects the third. The pager gets the encoding before the
	 * open thread starts.
	 */
	public final void loadFileWithEncoding(String filePath, int encIdx) {
		int encodingIndex = encIdx;
		if (encodingIndex != 0) {
			encodingIndex -= 1;
		}
		String[] encodings = ByteSource.getEncodings();
		ArrayList encodingList = new ArrayList();
		for (int idx = 0; idx < encodings.length; idx++) {
			if (Charset.isSupported(encodings[idx])) {
				encodingList.add(encodings[idx]);
			}
		}
		String encoding = (String) encodingList.get(encodingIndex);

		pagedText.setEncoding(encoding);
		FileOpenThread openThread = new FileOpenThread(this, 0, filePath);
		openThread.start();
	}

	/**
	 * The textinfo preference holds offset|pageIndex for the file, and a parse error leaves the
	 * offset at 0. A modified host document reopens as UTF-8, otherwise with the given encoding,
	 * and a FileOpenThread loads from the saved offset.
	 */
	public final void restoreSavedPosition(String filePath, String encoding) {
		int savedOffset = 0;
		String prefString = activity.getSharedPreferences("textinfo", Context.MODE_PRIVATE).getString(filePath, "notexist");
		StringTokenizer tokenizer = new StringTokenizer(prefString, "|");
		if (!prefString.equals("notexist")) {
			try {
				int offset = Integer.parseInt(tokenizer.nextToken());
				pageIndex = Integer.parseInt(tokenizer.nextToken());
				savedOffset = offset;
			} catch (NumberFormatException e) {
			}
		}
		if (((TextViewHost) document).isModified()) {
			pagedText.setEncoding("UTF-8");
		} else {
			pagedText.setEncoding(encoding);
		}
		FileOpenThread openThread = new FileOpenThread(this, savedOffset, filePath);
		openThread.start();
	}

	/**
	 * Saves through the pager: by save when the settings report a cover, else by saveToFile,
	 * keeping the pager's temp data for a full save. A successful non-full save clears the history
	 * unless policy keeps it, and resets the newline flags and singlePage.
	 */
	public final boolean findText(String filePath, boolean paged, boolean fileChanged, boolean fullSave) {
		boolean savedOk;
		
		if (fullSave) {
			pagedText.setKeepTemp(true);
		}

		if (SettingsHolder.getInstance().hasCover()) {
			savedOk = pagedText.save(filePath, paged, fileChanged);
		} else {
			savedOk = pagedText.saveToFile(filePath, paged, fileChanged);
		}
		if (fullSave) {
			pagedText.setKeepTemp(false);
		}
		if (savedOk && !fullSave) {
			if (!MdmVendorPolicy.keepsHistoryAfterSave()) {
				undoManager.clear();
			}
			newlinePending = false;
			newlineInserted = false;
			// A saved document no longer counts as changed.
			singlePage = false;
		}

		return savedOk;
	}

	/**
	 * Steps textSizeIndex by one; at either end it is clamped and nothing is applied. Otherwise it
	 * applies the size unless a change is in progress, passes the size to the host, fires the
	 * click listener and resets the pinch baseline. Example: index 3 stepped up gives 14, shown at
	 * 28 dip. Always returns false.
	 */
	public final boolean adjustTextSize(boolean increaseSize) {
		if (increaseSize)
			textSizeIndex++;
		else {
			textSizeIndex--;
		}

		if (textSizeIndex == textSizes.length) {
			textSizeIndex = textSizes.length - 1;
		} else if (textSizeIndex < 0) {
			textSizeIndex = 0;
		} else {
			if (!textSizeChanging) {
				setTextSizeAndRefresh(textSizes[textSizeIndex]);
				if (document instanceof TextViewHost) {
					((TextViewHost)document).setPageIndex(textSizes[textSizeIndex]);
				}
				this.callOnClick();
			}

			lastPinchDistance = Float.MIN_VALUE;
		}
		return false;
	}

	/**
	 * Aborts a running fling and lets bringPointIntoView scroll again.
	 */
	public final void stopScrolling() {
		if (scroller.isFinished() == false) {
			 scroller.abortAnimation();
		}
		suppressScroll = false;
	}

	public final int getPageStart() {return pageStartOffset; }

	public final boolean isInputLocked() { return inputLocked; }

	public final boolean isTextWatcherEnabled() { return textWatcherEnabled; }

	public final void reloadCurrentPage() {pagedText.isDirty(); pagedText.rebuildWindow(pageIndex); }

	public final boolean isLayoutReady() { return pagedText.isDirty(); }

	/**
	 * Marks the pager for a rebuild and switches it to UTF-16LE.
	 */
	public final void resetPagedText() {
		pagedText.markRebuild();
		pagedText.setEncoding("UTF-16LE");
	}

	public final boolean isPageTextLoaded() { return pagedText.isRebuildNeeded(); }

	public final void hideExtraPanel() { if (extraPanel != null) extraPanel.hide(); }

	public final int getMinSelection() { return Math.min(getSelectionStart(), getSelectionEnd()); }

	public final int getMaxSelection() { return Math.max(getSelectionStart(), getSelectionEnd()); }

	public final boolean isNewlinePending() { return newlinePending; }

	/**
	 * Replaces the pager with a new one, choosing the encoding the same way attachDocument does.
	 */
	public final void reloadPagedText() {
		int encodingIndex = AppPreferences.getInstance().getIntKey(activity, 23, 1);
		String encoding;
		if (encodingIndex != 0) {
			ArrayList bookmarks = ((TextViewHost) document).getBookmarks(); 
			encoding = (String) bookmarks.get(encodingIndex - 1);
		} else {
			encoding = "UTF-16LE";
		}
		pagedText = new TextPager(activity, (TextViewHost) document, encoding);
	}

	public final void clearSuppressScroll() {suppressScroll = false; }

	public final boolean isScrollIgnoring() { return scrollIgnoring; }

	public final void clearRecordedRects() { if (recordingSelection) { selectionRects.clear(); recordingSelection = false; } }

	public final TextViewState getDocumentBase() {return document; }

	/**
	 * Unless policy disables it, saves the clipboard's first item as text (empty when there is
	 * none) and clears the clipboard.
	 */
	public final void cutToClipboardBackup() {
		if (MdmVendorPolicy.isClipboardBackupDisabled())
			return; 
		if (clipboardHelper == null || !clipboardHelper.hasText()) {
			return;
		}
		ClipData clipData = clipboardHelper.getPrimaryClipData(); 
		String clipboardText = ""; 
		if (clipData != null && clipData.getItemCount() > 0) {
			ClipData.Item item = clipData.getItemAt(0); 
			if (item != null) {
				CharSequence clipboardCharSeqText = item.getText();
				if (clipboardCharSeqText != null) {
					clipboardText = clipboardCharSeqText.toString();
				}
			}
		}
		clipboardBackup = clipboardText;
		ClipData clip = ClipData.newPlainText("", null);
		clipboardHelper.setPrimaryClipData(clip);
	}
	
	/**
	 * Restores the saved text only when it is non-empty and the clipboard holds no text by then,
	 * so anything copied meanwhile is kept.
	 */
	public final void restoreClipboardBackup() {
		if (MdmVendorPolicy.isClipboardBackupDisabled())
			return; 
		if (clipboardHelper == null || clipboardBackup == null || clipboardBackup.length() <= 0 
				|| clipboardHelper.hasText()) {
			return;
		}
		clipboardHelper.setSystemText(clipboardBackup);
	}

	/**
	 * Creates the gesture detector and the caret position listener, and adds a layout-change
	 * listener.
	 */
	protected void initListeners() {
		gestureDetector = new GestureDetector(getContext(), new EditGestureListener(this));
		touchHandler = new CursorPositionListener(this);
		addOnLayoutChangeListener(new LayoutChangeListener(this));
	}
	
	/**
	 * Every page index change goes through here, so the page bounds are recomputed with it.
	 */
	public final void setPageIndex(int idx) { this.pageIndex = idx; recalcPageBounds(); }

	/**
	 * Selects the run between the nearest space or newline before the touched offset and the next
	 * one after it, or the text end. Example: in "ab cd ef", a touch at offset 4 finds the spaces
	 * at 2 and 5 and selects 3..5, "cd". With no separator before the touch, start is -1 and the
	 * selection begins at 0.
	 */
	public final void selectWordAt(int x, int y) {
		int pos = getOffsetAtPoint(x, y);
		int start1 = getText().toString().lastIndexOf("\n", pos - 1);
		int start2 = getText().toString().lastIndexOf(" ", pos - 1);
		int start = start1 > start2 ? start1 : start2;
		int end1 = getText().toString().indexOf("\n", pos);
		int end2 = getText().toString().indexOf(" ", pos);
		end2 = end2 != -1 ? end2 : getText().length();
		int end = end1 < end2 && end1 != -1 ? end1 : end2;

		setSelection(start + 1, end);
	}

	/**
	 * Deletes from the pager in page-relative offsets without a history record; an empty range
	 * does nothing.
	 */
	public final void removePageText(int pageIdx, int start, int end) { if (start != end) {
 pagedText.deleteRange(pageIdx, start, end); } }

    /**
     * Applies a growing edit. The first beforeLen characters overwrite the old span, written as a
     * replacement only if they differ from the pager's text, and the remaining newLen - beforeLen
     * characters are inserted after them. If the window grows past pageStartOffset + 3000, a caret
     * beyond that point moves the window forward. Otherwise a window more than two blocks past the
     * page end is reloaded with the caret kept.
     */
    public final void applyTypedChange(CharSequence textInput, int saveOffset, int beforeLen, int newLen) {
		// replace the overwritten range if it differs from the stored text
		CharSequence test = textInput.subSequence(saveOffset, saveOffset + beforeLen); 
		String testString = test.toString();
		String oldText = getTextInRange(pageIndex, saveOffset, saveOffset + beforeLen);
		if (oldText.compareTo(testString) != 0) {
			replaceTextInPage(pageIndex, saveOffset, saveOffset + beforeLen, testString);
		}

		// handle the inserted text now
		CharSequence newText = textInput.subSequence(saveOffset + beforeLen, saveOffset + newLen); 
		insertIntoPage(pageIndex, saveOffset + beforeLen, newLen - beforeLen, newText.toString());

		if (getText().length() > pageStartOffset + TEXT_WINDOW_SIZE) {
			if (getMinSelection() > pageStartOffset + TEXT_WINDOW_SIZE - 1) {
				moveToNextPage(false, true);
			} else if (length() > pageEndOffset + (2 * TEXT_WINDOW_SIZE)) {
				int saveSelection = getMinSelection(); 
				goToPage(pageIndex, false);
				setSelection(saveSelection);
			}
		}
	}

	/**
	 * Titles a showing progress dialog with the last path segment, so dir/notes.txt shows
	 * notes.txt.
	 */
	public final void updateProgressTitle(String fileName) {
		if (progressDialog != null && progressDialog.isShowing()) {
			String title = fileName.substring(fileName.lastIndexOf("/") + 1);
			progressDialog.setTitle(title);
			String message = getContext().getResources().getString(R.string.loading_message);
			progressDialog.setMessage(message);
		}
	}

	/**
	 * Changes the flag only when it is already set, the text is non-empty or undo or redo is
	 * available, so an empty untouched document stays unflagged. Outside document modes 2 to 5, a
	 * RefreshRunnable is posted to the UI thread.
	 */
	public final void setSinglePage(boolean pagedFlag) { 
		if (singlePage || getText().length() != 0 || canUndoOrRedo()) {
			singlePage = pagedFlag;
			if (document instanceof TextViewHost) {
				int currentPage = ((TextViewHost) document).getCurrentPage();
				if (currentPage != 2 && currentPage != 3 && currentPage != 4 && currentPage != 5) {
					activity.runOnUiThread(new RefreshRunnable(this));
				}
			}
		}
	}

	/**
	 * While suppressScroll is set, this reports success without scrolling, so selection changes
	 * during page swaps and flings do not jump the view.
	 */
	@Override
	public boolean bringPointIntoView(int offset) {
		return (suppressScroll == true ? true : super.bringPointIntoView(offset));
	}

	/**
	 * Turns a point in view coordinates into a text offset. The drawing rect's left and top add
	 * the scroll, and the total padding is removed before the layout is asked.
	 */
	public final int getOffsetAtPoint(int x, int y) {
		int offset;

		int topPadding = getTotalPaddingTop();
		int leftPadding = getTotalPaddingLeft();

		Rect rect = new Rect();
		getDrawingRect(rect);

		int line = getLayout().getLineForVertical(rect.top + y - topPadding);
		offset = getLayout().getOffsetForHorizontal(line, rect.left + x - leftPadding);

		return offset;
	}

	public final AlertDialog getListDialog() {return listDialog; }

	/**
	 * Sets the size in dip at twice the value, after adding 4 under the large-font policy, so 12
	 * gives 24 or 32 dip. The UpdateRunnable runs on uiHandler after this returns.
	 */
	public final void setTextSizeAndRefresh(int value) {
		textSizeChanging = true;

		if (MdmVendorPolicy.useLargeFont()) {
			value += 4;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, value * 2);
		
		uiHandler.post(new UpdateRunnable(this));
	}

	/**
	 * Shows the name through the host only when an extra panel exists.
	 */
	public final void applyEncoding(String name) {
		if (extraPanel != null && document instanceof TextViewHost) {
			((TextViewHost) document).showMessage(name);
		}
	}

	public final void setInputLocked(boolean value) { inputLocked = value; }

	/**
	 * scrollOffset as a truncated percentage of totalHeight. When totalHeight is 0, the double
	 * division gives NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
	 */
	public final int getScrollPercent() { return (int) (((double) scrollOffset / totalHeight) * 100); }

	/**
	 * Only theme 0 sets colours; every call sets 25-pixel side padding.
	 */
	public final void applyTheme(int theme) {
		switch (theme) {
			case 0: 
				themeIndex = 0;
				setBackgroundColor(getResources().getColor(R.color.text_background));
				setTextColor(getResources().getColor(R.color.text_foreground));
				break;
			default:
				break;
		}

		setPadding(25, 0, 25, 0);
	}

	/**
	 * Passed to EditHistory.setBatching; callers wrap multi-step edits between true and false.
	 */
	public final void setHistoryEnabled(boolean value) { undoManager.setBatching(value); }

	/**
	 * Hit box around the start handle in content coordinates. It starts 76 pixels left of the
	 * handle x and is 92 wide and 95 tall. It begins at the line bottom when the handle is flipped
	 * below the first line, otherwise 80 pixels above the handle box's top. The touch point is
	 * shifted by the drawing rect so it includes the scroll.
	 */
	public final boolean isPointOnStartHandle(int x, int y) {
		boolean returnedVal = false; 
		Rect bounds = new Rect();
		getDrawingRect(bounds);

		Rect normalRect = getHandleRect(true);
		Rect boundingRect = new Rect();
		boundingRect.left = normalRect.left - 16 - 60;

		Layout layout = getLayout(); 
		if (layout != null) {
			if (layout.getLineForOffset(getMinSelection()) == 0) {
				boundingRect.top = normalRect.bottom;
			} else {
				boundingRect.top = normalRect.top - 55 + 15 - 40;
			}
			boundingRect.right = boundingRect.left + 32 + 60;
			boundingRect.bottom = boundingRect.top + 55 + 40;

			if (boundingRect.contains(bounds.left + x, bounds.top + y)) {
				returnedVal = true;
			} 
		}
		return returnedVal; 
	}

	/**
	 * BACK hides both handles before the input method gets the key, so they go even when BACK only
	 * closes the keyboard.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && selectionHandleVisible) {
			selectionHandleVisible = false;
			cursorHandleVisible = false;
		}
	
		return super.dispatchKeyEventPreIme(event);
	}

	public final void setSkipTouchUp() { skipNextTouchUp = true; }

	/**
	 * Converts a document offset to its page and in-page offset, loads that page, and puts the
	 * caret at the page start plus the in-page offset.
	 */
	public final void goToOffset(int offset) {
		suppressScroll = false;
		int newPage = pagedText.findPageIndex(offset);
		int newPageOffset = pagedText.findOffsetInPage(offset);
		goToPage(newPage, false);
		setSelection(pageStartOffset + newPageOffset);
	}

	/**
	 * Clearing the pending flag also clears the inserted mark.
	 */
	public final void setNewlinePending(boolean value) {
		newlinePending = value;
		if (!value) {
			newlineInserted = false;
		}
	}

	/**
	 * Hit box for the end or caret handle: 76 pixels either side of its x and 95 tall. It starts
	 * 40 pixels above the handle box's bottom, or 80 above its top when the handle is flipped
	 * above the last line of a scrolled multi-line text.
	 */
	public final boolean isPointOnEndHandle(int x, int y) {
		boolean returnedVal = false; 
		Rect bounds = new Rect();
		getDrawingRect(bounds);

		Rect normalRect = getHandleRect(false);
		Rect boundingRect = new Rect();
		boundingRect.left = normalRect.left - 16 - 60;

		Rect clientRect = new Rect();
		getDrawingRect(clientRect);

		Layout layout = getLayout();
		if (layout != null) {
			if (layout.getLineForOffset(getMaxSelection()) == getLineCount() - 1 && getLineCount() != 1 && clientRect.top != 0) {
				boundingRect.top = normalRect.top - 55 + 15 - 40;
			} else {
				boundingRect.top = normalRect.bottom - 40;
			}

			boundingRect.right = normalRect.right + 16 + 60;
			boundingRect.bottom = boundingRect.top + 55 + 40;

			if (boundingRect.contains(bounds.left + x, bounds.top + y)) {
				returnedVal = true; 
			}
		}
		return returnedVal;
	}

	public final void setPendingSelectionMenu() {pendingSelectionMenu = true; }

	public final void setHandleMode(int newHandleMode) {handleMode = newHandleMode; }

	/**
	 * Scrolls to base/fullScroll of the document, as a scrollbar would: the ratio picks a document
	 * offset and page, and the pixel target is (totalHeight - view height) times the ratio. The
	 * estimated height of the text before the current page is subtracted, leaving a scroll inside
	 * the window. Example: 50 of 100 in 20000 characters aims at offset 10000. The result is
	 * clamped at 0, and ratio 1 on the last page scrolls to the layout bottom.
	 */
	public final void scrollToFraction(int base, int fullScroll) {
		stopScrolling(); 
		suppressScroll = true; 
		float ratio = (float) base / fullScroll;
		int newOffset = (int) (pagedText.getTotalLength(true) * ratio);
		int newPage = pagedText.findPageIndex(newOffset);
		if (newPage != pageIndex) {
			goToPage(newPage, true);
		}
		updateTotalHeight();
		int adjustedBase = (int) ((totalHeight - getHeight()) * ratio);
		int heightPerLine = getLineHeight() - 1;
		Layout layout = getLayout();
		int wholePageHeight = layout != null ? layout.getLineForOffset(TEXT_WINDOW_SIZE) * heightPerLine : 0;
		int currentPage = newPage - 1; 
		int currentOffset = getPageTextSize(currentPage); 
		int fraction = currentOffset / TEXT_WINDOW_SIZE; 
		int pageOffset = currentOffset % TEXT_WINDOW_SIZE; 
		int linesOffset = layout != null ? getLayout().getLineForOffset(pageOffset) * heightPerLine : 0;
		adjustedBase -= (wholePageHeight * fraction) + linesOffset;

		if (adjustedBase < 0) { 
			adjustedBase = 0;
		}

		if (pageIndex == pagedText.getPageCount() - 1 && ratio == 1.0f) {
			int paddings = getTotalPaddingTop() + getTotalPaddingBottom(); 
			if (layout != null) {
				adjustedBase = layout.getHeight() - (getHeight() - paddings);
			}
		}

		scrollIgnoring = false;
		scrollTo(0, adjustedBase);
		lastScrollY = adjustedBase;
		computeScrollOffset(adjustedBase);
		// Lets the next onDraw stop the scroller once.
		needsRescroll = false;
	}

	/**
	 * While the pager needs a rebuild, pages are taken as 3000-character blocks, so 7500 is page 2
	 * at offset 1500; otherwise the pager maps the offset. A caret past the text goes to its end,
	 * and the document is flagged with setSinglePage(true).
	 */
	protected final void jumpToOffset(int offset) {
		int newPageIndex;
		int newPageOffset;
		if (pagedText.isRebuildNeeded()) {
			newPageIndex = offset / TEXT_WINDOW_SIZE; 
			newPageOffset = offset % TEXT_WINDOW_SIZE; 
		} else {
			newPageIndex = pagedText.findPageIndex(offset);
			newPageOffset = pagedText.findOffsetInPage(offset);
		}
		goToPage(newPageIndex, false);
		try {
			setSelection(pageStartOffset + newPageOffset);
		} catch (IndexOutOfBoundsException e) {
			setSelection(getText().toString().length());
		}
		setSinglePage(true);
	}

	public final boolean isSelectionChanged() { return selectionChanged; }

	/**
	 * Builds the same text the editor window holds for pageIdx: the previous, current and next
	 * pages joined, each only where it exists. The pager's loaded range is rebuilt first when a
	 * neighbour falls outside it. An out-of-range page gives "".
	 */
	public final String getPageTextWindow(int pageIdx) {
		String windowText = "";
		if (pageIdx < 0 || pageIdx > pagedText.getPageCount() - 1) {
			return windowText;
		}
		int loadedPageStart = pagedText.getWindowStart();
		int loadedPageEnd = pagedText.getWindowEnd();

		if (pageIdx > 0 && pageIdx - 1 < loadedPageStart) {
			pagedText.rebuildWindow(pageIdx);
		}
		else if (pageIdx < pagedText.getPageCount() - 1 && pageIdx + 1 > loadedPageEnd) {
			pagedText.rebuildWindow(pageIdx);
		}
		
		int pageSize = pagedText.getPageLength(pageIdx);
		windowText = pagedText.readRange(pageIdx, 0, pageSize);

		if (pageIdx > 0) { // add the previous page text if possible
			int beforeLen = pagedText.getPageLength(pageIdx - 1);
			String beforeText = pagedText.readRange(pageIdx - 1, 0, beforeLen);
			windowText = beforeText + windowText;
		}

		if (pageIdx < pagedText.getPageCount() - 1) {
			int afterLen = pagedText.getPageLength(pageIdx + 1);
			String afterText = pagedText.readRange(pageIdx + 1, 0, afterLen);
			windowText += afterText;
		}

		return windowText;
	}

	/**
	 * Closes the popups, collapses the selection to its far end, and hides the caret and the
	 * cursor handle.
	 */
	public final void dismissSelection() {
		cursorHandleVisible = false;
		dismissPopupsAndSelection();
		int pos = getMaxSelection();
		setSelection(pos);
		setCursorVisible(false);

		invalidate();
	}
	
	public final Rect getStartHandleRect() { return getHandleRect(true); }

	/**
	 * Puts the previous page in front of the text already present and appends the next page after
	 * it. Each insertion clears textWatcherEnabled and scrollIgnoring first, so it is taken
	 * neither as an edit nor as a user scroll.
	 */
	public final void loadNeighborPages(int basePageIdx) {
		if (basePageIdx > 0) {
			textWatcherEnabled = false;
			scrollIgnoring = false;
			getText().insert(0, pagedText.readText(basePageIdx - 1));
		}
		if (basePageIdx < pagedText.getPageCount() - 1) {
			textWatcherEnabled = false;
			scrollIgnoring = false;
			getText().append(pagedText.readText(basePageIdx + 1));
		}
	}

	/**
	 * Turns a scroll inside the window into a document-wide estimate. Beyond page 0 it adds the
	 * height of getPageTextSize(pageIndex - 1) characters, counted as whole 3000-character blocks
	 * at the window's first-block height plus the lines of the remainder. Example: 7000 gives two
	 * blocks plus the lines before offset 1000.
	 */
	public final void computeScrollOffset(int viewY) {
		int adjustedOffset = viewY;
		if (pageIndex != 0) {
			int heightPerLine = getLineHeight() - 1;
			int pageHeight = getLayout().getLineForOffset(TEXT_WINDOW_SIZE) * heightPerLine;
			int spanOffset = getPageTextSize(pageIndex - 1);
			int needSpans = spanOffset / TEXT_WINDOW_SIZE; 
			int extraSpansOffset = spanOffset % TEXT_WINDOW_SIZE; 
			int needSpansHeight = needSpans * pageHeight;
			adjustedOffset += needSpansHeight + heightPerLine * getLayout().getLineForOffset(extraSpansOffset);
		}
		scrollOffset = adjustedOffset;
	}

	public final boolean canUndoOrRedo() { return undoManager.canRedo() || undoManager.canUndo(); }

	/**
	 * Flings only at 1000 pixels per second or faster, starting from lastScrollY. The fling is
	 * bounded by the first line's top and by the last line's bottom less the visible content
	 * height. suppressScroll is set even for slower flings.
	 */
	public final void startFling(int velocity) {
		suppressScroll = true;
		flingVelocity = velocity;
		if (Math.abs(velocity) >= 1000) {
			int minY = getLineTopY(0, false);
			int maxY = getLineBottomY(length(), false);
			int topPadding;
			int bottomPadding;
			try {
				topPadding = getTotalPaddingTop();
				bottomPadding = getTotalPaddingBottom();
			} catch (NullPointerException e) {
				return;
			}
			maxY -= (getHeight() - (topPadding + bottomPadding));
			scroller.fling(0, lastScrollY, 0, velocity, 0, 0, minY, maxY);
		}
	}

	public final boolean isSinglePage() {return singlePage; }

	public final int getPageIndex() { return pageIndex; }

	public final String getPageText(int pageIdx) { return pagedText.readPage(pageIdx); }

	public final int getPageCount() { return pagedText.getPageCount(); }

	public final int getPageTextSize(int pageIdx) { return pagedText.getPageOffset(pageIdx); }

	/**
	 * Undoing takes back the inserted mark of a pending newline, and redo restores it; both return
	 * the caret position from the history.
	 */
	public final int getUndoCursor() {
		if (newlinePending && newlineInserted) {
			newlineInserted = false;
		}
		return undoManager.undo(); 
	}

	public final int getPageCharCount(int pageIdx) { return pagedText.getPageOffsetBefore(pageIdx); }

	public final int getRedoCursor() {
		if (newlinePending && !newlineInserted) {
			newlineInserted = true;
		}
		return undoManager.redo(); 
	}

	public final int getPageLocalOffset(int offset) { return pagedText.findOffsetInPage(offset); }

	/**
	 * Handles the three more-popup buttons. The mode button compares its label with the two mode
	 * strings to set host page number 1 or 2, and the host remembers the selection. Share hides
	 * the keyboard and offers the selected window text to a send chooser. Search lists web,
	 * Wikipedia and, under the restriction and force flag, dictionary, in the order of runSearch's
	 * type codes.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.popup_mode) {
			TextView btn = (TextView) v;
			String text = btn.getText().toString();
			if (text.equals(getResources().getString(R.string.popup_mode_selection))) {
				((TextViewHost) document).setPageNumber(1);
			} else if (text.equals(getResources().getString(R.string.popup_mode_cursor))) {
				((TextViewHost) document).setPageNumber(2);
			}
			((TextViewHost) document).getEditState().rememberSelection();
			endPopup.scheduleDismiss();
		} else if (id == R.id.popup_share) {
			endPopup.scheduleDismiss();

			InputMethodHelper.hideSoftInput(activity, activity.getCurrentFocus().getWindowToken());

			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");

			String str = getText().toString().substring(getMinSelection(), getMaxSelection());
			if (str != null && str.length() > 0) {
				intent.putExtra("android.intent.extra.TEXT", str);
			}

			if (document instanceof TextViewHost)
				activity.startActivity(Intent.createChooser(intent, getContext().getResources().getString(R.string.share_title)));
		} else if (id == R.id.popup_search) {
			endPopup.scheduleDismiss();
			ArrayList items = new ArrayList();

			TextItemAdapter adapter = new TextItemAdapter(this, activity, R.layout.search_list_item, items);

			items.add(activity.getResources().getString(R.string.search_web));
			FileTypes.isSpecialDevice();
			items.add(activity.getResources().getString(R.string.search_wikipedia));

			if (Restrictions.isRestricted(activity) && DictionaryAppChecker.isForceFlag()) {
				items.add(activity.getResources().getString(R.string.search_dictionary));
			}

			AlertDialog.Builder aboutDlg = new AlertDialogBuilder(activity, CustomAlertDialog.getDefaultThemeId());
			aboutDlg.setTitle(R.string.search_title);
			aboutDlg.setAdapter(adapter, itemClickListener);
			listDialog = aboutDlg.show();

			ListView listView = listDialog.getListView();
			String color = getResources().getString(R.color.dialog_divider);
			listView.setDivider(new ColorDrawable(Color.parseColor(color)));
			listView.setDividerHeight(DisplayUtil.dpToPx(activity, 0.5f));
			// Below Ice Cream Sandwich the list gets an explicit selector drawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				listView.setSelector(R.drawable.list_selector);
			}
			listDialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu) {
	}
	
	/**
	 * super fills outAttrs, then its connection is replaced by an EditableInputConnection, from
	 * which the initial caps mode is recomputed.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		super.onCreateInputConnection(outAttrs);
        EditableInputConnection result = new EditableInputConnection(this);
        outAttrs.initialCapsMode = result.getCursorCapsMode(getInputType());
        return result;
	}

	/**
	 * Draws the text, then the selection highlight, the range handles, the caret handle and, in
	 * document mode 4, the range underline. It also drives the fling across page swaps. Handle
	 * bitmaps are decoded and recycled within each frame.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!hasFocus()) {
			// Takes focus back on every draw unless the document is in mode 2 or 3.
			int documentMode = ((TextViewHost) document).getCurrentPage();
			if (documentMode != 2 && documentMode != 3) { 
				requestFocus();
			}
		}
		// Cleared before drawing, so selectionRects holds only this frame's rectangles.
		selectionRects.clear();
		
		super.onDraw(canvas);

		if (document instanceof TextViewHost) { 
			// After scrollToFraction the scroller is stopped once. A fling interrupted by a page
			// move restarts from lastScrollY with its velocity scaled by the remaining time: 600
			// of 1000 ms left at 3000 gives 1800.
			if (!needsRescroll) {
				stopScrolling();
				needsRescroll = true;
			} else if (scroller.isFinished() == false) {
				if ((pageMovedBackward || pageMovedForward) && suppressScroll == true) {	
					int decel = scroller.getDuration() - scroller.timePassed(); 
					int adjustedVelocity = (decel * flingVelocity) / scroller.getDuration(); 
					scroller.startScroll(0, lastScrollY, 0, 0);
					startFling(adjustedVelocity);
				}
				
				// Scroller steps in the fling's direction are forwarded to onScrollChanged, so
				// they can trigger page moves.
				if (   (flingVelocity < 0 && scroller.getCurrY() - lastScrollY < 0)
						|| (flingVelocity > 0 && scroller.getCurrY() - lastScrollY > 0)) {
					onScrollChanged(0, scroller.getCurrY(), 0, lastScrollY); 
				}
			}
		} else {
			suppressScroll = false;
		}

		// A host page count of 1 or 2 clears both handle flags.
		if (((TextViewHost) document).getPageCount() == 1 || ((TextViewHost) document).getPageCount() == 2) {
			cursorHandleVisible = false;
			selectionHandleVisible = false;
		}
		
		int selStart = getMinSelection();
		int selEnd = getMaxSelection();
		if (selEnd - selStart > 0) {
			canvas.save();

			int startLine = getLayout().getLineForOffset(selStart);
			int endLine = getLayout().getLineForOffset(selEnd);

			int xoff = getTotalPaddingLeft();
			int yoff = getTotalPaddingTop();

			Paint highlight = new Paint();
			highlight.setColor(activity.getResources().getColor(R.color.text_selection));

			Rect selectionRect = new Rect();
			if (startLine == endLine) {
				selectionRect.left = (int) getLayout().getPrimaryHorizontal(selStart) + xoff;
				selectionRect.right = (int) getLayout().getPrimaryHorizontal(selEnd) + xoff;
				selectionRect.top = getLayout().getLineTop(startLine) + yoff;
				selectionRect.bottom = getLayout().getLineBottom(startLine) + yoff;
				canvas.drawRect(selectionRect, highlight);

				if (recordingSelection) {
					selectionRects.add(new Rect(selectionRect));
				}
			} else {
				// Draws one rectangle per line: the first from the start x to the right edge,
				// middle lines across the width, and the last from the left edge to the end x.
				for (int idx = startLine; idx <= endLine; idx++) {
					if (idx == startLine) {
						selectionRect.left = (int) getLayout().getPrimaryHorizontal(selStart) + xoff;
						selectionRect.right = getWidth() - xoff;
						selectionTop = getLayout().getLineTop(startLine) + yoff;
					} else if (idx == endLine) {
						selectionRect.left = xoff;
						selectionRect.right = (int) getLayout().getPrimaryHorizontal(selEnd) + xoff;
					} else {
						selectionRect.left = xoff;
						selectionRect.right = getWidth() - xoff;
					}

					selectionRect.top = getLayout().getLineTop(idx) + yoff;
					
					selectionRect.bottom = getLayout().getLineBottom(idx) + yoff;
					canvas.drawRect(selectionRect, highlight);

					if (recordingSelection) {
						selectionRects.add(new Rect(selectionRect));
					}
				}
			}
			selectionBottom = selectionRect.bottom;
			canvas.restore();
		}

		int documentMode = ((TextViewHost) document).getCurrentPage();		
		if(!(documentMode == 2 || documentMode == 3)){
			if (getMaxSelection() - getMinSelection() > 0) {
				canvas.save();

				Rect startRect = getHandleRect(true);
				Rect endRect = getHandleRect(false);

				Bitmap lStart = BitmapFactory.decodeResource(getResources(), R.drawable.handle_start);
				Bitmap lStartDown = BitmapFactory.decodeResource(getResources(), R.drawable.handle_start_pressed);
				Bitmap lEnd = BitmapFactory.decodeResource(getResources(), R.drawable.handle_end);
				Bitmap lEndDown = BitmapFactory.decodeResource(getResources(), R.drawable.handle_end_pressed);
				// Pressed images are used while either handle is dragged. The start image is
				// flipped below the first line, and the end image flipped above the last line of a
				// scrolled multi-line text, as in getHandleRect.
				if (startHandleActive == true || endHandleActive == true) {
					if (getLayout().getLineForOffset(getMinSelection()) == 0) {
						canvas.drawBitmap(flipVertical(lStartDown), startRect.left - lStartDown.getWidth() + 2, startRect.bottom - 15, null);
					} else {
						canvas.drawBitmap(lStartDown, startRect.left - lStartDown.getWidth() + 2, startRect.top - lStartDown.getHeight() + 15, null);
					}

					Rect rect = new Rect();
					getDrawingRect(rect);
					if (getLayout().getLineForOffset(getMaxSelection()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
						canvas.drawBitmap(flipVertical(lEndDown), endRect.left - 2, endRect.top - lEndDown.getHeight() + 15, null);
					} else {
						canvas.drawBitmap(lEndDown, endRect.left - 2, endRect.bottom - 15, null);
					}
				} else {
					if (getLayout().getLineForOffset(getMinSelection()) == 0) {
						canvas.drawBitmap(flipVertical(lStart), startRect.left - lStart.getWidth() + 2, startRect.bottom - 15, null);
					} else {
						canvas.drawBitmap(lStart, startRect.left - lStart.getWidth() + 2, startRect.top - lStart.getHeight() + 15, null);
					}

					Rect rect = new Rect();
					getDrawingRect(rect);
					if (getLayout().getLineForOffset(getMaxSelection()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
						canvas.drawBitmap(flipVertical(lEnd), endRect.left - 2, endRect.top - lEnd.getHeight() + 15, null);
					} else {
						canvas.drawBitmap(lEnd, endRect.left - 2, endRect.bottom - 15, null);
					}
				}

				lStart.recycle();
				lStartDown.recycle();
				lEnd.recycle();
				lEndDown.recycle();

				canvas.restore();
			}
		}

		// Draw the cursor handle when nothing is selected
		if (documentMode == 1) {
			int minSelection = getMinSelection();
			int maxSelection = getMaxSelection();
			boolean altPos = false;
			Rect bounds = new Rect();
			getDrawingRect(bounds);
			if (maxSelection - minSelection == 0) {
				if (getLayout().getLineForOffset(getMinSelection()) == getLineCount() - 1 && getLineCount() != 1 && bounds.top != 0) {
					altPos = true;
				} else {
					altPos = false;
				}
			}
			if (maxSelection - minSelection == 0 && selectionHandleVisible && cursorHandleVisible) {
				canvas.save();

				Rect cRect = getHandleRect(false);

				// A 3-by-46 solid bitmap is stretched over the caret rectangle, widened by 2
				// pixels on each side, to draw the caret bar. The handle image is then placed
				// below it, or flipped above on the last line.
				Bitmap cBmp = Bitmap.createBitmap(3, 46, Bitmap.Config.RGB_565);
				Canvas cCanvas = new Canvas(cBmp);
				cCanvas.drawARGB(0xff, 0x59, 0x98, 0xcf);

				Bitmap cursorButton = BitmapFactory.decodeResource(getResources(), R.drawable.handle_cursor);
				Bitmap cursorButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.handle_cursor_pressed);

				Rect src = new Rect(0, 0, cBmp.getWidth(), cBmp.getHeight());
				cRect.right += 2;
				cRect.left -= 2;
				canvas.drawBitmap(cBmp, src, cRect, null);

				cBmp.recycle();

				if (endHandleActive == false) {
					if (altPos) {
						canvas.drawBitmap(flipVertical(cursorButton), cRect.left - cursorButton.getWidth() / 2 + 2, cRect.top - cursorButton.getHeight() + 15, null);
					} else {
						canvas.drawBitmap(cursorButton, cRect.left - cursorButton.getWidth() / 2 + 2, cRect.bottom - 15, null);
					}
				} else {
					if (altPos) {
						canvas.drawBitmap(flipVertical(cursorButtonDown), cRect.left - cursorButtonDown.getWidth() / 2 + 2, cRect.top - cursorButtonDown.getHeight() + 15, null);
					} else {
						canvas.drawBitmap(cursorButtonDown, cRect.left - cursorButtonDown.getWidth() / 2 + 2, cRect.bottom - 15, null);
					}
				}

				cursorButton.recycle();
				cursorButtonDown.recycle();

				canvas.restore();
			}
		}

        // The options dialog is shown from onDraw while the selection handle is marked visible;
        // showOptionsDialog clears that flag, so the dialog opens once per marking.
        if(documentMode == 4) {
            if(selectionHandleVisible)
            showOptionsDialog();
            drawSelectionRange(canvas);
        }
	}

	/**
	 * Handles page-crossing keys before the default handling. Up and left at the window start, and
	 * down and right at its end, move one page, so the default caret movement then runs in the new
	 * window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;
		int ctrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON ? 1 : 0;
		if (MdmVendorPolicy.hasPolicyH()) {
			MdmVendorPolicy.loadPolicyH();
		}
		boolean towardPreviousPage = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				// Up shows the toolbar instead of moving when it is a long press from device 0,
				// when Ctrl is held, or when the caret is on the first line.
				if (event.getDeviceId() == 0 && event.isLongPress()) {
					value = true;
				}

				savedSelectionStart = getMinSelection();

				int changedSelectionStart = Selection.getSelectionStart(getText());
				int current = -1;
				Layout layout = getLayout();
				if (changedSelectionStart != -1 && layout != null) {
					current = layout.getLineForOffset(changedSelectionStart);
				}
				if (current == 0) {
					((TextViewHost) document).setToolbarVisible(true);
					return true;
				}
				if (ctrl == 1 || value) {
					((TextViewHost) document).setToolbarVisible(true);
					return true;
				}
				towardPreviousPage = true;
				break;
			}
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				((TextViewHost) document).setToolbarVisible(false);
				dismissPopupsAndSelection();
				// In document mode 4, down and right drop the focus and dismiss the host dialog
				// instead.
				if (((TextViewHost) document).getCurrentPage() == 4) {
					setFocusable(false);
					((TextViewHost) document).dismissDialog();
				} else if (getMinSelection() == length() && pageIndex != pagedText.getPageCount() - 1) {
					moveToNextPage(true, true);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				towardPreviousPage = true;
				break;
			// Tab replaces the selection with a tab in one history batch and skips the default
			// handling.
			case KeyEvent.KEYCODE_TAB: {
				int start = getMinSelection();
				int end = getMaxSelection();
				setHistoryEnabled(true);
				getText().delete(start, end);
				getText().insert(start, String.format("%c", '\t'));
				setHistoryEnabled(false);
				return value;
			}
			case KeyEvent.KEYCODE_DEL:
				if (newlinePending) {
					newlinePending = false;
				}
				if (newlineInserted) {
					newlineInserted = false;
				}
				if (isStartPopupShowing() || isEndPopupShowing()) {
					dismissPopupsAndSelection();
				}
				break;
			// Key code 221 starts a paste and skips the default handling.
			case 221:
				new PasteProgress(this).start();
				return value;
			default:
				break;
		}

		if (towardPreviousPage) {
			dismissPopupsAndSelection();
			if (getMinSelection() == 0 && pageIndex > 0) {
				moveToPreviousPage(true, true);
			}
		}

		value = super.onKeyDown(keyCode, event);
		return value;
	}

	/**
	 * Ctrl shortcuts are taken before the input method: F and H set host progress values 2 and 3,
	 * Y redoes and Z undoes. Redo and undo act only on key-up, but the shortcut is consumed on
	 * both down and up so no letter is typed. The new caret and the previous selection end go to a
	 * runnable posted afterwards.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		int ctrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON ? 1 : 0;
		int redoCursor;
		int savedMax;
		switch (keyCode) {
			case KeyEvent.KEYCODE_F:
				if (ctrl == 1) {
					((TextViewHost) document).setProgressValue(2);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_H:
				if (ctrl == 1) {
					((TextViewHost) document).setProgressValue(3);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_Y:
				if (ctrl == 1) {
					if (undoManager.canRedo() && event.getAction() == KeyEvent.ACTION_UP) {
						savedMax = getMaxSelection();
						redoCursor = getRedoCursor();
						new Handler().post(new ScrollAndRefreshAltRunnable(this, redoCursor, savedMax));
					}
					return true;
				}
				break;
			case KeyEvent.KEYCODE_Z:
				if (ctrl == 1) {
					if (undoManager.canUndo() && event.getAction() == KeyEvent.ACTION_UP) {
						savedMax = getMaxSelection();
						int undoCursor = getUndoCursor();
						new Handler().post(new ScrollAndRefreshRunnable(this, undoCursor, savedMax));
					}
					return true;
				}
				break;
			default:
				break;
		}

		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * The headset hook in document mode 4 goes to the host's onSelectionChanged. In any other mode
	 * the case falls through to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean value;
		switch (keyCode) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
				if (((TextViewHost) document).getCurrentPage() == 4) {
					((TextViewHost) document).onSelectionChanged();
					value = true;
					break;
				}
			default:
				value = super.onKeyUp(keyCode, event);
				break;
		}
		return value;
	}

	/**
	 * When fitsOnScreen is false, layoutPending is set and the platform pre-draw runs; when it is
	 * true, that pass is skipped and drawing proceeds.
	 */
	@Override
	public boolean onPreDraw() {
		boolean value = true;
		if (!fitsOnScreen()) {
			layoutPending = true;
			value = super.onPreDraw();
		}
		return value;
	}

	/**
	 * Turns user scrolls into page moves. More than 5 pixels down with the visible bottom past the
	 * current page's last line moves forward; more than 5 up with the visible top above the page's
	 * first line moves back. Each is blocked just after a move the other way, and a dirty pager
	 * starts a ProgressLoadThread instead unless input is locked.
	 */
	@Override
	protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
		// The first call after scrollIgnoring is cleared, as each page swap clears it, only
		// re-arms the flag.
		if (!scrollIgnoring) {
			scrollIgnoring = true;
			return;
		}
		
		lastScrollY = newY;
		int vDelta = newY - oldY;
		Rect startCheckRect = new Rect();
		getDrawingRect(startCheckRect);
		int clientTop = getLineTopY(pageStartOffset, true); 
		int clientBottom = getLineBottomY(pageEndOffset, true); 
		if (vDelta > 5 && startCheckRect.bottom > clientBottom && pageIndex < pagedText.getPageCount() - 1
			&& !pageMovedBackward) {
			if (pagedText.isDirty()) {
				if (!inputLocked) {
					ProgressLoadThread progressThread = new ProgressLoadThread(this);
					progressThread.start();
				}
			} else {
				moveToNextPage(true, true);
			}
		} else if (vDelta < -5 && startCheckRect.top < clientTop && pageIndex > 0 && !pageMovedForward) {
			if (pagedText.isDirty()) {
				if (!inputLocked) {
					ProgressLoadThread progressThread = new ProgressLoadThread(this);
					progressThread.start();
				}
			} else {
				moveToPreviousPage(true, true);
			}
		} else {
			// A scroll step that moves no page clears both move flags.
			pageMovedForward = false;
			pageMovedBackward = false;
		}

		// The host then receives the new scroll position.
		if (document instanceof TextViewHost && !inputLocked) {
			((TextViewHost) document).finishEditing();
			((TextViewHost) document).setZoomLevel(lastScrollY);

			if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
				((TextViewHost) document).updatePageInfo();
			}

			if (((TextViewHost) document).getCurrentPage() != 4) {
				((TextViewHost) document).invalidateLayout();
			}
		}

		refreshPageState();
	}

	/**
	 * Redraws so the handles follow, and marks the change for onTouchEvent, which consumes the
	 * mark on the next touch-up.
	 */
	@Override
	protected void onSelectionChanged(int selectionStart, int selectionEnd) {
		invalidate();

		selectionChanged = true;

		if (MdmVendorPolicy.isTextAnalysisEnabled() && selectionStart >= 0 && selectionEnd > 0 && selectionStart < selectionEnd) {
			SdkDocumentInfo documentInfo = SettingsHolder.getInstance().getSettings().documentInfo;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Document mode 4 swallows every event. Two-finger moves track the pinch direction, and
	 * lifting the second finger steps the text size once. Down, up and move update handle drags,
	 * the pending popup and the fling before the gesture detector gets the event. Unhandled events
	 * fall to the platform, except touch-ups and handle drags.
	 */
	@Override									
	public boolean onTouchEvent(MotionEvent event) {

		int pointerCount = event.getPointerCount();
		int action = event.getActionMasked();
		if (!skipNextTouchUp) {
			cancelPendingUpdate();
		}

		if (document instanceof TextViewHost && ((TextViewHost) document).getCurrentPage() == 4) {
			return true;
		}
		
		setFocusableInTouchMode(true);
		if (pointerCount == 2 && action == MotionEvent.ACTION_MOVE) {
			float x = event.getX(1) - event.getX(0);
			float y = event.getY(1) - event.getY(0);

			float dist = (float) Math.sqrt((x * x) + (y * y));
			float delta;

			// Example: distances 200 then 230 give a delta of 30, zooming in, so the next
			// pointer-up calls adjustTextSize(true).
			if (lastPinchDistance == Float.MIN_VALUE) {
				lastPinchDistance = dist;
				delta = 0.0f;
			} else {
				delta = dist - lastPinchDistance; 
				lastPinchDistance = dist;
			}

			if (delta > 0) {
				pinchZoomingIn = true;
			} else {
				pinchZoomingIn = false;
			}
			return false;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			adjustTextSize(pinchZoomingIn);
			return false;
		}

		boolean value;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch-down inside a handle's hit box starts dragging it. On the caret's own box
			// with no range selected, it also counts as a tap on the cursor.
			if (getMaxSelection() - getMinSelection() > 0 
					&& isPointOnStartHandle((int) event.getX(),(int) event.getY())) {
				startHandleActive = true;
			}

			if (isPointOnEndHandle((int) event.getX(), (int) event.getY())) {
				endHandleActive = true;
			}
			tapOnCursor = getMaxSelection() == getMinSelection() && isPointOnEndHandle((int) event.getX(), (int) event.getY());

			// A touch during a fling remembers the scroller's position for the next move.
			if (scroller.isFinished() == false) {
				flingPending = true;
				flingStartY = scroller.getCurrY(); 
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The platform handler had the down but never sees the up (below): its long press is dropped.
			cancelLongPress();
			if (skipNextTouchUp) {
				skipNextTouchUp = false;
				return true;
			}
			
			// Shows the selection popup after a pending selection change. In document mode 1, when
			// the selection is not fully visible, the host's scroll is reset first.
			if (pendingSelectionMenu && getMaxSelection() - getMinSelection() != 0 && selectionChanged == true) {
				pendingSelectionMenu = false;
				Rect bounds = new Rect(); 
				getDrawingRect(bounds);
				
				if (selectionTop >= bounds.top && selectionBottom <= bounds.bottom) {
					if (((TextViewHost) document).getCurrentPage() == 1) {
						postPopupRunnable();
					}
				} else if (((TextViewHost) document).getCurrentPage() == 1) {
					((TextViewHost) document).resetScroll();
					postPopupRunnable();
				}
			}
			
			startHandleActive = false;
			endHandleActive = false;

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Once the fling has ended, a zero-length scroll restarts the scroller at the
			// remembered position; any move also closes the popups.
			if (scroller.isFinished() && flingPending) {
				scroller.startScroll(0, flingStartY, 0, 0);
				flingPending = false;
			}
			
			dismissPopupsAndSelection();
		}
		value = gestureDetector.onTouchEvent(event);

		if (value == false) {
			if (startHandleActive || endHandleActive) {
				value = true;
			} else if (event.getAction() != MotionEvent.ACTION_UP) {
				value = super.onTouchEvent(event);
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			selectionChanged = false;
		}

		return value;
	}

	public final int getPageOfOffset(int offset) { return pagedText.findPageIndex(offset); }

	public final boolean canUndo() { return undoManager.canUndo(); }

	public final int getPageStartPos(int pageIdx) { return pagedText.getPageLength(pageIdx); }

	public final boolean canRedo() { return undoManager.canRedo(); }

	public final Activity getActivity() {return activity; }

	public final TextViewHost getTextDocument() { return (TextViewHost) document; }

	/**
	 * Removes NUL characters before handing the text on, so "a\0b" is set as "ab"; empty input is
	 * set as "".
	 */
	@Override
	public void setText(CharSequence buffer, BufferType type) {
		CharArrayWriter writer = new CharArrayWriter();
		char nullChar = ((char) (0)); 

		for (int idx = 0; idx < buffer.length(); idx++) {
			char value = buffer.charAt(idx); 

			if (value != nullChar) {
				writer.append(value);
			}
		}

		String newText = new String(writer.toCharArray()); 
		writer.close();
		super.setText(TextUtils.isEmpty(newText) ? "" : newText, type); 
	}

	public final int getDocumentMode() { return ((TextViewHost) document).getCurrentPage(); } 

	/**
	 * Removes a pending popupHideRunnable. onTouchEvent calls this on each event unless a touch-up
	 * is being skipped.
	 */
	public final void cancelPendingUpdate() { if (popupHideRunnable != null) { mainHandler.removeCallbacks(popupHideRunnable); } }

	/**
	 * In document mode 1 this shows the primary dialog first, then posts popupHideRunnable at
	 * once.
	 */
	public final void postPopupRunnable() {
		if (getDocumentMode() == 1) {
			showPrimaryDialog();
		}
		mainHandler.post(popupHideRunnable);
	}

	/**
	 * Posts popupHideRunnable with no delay when the selection handle is visible outside document
	 * mode 1, else after 650 ms. In mode 1 the primary dialog is shown first.
	 */
	public final void postPopupDelayed() {
		int delay = selectionHandleVisible && getDocumentMode() != 1 ? 0 : 650;
		if (getDocumentMode() == 1) {
			showPrimaryDialog();
		}
		mainHandler.postDelayed(popupHideRunnable, delay);
	}

	public final boolean isStartPopupShowing() { return (startPopup != null && startPopup.isShowing() == true); }

	public final boolean isEndPopupShowing() { return (endPopup != null && endPopup.isShowing() == true); }

	/**
	 * Schedules both popups to close, and shows the options dialog only when the end popup was
	 * open. The selection itself is not changed.
	 */
	public final void dismissPopupsAndSelection() {
		if (startPopup != null && startPopup.isShowing()) {
			startPopup.scheduleDismiss();
		}

		if (endPopup != null && endPopup.isShowing()) {
			endPopup.scheduleDismiss();
			showOptionsDialog();
		}
	}

	/**
	 * Background paste. The constructor, on the calling thread, shows a non-cancelable progress
	 * dialog and locks input so handleTextChanged ignores edits. run applies the paste to the
	 * pager and posts a PasteFinisher to uiHandler.
	 */
	public class PasteProgress extends Thread
	{
	    final EditCtrl ctrl;
	    ProgressDialog progressDialog = null;
	    int resultCode;

	    public PasteProgress(EditCtrl editctrl)
	    {
	        super();
	        ctrl = editctrl;
	        progressDialog = DialogFactory.getInstance().createConfirmDialog(editctrl.activity, 0, StringIds.paste_in_progress);
	        progressDialog.setCancelable(false);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.show();
	        editctrl.setInputLocked(true);
	    }

	    // For ctrl.new PasteProgress(): the enclosing EditCtrl is the owner.
	    public PasteProgress()
	    {
	        this(EditCtrl.this);
	    }

	    @Override
	    public void run()
	    {
	        // resultCode holds the caret position from pasteClipboardText, or -1, for the
	        // PasteFinisher.
	        resultCode = ctrl.pasteClipboardText();
	        ctrl.uiHandler.post(new PasteFinisher(this));
	    }
	}
}
