/*
 * Runs the editor screen for a document. It inflates the root layout and binds the drawing surface
 * to the engine through EvInterface. It routes engine callbacks (onEngineCommand, execute,
 * onDrawBitmap) and action-bar and menu ids to the ruler, the memo and track-changes panels, the
 * read-aloud controls and sub-activities. Read-aloud state lives in ttsController, which is
 * non-null from its creation in updateTtsState until exitTtsMode, onBackPressed or onDestroy
 * releases it, and in ttsPlaying, which matches the play/pause icon. rulerView,
 * memoPanelController and trackChangesController are only assigned in onActivityCreated, so the
 * code that uses them depends on that call having completed.
 */
package com.privenex.document.hwp;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.AppSettings;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.panel.TextContentPanel;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.BookmarkPopupWindow;
import com.privenex.config.PlatformUtil;
import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.FragmentRuntimeException;
import com.privenex.document.baseframe.controller.DocumentEditorController;
import com.privenex.document.extension.actionbar.ActionBarBackHandler;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.word.BookmarkActivity;
import com.privenex.document.word.HeaderFooterActivity;
import com.privenex.document.word.PageLayoutActivity;
import com.privenex.document.word.TraceSettingsActivity;
import com.privenex.document.word.panel.MemoPanelController;
import com.privenex.document.word.panel.WordTrackingManager;
import com.privenex.engine.DocumentWriter;
import com.privenex.engine.ThumbnailSource;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.MarkupMode;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.view.TtsController;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;
import com.privenex.polarisoffice.entbiz.drawable.ButtonIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.polarisoffice.entbiz.gd.common.SpellCheckOptionsDialog;
import com.privenex.polarisoffice.entbiz.gd.common.RulerView;
import com.privenex.polarisoffice.entbiz.gd.common.TaskQueue;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.HwpContextMenu;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HwpEditorFragment extends EvBaseEditorFragment implements KeyEventListener, ActionBarBackHandler, ThumbnailSource, DocumentWriter, E.EV_BOOKMARK_EDITOR_MODE {
	/**
	 * Assigned in onActivityCreated and nulled in onDestroy; execute's ruler cases, handleBackKey
	 * and the options dialog use it without a null check, so they must run between those two
	 * points.
	 */
	RulerView rulerView;
	/**
	 * Created and shown by onTotalLoadComplete only when the engine reports a bookmark page above
	 * zero; dismissed and cleared in onDestroy.
	 */
	private BookmarkPopupWindow filenamePopup;
	/**
	 * Name of the activity preferences read in onLoadComplete, where the stored "RULER" flag
	 * decides whether the ruler starts shown.
	 */
	private final String viewModePrefsKey = "WORD_VIEW_MODE";
	/**
	 * Null whenever read-aloud is off; the TTS helpers check for null and do nothing in that case.
	 */
	TtsController ttsController;
	/**
	 * Flipped by toggleNoMarginView and reset from the engine's view option when the options
	 * dialog is built; while it is true, action-bar event 98 will not show the ruler.
	 */
	boolean noMarginView;
	// Set once the document has loaded (or in open mode 1); enables the REFLOW_TEXT item of the options dialog.
	boolean reflowTextEnabled = false;
	// Page of the last-read bookmark, from the engine once the whole document has loaded.
	int bookmarkPage = 0;
	private boolean reflowEnabled;
	/**
	 * Latch so that onEngineCommand case 5 changes the window's soft-input mode at most once per
	 * fragment.
	 */
	private boolean softInputAdjusted;
	/**
	 * Copied from EngineSession after action-bar event 8 toggles memo display.
	 */
	public boolean memoEnabled;
	TextContentPanel contentPanel;
	public MemoPanelController memoPanelController;
	public WordTrackingManager trackChangesController;

	private final int stateIdle = 0;
	private final int stateBusy = 1;
	private final int stateDone = 2;
	/**
	 * Id taken from EngineSession in onEngineCommand case 15; -1 means no panel is opened for the
	 * result.
	 */
	int selectionType = -1;
	/**
	 * Created in onActivityCreated and attached to the read-aloud panel and its buttons by
	 * showTtsPanel, so that panel must not be built before onActivityCreated.
	 */
	View.OnKeyListener keyListener;
	RelativeLayout overlayLayout;
	/**
	 * Passed to the engine by applyHeaderFooterOption, which does nothing while it is null.
	 */
	EV.HEADER_FOOTER_OPTION headerFooterOption;
	/**
	 * True only when the most recent onDrawBitmap call drew layer 26; setRenderMode reads it.
	 */
	private boolean pageBreakDrawn;
	/**
	 * Cached by getThumbnail and reused while the requested size stays the same; the zoom
	 * animations display it.
	 */
	private Bitmap snapshotBitmap;
	LinearLayout animationContainer;
	/**
	 * Set by applyOptions and cleared by resetAnimatingPage; while it is false the zoom methods
	 * only request the next bitmap and show nothing.
	 */
	boolean animatingPage;
	/**
	 * When true, the zoom methods still add the snapshot image to the container but do not start
	 * the animation.
	 */
	boolean skipAnimation;
	private View.OnClickListener optionClickListener = new MemoClickListener(this);
	private Handler ttsHandler = new TtsHandler(this);
	View ttsPanel;
	protected ImageView ttsPrevButton;
	ImageView ttsNextButton;
	ImageView ttsToggleButton;
	/**
	 * Starts true and is kept equal to the toggle icon: pause while true, play while false.
	 */
	boolean ttsPlaying = true;
	View.OnClickListener ttsClickListener = new TtsClickListener(this);
	View.OnLongClickListener ttsLongClickListener = new TtsLongClickListener(this);
	/**
	 * The options dialog from action-bar event 121, kept so that onTotalLoadComplete can enable
	 * its REFLOW_TEXT item once loading finishes.
	 */
	private SpellCheckOptionsDialog activeMenu;
	/**
	 * Receives the choices from both the options dialog (event 121) and the list dialog (event
	 * 133).
	 */
	private Handler menuListener = new SettingsHandler(this);

	/**
	 * Releases and clears the controller before hiding the panel. It then puts focus back on the
	 * document view, so the hidden panel no longer holds key input. Finally it switches the action
	 * bar and the edit mode back to normal.
	 */
	static void exitTtsMode(HwpEditorFragment fragment) {
		if (fragment.ttsController != null) {
			fragment.ttsController.release();
			fragment.ttsController = null;
		}
		if (fragment.ttsPanel != null && fragment.ttsPanel.isShown()) {
			fragment.ttsPanel.setVisibility(View.GONE);
		}
		fragment.getBaseView().requestFocus();
		fragment.getBaseView().requestFocusFromTouch();
		fragment.actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ACTIONBAR, new Object[]{66});
		fragment.baseView.setEditMode(EditMode.NORMAL);
	}

	/**
	 * Passes the note value to the engine; the second argument is always 0.
	 */
	static void setRefNote(HwpEditorFragment fragment, int note) {
		fragment.evInterface.ISetRefNote(note, 0);
	}

	/**
	 * Looks up the panel and its three buttons only on the first call and reuses them after that.
	 * Each button gets the click, key and long-click listeners.
	 */
	static void showTtsPanel(HwpEditorFragment fragment) {
		if (fragment.ttsPanel == null) {
			fragment.ttsPanel = fragment.findView(ButtonIds.tts_panel);
			fragment.ttsPrevButton = (ImageView) fragment.findView(ButtonIds.tts_prev);
			fragment.ttsPrevButton.setOnClickListener(fragment.ttsClickListener);
			fragment.ttsPrevButton.setOnKeyListener(fragment.keyListener);
			fragment.ttsPrevButton.setOnLongClickListener(fragment.ttsLongClickListener);
			fragment.ttsPrevButton.setFocusable(true);
			fragment.ttsToggleButton = (ImageView) fragment.findView(ButtonIds.tts_play);
			fragment.ttsToggleButton.setOnClickListener(fragment.ttsClickListener);
			fragment.ttsToggleButton.setOnKeyListener(fragment.keyListener);
			fragment.ttsToggleButton.setOnLongClickListener(fragment.ttsLongClickListener);
			fragment.ttsToggleButton.setFocusable(true);
			fragment.ttsNextButton = (ImageView) fragment.findView(ButtonIds.tts_next);
			fragment.ttsNextButton.setOnClickListener(fragment.ttsClickListener);
			fragment.ttsNextButton.setOnKeyListener(fragment.keyListener);
			fragment.ttsNextButton.setOnLongClickListener(fragment.ttsLongClickListener);
			fragment.ttsNextButton.setFocusable(true);
		}
		// Only a panel that was GONE is reset to playing with the pause icon; a panel that is
		// already visible keeps its current icon and state.
		if (fragment.ttsPanel.getVisibility() == View.GONE) {
			fragment.ttsPlaying = true;
			fragment.ttsToggleButton.setImageResource(DrawableIds.tts_pause);
			fragment.ttsPanel.setVisibility(View.VISIBLE);
		}
		// Focus is requested on every call, so the panel's key listener receives the keys even
		// when the panel was already visible.
		fragment.ttsPanel.setOnKeyListener(fragment.keyListener);
		fragment.ttsPanel.setFocusable(true);
		fragment.ttsPanel.requestFocus();
		fragment.ttsPanel.requestFocusFromTouch();
	}

	static void markTtsPlaying(HwpEditorFragment fragment) {
		fragment.ttsPlaying = true;
	}

	/**
	 * Both sentence-skip helpers do nothing when read-aloud is off.
	 */
	static void ttsSkipForward(HwpEditorFragment fragment) {
		if (fragment.ttsController != null) {
			fragment.ttsController.readNextSentence();
		}
	}

	static void ttsSkipBackward(HwpEditorFragment fragment) {
		if (fragment.ttsController != null) {
			fragment.ttsController.readPreviousSentence();
		}
	}

	/**
	 * The ruler is shown or hidden here only when it is locked, meaning the user turned it on.
	 * Example: a locked ruler with the flag going from false to true is hidden. The engine is told
	 * on every call, whatever the ruler's state.
	 */
	static void toggleNoMarginView(HwpEditorFragment fragment) {
		fragment.noMarginView = !fragment.noMarginView;
		if (fragment.rulerView != null && fragment.rulerView.isLocked()) {
			if (fragment.noMarginView) {
				fragment.rulerView.hide();
			} else {
				fragment.rulerView.show();
			}
		}
		EvInterface.getInterface().INoMarginView();
	}

	static void showBookmarks(HwpEditorFragment fragment) {
		fragment.openBookmarkActivity();
	}

	static void resetAnimatingPage(HwpEditorFragment fragment) {
		fragment.animatingPage = false;
	}

	/**
	 * Runs the base handling first. A display mode of 1 also switches the engine view mode to 1.
	 * It then asks for the page thumbnail, and opens the navigation screen only for documents that
	 * are neither new nor read-only. The screen change and the ruler restore are posted to the UI
	 * handler rather than run inline.
	 */
	@Override
	public final void onLoadComplete() {
		super.onLoadComplete();
		if (((DocumentSession) docInfo).getDisplayMode() == 1) {
			EvInterface.getInterface().ISetViewMode(1);
		}
		docFunction.executeDocCommand(EngineCommand.GET_PAGE_THUMBNAIL);
		if (!((DocumentSession) docInfo).isNewDocument() && !docInfo.isReadOnly()) {
			actionBarListener.dispatchAction(ActionBarEvent.NAVI_SCREEN, new Object[]{});
		}
		uiHandler.post(new ChangeScreenRunnable(this));
		getActivity();
		// Defaults to false when the preference has never been stored, so the ruler then starts
		// hidden.
		boolean rulerShown = getActivityPreferences(viewModePrefsKey).getBoolean("RULER", false);
		uiHandler.post(new RulerToggleRunnable(this, rulerShown));
	}

	/**
	 * Runs once the whole document has loaded. It enables REFLOW_TEXT on an options dialog that is
	 * already open and, when a last-read page exists, shows a popup with the file name.
	 */
	@Override
	protected final void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		reflowTextEnabled = true;

		if (activeMenu != null) {
			activeMenu.enableOption("REFLOW_TEXT");
		}

		bookmarkPage = EvInterface.getInterface().IBookmarkInfo().nPage;
		if (bookmarkPage > 0) {
			String filename = getActivity().getIntent().getStringExtra("key_filename");
			// The popup sits below the status bar, the action bar and a fixed margin. Example: 24
			// + 56 + 8 gives an offset of 88 pixels.
			int anchorOffset = DisplayUtil.getStatusBarHeight(getActivity().getWindow()) + actionBarListener.getActionBarHeight() + getResources().getDimensionPixelSize(DimenRes.popup_offset);
			filenamePopup = new BookmarkPopupWindow(getActivity(), filename, anchorOffset, docInfo.getDocType());
			filenamePopup.showAtBottomRight();
		}
	}

	/**
	 * Registers this fragment and docFunction as the engine's word and mobile-view listeners;
	 * onReleaseEngine clears the same two registrations, so the two methods must stay paired.
	 */
	@Override
	protected final void refreshEngine() {
		EvInterface.getInterface().ISetWordListener(this, this, docFunction);
		EvInterface.getInterface().ISetMobileViewListener(this);
	}

	@Override
	protected final void onReleaseEngine() {
		EvInterface.getInterface().ISetWordListener(null, null, null);
		EvInterface.getInterface().ISetMobileViewListener(null);
	}

	/**
	 * The same view serves as both surfaceView and baseView. It is bound after assignment, and
	 * then the edit function, the editor controller and the print controller are created around
	 * this fragment.
	 */
	@Override
	protected void loadDocument() {
		surfaceView = (EvBaseView) findView(ButtonIds.document_view);
		baseView = (EvBaseView) surfaceView;
		bindSurfaceView();
		docFunction = new DocumentEditFunction(this);
		documentSession = new DocumentEditorController(this);
		printManager = new PrintController(this);
	}

	/**
	 * The extension panel exists only for restricted sessions; onEngineCommand case 3 checks the
	 * same restriction before using it.
	 */
	@Override
	protected void prepareUi() {
		docInfo.getFilePath();
		actionBarListener = new DocumentActionBarController(this);
		activePanel = ((DocumentEditFunction) docFunction).getPanelController();
		if (Restrictions.isRestricted(this)) {
			extensionPanel = new ExtraPanel(this);
		}
	}

	@Override
	public final void onDocumentPrepared() {
		TtsController controller = ttsController;
	}

	/**
	 * Handled cases return 1, and some of them also call the base class; any other type returns
	 * whatever the base class returns.
	 */
	@Override
	public final int onEngineCommand(int type, int subType, int param1, int param2, int param3, Object object) {
		switch (type) {
		case 3:
			if (Restrictions.isRestricted(this)) {
				extensionPanel.setFragment(this);
			}
			break;
		case 5:
			// Compares the window's visible frame with the display height. When the bottom edge
			// differs in display mode 1, the soft-input mode is changed once, guarded by
			// softInputAdjusted.
			Rect rectangle = new Rect();
			Window window = getActivity().getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			Display display = ((WindowManager) getSystemServiceByName(Context.WINDOW_SERVICE)).getDefaultDisplay();

			if (((DocumentSession) docInfo).getDisplayMode() == 1 && softInputAdjusted == false && rectangle.bottom != display.getHeight()) {
				softInputAdjusted = true;
				getActivity().getWindow().setSoftInputMode(531);
			}
			// While reading aloud outside web mode, the engine view mode is set to 1 before the
			// base class handles the event.
			if ((getToolMode() == EditMode.TTS) && !isWebMode()) {
				EvInterface.getInterface().ISetViewMode(1);
			}
			super.onEngineCommand(type, subType, param1, param2, param3, object);
			break;
		case 9:
			if (actionBarListener != null) {
				activePanel.hide();
				getBaseView().getEditor().resetComposing();
				if (getBaseView().getGestureProc().getSelectionModel().isShowing()) {
					getBaseView().getGestureProc().getSelectionModel().dismiss();
				}
			}
			super.onEngineCommand(type, subType, param1, param2, param3, object);
			break;
		// Sends a TTS update only when the comparison flips. Example: subType 5 and param1 3 give
		// true, while param2 2 and param3 2 give false; because they differ, an update is sent.
		case 12:
			if (ttsController != null && isWebMode()) {
				boolean isCurSelect = (subType > param1);
				boolean isPrevSelect = (param2 > param3);
				if (isCurSelect != isPrevSelect) {
					sendTtsUpdate();
				}
			}
			super.onEngineCommand(type, subType, param1, param2, param3, object);
			break;
		case 15:
			// The object must be an Integer; a null value would fail on unboxing.
			int result = (Integer) object;
			closeTransientPanels();
			selectionType = EngineSession.getInstance().getId();
			// In landscape the keyboard is hidden first and the panel opens 300 ms later through
			// TextPanelRunnable. In portrait the memo panel opens at once and the keyboard is
			// shown after a delay.
			if (selectionType != -1) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					InputMethodHelper.hideSoftInput(getActivity(), baseView.getWindowToken());
					Handler handler = new Handler();
					handler.postDelayed(new TextPanelRunnable(this, result), 300L);
				} else {
					memoPanelController.showPanel();
					memoPanelController.showResult(selectionType, result);
					InputMethodHelper.showSoftInputDelayed(contentPanel, getBaseView());
				}
			}
			break;
		// The base class handles this type only when subType is 0; other subtypes are handled with
		// no action.
		case 41:
			if (subType == 0)
				super.onEngineCommand(type, subType, param1, param2, param3, object);
			break;
		case 42:
			updateTtsState(true);
			break;
		case 49:
			// Skipped entirely in view mode 2. Pen, table and other modes all relayout and clear
			// focus, but find mode never does, and the remaining modes do only when the action-bar
			// controller exists.
			if (docInfo.getViewMode() != 2) {
				if (getToolMode() == EditMode.PEN_DRAW ||
						getToolMode() == EditMode.PEN_HIGHLIGHT ||
						getToolMode() == EditMode.PEN_RULER) {
					baseView.requestLayout();
					baseView.clearFocus();

				} else if (getToolMode() == EditMode.EDIT_DRAW_TABLE ||
						getToolMode() == EditMode.EDIT_DELETE_TABLE) {
					baseView.requestLayout();
					baseView.clearFocus();

				} else if (getToolMode() != EditMode.FIND) {
					if (actionBarListener != null) {
						baseView.requestLayout();
						baseView.clearFocus();
					}
				}
			}
			break;
		case 54:
			closeContentPanel();
			break;
		default:
			return super.onEngineCommand(type, subType, param1, param2, param3, object);
		}
		return 1;
	}

	/**
	 * Engine events that concern the ruler, cursor drawing, templates and the edit panel are
	 * handled here. Panel events are forwarded as document commands, with param1 boxed where the
	 * command takes it; every other event goes to the base class.
	 */
	@Override
	public void execute(EngineEvent type, int param1, int param2, int param3, int param4, Object... objects) {
		switch (type) {
		case ON_LOAD_COMPLETE:
			// With an SDK handler present, the author from the SDK settings is stored first, so
			// the value the engine receives is that author; without a handler, the previously
			// stored setting is used.
			if (MdmVendorPolicy.hasSdkHandler()) {
				String author = SettingsHolder.getInstance().getSettings().userInfo.author;
				AppSettings.setSetting(getActivity(), author);
			}
			EvInterface.getInterface().ISetDocAuthor(AppSettings.getSetting(getActivity()));
			onLoadComplete();
			break;
		case ON_SHOW_RULER_RESTORE:
			if (rulerView.isLocked()) {
				rulerView.show();
			}
			break;
		case ON_HIDE_RULER:
			if (rulerView.isLocked()) {
				rulerView.hide();
			}
			break;
		case ON_END_BROADCAST:
			reflowIfEnabled();
			break;
		case eOnNeedToCursorDraw:
			if (surfaceView.isFocused()) {
				surfaceView.drawFrame();
			}
			break;
		case eOnTemplateDocument:
			onTemplateLoaded();
			break;
		case eOnHideEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_HIDE, new Object[]{param1});
			break;
		case eOnHideComponentEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_HIDE_COMPONENT, new Object[]{param1});
			break;
		case eOnShowEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_SHOW, new Object[]{param1});
			break;
		case eOnLocaleChangedEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_ONOCALECHANGED);
			break;
		case eOnSetFontStyleEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_SETFONTSTYLE, param1, param2);
			break;
		case eOnSetFontSizeEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_SETFONTSIZE, new Object[]{param1});
			break;
		case eOnSetPAlignEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_SETPALIGN, new Object[]{param1});
			break;
		case eOnHidePPTCheckEditPanel:
			docFunction.executeDocCommand(EngineCommand.DOC_PANEL_HIDE_PPT_CHECK);
			break;
		default:
			super.execute(type, param1, param2, param3, param4, objects);
			break;
		}
	}

	@Override
	public final void openFile(String filepath, int writer, int pageUnit, int pageWidth, int pageHeight, int timezoneOffset, int editorType, int fileType) {
		// Does nothing unless spellCheckOn is set. When it is set, the open request and all its
		// parameters, followed by a trailing 0, are queued on the shared TaskQueue.
		if (spellCheckOn) {
			actionController = TaskQueue.getInstance();
			actionController.setActivity(getActivity());
			actionController.enqueue(filepath, writer, pageUnit, pageWidth, pageHeight, timezoneOffset, editorType, fileType, 0);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Reports docFunction's web mode; the reflowEnabled field plays no part in the result.
	 */
	public final boolean isReflowEnabled() {
		return docFunction.isWebMode();
	}

	/**
	 * Switches to view mode (true) or edit mode (false), as the view/edit button asks; returns
	 * whether the document is now in the requested mode.
	 */
	public final boolean changeViewMode(boolean viewMode) {
		switchEditMode(viewMode);
		// For document types 7 and 8, switchEditMode always passes true, whatever flag was given.
		return canEditText() == viewMode;
	}

	/**
	 * A document opened from a template (the engine's eOnTemplateDocument) goes on as a new
	 * document: isNewDocument holds from here on.
	 */
	private void onTemplateLoaded() {
		((DocumentSession) docInfo).setStatus(1);
	}

	/**
	 * Request code 39 is handled in onActivityResult, which reads the HF_ extras the activity
	 * returns.
	 */
	public final void openHeaderFooter() {
		int viewmode = ((DocumentSession) docInfo).getDisplayMode();
		Intent intent = new Intent(getActivity(), HeaderFooterActivity.class);
		intent.putExtra("INTCMD", viewmode);
		startActivityForResult(intent, 39);
	}

	public final TtsController getTtsController() {
		return ttsController;
	}

	public final void refreshTtsController() {
		TtsController controller = ttsController;
	}

	public final void sendTtsUpdate() {
		ttsHandler.sendEmptyMessage(1);
	}

	/**
	 * When stopSpeaking returns 0 the play icon is shown and ttsPlaying becomes false; any other
	 * result shows the pause icon and sets ttsPlaying to true.
	 */
	public final void toggleTtsPlayState() {
		if (ttsController != null) {
			int result = ttsController.stopSpeaking(true);
			if (result == 0) {
				ttsToggleButton.setImageResource(DrawableIds.tts_play);
				ttsPlaying = false;
			} else {
				ttsToggleButton.setImageResource(DrawableIds.tts_pause);
				ttsPlaying = true;
			}
		}
	}

	/**
	 * Acts only in TTS mode. It pauses reading when a controller exists and sends message 2 in
	 * either case.
	 */
	public final void stopTts() {
		if (getToolMode() == EditMode.TTS) {
			if (ttsController != null) {
				ttsController.pauseReading();
			}
			ttsHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Acts only in TTS mode and needs showTtsPanel to have run first, because the toggle button is
	 * used without a null check.
	 */
	public final void resetTtsButton() {
		if (getToolMode() == EditMode.TTS) {
			ttsToggleButton.setImageResource(DrawableIds.tts_pause);
			ttsPlaying = true;
			if (ttsController != null) {
				ttsController.resumeAfterInterrupt();
			}
		}
	}

	@Override
	public final void abortSave() {
		// The Handler is built on the calling thread's looper, so the runnable runs on that thread
		// 700 ms later.
		new Handler().postDelayed(new DialogNotifyRunnable(this), 700L);
	}

	public final void applyHeaderFooterOption() {
		if (headerFooterOption != null) {
			evInterface.ISetHeaderFooterOption(headerFooterOption);
		}
	}

	/**
	 * Called on the engine's end-of-broadcast event; it requests a reflow only while reflowEnabled
	 * is set.
	 */
	protected void reflowIfEnabled() {
		if (reflowEnabled) {
			docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
		}
	}

	/**
	 * Creates the context menu on first use and returns the same instance on every later call.
	 */
	@Override
	public EditToolbarPopup getLoadingView() {
		if (panelManager == null)
			panelManager = new HwpContextMenu(this, baseView);
		return panelManager;
	}

	/**
	 * Arms the next zoom animation; resetAnimatingPage disarms it.
	 */
	@Override
	public final void applyOptions() {
		animatingPage = true;
	}

	/**
	 * Always asks the engine for the next bitmap with argument 1. When armed, it also asks with 0
	 * and shows the cached snapshot in a new full-size image view. Each armed call adds one more
	 * view to the container.
	 */
	public final void playZoomInAnimation() {
		MobileViewControl.getInstance().requestNextBitmap(1);
		if (animatingPage) {
			MobileViewControl.getInstance().requestNextBitmap(0);
			animationContainer = (LinearLayout) findView(ButtonIds.animation_layout);
			Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimIds.zoom_in);
			animation.setAnimationListener(new CaretStartAnimationListener(this));

			ImageView view = new ImageView(getActivity());
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			view.setImageBitmap(snapshotBitmap);
			animationContainer.addView(view);

			if (!skipAnimation) {
				animationContainer.startAnimation(animation);
			}
		}
	}

	/**
	 * Mirrors the zoom-in method with bitmap request -1 and the zoom-out animation. It shows the
	 * same cached snapshot, so getThumbnail must have filled it beforehand.
	 */
	public final void playZoomOutAnimation() {
		MobileViewControl.getInstance().requestNextBitmap(-1);
		if (animatingPage) {
			animationContainer = (LinearLayout) findView(ButtonIds.animation_layout);

			Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimIds.zoom_out);
			animation.setAnimationListener(new CaretEndAnimationListener(this));

			ImageView view = new ImageView(getActivity());
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			view.setImageBitmap(snapshotBitmap);
			animationContainer.addView(view);

			if (!skipAnimation) {
				animationContainer.startAnimation(animation);
			}
		}
	}

	/**
	 * Returns null before the ruler exists and after onDestroy.
	 */
	@Override
	public final Bitmap getPageThumbnail(int page, int size) {
		if (rulerView != null) {
			return rulerView.getBackBuffer(page, size);
		}
		return null;
	}

	/**
	 * After the base class has run, it closes the memo and tracking panels. A completed request
	 * also hides the inline panel. Crop mode ends, and the chart data-label type is reset with (0,
	 * 1).
	 */
	@Override
	public final void hideSoftKeyboard(boolean completed) {
		super.hideSoftKeyboard(completed);
		closeTransientPanels();
		closeContentPanel();
		if (completed) {
			if (((DocumentEditFunction) docFunction).getPanelController().isShowing()) {
				((DocumentEditFunction) docFunction).getPanelController().hide();
			}
		}
		if (getToolMode() == EditMode.CROP) {
			setToolMode(EditMode.NORMAL);
			ChartController.getInstance().setDataLabelType(0, 1);
		}
	}

	/**
	 * Reuses the cached bitmap when the size matches; otherwise it recycles the old one before
	 * allocating a new one. Example: 800x600 in RGB_565 takes 2 bytes per pixel, or 960000 bytes.
	 * An out-of-memory error or invalid dimensions, such as zero, leave null, show a toast and
	 * return null to the caller.
	 */
	@Override
	public final Bitmap getThumbnail(int width, int height) {
		if ((snapshotBitmap == null) || snapshotBitmap.getWidth() != width || snapshotBitmap.getHeight() != height) {
			if ((snapshotBitmap != null) && !snapshotBitmap.isRecycled()) {
				snapshotBitmap.recycle();
				snapshotBitmap = null;
			}
			try {
				snapshotBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {
				snapshotBitmap = null;
			} catch (IllegalArgumentException e) {
				snapshotBitmap = null;
			} finally {
				if (snapshotBitmap == null) {
					ToastHelper.instance.showFragmentMessage(this, StringIds.msg_out_of_memory);
				}
			}
		}
		return snapshotBitmap;
	}

	/**
	 * Document types 7 and 8 always pass true to the base class; every other type passes the
	 * caller's flag.
	 */
	@Override
	public final void switchEditMode(boolean hwpMode) {
		if (docInfo.getDocType() == 7 ||
			docInfo.getDocType() == 8) {
			super.switchEditMode(true);
		} else {
			super.switchEditMode(hwpMode);
		}
	}

	/**
	 * Returns false, leaving the back key to others, for key-up on a read-only document, for new
	 * documents, in find mode, or while the inline panel shows. Otherwise it unlocks and hides the
	 * ruler, leaves crop mode and closes the transient panels, then returns true even when nothing
	 * was open.
	 */
	@Override
	public final boolean handleBackKey(boolean isKeyUp) {
		boolean handled;
		if (docInfo.isReadOnly() && isKeyUp) {
			handled = false;
		} else if (((DocumentSession) docInfo).isNewDocument()) {
			handled = false;
		} else if (getToolMode() == EditMode.FIND) {
			handled = false;
		} else if (activePanel != null && activePanel.isShowing()) {
			handled = false;
		} else {
			if (rulerView.isLocked()) {
				rulerView.hide();
				rulerView.setLocked(false);
			}
			if (getToolMode() == EditMode.CROP) {
				setToolMode(EditMode.NORMAL);
				ChartController.getInstance().setDataLabelType(0, 1);
			}
			closeTransientPanels();
			handled = true;
		}
		return handled;
	}

	@Override
	protected final void onOrientationChanged(int scrollState) {
		// The ruler is hidden only when not in scroll state 1 and the inline panel shows;
		// otherwise it is shown. Requires activePanel to be non-null whenever the ruler is
		// enabled.
		if ((rulerView != null) && rulerView.isLocked()) {
			if ((scrollState != 1) && (activePanel.isShowing())) {
				rulerView.hide();
			} else {
				rulerView.show();
			}
		}
		super.onOrientationChanged(scrollState);
	}

	@Override
	public final void saveAs(String filepath) {
		// Does nothing while read-aloud is off; a null path also sends update message 1.
		if (ttsController != null) {
			ttsController.speak(filepath);
			if (filepath == null) {
				ttsHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Does nothing until showTtsPanel has found the buttons. Re-enabling sets the icon from
	 * ttsPlaying, so a paused reader shows play.
	 */
	public final void setTtsButtonsEnabled(boolean enabled) {
		if (ttsToggleButton != null) {
			if (enabled) {
				if (ttsPlaying) {
					ttsToggleButton.setImageResource(DrawableIds.tts_pause);
				} else {
					ttsToggleButton.setImageResource(DrawableIds.tts_play);
				}

				ttsToggleButton.setEnabled(true);
				ttsPrevButton.setEnabled(true);
				ttsNextButton.setEnabled(true);
			} else {
				ttsToggleButton.setEnabled(false);
				ttsPrevButton.setEnabled(false);
				ttsNextButton.setEnabled(false);
			}
		}
	}

	/**
	 * After the base class closes the page, it resizes a visible memo panel for the current
	 * orientation and relays out a visible tracking panel.
	 */
	@Override
	public final void closePage(int position) {
		super.closePage(position);
		if (memoPanelController != null) {
			if (memoPanelController.isShowing()) {
				memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
			}
		}
		if ((trackChangesController != null) && (trackChangesController.isShowing())) {
			trackChangesController.relayout();
		}
	}

	@Override
	public final String getPageText(int curPage) {
		// Page type 4 gets its own string resource; every other type uses the base label.
		if (curPage == 4)
			return this.getResources().getString(StringIds.page_type_label);
		return super.getPageText(curPage);
	}

	/**
	 * Only the first matching step runs: an active reader is released and cleared, or a visible
	 * selection is dismissed, or transient panels are closed. The base back handling runs only if
	 * none of these found anything to close.
	 */
	@Override
	public void onBackPressed() {
		if (ttsController != null) {
			ttsController.release();
			ttsController = null;
		} else if (getBaseView().getGestureProc().getSelectionModel().isShowing()) {
			getBaseView().getGestureProc().getSelectionModel().dismiss();
		} else {
			boolean ret = closeTransientPanels();
			if (ret == false) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public final void setRenderMode(int scrollAmount) {
		// The scroll indicator is updated here only while layer 26 was the last drawn and the action
		// bar is shown. super.setRenderMode still runs afterwards in every case.
		if (((scrollAmount == 27) || (scrollAmount == 61)) && (pageBreakDrawn) && (actionBarListener.isToolbarShown())) {
			pageView.updateScroll(surfaceView.getHeight());
		}
		super.setRenderMode(scrollAmount);
	}

	/**
	 * Ids 4 and 33 are forwarded with the id alone. Id 24 also sends the view state, 1 and the
	 * document type, then hides the extension panel. Id 95 closes the other panels before
	 * preparing and showing the tracking panel.
	 */
	@Override
	public final void handleMenuEvent(int id) {
		switch (id) {
		case 4:
		case 33:
			docFunction.dispatchEventType(EventCategory.INLINEMENU_EVENT, id);
			break;
		case 24:
			docFunction.dispatchEventType(EventCategory.INLINEMENU_EVENT, 24, getBaseView().getState(), 1, docInfo.getDocType());

			if ((extensionPanel != null) && (extensionPanel.isShowing())) {
				extensionPanel.hide();
			}
			break;
		case 95:
			closeTransientPanels();
			trackChangesController.prepare();
			trackChangesController.show();
			break;
		default:
			super.handleMenuEvent(id);
			break;
		}
	}

	@Override
	protected final boolean shouldRenderPages() {
		// Pages are never rendered in mobile view mode or while the memo panel shows; otherwise
		// the base class decides.
		return !MobileViewControl.getInstance().isMobileViewMode() && ((memoPanelController == null) || (!memoPanelController.isShowing()))
				? super.shouldRenderPages()
				: false;
	}

	@Override
	public final void setPageSize(int pagesize) {
		// Only sizes 0 and 3 schedule a view refresh, 200 ms later; other sizes do nothing.
		if (pagesize == 0 || pagesize == 3) {
			new Handler().postDelayed(new ViewRefreshRunnable(this), 200L);
		}
	}

	@Override
	public final void hideInputMethod() {
		// Besides the base behaviour, it closes the transient panels and hides the inline panel
		// when it is showing.
		super.hideInputMethod();
		closeTransientPanels();
		if (((DocumentEditFunction) docFunction).getPanelController().isShowing()) {
			((DocumentEditFunction) docFunction).getPanelController().hide();
		}
	}

	@Override
	public final void setOrientation(int orientation) {
		ReviewControl.getInstance().setReviewMode(orientation);
	}

	@Override
	public void onActionBarEvent(int type) {
		switch (type) {
		// Event 6 switches the engine to view mode 1.
		case 6:
			evInterface.ISetViewMode(1);
			break;
		case 7:
			// Turns read-aloud off through the same path that turns it on, with enabled set to
			// false.
			updateTtsState(false);
			break;
		case 8:
			// Flips memo display in the engine, then copies the resulting state into memoEnabled.
			EngineSession.getInstance().toggleShow();
			memoEnabled = EngineSession.getInstance().isShown();
			break;
		case 9:
			final int viewmode = ((DocumentSession) docInfo).getDisplayMode();
			final Intent intent = new Intent(getActivity(), PageLayoutActivity.class);
			intent.putExtra("INTCMD", viewmode);
			intent.putExtra("key_filename", ((DocumentSession) docInfo).getFilePath());
			// Request 33 has no case of its own in onActivityResult, so only the base class sees
			// its result.
			startActivityForResult(intent, 33);
			break;
		case 16:
			((DocumentActionBarController) actionBarListener).refreshDocumentView();
			break;
		case 18:
		case 19:
			docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, type, false);
			break;
		case 53:
			openBookmarkActivity();
			break;
		case 66:
			sendTtsUpdate();
			break;
		case 98:
			// A visible ruler is hidden and unlocked. A hidden ruler is shown and locked only
			// while margins are displayed, so with noMarginView set, the event has no effect.
			if (rulerView != null) {
				if (rulerView.isShown()) {
					rulerView.hide();
					rulerView.setLocked(false);
				} else {
					if (!noMarginView) {
						rulerView.show();
						rulerView.setLocked(true);
					}
				}
			}
			break;
		case 121:
			DialogFactory.getInstance();
			// Builds a fresh dialog on each event and keeps it in activeMenu. The MEMO,
			// NO_MARGIN_VIEW, SPELL_CHECK and RULER items are checked from the current state.
			activeMenu = DialogFactory.createOptions(this, 47);
			activeMenu.setOptionChecked("MEMO", EngineSession.getInstance().isShown());
			activeMenu.setReflowMemoChecked("REFLOW_TEXT", reflowTextEnabled);
			// noMarginView is recomputed from the engine here, so a value the engine changed
			// elsewhere is picked up before the item is checked.
			if (evInterface.IGetViewOption() == 4) {
				noMarginView = true;
			} else {
				noMarginView = false;
			}
			activeMenu.setOptionChecked("NO_MARGIN_VIEW", noMarginView);

			// REFLOW_TEXT is set twice: first from reflowTextEnabled, then checked from web mode.
			activeMenu.setOptionChecked("REFLOW_TEXT", isWebMode());
			activeMenu.setOptionChecked("SPELL_CHECK", spellCheckOn);
			activeMenu.setOptionChecked("RULER", rulerView.isShown());
			activeMenu.setHandler(menuListener);
			activeMenu.show();
			break;
		// The pen bar opens (PenToolbar, PenToolbarController.showPanel): crop mode ends; no list covers the bar.
		case 132:
			if (getToolMode() == EditMode.CROP) {
				ChartController.getInstance().setDataLabelType(0, 1);
			}
			break;
		case 133:
			// Five flags for the list dialog. Index 0 is always false, and indices 1 and 2 come
			// from isTraceMenuEnabled. Indices 3 and 4 are both true only when bit 0x10000000 of
			// the edit status is set and the caret type is 1 or 2.
			ArrayList<Boolean> enables = new ArrayList<Boolean>(5);
			enables.add(0, false);
			enables.add(1, isTraceMenuEnabled(1));
			enables.add(2, isTraceMenuEnabled(2));
			int caretType = evInterface.IGetCaretInfo_Editor().bCaret;
			boolean ret = false;
			if ((((evInterface.IGetEditStauts_Editor() & 0x10000000L) != 0)
					&& ((caretType == 1 || caretType == 2)))) {
				ret = true;
			}
			enables.add(3, ret);
			enables.add(4, ret);
			DialogFactory.getInstance();
			DialogFactory.createList(this, enables).setHandler(menuListener).show();
			break;
		case 292:
			trackChangesController.hide();
			break;
		case 320:
			// Turning tracking on never leaves the markup mode at SOURCE or NO_MARKUP; either one
			// becomes ALL_MARKUP, and any other mode is kept.
			MarkupMode mode = ReviewControl.getInstance().getMarkupMode();
			if (mode == MarkupMode.SOURCE || mode == MarkupMode.NO_MARKUP)
				mode = MarkupMode.ALL_MARKUP;
			ReviewControl.getInstance().setTrackChanges(true);
			ReviewControl.getInstance().setMarkupMode(mode);
			break;
		case 321:
			ReviewControl.getInstance().setTrackChanges(false);
			break;
		case 322:
			// Request 64 is handled in onActivityResult, which reads the review-mode extras.
			startActivityForResult(new Intent(getActivity(), TraceSettingsActivity.class), 64);
			break;
		case 329:
			docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, type);
			break;
		default:
			super.onActionBarEvent(type);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// If the base class throws FragmentRuntimeException, the close request is made and the
		// method returns, leaving the ruler, memo and tracking fields null.
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (FragmentRuntimeException e) {
			super.onCloseRequested();
			return;
		}
		rulerView = ((RulerView) findView(ButtonIds.ruler_view));
		rulerView.attach(getActivity(), getBaseView());

		contentPanel = ((TextContentPanel) findView(ButtonIds.text_content_panel));
		memoPanelController = new MemoPanelController(this);
		trackChangesController = new WordTrackingManager(this);

		// The content panel is attached to the linear layout only when that layout exists, and
		// large screens start it expanded.
		if (linearLayout != null) {
			linearLayout.attach(getActivity(), contentPanel);

			if (DisplayUtil.isLargeScreen(getActivity())) {
				linearLayout.expand();
			}
		}

		memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
		baseView.requestFocus();
		baseView.requestFocusFromTouch();
		keyListener = getEventBus().createKeyListener(this);
		// reflowTextEnabled feeds the REFLOW_TEXT option when the options menu is built.
		if (((DocumentSession) docInfo).getDisplayMode() == 1) {
			reflowTextEnabled = true;
		}
	}

	/**
	 * Only RESULT_OK (-1) results are handled. The codes listed first are forwarded unchanged to
	 * docFunction; 8, 39 and 64 come from this fragment's own activities.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		if (resultCode == -1) {
			switch (requestCode) {
			case 5:
			case 17:
			case 18:
			case 21:
			case 23:
			case 26:
			case 63:
			case 67:
				docFunction.dispatchEventType(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
				break;
			case 8:
				// Of the bookmark modes, only 1 is passed to the engine together with the name; a
				// missing mode reads as -1 and is ignored.
				int nMode = data.getIntExtra("BOOKMARKMODE", -1);
				String bookmarkName = data.getStringExtra("BOOKMAKRNAME");
				switch (nMode) {
				case 1:
					evInterface.IBookmarkEditor(nMode, bookmarkName);
					break;
				default:
					break;
				}
				break;
			case 39: {
				int headerFooterType 	= data.getIntExtra("HF_TYPE", 0);
				int headerFooterAction 	= data.getIntExtra("HF_ACTION", 0);
				int headerFooterNum 	= data.getIntExtra("HF_TEMPLATE_NUM", 0);

				// In web mode a reflow is requested before the new template is applied.
				if (docFunction.isWebMode() == true) {
					docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
				}
				EvInterface.getInterface().ISetHeaderFooterTemplate(headerFooterType, headerFooterAction, headerFooterNum);

				EV.CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
				// With caret type 1 or 2 and text not editable, InputRunnable is posted 100 ms
				// later.
				if ((caretInfo.bCaret == 1 || caretInfo.bCaret == 2) == true && canEditText() == false) {
					new Handler().postDelayed(new InputRunnable(this), 100L);
				}
			}
				break;
			case 64:
				// The value is used as an index into MarkupMode.values() and applied only when it
				// differs from the current mode. A missing extra gives 0, the first constant, and
				// an index outside the enum would throw.
				int spinner_num = data.getIntExtra("REVIEW_MODE", 0);
				if (ReviewControl.getInstance().getMarkupMode().ordinal() != spinner_num)
					ReviewControl.getInstance().setMarkupMode(MarkupMode.values()[spinner_num]);

				boolean memo_show = data.getBooleanExtra("MEMO_SHOW", false);
				boolean ins_del = data.getBooleanExtra("INSERT_AND_DELETE", false);
				ReviewControl.getInstance().setMarkupVisibility(memo_show, ins_del);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The panel expands in portrait and collapses otherwise, but only while the content panel
		// is visible.
		if (linearLayout != null) {
			boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
			if (contentPanel != null && contentPanel.isShown()) {
				if (isPortrait) {
					linearLayout.expand();
				} else {
					linearLayout.collapse();
				}
			}
		}
		// Uses the resources' configuration and runs before the base class handles the change.
		memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Wraps the inflater with this fragment before inflating. The SDK flag chooses the layout,
		// and a root that is not OfficeRootFrameLayout is rejected at once.
		inflater = ClickHandlerInflaterFactory.wrap(inflater, this);
		View view;
		if (PlatformUtil.isSdkFlagEnabled()) {
			view = inflater.inflate(LayoutIds.hwp_editor_sdk, container, false);
		} else {
			view = inflater.inflate(LayoutIds.hwp_editor, container, false);
		}
		if (!(view instanceof OfficeRootFrameLayout)) {
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		}
		((OfficeRootFrameLayout) view).setEventListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// Releases and nulls the reader, the content panel and the ruler, turns print mode on if
		// mobile view mode is active, and dismisses the bookmark popup, all before the base class
		// is destroyed.
		if (ttsController != null) {
			ttsController.release();
			ttsController = null;
		}
		if (contentPanel != null) {
			contentPanel.release();
			contentPanel = null;
		}
		if (rulerView != null) {
			rulerView.release();
			rulerView = null;
		}
		if (MobileViewControl.getInstance().isMobileViewMode()) {
			MobileViewControl.getInstance().enablePrintMode();
		}
		if (filenamePopup != null) {
			filenamePopup.dismiss();
			filenamePopup = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDrawBitmap(int layer, int type, int totalPage, int curPage, int[] outBitmap) {
		// Layer 2 stamps the input handler's start time only when that handler is ready; type 0
		// refreshes a visible ruler.
		if ((layer == 2) && (surfaceView.getInputHandler().ready)) {
			surfaceView.getInputHandler().setStartTime(System.currentTimeMillis());
		}
		if ((type == 0) && (rulerView != null) && rulerView.isShown()) {
			rulerView.updateFromRulerInfo();
		}
		if (layer == 26) {
			pageBreakDrawn = true;
		} else {
			pageBreakDrawn = false;
		}
		super.onDrawBitmap(layer, type, totalPage, curPage, outBitmap);

		// Read after the base class has drawn. Any of bits 0x1, 0x2 or 0x10 updates undo/redo, and
		// bit 0x4000000 or 0x8000000 updates the action bar. Example: 0x4000001 triggers both
		// updates.
		long editStatus = PageNavigator.getInstance().getEditStatus();

		if (((editStatus & 2L) == 2L) || ((editStatus & 0x1L) == 1L) || ((editStatus & 0x10L) != 0L)) {
			actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_UNDOREDO, new Object[0]);
		}
		if (((editStatus & 0x4000000L) == 67108864L) || ((editStatus & 0x8000000L) == 134217728L)) {
			actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR, new Object[0]);
		}

		if (getToolMode() == EditMode.EDIT_DRAW_SHAPE) {
			surfaceView.invalidate();
		}
	}

	@Override
	public void onStop() {
		// Sends the TTS update only when the screen is still on and TTS mode is active.
		if (((PowerManager) this.getSystemServiceByName(Context.POWER_SERVICE)).isScreenOn() && getToolMode() == EditMode.TTS) {
			this.sendTtsUpdate();
		}
		super.onStop();
	}

	private void updateTtsState(boolean enabled) {
		// TTS is not started while TalkBack is running
		if (Build.VERSION.SDK_INT > 13) {
			getActivity();
			AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemServiceByName(Context.ACCESSIBILITY_SERVICE);
			List<AccessibilityServiceInfo> talkbacks = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
			for (int i = 0; i < talkbacks.size(); i++) {
				if (talkbacks.get(i).getId().equals("com.google.android.marvin.talkback/.TalkBackService")) {
					ToastHelper.instance.showLongFragmentMessage(this, StringIds.msg_talkback_enabled);

					return;
				}
			}
		}
		if (enabled && !canEditText()) {
			getBaseView().getEditor().setInputEnabled(false);
		}
		if (enabled && contentPanel != null && contentPanel.isShown()) {
			closeTransientPanels();
		}
		// Message 3 is sent 10 ms later, before the controller is created.
		ttsHandler.sendEmptyMessageDelayed(3, 10L);
		// The controller is created only once; turning read-aloud on again reuses it. Outside web
		// mode, the engine view mode is set to 1 at creation.
		if (ttsController == null) {
			ttsController = TtsController.create(this.getActivity().getApplicationContext());
			ttsController.setCallback(new TtsListener(this));
			if (!isWebMode()) {
				EvInterface.getInterface().ISetViewMode(1);
			}
		}
		if (actionBarListener.isMenuShown()) {
			actionBarListener.startAutoHide();
		}
		// Caret type 2 re-reads the page when enabling. The caret is marked for every type except
		// 1 and 3. Example: type 0 is marked, type 1 is not.
		int type = evInterface.IGetCaretInfo_Editor().bCaret;
		if (enabled) {
			actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{StringIds.title_tts});
			ttsController.readCurrentPage();

			if (type == 2) {
				ttsController.readPageAgain();
			}
		}
		if (type == 2) {
			evInterface.ICaretMark(4, 0);
		} else if (type != 1 && type != 3 && type != 2) {
			evInterface.ICaretMark(4, 0);
		}
		// Disabling relies on a controller existing, which the creation step above guarantees.
		if (!enabled) {
			actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{StringIds.title_tts_off});
			ttsController.stopSpeaking(true);
		}

		if (enabled) {
			actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ACTIONBAR, new Object[]{343});
		} else {
			actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ACTIONBAR, new Object[]{7});
		}
		// The edit mode becomes TTS in both branches, whether enabling or disabling.
		baseView.setEditMode(EditMode.TTS);
	}

	/**
	 * The caret-in-view flag is computed only when text is not editable; otherwise the activity
	 * receives false. The result comes back under request code 8.
	 */
	private void openBookmarkActivity() {
		boolean caretInView = false;
		if (evInterface != null && canEditText() == false) {
			caretInView = isCaretInView();
		}

		int viewMode = ((DocumentSession) docInfo).getDisplayMode();
		final Intent intent = new Intent(getActivity(), BookmarkActivity.class);
		intent.putExtra("bookmarkState", caretInView);
		intent.putExtra("INTCMD", viewMode);
		startActivityForResult(intent, 8);
	}

	/**
	 * The visible rectangle is moved to the origin so it is in the view's own coordinates, like
	 * the caret. Example: a 1080x1500 view and a caret at (200, 1600) gives false.
	 */
	private boolean isCaretInView() {
		Rect visibleRect = new Rect();
		baseView.getGlobalVisibleRect(visibleRect);
		visibleRect.offsetTo(0, 0);
		EV.CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
		if (caretInfo.bCaret == 1) {
			if (visibleRect.contains(caretInfo.nX, caretInfo.nY)) {
				return true;
			}
		} else if ((caretInfo.bCaret == 2) || (caretInfo.bCaret == 3)) {

			// For a selection, the test needs view state 3. The band from the selection's start y
			// to end y, across the full width, must overlap the visible area.
			if (baseView.getState() == 3) {

				DocState docState = baseView.getDocInfo();
				Rect topRect = new Rect(0, docState.startPoint.y, visibleRect.right, docState.endPoint.y);
				if (visibleRect.intersect(topRect)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Item 1 needs any caret at all. Item 2 needs at least one bookmark, or a caret of type 1 to 3
	 * that is on screen. Any other item is false.
	 */
	private boolean isTraceMenuEnabled(int item) {
		boolean enabled = false;
		switch (item) {
		case 1:
			if (evInterface.IGetCaretInfo_Editor().bCaret != 0) {
				enabled = true;
			}
			break;
		case 2:
			int caretType = evInterface.IGetCaretInfo_Editor().bCaret;
			if (evInterface.IGetBookmarkCount_Editor() != 0
					|| ((caretType == 1 || caretType == 2 || caretType == 3) && isCaretInView())) {
				enabled = true;
			}
			break;
		default:
			break;
		}
		return enabled;
	}

	/**
	 * An open find dialog is hidden but does not count; the result is true only when the memo
	 * panel itself was showing and got hidden.
	 */
	private boolean closeContentPanel() {
		boolean b_1 = false;
		if ((memoPanelController != null) && (memoPanelController.findPanel.dialog != null) && (memoPanelController.findPanel.isShowing())) {
			memoPanelController.hidePanel();
		}
		if ((memoPanelController != null) && (memoPanelController.isShowing())) {
			memoPanelController.hidePanel();
			b_1 = true;
		}
		return b_1;
	}

	/**
	 * The tracking panel is closed only when the memo panel was not open. The result is true if
	 * either panel closed, and false when neither was showing.
	 */
	private boolean closeTransientPanels() {
		if (!closeContentPanel()) {
			boolean b_1 = false;
			if ((trackChangesController != null) && (trackChangesController.isShowing())) {
				trackChangesController.hide();
				b_1 = true;
			}
			if (!b_1) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void onCloseRequested() {
		super.onCloseRequested();
	}
}
