/*
 * Runs a PDF viewer and annotation editor on top of the native engine reached through EvInterface.
 * It turns the engine's callbacks for annotations, hyperlinks, form widgets, thumbnails and draws
 * into menus, editors and thumbnail refreshes. One PageThumbnailAdapter is shared by a horizontal
 * strip used in portrait and a vertical list used in landscape: pages are marked not ready,
 * thumbnailHandler renders them after a short delay, and GetThumbnailBitmap hands the engine the
 * bitmaps to draw into. currentAnnot holds the annotation being edited; OnSetCurrAnnot or
 * OnSelectAnnots fill it, and it is cleared when the editor or options panel closes.
 * annotationShown and annotationShownBefore track annotation visibility, are pushed to the engine
 * with IAnnotationShow, and a change rebuilds the thumbnails. Selected-text actions store
 * pendingEditAction and ask the engine to copy, so the work finishes in onEditCopyCut.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.ByteLimitFilters;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.memo.MemoDialog;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.BookmarkPopupWindow;
import com.privenex.common.widget.WheelButton;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.document.baseframe.FragmentRuntimeException;
import com.privenex.document.baseframe.controller.DocumentEditorController;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocViewExtFunction;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.slide.HorizontalListView;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.DocumentLaunchInfo;
import com.privenex.office.DocumentSession;
import com.privenex.office.DocumentState;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.LaunchIntentParser;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.viewer.ViewerListener;
import com.privenex.config.PlatformUtil;
import com.privenex.config.Restrictions;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.PdfContextMenu;
import com.privenex.polarisoffice.entbiz.gd.panel.EditPanelPopupWindow;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.HyperlinkHandler;
import com.privenex.sdk.SdkManager;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.util.FileNameUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Listens to both thumbnail lists for scrolling and selection, and is registered in refreshEngine
 * as the engine's viewer, PDF and widget listener; onReleaseEngine removes that registration.
 */
