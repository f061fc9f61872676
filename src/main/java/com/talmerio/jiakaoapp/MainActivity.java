/*
 * Hosts the Flutter UI and answers calls on the "com.shuidi/jiakao" method channel by reading and
 * writing the private SharedPreferences file "data". onCreate assigns the preferences, editor and
 * Gson fields, then installs one handler that dispatches on the method name to the helper methods
 * below. Most helpers store a plain string or a Gson-encoded map under a key taken from either the
 * method name or the string argument. The points logic shares the keys "addjifen", "fullmarks" and
 * "first_xian", plus today's date and that date with "-jf" appended. Half a second after creation,
 * SplashActivity is shown if an "adid" value is stored.
 */
package com.talmerio.jiakaoapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {
    /**
     * MyApplication declares the same channel string; Dart reaches this handler by that name.
     */
    private static final String CHANNEL = "com.shuidi/jiakao";
    private Context thisContext;
    /**
     * True when the activity is created, so onCreate schedules the splash check; showADActivity
     * sets it false, but onCreate has already read it by then.
     */
    boolean isShowSplash = true;
    @Override
    public void finish(){
        super.finish();
        // Passing 0,0 after finish suppresses the closing transition animation.
        this.overridePendingTransition(0,0);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);     //统计时长
    }
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so that the analytics session is closed while the activity
        // is in the background.
        MobclickAgent.onPause(this);
    }

    /**
     * Starts SplashActivity only when a non-empty "adid" string is stored. The "adid" channel
     * method writes that key and "cleanadid" empties it, so after "cleanadid" later calls do
     * nothing.
     */
    void showADActivity(){
        isShowSplash = false;
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        String adId = sp.getString("adid", "");
        if(adId.length()==0)return;
        Intent i = new  Intent(this,SplashActivity.class);
        startActivity(i);
        overridePendingTransition(0,0);
    }
    private SharedPreferences preferences;
    private SharedPreferences.Editor editorPreferences;
    private Gson gsonJson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisContext = this;
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //先显示广告
        if(isShowSplash){
            // The Handler is created on the thread running onCreate, which is the main thread, so
            // showADActivity runs there 500 ms after onCreate returns.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    showADActivity();
                }
            }, 500);
        }
        UMConfigure.setProcessEvent(true);
        // The editor comes from the same "data" file. apply() updates the in-memory copy at once,
        // so a read right after a write sees the new value. The handler is installed after these
        // fields are assigned, and every helper depends on them.
        preferences=getSharedPreferences("data", Context.MODE_PRIVATE);
        editorPreferences = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        // 初始化Gson
        gsonJson = new Gson();

        // Read once, and captured by the lambda for the "device_id" method.
        String device_id= DeviceInfo.getDeviceId(this);
        GeneratedPluginRegistrant.registerWith(getFlutterEngine());
        // ShimPluginRegistry adapts the engine to the older PluginRegistry interface that
        // AdViewPlugin expects.
        AdViewPlugin.registerWithPlugin(new ShimPluginRegistry(getFlutterEngine()));
        new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), CHANNEL)
          .setMethodCallHandler(
            (call, result) -> {
                final String key = call.method;
                // Six error-position methods share one handler, and each method name is its own
                // preferences key.
                if(key.equals("errorXiaoChe") || key.equals("errorHuoChe")||key.equals("errorKeChe")
                        ||key.equals("errorKsXiaoChe") || key.equals("errorKsHuoChe")||key.equals("errorKsKeChe")
                ){
                    getSaveErrorLocation(call,result);
                }else if(key.equals("study")){
                    getStudyType(call,result);
                }else if(key.equals("getkaoshijilu")){
                    getKaoShiJilu(call,result);
                }else if(key.equals("savekaoshijilu")){
                    saveKaoShiJilu(call,result);
                }else if(key.equals("cleankaoshijilu")){
                    cleanKaoShiJilu(call,result);
                }else if(key.equals("zuoDaKyXiaoChe") || key.equals("zuoDaKyHuoChe")||key.equals("zuoDaKyKeChe")
                        ||key.equals("zuoDaKsXiaoChe") || key.equals("zuoDaKsHuoChe")||key.equals("zuoDaKsKeChe")
                ){
                    saveDatiJilu(call,result);
                }else if(key.equals("xiaochejilu") || key.equals("huochejilu") || key.equals("kechejilu")){
                    getDatiJilu(call,result);
                }else if(key.equals("cleanDaTiJiLu")){
                    cleanDatiJilu(call,result);
                }else if(key.equals("getErrorJiLu")){
                    getErrorJilu(call,result);
                }else if(key.equals("errorXiaoCheJilu") || key.equals("errorHuoCheJilu") || key.equals("errorKeCheJilu")||
                        key.equals("errorKsXiaoCheJilu") || key.equals("errorKsHuoCheJilu") || key.equals("errorKsKeCheJilu")){
                    saveErrorJilu(call,result);
                }else if(key.equals("cleanErrorJilu")){
                    cleanErrorJilu(call,result);
                }else if(key.equals("jifen")){
                    locationJifen(call,result);
                }else if(key.equals("change_jifen")){
                    changeJifen(call,result);
                }else if(key.equals("addjifen")){
                    addJifen(call,result);
                }else if(key.equals("kaoshicishu")){
                    todayKaoShiCishu(call,result);
                }else if(key.equals("saveinfo")){
                    saveBaoXianInfo(call,result);
                }else if(key.equals("getinfo")){
                    getBaoXianInfo(call,result);
                }else if(key.equals("device_id")){
                    result.success(device_id);
                }else if(key.equals("token")){
                    String storedValue = preferences.getString("token","");
                    result.success(storedValue);
                }else if(key.equals("SplashActivity")){
                    showADActivity();
                }else if(key.equals("adid")){
                    // Stores the string argument under "adid", the key that showADActivity checks.
                    String getSpVal = (String)call.arguments;
                    editorPreferences.putString(key,getSpVal);
                    editorPreferences.apply();
                }else if(key.equals("xieyi")){
                    // An argument of "get" reads the stored value and returns "no" when nothing is
                    // stored. Any other string is stored and "yes" is returned. For example,
                    // "agree" stores "agree", and a later "get" returns "agree".
                    final String getSpVal = (String)call.arguments;
                    String storedValue = preferences.getString(key,"");
                    if(getSpVal.equals("get")){
                        if(storedValue.length()==0){storedValue="no";}
                        result.success(storedValue);
                        return;
                    }else{
                        editorPreferences.putString(key,getSpVal);
                        editorPreferences.apply();
                        result.success("yes");
                    }
                }else if(key.equals("exit")){
                    // Ends the whole process at once; activity lifecycle callbacks do not run.
                    System.exit(0);
                }else if(key.equals("cleanadid")){
                    editorPreferences.putString("adid","");
                    editorPreferences.apply();
                }else if(key.equals("car")){
                    // Sends the "show_car" event with one attribute, type.
                    Map<String,Object> map=new HashMap<>();
                    map.put("type","品牌列表");
                    //参数2:统计事件ID,参数3:Map类型对象,上传所有属性
                    MobclickAgent.onEventObject(thisContext,"show_car",map);
                }
            }
          );
    }

    /**
     * With an empty argument, returns the comma-joined list stored under the method name, or ""
     * when there is none. Otherwise appends the argument to that list. Example: stored "3,7" and
     * argument "12" store and return "3,7,12". Nothing checks for duplicates, so a repeated value
     * is appended again.
     */
    void getSaveErrorLocation(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String key = call.method;
        final String getSpVal = (String)call.arguments;
        String storedValue = preferences.getString(key,"");
        if(getSpVal.length()==0){
            if(storedValue.length()==0){
                result.success("");
            }else{
                result.success(storedValue);
            }
        }else{
            final String addStr = (storedValue.length()==0)?getSpVal:storedValue+","+getSpVal;
            editorPreferences.putString(key,addStr);
            editorPreferences.apply();
            result.success(addStr);
        }
    }

    //保存考试类型
    void getStudyType(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // With an empty argument, returns the stored type, or "sel" when none is stored. A
        // non-empty argument overwrites the stored type and is echoed back.
        final String getSpVal = (String)call.arguments;
        String storedValue = preferences.getString(call.method,"");
        if(getSpVal.length()==0){
            if(storedValue.length()==0){
                result.success("sel");
            }else{
                result.success(storedValue);
            }
        }else{
            editorPreferences.putString(call.method,getSpVal);
            editorPreferences.apply();
            result.success(getSpVal);
        }
    }

    //获取模拟考试考试记录
    void getKaoShiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // The argument is the preferences key, usually the same value as the "key" entry given to
        // saveKaoShiJilu. Both branches return the stored string, which is "" when absent.
        final String getSpVal = (String)call.arguments;
        String storedValue = preferences.getString(getSpVal,"");
        if(storedValue.length()==0){
            result.success("");
        }else{
            result.success(storedValue);
        }
    }

    //保存模拟考试考试记录
    void saveKaoShiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // The whole map is serialized to JSON under its own "key" value, including that entry. So
        // the stored JSON also carries its key.
        final Map<String,Object> values = (Map)call.arguments;
        final String key = (String)values.get("key");
        final String jsonString = gsonJson.toJson(values);
        editorPreferences.putString(key,jsonString);
        editorPreferences.apply();
        result.success(jsonString);
    }

    //清除模拟考试考试记录
    void cleanKaoShiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String key = (String)call.arguments;
        // Writes "" instead of removing the key, so the getters return "" just as for a key that
        // was never set.
        editorPreferences.putString(key,"");
        editorPreferences.apply();
        result.success(null);
    }

    //保存普通练习考试记录
    void saveDatiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final Map<String,Object> values = (Map)call.arguments;
        // The key is the method name, such as "zuoDaKyXiaoChe". getDatiJilu and cleanDatiJilu take
        // the key as their argument, so Dart passes that name to read or clear the record.
        final String key = call.method;
        final String jsonString = gsonJson.toJson(values);
        editorPreferences.putString(key,jsonString);
        editorPreferences.apply();
    }

    //获取普通练习考试记录
    void getDatiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // Returns the stored JSON string, or "" when absent or cleared.
        final String key = (String)call.arguments;
        final String storedValue = preferences.getString(key,"");
        result.success(storedValue);
    }

    //清除普通练习考试记录
    void cleanDatiJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String key = (String)call.arguments;
        editorPreferences.putString(key,"");
        editorPreferences.apply();
        result.success(null);
    }

    //获取错题列表
    void getErrorJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // Reads what saveErrorJilu stored under an error-list method name passed here as the
        // argument.
        final String key = (String)call.arguments;
        final String storedValue = preferences.getString(key,"");
        result.success(storedValue);
    }

    //保存错题记录
    void saveErrorJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final Map<String,Object> values = (Map)call.arguments;
        // Stored under the method name, for example "errorKsKeCheJilu". Each call replaces the
        // previous JSON instead of merging with it.
        final String key = call.method;
        final String jsonString = gsonJson.toJson(values);
        editorPreferences.putString(key,jsonString);
        editorPreferences.apply();
    }

    //清除错题列表
    void cleanErrorJilu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String key = (String)call.arguments;
        editorPreferences.putString(key,"");
        editorPreferences.apply();
        result.success(null);
    }


    /**
     * Points are stored as a decimal string under the method name "jifen". "get" returns
     * "points-run". Any other argument must be an integer, which is added to the points; a
     * non-numeric argument makes parseInt throw NumberFormatException. The run in "fullmarks" has
     * already been updated by then. Example: stored "40" with argument "100" and run 0 sets the
     * run to 1 and returns "140-".
     */
    void locationJifen(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String methodName = call.method;
        final String getSpVal = (String)call.arguments;
        // Runs on every call. "get" only reads the "fullmarks" run.
        String xian = baoGuoXianAction(getSpVal);
        String jifen = preferences.getString(methodName,"");
        if(jifen.length()==0){
            jifen="0";
        }
        if(getSpVal.equals("get")){
            result.success(jifen+"-"+xian);
        }else{
            // An empty stored value was replaced with "0" above, so this parse always sees digits.
            int jifenValue = Integer.parseInt(jifen);
            int xinjifenIncrease = Integer.parseInt(getSpVal);

            String xinjifen = Integer.toString(jifenValue+xinjifenIncrease);
            editorPreferences.putString(methodName,xinjifen);
            editorPreferences.apply();
            result.success(xinjifen+"-"+xian);
        }
    }

    /**
     * Tracks a run of "100" scores in "fullmarks", kept within 0..3. Once the run reaches 3 it no
     * longer changes. A "100" raises it, "get" leaves it, and any other value lowers it. The
     * return is "3" the first time 3 is reached, "" when a 100 reaches 1 or 2, the count after a
     * drop or a "get", and otherwise "yes". Example: 1 followed by "85" gives 0 and returns "0".
     */
    String baoGuoXianAction(String getSpVal){
        int baoguoxianfullmarks = preferences.getInt("fullmarks",0);
        int fullmarks = baoguoxianfullmarks;
        String baoguoxianinfo = "yes";
        if(baoguoxianfullmarks!=3) {
            if (getSpVal.equals("100")) {
                fullmarks = baoguoxianfullmarks + 1;
                if(fullmarks>3){
                    fullmarks = 3;
                }
                if(fullmarks==3){

                    // Nothing here resets "first_xian", so "3" is returned at most once. Later
                    // arrivals at 3 keep "yes".
                    boolean firstFullmarks = preferences.getBoolean("first_xian",false);
                    if(firstFullmarks==false){
                        editorPreferences.putBoolean("first_xian",true);
                        editorPreferences.apply();
                        baoguoxianinfo = Integer.toString(fullmarks);
                    }
                }
                else{
                    baoguoxianinfo ="";
                }
            }else{
                fullmarks = getSpVal.equals("get") ? baoguoxianfullmarks : baoguoxianfullmarks -1;
                if(fullmarks<0){
                    fullmarks=0;
                }
                if(fullmarks<3){
                    baoguoxianinfo = Integer.toString(fullmarks);
                }
                else{
                    baoguoxianinfo ="";
                }

            }
        }
        // Written back on every call, even when the value is unchanged, such as at 3 or on "get".
        editorPreferences.putInt("fullmarks",fullmarks);
        editorPreferences.apply();
        return baoguoxianinfo;
    }

    /**
     * Subtracts the integer argument from the "addjifen" balance with no lower bound. Example: 250
     * minus "300" stores and returns "-50". A non-numeric argument throws NumberFormatException.
     */
    void changeJifen(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String getSpVal = (String)call.arguments;
        int getAddJifenVal = preferences.getInt("addjifen",0);
        int xinjifen = getAddJifenVal - Integer.parseInt(getSpVal) ;
        editorPreferences.putInt("addjifen",xinjifen);
        editorPreferences.apply();
        result.success(Integer.toString(xinjifen));
    }

    /**
     * "0" adds 100, or 10 once today's count from todayKaoShiCishu reaches 3. "1" always adds 100 to
     * the balance but adds the tapered amount to today's "-jf" total. "2" only reads. Once today's
     * total reaches 50000, nothing changes. Other arguments change nothing.
     */
    void addJifen(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String getSpVal = (String)call.arguments;
        String todayDate = dateToStamp();
        // The count written by todayKaoShiCishu stops at 3, so a value of 3 means today's limit of
        // counted sessions is reached.
        int getCishu = preferences.getInt(todayDate,0);
        int getAddJifenVal = preferences.getInt("addjifen",0);
        int getTypeJifenVal = preferences.getInt(todayDate+"-jf",0);
        // Only the "1" branch adds to the "-jf" total, so "0" additions never move it toward this
        // cap.
        if(getTypeJifenVal>=50000){
            result.success(Integer.toString(getAddJifenVal));
            return;
        }
        int addjifengradual = 100;
        if(getCishu==3){
            // Example: with balance 500 and today's count 3, "0" stores and returns "510".
            addjifengradual=10;
        }
        if(getSpVal.equals("0")){
            int xinjifen = getAddJifenVal + addjifengradual;
            editorPreferences.putInt("addjifen",xinjifen);
            editorPreferences.apply();
            result.success(Integer.toString(xinjifen));
        }else if(getSpVal.equals("1")){
            int xinjifen = getAddJifenVal + 100;
            editorPreferences.putInt("addjifen",xinjifen);
            editorPreferences.apply();
            int getTypeJifenTotal = getTypeJifenVal + addjifengradual;
            editorPreferences.putInt(todayDate+"-jf",getTypeJifenTotal);
            editorPreferences.apply();
            result.success(Integer.toString(xinjifen));
        }else if(getSpVal.equals("2")){
            result.success(Integer.toString(getAddJifenVal));
        }else{
            result.success(Integer.toString(getAddJifenVal));
        }

    }

    /**
     * Formats the current local date as "yyyy-MM-dd". That string is today's count key and the
     * prefix of the "-jf" key, so both start from zero on a new local day while earlier days' keys
     * stay in the file.
     */
    String dateToStamp() {
        // 获取当前时间
        Date date = new Date();
        // 设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 获取String类型的时间
        String createdate = sdf.format(date);
        return createdate;
    }
    // 今日做题次数
    void todayKaoShiCishu(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        // Adds one to today's count until it reaches 3 and returns the count as a string. Once at
        // 3, it returns "3" without writing.
        String todayDate = dateToStamp();
        int getCishu = preferences.getInt(todayDate,0);
        if(getCishu!=3){
            getCishu+=1;
            editorPreferences.putInt(todayDate,getCishu);
            editorPreferences.apply();

        }
        result.success(Integer.toString(getCishu));
    }

    //保存用户保险信息
    void saveBaoXianInfo(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        final String getSpVal = (String)call.arguments;
        // Stores the raw string argument as "userinfo" and echoes it back. getBaoXianInfo returns
        // it, or "" when unset.
        editorPreferences.putString("userinfo",getSpVal);
        editorPreferences.apply();
        result.success(getSpVal);
    }
    // 获取用户保险信息
    void getBaoXianInfo(@NonNull MethodCall call, @NonNull MethodChannel.Result result){
        String getSpVal = preferences.getString("userinfo","");
        result.success(getSpVal);
    }


}
