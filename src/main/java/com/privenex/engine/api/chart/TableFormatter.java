package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV.TABLE_ATT;

/**
 * 테이블의 테두리, 색상, 정렬 속성을 설정한다.
 */
public final class TableFormatter extends DocumentTypeHelper
{

	/**
	 * ISetTableProperty() 기능을 간소화 한 것이다.
	 * @param nProperty
	 * @param nDepth
	 * @param nStyle
	 * @param borderWeight
	 * @param nAngle
	 * @param nColor
	 */
	private void applyTableProperty(int nProperty, int nDepth, int nStyle, int borderWeight, int nAngle, int nColor){
		// The sixth argument is always 0 and the last is always true.
		evInterface.ISetTableProperty(nProperty, nDepth, nStyle, borderWeight, nAngle, 0, nColor, true);
	}

	/**
	 * 셀 속성을 설정한다.
	 * @param nProperty		변경 적용할 속성
	 * @param nDepth		깊이
	 * @param nStyle		스타일
	 * @param nColor		색깔
	 */
	private void applyCellProperty(int nProperty, int nDepth, int nStyle, int nColor) {
		// The fifth argument is always 0 and the last is always true.
		evInterface.ISetCellProperty(nProperty, nDepth, nStyle, nColor, 0, true);
	}
	
	/**
	 * 테이블의 테두리 선에 대한 속성을 변경한다.
	 *  
	 * @param nCellBorderSpec 	설정할 테두리
	 * @param nBorderStyle		테두리 스타일
	 * @param nColor			테두리 색상
	 * @param nBorderWidth		테두리 굵기
	 */
	public final void setBorder(int nCellBorderSpec, int nBorderStyle, int nColor, int nBorderWidth){
		
		// Both checks use the style and spec as passed in, before a default style is substituted.
		// A style of 0 therefore never matches the skip rules.
		boolean isDFOOne = nBorderStyle == 4;
		boolean isBorderType = ( nCellBorderSpec == 64
								|| nCellBorderSpec == 128 );
		
		// 아래 조합은 적용하지 않는다
		if ( (getDocCategory() == 2 &&  isDFOOne && isBorderType )
				||
			 ( super.isLegacyCompatible() && (nBorderStyle == 4 || nBorderStyle == 2) && (4 == (nCellBorderSpec & 4) || 2 == (nCellBorderSpec & 2)) ) ) {
			//skip
		} else {
			// Category 1 or 6 becomes 1 and category 3 becomes 31. Other categories, including 2,
			// keep 0.
			if ( nBorderStyle == 0 ) {   // 기본값(0)이면 문서 종류에 맞는 스타일로 바꾼다
				if ( getDocCategory() ==  1 ||  getDocCategory() ==  6)
					nBorderStyle = 1;
				else if ( getDocCategory() ==  3 )
					nBorderStyle =31;
			}
			

			if ( getDocCategory() ==  2 )
			{
				// 0xE00 is the same bit set as 0x200 | 0x400 | 0x800 in setTableBorder. The depth
				// argument is 0 whenever nColor is 0, otherwise the border style.
				applyCellProperty( 0xE00 | nCellBorderSpec, ( nColor==0 ? 0 : nBorderStyle ), nBorderWidth, nColor );
			} else {
				// The width is scaled by 0.2 and truncated, e.g. 10 gives 2 and 7 gives 1.
				// Arguments are positional: nColor fills the nAngle slot and nBorderStyle the
				// nColor slot of applyTableProperty.
				applyTableProperty( 0x1600, nCellBorderSpec, nBorderStyle, (int)(nBorderWidth * 0.2f), nColor, nBorderStyle );
			}
		}
	}
	
	/**
	 * 셀 색을 설정한다. 
	 * @param color  
	 */
	public final void setColor(int color){
		// Category 2 uses the sheet colour call. Other categories pass the colour as the sixth
		// argument of ISetTableProperty with property 0x100.
		if (  getDocCategory() ==  2  ) {
			evInterface.ISheetSetColor( color, true );
		} else {
			evInterface.ISetTableProperty(  0x100, 0, 0, 0, 0, color, 0, true );
		}
	}
	
	/**
	 * 선택한 셀의 보더라인 설정 정보.
	 * @param nBorderInfo
	 */
	public final void setTableBorder(int nBorderInfo){
		
		// For category 2 the 0x200, 0x400 and 0x800 bits are always added to nBorderInfo.
		// Elsewhere nBorderInfo goes in as the depth with property 0x400.
		if (  getDocCategory() ==  2  ) {
			applyCellProperty( nBorderInfo | 0x200 | 0x800 | 0x400, 0, 0, 0 );
		} else {
			applyTableProperty( 0x400, nBorderInfo, 0, 0, 0, 0 );
		}
	}
	
	/**
	 * IGetTableAtt, ISetTableAtt() 호출
	 * @param nAlign
	 */
	public final void setTableAlign(int nAlign){
		// Reads the current attributes so only the masked field changes when they are written
		// back.
		TABLE_ATT att = evInterface.IGetTableAtt();
		// Mask 2 goes with the bAlign field set on the next line.
		att.nMask = 2;
		att.bAlign = nAlign;
		// Null comment and subject strings become empty strings, so ISetTableAtt never receives
		// null for them.
		if(att.pReplaceComment ==null) att.pReplaceComment = "";
		if(att.pReplaceSubject ==null) att.pReplaceSubject = "";
		evInterface.ISetTableAtt(att);
	}
	
	/**
	 * 상위 클래스의 isLegacyCompatible() 결과를 그대로 돌려준다.
	 */
	@Override
	public final boolean isLegacyCompatible(){
		// Exposes the inherited check through TableFormatter, so DefaultTableController can
		// delegate to it.
		return super.isLegacyCompatible();
	}
	
	
	
}
