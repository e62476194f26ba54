/*
 * Drives a chart option panel with three tabs (chart title, data label and chart options), filling
 * its check boxes and image-button rows from the selected chart's engine state and sending user
 * edits back through ShapeManager. refresh reads a ChartPropertyBuffer plus a ChartElementInfo in
 * sheet mode, or a SeriesInfo otherwise. It then runs applyChartTypeVisibility, updateAxisOptions
 * and updateCheckBoxes in that order, and last enables fill and border from the major gridline
 * box. updateAxisOptions works out a chart kind from the label-format bitmask and rebuilds
 * axisPanel for it, leaving chartKind and selectedIndex as shared state. Title edits pass through
 * showTitleDialog, applyTitleText and applyTitleChange, and every view access relies on the
 * widgets bound in initViews.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.ChartModifyType;
import com.privenex.engine.api.chart.ChartPropertyBuffer;
import com.privenex.engine.api.chart.DataLabelInfo;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.chart.SheetChartType;
import com.privenex.office.evengine.E.EV_SHEET_CHART_AXIS;
import com.privenex.office.evengine.E.EV_SHEET_CHART_LEGEND;
import com.privenex.office.evengine.E.EV_SHEET_CHART_TYPE;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;
import com.privenex.util.DisplayUtil;

/**
 * Holds the widget references, the label-position name tables and the title dialog state for one
 * panel. Every widget field stays null until initViews binds it, so refresh, applyTitleText and
 * the visibility helpers all depend on initViews having run first.
 */
public final class ChartOptionPanel extends BaseEditPanel implements EV_SHEET_CHART_AXIS, EV_SHEET_CHART_LEGEND, EV_SHEET_CHART_TYPE {

    /**
     * Index of the button to select in axisPanel. updateAxisOptions sets it from the engine's
     * pointIndex and uses -1 when that code has no button in the current kind's row. The value
     * persists between refreshes, so in kinds 0 and 6 a code with no listed name keeps the
     * previous value.
     */
    int selectedIndex;
    private CheckBox primaryTitleCheck;
    Button primaryTitleButton;
    private CheckBox categoryTitleCheck;
    Button categoryTitleButton;
    private CheckBox valueTitleCheck;
    Button valueTitleButton;
    private PanelButtonImage labelPositionButton;
    private PanelButtonImage axisPanel;
    private CheckBox radarCheck;
    private PanelButtonImage fillButton;
    private PanelButtonImage borderButton;
    private CheckBox majorGridCheck;
    private CheckBox minorGridCheck;
    private CheckBox legendVisibleCheck;
    private CheckBox axisLineCheck;
    private CheckBox dataTableCheck;
    private CheckBox secondaryDataCheck;
    /**
     * Set only when the document config reports doc type 2. It decides whether refresh reads
     * ChartPropertyBuffer and ChartElementInfo or SeriesInfo, and whether applyTexts refreshes the
     * axis panel labels.
     */
    private boolean isSheetMode;

    /**
     * Color resource that refresh applies as the hint text color of a title button whose check box
     * is off.
     */
    private final int disabledColorRes;

    // allPositionNames 의 각 index에 대응하는 label position 값
    int[] positionCodes;
    /**
     * Scratch list that updateAxisOptions builds from the label-format bitmask. It is only
     * meaningful inside that method and is set back to null once chartKind is known.
     */
    String[] itemNames;
    /**
     * Entry i names bit i of DataLabelInfo.labelFormat and pairs with positionCodes[i]. The eleven
     * entries match the fixed 11-step loops in updateAxisOptions, so adding a name means extending
     * those loops and positionCodes as well.
     */
    String[] allPositionNames = { "None", "Center", "Inside End", "Inside Base", "Outside End", //
            "Best Fit", "Left", "Right", "Above", "Below", "Show" };
    /**
     * The per-kind lists are compared position by position with the names gathered in
     * allPositionNames order. Each list must therefore keep that order for its kind to be
     * recognised.
     */
    String[] barPositionNames = { "None", "Center", "Inside End", "Inside Base", "Outside End" };
    String[] areaPositionNames = { "None", "Center", "Inside End", "Inside Base" };
    String[] piePositionNames = { "None", "Center", "Inside End", "Outside End", "Best Fit" };
    String[] linePositionNames = { "None", "Show" };
    String[] scatterPositionNames = { "None", "Center", "Left", "Right", "Above", "Below" };

    /**
     * Result of updateAxisOptions: 1, 2, 3, 4 or 5 when the gathered names equal barPositionNames,
     * areaPositionNames, piePositionNames, linePositionNames or scatterPositionNames. It is 6 when
     * the item count fits no list length, and 0 when a length fits but the names differ.
     */
    int chartKind;

    /**
     * Message handlers for the button rows. They are null until attachBody creates them, each with
     * a back-reference to this panel.
     */
    Handler labelPositionHandler;
    Handler axisHandler;
    Handler optionHandler;
    Handler dataHandler;
    Handler buttonHandler;

    /**
     * State of the title input dialog. titleTarget is -1 until showTitleDialog records the id that
     * opened it, and titleDialog is kept so that a request arriving while it is showing is
     * ignored.
     */
    EditText titleEditor;
    int titleTarget;
    AlertDialog titleDialog;

