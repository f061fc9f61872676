// Stand-in for the Flutter engine (a host program, not served here): the application it runs in.
// MyApplication keeps the current activity itself.
package io.flutter.app;

import android.app.Activity;
import android.app.Application;

public class FlutterApplication extends Application {
    public Activity getCurrentActivity() {
        return null;
    }

    public void setCurrentActivity(Activity currentActivity) {
    }
}
