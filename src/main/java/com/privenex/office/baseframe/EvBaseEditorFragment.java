/*
 * Abstract editing layer over the viewer fragment. It turns engine events, hardware key shortcuts,
 * action-bar ids and activity or dialog results into calls on the engine interface and on
 * singleton managers. onEngineCommand is the main switch, and many of its cases do local work and
 * then forward the same event to the superclass. Request codes join the launch paths to
 * onActivityResult: 25 split cells, 27 resize, 28 rotate and 24 chart data. Several fields carry
 * state from one callback to a later one: offered resize limits, the confirm dialog type, the
 * symbol-insert focus flag and the last touch position kept for configuration changes.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.EditDialogType;
import com.privenex.common.dialog.ResizeImageDialog;
import com.privenex.common.dialog.RotateObjDialog;
import com.privenex.common.dialog.SplitCellDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.toggle.MenuKind;
import com.privenex.document.viewer.ObjectViewActivity;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ChartModifyType;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.g.PageLayoutInfo;
import com.privenex.engine.api.g.PaperManager;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.handle.HandleInfoPool;
import com.privenex.office.docview.ime.ComposingInputProc;
import com.privenex.office.evengine.E.EV_BORDER_STYLE;
import com.privenex.office.evengine.E.EV_BULLET_NUMBERING;
import com.privenex.office.evengine.E.EV_CARET_MARK;
import com.privenex.office.evengine.E.EV_CELL_DELETE_MODE;
import com.privenex.office.evengine.E.EV_CELL_INSERT_DELETE;
import com.privenex.office.evengine.E.EV_CELL_INSERT_MODE;
import com.privenex.office.evengine.E.EV_CHART_BAR_TYPE;
import com.privenex.office.evengine.E.EV_CLIPBOARD_MODE;
import com.privenex.office.evengine.E.EV_EDIT_CURSOR_MODE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_ERROR_CODE;
import com.privenex.office.evengine.E.EV_IMAGE_MASK;
import com.privenex.office.evengine.E.EV_INDENTATION;
import com.privenex.office.evengine.E.EV_MASK_ATT;
import com.privenex.office.evengine.E.EV_PARAGRAPH_ALIGN;
import com.privenex.office.evengine.E.EV_PARAGRAPH_MASK;
import com.privenex.office.evengine.E.EV_PEN_MODE;
import com.privenex.office.evengine.E.EV_REDO_UNDO;
import com.privenex.office.evengine.E.EV_ROTATE_TYPE;
import com.privenex.office.evengine.E.EV_SELECT_CELL_MODE;
import com.privenex.office.evengine.E.EV_SHEET_CHART_AXIS;
import com.privenex.office.evengine.E.EV_SHEET_CHART_LEGEND;
import com.privenex.office.evengine.E.EV_SHEET_CHART_SERIES;
import com.privenex.office.evengine.E.EV_SHEET_CHART_TYPE;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.office.evengine.E.EV_WORD_CELL_EQUAL_WIDTH_HEIGHT;
import com.privenex.office.evengine.E.EV_WORD_CELL_MERGE_SEP;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.CellEditPopup;
import com.privenex.polarisoffice.entbiz.gd.common.ChartDataActivity;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.polarisoffice.entbiz.gd.common.ResizeImageActivity;
import com.privenex.polarisoffice.entbiz.gd.common.RotateObjActivity;
import com.privenex.polarisoffice.entbiz.gd.common.RotatePanel;
import com.privenex.polarisoffice.entbiz.gd.common.SpellSuggestionPopup;
import com.privenex.polarisoffice.entbiz.gd.common.SplitCellActivity;
import com.privenex.polarisoffice.entbiz.gd.common.TaskQueue;
import com.privenex.polarisoffice.entbiz.gd.common.VideoFrameLayout;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.SymbolPanel2;
import com.privenex.polarisoffice.entbiz.gd.panel.SymbolCategoryPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.SymbolPanel;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.IOException;

/**
 * Subclasses supply handleKeyEvent and the document-specific behaviour. Ctrl+3 casts this fragment
 * to WordEditorFragment, so any subclass used for doc type 1 must be one.
 */
