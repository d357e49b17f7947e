/*
 * Fixes platform code 4 (TYPE_BD) and the reward video type; NetworkLoader makes the request.
 */
package ads.bd;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks BD for a reward video.
 */
public class BdRewardVideoLoader extends NetworkLoader {

    public BdRewardVideoLoader() {
        super(AdPlatform.TYPE_BD.getCode(), AdType.TYPE_rewardVideo);
    }
}
