/*
 * Holds one static MethodChannel. init must run before send, because send uses the field directly.
 */
package app.ads;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The one channel that carries ad events to Dart: the ad type is the method and the event its
 * argument. MainActivity sets it up when the engine is configured.
 */
public class FlutterAdEvents {

    private static final String CHANNEL = "cn.xg.advert/events";

    private static MethodChannel channel;

    public static void init(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL);
    }

    public static void send(String type, String event) {
        // Fire-and-forget, since no result handler is given; Flutter expects this call on the
        // platform's main thread.
        channel.invokeMethod(type, event);
    }
}