public abstract class EvBaseEditorFragment extends EvBaseViewerFragment implements DocViewHost, EV_PEN_MODE, EV_CELL_INSERT_DELETE, EV_BORDER_STYLE, EV_ERROR_CODE, EV_REDO_UNDO, EV_CLIPBOARD_MODE, //
		EV_CELL_DELETE_MODE, EV_INDENTATION, EV_BULLET_NUMBERING, EV_ROTATE_TYPE, EV_CELL_INSERT_MODE, EV_SELECT_CELL_MODE, EV_PARAGRAPH_ALIGN, EV_STATUS, EV_WORD_CELL_EQUAL_WIDTH_HEIGHT, //
		EV_EDIT_OBJECT_TYPE, EV_WORD_CELL_MERGE_SEP, EV_EDIT_CURSOR_MODE, EV_MASK_ATT, EV_CHART_BAR_TYPE, EV_SHEET_CHART_TYPE, EV_SHEET_CHART_SERIES, EV_SHEET_CHART_AXIS, EV_SHEET_CHART_LEGEND, //
		EV_PARAGRAPH_MASK, EV_CARET_MARK, EV_IMAGE_MASK
{
	private final String logTag = "EvBaseEditorActivity";

	protected EV.BWP_OP_INFO bwpOpInfo = null;
	protected int editState = 0;

	/**
	 * Records which confirm dialog (25 or 31) onCreateDialog built last, so that onLocaleChanged
	 * can reload the matching message.
	 */
	int dialogType = 0;
	/**
	 * One shared AlertDialog serves both confirm ids. It has save, close and cancel buttons, and
	 * onLocaleChanged relabels them in place.
	 */
	private AlertDialog confirmDialog = null;
	/**
	 * Consumed by engine event 5. While true, the next caret event may refresh the page and then
	 * returns 0 without reaching the superclass.
	 */
	protected boolean pendingCaretAction = false;
	/**
	 * Only cleared here, by cancelWaitDialog.
	 */
	boolean suppressFocus = false;

	/**
	 * Rebuilt on every drawOverlay call that has at least one suggestion.
	 */
	public SpellSuggestionPopup linkDialog = null;
	/**
	 * Typed as CellEditPopup. showTableMenu stores a RotatePanel here for doc type 2, so
	 * RotatePanel is a CellEditPopup subtype.
	 */
	public CellEditPopup tableMenu = null;

	/**
	 * drawOverlay interrupts its worker right after a suggestion popup is shown.
	 */
	protected TaskQueue actionController = null;

	/**
	 * Looked up on engine event 41, when crop mode starts.
	 */
	RelativeLayout cropLayout = null;

	/**
	 * Filled from the page-setup result (request 33) and handed back to PaperManager together with
	 * paperMask.
	 */
	PageLayoutInfo paperInfo = null;
	/**
	 * Taken from the result's "MASK" extra, which is separate from paperInfo.paperMask, and passed
	 * to setPaperInfo.
	 */
	int paperMask = 0;
	public VideoFrameLayout videoLayout = null;

	/**
	 * Set by engine event 34 and offered to the resize UI. applyResizeResult compares the returned
	 * size with these two values, and an unchanged non-table size does no resize.
	 */
	int maxObjWidth = 0; // 최대 넓이
	int maxObjHeight = 0; // 최대 높이

	/**
	 * Last value returned by the field editor (request 22). It goes to both ShapeManager and the
	 * panel controller.
	 */
	String fieldValue = null;

	protected final int bufferSize = 4096;

	/**
	 * Progress dialog created for id 46. onLocaleChanged recreates it and cancelWaitDialog closes
	 * it.
	 */
	AlertDialog waitDialog = null;
	/**
	 * Taken from baseView.getEditor() in onActivityCreated.
	 */
	protected ComposingInputProc menuController = null;

	/**
	 * Flipped by toggleSpellCheck, which reports the new state to the engine.
	 */
	public boolean spellCheckOn = false;
	/**
	 * Makes Ctrl+W alternate between action 7 (when false) and action 66 (when true).
	 */
	public boolean isAltToggled = false;
	/**
	 * Released and set to null in onDestroy, before the superclass tears down.
	 */
	protected EditToolbarPopup panelManager = null;
	/**
	 * Checked in onConfigurationChanged to decide how the action bar reacts on large screens.
	 */
	public EditToolPanel activePanel = null;
	/**
	 * Its code is sent as "style_type" to the split-cell UI. The Ctrl+K branch declares a local
	 * int of the same name that hides this field.
	 */
	protected DocType docType = DocType.eCOMMON;

	// orientation change 시 마지막 터치 정보를 처리하기 위한 fields
	private int lastTouchAction = -1, lastTouchX = 0, lastTouchY = 0;
	private final int initialMode = 1;

	/**
	 * Passed to the cell-event dialog (event 40), and sent empty message 1 when back closes the
	 * visible tool panel.
	 */
	Handler messageHandler = new EditorMessageHandler(this);

	/**
	 * Returns 1 for every case handled here. Event 5 with a pending caret action returns 0, and so
	 * does event 66 when no frame bitmap exists. Unlisted events return whatever the superclass
	 * returns. Cases that call super after their own work let the base class see the same event a
	 * second time.
	 */
	@Override
	public int onEngineCommand(int nEventType, int param1, final int param2, final int param3, final int param4, final Object pObject) {
		int nResult = 1;

		switch (nEventType)
		{
			// Event 3 only gives the document view input focus.
			case 3:
			{
				baseView.requestFocus();
				break;
			}
			case 5:
			{
				// Caret modes 1, 2 and 3 repaint the page. Any other mode just clears the flag. In
				// both cases the event stops here.
				if (pendingCaretAction == true)
				{
					// 캐럿 이동시 조건 체크.
					int nCaretMode = evInterface.IGetCaretInfo_Editor().bCaret;
					if (nCaretMode == 1 || nCaretMode == 3 || nCaretMode == 2)
						refreshPageView();

					pendingCaretAction = false;
					return 0;
				}
				break;
			}
			case 9:
			{
				((DocumentEditFunction)docFunction).getPanelController().closePanel();
				if (getBaseView().getGestureProc().getSelectionModel() != null && getBaseView().getGestureProc().getSelectionModel().isShowing() == true)
					getBaseView().getGestureProc().getSelectionModel().dismiss();

				if (extensionPanel != null)
				{
					extensionPanel.hide();
				}
				break;
			}
			case 11:
			{
				// Event 11 is consumed with result 1, so the superclass never receives it.
				break;
			}
			case 12:
			{
				// Any freeform or drag-textbox insertion still in progress is committed before the
				// superclass handles event 12.
				finishInsertMode();
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 13:
			{
				ToastHelper.instance.showShortMessage(getActivity(), StringIds.noticeMessage);
				break;
			}
			case 14:
			{
				refreshSurface();
				break;
			}
			case 16:
			{
				PageNavigator.getInstance().toggleFormatCopy();
				ToastHelper.instance.showShortMessage(getActivity(), StringIds.formatCopyMessage);
				break;
			}
			case 17:
			{
				PageNavigator.getInstance().pasteText(null, 0);
				ToastHelper.instance.showShortMessage(getActivity(), StringIds.pasteMessage);
				break;
			}
			case 25:
			{
				// Events 25 through 32 each make one engine call and then forward the event. 26
				// and 27 differ only in the ICellEqualWidthHeight argument (1 or 2), and 28, 31
				// and 32 pass 4, 2 and 1 as the second ICaretMark argument.
				evInterface.ICellMergeSeparate(0, 0, 0);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 26:
			{
				evInterface.ICellEqualWidthHeight(1);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 27:
			{
				evInterface.ICellEqualWidthHeight(2);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 28:
			{
				evInterface.ICaretMark(3, 4);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 29:
			{
				// Large screens open a full activity and smaller ones open a dialog. Both use
				// request 25, whose rows and cols extras onActivityResult parses.
				if (DisplayUtil.isLargeScreen(getActivity().getApplicationContext()) == true)
				{
					Intent intent = new Intent(getActivity(), SplitCellActivity.class);
					intent.putExtra("style_type", docType.getCode());
					startActivityForResult(intent, 25);
				}
				else
				{
					Intent intent = new Intent(getActivity(), SplitCellDialog.class);
					intent.putExtra("style_type", docType.getCode());
					showDialogForResult(ViewDialogType.SPLIT_CELL, intent, 25, new Object[] { "split_cell" });
				}
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 31:
			{
				evInterface.ICaretMark(3, 2);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 32:
			{
				evInterface.ICaretMark(3, 1);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 34:
			{
				// 사이즈 정보 셋팅
				maxObjWidth = Math.min(558, baseView.getSurfaceWidth());
				maxObjHeight = Math.min(558, baseView.getSurfaceHeight());

				EV.SHAPE_SIZE size = (EV.SHAPE_SIZE) EvShapeInterfaceUtil.getShapeInfo(16384).get(16384);

				Intent intent = null;
				if (DisplayUtil.isLargeScreen(getActivity().getApplicationContext()) == true)
					intent = new Intent(getActivity(), ResizeImageActivity.class);
				else	intent = new Intent(getActivity(), ResizeImageDialog.class);
				intent.putExtra("width", maxObjWidth);
				intent.putExtra("height", maxObjHeight);
				intent.putExtra("isNoChangeAspect", size.bNoChangeAspect);

				// 선택된 Object 종류를 넘김.
				switch (getBaseView().getDocInfo().getObjectType())
				{
					case 5:
					case 13:
					{
						intent.putExtra("type", "image");
						break;
					}
					case 4:
					{
						// 세로, 가로 줄 개수 넘김.
						int nTableInfo[] = new int[2];
						// The engine fills the two-slot array: index 0 holds the column count and
						// index 1 the row count.
						evInterface.IGetCurrentTableMaxRowColInfo_Editor(nTableInfo);

						int col = nTableInfo[0];
						int row = nTableInfo[1];
						intent.putExtra("col", col);
						intent.putExtra("row", row);
						intent.putExtra("type", "table");
						break;
					}
					case 9:
					{
						intent.putExtra("type", "line");
						break;
					}
					case 113:
					{
						intent.putExtra("type", "multi");
						break;
					}
					default:
					{
						intent.putExtra("type", "etc");
						break;
					}
				}
				intent.putExtra("doc_type", docInfo.getDocType());
				// Request 27 comes back through applyResizeResult.
				if (DisplayUtil.isLargeScreen(getActivity().getApplicationContext()) == true)
					startActivityForResult(intent, 27);
				else	showDialogForResult(ViewDialogType.RESIZE_IMAGE, intent, 27, new Object[] { "resize_object" });
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 37:
			{
				if (DisplayUtil.isLargeScreen(getActivity().getApplicationContext()) == true)
				{
					Intent intent = new Intent(getActivity(), RotateObjActivity.class);
					// The "angle" extra is filled from the gesture processor's getZoomLevel.
					intent.putExtra("angle", ((EditGestureProc) baseView.getGestureProc()).getZoomLevel());
	
					HandleInfoPool pageDrawer = ((EditGestureProc) baseView.getGestureProc()).getPageDrawer();
					if (pageDrawer != null)
					{
						// bMulti is true only when the handle pool holds more than one entry. If
						// the pool exists with one or no entries, no bMulti extra is added.
						if (pageDrawer.count > 1)
							intent.putExtra("bMulti", true);
					}
					else	intent.putExtra("bMulti", false);
					intent.putExtra("doc_type", docInfo.getDocType());
					startActivityForResult(intent, 28);
				}
				else
				{
					Intent intent = new Intent(getActivity(), RotateObjDialog.class);
					intent.putExtra("angle", ((EditGestureProc) baseView.getGestureProc()).getZoomLevel());

					HandleInfoPool pageDrawer = ((EditGestureProc) baseView.getGestureProc()).getPageDrawer();
					if (pageDrawer != null)
					{
						if (pageDrawer.count > 1)
							intent.putExtra("bMulti", true);
					}
					else
						intent.putExtra("bMulti", false);
					intent.putExtra("doc_type", docInfo.getDocType());
					showDialogForResult(ViewDialogType.ROTATE_OBJ, intent, 28, new Object[] { "rotate_obj" });
				}
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 38:
			{
				// Event 38 is reached from Ctrl+Shift+G and from action 147 when the selection is
				// type 113. Event 39 is reached from action 147 on type 10.
				ImageEffectManager.getInstance().setFrameGroup(true);
				break;
			}
			case 39:
			{
				ImageEffectManager.getInstance().setFrameGroup(false);
				break;
			}
			case 40:
			{
				// The dialog receives the value 50 and messageHandler as its arguments.
				showDialog(EditDialogType.CELL_EVENT, new Object[] { Integer.valueOf(50), messageHandler });
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 41:
			{
				// Crop mode starts with an action-bar update, data-label type (1, 0) and the crop
				// layout lookup. Back or action 70 later returns to NORMAL.
				actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR);

				setToolMode(EditMode.CROP);
				ChartController.getInstance().setDataLabelType(1, 0);
				cropLayout = (RelativeLayout) findView(ViewIds.cropLayout);
				super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
				break;
			}
			case 48:
			{
				// Event 48 requires pObject to be a KeyEvent. Any other object fails the cast.
				KeyEvent keyEvent = (KeyEvent)pObject;
				if (MdmVendorPolicy.hasPolicyH())
				{
					MdmVendorPolicy.loadPolicyH();
				}

				// Each modifier is tested by masking the meta state, so Ctrl+Shift sets both flags
				// while isAltPressed stays false.
				boolean isCtrlPressed = (keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
				boolean isShiftPressed = (keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) != 0;
				boolean isAltPressed = (keyEvent.getMetaState() & KeyEvent.META_ALT_ON) != 0;

				switch (keyEvent.getKeyCode())
				{
					case KeyEvent.KEYCODE_1:
					{
						if (isCtrlPressed)
							onActionBarEvent(121);
						break;
					}
					case KeyEvent.KEYCODE_2:
					{
						// Ctrl+2 and Ctrl+3 act only for doc type 1 and only when text is not
						// being edited.
						if (isCtrlPressed && !canEditText() && docInfo.getDocType() == 1)
							onActionBarEvent(9);
						break;
					}
					case KeyEvent.KEYCODE_3:
					{
						if (isCtrlPressed && !canEditText() && docInfo.getDocType() == 1)
							((WordEditorFragment)this).startHeaderFooterActivity();
						break;
					}
					case KeyEvent.KEYCODE_A:
					{
						if (isCtrlPressed)
						{
							// Ctrl+X, Ctrl+C and Ctrl+V map to IEditDocument modes 0, 1 and 2
							// respectively.
							evInterface.ISelectAll();
						}
						break;
					}
					case KeyEvent.KEYCODE_C:
					{
						if (isCtrlPressed)
						{
							evInterface.IEditDocument(1, 0, null, 0);
						}
						break;
					}
					case KeyEvent.KEYCODE_D:
					{
						if (!isCtrlPressed || canEditText())
							break;
						// With an object selected, Ctrl+D makes the Ctrl+C call and then the
						// Ctrl+V call. With no object, only doc type 3 handles it, through
						// handleKeyEvent.
						if (getBaseView().getGestureProc().getDocState().getObjectType() != 0)
						{
							evInterface.IEditDocument(1, 0, null, 0);
							evInterface.IEditDocument(2, 0, null, 0);
						}
						else if (docInfo.getDocType() == 3)
						{
							handleKeyEvent(keyEvent);
						}
						break;
					}
					case KeyEvent.KEYCODE_F:
					{
						if (isCtrlPressed)
							onActionBarEvent(4);
						break;
					}
					case KeyEvent.KEYCODE_G:
					{
						// Requires exactly Ctrl+Shift with no Alt, and a selection of object type
						// 113.
						if (isCtrlPressed && isShiftPressed && !isAltPressed && getBaseView().getGestureProc().getDocState().getObjectType() == 113)
						{
							onEngineCommand(38, 0, 0, 0, 0, Integer.valueOf(0));
						}
						break;
					}
					case KeyEvent.KEYCODE_H:
					{
						if (isCtrlPressed && !isAltPressed && !isShiftPressed && !canEditText())
							onActionBarEvent(5);
						break;
					}
					case KeyEvent.KEYCODE_K:
					{
						if (!isCtrlPressed || isShiftPressed || isAltPressed)
							break;
						int docType = docInfo.getDocType();
						// Ctrl+K works only in doc types 1 and 3.
						if (docType == 1 || docType == 3)
						{
							HyperlinkInfo hyperlinkInfo = HyperlinkManager.getInstance().getLinkInfo();

							if (hyperlinkInfo != null && hyperlinkInfo.use == true)
							{
								String strURL = hyperlinkInfo.link;
								if (strURL != null)
								{
									String strLowerURL = strURL.toLowerCase();

									if ((strLowerURL.startsWith("http") || strLowerURL.startsWith("mailto:")
											|| strLowerURL.startsWith("sms:") || strLowerURL.startsWith("smsto:")
											|| strLowerURL.startsWith("tel:") || strLowerURL.startsWith("telto:"))
											&& !PlatformUtil.lacksBtFeature())
									{
										HyperlinkManager.getInstance().openLink(getActivity(), strURL);
									}
								}
							}
							else
							{
								onActionBarEvent(16);
							}
						}
						break;
					}
					case KeyEvent.KEYCODE_M:
					{
						if (isCtrlPressed && !canEditText() && docInfo.getDocType() == 3)
							handleKeyEvent(keyEvent);
						break;
					}
					case KeyEvent.KEYCODE_P:
					{
						if (isCtrlPressed)
							onActionBarEvent(81);
						break;
					}
					case KeyEvent.KEYCODE_S:
					{
						// Saving is skipped when the document has no changes.
						if (isCtrlPressed && PageNavigator.getInstance().isModified())
							execute(EngineEvent.ON_SAVE, 0, 0, 0, 0, null);
						break;
					}
					case KeyEvent.KEYCODE_V:
					{
						if (isCtrlPressed)
						{
							evInterface.IEditDocument(2, 0, null, 0);
						}
						break;
					}
					case KeyEvent.KEYCODE_W:
					{
						if (!isCtrlPressed || canEditText())
							break;

						// The toggle flips only on the event that is actually dispatched, so a
						// Ctrl+W ignored during text editing leaves the state unchanged.
						if (!isAltToggled)
						{
							onActionBarEvent(7);
							isAltToggled = true;
						}
						else
						{
							onActionBarEvent(66);
							isAltToggled = false;
						}

						break;
					}
					case KeyEvent.KEYCODE_X:
					{
						if (isCtrlPressed)
						{
							evInterface.IEditDocument(0, 0, null, 0);
						}
						break;
					}
					case KeyEvent.KEYCODE_Y:
					{
						if (isCtrlPressed)
						{
							// Ctrl+Y calls IRedoUndo(0) and Ctrl+Z calls IRedoUndo(1).
							evInterface.IRedoUndo(0);
						}
						break;
					}
					case KeyEvent.KEYCODE_Z:
					{
						if (isCtrlPressed)
						{
							evInterface.IRedoUndo(1);
						}
						break;
					}
					case KeyEvent.KEYCODE_F1:
					{
						// F1, like F12 below, ignores the modifier keys.
						onActionBarEvent(99);
						break;
					}
					case KeyEvent.KEYCODE_F2:
					{
						DocState docState = getBaseView().getDocInfo();
						if (docState.objectType == 2 || docState.objectType == 7 || docState.objectType == 15)
						{
							// For object types 2, 7 and 15, the engine gets the centre of the
							// selection box. For example, start (100,200) and end (300,400) give
							// (200,300). Table type 4 gets a point one unit inside its start
							// corner.
							int centerX = docState.startPoint.x + docState.endPoint.x;
							centerX /= 2;
							int centerY = docState.startPoint.y + docState.endPoint.y;
							centerY /= 2;
							evInterface.IHIDAction(3, centerX, centerY, 0, 100, 1);
						}
						else if (docState.objectType == 4)
						{
							evInterface.IHIDAction(3, docState.startPoint.x + 1, docState.startPoint.y + 1, 0, 100, 1);
						}
						else if (docState.objectType == 1)
						{
							// Type 1 re-enters this method with event 1. No case here handles
							// event 1, so it goes to the superclass.
							onEngineCommand(1, 0, 0, 0, 0, null);
						}
						break;
					}
					case KeyEvent.KEYCODE_F5:
					{
						if (docInfo.getDocType() == 3)
							handleKeyEvent(keyEvent);
						break;
					}
					case KeyEvent.KEYCODE_F10:
					{
						// Shift+F10 with no other modifier shows the selection model, but only
						// when text is not being edited.
						if (!isCtrlPressed && isShiftPressed && !isAltPressed && !canEditText())
							getBaseView().getGestureProc().getSelectionModel().show();
						break;
					}
					case KeyEvent.KEYCODE_F12:
					{
						execute(EngineEvent.ON_SAVEAS, 0, 0, 0, 0, null);
						break;
					}
					default:
						break;
				}
				break;
			}
			case 55:
			{
				// Event 55 drops the symbol-insert focus that event 57 granted and commits any
				// pending insertion.
				hasFocus = false;
				finishInsertMode();
				break;
			}
			case 57:
			{
				// These param1 values are the symbol-panel codes that dispatchTouchEvent turns
				// into an insert mode on the next touch inside the surface.
				if (param1 == 110 || param1 == 111 || param1 == 112 || param1 == 1001 || param1 == 1002)
				{
					hasFocus = true;
					((DocumentEditFunction)docFunction).getPanelController().closePanel();
				}
				break;
			}
			case 60:
			{
				PageNavigator.getInstance().refreshView();
				break;
			}
			case 66:
			{
				Bitmap bitmap = MobileViewControl.getInstance().getSelectedFrameBitmap();
				if (bitmap == null)
					return 0;
				try
				{
					// The temp directory is created if missing. The finally block closes the
					// stream even when compress throws.
					SecureFileTree dir = new SecureFileTree(AppPaths.tempPath);
					if (dir.isDirectory() == false)
						dir.mkdirs();
					PLFileOutputStream os = new PLFileOutputStream(AppPaths.tempPath + "/" + "temp.png");
					try
					{
						bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);
						os.flush();
					}
					finally
					{
						os.close();
					}

					Intent intent = new Intent(getActivity(), ObjectViewActivity.class);
					startActivity(intent);
				}
				catch (IOException e)
				{
					// If writing fails, the trace is printed, the viewer activity is not started
					// and the event still returns 1.
					e.printStackTrace();
				}

				break;
			}
			default:
				return super.onEngineCommand(nEventType, param1, param2, param3, param4, pObject);
		}

		return nResult;
	}

	@Override
	public void prepareDialog(int id, Dialog dialog) {
		try {
			View view = null;
			if(((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE) != null)
				view = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
			else if(((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEUTRAL) != null)
				view = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
			else if(((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null)
				view = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);

			if(view != null)
			{
				View v = (View)view.getParent();
				if(v != null)
				{
					int nView = view.getId();
					v.setFocusable(true);
					v.requestFocus();
					((View)v).setNextFocusDownId(nView);
					((View)v).setNextFocusForwardId(nView);
					((View)v).setNextFocusLeftId(nView);
					((View)v).setNextFocusRightId(nView);
					((View)v).setNextFocusUpId(nView);

				}
			}

		} catch(Exception e) {}

		// Confirm dialogs 25 and 31 are dismissed at prepare time. All other ids are left as they
		// are.
		switch (id) {
		case 25:
		case 31:
			dismissDialog(id);
			break;
		default:
			break;
		}
	}

	@Override
	public final void drawOverlay(Rect rect, String strPath, String[] arroverlay) {
		super.drawOverlay(rect, strPath, arroverlay);
		if (arroverlay[0].length() == 0) {
			ToastHelper.instance.showShortMessage(getActivity(), StringIds.noSuggestionMessage);
		} else {
			linkDialog = new SpellSuggestionPopup(getActivity(), docInfo, getBaseView(), getBaseView().getViewCallback());
			linkDialog.showFor(rect, strPath, arroverlay);
			actionController.interruptWorker();
		}
	}

	public final void showTableMenu(View v, int nX, int nY) {
		// No table menu appears while text is being edited.
		if (canEditText())
			return;

		Rect surfaceRect = new Rect();
		v.getGlobalVisibleRect(surfaceRect);

		switch (docInfo.getDocType())
		{
			case 2:
				this.tableMenu = new RotatePanel(this);
				break;
			default:
				this.tableMenu = new CellEditPopup(this);
				break;
		}

		CellEditPopup tableFormat = this.tableMenu;
		// measure(0, 0) measures the content with unspecified size, which gives the popup's
		// natural width and height for centring.
		tableFormat.getContentView().measure(0, 0);
		Point popupPos = new Point(tableFormat.getContentView().getMeasuredWidth(), tableFormat.getContentView().getMeasuredHeight());

		// The menu kind is enabled in the edit history before the popup is shown.
		getEditHistory().enable(MenuKind.tocuhTableMenu);

		// The popup is centred on the touch point. For a surface at (0,100), a touch at (400,300)
		// and a 200x80 popup, it is placed at (300,360).
		this.tableMenu.showAtLocation(v, Gravity.NO_GRAVITY, surfaceRect.left + nX - popupPos.x / 2, surfaceRect.top + nY - popupPos.y / 2);

		this.tableMenu.setOnDismissListener(new MenuDismissListener(this));
	}

	@Override
	public final void setToolMode(EditMode toolMode)
	{
		// Direct drag is enabled only for pen drawing. It is set before super so that the mode
		// change sees the detector already configured.
		if (toolMode.equals(EditMode.PEN_DRAW) == true)
			baseView.getGestureProc().getGestureDetector().setDirectDrag(true);
		else
			baseView.getGestureProc().getGestureDetector().setDirectDrag(false);
		super.setToolMode(toolMode);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// hasFocus comes from event 57. The first touch inside the surface turns the symbol
		// panel's current code into an insert mode: codes 110 to 112 also set the sheet scroll
		// position and start freeform shapes, and 1001 or 1002 start a drag textbox. Other codes
		// only clear the flag.
		if(hasFocus) {
			Rect surfaceRect = new Rect();
			baseView.getGlobalVisibleRect(surfaceRect);
			// On platforms flagged by useViewBounds, the view's layout bounds replace its global
			// visible rectangle as the hit area.
			if(PlatformUtil.useViewBounds()) {
				surfaceRect = new Rect(baseView.getLeft(), baseView.getTop(), baseView.getRight(), baseView.getBottom());
			}
			if(surfaceRect.contains((int)ev.getX(), (int)ev.getY()) == true) {
				hasFocus = false;

				SymbolPanel symbolPanel = (SymbolPanel) ((DocumentEditFunction)docFunction).getPanelController().getPanel(18);
				if (symbolPanel != null)
				{
					int nSelectedItemID = symbolPanel.getCurrentCode();
					int nSelectItemRow = symbolPanel.getFallbackCode();
					switch (nSelectedItemID)
					{
						case 110:
						case 111:
						case 112:
						{
							SheetView.getInstance().setScrollPosition(nSelectedItemID, nSelectItemRow);
							baseView.getGestureProc().setEditMode(EditMode.INSERT_FREEFORM_SHAPES);
							break;
						}
						case 1001:
						case 1002:
						{
							baseView.getGestureProc().setEditMode(EditMode.INSERT_DRAG_TEXTBOX);
							break;
						}
					}
				}
			}
		}

		if(getToolMode() == EditMode.INSERT_FREEFORM_SHAPES || getToolMode() == EditMode.INSERT_DRAG_TEXTBOX) {
			Rect surfaceRect = new Rect();
			baseView.getGlobalVisibleRect(surfaceRect);

			if(PlatformUtil.useViewBounds()) {
				surfaceRect = new Rect(baseView.getLeft(), baseView.getTop(), baseView.getRight(), baseView.getBottom());
			}

			// A touch outside the surface while inserting commits the insertion at the last touch
			// point.
			if(surfaceRect.contains((int)ev.getX(), (int)ev.getY()) == false) {
				finishInsertMode();
			}
		}

		// Kept so that onConfigurationChanged can send a press or drag that was still in progress
		// to the engine.
		lastTouchAction = ev.getAction();
		lastTouchX = (int)ev.getX();
		lastTouchY = (int)ev.getY();

		// Every touch still reaches the superclass, whatever was done above.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final Dialog onCreateDialog(int nDialogId) {

		Dialog dialog = null;
		AlertDialog alertDialog = null;

		switch (nDialogId) {
		// Ids 25 and 31 build the same dialog with the same title and buttons. Only the message
		// differs. Id 46 is the progress dialog, 44 is a custom dialog, and any other id returns
		// null.
		case 25:
		case 31:

			dialogType = nDialogId;
			int msgId = 0;

			switch (nDialogId) {
			case 25:
				msgId = StringIds.splitCellMessage;
				break;
			case 31:
				msgId = StringIds.saveConfirmMessage;
				break;
			}
			this.confirmDialog = DialogFactory.getInstance().createDialog(getActivity(), StringIds.saveText, msgId);

			confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(StringIds.saveText), new SaveClickListener(this));
			confirmDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(StringIds.closeText), new CloseClickListener(this));
			confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringIds.cancelText), new CancelClickListener(this));

			confirmDialog.setOnCancelListener(new CancelListener(this));
			confirmDialog.setCanceledOnTouchOutside(false);

			dialog = confirmDialog;
			break;

		case 46:
			waitDialog = DialogFactory.getInstance().createProgressDialog(getActivity());
			waitDialog.setOnKeyListener(new KeyDismissListener(this));
			waitDialog.setCanceledOnTouchOutside(false);
			dialog = waitDialog;
			break;
		case 44:
			alertDialog = DialogFactory.getInstance().createCustomDialog(this.getActivity());
			dialog = alertDialog;
			break;
		}

		return dialog;
	}

	/**
	 * Called for Ctrl+D with no object selected, Ctrl+M and F5, each only for doc type 3.
	 */
	public void handleKeyEvent(KeyEvent keyEvent) {
		// 하위 클래스에서 구현한다.
	}


	public final void sendInlineMenuEvent() {
		// The event carries 24, the selected object type, the doc type and the engine type, in
		// that order.
		docFunction.dispatchEventType(EventCategory.INLINEMENU_EVENT, Integer.valueOf(24), Integer.valueOf(getBaseView().getDocInfo().getObjectType()), Integer.valueOf(docInfo.getDocType()), Integer.valueOf(docInfo.getEngineType()));

		if (extensionPanel != null && extensionPanel.isShowing() == true)
		{
			extensionPanel.hide();
		}
	}

	public final void scheduleDeferredAction() {
		// Drawing stays off until setPageDownOnPageBuffering runs. The Handler is bound to the
		// calling thread's looper, so this must be called from a looper thread such as the UI
		// thread.
		baseView.setDrawEnabledValue(Boolean.valueOf(false));

		Handler handler = new Handler();
		handler.postDelayed(new DocOpenRunnable(this), 300L);
	}

	/**
	 * Chart data edits return through request 24. Formats 5 and 6 also mark the chart as a
	 * presentation chart. A sheet's chart takes its data from cells: its range is picked on the
	 * sheet, under the chart data range bar (261).
	 */
	@Override
	public final void refreshSurface() {
		// Doc type 2 leaves the range-picking mode through action 262 or releaseSurface.
		if (docInfo.getDocType() == 2)
		{
			evInterface.IChartDataRangeModify(true);
			setToolMode(EditMode.SHEET_CHART_DATA_RANGE);
			actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ACTIONBAR, 261);
			return;
		}
		Intent intent = new Intent(getActivity(), ChartDataActivity.class);
		if (docInfo.getEngineType() == 6 || docInfo.getEngineType() == 5)
		{
			intent.putExtra("edit_chart", true);
			intent.putExtra("PPT_CHART", true);
		}
		startActivityForResult(intent, 24);
	}

	public final void finishInsertMode() {
		// Only the two insert modes do anything here. The edit mode is reset to NORMAL before the
		// engine call, and the last touch point closes the shape. Codes 110 and 111 send HID
		// action 3, while code 112 and the drag textbox send HID action 2.
		if (getToolMode() == EditMode.INSERT_FREEFORM_SHAPES) {
			baseView.getGestureProc().setEditMode(EditMode.NORMAL);
			SymbolPanel symbolPanel = (SymbolPanel) ((DocumentEditFunction)docFunction).getPanelController().getPanel(18);
			if (symbolPanel != null) {
				int nSelectedItemID = symbolPanel.getCurrentCode();
				PointF vEndPoint = baseView.getGestureProc().getLastTouchPoint();

				switch (nSelectedItemID)
				{
					case 110:
					case 111:
					{
						evInterface.IHIDAction(3, (int) vEndPoint.x, (int) vEndPoint.y, 0, 1, 1);
						break;
					}
					case 112:
					{
						evInterface.IHIDAction(2, (int) vEndPoint.x, (int) vEndPoint.y, 0, 1, 1);
						break;
					}
				}

			}
		}
		else if (getToolMode() == EditMode.INSERT_DRAG_TEXTBOX) {
			baseView.getGestureProc().setEditMode(EditMode.NORMAL);
			PointF vEndPoint = baseView.getGestureProc().getLastTouchPoint();
			evInterface.IHIDAction(2, (int) vEndPoint.x, (int) vEndPoint.y, 0, 1, 1);
		}
	}

	/**
	 * End of the deferred page setup scheduleDeferredAction started: the view takes actions again.
	 */
	final void setPageDownOnPageBuffering() {
		baseView.setDrawEnabledValue(Boolean.valueOf(true));
	}

	/**
	 * The save prompt was cancelled: the document stays open, a pending save-as request is dropped
	 * and a wait dialog still showing is closed.
	 */
	final void cancelWaitDialog() {
		suppressFocus = false;
		if (waitDialog != null && waitDialog.isShowing())
			waitDialog.dismiss();
	}

	/**
	 * Removes the document's temporary copy before it is saved.
	 */
	final void deleteTempFile() {
		if (docInfo.getTempPath() != null)
			FileNameUtil.deleteFile(docInfo.getTempPath());
	}

	public final void toggleSpellCheck() {
		// The toast appears only when spell check is being turned on.
		if (spellCheckOn == false)
			ToastHelper.instance.showShortMessage(getActivity(), StringIds.spellCheckMessage);

		spellCheckOn = !spellCheckOn;
		if (spellCheckOn)
			evInterface.ISpellCheckScreen(true);
		else
			evInterface.ISpellCheckScreen(false);
	}

	@Override
	public final void releaseSurface() {
		// Both branches return to NORMAL. Doc type 2 uses data-label type (0, 0) and resets the
		// action bar, and other types use (0, 1).
		if (docInfo.getDocType() == 2)
		{
			setToolMode(EditMode.NORMAL);
			ChartController.getInstance().setDataLabelType(0, 0);
			if (actionBarListener != null)
				actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
		}
		else
		{
			setToolMode(EditMode.NORMAL);
			ChartController.getInstance().setDataLabelType(0, 1);
		}
	}

	// 이미지 사이즈 변경 결과 처리
	protected void applyResizeResult(Intent data) {
		// The result must carry a "type" extra, because a null type fails equals. Tables always
		// resize. Other objects resize only if the returned size differs from the size offered:
		// 558x558 returned unchanged does nothing, while 400x558 resizes.
		int width = data.getIntExtra("width", 0);
		int height = data.getIntExtra("height", 0);
		boolean bNochangeAspect = data.getBooleanExtra("isNoChangeAspect", false);
		String type = data.getStringExtra("type");

		DebugLog.print();

		if (type.equals("table"))
			evInterface.ISetObjResize(width, height);
		else if(maxObjWidth != width || maxObjHeight != height ) {
			ImageEffectManager.getInstance().resizeObject(width, height, bNochangeAspect);
		}
	}
	/***
	 * 다이얼로그 관련 부분
	 ***/
	@Override
	protected void onOrientationChanged(int id) {
		// After super handles the orientation, the tool panel is refreshed so its layout matches.
		super.onOrientationChanged(id);
		EditToolPanel panel = ((DocumentEditFunction)docFunction).getPanelController();
		if(panel != null) {
			panel.refreshPanel();
		}
	}

	@Override
	protected void onLocaleChanged(int id) {
		super.onLocaleChanged(id);

		// The wait dialog is closed and opened again under id 46, so its text comes from the new
		// locale.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
			showDialog(46);
		}
		if (confirmDialog != null && confirmDialog.isShowing()) {
			// The message is chosen from dialogType and the title and buttons are reloaded from
			// their string ids. All three buttons exist because onCreateDialog always sets them.
			switch (dialogType) {
			case 25:
				confirmDialog.setMessage(getString(StringIds.splitCellMessage));
				break;
			case 31:
				confirmDialog.setMessage(getString(StringIds.saveConfirmMessage));
				break;
			}
			confirmDialog.setTitle(StringIds.saveText);

			confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.cancelText);
			confirmDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(StringIds.closeText);
			confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.saveText);
		}
	}

	/***
	 * 키 이벤트 관련 부분
	 ***/
	@Override
	public void onBackPressed() {
		// Back is handled by the first match, in this order: leave crop; else the inline popup
		// closes, then leave multi-select, the visible tool panel, the extension panel,
		// header/footer navigation, and finally the default back behaviour.
		if (getToolMode() == EditMode.CROP) {
			// Leaving crop restores data-label type (0, 0). Nothing else happens on this back
			// press.
			setToolMode(EditMode.NORMAL);
			ChartController.getInstance().setDataLabelType(0, 0);
			if (actionBarListener != null)
				actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR);
		} else {
			if (getBaseView().getGestureProc().getSelectionModel() != null
					&& getBaseView().getGestureProc().getSelectionModel().isShowing() == true)
				getBaseView().getGestureProc().getSelectionModel().dismiss();

			// Leaving multi-select ends the back press when a panel controller exists and its
			// panel is hidden. Otherwise back continues into the panel checks below.
			if (getToolMode() == EditMode.MULTI_SELECT)
			{
				// MULTI_SELECT 시 백키로 그룹 해제
				ImageEffectManager.getInstance().setMultiSelect(false);
				setToolMode(EditMode.NORMAL);
				if (((DocumentEditFunction)docFunction).getPanelController() != null && ((DocumentEditFunction)docFunction).getPanelController().isPanelVisible() == false)
					return;
			}

			if (actionBarListener != null && ((DocumentEditFunction)docFunction).getPanelController() != null && ((DocumentEditFunction)docFunction).getPanelController().isPanelVisible() == true)
			{
				boolean bRefresh = false;
				if (docInfo.getDocType() != 2 &&
						evInterface.IGetCaretInfo_Editor().bCaret == 1 )
				{
					bRefresh = true;
				}
				// With the tool panel visible, back runs the background-changed event, closes the
				// panel and sends message 1 to messageHandler. A page refresh follows only when the
				// doc type is not 2 and caret mode is 1, which is checked before the event runs.
				super.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[0]);
				((DocumentEditFunction)docFunction).getPanelController().closePanel();
				messageHandler.sendEmptyMessage(1);
				if(bRefresh == true)
				{
					refreshPageView();
				}
			}
			else if (extensionPanel != null && extensionPanel.isShowing() == true)
			{
				extensionPanel.hide();
			}
			else if (actionBarListener != null && ((DocumentEditFunction)docFunction).getPanelController().isPanelVisible() == true)
			{
				((DocumentEditFunction)docFunction).getPanelController().closePanel();
			}
			else if(!canEditText() && actionBarListener != null)
			{
				// In header or footer navigation (mode not 0), back sends navigation 2 instead of
				// leaving the editor.
				if (baseView.getHeaderFooterMode() != 0)
					evInterface.ISetHeaderFooterNavigation(2);
				else
					super.onBackPressed();
			}
			else
			{
				super.onBackPressed();
			}
		}
	}

	/***
	 * 액션바 관련 부분
	 ***/
	@Override
	public void onActionBarEvent(int id) {
		boolean isVertical = false;
		switch (id) {
		case 5:
			// Action 5 toggles the action bar and starts auto-hide whenever it ends up shown.
			actionBarListener.setActionBarVisible(!actionBarListener.isMenuShown());
			if (actionBarListener.isMenuShown())
				actionBarListener.startAutoHide();
			break;
		case 16:
			sendInlineMenuEvent();
			break;
		case 25:
		case 119:
		case 120:
			// Action 120 is the vertical variant. Doc type 1 only updates the sheet view and
			// repaints. Other types show a toast and post the textbox insert, and doc types 2, 3
			// and 6 also switch the gesture processor to drag-textbox mode.
			if (id == 120)
				isVertical = true;
			if (docInfo.getDocType() == 1)
			{
				SheetView.getInstance().setShown(isVertical);
				refreshPageView();
				break;
			}
			ToastHelper.instance.showShortMessage(getActivity(), StringIds.textBoxMessage);
			uiHandler.post(new TextBoxInsertRunnable(this, isVertical));
			if (docInfo.getDocType() != 2 && docInfo.getDocType() != 1 && docInfo.getDocType() != 3 && docInfo.getDocType() != 6)
				break;
			baseView.getGestureProc().setEditMode(EditMode.INSERT_DRAG_TEXTBOX);
			break;
		case 70:
			// Action 70 runs the crop-start event with param1 70 and then at once returns to
			// NORMAL with data-label type (0, 1).
			onEngineCommand(41, 70, 0, 0, 0, Integer.valueOf(0));
			setToolMode(EditMode.NORMAL);
			ChartController.getInstance().setDataLabelType(0, 1);

			if (actionBarListener != null)
				actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
			break;
		case 83:
			// When a listener exists, every branch dispatches CHANGE_SCREEN_FIRST. Multi-select
			// then ends and the tool mode returns to NORMAL.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (actionBarListener != null)
					actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
			} else if (docInfo.getDocType() == 2) {
				if (actionBarListener != null)
					actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
			} else if (actionBarListener != null) {
				actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
			}
			ImageEffectManager.getInstance().setMultiSelect(false);
			setToolMode(EditMode.NORMAL);
			break;
		case 147:
			// Action 147 groups a type-113 selection through event 38 and ungroups a type-10
			// selection through event 39. Other types are ignored.
			if (getBaseView().getGestureProc().getDocState().getObjectType() == 113) {
				onEngineCommand(38, 0, 0, 0, 0, Integer.valueOf(0));
			} else if (getBaseView().getGestureProc().getDocState().getObjectType() == 10) {
				onEngineCommand(39, 0, 0, 0, 0, Integer.valueOf(0));
			}
			break;
		case 259:
			toggleSpellCheck();
			break;
		case 262:
			// The chart data range bar's done: the engine keeps the range picked.
			evInterface.IChartDataRangeEnd();
			// Closes the doc type 2 path that refreshSurface opened: back to NORMAL and action bar
			// id 0.
			setToolMode(EditMode.NORMAL);
			actionBarListener.dispatchAction(ActionBarEvent.CHANGE_ACTIONBAR, 0);
			break;
		default:
		{
			super.onActionBarEvent(id);
			break;
		}
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// _/_/_/_/_/ @Override LifeCicle Event
	/////////////////////////////////////////////////////////////////////////
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		menuController = baseView.getEditor();
		// The overlay handler is installed only when the document view exists.
		if (baseView != null)
			baseView.setOverlayHandler(new EditorIdleListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The superclass sees every result first, whatever its code.
		super.onActivityResult(requestCode, resultCode, data);

		getActivity();

		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 25://행 열 분할 결과
				{
					String sRows = data.getStringExtra("rows");
					String sCols = data.getStringExtra("cols");
					// The rows and cols extras must hold decimal integers, or parseInt throws.
					evInterface.ICellMergeSeparate(1, Integer.parseInt(sRows), Integer.parseInt(sCols));
					break;
				}
				case 24:
				{
					//차트 데이터 편집
					String[] serialNames = data.getStringArrayExtra("Serial Name");
					String[] itemNames = data.getStringArrayExtra("Item Name");
					String[] serialData = data.getStringArrayExtra("Serial Data");
					// The base value 128 becomes 130 when the chart has a title. An x-axis title
					// adds 4 and a y-axis title adds 8. With a title and both axis titles the
					// value is 142; with only the axis titles it is 140.
					int layerCtrl = 128;

					SeriesInfo chartSeriesInfo = ShapeManager.getInstance().getSoftEdgeInfo();
					if(chartSeriesInfo.title != null && chartSeriesInfo.title.toString().length() > 0)
						layerCtrl = 130;
					if(chartSeriesInfo.xAxisTitle != null && chartSeriesInfo.xAxisTitle.toString().length() > 0)
						layerCtrl |= 4;
					if(chartSeriesInfo.yAxisTitle != null && chartSeriesInfo.yAxisTitle.toString().length() > 0)
						layerCtrl |= 8;

					SeriesInfo chartInfo = ShapeManager.getInstance().getSoftEdgeInfo();
					// The edited names and data are stored on the info object and handed to the
					// sheet view together with the flags.
					chartInfo.serialName = serialNames;
					chartInfo.itemName = itemNames;
					chartInfo.mlabels = serialData;

					SheetView.getInstance().setSheetInfo(layerCtrl, chartInfo);
					break;
				}
				case 28:// objectRotate
				{
					// Both the free angle and the preset type are passed, with 0 when either extra
					// is absent.
					int customAngle = data.getIntExtra("angle", 0);
					int presetType = data.getIntExtra("preset", 0);
					ImageEffectManager.getInstance().rotateObject(customAngle, presetType);
					break;
				}
				case 27: //objectResize
				{
					applyResizeResult(data);
					break;
				}
				case 20:
				{
					int type = data.getIntExtra("hyperlink_int_hyperlink_type", 0);
					String text = data.getStringExtra("hyperlink_string_text");
					String url = data.getStringExtra("hyperlink_string_url");
					int bookmark_int = data.getIntExtra("hyperlink_int_bookmark_info_1", 0);
					String bookmark_text = data.getStringExtra("hyperlink_string_bookmark_info_2");

					switch (type)
					{
						// Types -1 and 3 remove the link. Type 0 sets a URL, type 1 a cell or
						// bookmark target, and type 2 a slide action. For type 2, the bookmark
						// value indexes LinkAction and must be within its range.
						case -1:
						case 3:
							HyperlinkManager.getInstance().removeLink();
							break;
						case 0:
							HyperlinkManager.getInstance().setSheetLink(text, url);
							break;
						case 1:
							HyperlinkManager.getInstance().setSheetCellLink(text, bookmark_text, bookmark_int);
							break;
						case 2:
							int slide_num = data.getIntExtra("hyperlink_int_slide_num", 0);
							HyperlinkManager.getInstance().setHyperLink(text, LinkAction.values()[bookmark_int], slide_num);
							break;
					}
					break;
				}
				case 22:
				{
					int nFieldType = data.getIntExtra("key_filed_type", 0);
					fieldValue = data.getStringExtra("key_filed_set_value");

					// Only engine types 3 and 4 apply the field to the shape. The panel receives
					// the value for every engine type.
					if( docInfo.getEngineType() == 3 || docInfo.getEngineType() == 4 )
					{
						if( nFieldType == ViewIds.nameField )
						{
							ShapeManager.getInstance().setName(fieldValue);
						}
						else if( nFieldType == ViewIds.xTitleField )
						{
							ShapeManager.getInstance().setShapeProperty(ChartModifyType.MODIFY_CHART_XTITLE, fieldValue);
						}
						else if( nFieldType == ViewIds.yTitleField )
						{
							ShapeManager.getInstance().setShapeProperty(ChartModifyType.MODIFY_CHART_YTITLE, fieldValue);
						}
					}
					((DocumentEditFunction)docFunction).getPanelController().setFieldValue(nFieldType,fieldValue);

					break;
				}
				case 31:
				{
					int type = data.getIntExtra("key_wheel_type", 0);
					int value = data.getIntExtra("key_value", 0);

					new StringBuilder("onResultWheelButtonActivity: wheel_type: ").append(type).append("wheel_value: ").append(value);
					DebugLog.print();
					((DocumentEditFunction)docFunction).getPanelController().setWheelValue(type, value);

					break;
				}
				case 33://페이지 설정 결과
				{
					// Dialog 44 is shown before the paper settings are applied.
					showDialog(44);

					paperInfo = PaperManager.getInstance().getPaperInfo();
					paperInfo.bottom = data.getIntExtra("PAPER_BOTTOM", 0);
					paperInfo.left = data.getIntExtra("PAPER_LEFT", 0);
					paperInfo.paperMargin = data.getIntExtra("PAPER_MARGINTYPE", 0);
					paperInfo.direction = data.getIntExtra("PAPER_ORIENTATIONTYPE", 0);
					paperInfo.right = data.getIntExtra("PAPER_RIGHT", 0);
					paperInfo.paperSize = data.getIntExtra("PAPER_SIZETYPE", 0);
					paperInfo.top = data.getIntExtra("PAPER_TOP", 0);
					paperInfo.pageApply = data.getIntExtra("PAPER_ALLPAGE", 0);
					paperInfo.paperMask = data.getIntExtra("PAPER_MASK", 0);
					paperInfo.colNum = data.getIntExtra("PAPER_COLUMN", 0);
					paperInfo.equalWidth = data.getBooleanExtra("PAPER_COLUMN_EQUAL", false);
					paperInfo.borderLine = data.getBooleanExtra("PAPER_COLUMN_BORDER", false);
					paperInfo.colWid = data.getIntArrayExtra("PAPER_COLUMN_WIDTH");
					paperInfo.colSpace = data.getIntArrayExtra("PAPER_COLUMN_SPACE");

					this.paperMask = data.getIntExtra("MASK", 0);

					// 페이지 분할이 넘어 옵니다.
					int nPageDivde = data.getIntExtra("PAGE_DIVDING", 0);
					paperInfo.sectionType = nPageDivde;

					PaperManager.getInstance().setPaperInfo(paperMask, paperInfo);
					// A page break is set only when a division is requested, and never for
					// division 3 when applying to all pages. pageApply 1 with division 3 sets no
					// break, while pageApply 0 with division 3 calls setPageBreak(3).
					if (nPageDivde != 0 && !(paperInfo.pageApply == 1 && nPageDivde == 3) )
						PaperManager.getInstance().setPageBreak(nPageDivde);

					break;
				}
				case 36:
				{
					// Every doc type except 2 applies the returned mode.
					if(docInfo.getDocType() != 2)
					{
						int nMode = data.getIntExtra("wCode", 0);
						SheetView.getInstance().setMode(nMode);
					}

					break;
				}
			}
		}
		else
		{
			// Any result other than RESULT_OK ends here. Request 12 only drops the pending save.
			// Request 50 forwards the result to the document function, then closes the editor if a
			// save was still pending.
			switch (requestCode)
			{
				case 12:
				{
					savePending = false;
					break;
				}
				case 50:
				{
					docFunction.dispatchEventType(EventCategory.ACTIVITY_RESULT, new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), data });
					if (savePending)
					{
						savePending = false;
						onCloseRequested();
					}
					break;
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		EditToolPanel TouchPresentationMenu = ((DocumentEditFunction)docFunction).getPanelController();

		// Panels 17, 18 and 21 recompute their column counts for the new width, but only once each
		// has been created or initialised.
		SymbolPanel2 item = (SymbolPanel2)((DocumentEditFunction)docFunction).getPanelController().getPanel(17);
		if(item != null && item.getGrids() != null)
		{
			item.updateColumnCount();
		}
		SymbolPanel itemTableShape = (SymbolPanel)((DocumentEditFunction)docFunction).getPanelController().getPanel(18);
		if(itemTableShape != null && itemTableShape.isInitialized())
		{
			itemTableShape.updateColumns();
		}
		SymbolCategoryPanel chartShape = (SymbolCategoryPanel)((DocumentEditFunction)docFunction).getPanelController().getPanel(21);
		if(chartShape != null && chartShape.isInitialized())
		{
			chartShape.updateColumns();
		}

		if (TouchPresentationMenu != null && TouchPresentationMenu.isPanelVisible())
		{
			Configuration config = newConfig;
			TouchPresentationMenu.onOrientationChanged(config.orientation);
		}

		// The else pairs with the inner if. Portrait dispatches CHANGE_SCREEN_FIRST, and landscape
		// starts auto-hide, only when a visible active panel is on a large screen.
		if (activePanel != null && activePanel.isPanelVisible() && DisplayUtil.isLargeScreen(getActivity()))
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
				actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST);
			else
				actionBarListener.startAutoHide();
		// A press or drag still in progress is sent to the engine as HID action 2 at the last
		// recorded point, before super applies the new configuration.
		if(lastTouchAction == MotionEvent.ACTION_DOWN || lastTouchAction == MotionEvent.ACTION_MOVE) {
			EvInterface.getInterface().IHIDAction(2, lastTouchX, lastTouchY, 2, 0, 0);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy()
	{
		// The toolbar popup is released before the superclass destroys the fragment.
		if (panelManager != null)
		{
			panelManager.release();
			panelManager = null;
		}

		super.onDestroy();
	}

	@Override
	public void onCloseRequested() {
		// A document that failed to initialise closes at once, without the vendor cleanup.
		if (initFailed == true) {
			super.onCloseRequested();
			return;
		}

		// For the SDK vendor group, files in the save and image-share directories are deleted
		// before the normal close.
		if (MdmVendorPolicy.isSdkVendorGroup())
		{
			FileNameUtil.deleteFiles(AppPaths.savePath);
			FileNameUtil.deleteFiles(AppPaths.imageSharePath);
		}

		super.onCloseRequested();
	}

}
