package com.privenex.office.evengine;

public class EV$EDIT implements Cloneable {

	public short nResultType;
	public short nPrimaryKey;
	public short nNative;
	public short nDataType;
	public String pData;	// 기본적인 형태의 데이터 ( like a clipboard )
	public String pText;	// 일반 텍스트
	public String pHTML;	// HTML 텍스트
	public String pImagePath;
	public String pNativePath;
	public String pNativeData;
	public String pThumbImagePath;
	public int nRetMode; 
	
	/**
	 * This is a void method, not a constructor. It runs only when called and only delegates to
	 * clear().
	 */
	void EDIT() {
		clear();
	}

	void clear() {
		nResultType	           = 0;
		nPrimaryKey            = 0;
		nNative		           = 0;
        nDataType     		   = 0;
        // String fields reset to null, not to empty strings, so readers must check for null.
        pData         	       = null;
        pText		           = null;
        pHTML			       = null;
        pImagePath		       = null;
        pNativePath		       = null;
        pNativeData            = null;
        pThumbImagePath        = null;
        nRetMode               = 0;
	}

	@Override
	protected EV$EDIT clone()
			throws CloneNotSupportedException {
		// Shallow copy: the clone shares every String with the original.
		EV$EDIT cloneEdit = (EV$EDIT)super.clone();
		return cloneEdit;
	}
}
