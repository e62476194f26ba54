/*
 * Maps each DocType to Android resource ids, taken from DrawableIds and, for the dialog and
 * sidebar getters, ColorIds, and turns integer codes back into a DocType. The int getters return
 * one id per type and give the Common id for eCOMMON. The setters put an id straight onto a View
 * background or a CheckBox button, and their boolean says whether anything was set. Except for
 * setViewBackgroundIndexed, they return false for eCOMMON and leave the widget as it was.
 * getTypeFromCode reverses DocType.getCode, while getTypeFromFormatCode reads a separate
 * numbering, and every method is static and stateless, so calls can come in any order.
 */
package com.privenex.common.control;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * 문서 타입별 리소스 매핑을 제공하는 클래스.
 */
public final class DocTypeResources {

    /**
     * 아이콘 리소스 ID 반환
     */
    public static int getIconRes(final DocType type) {
        // Every switch on DocType in this class throws NullPointerException when type is null,
        // before any id is chosen. eCOMMON falls to default and gets iconCommon, so these getters
        // always return some id.
        switch (type) {
            case ePDF:   return DrawableIds.iconPdf;
            case eSheet: return DrawableIds.iconSheet;
            case eSlide: return DrawableIds.iconSlide;
            default:     return DrawableIds.iconCommon;
        }
    }

    /**
     * 라벨 리소스 ID 반환
     */
    public static int getLabelRes(final DocType type) {
        // Follows the same pattern as getIconRes: ePDF, eSheet and eSlide each get their own label
        // id, and everything else, which in practice is only eCOMMON, gets labelCommon.
        switch (type) {
            case ePDF:   return DrawableIds.labelPdf;
            case eSheet: return DrawableIds.labelSheet;
            case eSlide: return DrawableIds.labelSlide;
            default:     return DrawableIds.labelCommon;
        }
    }

    /**
     * 배지 리소스 ID 반환
     */
    public static int getBadgeRes(final DocType type) {
        // Badge ids use the same three-plus-Common layout, so a new DocType constant needs a case
        // here and in each sibling switch, or it silently gets the Common id.
        switch (type) {
            case ePDF:   return DrawableIds.badgePdf;
            case eSheet: return DrawableIds.badgeSheet;
            case eSlide: return DrawableIds.badgeSlide;
            default:     return DrawableIds.badgeCommon;
        }
    }

    /**
     * 텍스트 리소스 ID 반환
     */
    public static int getTextRes(final DocType type) {
        // Like every getter here, this only picks an id and looks nothing up in Resources, so it
        // needs no Context and cannot fail for a non-null type.
        switch (type) {
            case ePDF:   return DrawableIds.textPdf;
            case eSheet: return DrawableIds.textSheet;
            case eSlide: return DrawableIds.textSlide;
            default:     return DrawableIds.textCommon;
        }
    }

    /**
     * 색상 리소스 ID 반환
     */
    public static int getColorRes(final DocType type) {
        // These ids are read from DrawableIds; the getters that read ColorIds are getDialogRes and
        // getSidebarRes.
        switch (type) {
            case ePDF:   return DrawableIds.colorPdf;
            case eSheet: return DrawableIds.colorSheet;
            case eSlide: return DrawableIds.colorSlide;
            default:     return DrawableIds.colorCommon;
        }
    }

    /**
     * 제목 리소스 ID 반환
     */
    public static int getTitleRes(final DocType type) {
        switch (type) {
            case ePDF:   return DrawableIds.titlePdf;
            case eSheet: return DrawableIds.titleSheet;
            case eSlide: return DrawableIds.titleSlide;
            default:     return DrawableIds.titleCommon;
        }
    }

    /**
     * 설명 리소스 ID 반환
     */
    public static int getDescriptionRes(final DocType type) {
        switch (type) {
            case ePDF:   return DrawableIds.descriptionPdf;
            case eSheet: return DrawableIds.descriptionSheet;
            case eSlide: return DrawableIds.descriptionSlide;
            default:     return DrawableIds.descriptionCommon;
        }
    }

    /**
     * 패널 리소스 ID 반환
     */
    public static int getPanelRes(final DocType type) {
        // Each getter is its own switch, so changing the fallback or mapping in one leaves the
        // other getters unaffected.
        switch (type) {
            case ePDF:   return DrawableIds.panelPdf;
            case eSheet: return DrawableIds.panelSheet;
            case eSlide: return DrawableIds.panelSlide;
            default:     return DrawableIds.panelCommon;
        }
    }

