package com.obtebex.cuae.model;

import android.content.ContentValues;

/**
 * A Resource with no data. Callers of toContentValues() must accept null.
 */
public class VoidResource implements Resource
{

    /**
     * Denotes a resource that does not store any data values.
     *
     * @return null
     */
    @Override
    public ContentValues toContentValues()
    {
        return null;
    }
}
