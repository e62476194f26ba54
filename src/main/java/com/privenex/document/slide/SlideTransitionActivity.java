package com.privenex.document.slide;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.EditDialogType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransitionOption;
import com.privenex.engine.api.animation.TransitionSetting;
import com.privenex.engine.api.animation.TransitionTiming;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ImageIds;
import com.privenex.polarisoffice.entbiz.drawable.LabelIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * This activity also receives action bar events, bitmap drawing calls and PPT editor callbacks
 * through the three interfaces it implements.
 *
 * This screen edits slide transitions. It is also registered as an action bar listener, a bitmap
 * drawer and a presentation editor listener, so engine callbacks can reach it directly.
 *
 * Slide-transition editor screen. It also serves as an action bar listener, a bitmap drawer and a
 * PPT editor listener for the engine.
 *
 * Activity for editing slide transitions. It implements the action bar, bitmap drawing and
 * presentation editor listener interfaces, so it can be passed directly to the controller and to
 * the engine setters in initialize.
 */
public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, EvListener.PptEditorListener
{
	/**
	 * The two switch-map tables stay null until the first call of getKindIndexMap or
	 * getEffectIndexMap. Both the null check and the assignment happen under lock, so only one
	 * thread builds each table and later callers see the finished array.
	 */
	private static int[] indexTable;
	private static int[] orderTable;
	/**
	 * One lock is shared by both getters, so building one table briefly blocks callers of the
	 * other as well.
	 */
	private static Object lock = new Object();

	// Resource tables, indexed by list position.
	static final int[] effectIconIds = {ImageIds.effectIcon00, ImageIds.effectIcon01,
			ImageIds.effectIcon02, ImageIds.effectIcon03,
			ImageIds.effectIcon04, ImageIds.effectIcon05,
			ImageIds.effectIcon06, ImageIds.effectIcon07,
			ImageIds.effectIcon08, ImageIds.effectIcon09,
			ImageIds.effectIcon10, ImageIds.effectIcon11,
			ImageIds.effectIcon12, ImageIds.effectIcon13,
			ImageIds.effectIcon14, ImageIds.effectIcon15,
			ImageIds.effectIcon16, ImageIds.effectIcon17,
			ImageIds.effectIcon18, ImageIds.effectIcon19,
			ImageIds.effectIcon20, ImageIds.effectIcon21,
			ImageIds.effectIcon22, ImageIds.effectIcon23,
			ImageIds.effectIcon24, ImageIds.effectIcon25,
			ImageIds.effectIcon26, ImageIds.effectIcon27,
			ImageIds.effectIcon28, ImageIds.effectIcon29,
			ImageIds.effectIcon30, ImageIds.effectIcon31,
			ImageIds.effectIcon32, ImageIds.effectIcon33,
			ImageIds.effectIcon34, ImageIds.effectIcon35,
			ImageIds.effectIcon36};
	/**
	 * Holds 46 image ids at positions 0 to 45. Its length differs from effectIconIds (37 entries)
	 * and effectSelectedImageIds (47 entries), so a position that is valid for one of these tables
	 * can be out of range for another.
	 */
	static final int[] effectImageIds = {ImageIds.effectImage00, ImageIds.effectImage01,
			ImageIds.effectImage02, ImageIds.effectImage03,
			ImageIds.effectImage04, ImageIds.effectImage05,
			ImageIds.effectImage06, ImageIds.effectImage07,
			ImageIds.effectImage08, ImageIds.effectImage09,
			ImageIds.effectImage10, ImageIds.effectImage11,
			ImageIds.effectImage12, ImageIds.effectImage13,
			ImageIds.effectImage14, ImageIds.effectImage15,
			ImageIds.effectImage16, ImageIds.effectImage17,
			ImageIds.effectImage18, ImageIds.effectImage19,
			ImageIds.effectImage20, ImageIds.effectImage21,
			ImageIds.effectImage22, ImageIds.effectImage23,
			ImageIds.effectImage24, ImageIds.effectImage25,
			ImageIds.effectImage26, ImageIds.effectImage27,
			ImageIds.effectImage28, ImageIds.effectImage29,
			ImageIds.effectImage30, ImageIds.effectImage31,
			ImageIds.effectImage32, ImageIds.effectImage33,
			ImageIds.effectImage34, ImageIds.effectImage35,
			ImageIds.effectImage36, ImageIds.effectImage37,
			ImageIds.effectImage38, ImageIds.effectImage39,
			ImageIds.effectImage40, ImageIds.effectImage41,
			ImageIds.effectImage42, ImageIds.effectImage43,
			ImageIds.effectImage44, ImageIds.effectImage45};
	/**
	 * Holds 131 ids, effectState000 to effectState130, with no gaps, so position n holds the id
	 * whose name ends in n written with three digits.
	 */
	static final int[] effectStateImageIds = {ImageIds.effectState000, ImageIds.effectState001,
			ImageIds.effectState002, ImageIds.effectState003,
			ImageIds.effectState004, ImageIds.effectState005,
			ImageIds.effectState006, ImageIds.effectState007,
			ImageIds.effectState008, ImageIds.effectState009,
			ImageIds.effectState010, ImageIds.effectState011,
			ImageIds.effectState012, ImageIds.effectState013,
			ImageIds.effectState014, ImageIds.effectState015,
			ImageIds.effectState016, ImageIds.effectState017,
			ImageIds.effectState018, ImageIds.effectState019,
			ImageIds.effectState020, ImageIds.effectState021,
			ImageIds.effectState022, ImageIds.effectState023,
			ImageIds.effectState024, ImageIds.effectState025,
			ImageIds.effectState026, ImageIds.effectState027,
			ImageIds.effectState028, ImageIds.effectState029,
			ImageIds.effectState030, ImageIds.effectState031,
			ImageIds.effectState032, ImageIds.effectState033,
			ImageIds.effectState034, ImageIds.effectState035,
			ImageIds.effectState036, ImageIds.effectState037,
			ImageIds.effectState038, ImageIds.effectState039,
			ImageIds.effectState040, ImageIds.effectState041,
			ImageIds.effectState042, ImageIds.effectState043,
			ImageIds.effectState044, ImageIds.effectState045,
			ImageIds.effectState046, ImageIds.effectState047,
			ImageIds.effectState048, ImageIds.effectState049,
			ImageIds.effectState050, ImageIds.effectState051,
			ImageIds.effectState052, ImageIds.effectState053,
			ImageIds.effectState054, ImageIds.effectState055,
			ImageIds.effectState056, ImageIds.effectState057,
			ImageIds.effectState058, ImageIds.effectState059,
			ImageIds.effectState060, ImageIds.effectState061,
			ImageIds.effectState062, ImageIds.effectState063,
			ImageIds.effectState064, ImageIds.effectState065,
			ImageIds.effectState066, ImageIds.effectState067,
			ImageIds.effectState068, ImageIds.effectState069,
			ImageIds.effectState070, ImageIds.effectState071,
			ImageIds.effectState072, ImageIds.effectState073,
			ImageIds.effectState074, ImageIds.effectState075,
			ImageIds.effectState076, ImageIds.effectState077,
			ImageIds.effectState078, ImageIds.effectState079,
			ImageIds.effectState080, ImageIds.effectState081,
			ImageIds.effectState082, ImageIds.effectState083,
			ImageIds.effectState084, ImageIds.effectState085,
			ImageIds.effectState086, ImageIds.effectState087,
			ImageIds.effectState088, ImageIds.effectState089,
			ImageIds.effectState090, ImageIds.effectState091,
			ImageIds.effectState092, ImageIds.effectState093,
			ImageIds.effectState094, ImageIds.effectState095,
			ImageIds.effectState096, ImageIds.effectState097,
			ImageIds.effectState098, ImageIds.effectState099,
			ImageIds.effectState100, ImageIds.effectState101,
			ImageIds.effectState102, ImageIds.effectState103,
			ImageIds.effectState104, ImageIds.effectState105,
			ImageIds.effectState106, ImageIds.effectState107,
			ImageIds.effectState108, ImageIds.effectState109,
			ImageIds.effectState110, ImageIds.effectState111,
			ImageIds.effectState112, ImageIds.effectState113,
			ImageIds.effectState114, ImageIds.effectState115,
			ImageIds.effectState116, ImageIds.effectState117,
			ImageIds.effectState118, ImageIds.effectState119,
			ImageIds.effectState120, ImageIds.effectState121,
			ImageIds.effectState122, ImageIds.effectState123,
			ImageIds.effectState124, ImageIds.effectState125,
			ImageIds.effectState126, ImageIds.effectState127,
			ImageIds.effectState128, ImageIds.effectState129,
			ImageIds.effectState130};
	/**
	 * Holds 47 entries, indices 0 to 46, the same length as durationIds. These two tables can
	 * share one position, and entry n here pairs with label n only through array order.
	 */
	static final int[] effectSelectedImageIds = {ImageIds.effectSelectedImage00, ImageIds.effectSelectedImage01,
			ImageIds.effectSelectedImage02, ImageIds.effectSelectedImage03,
			ImageIds.effectSelectedImage04, ImageIds.effectSelectedImage05,
			ImageIds.effectSelectedImage06, ImageIds.effectSelectedImage07,
			ImageIds.effectSelectedImage08, ImageIds.effectSelectedImage09,
			ImageIds.effectSelectedImage10, ImageIds.effectSelectedImage11,
			ImageIds.effectSelectedImage12, ImageIds.effectSelectedImage13,
			ImageIds.effectSelectedImage14, ImageIds.effectSelectedImage15,
			ImageIds.effectSelectedImage16, ImageIds.effectSelectedImage17,
			ImageIds.effectSelectedImage18, ImageIds.effectSelectedImage19,
			ImageIds.effectSelectedImage20, ImageIds.effectSelectedImage21,
			ImageIds.effectSelectedImage22, ImageIds.effectSelectedImage23,
			ImageIds.effectSelectedImage24, ImageIds.effectSelectedImage25,
			ImageIds.effectSelectedImage26, ImageIds.effectSelectedImage27,
			ImageIds.effectSelectedImage28, ImageIds.effectSelectedImage29,
			ImageIds.effectSelectedImage30, ImageIds.effectSelectedImage31,
			ImageIds.effectSelectedImage32, ImageIds.effectSelectedImage33,
			ImageIds.effectSelectedImage34, ImageIds.effectSelectedImage35,
			ImageIds.effectSelectedImage36, ImageIds.effectSelectedImage37,
			ImageIds.effectSelectedImage38, ImageIds.effectSelectedImage39,
			ImageIds.effectSelectedImage40, ImageIds.effectSelectedImage41,
			ImageIds.effectSelectedImage42, ImageIds.effectSelectedImage43,
			ImageIds.effectSelectedImage44, ImageIds.effectSelectedImage45,
			ImageIds.effectSelectedImage46};
	/**
	 * onLocaleChanged walks soundIds and sets the text of label n to durationIds[n]. soundIds has
	 * 46 entries, so that loop reads positions 0 to 45 of this 47-entry table.
	 */
	static final int[] durationIds = {LabelIds.effectLabel00, LabelIds.effectLabel01,
			LabelIds.effectLabel02, LabelIds.effectLabel03,
			LabelIds.effectLabel04, LabelIds.effectLabel05,
			LabelIds.effectLabel06, LabelIds.effectLabel07,
			LabelIds.effectLabel08, LabelIds.effectLabel09,
			LabelIds.effectLabel10, LabelIds.effectLabel11,
			LabelIds.effectLabel12, LabelIds.effectLabel13,
			LabelIds.effectLabel14, LabelIds.effectLabel15,
			LabelIds.effectLabel16, LabelIds.effectLabel17,
			LabelIds.effectLabel18, LabelIds.effectLabel19,
			LabelIds.effectLabel20, LabelIds.effectLabel21,
			LabelIds.effectLabel22, LabelIds.effectLabel23,
			LabelIds.effectLabel24, LabelIds.effectLabel25,
			LabelIds.effectLabel26, LabelIds.effectLabel27,
			LabelIds.effectLabel28, LabelIds.effectLabel29,
			LabelIds.effectLabel30, LabelIds.effectLabel31,
			LabelIds.effectLabel32, LabelIds.effectLabel33,
			LabelIds.effectLabel34, LabelIds.effectLabel35,
			LabelIds.effectLabel36, LabelIds.effectLabel37,
			LabelIds.effectLabel38, LabelIds.effectLabel39,
			LabelIds.effectLabel40, LabelIds.effectLabel41,
			LabelIds.effectLabel42, LabelIds.effectLabel43,
			LabelIds.effectLabel44, LabelIds.effectLabel45,
			LabelIds.effectLabel46};
	/**
	 * The button of each transition, by TransitionType ordinal (NONE to RANDOM; ETC has none).
	 */
	static final int[] speedIds = {R.id.first_group_icon, R.id.tool_button_2, R.id.tool_button_3, R.id.tool_button_4,
			R.id.tool_button_5, R.id.tool_button_6, R.id.tool_button_7, R.id.tool_button_8,
			R.id.preview_image_button, R.id.tool_button_10, R.id.tool_button_11, R.id.tool_button_12,
			R.id.tool_button_14, R.id.tool_button_15, R.id.tool_button_16, R.id.tool_button_17,
			R.id.tool_button_18, R.id.tool_button_19, R.id.tool_button_20, R.id.tool_button_21,
			R.id.tool_button_22, R.id.tool_button_23, R.id.tool_button_24, R.id.tool_button_25,
			R.id.tool_button_26, R.id.tool_button_27, R.id.tool_button_28, R.id.tool_button_29,
			R.id.tool_button_42, R.id.tool_button_43, R.id.tool_button_44, R.id.tool_button_45,
			R.id.tool_button_46, R.id.tool_button_47, R.id.tool_button_48, R.id.tool_button_30,
			R.id.tool_button_31, R.id.tool_button_32, R.id.tool_button_33, R.id.tool_button_34,
			R.id.tool_button_35, R.id.tool_button_36, R.id.tool_button_37, R.id.tool_button_38,
			R.id.tool_button_39, R.id.tool_button_40, R.id.tool_button_180, R.id.tool_button_181};
	/**
	 * The option layouts, one for each transition that has options, in TransitionType order.
	 */
	static final int[] effectIds = {R.id.item_layout_1, R.id.item_layout_2, R.id.item_layout_3, R.id.item_layout_4,
			R.id.item_layout_5, R.id.item_layout_6, R.id.item_layout_7, R.id.item_layout_8,
			R.id.item_layout_9, R.id.item_layout_10, R.id.item_layout_11, R.id.item_layout_12,
			R.id.item_layout_13, R.id.item_layout_14, R.id.item_layout_15, R.id.item_layout_16,
			R.id.item_layout_17, R.id.item_layout_18, R.id.item_layout_19, R.id.item_layout_20,
			R.id.item_layout_21, R.id.item_layout_22, R.id.item_layout_23, R.id.item_layout_24,
			R.id.item_layout_25, R.id.item_layout_26, R.id.item_layout_27, R.id.item_layout_28,
			R.id.item_layout_29, R.id.item_layout_30, R.id.item_layout_31, R.id.item_layout_32,
			R.id.item_layout_33, R.id.item_layout_34, R.id.item_layout_35, R.id.item_layout_36,
			R.id.item_layout_37, R.id.item_layout_38};
	/**
	 * The label under each transition button, by TransitionType ordinal; durationIds holds their
	 * texts.
	 */
	static final int[] soundIds = {R.id.effect_label_0, R.id.effect_label_1, R.id.effect_label_2, R.id.effect_label_3,
			R.id.effect_label_4, R.id.effect_label_5, R.id.effect_label_6, R.id.effect_label_7,
			R.id.effect_label_8, R.id.effect_label_9, R.id.effect_label_10, R.id.effect_label_11,
			R.id.effect_label_12, R.id.effect_label_13, R.id.effect_label_14, R.id.effect_label_15,
			R.id.effect_label_16, R.id.effect_label_17, R.id.effect_label_18, R.id.effect_label_19,
			R.id.effect_label_20, R.id.effect_label_21, R.id.effect_label_22, R.id.effect_label_23,
			R.id.effect_label_24, R.id.effect_label_25, R.id.effect_label_26, R.id.effect_label_27,
			R.id.effect_label_28, R.id.effect_label_29, R.id.effect_label_30, R.id.effect_label_31,
			R.id.effect_label_32, R.id.effect_label_33, R.id.effect_label_34, R.id.effect_label_35,
			R.id.effect_label_36, R.id.effect_label_37, R.id.effect_label_38, R.id.effect_label_39,
			R.id.effect_label_40, R.id.effect_label_41, R.id.effect_label_42, R.id.effect_label_43,
			R.id.effect_label_44, R.id.effect_label_45};
	/**
	 * It starts as null and stays so until a view is assigned. Any access before then needs a null
	 * check.
	 *
	 * Radio and action buttons below are looked up in initialize and stay null until it has run.
	 */
	private RadioButton clickAdvanceRadio = null;

	/**
	 * Checked when direction is 1. The after-time branch of onChecked toggles it together with the
	 * enabled state of cancelButton.
	 */
	private RadioButton radioOption2 = null;
	
	private Button applyButton = null;
	/**
	 * Shows the advance time formatted by updateTimerText. updateCheckBoxes and the after-time
	 * branch of onChecked enable it only while direction is 1.
	 */
	private Button cancelButton = null;
	
	/**
	 * Taken from EvInterface.getInterface() in initialize. syncGlSlide and applyCurrentPage
	 * dereference it without a check, so they need initialize to have run, while
	 * onWindowFocusChanged tests it for null first.
	 */
	EvInterface evInterface = null;
	
	/**
	 * toolButton1 to toolButton181 mirror the tool_button ids of the layout. initialize assigns
	 * numbers 2 to 181 except 9, 13 and 41, whose views go to previewImageButton, secondGroupIcon
	 * and thirdGroupIcon instead, and except 1, whose slot is held by firstGroupIcon.
	 */
	private ImageButton toolButton1 = null;
	private ImageButton toolButton2 = null;
	private ImageButton toolButton3 = null;
	private ImageButton toolButton4 = null;
	private ImageButton toolButton5 = null;
	private ImageButton toolButton6 = null;
	private ImageButton toolButton7 = null;
	private ImageButton toolButton8 = null;
	private ImageButton toolButton9 = null;
	private ImageButton toolButton10 = null;
	private ImageButton toolButton11 = null;
	private ImageButton toolButton12 = null;
	private ImageButton toolButton13 = null;
	private ImageButton toolButton14 = null;
	private ImageButton toolButton15 = null;
	private ImageButton toolButton16 = null;
	private ImageButton toolButton17 = null;
	private ImageButton toolButton18 = null;
	private ImageButton toolButton19 = null;
	private ImageButton toolButton20 = null;
	private ImageButton toolButton21 = null;
	private ImageButton toolButton22 = null;
	private ImageButton toolButton23 = null;
	private ImageButton toolButton24 = null;
	private ImageButton toolButton25 = null;
	private ImageButton toolButton26 = null;
	private ImageButton toolButton27 = null;
	private ImageButton toolButton28 = null;
	private ImageButton toolButton29 = null;
	private ImageButton toolButton30 = null;
	private ImageButton toolButton31 = null;
	private ImageButton toolButton32 = null;
	private ImageButton toolButton33 = null;
	private ImageButton toolButton34 = null;
	private ImageButton toolButton35 = null;
	private ImageButton toolButton36 = null;
	private ImageButton toolButton37 = null;
	private ImageButton toolButton38 = null;
	private ImageButton toolButton39 = null;
	private ImageButton toolButton40 = null;
	private ImageButton toolButton41 = null;
	private ImageButton toolButton42 = null;
	private ImageButton toolButton43 = null;
	private ImageButton toolButton44 = null;
	private ImageButton toolButton45 = null;
	private ImageButton toolButton46 = null;
	private ImageButton toolButton47 = null;
	private ImageButton toolButton48 = null;
	/**
	 * From here to toolButton179 the buttons are reset together by clearSideSelections.
	 * OptionClicks, onClicks and updateTransitionSelection then select at most one of them, the
	 * option that is in effect.
	 */
	private ImageButton toolButton49 = null;
	private ImageButton toolButton50 = null;
	private ImageButton toolButton51 = null;
	private ImageButton toolButton52 = null;
	private ImageButton toolButton53 = null;
	private ImageButton toolButton54 = null;
	private ImageButton toolButton55 = null;
	private ImageButton toolButton56 = null;
	private ImageButton toolButton57 = null;
	private ImageButton toolButton58 = null;
	private ImageButton toolButton59 = null;
	private ImageButton toolButton60 = null;
	private ImageButton toolButton61 = null;
	private ImageButton toolButton62 = null;
	private ImageButton toolButton63 = null;
	private ImageButton toolButton64 = null;
	private ImageButton toolButton65 = null;
	private ImageButton toolButton66 = null;
	private ImageButton toolButton67 = null;
	private ImageButton toolButton68 = null;
	private ImageButton toolButton69 = null;
	private ImageButton toolButton70 = null;
	private ImageButton toolButton71 = null;
	private ImageButton toolButton72 = null;
	private ImageButton toolButton73 = null;
	private ImageButton toolButton74 = null;
	private ImageButton toolButton75 = null;
	private ImageButton toolButton76 = null;
	private ImageButton toolButton77 = null;
	private ImageButton toolButton78 = null;
	private ImageButton toolButton79 = null;
	private ImageButton toolButton80 = null;
	private ImageButton toolButton81 = null;
	private ImageButton toolButton82 = null;
	private ImageButton toolButton83 = null;
	private ImageButton toolButton84 = null;
	private ImageButton toolButton85 = null;
	private ImageButton toolButton86 = null;
	private ImageButton toolButton87 = null;
	private ImageButton toolButton88 = null;
	private ImageButton toolButton89 = null;
	private ImageButton toolButton90 = null;
	private ImageButton toolButton91 = null;
	private ImageButton toolButton92 = null;
	private ImageButton toolButton93 = null;
	private ImageButton toolButton94 = null;
	private ImageButton toolButton95 = null;
	private ImageButton toolButton96 = null;
	private ImageButton toolButton97 = null;
	private ImageButton toolButton98 = null;
	private ImageButton toolButton99 = null;
	private ImageButton toolButton100 = null;
	private ImageButton toolButton101 = null;
	private ImageButton toolButton102 = null;
	private ImageButton toolButton103 = null;
	private ImageButton toolButton104 = null;
	private ImageButton toolButton105 = null;
	private ImageButton toolButton106 = null;
	private ImageButton toolButton107 = null;
	private ImageButton toolButton108 = null;
	private ImageButton toolButton109 = null;
	private ImageButton toolButton110 = null;
	private ImageButton toolButton111 = null;
	private ImageButton toolButton112 = null;
	private ImageButton toolButton113 = null;
	private ImageButton toolButton114 = null;
	private ImageButton toolButton115 = null;
	private ImageButton toolButton116 = null;
	private ImageButton toolButton117 = null;
	private ImageButton toolButton118 = null;
	private ImageButton toolButton119 = null;
	private ImageButton toolButton120 = null;
	private ImageButton toolButton121 = null;
	private ImageButton toolButton122 = null;
	private ImageButton toolButton123 = null;
	private ImageButton toolButton124 = null;
	private ImageButton toolButton125 = null;
	private ImageButton toolButton126 = null;
	private ImageButton toolButton127 = null;
	private ImageButton toolButton128 = null;
	private ImageButton toolButton129 = null;
	private ImageButton toolButton130 = null;
	private ImageButton toolButton131 = null;
	private ImageButton toolButton132 = null;
	private ImageButton toolButton133 = null;
	private ImageButton toolButton134 = null;
	private ImageButton toolButton135 = null;
	private ImageButton toolButton136 = null;
	private ImageButton toolButton137 = null;
	private ImageButton toolButton138 = null;
	private ImageButton toolButton139 = null;
	private ImageButton toolButton140 = null;
	private ImageButton toolButton141 = null;
	private ImageButton toolButton142 = null;
	private ImageButton toolButton143 = null;
	private ImageButton toolButton144 = null;
	private ImageButton toolButton145 = null;
	private ImageButton toolButton146 = null;
	private ImageButton toolButton147 = null;
	private ImageButton toolButton148 = null;
	private ImageButton toolButton149 = null;
	private ImageButton toolButton150 = null;
	private ImageButton toolButton151 = null;
	private ImageButton toolButton152 = null;
	private ImageButton toolButton153 = null;
	private ImageButton toolButton154 = null;
	private ImageButton toolButton155 = null;
	private ImageButton toolButton156 = null;
	private ImageButton toolButton157 = null;
	private ImageButton toolButton158 = null;
	private ImageButton toolButton159 = null;
	private ImageButton toolButton160 = null;
	private ImageButton toolButton161 = null;
	private ImageButton toolButton162 = null;
	private ImageButton toolButton163 = null;
	private ImageButton toolButton164 = null;
	private ImageButton toolButton165 = null;
	private ImageButton toolButton166 = null;
	private ImageButton toolButton167 = null;
	private ImageButton toolButton168 = null;
	private ImageButton toolButton169 = null;
	private ImageButton toolButton170 = null;
	private ImageButton toolButton171 = null;
	private ImageButton toolButton172 = null;
	private ImageButton toolButton173 = null;
	private ImageButton toolButton174 = null;
	private ImageButton toolButton175 = null;
	private ImageButton toolButton176 = null;
	private ImageButton toolButton177 = null;
	private ImageButton toolButton178 = null;
	private ImageButton toolButton179 = null;
	/**
	 * toolButton180 and toolButton181 hold the last two ids in speedIds. initialize sets both to
	 * GONE as soon as they are found, so these two transition buttons are not shown.
	 */
	private ImageButton toolButton180 = null;
	private ImageButton toolButton181 = null;
	
	/**
	 * These views start null and must be looked up before any click or layout code uses them.
	 */
	// Header Text
	protected TextView headerText = null;
	// 상단 탭
	private Button firstGroupButton = null;
	/**
	 * updateTransitionSelection and onTabclck first deselect all three tab buttons and then select
	 * at most one. For NONE, resetToolbarSelection reads that tab selection to choose which group
	 * icon to mark.
	 */
	private Button effectTabButton = null;
	private Button motionTabButton = null;
	// 각 그룹별 레이아웃
	private LinearLayout firstGroupLayout = null;
	/**
	 * Every path that changes the tab hides all three group layouts first and then shows a single
	 * one.
	 */
	private LinearLayout secondGroupLayout = null;
	private LinearLayout thirdGroupLayout = null;
	
	/**
	 * Holds the option layouts. showSelectedTransitionLayout makes it visible before deciding and
	 * hides it again when the current type has no option layout. onTabclck hides it when the
	 * current type belongs to another tab's group.
	 */
	private LinearLayout optionPanel = null;

	/**
	 * optionLayout1 to optionLayout38 are item_layout_1 to item_layout_38, the same views that
	 * effectIds lists. showSelectedTransitionLayout shows at most one of them, chosen by the
	 * button id of the current type rather than by number. For example, tool_button_15 maps to
	 * optionLayout11.
	 */
	private LinearLayout optionLayout1 = null;
	private LinearLayout optionLayout2 = null;
	private LinearLayout optionLayout3 = null;
	private LinearLayout optionLayout4 = null;
	private LinearLayout optionLayout5 = null;
	private LinearLayout optionLayout6 = null;
	private LinearLayout optionLayout7 = null;
	private LinearLayout optionLayout8 = null;
	private LinearLayout optionLayout9 = null;
	private LinearLayout optionLayout10 = null;
	private LinearLayout optionLayout11 = null;
	private LinearLayout optionLayout12 = null;
	private LinearLayout optionLayout13 = null;
	private LinearLayout optionLayout14 = null;
	private LinearLayout optionLayout15 = null;
	private LinearLayout optionLayout16 = null;
	private LinearLayout optionLayout17 = null;
	private LinearLayout optionLayout18 = null;
	private LinearLayout optionLayout19 = null;
	private LinearLayout optionLayout20 = null;
	private LinearLayout optionLayout21 = null;
	private LinearLayout optionLayout22 = null;
	private LinearLayout optionLayout23 = null;
	private LinearLayout optionLayout24 = null;
	private LinearLayout optionLayout25 = null;
	private LinearLayout optionLayout26 = null;
	private LinearLayout optionLayout27 = null;
	private LinearLayout optionLayout28 = null;
	private LinearLayout optionLayout29 = null;
	private LinearLayout optionLayout30 = null;
	private LinearLayout optionLayout31 = null;
	private LinearLayout optionLayout32 = null;
	private LinearLayout optionLayout33 = null;
	private LinearLayout optionLayout34 = null;
	private LinearLayout optionLayout35 = null;
	private LinearLayout optionLayout36 = null;
	private LinearLayout optionLayout37 = null;
	private LinearLayout optionLayout38 = null;
	
	/**
	 * The transition and its effect option both start at NONE, so nothing is selected until one is
	 * chosen.
	 *
	 * The ordinal of this value is used to index speedIds. Reordering the TransitionType constants
	 * changes which button and option layout a type maps to. NONE and ETC are handled separately
	 * and never index the table.
	 */
	//Current transition infor;
	TransitionType transitionType = TransitionType.NONE;
	/**
	 * Starts as NONE, so it reads NONE until a matching option view is clicked. A click on a view
	 * whose id matches no branch below leaves the previous value as it is.
	 *
	 * Read through getEffectIndexMap only for type indices handled in the switch below. For all
	 * other types the direction has no effect on the selection.
	 */
	SlideTransitionOption currentEffectOption = SlideTransitionOption.NONE;
	/**
	 * Receives elm.duration in loadTransitionSettings. The write paths in OptionClicks, onChecked
	 * and onClicks store 0 as the duration rather than this value.
	 */
	private int currentVariant = 0;
	/**
	 * A value of 1 means advance on click, and it is stored as the element's delay.
	 * updateCheckBoxes treats any other value as off, and onChecked turns any other value into 1
	 * when toggled.
	 */
	int clickAdvanceEnabled = 0;
	/**
	 * Stored as the element's repeatCount. A value of 1 turns on the after-time option and enables
	 * cancelButton. It is the only field carried across recreation, under the key bAdvTime.
	 */
	int direction = 0;
	/**
	 * Advance time in milliseconds, stored as the element's speed. updateTimerText formats it, and
	 * the time dialog starts from it.
	 */
	private int advanceTimeValue = 0;
	/**
	 * Page numbers start at 1, as updatePageControls and pageClicks assume. The value is read from
	 * the engine in initialize and read again in onDrawBitmap while a slideshow runs.
	 */
	int currentPage = 0;
	/**
	 * Total page count from the engine config, read once in initialize. pageClicks never moves
	 * currentPage past it.
	 */
	private int pageCount = 0;
	
	/**
	 * Starts at -1, which no page number equals. Afterwards it holds the page last seen by
	 * onDrawBitmap.
	 */
	private int lastPage = -1;
	
	/**
	 * Option view found by showSelectedTransitionLayout. onClicks applies it as the option for the
	 * newly chosen type and leaves only it selected.
	 */
	private View selectedEffectView = null;
	
	protected LinearLayout contentLayout = null;
	
	Rect previewRect = null;
	/**
	 * glSurfaceView plays transitions through its renderer, and slideShowSurfaceView draws a
	 * bitmap via drawBitmapToSurface. isWaiting decides which of the two onDrawBitmap draws to.
	 */
	protected  SlideShowSurfaceView slideShowSurfaceView = null;
	protected SlideShowGLSurfaceView glSurfaceView = null;
	
	/**
	 * Volatile makes a change made on one thread visible to the others without a lock. It does not
	 * make a check followed by a set atomic.
	 *
	 * Volatile so that a write from one thread is seen by another without locking. It stays true
	 * until an enabling sync goes out.
	 */
	volatile boolean slideGlSyncPending  = false;
	
	/**
	 * isWaiting starts true while the other state flags start false, so the screen begins in a
	 * waiting state.
	 *
	 * Starts in the waiting state. In setSurfaceHidden, true hides the surface and false shows and
	 * draws it.
	 */
	private boolean isWaiting = true;
	/**
	 * Gates getBitmap and onDrawBitmap. While it is false, getBitmap returns null and onDrawBitmap
	 * does nothing.
	 */
	boolean isSlideShowRunning = false;
	boolean glReady = false;
	private boolean surfaceReady = false;

	private final String logTag = "SlideTransitionActivity";
	/**
	 * Receives the numbered messages this class queues: 1 from OnPptSlideShowEffectEnd, 3 from
	 * onRestart, 7 and 5 from resetTransitionState, and 8 from onDrawBitmap. sendEmptyMessage only
	 * queues them, so their work runs later on the handler's looper, not inside the caller.
	 */
	Handler handler = new TransitionHandler(this);
	
	/**
	 * The same numbers also appear as literals, 1 in OnPptSlideShowEffectEnd and 3 in onRestart.
	 * Changing a value here therefore does not change what those calls send.
	 */
	private final int msgRefresh = 1;
	private final int msgSlideGl = 2;
	private final int msgTimer = 3;

	private Handler timerHandler = new TimerHandler(this);
	/**
	 * These listeners are only constructed here. initialize attaches slideListener to
	 * glSurfaceView, transitionHelper to slideShowSurfaceView and slideEventListener to the GL
	 * renderer, so none of them receives events before initialize runs.
	 */
	private SlideSizeListener slideListener = new TransitionListener(this);
	private SlideSizeListener transitionHelper = new SlideAreaListener(this);
	private SlideEventListener slideEventListener = new SlideShowListener(this);
	
	// Group of a transition index: 1 up to BLINK, 3 from GOTO to FLYTHROUGH, otherwise 2.
	private static int getTransitionKind(int idx){
		// onTabclck compares this result with the clicked tab to decide whether the option panel
		// stays visible. For example, a type whose ordinal is at most BLINK's returns 1, so its
		// options show only under the first tab. The bounds are ordinals, so reordering
		// TransitionType moves types between groups.
		if(idx <= TransitionType.BLINK.ordinal()){
			return 1;
		}else if(idx >= TransitionType.GOTO.ordinal()
				&& idx <= TransitionType.FLYTHROUGH.ordinal()){
			return 3;
		}
		return 2;
	}

	/**
	 * Picks a slide transition option: records the option last chosen from the option views in
	 * currentEffectOption.
	 */
	// Stores the transition option that belongs to the clicked option view.
	private void onTransitionSelected( View v )
	{
		// Ids are compared one after another and the first match wins. Many ids give the same
		// option; for example, transition3FromLeft, transition4FromLeft and transition9FromLeft
		// all give FROM_LEFT. The stored option therefore does not record which layout was
		// clicked, and transitionType supplies that.
		if( v.getId() == ViewIds.transition1None )
		{
			currentEffectOption = SlideTransitionOption.NONE ;
		}
		else if( v.getId() == ViewIds.transition1ThroughBlack )
		{
			currentEffectOption = SlideTransitionOption.THROUGH_BLACK ;
		}
		else if( v.getId() == ViewIds.transition2Soften )
		{
			currentEffectOption = SlideTransitionOption.SOFTEN ;
		}
		else if( v.getId() == ViewIds.transition2ThroughBlack )
		{
			currentEffectOption = SlideTransitionOption.THROUGH_BLACK ;
		}
		else if( v.getId() == ViewIds.transition3FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition3FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition3FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition3FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition4FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition4FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition4FromTopRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottomRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromTopLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottomLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMLEFT ;
		}
		else if( v.getId() == ViewIds.transition5VerticalOut )
		{
			currentEffectOption = SlideTransitionOption.VERTICAL_OUT ;
		}
		else if( v.getId() == ViewIds.transition5HorizontalIn )
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL_IN ;
		}
		else if( v.getId() == ViewIds.transition5HorizontalOut )
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL_OUT ;
		}
		else if( v.getId() == ViewIds.transition5VerticalIn )
		{
			currentEffectOption = SlideTransitionOption.VERTICAL_IN ;
		}
		else if( v.getId() == ViewIds.transition6SmoothlyFromRight )
		{
			// The SMOOTHLY_ and THROUGH_BLACK_FROM_ options come only from transition6 ids. Plain
			// THROUGH_BLACK is shared by the transition1 and transition2 ids.
			currentEffectOption = SlideTransitionOption.SMOOTHLY_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition6SmoothlyFromLeft )
		{
			currentEffectOption = SlideTransitionOption.SMOOTHLY_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition6ThroughBlackFromRight )
		{
			currentEffectOption = SlideTransitionOption.THROUGH_BLACK_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition6ThroughBlackFromLeft )
		{
			currentEffectOption = SlideTransitionOption.THROUGH_BLACK_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition7Vertical )
		{
			currentEffectOption = SlideTransitionOption.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition7Horizontal )
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition8Circle )
		{
			currentEffectOption = SlideTransitionOption.CIRCLE ;
		}
		else if( v.getId() == ViewIds.transition8Diamond )
		{
			currentEffectOption = SlideTransitionOption.DIAMOND ;
		}
		else if( v.getId() == ViewIds.transition8Plus )
		{
			currentEffectOption = SlideTransitionOption.PLUS ;
		}
		else if( v.getId() == ViewIds.transition8In )
		{
			currentEffectOption = SlideTransitionOption.IN ;
		}
		else if( v.getId() == ViewIds.transition8Out )
		{
			currentEffectOption = SlideTransitionOption.OUT ;
		}		
		else if( v.getId() == ViewIds.transition9FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition9FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition9FromTopRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottomRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromTopLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottomLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMLEFT ;
		}				
		else if( v.getId() == ViewIds.transition10FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition10FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition10FromTopRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottomRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromTopLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottomLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMLEFT ;
		}						
		else if( v.getId() == ViewIds.transition11FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition11FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition12Vertical )
		{
			currentEffectOption = SlideTransitionOption.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition12Horizontal )
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition13Clockwise )
		{
			// CLOCKWISE, COUNTER_CLOCKWISE and WEDGE come only from transition13 ids, and CENTER
			// comes only from transition14.
			currentEffectOption = SlideTransitionOption.CLOCKWISE ;
		}
		else if( v.getId() == ViewIds.transition13CounterClockwise )
		{
			currentEffectOption = SlideTransitionOption.COUNTER_CLOCKWISE ;
		}
		else if( v.getId() == ViewIds.transition13Wedge )
		{
			currentEffectOption = SlideTransitionOption.WEDGE ;
		}
		else if( v.getId() == ViewIds.transition14Center )
		{
			currentEffectOption = SlideTransitionOption.CENTER ;
		}
		else if( v.getId() == ViewIds.transition14FromBottomLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMLEFT ;
		}
		else if( v.getId() == ViewIds.transition14FromBottomRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition14FromTopRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition14FromTopLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOPLEFT ;
		}

		else if( v.getId() == ViewIds.transition15HexagonsFromLeft )
		{
			// The eight transition15 ids are the only sources of the HEXAGONS_ and DIAMONDS_
			// options.
			currentEffectOption = SlideTransitionOption.HEXAGONS_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromTop )
		{
			currentEffectOption = SlideTransitionOption.HEXAGONS_FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromRight )
		{
			currentEffectOption = SlideTransitionOption.HEXAGONS_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromBottom )
		{
			currentEffectOption = SlideTransitionOption.HEXAGONS_FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromLeft )
		{
			currentEffectOption = SlideTransitionOption.DIAMONDS_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromTop )
		{
			currentEffectOption = SlideTransitionOption.DIAMONDS_FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromRight )
		{
			currentEffectOption = SlideTransitionOption.DIAMONDS_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromBottom )
		{
			currentEffectOption = SlideTransitionOption.DIAMONDS_FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition16FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition16FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}		
		else if( v.getId() == ViewIds.transition16FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}		
		else if( v.getId() == ViewIds.transition16FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition17StripsIn )
		{
			// The STRIPS_ and PARTICLES_ options come only from the four transition17 ids.
			currentEffectOption = SlideTransitionOption.STRIPS_IN ;
		}
		else if( v.getId() == ViewIds.transition17StripsOut )
		{
			currentEffectOption = SlideTransitionOption.STRIPS_OUT ;
		}
		else if( v.getId() == ViewIds.transition17ParticlesIn )
		{
			currentEffectOption = SlideTransitionOption.PARTICLES_IN ;
		}
		else if( v.getId() == ViewIds.transition17ParticlesOut )
		{
			currentEffectOption = SlideTransitionOption.PARTICLES_OUT ;
		}
		else if( v.getId() == ViewIds.transition18Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}		
		else if( v.getId() == ViewIds.transition18Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition19Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition19Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition20FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition20FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition21FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition21FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition21FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition21FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition22Vertical )
		{
			currentEffectOption = SlideTransitionOption.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition22Horizontal )
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition23FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition23FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition23FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition23FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition24In )
		{
			currentEffectOption = SlideTransitionOption.IN ;
		}		
		else if( v.getId() == ViewIds.transition24Out )
		{
			currentEffectOption = SlideTransitionOption.OUT ;
		}	
		else if( v.getId() == ViewIds.transition25FromBottom )
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition25FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}	
		else if( v.getId() == ViewIds.transition25FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition25FromTop )
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}		
		else if( v.getId() == ViewIds.transition26FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition26FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}										
		else if( v.getId() == ViewIds.transition27FromRight )
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition27FromLeft )
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}							
		else if( v.getId() == ViewIds.transition28FromRight )	
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition28FromBottom )	
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition28FromLeft )	
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition28FromTop )	
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition29Vertical )	
		{
			currentEffectOption = SlideTransitionOption.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition29Horizontal )	
		{
			currentEffectOption = SlideTransitionOption.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition30FromRight )	
		{
			currentEffectOption = SlideTransitionOption.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition30FromBottom )	
		{
			currentEffectOption = SlideTransitionOption.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition30FromLeft )	
		{
			currentEffectOption = SlideTransitionOption.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition30FromTop )	
		{
			currentEffectOption = SlideTransitionOption.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition31In )	
		{
			currentEffectOption = SlideTransitionOption.IN ;
		}
		else if( v.getId() == ViewIds.transition31Out )	
		{
			currentEffectOption = SlideTransitionOption.OUT ;
		}
		else if( v.getId() == ViewIds.transition31InWithBounce )	 
		{
			// IN_WITH_BOUNCE and OUT_WITH_BOUNCE come only from these two transition31 ids. Plain
			// IN and OUT are shared with transition8 and transition24.
			currentEffectOption = SlideTransitionOption.IN_WITH_BOUNCE ;
		}
		else if( v.getId() == ViewIds.transition31OutWithBounce )	
		{
			currentEffectOption = SlideTransitionOption.OUT_WITH_BOUNCE ;
		}
		else if( v.getId() == ViewIds.transition32Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition32Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition33Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition33Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition34Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition34Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition35Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition35Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlDoubleLeft )
		{
			// The four PAGECURL options come only from transition36 ids.
			currentEffectOption = SlideTransitionOption.PAGECURLDOUBLE_LEFT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlDoubleRight )
		{
			currentEffectOption = SlideTransitionOption.PAGECURLDOUBLE_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlSingleLeft )
		{
			currentEffectOption = SlideTransitionOption.PAGECURLSINGLE_LEFT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlSingleRight )
		{
			currentEffectOption = SlideTransitionOption.PAGECURLSINGLE_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition37Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition37Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
		else if( v.getId() == ViewIds.transition38Right )
		{
			currentEffectOption = SlideTransitionOption.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition38Left )
		{
			currentEffectOption = SlideTransitionOption.LEFT ;
		}
	}

	/**
	 * firstGroupIcon and previewImageButton fill speedIds positions 0 and 8, while secondGroupIcon
	 * and thirdGroupIcon are not in speedIds. For NONE, resetToolbarSelection marks the icon of
	 * the selected tab, and the next updateTransitionSelection reads these icons back to choose
	 * the tab. The two methods pass the tab choice to each other through selection state.
	 */
	private ImageButton firstGroupIcon = null;
	private ImageButton previewImageButton = null;
	private ImageButton secondGroupIcon = null;
	private ImageButton thirdGroupIcon = null;

	final void syncGlSlide(boolean enable) {
		DebugLog.trace();
		// Trace with the flag true: syncGlSlide(false) sends false and leaves the flag true. A
		// later syncGlSlide(true) sends true and clears it, and after that both calls send nothing
		// until resetPageRange sets the flag again.
		if (slideGlSyncPending) {
			evInterface.ISetPPTSlideGLSync(enable);
			if (enable) {
				slideGlSyncPending = false;
			}
		}
	}

	private void resetToolbarSelection() {
		// Deselects every transition button, including the three group icons, so that after the
		// branch below at most one of them is selected.
		firstGroupIcon.setSelected(false);
		toolButton2.setSelected(false);
		toolButton3.setSelected(false);
		toolButton4.setSelected(false);
		toolButton5.setSelected(false);
		toolButton6.setSelected(false);
		toolButton7.setSelected(false);
		toolButton8.setSelected(false);
		previewImageButton.setSelected(false);
		toolButton10.setSelected(false);
		toolButton11.setSelected(false);
		toolButton12.setSelected(false);
		secondGroupIcon.setSelected(false);
		toolButton14.setSelected(false);
		toolButton15.setSelected(false);
		toolButton16.setSelected(false);
		toolButton17.setSelected(false);
		toolButton18.setSelected(false);
		toolButton19.setSelected(false);
		toolButton20.setSelected(false);
		toolButton21.setSelected(false);
		toolButton22.setSelected(false);
		toolButton23.setSelected(false);
		toolButton24.setSelected(false);
		toolButton25.setSelected(false);
		toolButton26.setSelected(false);
		toolButton27.setSelected(false);
		toolButton28.setSelected(false);
		toolButton29.setSelected(false);
		toolButton30.setSelected(false);
		toolButton31.setSelected(false);
		toolButton32.setSelected(false);
		toolButton33.setSelected(false);
		toolButton34.setSelected(false);
		toolButton35.setSelected(false);
		toolButton36.setSelected(false);
		toolButton37.setSelected(false);
		toolButton38.setSelected(false);
		toolButton39.setSelected(false);
		toolButton40.setSelected(false);
		thirdGroupIcon.setSelected(false);
		toolButton42.setSelected(false);
		toolButton43.setSelected(false);
		toolButton44.setSelected(false);
		toolButton45.setSelected(false);
		toolButton46.setSelected(false);
		toolButton47.setSelected(false);
		toolButton48.setSelected(false);

		// NONE has no button of its own. The icon of the currently selected tab is marked instead,
		// falling back to the first group's icon when no tab is selected.
		if (transitionType == TransitionType.NONE) {
			if (firstGroupButton.isSelected()) {
				firstGroupIcon.setSelected(true);
			} else if (effectTabButton.isSelected()) {
				secondGroupIcon.setSelected(true);
			} else if (motionTabButton.isSelected()) {
				thirdGroupIcon.setSelected(true);
			} else {
				firstGroupIcon.setSelected(true);
			}
		} else if (transitionType != TransitionType.ETC) {
			// Every type other than NONE and ETC indexes speedIds by ordinal, so each such ordinal
			// must be below 48, the table's length. The button found also takes focus. ETC marks
			// nothing.
			ImageButton imageButton = (ImageButton) findViewById(speedIds[transitionType.ordinal()]);
			imageButton.setSelected(true);
			imageButton.requestFocus();
		}
	}

	private void clearSideSelections() {
		// Resets toolButton49 to toolButton179, 131 buttons, without selecting any. Each caller
		// selects the option it wants afterwards, so a call placed after that selection would
		// leave no option marked.
		toolButton49.setSelected(false);
		toolButton50.setSelected(false);
		toolButton51.setSelected(false);
		toolButton52.setSelected(false);
		
		toolButton53.setSelected(false);
		toolButton54.setSelected(false);
		toolButton55.setSelected(false);
		toolButton56.setSelected(false);
		
		toolButton57.setSelected(false);
		toolButton58.setSelected(false);
		toolButton59.setSelected(false);
		toolButton60.setSelected(false);
		
		toolButton61.setSelected(false);
		toolButton62.setSelected(false);
		toolButton63.setSelected(false);
		toolButton64.setSelected(false);
		
		toolButton65.setSelected(false);
		toolButton66.setSelected(false);
		toolButton67.setSelected(false);
		toolButton68.setSelected(false);
		
		toolButton69.setSelected(false);
		toolButton70.setSelected(false);
		toolButton71.setSelected(false);
		toolButton72.setSelected(false);
		
		toolButton73.setSelected(false);
		toolButton74.setSelected(false);
		toolButton75.setSelected(false);
		toolButton76.setSelected(false);
		
		toolButton77.setSelected(false);
		toolButton78.setSelected(false);
		toolButton79.setSelected(false);
		toolButton80.setSelected(false);
		
		toolButton81.setSelected(false);
		toolButton82.setSelected(false);
		toolButton83.setSelected(false);
		toolButton84.setSelected(false);
		
		toolButton85.setSelected(false);
		toolButton86.setSelected(false);
		toolButton87.setSelected(false);
		toolButton88.setSelected(false);
		
		toolButton89.setSelected(false);
		toolButton90.setSelected(false);
		toolButton91.setSelected(false);
		toolButton92.setSelected(false);
		
		toolButton93.setSelected(false);
		toolButton94.setSelected(false);
		toolButton95.setSelected(false);
		toolButton96.setSelected(false);
		
		toolButton97.setSelected(false);
		toolButton98.setSelected(false);
		toolButton99.setSelected(false);
		toolButton100.setSelected(false);
		
		toolButton101.setSelected(false);
		toolButton102.setSelected(false);
		toolButton103.setSelected(false);
		toolButton104.setSelected(false);
		
		toolButton105.setSelected(false);
		toolButton106.setSelected(false);
		toolButton107.setSelected(false);
		toolButton108.setSelected(false);
		
		toolButton109.setSelected(false);
		toolButton110.setSelected(false);
		toolButton111.setSelected(false);
		toolButton112.setSelected(false);
		
		toolButton113.setSelected(false);
		toolButton114.setSelected(false);
		toolButton115.setSelected(false);
		toolButton116.setSelected(false);
		
		toolButton117.setSelected(false);
		toolButton118.setSelected(false);
		toolButton119.setSelected(false);
		toolButton120.setSelected(false);
		
		toolButton121.setSelected(false);
		toolButton122.setSelected(false);
		toolButton123.setSelected(false);
		toolButton124.setSelected(false);
		
		toolButton125.setSelected(false);
		toolButton126.setSelected(false);
		toolButton127.setSelected(false);
		toolButton128.setSelected(false);
		
		toolButton129.setSelected(false);
		toolButton130.setSelected(false);
		toolButton131.setSelected(false);
		toolButton132.setSelected(false);
		
		toolButton133.setSelected(false);
		toolButton134.setSelected(false);
		toolButton135.setSelected(false);
		toolButton136.setSelected(false);
		
		toolButton137.setSelected(false);
		toolButton138.setSelected(false);
		toolButton139.setSelected(false);
		toolButton140.setSelected(false);
		
		toolButton141.setSelected(false);
		toolButton142.setSelected(false);
		toolButton143.setSelected(false);
		toolButton144.setSelected(false);
		
		toolButton145.setSelected(false);
		toolButton146.setSelected(false);
		toolButton147.setSelected(false);

		toolButton148.setSelected(false);
		toolButton149.setSelected(false);
		toolButton150.setSelected(false);
		toolButton151.setSelected(false);

		toolButton152.setSelected(false);
		toolButton153.setSelected(false);
		toolButton154.setSelected(false);
		toolButton155.setSelected(false);

		toolButton156.setSelected(false);
		toolButton157.setSelected(false);
		toolButton158.setSelected(false);
		toolButton159.setSelected(false);

		toolButton160.setSelected(false);
		toolButton161.setSelected(false);
		toolButton162.setSelected(false);
		toolButton163.setSelected(false);

		toolButton164.setSelected(false);
		toolButton165.setSelected(false);
		toolButton166.setSelected(false);
		toolButton167.setSelected(false);

		toolButton168.setSelected(false);
		toolButton169.setSelected(false);
		toolButton170.setSelected(false);

		toolButton171.setSelected(false);
		toolButton172.setSelected(false);
		toolButton173.setSelected(false);
		toolButton174.setSelected(false);

		toolButton175.setSelected(false);
		toolButton176.setSelected(false);
		toolButton177.setSelected(false);
		toolButton178.setSelected(false);
		toolButton179.setSelected(false);
	}
	
	final void updatePageControls() {
		final int pageNumber = currentPage;
		// Pages are numbered from 1. The previous button hides on page 1 and the next button on
		// page pageCount, so a one-page deck shows neither. With pageCount 5 and page 5, only the
		// previous button stays visible.
		boolean prevVisible = pageNumber != 1;
		boolean nextVisible = pageNumber != pageCount;
		// setVisibility is called only when the wanted state differs from the current one. Both
		// buttons must have been found by initialize before this runs.
		if (nextPageButton.getVisibility() != (nextVisible ? View.VISIBLE : View.GONE)) {
			nextPageButton.setVisibility(nextVisible ? View.VISIBLE : View.GONE);
		}
		if (prevPageButton.getVisibility() != (prevVisible ? View.VISIBLE : View.GONE)) {
			prevPageButton.setVisibility(prevVisible ? View.VISIBLE : View.GONE);
		}
	}

	private void resetTransitionState() {
		// Runs after each settings change and page move. syncGlSlide(false) does nothing unless a
		// sync is pending, and setSlideRange gets 5, currentPage and -1 as they stand. Messages 7
		// and 5 are queued back to back, so the handler sees 7 before 5.
		syncGlSlide(false);
		SlideApi.getInstance().setSlideRange(5, currentPage, -1);
		handler.sendEmptyMessage(7);
		handler.sendEmptyMessage(5);
	}

	private void showSelectedTransitionLayout() {
		// The panel is shown first and all 38 layouts are hidden, so afterwards either exactly one
		// layout is visible or the panel is hidden.
		optionPanel.setVisibility(View.VISIBLE);

		optionLayout1.setVisibility(View.GONE);
		optionLayout2.setVisibility(View.GONE);
		optionLayout3.setVisibility(View.GONE);
		optionLayout4.setVisibility(View.GONE);
		optionLayout5.setVisibility(View.GONE);
		optionLayout6.setVisibility(View.GONE);
		optionLayout7.setVisibility(View.GONE);
		optionLayout8.setVisibility(View.GONE);
		optionLayout9.setVisibility(View.GONE);
		optionLayout10.setVisibility(View.GONE);
		optionLayout11.setVisibility(View.GONE);
		optionLayout12.setVisibility(View.GONE);
		optionLayout13.setVisibility(View.GONE);
		optionLayout14.setVisibility(View.GONE);
		optionLayout15.setVisibility(View.GONE);
		optionLayout16.setVisibility(View.GONE);
		optionLayout17.setVisibility(View.GONE);
		optionLayout18.setVisibility(View.GONE);
		optionLayout19.setVisibility(View.GONE);
		optionLayout20.setVisibility(View.GONE);
		optionLayout21.setVisibility(View.GONE);
		optionLayout22.setVisibility(View.GONE);
		optionLayout23.setVisibility(View.GONE);
		optionLayout24.setVisibility(View.GONE);
		optionLayout25.setVisibility(View.GONE);
		optionLayout26.setVisibility(View.GONE);
		optionLayout27.setVisibility(View.GONE);
		optionLayout28.setVisibility(View.GONE);
		optionLayout29.setVisibility(View.GONE);
		optionLayout30.setVisibility(View.GONE);
		optionLayout31.setVisibility(View.GONE);
		optionLayout32.setVisibility(View.GONE);
		optionLayout33.setVisibility(View.GONE);
		optionLayout34.setVisibility(View.GONE);
		optionLayout35.setVisibility(View.GONE);
		optionLayout36.setVisibility(View.GONE);
		optionLayout37.setVisibility(View.GONE);
		optionLayout38.setVisibility(View.GONE);
		
		LinearLayout curLayout = null;
		// ETC has no speedIds entry, so it skips the lookup and only hides the panel.
		if (transitionType != TransitionType.ETC) {
			boolean hideOptions = false;
			// The type maps to its button id, and the button id maps to a layout. Ten of the 48
			// buttons have no layout: first_group_icon and tool_button_12, 14, 19, 32, 34, 35, 36,
			// 180 and 181. Their types reach the final else and hide the panel, and NONE is
			// handled this way.
			final int buttonId = speedIds[transitionType.ordinal()];
			if (buttonId == R.id.tool_button_2) {
				optionLayout1.setVisibility(View.VISIBLE);
				curLayout = optionLayout1;
			} else if (buttonId == R.id.tool_button_3) {
				optionLayout2.setVisibility(View.VISIBLE);
				curLayout = optionLayout2;
			} else if (buttonId == R.id.tool_button_4) {
				optionLayout3.setVisibility(View.VISIBLE);
				curLayout = optionLayout3;
			} else if (buttonId == R.id.tool_button_5) {
				optionLayout4.setVisibility(View.VISIBLE);
				curLayout = optionLayout4;
			} else if (buttonId == R.id.tool_button_6) {
				optionLayout5.setVisibility(View.VISIBLE);
				curLayout = optionLayout5;
			} else if (buttonId == R.id.tool_button_7) {
				optionLayout6.setVisibility(View.VISIBLE);
				curLayout = optionLayout6;
			} else if (buttonId == R.id.tool_button_8) {
				optionLayout7.setVisibility(View.VISIBLE);
				curLayout = optionLayout7;
			} else if (buttonId == R.id.preview_image_button) {
				optionLayout8.setVisibility(View.VISIBLE);
				curLayout = optionLayout8;
			} else if (buttonId == R.id.tool_button_10) {
				optionLayout9.setVisibility(View.VISIBLE);
				curLayout = optionLayout9;
			} else if (buttonId == R.id.tool_button_11) {
				optionLayout10.setVisibility(View.VISIBLE);
				curLayout = optionLayout10;
			} else if (buttonId == R.id.tool_button_15) {
				optionLayout11.setVisibility(View.VISIBLE);
				curLayout = optionLayout11;
			} else if (buttonId == R.id.tool_button_16) {
				optionLayout12.setVisibility(View.VISIBLE);
				curLayout = optionLayout12;
			} else if (buttonId == R.id.tool_button_17) {
				optionLayout13.setVisibility(View.VISIBLE);
				curLayout = optionLayout13;
			} else if (buttonId == R.id.tool_button_18) {
				optionLayout14.setVisibility(View.VISIBLE);
				curLayout = optionLayout14;
			} else if (buttonId == R.id.tool_button_20) {
				optionLayout15.setVisibility(View.VISIBLE);
				curLayout = optionLayout15;
			} else if (buttonId == R.id.tool_button_21) {
				optionLayout16.setVisibility(View.VISIBLE);
				curLayout = optionLayout16;
			} else if (buttonId == R.id.tool_button_22) {
				optionLayout17.setVisibility(View.VISIBLE);
				curLayout = optionLayout17;
			} else if (buttonId == R.id.tool_button_23) {
				optionLayout18.setVisibility(View.VISIBLE);
				curLayout = optionLayout18;
			} else if (buttonId == R.id.tool_button_24) {
				optionLayout19.setVisibility(View.VISIBLE);
				curLayout = optionLayout19;
			} else if (buttonId == R.id.tool_button_25) {
				optionLayout20.setVisibility(View.VISIBLE);
				curLayout = optionLayout20;
			} else if (buttonId == R.id.tool_button_26) {
				optionLayout21.setVisibility(View.VISIBLE);
				curLayout = optionLayout21;
			} else if (buttonId == R.id.tool_button_27) {
				optionLayout22.setVisibility(View.VISIBLE);
				curLayout = optionLayout22;
			} else if (buttonId == R.id.tool_button_28) {
				optionLayout23.setVisibility(View.VISIBLE);
				curLayout = optionLayout23;
			} else if (buttonId == R.id.tool_button_29) {
				optionLayout24.setVisibility(View.VISIBLE);
				curLayout = optionLayout24;
			} else if (buttonId == R.id.tool_button_42) {
				optionLayout25.setVisibility(View.VISIBLE);
				curLayout = optionLayout25;
			} else if (buttonId == R.id.tool_button_43) {
				optionLayout26.setVisibility(View.VISIBLE);
				curLayout = optionLayout26;
			} else if (buttonId == R.id.tool_button_44) {
				optionLayout27.setVisibility(View.VISIBLE);
				curLayout = optionLayout27;
			} else if (buttonId == R.id.tool_button_45) {
				optionLayout28.setVisibility(View.VISIBLE);
				curLayout = optionLayout28;
			} else if (buttonId == R.id.tool_button_46) {
				optionLayout29.setVisibility(View.VISIBLE);
				curLayout = optionLayout29;
			} else if (buttonId == R.id.tool_button_47) {
				optionLayout30.setVisibility(View.VISIBLE);
				curLayout = optionLayout30;
			} else if (buttonId == R.id.tool_button_48) {
				optionLayout31.setVisibility(View.VISIBLE);
				curLayout = optionLayout31;
			} else if (buttonId == R.id.tool_button_30) {
				optionLayout32.setVisibility(View.VISIBLE);
				curLayout = optionLayout32;
			} else if (buttonId == R.id.tool_button_31) {
				optionLayout33.setVisibility(View.VISIBLE);
				curLayout = optionLayout33;
			} else if (buttonId == R.id.tool_button_33) {
				optionLayout34.setVisibility(View.VISIBLE);
				curLayout = optionLayout34;
			} else if (buttonId == R.id.tool_button_37) {
				optionLayout35.setVisibility(View.VISIBLE);
				curLayout = optionLayout35;
			} else if (buttonId == R.id.tool_button_38) {
				optionLayout36.setVisibility(View.VISIBLE);
				curLayout = optionLayout36;
			} else if (buttonId == R.id.tool_button_39) {
				optionLayout37.setVisibility(View.VISIBLE);
				curLayout = optionLayout37;
			} else if (buttonId == R.id.tool_button_40) {
				optionLayout38.setVisibility(View.VISIBLE);
				curLayout = optionLayout38;
			} else {
				optionPanel.setVisibility(View.GONE);
				hideOptions = true;
			}

			if (!hideOptions) {
				// Stores the first selected child of the shown layout and returns. When no child
				// is selected, or when the panel was hidden, selectedEffectView keeps the view
				// from an earlier call.
				for (int i = 0; i < curLayout.getChildCount(); i++) {
					if (curLayout.getChildAt(i).isSelected()) {
						selectedEffectView = curLayout.getChildAt(i);
						return;
					}
				}
			}
		} else {
			optionPanel.setVisibility(View.GONE);
		}
	}

	final void updateTimerText() {
		// Formats minutes, seconds and hundredths, with hours dropped. Example: 83,450 ms gives
		// minutes 1 - 0 = 1, seconds 83 - 60 = 23 and hundredths (83,450 - 83,000) / 10 = 45, so
		// the text is "01 : 23 : 45". Example: 3,700,000 ms gives minutes 61 - 60 = 1, so the text
		// is "01 : 40 : 00".
		String timeText = String.format(
				"%02d : %02d : %02d",
				TimeUnit.MILLISECONDS.toMinutes(advanceTimeValue)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(advanceTimeValue)),
				TimeUnit.MILLISECONDS.toSeconds(advanceTimeValue)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(advanceTimeValue)),
				(TimeUnit.MILLISECONDS.toMillis(advanceTimeValue)
						- TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(advanceTimeValue))) / 10);
		// The text goes on cancelButton, the button that the after-time option enables.
		cancelButton.setText(timeText);
	}

	/**
	 * The dialog starts from the current advance time. Its result comes back through
	 * timerHandler, not through a return value.
	 */
	private void showTransitionTimeDialog() {
		// onRestoreInstanceState also calls this method when onSaveInstanceState found the dialog
		// showing, so the dialog reappears after recreation and starts from the current
		// advanceTimeValue.
		onDialog(EditDialogType.SLIDE_TRANSITION_TIME, advanceTimeValue, timerHandler);
	}

	final void postUiUpdate() {
		// Posting to headerText's queue runs PageNumberUpdateTask on the UI thread after the
		// current work, not inline inside callers such as onConfigurationChanged.
		headerText.post(new PageNumberUpdateTask(this));
	}

	private void finishSafely() {
		// finishStarted lets the body run once, even though onBackPressed, onActionBarEvent and
		// onActivityResult can all reach it.
		if (!finishStarted) {
			finishStarted = true;
			System.gc();
			slideShowSurfaceView.pause();
			if (glSurfaceView != null) {
				// RenderSizeTask is queued to the GL thread with queueEvent. The 500 ms sleep
				// blocks the calling thread to give that task time to run before finish, but it
				// does not wait for the task to complete. An interrupt only shortens the pause,
				// and finish still follows.
				glSurfaceView.queueEvent(new RenderSizeTask(this));
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
			super.finish();
		}
	}
	private ImageButton optionButton = null;
	private View prevPageButton = null;
	private View nextPageButton = null;
	private LinearLayout slideLayout = null;
	/**
	 * Set when the screen starts to close; page events from the renderer are ignored from then on.
	 */
	boolean finishStarted = false;
	/**
	 * The slide's area in the show, read from the engine on the first size change.
	 */
	Rect slideArea = null;

	/**
	 * Switch map of TransitionType: each constant's case number is its ordinal plus one.
	 */
	private static int[] getKindIndexMap() {
		// The table maps each ordinal to ordinal + 1, so case n in updateTransitionSelection is
		// the TransitionType with ordinal n - 1; for example, case 2 is ordinal 1. The case labels
		// are fixed numbers, so inserting a constant shifts which type every later case names.
		synchronized (lock) {
			if (indexTable == null) {
				int[] table = new int[TransitionType.values().length];
				for (TransitionType type : TransitionType.values())
					table[type.ordinal()] = type.ordinal() + 1;
				indexTable = table;
			}
			return indexTable;
		}
	}

	/**
	 * Switch map of SlideTransitionOption, built like getKindIndexMap.
	 */
	private static int[] getEffectIndexMap() {
		synchronized (lock) {
			// Same scheme for options: inner case k is the SlideTransitionOption with ordinal k -
			// 1, so inner case 1 is ordinal 0. This is the same ordinal that
			// loadTransitionSettings returns.
			if (orderTable == null) {
				int[] table = new int[SlideTransitionOption.values().length];
				for (SlideTransitionOption option : SlideTransitionOption.values())
					table[option.ordinal()] = option.ordinal() + 1;
				orderTable = table;
			}
			return orderTable;
		}
	}

	/**
	 * Moves the engine to the page this screen edits, when it shows another one.
	 */
	final void applyCurrentPage() {
		// Calls IMovePage only when IGetConfig reports a page other than currentPage, passing 6 as
		// it stands. A repeat call with the pages already in step does nothing.
		if (evInterface.IGetConfig().nCurPage != currentPage)
			evInterface.IMovePage(6, currentPage);
	}

	/**
	 * Plays the current page's transition once the preview surface is there.
	 */
	final void gotoPage() {
		// Posts event 5 with currentPage to the renderer. glSurfaceView must have been found by
		// initialize before this runs.
		glSurfaceView.renderer.postEvent(5, currentPage);
	}

	/**
	 * A page played in the preview needs the GL sync again before the next one.
	 */
	final void resetPageRange() {
		// Nothing is sent to the engine here. The next syncGlSlide calls do that, starting with
		// the one in resetTransitionState.
		slideGlSyncPending = true;
	}

	/**
	 * The callbacks from here to OnPPTSlideHideCheck are empty or return null, except
	 * OnPptSlideShowEffectEnd. Engine calls to them leave this screen unchanged.
	 */
	@Override
	public void OnPptDrawMasterLayoutBitmap(int pageNum, int fitSize) {
		
	}

	@Override
	public void OnPptDrawSlidesBitmap(int pageNum) {
		
	}

	@Override
	public Bitmap OnPptGetSlidesBitmap(int nSlideNumber, int nIndex, int nWidth, int nHeight, boolean bAnimation, String strSlideshowSubType) {
		return null;
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean isMaster, int nIdx, int nSize, int nWidth, int nHeight, int nSlideNumber, boolean bSlideSore, String strSlideShowSubType) {
		return null;
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {
		return null;
	}

	public void OnPptInsertchart(int nNoftify) {
	}

	@Override
	public void OnPptOnDrawSlidenote(int nSlideNumber) {
	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight) {
		return null;
	}



	@Override
	public void OnSpuitColor(int nPage, long nRGBNumber) {
	}


	@Override
	public void OnPPTMasterFuncEvent(int nplayFunc, boolean bMaster) {
	}

	@Override
	public void OnSpellCheck(String bodytext, int leftPos, int rightPos, int left, int top, int right, int bottom, int cursorId, int type) {
		
	}

	@Override
	public void OnPptSlideShowEffectEnd(int nSlideNumber) {
		// Only slide number 0 queues message 1. onConfigurationChanged calls this method with 0
		// directly to queue the same message.
		if(nSlideNumber==0) handler.sendEmptyMessage(1);
	}


	@Override
	public void OnPptSlideexInsert() {
	}

	@Override
	public void OnPptSlideMoveNext() {
	}

	@Override
	public void OnPptSlideMovePrev() {
	}

	@Override
	public void OnPptSlidenoteStart() {
	}

	@Override
	public void OnPptSlideAnimationPreview() {
	}


	@Override
	public void OnPptSlideDelete() {
	}


	@Override
	public void OnPPTSlideHideCheck(boolean checkHide) {
	}
	

	public void OptionClicks(View v){
		// When the GL preview is visible and the screen is still waiting, waiting is ended in the
		// engine and the plain surface is shown before the option changes.
		if(glSurfaceView.getVisibility()==View.VISIBLE)
		{
			if(isWaiting==true){
				SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
				setSurfaceHidden(false);
			}
		}


		// An id with no branch in onTransitionSelected keeps the old option, but the click still
		// selects the view and saves the settings.
		onTransitionSelected(v);

		// clear side selection
		clearSideSelections();

		// The clicked view is looked up again by id and cast, so the view that carries this
		// handler must be an ImageButton. findViewById returns the first view with that id in the
		// hierarchy.
		ImageButton imageButton = (ImageButton) findViewById(v.getId());
		imageButton.setSelected(true);


		// All fields are copied into the page's element, with duration always 0. They are then
		// reloaded from SlideApi so they match what was stored, and resetTransitionState replays
		// the preview.
		TransitionSetting option = SlideApi.getInstance().getSlideElement(currentPage);
		option.type = transitionType;
		option.direction = currentEffectOption;
		option.delay = clickAdvanceEnabled;
		option.duration = 0;
		option.speed = advanceTimeValue;
		// repeatCount carries direction and speed carries advanceTimeValue. loadTransitionSettings
		// reads them back with the same pairing, so every write path must keep it.
		option.repeatCount = direction;
		SlideApi.getInstance().setSlideElement(currentPage, option);
		loadTransitionSettings();

		resetTransitionState();
	}

	protected void initialize() {
		// for DocumentActionBarController
		mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.SLIDE_TRANSITION, DocType.eSlide);
		mActionBar.onPause();

		// Every look-up below searches the layout set by setContentView, so onCreate calls this
		// only after inflating it.
		evInterface = EvInterface.getInterface();

		// The flag set here is cleared again by setSlideFlag(false) in onDestroy.
		SlideApi.getInstance().setSlideFlag(true);

		// Registers this object for engine and editor callbacks. onResume and onWindowFocusChanged
		// call ISetListener again later.
		EvInterface.getInterface().ISetEngineListener( null, this, null );
		EvInterface.getInterface().ISetListener( null, this, null);

		// Page number and total are read once from the engine config. pageClicks later keeps
		// currentPage within 1 to pageCount, and onDrawBitmap overwrites it from the engine during
		// a slideshow.
		currentPage	= EvInterface.getInterface().IGetConfig().nCurPage;
		pageCount	= EvInterface.getInterface().IGetConfig().nTotalPages;

		// =========================================
		// SlideView initialize
		//----------------------------------------
		slideLayout = (LinearLayout) findViewById( R.id.slide_layout );
		prevPageButton = findViewById( ViewIds.prevPageButton );
		nextPageButton = findViewById( ViewIds.nextPageButton );

		// The three tab buttons are looked up here and again further down, and both look-ups find
		// the same views.
		firstGroupButton		= (Button) findViewById( R.id.first_group_button );
		effectTabButton			= (Button) findViewById( R.id.effect_tab_button );
		motionTabButton			= (Button) findViewById( R.id.motion_tab_button );

		// The assignment order follows speedIds up to tool_button_48, with previewImageButton at
		// speedIds position 8. secondGroupIcon and thirdGroupIcon sit between these groups without
		// being in speedIds.
		firstGroupIcon			= (ImageButton) findViewById( R.id.first_group_icon );
		toolButton2				= (ImageButton) findViewById( R.id.tool_button_2 );
		toolButton3				= (ImageButton) findViewById( R.id.tool_button_3 );
		toolButton4				= (ImageButton) findViewById( R.id.tool_button_4 );
		toolButton5				= (ImageButton) findViewById( R.id.tool_button_5 );
		toolButton6				= (ImageButton) findViewById( R.id.tool_button_6 );
		toolButton7				= (ImageButton) findViewById( R.id.tool_button_7 );
		toolButton8				= (ImageButton) findViewById( R.id.tool_button_8 );
		previewImageButton		= (ImageButton) findViewById( R.id.preview_image_button );
		toolButton10			= (ImageButton) findViewById( R.id.tool_button_10 );
		toolButton11			= (ImageButton) findViewById( R.id.tool_button_11 );
		toolButton12			= (ImageButton) findViewById( R.id.tool_button_12 );

		secondGroupIcon			= (ImageButton) findViewById( R.id.second_group_icon );
		toolButton14			= (ImageButton) findViewById( R.id.tool_button_14 );
		toolButton15			= (ImageButton) findViewById( R.id.tool_button_15 );
		toolButton16			= (ImageButton) findViewById( R.id.tool_button_16 );
		toolButton17			= (ImageButton) findViewById( R.id.tool_button_17 );
		toolButton18			= (ImageButton) findViewById( R.id.tool_button_18 );
		toolButton19			= (ImageButton) findViewById( R.id.tool_button_19 );
		toolButton20			= (ImageButton) findViewById( R.id.tool_button_20 );
		toolButton21			= (ImageButton) findViewById( R.id.tool_button_21 );
		toolButton22			= (ImageButton) findViewById( R.id.tool_button_22 );
		toolButton23			= (ImageButton) findViewById( R.id.tool_button_23 );
		toolButton24			= (ImageButton) findViewById( R.id.tool_button_24 );
		toolButton25			= (ImageButton) findViewById( R.id.tool_button_25 );
		toolButton26			= (ImageButton) findViewById( R.id.tool_button_26 );
		toolButton27			= (ImageButton) findViewById( R.id.tool_button_27 );
		toolButton28			= (ImageButton) findViewById( R.id.tool_button_28 );
		toolButton29			= (ImageButton) findViewById( R.id.tool_button_29 );
		toolButton30			= (ImageButton) findViewById( R.id.tool_button_30 );
		toolButton31			= (ImageButton) findViewById( R.id.tool_button_31 );
		toolButton32			= (ImageButton) findViewById( R.id.tool_button_32 );
		toolButton33			= (ImageButton) findViewById( R.id.tool_button_33 );
		toolButton34			= (ImageButton) findViewById( R.id.tool_button_34 );
		toolButton35			= (ImageButton) findViewById( R.id.tool_button_35 );
		toolButton36			= (ImageButton) findViewById( R.id.tool_button_36 );
		toolButton37			= (ImageButton) findViewById( R.id.tool_button_37 );
		toolButton38			= (ImageButton) findViewById( R.id.tool_button_38 );
		toolButton39			= (ImageButton) findViewById( R.id.tool_button_39 );
		toolButton40			= (ImageButton) findViewById( R.id.tool_button_40 );

		thirdGroupIcon			= (ImageButton) findViewById( R.id.third_group_icon );
		toolButton42			= (ImageButton) findViewById( R.id.tool_button_42 );
		toolButton43			= (ImageButton) findViewById( R.id.tool_button_43 );
		toolButton44			= (ImageButton) findViewById( R.id.tool_button_44 );
		toolButton45			= (ImageButton) findViewById( R.id.tool_button_45 );
		toolButton46			= (ImageButton) findViewById( R.id.tool_button_46 );
		toolButton47			= (ImageButton) findViewById( R.id.tool_button_47 );
		toolButton48			= (ImageButton) findViewById( R.id.tool_button_48 );
		toolButton49			= (ImageButton) findViewById( R.id.tool_button_49 );
		toolButton50			= (ImageButton) findViewById( R.id.tool_button_50 );
		toolButton51			= (ImageButton) findViewById( R.id.tool_button_51 );
		toolButton52			= (ImageButton) findViewById( R.id.tool_button_52 );
		toolButton53			= (ImageButton) findViewById( R.id.tool_button_53 );
		toolButton54			= (ImageButton) findViewById( R.id.tool_button_54 );
		toolButton55			= (ImageButton) findViewById( R.id.tool_button_55 );
		toolButton56			= (ImageButton) findViewById( R.id.tool_button_56 );
		toolButton57			= (ImageButton) findViewById( R.id.tool_button_57 );
		toolButton58			= (ImageButton) findViewById( R.id.tool_button_58 );
		toolButton59			= (ImageButton) findViewById( R.id.tool_button_59 );
		toolButton60			= (ImageButton) findViewById( R.id.tool_button_60 );
		toolButton61			= (ImageButton) findViewById( R.id.tool_button_61 );
		toolButton62			= (ImageButton) findViewById( R.id.tool_button_62 );
		toolButton63			= (ImageButton) findViewById( R.id.tool_button_63 );
		toolButton64			= (ImageButton) findViewById( R.id.tool_button_64 );
		toolButton65			= (ImageButton) findViewById( R.id.tool_button_65 );
		toolButton66			= (ImageButton) findViewById( R.id.tool_button_66 );
		toolButton67			= (ImageButton) findViewById( R.id.tool_button_67 );
		toolButton68			= (ImageButton) findViewById( R.id.tool_button_68 );
		toolButton69			= (ImageButton) findViewById( R.id.tool_button_69 );
		toolButton70			= (ImageButton) findViewById( R.id.tool_button_70 );
		toolButton71			= (ImageButton) findViewById( R.id.tool_button_71 );
		toolButton72			= (ImageButton) findViewById( R.id.tool_button_72 );
		toolButton73			= (ImageButton) findViewById( R.id.tool_button_73 );
		toolButton74			= (ImageButton) findViewById( R.id.tool_button_74 );
		toolButton75			= (ImageButton) findViewById( R.id.tool_button_75 );
		toolButton76			= (ImageButton) findViewById( R.id.tool_button_76 );
		toolButton77			= (ImageButton) findViewById( R.id.tool_button_77 );
		toolButton78			= (ImageButton) findViewById( R.id.tool_button_78 );
		toolButton79			= (ImageButton) findViewById( R.id.tool_button_79 );
		toolButton80			= (ImageButton) findViewById( R.id.tool_button_80 );
		toolButton81			= (ImageButton) findViewById( R.id.tool_button_81 );
		toolButton82			= (ImageButton) findViewById( R.id.tool_button_82 );
		toolButton83			= (ImageButton) findViewById( R.id.tool_button_83 );
		toolButton84			= (ImageButton) findViewById( R.id.tool_button_84 );
		toolButton85			= (ImageButton) findViewById( R.id.tool_button_85 );
		toolButton86			= (ImageButton) findViewById( R.id.tool_button_86 );
		toolButton87			= (ImageButton) findViewById( R.id.tool_button_87 );
		toolButton88			= (ImageButton) findViewById( R.id.tool_button_88 );
		toolButton89			= (ImageButton) findViewById( R.id.tool_button_89 );
		toolButton90			= (ImageButton) findViewById( R.id.tool_button_90 );
		toolButton91			= (ImageButton) findViewById( R.id.tool_button_91 );
		toolButton92			= (ImageButton) findViewById( R.id.tool_button_92 );
		toolButton93			= (ImageButton) findViewById( R.id.tool_button_93 );
		toolButton94			= (ImageButton) findViewById( R.id.tool_button_94 );
		toolButton95			= (ImageButton) findViewById( R.id.tool_button_95 );
		toolButton96			= (ImageButton) findViewById( R.id.tool_button_96 );
		toolButton97			= (ImageButton) findViewById( R.id.tool_button_97 );
		toolButton98			= (ImageButton) findViewById( R.id.tool_button_98 );
		toolButton99			= (ImageButton) findViewById( R.id.tool_button_99 );
		toolButton100			= (ImageButton) findViewById( R.id.tool_button_100 );
		toolButton101			= (ImageButton) findViewById( R.id.tool_button_101 );
		toolButton102			= (ImageButton) findViewById( R.id.tool_button_102 );
		toolButton103			= (ImageButton) findViewById( R.id.tool_button_103 );
		toolButton104			= (ImageButton) findViewById( R.id.tool_button_104 );
		toolButton105			= (ImageButton) findViewById( R.id.tool_button_105 );
		toolButton106			= (ImageButton) findViewById( R.id.tool_button_106 );
		toolButton107			= (ImageButton) findViewById( R.id.tool_button_107 );
		toolButton108			= (ImageButton) findViewById( R.id.tool_button_108 );
		toolButton109			= (ImageButton) findViewById( R.id.tool_button_109 );
		toolButton110			= (ImageButton) findViewById( R.id.tool_button_110 );
		toolButton111			= (ImageButton) findViewById( R.id.tool_button_111 );
		toolButton112			= (ImageButton) findViewById( R.id.tool_button_112 );
		toolButton113			= (ImageButton) findViewById( R.id.tool_button_113 );
		toolButton114			= (ImageButton) findViewById( R.id.tool_button_114 );
		toolButton115			= (ImageButton) findViewById( R.id.tool_button_115 );
		toolButton116			= (ImageButton) findViewById( R.id.tool_button_116 );
		toolButton117			= (ImageButton) findViewById( R.id.tool_button_117 );
		toolButton118			= (ImageButton) findViewById( R.id.tool_button_118 );
		toolButton119			= (ImageButton) findViewById( R.id.tool_button_119 );
		toolButton120			= (ImageButton) findViewById( R.id.tool_button_120 );
		toolButton121			= (ImageButton) findViewById( R.id.tool_button_121 );
		toolButton122			= (ImageButton) findViewById( R.id.tool_button_122 );
		toolButton123			= (ImageButton) findViewById( R.id.tool_button_123 );
		toolButton124			= (ImageButton) findViewById( R.id.tool_button_124 );
		toolButton125			= (ImageButton) findViewById( R.id.tool_button_125 );
		toolButton126			= (ImageButton) findViewById( R.id.tool_button_126 );
		toolButton127			= (ImageButton) findViewById( R.id.tool_button_127 );
		toolButton128			= (ImageButton) findViewById( R.id.tool_button_128 );
		toolButton129			= (ImageButton) findViewById( R.id.tool_button_129 );
		toolButton130			= (ImageButton) findViewById( R.id.tool_button_130 );
		toolButton131			= (ImageButton) findViewById( R.id.tool_button_131 );
		toolButton132			= (ImageButton) findViewById( R.id.tool_button_132 );
		toolButton133			= (ImageButton) findViewById( R.id.tool_button_133 );
		toolButton134			= (ImageButton) findViewById( R.id.tool_button_134 );
		toolButton135			= (ImageButton) findViewById( R.id.tool_button_135 );
		toolButton136			= (ImageButton) findViewById( R.id.tool_button_136 );
		toolButton137			= (ImageButton) findViewById( R.id.tool_button_137 );
		toolButton138			= (ImageButton) findViewById( R.id.tool_button_138 );
		toolButton139			= (ImageButton) findViewById( R.id.tool_button_139 );
		toolButton140			= (ImageButton) findViewById( R.id.tool_button_140 );
		toolButton141			= (ImageButton) findViewById( R.id.tool_button_141 );
		toolButton142			= (ImageButton) findViewById( R.id.tool_button_142 );
		toolButton143			= (ImageButton) findViewById( R.id.tool_button_143 );
		toolButton144			= (ImageButton) findViewById( R.id.tool_button_144 );
		toolButton145			= (ImageButton) findViewById( R.id.tool_button_145 );
		toolButton146			= (ImageButton) findViewById( R.id.tool_button_146 );
		toolButton147			= (ImageButton) findViewById( R.id.tool_button_147 );
		toolButton148			= (ImageButton) findViewById( R.id.tool_button_148 );
		toolButton149			= (ImageButton) findViewById( R.id.tool_button_149 );
		toolButton150			= (ImageButton) findViewById( R.id.tool_button_150 );
		toolButton151			= (ImageButton) findViewById( R.id.tool_button_151 );
		toolButton152			= (ImageButton) findViewById( R.id.tool_button_152 );
		toolButton153			= (ImageButton) findViewById( R.id.tool_button_153 );
		toolButton154			= (ImageButton) findViewById( R.id.tool_button_154 );
		toolButton155			= (ImageButton) findViewById( R.id.tool_button_155 );
		toolButton156			= (ImageButton) findViewById( R.id.tool_button_156 );
		toolButton157			= (ImageButton) findViewById( R.id.tool_button_157 );
		toolButton158			= (ImageButton) findViewById( R.id.tool_button_158 );
		toolButton159			= (ImageButton) findViewById( R.id.tool_button_159 );
		toolButton160			= (ImageButton) findViewById( R.id.tool_button_160 );
		toolButton161			= (ImageButton) findViewById( R.id.tool_button_161 );
		toolButton162			= (ImageButton) findViewById( R.id.tool_button_162 );
		toolButton163			= (ImageButton) findViewById( R.id.tool_button_163 );
		toolButton164			= (ImageButton) findViewById( R.id.tool_button_164 );
		toolButton165			= (ImageButton) findViewById( R.id.tool_button_165 );
		toolButton166			= (ImageButton) findViewById( R.id.tool_button_166 );
		toolButton167			= (ImageButton) findViewById( R.id.tool_button_167 );
		toolButton168			= (ImageButton) findViewById( R.id.tool_button_168 );
		toolButton169			= (ImageButton) findViewById( R.id.tool_button_169 );
		toolButton170			= (ImageButton) findViewById( R.id.tool_button_170 );
		toolButton171			= (ImageButton) findViewById( R.id.tool_button_171 );
		toolButton172			= (ImageButton) findViewById( R.id.tool_button_172 );
		toolButton173			= (ImageButton) findViewById( R.id.tool_button_173 );
		toolButton174			= (ImageButton) findViewById( R.id.tool_button_174 );
		toolButton175			= (ImageButton) findViewById( R.id.tool_button_175 );
		toolButton176			= (ImageButton) findViewById( R.id.tool_button_176 );
		toolButton177			= (ImageButton) findViewById( R.id.tool_button_177 );
		toolButton178			= (ImageButton) findViewById( R.id.tool_button_178 );
		toolButton179			= (ImageButton) findViewById( R.id.tool_button_179 );
		toolButton180			= (ImageButton) findViewById( R.id.tool_button_180 );
		toolButton181			= (ImageButton) findViewById( R.id.tool_button_181 );

		headerText				= (TextView) findViewById( R.id.header_text );

		// The buttons for the last two speedIds entries are hidden as soon as they are found.
		toolButton181.setVisibility( View.GONE);
		toolButton180.setVisibility( View.GONE);
		clickAdvanceRadio		= (RadioButton) findViewById( R.id.click_advance_radio );
		radioOption2			= (RadioButton) findViewById( R.id.radio_option_2 );
		applyButton				= (Button) findViewById( R.id.apply_button );
		cancelButton			= (Button) findViewById( R.id.cancel_button );

		firstGroupButton		= (Button) findViewById( R.id.first_group_button );
		effectTabButton			= (Button) findViewById( R.id.effect_tab_button );
		motionTabButton			= (Button) findViewById( R.id.motion_tab_button );

		firstGroupLayout		= (LinearLayout) findViewById( R.id.first_group_layout);
		secondGroupLayout		= (LinearLayout) findViewById( R.id.second_group_layout );
		thirdGroupLayout		= (LinearLayout) findViewById( R.id.third_group_layout );

		optionPanel				= (LinearLayout) findViewById( R.id.option_panel );

		optionLayout1				= (LinearLayout) findViewById( R.id.item_layout_1 );
		optionLayout2				= (LinearLayout) findViewById( R.id.item_layout_2 );
		optionLayout3				= (LinearLayout) findViewById( R.id.item_layout_3 );
		optionLayout4				= (LinearLayout) findViewById( R.id.item_layout_4 );
		optionLayout5				= (LinearLayout) findViewById( R.id.item_layout_5 );
		optionLayout6				= (LinearLayout) findViewById( R.id.item_layout_6 );
		optionLayout7				= (LinearLayout) findViewById( R.id.item_layout_7 );
		optionLayout8				= (LinearLayout) findViewById( R.id.item_layout_8 );
		optionLayout9				= (LinearLayout) findViewById( R.id.item_layout_9 );
		optionLayout10			= (LinearLayout) findViewById( R.id.item_layout_10 );
		optionLayout11			= (LinearLayout) findViewById( R.id.item_layout_11 );
		optionLayout12			= (LinearLayout) findViewById( R.id.item_layout_12 );
		optionLayout13			= (LinearLayout) findViewById( R.id.item_layout_13 );
		optionLayout14			= (LinearLayout) findViewById( R.id.item_layout_14 );
		optionLayout15			= (LinearLayout) findViewById( R.id.item_layout_15 );
		optionLayout16			= (LinearLayout) findViewById( R.id.item_layout_16 );
		optionLayout17			= (LinearLayout) findViewById( R.id.item_layout_17 );
		optionLayout18			= (LinearLayout) findViewById( R.id.item_layout_18 );
		optionLayout19			= (LinearLayout) findViewById( R.id.item_layout_19 );
		optionLayout20			= (LinearLayout) findViewById( R.id.item_layout_20 );
		optionLayout21			= (LinearLayout) findViewById( R.id.item_layout_21 );
		optionLayout22			= (LinearLayout) findViewById( R.id.item_layout_22 );
		optionLayout23			= (LinearLayout) findViewById( R.id.item_layout_23 );
		optionLayout24			= (LinearLayout) findViewById( R.id.item_layout_24 );
		optionLayout25			= (LinearLayout) findViewById( R.id.item_layout_25 );
		optionLayout26			= (LinearLayout) findViewById( R.id.item_layout_26 );
		optionLayout27			= (LinearLayout) findViewById( R.id.item_layout_27 );
		optionLayout28			= (LinearLayout) findViewById( R.id.item_layout_28 );
		optionLayout29			= (LinearLayout) findViewById( R.id.item_layout_29 );
		optionLayout30			= (LinearLayout) findViewById( R.id.item_layout_30 );
		optionLayout31			= (LinearLayout) findViewById( R.id.item_layout_31 );
		optionLayout32			= (LinearLayout) findViewById( R.id.item_layout_32 );
		optionLayout33		= (LinearLayout) findViewById( R.id.item_layout_33 );
		optionLayout34		= (LinearLayout) findViewById( R.id.item_layout_34 );
		optionLayout35			= (LinearLayout) findViewById( R.id.item_layout_35 );
		optionLayout36			= (LinearLayout) findViewById( R.id.item_layout_36 );
		optionLayout37		= (LinearLayout) findViewById( R.id.item_layout_37 );
		optionLayout38		= (LinearLayout) findViewById( R.id.item_layout_38 );

		glSurfaceView = (SlideShowGLSurfaceView) findViewById( R.id.gl_surface_view );
		slideShowSurfaceView = (SlideShowSurfaceView)findViewById(R.id.slide_show_surface_view);
		// setZOrderMediaOverlay places this surface above the GL view's surface. The platform
		// requires it to be called before the view's window is attached, which holds for a call
		// made during onCreate.
		slideShowSurfaceView.setZOrderMediaOverlay(true);
		// Starts INVISIBLE to agree with isWaiting starting true. setSurfaceHidden changes
		// visibility only when the flag flips, so the two must start in agreement.
		slideShowSurfaceView.setVisibility( View.INVISIBLE);
		// The listeners built with the field initializers are attached here, and from then on the
		// views can call back into this activity.
		glSurfaceView.setSizeListener( slideListener );
		slideShowSurfaceView.setSizeListener( transitionHelper );
		glSurfaceView.renderer.setEventListener( slideEventListener );
		headerText.setVisibility( View.INVISIBLE );
	}
	
	/**
	 * 화면이 대기 상태인지 설정
	 * 
	 * @param isWaiting
	 */
	protected final void setSurfaceHidden(boolean isWaiting) {
		
		// A call with the current state does nothing. Only a change hides the plain surface, or
		// shows it and draws its bitmap at once, so calling with false twice draws only on the
		// first call.
		if (this.isWaiting != isWaiting ) {
			
			this.isWaiting = isWaiting;
			
			if ( this.isWaiting ) {
				slideShowSurfaceView.setVisibility(View.INVISIBLE);
			}else {
				slideShowSurfaceView.setVisibility(View.VISIBLE);
				slideShowSurfaceView.drawBitmapToSurface();
			}
		}
	}
	
	/**
	 * 슬라이드 트랜지션 효과 설정
	 */
	public final void updateTransitionSelection() {
		int selectAnim = 0;
		
		// All groups and tabs are reset first, then exactly one group is shown and its tab
		// selected.
		firstGroupLayout.setVisibility(View.GONE);
		secondGroupLayout.setVisibility(View.GONE);
		thirdGroupLayout.setVisibility(View.GONE);
		firstGroupButton.setSelected(false);
		effectTabButton.setSelected(false);
		motionTabButton.setSelected(false);
		
		// For NONE, the tab follows whichever group icon was last selected. With no icon selected,
		// the first group is shown.
		if (transitionType == TransitionType.NONE) {
			if (firstGroupIcon.isSelected()) {
				firstGroupLayout.setVisibility(View.VISIBLE);
				firstGroupButton.setSelected(true);
			} else if (secondGroupIcon.isSelected()) {
				secondGroupLayout.setVisibility(View.VISIBLE);
				effectTabButton.setSelected(true);
			} else if (thirdGroupIcon.isSelected()) {
				thirdGroupLayout.setVisibility(View.VISIBLE);
				motionTabButton.setSelected(true);
			} else {
				firstGroupLayout.setVisibility(View.VISIBLE);
				firstGroupButton.setSelected(true);
			}
		} else {
			// Otherwise the tab follows ordinal ranges, checked in this order: up to BLINK, or
			// ETC, goes to the first group; up to ZOOM, or FALLOVER to ORIGAMI, goes to the
			// second; everything else goes to the third.
			if (transitionType.ordinal() <= TransitionType.BLINK.ordinal() ||
				transitionType == TransitionType.ETC) {
					firstGroupLayout.setVisibility(View.VISIBLE);
					firstGroupButton.setSelected(true);
			} else if ( transitionType.ordinal() <= TransitionType.ZOOM.ordinal() || 
					( transitionType.ordinal() >= TransitionType.FALLOVER.ordinal() && transitionType.ordinal() <= TransitionType.ORIGAMI.ordinal() ) ) {
				secondGroupLayout.setVisibility(View.VISIBLE);
				effectTabButton.setSelected(true);
			} else {
				thirdGroupLayout.setVisibility(View.VISIBLE);
				motionTabButton.setSelected(true);
			}
		}
		
		// This runs after the tab is chosen because, for NONE, resetToolbarSelection reads the tab
		// buttons set just above.
		resetToolbarSelection();
		
		// Marking the first child of every option layout lets the scan in
		// showSelectedTransitionLayout find a selected child in the shown layout.
		for (int effectId : effectIds ) {
			LinearLayout anim = (LinearLayout)findViewById(effectId);
			anim.getChildAt(0).setSelected(true);
		}
		
		showSelectedTransitionLayout();
		
		// The option buttons are cleared again here, so only the button chosen by the switch below
		// ends up selected.
		clearSideSelections();
		// case labels are the enum switch-map indices of the transition type and its direction
		switch (getKindIndexMap()[transitionType.ordinal()]) 
		{
		// Through the switch maps, case n is the type with ordinal n - 1 and inner case k is the
		// option with ordinal k - 1. Example: a type of ordinal 3 with an option of ordinal 4
		// enters case 4, inner case 5, and selects TRANSITION_4_DIRECTION_5. Case numbers with no
		// arm, such as 1, 12, 13, 18 and 38, leave selectAnim at 0.
		case 2:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 1:
				selectAnim = ViewIds.TRANSITION_2_DIRECTION_1;
				break;
			case 3:
				selectAnim = ViewIds.TRANSITION_2_DIRECTION_3;
				break;
			}
			break;
		case 3:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 2:
				selectAnim = ViewIds.TRANSITION_3_DIRECTION_2;
				break;
			case 3:
				selectAnim = ViewIds.TRANSITION_3_DIRECTION_3;
				break;
			}
			break;
		case 4:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_7;
				break;
			}
			break;
		case 5:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_11;
				break;
			}
			break;
		case 6:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 29:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_29;
				break;
			case 30:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_30;
				break;
			case 31:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_31;
				break;
			case 32:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_32;
				break;
			}
			break;
		case 7:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 15:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_15;
				break;
			case 16:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_16;
				break;
			case 17:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_17;
				break;
			case 18:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_18;
				break;
			}
			break;
		case 8:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_8_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_8_DIRECTION_28;
				break;
			}
			break;
		case 9:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_38;
				break;
			case 41:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_41;
				break;
			case 42:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_42;
				break;
			case 43:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_43;
				break;
			}
			break;
		case 10:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_11;
				break;
			}
			break;
		case 11:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_11;
				break;
			}
			break;
		case 14:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 5:
				selectAnim = ViewIds.TRANSITION_14_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_14_DIRECTION_6;
				break;
			}
			break;
		// Case 15 has no break, so it continues into case 16's switch. Options 27 and 28 keep
		// their case-15 ids, options 44 to 46 get case-16 ids, and any other option leaves
		// selectAnim at 0.
		case 15:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_15_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_15_DIRECTION_28;
				break;
			}
			// fall through
		case 16:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 44:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_44;
				break;
			case 45:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_45;
				break;
			case 46:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_46;
				break;
			}
			break;
		case 17:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 8:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_11;
				break;
			case 12:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_12;
				break;
			}
			break;
		case 19:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 19:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_19;
				break;
			case 20:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_20;
				break;
			case 21:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_21;
				break;
			case 22:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_22;
				break;
			case 23:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_23;
				break;
			case 24:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_24;
				break;
			case 25:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_25;
				break;
			case 26:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_26;
				break;
			}
			break;
		case 20:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_7;
				break;
			}
			break;
		case 21:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 33:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_33;
				break;
			case 34:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_34;
				break;
			case 35:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_35;
				break;
			case 36:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_36;
				break;
			}
			break;
		case 22:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_22_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_22_DIRECTION_14;
				break;
			}
			break;
		case 23:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_23_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_23_DIRECTION_14;
				break;
			}
			break;
		case 24:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_24_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_24_DIRECTION_6;
				break;
			}
			break;
		case 25:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_7;
				break;
			}
			break;
		case 26:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_26_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_26_DIRECTION_28;
				break;
			}
			break;
		case 27:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_7;
				break;
			}
			break;
		case 28:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_28_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_28_DIRECTION_38;
				break;
			}
			break;
		case 29:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_7;
				break;
			}
			break;
		case 30:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_30_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_30_DIRECTION_6;
				break;
			}
			break;
		case 31:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_31_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_31_DIRECTION_6;
				break;
			}
			break;
		case 32:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_7;
				break;
			}
			break;
		case 33:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_33_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_33_DIRECTION_28;
				break;
			}
			break;
		case 34:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_7;
				break;
			}
			break;
		case 35:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_38;
				break;
			case 39:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_39;
				break;
			case 40:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_40;
				break;
			}
			break;
		case 36:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_36_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_36_DIRECTION_14;
				break;
			}
			break;
		case 37:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_37_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_37_DIRECTION_14;
				break;
			}
			break;
		case 39:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_39_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_39_DIRECTION_14;
				break;
			}
			break;
		case 43:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_43_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_43_DIRECTION_14;
				break;
			}
			break;
		case 44:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 47:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_47;
				break;
			case 48:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_48;
				break;
			case 49:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_49;
				break;
			case 50:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_50;
				break;
			}
			break;
		case 45:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_45_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_45_DIRECTION_14;
				break;
			}
			break;
		case 46:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_46_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_46_DIRECTION_14;
				break;
			}
			break;
		}
		// Zero means no arm matched and nothing is selected. Otherwise the id is looked up and
		// cast, so every TRANSITION_ id used above must name an ImageButton in the inflated
		// layout.
		if (selectAnim != 0)
		{
			ImageButton button = (ImageButton)findViewById(selectAnim);
			button.setSelected(true);
		}
	}
	
	public final int loadTransitionSettings() {
		// Reads the element of currentPage, so currentPage must be changed first to load another
		// page. Field pairs: type to transitionType, direction to currentEffectOption, delay to
		// clickAdvanceEnabled, duration to currentVariant, speed to advanceTimeValue, repeatCount
		// to direction.
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		transitionType = elm.type;
		currentEffectOption = elm.direction;
		clickAdvanceEnabled = elm.delay;
		currentVariant = elm.duration;
		advanceTimeValue = elm.speed;
		direction = elm.repeatCount;
		
		// The return value is the option's ordinal. OptionClicks, onClicks and onCreate discard
		// it.
		return currentEffectOption.ordinal();
	}

	public final void updateCheckBoxes() {
		// Both options are unchecked and cancelButton disabled first, so only a value of exactly 1
		// turns an option on. A value of 0, or any other value, leaves it off.
		clickAdvanceRadio.setChecked(false);
		radioOption2.setChecked(false);
		cancelButton.setEnabled(false);

		if (clickAdvanceEnabled == 1) {
			clickAdvanceRadio.setChecked(true);			
		}

		if (direction == 1) {
			radioOption2.setChecked(true);
			cancelButton.setEnabled(true);
		}

		// The time text is refreshed even when the after-time option is off and the button
		// disabled.
		updateTimerText();
	}

	@Override
	public Bitmap getBitmap(int width, int height, boolean isPreview) {
		// Only while a slideshow runs is a bitmap taken from slideShowSurfaceView at the requested
		// size. isPreview is not consulted, and otherwise the caller gets null.
		if(isSlideShowRunning) {
			return slideShowSurfaceView.obtainBitmap(width, height);
		}

		return null;
	}

	@Override
	public void onActionBarEvent(int nEventType) {
		// Any action bar event, whatever nEventType is, closes the screen with RESULT_OK and an
		// empty Intent. If the GL preview is showing, waiting is ended and the plain surface shown
		// first.
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
		    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
        	setSurfaceHidden(false);
		}
		setResult(Activity.RESULT_OK, new Intent());
		finishSafely();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 45 closes this screen, again with RESULT_OK. Every result reaches the
		// base class first.
		if(requestCode == 45) {
			setResult(Activity.RESULT_OK, new Intent());
			finishSafely();
		}
	}

	@Override
	public void onBackPressed() {
		// Same closing steps as onActionBarEvent. super.onBackPressed runs after finishSafely has
		// started closing the screen.
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
		    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
        	setSurfaceHidden(false);
		}
		setResult(Activity.RESULT_OK, new Intent());
		finishSafely();
		super.onBackPressed();
	}

	public void onChecked(View view) {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
			SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
			setSurfaceHidden(false);
		}

		// The element is filled from the current fields before the id is examined, so each branch
		// stores the full settings, not just the value it toggles. An id with no branch returns
		// without calling setSlideElement, and no branch replays the preview.
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		elm.type = transitionType;
		elm.direction = currentEffectOption;
		elm.delay = clickAdvanceEnabled;
		elm.duration = 0;
		elm.speed = advanceTimeValue;
		elm.repeatCount = direction;

		int id = view.getId();

		// Toggles between 0 and 1. Any stored value other than 1 counts as off and becomes 1.
		if (id == ViewIds.onClickOption) {
			if (clickAdvanceEnabled == 1) {
				clickAdvanceRadio.setChecked(false);
				clickAdvanceEnabled = 0;
			} else {
				clickAdvanceRadio.setChecked(true);
				clickAdvanceEnabled = 1;
			}
			elm.delay = clickAdvanceEnabled;
			SlideApi.getInstance().setSlideElement(currentPage, elm);
			return;
		}

		// Toggles direction between 0 and 1. cancelButton, which shows the time, is enabled and
		// focused only when direction becomes 1. speed is rewritten from advanceTimeValue before
		// saving.
		if (id == ViewIds.afterTimeOption) {
			if (direction == 1) {
				radioOption2.setChecked(false);
				cancelButton.setEnabled(false);
				direction = 0;
			} else {
				radioOption2.setChecked(true);
				cancelButton.setEnabled(true);
				cancelButton.requestFocus();
				direction = 1;
			}

			elm.speed = advanceTimeValue;
			elm.repeatCount = direction;
			SlideApi.getInstance().setSlideElement(currentPage, elm);
			return;
		}

		// Passes 0 as the page index, together with the settings of the current page.
		if (id == ViewIds.applyToAllOption) {
			SlideApi.getInstance().setSlideElement(0, elm);
			return;
		}

		// This branch only opens the time dialog and stores nothing.
		if (id == ViewIds.advanceTimeOption) {
			showTransitionTimeDialog();
			return;
		}
	}

	public void onClicks(View view) {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
			if(isWaiting) {
				SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
				setSurfaceHidden(false);
			}
		}

		int id = view.getId();
		// The three NONE ids, one per tab, all give NONE. Ids that match no branch give ETC, which
		// has no speedIds entry and hides the option panel.
		if (id == ViewIds.transitionNoneFirst || id == ViewIds.transitionNoneSecond || id == ViewIds.transitionNoneThird) {
			transitionType = TransitionType.NONE;
		} else if (id == ViewIds.transitionCrop) {
			transitionType = TransitionType.CROP;
		} else if (id == ViewIds.transitionFade) {
			transitionType = TransitionType.FADE;
		} else if (id == ViewIds.transitionPush) {
			transitionType = TransitionType.PUSH;
		} else if (id == ViewIds.transitionWipe) {
			transitionType = TransitionType.WIPE;
		} else if (id == ViewIds.transitionBreaks) {
			transitionType = TransitionType.BREAKS;
		} else if (id == ViewIds.transitionAppear) {
			transitionType = TransitionType.APPEAR;
		} else if (id == ViewIds.transitionRandomBars) {
			transitionType = TransitionType.RANDOMBARS;
		} else if (id == ViewIds.transitionShapes) {
			transitionType = TransitionType.SHAPES;
		} else if (id == ViewIds.transitionUncover) {
			transitionType = TransitionType.UNCOVER;
		} else if (id == ViewIds.transitionCover) {
			transitionType = TransitionType.COVER;
		} else if (id == ViewIds.transitionBlink) {
			transitionType = TransitionType.BLINK;
		} else if (id == ViewIds.transitionDissolve) {
			transitionType = TransitionType.DISSOLVE;
		} else if (id == ViewIds.transitionCheckerboard) {
			transitionType = TransitionType.CHECKERBOARD;
		} else if (id == ViewIds.transitionBlinds) {
			transitionType = TransitionType.BLINDS;
		} else if (id == ViewIds.transitionClock) {
			transitionType = TransitionType.CLOCK;
		} else if (id == ViewIds.transitionWater) {
			transitionType = TransitionType.WATER;
		} else if (id == ViewIds.transitionHoneycomb) {
			transitionType = TransitionType.HONEYCOMB;
		} else if (id == ViewIds.transitionGlitter) {
			transitionType = TransitionType.GLITTER;
		} else if (id == ViewIds.transitionMaize) {
			transitionType = TransitionType.MAIZE;
		} else if (id == ViewIds.transitionShred) {
			transitionType = TransitionType.SHRED;
		} else if (id == ViewIds.transitionSwitch) {
			transitionType = TransitionType.SWITCH;
		} else if (id == ViewIds.transitionFlip) {
			transitionType = TransitionType.FLIP;
		} else if (id == ViewIds.transitionGallery) {
			transitionType = TransitionType.GALLERY;
		} else if (id == ViewIds.transitionCube) {
			transitionType = TransitionType.CUBE;
		} else if (id == ViewIds.transitionDoors) {
			transitionType = TransitionType.DOORS;
		} else if (id == ViewIds.transitionBox) {
			transitionType = TransitionType.BOX;
		} else if (id == ViewIds.transitionZoom) {
			transitionType = TransitionType.ZOOM;
		} else if (id == ViewIds.transitionFallOver) {
			transitionType = TransitionType.FALLOVER;
		} else if (id == ViewIds.transitionDrape) {
			transitionType = TransitionType.DRAPE;
		} else if (id == ViewIds.transitionCurtains) {
			transitionType = TransitionType.CURTAINS;
		} else if (id == ViewIds.transitionWind) {
			transitionType = TransitionType.WIND;
		} else if (id == ViewIds.transitionPrestige) {
			transitionType = TransitionType.PRESTIGE;
		} else if (id == ViewIds.transitionFracture) {
			transitionType = TransitionType.FRACTURE;
		} else if (id == ViewIds.transitionCrush) {
			transitionType = TransitionType.CRUSH;
		} else if (id == ViewIds.transitionPeelOff) {
			transitionType = TransitionType.PEELOFF;
		} else if (id == ViewIds.transitionPageCurl) {
			transitionType = TransitionType.PAGECURL;
		} else if (id == ViewIds.transitionAirplane) {
			transitionType = TransitionType.AIRPLANE;
		} else if (id == ViewIds.transitionOrigami) {
			transitionType = TransitionType.ORIGAMI;
		} else if (id == ViewIds.transitionGoto) {
			transitionType = TransitionType.GOTO;
		} else if (id == ViewIds.transitionFerrisWheel) {
			transitionType = TransitionType.FERRISWHEEL;
		} else if (id == ViewIds.transitionConveyor) {
			transitionType = TransitionType.CONVEYOR;
		} else if (id == ViewIds.transitionRotate) {
			transitionType = TransitionType.ROTATE;
		} else if (id == ViewIds.transitionWindow) {
			transitionType = TransitionType.WINDOW;
		} else if (id == ViewIds.transitionOrbit) {
			transitionType = TransitionType.ORBIT;
		} else if (id == ViewIds.transitionFlythrough) {
			transitionType = TransitionType.FLYTHROUGH;
		} else {
			transitionType = TransitionType.ETC;
		}

		// Order matters here. The toolbar and option selections are cleared, the first option of
		// every layout is marked, and showSelectedTransitionLayout picks the first marked child of
		// the new type's layout. That child then becomes the option, so choosing a type that has a
		// layout resets its option to that layout's first entry.
		resetToolbarSelection();
		clearSideSelections();

		for (int effectId : effectIds) {
			((LinearLayout) findViewById(effectId)).getChildAt(0).setSelected(true);
		}

		showSelectedTransitionLayout();
		// Side selections are cleared again after onTransitionSelected, so only the applied option
		// stays selected.
		if (selectedEffectView != null) {
			onTransitionSelected(selectedEffectView);
			clearSideSelections();
			selectedEffectView.setSelected(true);
		}

		// Stores the new type with the other fields, reloads them so they mirror SlideApi, and
		// replays the preview.
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		elm.type = transitionType;
		elm.direction = currentEffectOption;
		elm.delay = clickAdvanceEnabled;
		elm.duration = 0;
		elm.speed = advanceTimeValue;
		elm.repeatCount = direction;

		SlideApi.getInstance().setSlideElement(currentPage, elm);
		loadTransitionSettings();
		resetTransitionState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Runs only when the platform delivers the change to this activity instead of recreating
	    // it, and the layout is not re-inflated here. In order, it ends waiting, queues message 1
	    // through OnPptSlideShowEffectEnd(0), posts the page-number update and refreshes the
	    // number popup, and only then calls the base class.
	    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
		OnPptSlideShowEffectEnd(0);
		postUiUpdate();
		NumberInputPopupWindow.refresh();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is picked from the orientation at creation time. initialize has to follow
		// setContentView because all its look-ups search this layout.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(LayoutIds.slideTransitionPortrait);
		} else {
			setContentView(LayoutIds.slideTransitionLandscape);
		}

		initialize();
		// Fields are loaded from SlideApi before updateTransitionSelection, which reads them to
		// set the tabs and buttons.
		loadTransitionSettings();
		updateTransitionSelection();

		// After recreation, direction comes from the map returned by
		// onRetainNonConfigurationInstance and overrides the value just loaded. That method always
		// puts the key, so the unboxing finds it. This has to run before updateCheckBoxes, which
		// reads direction.
		Object previousData = getLastNonConfigurationInstance();
		if (previousData != null) {
			HashMap<String, Object> dataMap = (HashMap<String, Object>) previousData;
			direction = ((Integer) dataMap.get("bAdvTime")).intValue();
		}

		updateCheckBoxes();

		// Reset the effect settings to their defaults
		if(SlideApi.getInstance().toggleEnabled(true)) {
			// When toggleEnabled(true) returns true, the effect set is fetched, its counters
			// zeroed, startPage set to 1 and autoAdvance turned on, then it is written back. When
			// it returns false, the effect set is left unchanged.
			TransitionTiming slideTimings = SlideApi.getInstance().getEffectSet();
			slideTimings.duration = 0;
			slideTimings.delay = 0;
			slideTimings.speed = 0;
			slideTimings.effectIndex = 0;
			slideTimings.repeatCount = 0;
			slideTimings.startPage = 1;
			slideTimings.autoAdvance = true;
			SlideApi.getInstance().setEffectSet(slideTimings);
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the flag set in initialize. Views are released only when firstGroupButton was
		// found, that is, when initialize got that far.
		SlideApi.getInstance().setSlideFlag(false);
		
		if (firstGroupButton != null)
			DisplayUtil.releaseViews(firstGroupButton.getRootView());

		super.onDestroy();
	}

	@Override
	public void onDrawBitmap(int x, int y, int w, int h, int[] pBuffer) {
		// Ignored unless a slideshow runs, and the pixel arguments are not read. currentPage is
		// refreshed from the engine, message 8 is queued and the GL view is told content is ready.
		// The frame is then drawn by GL while waiting, or by the plain surface otherwise.
		if (isSlideShowRunning) {
			currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
			handler.sendEmptyMessage(8);
			if (lastPage != currentPage)
				lastPage = currentPage;

			glSurfaceView.markContentReady();
			if(isWaiting)
				glSurfaceView.drawFrame();
			else
				slideShowSurfaceView.drawBitmapToSurface();
		}
	}

	@Override
	protected void onLocaleChanged(int nLanguge) {
		// Relabels each effect label from durationIds by position, then the tab, option and apply
		// texts. The base class is called last.
		int idx = 0;
		for (int textId : soundIds) {
			((TextView) findViewById(textId)).setText(durationIds[idx]);
			idx++;
		}	

		// Set Text
		firstGroupButton.setText(StringIds.firstGroupTabText);
		effectTabButton.setText(StringIds.secondGroupTabText);
		motionTabButton.setText(StringIds.thirdGroupTabText);
		
		clickAdvanceRadio.setText(StringIds.onClickOptionText);
		radioOption2.setText(StringIds.afterTimeOptionText);
		applyButton.setText(StringIds.applyButtonText);

		// findViewById returns null when the inflated layout has no such view, hence the check.
		TextView advanceTimeLabel = (TextView) findViewById(ViewIds.advanceTimeLabel);
		if (advanceTimeLabel != null)
			advanceTimeLabel.setText(StringIds.advanceTimeLabelText);

		super.onLocaleChanged(nLanguge);
	}

	@Override
	protected void onRestart() {
		// Ends waiting first. If the plain surface is visible, setSurfaceHidden(false) redraws it
		// only when the screen was still marked waiting. Otherwise, with no transition set,
		// message 3 is queued after 500 ms. With a transition set, the renderer gets state 5 with
		// currentPage, the plain surface is hidden and a GL frame is requested.
		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

		if (slideShowSurfaceView.getVisibility() == View.VISIBLE) {
			setSurfaceHidden(false);
		} else {
			if (transitionType == TransitionType.NONE) {
				handler.sendEmptyMessageDelayed(3, 500);
			} else {
				glSurfaceView.renderer.setRenderState(5, currentPage);
				setSurfaceHidden(true);
				glSurfaceView.requestRender();
			}
		}
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key must be spelled exactly as in onSaveInstanceState. A missing key reads as false,
		// so the dialog reopens only when it was saved as showing.
		if (savedInstanceState.getBoolean("RESOTRE_TIME_DIALOG")) {
			showTransitionTimeDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Calls ISetListener with this again, as initialize did, so the registration is renewed
		// each time the screen returns to the foreground.
		evInterface.ISetListener(null, this, null);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Only direction survives recreation this way. onCreate reloads every other field from
		// SlideApi.
		HashMap<String, Object> dataMap 		= new HashMap<String, Object>();
		dataMap.put("bAdvTime", direction);
		return dataMap;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A showing time dialog is dismissed and a flag is saved, so onRestoreInstanceState can
		// open it again with the value current at that time.
		if (mDialog != null && mDialog.getDialog() != null && mDialog.getDialog().isShowing()) {
			mDialog.dismiss();
			outState.putBoolean("RESOTRE_TIME_DIALOG", true);
		}
		super.onSaveInstanceState(outState);
	}

	public void onTabclck(View view) {
		// Switching tabs never changes the transition. The option panel is shown only when
		// getTransitionKind puts the current type in the clicked tab's group, and is hidden
		// otherwise. An id matching none of the tabs leaves all groups hidden and no tab selected.
		firstGroupLayout.setVisibility(View.GONE);
		secondGroupLayout.setVisibility(View.GONE);
		thirdGroupLayout.setVisibility(View.GONE);

		firstGroupButton.setSelected(false);
		effectTabButton.setSelected(false);
		motionTabButton.setSelected(false);

		int id = view.getId();
		if (id == ViewIds.firstGroupTab) {
			if (getTransitionKind(transitionType.ordinal()) == 1) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			firstGroupLayout.setVisibility(View.VISIBLE);
			firstGroupButton.setSelected(true);

		} else if (id == ViewIds.secondGroupTab) {
			if (getTransitionKind(transitionType.ordinal()) == 2) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			secondGroupLayout.setVisibility(View.VISIBLE);
			effectTabButton.setSelected(true);

		} else if (id == ViewIds.thirdGroupTab) {
			if (getTransitionKind(transitionType.ordinal()) == 3) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			thirdGroupLayout.setVisibility(View.VISIBLE);
			motionTabButton.setSelected(true);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Registration is renewed on each focus gain once initialize has set evInterface.
		if (hasFocus && (evInterface != null))
			evInterface.ISetListener(null, this, null);
	}

	public void pageClicks(View view) {
		// Moves one page within 1 to pageCount, and at either end the click keeps the page.
		// Example: with pageCount 3 on page 3, next stays on 3 and hides the next button. Other
		// ids also reach the refresh below.
		int id = view.getId();
		if (id == ViewIds.prevPageButton) {
			if (currentPage != 1) {
				currentPage--;
			}			
		} else if (id == ViewIds.nextPageButton) {
			if (currentPage != pageCount) {
				currentPage++;
			}			
		}

		updatePageControls();
		// Refreshes the page buttons, then replays the preview through resetTransitionState for
		// the new currentPage.
		resetTransitionState();
	}
}
