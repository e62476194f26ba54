package com.privenex.office.evengine;

/**
 * Custom data bar for conditional formatting: minimum and maximum rule values plus colours and
 * flags for positive and negative bars.
 */
public class EV$CFVO_DATABAR_CUSTOM implements Cloneable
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
    
    public EV$CFVO_DATABAR_CUSTOM(EV owner)// constructure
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
    protected EV$CFVO_DATABAR_CUSTOM clone() throws CloneNotSupportedException
    {
        EV$CFVO_DATABAR_CUSTOM obj = (EV$CFVO_DATABAR_CUSTOM)super.clone();
        
        // The null checks cover public fields set to null, since new String(null) would throw
        // NullPointerException.
        if(szCFRuleValueMin != null )
            obj.szCFRuleValueMin = new String(szCFRuleValueMin);
        
        if(szCFRuleValueMax != null)
            obj.szCFRuleValueMax = new String(szCFRuleValueMax);
        
        return obj;
    } // $CFVO_DATABAR_CUSTOM clone()
    
} // $CFVO_DATABAR_CUSTOM
