/*
 * Fixes platform code 9 (TYPE_YmNovel) and the reward video type; NetworkLoader makes the request.
 */
package ads.ymnovel;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks YmNovel for a reward video.
 */
public class YmNovelRewardVideoLoader extends NetworkLoader {

    public YmNovelRewardVideoLoader() {
        super(AdPlatform.TYPE_YmNovel.getCode(), AdType.TYPE_rewardVideo);
    }
}
