package com.talmerio.jiakaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodCall;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, then sends each call of -Dcalls ("method=argument" pairs split
 * by spaces; an argument that is a JSON object goes as a Map) on "com.shuidi/jiakao" as the Dart
 * side would, and prints its reply and each activity that the app starts. Not part of the tests:
 * the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        printStarted(main);
        for (String pair : System.getProperty("calls", "").trim().split("\\s+")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String method = equals < 0 ? pair : pair.substring(0, equals);
            String text = equals < 0 ? null : pair.substring(equals + 1);
            Object argument = text != null && text.startsWith("{") ? new Gson().fromJson(text, Map.class) : text;
            Object[] reply = {"(no reply)"};
            main.getFlutterEngine().getDartExecutor()
                    .send("com.shuidi/jiakao", new MethodCall(method, argument), result -> reply[0] = result);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(method + " " + (text == null ? "" : text) + " -> " + reply[0]);
            printStarted(main);
        }
    }

    private static void printStarted(MainActivity main) {
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started.getComponent().getClassName());
        }
    }
}
