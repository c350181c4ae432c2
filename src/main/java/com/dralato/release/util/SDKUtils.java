/*
 * Static helpers that read manifest meta-data through DongYouXi_Platform.getMeat and return it as
 * text for the keys the SDK needs.
 */
package com.dralato.release.util;

import android.content.Context;

import com.dralato.release.platform.DongYouXi_Platform;

public class SDKUtils {

    /**
     * Returns a manifest meta-data value as text, so the manifest's "0", read as an Integer,
     * comes back as "0".
     */
    public static String getMeteData(Context context, String key) {
        return DongYouXi_Platform.getMeat(context, key);
    }

    public static String getAppId(Context context) {
        // Reads the YG_APPID meta-data key.
        return getMeteData(context, "YG_APPID");
    }
}
