/*
 * A pen options panel that inflates pencil, highlighter and ruler tabs, six preset size buttons, a
 * size seek bar, twelve color swatches and a stroke preview. It keeps a size and a color for each
 * of four modes: 0 pencil, 1 highlighter, 2 ink and 3 ruler. Listener classes in this package
 * write its package-private fields directly and call back into setPenSize, setPenColor,
 * updateSizeSelection and markSelectedColor. Colors persist in the "PENMODE" shared preferences
 * under one key per mode. configure or restoreMode must run before setPenMode or a tab click,
 * because only they assign preferences. setStyleType must come before them.
 */
package com.privenex.common.widget.marker;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.privenex.base.FragmentListener;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.ConfigurationChangeListener;
import com.privenex.office.evengine.E.EV_PEN_MODE;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;

public class PenDrawOptionsView extends LinearLayout implements FragmentListener, ConfigurationChangeListener, EV_PEN_MODE {
    final private int defaultMode = 1;
    /**
     * Holds the current mode (0 pencil, 1 highlighter, 2 ink, 3 ruler), which picks the size field
     * and preference key that the shared methods use.
     */
    int penMode = 0;
    /**
     * The current mode's stroke width, mirrored into the preview and the seek bar. The per-mode
     * fields below keep each mode's last width so that a mode switch restores it.
     */
    int penSize = 1;
    private int inkSize = 31;
    int highlighterSize = 31;
    int rulerSize = 5;
    int pencilSize = 5;
    /**
     * Compared exactly, as an int, against each preset's fill color to find which swatch counts as
     * selected.
     */
    int penColor = 0xFF0000;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch or stopTracking.
     */
    boolean tracking = false;
    /**
     * Assigned only after initViews returns, which is why initViews uses getContext() instead.
     */
    private Context context = null;
    /**
     * Chooses the drawables in applyStyleResources and is passed to the color picker. It only
     * takes effect when configure or restoreMode runs afterwards.
     */
    DocType styleType = DocType.eCOMMON;

    MarkerPreviewImageView previewView = null;
    private LinearLayout sizeLayout = null;
    ImageView pencilTab = null;
    ImageView highlighterTab = null;
    ImageView rulerTab = null;
    private SeekBar sizeSeekBar = null;
    ImageView firstSizeButton = null;
    ImageView secondSizeButton = null;
    ImageView thirdSizeButton = null;
    ImageView fourthSizeButton = null;
    ImageView fifthSizeButton = null;
    ImageView sixthSizeButton = null;
    private MarkerColorImageView colorSwatch1 = null;
    private MarkerColorImageView colorSwatch2 = null;
    private MarkerColorImageView colorSwatch3 = null;
    private MarkerColorImageView colorSwatch4 = null;
    private MarkerColorImageView colorSwatch5 = null;
    private MarkerColorImageView colorSwatch6 = null;
    private MarkerColorImageView colorSwatch7 = null;
    private MarkerColorImageView colorSwatch8 = null;
    private MarkerColorImageView colorSwatch9 = null;
    private MarkerColorImageView colorSwatch10 = null;
    private MarkerColorImageView colorSwatch11 = null;
    MarkerColorImageView customColorSwatch = null;
    /**
     * Set through onFragmentSelected. When present, the color picker is started from it rather
     * than from the activity.
     */
    Fragment fragment;
    /**
     * Null until configure or restoreMode runs; saveColor writes nothing while it is null.
     */
    SharedPreferences preferences;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view.
     */
    Handler handler = new PenDrawHandler(this);

    /**
     * Field initializers run after super(context) and before the constructor body, so these
     * listeners already exist when initViews attaches them. One instance of each serves all views
     * of its kind and tells them apart by identity.
     */
    private OnClickListener sizeClickListener = new SizeButtonListener(this);
    private OnClickListener modeClickListener = new PenModeTabListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SizeSeekBarListener(this);
    private OnClickListener colorClickListener = new ColorSwatchListener(this);

    public PenDrawOptionsView(Context context) {
        super(context);

        initViews();
        this.context = context;
    }

