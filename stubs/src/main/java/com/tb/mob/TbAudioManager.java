/*
 * Stand-in for the ad SDK's voice ads (an ad service, not rebuilt here): a load succeeds for a
 * non-empty position id, and showVoiceAd shows the adnetwork stand-in's placeholder full screen.
 */
package com.tb.mob;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.xlx.speech.voicereadsdk.bean.AdReward;

import adnetwork.AdNetwork;

public class TbAudioManager {

    public interface VoiceAdLoadListener {
        void onAdLoadError(int code, String message);

        void onAdLoadSuccess(float coinNum, int adCount, int videoSize);
    }

    public interface VoiceAdListener {
        void onAdShow();

        void onAdError(int code);

        void onRewardVerify(String tag, float reward, int count);

        AdReward getRewardInfo(float words, AdReward reward, int readTime);

        void onAdClose();
    }

    private static String loadedPositionId;

    public static void pri_loadVoiceAd(String poseFor, Activity activity, String positionId, String userId, VoiceAdLoadListener listener) {
        if (TextUtils.isEmpty(positionId)) {
            listener.onAdLoadError(1, "empty position id");
            return;
        }
        loadedPositionId = positionId;
        listener.onAdLoadSuccess(1f, 1, 0);
    }

    public static void showVoiceAd(Activity activity, String userId, VoiceAdListener listener) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        AdNetwork.request(activity, 0, "voice", loadedPositionId, match, match, new AdNetwork.Listener() {
            Dialog dialog;

            @Override
            public void onLoad(View ad) {
                dialog = AdNetwork.showFullScreen(activity, ad);
                listener.onAdShow();
            }

            @Override
            public void onFail(String message) {
                listener.onAdError(1);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                dialog.dismiss();
                listener.getRewardInfo(1f, new AdReward(), 0);
                listener.onRewardVerify(userId, 1f, 1);
                listener.onAdClose();
            }
        });
    }
}
