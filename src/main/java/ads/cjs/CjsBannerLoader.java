/*
 * Fixes platform code 1 (TYPE_CJS) and the banner type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for a banner ad.
 */
public class CjsBannerLoader extends NetworkLoader {

    public CjsBannerLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_banner);
    }
}
