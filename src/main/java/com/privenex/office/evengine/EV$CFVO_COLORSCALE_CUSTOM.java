package com.privenex.office.evengine;

/**
 * Custom colour scale for conditional formatting with minimum, middle and maximum points, each
 * with a type, value text and colour.
 */
public class EV$CFVO_COLORSCALE_CUSTOM implements Cloneable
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
    
    public EV$CFVO_COLORSCALE_CUSTOM(EV owner)// constructure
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
    protected EV$CFVO_COLORSCALE_CUSTOM clone() throws CloneNotSupportedException
    {
        EV$CFVO_COLORSCALE_CUSTOM obj = (EV$CFVO_COLORSCALE_CUSTOM)super.clone();
        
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
