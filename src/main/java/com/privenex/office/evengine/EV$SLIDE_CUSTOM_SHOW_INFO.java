package com.privenex.office.evengine;

public class EV$SLIDE_CUSTOM_SHOW_INFO implements Cloneable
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
	public EV$SLIDE_CUSTOM_SHOW_INFO(final EV ev)	{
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
	
	protected EV$SLIDE_CUSTOM_SHOW_INFO clone() throws CloneNotSupportedException {
		return (EV$SLIDE_CUSTOM_SHOW_INFO)super.clone();
	}
}
