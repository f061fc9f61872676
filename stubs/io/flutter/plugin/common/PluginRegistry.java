// Stand-in for the Flutter engine (a host program, not served here): the plugin registry's API.
package io.flutter.plugin.common;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    boolean hasPlugin(String pluginKey);

    Registrar registrarFor(String pluginKey);

    interface Registrar {
        PlatformViewRegistry platformViewRegistry();

        BinaryMessenger messenger();
    }
}
