package com.privenex.office.evengine;

/**
 * Custom icon-set format: an icon type, four numbered value-type and rule-value slots, and
 * matching per-slot flags. The comments above the fields show each one's tag and default.
 */
public class EV$CFVO_ICONSET_CUSTOM implements Cloneable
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
	public EV$CFVO_ICONSET_CUSTOM(EV ev)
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
	protected EV$CFVO_ICONSET_CUSTOM clone() throws CloneNotSupportedException 
	{
		EV$CFVO_ICONSET_CUSTOM o = (EV$CFVO_ICONSET_CUSTOM) super.clone();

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
