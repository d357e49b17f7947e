/*
 * Common contract for the per-platform loaders returned by PositionFactory.createLoader, which the
 * caller then drives through load.
 */
package ads.position;

import android.app.Activity;

import ads.AdManager;
import ads.model.AdSessionInfo;
import ads.model.AdSlotConfig;

import java.util.List;
import java.util.Map;

public interface PositionLoader {

    void load(String positionId, String userKey, String splashId, Activity activity, AdSlotConfig config, AdSessionInfo session, AdManager.AdLoadCallback callback, List<Integer> sdkIds, Map<String, Object> rewardMap);

}
