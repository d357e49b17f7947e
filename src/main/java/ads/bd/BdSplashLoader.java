/*
 * Fixes platform code 4 (TYPE_BD) and the splash type; NetworkLoader makes the request.
 */
package ads.bd;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks BD for a splash ad.
 */
public class BdSplashLoader extends NetworkLoader {

    public BdSplashLoader() {
        super(AdPlatform.TYPE_BD.getCode(), AdType.TYPE_splash);
    }
}
