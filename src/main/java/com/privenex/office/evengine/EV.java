package com.privenex.office.evengine;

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
}
