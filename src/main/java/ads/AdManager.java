/*
 * Static entry points between the caller's TbManager listeners and the AdNetwork bridge. The init
 * methods register one app id per platform with AdNetwork, keyed by AdPlatform code. Each public
 * load method fixes an ad type and size. It then builds an AdLoadCallback that places the arriving
 * view itself, in a FeedDialog or the caller's container, and turns network events into listener
 * calls. All of them meet in load, which reads the position JSON, resolves its sdkId to an
 * AdPlatform and asks PositionFactory for a loader.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.dialog.FeedDialog;
import ads.model.AdSessionInfo;
import ads.model.AdSlotConfig;
import ads.model.AppIdConfig;
import ads.position.PositionFactory;
import ads.position.PositionLoader;

import adnetwork.AdNetwork;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tb.mob.RewardPosition;
import com.tb.mob.TbManager;

import java.util.Collections;

/**
 * Initialises the ad networks with their app ids, and loads a position through the loader of the
 * platform that serves it. The loads show the ad themselves, since their callers' listeners do
 * nothing when it arrives.
 */
public class AdManager {

    /**
     * Each code is what a position's sdkId holds and what AdNetwork receives. load scans values()
     * without stopping, so if two constants shared a code the later one would win. An sdkId
     * outside 1 to 9 leaves no platform at all.
     */
    public enum AdPlatform {
        TYPE_CJS(1), TYPE_GDT(2), TYPE_KS(3), TYPE_BD(4), TYPE_SigMob(5), TYPE_GDT2(6), TYPE_KS2(7), TYPE_Mintegral(8), TYPE_YmNovel(9);

        private final int code;

