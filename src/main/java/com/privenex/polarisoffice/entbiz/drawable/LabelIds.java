/*
 * Maps the string resources effectLabel00 to effectLabel46 onto fields of the same names, 47 in
 * all, with two-digit numbers and no gaps. The fields are static final ints copied from R.string
 * when the class loads. The class is final, so callers read LabelIds.effectLabel07 exactly as
 * R.string.effectLabel07 and never make an instance. Unlike several entries in Ids, each field
 * name here matches its resource name letter for letter.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Strings that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class LabelIds {
    /**
     * No array or lookup method here ties a number to these fields. The two-digit suffix only
     * keeps them in sorted order, so 00 comes before 10.
     */
    public static final int effectLabel00 = R.string.effectLabel00;
    public static final int effectLabel01 = R.string.effectLabel01;
    public static final int effectLabel02 = R.string.effectLabel02;
    public static final int effectLabel03 = R.string.effectLabel03;
    public static final int effectLabel04 = R.string.effectLabel04;
    public static final int effectLabel05 = R.string.effectLabel05;
    public static final int effectLabel06 = R.string.effectLabel06;
    public static final int effectLabel07 = R.string.effectLabel07;
    public static final int effectLabel08 = R.string.effectLabel08;
    /**
     * From 09 to 10 the suffix stays two digits wide, so there is no effectLabel9, and
     * effectLabel10 follows effectLabel09.
     */
    public static final int effectLabel09 = R.string.effectLabel09;
    public static final int effectLabel10 = R.string.effectLabel10;
    public static final int effectLabel11 = R.string.effectLabel11;
    public static final int effectLabel12 = R.string.effectLabel12;
    public static final int effectLabel13 = R.string.effectLabel13;
    public static final int effectLabel14 = R.string.effectLabel14;
    public static final int effectLabel15 = R.string.effectLabel15;
    public static final int effectLabel16 = R.string.effectLabel16;
    public static final int effectLabel17 = R.string.effectLabel17;
    public static final int effectLabel18 = R.string.effectLabel18;
    public static final int effectLabel19 = R.string.effectLabel19;
    public static final int effectLabel20 = R.string.effectLabel20;
    public static final int effectLabel21 = R.string.effectLabel21;
    public static final int effectLabel22 = R.string.effectLabel22;
    public static final int effectLabel23 = R.string.effectLabel23;
    public static final int effectLabel24 = R.string.effectLabel24;
    public static final int effectLabel25 = R.string.effectLabel25;
    public static final int effectLabel26 = R.string.effectLabel26;
    public static final int effectLabel27 = R.string.effectLabel27;
    public static final int effectLabel28 = R.string.effectLabel28;
    public static final int effectLabel29 = R.string.effectLabel29;
    public static final int effectLabel30 = R.string.effectLabel30;
    public static final int effectLabel31 = R.string.effectLabel31;
    public static final int effectLabel32 = R.string.effectLabel32;
    public static final int effectLabel33 = R.string.effectLabel33;
    public static final int effectLabel34 = R.string.effectLabel34;
    public static final int effectLabel35 = R.string.effectLabel35;
    public static final int effectLabel36 = R.string.effectLabel36;
    public static final int effectLabel37 = R.string.effectLabel37;
    public static final int effectLabel38 = R.string.effectLabel38;
    public static final int effectLabel39 = R.string.effectLabel39;
    public static final int effectLabel40 = R.string.effectLabel40;
    public static final int effectLabel41 = R.string.effectLabel41;
    public static final int effectLabel42 = R.string.effectLabel42;
    public static final int effectLabel43 = R.string.effectLabel43;
    public static final int effectLabel44 = R.string.effectLabel44;
    public static final int effectLabel45 = R.string.effectLabel45;
    /**
     * effectLabel46 is the last label. Adding another needs a new string resource effectLabel47
     * and a field here, because a field that names a missing R.string entry does not compile.
     */
    public static final int effectLabel46 = R.string.effectLabel46;
}
