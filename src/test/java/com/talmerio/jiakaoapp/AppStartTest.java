/*
 * Runs the app under Robolectric and checks how it starts. MyApplication has initialised the ad
 * SDK and Umeng. MainActivity opens SplashActivity after 500 ms, and only when the "data"
 * preferences hold an "adid". SplashActivity shows the ad and finishes when its time is over, when
 * it is skipped or when no code id is stored. The "flutter_to_native_test_adView" factory and
 * AdViewPlugin registration also work. The tests pass state to the activities through that
 * preferences file, written before each activity starts.
 */
package com.talmerio.jiakaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Writes to the file and key that SplashActivity reads, so it has to run before the activity
     * is created: onCreate reads the value once.
     */
    private static void storeAdid(String adid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
                .edit().putString("adid", adid).commit();
    }

    /** Starts MainActivity and gives the activity it opens 500 ms after start, if any. */
    private static Intent startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Nothing has started by the time setup ends, so the splash start is a delayed task and is
        // not made during onCreate or onResume.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Moves the main looper's clock on by 500 ms, which runs the tasks posted for that time or
        // earlier.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Takes the first started intent off the queue, or gives null when none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static SplashActivity startSplash(String adid) {
        storeAdid(adid);
        return Robolectric.setupActivity(SplashActivity.class);
    }

    @Test
    public void appStartInitialisesTheAdSdkAndAnalytics() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void mainOpensSplashHalfASecondAfterStartOnlyWhenAnAdidIsStored() {
        // Each test begins with empty preferences, so no adid is stored and nothing opens.
        assertNull(startMain());
        // SplashActivity splits this on '-' into "5001" and the code id "887".
        storeAdid("5001-887");
        assertEquals(SplashActivity.class.getName(), startMain().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheAdThenClosesWhenItsTimeIsOverOrItIsSkipped() {
        SplashActivity splash = startSplash("5001-887");
        // The ad load posted to the main looper has already run during setup, so the splash view
        // is the content view and the activity is still open.
        assertTrue(shadowOf(splash).getContentView().isShown());
        assertFalse(splash.isFinishing());
        // Runs the time-over callback that the ad posted 3000 ms after the listener was set;
        // onAdTimeOver calls finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());

        splash = startSplash("5001-887");
        // This is a fresh activity, so the tap's onAdSkip finishes it rather than the earlier
        // timer.
        shadowOf(splash).getContentView().performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWhenTheStoredAdidHoldsNoCodeId() {
        // "5001" splits into one part, so the code id is "", the posted load calls onError, and
        // onError finishes the activity.
        assertTrue(startSplash("5001").isFinishing());
    }

    @Test
    public void nativeViewShowsItsContentOrTheDefaultTextAndRegistersOncePerRegistry() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        PlatformViewRegistry views = main.getFlutterEngine().getPlatformViewRegistry();
        TextView view = (TextView) views.create("flutter_to_native_test_adView",
                Collections.singletonMap("content", "科目一 第3题")).getView();
        // A params map with "content" gives that text to the view.
        assertEquals("科目一 第3题", view.getText().toString());
        // With null creation parameters the view shows its default text.
        view = (TextView) views.create("flutter_to_native_test_adView", null).getView();
        assertEquals("Android的原生TextView", view.getText().toString());

        // The registry refuses a plugin key taken before, so a second registration would throw.
        PluginRegistry registry = new ShimPluginRegistry(main.getFlutterEngine());
        AdViewPlugin.registerWithPlugin(registry);
        // This call returns normally only if registerWithPlugin skips a key that the registry
        // already holds.
        AdViewPlugin.registerWithPlugin(registry);
        assertTrue(registry.hasPlugin(AdViewPlugin.class.getCanonicalName()));
    }
}
