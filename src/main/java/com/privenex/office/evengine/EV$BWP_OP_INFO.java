package com.privenex.office.evengine;

/**
 * Caret and object status. Only primitives, so clone() gives an independent copy; clear() zeroes
 * all four fields.
 */
public class EV$BWP_OP_INFO implements Cloneable
{
    public int nStatusOP;                   /**< @brief 객체 상태 표시 정보 */
    public int nCaretMode;                  /**< @brief Caret 표시 Mode */
    public int nObjectType;                 /**< @brief Caret가 도형이 선택중일때 어떤 형태인가 */
    public int nStatusOPEx;                 /**< @brief 객체 확장된 상태 표시 정보 */
                                            /**< @brief nCaretMode 가 CARET_SHAPE_GRAPHIC 일 경우 Caret가
                                                        도형안에 있는지, 선택만 된 상태인지 구분할 값 */
                                            
    final EV owner;
    
    public EV$BWP_OP_INFO(EV owner)// constructure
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
    protected EV$BWP_OP_INFO clone() throws CloneNotSupportedException
    {
        EV$BWP_OP_INFO obj = (EV$BWP_OP_INFO)super.clone();        
        return obj;
    } //EV$BWP_OP_INFO clone()
    
} // EV$BWP_OP_INFO
