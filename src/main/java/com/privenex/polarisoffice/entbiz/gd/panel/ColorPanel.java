/*
 * Builds and drives a chart-type picker: initViews looks up the views, gives all 70 chart-type
 * image buttons one shared click listener, and wires the apply button and hide-cell check box to
 * their own listeners. refresh reads the current chart from the ShapeManager singleton to mark the
 * matching button and to set the apply button and check box. onChartSelected checks a picked
 * main/sub type against the chart's current main type and passes accepted picks to
 * ShapeManager.setCroppingMode. The isPivot flag, fixed in the constructor, picks which
 * ShapeManager queries each method uses. refresh and applyTexts do nothing until initialized is
 * true, because the view fields stay null until initViews assigns them.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.ChartTypeEntry;
import com.privenex.document.ChartTypeTable;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.office.evengine.E.EV_CHART_BAR_TYPE;
import com.privenex.office.evengine.E.EV_SHEERT_CHART_DIMENSIONS;
import com.privenex.office.evengine.E.EV_SHEET_AREA_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_BAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_CHART_AXIS;
import com.privenex.office.evengine.E.EV_SHEET_CHART_LEGEND;
import com.privenex.office.evengine.E.EV_SHEET_CHART_SERIES;
import com.privenex.office.evengine.E.EV_SHEET_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_COLUMN_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_DOUGHNUT_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_LINE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_PIE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_RADAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SCATTER_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_STOCK_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SURFACE_SUB_CHART_TYPE;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 차트 선택 패널.
 * 차트 선택에 의해 ShapeManager에 차트 관련 정보를 전달하는 역할을 한다.
 */
