/*
 * Adds nothing to com.solmetro.gd.FragmentActivity; it only gives it this package's name.
 */
package com.privenex.porting;

import com.solmetro.gd.FragmentActivity;

public class CustomFragmentActivity extends FragmentActivity
{
}
