/*
 * Sends method calls on "com.shuidi/jiakao" to MainActivity's handler through its engine's
 * DartExecutor, as the Dart side would. It checks each reply and, where needed, what is kept in
 * the "data" preferences. The first call of a test starts the activity and later calls reuse it,
 * so stored values build up within one test. Replies are read right after send returns, which
 * works because the messenger hands the call to the handler directly.
 */
package com.talmerio.jiakaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import io.flutter.plugin.common.MethodCall;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Each channel job, called as the Dart side calls it on "com.shuidi/jiakao". */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Null until start or the first call; JUnit makes a new instance for each test, so each test
     * gets its own activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The reply, or "no reply" when the handler gives none. */
    private Object call(String method, Object arguments) {
        MainActivity main = controller == null ? start() : controller.get();
        // A one-slot array, because the lambda can write into a captured object but cannot assign
        // a local variable.
        Object[] reply = {"no reply"};
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("com.shuidi/jiakao", new MethodCall(method, arguments), result -> reply[0] = result);
        // Only a reply given before send returns is seen; otherwise this stays "no reply".
        return reply[0];
    }

    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @Test
    public void errorPositionsAppendPerListAndReadWithEmpty() {
        for (String name : new String[] {"errorXiaoChe", "errorHuoChe", "errorKeChe",
                "errorKsXiaoChe", "errorKsHuoChe", "errorKsKeChe"}) {
            // For each method, an empty argument reads the list and any other argument appends to
            // it after a comma. Each method keeps its own list, since each name starts from empty.
            assertEquals("", call(name, ""));
            assertEquals("12", call(name, "12"));
            assertEquals("12,40", call(name, "40"));
            assertEquals("12,40", call(name, ""));
        }
    }

    @Test
    public void studyTypeIsSelUntilStored() {
        // The reply is "sel" until a study type is stored; a nonempty argument stores that value
        // and is replied.
        assertEquals("sel", call("study", ""));
        assertEquals("km1", call("study", "km1"));
        assertEquals("km1", call("study", ""));
    }

    @Test
    public void mockExamRecordIsSavedReadAndCleanedByItsKey() {
        // The map comes back as JSON and is kept under its "key" value, which getkaoshijilu and
        // cleankaoshijilu take. Cleaning replies null, and a read after that gives "".
        String record = (String) call("savekaoshijilu", Collections.singletonMap("key", "ks1"));
        assertEquals("{\"key\":\"ks1\"}", record);
        assertEquals(record, call("getkaoshijilu", "ks1"));
        assertNull(call("cleankaoshijilu", "ks1"));
        assertEquals("", call("getkaoshijilu", "ks1"));
    }

    /** Saves a record under each saving method's name, reads each back, then cleans one. */
    private void checkRecords(String[] savers, String[] readers, String cleaner) {
        for (String saver : savers) {
            call(saver, Collections.singletonMap("n", saver));
        }
        for (int i = 0; i < savers.length; i++) {
            // Readers repeat by index. With six savers and three readers, saver 4,
            // "zuoDaKsHuoChe", is read by readers[4 % 3], "huochejilu", with the saver's name as
            // its key.
            assertEquals("{\"n\":\"" + savers[i] + "\"}", call(readers[i % readers.length], savers[i]));
        }
        // Only the first saver's record is checked after cleaning.
        assertNull(call(cleaner, savers[0]));
        assertEquals("", call(readers[0], savers[0]));
    }

    @Test
    public void practiceRecordsAreSavedReadAndCleaned() {
        checkRecords(new String[] {"zuoDaKyXiaoChe", "zuoDaKyHuoChe", "zuoDaKyKeChe",
                        "zuoDaKsXiaoChe", "zuoDaKsHuoChe", "zuoDaKsKeChe"},
                new String[] {"xiaochejilu", "huochejilu", "kechejilu"}, "cleanDaTiJiLu");
    }

    @Test
    public void errorQuestionRecordsAreSavedReadAndCleaned() {
        checkRecords(new String[] {"errorXiaoCheJilu", "errorHuoCheJilu", "errorKeCheJilu",
                        "errorKsXiaoCheJilu", "errorKsHuoCheJilu", "errorKsKeCheJilu"},
                new String[] {"getErrorJiLu"}, "cleanErrorJilu");
    }

    @Test
    public void scoreRepliesTotalAndFullMarksRun() {
        // Replies are the total, a '-', then a suffix; each score is added to the total and "get"
        // only reads. Two 100s give 200, and "get" then shows 2 after the '-'. After 85 and two
        // more 100s the total is 485 and the reply carries 3.
        assertEquals("0-0", call("jifen", "get"));
        assertEquals("100-", call("jifen", "100"));
        assertEquals("200-", call("jifen", "100"));
        assertEquals("200-2", call("jifen", "get"));
        assertEquals("285-1", call("jifen", "85"));
        assertEquals("385-", call("jifen", "100"));
        assertEquals("485-3", call("jifen", "100"));
        // The run stays at 3, and 3 is given only the first time.
        assertEquals("485-yes", call("jifen", "get"));
    }

    @Test
    public void pointsTaperAfterThreeExamsTodayStopAtTheDailyCapAndCanBeSpent() {
        // Argument "2" adds nothing here, while "0" and "1" each add 100.
        assertEquals("0", call("addjifen", "2"));
        assertEquals("100", call("addjifen", "0"));
        assertEquals("200", call("addjifen", "1"));
        for (int i = 0; i < 3; i++) {
            call("kaoshicishu", "");
        }
        // After three exams today, "0" adds 10 (200 to 210), while "1" still adds 100.
        assertEquals("210", call("addjifen", "0"));
        assertEquals("310", call("addjifen", "1"));
        String today = controller.get().dateToStamp();
        // Today's "-jf" entry holds 110, the sum of the two "0" additions (100 + 10); the "1"
        // additions are not counted there.
        assertEquals(110, data().getInt(today + "-jf", 0));
        // Spending 350 out of 310 leaves -40, which is the reply.
        assertEquals("-40", call("change_jifen", "350"));

        // With today's total set far above the cap, "0" adds nothing and the stored "addjifen"
        // balance stays -40.
        data().edit().putInt(today + "-jf", 50000).commit();
        assertEquals("-40", call("addjifen", "0"));
        assertEquals(-40, data().getInt("addjifen", 0));
    }

    @Test
    public void todaysExamCountStopsAtThree() {
        assertEquals("1", call("kaoshicishu", ""));
        assertEquals("2", call("kaoshicishu", ""));
        assertEquals("3", call("kaoshicishu", ""));
        // The count stops at 3, and further calls reply 3.
        assertEquals("3", call("kaoshicishu", ""));
    }

    @Test
    public void insuranceInfoIsSavedAndRead() {
        // Empty until saved; saving replies the stored text.
        assertEquals("", call("getinfo", null));
        assertEquals("{\"name\":\"张三\"}", call("saveinfo", "{\"name\":\"张三\"}"));
        assertEquals("{\"name\":\"张三\"}", call("getinfo", null));
    }

    @Test
    public void deviceIdTokenAndAgreement() {
        // Robolectric's settings store supplies ANDROID_ID, so device_id replies this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", call("device_id", null));
        assertEquals("", call("token", null));
        // "get" replies "no" until a value is stored. Storing replies "yes", and "get" then
        // replies the stored value.
        assertEquals("no", call("xieyi", "get"));
        assertEquals("yes", call("xieyi", "agreed"));
        assertEquals("agreed", call("xieyi", "get"));
    }

    @Test
    public void splashMethodShowsTheAdOnlyWhileAnAdidIsStored() {
        // Started here so the test holds the activity whose started intents are checked.
        MainActivity main = start();
        call("SplashActivity", null);
        assertNull(shadowOf(main).getNextStartedActivity());
        call("adid", "5001-887");
        call("SplashActivity", null);
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        call("cleanadid", null);
        call("SplashActivity", null);
        // Each check takes the intent off the queue, so null here means that after cleanadid the
        // third call started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
