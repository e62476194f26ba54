/*
 * Holds one entry of a file list, built from a SecureFileTree, from a Parcel, or empty and then
 * filled by the setters. The name is kept split into baseName and extension. setTypeFromExtension
 * maps the extension through FileTypes.getFileType to a fileTypeId, a numeric typeCode and an icon
 * resource, and folds unknown extensions back into baseName. The path and name getters join these
 * parts again, adding altExtension in some cases. The date and size texts are built on first use
 * and cached in formattedDate and formattedSize. serviceIndex picks an entry of WebStorageAPI's
 * names list, which changes how the alias extension and zero sizes are shown.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.porting.SecureFileTree;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FmFileItem implements Parcelable {
	public boolean directory;
	public long lastModified;
	public long size;
	/**
	 * Produces a placeholder that counts as a directory with typeCode 6 and the default file icon.
	 * url, dateLabel, formattedDate and formattedSize stay null until something sets them.
	 */
	public FmFileItem(){
		mode = 1;
		directory = true;
		mimeType = "";
		size = 0;
		parentPath = "";
		baseName = "";
		extension = "";
		lastModified = 0;
		
		typeCode = 6;
		fileTypeId = DrawableIds.defaultFileType;
		iconResId = DrawableIds.defaultFileIcon;
		
		offline = false;
		starred = false;
		
		sourcePath = "";
		downloadPath = "";
		thumbnailPath = "";
		remoteId = "";
	}
	
	/**
	 * Reads the name, parent, kind, size and time from the file once; the SecureFileTree is not
	 * kept after construction.
	 */
	public FmFileItem( SecureFileTree file )
	{
		mode = 1;
		directory = file.isDirectory();
		parentPath = file.getParent();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		if ( directory ){
			baseName = file.getName();
			extension = "";
			typeCode = 6;	// 폴더
			// The ".." entry gets the parent-folder icon and FileTypes.getFolderType(true); every
			// other folder gets the plain folder values.
			if(baseName.compareTo("..") == 0)
				iconResId = DrawableIds.parentFolderIcon;
			else
				iconResId = DrawableIds.folderIcon;
			
			if(baseName.compareTo("..") == 0)
				fileTypeId = FileTypes.getFolderType(true);
			else
				fileTypeId = FileTypes.getFolderType(false);
			size = 0;
			// An empty size text makes getFormattedSize return "" for directories instead of
			// formatting 0.
			formattedSize = "";
		}else{
			String fileName = file.getName();
			// The name is split at its last dot, so "report.final.docx" gives baseName
			// "report.final" and extension "docx". A name with no dot keeps the whole name and an
			// empty extension. setTypeFromExtension may then fold an unknown extension back into
			// baseName.
			int posDot = fileName.lastIndexOf(".");
			if ( posDot >= 0 ){
				baseName = fileName.substring(0,posDot);
				extension = fileName.substring(posDot + 1 );
				
				setTypeFromExtension(extension);
			}else{
				baseName = fileName;
				extension = "";
				setTypeFromExtension(extension);
			}
			size = file.length();
			// Left null so that getFormattedSize builds the text with formatSize on first use.
			formattedSize = null;
		}
		// dateLabel uses the fixed yyyy/MM/dd pattern, unlike the device-format text that
		// getDateTimeText builds.
		dateLabel = dateFormat.format(file.lastModified());
		
		mimeType = "";
		
		lastModified = file.lastModified();
		// Left null so that getDateTimeText builds the text from lastModified on first use.
		formattedDate = null;
		
		url = "";
		offline = false;
		starred = false;
		cached = false;
		
		sourcePath = "";
		thumbnailPath = "";
		altExtension = "";
		// -1 ties the item to no web storage service, so isGoogleDrive returns false for it.
		serviceIndex = -1;
	}
	
	public String parentPath;			/** Parent folder path */
	public String baseName;				/** Extension을 뺀나머지 Path */
	public String extension;			/** Extension */
	/**
	 * Alias extension set by setNameAndAlias. getFullPath uses it whenever extension is empty,
	 * getDisplayName uses it only for Google Drive items, and getFullName never uses it.
	 */
	public String altExtension = "";

	public String mimeType;				/** 파일 Mime type */
	/**
	 * Numeric code chosen by setTypeFromExtension; 6 covers both folders and unsupported files.
	 */
	public int typeCode;				/** 파일 Type */
	public int fileTypeId;				/** 파일에 대한 정보 */
	public String url;
	public String dateLabel;
	
	public String formattedDate;		/** 날짜 포맷 문자열 */
	public int iconResId;				/** 아이콘 id값 */
	
	/**
	 * Cache for getFormattedSize; null means it has not been built yet.
	 */
	public String formattedSize;
	
	public boolean offline;
	public boolean starred;
	public boolean cached;
	
	public String sourcePath;
	public String downloadPath;
	public String thumbnailPath = "";
	
	/**
	 * Index into WebStorageAPI's names list; isGoogleDrive looks it up only when it is in range.
	 */
	public int serviceIndex = -1;
	public boolean marked = false;
	public String remoteId;
	
	public boolean locked = false;
	public boolean checked;
	public int mode; //파일 조회 모드
	
	/**
	 * Reads values in exactly the order writeToParcel writes them. Fields that are not in the
	 * parcel, such as url, sourcePath or iconResId, keep their Java defaults or field
	 * initializers.
	 */
	public FmFileItem(Parcel parcel) {
        mode = parcel.readInt();
        directory = parcel.readInt() == 1;
        parentPath = parcel.readString();
        baseName = parcel.readString();
        extension = parcel.readString();
        mimeType = parcel.readString();
        typeCode = parcel.readInt();
        fileTypeId = parcel.readInt();
        lastModified = parcel.readLong();
        formattedDate = parcel.readString();
        size = parcel.readLong();
        formattedSize = parcel.readString();
        offline = parcel.readInt() == 1;
        starred = parcel.readInt() == 1;
	}
	
	// Access for a parceler
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(mode);
    	// Booleans travel as ints, 1 for true and 0 for false, to match the == 1 checks on
    	// reading.
    	dest.writeInt(directory ? 1 : 0);
    	dest.writeString(parentPath);
    	dest.writeString(baseName);
    	dest.writeString(extension);
    	dest.writeString(mimeType);
    	dest.writeInt(typeCode);
    	dest.writeInt(fileTypeId);
    	dest.writeLong(lastModified);
    	dest.writeString(formattedDate);
    	dest.writeLong(size);
    	dest.writeString(formattedSize);
    	dest.writeInt(offline ? 1 : 0);
    	dest.writeInt(starred ? 1 : 0);
    }

    /**
     * CREATOR 오브젝트는 Parcel 데이터로 실제 객체를 생성해 되돌리는 기능을 수행한다.
     * </p>
     * 이 변수는 필수적으로 선언해야 한다. 단, 변수명은 반드시 CREATOR이어야 한다.
     */
    public static final Parcelable.Creator CREATOR = new FileItemCreator();
    /**
     * Lets Android rebuild single items and arrays from a Parcel through the Parcel constructor.
     */
    private static class FileItemCreator implements Parcelable.Creator
    {
        public FmFileItem createFromParcel(Parcel inParcel)
        {
            return new FmFileItem(inParcel);
        }
        public FmFileItem[] newArray(int size)
        {
            return new FmFileItem[size];
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
	
	/**
	 * Resets fileTypeId from FileTypes.getFileType on the lowercased extension, then walks the
	 * if-else chain of known type ids to set typeCode and, in most branches, iconResId. Branches
	 * without an icon assignment leave iconResId as it was. Template variants share a type id but
	 * get their own code: "dotx" gives 38, while "docx" gives 4.
	 */
	public final void setTypeFromExtension( String	extent )
	{
		// The lookup and the template checks use this lowercased copy, so "DOTX" also gives 38.
		// The field this.extension keeps its original case.
		String extension = extent.toLowerCase();
		fileTypeId = FileTypes.getFileType(extension);
		if(fileTypeId == DrawableIds.fileTypeForCode1 ){
			typeCode = 1;
			iconResId = DrawableIds.iconForCode1;
		}else if(fileTypeId == DrawableIds.fileTypeForCode2){
			typeCode = 2;
		}else if(fileTypeId == DrawableIds.fileTypeForCode3){
			typeCode = 3;
			iconResId = DrawableIds.iconForCode3;
		}else if(fileTypeId == DrawableIds.icon_docx){
			if(extension.equals("dotx"))
				typeCode = 38;
			else
				typeCode = 4;
			iconResId = DrawableIds.wordIcon;
			
		}else if(fileTypeId == DrawableIds.icon_odt){
			typeCode = 45;
			iconResId = DrawableIds.wordIcon;
		}else if(fileTypeId == DrawableIds.icon_docm){
			typeCode = 44;
			iconResId = DrawableIds.wordIcon;
			
		}else if(fileTypeId == DrawableIds.fileTypeForCode5 ){
			typeCode = 5;
		}else if(fileTypeId == DrawableIds.fileTypeForCode7 ){
			typeCode = 7;
		}else if(fileTypeId == DrawableIds.fileTypeForCode8 ){
			typeCode = 8;
		}else if(fileTypeId == DrawableIds.fileTypeForCode9 ){
			typeCode = 9;
		}else if(fileTypeId == DrawableIds.fileTypeForCode10 ){
			typeCode = 10;
		}else if(fileTypeId == DrawableIds.icon_pdf ){
			typeCode = 11;
			iconResId = DrawableIds.iconForCode11;
		}else if(fileTypeId == DrawableIds.icon_hwp ){
			typeCode = 12;
		}else if(fileTypeId == DrawableIds.fileTypeForCode13 ){
			typeCode = 13;
			iconResId = DrawableIds.iconForCode13;
		}else if(fileTypeId == DrawableIds.fileTypeForCode14 ){
			typeCode = 14;
			iconResId = DrawableIds.iconForCode14;
		}else if(fileTypeId == DrawableIds.fileTypeForCode15 ){
			typeCode = 15;
		}else if(fileTypeId == DrawableIds.fileTypeForCode16 ){
			typeCode = 16;
		}else if(fileTypeId == DrawableIds.fileTypeForCode17 ){
			typeCode = 17;
			iconResId = DrawableIds.iconForCode11;
		}else if(fileTypeId == DrawableIds.icon_ppt ){
			if(extension.equals("pot"))
				typeCode = 39;
			else
				typeCode = 18;
			iconResId = DrawableIds.slideIcon;
		}else if(fileTypeId == DrawableIds.icon_pptx ){
			if(extension.equals("potx"))
				typeCode = 40;
			else
				typeCode = 19;
			iconResId = DrawableIds.slideIcon;
		} else if (fileTypeId == DrawableIds.icon_pps) {
			typeCode = 26;
			iconResId = DrawableIds.slideIcon;
		} else if(fileTypeId == DrawableIds.icon_ppsx ){
			typeCode = 36;
			iconResId = DrawableIds.slideIcon;
		} else if(fileTypeId == DrawableIds.icon_pptm ){
			typeCode = 47;
			iconResId = DrawableIds.slideIcon;
		} else if(fileTypeId == DrawableIds.icon_xls ){
			if(extension.equals("xlt"))
				typeCode = 41;
			else
				typeCode = 20;
			iconResId = DrawableIds.sheetIcon;
		}else if(fileTypeId == DrawableIds.icon_text ){
			if(extension.equals("asc"))
				typeCode = 43;
			else
				typeCode = 21;
			iconResId = DrawableIds.textIcon;
		} else if(fileTypeId == DrawableIds.icon_image ){
			typeCode = 22;
			iconResId = DrawableIds.iconForCode22;
		}else if(fileTypeId == DrawableIds.icon_doc ){
			if(extension.equals("dot"))
				typeCode = 37;
			else
				typeCode = 24;
			iconResId = DrawableIds.wordIcon;
		}else if(fileTypeId == DrawableIds.icon_xlsx ){
			if(extension.equals("xltx"))
				typeCode = 42;
			else
				typeCode = 25;
			iconResId = DrawableIds.sheetIcon;
		}else if(fileTypeId == DrawableIds.icon_zip ){
			typeCode = 23;
			iconResId = DrawableIds.iconForCode23;
		}else if (fileTypeId == DrawableIds.fileTypeForCode27 ) {
			typeCode = 27;
			iconResId = DrawableIds.textIcon;
		} else if (fileTypeId == DrawableIds.fileTypeForCode28 ) {
			typeCode = 28;
			iconResId = DrawableIds.textIcon;
		} else if (fileTypeId == DrawableIds.fileTypeForCode29 ) {
			typeCode = 29;
			iconResId = DrawableIds.iconForCode29;
		} else if (fileTypeId == DrawableIds.icon_csv ) {
			typeCode = 30;
			iconResId = DrawableIds.sheetIcon;
		} else if (fileTypeId == DrawableIds.icon_rtf ) {
			typeCode = 31;
			iconResId = DrawableIds.wordIcon;
		} else if(fileTypeId == DrawableIds.fileTypeForCode33 ){
			typeCode = 33;
			iconResId = DrawableIds.iconForCode33;
		} else if(fileTypeId == DrawableIds.fileTypeForCode35 ){
			typeCode = 35;
			iconResId = DrawableIds.iconForCode35;
		} else if(fileTypeId == DrawableIds.icon_xlsm ){
			typeCode = 46;
			iconResId = DrawableIds.sheetIcon;
		} else {//Not supported file type.
			typeCode = 6;	// 이상한 파일일 때
			iconResId = DrawableIds.defaultFileIcon;
		}
		
		//확장자를 모를때 기존에 있던 확장자를 baseName뒤에 붙인다.
		if(typeCode == 6 && extension != null && extension.length() > 0){
			// This uses the field, not the lowercased local. If "data.XYZ" matches no branch,
			// baseName becomes "data.XYZ" and extension becomes "", so getFullName still returns
			// the whole name.
			baseName += "." + this.extension;
			this.extension = "";
		}
	}
	
	/**
	 * When an extension is given, the name is split only if its own suffix matches that extension,
	 * ignoring case. Otherwise the whole name stays baseName, and the given extension fills the
	 * field only if the field is still empty. For example, ("Report.PDF", "pdf") gives "Report"
	 * with "PDF", and ("Report", "pdf") gives "Report" with "pdf" when the field was empty.
	 */
	public final void setNameAndExtension(String fileName, String extension){
		int posDot = fileName.lastIndexOf('.');
		if ( extension != null && extension.length() != 0 ){
			if ( posDot >= 0 ){
				String baseNameTemp = fileName.substring(0,posDot);
				String extentionTemp = fileName.substring(posDot + 1);
				if ( extentionTemp != null && extentionTemp.length() != 0 && extentionTemp.equalsIgnoreCase(extension) ) {
					baseName = baseNameTemp;
					this.extension = extentionTemp;
				}else{
					baseName = fileName;
				}
			}else{
				baseName = fileName;
			}
			if ( this.extension != null && this.extension.length() == 0 ){
				this.extension = extension;
			}
			mimeType = extension; // mimeType에 extent가 들어가있음
			setTypeFromExtension( extension );
		}else if( posDot > 0 && posDot != (fileName.length() -1) ) {
			baseName = fileName.substring(0,posDot);
			this.extension = fileName.substring(posDot + 1 );
			setTypeFromExtension( this.extension );
		}else{
			baseName = fileName;
		}
	}
	
	/**
	 * 파일명만 받아서 extension생성
	 */
	public final void setFileName(String fileName){
		int posDot = fileName.lastIndexOf('.');
		if ( posDot > 0 && (posDot > (fileName.length()-6)) && posDot != (fileName.length() -1) ) {
			baseName = fileName.substring(0,posDot);
			extension = fileName.substring(posDot + 1 );
		}else{
			baseName = fileName;
		}
	}

	/**
	 * With a non-empty alias, the whole file name becomes baseName, extension is cleared and the
	 * alias goes to altExtension. Otherwise setFileName splits the name.
	 */
	public final void setNameAndAlias(String fileName, String alias){
		if ( alias != null && alias.length() != 0 ){
			baseName = fileName;
			extension = "";
			altExtension = alias;
		}else{
			setFileName(fileName);
		}
	}
	
	public final String getNormalizedParentPath(){
		// Turns "/a//b" into "/a/b". String.replace handles each non-overlapping "//" once, so
		// "///" becomes "//".
		return parentPath.replace("//", "/");
	}
	
	/**
	 * A root parent "/" is used as it is, with no separator after it. Any other parent goes
	 * through FileManagerUtils.trimTrailingSlashes and gets one "/" before a non-empty baseName.
	 * For example, parent "/", baseName "a" and extension "txt" give "/a.txt".
	 */
	public final String getFullPath(){
		String fullPath = "";
		if(parentPath.equals("/"))
			fullPath = "/";
		else
			fullPath = FileManagerUtils.trimTrailingSlashes(parentPath);
		if ( baseName != null && baseName.length() > 0 && parentPath.compareToIgnoreCase("/") != 0 )
			fullPath += "/";
		if ( extension != null && extension.length() != 0 )
			fullPath += baseName+"."+extension;
		else if ( altExtension != null && altExtension.length() != 0 )
			fullPath += baseName+"."+altExtension;
		else
			fullPath += baseName;
		return fullPath;
	}

	/**
	 * Joins baseName and extension only; unlike getFullPath, it ignores altExtension.
	 */
	public final String getFullName(){
		String fullName = "";
		if ( extension != null && extension.length() != 0 )
			fullName = baseName+"."+extension;
		else
			fullName = baseName;
		return fullName;
	}
	
	/**
	 * An alias-only item shows as "name.alias" for the Google Drive service and as plain "name"
	 * for any other service.
	 */
	public final String getDisplayName(){
		String displayName = "";
		if ( extension != null && extension.length() != 0 )
			displayName = baseName+"."+extension;
		else if ( isGoogleDrive() && altExtension != null && altExtension.length() != 0 )
			displayName = baseName+"."+altExtension;
		else
			displayName = baseName;
		return displayName;
	}
	
	/**
	 * Returns the cached formattedDate when set, which a parcel or clone may also supply.
	 * Otherwise it builds the date and time on two lines in the device's formats and caches them.
	 * A lastModified of 0 returns the "----/--/--" placeholder without caching, so a later real
	 * time is still formatted.
	 */
	public final String getDateTimeText(Context a_cContext){
		if ( formattedDate != null ){
			return formattedDate;			
		}else{
	        if ( lastModified == 0 ){
	            return "----/--/--";
	        }else{
	            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(a_cContext);
	            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(a_cContext);
	            Date dateObj = new Date(lastModified);
	            formattedDate = dateFormat.format(dateObj)+"\n"+ timeFormat.format(dateObj);
	            return formattedDate;
	        }
		}
	}

	/**
	 * Turns an empty extension into null, so callers only test for null.
	 */
	public final String getExtension(){
		if ( extension != null && extension.length() != 0 ) {
			return extension;
		}else{
			return null;	
		}
	}

    /**
     * Builds the text once with FileManagerUtils.formatSize and caches it, so later size changes
     * are not reflected. A negative size, or a size of 0 or less for a Google Drive item, returns
     * null without caching.
     */
    public final String getFormattedSize(){
    	
    	String retVal = null;
		if ( this.formattedSize != null ){
			retVal = formattedSize;
		}else{
			if(size < 0 || (isGoogleDrive() && size <= 0))
				return null;
			
			formattedSize = FileManagerUtils.formatSize(size);
			retVal = formattedSize;
		}
		return retVal;
    }
    
    /**
     * For directories the folder type is recomputed from baseName instead of read from fileTypeId,
     * so the ".." check follows the current name.
     */
    public final int getTypeIcon(){
		if(directory){
			if(baseName.compareTo("..") == 0)
				return FileTypes.getFolderType(true);
			else
				return FileTypes.getFolderType(false);
		}
		return fileTypeId;
	}
    
    /**
     * Directories get folder icons worked out from baseName. For files, only an iconResId of -1
     * falls back to fileTypeId.
     */
    public final int getIconResource(){
		if(directory){
			if(baseName.compareTo("..") == 0)
				return DrawableIds.parentFolderIcon;
			else
				return DrawableIds.folderIcon;
		}
		if(iconResId == -1)
			return fileTypeId;
		return iconResId;
	}
	
    @Override
    public Object clone(){
    	FmFileItem newFiedata = new FmFileItem();
    	newFiedata.mode = this.mode;
    	newFiedata.directory = this.directory;
    	newFiedata.checked = this.checked;
    	newFiedata.parentPath = this.parentPath;	
    	newFiedata.baseName = this.baseName;	
    	newFiedata.extension = this.extension;	
    	newFiedata.mimeType = this.mimeType;
    	newFiedata.typeCode = this.typeCode;			
    	newFiedata.fileTypeId = this.fileTypeId;		
    	newFiedata.lastModified = this.lastModified;	
    	newFiedata.formattedDate = this.formattedDate;	
    	newFiedata.url = this.url;	
    	newFiedata.size = this.size;
    	newFiedata.formattedSize = this.formattedSize;
    	newFiedata.offline = this.offline;
    	newFiedata.starred = this.starred;
    	newFiedata.iconResId = this.iconResId;
    	newFiedata.cached = this.cached;
    	newFiedata.sourcePath = this.sourcePath;
    	newFiedata.downloadPath = this.downloadPath;
    	newFiedata.thumbnailPath = this.thumbnailPath;
    	newFiedata.altExtension = this.altExtension;
    	newFiedata.serviceIndex = this.serviceIndex;
    	newFiedata.marked = this.marked;
    	newFiedata.remoteId = this.remoteId;
    	return newFiedata;
    }
    
    @Override
    public boolean equals(Object o) {
    	boolean ret = false;
    	
    	if (o instanceof FmFileItem) {
    		FmFileItem aFileItem = (FmFileItem) o;
    		ret = (this.size == aFileItem.size && this.parentPath.equals(aFileItem.parentPath) &&  this.baseName.equals(aFileItem.baseName));
    	}
		return ret;
	}

	/**
	 * Reads the service name at serviceIndex from WebStorageAPI's names list, after guarding
	 * against a null list and an out-of-range index. It then compares that name with "Google
	 * Drive", ignoring case.
	 */
	private boolean isGoogleDrive() {
		String service = null;
		if(WebStorageAPI.getInstance().names != null && serviceIndex >= 0 && serviceIndex < WebStorageAPI.getInstance().names.size()) {
			service = (String) WebStorageAPI.getInstance().names.get(serviceIndex);
		}
		return service != null && service.equalsIgnoreCase("Google Drive");
	}
}
