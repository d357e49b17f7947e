/*
 * Loads a rewarded video for an ad slot and plays it as soon as it is cached, with no view of its
 * own. The order is load, then onRewardVideoCached calls playRewardVideo on the same activity, and
 * then exposure, reward, click and close callbacks follow as TbManager reports them. Each of those
 * callbacks, and a failed load, is forwarded through FlutterAdEvents under the "rewardVideo" tag.
 * Caching itself sends nothing.
 */
package app.ads.rewardvideo;

import android.app.Activity;

import com.tb.mob.RewardPosition;
import com.tb.mob.TbManager;
import com.tb.mob.config.TbRewardVideoConfig;

import java.util.UUID;

import app.ads.FlutterAdEvents;
import app.ads.log.AdLogger;

public class RewardVideoAd {
    public static void load(Activity activity, String adId) {
        TbRewardVideoConfig config = new TbRewardVideoConfig.Builder()
                .codeId(adId)
                .userId(UUID.randomUUID().toString().replace("-", ""))
                .orientation(TbManager.Orientation.VIDEO_VERTICAL) //设置视频方向
                .build();
        TbManager.loadRewardVideo(config, activity, new TbManager.RewardVideoLoadListener() {
            @Override
            public void onFail(String error) {
                /**
                 * 视频加载失败
                 */
                AdLogger.log("激励视频广告失败");
                AdLogger.log(error);
                FlutterAdEvents.send("rewardVideo", "onError");
            }
            @Override
            public void onRewardVerify() {
                /**
                 * 校验奖励
                 */
                AdLogger.logInfo("rewardVideo onRewardVerify");
                // Concatenating true always gives the fixed event string "onRewardVerify:true".
                FlutterAdEvents.send("rewardVideo", "onRewardVerify:" + true);
            }

            @Override
            public void onRewardVideoCached(RewardPosition position) {
                /**
                 * 视频加载成功，可播放
                 */
                AdLogger.log("videoCached，调用show展示");
                // Playback starts here, so a call to load ends in a shown ad rather than a
                // preloaded one. The cached position tells playRewardVideo which ad to play.
                TbManager.playRewardVideo(activity, position);
                AdLogger.log("videoCached调用show完成");
            }

            @Override
            public void onExposure(String creativeID) {
                /**
                 * 视频广告曝光
                 */
                AdLogger.log("激励视频广告加载成功，调用show展示");
                FlutterAdEvents.send("rewardVideo", "onShow");
            }

            @Override
            public void onClick() {
                /**
                 * 视频点击
                 */
                FlutterAdEvents.send("rewardVideo", "onClick");
            }
            @Override
            public void onClose() {
                /**
                 * 视频关闭
                 */
                AdLogger.logInfo("rewardVideo onClose");
                FlutterAdEvents.send("rewardVideo", "onClose");
            }
        });
    }
}
