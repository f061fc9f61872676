// Stand-in for the Flutter engine (a host program, not served here): the application it runs in.
package io.flutter.app;

import android.app.Activity;
import android.app.Application;

public class FlutterApplication extends Application {
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
