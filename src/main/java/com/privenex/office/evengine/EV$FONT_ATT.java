package com.privenex.office.evengine;

public class EV$FONT_ATT implements Cloneable
{
    public String szFontName;
    public String szEngFontName;
    public int nFSize;
    public int nUNum;
    public int nFontAtt;
    public int nMaskFontAtt;
    public int nMaskFontAttEx;
    public long nFColor;
    public long nBColor;
    public long nUColor;
    public int nWidth;
    public int nHeight;
    public int nFScale;
    public int nSpacing;
    public int nEmphasisType;
    public float fTextVerticalPos;
    public int nThemeColorPaletteIdx;
    final EV outer;

    public EV$FONT_ATT(EV ev)
    {
        outer = ev;
    }

    // the single font name is used for both the localized and the English name
    public void Set(String szEngName, int nSize, int nUnderline, int nMaskAtt, int nAtt, long nFColor, long nBColor,
            long nULColor, int nWidth, int nHeight, int nScale, float nSpace, float fTextVerticalPos) {
        // Neither Set overload touches nMaskFontAttEx, nEmphasisType or nThemeColorPaletteIdx, so
        // those keep their earlier values.
        szEngFontName = szEngName;
        szFontName = szEngName;
        nFSize = nSize;
        nUNum = nUnderline;
        nFontAtt = nAtt;
        nMaskFontAtt = nMaskAtt;
        this.nFColor = nFColor;
        this.nBColor = nBColor;
        nUColor = nULColor;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        nFScale = nScale;
        // Spacing is truncated toward zero, so 1.9 becomes 1 and -1.9 becomes -1.
        nSpacing = (int) nSpace;
        this.fTextVerticalPos = (int) fTextVerticalPos;
    }

    /**
     * Colours arrive as int and are widened with sign extension, so -1 is stored as -1L rather
     * than 4294967295.
     */
    void Set(String szHanName, String szEngName, int nSize, int nUnderline, int nMaskAtt, int nAtt, int nFColor, int nBColor,
            int nULColor, int nWidth, int nHeight, int nScale, float nSpace, float fTextVerticalPos) {
        szFontName = szHanName;
        szEngFontName = szEngName;
        nFSize = nSize;
        nUNum = nUnderline;
        nFontAtt = nAtt;
        nMaskFontAtt = nMaskAtt;
        this.nFColor = nFColor;
        this.nBColor = nBColor;
        nUColor = nULColor;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        nFScale = nScale;
        nSpacing = (int) nSpace;
        this.fTextVerticalPos = (int) fTextVerticalPos;
    }

    /**
     * Names reset to empty strings, not null, and every numeric field goes to zero, including
     * those Set leaves alone.
     */
    void clear() {
        nFSize = 0;
        nUNum = 0;
        nFontAtt = 0;
        nMaskFontAtt = 0;
        nMaskFontAttEx = 0;
        szFontName = "";
        szEngFontName = "";
        nFColor = 0;
        nBColor = 0;
        nUColor = 0;
        nWidth = 0;
        nHeight = 0;
        nFScale = 0;
        nSpacing = 0;
        nEmphasisType = 0;
        fTextVerticalPos = 0;
        nThemeColorPaletteIdx = 0;
    }

    /**
     * Each non-null name gets its own String copy, and a null name stays null in the clone.
     */
    protected EV$FONT_ATT clone() throws CloneNotSupportedException {
        EV$FONT_ATT clone = (EV$FONT_ATT) super.clone();
        if (szFontName != null) {
            clone.szFontName = new String(szFontName);
        }
        if (szEngFontName != null) {
            clone.szEngFontName = new String(szEngFontName);
        }
        return clone;
    }
}
