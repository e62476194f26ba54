/*
 * Turns native password-check status codes 0 to 4 into constants. Any other code, negatives
 * included, gives StatusUnknown rather than null, so callers can compare results directly without
 * first checking for null.
 */
package com.solmetro.gd.ndkproxy.ui;

public enum PasswordStatus
{
    StatusPasswCorrect,
    StatusPasswInCorrect,
    StatusDefinitionRemoved,
    StatusGCError,
    StatusTimeOut,
    StatusUnknown;
    
    public static PasswordStatus fromCode(int orderStatus)
    {
        switch (orderStatus)
        {
        case 0:
            return StatusPasswCorrect;
        case 1:
            return StatusPasswInCorrect;
        case 2:
            return StatusDefinitionRemoved;
        case 3:
            return StatusGCError;
        case 4:
            return StatusTimeOut;
        default:
            break;
        }//switch
        return StatusUnknown;
    }

}
