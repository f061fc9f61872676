// Stand-in for the Flutter engine (a host program, not served here): calls pass as MethodCall
// objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** The Dart side's part: hands a call on a channel to the handler set there. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
