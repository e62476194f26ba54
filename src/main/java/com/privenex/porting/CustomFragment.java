package com.privenex.porting;

import android.app.Fragment;

/**
 * Adds nothing to the platform Fragment; PLFragment builds on it, as the Custom activity types build
 * on the GD library activities.
 */
public class CustomFragment extends Fragment
{
}
