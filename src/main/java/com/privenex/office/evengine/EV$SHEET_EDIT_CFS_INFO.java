package com.privenex.office.evengine;

public class EV$SHEET_EDIT_CFS_INFO implements Cloneable
{
	public int						nEditOption;
	public float					nAverageValue;								///< Average value
	public EV$SHEET_EDIT_C_F[]		pCFList;
	public int						nCfListSize;
	public int						nDeleteRuleIndex;
	public boolean					bDisplayRuleInfoByWholeSheet;
	
	final EV    owner;
	
	public EV$SHEET_EDIT_CFS_INFO(EV Owner)
    {
		this.owner = Owner;
		pCFList = null;
    }
	
	// Appends a copy of the rule, rebuilding the list with one more slot
	public void addCFlist(EV$SHEET_EDIT_C_F stCF)
	{
        int i, j;
		int nOldSize;
		EV$SHEET_EDIT_C_F[] tempCF = null;

        // On the first call this makes a one-slot placeholder; with nCfListSize at 0 the copy loop
        // below does nothing.
        if(pCFList == null)
            pCFList = new EV$SHEET_EDIT_C_F[1];
        
		if(pCFList != null )
		{
			// nCfListSize must equal the current list length; with 2 rules, tempCF gets 3 slots
			// and the new rule lands at index 2.
			nOldSize = nCfListSize;
			tempCF = new EV$SHEET_EDIT_C_F[nOldSize + 1];

			for(i = 0 ; i < nOldSize ; i++)
			{
				try {
					tempCF[i] = (EV$SHEET_EDIT_C_F) pCFList[i].clone();
					// Each old entry is reset only after it has been copied, so anyone still
					// holding it sees a cleared rule.
					pCFList[i].clear();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
					
			}
			// stCF must not be null, because the loop below calls clone() on every slot.
			tempCF[i] = stCF;
			pCFList = new EV$SHEET_EDIT_C_F[nOldSize + 1];			
			
			for(j = 0 ; j < nOldSize + 1 ; j++)
			{
				try {
					pCFList[j] = (EV$SHEET_EDIT_C_F) tempCF[j].clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		// Keeps the count in step with the rebuilt array for the next call.
		nCfListSize = pCFList.length;
	}
	
	public void clear()
	{
		nAverageValue = 0.0f;
		nEditOption = 0;
		nDeleteRuleIndex = 0;
		nCfListSize = 0;
		// Rules are cleared before the array is dropped; a null list and a count of 0 make the
		// next addCFlist start fresh.
		if(pCFList != null)
		{
			 for( EV$SHEET_EDIT_C_F stCF :pCFList )
			 {
				 stCF.clear();
			 }
		}
		pCFList = null;
		bDisplayRuleInfoByWholeSheet = false;
	}
	
    @Override
    protected EV$SHEET_EDIT_CFS_INFO clone()  throws CloneNotSupportedException 
    {
    	EV$SHEET_EDIT_CFS_INFO cloneData;
        cloneData = (EV$SHEET_EDIT_CFS_INFO)super.clone();        
        
        return cloneData; 
    }
};
