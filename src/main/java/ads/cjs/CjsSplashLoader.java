/*
 * Fixes platform code 1 (TYPE_CJS) and the splash type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for a splash ad.
 */
public class CjsSplashLoader extends NetworkLoader {

    public CjsSplashLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_splash);
    }
}
