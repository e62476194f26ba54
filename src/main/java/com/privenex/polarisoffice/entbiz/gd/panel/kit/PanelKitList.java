/*
 * Shows a panel for picking list formatting: a bullet group, a number group, an extra-number group
 * and a multi-level group of PanelButtonImage, a level wheel, and a toggle for no list. The
 * constructors inflate the layout and find the views. setup(fragment, mode) chooses which groups
 * show and fills the code tables for the list type. initListeners wires each group and the wheel
 * to one PanelKitListHandler under ids 1 to 5. The apply methods send a choice to the engine
 * through ParagraphApi or EvInterface. updateFromEngine reads the current bullet type back and
 * selects the matching button and wheel state. Both directions use the same code tables, which map
 * a 1-based button position to an engine type code.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.E.EV_BULLET_NUMBERING;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_WORD_BULLET_TYPE;
import com.privenex.office.evengine.EV.BULLET_TYPE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;

public class PanelKitList extends LinearLayout implements EV_BULLET_NUMBERING, EV_DOCTYPE, EV_WORD_BULLET_TYPE {

    /**
     * The group behind each field is set by the view ids in findViews: One is bullets, Two is
     * numbers, Three is more numbers and Four is multi-level.
     */
    PanelButtonImage bulletImageTwo;
    PanelButtonImage bulletImageOne;
    PanelButtonImage bulletImageThree;
    PanelButtonImage bulletImageFour;
    private WheelButton levelWheel;
    ImageButton bulletToggle;

    BULLET_TYPE bulletType;

    private Handler handler;

    /**
     * Ids passed to setMessageHandler and setHandler so the shared handler can tell which control
     * sent a message.
     */
    private final int modeBullet = 1;
    private final int modeNumber = 2;
    private final int modeMultiLevel = 3;
    private final int modeOutline = 4;
    private final int modeStyle = 5;

    /**
     * These bounds match the level wheel's range of 1 to 100 set up in setup.
     */
    private final int minLevel = 1;
    private final int maxLevel = 100;

    /**
     * Entry i is the engine type code for button i+1. setup replaces both tables for list types 1,
     * 3 and 6; any other type keeps the eight zeros allocated by the constructor.
     */
    int[] singleLevelBulletCodes;
    int[] multiLevelBulletCodes;

    /**
     * The mode given to setup. Only 1, 3 and 6 configure groups and code tables.
     */
    int listType;

    private DocumentFragment documentFragment = null;
    private Activity activity = null;

    private DocType theme = DocType.eCOMMON;

    public PanelKitList(Context context) {
        super(context);

        // The tables start as zeros so they are never null, even before setup assigns them.
        singleLevelBulletCodes = new int[8];
        multiLevelBulletCodes = new int[8];

        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.panelKitList, this, true);

        this.findViews();

    }

    public PanelKitList(Context context, AttributeSet attrs) {
        super(context, attrs);

        singleLevelBulletCodes = new int[8];
        multiLevelBulletCodes = new int[8];

        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.panelKitList, this, true);

        this.findViews();
    }

    /**
     * Re-reads the current bullet mode and type from the engine and sends them back with the new
     * level, so only the level changes.
     */
    void applyOutlineLevel(int level) {
        this.bulletType = EvInterface.getInterface().IGetBulletType_Editor();
        ParagraphApi.getInstance().setNumbering(this.bulletType.sBulletItem[0].nBulletItemMode,
                this.bulletType.sBulletItem[0].nBulletItemType, level);
    }

    /**
     * When true, the wheel is enabled and shows the engine's current outline number. When false,
     * it is disabled and set back to 1.
     */
    private void setNumberingEnabled(boolean value) {
        if (value) {
            this.bulletType = EvInterface.getInterface().IGetBulletType_Editor();

            this.levelWheel.setEnabled(true);
            this.levelWheel.setIntValue(this.bulletType.nOutlineNumer, false);
        } else {
            this.levelWheel.setEnabled(false);
            this.levelWheel.setIntValue(1, false);
        }
    }

    /**
     * which is 1-based, and 0 or a value past the table throws ArrayIndexOutOfBoundsException.
     * Example: for list type 1 without the vendor policy the table is {1,2,3,4,7,8}, so which 5
     * sends code 7.
     */
    void applyNumber(int which) {
        new StringBuilder("setListNumber:").append(which).append(",true");
        DebugLog.trace();
        this.setNumberingEnabled(true);

        // List type 3 goes straight to the engine with fixed extra arguments and the numbering
        // color. The other types go through ParagraphApi with mode 1.
        if (this.listType == 3) {
            int code = multiLevelBulletCodes[which - 1];
            EvInterface.getInterface().IBulletNumbering(1, code, 1, 1, 1, ColorIds.numberingColor, 100);
        } else {
            ParagraphApi.getInstance().setBulletNumbering(1, multiLevelBulletCodes[which - 1]);
        }
    }

    private void findViews() {
        this.bulletToggle = (ImageButton) this.findViewById(ViewIds.bulletNoneButton);

        this.bulletImageOne = (PanelButtonImage) findViewById(ViewIds.bulletButtons);
        this.bulletImageTwo = (PanelButtonImage) findViewById(ViewIds.numberButtons);
        this.bulletImageThree = (PanelButtonImage) findViewById(ViewIds.moreNumberButtons);
        this.bulletImageFour = (PanelButtonImage) findViewById(ViewIds.multiLevelButtons);

        this.levelWheel = (WheelButton) findViewById(ViewIds.listLevelWheel);
    }

    /**
     * Must run after construction, since it uses the views found by findViews. It also resets the
     * level wheel.
     */
    public final void initListeners() {
        handler = new PanelKitListHandler(this);

        this.bulletImageOne.setMessageHandler(this.handler, modeBullet);
        this.bulletImageTwo.setMessageHandler(this.handler, modeNumber);
        this.bulletImageThree.setMessageHandler(this.handler, modeMultiLevel);
        this.bulletImageFour.setMessageHandler(this.handler, modeOutline);
        this.levelWheel.setHandler(this.handler, modeStyle);

        this.levelWheel.reset();
    }

    private OnClickListener clickListener = new PanelKitListClickListener(this);

    /**
     * which is 1-based. Example: for list types 1 and 6 the table is {1,2,3,5,6,7}, so which 4
     * sends code 5 and code 4 is never sent. Mode 0 is the plain-bullet mode that updateFromEngine
     * checks for.
     */
    public final void applyBullet(int which) {
        new StringBuilder("setListBullet:").append(which).append(",false");
        DebugLog.trace();
        this.setNumberingEnabled(false);

        ParagraphApi.getInstance().setBulletNumbering(0, singleLevelBulletCodes[which - 1]);
    }

    public final void setTheme(DocType docType) {
        theme = docType;
    }

    /**
     * setTheme must be called before this, because the theme is applied to the groups, toggle and
     * wheel here.
     */
    public final void setup(DocumentFragment documentFragment, int mode) {
        this.documentFragment = documentFragment;
        this.activity = this.documentFragment.getActivity();
        this.listType = mode;

        this.bulletImageOne.setButtonStyle(theme);
        this.bulletImageTwo.setButtonStyle(theme);
        this.bulletImageThree.setButtonStyle(theme);
        this.bulletImageFour.setButtonStyle(theme);

        // The toggle starts selected, meaning no list, until updateFromEngine sets the real state.
        this.bulletToggle.setSelected(true);
        this.bulletToggle.setOnClickListener(clickListener);

        // Type 1 sets up all four groups, type 6 the first three, and type 3 only bullets and
        // numbers with seven buttons each. Any other type leaves the groups as inflated.
        switch (this.listType) {
            default:
                break;
            case 1:
                this.bulletImageOne.setupWithImageState(6, false, ArrayIds.bulletImages);
                this.bulletImageTwo.setupWithImageState(4, false, ArrayIds.numberImages);

                this.bulletImageThree.setVisibility(View.VISIBLE);

                // The vendor policy gives four extra number buttons instead of two. The code
                // tables below follow this: 4+4 gives eight codes and 4+2 gives six.
                if (MdmVendorPolicy.isSdkDisabledOrVendor()) {
                    this.bulletImageThree.setupWithImageState(4, false, ArrayIds.moreNumberImages);
                } else {
                    this.bulletImageThree.setupWithImageState(2, false, ArrayIds.shortMoreNumberImages);
                }

                // The multi-level group is shown only when the engine type is not 29.
                if (documentFragment.getDocumentConfig().getEngineType() != 29) {
                    this.bulletImageFour.setVisibility(View.VISIBLE);
                    this.bulletImageFour.setupWithImageState(3, false, ArrayIds.multiLevelImages);
                }
                break;
            case 6:
                this.bulletImageOne.setupWithImageState(6, false, ArrayIds.bulletImages);
                this.bulletImageTwo.setupWithImageState(4, false, ArrayIds.numberImages);
                this.bulletImageThree.setVisibility(View.VISIBLE);

                if (MdmVendorPolicy.isSdkDisabledOrVendor()) {
                    this.bulletImageThree.setupWithImageState(4, false, ArrayIds.moreNumberImages);
                } else {
                    this.bulletImageThree.setupWithImageState(2, false, ArrayIds.shortMoreNumberImages);
                }
                break;
            case 3:
                this.bulletImageOne.setupWithImageState(7, false, ArrayIds.slideBulletImages);
                this.bulletImageTwo.setupWithImageState(7, false, ArrayIds.slideNumberImages);
                break;
        }

        this.levelWheel.setEnabled(false);

        if (this.listType == 3) {
            // For list type 3 both tables are 1 to 7, one code for each of the seven buttons in
            // each group.
            singleLevelBulletCodes = new int[]{1, 2, 3, 4, 5, 6, 7};
            multiLevelBulletCodes = new int[]{1, 2, 3, 4, 5, 6, 7};
        } else if (this.listType == 1 || this.listType == 6) {
            singleLevelBulletCodes = new int[]{1, 2, 3, 5, 6, 7};
            if (MdmVendorPolicy.isSdkDisabledOrVendor()) {
                multiLevelBulletCodes = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
            } else {
                multiLevelBulletCodes = new int[]{1, 2, 3, 4, 7, 8};
            }

        }

        int imgResId = DocTypeResources.getLabelRes(theme);
        bulletToggle.setBackgroundResource(imgResId);

        levelWheel.setColorStyle(theme);
        levelWheel.setStyle(getContext(), 4, 35);
        levelWheel.setIntRangeWithStep(1, 100, 100, 1, 1, StringIds.listLevelTitle, false);

    }


    /**
     * Clears every selection, then picks the new one from the first bullet item only. Mode 0 is
     * bullets, 1 is numbers, 2 is multi-level, and anything else means no list.
     */
    public final void updateFromEngine() {
        this.bulletType = EvInterface.getInterface().IGetBulletType_Editor();
        this.bulletImageOne.clearSelection();
        this.bulletImageTwo.clearSelection();
        this.bulletImageThree.clearSelection();
        this.bulletImageFour.clearSelection();

        this.levelWheel.setEnabled(false);

        if (this.bulletType.sBulletItem[0].nBulletItemMode == 0) {
            // Types 1 to 3 select buttons 0 to 2, and types 5 to 7 select buttons 3 to 5, matching
            // singleLevelBulletCodes. Type 4 selects nothing, and unknown types select -1 in every
            // group.
            switch (this.bulletType.sBulletItem[0].nBulletItemType) {
                case 1:
                    this.bulletImageOne.selectButton(0);
                    break;
                case 2:
                    this.bulletImageOne.selectButton(1);
                    break;
                case 3:
                    this.bulletImageOne.selectButton(2);
                    break;
                case 4:
                    break;
                default:
                    this.bulletImageOne.selectButton(-1);
                    this.bulletImageTwo.selectButton(-1);
                    this.bulletImageThree.selectButton(-1);
                    this.bulletImageFour.selectButton(-1);
                    break;
                case 5:
                    this.bulletImageOne.selectButton(3);
                    break;
                case 6:
                    this.bulletImageOne.selectButton(4);
                    break;
                case 7:
                    this.bulletImageOne.selectButton(5);
                    break;
            }

            this.setNumberingEnabled(false);
            this.bulletToggle.setSelected(false);
        } else if (this.bulletType.sBulletItem[0].nBulletItemMode == 1) {
            int nBulletType = this.bulletType.sBulletItem[0].nBulletItemType;

            int i;
            if (nBulletType != 0) {
                // Finds the index of nBulletType in the table; the loop body is empty.
                for (i = 0; i < multiLevelBulletCodes.length && multiLevelBulletCodes[i] != nBulletType; ++i);
                // -1 when the type is not among the known codes
                if (i >= multiLevelBulletCodes.length) {
                    i = -1;
                }

                // Indexes below the number group's button count select in Two, and the rest are
                // shifted into Three. Example: with the table {1,2,3,4,7,8} and four number
                // buttons, type 7 gives i = 4, which becomes Three.selectButton(0). If the type is
                // not found, i = -1, which becomes Two.selectButton(-1).
                if (i < this.bulletImageTwo.getButtonCount()) {
                    this.bulletImageTwo.selectButton(i);
                } else {
                    this.bulletImageThree.selectButton(i - this.bulletImageTwo.getButtonCount());
                }
            } else {
                this.bulletImageTwo.selectButton(-1);
                this.bulletImageThree.selectButton(-1);
                this.bulletImageOne.selectButton(-1);
                this.bulletImageFour.selectButton(-1);
            }

            // A number list enables the level wheel with the engine's outline number.
            this.setNumberingEnabled(true);
            this.bulletToggle.setSelected(false);
        } else if (this.bulletType.sBulletItem[0].nBulletItemMode == 2) {
            // Types 1 to 3 map to the three multi-level buttons 0 to 2.
            switch (this.bulletType.sBulletItem[0].nBulletItemType) {
                case 1:
                    this.bulletImageFour.selectButton(0);
                    break;
                case 2:
                    this.bulletImageFour.selectButton(1);
                    break;
                case 3:
                    this.bulletImageFour.selectButton(2);
                    break;
                default:
                    this.bulletImageTwo.selectButton(-1);
                    this.bulletImageThree.selectButton(-1);
                    this.bulletImageOne.selectButton(-1);
                    this.bulletImageFour.selectButton(-1);
            }

            this.setNumberingEnabled(true);
            this.bulletToggle.setSelected(false);
        } else {
            this.setNumberingEnabled(false);
            this.bulletToggle.setSelected(true);
        }

    }

    /**
     * which goes to the engine unchanged as the type code with mode 2; no code table is used.
     */
    public final void applyMultiLevel(int which) {
        new StringBuilder("setMultiLevel:").append(which).append(",true");
        DebugLog.trace();

        this.setNumberingEnabled(false);

        ParagraphApi.getInstance().setBulletNumbering(2, which);
    }

    /**
     * While a numbered or multi-level list is applied, the bullet pictures are shown dimmed; a
     * plain bullet or no list shows them normally.
     */
    final void listImagesHidden(boolean hidden) {
        // Only the bullet group changes; the other groups keep their current alpha.
        this.bulletImageOne.setAlpha(hidden ? 0.5f : 1.0f);
    }

    /**
     * Puts the level title back on the wheel.
     */
    public final void resetWheel() {
        this.levelWheel.setTitle(StringIds.listLevelTitle, 0);
    }

}
