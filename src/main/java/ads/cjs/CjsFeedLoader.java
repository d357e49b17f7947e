/*
 * Fixes platform code 1 (TYPE_CJS) and the Feed type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for a feed ad.
 */
public class CjsFeedLoader extends NetworkLoader {

    public CjsFeedLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_Feed);
    }
}