    /**
     * Listeners created once in the constructor with a back-reference to this panel and shared by
     * all the check boxes and title buttons wired in initViews. titleTextWatcher is also added to
     * each new title editor.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    TextWatcher titleTextWatcher;
    private View.OnClickListener clickListener;

    /**
     * Only field values are set here; the widgets stay null until initViews runs, so no
     * view-touching method can be used straight after construction.
     */
    public ChartOptionPanel(DocumentFragment frag, ShapeFormatUtil host) {
        super(frag, host, LayoutIds.chartOptionPanel);

        isSheetMode = false;

        radarCheck = null;

        primaryTitleCheck = null;
        primaryTitleButton = null;
        categoryTitleCheck = null;
        categoryTitleButton = null;

        valueTitleCheck = null;
        valueTitleButton = null;

        labelPositionButton = null;
        axisPanel = null;

        fillButton = null;
        borderButton = null;

        majorGridCheck = null;
        minorGridCheck = null;
        legendVisibleCheck = null;
        axisLineCheck = null;
        dataTableCheck = null;
        secondaryDataCheck = null;

        titleEditor = null;
        titleTarget = -1;
        titleDialog = null;

        selectedIndex = 0;
        itemNames = null;

        // Engine label-position code for each allPositionNames index; for example, index 5 "Best
        // Fit" carries code 9 and index 10 "Show" carries code 10. The codes are distinct, so when
        // updateAxisOptions turns pointIndex back into a name, at most one entry matches.
        positionCodes = new int[] { 0, 3, 2, 4, 1, 9, 7, 8, 5, 6, 10 };

        disabledColorRes = ColorIds.disabledHint;

        chartKind = 0;

        checkChangeListener = new ToggleEnableListener(this);
        titleTextWatcher = new InputLengthWatcher(this);
        clickListener = new PanelClickListener(this);
        // Doc type 2 switches the panel to the sheet code paths; every other type uses the
        // SeriesInfo path.
        if (2 == frag.getDocumentConfig().getDocType()) {
            isSheetMode = true;
        }
    }

