/*
 * Robolectric tests of the ad views and the reward video channel that MainActivity registers. Each
 * test starts the activity and reads dart.calls, where every message sent to Dart is recorded as
 * "channel kind event". Native views report everything on their own channel, named after the view
 * id. Splash views do so for show, click and close, but send errors to cn.xg.advert/events. Reward
 * video reports everything there.
 */
package com.belbebex.kenhuangzhe.geh.mituapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.ads.nativeview.NativeAdView;
import app.ads.splash.SplashAdView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /**
     * Creates a platform view of the given type at 300×200 with the given ad id; an empty ad id
     * makes the load fail.
     */
    private PlatformView createView(String type, int id, String adId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("width", 300);
        params.put("height", 200);
        return activity.getFlutterEngine().getPlatformViewsController().getRegistry().createView(activity, "cn.xg.advert/" + type, id, params);
    }

    /**
     * Clicks the ad, then the view with android.R.id.closeButton inside it, which is where loaded
     * ads keep their close control.
     */
    private static void tapAdThenClose(View ad) {
        ad.performClick();
        ad.findViewById(android.R.id.closeButton).performClick();
    }

    @Test
    public void startRegistersBothAdViewTypes() {
        assertTrue(createView("NativeAdView", 1, "feed-1") instanceof NativeAdView);
        assertTrue(createView("SplashAdView", 2, "splash-1") instanceof SplashAdView);
    }

    @Test
    public void nativeViewReportsOnItsOwnChannel() {
        // Child 0 of the container is the loaded ad. After it is closed the container is empty, so
        // the native view removes the ad itself.
        ViewGroup container = (ViewGroup) createView("NativeAdView", 1, "feed-1").getView();
        tapAdThenClose(container.getChildAt(0));
        assertEquals(0, container.getChildCount());
        createView("NativeAdView", 2, "");
        assertEquals(Arrays.asList("cn.xg.advert/NativeAdView_1 native onShow", "cn.xg.advert/NativeAdView_1 native onClick",
                "cn.xg.advert/NativeAdView_1 native onClose", "cn.xg.advert/NativeAdView_2 native onError"), dart.calls);
    }

    @Test
    public void splashViewReportsOnItsChannelAndErrorsThroughFlutterAdEvents() {
        ViewGroup container = (ViewGroup) createView("SplashAdView", 1, "splash-1").getView();
        tapAdThenClose(container.getChildAt(0));
        assertEquals(0, container.getChildCount());
        // The failed splash view's error goes to the shared events channel, not to SplashAdView_2.
        createView("SplashAdView", 2, "");
        assertEquals(Arrays.asList("cn.xg.advert/SplashAdView_1 splash onShow", "cn.xg.advert/SplashAdView_1 splash onClick",
                "cn.xg.advert/SplashAdView_1 splash onClose", "cn.xg.advert/events splash onError"), dart.calls);
    }

    @Test
    public void rewardVideoPlaysAndReportsThroughFlutterAdEvents() {
        dart.call("cn.xg.advert/rewardVideo", "load", Collections.singletonMap("adId", "reward-1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the ad directly, so the close button's parent is the ad view itself.
        // Events arrive as show, click, reward verified, then close.
        tapAdThenClose((View) dialog.findViewById(android.R.id.closeButton).getParent());
        assertFalse(dialog.isShowing());
        dart.call("cn.xg.advert/rewardVideo", "load", Collections.singletonMap("adId", ""));
        assertEquals(Arrays.asList("cn.xg.advert/events rewardVideo onShow", "cn.xg.advert/events rewardVideo onClick",
                "cn.xg.advert/events rewardVideo onRewardVerify:true", "cn.xg.advert/events rewardVideo onClose",
                "cn.xg.advert/events rewardVideo onError"), dart.calls);
    }
}
