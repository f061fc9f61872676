package com.talmerio.jiakaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The real Umeng SDK keeps the first application it is given for the whole JVM, so this class
 * holds one test, and surefire gives each class a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void carEventAndScreenTimeReachAnalytics() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Umeng keeps its session in this file: begun by onResume, ended by onPause.
        SharedPreferences umeng = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        assertTrue(umeng.contains("session_id"));
        controller.get().getFlutterEngine().getDartExecutor()
                .send("com.shuidi/jiakao", new MethodCall("car", null), result -> { });
        controller.pause();
        assertTrue(umeng.getLong("session_end_time", 0) > 0);
        // The paused session's events are written to Umeng's database on its own thread.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("ua.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (int i = 0; i < 100 && DatabaseUtils.longForQuery(db,
                "select count(*) from __et where __e = ?", new String[] {"show_car"}) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, DatabaseUtils.longForQuery(db,
                "select count(*) from __et where __e = ?", new String[] {"show_car"}));
    }
}
