/*
 * Fixes platform code 1 (TYPE_CJS) and the interaction type; NetworkLoader makes the request.
 */
package ads.cjs;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks CSJ for an interaction ad.
 */
public class CjsInteractionLoader extends NetworkLoader {

    public CjsInteractionLoader() {
        super(AdPlatform.TYPE_CJS.getCode(), AdType.TYPE_interaction);
    }
}
