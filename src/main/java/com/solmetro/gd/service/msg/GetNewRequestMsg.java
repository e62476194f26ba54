/*
 * Field-less message whose toString returns only its fixed class name.
 */
package com.solmetro.gd.service.msg;

final public class GetNewRequestMsg
{

    public String toString()
    {
        return "GetNewRequestMsg";
    }
};
