/*
 * Fixes platform code 8 (TYPE_Mintegral) and the reward video type; NetworkLoader makes the
 * request.
 */
package ads.mintegral;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Mintegral for a reward video.
 */
public class MintegralRewardVideoLoader extends NetworkLoader {

    public MintegralRewardVideoLoader() {
        super(AdPlatform.TYPE_Mintegral.getCode(), AdType.TYPE_rewardVideo);
    }
}
