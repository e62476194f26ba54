/*
 * Runs a full-screen slide show of a presentation through the shared document engine, drawing each
 * slide on either a GL surface or a bitmap surface view. onCreate reads the page range and the pen
 * and pointer settings from the launching intent, binds the engine handle and listeners, and opens
 * a standalone show file itself. The engine then calls back through the editor and bitmap listener
 * methods as loading, drawing, saving and errors happen. Page moves go through previousPage,
 * nextPage and moveToPage, setPageMode switches every toolbar and input mode, and exitSlideShow
 * hands the settings back before finishing.
 */
package com.privenex.document.slide;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.privenex.PolarisApplication;
import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.marker.MarkerColorImageView;
import com.privenex.common.widget.marker.MarkerModeImageView;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.component.PasswordDialog;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.config.PlatformUtil;
import com.privenex.document.function.save.SaveAsEditActivity;
import com.privenex.document.slide.dualview.DisplayController;
import com.privenex.document.slide.dualview.ExternalPresentation;
import com.privenex.document.slide.dualview.SlideShowExternalSurfaceView;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.EditorExtension;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.office.SaveType;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.ErrorCode;
import com.privenex.sdk.IntentProvider;
import com.privenex.sdk.SaveAction;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Tracker;
import com.privenex.thumbnail.ThumbnailCache;
import com.privenex.util.ClassLoaderHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;
import java.util.TimerTask;

