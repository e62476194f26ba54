package com.privenex.document.slide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.extension.actionbar.ActionBarBackHandler;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.common.panel.TextContentPanel;
import com.privenex.document.slide.dualview.DisplayController;
import com.privenex.document.slide.popup.MemoNavigator;
import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.animation.SlideEditAction;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.polarisoffice.entbiz.gd.common.SpellCheckOptionsDialog;
import com.privenex.polarisoffice.entbiz.gd.common.colorpicker.ColorPalette;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.PptCaretOverlay;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

/**
 * The presentation editor. The document surface, the slide list (a horizontal strip in portrait,
 * a vertical one in landscape), the slide note and the slide menus live here; the many small
 * helpers of this package (PPTMenuClickListener, SlideDragNDropListener, SlideViewHandler,
 * SlideObjHandler, SlideObjectHandler, ...) take this fragment as their owner and work on its
 * fields. Slide thumbnails are drawn by the engine through the PptEditorListener callbacks: the
 * thumbnail handler asks for one modified page at a time (ISlideObjStartEx), the engine fetches a
 * bitmap with OnPptGetSlidesBitmap and reports it drawn with OnPptDrawSlidesBitmap. In master mode
 * the list holds one entry per master and per layout instead of the slides.
 */
public class PPTMainFragment extends EvBaseEditorFragment
		implements KeyEventListener, ActionBarBackHandler, View.OnLongClickListener, EvListener.PptEditorListener {

	/**
	 * Scale the engine draws slide thumbnails at; the thumbnail size itself is thumbWidth x thumbHeight.
	 */
	static float slideScale = 1.0f;

	int thumbWidth = 0;
	int thumbHeight = 0;

	/* slide list */
	SlideDragNDropAdapter slideAdapter = null;
	SlideObjHandler slideThumbHandler = null;
	private SlideObjectHandler masterThumbHandler = null;
	/**
	 * The engine's slide manager: its running flag blocks the slide menu while it works.
	 */
	EffectManager dragController = EffectManager.getInstance();
	private final SlideActionCallback dragListener = new SlideDragNDropListener(this);
	boolean thumbnailsRefreshing = false;
	AdapterView slideHorizontalList = null;
	AdapterView slideVerticalList = null;
	View horizontalPanel = null;
	View horizontalPanelView = null;
	View verticalPanel = null;
	ImageView slideManageButton = null;
	View slideMenuButtonTop = null;
	View slideMenuButtonLeft = null;
	View slideMenuButtonRight = null;
	View slideMenuButtonBottom = null;
	boolean autoShowPanel = true;
	boolean pendingShow = false;
	boolean keyboardShowing = false;
	Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	private final Handler viewHandler = new SlideViewHandler(this);
	final Handler pageHandler = new RefreshHandler(this);

	/* master mode */
	boolean masterMode = false;
	boolean[] masterPageChecked = new boolean[5];
	ScrollView masterScroll = null;
	private final ArrayList<int[]> masterEntries = new ArrayList<int[]>();
	private int masterThumbNext = 0;
	private final ArrayList<ImageAdapter> layoutAdapters = new ArrayList<ImageAdapter>();

	/* popups */
	PopupWindow contextPopup = null;
	boolean popupDismissPending = false;
	private View popupAnchor = null;
	View firstPopupButton = null;
	View secondPopupButton = null;
	View thirdPopupButton = null;
	private final View.OnClickListener menuClickListener = new PPTMenuClickListener(this);

	/* slide note */
	View noteView = null;
	EditText noteEditText = null;
	private int notePage = 0;
	public boolean memoShown = false;

	/* memo (comment) panel: engine command 15 opens the memo at the caret, as in the word editor */
	MemoNavigator slideEditPanel = null;
	TextContentPanel textPanel = null;
	int selectedItemId = -1;

	/* slide show */
	AlertDialog slideShowDialog = null;
	DisplayController dualViewController = null;
	boolean pendingRangeApply = false;
	private int showStartPage = -1;
	private int showEndPage = -1;
	int pointerColor = 0;
	int markerType = 0;
	int markerThickness = 10;
	int markerColor = 0;
	int hdmiConnectionState = 0;
	int wifiDisplayConnectionState = 0;
	int continuePageViewMode = 0;

	/* settings */
	boolean fullScreen = false;
	boolean smartGuideEnabled = true;
	boolean slidePathEnabled = false;
	public boolean commandPending = false;
	View contentView = null;
	protected EditToolbarPopup coordMenu = null;

	// ------------------------------------------------------------------------
	// Nested
	// ------------------------------------------------------------------------

	public static class ImageAdapter extends BaseAdapter {
	    private Context context;
	    /**
	     * Elements must be SlideItemInfo, because getView casts each one.
	     */
	    private ArrayList thumbnails;
	    final PPTMainFragment owner;

	    public ImageAdapter(PPTMainFragment pPTMainFragment, Context c, ArrayList thumbnails) {
	        this.owner = pPTMainFragment;
	        this.context = c;
	        this.thumbnails = thumbnails;
	    }

	    @Override
	    public int getCount() {
	        return this.thumbnails.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return this.thumbnails.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // Every item reports id 0, so ids cannot tell items apart.
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        // Size and padding are set only on new views. Recycled views keep them.
	        if (convertView == null) {
	            imageView = new ImageView(this.context);
	            imageView.setLayoutParams(new AbsListView.LayoutParams(this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbWidth), this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbHeight)));
	            int nPadding = this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbPadding);
	            imageView.setPadding(nPadding, nPadding, nPadding, nPadding);
	        } else {
	            imageView = (ImageView) convertView;
	        }
	        Bitmap thumbnail = ((SlideItemInfo) this.thumbnails.get(position)).thumbnail;
	        imageView.setBackgroundResource(R.drawable.slideItemBackground);
	        // The cell is named for the layout its pick applies (the master's layouts in order).
	        imageView.setContentDescription(this.owner.getString(R.string.slideLayoutCell, position + 1));
	        // A null thumbnail leaves the view's current image unchanged.
	        if (thumbnail != null) {
	            imageView.setImageBitmap(thumbnail);
	        }
	        // The thumbnail takes no focus and no clicks, so the containing list receives touches and
	        // selection.
	        imageView.setFocusable(false);
	        // The tag holds the item position as an Integer.
	        imageView.setTag(Integer.valueOf(position));
	        imageView.setFocusableInTouchMode(false);
	        imageView.setClickable(false);
	        return imageView;
	    }
	}

	// ------------------------------------------------------------------------
	// Hooks the Sec subclass overrides
	// ------------------------------------------------------------------------

	/**
	 * Thumbnails are asked for only once the document is loaded and while the fragment lives.
	 */
	public boolean shouldRedrawSlides() {
		return totalLoadComplete && !isActivityFinishing() && evInterface != null;
	}

	protected void setContentMargins(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
		if (contentView != null)
			contentView.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
	}

	public void onSlideEditStart() {
		hideSlideList();
	}

	public void onSlideEditEnd() {
		showSlideList();
	}

	protected void onSlideMenuOpened() {
	}

	protected Intent createSlideShowIntent() {
		return new Intent(getActivity(), SlideShowActivity.class);
	}

	protected void startSlideTransitionEdit() {
		continuePageViewMode = evInterface.IIsContinuePageView_Editor();
		startActivityForResult(new Intent(getActivity(), SlideTransitionActivity.class), 41);
	}

	public void startSlideAnimationList() {
		continuePageViewMode = evInterface.IIsContinuePageView_Editor();
		startActivity(new Intent(getActivity(), SlideAnimationListActivity.class));
	}

	protected void startSlideAnimationAdd() {
		continuePageViewMode = evInterface.IIsContinuePageView_Editor();
		Intent intent = new Intent(getActivity(), SlideAnimationAddActivity.class);
		intent.putExtra("CREATE_MODE", true);
		startActivityForResult(intent, 43);
	}

	public EditToolbarPopup getEditToolbarPopup() {
		if (coordMenu == null)
			coordMenu = new PptCaretOverlay(this, baseView);
		return coordMenu;
	}

	/**
	 * The base shows the slide show on the device; the Sec subclass sends it to the external display.
	 */
	protected void startExternalSlideShow(int startNumber) {
		startSlideShow(startNumber);
	}

	/**
	 * Closes every popup and panel of the slide UI that floats over the document.
	 */
	protected void closeSlideUi() {
		if (contextPopup != null && contextPopup.isShowing())
			contextPopup.dismiss();
		if (slideShowDialog != null && slideShowDialog.isShowing())
			slideShowDialog.dismiss();
		clearAnchor();
	}

	/**
	 * Shows the slide menu button over the content once the given content area is laid out.
	 */
	protected void showOpenButtonDelayed(int top, int left, int contentWidth, int contentHeight) {
		viewHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showOpenButton();
			}
		}, 300);
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	// ------------------------------------------------------------------------
	// Fragment template
	// ------------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = ClickHandlerInflaterFactory.wrap( inflater, this ).inflate( LayoutIds.slide_editor, container, false );
		if( !(view instanceof OfficeRootFrameLayout) )
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");

		((OfficeRootFrameLayout)view).setEventListener( this );
		return view;
	}

	@Override
	public EditToolbarPopup getLoadingView() {
		return getEditToolbarPopup();
	}

	@Override
	protected void refreshEngine() {
		// The frame takes the document events (load complete, pages, drawing), this fragment the
		// slide events; as the other editors do.
		EvInterface.getInterface().ISetEngineListener( this, this, docFunction );
		EvInterface.getInterface().ISetListener( null, this, null );
	}

	@Override
	protected void onReleaseEngine() {
		EvInterface.getInterface().ISetEngineListener( null, null, null );
		EvInterface.getInterface().ISetListener( null, null, null );
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isActivityFinishing())
			return;

		thumbWidth = DisplayUtil.dpToPx(getActivity(), 120.0f);
		thumbHeight = DisplayUtil.dpToPx(getActivity(), 90.0f);
		contentView = findView(ViewIds.documentLayout);

		slideAdapter = SlideDragNDropAdapter.obtain(getActivity());
		slideAdapter.setLayout(0, LayoutIds.slide_item, new int[]{ViewIds.slide_item_thumbnail, ViewIds.slide_item_frame, ViewIds.slide_item_number, ViewIds.slide_item_hidden});
		slideThumbHandler = new SlideObjHandler(this);
		masterThumbHandler = new SlideObjectHandler(this);

		horizontalPanel = findView(ViewIds.slideHorizontalPanel);
		horizontalPanelView = findView(ViewIds.slideHorizontalStrip);
		verticalPanel = findView(ViewIds.slideVerticalPanel);
		SlideDragNDropHorizontalListView hList = (SlideDragNDropHorizontalListView) findView(ViewIds.slideHorizontalList);
		hList.setFragment(this);
		hList.setDragListener(dragListener);
		hList.setAdapter(slideAdapter);
		slideHorizontalList = hList;
		SlideDragNDropListView vList = (SlideDragNDropListView) findView(ViewIds.slideVerticalList);
		vList.setPptFragment(this);
		vList.setDragListener(dragListener);
		vList.setAdapter(slideAdapter);
		slideVerticalList = vList;

		slideManageButton = (ImageView) findView(ViewIds.slideManageButton);
		slideManageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (autoShowPanel) {
					hideSlideManagePanel();
					return;
				}
				// The list comes up over a still copy of the slide (centerLoadingImage), which
				// PPTThumbnailRunnable hides and frees once the panel is shown, as the PDF editor's
				// thumbnail button does with its snapshot.
				Bitmap snapshot = null;
				synchronized (baseView.lock) {
					Bitmap surface = baseView.getSurfaceBitmap();
					if (surface != null && !surface.isRecycled())
						snapshot = Bitmap.createBitmap(surface);
				}
				if (snapshot != null) {
					ImageView still = (ImageView) findView(ViewIds.centerLoadingImage);
					still.setImageBitmap(snapshot);
					still.setVisibility(View.VISIBLE);
				}
				viewHandler.post(new PPTThumbnailRunnable(PPTMainFragment.this, snapshot));
			}
		});
		slideMenuButtonTop = horizontalPanel.findViewById(ViewIds.slide_copy_menu);
		slideMenuButtonBottom = horizontalPanel.findViewById(ViewIds.slide_menu);
		slideMenuButtonLeft = verticalPanel.findViewById(ViewIds.slide_copy_menu);
		slideMenuButtonRight = verticalPanel.findViewById(ViewIds.slide_menu);
		slideMenuButtonTop.setOnClickListener(menuClickListener);
		slideMenuButtonBottom.setOnClickListener(menuClickListener);
		slideMenuButtonLeft.setOnClickListener(menuClickListener);
		slideMenuButtonRight.setOnClickListener(menuClickListener);

		noteView = findView(ViewIds.slideNoteView);
		noteEditText = (EditText) findView(ViewIds.slideNoteEdit);
		noteEditText.addTextChangedListener(new MemoTextWatcher(this));
		noteEditText.setFilters(new InputFilter[]{ new ControlCharFilter(this) });
		noteEditText.setOnFocusChangeListener(new FocusLossListener(this));
		textPanel = (TextContentPanel) findView(ViewIds.text_content_panel);
		slideEditPanel = new MemoNavigator(this);

		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(animationDuration);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(animationDuration);

		dualViewController = new DisplayController(this);
		dualViewController.register();

		// A show starts with the first pointer swatch and the default marker colour, as the show
		// screen defaults them; it hands back what the presenter picked (request 11).
		pointerColor = getResources().getColor(ColorIds.pointer_color1);
		markerColor = getResources().getColor(ColorIds.marker_default);
	}

	/**
	 * Command 15 (the memo items of the slide menus; 80 when a memo is being added) shows the memo at
	 * the caret in the memo panel; a caret on no memo (id -1) shows nothing, unless a new memo is
	 * pending (New memo): its panel opens empty, and closing it adds the memo typed.
	 */
	@Override
	public int onEngineCommand(int cmd, int arg0, int arg1, int arg2, int arg3, Object obj) {
		if (cmd == 15) {
			selectedItemId = EngineSession.getInstance().getId();
			if (selectedItemId != -1 || commandPending)
				viewHandler.post(new PPTSlideRefreshRunnable(this, obj instanceof Integer ? (Integer) obj : 0));
			commandPending = false;
			return 1;
		}
		return super.onEngineCommand(cmd, arg0, arg1, arg2, arg3, obj);
	}

	/**
	 * The action bar's slide items. The insert menu's online video (295) opens the address screen, an
	 * activity on tablets and a dialog on phones, as the other insert screens open. The slide master
	 * item (338; the bar has switched to its master bar) puts the engine in master mode. The view
	 * options item (121) opens the slide's options dialog (request 48, applied by
	 * SettingsChangeHandler), whose memo option toggles the memos' display (8). The menu's items 49
	 * and 117, which the slide bar lists and nothing else handles, open the transitions (request 41)
	 * and the new animation of the selected object (request 43, an edit-mode item).
	 */
	@Override
	public void onActionBarEvent(int id) {
		switch (id) {
		case 8:
			EngineSession.getInstance().toggleShow();
			break;
		case 121: {
			SpellCheckOptionsDialog options = DialogFactory.createOptions(this, 48);
			options.setOptionChecked("MEMO", EngineSession.getInstance().isShown());
			options.setOptionChecked("SMART_GUIDE", smartGuideEnabled);
			options.setOptionChecked("ANI_PATH", slidePathEnabled);
			options.setOptionChecked("SPELL_CHECK", spellCheckOn);
			options.setHandler(new SettingsChangeHandler(this));
			options.show();
			break;
		}
		case 295: {
			Intent intent = new Intent(getActivity(), InsertOnlineVideoActivity.class);
			if (DisplayUtil.isTablet(getActivity()))
				startActivityForResult(intent, 295);
			else
				showDialogForResult(ViewDialogType.INSERT_ONLINEVIDEO, intent, 295);
			break;
		}
		case 338:
			showMasterView();
			break;
		case 49:
			startSlideTransitionEdit();
			break;
		case 117:
			startSlideAnimationAdd();
			break;
		case 18:
		case 19:
			// The insert menu's table and format rows go to the edit function, as in the word editor.
			docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, id, false);
			break;
		default:
			super.onActionBarEvent(id);
			break;
		}
	}

	/**
	 * The engine's load-complete event (DocumentFunctionController.setZoomMode) fills the slide list;
	 * the bar's requests to show or hide the edit panel go to the edit function, as in the other editors.
	 */
	@Override
	public void execute(EngineEvent event, int param0, int param1, int param2, int param3, Object... params) {
		super.execute(event, param0, param1, param2, param3, params);
		if (event == EngineEvent.ON_LOAD_COMPLETE)
			onLoadComplete();
		else if (event == EngineEvent.eOnShowEditPanel)
			docFunction.executeDocCommand(com.privenex.office.EngineCommand.DOC_PANEL_SHOW, param0);
		else if (event == EngineEvent.eOnHideEditPanel)
			docFunction.executeDocCommand(com.privenex.office.EngineCommand.DOC_PANEL_HIDE, param0);
	}

	/**
	 * The list selects the slide the engine shows when a move it did not start (a memo's GOTO_MEMO)
	 * has changed it, as its own taps and keys select before they move (SlideDragNDropListener).
	 */
	@Override
	public void onDrawBitmap(int updateMode, int effectType, int colorIndex, int dirtyRectMode, int[] dirtyRect) {
		super.onDrawBitmap(updateMode, effectType, colorIndex, dirtyRectMode, dirtyRect);
		int current = evInterface.IGetConfig().nCurPage - 1;
		if (!masterMode && slideAdapter != null && current >= 0 && current != slideAdapter.getSelectedPosition()) {
			slideAdapter.selectItem(current, true);
			animateSlideList(this, getActiveSlideList());
		}
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();
		if (((DocumentSession) docInfo).getIntCommand() == 1)
			actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
		else
			uiHandler.post(new ChangeScreenRunnable(this));
		reloadSlideLists();
		showSlideManagePanel();
		viewHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		slideThumbHandler.startDelayed(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 43: {
			// A new animation (the add screen in create mode) is added to the selected object.
			SlideAnimationListActivity.setSlideEffect(data.getIntArrayExtra("animation_effect"), true);
		}
			// falls through
		case 41:
			// Transitions and animations change the slides' marks: every thumbnail is drawn again.
			slideThumbHandler.clearStarted();
			slideThumbHandler.startDelayed(0);
			break;
		case 5:
		case 17:
		case 18:
		case 21:
		case 23:
		case 26:
		case 37:
		case 38:
		case 63:
		case 67:
			// The insert screens' results (a video's 37/38 for MediaInsertHandler) go to the edit
			// function, as in the word and HWP editors.
			docFunction.dispatchEventType(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
			break;
		case 11:
			pointerColor = data.getIntExtra("POINTER_COLOR", pointerColor);
			markerType = data.getIntExtra("MARKER_TYPE", markerType);
			markerThickness = data.getIntExtra("MARKER_THICKNESS", markerThickness);
			markerColor = data.getIntExtra("MARKER_COLOR", markerColor);
			break;
		case 295:
			// The online video's address goes to the engine's media insert as a video file does
			// (MediaInsertHandler), with the video icon as its picture.
			evInterface.IMediaInsert(null, BitmapFactory.decodeResource(getResources(), DrawableIds.icon_video), 0, 0, false,
					data.getStringExtra("hyperlink_string_url"), true, false);
			break;
		case 66:
			pendingRangeApply = true;
			viewHandler.post(new DelayedLayoutRunnable(this, data.getIntExtra("START_PAGE_NUM", 1), data.getIntExtra("LAST_PAGE_NUM", 0)));
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		closeSlideUi();
		if (autoShowPanel)
			showSlideManagePanel();
	}

	@Override
	public void onDestroy() {
		closeSlideUi();
		if (slideThumbHandler != null)
			slideThumbHandler.removeAllMessages();
		if (masterThumbHandler != null)
			masterThumbHandler.cancelPending();
		if (dualViewController != null)
			dualViewController.unregister();
		if (slideAdapter != null)
			SlideDragNDropAdapter.recycle(slideAdapter);
		super.onDestroy();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * In slide master editing the back key leaves it: the bar hides its master bar
	 * (HIDE_SLIDEMASTER), the way out the master bar's close takes. Over the memo panel it closes
	 * the panel, keeping what was typed, as the word editor's back closes its memo panel.
	 */
	@Override
	public void onBackPressed() {
		if (findView(ViewIds.slideMasterActionBar).getVisibility() == View.VISIBLE)
			actionBarListener.dispatchAction(ActionBarEvent.HIDE_SLIDEMASTER);
		else if (slideEditPanel.isShowing())
			slideEditPanel.close();
		else
			super.onBackPressed();
	}

	/**
	 * Full screen is refused for a new document and while a popup of the slide UI is open.
	 */
	@Override
	public boolean handleBackKey(boolean enter) {
		if (((DocumentSession) docInfo).isNewDocument())
			return false;
		if (contextPopup != null && contextPopup.isShowing())
			return false;
		toggleFullScreen();
		return true;
	}

	// ------------------------------------------------------------------------
	// State
	// ------------------------------------------------------------------------

	/**
	 * Thumbnails are drawn while a slide list shows them, or for the master entries.
	 */
	public boolean isSecModeEnabled() {
		return masterMode || isSlideListVisible();
	}

	public final boolean isFinishing() {
		return isActivityFinishing();
	}

	public final boolean isMasterMode() {
		return masterMode;
	}

	public final void setMasterMode(boolean masterMode) {
		this.masterMode = masterMode;
		reloadSlideLists();
	}

	public final boolean isAutoShowPanel() {
		return autoShowPanel;
	}

	public final boolean isReadOnlyDocument() {
		return docInfo.isReadOnly();
	}

	public final String getDocumentPath() {
		return docInfo.getFilePath();
	}

	public final PopupWindow getContextPopup() {
		return contextPopup;
	}

	public final Activity getHostActivity() {
		return getActivity();
	}

	public final Object getSystemService(String name) {
		return getActivity().getSystemService(name);
	}

	/**
	 * The slide UI's handler (SlideViewHandler); the display delegates post 3 to it when the
	 * external display goes away, which closes the slide show choice.
	 */
	public final Handler getPanelHandler() {
		return viewHandler;
	}

	public final View getInputView() {
		return noteEditText;
	}

	public final boolean isSlideListVisible() {
		return (horizontalPanel != null && horizontalPanel.getVisibility() == View.VISIBLE)
				|| (verticalPanel != null && verticalPanel.getVisibility() == View.VISIBLE);
	}

	/**
	 * Slides can be inserted only in edit mode and outside master mode.
	 */
	public final boolean canInsertSlide() {
		return !canEditText() && !masterMode;
	}

	public final boolean canSlideEdit() {
		return !canEditText() && !docInfo.isReadOnly();
	}

	/**
	 * A note may be any length only when the document is not a legacy .ppt file.
	 */
	public final boolean isMemoUnlimited() {
		return docInfo.getFilePath() != null && docInfo.getFilePath().toLowerCase().endsWith(".pptx");
	}

	// ------------------------------------------------------------------------
	// Slide list
	// ------------------------------------------------------------------------

	/**
	 * The visible strip: vertical in landscape, horizontal otherwise.
	 */
	public final AdapterView getActiveSlideList() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			return slideVerticalList;
		return slideHorizontalList;
	}

	/**
	 * Rebuilds the list: one entry per slide, or per master and layout in master mode. The
	 * thumbnails follow from the handlers.
	 */
	public final void reloadSlideLists() {
		if (slideAdapter == null)
			return;
		slideAdapter.clearItems();
		int count;
		if (masterMode) {
			buildMasterEntries();
			count = masterEntries.size();
		} else {
			count = evInterface.IGetConfig().nTotalPages;
		}
		for (int i = 0; i < count; i++)
			slideAdapter.addItem(new SlideDragState());
		int current = masterMode ? 0 : evInterface.IGetConfig().nCurPage - 1;
		slideAdapter.selectItem(current < 0 ? 0 : current, false);
		slideAdapter.notifyDataSetChanged();
		if (masterMode) {
			masterThumbNext = 0;
			masterThumbHandler.resetPage();
			masterThumbHandler.clearBusy();
			masterThumbHandler.scheduleRender(0);
		} else {
			slideThumbHandler.clearStarted();
			slideThumbHandler.resetObjectStarted();
			slideThumbHandler.startDelayed(0);
		}
	}

	public final void resetSlides() {
		reloadSlideLists();
	}

	public final int getSlideEntryCount() {
		if (masterMode)
			return masterEntries.size();
		return slideAdapter.getCount();
	}

	/**
	 * The first slide (1-based) whose thumbnail is missing or changed since it was drawn; 0 when all
	 * are up to date.
	 */
	public final int findModifiedPage() {
		for (int i = 0; i < slideAdapter.getCount(); i++) {
			if (slideAdapter.getItemBitmap(i) == null || evInterface.IPageModified_Editor(i + 1))
				return i + 1;
		}
		return 0;
	}

	/**
	 * Like findModifiedPage, but starting after the current slide and wrapping round.
	 */
	public final int findNextModifiedPage() {
		int count = slideAdapter.getCount();
		int start = slideAdapter.getSelectedPosition();
		for (int n = 1; n <= count; n++) {
			int i = (start + n) % count;
			if (slideAdapter.getItemBitmap(i) == null || evInterface.IPageModified_Editor(i + 1))
				return i + 1;
		}
		return 0;
	}

	/**
	 * Master entries: {master, -1} for a master, {master, layout} for each of its layouts.
	 */
	public final void buildMasterEntries() {
		masterEntries.clear();
		int masters = evInterface.IGetPPTMasterCount();
		for (int m = 0; m < masters; m++) {
			masterEntries.add(new int[]{ m, -1 });
			int layouts = evInterface.IGetPPTLayoutCount(m);
			for (int l = 0; l < layouts; l++)
				masterEntries.add(new int[]{ m, l });
		}
	}

	public final int getMasterIndex(int position) {
		if (position < 0 || position >= masterEntries.size())
			return 0;
		return masterEntries.get(position)[0];
	}

	public final int getLayoutIndex(int position) {
		if (position < 0 || position >= masterEntries.size())
			return 0;
		return Math.max(0, masterEntries.get(position)[1]);
	}

	/**
	 * Whether the master-mode entry at the position is a layout (not a master page).
	 */
	public final boolean isLayoutEntry(int position) {
		return position >= 0 && position < masterEntries.size() && masterEntries.get(position)[1] >= 0;
	}

	public final void refreshMasterThumbnails() {
		masterThumbNext = 0;
		masterThumbHandler.resetPage();
		masterThumbHandler.clearBusy();
	}

	public final void scheduleMasterRefresh() {
		masterThumbHandler.scheduleRender(100);
	}

	/**
	 * Layout entries of the master popup are made when it is first opened.
	 */
	public final void performLazyLayoutCreation() {
		if (!layoutAdapters.isEmpty())
			return;
		int masters = evInterface.IGetPPTMasterCount();
		for (int m = 0; m < masters; m++) {
			ArrayList<SlideItemInfo> items = new ArrayList<SlideItemInfo>();
			int layouts = evInterface.IGetPPTLayoutCount(m);
			for (int l = 0; l < layouts; l++) {
				SlideItemInfo info = new SlideItemInfo(thumbWidth, thumbHeight, false);
				info.index = l;
				items.add(info);
			}
			layoutAdapters.add(new ImageAdapter(this, getActivity(), items));
		}
	}

	/**
	 * The master a layout gallery belongs to; -1 for an adapter that is not one of them.
	 */
	static int findImageIndex(PPTMainFragment fragment, ImageAdapter adapter) {
		return fragment.layoutAdapters.indexOf(adapter);
	}

	/**
	 * Gives the current slide the chosen layout of the master.
	 */
	static void applyImageToSlide(PPTMainFragment fragment, int master, int layout) {
		int page = fragment.slideAdapter.getSelectedPosition() + 1;
		fragment.evInterface.ISlideManage(SlideEditAction.LAYOUT.ordinal(), page, layout, master, 0,
				fragment.evInterface.EV().getPptslidePageList());
		if (fragment.contextPopup != null)
			fragment.contextPopup.dismiss();
		fragment.slideThumbHandler.startDelayed(0);
	}

	/**
	 * Inserts a new slide with the chosen layout after the current one.
	 */
	static void applyImageToLayout(PPTMainFragment fragment, int master, int layout) {
		int page = fragment.slideAdapter.getSelectedPosition() + 1;
		fragment.evInterface.ISlideManage(SlideEditAction.INSERT.ordinal(), page, layout, master, 0,
				fragment.evInterface.EV().getPptslidePageList());
		if (fragment.contextPopup != null)
			fragment.contextPopup.dismiss();
		fragment.reloadSlideLists();
	}

	static void moveSlideInMaster(PPTMainFragment fragment, int from, int to) {
		if (from < 0 || to < 0 || from >= fragment.masterEntries.size() || to >= fragment.masterEntries.size())
			return;
		fragment.masterEntries.add(to, fragment.masterEntries.remove(from));
	}

	static void applyBackgroundColor(PPTMainFragment fragment, int color) {
		fragment.evInterface.ISetSlideBackgroundColor(color);
		fragment.slideThumbHandler.startDelayed(0);
	}

	/**
	 * Brings the selected slide into the list; the horizontal list's setSelection does nothing, so
	 * it scrolls to it (SlideListScrollRunnable) once laid out.
	 */
	static void animateSlideList(PPTMainFragment fragment, AdapterView list) {
		if (list != null && fragment.slideAdapter != null && list == fragment.slideHorizontalList)
			list.post(new SlideListScrollRunnable(fragment));
		else if (list != null && fragment.slideAdapter != null)
			list.setSelection(fragment.slideAdapter.getSelectedPosition());
	}

	// ------------------------------------------------------------------------
	// Panels
	// ------------------------------------------------------------------------

	/**
	 * Shows the strip that fits the orientation; messages 5 and 6 of the view handler do the work.
	 */
	public final void showSlideManagePanel() {
		if (horizontalPanel == null)
			return;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			horizontalPanel.setVisibility(View.GONE);
			viewHandler.sendEmptyMessage(6);
		} else {
			verticalPanel.setVisibility(View.GONE);
			viewHandler.sendEmptyMessage(5);
		}
		autoShowPanel = true;
	}

	private void hideSlideManagePanel() {
		autoShowPanel = false;
		hideSlideList();
		slideManageButton.setImageResource(DrawableIds.btn_slide_panel_open);
		slideManageButton.setContentDescription(getString(StringIds.desc_slide_panel_open));
	}

	public final void showSlideList() {
		if (autoShowPanel)
			showSlideManagePanel();
	}

	public final void hideSlideList() {
		if (horizontalPanel != null && horizontalPanel.getVisibility() == View.VISIBLE) {
			fadeOutAnimation.setAnimationListener(new HideViewAnimationListener(this));
			horizontalPanel.startAnimation(fadeOutAnimation);
		}
		if (verticalPanel != null)
			verticalPanel.setVisibility(View.GONE);
	}

	public final void applyPendingShow() {
		pendingShow = false;
	}

	public final void updateSlideButtonsEnabled() {
		boolean enabled = canSlideEdit();
		if (slideMenuButtonTop != null) {
			slideMenuButtonTop.setEnabled(enabled);
			slideMenuButtonLeft.setEnabled(enabled);
			slideMenuButtonBottom.setEnabled(enabled);
			slideMenuButtonRight.setEnabled(enabled);
		}
	}

	public final void enableSlideControls(int eventKey) {
		updateSlideButtonsEnabled();
	}

	/**
	 * The engine's view update for a slide document: a changed slide count rebuilds the list,
	 * otherwise only the changed thumbnails are drawn again.
	 */
	public final void handleSlideCommand(int requestCode, int ctrlID, int docType) {
		if (slideAdapter == null || thumbnailsRefreshing)
			return;
		if (!masterMode && slideAdapter.getCount() != evInterface.IGetConfig().nTotalPages)
			reloadSlideLists();
		else
			slideThumbHandler.startDelayed(100);
	}

	public final void toggleFullScreen() {
		fullScreen = !fullScreen;
		if (fullScreen)
			hideSlideList();
		else
			showSlideList();
	}

	static void toggleSmartGuide(PPTMainFragment fragment) {
		fragment.smartGuideEnabled = !fragment.smartGuideEnabled;
		fragment.evInterface.ISetGuides(0, fragment.smartGuideEnabled);
	}

	static void toggleSlidePath(PPTMainFragment fragment) {
		fragment.slidePathEnabled = !fragment.slidePathEnabled;
		fragment.viewHandler.post(new PathAnimationRunnable(fragment));
	}

	// ------------------------------------------------------------------------
	// Note
	// ------------------------------------------------------------------------

	public final void loadNoteText() {
		notePage = evInterface.IGetConfig().nCurPage;
		String note = evInterface.IGetSlideNoteString_Editor(notePage);
		noteEditText.setText(note != null ? note : "");
	}

	public final void configureNoteInput() {
		noteEditText.setEnabled(canSlideEdit());
	}

	public final void saveNoteText() {
		String note = noteEditText.getText().toString();
		evInterface.ISlideNoteInput(notePage, note, note.length());
	}

	public final void dismissKeyboard() {
		if (noteEditText != null)
			InputMethodHelper.hideSoftInput(getActivity(), noteEditText.getWindowToken());
	}

	public final void hideKeyboard() {
		dismissKeyboard();
		hideInputMethod();
	}

	public final void commitTextInput() {
		if (noteView != null && noteView.getVisibility() == View.VISIBLE)
			saveNoteText();
	}

	// ------------------------------------------------------------------------
	// Popups
	// ------------------------------------------------------------------------

	private PopupWindow showMenuPopup(int layoutId, View anchor, PopupWindow.OnDismissListener dismissListener) {
		closeSlideUi();
		View content = LayoutInflater.from(getActivity()).inflate(layoutId, null);
		bindMenuItems(content);
		contextPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		contextPopup.setOutsideTouchable(true);
		contextPopup.setTouchInterceptor(new TouchDismissListener(this));
		contextPopup.setOnDismissListener(dismissListener);
		popupAnchor = anchor;
		if (anchor != null) {
			anchor.setSelected(true);
			contextPopup.showAsDropDown(anchor);
		}
		popupDismissPending = false;
		return contextPopup;
	}

	private void bindMenuItems(View view) {
		if (view.getId() != View.NO_ID && view.isClickable()) {
			view.setOnClickListener(menuClickListener);
			view.setOnLongClickListener(this);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bindMenuItems(group.getChildAt(i));
		}
	}

	private View activeMenuButton(View landscapeButton, View portraitButton) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			return landscapeButton;
		return portraitButton;
	}

	public final void showSlideMenu() {
		showMenuPopup(LayoutIds.slide_menu_popup, activeMenuButton(slideMenuButtonRight, slideMenuButtonBottom), new MenuDismissListener(this));
		firstPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_duplicate);
		secondPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_delete);
		thirdPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_toggle_flag);
		onSlideMenuOpened();
	}

	public final void showSlideCopyMenu() {
		showMenuPopup(LayoutIds.slide_copy_menu_popup, activeMenuButton(slideMenuButtonLeft, slideMenuButtonTop), new PPTPopupDismissListener(this));
		firstPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_cut);
		secondPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_copy);
		thirdPopupButton = contextPopup.getContentView().findViewById(ViewIds.slide_paste);
		onSlideMenuOpened();
	}

	/**
	 * A click on the selected slide: the slide menu, anchored at the slide.
	 */
	public final void showSlideOptions(View view, int position) {
		showMenuPopup(LayoutIds.slide_menu_popup, view, new PopupDismissListener(this));
	}

	/**
	 * A click on the selected entry in master mode: the master/layout menu.
	 */
	public final void showSlideContextMenu(View view, int position) {
		showMenuPopup(LayoutIds.slide_master_popup, view, new PopupDismissResetListener(this));
	}

	public final void showMasterLayoutPopup() {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		int master = masterMode ? getMasterIndex(slideAdapter.getSelectedPosition()) : 0;
		if (master < layoutAdapters.size())
			grid.setAdapter(layoutAdapters.get(master));
		grid.setOnItemClickListener(new ImageItemClickListener(this));
		closeSlideUi();
		contextPopup = new PopupWindow(grid, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		contextPopup.setOnDismissListener(new PopupDismissListener(this));
		View anchor = activeMenuButton(slideMenuButtonRight, slideMenuButtonBottom);
		contextPopup.showAsDropDown(anchor);
	}

	public final void showBackgroundColorPicker() {
		ColorPalette palette = new ColorPalette(getActivity());
		palette.selectColor(evInterface.IGetSlideBackgroundColor(slideAdapter.getSelectedPosition() + 1));
		palette.setOnColorSelectListener(new BackgroundColorPickListener(this));
		closeSlideUi();
		contextPopup = new PopupWindow(palette, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		contextPopup.setOnDismissListener(new PopupDismissListener(this));
		contextPopup.showAsDropDown(activeMenuButton(slideMenuButtonRight, slideMenuButtonBottom));
	}

	/**
	 * The master bar's more button: the master and layout commands.
	 */
	public final void loadMoreTemplates() {
		showSlideContextMenu(findView(ViewIds.masterMoreButton), slideAdapter.getSelectedPosition());
	}

	/**
	 * The master bar's refresh: the master entries and their thumbnails are built again.
	 */
	public final void refreshAndClear() {
		reloadSlideLists();
	}

	public final void showMasterView() {
		evInterface.ISetMasterLayoutMode();
		masterMode = EvInterface.getInterface().IIsPPTMasterMode();
		reloadSlideLists();
		actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_MASTER);
	}

	public final void showPreview() {
		Intent intent = new Intent(getActivity(), SlidePreviewActivity.class);
		intent.putExtra("START_PAGE_NUM", slideAdapter.getSelectedPosition() + 1);
		intent.putExtra("ORIENTATION", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivity(intent);
	}

	public final void showOpenButton() {
		if (slideManageButton != null)
			slideManageButton.setVisibility(View.VISIBLE);
	}

	public final void clearAnchor() {
		if (popupAnchor != null) {
			popupAnchor.setSelected(false);
			popupAnchor = null;
		}
	}

	public final void cancelPendingHoverDismiss(boolean refreshMaster) {
		popupDismissPending = false;
		if (refreshMaster)
			scheduleMasterRefresh();
		else
			slideThumbHandler.startDelayed(100);
	}

	static void resetMenuState(PPTMainFragment fragment) {
		fragment.firstPopupButton = null;
		fragment.secondPopupButton = null;
		fragment.thirdPopupButton = null;
		fragment.clearAnchor();
	}

	static void onPopupDismissed(PPTMainFragment fragment) {
		fragment.clearAnchor();
		fragment.contextPopup = null;
	}

	static void setTouchBlocked(PPTMainFragment fragment, boolean blocked) {
		if (fragment.contextPopup != null)
			fragment.contextPopup.setOutsideTouchable(!blocked);
	}

	public final void closeFloatingViews() {
		closeSlideUi();
	}

	public final void requestActionBarFocus() {
		View bar = findView(ViewIds.actionbar_wrap);
		if (bar != null)
			bar.requestFocus();
	}

	public final void restoreDocumentFocus() {
		baseView.requestFocus();
	}

	public final void onAltKeyPressed() {
		requestActionBarFocus();
	}

	// ------------------------------------------------------------------------
	// Slide show
	// ------------------------------------------------------------------------

	/**
	 * The range the next show plays; -1, -1 is the whole document.
	 */
	public final void applySlideShowRange(int startPage, int endPage) {
		showStartPage = startPage;
		showEndPage = endPage;
	}

	final void clearPendingRange() {
		pendingRangeApply = false;
	}

	/**
	 * Picks the pages of the show; the result (66) starts it through DelayedLayoutRunnable.
	 */
	public final void openSlideShowRange() {
		Intent intent = new Intent(getActivity(), AllocatePageActivity.class);
		intent.putExtra("START_PAGE", 1);
		intent.putExtra("LAST_PAGE", evInterface.IGetConfig().nTotalPages);
		startActivityForResult(intent, 66);
	}

	/**
	 * With an external display connected the show asks where to play: entry 0 on the device, entry 1
	 * on the external display (PPTChoiceClickListener tells them apart by index).
	 */
	public final void showSlideShowSettings(int startPage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(StringIds.slide_show);
		builder.setItems(new CharSequence[] { getString(StringIds.slide_show_device), getString(StringIds.slide_show_external) },
				new PPTChoiceClickListener(this, startPage));
		slideShowDialog = builder.create();
		slideShowDialog.show();
	}

	public final void startSlideShow(int startPage) {
		commitTextInput();
		Intent intent = createSlideShowIntent();
		int start = startPage > 0 ? startPage : (showStartPage > 0 ? showStartPage : 1);
		intent.putExtra("START_PAGE_NUM", start);
		intent.putExtra("POINTER_COLOR", pointerColor);
		intent.putExtra("MARKER_TYPE", markerType);
		intent.putExtra("MARKER_THICKNESS", markerThickness);
		intent.putExtra("MARKER_COLOR", markerColor);
		intent.putExtra("PEN_SHOW", evInterface.IsPenDrawFrameShow());
		putPresentationExtras(intent);
		intent.putExtra("INTCMD", ((DocumentSession) docInfo).getIntCommand());
		startActivityForResult(intent, 11);
	}

	/**
	 * What every show screen reads besides its start page: the open document, the engine handle it
	 * shares, the range's last page, the current page and the thumbnail size.
	 */
	protected final void putPresentationExtras(Intent intent) {
		intent.putExtra("key_filename", docInfo.getFilePath());
		intent.putExtra("PPT_FILEPATH", docInfo.getFilePath());
		intent.putExtra("InterfaceHandleAddress", evInterface.getNativeInterfaceHandle());
		intent.putExtra("START_CURRENT_PAGE", evInterface.IGetConfig().nCurPage);
		if (showEndPage > 0)
			intent.putExtra("LAST_PAGE_NUM", showEndPage);
		intent.putExtra("SLIDE_THUMBNAIL_IMAGE_WIDTH", thumbWidth);
		intent.putExtra("SLIDE_THUMBNAIL_IMAGE_HEIGHT", thumbHeight);
		intent.putExtra("PASSWORD_DOCUMENT", isDocumentEncrypted());
	}

	private boolean isDocumentEncrypted() {
		byte[] password = evInterface.IGetDocumentPassword(false);
		return password != null && password.length > 0;
	}

	// ------------------------------------------------------------------------
	// Editing
	// ------------------------------------------------------------------------

	/**
	 * The view/edit item (281): switches to view mode (true) or edit mode (false), as the word and
	 * sheet editors' changeEditMode do; returns whether the document is now in that mode.
	 */
	public final boolean confirmModeChange(boolean toViewMode) {
		commitTextInput();
		switchEditMode(toViewMode);
		updateSlideButtonsEnabled();
		return canEditText() == toViewMode;
	}

	public final void beforeUndoRedo() {
		commitTextInput();
	}

	public final void resetIdleState() {
		commandPending = false;
	}

	public final void refreshSlideTitle() {
		actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE);
	}

	public final void onPanelOpened() {
		closeSlideUi();
	}

	public final EditToolbarPopup getObjectPanel() {
		return getEditToolbarPopup();
	}

	public final void onPenToolbarKey() {
		closeSlideUi();
	}

	public final void onPenToolbarClose() {
		showSlideList();
	}

	public final void onSlideFling() {
		closeSlideUi();
	}

	/**
	 * Plays the video under the caret's object; false when there is none to play.
	 */
	public final boolean playSlideVideo() {
		String path = evInterface.IGetVideoPath();
		if (path == null || videoLayout == null)
			return false;
		return videoLayout.startPlayback();
	}

	public final void stopVideoPlayback() {
		if (videoLayout != null)
			videoLayout.stopPlayback();
	}

	// ------------------------------------------------------------------------
	// EvListener.PptEditorListener
	// ------------------------------------------------------------------------

	@Override
	public void OnPPTMasterFuncEvent(int nFunc, boolean bResult) {
		if (bResult)
			reloadSlideLists();
	}

	@Override
	public void OnPPTSlideHideCheck(boolean bHide) {
		if (slideAdapter != null) {
			SlideDragState item = slideAdapter.getItemData(slideAdapter.getSelectedPosition());
			if (item != null && item.isAnimating() != bHide)
				slideAdapter.toggleSelectedItem();
		}
	}

	@Override
	public void OnPptDrawMasterLayoutBitmap(int nMaster, int nLayout) {
		masterThumbHandler.clearBusy();
		slideAdapter.notifyDataSetChanged();
		masterThumbHandler.scheduleRender(0);
	}

	@Override
	public void OnPptDrawSlidesBitmap(int nPage) {
		slideThumbHandler.resetObjectStarted();
		slideThumbHandler.cancelResponseDelay();
		slideAdapter.notifyDataSetChanged();
		slideThumbHandler.startDelayed(0);
	}

	/**
	 * A bitmap for one master or layout entry of the list; the engine draws into it.
	 */
	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean bIsMasterMode, int nPage, int nCurrentTab, int nInfo, int bmpWid, int bmpHei, boolean bIsBgOption, String strSchemeName) {
		if (bmpWid <= 0 || bmpHei <= 0 || slideAdapter == null)
			return null;
		int position = Math.max(0, masterThumbPosition());
		Bitmap bitmap = slideAdapter.getItemBitmap(position);
		if (bitmap == null || bitmap.getWidth() != bmpWid || bitmap.getHeight() != bmpHei)
			bitmap = Bitmap.createBitmap(bmpWid, bmpHei, Bitmap.Config.RGB_565);
		slideAdapter.updateItem(position, Boolean.FALSE, bitmap, false);
		return bitmap;
	}

	private int masterThumbPosition() {
		// The master handler asks for the entries in order from its reset.
		return Math.min(masterThumbNext++, slideAdapter.getCount() - 1);
	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight) {
		return null;
	}

	/**
	 * A bitmap for the thumbnail of a slide (1-based); the engine draws into it. A cached bitmap of
	 * the right size is reused.
	 */
	@Override
	public Bitmap OnPptGetSlidesBitmap(int nPage, int nWidth, int nHeight, int nType, boolean bHidden, String text) {
		if (nWidth <= 0 || nHeight <= 0 || slideAdapter == null)
			return null;
		Bitmap bitmap = slideAdapter.getItemBitmap(nPage - 1);
		if (bitmap != null && (bitmap.getWidth() != nWidth || bitmap.getHeight() != nHeight))
			bitmap = null;
		if (bitmap == null)
			bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
		slideAdapter.updateItem(nPage - 1, Boolean.FALSE, bitmap, bHidden);
		return bitmap;
	}

	@Override
	public void OnPptOnDrawSlidenote(int nPage) {
	}

	@Override
	public void OnPptSlideAnimationPreview() {
	}

	@Override
	public void OnPptSlideDelete() {
		reloadSlideLists();
	}

	@Override
	public void OnPptSlideMoveNext() {
		if (slideAdapter.getSelectedPosition() < slideAdapter.getCount() - 1)
			PageNavigator.getInstance().movePage(PageMove.SETPAGE, slideAdapter.getSelectedPosition() + 2);
	}

	@Override
	public void OnPptSlideMovePrev() {
		if (slideAdapter.getSelectedPosition() > 0)
			PageNavigator.getInstance().movePage(PageMove.SETPAGE, slideAdapter.getSelectedPosition());
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public void OnPptSlideShowEffectEnd(int nPage) {
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {
		return null;
	}

	@Override
	public void OnPptSlideexInsert() {
		reloadSlideLists();
	}

	@Override
	public void OnPptSlidenoteStart() {
		viewHandler.sendEmptyMessage(4);
		viewHandler.sendEmptyMessage(1);
	}

	@Override
	public void OnSpellCheck(String pWrong, int wx, int wy, int ww, int wh, int pListSize, int ex, int ey, int ew) {
	}

	@Override
	public void OnSpuitColor(int nThread_OnDraw, long lColor) {
	}
}
