/*
 * Bridges native code to the split billing controller: initializeInstance hands the single eager
 * instance to native code through ndkInit. Each private show or hide method logs its own name at
 * level 16 and forwards to SplitBillingController. Methods returning int hand back the code of the
 * controller's result, so the native side receives a plain number rather than a Java object.
 */
package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ui.splitbilling.SplitBillingController;

/**
 * Proxy through which the native side shows the split billing UI.
 * All instances of this class are singletons.
 */
public class GDSplitBillingUI 
{
    /**
     * Standard singleton pattern for class.
     */
    private static final GDSplitBillingUI  instance          = new GDSplitBillingUI();
    /**
     * Read while the static instance is built at class load, so SplitBillingController.getInstance
     * runs as soon as this class is initialized.
     */
    private final SplitBillingController   controller        = SplitBillingController.getInstance();
    
    /**
     * Singleton accessed with this method.
     */
    public static GDSplitBillingUI getInstance()
    {
        return instance;
    }
    
    public static void initializeInstance() {
        GDSplitBillingUI.getInstance().ndkInit();
    }
    private native void ndkInit();
    
    /**
     * Private constructor leaves the static field as the only instance.
     */
    private GDSplitBillingUI() {}
    
    private void showTutorialView() {
        GDLog.log(16, "GDSplitBillingUI.showTutorialView()\n");
        controller.showTutorialView();
    }
    
    private int showNoDataPlanAlert() {
        GDLog.log(16, "GDSplitBillingUI.showNoDataPlanAlert()\n");
        // The controller's result must be non-null, or reading code throws NullPointerException.
        return controller.showNoDataPlanAlert().code;
    }
    
    private int showNoRoamingAlert() {
        GDLog.log(16, "GDSplitBillingUI.showNoRoamingAlert()\n");
        return controller.showNoRoamingAlert().code;
    }
    
    private int showRoamingDataLimitAlert() {
        GDLog.log(16, "GDSplitBillingUI.showRoamingDataLimitAlert()\n");
        return controller.showRoamingDataLimitAlert().code;
    }
    
    private void showRoamingDataBlockedAlert() {
        GDLog.log(16, "GDSplitBillingUI.showRoamingDataBlockedAlert()\n");
        controller.showRoamingDataBlockedAlert();
    }
    
    private int showDataLimitAlert() {
        GDLog.log(16, "GDSplitBillingUI.showDataLimitAlert()\n");
        return controller.showDataLimitAlert().code;
    }
    
    private void showDataPlanIcon() {
        GDLog.log(16, "GDSplitBillingUI.showDataPlanIcon()\n");
        controller.showDataPlanIcon();
    }
    
    private void hideDataPlanIcon() {
        GDLog.log(16, "GDSplitBillingUI.hideDataPlanIcon()\n");
        controller.hideDataPlanIcon();
    }
}