public class SlideShowActivity extends CommonActivity implements BitmapDrawer, EditorExtension,
	E.EV_ERROR_CODE, E.EV_MOVE_TYPE, E.EV_PEN_MODE,
	E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener {

	// guards the GL sync flag and the page moves
	private static Object lock = new Object();
	/**
	 * Static like its lock, so every instance shares it. previousPage and nextPage set it on entry
	 * and clear it on each return path. A call that finds it set returns at once instead of
	 * waiting to move a slide.
	 */
	private static boolean syncBusy = false;

	/**
	 * Intent extra with the document path; a standalone show file takes its path from
	 * key_pps_file_path in onCreate instead.
	 */
	private static final String KEY_FILENAME				= "PPT_FILEPATH";

	private String syncCurrentFile;
	private String syncFilePath;
	private String syncTargetId;
	private String syncFileId;
	private String syncStorageId;
	private String contentSource;
	String reservedText;

	/**
	 * Created and shown only below API 17; onPause, onResume and onDestroy test the same SDK bound
	 * before touching it.
	 */
	private DisplayController 	m_MirrorHelper;
	private DisplayManager 		dpyMgr	 		= null;
	private Display[] 			dpyList			= null;
	private ExternalPresentation dualViewHelper = null;
	protected final String tag = "SlideShowActivity";

	// --------------------------------------------------------------------------
	// View
	// --------------------------------------------------------------------------
	RelativeLayout	 				slideContainer	= null;
	/**
	 * Shared engine from EvInterface.getInterface(); onCreate finishes at once when it is null.
	 * For a show file, onDestroy closes and finalizes it and then clears this field.
	 */
	protected EvInterface 			engine			= null;
	/**
	 * mainRenderer and subRenderer wrap the same GL surface, bitmap surface and pointer view and
	 * differ only in their last constructor flag. setPageMode and setPenViewsEnabled update both,
	 * and hideVideo resets subRenderer's media state.
	 */
	private SlideShowGestureHandler mainRenderer	= null;
	private SlideShowGestureHandler subRenderer		= null;
	/**
	 * True while the slide is shown on the GL surface, false while it is on the bitmap surface
	 * view; only setViewMode changes it, and it swaps the two surfaces' visibility when it does.
	 */
	boolean useGles									= true;
	protected SlideShowSurfaceView 	slideImage		= null;
	protected SlideShowGLSurfaceView glSurface		= null;
	private PointerDrawView		pointerView			= null;

	MarkerModeImageView 			markerModeButton	= null;
	ImageView 						penButton			= null;
	ImageView 						eraseAllPenButton	= null;
	ImageView 						eraseButton			= null;
	SeekBar 						pageSeekBar			= null;
	private SlideDragNDropAdapter	m_bitmapAdapter		= null;
	private Queue<Object>			pendingQueue		= null;
	/**
	 * Pages picked with the seek bar, most recent on top; pushPageHistory keeps them unique and at
	 * most ten deep.
	 */
	private Stack<Integer>	 		pageHistory			= null;

	// buttons
	ImageView						nextButton			= null;
	ImageView						prevButton			= null;
	TextView						pageIndicator		= null;
	private LinearLayout			markerLayout			= null;
	private FrameLayout 			penLayout				= null;
	ImageView						selectButton			= null;
	ImageView						markerButton			= null;
	ImageView						highlightButton			= null;
	ImageView						penShowButton			= null;
	private ImageView				penHintView				= null;

	// marker color buttons
	private LinearLayout				penOptionsLayout	= null;
	private MarkerColorImageView 		colorSwatch1		= null;
	private MarkerColorImageView 		colorSwatch2		= null;
	private MarkerColorImageView 		colorSwatch3		= null;
	private MarkerColorImageView 		colorSwatch4		= null;
	private MarkerColorImageView 		colorSwatch5		= null;

	private PenDrawOptionsView		penDrawOptions	= null;
	private AlertDialog				exitDialog		= null;
	private AlertDialog				infoDialog		= null;

	/**
	 * The active pointer color. pointerColorSaved is the color the pointer button restores, and
	 * savedPointerColor holds it across present mode.
	 */
	private int pointerColor		= 0;
	private int pointerColorSaved	= 0;
	private int savedPointerColor	= 0;

	/**
	 * penType is the engine pen type from penTypeFromMarker; penThickness, penColor and penAlpha
	 * go with it into applyPenSettings.
	 */
	int	penType						= 0;
	private int	penThickness		= 0;
	private int	penColor			= 0;
	private int 	penAlpha			= 255;
	/**
	 * Snapshot of the pen taken in onCreate; the highlight button resets the pen to these values
	 * before entering pen mode.
	 */
	private int	defaultPenType		= 0;
	private int	defaultPenThickness	= 0;
	private int	defaultPenColor		= 0;
	private int defaultPenAlpha		= 255;

	/**
	 * Filled when present mode starts in a pen mode (4, 5 or 6) and written back to the pen when
	 * present mode ends.
	 */
	private int	savedPenType		= 0;
	private int	savedPenThickness	= 0;
	private int	savedPenColor		= 0;
	private int savedPenAlpha		= 255;

	// mode
	int	pageMode				= 0;
	private int lastMode		= 0;

	// --------------------------------------------------------------------------
	// Data
	// --------------------------------------------------------------------------

	protected String 	filePath				= null;
	private String 		tempDirPath				= null;
	/**
	 * True for a standalone show file. In that case onCreate opens it into the engine with its own
	 * temp folder, setZoomMode builds the slide list on load, and exitSlideShow and onDestroy
	 * close and finalize the engine. Otherwise the editor's already open document is shown.
	 */
	private boolean		ppsFile					= false;
	/**
	 * getBitmap returns a bitmap, and onDrawBitmap draws a frame, only while this is true.
	 */
	boolean				slideShowRunning		= false;
	/**
	 * Engine interface handle used when no INTCMD extra was given (intCommandValue is -1); see
	 * getInterfaceHandle.
	 */
	private int interfaceHandleAddress			= 0;
	private int intCommandValue					= 0;
	/**
	 * Slide count of the show: lastPage - startPage + 1 for an explicit range (3 to 7 gives 5),
	 * otherwise the engine's total page count.
	 */
	int		totalPages			= 0;
	/**
	 * 1-based first slide of the range; a missing or 0 extra becomes 1.
	 */
	int		startPage			= 0;
	int		lastPage			= 0;
	int		startCurrentPage	= 0;

	private int thumbWidth					= 0;
	private int thumbHeight					= 0;

	/**
	 * -1 when the document has no sync service. startEditing makes a thumbnail for a non-local
	 * file only when this is not -1.
	 */
	private int syncServiceType				= 1;
	private long syncUpdateTime				= 0;
	private long syncFileSize				= 0;

	/**
	 * Last count passed to updatePageCount; in broadcast mode it is redrawn when the locale
	 * changes.
	 */
	private int displayPage					= 0;

	// Broadcast Mode
	protected boolean dualMode				= false;
	/**
	 * Together with dualMode this gives three dual states: broadcast (both set), local
	 * presentation (dualMode only) and presenter (dualMode and presenting).
	 */
	private boolean broadcastMode			= false;
	private boolean broadcastAutoSave		= false;
	boolean presenting						= false;
	/**
	 * Set when the save button finds pen data. It goes back to the caller as
	 * BROADCAST_DOCUMENT_CHANGE, and together with broadcastPath it makes the result reopen that
	 * file.
	 */
	boolean broadcastDocumentChange			= false;
	private boolean broadcastPending		= false;
	/**
	 * Set by the pointer and highlight buttons; cleared by the mode, select and present buttons.
	 */
	private boolean markerActive			= false;
	private String	broadcastPath			= null;
	private boolean pendingFlag				= false;

	// ui
	LinearLayout 					controlBar			= null;
	private LinearLayout 			secondaryBar		= null;
	private MarkerModeImageView 	penMenuMarker		= null;
	LinearLayout 					penMenuButton		= null;
	ImageView 						penSelectButton		= null;
	ImageView 						eraseSelectButton	= null;
	ImageView 						eraseAllButton		= null;
	ImageButton 					pageButton			= null;
	ImageButton 					saveButton			= null;
	ImageButton 					saveAsButton		= null;
	ImageButton 					presentButton		= null;
	ImageButton						closeButton			= null;

	// control
	private TextView 				pageCountText		= null;

	// Thread
	private Thread 					thumbnailThread = null;

	// Save
	String 							pendingSavePath = null;
	/**
	 * True from saveDocumentTo until the engine's save-complete callback, setPageIndex.
	 */
	boolean							saving = false;

	/**
	 * Set by the close button, so that setPageIndex sends message 11 once a save ends; a failed
	 * sync result clears it.
	 */
	boolean							closeOnReturn 				= false;
	private boolean					saveEnded					= false;
	boolean exitWithPenDelete									= false;
	/**
	 * Set once by exitSlideShow. A second exit then only resets the engine's pen and layout state,
	 * and setPageMode ignores every later mode change.
	 */
	protected boolean				finished 					= false;
	/**
	 * Set by the first getBitmap call that is not a redraw.
	 */
	private boolean 				bitmapRequested				= false;
	/**
	 * Set from the intent, or when a password is asked for. It keeps the pen-save dialog from
	 * showing at close, and it hides the highlight and pen buttons in menu mode.
	 */
	private boolean 				passwordDocument			= false;

	// Presentation
	private int						orientationBeforePresent	= Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Slide, play state and mode saved when present mode starts, so that ending it can resume the
	 * show from there.
	 */
	private int						startPageSlide				= 1;
	private int 					slideshowPlayState			= -1;
	private int 					modeBeforePresent 			= 0;
	/**
	 * Mode held while a save runs, since saveDocumentTo switches to mode 0.
	 */
	private int 					savePageMode 				= 0;

	// Recent File
	boolean 						pendingRecent 				= false;

	// Media
	private RelativeLayout 			videoContainer				= null;
	private ImageView 				videoOverlay				= null;
	private VideoView 				videoView					= null;

	/**
	 * isNavigable needs this flag as well as single-screen mode.
	 */
	private boolean pageNavigable		= true;
	String thumbnailDir = "";
	private String thumbnailFileName = "thumb_img001.png";
	boolean portraitMode				= false;
	/**
	 * Marks that the engine's GL sync should be released. setGlSync passes the request to the
	 * engine once and then clears this flag.
	 */
	protected volatile boolean glSyncPending = false;

	private boolean restarted							 = false;
	/**
	 * Typed digits accumulate here, e.g. 1 then 2 gives 12, until Space or Enter jumps to that
	 * slide and resets the buffer.
	 */
	private int keyNumberBuffer				 			 = 0;

	// --------------------------------------------------------------------------
	// Loading
	// --------------------------------------------------------------------------
	private SurfaceView slideSurfaceView = null;
	private TextView loadingText = null;
	/**
	 * loadingShown is true while the loading view covers the slide; pageOnLoad holds the mode to
	 * restore when the loading view goes away.
	 */
	boolean loadingShown 		= false;
	int pageOnLoad 				= 0;

	/**
	 * Set by setEditMode when the engine reports event 14.
	 */
	boolean	saveEndedFlag		 					= false;

	// --------------------------------------------------------------------------
	// finish
	// --------------------------------------------------------------------------
	private boolean finishing								= false;
	/**
	 * finishing is set by finish, so onDestroy does not withdraw the secondary activity or the
	 * pending entry a second time. finishFlag, when set, keeps finish from clearing the files
	 * folder.
	 */
	private boolean finishFlag								= false;
	/**
	 * INTCMD extra, -1 when absent. It is passed to the application with each pending registration
	 * and on to the save-as screen.
	 */
	private int intCommand 									= 0;

	// dialog
	private int dialogId									= 0;

	/**
	 * Last orientation seen. onConfigurationChanged compares against it so that only a real
	 * rotation ends the current ink stroke.
	 */
	private int orientation									= 0;

	private boolean pendingFinish							= false;

	private final int modeCount								= 2;

	protected FrameLayout rootFrame							= null;
	private Handler mainHandler								= new Handler();
	private TimerTask autoAdvanceTask						= null;
	private boolean autoAdvanceRunning						= false;
	/**
	 * Handler for UI steps posted from engine callbacks; this class sends it messages 1, 2, 3, 5,
	 * 8 and 11.
	 */
	protected Handler uiHandler 							= new SlideShowHandler(this);
	private final int stateIdle								= 0;
	private final int statePrevious							= 1;
	private final int stateNext								= 2;
	private final int stateRefresh							= 3;
	private Handler delayHandler							= new SlideShowMessageHandler(this);
	/**
	 * Started on entering menu mode 7 and by the page buttons in that mode; cancelled by loading
	 * mode 8, clicks, open errors and onDestroy.
	 */
	CountDownTimer 					idleTimer				= new SlideIdleTimer(this);
	private AlertDialog 			progressDialog			= null;
	private ProgressDialog 			progressSpinner			= null;
	/**
	 * Each listener object takes this activity and is built along with the fields, before onCreate
	 * runs; onCreate attaches them to their views.
	 */
	private View.OnTouchListener	navTouchListener		= new PageButtonTouchListener(this);
	private SlideSizeListener			renderListener			= new SlideRenderListener(this);
	protected SlideSizeListener		gestureListener 		= new SlideGestureListener(this);
	private SlideEventListener		glEventListener			= new SlideGlEventListener(this);
	private SlideNavigator   		slideCallback			= new SlideNavigatorImpl(this);
	private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekChangeListener(this);
	private View.OnTouchListener	seekTouchListener		= new SlideShowTouchListener(this);
	private boolean orientationChanged						= false;
	private boolean sideFlag								= false;
	/**
	 * Receives message 0 after each software slide move and on each engine draw.
	 */
	Handler slideHandler									= new SlideShowProgressHandler(this);
	private View.OnTouchListener surfaceTouchListener		= new SlideShowSwipeListener(this);
	private View.OnTouchListener navTouchListener2			= new SlideShowTouchRestartListener(this);
	private View.OnLongClickListener longClickListener		= new SlideShowButtonLongClickListener(this);
	private View.OnLongClickListener longClickListener2		= new SlideShowToolbarLongClickListener(this);
	/**
	 * Mirrors the engine's pen-frame flag; setPenFrameShow reads it back after any change.
	 */
	private boolean penFrameShown 							= true;
	public final Handler handler							= new SlideShowSaveHandler(this);

	// --------------------------------------------------------------------------
	// method (override) | life cycle
	// --------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.slide_show_activity);
		DebugLog.logStart();

		rootFrame = (FrameLayout) findViewById(ViewIds.slide_show_root);

		// register the external surface view when the platform provides it
        try {
            // The external surface view is added only when this platform class loads; elsewhere
            // the lookup throws and the exception is ignored. Index 0 places the view behind the
            // root frame's other children.
            Class.forName("android.view.ExternalSurfaceView");

            SlideShowExternalSurfaceView mirrorSurface = new SlideShowExternalSurfaceView(this);
            mirrorSurface.setVisibility(View.GONE);

            rootFrame.addView(mirrorSurface, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        }catch (ClassNotFoundException e) {
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            m_MirrorHelper = new DisplayController(this, 2);
            m_MirrorHelper.show();
        }

		orientation = getResources().getConfiguration().orientation;

		engine = EvInterface.getInterface();
		if (engine == null) {
			finish();
		} else {
			Intent intent = getIntent();

			ppsFile = intent.getBooleanExtra("key_pps_file", false);
			filePath = intent.getStringExtra(KEY_FILENAME);
			interfaceHandleAddress = intent.getIntExtra("InterfaceHandleAddress", 0);
			startPage = intent.getIntExtra("START_PAGE_NUM", 0);

			startCurrentPage = intent.getIntExtra("START_CURRENT_PAGE", 0);
			// A missing start page means the whole show from slide 1, so the current page is reset
			// along with it.
			if (startPage == 0)
			{
				startPage = 1;
				startCurrentPage = 1;
			}

			lastPage = intent.getIntExtra("LAST_PAGE_NUM", 0);
			// totalPages is still 0 at this point, so lastPage stays 0 unless the caller gave an
			// end page. A value of 0 is how the range check below and updateSeekProgress tell an
			// explicit range from the whole document. setZoomMode (load complete) fills lastPage in once the
			// page count is known.
			if (lastPage == 0)
				lastPage = totalPages;

			// Thumbnail size defaults to 120 by 90 dp when the caller gives none.
			thumbWidth = intent.getIntExtra("SLIDE_THUMBNAIL_IMAGE_WIDTH", DisplayUtil.dpToPx(this, 120.0f));
			thumbHeight = intent.getIntExtra("SLIDE_THUMBNAIL_IMAGE_HEIGHT", DisplayUtil.dpToPx(this, 90.0f));

			passwordDocument = intent.getBooleanExtra("PASSWORD_DOCUMENT", false);
			syncCurrentFile = intent.getStringExtra("key_sync_current_file");
			syncFilePath	= intent.getStringExtra("key_sync_file_path");
			syncTargetId	= intent.getStringExtra("key_sync_target_id");
			syncFileId		= intent.getStringExtra("key_sync_file_id");
			syncStorageId	= intent.getStringExtra("key_sync_storage_id");
			contentSource 	= intent.getStringExtra("key_contentsrc");
			syncServiceType = intent.getIntExtra("key_sync_service_type", -1);
			syncUpdateTime 	= intent.getLongExtra("key_sync_updatetime", 0L);
			syncFileSize 	= intent.getLongExtra("key_sync_size", 0L);
			intCommand 		= intent.getIntExtra("INTCMD", -1);

			// Portrait keeps the status bar; landscape goes full screen.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				this.portraitMode = true;
			else
			{
				this.portraitMode = false;
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			new StringBuilder("onCreate m_OrientationPortrait = ").append(this.portraitMode);
			DebugLog.logStart();

			intCommandValue = intent.getIntExtra("INTCMD", -1);

			// With no handle from the caller, a new one is made. It is kept in
			// interfaceHandleAddress when there is no INTCMD, and otherwise set as the engine's
			// native handle. getInterfaceHandle reads from the same place.
			if (interfaceHandleAddress == 0)
			{
				int initEngine = engine.IInitInterfaceHandleAddress();
				if (intCommandValue == -1)
					interfaceHandleAddress = initEngine;
				else
					engine.setNativeInterfaceHandle(initEngine);
			}

			// Must follow the handle setup above, because the page count below and every later
			// engine call rely on the handle set here.
			engine.SetInterfaceHandleAddress(getInterfaceHandle());
			// e.g. START_PAGE_NUM 3 and LAST_PAGE_NUM 7 give 5 slides; with no end page, the
			// engine's page count is used.
			if (lastPage != 0) {
				totalPages = lastPage - startPage + 1;
			} else {
				totalPages = engine.IGetConfig().nTotalPages;
			}

			// A current page of 0 or less means there is no loaded document to show; a show file
			// is opened further down, so it is exempt. finish() only schedules the close, and the
			// setup below still runs.
			if (engine.IGetConfig().nCurPage <= 0 && !ppsFile) {
				finish();
			}

			Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

			m_bitmapAdapter	= SlideDragNDropAdapter.obtain(this);
			// A show from the editor has its slides loaded already: it gets at once what a standalone
			// show file gets on load (setZoomMode), a seek bar entry per slide and the range's end.
			if (!ppsFile) {
				for (int i = 0; i < engine.IGetConfig().nTotalPages; i++)
					m_bitmapAdapter.addItem(new SlideDragState());
				if (lastPage == 0)
					lastPage = totalPages;
			}
			// From here on, engine callbacks reach this activity, including setZoomMode,
			// onDrawBitmap and the other listener methods.
			EvInterface.getInterface().ISetEngineListener(null, this, this);
			EvInterface.getInterface().ISetListener(null, this, null);

			slideContainer = (RelativeLayout)findViewById(ViewIds.slide_container);
			glSurface = (SlideShowGLSurfaceView)findViewById(ViewIds.slide_gl_surface);
			// Places the GL surface above the window's ordinary surfaces; the video view is put on
			// top of everything below.
			glSurface.setZOrderMediaOverlay(true);
			slideImage = (SlideShowSurfaceView)findViewById(ViewIds.slide_image);

			pointerView = (PointerDrawView)findViewById(ViewIds.pointer_view);

			markerModeButton = (MarkerModeImageView)findViewById(ViewIds.marker_mode_button);
			prevButton = (ImageView)findViewById(ViewIds.prev_button);
			pageSeekBar = (SeekBar)findViewById(ViewIds.page_seek_bar);
			// The seek bar starts hidden; setPageMode shows it in every mode except 1 and 8.
			pageSeekBar.setOnTouchListener(seekTouchListener);
			pageSeekBar.setOnSeekBarChangeListener(seekChangeListener);
			pageSeekBar.setVisibility(View.INVISIBLE);

			nextButton = (ImageView)findViewById(ViewIds.next_button);
			pageIndicator = (TextView)findViewById(ViewIds.page_indicator);

			prevButton.setOnTouchListener(navTouchListener);
			nextButton.setOnTouchListener(navTouchListener);
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);

			penButton = (ImageView)findViewById(ViewIds.pen_button);
			eraseButton = (ImageView)findViewById(ViewIds.eraser_button);
			eraseAllPenButton = (ImageView)findViewById(ViewIds.erase_all_button);

			videoContainer = (RelativeLayout)findViewById(ViewIds.video_container);
			videoOverlay = (ImageView)findViewById(ViewIds.video_overlay);
			videoView = (VideoView)findViewById(ViewIds.video_view);

			videoView.setZOrderOnTop(true);

			mainRenderer = new SlideShowGestureHandler(this, slideCallback, glSurface, slideImage, pointerView, true);
			glSurface.setSizeListener(renderListener);
			subRenderer = new SlideShowGestureHandler(this, slideCallback, glSurface, slideImage, pointerView, false);

			slideImage.setSizeListener(gestureListener);

			glSurface.renderer.setEventListener(glEventListener);

			slideSurfaceView = (SurfaceView) findViewById(ViewIds.loading_surface);
			loadingText = (TextView) findViewById(ViewIds.loading_text);

			slideSurfaceView.setOnTouchListener(surfaceTouchListener);
			loadingText.setText(StringIds.loading);

			// The bitmap surface stays hidden until hideSlideShowView or setViewMode(false) shows
			// it.
			slideImage.setVisibility(View.INVISIBLE);

		    pendingQueue = new LinkedList<>();
		    pageHistory = new Stack<>();

		    markerModeButton.setOnLongClickListener(longClickListener);
		    penButton.setOnLongClickListener(longClickListener);
		    eraseButton.setOnLongClickListener(longClickListener);
		    eraseAllPenButton.setOnLongClickListener(longClickListener);

		    getApplicationContext();

		    layoutButtons();

		    penOptionsLayout = (LinearLayout)findViewById(ViewIds.pointer_color_layout);
			colorSwatch1 = (MarkerColorImageView)findViewById(ViewIds.pointer_color1);
			colorSwatch2 = (MarkerColorImageView)findViewById(ViewIds.pointer_color2);
			colorSwatch3 = (MarkerColorImageView)findViewById(ViewIds.pointer_color3);
			colorSwatch4 = (MarkerColorImageView)findViewById(ViewIds.pointer_color4);
			colorSwatch5 = (MarkerColorImageView)findViewById(ViewIds.pointer_color5);

			colorSwatch1.setFillColor(getResources().getColor(ColorIds.pointer_color1));
			colorSwatch2.setFillColor(getResources().getColor(ColorIds.pointer_color2));
			colorSwatch3.setFillColor(getResources().getColor(ColorIds.pointer_color3));
			colorSwatch4.setFillColor(getResources().getColor(ColorIds.pointer_color4));
			colorSwatch5.setFillColor(getResources().getColor(ColorIds.pointer_color5));

		    // The pointer color comes from the editor and defaults to the first swatch; the swatch
		    // whose fill matches it exactly is marked selected.
		    pointerColor = getIntent().getExtras().getInt("POINTER_COLOR", getResources().getColor(ColorIds.pointer_color1));
		    pointerColorSaved = pointerColor;
		    currentMarkerView().setSelected(true);
		    applyLayoutParams(penOptionsLayout);

		    penDrawOptions = (PenDrawOptionsView)findViewById(ViewIds.pen_draw_options);
		    penDrawOptions.setStyleType(DocType.eSlide);

		    Bundle finalBundle = getIntent().getExtras();

		    // Restores the option view's mode and size from the editor, defaulting to mode 0 and
		    // size 10.
		    int markerType = finalBundle.getInt("MARKER_TYPE", 0);
		    int markerThickness = finalBundle.getInt("MARKER_THICKNESS", 10);
		    finalBundle.getInt("MARKER_COLOR", getResources().getColor(ColorIds.marker_default));

		    penDrawOptions.restoreMode(markerType, markerThickness);

			penType = penTypeFromMarker();
			// e.g. an option size of 10 gives a thickness of 72.
			penThickness = penDrawOptions.getPenSize() * 72 / 10;
			penColor = penDrawOptions.getPenColor();
			penAlpha = PenDrawOptionsView.getOpaqueAlpha();

			// Taken after the option view is restored, so the highlight button returns to the
			// editor's pen rather than to zero values.
			defaultPenType = penType;
			defaultPenThickness = penThickness;
			defaultPenColor = penColor;
			defaultPenAlpha = penAlpha;

			applyLayoutParams(penDrawOptions);

		    Bundle bundle = getIntent().getExtras();

			// Per-tool sizes for option modes 0, 1 and 3, defaulting to 5, 31 and 5.
			penDrawOptions.setSizeForMode(0, bundle.getInt("PEN_THICKNESS", 5));
		    penDrawOptions.setSizeForMode(1, bundle.getInt("HIGHLIGHT_THICKNESS", 31));
		    penDrawOptions.setSizeForMode(3, bundle.getInt("RULER_THICKNESS", 5));

			// Runs before a show file is opened, when lastPage and totalPages may still be 0;
			// setZoomMode calls it again once the page count is known.
			updateSeekProgress();

		    if(ppsFile) {
		    	// a standalone show file opens its own engine instance
		    	glSurface.setVisibility(View.GONE);

		    	int displayFlag = DisplayUtil.getScreenMode(getResources());

		    	filePath = intent.getStringExtra("key_pps_file_path");
		        // Temp folder fallbacks, in order: the configured temp dir if one is set, a
		        // fixed-name app folder, AppPaths.tempPath, and finally the root path.
		        if (FileTypes.tempDir.length() > 0) {
		        	tempDirPath = FileNameUtil.createTempDir(FileTypes.tempDir, true, this);
		        }
		        if (tempDirPath == null) {
		        	tempDirPath = FileNameUtil.createTempDir("polarisTemp", false, this);
		            if (tempDirPath == null) {
		            	tempDirPath = FileNameUtil.createTempDir(AppPaths.tempPath, true, this);
		                if (tempDirPath == null) {
		                	tempDirPath = AppPaths.rootPath;
		                }
		            }
		        }
		        tempDirPath = FileNameUtil.normalizeDir(tempDirPath);
		        // A subfolder named after the interface handle gives each engine handle its own
		        // folder inside the chosen temp root.
		        tempDirPath = tempDirPath + getInterfaceHandle() + "/";
		        FileNameUtil.createTempDir(tempDirPath, true, this);
		    	// The engine is sized to the full display. Results of the open come back through
		    	// setZoomMode when loading completes and through setScrollMode on errors.
		    	engine.IInitialize(display.getWidth(), display.getHeight(), 200);
		    	engine.IOpen(filePath, display.getWidth(), display.getHeight(), 32, displayFlag, 1, tempDirPath, null);
		    }

		    markerLayout = (LinearLayout)findViewById(ViewIds.marker_layout);
			selectButton = (ImageView)findViewById(ViewIds.select_button);
		    markerButton = (ImageView)findViewById(ViewIds.marker_button);
		    highlightButton = (ImageView)findViewById(ViewIds.highlight_button);
		    penLayout = (FrameLayout)findViewById(ViewIds.pen_layout);
		    penShowButton = (ImageView) findViewById(ViewIds.pen_show_button);
		    penHintView = (ImageView) findViewById(ViewIds.pen_hint);
		    penHintView.setVisibility(View.GONE);

		    // The highlight button stays visible only under policy flag T.
		    if(!MdmVendorPolicy.isFlagT())
		    	highlightButton.setVisibility(View.GONE);

		    selectButton.setOnLongClickListener(new SlideShowNoteLongClickListener(this));
		    highlightButton.setOnLongClickListener(new SlideShowPanelLongClickListener(this));
		    markerButton.setOnLongClickListener(new SlideShowOptionLongClickListener(this));
		    penShowButton.setOnLongClickListener(new SlideShowQuickLongClickListener(this));

		    selectButton.setOnTouchListener(navTouchListener2);
		    highlightButton.setOnTouchListener(navTouchListener2);
		    markerButton.setOnTouchListener(navTouchListener2);
		    penShowButton.setOnTouchListener(navTouchListener2);

			applyLayoutParams(markerLayout);
			// Pushes the stored pen-frame flag into the engine and sets the pen-show icon and the
			// highlight button to match.
			setPenFrameShow(penFrameShown);

			// Single-screen and broadcast shows open in menu mode 7, which starts the idle timer.
			if (!isLocalPresentation())
				setPageMode(7, true);

			// Registers this activity with the application as pending for its handle; finish and
			// onDestroy clear that entry again.
			if (!MdmVendorPolicy.sdkEnabled && ppsFile)
				((PolarisApplication) getApplication()).addPending(this, getInterfaceHandle(), intCommand);

			engine.ISetInfraPenShow(intent.getBooleanExtra("PEN_SHOW", intent.getBooleanExtra("PEN_SHOW", false)));

			// Registered as the secondary activity; finish clears the registration, and onDestroy
			// clears it too when finish was not called.
			if(ppsFile)
			    ActivityRegistry.getInstance().setSecondaryActivity((Object) this);

			if(SettingsHolder.getInstance().hasBackground()) {
			    findViewById(ViewIds.sdk_view).setVisibility(View.VISIBLE);
			}
		}
	}

	private void layoutButtons() {
		if (dualMode == false) {
			if (portraitMode) {
				int buttonWidth = DisplayUtil.dpToPx(this, 44.0f);
				int buttonHeight = DisplayUtil.dpToPx(this, 40.0f);
				int buttonMarginTop = DisplayUtil.dpToPx(this, 2.67f);
				int buttonMarginLeft = DisplayUtil.dpToPx(this, 4.0f);
				RelativeLayout.LayoutParams params1M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				RelativeLayout.LayoutParams params2M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				RelativeLayout.LayoutParams params3M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);

				params1M.addRule(RelativeLayout.RIGHT_OF, ViewIds.marker_mode_button);
				// RelativeLayout treats any non-zero subject of a verb rule as true, so passing a
				// view id here simply turns ALIGN_PARENT_TOP on.
				params1M.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.marker_mode_button);
				params1M.topMargin = buttonMarginTop;
				params1M.leftMargin = buttonMarginLeft;

				params2M.addRule(RelativeLayout.RIGHT_OF, ViewIds.pen_button);
				params2M.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.pen_button);
				params2M.topMargin = buttonMarginTop;
				params2M.leftMargin = buttonMarginLeft;

				params3M.addRule(RelativeLayout.RIGHT_OF, ViewIds.eraser_button);
				params3M.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.eraser_button);
				params3M.topMargin = buttonMarginTop;
				params3M.leftMargin = buttonMarginLeft;

				penButton.setLayoutParams(params1M);
				eraseButton.setLayoutParams(params2M);
				eraseAllPenButton.setLayoutParams(params3M);
			} else {
				int buttonWidth = DisplayUtil.dpToPx(this, 56.0f);
				int buttonHeight = DisplayUtil.dpToPx(this, 40.0f);
				int buttonMarginTop = DisplayUtil.dpToPx(this, 3.33f);
				int buttonMarginLeft = DisplayUtil.dpToPx(this, 3.0f);
				RelativeLayout.LayoutParams params1M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				RelativeLayout.LayoutParams params2M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				RelativeLayout.LayoutParams params3M= new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);

				params1M.addRule(RelativeLayout.BELOW, ViewIds.marker_mode_button);
				params1M.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.marker_mode_button);
				params1M.topMargin = buttonMarginTop;
				params1M.leftMargin = buttonMarginLeft;

				params2M.addRule(RelativeLayout.BELOW, ViewIds.pen_button);
				params2M.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.pen_button);
				params2M.topMargin = buttonMarginTop;
				params2M.leftMargin = buttonMarginLeft;

				params3M.addRule(RelativeLayout.BELOW, ViewIds.eraser_button);
				params3M.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.eraser_button);
				params3M.topMargin = buttonMarginTop;
				params3M.leftMargin = buttonMarginLeft;

				penButton.setLayoutParams(params1M);
				eraseButton.setLayoutParams(params2M);
				eraseAllPenButton.setLayoutParams(params3M);
			}

			penButton.requestLayout();
			eraseButton.requestLayout();
			eraseAllPenButton.requestLayout();
		}
	}

	final void showLoadingView() {
		slideImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		slideSurfaceView.setVisibility(View.VISIBLE);

		// The mode saved here is the one hideSlideShowView restores.
		pageOnLoad = pageMode;
		// Only a remote view or presenter view changes mode; a local presentation that is not
		// presenting keeps its mode.
		if (!isLocalPresentation() || isPresenterMode())
			setPageMode(8, true);

		loadingShown = true;

		if (dualMode) penMenuButton.setVisibility(View.GONE);
	}

	final void hideSlideShowView(boolean waitPrevious) {
		slideImage.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.GONE);
		slideSurfaceView.setVisibility(View.GONE);

		if (!isLocalPresentation() || isPresenterMode())
			setPageMode(pageOnLoad, true);

		loadingShown = false;

		// When checkSlideFlag(PREV, 0) is false, GL sync is released and the show is pointed back
		// at the current page with range type 5; waitPrevious then also puts the master layout
		// into PREV_WAITING.
		if (!SlideApi.getInstance().checkSlideFlag(com.privenex.engine.api.animation.PageMove.PREV, 0)) {
			setGlSync(false);
			SlideApi.getInstance().setSlideRange(5, engine.IGetConfig().nCurPage, -1);
			if (waitPrevious)
				SlideApi.getInstance().applyMasterLayout(WaitState.PREV_WAITING);
		}

		if (dualMode) penMenuButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The password screen returns the word exit to abandon opening, which closes the show; any
	 * other value reopens the file with that password.
	 */
	private void handlePassword(Intent data) {
		String password = data.getStringExtra("key_open_password");
		if (TextUtils.equals(password, "exit")) {
			finish();
		} else {
			engine.IOpenEx(filePath,
					password,
					null,
					3, tempDirPath);
		}
	}

	/**
	 * An unfinished GL show is halted on pause: when toggleEnabled(false) returns true, the master
	 * layout is moved to END_WAITING.
	 */
	@Override
	protected void onPause() {
		if(!finished && glSurface.getVisibility() == View.VISIBLE)
	    	if(SlideApi.getInstance().toggleEnabled(false))
	    		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                && m_MirrorHelper != null) {
			m_MirrorHelper.unregister();
        }

		super.onPause();
	}

	@Override
	protected void onResume() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                && m_MirrorHelper != null){
            try{
                m_MirrorHelper.register();
            }catch(Exception e) {

            }
        }

		super.onResume();

		// The engine is shared, so its handle and listener are set back to this activity's on each
		// resume, and the buttons are laid out again for any rotation that happened meanwhile.
		engine.SetInterfaceHandleAddress(getInterfaceHandle());
	    engine.ISetListener(null, this, null);

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			this.portraitMode = true;
		else
			this.portraitMode = false;

		layoutButtons();

		mainRenderer.hideMedia();

		new StringBuilder("onResume m_OrientationPortrait = ").append(this.portraitMode);
		DebugLog.logStart();
	}

	/**
	 * onStop suspends the GL renderer and ends any waiting animation; onStart resumes the
	 * renderer.
	 */
	@Override
	protected void onStop() {
		glSurface.renderer.setSuspended(true);
		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

		super.onStop();
	}

	/**
	 * Places the seek bar for the current slide. Without a range, the start page is used: slide 1
	 * gives 0, the last slide 100, anything else pageToProgress. With a range, the engine's
	 * current page is used, and the end test compares it with the range length lastPage -
	 * startPage + 1.
	 */
	private void updateSeekProgress() {
		if(lastPage == 0) {
			if(startPage == 1 || totalPages == 0)
				pageSeekBar.setProgress(0);
			else if(startPage == totalPages)
				pageSeekBar.setProgress(100);
			else {
				int progress = pageToProgress(startPage);
				pageSeekBar.setProgress(progress);
			}
		} else {
			if(engine.IGetConfig().nCurPage == startPage || totalPages == 0)
				pageSeekBar.setProgress(0);
			else if(engine.IGetConfig().nCurPage == (lastPage - startPage) + 1)
				pageSeekBar.setProgress(100);
			else {
				int progress = pageToProgress(engine.IGetConfig().nCurPage);
				pageSeekBar.setProgress(progress);
			}
		}
	}

	@Override
	protected void onStart() {
		glSurface.renderer.setSuspended(false);

		super.onStart();
	}

	/**
	 * Restarting re-sizes the engine screen to the laid-out slide surface, or to the display when
	 * that surface has no size yet.
	 */
	@Override
	protected void onRestart() {
		DebugLog.logStart();

		if (slideImage != null && slideImage.getWidth() > 0 && slideImage.getHeight() > 0) {
			engine.IChangeScreen(0, slideImage.getWidth(), slideImage.getHeight());
		} else {
			Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			engine.IChangeScreen(0, display.getWidth(), display.getHeight());
		}
		restarted = true;

		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A real rotation ends the stroke in progress and sets orientationChanged until
		// setOrientationChanged clears it. The buttons, loading text, video and panel layouts are
		// then reset for the new configuration.
		if(orientation != getResources().getConfiguration().orientation) {
			orientation = getResources().getConfiguration().orientation;
			this.mainRenderer.endInkStroke();
			this.orientationChanged = true;
		}

		nextButton.setSelected(false);
		prevButton.setSelected(false);

		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		loadingText.setText(StringIds.loading);

		hideVideo();

		super.onConfigurationChanged(newConfig);
		new StringBuilder("onConfigurationChanged m_OrientationPortrait = ").append(this.portraitMode);
		DebugLog.logStart();
		new StringBuilder("onConfigurationChanged getResources().getConfiguration().orientation = ").append(getResources().getConfiguration().orientation);
		DebugLog.logStart();

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			this.portraitMode = true;
		else
			this.portraitMode = false;

		applyLayoutParams(markerLayout);
		applyLayoutParams(penOptionsLayout);
		applyLayoutParams(penDrawOptions);

		layoutButtons();
	}

	@Override
	protected void onDestroy() {
		DebugLog.logStart();

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			m_MirrorHelper.hide();

		if (idleTimer != null) {
			idleTimer.cancel();
		}

		// The touch listener comes off whichever surface useGles says is in use.
		if(useGles) {
			if(this.glSurface != null)
				this.glSurface.setOnTouchListener(null);
		}
		else {
			if(this.slideImage != null)
				this.slideImage.setOnTouchListener(null);
		}

		videoView = null;

		if(ppsFile && !finishing)
		    ActivityRegistry.getInstance().setSecondaryActivity((Object) null);

		// For a show file, the slide list is cleared outside dual mode. The engine is then closed
		// and finalized, its opened-file entry is dropped when CheckOpenedFileList is false, and
		// its handle is deleted.
		if (ppsFile) {
		  	if (!dualMode) {
		  		m_bitmapAdapter.clearItemsIfAlive();
				m_bitmapAdapter = null;
		  	}
		  	engine.IClose();
		  	engine.IFinalize();
			if (!engine.CheckOpenedFileList(filePath))
				engine.DeleteOpenedFileList(filePath);
			if (interfaceHandleAddress != 0) {
				engine.deleteInterfaceHandle(interfaceHandleAddress);
				interfaceHandleAddress = 0;
			}
			engine = null;
		}

		if (glSurface != null) {
			DisplayUtil.releaseViewTree(glSurface.getRootView());
		}

		if(!finishing)
			((PolarisApplication) getApplication()).addPending(null, 0, intCommand);

		if (this.penDrawOptions != null)
			this.penDrawOptions.showRulerTab();

		if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
			MdmVendorPolicy.sendFalseFlag();

		if(MdmVendorPolicy.hasPolicyD() && this.autoAdvanceTask != null)
			this.autoAdvanceTask.cancel();

		super.onDestroy();
	}

	@Override
	public void finish() {
		// Closing clears the files folder when policy asks for it and finishFlag is not set,
		// withdraws the registrations made in onCreate, and frees the slide bitmap.
		finishing = true;

		if (!finishFlag && MdmVendorPolicy.isClearFilesOnExit())
			FileNameUtil.removeTree(new SecureFileTree(getFilesDir().getAbsolutePath()), false);

		if (ppsFile)
			ActivityRegistry.getInstance().setSecondaryActivity((Object) null);

		if (!MdmVendorPolicy.sdkEnabled)
			((PolarisApplication) getApplication()).addPending(null, 0, intCommand);

		if (slideImage != null)
			slideImage.releaseBitmap();

		if (glSurface != null) {
			// GL resources are released on the GL thread by a queued runnable, while this thread
			// sleeps 500 ms before finishing.
			glSurface.queueEvent(new GlSurfaceReleaseRunnable(this));
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
		}

		// For one MDM vendor, a show file reports result code 1 to its caller.
		if (MdmVendor.AIRWATCH == MdmVendorPolicy.vendor && ppsFile)
			setResult(1);

		super.finish();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 37:
		case 38:
			removeDialog(id);
			break;
		}
	}

	@Override
	protected void onLocaleChanged(int language) {
		// Redraws the page count label and the open dialog's texts in the new language; dialogId
		// is the id last built by onCreateDialog.
		if(this.isBroadcastMode())
			updatePageCount(displayPage);
		switch(dialogId) {
		case 37:
			infoDialog.setTitle(StringIds.exit_title);
			// the remaining texts are shared with dialog 38
		case 38:
			infoDialog.setMessage(getString(StringIds.pen_data_message));
			infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.button_yes);
			infoDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.button_no);
			break;
		}
	}

	/**
	 * Builds the two confirmation dialogs for closing with pen data: 37 for a show launched from
	 * the editor, 38 for a standalone show file and for the dual-screen save button. Each build
	 * records its id for onLocaleChanged.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		dialogId = id;

		Dialog dialog;

		switch (id) {
		case 37:
			infoDialog = com.privenex.polarisoffice.entbiz.gd.common.DialogFactory.getInstance().createDialog(this, StringIds.exit_title, StringIds.pen_data_message);
			infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(StringIds.button_save), new SlideShowDismissListener(this));
			infoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(StringIds.button_cancel), new SlideShowConfirmListener(this));
			infoDialog.setOnCancelListener(new SlideShowCancelListener(this));
			infoDialog.setCanceledOnTouchOutside(false);
			dialog = infoDialog;
			break;
		case 38:
			infoDialog = com.privenex.polarisoffice.entbiz.gd.common.DialogFactory.getInstance().createDialog(this, StringIds.save_title, StringIds.pen_data_message);
			int positiveId = StringIds.button_ok;
			int negativeId = StringIds.button_cancel;
			infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(positiveId), new ExitConfirmListener(this));
			infoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(negativeId), new ExitCancelListener(this));
			infoDialog.setCanceledOnTouchOutside(false);
			infoDialog.setCancelable(true);
			dialog = infoDialog;
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * Screen that saveAs opens when the SDK supplies no save-as intent; subclasses may replace it.
	 */
	protected Intent createSaveAsIntent() {
		return new Intent(this, SaveAsEditActivity.class);
	}

	// --------------------------------------------------------------------------
	// method (override) | PptEditorListener
	// --------------------------------------------------------------------------
    @Override
    public void OnPPTMasterFuncEvent(int prmIdx, boolean state) { }

    @Override
    public void OnPPTSlideHideCheck(boolean hidden) { }

	@Override
	public void OnPptDrawMasterLayoutBitmap(int prmSlideNo, int prmLayoutNo) {
	}

    /**
     * The engine reports a drawn slide thumbnail, and the slide list is refreshed.
     */
    @Override
    public void OnPptDrawSlidesBitmap(int index) {
    	DebugLog.logStart();
    	m_bitmapAdapter.notifyDataSetChanged();
    }

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean prmCurrent, int prmSlideNo, int prmWidth, int prmHeight, int dpi, int backColor,
			boolean bCanConfig, String szLayoutName) {
		return null;
	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int prmNoteWidth, int prmNoteHeight) {
		return null;
	}

	/**
	 * Supplies the bitmap the engine draws slide prmSlideNo (1-based) into. The list's bitmap at
	 * index prmSlideNo - 1 is reused when its size matches; otherwise it is recycled and a new
	 * RGB_565 bitmap is made. A zero width or height, or no adapter, returns null.
	 */
	@Override
	public Bitmap OnPptGetSlidesBitmap(int prmType, int prmSlideNo, int prmWidth, int prmHeight, boolean prmDrop, String prmImgPath) {
		Bitmap bitmap = null;
		if(prmWidth != 0 && prmHeight != 0 && m_bitmapAdapter instanceof SlideDragNDropAdapter) {
	    	DebugLog.logStart();
			SlideDragNDropAdapter adapter = (SlideDragNDropAdapter)m_bitmapAdapter;
		    bitmap = adapter.getItemBitmap(prmSlideNo - 1);
		    if(bitmap != null && (bitmap.getWidth() != prmWidth || bitmap.getHeight() != prmHeight)) {
		        bitmap.recycle();
		        bitmap = null;
		    }
		    if(bitmap == null) {
	    	    bitmap = Bitmap.createBitmap(prmWidth, prmHeight, Bitmap.Config.RGB_565);
		    }

		    // A non-zero prmType marks the slide as hidden in the list item.
		    boolean hidden = prmType != 0;
		    adapter.updateItem(prmSlideNo - 1, Boolean.valueOf(hidden), bitmap, prmDrop);
		}

		return bitmap;
	}

	public void OnPptInsertchart(int prmInsertType) {
	}

	@Override
	public void OnPptOnDrawSlidenote(int prmPageNo) {
	}

	@Override
	public void OnPptSlideAnimationPreview() {
	}

	@Override
	public void OnPptSlideDelete() {
	}

	@Override
	public void OnPptSlideMoveNext() {
	}

	@Override
	public void OnPptSlideMovePrev() {
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public void OnPptSlideShowEffectEnd(int slideNumber) {
		new StringBuilder("OnPptSlideShowEffectEnd  = ").append(this.slideImage.getVisibility());
		DebugLog.logStart();
		// Only slideNumber 0 is handled: message 3 goes at once when the bitmap surface is
		// showing, otherwise message 1 after 150 ms, and message 5 follows in both cases.
		if (slideNumber == 0) {
			if(this.slideImage.getVisibility() == View.VISIBLE)
				this.uiHandler.sendEmptyMessage(3);
			else
				this.uiHandler.sendEmptyMessageDelayed(1, 150L);
			this.uiHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int width, int height) {
		return null;
	}

	@Override
	public void OnPptSlideexInsert() {
	}

	@Override
	public void OnPptSlidenoteStart() {
	}

	@Override
	public void OnSpellCheck(String word, int wordType, int spellError, int suggestCount, int contentType, int editorType, int totalCount, int contentCode, int nStartPos) {
	}

	@Override
	public void OnSpuitColor(int prmEditType, long prmColor) {
	}

	// --------------------------------------------------------------------------
	// method (override) | BitmapDrawer
	// --------------------------------------------------------------------------
	@Override
	public Bitmap getBitmap(int width, int height, boolean redraw) {
		// The first non-redraw request is recorded in bitmapRequested; the bitmap comes from the
		// slide surface only while the show runs, otherwise null.
		if (!redraw && !bitmapRequested)
			bitmapRequested = true;
		return slideShowRunning ? slideImage.obtainBitmap(width, height) : null;
	}

    /**
     * Engine draw callback. slideHandler gets message 0 on every call; while the show runs, the
     * frame is drawn on the surface useGles selects and message 5 follows.
     */
    @Override
	public void onDrawBitmap(int mode, int prmLeft, int prmTop, int prmRight, int[] data) {
    	new StringBuilder("OnDrawBitmap = ").append(mode).append(" mbSlideShow = ").append(slideShowRunning).append(" m_bIsUseGLES = ").append(this.useGles);
		DebugLog.logStart();

	   	slideHandler.sendEmptyMessage(0);

		if(slideShowRunning) {
			this.glSurface.markContentReady();

			if(useGles) {
				this.glSurface.drawFrame();
			}
			else {
    			slideImage.drawBitmapToSurface();
			}

			this.uiHandler.sendEmptyMessage(5);
		}
        if(MdmVendorPolicy.hasPolicyH())
            MdmVendorPolicy.loadPolicyH();
	}

	@Override
	public void onEditCopyCut(int copy, int size, int type, String path1, String path2, int url) { }

	protected void changeScreen(int prmOrientation, int prmWidth, int prmHeight) {
		engine.IChangeScreen(prmOrientation, prmWidth, prmHeight);
    }

	/**
	 * Fullscreen follows orientation, off in portrait and on in landscape, except on note devices,
	 * where the flags are left alone.
	 */
	@Override
	public void onOrientationChanged(int prmOrientation) {
		if(!PlatformUtil.isNoteDevice()) {
			if (prmOrientation == Configuration.ORIENTATION_PORTRAIT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
    }

	/**
	 * In dual mode, an arrow key goes to toolbar focus instead of moving slides when one of the
	 * listed buttons has focus; outside dual mode this returns false for every key.
	 */
	private boolean isArrowKeyFocused(int keyCode) {
		boolean findKeyFocus = false;
		if(dualMode) {
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (saveButton.isFocused() || closeButton.isFocused() || saveAsButton.isFocused() || pageButton.isFocused() || presentButton.isFocused() ||
						selectButton.isFocused() || markerButton.isFocused() || highlightButton.isFocused() || penShowButton.isFocused())
					findKeyFocus = true;
				else
					penMenuButton.isFocused();
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (saveButton.isFocused() || saveAsButton.isFocused() || pageButton.isFocused() || presentButton.isFocused() || penMenuButton.isFocused() ||
						selectButton.isFocused() || markerButton.isFocused() || highlightButton.isFocused() || penShowButton.isFocused())
					findKeyFocus = true;
				else
					closeButton.isFocused();
			}
		}
		return findKeyFocus;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();

			View view = null;

			// The pointer color panel takes precedence; the pen option view is tested only when
			// that panel is hidden.
			if (penOptionsLayout != null
					&& penOptionsLayout.getVisibility() == View.VISIBLE)
				view = penOptionsLayout;
			else if(markerLayout != null
					&& penDrawOptions.getVisibility() == View.VISIBLE)
				view = penDrawOptions;

			if (view == null)
				return super.dispatchTouchEvent(event);

			// a touch outside the open option panel closes it
			view.getGlobalVisibleRect(rect);
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				// Mode 3 drops back to pointer mode 2 and mode 5 to pen mode 4; in any other mode
				// the touch is simply swallowed.
				if (pageMode == 3) {
					setPageMode(2, true);
					return true;
				} else if (pageMode == 5) {
					setPageMode(4, true);
				}
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

    /**
     * Keyboard control: digits build a slide number, Space or Enter go to the next slide or jump
     * to the typed one, arrows and page keys move, and Escape exits. Home and End jump through
     * PageNavigator and are consumed; all other keys still reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
        case KeyEvent.KEYCODE_0:
        case KeyEvent.KEYCODE_1:
        case KeyEvent.KEYCODE_2:
        case KeyEvent.KEYCODE_3:
        case KeyEvent.KEYCODE_4:
        case KeyEvent.KEYCODE_5:
        case KeyEvent.KEYCODE_6:
        case KeyEvent.KEYCODE_7:
        case KeyEvent.KEYCODE_8:
        case KeyEvent.KEYCODE_9:
        	// e.g. keys 3 then 1 give 0*10+3 = 3, then 3*10+1 = 31.
        	keyNumberBuffer = keyNumberBuffer * 10 + keyCode - KeyEvent.KEYCODE_0;
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        	if (isArrowKeyFocused(keyCode)) {
				break;
			}
        	// In loading mode 8, the left arrow takes focus off the indicator and, unless the GL
        	// engine is still waiting, hides the loading view instead of moving back.
        	if (pageMode == 8) {
        		this.pageIndicator.setFocusable(false);
        		this.pageIndicator.clearFocus();
        		if (useGles && engine.IIsWaiting()) break;
        		hideSlideShowView(false);
        		break;
        	}
        	onClickPage(prevButton);
        	break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        	if (isArrowKeyFocused(keyCode)) {
				break;
			}
			onClickPage(nextButton);
        	// After the move in mode 8, the indicator takes focus so that the next keys go to it.
        	if (pageMode == 8 && pageIndicator != null && pageIndicator.getVisibility() == View.VISIBLE) {
        		this.pageIndicator.setFocusable(true);
        		this.pageIndicator.requestFocus();
        	}
			break;
        case KeyEvent.KEYCODE_SPACE:
        case KeyEvent.KEYCODE_ENTER:
	    	if(keyNumberBuffer == 0) {
	    		onClickPage(nextButton);
	    	} else {
	    		// A number past the end is clamped, e.g. 99 with 20 slides goes to 20; a buffer of
	    		// 0 never reaches here, since it means the next slide.
	    		if(keyNumberBuffer > totalPages)
	    			keyNumberBuffer = totalPages;

			// Same two paths as moveToPage: either a software range move followed by message 0, or
			// a GL page event with the GL view shown.
			if(SlideApi.getInstance().checkSlideFlag(com.privenex.engine.api.animation.PageMove.PAGE, keyNumberBuffer)) {
				setGlSync(false);
				SlideApi.getInstance().setSlideRange(5, keyNumberBuffer, -1);
				this.slideHandler.sendEmptyMessage(0);
			} else {
				glSurface.renderer.postEvent(5, keyNumberBuffer);
				setViewMode(true);
				this.glSurface.requestRender();
			}
	    	}

	        keyNumberBuffer = 0;
			break;
        case KeyEvent.KEYCODE_PAGE_UP:
    		onClickPage(prevButton);
        	break;
        case KeyEvent.KEYCODE_PAGE_DOWN:
    		onClickPage(nextButton);
        	break;
        case KeyEvent.KEYCODE_ESCAPE:
        	exitSlideShow();
        	break;
		case KeyEvent.KEYCODE_MOVE_HOME:
		    PageNavigator.getInstance().movePage(PageMove.FIRST, 0);
		    return true;
		case KeyEvent.KEYCODE_MOVE_END:
		    PageNavigator.getInstance().movePage(PageMove.LAST, 0);
		    return true;
        default:
        	break;
        }
        return super.onKeyDown(keyCode, event);
	}

	// --------------------------------------------------------------------------
	// method (override) | EditorExtension
	// --------------------------------------------------------------------------
	@Override
	public final void setZoomMode(int what) {
		// Load-complete callback; in dual mode the engine is force-locked first. For a show file
		// the slide list is rebuilt: cleared, page count reread (fetching the engine again if the
		// field was cleared), seek bar placed, layout bound to the engine handle, and one blank
		// item added per slide for OnPptGetSlidesBitmap to fill.
		if(dualMode)
			engine.ISPLSetForceLock();

	    if(ppsFile) {
	    	m_bitmapAdapter.clearItemsIfAlive();

			if(engine != null)
				totalPages = engine.IGetConfig().nTotalPages;
			else {
				engine = EvInterface.getInterface();
				totalPages = engine.IGetConfig().nTotalPages;
			}

			updateSeekProgress();

			int handle = engine != null ? engine.getJNIInterfaceHandleValue() : 0;

		    m_bitmapAdapter.setLayout(handle, LayoutIds.slide_item, new int[]{ViewIds.slide_item_thumbnail, ViewIds.slide_item_frame, ViewIds.slide_item_number, ViewIds.slide_item_hidden});
	    	for(int i=0; i<totalPages; i++)
				m_bitmapAdapter.addItem(new SlideDragState());
	    }

	    if(lastPage == 0 && totalPages > 0)
	    	lastPage = totalPages;
	}

	/**
	 * Save-complete callback that ends what saveDocumentTo started. The progress indicator goes
	 * away and saving clears; a new target path becomes the document path and is added to recent
	 * files, and closeOnReturn sends message 11.
	 */
	@Override
	public final void setPageIndex(int what) {
		DebugLog.logEnd();
		onStopProgress(ViewProgressType.SAVE);
		this.saving = false;
		saveEnded = false;

		if(pendingSavePath != null && !pendingSavePath.equals(filePath)) {
			this.filePath = pendingSavePath;
			RecentFileUtil.getInstance(); RecentFileUtil.addOrUpdateFile(this, filePath);
		}

		if(closeOnReturn)
			this.uiHandler.sendEmptyMessage(11);
	}

	/**
	 * Open-error callback. Codes -5, -22, -39 and -40 ask for a password through the dialog
	 * fragment, with -22 and -40 marking a failed attempt. Any other code shows a message chosen
	 * by code: -33 already open, -7 restricted, -2 or -3 unsupported, all others the generic open
	 * error.
	 */
	@Override
	public final void setScrollMode(int errorCode) {
	    this.idleTimer.cancel();

	    if (errorCode != -5 && errorCode != -22 && errorCode != -39 && errorCode != -40) {
	    	int stringId = StringIds.open_error;
	    	ErrorCode errCode =  ErrorCode.ETC;
			switch(errorCode) {
				case -33:
					stringId = StringIds.already_open;
					errCode = ErrorCode.ALREADY_OPEN;
					break;
				case -22:
					errCode = ErrorCode.PASSWORD_DIFF;
					break;
				case -7:
					stringId = StringIds.open_error_restricted;
					errCode = ErrorCode.NONE;
					break;
				case -5:
					stringId = StringIds.open_error_password;
					errCode = ErrorCode.NONE;
					break;
				case -4:
				case -1:
				case 0:
				case 32:
					stringId = StringIds.open_error;
					errCode = ErrorCode.OPEN_FAIL;
					break;
				case -3:
				case -2:
					stringId = StringIds.unsupported_file;
					errCode = ErrorCode.UNSUPPORTED_FILE;
					break;
				default:
					break;
			}
			if( MdmVendorPolicy.isTrackingEnabled() && errCode != ErrorCode.NONE && SettingsHolder.getInstance().getSettings().defaultMode != null)
		    {
				Tracker tracker = SettingsHolder.getInstance().getSettings().defaultMode;
		    }
			String strMessage = this.getResources().getString(stringId);
			AlertDialog.Builder adb = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId());
			adb.setMessage(strMessage);
			adb.setCancelable(true);
			adb.setPositiveButton(getResources().getString(StringIds.button_ok), new ErrorOkListener(this));
			adb.setOnCancelListener(new ErrorCancelListener(this));
			adb.setOnKeyListener(new ErrorKeyListener(this));

			exitDialog = adb.show();
			exitDialog.setCanceledOnTouchOutside(false);
	    } else {
		    this.passwordDocument = true;
		    boolean isFail = errorCode == -22 || errorCode == -40;

		    if(isFail && MdmVendorPolicy.isTrackingEnabled() && SettingsHolder.getInstance().getSettings().defaultMode != null)
		    {
		    	Tracker tracker = SettingsHolder.getInstance().getSettings().defaultMode;
		    	ErrorCode errCode = ErrorCode.PASSWORD_DIFF;
		    }

		    Intent passwordIntent = new Intent(this, PasswordDialog.class);
		    passwordIntent.putExtra("key_auth_fail", isFail);
		    DialogSpec spec = ViewDialogType.PASSWORD;
		    mDialog = DialogFactory.create(spec, "password");
		    mDialog.show(getFragmentManager(), spec.getDialogName());
		    mDialog.setIntent(passwordIntent);
	    }
	}

	@Override
	public final void setTool(int progressType) { }

	/**
	 * After a show file opens, message 2 is sent 300 ms later, and a thumbnail is made when the
	 * file is local or synced.
	 */
	@Override
	public final void startEditing() {
		if(this.ppsFile) {
			this.uiHandler.sendEmptyMessageDelayed(2, 300L);

			if(FileNameUtil.hasLocalFile(this.filePath) || this.syncServiceType != -1)
				this.loadThumbnail();
		}
	}

	/**
	 * Copies the thumbnail image under thumbnailDir into ThumbnailCache, together with the
	 * engine's title, author, modifier, page and word counts. Nothing happens when no thumbnail
	 * folder is set, and any failure to open, size or read the file is logged and ends the call
	 * without saving.
	 */
	@Override
	public final void flushChanges() {
		DebugLog.logStart();
		if (thumbnailDir != null && thumbnailDir.length() != 0) {
			CopyingInputStream stream;
			try {
				stream = new CopyingInputStream(thumbnailDir + "/" + thumbnailFileName);
			} catch (Exception e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
				new StringBuilder("Tried to get a thumbnail from \"").append(thumbnailDir).append("\"");
				DebugLog.logError();
				return;
			}

			int available;
			try {
				available = stream.available();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
				try {
					stream.close();
					return;
				} catch (IOException e2) {
					new Throwable().getStackTrace();
					DebugLog.logException();
					return;
				}
			}

			// The buffer is sized from available(), so an empty file gives an empty array.
			byte[] data = new byte[available];
			try {
				stream.read(data);
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
				try {
					stream.close();
					return;
				} catch (IOException e2) {
					new Throwable().getStackTrace();
					DebugLog.logException();
					return;
				}
			}

			try {
				stream.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logException();
			}

			EV.SUMMARY_DATA summary = engine.IGetSummaryData();
			String title = summary.szTitle;
			String author = summary.szAuthor;
			String modifiedBy = summary.szModifiedBy;
			int pageCount = summary.nPage;
			int wordCount = summary.nWords;
			ThumbnailCache.getInstance(getApplicationContext());
			ThumbnailCache.saveThumbnail(filePath, data, title, author, modifiedBy, pageCount, wordCount);
		}
	}

	@Override
	public final void setViewRect(int prmW, int prmH, int prmSetType, int prmGesturetype) {
	}

	@Override
	public final void setPoints(EV.EDITOR_OBJECT_POINTARRAY rulerObject) {
	}

	/**
	 * Engine event 14 ends a waiting animation and sends message 8; other events are ignored.
	 */
	@Override
	public final void setEditMode(int eventType) {
		if (eventType == 14) {
			saveEndedFlag = true;
			SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
			this.uiHandler.sendEmptyMessage(8);
		}
	}

	@Override
	public final void endSession() { }

	@Override
	public final void stopEditing() {
		finish();
	}

	// --------------------------------------------------------------------------
	// method | page navigation
	// --------------------------------------------------------------------------
	public final synchronized void previousPage() {
		// The method is synchronized on this instance and the body on the static lock, so syncBusy
		// is read and set under the lock shared by all instances.
		synchronized (lock) {
			if(syncBusy)
				return;
			else
				syncBusy = true;

			hideVideo();

			// A local presentation moves slides only while presenting.
			if (isLocalPresentation() && !isPresenterMode()) {
				syncBusy = false;
				return;
			}
			if(isNavigable()) {
				// A visible GL surface means a live GL show, so the step back is handed to the
				// master layout as PREV_WAITING instead of a move.
				if(this.glSurface.getVisibility() == View.VISIBLE) {
					SlideApi.getInstance().applyMasterLayout(WaitState.PREV_WAITING);
					syncBusy = false;
					return;
				}

				// When checkSlideFlag(PREV) is true, the move is done in software: GL sync is
				// released, SlideApi gets range type 1 (2 in nextPage, 5 for a page jump) and
				// slideHandler is told to draw. Otherwise the GL renderer gets event 1 and the GL
				// view is shown.
				if(SlideApi.getInstance().checkSlideFlag(com.privenex.engine.api.animation.PageMove.PREV, 0)) {
					setGlSync(false);
					SlideApi.getInstance().setSlideRange(1, 1, -1);
					this.slideHandler.sendEmptyMessage(0);
				} else {
					glSurface.renderer.postEvent(1, 0);
					setViewMode(true);
		            this.glSurface.requestRender();
				}
			} else {
				// Dual-screen shows skip these checks and always take the software path.
				SlideApi.getInstance().setSlideRange(1, 1, -1);
				this.slideHandler.sendEmptyMessage(0);
			}
			syncBusy = false;
		}
	}

	/**
	 * Same flow as previousPage, with NEXT_WAITING and range or event type 2.
	 */
	public final synchronized void nextPage() {
		synchronized (lock) {
			if(syncBusy)
				return;
			else
				syncBusy = true;

			hideVideo();

			if (isLocalPresentation() && !isPresenterMode()) {
				syncBusy = false;
				return;
			}

			if(isNavigable()) {
				if(this.glSurface.getVisibility() == View.VISIBLE) {
					SlideApi.getInstance().applyMasterLayout(WaitState.NEXT_WAITING);
					syncBusy = false;
					return;
				}

				if(SlideApi.getInstance().checkSlideFlag(com.privenex.engine.api.animation.PageMove.NEXT, 0)) {
					setGlSync(false);
					SlideApi.getInstance().setSlideRange(2, 1, -1);
					this.slideHandler.sendEmptyMessage(0);
				} else {
					glSurface.renderer.postEvent(2, 0);
					setViewMode(true);
		            this.glSurface.requestRender();
				}
			} else {
				SlideApi.getInstance().setSlideRange(2, 1, -1);
				this.slideHandler.sendEmptyMessage(0);
			}
			syncBusy = false;
		}
	}

	/**
	 * Jumps to a 1-based slide with range or event type 5; unlike the step moves, it takes no lock
	 * and has no GL waiting shortcut.
	 */
	public final void moveToPage(int page) {
		hideVideo();

		if (isLocalPresentation() && !isPresenterMode()) {
			return;
		}

		if(isNavigable()) {
			if(SlideApi.getInstance().checkSlideFlag(com.privenex.engine.api.animation.PageMove.PAGE, page)) {
				setGlSync(false);
				SlideApi.getInstance().setSlideRange(5, page, -1);
				this.slideHandler.sendEmptyMessage(0);
			} else {
				DebugLog.logStart();
				glSurface.renderer.postEvent(5, page);
				setViewMode(true);
	            this.glSurface.requestRender();
			}
		} else {
			DebugLog.logStart();
			SlideApi.getInstance().setSlideRange(5, page, -1);
			this.slideHandler.sendEmptyMessage(0);
		}
	}

    public final void setPageModeSilent(int prmPageMode) {
		setPageMode(prmPageMode, true);
    }

    /**
     * The toolbar steps aside while the pointer or a pen stroke is drawn over the slide.
     */
    final void setMenuVisible(boolean visible) {
    	// The toolbar is the mode button's parent; INVISIBLE keeps its layout space.
    	View toolbar = (View) markerModeButton.getParent();
    	if (toolbar != null)
    		toolbar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A finished stroke may have left the first pen data on the page: the erase buttons follow.
     */
    final void setDrawing(boolean drawing) {
    	if (!drawing)
    		refreshPenButtons();
    }

    public final void setNavButtonsEnabled(boolean bEnabled) {
    	prevButton.setEnabled(bEnabled);
    	nextButton.setEnabled(bEnabled);
    }

    /**
     * Clears the flag that onConfigurationChanged sets; callers read it through
     * isOrientationChanged.
     */
    public final void setOrientationChanged() {
        orientationChanged = false;
    }

    public final boolean isOrientationChanged() {
    	return orientationChanged;
    }

    public final boolean isGlReady() {
    	return this.glSurface.isSurfaceCreated();
    }

	// only reads the seek bar geometry for the touch point
	public final void trackSeekTouch(MotionEvent event) {
		pageSeekBar.getWidth();
		pageSeekBar.getPaddingLeft();
		pageSeekBar.getPaddingRight();
		pageSeekBar.getProgressDrawable().getIntrinsicWidth();
		pageSeekBar.getThumbOffset();
		pageSeekBar.getScaleX();
		pageSeekBar.getProgress();
		pageSeekBar.getMax();
		pageSeekBar.getLeft();
		pageSeekBar.getPaddingLeft();
		if (!(event.getX() >= 0.0F) || !(event.getX() <= pageSeekBar.getWidth())) {
			if (event.getX() < 0.0F) {
				pageSeekBar.getLeft();
			} else {
				pageSeekBar.getRight();
			}
		}
	}

	/**
	 * Maps a touch or the seek position to a slide and fills a preview view with its number and
	 * thumbnail. On ACTION_DOWN, progress comes from the touch x over the track width scaled to
	 * 0..100; otherwise the bar's own progress is used. e.g. with 20 slides, max 100 and progress
	 * 37, the index is 37*20/100 = 7, shown as slide 8; the index is clamped to 0..count-1.
	 */
	public final void showSeekPreview(MotionEvent event) {
		int totalPageCount = engine.IGetConfig().nTotalPages;
		int progress;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// progress under the touch point
			int trackWidth = pageSeekBar.getWidth() - pageSeekBar.getPaddingLeft() - pageSeekBar.getPaddingRight()
					- pageSeekBar.getProgressDrawable().getIntrinsicWidth() / 2 + pageSeekBar.getThumbOffset() * 2;
			progress = (int) (event.getX() / trackWidth * pageSeekBar.getScaleX() * 100.0F);
		} else {
			progress = pageSeekBar.getProgress();
		}
		int pageIndex = progress * totalPageCount / pageSeekBar.getMax();
		if (pageIndex >= totalPageCount) {
			pageIndex = totalPageCount - 1;
		} else if (pageIndex < 0) {
			pageIndex = 0;
		}
		SlideDragState item = m_bitmapAdapter.getItemData(pageIndex);
		View preview = getLayoutInflater().inflate(LayoutIds.slide_seek_preview, null);
		TextView pageText = (TextView) preview.findViewById(ViewIds.preview_page_number);
		pageIndex++;
		pageText.setText(String.valueOf(pageIndex));
		((ImageView) preview.findViewById(ViewIds.preview_thumbnail)).setImageBitmap(item.getDragBitmap());
	}

	// --------------------------------------------------------------------------
	// method | click handlers
	// --------------------------------------------------------------------------
	public void onClickClose(View v) {
		// Cancels engine work and the idle timer, halts a live GL show, then takes the same close
		// path as the close button.
		engine.ICancel();
		this.idleTimer.cancel();

		if(this.glSurface.getVisibility() == View.VISIBLE)
	    	if(SlideApi.getInstance().toggleEnabled(false))
	    		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

		requestClose();
	}

	/**
	 * A tapped swatch becomes both the current and the saved pointer color, and the icon follows.
	 * Pointer mode 2 closes the color panel, and the selection moves from the old swatch to the
	 * new one.
	 */
	public void onClickColor(View v) {
		View curView = currentMarkerView();

		MarkerColorImageView colorView = (MarkerColorImageView)v;
		pointerColor = colorView.getFillColor();
		pointerColorSaved = pointerColor;

		updateMarkerIcon();

		setPageMode(2, true);

		curView.setSelected(false);
		v.setSelected(true);
	}

	/**
	 * Matches the choice made in onCreate: the stored handle without INTCMD, the engine's native
	 * handle with it.
	 */
	protected final int getInterfaceHandle() {
		return intCommandValue == -1 ? interfaceHandleAddress : engine.getNativeInterfaceHandle();
	}

	/**
	 * Pen data is checked differently in view-together mode; otherwise the engine's slide-show pen
	 * check must return 1.
	 */
	private boolean hasPenData(){
		boolean result=false;
		if( engine.IGetViewTogetherMode() )
		{
			result = engine.IExistPenDataForViewTogether();
		}
		else
		{
			result = ( engine.IIsPenDataForSlideShow() == 1 );
		}

		return result;
	}

	/**
	 * Starts closing. On a slide other than the first in a type 13 document, it first waits 500 ms
	 * on this thread. A save dialog is shown (38 for show files, 37 otherwise) only when there is
	 * pen data, no password, vendor flags allow it, pen saving is not blocked and the type is not
	 * 31; otherwise the show exits and its pen data is deleted.
	 */
	public final void requestClose() {
		if( engine.IGetConfig().nCurPage != 1 && getEngineMode() == 13)
		{
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if(this.hasPenData() && !passwordDocument && MdmVendorPolicy.isFlagDOrGood()
				&& !MdmVendorPolicy.isPenSaveBlocked() && getEngineMode() != 31) {
			if (ppsFile) {
				showDialog(38);
			} else {
				showDialog(37);
			}
		} else {
			exitWithPenDelete = true;
			exitSlideShow();
		}
	}

	/**
	 * Ends the show. The master layout and pen draw mode are reset on every call; the rest runs
	 * once, guarded by finished: GL pauses, video stops, pen data is deleted if asked, and a show
	 * file's temp folder and engine are released. For an editor show, the pointer and pen settings
	 * go back under the same keys onCreate reads, so the next show starts with them.
	 */
	final void exitSlideShow() {
		DebugLog.logStart();
		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

		engine.ISetInfraPenDrawMode(0);

		if(!finished) {
			finished = true;

			glSurface.pause();

			if(videoView != null && videoView.isPlaying())
				videoView.stopPlayback();

			videoView = null;

			if(exitWithPenDelete)
				EvInterface.getInterface().IDeletePenDataForSlideShow();

			engine.ISetPenMode(0, false);

			if(ppsFile) {
				if (tempDirPath != AppPaths.appDataPath) FileNameUtil.removeDir(tempDirPath, true);
			    engine.DeleteOpenedFileList(filePath);
				engine.IClose();
				engine.IFinalize();
			}

			if(!ppsFile) {
				// Reuses the launching intent, so its original extras go back with the result.
				Intent returnIntent = this.getIntent();

				returnIntent.putExtra("POINTER_COLOR", this.pointerColor);

				returnIntent.putExtra("MARKER_TYPE", this.penDrawOptions.getPenMode());
				returnIntent.putExtra("MARKER_THICKNESS", this.penDrawOptions.getPenSize());
				returnIntent.putExtra("MARKER_COLOR", this.penDrawOptions.getPenColor());

				returnIntent.putExtra("PEN_THICKNESS", this.penDrawOptions.getPencilSize());
		    	returnIntent.putExtra("HIGHLIGHT_THICKNESS", this.penDrawOptions.getHighlighterSize());
		    	returnIntent.putExtra("RULER_THICKNESS", this.penDrawOptions.getRulerSize());

		    	returnIntent.putExtra("BROADCAST_DOCUMENT_CHANGE", broadcastDocumentChange);
		    	returnIntent.putExtra("BROADCAST_DOCUMENT_CHANGE_PATH", broadcastPath);
		    	returnIntent.putExtra("BROADCAST_DOCUMENT_CHANGE_MODE", broadcastMode);
		    	// A changed broadcast document is handed back with the extras needed to reopen it
		    	// as broadcast master.
		    	if(isBroadcastMode() && broadcastDocumentChange && broadcastPath != null) {
		    		returnIntent.putExtra("key_filename", broadcastPath);
			        returnIntent.putExtra("INTCMD", 0);
			        returnIntent.putExtra("key_broadcast_mode", true);
			        returnIntent.putExtra("key_broadcast_master", true);
			        returnIntent.putExtra("key_broadcast_master_auto_save", broadcastAutoSave);
			        returnIntent.putExtra("key_sync_service_type", syncServiceType);
		    	}

				// -1 is Activity.RESULT_OK.
				this.setResult(-1, returnIntent);
			}

			System.gc();
			finish();
		}
	}

	/**
	 * Results by request code: 21 sets the pen color, 12 brings a save-as target, 30 a password,
	 * and 50 the outcome of a sync upload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    	switch(requestCode)
    	{
		case 21:
			if(resultCode == RESULT_OK) {
				int color = data.getIntExtra("color_value", getResources().getColor(ColorIds.default_pen_color));
				this.penDrawOptions.setPenColor(color);
			}
			break;
    	case 12:
    		if(resultCode == RESULT_OK)
			{
				int serviceType = data.getIntExtra("key_sync_service_type", -1);
	    		String path = data.getStringExtra("key_new_file");
	    		onSyncFileResult(resultCode, serviceType, path);
    		}
			break;
		case 30:
			if(resultCode == RESULT_OK) {
				handlePassword(data);
			}
			break;
		case 50:
			int resId;
			switch(resultCode) {
			// 4098 is a finished upload: the new sync details are stored, a thumbnail is made and
			// the recent-file entry is updated. 4099 and 4100 only show a toast, and other codes
			// show nothing.
			case 4098:
                this.syncServiceType = data.getIntExtra("key_sync_service_type", -1);
                this.syncUpdateTime = data.getLongExtra("key_sync_updatetime", 0L);
    			syncCurrentFile = data.getStringExtra("key_sync_current_file");
    			syncFilePath = data.getStringExtra("key_sync_file_path");
    			syncStorageId = data.getStringExtra("key_sync_storage_id");
    			syncTargetId = data.getStringExtra("key_sync_target_id");
    			syncFileId = data.getStringExtra("key_sync_file_id");

                this.loadThumbnail();

                RecentFileUtil.getInstance();
                RecentFileUtil.saveFileInfo(this, syncCurrentFile, 0L, syncUpdateTime, syncFileId, "");
                resId = 0;
                break;
			case 4099:
				resId = StringIds.sync_upload_failed;
				break;
			case 4100:
				resId = StringIds.sync_upload_canceled;
				break;
			default:
				resId = 0;
				break;
			}

			if(resId > 0)
                Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
			break;
    	}
    }

	/**
	 * Same handling for save-as (12) and password (30) results that come back through a dialog
	 * fragment; only RESULT_OK is acted on.
	 */
	@Override
	public void onActivityResultByDialog(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			switch(requestCode)
			{
			case 12:
	    		int serviceType = data.getIntExtra("key_sync_service_type", -1);
	    		String path = data.getStringExtra("key_new_file");
	    		this.onSyncFileResult(resultCode, serviceType, path);
				break;
			case 30:
				handlePassword(data);
				break;
			}
		}
	}

    /**
     * A chosen target clears the sync fields and starts a save there. Otherwise the pending close
     * is dropped, and a local presentation with a pending broadcast change exits.
     */
    private void onSyncFileResult( int resultCode, int service, String newFilepath ){
    	if ( resultCode == RESULT_OK) {
			this.syncServiceType = service;
			syncCurrentFile = null;
			syncFilePath = null;
			syncServiceType = 1;
			syncStorageId = null;
			syncTargetId = null;
			syncFileId = null;
	        this.saveDocumentTo(newFilepath);
	    } else {
	    	closeOnReturn = false;
	    	if(isLocalPresentation() && (broadcastDocumentChange || broadcastPending))
	    		exitSlideShow();
	    }
    }

    /**
     * Steps in order: prepareSave, show save progress, remember the target, store the mode and
     * drop to mode 0, then ask the engine to save; the result arrives in setPageIndex. Saving to
     * another path also removes the old path from the engine's opened-file list.
     */
    private void saveDocumentTo(String newFilepath) {
		prepareSave(SaveType.SAVE);
		onProgress(ViewProgressType.SAVE, false);
		pendingSavePath = newFilepath;
		this.saving = true;
		savePageMode = pageMode;
		setPageMode(0, true);
		engine.ISaveDocument(pendingSavePath, 0);
		if(!pendingSavePath.equals(filePath)) {
			engine.DeleteOpenedFileList(filePath);
		}
    }

    /**
     * Acts only in view-together mode with pen data: a temporary save marks the document modified,
     * and any other save leaves view-together mode.
     */
    protected final void prepareSave(SaveType type) {
		if(type == SaveType.SAVE_TEMP) {
			if(engine.IGetViewTogetherMode() && engine.IExistPenDataForViewTogether())
				engine.ISetForceDocumentModified(true);
		} else {
			if(engine.IGetViewTogetherMode() && engine.IExistPenDataForViewTogether())
				engine.ISetViewTogether(false, true);
		}
	}

    /**
     * When policy allows thumbnails, points thumbnailDir at this handle's folder and runs
     * PageThumbnailRunnable 100 ms later on the calling thread's looper.
     */
    private void loadThumbnail() {
        if (MdmVendorPolicy.isThumbnailEnabled()) {
            thumbnailDir = FileNameUtil.getThumbnailDir(this, getInterfaceHandle());
        	new StringBuilder("getPageThumbnail() :: mThumbnailPath = ").append(thumbnailDir);
        	DebugLog.logStart();
            new Handler().postDelayed(new PageThumbnailRunnable(this), 100L);
        }
	}

	/**
	 * A local file with no SDK save-as is saved over itself. Otherwise a save-as screen opens with
	 * the doc type, a content mode mapped from it (e.g. type 2 gives 4, 5 gives 2, unknown types
	 * 0) and a suggested path in the last-used folder (preference key 15). Small screens get a
	 * dialog fragment, others an activity; both answer on request code 12.
	 */
	public final void saveAs() {
		if (!MdmVendorPolicy.isSdkSaveAs() && FileNameUtil.hasLocalFile(filePath)) {
			saveDocumentTo(filePath);
		} else {
			int docType = getEngineMode();
			int contentMode;
			switch (docType) {
			case 1:
				contentMode = 1;
				break;
			case 2:
				contentMode = 4;
				break;
			case 3:
				contentMode = 3;
				break;
			case 4:
				contentMode = 6;
				break;
			case 5:
				contentMode = 2;
				break;
			case 6:
				contentMode = 5;
				break;
			case 13:
				contentMode = 12;
				break;
			case 14:
				contentMode = 13;
				break;
			default:
				contentMode = 0;
				break;
			}
			String externalRootPath = Environment.getExternalStorageDirectory().toString();
			String baseFolder = MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath : externalRootPath;
			String currentFolder = AppPreferences.getInstance().getStringKey(this, 15, baseFolder);
			String currentFile = currentFolder + "/" + FileNameUtil.getFileName(filePath);

			Intent intent;
			if (MdmVendorPolicy.isSdkSaveAs()) {
				IntentProvider provider = SettingsHolder.getInstance().getSettings().intentProvider;
				SaveAction action = SaveAction.SAVE;
				intent = provider.createIntent();
			} else {
				intent = createSaveAsIntent();
			}
			intent.putExtra("key_filename", docType);
			intent.putExtra("key_current_file", currentFile);
			intent.putExtra("key_content_mode", contentMode);
			intent.putExtra("key_save_menu", 0);
			intent.putExtra("key_broadcast_mode", dualMode);
			intent.putExtra("INTCMD", intCommand);

			if (!DisplayUtil.isLargeScreen(getApplicationContext()) && !MdmVendorPolicy.isSdkSaveAs()) {
				DialogSpec spec = ViewDialogType.SAVE_AS_EDIT;
				mDialog = DialogFactory.create(spec, "save_as_edit");
				mDialog.show(getFragmentManager(), spec.getDialogName());
				mDialog.setIntent(intent);
				mDialog.setMode(12);
			} else {
				startActivityForResult(intent, 12);
			}
		}
	}

	/**
	 * Handles the dual-screen toolbar, whose buttons mirror the single-screen ones in onClickMode.
	 */
	public void onButtonClick(View v) {
		hideVideo();

		if (v == penMenuButton) {
			setPageMode(7, true);
		} else if (v == penSelectButton) {
			// The pen button steps through panels: slide mode 1 goes to menu 7, pointer 2 opens
			// colors 3, pen 4 opens options 5, and eraser 6 returns to pen 4.
			if (pageMode == 1) {
				setPageMode(7, true);
			} else if (pageMode == 2) {
				setPageMode(3, true);
			} else if (pageMode == 4) {
				setPageMode(5, true);
			} else if (pageMode == 6) {
				setPageMode(4, true);
			}
		} else if (v == eraseSelectButton) {
			if (eraseSelectButton.isSelected()) {
				setPageMode(4, true);
			} else {
				setPageMode(6, true);
			}
		} else if (v == eraseAllButton) {
			if (eraseSelectButton != null)
				eraseSelectButton.setSelected(false);

			engine.IInfraPenAllErase();

			// Setting 6 first keeps setPageMode from returning early when the mode is already 4,
			// so the pen is reapplied and the erase buttons recheck the now empty page.
			pageMode = 6;
			setPageMode(4, true);
		} else if (v == saveButton) {
			// Without pen data, a file picker opens (request 61); with pen data, dialog 38 offers
			// to save and the document is marked changed.
			if(!hasPenData()) {
				String parent = new SecureFileTree(filePath).getParent();
				String defaultFolder = parent == null ? AppPreferences.getInstance().getStringKey(this, 15, parent) : parent;

				Class<?> activity = ClassLoaderHelper.loadClass("com.privenex.filemanager.dialog.FileSelectActivity");
				Intent intent = new Intent(this, activity);

				intent.putExtra("key_interanl_mode", 17);
				intent.putExtra("key_current_folder", defaultFolder);
				intent.putExtra("key_broadcast_file_path", this.filePath);

			    startActivityForResult(intent, 61);
			} else {
				broadcastDocumentChange = true;
				showDialog(38);
			}
		} else if (v == saveAsButton) {
			saveAs();
		} else if (v == presentButton) {
			// Present toggles. Ending it returns to the loading view or resumes the show at the
			// saved slide and play state, then restores the orientation. Starting it saves the
			// slide, play state, mode, pointer or pen settings and orientation, and releases the
			// orientation lock (0 is ORIENTATION_UNDEFINED).
			if (isPresenterMode()) {
				if (modeBeforePresent == 8) {
					showLoadingView();
				} else {
					if (loadingShown) {
						hideSlideShowView(false);
					}
					SlideApi.getInstance().setSlideRange(5, startPageSlide, slideshowPlayState);
					SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

					this.slideHandler.sendEmptyMessage(0);
				}
				setOrientation(orientationBeforePresent);
			} else {
				startPageSlide = engine.IGetConfig().nCurPage;
				slideshowPlayState = engine.IGetSlideShowPlay(0, 0);

				modeBeforePresent = pageMode;

				switch (modeBeforePresent) {
				case 2:
				case 3:
					savedPointerColor = pointerColor;
					break;
				case 4:
				case 5:
				case 6:
					savedPenType = penType;
					savedPenThickness = penThickness;
					savedPenColor = penColor;
					savedPenAlpha = penAlpha;
					break;
				}

				orientationBeforePresent = this.getResources().getConfiguration().orientation;
				setOrientation(0);
			}

			presenting = !presenting;
			// The gesture handlers accept touch only while presenting, and the pointer view
			// follows the same state.
			setPenViewsEnabled(presenting);
			pointerView.setPointerEnabled(presenting);

			if (presenting) {
				presentButton.setImageResource(DrawableIds.present_stop);
				presentButton.setContentDescription(getString(StringIds.present_stop));
				hidePenIcons();

				setPageMode(9, true);

				if(loadingShown) {
					showLoadingView();
					modeBeforePresent = 8;
				}

				penMenuButton.setEnabled(true);
				penMenuMarker.setEnabled(true);
				markerActive = false;
			} else {
				presentButton.setImageResource(DrawableIds.present_start);
				presentButton.setContentDescription(getString(StringIds.present_start));
				pageMode = 0;
				switch (modeBeforePresent) {
				case 2:
				case 3:
					pointerColor = savedPointerColor;
					break;
				case 4:
				case 5:
				case 6:
					penType = savedPenType;
					penThickness = savedPenThickness;
					penColor = savedPenColor;
					penAlpha = savedPenAlpha;
			        // The pen settings go back to the engine with the same size conversion as
			        // setPageMode, e.g. 10 gives 72.
			        applyPenSettings(penType, penThickness * 72 / 10, penColor);
					break;
				}

				int restoreMode = modeBeforePresent;
				// Menu and loading modes need no reset; any other mode closes every panel and
				// re-enables only what that mode needs.
				if (restoreMode != 7 && restoreMode != 8)
				{
					pointerView.setVisibility(View.GONE);
					markerActive = false;
					markerLayout.setVisibility(View.GONE);
					penDrawOptions.setVisibility(View.GONE);
					penOptionsLayout.setVisibility(View.GONE);
					pointerView.setVisibility(View.GONE);
					penMenuButton.setSelected(false);
					penMenuMarker.setSelected(false);
					penSelectButton.setSelected(false);
					eraseSelectButton.setSelected(false);
					hidePenIcons();
					penMenuButton.setEnabled(false);
					penMenuMarker.setEnabled(false);

					lastMode = 1;
					switch (restoreMode) {
						case 1:
							penMenuButton.setEnabled(true);
							penMenuMarker.setEnabled(true);
							if (broadcastMode)
								setPenViewsEnabled(true);
							break;
						case 2:
							setPenViewsEnabled(false);
							pointerView.setVisibility(View.VISIBLE);
							break;
						case 4:
							setPenViewsEnabled(false);
		                	break;
						case 6:
							setPenViewsEnabled(false);
		                   	engine.ISetPenMode(10, false);
		                	break;
					}
					pageMode = restoreMode;
				}
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				pageSeekBar.setVisibility(View.INVISIBLE);
			}
		} else if (v == closeButton) {
			closeOnReturn = true;
			requestClose();
		}
	}

	/**
	 * In menu mode 7 a page button restarts the idle timer; in pointer mode 2 the pointer view is
	 * reset after the move.
	 */
	public void onClickPage(View v) {
		this.idleTimer.cancel();

		if(pageMode == 7)
			this.idleTimer.start();

		if (v == prevButton) {
			previousPage();
		} else if (v == nextButton) {
			nextPage();
		}

		if(pageMode == 2)
			pointerView.reset();

		prevButton.setEnabled(true);
		nextButton.setEnabled(true);
	}

	/**
	 * Single-screen toolbar. The pen button steps through panels as in onButtonClick and lays them
	 * out again. The pointer button restores the saved color and selects its swatch, and the
	 * highlight button resets the pen to the onCreate defaults. The pen-show button flips the pen
	 * frame and returns to slide mode.
	 */
	public void onClickMode(View v) {
		hideVideo();
		idleTimer.cancel();

		if (v == this.markerModeButton) {
			setPageMode(7, true);
			markerActive = false;
		} else if (v == this.penButton) {
			if (pageMode == 1) {
				setPageMode(7, true);
			} else if (pageMode == 2) {
				setPageMode(3, true);
			} else if (pageMode == 4) {
				setPageMode(5, true);
			} else if (pageMode == 6) {
				setPageMode(4, true);
			}
			applyLayoutParams(markerLayout);
			applyLayoutParams(penOptionsLayout);
			applyLayoutParams(penDrawOptions);
		} else if (v == this.eraseButton) {
			if (eraseButton.isSelected()) {
				setPageMode(4, true);
			} else {
				setPageMode(6, true);
			}
		} else if(v == this.selectButton)	{
			if(isPresenterMode()) {
				setPageMode(9, true);
			} else {
				setPageMode(1, true);
			}
			markerActive = false;
		} else if(v == this.markerButton) {
			pointerColor = pointerColorSaved;
			colorSwatch1.setSelected(false);
			colorSwatch2.setSelected(false);
			colorSwatch3.setSelected(false);
			colorSwatch4.setSelected(false);
			colorSwatch5.setSelected(false);

			currentMarkerView().setSelected(true);

			setPageMode(2, true);

			markerActive = true;
		} else if(v == this.highlightButton) {
			penType = defaultPenType;
			penThickness = defaultPenThickness;
			penColor = defaultPenColor;
			penAlpha = defaultPenAlpha;
			setPageMode(4, true);
			markerActive = true;
			if(broadcastMode
					&& this.getEngineMode() == 5)
				ToastHelper.showShortMessage(this, StringIds.highlight_unsupported);
		} else if (v == this.penShowButton) {
			setPenFrameShow(!penFrameShown);
			setPageMode(1, true);
		}
	}

	/**
	 * Erases all pen data. pageMode is set to 6 first, so setPageMode(4) does not return early and
	 * both reapplies the pen and rechecks the erase buttons.
	 */
	public void onClickEraserAll(View v) {
		if (eraseButton != null)
			eraseButton.setSelected(false);

		engine.IInfraPenAllErase();

		pageMode = 6;
		setPageMode(4, true);
	}

	/**
	 * The swatch whose fill equals the pointer color exactly, checked in order 1 to 5; null when
	 * none matches.
	 */
	private MarkerColorImageView currentMarkerView() {
		if (pointerColor == colorSwatch1.getFillColor()) {
			return colorSwatch1;
		} else if (pointerColor == colorSwatch2.getFillColor()) {
			return colorSwatch2;
		} else if (pointerColor == colorSwatch3.getFillColor()) {
			return colorSwatch3;
		} else if (pointerColor == colorSwatch4.getFillColor()) {
			return colorSwatch4;
		} else if (pointerColor == colorSwatch5.getFillColor()) {
			return colorSwatch5;
		}
		return null;
	}

	/**
	 * Shows the pointer color on the dual menu icon or on the single-screen mode button; a color
	 * matching none of swatches 2 to 5 shows the first swatch's icon.
	 */
	private void updateMarkerIcon() {
		if (this.dualMode) {
			if (pointerColor == colorSwatch2.getFillColor()) {
				penMenuMarker.setImageResource(DrawableIds.pointer_color2);
			} else if (pointerColor == colorSwatch3.getFillColor()) {
				penMenuMarker.setImageResource(DrawableIds.pointer_color3);
			} else if (pointerColor == colorSwatch4.getFillColor()) {
				penMenuMarker.setImageResource(DrawableIds.pointer_color4);
			} else if (pointerColor == colorSwatch5.getFillColor()) {
				penMenuMarker.setImageResource(DrawableIds.pointer_color5);
			} else {
				penMenuMarker.setImageResource(DrawableIds.pointer_color1);
			}
		} else {
			if (pointerColor == colorSwatch2.getFillColor()) {
				markerModeButton.setImageResource(DrawableIds.pointer_color2);
			} else if (pointerColor == colorSwatch3.getFillColor()) {
				markerModeButton.setImageResource(DrawableIds.pointer_color3);
			} else if (pointerColor == colorSwatch4.getFillColor()) {
				markerModeButton.setImageResource(DrawableIds.pointer_color4);
			} else if (pointerColor == colorSwatch5.getFillColor()) {
				markerModeButton.setImageResource(DrawableIds.pointer_color5);
			} else {
				markerModeButton.setImageResource(DrawableIds.pointer_color1);
			}
		}
	}

	// maps the option view's pen mode to the engine pen type
	private int penTypeFromMarker() {
		// Option-view modes 0, 1, 2 and 3 give engine pen types 2, 5, 1 and 8; any other mode
		// gives 0.
		int penType = 0;

		switch (penDrawOptions.getPenMode()) {
		case 0:
			penType = 2;
			break;
		case 1:
			penType = 5;
			break;
		case 2:
			penType = 1;
			break;
		case 3:
			penType = 8;
			break;
		default:
			break;
		}
		return penType;
	}

	private void hidePenIcons() {
		penMenuMarker.setImageResource(DrawableIds.pen_menu_normal);
		penSelectButton.setVisibility(View.GONE);
		eraseSelectButton.setVisibility(View.GONE);
		eraseAllButton.setVisibility(View.GONE);
	}

	/**
	 * Picks the panel by identity, not by type. Dual mode uses plain wrap-content; single-screen
	 * panels get a 61 dp left margin in landscape and a 44 dp top margin in portrait. The marker
	 * layout is changed only in dual mode.
	 */
	private void applyLayoutParams(Object target) {
		if (target instanceof LinearLayout && markerLayout == (LinearLayout) target) {
			if (dualMode) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DisplayUtil.dpToPx(this, 5.0f);
				params.leftMargin = DisplayUtil.dpToPx(this, 1.0f);
				markerLayout.setLayoutParams(params);
			}
		} else if (target instanceof LinearLayout && penOptionsLayout == (LinearLayout) target) {
			if (dualMode) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				penOptionsLayout.setLayoutParams(params);
			} else if (!portraitMode) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DisplayUtil.dpToPx(this, 35.33f);
				params.leftMargin = DisplayUtil.dpToPx(this, 61.0f);
				penOptionsLayout.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DisplayUtil.dpToPx(this, 44.0f);
				params.leftMargin = DisplayUtil.dpToPx(this, 0.0f);
				penOptionsLayout.setLayoutParams(params);
			}
		} else if (target instanceof PenDrawOptionsView && penDrawOptions == (PenDrawOptionsView) target) {
			if (dualMode) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				penDrawOptions.setLayoutParams(params);
			} else if (!portraitMode) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DisplayUtil.dpToPx(this, 0.0f);
				params.leftMargin = DisplayUtil.dpToPx(this, 61.0f);
				penDrawOptions.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DisplayUtil.dpToPx(this, 44.0f);
				params.leftMargin = DisplayUtil.dpToPx(this, 0.0f);
				penDrawOptions.setLayoutParams(params);
			}
		}
	}

	/**
	 * In pen or eraser mode, enables the erase buttons only when the current page has pen data,
	 * and leaves eraser mode for pen mode once nothing is left to erase.
	 */
	public final void refreshPenButtons() {
		if(pageMode == 4 || pageMode == 6) {
			int pageNo = engine.IGetConfig().nCurPage;
			boolean existPenData = false;

			if (engine.IIsPenDataForSlideShow(pageNo) > 0)
				existPenData = true;

			this.eraseButton.setEnabled(existPenData);
			this.eraseAllPenButton.setEnabled(existPenData);

			if(dualMode) {
				this.eraseSelectButton.setSelected(this.eraseButton.isSelected());
				this.eraseSelectButton.setEnabled(existPenData);
				this.eraseAllButton.setEnabled(existPenData);
			}

			if(pageMode == 6 && !existPenData)
				setPageMode(4, true);
		}
	}

	/**
	 * The engine call runs only when glSyncPending is set, and runs under the shared lock, so each
	 * pending request reaches the engine once.
	 */
	private void setGlSync(boolean sync) {
		DebugLog.logStart();

		if(this.glSyncPending) {
			synchronized (lock) {
				engine.ISetPPTSlideGLSync(sync);
				this.glSyncPending = false;
			}
		}
	}

	/**
	 * Sets draw mode and pen type before size, color and transparency, then redraws the page with
	 * the new pen.
	 */
	private void applyPenSettings(int type, int thickness, int color) {
		engine.ISetInfraPenDrawMode(1);
		engine.ISetPenMode(type, true);
		engine.ISetPenSize(thickness);
		engine.ISetPenColor(color);

		// highlighter strokes are drawn half transparent
		if (type == 5) {
			engine.ISetPenTransparency(128);
		} else {
			engine.ISetPenTransparency(255);
		}
		engine.IEditPageRedrawBitmap();
	}

	/**
	 * The engine is changed only when its flag differs, and penFrameShown is read back from it
	 * afterwards; the highlight button is enabled only while the frame is shown.
	 */
	private void setPenFrameShow(boolean show) {
		if (EvInterface.getInterface().IsPenDrawFrameShow() != show)
			engine.ISetInfraPenShow(show);

		penFrameShown = engine.IsPenDrawFrameShow();
		if (penFrameShown) {
			penShowButton.setImageResource(DrawableIds.pen_show_on);
		} else {
			penShowButton.setImageResource(DrawableIds.pen_show_off);
		}
		highlightButton.setEnabled(penFrameShown);
	}

	private void setPenViewsEnabled(boolean enabled) {
		if(mainRenderer != null)
			mainRenderer.setTouchEnabled(enabled);
		if(subRenderer != null)
			subRenderer.setTouchEnabled(enabled);
	}

	/**
	 * Maps a Configuration orientation to a requested one: undefined unlocks, landscape locks
	 * landscape, and anything else locks portrait.
	 */
	private void setOrientation(int configOrientation) {
		if (configOrientation == Configuration.ORIENTATION_UNDEFINED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/** The page indicator reads the current slide and the slide count, e.g. "2 / 5". */
	final void updatePageIndicator() {
		pageIndicator.setText(engine.IGetConfig().nCurPage + " / " + totalPages);
	}

	/**
	 * Builds the label plus the format applied to count - 1, e.g. a count of 4 formats 3; the part
	 * after the label gets the highlight color.
	 */
	final void updatePageCount(int count) {
		this.displayPage = count;
		String label = getResources().getString(StringIds.count_label);
		String format = getResources().getString(StringIds.count_format);
		String text = label + String.format(format, Integer.valueOf(count - 1));
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(text);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.count_highlight)),
				label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		pageCountText.setText(builder);
	}

	/**
	 * When either the overlay or the video view is visible, stops playback, hides the video views
	 * and resets subRenderer.mediaState. Once exitSlideShow has cleared videoView, nothing
	 * happens.
	 */
	private void hideVideo() {
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.stopPlayback();
			}
			if (videoOverlay.getVisibility() == View.VISIBLE) {
				subRenderer.mediaState = 0;
				videoContainer.setVisibility(View.GONE);
				videoOverlay.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);
			}
			if (videoView.getVisibility() == View.VISIBLE) {
				subRenderer.mediaState = 0;
				videoContainer.setVisibility(View.GONE);
				videoOverlay.setVisibility(View.GONE);
				videoView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Progress 0..100 for a page. For the whole document each step is 100 / (totalPages - 1),
	 * counted from page 1: 5 slides, page 3 gives 25 * 2 = 50. For a range each step is 100 /
	 * (lastPage - startPage), counted from startPage: range 3 to 7, page 5 gives 25 * 2 = 50.
	 */
	public final int pageToProgress(int page) {
		float fragment = ((float) 100) / ((float) (lastPage == 0 ? totalPages - 1 : lastPage - startPage));
		int result = (int) (lastPage == 0 ? (fragment * (page - 1)) : (fragment * ((lastPage - startPage) - (lastPage - page))));
		return result;
	}

	/**
	 * Inverse of pageToProgress over the range. e.g. for 1 to 5, progress 50 gives 1 + 2 + 1 = 4;
	 * progress 0 gives 1 after the step back; progress 100 gives 6, clamped to 5.
	 */
	public final int currentPageFromProgress() {
		float f_progress = pageSeekBar.getProgress() / (float) 100;
		int currentPage = startPage + (int) ((float) (lastPage - startPage) * f_progress) + 1;

		if(f_progress <= 0)
			currentPage -= 1;

		if (currentPage < startPage)
			currentPage = startPage;
		else if (currentPage > lastPage)
			currentPage = lastPage;
		return currentPage;
	}

	/**
	 * Switches surfaces only on a real change. Going to bitmaps releases GL sync and draws the
	 * current bitmap before the GL surface is made invisible; going to GL only shows the GL
	 * surface.
	 */
	protected final void setViewMode(boolean useGLES) {
    	if(useGles != useGLES) {
	        useGles = useGLES;
	        new StringBuilder("setViewMode::m_bIsUseGLES = ").append(useGles);
	        DebugLog.logStart();

	        if(useGles) {
	        	this.glSurface.setVisibility(View.VISIBLE);
	        } else {
	        	this.slideImage.setVisibility(View.VISIBLE);

	        	new StringBuilder("setViewMode::mSlideImage.getWidth() = ").append(slideImage.getWidth())
	        			.append("mSlideImage.getHeight() =").append(slideImage.getHeight());
				DebugLog.logStart();

				setGlSync(false);
				slideImage.drawBitmapToSurface();
	        	this.glSurface.setVisibility(View.INVISIBLE);
	        }
    	}
	}

	public final boolean isUseGles() {
		return useGles;
	}

	/**
	 * The document type comes from the file extension, not from the engine; saveAs and
	 * requestClose branch on it.
	 */
	final int getEngineMode() {
	    DocumentEngine documentEngine = DocumentEngine.getInstance();
        return documentEngine.getDocTypeByExtension(this.filePath);
	}

	/**
	 * Central mode switch. Modes handled: 1 slide, 2 pointer, 3 pointer colors, 4 pen, 5 pen
	 * options, 6 eraser, 7 menu, 8 loading, 9 presenter, and 0 while saving. A call for the
	 * current mode, or after the show has finished, does nothing. Each mode picks a
	 * ToolbarVisibility row that sets the toolbar parts' visibility at the end.
	 */
	final void setPageMode(int pageMode, boolean forceSet) {
		if(this.pageMode == pageMode)
			return;

		if(finished)
			return;

		penButton.setSelected(false);
		eraseButton.setSelected(false);

		if (!dualMode) {
			switch (pageMode) {
	        case 1:
	        	markerModeButton.setImageResource(DrawableIds.mode_slide);
	        	break;
			case 2:
			case 3:
				markerModeButton.setImageResource(DrawableIds.mode_pointer);
				this.updateMarkerIcon();
				break;
			case 4:
			case 5:
			case 6:
				markerModeButton.setPaintColor(this.penDrawOptions.getPenColor());
				markerModeButton.setImageResource(DrawableIds.mode_pen);
				break;
			}
		} else {
			switch (pageMode) {
			case 1:
			case 9:
				penMenuMarker.setImageResource(DrawableIds.pen_menu_normal);
				break;
			case 2:
			case 3:
				penMenuMarker.setImageResource(DrawableIds.pen_menu_pointer);
				this.updateMarkerIcon();
				break;
			case 4:
			case 5:
			case 6:
				penMenuMarker.setPaintColor(this.penDrawOptions.getPenColor());
				penMenuMarker.setImageResource(DrawableIds.pen_menu_pen);
				break;
			}
		}

		// With forceSet, a live GL show is halted before the mode changes.
		if (forceSet && this.glSurface.getVisibility() == View.VISIBLE) {
			if(SlideApi.getInstance().toggleEnabled(false))
				SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
		}

		int[] buttonEnabledModes = ToolbarVisibility.DEFAULT;

		switch (pageMode) {
		case 1:
			if(dualMode) {
				if(broadcastMode) {
					setPenViewsEnabled(true);
					break;
				}
				if(!presenting)
					setPenViewsEnabled(true);
			}
			break;
		case 2:
			buttonEnabledModes = ToolbarVisibility.POINTER;
			penButton.setContentDescription(getString(StringIds.pen_button_description));
			pointerView.setColor(pointerColor);
			break;
		case 3:
			buttonEnabledModes = ToolbarVisibility.POINTER_COLORS;
			penButton.setSelected(true);
			break;
		case 4: {
			int curPage = engine.IGetConfig().nCurPage;
			boolean existPenData = false;

			if (engine.IIsPenDataForSlideShow(curPage) > 0)
				existPenData = true;

			this.eraseButton.setEnabled(existPenData);
			this.eraseAllPenButton.setEnabled(existPenData);
			buttonEnabledModes = ToolbarVisibility.PEN;
			penButton.setContentDescription(getString(StringIds.pen_button_description));

			this.penType = this.penTypeFromMarker();
			this.penThickness = this.penDrawOptions.getPenSize();
			this.penColor = penDrawOptions.getPenColor();
			this.penAlpha = PenDrawOptionsView.getOpaqueAlpha();
			applyPenSettings(this.penType, this.penThickness * 72 / 10, this.penColor);

			if (!engine.IsPenDrawFrameShow()) {
				engine.ISetInfraPenShow(true);
			}
			break;
		}
		case 5:
			buttonEnabledModes = ToolbarVisibility.PEN_OPTIONS;
			penButton.setSelected(true);
			break;
		case 6:
			buttonEnabledModes = ToolbarVisibility.ERASER;
			eraseButton.setSelected(true);

			if(dualMode)
				engine.ISetPenMode(10, false);
			else
				engine.ISetPenMode(10, true);
			break;
		case 7:
			this.idleTimer.start();
			buttonEnabledModes = ToolbarVisibility.MENU;

			this.selectButton.setSelected(false);
			this.markerButton.setSelected(false);
			this.highlightButton.setSelected(false);

			if(!this.dualMode){
				// this.pageMode still holds the old mode here, so the menu marks the tool that was
				// in use.
				if(this.pageMode == 1)
					this.selectButton.setSelected(true);
				else if(this.pageMode == 2)
					this.markerButton.setSelected(true);
				else if(this.pageMode == 4 || this.pageMode == 6)
					this.highlightButton.setSelected(true);
			}

			// Password documents lose the highlight and pen tools in the menu.
			if(this.passwordDocument && (highlightButton.getVisibility() == View.VISIBLE || penLayout.getVisibility() == View.VISIBLE)) {
				highlightButton.setVisibility(View.GONE);
				penLayout.setVisibility(View.GONE);
				this.markerButton.setBackgroundResource(DrawableIds.toolbar_button_bg);
			}
			break;
		case 8:
			this.idleTimer.cancel();
			buttonEnabledModes = ToolbarVisibility.WAITING;
			break;
		}

		if (dualMode) {
			this.penSelectButton.setSelected(this.penButton.isSelected());
			this.eraseSelectButton.setSelected(this.eraseButton.isSelected());
			this.eraseSelectButton.setEnabled(this.eraseButton.isEnabled());
			this.eraseAllButton.setEnabled(this.eraseAllPenButton.isEnabled());
		}

		// The new mode is stored only after the switch above, and both gesture handlers follow it.
		this.pageMode = pageMode;
		mainRenderer.setMode(this.pageMode);
		subRenderer.setMode(this.pageMode);

		// Row entries: 0 mode button and indicator, 1 pen button, 2 erase buttons, 3 page buttons,
		// 4 marker layout, 5 pointer color panel, 6 pen options.
		markerModeButton.setVisibility(buttonEnabledModes[0]);
		pageIndicator.setVisibility(buttonEnabledModes[0]);
		updatePageIndicator();

		penButton.setVisibility(buttonEnabledModes[1]);
		eraseAllPenButton.setVisibility(buttonEnabledModes[2]);
		eraseButton.setVisibility(buttonEnabledModes[2]);
		prevButton.setVisibility(buttonEnabledModes[3]);
		nextButton.setVisibility(buttonEnabledModes[3]);
		markerLayout.setVisibility(buttonEnabledModes[4]);
		penOptionsLayout.setVisibility(buttonEnabledModes[5]);
		penDrawOptions.setVisibility(buttonEnabledModes[6]);

		// The pointer view shows in the pointer modes and keeps its current state in menu mode 7.
		if(this.pageMode == 2 || this.pageMode == 3) {
			pointerView.setVisibility(View.VISIBLE);
		} else if(this.pageMode != 7) {
			pointerView.setVisibility(View.GONE);
		}

		if(this.pageMode == 8) {
			pageIndicator.setVisibility(View.VISIBLE);
			pageSeekBar.setVisibility(View.INVISIBLE);
		} else if(this.pageMode == 1) {
			pageSeekBar.setVisibility(View.INVISIBLE);
			pageIndicator.setVisibility(View.GONE);
		} else {
			pageSeekBar.setVisibility(View.VISIBLE);
		}
	}

	// --------------------------------------------------------------------------
	// method | dual display state
	// --------------------------------------------------------------------------
	public final boolean isLocalPresentation() {
		return (dualMode && !broadcastMode);
	}

	private boolean isBroadcastMode() {
		return (dualMode && broadcastMode);
	}

	public final boolean isPresenterMode() {
		return (dualMode && presenting);
	}

	public final boolean isDualMode() {
		return dualMode;
	}

	private boolean isNavigable() {
		return !dualMode && pageNavigable;
	}

	public final boolean isSideFlag() {
		return this.sideFlag;
	}

	public final void setSideFlag(boolean sideFlag) {
		this.sideFlag = sideFlag;
	}

	/**
	 * A page already in the history moves to the top instead of appearing twice; index 0 is the
	 * bottom of the Stack, the oldest page, and is the one trimmed.
	 */
	public final void pushPageHistory() {
		int progressPage = this.currentPageFromProgress();

		if(pageHistory.isEmpty()) {
			pageHistory.push(progressPage);
		} else if(pageHistory.contains(progressPage)) {
			pageHistory.remove(Integer.valueOf(progressPage));
			pageHistory.push(progressPage);
		} else {
			pageHistory.push(progressPage);
		}

		// keep the ten most recent pages
		if(pageHistory.size() > 10)
			pageHistory.remove(0);
	}

	public final void clearPendingFlag() {
		this.pendingFlag = false;
	}
}
