package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_OPTION implements Cloneable {
	public boolean bFooterLinkedToPreviousSection;
	public boolean bHeaderLinkedToPreviousSection;
	public boolean bOptionDifferentFirstPage;
	public boolean bOptionDifferentOddEvenPage;
	public boolean bOptionShowDocumentText;
	public boolean bOptionShowPageNumber;
	public int nTargetPageNum;
	final EV outer;

	void clear() {
		nTargetPageNum = 0;
		bOptionShowPageNumber = false;
		bFooterLinkedToPreviousSection = false;
		bHeaderLinkedToPreviousSection = false;
		bOptionDifferentOddEvenPage = false;
		bOptionDifferentFirstPage = false;
		// Show-document-text resets to true, not false, the same default the constructor sets.
		bOptionShowDocumentText = true;
	}

	/**
	 * Every field is a primitive, so the field-by-field clone fully separates the copies.
	 */
	protected EV$HEADER_FOOTER_OPTION clone() throws CloneNotSupportedException {
			return (EV$HEADER_FOOTER_OPTION) super.clone();	
	}

    public EV$HEADER_FOOTER_OPTION(EV outer){
        this.outer = outer;
		bOptionShowDocumentText = true;
	}
}
