package com.obtebex.cuae.util;

import android.graphics.Color;

/**
 * Reads the theme's colour strings.
 */
public class ThemeUtil {

    /**
     * Parses a colour such as "#1E5AA8" or "1E5AA8"; throws IllegalArgumentException for anything else.
     */
    public static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
