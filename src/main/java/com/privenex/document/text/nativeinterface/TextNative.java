/*
 * Loads the EX_Engine7 native library when constructed and declares the three native entry points
 * that the TextInterface classes call.
 */
package com.privenex.document.text.nativeinterface;

public class TextNative {
	
	private TextInterface mInterface = null;
	
	TextNative(TextInterface inf) {
		System.loadLibrary("EX_Engine7");
		assert(mInterface == null);
		mInterface = inf;
		
	}

	native int IMakeImage(String inSrc);
    native boolean IStopPrint();
    native boolean ISetInitializeInfo(String szLicense, int nLicense, int nFontCacheSize);

}
