/*
 * Outcomes of a password entry, each mapped by getCode to a fixed integer from 0 to 3.
 */
package com.solmetro.gd.service.msg;

/**
 * Enumerated type for password entry outcome.
 */
public enum PKCSPasswordMsgType

{
    PKCSPasswordMsgTypeOK,
    PKCSPasswordMsgTypeCancel,
    PKCSPasswordMsgTypeLater,
    PKCSPasswordMsgTypeUnknown;
    
    public final int getCode()
    {
        switch (this)
        {
            case PKCSPasswordMsgTypeOK:     return 0;
            case PKCSPasswordMsgTypeCancel: return 1;
            case PKCSPasswordMsgTypeLater:  return 2;
            // Only PKCSPasswordMsgTypeUnknown reaches this branch, giving 3.
            default:                        return 3;
        }
    }
};
