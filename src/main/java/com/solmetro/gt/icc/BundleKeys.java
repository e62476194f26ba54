package com.solmetro.gt.icc;

public class BundleKeys {
    private static final BundleKeys nullInstance = new NullBundleKeys();
    
    public static BundleKeys getInstance() {
        return nullInstance;
    }
    
    /**
     * Indicates whether the specified {@link Object} is a NullBundleKeys instance.
     * 
     * @param object The Object to test.
     * @return <b>true </b> if the specified {@link Object} is a NullBundleKeys instance, <b>false</b> otherwise.
     */
    public static boolean isNullInstance(Object object){
    	return (object instanceof NullBundleKeys);
    }
}
