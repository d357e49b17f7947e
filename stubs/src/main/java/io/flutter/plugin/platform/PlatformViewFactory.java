/*
 * Stand-in for Flutter's PlatformViewFactory: creates a platform view for Dart. The stand-in
 * messenger hands the creation params over unencoded, so the codec is not used.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
