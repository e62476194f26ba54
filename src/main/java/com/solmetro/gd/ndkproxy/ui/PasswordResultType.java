/*
 * Maps the integer source and state codes shared with native code to enum constants and back.
 * fromCode returns null for any code outside 0 to 3. toCode gives each of the four constants the
 * same code that fromCode accepts, so converting in either direction and back returns the starting
 * value.
 */
package com.solmetro.gd.ndkproxy.ui;

public enum PasswordResultType
{
    OtpWithoutErrors,
    Pkcs12,
    OtpPasswordIncorrect,
    GcError;

    public static PasswordResultType fromCode(int code)
    {
        switch(code)
        {
        case 0:
            return OtpWithoutErrors;
        case 1:
            return Pkcs12;
        case 2:
            return OtpPasswordIncorrect;
        case 3:
            return GcError;
        default:
            return null;
        }
    }
    
    public int toCode()
    {
        switch(this)
        {
        case OtpWithoutErrors:
            return 0;
        case Pkcs12:
            return 1;
        case OtpPasswordIncorrect:
            return 2;
        case GcError:
            return 3;
        }
        return -1;
    }
    
}
