/*
 * Only the native type is fixed here; the platform code comes from the caller unchecked.
 */
package ads.reward2;

import ads.AdManager.AdType;
import ads.position.NetworkLoader;

/**
 * Asks GDT for a native ad; code is the platform's, 2 for GDT or 6 for GDT2.
 */
public class GdtNativeLoader extends NetworkLoader {

    public GdtNativeLoader(int code) {
        super(code, AdType.TYPE_native);
    }
}
