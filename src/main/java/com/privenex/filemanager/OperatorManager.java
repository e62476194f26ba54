/*
 * Keeps one shared, lazily created registry of FileOperator instances, keyed by integer source
 * ids. createOperator builds a new operator for an id, getOperator returns the stored one, and
 * setOperator files an operator under its own getMode value. createOperator and getOperator record
 * the result as lastOperator unless the id is 6 or 7. setOperator instead clears lastOperator, so
 * getLastOperator returns null until the next create or get call for another id.
 */
package com.privenex.filemanager;

import android.app.Activity;

import com.privenex.filemanager.operator.FileManagerOperator;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.ZipFileOperator;
import com.privenex.filemanager.operator.FileViewOperator;
import com.privenex.filemanager.operator.WebStorageFileOperator;

/**
 * 해당 클래스는 싱글톤 클래스임.
 */
public final class OperatorManager {

    private static OperatorManager instance = null;
    private FileOperator localOperator;
    private FileOperator sdCardOperator;
    private FileOperator favoriteOperator;
    private FileOperator secondaryOperator;			// Webstorage
    private FileOperator localSecondaryOperator;	// local

    private FileOperator lastOperator;

    private OperatorManager() {
    }

    /**
     * Creates the instance on first call; later calls return the same object.
     */
    public static OperatorManager getInstance() {
        if (OperatorManager.instance == null)
            OperatorManager.instance = new OperatorManager();
        return OperatorManager.instance;
    }

    /**
     * Returns null for id 5, for unknown ids, and for any slot that has not been filled yet.
     */
    public FileOperator getOperator(int iSourceId) {
        FileOperator oOperator = null;

        switch (iSourceId) {
            case 0:
                oOperator = localOperator;
                break;
            case 3:
                oOperator = sdCardOperator;
                break;
            case 4:
                oOperator = favoriteOperator;
                break;
            case 6:
                oOperator = secondaryOperator;
                break;
            case 7:
                oOperator = localSecondaryOperator;
                break;
            default:
                break;
        }

        // Ids 6 and 7 are the secondary slots, so looking them up leaves lastOperator pointing at
        // the previous primary operator.
        if (oOperator != null
                && 7 != iSourceId
                && 6 != iSourceId) {
            lastOperator = oOperator;
        }
        
        return oOperator;
    }

    /**
     * Only ids 0, 6 and 7 are also stored for later getOperator calls. Ids 3, 4 and 5 are only
     * returned and recorded as lastOperator, so getOperator(3) or getOperator(4) finds them only
     * after setOperator has stored them.
     */
    public FileOperator createOperator(Activity oActivity, int iSourceId) {

        FileOperator oOperator = null;

        switch (iSourceId) {
            case 0:
                oOperator = new FileManagerOperator(oActivity, false);
                localOperator = oOperator;
                break;
            case 3:
                oOperator = new ZipFileOperator(oActivity);
                break;
            case 4:
                oOperator = new WebStorageFileOperator(oActivity, false);
                break;
            case 5:
                oOperator = new FileViewOperator(oActivity);
                break;
            case 6:
                oOperator = new WebStorageFileOperator(oActivity, true);
                secondaryOperator = oOperator;
                break;
            case 7:
                oOperator = new FileManagerOperator(oActivity, true);
                localSecondaryOperator = oOperator;
                break;
            default:
                break;
        }

        if (oOperator != null
                && 7 != iSourceId
                && 6 != iSourceId) {
            lastOperator = oOperator;
        }
        
        return oOperator;
    }

    /**
     * The slot is chosen by the operator's own mode, not by a source id argument. Any non-null
     * operator clears lastOperator, even one whose mode matches no slot; null is ignored entirely.
     */
    public void setOperator(FileOperator oFileOperator) {
        if (oFileOperator != null) {
            switch (oFileOperator.getMode()) {
                case 0:
                    localOperator = oFileOperator;
                    break;
                case 3:
                    sdCardOperator = oFileOperator;
                    break;
                case 4:
                    favoriteOperator = oFileOperator;
                    break;
                case 6:
                    secondaryOperator = oFileOperator;
                    break;
                case 7:
                    localSecondaryOperator = oFileOperator;
                    break;
                default:
                    break;
            }
            
            lastOperator = null;
        }
    }
    
    /**
     * Null after setOperator, or when no create or get call for an id other than 6 or 7 has
     * returned an operator.
     */
    public FileOperator getLastOperator() {
        return lastOperator;
    }

}
