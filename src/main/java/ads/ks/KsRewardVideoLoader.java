/*
 * The code is fixed at TYPE_KS (3), so every reward video request from it reaches AdNetwork under
 * code 3.
 */
package ads.ks;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks KS for a reward video. KS and KS2 share this loader.
 */
public class KsRewardVideoLoader extends NetworkLoader {

    public KsRewardVideoLoader() {
        super(AdPlatform.TYPE_KS.getCode(), AdType.TYPE_rewardVideo);
    }
}
