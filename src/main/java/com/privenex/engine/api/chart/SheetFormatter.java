/*
 * Translates format requests, cell-info queries and row, column and cell edits into calls on
 * evInterface. Each format setter follows one pattern: it fetches an EV.SHEET_FORMAT through
 * getSheetFormat(), sets nFormat from getCellFormat, fills the fields for that format type, sets
 * bUndo to 1 and submits the record with ISheetFormat. The two getters copy engine structs into
 * the cached formatInfo and cellInfo objects and return those same instances, so each refresh
 * overwrites what earlier callers hold. getCurrentSheet only queries the engine until getSheetInfo
 * has marked formatInfo as loaded.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;
import com.privenex.office.evengine.EV;

/**
 * Uses evInterface, which it inherits from SheetEngine, for every engine call.
 */
final class SheetFormatter extends SheetEngine {
    /**
     * Cached result of getSheetInfo; the same instance is returned every time, and its loaded flag
     * tells getCurrentSheet whether a fetch has already happened.
     */
    private CharacterStyle formatInfo = new CharacterStyle(this);
    /**
     * Cached result of getCellInfo, refilled in place on each call and returned by reference.
     */
    private SheetSettings cellInfo = new SheetSettings(this);

    /**
     * Maps a LocaleId to the language code written into nLanguage; any locale without a case gives
     * -1. The setters in this class only ever pass Korean or US English.
     */
    private static int localeToCode(LocaleId id) {
        switch (id) {
            case LOCALE_US_ENGLISH:    return 34;
            case LOCALE_KOREAN:        return 1;
            case LOCALE_S_CHINESE:     return 28;
            case LOCALE_RUSSIAN:       return 25;
            default:                   return -1;
        }
    }

    /**
     * Each listed time format maps to its number minus one, for example SHEET_TIME_9 to 8;
     * unlisted constants such as SHEET_TIME_8 give -1. setTimeFormat uses the results 0, 8 and 12
     * only as range bounds.
     */
    private static int timeFormatToIndex(SheetTimeFormat _format) {
        switch (_format) {
            case SHEET_TIME_1:     return 0;
            case SHEET_TIME_2:     return 1;
            case SHEET_TIME_3:     return 2;
            case SHEET_TIME_4:     return 3;
            case SHEET_TIME_5:     return 4;
            case SHEET_TIME_6:     return 5;
            case SHEET_TIME_7:     return 6;
            case SHEET_TIME_9:     return 8;
            case SHEET_TIME_13:    return 12;
            default:               return -1;
        }
    }

    /**
     * Builds a new CellRange for every call, copying the row and column bounds and the left, top,
     * right and bottom fields, so no two holders share one CellRange.
     */
    private static CellRange toRangeInfo(EV.RANGE range) {
        CellRange dest = new CellRange();
        dest.startRow = range.nRow1;
        dest.startCol = range.nCol1;
        dest.endRow = range.nRow2;
        dest.endCol = range.nCol2;

        dest.left = range.nLeft;
        dest.top = range.nTop;
        dest.right = range.nRight;
        dest.bottom = range.nBottom;
        return dest;
    }

    /**
     * Gives the nFormat code for each SheetFormat, 0 through 12 in declaration order, or -1 for
     * anything else. getFormatAt is the exact inverse: DATE gives 4 here, and getFormatAt(4) gives
     * DATE.
     */
    @Override
    public final int getCellFormat(SheetFormat _format) {
        switch (_format) {
            case SHEET_FORMAT_GENERAL:    return 0;
            case SHEET_FORMAT_NUMBER:     return 1;
            case SHEET_FORMAT_CURRENCY:   return 2;
            case SHEET_FORMAT_ACCOUNTING: return 3;
            case SHEET_FORMAT_DATE:       return 4;
            case SHEET_FORMAT_TIME:       return 5;
            case SHEET_FORMAT_PERCENTAGE: return 6;
            case SHEET_FORMAT_FRACTION:   return 7;
            case SHEET_FORMAT_SCIENTIFIC: return 8;
            case SHEET_FORMAT_TEXT:       return 9;
            case SHEET_FORMAT_ETC:        return 10;
            case SHEET_FORMAT_USERCUSTOM: return 11;
            case SHEET_FORMAT_MAX:        return 12;

            default:
                return -1;
        }
    }

