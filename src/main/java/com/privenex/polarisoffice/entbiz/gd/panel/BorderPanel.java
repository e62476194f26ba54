/*
 * Shows 42 style buttons whose faces are bitmaps handed out on request from the document engine,
 * and marks the one that matches the current shape's preset. initViews looks up each button from
 * buttonIds, tags it with its 1-based position, gives all of them one shared
 * ThumbnailClickListener and then calls refresh. refresh registers this panel as the engine's
 * thumbnail listener and asks for one preview per index, and each OnGetThumbnailPreviewBitmap call
 * gives that button a fresh bitmap. A click goes through ThumbnailClickListener, which stores the
 * tag in selectedIndex and passes it to applyStyle. refresh does nothing while the inherited
 * initialized flag is false.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class BorderPanel extends BaseEditPanel implements EvListener.ShapeStyleThumbnailListener {

    /**
     * Built by initViews in buttonIds order, so list index i holds the button tagged i + 1; it is
     * null before initViews runs.
     */
    ArrayList buttons;
    /**
     * 1-based index of the selected button, where 0 means none; refresh sets it from the shape
     * preset and ThumbnailClickListener sets it from a button's tag.
     */
    int selectedIndex = 0;
    private final int[] buttonIds = {
            ViewIds.styleButton1,
            ViewIds.styleButton2,
            ViewIds.styleButton3,
            ViewIds.styleButton4,
            ViewIds.styleButton5,
            ViewIds.styleButton6,
            ViewIds.styleButton7,
            ViewIds.styleButton8,
            ViewIds.styleButton9,
            ViewIds.styleButton10,
            ViewIds.styleButton11,
            ViewIds.styleButton12,
            ViewIds.styleButton13,
            ViewIds.styleButton14,
            ViewIds.styleButton15,
            ViewIds.styleButton16,
            ViewIds.styleButton17,
            ViewIds.styleButton18,
            ViewIds.styleButton19,
            ViewIds.styleButton20,
            ViewIds.styleButton21,
            ViewIds.styleButton22,
            ViewIds.styleButton23,
            ViewIds.styleButton24,
            ViewIds.styleButton25,
            ViewIds.styleButton26,
            ViewIds.styleButton27,
            ViewIds.styleButton28,
            ViewIds.styleButton29,
            ViewIds.styleButton30,
            ViewIds.styleButton31,
            ViewIds.styleButton32,
            ViewIds.styleButton33,
            ViewIds.styleButton34,
            ViewIds.styleButton35,
            ViewIds.styleButton36,
            ViewIds.styleButton37,
            ViewIds.styleButton38,
            ViewIds.styleButton39,
            ViewIds.styleButton40,
            ViewIds.styleButton41,
            ViewIds.styleButton42
    };
    boolean enabled = true;
    /**
     * One instance is shared by every button, and it tells them apart only by their tags.
     */
    View.OnClickListener clickListener = new ThumbnailClickListener(this);
    Activity activity;

    public BorderPanel(DocumentFragment fragment, ShapeFormatUtil host) {
        super(fragment, host, LayoutIds.stylePanel);
        activity = fragment.getActivity();
    }

    /**
     * Static, so it acts on the shared ImageEffectManager instance and not on this panel; the
     * argument is the 1-based button index.
     */
    public static void applyStyle(int applyFrameTypeIndex) {
        DebugLog.trace();
        ImageEffectManager.getInstance().setEffectLevel(applyFrameTypeIndex);
    }

    @Override
    public final Bitmap OnGetThumbnailPreviewBitmap(int docType, int thumbnailIndex, int width, int height) {
        // The bitmap is sized to the width and height the engine asks for, and the same object is
        // set on the button and returned, so the button shows that bitmap. thumbnailIndex is a
        // 0-based list index: it must be below buttons.size(), and buttons must already exist, or
        // the lookup throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        ((ImageButton) this.buttons.get(thumbnailIndex)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((ImageButton) this.buttons.get(thumbnailIndex)).setImageBitmap(bitmap);
        return bitmap;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        this.buttons = new ArrayList(this.buttonIds.length);

        for (int i = 0; i < this.buttonIds.length; i++) {
            ImageButton button = (ImageButton) this.bodyView.findViewById(this.buttonIds[i]);
            // A 1-based tag leaves 0 free to mean that no button is selected.
            button.setTag(Integer.valueOf(i + 1));
            button.setOnClickListener(clickListener);
            // The badge under each face, as LinePanel lays it: its selected frame marks the picked style.
            button.setBackgroundResource(DocTypeResources.getBadgeRes(controlType));
            this.buttons.add(i, button);
        }
        // Runs only after every button is in the list, because refresh indexes into buttons.
        refresh();
    }

    @Override
    public final void attachBody() {
        super.attachBody();
    }

    @Override
    public final void refresh() {
        if (!initialized) {
            return;
        }

        // Clears every mark first, so at most one button is left selected when this method ends.
        for (int i = 0; i < this.buttonIds.length; i++) {
            ((ImageButton) this.buttons.get(i)).setSelected(false);
        }

        // Registered before the loads below, so the previews requested here come back to this
        // panel.
        EvInterface.getInterface().ISetShapeStyleThumbnailListener(this);
        EV.THUMBNAIL_DATA thumbnailData = new EV.THUMBNAIL_DATA(EvInterface.getInterface().EV());
        thumbnailData.eThumbnailType = 1;
        thumbnailData.nThemeFormatSchemeType = 1;
        // Matches the 42 entries in buttonIds; a larger count would request indexes that the list
        // does not have.
        thumbnailData.nThumbnailCnt = 42;

        // One request per button, indexes 0 to 41, each carrying the same settings with only
        // nThumbnailIdx changed.
        for (int i = 0; i < thumbnailData.nThumbnailCnt; i++) {
            thumbnailData.nThumbnailIdx = i;
            EvInterface.getInterface().ILoadThumbnailPreview(thumbnailData);
        }

        EvInterface.getInterface().EV().getShapeQuickStyleInfo().nQuickStyleFrameType = 0;
        EV.SHAPE_QUICK_STYLE preview = (EV.SHAPE_QUICK_STYLE) EvShapeInterfaceUtil.getShapeInfo(1).get(1);
        int shapePreset = preview.nShapePreset;
        DebugLog.trace();
        // The preset is read as a 1-based button index. For example, preset 5 selects
        // buttons.get(4), while preset 0 or any value above 42 leaves every button unselected.
        selectedIndex = shapePreset;

        if (selectedIndex != 0 && this.buttons.size() >= selectedIndex) {
            ((ImageButton) this.buttons.get(selectedIndex - 1)).setSelected(true);
        }
    }
}
