package com.solmetro.gd.ndkproxy.ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadow of the container runtime's native split billing behind GDSplitBillingUI,
 * with the carrier's billing as a stand-in: the data plan is not paid for (no covered data)
 * unless a test sets it. On start-up the native side asks the billing: covered data shows the
 * data-plan icon; otherwise it asks the user through the no-data-plan alert, from its own thread
 * as native code does, and keeps the answer.
 */
@Implements(GDSplitBillingUI.class)
public class ShadowGDSplitBillingUI {
    private static volatile boolean dataPlanPaid;
    private static volatile Integer lastChoice;

    @RealObject
    private GDSplitBillingUI real;

    /** The billing's answer for the following start-ups. */
    public static void setDataPlanPaid(boolean paid) {
        dataPlanPaid = paid;
    }

    /** The code of the user's last choice, or null before the user answered. */
    public static Integer getLastChoice() {
        return lastChoice;
    }

    @Implementation
    protected void ndkInit() {
        lastChoice = null;
        Thread nativeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (dataPlanPaid) {
                    ReflectionHelpers.callInstanceMethod(real, "showDataPlanIcon");
                } else {
                    lastChoice = ReflectionHelpers.callInstanceMethod(real, "showNoDataPlanAlert");
                }
            }
        }, "split billing");
        nativeThread.setDaemon(true);
        nativeThread.start();
    }
}
