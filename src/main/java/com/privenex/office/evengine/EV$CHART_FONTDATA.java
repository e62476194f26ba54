package com.privenex.office.evengine;

/**
 * Six font names sharing one size ratio.
 */
public class EV$CHART_FONTDATA implements Cloneable
{
	final EV ev;
	
	public String[] fNames;
	public float fRatio;
	
	public EV$CHART_FONTDATA(EV ev)
	{
		this.ev = ev;
		
		fNames = new String[6];
	}
	
	void clear()
	{
		// fNames must hold at least six entries.
		for(int i=0; i<6; i++)
		{
			fNames[i] = "";
			fRatio = 0;
		}
	}
	    
    @Override
	protected EV$CHART_FONTDATA clone() throws CloneNotSupportedException 
	{
		EV$CHART_FONTDATA o = (EV$CHART_FONTDATA) super.clone();
		
		// The names array is copied, so replacing a name in one object does not affect the other.
		o.fNames = (String[]) fNames.clone();
		
		return o;
	}
}
