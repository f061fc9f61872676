// Stand-in for the Flutter engine (a host program, not served here): an activity that creates its
// engine in onCreate. Nothing is rendered.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
