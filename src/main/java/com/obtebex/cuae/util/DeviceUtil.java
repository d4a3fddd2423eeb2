package com.obtebex.cuae.util;

import android.content.res.Resources;

import com.obtebex.cuae.R;

public class DeviceUtil {

    /**
     * True on a tablet, as the is_tablet resource says for the current configuration.
     */
    public static boolean isTablet(Resources resources) {
        return resources.getBoolean(R.bool.is_tablet);
    }
}
