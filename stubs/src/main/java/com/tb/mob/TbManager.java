/*
 * Stand-in for the ad SDK's public entry point (an ad service, not rebuilt here): its loads answer
 * with the placeholder ad of the adnetwork stand-in. Only the members that the app calls.
 */
package com.tb.mob;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tb.mob.config.TbFeedConfig;
import com.tb.mob.config.TbRewardVideoConfig;
import com.tb.mob.config.TbSplashConfig;

import java.util.concurrent.ScheduledExecutorService;

import adnetwork.AdNetwork;
import ads.model.AppIdConfig;

public class TbManager {

    public static ScheduledExecutorService threadPool;
    public static Handler handlerMain;
    /** The CSJ network's config, which AdManager.init reads. */
    public static AppIdConfig ttConfig;

    public enum Orientation {
        VIDEO_VERTICAL
    }

    public interface FeedLoadListener {
        void onFail(String error);

        default void onLoad(View view) {
        }

        default void onExposure() {
        }

        default void onClicked() {
        }

        void onVideoReady();

        void onVideoComplete();

        void onDismiss();
    }

    public interface SplashLoadListener {
        void onFail(String error);

        void onExposure();

        void onClicked();

        void onDismiss();
    }

    public interface RewardVideoLoadListener {
        void onFail(String error);

        void onRewardVerify();

        void onRewardVideoCached(RewardPosition position);

        default void onExposure(String creativeID) {
        }

        default void onClick() {
        }

        void onClose();
    }

    public interface InteractionLoadListener {
        void onFail(String msg);

        void onVideoReady();

        void onVideoComplete();

        void onDismiss();
    }

    public static void loadFeed(TbFeedConfig config, Activity activity, FeedLoadListener listener) {
        AdNetwork.request(activity, 0, "feed", config.codeId, config.viewWidth, config.viewHigh, new AdNetwork.Listener() {
            @Override
            public void onLoad(View ad) {
                listener.onLoad(ad);
                listener.onExposure();
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            @Override
            public void onClick() {
                listener.onClicked();
            }

            @Override
            public void onClose() {
                listener.onDismiss();
            }
        });
    }

    public static void loadSplash(TbSplashConfig config, Activity activity, SplashLoadListener listener) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        AdNetwork.request(activity, 0, "splash", config.codeId, match, match, new AdNetwork.Listener() {
            @Override
            public void onLoad(View ad) {
                config.container.addView(ad);
                listener.onExposure();
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            @Override
            public void onClick() {
                listener.onClicked();
            }

            @Override
            public void onClose() {
                listener.onDismiss();
            }
        });
    }

    public static void loadRewardVideo(TbRewardVideoConfig config, Activity activity, RewardVideoLoadListener listener) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        AdNetwork.request(activity, 0, "rewardVideo", config.codeId, match, match, new AdNetwork.Listener() {
            RewardPosition position;

            @Override
            public void onLoad(View ad) {
                position = new RewardPosition(config.codeId, ad, listener);
                listener.onRewardVideoCached(position);
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onClose() {
                position.dialog.dismiss();
                listener.onRewardVerify();
                listener.onClose();
            }
        });
    }

    public static void playRewardVideo(Activity activity, RewardPosition position) {
        position.dialog = AdNetwork.showFullScreen(activity, position.ad);
        position.listener.onExposure(position.codeId);
    }
}
