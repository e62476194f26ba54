package com.privenex.office.evengine;

public class EV$AUTO_TEXT_INFO implements Cloneable
{
    public static final int BORA_AUTOTEXT_ARRAY_LENGTH = 6;
    
    final EV owner;
    
    public EV$AUTO_TEXT_INFO(EV owner) 
    {
        this.owner = owner;
        // cText has 6 slots and cText2 one more, 7; every slot starts as null.
        cText 		= new String[BORA_AUTOTEXT_ARRAY_LENGTH];
        cText2 	= new String[BORA_AUTOTEXT_ARRAY_LENGTH+1];
    }
    
    void    clear()
    {
        // the text arrays keep their contents
    } //void    clear ()
    
    @Override
    protected EV$AUTO_TEXT_INFO clone() throws CloneNotSupportedException
    {
        EV$AUTO_TEXT_INFO obj = (EV$AUTO_TEXT_INFO)super.clone();
        // Every entry of both arrays must be non-null here, because new String(null) throws
        // NullPointerException.
        int i = 0;
        for(String str : cText)
        {
            obj.cText[i]  = new String(str);
            i++;
        }
        i = 0;
        for(String str2 : cText2)
        {
            obj.cText2[i] = new String(str2);
            i++;
        }
        
        return obj;
    } // EV$AUTO_TEXT_INFO clone()
    
    public String[] cText;      
    public String[] cText2;     
                                

} // EV$AUTO_TEXT_INFO
