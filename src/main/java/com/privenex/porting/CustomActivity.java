/*
 * Adds nothing to com.solmetro.gd.Activity; PLActivity extends it.
 */
package com.privenex.porting;

import com.solmetro.gd.Activity;

public class CustomActivity extends Activity{
}
