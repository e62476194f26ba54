package com.privenex.office.evengine;

public class EV$BULLET_TYPE implements Cloneable
{
    /**
     * One item per bullet depth, nine levels.
     */
    public EV$BULLET_TYPE$BULLETITEM_INFO[]    sBulletItem = new EV$BULLET_TYPE$BULLETITEM_INFO[9];//9:bulletDepth 

    public int  nOutlineNumer;                              
    public int  nBulletDepth;                               
    
    final EV owner;
    
    public EV$BULLET_TYPE(EV owner)// constructure
    {
        this.owner = owner;
        // Fills every slot so clear() and clone() can call each item without null checks.
        for(int i=0; i<sBulletItem.length; ++i)
        	{
        	sBulletItem[i] = new EV$BULLET_TYPE$BULLETITEM_INFO(this);
        	}
    }
    
    void    clear()
    {
        nOutlineNumer = 0;
        nBulletDepth = 0;
        
        // The array is public and may have been replaced with null.
        if(sBulletItem == null)
        	return;
        
        for(EV$BULLET_TYPE$BULLETITEM_INFO obj : sBulletItem)
        	obj.clear();
    }
    
    @Override
    protected EV$BULLET_TYPE clone() throws CloneNotSupportedException
    {
        EV$BULLET_TYPE obj = (EV$BULLET_TYPE)super.clone();
        // Expects all nine entries to be non-null.
        for(int i=0; i<sBulletItem.length; ++i)
        {
            obj.sBulletItem[i] = (EV$BULLET_TYPE$BULLETITEM_INFO) sBulletItem[i].clone();
        }
        return obj;
    } //EV$BULLET_TYPE clone()
    
}// EV$BULLET_TYPE
