/*
 * Hosts a Flutter screen and wires native ad support into its engine. It registers two platform
 * view types, backed by NativeAdView and SplashAdView, and a method channel that loads a reward
 * video. It also passes the same messenger to FlutterAdEvents. Each view factory hands the
 * Flutter-supplied view id and creation parameters to its ad view's constructor.
 */
package com.belbebex.kenhuangzhe.geh.mituapp

import android.content.Context
import android.os.Bundle
import app.ads.FlutterAdEvents
import app.ads.nativeview.NativeAdView
import app.ads.rewardvideo.RewardVideoAd
import app.ads.splash.SplashAdView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        val registry = flutterEngine.platformViewsController.registry
        // These view type strings must match the ones the Dart side asks for.
        registry.registerViewFactory("cn.xg.advert/NativeAdView", viewFactory { id, params -> NativeAdView(this, messenger, id, params) })
        registry.registerViewFactory("cn.xg.advert/SplashAdView", viewFactory { id, params -> SplashAdView(this, messenger, id, params) })
        // Only "load" is handled. It answers success at once, without waiting for the ad. The
        // "adId" argument is passed on as is, so it may be null. Any other method gets
        // notImplemented.
        MethodChannel(messenger, "cn.xg.advert/rewardVideo").setMethodCallHandler { call, result ->
            if (call.method == "load") {
                RewardVideoAd.load(this, call.argument<String>("adId"))
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
        FlutterAdEvents.init(messenger)
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewFactory(create: (Int, Map<String, Any>) -> PlatformView) =
        object : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
            // args is cast unchecked to a map, so Dart must send creation parameters as a map.
            override fun create(context: Context?, viewId: Int, args: Any?) = create(viewId, args as Map<String, Any>)
        }
}
