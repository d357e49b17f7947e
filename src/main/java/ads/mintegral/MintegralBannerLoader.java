/*
 * Fixes platform code 8 (TYPE_Mintegral) and the banner type; NetworkLoader makes the request.
 */
package ads.mintegral;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Mintegral for a banner ad.
 */
public class MintegralBannerLoader extends NetworkLoader {

    public MintegralBannerLoader() {
        super(AdPlatform.TYPE_Mintegral.getCode(), AdType.TYPE_banner);
    }
}
