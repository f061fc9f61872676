// Stand-in for the Flutter engine (a host program, not served here): makes platform views of one type.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
