/*
 * Only the drawFeed type is fixed here; the platform code comes from the caller unchecked.
 */
package ads.reward2;

import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks GDT for a draw feed ad; code is the platform's, 2 for GDT or 6 for GDT2.
 */
public class GdtDrawFeedLoader extends NetworkLoader {

    public GdtDrawFeedLoader(int code) {
        super(code, AdType.TYPE_drawFeed);
    }
}
