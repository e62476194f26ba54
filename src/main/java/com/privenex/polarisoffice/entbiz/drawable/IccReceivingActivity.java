/*
 * Exposes GDIccReceivingActivity unchanged under this app's package.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.solmetro.gd.GDIccReceivingActivity;

public class IccReceivingActivity extends GDIccReceivingActivity
{

}
