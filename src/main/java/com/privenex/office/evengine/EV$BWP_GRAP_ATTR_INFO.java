package com.privenex.office.evengine;

/**
 * Fill, border, size, image and style attributes of a graphic object. Only primitives, so clone()
 * gives an independent copy; the b-prefixed ints act as flags.
 */
public class EV$BWP_GRAP_ATTR_INFO implements Cloneable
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
    
    public EV$BWP_GRAP_ATTR_INFO(EV owner)// constructure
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
    protected EV$BWP_GRAP_ATTR_INFO clone() throws CloneNotSupportedException
    {
        EV$BWP_GRAP_ATTR_INFO obj = (EV$BWP_GRAP_ATTR_INFO)super.clone();
        return obj;
    }// EV$BWP_GRAP_ATTR_INFO clone()
    
} // $BWP_GRAP_ATTR_INFO
