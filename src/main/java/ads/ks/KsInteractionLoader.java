/*
 * The code is fixed at TYPE_KS (3), so every interaction request from it reaches AdNetwork under
 * code 3.
 */
package ads.ks;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks KS for an interaction ad. KS and KS2 share this loader.
 */
public class KsInteractionLoader extends NetworkLoader {

    public KsInteractionLoader() {
        super(AdPlatform.TYPE_KS.getCode(), AdType.TYPE_interaction);
    }
}
