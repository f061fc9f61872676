package com.talmerio.jiakaoapp;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id, as Android gives it (ANDROID_ID).
 */
public class DeviceInfo {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
