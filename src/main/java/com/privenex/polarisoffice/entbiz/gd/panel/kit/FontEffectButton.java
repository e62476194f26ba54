/*
 * Builds and drives a font-effect toolbar: rows of toggle buttons, an optional underline sub-panel
 * that slides in and out, and an optional color panel. setEffectType must run first, because it
 * turns the mode into layoutKind, docType and the color flag. initView then inflates the layout
 * and binds only the buttons that kind uses. initListeners attaches the handlers to the bound
 * buttons, so it needs initView to have run already. After that, updateEffectStates turns engine
 * flag bits into button selections, underline panel visibility and case-button enablement, sharing
 * panelOffset and the two cached animations with setPanelShown and updatePanelState.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.privenex.base.FragmentListener;
import com.privenex.common.control.DocType;
import com.privenex.engine.api.font.BorderLineStyle;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.TypedPanel;

public class FontEffectButton extends LinearLayout implements FragmentListener {
    private Context context;
    Handler changeHandler;
    Handler selectHandler;
    TypedPanel panelInfo;
    /**
     * Holds one of kindOne to kindFour once setEffectType has run; it is 0 before that, so the
     * switches in initView and initListeners match nothing and no buttons get bound.
     */
    private int layoutKind;
    /**
     * Raw panel mode from setEffectType. 3 and 4 mean sheet, 5 and 6 slide, 16 the compact
     * underline lists, and 29 the word layout without the second effect row or the color panel.
     */
    int mode;
    private Fragment fragment;

    final int kindOne = 1;
    final int kindTwo = 2;
    final int kindThree = 3;
    final int kindFour = 4;

    /**
     * Each animation is built once, the first time it is needed, and then reused, so it keeps the
     * offset that was current when it was built.
     */
    private TranslateAnimation showAnim = null;
    private TranslateAnimation hideAnim = null;

    /**
     * These are bound only for kindThree and kindFour, the only kinds with an underline sub-panel.
     */
    PanelButtonImage primaryButton;
    PanelButtonImage secondaryButton;
    /**
     * In mode 29, buttonThird and buttonFourth are bound to the second and third effect views and
     * buttonSecond stays null.
     */
    PanelButtonImage buttonFirst = null;
    PanelButtonImage buttonSecond = null;
    PanelButtonImage buttonThird = null;
    PanelButtonImage buttonFourth = null;
    /**
     * Bound only for kindOne.
     */
    PanelButtonImage sheetButton = null;
    LinearLayout panelLayout = null;
    /**
     * Bound only when showColor is true at initView time.
     */
    CommonPanelColor colorButton = null;

    private boolean sheetMode;
    private boolean slideMode;
    private boolean showColor;
    /**
     * Reset to true on each updateEffectStates call and narrowed by the selected text; they end up
     * as the enabled state of the two case buttons.
     */
    private boolean upperCase;
    private boolean lowerCase;
    /**
     * Negative height of the underline panel, used as the start Y of the show slide and the end Y
     * of the hide slide; 0 means no height has been measured yet.
     */
    private int panelOffset;
    protected DocType docType;

    public FontEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sheetMode = false;
        slideMode = false;
        showColor = true;
        upperCase = false;
        lowerCase = false;
        panelOffset = 0;
        docType = DocType.eCOMMON;
        this.context = context;
    }

    // Maps an underline list index to the engine's underline type; mode 16 uses a shorter list.
    final BorderLineStyle getBorderValue(int index) {
        // An index with no case returns NONE. In mode 16, index 5 gives NONE and index 8 gives
        // WAVYDOUBLE, while the full list maps 8 to WAVYHEAVY. The compact list has no THICK or
        // WAVYHEAVY entry, so its indexes shift against the full list.
        BorderLineStyle type = BorderLineStyle.NONE;
        if (mode == 16) {
            switch (index) {
                case 0:
                    type = BorderLineStyle.NONE;
                    break;
                case 1:
                    type = BorderLineStyle.SINGLE;
                    break;
                case 2:
                    type = BorderLineStyle.DOUBLE;
                    break;
                case 3:
                    type = BorderLineStyle.DOTTED;
                    break;
                case 4:
                    type = BorderLineStyle.DASH;
                    break;
                case 6:
                    type = BorderLineStyle.DOTDASH;
                    break;
                case 7:
                    type = BorderLineStyle.WAVY;
                    break;
                case 8:
                    type = BorderLineStyle.WAVYDOUBLE;
                    break;
                default:
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    type = BorderLineStyle.NONE;
                    break;
                case 1:
                    type = BorderLineStyle.SINGLE;
                    break;
                case 2:
                    type = BorderLineStyle.DOUBLE;
                    break;
                case 3:
                    type = BorderLineStyle.THICK;
                    break;
                case 4:
                    type = BorderLineStyle.DOTTED;
                    break;
                case 5:
                    type = BorderLineStyle.DASH;
                    break;
                case 6:
                    type = BorderLineStyle.DOTDASH;
                    break;
                case 7:
                    type = BorderLineStyle.WAVY;
                    break;
                case 8:
                    type = BorderLineStyle.WAVYHEAVY;
                    break;
                case 9:
                    type = BorderLineStyle.WAVYDOUBLE;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Shows the underline panel with animation, selects the first primary underline button and
     * selects colorCode in the color panel.
     */
    final void showBorderPanel(boolean changeable, int colorCode) {
        updatePanelState(true, changeable, true, colorCode);
    }

    /**
     * Without animate, the divider and panel just become visible. With animate, they become
     * visible and the panel also slides down from panelOffset to 0 over 500 ms.
     */
    private void setPanelShown(boolean animate) {
        if (!animate) {
            findViewById(ViewIds.underlinePanelDivider).setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.underlinePanelDivider).setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
            int height = panelLayout.getHeight();
            if (height == 0) {
                // Not laid out yet; retry once the panel has a height.
                panelLayout.postDelayed(new FontEffectUpdateTask(this), 100);
            } else {
                // The offset is taken from the first measured height. For example, a height of 120
                // gives a slide from y = -120 to 0, and later shows reuse that slide even if the
                // height changes.
                if (showAnim == null) {
                    panelOffset = height * -1;
                    showAnim = new TranslateAnimation(0, 0, panelOffset, 0);
                    showAnim.setDuration(500);
                    showAnim.setFillBefore(false);
                    showAnim.setAnimationListener(new FontEffectNoopAnimationListener(this));
                }
                if (showAnim != null) panelLayout.startAnimation(showAnim);
            }
        }
    }

    /**
     * changeable chooses between show-and-enable and hide-and-disable. next chooses an animated
     * show, or for hiding, whether an animated hide is allowed. refresh chooses between selecting
     * the first underline button plus colorCode and clearing all selections. The method reads
     * panelLayout and primaryButton without null checks, so it needs kindThree or kindFour;
     * updateEffectStates only calls it for those kinds.
     */
    final void updatePanelState(boolean next, boolean changeable, boolean refresh, int colorCode) {
        if (changeable) {
            setPanelShown(next);
            if (refresh) {
                primaryButton.selectButton(0);
                if (secondaryButton != null) secondaryButton.clearSelection();
                if (colorButton != null) colorButton.selectColor(colorCode, false);
            } else {
                primaryButton.clearSelection();
                if (secondaryButton != null) secondaryButton.clearSelection();
                if (colorButton != null) colorButton.resetSelection();
            }

            panelLayout.setEnabled(true);
            primaryButton.setAllEnabled(true);
            if (secondaryButton != null) secondaryButton.setAllEnabled(true);
            if (colorButton != null) colorButton.setEnabled(true);
        } else {
            // next == false hides the panel and divider at once, with no animation.
            if (next == false) {
                panelLayout.setVisibility(View.GONE);
                findViewById(ViewIds.underlinePanelDivider).setVisibility(View.GONE);
            } else if (panelLayout.getVisibility() != View.VISIBLE) {
            } else {
                // Without a known offset or a laid-out height there is no distance to slide, so
                // the panel is hidden directly.
                if (panelOffset == 0 && panelLayout.getHeight() == 0) {
                    panelLayout.setVisibility(View.GONE);
                    findViewById(ViewIds.underlinePanelDivider).setVisibility(View.GONE);
                } else {
                    // The offset comes from the current height. For example, a height of 80 gives
                    // a 300 ms slide from 0 to -80.
                    if (panelOffset == 0) panelOffset = panelLayout.getHeight() * -1;
                    if (hideAnim == null) {
                        hideAnim = new TranslateAnimation(0, 0, 0, panelOffset);
                        hideAnim.setDuration(300);
                        hideAnim.setAnimationListener(new FontEffectHideAnimationListener(this));
                    }
                    if (hideAnim != null) panelLayout.startAnimation(hideAnim);
                }
            }

            // Every path that cannot be changed ends here, so the underline buttons are cleared
            // and disabled even when the panel was already hidden.
            primaryButton.clearSelection();
            if (secondaryButton != null) secondaryButton.clearSelection();
            panelLayout.setEnabled(false);
            primaryButton.setAllEnabled(false);
            if (secondaryButton != null) secondaryButton.setAllEnabled(false);
            if (colorButton != null) colorButton.setEnabled(false);
        }
    }

    /**
     * Animated show that leaves the current selections alone.
     */
    final void updateState() {
        setPanelShown(true);
    }

    /**
     * The handlers are created here and each bound button gets a handler plus an integer code that
     * it passes to that handler. Effect buttons go to changeHandler; the sheet underline and
     * underline sub-panel buttons go to selectHandler.
     */
    public final void initListeners() {
        selectHandler = new FontEffectHandler(this);
        changeHandler = new FontEffectCommandHandler(this);

        switch (layoutKind) {
            case kindOne:
                buttonFirst.setMessageHandler(changeHandler, 3);
                buttonSecond.setMessageHandler(changeHandler, 24);
                buttonThird.setMessageHandler(changeHandler, 25);
                sheetButton.setMessageHandler(selectHandler, 33);
                break;
            case kindTwo:
                buttonFirst.setMessageHandler(changeHandler, 26);
                buttonSecond.setMessageHandler(changeHandler, 27);
                buttonThird.setMessageHandler(changeHandler, 28);
                break;
            case kindThree:
                buttonFirst.setMessageHandler(changeHandler, 1);
                buttonSecond.setMessageHandler(changeHandler, 24);
                buttonThird.setMessageHandler(changeHandler, 25);
                primaryButton.setMessageHandler(selectHandler, 31);
                secondaryButton.setMessageHandler(selectHandler, 32);
                break;
            case kindFour:
                buttonFirst.setMessageHandler(changeHandler, 1);
                // buttonSecond is null in mode 29, since initView never binds it there.
                if(mode != 29) {
                    buttonSecond.setMessageHandler(changeHandler, 21);
                }
                buttonThird.setMessageHandler(changeHandler, 22);
                buttonFourth.setMessageHandler(changeHandler, 23);
                primaryButton.setMessageHandler(selectHandler, 31);
                secondaryButton.setMessageHandler(selectHandler, 32);
                break;
        }
    }

    /**
     * Modes 5 and 6 select the slide layouts, 3 and 4 the sheet layout, and any other mode, 16 and
     * 29 included, selects kindFour. sheetMode and slideMode are only ever set to true here, never
     * back to false.
     */
    public final void setEffectType(int panelMode) {
        boolean withColor = true;
        mode = panelMode;
        if (mode == 5) {
            layoutKind = kindTwo;
            showColor = false;
            slideMode = true;
            docType = DocType.eSlide;
        } else if (mode == 6) {
            layoutKind = kindThree;
            showColor = true;
            slideMode = true;
            docType = DocType.eSlide;
        } else if (mode == 3 || mode == 4) {
            layoutKind = kindOne;
            showColor = false;
            sheetMode = true;
            docType = DocType.eSheet;
        } else {
            layoutKind = kindFour;
            if (mode == 29) {
                withColor = false;
            }
            showColor = withColor;
        }
    }

    /**
     * Clears every effect selection first, so the result depends only on the flags passed in this
     * call. It then selects buttons from the stateFlags bits, updates the underline panel, and
     * recomputes which case buttons are enabled.
     */
    public final void updateEffectStates(int stateFlags, int colorFlags, int offset) {
        if (buttonFirst != null) buttonFirst.clearSelection();
        if (buttonSecond != null) buttonSecond.clearSelection();
        if (buttonThird != null) buttonThird.clearSelection();
        if (buttonFourth != null) buttonFourth.clearSelection();
        if (sheetButton != null) sheetButton.clearSelection();
        // Bit 1024 selects item 0 of the first row and bit 512 selects item 1.
        if ((stateFlags & 1024) != 0 && buttonFirst != null) buttonFirst.selectButton(0);
        if ((stateFlags & 512) != 0 && buttonFirst != null) buttonFirst.selectButton(1);
        // In sheet mode, bit 256 picks the sheet underline item from colorFlags: 1 gives item 0, 3
        // gives item 1, and any other value selects nothing. Outside sheet mode it selects item 2
        // of the first row.
        if ((stateFlags & 256) != 0) {
            if (sheetMode) {
                switch (colorFlags) {
                    case 1:
                        if (sheetButton != null) sheetButton.selectButton(0);
                        break;
                    case 3:
                        if (sheetButton != null) sheetButton.selectButton(1);
                        break;
                    default:
                        break;
                }
            } else if (buttonFirst != null) buttonFirst.selectButton(2);
        }
        // Bit 128 has no effect in mode 5. In sheet mode it selects item 2; otherwise it selects
        // item 3 and deselects item 4.
        if ((stateFlags & 128) != 0 && mode != 5 && buttonFirst != null) {
            if (sheetMode) {
                buttonFirst.selectButton(2);
            } else {
                buttonFirst.selectButton(3);
                buttonFirst.deselectButton(4);
            }
        }
        // Runs after the bit 128 step, so when bits 128 and 16384 are both set, item 4 ends up
        // selected and item 3 does not.
        if ((stateFlags & 16384) != 0 && !sheetMode && mode != 5 && buttonFirst != null) {
            buttonFirst.deselectButton(3);
            buttonFirst.selectButton(4);
        }
        // Only kindFour reaches this block. Bit 32 selects item 5, and bit 8 wins over bit 4 when
        // choosing between the two items of buttonSecond.
        if (!sheetMode && !slideMode) {
            if ((stateFlags & 32) != 0 && buttonFirst != null) buttonFirst.selectButton(5);
            if ((stateFlags & 8) != 0 && buttonSecond != null) {
                buttonSecond.deselectButton(1);
                buttonSecond.selectButton(0);
            } else if ((stateFlags & 4) != 0 && buttonSecond != null) {
                buttonSecond.deselectButton(0);
                buttonSecond.selectButton(1);
            }
        }
        // Bit 1 wins over bit 2. kindFour applies it to buttonThird and every other kind to
        // buttonSecond.
        if ((stateFlags & 1) != 0) {
            if (kindFour == layoutKind && buttonThird != null) {
                buttonThird.deselectButton(1);
                buttonThird.selectButton(0);
            } else if (kindOne == layoutKind && buttonSecond != null) {
                buttonSecond.deselectButton(1);
                buttonSecond.selectButton(0);
            } else if (buttonSecond != null) {
                buttonSecond.deselectButton(1);
                buttonSecond.selectButton(0);
            }
        } else if ((stateFlags & 2) != 0) {
            if (kindFour == layoutKind && buttonThird != null) {
                buttonThird.deselectButton(0);
                buttonThird.selectButton(1);
            } else if (kindOne == layoutKind && buttonSecond != null) {
                buttonSecond.deselectButton(0);
                buttonSecond.selectButton(1);
            } else if (buttonSecond != null) {
                buttonSecond.deselectButton(0);
                buttonSecond.selectButton(1);
            }
        }
        // Takes the latest laid-out height, so the next hide animation slides the current panel
        // height.
        if (panelLayout != null && panelLayout.getHeight() != 0) panelOffset = panelLayout.getHeight() * -1;
        // Only kindThree and kindFour get here, since kindTwo happens only in mode 5.
        if (!(mode == 5 || layoutKind == kindOne)) {
            if ((stateFlags & 256) == 0) {
                // Without bit 256, the panel is hidden at once and its buttons are cleared and
                // disabled.
                this.updatePanelState(false, false, true, 0);
            } else {
                // With bit 256, the panel is shown without animation and selections are cleared,
                // because refresh is false. colorFlags then picks one underline item: for example,
                // 4 gives primary item 3 and 10 gives secondary item 3. offset is used as the
                // color index below.
                this.updatePanelState(false, true, false, offset);
                if (primaryButton != null) {
                    switch (colorFlags) {
                        case 1:
                            primaryButton.selectButton(0);
                            break;
                        case 3:
                            primaryButton.selectButton(1);
                            break;
                        case 4:
                            primaryButton.selectButton(3);
                            break;
                        case 5:
                            primaryButton.selectButton(4);
                            break;
                        case 7:
                            this.secondaryButton.selectButton(0);
                            break;
                        case 9:
                            this.secondaryButton.selectButton(1);
                            break;
                        case 10:
                            this.secondaryButton.selectButton(3);
                            break;
                        case 11:
                            primaryButton.selectButton(2);
                            break;
                        case 17:
                            this.secondaryButton.selectButton(2);
                            break;
                        default:
                            break;
                    }
                }

                if (colorButton != null) colorButton.selectColor(offset, false);
            }
        }

        // Both case buttons stay enabled unless the editor status has bit 0x400000 set and the
        // marked string is non-empty. Sheet modes skip the engine query, so opstatus stays 0 and
        // both stay enabled.
        upperCase = true;
        lowerCase = true;

        // UPPERCASE, LOWERCASE Button 범위 활성화 처리.
        int opstatus = 0;
        if((mode != 3 && mode != 4))
            opstatus = EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP;

        if((opstatus & 0x400000) != 0 && mode != 3 && mode != 4) {
            String markString = PageNavigator.getInstance().getMarkString();
            int count = markString != null ? markString.length() : 0;
            if(markString != null && count != 0 && count >= 0)
            {
                // Only ASCII letters count, and the scan stops once both cases are found. For
                // example, "abc" gives upperCase false and lowerCase true, while "123" disables
                // both buttons.
                upperCase = false;
                lowerCase = false;
                for(int c=0; c<count; c++) {
                    char code = markString.charAt(c);
                    if(code >= 'A' && code <= 'Z') {
                        upperCase = true;
                        if(lowerCase)
                            break;
                    } else if(code >= 'a' && code <= 'z') {
                        lowerCase = true;
                        if(upperCase)
                            break;
                    }
                }
            }
        }

        // The case buttons are buttonThird in every kind except kindFour, which uses buttonFourth.
        // Item 0 follows upperCase and item 1 follows lowerCase.
        switch (layoutKind) {
            case kindOne:
                buttonThird.setButtonEnabled(0, upperCase);
                buttonThird.setButtonEnabled(1, lowerCase);
                break;
            case kindTwo:
                buttonThird.setButtonEnabled(0, upperCase);
                buttonThird.setButtonEnabled(1, lowerCase);
                break;
            case kindThree:
                buttonThird.setButtonEnabled(0, upperCase);
                buttonThird.setButtonEnabled(1, lowerCase);
                break;
            case kindFour:
                buttonFourth.setButtonEnabled(0, upperCase);
                buttonFourth.setButtonEnabled(1, lowerCase);
                break;
        }
    }

    @Override
    public final void onFragmentSelected(Fragment newFragment) {
        // The stored fragment is handed to the color panel in initView, so it only takes effect if
        // this runs before initView.
        fragment = newFragment;
    }

    public final void initView(TypedPanel panelInfo) {
        this.panelInfo = panelInfo;
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(LayoutIds.fontEffectButton, this, true);
        switch (layoutKind) {
            case kindOne:
                buttonFirst = (PanelButtonImage) findViewById(ViewIds.effectButtonFirst);
                buttonFirst.setButtonStyle(docType);
                buttonFirst.setupWithImageState(3, false, ArrayIds.sheetEffectImages);

                buttonSecond = (PanelButtonImage) findViewById(ViewIds.effectButtonSecond);
                buttonSecond.setButtonStyle(docType);
                buttonSecond.setupWithImageState(2, false, ArrayIds.secondEffectImages);
                buttonSecond.setRightSpacing(1);

                buttonThird = (PanelButtonImage) findViewById(ViewIds.effectButtonThird);
                buttonThird.setButtonStyle(docType);
                buttonThird.setupWithImageState(2, false, ArrayIds.caseImages);
                buttonThird.setRightSpacing(1);
                buttonThird.setVisibility(View.VISIBLE);

                findViewById(ViewIds.sheetUnderlineDivider).setVisibility(View.VISIBLE);

                sheetButton = (PanelButtonImage) findViewById(ViewIds.sheetUnderlineButton);
                sheetButton.setButtonStyle(docType);
                sheetButton.setupWithImageStateFlag(2, false, ArrayIds.sheetUnderlineImages, true);

                // kindOne and kindTwo never bind panelLayout or the underline buttons, and they
                // hide the underline divider.
                findViewById(ViewIds.underlinePanelDivider).setVisibility(View.GONE);
                findViewById(ViewIds.effectThirdDivider).setVisibility(View.VISIBLE);
                break;
            case kindTwo:
                buttonFirst = (PanelButtonImage) findViewById(ViewIds.effectButtonFirst);
                buttonFirst.setButtonStyle(docType);
                buttonFirst.setupWithImageState(3, false, ArrayIds.slideEffectImages);
                buttonSecond = (PanelButtonImage) findViewById(ViewIds.effectButtonSecond);
                buttonSecond.setButtonStyle(docType);
                buttonSecond.setupWithImageState(2, false, ArrayIds.slideSecondEffectImages);
                buttonSecond.setRightSpacing(2);
                buttonThird = (PanelButtonImage) findViewById(ViewIds.effectButtonThird);
                buttonThird.setButtonStyle(docType);
                buttonThird.setupWithImageState(2, false, ArrayIds.slideCaseImages);
                buttonThird.setRightSpacing(2);
                buttonThird.setVisibility(View.VISIBLE);

                findViewById(ViewIds.effectThirdDivider).setVisibility(View.VISIBLE);
                findViewById(ViewIds.underlinePanelDivider).setVisibility(View.GONE);
                break;
            case kindThree:
                buttonFirst = (PanelButtonImage) findViewById(ViewIds.effectButtonFirst);
                buttonFirst.setButtonStyle(docType);
                buttonFirst.setupWithImageState(5, false, ArrayIds.slideExtendedEffectImages);
                buttonSecond = (PanelButtonImage) findViewById(ViewIds.effectButtonSecond);
                buttonSecond.setButtonStyle(docType);
                buttonSecond.setupWithImageState(2, false, ArrayIds.secondEffectImages);
                buttonSecond.setRightSpacing(3);
                buttonThird = (PanelButtonImage) findViewById(ViewIds.effectButtonThird);
                buttonThird.setButtonStyle(docType);
                buttonThird.setupWithImageState(2, false, ArrayIds.caseImages);
                buttonThird.setRightSpacing(3);
                buttonThird.setVisibility(View.VISIBLE);
                findViewById(ViewIds.effectThirdDivider).setVisibility(View.VISIBLE);
                panelLayout = (LinearLayout) findViewById(ViewIds.underlinePanel);
                primaryButton = (PanelButtonImage) findViewById(ViewIds.underlineButtonPrimary);
                primaryButton.setButtonStyle(docType);
                primaryButton.setupWithImageStateFlag(5, false, ArrayIds.underlineImages, true);
                primaryButton.setMessageHandler(selectHandler, 31);
                secondaryButton = (PanelButtonImage) findViewById(ViewIds.underlineButtonSecondary);
                secondaryButton.setButtonStyle(docType);
                secondaryButton.setupWithImageState(4, false, ArrayIds.underlineExtraImages);
                secondaryButton.setVisibleButtonCount(5);
                break;
            case kindFour:
                // Mode 29 skips buttonSecond and shifts buttonThird and buttonFourth onto the
                // second and third effect views; the fourth divider stays hidden.
                if(mode == 29) {
                    buttonFirst = (PanelButtonImage) findViewById(ViewIds.effectButtonFirst);
                    buttonFirst.setButtonStyle(docType);
                    buttonFirst.setupWithImageState(6, false, ArrayIds.wordEffectImages);

                    buttonThird = (PanelButtonImage) findViewById(ViewIds.effectButtonSecond);
                    buttonThird.setButtonStyle(docType);
                    buttonThird.setupWithImageState(2, false, ArrayIds.secondEffectImages);
                    buttonThird.setRightSpacing(4);
                    buttonFourth = (PanelButtonImage) findViewById(ViewIds.effectButtonThird);
                    buttonFourth.setButtonStyle(docType);
                    buttonFourth.setupWithImageState(2, false, ArrayIds.caseImages);
                    buttonFourth.setRightSpacing(4);
                    buttonFourth.setVisibility(View.VISIBLE);
                    findViewById(ViewIds.effectThirdDivider).setVisibility(View.VISIBLE);
                } else {
                    buttonFirst = (PanelButtonImage) findViewById(ViewIds.effectButtonFirst);
                    buttonFirst.setButtonStyle(docType);
                    buttonFirst.setupWithImageState(6, false, ArrayIds.wordEffectImages);
                    buttonSecond = (PanelButtonImage) findViewById(ViewIds.effectButtonSecond);
                    buttonSecond.setButtonStyle(docType);
                    buttonSecond.setupWithImageState(2, false, ArrayIds.wordSecondEffectImages);
                    buttonSecond.setRightSpacing(4);
                    buttonThird = (PanelButtonImage) findViewById(ViewIds.effectButtonThird);
                    buttonThird.setButtonStyle(docType);
                    buttonThird.setupWithImageState(2, false, ArrayIds.wordThirdEffectImages);
                    buttonThird.setRightSpacing(4);
                    buttonThird.setVisibility(View.VISIBLE);
                    findViewById(ViewIds.effectThirdDivider).setVisibility(View.VISIBLE);
                    buttonFourth = (PanelButtonImage) findViewById(ViewIds.effectButtonFourth);
                    buttonFourth.setButtonStyle(docType);
                    buttonFourth.setupWithImageState(2, false, ArrayIds.wordCaseImages);
                    buttonFourth.setRightSpacing(4);
                    buttonFourth.setVisibility(View.VISIBLE);
                    findViewById(ViewIds.effectFourthDivider).setVisibility(View.VISIBLE);
                }

                panelLayout = (LinearLayout) findViewById(ViewIds.underlinePanel);
                primaryButton = (PanelButtonImage) findViewById(ViewIds.underlineButtonPrimary);
                primaryButton.setButtonStyle(docType);
                // Mode 16 uses the compact image sets, matching the shorter index table in
                // toBorderLineStyle.
                if (mode == 16) {
                    primaryButton.setupWithImageStateFlag(4, false, ArrayIds.underlineImagesCompact, true);
                } else {
                    primaryButton.setupWithImageStateFlag(5, false, ArrayIds.underlineImages, true);
                }

                secondaryButton = (PanelButtonImage) findViewById(ViewIds.underlineButtonSecondary);
                secondaryButton.setButtonStyle(docType);
                // Mode 16 uses the compact secondary image set and leaves the switch early so the
                // full set below is not applied.
                if (mode == 16) {
                    secondaryButton.setupWithImageStateFlag(3, false, ArrayIds.underlineExtraImagesCompact, true);
                    secondaryButton.setVisibleButtonCount(5);
                    break;
                }
                secondaryButton.setupWithImageStateFlag(4, false, ArrayIds.underlineExtraImages, true);
                secondaryButton.setVisibleButtonCount(5);
                break;
        }

        // Left spacing goes to whichever fields are bound. In mode 29, buttonThird, which sits on
        // the second view, gets 3.
        if (buttonFirst != null) {
            buttonFirst.setLeftSpacing(1);
        }
        if (buttonSecond != null) {
            buttonSecond.setLeftSpacing(2);
        }
        if (buttonThird != null) {
            buttonThird.setLeftSpacing(3);
        }

        // The color panel is set to mode 17 with its initial selection taken from
        // panelInfo.getFontSize(). The return skips the hiding step below.
        if (showColor) {
            colorButton = (CommonPanelColor) findViewById(ViewIds.effectColorPanel);
            colorButton.onFragmentSelected(fragment);
            colorButton.setMode(17);
            colorButton.selectColor(panelInfo.getFontSize(), false);
            colorButton.setColorType(docType);
            colorButton.callback = new FontEffectMessageCallback(this);
            return;
        }
        // Reached in modes 3, 4, 5 and 29, where showColor is false.
        findViewById(ViewIds.effectColorPanel).setVisibility(View.GONE);
    }

    /**
     * The index is selected only when colorMode equals the color panel's mode, which initView sets
     * to 17. For example, colorMode 17 selects colorIndex, and any other value at most refreshes
     * the colors.
     */
    public final void updateColorSelection(boolean refresh, int colorMode, int colorIndex) {
        if (colorButton != null) {
            if (refresh) colorButton.refreshColors();
            if (colorMode == colorButton.mode) colorButton.selectColor(colorIndex, true);
        }
    }

    public final void refreshButtons() {
        if (primaryButton != null) primaryButton.refreshLabel();
        if (buttonThird != null) buttonThird.refreshLabel();
    }
}
