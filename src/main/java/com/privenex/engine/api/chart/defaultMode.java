/*
 * Applies single chart edits (axis and chart titles, legend position, axis and label flags,
 * slopes, auto scaling, data labels, secondary axis) by reading current settings and sending them
 * back through evInterface. Title and legend edits branch on getDocCategory(). Outside category 2
 * they fetch CHART_DATA, change one field and call IChartCreateModify with a bit mask built by
 * getModifyFlag. In category 2 they rebuild the full argument list from ShapeManager's text option
 * and the current cell selection. Flag edits toggle bits in the ChartPropertyBuffer from
 * getGlowInfo() and resend every field of it through applyChartState, not only the changed bit.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV.CHART_DATA;
import com.privenex.office.evengine.EV.CHART_TITLE;
import com.privenex.office.evengine.EV.SHEET_CELL_INFO;

public final class defaultMode extends DocumentTypeHelper {

	// Set chart axis title key
	final public void setAxisTitle(final ChartModifyType mode, final String str)
    {
        // Collects one getModifyFlag bit per title part that is non-empty after the edit; it stays
        // 0 if all three are empty.
        int iModFlag = 0;

        if (getDocCategory() != 2)
        {
            CHART_DATA pData = evInterface.IGetChartInfo(true);

            // Any mode other than MODIFY_CHART_XTITLE is treated as the Y title. After the field
            // is set, both branches run the same three checks, so the mask covers every non-empty
            // title, not only the edited one. Example: title "Sales", new X title "Q", empty Y
            // title gives 2 | 4 = 6. An empty or null str leaves its own bit off.
            if (mode == ChartModifyType.MODIFY_CHART_XTITLE)
            {
                pData.szXAxisTitle = str;

                if (pData.szTitle != null && pData.szTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_TITLE);
                }

                if (pData.szXAxisTitle != null && pData.szXAxisTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_XTITLE);
                }

                if (pData.szYAxisTitle != null && pData.szYAxisTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_YTITLE);
                }
            }
            else
            {
                pData.szYAxisTitle = str;

                if (pData.szTitle != null && pData.szTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_TITLE);
                }

                if (pData.szXAxisTitle != null && pData.szXAxisTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_XTITLE);
                }

                if (pData.szYAxisTitle != null && pData.szYAxisTitle.length() > 0)
                {
                    iModFlag |= getModifyFlag(ChartModifyType.MODIFY_CHART_YTITLE);
                }
            }

            // bPlaceHolder is cleared before the modify call, whichever title changed.
            pData.bPlaceHolder = 0;
            evInterface.IChartCreateModify(iModFlag, pData, true, false);
        }
        else
        {
        	// The category 2 path takes every other chart setting from the text option and passes
        	// the current selected range. The literal 4 or 8 before the two false flags is the
        	// same value getModifyFlag gives for the X or Y title.
        	ChartElementInfo option = ShapeManager.getInstance().getTextOption(false);
            SHEET_CELL_INFO optInfo = evInterface.IGetCellInfo();

            if (mode == ChartModifyType.MODIFY_CHART_XTITLE)
            {
            	evInterface.IChartCreateModify(option.type, option.position, optInfo.tSelectedRange, option.size, option.xTitle, str,
                        option.legendText, option.colorIndex, option.styleIndex, option.visible?1:0, (char)(option.bold?1:0), 4, false, false);
            }
            else
            {
            	evInterface.IChartCreateModify(option.type, option.position, optInfo.tSelectedRange, option.size, option.xTitle, option.yTitle, str,
            			option.colorIndex, option.styleIndex, option.visible?1:0, (char)(option.bold?1:0), 8, false, false);
            }
        }
    }

	// Set chart axis visible key
	final public void setAxisVisible(final boolean visible)
    {
        ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

        if (visible)
        {
        	// Bit 2 of entries 0 and 1 is set or cleared together, so both entries always agree
        	// after this call.
        	option.ids[0] |= 2;
        	option.ids[1] |= 2;
        }
        else
        {
        	option.ids[0] &= ~2;
        	option.ids[1] &= ~2;
        }

        applyChartState(option);
    }

	// Set chart legend position key
	final public void setLegendPosition(int pos)
    {
	    // Inputs 0 to 4 are replaced by the matching ChartLegendPosition ordinal. Any other value
	    // falls through the switch and is passed on unchanged.
	    switch(pos)
	    {
	    case 0:
	    	pos = ChartLegendPosition.CHART_LEGEND_NONE.ordinal();
	        break;
	    case 1:
	    	pos = ChartLegendPosition.CHART_LEGEND_ON_LEFT.ordinal();
	        break;
	    case 2:
	    	pos = ChartLegendPosition.CHART_LEGEND_ON_RIGHT.ordinal();
	        break;
	    case 3:
	    	pos = ChartLegendPosition.CHART_LEGEND_ON_TOP.ordinal();
	        break;
	    case 4:
	    	pos = ChartLegendPosition.CHART_LEGEND_ON_BOTTOM.ordinal();
	        break;
	    }

	    if (getDocCategory() != 2)
	    {
	    	CHART_DATA pData = evInterface.IGetChartInfo(true);
	        // The narrowing cast to short keeps only the low 16 bits of pos.
	        pData.nLegend = (short)pos;
	        evInterface.IChartCreateModify(getModifyFlag(ChartModifyType.MODIFY_CHART_LEGEND), pData, true, false);
	    }
	    else
	    {
	        SHEET_CELL_INFO optInfo = evInterface.IGetCellInfo();
	        ChartElementInfo option = ShapeManager.getInstance().getTextOption(false);

	        // Here pos takes the argument slot that setAxisTitle fills with option.colorIndex. The
	        // literal 16 equals getModifyFlag(MODIFY_CHART_LEGEND).
	        evInterface.IChartCreateModify(option.type, option.position, optInfo.tSelectedRange, option.size, option.xTitle, option.yTitle,
	                option.legendText, pos, option.styleIndex, option.visible?1:0, (char)(option.bold?1:0), 16, false, false);
	    }
    }

	// Set chart slope(x,y direction) key
	final public void setSlope(final int slope, final int val)
    {
        ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

        // getSlopeFlag yields 0 for the X slope and 1 for the Y slope, so only slope values 0 or 1
        // do anything. Any other slope returns without touching the buffer or calling the engine.
        if (slope == getSlopeFlag(DataLabelSlope.DATALABEL_XAXIS_SLOPE) || slope == getSlopeFlag(DataLabelSlope.DATALABEL_YAXIS_SLOPE))
        {
            if (slope == getSlopeFlag(DataLabelSlope.DATALABEL_XAXIS_SLOPE))
            {
                // val 0 to 4 is copied into types[0]. Any other val leaves types[0] as it was, but
                // the buffer is still resent below.
                switch (val)
                {
                case 0: option.types[0] = 0;     break;
                case 1: option.types[0] = 1;   break;
                case 2: option.types[0] = 2;   break;
                case 3: option.types[0] = 3;   break;
                case 4: option.types[0] = 4;   break;
                }
            }
            else
            {
            	// Same rule for the Y slope, writing types[1].
            	switch (val)
            	{
            	case 0: option.types[1] = 0;
                    break;
            	case 1:
            		option.types[1] = 1;
            		break;
            	case 2:
            		option.types[1] = 2;
            		break;
            	case 3:
            		option.types[1] = 3;
            		break;
            	case 4:
            		option.types[1] = 4;
            		break;
            	}
            }

            applyChartState(option);
        }
    }

	// Set value axis visible flag key
	final public void setValueLabelFlag(final int type, final boolean value)
    {
        ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

        // type 0 selects ids[0]; every other type value selects ids[1].
        if ( value )
        {
        	if ( type == 0 ) option.ids[0] |=  8;
        	else option.ids[1] |= 8;
        }
        else
        {
        	// Masking with 0xf7 clears bit 8 and also clears any bit above the low eight.
        	if ( type == 0 ) option.ids[0] &= 0xf7;
        	else option.ids[1] &= 0xf7;
        }
        applyChartState(option);
    }

	// Modify mask bit that IChartCreateModify expects for each chart part
	private static int getModifyFlag(ChartModifyType mode)
    {
        // Modes without a case return 0, which adds nothing to a mask.
        int iRet = 0;
        switch (mode)
        {
        case MODIFY_CHART_TITLE: iRet = 2; break;
        case MODIFY_CHART_XTITLE: iRet = 4; break;
        case MODIFY_CHART_YTITLE: iRet = 8; break;
        case MODIFY_CHART_LEGEND: iRet = 16; break;
        default: break;
        }
        return iRet;
    }

	// Set data label key
	final public void setDataLabelType(final int labelkey, final int val)
    {
        // arrayType stays null when labelkey is outside 1 to 6. The switch below then throws
        // NullPointerException, because Java cannot switch on a null enum.
        DataLabelType arrayType = null;
        // Only labelType is computed here. The series, point, label series, value and position
        // fields are passed on as the shadow info buffer already holds them.
        DataLabelInfo option = ShapeManager.getInstance().getShadowInfo();

        switch (labelkey)
        {
        case 1: arrayType = DataLabelType.DATALABEL_TYPE1; break;
        case 2: arrayType = DataLabelType.DATALABEL_TYPE2; break;
        case 3: arrayType = DataLabelType.DATALABEL_TYPE3; break;
        case 4: arrayType = DataLabelType.DATALABEL_TYPE4; break;
        case 5: arrayType = DataLabelType.DATALABEL_TYPE5; break;
        case 6: arrayType = DataLabelType.DATALABEL_TYPE6; break;
        }

        // Map the selected entry to the engine's label type for each label layout
        switch (arrayType)
        {
        // val is a list index, and each layout maps it to a different engine label type. For
        // example, TYPE1 with val 2 gives 4, while TYPE3 with val 4 gives 9. A val outside a
        // layout's cases leaves labelType unchanged.
        case DATALABEL_TYPE1:
            switch (val)
            {
            case 0:	option.labelType = 0;		break;
            case 1:	option.labelType = 1;			break;
            case 2:	option.labelType = 4;	break;
            case 3:	option.labelType = 2;	break;
            case 4:	option.labelType = 3;		break;
            }
            break;
        case DATALABEL_TYPE2:
            switch (val)
            {
            case 0:	option.labelType = 0;		break;
            case 1:	option.labelType = 4;	break;
            case 2:	option.labelType = 2;	break;
            case 3:	option.labelType = 3;		break;
            }
            break;
        case DATALABEL_TYPE3:
            switch (val)
            {
            case 0:	option.labelType = 0;		break;
            case 1:	option.labelType = 3;	break;
            case 2:	option.labelType = 2;	break;
            case 3:	option.labelType = 1;			break;
            case 4:	option.labelType = 9;		break;
            }
            break;
        // TYPE4 has only two outcomes: val 1 gives 10, and every other val gives 0.
        case DATALABEL_TYPE4:
            if (val == 1)
            	option.labelType = 10;
            else
            	option.labelType = 0;
            break;
        case DATALABEL_TYPE5:
            switch (val)
            {
            case 0:	option.labelType = 0;		break;
            case 1:	option.labelType = 3;	break;
            case 2:	option.labelType = 7;	break;
            case 3:	option.labelType = 8;			break;
            case 4:	option.labelType = 5;	break;
            case 5: option.labelType = 6;        break;
            }
            break;
        // DATALABEL_TYPE6 has no case, so labelType keeps its earlier value.
        default:
            break;
        }

        // Bit 4 of the position is always set before the modify call, whatever it held before.
        option.labelPosition |= 4;
        // labelFormat is reset to 0 on every call.
        option.labelFormat = 0;
        evInterface.IChartDataLabelModify(option.seriesIndex, option.labelType, option.pointIndex, option.labelSeries, option.labelValue, option.labelPosition, option.labelFormat);
    }

    private static int getSlopeFlag(DataLabelSlope type)
    {
        int iRet = 0;
        switch (type)
        {
        // The results 0 and 1 are compared with setSlope's slope argument. Enum constants without
        // a case also return 0, so they match the X slope.
        case DATALABEL_XAXIS_SLOPE: iRet = 0x00; break;
        case DATALABEL_YAXIS_SLOPE: iRet = 0x01; break;
        }
        return iRet;
    }

    private void applyChartState(ChartPropertyBuffer option)
    {
        // Every axis property array is sent in one call, so any setter that uses this sends the
        // buffer's entire current state.
        evInterface.IChartAxesModify(option.size, option.names, option.ids, option.types, option.chars, option.values, option.flags, option.separator);
    }

	// Set data label flag key
	final public void setDataLabelFlag(final int labelkey, final boolean val)
    {
        ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

        if (val)
        {
        	// labelkey indexes ids directly, with no range check, so the caller must pass a valid
        	// index into ids.
        	option.ids[labelkey] |= 4;
        }
        else
        {
        	// Masking with 0xffb clears bit 4 and any bit above the low twelve.
        	option.ids[labelkey] &= 0xffb;
        }
        applyChartState(option);
    }

	// Set chart title key
	final public void setChartTitle(final String title)
	{
	    CHART_TITLE pData = evInterface.IGetChartTitleInfo();
	    // Mask 2 matches getModifyFlag(MODIFY_CHART_TITLE), so only the title field is applied.
	    pData.nModifyMask = 2;
	    pData.szTitle = title;
	    evInterface.IChartTitleModify(pData);
	}

	// Set chart auto scaling flag key
	final public void setAutoScaling(final boolean val)
	{
	    ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

	    if (val)
	    {
	    	// Bit 1 of ids[0] and ids[1] holds the auto scaling flag, set or cleared on both
	    	// together.
	    	option.ids[0] |= 1;
	    	option.ids[1] |= 1;
	    }
	    else
	    {
	    	option.ids[0] &= ~1;
	    	option.ids[1] &= ~1;
	    }
	    applyChartState(option);
	}

	// Set chart axis data label visible flag key
	final public void setAxisLabelFlag(final boolean visible)
    {
        ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

        if (visible)
        {
        	// Bit 0x40 of both ids entries is changed together, leaving the other bits alone.
        	option.ids[0] |= 0x40;
        	option.ids[1] |= 0x40;
        }
        else
        {
        	option.ids[0] &= ~0x40;
        	option.ids[1] &= ~0x40;
        }

        applyChartState(option);
    }

	// Set secondary axis key
	final public void setSecondaryFlag(final boolean val)
	{
	    ChartPropertyBuffer option = ShapeManager.getInstance().getGlowInfo();

	    if (val)
	    {
	    	// Only chars[1] is used for the secondary flag. Clearing with 0xfd drops bit 2 and any
	    	// bit above the low eight.
	    	option.chars[1] |= 2;
	    }
	    else
	    {
	    	option.chars[1] &= 0xfd;
	    }
	    applyChartState(option);
	}
}
