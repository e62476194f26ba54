package com.privenex.document.slide;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.AnimationEffect;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;

/**
 * This screen edits slide transitions. It is also registered as an action bar listener, a bitmap
 * drawer and a presentation editor listener, so engine callbacks can reach it directly.
 */
public class SlideTransitionActivity extends CommonActivity implements
													ActionBarListener,BitmapDrawer,EvListener.PptEditorListener {

	/**
	 * Every view field in this class starts null and is valid only after it has been looked up
	 * from the layout.
	 */
	private RadioButton radioOption2 = null;
	
	private Button applyButton = null;
	private Button cancelButton = null;
	
	EvInterface evInterface = null;
	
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
	private ImageButton toolButton180 = null;
	private ImageButton toolButton181 = null;
	
	/**
	 * These views start null and must be looked up before any click or layout code uses them.
	 */
	protected TextView headerText = null;
	private Button firstGroupButton = null;
	private Button effectTabButton = null;
	private Button motionTabButton = null;
	private LinearLayout firstGroupLayout = null;
	private LinearLayout secondGroupLayout = null;
	private LinearLayout thirdGroupLayout = null;
	
	private LinearLayout optionPanel = null;

	private LinearLayout subLayout1 = null;
	private LinearLayout subLayout2 = null;
	private LinearLayout subLayout3 = null;
	private LinearLayout subLayout4 = null;
	private LinearLayout subLayout5 = null;
	private LinearLayout subLayout6 = null;
	private LinearLayout subLayout7 = null;
	private LinearLayout subLayout8 = null;
	private LinearLayout subLayout9 = null;
	private LinearLayout subLayout10 = null;
	private LinearLayout subLayout11 = null;
	private LinearLayout subLayout12 = null;
	private LinearLayout subLayout13 = null;
	private LinearLayout subLayout14 = null;
	private LinearLayout subLayout15 = null;
	private LinearLayout subLayout16 = null;
	private LinearLayout subLayout17 = null;
	private LinearLayout subLayout18 = null;
	private LinearLayout subLayout19 = null;
	private LinearLayout subLayout20 = null;
	private LinearLayout subLayout21 = null;
	private LinearLayout subLayout22 = null;
	private LinearLayout subLayout23 = null;
	private LinearLayout subLayout24 = null;
	private LinearLayout subLayout25 = null;
	private LinearLayout subLayout26 = null;
	private LinearLayout subLayout27 = null;
	private LinearLayout subLayout28 = null;
	private LinearLayout subLayout29 = null;
	private LinearLayout subLayout30 = null;
	private LinearLayout subLayout31 = null;
	private LinearLayout subLayout32 = null;
	private LinearLayout subLayout33 = null;
	private LinearLayout subLayout34 = null;
	private LinearLayout subLayout35 = null;
	private LinearLayout subLayout36 = null;
	private LinearLayout subLayout37 = null;
	private LinearLayout subLayout38 = null;
	
	/**
	 * The transition and its effect option both start at NONE, so nothing is selected until one is
	 * chosen.
	 */
	AnimationEffect.TransitionType transitionType = AnimationEffect.TransitionType.NONE;
	AnimationEffect.TransitionDirection2 currentEffectOption =AnimationEffect.TransitionDirection2.NONE;
	private int currentVariant = 0;
	int clickAdvanceEnabled = 0;
	int direction = 0;
	private int advanceTimeValue = 0;
	int currentPage = 0;
	private int pageCount = 0;
	
	/**
	 * This starts at -1, which differs from currentPage's starting value of 0, so the two never
	 * match before a page has been recorded.
	 */
	private int lastPage = -1;
	
	private View selectedEffectView = null;
	
	protected LinearLayout contentLayout = null;
	
	/**
	 * This stays null until a preview area is measured, so code that reads it must handle null.
	 */
	Rect previewRect = null;
	/**
	 * Both the surface view and the GL surface view start null, and either may be absent. Check
	 * the matching ready flag below before using either one.
	 */
	protected  SlideShowSurfaceView slideShowSurfaceView = null;
	protected SlideShowGLSurfaceView glSurfaceView = null;	
	/**
	 * Volatile makes a change made on one thread visible to the others without a lock. It does not
	 * make a check followed by a set atomic.
	 */
	volatile boolean slideGlSyncPending  = false;
	
	/**
	 * isWaiting starts true while the other state flags start false, so the screen begins in a
	 * waiting state.
	 */
	private boolean isWaiting = true;
	boolean isSlideShowRunning = false;
	boolean glReady = false;
	private boolean surfaceReady = false;

	private final String logTag = "SlideTransitionActivity";
	/**
	 * Field initialisers run in textual order, so this handler gets this while every field
	 * declared below it still holds its default value.
	 */
	Handler handler = new TransitionHandler(this);
	
	/**
	 * These message codes stay distinct so each kind of message can be told apart by its what
	 * value. They are compile-time constants, so they already hold their values when the handlers
	 * above are built.
	 */
	private final int msgRefresh = 1;
	private final int msgSlideGl = 2;
	private final int msgTimer = 3;

	private Handler timerHandler = new TimerHandler(this);
	/**
	 * These three objects also receive this during construction, after the fields above have taken
	 * their initial values. Every view field is still null until it is assigned later.
	 */
	private SlideListener slideListener = new TransitionListener(this);
	private SlideSizeListener transitionHelper = new SlideAreaListener(this);
	private SlideEventListener slideEventListener = new SlideShowListener(this);
	
	// Group of a transition index: 1 up to BLINK, 3 from GOTO to FLYTHROUGH, otherwise 2.
	private static int getTransitionKind(int idx){
		// Groups follow declaration order in TransitionType, so reordering that enum or moving
		// GOTO, BLINK or FLYTHROUGH changes which group an index lands in. Any negative index
		// meets this first check and returns 1, and an index past the last constant returns 2, so
		// out-of-range input is never rejected.
		if(idx <= AnimationEffect.TransitionType.BLINK.ordinal()){
			return 1;
		}else if(idx >= AnimationEffect.TransitionType.GOTO.ordinal()
				&& idx <= AnimationEffect.TransitionType.FLYTHROUGH.ordinal()){
			return 3;
		}
		return 2;
	}
}
