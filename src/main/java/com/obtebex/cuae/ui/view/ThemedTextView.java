package com.obtebex.cuae.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that the screens colour with the stored theme.
 */
public class ThemedTextView extends TextView
{
    public ThemedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