public class PdfEditorFragment extends EvBaseViewerFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemSelectedListener, ViewerListener, E.EV_MOVE_TYPE, E.EV_PEN_MODE,
        EvListener.PdfViewerListener, EvListener.PdfWidgetListener {
    private final String TAG = "PdfEditorFragment";

    /**
     * Whether annotations are shown in the engine; each change here is followed by
     * IAnnotationShow, and the touch, resume and initialisation paths send it again.
     */
    boolean annotationShown = false;
    /**
     * Value of annotationShown before its last change; tablets report it from isAnnotShown, and
     * action bar events 57 and 84 and the annotation list result restore annotationShown from it.
     */
    private boolean annotationShownBefore = false;

    protected Menu optionsMenu = null;

    /**
     * Tablet-only memo dialog for editing an annotation's text, made on first use in
     * initAnnotationPanel and reused afterwards; hideAnnotEditor acts on tablets only once this
     * exists.
     */
    public MemoDialog annotationPanel = null;

    /**
     * Byte-length limit filters for the phone memo field, rebuilt each time initAnnotationPanel
     * runs.
     */
    private ByteLimitFilters inputFilter = null;

    /**
     * Set by onDrawBitmap only for draw type 26 and cleared on any other draw type; canEditAnnots
     * refuses while it is set, as it does for pageUpdating with draw type 61.
     */
    private boolean drawingPageFlag = false;

    private boolean pageUpdating = false;

    /**
     * Last state reported by onScrollStateChanged; reset to 0 when the screen turns to landscape.
     */
    private int scrollState = 0;

    /**
     * The view found as thumbnail_toggle_button. hideThumbnailPanel switches its icon to the
     * show-thumbnails drawable, and engine commands 5 and 12 compare its height with the room
     * under the document.
     */
    protected ImageButton annotToggleButton = null;

    /**
     * True until hideThumbnailPanel runs with updateAuto set while the bottom panel is visible.
     * While it is true, engine command 12 hides the bottom panel on a large enough drop and asks
     * for it again on the later condition.
     */
    protected boolean thumbnailAutoHide = true;
    protected boolean suppressAnnotation = false;
    /**
     * Set when engine command 5 schedules the delayed state update; hideAnnotButton and
     * hideThumbnailPanel clear it.
     */
    protected boolean annotButtonPending = false;

    /**
     * Popup naming the file, shown in onTotalLoadComplete only when the engine reports a bookmark
     * page above 0, and dismissed in onDestroy.
     */
    private BookmarkPopupWindow fileNamePopup;
    int bookmarkPage = 0;

    /**
     * Set only when engine command 12 hides the bottom panel automatically; each command 12 first
     * resets it to false.
     */
    protected boolean toolbarHidden = false;

    // 프리젠테이션
    private int pointerColor;
    /**
     * These presentation settings, with pointerColor above, get their defaults in
     * onActivityCreated. They go to the presentation activity as extras and are read back from its
     * result under request 71, so the choices carry over between presentations.
     */
    private int markerThickness;
    private int markerColor;
    private int markerType;
    /**
     * Set on tablets when openPresentation switches the engine to view mode 6; the presentation
     * result sets view mode 6 again and clears it.
     */
    private boolean presentationPending;

    /**
     * Touch frame of the phone memo overlay; it is also the view through which the soft keyboard
     * is shown after a delay.
     */
    private FrameLayout touchFrame;

    /**
     * Selects what the next onEditCopyCut does: 2 shares, 3 starts a web search, 4 opens an
     * article and 5 sends a message to uiHandler. With 0 the copy passes through to docFunction,
     * and each action resets the value to 0.
     */
    private int pendingEditAction;

    /**
     * Bottom container for the portrait strip. horizontalThumbRow is inflated into it in
     * onActivityCreated, and its visibility decides which list getActiveThumbList returns.
     */
    LinearLayout thumbnailPanelHorizontal = null;
    PageThumbnailAdapter thumbnailAdapter = null;
    View horizontalThumbRow = null;
    HorizontalListView horizontalThumbList = null;
    /**
     * Landscape panel holding verticalThumbList. It is added at index 0 of the root
     * RelativeLayout, so it is drawn beneath the root's other children.
     */
    View verticalThumbPanel = null;

    ListView verticalThumbList = null;

    /**
     * Slides a view in from one parent width to the left over 300 ms; built in onActivityCreated.
     */
    TranslateAnimation slideInAnimation2 = null;
    /**
     * -1 until the engine first asks for a thumbnail bitmap, then 1 if that bitmap is wider than
     * tall and 0 otherwise; applyThumbnailOrientation sizes the panels from it.
     */
    int thumbnailOrientation = -1;
    // Side of the square, in dp, that each page thumbnail is rendered into.
    static final float thumbnailSize = 90.0F;

    /**
     * Annotation being edited or selected. showAnnotEditor, OnReceiveAnnot and the tablet path of
     * initAnnotationPanel read it without a null check, so an engine callback must have set it
     * first.
     */
    AnnotationItem currentAnnot = null;
    /**
     * Position of the last single tap that opened the PDF menu; createStickyNote places the new
     * note there.
     */
    private int tapX = 0;
    private int tapY = 0;
    /**
     * OnPDFHyperLink stores the link and sets hyperLinkPending. The single tap that follows only
     * clears the flag and opens no menu, so the link survives for handleHyperLink; any later tap
     * drops the URL.
     */
    private String hyperLinkUrl = null;
    private Boolean hyperLinkPending = false;

    /**
     * Phone memo overlay and its text field, inflated from a stub on first use; isAnnotEditVisible
     * and the close paths test the overlay's visibility.
     */
    View annotEditView = null;
    EditText annotEditText = null;
    private ImageView annotColorIcon = null;
    WheelButton penWheelButton = null;
    private final int minPenWidth = 1;
    /**
     * Line width read from currentAnnot in showAnnotOptions and cut to an int for the width wheel,
     * so 2.7 starts the wheel at 2.
     */
    float penWidth = 2.0F;
    CommonPanelColor penColorPanel = null;
    CommonPanelColor fillColorPanel = null;

    /**
     * Options panel for the current annotation, either tablet popup content or the phone stub.
     * While it is visible, dispatchTouchEvent closes it on a touch outside it.
     */
    private LinearLayout annotOptionsPanel = null;
    /**
     * Tool chosen through action bar events 275, 278, 279 and 280 or by createStickyNote (14).
     * With 9, OnSelectAnnots and removeCurrentAnnot act on a selection without a handle; 14 makes
     * OnReceiveAnnot open the memo editor; 1 turns on direct drag.
     */
    private int penType = 0;

    /**
     * Page layout mode sent to the engine. The switch methods move it only between 1 and 2, and
     * ON_END_BROADCAST applies pageModeSetting to it.
     */
    private int pageMode = 1;
    private int pageModeSetting = 1;

    /**
     * When true, ON_END_BROADCAST also runs the reflow command.
     */
    private boolean reflowPending = false;
    /**
     * While true, the engine's hyperlink, annotation and tap callbacks return at once; it is
     * cleared on close and when request 12 ends without RESULT_OK.
     */
    private boolean ignoreAnnotEvents = false;

    private EditPanelPopupWindow annotPopupMenu = null;

    /**
     * Set when a hyperlink callback arrives; isAnnotTapped reads it and only clearAnnotTapped
     * clears it.
     */
    private boolean annotationTapped = false;
    /**
     * Set by markExportPending so the next closePage ends the export progress instead of reporting
     * a print result.
     */
    private boolean exportPending = false;

    /**
     * Makes the permission checks in ON_LOAD_COMPLETE run once per fragment.
     */
    boolean printCheckDone = false;

    /**
     * Cleared when the PDF cannot be modified or cannot take notes; the memo field then gets no
     * focus and the tablet dialog takes no input.
     */
    public boolean editable = true;

    /**
     * These values match the literals that the four selected-text methods store in
     * pendingEditAction and that onEditCopyCut switches on.
     */
    private final int EDIT_ACTION_SHARE = 2;
    private final int EDIT_ACTION_SEARCH = 3;
    private final int EDIT_ACTION_WIKIPEDIA = 4;
    private final int EDIT_ACTION_DICTIONARY = 5;
    private final int EDIT_ACTION_RESERVED = 6;

    /**
     * Set on ON_INITIALIZED; onResume sends annotation visibility again only after it.
     */
    private boolean engineInitialized = false;
    /**
     * Save target picked from the SDK save menu, kept so the save or reopen that follows can use
     * it.
     */
    String pendingUrlOrAction = null;

    /**
     * onDestroy nulls mainHandler, so every post through it is guarded by a null check.
     * thumbnailHandler schedules thumbnail rendering and is cancelled there too.
     */
    Handler mainHandler = new PdfEditorHandler(this);
    PdfPageRenderHandler thumbnailHandler = new PdfPageRenderHandler(this);
    private Animation.AnimationListener thumbnailHideListener = new HideTopViewAnimationListener(this);
    private Animation.AnimationListener annotEditHideListener = new HideSecondaryViewAnimationListener(this);

    /**
     * Binds the shared adapter to one list, selects the engine's current page and restarts
     * rendering after 250 ms. Engine pages count from 1 and adapter positions from 0, so page 5
     * selects position 4. The horizontal list scrolls through a runnable posted 250 ms later,
     * other lists through one posted for the next loop. A missing list, adapter, engine or handler
     * makes it return without doing anything.
     */
    final void setupThumbnailList(AdapterView list) {
        if (list == null
                || thumbnailAdapter == null
                || evInterface == null
                || mainHandler == null
                || !(thumbnailAdapter instanceof PageThumbnailAdapter)) {
            return;
        }

        thumbnailAdapter.setSelectedPosition(evInterface.IGetConfig().nCurPage - 1, false);
        thumbnailHandler.clearSuspended();
        thumbnailHandler.scheduleRender(250);
        list.setAdapter(thumbnailAdapter);

        if (list instanceof HorizontalListView) {
            mainHandler.postDelayed(new HorizontalListScrollRunnable(this, list), 250L);
        }
        else {
            mainHandler.post(new AdapterSelectRunnable(this, list));
        }
    }

    /**
     * Marks the given 1-based pages not ready so the render handler draws them again. 0 entries
     * and positions past the adapter's count are skipped, so {3, 0, 99} on a 10-page adapter marks
     * only position 2. The handler's loading state is cleared and a render scheduled in 250 ms
     * even when there is no adapter.
     */
    private void refreshThumbnails(int[] pages) {
        if (pages == null)
            return;

        if (thumbnailAdapter != null) {
            for (int n = 0; n < pages.length; n++) {
                if (pages[n] != 0) {
                    int position = pages[n] - 1;
                    if (position < thumbnailAdapter.getCount()) {
                        PageBitmapHolder item = (PageBitmapHolder)thumbnailAdapter.getItem(position);
                        if (item != null)
                            item.setReady(false);
                    }
                }
            }
        }
        thumbnailHandler.clearThumbnailLoading();
        thumbnailHandler.scheduleRender(250);
    }

    /**
     * On tablets the memo dialog shows currentAnnot's text placed at its viewRect, which
     * OnReceiveAnnot fills, so this must run after that callback.
     */
    private void initAnnotationPanel() {
        if (DisplayUtil.isTablet(getActivity())) {
            if (annotationPanel == null) {
                annotationPanel = new MemoDialog(this, new PdfEventListener(this));
            }

            annotationPanel.showDialog(
                    null,
                    currentAnnot.text,
                    currentAnnot.viewRect.left,
                    currentAnnot.viewRect.top,
                    currentAnnot.viewRect.right,
                    currentAnnot.viewRect.bottom,
                    0 );
            if (!editable)
                annotationPanel.setInputEnabled(false);
        }
        else {
            // Once inflated, the stub leaves the layout, so a second call finds null and reuses
            // the inflated overlay.
            ViewStub stub = (ViewStub)findView( ViewIds.annot_memo_stub );   // 메모
            if (stub != null)
                stub.inflate();

            annotEditView = findView(ViewIds.annot_memo_layout);
            touchFrame = (FrameLayout)findView( ViewIds.annot_memo_touch_frame );
            touchFrame.setOnTouchListener(new PdfTouchListener(this));

            annotEditText = (EditText)findView( ViewIds.annot_memo_edit );
            // Right-to-left locales get the text aligned to the top right.
            if (DisplayUtil.isRtlLocale(getResources().getConfiguration().locale))
                annotEditText.setGravity(Gravity.TOP | Gravity.RIGHT);

            inputFilter = new ByteLimitFilters(this.getActivity());
            inputFilter.resetMaxLength();
            annotEditText.setFilters(inputFilter.getFilters());

            if (!editable)
                annotEditText.setFocusable(false);
        }
    }

    /**
     * Copies the edited text into currentAnnot when it differs, then sends text, colour and width
     * to the engine and redraws that page's thumbnail. hideAnnotEditor calls it before clearing
     * currentAnnot, which this method reads.
     */
    private void saveAnnotationEdit() {
        if (currentAnnot != null) {
            if (DisplayUtil.isTablet(getActivity())) {
                if (annotationPanel != null
                        && annotationPanel.inputField != null
                        && currentAnnot != null
                        && currentAnnot.text != null
                        && annotationPanel.inputField.getText().toString().compareTo(currentAnnot.text) != 0) {
                    currentAnnot.text = annotationPanel.inputField.getText().toString();
                }
            }
            else {
                if( annotEditText != null
                        && !annotEditText.getText().toString().equals(currentAnnot.text) ) {
                    currentAnnot.text = annotEditText.getText().toString();
                }
            }

            evInterface.IModifyPDFAnnotation(currentAnnot.annotHandle, currentAnnot.text, currentAnnot.color, currentAnnot.lineWidth);
            // For types other than 26 the engine's pen colour is set from the annotation colour,
            // with transparency 0 for a colour of 0 and 100 otherwise.
            if(currentAnnot.type != 26) {
                if(currentAnnot.color == 0) {    //투명 브러시의 경우
                    //빈 색상 + 투명 모드
                    evInterface.ISetPenColor(currentAnnot.color, 0, 0);
                }
                else {
                    evInterface.ISetPenColor(currentAnnot.color, 0, 100);
                }
            }

            refreshPage(currentAnnot.pageNum);
        }
    }

    /**
     * Empties the adapter and adds one placeholder per page again, so every thumbnail is rendered
     * afresh.
     */
    private void reloadThumbnails() {
        if (thumbnailAdapter != null)
            thumbnailAdapter.clearItems();
        setupThumbnailAdapter(true);
    }

    // Keeps the selected thumbnail in step with the page the engine currently shows.
    final void updateCurrentThumbnail() {
        // The thumbnail is also rendered again when the page is unchanged but has annotations.
        // onDrawBitmap calls this on every draw, so it needs the thumbnail views built in
        // onActivityCreated.
        if (thumbnailAdapter != null && thumbnailAdapter instanceof PageThumbnailAdapter) {
            int selectedPage = thumbnailAdapter.getSelectedPosition() + 1;
            int curPage = evInterface.IGetConfig().nCurPage;
            if (selectedPage != curPage || evInterface.IHasPDFAnnotsForPage(curPage)) {
                thumbnailAdapter.setSelectedPosition(curPage - 1, true);
                if (verticalThumbPanel.getVisibility() == View.VISIBLE)
                    verticalThumbList.setSelection(thumbnailAdapter.getSelectedPosition());
                if (thumbnailPanelHorizontal.getVisibility() == View.VISIBLE)
                    horizontalThumbList.scrollToItem(thumbnailAdapter.getSelectedPosition());
                thumbnailHandler.cancelDelay();
                thumbnailHandler.clearThumbnailLoading();
                thumbnailHandler.scheduleRender(100);
            }
        }
    }

    /**
     * Returns the horizontal strip if its panel is visible, else the vertical list if its panel is
     * visible, else null.
     */
    private AdapterView getActiveThumbList() {
        if (thumbnailPanelHorizontal.getVisibility() == View.VISIBLE) {
            return horizontalThumbList;
        }
        else {
            if (verticalThumbPanel.getVisibility() == View.VISIBLE) {
                if (verticalThumbList instanceof ListView) {
                    return verticalThumbList;
                }
            }
        }

        return null;
    }

    /**
     * Acts only when the vendor policy option is on and the vertical panel is gone: it reports a
     * background change and sends message 4 to mainHandler after 250 ms.
     */
    private void showThumbnailsDelayed() {
        if( MdmVendorPolicy.isAirwatchOptionR() && verticalThumbPanel.getVisibility() == View.GONE )
        {
            execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
            if (mainHandler != null)
                mainHandler.sendEmptyMessageDelayed(4, 250L);
        }
    }

    /**
     * Returns true only when the button was visible and is now gone.
     */
    private boolean hideAnnotButton() {
        annotButtonPending = false;
        boolean hidden = false;
        if(annotToggleButton.getVisibility() == View.VISIBLE) {
            annotToggleButton.setVisibility(View.GONE);
            hidden = true;
        }
        return hidden;
    }

    /**
     * Marks every page dirty by building the list 1 to N; for 3 pages it passes {1, 2, 3}.
     */
    final void markAllPagesDirty() {
        if (evInterface == null)
            return;

        // mark all thumbnails dirty
        int totalPages = evInterface.IGetConfig().nTotalPages;
        int[] pages = new int[totalPages];
        for (int n = 0; n < totalPages; n++)
            pages[n] = n + 1;

        refreshThumbnails(pages);
    }

    /**
     * Gives the adapter the engine handle (0 without an engine) and the item layout for the
     * current orientation. With reset it adds one placeholder per page and binds the landscape
     * vertical list or the portrait strip through setupThumbnailList. Without reset it only
     * attaches the adapter where the list has none and selects the current item again.
     */
    final void setupThumbnailAdapter(boolean reset) {
        if (thumbnailAdapter instanceof PageThumbnailAdapter) {
            int handle = evInterface != null ? evInterface.getJNIInterfaceHandleValue() : 0;
            int[] itemViewIds = new int[]{ViewIds.thumbnail_image, ViewIds.thumbnail_frame,
                    ViewIds.thumbnail_page_number, ViewIds.thumbnail_progress};

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                thumbnailAdapter.setLayout(handle, LayoutIds.pdf_thumbnail_item_port, itemViewIds);
            else
                thumbnailAdapter.setLayout(handle, LayoutIds.pdf_thumbnail_item_land, itemViewIds);

            if (reset) {
                // reset reads the page count from evInterface, so it needs a live engine.
                for (int n = 0; n < evInterface.IGetConfig().nTotalPages; n++)
                    thumbnailAdapter.addItem(new PageBitmapHolder());

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setupThumbnailList(verticalThumbList);
                    return;
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    setupThumbnailList(horizontalThumbList);
                return;
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (verticalThumbList instanceof ListView) {
                    if (verticalThumbList.getAdapter() == null)
                        verticalThumbList.setAdapter(thumbnailAdapter);
                    verticalThumbList.setSelection(thumbnailAdapter.getSelectedPosition());
                }
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    && horizontalThumbList instanceof HorizontalListView) {
                if (horizontalThumbList.getListAdapter() == null)
                    horizontalThumbList.setListAdapter(thumbnailAdapter);
                horizontalThumbList.setSelection(thumbnailAdapter.getSelectedPosition());
            }
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the thumbnail of one 1-based page for redraw.
     */
    final void refreshPage(int pageNum) {
        refreshThumbnails(new int[]{pageNum});
    }

    // Adapts the thumbnail panels once the aspect of the first thumbnail is known.
    final void applyThumbnailOrientation() {
        // Orientation 1 changes only the adapter's first-image flag and the strip's item width.
        // Orientation 0 also sets the strip row to 126.66 dp high and the vertical panel to 106 dp
        // wide.
        if (thumbnailAdapter != null)
            thumbnailAdapter.setFirstImageVisible(thumbnailOrientation == 1);
        horizontalThumbList.setItemWidth(false, thumbnailOrientation == 1, true);

        if (thumbnailOrientation == 0) {
            LinearLayout.LayoutParams horizontalParams = (LinearLayout.LayoutParams)horizontalThumbRow.getLayoutParams();
            horizontalParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            horizontalParams.height = DisplayUtil.dpToPx(getActivity(), 126.66F);
            horizontalThumbRow.setLayoutParams(horizontalParams);

            RelativeLayout.LayoutParams verticalParams = (RelativeLayout.LayoutParams)verticalThumbPanel.getLayoutParams();
            verticalParams.width = DisplayUtil.dpToPx(getActivity(), 106.0F);
            verticalParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            verticalThumbPanel.setLayoutParams(verticalParams);
        }
    }

    @Override
    public final void onLoadComplete() {
        super.onLoadComplete();
    }

    /**
     * Runs after the whole document loads. Landscape shows the vertical thumbnails, and a bookmark
     * popup appears when the engine reports a saved page. Thumbnails are then requested and
     * rebuilt, and annotations are toggled on when the document has some, unless the policy skips
     * that or forces it.
     */
    @Override
    protected final void onTotalLoadComplete() {
        super.onTotalLoadComplete();
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
            showThumbnailsDelayed();

        bookmarkPage = EvInterface.getInterface().IBookmarkInfo().nPage;
        if (bookmarkPage > 0) {
            String fileName = getActivity().getIntent().getStringExtra("key_filename");
            // The popup sits below the status bar and the action bar, plus a fixed dimension
            // offset.
            int offset = DisplayUtil.getStatusBarHeight(getActivity().getWindow()) + actionBarListener.getActionBarHeight()
                    + getResources().getDimensionPixelSize(DimenRes.bookmark_popup_offset);
            fileNamePopup = new BookmarkPopupWindow(getActivity(), fileName, offset, docInfo.getDocType());
            fileNamePopup.showAtBottomRight();
        }

        docFunction.executeDocCommand(EngineCommand.GET_PAGE_THUMBNAIL);
        reloadThumbnails();
        // && binds tighter than ||, so the forced case toggles even when the skip flag is set.
        if (!MdmVendorPolicy.skipAnnotToggle && evInterface.IHasPDFAnnots() || MdmVendorPolicy.isAnnotToggleForced())
            toggleAnnotation();
    }

    /**
     * Supplies the bitmap the engine draws page pageNum into. A cached bitmap is reused only at
     * the same size; a mismatched one is recycled and a new RGB_565 bitmap made, and zero width or
     * height returns null. The result is stored as ready in the adapter. The first request fixes
     * thumbnailOrientation, so 120 by 90 gives 1, and sends message 6 to mainHandler.
     */
    @Override
    public Bitmap GetThumbnailBitmap(int pageNum, int width, int height) {
        Bitmap result = null;

        if (width == 0 || height == 0) {
            DebugLog.mark();
            return result;
        }

        DebugLog.mark();

        Bitmap cached = thumbnailAdapter.getThumbnail(pageNum - 1);

        if (cached != null
                && (cached.getWidth() != width
                || cached.getHeight() != height)) {
            try {
                cached.recycle();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            result = cached;
        }

        if (result == null)
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        thumbnailAdapter.updateItem(pageNum - 1, true, result);
        thumbnailAdapter.notifyDataSetChanged();

        if (thumbnailOrientation == -1) {
            thumbnailOrientation = width > height ? 1 : 0;

            if (mainHandler != null)
                mainHandler.sendEmptyMessageDelayed(6, 100L); // update thumbnail orientation
        }

        return result;
    }

    /**
     * Saving is offered only when the engine says the PDF is saveable and has been updated.
     */
    @Override
    protected final boolean isSaveAllowed() {
        return (EvInterface.getInterface().IIsPDFSaveAble()
                && EvInterface.getInterface().IPDFUpdated());
    }

    /**
     * Registers this as the engine, PDF viewer and widget listener; onReleaseEngine removes these
     * registrations.
     */
    @Override
    protected final void refreshEngine() {
        EvInterface.getInterface().ISetEngineListener(this, this, docFunction);
        EvInterface.getInterface().ISetListener(null, null, this);
        EvInterface.getInterface().ISetPdfWidgetListener(this);
    }

    @Override
    protected final void onReleaseEngine() {
        EvInterface.getInterface().ISetEngineListener(null, null, null);
        EvInterface.getInterface().ISetPdfWidgetListener(null);
    }

    /**
     * Creates the document state from the launch intent before the controllers, which each take
     * this fragment.
     */
    @Override
    protected void loadDocument() {
        surfaceView = (EvBaseView)findView( ViewIds.main_doc_view );
        baseView = (EvBaseView)surfaceView;
        Activity activity = getActivity();
        Activity parserActivity = getActivity();
        new LaunchIntentParser(parserActivity);
        DocumentLaunchInfo launchInfo = LaunchIntentParser.fromIntent( getActivity() );

        docInfo = new DocumentState( activity, launchInfo );
        docFunction = new DocViewExtFunction(this);
        documentSession = new DocumentEditorController(this);
        printManager = new PrintController(this);
    }

    /**
     * The extension panel is made only when restrictions apply.
     */
    @Override
    protected void prepareUi() {
        docInfo.getFilePath();
        actionBarListener = new DocumentActionBarController(this);
        if(Restrictions.isRestricted(this))
            extensionPanel = new ExtraPanel(this);
    }

    /**
     * After the engine draws a thumbnail, the list is refreshed and the next render scheduled in
     * 100 ms.
     */
    @Override
    public void OnDrawThumbnailBitmap(int pageNum) {
        thumbnailAdapter.notifyDataSetChanged();

        DebugLog.mark();

        thumbnailHandler.cancelDelay();
        thumbnailHandler.clearThumbnailLoading();
        thumbnailHandler.scheduleRender(100);

        DebugLog.mark();
    }

    /**
     * When the engine cannot draw a thumbnail now, rendering is tried again after 500 ms.
     */
    @Override
    public void OnPDFCantThumbnail() {
        thumbnailHandler.clearThumbnailLoading();
        thumbnailHandler.scheduleRender(500);
    }

    /**
     * Only the thumbnail of pageNum is redrawn.
     */
    @Override
    public void OnPDFCreateAnnotation(int docWidth, int docHeight, int pageWidth, int pageHeight,
                                   int pageNum, int fullscreen, String text, String author, String date,
                                   String subject, int textWidth, int textHeight, int textFont, int annotID,
                                   float annotWidth, int annotType, int color,
                                   float annotX, float annotY, float annotW, float annotH) {
        refreshPage(pageNum);
    }

    /**
     * Keeps the link for handleHyperLink and shows the highlight menu over the link's rectangle.
     */
    @Override
    public void OnPDFHyperLink(String url, int a, int b, int c, int d) {
        if (ignoreAnnotEvents)
            return;

        hyperLinkUrl = url;
        hyperLinkPending = true;
        annotationTapped = true;

        ((PdfContextMenu)loadingView).showHighlightMenu(a, b, c, d);
    }

    @Override
    public void OnPDFIdleStatus() {
    }

    /**
     * When no current annotation with a page is known, every thumbnail is marked dirty.
     */
    @Override
    public void OnPDFMoveAnnotation(int hittype, float x, float y, float width, float height) {
        if (currentAnnot != null && currentAnnot.pageNum != 0)
            refreshPage(currentAnnot.pageNum);
        else
            markAllPagesDirty();
    }

    /**
     * The page comes from the annotation stack's popped item, falling back to the current
     * annotation's page when that item is missing or has page 0.
     */
    @Override
    public void OnPDFRemoveAnnotation(boolean fullscreen) {
        EV.PDF_ANNOT_ITEM removedItem = PdfAnnotItemStack.getInstance().pop();
        if (removedItem != null && removedItem.nPageNum != 0)
            refreshPage(removedItem.nPageNum);
        else if (currentAnnot != null)
            refreshPage(currentAnnot.pageNum);
    }

    /**
     * Redraws only the thumbnails of the pages the engine lists; a null list is ignored.
     */
    @Override
    public void OnPDFRemoveAnnotations(boolean fullscreen, int[] pages) {
        if (pages != null)
            refreshThumbnails(pages);
    }

    @Override
    public void OnPDFUndoRedoResult(int nUndoCount, int[] pages) {
        refreshThumbnails(pages);
    }

    /**
     * Maps currentAnnot's page rectangle to view coordinates for the menu, and its handle's bounds
     * into viewRect for the editor, so OnSetCurrAnnot must have filled currentAnnot first. Nothing
     * happens in find mode or while events are ignored.
     */
    @Override
    public void OnReceiveAnnot() {
        if (ignoreAnnotEvents)
            return;

        if (getToolMode() == EditMode.FIND)
            return;

        int[] rect = new int[4];
        evInterface.IPDFMapRectToView(
                currentAnnot.pageNum,
                (int)currentAnnot.rect.left,
                (int)currentAnnot.rect.top,
                (int)currentAnnot.rect.right,
                (int)currentAnnot.rect.bottom,
                currentAnnot.viewMode,
                rect);
        int[] bounds = new int[4];
        evInterface.IPDFMapRectToViewEX(currentAnnot.annotHandle,
                bounds);
        currentAnnot.viewRect = new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);

        // The editor opens instead of the menu when pen type 14 is set here or in the engine, or
        // when the engine pen is 22 and the annotation type is 10; penType is then reset to 0.
        boolean notePending = (penType == 14
                || EvInterface.getInterface().IGetPenType() == 14);
        boolean ignoreAnnot = (EvInterface.getInterface().IGetPenType() == 22
                && currentAnnot.type == 10);

        if (!notePending && !ignoreAnnot)
            ((PdfContextMenu)loadingView).showAnnotationMenu(rect[0], rect[1], rect[2], rect[3]);
        else {
            showAnnotEditor(true);
            penType = 0;
        }
    }

    @Override
    public void OnReceiveNextAnnot(int x1, int x2, int y1, int y2, String str, float f5, float f6, float f7, float f8, int width, int height, int depth) {
    }

    @Override
    public void OnReceivePrevAnnot(int x1, int x2, int y1, int y2, String str, float f5, float f6, float f7, float f8, int width, int height, int depth) {
    }

    /**
     * Acts only with penType 9. A selection that is neither multiple nor filled clears
     * currentAnnot. Otherwise a new item takes the rectangle, colours and width, with no
     * annotHandle set. The note menu is shown in both cases.
     */
    @Override
    public void OnSelectAnnots(int x1, int y1, int x2, int y2,
                               boolean multi, float width, boolean fill,
                               int color, boolean fCreate, int fillColor,
                               boolean penEdit, float penEditWidth) {
        if (ignoreAnnotEvents || getToolMode() == EditMode.FIND)
            return;

        if (this.penType != 9) return;

        if (!multi && !fill) {
            currentAnnot = null;
        }
        else {
            currentAnnot = new AnnotationItem(this);
            currentAnnot.rect.left = x1;
            currentAnnot.rect.right = x2;
            currentAnnot.rect.top = y1;
            currentAnnot.rect.bottom = y2;
            currentAnnot.color = color;
            currentAnnot.lineWidth = width;
            currentAnnot.fillColor = fillColor;
        }

        ((PdfContextMenu)loadingView).showNoteMenu(x1, y1, x2, y2);
    }

    /**
     * Reuses the existing item when there is one, so fields not set here keep their values from an
     * earlier annotation.
     */
    @Override
    public void OnSetCurrAnnot(int pageNum, int annotIndex, int viewMode, int type, int opacity,
                               float left, float top, float right, float bottom,
                               String text, int annotHandle, int color, float lineWidth, int fillColor) {
        if (currentAnnot == null)
            currentAnnot = new AnnotationItem(this);

        currentAnnot.pageNum = pageNum;
        currentAnnot.annotIndex = annotIndex;
        currentAnnot.viewMode = viewMode;
        currentAnnot.rect.left = left;
        currentAnnot.rect.right = right;
        currentAnnot.rect.top = top;
        currentAnnot.rect.bottom = bottom;
        currentAnnot.text = text;
        currentAnnot.annotHandle = annotHandle;
        currentAnnot.type = type;
        // The engine's opacity (0 to 100) is kept as the colour's alpha, which IModifyPDFAnnotation
        // sends back as the opacity: a note at 50 is stored as 0x803366CC.
        currentAnnot.color = Math.round(opacity * 2.55f) << 24 | color & 0xFFFFFF;
        currentAnnot.lineWidth = lineWidth;
        currentAnnot.fillColor = fillColor;
    }

    @Override
    public void OnSetNextAnnot(int pageNum, int nAnnotID, int nAnnotType, int borderSize, float posX,
                               float posY, float width, float height, String text,
                               int borderColor, int bkgColor, float penWidth, int alpha) {
    }

    @Override
    public void OnSetPrevAnnot(int pageNum, int nAnnotID, int nAnnotType, int borderSize, float posX,
                               float posY, float width, float height, String text,
                               int borderColor, int bkgColor, float penWidth, int alpha) {
    }

    /**
     * The tap right after a hyperlink callback is swallowed. Other taps are kept for sticky notes
     * and open the PDF menu, with the last argument false on tablet layouts and true otherwise.
     */
    @Override
    public void OnSingleTap(int x, int y) {
        if (ignoreAnnotEvents || getToolMode() == EditMode.FIND)
            return;

        if (hyperLinkPending)
            hyperLinkPending = false;
        else {
            if (hyperLinkUrl != null) {
                hyperLinkUrl = null;
            }

            tapX = x;
            tapY = y;

            if (isTabletLayout())
                ((PdfContextMenu)loadingView).showPdfMenu(x, y, false);
            else
                ((PdfContextMenu)loadingView).showPdfMenu(x, y, true);
        }
    }

    @Override
    public void OnWidgetChoiseAnnotationClicked(int nIndex, int nItemCount, int nSelected, boolean bMultiSelect) {
        // The engine reports widget, count, selection; the dialog takes selection, widget, count.
        new PdfWidgetDropdownDialog( evInterface, nSelected, nIndex, nItemCount, bMultiSelect ).show(getFragmentManager(), getString( StringIds.pdf_widget_dropdown_tag ) );
    }

    /**
     * Opens the text widget dialog with the engine, the result code and the widget's current text.
     */
    @Override
    public void OnWidgetTextAnnotationClicked(String text, int results) {
        new PdfWidgetTextDialog( evInterface, results, text ).show(getFragmentManager(), getString( StringIds.pdf_widget_text_tag ) );
    }

    /**
     * Returns 1 in every case. Commands 3 and 48 are handled here without calling the superclass;
     * 5, 9 and 12 do extra work around it; any other command goes straight to it.
     */
    @Override
    public final int onEngineCommand(int cmd, int lParam, int wParam, int taskid,
                               int result, Object anything) {
        switch (cmd) {
            // Closes the keyboard and, if the phone memo editor is open, saves and closes it; the
            // document is rescaled only when penType is not 14.
            case 3:
                if (annotEditText != null)
                    InputMethodHelper.hideSoftInput(getActivity(), annotEditText.getWindowToken());

                if (annotEditView != null
                        && annotEditView.getVisibility() == View.VISIBLE) {
                    if (penType != 14) {
                        hideAnnotEditor(true);
                        break;
                    }
                    hideAnnotEditor(false);
                }
                break;
            // Applies only when result minus wParam differs from 100 dp. Then, in portrait with
            // taskid equal to lParam and less room under the document view than the button height
            // plus 100 dp, a state update is posted 300 ms later.
            case 5: {
                if (result - wParam != DisplayUtil.dpToPx(getActivity(), 100.0F)) {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenHeight = size.y;
                    int bottom = baseView.getBottom();
                    int threshold = annotToggleButton.getHeight() + DisplayUtil.dpToPx(getActivity(), 100.0F);
                    if (getOrientation() == Configuration.ORIENTATION_PORTRAIT && taskid == lParam
                            && screenHeight - bottom < threshold) {
                        annotButtonPending = true;
                        annotToggleButton.postDelayed(new PdfStateUpdateRunnable(this), 300L);
                    }
                }
                super.onEngineCommand(cmd, lParam, wParam, taskid, result, anything);
                // After the superclass runs, a visible bottom panel is laid out again on the next
                // loop.
                if (thumbnailPanelHorizontal.getVisibility() == View.VISIBLE) {
                    thumbnailPanelHorizontal.post(new RequestLayoutRunnable(this));
                }
                break;
            }
            // The selection popup and the extension panel are hidden before the superclass handles
            // the command.
            case 9:
                if (actionBarListener != null)
                    if (getBaseView().getGestureProc().getSelectionModel().isShowing())
                        getBaseView().getGestureProc().getSelectionModel().hide();

                if (extensionPanel != null)
                    extensionPanel.hide();

                super.onEngineCommand(cmd, lParam, wParam, taskid, result, anything);
                break;
            // In portrait, a drop from wParam to result larger than the button height plus 100 dp
            // hides the button, and with auto-hide on also the bottom panel. A 48 px button at 100
            // dp = 200 px gives 248, so 900 to 600 (300) hides. Passing true there also turns
            // auto-hide off when the panel was visible.
            case 12: {
                toolbarHidden = false;

                if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                    if (taskid == lParam && result < wParam
                            && wParam - result > annotToggleButton.getHeight() + DisplayUtil.dpToPx(getActivity(), 100.0F)) {
                        hideAnnotButton();
                        DebugLog.end();
                        if (thumbnailAutoHide) {
                            toolbarHidden = true;
                            hideThumbnailPanel(true, false);
                        }
                    }

                    // For a different task, the button returns when the screen height minus result
                    // is under the same threshold, and the strip too while auto-hide is still on.
                    if (taskid != lParam) {
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int threshold = annotToggleButton.getHeight() + DisplayUtil.dpToPx(getActivity(), 100.0F);

                        if (size.y - result < threshold) {
                            showAnnotButton();
                            if (thumbnailAutoHide)
                                showThumbnailListDelayed();
                        }
                    }
                }
                super.onEngineCommand(cmd, lParam, wParam, taskid, result, anything);
                break;
            }
            // Ctrl+A selects all, Ctrl+C runs the same engine copy call the text actions use,
            // Ctrl+F raises action bar event 4, and Ctrl+S saves only an updated PDF. F1 and F12
            // need no Ctrl.
            case 48: {
                KeyEvent event = (KeyEvent)anything;
                boolean hasCtrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_A:
                        if (hasCtrl)
                            evInterface.ISelectAll();
                        break;
                    case KeyEvent.KEYCODE_C:
                        if (hasCtrl)
                            evInterface.IEditDocument(1, 0, null, 0);
                        break;
                    case KeyEvent.KEYCODE_F:
                        if (hasCtrl)
                            onActionBarEvent(4);
                        break;
                    case KeyEvent.KEYCODE_S:
                        if (hasCtrl && EvInterface.getInterface().IPDFUpdated())
                            execute(EngineEvent.ON_SAVE, 0, 0, 0, 0);
                        break;
                    case KeyEvent.KEYCODE_F1:
                        docFunction.executeDocCommand(EngineCommand.DOC_HELP);
                        break;
                    case KeyEvent.KEYCODE_F12:
                        execute(EngineEvent.ON_SAVEAS, 0, 0, 0, 0);
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                super.onEngineCommand(cmd, lParam, wParam, taskid, result, anything);
                break;
        }
        return 1;
    }

    /**
     * ON_INITIALIZED, ON_LOAD_COMPLETE and ON_END_BROADCAST are handled here; all other events go
     * to the superclass.
     */
    @Override
    public final void execute(EngineEvent eEvent, int lParam, int wParam,
                        int taskid, int result, Object... args) {
        switch (eEvent) {
            case ON_INITIALIZED:
                engineInitialized = true;
                // Visibility is not pushed in lasso mode or while an annotation is current.
                if (getToolMode() != EditMode.PDF_LASSO
                        && currentAnnot == null)
                    EvInterface.getInterface().IAnnotationShow(annotationShown);
                break;
            case ON_LOAD_COMPLETE:
                if (!printCheckDone) {
                    printCheckDone = true;
                    String storagePath = Environment.getExternalStorageDirectory().toString() + "/";

                    // The save check runs only for a printable PDF, so a PDF that cannot print
                    // skips the PDF_CANNOT_MODIFY dialog; the note check below can still clear
                    // editable.
                    if (evInterface.IIsPDFPrintAble() == false)
                        showDialog(ViewDialogType.PDF_CANNOT_PRINTING);
                    else if (evInterface.IIsPDFSaveAble() == false) {
                        showDialog(ViewDialogType.PDF_CANNOT_MODIFY);
                        editable = false;
                    }

                    // The external storage path is handed to the engine's embedded-file check.
                    if (MdmVendorPolicy.vendor == MdmVendor.AIRWATCH && evInterface.IIsExtractPDFEmbeddedFiles(storagePath))
                        ToastHelper.showFragmentMessage(this, StringIds.pdf_embedded_files_blocked);

                    if (evInterface.IIsPDFAddnoteAble() == false) {
                        actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ANOTATION_LAYOUT, false);
                        editable = false;
                    }

                    // Form widgets are switched off unless policy option U is on.
                    if(!MdmVendorPolicy.isOptionU())
                        evInterface.ISetPDFWidgetOnOff(false);

                    long startTime = getOpenStartTime();
                    DebugLog.begin();
                }
                break;
            case ON_END_BROADCAST:
                if(evInterface == null)
                    evInterface = EvInterface.getInterface();

                // Setting 0 leaves pageMode at 0 but first sends 2. The final ISetPageMode below
                // sends pageMode again, so the engine ends on 0 or 1.
                if( pageModeSetting == 0) {
                    pageMode = 0;
                    switchEditMode(false);
                    evInterface.ISetPageMode(2);
                } else if( pageModeSetting == 1) {
                    pageMode = 1;
                    switchEditMode(true);
                    evInterface.ISetPageMode(1);
                }
                if (reflowPending)
                    docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);

                EvInterface.getInterface().ISetPageMode(pageMode);
                break;
            default:
                super.execute(eEvent, lParam, wParam, taskid, result, args);
                break;
        }
    }

    /**
     * While the options panel is visible, a touch outside it closes the panel, drops currentAnnot,
     * sends visibility again and is consumed. With the SDK flag, the rectangle's left and top come
     * from the panel's own position in its parent instead of the screen.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (isActivityFinishing())
            return false;

        if (annotOptionsPanel != null
                && annotOptionsPanel.getVisibility() == View.VISIBLE) {
            Rect globalVisibleRect = new Rect();
            annotOptionsPanel.getGlobalVisibleRect(globalVisibleRect);
            if(PlatformUtil.isSdkFlagEnabled())
                 globalVisibleRect.set(annotOptionsPanel.getLeft(), annotOptionsPanel.getTop(), globalVisibleRect.right, globalVisibleRect.bottom);
            if (!globalVisibleRect.contains((int)ev.getX(), (int)ev.getY())) {
                annotOptionsPanel.setVisibility(View.GONE);
                currentAnnot = null;
                evInterface.IAnnotationShow(annotationShown);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the bottom panel was visible. Without animation the panel disappears
     * at once; with it, thumbnailHideListener is attached to the shared slide-out animation, which
     * hideAnnotEditor also rebinds. updateAuto clears thumbnailAutoHide.
     */
    public final boolean hideThumbnailPanel(boolean updateAuto, boolean animate) {
        annotButtonPending = false;
        boolean hidden = false;
        if (thumbnailPanelHorizontal.getVisibility() == View.VISIBLE) {
            if (animate) {
                slideOutAnimation.setAnimationListener(thumbnailHideListener);
                thumbnailPanelHorizontal.startAnimation(slideOutAnimation);
            }
            else
                thumbnailPanelHorizontal.setVisibility( View.GONE );

            if (updateAuto) {
                thumbnailAutoHide = false;
            }
            annotToggleButton.setImageDrawable(getResources().getDrawable(DrawableIds.btn_thumbnail_show));
            annotToggleButton.setContentDescription(getString(StringIds.thumbnail_show));
            hidden = true;
        }
        return hidden;
    }

    final boolean isTabletLayout() {
        return DisplayUtil.isTabletLayout(getActivity());
    }

    public final int getPenType() {
        return penType;
    }

    /**
     * The next closePage consumes this flag.
     */
    public final void markExportPending() {
        exportPending = true;
    }

    /**
     * Returns the 1-based page of the first visible thumbnail not yet ready, or 0 when all are
     * ready or no list is shown. With rows 4 to 9 visible and 4 and 5 ready, row 6 gives 7.
     */
    public final int getFirstVisibleThumbPage() {
        AdapterView list = getActiveThumbList();
        if (list != null)
            for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
                PageBitmapHolder bitmap = (PageBitmapHolder)list.getItemAtPosition(i);
                if (bitmap != null
                        && !bitmap.isReady())
                    return i + 1;
            }

        return 0;
    }

    /**
     * Scans the whole active list, not only the visible rows, for the first thumbnail not yet
     * ready and returns its 1-based page, or 0.
     */
    public final int getFirstLoadedThumbPage() {
        AdapterView list = getActiveThumbList();

        if (list != null)
            for (int i = 0; i < list.getCount(); i++) {
                PageBitmapHolder bitmap = (PageBitmapHolder)list.getItemAtPosition(i);
                if (bitmap != null
                        && !bitmap.isReady())
                    return i + 1;
            }

        return 0;
    }

    /**
     * Refuses while the adapter is gone, a gesture is under way, or the last draw was type 26 or
     * 61.
     */
    public final boolean canEditAnnots() {
        if (thumbnailAdapter == null)
            return false;
        if (baseView.getGestureProc().getGestureType() != GestureType.NONE)
            return false;
        if (drawingPageFlag)
            return false;
        if (pageUpdating)
            return false;

        return true;
    }

    /**
     * Pending renders are cancelled first so none target the hidden list.
     */
    public final void hideVerticalThumbs() {
        thumbnailHandler.cancelPending();

        verticalThumbPanel.setVisibility( View.GONE );
        verticalThumbPanel.getParent().requestLayout();
    }

    /**
     * Works like showThumbnailsDelayed but for the bottom panel, and sends message 3 at once.
     */
    protected final void showThumbnailListDelayed() {
        if( MdmVendorPolicy.isAirwatchOptionR() && thumbnailPanelHorizontal.getVisibility() == View.GONE ) {
            execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
            if (mainHandler != null)
                mainHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Returns true whenever the button was not visible, even when the policy check leaves it
     * hidden.
     */
    public final boolean showAnnotButton() {
        boolean shown = false;
        if (annotToggleButton.getVisibility() != View.VISIBLE) {
            if (MdmVendorPolicy.isAirwatchOptionR())
                annotToggleButton.setVisibility(View.VISIBLE);
            shown = true;
        }
        return shown;
    }

    /**
     * Each of these four stores its action and asks the engine to copy the selection; the engine
     * answers through onEditCopyCut, which performs the action.
     */
    public final void shareSelectedText() {
        pendingEditAction = 2;
        evInterface.IEditDocument(1, 0, null, 0);
    }

    public final void searchSelectedText() {
        pendingEditAction = 3;
        evInterface.IEditDocument(1, 0, null, 0);
    }

    public final void searchWikipedia() {
        pendingEditAction = 4;
        evInterface.IEditDocument(1, 0, null, 0);
    }

    public final void lookUpSelectedText() {
        pendingEditAction = 5;
        evInterface.IEditDocument(1, 0, null, 0);
    }

    /*
     * The three text annotations below show the annotations if they are hidden (a new one must be
     * seen); toggling them whatever their state hid them all when they were already shown.
     */
    public final void createHighlightAnnot() {
        // Codes 2, 3 and 12 are among the types that showAnnotOptions gives a colour-only panel.
        evInterface.ICreatePDFAnnotation(2);
        if (!annotationShown)
            toggleAnnotation();
    }

    public final void createUnderlineAnnot() {
        evInterface.ICreatePDFAnnotation(3);
        if (!annotationShown)
            toggleAnnotation();
    }

    public final void createStrikeAnnot() {
        evInterface.ICreatePDFAnnotation(12);
        if (!annotationShown)
            toggleAnnotation();
    }

    /**
     * The session's int command goes to the bookmark activity as INTCMD.
     */
    public final void openBookmarks() {
        int command = ((DocumentSession)docInfo).getIntCommand();
        Intent intent = new Intent(getActivity(), PdfBookmarkActivity.class);
        intent.putExtra("INTCMD", command);
        startActivity(intent);
    }

    public final int getPageMode() {
        return pageMode;
    }

    /**
     * Acts only from mode 1, and switchToOnePageMode below acts only from mode 2, so from mode 0
     * neither switch changes anything.
     */
    public final void switchToTwoPageMode() {
        if (pageMode == 1) {
            pageMode = 2;
            switchEditMode(false);
            evInterface.ISetPageMode(2);
        }
    }

    public final void switchToOnePageMode() {
        if (pageMode == 2) {
            pageMode = 1;
            switchEditMode(true);
            evInterface.ISetPageMode(1);
        }
    }

    /**
     * Made on first use; the PdfContextMenu casts of loadingView elsewhere depend on this type.
     */
    @Override
    public final EditToolbarPopup getLoadingView() {
        if (loadingView == null) {
            loadingView = new PdfContextMenu(this, baseView);
        }

        return loadingView;
    }

    /**
     * Tablets answer from the previous flag; phones read the engine again and store the answer in
     * annotationShown.
     */
    public final boolean isAnnotShown() {
        if (isTabletLayout()) {
            return annotationShownBefore;
        }
        else {
            annotationShown = EvInterface.getInterface().IGetPDFAnnotationShow();
            return annotationShown;
        }
    }

    public final boolean getAnnotShownFlag() {
        return annotationShown;
    }

    /**
     * A toggle always changes the flag, so the thumbnails are always rebuilt; hiding also closes
     * the memo editor.
     */
    public final void toggleAnnotation() {
        annotationShownBefore = annotationShown;
        annotationShown = !annotationShown;
        evInterface.IAnnotationShow(annotationShown);
        if (!annotationShown)
            hideAnnotEditor(true);

        if (annotationShownBefore != annotationShown) {
            reloadThumbnails();
        }
    }

    /**
     * While the list is open, annotations are shown on phones and hidden on tablets; the result
     * for request 72 restores the earlier flag.
     */
    public final void openAnnotList() {
        annotationShownBefore = annotationShown;
        annotationShown = !isTabletLayout();
        evInterface.IAnnotationShow( annotationShown );
        if (annotationShownBefore != annotationShown) {
            reloadThumbnails();
        }

        Intent intent = new Intent(getActivity(), PdfAnnotListActivity.class);
        startActivityForResult(intent, 72);
    }

    public final int getCurrentAnnotType() {
        return currentAnnot != null
                ? currentAnnot.type : 0;
    }

    /**
     * An annotation with a handle is removed by handle. A penType 9 selection, which has none, is
     * removed by passing 0. Visibility is sent again in every case.
     */
    public final void removeCurrentAnnot() {
        if (currentAnnot != null
                && currentAnnot.annotHandle != 0) {
            evInterface.IRemovePDFAnnotation(currentAnnot.annotHandle);
            currentAnnot = null;
        }
        else if (penType == 9) {
            evInterface.IRemovePDFAnnotation(0);
        }
        evInterface.IAnnotationShow(annotationShown);
    }

    /**
     * Fills the options panel for currentAnnot, or for a new drawing when it is null. Types 26, 2,
     * 3 and 12 get only a line colour (mode 22). Types 28, 29, 7 and 10 get width, line colour
     * (mode 23) and fill colour (mode 8). Other types get width and line colour (mode 18), with
     * width 0 when there is no annotation.
     */
    public final void showAnnotOptions() {
        if (DisplayUtil.isTablet(getActivity())) {
            annotPopupMenu = EditPanelPopupWindow.show(getActivity(), this);
            annotPopupMenu.setContentLayoutRes(LayoutIds.pdf_annot_option_popup);

            annotOptionsPanel = (LinearLayout)annotPopupMenu.getContentView().findViewById(ViewIds.annot_option_popup_panel);
            annotOptionsPanel.setVisibility(View.VISIBLE);
            annotPopupMenu.display();

            annotColorIcon = (ImageView)annotOptionsPanel.findViewById(ViewIds.annot_color_icon);
            annotColorIcon.setVisibility(View.GONE);
        }
        else {
            ViewStub stub = (ViewStub)findView( ViewIds.annot_option_stub );
            if( stub != null )
                stub.inflate();
            annotOptionsPanel = (LinearLayout)findView(ViewIds.annot_option_panel);
            annotOptionsPanel.setVisibility(View.VISIBLE);
        }

        penWheelButton = (WheelButton)annotOptionsPanel.findViewById(ViewIds.annot_width_wheel);
        penWheelButton.setColorStyle(DocType.ePDF);
        penWheelButton.setStyle(getActivity().getApplicationContext(), 4, 22);
        // The wheel reports through mainHandler with message 1.
        penWheelButton.setHandler(mainHandler, 1);
        penWheelButton.reset();

        penColorPanel = (CommonPanelColor)annotOptionsPanel.findViewById(ViewIds.annot_line_color_panel);
        penColorPanel.setColorType(DocType.ePDF);
        if (currentAnnot != null) {
            penColorPanel.selectColor(currentAnnot.color | 0xFF000000, false);
            penColorPanel.refreshColors();
        }
        else {
            penColorPanel.resetSelection();
        }

        fillColorPanel = (CommonPanelColor)annotOptionsPanel.findViewById(ViewIds.annot_fill_color_panel);
        fillColorPanel.setColorType(DocType.ePDF);

        penColorPanel.onFragmentSelected(this);
        fillColorPanel.onFragmentSelected(this);

        boolean isPencil = currentAnnot != null && (
                currentAnnot.type == 26
                        || currentAnnot.type == 2
                        || currentAnnot.type == 3
                        || currentAnnot.type == 12);

        if (isPencil) {
            penWheelButton.setVisibility(View.GONE);
            annotOptionsPanel.findViewById(ViewIds.annot_width_label).setVisibility(View.GONE);
            annotOptionsPanel.findViewById(ViewIds.annot_color_divider).setVisibility(View.VISIBLE);
            annotOptionsPanel.findViewById(ViewIds.annot_width_divider).setVisibility(View.GONE);
            penColorPanel.setMode(22);
            fillColorPanel.setVisibility(View.GONE);
        }
        else if(currentAnnot != null && (currentAnnot.type == 28 ||
                                        currentAnnot.type == 29 ||
                                        currentAnnot.type == 7 ||
                                        currentAnnot.type == 10))
        {
            penWidth = currentAnnot.lineWidth;

            annotOptionsPanel.findViewById(ViewIds.annot_color_divider).setVisibility(View.VISIBLE);
            fillColorPanel.setVisibility(View.VISIBLE);
            fillColorPanel.setMode(8);
            annotOptionsPanel.findViewById(ViewIds.annot_width_label).setVisibility(View.VISIBLE);
            penWheelButton.setVisibility(View.VISIBLE);
            annotOptionsPanel.findViewById(ViewIds.annot_width_divider).setVisibility(View.VISIBLE);
            penWheelButton.setFloatRange(50, 50, (int)penWidth, -1);
            penColorPanel.setMode(23);
        }
        else {
            penWidth = (currentAnnot != null)
                    ? currentAnnot.lineWidth : 0.0F;

            penWheelButton.setVisibility(View.VISIBLE);
            annotOptionsPanel.findViewById(ViewIds.annot_width_label).setVisibility(View.VISIBLE);
            annotOptionsPanel.findViewById(ViewIds.annot_color_divider).setVisibility(View.GONE);
            fillColorPanel.setVisibility(View.GONE);
            annotOptionsPanel.findViewById(ViewIds.annot_width_divider).setVisibility(View.VISIBLE);
            penWheelButton.setFloatRange(50, 50, (int)penWidth, -1);
            penColorPanel.setMode(18);
        }

        if (currentAnnot != null) {
            // The panel selects the opaque swatch of the colour; the annotation keeps its opacity.
            penColorPanel.selectColor(currentAnnot.color | 0xFF000000, false);
            fillColorPanel.selectColor(currentAnnot.fillColor, false);
        }

        penColorPanel.setCallback(new PenColorHandlerCallback(this));
        fillColorPanel.setCallback(new PdfEditorCallback(this));
    }

    /**
     * Places the note at the last tap and forces annotations shown, also as the previous state, so
     * later restores keep them visible. Thumbnails are rebuilt only when annotations were hidden
     * before.
     */
    public final void createStickyNote() {
        penType = 14;
        evInterface.ICreatePDFStickyNote(tapX, tapY);
        boolean wasShown = annotationShown;
        annotationShown = true;
        annotationShownBefore = true;
        evInterface.IAnnotationShow(annotationShown);

        if (!wasShown)
            reloadThumbnails();
    }

    public final boolean isAnnotEditVisible() {
        return (annotEditView != null
                && annotEditView.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns true whenever a link is stored, even when no activity opens. Web links open with
     * ACTION_VIEW and mailto links with ACTION_SENDTO, and only these two cases clear the URL; in
     * restricted mode it stays stored.
     */
    public final boolean handleHyperLink() {
        if (hyperLinkUrl == null) {
            return false;
        }
        else {
            if (MdmVendorPolicy.isRestrictedMode()) {
                HyperlinkHandler hyperlinkHandler = SdkManager.getInstance().getConfig().hyperlinkHandler;
                String hyperUrl = hyperLinkUrl;
            } else if (hyperLinkUrl.startsWith("http://") || hyperLinkUrl.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyperLinkUrl));
                hyperLinkUrl = null;
                startActivity(intent);
            } else if (hyperLinkUrl.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(hyperLinkUrl));
                hyperLinkUrl = null;
                startActivity(intent);
            }

            return true;
        }
    }

    /**
     * Sends the page range and the presentation settings to the presentation activity; its result
     * returns under request 71.
     */
    public final void openPresentation(int startPage, int lastPage) {
        if (isTabletLayout()) {
            presentationPending = true;
            EvInterface.getInterface().ISetViewMode(6);
        }

        Intent intent = new Intent(getActivity(), PdfPresentationActivity.class);
        intent.putExtra("START_PAGE_NUM", startPage);
        intent.putExtra("LAST_PAGE_NUM", lastPage);
        intent.putExtra("POINTER_COLOR", pointerColor);
        intent.putExtra("MARKER_THICKNESS", markerThickness);
        intent.putExtra("MARKER_COLOR", markerColor);
        intent.putExtra("MARKER_TYPE", markerType);
        intent.putExtra("SHOW_ANNOTATION", annotationShown);
        startActivityForResult(intent, 71);
    }

    /**
     * Closing the keyboard also saves and closes the memo editor.
     */
    @Override
    public final void hideSoftKeyboard(boolean b) {
        super.hideSoftKeyboard(b);
        hideAnnotEditor(true);
    }

    public final void clearAnnotTapped() {
        annotationTapped = false;
    }

    public final boolean isAnnotTapped() {
        return annotationTapped;
    }

    /**
     * Needs a non-null currentAnnot. The panel is built on first use and the text selection popup
     * is hidden. On phones the field gets the text and mainHandler gets message 2; if asked and
     * editable, the keyboard opens. The engine then moves to the annotation with mode 0, which
     * hideAnnotEditor ends with mode 3.
     */
    public final void showAnnotEditor(boolean requestFocus) {
        if (annotEditView == null)
            initAnnotationPanel();

        EditPopupCallback popup = ((EvBaseView)findView(ViewIds.main_doc_view)).getGestureProc().getSelectionModel();
        if (popup.isShowing())
            popup.hide();

        if (!DisplayUtil.isTablet(getActivity())) {
            annotEditText.setText(currentAnnot.text);
            execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
            if (mainHandler != null)
                mainHandler.sendEmptyMessage(2);

            if (requestFocus) {
                if (editable) {
                    annotEditText.requestFocus();
                    InputMethodHelper.showSoftInputDelayed(touchFrame, getBaseView());
                }
            }
        }

        evInterface.IGotoAnnotation(
                0,
                currentAnnot.viewMode,
                currentAnnot.pageNum,
                currentAnnot.annotIndex,
                currentAnnot.rect.left,
                currentAnnot.rect.top,
                currentAnnot.rect.right,
                currentAnnot.rect.bottom,
                false);
    }

    /**
     * Binds the adapter again without resetting it. Portrait hides the vertical panel. Landscape
     * hides the button and bottom panel without touching auto-hide, and shows the vertical panel
     * once the document has fully loaded.
     */
    @Override
    protected final void onOrientationChanged(int orientation) {
        setupThumbnailAdapter(false);
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            hideVerticalThumbs();
        else {
            scrollState = 0;
            hideAnnotButton();
            DebugLog.end();
            hideThumbnailPanel(false, false);
            if( totalLoadComplete)
                showThumbnailsDelayed();
        }
        super.onOrientationChanged(orientation);
    }

    /**
     * saveAnnotationEdit runs before currentAnnot is cleared because it reads it. The tablet path
     * acts once the dialog exists, whether or not it is showing. The phone path acts only while
     * the overlay is visible: it slides the overlay out, dismisses open dialogs and, with
     * scaleDoc, resizes the engine screen to the document view.
     */
    public final void hideAnnotEditor(boolean scaleDoc) {
        if (DisplayUtil.isTablet(getActivity())) {
            if (annotationPanel != null) {
                saveAnnotationEdit();
                currentAnnot = null;
                evInterface.IGotoAnnotation(3, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, false);
            }
        }
        else {
            if (annotEditView != null
                    && annotEditView.getVisibility() == View.VISIBLE) {
                saveAnnotationEdit();
                slideOutAnimation.setAnimationListener(annotEditHideListener);
                annotEditView.startAnimation(slideOutAnimation);
                currentAnnot = null;
                DocumentDialog.dismissAll(getActivity());
                evInterface.IGotoAnnotation(3, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, false);
                if (scaleDoc)
                    evInterface.IChangeScreen(0, findView(ViewIds.main_doc_view).getWidth(),
                            findView(ViewIds.main_doc_view).getHeight(), 0);
            }
        }
    }

    /**
     * Phones set the memo title and hint again so they follow the new locale, building the overlay
     * first if needed.
     */
    @Override
    protected final void onLocaleChanged(int orientation) {
        if (!DisplayUtil.isTablet(getActivity())) {
            if (annotEditView == null) {
                initAnnotationPanel();
            }

            TextView hint = (TextView)findView(ViewIds.annot_memo_title);
            hint.setText(StringIds.annot_memo_hint);
            annotEditText.setHint(StringIds.annot_memo_hint);
        }

        super.onLocaleChanged(orientation);
    }

    /**
     * Back closes, in order, the memo editor, then the options panel (phones stop there), then the
     * selection popup, and only then reaches the superclass.
     */
    @Override
    public final void onBackPressed() {
        if (isActivityFinishing())
            return;

        if (annotEditText != null)
            InputMethodHelper.hideSoftInput(getActivity(), annotEditText.getWindowToken());

        if (annotEditView != null
                && annotEditView.getVisibility() == View.VISIBLE) {
            hideAnnotEditor(true);
        }
        else {
            if (annotOptionsPanel != null
                    && annotOptionsPanel.getVisibility() == View.VISIBLE) {
                annotOptionsPanel.setVisibility(View.GONE);
                currentAnnot = null;
                evInterface.IAnnotationShow(annotationShown);

                if (!DisplayUtil.isTablet(getActivity()))
                    return;
            }

            if (getBaseView().getGestureProc().getSelectionModel().isShowing()) {
                getBaseView().getGestureProc().getSelectionModel().hide();
            }
            else
                super.onBackPressed();
        }
    }

    @Override
    public final void closePage(int nPrintResult) {
        // A pending export closes the export progress and consumes this result, so the print
        // controller sees it only for a real print.
        if (exportPending) {
            dismissProgress(ViewProgressType.PDF_EXPORT);
            DisplayUtil.showProgressDialog(this.getActivity(), false);
            exportPending = false;
        }
        else {
            printManager.onPrintResult(nPrintResult);
        }
    }

    /**
     * While any pen type is set in the engine, page rendering is refused.
     */
    @Override
    protected final boolean shouldRenderPages() {
        if(EvInterface.getInterface().IGetPenType() != 0)
            return false;

        return super.shouldRenderPages();
    }

    /**
     * Hiding the input method also saves and closes the memo editor.
     */
    @Override
    public final void hideInputMethod() {
        super.hideInputMethod();
        hideAnnotEditor(true);
    }

    /**
     * Event 50 shows annotations. Event 57 hides them on phones or restores the previous state on
     * tablets, then reflows. Event 81 prints on phones only, 84 leaves pen mode and restores
     * visibility, and 275 to 280 pick penType. Whatever the branch, direct drag is finally set for
     * penType 1.
     */
    @Override
    public void onActionBarEvent(int eventId) {
        switch (eventId) {
            case 50:
                annotationShownBefore = annotationShown;
                annotationShown = true;
                EvInterface.getInterface().IAnnotationShow(annotationShown);
                if (annotationShownBefore != annotationShown)
                    reloadThumbnails();
                break;
            case 57:
                if (isTabletLayout()) {
                    annotationShown = annotationShownBefore;
                }
                else {
                    annotationShownBefore = annotationShown;
                    annotationShown = false;
                }
                evInterface.IAnnotationShow(annotationShown);
                docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
                actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN);
                if (annotationShownBefore)
                    reloadThumbnails();
                break;
            case 81:
                if (isTabletLayout()) {
                    ToastHelper.showFragmentMessage(this, StringIds.print_not_available);
                    break;
                }
                printManager.printDocument();
                break;
            case 84:
                annotationShown = annotationShownBefore;
                EvInterface.getInterface().ISetPenMode(0, true);
                EvInterface.getInterface().IAnnotationShow(annotationShown);
                penType = 0;
                if (!annotationShown)
                    reloadThumbnails();
                break;
            case 275:
                penType = 14;
                break;
            case 278:
                penType = 1;
                break;
            case 279:
                penType = 9;
                break;
            case 280:
                penType = 0;
                break;
            default:
                // Event ids from 4096 pick one of the save targets configured through the SDK.
                if (MdmVendorPolicy.isSaveTargetMenuEnabled() && eventId >= 4096 && eventId < 4128) {
                    // Ids 4096 to 4127 index the target list from 0, so 4098 picks the third
                    // target.
                    String target = (String)SdkManager.getInstance().getConfig().saveMenuConfig.getTargets().get(eventId - 4096);
                    // An updated, saveable PDF is saved first, at once with auto-save or after a
                    // dialog; otherwise the target is stored and the document reopened.
                    if (evInterface != null && evInterface.IPDFUpdated() && evInterface.IIsPDFSaveAble()) {
                        if (SdkManager.getInstance().getConfig().saveMenuConfig.isAutoSave()) {
                            pendingUrlOrAction = target;
                            execute(EngineEvent.ON_SAVE, 0, 0, 0, 0);
                            break;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(SdkManager.getInstance().getConfig().saveMenuConfig.getSaveMessage());
                        builder.setPositiveButton(StringIds.dialog_positive, new SaveNameClickListener(this, target));
                        builder.setNegativeButton(StringIds.dialog_negative, new RenameClickListener(this, target));
                        builder.create().show();
                        break;
                    }
                    pendingUrlOrAction = target;
                    reopenWithPendingPath();
                    break;
                }
                super.onActionBarEvent(eventId);
                break;
        }
        baseView.getGestureProc().getGestureDetector().setDirectDrag(penType == 1);
    }

    /**
     * If the superclass fails with FragmentRuntimeException, the fragment closes and builds
     * nothing else.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        }
        catch (FragmentRuntimeException e) {
            onCloseRequested();
            return;
        }

        Activity activity = getActivity();
        pointerColor = getResources().getColor( ColorIds.presentation_pointer_color );
        markerThickness = 5;
        markerType = 0;
        markerColor = getResources().getColor( ColorIds.presentation_marker_color );

        pendingEditAction = 0;

        // The shared slide-out animation starts out bound to the memo editor's hide listener.
        slideOutAnimation.setAnimationListener(annotEditHideListener);

        LayoutInflater li = ClickHandlerInflaterFactory.wrap(LayoutInflater.from(activity), this);

		/* Horizontal ListView */
        horizontalThumbRow = li.inflate(LayoutIds.pdf_thumbnail_horizontal, null);
        horizontalThumbList = (HorizontalListView)horizontalThumbRow.findViewById(ViewIds.thumbnail_horizontal_list);
        if (horizontalThumbList instanceof HorizontalListView) {
            horizontalThumbList.setOnItemSelectedListener(this);
            horizontalThumbList.setOnScrollListener(this);
        }

        thumbnailPanelHorizontal = (LinearLayout)findView(ViewIds.thumbnail_bottom_panel);
        thumbnailPanelHorizontal.addView(horizontalThumbRow);

        // The row's layout params, with a height of 100 dp, are applied to the bottom panel
        // itself.
        LinearLayout.LayoutParams horizontalParams = (LinearLayout.LayoutParams)horizontalThumbRow.getLayoutParams();
        horizontalParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        horizontalParams.height = DisplayUtil.activityDpToPx(activity, 100.0F);
        thumbnailPanelHorizontal.setLayoutParams(horizontalParams);

        /* Vertical ListView */
        verticalThumbPanel = li.inflate(LayoutIds.pdf_thumbnail_vertical, null);
        verticalThumbList = (ListView)verticalThumbPanel.findViewById(ViewIds.thumbnail_vertical_list);
        verticalThumbList.setOnItemClickListener(new ThumbnailItemClickListener(this, (byte) 0));
        verticalThumbList.setOnScrollListener(this);
        // Without the vendor option the vertical list starts hidden.
        if( !MdmVendorPolicy.isAirwatchOptionR() )
            verticalThumbList.setVisibility( View.GONE );

        RelativeLayout rootLayout = (RelativeLayout)findView(ViewIds.document_root_layout);
        rootLayout.addView( verticalThumbPanel, 0 );

        RelativeLayout.LayoutParams verticalParams = (RelativeLayout.LayoutParams)verticalThumbPanel.getLayoutParams();
        verticalParams.width = DisplayUtil.dpToPx(getActivity(), 130.0F);
        verticalParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        verticalThumbPanel.setLayoutParams(verticalParams);

        slideInAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation2.setDuration(300L);

        annotToggleButton = (ImageButton)findView(ViewIds.thumbnail_toggle_button);
        if( MdmVendorPolicy.isAirwatchOptionR() ) {
            annotToggleButton.setVisibility(View.VISIBLE);
            annotToggleButton.setOnClickListener(new ThumbnailClickListener(this));
        }
        else
            annotToggleButton.setVisibility(View.GONE);

        thumbnailAdapter = PageThumbnailAdapter.obtain(activity.getApplicationContext());
        thumbnailAdapter.setFirstImageVisible(thumbnailOrientation == 1 ? true : false);
        // Applies the panel visibility of the starting orientation now that the views exist.
        onOrientationChanged(getResources().getConfiguration().orientation);
    }

    /**
     * With RESULT_OK, request 60 sends the page mode again and 66 opens a presentation over the
     * returned page range. Requests 71 and 72 return from the presentation and annotation list
     * activities, and 21 returns a colour. Without RESULT_OK only request 12 is handled, turning
     * annotation events back on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();

        if( resultCode == Activity.RESULT_OK ) {
            switch(requestCode) {
                case 60:
                    EvInterface.getInterface().ISetPageMode(pageMode);
                    break;
                case 66:
                    int startPage = data.getIntExtra("START_PAGE_NUM", 0);
                    int lastPage = data.getIntExtra("LAST_PAGE_NUM", 0);
                    openPresentation(startPage, lastPage);
                    break;
                case 71:
                    // Landscape restores the engine screen with mode 1 and portrait with mode 0,
                    // at the surface view's size.
                    if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
                        evInterface.IChangeScreen( 1, surfaceView.getWidth(), surfaceView.getHeight(), 0 );
                    else
                        evInterface.IChangeScreen( 0, surfaceView.getWidth(), surfaceView.getHeight(), 0 );

                    EvInterface.getInterface().ISetPageMode(pageMode);

                    if( data != null ) {
                        int defaultPointerColor = getResources().getColor( ColorIds.presentation_pointer_color );
                        int defaultMarkerColor = getResources().getColor( ColorIds.presentation_marker_color );

                        pointerColor = data.getIntExtra("POINTER_COLOR", defaultPointerColor);
                        markerThickness = data.getIntExtra("MARKER_THICKNESS", 5);
                        markerColor = data.getIntExtra("MARKER_COLOR", defaultMarkerColor);
                        markerType = data.getIntExtra("MARKER_TYPE", 0);
                        // Annotation visibility comes back as PEN_SHOW, defaulting to the engine's
                        // current state.
                        annotationShown = data.getBooleanExtra("PEN_SHOW",
                                evInterface.IGetPDFAnnotationShow());
                    }

                    // The pen is reset to mode 0 and opaque red at transparency 100, and every
                    // thumbnail is marked dirty.
                    EvInterface.getInterface().ISetPenMode(0, true);
                    EvInterface.getInterface().ISetPenColor(0xFFFF0000);
                    EvInterface.getInterface().ISetPenTransparency(100);
                    if (presentationPending) {
                        EvInterface.getInterface().ISetViewMode(6);
                        presentationPending = false;
                    }
                    markAllPagesDirty();
                    break;
                case 72:
                    annotationShown = annotationShownBefore;
                    markAllPagesDirty();
                    break;
            // The colour always goes to the pen options view. Outside PEN_OPTION mode it is also
            // saved as a recent colour. It then goes to the fill panel and the engine fill (type
            // 8) or to the line panel, and to currentAnnot unless penType is 9.
            case 21:
                int type = data.getIntExtra("color_type", 0);
                int color = data.getIntExtra("color_value", 0);
                PenDrawOptionsView pdov = (PenDrawOptionsView)findView(ViewIds.pen_draw_options);
                EditMode curEdit = getToolMode();

                if (curEdit == EditMode.PEN_OPTION) {
                    pdov.setPenColor(color);
                }
                else {
                    pdov.setPenColor(color);
                    EditToolPanel.addRecentColor(getActivity(), color);

                    if (type == 8) {
                        fillColorPanel.refreshColors();
                        fillColorPanel.selectColor(color, true);
                        if (currentAnnot != null && penType != 9)
                            currentAnnot.fillColor = color;
                        evInterface.ISetFillColor(color);
                    }
                    else {
                        penColorPanel.refreshColors();
                        penColorPanel.selectColor(color, true);
                        if (currentAnnot != null && penType != 9)
                            currentAnnot.color = color;
                    }
                }
                break;
            default:
                break;
            }
        }
        else {
            switch(requestCode) {
                case 12:
                    ignoreAnnotEvents = false;
                    if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                        MdmVendorPolicy.sendFalseFlag();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resizes the phone options panel to 203 dp in landscape and 300 dp in portrait. The field is
     * replaced by whatever the layout holds, which can be null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        annotOptionsPanel = (LinearLayout) findView(ViewIds.annot_option_panel);
        if (annotOptionsPanel != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) annotOptionsPanel.getLayoutParams();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.height = (int) DisplayUtil.dpToPxFloat(getActivity(), 203.0F);
                annotOptionsPanel.setLayoutParams(lp);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.height = (int) DisplayUtil.dpToPxFloat(getActivity(), 300.0F);
                annotOptionsPanel.setLayoutParams(lp);
            }
        }
    }

    /**
     * The root must be an OfficeRootFrameLayout, which forwards its events to this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Load the custom view layout
        final LayoutInflater li = ClickHandlerInflaterFactory.wrap(inflater, this);
        final View rootview = li.inflate( LayoutIds.pdf_editor_fragment, container, false );

        if (!(rootview instanceof OfficeRootFrameLayout))
            throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");

        ( (OfficeRootFrameLayout)rootview ).setEventListener(this);
        return rootview;
    }

    /**
     * Pending renders are cancelled and mainHandler is nulled, so later guarded posts are skipped.
     * The popup is dismissed and the shared annotation stack cleared.
     */
    @Override
    public void onDestroy() {
        thumbnailHandler.cancelPending();
        mainHandler = null;

        if (fileNamePopup != null) {
            fileNamePopup.dismiss();
            fileNamePopup = null;
        }

        PdfAnnotItemStack.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Draw type 2 stamps the input handler's start time when it is ready, and types 26 and 61 set
     * the busy flags for canEditAnnots. Status bits 1, 2 and 16 refresh the undo and redo buttons,
     * so 0x12 refreshes them and 0x04 does not.
     */
    @Override
    public void onDrawBitmap(int drawType, int lParam, int wParam, int result, int[] data) {
        if (drawType == 2 && surfaceView.getInputHandler().ready)
            surfaceView.getInputHandler().setStartTime(System.currentTimeMillis());

        if (drawType == 26)
            drawingPageFlag = true;
        else
            drawingPageFlag = false;

        if (drawType == 61)
            pageUpdating = true;
        else
            pageUpdating = false;

        updateCurrentThumbnail();
        super.onDrawBitmap(drawType, lParam, wParam, result, data);

        long status = PageNavigator.getInstance().getEditStatus();
        if ((status & 2L) == 2L || (status & 1L) == 1L || (status & 0x10L) != 0L)
            actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_UNDOREDO);
    }

    /**
     * Null or empty text becomes one space, so each action gets some text. Case 2 shares through a
     * chooser, 3 starts a web search, and 4 opens the Wikipedia article for the locale language,
     * English when that is null. Case 5 sends message 1 with the text to uiHandler. Other values
     * forward the original arguments to docFunction.
     */
    @Override
    public void onEditCopyCut(int cmd, int start, int end, String text, String fonts, int length) {
        String selectedText = "";
        if (text != null)
            selectedText = text;
        if (text != null)
            selectedText = text;
        if (selectedText.length() == 0)
            selectedText = " ";

        switch (pendingEditAction) {
            case 2: {
                pendingEditAction = 0;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                if (selectedText != null && 0 < selectedText.length()) {
                    intent.putExtra(Intent.EXTRA_TEXT, selectedText);
                }

                startActivity(Intent.createChooser(
                        intent, getActivity().getApplicationContext().getResources().getString(StringIds.share_chooser_title)));
                break;
            }
            case 3: {
                pendingEditAction = 0;
                Intent intent2 = new Intent(Intent.ACTION_WEB_SEARCH);
                intent2.putExtra("query", selectedText);
                startActivity(intent2);
                break;
            }
            case 4: {
                pendingEditAction = 0;

                String language = getResources().getConfiguration().locale.getLanguage();

                if (language == null) {
                    language = "en";
                }

                if (selectedText != null) {
                    String preBuildUrl = null;
                    try {
                        preBuildUrl = "http://" + language + ".wikipedia.org/wiki/" + URLEncoder.encode(selectedText, "UTF-8");
                        // URLEncoder writes spaces as plus signs, so they are turned into %20: New
                        // York becomes New+York and then New%20York.
                        preBuildUrl = preBuildUrl.replaceAll("\\+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        new Throwable().getStackTrace();
                        DebugLog.error();
                    }

                    Uri uri = Uri.parse(preBuildUrl);
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent3);
                }
                break;
            }
            case 5: {
                pendingEditAction = 0;

                Message msg = new Message();
                msg.what = 1;
                msg.obj = selectedText;
                uiHandler.sendMessage(msg);
                break;
            }
            default:
                if (docFunction != null)
                    docFunction.onEditCopyCut(cmd, start, end, text, fonts, length);
                break;
        }
    }

    /**
     * Selecting a thumbnail moves the engine to that page, position + 1.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (thumbnailAdapter instanceof PageThumbnailAdapter) {
            thumbnailAdapter.setSelectedPosition(position, true);

            if (evInterface != null)
                PageNavigator.getInstance().movePage(PageMove.SETPAGE, position + 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) { // do nothing
    }

    /**
     * Sends visibility again under the same conditions as ON_INITIALIZED once the engine is up,
     * and rebuilds the thumbnails. When the document path fails the check and the session is
     * updated and editable, the updated flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getToolMode() != EditMode.PDF_LASSO
                    && currentAnnot == null
                    && engineInitialized)
            EvInterface.getInterface().IAnnotationShow(annotationShown);
        reloadThumbnails();

        if (!FileNameUtil.checkPath(docInfo.getFilePath())) {
            DocumentSession session = (DocumentSession)docInfo;
            if (session.isUpdated()) {
                if (session.isEditable())
                    session.clearUpdated();
            }
            else {
                String originalPath = session.getOriginalFilePath();
                if (originalPath != null && FileNameUtil.checkPath(originalPath)) {
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { // do nothing
    }

    /**
     * When scrolling stops, pending renders are cancelled and message 0 is sent to the render
     * handler at once.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        DebugLog.mark();

        this.scrollState = scrollState;

        if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.thumbnailHandler.cancelPending();
            PdfPageRenderHandler handler = this.thumbnailHandler;
            handler.cancelPending();
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * The adapter is dropped here, and the null checks on it elsewhere then skip thumbnail work.
     */
    @Override
    public final void onCloseRequested() {
        if (thumbnailAdapter != null) {
            thumbnailAdapter.clearItems();
            thumbnailAdapter = null;
        }
        ignoreAnnotEvents = false;
        super.onCloseRequested();
    }
}
