// Stand-in for the Flutter engine (a host program, not served here): with no engine to load, the
// loader's start does nothing.
package io.flutter.view;

import android.content.Context;

public final class FlutterMain {
    public static void startInitialization(Context applicationContext) {
    }
}
