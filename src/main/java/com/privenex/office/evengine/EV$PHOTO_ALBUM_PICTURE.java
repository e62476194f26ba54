package com.privenex.office.evengine;

public class EV$PHOTO_ALBUM_PICTURE
  implements Cloneable
{
  public boolean bPicture;
  public String szPicturePath;
  final EV owner;
  
  public EV$PHOTO_ALBUM_PICTURE ( EV pOwner )
  {
    owner = pOwner;
  }
  
  void clear()
  {
    bPicture = false;
    // Empty rather than null after clear(); a new instance holds null.
    szPicturePath = "";
  }
  
  protected EV$PHOTO_ALBUM_PICTURE clone()
    throws CloneNotSupportedException
  {
    EV$PHOTO_ALBUM_PICTURE t = (EV$PHOTO_ALBUM_PICTURE)super.clone();
    // A null path stays null in the copy.
    if (this.szPicturePath != null) {
      t.szPicturePath = new String(this.szPicturePath);
    }
    return t;
  }
}
