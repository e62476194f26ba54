/*
 * Holds a single shared state whose only data is a label, which stays null until setLabel is
 * called.
 */
package com.solmetro.gd.ui;

public final class DelegationSelectionState extends StateHolder {

    private static DelegationSelectionState instance = null;

    private String label = null;

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized DelegationSelectionState getInstance(){
        if (instance == null){
            instance = new DelegationSelectionState();
        }
        return instance;
    }

    public final void setLabel(String label){
        this.label = label;
    }

    public final String getLabel(){
        return label;
    }
}
