/*
 * Replacement for the maker's utility library (not to be fetched): reads a required Bundle extra.
 */
package com.obtebex.android.util;

import android.os.Bundle;

public class BundleChecker
{
    /** Returns the value stored under key, or throws IllegalArgumentException when the bundle or the key is missing. */
    public static Object getExtraOrThrow(String key, Bundle bundle)
    {
        if (bundle == null || !bundle.containsKey(key))
        {
            throw new IllegalArgumentException("Missing required extra: " + key);
        }
        return bundle.get(key);
    }
}
