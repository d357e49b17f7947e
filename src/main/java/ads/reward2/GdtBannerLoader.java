/*
 * Only the banner type is fixed here; the platform code comes from the caller unchecked.
 */
package ads.reward2;

import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks GDT for a banner ad; code is the platform's, 2 for GDT or 6 for GDT2.
 */
public class GdtBannerLoader extends NetworkLoader {

    public GdtBannerLoader(int code) {
        super(code, AdType.TYPE_banner);
    }
}
