/*
 * Fixes platform code 5 (TYPE_SigMob) and the reward video type; NetworkLoader makes the request.
 */
package ads.sigmob;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Sigmob for a reward video.
 */
public class SigmobRewardVideoLoader extends NetworkLoader {

    public SigmobRewardVideoLoader() {
        super(AdPlatform.TYPE_SigMob.getCode(), AdType.TYPE_rewardVideo);
    }
}
