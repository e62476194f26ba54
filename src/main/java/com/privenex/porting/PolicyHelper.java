/*
 * Maps integer policy codes onto the share manager and the gd application config. applyPolicy
 * writes state, getPolicyFlag reads a boolean, and getPolicyString returns a fixed string; a code
 * outside a switch does nothing, gives false or gives null. Code 56 appears in both applyPolicy
 * and getPolicyFlag, so a validity value set through one is read back through the other while
 * shareInfo exists.
 */
package com.privenex.porting;

import com.solmetro.gd.GDAndroid;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareSession;

import java.util.Map;

public class PolicyHelper
{
    /**
     * value's type depends on the code: a Boolean for 56, a String[] of at least two entries for
     * 57, and it is ignored for 55 and any other code.
     */
    protected static void applyPolicy( int policy, Object value )
    {
        switch ( policy )
        {
            case 55:
                // Code 55 clears the suspended state and uses no value.
                GdShareManager.getInstance().setSuspended( false );
                break;
            case 56:
                // Without shareInfo the value is dropped silently.
                if ( GdShareManager.getInstance().shareInfo != null )
                {
                    GdShareManager.getInstance().shareInfo.valid = (Boolean)value;
                }
                break;
            case 57:
                if ( GdShareManager.getInstance().session != null )
                {
                    // Index 0 becomes sourcePath and index 1 targetPath; a shorter array throws
                    // ArrayIndexOutOfBoundsException and a non-array throws ClassCastException.
                    String[] paths = (String[])value;
                    ShareSession session = GdShareManager.getInstance().session;
                    session.sourcePath = paths[0];
                    session.targetPath = paths[1];
                }
                break;
            default:
                break;
        }
    }
    
    
    /**
     * Codes 51 to 54 each ask isPolicyAllowed for one named permission; 56 reads the stored
     * validity and 61 and 62 read the application config.
     */
    protected static boolean getPolicyFlag( int policy )
    {
        boolean flag = false;
        
        switch ( policy )
        {
            case 51:
                GdShareManager.getInstance();
                flag = GdShareManager.isPolicyAllowed( "AllowImage" );
                break;
            case 52:
                GdShareManager.getInstance();
                flag = GdShareManager.isPolicyAllowed( "AllowCamera" );
                break;
            case 53:
                GdShareManager.getInstance();
                flag = GdShareManager.isPolicyAllowed( "AllowHyperlink" );
                break;
            case 54:
                GdShareManager.getInstance();
                flag = GdShareManager.isPolicyAllowed( "AllowPrint" );
                break;
            case 56:
                if ( GdShareManager.getInstance().shareInfo != null )
                    flag = GdShareManager.getInstance().shareInfo.valid;
                break;
            case 61:
            {
                // The flag is the negation of the config entry: copyPasteOn false gives true, true
                // gives false, and a missing key leaves false; a non-Boolean entry makes the cast
                // throw.
                Map config = GDAndroid.getInstance().getApplicationConfig();
                if ( config.containsKey("copyPasteOn") )
                {
                    flag = !((Boolean)(config.get("copyPasteOn"))).booleanValue();
                }
                break;
            }
            case 62:
            {
                // Same inversion as 61: preventPasteFromNonGDApps false gives true, and a missing
                // key leaves false.
                Map config = GDAndroid.getInstance().getApplicationConfig();
                if ( config.containsKey("preventPasteFromNonGDApps") )
                {
                    flag = !((Boolean)(config.get("preventPasteFromNonGDApps"))).booleanValue();
                }
                break;
            }
            default:
                flag = false;
                break;
        }
        
        return flag;
    }
    
    
    /**
     * Only 58 and 59 yield a string; every other code returns null, which callers must handle.
     */
    protected static String getPolicyString( int policy )
    {
        String strValue = null;
        
        switch ( policy )
        {
            case 58:
                GdShareManager.getInstance();
                strValue = "com.solmetro.gdservice.save-edited-file";
                break;
            case 59:
                GdShareManager.getInstance();
                strValue = "com.solmetro.gdservice.transfer-file";
                break;
            default:
                break;
        }
        
        return strValue;
    }   
    
}
