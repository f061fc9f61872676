/*
 * Registers an AdViewFactory, built on the registrar's messenger, as view type
 * "flutter_to_native_test_adView", at most once per registry, so Dart can embed that native view.
 */
package com.talmerio.jiakaoapp;

import io.flutter.plugin.common.PluginRegistry;

public class AdViewPlugin {
    public static void registerWithPlugin(PluginRegistry registry) {
        final String key = AdViewPlugin.class.getCanonicalName();
        // The class's canonical name is the registry key, so a repeated call returns here without
        // registering a second factory.
        if (registry.hasPlugin(key)) { return; }
        PluginRegistry.Registrar registrar = registry.registrarFor(key);
        registrar
                .platformViewRegistry()
                .registerViewFactory(
                        "flutter_to_native_test_adView", new AdViewFactory(registrar.messenger()));
    }
}