    public PenDrawOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        this.context = context;
    }

    /**
     * Updates the preview, the current size and the seek bar, then re-marks the size buttons and
     * stores the width for the current mode. setProgress also fires SizeSeekBarListener when the
     * value changes, and that listener repeats the same work. For example, setPenSize(14) ends
     * with penSize 14 and the second button selected either way.
     */
    final void setPenSize(int size) {
        this.previewView.setStrokeWidth(size);
        this.penSize = size;
        this.sizeSeekBar.setProgress(size);
        updateSizeSelection();
    }

    /**
     * Writes the color under the current mode's key, so penMode must already hold the mode the
     * color belongs to. Nothing is written before preferences is assigned or for a mode outside 0
     * to 3. commit writes synchronously.
     */
    final void saveColor(int color) {
        SharedPreferences.Editor editor;
        if (this.preferences != null) {
            editor = this.preferences.edit();
            switch (this.penMode) {
                case 0:
                    editor.putInt("pencle_type", color);
                    editor.commit();
                    break;

                case 1:
                    editor.putInt("highlighter_type", color);
                    editor.commit();
                    break;

                case 2:
                    editor.putInt("ink_type", color);
                    editor.commit();
                    break;

                case 3:
                    editor.putInt("ruler_type", color);
                    editor.commit();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Full alpha on the 0 to 255 scale, used for every mode except the highlighter.
     */
    public static int getOpaqueAlpha() {
        return 255;
    }

    private void initViews() {
        // The layout is inflated with no parent and added as the only child, so the findViewById
        // calls below search its tree. Each lookup is cast, so the layout must contain every id
        // with a matching view class.
        LinearLayout view = (LinearLayout)LayoutInflater.from(getContext()).inflate(LayoutIds.penDrawOptions, null);
        addView(view);

        previewView = (MarkerPreviewImageView)this.findViewById(ViewIds.penPreview);
        previewView.setOnClickListener(modeClickListener);

        sizeSeekBar = (SeekBar)this.findViewById(ViewIds.sizeSeekBar);
        sizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        sizeLayout = (LinearLayout)this.findViewById(ViewIds.sizeLayout);
        if (penMode == 2) {
            sizeLayout.setVisibility(8);
        }

        pencilTab = (ImageView)this.findViewById(ViewIds.pencilTab);
        pencilTab.setOnClickListener(modeClickListener);

        highlighterTab = (ImageView)this.findViewById(ViewIds.highlighterTab);
        highlighterTab.setOnClickListener(modeClickListener);

        rulerTab = (ImageView)this.findViewById(ViewIds.rulerTab);
        rulerTab.setOnClickListener(modeClickListener);

        firstSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton1);
        firstSizeButton.setOnClickListener(sizeClickListener);
        secondSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton2);
        secondSizeButton.setOnClickListener(sizeClickListener);
        thirdSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton3);
        thirdSizeButton.setOnClickListener(sizeClickListener);
        fourthSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton4);
        fourthSizeButton.setOnClickListener(sizeClickListener);
        fifthSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton5);
        fifthSizeButton.setOnClickListener(sizeClickListener);
        sixthSizeButton = (ImageView)this.findViewById(ViewIds.sizeButton6);
        sixthSizeButton.setOnClickListener(sizeClickListener);

        colorSwatch1 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch1);
        colorSwatch1.setOnClickListener(colorClickListener);
        colorSwatch2 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch2);
        colorSwatch2.setOnClickListener(colorClickListener);
        colorSwatch3 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch3);
        colorSwatch3.setOnClickListener(colorClickListener);
        colorSwatch4 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch4);
        colorSwatch4.setOnClickListener(colorClickListener);
        colorSwatch5 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch5);
        colorSwatch5.setOnClickListener(colorClickListener);
        colorSwatch6 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch6);
        colorSwatch6.setOnClickListener(colorClickListener);
        colorSwatch7 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch7);
        colorSwatch7.setOnClickListener(colorClickListener);
        colorSwatch8 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch8);
        colorSwatch8.setOnClickListener(colorClickListener);
        colorSwatch9 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch9);
        colorSwatch9.setOnClickListener(colorClickListener);
        colorSwatch10 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch10);
        colorSwatch10.setOnClickListener(colorClickListener);
        colorSwatch11 = (MarkerColorImageView)this.findViewById(ViewIds.colorSwatch11);
        colorSwatch11.setOnClickListener(colorClickListener);
        customColorSwatch = (MarkerColorImageView)this.findViewById(ViewIds.customColorSwatch);
        customColorSwatch.setOnClickListener(colorClickListener);

        // Preset fills come from color resources. getSelectedColorView compares penColor against
        // exactly these values.
        colorSwatch1.setFillColor(this.getResources().getColor(ColorIds.swatchColor1));
        colorSwatch2.setFillColor(this.getResources().getColor(ColorIds.swatchColor2));
        colorSwatch3.setFillColor(this.getResources().getColor(ColorIds.swatchColor3));
        colorSwatch4.setFillColor(this.getResources().getColor(ColorIds.swatchColor4));
        colorSwatch5.setFillColor(this.getResources().getColor(ColorIds.swatchColor5));
        colorSwatch6.setFillColor(this.getResources().getColor(ColorIds.swatchColor6));
        colorSwatch7.setFillColor(this.getResources().getColor(ColorIds.swatchColor7));
        colorSwatch8.setFillColor(this.getResources().getColor(ColorIds.swatchColor8));
        colorSwatch9.setFillColor(this.getResources().getColor(ColorIds.swatchColor9));
        colorSwatch10.setFillColor(this.getResources().getColor(ColorIds.swatchColor10));
        colorSwatch11.setFillColor(this.getResources().getColor(ColorIds.swatchColor11));
        // The custom swatch gets a bitmap instead of a fill, so a color only ever selects it
        // through the fallback in getSelectedColorView.
        customColorSwatch.setBitmapDrawable((BitmapDrawable)this.getResources().getDrawable(DrawableIds.customColorSwatch));

        this.setFocusable(true);
    }

    /**
     * Leaves at most one size button selected. Only the six preset widths match a case, so a seek
     * bar width between presets, such as 20, leaves every button unselected.
     */
    final void updateSizeSelection() {
        this.firstSizeButton.setSelected(false);
        this.secondSizeButton.setSelected(false);
        this.thirdSizeButton.setSelected(false);
        this.fourthSizeButton.setSelected(false);
        this.fifthSizeButton.setSelected(false);
        this.sixthSizeButton.setSelected(false);

        switch (penSize) {
            case 5:
                this.firstSizeButton.setSelected(true);
                break;
            case 14:
                this.secondSizeButton.setSelected(true);
                break;
            case 23:
                this.thirdSizeButton.setSelected(true);
                break;
            case 31:
                this.fourthSizeButton.setSelected(true);
                break;
            case 40:
                this.fifthSizeButton.setSelected(true);
                break;
            case 50:
                this.sixthSizeButton.setSelected(true);
                break;
            default:
                break;
        }

        // Copies the width into the current mode's own size, so that switching away and back
        // restores it. For example, pencil at 23 stores pencilSize 23. Size buttons, the seek bar
        // and setPenSize all reach this step.
        switch (penMode) {
            case 0:
                this.pencilSize = penSize;
                return;
            case 1:
                this.highlighterSize = penSize;
                return;
            case 2:
                this.inkSize = penSize;
                return;
            case 3:
                this.rulerSize = penSize;
                return;
            default:
                return;
        }
    }

    /**
     * Pushes the stored mode, size and color into every control after configure or restoreMode. It
     * makes every control focusable, clears the three tabs and then selects the one for the mode.
     */
    private void refreshState() {
        this.previewView.setStrokeWidth(this.penSize);
        this.previewView.setGlowColor(this.penColor);
        this.previewView.setGlowAlpha(getOpaqueAlpha());
        this.sizeSeekBar.setProgress(this.penSize);

        this.pencilTab.setFocusable(true);
        this.highlighterTab.setFocusable(true);
        this.rulerTab.setFocusable(true);

        this.firstSizeButton.setFocusable(true);
        this.secondSizeButton.setFocusable(true);
        this.thirdSizeButton.setFocusable(true);
        this.fourthSizeButton.setFocusable(true);
        this.fifthSizeButton.setFocusable(true);
        this.sixthSizeButton.setFocusable(true);

        this.sizeSeekBar.setFocusable(true);

        this.colorSwatch1.setFocusable(true);
        this.colorSwatch2.setFocusable(true);
        this.colorSwatch3.setFocusable(true);
        this.colorSwatch4.setFocusable(true);
        this.colorSwatch5.setFocusable(true);
        this.colorSwatch6.setFocusable(true);
        this.colorSwatch7.setFocusable(true);
        this.colorSwatch8.setFocusable(true);
        this.colorSwatch9.setFocusable(true);
        this.colorSwatch10.setFocusable(true);
        this.colorSwatch11.setFocusable(true);
        this.customColorSwatch.setFocusable(true);

        this.pencilTab.setSelected(false);
        this.highlighterTab.setSelected(false);
        this.rulerTab.setSelected(false);

        markSelectedColor();

        // Runs after the opaque alpha set above, so the highlighter's alpha 217 replaces it. Ink
        // has no tab, so no tab stays selected; ink hides the size layout instead.
        switch (this.penMode) {
            case 0:
                this.pencilTab.setSelected(true);
                break;
            case 1:
                this.highlighterTab.setSelected(true);
                this.previewView.setGlowAlpha(217);
                break;
            case 2:
                this.sizeLayout.setVisibility(8);
                break;
            case 3:
                this.rulerTab.setSelected(true);
                break;
            default:
                break;
        }

        // Comes last so that the size buttons match penSize and the mode's size field receives it.
        updateSizeSelection();
    }

    /**
     * Returns the first preset, in order 1 to 11, whose fill equals penColor exactly, or else the
     * custom swatch, so the result is never null. If two presets shared a fill, the lower-numbered
     * one would win.
     */
    final MarkerColorImageView getSelectedColorView() {
        if (this.penColor == this.colorSwatch1.getFillColor()) {
            return this.colorSwatch1;
        }
        if (this.penColor == this.colorSwatch2.getFillColor()) {
            return this.colorSwatch2;
        }
        if (this.penColor == this.colorSwatch3.getFillColor()) {
            return this.colorSwatch3;
        }
        if (this.penColor == this.colorSwatch4.getFillColor()) {
            return this.colorSwatch4;
        }
        if (this.penColor == this.colorSwatch5.getFillColor()) {
            return this.colorSwatch5;
        }
        if (this.penColor == this.colorSwatch6.getFillColor()) {
            return this.colorSwatch6;
        }
        if (this.penColor == this.colorSwatch7.getFillColor()) {
            return this.colorSwatch7;
        }
        if (this.penColor == this.colorSwatch8.getFillColor()) {
            return this.colorSwatch8;
        }
        if (this.penColor == this.colorSwatch9.getFillColor()) {
            return this.colorSwatch9;
        }
        if (this.penColor == this.colorSwatch10.getFillColor()) {
            return this.colorSwatch10;
        }

        return this.penColor == this.colorSwatch11.getFillColor() ? this.colorSwatch11 : this.customColorSwatch;
    }

    /**
     * Clears all twelve swatches including the custom one; markSelectedColor relies on this before
     * selecting a single match.
     */
    final void clearColorSelection() {
        this.colorSwatch1.setSelected(false);
        this.colorSwatch2.setSelected(false);
        this.colorSwatch3.setSelected(false);
        this.colorSwatch4.setSelected(false);
        this.colorSwatch5.setSelected(false);
        this.colorSwatch6.setSelected(false);
        this.colorSwatch7.setSelected(false);
        this.colorSwatch8.setSelected(false);
        this.colorSwatch9.setSelected(false);
        this.colorSwatch10.setSelected(false);
        this.colorSwatch11.setSelected(false);
        this.customColorSwatch.setSelected(false);
    }

    /**
     * Replaces the tab backgrounds, size button images and seek bar drawables with the set that
     * DocTypeResources gives for styleType. getGridRes must return at least six ids, one per size
     * button in order.
     */
    private void applyStyleResources() {
        int resId = DocTypeResources.getHighlightRes(this.styleType);
        this.pencilTab.setBackgroundResource(resId);
        resId = DocTypeResources.getAccentRes(this.styleType);
        this.highlighterTab.setBackgroundResource(resId);
        resId = DocTypeResources.getOutlineRes(this.styleType);
        this.rulerTab.setBackgroundResource(resId);

        int[] arrayId = DocTypeResources.getGridRes(this.styleType);
        this.firstSizeButton.setImageResource(arrayId[0]);
        this.secondSizeButton.setImageResource(arrayId[1]);
        this.thirdSizeButton.setImageResource(arrayId[2]);
        this.fourthSizeButton.setImageResource(arrayId[3]);
        this.fifthSizeButton.setImageResource(arrayId[4]);
        this.sixthSizeButton.setImageResource(arrayId[5]);

        resId = DocTypeResources.getMenuRes(this.styleType);
        Drawable seekBarDrawable = getResources().getDrawable(resId);
        this.sizeSeekBar.setProgressDrawable(seekBarDrawable);
        this.sizeSeekBar.setPadding(0, 0, 0, 0);

        resId = DocTypeResources.getToolbarRes(this.styleType);
        Drawable thumbDrawable = getResources().getDrawable(resId);
        this.sizeSeekBar.setThumb(thumbDrawable);
        this.sizeSeekBar.setThumbOffset(0);
    }

    public final int getPenMode() {
        return this.penMode;
    }

    /**
     * Switches the mode and restores that mode's saved size and stored color. The color defaults
     * to preset 8, or to preset 9 for the highlighter. penMode is assigned before setPenSize and
     * setPenColor so the size is recorded and the color re-saved under the new mode, not the old
     * one. A value outside 0 to 3 changes nothing except re-marking the color.
     */
    public final void setPenMode(int mode) {
        this.getResources().getColor(ColorIds.swatchColor1);
        if (mode == 0) {
            this.penMode = 0;
            this.sizeLayout.setVisibility(View.VISIBLE);
            this.previewView.setMode(0);
            this.previewView.setGlowAlpha(255);
            this.setPenSize(this.pencilSize);
            this.setPenColor(this.preferences.getInt("pencle_type", this.getResources().getColor(ColorIds.swatchColor8)));
        } else if (mode == 1) {
            this.penMode = 1;
            this.sizeLayout.setVisibility(View.VISIBLE);
            this.previewView.setMode(1);
            this.previewView.setGlowAlpha(217);
            this.setPenSize(this.highlighterSize);
            this.setPenColor(this.preferences.getInt("highlighter_type", this.getResources().getColor(ColorIds.swatchColor9)));
        } else if (mode == 3) {
            this.penMode = 3;
            this.sizeLayout.setVisibility(View.VISIBLE);
            this.previewView.setGlowAlpha(255);
            this.previewView.setMode(3);
            this.setPenSize(this.rulerSize);
            this.setPenColor(this.preferences.getInt("ruler_type", this.getResources().getColor(ColorIds.swatchColor8)));
        } else if (mode == 2) {
            // Ink reuses preview mode 0 and hides the size layout only after setPenSize has stored
            // inkSize.
            this.penMode = 2;
            this.previewView.setGlowAlpha(255);
            this.previewView.setMode(0);
            this.setPenSize(this.inkSize);
            this.setPenColor(this.preferences.getInt("ink_type", this.getResources().getColor(ColorIds.swatchColor8)));
            this.sizeLayout.setVisibility(8);
        }

        // Runs after the color load so that the swatch marked matches the new mode's color.
        this.markSelectedColor();
    }

    /** setPenColor never clears the custom swatch, so every swatch is cleared before the match is marked. */
    final void markSelectedColor() {
        this.clearColorSelection();
        MarkerColorImageView selectedColorView = this.getSelectedColorView();
        if (selectedColorView != null) {
            selectedColorView.setSelected(true);
        }
    }

    /**
     * Stores a size for a mode without touching penSize or any control. It takes effect the next
     * time setPenMode or a tab click switches to that mode. An unknown mode is ignored.
     */
    public final void setSizeForMode(int targetMode, int size) {
        if (targetMode == 0) {
            this.pencilSize = size;
        } else if (targetMode == 1) {
            this.highlighterSize = size;
        } else if (targetMode == 3) {
            this.rulerSize = size;
        } else if (targetMode == 2) {
            this.inkSize = size;
        }
    }

    public final void configure(int mode, int size, int color) {
        // Mode 0 is Context.MODE_PRIVATE; this opens the same "PENMODE" file that restoreMode
        // uses.
        this.preferences = this.context.getSharedPreferences("PENMODE", 0);

        this.penMode = mode;
        // A negative size picks the mode's default: 5 for pencil and ruler, 31 for highlighter and
        // ink. With an unknown mode, penSize keeps its earlier value.
        if (size < 0) {
            switch (penMode) {
                case 0:
                    this.penSize = 5;
                    break;
                case 1:
                    this.penSize = 31;
                    break;
                case 2:
                    this.penSize = 31;
                    break;
                case 3:
                    this.penSize = 5;
                    break;
                default:
                    break;
            }
        } else {
            this.penSize = size;
        }

        // The colour is saved under the current mode's key, which overwrites what was stored for
        // that mode. setPenColor runs before refreshState, which marks the matching swatch.
        this.setPenColor(color);
        this.refreshState();
        // Style resources are applied last and read styleType as it stands at this call.
        this.applyStyleResources();
    }

    @Override
    public final void onFragmentSelected(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void setStyleType(DocType type) {
        this.styleType = type;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    public final int getPenSize() {
        return this.penSize;
    }

    /**
     * Sets the color, tints the preview, saves the color under the current mode's key and clears
     * the eleven presets. Each caller shown follows with markSelectedColor, or with refreshState
     * which calls it, to select the matching swatch.
     */
    public final void setPenColor(int color) {
        this.penColor = color;
        this.previewView.setGlowColor(this.penColor);
        this.saveColor(this.penColor);

        this.colorSwatch1.setSelected(false);
        this.colorSwatch2.setSelected(false);
        this.colorSwatch3.setSelected(false);
        this.colorSwatch4.setSelected(false);
        this.colorSwatch5.setSelected(false);
        this.colorSwatch6.setSelected(false);
        this.colorSwatch7.setSelected(false);
        this.colorSwatch8.setSelected(false);
        this.colorSwatch9.setSelected(false);
        this.colorSwatch10.setSelected(false);
        this.colorSwatch11.setSelected(false);
    }

    /**
     * Unlike configure, this reads the color from preferences instead of taking one, and uses size
     * as given with no default for negative values. Each mode's key falls back to preset 8, or
     * preset 9 for the highlighter. An unknown mode falls back to the pencil key with preset 1.
     */
    public final void restoreMode(int mode, int size) {
        int def_color = ColorIds.swatchColor1;

        this.preferences = this.context.getSharedPreferences("PENMODE", 0);

        this.penMode = mode;
        this.penSize = size;

        switch (mode) {
            case 0:
                def_color = this.getResources().getColor(ColorIds.swatchColor8);
                this.penColor = this.preferences.getInt("pencle_type", def_color);
                break;
            case 1:
                def_color = this.getResources().getColor(ColorIds.swatchColor9);
                this.penColor = this.preferences.getInt("highlighter_type", def_color);
                break;
            case 2:
                def_color = this.getResources().getColor(ColorIds.swatchColor8);
                this.penColor = this.preferences.getInt("ink_type", def_color);
                break;
            case 3:
                def_color = this.getResources().getColor(ColorIds.swatchColor8);
                this.penColor = this.preferences.getInt("ruler_type", def_color);
                break;
            default:
                def_color = this.getResources().getColor(ColorIds.swatchColor1);
                this.penColor = this.preferences.getInt("pencle_type", def_color);
                break;
        }

        // Writes the loaded color back under the same key, then refreshState marks the matching
        // swatch.
        this.setPenColor(this.penColor);
        this.refreshState();
        this.applyStyleResources();
    }

    public final int getPenColor() {
        return this.penColor;
    }

    /**
     * Each per-mode size changes only while its mode is current, through updateSizeSelection, or
     * through setSizeForMode.
     */
    public final int getPencilSize() {
        return this.pencilSize;
    }

    public final int getRulerSize() {
        return this.rulerSize;
    }

    public final int getHighlighterSize() {
        return this.highlighterSize;
    }

    public final void requestPencilFocus() {
        // Focusability is forced first because requestFocus does nothing on a view that is not
        // focusable.
        this.pencilTab.setFocusable(true);
        this.pencilTab.requestFocus();
    }

    public final boolean isTracking() {
        return this.tracking;
    }

    public final void stopTracking() {
        this.tracking = false;
    }

    /**
     * Shows the ruler tab, swaps the highlighter's background and zeroes its margins. The cast
     * requires the highlighter's layout params to be margin params.
     */
    public final void showRulerTab() {
        this.rulerTab.setVisibility(View.VISIBLE);
        this.highlighterTab.setBackgroundResource(DrawableIds.highlighterTabBackground);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.highlighterTab.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        this.highlighterTab.setLayoutParams(params);
    }

    public final void hideSizeLayout() {
        // 8 is View.GONE, so the layout takes no space. setPenMode shows it again for pencil,
        // highlighter and ruler.
        this.sizeLayout.setVisibility(8);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // context is assigned after initViews, so earlier calls skip this. Every later call resets
        // the preview height from a dimension resource, and the cast requires the preview to sit
        // in a LinearLayout.
        if (this.context != null) {
            int orientation = this.context.getResources().getConfiguration().orientation;
            int height = this.context.getResources().getDimensionPixelSize(DimenRes.penPreviewHeight);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.previewView.getLayoutParams();
            params.height = height;
            this.previewView.setLayoutParams(params);
        }

        // 0 is View.VISIBLE. Showing the panel moves focus to the pencil tab and re-lays out the
        // seek bar.
        if (visibility == 0) {
            requestPencilFocus();
            if (this.sizeSeekBar != null) {
                this.sizeSeekBar.requestLayout();
            }
        }
    }
}
