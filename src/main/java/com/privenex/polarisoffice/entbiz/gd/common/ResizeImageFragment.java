/*
 * Lets the user enter a new width and height for a selected object and returns them as whole
 * tenths of a centimetre. The sizes are shown in centimetres or, when a locale-dependent platform
 * check is on, in inches with a trailing inch mark. setupViews reads the launch extras, fills and
 * wires the fields, then calls updateRanges, whose bounds depend on the aspect lock and, for
 * tables, on two counts read from the editor engine. setOkEnabled turns OK on or off through the
 * tablet action bar or through the phone dialog's positive button. onActionBarEvent parses the
 * fields and hands the result to the activity, the document fragment or the host activity's dialog
 * hook. Sizes and the aspect check survive recreation through the saved-state bundle.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class ResizeImageFragment extends PLFragment implements View.OnClickListener, ActionBarListener {

    private TextView widthLabel;
    private TextView heightLabel;
    /**
     * Null until setupViews runs, which is why onPause and onSaveInstanceState test the fields
     * before use.
     */
    EditText widthEdit;
    EditText heightEdit;
    CheckBox aspectCheckBox;

    protected ActionBarManager actionBar;

    /**
     * Inclusive bounds read by validateInput and showRangeError, in the unit currently displayed;
     * only updateRanges sets them.
     */
    float minWidth;
    float minHeight;
    float maxWidth;
    float maxHeight;

    private Button presetButton1;
    private Button presetButton2;
    private Button presetButton3;
    private Button presetButton4;
    private Button presetButton5;
    private Button presetButton6;
    private Button presetButton7;
    private Button presetButton8;
    private Button presetButton9;
    private Button presetButton10;
    private Button presetButton11;
    private Button presetButton12;

    /**
     * The size the bounds are derived from, in the displayed unit. -1 in both means nothing is
     * loaded yet, so setupViews reads the intent; a value restored in onCreateView keeps it from
     * doing so.
     */
    float originalWidth = -1.0f;
    float originalHeight = -1.0f;
    boolean sizeEdited = false;
    private LinearLayout aspectLayout;
    String imageType = null;
    boolean sizeLocked = false;
    boolean sizeChecked = false;
    private Intent launchIntent = null;
    private AlertDialog dialog = null;
    /**
     * Minimum per count in centimetres for tables; updateRanges multiplies the two counts it reads
     * by these.
     */
    private final float tableCellWidth = 0.4f;
    private final float tableCellHeight = 0.4f;
    /**
     * Stays -1 until setupViews reads the doc_type extra (default 4), from which controlMode picks
     * the action bar and panel resources.
     */
    private int docType = -1;
    private DocType controlMode = DocType.eCOMMON;
    private boolean isTabletMode = false;
    private int requestCode;

    /**
     * Set in onStart. When true, sizes are shown in inches with a trailing inch mark, and every
     * parse strips that mark first.
     */
    boolean useInches = false;

    /**
     * Aspect check state carried across recreation: -1 when none is saved, 1 for checked, 0 for
     * unchecked.
     */
    private int savedChecked = -1;

    /**
     * Used only on phones, where the result goes to the document fragment or the host activity
     * instead of through setResult.
     */
    public final void setRequestCode(int code) {
        requestCode = code;
    }

    public ResizeImageFragment() {
    }

    public final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Source of the extras on phones; tablets read the activity's own intent instead, so a phone
     * caller must set this before setupViews.
     */
    public final void setLaunchIntent(Intent intent) {
        launchIntent = intent;
    }

    /**
     * Requires the fragment's view to exist. useInches must already be set, because it decides the
     * conversion, the field text and the length filters.
     */
    public final void setupViews() {
        Intent intent = launchIntent;
        if (DisplayUtil.isTablet(getActivity())) {
            intent = getActivity().getIntent();
        }

        imageType = intent.getStringExtra("type");
        // Skipped when onCreateView restored a size, since that size is already in the displayed
        // unit. Otherwise the extras are tenths of a centimetre, so 254 becomes 25.4 cm, or 10.00
        // inches.
        if (originalWidth == -1.0f && originalHeight == -1.0f) {
            originalWidth = intent.getIntExtra("width", 0) / 10.0f;
            originalHeight = intent.getIntExtra("height", 0) / 10.0f;
            if (useInches) {
                originalWidth /= 2.54f;
                originalHeight /= 2.54f;
            }
        }
        docType = intent.getIntExtra("doc_type", 4);
        controlMode = DocTypeResources.getTypeFromCode(docType);

        if (DisplayUtil.isTablet(getActivity())) {
            // The action bar exists only on tablets, and setOkEnabled relies on it there.
            actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.RESIZE_IMAGE, controlMode);
            actionBar.show();
        }

        if (DisplayUtil.isTablet(getActivity())) {
            isTabletMode = true;
        }
        LinearLayout layout;
        layout = (LinearLayout) getView().findViewById(ViewIds.resize_image_keypad_frame);

        // Each label format takes the unit name; the inch name is lowercased, while the centimetre
        // name is used as given.
        String widthText = getResources().getString(StringIds.resize_image_width_format);
        String heightText = getResources().getString(StringIds.resize_image_height_format);
        widthLabel = (TextView) getView().findViewById(ViewIds.resize_image_width_label);
        heightLabel = (TextView) getView().findViewById(ViewIds.resize_image_height_label);

        if (useInches) {

            widthLabel.setText(String.format(widthText, getResources().getString(StringIds.unit_inches).toLowerCase()));
            heightLabel.setText(String.format(heightText, getResources().getString(StringIds.unit_inches).toLowerCase()));

        } else {
            widthLabel.setText(String.format(widthText, getResources().getString(StringIds.unit_centimeters)));
            heightLabel.setText(String.format(heightText, getResources().getString(StringIds.unit_centimeters)));
        }

        widthEdit = (EditText) getView().findViewById(ViewIds.resize_image_width_edit);
        heightEdit = (EditText) getView().findViewById(ViewIds.resize_image_height_edit);

        // The on-screen keypad is only shown on tablets
        if (!isTabletMode) {
            layout.setVisibility(View.GONE);
        }
        if (isTabletMode) {
            // On tablets both fields get touch listeners bound to this fragment; the focus
            // listener on height is set in both modes.
            widthEdit.setOnTouchListener(new ResizeImageFocusTouchListener(this));
        }
        // matches needs the whole string to be multi. For that type both fields start empty, so OK
        // starts disabled below.
        if (!imageType.matches("multi")) {
            if (useInches) {
                // In inches the caret goes before the trailing inch mark, hence length minus one.
                widthEdit.setText(String.format(Locale.US, "%.2f", originalWidth) + "\"");
                widthEdit.setSelection(widthEdit.getText().toString().length() - 1);
            } else {
                widthEdit.setText(String.format(Locale.US, "%.1f", originalWidth));
                widthEdit.setSelection(widthEdit.getText().toString().length());
            }
        }

        // The watcher is added after the initial text, so filling the field does not reach it.
        widthEdit.addTextChangedListener(sizeTextWatcher);

        if (isTabletMode) {
            heightEdit.setOnTouchListener(new ResizeImageSecondFieldTouchListener(this));
        }
        heightEdit.setOnFocusChangeListener(new ResizeImageFocusChangeListener(this));
        if (!imageType.matches("multi")) {
            if (useInches) {
                heightEdit.setText(String.format(Locale.US, "%.2f", originalHeight) + "\"");
                heightEdit.setSelection(heightEdit.getText().toString().length() - 1);
            } else {
                heightEdit.setText(String.format(Locale.US, "%.1f", originalHeight));
                heightEdit.setSelection(heightEdit.getText().toString().length());
            }
        }
        heightEdit.addTextChangedListener(sizeTextWatcher);

        presetButton1 = (Button) getView().findViewById(ViewIds.resize_image_key_1);
        presetButton2 = (Button) getView().findViewById(ViewIds.resize_image_key_2);
        presetButton3 = (Button) getView().findViewById(ViewIds.resize_image_key_3);
        presetButton4 = (Button) getView().findViewById(ViewIds.resize_image_key_4);
        presetButton5 = (Button) getView().findViewById(ViewIds.resize_image_key_5);
        presetButton6 = (Button) getView().findViewById(ViewIds.resize_image_key_6);
        presetButton7 = (Button) getView().findViewById(ViewIds.resize_image_key_7);
        presetButton8 = (Button) getView().findViewById(ViewIds.resize_image_key_8);
        presetButton9 = (Button) getView().findViewById(ViewIds.resize_image_key_9);
        presetButton10 = (Button) getView().findViewById(ViewIds.resize_image_key_10);
        presetButton11 = (Button) getView().findViewById(ViewIds.keypad_key_11);
        presetButton12 = (Button) getView().findViewById(ViewIds.keypad_key_12);

        presetButton1.setOnClickListener(presetClickListener);
        presetButton2.setOnClickListener(presetClickListener);
        presetButton3.setOnClickListener(presetClickListener);
        presetButton4.setOnClickListener(presetClickListener);
        presetButton5.setOnClickListener(presetClickListener);
        presetButton6.setOnClickListener(presetClickListener);
        presetButton7.setOnClickListener(presetClickListener);
        presetButton8.setOnClickListener(presetClickListener);
        presetButton9.setOnClickListener(presetClickListener);
        presetButton10.setOnClickListener(presetClickListener);
        presetButton11.setOnClickListener(presetClickListener);
        presetButton12.setOnClickListener(presetClickListener);

        // Only empty fields disable OK here; the range check is left to validateInput.
        if (widthEdit.getText().toString().length() == 0 || heightEdit.getText().toString().length() == 0) {
            setOkEnabled(false);
        } else {
            setOkEnabled(true);
        }

        aspectLayout = (LinearLayout) getView().findViewById(ViewIds.resize_image_aspect_frame);
        aspectCheckBox = (CheckBox) getView().findViewById(ViewIds.resize_image_aspect_check);
        DocTypeResources.setCheckBoxIconByCode(aspectCheckBox, docType);
        aspectCheckBox.setOnClickListener(checkClickListener);

        // table hides the aspect option, image or etc starts checked, and line starts unchecked
        // and cannot be changed.
        if (imageType.matches("table")) {
            aspectLayout.setVisibility(View.GONE);
        } else if (imageType.contains("image") || imageType.contains("etc")) {
            aspectCheckBox.setChecked(true);
        }
        else if (imageType.contains("line")) {
            aspectCheckBox.setChecked(false);
            aspectCheckBox.setEnabled(false);
        }

        // The extra then sets the checked state for every type, replacing the type default; a line
        // stays disabled.
        boolean noChange = intent.getBooleanExtra("isNoChangeAspect", false);
        aspectCheckBox.setChecked(noChange);

        // Restore the check state saved before recreation
        if (savedChecked != -1) {
            final boolean checked = savedChecked == 1;
            aspectCheckBox.setChecked(checked);
        }

        // Must follow the checkbox setup, because updateRanges reads its checked state.
        updateRanges();

        InputFilter[] filters = new InputFilter[1];
        // Length caps come from each maximum printed with two decimals: 55.8 gives 55.80, five
        // characters. Inches add one for the mark, so 21.97 allows six.
        int length1 = String.format("%.2f", maxWidth).length();
        int length2 = String.format("%.2f", maxHeight).length();
        if (useInches) {
            length1++;
            length2++;
        }
        filters[0] = new InputFilter.LengthFilter(length1);

        widthEdit.setFilters(filters);

        filters[0] = new InputFilter.LengthFilter(length2);

        heightEdit.setFilters(filters);

        int backgroundId = DocTypeResources.getPanelRes(controlMode);
        widthEdit.setBackgroundResource(backgroundId);
        heightEdit.setBackgroundResource(backgroundId);

    }

    /**
     * Enables OK only when both values parse and fall inside the inclusive ranges. A parse failure
     * disables OK without a range check.
     */
    final void validateInput() {
        // Check that width and height are within range.
        float intValue1 = 0;
        float intValue2 = 0;

        // An empty field also throws NumberFormatException, so clearing either field disables OK.
        try {
            if (useInches) {
                String width = widthEdit.getText().toString();
                String height = heightEdit.getText().toString();

                if (width.endsWith("\"")) {
                    width = width.substring(0, width.length() - 1);
                }
                if (height.endsWith("\"")) {
                    height = height.substring(0, height.length() - 1);
                }
                intValue1 = Float.valueOf(width);
                intValue2 = Float.valueOf(height);

            } else {
                intValue1 = Float.valueOf(widthEdit.getText().toString());
                intValue2 = Float.valueOf(heightEdit.getText().toString());
            }
        } catch (NumberFormatException e) {
            setOkEnabled(false);
            return;
        }

        // With the default centimetre limits, 0.2 and 55.8 pass, while 0.1 or 55.9 disables OK.
        boolean widthValid = (intValue1 >= minWidth && intValue1 <= maxWidth) ? true : false;
        boolean heightValid = (intValue2 >= minHeight && intValue2 <= maxHeight) ? true : false;

        if (widthValid && heightValid) {
            setOkEnabled(true);
        } else {
            setOkEnabled(false);
        }

    }

    /**
     * Shows the bounds of the chosen side in a centred toast, then re-validates so OK matches the
     * current text.
     */
    void showRangeError(boolean isWidth) {
        Resources res = getResources();
        String toast = res.getString(StringIds.resize_image_range_error);

        if (toast != null) {
            if (isWidth) {
                ToastHelper.instance.showCenteredText(getActivity(),String.format(toast, minWidth, maxWidth));
            } else {
                ToastHelper.instance.showCenteredText(getActivity(),String.format(toast, minHeight, maxHeight));
            }
        }
        validateInput();
    }

    /**
     * Recomputes all four bounds from the original size, the aspect check, imageType and
     * useInches. Call it again when any of these change.
     */
    final void updateRanges() {
        // With the aspect lock, the limits follow the original ratio, so the longer side can still
        // reach 55.8 and the shorter side can still reach 0.2. For example, 10 x 20 cm gives
        // maxWidth 27.9.
        if (aspectCheckBox.isChecked()) {
            // The shorter side's maximum and the longer side's minimum are scaled so that both
            // sides reach their limits together; for 10 x 20 cm, minHeight is 20 * 0.2 / 10 = 0.4.
            // Equal sides take the else branch, where both ranges come out as 0.2 to 55.8.
            if (originalWidth < originalHeight) {
                // Inch bounds are computed in centimetres and then divided by 2.54, so the 27.9 cm
                // width maximum becomes 10.98 after the rounding below.
                if (useInches) {
                    minWidth = 0.2f / 2.54f;
                    maxWidth = (float) ((originalWidth * 55.8f / originalHeight) / 2.54);
                    minWidth = 0.2f / 2.54f;

                    maxHeight = 55.8f / 2.54f;
                    minHeight = (float) ((originalHeight * 0.2f / originalWidth) / 2.54);
                    maxHeight = 55.8f / 2.54f;
                } else {
                    minWidth = 0.2f;
                    // The centimetre bound follows the original ratio.
                    maxWidth = originalWidth * 55.8f / originalHeight;
                    minWidth = 0.2f;

                    maxHeight = 55.8f;
                    minHeight = originalHeight * 0.2f / originalWidth;
                    maxHeight = 55.8f;
                }
            } else {
                if (useInches) {
                    minHeight = 0.2f / 2.54f;
                    maxHeight = (float) ((originalHeight * 55.8f / originalWidth) / 2.54);
                    minHeight = 0.2f / 2.54f;

                    maxWidth = 55.8f / 2.54f;
                    minWidth = (float) ((originalWidth * 0.2f / originalHeight) / 2.54);
                    maxWidth = 55.8f / 2.54f;
                } else {
                    minHeight = 0.2f;
                    maxHeight = originalHeight * 55.8f / originalWidth;
                    minHeight = 0.2f;

                    maxWidth = 55.8f;
                    minWidth = originalWidth * 0.2f / originalHeight;
                    maxWidth = 55.8f;
                }
            }
        } else {
            if (useInches) {
                minHeight = 0.2f / 2.54f;
                minWidth = 0.2f / 2.54f;
                maxHeight = 55.8f / 2.54f;
                maxWidth = 55.8f / 2.54f;
            } else {
                minHeight = 0.2f;
                minWidth = 0.2f;
                maxHeight = 55.8f;
                maxWidth = 55.8f;
            }
        }

        // Tables replace only the two minimums: index 1 of the filled array scales the width and
        // index 0 the height, 0.4 cm each. Counts of 3 and 5 therefore give minHeight 1.2 and
        // minWidth 2.0 cm, and the maximums stay as computed above.
        if (imageType.matches("table")) {
            int[] iRowColInfo = new int[2];
            EvInterface.getInterface().IGetCurrentTableMaxRowColInfo_Editor(iRowColInfo);

            if (useInches) {
                minWidth = (float) (iRowColInfo[1] * tableCellWidth / 2.54);

                minHeight = (float) (iRowColInfo[0] * tableCellHeight / 2.54);
            } else {
                minWidth = iRowColInfo[1] * tableCellWidth;
                minHeight = iRowColInfo[0] * tableCellHeight;
            }
        }
        // Inch bounds are rounded half up to two decimals, for example 0.2/2.54 = 0.0787 becomes
        // 0.08 and 55.8/2.54 = 21.968 becomes 21.97. The height bounds are rounded the same
        // way.
        if (useInches) {
            BigDecimal bigDecimal = new BigDecimal(minWidth);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            minWidth = bigDecimal.floatValue();
            minHeight = new BigDecimal(minHeight).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            bigDecimal = new BigDecimal(maxWidth);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            maxWidth = bigDecimal.floatValue();
            maxHeight = new BigDecimal(maxHeight).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /**
     * Tablets switch the action bar button by event. Phones switch the dialog's positive button,
     * and nothing happens when no dialog is set or it has no such button yet.
     */
    final void setOkEnabled(boolean value) {
        if (value) {
            if (DisplayUtil.isTablet(getActivity())) {
                actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
            } else {
                if (dialog != null) {
                    if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            }
        } else {
            if (DisplayUtil.isTablet(getActivity())) {
                actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
            } else {
                if (dialog != null) {
                    if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            }
        }

    }


    @Override
    public void onActionBarEvent(int actionIndex) {
        Intent result = new Intent();
        int iResultWidth = 0;
        int iResultHeight = 0;
        boolean noChange = aspectCheckBox.isChecked();
        // On a parse failure the width range toast is shown and no result is returned.
        try {
            float fResultWidth = 1.0f;
            float fResultHeight = 1.0f;
            if (useInches) {
                String width = widthEdit.getText().toString();
                String height = heightEdit.getText().toString();
                if (width.endsWith("\"")) {
                    width = width.substring(0, width.length() - 1);
                }
                if (height.endsWith("\"")) {
                    height = height.substring(0, height.length() - 1);
                }
                fResultWidth = Float.valueOf(width);
                fResultHeight = Float.valueOf(height);

                // Results are rounded to whole tenths of a centimetre: 10.00 inches gives 254, and
                // in the branch below 12.34 cm gives 123.
                iResultWidth = Math.round((float) (fResultWidth * 2.54 * 10));
                iResultHeight = Math.round((float) (fResultHeight * 2.54 * 10));
            } else {
                iResultWidth = Math.round(Float.valueOf(widthEdit.getText().toString()) * 10);
                iResultHeight = Math.round(Float.valueOf(heightEdit.getText().toString()) * 10);
            }
            result.putExtra("width", iResultWidth);
            result.putExtra("height", iResultHeight);
            result.putExtra("isNoChangeAspect", noChange);
        } catch (NumberFormatException e) {
            showRangeError(true);
            return;
        }

        result.putExtra("type", imageType);

        // Tablets hand the result to the hosting activity and close it. Phones deliver it in place
        // with the stored requestCode, to the fragment at document_fragment when there is one,
        // otherwise to the host activity's dialog hook.
        if (DisplayUtil.isTablet(getActivity())) {
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        } else {
            DocumentFragment topFragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.document_fragment);
            if (topFragment != null) {
                topFragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
            } else {
                ((CommonActivity) getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, result);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Field initializers run before the constructor body; each listener receives this fragment.
     */
    private final View.OnClickListener checkClickListener = new ResizeImageQuoteClickListener(this);
    private final View.OnClickListener presetClickListener = new ResizeImageKeypadClickListener(this);
    TextWatcher sizeTextWatcher = new ResizeImageTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before setupViews, so a restored size stops it from re-reading the intent sizes,
        // and the saved check state overrides the extra's value.
        if (savedInstanceState != null) {
            originalWidth = savedInstanceState.getFloat("width", -1.0f);
            originalHeight = savedInstanceState.getFloat("height", -1.0f);
            savedChecked = savedInstanceState.getInt("checked", -1);
        }
        return inflater.inflate(LayoutIds.resize_image_fragment, container, false);
    }

    @Override
    public void onPause() {
        // The fields are null until setupViews has run.
        if (widthEdit != null) {
            InputMethodHelper.hideSoftInput(getActivity(), widthEdit.getWindowToken());
        }
        if (heightEdit != null) {
            InputMethodHelper.hideSoftInput(getActivity(), heightEdit.getWindowToken());
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Sizes are saved in the unit currently displayed, with any inch mark stripped. A field
        // that is empty or not set up yet keeps the loaded size.
        float fResultWidth = originalWidth;
        float fResultHeight = originalHeight;

        if (widthEdit != null && heightEdit != null) {
            try {
                if (useInches) {
                    String width = widthEdit.getText().toString();
                    String height = heightEdit.getText().toString();

                    if (width.endsWith("\"")) {
                        width = width.substring(0, width.length() - 1);
                    }
                    if (height.endsWith("\"")) {
                        height = height.substring(0, height.length() - 1);
                    }
                    fResultWidth = Float.valueOf(width);
                    fResultHeight = Float.valueOf(height);
                } else {
                    fResultWidth = Float.valueOf(widthEdit.getText().toString());
                    fResultHeight = Float.valueOf(heightEdit.getText().toString());
                }
            } catch (NumberFormatException e) {
                // The loaded size is kept for a field that does not parse.
            }
        }

        // These come back through onCreateView as originalWidth and originalHeight, so after
        // recreation the last entered size becomes the base for the aspect-locked bounds.
        outState.putFloat("width", fResultWidth);
        outState.putFloat("height", fResultHeight);

        if (aspectCheckBox == null) {
            // Keep the check state restored earlier, if any.
        } else if (aspectCheckBox.isChecked()) {
            savedChecked = 1;
        } else {
            savedChecked = 0;
        }

        // -1 is written when no checkbox exists and nothing was restored earlier.
        outState.putInt("checked", savedChecked);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set on every start, before setupViews, since it fixes the unit used for conversion and
        // display.
        useInches = PlatformUtil.isFeatureEnabledForLocale(getActivity());
        // On tablets, setupViews runs when the view's width field is not the stored one, which
        // covers the first start and a newly created view. Phones do not call it here.
        if (DisplayUtil.isTablet(getActivity()) && getView().findViewById(ViewIds.resize_image_width_edit) != widthEdit) {
            setupViews();
        }
    }
}