    /**
     * Shows or hides the option-tab content by chart type. Types 2 and 6 hide every option row.
     * Type 7 shows the rows but drops the fill button, its row and the fill and border dividers,
     * and all other types show everything.
     */
    private void applyChartTypeVisibility(int type) {
        if (type == 2 || type == 6)
        {
            setOptionsVisibility(View.GONE);
        }
        else
        {
            // Restoring every row first means that when a type-7 chart is followed by another
            // type, the fill row and border divider come back before any type-specific hiding.
            setOptionsVisibility(View.VISIBLE);

            if (type == 7) {
                bodyView.findViewById(ViewIds.fillButton).setVisibility(View.GONE);
                bodyView.findViewById(ViewIds.fillRow).setVisibility(View.GONE);
                bodyView.findViewById(ViewIds.fillDivider).setVisibility(View.GONE);
                bodyView.findViewById(ViewIds.borderDivider).setVisibility(View.GONE);
            } else {
                bodyView.findViewById(ViewIds.fillDivider).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows or hides the category and value title controls as a group. refresh hides them for
     * chart types 2, 6 and 7, leaving only the primary title.
     */
    private void setTitleVisibility(int visibility) {
        categoryTitleCheck.setVisibility(visibility);
        categoryTitleButton.setVisibility(visibility);

        valueTitleCheck.setVisibility(visibility);
        valueTitleButton.setVisibility(visibility);

        bodyView.findViewById(ViewIds.categoryTitleRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.valueTitleRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.categoryTitleDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.valueTitleDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.categoryTitleLabel).setVisibility(visibility);
        bodyView.findViewById(ViewIds.valueTitleLabel).setVisibility(visibility);
    }

    /**
     * Fill, Border 버튼들의 Enabled / Disabled 처리
     */
    private void setFillBorderEnabled(boolean bEnable) {
        // When disabled, both selections are cleared so no fill or border style looks active. When
        // enabled, the current style indices are read again from the engine instead of being kept
        // from the buttons.
        if(!bEnable) {
            fillButton.setAllEnabled(false);
            borderButton.setAllEnabled(false);
            fillButton.clearSelection();
            borderButton.clearSelection();
        } else {
            fillButton.setAllEnabled(true);
            borderButton.setAllEnabled(true);
            // types[0] drives fillButton and types[1] drives borderButton. Values 0 to 4 select
            // the button with the same index, and any other value leaves the previous selection as
            // it was.
            ChartPropertyBuffer info = ShapeManager.getInstance().getGlowInfo();

            switch(info.types[0]) {
            case 0:
                fillButton.selectButton(0);
                break;
            case 1:
                fillButton.selectButton(1);
                break;
            case 2:
                fillButton.selectButton(2);
                break;
            case 3:
                fillButton.selectButton(3);
                break;
            case 4:
                fillButton.selectButton(4);
                break;
            }

            switch(info.types[1]) {
            case 0:
                borderButton.selectButton(0);
                break;
            case 1:
                borderButton.selectButton(1);
                break;
            case 2:
                borderButton.selectButton(2);
                break;
            case 3:
                borderButton.selectButton(3);
                break;
            case 4:
                borderButton.selectButton(4);
                break;
            }
        }
    }

    /**
     * Chart Option 영역 UI 표시 여부 일괄 처리
     */
    private void setOptionsVisibility(int visibility) {
        // Also covers the option tab and the label option container, so GONE empties the whole
        // option area. applyChartTypeVisibility relies on VISIBLE restoring every view it may hide
        // afterwards.
        bodyView.findViewById(ViewIds.radarDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.labelPositionDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.axisOptionDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.graphicDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.fillDivider).setVisibility(visibility);
        bodyView.findViewById(ViewIds.borderDivider).setVisibility(visibility);

        bodyView.findViewById(ViewIds.labelPositionRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.axisOptionRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.graphicRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.fillRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.borderRow).setVisibility(visibility);
        bodyView.findViewById(ViewIds.optionTab).setVisibility(visibility);

        bodyView.findViewById(ViewIds.fillButton).setVisibility(visibility);
        bodyView.findViewById(ViewIds.borderButton).setVisibility(visibility);

        bodyView.findViewById(ViewIds.labelOptionContainer).setVisibility(visibility);
    }

    /**
     * Check Box 초기화
     */
    private void updateCheckBoxes() {
        // major gridline 상태로 check box 상태 업데이트
        final ChartPropertyBuffer info = ShapeManager.getInstance().getGlowInfo();
        // Gridline and axis-line boxes come from ids[0] and ids[1]: value 2 is major gridlines,
        // value 1 minor gridlines and 0x40 the axis line, and each box is checked if either entry
        // has the bit. For example, ids[0]=0 and ids[1]=2 checks major only. Bit 8 is read
        // separately, from ids[0] for the data table and from ids[1] for the secondary axis.
        if(((info.ids[0] & 2) == 0 )
                && ((info.ids[1] & 2) == 0 ))
            majorGridCheck.setChecked(false);
        else
            majorGridCheck.setChecked(true);

        // minor gridline 상태로 check box 상태 업데이트
        if(((info.ids[0] & 1) == 0 )
                && ((info.ids[1] & 1) == 0 ))
            minorGridCheck.setChecked(false);
        else
            minorGridCheck.setChecked(true);

        // Pie detection reads a different structure in each mode. In sheet mode a null
        // ChartElementInfo counts as not pie and type 1 counts as pie; otherwise
        // SeriesInfo.mainType 1 counts as pie.
        boolean isPie = false;
        if(isSheetMode) {
            ChartElementInfo chartElementInfo = ShapeManager.getInstance().getTextOption(!isSheetMode);
            if(chartElementInfo == null)
                isPie = false;
            else
                isPie = (chartElementInfo.type == 1);
        } else {
            SeriesInfo seriesInfo = ShapeManager.getInstance().getSoftEdgeInfo();
            isPie = (seriesInfo.mainType == 1);
        }
        // A pie chart forces the legend box off and disables both the box and its label. Otherwise
        // the box is enabled and checked only when flags[1] has both value 1 and value 2 set, so
        // flags[1]=3 checks it and flags[1]=1 does not.
        if(isPie) {
            legendVisibleCheck.setChecked(false);
            legendVisibleCheck.setEnabled(false);
            bodyView.findViewById(ViewIds.legendLabel).setEnabled(false);
        } else {
            legendVisibleCheck.setEnabled(true);
            bodyView.findViewById(ViewIds.legendLabel).setEnabled(true);

            // legend visible 상태로 check box 상태 업데이트
            if(((info.flags[1] & 1) != 0)
                    && ((info.flags[1] & 2) != 0))
                legendVisibleCheck.setChecked(true);
            else
                legendVisibleCheck.setChecked(false);
        }

        // axis line 상태로 check box 상태 업데이트
        if(((info.ids[0] & 0x40) == 0)
                && ((info.ids[1] & 0x40) == 0))
            axisLineCheck.setChecked(false);
        else
            axisLineCheck.setChecked(true);

        // data table 상태로 check box 상태 업데이트
        if((info.ids[0] & 8) != 0)
            dataTableCheck.setChecked(true);
        else
            dataTableCheck.setChecked(false);

        // 2nd axis 상태로 check box 상태 업데이트
        if((info.ids[1] & 8) != 0)
            secondaryDataCheck.setChecked(true);
        else
            secondaryDataCheck.setChecked(false);
    }

    /**
     * Rebuilds axisPanel in five steps: count the set bits among the low 11 of labelFormat, turn
     * them into names, map pointIndex to a name index, classify the names into chartKind, then set
     * up the row and choose its button. type only picks between image arrays: type 1 takes the
     * horizontal bar and area arrays, and type 4 takes the alternate scatter array.
     */
    private void updateAxisOptions(int type)
    {
        // 1. item count 체크
        final DataLabelInfo info = ShapeManager.getInstance().getShadowInfo();
        // Bits above 10 are ignored. For example, labelFormat 0x1F yields five items: None,
        // Center, Inside End, Inside Base and Outside End.
        int itemCount = 0;
        for(int i = 0; i < 11; i++) {
            if((info.labelFormat & (1 << i)) != 0)
                itemCount++;
        }
        // 2. 아이템 배열 설정
        itemNames = new String[itemCount];
        int itemIndex = 0;
        for(int i = 0; i < 11; i++) {
            if((info.labelFormat & (1 << i)) != 0) {
                itemNames[itemIndex] = allPositionNames[i];
                itemIndex++;
            }
        }
        // 3. select index 설정
        for(int i = 0; i < 11; i++) {
            // Finds the positionCodes entry equal to pointIndex and looks up its name in the
            // gathered list. If no code or listed name matches, selectedIndex keeps its old value,
            // and for kinds 1 to 5 step 5 replaces this result anyway.
            if(info.pointIndex == positionCodes[i]) {
                for(int j = 0; j < itemNames.length; j++) {
                    if((itemNames[j]).compareTo(allPositionNames[i]) == 0) {
                        selectedIndex = j;
                        break;
                    }
                }
            }
        }
        // 4. Chart Kind 계산 -> Chart Kind에 따라서 Option 설정이 달라짐
        int kind = 0;
        // The bar and pie lists both hold five names, so one length test covers both. 0x1F matches
        // bar (kind 1), while bits 0, 1, 2, 4 and 5 (0x37) give None, Center, Inside End, Outside
        // End and Best Fit. That list fails bar at position 3 and matches pie (kind 3).
        if(itemNames.length == barPositionNames.length || itemNames.length == piePositionNames.length) {
            int same = 0;
            for(int i = 0; i < barPositionNames.length; i++) {
                if((barPositionNames[i]).compareTo(itemNames[i]) == 0) {
                    same++;
                }
            }
            if(same == barPositionNames.length) {
                kind = 1;
            } else {
                same = 0;
                for(int i = 0; i < piePositionNames.length; i++) {
                    if((piePositionNames[i]).compareTo(itemNames[i]) == 0) {
                        same++;
                    }
                }
                if(same == piePositionNames.length) {
                    kind = 3;
                }
            }
        } else if(itemNames.length == areaPositionNames.length) {
            int same = 0;
            for(int i = 0; i < areaPositionNames.length; i++) {
                if((areaPositionNames[i]).compareTo(itemNames[i]) == 0) {
                    same++;
                }
            }
            if(same == areaPositionNames.length) {
                kind = 2;
            }
        } else if(itemNames.length == linePositionNames.length) {
            int same = 0;
            for(int i = 0; i < linePositionNames.length; i++) {
                if((linePositionNames[i]).compareTo(itemNames[i]) == 0) {
                    same++;
                }
            }
            if(same == linePositionNames.length) {
                kind = 4;
            } else {
                kind = 0;
            }
        } else if(itemNames.length == scatterPositionNames.length) {
            int same = 0;
            for(int i = 0; i < scatterPositionNames.length; i++) {
                if((scatterPositionNames[i]).compareTo(itemNames[i]) == 0) {
                    same++;
                }
            }
            if(same == scatterPositionNames.length) {
                kind = 5;
            } else {
                kind = 0;
            }
        } else {
            // Any other count gives kind 6, including zero when none of the low 11 bits is set;
            // kind 6 empties axisPanel, which is then hidden. A fitting length with different
            // names stays kind 0, which leaves the old buttons in place but hidden.
            kind = 6;
        }
        chartKind = kind;

        // 5. Option 설정
        itemNames = null;
        // Each kind rebuilds axisPanel with its own button count and image array and registers
        // axisHandler again under message id 1, as attachBody does. It then converts pointIndex
        // into that row's button order, with -1 for codes the row lacks. For kind 1, code 4
        // selects button 2 and code 2 selects button 3.
        switch(chartKind) {
        case 1:
            DebugLog.trace();
            axisPanel.removeAllViews();
            if(type == 1)
                axisPanel.setupWithLabel(5, ArrayIds.horizontalBarLabelPositions, StringIds.axisOptions);
            else
                axisPanel.setupWithLabel(5, ArrayIds.barLabelPositions, StringIds.axisOptions);

            switch(info.pointIndex) {
            case 0:
                selectedIndex = 0;
                break;
            case 1:
                selectedIndex = 1;
                break;
            case 2:
                selectedIndex = 3;
                break;
            case 3:
                selectedIndex = 4;
                break;
            case 4:
                selectedIndex = 2;
                break;
            default:
                selectedIndex = -1;
                break;
            }

            axisPanel.setMessageHandler(axisHandler, 1);
            break;
        case 2:
            DebugLog.trace();
            axisPanel.removeAllViews();
            if(type == 1)
                axisPanel.setupWithLabel(4, ArrayIds.horizontalAreaLabelPositions, StringIds.axisOptions);
            else
                axisPanel.setupWithLabel(4, ArrayIds.areaLabelPositions, StringIds.axisOptions);

            axisPanel.setMessageHandler(axisHandler, 1);
            switch(info.pointIndex) {
            case 0:
                selectedIndex = 0;
                break;
            case 2:
                selectedIndex = 2;
                break;
            case 3:
                selectedIndex = 3;
                break;
            case 4:
                selectedIndex = 1;
                break;
            default:
                selectedIndex = -1;
                break;
            }
            break;
        case 3:
            DebugLog.trace();
            axisPanel.removeAllViews();
            axisPanel.setupWithLabel(5, ArrayIds.pieLabelPositions, StringIds.axisOptions);
            axisPanel.setMessageHandler(axisHandler, 1);
            // The pie buttons do not follow piePositionNames order: code 3 selects button 1, code
            // 1 selects button 3, and code 9 ("Best Fit" in positionCodes) selects button 4.
            switch(info.pointIndex) {
            case 0:
                selectedIndex = 0;
                break;
            case 1:
                selectedIndex = 3;
                break;
            case 2:
                selectedIndex = 2;
                break;
            case 3:
                selectedIndex = 1;
                break;
            case 9:
                selectedIndex = 4;
                break;
            default:
                selectedIndex = -1;
                break;
            }
            break;
        case 4:
            DebugLog.trace();
            axisPanel.removeAllViews();
            axisPanel.setupWithLabel(2, ArrayIds.lineLabelPositions, StringIds.axisOptions);
            axisPanel.setMessageHandler(axisHandler, 1);
            // Only codes 0 and 10 have buttons. Code 10 selects button 1, which the radar step
            // below reads as a checked radar box.
            switch(info.pointIndex) {
            case 0:
                selectedIndex = 0;
                break;
            case 10:
                selectedIndex = 1;
                break;
            default:
                selectedIndex = -1;
                break;
            }
            break;
        case 5:
            DebugLog.trace();
            axisPanel.removeAllViews();
            if(type == 4)
            {
                axisPanel.setupWithLabel(6, ArrayIds.altScatterLabelPositions, StringIds.axisOptions);
            }
            else
            {
                axisPanel.setupWithLabel(6, ArrayIds.scatterLabelPositions, StringIds.axisOptions);
            }
            axisPanel.setMessageHandler(axisHandler, 1);
            // The scatter row maps code 3 to button 1, 7 to 2, 8 to 3, 5 to 4 and 6 to 5,
            // whichever image array type chose.
            switch(info.pointIndex) {
            case 0:
                selectedIndex = 0;
                break;
            case 3:
                selectedIndex = 1;
                break;
            case 5:
                selectedIndex = 4;
                break;
            case 6:
                selectedIndex = 5;
                break;
            case 7:
                selectedIndex = 2;
                break;
            case 8:
                selectedIndex = 3;
                break;
            default:
                selectedIndex = -1;
                break;
            }

            break;
        case 6:
            DebugLog.trace();
            axisPanel.removeAllViews();
            break;
        default:
            break;
        }

        int cKind = chartKind;
        int cSelectIdx = selectedIndex;

        // Every kind-dependent control is hidden and the radar box unchecked first, so each
        // refresh starts from that state and only the matching branch below shows its controls.
        axisPanel.setVisibility(View.GONE);
        final View optionLayout = bodyView.findViewById(ViewIds.radarDivider);
        bodyView.findViewById(ViewIds.radarRow).setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        radarCheck.setChecked(false);

        // Kinds 1, 2, 3 and 5 show axisPanel with selectedIndex selected, which may be -1 when
        // pointIndex had no button. Kinds 0 and 6 leave it hidden.
        switch(cKind) {
        case 1:
        case 2:
        case 3:
        case 5:
            axisPanel.setVisibility(View.VISIBLE);
            axisPanel.selectButton(selectedIndex);
            break;

        case 4:
            // Kind 4 shows the radar row instead of axisPanel. The radar divider appears only when
            // the chart type equals the SHEET_CHART_TYPE_RADAR ordinal, and the box is checked
            // when pointIndex was 10, giving selectedIndex 1.
            bodyView.findViewById(ViewIds.radarRow).setVisibility(View.VISIBLE);

            // sub options
            final ChartElementInfo chartElementInfo = ShapeManager.getInstance().getTextOption(!isSheetMode);
            if(chartElementInfo.type == SheetChartType.SHEET_CHART_TYPE_RADAR.ordinal())
                bodyView.findViewById(ViewIds.radarDivider).setVisibility(View.VISIBLE);

            radarCheck.setEnabled(true);
            bodyView.findViewById(ViewIds.axisOptionLabel).setEnabled(true);
            if(cSelectIdx == 1)
                radarCheck.setChecked(true);
            break;
        default:
            break;
        }
    }

    /*
     *******************************************************************************
     *
     * Override Methods
     *
     *******************************************************************************
     */

    @Override
    protected final void initViews() {
        // Binds the widgets and wires the listeners. labelPositionButton gets five buttons, and
        // axisPanel starts with the pie image set, which updateAxisOptions replaces on each
        // refresh.
        super.initViews();

        super.bindTextViews(ViewIds.titleTab, ViewIds.labelTab, ViewIds.optionTab, 0, 0);
        super.setResIds(StringIds.chartTitleTab, StringIds.dataLabelTab, StringIds.chartOptionTab, 0, 0);

        // Sub Title Layout
        primaryTitleCheck = (CheckBox) bodyView.findViewById(ViewIds.primaryTitleCheck);
        primaryTitleButton = (Button) bodyView.findViewById(ViewIds.primaryTitleButton);
        categoryTitleCheck = (CheckBox) bodyView.findViewById(ViewIds.categoryTitleCheck);
        categoryTitleButton = (Button) bodyView.findViewById(ViewIds.categoryTitleButton);
        valueTitleCheck = (CheckBox) bodyView.findViewById(ViewIds.valueTitleCheck);
        valueTitleButton = (Button) bodyView.findViewById(ViewIds.valueTitleButton);

        // Position Layout
        labelPositionButton = (PanelButtonImage) bodyView.findViewById(ViewIds.labelPositionButton);
        labelPositionButton.setButtonStyle(controlType);
        labelPositionButton.setupWithLabelFlag(5, ArrayIds.labelPositions, StringIds.labelPosition);
        // Hidden when the views are bound; nothing in this class shows this row again.
        final View optionLayout = bodyView.findViewById(ViewIds.labelPositionOptionRow);
        optionLayout.setVisibility(View.GONE);

        axisPanel = (PanelButtonImage) bodyView.findViewById(ViewIds.axisPanel);
        axisPanel.setButtonStyle(controlType);
        axisPanel.setupWithLabelFlag(5, ArrayIds.pieLabelPositions, StringIds.axisOptions);

        // Graphic Layout
        radarCheck = (CheckBox) bodyView.findViewById(ViewIds.radarCheck);
        radarCheck.setOnClickListener(clickListener);

        fillButton = (PanelButtonImage) bodyView.findViewById(ViewIds.fillButton);
        fillButton.setButtonStyle(controlType);
        fillButton.setupWithLabel(5, ArrayIds.fillStyles, StringIds.fill);
        borderButton = (PanelButtonImage) bodyView.findViewById(ViewIds.borderButton);
        borderButton.setButtonStyle(controlType);
        borderButton.setupWithLabel(5, ArrayIds.borderStyles, StringIds.border);

        // Gridlines Layout
        majorGridCheck = (CheckBox) bodyView.findViewById(ViewIds.majorGridCheck);
        minorGridCheck = (CheckBox) bodyView.findViewById(ViewIds.minorGridCheck);

        // Shows Layout
        legendVisibleCheck = (CheckBox) bodyView.findViewById(ViewIds.legendVisibleCheck);
        axisLineCheck = (CheckBox) bodyView.findViewById(ViewIds.axisLineCheck);
        dataTableCheck = (CheckBox) bodyView.findViewById(ViewIds.dataTableCheck);
        secondaryDataCheck = (CheckBox) bodyView.findViewById(ViewIds.secondaryDataCheck);

        // Register Listener
        primaryTitleCheck.setOnCheckedChangeListener(checkChangeListener);
        categoryTitleCheck.setOnCheckedChangeListener(checkChangeListener);
        valueTitleCheck.setOnCheckedChangeListener(checkChangeListener);
        majorGridCheck.setOnCheckedChangeListener(checkChangeListener);
        minorGridCheck.setOnCheckedChangeListener(checkChangeListener);
        legendVisibleCheck.setOnCheckedChangeListener(checkChangeListener);
        axisLineCheck.setOnCheckedChangeListener(checkChangeListener);
        dataTableCheck.setOnCheckedChangeListener(checkChangeListener);
        secondaryDataCheck.setOnCheckedChangeListener(checkChangeListener);

        primaryTitleButton.setOnClickListener(clickListener);
        categoryTitleButton.setOnClickListener(clickListener);
        valueTitleButton.setOnClickListener(clickListener);
        primaryTitleCheck.setOnClickListener(clickListener);
        categoryTitleCheck.setOnClickListener(clickListener);
        valueTitleCheck.setOnClickListener(clickListener);
        majorGridCheck.setOnClickListener(clickListener);
        minorGridCheck.setOnClickListener(clickListener);
        legendVisibleCheck.setOnClickListener(clickListener);
        axisLineCheck.setOnClickListener(clickListener);
        dataTableCheck.setOnClickListener(clickListener);
        secondaryDataCheck.setOnClickListener(clickListener);


        // Registers the three tab headers bound above with the panel controller.
        panelController.addTabView(bodyView.findViewById(ViewIds.titleTab));
        panelController.addTabView(bodyView.findViewById(ViewIds.labelTab));
        panelController.addTabView(bodyView.findViewById(ViewIds.optionTab));

        /*
         * Theme
         */
        final DocType styleType = controlType;
        // The icon and color resources depend on controlType, so every check box and title button
        // follows the theme for that document type.
        final int checkedType = DocTypeResources.getIconRes(styleType);
        primaryTitleCheck.setButtonDrawable(checkedType);
        categoryTitleCheck.setButtonDrawable(checkedType);
        valueTitleCheck.setButtonDrawable(checkedType);
        radarCheck.setButtonDrawable(checkedType);
        majorGridCheck.setButtonDrawable(checkedType);
        minorGridCheck.setButtonDrawable(checkedType);
        legendVisibleCheck.setButtonDrawable(checkedType);
        axisLineCheck.setButtonDrawable(checkedType);
        dataTableCheck.setButtonDrawable(checkedType);
        secondaryDataCheck.setButtonDrawable(checkedType);
        final int colorType = DocTypeResources.getColorRes(styleType);
        primaryTitleButton.setBackgroundResource(colorType);
        categoryTitleButton.setBackgroundResource(colorType);
        valueTitleButton.setBackgroundResource(colorType);
        // The padding is converted from dp so the title buttons keep the same inset at every
        // screen density.
        final int paddingLeft = DisplayUtil.dipToPixel(activity, 11f);
        final int paddingRight = DisplayUtil.dipToPixel(activity, 18f);
        primaryTitleButton.setPadding(paddingLeft , 0, paddingRight, 0);
        categoryTitleButton.setPadding(paddingLeft , 0, paddingRight, 0);
        valueTitleButton.setPadding(paddingLeft , 0, paddingRight, 0);
    }

    /**
     * Creates the handlers and attaches them to the rows. Fill and border share buttonHandler but
     * pass their own view ids as message ids, while labelPositionButton uses id 0 and axisPanel id
     * 1.
     */
    @Override
    protected final void attachBody() {
        super.attachBody();

        labelPositionHandler = new IndexHandler(this);
        axisHandler = new ValueHandler(this);
        optionHandler = new NoOpHandler(this);
        dataHandler = new PlaceholderHandler(this);
        buttonHandler = new StyleIndexHandler(this);

        labelPositionButton.setMessageHandler(labelPositionHandler, 0);
        axisPanel.setMessageHandler(axisHandler, 1);
        fillButton.setMessageHandler(buttonHandler, ViewIds.fillButton);
        borderButton.setMessageHandler(buttonHandler, ViewIds.borderButton);
    }

    /**
     * Returns early until the panel is initialized; otherwise it rebuilds every control from
     * engine state. The order matters: applyChartTypeVisibility restores or hides rows first,
     * updateAxisOptions then shows only its kind's controls, and updateCheckBoxes sets the
     * gridline box that the last line reads.
     */
    @Override
    public final void refresh() {
        if(!initialized)
            return;

        if(isSheetMode) {
            // In sheet mode the title check states come from ChartPropertyBuffer bits: value 4 of
            // ids[0] for the category title and value 4 of ids[1] for the value title. The texts
            // come from ChartElementInfo: xTitle for the primary button, yTitle for category and
            // legendText for value.
            final ChartPropertyBuffer info = ShapeManager.getInstance().getGlowInfo();
            final ChartElementInfo chartElementInfo = ShapeManager.getInstance().getTextOption(!isSheetMode);

            //      Sub-Titles
            if(!TextUtils.isEmpty(chartElementInfo.xTitle)) {
                primaryTitleCheck.setChecked(true);
                if(chartElementInfo.xTitle == null || (chartElementInfo.xTitle).compareTo("") == 0)
                    primaryTitleButton.setText(StringIds.defaultChartTitle);
                else
                    primaryTitleButton.setText(chartElementInfo.xTitle);
                primaryTitleButton.setEnabled(true);
            } else {
                primaryTitleCheck.setChecked(false);
                if(chartElementInfo.xTitle == null || (chartElementInfo.xTitle).compareTo("") == 0)
                    primaryTitleButton.setText("");
                else
                    primaryTitleButton.setText(chartElementInfo.xTitle);
                primaryTitleButton.setEnabled(false);
                primaryTitleButton.setHintTextColor(getResources().getColor(disabledColorRes));
            }
            if ((info.ids[0] & 4) != 0) {
                categoryTitleCheck.setChecked(true);
                if(chartElementInfo.yTitle == null || (chartElementInfo.yTitle).compareTo("") == 0)
                    categoryTitleButton.setText(StringIds.defaultAxisTitle);
                else
                    categoryTitleButton.setText(chartElementInfo.yTitle);
                categoryTitleButton.setEnabled(true);
            } else {
                categoryTitleCheck.setChecked(false);
                if(chartElementInfo.yTitle == null || (chartElementInfo.yTitle).compareTo("") == 0)
                    categoryTitleButton.setText("");
                else
                    categoryTitleButton.setText(chartElementInfo.yTitle);
                categoryTitleButton.setEnabled(false);
                categoryTitleButton.setHintTextColor(getResources().getColor(disabledColorRes));
            }
            if ((info.ids[1] & 4) != 0) {
                valueTitleCheck.setChecked(true);
                if(chartElementInfo.legendText == null || (chartElementInfo.legendText).compareTo("") == 0)
                    valueTitleButton.setText(StringIds.defaultAxisTitle);
                else
                    valueTitleButton.setText(chartElementInfo.legendText);
                valueTitleButton.setEnabled(true);
            } else {
                valueTitleCheck.setChecked(false);
                if(chartElementInfo.legendText == null || (chartElementInfo.legendText).compareTo("") == 0)
                    valueTitleButton.setText("");
                else
                    valueTitleButton.setText(chartElementInfo.legendText);
                valueTitleButton.setEnabled(false);
                valueTitleButton.setHintTextColor(getResources().getColor(disabledColorRes));
            }
            // colorIndex 2 and 3 select buttons 3 and 2 (swapped), while 0, 1 and 4 keep their own
            // index. Other values leave the selection unchanged, and the non-sheet branch applies
            // the same mapping to SeriesInfo.legend.
            switch(chartElementInfo.colorIndex) {
            case 0:
                labelPositionButton.selectButton(0);
                break;
            case 1:
                labelPositionButton.selectButton(1);
                break;
            case 2:
                labelPositionButton.selectButton(3);
                break;
            case 3:
                labelPositionButton.selectButton(2);
                break;
            case 4:
                labelPositionButton.selectButton(4);
                break;
            }
            // Types 2, 6 and 7 hide the category and value titles; the primary title stays
            // visible.
            if(chartElementInfo.type == 2 || chartElementInfo.type == 6 || chartElementInfo.type == 7) {
                setTitleVisibility(View.GONE);
            } else {
                setTitleVisibility(View.VISIBLE);
            }
            // 각 Chart Type별로 Option 변화
            applyChartTypeVisibility(chartElementInfo.type);
            updateAxisOptions(chartElementInfo.type);
            updateCheckBoxes();
        } else {
            // Outside sheet mode every value comes from SeriesInfo. A title counts as set only
            // when it is non-null and its string form is non-empty.
            final SeriesInfo info = ShapeManager.getInstance().getSoftEdgeInfo();
            switch(info.legend) {
            case 0:
                labelPositionButton.selectButton(0);
                break;
            case 1:
                labelPositionButton.selectButton(1);
                break;
            case 2:
                labelPositionButton.selectButton(3);
                break;
            case 3:
                labelPositionButton.selectButton(2);
                break;
            case 4:
                labelPositionButton.selectButton(4);
                break;
            }

            // For types 2, 6 and 7 the category and value titles are not read, so those hidden
            // boxes keep whatever state they had before.
            if(info.mainType == 2 || info.mainType == 6 || info.mainType == 7) {
                setTitleVisibility(View.GONE);
            } else {
                setTitleVisibility(View.VISIBLE);

                if(info.xAxisTitle != null && (info.xAxisTitle).toString().length() != 0) {
                    categoryTitleCheck.setChecked(true);
                    categoryTitleButton.setText(info.xAxisTitle);
                    categoryTitleButton.setEnabled(true);
                } else {
                    categoryTitleCheck.setChecked(false);
                    categoryTitleButton.setText("");
                    categoryTitleButton.setEnabled(false);
                    categoryTitleButton.setHintTextColor( getResources().getColor( disabledColorRes ) );
                }

                if(info.yAxisTitle != null && (info.yAxisTitle).toString().length() != 0) {
                    valueTitleCheck.setChecked(true);
                    valueTitleButton.setText(info.yAxisTitle);
                    valueTitleButton.setEnabled(true);
                } else {
                    valueTitleCheck.setChecked(false);
                    valueTitleButton.setText("");
                    valueTitleButton.setEnabled(false);
                    valueTitleButton.setHintTextColor( getResources().getColor( disabledColorRes ) );
                }
            }

            if(info.title != null && (info.title).toString().length() != 0) {
                primaryTitleCheck.setChecked(true);
                primaryTitleButton.setText(info.title);
                primaryTitleButton.setEnabled(true);
            } else {
                primaryTitleCheck.setChecked(false);
                primaryTitleButton.setText("");
                primaryTitleButton.setEnabled(false);
                primaryTitleButton.setHintTextColor( getResources().getColor( disabledColorRes ) );
            }

            applyChartTypeVisibility(info.mainType);
            updateAxisOptions(info.mainType);
            updateCheckBoxes();
        }
        // Fill and border follow the major gridline box that updateCheckBoxes just set. Both rows
        // are therefore disabled and cleared whenever neither ids entry has value 2.
        setFillBorderEnabled(majorGridCheck.isChecked());
    }

    /**
     * Reapplies the localized strings after the base class does. Each view is looked up and
     * checked for null, and axisPanel labels are refreshed only outside sheet mode.
     */
    @Override
    public final void applyTexts() {
        if(!initialized)
            return;

        // Set Text
        super.applyTexts();

        TextView textView = null;
        Button button = null;

        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.titleEditLabel)))
            textView.setText(StringIds.editTitle);

        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.titleEditLabel)))
            textView.setText(StringIds.editTitle);

        // Default Button Text
        if(primaryTitleButton != null)
            primaryTitleButton.setHint( StringIds.titleHint );
        if(categoryTitleButton != null)
            categoryTitleButton.setHint( StringIds.titleHint );
        if(valueTitleButton != null)
            valueTitleButton.setHint( StringIds.titleHint );
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.categoryTitleLabel)))
            textView.setText(StringIds.categoryTitle);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.valueTitleLabel)))
            textView.setText(StringIds.valueTitle);
        // refresh also writes these buttons' text, so whichever of the two methods runs last
        // decides what the buttons show.
        if(null != (button = (Button) bodyView.findViewById(ViewIds.categoryTitleButton)))
            button.setText(StringIds.editTitle);
        if(null != (button = (Button) bodyView.findViewById(ViewIds.valueTitleButton)))
            button.setText(StringIds.editTitle);
        if(null != (button = (Button) bodyView.findViewById(ViewIds.primaryTitleButton)))
            button.setText(StringIds.editTitle);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.axisOptionLabel)))
            textView.setText(StringIds.axisOptions);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.gridlinesHeader)))
            textView.setText(StringIds.majorGridlines);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.majorGridlinesLabel)))
            textView.setText(StringIds.majorGridlines);
        if(fillButton != null)
            fillButton.refreshLabel();
        if(borderButton != null)
            borderButton.refreshLabel();
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.minorGridlinesLabel)))
            textView.setText(StringIds.minorGridlines);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.legendLabel)))
            textView.setText(StringIds.legend);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.axisLineLabel)))
            textView.setText(StringIds.axisLine);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.dataTableLabel)))
            textView.setText(StringIds.dataTable);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.legendTitleLabel)))
            textView.setText(StringIds.legend);
        if(null != (textView = (TextView) bodyView.findViewById(ViewIds.legendTitleLabel)))
            textView.setText(StringIds.legend);
        if(!isSheetMode)
            axisPanel.refreshLabel();
        labelPositionButton.refreshLabel();
    }

    /*
     *******************************************************************************
     *
     * Custom Methods
     *
     *******************************************************************************
     */

    /**
     * 타이틀 입력 Dialog 표시
     */
    static void showTitleDialog(ChartOptionPanel panel, int targetId, int titleRes, String text) {
        // Does nothing while a title dialog is already showing, so repeated taps cannot stack
        // dialogs. Otherwise a new editor and dialog replace the stored references each time.
        if(panel.titleDialog == null || !panel.titleDialog.isShowing()) {
            View view = LayoutInflater.from(panel.activity).inflate(LayoutIds.titleInputDialog, null);
            view.findViewById(ViewIds.titleInputMessage).setVisibility(View.GONE);
            panel.titleEditor = (EditText) view.findViewById(ViewIds.titleInput);
            // Titles are capped at 31 characters, and the shared titleTextWatcher is attached to
            // each new editor.
            panel.titleEditor.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
            panel.titleEditor.addTextChangedListener(panel.titleTextWatcher);
            AlertDialog.Builder builder = new AlertDialogBuilder(panel.activity, CustomAlertDialog.getDefaultThemeId());
            // Records which button or check opened this dialog.
            panel.titleTarget = targetId;
            builder.setTitle(titleRes);
            builder.setView(view);
            View titleView = LayoutInflater.from(panel.getContext()).inflate(LayoutIds.dialogTitle, null);
            ((TextView) titleView.findViewById(ViewIds.dialogTitleText)).setText(titleRes);
            builder.setCustomTitle(titleView);
            builder.setPositiveButton(view.getResources().getString(StringIds.ok),
                    new ConfirmClickListener(panel, view));
            builder.setNegativeButton(view.getResources().getString(StringIds.cancel),
                    new HideKeyboardListener(panel, view));
            // show both creates and displays the dialog, so the soft input mode and the dismiss
            // listener are set on the dialog it returns.
            panel.titleDialog = builder.show();
            panel.titleDialog.getWindow().setSoftInputMode(37);
            panel.activity.getWindow().setSoftInputMode(32);
            panel.titleDialog.setOnDismissListener(new DismissListener(panel));
            // The current title is placed after the dialog is shown and fully selected, so typing
            // replaces it.
            panel.titleEditor.setText(text);
            panel.titleEditor.setSelection(0, panel.titleEditor.length());
        }
    }

    /**
     * Writes the result to the button matching viewId; empty text unchecks that title's box and
     * disables its button. text must be non-null. applyTitleChange then sends it to the engine,
     * with setTitle true only when text is non-empty. An unknown viewId changes no view here.
     */
    public final void applyTitleText(int viewId, String text) {

        if(viewId == ViewIds.primaryTitleButton) {
            if(text.length() == 0) {
                primaryTitleCheck.setChecked(false);
                primaryTitleButton.setEnabled(false);
            }
            primaryTitleButton.setText(text);
        } else if(viewId == ViewIds.categoryTitleButton) {
            if(text.length() == 0) {
                categoryTitleCheck.setChecked(false);
                categoryTitleButton.setEnabled(false);
            }
            categoryTitleButton.setText(text);
        } else if(viewId == ViewIds.valueTitleButton) {
            if(text.length() == 0) {
                valueTitleCheck.setChecked(false);
                valueTitleButton.setEnabled(false);
            }
            valueTitleButton.setText(text);
        }

        applyTitleChange(viewId, text.length() != 0, text);
    }

    /**
     * Sends a title change to ShapeManager. The primary title always goes through setName with
     * text, even when setTitle is false. The category and value titles set flag 0 or 1 to setTitle
     * and send text as the X or Y title only when it is non-empty.
     */
    public final void applyTitleChange(int viewId, boolean setTitle, String text) {

        if(viewId == ViewIds.primaryTitleButton || viewId == ViewIds.primaryTitleCheck) {
            ShapeManager.getInstance().setName(text);
        } else if(viewId == ViewIds.categoryTitleButton || viewId == ViewIds.categoryTitleCheck) {
            ShapeManager.getInstance().setFlag(0, setTitle);
            if(setTitle && text != null && text.length() != 0) {
                ShapeManager.getInstance().setShapeProperty(ChartModifyType.MODIFY_CHART_XTITLE, text);
            }
        } else if(viewId == ViewIds.valueTitleButton || viewId == ViewIds.valueTitleCheck) {
            ShapeManager.getInstance().setFlag(1, setTitle);
            if(setTitle && text != null && text.length() != 0) {
                ShapeManager.getInstance().setShapeProperty(ChartModifyType.MODIFY_CHART_YTITLE, text);
            }
        }

        // Button texts change here only for check ids. For a category or value check with
        // non-empty text, the button shows the default axis title rather than text, and for any
        // check id text must be non-null.
        if(viewId == ViewIds.primaryTitleCheck) {
            if(text.length() == 0)
                primaryTitleButton.setText("");
            else
                primaryTitleButton.setText(text);
        } else if(viewId == ViewIds.categoryTitleCheck) {
            if(text.length() == 0)
                categoryTitleButton.setText("");
            else
                categoryTitleButton.setText(StringIds.defaultAxisTitle);
        } else if(viewId == ViewIds.valueTitleCheck) {
            if(text.length() == 0)
                valueTitleButton.setText("");
            else
                valueTitleButton.setText(StringIds.defaultAxisTitle);
        }
    }

    /**
     * Stores the flag in the engine through setLocked, then mirrors it in the fill and border
     * rows, reading their styles again when enabled.
     */
    public final void applyFillEnabled(boolean fillEnabled) {
        ShapeManager.getInstance().setLocked(fillEnabled);
        setFillBorderEnabled(fillEnabled);
    }

}
