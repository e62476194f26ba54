package com.privenex.document.slide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.R;

/**
 * Activity for editing slide transitions. It implements the action bar, bitmap drawing and
 * presentation editor listener interfaces, so it can be passed directly to the controller and to
 * the engine setters in initialize.
 */
public class SlideTransitionActivity extends CommonActivity
implements ActionBarListener, BitmapDrawer, PptEditorListener {

	/**
	 * Radio and action buttons below are looked up in initialize and stay null until it has run.
	 */
	private RadioButton		clickAdvanceRadio		= null;
	private RadioButton		radioOption2			= null;
	private Button			applyButton				= null;
	private Button			cancelButton			= null;

	/**
	 * Package-private and null until initialize has run.
	 */
	EvInterface				evInterface				= null;

	/**
	 * Icon at slot 1 that leads the first group; its buttons follow as slots 2 to 12.
	 */
	private ImageButton		firstGroupIcon			= null;
	private ImageButton		toolButton2				= null;
	private ImageButton		toolButton3				= null;
	private ImageButton		toolButton4				= null;
	private ImageButton		toolButton5				= null;
	private ImageButton		toolButton6				= null;
	private ImageButton		toolButton7				= null;
	private ImageButton		toolButton8				= null;
	/**
	 * Takes slot 9 of the first group, between toolButton8 and toolButton10.
	 */
	private ImageButton		previewImageButton		= null;
	private ImageButton		toolButton10			= null;
	private ImageButton		toolButton11			= null;
	private ImageButton		toolButton12			= null;

	/**
	 * Icon at slot 13 that leads the second group; its buttons follow as slots 14 to 40.
	 */
	private ImageButton		secondGroupIcon			= null;
	private ImageButton		toolButton14			= null;
	private ImageButton		toolButton15			= null;
	private ImageButton		toolButton16			= null;
	private ImageButton		toolButton17			= null;
	private ImageButton		toolButton18			= null;
	private ImageButton		toolButton19			= null;
	private ImageButton		toolButton20			= null;
	private ImageButton		toolButton21			= null;
	private ImageButton		toolButton22			= null;
	private ImageButton		toolButton23			= null;
	private ImageButton		toolButton24			= null;
	private ImageButton		toolButton25			= null;
	private ImageButton		toolButton26			= null;
	private ImageButton		toolButton27			= null;
	private ImageButton		toolButton28			= null;
	private ImageButton		toolButton29			= null;
	private ImageButton		toolButton30			= null;
	private ImageButton		toolButton31			= null;
	private ImageButton		toolButton32			= null;
	private ImageButton		toolButton33			= null;
	private ImageButton		toolButton34			= null;
	private ImageButton		toolButton35			= null;
	private ImageButton		toolButton36			= null;
	private ImageButton		toolButton37			= null;
	private ImageButton		toolButton38			= null;
	private ImageButton		toolButton39			= null;
	private ImageButton		toolButton40			= null;

	/**
	 * Icon at slot 41 that leads the third group; its buttons follow from slot 42.
	 */
	private ImageButton		thirdGroupIcon			= null;
	private ImageButton		toolButton42			= null;
	private ImageButton		toolButton43			= null;
	private ImageButton		toolButton44			= null;
	private ImageButton		toolButton45			= null;
	private ImageButton		toolButton46			= null;
	private ImageButton		toolButton47			= null;
	private ImageButton		toolButton48			= null;
	private ImageButton		toolButton49			= null;
	private ImageButton		toolButton50			= null;
	private ImageButton		toolButton51			= null;
	private ImageButton		toolButton52			= null;
	private ImageButton		toolButton53			= null;
	private ImageButton		toolButton54			= null;
	private ImageButton		toolButton55			= null;
	private ImageButton		toolButton56			= null;
	private ImageButton		toolButton57			= null;
	private ImageButton		toolButton58			= null;
	private ImageButton		toolButton59			= null;
	private ImageButton		toolButton60			= null;
	private ImageButton		toolButton61			= null;
	private ImageButton		toolButton62			= null;
	private ImageButton		toolButton63			= null;
	private ImageButton		toolButton64			= null;
	private ImageButton		toolButton65			= null;
	private ImageButton		toolButton66			= null;
	private ImageButton		toolButton67			= null;
	private ImageButton		toolButton68			= null;
	private ImageButton		toolButton69			= null;
	private ImageButton		toolButton70			= null;
	private ImageButton		toolButton71			= null;
	private ImageButton		toolButton72			= null;
	private ImageButton		toolButton73			= null;
	private ImageButton		toolButton74			= null;
	private ImageButton		toolButton75			= null;
	private ImageButton		toolButton76			= null;
	private ImageButton		toolButton77			= null;
	private ImageButton		toolButton78			= null;
	private ImageButton		toolButton79			= null;
	private ImageButton		toolButton80			= null;
	private ImageButton		toolButton81			= null;
	private ImageButton		toolButton82			= null;
	private ImageButton		toolButton83			= null;
	private ImageButton		toolButton84			= null;
	private ImageButton		toolButton85			= null;
	private ImageButton		toolButton86			= null;
	private ImageButton		toolButton87			= null;
	private ImageButton		toolButton88			= null;
	private ImageButton		toolButton89			= null;
	private ImageButton		toolButton90			= null;
	private ImageButton		toolButton91			= null;
	private ImageButton		toolButton92			= null;
	private ImageButton		toolButton93			= null;
	private ImageButton		toolButton94			= null;
	private ImageButton		toolButton95			= null;
	private ImageButton		toolButton96			= null;
	private ImageButton		toolButton97			= null;
	private ImageButton		toolButton98			= null;
	private ImageButton		toolButton99			= null;
	private ImageButton		toolButton100			= null;
	private ImageButton		toolButton101			= null;
	private ImageButton		toolButton102			= null;
	private ImageButton		toolButton103			= null;
	private ImageButton		toolButton104			= null;
	private ImageButton		toolButton105			= null;
	private ImageButton		toolButton106			= null;
	private ImageButton		toolButton107			= null;
	private ImageButton		toolButton108			= null;
	private ImageButton		toolButton109			= null;
	private ImageButton		toolButton110			= null;
	private ImageButton		toolButton111			= null;
	private ImageButton		toolButton112			= null;
	private ImageButton		toolButton113			= null;
	private ImageButton		toolButton114			= null;
	private ImageButton		toolButton115			= null;
	private ImageButton		toolButton116			= null;
	private ImageButton		toolButton117			= null;
	private ImageButton		toolButton118			= null;
	private ImageButton		toolButton119			= null;
	private ImageButton		toolButton120			= null;
	private ImageButton		toolButton121			= null;
	private ImageButton		toolButton122			= null;
	private ImageButton		toolButton123			= null;
	private ImageButton		toolButton124			= null;
	private ImageButton		toolButton125			= null;
	private ImageButton		toolButton126			= null;
	private ImageButton		toolButton127			= null;
	private ImageButton		toolButton128			= null;
	private ImageButton		toolButton129			= null;
	private ImageButton		toolButton130			= null;
	private ImageButton		toolButton131			= null;
	private ImageButton		toolButton132			= null;
	private ImageButton		toolButton133			= null;
	private ImageButton		toolButton134			= null;
	private ImageButton		toolButton135			= null;
	private ImageButton		toolButton136			= null;
	private ImageButton		toolButton137			= null;
	private ImageButton		toolButton138			= null;
	private ImageButton		toolButton139			= null;
	private ImageButton		toolButton140			= null;
	private ImageButton		toolButton141			= null;
	private ImageButton		toolButton142			= null;
	private ImageButton		toolButton143			= null;
	private ImageButton		toolButton144			= null;
	private ImageButton		toolButton145			= null;
	private ImageButton		toolButton146			= null;
	private ImageButton		toolButton147			= null;
	private ImageButton		toolButton148			= null;
	private ImageButton		toolButton149			= null;
	private ImageButton		toolButton150			= null;

	/**
	 * Package-private; holds the page read from the engine config in initialize, and 0 before
	 * that.
	 */
	int						currentPage				= 0;

	/**
	 * Builds the action bar, hooks this activity into the engine, reads the current and total
	 * page, then looks up every view. The view lookups assume the content view with these ids is
	 * already set. Any id that is absent yields null, and the first call made on that view throws.
	 */
	protected void initialize() {
		// for DocumentActionBarController
		mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.SLIDE_TRANSITION, DocType.eSlide);
		// The controller is built with this activity as both context and listener, for the slide
		// transition command on slide documents. It is initialized right away, before any engine
		// or view setup.
		mActionBar.initialize();

		// The field holds the engine interface for use outside initialize. The lines below call
		// getInterface again instead of using it.
		evInterface = EvInterface.getInterface();

		// The slide flag is set on the shared SlideApi instance before the listeners are
		// registered and before the page config is read.
		SlideApi.getInstance().setSlideFlag(true);

		// This activity is passed in the second argument of both listener setters, so engine
		// callbacks for that slot come here. The other arguments are passed as null.
		EvInterface.getInterface().ISetEngineListener( null, this, null );
		EvInterface.getInterface().ISetListener( null, this, null);

		// Both values are read once from the engine config at this point and are not refreshed by
		// this method. currentPage keeps this starting value until something assigns it again.
		currentPage	= EvInterface.getInterface().IGetConfig().nCurPage;
		pageCount	= EvInterface.getInterface().IGetConfig().nTotalPages;

		// =========================================
		// SlideView initialize
		//----------------------------------------
		slideLayout = (LinearLayout) findViewById( R.id.slide_layout );

		firstGroupButton		= (Button) findViewById( R.id.first_group_button );
		effectTabButton			= (Button) findViewById( R.id.effect_tab_button );
		motionTabButton			= (Button) findViewById( R.id.motion_tab_button );

		// The buttons form three groups, each led by an icon that takes the first slot of its
		// group. The first icon is slot 1, so its buttons run 2 to 12. The second icon is slot 13,
		// so its buttons run 14 to 40. The third icon is slot 41, so its buttons run from 42. That
		// is why the numbering skips 1, 13 and 41.
		firstGroupIcon			= (ImageButton) findViewById( R.id.first_group_icon );
		toolButton2				= (ImageButton) findViewById( R.id.tool_button_2 );
		toolButton3				= (ImageButton) findViewById( R.id.tool_button_3 );
		toolButton4				= (ImageButton) findViewById( R.id.tool_button_4 );
		toolButton5				= (ImageButton) findViewById( R.id.tool_button_5 );
		toolButton6				= (ImageButton) findViewById( R.id.tool_button_6 );
		toolButton7				= (ImageButton) findViewById( R.id.tool_button_7 );
		toolButton8				= (ImageButton) findViewById( R.id.tool_button_8 );
		// Slot 9 of the first group uses its own id and name instead of tool_button_9. Keep that
		// in mind when walking the group by number.
		previewImageButton		= (ImageButton) findViewById( R.id.preview_image_button );
		toolButton10			= (ImageButton) findViewById( R.id.tool_button_10 );
		toolButton11			= (ImageButton) findViewById( R.id.tool_button_11 );
		toolButton12			= (ImageButton) findViewById( R.id.tool_button_12 );

		// Second group: icon at slot 13, buttons 14 to 40.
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

		// Third group: icon at slot 41, buttons from 42 up to 181. The last two are hidden further
		// down.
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

		// The layout must contain these two ids; otherwise findViewById returns null and these
		// calls throw. GONE takes the buttons out of layout entirely, so they leave no gap in
		// their row. INVISIBLE, used for the surface view and header below, would keep their
		// space.
		toolButton181.setVisibility( View.GONE);
		toolButton180.setVisibility( View.GONE);
		clickAdvanceRadio		= (RadioButton) findViewById( R.id.click_advance_radio );
		radioOption2			= (RadioButton) findViewById( R.id.radio_option_2 );
		applyButton				= (Button) findViewById( R.id.apply_button );
		cancelButton			= (Button) findViewById( R.id.cancel_button );

		firstGroupButton		= (Button) findViewById( R.id.first_group_button );
		effectTabButton			= (Button) findViewById( R.id.effect_tab_button );
		motionTabButton			= (Button) findViewById( R.id.motion_tab_button );

		// One container per button group, in the same first, second, third order as the icons
		// above.
		firstGroupLayout		= (LinearLayout) findViewById( R.id.first_group_layout);
		secondGroupLayout		= (LinearLayout) findViewById( R.id.second_group_layout );
		thirdGroupLayout		= (LinearLayout) findViewById( R.id.third_group_layout );

		optionPanel				= (LinearLayout) findViewById( R.id.option_panel );

		// Item containers numbered 1 to 38; the numbering follows the layout ids one to one.
		itemLayout1				= (LinearLayout) findViewById( R.id.item_layout_1 );
		itemLayout2				= (LinearLayout) findViewById( R.id.item_layout_2 );
		itemLayout3				= (LinearLayout) findViewById( R.id.item_layout_3 );
		itemLayout4				= (LinearLayout) findViewById( R.id.item_layout_4 );
		itemLayout5				= (LinearLayout) findViewById( R.id.item_layout_5 );
		itemLayout6				= (LinearLayout) findViewById( R.id.item_layout_6 );
		itemLayout7				= (LinearLayout) findViewById( R.id.item_layout_7 );
		itemLayout8				= (LinearLayout) findViewById( R.id.item_layout_8 );
		itemLayout9				= (LinearLayout) findViewById( R.id.item_layout_9 );
		itemLayout10			= (LinearLayout) findViewById( R.id.item_layout_10 );
		itemLayout11			= (LinearLayout) findViewById( R.id.item_layout_11 );
		itemLayout12			= (LinearLayout) findViewById( R.id.item_layout_12 );
		itemLayout13			= (LinearLayout) findViewById( R.id.item_layout_13 );
		itemLayout14			= (LinearLayout) findViewById( R.id.item_layout_14 );
		itemLayout15			= (LinearLayout) findViewById( R.id.item_layout_15 );
		itemLayout16			= (LinearLayout) findViewById( R.id.item_layout_16 );
		itemLayout17			= (LinearLayout) findViewById( R.id.item_layout_17 );
		itemLayout18			= (LinearLayout) findViewById( R.id.item_layout_18 );
		itemLayout19			= (LinearLayout) findViewById( R.id.item_layout_19 );
		itemLayout20			= (LinearLayout) findViewById( R.id.item_layout_20 );
		itemLayout21			= (LinearLayout) findViewById( R.id.item_layout_21 );
		itemLayout22			= (LinearLayout) findViewById( R.id.item_layout_22 );
		itemLayout23			= (LinearLayout) findViewById( R.id.item_layout_23 );
		itemLayout24			= (LinearLayout) findViewById( R.id.item_layout_24 );
		itemLayout25			= (LinearLayout) findViewById( R.id.item_layout_25 );
		itemLayout26			= (LinearLayout) findViewById( R.id.item_layout_26 );
		itemLayout27			= (LinearLayout) findViewById( R.id.item_layout_27 );
		itemLayout28			= (LinearLayout) findViewById( R.id.item_layout_28 );
		itemLayout29			= (LinearLayout) findViewById( R.id.item_layout_29 );
		itemLayout30			= (LinearLayout) findViewById( R.id.item_layout_30 );
		itemLayout31			= (LinearLayout) findViewById( R.id.item_layout_31 );
		itemLayout32			= (LinearLayout) findViewById( R.id.item_layout_32 );
		itemLayout33		= (LinearLayout) findViewById( R.id.item_layout_33 );
		itemLayout34		= (LinearLayout) findViewById( R.id.item_layout_34 );
		itemLayout35			= (LinearLayout) findViewById( R.id.item_layout_35 );
		itemLayout36			= (LinearLayout) findViewById( R.id.item_layout_36 );
		itemLayout37		= (LinearLayout) findViewById( R.id.item_layout_37 );
		itemLayout38		= (LinearLayout) findViewById( R.id.item_layout_38 );

		// Both casts require the layout to declare these ids with these exact view classes, or the
		// cast throws.
		glSurfaceView = (SlideShowGLSurfaceView) findViewById( R.id.gl_surface_view );
		slideShowSurfaceView = (SlideShowSurfaceView)findViewById(R.id.slide_show_surface_view);
		// setZOrderMediaOverlay puts this surface above other surfaces in the window, such as the
		// GL surface view, while still behind the window's normal views. It only takes effect if
		// called before the view is attached to its window, so it must stay in this setup path and
		// not move to a later callback.
		slideShowSurfaceView.setZOrderMediaOverlay(true);
		// INVISIBLE keeps the view in layout with its measured size, unlike GONE used for the tool
		// buttons above. The transition helper registered below as its size listener can therefore
		// still receive a size while nothing is shown.
		slideShowSurfaceView.setVisibility( View.INVISIBLE);
		// Listeners are wired only after both surface views have been looked up, because each line
		// dereferences a view found above. A missing id in the layout would make these calls
		// throw.
		glSurfaceView.setSizeListener( glSizeListener );
		slideShowSurfaceView.setSizeListener( transitionHelper );
		// The renderer field of the GL surface view must already be non-null here, or this line
		// throws.
		glSurfaceView.renderer.setEventListener( glEventListener );
		// The header is hidden with INVISIBLE, so it keeps its place in the layout and showing it
		// later does not shift the views around it.
		headerText.setVisibility( View.INVISIBLE );
	}

}
