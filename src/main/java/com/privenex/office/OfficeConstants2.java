package com.privenex.office;

/**
 * Final class with no members.
 */
public final class OfficeConstants2
{
}
