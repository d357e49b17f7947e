/*
 * Fixes platform code 1 (TYPE_CJS) and the drawFeed type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for a draw feed ad.
 */
public class CjsDrawFeedLoader extends NetworkLoader {

    public CjsDrawFeedLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_drawFeed);
    }
}
