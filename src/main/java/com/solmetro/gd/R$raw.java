package com.solmetro.gd;

/**
 * Raw resources use type byte 0x06. gd_lib_version is entry 0, 0x7F060000.
 */
public final class R$raw {
    public static final int gd_lib_version = 2131099648;
    /**
     * Each locale file is its own resource with its own ID, so choosing a language happens in code
     * by ID. pt_br and pt_pt are separate entries.
     */
    public static final int localizable_strings_da = 2131099649;
    public static final int localizable_strings_de = 2131099650;
    public static final int localizable_strings_en = 2131099651;
    public static final int localizable_strings_es = 2131099652;
    public static final int localizable_strings_fr = 2131099653;
    public static final int localizable_strings_it = 2131099654;
    public static final int localizable_strings_ja = 2131099655;
    public static final int localizable_strings_nl = 2131099656;
    public static final int localizable_strings_pt_br = 2131099657;
    public static final int localizable_strings_pt_pt = 2131099658;
    public static final int localizable_strings_sv = 2131099659;
}
