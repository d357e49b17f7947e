/*
 * Hosts a single feed ad inside a Flutter platform view. The constructor builds a transparent,
 * full-width FrameLayout, opens a method channel for this view and immediately requests one ad
 * sized from the creation params. TbManager renders the loaded ad into that container, and the
 * load listener sends error, exposure, click and dismiss events to Flutter as a "native" method
 * call whose argument names the event. The container is the view Flutter shows, so it stays empty
 * until the ad loads and is emptied again on failure or dismissal.
 */
package app.ads.nativeview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tb.mob.TbManager;
import com.tb.mob.config.TbFeedConfig;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

import app.ads.log.AdLogger;

public class NativeAdView implements PlatformView {

    private final FrameLayout container;
    private final MethodChannel channel;

    final Activity activity;
    final Map<String, Object> params;

    public NativeAdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.params = params;
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adding the view id to the channel name gives each ad instance its own channel, so the
        // Dart side receives only the events of its own view.
        channel = new MethodChannel(messenger, "cn.xg.advert/NativeAdView_" + id);
        loadFeedAd();
    }

    public void loadFeedAd() {
        // The width, height and adId params must be present, and width and height must be
        // Integers; a missing width or height unboxes null and throws NullPointerException inside
        // the constructor.
        int adWidth = (Integer)params.get("width");
        int adHeight = (Integer)params.get("height");
        String adId = (String) params.get("adId");
        TbFeedConfig config = new TbFeedConfig.Builder()
                .codeId(adId) //广告位id
                .count(1) //拉取广告条数
                .viewWidth(adWidth) //渲染的广告布局的宽度
                .viewHigh(adHeight) //渲染的广告布局的高度
                .container(container) //广告展示的容器ViewGroup
                .build();

        TbManager.loadFeed(config, activity, new TbManager.FeedLoadListener() {
            @Override
            public void onFail(String error) {
                AdLogger.log("native" + "onError" + ":" + error);
                channel.invokeMethod("native", "onError");
                container.removeAllViews();
            }
            @Override
            public void onLoad(View view) {
                //广告加载成功，展示广告
                container.addView(view);
            }
            @Override
            public void onExposure() {
                //广告曝光
                channel.invokeMethod("native", "onShow");
            }
            @Override
            public void onClicked() {
                //广告点击
                channel.invokeMethod("native","onClick");
            }
            @Override
            public void onVideoReady() {
                //视频广告加载完成
            }

            @Override
            public void onVideoComplete() {
                //视频广告播放完成
            }
            @Override
            public void onDismiss() {
                //广告关闭
                channel.invokeMethod("native","onClose");
                container.removeAllViews();
            }
        });
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {

    }

}
