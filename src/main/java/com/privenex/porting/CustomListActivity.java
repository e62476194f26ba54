/*
 * Adds nothing to com.solmetro.gd.ListActivity; PLListActivity extends it.
 */
package com.privenex.porting;

import com.solmetro.gd.ListActivity;

public class CustomListActivity extends ListActivity
{
}
