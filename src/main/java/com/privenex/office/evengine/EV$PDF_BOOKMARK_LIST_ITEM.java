package com.privenex.office.evengine;

public class EV$PDF_BOOKMARK_LIST_ITEM
  implements Cloneable
{
  public int BookmarkType;
  public float[] color;
  public boolean HasKids;
  public long item;
  public int left;
  public int nPageNum;
  public int nTitleLen;
  public int nURLLen;
  public int font_style;
  public String szTitle;
  public String szURL;
  public int top;
  final EV owner;
  
  public EV$PDF_BOOKMARK_LIST_ITEM ( EV pOwner )
  {
    owner = pOwner;
    top = 0;
    left = 0;
    nPageNum = 0;
    font_style = 0;
    nURLLen = 0;
    BookmarkType = 0;
    nTitleLen = 0;
    item = 0L;
    HasKids = false;
    // color holds three entries, all written by clear().
    color = new float[3];
  }
  
  public void clear()
  {
    top = 0;
    left = 0;
    nPageNum = 0;
    font_style = 0;
    nURLLen = 0;
    BookmarkType = 0;
    nTitleLen = 0;
    item = 0L;
    HasKids = false;
    this.color[0] = (this.color[1] = this.color[2] = 0.0F);
    // After clear() the strings are empty; on a new instance they are null.
    szTitle = "";
    szURL = "";
  }
  
  protected EV$PDF_BOOKMARK_LIST_ITEM clone()
    throws CloneNotSupportedException
  {
    EV$PDF_BOOKMARK_LIST_ITEM t = (EV$PDF_BOOKMARK_LIST_ITEM)super.clone();
    // t.color still points at this array; cloning it gives the copy its own.
    t.color = ((float[])t.color.clone());
    return t;
  }
}
