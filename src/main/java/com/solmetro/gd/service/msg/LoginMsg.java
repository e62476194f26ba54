/*
 * Carries a user name for a login call; savePassword always starts false after construction.
 */
package com.solmetro.gd.service.msg;

/**
 * Object that contains arguments for login call.
 */
final public class LoginMsg

{
    public String  username     = null;
    public boolean savePassword = false;

    public LoginMsg(String uname)
    {
        username     = uname;
        savePassword = false;
    }
    
    /**
     * Returns only the class name, never the user name.
     */
    public String toString()
    {
        return "LoginMsg";
    }
}
