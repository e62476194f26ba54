package com.privenex.document.text.editsupport;

import com.privenex.document.text.control.EditCtrl;

/** SpeechSpan
 * 
 * Span for a text item.
 */
public final class SpeechSpan
{   
    /* Span attributes */
	private String text = "";
    private int offset = 0;
    private int length = 0;
    private boolean insertMode = true;
    private int repeatCount = 0;
    
    /* Accessible text editor. */
    private EditCtrl editCtrl = null;

	private int index = 0;
    
   /** Class constructor.
	* @param editCtrl instance.
	*/
	public SpeechSpan(EditCtrl editCtrl, int index, String text, int offset, int length, boolean insertMode, int repeatCount)
	{
        this.index = index; 
		this.editCtrl = editCtrl;
		this.text = text;
		this.offset = offset;
        this.length = length;
        this.insertMode = insertMode;
        this.repeatCount = repeatCount;
    }
	
   /** setOffset
	* 
	* Set offset.
    *
    * @param offset.
	*/
    public final void setOffset(int offset)
    {        
        //입력값은 해당 페이지 기준 위치. 절대좌표로 변환 한다.
    	this.offset = this.editCtrl.getPageTextSize(this.index) + offset;
    }

   /** setText
	* 
	* Set text.
    *
    * @param text
	*/
    public final void setText(String text)
    {
        this.text = text;
    }

   /** setInsertMode
	* 
	* Set insertMode.
    *
    * @param insertMode
	*/
    public final void setInsertMode(boolean insertMode)
    {
        this.insertMode = insertMode;
    }

   /** isInsertMode
	* 
	* Test for insertMode
    *
    * @return true of insert mode, else to remove mode.
	*/
    public final boolean isInsertMode()
    {
        return this.insertMode;
    }

   /** applyEdit
	* 
	* Applies the insertion or removal to the page.
    *
    * @return the page offset after the edit.
	*/
    public final int applyEdit()
    {
    	// Maps the absolute offset back to a page and a local offset. The page text window is
    	// loaded before it is written or removed.
    	int pageOffset = this.editCtrl.getPageLocalOffset(this.offset);
    	this.index = this.editCtrl.getPageOfOffset(this.offset);
    	
    	this.editCtrl.getPageTextWindow(this.index);
    	
		if (this.insertMode == true)
		{
			// Insert the text into the page.
			this.editCtrl.writeTextToPage(this.index, pageOffset, this.text);
			
			// An insert returns the position after the inserted text, using the length field
			// rather than text.length().
			pageOffset += this.length;
		}
		else 
		{
			int len = this.length;
			
			int pageStart = this.editCtrl.getPageStartPos(this.index);
			if (pageOffset != pageStart)
			{
				if (pageOffset < pageStart && pageOffset + len > pageStart) 
				{
					len -= pageStart - pageOffset;
					this.editCtrl.removePageText(this.index, pageOffset, pageStart);
				}						
			}
			
			// A removal returns the local start offset unchanged.
			this.editCtrl.removePageText(this.index, pageOffset, len + pageOffset);
		}
    	
        return pageOffset;
    }

   /** setLength
	* 
    * Set length.
	*
    * @param length
	*/
    public final void setLength(int length)
    {
        this.length = length;
    }

   /** getText
	* 
	* Get Text.
    *
    * @return text
	*/
    public final String getText()
    {
        return this.text;
    }

   /** getPosition
	* 
	* Get the page position of the span.
    *
    * @return the page position.
	*/
    public final int getPosition()
    {
    	// Computed from the stored absolute offset each time, so it follows later setOffset calls.
    	return this.editCtrl.getPageLocalOffset(this.offset);
    }

   /** getLength
	* 
	* Get Text length.
    *
    * @return text length.
	*/
    public final int getLength()
    {
        return this.length;
    }
    
   /** getIndex
	* 
	* Get page Index.
    *
    * @return page index.
	*/
    public final int getIndex()
    {
        return this.index;
    }
    
   /** getRepeatCount
	* 
	* Get repeat count.
    *
    * @return repeat count.
	*/
    public final int getRepeatCount()
    {
        return this.repeatCount;
    }
}