public final class ColorPanel extends BaseEditPanel
		implements EV_CHART_BAR_TYPE,
		EV_SHEERT_CHART_DIMENSIONS,
		EV_SHEET_AREA_SUB_CHART_TYPE,
		EV_SHEET_BAR_SUB_CHART_TYPE,
		EV_SHEET_CHART_AXIS,
		EV_SHEET_CHART_LEGEND,
		EV_SHEET_CHART_SERIES,
		EV_SHEET_CHART_TYPE,
		EV_SHEET_COLUMN_SUB_CHART_TYPE,
		EV_SHEET_DOUGHNUT_SUB_CHART_TYPE,
		EV_SHEET_LINE_SUB_CHART_TYPE,
		EV_SHEET_PIE_SUB_CHART_TYPE,
		EV_SHEET_RADAR_SUB_CHART_TYPE,
		EV_SHEET_SCATTER_SUB_CHART_TYPE,
		EV_SHEET_STOCK_SUB_CHART_TYPE,
		EV_SHEET_SURFACE_SUB_CHART_TYPE {
	private boolean isPivot = false;

	public ColorPanel(DocumentFragment conroller, int type) {
		super(conroller, type);

		// isPivot is true only for document type 2 and never changes afterwards; every
		// ShapeManager lookup in this class passes its negation.
		if(2 == conroller.getDocumentConfig().getDocType())
			isPivot = true;
	}


	
	private void updateLayoutForOrientation(final int orientation) {
    	// Portrait wins when the device is in portrait or when DisplayUtil.usePortraitLayout
    	// returns true, so a landscape device can still get the portrait layout; after the call
    	// exactly one of the two layouts is visible.
    	if( orientation == Configuration.ORIENTATION_PORTRAIT || DisplayUtil.usePortraitLayout(activity) ) {
    		// Each visibility check skips setVisibility when the view already has the wanted
    		// state.
    		if(portraitLayout.getVisibility() != View.VISIBLE)
    			portraitLayout.setVisibility(View.VISIBLE);
    		
    		if(landscapeLayout.getVisibility() != View.GONE)
    			landscapeLayout.setVisibility(View.GONE);	
    	}
    	else {
    		if(portraitLayout.getVisibility() != View.GONE)
    			portraitLayout.setVisibility(View.GONE);
    		
    		if(landscapeLayout.getVisibility() != View.VISIBLE)
    			landscapeLayout.setVisibility(View.VISIBLE);
    	}
	}
	
	
	private void applyBackgrounds() {
		// Every ID in both button sets gets the same highlight resource, chosen by controlType.
		int buttonBackground = DocTypeResources.getHighlightRes(controlType);
		for (int id : chartTypeButtonIds) {
	        bodyView.findViewById(id).setBackgroundResource(buttonBackground);
		}
		applyButton.setBackgroundResource(DocTypeResources.getPanelRes(controlType));
		// The check box background is set only in pivot mode, the only mode in which initViews
		// leaves the check box visible.
		if(isPivot){
			hideCellCheckBox.setBackgroundResource(DocTypeResources.getOutlineRes(controlType));	
		}	
	}
	
	/**
	 * 차트 아이콘 ID
	 */
	final int[] chartTypeButtonIds = {
			ViewIds.chartTypeButton01, ViewIds.chartTypeButton02, 
			ViewIds.chartTypeButton03, ViewIds.chartTypeButton04, 
			ViewIds.chartTypeButton05, ViewIds.chartTypeButton06, 
			ViewIds.chartTypeButton07, ViewIds.chartTypeButton08, 
			ViewIds.chartTypeButton09, ViewIds.chartTypeButton10, 
			ViewIds.chartTypeButton11, ViewIds.chartTypeButton12, 
			ViewIds.chartTypeButton13, ViewIds.chartTypeButton14, 
			ViewIds.chartTypeButton15, ViewIds.chartTypeButton16, 
			ViewIds.chartTypeButton17, ViewIds.chartTypeButton18, 
			ViewIds.chartTypeButton19, ViewIds.chartTypeButton20, 
			ViewIds.chartTypeButton21, ViewIds.chartTypeButton22,
			ViewIds.chartTypeButton23, ViewIds.chartTypeButton24, 
			ViewIds.chartTypeButton25, ViewIds.chartTypeButton26, 						
			ViewIds.chartTypeButton27, ViewIds.chartTypeButton28, 
			ViewIds.chartTypeButton29, ViewIds.chartTypeButton30, 
			ViewIds.chartTypeButton31, ViewIds.chartTypeButton32, 
			ViewIds.chartTypeButton33, ViewIds.chartTypeButton34,
			ViewIds.chartTypeButton35,
			
			ViewIds.chartTypeButton01Alt, ViewIds.chartTypeButton02Alt, 
			ViewIds.chartTypeButton03Alt, ViewIds.chartTypeButton04Alt, 
			ViewIds.chartTypeButton05Alt, ViewIds.chartTypeButton06Alt, 
			ViewIds.chartTypeButton07Alt, ViewIds.chartTypeButton08Alt, 
			ViewIds.chartTypeButton09Alt, ViewIds.chartTypeButton10Alt, 
			ViewIds.chartTypeButton11Alt, ViewIds.chartTypeButton12Alt, 
			ViewIds.chartTypeButton13Alt, ViewIds.chartTypeButton14Alt, 
			ViewIds.chartTypeButton15Alt, ViewIds.chartTypeButton16Alt, 
			ViewIds.chartTypeButton17Alt, ViewIds.chartTypeButton18Alt, 
			ViewIds.chartTypeButton19Alt, ViewIds.chartTypeButton20Alt, 
			ViewIds.chartTypeButton21Alt, ViewIds.chartTypeButton22Alt,
			ViewIds.chartTypeButton23Alt, ViewIds.chartTypeButton24Alt, 
			ViewIds.chartTypeButton25Alt, ViewIds.chartTypeButton26Alt, 							
			ViewIds.chartTypeButton27Alt, ViewIds.chartTypeButton28Alt, 
			ViewIds.chartTypeButton29Alt, ViewIds.chartTypeButton30Alt, 
			ViewIds.chartTypeButton31Alt, ViewIds.chartTypeButton32Alt, 
			ViewIds.chartTypeButton33Alt, ViewIds.chartTypeButton34Alt, 
			ViewIds.chartTypeButton35Alt }; 
	


	int chartTypeIndex = 0;

	private TextView titleText2 = null;
	private TextView subtitleText2 = null;
	private Button applyButton = null;

	private TextView hideCellLabel = null;
	private CheckBox hideCellCheckBox = null;
	
	/**
	 * Both layouts are kept as fields so that updateLayoutForOrientation can switch between them
	 * without looking them up again.
	 */
	private LinearLayout portraitLayout = null;
	private LinearLayout landscapeLayout = null;
	
    /**
     * 차트 타입 버튼 클릭 리스너
     */
	private View.OnClickListener chartTypeClickListener = new SelectionClickListener(this);

    /**
     * 적용 버튼 및 체크 박스 클릭 리스너
     */
	private View.OnClickListener actionClickListener = new ActionClickListener(this);
	
	/**
	 * 숨겨진 셀 체크 박스 변경 리스너
	 */
	private CompoundButton.OnCheckedChangeListener hideCellCheckedListener = new HideCellCheckListener(this);
	
	@Override
	protected final void initViews() {
		super.initViews();
		
		((EditPanelBodyScrollView)bodyView.findViewById(ViewIds.editPanelBodyScroll)).lockFling();
		
		portraitLayout = (LinearLayout)bodyView.findViewById(ViewIds.chartPortraitLayout);
		landscapeLayout = (LinearLayout)bodyView.findViewById(ViewIds.chartLandscapeLayout);
		landscapeLayout.setVisibility(View.GONE);
		portraitLayout.setVisibility(View.VISIBLE);
		
        // Same rule as updateLayoutForOrientation, here read from the current resources
        // configuration.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !DisplayUtil.usePortraitLayout(activity)) {
        	landscapeLayout.setVisibility(View.VISIBLE);
        	portraitLayout.setVisibility(View.GONE);
        }
        else {
        	landscapeLayout.setVisibility(View.GONE);
        	portraitLayout.setVisibility(View.VISIBLE);
        }

        // Every ID must resolve to an ImageButton in bodyView, because the result is cast and
        // dereferenced without a null check.
        for (int i = 0; i < chartTypeButtonIds.length; i++) {
            ImageButton button = (ImageButton) bodyView.findViewById(chartTypeButtonIds[i]);
            
           	button.setOnClickListener(chartTypeClickListener);
        }


		titleText2 = (TextView)bodyView.findViewById(ViewIds.chartPanelTitle);
		subtitleText2 = (TextView)bodyView.findViewById(ViewIds.chartPanelSubtitle);
		hideCellLabel = (TextView) bodyView.findViewById(ViewIds.hideCellLabel);
		applyButton = (Button)bodyView.findViewById(ViewIds.chartApplyButton);
		applyButton.setOnClickListener(actionClickListener);											

		hideCellCheckBox = (CheckBox)bodyView.findViewById(ViewIds.hideCellCheckBox);
		hideCellCheckBox.setOnCheckedChangeListener(hideCellCheckedListener);
		// The check box gets both listeners: a user tap fires both, while the setChecked calls in
		// refresh fire only the checked-change listener.
		hideCellCheckBox.setOnClickListener(actionClickListener);


    	// Every view in this list gets the same tiled drawable; the list holds only the hide-cell
    	// divider.
    	ArrayList<View> dividerBackgroundList = new ArrayList<View>();
    	dividerBackgroundList.add(bodyView.findViewById(ViewIds.hideCellDivider));
    	
    	Bitmap background = BitmapFactory.decodeResource(getResources(), DrawableIds.dividerPattern);
    	BitmapDrawable drawable = new BitmapDrawable(getResources(), background);
    	// REPEAT on both axes tiles the pattern bitmap across the view instead of stretching it.
    	drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    	for(View item : dividerBackgroundList ) {
    		item.setBackgroundDrawable(drawable);
    	}
    	
    	//chart pivot table settings
    	if(!isPivot){
    		// Outside pivot mode the whole hide-cell option is hidden, including its divider, and
    		// the spacer is shown in its place.
    		hideCellLabel.setVisibility(View.GONE);
    		hideCellCheckBox.setVisibility(View.GONE);
    		bodyView.findViewById(ViewIds.hideCellOptionLayout).setVisibility(View.GONE);
    		bodyView.findViewById(ViewIds.hideCellDivider).setVisibility(View.GONE);
    		bodyView.findViewById(ViewIds.chartPanelSpacer).setVisibility(View.VISIBLE);
    		
    	}
    	
		panelController.applyTitleStyle(titleText2);
		panelController.applyTitleStyle(subtitleText2);
		
		// Backgrounds come last because applyBackgrounds dereferences applyButton, and in pivot
		// mode also hideCellCheckBox; both are assigned above.
		applyBackgrounds();
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
    // Chart Type Action
	/////////////////////////////////////////////////////////////////////////////////////
    
    final public boolean onChartSelected(int nMain, int nSub) 
    {
		// 현재 차트와 주 타입이 다르면 안내 메시지를 띄우고 적용하지 않는다.
		if(nMain == 12){
			// The lookup passes !isPivot, matching the other ShapeManager calls in this class.
			// A refused selection returns before setChartType runs below, so the chart keeps its
			// type. Sub types 2 to 4 show their own notice, and any other sub type is refused
			// without a message.
			if(ShapeManager.getInstance().getChartData(!isPivot).nMainType != nMain){
				switch (nSub) {
				case 2:
					ToastHelper.instance.showShortMessage(activity, StringIds.comboSubTypeNotice2);
					return false;
				case 3:
					ToastHelper.instance.showShortMessage(activity, StringIds.comboSubTypeNotice3);
					return false;
				case 4:
					ToastHelper.instance.showShortMessage(activity, StringIds.comboSubTypeNotice4);
					return false;
				default:
					return false;
				}
			}
		}else if(nMain == 8){
			// For main type 8, every sub type is refused with one notice unless the chart already
			// has main type 8; a pick that keeps main type 8 falls through and is applied.
			if(nMain != ShapeManager.getInstance().getChartData(!isPivot).nMainType){
				ToastHelper.instance.showShortMessage(activity, StringIds.mainTypeChangeNotice);
				return false;
			}
		}
    	
		if(!isPivot){
			DebugLog.trace();
			
			// The apply button is re-enabled on every accepted pick outside pivot mode. It is then
			// disabled when the chart reports bExistHideCell and the new main type is 8, the same
			// rule refresh uses.
			applyButton.setEnabled(true);
			
			if(ShapeManager.getInstance().getSoftEdgeInfo().bExistHideCell && nMain == 8)
				applyButton.setEnabled(false);
			
			// Both branches hand the pick to setCroppingMode unchanged; pivot mode only skips the
			// apply-button handling.
			ShapeManager.getInstance().setCroppingMode(nMain, nSub);
			
		}else{
			ShapeManager.getInstance().setCroppingMode(nMain, nSub);
		}
		
        // True means the pick was accepted; false comes only from the refusal paths above.
        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Super Class Abstract Method Implements
    /////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void attachBody() {
		super.attachBody();
	}

	/**
	 * 차트 패널 내 뷰 갱신.
	 */
	@Override
	public final void refresh() {
		// Before initialization the view fields are null, so the whole refresh is skipped.
		if (initialized) {

			updateLayoutForOrientation(getResources().getConfiguration().orientation);

			// -1 means that no chart-type button gets marked as selected.
			int nCheckChartIndex = -1;
			if(isPivot){
				// In pivot mode the value from getCount(!isPivot) is used directly as an index
				// into chartTypeButtonIds.
				nCheckChartIndex = ShapeManager.getInstance().getCount(!isPivot);				
			}else{
				SeriesInfo aChart = ShapeManager.getInstance().getSoftEdgeInfo();
				// If either type is -1, or the table has no entry for the pair, nothing gets
				// selected. Otherwise the table index picks the button: index 3 selects
				// chartTypeButton04, and an index of 35 or more selects a button from the Alt set.
				if(aChart.mainType != -1 && aChart.subType != -1 ){
					ChartTypeEntry entry = ChartTypeTable.getInstance().findEntry(aChart.mainType, aChart.subType);
					if(entry!=null)
						nCheckChartIndex = ChartTypeTable.getInstance().indexOf(entry.type);
				}
			}
			
			// All buttons are first enabled and deselected, so afterwards at most one button stays
			// selected.
			for(int i = 0; i< this.chartTypeButtonIds.length; i++){
				((ImageButton)((ImageButton)bodyView.findViewById(chartTypeButtonIds[i]))).setEnabled(true);
				((ImageButton)((ImageButton)bodyView.findViewById(chartTypeButtonIds[i]))).setSelected(false);
			}

			if(nCheckChartIndex!=-1)
				((ImageButton)((ImageButton)bodyView.findViewById(chartTypeButtonIds[nCheckChartIndex]))).setSelected(true);

			if(!isPivot){
				SeriesInfo chart = ShapeManager.getInstance().getSoftEdgeInfo();
	            DebugLog.trace();
	            
	    		// With hidden cells present, the box shows the inverse of plotVisibleOnly:
	    		// plotVisibleOnly false gives a checked box. Without hidden cells, the label and
	    		// box are disabled and the box is unchecked.
	    		if(chart.bExistHideCell){
	    			hideCellLabel.setEnabled(true);
	                hideCellCheckBox.setEnabled(true);
	                hideCellCheckBox.setChecked( ! chart.plotVisibleOnly);
	    		}else{
	    			hideCellLabel.setEnabled(false);
	                hideCellCheckBox.setEnabled(false);	            
	                hideCellCheckBox.setChecked(false);
	    		}
	    		
	    		applyButton.setEnabled(true); // 적용 버튼 active
	    		
	            if(chart.bExistHideCell && chart.mainType == 8)
	            	applyButton.setEnabled(false); // 적용 버튼 비활성
	            
	    		// Main type 10 disables every button after the selection mark is set, so the
	    		// current type stays marked but no button can be pressed.
	    		if(chart.mainType == 10){
	    			for(int i = 0; i< this.chartTypeButtonIds.length; i++){
	    				(bodyView.findViewById(chartTypeButtonIds[i])).setEnabled(false);
	    			}
	    		}
	    		
			}else{
				ChartElementInfo cd  = ShapeManager.getInstance().getTextOption(!isPivot);
				// In pivot mode the box is checked exactly when cd.bold is false.
				hideCellCheckBox.setChecked( ((cd.bold == true) ?  false:  true));
			}
		}
	}
	
	/**
	 * 차트 패널 업데이트
	 */
	public final void updateChartPanel() {
		// Same as calling refresh directly.
		refresh();
	}
	
	@Override
	public final void applyTexts() {
		// Texts are set only after initViews has assigned the views.
		if(initialized) {
	        super.applyTexts();
			titleText2.setText(StringIds.chartPanelTitle);
			subtitleText2.setText(StringIds.chartPanelSubtitle);
			applyButton.setText(StringIds.apply);					

			hideCellLabel.setText(StringIds.hideCellLabel);
		}
	}

    /////////////////////////////////////////////////////////////////////////////////////
    // Sub Class Override Method Define
    /////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        DebugLog.trace();
		// Uses the new configuration's orientation, while usePortraitLayout can still force the
		// portrait layout.
		updateLayoutForOrientation(newConfig.orientation);
    }	
}
