/*
 * Helpers that read and write shape, paragraph and character formatting through the engine
 * interfaces. applyLineStyle, sendShapeCommand and setParagraphAttributes fetch the current info
 * object or property table, overwrite chosen fields and hand it back. getFillTransparency only
 * reads, and setShapeEffect forwards its value. The one instance method, applyBorder, picks one of
 * 24 border presets from three parallel arrays using a 1-based position.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.font.FontInfo;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvShapeInterfaceUtil;

import java.util.Hashtable;

public final class ShapeFormatUtil implements E.EV_SHAPE_3DFORMAT_BEVELTYPE_PRESET,
                                              E.EV_SHAPE_3DROTATION_PRESET,
                                              E.EV_SHAPE_CROPPING_SELECTOR,
                                              E.EV_SHAPE_FILL_SELECTOR,
                                              E.EV_SHAPE_FORMAT_SELECTOR,
                                              E.EV_SHAPE_LINE_COLOR_SELECTOR
{
	private DocumentFragment fragment	= null;
	private Activity activity			= null;
	
	/**
	 * These colors are copied into presetColors when the instance is built, since they are
	 * initialized first; changing them later does not change the array.
	 */
	int colorOne	= 0xFFFF4D5A;
	int colorTwo	= 0xFF699AFF;
	int colorThree	= 0xFF86C927;
	
	/**
	 * 24 presets in four rows of six: black, then colorOne, colorTwo and colorThree. Entry i of
	 * presetColors, lineWidths and penSizes together form preset i+1.
	 */
	private int[] presetColors = {	0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000, 0xFF000000,
									colorOne, colorOne, colorOne, colorOne, colorOne, colorOne,
									colorTwo, colorTwo, colorTwo, colorTwo, colorTwo, colorTwo,
									colorThree, colorThree, colorThree, colorThree, colorThree, colorThree };
	
	private int[] lineWidths = {	1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2,
									1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2 };
	
	/**
	 * Paired with the alternating lineWidths, each row of six gives the combinations (1,1), (2,1),
	 * (1,2), (2,2), (1,4), (2,4).
	 */
	private int[] penSizes = {		1, 1, 2, 2, 4, 4, 1, 1, 2, 2, 4, 4,
									1, 1, 2, 2, 4, 4, 1, 1, 2, 2, 4, 4 };
	
	int selectedIndex = -1;
	
	public ShapeFormatUtil(DocumentFragment frag) {
		
		this.fragment	= frag;
		this.activity	= frag.getActivity();
	}
	
	/**
	 * <pre>
	 * 1. MethodName: getFillTransparency
	 * 2. ClassName	: ShapeFormatUtil
	 * 3. Commnet	: 도형 투명도 설정값을 가져온다.
	 * 4. Parameter	:
	 * 5. Return	: int - 투명도값
	 * </pre>
	 */
	public static int getFillTransparency() {
		
		int	selector = 0;
		int	transparent = 0;
		
		EV.SHAPE_FILL	fill		= null;
		Hashtable		lineTable	= null;
		// Shape info for selector 6 holds the fill under key 2; a missing entry throws with a
		// message instead of failing inside the switch.
		lineTable					= EvShapeInterfaceUtil.getShapeInfo(6);
		fill = (EV.SHAPE_FILL)lineTable.get(2);
		if(fill == null ) {
			throw new NullPointerException("Fill Info is NULL, request Selector = 6");
		}		
		
		// Selectors 0 and 1 both report the solid transparency and 3 the picture fill's; any other
		// selector returns 0.
		switch(fill.nFillSelector) 
		{
			case 0:
				selector = fill.nSolidTransparency;
    			break;
    			
    		case 1:
    			selector = fill.nSolidTransparency;
    			break;
    			
    		//그림 채우기
    		case 3:
    			selector = fill.stPictureFill.nPictureTransparency;
    			break;
		}
		
		transparent = selector;	
		return transparent;
	}
	
	/**
	 * <pre>
	 * 1. MethodName: setShapeEffect
	 * 2. ClassName	: ShapeFormatUtil
	 * 3. Commnet	: 인덴트 값을 설정하는 메서드
	 * 4. Parameter	: int indent
	 * 5. Return	: void
	 * </pre>
	 */
	public static void setShapeEffect(int indent)
	{
		ParagraphApi.getInstance().setIndent( indent );
	}
	
	/**
	 * <pre>
	 * 1. MethodName: applyLineStyle
	 * 2. ClassName	: ShapeFormatUtil
	 * 3. Commnet	: 선 굵기, 선 종류, 화살표를 적용하는 메서드
	 * 4. Parameter	: int lineStyleId - 적용할 항목 id,
	 * 					  	     int progress - 적용할 값
	 * 5. Return	: void
	 * </pre>
	 */
	public static void applyLineStyle(int lineStyleId, int progress)
	{
		Hashtable		shapePropertyTable= null;
		EV.SHAPE_LINE_STYLE stLineStyle = null;
		EV.SHAPE_LINE_COLOR stLineColor = null;
		
		switch(lineStyleId)
		{
			case 43: // 시작 화살표
			case 44: // 끝 화살표
			
				// Only ids 43 and 44 reach here; other ids do nothing. The selector 12 table holds
				// the line style under key 8 and the line color under key 4, and both must be
				// present or the call throws.
				shapePropertyTable	= EvShapeInterfaceUtil.getShapeInfo(12);
				stLineStyle			= (EV.SHAPE_LINE_STYLE) shapePropertyTable.get(8);
				stLineColor			= (EV.SHAPE_LINE_COLOR) shapePropertyTable.get(4);
				
				if(stLineStyle == null) {
					throw new NullPointerException("LineStyle Info is NULL, request Selector = 12");
				}
				
				if(stLineColor == null )	{
					throw new NullPointerException("LineColor Info is NULL, request Selector = 12");
				}
				
				// A line with color selector 0 is first given defaults: selector 1, solid black,
				// width 20, dash 1, compound 1. The color is written back here and the style
				// further below.
				if(stLineColor.nLineColorSelector == 0)
				{
					stLineColor.nLineColorSelector	= 1;
					stLineColor.nSolidColor.nColor	= 0xFF000000; // 검정색
					stLineColor.nSolidColor.nThemePaletteIndex	= 0;
					stLineStyle.nWidth		= 20;
					stLineStyle.nDashType	= 1;
					stLineStyle.nCompoundType	= 1;
					shapePropertyTable.put(4, stLineColor);
				}
				
				switch(lineStyleId)
				{
					case 40: //선 굵기
						stLineStyle.nWidth		= (int)(((float)progress/100.f) * 20.f);
						break;
	
					case 41: // 선종류
						stLineStyle.nDashType			= progress;
						break;
					
					case 43: // 시작 화살표
						// Worked case: begin type 0 with size 0 and progress 3 gives size 5, then
						// type 3. Progress 0 instead gives size 5, type 0, then size 0, so a type
						// of 0 always ends with size 0. The end arrow follows the same rules.
						if(stLineStyle.stArrow.nBeginType == 0 && stLineStyle.stArrow.nBeginSize <= 0 )
							stLineStyle.stArrow.nBeginSize	= 5;
						stLineStyle.stArrow.nBeginType	= progress;
						if(stLineStyle.stArrow.nBeginType == 0 )
							stLineStyle.stArrow.nBeginSize = 0;
						break;
						
					case 44:	// 끝 화살표
						if(stLineStyle.stArrow.nEndType == 0 && stLineStyle.stArrow.nEndSize <= 0 )
							stLineStyle.stArrow.nEndSize	= 5;
						stLineStyle.stArrow.nEndType	= progress;
						if(stLineStyle.stArrow.nEndType == 0 )
							stLineStyle.stArrow.nEndSize = 0;
						break;
				}
				shapePropertyTable.put(8, stLineStyle);
				EvShapeInterfaceUtil.setShapeInfo(shapePropertyTable, true);
				break;
		}
	}
	
	/**
	 * <pre>
	 * 1. MethodName: sendShapeCommand
	 * 2. ClassName	: ShapeFormatUtil
	 * 3. Commnet	: 문자 속성에 명령과 시작/끝 번호를 설정한다
	 * 4. Parameter	: int cmd - 명령, int nStartNo - 시작 번호, int nEndNo - 끝 번호
	 * 5. Return	: void
	 * </pre>
	 */
	public static void sendShapeCommand(int cmd, int nStartNo, int nEndNo)
	{
		// Starts from the current character format, clears both font names and uses fontSize,
		// maskFontAtt and fontAtt to carry cmd, nStartNo and nEndNo. Colors, width, height and
		// underline number are zeroed and undo is set to 1 before it is written back.
		FontInfo charInfo = ParagraphApi.getInstance().getCharFormat();
		charInfo.hanFontName = null;
		charInfo.engFontName = null;

		charInfo.fontSize = cmd;
		charInfo.underlineNum = 0;
		
		charInfo.maskFontAtt = nStartNo;
		charInfo.fontAtt = nEndNo;
		charInfo.fontColor = 0;
		charInfo.backColor = 0;
		charInfo.underlineColor = 0;
		charInfo.width = 0;
		charInfo.height = 0;
		charInfo.undo = 1;
		ParagraphApi.getInstance().setCharFormat(charInfo);
	}
	/**
	 * <pre>
	 * 1. MethodName  : setParagraphAttributes
	 * 2. ClassName   : ShapeFormatUtil
	 * 3. Commnet     : 문단 속성(마스크, 여백, 첫 줄)을 설정한다
	 * 4. Parameter   :
	 * 5. Return          : void
	 * </pre>
	 */
	public  static void setParagraphAttributes(int a_MaskAtt, int a_LeftMargineValue, int a_RightMarginValue, 
											   int a_FirstLineValue)
	{		
		// Only the mask, the left and right margins and the first line value come from the
		// arguments. Alignment, first line type, line spacing, paragraph spacing, bidi and flow
		// are reset to 0 on the fetched info, and undo is set to 1.
		EV.PARAATT_INFO arg = EvInterface.getInterface().IGetParaAttInfo_Editor();
	
		arg.a_MaskAtt = a_MaskAtt;
		arg.a_VAlign = 0;
		arg.a_HAlign = 0;
		arg.a_LeftMargineValue = a_LeftMargineValue;
		arg.a_RightMarginValue = a_RightMarginValue;
		arg.a_FirstLineType = 0;
		arg.a_FirstLineValue = a_FirstLineValue;
		arg.a_LineSpace = 0;
		arg.a_LineSpaceValue = 0.0;
		arg.a_ParaTopValue = 0;
		arg.a_ParaBottomValue = 0;
		arg.a_Bidi = 0;
		arg.a_Flow = 0;
		arg.a_Undo = 1;

		EvInterface.getInterface().ISetParaAttribute(arg);
	}

	/**
	 * <pre>
	 * 1. MethodName: applyBorder
	 * 2. ClassName	: ShapeFormatUtil
	 * 3. Commnet	: 선 영역 설정
	 * 4. Parameter	: int position - 선 영역 위치
	 * 5. Return	: void
	 * </pre>
	 */
	public void applyBorder(int position)
	{
		// position is 1-based: 8 reads index 7, giving colorOne, width 2 times 20 = 40 and pen
		// size 1. Values outside 1 to 24 throw ArrayIndexOutOfBoundsException.
		ImageEffectManager.getInstance().setEffectRange(
				presetColors[position - 1], lineWidths[position - 1] * 20, penSizes[position - 1]);
	}
}
