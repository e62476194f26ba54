package com.privenex.uxcontrol.uicontrol;

import android.app.DialogFragment;

/**
 * Dialog for creating a share of the checked files. The file lists hold a reference to it
 * (shareFragment / shareCreateFragment) but no screen builds it.
 */
public class UiShareCreateFragment extends DialogFragment {
}
