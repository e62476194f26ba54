package com.privenex.office.evengine;

public class EV$SHEET_EDIT_C_F implements Cloneable
{
	public int							eRuleType;
	public boolean						bStopIfTrue;

	public EV$RANGE						tCFtargetRuleRange;
	public String						pRangeText;
	
	public EV$CONDFMT_CELL_VALUE_BASE			cellValueBaseProperty;
	public EV$CONDFMT_CONTAIN_FORMAT_OPTION	containFormatOptionProperty;	
	public EV$CONDFMT_TOP10						top10Property;
	public EV$CONDFMT_ABOVE_AVERAGE				aboveAverageProperty;
	public EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT		dupUniqueProperty;
	public EV$CONDFMT_EXPRESSION 				expressionProperty;

	final EV    owner;
	
	/**
	 * Every reference field is created here, so clear() can run on a fresh object.
	 */
	public EV$SHEET_EDIT_C_F(EV Owner)
    {
		this.owner = Owner;
		tCFtargetRuleRange	= new EV$RANGE(owner);
		eRuleType = 0;
		pRangeText = new String();
		cellValueBaseProperty = new EV$CONDFMT_CELL_VALUE_BASE(owner);	
		containFormatOptionProperty = new EV$CONDFMT_CONTAIN_FORMAT_OPTION(owner); 
		top10Property  = new EV$CONDFMT_TOP10(owner);
		aboveAverageProperty = new EV$CONDFMT_ABOVE_AVERAGE(owner);
		dupUniqueProperty = new EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(owner); 
		expressionProperty = new EV$CONDFMT_EXPRESSION(owner);

		if( tCFtargetRuleRange == null )
			tCFtargetRuleRange = new EV$RANGE(owner);

		if(cellValueBaseProperty == null)
			cellValueBaseProperty = new EV$CONDFMT_CELL_VALUE_BASE(owner);

		if( containFormatOptionProperty == null )
			containFormatOptionProperty = new EV$CONDFMT_CONTAIN_FORMAT_OPTION(owner); 

		if( top10Property == null )
			top10Property = new EV$CONDFMT_TOP10(owner);

		if( aboveAverageProperty == null )
			aboveAverageProperty = new EV$CONDFMT_ABOVE_AVERAGE(owner);

		if( dupUniqueProperty == null )
			dupUniqueProperty = new EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(owner);
		
		if( expressionProperty == null )
			expressionProperty = new EV$CONDFMT_EXPRESSION(owner);
    }
	
	public void clear()
	{
		eRuleType = 0;
		bStopIfTrue = false;
		// Set to empty, not null, so clone() still gives the copy its own text.
		pRangeText = "";
		
		tCFtargetRuleRange.clear();	
		
		cellValueBaseProperty.clear();
		containFormatOptionProperty.clear();
		top10Property.clear();
		aboveAverageProperty.clear();
		dupUniqueProperty.clear();
		expressionProperty.clear();
	}
	
    /**
     * Each nested object is cloned, giving the copy its own range and property objects; addCFlist
     * depends on this when it clears old entries after copying them.
     */
    @Override
    protected EV$SHEET_EDIT_C_F clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_EDIT_C_F cloneData;
        cloneData = (EV$SHEET_EDIT_C_F)super.clone();        
        
        // A field set to null stays null in the copy.
        if( tCFtargetRuleRange != null )
        	cloneData.tCFtargetRuleRange = tCFtargetRuleRange.clone();
        
        if( pRangeText != null )
        	cloneData.pRangeText = new String(pRangeText);
        
        if( cellValueBaseProperty != null )
        	cloneData.cellValueBaseProperty = cellValueBaseProperty.clone();
        
        if( containFormatOptionProperty != null )
        	cloneData.containFormatOptionProperty = containFormatOptionProperty.clone();
        
        if( top10Property != null )
        	cloneData.top10Property = top10Property.clone();
        
        if( aboveAverageProperty != null )
        	cloneData.aboveAverageProperty = aboveAverageProperty.clone();
        
        if( dupUniqueProperty != null )
        	cloneData.dupUniqueProperty = dupUniqueProperty.clone();
        
        if( expressionProperty != null )
        	cloneData.expressionProperty = expressionProperty.clone();
        
        return cloneData;
    }
};
