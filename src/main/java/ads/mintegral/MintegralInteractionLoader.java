/*
 * Fixes platform code 8 (TYPE_Mintegral) and the interaction type; NetworkLoader makes the
 * request.
 */
package ads.mintegral;

import ads.AdManager.AdPlatform;
import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks Mintegral for an interaction ad.
 */
public class MintegralInteractionLoader extends NetworkLoader {

    public MintegralInteractionLoader() {
        super(AdPlatform.TYPE_Mintegral.getCode(), AdType.TYPE_interaction);
    }
}
