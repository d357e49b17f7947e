/*
 * Boots MainActivity and then does what Dart would: it creates a native ad view with id 0 and a
 * splash ad view with id 1 through the engine's platform view registry, and sends load on the
 * reward video channel. The ad ids and the native view size come from the system properties
 * nativeAdId, width, height, splashAdId and rewardAdId, with the defaults shown when unset.
 */
package com.belbebex.kenhuangzhe.geh.mituapp;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity under Robolectric, plays Dart's part once and
 * prints each call that reached Dart. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        PlatformViewRegistry registry = engine.getPlatformViewsController().getRegistry();
        Map<String, Object> nativeParams = new HashMap<>();
        nativeParams.put("adId", System.getProperty("nativeAdId", "native-1"));
        // Integer.getInteger also falls back to the default when the property is set but is not a
        // valid integer.
        nativeParams.put("width", Integer.getInteger("width", 300));
        nativeParams.put("height", Integer.getInteger("height", 200));
        registry.createView(activity, "cn.xg.advert/NativeAdView", 0, nativeParams);
        registry.createView(activity, "cn.xg.advert/SplashAdView", 1, Collections.singletonMap("adId", System.getProperty("splashAdId", "splash-1")));
        engine.getDartExecutor().call("cn.xg.advert/rewardVideo", "load", Collections.singletonMap("adId", System.getProperty("rewardAdId", "reward-1")));
        // The calls are read only after all three requests have run, so the output lists what each
        // of them sent, in order.
        for (String call : engine.getDartExecutor().calls) {
            System.out.println("to Dart: " + call);
        }
    }
}
