/*
 * Fixes platform code 8 (TYPE_Mintegral) and the splash type; NetworkLoader makes the request.
 */
package ads.mintegral;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Mintegral for a splash ad.
 */
public class MintegralSplashLoader extends NetworkLoader {

    public MintegralSplashLoader() {
        super(AdPlatform.TYPE_Mintegral.getCode(), AdType.TYPE_splash);
    }
}
