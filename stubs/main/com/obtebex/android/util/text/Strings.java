/*
 * Replacement for the maker's utility library (not to be fetched): string checks.
 */
package com.obtebex.android.util.text;

public class Strings
{
    public static boolean isNullOrWhiteSpace(String s)
    {
        return s == null || s.trim().isEmpty();
    }
}