        AdPlatform(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * NetworkLoader sends the constant's name() to AdNetwork, so renaming one changes the string
     * the network receives.
     */
    public enum AdType {
        TYPE_splash, TYPE_interaction, TYPE_banner, TYPE_Feed, TYPE_rewardVideo, TYPE_drawFeed, TYPE_native
    }

    /**
     * How a loader reports back: its network hands over the ad view, or a failure, then the ad's
     * clicks and its close.
     */
    public interface AdLoadCallback extends AdNetwork.Listener {
    }

    /**
     * Initialises CSJ, whose config ttConfig is, when its app id is set.
     */
    public static void init(Context context, Object options, AppIdConfig ttConfig, Object callback) {
        // A null config or an empty app id skips CJS quietly. The other init methods dereference
        // config without a check, so a null there throws NullPointerException.
        if (ttConfig != null && !TextUtils.isEmpty(ttConfig.getAppId())) {
            AdNetwork.init(AdPlatform.TYPE_CJS.getCode(), ttConfig.getAppId());
        }
    }

    public static void initGdt(Context context, AppIdConfig config) {
        AdNetwork.init(AdPlatform.TYPE_GDT.getCode(), config.getAppId());
    }

    public static void initGdt2(Context context, AppIdConfig config) {
        AdNetwork.init(AdPlatform.TYPE_GDT2.getCode(), config.getAppId());
    }

    /**
     * code is the platform's: KS or KS2.
     */
    public static void initKs(Context context, AppIdConfig config, int code) {
        // Passed through unchecked: TYPE_KS.getCode() gives 3 and TYPE_KS2.getCode() gives 7.
        AdNetwork.init(code, config.getAppId());
    }

    public static void initBd(Context context, AppIdConfig config) {
        AdNetwork.init(AdPlatform.TYPE_BD.getCode(), config.getAppId());
    }

    public static void initSigmob(Context context, AppIdConfig config) {
        AdNetwork.init(AdPlatform.TYPE_SigMob.getCode(), config.getAppId());
    }

    public static void initMintegral(Context context, AppIdConfig config) {
        AdNetwork.init(AdPlatform.TYPE_Mintegral.getCode(), config.getAppId());
    }

    /**
     * Shows the interaction ad at once, in a dialog; its close dismisses it.
     */
    public static void loadInteractionAd(String positionJson, String sId, String positionId, int width, Activity activity, TbManager.InteractionLoadListener listener) {
        // Width comes from the caller, height is WRAP_CONTENT, and the user key is empty for
        // interaction ads.
        load(positionJson, sId, positionId, "", AdType.TYPE_interaction, width, ViewGroup.LayoutParams.WRAP_CONTENT, activity, new AdLoadCallback() {
            // Set only in onLoad, while onClose dismisses it, so the network must report the load
            // before the close.
            FeedDialog dialog;

            @Override
            public void onLoad(View ad) {
                // Neither a back press nor an outside touch closes it; only the ad's own close
                // event dismisses the dialog.
                dialog = new FeedDialog(activity, ad, false, false);
                dialog.show();
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            // Clicks on an interaction ad reach no method of the caller's listener.
            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
    }

    /**
     * With autoPlay, the reward video is shown full screen as soon as it is cached. Its close
     * verifies the reward, then closes.
     */
    public static void loadRewardVideoAd(String positionJson, String sId, boolean autoPlay, String positionId, String userId, String extra, TbManager.Orientation orientation, Activity activity, TbManager.RewardVideoLoadListener listener) {
        // Reward videos always ask for a full-screen size in both dimensions, and userId travels
        // as the loader's user key.
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        load(positionJson, sId, positionId, userId, AdType.TYPE_rewardVideo, match, match, activity, new AdLoadCallback() {
            FeedDialog dialog;

            @Override
            public void onLoad(View ad) {
                // The cached report comes first and carries the view. Without autoPlay nothing is
                // shown here, so the view leaves only inside this RewardPosition.
                listener.onRewardVideoCached(new RewardPosition(positionId, ad, listener));
                if (autoPlay) {
                    dialog = new FeedDialog(activity, ad, false, false);
                    dialog.show();
                    listener.onExposure(sId);
                }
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
                // dialog stays null when autoPlay was off, since only onLoad with autoPlay creates
                // it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The reward is reported on every close, before onClose, whether or not the video
                // was shown here.
                listener.onRewardVerify();
                listener.onClose();
            }
        });
    }

    /**
     * Shows the feed ad in container; its close takes it out again.
     */
    public static void loadFeedAd(String positionJson, String sId, String positionId, int count, int width, int height, Activity activity, ViewGroup container, TbManager.FeedLoadListener listener) {
        load(positionJson, sId, positionId, "", AdType.TYPE_Feed, width, height, activity, new AdLoadCallback() {
            @Override
            public void onLoad(View ad) {
                // The container is not cleared first, while the close below removes every child,
                // including any view it held before the ad.
                container.addView(ad);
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
                container.removeAllViews();
                listener.onDismiss();
            }
        });
    }

    /**
     * Reads the position from positionJson and runs the loader of its platform for type. A
     * platform without such a loader fails.
     */
    private static void load(String positionJson, String sId, String positionId, String userKey, AdType type, int width, int height, Activity activity, AdLoadCallback callback) {
        // The parsed object is kept because it becomes the loader's rewardMap; fastjson's
        // JSONObject is a Map of String to Object.
        JSONObject pose = JSON.parseObject(positionJson);
        AdSlotConfig config = pose.toJavaObject(AdSlotConfig.class);
        AdPlatform platform = null;
        // Example: sdkId 6 leaves TYPE_GDT2. sdkId 0, which is what a field missing from the JSON
        // gives, leaves null, and the factory then receives that null.
        for (AdPlatform p : AdPlatform.values()) {
            if (p.getCode() == config.getSdkId()) {
                platform = p;
            }
        }
        PositionLoader loader = PositionFactory.createLoader(activity, platform, type);
        if (loader == null) {
            // Reached when the factory returns no loader for the pair. For example, sdkId 5 with
            // TYPE_banner gives "platform 5 has no TYPE_banner loader", and nothing is requested.
            callback.onFail("platform " + config.getSdkId() + " has no " + type + " loader");
            return;
        }
        // sdkIds is a one-item list of this position's sdkId, and the caller's sId goes into the
        // loader's splashId slot.
        loader.load(positionId, userKey, sId, activity, config, new AdSessionInfo(width, height), callback, Collections.singletonList(config.getSdkId()), pose);
    }
}
