/*
 * The code is fixed at TYPE_KS (3), so every drawFeed request from it reaches AdNetwork under code
 * 3.
 */
package ads.ks;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks KS for a draw feed ad. KS and KS2 share this loader.
 */
public class KsDrawFeedLoader extends NetworkLoader {

    public KsDrawFeedLoader() {
        super(AdPlatform.TYPE_KS.getCode(), AdType.TYPE_drawFeed);
    }
}
