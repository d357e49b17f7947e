/*
 * Reads the id afresh through the context's ContentResolver on every call, with nothing cached;
 * every report gets whatever Settings.Secure returns at that moment.
 */
package ads.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id that the ad reports carry.
 */
public class DeviceUtils {

    /**
     * ANDROID_ID: stable for this app on this device, and readable without a privileged
     * permission, unlike the IMEI.
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
