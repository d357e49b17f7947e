/*
 * Shows a splash ad inside a Flutter platform view, with the same setup as the feed view: a
 * transparent full-width FrameLayout serves as the ad container, a method channel for this view
 * carries events, and the load starts in the constructor. Exposure, click and dismiss reach
 * Flutter as "splash" calls on that channel. A failed load goes through FlutterAdEvents instead
 * and clears the container. The failure can come from the listener or as an exception while
 * building the config or starting the load.
 */
package app.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tb.mob.TbManager;
import com.tb.mob.config.TbSplashConfig;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

import app.ads.FlutterAdEvents;
import app.ads.log.AdLogger;

public class SplashAdView implements PlatformView {

    private final FrameLayout container;
    private final MethodChannel channel;

    final Activity activity;
    final Map<String, Object> params;

    public SplashAdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.params = params;
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        channel = new MethodChannel(messenger, "cn.xg.advert/SplashAdView_" + id);
        loadSplashAd();
    }

    public void loadSplashAd() {
        // A non-String adId, or any exception from building the config or starting the load, lands
        // in the catch below. It is reported as onError rather than escaping from view creation.
        try {
            String adId = (String) params.get("adId");
            TbSplashConfig tbSplashConfig = new TbSplashConfig.Builder()
                    .codeId(adId) //广告位id
                    .container(container) //开屏广告展示的容器ViewGroup
                    .build();
            TbManager.loadSplash(tbSplashConfig, activity, new TbManager.SplashLoadListener() {
                @Override
                public void onFail(String error) {
                    FlutterAdEvents.send("splash", "onError");
                    container.removeAllViews();
                }
                @Override
                public void onExposure() {
                    //广告曝光
                    channel.invokeMethod("splash","onShow");
                }
                @Override
                public void onClicked() {
                    //广告点击
                    channel.invokeMethod("splash","onClick");

                }
                @Override
                public void onDismiss() {
                    //广告消失
                    channel.invokeMethod("splash","onClose");
                    // Clearing the container after dismissal leaves the platform view empty with
                    // its transparent background.
                    container.removeAllViews();
                }
            });
        } catch (Exception e) {
            AdLogger.log("splash" + "onError" + ":" + e);
            FlutterAdEvents.send("splash", "onError");
            container.removeAllViews();
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {

    }
}
