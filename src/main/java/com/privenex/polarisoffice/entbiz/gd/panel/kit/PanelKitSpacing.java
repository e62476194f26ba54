/*
 * Builds the paragraph spacing panel: wheels for space above and below a paragraph and for line
 * spacing, three preset line-spacing buttons, and a radio group that picks the line-spacing mode.
 * The constructor only inflates the layout. setColorTheme has to come before bindViews, which
 * looks up every view, styles it and seeds the top and bottom wheels from the editor's paragraph
 * attributes. init, updateFromDocument and onLayout all rely on the views bindViews found.
 * updateFromDocument re-reads those attributes and mirrors them into the controls, while
 * setSpacingValue and applyLineSpaceMode are the entry points for wheel values and mode switches.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.font.LineSpacingType;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.WheelButtonColumnCustom;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;

public class PanelKitSpacing extends LinearLayout implements E.EV_PARAGRAPH_MASK {
	/**
	 * Wheel limits per line-spacing mode, applied in applyLineSpaceMode: mode 1 spans 0 to 500,
	 * mode 2 spans 1 to 200 and mode 3 spans 0 to 200. The step fields go in as the fourth
	 * argument of setIntRangeWithStep.
	 */
	private final int zeroA, lineModeOneMax, lineModeOneStep, zeroB, lineModeTwoMax, lineModeTwoStep, lineModeTwoMin, modeThreeMax, modeThreeStep;
	/**
	 * Float range for mode 4, 0.25 to 100, passed to setupWheel together with a fixed 0.25 and
	 * floatStep.
	 */
	private final float floatMin, floatMax, floatStep;
	/**
	 * Preset multiples, compared exactly against a_LineSpaceValue in updateFromDocument to decide
	 * which preset button to select.
	 */
	private final double spaceSingle, spaceOneHalf, spaceDouble;
	private final int modeZero, modeOne, modeTwo;
	
	/**
	 * Latest paragraph attributes from the editor, refreshed in bindViews and updateFromDocument;
	 * read for the line mode, the line value and the top and bottom spacing.
	 */
	private EV.PARAATT_INFO paraAttInfo;
	
	private DocumentFragment documentFragment = null;
	private Activity activity = null;
	private ShapeFormatUtil panelListener = null;
	
	private TextView topLabel, bottomLabel;

	private Button singleSpaceButton, oneHalfSpaceButton, doubleSpaceButton;
	
	RadioGroup lineSpaceGroup;
	
	WheelButton topSpacingWheel, bottomSpacingWheel;
	
	WheelButtonColumnCustom lineSpaceWheel;
	
	private Handler workHandler = null;
	Runnable pendingRunnable = null;
	
	/**
	 * Read by bindViews to style every control, so setColorTheme must run before bindViews to take
	 * effect.
	 */
	DocType colorTheme = DocType.eCOMMON;
	
	/**
	 * Both constructors set identical constants and inflate the panel layout into this view; no
	 * child view is looked up until bindViews.
	 */
	public PanelKitSpacing(Context context) {
		super(context);
		
		zeroA = 0;
		lineModeOneMax = 500;
		lineModeOneStep = 160;
		zeroB = 0;
		lineModeTwoMax = 200;
		lineModeTwoStep = 12;
		lineModeTwoMin = 1;
		modeThreeMax = 200;
		modeThreeStep = 12;
		floatMin = 0.25f;
		floatMax = 100f;
		floatStep = 3.0f;
		spaceSingle = 1;
		spaceOneHalf = 1.5;
		spaceDouble = 2;
		modeZero = 0;
		modeOne = 1;
		modeTwo = 2;
		
		LayoutInflater inflater = (LayoutInflater)(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		inflater.inflate(LayoutIds.panelLayout, this, true);
	}

	public PanelKitSpacing(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		zeroA = 0;
		lineModeOneMax = 500;
		lineModeOneStep = 160;
		zeroB = 0;
		lineModeTwoMax = 200;
		lineModeTwoStep = 12;
		lineModeTwoMin = 1;
		modeThreeMax = 200;
		modeThreeStep = 12;
		floatMin = 0.25f;
		floatMax = 100f;
		floatStep = 3.0f;
		spaceSingle = 1;
		spaceOneHalf = 1.5;
		spaceDouble = 2;
		modeZero = 0;
		modeOne = 1;
		modeTwo = 2;
		
		LayoutInflater inflater = (LayoutInflater)(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		inflater.inflate(LayoutIds.panelLayout, this, true);
	}
	
	public final void init() {
		// new Handler() binds to the calling thread's Looper, so init must run on a thread that
		// has one. The reset calls also need bindViews to have run first, or the wheels are still
		// null.
		workHandler = new Handler();
		
		topSpacingWheel.reset();
		bottomSpacingWheel.reset();
		lineSpaceWheel.reset();
	}
	

	public final void setSpacingValue(int id, int value) {
		// The id is the same code passed as the third setStyle argument in bindViews: 9 is the top
		// wheel, 10 the bottom wheel and 8 the line wheel. Top and bottom values also go straight
		// to ParagraphApi, while a line value only moves the wheel. Any other id is ignored.
		switch(id) {
			case 9 :
				topSpacingWheel.setIntValue(value, false);
				ParagraphApi.getInstance().setParaTopSpacing(value);
				break;
			case 10 :
				bottomSpacingWheel.setIntValue(value, false);
				ParagraphApi.getInstance().setParaBottomSpacing(value);
				break;
			case 8 :
				lineSpaceWheel.setIntValue(value, false);
				break;
		}
	}
	
	public final void setColorTheme(DocType docType){
		colorTheme = docType;
	}
	
	public final void bindViews(DocumentFragment documentFragment, ShapeFormatUtil panelListener) {
		this.documentFragment = documentFragment;
		this.activity = this.documentFragment.getActivity();
		this.panelListener = panelListener;
		
		// Fetched before the wheels are set up because the top and bottom wheels take their
		// starting value from it.
		paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		
		topSpacingWheel = (WheelButton) findViewById( ViewIds.topSpacingWheel );
		topSpacingWheel.setColorStyle( colorTheme );
		topSpacingWheel.setStyle( getContext(), 4 , 9 );
		topSpacingWheel.setTitle(StringIds.topSpacingTitle, 0);
		// Integer range 0 to 316, with the third argument one past the maximum, as in
		// applyLineSpaceMode. The last flag is false here and true for the bottom wheel.
		topSpacingWheel.setIntRangeWithStep(zeroA, 316, 317, paraAttInfo.a_ParaTopValue, 5, StringIds.topSpacingTitle, false);
		
		bottomSpacingWheel = (WheelButton) findViewById( ViewIds.bottomSpacingWheel );
		bottomSpacingWheel.setColorStyle( colorTheme );
		bottomSpacingWheel.setStyle( getContext(), 4, 10 );
		bottomSpacingWheel.setTitle(StringIds.bottomSpacingTitle, 0);
		bottomSpacingWheel.setIntRangeWithStep(zeroA, 316, 317, paraAttInfo.a_ParaBottomValue, 5, StringIds.bottomSpacingTitle, true);
		
		topLabel = (TextView) findViewById(ViewIds.topLabel);
		
		lineSpaceWheel = (WheelButtonColumnCustom) findViewById( ViewIds.lineSpaceWheel );
		lineSpaceWheel.setColorStyle(colorTheme );
		lineSpaceWheel.setStyle( getContext(), 4, 8 );
		
		singleSpaceButton = (Button) findViewById(ViewIds.singleSpaceButton);
		// buttonClickListener and checkChangeListener are field initializers, so they already
		// exist here even though they are declared further down.
		singleSpaceButton.setOnClickListener(buttonClickListener);
		
		oneHalfSpaceButton = (Button) findViewById(ViewIds.oneHalfSpaceButton);
		oneHalfSpaceButton.setOnClickListener(buttonClickListener);
		
		doubleSpaceButton = (Button) findViewById(ViewIds.doubleSpaceButton);
		doubleSpaceButton.setOnClickListener(buttonClickListener);
		
		lineSpaceGroup = (RadioGroup) findViewById(ViewIds.lineSpaceGroup);
		lineSpaceGroup.setOnCheckedChangeListener(checkChangeListener);
		
		// Doc type 3 hides the modeOne and modeThree radios, and doc type 1 hides only modeOne;
		// every other type shows all four.
		if(this.documentFragment.getDocumentConfig().getDocType() == 3) 
		{
			findViewById(ViewIds.modeOneRadio).setVisibility(View.GONE);
			findViewById(ViewIds.modeThreeRadio).setVisibility(View.GONE);
		}
		else if(this.documentFragment.getDocumentConfig().getDocType() == 1) 
		{
			findViewById(ViewIds.modeOneRadio).setVisibility(View.GONE);
		}
		
		// The line wheel starts in the mode 4 float range until updateFromDocument or
		// applyLineSpaceMode changes it.
		lineSpaceWheel.setupWheel(floatMin, floatMax, 0.25f, floatStep, StringIds.lineSpaceTitle);
		lineSpaceWheel.hideTitle();
		
		bottomLabel = (TextView) findViewById(ViewIds.bottomLabel);

		// docType에 따라 버튼 설정 
		DocTypeResources.setViewBackgroundAlt		( singleSpaceButton, 	colorTheme );
		DocTypeResources.setViewBackgroundTertiary( oneHalfSpaceButton, 	colorTheme );
		DocTypeResources.setViewBackgroundVariant		( doubleSpaceButton, 	colorTheme );
		
		// Row numbers follow the pairing below, not the mode names: row2 is modeThreeRadio and
		// row3 is modeTwoRadio.
		RadioButton row1RadioButton = (RadioButton)findViewById(ViewIds.modeOneRadio);
		RadioButton row2RadioButton = (RadioButton)findViewById(ViewIds.modeThreeRadio);
		RadioButton row3RadioButton = (RadioButton)findViewById(ViewIds.modeTwoRadio);
		RadioButton row4RadioButton = (RadioButton)findViewById(ViewIds.modeFourRadio);
		
		DocTypeResources.setViewBackgroundIndexed		( row1RadioButton, 	colorTheme );
		DocTypeResources.setViewBackgroundQuinary		( row2RadioButton, 	colorTheme );
		DocTypeResources.setViewBackgroundQuinary		( row3RadioButton, 	colorTheme );
		DocTypeResources.setViewBackgroundQuaternary	( row4RadioButton, 	colorTheme );

		// 숨겨진 라디오 버튼 다음의 첫 번째 버튼 배경 설정
		if(this.documentFragment.getDocumentConfig().getDocType() == 3){
			DocTypeResources.setViewBackgroundIndexed	( row3RadioButton, 	colorTheme );
		}else if(this.documentFragment.getDocumentConfig().getDocType() == 1){
			DocTypeResources.setViewBackgroundIndexed	( row2RadioButton, 	colorTheme );
		}
		
		// One left drawable, chosen by colorTheme, is set on all four radios.
		int drawble = DocTypeResources.getTextRes(colorTheme);
		row1RadioButton.setCompoundDrawablesWithIntrinsicBounds(drawble, 0, 0, 0);
		row2RadioButton.setCompoundDrawablesWithIntrinsicBounds(drawble, 0, 0, 0);
		row3RadioButton.setCompoundDrawablesWithIntrinsicBounds(drawble, 0, 0, 0);
		row4RadioButton.setCompoundDrawablesWithIntrinsicBounds(drawble, 0, 0, 0);
		
	}
	
		void applyLineSpaceMode(int mode) {
			// Enabled first because updateFromDocument disables the wheel while a preset button is
			// selected. Modes 1 to 3 switch the wheel to integer ranges and mode 4 back to the
			// float range; any other mode only enables the wheel.
			lineSpaceWheel.setEnabled( true );
			switch(mode)
			{
				case 1:
					lineSpaceWheel.setIntRangeWithStep(zeroA, lineModeOneMax, (lineModeOneMax + 1), lineModeOneStep, 1, StringIds.lineSpaceTitle, false);
					lineSpaceWheel.hideTitle();
					break;
				case 2:
					lineSpaceWheel.setIntRangeWithStep(lineModeTwoMin, lineModeTwoMax, (lineModeTwoMax + 1), lineModeTwoStep, 1, StringIds.lineSpaceTitle, false);
					lineSpaceWheel.hideTitle();
					break;
				case 3:
					lineSpaceWheel.setIntRangeWithStep(zeroA, modeThreeMax, (modeThreeMax + 1), modeThreeStep, 1, StringIds.lineSpaceTitle, false);
					lineSpaceWheel.hideTitle();
					break;
				case 4:

					lineSpaceWheel.setupWheel(floatMin, floatMax, 0.25f, floatStep, StringIds.lineSpaceTitle);
					lineSpaceWheel.hideTitle();
					break;
			}
		}
		
		/**
		 * <pre>
		 * Method			: clearSelectedButtons
		 * @return			: void
		 * 내용				: 선택된 버튼 해제.
		 * </pre>
		 */
		final void clearSelectedButtons() {
			if(singleSpaceButton.isSelected()) {
				singleSpaceButton.setSelected(false);
			}
			
			if(oneHalfSpaceButton.isSelected()) {
				oneHalfSpaceButton.setSelected(false);
			}
			
			if(doubleSpaceButton.isSelected()) {
				doubleSpaceButton.setSelected(false);
			}
			
		}
		
		/**
		 * <pre>
		 * Method			: resetLineSpaceChecks
		 * @return			: void
		 * 내용				: 체크버튼 해제.
		 * </pre>
		 */
		final void resetLineSpaceChecks() {
			clearSelectedButtons();
			
			// The listener is detached around clearCheck so that clearing does not notify
			// checkChangeListener, then restored.
			lineSpaceGroup.setOnCheckedChangeListener(null);
			lineSpaceGroup.clearCheck();
			lineSpaceGroup.setOnCheckedChangeListener(checkChangeListener);

		}
		
		public final void updateFromDocument() {
			
			paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
			resetLineSpaceChecks();
			
			// Detached again for the whole sync so the check() calls below do not reach
			// checkChangeListener. It is restored at the end even when a_LineSpace matches no
			// branch, and in that case no radio stays checked.
			lineSpaceGroup.setOnCheckedChangeListener(null);
			
			// Mode 4 holds a multiple. Exactly 1, 1.5 or 2 selects the matching preset button and
			// disables the wheel without checking any radio. Any other multiple goes to the float
			// wheel under the modeFour radio.
			if(paraAttInfo.a_LineSpace == 4)
			{
				if( paraAttInfo.a_LineSpaceValue == spaceSingle ) {
					singleSpaceButton.setSelected(true);
					lineSpaceWheel.setEnabled( false );
				}
				else if( paraAttInfo.a_LineSpaceValue == spaceOneHalf ) {
					oneHalfSpaceButton.setSelected(true);
					lineSpaceWheel.setEnabled( false );
				}
				else if( paraAttInfo.a_LineSpaceValue == spaceDouble ) {
					doubleSpaceButton.setSelected(true);
					lineSpaceWheel.setEnabled( false );
				}
				else {
					applyLineSpaceMode(4);
					lineSpaceGroup.check(ViewIds.modeFourRadio);
					lineSpaceWheel.setFloatValue( (float) paraAttInfo.a_LineSpaceValue );
					lineSpaceWheel.setEnabled( true );
					
					// Example: 1.3 gives 130, and 130 % 25 is 5, so the value the wheel now
					// reports is written back to the document as a multiple. By contrast, 1.75
					// gives 175 and is left alone.
					if( (int)((paraAttInfo.a_LineSpaceValue * 100)) % 25 != 0 ) {
						float LineSpaceValue = lineSpaceWheel.getFloatValue();
						ParagraphApi.getInstance().setLineSpacing(LineSpacingType.MULTIPLE, LineSpaceValue, false);
					}
				}
			}
			else if(paraAttInfo.a_LineSpace == 3)
			{
				// Modes 3, 2 and 1 use integer wheels, and the cast truncates the stored value, so
				// 12.9 shows as 12.
				applyLineSpaceMode(3);
				lineSpaceGroup.check(ViewIds.modeThreeRadio);
				lineSpaceWheel.setIntValue( (int) paraAttInfo.a_LineSpaceValue, false );
			}
			else if(paraAttInfo.a_LineSpace == 2)
			{
				applyLineSpaceMode(2);
				lineSpaceGroup.check(ViewIds.modeTwoRadio);
				lineSpaceWheel.setIntValue( (int) paraAttInfo.a_LineSpaceValue, false );
			}
			else if(paraAttInfo.a_LineSpace == 1)
			{
				applyLineSpaceMode(1);
				lineSpaceGroup.check(ViewIds.modeOneRadio);
				lineSpaceWheel.setIntValue( (int) paraAttInfo.a_LineSpaceValue, false );
			}
			lineSpaceGroup.setOnCheckedChangeListener(checkChangeListener);
			// Top and bottom spacing are synced for every mode, using the same false flag that
			// setSpacingValue uses.
			topSpacingWheel.setIntValue(paraAttInfo.a_ParaTopValue, false);
			bottomSpacingWheel.setIntValue(paraAttInfo.a_ParaBottomValue, false);
		}

		public final void updateLabels() {
			// Re-sets the label and wheel title texts from their string ids without touching any
			// values.
			topLabel.setText(StringIds.topLabelText);
			bottomLabel.setText(StringIds.bottomLabelText);
			
			topSpacingWheel.setTitle(StringIds.topSpacingTitle, 0);
			bottomSpacingWheel.setTitle(StringIds.bottomSpacingTitle, 0);
		}

		private View.OnClickListener buttonClickListener = new PanelKitSpacingClickListener( this );
		
		private RadioGroup.OnCheckedChangeListener checkChangeListener = new PanelKitSpacingCheckListener(this);
		
		Handler layoutHandler;
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			// Each layout pass builds a new handler and gives it to all three wheels, tagged 1 for
			// top, 2 for bottom and 0 for line. bindViews must have run before the first layout.
			layoutHandler = new PanelKitSpacingHandler(this);
			this.topSpacingWheel.setHandler( layoutHandler, 1 );
			this.bottomSpacingWheel.setHandler( layoutHandler, 2 );
			this.lineSpaceWheel.setHandler( layoutHandler, 0 );
		}
}
