/*
 * Prepares the process before any activity runs. onCreate initializes the ad manager holder and
 * the analytics SDK, starts Flutter's initialization, and logs two device identifiers. The class
 * also keeps the current activity through the getter and setter overrides, and exposes the
 * pushClick string.
 */
package com.talmerio.jiakaoapp;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.flutter.Log;
import io.flutter.app.FlutterApplication;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterMain;

public class MyApplication extends FlutterApplication{
    private static final String CHANNEL = "com.shuidi/jiakao";
    private MethodChannel clickLinkChannel;
    private Activity mCurrentActivity = null;
    /**
     * Starts as "" and nothing in this class assigns it, so getPushClick returns "".
     */
    private String pushClick = "";
    @Override
    public void onCreate() {
        super.onCreate();
        TTAdManagerHolder.init(this,"YOUR_PANGLE_APP_ID");
        initUmengSDK();
        FlutterMain.startInitialization(this);
        getTestDeviceInfo(this);
    }
    @Override
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
    @Override
    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
    private void initUmengSDK(){
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", "HUAWEI",UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_PUSH_SECRET");
        // MobclickAgent uses LEGACY_MANUAL page collection mode.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }
    /**
     * 获取点击推送详情内容
     */
    public String getPushClick() {
        return pushClick;
    }
    /**
     * Returns a two-element array holding the general device id and the MAC address. With a null
     * context, or when either lookup throws, the remaining entries stay null, and String.valueOf
     * logs them as "null".
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        Log.i("获取设备信息0",String.valueOf(deviceInfo[0]));
        Log.i("获取设备信息1",String.valueOf(deviceInfo[1]));
        return deviceInfo;
    }

}
