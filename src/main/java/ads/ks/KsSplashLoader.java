/*
 * The code is fixed at TYPE_KS (3), so every splash request from it reaches AdNetwork under code
 * 3.
 */
package ads.ks;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks KS for a splash ad. KS and KS2 share this loader.
 */
public class KsSplashLoader extends NetworkLoader {

    public KsSplashLoader() {
        super(AdPlatform.TYPE_KS.getCode(), AdType.TYPE_splash);
    }
}
