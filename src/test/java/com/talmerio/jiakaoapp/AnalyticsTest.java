package com.talmerio.jiakaoapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;

import java.util.function.BooleanSupplier;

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
    /** Umeng does its work on threads of its own: waits up to 10 s for the condition. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void carEventAndScreenTimeReachAnalytics() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Umeng keeps its session in this file: begun by onResume, ended by onPause.
        SharedPreferences umeng = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        await(() -> umeng.contains("session_id"));
        controller.get().getFlutterEngine().getDartExecutor()
                .send("com.shuidi/jiakao", new MethodCall("car", null), result -> { });
        controller.pause();
        await(() -> umeng.getLong("session_end_time", 0) > 0);
        // The paused session's events are written to Umeng's database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("ua.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        await(() -> DatabaseUtils.longForQuery(db,
                "select count(*) from __et where __e = ?", new String[] {"show_car"}) == 1);
    }
}
