/*
 * Lists the vendor variants MdmVendorPolicy.vendor can hold; PLActivity, PLListActivity and
 * PLFragment branch on GOOD and AIRWATCH.
 */
package com.privenex.porting;

public enum MdmVendor
{
    DEFAULT,

    DEFAULT_SDK,

    ARUBA,
    APPSENSE,
    AVERAIL,
    AIRWATCH,
    CHECK_POINT,
    CITRIX,
    DEMO,
    DELL,
    EMC,
    FIBER_LINK,
    FIXMO,
    FUJI,
    SYNCHRONOS,
    GOOD,
    MARK_ANY,
    MC_LICENSE,
    MOBILEIRON,
    MOBILEIRON_DT,
    MOBILEIRON_TEST,
    MOBILEIRON_SDK,
    MOBILITY_LAB,
    MOKA_FIVE,
    SOFTCAMP,
    SYMANTEC,
    WORKSPOT,
    VARONIS,
    SENTEON,
    MOBILNET,
    SOPHOS,
    ORACLE,
    SDS,
    IBM, 
    K_OFFICE,
    FASOO,
    IONIC,
    VERADOCS
}
