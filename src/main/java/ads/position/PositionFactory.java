/*
 * Picks and builds the loader for a given ad platform and ad type, and keeps per-position show
 * limits. Before building a loader it initializes that platform's SDK with a stored app id when an
 * override is flagged. The two limiters share a cached string of count, window millis, window
 * start and remaining quota. checkTimeLimit saves its updated state at once, while checkSaveLimit
 * only writes it into the reward map, so saveLimitState must later be called with that same map to
 * persist it. showBackflowAd counts calls per id and shows an extra ad on every Nth call; the two
 * static lists hold native views shared across callers.
 */
package ads.position;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdManager;
import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.model.AdSlotConfig;
import ads.model.AppIdConfig;
import ads.bd.BdInteractionLoader;
import ads.bd.BdRewardVideoLoader;
import ads.bd.BdSplashLoader;
import ads.cjs.CjsBannerLoader;
import ads.cjs.CjsDrawFeedLoader;
import ads.cjs.CjsFeedLoader;
import ads.cjs.CjsInteractionLoader;
import ads.cjs.CjsRewardVideoLoader;
import ads.cjs.CjsSplashLoader;
import ads.ks.KsDrawFeedLoader;
import ads.ks.KsFeedLoader;
import ads.ks.KsInteractionLoader;
import ads.ks.KsRewardVideoLoader;
import ads.ks.KsSplashLoader;
import ads.mintegral.MintegralBannerLoader;
import ads.mintegral.MintegralInteractionLoader;
import ads.mintegral.MintegralRewardVideoLoader;
import ads.mintegral.MintegralSplashLoader;
import ads.sigmob.SigmobInteractionLoader;
import ads.sigmob.SigmobRewardVideoLoader;
import ads.sigmob.SigmobSplashLoader;
import ads.ymnovel.YmNovelRewardVideoLoader;
import ads.util.AdViewHelper;
import ads.util.DeviceUtils;
import ads.dialog.FeedDialog;

import ads.reward2.GdtBannerLoader;
import ads.reward2.GdtDrawFeedLoader;
import ads.reward2.GdtFeedLoader;
import ads.reward2.GdtInteractionLoader;
import ads.reward2.GdtNativeLoader;
import ads.reward2.GdtSplashLoader;
import ads.reward2.RewardVideoLoader;