    /**
     * 보조 배경 리소스 ID 반환
     */
    public static int getHighlightRes(final DocType type) {
        // Returns the altBackground ids. setViewBackgroundAlt has no case for eCOMMON, so only
        // this getter yields altBackgroundCommon.
        switch (type) {
            case ePDF:   return DrawableIds.altBackgroundPdf;
            case eSheet: return DrawableIds.altBackgroundSheet;
            case eSlide: return DrawableIds.altBackgroundSlide;
            default:     return DrawableIds.altBackgroundCommon;
        }
    }

    /**
     * 세 번째 배경 리소스 ID 반환
     */
    public static int getAccentRes(final DocType type) {
        // For eCOMMON this returns tertiaryBackgroundCommon, which setViewBackgroundTertiary never
        // applies.
        switch (type) {
            case ePDF:   return DrawableIds.tertiaryBackgroundPdf;
            case eSheet: return DrawableIds.tertiaryBackgroundSheet;
            case eSlide: return DrawableIds.tertiaryBackgroundSlide;
            default:     return DrawableIds.tertiaryBackgroundCommon;
        }
    }

    /**
     * 변형 배경 리소스 ID 반환
     */
    public static int getOutlineRes(final DocType type) {
        switch (type) {
            case ePDF:   return DrawableIds.variantBackgroundPdf;
            case eSheet: return DrawableIds.variantBackgroundSheet;
            case eSlide: return DrawableIds.variantBackgroundSlide;
            default:     return DrawableIds.variantBackgroundCommon;
        }
    }

    /**
     * 배경 설정 (ePDF/eSheet/eSlide)
     */
    public static boolean setViewBackgroundByType(final View v, final DocType type) {
        // Starts true so each matching case only needs a break; the default branch is the only
        // place it becomes false.
        boolean handled = true;

        // Example: ePDF sets backgroundPdf and returns true, while eCOMMON keeps whatever
        // background the view already had and returns false, so any fallback is up to the caller.
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.backgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.backgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.backgroundSlide);
                break;

