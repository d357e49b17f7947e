/*
 * Fixes platform code 5 (TYPE_SigMob) and the interaction type; NetworkLoader makes the request.
 */
package ads.sigmob;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Sigmob for an interaction ad.
 */
public class SigmobInteractionLoader extends NetworkLoader {

    public SigmobInteractionLoader() {
        super(AdPlatform.TYPE_SigMob.getCode(), AdType.TYPE_interaction);
    }
}
