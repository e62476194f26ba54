/*
 * Maps file extensions to numeric document type codes and reports the category and
 * legacy-compatibility state of the engine's open document. The static extension mapping and the
 * static docType slot need no instance. The category and compatibility checks query the
 * EvInterface held by each instance, and subclasses such as DocumentEngine and IntentActions
 * inherit that field.
 */
package com.privenex.engine.api;

import com.privenex.office.evengine.EvInterface;

/**
 * DocumentTypeHelper provides static methods to help developers.<br>
 */
public class DocumentTypeHelper {

	public EvInterface evInterface = EvInterface.getInterface();
	
	/**
	 * Shared by every instance and subclass; only setDocType writes it, and getDocTypeByExtension
	 * leaves it untouched.
	 */
	private static int docType;// Internal Use.
	
	/**
	 * get engine doc type from document extension.
	 * 
	 * @param szPath
	 * @return
	 */
	public static int getDocTypeByExtension(String szPath) {
		int eDocType = 0;

		// Only the lowercased text from the last dot onward is compared: "Report.DOCX" gives
		// ".docx" and code 2, "a.tar.gz" gives ".gz" and 0, and a name with no dot returns 0 at
		// once. szPath must be non-null.
		int point = szPath.lastIndexOf('.');
		
		if (point < 0)
			return eDocType;

		String ext = szPath.substring(point);
		ext = ext.toLowerCase();

		if( ext.compareTo(".doc") == 0 )
			eDocType = 1;
		else if( ext.compareTo(".docx") == 0 )
			eDocType = 2;
		else if( ext.compareTo(".xls") == 0 )
			eDocType = 3;
		else if( ext.compareTo(".xlsx") == 0 )
			eDocType = 4;
		else if( ext.compareTo(".ppt") == 0 )
			eDocType = 5;
		else if( ext.compareTo(".pptx") == 0 )
			eDocType = 6;
		else if( ext.compareTo(".dot") == 0 )
			eDocType = 7;
		else if( ext.compareTo(".dotx") == 0 )
			eDocType = 8;
		else if( ext.compareTo(".xlt") == 0 )
			eDocType = 9;
		else if( ext.compareTo(".xltx") == 0 )
			eDocType = 10;
		else if( ext.compareTo(".pot") == 0 )
			eDocType = 11;
		else if( ext.compareTo(".potx") == 0 )
			eDocType = 12;
		else if( ext.compareTo(".pps") == 0 )
			eDocType = 13;
		else if( ext.compareTo(".ppsx") == 0 )
			eDocType = 14;
		else if( ext.compareTo(".pdf") == 0 )
			eDocType = 15;
		else if( ext.compareTo(".hwp") == 0 )
			eDocType = 16;
		else if( ext.compareTo(".csv") == 0 )
			eDocType = 17;
		else if( ext.compareTo(".rtf") == 0 )
			eDocType = 18;
		else if( ext.compareTo(".txt") == 0 || ext.compareTo(".text") == 0 )
			eDocType = 19;
		else if( ext.compareTo(".odt") == 0 )
			eDocType = 29;
		else if( ext.compareTo(".xlsm") == 0 )
			eDocType = 30;
		else if( ext.compareTo(".pptm") == 0 )
			eDocType = 31;
		else if( ext.compareTo(".docm") == 0 )
			eDocType = 32;
		else
			eDocType = 0;
		return eDocType;
	}

	public static void setDocType(int docType) {
		DocumentTypeHelper.docType = docType;
	}

	public static int getDocType() {
		return docType;
	}
	
	/**
	 * get global doc Category.
	 * 
	 * @return category of the engine's current document type, 0 if none
	 */
	protected int getDocCategory(){
		int iDocCategory = 0;	// none 
		
		// Several engine codes share one category, for example both 10 and 19 give 2; any code not
		// listed keeps 0.
		switch( evInterface.IGetDocType() ){
			case 3:
			case 15:
			case 27:
				iDocCategory = 1;
				break;
			case 10:
			case 19:
				iDocCategory = 2;
				break;
			case 11:
			case 20:
				iDocCategory = 3;
				break;
			case 2:
				iDocCategory = 6;
				break;
			case 12:
				iDocCategory = 5;
				break;
			case 7:
				iDocCategory = 7;
				break;
		}
		
		return iDocCategory;
	}
	
	protected boolean isLegacyCompatible() {
		boolean isCompatible = false;
		
		// True only when the engine reports type 15 and a compatibility version of 0 or 12; every
		// other combination returns false.
		if( 15 == evInterface.IGetDocType() ) {
			int v = EvInterface.getInterface().IGetCompatibilityModeVersion();
			if( v == 0 || 12 == v ) {
				isCompatible = true;
            }
		}
		return isCompatible;
	}

}