    /**
     * Only four date constants have a case, each mapping to its number minus one; every other
     * constant gives -1. setDateFormat uses SHEET_DATE_1 and SHEET_DATE_22 as the bounds 0 and 21.
     */
    @Override
    public final int getCellStyleIndex(SheetDateFormat _format) {
        switch (_format) {
            case SHEET_DATE_1:  return 0;

            case SHEET_DATE_12: return 11;
            case SHEET_DATE_13: return 12;

            case SHEET_DATE_22: return 21;

            default:    return -1;
        }
    }

    @Override
    public final void setDateFormat(int nDate, int nLocale) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();
        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_DATE);

        // Only nLocale 1 selects Korean; every other value, including 0 or negatives, falls back
        // to US English. nDateTerm is 0 either way.
        if(nLocale == 1) {
            sheetFormat.nLanguage = localeToCode(LocaleId.LOCALE_KOREAN);
            sheetFormat.nDateTerm = 0;
        } else {
            sheetFormat.nLanguage = localeToCode(LocaleId.LOCALE_US_ENGLISH);
            sheetFormat.nDateTerm = 0;
        }
        // Accepts nDate only in 0..21. For example, 5 is stored, while 22 or -1 leave nDate as
        // getSheetFormat returned it, and the record is still submitted as a date format.
        if( nDate >= getCellStyleIndex(SheetDateFormat.SHEET_DATE_1) && nDate <= getCellStyleIndex(SheetDateFormat.SHEET_DATE_22)) {
            sheetFormat.nDate = nDate;
        }
        // bUndo is set to 1 in every setter here before the record goes to ISheetFormat.
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setNumberFormat(int nDecPlace, int bThousandsep, int nNegativesFormat) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_NUMBER);
        sheetFormat.nDecimalPlaces = nDecPlace;
        sheetFormat.bSeparate = bThousandsep;
        sheetFormat.nNegative = nNegativesFormat;
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setPercentageFormat(int nPercent) {
        EV.SHEET_FORMAT fmt = evInterface.EV().getSheetFormat();

        fmt.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_PERCENTAGE);
        fmt.nDecimalPlaces = nPercent;
        fmt.bUndo = 1;

        evInterface.ISheetFormat(fmt);
    }

    @Override
    public final void setTimeFormat(int nTime, int nLocale) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_TIME);
        // Chooses the locale the same way as setDateFormat: 1 means Korean and anything else means
        // US English.
        sheetFormat.nLanguage = nLocale == 1 ? localeToCode(LocaleId.LOCALE_KOREAN) : localeToCode(LocaleId.LOCALE_US_ENGLISH);
        // the Korean locale offers more time formats than the others
        if (nTime >= timeFormatToIndex(SheetTimeFormat.SHEET_TIME_1)) {
            // Korean accepts 0..12 and other locales 0..8. For example, nTime 10 is stored with
            // nLocale 1 but skipped with nLocale 0, which leaves nTime as fetched. Values below 0
            // are skipped for every locale.
            if(nLocale == 1 && nTime <= timeFormatToIndex(SheetTimeFormat.SHEET_TIME_13))
                sheetFormat.nTime = nTime;
            else if (nTime <= timeFormatToIndex(SheetTimeFormat.SHEET_TIME_9))
                sheetFormat.nTime = nTime;
        }
        // nDateTerm is reset to 0 whether or not nTime was accepted.
        sheetFormat.nDateTerm = 0;
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setCurrencyFormat(int nDecPlace, int nPosition, int nNegativesFormat) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_CURRENCY);
        sheetFormat.nDecimalPlaces = nDecPlace;
        sheetFormat.nCurrency = nPosition;
        sheetFormat.nNegative = nNegativesFormat;
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setScientificFormat(int nDecPlace) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_SCIENTIFIC);
        sheetFormat.nDecimalPlaces = nDecPlace;
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setFractionFormat(int nFraction, int nLocale) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = getCellFormat(SheetFormat.SHEET_FORMAT_FRACTION);
        sheetFormat.nLanguage = nLocale == 1 ? localeToCode(LocaleId.LOCALE_KOREAN) : localeToCode(LocaleId.LOCALE_US_ENGLISH);

        // Values 0 through 8 each select one SheetFractionFormat constant, in the order listed.
        SheetFractionFormat nFractionCode = null;
        switch (nFraction) {
            case 0:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_UPTO_1_DIGIT;    break;
            case 1:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_UPTO_2_DIGIT;    break;
            case 2:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_UPTO_3_DIGIT;    break;
            case 3:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_2;            break;
            case 4:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_4;            break;
            case 5:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_8;            break;
            case 6:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_16;           break;
            case 7:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_10;           break;
            case 8:    nFractionCode = SheetFractionFormat.SHEET_FRACTION_BY_100;          break;
        }

        // All nine constants fall through to the same store, which writes the raw nFraction int
        // rather than the enum. For example, nFraction 4 selects SHEET_FRACTION_BY_4 and stores 4.
        switch (nFractionCode) {
            case SHEET_FRACTION_UPTO_1_DIGIT:
            case SHEET_FRACTION_UPTO_2_DIGIT:
            case SHEET_FRACTION_UPTO_3_DIGIT:
            case SHEET_FRACTION_BY_2:
            case SHEET_FRACTION_BY_4:
            case SHEET_FRACTION_BY_8:
            case SHEET_FRACTION_BY_16:
            case SHEET_FRACTION_BY_10:
            case SHEET_FRACTION_BY_100:
                sheetFormat.nFraction = nFraction;
            default:
                break;
        }
        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final void setFormat(int nFmtCode) {
        EV.SHEET_FORMAT fmt = evInterface.EV().getSheetFormat();

        fmt.nFormat = nFmtCode;
        fmt.bUndo = 1;

        evInterface.ISheetFormat(fmt);
    }

    @Override
    public final void setAccountingFormat(int nDecimalPlaces, int nSymbol) {
        EV.SHEET_FORMAT sheetFormat = evInterface.EV().getSheetFormat();

        sheetFormat.nFormat = this.getCellFormat(SheetFormat.SHEET_FORMAT_ACCOUNTING);
        sheetFormat.nDecimalPlaces = nDecimalPlaces;
        sheetFormat.nAccounting = nSymbol;

        sheetFormat.bUndo = 1;

        evInterface.ISheetFormat(sheetFormat);
    }

    @Override
    public final CharacterStyle getSheetInfo() {
        EV.SHEET_FORMAT_INFO info = evInterface.IGetFormatInfo();
        this.formatInfo.format = info.wFormat;

        this.formatInfo.decimalPlaces = info.wDecimalPlaces;
        this.formatInfo.separate = info.bSeparate;
        this.formatInfo.currency = info.wCurrency;
        this.formatInfo.negative = info.wNegative;

        this.formatInfo.accounting = info.wAccounting;
        this.formatInfo.date = info.wDate;
        this.formatInfo.time = info.wTime;
        this.formatInfo.fraction = info.wFraction;

        this.formatInfo.etc = info.wEtc;
        this.formatInfo.language = info.wLanguage;

        this.formatInfo.userCustom = info.wUserCustom;

        this.formatInfo.dateTerm = info.wDateTerm;
        this.formatInfo.formatCode = info.szFormatCode;
        this.formatInfo.fontName = info.szFontName;
        this.formatInfo.cellType = info.dwCellType;
        this.formatInfo.italic = info.bItalic;
        this.formatInfo.horizontalAlignment = info.wHorizontalAlignment;

        this.formatInfo.verticalAlignment = info.wVerticalAlignment;

        // accountingFormat and cellFormat receive the same source values as accounting and format
        // above.
        this.formatInfo.accountingFormat = info.wAccounting;

        this.formatInfo.cellFormat = info.wFormat;
        this.formatInfo.bold = info.bBold;          this.formatInfo.underline = info.bUnderLine;
        this.formatInfo.doubleUnderline = info.bDoubleUnderLine;                this.formatInfo.strikeout = info.bStrikeout;
        this.formatInfo.superscript = info.bSuperScript;                    this.formatInfo.subscript = info.bSubScript;
        this.formatInfo.fontColor = info.dwFontColor;                      this.formatInfo.fillColor = info.dwFillColor;
        this.formatInfo.fontSize = info.nFontSize;           this.formatInfo.wrap = info.bWrap;
        // Setting loaded to 1 is what lets getCurrentSheet return the cache without querying the
        // engine again.
        this.formatInfo.fontMask = info.dwFontMask;            this.formatInfo.loaded = 1;
        this.formatInfo.protectionLocked = info.bProtectionLocked;
        return this.formatInfo;
    }

    @Override
    public final void applyCellStyle(int idx) {
        evInterface.ICellStyle(idx);
    }

    @Override
    public final SheetFormat getFormatAt(int _index) {
        switch (_index)
        {
            case 0:    return SheetFormat.SHEET_FORMAT_GENERAL;

            case 1:    return SheetFormat.SHEET_FORMAT_NUMBER;

            case 2:    return SheetFormat.SHEET_FORMAT_CURRENCY;

            case 3:    return SheetFormat.SHEET_FORMAT_ACCOUNTING;

            case 4:    return SheetFormat.SHEET_FORMAT_DATE;

            case 5:    return SheetFormat.SHEET_FORMAT_TIME;

            case 6:    return SheetFormat.SHEET_FORMAT_PERCENTAGE;

            case 7:    return SheetFormat.SHEET_FORMAT_FRACTION;

            case 8:    return SheetFormat.SHEET_FORMAT_SCIENTIFIC;

            case 9:    return SheetFormat.SHEET_FORMAT_TEXT;

            case 10:    return SheetFormat.SHEET_FORMAT_ETC;

            case 11:    return SheetFormat.SHEET_FORMAT_USERCUSTOM;

            case 12:    return SheetFormat.SHEET_FORMAT_MAX;

            default:    break;
        }
        return null;
    }

    @Override
    public final CharacterStyle getCurrentSheet() {
        if (this.formatInfo.loaded == 0)
        {
            return this.getSheetInfo();
        }
        return this.formatInfo;
    }

    @Override
    public final CellStyle getSelection()  {
        EV.SHEET_CELL_STYLE_INFO info = evInterface.EV().getSheetCellStyleInfo();
        evInterface.IGetCellStyleInfo(info);

        switch (info.nCellStyle) {
            case 0:       return CellStyle.CELL_STYLE_STANDARD;
            case 3:       return CellStyle.CELL_STYLE_COMMA;
            case 4:       return CellStyle.CELL_STYLE_CURRENCY;
            case 5:       return CellStyle.CELL_STYLE_PERCENT;
            case 6:       return CellStyle.CELL_STYLE_COMMA_0;
            case 7:       return CellStyle.CELL_STYLE_CURRENCY_0;
            case 8:       return CellStyle.CELL_STYLE_FOLLOWRED_HYPERLINK;
            case 9:       return CellStyle.CELL_STYLE_HYPERLINK;
            case 10:    return CellStyle.CELL_STYLE_MEMO;
            case 11:    return CellStyle.CELL_STYLE_WARNNING;
            case 15:    return CellStyle.CELL_STYLE_TITLE;
            case 16:    return CellStyle.CELL_STYLE_TITLE1;
            case 17:    return CellStyle.CELL_STYLE_TITLE2;
            case 18:    return CellStyle.CELL_STYLE_TITLE3;
            case 19:    return CellStyle.CELL_STYLE_TITLE4;
            case 20:    return CellStyle.CELL_STYLE_INPUT;
            case 21:    return CellStyle.CELL_STYLE_OUTPUT;
            case 22:    return CellStyle.CELL_STYLE_CALC;
            case 23:    return CellStyle.CELL_STYLE_CELL_CONFIRM;
            case 24:    return CellStyle.CELL_STYLE_LINKED_CELL;
            case 25:    return CellStyle.CELL_STYLE_SUMMARY;
            case 26:    return CellStyle.CELL_STYLE_GOOD;
            case 27:    return CellStyle.CELL_STYLE_BAD;
            case 28:    return CellStyle.CELL_STYLE_NORMAL;
            case 29:    return CellStyle.CELL_STYLE_BLUE_EMPHA_100;
            case 30:    return CellStyle.CELL_STYLE_BLUE_EMPHA_20;
            case 31:    return CellStyle.CELL_STYLE_BLUE_EMPHA_40;
            case 32:    return CellStyle.CELL_STYLE_BLUE_EMPHA_60;
            case 33:    return CellStyle.CELL_STYLE_RED_EMPHA_100;
            case 34:    return CellStyle.CELL_STYLE_RED_EMPHA_20;
            case 35:    return CellStyle.CELL_STYLE_RED_EMPHA_40;
            case 36:    return CellStyle.CELL_STYLE_RED_EMPHA_60;
            case 37:    return CellStyle.CELL_STYLE_PURPLE_EMPHA_100;
            case 38:    return CellStyle.CELL_STYLE_PURPLE_EMPHA_20;
            case 39:    return CellStyle.CELL_STYLE_PURPLE_EMPHA_40;
            case 40:    return CellStyle.CELL_STYLE_PURPLE_EMPHA_60;
            case 41:    return CellStyle.CELL_STYLE_ORANGE_EMPHA_100;
            case 42:    return CellStyle.CELL_STYLE_ORANGE_EMPHA_20;
            case 43:    return CellStyle.CELL_STYLE_ORANGE_EMPHA_40;
            case 44:    return CellStyle.CELL_STYLE_ORANGE_EMPHA_60;
            case 45:    return CellStyle.CELL_STYLE_SKY_EMPHA_100;
            case 46:    return CellStyle.CELL_STYLE_SKY_EMPHA_20;
            case 47:    return CellStyle.CELL_STYLE_SKY_EMPHA_40;
            case 48:    return CellStyle.CELL_STYLE_SKY_EMPHA_60;
            case 49:    return CellStyle.CELL_STYLE_GREEN_EMPHA_100;
            case 50:    return CellStyle.CELL_STYLE_GREEN_EMPHA_20;
            case 51:    return CellStyle.CELL_STYLE_GREEN_EMPHA_40;
            case 52:    return CellStyle.CELL_STYLE_GREEN_EMPHA_60;
            case 53:    return CellStyle.CELL_STYLE_INFO_TEXT;

            default:     break;
        }
        return null;
    }

    @Override
    public final void insertCells(int nInsType) {
        evInterface.ISheetInsertCell(1, nInsType);
    }

    @Override
    public final int getSheetCount() {
        return evInterface.IGetCellType();
    }

    @Override
    public final void insertCellShift(int nShiftType) {
        // Only shift types 0..3 are forwarded, each unchanged. Any other value leaves iskEvPos at
        // -1, and no engine call is made.
        int iskEvPos = -1;
        switch (nShiftType) {
            case 0:    iskEvPos = 0;    break;
            case 1:    iskEvPos = 1;    break;
            case 2:    iskEvPos = 2;    break;
            case 3:    iskEvPos = 3;    break;
            default: break;
        }

        if(iskEvPos != -1)        evInterface.ISheetInsertCell(0, iskEvPos);
    }

    @Override
    public final void setRowHeight(int rowHeight) {
        // The first ISheetSetRowColSize argument is 0 in the row methods and 1 in the column
        // methods. The third argument is 1 only in the autofit methods, which pass a size of 0.
        evInterface.ISheetSetRowColSize(0, rowHeight, 0);
    }

    @Override
    public final boolean isProtected() {
        return evInterface.IIsPossibleToDeleteRow();
    }

    @Override
    public final void setViewMode() {
        // Always passes the fixed mode 5; the method takes no argument.
        evInterface.ISetViewMode(5);
    }

    @Override
    public final void setColumnWidth(int columnWidth) {
        evInterface.ISheetSetRowColSize(1, columnWidth, 0);
    }

    @Override
    public final void autoFitRow() {
        evInterface.ISheetSetRowColSize(0, 0, 1);
    }

    @Override
    public final void insertRows(int nRows) {
        // Passes 1 with the caller's count, whereas insertRow passes 0 with a count of 1.
        // insertColumns and insertColumn pair the same way.
        evInterface.ISheetInsertRows((int)1, nRows, (int)0);
    }

    @Override
    public final void autoFitColumn() {
        evInterface.ISheetSetRowColSize(1, 0, 1);
    }

    @Override
    public final void insertColumns(int aCount) {
        evInterface.ISheetInsertColumns((int)1, aCount, (int)0);
    }

    @Override
    public final int getTimeFormatCodeCount(int aExcludeCurrent) {
        // Forwards aExcludeCurrent to the engine. getTimeFormatCodes uses the same argument, so
        // the count and the list agree.
        return evInterface.IGetSheetTimeFormatCodeCount(aExcludeCurrent);
    }

    @Override
    public final void mergeCells() {
        evInterface.ISheetMerge();
    }

    @Override
    public final int getDateFormatCodeCount(int aExcludeCurrent) {
        // The second argument 0 matches getDateFormatCodes. getSpecialFormatSupport and
        // getExtraFormatSupport call the same count function with 1 and 2.
        return evInterface.IGetSheetDateFormatCodeCount(aExcludeCurrent, 0);
    }

    @Override
    public final void insertRow() {
        evInterface.ISheetInsertRows((int)0, 1, (int)0);
    }

    @Override
    public final void insertColumn() {
        evInterface.ISheetInsertColumns((int)0, 1, (int)0);
    }

    @Override
    public final String[] getTimeFormatCodes(int aExcludeCurrent ) {
        return evInterface.IGetSheetTimeFormatCodeList(aExcludeCurrent);
    }

    @Override
    public final void showRowAndColumn() {
        // The four show/hide methods differ only in the first two flags: showRowAndColumn passes
        // 1,1, showRow 1,0, showColumn 0,1 and hideRowAndColumn 0,0. The third is always 0.
        evInterface.ISheetShowHideRowCol(1, 1, 0);
    }

    @Override
    public final String[] getDateFormatCodes(int aExcludeCurrent) {
        return evInterface.IGetSheetDateFormatCodeList(aExcludeCurrent, 0);
    }

    @Override
    public final void showRow() {
        evInterface.ISheetShowHideRowCol(1, 0, 0);
    }

    @Override
    public final void showColumn() {
        evInterface.ISheetShowHideRowCol(0, 1, 0);
    }

    @Override
    public final void hideRowAndColumn() {
        evInterface.ISheetShowHideRowCol(0, 0, 0);
    }

    @Override
    public final SheetSettings getCellInfo() {
        EV.SHEET_CELL_INFO info = evInterface.IGetCellInfo();

        this.cellInfo.cellRange = toRangeInfo(info.tRowHeader);
        this.cellInfo.rowRange  = toRangeInfo(info.tColumnHeader);
        this.cellInfo.sheetIndex       = info.wRowHeight;
        this.cellInfo.formatIndex      = info.wColWidth;
        this.cellInfo.dirty            = info.bProtectedRange;
        this.cellInfo.columnRange      = toRangeInfo(info.tActiveRange);
        this.cellInfo.styleRange       = toRangeInfo(info.tSelectedRange);
        this.cellInfo.formatRange      = toRangeInfo(info.tEditTextRange);

        // A new SheetRangeHolder is built on every call, holding the formula error type and the
        // converted indicator position, so earlier holders are not overwritten.
        SheetRangeHolder res = new SheetRangeHolder(this);
        res.index = info.oFormulaErrInfo.nErrorType;
        res.range = toRangeInfo(info.oFormulaErrInfo.tIndicatorPos);
        this.cellInfo.cellStyle = res;
        return this.cellInfo;
    }


    @Override
    public final int getSpecialFormatSupport(int aExcludeCurrent) {
        return evInterface.IGetSheetDateFormatCodeCount(aExcludeCurrent, 1);
    }

    @Override
    public final int getExtraFormatSupport(int aExcludeCurrent) {
        return evInterface.IGetSheetDateFormatCodeCount(aExcludeCurrent, 2);
    }
}
