package com.obtebex.cuae.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that the screens colour with the stored theme.
 */
public class ThemedButton extends Button
{
    public ThemedButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
