/*
 * Fixes platform code 1 (TYPE_CJS) and the reward video type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for a reward video.
 */
public class CjsRewardVideoLoader extends NetworkLoader {

    public CjsRewardVideoLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_rewardVideo);
    }
}
