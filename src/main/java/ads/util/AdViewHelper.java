/*
 * Every value lives under a key built from a fixed prefix plus an id, so each id gets its own
 * entry; for example, "timeLimit_" with position p7 gives "timeLimit_p7". Writes go through apply,
 * which updates memory at once and the disk in the background. Reads never fail on a missing key;
 * they fall back to the no-limit state, 0, false or an empty string.
 */
package ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad state kept on the device, in one SharedPreferences file: the show and save limit states
 * per position, the backflow count per id, the GDT flag, and what the ad server sets up: the app
 * id overrides per network and the codes of the networks to initialise again.
 */
public class AdViewHelper {

    /**
     * Public so that other code can open the same file by name.
     */
    public static final String PREFS = "tb_ad_state";
    /** A limit state that nothing stored yet: no window started, no count left. */
    private static final String NO_LIMIT_STATE = "0_0_0_-1";

    /**
     * Android caches the SharedPreferences object per file name within the process, so fetching it
     * on every access costs little.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getTimeLimit(Context context, String positionId) {
        return prefs(context).getString("timeLimit_" + positionId, NO_LIMIT_STATE);
    }

    public static void putTimeLimit(Context context, String positionId, String state) {
        prefs(context).edit().putString("timeLimit_" + positionId, state).apply();
    }

    public static String getSaveLimit(Context context, String positionId) {
        return prefs(context).getString("saveLimit_" + positionId, NO_LIMIT_STATE);
    }

    public static void putSaveLimit(Context context, String positionId, String state) {
        prefs(context).edit().putString("saveLimit_" + positionId, state).apply();
    }

    public static int getBackflowCount(Context context, String id) {
        return prefs(context).getInt("backflow_" + id, 0);
    }

    /**
     * Unlike the other setters, this one takes the value before the id.
     */
    public static void putBackflowCount(Context context, int count, String id) {
        prefs(context).edit().putInt("backflow_" + id, count).apply();
    }

    public static void setGdtEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("gdtEnabled", enabled).apply();
    }

    /**
     * Reads false when the key was never written.
     */
    public static boolean hasAppIdOverride(Context context) {
        return prefs(context).getBoolean("appIdOverride", false);
    }

    /**
     * An empty string means no override was stored for that network; the other app id getters
     * follow the same rule.
     */
    public static String getGdtAppId(Context context) {
        return prefs(context).getString("appId_gdt", "");
    }

    public static String getGdt2AppId(Context context) {
        return prefs(context).getString("appId_gdt2", "");
    }

    public static String getKsAppId(Context context) {
        return prefs(context).getString("appId_ks", "");
    }

    public static String getBdAppId(Context context) {
        return prefs(context).getString("appId_bd", "");
    }

    public static String getSigmobAppId(Context context) {
        return prefs(context).getString("appId_sigmob", "");
    }

    public static String getMintegralAppId(Context context) {
        return prefs(context).getString("appId_mintegral", "");
    }

    /** The comma-separated platform codes whose networks are initialised again, e.g. "2,6". */
    public static String getReinitCodes(Context context) {
        return prefs(context).getString("reinitCodes", "");
    }
}
