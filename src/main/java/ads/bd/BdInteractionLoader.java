/*
 * Fixes platform code 4 (TYPE_BD) and the interaction type; NetworkLoader makes the request.
 */
package ads.bd;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks BD for an interaction ad.
 */
public class BdInteractionLoader extends NetworkLoader {

    public BdInteractionLoader() {
        super(AdPlatform.TYPE_BD.getCode(), AdType.TYPE_interaction);
    }
}
