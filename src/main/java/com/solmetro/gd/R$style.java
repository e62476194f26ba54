package com.solmetro.gd;

/**
 * Styles use type byte 0x0D. GDUIDefaultThemeButton is 2131558730, which is 0x7F0D014A.
 */
public final class R$style {
    /**
     * These entries run consecutively from 0x14A to 0x15B in the order declared.
     */
    public static final int GDUIDefaultThemeButton = 2131558730;
    public static final int GDUIDefaultThemeEditText = 2131558731;
    public static final int GDUIDefaultThemeEditText2 = 2131558732;
    public static final int GDUIRedEditText = 2131558733;
    public static final int GDUIEditText = 2131558734;
    public static final int GDButton = 2131558735;
    public static final int GDLargeButton = 2131558736;
    public static final int GDSplitBillingAlertButton = 2131558737;
    public static final int GDWaitingDialog = 2131558738;
    public static final int GDDialogActivity = 2131558739;
    public static final int GDFingerprintAlertTitleText = 2131558740;
    public static final int GDFingerprintAlertContentText = 2131558741;
    public static final int GDFingerprintIconText = 2131558742;
    public static final int GDFingerprintAlertButton = 2131558743;
    public static final int GDFingerprintOptionTitleText = 2131558744;
    public static final int GDFingerprintOptionContentText = 2131558745;
    public static final int GDFingerprintOptionItemText = 2131558746;
    public static final int GDFingerprintToggleButton = 2131558747;
}
