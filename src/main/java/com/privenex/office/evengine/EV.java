package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Holds at most one instance of each engine data structure. Each one is created on first use by
 * its getter and, except for EDIT, CHART_SERIAL_DATA and EDITOR_OBJECT_POINTARRAY, is handed this
 * EV as owner. Getters keep one of three contracts. Most return the same stored instance on every
 * call. Many replace the stored instance with a clone on every call after the first.
 * getSheetFormat and getTableAtt reset the instance before returning it. nPageDisplayCount (5 by
 * default) sets the size of the page display array when getPageDisplayInfo first builds it.
 */
public class EV implements Cloneable
{
	// ANIMATION_INFO --------------------------------------------------------
	ANIMATION_INFO animationInfo;
	// AUTO_CORRECTION_OPTION --------------------------------------------------------
	AUTO_CORRECTION_OPTION autoCorrectionOption;
	// AUTO_TEXT_INFO --------------------------------------------------------
	AUTO_TEXT_INFO autoTextInfo;
	// SHEET_AUTOFILTER_CONTEXT --------------------------------------------------------
	SHEET_AUTOFILTER_CONTEXT sheetAutoFilterContext;
	// BOOK_CLIP --------------------------------------------------------
	BOOK_CLIP bookClip;	
	// BOOKMARK_INFO --------------------------------------------------------
	BOOKMARK_INFO bookmarkInfo;	
	// BOOKMARK_LABEL --------------------------------------------------------
	BOOKMARK_LABEL bookmarkLabel;
	// BULLET_TYPE --------------------------------------------------------
	BULLET_TYPE bulletType;
	// BWP_CHART --------------------------------------------------------
	BWP_CHART bwpChart;
	// BWP_GRAP_ATTR_INFO --------------------------------------------------------
	BWP_GRAP_ATTR_INFO bwpGrapAttrInfo;
	// BWP_OP_INFO --------------------------------------------------------
	BWP_OP_INFO bwpOpInfo;
	// BWP_SPLITCELL_MAXNUM --------------------------------------------------------
	BWP_SPLITCELL_MAXNUM bwpSplitCellMaxNum;	
	    
    //CARET_INFO
    //Caret
    CARET_INFO caretInfoEvent;
    
	// CARET_POS --------------------------------------------------------
	CARET_POS caretPos;	
	// CELL_PROPERTY --------------------------------------------------------
	CELL_PROPERTY cellProperty;	
	// CHART_AXES --------------------------------------------------------
	CHART_AXES chartAxes;	
	// CHART_AXES_LAYOUT_INFO --------------------------------------------------------
	CHART_AXES_LAYOUT_INFO chartAxesLayoutInfo;
	// CHART_AXISLAYOUT --------------------------------------------------------
	CHART_AXISLAYOUT chartAxisLayout;	
	// CHART_SERIES_FILTER_INFO --------------------------------------------------------
	CHART_SERIES_FILTER_INFO chartSeriesFilter;
	// CHART_CATEGORY_FILTER_INFO --------------------------------------------------------
	CHART_CATEGORY_FILTER_INFO categoryFilterInfo;
	// CHART_CATEGORY_AXIS --------------------------------------------------------
	CHART_CATEGORY_AXIS chartCategoryAxis;	
	// CHART_CREATE_MODIFY --------------------------------------------------------
	CHART_CREATE_MODIFY chartCreateModify;
	// CHART_DATA --------------------------------------------------------
	CHART_DATA chartData;
	// CHART_DATALABEL --------------------------------------------------------
	CHART_DATALABEL chartDataLabel;
	// CHART_TABLE --------------------------------------------------------
	CHART_TABLE chartDataTable;
	// GUI_SHEET_CHART_DATATABLEINFO_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_DATATABLEINFO_EVENT chartDataTableInfo;	
	// CHART_ELEMENT_SELECTION --------------------------------------------------------
	CHART_ELEMENT_SELECTION chartElementSelection;		
	// CHART_ERRORBAR_DETAIL_INFO --------------------------------------------------------
	CHART_ERRORBAR_DETAIL_INFO chartErrorBarInfo;
	// CHART_FONT --------------------------------------------------------
	CHART_FONT chartFont;
	// CHART_HIDE --------------------------------------------------------
	CHART_HIDE chartHide;	
	// CHART_LABEL_FORMAT --------------------------------------------------------
	CHART_LABEL_FORMAT chartLabelFormat;
	// CHART_SELECT --------------------------------------------------------
	CHART_SELECT chartSelect;	
	// CHART_SERIAL_DATA --------------------------------------------------------
	CHART_SERIAL_DATA chartSerialData;	
	// CHART_STYLE --------------------------------------------------------
	CHART_STYLE chartStyle;
	// CHART_STYLE_LIST_INFO --------------------------------------------------------
	CHART_STYLE_LIST_INFO chartStyleList;
	// CHART_TITLE --------------------------------------------------------
	CHART_TITLE chartTitle;		
	// CHART_VALUE_AXIS --------------------------------------------------------
	CHART_VALUE_AXIS chartValueAxis;			
	// CLBSHEET_SELECTION --------------------------------------------------------
	CLBSHEET_SELECTION clbsheetSelection;	
	// CLBSHEET_SELECTION_LIST --------------------------------------------------------
	CLBSHEET_SELECTION_LIST clbsheetSelectionList;
	// COLLABORATION_CONTENT --------------------------------------------------------
	COLLABORATION_CONTENT collaborationContent;
	// COLLABORATION_COWORKER --------------------------------------------------------
	COLLABORATION_COWORKER collaborationCoworker;
	// COLLABORATION_COWORKERS --------------------------------------------------------
	COLLABORATION_COWORKERS collaborationCoworkers;
	// COLLABORATION_UPDATE_CONTENT --------------------------------------------------------
	COLLABORATION_UPDATE_CONTENT collaborationUpdateContent;
	// CONFIG_INFO --------------------------------------------------------
	CONFIG_INFO configInfo;
	// CUSTOM_THEME_COLOR_THUMBNAIL --------------------------------------------------------
	CUSTOM_THEME_COLOR_THUMBNAIL customThemeColorThumbnail;
	// SELECTED_DEFINED_NAMES --------------------------------------------------------
	SELECTED_DEFINED_NAMES definedNames;	
	// DRAW_CELLLINE --------------------------------------------------------
	DRAW_CELLLINE drawCellLine;	
	// DROPCAPINFO --------------------------------------------------------
	DROPCAPINFO dropCapInfo;	
	// DUALVIEW_POS --------------------------------------------------------
	DUALVIEW_POS dualViewPos;	
	// EDIT --------------------------------------------------------
	EDIT edit;
	
    /**
     * Unlike its neighbours, this field is protected and built with a no-argument constructor.
     * clear() leaves it alone, and clone() copies only the reference, so a cloned EV shares this
     * object with the original.
     */
    protected EDITOR_OBJECT_POINTARRAY editorObjectPointArray;
	// ENCLOSE_CHAR_INFO --------------------------------------------------------
	ENCLOSE_CHAR_INFO encloseCharInfo;		
	// FIELD_FORMULA_CMD --------------------------------------------------------
	FIELD_FORMULA_CMD fieldFormulaCMD;	
	// FIT_TEXT_DATA --------------------------------------------------------
	FIT_TEXT_DATA fitTextData;	
	// FONT_ATT --------------------------------------------------------
	FONT_ATT fontAtt;
	// CHART_FONTDATA --------------------------------------------------------
	CHART_FONTDATA ChartFontData;
	// FRAME_DETECTION_AREA --------------------------------------------------------
	FRAME_DETECTION_AREA frameDetectionArea;
	// GESTURE_EVENT --------------------------------------------------------
	GESTURE_EVENT gestureEvent;
	// DRAW_GRADIENTCOLOR_INFO --------------------------------------------------------
	DRAW_GRADIENTCOLOR_INFO shapeGradientDrawInfo;	
	// GUI_BORDER_EVENT --------------------------------------------------------
	GUI_BORDER_EVENT guiBorderEvent;
	// FONT_INFO --------------------------------------------------------
	FONT_INFO guiFontEvent;	
	// GUI_SHEET_ALL_CHART_EVENT --------------------------------------------------------
	GUI_SHEET_ALL_CHART_EVENT guiSheetAllChartEvent;
	// GUI_SHEET_CHART_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_EVENT guiSheetChartEvent;
	// GUI_SHEET_CHART_STYLEINFO_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_STYLEINFO_EVENT guiSheetChartStyleInfoEvent;	
	// GUI_SHEET_CHART_TITLEINFO_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_TITLEINFO_EVENT guiSheetChartTitleInfoEvent;	
	// GUI_SHEET_CHART_AXESINFO_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_AXESINFO_EVENT guiSheetChartAxesInfoEvent;	
	// GUI_SHEET_CHART_DATALABELINFO_EVENT --------------------------------------------------------
	GUI_SHEET_CHART_DATALABELINFO_EVENT guiSheetChartDataLabelInfoEvent;	
	// GUIDES_INFO --------------------------------------------------------
	GUIDES_INFO guidesInfo;
	// HEADER_FOOTER --------------------------------------------------------
	HEADER_FOOTER headerFooter;
	// HEADER_FOOTER_EDIT --------------------------------------------------------
	HEADER_FOOTER_EDIT headerFooterEdit;	
	// HEADER_FOOTER_NAVIGATION --------------------------------------------------------
	HEADER_FOOTER_NAVIGATION headerFooterNavigation;
	// HEADER_FOOTER_OPTION --------------------------------------------------------
	HEADER_FOOTER_OPTION headerFooterOption;
	// HEADER_FOOTER_POSITION --------------------------------------------------------
	HEADER_FOOTER_POSITION headerFooterPosition;
	// HEADER_FOOTER_TEMPLATE --------------------------------------------------------
	HEADER_FOOTER_TEMPLATE headerFooterTemplate;
	// HYPER_LINK_EDITOR --------------------------------------------------------
	HYPER_LINK_EDITOR hyperLinkEditor;
	// INVALID_DRAW_INFO --------------------------------------------------------
	INVALID_DRAW_INFO invalidDrawInfo;
	// LOWVISIONBOOKMARK_INFO --------------------------------------------------------
	LOWVISIONBOOKMARK_INFO LOWVISIONBOOKMARK_INFO;
	// LOCALE --------------------------------------------------------
	LOCALE locale;
	// MANAGER_PPT_SIZE --------------------------------------------------------
	MANAGER_PPT_SIZE pptSize;	
	// MEDIA_INFO --------------------------------------------------------
	MEDIA_INFO mediaInfo;
	// MEMO_CMD_DATA --------------------------------------------------------
	MEMO_CMD_DATA memoCmdData;
	// MULTILEVEL_INFO --------------------------------------------------------
	MULTILEVEL_INFO multilevelInfo;
	// NoteInfo --------------------------------------------------------
	NoteInfo noteInfo;
	// OBJECT_SHOWHIDE --------------------------------------------------------
	OBJECT_SHOWHIDE obejctShowHide;
	// OBJECT_LISTS --------------------------------------------------------
	OBJECT_LISTS objectLists;
	// OUTLINEMODE_LAYOUT_INFO --------------------------------------------------------
	OUTLINEMODE_LAYOUT_INFO outlineModeLayoutInfo;
	// PAGE_DISPLAY_INFO --------------------------------------------------------
	PAGE_DISPLAY_INFO[] pageDisplayInfo;
	// PAPER_INFO --------------------------------------------------------
	PAPER_INFO paperInfo;
	// PAPER_LAYOUT_PRESET --------------------------------------------------------
	PAPER_LAYOUT_PRESET paperLayoutPreset;
	// PARAASIAN_INFO --------------------------------------------------------
	PARAASIAN_INFO paraAsianInfo;
	// PARAATT_INFO --------------------------------------------------------
	PARAATT_INFO paraAttInfo;
	// PARATAB_INFO --------------------------------------------------------
	PARATAB_INFO paraTabInfo;
	// PDF_ANNOT_ITEM --------------------------------------------------------
	PDF_ANNOT_ITEM PdfAnnotationListItem;
	// PDF_BOOKMARK_LIST_ITEM --------------------------------------------------------
	PDF_BOOKMARK_LIST_ITEM PdfBookmarkListItem;
	// PGNUM_FORMAT_INFO --------------------------------------------------------
	PGNUM_FORMAT_INFO pgnumFormatInfo;	
	// PHOTO_ALBUM_PICTURE --------------------------------------------------------
	PHOTO_ALBUM_PICTURE picture;
	// SLIDE_FOOTER --------------------------------------------------------
	SLIDE_FOOTER pptSlideFooter;
	// PPTSLIDE_PAGE_LIST --------------------------------------------------------
	PPTSLIDE_PAGE_LIST pptslidePageList;
	// PPTTEXT_BOX_COLUMN --------------------------------------------------------
	PPTTEXT_BOX_COLUMN pptTextBoxColumn;
	// PPTSLIDE_INSDEL --------------------------------------------------------
	PPTSLIDE_INSDEL pptslideInsdel;
	// NEW_DOC --------------------------------------------------------
	NEW_DOC newDoc;
	// PRINT_INFO --------------------------------------------------------
	PRINT_INFO printInfo;
	// PROPERTIES --------------------------------------------------------
	PROPERTIES properties;
	// PROTECTED_RANGES --------------------------------------------------------
	PROTECTED_RANGES protectedRanges;
	// RANGE --------------------------------------------------------
	RANGE sheetRange;
	// ROTATION3D_VALUE_INFO --------------------------------------------------------
	ROTATION3D_VALUE_INFO rotation3dValueInfo;
	// RULERBAR_PAGE_INFO --------------------------------------------------------
	RULERBAR_PAGE_INFO RulerbarPgInfo;
	// SCREEN_INFO --------------------------------------------------------
	SCREEN_INFO screenInfo;
	// SCROLLINFO_EDITOR --------------------------------------------------------
	SCROLLINFO_EDITOR scrollInfoEditor;
	// SECTION_INFO --------------------------------------------------------
	SECTION_INFO sectionInfo;

	// SHAPE_3D_FORMAT --------------------------------------------------------
	SHAPE_3D_FORMAT shape3DFormatInfo;
	// SHAPE_3D_ROTATION --------------------------------------------------------
	SHAPE_3D_ROTATION shape3DRotationInfo;
	// SHAPE_ARTISTIC_EFFECT --------------------------------------------------------
	SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
	// SHAPE_CROPPING --------------------------------------------------------
	SHAPE_CROPPING shapeCroppingInfo;
	// SHAPE_EDIT --------------------------------------------------------
	SHAPE_EDIT shapeEdit;
	// SHAPE_EFFECT --------------------------------------------------------
	SHAPE_EFFECT shapeEffect;
	// SHAPE_FILL --------------------------------------------------------
	SHAPE_FILL shapeFillInfo;	
	// SHAPE_GLOW --------------------------------------------------------
	SHAPE_GLOW shapeGlowInfo;
	// SHAPE_LINE_COLOR --------------------------------------------------------
	SHAPE_LINE_COLOR shapeLineColorInfo;
	// SHEET_BORDER_INFO_EVENT --------------------------------------------------------
	SHEET_BORDER_INFO_EVENT sheetBorderInfoEvent;
	// SHAPE_LINE_STYLE --------------------------------------------------------
	SHAPE_LINE_STYLE shapeLineStyleInfo;
	// TABLE_GUIDES --------------------------------------------------------
	TABLE_GUIDES tableGuides;
	// SHAPE_LOCATION --------------------------------------------------------
	SHAPE_LOCATION shapeLocationInfo;
	// SHEET_ALIGNMENT --------------------------------------------------------
	SHEET_ALIGNMENT sheetAlignment;
	// SHEET_ALIGNMENT_EX --------------------------------------------------------
	SHEET_ALIGNMENT_EX sheetAlignmentEx;
	// SHEET_ALLFINDLIST_VALUE --------------------------------------------------------
	SHEET_ALLFINDLIST_VALUE sheetAllFindListValue;
	// THEMECOLOR_SCHEME --------------------------------------------------------
	THEMECOLOR_SCHEME themeColorScheme;
	// SHAPE_PATTERN --------------------------------------------------------
	SHAPE_PATTERN shapePattern;
	// SHAPE_PICTURE --------------------------------------------------------
	SHAPE_PICTURE shapePicture;
	// SHAPE_PICTURE_COLOR --------------------------------------------------------
	SHAPE_PICTURE_COLOR shapePictureColorInfo;
	// SHAPE_PICTURE_COMPRESSION --------------------------------------------------------
	SHAPE_PICTURE_COMPRESSION shapePictureCompression;
	// SHAPE_PICTURE_CORRECTION --------------------------------------------------------
	SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
	// SHAPE_PROPERTY --------------------------------------------------------
	SHAPE_PROPERTY shapeProperty;
	// SHAPE_QUICK_STYLE --------------------------------------------------------
	SHAPE_QUICK_STYLE shapeQuickStyleInfo;
	// SHAPE_REFLECTION --------------------------------------------------------
	SHAPE_REFLECTION shapeReflectionInfo;
	// SHAPE_SHADOW --------------------------------------------------------
	SHAPE_SHADOW shapeShadowInfo;
	// SHAPE_SIZE --------------------------------------------------------
	SHAPE_SIZE shapeSizeInfo;
	// SHAPE_SOFTEDGE --------------------------------------------------------
	SHAPE_SOFTEDGE shapeSoftEdgeInfo;
	// SLIDE_SECTION --------------------------------------------------------
	SLIDE_SECTION slideSection;	
	// SHAPE_TEXTBOX --------------------------------------------------------
	SHAPE_TEXTBOX shapeTextboxInfo;
	// SHEET_BORDER --------------------------------------------------------
	SHEET_BORDER sheetBorder;
	// SHEET_BORDER_INFO --------------------------------------------------------
	SHEET_BORDER_INFO sheetBorderInfo;
	// SHEET_CALCULATION_MODE --------------------------------------------------------
	SHEET_CALCULATION_MODE sheetCalculationMode;
	// SHEET_CELL_FORMAT --------------------------------------------------------
	SHEET_CELL_FORMAT sheetCellFormat;
	// SHEET_CELL_FORMAT_EVENT --------------------------------------------------------
	SHEET_CELL_FORMAT_EVENT sheetCellFormatEvent;
	// SHEET_CELL_INFO --------------------------------------------------------
	SHEET_CELL_INFO sheetCellInfo;
	// SHEET_CELL_MULTIFORMAT --------------------------------------------------------
	SHEET_CELL_MULTIFORMAT sheetCellMultiFormat;
	// SHEET_CELL_STYLE_INFO --------------------------------------------------------
	SHEET_CELL_STYLE_INFO sheetCellStyleInfo;
	// SHEET_DEFINED_NAMES --------------------------------------------------------
	SHEET_DEFINED_NAMES sheetDefinedNames;	
	// SHEET_EDIT_C_F --------------------------------------------------------
	SHEET_EDIT_C_F sheetEditCF;	
	// SHEET_EDIT_CFS_INFO --------------------------------------------------------
	SHEET_EDIT_CFS_INFO sheetEditCFS;	
	// SHEET_FILL --------------------------------------------------------
	SHEET_FILL sheetFill;
	// SHEET_FILLCELL_INFO --------------------------------------------------------
	SHEET_FILLCELL_INFO sheetFillCellInfo;
	// SHEET_FONT --------------------------------------------------------
	SHEET_FONT sheetFont;
	// SHEET_FORMAT --------------------------------------------------------
	SHEET_FORMAT sheetFormat;	
	// SHEET_FORMAT_INFO --------------------------------------------------------
	SHEET_FORMAT_INFO sheetFormatInfo;
	// SHEET_GRADIENT_FILL --------------------------------------------------------
	SHEET_GRADIENT_FILL sheetGradientFill;
	// SHEET_INFO --------------------------------------------------------
	SHEET_INFO sheetInfo;
	// SHEET_NUMBER_FORMAT --------------------------------------------------------
	SHEET_NUMBER_FORMAT sheetNumberFormat;
	// SHEET_PATTERN_FILL --------------------------------------------------------
	SHEET_PATTERN_FILL sheetPatternFill;
	// SHEET_PIVOTTABLE_INFO --------------------------------------------------------
	SHEET_PIVOTTABLE_INFO sheetPivottableInfo;	
	// SHEET_PROTECTION --------------------------------------------------------
	SHEET_PROTECTION sheetProtection;
	// SHEET_PROTECT_OPTION --------------------------------------------------------
	SHEET_PROTECT_OPTION sheetProtectOption;
	// SHEET_REPLACE_FORMAT_INFO --------------------------------------------------------
	SHEET_REPLACE_FORMAT_INFO sheetReplaceFormatInfo;
	// SHEET_SCROLLINFO_EDITOR --------------------------------------------------------
	SHEET_SCROLLINFO_EDITOR sheetScrollInfo;
	// SHEET_SPARKLINE_COLOR_INFO --------------------------------------------------------
	SHEET_SPARKLINE_COLOR_INFO chartSparklineColor;	
	// SHEET_SPARKLINE_COLOR_INFO --------------------------------------------------------
	SHEET_SPARKLINE_COLOR_INFO sheetSparklineColorInfo;
	// SHEET_SPARKLINE_INFO --------------------------------------------------------
	SHEET_SPARKLINE_INFO sheetSparklineInfo;
	// SHOW_EDIT_SYMBOL_INFO --------------------------------------------------------
	SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo;
	// SLIDE_ANIMATION_INFO --------------------------------------------------------
	SLIDE_ANIMATION_INFO slideAnimationInfo;
	// SLIDE_CUSTOM_SHOW_INFO --------------------------------------------------------
	SLIDE_CUSTOM_SHOW_INFO slideCustomShow;
	// SLIDE_SHOW_SETTING --------------------------------------------------------
	SLIDE_SHOW_SETTING slideShowSetting;
	// SLIDE_TRANSITION_INFO --------------------------------------------------------
	SLIDE_TRANSITION_INFO slideTransitionInfo;
	// SORTING_INFO --------------------------------------------------------
	SORTING_INFO sortingInfo;
	// SUMMARY_DATA --------------------------------------------------------
	SUMMARY_DATA summaryInfo;
	// TABLE_ATT --------------------------------------------------------
	TABLE_ATT tableAtt;
	// TABLE_INFO --------------------------------------------------------
	TABLE_INFO tableInfo;
	// TABLE_PEN_CMD --------------------------------------------------------
	TABLE_PEN_CMD tablePenCmdData;	
	// TABLE_STYLE_INFO --------------------------------------------------------
	TABLE_STYLE_INFO tableStyleInfo;	
	// TEXT_BORDER_LINE_INFO --------------------------------------------------------
	TEXT_BORDER_LINE_INFO textBorderLineInfo;	
	// TEXT_EFFECT_DATA --------------------------------------------------------
	TEXT_EFFECT_DATA textEffectData;
	// TEXT_FLOW --------------------------------------------------------
	TEXT_FLOW textFlow;
	// TEXT_WRAP --------------------------------------------------------
	TEXT_WRAP textWrap;
	// THEME_COLOR_PALETTE --------------------------------------------------------
	THEME_COLOR_PALETTE themeColorPalette;	
	// THEME_DATA --------------------------------------------------------
	THEME_DATA themeData;
	// THUMBNAIL_DATA --------------------------------------------------------
	THUMBNAIL_DATA thumbnailData;
	// TOUCH_INFO --------------------------------------------------------
	TOUCH_INFO touchInfo;	
	// SELECTED_USE_RANGES --------------------------------------------------------
	SELECTED_USE_RANGES useRanges;	
	// WATERMARK --------------------------------------------------------
	WATERMARK watermark;
	// WORD_CHANGES_DATA --------------------------------------------------------
	WORD_CHANGES_DATA wordChangesData;
	// WORD_CHANGES_TRACK_MODE --------------------------------------------------------
	WORD_CHANGES_TRACK_MODE wordChangesTracMode;
	// ConCurInfo --------------------------------------------------------
	ConCurInfo wordConCurInfo;
	// WORD_COUNT_STATISTICS --------------------------------------------------------
	WORD_COUNT_STATISTICS wordCountStatistics;
	// WORD_REVIEWER_INFO --------------------------------------------------------
	WORD_REVIEWER_INFO wordReviewerInfo;
	// WORD_SHADING_INFO --------------------------------------------------------
	WORD_SHADING_INFO wordShadingInfo;	
	// WORDBORDER --------------------------------------------------------
	WORDBORDER wordBorder;	
	////////////////////////////////////////////////////////////////////////////////	

	int nPageDisplayCount = 5;

	/**
	 * Resets each listed member in place through its own clear(). The references are kept, so
	 * objects already handed out see the reset. A null member is skipped, not created. Members not
	 * named here keep their contents across this call: sheetAutoFilterContext, frameDetectionArea,
	 * tableStyleInfo, slideTransitionInfo, slideAnimationInfo, summaryInfo, ChartFontData,
	 * drawCellLine, dualViewPos, touchInfo, shapeEffect, chartSeriesFilter, pageDisplayInfo,
	 * editorObjectPointArray, PdfAnnotationListItem, RulerbarPgInfo, sheetPatternFill,
	 * wordReviewerInfo, chartSparklineColor, shapeGradientDrawInfo, guiSheetAllChartEvent,
	 * guiSheetChartStyleInfoEvent, guiSheetChartTitleInfoEvent, guiSheetChartAxesInfoEvent and
	 * guiSheetChartDataLabelInfoEvent.
	 */
	void clear()
	{
		if ( configInfo != null) 				configInfo.clear();
		if ( properties != null) 		        properties.clear();
		if( bookmarkLabel != null)              bookmarkLabel.clear();
		if( bookClip != null)                   bookClip.clear();
		if( screenInfo != null)                 screenInfo.clear();
		if( guiBorderEvent != null)             guiBorderEvent.clear();		
		if( caretInfoEvent != null)             caretInfoEvent.clear();	
		if( caretPos != null)                   caretPos.clear();	
		if( guiFontEvent != null)               guiFontEvent.clear();	
		if( bwpGrapAttrInfo != null)            bwpGrapAttrInfo.clear();	
		if( bwpOpInfo != null)                  bwpOpInfo.clear();
		if( bwpSplitCellMaxNum != null)         bwpSplitCellMaxNum.clear();	
		if( invalidDrawInfo != null)            invalidDrawInfo.clear();
		if( sheetFormatInfo != null)            sheetFormatInfo.clear();	
		if( sheetRange != null)                 sheetRange.clear();
		if( sheetCellInfo != null)              sheetCellInfo.clear();	
		if( sheetInfo != null)                  sheetInfo.clear();
		if( guiSheetChartEvent != null)         guiSheetChartEvent.clear();		
		if( scrollInfoEditor != null)           scrollInfoEditor.clear();
		if( bulletType != null)                 bulletType.clear();	
		if( cellProperty != null)               cellProperty.clear();	
		if( guidesInfo != null)                 guidesInfo.clear();
		if( tableGuides != null)                tableGuides.clear();	
		if( paperInfo != null)                  paperInfo.clear();	
		if( sectionInfo != null)                sectionInfo.clear();	
		if( bwpChart != null)                   bwpChart.clear();	
		if( PdfBookmarkListItem != null)        PdfBookmarkListItem.clear();
		if( shapeQuickStyleInfo != null)        shapeQuickStyleInfo.clear();	
		if( shapeFillInfo != null)              shapeFillInfo.clear();	
		if( shapeLineColorInfo != null)         shapeLineColorInfo.clear();	
		if( shapeLineStyleInfo != null)         shapeLineStyleInfo.clear();
		if( shapeShadowInfo != null)            shapeShadowInfo.clear();	
		if( shapeReflectionInfo != null)        shapeReflectionInfo.clear();	
		if( shapeGlowInfo != null)              shapeGlowInfo.clear();	
		if( shapeSoftEdgeInfo != null)          shapeSoftEdgeInfo.clear();	
		if( shape3DFormatInfo != null)          shape3DFormatInfo.clear();	
		if( shape3DRotationInfo != null)        shape3DRotationInfo.clear();	
		if( shapePictureCorrectionInfo != null) shapePictureCorrectionInfo.clear();	
		if( shapePictureColorInfo != null)      shapePictureColorInfo.clear();	
		if( shapeArtisticEffectInfo != null)    shapeArtisticEffectInfo.clear();	
		if( shapeCroppingInfo != null)          shapeCroppingInfo.clear();	
		if( shapeSizeInfo != null)              shapeSizeInfo.clear();	
		if( shapeLocationInfo != null)          shapeLocationInfo.clear();	
		if( shapeTextboxInfo != null)           shapeTextboxInfo.clear();	
		if( memoCmdData != null)                memoCmdData.clear();	
		if( gestureEvent != null)               gestureEvent.clear();	
		if( fontAtt != null)                    fontAtt.clear();	
		if( sheetCellStyleInfo != null)         sheetCellStyleInfo.clear();	
		if( paraAttInfo != null)                paraAttInfo.clear();	
		if( shapeProperty != null)              shapeProperty.clear();	
		if( shapeEdit != null)                  shapeEdit.clear();	
		if( shapePictureCompression != null)    shapePictureCompression.clear();	
		if( mediaInfo != null)                  mediaInfo.clear();	
		if( watermark != null)                  watermark.clear();	
		if( sheetFormat != null)                sheetFormat.clear();
		if( sheetReplaceFormatInfo != null)     sheetReplaceFormatInfo.clear();
		if( protectedRanges != null)            protectedRanges.clear();
		if( chartAxesLayoutInfo != null)        chartAxesLayoutInfo.clear();	
		if( hyperLinkEditor != null)            hyperLinkEditor.clear();	
		if( sheetFillCellInfo != null)          sheetFillCellInfo.clear();
		if( printInfo != null)                  printInfo.clear();
		if( chartDataTableInfo != null)         chartDataTableInfo.clear();
		if( wordCountStatistics != null)        wordCountStatistics.clear();	
		if( showEditSymbolInfo != null)         showEditSymbolInfo.clear();	
		if( textBorderLineInfo != null)         textBorderLineInfo.clear();	
		if( pptSize != null)                    pptSize.clear();	
		if( outlineModeLayoutInfo != null)      outlineModeLayoutInfo.clear();	
		if( sheetSparklineInfo != null)         sheetSparklineInfo.clear();	
		if( wordBorder != null)                 wordBorder.clear();	
		if( themeColorPalette != null)          themeColorPalette.clear();	
		if( wordShadingInfo != null)            wordShadingInfo.clear();
		if( slideSection != null)               slideSection.clear();
		if( tableAtt != null)                   tableAtt.clear();	
		if( objectLists != null)               	objectLists.clear();
		if( obejctShowHide != null)			   	obejctShowHide.clear();
		if( sheetCellMultiFormat != null)      	sheetCellMultiFormat.clear();
		if( wordConCurInfo != null)             wordConCurInfo.clear();
		if( themeColorScheme != null)        		themeColorScheme.clear();	
		if( chartErrorBarInfo != null)          chartErrorBarInfo.clear();	
		if( tableInfo != null)                  tableInfo.clear();	
		if( sheetScrollInfo != null)      		sheetScrollInfo.clear();
		if( paraTabInfo != null)             	paraTabInfo.clear();
		if( encloseCharInfo != null)            encloseCharInfo.clear();
		if( dropCapInfo != null)            	dropCapInfo.clear();
		if( definedNames != null)            	definedNames.clear();		
		if( useRanges != null)            		useRanges.clear();
		if( sheetDefinedNames != null)          sheetDefinedNames.clear();
		if( sheetEditCFS != null)             	sheetEditCFS.clear();	
		if( sheetEditCF != null)                sheetEditCF.clear();
		if( pptSlideFooter != null)            	pptSlideFooter.clear();
		if( categoryFilterInfo != null)         categoryFilterInfo.clear();
		if( slideShowSetting != null)           slideShowSetting.clear();		
		if( thumbnailData != null)              thumbnailData.clear();
		if( sortingInfo != null)                sortingInfo.clear();
		if( headerFooterEdit != null)           headerFooterEdit.clear();
		if( headerFooterTemplate != null)       headerFooterTemplate.clear();
		if( headerFooterNavigation != null)     headerFooterNavigation.clear();
		if( headerFooterOption != null)         headerFooterOption.clear();
		if( headerFooterPosition != null)       headerFooterPosition.clear();
		if( headerFooter != null)               headerFooter.clear();
		if( wordChangesData != null)            wordChangesData.clear();
		if( textWrap != null)                   textWrap.clear();
		if( textEffectData != null)             textEffectData.clear();
		if( wordChangesTracMode != null)       	wordChangesTracMode.clear();
		if( shapePattern != null)       		shapePattern.clear();
		if( shapePicture != null)       		shapePicture.clear();
		if( pgnumFormatInfo != null)           	pgnumFormatInfo.clear();	
		if( fitTextData != null)                fitTextData.clear();
		if( themeData != null)                  themeData.clear();
		if( sheetProtectOption != null)         sheetProtectOption.clear();	
		if( multilevelInfo != null)             multilevelInfo.clear();	
		if( sheetPivottableInfo != null)   		sheetPivottableInfo.clear();
		if( tablePenCmdData != null)            tablePenCmdData.clear();	
		if( rotation3dValueInfo != null)        rotation3dValueInfo.clear();
		if( sheetAllFindListValue != null)      sheetAllFindListValue.clear();
		if( paraAsianInfo != null)              paraAsianInfo.clear();		
		if( noteInfo != null)               	noteInfo.clear();
		if( chartStyleList != null)    			chartStyleList.clear();
		if( slideCustomShow != null)           	slideCustomShow.clear();
		if( pptTextBoxColumn != null)           pptTextBoxColumn.clear();	
		if( customThemeColorThumbnail != null)  customThemeColorThumbnail.clear();	
		if( picture != null)               		picture.clear();
		if( fieldFormulaCMD != null)      		fieldFormulaCMD.clear();
		if( sheetCalculationMode != null)      	sheetCalculationMode.clear();		
		if( bookmarkInfo != null)  				bookmarkInfo.clear();
		if( sheetBorderInfoEvent != null)      	sheetBorderInfoEvent.clear();
		if( edit != null)      					edit.clear();
		if( animationInfo != null)  			animationInfo.clear();
		if( autoCorrectionOption != null)      	autoCorrectionOption.clear();
		if( sheetAlignment != null)  			sheetAlignment.clear();
		if( sheetAlignmentEx != null)      		sheetAlignmentEx.clear();
		if( collaborationCoworker != null)  	collaborationCoworker.clear();
		if( collaborationCoworkers != null)      collaborationCoworkers.clear();
		if( clbsheetSelection != null)  		clbsheetSelection.clear();
		if( clbsheetSelectionList != null)      clbsheetSelectionList.clear();
		if( chartHide != null)  				chartHide.clear();
		if( chartSerialData != null)      		chartSerialData.clear();
		if( chartData != null)  				chartData.clear();
		if( chartCreateModify != null)      	chartCreateModify.clear();
		if( chartTitle != null)  				chartTitle.clear();
		if( chartDataLabel != null)      		chartDataLabel.clear();
		if( chartFont != null)  				chartFont.clear();
		if( chartAxes != null)      			chartAxes.clear();
		if( chartCategoryAxis != null)  		chartCategoryAxis.clear();
		if( chartValueAxis != null)      		chartValueAxis.clear();
		if( chartLabelFormat != null)  			chartLabelFormat.clear();
		if( chartAxisLayout != null)      		chartAxisLayout.clear();
		if( chartStyle != null)  				chartStyle.clear();
		if( chartElementSelection != null)      chartElementSelection.clear();
		if( chartDataTable != null)  			chartDataTable.clear();
		if( chartSelect != null)      			chartSelect.clear();
		if( sheetSparklineColorInfo != null)  	sheetSparklineColorInfo.clear();
		if( sheetCellFormat != null)  			sheetCellFormat.clear();
		if( sheetCellFormatEvent != null)  		sheetCellFormatEvent.clear();
		if( sheetNumberFormat != null)  		sheetNumberFormat.clear();
		if( sheetFont != null)      			sheetFont.clear();
		if( sheetFill != null)  				sheetFill.clear();
		if( sheetBorder != null)      			sheetBorder.clear();
		if( sheetProtection != null)  			sheetProtection.clear();
		if( sheetBorderInfo != null)      		sheetBorderInfo.clear();
		if( sheetGradientFill != null)  		sheetGradientFill.clear();
		if( LOWVISIONBOOKMARK_INFO != null)    	LOWVISIONBOOKMARK_INFO.clear();
		if( collaborationContent != null)    	collaborationContent.clear();
		if( collaborationUpdateContent != null)	collaborationUpdateContent.clear();
		if( paperLayoutPreset != null) 			paperLayoutPreset.clear();		
		if( locale != null) 					locale.clear();
		if( textFlow != null) 					textFlow.clear();
		if( pptslidePageList != null) 			pptslidePageList.clear();
		if( pptslideInsdel != null) 			pptslideInsdel.clear();
		if( newDoc != null) 					newDoc.clear();
	}

	//clone 재정의
	@Override
	public EV clone()
	{
		try
		{
			// super.clone() first copies every field by reference. The lines below then replace
			// each non-null member with its own clone so the copy and this EV stop sharing it.
			// Testing clonedEV's field is the same as testing this one, because right after the
			// shallow copy both hold the same reference. A member not handled here stays shared
			// between the two EVs: editorObjectPointArray, guiSheetAllChartEvent,
			// guiSheetChartStyleInfoEvent, shapeGradientDrawInfo, PdfAnnotationListItem,
			// RulerbarPgInfo, sheetPatternFill, wordReviewerInfo and chartSparklineColor.
			// nPageDisplayCount is a primitive and is copied by value.
			EV clonedEV = (EV) super.clone();
			
			if( clonedEV.configInfo != null )
				clonedEV.configInfo = configInfo.clone();
			
			if( clonedEV.properties != null)
				clonedEV.properties = properties.clone();
			if( clonedEV.frameDetectionArea != null)
				clonedEV.frameDetectionArea = frameDetectionArea.clone();			
			if( clonedEV.bookmarkLabel != null)
				clonedEV.bookmarkLabel = bookmarkLabel.clone();
			
			if(clonedEV.bookClip != null)
				clonedEV.bookClip = bookClip.clone();			
			if(clonedEV.screenInfo != null)
				clonedEV.screenInfo = screenInfo.clone();			
			if(clonedEV.guiBorderEvent != null)
				clonedEV.guiBorderEvent = guiBorderEvent.clone();			
			if(clonedEV.caretInfoEvent != null)
				clonedEV.caretInfoEvent = caretInfoEvent.clone();			
			if(clonedEV.caretPos != null)
				clonedEV.caretPos = caretPos.clone();			
			if(clonedEV.guiFontEvent != null)
				clonedEV.guiFontEvent = guiFontEvent.clone();			
			if(clonedEV.bwpGrapAttrInfo != null)
				clonedEV.bwpGrapAttrInfo = bwpGrapAttrInfo.clone();			
			if(clonedEV.bwpOpInfo != null)
				clonedEV.bwpOpInfo = bwpOpInfo.clone();			
			if(clonedEV.bwpSplitCellMaxNum != null)
				clonedEV.bwpSplitCellMaxNum = bwpSplitCellMaxNum.clone();			
			if(clonedEV.invalidDrawInfo != null)
				clonedEV.invalidDrawInfo = invalidDrawInfo.clone();			
			if(clonedEV.sheetFormatInfo != null)
				clonedEV.sheetFormatInfo = sheetFormatInfo.clone();			
			if(clonedEV.sheetRange != null)
				clonedEV.sheetRange = sheetRange.clone();			
			if(clonedEV.sheetAutoFilterContext != null)
				clonedEV.sheetAutoFilterContext = sheetAutoFilterContext.clone();			
			if(clonedEV.sheetCellInfo != null)
				clonedEV.sheetCellInfo = sheetCellInfo.clone();			
			if(clonedEV.sheetInfo != null)
				clonedEV.sheetInfo = sheetInfo.clone();			
			if(clonedEV.tableStyleInfo != null)
				clonedEV.tableStyleInfo = tableStyleInfo.clone();			
			if(clonedEV.slideTransitionInfo != null)
				clonedEV.slideTransitionInfo = slideTransitionInfo.clone();			
			if(clonedEV.slideAnimationInfo != null)
				clonedEV.slideAnimationInfo = slideAnimationInfo.clone();			
			if(clonedEV.guiSheetChartEvent != null)
				clonedEV.guiSheetChartEvent = guiSheetChartEvent.clone();			
			if(clonedEV.summaryInfo != null)
				clonedEV.summaryInfo = (SUMMARY_DATA) summaryInfo.clone();			
			if(clonedEV.guiSheetChartTitleInfoEvent != null)
				clonedEV.guiSheetChartTitleInfoEvent = guiSheetChartTitleInfoEvent.clone();			
			if(clonedEV.guiSheetChartAxesInfoEvent != null)
				clonedEV.guiSheetChartAxesInfoEvent = guiSheetChartAxesInfoEvent.clone();
			if(clonedEV.ChartFontData != null)
				clonedEV.ChartFontData = ChartFontData.clone();	
			if(clonedEV.guiSheetChartDataLabelInfoEvent != null)
				clonedEV.guiSheetChartDataLabelInfoEvent = guiSheetChartDataLabelInfoEvent.clone();			
			if(clonedEV.scrollInfoEditor != null)
				clonedEV.scrollInfoEditor = scrollInfoEditor.clone();			
			if(clonedEV.bulletType != null)
				clonedEV.bulletType = bulletType.clone();			
			if(clonedEV.cellProperty != null)
				clonedEV.cellProperty = cellProperty.clone();			
			if(clonedEV.drawCellLine != null)
				clonedEV.drawCellLine = drawCellLine.clone();			
			if(clonedEV.guidesInfo != null)
				clonedEV.guidesInfo = guidesInfo.clone();			
			if(clonedEV.tableGuides != null)
				clonedEV.tableGuides = tableGuides.clone();			
			if(clonedEV.paperInfo != null)
				clonedEV.paperInfo = paperInfo.clone();			
			if(clonedEV.sectionInfo != null)
				clonedEV.sectionInfo = sectionInfo.clone();			
			
			// Array clone() is shallow. The copy gets its own array, but both arrays hold the same
			// PAGE_DISPLAY_INFO elements, and those were built with this EV as owner. Replacing a
			// slot in one array leaves the other alone; changing an element's contents shows in
			// both.
			if(clonedEV.pageDisplayInfo != null)
				clonedEV.pageDisplayInfo = pageDisplayInfo.clone();
			
			if(clonedEV.bwpChart != null)
				clonedEV.bwpChart = bwpChart.clone();			
			if(clonedEV.dualViewPos != null)
				clonedEV.dualViewPos = dualViewPos.clone();			
			if(clonedEV.PdfBookmarkListItem != null)
				clonedEV.PdfBookmarkListItem = PdfBookmarkListItem.clone();			
			if(clonedEV.touchInfo != null)
				clonedEV.touchInfo = touchInfo.clone();			
			if(clonedEV.shapeEffect != null)
				clonedEV.shapeEffect = shapeEffect.clone();			
			if(clonedEV.shapeQuickStyleInfo != null)
				clonedEV.shapeQuickStyleInfo = shapeQuickStyleInfo.clone();			
			if(clonedEV.shapeFillInfo != null)
				clonedEV.shapeFillInfo = shapeFillInfo.clone();			
			if(clonedEV.shapeLineColorInfo != null)
				clonedEV.shapeLineColorInfo = shapeLineColorInfo.clone();			
			if(clonedEV.shapeLineStyleInfo != null)
				clonedEV.shapeLineStyleInfo = shapeLineStyleInfo.clone();			
			if(clonedEV.shapeShadowInfo != null)
				clonedEV.shapeShadowInfo = shapeShadowInfo.clone();			
			if(clonedEV.shapeReflectionInfo != null)
				clonedEV.shapeReflectionInfo = shapeReflectionInfo.clone();			
			if(clonedEV.shapeGlowInfo != null)
				clonedEV.shapeGlowInfo = shapeGlowInfo.clone();			
			if(clonedEV.shapeSoftEdgeInfo != null)
				clonedEV.shapeSoftEdgeInfo = shapeSoftEdgeInfo.clone();			
			if(clonedEV.shape3DFormatInfo != null)
				clonedEV.shape3DFormatInfo = shape3DFormatInfo.clone();			
			if(clonedEV.shape3DRotationInfo != null)
				clonedEV.shape3DRotationInfo = shape3DRotationInfo.clone();			
			if(clonedEV.shapePictureCorrectionInfo != null)
				clonedEV.shapePictureCorrectionInfo = shapePictureCorrectionInfo.clone();			
			if(clonedEV.shapePictureColorInfo != null)
				clonedEV.shapePictureColorInfo = shapePictureColorInfo.clone();			
			if(clonedEV.shapeArtisticEffectInfo != null)
				clonedEV.shapeArtisticEffectInfo = shapeArtisticEffectInfo.clone();			
			if(clonedEV.shapeCroppingInfo != null)
				clonedEV.shapeCroppingInfo = shapeCroppingInfo.clone();			
			if(clonedEV.shapeSizeInfo != null)
				clonedEV.shapeSizeInfo = shapeSizeInfo.clone();			
			if(clonedEV.shapeLocationInfo != null)
				clonedEV.shapeLocationInfo = shapeLocationInfo.clone();			
			if(clonedEV.shapeTextboxInfo != null)
				clonedEV.shapeTextboxInfo = shapeTextboxInfo.clone();			
			if(clonedEV.memoCmdData != null)
				clonedEV.memoCmdData = memoCmdData.clone();			
			if(clonedEV.gestureEvent != null)
				clonedEV.gestureEvent = gestureEvent.clone();			
			if(clonedEV.fontAtt != null)
				clonedEV.fontAtt = fontAtt.clone();			
			if(clonedEV.sheetCellStyleInfo != null)
				clonedEV.sheetCellStyleInfo = sheetCellStyleInfo.clone();			
			if(clonedEV.paraAttInfo != null)
				clonedEV.paraAttInfo = paraAttInfo.clone();			
			if(clonedEV.shapeProperty != null)
				clonedEV.shapeProperty = shapeProperty.clone();			
			if(clonedEV.shapeEdit != null)
				clonedEV.shapeEdit = shapeEdit.clone();			
			if(clonedEV.shapePictureCompression != null)
				clonedEV.shapePictureCompression = shapePictureCompression.clone();			
			if(clonedEV.mediaInfo != null)
				clonedEV.mediaInfo = mediaInfo.clone();			
			if(clonedEV.watermark != null)
				clonedEV.watermark = watermark.clone();			
			if(clonedEV.sheetFormat != null)
				clonedEV.sheetFormat = sheetFormat.clone();			
			if(clonedEV.sheetReplaceFormatInfo != null)
				clonedEV.sheetReplaceFormatInfo = sheetReplaceFormatInfo.clone();			
			if(clonedEV.protectedRanges != null)
				clonedEV.protectedRanges = protectedRanges.clone();			
			if(clonedEV.chartAxesLayoutInfo != null)
				clonedEV.chartAxesLayoutInfo = chartAxesLayoutInfo.clone();			
			if(clonedEV.hyperLinkEditor != null)
				clonedEV.hyperLinkEditor = hyperLinkEditor.clone();			
			if(clonedEV.sheetFillCellInfo != null)
				clonedEV.sheetFillCellInfo = sheetFillCellInfo.clone();			
			if(clonedEV.printInfo != null)
				clonedEV.printInfo = printInfo.clone();			
			if(clonedEV.chartDataTableInfo != null)
				clonedEV.chartDataTableInfo = chartDataTableInfo.clone();			
			if(clonedEV.wordCountStatistics != null)
				clonedEV.wordCountStatistics = wordCountStatistics.clone();
			if(clonedEV.showEditSymbolInfo != null)
				clonedEV.showEditSymbolInfo = showEditSymbolInfo.clone();		
			if(clonedEV.textBorderLineInfo != null)
				clonedEV.textBorderLineInfo = textBorderLineInfo.clone();			
			if(clonedEV.pptSize != null)
				clonedEV.pptSize = pptSize.clone();			
			if(clonedEV.outlineModeLayoutInfo != null)
				clonedEV.outlineModeLayoutInfo = outlineModeLayoutInfo.clone();			
			if(clonedEV.sheetSparklineInfo != null)
				clonedEV.sheetSparklineInfo = sheetSparklineInfo.clone();			
			if(clonedEV.wordBorder != null)
				clonedEV.wordBorder = wordBorder.clone();			
			if(clonedEV.themeColorPalette != null)
				clonedEV.themeColorPalette = themeColorPalette.clone();			
			if(clonedEV.wordShadingInfo != null)
				clonedEV.wordShadingInfo = wordShadingInfo.clone();	
			if(clonedEV.slideSection != null)
				clonedEV.slideSection = slideSection.clone();	
			
			if(clonedEV.tableAtt != null)
				clonedEV.tableAtt = tableAtt.clone();	
			if(clonedEV.objectLists != null)
				clonedEV.objectLists = objectLists.clone();	
			if(clonedEV.obejctShowHide != null)
				clonedEV.obejctShowHide = obejctShowHide.clone();	
			if(clonedEV.sheetCellMultiFormat != null)
				clonedEV.sheetCellMultiFormat = sheetCellMultiFormat.clone();	
			if(clonedEV.wordConCurInfo != null)
				clonedEV.wordConCurInfo = wordConCurInfo.clone();	
			if(clonedEV.themeColorScheme != null)
				clonedEV.themeColorScheme = themeColorScheme.clone();	
			if(clonedEV.chartErrorBarInfo != null)
				clonedEV.chartErrorBarInfo = chartErrorBarInfo.clone();	
			if(clonedEV.tableInfo != null)
				clonedEV.tableInfo = tableInfo.clone();	
			if(clonedEV.sheetScrollInfo != null)
				clonedEV.sheetScrollInfo = sheetScrollInfo.clone();	
			if(clonedEV.paraTabInfo != null)
				clonedEV.paraTabInfo = paraTabInfo.clone();	
			if(clonedEV.encloseCharInfo != null)
				clonedEV.encloseCharInfo = encloseCharInfo.clone();	
			if(clonedEV.dropCapInfo != null)
				clonedEV.dropCapInfo = dropCapInfo.clone();	
			
			if(clonedEV.definedNames != null)
				clonedEV.definedNames = definedNames.clone();			
			if(clonedEV.useRanges != null)
				clonedEV.useRanges = useRanges.clone();			
			if(clonedEV.sheetDefinedNames != null)
				clonedEV.sheetDefinedNames = sheetDefinedNames.clone();	
			if(clonedEV.sheetEditCFS != null)
				clonedEV.sheetEditCFS = sheetEditCFS.clone();
			if(clonedEV.sheetEditCF != null)
				clonedEV.sheetEditCF = sheetEditCF.clone();
			if(clonedEV.pptSlideFooter != null)
				clonedEV.pptSlideFooter = pptSlideFooter.clone();
			if(clonedEV.chartSeriesFilter != null)
				clonedEV.chartSeriesFilter = chartSeriesFilter.clone();
			if(clonedEV.categoryFilterInfo != null)
				clonedEV.categoryFilterInfo = categoryFilterInfo.clone();
			if(clonedEV.slideShowSetting != null)
				clonedEV.slideShowSetting = slideShowSetting.clone();		
			if(clonedEV.thumbnailData != null)
				clonedEV.thumbnailData = thumbnailData.clone();
			if(clonedEV.sortingInfo != null)
				clonedEV.sortingInfo = sortingInfo.clone();
			if(clonedEV.headerFooterEdit != null)
				clonedEV.headerFooterEdit = headerFooterEdit.clone();
			if(clonedEV.headerFooterTemplate != null)
				clonedEV.headerFooterTemplate = headerFooterTemplate.clone();
			if(clonedEV.headerFooterNavigation != null)
				clonedEV.headerFooterNavigation = headerFooterNavigation.clone();
			if(clonedEV.headerFooterOption != null)
				clonedEV.headerFooterOption = headerFooterOption.clone();
			if(clonedEV.headerFooterPosition != null)
				clonedEV.headerFooterPosition = headerFooterPosition.clone();
			if(clonedEV.headerFooter != null)
				clonedEV.headerFooter = headerFooter.clone();	
			if(clonedEV.wordChangesData != null)
				clonedEV.wordChangesData = wordChangesData.clone();	
			if(clonedEV.textWrap != null)
				clonedEV.textWrap = textWrap.clone();
			if(clonedEV.textEffectData != null)
				clonedEV.textEffectData = textEffectData.clone();
			if(clonedEV.wordChangesTracMode != null)
				clonedEV.wordChangesTracMode = wordChangesTracMode.clone();
			if(clonedEV.shapePattern != null)
				clonedEV.shapePattern = shapePattern.clone();
			if(clonedEV.shapePicture != null)
				clonedEV.shapePicture = shapePicture.clone();
			if(clonedEV.pgnumFormatInfo != null)
				clonedEV.pgnumFormatInfo = pgnumFormatInfo.clone();
			if(clonedEV.fitTextData != null)
				clonedEV.fitTextData = fitTextData.clone();
			if(clonedEV.themeData != null)
				clonedEV.themeData = themeData.clone();
			if(clonedEV.sheetProtectOption != null)
				clonedEV.sheetProtectOption = sheetProtectOption.clone();
			if(clonedEV.multilevelInfo != null)
				clonedEV.multilevelInfo = multilevelInfo.clone();
			
			if(clonedEV.sheetPivottableInfo != null)
				clonedEV.sheetPivottableInfo = sheetPivottableInfo.clone();
			
			if(clonedEV.tablePenCmdData != null)
				clonedEV.tablePenCmdData = tablePenCmdData.clone();
			
			if(clonedEV.rotation3dValueInfo != null)
				clonedEV.rotation3dValueInfo = rotation3dValueInfo.clone();
			if(clonedEV.sheetAllFindListValue != null)
				clonedEV.sheetAllFindListValue = sheetAllFindListValue.clone();
			if(clonedEV.paraAsianInfo != null)
				clonedEV.paraAsianInfo = paraAsianInfo.clone();
			if(clonedEV.noteInfo != null)
				clonedEV.noteInfo = noteInfo.clone();
			if(clonedEV.chartStyleList != null)
				clonedEV.chartStyleList = chartStyleList.clone();
			if(clonedEV.slideCustomShow != null)
				clonedEV.slideCustomShow = slideCustomShow.clone();
			if(clonedEV.pptTextBoxColumn != null)
				clonedEV.pptTextBoxColumn = pptTextBoxColumn.clone();
			if(clonedEV.customThemeColorThumbnail != null)
				clonedEV.customThemeColorThumbnail = customThemeColorThumbnail.clone();
			if(clonedEV.picture != null)
				clonedEV.picture = picture.clone();
			if(clonedEV.fieldFormulaCMD != null)
				clonedEV.fieldFormulaCMD = fieldFormulaCMD.clone();
			if(clonedEV.sheetCalculationMode != null)
				clonedEV.sheetCalculationMode = sheetCalculationMode.clone();
			if(clonedEV.bookmarkInfo != null)
				clonedEV.bookmarkInfo = bookmarkInfo.clone();
			if(clonedEV.sheetBorderInfoEvent != null)
				clonedEV.sheetBorderInfoEvent = sheetBorderInfoEvent.clone();
			if(clonedEV.edit != null)
				clonedEV.edit = edit.clone();
			if(clonedEV.animationInfo != null)
				clonedEV.animationInfo = animationInfo.clone();
			if(clonedEV.autoCorrectionOption != null)
				clonedEV.autoCorrectionOption = autoCorrectionOption.clone();
			if(clonedEV.sheetAlignment != null)
				clonedEV.sheetAlignment = sheetAlignment.clone();
			if(clonedEV.sheetAlignmentEx != null)
				clonedEV.sheetAlignmentEx = sheetAlignmentEx.clone();
			if(clonedEV.collaborationCoworker != null)
				clonedEV.collaborationCoworker = collaborationCoworker.clone();
			if(clonedEV.collaborationCoworkers != null)
				clonedEV.collaborationCoworkers = collaborationCoworkers.clone();
			if(clonedEV.clbsheetSelection != null)
				clonedEV.clbsheetSelection = clbsheetSelection.clone();
			if(clonedEV.clbsheetSelectionList != null)
				clonedEV.clbsheetSelectionList = clbsheetSelectionList.clone();
			if(clonedEV.chartHide != null)
				clonedEV.chartHide = chartHide.clone();
			if(clonedEV.chartSerialData != null)
				clonedEV.chartSerialData = chartSerialData.clone();
			if(clonedEV.chartData != null)
				clonedEV.chartData = chartData.clone();
			if(clonedEV.chartCreateModify != null)
				clonedEV.chartCreateModify = chartCreateModify.clone();
			if(clonedEV.chartTitle != null)
				clonedEV.chartTitle = chartTitle.clone();
			if(clonedEV.chartDataLabel != null)
				clonedEV.chartDataLabel = chartDataLabel.clone();
			if(clonedEV.chartFont != null)
				clonedEV.chartFont = chartFont.clone();
			if(clonedEV.chartAxes != null)
				clonedEV.chartAxes = chartAxes.clone();
			if(clonedEV.chartCategoryAxis != null)
				clonedEV.chartCategoryAxis = chartCategoryAxis.clone();
			if(clonedEV.chartValueAxis != null)
				clonedEV.chartValueAxis = chartValueAxis.clone();
			if(clonedEV.chartLabelFormat != null)
				clonedEV.chartLabelFormat = chartLabelFormat.clone();
			if(clonedEV.chartAxisLayout != null)
				clonedEV.chartAxisLayout = chartAxisLayout.clone();
			if(clonedEV.chartStyle != null)
				clonedEV.chartStyle = chartStyle.clone();
			if(clonedEV.chartElementSelection != null)
				clonedEV.chartElementSelection = chartElementSelection.clone();
			if(clonedEV.chartDataTable != null)
				clonedEV.chartDataTable = chartDataTable.clone();
			if(clonedEV.chartSelect != null)
				clonedEV.chartSelect = chartSelect.clone();
			if(clonedEV.sheetSparklineColorInfo != null)
				clonedEV.sheetSparklineColorInfo = sheetSparklineColorInfo.clone();
			if(clonedEV.sheetCellFormat != null)
				clonedEV.sheetCellFormat = sheetCellFormat.clone();
			if(clonedEV.sheetCellFormatEvent != null)
				clonedEV.sheetCellFormatEvent = sheetCellFormatEvent.clone();
			if(clonedEV.sheetNumberFormat != null)
				clonedEV.sheetNumberFormat = sheetNumberFormat.clone();
			if(clonedEV.sheetFont != null)
				clonedEV.sheetFont = sheetFont.clone();
			if(clonedEV.sheetFill != null)
				clonedEV.sheetFill = sheetFill.clone();
			if(clonedEV.sheetBorder != null)
				clonedEV.sheetBorder = sheetBorder.clone();
			if(clonedEV.sheetProtection != null)
				clonedEV.sheetProtection = sheetProtection.clone();
			if(clonedEV.sheetBorderInfo != null)
				clonedEV.sheetBorderInfo = sheetBorderInfo.clone();
			if(clonedEV.sheetGradientFill != null)
				clonedEV.sheetGradientFill = sheetGradientFill.clone();
			if(clonedEV.LOWVISIONBOOKMARK_INFO != null)
				clonedEV.LOWVISIONBOOKMARK_INFO = LOWVISIONBOOKMARK_INFO.clone();
			if(clonedEV.collaborationContent != null)
				clonedEV.collaborationContent = collaborationContent.clone();
			if(clonedEV.collaborationUpdateContent != null)
				clonedEV.collaborationUpdateContent = collaborationUpdateContent.clone();
			if(clonedEV.paperLayoutPreset != null)
				clonedEV.paperLayoutPreset = paperLayoutPreset.clone();
			if(clonedEV.locale != null)
				clonedEV.locale = locale.clone();
			if(clonedEV.textFlow != null)
				clonedEV.textFlow = textFlow.clone();
			if(clonedEV.pptslidePageList != null)
				clonedEV.pptslidePageList = pptslidePageList.clone();
			if(clonedEV.pptslideInsdel != null)
				clonedEV.pptslideInsdel = pptslideInsdel.clone();
			if(clonedEV.newDoc != null)
				clonedEV.newDoc = newDoc.clone();
			
			return clonedEV;
		}
		catch( CloneNotSupportedException e )
		{
			// Any CloneNotSupportedException, whether from super.clone() or from a member's
			// clone(), makes the whole copy fail and return null, so callers must check the
			// result. EV implements Cloneable, so super.clone() itself does not throw here.
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Builds the array once, sized by nPageDisplayCount at that moment (5 unless it was changed
	 * earlier). Changing nPageDisplayCount afterwards does not resize it. Every slot is filled, so
	 * indexes 0 to length-1 never yield null. clear() never touches this array.
	 */
	public PAGE_DISPLAY_INFO[] getPageDisplayInfo()
	{
		if(pageDisplayInfo == null )
		{
			pageDisplayInfo = new PAGE_DISPLAY_INFO[nPageDisplayCount];
			for( int i = 0; i < pageDisplayInfo.length; i++ )
				pageDisplayInfo[i] = new PAGE_DISPLAY_INFO(this);
		}
		return pageDisplayInfo;	
	}

	
	// ANIMATION_INFO --------------------------------------------------------
	public ANIMATION_INFO getAnimationInfo()
	{		
		// The first call creates the object. Every later call replaces the stored object with a
		// clone of it and returns that clone. An object obtained earlier is then no longer the one
		// held here: its state so far is copied, but edits made to it after this call are not seen
		// through this EV, and clear() resets only the object currently stored. If clone() throws,
		// the exception is dropped and the current object is returned unchanged. The other getters
		// that have an else branch with clone() follow this same contract.
		if( animationInfo == null )
		{
			animationInfo = new ANIMATION_INFO(this);
		}
		else
		{
			try
			{
				animationInfo = animationInfo.clone();
			}catch (CloneNotSupportedException e) {}
		}
		
		return animationInfo;	
	}
	
	// AUTO_CORRECTION_OPTION --------------------------------------------------------
	public AUTO_CORRECTION_OPTION getAutoCorrectionOption()
	{
		// Clone-on-read: each later call stores a fresh clone and returns it, detaching earlier
		// references.
		if( autoCorrectionOption == null )
		{
			autoCorrectionOption = new AUTO_CORRECTION_OPTION(this);
		}
		else
		{
			try
			{
				autoCorrectionOption = autoCorrectionOption.clone();
			}catch (CloneNotSupportedException e) {}
		}
		
		
		return autoCorrectionOption;	
	}
	// BOOK_CLIP --------------------------------------------------------
	public BOOK_CLIP getBookClip()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bookClip == null )
		{
			bookClip = new BOOK_CLIP(this);
		}
		
		return bookClip;	
	}
	
	// BOOKMARK_INFO --------------------------------------------------------
	public BOOKMARK_INFO getBookmarkInfo()
	{
		// Clone-on-read; a reference from an earlier call stops tracking the stored object after
		// the next call.
		if( bookmarkInfo == null )
		{
			bookmarkInfo = new BOOKMARK_INFO(this);
		}
		else
		{
			try
			{
				bookmarkInfo = bookmarkInfo.clone();
			}catch (CloneNotSupportedException e) {}
		}
		
		
		return bookmarkInfo;	
	}
	
	// BOOKMARK_LABEL --------------------------------------------------------
	public BOOKMARK_LABEL getBookmarkLabel()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bookmarkLabel == null )
		{
			bookmarkLabel = new BOOKMARK_LABEL(this);
		}		
		
		return bookmarkLabel;	
	}
	
	// BULLET_TYPE --------------------------------------------------------
	public BULLET_TYPE getBulletType()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bulletType == null )
		{
			bulletType = new BULLET_TYPE(this);
		}		
		
		return bulletType;	
	}
	
	// BWP_CHART --------------------------------------------------------
	public BWP_CHART getBwpChart()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bwpChart == null )
		{
			bwpChart = new BWP_CHART(this);
		}		
		
		return bwpChart;	
	}
	
	// BWP_GRAP_ATTR_INFO --------------------------------------------------------
    public BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bwpGrapAttrInfo == null )
		{
			bwpGrapAttrInfo = new BWP_GRAP_ATTR_INFO(this);
		}		
		
		return bwpGrapAttrInfo;	
	}
	
	// BWP_OP_INFO --------------------------------------------------------
    public BWP_OP_INFO getBwpOpInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bwpOpInfo == null )
		{
			bwpOpInfo = new BWP_OP_INFO(this);
		}		
		
		return bwpOpInfo;	
	}
	
	// BWP_SPLITCELL_MAXNUM --------------------------------------------------------
    public BWP_SPLITCELL_MAXNUM getBwpSplitCellMaxNum()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( bwpSplitCellMaxNum == null )
		{
			bwpSplitCellMaxNum = new BWP_SPLITCELL_MAXNUM(this);
		}		
		
		return bwpSplitCellMaxNum;	
	}
	
	// CARET_INFO --------------------------------------------------------
    public CARET_INFO getCaretInfoEvent()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( caretInfoEvent == null )
		{
			caretInfoEvent = new CARET_INFO(this);
		}		
		
		return caretInfoEvent;	
	}
	
	// CARET_POS --------------------------------------------------------
    public CARET_POS getCaretPos()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( caretPos == null )
		{
			caretPos = new CARET_POS(this);
		}		
		
		return caretPos;	
	}	
	
	// CHART_CATEGORY_FILTER_INFO--------------------------------------------------------
	public CHART_CATEGORY_FILTER_INFO getCategoryFilterInfo()
	{
		// Clone-on-read; exceptions from clone() are swallowed and the current object is kept.
		if( categoryFilterInfo == null )
		{
			categoryFilterInfo = new CHART_CATEGORY_FILTER_INFO(this);
		}
		else
		{
			try
			{
				categoryFilterInfo = categoryFilterInfo.clone();
			}catch (CloneNotSupportedException e) {}
		}
		
		
		return categoryFilterInfo;	
	}
	
	// CELL_PROPERTY --------------------------------------------------------
    public CELL_PROPERTY getCellProperty()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( cellProperty == null )
		{
			cellProperty = new CELL_PROPERTY(this);
		}		
		
		return cellProperty;	
	}

	// CHART_AXES --------------------------------------------------------
	public CHART_AXES getChartAxes()
	{
		// Clone-on-read; each call after the first replaces the stored object with its clone.
		if( chartAxes == null )
		{
			chartAxes = new CHART_AXES(this);		
		}
		else
	 	{
			try{
				chartAxes = chartAxes.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartAxes;	
	}
	
	// CHART_AXISLAYOUT --------------------------------------------------------
	public CHART_AXISLAYOUT getChartAxisLayout()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartAxisLayout == null )
		{
			chartAxisLayout = new CHART_AXISLAYOUT(this);		
		}
		else
		{
			try{
				chartAxisLayout = chartAxisLayout.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartAxisLayout;	
	}
	
	// CHART_AXES_LAYOUT_INFO --------------------------------------------------------
	public CHART_AXES_LAYOUT_INFO getChartAxisLayoutInfo()
	{
		// Returns the chartAxesLayoutInfo field, the same object every call, with no clone on
		// read.
		if( chartAxesLayoutInfo == null )
		{
			chartAxesLayoutInfo = new CHART_AXES_LAYOUT_INFO(this);		
		}
		
		return chartAxesLayoutInfo;	
	}
	
	// CHART_CATEGORY_AXIS --------------------------------------------------------
	public CHART_CATEGORY_AXIS getChartCategoryAxis()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartCategoryAxis == null )
		{
			chartCategoryAxis = new CHART_CATEGORY_AXIS(this);
		}
		else
		{
			try{
				chartCategoryAxis = chartCategoryAxis.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartCategoryAxis;	
	}
	
	
	// CHART_CREATE_MODIFY --------------------------------------------------------
	public CHART_CREATE_MODIFY getChartCreateModify()
	{
		// Clone-on-read; each later call hands out a new clone and keeps it as the stored object.
		if( chartCreateModify == null )
		{
			chartCreateModify = new CHART_CREATE_MODIFY(this);
		}
		else
		{
			try{
				chartCreateModify = chartCreateModify.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartCreateModify;	
	}
	
	// CHART_DATA --------------------------------------------------------
	public CHART_DATA getChartData()
	{
		// Clone-on-read, unlike getNewChartData, which never stores what it returns.
		if( chartData == null )
		{
			chartData = new CHART_DATA(this);
		}
		else
		{
			try{
				chartData = chartData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartData;	
	}
	
	// CHART_DATALABEL --------------------------------------------------------
	public CHART_DATALABEL getChartDataLabel()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartDataLabel == null )
		{
			chartDataLabel = new CHART_DATALABEL(this);
		}
		else
		{
			try{
				chartDataLabel = chartDataLabel.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartDataLabel;	
	}
	
	// CHART_TABLE --------------------------------------------------------
	public CHART_TABLE getChartDataTable()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartDataTable == null )
		{
			chartDataTable = new CHART_TABLE(this);
		}
		else
		{
			try{
				chartDataTable = chartDataTable.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartDataTable;	
	}
	
	// GUI_SHEET_CHART_DATATABLEINFO_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_DATATABLEINFO_EVENT getChartDataTableInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( chartDataTableInfo == null )
		{
			chartDataTableInfo = new GUI_SHEET_CHART_DATATABLEINFO_EVENT(this);		
		}
		
		return chartDataTableInfo;	
	}
	
	// CHART_ELEMENT_SELECTION --------------------------------------------------------
	public CHART_ELEMENT_SELECTION getChartElementSelection()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartElementSelection == null )
		{
			chartElementSelection = new CHART_ELEMENT_SELECTION(this);
		}
		else
		{
			try{
				chartElementSelection = chartElementSelection.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartElementSelection;	
	}
	
	// CHART_ERRORBAR_DETAIL_INFO --------------------------------------------------------
	public CHART_ERRORBAR_DETAIL_INFO getChartErrorBarInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartErrorBarInfo == null )
		{
			chartErrorBarInfo = new CHART_ERRORBAR_DETAIL_INFO(this);
		}
		else
		{
			try{
				chartErrorBarInfo = chartErrorBarInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartErrorBarInfo;	
	}
	
	// CHART_FONT --------------------------------------------------------
	public CHART_FONT getChartFont()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartFont == null )
		{
			chartFont = new CHART_FONT(this);
		}
		else
		{
			try{
				chartFont = chartFont.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartFont;	
	}
	
	// CHART_HIDE --------------------------------------------------------
	public CHART_HIDE getChartHide()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartHide == null )
		{
			chartHide = new CHART_HIDE(this);
		}
		else
		{
			try{
				chartHide = chartHide.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartHide;	
	}
	
	// CHART_LABEL_FORMAT --------------------------------------------------------
	public CHART_LABEL_FORMAT getChartLabelFormat()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartLabelFormat == null )
		{
			chartLabelFormat = new CHART_LABEL_FORMAT(this);
		}
		else
		{
			try{
				chartLabelFormat = chartLabelFormat.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartLabelFormat;	
	}
	
	// CHART_SELECT --------------------------------------------------------
	public CHART_SELECT getChartSelect()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartSelect == null )
		{
			chartSelect = new CHART_SELECT(this);
		}
		else
		{
			try{
				chartSelect = chartSelect.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartSelect;	
	}
	
	// CHART_SERIES_FILTER_INFO
	public CHART_SERIES_FILTER_INFO getChartSeriesFilterInfo()
	{
		// Clone-on-read. clear() never resets this field, so its contents outlive a clear() call.
		if( chartSeriesFilter == null )
		{
			chartSeriesFilter = new CHART_SERIES_FILTER_INFO(this);
		}
		else
		{
			try{
				chartSeriesFilter = chartSeriesFilter.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartSeriesFilter;	
	}
	
	// CHART_SERIAL_DATA --------------------------------------------------------
	public CHART_SERIAL_DATA getChartSerialData()
	{
		// Clone-on-read. Unlike most members, the first instance is built without this EV passed
		// in.
		if( chartSerialData == null )
		{
			chartSerialData = new CHART_SERIAL_DATA();
		}
		else
		{
			try{
				chartSerialData = chartSerialData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartSerialData;	
	}
	
	// CHART_STYLE --------------------------------------------------------
	public CHART_STYLE getChartStyle()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartStyle == null )
		{
			chartStyle = new CHART_STYLE(this);
		}
		else
		{
			try{
				chartStyle = chartStyle.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartStyle;	
	}	
	
	// CHART_STYLE_LIST_INFO --------------------------------------------------------
	public CHART_STYLE_LIST_INFO getChartStyleList()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartStyleList == null )
		{
			chartStyleList = new CHART_STYLE_LIST_INFO(this);
		}
		else
		{
			try{
				chartStyleList = chartStyleList.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartStyleList;	
	}	
	
	// CHART_TITLE --------------------------------------------------------
	public CHART_TITLE getChartTitle()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartTitle == null )
		{
			chartTitle = new CHART_TITLE(this);
		}
		else
		{
			try{
				chartTitle = chartTitle.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartTitle;	
	}
		
	// CHART_VALUE_AXIS --------------------------------------------------------
	public CHART_VALUE_AXIS getChartValueAxis()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( chartValueAxis == null )
		{
			chartValueAxis = new CHART_VALUE_AXIS(this);
		}
		else
		{
			try{
				chartValueAxis = chartValueAxis.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return chartValueAxis;	
	}
	
	// CLBSHEET_SELECTION
	public CLBSHEET_SELECTION getClbsheetSelection()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( clbsheetSelection == null )
		{
			clbsheetSelection = new CLBSHEET_SELECTION(this);
		}
		else
		{
			try{
				clbsheetSelection = clbsheetSelection.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return clbsheetSelection;	
	}
	// CLBSHEET_SELECTION_LIST
	public CLBSHEET_SELECTION_LIST getClbsheetSelectionList()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( clbsheetSelectionList == null )
		{
			clbsheetSelectionList = new CLBSHEET_SELECTION_LIST(this);
		}
		else
		{
			try{
				clbsheetSelectionList = clbsheetSelectionList.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return clbsheetSelectionList;	
	}
	// COLLABORATION_CONTENT
	public COLLABORATION_CONTENT getCollaborationContent()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( collaborationContent == null )
		{
			collaborationContent = new COLLABORATION_CONTENT(this);
		}
		else
		{
			try{
				collaborationContent = collaborationContent.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return collaborationContent;	
	}
	// COLLABORATION_COWORKER
	public COLLABORATION_COWORKER getCollaborationCoworker()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( collaborationCoworker == null )
		{
			collaborationCoworker = new COLLABORATION_COWORKER(this);
		}
		else
		{
			try{
				collaborationCoworker = collaborationCoworker.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return collaborationCoworker;	
	}
	// COLLABORATION_COWORKERS
	public COLLABORATION_COWORKERS getCollaborationCoworkers()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( collaborationCoworkers == null )
		{
			collaborationCoworkers = new COLLABORATION_COWORKERS(this);
		}
		else
		{
			try{
				collaborationCoworkers = collaborationCoworkers.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return collaborationCoworkers;	
	}
	
	// COLLABORATION_UPDATE_CONTENT
	public COLLABORATION_UPDATE_CONTENT getCollaborationUpdateContent()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( collaborationUpdateContent == null )
		{
			collaborationUpdateContent = new COLLABORATION_UPDATE_CONTENT(this);
		}
		else
		{
			try{
				collaborationUpdateContent = collaborationUpdateContent.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return collaborationUpdateContent;	
	}
	
	// CONFIG_INFO --------------------------------------------------------
	public CONFIG_INFO getConfigInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( configInfo == null )
		{
			configInfo = new CONFIG_INFO(this);		
		}
		
		return configInfo;	
	}
	
	// CUSTOM_THEME_COLOR_THUMBNAIL
	public CUSTOM_THEME_COLOR_THUMBNAIL getCustomThemeColorThumbnail()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( customThemeColorThumbnail == null )
		{
			customThemeColorThumbnail = new CUSTOM_THEME_COLOR_THUMBNAIL(this);
		}
		else
		{
			try{
				customThemeColorThumbnail = customThemeColorThumbnail.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return customThemeColorThumbnail;	
	}
	
	// SELECTED_DEFINED_NAMES --------------------------------------------------------
	public SELECTED_DEFINED_NAMES getDefinedNames()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( definedNames == null )
		{
			definedNames = new SELECTED_DEFINED_NAMES(this);
		}
		else
		{
			try{
				definedNames = definedNames.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return definedNames;	
	}

	// DRAW_CELLLINE --------------------------------------------------------
	public DRAW_CELLLINE getDrawCellLine()
	{
		// Same object on every call. Not reset by clear(); copied by clone().
		if( drawCellLine == null )
		{
			drawCellLine = new DRAW_CELLLINE(this);		
		}
		
		return drawCellLine;	
	}
	
	// DROPCAPINFO --------------------------------------------------------
	public DROPCAPINFO getDropCapInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( dropCapInfo == null )
		{
			dropCapInfo = new DROPCAPINFO(this);		
		}
		
		return dropCapInfo;	
	}	

	// DUALVIEW_POS --------------------------------------------------------
	public DUALVIEW_POS getDualViewPos()
	{
		// Same object on every call. Not reset by clear(); copied by clone().
		if( dualViewPos == null )
		{
			dualViewPos = new DUALVIEW_POS(this);		
		}
		
		return dualViewPos;	
	}
	
	// EDIT --------------------------------------------------------
	public EDIT getEdit()
	{
		// Clone-on-read. The first instance is built with no arguments, so it is not given this EV
		// as owner.
		if( edit == null )
		{
			edit = new EDIT();
		}
		else
		{
			try{
				edit = edit.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return edit;	
	}
	
    /**
     * Same object on every call, built without this EV as owner. Its contents survive clear() and
     * are shared with any clone of this EV.
     */
    public EDITOR_OBJECT_POINTARRAY getEditorObjectPointArray() {
        if( editorObjectPointArray == null )
        {
            editorObjectPointArray = new EDITOR_OBJECT_POINTARRAY();        
        }
        return editorObjectPointArray;
    }
    
	// ENCLOSE_CHAR_INFO --------------------------------------------------------
	public ENCLOSE_CHAR_INFO getEncloseCharInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( encloseCharInfo == null )
		{
			encloseCharInfo = new ENCLOSE_CHAR_INFO(this);		
		}
		
		return encloseCharInfo;	
	}
	// FIELD_FORMULA_CMD --------------------------------------------------------
	public FIELD_FORMULA_CMD getFieldFormulaCMD()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( fieldFormulaCMD == null )
		{
			fieldFormulaCMD = new FIELD_FORMULA_CMD(this);
		}
		else
		{
			try{
				fieldFormulaCMD = fieldFormulaCMD.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return fieldFormulaCMD;	
	}
	
	// FIT_TEXT_DATA --------------------------------------------------------
	public FIT_TEXT_DATA getFitTextData()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( fitTextData == null )
		{
			fitTextData = new FIT_TEXT_DATA(this);
		}
		else
		{
			try{
				fitTextData = fitTextData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return fitTextData;
	}
	
	// FONT_ATT --------------------------------------------------------
	public FONT_ATT getFontAtt()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( fontAtt == null )
		{
			fontAtt = new FONT_ATT(this);
		}
		else
		{
			try{
				fontAtt = fontAtt.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return fontAtt;	
	}
	// CHART_FONTDATA --------------------------------------------------------
	public CHART_FONTDATA getFontData()
	{
		// Returns the ChartFontData field, the same object every call. clear() does not reset it;
		// clone() copies it.
		if( ChartFontData == null )
		{
			ChartFontData = new CHART_FONTDATA(this);
		}		
		
		return ChartFontData;	
	}
	// FRAME_DETECTION_AREA --------------------------------------------------------
	public FRAME_DETECTION_AREA getFrameDetectionArea()
	{
		// Same object on every call. clear() leaves its contents alone; clone() copies it for a
		// cloned EV.
		if( frameDetectionArea == null )
		{
			frameDetectionArea = new FRAME_DETECTION_AREA(this);
		}		
		
		return frameDetectionArea;	
	}
	
	// GESTURE_EVENT --------------------------------------------------------
	public GESTURE_EVENT getGestureEvent()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( gestureEvent == null )
		{
			gestureEvent = new GESTURE_EVENT(this);
		}		
		
		return gestureEvent;	
	}
	
	// DRAW_GRADIENTCOLOR_INFO --------------------------------------------------------
	public DRAW_GRADIENTCOLOR_INFO getGradientDrawInfo()
	{
		// Same object on every call. It is stored in shapeGradientDrawInfo, which neither clear()
		// nor clone() touches, so an EV and its clone share it.
		if( shapeGradientDrawInfo == null )
		{
			shapeGradientDrawInfo = new DRAW_GRADIENTCOLOR_INFO(this);		
		}
		
		return shapeGradientDrawInfo;	
	}	
	
	// GUI_BORDER_EVENT --------------------------------------------------------
	public GUI_BORDER_EVENT getGuiBorderEvent()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( guiBorderEvent == null )
		{
			guiBorderEvent = new GUI_BORDER_EVENT(this);
		}
		
		return guiBorderEvent;	
	}
	
	// FONT_INFO --------------------------------------------------------
	public FONT_INFO getGuiFontEvent()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( guiFontEvent == null )
		{
			guiFontEvent = new FONT_INFO(this);
		}		
		
		return guiFontEvent;	
	}
	// GUI_SHEET_ALL_CHART_EVENT --------------------------------------------------------
	public GUI_SHEET_ALL_CHART_EVENT getGuiSheetAllChartEvent()
	{
		// Same object on every call. clear() does not reset it and clone() does not copy it, so an
		// EV and its clone share this instance.
		if( guiSheetAllChartEvent == null )
		{
			guiSheetAllChartEvent = new GUI_SHEET_ALL_CHART_EVENT(this);
		}		
		
		return guiSheetAllChartEvent;	
	}
	// GUI_SHEET_CHART_AXESINFO_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_AXESINFO_EVENT getGuiSheetChartAxesInfoEvent()
	{
		// Same object on every call. clear() does not reset it; clone() copies it.
		if( guiSheetChartAxesInfoEvent == null )
		{
			guiSheetChartAxesInfoEvent = new GUI_SHEET_CHART_AXESINFO_EVENT(this);
		}		
		
		return guiSheetChartAxesInfoEvent;	
	}	
	// GUI_SHEET_CHART_DATALABELINFO_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_DATALABELINFO_EVENT getGuiSheetChartDataLabelInfoEvent()
	{
		// Same object on every call. clear() does not reset it; clone() copies it.
		if( guiSheetChartDataLabelInfoEvent == null )
		{
			guiSheetChartDataLabelInfoEvent = new GUI_SHEET_CHART_DATALABELINFO_EVENT(this);
		}		
		
		return guiSheetChartDataLabelInfoEvent;	
	}
	// GUI_SHEET_CHART_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_EVENT getGuiSheetChartEvent()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( guiSheetChartEvent == null )
		{
			guiSheetChartEvent = new GUI_SHEET_CHART_EVENT(this);
		}		
		
		return guiSheetChartEvent;	
	}
	// GUI_SHEET_CHART_STYLEINFO_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_STYLEINFO_EVENT getGuiSheetChartStyleInfoEvent()
	{
		// Same object on every call. clear() does not reset it and clone() copies only the
		// reference, so an EV and its clone share it.
		if( guiSheetChartStyleInfoEvent == null )
		{
			guiSheetChartStyleInfoEvent = new GUI_SHEET_CHART_STYLEINFO_EVENT(this);		
		}
		
		return guiSheetChartStyleInfoEvent;	
	}	
	// GUI_SHEET_CHART_TITLEINFO_EVENT --------------------------------------------------------
	public GUI_SHEET_CHART_TITLEINFO_EVENT getGuiSheetChartTitleInfoEvent()
	{
		// Same object on every call. clear() does not reset it; clone() copies it.
		if( guiSheetChartTitleInfoEvent == null )
		{
			guiSheetChartTitleInfoEvent = new GUI_SHEET_CHART_TITLEINFO_EVENT(this);		
		}
		
		return guiSheetChartTitleInfoEvent;	
	}	
	// GUIDES_INFO --------------------------------------------------------
	public GUIDES_INFO getGuides()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( guidesInfo == null )
		{
			guidesInfo = new GUIDES_INFO(this);
		}		
		
		return guidesInfo;	
	}
	
	// HEADER_FOOTER --------------------------------------------------------
	public HEADER_FOOTER getHeaderFooter()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooter == null )
		{
			headerFooter = new HEADER_FOOTER(this);
		}
		else
		{
			try{
				headerFooter = headerFooter.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooter;
	}
	// HEADER_FOOTER_EDIT --------------------------------------------------------
	public HEADER_FOOTER_EDIT getHeaderFooterEdit()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooterEdit == null )
		{
			headerFooterEdit = new HEADER_FOOTER_EDIT(this);
		}
		else
		{
			try{
				headerFooterEdit = headerFooterEdit.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooterEdit;
	}
	// HEADER_FOOTER_NAVIGATION --------------------------------------------------------
	public HEADER_FOOTER_NAVIGATION getHeaderFooterNavigation()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooterNavigation == null )
		{
			headerFooterNavigation = new HEADER_FOOTER_NAVIGATION(this);
		}
		else
		{
			try{
				headerFooterNavigation = headerFooterNavigation.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooterNavigation;
	}
	// HEADER_FOOTER_OPTION --------------------------------------------------------
	public HEADER_FOOTER_OPTION getHeaderFooterOption()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooterOption == null )
		{
			headerFooterOption = new HEADER_FOOTER_OPTION(this);
		}
		else
		{
			try{
				headerFooterOption = headerFooterOption.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooterOption;
	}
	// HEADER_FOOTER_POSITION --------------------------------------------------------
	public HEADER_FOOTER_POSITION getHeaderFooterPosition()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooterPosition == null )
		{
			headerFooterPosition = new HEADER_FOOTER_POSITION(this);
		}
		else
		{
			try{
				headerFooterPosition = headerFooterPosition.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooterPosition;
	}	
	// HEADER_FOOTER_TEMPLATE --------------------------------------------------------
	public HEADER_FOOTER_TEMPLATE getHeaderFooterTemplate()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( headerFooterTemplate == null )
		{
			headerFooterTemplate = new HEADER_FOOTER_TEMPLATE(this);
		}
		else
		{
			try{
				headerFooterTemplate = headerFooterTemplate.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return headerFooterTemplate;
	}
	
	// HYPER_LINK_EDITOR --------------------------------------------------------
    public HYPER_LINK_EDITOR getHyperLinkEditor()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( hyperLinkEditor == null )
		{
			hyperLinkEditor = new HYPER_LINK_EDITOR( this );
		}		
		return hyperLinkEditor;	
	}
		
	// INVALID_DRAW_INFO --------------------------------------------------------
	public INVALID_DRAW_INFO getInvalidDrawInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( invalidDrawInfo == null )
		{
			invalidDrawInfo = new INVALID_DRAW_INFO(this);
		}		
		
		return invalidDrawInfo;	
	}	

	
	// LOWVISIONBOOKMARK_INFO --------------------------------------------------------
	public LOWVISIONBOOKMARK_INFO getLOWVISIONBOOKMARK_INFO()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( LOWVISIONBOOKMARK_INFO == null )
		{
			LOWVISIONBOOKMARK_INFO = new LOWVISIONBOOKMARK_INFO(this);
		}
		else
		{
			try{
				LOWVISIONBOOKMARK_INFO = LOWVISIONBOOKMARK_INFO.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return LOWVISIONBOOKMARK_INFO;	
	}
	
	// LOCALE --------------------------------------------------------
	public LOCALE getLocale()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( locale == null )
		{
			locale = new LOCALE(this);
		}
		else
		{
			try{
				locale = locale.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return locale;	
	}
	
	// TEXT_FLOW --------------------------------------------------------
	public TEXT_FLOW getTextFlow()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( textFlow == null )
		{
			textFlow = new TEXT_FLOW(this);
		}
		else
		{
			try{
				textFlow = textFlow.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return textFlow;	
	}
	
	// PPTSLIDE_PAGE_LIST --------------------------------------------------------
	public PPTSLIDE_PAGE_LIST getPptslidePageList()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( pptslidePageList == null )
		{
			pptslidePageList = new PPTSLIDE_PAGE_LIST(this);
		}
		else
		{
			try{
				pptslidePageList = pptslidePageList.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return pptslidePageList;	
	}
	
	// MANAGER_PPT_SIZE --------------------------------------------------------
	public MANAGER_PPT_SIZE getManagerPPTSize()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( pptSize == null )
		{
			pptSize = new MANAGER_PPT_SIZE(this);
		}		
		
		return pptSize;	
	}	
	
	// MEDIA_INFO --------------------------------------------------------
	public MEDIA_INFO getMediaInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( mediaInfo == null )
		{
			mediaInfo = new MEDIA_INFO(this);
		}		
		return mediaInfo;	
	}
	
	// MEMO_CMD_DATA --------------------------------------------------------
	public MEMO_CMD_DATA getMemoCmdData()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( memoCmdData == null )
		{
			memoCmdData = new MEMO_CMD_DATA(this);
		}		
		return memoCmdData;	
	}
	
	// MULTILEVEL_INFO --------------------------------------------------------
	public MULTILEVEL_INFO getMultilevelInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( multilevelInfo == null )
		{
			multilevelInfo = new MULTILEVEL_INFO(this);
		}		
		return multilevelInfo;	
	}
	
	// CHART_DATA --------------------------------------------------------
	public CHART_DATA getNewChartData()
	{
		// Returns a fresh CHART_DATA on every call and does not store it, so it neither replaces
		// nor affects the chartData returned by getChartData.
		return new CHART_DATA(this);
	}
	
	// SHEET_EDIT_C_F --------------------------------------------------------
	public SHEET_EDIT_C_F getNewSheetCF()
	{
		// Returns a fresh SHEET_EDIT_C_F on every call without storing it; sheetEditCF from
		// getSheetEditCF is left untouched.
		return new SHEET_EDIT_C_F(this);
	}
	
	// NoteInfo --------------------------------------------------------
	public NoteInfo getNoteInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( noteInfo == null )
		{
			noteInfo = new NoteInfo(this);
		}
		else
		{
			try{
				noteInfo = noteInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return noteInfo;	
	}
	
	// OUTLINEMODE_LAYOUT_INFO --------------------------------------------------------
    public OUTLINEMODE_LAYOUT_INFO getOutlineModeLayoutInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( outlineModeLayoutInfo == null )
		{
			outlineModeLayoutInfo = new OUTLINEMODE_LAYOUT_INFO(this);
		}		
		return outlineModeLayoutInfo;	
	}

	// PAPER_INFO --------------------------------------------------------
	public PAPER_INFO getPaperInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( paperInfo == null )
		{
			paperInfo = new PAPER_INFO(this);
		}		
		return paperInfo;	
	}
	// PAPER_LAYOUT_PRESET --------------------------------------------------------
	public PAPER_LAYOUT_PRESET getPaperLayoutPreset()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( paperLayoutPreset == null )
		{
			paperLayoutPreset = new PAPER_LAYOUT_PRESET(this);
		}
		else
		{
			try{
				paperLayoutPreset = paperLayoutPreset.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return paperLayoutPreset;	
	}
	
	// PARAASIAN_INFO --------------------------------------------------------
	public PARAASIAN_INFO getParaAsianInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( paraAsianInfo == null )
		{
			paraAsianInfo = new PARAASIAN_INFO(this);
		}
		else
		{
			try{
				paraAsianInfo = paraAsianInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return paraAsianInfo;	
	}
	// PARAATT_INFO --------------------------------------------------------
	public PARAATT_INFO getParaAttInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( paraAttInfo == null )
		{
			paraAttInfo = new PARAATT_INFO(this);
		}		
		return paraAttInfo;	
	}
	// PARATAB_INFO --------------------------------------------------------
	public PARATAB_INFO getParaTabInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( paraTabInfo == null )
		{
			paraTabInfo = new PARATAB_INFO(this);
		}		
		return paraTabInfo;	
	}
	
	// PDF_ANNOT_ITEM --------------------------------------------------------
    public PDF_ANNOT_ITEM getPdfAnnotationListItem()
	{
		// Same object on every call. It is never reset by clear() and never copied by clone(), so
		// an EV and its clone share it.
		if( PdfAnnotationListItem == null )
		{
			PdfAnnotationListItem = new PDF_ANNOT_ITEM(this);
		}		
		return PdfAnnotationListItem;	
	}	

	// PDF_BOOKMARK_LIST_ITEM --------------------------------------------------------
	public PDF_BOOKMARK_LIST_ITEM getPdfBookmarkListItem()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( PdfBookmarkListItem == null )
		{
			PdfBookmarkListItem = new PDF_BOOKMARK_LIST_ITEM(this);
		}
		else
		{
			try{
				PdfBookmarkListItem = PdfBookmarkListItem.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return PdfBookmarkListItem;	
	}
	
	// PGNUM_FORMAT_INFO --------------------------------------------------------
	public PGNUM_FORMAT_INFO getPgnumFormatInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( pgnumFormatInfo == null )
		{
			pgnumFormatInfo = new PGNUM_FORMAT_INFO(this);
		}
		else
		{
			try{
				pgnumFormatInfo = pgnumFormatInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return pgnumFormatInfo;
	}
	
	// PHOTO_ALBUM_PICTURE --------------------------------------------------------
	public PHOTO_ALBUM_PICTURE getPhotoAlbumPicture()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( picture == null )
		{
			picture = new PHOTO_ALBUM_PICTURE(this);
		}
		
		return picture;
	}
	
	// SLIDE_FOOTER --------------------------------------------------------
	public SLIDE_FOOTER getPptSlideFooter()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( pptSlideFooter == null )
		{
			pptSlideFooter = new SLIDE_FOOTER(this);		
		}
		
		return pptSlideFooter;	
	}
	
	// PPTTEXT_BOX_COLUMN --------------------------------------------------------
	public PPTTEXT_BOX_COLUMN getPPTTextBoxColumn()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( pptTextBoxColumn == null )
		{
			pptTextBoxColumn = new PPTTEXT_BOX_COLUMN(this);
		}
		else
		{
			try{
				pptTextBoxColumn = pptTextBoxColumn.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return pptTextBoxColumn;	
	}
	
	// SLIDE_CUSTOM_SHOW_INFO --------------------------------------------------------
	public SLIDE_CUSTOM_SHOW_INFO getPPTSlideCustomShow()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( slideCustomShow == null )
		{
			slideCustomShow = new SLIDE_CUSTOM_SHOW_INFO(this);
		}
		else
		{
			try{
				slideCustomShow = slideCustomShow.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return slideCustomShow;	
	}	
	
	// PPTSLIDE_INSDEL --------------------------------------------------------
	public PPTSLIDE_INSDEL getPptslideInsdel()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( pptslideInsdel == null )
		{
			pptslideInsdel = new PPTSLIDE_INSDEL(this);
		}
		else
		{
			try{
				pptslideInsdel = pptslideInsdel.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return pptslideInsdel;	
	}
	// NEW_DOC --------------------------------------------------------
	public NEW_DOC getNewDoc()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( newDoc == null )
		{
			newDoc = new NEW_DOC(this);
		}
		else
		{
			try{
				newDoc = newDoc.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return newDoc;
	}
	
	// PRINT_INFO --------------------------------------------------------
	public PRINT_INFO getPrintInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( printInfo == null )
		{
			printInfo = new PRINT_INFO(this);
		}		
		return printInfo;	
	}
	
	// PROPERTIES --------------------------------------------------------
	public PROPERTIES getProperties()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( properties == null )
		{
			properties = new PROPERTIES(this);
		}		
		return properties;	
	}
	// PROTECTED_RANGES --------------------------------------------------------
	public PROTECTED_RANGES getProtectedRanges()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( protectedRanges == null )
		{
			protectedRanges = new PROTECTED_RANGES(this);
		}
		else
		{
			try{
				protectedRanges = protectedRanges.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return protectedRanges;
	}
	
	// RANGE --------------------------------------------------------
	public RANGE getRange()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetRange == null )
		{
			sheetRange = new RANGE(this);
		}		
		return sheetRange;
	}

	// ROTATION3D_VALUE_INFO --------------------------------------------------------
	public ROTATION3D_VALUE_INFO getRotation3dValueInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( rotation3dValueInfo == null )
		{
			rotation3dValueInfo = new ROTATION3D_VALUE_INFO(this);
		}
		else
		{
			try{
				rotation3dValueInfo = rotation3dValueInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return rotation3dValueInfo;
	}
	// RULERBAR_PAGE_INFO --------------------------------------------------------
	public RULERBAR_PAGE_INFO getRulerbarPgInfo()
	{
		// Same object on every call. It is neither reset by clear() nor copied by clone(), so an
		// EV and its clone share it.
		if(RulerbarPgInfo == null )
		{
			RulerbarPgInfo = new RULERBAR_PAGE_INFO(this);		
		}		
		return RulerbarPgInfo;	
	}
	
	// SCREEN_INFO --------------------------------------------------------
	public SCREEN_INFO getScreenInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( screenInfo == null )
		{
			screenInfo = new SCREEN_INFO(this);
		}		
		return screenInfo;	
	}
	
	// SCROLLINFO_EDITOR --------------------------------------------------------
	public SCROLLINFO_EDITOR getScrollInfoEditor()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( scrollInfoEditor == null )
		{
			scrollInfoEditor = new SCROLLINFO_EDITOR(this);
		}		
		return scrollInfoEditor;	
	}
	
	// SECTION_INFO --------------------------------------------------------
	public SECTION_INFO getSectionInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sectionInfo == null )
		{
			sectionInfo = new SECTION_INFO(this);
		}		
		return sectionInfo;	
	}	
	
	// SHAPE_3D_FORMAT --------------------------------------------------------
	public SHAPE_3D_FORMAT getShape3DFormatInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shape3DFormatInfo == null )
		{
			shape3DFormatInfo = new SHAPE_3D_FORMAT(this);		
		}
		
		return shape3DFormatInfo;	
	}
	// SHAPE_3D_ROTATION --------------------------------------------------------
	public SHAPE_3D_ROTATION getShape3DRotationInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shape3DRotationInfo == null )
		{
			shape3DRotationInfo = new SHAPE_3D_ROTATION(this);		
		}
		
		return shape3DRotationInfo;	
	}
	
	// SHAPE_ARTISTIC_EFFECT --------------------------------------------------------
	public SHAPE_ARTISTIC_EFFECT getShapeArtisticEffectInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeArtisticEffectInfo == null )
		{
			shapeArtisticEffectInfo = new SHAPE_ARTISTIC_EFFECT(this);		
		}
		
		return shapeArtisticEffectInfo;	
	}
	
	// SHAPE_CROPPING --------------------------------------------------------
	public SHAPE_CROPPING getShapeCroppingInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeCroppingInfo == null )
		{
			shapeCroppingInfo = new SHAPE_CROPPING(this);		
		}
		
		return shapeCroppingInfo;	
	}
	// SHAPE_EDIT --------------------------------------------------------
	public SHAPE_EDIT getShapeEdit()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeEdit == null )
		{
			shapeEdit = new SHAPE_EDIT(this);		
		}
		
		return shapeEdit;	
	}
	// SHAPE_EFFECT --------------------------------------------------------
	public SHAPE_EFFECT getShapeEffect()
	{
		// Same object on every call. clear() leaves it alone; clone() copies it.
		if( shapeEffect == null )
		{
			shapeEffect = new SHAPE_EFFECT(this);		
		}
		
		return shapeEffect;	
	}
	
	// SHAPE_FILL --------------------------------------------------------
	public SHAPE_FILL getShapeFillInfo()
	{
		// Besides creating shapeFillInfo, every call fills in whichever sub-object is null.
		// Callers can then walk into stGradientFill, the picture texture, tiling and stretch, and
		// the pattern colours without null checks. Parents are tested before their children:
		// stPictureFill must exist before its three fields are read, and stPatternFill before its
		// fore and back colours, or these lines would throw NullPointerException.
		if( shapeFillInfo == null )
		{
			shapeFillInfo = new SHAPE_FILL(this);		
		}
		
		if(shapeFillInfo.stGradientFill == null)
		{
			shapeFillInfo.stGradientFill = new SHAPE_GRADIENT(this);
		}
		if(shapeFillInfo.stPictureFill == null)
		{
			shapeFillInfo.stPictureFill = new SHAPE_PICTURE(this);		
		}
		if(shapeFillInfo.stPictureFill.stPictureTextureDetail == null)
		{
			shapeFillInfo.stPictureFill.stPictureTextureDetail = new SHAPE_FILL_PICTURE_TEXTURE_DETAIL(this);		
		}
		if(shapeFillInfo.stPictureFill.stPictureTiling == null)
		{
			shapeFillInfo.stPictureFill.stPictureTiling = new SHAPE_TILING(this);		
		}
		if(shapeFillInfo.stPictureFill.stPictureStretch == null)
		{
			shapeFillInfo.stPictureFill.stPictureStretch = new SHAPE_STRETCH(this);		
		}
		if(shapeFillInfo.stPatternFill == null)
		{
			shapeFillInfo.stPatternFill = new SHAPE_PATTERN(this);	
		}
		if(shapeFillInfo.stPatternFill.nPatternForeColor == null)
		{
			shapeFillInfo.stPatternFill.nPatternForeColor = new COLOR_INFO(this);
		}
		if(shapeFillInfo.stPatternFill.nPatternBackColor == null)
		{
			shapeFillInfo.stPatternFill.nPatternBackColor = new COLOR_INFO(this);
		}
		
		return shapeFillInfo;	
	}
	// SHAPE_GLOW --------------------------------------------------------
	public SHAPE_GLOW getShapeGlowInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeGlowInfo == null )
		{
			shapeGlowInfo = new SHAPE_GLOW(this);		
		}
		
		return shapeGlowInfo;	
	}
	// SHAPE_LINE_COLOR --------------------------------------------------------
	public SHAPE_LINE_COLOR getShapeLineColorInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeLineColorInfo == null )
		{
			shapeLineColorInfo = new SHAPE_LINE_COLOR(this);	
		}
		
		return shapeLineColorInfo;	
	}
	
	// SHAPE_LINE_STYLE --------------------------------------------------------
	public SHAPE_LINE_STYLE getShapeLineStyleInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeLineStyleInfo == null )
		{
			shapeLineStyleInfo = new SHAPE_LINE_STYLE(this);		
		}
		
		return shapeLineStyleInfo;	
	}
	
	// TABLE_GUIDES --------------------------------------------------------
	public TABLE_GUIDES getTableGuides()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( tableGuides == null )
		{
			tableGuides = new TABLE_GUIDES(this);	
		}
		
		return tableGuides;	
	}
	// SHAPE_LOCATION --------------------------------------------------------
	public SHAPE_LOCATION getShapeLocationInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeLocationInfo == null )
		{
			shapeLocationInfo = new SHAPE_LOCATION(this);		
		}
		
		return shapeLocationInfo;	
	}
	// SHEET_ALIGNMENT --------------------------------------------------------
	public SHEET_ALIGNMENT getSheetAlignment()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetAlignment == null )
		{
			sheetAlignment = new SHEET_ALIGNMENT(this);
		}
		else
		{
			try{
				sheetAlignment = sheetAlignment.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetAlignment;	
	}
	// SHEET_ALIGNMENT_EX --------------------------------------------------------
	public SHEET_ALIGNMENT_EX getSheetAlignmentEx()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetAlignmentEx == null )
		{
			sheetAlignmentEx = new SHEET_ALIGNMENT_EX(this);
		}
		else
		{
			try{
				sheetAlignmentEx = sheetAlignmentEx.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetAlignmentEx;	
	}
	// SHEET_ALLFINDLIST_VALUE --------------------------------------------------------
	public SHEET_ALLFINDLIST_VALUE getSheetAllFindListValue()
	{
		// Clone-on-read. Earlier references are detached from the stored object on the next call;
		// a failed clone keeps the current one.
		if( sheetAllFindListValue == null )
		{
			sheetAllFindListValue = new SHEET_ALLFINDLIST_VALUE(this);
		}
		else
		{
			try{
				sheetAllFindListValue = sheetAllFindListValue.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetAllFindListValue;	
	}
	// SHEET_AUTOFILTER_CONTEXT --------------------------------------------------------
	public SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext()
	{
		// Same object on every call. clear() leaves it untouched; clone() gives a copied EV its
		// own.
		if( sheetAutoFilterContext == null )
		{
			sheetAutoFilterContext = new SHEET_AUTOFILTER_CONTEXT(this);
		}		
		return sheetAutoFilterContext;	
	}
	// THEMECOLOR_SCHEME --------------------------------------------------------
    public THEMECOLOR_SCHEME getThemeColorScheme()
    {
        // Same object on every call; clear() resets it in place and clone() gives a copied EV its
        // own.
        if( themeColorScheme == null )
        {
        	themeColorScheme = new THEMECOLOR_SCHEME(this);        
        }
        return themeColorScheme;
    }
	// SHAPE_PATTERN --------------------------------------------------------
	public SHAPE_PATTERN getShapePattern()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( shapePattern == null )
		{
			shapePattern = new SHAPE_PATTERN(this);
		}
		else
		{
			try{
				shapePattern = shapePattern.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return shapePattern;	
	}
	
	// SHAPE_PICTURE --------------------------------------------------------
	public SHAPE_PICTURE getShapePicture()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( shapePicture == null )
		{
			shapePicture = new SHAPE_PICTURE(this);
		}
		else
		{
			try{
				shapePicture = shapePicture.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return shapePicture;	
	}
	
	// SHAPE_PICTURE_COLOR --------------------------------------------------------
	public SHAPE_PICTURE_COLOR getShapePictureColorInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapePictureColorInfo == null )
		{
			shapePictureColorInfo = new SHAPE_PICTURE_COLOR(this);		
		}
		
		return shapePictureColorInfo;	
	}
	
	// SHAPE_PICTURE_COMPRESSION --------------------------------------------------------
	public SHAPE_PICTURE_COMPRESSION getShapePictureCompression()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( shapePictureCompression == null )
		{
			shapePictureCompression = new SHAPE_PICTURE_COMPRESSION(this);
		}
		else
		{
			try{
				shapePictureCompression = shapePictureCompression.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return shapePictureCompression;	
	}
	
	// SHAPE_PICTURE_CORRECTION --------------------------------------------------------
	public SHAPE_PICTURE_CORRECTION getShapePictureCorrectionInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapePictureCorrectionInfo == null )
		{
			shapePictureCorrectionInfo = new SHAPE_PICTURE_CORRECTION(this);		
		}
		
		return shapePictureCorrectionInfo;	
	}
	
	// SHAPE_PROPERTY --------------------------------------------------------
	public SHAPE_PROPERTY getShapeProperty()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( shapeProperty == null )
		{
			shapeProperty = new SHAPE_PROPERTY(this);
		}
		else
		{
			try{
				shapeProperty = shapeProperty.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return shapeProperty;	
	}
	
	
	// SHAPE_QUICK_STYLE --------------------------------------------------------
	public SHAPE_QUICK_STYLE getShapeQuickStyleInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeQuickStyleInfo == null )
		{
			shapeQuickStyleInfo = new SHAPE_QUICK_STYLE(this);		
		}
		
		return shapeQuickStyleInfo;	
	}	
	
	// SHAPE_REFLECTION --------------------------------------------------------
	public SHAPE_REFLECTION getShapeReflectionInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeReflectionInfo == null )
		{
			shapeReflectionInfo = new SHAPE_REFLECTION(this);		
		}
		
		return shapeReflectionInfo;	
	}
	
	// SHAPE_SHADOW --------------------------------------------------------
	public SHAPE_SHADOW getShapeShadowInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeShadowInfo == null )
		{
			shapeShadowInfo = new SHAPE_SHADOW(this);		
		}
		
		return shapeShadowInfo;	
	}
	
	// SHAPE_SIZE --------------------------------------------------------
	public SHAPE_SIZE getShapeSizeInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeSizeInfo == null )
		{
			shapeSizeInfo = new SHAPE_SIZE(this);		
		}
		
		return shapeSizeInfo;	
	}
	
	// SHAPE_SOFTEDGE --------------------------------------------------------
	public SHAPE_SOFTEDGE getShapeSoftEdgeInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeSoftEdgeInfo == null )
		{
			shapeSoftEdgeInfo = new SHAPE_SOFTEDGE(this);		
		}
		
		return shapeSoftEdgeInfo;	
	}
	// SHAPE_TEXTBOX --------------------------------------------------------
	public SHAPE_TEXTBOX getShapeTextboxInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( shapeTextboxInfo == null )
		{
			shapeTextboxInfo = new SHAPE_TEXTBOX(this);		
		}
		
		return shapeTextboxInfo;	
	}
	
	// SHEET_BORDER --------------------------------------------------------
	public SHEET_BORDER getSheetBorder()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetBorder == null )
		{
			sheetBorder = new SHEET_BORDER(this);
		}
		else
		{
			try{
				sheetBorder = sheetBorder.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetBorder;	
	}
	
	// SHEET_BORDER_INFO --------------------------------------------------------
	public SHEET_BORDER_INFO getSheetBorderInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetBorderInfo == null )
		{
			sheetBorderInfo = new SHEET_BORDER_INFO(this);
		}
		else
		{
			try{
				sheetBorderInfo = sheetBorderInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetBorderInfo;	
	}
	
	// SHEET_CALCULATION_MODE --------------------------------------------------------
	public SHEET_CALCULATION_MODE getSheetCalculationMode()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetCalculationMode == null )
		{
			sheetCalculationMode = new SHEET_CALCULATION_MODE(this);
		}
		else
		{
			try{
				sheetCalculationMode = sheetCalculationMode.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetCalculationMode;	
	}
	
	// SHEET_CELL_FORMAT --------------------------------------------------------
	public SHEET_CELL_FORMAT getSheetCellFormat()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetCellFormat == null )
		{
			sheetCellFormat = new SHEET_CELL_FORMAT(this);
		}
		else
		{
			try{
				sheetCellFormat = sheetCellFormat.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetCellFormat;	
	}
	// SHEET_CELL_FORMAT_EVENT --------------------------------------------------------
	public SHEET_CELL_FORMAT_EVENT getSheetCellFormatEvent()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetCellFormatEvent == null )
		{
			sheetCellFormatEvent = new SHEET_CELL_FORMAT_EVENT(this);
		}
		else
		{
			try{
				sheetCellFormatEvent = sheetCellFormatEvent.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetCellFormatEvent;	
	}
	// SHEET_CELL_INFO --------------------------------------------------------
	public SHEET_CELL_INFO getSheetCellInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetCellInfo == null )
		{
			sheetCellInfo = new SHEET_CELL_INFO(this);
		}		
		return sheetCellInfo;	
	}
	
	/**
	 * Clone-on-read; earlier references are detached on the next call.
	 */
	public SHEET_CELL_MULTIFORMAT getSheetCellMultiFormat()
	{
		if( sheetCellMultiFormat == null )
		{
			sheetCellMultiFormat = new SHEET_CELL_MULTIFORMAT(this);
		}
		else
		{
			try{
				sheetCellMultiFormat = sheetCellMultiFormat.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetCellMultiFormat;	
	}
	// SHEET_CELL_STYLE_INFO --------------------------------------------------------
	public SHEET_CELL_STYLE_INFO getSheetCellStyleInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetCellStyleInfo == null )
		{
			sheetCellStyleInfo = new SHEET_CELL_STYLE_INFO(this);
		}		
		return sheetCellStyleInfo;	
	}
	
	// SHEET_DEFINED_NAMES --------------------------------------------------------
	public SHEET_DEFINED_NAMES getSheetDefinedNames()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetDefinedNames == null )
		{
			sheetDefinedNames = new SHEET_DEFINED_NAMES(this);
		}
		else
		{
			try{
				sheetDefinedNames = sheetDefinedNames.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetDefinedNames;	
	}
	// SHEET_EDIT_C_F --------------------------------------------------------
	public SHEET_EDIT_C_F getSheetEditCF()
	{
		// Clone-on-read, unlike getNewSheetCF, which never stores what it returns.
		if( sheetEditCF == null )
		{
			sheetEditCF = new SHEET_EDIT_C_F(this);
		}
		else
		{
			try{
				sheetEditCF = sheetEditCF.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetEditCF;
	}
	// SHEET_EDIT_CFS_INFO --------------------------------------------------------
	public SHEET_EDIT_CFS_INFO getSheetEditCFSInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetEditCFS == null )
		{
			sheetEditCFS = new SHEET_EDIT_CFS_INFO(this);
		}
		else
		{
			try{
				sheetEditCFS = sheetEditCFS.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetEditCFS;
	}
	// SHEET_FILL --------------------------------------------------------
	public SHEET_FILL getSheetFill()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetFill == null )
		{
			sheetFill = new SHEET_FILL(this);
		}
		else
		{
			try{
				sheetFill = sheetFill.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetFill;	
	}	
	
	// SHEET_FILLCELL_INFO --------------------------------------------------------
	public SHEET_FILLCELL_INFO getSheetFillCellInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetFillCellInfo == null )
		{
			sheetFillCellInfo = new SHEET_FILLCELL_INFO(this);
		}		
		return sheetFillCellInfo;	
	}
	
	// SHEET_FONT --------------------------------------------------------
	public SHEET_FONT getSheetFont()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetFont == null )
		{
			sheetFont = new SHEET_FONT(this);
		}
		else
		{
			try{
				sheetFont = sheetFont.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetFont;	
	}	
	
	// SHEET_FORMAT --------------------------------------------------------
	public SHEET_FORMAT getSheetFormat()
	{
		// Unlike the clone-based getters, this one resets the existing instance through clear() on
		// every call after the first and returns that same object. A reference kept from an
		// earlier call points to the same object and loses its contents too, so read what is
		// needed before calling this again.
		if( sheetFormat == null )
		{
			sheetFormat = new SHEET_FORMAT(this);
		}
		else
		{
			sheetFormat.clear();
		}		
		return sheetFormat;
	}
	
	// SHEET_FORMAT_INFO --------------------------------------------------------
	public SHEET_FORMAT_INFO getSheetFormatInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetFormatInfo == null )
		{
			sheetFormatInfo = new SHEET_FORMAT_INFO(this);
		}		
		return sheetFormatInfo;	
	}
	
	// SHEET_GRADIENT_FILL --------------------------------------------------------
	public SHEET_GRADIENT_FILL getSheetGradientFill()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetGradientFill == null )
		{
			sheetGradientFill = new SHEET_GRADIENT_FILL(this);
		}
		else
		{
			try{
				sheetGradientFill = sheetGradientFill.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetGradientFill;	
	}
	
	// SHEET_INFO --------------------------------------------------------
	public SHEET_INFO getSheetInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetInfo == null )
		{
			sheetInfo = new SHEET_INFO(this);
		}		
		return sheetInfo;	
	}
	// SHEET_NUMBER_FORMAT --------------------------------------------------------
	public SHEET_NUMBER_FORMAT getSheetNumberFormat()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetNumberFormat == null )
		{
			sheetNumberFormat = new SHEET_NUMBER_FORMAT(this);
		}
		else
		{
			try{
				sheetNumberFormat = sheetNumberFormat.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetNumberFormat;	
	}
	// SHEET_PATTERN_FILL --------------------------------------------------------
	public SHEET_PATTERN_FILL getSheetPatternFill()
	{
		// Clone-on-read, yet neither clear() nor clone() handles this field. A cloned EV shares
		// the object until the next call to this getter on either side replaces it.
		if( sheetPatternFill == null )
		{
			sheetPatternFill = new SHEET_PATTERN_FILL(this);
		}
		else
		{
			try{
				sheetPatternFill = sheetPatternFill.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetPatternFill;	
	}
	// SHEET_PIVOTTABLE_INFO --------------------------------------------------------
	public SHEET_PIVOTTABLE_INFO getSheetPivottableInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetPivottableInfo == null )
		{
			sheetPivottableInfo = new SHEET_PIVOTTABLE_INFO(this);
		}
		else
		{
			try{
				sheetPivottableInfo = sheetPivottableInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetPivottableInfo;
	}
	// SHEET_PROTECT_OPTION --------------------------------------------------------
	public SHEET_PROTECT_OPTION getSheetProtectOption()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetProtectOption == null )
		{
			sheetProtectOption = new SHEET_PROTECT_OPTION(this);
		}
		else
		{
			try{
				sheetProtectOption = sheetProtectOption.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetProtectOption;
	}
	
	// SHEET_PROTECTION --------------------------------------------------------
	public SHEET_PROTECTION getSheetProtection()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetProtection == null )
		{
			sheetProtection = new SHEET_PROTECTION(this);
		}
		else
		{
			try{
				sheetProtection = sheetProtection.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetProtection;	
	}	
	// SHEET_REPLACE_FORMAT_INFO --------------------------------------------------------
	public SHEET_REPLACE_FORMAT_INFO getSheetReplaceFormatInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetReplaceFormatInfo == null )
		{
			sheetReplaceFormatInfo = new SHEET_REPLACE_FORMAT_INFO(this);
		}		
		return sheetReplaceFormatInfo;
	}
	// SHEET_SCROLLINFO --------------------------------------------------------
	public SHEET_SCROLLINFO_EDITOR getSheetScrollInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetScrollInfo == null )
		{
			sheetScrollInfo = new SHEET_SCROLLINFO_EDITOR(this);
		}		
		return sheetScrollInfo;	
	}
	
	// SHEET_SPARKLINE_COLOR_INFO --------------------------------------------------------
	public SHEET_SPARKLINE_COLOR_INFO getSheetSparklineColorInfo()
	{
		// Clone-on-read. chartSparklineColor has the same type but is a separate field that this
		// getter never reaches, and clear() and clone() do not touch it either.
		if( sheetSparklineColorInfo == null )
		{
			sheetSparklineColorInfo = new SHEET_SPARKLINE_COLOR_INFO(this);
		}
		else
		{
			try{
				sheetSparklineColorInfo = sheetSparklineColorInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetSparklineColorInfo;
	}
	
	// SHEET_SPARKLINE_INFO --------------------------------------------------------
	public SHEET_SPARKLINE_INFO getSheetSparklineInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sheetSparklineInfo == null )
		{
			sheetSparklineInfo = new SHEET_SPARKLINE_INFO(this);
		}		
		return sheetSparklineInfo;	
	}
	
	// SHOW_EDIT_SYMBOL_INFO --------------------------------------------------------
	public SHOW_EDIT_SYMBOL_INFO getShowEditSymbolInfo()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( showEditSymbolInfo == null )
		{
			showEditSymbolInfo = new SHOW_EDIT_SYMBOL_INFO(this);
		}
		else
		{
			try{
				showEditSymbolInfo = showEditSymbolInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return showEditSymbolInfo;
	}
	
	// SLIDE_ANIMATION_INFO --------------------------------------------------------
	public SLIDE_ANIMATION_INFO getSlideAnimationInfo()
	{
		// Same object on every call. clear() leaves it alone; clone() copies it.
		if( slideAnimationInfo == null )
		{
			slideAnimationInfo = new SLIDE_ANIMATION_INFO(this);
		}		
		return slideAnimationInfo;	
	}	
	
	// SLIDE_SECTION --------------------------------------------------------
	public SLIDE_SECTION getSlideSection()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( slideSection == null )
		{
			slideSection = new SLIDE_SECTION(this);
		}		
		return slideSection;	
	}	
	// SLIDE_SHOW_SETTING --------------------------------------------------------
	public SLIDE_SHOW_SETTING getSlideShowSetting()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( slideShowSetting == null )
		{
			slideShowSetting = new SLIDE_SHOW_SETTING(this);
		}
		else
		{
			try{
				slideShowSetting = slideShowSetting.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return slideShowSetting;	
	}
	// SORTING_INFO --------------------------------------------------------
	public SORTING_INFO getSortingInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( sortingInfo == null )
		{
			sortingInfo = new SORTING_INFO(this);
		}		
		return sortingInfo;	
	}
	
	// SUMMARY_DATA --------------------------------------------------------
	public SUMMARY_DATA getSummaryData()
	{
		// Same object on every call. clear() keeps its contents; clone() copies it.
		if( summaryInfo == null )
		{
			summaryInfo = new SUMMARY_DATA(this);
		}		
		return summaryInfo;	
	}	
	
	// TABLE_ATT --------------------------------------------------------
	public TABLE_ATT getTableAtt()
	{
		// clear() runs on every call, including right after creation, so the returned object
		// always starts in its reset state. Any reference kept from an earlier call is the same
		// object and is wiped as well.
		if( tableAtt == null )
		{
			tableAtt = new TABLE_ATT(this);
		}
		
		tableAtt.clear();
		
		return tableAtt;	
	}
	
	// TABLE_INFO --------------------------------------------------------
	public TABLE_INFO getTableInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( tableInfo == null )
		{
			tableInfo = new TABLE_INFO(this);
		}		
		return tableInfo;	
	}
	
	// TABLE_PEN_CMD --------------------------------------------------------
	public TABLE_PEN_CMD getTablePenCmdData()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( tablePenCmdData == null )
		{
			tablePenCmdData = new TABLE_PEN_CMD(this);
		}
		else
		{
			try{
				tablePenCmdData = tablePenCmdData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return tablePenCmdData;	
	}	
	
	// TABLE_STYLE_INFO --------------------------------------------------------
	public TABLE_STYLE_INFO getTableStyleInfo()
	{
		// Same object on every call. clear() keeps its contents; clone() copies it.
		if( tableStyleInfo == null )
		{
			tableStyleInfo = new TABLE_STYLE_INFO(this);
		}		
		return tableStyleInfo;	
	}
	
	// TEXT_BORDER_LINE_INFO --------------------------------------------------------
    public TEXT_BORDER_LINE_INFO getTextBorderLineInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( textBorderLineInfo == null )
		{
			textBorderLineInfo = new TEXT_BORDER_LINE_INFO(this);
		}		
		return textBorderLineInfo;	
	}
	
	// TEXT_EFFECT_DATA --------------------------------------------------------
	public TEXT_EFFECT_DATA getTextEffectData()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( textEffectData == null )
		{
			textEffectData = new TEXT_EFFECT_DATA(this);
		}
		else
		{
			try{
				textEffectData = textEffectData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return textEffectData;	
	}
	
	// TEXT_WRAP --------------------------------------------------------
	public TEXT_WRAP getTextWrap()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( textWrap == null )
		{
			textWrap = new TEXT_WRAP(this);
		}
		else
		{
			try{
				textWrap = textWrap.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return textWrap;
	}
	
	// THEME_COLOR_PALETTE --------------------------------------------------------
	public THEME_COLOR_PALETTE getThemeColorPalette()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( themeColorPalette == null )
		{
			themeColorPalette = new THEME_COLOR_PALETTE(this);
		}		
		return themeColorPalette;	
	}	
	// THEME_DATA --------------------------------------------------------
	public THEME_DATA getThemeData()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( themeData == null )
		{
			themeData = new THEME_DATA(this);
		}
		else
		{
			try{
				themeData = themeData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return themeData;
	}
	
	// THUMBNAIL_DATA --------------------------------------------------------
	public THUMBNAIL_DATA getThumbnailData()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( thumbnailData == null )
		{
			thumbnailData = new THUMBNAIL_DATA(this);
		}		
		return thumbnailData;	
	}	
	
	// TOUCH_INFO --------------------------------------------------------
	public TOUCH_INFO getTouchInfo()
	{
		// Same object on every call. clear() keeps its contents; clone() copies it.
		if( touchInfo == null )
		{
			touchInfo = new TOUCH_INFO(this);
		}
		
		return touchInfo;	
	}	
	
	// SLIDE_TRANSITION_INFO --------------------------------------------------------
	public SLIDE_TRANSITION_INFO getTransitionInfo()
	{
		// Returns slideTransitionInfo, the same object every call. clear() keeps its contents;
		// clone() copies it.
		if( slideTransitionInfo == null )
		{
			slideTransitionInfo = new SLIDE_TRANSITION_INFO(this);
		}		
		return slideTransitionInfo;	
	}
	// SELECTED_USE_RANGES --------------------------------------------------------
	public SELECTED_USE_RANGES getUseRanges()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( useRanges == null )
		{
			useRanges = new SELECTED_USE_RANGES(this);
		}
		
		return useRanges;	
	}	
	// WATERMARK --------------------------------------------------------
    public WATERMARK getWatermark()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( watermark == null )
		{
			watermark = new WATERMARK(this);
		}		
		return watermark;
	}

	// WORD_CHANGES_DATA --------------------------------------------------------
	public WORD_CHANGES_DATA getWordChangesData()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( wordChangesData == null )
		{
			wordChangesData = new WORD_CHANGES_DATA(this);
		}
		else
		{
			try{
				wordChangesData = wordChangesData.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return wordChangesData;	
	}
	// WORD_CHANGES_TRACK_MODE --------------------------------------------------------
	public WORD_CHANGES_TRACK_MODE getWordChangesTracMode()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( wordChangesTracMode == null )
		{
			wordChangesTracMode = new WORD_CHANGES_TRACK_MODE(this);
		}
		else
		{
			try{
				wordChangesTracMode = wordChangesTracMode.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return wordChangesTracMode;	
	}
	
	// ConCurInfo --------------------------------------------------------
	public ConCurInfo getWordConCurInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( wordConCurInfo == null )
		{
			wordConCurInfo = new ConCurInfo(this);
		}		
		return wordConCurInfo;	
	}
	// WORD_COUNT_STATISTICS --------------------------------------------------------
	public WORD_COUNT_STATISTICS getWordCountStatistics()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( wordCountStatistics == null )
		{
			wordCountStatistics = new WORD_COUNT_STATISTICS(this);
		}
		
		return wordCountStatistics;	
	}	
	// WORD_REVIEWER_INFO --------------------------------------------------------
	public WORD_REVIEWER_INFO getWordReviewerInfo()
	{
		// Clone-on-read, but neither clear() nor clone() handles this field. Right after
		// EV.clone() both EVs share one object, and the next call to this getter on either side
		// gives that side its own copy.
		if( wordReviewerInfo == null )
		{
			wordReviewerInfo = new WORD_REVIEWER_INFO(this);
		}
		else
		{
			try{
				wordReviewerInfo = wordReviewerInfo.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return wordReviewerInfo;	
	}	
	
	// WORD_SHADING_INFO --------------------------------------------------------
	public WORD_SHADING_INFO getWordShadingInfo()
	{
		// Same object on every call; clear() resets it in place and clone() gives a copied EV its
		// own.
		if( wordShadingInfo == null )
		{
			wordShadingInfo = new WORD_SHADING_INFO(this);
		}		
		return wordShadingInfo;	
	}
	
	// WORDBORDER --------------------------------------------------------
	public WORDBORDER getwordBorderInfo()
	{
		// Returns the wordBorder field, the same object every call.
		if( wordBorder == null )
		{
			wordBorder = new WORDBORDER(this);
		}		
		return wordBorder;	
	}
	// SHEET_BORDER_INFO_EVENT --------------------------------------------------------
	public SHEET_BORDER_INFO_EVENT getsheetBorderInfoEvent()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( sheetBorderInfoEvent == null )
		{
			sheetBorderInfoEvent = new SHEET_BORDER_INFO_EVENT(this);
		}
		else
		{
			try{
				sheetBorderInfoEvent = sheetBorderInfoEvent.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return sheetBorderInfoEvent;	
	}
	
	// OBJECT_LISTS --------------------------------------------------------
	public OBJECT_LISTS getObjectLists()
	{
		// Clone-on-read; earlier references are detached on the next call.
		if( objectLists == null )
		{
			objectLists = new OBJECT_LISTS(this);
		}
		else
		{
			try{
				objectLists = objectLists.clone();
			}catch( CloneNotSupportedException e ) {}
		}
		
		return objectLists;	
	} 
	
	// OBJECT_SHOWHIDE --------------------------------------------------------
	public OBJECT_SHOWHIDE getObejctShowHide()
	{
		// Returns the same object every call, while the neighbouring getObjectLists clones on each
		// read. clear() resets it in place and clone() gives a copied EV its own.
		if( obejctShowHide == null )
		{
			obejctShowHide = new OBJECT_SHOWHIDE(this);
		}
		
		return obejctShowHide;	
	}

	/**
	 * Animation settings for one effect. clone() copies fields only, so the copy and this object share
	 * one nColorinfo.
	 */
	public static class ANIMATION_INFO implements Cloneable
	{    
	    public boolean bAllApply;
	    public int bPathAnimationReverse;
	    public int ePathEditMode;
	    public int eTextType;
	    public int nAngle;
	    public int nDelay;
	    public int nDuration;
	    public int nFrameID;
	    public int nFrameType;
	    public int nIndex;
	    public int nMoveIndex;
	    public int nOrder;
	    public int nPageNum;
	    public int nPresetClass;
	    public int nPresetID;
	    public int nScaleX;
	    public int nScaleY;
	    public int nSubType;
	    public int nTextAnimationEnd;
	    public int nTextAnimationStart;
	    public int nTimingType;
	    public int nTransparency;

	    public EV.COLOR_INFO nColorinfo;    
	    final EV owner;

	    ANIMATION_INFO(EV owner)// constructure
	    {
	        this.owner = owner;

	        // The field is always null at this point, so every new instance gets its own colour info.
	        if(nColorinfo == null)
	            nColorinfo = new EV.COLOR_INFO(owner);
	    }

	    void    clear()
	    {
	        nPageNum = 0;
	        nIndex = 0;
	        nMoveIndex = 0;
	        nPresetClass = 0;
	        nPresetID = 0;
	        nSubType = 0;
	        nDuration = 0;
	        nDelay = 0;
	        nTimingType = 0;
	        nOrder = 0;
	        nFrameType = 0;
	        nFrameID = 0;
	        nTransparency = 0;
	        // nColorinfo is public and may have been set to null after construction.
	        if(nColorinfo != null)
	            nColorinfo.clear();
	        nScaleX = 0;
	        nScaleY = 0;
	        nAngle = 0;
	        nTextAnimationStart = 0;
	        nTextAnimationEnd = 0;
	        ePathEditMode = 0;
	        eTextType = 0;
	        bPathAnimationReverse = 0;
	        bAllApply = false;
	    }

	    @Override
	    protected EV.ANIMATION_INFO clone() throws CloneNotSupportedException
	    {
	        EV.ANIMATION_INFO obj = (EV.ANIMATION_INFO)super.clone();
	        return obj;
	    }

	} // $ANIMATION_INFO

	/**
	 * Holds one auto-correction input setting; clear() resets it to 0 and clone() copies it.
	 */
	public static class AUTO_CORRECTION_OPTION implements Cloneable
	{
	    public int nInput;

	    final EV owner;

	    public AUTO_CORRECTION_OPTION(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        nInput = 0;
	    }

	    @Override
	    protected EV.AUTO_CORRECTION_OPTION clone() throws CloneNotSupportedException
	    {
	        EV.AUTO_CORRECTION_OPTION obj = (EV.AUTO_CORRECTION_OPTION)super.clone();
	        return obj;
	    }

	} // EV.AUTO_CORRECTION_OPTION

	public static class AUTO_TEXT_INFO implements Cloneable
	{
	    public static final int BORA_AUTOTEXT_ARRAY_LENGTH = 6;

	    final EV owner;

	    public AUTO_TEXT_INFO(EV owner) 
	    {
	        this.owner = owner;
	        // cText has 6 slots and cText2 one more, 7; every slot starts as null.
	        cText 		= new String[BORA_AUTOTEXT_ARRAY_LENGTH];
	        cText2 	= new String[BORA_AUTOTEXT_ARRAY_LENGTH+1];
	    }

	    void    clear()
	    {
	        // the text arrays keep their contents
	    } //void    clear ()

	    @Override
	    protected EV.AUTO_TEXT_INFO clone() throws CloneNotSupportedException
	    {
	        EV.AUTO_TEXT_INFO obj = (EV.AUTO_TEXT_INFO)super.clone();
	        // Every entry of both arrays must be non-null here, because new String(null) throws
	        // NullPointerException.
	        int i = 0;
	        for(String str : cText)
	        {
	            obj.cText[i]  = new String(str);
	            i++;
	        }
	        i = 0;
	        for(String str2 : cText2)
	        {
	            obj.cText2[i] = new String(str2);
	            i++;
	        }

	        return obj;
	    } // EV.AUTO_TEXT_INFO clone()

	    public String[] cText;      
	    public String[] cText2;     


	} // EV.AUTO_TEXT_INFO

	/**
	 * Position, scale and page of a bookmark. Only primitives, so clone() gives an independent copy;
	 * clear() zeroes everything.
	 */
	public static class BOOKMARK_INFO implements Cloneable
	{
	    public int nXPos;      // Bookmark Rectangle
	    public int nYPos;      // In Co-ordinate(0 % to 100 %)
	    public int nScale;     // 단위:%
	    public int nPage;      // Bookmar page

	    final EV owner;

	    public BOOKMARK_INFO(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        nXPos = 0;
	        nYPos = 0;
	        nScale = 0;
	        nPage = 0;
	    } //void    clear ()

	    @Override
	    protected EV.BOOKMARK_INFO clone() throws CloneNotSupportedException
	    {
	        EV.BOOKMARK_INFO obj = (EV.BOOKMARK_INFO)super.clone();
	        return obj;
	    } // EV.BOOKMARK_INFO clone()

	} // EV.BOOKMARK_INFO

	/**
	 * Attributes of one border line; clear() marks it absent and zeroes the rest.
	 */
	public static class BORDERLINE implements Cloneable
	{
	    public boolean  bExist;
	    public int      nColor;
	    public int      nSpace;
	    public int      nArtWidth;      // 테두리 선의 굵기 입니다.
	    /**
	     * Example: nWidthPrefix 2 with nArtWidth 15 gives a width of 2*100+15 = 215.
	     */
	    public int      nWidthPrefix;   // 이값이 들어있으면 nWidth는 nWidthPrefix*100+nArtWidth
	    public int      nLineStyle;
	    public int      nArtStyle;      // 테두리 선의 모양입니다. borderLineAttr 
	    public boolean  bIsColorTheme;  // ColorId가 테마 색인지 아닌지 여부

	    final EV owner;

	    public BORDERLINE(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        bExist = false;
	        nColor = 0;
	        nSpace = 0;
	        nArtWidth = 0;      
	        nWidthPrefix = 0;
	        nLineStyle = 0;
	        nArtStyle = 0;
	        bIsColorTheme = false;
	    } //void    clear ()

	    @Override
	    protected EV.BORDERLINE clone() throws CloneNotSupportedException
	    {
	        EV.BORDERLINE obj = (EV.BORDERLINE)super.clone();
	        return obj;
	    } // EV.BORDERLINE clone()

	} // EV.BORDERLINE

	public static class BULLET_TYPE implements Cloneable
	{
	    /**
	     * One item per bullet depth, nine levels.
	     */
	    public EV.BULLET_TYPE.BULLETITEM_INFO[]    sBulletItem = new EV.BULLET_TYPE.BULLETITEM_INFO[9];//9:bulletDepth 

	    public int  nOutlineNumer;                              
	    public int  nBulletDepth;                               

	    final EV owner;

	    public BULLET_TYPE(EV owner)// constructure
	    {
	        this.owner = owner;
	        // Fills every slot so clear() and clone() can call each item without null checks.
	        for(int i=0; i<sBulletItem.length; ++i)
	        	{
	        	sBulletItem[i] = new EV.BULLET_TYPE.BULLETITEM_INFO(this);
	        	}
	    }

	    void    clear()
	    {
	        nOutlineNumer = 0;
	        nBulletDepth = 0;

	        // The array is public and may have been replaced with null.
	        if(sBulletItem == null)
	        	return;

	        for(EV.BULLET_TYPE.BULLETITEM_INFO obj : sBulletItem)
	        	obj.clear();
	    }

	    @Override
	    protected EV.BULLET_TYPE clone() throws CloneNotSupportedException
	    {
	        EV.BULLET_TYPE obj = (EV.BULLET_TYPE)super.clone();
	        // Expects all nine entries to be non-null.
	        for(int i=0; i<sBulletItem.length; ++i)
	        {
	            obj.sBulletItem[i] = (EV.BULLET_TYPE.BULLETITEM_INFO) sBulletItem[i].clone();
	        }
	        return obj;
	    } //EV.BULLET_TYPE clone()

		/**
		 * One depth level of a bullet definition, owned by an EV.BULLET_TYPE.
		 */
		public static class BULLETITEM_INFO implements Cloneable
		{
		    public int  nBulletItemAlign;        // 정렬	
			public int  nBulletItemType;
			public int  nBulletItemStyle;		// UNO에서는 nStyle 입니다.
			public int  nBulletItemMode;
			public String  strBulletCont;
			public int  nBulletItemLeftMargin;
			public int  nBulletItemIndent;
			public int  nTextSpc;
			public int  nMask;
			public Bitmap		pBitmap; //이미지 일 경우

			public int  nTextColor;
			public EV.FONT_INFO     stFontInfo;

			final EV.BULLET_TYPE owner;

		    public BULLETITEM_INFO(EV.BULLET_TYPE owner)
		    {
		        this.owner = owner;

		        nBulletItemMode = 0;
		        // -1 marks type and alignment as unset; clear() restores the same values.
		        nBulletItemType = -1;
		        nBulletItemStyle = 0;
		        nBulletItemAlign = -1;
		        // owner must be non-null, since the font info is built for the owner's own EV.
		        stFontInfo = new EV.FONT_INFO(owner.owner);
		        pBitmap = null;
		    }

		    /**
		     * Recycles any previous bitmap before allocating, so only one is held; returns null when
		     * allocation fails with OutOfMemoryError.
		     */
		    private Bitmap GetBitmap(int nWidth, int nHeight)
		    {
		        if(pBitmap != null)
		        {
		            pBitmap.recycle();
		            pBitmap = null;
		        }

		        try
		        {
		            pBitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
		        }
		        catch(OutOfMemoryError e)
		        {
		            pBitmap = null;
		        }

		        return pBitmap;
		    }

		    void    clear()
		    {
		        nBulletItemMode = 0;
		        nBulletItemType = -1;
		        nBulletItemAlign = -1;
		        // Reset to an empty string rather than null.
		        strBulletCont = "";
		        nBulletItemStyle = 0;
		        nBulletItemLeftMargin = 0;
		        nBulletItemIndent = 0;
		        nTextSpc = 0;
		        nMask =  0;
		        nTextColor = 0;
		        stFontInfo.clear();

		        if(pBitmap != null)
		        {
		            pBitmap.recycle();
		            pBitmap = null;
		        }
		    }

		    @Override
			protected EV.BULLET_TYPE.BULLETITEM_INFO clone() throws CloneNotSupportedException
		    {
		        EV.BULLET_TYPE.BULLETITEM_INFO obj = (EV.BULLET_TYPE.BULLETITEM_INFO)super.clone();

		        // Only the text and the font info get their own copies; the other fields keep the values
		        // copied by super.clone().
		        if(strBulletCont != null)
		        {
		            obj.strBulletCont = new String(strBulletCont);
		        }

		        if(stFontInfo != null)
		        {
		            obj.stFontInfo = (EV.FONT_INFO)stFontInfo.clone();
		        }

		        return obj;
		    } // EV.BULLETITEM_INFO clone()

		} // EV.BULLETITEM_INFO
	}// EV.BULLET_TYPE

	/**
	 * Hide data for chart rows or columns; clear() zeroes both fields, leaving sCount at no entries.
	 */
	public static class BWPChartHideInfo implements Cloneable
	{    
	    public int p_sNumInfo;       // 배열로 연결할 변수
	    public int sCount;          // 이 선언값이 있는 갯수를 저장

	    final EV owner;

	    public BWPChartHideInfo(EV owner) // constructure
	    {
	        this.owner = owner;
	    }

	    public void    clear()
	    {
	        p_sNumInfo = 0;
	        sCount = 0;
	    }

	    @Override
	    protected EV.BWPChartHideInfo clone() throws CloneNotSupportedException
	    {
	        return (EV.BWPChartHideInfo)super.clone();
	    } //EV.BWPChartHideInfo clone()

	} // EV.BWPChartHideInfo

	/**
	 * Chart type, data and labels. The string arrays stay null until Set() supplies them.
	 */
	public static class BWP_CHART implements Cloneable
	{    
	    public int  nChartType;         // Charttype

	    /********************************* Sheet Code 영역 **********************************/
	    public String[] serialData;    // Char value(Row시작열 * ROW)                   
	    public String[] strSerialName;  // 계열축 네임(Row시작열)                           
	    public String[] strItemName;       // 항목축 네임(Col시작열)                           

	    public int nItemCnt;			   // 항목축 개수
	    public int nSerialCnt;		   // 계열축 개수
	    public int nSeriesIn;			   // Series IN (ROW or COL)
	    public String szTitle;		       // 제목 
	    public String szXAxis;			   // X축
	    public String szYAxis;			   // Y축
	    public int nLegend;			   // 범례
	    public int nDimension;		   // 차원
	    public int nBarType;			   // 막대형 = 0,  꺾은선형 = 1, Stock Chart(0), Open-High...
	    public int nStyleID;

	    public EV.BWPChartHideInfo RowHideInfo;  // Row 숨기기 정보
	    public EV.BWPChartHideInfo ColHideInfo;  // Col 숨기기 정보
	    public boolean bExistHideCell;		// 셀 숨기기 존재 여부
	    public boolean bPlotVisOnly;		// 빈 셀 표시

	    public boolean bPlaceHolder;               // 개체 틀이면 TRUE
	    public boolean bTitleOverlay;             // 제목 중복 설정(hwp )
	    public boolean bSeriesInRows;

	    final EV owner;

	    public BWP_CHART(EV owner)// constructure
	    {
	        this.owner = owner;
	        serialData = null;
	        strSerialName = null;
	        strItemName = null;
	    }

	    /**
	     * Keeps the caller's arrays by reference, so a later clear() on this object blanks the
	     * caller's entries too.
	     */
	    public void Set(int nChartType, 
	    				String[] serialData, 
	    				String[] strSerialName, 
	    				String[] strItemName,
	                    int nItemCnt,
	                    int nSerialCnt,
	                    int nSeriesIn,
	                    String szTitle,
	                    String szXAxis,
	                    String szYAxis,
	                    int nLegend,
	                    int nDimension,
	                    int nBarType,
	                    int nStyleID,
	                    boolean bPlaceHolder)
	    {
	        this.nChartType = nChartType;
	        this.serialData = serialData;
	        this.strSerialName = strSerialName;
	        this.strItemName = strItemName;
	        this.nItemCnt = nItemCnt;
	        this.nSerialCnt = nSerialCnt;
	        this.nSeriesIn = nSeriesIn;
	        this.szTitle = szTitle;
	        this.szXAxis = szXAxis;
	        this.szYAxis = szYAxis;
	        this.nLegend = nLegend;
	        this.nDimension = nDimension;
	        this.nBarType = nBarType;
	        this.nStyleID = nStyleID;
	        this.bPlaceHolder = bPlaceHolder;
	    }

	    void    clear()
	    {
	        // Numeric settings reset to -1, not 0; nSeriesIn, RowHideInfo and ColHideInfo keep their
	        // values.
	        nStyleID = -1;
	        nBarType = -1;
	        nDimension = -1;
	        nLegend = -1;
	        nSerialCnt = -1;
	        nItemCnt = -1;
	        nChartType = -1;
	        bPlaceHolder = false;
	        bSeriesInRows = false;
	        bExistHideCell = false;
	        bPlotVisOnly = false;

	        // The arrays keep their length; only their entries are blanked to "".
	        if(strSerialName != null)
	        {
	            for(int i = 0; i < strSerialName.length; ++i)
	                strSerialName[i] = "";
	        }
	        if(strItemName != null)
	        {
	            for(int i = 0; i < strItemName.length; ++i)
	                strItemName[i] = "";
	        }
	        if(serialData != null)
	        {
	            for(int i = 0; i < serialData.length; ++i)
	                serialData[i] = "";
	        }

	        szTitle = "";
	        szXAxis = "";
	        szYAxis = "";
	        bTitleOverlay = false;
	    }

	    @Override
	    protected EV.BWP_CHART clone() throws CloneNotSupportedException
	    {
	        EV.BWP_CHART obj = (EV.BWP_CHART)super.clone();

	        // Each array gets its own copy, because clear() blanks entries in place and would
	        // otherwise empty both objects.
	        if(serialData != null)
	        { // Char value(Row시작열 * ROW)                          
	            obj.serialData = serialData.clone();
	        }
	        if(strSerialName != null) 
	        { // 계열축 네임(Row시작열)                           
	            obj.strSerialName = strSerialName.clone();
	        }
	        if(strItemName != null) 
	        { // 항목축 네임(Col시작열)                           
	            obj.strItemName = strItemName.clone();
	        }

	        return obj;
	    } //EV.BWP_CHART clone()

	} // $BWP_CHART

	/**
	 * Fill, border, size, image and style attributes of a graphic object. Only primitives, so clone()
	 * gives an independent copy; the b-prefixed ints act as flags.
	 */
	public static class BWP_GRAP_ATTR_INFO implements Cloneable
	{    
	    public int  nFillColor;         // 배경 색
	    public int  nGradient;          // 그라데이션(Angle) (적용 :  UNO)

	    public int  nBorderColor;       // Border 색
	    public int  nBorderWidth;       // Border 선의 굵기
	    public int  nBorderStyle;       // Border 선의 종류 (단일, 이중, 흐리게, 진하게)

	    public int  nArrowType;         // 화살표

	    public int  nWidth;             // Width 50(최소값), maxWidth,
	    public int  nHeight;            // Height 50, maxHeight,    
	    public int  nRate;              // 비율

	    public int  eObjectType;        // (0:도형 , 1:그림, 2:원본 2, 3:OLE)

	    public int  nBright;            // 명도 MIN = -70, MAX = 70, 0 = Null
	    public int  nContrast;          // 대비 MIN = -70, MAX = 70, 0 = Null

	    public int  nTransparency;          // 투명성 MIN=MAX=0(그림의 경우)
	    public int  bFlip;                  // 반전 (그래픽 스타일대화상자, 도형채우기대화상자 2가지)
	    public int  bMirror;

	    public int  nShadowStyle;           // OffSetListBox 는 클라이언트에서 처리
	    public int  nShapeStyle;        //0 ~ TABLE_MAX - 1

	    public int  bReplacementAllowed;        /**< @brief Replacement 사용 여부 (UNO) */
	    public int  bRotationAllowed;           /**< @brief Rotation 사용 여부 (UNO) */
	    public int  bHyperlinkAllowed;          /**< @brief Hyperlink 사용 여부 (UNO) */

	    public int  nTableStyleOption;
	    public int  nTableStyleID;

	    public int  nShapeType;                           // look 색을 제어 할 때. -1의 경우 도형 아이디 없음.

	    final EV owner;

	    public BWP_GRAP_ATTR_INFO(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        // Every field goes to 0, including nBright and nContrast, which read 0 as no value.
	        bHyperlinkAllowed           	= 0;
	        bReplacementAllowed         = 0;         
	        bRotationAllowed            = 0;
	        nTableStyleOption       = 0;
	        nTableStyleID               = 0;

	        // clear() sets 0 here, not the -1 that marks no shape id.
	        nShapeType                  = 0;
	        nShapeStyle                 = 0;
	        nShadowStyle                = 0;
	        bMirror                     = 0;
	        bFlip               = 0;
	        nTransparency               = 0;     

	        nContrast                   = 0;
	        nBright                     = 0;

	        eObjectType                 = 0;
	        nRate                       = 0;
	        nHeight                     = 0;
	        nWidth                      = 0;

	        nArrowType                  = 0;
	        nBorderStyle                = 0;
	        nBorderWidth                = 0;
	        nBorderColor                = 0;
	        nGradient                   = 0;  
	        nFillColor                  = 0;  
	    }

	    @Override
	    protected EV.BWP_GRAP_ATTR_INFO clone() throws CloneNotSupportedException
	    {
	        EV.BWP_GRAP_ATTR_INFO obj = (EV.BWP_GRAP_ATTR_INFO)super.clone();
	        return obj;
	    }// EV.BWP_GRAP_ATTR_INFO clone()

	} // $BWP_GRAP_ATTR_INFO

	/**
	 * Caret and object status. Only primitives, so clone() gives an independent copy; clear() zeroes
	 * all four fields.
	 */
	public static class BWP_OP_INFO implements Cloneable
	{
	    public int nStatusOP;                   /**< @brief 객체 상태 표시 정보 */
	    public int nCaretMode;                  /**< @brief Caret 표시 Mode */
	    public int nObjectType;                 /**< @brief Caret가 도형이 선택중일때 어떤 형태인가 */
	    public int nStatusOPEx;                 /**< @brief 객체 확장된 상태 표시 정보 */
	                                            /**< @brief nCaretMode 가 CARET_SHAPE_GRAPHIC 일 경우 Caret가
	                                                        도형안에 있는지, 선택만 된 상태인지 구분할 값 */

	    final EV owner;

	    public BWP_OP_INFO(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        nStatusOP = 0;
	        nCaretMode = 0;
	        nStatusOPEx = 0;
	        nObjectType = 0;
	    }

	    @Override
	    protected EV.BWP_OP_INFO clone() throws CloneNotSupportedException
	    {
	        EV.BWP_OP_INFO obj = (EV.BWP_OP_INFO)super.clone();        
	        return obj;
	    } //EV.BWP_OP_INFO clone()

	} // EV.BWP_OP_INFO

	/**
	 * Maximum columns and rows when splitting a table cell; clear() sets both to 0.
	 */
	public static class BWP_SPLITCELL_MAXNUM implements Cloneable
	{
	    public int nCol;           // 표 셀 쪼개기 시 최대 Column 갯수
	    public int nRow;           // 표 셀 쪼개기 시 최대 Row 갯수

	    final EV owner;

	    public BWP_SPLITCELL_MAXNUM(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        nCol = 0;
	        nRow = 0;
	    }

	    @Override
	    protected EV.BWP_SPLITCELL_MAXNUM clone() throws CloneNotSupportedException
	    {
	        EV.BWP_SPLITCELL_MAXNUM obj = (EV.BWP_SPLITCELL_MAXNUM)super.clone();
	        return obj;
	    }

	} // EV.BWP_SPLITCELL_MAXNUM

	/**
	 * Caret state and rectangle; bCaret and bOnlyCaretMove are int flags. Only primitives, so clone()
	 * gives an independent copy.
	 */
	public static class CARET_INFO implements Cloneable
	{    
	    public int  bCaret;
	    public int  bOnlyCaretMove;
	    public int  nFrameType;
	    public int  nDirection;
	    public int  nX, nY;
	    public int  nWidth;
	    public int  nHeight;

	    final EV owner;

	    public CARET_INFO(EV owner) // constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        bOnlyCaretMove = 0;
	        bCaret = 0;
	        nHeight = 0;
	        nWidth = 0;
	        nY = 0;
	        nX = 0;
	        nFrameType = 0;
	        nDirection = 0;
	    }

	    @Override
	    protected EV.CARET_INFO clone() throws CloneNotSupportedException
	    {
	        EV.CARET_INFO obj = (EV.CARET_INFO)super.clone();
	        return obj;
	    } //$CARET_INFO clone()

	} //$CARET_INFO

	/**
	 * Caret paragraph positions. clear() zeroes bCorrectValue too, so a cleared value reads as not
	 * corrected.
	 */
	public static class CARET_POS implements Cloneable
	{
	    public int  nColPos;        // 셀 안에 캐럿의 문단 위치정보 설정                   
	    public int  nParaPos;       // 글상자의 문단정보                          
	    public int  bCorrectValue;  /**< 값의 보정 여부(보정이 발생하면 1) */

	    final EV owner;

	    public CARET_POS(EV owner) // constructure
	    {
	        this.owner = owner;
	    }

	    void    clear ()
	    {
	        nColPos = 0;
	        nParaPos = 0;
	        bCorrectValue = 0;
	    }

	    @Override
	    protected EV.CARET_POS clone() throws CloneNotSupportedException
	    {
	        EV.CARET_POS obj = (EV.CARET_POS)super.clone();
	        return obj;
	    } // $CARET_POS clone()

	} // $CARET_POS

	public static class CELLLINE implements Cloneable
	{
	    public boolean bExist;
	    public int nWidthPrefix;	    // n100Width의 값이 0 이상일 경우 "nWidth = n100Width*100+nArtWidth"
	    public int nLineStyle;          /**<@brief 선스타일(borderLine) 0:SOLID 1:DOTTED 2:DASHED 3:LONG DASHED 4:DASHDOT 5:DASHDOTDOT */

	    public EV.COLOR_INFO nColorInfo;    // 색상정보

		final EV owner;

	    public CELLLINE(EV owner)// constructure
	    {
	        this.owner = owner;
	        // Created here so clear() and clone() always find a colour object unless it is later set
	        // to null.
	        nColorInfo = new EV.COLOR_INFO(owner);
	    }

	    void    clear()
	    {
	        bExist = false;
	        nWidthPrefix = 0;
	        nLineStyle = 0;
	        if(nColorInfo != null)
	            nColorInfo.clear();
	    }

	    @Override
	    protected EV.CELLLINE clone() throws CloneNotSupportedException
	    {
	        EV.CELLLINE obj = (EV.CELLLINE)super.clone();
	        // Copies the colour as well, so changing the copy's colour leaves this line's colour
	        // unchanged.
	        if(nColorInfo != null)
	            obj.nColorInfo = nColorInfo.clone();
	        return obj;
	    } //EV.CELLLINE clone()

	} // EV.CELLLINE

	/**
	 * Cell border style, width type, border type and colours. Only primitives, so clone() gives an
	 * independent copy; clear() zeroes all.
	 */
	public static class CELL_PROPERTY implements Cloneable
	{
	    public int a_BorderLineStyle;
	    public int a_BorderLineWidthType;
	    public int a_CellBorderType;

	    public int a_BorderColor;
	    public int a_CellColor;

	    final EV owner;

	    public CELL_PROPERTY(EV owner)// constructure
	    {
	        this.owner = owner;
	    }

	    void    clear()
	    {
	        a_BorderLineStyle = 0;
	        a_BorderLineWidthType = 0;
	        a_CellBorderType = 0;

	        a_BorderColor = 0;
	        a_CellColor = 0;
	    }

	    @Override
	    protected EV.CELL_PROPERTY clone() throws CloneNotSupportedException
	    {
	        EV.CELL_PROPERTY obj = (EV.CELL_PROPERTY)super.clone();
	        return obj;
	    } //$CELL_PROPERTY clone()


	} // EV.CELL_PROPERTY

	/**
	 * Custom colour scale for conditional formatting with minimum, middle and maximum points, each
	 * with a type, value text and colour.
	 */
	public static class CFVO_COLORSCALE_CUSTOM implements Cloneable
	{
	    public int                  nCfvoMinType;       // minimum type of condition format
	    public String               szCFRuleValueMin; // minimum Value of user input
	    public int                  nCfvoMidType;       // middle type of condition formate
	    public String               szCFRuleValueMid; // middle Value of user input
	    public int                  nCfvoMaxType;       // maximum type of condition formate
	    public String               szCFRuleValueMax; // maximum Value of user input

	    public int                  nMinColor;        // ColorScale의 min Color
	    public int                  nMidColor;        // ColorScale의 mid Color
	    public int                  nMaxColor;          // ColorScale의 max color

	    final EV owner;

	    public CFVO_COLORSCALE_CUSTOM(EV owner)// constructure
	    {
	        this.owner = owner;
	        nCfvoMinType = 0;
	        nCfvoMidType = 0;
	        nCfvoMaxType = 0;
	        // Strings start empty, not null, so readers need no null check; the colours default to 0.
	        szCFRuleValueMin = new String();
	        szCFRuleValueMid = new String();
	        szCFRuleValueMax = new String();
	    }

	    void    clear()
	    {
	        nCfvoMaxType = 0;
	        nCfvoMidType = 0;
	        nCfvoMinType = 0;
	        nMaxColor = 0;
	        nMidColor = 0;
	        nMinColor = 0;
	        szCFRuleValueMax = "";
	        szCFRuleValueMid = "";
	        szCFRuleValueMin = "";
	    }

	    @Override
	    protected EV.CFVO_COLORSCALE_CUSTOM clone() throws CloneNotSupportedException
	    {
	        EV.CFVO_COLORSCALE_CUSTOM obj = (EV.CFVO_COLORSCALE_CUSTOM)super.clone();

	        // The public strings may have been set to null, and new String(null) would throw
	        // NullPointerException.
	        if(szCFRuleValueMin != null )
	            obj.szCFRuleValueMin = new String(szCFRuleValueMin);

	        if(szCFRuleValueMid != null)
	            obj.szCFRuleValueMid = new String(szCFRuleValueMid);

	        if(szCFRuleValueMax != null)
	            obj.szCFRuleValueMax = new String(szCFRuleValueMax);

	        return obj;
	    } // $EV$CFVO_COLORSCALE_CUSTOM clone()

	} // $EV$CFVO_COLORSCALE_CUSTOM

	/**
	 * Custom data bar for conditional formatting: minimum and maximum rule values plus colours and
	 * flags for positive and negative bars.
	 */
	public static class CFVO_DATABAR_CUSTOM implements Cloneable
	{
	    public int                  nCfvoMinType;       // minimum type of condition format
	    public String               szCFRuleValueMin; // minimum Value of user input
	    public int                  nCfvoMaxType;       // maximum type of condition formate
	    public String               szCFRuleValueMax; // maximum Value of user input

	    public int                  nNegativeFillColor;     // Negative Fill Color
	    public int                  nNegativeBorderColor;   // Negative border Color
	    public int                  nNegativeAxisColor;
	    public int                  nAxisColor;             // Axis Color
	    public int                  nAxisType;              // Axis Type(0 : Cell Middle, 1 :cell left)

	    public int                  nFillColor;             // Positive Fill Color
	    public int                  nBorderColor;           // Positive border Color

	    public boolean              bSameAsPositiveBorder;  // Same As Positive Border(edit box)
	    public boolean              bSameAsPositiveFill;    // Same As Positive Fill(edit box)
	    public boolean              bShowValue;         
	    public boolean              bRTL;               
	    public boolean              bDrawBorder;
	    public boolean              bGradiant;

	    final EV owner;

	    public CFVO_DATABAR_CUSTOM(EV owner)// constructure
	    {
	        this.owner = owner;
	        nCfvoMinType = 0;
	        nCfvoMaxType = 0;
	        // Strings start empty, not null; colours and flags keep the Java defaults of 0 and false.
	        szCFRuleValueMin = new String();
	        szCFRuleValueMax = new String();
	    }

	    void    clear()
	    {
	        // Everything goes back to 0, false or empty except nNegativeAxisColor, which keeps its
	        // value.
	        bSameAsPositiveBorder = false;
	        bSameAsPositiveFill = false;
	        bShowValue = false;
	        bRTL = false;
	        bDrawBorder = false;
	        bGradiant = false;
	        nCfvoMaxType = 0;
	        nCfvoMinType = 0;
	        nAxisColor = 0;
	        nAxisType = 0;
	        nNegativeBorderColor = 0;
	        nNegativeFillColor = 0;
	        nBorderColor = 0;
	        nFillColor = 0;
	        szCFRuleValueMax = "";
	        szCFRuleValueMin = "";
	    }

	    @Override
	    protected EV.CFVO_DATABAR_CUSTOM clone() throws CloneNotSupportedException
	    {
	        EV.CFVO_DATABAR_CUSTOM obj = (EV.CFVO_DATABAR_CUSTOM)super.clone();

	        // The null checks cover public fields set to null, since new String(null) would throw
	        // NullPointerException.
	        if(szCFRuleValueMin != null )
	            obj.szCFRuleValueMin = new String(szCFRuleValueMin);

	        if(szCFRuleValueMax != null)
	            obj.szCFRuleValueMax = new String(szCFRuleValueMax);

	        return obj;
	    } // $CFVO_DATABAR_CUSTOM clone()

	} // $CFVO_DATABAR_CUSTOM

	/**
	 * Custom icon-set format: an icon type, four numbered value-type and rule-value slots, and
	 * matching per-slot flags. The comments above the fields show each one's tag and default.
	 */
	public static class CFVO_ICONSET_CUSTOM implements Cloneable
	{
		final EV ev;
		//<integer>512</integer>
		public int nIconType;
	    //<integer>0</integer>
	    public int nCfvoType1;
	    //<integer>0</integer>
	    public int nCfvoType2;
	    //<integer>0</integer>
	    public int nCfvoType3;
	    //<integer>0</integer>
	    public int nCfvoType4;
	    public String szCFRuleValue1;
	    public String szCFRuleValue2;
	    public String szCFRuleValue3;
	    public String szCFRuleValue4;

	    //<boolean>false</boolean>
	    public boolean bIconsetGte1;
	    //<boolean>false</boolean>
	    public boolean bIconsetGte2;
	    //<boolean>false</boolean>
	    public boolean bIconsetGte3;
	    //<boolean>false</boolean>
	    public boolean bIconsetGte4;
	    //<boolean>false</boolean>
	    public boolean bIconsetReverse;
	    //<boolean>false</boolean>
	    public boolean bShowValue;

		/**
		 * Rule values start as empty strings, not null. The boolean flags keep Java's default of
		 * false.
		 */
		public CFVO_ICONSET_CUSTOM(EV ev)
		{
		    this.ev = ev;
			nIconType = 512;
			nCfvoType1 = 0;
			nCfvoType2 = 0;
			nCfvoType3 = 0;
		    nCfvoType4 = 0;
		    szCFRuleValue1 = new String();
		    szCFRuleValue2 = new String();
		    szCFRuleValue3 = new String();
		    szCFRuleValue4 = new String();
		}

		/**
		 * Restores the constructor's defaults, and also sets the reverse and numbered flags back to
		 * false.
		 */
		void clear()
		{
			bIconsetReverse = false;
			bIconsetGte4 = false;
			bIconsetGte3 = false;
			bIconsetGte2 = false;
			bIconsetGte1 = false;
			//<integer>512</integer>
			nIconType = 512;
		    //<integer>0</integer>
		    nCfvoType4 = 0;
		    //<integer>0</integer>
		    nCfvoType3 = 0;
		    //<integer>0</integer>
		    nCfvoType2 = 0;
		    //<integer>0</integer>
		    nCfvoType1 = 0;
		    szCFRuleValue4 = "";
		    szCFRuleValue3 = "";
		    szCFRuleValue2 = "";
		    szCFRuleValue1 = "";
		}

		/**
		 * super.clone() copies the primitive fields and shares ev. Each non-null rule value is copied
		 * into a new String, and a null value stays null in the copy.
		 */
		@Override
		protected EV.CFVO_ICONSET_CUSTOM clone() throws CloneNotSupportedException 
		{
			EV.CFVO_ICONSET_CUSTOM o = (EV.CFVO_ICONSET_CUSTOM) super.clone();

		    if (null != szCFRuleValue1)
		    	o.szCFRuleValue1 = new String(szCFRuleValue1);
		    if (null != szCFRuleValue2)
		    	o.szCFRuleValue2 = new String(szCFRuleValue2);
		    if (null != szCFRuleValue3)
		    	o.szCFRuleValue3 = new String(szCFRuleValue3);
		    if (null != szCFRuleValue4)
		    	o.szCFRuleValue4 = new String(szCFRuleValue4);

			return o;
		}
	}

	/**
	 * Axis settings for one chart. Every array holds five slots, one per axis index 0 to 4.
	 */
	public static class CHART_AXES implements Cloneable
	{
		final EV ev;
		public short nChart;
		public char[] bExistAxes;
		public int[] bAxesInfo;
		public int[] nAlignment;
		public double[] dLogBase;
		public int[] nUnitIndex;
		public char bHasMinusValue;
		public char[] bScaleInfo;

		public CHART_AXES(EV ev)
		{
		    this.ev = ev;
			bExistAxes = null;
		    bAxesInfo = null;
		    nAlignment = null;
		    bScaleInfo = null;
		    dLogBase = null;
		    nUnitIndex = null;

		    // The fields were set to null just above, so each check always allocates. All arrays have
		    // length 5.
		    if(null == bExistAxes)
		    	bExistAxes = new char[5];

		    if(null == bAxesInfo)
		    	bAxesInfo = new int[5];

		    if(null == nAlignment)
		    	nAlignment = new int[5];

		    if(null == bScaleInfo)
		    	bScaleInfo = new char[5];

		    if(null == dLogBase)
		    	dLogBase = new double[5];

		    if(null == nUnitIndex)
		    	nUnitIndex = new int[5];

		}

		void clear()
		{
			nChart = 0;
		    // The bound of 5 must match the array lengths, or indexing throws
		    // ArrayIndexOutOfBoundsException.
		    for (int i = 0; i < 5; i++)
		    {
		      bExistAxes[i] = 0;
		      bAxesInfo[i] = 0;
		      nAlignment[i] = 0;
		      dLogBase[i] = 0.0;
		      nUnitIndex[i] = 0;
		      bScaleInfo[i] = 0;
		    }
		    bHasMinusValue = 0;
		}

		/**
		 * Shallow copy: the copy shares all six arrays with the original.
		 */
		@Override
		protected EV.CHART_AXES clone() throws CloneNotSupportedException
		{
			EV.CHART_AXES o = (EV.CHART_AXES) super.clone();

			return o;
		}
	}

	/**
	 * Axis layout that owns one category, one value and one label-format record. All three are created
	 * in the constructor.
	 */
	public static class CHART_AXES_LAYOUT_INFO implements Cloneable
	{
		final EV ev;
	    public int nChartType;
	    public int nType;
	    public boolean bCategoryAxis;
	    public boolean bHorzAxis;
	    public EV.CHART_CAT_AXIS_INFO pCatAxisInfo;
	    public EV.CHART_VAL_AXIS_INFO pValAxisInfo;
	    public EV.CHART_LABEL_AXIS_INFO pLabelInfo;

	    public CHART_AXES_LAYOUT_INFO(EV ev)
	    {
	    	this.ev = ev;
	    	pCatAxisInfo = new EV.CHART_CAT_AXIS_INFO(ev);
	        pValAxisInfo = new EV.CHART_VAL_AXIS_INFO(ev);
	        pLabelInfo = new EV.CHART_LABEL_AXIS_INFO(ev);

	    }

	    void clear()
	    {

	        nChartType = 0;
	        nType = 0;
	        bCategoryAxis = false;
	        bHorzAxis = false;

	        // The null checks let clear() run even after a sub-record has been set to null through its
	        // public field.
	        if(null != pCatAxisInfo)
	        	pCatAxisInfo.clear();

	        if(null != pValAxisInfo)
	        	pValAxisInfo.clear();

	        if(null != pLabelInfo)
	        	pLabelInfo.clear();
	    }

	    /**
	     * Deep copy: after super.clone() each o field equals this one, and each non-null sub-record is
	     * cloned so the two objects share none of them.
	     */
	    @Override
		protected EV.CHART_AXES_LAYOUT_INFO clone() throws CloneNotSupportedException
		{
			EV.CHART_AXES_LAYOUT_INFO o = (EV.CHART_AXES_LAYOUT_INFO) super.clone();

			if(null != o.pCatAxisInfo)
				o.pCatAxisInfo = pCatAxisInfo.clone(); 

			if(null != o.pValAxisInfo)
				o.pValAxisInfo = pValAxisInfo.clone();

			if(null != o.pLabelInfo)
				o.pLabelInfo = pLabelInfo.clone();

			return o;
		}
	}

	/**
	 * Axis layout with category, value and label-format sub-records.
	 */
	public static class CHART_AXISLAYOUT implements Cloneable
	{
		final EV ev;
	    public boolean bHorzAxis;
	    public boolean bCategoryAxis;
	    public short nChartType;


	    /* data */
	    public EV.CHART_CATEGORY_AXIS catAxisInfo;
	    public EV.CHART_VALUE_AXIS valAxisInfo;
	    public EV.CHART_LABEL_FORMAT labelInfo;

		public CHART_AXISLAYOUT(EV ev)
		{
		    this.ev = ev;

	        // The fields are still null here, so these checks always allocate.
	        if(null == catAxisInfo)
	        	catAxisInfo = new EV.CHART_CATEGORY_AXIS(ev);

	        if(null == valAxisInfo)
	        	valAxisInfo = new EV.CHART_VALUE_AXIS(ev);

	        if(null == labelInfo)
	        	labelInfo = new EV.CHART_LABEL_FORMAT(ev);
		}

		void clear()
		{
			bHorzAxis = false;
			bCategoryAxis = false;
			nChartType = 0;

			// There are no null checks, so clear() throws if a sub-record field was set to null.
			catAxisInfo.clear();
			valAxisInfo.clear();
			labelInfo.clear();
		}

	    /**
	     * Shallow copy: the sub-records are shared with the original.
	     */
	    @Override
		protected EV.CHART_AXISLAYOUT clone() throws CloneNotSupportedException 
		{
			EV.CHART_AXISLAYOUT o = (EV.CHART_AXISLAYOUT) super.clone();

			return o;
		}
	}

	/**
	 * Category-axis settings. The comments above the fields show each tag with a sample value.
	 */
	public static class CHART_CATEGORY_AXIS implements Cloneable
	{
		final EV ev;
	    // <orientation>1</orientation>
	    public int nAxisType;
	    public boolean bTickMarkPosEnable;
	    //<tickmarkposition>1</tickmarkposition>
	    public boolean bOnTickMarkPos;
	    //<crosses>0</crosses>
	    public int nAxisCrossesType;
	    // <cut_crosses>0.00</cut_crosses>
	    public int nAxisCustomCrosses;
	    //<interval>0</interval>
	    public boolean bAutoInterval;
	    public int nIntervalValue;
	    //<reverse_order>0</reverse_order>
	    public boolean bReverseOrder;

		public CHART_CATEGORY_AXIS(EV ev)
		{
		    this.ev = ev;
		}

		/**
		 * Sets every field to zero or false, not to the sample values (orientation 1, tick mark 1).
		 */
		void clear()
		{
			nAxisType = 0;
			bTickMarkPosEnable = false;
			bOnTickMarkPos = false;
			nAxisCrossesType = 0;
			nAxisCustomCrosses = 0;
			bAutoInterval = false;
			nIntervalValue = 0;
			bReverseOrder = false;
		}

	    /**
	     * All fields are primitives, so the copy is independent apart from the shared ev.
	     */
	    @Override
		protected EV.CHART_CATEGORY_AXIS clone() throws CloneNotSupportedException 
		{
			EV.CHART_CATEGORY_AXIS o = (EV.CHART_CATEGORY_AXIS) super.clone();

			return o;
		}
	}

	/**
	 * Filter state of one category. bFiltered is an int flag, not a boolean.
	 */
	public static class CHART_CATEGORY_FILTER_INFO implements Cloneable
	{
		final EV ev;
		// <filtered>1</filtered>
	    public int bFiltered;
	    //<name>100</name>
	    public String szCategoryName;
	    //<index>100</index>
	    public int nIdx;

		public CHART_CATEGORY_FILTER_INFO(EV ev)
		{
		    this.ev = ev;
		}

		void clear()
		{
			nIdx = 0;
			bFiltered = 0;
			szCategoryName = "";
		}

	    @Override
		protected EV.CHART_CATEGORY_FILTER_INFO clone() throws CloneNotSupportedException 
		{
			EV.CHART_CATEGORY_FILTER_INFO o = (EV.CHART_CATEGORY_FILTER_INFO) super.clone();

			// A null name stays null in the copy.
			if (null != szCategoryName)
				o.szCategoryName = new String(szCategoryName);

			return o;
		}
	}

	/**
	 * Category-axis settings whose fields mirror the ca_ tags shown.
	 */
	public static class CHART_CAT_AXIS_INFO implements Cloneable
	{
		final EV ev;
		//<ca_axis_type>0</ca_axis_type>
	    public int nCaAxisType; 
	    //<ca_tickmark_visable>1</ca_tickmark_visable>
	    public boolean bCaTickMarkPosEnable;
	    //<ca_ontickmark>0</ca_ontickmark>    
	    public boolean bCaOnTickMarkPos;
	    //<ca_crosses>0</ca_crosses>
	    public int nCaAxisCrossesType;
	    //<ca_cut_crosses>0.00</ca_cut_crosses>
	    public int nCaAxisCutomCrosses; 
	    //<ca_auto_interval>1</ca_auto_interval>
	    public boolean bCaAutoInterval;
	    //<ca_interval>0</ca_interval>
	    public int nCaIntervalValue;

		public CHART_CAT_AXIS_INFO(EV ev)
		{
			this.ev = ev;
		}

		/**
		 * Zeros every field. The listed tag defaults of 1 for tick-mark visibility and auto interval
		 * are not applied, so both booleans end up false.
		 */
		void clear()
		{
			//<ca_axis_type>0</ca_axis_type>
		    //<ca_tickmark_visable>1</ca_tickmark_visable>
		    //<ca_ontickmark_visable>0</ca_ontickmark_visable>    
		    //<ca_crosses>0</ca_crosses>
		    //<ca_cut_crosses>0.00</ca_cut_crosses>
		    //<ca_auto_interval>1</ca_auto_interval>
		    //<ca_interval>0</ca_interval>
		    nCaAxisCutomCrosses = 0;
		    nCaAxisCrossesType = 0;
		    nCaIntervalValue = 0;
		    nCaAxisType = 0; 
		    bCaAutoInterval = false;
		    bCaOnTickMarkPos = false;
		    bCaTickMarkPosEnable = false; 
		}

		/**
		 * All fields are primitives, so super.clone() gives an independent copy apart from ev.
		 */
		@Override
		protected EV.CHART_CAT_AXIS_INFO clone() throws CloneNotSupportedException 
		{
			EV.CHART_CAT_AXIS_INFO o = (EV.CHART_CAT_AXIS_INFO) super.clone();

			return o; 
		}
	}

	/**
	 * Request to create or modify a chart: a change mask, the chart data and a position.
	 */
	public static class CHART_CREATE_MODIFY implements Cloneable
	{
		final EV ev;
		public int nModifyMask;
	    public EV.CHART_DATA chartData;
		public int nX;
		public int nY;

		public CHART_CREATE_MODIFY(EV ev)
		{
		    this.ev = ev;
	        if(null == chartData)
	        	chartData = new EV.CHART_DATA(ev);
		}

		void clear()
		{
			nModifyMask = 0;
			chartData.clear(); 
			nX = 0;
			nY = 0;
		}

	    /**
	     * Shallow copy: chartData is shared, so clearing it through one object clears it for both.
	     */
	    @Override
		protected EV.CHART_CREATE_MODIFY clone() throws CloneNotSupportedException 
		{
			EV.CHART_CREATE_MODIFY o = (EV.CHART_CREATE_MODIFY) super.clone();

			return o;
		}
	}

	/**
	 * Complete chart description: type, titles, legend, style, hidden rows and columns, item and
	 * series names, series values, range and position.
	 */
	public static class CHART_DATA implements Cloneable
	{
		final EV ev;

		public short nMainType;         // 차트의 주 종류 (EV.CHART_MAIN_TYPE참조)
		public short nSubType;          // 차트의 하위 종류 (EV.CHART_MAIN_TYPE_SUB_... 계열 값중 하나, nType가 PIE_CHART 인경우는 EV.CHART_MAIN_TYPE_PIE_SUB ... 계열 값중 하나) 
		public char bSeriesInRows;      // Series가 Row에 있는가?
		public char bTitleOverlay;      // 	Title에 Overlay를 줄 것인가?
		public String szTitle;           // 차트의 제목
		public String szXAxisTitle;      // 가로 축의 제목
		public String szYAxisTitle;      // 세로 축의 제목
		public short nLegend;           // 범례의 속성 (CHART_LEGEND_CONST참고)
		public short nStyleID;          // 차트 스타일 ID (1~8, 라인차트는 10~15 -1이면 자동선택) LINE_CHART일 경우 Line Number
		public char bPlotBorder;        // 내부 Border 속성 1:Border, 0:Border Off
		public char bFrameBorder;       // 외곽 Border 속성 1:Border, 0:Border Off
		public char bPlotVisOnly;       // Plot Visible Only 1:Visible, 0:InVisible
		public char bPlaceHolder;       // PlaceHolder

		public EV.CHART_HIDE colHideInfo;
		public EV.CHART_HIDE rowHideInfo;

		public short nItemCnt;              // 항목의 개수(BAR, PIE CHART: Column갯수, Scatter Chart: X 데이터 개수x(Series 개수+1), BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
		public short nSerialCnt;            // Serial의 개수(LINE CHART, BAR CHART: Series개수+1, Scatter Chart: Series 개수, BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
		public String[] strItemName;     // 항목의 이름
		public String[] strSerialName;   // Serial의 이름
		public EV.CHART_SERIAL_DATA[] serialData;

		public EV.RANGE tRange;
		public String szRange;

		public int bExternData;            // 1: pLinkCode, 0: tRange

		public int bPosUse;
		public int nStartX;
		public int nStartY;
		public int nWidth;
		public int nHeight;

		public CHART_DATA(EV ev)
		{
			this.ev = ev;
			colHideInfo = null;
			rowHideInfo = null;
			strItemName = null;
			strSerialName = null;
			serialData = null;
		    tRange = null;
		    szRange = null;

		    // The fields were nulled just above, so each check always allocates. clear() relies on
		    // colHideInfo, rowHideInfo and tRange being non-null.
		    if(null == colHideInfo)
		    	colHideInfo = new EV.CHART_HIDE(ev);
		    if(null == rowHideInfo)
		    	rowHideInfo = new EV.CHART_HIDE(ev);
		    if(null == tRange)
		    	tRange = new EV.RANGE(ev);

		    // Leaves the strings empty and the numbers at zero. serialData and the name arrays stay
		    // null.
		    this.clear();
		}

		/**
		 * data is laid out series by series: item i of series s is data[s * nItemCnt + i]. With 2
		 * series and 3 items, data needs 6 entries and data[3..5] go to series 1. The counts are cast
		 * to short, so lengths above 32767 wrap. The bPlaceHolder field is taken from bColHide.
		 */
		public void Set(int nType, 
	            String[] data, 
	            String[] strSerial, 
	            String[] strRow,
	            int rangeHandle,
	            String strTitle, 
	            String strXTitle, 
	            String strYTitle, 
	            int nLegend, 
	            int bPlaceHolder, 
	            int nMainTypeSubType, 
	            int nStyleID,
	            boolean bColHide)

		{
		    int nLoop = 0;
		    int nDataCnt = 0;
		    int nDataIndex = 0;

		    this.nMainType = (short)nType;
		    this.nSubType = (short)nMainTypeSubType;

		    if(strRow != null)
		    {
		    	this.nItemCnt = (short)strRow.length;
		    }
		    else
		    {
		    	this.nItemCnt = 0;
		    }

		    if(strSerial != null)
		    {
		    	this.nSerialCnt = (short)strSerial.length;
		    }
		    else
		    {
		    	this.nSerialCnt = 0;
		    }

		    // nDataCnt is zero when either name array is null or empty, and then serialData is set to
		    // null.
		    nDataCnt = (int)(this.nItemCnt * this.nSerialCnt);

		    if(nDataCnt > 0)
		    {
		    	// An existing array is reused as is, so its length must be at least nSerialCnt.
		    	if(serialData == null)
		    	{
		    		this.serialData = new EV.CHART_SERIAL_DATA[(int)this.nSerialCnt];
		    	}

		    	for(nLoop = 0; nLoop < this.nSerialCnt; nLoop++)
		    	{
		    		this.serialData[nLoop] = new EV.CHART_SERIAL_DATA();
		    		this.serialData[nLoop].strRow = new String[this.nItemCnt];

		    		// data must hold at least nDataCnt entries, and a null entry throws
		    		// NullPointerException from new String.
		    		for(int nDataLoop = 0; nDataLoop < this.nItemCnt && nDataIndex < nDataCnt; nDataLoop++, nDataIndex++)
		    		{
		    			this.serialData[nLoop].strRow[nDataLoop] = new String(data[nDataIndex]);
		    		}

		    		// With nDataCnt equal to items times series, this break is reached only after the
		    		// last series.
		    		if(nDataIndex >= nDataCnt)
		    		{
		    			break;
		    		}
		    	}
		    }
		    else
		    {
		    	this.serialData = null;
		    }

		    // The name arrays are stored by reference, so a later clear() blanks the caller's arrays
		    // too.
		    this.strSerialName = strSerial;
		    this.strItemName = strRow;

		    this.szTitle = strTitle;
		    this.szXAxisTitle = strXTitle;
		    this.szYAxisTitle = strYTitle;
		    this.nLegend = (short)nLegend;
		    this.nStyleID = (short)nStyleID;
		    this.bPlaceHolder = (char)(bColHide ? 1 : 0);
		  }

		/**
		 * Resets the scalars and strings and clears the owned sub-records. Name entries are blanked in
		 * place, and serialData is left as is.
		 */
		void clear()
		{
			/* 기본 타입 */
			nMainType = 0;          // 차트의 종류 (EV.CHART_MAIN_TYPE참조)
			nSubType = 0;        // 차트의 하위 종류
			bSeriesInRows = 0;   // Series가 Row에 있는가?
			bTitleOverlay = 0;   // 	Title에 Overlay를 줄 것인가?
			/* 차트명 */
			szTitle = "";         // 차트의 제목
			szXAxisTitle = "";    // 가로 축의 제목
			szYAxisTitle = "";    // 세로 축의 제목
			nLegend = 0;         // 범례의 속성 (CHART_LEGEND_CONST참고)
			nStyleID = 0;        // 차트 스타일 ID (1~8, 라인차트는 10~15 -1이면 자동선택) LINE_CHART일 경우 Line Number
			bPlotBorder = 0;     // 내부 Border 속성 1:Border On, 0:Border Off
			bFrameBorder = 0;    // 외곽 Border 속성 1:Border On, 0:Border Off
			bPlotVisOnly = 0; 		   // Plot Visible Only 1:Visible, 0:InVisible
			bPlaceHolder = 0;

			/*데이터 범위*/
			colHideInfo.clear();
			rowHideInfo.clear();
			/* 항목 */
			nItemCnt = 0;       // 항목의 개수(BAR, PIE CHART: Column갯수, Scatter Chart: X 데이터 개수x(Series 개수+1), BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
			nSerialCnt = 0;     // Serial의 개수(LINE CHART, BAR CHART: Series개수+1, Scatter Chart: Series 개수, BUBBLE Chart: BUBBLE 데이터 개수(Series 개수xdata 개수x3))
			// Entries become "", but each array keeps its length.
			if(null != strItemName)
			{
				for(int i=0; i< strItemName.length; i++)
				{
					strItemName[i]="";
				}
			}
			if ( null != strSerialName )
			{
				for (int i = 0; i < strSerialName.length; i++)
				{
					strSerialName[i] = "";
				}

			}

			/*범위*/
			tRange.clear();
			szRange = "";
			/*기타*/
			bExternData = 0;        /* 1:pLinkCode, 0:tRange */

			bPosUse = 0;
			nStartX = 0;
			nStartY = 0;
			nWidth = 0;
			nHeight = 0;

		}

		/**
		 * Shallow copy: the hide info, range, name arrays and serialData are shared with the original.
		 */
		@Override
		protected EV.CHART_DATA clone() throws CloneNotSupportedException 
		{
			EV.CHART_DATA o = (EV.CHART_DATA) super.clone();

			return o;
		}
	}

	/**
	 * Data-label display settings: format, content flags, position and number formatting.
	 */
	public static class CHART_DATALABEL implements Cloneable
	{
		final EV ev;
		/*
			Flag정의
			0: 값사용않함,
			0x1: SERIES_NAME, 
			0x2: CATEGORY_NAME, 
			0x4: VALUE, 
			0x8: PERCENTAGE,
			0x10: BUBBLE
		*/
		public short nType;					/*표시형식*/
		/**
		 * The bits listed above can be combined. For example, 0x1 | 0x4 = 0x5 shows both the series
		 * name and the value.
		 */
		public short nFlag;					/* 출력할 정보(SERIES_NAME, CATEGORY_NAME등 여러개 출력가능) */
		public short nLabelPos;				/*Label위치*/
		public char bEnableNumFmt;			/*Number Format 사용여부*/
		public short nDecPlaces;			/*소숫점 자릿수*/
		public short nNegativeType;			/*음수표시 방법(-1234, (1234) 등  */
		public short nSeperatePos;		    /*천단위 구분 기호 사용*/
		public short nShowOption;

		public CHART_DATALABEL(EV ev)
		{
			this.ev = ev;
		}

		void clear()
		{
			nType = 0;
			nFlag = 0;
			nLabelPos = 0;
			bEnableNumFmt = 0;
			nDecPlaces = 0;
			nNegativeType = 0;
			nSeperatePos = 0;
			nShowOption = 0;
		}

	    /**
	     * All fields are primitives, so the copy is independent apart from ev.
	     */
	    @Override
		protected EV.CHART_DATALABEL clone() throws CloneNotSupportedException 
		{
			EV.CHART_DATALABEL o = (EV.CHART_DATALABEL) super.clone();

			return o;
		}
	}

	/**
	 * Selected chart element: a selection type, plus an axis for category selection or a series index
	 * for data selection.
	 */
	public static class CHART_ELEMENT_SELECTION implements Cloneable
	{
		final EV ev;
		public short nSelectionType;

		/*unSelectionInfo Category*/
		public short nAxis;

		/*unSelectionInfo Data*/
		public int nSeriesIndex;

		public CHART_ELEMENT_SELECTION(EV ev)
		{
		    this.ev = ev;
		}

		void clear()
		{
			nSelectionType = 0;
			nAxis = 0;
			nSeriesIndex = 0;
		}

	    /**
	     * All fields are primitives, so the copy is independent apart from ev.
	     */
	    @Override
		protected EV.CHART_ELEMENT_SELECTION clone() throws CloneNotSupportedException 
		{
			EV.CHART_ELEMENT_SELECTION o = (EV.CHART_ELEMENT_SELECTION) super.clone();

			return o;
		}
	}

	/**
	 * Error-bar settings for one series. The tag comments above the fields show sample values.
	 */
	public static class CHART_ERRORBAR_DETAIL_INFO implements Cloneable
	{
		final EV ev;
		//<err_val_type>2</err_val_type>
	    public int nErrValType;
	    //<err_bar_type>1</err_bar_type>
	    public int nErrBarType;
	    // <no_end_cap>0</no_end_cap>
	    public boolean bNoEndCap;
	    // <fixed_value>1.00</fixed_value>
	    public double dValue;
	    // <err_dir>2</err_dir>
	    public int nErrDir;
	    //<plus_value>100</plus_value>
	    public String szPlus;
	    //<minus_value>100</minus_value>
	    public String szMinus;
	    //<Series Index>0</Series Index>
	    public int nSeriesIndex;

		public CHART_ERRORBAR_DETAIL_INFO(EV ev)
		{
		    this.ev = ev;
		}

		/**
		 * Zeros every number and empties both strings rather than applying the sample values.
		 */
		void clear()
		{
			nErrValType = 0;
			nErrBarType = 0;
			bNoEndCap = false;
			dValue = 0;
			nErrDir = 0;
			szPlus = "";
			szMinus = "";
			nSeriesIndex = 0;
		}

	    /**
	     * szPlus and szMinus are shared by reference. Strings are immutable, so either object can only
	     * replace them, not change them.
	     */
	    @Override
		protected EV.CHART_ERRORBAR_DETAIL_INFO clone() throws CloneNotSupportedException 
		{
			EV.CHART_ERRORBAR_DETAIL_INFO o = (EV.CHART_ERRORBAR_DETAIL_INFO) super.clone();

			return o;
		}
	}

	/**
	 * Font name and size ratio.
	 */
	public static class CHART_FONT implements Cloneable
	{
		final EV ev;
		public String fName;
		public float fRatio;

		public CHART_FONT(EV ev)
		{
		    this.ev = ev;
		}

		void clear()
		{
			fName = "";
		    fRatio = 0;
		}

	    /**
	     * fName is shared by reference with the copy.
	     */
	    @Override
		protected EV.CHART_FONT clone() throws CloneNotSupportedException 
		{
			EV.CHART_FONT o = (EV.CHART_FONT) super.clone();

			return o;

		}
	}

	/**
	 * Six font names sharing one size ratio.
	 */
	public static class CHART_FONTDATA implements Cloneable
	{
		final EV ev;

		public String[] fNames;
		public float fRatio;

		public CHART_FONTDATA(EV ev)
		{
			this.ev = ev;

			fNames = new String[6];
		}

		void clear()
		{
			// fNames must hold at least six entries.
			for(int i=0; i<6; i++)
			{
				fNames[i] = "";
				fRatio = 0;
			}
		}

	    @Override
		protected EV.CHART_FONTDATA clone() throws CloneNotSupportedException 
		{
			EV.CHART_FONTDATA o = (EV.CHART_FONTDATA) super.clone();

			// The names array is copied, so replacing a name in one object does not affect the other.
			o.fNames = (String[]) fNames.clone();

			return o;
		}
	}

	/**
	 * Count of hidden entries plus their numbers.
	 */
	public static class CHART_HIDE implements Cloneable
	{
		final EV ev;
		/* 개수 */
		public short sCount;

		/* 데이터 */
		public short[] p_sNumInfo;

		public CHART_HIDE(EV ev)
		{
			this.ev = ev;
			p_sNumInfo = null;

		}

		/**
		 * Drops the array instead of zeroing it, so callers must allocate a new one before writing
		 * entries.
		 */
		void clear()
		{
			/* 개수 */
			sCount = 0;

			/* 삭제 */
			p_sNumInfo = null;
		}

	    /**
	     * Shallow copy: p_sNumInfo is shared with the original.
	     */
	    @Override
		protected EV.CHART_HIDE clone() throws CloneNotSupportedException 
		{
			EV.CHART_HIDE o = (EV.CHART_HIDE) super.clone();

			return o;
		}
	}

	/**
	 * Number format for axis labels. The fields mirror the attributes of the format tag shown below.
	 */
	public static class CHART_LABEL_AXIS_INFO implements Cloneable
	{
		final EV ev;
		//<format wFraction="0" wTime="0" wDate="0" wAccounting="0" wNegative="0" wCurrency="0" wDecimalPlaces="0" wFormat="0" wUserCustom="0" wDateTerm="0" wLanguage="0" wEtc="0" bSeparate="0" szFormatCode=""/>
	    public int wFraction; 
	    public int wTime;
	    public int wDate; 
	    public int wAccounting;
	    public int wNegative; 
	    public int wCurrency;
	    public int wDecimalPlaces;
	    public int wFormat;
	    public int wUserCustom ;
	    public int wDateTerm;
	    public int wLanguage;
	    public int wEtc;
	    public boolean bSeparate;
	    public String szFormatCode;

		public CHART_LABEL_AXIS_INFO(EV ev)
		{
		    this.ev  = ev;
		}

		/**
		 * Matches the tag defaults: every number 0, bSeparate false and an empty format code.
		 */
		void clear()
		{
			//<format wFraction="0" wTime="0" wDate="0" wAccounting="0" wNegative="0" wCurrency="0" wDecimalPlaces="0" wFormat="0" wUserCustom="0" wDateTerm="0" wLanguage="0" wEtc="0" bSeparate="0" szFormatCode=""/>
		    wFraction = 0;
		    wTime = 0;
		    wDate = 0; 
		    wAccounting = 0;
		    wNegative = 0; 
		    wCurrency = 0;
		    wDecimalPlaces = 0;
		    wFormat = 0;
		    wUserCustom = 0;
		    wDateTerm = 0;
		    wLanguage = 0;
		    wEtc = 0;
		    bSeparate = false;
		    szFormatCode = "";
		}

	    /**
	     * The format code is copied into a new String, and a null code stays null. All other fields
	     * are primitives.
	     */
	    @Override
		protected EV.CHART_LABEL_AXIS_INFO clone() throws CloneNotSupportedException 
		{
			EV.CHART_LABEL_AXIS_INFO o = (EV.CHART_LABEL_AXIS_INFO) super.clone();

			if (null != szFormatCode)
	        	o.szFormatCode = new String(szFormatCode); 

			return o;
		}
	}

	/**
	 * Number format for chart labels, held in short fields, with bSeparate as an int flag.
	 */
	public static class CHART_LABEL_FORMAT implements Cloneable
	{
		final EV ev;
		public short wFormat;
		public short wDecimalPlaces;
		public int bSeparate; 		//1000단위 , 가 있는가?
		public short wCurrency;
		public short wNegative;
		public short wAccounting;

		public short wDate; 		//wFraction을 0, 1로 세팅하면 여기를 본다
		public short wTime;			//wFraction을 2로 세팅하면 여기를 본다

		public short wFraction;
	    public short wEtc;
		public short wLanguage;

		public short wUserCustom;
		public short wDateTerm;

		public String szFormatCode;

		public CHART_LABEL_FORMAT(EV ev)
		{
		    this.ev = ev;
		}

		/**
		 * Sets every number to 0 and the format code to "".
		 */
		void clear()
		{
			wFormat = 0;
		    wDecimalPlaces = 0;
		    bSeparate = 0;
		    wCurrency = 0;
		    wNegative = 0;
		    wAccounting = 0; 

		    wDate = 0; 
		    wTime = 0;

		    wFraction = 0;
		    wEtc = 0;
		    wLanguage = 0;

		    wUserCustom = 0;
		    wDateTerm = 0;

		    szFormatCode = "";
		}

	    /**
	     * Shallow copy: szFormatCode is shared by reference.
	     */
	    @Override
		protected EV.CHART_LABEL_FORMAT clone() throws CloneNotSupportedException 
		{
			EV.CHART_LABEL_FORMAT o = (EV.CHART_LABEL_FORMAT) super.clone();

			return o;
		}
	}

	/**
	 * Chart element reference: its type, an axis for category elements, a series index for data and a
	 * name for legend entries.
	 */
	public static class CHART_SELECT implements Cloneable
	{
		final EV ev;
		public short nElementType;

		/*ElementNameType Category*/
		public short nAxis;

		/*unSelectionInfo Data*/
		public int nSeriesIndex;
		/*ElementNameType Legend*/
		public String szElementName;

		public CHART_SELECT(EV ev)
		{
		    this.ev = ev;
		}

		void clear()
		{
			szElementName = "";
			nElementType = 0;
			nAxis = 0;
			nSeriesIndex = 0;
		}

	    /**
	     * szElementName is shared by reference with the copy.
	     */
	    @Override
		protected EV.CHART_SELECT clone() throws CloneNotSupportedException 
		{
			EV.CHART_SELECT o = (EV.CHART_SELECT) super.clone();

			return o;

		}
	}

	/**
	 * One series' values as strings, one per item. strRow stays null until CHART_DATA.Set allocates
	 * it.
	 */
	public static class CHART_SERIAL_DATA implements Cloneable
	{
		public String[] strRow = null;
		CHART_SERIAL_DATA()
		{
			clear();
		}

		void clear()
		{

		}

	    /**
	     * Shallow copy: the strRow array is shared.
	     */
	    @Override
		protected EV.CHART_SERIAL_DATA clone() throws CloneNotSupportedException 
		{
			EV.CHART_SERIAL_DATA o = (EV.CHART_SERIAL_DATA) super.clone();

			return o;
		}
	}

	/**
	 * Series Filter정보
	 */
	public static class CHART_SERIES_FILTER_INFO implements Cloneable {
		/** Series Index */
		public int	nIdx;
		/** Series Name */
		public String szSeriesName;
		/** Series Values */
		public String szSeriesValues;
		/** Series Name Data */
		public String szSeriesNameData;
		/** Series Values Data */
		public String szSeriesValuesData;
		/** Series Line Color */
		public int	nLineColor;
		/** Series Fill Color */
		public int	nFillColor;
		/** Filter Setting */
		public boolean bFiltered;
		/** Last Series Ordered or Not */
		public boolean bLastOrderedSeries;

		final EV ev;
		public CHART_SERIES_FILTER_INFO(EV ev){
			this.ev = ev;
		}

		/**
		 * Strings become empty rather than null here; before the first clear() they are still null
		 * from construction.
		 */
		void clear() {
			this.nIdx = 0;
			this.szSeriesName = "";
			this.szSeriesValues = "";
			this.szSeriesNameData = "";
			this.szSeriesValuesData = "";
			this.nLineColor = 0;
			this.nFillColor = 0;
			this.bFiltered = false;
			this.bLastOrderedSeries = false;
		}

		@Override
		protected EV.CHART_SERIES_FILTER_INFO clone()	throws CloneNotSupportedException {
			EV.CHART_SERIES_FILTER_INFO obj = (EV.CHART_SERIES_FILTER_INFO)super.clone();

			// The guard matters because new String(null) throws NullPointerException, and the name is
			// null until clear() or a caller sets it.
			if ( null != this.szSeriesName ) {
				obj.szSeriesName = new String(this.szSeriesName);
			}

			return obj;
		}
	}

	/**
	 * 차트 Style을 변경할 차트 Style번호
	 */
	public static class CHART_STYLE implements Cloneable {
		/** 차트스타일 인덱스 0~48 */
		public short nChartStyle;
		/** 차트이펙트 인덱스 0~7 */
		public short nChartEffect;

		final EV ev;
		public CHART_STYLE(EV ev){
			this.ev = ev;
		}

		/**
		 * Both indexes return to 0, the lowest value in the documented ranges.
		 */
		void clear() {
			this.nChartStyle = 0;
			this.nChartEffect = 0;
		}

		@Override
		protected EV.CHART_STYLE clone() throws CloneNotSupportedException {
			// Every field is a primitive or the final ev reference, so this field copy is complete.
			EV.CHART_STYLE obj = (EV.CHART_STYLE)super.clone();
			return obj;
		}
	}

	/**
	 * 사용가능한 Chart Style List
	 */
	public static class CHART_STYLE_LIST_INFO implements Cloneable {
		/** 차트스타일 개수 */
		public int nChartStyleCnt;
		/**	차트스타일 리스트 : 차트에서 사용가능한 스타일을 리턴하며
		 *  차트스타일은 1~48까지(repeat적용)의 값을 가질수 있음
		 **/
		public int[] nChartStyleList; 

		final EV ev;
		public CHART_STYLE_LIST_INFO(EV ev){
			this.ev = ev;
			// The list stays null until filled.
			nChartStyleList = null;
		}

		void clear() {
			this.nChartStyleCnt = 0;
			if (this.nChartStyleList != null) {
				int[] list = this.nChartStyleList;
			}

		}

		@Override
		protected EV.CHART_STYLE_LIST_INFO clone() throws CloneNotSupportedException {
			EV.CHART_STYLE_LIST_INFO obj = (EV.CHART_STYLE_LIST_INFO)super.clone();
			// The copy gets its own array, so writes to its entries do not reach this object's list. A
			// null list stays null.
			if (null != this.nChartStyleList) {
				obj.nChartStyleList = this.nChartStyleList.clone();
			}
			return obj;
		}
	}

	public static class CHART_TABLE implements Cloneable {
		public char[] bDataTableInfo;

		final EV ev;
		public CHART_TABLE(EV ev){
			this.ev = ev;
			// This is a one-element buffer. clear() writes index 0, so the array must keep at least
			// one slot.
			this.bDataTableInfo = new char[1];
		}

		void clear() {
			this.bDataTableInfo[0] = '\0';
		}

		@Override
		protected EV.CHART_TABLE clone() throws CloneNotSupportedException {
			EV.CHART_TABLE obj = (EV.CHART_TABLE) super.clone();
			return obj;
		}
	}

	/**
	 * Chart Title
	 */
	public static class CHART_TITLE implements Cloneable {
		/** Modify 상태 BIT Mask */
		public int nModifyMask;
		/** Chart Title For Rendering */
		public String szTitle;
		/** Chart X Axis Title */
		public String szXTitle;
		/** Chart Y Axis Title */
		public String szYTitle;

		final EV ev;
		public CHART_TITLE(EV ev){
			this.ev = ev;
		}

		/**
		 * All strings become empty, not null. Before the first clear() they are null.
		 */
		void clear() {
			// nModifyMask is a bit mask, so 0 marks no field as modified.
			this.nModifyMask = 0;
			this.szTitle = "";
			this.szXTitle = "";
			this.szYTitle = "";
		}

		@Override
		protected EV.CHART_TITLE clone() throws CloneNotSupportedException {
			EV.CHART_TITLE obj = (EV.CHART_TITLE)super.clone();
			return obj;
		}

	}

	/**
	 * Value axis settings. Per the field notes, each bAuto flag is paired with the matching dCustom
	 * value, for example bAutoMin with dCustomMin.
	 */
	public static class CHART_VALUE_AXIS implements Cloneable {
		/** Value Axis Type 이 true 면 Percent , false 면 Value */
		public boolean bPercented;
		/** Minimum Value 타입 */
		public boolean bAutoMin;
		/** Maximum Value 타입 */
		public boolean bAutoMax;
		/** Major Value 타입 */
		public boolean bAutoMajor;
		/** Minor Value 타입 */
		public boolean bAutoMinor;
		/** Minimum Value 값 */
		public double dCustomMin;
		/** Maximum Value 값 */
		public double dCustomMax;
		/** Major Value 값 */
		public double dCustomMajor;
		/** Minor Value 값 */
		public double dCustomMinor;
		/** Cross Value type */
		public int nAxisCrossesType;
		/** Cross Value */
		public double dCustomCrosses;
		/** Display Unit Type */
		public int nUnitType;
		/** Display Unit Value */
		public boolean bShowUnit;
		/** Display logarithmic scale */
		public boolean bLogScale;
		/** Logarithmic scale(Base) */
		public double dLogBase;
		/** Display in reverse order */
		public boolean bReverseOrder;

		final EV ev;
		public CHART_VALUE_AXIS(EV ev){
			this.ev = ev;
		}

		/**
		 * Every flag becomes false and every number 0. dLogBase becomes 0.0, which is not a usable
		 * logarithm base, so it needs a real value whenever bLogScale is set.
		 */
		void clear() {
			this.bPercented = false;
			this.bAutoMin = false;
			this.bAutoMax = false;
			this.bAutoMajor = false;
			this.bAutoMinor = false;
			this.dCustomMin = 0.0;
			this.dCustomMax = 0.0;
			this.dCustomMajor = 0.0;
			this.dCustomMinor = 0.0;
			this.nAxisCrossesType = 0;
			this.dCustomCrosses = 0.0;
			this.nUnitType = 0;
			this.bShowUnit = false;
			this.bLogScale = false;
			this.dLogBase =0.0;
			this.bReverseOrder = false;
		}

		@Override
		protected EV.CHART_VALUE_AXIS clone() throws CloneNotSupportedException {
			// Only primitives and ev, so the field copy carries every setting.
			EV.CHART_VALUE_AXIS obj = (EV.CHART_VALUE_AXIS)super.clone();
			return obj;
		}
	}

	/**
	 * Value Axis 정보
	 */
	public static class CHART_VAL_AXIS_INFO implements Cloneable {
		/** Value Axis Type 이 true 면 Percent , false 면 Value */
		public boolean bValPercented;
		/** Minimum Value 타입 */
		public boolean bValAutoMin;
		/** Maximum Value 타입 */
		public boolean bValAutoMax;
		/** Major Value 타입 */
		public boolean bValAutoMajor;
		/** Minor Value 타입 */
		public boolean bValAutoMinor;
		/** Minimum Value 값 */
		public double dValCustomMin;
		/** Maximum Value 값 */
		public double dValCustomMax;
		/** Major Value 값 */
		public double dValCustomMajor;
		/** Minor Value 값 */
		public double dValCustomMinor;
		/** Cross Value type */
		public int nValAxisCrossesType;
		/** Cross Value */
		public double dValCutomCrosses;
		/** Display Unit Type */
		public int nValUnitType;
		/** Display Unit Value */
		public boolean bValShowUnit;
		/** Display logarithmic scale */
		public boolean bValLogScale;
		/** Logarithmic scale(Base) */
		public double dValLogBase;
		/** Display in reverse order */
		public boolean bValReverseOrder;

		final EV ev;
		public CHART_VAL_AXIS_INFO(EV ev){
			this.ev = ev;
		}

		/**
		 * Fields are reset in reverse order; no field depends on another, so order does not matter.
		 * dValLogBase becomes 0.0, which is not a usable logarithm base while bValLogScale is on.
		 */
		void clear() {
			this.bValReverseOrder = false;
			this.bValLogScale = false;
			this.bValShowUnit = false;
			this.bValAutoMinor = false;
			this.bValAutoMajor = false;
			this.bValAutoMax = false;
			this.bValAutoMin = false;
			this.bValPercented = false;

			this.nValUnitType = 0;
			this.nValAxisCrossesType = 0;

			this.dValLogBase = 0.0;
			this.dValCutomCrosses = 0.0;
			this.dValCustomMinor = 0.0;
			this.dValCustomMajor = 0.0;
			this.dValCustomMax = 0.0;
			this.dValCustomMin = 0.0;
		}

		@Override
		protected EV.CHART_VAL_AXIS_INFO clone()
				throws CloneNotSupportedException {

			// All fields are primitives, so this copy is complete.
			EV.CHART_VAL_AXIS_INFO obj = (EV.CHART_VAL_AXIS_INFO)super.clone();

			return obj;
		}
	}

	public static class CLBSHEET_SELECTION implements Cloneable {
		/** Selection Enable 여부 */
		public boolean bIsDrawSelection;
		/** Selection Rectangle 좌표 */
		public EV.RANGE oSelectionRect;
		/** Selectuser Information */
		public String sClientKey;
		/** Set Color */
		public int nSelectionColor;

		final EV ev;
		public CLBSHEET_SELECTION(EV ev){
			this.ev = ev;
			// The rectangle is always created here, so clear() can call oSelectionRect.clear() without
			// a null check.
			if (null == oSelectionRect) {
				this.oSelectionRect = new EV.RANGE(ev);
			}
		}

		void  clear() {
			this.bIsDrawSelection = false;
			this.sClientKey = "";
			// Relies on the constructor having created oSelectionRect.
			this.oSelectionRect.clear();
			this.nSelectionColor = 0;
		}

		@Override
		protected EV.CLBSHEET_SELECTION clone() throws CloneNotSupportedException {
			EV.CLBSHEET_SELECTION obj = (EV.CLBSHEET_SELECTION)super.clone();
			return obj;
		}
	}

	/**
	 * Holds a count plus one pSelectionInfo object, not an array, whatever nSelectionCount says.
	 */
	public static class CLBSHEET_SELECTION_LIST implements Cloneable {
		/** Selection 정보 개수 */
		public int nSelectionCount;
		/** Selection 정보 */
		public EV.CLBSHEET_SELECTION pSelectionInfo;

		final EV ev;
		public CLBSHEET_SELECTION_LIST(EV ev){
			this.ev = ev;
			// Created here so clear() can reset pSelectionInfo without a null check.
			if(null == pSelectionInfo) {
				this.pSelectionInfo = new EV.CLBSHEET_SELECTION(ev);
			}
		}

		void clear() {
			this.nSelectionCount = 0;
			this.pSelectionInfo.clear();
		}

		@Override
		protected EV.CLBSHEET_SELECTION_LIST clone() throws CloneNotSupportedException {
			EV.CLBSHEET_SELECTION_LIST obj = (EV.CLBSHEET_SELECTION_LIST)super.clone();
			return obj;
		}
	}

	/**
	 * Describes one content item: its type, its ID and its file path.
	 */
	public static class COLLABORATION_CONTENT implements Cloneable {
		/**
		 * Content 종류
		 */
		public int nContentType;

		/**
		 * SOServer ContentID
		 */
		public String sContentID;

		/**
		 * Image를 저장하는 File Path
		 */
		public String pContentFilePath;

		final EV ev;
		public COLLABORATION_CONTENT(EV ev){
			this.ev = ev;
		}

		/**
		 * Strings become empty, not null. Before the first clear() they are null.
		 */
		void clear() {
			this.nContentType = 0;
			this.sContentID = "";
			this.pContentFilePath = "";
		}

		@Override
		protected EV.COLLABORATION_CONTENT clone() throws CloneNotSupportedException {
			EV.COLLABORATION_CONTENT obj = (EV.COLLABORATION_CONTENT)super.clone();
			return obj;
		}
	}

	/**
	 * Collaboration User 정보를 저장 함
	 */
	public static class COLLABORATION_COWORKER implements Cloneable {
		/** Working State 0 Inactive, 1 Active */
		public int		nClientState;
		/** User Key : userKey는 SOServer에서 동시 편집중인 User를 구분하기 위한 문자열 */
		public String	sClientKey;
		/** User ID : ID는 SOServer에서 동시 편집중인 User를 구분하기 위한 문자열 */
		public String	sClientID;

		final EV ev;
		public COLLABORATION_COWORKER(EV ev){
			this.ev = ev;
		}

		void clear() {
			// State 0 is Inactive, so a cleared coworker reads as inactive. Key and ID become empty
			// strings.
			this.nClientState = 0;
			this.sClientKey = "";
			this.sClientID = "";
		}

		@Override
		protected EV.COLLABORATION_COWORKER clone() throws CloneNotSupportedException {
			EV.COLLABORATION_COWORKER obj = (EV.COLLABORATION_COWORKER)super.clone();
			return obj;
		}
	}

	/**
	 * Collaboration 참여 User의 State 변경 Update 정보
	 */
	public static class COLLABORATION_COWORKERS implements Cloneable {
		/** Collaboration User 개수 */
		public int							nCoworkerCount;
		/** Collaboration User Status 정보 */
		public EV.COLLABORATION_COWORKER	pCoworkerInfo;

		final EV ev;
		public COLLABORATION_COWORKERS(EV ev){
			this.ev = ev;
			// Always created here, so clear() needs no null check. Only one coworker object is held,
			// even when nCoworkerCount is larger.
			if(null == this.pCoworkerInfo) {
				this.pCoworkerInfo = new EV.COLLABORATION_COWORKER(ev);
			}
		}

		void clear() {
			this.nCoworkerCount = 0;
			this.pCoworkerInfo.clear();
		}

		@Override
		protected EV.COLLABORATION_COWORKERS clone() throws CloneNotSupportedException {
			EV.COLLABORATION_COWORKERS obj = (EV.COLLABORATION_COWORKERS)super.clone();
			return obj;
		}
	}

	public static class COLLABORATION_UPDATE_CONTENT implements Cloneable {
		/**
		 * Update 및 Insert될 Content 개수
		 */
		public int nContentListCount;

		/**
		 * 새롭게 Update될 Content 정보
		 */
		public EV.COLLABORATION_CONTENT pContentList;

		final EV ev;
		public COLLABORATION_UPDATE_CONTENT(EV ev){
			this.ev = ev;
			// Created unconditionally so clear() can reach pContentList. It is one object, even when
			// nContentListCount is more than one.
			this.pContentList = new EV.COLLABORATION_CONTENT(ev);
		}

		void clear() {
			this.nContentListCount = 0;
			this.pContentList.clear();
		}

		@Override
		protected EV.COLLABORATION_UPDATE_CONTENT clone()
				throws CloneNotSupportedException {

			EV.COLLABORATION_UPDATE_CONTENT obj = (EV.COLLABORATION_UPDATE_CONTENT)super.clone();
			return obj;
		}

	}

	public static class COLOR_INFO implements Cloneable {
		public int	nThemePaletteIndex;	/**< Theme Palette Index */
		public long	nColor;				/**< RGB color */
		public int	bAutoColor;			/**< 현 Color 값이 Auto 값일 경우 true , Auto값이 아닐경우 false */

		final EV ev;
		COLOR_INFO(EV ev) {
			this.ev = ev;
			// clear() sets the starting values. bAutoColor is an int flag, and 0 marks a color that is
			// not auto.
			clear();
		}

		void clear(){
			nThemePaletteIndex = 0;
			nColor = 0;
			bAutoColor = 0;	
		}

		@Override
		protected EV.COLOR_INFO clone() throws CloneNotSupportedException {
			EV.COLOR_INFO obj = (EV.COLOR_INFO)super.clone();
			return obj;
		}
	}

	public static class CONDFMT_ABOVE_AVERAGE implements Cloneable {
		/** 이상 이하 구분 값 */
		public boolean bAboveAverage;
		/** 같거나 이상 이하 구분 값 */
		public boolean bEqualAverage;
		/** 표준편차 선택 값 */
		public int nStdDev;
		/** Border Color */
		public int nBorderColor;
		/** FillColor */
		public int nFillColor;
		/** TextColor */
		public int nTextColor;

		final EV ev;
		public CONDFMT_ABOVE_AVERAGE(EV ev) {
			this.ev = ev;
		}

		/**
		 * Colors and nStdDev become 0, and both comparison flags become false.
		 */
		void clear() {
			nStdDev = 0;
			nBorderColor = 0;
			nFillColor = 0;
			nTextColor = 0;
			bEqualAverage = false;
			bAboveAverage = false;
		}

		@Override
		protected EV.CONDFMT_ABOVE_AVERAGE clone() throws CloneNotSupportedException {
			EV.CONDFMT_ABOVE_AVERAGE obj = (EV.CONDFMT_ABOVE_AVERAGE)super.clone();
			return obj;
		}
	}

	public static class CONDFMT_CELL_VALUE_BASE implements Cloneable {
		/** Condition3:Color Scale 정보 */
		public EV.CFVO_COLORSCALE_CUSTOM  colorScaleCustomAttr;
		/** Condition4:Data Bar 정보 */
		public EV.CFVO_DATABAR_CUSTOM  databarCustomAttr;
		/** Condition5:Icon sets 정보 */
		public EV.CFVO_ICONSET_CUSTOM  iconsetCustomAttr;

		final EV ev;
		CONDFMT_CELL_VALUE_BASE(EV ev){
			this.ev = ev;

			// Each attribute is created here so clear() can call into all three without null checks.
			if (colorScaleCustomAttr == null) {
				colorScaleCustomAttr = new EV.CFVO_COLORSCALE_CUSTOM(ev);
			}

			if (databarCustomAttr == null) {
				databarCustomAttr = new EV.CFVO_DATABAR_CUSTOM(ev);
			}

			if (iconsetCustomAttr == null) {
				iconsetCustomAttr = new EV.CFVO_ICONSET_CUSTOM(ev);
			}
		}

		void clear() {
			colorScaleCustomAttr.clear();
			databarCustomAttr.clear();
			iconsetCustomAttr.clear();
		}

		@Override
		protected EV.CONDFMT_CELL_VALUE_BASE clone() throws CloneNotSupportedException {
			// Each nested attribute is replaced by the result of its own clone(). The null checks
			// still allow a copy if a caller set a field to null.
			EV.CONDFMT_CELL_VALUE_BASE obj = (EV.CONDFMT_CELL_VALUE_BASE)super.clone();

			if (null != this.colorScaleCustomAttr) {
				obj.colorScaleCustomAttr = this.colorScaleCustomAttr.clone();
			}

			if (null != this.databarCustomAttr) {
				obj.databarCustomAttr =  this.databarCustomAttr.clone();
			}

			if (null != this.iconsetCustomAttr) {
				obj.iconsetCustomAttr = this.iconsetCustomAttr.clone();
			}

			return obj;
		}
	}

	public static class CONDFMT_CONTAIN_FORMAT_OPTION implements Cloneable {
		public int nOperatorType;
		public String szCFRuleFormula1;
		public String szCFRuleFormula2;
		public String szCFRuleTimePeriod;
		public int nBorderColor;
		public int nFillColor;
		public int nTextColor;

		final EV ev;
		public CONDFMT_CONTAIN_FORMAT_OPTION(EV ev) {
			this.ev = ev;
			// 256 is the starting operator type, and clear() restores the same value, so both places
			// must change together.
			nOperatorType = 256;
			szCFRuleFormula1 = new String();        
			szCFRuleFormula2 = new String();        
			szCFRuleTimePeriod = new String();        
		}

		void clear() {
			nOperatorType = 256;
			nBorderColor = 0;
			nFillColor = 0;
			nTextColor = 0;
			szCFRuleTimePeriod = "";
			szCFRuleFormula2 = "";
			szCFRuleFormula1 = "";
		}

		@Override
		protected EV.CONDFMT_CONTAIN_FORMAT_OPTION clone() throws CloneNotSupportedException {
			EV.CONDFMT_CONTAIN_FORMAT_OPTION obj = (EV.CONDFMT_CONTAIN_FORMAT_OPTION)super.clone();

			// These guards matter because new String(null) throws NullPointerException. The fields
			// start empty, so they are null only if a caller set them so.
			if (null != this.szCFRuleFormula1) {
				obj.szCFRuleFormula1 = new String(this.szCFRuleFormula1);
			}

			if (null != this.szCFRuleFormula2) {
				obj.szCFRuleFormula2 = new String(this.szCFRuleFormula2);
			}

			if (null != this.szCFRuleTimePeriod) {
				obj.szCFRuleTimePeriod = new String(this.szCFRuleTimePeriod);
			}

			return obj;
		}
	}

	public static class CONDFMT_DUP_UNIQUE_VAL_FORMAT implements Cloneable {
		/** BorderColor */
		public int nBorderColor;
		/** FillColor */
		public int nFillColor;
		/** TextColor */
		public int nTextColor;

		final EV ev;
		public CONDFMT_DUP_UNIQUE_VAL_FORMAT(EV ev){
			this.ev = ev;
		}

		void clear() {
			nBorderColor = 0;
			nFillColor = 0;
			nTextColor = 0;
		}

		@Override
		protected EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT clone() throws CloneNotSupportedException {
			// All fields are primitives or ev, so this copy is complete.
			EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT obj = (EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT)super.clone();
			return obj;
		}
	}

	public static class CONDFMT_EXPRESSION implements Cloneable {
		/** Rule Expression Value */
		public String szCFRuleExpression;
		/** BorderColor */
		public int nBorderColor;
		/** FillColor */
		public int nFillColor;
		/** TextColor */
		public int nTextColor;


		final EV ev;
		public CONDFMT_EXPRESSION(EV ev) {
			this.ev = ev;
			// Starts empty, not null, so readers need no null check before clear() runs.
			szCFRuleExpression = new String();	
		}

		void clear() {
			szCFRuleExpression = "";
			nBorderColor = 0;
			nFillColor = 0;
			nTextColor = 0;
		}

		@Override
		protected EV.CONDFMT_EXPRESSION clone() throws CloneNotSupportedException {
			EV.CONDFMT_EXPRESSION obj = (EV.CONDFMT_EXPRESSION)super.clone();

			// Guards new String(null), which would throw NullPointerException if a caller set the
			// expression to null.
			if (null != this.szCFRuleExpression) {
				obj.szCFRuleExpression = new String(this.szCFRuleExpression);
			}

			return obj;
		}
	}

	public static class CONDFMT_TOP10 implements Cloneable {
		/** 순위 */
		public int nRank;
		/** Above, Below 구분자 */
		public boolean bBottom;
		/** 퍼센트 값 */
		public boolean bPercent;
		/** BorderColor */
		public int nBorderColor;
		/** FillColor */
		public int nFillColor;
		/** TextColor */
		public int nTextColor;

		final EV ev;
		public CONDFMT_TOP10(EV ev){
			this.ev = ev;
		}

		/**
		 * Resets rank and colors to 0 and both flags to false.
		 */
		void clear() {
			nRank = 0;
			nBorderColor = 0;
			nFillColor = 0;
			nTextColor = 0;
			bBottom = false;
			bPercent = false;
		}

		@Override
		protected EV.CONDFMT_TOP10 clone() throws CloneNotSupportedException {
			// All fields are primitives or ev, so this copy is complete.
			EV.CONDFMT_TOP10 obj = (EV.CONDFMT_TOP10)super.clone();
			return obj;
		}

	}

	public static class CONFIG_INFO implements Cloneable {
		public int					nOnlyOnePage;
		public int					nDocExtType;				/**< 읽어들인 문서의 타입*/
		public int					nFitToHeightZoomValue;		/**< 현재 페이지를 높이에 맞는 배율을 리턴*/
		public int					nFitToWidthZoomValue;		/**< 현재 페이지를 폭에 맞는 배율을 리턴 */
		public int					bContinuousMode;			/**< Continuous로 보기 모드인지 아닌지 */
		public int					nZoomLevel;
		public int					nReflowState;				/**< 현재 Reflow 상태 */
		public int					nMaxZoom;					/**< 최대로 확대 가능한 배율 */
		public int					nMinZoom;					/**< 최대로 축소 가능한 배율 */
		public int					nRotateAngle;				/**< 현재 보이고 있는 페이지의 회전각[0, 90, 180, 270] */
		public int					nZoomRatio;
		public int					bBGLoad;					/**< 백그라운드 로딩 여부 */
		public int					nTotalPages;				/**< 파일의 총 페이지 수 */
		public int					nCurCenterPage;				/**< 화면 중앙에 위치한 페이지 번호 */
		/**
		 * The page number is 1-based, so the 0 left by clear() is not a real page.
		 */
		public int					nCurPage;					/**< 문서의 현재 페이지 번호[Base : 1] */
		public EV.CONFIG_INFO.SCROLLINFO				scrollInfo;					/**< 스크롤 정보*/

		final EV ev;
		CONFIG_INFO(EV ev){
			this.ev = ev;
			// Created here so clear() and clone() can use scrollInfo without null checks. Passing this
			// lets the child reach its owner.
			this.scrollInfo = new EV.CONFIG_INFO.SCROLLINFO(this);
		}

		void clear() {
			this.nOnlyOnePage = 0;
			this.nDocExtType = 0;
			this.nFitToHeightZoomValue = 0;
			this.nFitToWidthZoomValue = 0;
			this.bContinuousMode = 0;
			this.nZoomLevel = 0;
			this.nReflowState = 0;
			this.nMaxZoom = 0;
			this.nMinZoom = 0;
			this.nRotateAngle = 0;
			this.nZoomRatio = 0;
			this.bBGLoad = 0;
			this.nTotalPages = 0;
			this.nCurCenterPage = 0;
			this.nCurPage = 0;
			this.scrollInfo.clear();
		}

		@Override
		protected EV.CONFIG_INFO clone() throws CloneNotSupportedException {
			EV.CONFIG_INFO obj = (EV.CONFIG_INFO)super.clone();
			// The clone gets its own scrollInfo, so scroll flags changed on the copy do not affect
			// this object.
			obj.scrollInfo = this.scrollInfo.clone();
			return obj;
		}

		public static class SCROLLINFO implements Cloneable {
			public boolean	possibleScrollRight;			/**< 화면의 우측 영역이 남아 있을경우 True, 아닌경우 False */
			public boolean	possibleScrollUp;			/**< 화면의 위쪽 영역이 남아 있을경우 True, 아닌경우 False */
			public boolean	possibleScrollLeft;			/**< 화면의 좌측 영역이 남아 있을경우 True, 아닌경우 False */
			public boolean	possibleScrollNextPage;		/**< 화면의 다음페이지 영역이 남아 있을경우 True, 아닌경우 False */
			public boolean	possibleScrollPrevPage;		/**< 화면의 이전페이지 영역이 남아 있을경우  True, 아닌경우 False */
			public boolean	possibleScrollDown;			/**< 화면의 아래쪽 영역이 남아 있을경우 True, 아닌경우 False */

			/**
			 * Refers to the owning EV.CONFIG_INFO, which creates this object in its own constructor.
			 */
			final EV.CONFIG_INFO info;
			public SCROLLINFO(EV.CONFIG_INFO info){
				this.info = info;
			}

			/**
			 * With every flag false, no direction reports room to scroll.
			 */
			void clear() {
				this.possibleScrollRight = false;
				this.possibleScrollUp = false;
				this.possibleScrollLeft = false;
				this.possibleScrollNextPage = false;
				this.possibleScrollPrevPage = false;
				this.possibleScrollDown = false;
			}

			@Override
			protected EV.CONFIG_INFO.SCROLLINFO clone() throws CloneNotSupportedException {
				// All flags are primitives, so this copy carries every scroll state.
				EV.CONFIG_INFO.SCROLLINFO obj = (EV.CONFIG_INFO.SCROLLINFO)super.clone();
				return obj;
			}
		}
	}

	public static class CUSTOM_THEME_COLOR_THUMBNAIL implements Cloneable {
		/**
		 * Length of aThemeColorRef. Indexes 0 to 11 match the slot list below.
		 */
		static final int BR_THEMECOLOR_COUNT = 12;

		/** User에 의해 Custom되었는지 SetCustomTheme로 설정된 Theme인지 구분 */
		public boolean bUseCustomColor;
		/**
		 * <pre>
		 * 현재 보여줄 Color들의 Array
		 * aThemeColorRef[0]	:Dark1		Use for ThemeColor Apply
		 * aThemeColorRef[1]	:Dark2		Use for ThemeColor Apply
		 * aThemeColorRef[2]	:Light1		Use for ThemeColor Apply
		 * aThemeColorRef[3]	:Light2		Use for ThemeColor Apply
		 * aThemeColorRef[4]	:Accent1	Use for Thumbnail
		 * aThemeColorRef[5]	:Accent2	Use for Thumbnail
		 * aThemeColorRef[6]	:Accent3	Use for Thumbnail
		 * aThemeColorRef[7]	:Accent4	Use for Thumbnail
		 * aThemeColorRef[8]	:Accent5	Use for Thumbnail
		 * aThemeColorRef[9]	:Accent6	Use for Thumbnail
		 * aThemeColorRef[10]	:Hyperlink	Use for ThemeColor Apply
		 * aThemeColorRef[11]	:FollowHlink	Use for ThemeColor Apply
		 * </pre>
		 */
		public long[] aThemeColorRef;

		final EV ev;
		public CUSTOM_THEME_COLOR_THUMBNAIL(EV ev) {
			this.ev = ev;
			// Sized once here, and the slot layout above assumes exactly BR_THEMECOLOR_COUNT entries.
			// Indexes 4 to 9 feed the thumbnail; the rest apply the theme color.
			aThemeColorRef = new long[BR_THEMECOLOR_COUNT];
		}

		void clear() {
			bUseCustomColor = false;
			if (this.aThemeColorRef != null ) {
				long[] colors = this.aThemeColorRef;
			}
		}

		@Override
		protected EV.CUSTOM_THEME_COLOR_THUMBNAIL clone() throws CloneNotSupportedException {
			EV.CUSTOM_THEME_COLOR_THUMBNAIL obj = (EV.CUSTOM_THEME_COLOR_THUMBNAIL)super.clone();
			return obj;
		}
	}

	/**
	 * 한줄에 여러자를 쓰는 EastAsian의 레이아웃에서 필요한 값들
	 */
	public static class ConCurInfo implements Cloneable {

		public static final int MAX_CONCUR_BUF_LEN = 30;

		public int nFontSizeForConCur;	// Font Size
		public int nAlignBaseConCur;
		public int nPositionForConCur;	// Position Size
		public int nSpaceForConCur;
		public int nAlignForConCur;		// Align Value
		public int nCurOrgLen;
		public String strOrgText;
		public String strDestWordText;
		public String[] strDestCharText;
		public String szFontName;
		public boolean bAlreadyConCur;
		final EV engine;


		public ConCurInfo(EV ev) {	// Constructor
			engine = ev;
			// The slots stay null until clear() runs; after clear() every one of the
			// MAX_CONCUR_BUF_LEN slots holds an empty string.
			strDestCharText = new String[MAX_CONCUR_BUF_LEN];
		}

		void clear() {
			nFontSizeForConCur = 0;
			nAlignBaseConCur = 0;
			nPositionForConCur = 0;
			nSpaceForConCur = 0;
			nAlignForConCur = 0;
			nCurOrgLen = 0;
			strOrgText = "";
			strDestWordText = "";
			for(int i=0; i<MAX_CONCUR_BUF_LEN; i++)
				strDestCharText[i] = "";
			szFontName = "";
			bAlreadyConCur = false;
		}

		@Override
		protected EV.ConCurInfo clone() 
		throws CloneNotSupportedException {
			EV.ConCurInfo cloneConcurInfo = (EV.ConCurInfo)super.clone();
			if(this.strOrgText != null) cloneConcurInfo.strOrgText = new String(this.strOrgText);
				if(this.strDestWordText != null) cloneConcurInfo.strDestWordText = new String(this.strDestWordText);
				if(this.strDestCharText != null) {
					// A fresh array keeps slot edits on the clone out of the original, which
					// super.clone() alone would share. It has the same length the constructor
					// allocates.
					cloneConcurInfo.strDestCharText = new String[MAX_CONCUR_BUF_LEN];
					for(int i=0; i<this.strDestCharText.length; i++) {
						if(this.strDestCharText[i] != null) cloneConcurInfo.strDestCharText[i] = new String(this.strDestCharText[i]);
					}
				}
				if(this.szFontName != null) cloneConcurInfo.szFontName = new String(this.szFontName);
			return cloneConcurInfo;
		}
	}

	public static class DRAW_CELLLINE implements Cloneable {
		public int a_Type;
		public int a_Width;
		public int a_Color;
		final EV engine;

		public DRAW_CELLLINE(EV ev) {
			engine = ev;
		}

		void clear() {
			a_Color = 0;
			a_Width = 0;
			a_Type = 0;
		}

		@Override
		protected EV.DRAW_CELLLINE clone()
				throws CloneNotSupportedException {
			// All fields are ints apart from the shared engine reference, so a field-by-field copy is
			// complete.
			EV.DRAW_CELLLINE cloneCellLine = (EV.DRAW_CELLLINE)super.clone();
			return cloneCellLine;
		}
	}

	public static class DRAW_GRADIENTCOLOR_INFO implements Cloneable {
		public boolean bBright;
		public boolean bSupport;
		public long lColor1;
		public long lColor2;
		public long lColor3;
		public long lSelectedColor;
		public boolean bIsForShape;
		final EV engine;

		public DRAW_GRADIENTCOLOR_INFO(EV ev) {
			engine = ev;
		}

		void clear() {
			// The cleared state is not all zero: bBright resets to true.
			bBright = true;
			bSupport = false;
			lColor1 = lColor2 = lColor3 = 0;
			lSelectedColor = 0;
			bIsForShape = false;
		}

		@Override
		protected EV.DRAW_GRADIENTCOLOR_INFO clone()
				throws CloneNotSupportedException {
			// Only primitives and the shared engine reference, so super.clone() gives an independent
			// copy.
			EV.DRAW_GRADIENTCOLOR_INFO cloneGradientColor = (EV.DRAW_GRADIENTCOLOR_INFO)super.clone();
			return cloneGradientColor;
		}
	}

	public static class DROPCAPINFO implements Cloneable {
		public int nMarginWithText;
		public int nLineCnt;				// 드롭캡이 차지하는 Line의 수
		public int nDropCapType;			// 드롭캡의 형태
		public String szFontName;	// 드롭캡 글꼴
		final EV engine;

		public DROPCAPINFO(EV ev) {
			engine = ev;
		}

		void clear() {
			nMarginWithText	= 0;
			nLineCnt		= 0;
			nDropCapType	= 0;
			// Resets to an empty font name rather than null.
			szFontName		= "";
		}

		@Override
		protected EV.DROPCAPINFO clone()
				throws CloneNotSupportedException {
			EV.DROPCAPINFO cloneDropCapInfo = (EV.DROPCAPINFO)super.clone();
			// A null font name stays null in the clone.
			if(this.szFontName != null) cloneDropCapInfo.szFontName = new String(this.szFontName);
			return cloneDropCapInfo;
		}
	}

	public static class DUALVIEW_POS implements Cloneable {
		public int nPosX;
		public int nPosY;
		final EV engine;

		public DUALVIEW_POS(EV ev) {
			engine = ev;
		}

		void clear() {
			nPosY	= 0;
			nPosX	= 0;
		}

		@Override
		protected EV.DUALVIEW_POS clone()
				throws CloneNotSupportedException {
			// Two ints and the shared engine reference, so a field-by-field copy is enough.
			EV.DUALVIEW_POS cloneDualViewPos = (EV.DUALVIEW_POS)super.clone();
			return cloneDualViewPos;
		}
	}

	public static class EDIT implements Cloneable {

		public short nResultType;
		public short nPrimaryKey;
		public short nNative;
		public short nDataType;
		public String pData;	// 기본적인 형태의 데이터 ( like a clipboard )
		public String pText;	// 일반 텍스트
		public String pHTML;	// HTML 텍스트
		public String pImagePath;
		public String pNativePath;
		public String pNativeData;
		public String pThumbImagePath;
		public int nRetMode; 

		/**
		 * This is a void method, not a constructor. It runs only when called and only delegates to
		 * clear().
		 */
		void EDIT() {
			clear();
		}

		void clear() {
			nResultType	           = 0;
			nPrimaryKey            = 0;
			nNative		           = 0;
	        nDataType     		   = 0;
	        // String fields reset to null, not to empty strings, so readers must check for null.
	        pData         	       = null;
	        pText		           = null;
	        pHTML			       = null;
	        pImagePath		       = null;
	        pNativePath		       = null;
	        pNativeData            = null;
	        pThumbImagePath        = null;
	        nRetMode               = 0;
		}

		@Override
		protected EV.EDIT clone()
				throws CloneNotSupportedException {
			// Shallow copy: the clone shares every String with the original.
			EV.EDIT cloneEdit = (EV.EDIT)super.clone();
			return cloneEdit;
		}
	}

	/**
	 * Object-editing state unpacked from the engine's flat int array by setValue().
	 */
	public static class EDITOR_OBJECT_POINTARRAY implements Cloneable{
		//---------------------------------------------------------------------
		// EDITOR_OBJECT_POINTARRAY 상수 정의
		//---------------------------------------------------------------------

		public static final int MAX_ADJUSTHANDLE_ARRSIZE	= 10;
		public static final int MAX_SMART_GUIDES = 20;
		public static final int CHART_ELEMENTRGNSIZE = 96;

		public int nMultiObj;		// 다중 편집 개체 갯수
		public EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE ptObjRange;		// 개체 편집 정보
		public int nObjPointCnt;
		public int bClipEnable;		// Clip 영역 설정되었는지 여부
		public Point clipStart;		// Clip Start 위치
		public Point clipEnd;			// Clip End 위치
		public int nAdjustHandleCnt;	// 핸들마커시 핸들핸드의 개수 (-1 : 핸들 핸들 사용 안함).
		public int nConnectionPointCnt;
		public EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT ptObjPoint[];		// 그림 정보
		public EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT  ptAdjustHandlePoint[];	// Handle 정보.
		public int nAnimationOrderCnt;
		public int ptAnimationOrder[];
		public EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT ptConnectionPoint[];			// 객체의 도킹포인트 정보
		public int nSmartGuidesCnt;					// SmartGuides Count
		public int ptSmartGuidesType[];			// SmartGuidesType
		public Point ptSmartGuidesStart[];		// SmartGuides의 시작
		public Point ptSmartGuidesEnd[];			// SmartGuides의 끝

		// the length check in setValue follows the assertion status of EV
		private static final boolean assertionsOff = !EV.class.desiredAssertionStatus();

		//====================================================================================
		//      Class : EDITOR_OBJECT_POINTARRAY
		//====================================================================================
		EDITOR_OBJECT_POINTARRAY() {
			// Every slot of every array is filled here, because setValue writes into the slots' fields
			// directly.
			ptObjRange           = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE(this);
			ptObjPoint           = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[2];
			clipStart            = new Point();
			clipEnd              = new Point();
			// Adjust handles, animation order and connection points each have MAX_ADJUSTHANDLE_ARRSIZE
			// (10) slots. Their counts are stored separately.
			ptAdjustHandlePoint  = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[MAX_ADJUSTHANDLE_ARRSIZE];
			ptAnimationOrder     = new int[MAX_ADJUSTHANDLE_ARRSIZE];
			ptSmartGuidesType    = new int[MAX_SMART_GUIDES];
			ptSmartGuidesStart   = new Point[MAX_SMART_GUIDES];
			ptSmartGuidesEnd     = new Point[MAX_SMART_GUIDES];
			ptConnectionPoint    = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[MAX_ADJUSTHANDLE_ARRSIZE];

			ptObjPoint[0] = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT(this);
			ptObjPoint[1] = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT(this);

			for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
				ptAdjustHandlePoint[cnt] = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT(this);
				ptConnectionPoint[cnt] = new EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT(this);
			}
			for(int cnt = 0; cnt < MAX_SMART_GUIDES; cnt++) {
				ptSmartGuidesStart[cnt] = new Point();
				ptSmartGuidesEnd[cnt] = new Point();
			}
		}

		void clear() {
			EV.EDITOR_OBJECT_POINTARRAY clearObjPointArray = this;
			clearObjPointArray.nMultiObj = 0;
			clearObjPointArray.ptObjRange.clear();
			clearObjPointArray.nObjPointCnt = 0;
			clearObjPointArray.ptObjPoint[0].clear();
			clearObjPointArray.ptObjPoint[1].clear();
			clearObjPointArray.clipStart.set(0,0);
			clearObjPointArray.clipEnd.set(0,0);
			clearObjPointArray.bClipEnable = 0;
			// -1 means adjust handles are not used. Smart guides, connection points, animation order
			// and their counts are left untouched.
			clearObjPointArray.nAdjustHandleCnt = -1;
		}

		@Override
		protected EV.EDITOR_OBJECT_POINTARRAY clone()
				throws CloneNotSupportedException {
			EV.EDITOR_OBJECT_POINTARRAY cloneEditorObjectPointArray = (EV.EDITOR_OBJECT_POINTARRAY)super.clone();
			// Array clone() copies only the two slots, so both clones still hold the same point
			// objects. The other arrays and Points are shared outright.
			cloneEditorObjectPointArray.ptObjPoint = ptObjPoint.clone();
			cloneEditorObjectPointArray.ptObjRange = ptObjRange.clone();
			return cloneEditorObjectPointArray;
		}

		/**
		 * Each value is found only by its position, so this read order must match the producer's
		 * exactly. A boolean is true only for the value 1; any other value gives false.
		 */
		EV.EDITOR_OBJECT_POINTARRAY setValue(int[] iArr) {

			// 408 = 46 leading values + 100 (20 smart guides × 5) + 21, 11 and 21 (adjust handles,
			// animation order and connection points, each with its count) + 6 (locks and arrow sizes)
			// + 192 (96 chart X/Y pairs) + 6 chart fields + 5 guide values. Without assertions, a
			// short array throws ArrayIndexOutOfBoundsException partway, after earlier fields were
			// overwritten. Extra trailing values are ignored.
			if (!assertionsOff && iArr.length != 408) {
				throw new AssertionError();
			}

			int cur = 0;
			nMultiObj = iArr[cur++];
			ptObjRange.startPoint.x = iArr[cur++];
			ptObjRange.startPoint.y = iArr[cur++];
			ptObjRange.endPoint.x = iArr[cur++];
			ptObjRange.endPoint.y = iArr[cur++];
			ptObjRange.nRotateAngle = iArr[cur++];
			ptObjRange.sObjectSize.x = iArr[cur++];
			ptObjRange.sObjectSize.y = iArr[cur++];
			ptObjRange.nObjectType = iArr[cur++];
			ptObjRange.nObjectEditInfo = iArr[cur++];
			ptObjRange.eEditing = iArr[cur++];
			ptObjRange.eController = iArr[cur++];
			ptObjRange.editingStartPoint.x = iArr[cur++];
			ptObjRange.editingStartPoint.y = iArr[cur++];
			ptObjRange.editingEndPoint.x = iArr[cur++];
			ptObjRange.editingEndPoint.y = iArr[cur++];
			ptObjRange.nEditingAngle = iArr[cur++];
			ptObjRange.nFrameID = iArr[cur++];
			ptObjRange.startPointFromPage.x = iArr[cur++];
			ptObjRange.startPointFromPage.y = iArr[cur++];
			ptObjRange.bRotationEnabled = iArr[cur++];
			ptObjRange.bGroupEnabled = iArr[cur++];
			ptObjRange.bPureImage = iArr[cur++];
			clipStart.x = iArr[cur++];
			clipStart.y = iArr[cur++];
			clipEnd.x = iArr[cur++];
			clipEnd.y = iArr[cur++];
			bClipEnable = iArr[cur++];
			ptObjRange.nMarkingRectCount = iArr[cur++];
			nObjPointCnt = iArr[cur++];
			ptObjPoint[0].point.x = iArr[cur++];
			ptObjPoint[0].point.y = iArr[cur++];
			ptObjPoint[0].nObjectType = iArr[cur++];
			ptObjPoint[1].point.x = iArr[cur++];
			ptObjPoint[1].point.y = iArr[cur++];
			ptObjPoint[1].nObjectType = iArr[cur++];
			ptObjRange.startMarkDirection = iArr[cur++];
			ptObjRange.endMarkDirection = iArr[cur++];
			ptObjRange.bDML = iArr[cur++] == (1) ? true : false;
			ptObjRange.b2007DocxVML = iArr[cur++] == (1) ? true : false;
			ptObjRange.bSupport3D = iArr[cur++] == (1) ? true : false;
			ptObjRange.bSupport3DBevel = iArr[cur++] == (1) ? true : false;
			ptObjRange.b3D = iArr[cur++] == (1) ? true : false;
			ptObjRange.b3DBevel = iArr[cur++] == (1) ? true : false;
			ptObjRange.bSupportBgFillStyle = iArr[cur++] == (1) ? true : false;
			nSmartGuidesCnt = iArr[cur++];
			// All 20 slots are read whatever nSmartGuidesCnt says. Slots past the count still take the
			// values the array carries.
			for(int cnt = 0; cnt < MAX_SMART_GUIDES; cnt++) {
				ptSmartGuidesType[cnt] = iArr[cur++]; 
				ptSmartGuidesStart[cnt].x = iArr[cur++];
				ptSmartGuidesStart[cnt].y = iArr[cur++];
				ptSmartGuidesEnd[cnt].x = iArr[cur++];
				ptSmartGuidesEnd[cnt].y = iArr[cur++];
			}
			nAdjustHandleCnt = iArr[cur++];
			for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
				ptAdjustHandlePoint[cnt].point.x = iArr[cur++];
				ptAdjustHandlePoint[cnt].point.y = iArr[cur++];
			}
			nAnimationOrderCnt = iArr[cur++];
			for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
				ptAnimationOrder[cnt] = iArr[cur++];
			}
			nConnectionPointCnt = iArr[cur++]; 
			for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
				ptConnectionPoint[cnt].point.x = iArr[cur++];
				ptConnectionPoint[cnt].point.y = iArr[cur++];
			}		
			ptObjRange.nIsLineStartPointLock = iArr[cur++];
			ptObjRange.nIsLineEndPointLock = iArr[cur++];

			ptObjRange.sObjectSizeEx1.x = iArr[cur++];
			ptObjRange.sObjectSizeEx1.y = iArr[cur++];
			ptObjRange.sObjectSizeEx2.x = iArr[cur++];
			ptObjRange.sObjectSizeEx2.y = iArr[cur++];

			// X and Y alternate in pairs, X first.
			for(int cnt = 0; cnt < CHART_ELEMENTRGNSIZE; cnt++) {
				ptObjRange.ChartElementRangeElementRgnX[cnt] = iArr[cur++]; 
				ptObjRange.ChartElementRangeElementRgnY[cnt] = iArr[cur++]; 
			}
			ptObjRange.nChartElementRangeCnt = iArr[cur++];
			ptObjRange.nChartElementRangePtCnt = iArr[cur++];
			ptObjRange.nChartElementRangeDrawConnector = iArr[cur++];
			ptObjRange.nChartElementType = iArr[cur++];
			ptObjRange.nChartElementSeriesIndex = iArr[cur++];
			ptObjRange.bChartElementXAxis = iArr[cur++] == (1) ? true : false;

			// Guideline
			ptObjRange.nGuideType = iArr[cur++];
			ptObjRange.ptGuideStart.x = iArr[cur++];
			ptObjRange.ptGuideStart.y = iArr[cur++];
			ptObjRange.ptGuideEnd.x = iArr[cur++];
			ptObjRange.ptGuideEnd.y = iArr[cur++];

			return this;
		}

		/**
		 * Geometry and edit state of the selected object, written field by field by
		 * EV.EDITOR_OBJECT_POINTARRAY.setValue.
		 */
		public static class EDIT_OBJECT_RANGE implements Cloneable {
			public Point startPoint;					// 그림 위치 (좌측 상단)
			public Point endPoint;					// 그림 위치 (우측 하단)
			public Point sObjectSize;				// 그림 크기
			public int nRotateAngle;						// 회전 각도
			public int nObjectType;						// 객체 타입
			public int nObjectEditInfo;					// 객체의 Edit 정보
			public Point sObjectSizeEx1;			// Double Arrow 크기
			public Point sObjectSizeEx2;			// Double Arrow 크기
			public int eEditing;						// editing object type
			public int eController;						// controler
			public Point editingStartPoint;		// editing object의 start point
			public Point editingEndPoint;			// editing object의 end point
			public int nEditingAngle;					// editing object의 rotate angle
			public int nFrameID;							// frame id
			public Point startPointFromPage;			// Object의 시작 위치 (yoffset)
			public int bRotationEnabled;			// 회전 가능 여부
			public int bGroupEnabled;
			public int bPureImage;				// Objectd의 type이 CXS_OBJECT_TYPE_PURE_IMAGE인지 여부
			public int nMarkingRectCount;				// 마킹 사각형 count
			public int bHyperlinkEnabled;				// Hyperlink 있는 지 여부 (활성화 여부)

			public int startMarkDirection;		    //line 의  start dirction marking
			public int endMarkDirection;		    //line 의  end dirction marking

			public boolean bDML;							//DML 인지 체크 
			public boolean b2007DocxVML;
			public boolean bSupport3D;
			public boolean bSupport3DBevel;
			public boolean b3D;
			public boolean b3DBevel;
			public boolean bSupportBgFillStyle;

			//chart range
			public int nChartElementRangeCnt;
			public int nChartElementRangePtCnt;
			public int[] ChartElementRangeElementRgnX;
			public int[] ChartElementRangeElementRgnY;
			public int nChartElementRangeDrawConnector;
			public int nChartElementType;
			public int nChartElementSeriesIndex;
			public boolean bChartElementXAxis;

			public int nObjectMarkingRectCount;

			//guide line
			public int nGuideType;
			public Point ptGuideStart;
			public Point ptGuideEnd;

			public int nIsLineStartPointLock;
			public int nIsLineEndPointLock;	

			final EV.EDITOR_OBJECT_POINTARRAY pointArray;

			/**
			 * Every Point and both chart arrays are allocated before clear(), because clear() and setValue
			 * write through them without null checks.
			 */
			EDIT_OBJECT_RANGE(EV.EDITOR_OBJECT_POINTARRAY pointarray) {
				pointArray                     = pointarray;
				startPoint                     = new Point();
				endPoint                       = new Point();
				sObjectSize                    = new Point();
				sObjectSizeEx1                 = new Point();
				sObjectSizeEx2                 = new Point();
				editingStartPoint              = new Point();
				editingEndPoint                = new Point();
				startPointFromPage             = new Point();
				// 96 entries each, matching CHART_ELEMENTRGNSIZE, which setValue loops over.
				ChartElementRangeElementRgnX   = new int[96];
				ChartElementRangeElementRgnY   = new int[96];
				ptGuideStart                   = new Point();
				ptGuideEnd                     = new Point();

				clear();
			}

			void clear() { 
				EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE clearRange = this;
				// The assignments inside the arguments and set() both write 0, so each coordinate ends at
				// 0.
				startPoint.set(clearRange.startPoint.x = 0, clearRange.startPoint.y = 0);
				endPoint.set(clearRange.endPoint.x = 0, clearRange.endPoint.y = 0);
				sObjectSize.set(clearRange.sObjectSize.x = 0, clearRange.sObjectSize.y = 0);
				clearRange.nRotateAngle = 0;
				clearRange.nObjectType = 0;
				clearRange.nObjectEditInfo = 0;
				sObjectSizeEx1.set(clearRange.sObjectSizeEx1.x = 0, clearRange.sObjectSizeEx1.y = 0);
				sObjectSizeEx2.set(clearRange.sObjectSizeEx2.x = 0, clearRange.sObjectSizeEx2.y = 0);
				clearRange.nEditingAngle = 0;
				clearRange.nRotateAngle = 0;
				editingStartPoint.set(clearRange.editingStartPoint.x = 0, clearRange.editingStartPoint.y = 0);
				editingEndPoint.set(clearRange.editingEndPoint.x = 0, clearRange.editingEndPoint.y = 0);
				startPointFromPage.set(clearRange.startPointFromPage.x = 0, clearRange.startPointFromPage.y = 0);
				clearRange.nFrameID = 0;
				clearRange.eEditing = 0;
				// Unlike the other fields, eController clears to -1 and endMarkDirection clears to 1.
				clearRange.eController = -1;
				clearRange.bRotationEnabled = 0;
				clearRange.bGroupEnabled = 0;
				clearRange.bPureImage = 0;
				clearRange.bSupportBgFillStyle = false;
				clearRange.b3DBevel = false;
				clearRange.b3D = false;
				clearRange.bSupport3DBevel = false;
				clearRange.bSupport3D = false;
				clearRange.b2007DocxVML = false;
				clearRange.bDML = false;
				clearRange.nMarkingRectCount = 0;
				clearRange.bHyperlinkEnabled = 0;
				clearRange.startMarkDirection = 0;
				clearRange.endMarkDirection = 1;
				//ChartElementRange
				clearRange.nChartElementRangeCnt = 0;
				clearRange.nChartElementRangePtCnt = 0;
				clearRange.nChartElementRangeDrawConnector = 0;
				clearRange.nChartElementType = 0;
				clearRange.nChartElementSeriesIndex = 0;
				clearRange.bChartElementXAxis = false;
				// The chart region arrays and the two line-lock fields are not reset here. They keep their
				// last values until the next setValue.
				clearRange.nObjectMarkingRectCount = 0;			
				clearRange.nGuideType = 0;
				ptGuideStart.set(clearRange.ptGuideStart.x = 0, clearRange.ptGuideStart.y = 0);
				ptGuideEnd.set(clearRange.ptGuideEnd.x = 0, clearRange.ptGuideEnd.y = 0);		
			}

			@Override
			protected EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE clone()
					throws CloneNotSupportedException {
				// Shallow copy: the clone shares every Point, both chart arrays and the owning point array
				// with the original, so moving a point in one moves it in the other.
				EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE cloneEditorObjectRange = (EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE)super.clone();
				return cloneEditorObjectRange;
			}
		}

		/**
		 * One point of the object being edited, with the type of the object it belongs to.
		 */
		public static class EDIT_OBJECT_POINT {
			public Point point;							// 포인트 위치
			public int nObjectType;						// 객체 타입

			final EV.EDITOR_OBJECT_POINTARRAY pointArray;

			EDIT_OBJECT_POINT(EV.EDITOR_OBJECT_POINTARRAY pointarray) {
				pointArray = pointarray;
				point = new Point();
			}

			void clear() {
				point.set(0, 0);
				nObjectType = 0;
			}
		}
	}

	public static class ENCLOSE_CHAR_INFO implements Cloneable{
		public int nEnCloseStyle;
		public int nEnCloseEnclosure;
		public String strEnlcoseInnerText;
		final EV engine;

		public ENCLOSE_CHAR_INFO(EV ev) {
			engine = ev;
		}

		void clear() {
			nEnCloseEnclosure	  = 0;
			nEnCloseStyle		  = 0;
	        // Cleared to an empty string, not to null.
	        strEnlcoseInnerText   = "";
		}

		@Override
		protected EV.ENCLOSE_CHAR_INFO clone()
				throws CloneNotSupportedException {
			EV.ENCLOSE_CHAR_INFO cloneEnCloseCharInfo = (EV.ENCLOSE_CHAR_INFO)super.clone();
			// Null inner text stays null in the clone.
			if(this.strEnlcoseInnerText != null) cloneEnCloseCharInfo.strEnlcoseInnerText = new String(this.strEnlcoseInnerText);
			return cloneEnCloseCharInfo;
		}
	}

	public static class FIELD_FORMULA_CMD implements Cloneable
	{
		public int eCmdType;
		public boolean bFormulaEnable;	// formula 사용 여부
		public int eResType;
		public String szData;

		final EV outer;

		public FIELD_FORMULA_CMD(EV ev)
		{
			outer = ev;
		}

		/**
		 * clear leaves szData as an empty string, not null, while clone keeps a null szData as null.
		 */
		void clear()
		{
			eCmdType = 0;
			bFormulaEnable = false;
			eResType = 0;
			szData = "";
		}

		protected EV.FIELD_FORMULA_CMD clone() throws CloneNotSupportedException
		{
			EV.FIELD_FORMULA_CMD clone = (EV.FIELD_FORMULA_CMD) super.clone();
			if( szData != null ) { clone.szData = new String(szData); }
			return clone;
		}
	}

	public static class FIT_TEXT_DATA implements Cloneable
	{
		public float  m_fFitTextWidth;	// fit text 폭
		public boolean m_bIsSet;		// 해당 frame 이 fit text frame 인지 여부	

		final EV outer;

		public FIT_TEXT_DATA(EV outer)
		{
			this.outer = outer;
		}

		void clear()
		{
			m_fFitTextWidth = 0;
			m_bIsSet = false;
		}

		/**
		 * Only primitives are copied, and the clone shares the same outer reference as the original.
		 */
		protected EV.FIT_TEXT_DATA clone() throws CloneNotSupportedException
		{
			EV.FIT_TEXT_DATA clone = (EV.FIT_TEXT_DATA) super.clone();
			return clone;
		}
	}

	public static class FONT_ATT implements Cloneable
	{
	    public String szFontName;
	    public String szEngFontName;
	    public int nFSize;
	    public int nUNum;
	    public int nFontAtt;
	    public int nMaskFontAtt;
	    public int nMaskFontAttEx;
	    public long nFColor;
	    public long nBColor;
	    public long nUColor;
	    public int nWidth;
	    public int nHeight;
	    public int nFScale;
	    public int nSpacing;
	    public int nEmphasisType;
	    public float fTextVerticalPos;
	    public int nThemeColorPaletteIdx;
	    final EV outer;

	    public FONT_ATT(EV ev)
	    {
	        outer = ev;
	    }

	    // the single font name is used for both the localized and the English name
	    public void Set(String szEngName, int nSize, int nUnderline, int nMaskAtt, int nAtt, long nFColor, long nBColor,
	            long nULColor, int nWidth, int nHeight, int nScale, float nSpace, float fTextVerticalPos) {
	        // Neither Set overload touches nMaskFontAttEx, nEmphasisType or nThemeColorPaletteIdx, so
	        // those keep their earlier values.
	        szEngFontName = szEngName;
	        szFontName = szEngName;
	        nFSize = nSize;
	        nUNum = nUnderline;
	        nFontAtt = nAtt;
	        nMaskFontAtt = nMaskAtt;
	        this.nFColor = nFColor;
	        this.nBColor = nBColor;
	        nUColor = nULColor;
	        this.nWidth = nWidth;
	        this.nHeight = nHeight;
	        nFScale = nScale;
	        // Spacing is truncated toward zero, so 1.9 becomes 1 and -1.9 becomes -1.
	        nSpacing = (int) nSpace;
	        this.fTextVerticalPos = (int) fTextVerticalPos;
	    }

	    /**
	     * Colours arrive as int and are widened with sign extension, so -1 is stored as -1L rather
	     * than 4294967295.
	     */
	    void Set(String szHanName, String szEngName, int nSize, int nUnderline, int nMaskAtt, int nAtt, int nFColor, int nBColor,
	            int nULColor, int nWidth, int nHeight, int nScale, float nSpace, float fTextVerticalPos) {
	        szFontName = szHanName;
	        szEngFontName = szEngName;
	        nFSize = nSize;
	        nUNum = nUnderline;
	        nFontAtt = nAtt;
	        nMaskFontAtt = nMaskAtt;
	        this.nFColor = nFColor;
	        this.nBColor = nBColor;
	        nUColor = nULColor;
	        this.nWidth = nWidth;
	        this.nHeight = nHeight;
	        nFScale = nScale;
	        nSpacing = (int) nSpace;
	        this.fTextVerticalPos = (int) fTextVerticalPos;
	    }

	    /**
	     * Names reset to empty strings, not null, and every numeric field goes to zero, including
	     * those Set leaves alone.
	     */
	    void clear() {
	        nFSize = 0;
	        nUNum = 0;
	        nFontAtt = 0;
	        nMaskFontAtt = 0;
	        nMaskFontAttEx = 0;
	        szFontName = "";
	        szEngFontName = "";
	        nFColor = 0;
	        nBColor = 0;
	        nUColor = 0;
	        nWidth = 0;
	        nHeight = 0;
	        nFScale = 0;
	        nSpacing = 0;
	        nEmphasisType = 0;
	        fTextVerticalPos = 0;
	        nThemeColorPaletteIdx = 0;
	    }

	    /**
	     * Each non-null name gets its own String copy, and a null name stays null in the clone.
	     */
	    protected EV.FONT_ATT clone() throws CloneNotSupportedException {
	        EV.FONT_ATT clone = (EV.FONT_ATT) super.clone();
	        if (szFontName != null) {
	            clone.szFontName = new String(szFontName);
	        }
	        if (szEngFontName != null) {
	            clone.szEngFontName = new String(szEngFontName);
	        }
	        return clone;
	    }
	}

	public static class FONT_INFO implements Cloneable
	{
		public String szHanFontName;
		public String szEngFontName;
		public int bUndo;
		public int nFScale;
		public int nHeight;
		public int nWidth;
		public int nMaskFontAtt;
		public int nFontAtt;
		public int nUNum;
		public float fFSize;
		public long nUColor;
		public long nBColor;
		public long nFColor;
		public float fSpacing;

		public float fTextVerticalPos;	// 문자의 수직 정렬 (Superscript/Subscript)
		public int nEmphasisType; 		// 글자 강조(empasis) 형태
		public int nMaskFontAttEx;
		final EV outer;

		public FONT_INFO(EV ev)
		{
			outer = ev;
		}

		/**
		 * nEmphasisType resets to -1 rather than 0, while every other numeric field resets to zero and
		 * both names to empty strings.
		 */
		void clear()
		{
			szHanFontName = "";
			szEngFontName = "";
			bUndo = 0;
			nFScale = 0;
			nHeight = 0;
			nWidth = 0;
			nMaskFontAtt = 0;
			nFontAtt = 0;
			nUNum = 0;
			fFSize = 0;
			nUColor = 0;
			nBColor = 0;
			nFColor = 0;
			fSpacing = 0;
			fTextVerticalPos = 0;
			nEmphasisType = -1;
			nMaskFontAttEx = 0;
			fTextVerticalPos = 0;
		}

		/**
		 * Null font names stay null in the clone, and non-null ones are copied.
		 */
		protected EV.FONT_INFO clone() throws CloneNotSupportedException
		{
			EV.FONT_INFO clone = (EV.FONT_INFO) super.clone();
			if( szHanFontName != null ) { clone.szHanFontName = new String(szHanFontName); }
			if( szEngFontName != null ) { clone.szEngFontName = new String(szEngFontName); }
			return clone;
		}
	}

	public static class FRAME_DETECTION_AREA implements Cloneable
	{
		final int CTRLBOX_MARGIN = 13;
		final int ROTATION_CTRLBOX_HEIGHT = 28;
		final int FRAME_DETECTION_MARGIN = 5;
		final int SHEET_DETECTION_MARGIN = 20;
		final int VML_SHAPE_HANDLE_POS_MARGIN = 300;
		final int ADJUST_HANDLE_DETECTION_MARGIN = 20;

		/**
		 * The working margins start from the constants above and may be changed per instance, while
		 * the constants stay fixed.
		 */
		public int m_nCtrlBoxMargin;
		public int m_nRotCtrlBoxHeight;
		public int m_nFrameDetectionMargin;
		public int m_nSheetDetectionMargin;
		public int m_nVMLShapeHandlePosMargin;
		public int m_nAdjustHandleDetectionMargin;

		// [System DP Scale]
		public double  m_dDeviceDIP;

		final EV outer;



		public FRAME_DETECTION_AREA(EV ev)
		{
			outer = ev;
			m_nCtrlBoxMargin = CTRLBOX_MARGIN;
			m_nRotCtrlBoxHeight = ROTATION_CTRLBOX_HEIGHT;
			m_nFrameDetectionMargin = FRAME_DETECTION_MARGIN;
			m_nSheetDetectionMargin = SHEET_DETECTION_MARGIN;
			m_nVMLShapeHandlePosMargin = VML_SHAPE_HANDLE_POS_MARGIN;
			m_nAdjustHandleDetectionMargin = ADJUST_HANDLE_DETECTION_MARGIN;

			// The scale starts at 1 until a device value is assigned.
			m_dDeviceDIP = 1;
		}

		@Override
		protected EV.FRAME_DETECTION_AREA clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so the shallow copy is independent apart from the shared
			// outer reference.
			EV.FRAME_DETECTION_AREA clone = (EV.FRAME_DETECTION_AREA) super.clone();
			return clone;
		}

	}

	public static class GESTURE_EVENT implements Cloneable
	{
		public int nGestureType;
		public int nYPos3;
		public int nXPos3;
		public int nYPos2;
		public int nXPos2;
		public int nYPos1;
		public int nXPos1;

		final EV outer;

		public GESTURE_EVENT(EV ev)
		{
			outer = ev;
			nGestureType = 0;
		}

		/**
		 * Resets the type and all three coordinate pairs to zero, which matches the state right after
		 * construction.
		 */
		void clear()
		{
			nGestureType = 0;
			nYPos3 = 0;
			nXPos3 = 0;
			nYPos2 = 0;
			nXPos2 = 0;
			nYPos1 = 0;
			nXPos1 = 0;
		}

		protected EV.GESTURE_EVENT clone() throws CloneNotSupportedException
		{
			EV.GESTURE_EVENT clone = (EV.GESTURE_EVENT) super.clone();
			return clone;
		}

	}

	public static class GUIDES_INFO implements Cloneable
	{
	    public boolean a_Center;
	    public boolean a_Gap;
	    public boolean a_Grid;
	    public int      a_GridMM;
	    public boolean a_ShowGuides;
	    public boolean a_ShowMarginGuides;
	    public boolean a_ShowPageGuides;
	    public boolean a_ShowParaGuides;
	    public boolean a_SmartGuides;
	    public boolean a_Sides;

	    final EV outer;

	    public GUIDES_INFO(EV ev) {
	        outer = ev;
	    }

	    /**
	     * This is not an all-false reset: a_Sides and a_Center go to true, the show, grid, gap and
	     * smart flags go off, and a_GridMM goes to 0.
	     */
	    public void clear() {
	        a_ShowGuides        = false;
	        a_Grid              = false;
	        a_Gap               = false;
	        a_SmartGuides       = false;
	        a_Sides             = true;
	        a_Center            = true;
	        a_GridMM            = 0;
	        a_ShowParaGuides    = false;
	        a_ShowMarginGuides  = false;
	        a_ShowPageGuides    = false;
	    }

	    protected EV.GUIDES_INFO clone() throws CloneNotSupportedException {
	        EV.GUIDES_INFO clone = (EV.GUIDES_INFO) super.clone();
	        return clone;
	    }
	}

	public static class GUI_BORDER_EVENT implements Cloneable
	{
		public int nColorMask;
		public int nCellColor;
		public int nBorderUpDiagonalColor;
		public int nBorderDownDiagonalColor;
		public int nBorderHorizontalColor;
		public int nBorderVerticalColor;
		public int nBorderBottomColor;
		public int nBorderRightColor;
		public int nBorderTopColor;
		public int nBorderLeftColor;
		public int nBorderWidth;
		public int nBorderStyle;
		public int nBorderMask;
		public int nStyleID;
		public int nType;
		/** 가로 테두리 속성의 사용 가능 여부*/
		public boolean bBorderHorizantalEnabled;
		/** 세로 테두리 속성의 사용 가능 여부*/
		public boolean bBorderVerticalEnabled;

		final EV outer;

		public GUI_BORDER_EVENT(EV ev)
		{
			outer = ev;
		}

		/**
		 * Every colour, mask, width and style goes to zero and both enable flags to false, so neither
		 * horizontal nor vertical border properties read as available.
		 */
		void clear()
		{
			nColorMask = 0;
			nCellColor = 0;
			nBorderUpDiagonalColor = 0;
			nBorderDownDiagonalColor = 0;
			nBorderHorizontalColor = 0;
			nBorderVerticalColor = 0;
			nBorderBottomColor = 0;
			nBorderRightColor = 0;
			nBorderTopColor = 0;
			nBorderLeftColor = 0;
			nBorderWidth = 0;
			nBorderStyle = 0;
			nBorderMask = 0;
			nStyleID = 0;
			nType = 0;
			bBorderHorizantalEnabled = false;
			bBorderVerticalEnabled = false;
		}

		/**
		 * All fields are primitives, so the clone is independent except for the shared outer
		 * reference.
		 */
		protected EV.GUI_BORDER_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_BORDER_EVENT clone = (EV.GUI_BORDER_EVENT) super.clone();
			return clone;
		}

	}

	public static class GUI_SHEET_ALL_CHART_EVENT implements Cloneable
	{
		public int nSubType;
		public int nMainType;
		public int nType;
		public EV.RANGE tRange;
		public String szRange;
		public int nSeriesIn;
		public String szYAxis;
		public String szXAxis;
		public String szTitle;
		public int nLegend;
		public int nChartStyle;
		/** 외부 데이터를 사용하는지 여부*/
		public boolean bExternData;
		public boolean bPlotVisOnly;
		public int nResult;

		final EV outer;

		/**
		 * tRange is always created here, and clear and clone dereference it without a null check.
		 */
		public GUI_SHEET_ALL_CHART_EVENT(EV ev)
		{
			outer = ev;
			tRange = new EV.RANGE(ev);
			szRange = new String();
			szTitle = new String();
			szXAxis = new String();
			szYAxis = new String();
		}


		void clear()
		{
			nSubType = 0;
			nMainType = 0;
			nType = 0;
			tRange.clear();
			szRange = "";
			nSeriesIn = 0;
			szYAxis = "";
			szXAxis = "";
			szTitle = "";
			nLegend = 0;
			nChartStyle = 0;
			bExternData = false;
			bPlotVisOnly = false;
			nResult = 0;
		}

		protected EV.GUI_SHEET_ALL_CHART_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_ALL_CHART_EVENT clone = (EV.GUI_SHEET_ALL_CHART_EVENT) super.clone();
			// The clone gets its own range copy. The string fields may be shared because they are
			// immutable, and clear replaces them rather than editing them.
			clone.tRange = this.tRange.clone();
			if(szRange!=null) {clone.szRange = new String(this.szRange);}
			return clone;
		}

	}

	public static class GUI_SHEET_CHART_AXESINFO_EVENT implements Cloneable
	{
		public char[] bExistAxes;
		public int nChart;
		public int[] bAxesInfo;
		public char[] bScaleInfo;
		public double[] dLogBase;
		public int[] nUnitIndex;
	    public char bHasMinusValue;
	    public int[] nAlignment;
		public int nType;

		final EV outer;

		public GUI_SHEET_CHART_AXESINFO_EVENT(EV ev)
		{
			outer = ev;
			// All six arrays hold five entries, and clear walks indexes 0 to 4 of each, so a shorter
			// array would throw.
			bExistAxes = new char[5];
			bAxesInfo = new int[5];
			nAlignment = new int[5];
			bScaleInfo = new char[5];
			dLogBase = new double[5];
			nUnitIndex = new int[5];
		}


		void clear()
		{
			nChart = 0;
			nType = 0;

			for(int i=0; i< 5; i++)
			{
				bExistAxes[i] = 0;
				bAxesInfo[i] = 0;
				nAlignment[i] = 0;
				bScaleInfo[i] = 0;
				dLogBase[i] = 0;
				nUnitIndex[i] = 0;
			}
		}

		protected EV.GUI_SHEET_CHART_AXESINFO_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_AXESINFO_EVENT clone = (EV.GUI_SHEET_CHART_AXESINFO_EVENT) super.clone();
			// Each array is copied, so edits to the clone's entries do not reach the original.
			clone.bExistAxes = bExistAxes.clone();
			clone.bAxesInfo = bAxesInfo.clone();
			clone.nAlignment = nAlignment.clone();
			clone.bScaleInfo = bScaleInfo.clone();
			clone.dLogBase = dLogBase.clone();
			clone.nUnitIndex = nUnitIndex.clone();
			return clone;
		}

	}

	public static class GUI_SHEET_CHART_DATALABELINFO_EVENT implements Cloneable
	{
		public int nSeperatePos;
		public int nShowOption;
		public int nNegativeType;
		public int nDecPlaces;
		public int bEnableNumFmt;
		public int nLabelPos;
		public int nFlag;
		public int nChart;
		public int nType;

		final EV outer;

		public GUI_SHEET_CHART_DATALABELINFO_EVENT(EV ev)
		{
			outer = ev;
		}


		void clear()
		{
			nSeperatePos = 0;
			nShowOption = 0;
			nNegativeType = 0;
			nDecPlaces = 0;
			bEnableNumFmt = 0;
			nLabelPos = 0;
			nFlag = 0;
			nChart = 0;
			nType = 0;
		}

		/**
		 * Every field is an int, so the shallow copy is fully independent apart from the shared outer
		 * reference.
		 */
		protected EV.GUI_SHEET_CHART_DATALABELINFO_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_DATALABELINFO_EVENT clone = (EV.GUI_SHEET_CHART_DATALABELINFO_EVENT) super.clone();
			return clone;
		}

	}

	public static class GUI_SHEET_CHART_DATATABLEINFO_EVENT implements Cloneable
	{
		public char[] bDatatableInfo;

		final EV outer;

		public GUI_SHEET_CHART_DATATABLEINFO_EVENT(EV ev)
		{
			outer = ev;
			bDatatableInfo = new char[1];
		}


		void clear()
		{
			// This uses the array's own length, so a replacement array of any size is zeroed entirely.
			for(int i=0; i< bDatatableInfo.length; i++)
			{
				bDatatableInfo[i] = 0;
			}
		}

		protected EV.GUI_SHEET_CHART_DATATABLEINFO_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_DATATABLEINFO_EVENT clone = (EV.GUI_SHEET_CHART_DATATABLEINFO_EVENT) super.clone();
			return clone;
		}

	}

	public static class GUI_SHEET_CHART_EVENT implements Cloneable
	{
		public int nChart;
		public int nType;
		public EV.RANGE tRange;
		public int nSeriesIn;
		public String szYAxis;
		public String szXAxis;
		public String szTitle;
		public int nLegend;
		public int nDimension;
		public boolean bStacked;
		public boolean bPercent;
		public boolean bCluster;
		public int nChartStyle;
		/** 외부 데이터를 사용하는지 여부*/
		public boolean bExternData;
		public boolean bPlotVisOnly;
		public int nResult;

		final EV outer;

		public GUI_SHEET_CHART_EVENT(EV ev)
		{
			outer = ev;
			// tRange is created here, and clear and clone assume it is non-null.
			tRange = new EV.RANGE(ev);
			szTitle = new String();
			szXAxis = new String();
			szYAxis = new String();
		}


		void clear()
		{
			nChart = 0;
			nType = 0;
			tRange.clear();
			nSeriesIn = 0;
			szYAxis = "";
			szXAxis = "";
			szTitle = "";
			nLegend = 0;
			nDimension = 0;
			bStacked = false;
			bPercent = false;
			bCluster = false;
			nChartStyle = 0;
			bExternData = false;
			bPlotVisOnly = false;
			nResult = 0;
		}

		protected EV.GUI_SHEET_CHART_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_EVENT clone = (EV.GUI_SHEET_CHART_EVENT) super.clone();
			// Only tRange is copied deeply. The title and axis strings are shared, and clear replaces
			// them rather than editing them, so the clone keeps its values.
			clone.tRange = this.tRange.clone();
			return clone;
		}

	}

	public static class GUI_SHEET_CHART_STYLEINFO_EVENT implements Cloneable
	{
		public int nCharteffect;
		public int nChartStyle;
		/** Chart Bevel 기능 지원 여부*/
		public boolean bChartSupportBevel;

		final EV outer;

		public GUI_SHEET_CHART_STYLEINFO_EVENT(EV ev)
		{
			outer = ev;
		}

		void clear()
		{
			nCharteffect = 0;
			nChartStyle = 0;
			bChartSupportBevel = false;
		}

		/**
		 * There are three primitive fields only, so the clone shares nothing with the original except
		 * outer.
		 */
		protected EV.GUI_SHEET_CHART_STYLEINFO_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_STYLEINFO_EVENT clone = (EV.GUI_SHEET_CHART_STYLEINFO_EVENT) super.clone();
			return clone;
		}
	}

	public static class GUI_SHEET_CHART_TITLEINFO_EVENT implements Cloneable
	{
		public int nShowTitle;
		public int nChartStyle;
		public int nChart;
		public int nType;
		public boolean bShowChartBorder;
		public boolean bShowPlotBorder;
		public boolean bPlotVisOnly;

		final EV outer;

		public GUI_SHEET_CHART_TITLEINFO_EVENT(EV ev)
		{
			outer = ev;
		}


		void clear()
		{
			nShowTitle = 0;
			nChartStyle = 0;
			nChart = 0;
			nType = 0;
			bShowChartBorder = false;
			bShowPlotBorder = false;
			// Unlike the border flags, bPlotVisOnly becomes true after clear, while the constructor
			// leaves it false.
			bPlotVisOnly = true;
		}

		protected EV.GUI_SHEET_CHART_TITLEINFO_EVENT clone() throws CloneNotSupportedException
		{
			EV.GUI_SHEET_CHART_TITLEINFO_EVENT clone = (EV.GUI_SHEET_CHART_TITLEINFO_EVENT) super.clone();
			return clone;
		}

	}

	public static class HEADER_FOOTER implements Cloneable
	{

		public int nHeaderFooterMask;
		public EV.HEADER_FOOTER_EDIT      stHeaderFooterEdit;
		public EV.HEADER_FOOTER_TEMPLATE  stHeaderFooterTemplate;
		public EV.HEADER_FOOTER_NAVIGATION stHeaderFooterNavigation;
		public EV.HEADER_FOOTER_OPTION    stHeaderFooterOption;
		public EV.HEADER_FOOTER_POSITION stHeaderFooterPosition;

		final EV outer;

		/**
		 * The five sub-records are not created here and stay null until assigned.
		 */
		public HEADER_FOOTER(EV ev)
		{
			outer = ev;
			nHeaderFooterMask = 0;
		}

		/**
		 * Null sub-records are skipped: only those present are reset, and none are created.
		 */
		void clear()
		{
			nHeaderFooterMask = 0;
			if(stHeaderFooterEdit != null) {stHeaderFooterEdit.clear();}
			if(stHeaderFooterTemplate != null) {stHeaderFooterTemplate.clear();}
			if(stHeaderFooterNavigation != null) {stHeaderFooterNavigation.clear();}
			if(stHeaderFooterOption != null) {stHeaderFooterOption.clear();}
			if(stHeaderFooterPosition != null) {stHeaderFooterPosition.clear();}
		}

		protected EV.HEADER_FOOTER clone() throws CloneNotSupportedException
		{
			// Each present sub-record gets its own copy, so the clone can be edited without changing
			// the original's parts.
			EV.HEADER_FOOTER clone = (EV.HEADER_FOOTER) super.clone();
			if(stHeaderFooterEdit != null) {clone.stHeaderFooterEdit = stHeaderFooterEdit.clone();}
			if(stHeaderFooterTemplate != null) {clone.stHeaderFooterTemplate = stHeaderFooterTemplate.clone();}
			if(stHeaderFooterNavigation != null) {clone.stHeaderFooterNavigation = stHeaderFooterNavigation.clone();}
			if(stHeaderFooterOption != null) {clone.stHeaderFooterOption = stHeaderFooterOption.clone();}
			if(stHeaderFooterPosition != null) {clone.stHeaderFooterPosition = stHeaderFooterPosition.clone();}
			return clone;
		}

	}

	public static class HEADER_FOOTER_EDIT implements Cloneable
	{
		public int nTargetPageNum;		// 페이지 번호
		public int eHeaderFooterType;
		public int eFrameHeaderFooterAction;
		final  EV outer;

		/**
		 * nTargetPageNum is left at Java's default 0, so a new record equals a cleared one.
		 */
		public HEADER_FOOTER_EDIT(EV ev)
		{
			outer = ev;
			eHeaderFooterType = 0;
			eFrameHeaderFooterAction = 0;
		}

		void clear()
		{
			nTargetPageNum = 0;
			eHeaderFooterType = 0;
			eFrameHeaderFooterAction = 0;
		}

		protected EV.HEADER_FOOTER_EDIT clone() throws CloneNotSupportedException
		{
			EV.HEADER_FOOTER_EDIT clone = (EV.HEADER_FOOTER_EDIT) super.clone();
			return clone;
		}
	}

	/**
	 * Holds only ints besides outer, so clone() gives a full copy that shares outer.
	 */
	public static class HEADER_FOOTER_NAVIGATION implements Cloneable {
		public int eHeaderFooterNavigation;
		public int nTargetPageNum;
		final EV outer;

		void clear() {
			eHeaderFooterNavigation = 0;
			nTargetPageNum = 0;
		}

		protected EV.HEADER_FOOTER_NAVIGATION clone() throws CloneNotSupportedException {
				return (EV.HEADER_FOOTER_NAVIGATION) super.clone();	
		}

	    public HEADER_FOOTER_NAVIGATION(EV outer){
	        this.outer = outer;
	    }
	}

	public static class HEADER_FOOTER_OPTION implements Cloneable {
		public boolean bFooterLinkedToPreviousSection;
		public boolean bHeaderLinkedToPreviousSection;
		public boolean bOptionDifferentFirstPage;
		public boolean bOptionDifferentOddEvenPage;
		public boolean bOptionShowDocumentText;
		public boolean bOptionShowPageNumber;
		public int nTargetPageNum;
		final EV outer;

		void clear() {
			nTargetPageNum = 0;
			bOptionShowPageNumber = false;
			bFooterLinkedToPreviousSection = false;
			bHeaderLinkedToPreviousSection = false;
			bOptionDifferentOddEvenPage = false;
			bOptionDifferentFirstPage = false;
			// Show-document-text resets to true, not false, the same default the constructor sets.
			bOptionShowDocumentText = true;
		}

		/**
		 * Every field is a primitive, so the field-by-field clone fully separates the copies.
		 */
		protected EV.HEADER_FOOTER_OPTION clone() throws CloneNotSupportedException {
				return (EV.HEADER_FOOTER_OPTION) super.clone();	
		}

	    public HEADER_FOOTER_OPTION(EV outer){
	        this.outer = outer;
			bOptionShowDocumentText = true;
		}
	}

	/**
	 * Only primitives plus outer, so the shallow clone gives an independent copy that shares outer.
	 */
	public static class HEADER_FOOTER_POSITION implements Cloneable {
		public int nFooterPositionFromBottom;
		public int nHeaderPositionFromTop;
		public int nTargetPageNum;
		final EV outer;

		void clear() {
			nFooterPositionFromBottom = 0;
			nHeaderPositionFromTop = 0;
			nTargetPageNum = 0;
		}

		protected EV.HEADER_FOOTER_POSITION clone() throws CloneNotSupportedException {
				return (EV.HEADER_FOOTER_POSITION) super.clone();	
		}

	    public HEADER_FOOTER_POSITION(EV outer){
	        this.outer = outer;
	    }
	}

	public static class HEADER_FOOTER_TEMPLATE implements Cloneable {
	    public int eHeaderFooterTemplateType;
	    public int eHeaderFooterType;
	    public int nTargetPageNum;
	    final EV outer;

	    void clear() {
	        this.nTargetPageNum = 0;
	        this.eHeaderFooterType = 0;
	        this.eHeaderFooterTemplateType = 0;
	    }

	    /**
	     * A shallow copy is enough because all fields are ints.
	     */
	    protected EV.HEADER_FOOTER_TEMPLATE clone() throws CloneNotSupportedException {
	        return (EV.HEADER_FOOTER_TEMPLATE) super.clone();
	    }

	    /**
	     * Both type fields start at zero, the same values clear() restores.
	     */
	    public HEADER_FOOTER_TEMPLATE(EV outer) {
	        this.outer = outer;
	        this.eHeaderFooterType = 0;
	        this.eHeaderFooterTemplateType = 0;
	    }
	}

	public static class HYPER_LINK_EDITOR implements Cloneable {
	    public boolean bAutoHyper;
	    public boolean bUse;
	    public int nLinkType;
	    public int nLinkTypeMouseOver;
	    public int nPageNum;
	    public int nPageNumMouseOver;
	    public int nRunType;
	    public int nSheet;
	    public String szHyperCell;
	    public String szHyperLink;
	    public String szHyperLinkMouseOver;
	    public String szHyperText;
	    final EV outer;

	    /**
	     * Strings become empty, not null; before the first clear() they are still null from
	     * construction.
	     */
	    void clear() {
	        this.nRunType = 0;
	        this.nSheet = 0;
	        this.nLinkType = 0;
	        this.nLinkTypeMouseOver = 0;
	        this.nPageNum = 0;
	        this.nPageNumMouseOver = 0;
	        this.szHyperText = "";
	        this.szHyperLink = "";
	        this.szHyperCell = "";
	        this.szHyperLinkMouseOver = "";
	        this.bUse = false;
	        this.bAutoHyper = false;
	    }

	    /**
	     * Each non-null string gets its own String object in the copy; null strings stay null through
	     * the shallow copy.
	     */
	    protected EV.HYPER_LINK_EDITOR clone() throws CloneNotSupportedException {
	        EV.HYPER_LINK_EDITOR copy = (EV.HYPER_LINK_EDITOR) super.clone();
	        String hyperText = this.szHyperText;
	        if (hyperText != null) {
	            copy.szHyperText = new String(hyperText);
	        }
	        String hyperLink = this.szHyperLink;
	        if (hyperLink != null) {
	            copy.szHyperLink = new String(hyperLink);
	        }
	        String hyperCell = this.szHyperCell;
	        if (hyperCell != null) {
	            copy.szHyperCell = new String(hyperCell);
	        }
	        String hyperLinkMouseOver = this.szHyperLinkMouseOver;
	        if (hyperLinkMouseOver != null) {
	            copy.szHyperLinkMouseOver = new String(hyperLinkMouseOver);
	        }
	        return copy;
	    }

	    /**
	     * Only the run and link types are set here, to zero, which equals their default; the strings
	     * stay null.
	     */
	    public HYPER_LINK_EDITOR(EV outer) {
	        this.outer = outer;
	        this.nRunType = 0;
	        this.nLinkType = 0;
	    }
	}

	public static class INVALID_DRAW_INFO implements Cloneable {
	    /**
	     * The flag is an int, not a boolean; clear() sets it to 0.
	     */
	    public int bInvalidFlag;
	    public int nBottom;
	    public int nLeft;
	    public int nRight;
	    public int nTop;
	    final EV outer;

	    public INVALID_DRAW_INFO(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.bInvalidFlag = 0;
	        this.nBottom = 0;
	        this.nTop = 0;
	        this.nRight = 0;
	        this.nLeft = 0;
	    }

	    /**
	     * All fields are ints, so the copy is independent.
	     */
	    protected EV.INVALID_DRAW_INFO clone() throws CloneNotSupportedException {
	        return (EV.INVALID_DRAW_INFO) super.clone();
	    }
	}

	public static class LOCALE implements Cloneable {
	    public String szCurrency;
	    public String szDecimal;
	    public String szThousand;
	    final EV outer;

	    public LOCALE(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.szCurrency = "";
	        this.szDecimal = "";
	        this.szThousand = "";
	    }

	    /**
	     * The shallow copy shares the strings, which is enough since Java strings are immutable.
	     */
	    protected EV.LOCALE clone() throws CloneNotSupportedException {
	        return (EV.LOCALE) super.clone();
	    }
	}

	public static class LOWVISIONBOOKMARK_INFO implements Cloneable {
	    public int nScreenOffsetX;
	    public int nScreenOffsetY;
	    public int nViewMode;
	    public int nZoom;
	    final EV outer;

	    public LOWVISIONBOOKMARK_INFO(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.nZoom = 0;
	        this.nScreenOffsetX = 0;
	        this.nScreenOffsetY = 0;
	        this.nViewMode = 0;
	    }

	    /**
	     * Every field is an int, so this shallow copy shares only the outer reference with the
	     * original.
	     */
	    protected EV.LOWVISIONBOOKMARK_INFO clone() throws CloneNotSupportedException {
	        return (EV.LOWVISIONBOOKMARK_INFO) super.clone();
	    }
	}

	public static class MANAGER_PPT_SIZE implements Cloneable {
	    public int a_Height;
	    public int a_Width;
	    final EV outer;

	    public MANAGER_PPT_SIZE(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.a_Height = 0;
	        this.a_Width = 0;
	    }

	    /**
	     * Height and width are ints, so the copy shares only outer.
	     */
	    protected EV.MANAGER_PPT_SIZE clone() throws CloneNotSupportedException {
	        return (EV.MANAGER_PPT_SIZE) super.clone();
	    }
	}

	public static class MEDIA_INFO implements Cloneable {
		public boolean bAutoStartPlay;
		public boolean bBackgroundAudioPlay;
		public boolean bFullScreen;
		public boolean bHideDuringShow;
		public boolean bHideWhileNotPlaying;
		public boolean bLoop;
		public boolean bMute;
		public boolean bPlayAcrossSlides;
		public boolean bRewind;
		public int nTrimEndTime;
		public int nTrimStartTime;
		public int nTrimVolume;
		final EV outer;

		/**
		 * Every flag becomes false and each trim value zero, the same as a newly built instance.
		 */
		void clear() {
			bAutoStartPlay = false;
			bFullScreen = false;
			bMute = false;
			bLoop = false;
			bRewind = false;
			bPlayAcrossSlides = false;
			bBackgroundAudioPlay = false;
			bHideDuringShow = false;
			bHideWhileNotPlaying = false;
			nTrimVolume = 0;
			nTrimEndTime = 0;
			nTrimStartTime = 0;
		}

		/**
		 * The fields are all primitives, so the shallow copy is complete.
		 */
		protected EV.MEDIA_INFO clone() throws CloneNotSupportedException {
				return (EV.MEDIA_INFO) super.clone();	
		}

	    public MEDIA_INFO(EV outer){
	        this.outer = outer;
	    }
	}

	public static class MEMO_CMD_DATA implements Cloneable {
		public boolean bShow;
		public int nMemoId;
		public int nParentId;
		public int nXPos;
		public int nYPos;
		public int page_num;
		public String strMemo;
		public String szAuthor;
		public String szDate;
		final EV outer;

		/**
		 * Ids, page and positions reset to -1, not 0, while fresh instances start at 0; strings become
		 * empty.
		 */
		public void clear() {
			bShow = false;
			page_num = -1;
			nParentId = -1;
			nYPos = -1;
			nXPos = -1;
			nMemoId = -1;
			szDate = "";
			szAuthor = "";
			strMemo = "";
		}

		/**
		 * Strings get their own objects in the copy; null ones stay null.
		 */
		protected EV.MEMO_CMD_DATA clone() throws CloneNotSupportedException {
			EV.MEMO_CMD_DATA copy =  (EV.MEMO_CMD_DATA) super.clone();
			if (strMemo != null) {
				copy.strMemo = new String(strMemo);	
			}

			if (szAuthor != null) {
				copy.szAuthor = new String(szAuthor);	
			}

			if (szDate != null) {
				copy.szDate = new String(szDate);	
			}
			return copy;
		}

	    public MEMO_CMD_DATA(EV outer){
	        this.outer = outer;
	        this.strMemo = new String();
	        this.szAuthor = new String();
	        this.szDate = new String();
	    }
	}

	public static class MULTILEVEL_INFO implements Cloneable {
	    final EV outer;
	    /**
	     * Nine entries, all filled by the constructor; clear() calls each without a null check.
	     */
	    public EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO[] stNumber = new EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO[9];

	    public MULTILEVEL_INFO(EV ev) {
	        this.outer = ev;
	        this.stNumber = new EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO[9];
	        for (int i = 0; i < this.stNumber.length; i++) {
	            this.stNumber[i] = new EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO(this);
	        }
	    }

	    void clear() {
	        for (EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO numberInfo : this.stNumber) {
	            numberInfo.clear();
	        }
	    }

	    protected EV.MULTILEVEL_INFO clone() throws CloneNotSupportedException {
	        EV.MULTILEVEL_INFO copy = (EV.MULTILEVEL_INFO) super.clone();
	        // the copy needs its own array so the original keeps its entries
	        copy.stNumber = this.stNumber.clone();
	        // Entries are cloned one by one so no number info is shared; null slots stay null.
	        for (int i = 0; i < this.stNumber.length; i++) {
	            if (copy.stNumber[i] != null) {
	                copy.stNumber[i] = this.stNumber[i].clone();
	            }
	        }
	        return copy;
	    }

		public static class MUTI_NUMBER_INFO implements Cloneable {
		    public int bAlign;
		    public int nIndent;
		    public int nLeftMargin;
		    public int nMask;
		    public int nNumStyle;
		    public String strNumType;
		    final EV.MULTILEVEL_INFO outer;
		    public EV.FONT_ATT stFontAtt;

		    public MUTI_NUMBER_INFO(EV.MULTILEVEL_INFO outer) {
		        this.outer = outer;
		        // Font attributes are built with the multilevel info's own outer.
		        this.stFontAtt = new EV.FONT_ATT(outer.outer);
		    }

		    void clear() {
		        this.nMask = 0;
		        this.strNumType = "";
		        this.nNumStyle = 0;
		        // Created in the constructor, so it is non-null here.
		        this.stFontAtt.clear();
		        this.bAlign = 0;
		        this.nIndent = 0;
		        this.nLeftMargin = 0;
		    }

		    /**
		     * The copy gets its own font-attribute object rather than sharing the original's.
		     */
		    protected EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO clone() throws CloneNotSupportedException {
		        EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO copy = (EV.MULTILEVEL_INFO.MUTI_NUMBER_INFO) super.clone();
		        String numType = this.strNumType;
		        if (numType != null) {
		            copy.strNumType = new String(numType);
		        }
		        EV.FONT_ATT fontAtt = this.stFontAtt;
		        if (fontAtt != null) {
		            copy.stFontAtt = fontAtt.clone();
		        }
		        return copy;
		    }
		}
	}

	/**
	 * Settings for a new or opened document: paths, screen and paper sizes, colours, locale and scale.
	 */
	public static class NEW_DOC implements Cloneable {
	    public boolean bByMemoryInSaveFunctionOnly;
	    public int bEditSymbolMask;
	    public int bLandScape;
	    public boolean bMoveToLeftTop;
	    public int dwPageBgColor;
	    public int dwTextColor;
	    public int eNewTemplatePPT;
	    public int ePPTPaperType;
	    public int iScale;
	    public short nLoadType;
	    public int nLocale;
	    public int nOpenScale;
	    public int nPaperHeight;
	    public int nPaperWidth;
	    public int nScreenHeight;
	    public int nScreenWidth;
	    public String szBookMarkPath;
	    public String szFilePath;
	    public String szTempPath;
	    final EV outer;

	    /**
	     * Paths become empty strings, not null; before the first clear() they are null.
	     */
	    void clear() {
	        this.szFilePath = "";
	        this.nLoadType = (short) 0;
	        this.eNewTemplatePPT = 0;
	        this.ePPTPaperType = 0;
	        this.nScreenWidth = 0;
	        this.nScreenHeight = 0;
	        this.bLandScape = 0;
	        this.dwPageBgColor = 0;
	        this.dwTextColor = 0;
	        this.nOpenScale = 0;
	        this.bMoveToLeftTop = false;
	        this.iScale = 0;
	        this.bEditSymbolMask = 0;
	        this.nPaperWidth = 0;
	        this.nPaperHeight = 0;
	        this.nLocale = 0;
	        this.szTempPath = "";
	        this.szBookMarkPath = "";
	    }

	    /**
	     * The shallow copy shares the path strings, which are immutable, and copies every primitive.
	     */
	    protected EV.NEW_DOC clone() throws CloneNotSupportedException {
	        return (EV.NEW_DOC) super.clone();
	    }

	    public NEW_DOC(EV outer) {
	        this.outer = outer;
	    }
	}

	public static class NoteInfo implements Cloneable {
		public int nFormKind;
		public int nMode;
		public int nReStart;
		public int nStartNum;
		final EV outer;

		void clear() {
			nMode = 0;
			nFormKind = 0;
			nStartNum = 0;
			nReStart = 0;
		}

		/**
		 * All four fields are ints, so this shallow copy is complete.
		 */
		protected EV.NoteInfo clone() throws CloneNotSupportedException {
				return (EV.NoteInfo) super.clone();	
		}

	    public NoteInfo(EV outer){
	        this.outer = outer;
	    }
	}

	public static class OBJECT_LISTS implements Cloneable {
		public boolean bActive;
		public boolean bHidden;
		public boolean bSwitchHidden;
		public String szObjectName;
		final EV outer;

		void clear() {
			szObjectName = "";
			bActive = false;
			bHidden = false;
			bSwitchHidden = false;
		}

		/**
		 * The name gets its own String object in the copy; the flags copy as primitives.
		 */
		protected EV.OBJECT_LISTS clone() throws CloneNotSupportedException {
			EV.OBJECT_LISTS copy =  (EV.OBJECT_LISTS) super.clone();
			if (szObjectName != null) {
				copy.szObjectName = new String(szObjectName);	
			}
			return copy;
		}

	    public OBJECT_LISTS(EV outer){
	        this.outer = outer;
	    }
	}

	public static class OBJECT_SHOWHIDE implements Cloneable {
		public boolean bMulSelected;
		public int nCurrentIndex;
		public int nShowType;
		final EV outer;

		void clear() {
			nCurrentIndex = 0;
			nShowType = 0;
			bMulSelected = false;
		}

		/**
		 * Index, type and selection flag are primitives, so the shallow copy suffices.
		 */
		protected EV.OBJECT_SHOWHIDE clone() throws CloneNotSupportedException {
				return (EV.OBJECT_SHOWHIDE) super.clone();	
		}

	    public OBJECT_SHOWHIDE(EV outer){
	        this.outer = outer;
	    }
	}

	public static class OUTLINEMODE_LAYOUT_INFO implements Cloneable {
	    public int a_nFirstLine;
	    public int a_nLevel;
	    public int a_nShowLevel;
	    public int a_nTextAtt;
	    final EV outer;

	    public OUTLINEMODE_LAYOUT_INFO(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.a_nFirstLine = 0;
	        this.a_nTextAtt = 0;
	        this.a_nShowLevel = 0;
	        this.a_nLevel = 0;
	    }

	    /**
	     * Every a_-prefixed field is an int, so the copy shares only the outer reference.
	     */
	    protected EV.OUTLINEMODE_LAYOUT_INFO clone() throws CloneNotSupportedException {
	        return (EV.OUTLINEMODE_LAYOUT_INFO) super.clone();
	    }
	}

	public static class PAGE_DISPLAY_INFO implements Cloneable {
		public int nPageDisplayHeight;
		public int nPageDisplayPosX;
		public int nPageDisplayPosY;
		public int nPageDisplayWidth;
		public int nPageFooterBoundaryHeight;
		public int nPageHeaderBoundaryHeight;
		public int nPageHeight;
		public int nPageNum;
		public int nPageWidth;
		public int nScreenPagePosX;
		public int nScreenPagePosY;
		final EV outer;

	    public PAGE_DISPLAY_INFO(EV outer){
	        this.outer = outer;
	    }

		public void clear() {
			nPageFooterBoundaryHeight = 0;
			nPageHeaderBoundaryHeight = 0;
			nPageDisplayHeight = 0;
			nPageDisplayWidth = 0;
			nPageDisplayPosY = 0;
			nPageDisplayPosX = 0;
			nScreenPagePosY = 0;
			nScreenPagePosX = 0;
			nPageHeight = 0;
			nPageWidth = 0;
			nPageNum = 0;
		}

		/**
		 * All fields are ints, so the shallow copy is independent.
		 */
		protected EV.PAGE_DISPLAY_INFO clone() throws CloneNotSupportedException {
				return (EV.PAGE_DISPLAY_INFO) super.clone();	
		}

	    /**
	     * The info counts as valid once any field is non-zero, so it reports false after clear() or
	     * construction. For example, setting only nPageNum = 3 gives true.
	     */
	    public boolean isValidInfo() {
	        return !(this.nPageNum == 0 && this.nPageWidth == 0 && this.nPageHeight == 0 && this.nScreenPagePosX == 0 && this.nScreenPagePosY == 0 && this.nPageDisplayPosX == 0 && this.nPageDisplayPosY == 0 && this.nPageDisplayWidth == 0 && this.nPageDisplayHeight == 0 && this.nPageHeaderBoundaryHeight == 0 && this.nPageFooterBoundaryHeight == 0);
	    }
	}

	public static class PAPER_INFO implements Cloneable {
		/**
		 * Fixed size of the column width and spacing arrays, so column indexes must stay below 45.
		 */
		static final int MAX_COLUMN_NUM = 45;
		public boolean bBorderLine;
	    public int bSectionType;
		public boolean bEqualWidth;
		public boolean bGutterAtTop;
		public int nColNum;
	    public int nColumnType;
	    public int nColumnSpace;
	    public int[] nColWid;
	    public int[] nColSpace;
		public int nPaperMargin;
		public int nPaperSize;
		public int nDirection;
		public int nPaperHeight;
		public int nPaperWidth;
		public int nPaperMask;
		public int nPageApply;
		public int nFace;
		public int nTextDirection;
		public int nGutter;
		public int nBottom;
		public int nRight;
		public int nTop;
		public int nLeft;
		public boolean bNewColStart;
		public int nFooter;
		public int nHeader;
		public int nLineApplyTo;
		public int nLineCountBy;
		public int nLineDistance;
		public int nLineStartNum;
	    public int nVAlign;
		final EV outer;

		public void clear() {
			bBorderLine = false;
			bEqualWidth = false;
			bGutterAtTop = false;
			nColNum = 0;
			nPaperMargin = 0;
			nPaperSize = 0;
			nDirection = 0;
			nPaperHeight = 0;
			nPaperWidth = 0;
			nPaperMask = 0;
			nPageApply = 0;
			nFace = 0;
			nColumnSpace = 0;
			nGutter = 0;
			nBottom = 0;
			nRight = 0;
			nTop = 0;
			nLeft = 0;
			bNewColStart = false;
	        this.bSectionType = 0;
	        this.nColumnType = 0;
			int[] colWid = this.nColWid;
			int[] colSpace = this.nColSpace;
		}

		protected EV.PAPER_INFO clone() throws CloneNotSupportedException {
				return (EV.PAPER_INFO) super.clone();	
		}

	    /**
	     * Each array is allocated once here with room for MAX_COLUMN_NUM columns.
	     */
	    public PAPER_INFO(EV outer){
	        this.outer = outer;
	        this.nColWid = new int[MAX_COLUMN_NUM];
	        this.nColSpace = new int[MAX_COLUMN_NUM];
	    }
	}

	public static class PAPER_LAYOUT_PRESET implements Cloneable {
	    public boolean bGutterAtTop;
	    public int nAlert;
	    public int nGutter;
	    public int nHeight;
	    public int nMarginBottom;
	    public int nMarginLeft;
	    public int nMarginRight;
	    public int nMarginTop;
	    public int nPageSizeID;
	    public int nType;
	    public int nWidth;
	    final EV outer;

	    /**
	     * Every field returns to zero or false, matching a newly constructed preset.
	     */
	    void clear() {
	        this.nType = 0;
	        this.nPageSizeID = 0;
	        this.nWidth = 0;
	        this.nHeight = 0;
	        this.nMarginTop = 0;
	        this.nMarginLeft = 0;
	        this.nMarginBottom = 0;
	        this.nMarginRight = 0;
	        this.nGutter = 0;
	        this.bGutterAtTop = false;
	        this.nAlert = 0;
	    }

	    /**
	     * Ints and one boolean only, so the shallow copy shares nothing but outer.
	     */
	    protected EV.PAPER_LAYOUT_PRESET clone() throws CloneNotSupportedException {
	        return (EV.PAPER_LAYOUT_PRESET) super.clone();
	    }

	    public PAPER_LAYOUT_PRESET(EV outer) {
	        this.outer = outer;
	    }
	}

	public static class PARAASIAN_INFO implements Cloneable {
	    public int bUndo;
	    public int nAllowSplitHanWord;
	    public int nEaLnBrk;
	    public int nHangingPunct;
	    final EV outer;

	    public PARAASIAN_INFO(EV outer) {
	        this.outer = outer;
	    }

	    void clear() {
	        this.nAllowSplitHanWord = 0;
	        this.nHangingPunct = 0;
	        this.nEaLnBrk = 0;
	        this.bUndo = 0;
	    }

	    /**
	     * All four fields are ints, so the shallow copy is complete and independent.
	     */
	    protected EV.PARAASIAN_INFO clone() throws CloneNotSupportedException {
	        return (EV.PARAASIAN_INFO) super.clone();
	    }
	}

	/**
	 * Paragraph attribute set; clone() is a field-by-field copy, which is complete here because every
	 * field is a primitive.
	 */
	public static class PARAATT_INFO
	  implements Cloneable
	{
	  public double a_LineSpaceValue;
	  public int a_Bidi;
	  public int a_FirstLineValue;
	  public int a_FirstLineType;
	  public int a_Flow;
	  public int a_HAlign;
	  public int a_LeftMargineValue;
	  public int a_LineHeight;
	  public int a_LineSpace;
	  public int a_MaskAtt;
	  public int a_OutlineLevel;
	  public int a_ParaBottomValue;
	  public int a_ParaTopValue;
	  public int a_RightMarginValue;
	  public int a_SupressLineNum;
	  public int a_Undo;
	  public int a_VAlign;
	  final EV owner;

	  public PARAATT_INFO ( EV pOwner )
	  {
	    owner = pOwner;
	    a_VAlign = -1;
	    a_HAlign = -1;
	    a_FirstLineType = 0;
	    a_LineSpace = 1;
	  }

	  /**
	   * Restores the constructor's state: both alignments -1, line spacing 1, every other field zero.
	   */
	  void clear()
	  {
	    a_HAlign = -1;
	    a_VAlign = -1;
	    a_RightMarginValue = 0;
	    a_LeftMargineValue = 0;
	    a_FirstLineType = 0;
	    a_FirstLineValue = 0;
	    a_LineSpace = 1;
	    a_MaskAtt = 0;
	    a_Flow = 0;
	    a_OutlineLevel = 0;
	    a_Undo = 0;
	    a_Bidi = 0;
	    a_LineHeight = 0;
	    a_ParaBottomValue = 0;
	    a_ParaTopValue = 0;
	    a_LineSpaceValue = 0.0D;
	  }

	  protected EV.PARAATT_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.PARAATT_INFO)super.clone();
	  }
	}

	/**
	 * Tab stops are kept in three arrays of TABNUM entries each.
	 */
	public static class PARATAB_INFO
	  implements Cloneable
	{
		static final int TABNUM = 10;
		public int a_DefaultTab;
		public int[] a_nTabAlign;
		public int[] a_nTabFill;
		public int[] a_nTabPos;
		public int a_TabCount;
		final EV owner;

		public PARATAB_INFO ( EV pOwner )
		{
			owner = pOwner;
			a_nTabPos = new int[EV.PARATAB_INFO.TABNUM];
			a_nTabFill = new int[EV.PARATAB_INFO.TABNUM];
			a_nTabAlign = new int[EV.PARATAB_INFO.TABNUM];
		}

		/**
		 * Resets only the counts; array contents are left in place.
		 */
		void clear()
		{
		    a_DefaultTab = 0;
		    a_TabCount = 0;
		}

		protected EV.PARATAB_INFO clone()
			throws CloneNotSupportedException
		{
			return (EV.PARATAB_INFO)super.clone();
		}
	}

	public static class PDF_ANNOT_ITEM implements Cloneable
	{
		public int AnnotItem;
		public String pText;
		public float[] rect;
		public int nIndex;
		public int nPageNum;
		public int nStyle;
		public int nSubType;
		public long nTime;
		public int nType;
		final EV owner;

		PDF_ANNOT_ITEM(EV pOwner)
		{
			owner = pOwner;

			// rect always has four entries; clear() and clone() both rely on that length.
			rect = new float[4];
		}

		void clear()
		{
			nSubType = 0;
		    nStyle = 0;
		    nPageNum = 0;
		    nIndex = 0;
		    nType = 0;
		    AnnotItem = 0;
		    nTime = 0L;
		    pText = "";
		    for (int i = 0; i < 4; i++)
		    	rect[i] = 0.0F;
		}

		protected EV.PDF_ANNOT_ITEM clone()
		  throws CloneNotSupportedException
		{
		    EV.PDF_ANNOT_ITEM t = (EV.PDF_ANNOT_ITEM)super.clone();
		    // Own rect array, so edits to the copy leave this one intact.
		    t.rect = ((float[])this.rect.clone());
		    return t;
		}
	}

	public static class PDF_BOOKMARK_LIST_ITEM
	  implements Cloneable
	{
	  public int BookmarkType;
	  public float[] color;
	  public boolean HasKids;
	  public long item;
	  public int left;
	  public int nPageNum;
	  public int nTitleLen;
	  public int nURLLen;
	  public int font_style;
	  public String szTitle;
	  public String szURL;
	  public int top;
	  final EV owner;

	  public PDF_BOOKMARK_LIST_ITEM ( EV pOwner )
	  {
	    owner = pOwner;
	    top = 0;
	    left = 0;
	    nPageNum = 0;
	    font_style = 0;
	    nURLLen = 0;
	    BookmarkType = 0;
	    nTitleLen = 0;
	    item = 0L;
	    HasKids = false;
	    // color holds three entries, all written by clear().
	    color = new float[3];
	  }

	  public void clear()
	  {
	    top = 0;
	    left = 0;
	    nPageNum = 0;
	    font_style = 0;
	    nURLLen = 0;
	    BookmarkType = 0;
	    nTitleLen = 0;
	    item = 0L;
	    HasKids = false;
	    this.color[0] = (this.color[1] = this.color[2] = 0.0F);
	    // After clear() the strings are empty; on a new instance they are null.
	    szTitle = "";
	    szURL = "";
	  }

	  protected EV.PDF_BOOKMARK_LIST_ITEM clone()
	    throws CloneNotSupportedException
	  {
	    EV.PDF_BOOKMARK_LIST_ITEM t = (EV.PDF_BOOKMARK_LIST_ITEM)super.clone();
	    // t.color still points at this array; cloning it gives the copy its own.
	    t.color = ((float[])t.color.clone());
	    return t;
	  }
	}

	public static class PGNUM_FORMAT_INFO
	  implements Cloneable
	{
	  public int nChapSeperator;
	  public int nChapStyle;
	  public int nPgnumFormat;
	  public int nStartPgNum;
	  final EV owner;

	  public PGNUM_FORMAT_INFO ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Zeroes all four fields, matching the state of a new instance.
	   */
	  void clear()
	  {
	    nPgnumFormat = 0;
	    nChapStyle = 0;
	    nChapSeperator = 0;
	    nStartPgNum = 0;
	  }

	  protected EV.PGNUM_FORMAT_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.PGNUM_FORMAT_INFO)super.clone();
	  }
	}

	public static class PHOTO_ALBUM_PICTURE
	  implements Cloneable
	{
	  public boolean bPicture;
	  public String szPicturePath;
	  final EV owner;

	  public PHOTO_ALBUM_PICTURE ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  void clear()
	  {
	    bPicture = false;
	    // Empty rather than null after clear(); a new instance holds null.
	    szPicturePath = "";
	  }

	  protected EV.PHOTO_ALBUM_PICTURE clone()
	    throws CloneNotSupportedException
	  {
	    EV.PHOTO_ALBUM_PICTURE t = (EV.PHOTO_ALBUM_PICTURE)super.clone();
	    // A null path stays null in the copy.
	    if (this.szPicturePath != null) {
	      t.szPicturePath = new String(this.szPicturePath);
	    }
	    return t;
	  }
	}

	public static class PPTSLIDE_INSDEL
	  implements Cloneable
	{
	  public int eLayoutType;
	  public int nLayoutPage;
	  public int nMasterIndex;
	  public int nSlidePage;
	  public EV.PPTSLIDE_PAGE_LIST stPageListInfo;
	  final EV owner;

	  public PPTSLIDE_INSDEL ( EV pOwner )
	  {
	    owner = pOwner;
	    // Always true here, so every instance owns a page list and clear() can call it directly.
	    if (stPageListInfo == null) {
	      stPageListInfo = new EV.PPTSLIDE_PAGE_LIST(pOwner);
	    }
	  }

	  void clear()
	  {
	    nSlidePage = 0;
	    eLayoutType = 0;
	    nMasterIndex = 0;
	    nLayoutPage = 0;
	    stPageListInfo.clear();
	  }

	  protected EV.PPTSLIDE_INSDEL clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.PPTSLIDE_INSDEL)super.clone();
	  }
	}

	public static class PPTSLIDE_PAGE_LIST
	  implements Cloneable
	{
	  public int nPageCnt;
	  public int[] pPageList;
	  final EV owner;

	  public PPTSLIDE_PAGE_LIST ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  void clear()
	  {
	    // List is null both when new and after clear(); check before indexing.
	    pPageList = null;
	    nPageCnt = 0;
	  }

	  protected EV.PPTSLIDE_PAGE_LIST clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.PPTSLIDE_PAGE_LIST)super.clone();
	  }
	}

	public static class PPTTEXT_BOX_COLUMN
	  implements Cloneable
	{
	  public int nColCount;
	  public int nColSpace;
	  public int nRtl;
	  final EV owner;

	  public PPTTEXT_BOX_COLUMN ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Zeroes all three fields, the same values a new instance starts with.
	   */
	  void clear()
	  {
	    nColCount = 0;
	    nColSpace = 0;
	    nRtl = 0;
	  }

	  protected EV.PPTTEXT_BOX_COLUMN clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.PPTTEXT_BOX_COLUMN)super.clone();
	  }
	}

	public static class PRINT_INFO
	  implements Cloneable
	{
	  public boolean bIsPreview;
	  public boolean bShowBorder;
	  public boolean bWithDraw;
	  public int nEndPage;
	  public int nMargin;
	  public int nMarginBottom;
	  public int nMarginLeft;
	  public int nMarginRight;
	  public int nMarginTop;
	  public int nPaperSize;
	  public int nPrintAreaMode;
	  public int nPrintOptions;
	  public int nPrintRes;
	  public int nStartPage;
	  public String szFilePath;
	  public String szOutputFilename;
	  public String szOutputPath;
	  public String szPageBoundary;
	  final EV owner;

	  /**
	   * Numeric fields start at zero; the strings start null until clear() or a caller sets them.
	   */
	  public PRINT_INFO(EV pOwner)
	  {
	    this.owner = pOwner;
	    this.nPaperSize = 0;
	    this.nPrintRes = 0;
	  }

	  /**
	   * Resets every field; strings become empty rather than null, so after this no field is null.
	   */
	  void clear()
	  {
	    this.nPaperSize = 0;
	    this.nMargin = 0;
	    this.nPrintAreaMode = 0;
	    this.nPrintOptions = 0;
	    this.nEndPage = 0;
	    this.nStartPage = 0;
	    this.nPrintRes = 0;
	    this.bWithDraw = false;
	    this.bIsPreview = false;
	    this.bShowBorder = false;
	    this.szOutputFilename = "";
	    this.szOutputPath = "";
	    this.szPageBoundary = "";
	    this.szFilePath = "";
	    this.nMarginBottom = 0;
	    this.nMarginRight = 0;
	    this.nMarginTop = 0;
	    this.nMarginLeft = 0;
	  }

	  protected EV.PRINT_INFO clone()
	    throws CloneNotSupportedException
	  {
	    // Each non-null path or name gets its own String in the copy; null ones stay null.
	    EV.PRINT_INFO t = (EV.PRINT_INFO)super.clone();
	    if (this.szFilePath != null) {
	      t.szFilePath = new String(this.szFilePath);
	    }
	    if (this.szPageBoundary != null) {
	      t.szPageBoundary = new String(this.szPageBoundary);
	    }
	    if (this.szOutputPath != null) {
	      t.szOutputPath = new String(this.szOutputPath);
	    }
	    if (this.szOutputFilename != null) {
	      t.szOutputFilename = new String(this.szOutputFilename);
	    }
	    return t;
	  }
	}

	public static class PROTECTED_RANGES implements Cloneable
	{
		public String szName;
		public String szRange;
		final EV owner;

		public PROTECTED_RANGES(EV pOwner)
		{
			owner = pOwner;

			szName = new String();
			szRange = new String();
		}

		void clear()
		{
			// Unlike a new instance, which holds empty strings, clear() leaves both null; clone()
			// handles either.
			szName = null;
			szRange = null;
		}

		protected EV.PROTECTED_RANGES clone()
		  throws CloneNotSupportedException
		{
			EV.PROTECTED_RANGES t = (EV.PROTECTED_RANGES)super.clone();
			if (szName != null) {
				t.szName = new String(szName);
			}
			if (szRange != null) {
				t.szRange = new String(szRange);
			}
			return t;
		}
	}

	public static class RANGE
	  implements Cloneable
	{
	  public int nBottom;
	  public int nCol1;
	  public int nCol2;
	  public int nLeft;
	  public int nRight;
	  public int nRow1;
	  public int nRow2;
	  public int nTop;
	  final EV owner;

	  public RANGE ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  void clear()
	  {
	    // Row and column bounds go to -1 here, while a new instance holds 0 in them.
	    nCol2 = -1;
	    nRow2 = -1;
	    nCol1 = -1;
	    nRow1 = -1;
	    nBottom = 0;
	    nRight = 0;
	    nTop = 0;
	    nLeft = 0;
	  }

	  protected EV.RANGE clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.RANGE)super.clone();
	  }
	}

	public static class ROTATION3D_VALUE_INFO
	  implements Cloneable
	{
	  public boolean bLeft;
	  public int n3DRotationType;
	  public float fX;
	  public float fY;
	  public float fZ;
	  final EV owner;

	  public ROTATION3D_VALUE_INFO ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Resets every field to false or zero, matching a new instance; clone() copies all five
	   * directly.
	   */
	  void clear()
	  {
	    bLeft = false;
	    n3DRotationType = 0;
	    fZ = 0.0F;
	    fY = 0.0F;
	    fX = 0.0F;
	  }

	  protected EV.ROTATION3D_VALUE_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.ROTATION3D_VALUE_INFO)super.clone();
	  }
	}

	public static class RULERBAR_PAGE_INFO
	  implements Cloneable
	{
	  public int nPageLeftLogical;
	  public int nPageRightLogical;
	  public int nPageRightPos;
	  public int nReturn;
	  public int nTextLeftPos;
	  public int nTextRightPos;
	  final EV owner;

	  public RULERBAR_PAGE_INFO ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Zeroes all six fields, including nReturn, giving the same state as a new instance; clone()
	   * needs no deep copy.
	   */
	  void clear()
	  {
	    nPageRightLogical = 0;
	    nPageRightPos = 0;
	    nTextRightPos = 0;
	    nTextLeftPos = 0;
	    nPageLeftLogical = 0;
	    nReturn = 0;
	  }

	  protected EV.RULERBAR_PAGE_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.RULERBAR_PAGE_INFO)super.clone();
	  }
	}

	public static class SCREEN_INFO
	  implements Cloneable
	{
	  public int nHeight;
	  public int nMapHeight;
	  public int nMapWidth;
	  public int nMapX;
	  public int nMapY;
	  public int nWidth;
	  public int nX;
	  public int nY;
	  final EV owner;

	  public SCREEN_INFO ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Zeroes both the screen and map rectangles, the same values a new instance starts with.
	   */
	  void clear()
	  {
	    nMapHeight = 0;
	    nMapWidth = 0;
	    nMapY = 0;
	    nMapX = 0;
	    nHeight = 0;
	    nWidth = 0;
	    nY = 0;
	    nX = 0;
	  }

	  protected EV.SCREEN_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SCREEN_INFO)super.clone();
	  }
	}

	public static class SCROLLINFO_EDITOR
	  implements Cloneable
	{
	  public int bGaroScroll;
	  public int nCurPosX;
	  public int nCurPosY;
	  public int nHeight;
	  public int nWidth;
	  final EV owner;

	  public SCROLLINFO_EDITOR ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * bGaroScroll is an int, reset to 0 with the size and position fields.
	   */
	  void clear()
	  {
	    bGaroScroll = 0;
	    nCurPosY = 0;
	    nCurPosX = 0;
	    nHeight = 0;
	    nWidth = 0;
	  }

	  protected EV.SCROLLINFO_EDITOR clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SCROLLINFO_EDITOR)super.clone();
	  }
	}

	public static class SECTION_INFO
	  implements Cloneable
	{
	  public boolean bPageHasFooter;
	  public boolean bPageHasHeader;
	  public boolean bSectionEvenPage;
	  public boolean bSectionFirstPage;
	  public boolean bSectionOddPage;
	  public int nSectionNum;
	  public int nTargetPageNum;
	  public int nTotalSectionNum;
	  final EV owner;

	  public SECTION_INFO(EV pOwner)
	  {
	    this.owner = pOwner;
	  }

	  /**
	   * Public, unlike most clear() methods here; returns every count to zero and every flag to false,
	   * as on a new instance.
	   */
	  public void clear()
	  {
	    this.nTotalSectionNum = 0;
	    this.nSectionNum = 0;
	    this.nTargetPageNum = 0;
	    this.bPageHasFooter = false;
	    this.bPageHasHeader = false;
	    this.bSectionEvenPage = false;
	    this.bSectionOddPage = false;
	    this.bSectionFirstPage = false;
	  }

	  protected EV.SECTION_INFO clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SECTION_INFO)super.clone();
	  }
	}

	public static class SELECTED_DEFINED_NAMES implements Cloneable
	{
	  public String defName;
	  final EV owner;

	  public SELECTED_DEFINED_NAMES ( EV pOwner )
	  {
	    owner = pOwner;

	    // Starts empty, not null, and clear() keeps it empty; clone() still guards against null.
	    defName = new String();
	  }

	  void clear()
	  {
		  defName = "";
	  }

	  protected EV.SELECTED_DEFINED_NAMES clone()
	    throws CloneNotSupportedException
	  {
	    EV.SELECTED_DEFINED_NAMES t = (EV.SELECTED_DEFINED_NAMES)super.clone();
	    if (this.defName != null) {
	      t.defName = new String(this.defName);
	    }
	    return t;
	  }
	}

	public static class SELECTED_USE_RANGES
	  implements Cloneable
	{
	  public String UseRange;
	  final EV owner;

	  public SELECTED_USE_RANGES ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * UseRange is null on a new instance and empty after this; clone() accepts both.
	   */
	  void clear()
	  {
	    UseRange = "";
	  }

	  protected EV.SELECTED_USE_RANGES clone()
	    throws CloneNotSupportedException
	  {
	    EV.SELECTED_USE_RANGES t = (EV.SELECTED_USE_RANGES)super.clone();
	    if (this.UseRange != null) {
	      t.UseRange = new String(this.UseRange);
	    }
	    return t;
	  }
	}

	public static class SHAPE_3D_FORMAT
	  implements Cloneable
	{
	  public EV.COLOR_INFO nContourColor;
	  public float nBackDepth;
	  public float nBevelBottomHeight;
	  public int nBevelBottomType;
	  public float nBevelBottomWidth;
	  public float nBevelTopHeight;
	  public int nBevelTopType;
	  public float nBevelTopWidth;
	  public float nContourSize;
	  public EV.COLOR_INFO nDepthColor;
	  public int nSurfaceLight;
	  public int nSurfaceMaterial;
	  public float nSurfaceAngle;
	  final EV owner;

	  SHAPE_3D_FORMAT ( EV pOwner )
	  {
	    owner = pOwner;
	    nBevelTopType = 0;
	    nBevelBottomType = 0;
	    nSurfaceMaterial = 0;
	    nSurfaceLight = 0;
	    // Fields are still null here, so each instance always builds its own two colors.
	    if (nDepthColor == null) {
	      nDepthColor = new EV.COLOR_INFO(pOwner);
	    }
	    if (nContourColor == null) {
	      nContourColor = new EV.COLOR_INFO(pOwner);
	    }
	  }

	  void clear()
	  {
	    nBevelTopType = 0;
	    nBevelBottomType = 0;
	    nSurfaceMaterial = 0;
	    nSurfaceLight = 0;
	    nSurfaceAngle = 0.0F;
	    nContourSize = 0.0F;
	    nBackDepth = 0.0F;
	    nBevelBottomHeight = 0.0F;
	    nBevelBottomWidth = 0.0F;
	    nBevelTopHeight = 0.0F;
	    nBevelTopWidth = 0.0F;
	    // The colors exist from construction, so clear() resets them in place without null checks.
	    nDepthColor.clear();
	    nContourColor.clear();
	  }

	  protected EV.SHAPE_3D_FORMAT clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SHAPE_3D_FORMAT)super.clone();
	  }
	}

	public static class SHAPE_3D_ROTATION
	  implements Cloneable
	{
	  public int n3DCameraType;
	  public float nPerspectiveAngle;
	  public int nPreset;
	  public float nXRotation;
	  public float nYRotation;
	  public float nZRotation;
	  public int nObjectPos;
	  final EV owner;

	  public SHAPE_3D_ROTATION ( EV pOwner )
	  {
	    owner = pOwner;
	    nPreset = 0;
	  }

	  /**
	   * Resets preset, position and camera type to 0 and all angles to 0.0, the same state as a new
	   * instance.
	   */
	  void clear()
	  {
	    nPreset = 0;
	    nObjectPos = 0;
	    n3DCameraType = 0;
	    nPerspectiveAngle = 0.0F;
	    nZRotation = 0.0F;
	    nYRotation = 0.0F;
	    nXRotation = 0.0F;
	  }

	  protected EV.SHAPE_3D_ROTATION clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SHAPE_3D_ROTATION)super.clone();
	  }
	}

	public static class SHAPE_ARTISTIC_EFFECT
	  implements Cloneable
	{
	  public int nEffectPreset;
	  public int nParameterValue;
	  public int nTransparency;
	  final EV owner;

	  public SHAPE_ARTISTIC_EFFECT ( EV pOwner )
	  {
	    owner = pOwner;
	    nEffectPreset = 0;
	  }

	  /**
	   * All three settings back to zero, as on a new instance.
	   */
	  void clear()
	  {
	    nEffectPreset = 0;
	    nTransparency = 0;
	    nParameterValue = 0;
	  }

	  protected EV.SHAPE_ARTISTIC_EFFECT clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SHAPE_ARTISTIC_EFFECT)super.clone();
	  }
	}

	public static class SHAPE_CROPPING
	  implements Cloneable
	{
	  /**
	   * Crop rectangle and picture position are floats; ratios and flags are ints.
	   */
	  public int bCroppingApply;
	  public int bCroppingMode;
	  public int eShapeType;
	  public int nCropSelector;
	  public float nCropPositionHeight;
	  public float nCropPositionLeft;
	  public float nCropPositionTop;
	  public float nCropPositionWidth;
	  public int nHorizontalRatio;
	  public float nPicturePositionHeight;
	  public float nPicturePositionOffsetX;
	  public float nPicturePositionOffsetY;
	  public float nPicturePositionWidth;
	  public int nVerticalRatio;
	  final EV owner;

	  public SHAPE_CROPPING ( EV pOwner )
	  {
	    owner = pOwner;
	  }

	  /**
	   * Resets crop and picture rectangles, ratios, selector and shape type; the b-prefixed flags are
	   * ints and go to 0.
	   */
	  void clear()
	  {
	    bCroppingApply = 0;
	    bCroppingMode = 0;
	    nCropSelector = 0;
	    nCropPositionTop = 0.0F;
	    nCropPositionLeft = 0.0F;
	    nCropPositionHeight = 0.0F;
	    nCropPositionWidth = 0.0F;
	    nPicturePositionOffsetY = 0.0F;
	    nPicturePositionOffsetX = 0.0F;
	    nPicturePositionHeight = 0.0F;
	    nPicturePositionWidth = 0.0F;
	    eShapeType = 0;
	    nVerticalRatio = 0;
	    nHorizontalRatio = 0;
	  }

	  protected EV.SHAPE_CROPPING clone()
	    throws CloneNotSupportedException
	  {
	    return (EV.SHAPE_CROPPING)super.clone();
	  }
	}

	public static class SHAPE_EDIT implements Cloneable {

		final EV outer;
		public int nEditShapeSelector;
		public int nShapeID;

		public SHAPE_EDIT(EV outer)
		{		
			this.outer = outer;
			nEditShapeSelector = 0;
		}

		/**
		 * Resets both fields to 0, the state a new instance starts in.
		 */
		void clear()
		{		
			nEditShapeSelector = 0;
			nShapeID = 0;
		}

		@Override
		protected EV.SHAPE_EDIT clone() throws CloneNotSupportedException
		{	
			return (EV.SHAPE_EDIT)super.clone();
		}
	}

	public static class SHAPE_EFFECT implements Cloneable {

		final EV outer;	
		public int	n3DRotation;
		public int	n3DFormat;
		public int	nNeonSize;
		public int	nNeonColor;
		public int	nNeon;
		public int	nReflectSize;
		public int	nReflectTrans;
		public int	nReflect;
		public int	nShadow;
		public int	nMask;

		public SHAPE_EFFECT(EV outer)
		{	
			this.outer = outer;
		}

		/**
		 * Every effect field goes back to 0, the same value it holds right after construction.
		 */
		void clear()
		{
			n3DRotation = 0;
			n3DFormat 	= 0;
			nNeonSize 	= 0;
			nNeonColor 	= 0;
			nNeon 		= 0;
			nReflectSize = 0;
			nReflectTrans = 0;
			nReflect 	= 0;
			nShadow = 0;
			nMask 		= 0;
		}

		/**
		 * Field-by-field copy; all fields but outer are ints, so the copy does not share state.
		 */
		protected EV.SHAPE_EFFECT clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_EFFECT)super.clone();
		}

	}

	public static class SHAPE_FILL implements Cloneable {

		final EV outer;

		public int nFillSelector;
		public EV.COLOR_INFO nSolidColor; 
		public int nSolidTransparency;
		public EV.SHAPE_GRADIENT stGradientFill;
		public EV.SHAPE_PICTURE stPictureFill;
		public EV.SHAPE_PATTERN stPatternFill;

		/**
		 * nSolidColor and all three nested fills are non-null after construction; clear calls
		 * nSolidColor.clear() without a null check.
		 */
		SHAPE_FILL(EV outer)
		{
			this.outer = outer;
			nFillSelector = 0;
			nSolidColor = null;
			stGradientFill = new EV.SHAPE_GRADIENT(outer);
			stPictureFill = new EV.SHAPE_PICTURE(outer);
			stPatternFill = new EV.SHAPE_PATTERN(outer);

			if(nSolidColor == null) {
				nSolidColor = new EV.COLOR_INFO(outer);
			}
		}

		void clear()
		{
			nFillSelector = 0;
			nSolidColor.clear();
			nSolidTransparency = 0;
			if(stGradientFill!=null) stGradientFill.clear();
			if(stPictureFill!=null) stPictureFill.clear();
			if(stPatternFill!=null) stPatternFill.clear();
		}

		/**
		 * Shallow copy: the clone shares nSolidColor and the gradient, picture and pattern objects, so
		 * clearing one also clears the other.
		 */
		protected EV.SHAPE_FILL clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_FILL) super.clone();
		}

	}

	public static class SHAPE_FILL_PICTURE_TEXTURE_DETAIL implements Cloneable {

		final EV outer;
		public int nPictureTextureSelector;
		public int nPictureTextureType;
		public String szPictureFilePath;
		public Bitmap pBitmapData;

		public SHAPE_FILL_PICTURE_TEXTURE_DETAIL(EV outer)
		{
			this.outer = outer;
			nPictureTextureSelector = 0;
			nPictureTextureType = 0;
			szPictureFilePath = "";
		}

		/**
		 * Recycles the bitmap before dropping it, which frees its pixel memory now rather than at
		 * garbage collection; any other holder of that Bitmap can no longer draw it.
		 */
		void clear()
		{
			nPictureTextureSelector = 0;
			nPictureTextureType = 0;
			szPictureFilePath = "";

			if(pBitmapData != null)
			{
				pBitmapData.recycle();
			}
			pBitmapData = null;
		}

		/**
		 * Gives the clone its own path string and a bitmap made by Bitmap.createBitmap, instead of a
		 * shared field.
		 */
		protected EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL clone() throws CloneNotSupportedException
		{
			EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL cloneObject = (EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL)super.clone();

			cloneObject.szPictureFilePath = new String(szPictureFilePath);		
			cloneObject.pBitmapData = pBitmapData != null ? Bitmap.createBitmap(pBitmapData) : null;		

			return cloneObject;
		}
	}

	//Glow Property
	public static class SHAPE_GLOW implements Cloneable {
		/**
		 * nColor is non-null after construction, and clear dereferences it without a check.
		 */
		final EV outer;	
		public int 				nPreset;
		public int 				nTransparency;
		public float 			nSize;
		public EV.COLOR_INFO 	nColor;

		SHAPE_GLOW(EV outer)
		{	
			this.outer = outer;
			nPreset = 0;
			nColor = null;
			if(nColor == null) {
				nColor = new EV.COLOR_INFO(outer);
			}
		}

		void clear()
		{
			nPreset = 0;
			nTransparency = 0;
			nSize = 0;
			nColor.clear();
		}

		protected EV.SHAPE_GLOW clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_GLOW)super.clone();
		}
	}

	public static class SHAPE_GRADIENT implements Cloneable {

		final EV outer;	

		public EV.SHAPE_GRADIENT_STOP[] stGradientStop;
		public int nGradientType;
		public int nGradientDirection;
		public int nGradientStopNumbers;

		public int nGradientAngle;
		public boolean bGradientRotateWithShape;

		public int nPreset;
		public int nXOffset;
		public int nYOffset;

		public int nGBlur;
		public int nGBlurCenter;

		/**
		 * Always allocates ten stops, whatever nGradientStopNumbers says. clear relies on every slot
		 * being non-null.
		 */
		SHAPE_GRADIENT(EV outer)
		{	
			this.outer = outer;
			nGradientType 			= 0;
			nGradientDirection 		= 0;
			stGradientStop 			= null;

			if(stGradientStop == null) {
				stGradientStop = new EV.SHAPE_GRADIENT_STOP[10];

				for(int i = 0; i < 10; i++)
				{
					stGradientStop[i] = new EV.SHAPE_GRADIENT_STOP(outer);
				}
			}
		}

		void clear()
		{
			nGradientType = 0;
			nGradientDirection = 0;
			nGradientStopNumbers = 0;

			nGradientAngle = 0;
			bGradientRotateWithShape = false;

			nPreset = 0;
			nXOffset = 0;
			nYOffset = 0;
			nGBlur = 0;
			nGBlurCenter = 0;

			// Stops are cleared in place; the array and its ten objects are kept.
			for(EV.SHAPE_GRADIENT_STOP stop : stGradientStop) {
				stop.clear();
			}
		}

		/**
		 * Shallow copy: the clone shares the stop array and its stop objects.
		 */
		protected EV.SHAPE_GRADIENT clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_GRADIENT)super.clone();
		}
	}

	public static class SHAPE_GRADIENT_STOP implements Cloneable {

		final EV outer;
		public EV.COLOR_INFO nGradientStopColor;
		public int nGradientStopTranparency;
		public int nGradientStopBright;
		public int nGradientStopLocation;

		SHAPE_GRADIENT_STOP(EV outer)
		{
			this.outer = outer;
			nGradientStopColor 		= null;
			if(nGradientStopColor == null) {
				nGradientStopColor = new EV.COLOR_INFO(outer);
			}

			// nGradientStopColor must be set first, because clear calls clear on it without a check.
			clear();
		}

		void clear()
		{
			nGradientStopColor.clear();
			this.nGradientStopTranparency = 0;
			this.nGradientStopBright = 0;
			this.nGradientStopLocation = 0;		
		}

		/**
		 * Shallow copy; the clone shares nGradientStopColor with this stop.
		 */
		protected EV.SHAPE_GRADIENT_STOP clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_GRADIENT_STOP)super.clone();
		}
	}

	public static class SHAPE_LINE_COLOR implements Cloneable {

		final EV outer;	
		public int nLineColorSelector;
		public EV.COLOR_INFO nSolidColor;
		public int nSolidTransparency;	
		public EV.SHAPE_GRADIENT stGradientLine ;

		/**
		 * Both nested objects exist after construction. clear still checks them for null because the
		 * fields are public and can be reassigned.
		 */
		SHAPE_LINE_COLOR(EV outer)
		{	
			this.outer = outer;
			nLineColorSelector = 0;	
			nSolidColor = null;
			stGradientLine = new EV.SHAPE_GRADIENT(outer);

			if(nSolidColor == null) {
				nSolidColor = new EV.COLOR_INFO(outer);
			}
		}

		void clear()
		{		
			nLineColorSelector = 0;
			nSolidTransparency = 0;

			if(stGradientLine != null)
				this.stGradientLine.clear();

			if(nSolidColor != null)
				this.nSolidColor.clear();
		}

		/**
		 * Shallow copy sharing nSolidColor and stGradientLine.
		 */
		protected EV.SHAPE_LINE_COLOR clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_LINE_COLOR)super.clone();
		}
	}

	public static class SHAPE_LINE_STYLE implements Cloneable {

		final EV outer;	
		public int 	nWidth;
		public int 	nCompoundType;
		public int 	nDashType;
		public int 	nCapType;
		public int 	nJoinType;		
		public EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW stArrow;

		SHAPE_LINE_STYLE(EV outer)
		{	
			this.outer = outer;		
			// Style types start at -1 while nWidth starts at 0; clear restores these same values.
			nCompoundType 	= -1;
			nDashType 		= -1;
			nCapType 		= -1;
			nJoinType 		= -1;
			//선(라인) 시작과 끝에 화살표 모양 데이터
			stArrow = new EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW(this);			
		}

		void clear()
		{		
			nWidth = 0;
			nCompoundType 	= -1;
			nDashType 		= -1;
			nCapType 		= -1;
			nJoinType 		= -1;		
			stArrow.clear();		
		}

		/**
		 * Shallow copy: the clone shares stArrow, whose outer still refers to this style.
		 */
		protected EV.SHAPE_LINE_STYLE clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_LINE_STYLE)super.clone();
		}

		public static class SHAPE_LINE_ARROW implements Cloneable {

			final EV.SHAPE_LINE_STYLE outer;
			public int nBeginType;
			public int nEndType;	
			public int nBeginSize;
			public int nEndSize;	

			public SHAPE_LINE_ARROW(EV.SHAPE_LINE_STYLE outer)
			{		
				this.outer = outer;
				// -1 is both the start and reset value for all four fields, unlike the 0 used by most
				// sibling classes.
				nBeginType 	= -1;
				nEndType 	= -1;
				nBeginSize 	= -1;
				nEndSize 	= -1;	
			}

			void clear()
			{	
				nEndType = -1;
				nBeginType = -1;		
				nEndSize = -1;
				nBeginSize = -1;

			}

			protected EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW clone() throws CloneNotSupportedException
			{
				return (EV.SHAPE_LINE_STYLE.SHAPE_LINE_ARROW)super.clone();
			}
		}
	}

	public static class SHAPE_LOCATION implements Cloneable {

		final EV outer;	
		public float 	nVerticalDistance;
		public float 	nHorizontalDistance;
		public int 		nVerticalLocationFrom;
		public int 		nHorizontalLocationFrom;
		public int nHorizontalLocationType;
		public int nHorizontalAlignment;
		public int nHorizontalBookLayout;
		public int nHorizontalRelative;
		public float fHorizontalRelativePosition;
		public int nVerticalLocationType;
		public int nVerticalAlignment;
		public int nVerticalRelative;
		public float fVerticalRelativePosition;
		public int nPreset;
		public boolean bMoveObjectWithText;
		public boolean bLockAnchor;
		public boolean bReCalcDistance;

		public SHAPE_LOCATION(EV outer)
		{		
			this.outer = outer;
			nHorizontalLocationFrom = 0;
			nVerticalLocationFrom = 0;
		}

		/**
		 * Zeroes every field, including the flags, so a cleared location matches a new one.
		 */
		void clear()
		{		
			nVerticalDistance = 0;
			nHorizontalDistance = 0;
			nVerticalLocationFrom = 0;
			nHorizontalLocationFrom = 0;
			nHorizontalLocationType = 0;
			nHorizontalAlignment = 0;
			nHorizontalBookLayout = 0;
			nHorizontalRelative = 0;
			fHorizontalRelativePosition = 0;
			nVerticalLocationType = 0;
			nVerticalAlignment = 0;
			nVerticalRelative = 0;
			fVerticalRelativePosition = 0;
			nPreset = 0;
			bMoveObjectWithText = false;
			bLockAnchor = false;
			bReCalcDistance = false;
		}

		/**
		 * Every field but outer is a primitive, so the field-by-field copy leaves the clone
		 * independent of this location.
		 */
		@Override
		protected EV.SHAPE_LOCATION clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_LOCATION)super.clone();
		}
	}

	public static class SHAPE_PATTERN implements Cloneable {

		final EV outer;	
		public int nPatternType;
		public EV.COLOR_INFO nPatternForeColor;
		public EV.COLOR_INFO nPatternBackColor;

		/**
		 * Both colors stay null until a caller assigns them, so clear and readers must check for null.
		 */
		public SHAPE_PATTERN(EV outer)
		{
			this.outer = outer;
			nPatternForeColor = null;
			nPatternBackColor = null;
		}

		void clear()
		{
			nPatternType = 0;
			if(nPatternForeColor != null)
				nPatternForeColor.clear();
			if(nPatternBackColor != null)
				nPatternBackColor.clear();
		}

		@Override
		protected EV.SHAPE_PATTERN clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_PATTERN)super.clone();
		}
	}

	public static class SHAPE_PICTURE implements Cloneable {

		final EV outer;	
		//SHAPE_FILL_PICTURE_TEXTURE_DETAIL
		public EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL stPictureTextureDetail;
		public int nPictureTransparency;
		public boolean bPictureRotateWithShape;
		public boolean bPictureAsTile;
		public boolean bHasImageAttr;
		public boolean bSupportTexture;
		public EV.SHAPE_STRETCH stPictureStretch;
		public EV.SHAPE_TILING stPictureTiling;

		public SHAPE_PICTURE(EV outer)
		{
			this.outer = outer;

			stPictureTextureDetail = new EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL(outer);
			stPictureStretch = new EV.SHAPE_STRETCH(outer);
			stPictureTiling = new EV.SHAPE_TILING(outer);
		}

		/**
		 * Clearing the texture detail recycles its bitmap, so anything sharing that detail, such as a
		 * shallow clone, loses the bitmap too.
		 */
		void clear()
		{
			if(stPictureTextureDetail != null) {
				stPictureTextureDetail.clear();
			}

			nPictureTransparency = 0;

			bPictureRotateWithShape = false;
			bPictureAsTile          = false;
			bHasImageAttr			= false;
			bSupportTexture			= false;

			if(stPictureStretch != null) {
				stPictureStretch.clear();
			}

			if(stPictureTiling != null) {
				stPictureTiling.clear();
			}
		}

		/**
		 * Shallow copy: the clone shares the texture detail, stretch and tiling objects. Only the
		 * detail's own clone copies its bitmap.
		 */
		protected EV.SHAPE_PICTURE clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_PICTURE)super.clone();
		}

	}

	public static class SHAPE_PICTURE_COLOR implements Cloneable{

		final EV outer;
		public int nSaturationPreset;
		public int nColorScalePreset;
		public int nRecolorPreset;
		public float nSaturation;
		public int nColorScale;
		public EV.COLOR_INFO nRecolorInfo;

		public SHAPE_PICTURE_COLOR(EV outer)
		{		
			this.outer = outer;		
			nSaturationPreset = 0;
			nColorScalePreset = 0;
			nRecolorPreset = 0;

			nRecolorInfo = new EV.COLOR_INFO(outer);
		}

		/**
		 * Saturation resets to 100 and color scale to 6500, not 0. A new instance holds 0 in both
		 * until clear runs.
		 */
		void clear()
		{
			nSaturationPreset = 0;
			nColorScalePreset = 0;
			nRecolorPreset = 0;
			nSaturation = 100;
			nColorScale = 6500;
			if(nRecolorInfo != null) {
				nRecolorInfo.clear();
			}
		}

		/**
		 * Gives the clone its own recolor info copy, so the two do not share it.
		 */
		@Override
		protected EV.SHAPE_PICTURE_COLOR clone() throws CloneNotSupportedException
		{
			EV.SHAPE_PICTURE_COLOR cloneObject = (EV.SHAPE_PICTURE_COLOR)super.clone();
			if(nRecolorInfo != null) {
				cloneObject.nRecolorInfo = nRecolorInfo.clone();
			}

			return cloneObject;
		}
	}

	public static class SHAPE_PICTURE_COMPRESSION implements Cloneable {

		final EV outer;
		public boolean bApplyOnlyThisPicture;
		public boolean bDeleteCutPictureArea;
		public int nTargetPrint;

		public SHAPE_PICTURE_COMPRESSION(EV outer)
		{	
			this.outer = outer;
		}

		/**
		 * Resets to false, false and 0, the same values a new instance has.
		 */
		void clear()
		{
			bApplyOnlyThisPicture = false;
			bDeleteCutPictureArea = false;
			nTargetPrint = 0;
		}

		protected EV.SHAPE_PICTURE_COMPRESSION clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_PICTURE_COMPRESSION)super.clone();
		}

	}

	public static class SHAPE_PICTURE_CORRECTION implements Cloneable {

		final EV outer;

		public int nSoftenSharpenPreset;
		public int nBrightnessContrastPreset;
		public float nContrast;
		public float nBrightness;
		public float nSoftenSharpen;

		public SHAPE_PICTURE_CORRECTION(EV outer)
		{		
			this.outer = outer;
			nSoftenSharpenPreset = 0;
			nBrightnessContrastPreset = 0;
		}

		/**
		 * All presets and values reset to 0, matching a new instance. None of them resets to a nonzero
		 * default, as the picture color class does.
		 */
		void clear()
		{		
			nSoftenSharpenPreset = 0;
			nBrightnessContrastPreset = 0;
			nContrast = 0;
			nBrightness = 0;
			nSoftenSharpen = 0;
		}

		@Override
		protected EV.SHAPE_PICTURE_CORRECTION clone() throws CloneNotSupportedException
		{
			return (EV.SHAPE_PICTURE_CORRECTION)super.clone();
		}
	}

	/**
	 * Holds one sub-object per shape format area, all built with the same owner and reset or copied
	 * together.
	 */
	public static class SHAPE_PROPERTY implements Cloneable  {
		final EV	owner;

		/**
		 * Every sub-object is created here, so a new instance has no null sub-object fields;
		 * nFormatSelector starts at Java's default of 0.
		 */
		public SHAPE_PROPERTY(EV ev) {
			owner = ev;
			shapeQuickStyleInfo = new EV.SHAPE_QUICK_STYLE(owner);
			shapeFillInfo = new EV.SHAPE_FILL(owner);
			shapeLineColorInfo = new EV.SHAPE_LINE_COLOR(owner);
			shapeLineStyleInfo = new EV.SHAPE_LINE_STYLE(owner);
			shapeShadowInfo = new EV.SHAPE_SHADOW(owner);
			shapeReflectionInfo = new EV.SHAPE_REFLECTION(owner);
			shapeGlowInfo = new EV.SHAPE_GLOW(owner);
			shapeSoftEdgeInfo = new EV.SHAPE_SOFTEDGE(owner);
			shape3DFormatInfo = new EV.SHAPE_3D_FORMAT(owner);
			shape3DRotationInfo = new EV.SHAPE_3D_ROTATION(owner);
			shapePictureCorrectionInfo = new EV.SHAPE_PICTURE_CORRECTION(owner);
			shapePictureColorInfo = new EV.SHAPE_PICTURE_COLOR(owner);
			shapeArtisticEffectInfo = new EV.SHAPE_ARTISTIC_EFFECT(owner);
			shapeCroppingInfo = new EV.SHAPE_CROPPING(owner);
			shapeSizeInfo = new EV.SHAPE_SIZE(owner);
			shapeLocationInfo = new EV.SHAPE_LOCATION(owner);
			shapeTextboxInfo = new EV.SHAPE_TEXTBOX(owner);
			shapeEditInfo = new EV.SHAPE_EDIT(owner);
			shapePictureCompression = new EV.SHAPE_PICTURE_COMPRESSION(owner);
		}

		int nFormatSelector;
		EV.SHAPE_QUICK_STYLE shapeQuickStyleInfo;
		EV.SHAPE_FILL shapeFillInfo;
		EV.SHAPE_LINE_COLOR shapeLineColorInfo;
		EV.SHAPE_LINE_STYLE shapeLineStyleInfo;
		EV.SHAPE_SHADOW shapeShadowInfo;
		EV.SHAPE_REFLECTION shapeReflectionInfo;
		EV.SHAPE_GLOW shapeGlowInfo;
		EV.SHAPE_SOFTEDGE shapeSoftEdgeInfo;
		EV.SHAPE_3D_FORMAT shape3DFormatInfo;
		EV.SHAPE_3D_ROTATION shape3DRotationInfo;
		EV.SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
		EV.SHAPE_PICTURE_COLOR shapePictureColorInfo; 
		EV.SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
		EV.SHAPE_CROPPING shapeCroppingInfo;
		EV.SHAPE_SIZE shapeSizeInfo;
		EV.SHAPE_LOCATION shapeLocationInfo;
		EV.SHAPE_TEXTBOX shapeTextboxInfo;
		EV.SHAPE_EDIT shapeEditInfo;
		EV.SHAPE_PICTURE_COMPRESSION shapePictureCompression;

		/**
		 * Resets each sub-object in place rather than replacing it, so references to these sub-objects
		 * held elsewhere see the reset values. The null checks cover fields set to null after
		 * construction.
		 */
		void clear() { 
			nFormatSelector = 0;
			if (shapeQuickStyleInfo != null) shapeQuickStyleInfo.clear();
			if (shapeFillInfo != null) shapeFillInfo.clear();
			if (shapeLineColorInfo != null) shapeLineColorInfo.clear();
			if (shapeLineStyleInfo != null) shapeLineStyleInfo.clear();
			if (shapeShadowInfo != null) shapeShadowInfo.clear();
			if (shapeReflectionInfo != null) shapeReflectionInfo.clear();
			if (shapeGlowInfo != null) shapeGlowInfo.clear();
			if (shapeSoftEdgeInfo != null) shapeSoftEdgeInfo.clear();
			if (shape3DFormatInfo != null) shape3DFormatInfo.clear();
			if (shape3DRotationInfo != null) shape3DRotationInfo.clear();
			if (shapePictureCorrectionInfo != null) shapePictureCorrectionInfo.clear();
			if (shapePictureColorInfo != null) shapePictureColorInfo.clear();
			if (shapeArtisticEffectInfo != null) shapeArtisticEffectInfo.clear();
			if (shapeCroppingInfo != null) shapeCroppingInfo.clear();
			if (shapeSizeInfo != null) shapeSizeInfo.clear();
			if (shapeLocationInfo != null) shapeLocationInfo.clear();
			if (shapeTextboxInfo != null) shapeTextboxInfo.clear();
			if (shapeEditInfo != null) shapeEditInfo.clear();
			if (shapePictureCompression != null) shapePictureCompression.clear();
		}

		/**
		 * super.clone copies nFormatSelector and the owner reference. Each non-null sub-object is then
		 * cloned, so changes to the copy's sub-objects do not reach this instance's sub-objects. A
		 * null field stays null in the copy. How deep each sub-object copy goes depends on that
		 * sub-object's own clone().
		 */
		protected EV.SHAPE_PROPERTY clone() throws CloneNotSupportedException 
		{
			EV.SHAPE_PROPERTY clone = (EV.SHAPE_PROPERTY)super.clone();
			if (shapeQuickStyleInfo != null) clone.shapeQuickStyleInfo = this.shapeQuickStyleInfo.clone();
			if (shapeFillInfo != null) clone.shapeFillInfo = this.shapeFillInfo.clone();
			if (shapeLineColorInfo != null) clone.shapeLineColorInfo = this.shapeLineColorInfo.clone();
			if (shapeLineStyleInfo != null) clone.shapeLineStyleInfo = this.shapeLineStyleInfo.clone();
			if (shapeShadowInfo != null) clone.shapeShadowInfo = this.shapeShadowInfo.clone();
			if (shapeReflectionInfo != null) clone.shapeReflectionInfo = this.shapeReflectionInfo.clone();
			if (shapeGlowInfo != null) clone.shapeGlowInfo = this.shapeGlowInfo.clone();
			if (shapeSoftEdgeInfo != null) clone.shapeSoftEdgeInfo = this.shapeSoftEdgeInfo.clone();
			if (shape3DFormatInfo != null) clone.shape3DFormatInfo = this.shape3DFormatInfo.clone();
			if (shape3DRotationInfo != null) clone.shape3DRotationInfo = this.shape3DRotationInfo.clone();
			if (shapePictureCorrectionInfo != null) clone.shapePictureCorrectionInfo = this.shapePictureCorrectionInfo.clone();
			if (shapePictureColorInfo != null) clone.shapePictureColorInfo = this.shapePictureColorInfo.clone();
			if (shapeArtisticEffectInfo != null) clone.shapeArtisticEffectInfo = this.shapeArtisticEffectInfo.clone();
			if (shapeCroppingInfo != null) clone.shapeCroppingInfo = this.shapeCroppingInfo.clone();
			if (shapeSizeInfo != null) clone.shapeSizeInfo = this.shapeSizeInfo.clone();
			if (shapeLocationInfo != null) clone.shapeLocationInfo = this.shapeLocationInfo.clone();
			if (shapeTextboxInfo != null) clone.shapeTextboxInfo = this.shapeTextboxInfo.clone();
			if (shapeEditInfo != null) clone.shapeEditInfo = this.shapeEditInfo.clone();
			if (shapePictureCompression != null) clone.shapePictureCompression = this.shapePictureCompression.clone();
			return clone;
		}
	}

	public static class SHAPE_QUICK_STYLE implements Cloneable {
		final EV	owner;

		/**
		 * Only five fields are set here; the other four keep Java's default of 0, so a new instance
		 * already matches the state clear() leaves. clone() copies fully because every field is a
		 * primitive.
		 */
		public SHAPE_QUICK_STYLE(EV ev) {
			owner = ev;
			nArrowPreset = 0;
			nShapeThemePreset = 0;
			nLineThemePreset = 0;
			nImageStylePreset = 0;
			nBgFillStylePreset = 0;
		}

		public int nPicturePreset;
		public int nLinePreset;
		public int nShapePreset;
		public int nQuickStyleFrameType;
		public int nArrowPreset;

		public int nShapeThemePreset;
		public int nLineThemePreset;
		public int nImageStylePreset;
		public int nBgFillStylePreset;

		void clear() { 
			nPicturePreset = 0;
			nLinePreset = 0;
			nShapePreset = 0;
			nQuickStyleFrameType = 0;
			nArrowPreset = 0;
			nShapeThemePreset = 0;
			nLineThemePreset = 0;
			nImageStylePreset = 0;
			nBgFillStylePreset = 0;
		}

		protected EV.SHAPE_QUICK_STYLE clone() throws CloneNotSupportedException {
			return (EV.SHAPE_QUICK_STYLE)super.clone();
		}
	}

	public static class SHAPE_RECOLOR_PRESET_DETAIL implements Cloneable {
		final EV owner;

		public SHAPE_RECOLOR_PRESET_DETAIL(EV ev) {
			owner = ev;
		}

		public double nTransformColor;

		public int nBlackWhiteScale;

		public double nLightColor;

		public double nDarkColor;

		/**
		 * Sets every field to 0, the same state as a new instance. clone() copies fully because all
		 * fields are primitives.
		 */
		void clear() { 
			nBlackWhiteScale = 0;
			nDarkColor = 0;
			nLightColor = 0;
			nTransformColor = 0;
		}

		protected EV.SHAPE_RECOLOR_PRESET_DETAIL clone() throws CloneNotSupportedException {
			return (EV.SHAPE_RECOLOR_PRESET_DETAIL)super.clone();
		}
	}

	public static class SHAPE_REFLECTION implements Cloneable {
		final EV	owner;

		public SHAPE_REFLECTION(EV ev) {
			owner = ev;
			nPreset = 0;
		}

		public int nPreset;
		public int nTransparency;
		public float nBlur;
		public float nDistance;
		public float nSize;
		/**
		 * Returns all five fields to 0, matching a new instance, so a cleared object and a fresh one
		 * hold the same values.
		 */
		void clear() { 
			nPreset = 0;
			nTransparency = 0;
			nBlur = 0;
			nDistance = 0;
			nSize = 0;
		}

		protected EV.SHAPE_REFLECTION clone() throws CloneNotSupportedException {
			return (EV.SHAPE_REFLECTION)super.clone();
		}
	}

	public static class SHAPE_SHADOW implements Cloneable {
		final EV	owner;

		SHAPE_SHADOW(EV ev) {
			owner = ev;

			nPreset = 0;
			nColor = null;
			if (nColor == null) nColor = new EV.COLOR_INFO(owner);
		}

		public int nPreset;
		public int nTransparency;	
		public EV.COLOR_INFO nColor;

		public float nDistance;
		public float nAngle;	
		public float nBlur;
		public float nSize;

		/**
		 * Relies on nColor not being null; the constructor always creates it, and it is reset in place
		 * rather than replaced.
		 */
		void clear() { 
			nPreset = 0;
			nTransparency = 0;
			nColor.clear();		
			nDistance = 0;
			nAngle = 0;
			nBlur = 0;
			nSize = 0;
		}

		protected EV.SHAPE_SHADOW clone() throws CloneNotSupportedException {
			return (EV.SHAPE_SHADOW)super.clone();
		}
	}

	public static class SHAPE_SIZE implements Cloneable {

		final EV	owner;

		public SHAPE_SIZE(EV ev) {
			owner = ev;
			nChangedSizeType = 0;
			nRotationPreset = 0;
			nBestScaleType = 0;
			bHeightRelative = 0;
			bWidthRelative = 0;
		}

		public boolean bFlip;
		public boolean bMirror;
		public int nUseMask;
		public boolean bRelativeToOrgPictureSize;
		public boolean bNoChangeAspect;

		public float nRotation;
		public float nImageOrgHeight, nImageOrgWidth;
		public float nHeight, nWidth;

		/**
		 * bHeightRelative and bWidthRelative are ints, not booleans; the constructor sets both to 0.
		 */
		public int bHeightRelative;
		public float fHeightRelative;
		public int bWidthRelative;
		public float fWidthRelative;

		public int nPercentWidth;
		public int nPercentHeight;

		public int nChangedSizeType;
		public int nRotationPreset;

		public int nBestScaleType;
		public boolean bBestScaleForSlideShow;

		/**
		 * bHeightRelative, fHeightRelative, bWidthRelative and fWidthRelative are not reset here and
		 * keep their last values. Every other field returns to 0 or false.
		 */
		void clear() { 
			nImageOrgHeight = 0;
			nImageOrgWidth = 0;
			nHeight = 0;
			nWidth = 0;
			bNoChangeAspect = false;
			nRotation = 0;
			nPercentHeight = 0;
			nPercentWidth = 0;
			bMirror = false;
			bFlip = false;
			nChangedSizeType = 0;
			nRotationPreset = 0;
			bBestScaleForSlideShow = false;

			bRelativeToOrgPictureSize = false;
			nBestScaleType = 0;
			nUseMask = 0;
		}

		protected EV.SHAPE_SIZE clone() throws CloneNotSupportedException {
			return (EV.SHAPE_SIZE)super.clone();
		}
	}

	public static class SHAPE_SOFTEDGE implements Cloneable {
		final EV	owner;

		public SHAPE_SOFTEDGE(EV ev) {
			owner = ev;
			nPreset = 0;
		}

		public int nPreset;
		public float nSize;
		/**
		 * Both fields return to 0, the state of a new instance.
		 */
		void clear() { 
			nPreset = 0;
			nSize = 0;
		}

		protected EV.SHAPE_SOFTEDGE clone() throws CloneNotSupportedException {
			return (EV.SHAPE_SOFTEDGE)super.clone();
		}
	}

	public static class SHAPE_STRETCH implements Cloneable {
		final EV owner;

		public SHAPE_STRETCH(EV ev) {
			owner = ev;
		}

		public int nOffsetAbove;
		public int nOffsetBottom;
		public int nOffsetLeft;
		public int nOffsetRight;
		/**
		 * All four offsets return to 0, the same state as a new instance; clone() copies them fully.
		 */
		void clear() { 
			nOffsetBottom = 0;
			nOffsetAbove = 0;
			nOffsetRight = 0;
			nOffsetLeft = 0;
		}

		protected EV.SHAPE_STRETCH clone() throws CloneNotSupportedException {
			return (EV.SHAPE_STRETCH)super.clone();
		}
	}

	public static class SHAPE_TEXTBOX implements Cloneable {
		final EV owner;

		public SHAPE_TEXTBOX(EV ev) {
			owner = ev;
			// nModifyMask starts at 1, not 0, and clear() restores 1 as well, so a reset instance has
			// one bit set; keep both places in step.
			nModifyMask = 1;
			nVertiAlign = 0;
			nTextFlow = 0;
		}

		// 수정할 값의 Bit Mask
		public int nModifyMask;

		// 세로 정렬
		public int nVertiAlign;

		// 텍스트 방향
		public int nTextFlow;

		// 텍스트 자동 Wrap
		public boolean bWrap;

		// 자동 Fit
		public boolean bFitShapeToText;

		// 자동 크기 맞춤
		public boolean bFitTextToShape;

		// 자동텍스트 색
		public boolean bNoAutoText;

		// 상하좌우 여백
		public float nBottomMargin;
		public float nRightMargin;
		public float nTopMargin;
		public float nLeftMargin;

		public void clear() { 
			nModifyMask = 1;
			nVertiAlign = 0;
			nTextFlow = 0;
			bWrap = false;
			bFitShapeToText = false;
			bFitTextToShape = false;
			bNoAutoText = false;
			nBottomMargin = 0;
			nRightMargin = 0;
			nTopMargin = 0;
			nLeftMargin = 0;
		}

		protected EV.SHAPE_TEXTBOX clone() throws CloneNotSupportedException {
			return (EV.SHAPE_TEXTBOX)super.clone();
		}
	}

	public static class SHAPE_TILING implements Cloneable {
		final EV owner;

		public SHAPE_TILING(EV ev) {
			owner = ev;
		}

		public int nOffsetX;
		public int nOffsetY;
		public int nScaleX;
		public int nScaleY;
		public int nAlignment;
		public int nMirrorType;
		/**
		 * The scales reset to 100, not 0. A new instance has both scales at 0 until clear() is called.
		 */
		void clear() { 
			nMirrorType = 0;
			nAlignment = 0;
			nOffsetY = 0;
			nOffsetX = 0;
			nScaleY = 100;
			nScaleX = 100;
		}

		protected EV.SHAPE_TILING clone() throws CloneNotSupportedException {
			return (EV.SHAPE_TILING)super.clone();
		}
	}

	public static class SHEET_ALIGNMENT implements Cloneable {
		final EV owner;

		public SHEET_ALIGNMENT(EV ev) {
			owner = ev;
		}

		public short nHorizontalAlignment;
		public short nVerticalAlignment;
		public short nIndent;
		public boolean bJustifyLastLine;
		public short nTextRoation;
		public boolean bVerticalText;
		public boolean bWrapText;
		public boolean bShrinkTofit;
		public boolean bMerge;
		public int nReadingOrder;
		public int nMask;

		/**
		 * Returns every field to 0 or false, the same state as a new instance, so nMask has no bits
		 * set afterwards. clone() copies fully because all fields are primitives.
		 */
		void clear() {
			nHorizontalAlignment = 0;
			nVerticalAlignment = 0;
			nIndent = 0;
			bJustifyLastLine = false;
			nTextRoation = 0;
			bVerticalText = false;
			bWrapText = false;
			bShrinkTofit = false;
			bMerge = false;
			nReadingOrder = 0;
			nMask = 0;
		}

		protected EV.SHEET_ALIGNMENT clone() throws CloneNotSupportedException {
			return (EV.SHEET_ALIGNMENT)super.clone();
		}
	}

	public static class SHEET_ALIGNMENT_EX implements Cloneable {
		final EV owner;

		/**
		 * stAlignment is always null at this point, so it is always created here; clear() relies on it
		 * being present.
		 */
		public SHEET_ALIGNMENT_EX(EV ev) {
			owner = ev;
			if (stAlignment == null)
				stAlignment = new EV.SHEET_ALIGNMENT(owner);
		}

		public EV.SHEET_ALIGNMENT stAlignment;
		public boolean bUndo;
		void clear() {
			stAlignment.clear();
			bUndo = false;
		}

		protected EV.SHEET_ALIGNMENT_EX clone() throws CloneNotSupportedException {
			return (EV.SHEET_ALIGNMENT_EX)super.clone();
		}
	}

	public static class SHEET_ALLFINDLIST_VALUE implements Cloneable {
		final EV owner;

		public SHEET_ALLFINDLIST_VALUE(EV ev) {
			owner = ev;
		}

		public String szSheetName;		// Sheet Name
		public String szDefindName;		// 정의된 Name
		public String szCellValue;		// Cell Value
		public String szCallFormular;	// Cell Formula
		public String szCellLacation;	// Cell Position : Range

		/**
		 * Sets every string to "" rather than null. A new instance holds null in each field until
		 * clear() runs, so readers should handle both.
		 */
		void clear() {
			szSheetName = "";
			szDefindName = "";
			szCellValue = "";
			szCallFormular = "";
			szCellLacation = "";
		}

		protected EV.SHEET_ALLFINDLIST_VALUE clone() throws CloneNotSupportedException {
			return (EV.SHEET_ALLFINDLIST_VALUE)super.clone();
		}
	}

	public static class SHEET_AUTOFILTER_CONTEXT implements Cloneable {
		final EV owner;

		/**
		 * All four ranges are created here, so clear() can reset them in place without null checks.
		 * All four are built with the same owner.
		 */
		public SHEET_AUTOFILTER_CONTEXT(EV ev) {
			owner = ev;
			tFilterRange = new EV.RANGE(ev);
			tIndexRange	= new EV.RANGE(ev);
			tDataRange	= new EV.RANGE(ev);
			tStartRange = new EV.RANGE(ev);
		}

		public EV.RANGE tFilterRange;
		public EV.RANGE tIndexRange;
		public EV.RANGE tDataRange;
		public EV.RANGE tStartRange;

		void clear() {
			tFilterRange.clear();
			tIndexRange.clear();
			tDataRange.clear();
			tStartRange.clear();
		}

		protected EV.SHEET_AUTOFILTER_CONTEXT clone() throws CloneNotSupportedException {
			return (EV.SHEET_AUTOFILTER_CONTEXT)super.clone();
		}
	}

	public static class SHEET_AUTOFILTER_MENU_INFO implements Cloneable {
		// Menu에서 사용자가 선택한 handle을 리턴한다.
		public int nHandleId;

		// Menu Item의 Focus Index를 리턴한다.
		public int nFocusIndex;

		// 필터 목록의 항목 수을 리턴한다.
		public int nItemCount;		

		// 항목의 이름을 리턴한다.
		public String[] aItemTitle = null;		

		// 항목이 고정 항목인지 여부리턴한다.
		public boolean[] aIsFixedInfo = null;	

		// 항목의 선택 여부를 리턴한다. 
		public boolean[] aIsCheckedInfo = null;	

		// 셀 위치 정보 (4개 값)
		public int[] aCellPositionInfo = null;	

		/**
		 * The arrays are always null at this point, so each is allocated. The three per-item arrays
		 * get nItemCount slots, and a negative count throws NegativeArraySizeException. nHandleId and
		 * nFocusIndex start at 0.
		 */
		SHEET_AUTOFILTER_MENU_INFO(int nItemCount) {
			this.nItemCount = nItemCount;

			if (aItemTitle == null) {
				aItemTitle = new String[this.nItemCount];
			}

			if (aIsFixedInfo == null) {
				aIsFixedInfo = new boolean[this.nItemCount];
			}

			if (aIsCheckedInfo == null) {
				aIsCheckedInfo = new boolean[this.nItemCount];
			}

			if (aCellPositionInfo == null) {
				aCellPositionInfo = new int[4];
			}
		}

		/**
		 * Unlike the constructor, this sets nHandleId to -3 and nFocusIndex to -1 and drops every
		 * array, so code reading a cleared instance must handle null arrays.
		 */
		void clear() {
			nHandleId = -3;
			nFocusIndex = -1;
			nItemCount = 0;
			aItemTitle = null;
			aIsFixedInfo = null;
			aIsCheckedInfo = null;
			aCellPositionInfo = null;
		}

		protected EV.SHEET_AUTOFILTER_MENU_INFO clone() throws CloneNotSupportedException {
			return (EV.SHEET_AUTOFILTER_MENU_INFO)super.clone();
		}
	}

	public static class SHEET_BORDER implements Cloneable {
		final EV owner;

		public SHEET_BORDER(EV ev) {
			owner = ev;
		}

		public EV.SHEET_BORDER_INFO stLeft;
		public EV.SHEET_BORDER_INFO stRight;
		public EV.SHEET_BORDER_INFO stTop;
		public EV.SHEET_BORDER_INFO stBottom;
		public EV.SHEET_BORDER_INFO stDiagonal;
		public EV.SHEET_BORDER_INFO stVertical;
		public EV.SHEET_BORDER_INFO stHorizontal;
		public boolean bDiagonalUp;
		public boolean bDiagonalDown;
		public boolean bOutLine;
		public int nMask;

		/**
		 * This is an ordinary method, not a constructor. The seven sub-borders stay null until it is
		 * called, and clear() dereferences all of them, so call this first.
		 */
		void SHEET_BORDER() {
			stLeft = new EV.SHEET_BORDER_INFO(owner);
			stRight = new EV.SHEET_BORDER_INFO(owner);
			stTop = new EV.SHEET_BORDER_INFO(owner);
			stBottom = new EV.SHEET_BORDER_INFO(owner);
			stDiagonal = new EV.SHEET_BORDER_INFO(owner);
			stVertical = new EV.SHEET_BORDER_INFO(owner);
			stHorizontal = new EV.SHEET_BORDER_INFO(owner);
		}

		/**
		 * The sub-borders are reset in place rather than replaced; the flags and nMask return to false
		 * and 0.
		 */
		void clear() {
			stLeft.clear();
			stRight.clear();
			stTop.clear();
			stBottom.clear();
			stDiagonal.clear();
			stVertical.clear();
			stHorizontal.clear();
			bDiagonalUp = false;
			bDiagonalDown = false;
			bOutLine = false;
			nMask = 0;
		}

		protected EV.SHEET_BORDER clone() throws CloneNotSupportedException {
			return (EV.SHEET_BORDER) super.clone();
		}
	}

	/**
	 * stColor stays null until SHEET_BORDER_INFO() runs, and clear() dereferences it.
	 */
	public static class SHEET_BORDER_INFO implements Cloneable {
		public short nStyle;
		public EV.COLOR_INFO stColor;
		final EV owner;

		public SHEET_BORDER_INFO(EV owner) {
			this.owner = owner;
		}

		void SHEET_BORDER_INFO() {
			this.stColor = new EV.COLOR_INFO(owner);
		}
		void clear() {
			this.nStyle = 0;
			this.stColor.clear();
		}

		@Override
		protected EV.SHEET_BORDER_INFO clone() throws CloneNotSupportedException {
			EV.SHEET_BORDER_INFO cloneData = (EV.SHEET_BORDER_INFO) super.clone();
			return cloneData;
		}
	}

	/**
	 * Border styles and colors for one cell or range; the int flags use 0 for off or cleared.
	 */
	public static class SHEET_BORDER_INFO_EVENT implements Cloneable
	{
		public int				nBorderMask;
		public int				eBorderLeftStyle;						///< left border style of one cell
		public EV.COLOR_INFO	nBorderLeftColor;
		public int				eBorderTopStyle;						///< top border style of one cell
		public EV.COLOR_INFO	nBorderTopColor;
		public int				eBorderRightStyle;						///< right border style of one cell
		public EV.COLOR_INFO	nBorderRightColor;
		public int				eBorderBottomStyle;						///< bottom border style of one cell
		public EV.COLOR_INFO	nBorderBottomColor;
		public int				eBorderHorizontalStyle;					///< horizontal border style of one cell
		public EV.COLOR_INFO	nBorderHorizontalColor;
		public int				eBorderVerticalStyle;					///< vertical border style of one cell
		public EV.COLOR_INFO	nBorderVerticalColor;
		public int				eBorderDiagonalStyle;					///< diagonal border style of one cell
		public EV.COLOR_INFO	nBorderDiagonalColor;
		public int				bBorderHorizantalEnabled;
		public int				bBorderVerticalEnabled;
		public int				bUndo;

		final EV    owner;

		SHEET_BORDER_INFO_EVENT(EV Owner)
	    {
			this.owner = Owner;

			// Fields always start null here, so every check passes and each color object is created
			// with the same owner.
			if( nBorderLeftColor == null )
				nBorderLeftColor = new EV.COLOR_INFO(owner);

			if( nBorderTopColor == null )
				nBorderTopColor = new EV.COLOR_INFO(owner);

			if( nBorderRightColor == null )
				nBorderRightColor = new EV.COLOR_INFO(owner);

			if( nBorderBottomColor == null )
				nBorderBottomColor = new EV.COLOR_INFO(owner);

			if( nBorderHorizontalColor == null )
				nBorderHorizontalColor = new EV.COLOR_INFO(owner);

			if( nBorderVerticalColor == null )
				nBorderVerticalColor = new EV.COLOR_INFO(owner);

			if( nBorderDiagonalColor == null )
				nBorderDiagonalColor = new EV.COLOR_INFO(owner);
		}

		void clear()
		{
			nBorderMask = 0;
			eBorderLeftStyle = 0;
			eBorderTopStyle = 0;
			eBorderRightStyle = 0;
			eBorderBottomStyle = 0;
			eBorderHorizontalStyle = 0;
			eBorderVerticalStyle = 0;
			eBorderDiagonalStyle = 0;

			// The null checks let clear() run even after a caller has set a color field to null.
			if( nBorderLeftColor != null )
				nBorderLeftColor.clear();

			if( nBorderTopColor != null )
				nBorderTopColor.clear();

			if( nBorderRightColor != null )
				nBorderRightColor.clear();

			if( nBorderBottomColor != null )
				nBorderBottomColor.clear();

			if( nBorderHorizontalColor != null )
				nBorderHorizontalColor.clear();

			if( nBorderVerticalColor != null )
				nBorderVerticalColor.clear();

			if( nBorderDiagonalColor != null )
				nBorderDiagonalColor.clear();

			bBorderHorizantalEnabled = 0;
			bBorderVerticalEnabled = 0;
			bUndo = 0;
		}

	    /**
	     * Shallow copy: the clone shares all seven color objects with the original, so clearing a
	     * color on one clears it on both.
	     */
	    @Override
	    protected EV.SHEET_BORDER_INFO_EVENT clone()  throws CloneNotSupportedException
	    {
	    	EV.SHEET_BORDER_INFO_EVENT cloneData;
	        cloneData = (EV.SHEET_BORDER_INFO_EVENT)super.clone();        

	        return cloneData;
	    }

	};

	public static class SHEET_CALCULATION_MODE implements Cloneable {
		public int nCalcMode;
		public boolean bRecalcBeforeSave;

		final EV owner;

		public SHEET_CALCULATION_MODE(EV owner) {
			this.owner = owner;
		}

		void clear() {
			nCalcMode = 0;
			bRecalcBeforeSave = false;
		}

		/**
		 * Both fields are primitives, so the shallow copy shares nothing with the original.
		 */
		@Override
		protected EV.SHEET_CALCULATION_MODE clone() throws CloneNotSupportedException {
			EV.SHEET_CALCULATION_MODE cloneData = (EV.SHEET_CALCULATION_MODE) super.clone();

			return cloneData;
		}
	}

	public static class SHEET_CELL_FORMAT implements Cloneable {
		public EV.SHEET_NUMBER_FORMAT stNumberFormat;
		public EV.SHEET_ALIGNMENT stAlignment;
		public EV.SHEET_FONT stFont;
		public EV.SHEET_FILL stFill;
		public EV.SHEET_BORDER stBorder;
		public EV.SHEET_PROTECTION stProtection;
		public boolean bApplyNumberFormat;
		public boolean bApplyAlignment;
		public boolean bApplyFont;
		public boolean bApplyFill;
		public boolean bApplyBorder;
		public boolean bApplyProtection;

		final EV owner;

		public SHEET_CELL_FORMAT(EV owner) {
			this.owner = owner;
		}

		/**
		 * The constructor leaves all six sub-objects null; this must run before clear(), which
		 * dereferences each one.
		 */
		void SHEET_CELL_FORMATI() { 
			this.stNumberFormat = new EV.SHEET_NUMBER_FORMAT(owner);
			this.stAlignment = new EV.SHEET_ALIGNMENT(owner);
			this.stFont = new EV.SHEET_FONT(owner);
			this.stFill = new EV.SHEET_FILL(owner);
			this.stBorder = new EV.SHEET_BORDER(owner);
			this.stProtection = new EV.SHEET_PROTECTION(owner);
		}
		void clear() {
			this.bApplyNumberFormat = false;
			this.bApplyAlignment = false;
			this.bApplyFont = false;
			this.bApplyFill = false;
			this.bApplyBorder = false;
			this.bApplyProtection = false;
			this.stNumberFormat.clear();
			this.stAlignment.clear();
			this.stFont.clear();
			this.stFill.clear();
			this.stBorder.clear();
			this.stProtection.clear();
		}

		/**
		 * Shallow copy: the six sub-objects are shared with the original, so clear() on either resets
		 * both.
		 */
		@Override
		protected EV.SHEET_CELL_FORMAT clone() throws CloneNotSupportedException {
			EV.SHEET_CELL_FORMAT cloneData = (EV.SHEET_CELL_FORMAT) super.clone();

			return cloneData;
		}
	}

	public static class SHEET_CELL_FORMAT_EVENT implements Cloneable {
		public EV.SHEET_CELL_FORMAT_EVENT stCellFormat;

		final EV owner;

		public SHEET_CELL_FORMAT_EVENT(EV owner) {
			this.owner = owner;
		}

		/**
		 * Creates a nested object of this same type; stCellFormat stays null until this runs, and
		 * clear() dereferences it.
		 */
		void SHEET_CELL_FORMAT_EVENT() { 
			this.stCellFormat = new EV.SHEET_CELL_FORMAT_EVENT(owner);
		}
		void clear() {
			this.stCellFormat.clear();
		}

		@Override
		protected EV.SHEET_CELL_FORMAT_EVENT clone() throws CloneNotSupportedException {
			EV.SHEET_CELL_FORMAT_EVENT cloneData = (EV.SHEET_CELL_FORMAT_EVENT) super.clone();

			return cloneData;
		}
	}

	public static class SHEET_CELL_INFO implements Cloneable
	{
		public EV.RANGE			tRowHeader;
		public EV.RANGE			tColumnHeader;
		public int				wColWidth;
		public int				wRowHeight;
		public EV.RANGE			tActiveRange;
		public EV.RANGE			tSelectedRange;
		public EV.RANGE			tEditTextRange;
		public EV.SHEET_FORMULA_ERR_INFO oFormulaErrInfo;
		public boolean			bProtectedRange;

		// data validation prompt
		String					szDataValidationPromptTitle;
		String					szDataValidationPrompt;

		final EV    owner;

		/**
		 * Every reference field is non-null after construction, so clear() can run at once.
		 */
		public SHEET_CELL_INFO(EV Owner)
	    {
			this.owner = Owner;
			tRowHeader = new EV.RANGE(owner);
			tColumnHeader = new EV.RANGE(owner);
			tActiveRange = new EV.RANGE(owner);
			tSelectedRange = new EV.RANGE(owner);
			tEditTextRange = new EV.RANGE(owner);
			oFormulaErrInfo = new EV.SHEET_FORMULA_ERR_INFO(owner);	

			szDataValidationPromptTitle = new String();
			szDataValidationPrompt = new String();
	    }

		/**
		 * The two data validation prompt strings are not reset here and keep their last values.
		 */
		void clear()
		{
			tRowHeader.clear();
			tColumnHeader.clear();
			wColWidth=0;
			wRowHeight=0;
			tActiveRange.clear();
			tSelectedRange.clear();
			tEditTextRange.clear();
			oFormulaErrInfo.clear();
			bProtectedRange = false;
		}

	    /**
	     * Shallow copy: the five ranges and oFormulaErrInfo are shared with the original object.
	     */
	    @Override
	    protected EV.SHEET_CELL_INFO clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_CELL_INFO cloneData;
	        cloneData = (EV.SHEET_CELL_INFO)super.clone();        

	        return cloneData;
	    }
	};

	public static class SHEET_CELL_MULTIFORMAT implements Cloneable
	{
		public int			nStartIndex;			// start index of Text
		public int			nFontAtt;			// font attribute
		public int			nFSize;				// font size
		public long			nFColor;			// font color
		public String     	strFontName;		// font name

		final EV    owner;

		public SHEET_CELL_MULTIFORMAT(EV Owner)
	    {
			this.owner = Owner;
	    }

		void clear()
		{
			nStartIndex = 0;			// start index of Text
			nFontAtt = 0;			// font attribute
			nFSize = 0;			// font size
			nFColor = 0;			// font color
			// Reset to an empty string, not null, so a later clone() still copies it.
			strFontName = "";		// font name
		}

	    @Override
	    protected EV.SHEET_CELL_MULTIFORMAT clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_CELL_MULTIFORMAT cloneData;
	        cloneData = (EV.SHEET_CELL_MULTIFORMAT)super.clone();

	        // A null font name stays null in the copy; the other fields are primitives and copied by
	        // value.
	        if( strFontName != null )
	        	cloneData.strFontName = new String(strFontName);

	        return cloneData;
	    }
	};

	public static class SHEET_CELL_STYLE_INFO implements Cloneable
	{
		public short			nType;
		public int				nCellStyle;

		final EV    owner;

		public SHEET_CELL_STYLE_INFO(EV Owner)
	    {
			this.owner = Owner;
	    }

		void clear()
		{
			nType = 0;
			nCellStyle = 0;
		}

	    /**
	     * Both fields are primitives, so the shallow copy shares nothing with the original.
	     */
	    @Override
	    protected EV.SHEET_CELL_STYLE_INFO clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_CELL_STYLE_INFO cloneData;
	        cloneData = (EV.SHEET_CELL_STYLE_INFO)super.clone();        

	        return cloneData;
	    }
	};

	public static class SHEET_DATAVALIDATION_INFO implements Cloneable {
		public short nAllow;
		public boolean bIgnoreBlank;
		public boolean bDropDown;
		public short nData;
		public boolean bInputMessage;
		public boolean bErrorAlert;
		public short nErrorStyle;
		public String strRange1;
		public String strRange2;

		public String strInputMessageTitle;
		public String strInputMessage;

		public String strErrorAlertTitle;
		public String strErrorAlert;

	    public boolean bApplySameCell;

		final EV    owner;

		public SHEET_DATAVALIDATION_INFO(EV Owner) {
			this.owner = Owner;
			strRange1 = new String();
			strRange2 = new String();
			strInputMessageTitle = new String();
			strInputMessage = new String();
			strErrorAlertTitle = new String();
			strErrorAlert = new String();

			// clear() resets only the flags and codes; the six strings and bApplySameCell keep the
			// values they had before.
			clear();
		}

		public void clear()
		{
			nAllow = 0;
			bIgnoreBlank = false;
			bDropDown = false;
			nData = 0;
			bInputMessage = false;
			bErrorAlert = false;
			nErrorStyle = 0;
		}

		/**
		 * Shallow copy; the strings are shared, which is harmless because Java strings are immutable.
		 */
		@Override
		protected EV.SHEET_DATAVALIDATION_INFO clone()
				throws CloneNotSupportedException {
			EV.SHEET_DATAVALIDATION_INFO cloneData;
	        cloneData = (EV.SHEET_DATAVALIDATION_INFO)super.clone();        

	        return cloneData;
		}
	}

	public static class SHEET_DEFINED_NAMES implements Cloneable
	{
		public String			szDefName;
		public String			szReference;
		public String			szUseRange;
		public String			szComment;
		public boolean			bIsTable;

		final EV    owner;

		/**
		 * The strings stay null until clear() runs.
		 */
		public SHEET_DEFINED_NAMES(EV Owner)
	    {
			this.owner = Owner;
	    }

		void clear()
		{
			szComment = "";
			szUseRange = "";
			szReference = "";
			szDefName = "";
			bIsTable = false;
		}

	    @Override
	    protected EV.SHEET_DEFINED_NAMES clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_DEFINED_NAMES cloneData;
	        cloneData = (EV.SHEET_DEFINED_NAMES)super.clone();        

	        // Each non-null string gets its own copy; a null one stays null in the clone.
	        if( szDefName != null )
	        	cloneData.szDefName = new String(szDefName);

	        if( szReference != null )
	        	cloneData.szReference = new String(szReference);

	        if( szUseRange != null )
	        	cloneData.szUseRange = new String(szUseRange);

	        if( szComment != null )
	        	cloneData.szComment = new String(szComment);

	        return cloneData;
	    }
	};

	public static class SHEET_EDIT_CFS_INFO implements Cloneable
	{
		public int						nEditOption;
		public float					nAverageValue;								///< Average value
		public EV.SHEET_EDIT_C_F[]		pCFList;
		public int						nCfListSize;
		public int						nDeleteRuleIndex;
		public boolean					bDisplayRuleInfoByWholeSheet;

		final EV    owner;

		public SHEET_EDIT_CFS_INFO(EV Owner)
	    {
			this.owner = Owner;
			pCFList = null;
	    }

		// Appends a copy of the rule, rebuilding the list with one more slot
		public void addCFlist(EV.SHEET_EDIT_C_F stCF)
		{
	        int i, j;
			int nOldSize;
			EV.SHEET_EDIT_C_F[] tempCF = null;

	        // On the first call this makes a one-slot placeholder; with nCfListSize at 0 the copy loop
	        // below does nothing.
	        if(pCFList == null)
	            pCFList = new EV.SHEET_EDIT_C_F[1];

			if(pCFList != null )
			{
				// nCfListSize must equal the current list length; with 2 rules, tempCF gets 3 slots
				// and the new rule lands at index 2.
				nOldSize = nCfListSize;
				tempCF = new EV.SHEET_EDIT_C_F[nOldSize + 1];

				for(i = 0 ; i < nOldSize ; i++)
				{
					try {
						tempCF[i] = (EV.SHEET_EDIT_C_F) pCFList[i].clone();
						// Each old entry is reset only after it has been copied, so anyone still
						// holding it sees a cleared rule.
						pCFList[i].clear();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}

				}
				// stCF must not be null, because the loop below calls clone() on every slot.
				tempCF[i] = stCF;
				pCFList = new EV.SHEET_EDIT_C_F[nOldSize + 1];			

				for(j = 0 ; j < nOldSize + 1 ; j++)
				{
					try {
						pCFList[j] = (EV.SHEET_EDIT_C_F) tempCF[j].clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			}
			// Keeps the count in step with the rebuilt array for the next call.
			nCfListSize = pCFList.length;
		}

		public void clear()
		{
			nAverageValue = 0.0f;
			nEditOption = 0;
			nDeleteRuleIndex = 0;
			nCfListSize = 0;
			// Rules are cleared before the array is dropped; a null list and a count of 0 make the
			// next addCFlist start fresh.
			if(pCFList != null)
			{
				 for( EV.SHEET_EDIT_C_F stCF :pCFList )
				 {
					 stCF.clear();
				 }
			}
			pCFList = null;
			bDisplayRuleInfoByWholeSheet = false;
		}

	    @Override
	    protected EV.SHEET_EDIT_CFS_INFO clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_EDIT_CFS_INFO cloneData;
	        cloneData = (EV.SHEET_EDIT_CFS_INFO)super.clone();        

	        return cloneData; 
	    }
	};

	public static class SHEET_EDIT_C_F implements Cloneable
	{
		public int							eRuleType;
		public boolean						bStopIfTrue;

		public EV.RANGE						tCFtargetRuleRange;
		public String						pRangeText;

		public EV.CONDFMT_CELL_VALUE_BASE			cellValueBaseProperty;
		public EV.CONDFMT_CONTAIN_FORMAT_OPTION	containFormatOptionProperty;	
		public EV.CONDFMT_TOP10						top10Property;
		public EV.CONDFMT_ABOVE_AVERAGE				aboveAverageProperty;
		public EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT		dupUniqueProperty;
		public EV.CONDFMT_EXPRESSION 				expressionProperty;

		final EV    owner;

		/**
		 * Every reference field is created here, so clear() can run on a fresh object.
		 */
		public SHEET_EDIT_C_F(EV Owner)
	    {
			this.owner = Owner;
			tCFtargetRuleRange	= new EV.RANGE(owner);
			eRuleType = 0;
			pRangeText = new String();
			cellValueBaseProperty = new EV.CONDFMT_CELL_VALUE_BASE(owner);	
			containFormatOptionProperty = new EV.CONDFMT_CONTAIN_FORMAT_OPTION(owner); 
			top10Property  = new EV.CONDFMT_TOP10(owner);
			aboveAverageProperty = new EV.CONDFMT_ABOVE_AVERAGE(owner);
			dupUniqueProperty = new EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT(owner); 
			expressionProperty = new EV.CONDFMT_EXPRESSION(owner);

			if( tCFtargetRuleRange == null )
				tCFtargetRuleRange = new EV.RANGE(owner);

			if(cellValueBaseProperty == null)
				cellValueBaseProperty = new EV.CONDFMT_CELL_VALUE_BASE(owner);

			if( containFormatOptionProperty == null )
				containFormatOptionProperty = new EV.CONDFMT_CONTAIN_FORMAT_OPTION(owner); 

			if( top10Property == null )
				top10Property = new EV.CONDFMT_TOP10(owner);

			if( aboveAverageProperty == null )
				aboveAverageProperty = new EV.CONDFMT_ABOVE_AVERAGE(owner);

			if( dupUniqueProperty == null )
				dupUniqueProperty = new EV.CONDFMT_DUP_UNIQUE_VAL_FORMAT(owner);

			if( expressionProperty == null )
				expressionProperty = new EV.CONDFMT_EXPRESSION(owner);
	    }

		public void clear()
		{
			eRuleType = 0;
			bStopIfTrue = false;
			// Set to empty, not null, so clone() still gives the copy its own text.
			pRangeText = "";

			tCFtargetRuleRange.clear();	

			cellValueBaseProperty.clear();
			containFormatOptionProperty.clear();
			top10Property.clear();
			aboveAverageProperty.clear();
			dupUniqueProperty.clear();
			expressionProperty.clear();
		}

	    /**
	     * Each nested object is cloned, giving the copy its own range and property objects; addCFlist
	     * depends on this when it clears old entries after copying them.
	     */
	    @Override
	    protected EV.SHEET_EDIT_C_F clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_EDIT_C_F cloneData;
	        cloneData = (EV.SHEET_EDIT_C_F)super.clone();        

	        // A field set to null stays null in the copy.
	        if( tCFtargetRuleRange != null )
	        	cloneData.tCFtargetRuleRange = tCFtargetRuleRange.clone();

	        if( pRangeText != null )
	        	cloneData.pRangeText = new String(pRangeText);

	        if( cellValueBaseProperty != null )
	        	cloneData.cellValueBaseProperty = cellValueBaseProperty.clone();

	        if( containFormatOptionProperty != null )
	        	cloneData.containFormatOptionProperty = containFormatOptionProperty.clone();

	        if( top10Property != null )
	        	cloneData.top10Property = top10Property.clone();

	        if( aboveAverageProperty != null )
	        	cloneData.aboveAverageProperty = aboveAverageProperty.clone();

	        if( dupUniqueProperty != null )
	        	cloneData.dupUniqueProperty = dupUniqueProperty.clone();

	        if( expressionProperty != null )
	        	cloneData.expressionProperty = expressionProperty.clone();

	        return cloneData;
	    }
	};

	public static class SHEET_FILL implements Cloneable {
		public int nMask;
		public EV.SHEET_PATTERN_FILL stPatternFill;
		public EV.SHEET_GRADIENT_FILL stGradientFill;

		final EV owner;

		public SHEET_FILL(EV owner) {
			this.owner = owner;
		}

		/**
		 * The constructor leaves both fills null; this must run before clear(), which dereferences
		 * them.
		 */
		void SHEET_FILL() {
			this.stPatternFill = new EV.SHEET_PATTERN_FILL(owner);
			this.stGradientFill = new EV.SHEET_GRADIENT_FILL(owner);
		}

		void clear() {
			this.stPatternFill.clear();
			this.stGradientFill.clear();
			this.nMask = 0;
		}

		/**
		 * Shallow copy: both fill objects are shared with the original.
		 */
		@Override
		protected EV.SHEET_FILL clone() throws CloneNotSupportedException {
			EV.SHEET_FILL cloneData = (EV.SHEET_FILL) super.clone();

			return cloneData;
		}
	}

	public static class SHEET_FILLCELL_INFO implements Cloneable
	{
		public int		nDirection;
		public String 	szStepValue;
		public String 	szEndValue;
		public int		nFillType;
		public int		nDateType;
		public int		nRCDirection;

		final EV    owner;

		/**
		 * The int fields start at 0, so a new object matches a cleared one.
		 */
		public SHEET_FILLCELL_INFO(EV Owner)
	    {
			this.owner = Owner;

			szStepValue	= new String();
			szEndValue	= new String();
	    }

		void clear()
		{
			nRCDirection = 0;								///< Row/Column Direction of auto fill
			nDateType = 0;								///< Fill Date Type
			nFillType = 0;									///< Fill Type
			nDirection = 0;								///< Direction
			szStepValue = "";
			szEndValue = "";	
		}

	    @Override
	    protected EV.SHEET_FILLCELL_INFO clone()  throws CloneNotSupportedException 
	    {
	    	EV.SHEET_FILLCELL_INFO cloneData;
	        cloneData = (EV.SHEET_FILLCELL_INFO)super.clone();        

	        // A null string stays null in the copy; the empty strings set by the constructor and
	        // clear() are copied.
	        if( szStepValue != null )
	        	cloneData.szStepValue = new String(szStepValue);

	        if( szEndValue != null )
	        	cloneData.szEndValue = new String(szEndValue);

	        return cloneData;
	    }
	};

	public static class SHEET_FONT implements Cloneable {
		public String szName;
		public int nCharset;
		public int nFamily;
		public boolean bBold;
		public boolean bItalic;
		public boolean bStrike;
		public boolean bOutLine;
		public boolean bShadow;
		public boolean bCondense;
		public EV.COLOR_INFO stColor;
		public float fSize;
		public int nUnderline;
		public int nVertAlign;
		public int nSchemeType;
		public int nMask;

		final EV owner;

		public SHEET_FONT(EV owner) {
			this.owner = owner;
		}

		/**
		 * stColor stays null until this runs, and clear() dereferences it.
		 */
		void SHEET_FONT() {
			this.stColor = new EV.COLOR_INFO(owner);
		}

		void clear() {
			this.szName = "";
			this.nCharset = 0;
			this.nFamily = 0;
			this.bBold = false;
			this.bItalic = false;
			this.bStrike = false;
			this.bOutLine = false;
			this.bShadow = false;
			this.bCondense = false;
			this.stColor.clear();
			this.fSize = 0.0f;
			this.nUnderline = 0;
			this.nVertAlign = 0;
			this.nSchemeType = 0;
			this.nMask = 0;
		}

		/**
		 * Shallow copy: stColor is shared, so a color change on the copy shows in the original.
		 */
		@Override
		protected EV.SHEET_FONT clone() throws CloneNotSupportedException {
			EV.SHEET_FONT cloneData;
			cloneData = (EV.SHEET_FONT) super.clone();

			return cloneData;
		}
	}

	public static class SHEET_FORMAT implements Cloneable
	{
		///< General Format
		public int nFormat;
	    public int nCurrency;
	    public int nNegative;

	    public int nDate;
	    public int nTime;
	    public int nFraction;

		public int				nDateTerm;

		public int				nDecimalPlaces;
		public int				nAccounting;

		public int				nEtc;
		public int				bSeparate;

		public String			szFormatCode; 			///< format code

		public int              bUndo;
		public int              nLanguage;

		// User custom format
		public int				nUserCustom;

		final EV    owner;

		/**
		 * nLanguage, nDateTerm and szFormatCode end up 0, 0 and null here, while clear() sets 1, 1 and
		 * "", so a new object differs from a cleared one.
		 */
		public SHEET_FORMAT(EV Owner)
	    {
			this.owner = Owner;

			nFormat = 0;
			nCurrency = 0;
			nNegative = 0;

			nDate = 0;
			nTime = 0;
			nFraction = 0;
			nDateTerm = 0;
	    }

		void clear()
		{
			nFormat = 0;
			bSeparate = 0;
			nDecimalPlaces = 0;
			nCurrency = 0;
			nNegative = 0;
			nAccounting = 0;
			nDate = 0;
			nTime = 0;
			nFraction = 0;
			nEtc = 0;
			nUserCustom = 0;
			nLanguage = 1;
			nDateTerm = 1;
			szFormatCode = "";
			bUndo = 0;
		}

	    @Override
	    protected EV.SHEET_FORMAT clone()  throws CloneNotSupportedException 
	    {
	        EV.SHEET_FORMAT cloneData;
	        cloneData = (EV.SHEET_FORMAT)super.clone();        

	        // szFormatCode is the only reference field; a null code stays null in the copy.
	        if( szFormatCode != null )
	        	cloneData.szFormatCode = new String(szFormatCode);

	        return cloneData;
	    }
	};

	/**
	 * Holds one cell format's number, alignment, font, border, fill and protection settings as public
	 * fields. Each field is read and written directly, with no setter keeping related fields
	 * consistent.
	 */
	public static class SHEET_FORMAT_INFO implements Cloneable
	{
		final EV ev;

		// Number Formhat
	    public int  wFormat;
	    public int  wDecimalPlaces;
	    public int  bSeparate;
	    public int  wCurrency;
	    public int wNegative;
	    public int  wAccounting;
	    public int  wDate;
	    public int  wTime;
	    public int  wFraction;
	    public int  wEtc;
	    public int  wLanguage;
	    public int  wUserCustom;
	    public int  wDateTerm;      // 1904 날짜 시스템
	    public String   szFormatCode;

	    // Alignment
	    public int    wHorizontalAlignment;     // 수평 방향 정렬
	    public int    wVerticalAlignment;       // 수직 방향 정렬
		public int    nIndent;                   // 들여쓰기
		public int    bWrap;                     // 텍스트 줄 바꿈
		public int    wReadOrder;               // : 텍스트 방향
		public int    bShrinkToFit;             // :셀에 맞게 축소
		public long   dwCellType;               // : 텍스트 타입 (5-일반, 6-가로알림, 7- 세로알림)
		public int    wRotation;                // : 텍스트 회전
		public int    wAligMask;                // : Align MASK
		//Font Info
	    public String szFontName;                 //  :  폰트 이름
	    public int     nFontSize;                 //  :  폰트 크기
	    public long    dwFontColor;               //  :  폰트 색상
	    public int     bBold;                     //  :  굵은 글씨
	    public int     bItalic;                   //  :  기울임 글꼴
	    public int     bUnderLine;               //  :  밑줄
	    public int     bDoubleUnderLine;         //  :  이중 밑줄
	    public int     bSingleAccounting;        //  : 회계용 단일 밑줄
	    public int     bDoubleAccounting;        //  : 회계용 이중 밑줄
	    public int     bStrikeout;               //  :  취소선
	    public int     bSuperScript;             //  :  위 첨자
	    public int     bSubScript;               //  :  아래 첨자
	    public int     nFontThemeIdx;            // :  기본 글꼴 
	    public long    dwFontMask;               // :  폰트 상태 MASK
	    public long    dwFontMaskEx;             // :  폰트 상태 MASK

	    // Border Color
	    public long    dwBorderStyle;             //  :  각각 상,하,좌,우,수직,수평,대각선 스타일 각 4비트 씩
	    public EV.COLOR_INFO borderLeftClr;          //  :  좌측 테두리 색상
	    public EV.COLOR_INFO borderTopClr;           //  :상측 테두리 색상
	    public EV.COLOR_INFO borderRightClr;         //  :  우측 테두리 색상
	    public EV.COLOR_INFO borderBottomClr;        //  :  하측 테두리 색상
	    public EV.COLOR_INFO borderVertClr;              //  :수직 테두리 색상
	    public EV.COLOR_INFO borderHorClr;               //  :수평 테두리 색상
	    public EV.COLOR_INFO borderDiagonalClr;          //  :대각선 테두리 색상
	    public long   dwBorderMask;               // :  Border MASK


	    // Interior
	    public long   dwFillColor;                    //  :  채우기 색
	    public long   dwBGColor;                      //  : 채우기 배경색
	    public int    nFillTheme;                     //  : 채우기 색 테마 번호
	    public int    nBGTheme;                       //  : 채우기 배경색 테마 번호
	    public int    wPatternStyle;               //  : 전경 패턴 ( 사용자 지정 패턴 또는 맞춤 그라데이션)
	    public int    wShadoawtStyle;              //  : 패턴 스타일(셀참조용)
	    public int    wShadowApplicationType;      //  : Application 타입 Format
	    public long   dwFillMask;                   //  : 채우기 타입 셀참조용 마스크(dwBGColor와 연관)

	    // Protection
	    public int bProtectionLocked;         //  :  셀 잠금
	    public int  bProtectionHidden;        //  :  숨기기
	    public int  bProtectionModify;   

	    /**
	     * Package-private, so only code in this package creates instances. All seven border colors are
	     * created here, and clear() depends on them being non-null.
	     */
	    SHEET_FORMAT_INFO(final EV ev) {
	    	this.ev = ev;
	    	if( borderLeftClr == null) {
	    		borderLeftClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderTopClr == null) {
	    		borderTopClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderRightClr == null) {
	    		borderRightClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderBottomClr == null) {
	    		borderBottomClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderVertClr == null) {
	    		borderVertClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderHorClr == null) {
	    		borderHorClr = new EV.COLOR_INFO(this.ev);
	    	}
	    	if( borderDiagonalClr == null) {
	    		borderDiagonalClr = new EV.COLOR_INFO(this.ev);
	    	}
		}

	    /**
	     * Resets every scalar to 0 and both strings to "". After construction the strings are null, so
	     * readers should handle both null and empty.
	     */
	    public void clear() {
	    	wFormat = 0;
	    	wDecimalPlaces = 0;
	    	bSeparate = 0;
	    	wCurrency = 0;
	    	wNegative = 0;
	    	wAccounting = 0;
	    	wDate = 0;
	    	wTime = 0;
	    	wFraction = 0;
	    	wEtc = 0;
	    	wLanguage = 0;
	    	wUserCustom = 0;
	    	wDateTerm = 0;
	    	szFormatCode = "";
	    	wHorizontalAlignment = 0;  
	    	wVerticalAlignment = 0;    
	    	nIndent = 0;                
	    	bWrap = 0;                  
	    	wReadOrder = 0;            
	    	bShrinkToFit = 0;          
	    	dwCellType = 0;            
	    	wRotation = 0;             
	    	wAligMask = 0;             
	    	szFontName = "";           
	    	nFontSize = 0;              
	    	dwFontColor = 0;            
	    	bBold = 0;                  
	    	bItalic = 0;                
	    	bUnderLine = 0;            
	    	bDoubleUnderLine = 0;      
	    	bSingleAccounting = 0;     
	    	bDoubleAccounting = 0;     
	    	bStrikeout = 0;            
	    	bSuperScript = 0;          
	    	bSubScript = 0;            
	    	nFontThemeIdx = 0;         
	    	dwFontMask = 0;            
	    	dwFontMaskEx = 0;          
	    	dwBorderStyle = 0;         
	    	dwBorderMask = 0;          
	    	dwFillColor = 0;           
	    	dwBGColor = 0;             
	    	nFillTheme = 0;            
	    	nBGTheme = 0;              
	    	wPatternStyle = 0;             
	    	wShadoawtStyle = 0;            
	    	wShadowApplicationType = 0;   
	    	dwFillMask = 0;               
	    	bProtectionLocked = 0;        
	    	bProtectionHidden = 0;        
	    	bProtectionModify = 0;   

	    	// Border colors are reset in place, not replaced, so any other holder of these objects
	    	// sees the reset too.
	    	this.borderLeftClr.clear();
	    	this.borderTopClr.clear();
	    	this.borderRightClr.clear();
	    	this.borderBottomClr.clear();
	    	this.borderVertClr.clear();
	    	this.borderHorClr.clear();
	    	this.borderDiagonalClr.clear();
	    }

		/**
		 * Public with a covariant return type, so callers outside the package can clone without a
		 * cast. super.clone() copies every field value, references included.
		 */
		public EV.SHEET_FORMAT_INFO clone() throws CloneNotSupportedException {
			EV.SHEET_FORMAT_INFO retVal = (EV.SHEET_FORMAT_INFO)super.clone();
			// Gives the clone its own String with the same text. A null name stays null because
			// super.clone() already copied it.
			if(this.szFontName != null)
				retVal.szFontName = new String( this.szFontName );
			if(this.szFormatCode != null)
				retVal.szFormatCode = new String( this.szFormatCode );
			return retVal;
		}
	}

	public static class SHEET_FORMULA_ERR_INFO implements Cloneable
	{
		final EV ev;

		public int      nErrorType;
	    public EV.RANGE tIndicatorPos;

	    /**
	     * tIndicatorPos is created here so clear() can reset it without a null check.
	     */
	    public SHEET_FORMULA_ERR_INFO(final EV ev) {
			this.ev = ev;
			this.tIndicatorPos = new EV.RANGE(ev);
		}

		void clear() {
			this.nErrorType = 0;
			this.tIndicatorPos.clear();
		}

		/**
		 * The cast holds because Object.clone() keeps the runtime class.
		 */
		protected EV.SHEET_FORMULA_ERR_INFO clone() throws CloneNotSupportedException {
			return (EV.SHEET_FORMULA_ERR_INFO)super.clone();
		}
	}

	public static class SHEET_GRADIENT_FILL implements Cloneable 
	{
		final EV ev;

		public SHEET_GRADIENT_FILL(final EV ev) {
			this.ev = ev;
		}

		public double dDegree;
	    public double dLeft;
	    public double dRight;
	    public double dTop;
	    public double dBottom;

	    void clear() {
	    	dDegree = 0;
	    	dLeft = 0;
	    	dRight = 0;
	    	dTop = 0;
	    	dBottom = 0;
	    }

		/**
		 * Every field is a double, so super.clone() alone yields a fully independent copy.
		 */
		protected EV.SHEET_GRADIENT_FILL clone() throws CloneNotSupportedException {
			return (EV.SHEET_GRADIENT_FILL)super.clone();
		}
	}

	public static class SHEET_NUMBER_FORMAT implements Cloneable
	{			
		final EV ev;


	   	public short	nDate;
	   	public short	nTime;
	   	public short	nCurrency;
	   	public short	nDecimalPlaces;
	   	public short	nFraction;
	   	public short	nNegative;
	   	public short	nAccounting;
	   	public short	nSpecial;
	   	public short	nUserCustom;
	   	public short	nLocale;
	   	public short	nCategory;
	   	public short	nCalendarType;

		public int   	bSeparater;

	   	public String szFormatCode;

		public SHEET_NUMBER_FORMAT(final EV ev) {
			this.ev = ev;
		}

	   	/**
	   	 * Before the first clear() szFormatCode is null, afterwards it is "", so readers should handle
	   	 * both. All short fields go to 0.
	   	 */
	   	void clear() {
	   		nDate = 0;
	   	   	nTime = 0;
	   	   	nCurrency = 0;
	   	   	nDecimalPlaces = 0;
	   	   	nFraction = 0;
	   	   	nNegative = 0;
	   	   	nAccounting = 0;
	   	   	nSpecial = 0;
	   	   	nUserCustom = 0;
	   	   	nLocale = 0;
	   	   	nCategory = 0;
	   	   	nCalendarType = 0;

	   	   	bSeparater = 0;

	   	   	szFormatCode = "";
	   	}

	   	/**
	   	 * The string is shared by reference, which is harmless because Strings cannot change.
	   	 */
	   	protected EV.SHEET_NUMBER_FORMAT clone() throws CloneNotSupportedException {
			return (EV.SHEET_NUMBER_FORMAT)super.clone();
		}
	}

	public static class SHEET_PATTERN_FILL implements Cloneable
	{
		final EV ev;

		public short    nPatternType;
	    public EV.COLOR_INFO stBgColor;
	    public EV.COLOR_INFO stFgColor;

		public SHEET_PATTERN_FILL(final EV ev) {
			this.ev = ev;
			// colors must exist before clear() is called
			SHEET_PATTERN_FILL();
		}


	    /**
	     * Calling this again replaces both colors with new objects. References others hold to the old
	     * colors stop tracking this fill.
	     */
	    void SHEET_PATTERN_FILL()
		{
			stBgColor = new EV.COLOR_INFO(this.ev);
	    	stFgColor = new EV.COLOR_INFO(this.ev);
		}

		void clear() {
			nPatternType = 0;
			stBgColor.clear();
			stFgColor.clear();
		}

		/**
		 * The cast holds because Object.clone() keeps the runtime class.
		 */
		protected EV.SHEET_PATTERN_FILL clone() throws CloneNotSupportedException {
			return (EV.SHEET_PATTERN_FILL)super.clone();
		}
	}

	public static class SHEET_PIVOTTABLE_INFO implements Cloneable
	{
		final EV ev;

		public int nSheetIndex;
		public EV.RANGE tSourceTableRange;
		public EV.RANGE tPivotTableRange;

		/**
		 * Both ranges are created here so clear() can reset them without null checks.
		 */
		public SHEET_PIVOTTABLE_INFO(final EV ev) {
			this.ev = ev;
			this.tSourceTableRange = new EV.RANGE(ev);
			this.tPivotTableRange = new EV.RANGE(ev);
		}

		void clear() {
			this.nSheetIndex = 0;
			this.tSourceTableRange.clear();
			this.tPivotTableRange.clear();
		}

	    /**
	     * Clones both ranges, so editing or clearing the clone's ranges leaves this object's ranges
	     * untouched.
	     */
	    protected EV.SHEET_PIVOTTABLE_INFO clone() throws CloneNotSupportedException {
			EV.SHEET_PIVOTTABLE_INFO retVal = (EV.SHEET_PIVOTTABLE_INFO)super.clone();
			if( this.tSourceTableRange != null) 
				retVal.tSourceTableRange = this.tSourceTableRange.clone();
			if( this.tPivotTableRange != null) 
				retVal.tPivotTableRange = this.tPivotTableRange.clone();

			return retVal;
		}
	}

	public static class SHEET_PROTECTION implements Cloneable
	{
		final EV ev;

	    public boolean  bLock; 
	    public boolean  bHidden;
	    public int      nMask;

	    /**
	     * A new object and a cleared one are identical: both flags false and nMask 0.
	     */
	    public SHEET_PROTECTION(final EV ev) {
			this.ev = ev;
		}

		void clear() {
			this.bLock = false;
			this.bHidden = false;
			this.nMask = 0;
		}

		/**
		 * Every field is a primitive, so super.clone() gives an independent copy.
		 */
		protected EV.SHEET_PROTECTION clone() throws CloneNotSupportedException {
			return (EV.SHEET_PROTECTION)super.clone();
		}
	}

	/**
	 * Sixteen independent permission flags. Each defaults to false after construction, and clear()
	 * sets them all back to false, so a fresh object and a cleared one are identical.
	 */
	public static class SHEET_PROTECT_OPTION implements Cloneable
	{
		final EV ev;

		public boolean  bSheet;
		public boolean  bSelectLockedCells;
		public boolean  bSelectUnlockedCells;
		public boolean  bFormatCells;
		public boolean  bFormatColumns;
		public boolean  bFormatRows;
		public boolean  bInsertColumns;
		public boolean  bInsertRows;
		public boolean  bInsertHyperlinks;
		public boolean  bDeleteColumns;
		public boolean  bDeleteRows;
		public boolean  bSort;
		public boolean  bAutoFilter;
		public boolean  bPivotTables;
		public boolean  bObjects;
	    public boolean  bScenario;

		public SHEET_PROTECT_OPTION(final EV ev) {
			this.ev = ev;
		}

	    void clear() {
	    	bSheet = false;
	    	bSelectLockedCells = false;
	    	bSelectUnlockedCells = false;
	    	bFormatCells = false;
	    	bFormatColumns = false;
	    	bFormatRows = false;
	    	bInsertColumns = false;
	    	bInsertRows = false;
	    	bInsertHyperlinks = false;
	    	bDeleteColumns = false;
	    	bDeleteRows = false;
	    	bSort = false;
	    	bAutoFilter = false;
	    	bPivotTables = false;
	    	bObjects = false;
	        bScenario = false;
	    }

		/**
		 * Every field is a boolean, so super.clone() alone yields a fully independent copy with no
		 * shared state.
		 */
		protected EV.SHEET_PROTECT_OPTION clone() throws CloneNotSupportedException {
			return (EV.SHEET_PROTECT_OPTION)super.clone();
		}
	}

	/**
	 * Carries the same fields as EV.SHEET_FORMAT_INFO and adds copy() to load them from any format
	 * info object.
	 */
	public static class SHEET_REPLACE_FORMAT_INFO extends EV.SHEET_FORMAT_INFO implements Cloneable
	{

		final EV ev;

		/**
		 * super(ev) runs first and creates the seven border colors, so clear() can be called as soon
		 * as construction ends.
		 */
		public SHEET_REPLACE_FORMAT_INFO(final EV ev) {
			super(ev);
			this.ev = ev;
		}

		/**
		 * The cast holds because Object.clone() keeps the runtime class, which here is this subclass.
		 */
		public EV.SHEET_REPLACE_FORMAT_INFO clone() throws CloneNotSupportedException {
			EV.SHEET_REPLACE_FORMAT_INFO retVal = (EV.SHEET_REPLACE_FORMAT_INFO)super.clone();
			if( this.szFontName  != null) 
				retVal.szFontName = new String(this.szFontName );
			if(this.szFormatCode != null)
				retVal.szFormatCode = new String(this.szFormatCode);
			return retVal;
		}

		/**
		 * formatInfo must be non-null. Strings and border color objects are assigned by reference, so
		 * afterwards this object and formatInfo hold the very same seven border color objects.
		 */
		public void copy(EV.SHEET_FORMAT_INFO formatInfo) {
			wFormat = formatInfo.wFormat;
			wDecimalPlaces = formatInfo.wDecimalPlaces;
			bSeparate = formatInfo.bSeparate;
			wCurrency = formatInfo.wCurrency;
			wNegative = formatInfo.wNegative;
			wAccounting = formatInfo.wAccounting;
			wDate = formatInfo.wDate;
			wTime = formatInfo.wTime;
			wFraction = formatInfo.wFraction;
			wEtc = formatInfo.wEtc;
			wLanguage = formatInfo.wLanguage;
			wUserCustom = formatInfo.wUserCustom;
			wDateTerm = formatInfo.wDateTerm;
			szFormatCode = formatInfo.szFormatCode;
			wHorizontalAlignment = formatInfo.wHorizontalAlignment;
			wVerticalAlignment = formatInfo.wVerticalAlignment;
			nIndent = formatInfo.nIndent;
			bWrap = formatInfo.bWrap;
			wReadOrder = formatInfo.wReadOrder;
			bShrinkToFit = formatInfo.bShrinkToFit;
			dwCellType = formatInfo.dwCellType;
			wRotation = formatInfo.wRotation;
			wAligMask = formatInfo.wAligMask;
			szFontName = formatInfo.szFontName;
			nFontSize = formatInfo.nFontSize;
			dwFontColor = formatInfo.dwFontColor;
			bBold = formatInfo.bBold;
			bItalic = formatInfo.bItalic;
			bUnderLine = formatInfo.bUnderLine;
			bDoubleUnderLine = formatInfo.bDoubleUnderLine;
			bSingleAccounting = formatInfo.bSingleAccounting;
			bDoubleAccounting = formatInfo.bDoubleAccounting;
			bStrikeout = formatInfo.bStrikeout;
			bSuperScript = formatInfo.bSuperScript;
			bSubScript = formatInfo.bSubScript;
			nFontThemeIdx = formatInfo.nFontThemeIdx;
			dwFontMask = formatInfo.dwFontMask;
			dwBorderStyle = formatInfo.dwBorderStyle;
			// From here on, clearing or editing these border colors affects formatInfo as well.
			borderLeftClr = formatInfo.borderLeftClr;
			borderTopClr = formatInfo.borderTopClr;
			borderRightClr  = formatInfo.borderRightClr;
			borderBottomClr = formatInfo.borderBottomClr;
			borderVertClr = formatInfo.borderVertClr;
			borderHorClr  = formatInfo.borderHorClr;
			borderDiagonalClr = formatInfo.borderDiagonalClr;
			dwBorderMask = formatInfo.dwBorderMask;
			dwFillColor = formatInfo.dwFillColor;
			dwBGColor = formatInfo.dwBGColor;
			nFillTheme = formatInfo.nFillTheme;
			nBGTheme = formatInfo.nBGTheme;
			wPatternStyle = formatInfo.wPatternStyle;
			wShadoawtStyle = formatInfo.wShadoawtStyle;
			wShadowApplicationType = formatInfo.wShadowApplicationType;
			dwFillMask = formatInfo.dwFillMask;
			bProtectionLocked = formatInfo.bProtectionLocked;
			bProtectionHidden = formatInfo.bProtectionHidden;
			bProtectionModify = formatInfo.bProtectionModify;
		}
	}

	public static class SHEET_SCROLLINFO_EDITOR implements Cloneable
	{
		final EV ev;

	    public int  nRowHdrSize;
	    public int  nColHdrSize;
	    public int  nCurPosY;
	    public int  nCurPosX;
	    public int  nHeight;
	    public int  nWidth;
	    public int  nStartY;
	    public int  nStartX;

		/**
		 * A new object and a cleared one are identical, since every field is an int that starts at 0.
		 */
		public SHEET_SCROLLINFO_EDITOR(final EV ev) {
			this.ev = ev;
		}

	    void clear() {
	    	nRowHdrSize = 0;
	    	nColHdrSize = 0;
	    	nCurPosY = 0;
	    	nCurPosX = 0;
	    	nHeight = 0;
	    	nWidth = 0;
	    	nStartY = 0;
	    	nStartX = 0;
	    }

		/**
		 * Every field is an int, so super.clone() gives an independent copy.
		 */
		protected EV.SHEET_SCROLLINFO_EDITOR clone() throws CloneNotSupportedException {
			return (EV.SHEET_SCROLLINFO_EDITOR)super.clone();
		}
	}

	public static class SHEET_SPARKLINE_COLOR_INFO implements Cloneable
	{
		final EV ev;

		/**
		 * Bits combine with OR: 0x01 | 0x08 = 0x09 marks both the series and the high point.
		 */
		public int nMaskInfo;   // 0x01 : oSeries, 0x02 : oNegative, 0x04 : oMarker, 0x08 : oHighPoint, 0x10 : oLowPoint 0x20 : oFirstPoint, 0x40 : oLastPoint

		public EV.COLOR_INFO oSeries;
		public EV.COLOR_INFO oNegativePoint;
		public EV.COLOR_INFO oMarker;
		public EV.COLOR_INFO oHighPoint;
		public EV.COLOR_INFO oLowPoint;
		public EV.COLOR_INFO oFirstPoint;
		public EV.COLOR_INFO oLastPoint;

		/**
		 * All seven colors are created here, so clear() can reset them without null checks.
		 */
		public SHEET_SPARKLINE_COLOR_INFO(final EV ev) {
			this.ev = ev;
			this.oSeries = new EV.COLOR_INFO(this.ev);
			this.oNegativePoint = new EV.COLOR_INFO(this.ev);
			this.oMarker = new EV.COLOR_INFO(this.ev);
			this.oHighPoint = new EV.COLOR_INFO(this.ev);
			this.oLowPoint = new EV.COLOR_INFO(this.ev);
			this.oFirstPoint = new EV.COLOR_INFO(this.ev);
			this.oLastPoint = new EV.COLOR_INFO(this.ev);
		}

	    void clear() {
	    	nMaskInfo = 0;
	    	oSeries.clear();
	    	oNegativePoint.clear();
	    	oMarker.clear();
	    	oHighPoint.clear();
	    	oLowPoint.clear();
	    	oFirstPoint.clear();
	    	oLastPoint.clear();
	    }

		/**
		 * The cast holds because Object.clone() keeps the runtime class.
		 */
		protected EV.SHEET_SPARKLINE_COLOR_INFO clone() throws CloneNotSupportedException {
			return (EV.SHEET_SPARKLINE_COLOR_INFO)super.clone();
		}
	}

	public static class SHEET_SPARKLINE_INFO implements Cloneable
	{
		final EV ev;

	     public int nAxisInfo;          // ( 0x01 : DisplayXAxis, 0x02 : AxisMinType-AxisMaxType)
	     public int nMarkOption;        // ( 0x01 : showHigh- showLast )
	     /**
	      * Example: 0x01 | 0x04 = 0x05 displays empty cells and plots hidden rows but not hidden
	      * columns.
	      */
	     public int nDataOption;        // ( 0x01 : DisplayEmpty, 0x02 : PlotHiddenColumn, 0x04 : PlotHiddenRow )
	     public int nEditType;          // ( MODIFY : 0, DELETE : 1, APPEND : 2 )
	     public int nSparkLineType;     // ( 0x00 : LINE, 0x01 : COLUMN )
	     public double dManualMin;      // NUM일시 AxisManual 값 
	     public double dManualMax;		// NUM일시 AxisManual 값 
	     public String szDataRange;
	     public double dLineWeight;
	     public String  szLocationRange;
	     public boolean bClear;

		public SHEET_SPARKLINE_INFO(final EV ev) {
			this.ev = ev;
		}

	    /**
	     * Both range strings become "", while after construction they are null, so readers should
	     * handle both.
	     */
	    void clear() {
	    	nAxisInfo= 0;
	    	nMarkOption = 0;
	    	nDataOption = 0;
	    	nEditType = 0;
	    	nSparkLineType = 0;
	    	dManualMin = 0;
	    	dManualMax = 0;
	    	dLineWeight = 0;
	    	bClear = false;
	    	szDataRange = "";
	    	szLocationRange = "";
	    }

		/**
		 * Each non-null range string gets its own String with the same text. A null value stays null
		 * because super.clone() already copied it.
		 */
		protected EV.SHEET_SPARKLINE_INFO clone() throws CloneNotSupportedException {
			EV.SHEET_SPARKLINE_INFO retVal = (EV.SHEET_SPARKLINE_INFO)super.clone();
			if( this.szDataRange != null) 
				retVal.szDataRange = new String(this.szDataRange);
			if( this.szLocationRange != null) 
				retVal.szLocationRange = new String( this.szLocationRange);

			return retVal;
		}

	}

	public static class SHOW_EDIT_SYMBOL_INFO implements Cloneable
	{
		final EV ev;

	    public boolean bSpace;
	    public boolean bCR;
	    public boolean bTab;
	    public boolean bAnchor;
	    public boolean bBreakCode;
	    public boolean bHiddenText;

	    /**
	     * A new object and a cleared one are identical, with every flag false.
	     */
	    public SHOW_EDIT_SYMBOL_INFO(final EV ev) {
			this.ev = ev;
		}

		void clear() {
			bSpace = false;
		    bCR = false;
		    bTab = false;
		    bAnchor = false;
		    bBreakCode = false;
		    bHiddenText = false;
		}

		/**
		 * Every field is a boolean, so super.clone() gives an independent copy.
		 */
		protected EV.SHOW_EDIT_SYMBOL_INFO clone() throws CloneNotSupportedException {
			return (EV.SHOW_EDIT_SYMBOL_INFO)super.clone();
		}
	}

	public static class SLIDE_ANIMATION_INFO implements Cloneable
	{
		final EV ev;

		public int nPageNum;
		public int nFrameType;
		public int nAnimationType;
		public int nPresetType;
		public int nTriggerType;
		public int nDuration;
		public EV.COLOR_INFO nColorinfo;
		public int nAngle;
		public int nMoveIndex;
		public int nIndex;
		public int nScaleX;
		public int nScaleY;
		public int nTransparency;
		public int nShapesType;
		public int nDirectionType;
		public int nVanishingPointType;
		public int nSpokesType;
		public int nFrameID;
		public int nOrder;
		public int nDelay;


		/**
		 * Package-private, so only this package creates instances. nColorinfo is non-null once
		 * construction ends, and clear() relies on that.
		 */
		SLIDE_ANIMATION_INFO(final EV ev) {
			this.ev = ev;
			nColorinfo = new EV.COLOR_INFO(this.ev);
			this.nColorinfo = new EV.COLOR_INFO(this.ev);
		}


		void clear() {
			nVanishingPointType = 0;
			nSpokesType = 0;
			nShapesType = 0;
			nDirectionType = 0;
			nAnimationType= 0;
			nMoveIndex = 0;
			nDuration = 0;
			nIndex = 0;
			nPageNum = 0;
			nAngle = 0;
			nScaleY = 0;
			nScaleX = 0;
			nTransparency = 0;
			nFrameID = 0;
			nFrameType = 0;
			nOrder = 0;
			nDelay = 0;
			nDuration =0;
			nTriggerType = 0;
			nPresetType= 0;

			// Reset in place, so other holders of this color object see the reset.
			this.nColorinfo.clear();
		}

		/**
		 * Clones nColorinfo, so changing the clone's color leaves this object's color unchanged.
		 */
		protected EV.SLIDE_ANIMATION_INFO clone() throws CloneNotSupportedException {
			EV.SLIDE_ANIMATION_INFO retVal = (EV.SLIDE_ANIMATION_INFO)super.clone();
			if( this.nColorinfo != null) 
			retVal.nColorinfo = this.nColorinfo.clone();

			return retVal;
		}
	}

	public static class SLIDE_CUSTOM_SHOW_INFO implements Cloneable
	{
		final EV ev;

	    static final int TABNUM = 10;

	    public int nSubType;
	    public int nIndex;
	    public int[] n_List;
	    public String nStrName;

		/**
		 * n_List always starts with TABNUM entries, so a new list holds 10 zeros.
		 */
		public SLIDE_CUSTOM_SHOW_INFO(final EV ev)	{
			this.ev = ev;
			n_List = new int[TABNUM];
		}

		/**
		 * Zeroes every entry but keeps the array and its length. nStrName becomes "", while it is null
		 * after construction.
		 */
		void clear() {
			nSubType = 0;
			nIndex = 0;
			if(n_List != null) {
	            for(int i=0; i<n_List.length; ++i) {
	            	n_List[i] = 0;
	 	        }
	        }
			nStrName = "";
		}

		protected EV.SLIDE_CUSTOM_SHOW_INFO clone() throws CloneNotSupportedException {
			return (EV.SLIDE_CUSTOM_SHOW_INFO)super.clone();
		}
	}

	public static class SLIDE_FOOTER implements Cloneable
	{
		final EV ev;

	    public boolean  bAllApply;
	    public int      nFlag;
	    public boolean  bAuto;
	    public int      nUpdateType;
	    public int      nPageNum;
	    public int      nLanguageType;
	    public String    nCldName;
	    public String nFtrName;

	    public SLIDE_FOOTER(final EV ev) {
			this.ev = ev;
		}

		/**
		 * Both name strings become "", while after construction they are null.
		 */
		void clear() {
			nPageNum = 0;
			nFlag = 0;
			bAuto = false;
			bAllApply = false;
			nUpdateType = 0;
			nLanguageType = 0;

			nCldName = "";	
			nFtrName = "";
		}

		/**
		 * Each non-null name gets its own String with the same text. A null value stays null because
		 * super.clone() already copied it.
		 */
		protected EV.SLIDE_FOOTER clone() throws CloneNotSupportedException {
			EV.SLIDE_FOOTER retVal = (EV.SLIDE_FOOTER)super.clone();
			if(this.nCldName != null)
				retVal.nCldName = new String(this.nCldName);
			if(this.nFtrName != null)
				retVal.nFtrName = new String(this.nFtrName);
			return retVal;
		}
	}

	/**
	 * SLIDE_SECTION
	 *
	 */
	public static class SLIDE_SECTION implements Cloneable
	{
		public int nEndPageNum;
		public int nStartPageNum;
		public int nMoveIndex;
		public int nIndex;
		public int nType;

		public String nStrName;

		/**
		 * Owning EV, set once in the constructor; clone() copies this reference, so the copy keeps
		 * the same owner.
		 */
		final EV this$0;

		public SLIDE_SECTION(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nEndPageNum = 0;
			nStartPageNum = 0;
			nMoveIndex = 0;
			nIndex = 0;
			nType = 0;
			nStrName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.SLIDE_SECTION clone() throws CloneNotSupportedException
		{
			EV.SLIDE_SECTION clone = (EV.SLIDE_SECTION)super.clone();

			// A null name stays null in the copy; otherwise the copy gets its own String.
			if(nStrName != null)
				clone.nStrName = new String(nStrName);

			return clone;
		}
	}

	/**
	 * SLIDE_SHOW_SETTING
	 *
	 */
	public static class SLIDE_SHOW_SETTING implements Cloneable
	{
		/** 슬라이드 쇼의 페이지 넘김 화면 모드 flag. */
		public int nSlideShowType;

		public int nType;
		public int nEndpage;
		public int nStartPage;
		public boolean nSlideshowLoop;
		public boolean nSlideshowAnimationWith;
		public boolean nSlideshowTiming;

		final EV this$0;

		public SLIDE_SHOW_SETTING(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// Resets every field, including nSlideShowType, to zero or false so the object can be
			// refilled before each use.
			nType = 0;
			nEndpage = 0;
			nStartPage = 0;
			nSlideshowLoop = false;
			nSlideshowAnimationWith = false;
			nSlideshowTiming = false;
			nSlideShowType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.SLIDE_SHOW_SETTING clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so the field-by-field copy from Object.clone() is already
			// independent of the source.
			EV.SLIDE_SHOW_SETTING clone = (EV.SLIDE_SHOW_SETTING)super.clone();

			return clone;
		}
	}

	/**
	 * SLIDE_TRANSITION_INFO
	 *
	 */
	public static class SLIDE_TRANSITION_INFO implements Cloneable
	{
		public int nEffectType;
		public int nOptionType;
		public int nDuration;
		public int bAdvClick;
		public int bAdvTime;
		public int nAdvTime;

		final EV this$0;

		public SLIDE_TRANSITION_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// bAdvClick and bAdvTime are ints, not booleans, so they are cleared to 0 like the
			// other fields.
			nAdvTime = 0;
			bAdvTime = 0;
			bAdvClick = 0;
			nDuration = 0;
			nOptionType = 0;
			nEffectType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.SLIDE_TRANSITION_INFO clone() throws CloneNotSupportedException
		{
			// Only primitives here, so the Object.clone() copy shares nothing with the source.
			EV.SLIDE_TRANSITION_INFO clone = (EV.SLIDE_TRANSITION_INFO)super.clone();

			return clone;
		}
	}

	/**
	 * SMARTART_INFO
	 *
	 */
	public static class SMARTART_INFO implements Cloneable
	{
		public int nEtryCount;
		public int nMainType;
		public int nCategoryType;

		/**
		 * Package-private, unlike the other fields, so code outside this package cannot read the
		 * name directly.
		 */
		String szGrapicName;

		final EV this$0;


		public SMARTART_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		public void clear()
		{
			nEtryCount = 0;
			nMainType = 0;
			nCategoryType = 0;
			szGrapicName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.SMARTART_INFO clone() throws CloneNotSupportedException
		{
			EV.SMARTART_INFO clone = (EV.SMARTART_INFO)super.clone();

			// szGrapicName must be non-null here; it starts null until clear() sets it to an empty
			// string.
			clone.szGrapicName = new String(szGrapicName);
			clone.nCategoryType = nCategoryType;
			clone.nMainType = nMainType;
			clone.nEtryCount = nEtryCount;
			return clone;
		}
	}

	/**
	 * SORT_INFO Sorting information.
	 *
	 */
	public static class SORTING_INFO implements Cloneable
	{
		public int nKeyCount;
		public boolean bCaseSensitive;
		public boolean bColumnSort;
		public int[] nKeyArray;
		public int nHandle;

		final EV this$0;

		public SORTING_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// A cleared object has nHandle -2, not 0 like the other fields.
			nHandle = -2;
			nKeyCount = 0;
			bColumnSort = false;
			bCaseSensitive = false;

			for( int i = 0 ; i > nKeyCount ; i++ )
			{
				nKeyArray[ i ] = 0;
			}
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.SORTING_INFO clone() throws CloneNotSupportedException
		{
			EV.SORTING_INFO clone = (EV.SORTING_INFO)super.clone();

			// The copy's array always has exactly nKeyCount entries, even when the source array is
			// null; a negative nKeyCount throws NegativeArraySizeException.
			clone.nKeyArray = new int[nKeyCount];
			if(nKeyArray != null)
			{
				// Copies up to the shorter length, e.g. nKeyCount 3 with a 2-element source copies
				// two keys and leaves the third 0.
				for( int i = 0; i < nKeyCount && i < nKeyArray.length; i++ )
				{
					clone.nKeyArray[i] = nKeyArray[i];
				}
			}

			return clone;
		}
	}

	/**
	 * Summary data
	 */
	public static class SUMMARY_DATA implements Cloneable
	{
		public boolean	bSavePreview;
		public int 		nPage;
		public int 		nWords;
		public String 	szTitle;
		public String 	szAuthor;
		public String 	szModifiedBy;

		final EV this$0;

		public SUMMARY_DATA(EV p)
		{
			super();
			this$0 = p;
			// The strings start empty rather than null, so they are non-null even before clear().
			szTitle = new String();
			szAuthor = new String();
			szModifiedBy = new String();			
		}

		void clear()
		{
			szModifiedBy = "";
			szAuthor = "";
			szTitle = "";
			nWords = 0;
			nPage = 0;
			bSavePreview = false;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected Object clone() throws CloneNotSupportedException
		{
			// Strings are immutable, so shared references in this shallow copy cannot change
			// through either object.
			EV.SUMMARY_DATA clone = (EV.SUMMARY_DATA)super.clone();

			return clone;
		}
	}

	/**
	 * TABLE_ATT.
	 *
	 */
	public static class TABLE_ATT implements Cloneable
	{
		public int bAlign;
		public int bVerticalAlign;
		public int bAutoResizeByContent;
		public int bWholeTableSameCellMargin;
		public int bWidthType;
		/**
		 * The fields from nCellSpace to nRowHeading are long; clear() sets each of them to 0.
		 */
		public long nCellSpace;
		public long nCellRightMargin;
		public long nCellLeftMargin;
		public long nCellBottomMargin;
		public long nCellTopMargin;
		public long nBaseWidth;
		public long nWidth;
		public long nMask;
		public long nCellRightMarginExt;
		public long nCellLeftMarginExt;
		public long nCellBottomMarginExt;
		public long nCellTopMarginExt;
		public long nCellWidth;
		public long nColumnWidth;
		public long nRowHeading;
		public String pReplaceSubject;
		public String pReplaceComment;
		public int nRowColMoving;

		public int bTextArround;
		public int bCellWidthType;
		public int bRowHeightType;
		public int bColumnWidthType;
		public int nLeftMargin;	//표 왼쪽 여백
		public long nRowHeight;

		final EV this$0;

		public TABLE_ATT(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// clear() leaves the alignment flags, width types, bTextArround, nLeftMargin and
			// nRowHeight unchanged; only the fields below are reset.
			nCellSpace = 0;
			nCellRightMargin = 0;
			nCellLeftMargin = 0;
			nCellBottomMargin = 0;
			nCellTopMargin = 0;
			nBaseWidth = 0;
			nWidth = 0;
			nMask = 0;
			nCellRightMarginExt = 0;
			nCellLeftMarginExt = 0;
			nCellBottomMarginExt = 0;
			nCellTopMarginExt = 0;
			nCellWidth = 0;
			nColumnWidth = 0;
			nRowHeading = 0;
			pReplaceSubject = "";
			pReplaceComment = "";
			nRowColMoving = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TABLE_ATT clone() throws CloneNotSupportedException
		{
			EV.TABLE_ATT clone = (EV.TABLE_ATT)super.clone();

			// A null string stays null in the copy; all primitive fields, including the long
			// margins, already come from super.clone().
			if(pReplaceSubject != null)

				clone.pReplaceSubject = new String(pReplaceSubject);

			if(pReplaceComment != null)

				clone.pReplaceComment = new String(pReplaceComment);

			return clone;
		}
	}

	/**
	 * TABLE_GUIDES.
	 *
	 */
	public static class TABLE_GUIDES implements Cloneable
	{
		public int a_row_top;
		public int a_row_bottom;
		public int a_row_left;
		public int a_row_right;
		public int a_col_top;
		public int a_col_bottom;
		public int a_col_left;
		public int a_col_right;

		final EV this$0;

		public TABLE_GUIDES(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		public void clear()
		{
			// Zeroes all eight guide coordinates; the order differs from the declarations, but
			// every field is covered.
			a_col_bottom = 0;
			a_col_right = 0;
			a_col_top = 0;
			a_col_left = 0;
			a_row_bottom = 0;
			a_row_right = 0;
			a_row_top = 0;
			a_row_left = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TABLE_GUIDES clone() throws CloneNotSupportedException
		{
			// Only int fields, so the shallow copy is independent of the source.
			EV.TABLE_GUIDES clone = (EV.TABLE_GUIDES)super.clone();

			return clone;
		}
	}

	/**
	 * TABLE_INFO.
	 *
	 */
	public static class TABLE_INFO implements Cloneable
	{
		public int nID;
		public int nTableStyleID;
		public int nTableStyleAtt;
		public String szTableName;
		public EV.RANGE tableRange;

		final EV this$0;

		public TABLE_INFO(EV p)
		{
			super();
			this$0 = p;
			// tableRange is created here, so clear() can call tableRange.clear() without a null
			// check.
			tableRange = new EV.RANGE(p);
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nTableStyleAtt = 0;
			nTableStyleID = 0;
			nID = 0;
			szTableName = "";
			tableRange.clear();			
		}

		/** 복사된 정보로 멤버변수를 초기화한다. (tableRange는 공유) */

		protected EV.TABLE_INFO clone() throws CloneNotSupportedException
		{
			// The copy shares tableRange with the source, so clearing either one clears the range
			// of both.
			EV.TABLE_INFO clone = (EV.TABLE_INFO)super.clone();

			if(szTableName != null)
				clone.szTableName = new String(szTableName);

			return clone;
		}
	}

	/**
	 * TABLE_PEN_CMD.
	 *
	 */
	public static class TABLE_PEN_CMD implements Cloneable
	{
		public int cmd_type;
		public boolean isTablePenMode;
		public int nPenType;
		public int nWidth;
		public int nThemePaletteIdx;
		public long nColor;
		public int nTableInfoMask;
		public int nTablePenPreset ;

		final EV this$0;

		public TABLE_PEN_CMD(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{

			// Resets the pen mode flag to false and every numeric setting, including the long
			// nColor, to 0.
			cmd_type = 0;
			isTablePenMode = false;
			nPenType = 0;
			nWidth = 0;
			nThemePaletteIdx = 0;
			nColor = 0;
			nTableInfoMask = 0;
			nTablePenPreset = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TABLE_PEN_CMD clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so Object.clone() alone gives an independent copy.
			EV.TABLE_PEN_CMD clone = (EV.TABLE_PEN_CMD)super.clone();

			return clone;
		}
	}

	/**
	 * TABLE_STYLE_INFO.
	 *
	 */
	public static class TABLE_STYLE_INFO implements Cloneable
	{

		public int nID;
		public int nOption;

		final EV this$0;

		public TABLE_STYLE_INFO(EV p)
		{
			super();
			this$0 = p;
			// Both fields are already 0 by Java default; clear() resets them again before reuse.
			nID = 0;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nID = 0;
			nOption = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TABLE_STYLE_INFO clone() throws CloneNotSupportedException
		{
			// Only ints, so no extra copying is needed.
			EV.TABLE_STYLE_INFO clone = (EV.TABLE_STYLE_INFO)super.clone();

			return clone;
		}
	}

	/**
	 * 테두리 선 정보.
	 *
	 */
	public static class TEXT_BORDER_LINE_INFO implements Cloneable
	{
		public int nBorderLineStyleID;
		/**
		 * The color is a long while the other border fields are ints; clear() and clone() treat
		 * all of them as plain values.
		 */
		public long nBorderLineColor;
		public int nBorderLineType;
		public int nBorderLineWidth;

		final EV this$0;

		public TEXT_BORDER_LINE_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nBorderLineWidth = 0;
			nBorderLineStyleID = 0;
			nBorderLineType = 0;
			nBorderLineColor = 0;


		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TEXT_BORDER_LINE_INFO clone() throws CloneNotSupportedException
		{
			EV.TEXT_BORDER_LINE_INFO clone = (EV.TEXT_BORDER_LINE_INFO)super.clone();

			return clone;
		}
	}

	/**
	 * Text effect settings made of nine shape effect sub-objects, all built with the same owning EV
	 * and each copied separately by clone().
	 */
	public static class TEXT_EFFECT_DATA implements Cloneable
	{
		// 현재 설정된 텍스트 효과 정보
		public int m_nQuickStyle;
        public int m_nTransForm;
        EV.SHAPE_FILL					shapeFillInfo;
        EV.SHAPE_LINE_COLOR				shapeLineColorInfo;
        EV.SHAPE_LINE_STYLE				shapeLineStyleInfo;
        EV.SHAPE_SHADOW					shapeShadowInfo;
        EV.SHAPE_REFLECTION				shapeReflectionInfo;
        EV.SHAPE_GLOW					shapeGlowInfo;
        EV.SHAPE_SOFTEDGE				shapeSoftEdgeInfo;
        EV.SHAPE_3D_FORMAT				shape3DFormatInfo;
        EV.SHAPE_3D_ROTATION			shape3DRotationInfo;

        final EV this$0;

		public TEXT_EFFECT_DATA(EV p)
		{
			super();
			this$0 = p;
			m_nQuickStyle = 0;
			m_nTransForm = 0;
			shapeFillInfo = new EV.SHAPE_FILL(p);
			shapeLineColorInfo = new EV.SHAPE_LINE_COLOR(p);
			shapeLineStyleInfo = new EV.SHAPE_LINE_STYLE(p);
			shapeShadowInfo = new EV.SHAPE_SHADOW(p);
			shapeReflectionInfo = new EV.SHAPE_REFLECTION(p);
			shapeGlowInfo = new EV.SHAPE_GLOW(p);
			shapeSoftEdgeInfo = new EV.SHAPE_SOFTEDGE(p);
			shape3DFormatInfo = new EV.SHAPE_3D_FORMAT(p);
			shape3DRotationInfo = new EV.SHAPE_3D_ROTATION(p);
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// The constructor creates every sub-object, so clear() calls them without null checks.
			m_nQuickStyle = 0;
			m_nTransForm = 0;
			shapeFillInfo.clear();
			shapeLineColorInfo.clear();
			shapeLineStyleInfo.clear();
			shapeShadowInfo.clear();
			shapeReflectionInfo.clear();
			shapeGlowInfo.clear();
			shapeSoftEdgeInfo.clear();
			shape3DFormatInfo.clear();
			shape3DRotationInfo.clear();
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TEXT_EFFECT_DATA clone() throws CloneNotSupportedException
		{
			// super.clone() shares the sub-objects, so each non-null one is replaced by its own
			// clone; a null one stays null in the copy, and the two int fields need no extra
			// copying.
			EV.TEXT_EFFECT_DATA clone = (EV.TEXT_EFFECT_DATA)super.clone();

			if(shapeFillInfo != null)

				clone.shapeFillInfo = shapeFillInfo.clone();

			if(shapeLineColorInfo != null)

				clone.shapeLineColorInfo = shapeLineColorInfo.clone();

			if(shapeLineStyleInfo != null)

				clone.shapeLineStyleInfo = shapeLineStyleInfo.clone();

			if(shapeShadowInfo != null)

				clone.shapeShadowInfo = shapeShadowInfo.clone();

			if(shapeReflectionInfo != null)

				clone.shapeReflectionInfo = shapeReflectionInfo.clone();

			if(shapeGlowInfo != null)

				clone.shapeGlowInfo = shapeGlowInfo.clone();

			if(shapeSoftEdgeInfo != null)

				clone.shapeSoftEdgeInfo = shapeSoftEdgeInfo.clone();

			if(shape3DFormatInfo != null)

				clone.shape3DFormatInfo = shape3DFormatInfo.clone();

			if(shape3DRotationInfo != null)

				clone.shape3DRotationInfo = shape3DRotationInfo.clone();

			return clone;
		}
	}

	/**
	 * TEXT_FLOW Attribute.
	 *
	 */
	public static class TEXT_FLOW implements Cloneable 
	{
		public int bUndo;
		public int nTextFlow;
		public int nApplyTo;

		final EV this$0;

		public TEXT_FLOW(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			bUndo = 0;		
			nTextFlow = 0;	
			nApplyTo = 0;	
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TEXT_FLOW clone() throws CloneNotSupportedException
		{
			// Every field is a primitive int, so the Object.clone() copy shares no state with the
			// source.
			EV.TEXT_FLOW clone = (EV.TEXT_FLOW)super.clone();

			return clone;
		}
	}

	/**
	 * TEXTBOX_WRAP Attribute.
	 *
	 */
	public static class TEXT_WRAP implements Cloneable 
	{
		public int nWrapType;
		public double fLeftRunMargin;
		public double fTopRunMargin;
		public double fRightRunMargin;
		public double fBottomRunMargin;
		public int nWrapTextType;

		final EV this$0;

		public TEXT_WRAP(EV p)
		{
			super();
			this$0 = p;
			// Only nWrapType is set here; the margins and nWrapTextType keep the Java default of 0
			// until clear().
			nWrapType = 0;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nWrapType = 0;			
			fLeftRunMargin = 0;		
			fTopRunMargin = 0;		
			fRightRunMargin = 0;	
			fBottomRunMargin = 0;	
			nWrapTextType = 0;		
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TEXT_WRAP clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so the shallow copy is independent.
			EV.TEXT_WRAP clone = (EV.TEXT_WRAP)super.clone();

			return clone;
		}
	}

	/**
	 * THEMECOLOR_SCHEME.
	 *
	 */
	public static class THEMECOLOR_SCHEME implements Cloneable
	{


		public int nThemeColorScheme;
		public String szThemeColorSchemeName;
		public long[]  nColorValue;
		public int nColorType;

		final EV this$0;

		public THEMECOLOR_SCHEME(EV p)
		{
			super();
			this$0 = p;
			szThemeColorSchemeName = "";
			// Fixed at 12 entries; clear() zeroes them in place and keeps the length.
			nColorValue = new long[ 12 ];
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThemeColorScheme = 0;
			szThemeColorSchemeName = "";
			if( nColorValue != null )
			{					
				for( int i = 0 ; i < nColorValue.length ; i++ )
				{
					nColorValue[i] = 0;
				}
			}
			nColorType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.THEMECOLOR_SCHEME clone() throws CloneNotSupportedException
		{
			EV.THEMECOLOR_SCHEME clone = (EV.THEMECOLOR_SCHEME)super.clone();

			// The copy gets its own array of the same length, so writing colors in one object does
			// not change the other.
			if(nColorValue != null)

				clone.nColorValue = (long[]) nColorValue.clone();	

			return clone;
		}
	}

	/**
	 * THEME_COLOR_PALETTE.
	 *
	 */
	public static class THEME_COLOR_PALETTE implements Cloneable
	{
		/**
		 * Length of nColorValue as allocated in the constructor: 60 entries.
		 */
		public static final int BR_THEMECOLOR_PALETTE_COUNT 	= 60;	

		public int nThemeColorScheme;
		public long[]  nColorValue;

		final EV this$0;

		public THEME_COLOR_PALETTE(EV p)
		{
			super();
			this$0 = p;
			nColorValue = new long[ BR_THEMECOLOR_PALETTE_COUNT ];
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThemeColorScheme = 0;
			if( nColorValue != null )
			{					
				for( int i = 0 ; i < nColorValue.length ; i++ )
				{
					nColorValue[i] = 0;
				}
			}
		}

		/** 복사본을 만든다. (nColorValue 배열은 공유) */

		protected EV.THEME_COLOR_PALETTE clone() throws CloneNotSupportedException
		{
			// The clone shares nColorValue, so clear() on either object zeroes the colors of both.
			EV.THEME_COLOR_PALETTE clone = (EV.THEME_COLOR_PALETTE)super.clone();

			return clone;
		}
	}

	/**
	 * THEME_DATA.
	 * 
	 */
	public static class THEME_DATA implements Cloneable
	{
		public int eThemeSet;
		public int nMasterIndex;
		public int nPPTThemeOpenMode;

		public String szFilePath;
		public String szThemeName;

		final EV this$0;

		public THEME_DATA(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			eThemeSet = 0;
			nMasterIndex = 0;
			nPPTThemeOpenMode = 0;
			// The constructor leaves both strings null; they become empty only after clear().
			szFilePath = "";
			szThemeName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.THEME_DATA clone() throws CloneNotSupportedException
		{
			EV.THEME_DATA clone = (EV.THEME_DATA)super.clone();

			// A null path or name stays null in the copy; otherwise the copy gets a new String.
			if(szFilePath != null)
				clone.szFilePath = new String(szFilePath);

			if(szThemeName != null)
				clone.szThemeName = new String(szThemeName);

			return clone;
		}
	}

	/**
	 * THUMBNAIL_DATA
	 *
	 */
	public static class THUMBNAIL_DATA implements Cloneable
	{
		public int nThumbnailIdx;
		public int nTableOption;
		public int nCategory;
		public int eStartTableStyle;
		public int nWidth;
		public int nHeight;
		public int nThumbnailCnt;
		public int eThumbnailType;
		public int nThemeFormatSchemeType;
		/**
		 * dForeColor is a long; clear() resets it to 0 along with the int fields.
		 */
		public long dForeColor;
		public String szText;

		final EV this$0;

		public THUMBNAIL_DATA(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThumbnailIdx  = 0;
			nTableOption  = 0;
			nCategory  = 0;
			eStartTableStyle = 0;
			nHeight  = 0;
			nWidth  = 0;
			nThumbnailCnt  = 0;
			eThumbnailType  = 0;
			nThemeFormatSchemeType = 0;
			dForeColor = 0;
			szText  = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.THUMBNAIL_DATA clone() throws CloneNotSupportedException
		{
			EV.THUMBNAIL_DATA clone = (EV.THUMBNAIL_DATA)super.clone();

			// szText is null until clear() runs; a null stays null in the copy, and any other
			// value is copied into a new String.
			if(szText != null)
				clone.szText = new String(szText);

			return clone;
		}

	}

	/**
	 * TOUCH_INFO.
	 *
	 */
	public static class TOUCH_INFO implements Cloneable
	{
		public int nZoomScale;
		public int nHeight;
		public int nWidth;
		public int nYOffset;
		public int nXOffset;
		/**
		 * bResult and bSPos are ints, not booleans; clear() sets them to 0.
		 */
		public int bResult;
		public int bSPos;
		public int nPage;
		public int nY;
		public int nX;

		final EV this$0;

		public TOUCH_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nZoomScale = 0;
			nHeight = 0;
			nWidth = 0;
			nYOffset = 0;
			nXOffset = 0;
			bResult = 0;
			bSPos = 0;
			nPage = 0;
			nY = 0;
			nX = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV.TOUCH_INFO clone() throws CloneNotSupportedException
		{
			// All ten fields are ints, so the shallow copy is already independent.
			EV.TOUCH_INFO clone = (EV.TOUCH_INFO)super.clone();

			return clone;
		}
	}

	/**
	 * WATERMARK
	 *
	 */
	public static class WATERMARK implements Cloneable {

		public int 			nSelector;
		public int 			nTextSize;
		public int 			nScale;
		public boolean 	    bLayoutHorizontal;
		public boolean 		bSemitransparent;
		public boolean      bWashout;
		public EV.COLOR_INFO 	nColor;
		public String	    strFont;
		public String	    strText;
		public String	    strImagePath;
		public Bitmap 		bitmap;

		final EV this$0;

		public WATERMARK(EV p)
		{
			super();
			this$0 = p;
			// nColor is always null at this point, so every new watermark gets a fresh color object.
			if( nColor == null )
				nColor = new EV.COLOR_INFO(p);
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nTextSize   = 0;
			nScale      = 0;
			nSelector  = 0;
			bLayoutHorizontal = false;
			bSemitransparent  = false;
			bWashout         = false;
			strFont  = "";
			strText   = "";
			strImagePath = "";

			// recycle() frees the pixels but keeps the reference, so the bitmap must not be drawn
			// after clear().
			if (this.bitmap != null)
	    		this.bitmap.recycle();

			if (this.nColor != null)
	    		this.nColor.clear();
		}

		/** 복사된 정보로 멤버변수를 초기화한다. (nColor는 새 객체로 초기화) */

		protected EV.WATERMARK clone() throws CloneNotSupportedException{
			EV.WATERMARK clone = (EV.WATERMARK)super.clone();

			// After super.clone() both objects share the bitmap; only a non-recycled one is passed to
			// Bitmap.createBitmap, and a recycled one stays shared.
			if (clone.bitmap != null && !this.bitmap.isRecycled())
	    		 clone.bitmap = Bitmap.createBitmap(bitmap);

			if(strImagePath != null)
				clone.strImagePath = new String(strImagePath);

			if(strText != null)
				clone.strText = new String(strText);

			if(strFont != null)
				clone.strFont = new String(strFont);

			if(nColor != null)
				clone.nColor = new EV.COLOR_INFO(this.this$0);

			return clone;
		}
	}

	public static class PROPERTIES implements Cloneable
	{
		public byte		byPageEdgeWidth;		// 페이지 가장자리 영역의 폭
		public int		dwBgColor;				// 배경색
		public int		dwEdgeColor;			// 페이지 가장자리 색
		public int		dwOutlineColor;			// 페이지 외곽선 색
		public int		nMakeThumbnailPages;	// 썸네일을 만들 페이지 수

		final EV owner;

		public PROPERTIES(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			byPageEdgeWidth = 0;
			dwBgColor = 0;
			dwEdgeColor = 0;
			dwOutlineColor = 0;
			nMakeThumbnailPages = 0;
		}

		@Override
		protected EV.PROPERTIES clone() throws CloneNotSupportedException
		{
			return (EV.PROPERTIES)super.clone();
		}

		/**
		 * Page map settings held by EV.PROPERTIES rather than EV; the b-prefixed fields are ints, not
		 * booleans.
		 */
		public static class PAGEMAPPROPERTIES
		  implements Cloneable
		{
		  public int bBluringPagemap;
		  public int bExternalPagemap;
		  public int nPagemapHeight;
		  public int nPagemapWidth;
		  final EV.PROPERTIES owner;

		  public PAGEMAPPROPERTIES ( EV.PROPERTIES pOwner )
		  {
		    owner = pOwner;
		  }

		  void clear()
		  {
		    nPagemapHeight = 0;
		    nPagemapWidth = 0;
		    bBluringPagemap = 0;
		    bExternalPagemap = 0;
		  }

		  protected EV.PROPERTIES.PAGEMAPPROPERTIES clone()
		    throws CloneNotSupportedException
		  {
		    return (EV.PROPERTIES.PAGEMAPPROPERTIES)super.clone();
		  }
		}
	}

	/**
	 * Book clip record that the engine reads and fills through its book clip calls.
	 */
	public static class BOOK_CLIP implements Cloneable
	{
		final EV owner;

		public BOOK_CLIP(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
		}

		@Override
		protected EV.BOOK_CLIP clone() throws CloneNotSupportedException
		{
			return (EV.BOOK_CLIP)super.clone();
		}
	}

	/**
	 * Bookmark label record that the engine reads and fills through IGet/ISetBookmarkLabel.
	 */
	public static class BOOKMARK_LABEL implements Cloneable
	{
		final EV owner;

		public BOOKMARK_LABEL(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
		}

		@Override
		protected EV.BOOKMARK_LABEL clone() throws CloneNotSupportedException
		{
			return (EV.BOOKMARK_LABEL)super.clone();
		}
	}

	public static class SHEET_INFO implements Cloneable
	{
		public String	szSheetName;		// 시트 이름
		public int		bProtectSheet;		// 시트 보호 여부
		public int		bFreeze;			// 틀 고정 여부
		public int		bPageBreak;			// 페이지 나누기 여부
		public int		bArabic;			// 오른쪽에서 왼쪽 시트 여부

		final EV owner;

		public SHEET_INFO(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			szSheetName = "";
			bProtectSheet = 0;
			bFreeze = 0;
			bPageBreak = 0;
			bArabic = 0;
		}

		@Override
		protected EV.SHEET_INFO clone() throws CloneNotSupportedException
		{
			return (EV.SHEET_INFO)super.clone();
		}
	}

	public static class WORDBORDER implements Cloneable
	{
		public int			nSelector;			// 테두리 대상 (0 텍스트, 1 문단, 2 페이지)
		public int			nBorderType;		// 테두리 종류
		public int			nOffsetFrom;		// 간격 기준
		public EV.BORDERLINE	stTopBorder;
		public EV.BORDERLINE	stBottomBorder;
		public EV.BORDERLINE	stLeftBorder;
		public EV.BORDERLINE	stRightBorder;

		final EV owner;

		public WORDBORDER(EV owner)
		{
			this.owner = owner;
			stTopBorder = new EV.BORDERLINE(owner);
			stBottomBorder = new EV.BORDERLINE(owner);
			stLeftBorder = new EV.BORDERLINE(owner);
			stRightBorder = new EV.BORDERLINE(owner);
		}

		void clear()
		{
			nSelector = 0;
			nBorderType = 0;
			nOffsetFrom = 0;
			stTopBorder.clear();
			stBottomBorder.clear();
			stLeftBorder.clear();
			stRightBorder.clear();
		}

		@Override
		protected EV.WORDBORDER clone() throws CloneNotSupportedException
		{
			EV.WORDBORDER obj = (EV.WORDBORDER)super.clone();
			obj.stTopBorder = stTopBorder.clone();
			obj.stBottomBorder = stBottomBorder.clone();
			obj.stLeftBorder = stLeftBorder.clone();
			obj.stRightBorder = stRightBorder.clone();
			return obj;
		}
	}

	public static class WORD_CHANGES_DATA implements Cloneable
	{
		public int		nChangesType;		// 변경 종류 (-1 없음, 1 삽입, 2 삭제, 4 메모 삽입, 8 메모 삭제)
		public String	szChangesContent;	// 변경 내용
		public String	szAuthor;			// 변경한 사람

		final EV owner;

		public WORD_CHANGES_DATA(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			nChangesType = 0;
			szChangesContent = "";
			szAuthor = "";
		}

		@Override
		protected EV.WORD_CHANGES_DATA clone() throws CloneNotSupportedException
		{
			return (EV.WORD_CHANGES_DATA)super.clone();
		}
	}

	public static class WORD_CHANGES_TRACK_MODE implements Cloneable
	{
		public boolean	bTrackEnabled;		// 변경 내용 추적 사용 여부
		public int		nReviewMode;		// 검토 표시 방법

		final EV owner;

		public WORD_CHANGES_TRACK_MODE(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			bTrackEnabled = false;
			nReviewMode = 0;
		}

		@Override
		protected EV.WORD_CHANGES_TRACK_MODE clone() throws CloneNotSupportedException
		{
			return (EV.WORD_CHANGES_TRACK_MODE)super.clone();
		}
	}

	public static class WORD_COUNT_STATISTICS implements Cloneable
	{
		public int		nCharCnt;				// 글자 수 (공백 포함)
		public int		nCharWithoutSpaceCnt;	// 글자 수 (공백 제외)
		public int		nLineCnt;				// 줄 수
		public int		nParaCnt;				// 문단 수
		public int		nWordCnt;				// 단어 수

		final EV owner;

		public WORD_COUNT_STATISTICS(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			nCharCnt = 0;
			nCharWithoutSpaceCnt = 0;
			nLineCnt = 0;
			nParaCnt = 0;
			nWordCnt = 0;
		}

		@Override
		protected EV.WORD_COUNT_STATISTICS clone() throws CloneNotSupportedException
		{
			return (EV.WORD_COUNT_STATISTICS)super.clone();
		}
	}

	public static class WORD_REVIEWER_INFO implements Cloneable
	{
		public String	szReviewerName;		// 검토자 이름
		public boolean	bShow;				// 검토자의 변경 내용 표시 여부

		final EV owner;

		public WORD_REVIEWER_INFO(EV owner)
		{
			this.owner = owner;
		}

		public void clear()
		{
			szReviewerName = "";
			bShow = false;
		}

		@Override
		protected EV.WORD_REVIEWER_INFO clone() throws CloneNotSupportedException
		{
			return (EV.WORD_REVIEWER_INFO)super.clone();
		}
	}

	/**
	 * Shading record that the engine reads and fills through IGet/ISetWordShadingInfo.
	 */
	public static class WORD_SHADING_INFO implements Cloneable
	{
		public long		lShadingFillColor;	// 음영 채우기 색

		final EV owner;

		public WORD_SHADING_INFO(EV owner)
		{
			this.owner = owner;
		}

		void clear()
		{
			lShadingFillColor = 0;
		}

		@Override
		protected EV.WORD_SHADING_INFO clone() throws CloneNotSupportedException
		{
			return (EV.WORD_SHADING_INFO)super.clone();
		}
	}
}
