package com.privenex.document.text.nativeinterface;

public abstract class TextInterface
{
	
	/**
	 * A field initializer runs before any subclass constructor body, so each instance gets its own
	 * TextNative, and creating it loads the native library.
	 */
	protected TextNative textNative = new TextNative(this);

	protected static TextInterface instance = null;

    protected TextInterface()
    {
    }

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static TextInterface getInstance()
    {
    	if (instance == null)
    		instance = new DefaultNativeInterface();
        return instance;
    }

    /**
     * Docment Image 화일을 생성함
     * 
     * @param inSrc 이미지 Param
     */
    
    public int makeImage(String inSrc)
    {
    	return textNative.IMakeImage(inSrc);
    }

    /**
     * 인쇄를 중지시킴
     */

    public boolean stopPrint()
    {
        return textNative.IStopPrint();
    }
    
    /**
     * 초기화 정보 설정
     * 
     * @param szLicense License값
     * @param nLicense License 길이
     * @param nFontCacheSize 폰트 Cache 크기
     */
    public boolean setInitializeInfo(String szLicense, int nLicense, int nFontCacheSize)
    {
        return textNative.ISetInitializeInfo(szLicense, nLicense, nFontCacheSize);
    }

}
