/*
 * Holds one lazily created engine: getInstance uses double-checked locking on a volatile field, so
 * concurrent first calls build a single DefaultDocumentEngine. getDocCategory is re-exposed here
 * as public and final.
 */
package com.privenex.engine.api;

/**
 * DocumentEngine provides the shared engine instance.<br>
 */
public abstract class DocumentEngine extends DocumentTypeHelper {
	private static volatile DocumentEngine	instance;
	
	DocumentEngine(){}
	
	public static DocumentEngine getInstance()
    {
		if(instance == null) {
			synchronized(DocumentEngine.class) {
				if(instance == null) {
					instance = new DefaultDocumentEngine();
				}
			}
		}
        return instance;
    }
	
	@Override
	public final int getDocCategory(){
		return super.getDocCategory();
	}
}
