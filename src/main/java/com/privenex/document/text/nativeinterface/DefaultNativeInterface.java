/*
 * Concrete engine interface that TextInterface.getInstance builds, passing each call unchanged to
 * the TextNative native methods it inherits and returning their results.
 */
package com.privenex.document.text.nativeinterface;

final class DefaultNativeInterface extends TextInterface {
	
	protected DefaultNativeInterface() {
		super();
	}
	
	@Override
	public final int makeImage(String inSrc) {
        return textNative.IMakeImage(inSrc);
    }

	@Override
    public final boolean stopPrint() {
        return textNative.IStopPrint();
    }

	@Override
    public final boolean setInitializeInfo(String szLicense, int nLicense, int nFontCacheSize) {
        return textNative.ISetInitializeInfo(szLicense, nLicense, nFontCacheSize);
    }
}
