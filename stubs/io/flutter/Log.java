// Stand-in for the Flutter engine (a host program, not served here): io.flutter.Log.
package io.flutter;

public final class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
