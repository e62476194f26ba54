package com.solmetro.gd.service.msg;

import android.content.Context;

/**
 * Object that contains arguments for activation attempt.
 */
final public class ActivationMsg

{
    public Context context      = null;
    public String  userName     = null;
    public String  password     = null;

    /**
     * Each argument is stored as given, without checks, so null is kept; the password is held as a
     * plain String.
     */
    public ActivationMsg(Context ctx, String uname, String pword)
    {
        context  = ctx;
        userName = uname;
        password = pword;
    }
    
    public String toString()
    {
        // Only the message name, never the field values
        return "ActivationMsg";
    }
}
