package com.solmetro.gd.ui;

import android.app.Activity;

/**
 * Stand-in for the container runtime's own activity, which hosts its sign-in, unlock and block
 * screens. Nothing starts it here; the launcher only keeps its button off it.
 */
public class GDInternalActivity extends Activity {
}