import com.alibaba.fastjson.JSON;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tb.mob.R;
import com.tb.mob.RewardPosition;
import com.tb.mob.TbAudioManager;
import com.tb.mob.TbManager;
import com.tb.mob.bean.NativeView;
import com.tb.mob.bean.TbTag;
import com.tb.mob.utils.ValueUtils;
import com.xlx.speech.voicereadsdk.bean.AdReward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class PositionFactory {

    /**
     * Static list of native views kept for the whole process; in this class only clearNativeViews
     * empties it.
     */
    public static final List<NativeView> nativeViews = new ArrayList<>();

    /**
     * Feed native views whose data may be a NativeUnifiedADData; destroyNativeAll destroys that
     * data and then empties the list.
     */
    public static final List<NativeView> feedNativeViews = new ArrayList<>();

    /**
     * Returns -1 when a show is allowed, 0 when the position is blocked, or the seconds left in
     * the current window once the quota is spent. An allowed show decrements the remaining count
     * and writes the new state through AdViewHelper at once. Example: limit 3, interval 60 s, no
     * stored start or count: the first call opens a window and leaves 2, the next two leave 1 and
     * 0, and a fourth call inside the 60 s returns the seconds left.
     */
    public static int checkTimeLimit(Activity activity, AdSlotConfig config, Date now) {
        int limit = config.getTimeLimitCount();
        int intervalSeconds = config.getTimeLimitInterval();
        // -1 means no limit is configured, so every call is allowed and nothing is stored.
        if (limit == -1){
            return -1;
        }
        // A count of 0 blocks every show; returning 0 stays distinct from the seconds result,
        // which is at least 1.
        if (limit == 0){
            return 0;
        }
        // Without a positive window there is nothing to count against, so the position is treated
        // as unlimited.
        if (intervalSeconds <= 0) {
            return -1;
        }
        // cached as limit_intervalMillis_startTime_remaining
        String timeCache = AdViewHelper.getTimeLimit(activity.getApplicationContext(), config.getPositionId());
        // Index 2 holds the window start and index 3 the remaining count; indices 0 and 1 are not
        // read, only rewritten from config on save.
        String[] caches = timeCache.split("_");
        // The 1000L factor makes this long arithmetic, so a large seconds value cannot overflow
        // int.
        long millisLimit = intervalSeconds * 1000L;
        long startTime = ValueUtils.getLong(caches[2], 0L);
        // A start of 0, the default handed to the parser, means no window yet, so one opens now.
        if(startTime==0L){
            startTime = now.getTime();
        }
        // -1 means no stored count, so the full configured limit applies.
        int realLimit = ValueUtils.getInt(caches[3], -1);
        if(realLimit==-1){
            realLimit = limit;
        }
        // Milliseconds until the window ends; e.g. start 10000, window 60000 and now 55000 leave
        // 15000.
        long timeLeft = millisLimit + startTime - now.getTime();
        // The window has expired: a new one opens now with the full quota, and this call uses one
        // show from it.
        if(timeLeft<=0){
            startTime = now.getTime();
            realLimit = limit;
        } else {
            // The quota is spent inside the window. The method returns the seconds left without
            // consuming or saving anything, so 15000 ms returns 15 and under a second returns 1.
            if (realLimit <= 0) {
                return (int) Math.max(1L, timeLeft / 1000L);
            }
        }
        // Consumes one show; the count may reach 0 here, which blocks the next call inside the
        // same window.
        realLimit--;
        // Written in the same underscore order that the reads above expect.
        timeCache = limit+"_"+millisLimit+"_"+startTime+"_"+realLimit;
        AdViewHelper.putTimeLimit(activity.getApplicationContext(), config.getPositionId(), timeCache);
        return -1;
    }

    /**
     * Same counting and return codes as checkTimeLimit, but over the save limit settings and the
     * save cache. An allowed show does not store anything; it puts the updated state into
     * rewardMap under saveLimit, and the stored quota only advances if saveLimitState is later
     * called with that map.
     */
    public static int checkSaveLimit(Activity activity, AdSlotConfig config, Date now, Map<String, Object> rewardMap) {
        int limit = config.getSaveLimitCount();
        int intervalSeconds = config.getSaveLimitInterval();
        if (limit == -1){
            return -1;
        }
        if (limit == 0){
            return 0;
        }
        if (intervalSeconds <= 0) {
            return -1;
        }
        String timeCache = AdViewHelper.getSaveLimit(activity.getApplicationContext(), config.getPositionId());
        String[] caches = timeCache.split("_");
        long millisLimit = intervalSeconds * 1000L;
        long startTime = ValueUtils.getLong(caches[2], 0L);
        if(startTime==0L){
            startTime = now.getTime();
        }
        int realLimit = ValueUtils.getInt(caches[3], -1);
        if(realLimit==-1){
            realLimit = limit;
        }
        long timeLeft = millisLimit + startTime - now.getTime();
        if(timeLeft<=0){
            startTime = now.getTime();
            realLimit = limit;
        } else {
            if (realLimit <= 0) {
                return (int) Math.max(1L, timeLeft / 1000L);
            }
        }
        realLimit--;
        timeCache = limit+"_"+millisLimit+"_"+startTime+"_"+realLimit;
        // Left in the map for saveLimitState; until then the stored cache still holds the previous
        // count.
        rewardMap.put("saveLimit", timeCache);
        return -1;
    }

    /**
     * Destroys the ad data behind each feed native view, logging and skipping any exception so one
     * failing entry does not stop the rest, then empties the list.
     */
    public static void destroyNativeAll(){
        if(feedNativeViews.size() == 0){
            return;
        }
        for(NativeView view : feedNativeViews){
            try {
                Object obj = view.data;
                // Only NativeUnifiedADData is destroyed; entries with other data are removed from
                // the list without a destroy call.
                if(obj instanceof NativeUnifiedADData){
                    ((NativeUnifiedADData) obj).destroy();
                }
            } catch (Exception e){
                Log.d(TbTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionFactory_destroyNativeAll_Native_Exception=" + e.getMessage());
                e.printStackTrace();
            }
        }
        feedNativeViews.clear();
    }

    public static void clearNativeViews() {
        nativeViews.clear();
    }

    public static void init() {
    }

    public static void pause() {
    }

    public static void resume() {
    }

    /**
     * Re-runs AdManager.init with TbManager.ttConfig when platformId appears in the
     * comma-separated reinit list stored through AdViewHelper; an empty list does nothing.
     * Example: a stored list "3,7" with platformId 7 reinitializes once, and the break keeps a
     * repeated id from triggering a second init.
     */
    public static void reInitNetwork(Context context, int platformId) {
        Log.d(TbTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionFactory_reNetworkInit_code="+platformId);
        String reinitIdStr = AdViewHelper.getReinitCodes(context.getApplicationContext());
        if(TextUtils.isEmpty(reinitIdStr)){
            return;
        }
        String[] reinitIds = reinitIdStr.split(",");
        for(String s : reinitIds){
            if(platformId==ValueUtils.getInt(s)){
                Log.d(TbTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionFactory_reNetworkInit_重新初始化");
                AdManager.init(context.getApplicationContext(), null, TbManager.ttConfig, null);
                break;
            }
        }
    }

    /**
     * Returns a new loader for the platform and type pair, or null when the pair has none, such as
     * KS with banner or any type for a platform not listed. Before choosing, it lazily creates the
     * shared 18-thread scheduled pool and main-looper handler on TbManager. For GDT, GDT2, KS,
     * KS2, BD, SigMob and Mintegral, when an app id override is flagged and a non-empty id is
     * stored, that platform's SDK is initialized with the id each time a loader is requested.
     */
    public static PositionLoader createLoader(Activity activity, AdPlatform platform, AdType type) {
        Log.d(TbTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionFactory_generate");
        if (TbManager.threadPool == null) {
            TbManager.threadPool = Executors.newScheduledThreadPool(18);
        }
        if (TbManager.handlerMain == null) {
            TbManager.handlerMain = new Handler(Looper.getMainLooper());
        }
        // CJS has no app id step here, and it has no native loader, so TYPE_native falls through
        // to null.
        if (AdPlatform.TYPE_CJS == platform) {
            if (AdType.TYPE_splash == type) {
                return new CjsSplashLoader();
            }
            if (AdType.TYPE_interaction == type) {
                return new CjsInteractionLoader();
            }
            if (AdType.TYPE_banner == type) {
                return new CjsBannerLoader();
            }
            if (AdType.TYPE_Feed == type) {
                return new CjsFeedLoader();
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new CjsRewardVideoLoader();
            }
            if (AdType.TYPE_drawFeed == type) {
                return new CjsDrawFeedLoader();
            }
        }
        if (AdPlatform.TYPE_GDT == platform) {
            // Runs before the type checks, so GDT is marked enabled even when no loader comes
            // back.
            AdViewHelper.setGdtEnabled(activity, true);
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                String gdtId = AdViewHelper.getGdtAppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(gdtId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(gdtId);
                    AdManager.initGdt(activity.getApplicationContext(), appIdConfig);
                }
            }
            if (AdType.TYPE_splash == type) {
                // GDT and GDT2 build the same loader classes and are told apart only by the
                // platform code passed in.
                return new GdtSplashLoader(platform.getCode());
            }
            if (AdType.TYPE_interaction == type) {
                return new GdtInteractionLoader(platform.getCode());
            }
            if (AdType.TYPE_banner == type) {
                return new GdtBannerLoader(platform.getCode());
            }
            if (AdType.TYPE_Feed == type) {
                return new GdtFeedLoader(platform.getCode());
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new RewardVideoLoader(platform.getCode());
            }
            if (AdType.TYPE_drawFeed == type) {
                return new GdtDrawFeedLoader(platform.getCode());
            }
            if (AdType.TYPE_native == type) {
                return new GdtNativeLoader(platform.getCode());
            }
        }
        // KS and KS2 build the same loaders; only the SDK init call receives the platform code.
        if (AdPlatform.TYPE_KS == platform || AdPlatform.TYPE_KS2 == platform) {
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                String ksId = AdViewHelper.getKsAppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(ksId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(ksId);
                    AdManager.initKs(activity.getApplicationContext(), appIdConfig, platform.getCode());
                }
            }
            if (AdType.TYPE_splash == type) {
                return new KsSplashLoader();
            }
            if (AdType.TYPE_interaction == type) {
                return new KsInteractionLoader();
            }
            if (AdType.TYPE_Feed == type) {
                return new KsFeedLoader();
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new KsRewardVideoLoader();
            }
            if (AdType.TYPE_drawFeed == type) {
                return new KsDrawFeedLoader();
            }
        }
        if (AdPlatform.TYPE_GDT2 == platform) {
            AdViewHelper.setGdtEnabled(activity, true);
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                // GDT2 reads its own stored id and uses its own init call, separate from GDT.
                String gdtId = AdViewHelper.getGdt2AppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(gdtId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(gdtId);
                    AdManager.initGdt2(activity.getApplicationContext(), appIdConfig);
                }
            }
            if (AdType.TYPE_splash == type) {
                return new GdtSplashLoader(platform.getCode());
            }
            if (AdType.TYPE_interaction == type) {
                return new GdtInteractionLoader(platform.getCode());
            }
            if (AdType.TYPE_banner == type) {
                return new GdtBannerLoader(platform.getCode());
            }
            if (AdType.TYPE_Feed == type) {
                return new GdtFeedLoader(platform.getCode());
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new RewardVideoLoader(platform.getCode());
            }
            if (AdType.TYPE_drawFeed == type) {
                return new GdtDrawFeedLoader(platform.getCode());
            }
            if (AdType.TYPE_native == type) {
                return new GdtNativeLoader(platform.getCode());
            }
        }
        if (AdPlatform.TYPE_BD == platform) {
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                String bdId = AdViewHelper.getBdAppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(bdId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(bdId);
                    AdManager.initBd(activity.getApplicationContext(), appIdConfig);
                }
            }
            if (AdType.TYPE_splash == type) {
                return new BdSplashLoader();
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new BdRewardVideoLoader();
            }
            if (AdType.TYPE_interaction == type) {
                return new BdInteractionLoader();
            }
        }
        if (AdPlatform.TYPE_SigMob == platform) {
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                String bdId = AdViewHelper.getSigmobAppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(bdId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(bdId);
                    AdManager.initSigmob(activity.getApplicationContext(), appIdConfig);
                }
            }
            if (AdType.TYPE_splash == type) {
                return new SigmobSplashLoader();
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new SigmobRewardVideoLoader();
            }
            if (AdType.TYPE_interaction == type) {
                return new SigmobInteractionLoader();
            }
        }
        if (AdPlatform.TYPE_Mintegral == platform) {
            if (AdViewHelper.hasAppIdOverride(activity.getApplicationContext())) {
                String bdId = AdViewHelper.getMintegralAppId(activity.getApplicationContext());
                if (!TextUtils.isEmpty(bdId)) {
                    AppIdConfig appIdConfig = new AppIdConfig();
                    appIdConfig.setAppId(bdId);
                    AdManager.initMintegral(activity.getApplicationContext(), appIdConfig);
                }
            }
            if (AdType.TYPE_splash == type) {
                return new MintegralSplashLoader();
            }
            if (AdType.TYPE_interaction == type) {
                return new MintegralInteractionLoader();
            }
            if (AdType.TYPE_rewardVideo == type) {
                return new MintegralRewardVideoLoader();
            }
            if (AdType.TYPE_banner == type) {
                return new MintegralBannerLoader();
            }
        }
        // YmNovel has a reward video loader only and no app id step.
        if (AdPlatform.TYPE_YmNovel == platform) {
            if (AdType.TYPE_rewardVideo == type) {
                return new YmNovelRewardVideoLoader();
            }
        }
        // Null for every unsupported pair, so callers have to check the result before calling
        // load.
        return null;
    }

    /**
     * Shows a follow-up ad only on every (backflowInterval + 1)th call for an id, using a count
     * stored through AdViewHelper. The map's type picks the kind: 3 an interaction ad, 6 a reward
     * video, 10 a voice ad, 13 a feed ad in a dialog; any other type only advances the count.
     * Example: backflowInterval 2 gives countMax 3, so from a stored count of 0 the calls store 1,
     * 2 and 3 and only the third shows. Each listener ignores its events.
     */
    public static void showBackflowAd(Map<String, Object> rewardMap, Activity activity) {

        if(rewardMap==null){
            return;
        }

        if(rewardMap.isEmpty()){
            return;
        }

        String id = ValueUtils.getString(rewardMap.get("id"));
        // A missing interval reads as 0, giving countMax 1, so every call shows.
        int countMax = ValueUtils.getInt(rewardMap.get("backflowInterval"), 0) + 1;
        int countAlr = AdViewHelper.getBackflowCount(activity.getApplicationContext(), id) +1 ;
        // The incremented count is saved on both branches; the else branch then returns without
        // showing an ad.
        if(countAlr%countMax == 0){
            AdViewHelper.putBackflowCount(activity.getApplicationContext(), countAlr, id);
        } else {
            AdViewHelper.putBackflowCount(activity.getApplicationContext(), countAlr, id);
            return;
        }

        int posType = ValueUtils.getInt(rewardMap.get("type"));
        // The whole map is passed on as JSON position settings, and each load gets a new
        // 32-character hex session id from a UUID with its dashes removed.
        String positionJson = JSON.toJSONString(rewardMap);
        String sId = UUID.randomUUID().toString().replace("-", "");
        if(3 == posType){
            AdManager.loadInteractionAd(positionJson, sId, id, 450, activity, new TbManager.InteractionLoadListener() {

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onFail(String msg) {
                }

            });
        } else if(6 == posType){
            AdManager.loadRewardVideoAd(positionJson, sId, true, id, DeviceUtils.getImei(activity), "", TbManager.Orientation.VIDEO_VERTICAL, activity, new TbManager.RewardVideoLoadListener() {

                @Override
                public void onRewardVideoCached(RewardPosition position) {
                }

                @Override
                public void onRewardVerify() {
                }

                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onClose() {
                }

            });
        } else if(10 == posType){
            TbAudioManager.pri_loadVoiceAd(positionJson, activity, id, DeviceUtils.getImei(activity), new TbAudioManager.VoiceAdLoadListener() {

                @Override
                public void onAdLoadError(int code, String message) {
                }

                @Override
                public void onAdLoadSuccess(float coinNum, int adCount, int videoSize) {
                    // The voice ad is shown only once loading succeeds, from inside the load
                    // callback.
                    TbAudioManager.showVoiceAd(activity, DeviceUtils.getImei(activity), new TbAudioManager.VoiceAdListener() {

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdError(int i) {
                        }

                        @Override
                        public void onRewardVerify(String tag, float reward, int count) {
                        }

                        @Override
                        public AdReward getRewardInfo(float words, AdReward reward, int readTime) {
                            // Hands back the offered reward unchanged.
                            return reward;
                        }

                        @Override
                        public void onAdClose() {
                        }

                    });
                }

            });
        } else if(13 == posType){
            // The dialog is inflated and shown before the feed loads, and its container is passed
            // to loadFeedAd; the close view dismisses it.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_interaction_feed, null);
            FrameLayout frameLayout = dialogView.findViewById(R.id.dialog_container);
            View closeView = dialogView.findViewById(R.id.dialog_closeView);
            FeedDialog dialog = new FeedDialog(activity, dialogView, false, false);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            AdManager.loadFeedAd(positionJson, sId, id, 1, 300, 300, activity, frameLayout, new TbManager.FeedLoadListener() {

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onFail(String msg) {
                }

            });
        }
    }

    /**
     * Persists the save limit state that checkSaveLimit put into this map, keyed by the slot's
     * position id; a null or empty map, or one without saveLimit, stores nothing and leaves the
     * quota as it was.
     */
    public static void saveLimitState(Map<String, Object> rewardMap, Activity activity, AdSlotConfig adSlotConfig) {
        if(rewardMap==null){
            return;
        }
        if(rewardMap.isEmpty()){
            return;
        }
        String saveLimit = ValueUtils.getString(rewardMap.get("saveLimit"));
        if(!TextUtils.isEmpty(saveLimit)){
            AdViewHelper.putSaveLimit(activity.getApplicationContext(), adSlotConfig.getPositionId(), saveLimit);
        }
    }


}
