/*
 * Subclasses only fix a platform code and an AdType in their constructor. Every load goes through
 * the one method here, so all platforms share one request path.
 */
package ads.position;

import android.app.Activity;

import ads.AdManager;
import ads.AdManager.AdType;
import ads.model.AdSessionInfo;
import ads.model.AdSlotConfig;

import adnetwork.AdNetwork;

import java.util.List;
import java.util.Map;

/**
 * The body that every platform loader shares: it asks its network, known by its AdPlatform code,
 * for an ad of its type at the network's own position id, and the network reports to the callback.
 */
public abstract class NetworkLoader implements PositionLoader {

    private final int platformCode;
    private final AdType type;

    protected NetworkLoader(int platformCode, AdType type) {
        this.platformCode = platformCode;
        this.type = type;
    }

    @Override
    public void load(String positionId, String userKey, String splashId, Activity activity, AdSlotConfig config, AdSessionInfo session, AdManager.AdLoadCallback callback, List<Integer> sdkIds, Map<String, Object> rewardMap) {
        // The type goes as its name, e.g. TYPE_Feed, and the network's results go to AdManager's
        // callback, not back to this loader.
        AdNetwork.request(activity, platformCode, type.name(), config.getThirdPositionId(), session.getWidth(), session.getHeight(), callback);
    }
}
