package com.privenex.office.evengine;

/**
 * Text effect settings made of nine shape effect sub-objects, all built with the same owning EV
 * and each copied separately by clone().
 */
public class EV$TEXT_EFFECT_DATA implements Cloneable
	{
		// 현재 설정된 텍스트 효과 정보
		public int m_nQuickStyle;
        public int m_nTransForm;
        EV$SHAPE_FILL					shapeFillInfo;
        EV$SHAPE_LINE_COLOR				shapeLineColorInfo;
        EV$SHAPE_LINE_STYLE				shapeLineStyleInfo;
        EV$SHAPE_SHADOW					shapeShadowInfo;
        EV$SHAPE_REFLECTION				shapeReflectionInfo;
        EV$SHAPE_GLOW					shapeGlowInfo;
        EV$SHAPE_SOFTEDGE				shapeSoftEdgeInfo;
        EV$SHAPE_3D_FORMAT				shape3DFormatInfo;
        EV$SHAPE_3D_ROTATION			shape3DRotationInfo;
		
        final EV this$0;
        
		public EV$TEXT_EFFECT_DATA(EV p)
		{
			super();
			this$0 = p;
			m_nQuickStyle = 0;
			m_nTransForm = 0;
			shapeFillInfo = new EV$SHAPE_FILL(p);
			shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(p);
			shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(p);
			shapeShadowInfo = new EV$SHAPE_SHADOW(p);
			shapeReflectionInfo = new EV$SHAPE_REFLECTION(p);
			shapeGlowInfo = new EV$SHAPE_GLOW(p);
			shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(p);
			shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(p);
			shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(p);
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
		
		protected EV$TEXT_EFFECT_DATA clone() throws CloneNotSupportedException
		{
			// super.clone() shares the sub-objects, so each non-null one is replaced by its own
			// clone; a null one stays null in the copy, and the two int fields need no extra
			// copying.
			EV$TEXT_EFFECT_DATA clone = (EV$TEXT_EFFECT_DATA)super.clone();
			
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
