package com.solmetro.gd.service.msg;

/**
 * Parameters for authorize by server
 */
final public class AuthorizeMsg

{
    /**
     * There is no constructor, so all four fields start null until callers assign them directly.
     */
    public String username      = null;
    public String passwordValue = null;
    public String serverUrl     = null;
    public String sessionId     = null;

    public String toString()
    {
        // Only the message name, never the field values
        return "AuthorizeMsg";
    }

};
