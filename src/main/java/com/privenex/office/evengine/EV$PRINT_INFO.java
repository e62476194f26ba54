package com.privenex.office.evengine;

public class EV$PRINT_INFO
  implements Cloneable
{
  public boolean bIsPreview;
  public boolean bShowBorder;
  public boolean bWithDraw;
  public int nEndPage;
  public int nMargin;
  public int nMarginBottom;
  public int nMarginLeft;
  public int nMarginRight;
  public int nMarginTop;
  public int nPaperSize;
  public int nPrintAreaMode;
  public int nPrintOptions;
  public int nPrintRes;
  public int nStartPage;
  public String szFilePath;
  public String szOutputFilename;
  public String szOutputPath;
  public String szPageBoundary;
  final EV owner;

  /**
   * Numeric fields start at zero; the strings start null until clear() or a caller sets them.
   */
  public EV$PRINT_INFO(EV pOwner)
  {
    this.owner = pOwner;
    this.nPaperSize = 0;
    this.nPrintRes = 0;
  }

  /**
   * Resets every field; strings become empty rather than null, so after this no field is null.
   */
  void clear()
  {
    this.nPaperSize = 0;
    this.nMargin = 0;
    this.nPrintAreaMode = 0;
    this.nPrintOptions = 0;
    this.nEndPage = 0;
    this.nStartPage = 0;
    this.nPrintRes = 0;
    this.bWithDraw = false;
    this.bIsPreview = false;
    this.bShowBorder = false;
    this.szOutputFilename = "";
    this.szOutputPath = "";
    this.szPageBoundary = "";
    this.szFilePath = "";
    this.nMarginBottom = 0;
    this.nMarginRight = 0;
    this.nMarginTop = 0;
    this.nMarginLeft = 0;
  }

  protected EV$PRINT_INFO clone()
    throws CloneNotSupportedException
  {
    // Each non-null path or name gets its own String in the copy; null ones stay null.
    EV$PRINT_INFO t = (EV$PRINT_INFO)super.clone();
    if (this.szFilePath != null) {
      t.szFilePath = new String(this.szFilePath);
    }
    if (this.szPageBoundary != null) {
      t.szPageBoundary = new String(this.szPageBoundary);
    }
    if (this.szOutputPath != null) {
      t.szOutputPath = new String(this.szOutputPath);
    }
    if (this.szOutputFilename != null) {
      t.szOutputFilename = new String(this.szOutputFilename);
    }
    return t;
  }
}
