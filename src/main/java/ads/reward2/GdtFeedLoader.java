/*
 * Only the Feed type is fixed here; the platform code comes from the caller unchecked.
 */
package ads.reward2;

import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks GDT for a feed ad; code is the platform's, 2 for GDT or 6 for GDT2.
 */
public class GdtFeedLoader extends NetworkLoader {

    public GdtFeedLoader(int code) {
        super(code, AdType.TYPE_Feed);
    }
}