            default:
                // For a non-null type only eCOMMON reaches this branch, and the view is not
                // touched.
                handled = false;
                break;
        }

        // The result shows whether setBackgroundResource was called, not whether the resource
        // exists.
        return handled;
    }

    /**
     * 아이콘 설정 - 체크박스 (ePDF/eSheet/eSlide)
     */
    public static boolean setCheckBoxIconByType(final CheckBox c, final DocType type) {
        boolean handled = true;
        // Uses the same icon ids as getIconRes, but eCOMMON sets no button drawable and returns
        // false instead of using iconCommon.
        switch (type) {
            case ePDF:
                c.setButtonDrawable(DrawableIds.iconPdf);
                break;

            case eSheet:
                c.setButtonDrawable(DrawableIds.iconSheet);
                break;

            case eSlide:
                c.setButtonDrawable(DrawableIds.iconSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 아이콘 설정 - 체크박스 (Code 기반)
     */
    public static boolean setCheckBoxIconByCode(final CheckBox c, final int code) {
        boolean handled = true;

        // The case values equal DocType.getCode for ePDF, eSheet and eSlide, so this behaves like
        // setCheckBoxIconByType(c, getTypeFromCode(code)). Code 4, which is the eCOMMON code, and
        // any unknown code return false and leave the button unchanged.
        switch (code) {
            case 5:
                c.setButtonDrawable(DrawableIds.iconPdf);
                break;

            case 2:
                c.setButtonDrawable(DrawableIds.iconSheet);
                break;

            case 3:
                c.setButtonDrawable(DrawableIds.iconSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 - 보조 배경
     */
    public static boolean setViewBackgroundAlt(final View v, final DocType type) {
        // Uses the getHighlightRes ids for the three document types. False means the view was
        // not touched.
        boolean handled = true;

        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.altBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.altBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.altBackgroundSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 (eCOMMON 포함)
     */
    public static boolean setViewBackgroundIndexed(final View v, final DocType type) {
        boolean handled = true;
        // This is the only setter with an eCOMMON case. Because all four DocType constants are
        // listed, every non-null type sets a background and returns true.
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.indexedBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.indexedBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.indexedBackgroundSlide);
                break;

            case eCOMMON:
                v.setBackgroundResource(DrawableIds.indexedBackgroundCommon);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 - 변형 배경
     */
    public static boolean setViewBackgroundVariant(final View v, final DocType type) {
        // Applies the getOutlineRes ids, but not the Common one that getter returns for
        // eCOMMON.
        boolean handled = true;
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.variantBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.variantBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.variantBackgroundSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 - 다섯 번째 배경
     */
    public static boolean setViewBackgroundQuinary(final View v, final DocType type) {
        boolean handled = true;
        // No getter in this class returns the quinaryBackground ids, so within this class they are
        // reached only through this setter. eCOMMON returns false.
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.quinaryBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.quinaryBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.quinaryBackgroundSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 - 세 번째 배경
     */
    public static boolean setViewBackgroundTertiary(final View v, final DocType type) {
        // Applies the getAccentRes ids, without the Common one.
        boolean handled = true;
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.tertiaryBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.tertiaryBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.tertiaryBackgroundSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 배경 설정 - 네 번째 배경
     */
    public static boolean setViewBackgroundQuaternary(final View v, final DocType type) {
        boolean handled = true;
        // As with the quinary setter, the quaternaryBackground ids have no getter here, and
        // eCOMMON leaves the view untouched and returns false.
        switch (type) {
            case ePDF:
                v.setBackgroundResource(DrawableIds.quaternaryBackgroundPdf);
                break;

            case eSheet:
                v.setBackgroundResource(DrawableIds.quaternaryBackgroundSheet);
                break;

            case eSlide:
                v.setBackgroundResource(DrawableIds.quaternaryBackgroundSlide);
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * 그리드 리소스 배열 반환 (6개)
     */
    public static int[] getGridRes(final DocType type) {
        // A new six-element array is built on each call, so callers can change it freely. Slots 0
        // to 5 hold the ids numbered 1 to 6 for the chosen type.
        int[] res = new int[6];
        switch (type) {
            case ePDF:
                res[0] = DrawableIds.gridPdf1;
                res[1] = DrawableIds.gridPdf2;
                res[2] = DrawableIds.gridPdf3;
                res[3] = DrawableIds.gridPdf4;
                res[4] = DrawableIds.gridPdf5;
                res[5] = DrawableIds.gridPdf6;
                break;

            case eSheet:
                res[0] = DrawableIds.gridSheet1;
                res[1] = DrawableIds.gridSheet2;
                res[2] = DrawableIds.gridSheet3;
                res[3] = DrawableIds.gridSheet4;
                res[4] = DrawableIds.gridSheet5;
                res[5] = DrawableIds.gridSheet6;
                break;

            case eSlide:
                res[0] = DrawableIds.gridSlide1;
                res[1] = DrawableIds.gridSlide2;
                res[2] = DrawableIds.gridSlide3;
                res[3] = DrawableIds.gridSlide4;
                res[4] = DrawableIds.gridSlide5;
                res[5] = DrawableIds.gridSlide6;
                break;

            // eCOMMON lands here, so for every non-null type all six slots are assigned and none
            // keeps its initial value from new int[6].
            default:
                res[0] = DrawableIds.gridCommon1;
                res[1] = DrawableIds.gridCommon2;
                res[2] = DrawableIds.gridCommon3;
                res[3] = DrawableIds.gridCommon4;
                res[4] = DrawableIds.gridCommon5;
                res[5] = DrawableIds.gridCommon6;
                break;
        }

        return res;
    }

    /**
     * 코드 기반 타입 변환
     */
    public static DocType getTypeFromCode(final int code) {
        // Reverses DocType.getCode: for each constant t, getTypeFromCode(t.getCode()) returns t.
        // Code 4 has no case but still yields eCOMMON through default, as do negative and other
        // unlisted values, so the result is never null.
        switch (code) {

            case 2:
                return DocType.eSheet;

            case 3:
                return DocType.eSlide;

            case 5:
                return DocType.ePDF;

            default:
                return DocType.eCOMMON;
        }
    }

    /**
     * 포맷 코드 기반 타입 변환
     */
    public static DocType getTypeFromFormatCode(final int code) {
        // Uses a numbering separate from getCode, so the two must not be mixed. For example, 5
        // gives eSlide here but ePDF in getTypeFromCode, and 2, which is eSheet there, gives
        // eCOMMON here. Codes 3, 4, 9 and 10 all give eSheet, and 15 gives ePDF.
        switch (code) {
            case 5:
            case 6:
                return DocType.eSlide;

            case 3:
            case 4:
            case 9:
            case 10:
                return DocType.eSheet;

            case 15:
                return DocType.ePDF;

            default:
                return DocType.eCOMMON;
        }
    }

    /**
     * 메뉴 리소스 ID 반환
     */
    public static int getMenuRes(final DocType type) {
        // Menu and toolbar ids follow the shared pattern, each with its own Common id for eCOMMON.
        switch (type) {
            case ePDF:
                return DrawableIds.menuPdf;
            case eSheet:
                return DrawableIds.menuSheet;
            case eSlide:
                return DrawableIds.menuSlide;
            default:
                return DrawableIds.menuCommon;
        }
    }

    /**
     * 툴바 리소스 ID 반환
     */
    public static int getToolbarRes(final DocType type) {
        switch (type) {
            case ePDF:
                return DrawableIds.toolbarPdf;
            case eSheet:
                return DrawableIds.toolbarSheet;
            case eSlide:
                return DrawableIds.toolbarSlide;
            default:
                return DrawableIds.toolbarCommon;
        }
    }

    /**
     * 다이얼로그 리소스 ID 반환
     */
    public static int getDialogRes(DocType type) {
        // Reads ColorIds rather than DrawableIds; eCOMMON gives dialogCommon.
        switch (type) {
            case ePDF:
                return ColorIds.dialogPdf;
            case eSheet:
                return ColorIds.dialogSheet;
            case eSlide:
                return ColorIds.dialogSlide;
            default:
                return ColorIds.dialogCommon;
        }
    }

    /**
     * 사이드바 리소스 ID 반환
     */
    public static int getSidebarRes(final DocType type) {
        // Together with getDialogRes, one of the two getters that read ColorIds; eCOMMON gives
        // sidebarCommon.
        switch (type) {
            case ePDF:
                return ColorIds.sidebarPdf;
            case eSheet:
                return ColorIds.sidebarSheet;
            case eSlide:
                return ColorIds.sidebarSlide;
            default:
                return ColorIds.sidebarCommon;
        }
    }

    /**
     * 상태 리소스 ID 반환
     */
    public static int getStatusRes(final DocType type) {
        // Status and cursor ids use the same layout, so each type gets a consistent Pdf, Sheet,
        // Slide or Common set across these getters.
        switch (type) {
            case ePDF:
                return DrawableIds.statusPdf;
            case eSheet:
                return DrawableIds.statusSheet;
            case eSlide:
                return DrawableIds.statusSlide;
            default:
                return DrawableIds.statusCommon;
        }
    }

    /**
     * 커서 리소스 ID 반환
     */
    public static int getCursorRes(final DocType type) {
        switch (type) {
            case ePDF:
                return DrawableIds.cursorPdf;
            case eSheet:
                return DrawableIds.cursorSheet;
            case eSlide:
                return DrawableIds.cursorSlide;
            default:
                return DrawableIds.cursorCommon;
        }
    }

    /**
     * Background of a wheel's decrease button
     */
    public static int getDecreaseBackground(final DocType type) {
        // The decrease and increase getters use the same type-to-set mapping, so for any type both
        // button backgrounds come from the matching Pdf, Sheet, Slide or Common set.
        switch (type) {
            case ePDF:
                return DrawableIds.decreaseBackgroundPdf;
            case eSheet:
                return DrawableIds.decreaseBackgroundSheet;
            case eSlide:
                return DrawableIds.decreaseBackgroundSlide;
            default:
                return DrawableIds.decreaseBackgroundCommon;
        }
    }

    /**
     * Background of a wheel's increase button
     */
    public static int getIncreaseBackground(final DocType type) {
        switch (type) {
            case ePDF:
                return DrawableIds.increaseBackgroundPdf;
            case eSheet:
                return DrawableIds.increaseBackgroundSheet;
            case eSlide:
                return DrawableIds.increaseBackgroundSlide;
            default:
                return DrawableIds.increaseBackgroundCommon;
        }
    }
}
