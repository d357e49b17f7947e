/*
 * Fixes platform code 5 (TYPE_SigMob) and the splash type; NetworkLoader makes the request.
 */
package ads.sigmob;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Sigmob for a splash ad.
 */
public class SigmobSplashLoader extends NetworkLoader {

    public SigmobSplashLoader() {
        super(AdPlatform.TYPE_SigMob.getCode(), AdType.TYPE_splash);
    }
}
