/*
 * Lets the user pick a page watermark. Twelve preset text watermarks form a checkbox group, one
 * button opens a separate editor activity for a custom image or text watermark, and another clears
 * it. Each choice is written into a Watermark object fetched from PageStyleManager when the view
 * is first built, and update() writes that object back to the document. onCreateView must run
 * before selections or activity results arrive, because it creates the group and loads
 * watermarkInfo. The nested WaterMarkData parcels an engine watermark field by field, so its read
 * and write orders must match.
 */
package com.privenex.document.word.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.document.word.PageUserWatermarkActivity;
import com.privenex.document.word.Updatable;
import com.privenex.document.word.panel.CheckBoxGroup;
import com.privenex.document.word.panel.CheckBoxGroupListener;
import com.privenex.document.word.panel.ViewUpdate;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.engine.api.g.Watermark;
import com.privenex.engine.api.g.WatermarkType;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageBackgroundWatermark extends BaseFragment implements CheckBoxGroupListener, Updatable {

    private final int defaultStyle = 0;
    /**
     * Written to textSize whenever a preset is chosen.
     */
    private final int defaultLayout = 0;
    /**
     * Font for every preset. onCreateView also compares against it, ignoring case, to recognise an
     * existing preset watermark.
     */
    private final String fontName = "Times New Roman";
    /**
     * Opaque light gray in ARGB form. Presets are given this color, and preset detection requires
     * an exact match with it.
     */
    private final int fontColor = 0xffc0c0c0;

    /**
     * Working copy of the document watermark. It stays null until onCreateView runs and reaches
     * the document only through update().
     */
    private Watermark watermarkInfo;

    /**
     * Inflated once and then reused, so later onCreateView calls return the same tree without
     * rebuilding it.
     */
    private View rootView;
    private LinearLayout contentLayout;
    private Button firstButton;
    private Button secondButton;
    /**
     * Groups the twelve preset checkboxes and reports selection changes to onSelectionChanged.
     */
    private CheckBoxGroup watermarkController;

    // Preset text watermarks, each text once per layout (false, then true)
    private WatermarkOptions[] watermarkItems = {
        new WatermarkOptions(this, StringIds.watermarkText1, false),
        new WatermarkOptions(this, StringIds.watermarkText1, true),
        new WatermarkOptions(this, StringIds.watermarkText2, false),
        new WatermarkOptions(this, StringIds.watermarkText2, true),
        new WatermarkOptions(this, StringIds.watermarkText3, false),
        new WatermarkOptions(this, StringIds.watermarkText3, true),
        new WatermarkOptions(this, StringIds.watermarkText4, false),
        new WatermarkOptions(this, StringIds.watermarkText4, true),
        new WatermarkOptions(this, StringIds.watermarkText5, false),
        new WatermarkOptions(this, StringIds.watermarkText5, true),
        new WatermarkOptions(this, StringIds.watermarkText6, false),
        new WatermarkOptions(this, StringIds.watermarkText6, true)
    };

    /**
     * Index i here pairs with watermarkItems[i], labelIds[i] and valueIds[i]. All four arrays hold
     * twelve entries, and the index is also what selectAt receives.
     */
    private int[] checkBoxIds = {
        ViewIds.watermarkPreset1, ViewIds.watermarkPreset2, ViewIds.watermarkPreset3, ViewIds.watermarkPreset4, ViewIds.watermarkPreset5,
        ViewIds.watermarkPreset6, ViewIds.watermarkPreset7, ViewIds.watermarkPreset8, ViewIds.watermarkPreset9, ViewIds.watermarkPreset10,
        ViewIds.watermarkPreset11, ViewIds.watermarkPreset12
    };

    private int[] labelIds = {
        StringIds.watermarkPresetLabel1, StringIds.watermarkPresetLabel2, StringIds.watermarkPresetLabel3, StringIds.watermarkPresetLabel4, StringIds.watermarkPresetLabel5,
        StringIds.watermarkPresetLabel6, StringIds.watermarkPresetLabel7, StringIds.watermarkPresetLabel8, StringIds.watermarkPresetLabel9, StringIds.watermarkPresetLabel10,
        StringIds.watermarkPresetLabel11, StringIds.watermarkPresetLabel12
    };

    /**
     * Icons queued for each preset view as type 2 updates, while the labels use type 1.
     */
    private int[] valueIds = {
        DrawableIds.watermarkPresetIcon1, DrawableIds.watermarkPresetIcon2, DrawableIds.watermarkPresetIcon3, DrawableIds.watermarkPresetIcon4, DrawableIds.watermarkPresetIcon5,
        DrawableIds.watermarkPresetIcon6, DrawableIds.watermarkPresetIcon7, DrawableIds.watermarkPresetIcon8, DrawableIds.watermarkPresetIcon9, DrawableIds.watermarkPresetIcon10,
        DrawableIds.watermarkPresetIcon11, DrawableIds.watermarkPresetIcon12
    };

    /**
     * Paired by index with textIds in bindTextViews, so both arrays must keep the same five-entry
     * order.
     */
    private int[] buttonIds = {
        ViewIds.watermarkLabel1, ViewIds.watermarkLabel2, ViewIds.watermarkLabel3, ViewIds.userWatermarkButton, ViewIds.noWatermarkButton
    };

    private int[] textIds = {
        StringIds.watermarkLabel1Text, StringIds.watermarkLabel2Text, StringIds.watermarkLabel3Text, StringIds.userWatermarkButtonText, StringIds.noWatermarkButtonText
    };

    private int[] pageIds = {
        ViewIds.watermarkCell1, ViewIds.watermarkCell2, ViewIds.watermarkCell3, ViewIds.watermarkCell4, ViewIds.watermarkCell5,
        ViewIds.watermarkCell6, ViewIds.watermarkCell7, ViewIds.watermarkCell8, ViewIds.watermarkCell9
    };

    /**
     * Filled in onCreateView from pageIds. applyOrientation walks these cells, so they must be
     * collected before it runs.
     */
    private View[] pageViews = new View[pageIds.length];

    /**
     * Clears any checked preset and marks the watermark as none. Callers still need update() to
     * write the change to the document.
     */
    final void resetWatermark() {
        // The group tells onSelectionChanged of the preset it unchecks, so the type is set after.
        if (watermarkController != null) {
            watermarkController.clearSelection();
        }

        watermarkInfo.type = WatermarkType.NONE;
    }

    /**
     * Landscape lays the content out in a row, sets both button widths to 0 and shows only the
     * landscape view. Portrait stacks the content, sets the widths to -1 (MATCH_PARENT) and shows
     * only the portrait view.
     */
    private void applyOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            firstButton.getLayoutParams().width = 0;
            secondButton.getLayoutParams().width = 0;
            contentLayout.findViewById(ViewIds.portraitOnlyView).setVisibility(View.GONE);
            contentLayout.findViewById(ViewIds.landscapeOnlyView).setVisibility(View.VISIBLE);
            
            // Each cell gets width 0 and weight 1 so the cells share the space equally. The cast
            // requires every cell's parent to be a LinearLayout.
            for (View pageView : pageViews) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pageView.getLayoutParams();
                params.width = 0;
                params.weight = 1.0f;
                pageView.setLayoutParams(params);
            }
        } else {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            firstButton.getLayoutParams().width = -1;
            secondButton.getLayoutParams().width = -1;
            contentLayout.findViewById(ViewIds.portraitOnlyView).setVisibility(View.VISIBLE);
            contentLayout.findViewById(ViewIds.landscapeOnlyView).setVisibility(View.GONE);
            
            // Same cell sizing as in landscape, so the cells stay evenly weighted after the
            // switch.
            for (View pageView : pageViews) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pageView.getLayoutParams();
                params.width = 0;
                params.weight = 1.0f;
                pageView.setLayoutParams(params);
            }
        }
    }

    /**
     * The int received is a Configuration orientation constant, which applyOrientation compares
     * with ORIENTATION_LANDSCAPE.
     */
    @Override
    protected final void onOrientationChanged(int newConfig) {
        applyOrientation(newConfig);
    }

    /**
     * Finds the position of the reported checkbox id and copies that preset into watermarkInfo as
     * a text watermark with the fixed font, color and translucency. For example, the fourth
     * checkbox (index 3) uses watermarkItems[3]. An id not found in checkBoxIds changes nothing.
     */
    @Override
    public final void onSelectionChanged(CheckBoxGroup group, int selectedId) {
        for (int i = 0; i < checkBoxIds.length; i++) {
            if (checkBoxIds[i] == selectedId) {
                if (i <= watermarkItems.length) {
                    WatermarkOptions option = watermarkItems[i];
                    watermarkInfo.type = WatermarkType.TEXT;
                    // opacity is passed to getString, so it is read as a string resource id.
                    watermarkInfo.text = getResources().getString(option.opacity);
                    watermarkInfo.textSize = defaultLayout;
                    watermarkInfo.font = fontName;
                    watermarkInfo.color = fontColor;
                    watermarkInfo.semitransparent = true;
                    // The preset's enabled flag decides the layout, which separates the two
                    // entries that share one text.
                    watermarkInfo.horizontalLayout = option.enabled;
                }
                break;
            }
        }
    }

    /**
     * Passes on the host activity's INTCMD extra (-1 when absent) and the ordinal of the current
     * type, then waits on request code 68, which onActivityResult handles.
     */
    public final void openWatermarkEditor() {
        Intent intent = new Intent(getActivity(), PageUserWatermarkActivity.class);
        intent.putExtra("INTCMD", getActivity().getIntent().getIntExtra("INTCMD", -1));
        // The ordinal depends on the declaration order of WatermarkType, so reordering its
        // constants changes the value the editor receives.
        intent.putExtra("WATER_MARK_SELECTOR", watermarkInfo.type.ordinal());
        startActivityForResult(intent, 68);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 68:
                // Selector from the user watermark screen: 0 none, 1 image, 2 text
                switch (data.getIntExtra("watermark_selector", 0)) {
                case 0:
                    resetWatermark();
                    
                    // Besides resetting, unchecks each preset box directly by id.
                    for (int i = 0; i < checkBoxIds.length; i++) {
                        CheckBox cb = (CheckBox)rootView.findViewById(checkBoxIds[i]);
                        cb.setChecked(false);
                    }
                    break;
                    
                case 1:
                    watermarkInfo.type = WatermarkType.IMAGE;
                    // A missing path extra yields null. A missing scale falls back to 0, and a
                    // missing washout flag to false.
                    watermarkInfo.imagePath = data.getStringExtra("watermark_image_path");
                    watermarkInfo.scale = data.getIntExtra("watermark_image_scale", 0);
                    watermarkInfo.washout = data.getBooleanExtra("watermark_image_faintly", false);
                    watermarkController.clearSelection();
                    break;
                    
                case 2:
                    watermarkInfo.type = WatermarkType.TEXT;
                    watermarkInfo.text = data.getStringExtra("watermark_text_string");
                    watermarkInfo.font = data.getStringExtra("watermark_text_font");
                    // Missing size and color extras fall back to 0, and a missing translucency or
                    // layout flag to false.
                    watermarkInfo.textSize = data.getIntExtra("watermark_text_size", 0);
                    watermarkInfo.semitransparent = data.getBooleanExtra("watermark_text_translucent", false);
                    watermarkInfo.color = data.getIntExtra("watermark_text_color", 0);
                    watermarkInfo.horizontalLayout = data.getBooleanExtra("watermark_text_layout", false);
                    watermarkController.clearSelection();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the cached tree without re-reading
        // the document watermark.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.pageBackgroundWatermark, null);
            
            for (int i = 0; i < checkBoxIds.length; i++) {
                TextView textView = (TextView)rootView.findViewById(checkBoxIds[i]);
                int stringId = labelIds[i];
                int drawableId = valueIds[i];

                // Each preset view queues a label update and an icon update. applyUpdates below
                // applies them together with the button texts.
                ViewUpdate string = new ViewUpdate(1, textView, stringId);
                ViewUpdate image = new ViewUpdate(2, textView, drawableId);
                wordViewController.addUpdate(string);
                wordViewController.addUpdate(image);
            }

            for (int i = 0; i < pageIds.length; i++) {
                pageViews[i] = rootView.findViewById(pageIds[i]);
            }

            bindTextViews(rootView, buttonIds, textIds);
            wordViewController.applyUpdates();
            
            contentLayout = (LinearLayout)rootView.findViewById(ViewIds.watermarkContentLayout);
            firstButton = (Button)rootView.findViewById(ViewIds.userWatermarkButton);
            secondButton = (Button)rootView.findViewById(ViewIds.noWatermarkButton);

            // The user watermark button opens the editor, and the no-watermark button resets and
            // immediately writes the change.
            firstButton.setOnClickListener(new PageWatermarkShowClickListener(this));
            secondButton.setOnClickListener(new PageWatermarkApplyClickListener(this));
            // Runs after contentLayout, both buttons and pageViews are set, since applyOrientation
            // uses all of them.
            applyOrientation(getResources().getConfiguration().orientation);
            
            watermarkController = new CheckBoxGroup();
            for (int i = 0; i < checkBoxIds.length; i++) {
                CheckBox checkBox = (CheckBox)rootView.findViewById(checkBoxIds[i]);
                watermarkController.addCheckBox(checkBox);
            }
            watermarkController.setListener(this);
            watermarkController.disableSelection();

            // Loaded from the document when the view is first built.
            watermarkInfo = PageStyleManager.getInstance().getWatermark();

            // Check the preset that matches the current text watermark, if any
            if (watermarkInfo.type == WatermarkType.TEXT && 
                    watermarkInfo.font.equalsIgnoreCase(fontName) &&
                    watermarkInfo.color == fontColor &&
                    watermarkInfo.semitransparent) {
                for (int i = 0; i < watermarkItems.length; i++) {
                    // A match needs the same layout flag and the same text ignoring case. Only the
                    // first matching preset is checked.
                    if (watermarkInfo.horizontalLayout == watermarkItems[i].enabled 
                            && watermarkInfo.text.equalsIgnoreCase(getResources().getString(watermarkItems[i].opacity))) {
                        watermarkController.selectAt(i);
                        break;
                    }
                }
            }
        }
        
        return rootView;
    }

    @Override
    public final void update() {
        // Edits from presets, the editor or the reset button take effect in the document only when
        // this runs.
        PageStyleManager.getInstance().setWatermark(watermarkInfo);
    }

    /**
     * Carries an engine watermark across a Parcel. Both directions use the same field order:
     * selector, image path, scale, washout, text, font, size, color, translucency and layout.
     */
    public static class WaterMarkData implements Parcelable {
        public static final Parcelable.Creator CREATOR = new WaterMarkDataCreator();
        
        /**
         * Each instance starts from the engine's current watermark, and the parcel constructor
         * then overwrites every field.
         */
        public EV.WATERMARK watermark = EvInterface.getInterface().IGetWatermark();

        public WaterMarkData() {
        }
        
        public WaterMarkData(Parcel parcel) {
            watermark.nSelector = parcel.readInt();
            watermark.strImagePath = parcel.readString();
            watermark.nScale = parcel.readInt();
            // Booleans travel as a single byte, 1 for true, so any other byte reads back as false.
            watermark.bWashout = parcel.readByte() == 1;
            watermark.strText = parcel.readString();
            watermark.strFont = parcel.readString();
            watermark.nTextSize = parcel.readInt();
            watermark.nColor.nColor = parcel.readInt();
            watermark.bSemitransparent = parcel.readByte() == 1;
            watermark.bLayoutHorizontal = parcel.readByte() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(watermark.nSelector);
            dest.writeString(watermark.strImagePath);
            dest.writeInt(watermark.nScale);
            dest.writeByte((byte)(watermark.bWashout ? 1 : 0));
            dest.writeString(watermark.strText);
            dest.writeString(watermark.strFont);
            dest.writeInt(watermark.nTextSize);
            // The color is cast to int on write and read back with readInt into nColor.nColor.
            dest.writeInt((int)watermark.nColor.nColor);
            dest.writeByte((byte)(watermark.bSemitransparent ? 1 : 0));
            dest.writeByte((byte)(watermark.bLayoutHorizontal ? 1 : 0));
        }
    }
}
