/*
 * Converts slide-animation settings between the API enums and the integer codes of the EV engine
 * interface, and passes slide-show commands through to that engine. On the read path,
 * readAnimationInfo fetches one animation's ANIMATION_INFO and decodes each integer field into
 * enums on a SlideTransition that the caller supplies. On the write path, applyAnimation and
 * applySlideAnimation encode a SlideTransition back to integers through the private code methods
 * and hand them to an engine setter. Each code method switches on a lazily built static table that
 * maps an enum ordinal to a case number, so results do not depend on enum declaration order. The
 * remaining public methods forward their arguments to single engine calls.
 */
package com.privenex.engine.api.animation;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV;

/**
 * Instances hold no state of their own apart from the shared static tables. Every instance method
 * works through the evInterface member, which comes from DocumentTypeHelper because this class
 * does not declare it. The static code methods carry the enum-to-code rules, and readAnimationInfo
 * mirrors them on the read path.
 */
final class SlideAnimationAdapter
extends DocumentTypeHelper {
    /**
     * These nine arrays each cache one lookup table and stay null until their build method first
     * runs. The index is an enum ordinal and the value is the case number that the matching switch
     * tests. Because the tables are filled by constant name, reordering or adding enum constants
     * does not change any encoded result.
     */
    private static int[] effectPresetMap;
    private static int[] timingTypeMap;
    private static int[] directionMap;
    private static int[] transparencyMap;
    private static int[] presetClassMap;
    private static int[] targetTypeMap;
    private static int[] waitingModeMap;
    private static int[] rotationMap;
    private static int[] scaleMap;

    /**
     * Encodes a node type as the engine preset class: EMPHASIS 1, ENTERANCE 2, EXIT 3, MEDIACALL
     * 4, PATH 5, VERB 6, and NONE 0. These values are the exact inverse of the presetClass switch
     * in readAnimationInfo, so a class that is read and then written back is unchanged.
     */
    private static int presetClassCode(AnimationNodeType animationNodeType) {
        // Example: ENTERANCE has table value 3, so case 3 returns 2. NONE has table value 1, and
        // no case tests 1, so it reaches the final return 0. A constant left at 0 in the table
        // reaches it the same way.
        switch (SlideAnimationAdapter.buildPresetClassMap()[animationNodeType.ordinal()]) {
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 3;
            }
            case 5: {
                return 4;
            }
            case 6: {
                return 5;
            }
            case 7: {
                return 6;
            }
        }
        return 0;
    }

    /**
     * Encodes an effect as an engine preset id that depends on the node type as well as the
     * effect. The same effect can yield different ids, and the same id can mean different effects
     * per class. ROTATE gives 43 as an entrance, 8 as emphasis and 45 as an exit. Id 8 means
     * DIAMOND for entrance and exit but ROTATE for emphasis. An effect with no case under its
     * class gives 0, and so does every node type other than ENTERANCE, EMPHASIS and EXIT.
     */
    private static int effectPresetCode(AnimationNodeType animationNodeType, AnimationEffect animationEffect) {
        if (animationNodeType == AnimationNodeType.ENTERANCE) {
            // Trace: FLY_IN has table value 4, and case 4 returns 2, which readAnimationInfo
            // decodes back to FLY_IN for an entrance. CIRCLE has table value 43 and returns 6,
            // which reads back as CIRCLE.
            switch (SlideAnimationAdapter.buildEffectPresetMap()[animationEffect.ordinal()]) {
                case 43: {
                    return 6;
                }
                case 2: {
                    return 1;
                }
                case 44: {
                    return 4;
                }
                case 4: {
                    return 2;
                }
                case 45: {
                    return 8;
                }
                case 6: {
                    return 16;
                }
                case 46: {
                    return 13;
                }
                case 8: {
                    return 21;
                }
                case 9: {
                    return 14;
                }
                case 10: {
                    return 19;
                }
                case 3: {
                    return 10;
                }
                case 5: {
                    // FLOAT_IN, with table value 5, returns 42; that is the only entrance id
                    // readAnimationInfo decodes as FLOAT_IN.
                    return 42;
                }
                case 7: {
                    return 22;
                }
                case 11: {
                    return 53;
                }
                case 12: {
                    return 43;
                }
                case 13: {
                    return 26;
                }
            }
            return 0;
        }
        // Every emphasis case round-trips through the emphasis switch in readAnimationInfo. For
        // example, DESATURATE has table value 18 and returns 25, and id 25 under class EMPHASIS
        // reads back as DESATURATE.
        if (animationNodeType == AnimationNodeType.EMPHASIS) {
            switch (SlideAnimationAdapter.buildEffectPresetMap()[animationEffect.ordinal()]) {
                case 25: {
                    return 1;
                }
                case 17: {
                    return 6;
                }
                case 24: {
                    return 7;
                }
                case 12: {
                    return 8;
                }
                case 21: {
                    return 9;
                }
                case 22: {
                    return 19;
                }
                case 23: {
                    return 21;
                }
                case 18: {
                    return 25;
                }
                case 19: {
                    return 24;
                }
                case 14: {
                    return 26;
                }
                case 15: {
                    return 27;
                }
                case 16: {
                    return 32;
                }
                case 20: {
                    return 30;
                }
            }
            return 0;
        }
        // Exit ids reuse the entrance ids for the effects both classes share, such as BOX 4,
        // CIRCLE 6, FADE 10, WIPE 22 and ZOOM 53. The exceptions are ROTATE, which returns 45 here
        // against 43 on entry, and the exit-only effects DISAPPEAR 1, FLY_OUT 2, FLOAT_OUT 47 and
        // SHRINK_TURN 31.
        if (animationNodeType == AnimationNodeType.EXIT) {
            switch (SlideAnimationAdapter.buildEffectPresetMap()[animationEffect.ordinal()]) {
                case 35: {
                    return 47;
                }
                case 33: {
                    return 1;
                }
                case 36: {
                    return 31;
                }
                case 34: {
                    return 2;
                }
                case 43: {
                    return 6;
                }
                case 44: {
                    return 4;
                }
                case 45: {
                    return 8;
                }
                case 46: {
                    return 13;
                }
                case 12: {
                    return 45;
                }
                case 6: {
                    return 16;
                }
                case 9: {
                    return 14;
                }
                case 8: {
                    return 21;
                }
                case 3: {
                    return 10;
                }
                case 7: {
                    return 22;
                }
                case 13: {
                    return 26;
                }
                case 11: {
                    return 53;
                }
            }
            return 0;
        }
        if (animationNodeType == AnimationNodeType.PATH) {
            // Path presets map to no engine code.
            switch (SlideAnimationAdapter.buildEffectPresetMap()[animationEffect.ordinal()]) {
                default: {
                    return 0;
                }
            }
        }
        // MEDIACALL, VERB and NONE reach this line, so for them the effect is never looked up.
        return 0;
    }

    /**
     * Encodes a transition option as the engine subtype. The sides take FROM_TOP 1, FROM_RIGHT 2,
     * FROM_BOTTOM 4 and FROM_LEFT 8. Each corner is the sum of its two sides: FROM_TOPRIGHT
     * returns 3 = 1 + 2 and FROM_BOTTOMLEFT returns 12 = 4 + 8. Every value returned here is
     * decoded again by the subType switch in readAnimationInfo.
     */
    private static int directionCode(TransitionOption transitionOption) {
        // Only 18 of the table's case numbers have a branch here. NONE, the TO_ options, FLOAT_UP,
        // FLOAT_DOWN, the SPOKES options, OBJECT_CENTER and SLIDE_CENTER all fall through to 0.
        switch (SlideAnimationAdapter.buildDirectionMap()[transitionOption.ordinal()]) {
            case 27: {
                return 37;
            }
            case 23: {
                return 32;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 8;
            }
            case 21: {
                return 10;
            }
            case 4: {
                return 2;
            }
            case 5: {
                return 1;
            }
            case 8: {
                return 9;
            }
            case 9: {
                return 3;
            }
            // RIGHT (table value 12) and LEFT (table value 11) share the codes of FROM_RIGHT and
            // FROM_LEFT. After a read, they therefore come back as FROM_RIGHT and FROM_LEFT.
            case 12: {
                return 2;
            }
            case 22: {
                return 16;
            }
            case 11: {
                return 8;
            }
            case 6: {
                return 12;
            }
            case 7: {
                return 6;
            }
            case 26: {
                return 21;
            }
            case 25: {
                return 42;
            }
            case 24: {
                return 26;
            }
            case 20: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Returns the rotation in signed degrees, negative for the counterclockwise options.
     * COUNTERCLOCKWISE_180 has table value 7 and returns -180. NONE and any constant missing from
     * the table return 0. The angle switch in readAnimationInfo is the exact inverse.
     */
    private static int rotationAngle(RotationAmount rotationAmount) {
        switch (SlideAnimationAdapter.buildRotationMap()[rotationAmount.ordinal()]) {
            case 2: {
                return 90;
            }
            case 6: {
                return -90;
            }
            case 3: {
                return 180;
            }
            case 7: {
                return -180;
            }
            case 4: {
                return 360;
            }
            case 8: {
                return -360;
            }
            case 5: {
                return 720;
            }
            case 9: {
                return -720;
            }
        }
        return 0;
    }

    /**
     * Returns a scale percentage: SNIPPETY 25, SMALL 50, NORMAL 100, LARGE 150, HUGE 400. NONE
     * gives 0, which scaleFromValue maps back to NONE, so every level survives a write followed by
     * a read.
     */
    private static int scaleValue(TextSizeLevel textSizeLevel) {
        switch (SlideAnimationAdapter.buildScaleMap()[textSizeLevel.ordinal()]) {
            case 2: {
                return 25;
            }
            case 3: {
                return 50;
            }
            case 4: {
                return 100;
            }
            case 5: {
                return 150;
            }
            case 6: {
                return 400;
            }
        }
        return 0;
    }

    /**
     * Returns transparency as a percentage in steps of 25, from QUARTER 25 to FULL 100, with NONE
     * giving 0. The transparency switch in readAnimationInfo decodes exactly these five values.
     */
    private static int transparencyValue(FractionAmount fractionAmount) {
        switch (SlideAnimationAdapter.buildTransparencyMap()[fractionAmount.ordinal()]) {
            case 2: {
                return 25;
            }
            case 3: {
                return 50;
            }
            case 4: {
                return 75;
            }
            case 5: {
                return 100;
            }
        }
        return 0;
    }

    /**
     * CLICKEFFECT has table value 1 and falls to the default 0. WITHEFFECT returns 1 and
     * AFTETEFFECT returns 2, which matches the timingType switch in readAnimationInfo.
     */
    private static int timingCode(AnimationStartMode animationStartMode) {
        switch (SlideAnimationAdapter.buildTimingTypeMap()[animationStartMode.ordinal()]) {
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Inverse of scaleValue, used by readAnimationInfo for both scale fields. Any value outside
     * the six listed, such as 75 or a negative number, becomes NONE. An engine scale that
     * scaleValue cannot produce is therefore lost on a round trip and written back as 0.
     */
    private static TextSizeLevel scaleFromValue(int value) {
        switch (value) {
            case 0: {
                return TextSizeLevel.NONE;
            }
            case 25: {
                return TextSizeLevel.SNIPPETY;
            }
            case 50: {
                return TextSizeLevel.SMALL;
            }
            case 100: {
                return TextSizeLevel.NORMAL;
            }
            case 150: {
                return TextSizeLevel.LARGE;
            }
            case 400: {
                return TextSizeLevel.HUGE;
            }
        }
        return TextSizeLevel.NONE;
    }

    /**
     * Asks the engine for a count chosen by the view mode. LIST gives the total animation sequence
     * count and FRAME the frame animation count. FRAME_INDEX returns whatever
     * IGetFrmaeAnimation_Index reports for the current page. index is read only in the FRAME_INDEX
     * case, and a mode missing from the table gives 0 without any engine call.
     */
    public final int getTargetCount(SlideViewMode slideViewMode, int index) {
        switch (SlideAnimationAdapter.buildTargetTypeMap()[slideViewMode.ordinal()]) {
            case 1: {
                return this.evInterface.IGetAnimationSeqTotalCount();
            }
            case 2: {
                return this.evInterface.IGetFrameAnimation_Count();
            }
            case 3: {
                // nCurPage is read from IGetConfig on every call, so the result follows whichever
                // page the engine has current at that moment. The middle argument is always 0.
                return this.evInterface.IGetFrmaeAnimation_Index(this.evInterface.IGetConfig().nCurPage, 0, index);
            }
        }
        return 0;
    }

    /**
     * Decodes the engine's extended info for one animation into the caller's SlideTransition. It
     * overwrites the fields in place and returns that same object, so one instance can be reused
     * across indexes. Each integer field is matched against the codes the private encode methods
     * produce. Unknown codes fall back to NONE, or to CLICKEFFECT for the start mode, without any
     * error. slideTransition must not be null, because its fields are assigned directly.
     */
    public final SlideTransition readAnimationInfo(int animationIndex, SlideTransition slideTransition) {
        // The engine is queried once per call, and every later step reads only this snapshot.
        EV.ANIMATION_INFO info = this.evInterface.IGetAnimationExtInfo(animationIndex);
        int presetClass = info.nPresetClass;
        AnimationNodeType animationNodeType = AnimationNodeType.NONE;
        // The node type must be decided first, because the preset id below is interpreted
        // separately for each class.
        switch (presetClass) {
            case 6: {
                animationNodeType = AnimationNodeType.VERB;
                break;
            }
            case 5: {
                animationNodeType = AnimationNodeType.PATH;
                break;
            }
            case 4: {
                animationNodeType = AnimationNodeType.MEDIACALL;
                break;
            }
            case 3: {
                animationNodeType = AnimationNodeType.EXIT;
                break;
            }
            case 2: {
                animationNodeType = AnimationNodeType.ENTERANCE;
                break;
            }
            case 1: {
                animationNodeType = AnimationNodeType.EMPHASIS;
                break;
            }
            case 0: {
                animationNodeType = AnimationNodeType.NONE;
            }
        }
        // The effect branches below test the stored triggerType, so this assignment must come
        // before the effect decoding.
        slideTransition.triggerType = animationNodeType;
        AnimationNodeType triggerType = slideTransition.triggerType;
        int presetId = info.nPresetID;
        AnimationEffect animationEffect = AnimationEffect.NONE;
        // Example: class 2 with preset id 42 gives ENTERANCE and FLOAT_IN. The same id under EXIT
        // would leave the effect NONE, because exit decodes FLOAT_OUT from 47.
        if (triggerType == AnimationNodeType.ENTERANCE) {
            switch (presetId) {
                case 1: {
                    animationEffect = AnimationEffect.APPEAR;
                    break;
                }
                case 2: {
                    animationEffect = AnimationEffect.FLY_IN;
                    break;
                }
                case 42: {
                    animationEffect = AnimationEffect.FLOAT_IN;
                    break;
                }
                case 4: {
                    animationEffect = AnimationEffect.BOX;
                    break;
                }
                case 6: {
                    animationEffect = AnimationEffect.CIRCLE;
                    break;
                }
                case 8: {
                    animationEffect = AnimationEffect.DIAMOND;
                    break;
                }
                case 10: {
                    animationEffect = AnimationEffect.FADE;
                    break;
                }
                case 13: {
                    animationEffect = AnimationEffect.PLUS;
                    break;
                }
                case 14: {
                    animationEffect = AnimationEffect.RANDOM_BARS;
                    break;
                }
                case 26: {
                    animationEffect = AnimationEffect.BOUNCE;
                    break;
                }
                case 16: {
                    animationEffect = AnimationEffect.BREAKS;
                    break;
                }
                case 19: {
                    animationEffect = AnimationEffect.GROW_TURN;
                    break;
                }
                case 21: {
                    animationEffect = AnimationEffect.WHEEL;
                    break;
                }
                case 22: {
                    animationEffect = AnimationEffect.WIPE;
                    break;
                }
                case 53: {
                    animationEffect = AnimationEffect.ZOOM;
                    break;
                }
                // Ids 56 and 54 also decode, to BOUNCE and ZOOM. effectPresetCode writes those
                // effects as 26 and 53, so a read followed by a write replaces these two ids.
                case 56: {
                    animationEffect = AnimationEffect.BOUNCE;
                    break;
                }
                case 43: {
                    animationEffect = AnimationEffect.ROTATE;
                    break;
                }
                case 54: {
                    animationEffect = AnimationEffect.ZOOM;
                }
            }
        } else if (triggerType == AnimationNodeType.EMPHASIS) {
            // Emphasis ids are read in their own table: 8 here is ROTATE, while an entrance or
            // exit id 8 is DIAMOND.
            switch (presetId) {
                case 1: {
                    animationEffect = AnimationEffect.FILL_COLOR;
                    break;
                }
                case 6: {
                    animationEffect = AnimationEffect.GROW_SHRINK;
                    break;
                }
                case 7: {
                    animationEffect = AnimationEffect.LINE_COLOR;
                    break;
                }
                case 8: {
                    animationEffect = AnimationEffect.ROTATE;
                    break;
                }
                case 9: {
                    animationEffect = AnimationEffect.TRANSPARENCY;
                    break;
                }
                case 19: {
                    animationEffect = AnimationEffect.OBJECT_COLOR;
                    break;
                }
                case 21: {
                    animationEffect = AnimationEffect.COMPLEMENTARY_COLOR;
                    break;
                }
                case 25: {
                    animationEffect = AnimationEffect.DESATURATE;
                    break;
                }
                case 24: {
                    animationEffect = AnimationEffect.DARKEN;
                    break;
                }
                case 26: {
                    animationEffect = AnimationEffect.PULSE;
                    break;
                }
                case 27: {
                    animationEffect = AnimationEffect.COLOR_PULSE;
                    break;
                }
                case 32: {
                    animationEffect = AnimationEffect.TEETER;
                    break;
                }
                case 30: {
                    animationEffect = AnimationEffect.LIGHTEN;
                    break;
                }
            }
        } else if (triggerType == AnimationNodeType.EXIT) {
            // As on entry, id 56 decodes to BOUNCE here and is written back as 26.
            switch (presetId) {
                case 1: {
                    animationEffect = AnimationEffect.DISAPPEAR;
                    break;
                }
                case 2: {
                    animationEffect = AnimationEffect.FLY_OUT;
                    break;
                }
                case 47: {
                    animationEffect = AnimationEffect.FLOAT_OUT;
                    break;
                }
                case 4: {
                    animationEffect = AnimationEffect.BOX;
                    break;
                }
                case 6: {
                    animationEffect = AnimationEffect.CIRCLE;
                    break;
                }
                case 8: {
                    animationEffect = AnimationEffect.DIAMOND;
                    break;
                }
                case 10: {
                    animationEffect = AnimationEffect.FADE;
                    break;
                }
                case 13: {
                    animationEffect = AnimationEffect.PLUS;
                    break;
                }
                case 14: {
                    animationEffect = AnimationEffect.RANDOM_BARS;
                    break;
                }
                case 26: {
                    animationEffect = AnimationEffect.BOUNCE;
                    break;
                }
                case 16: {
                    animationEffect = AnimationEffect.BREAKS;
                    break;
                }
                case 21: {
                    animationEffect = AnimationEffect.WHEEL;
                    break;
                }
                case 31: {
                    animationEffect = AnimationEffect.SHRINK_TURN;
                    break;
                }
                case 22: {
                    animationEffect = AnimationEffect.WIPE;
                    break;
                }
                case 53: {
                    animationEffect = AnimationEffect.ZOOM;
                    break;
                }
                case 56: {
                    animationEffect = AnimationEffect.BOUNCE;
                    break;
                }
                case 45: {
                    animationEffect = AnimationEffect.ROTATE;
                }
            }
        } else if (triggerType == AnimationNodeType.PATH) {
            // Path presets are not mapped; the effect stays NONE.
        }
        // Classes MEDIACALL, VERB and NONE, and any id not listed for the class, leave the effect
        // NONE, which every write then encodes as preset id 0.
        slideTransition.effectType = animationEffect;
        int subType = info.nSubType;
        TransitionOption transitionOption = TransitionOption.NONE;
        // The subtype codes decoded here are exactly the values directionCode returns, so an
        // option that is read is written back with the same code. Any unlisted subtype becomes
        // NONE and is written back as 0.
        switch (subType) {
            case 0: {
                transitionOption = TransitionOption.NONE;
                break;
            }
            case 1: {
                transitionOption = TransitionOption.FROM_TOP;
                break;
            }
            case 3: {
                transitionOption = TransitionOption.FROM_TOPRIGHT;
                break;
            }
            case 2: {
                transitionOption = TransitionOption.FROM_RIGHT;
                break;
            }
            case 6: {
                transitionOption = TransitionOption.FROM_BOTTOMRIGHT;
                break;
            }
            case 4: {
                transitionOption = TransitionOption.FROM_BOTTOM;
                break;
            }
            case 12: {
                transitionOption = TransitionOption.FROM_BOTTOMLEFT;
                break;
            }
            case 8: {
                transitionOption = TransitionOption.FROM_LEFT;
                break;
            }
            case 9: {
                transitionOption = TransitionOption.FROM_TOPLEFT;
                break;
            }
            case 5: {
                transitionOption = TransitionOption.HORIZONTAL;
                break;
            }
            case 10: {
                transitionOption = TransitionOption.VERTICAL;
                break;
            }
            case 16: {
                transitionOption = TransitionOption.IN;
                break;
            }
            case 32: {
                transitionOption = TransitionOption.OUT;
                break;
            }
            case 26: {
                transitionOption = TransitionOption.HORIZONTAL_IN;
                break;
            }
            case 21: {
                transitionOption = TransitionOption.VERTICAL_IN;
                break;
            }
            case 37: {
                transitionOption = TransitionOption.VERTICAL_OUT;
                break;
            }
            case 42: {
                transitionOption = TransitionOption.HORIZONTAL_OUT;
            }
        }
        slideTransition.optionType = transitionOption;
        // The engine's page number becomes the index that applyAnimation and applySlideAnimation
        // pass back as their index argument.
        slideTransition.index = info.nPageNum;
        int timingType = info.nTimingType;
        // The start mode defaults to CLICKEFFECT rather than a NONE value. An unknown timing code
        // therefore reads as click and is written back as 0.
        AnimationStartMode animationStartMode = AnimationStartMode.CLICKEFFECT;
        switch (timingType) {
            case 0: {
                animationStartMode = AnimationStartMode.CLICKEFFECT;
                break;
            }
            case 1: {
                animationStartMode = AnimationStartMode.WITHEFFECT;
                break;
            }
            case 2: {
                animationStartMode = AnimationStartMode.AFTETEFFECT;
            }
        }
        slideTransition.startMode = animationStartMode;
        // Delay and duration are copied unchanged in both directions, with no unit conversion in
        // this class.
        slideTransition.delay = info.nDelay;
        slideTransition.duration = info.nDuration;
        int transparency = info.nTransparency;
        FractionAmount fractionAmount = FractionAmount.NONE;
        switch (transparency) {
            case 0: {
                fractionAmount = FractionAmount.NONE;
                break;
            }
            case 25: {
                fractionAmount = FractionAmount.QUARTER;
                break;
            }
            case 50: {
                fractionAmount = FractionAmount.HALF;
                break;
            }
            case 75: {
                fractionAmount = FractionAmount.THREE_QUARTER;
                break;
            }
            case 100: {
                fractionAmount = FractionAmount.FULL;
            }
        }
        slideTransition.fraction = fractionAmount;
        // nScaleX feeds fromSize and nScaleY feeds toSize. The write methods send fromSize as
        // scaleX and toSize as scaleY, so the pairing holds both ways.
        slideTransition.fromSize = SlideAnimationAdapter.scaleFromValue(info.nScaleX);
        slideTransition.toSize = SlideAnimationAdapter.scaleFromValue(info.nScaleY);
        int angle = info.nAngle;
        RotationAmount rotationAmount = RotationAmount.NONE;
        // Only the nine listed angles are recognised, including 0. Any other angle, such as 45 or
        // 270, becomes NONE and is written back as 0.
        switch (angle) {
            case 0: {
                rotationAmount = RotationAmount.NONE;
                break;
            }
            case 90: {
                rotationAmount = RotationAmount.CLOCKWISE_90;
                break;
            }
            case 180: {
                rotationAmount = RotationAmount.CLOCKWISE_180;
                break;
            }
            case 360: {
                rotationAmount = RotationAmount.CLOCKWISE_360;
                break;
            }
            case 720: {
                rotationAmount = RotationAmount.CLOCKWISE_720;
                break;
            }
            case -90: {
                rotationAmount = RotationAmount.COUNTERCLOCKWISE_90;
                break;
            }
            case -180: {
                rotationAmount = RotationAmount.COUNTERCLOCKWISE_180;
                break;
            }
            case -360: {
                rotationAmount = RotationAmount.COUNTERCLOCKWISE_360;
                break;
            }
            case -720: {
                rotationAmount = RotationAmount.COUNTERCLOCKWISE_720;
            }
        }
        slideTransition.rotation = rotationAmount;
        // The color value from nColorinfo is stored in timestamp, and both write methods send
        // timestamp back as their color argument. nOrder, nFrameType and nFrameID are copied into
        // repeatCount, speed and flags, which neither write method passes to the engine.
        slideTransition.timestamp = info.nColorinfo.nColor;
        slideTransition.repeatCount = info.nOrder;
        slideTransition.speed = info.nFrameType;
        slideTransition.flags = info.nFrameID;
        return slideTransition;
    }

    public final void resumeSlideShow() {
        // Forwards directly to the engine; this class keeps no record of whether a show is paused.
        this.evInterface.ISlideShowContinue();
    }

    /**
     * page, mode and option reach ISlideShowPlay unchanged and in the same order, with no range
     * check here.
     */
    public final void playSlideShow(int page, int mode, int option) {
        this.evInterface.ISlideShowPlay(page, mode, option);
    }

    /**
     * Encodes each mapped field of the transition with the private code methods and sends them in
     * one ISetAnimation call. The leading 4, 0, 0 are the same on every call. A field with no
     * mapping, such as an effect outside its class switch or an unlisted option, is sent as 0
     * rather than rejected.
     */
    public final void applyAnimation(SlideTransition slideTransition) {
        int index = slideTransition.index;
        int presetClass = SlideAnimationAdapter.presetClassCode(slideTransition.triggerType);
        int presetId = SlideAnimationAdapter.effectPresetCode(slideTransition.triggerType, slideTransition.effectType);
        int direction = SlideAnimationAdapter.directionCode(slideTransition.optionType);
        int timing = SlideAnimationAdapter.timingCode(slideTransition.startMode);
        int delay = slideTransition.delay;
        int duration = slideTransition.duration;
        int transparency = SlideAnimationAdapter.transparencyValue(slideTransition.fraction);
        int scaleX = SlideAnimationAdapter.scaleValue(slideTransition.fromSize);
        int scaleY = SlideAnimationAdapter.scaleValue(slideTransition.toSize);
        int angle = SlideAnimationAdapter.rotationAngle(slideTransition.rotation);
        // timestamp is a long; the (int) cast at the call keeps only its low 32 bits, so a value
        // outside the int range arrives wrapped.
        long color = slideTransition.timestamp;
        this.evInterface.ISetAnimation(4, index, 0, 0, presetClass, presetId, direction, timing, delay, duration, (int)color, transparency, scaleX, scaleY, angle);
    }

    /**
     * Uses the same encoding and argument order as applyAnimation but without its three fixed
     * leading arguments. add selects ISetSlideAnimationAdd; otherwise ISetSlideAnimation receives
     * the identical argument list.
     */
    public final void applySlideAnimation(SlideTransition slideTransition, boolean add) {
        int index = slideTransition.index;
        int presetClass = SlideAnimationAdapter.presetClassCode(slideTransition.triggerType);
        int presetId = SlideAnimationAdapter.effectPresetCode(slideTransition.triggerType, slideTransition.effectType);
        int direction = SlideAnimationAdapter.directionCode(slideTransition.optionType);
        int timing = SlideAnimationAdapter.timingCode(slideTransition.startMode);
        int delay = slideTransition.delay;
        int duration = slideTransition.duration;
        int transparency = SlideAnimationAdapter.transparencyValue(slideTransition.fraction);
        int scaleX = SlideAnimationAdapter.scaleValue(slideTransition.fromSize);
        int scaleY = SlideAnimationAdapter.scaleValue(slideTransition.toSize);
        int angle = SlideAnimationAdapter.rotationAngle(slideTransition.rotation);
        long color = slideTransition.timestamp;
        if (add) {
            this.evInterface.ISetSlideAnimationAdd(index, presetClass, presetId, direction, timing, delay, duration, (int)color, transparency, scaleX, scaleY, angle);
        } else {
            this.evInterface.ISetSlideAnimation(index, presetClass, presetId, direction, timing, delay, duration, (int)color, transparency, scaleX, scaleY, angle);
        }
    }

    /**
     * Turns a wait state into the code IStopSlideEffect takes: NEXT_WAITING -1, PREV_WAITING -2,
     * END_WAITING -3. NORMAL, or any constant missing from the table, gives 0. The engine is
     * called in every case, including 0.
     */
    public final void stopSlideEffect(WaitState waitState) {
        int code = 0;
        switch (SlideAnimationAdapter.buildWaitingModeMap()[waitState.ordinal()]) {
            case 2: {
                code = -1;
                break;
            }
            case 3: {
                code = -2;
                break;
            }
            case 4: {
                code = -3;
            }
        }
        this.evInterface.IStopSlideEffect(code);
    }

    public final void startSlideShow(TransitionTiming transitionTiming) {
        // The seven TransitionTiming fields go in a fixed order: duration, delay, speed,
        // effectIndex, repeatCount, startPage, autoAdvance. endSlideShow sends the same seven in
        // the same order.
        this.evInterface.ISlideShowStart(transitionTiming.duration, transitionTiming.delay, transitionTiming.speed, transitionTiming.effectIndex, transitionTiming.repeatCount, transitionTiming.startPage, transitionTiming.autoAdvance);
    }

    /**
     * checkRunning chooses between two engine queries: IIsSlideShowing when true and IIsSlideShow
     * when false. The engine's answer is returned as is.
     */
    public final boolean isSlideShowing(boolean checkRunning) {
        if (checkRunning) {
            return this.evInterface.IIsSlideShowing();
        }
        return this.evInterface.IIsSlideShow();
    }

    public final void setFrameSelect(int frame) {
        // frame is forwarded without any range check.
        this.evInterface.ISetSlideAnimationFrameSelect(frame);
    }

    public final void endSlideShow(TransitionTiming transitionTiming) {
        // The argument order matches startSlideShow exactly, so both calls can be built from one
        // TransitionTiming.
        this.evInterface.ISlideShowEnd(transitionTiming.duration, transitionTiming.delay, transitionTiming.speed, transitionTiming.effectIndex, transitionTiming.repeatCount, transitionTiming.startPage, transitionTiming.autoAdvance);
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildPresetClassMap() {
        // The static field is read once into a local, so the null test and the return use the same
        // reference. No lock is taken. Concurrent first calls may each build a table, but the
        // contents are identical, so whichever is stored last serves later calls.
        int[] cached = presetClassMap;
        if (cached != null) {
            return cached;
        }
        // The array is sized from values() so every ordinal has a slot. Slots not assigned below
        // stay 0, and no switch in this class has a case 0, so such constants take each switch's
        // default.
        int[] map = new int[AnimationNodeType.values().length];
        // Each assignment is wrapped separately. If a constant named here is absent from the enum
        // at run time, the access throws NoSuchFieldError, which skips only that entry and leaves
        // the rest of the table built.
        try {
            map[AnimationNodeType.EMPHASIS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationNodeType.ENTERANCE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationNodeType.EXIT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationNodeType.MEDIACALL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // NONE gets 1, a case number that no branch in presetClassCode tests, so NONE encodes
            // as 0 through the default.
            map[AnimationNodeType.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationNodeType.PATH.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationNodeType.VERB.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // The table is stored only after every entry is filled, and later calls return this array
        // without rebuilding it.
        presetClassMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildDirectionMap() {
        // Same caching and null check as buildPresetClassMap.
        int[] cached = directionMap;
        if (cached != null) {
            return cached;
        }
        // 34 constants get the distinct values 1 to 34, but directionCode has branches for only 18
        // of them. The rest, including NONE with value 1, encode as 0.
        int[] map = new int[TransitionOption.values().length];
        try {
            map[TransitionOption.FLOAT_DOWN.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FLOAT_UP.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_BOTTOM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_BOTTOMLEFT.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_BOTTOMRIGHT.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_LEFT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_RIGHT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_TOP.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_TOPLEFT.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.FROM_TOPRIGHT.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.HORIZONTAL.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.HORIZONTAL_IN.ordinal()] = 24;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.HORIZONTAL_OUT.ordinal()] = 25;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.IN.ordinal()] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.LEFT.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.OBJECT_CENTER.ordinal()] = 33;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.OUT.ordinal()] = 23;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.RIGHT.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SLIDE_CENTER.ordinal()] = 34;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SPOKES_1.ordinal()] = 28;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SPOKES_2.ordinal()] = 29;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SPOKES_3.ordinal()] = 30;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SPOKES_4.ordinal()] = 31;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.SPOKES_8.ordinal()] = 32;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_BOTTOM.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_BOTTOMLEFT.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_DOWNRIGHT.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_TOP.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_TOPLEFT.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.TO_TOPRIGHT.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.VERTICAL.ordinal()] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.VERTICAL_IN.ordinal()] = 26;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TransitionOption.VERTICAL_OUT.ordinal()] = 27;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        directionMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildEffectPresetMap() {
        // Same caching as the other tables; one table serves all three class switches in
        // effectPresetCode.
        int[] cached = effectPresetMap;
        if (cached != null) {
            return cached;
        }
        // An effect has the same case number whichever class asks; only the id returned differs by
        // class. BRUSH_COLOR, FONT_COLOR, UNDERLINE, BOLD_FLASH, BOLD_REVEAL, WAVES, BLINK,
        // LINEDOWN, OVALDOWN, ROTATEDOWN, REPEATHORIZONTALFIGU, BUZZSAW, NOT_SUPPORT and NONE get
        // numbers that no branch tests, so they always encode as 0.
        int[] map = new int[AnimationEffect.values().length];
        try {
            map[AnimationEffect.APPEAR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BLINK.ordinal()] = 32;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BOLD_FLASH.ordinal()] = 29;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BOLD_REVEAL.ordinal()] = 30;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BOUNCE.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BOX.ordinal()] = 44;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BREAKS.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BRUSH_COLOR.ordinal()] = 26;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.BUZZSAW.ordinal()] = 41;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.CIRCLE.ordinal()] = 43;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.COLOR_PULSE.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.COMPLEMENTARY_COLOR.ordinal()] = 23;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.DARKEN.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.DESATURATE.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.DIAMOND.ordinal()] = 45;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.DISAPPEAR.ordinal()] = 33;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FADE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FILL_COLOR.ordinal()] = 25;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FLOAT_IN.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FLOAT_OUT.ordinal()] = 35;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FLY_IN.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FLY_OUT.ordinal()] = 34;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.FONT_COLOR.ordinal()] = 27;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.GROW_SHRINK.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.GROW_TURN.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.LIGHTEN.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.LINEDOWN.ordinal()] = 37;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.LINE_COLOR.ordinal()] = 24;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.NOT_SUPPORT.ordinal()] = 42;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.OBJECT_COLOR.ordinal()] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.OVALDOWN.ordinal()] = 38;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.PLUS.ordinal()] = 46;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.PULSE.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.RANDOM_BARS.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.REPEATHORIZONTALFIGU.ordinal()] = 40;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.ROTATE.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.ROTATEDOWN.ordinal()] = 39;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.SHRINK_TURN.ordinal()] = 36;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.TEETER.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.TRANSPARENCY.ordinal()] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.UNDERLINE.ordinal()] = 28;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.WAVES.ordinal()] = 31;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.WHEEL.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.WIPE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationEffect.ZOOM.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        effectPresetMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildTimingTypeMap() {
        int[] cached = timingTypeMap;
        if (cached != null) {
            return cached;
        }
        // CLICKEFFECT takes 1, which timingCode leaves to its default 0; the other two take 2 and
        // 3.
        int[] map = new int[AnimationStartMode.values().length];
        try {
            map[AnimationStartMode.AFTETEFFECT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationStartMode.CLICKEFFECT.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[AnimationStartMode.WITHEFFECT.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        timingTypeMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildTransparencyMap() {
        int[] cached = transparencyMap;
        if (cached != null) {
            return cached;
        }
        // NONE takes 1 and so encodes as 0. The other four amounts take 2 to 5 in increasing
        // order, matching 25 to 100 percent.
        int[] map = new int[FractionAmount.values().length];
        try {
            map[FractionAmount.FULL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[FractionAmount.HALF.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[FractionAmount.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[FractionAmount.QUARTER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[FractionAmount.THREE_QUARTER.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        transparencyMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildTargetTypeMap() {
        int[] cached = targetTypeMap;
        if (cached != null) {
            return cached;
        }
        // LIST 1, FRAME 2 and FRAME_INDEX 3 each select one engine query in getTargetCount. Here
        // value 1 does have a branch, unlike the NONE entries of the other tables.
        int[] map = new int[SlideViewMode.values().length];
        try {
            map[SlideViewMode.FRAME.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[SlideViewMode.FRAME_INDEX.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[SlideViewMode.LIST.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        targetTypeMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildWaitingModeMap() {
        int[] cached = waitingModeMap;
        if (cached != null) {
            return cached;
        }
        // NORMAL takes 1, which stopSlideEffect turns into code 0. The three waiting states take 2
        // to 4 and map to -1 to -3.
        int[] map = new int[WaitState.values().length];
        try {
            map[WaitState.END_WAITING.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[WaitState.NEXT_WAITING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[WaitState.NORMAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[WaitState.PREV_WAITING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        waitingModeMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildRotationMap() {
        int[] cached = rotationMap;
        if (cached != null) {
            return cached;
        }
        // Clockwise options take 2 to 5 and counterclockwise options 6 to 9 in the same angle
        // order. Each counterclockwise value is 4 above its clockwise partner and gives the
        // negated angle: 2 gives 90 and 6 gives -90.
        int[] map = new int[RotationAmount.values().length];
        try {
            map[RotationAmount.CLOCKWISE_180.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.CLOCKWISE_360.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.CLOCKWISE_720.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.CLOCKWISE_90.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.COUNTERCLOCKWISE_180.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.COUNTERCLOCKWISE_360.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.COUNTERCLOCKWISE_720.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.COUNTERCLOCKWISE_90.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[RotationAmount.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        rotationMap = map;
        return map;
    }

    // Lazily builds the table from enum ordinal to switch case number.
    private static int[] buildScaleMap() {
        int[] cached = scaleMap;
        if (cached != null) {
            return cached;
        }
        // NONE takes 1, and the levels take 2 to 6 in increasing size. scaleValue turns these into
        // 25, 50, 100, 150 and 400.
        int[] map = new int[TextSizeLevel.values().length];
        try {
            map[TextSizeLevel.HUGE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TextSizeLevel.LARGE.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TextSizeLevel.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TextSizeLevel.NORMAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TextSizeLevel.SMALL.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[TextSizeLevel.SNIPPETY.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        scaleMap = map;
        return map;
    }
}
