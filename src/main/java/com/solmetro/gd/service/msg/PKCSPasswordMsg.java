package com.solmetro.gd.service.msg;

import com.solmetro.gd.ndkproxy.ui.PasswordResultType;

/**
 * Object that contains result for password entry attempt.
 */
final public class PKCSPasswordMsg

{
    public PasswordResultType    source;
    public String                hint;
    public String                newPassword;
    public PKCSPasswordMsgType   result;
    
    /**
     * Stores the four values as given, without checks; the numeric form of result comes from
     * PKCSPasswordMsgType.getCode.
     */
    public PKCSPasswordMsg(PasswordResultType theSource, String theHint, String theNewPassword, PKCSPasswordMsgType theResult) 
    {
        source  =  theSource;
        hint    =  theHint;
        newPassword = theNewPassword;
        result  =  theResult;
    }

    public String toString()
    {
        // Only the message name, never the field values
        return "PKCSPasswordMsg";
    }
};
