/*
 * Robolectric tests of PositionFactory's rate limits, loader choice, network re-initialisation,
 * backflow ads and native view cleanup. Effects are read back from static logs: AdNetwork.requests
 * gets one "code type positionId" entry per ad request, and AdNetwork.appIds holds the app id each
 * platform code was initialised with. Limit checks take an explicit Date, so their windows count
 * from a fixed instant and not from the clock. Stored app ids and re-init codes are written to
 * prefs before the call under test.
 */
package ads.position;

import static ads.AdManager.AdPlatform.TYPE_BD;
import static ads.AdManager.AdPlatform.TYPE_CJS;
import static ads.AdManager.AdPlatform.TYPE_GDT;
import static ads.AdManager.AdPlatform.TYPE_GDT2;
import static ads.AdManager.AdPlatform.TYPE_KS;
import static ads.AdManager.AdPlatform.TYPE_KS2;
import static ads.AdManager.AdPlatform.TYPE_Mintegral;
import static ads.AdManager.AdPlatform.TYPE_SigMob;
import static ads.AdManager.AdPlatform.TYPE_YmNovel;
import static ads.AdManager.AdType.TYPE_Feed;
import static ads.AdManager.AdType.TYPE_banner;
import static ads.AdManager.AdType.TYPE_drawFeed;
import static ads.AdManager.AdType.TYPE_interaction;
import static ads.AdManager.AdType.TYPE_native;
import static ads.AdManager.AdType.TYPE_rewardVideo;
import static ads.AdManager.AdType.TYPE_splash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import ads.AdManager;
import ads.bd.BdInteractionLoader;
import ads.cjs.CjsSplashLoader;
import ads.ks.KsDrawFeedLoader;
import ads.mintegral.MintegralBannerLoader;
import ads.model.AdSessionInfo;
import ads.model.AdSlotConfig;
import ads.model.AppIdConfig;
import ads.reward2.GdtNativeLoader;
import ads.sigmob.SigmobRewardVideoLoader;
import ads.util.AdViewHelper;
import ads.ymnovel.YmNovelRewardVideoLoader;

import adnetwork.AdNetwork;

import com.alibaba.fastjson.JSON;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tb.mob.R;
import com.tb.mob.TbManager;
import com.tb.mob.bean.NativeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PositionFactoryTest {

    /**
     * Base instant in epoch milliseconds; every limit check is made at T0 plus an offset.
     */
    private static final long T0 = 1_700_000_000_000L;

    private Activity activity;
    /**
     * The file named by AdViewHelper.PREFS, where tests store appId_*, appIdOverride and
     * reinitCodes entries that steer createLoader and reInitNetwork.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences(AdViewHelper.PREFS, Context.MODE_PRIVATE);
        // These are static, so without clearing them an earlier test's requests, app ids or CSJ
        // config would leak into the whole-list and whole-map assertions.
        AdNetwork.requests.clear();
        AdNetwork.appIds.clear();
        TbManager.ttConfig = null;
    }

    private static AdSlotConfig config(String json) {
        return JSON.parseObject(json, AdSlotConfig.class);
    }

    /**
     * A result of -1 means the call is allowed; any other value is the seconds still to wait.
     */
    private int checkTimeLimit(AdSlotConfig config, long millis) {
        return PositionFactory.checkTimeLimit(activity, config, new Date(T0 + millis));
    }

    /**
     * At most 3 calls per 60 s: calls at 0, 1 and 2 s pass, and the fourth at 45 s must wait 60 −
     * 45 = 15 s. By 60 s the early calls no longer count, so calls at 60, 61 and 62 s pass, and
     * another call at 62 s waits 60 − (62 − 60) = 58 s.
     */
    @Test
    public void checkTimeLimitAllowsTheLimitPerWindowThenTellsTheSecondsLeft() {
        AdSlotConfig config = config("{positionId:'p1',timeLimitCount:3,timeLimitInterval:60}");
        assertEquals(-1, checkTimeLimit(config, 0));
        assertEquals(-1, checkTimeLimit(config, 1_000));
        assertEquals(-1, checkTimeLimit(config, 2_000));
        assertEquals(15, checkTimeLimit(config, 45_000));
        assertEquals(-1, checkTimeLimit(config, 60_000));
        assertEquals(-1, checkTimeLimit(config, 61_000));
        assertEquals(-1, checkTimeLimit(config, 62_000));
        assertEquals(58, checkTimeLimit(config, 62_000));
    }

    /**
     * A count of -1 never limits, a count of 0 always blocks with 0 s to wait, and an interval of
     * 0 turns the limit off even for a count of 1. Each check runs twice, so a call that was
     * already counted cannot change these answers.
     */
    @Test
    public void checkTimeLimitUnlimitedBlockedAndOff() {
        AdSlotConfig unlimited = config("{positionId:'p2',timeLimitCount:-1,timeLimitInterval:60}");
        AdSlotConfig blocked = config("{positionId:'p3',timeLimitCount:0,timeLimitInterval:60}");
        AdSlotConfig off = config("{positionId:'p4',timeLimitCount:1,timeLimitInterval:0}");
        for (int i = 0; i < 2; i++) {
            assertEquals(-1, checkTimeLimit(unlimited, 0));
            assertEquals(0, checkTimeLimit(blocked, 0));
            assertEquals(-1, checkTimeLimit(off, 0));
        }
    }

    /**
     * Checking records nothing: with a count of 1, two checks at T0 both pass. Only after
     * saveLimitState does a check at T0 report 60, the whole interval. saveLimitState gets the map
     * that went through the first check.
     */
    @Test
    public void saveLimitIsStoredOnlyBySaveLimitState() {
        AdSlotConfig config = config("{positionId:'p5',saveLimitCount:1,saveLimitInterval:60}");
        Map<String, Object> rewardMap = new HashMap<>();
        assertEquals(-1, PositionFactory.checkSaveLimit(activity, config, new Date(T0), rewardMap));
        assertEquals(-1, PositionFactory.checkSaveLimit(activity, config, new Date(T0), new HashMap<>()));
        PositionFactory.saveLimitState(rewardMap, activity, config);
        assertEquals(60, PositionFactory.checkSaveLimit(activity, config, new Date(T0), new HashMap<>()));
    }

    /**
     * A platform and type pair with no loader, such as TYPE_KS with banner or TYPE_BD with feed,
     * yields null.
     */
    @Test
    public void createLoaderPicksTheLoaderOfEachPlatformAndType() {
        assertTrue(PositionFactory.createLoader(activity, TYPE_CJS, TYPE_splash) instanceof CjsSplashLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_KS2, TYPE_drawFeed) instanceof KsDrawFeedLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_BD, TYPE_interaction) instanceof BdInteractionLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_SigMob, TYPE_rewardVideo) instanceof SigmobRewardVideoLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_Mintegral, TYPE_banner) instanceof MintegralBannerLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_YmNovel, TYPE_rewardVideo) instanceof YmNovelRewardVideoLoader);
        assertTrue(PositionFactory.createLoader(activity, TYPE_GDT2, TYPE_native) instanceof GdtNativeLoader);
        assertNull(PositionFactory.createLoader(activity, TYPE_KS, TYPE_banner));
        assertNull(PositionFactory.createLoader(activity, TYPE_BD, TYPE_Feed));

        List<View> loaded = new ArrayList<>();
        AdManager.AdLoadCallback callback = new AdManager.AdLoadCallback() {
            @Override
            public void onLoad(View ad) {
                loaded.add(ad);
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }
        };
        // Both GDT platforms' feed loaders request thirdPositionId g1, logged under code 2 for
        // TYPE_GDT and code 6 for TYPE_GDT2. Both reach onLoad because the position id is not
        // empty.
        AdSlotConfig config = config("{thirdPositionId:'g1'}");
        for (AdManager.AdPlatform platform : new AdManager.AdPlatform[] {TYPE_GDT, TYPE_GDT2}) {
            PositionFactory.createLoader(activity, platform, TYPE_Feed)
                    .load("p", "u", "s", activity, config, new AdSessionInfo(300, 200), callback, null, null);
        }
        assertEquals(Arrays.asList("2 TYPE_Feed g1", "6 TYPE_Feed g1"), AdNetwork.requests);
        assertEquals(2, loaded.size());
    }

    /**
     * Stored app ids apply only once appIdOverride is true. From then on, KS2 takes the appId_ks
     * entry and GDT2 takes appId_gdt2, each under its own code. The whole-map comparison shows
     * that BD, with nothing stored, gets no entry.
     */
    @Test
    public void createLoaderInitialisesANetworkAgainWithItsStoredAppId() {
        prefs.edit().putString("appId_ks", "ks-app").putString("appId_gdt2", "gdt2-app").apply();
        PositionFactory.createLoader(activity, TYPE_KS2, TYPE_Feed);
        assertTrue(AdNetwork.appIds.isEmpty());

        prefs.edit().putBoolean("appIdOverride", true).apply();
        PositionFactory.createLoader(activity, TYPE_KS2, TYPE_Feed);
        PositionFactory.createLoader(activity, TYPE_GDT2, TYPE_Feed);
        PositionFactory.createLoader(activity, TYPE_BD, TYPE_splash);
        Map<Integer, String> expected = new HashMap<>();
        expected.put(TYPE_KS2.getCode(), "ks-app");
        expected.put(TYPE_GDT2.getCode(), "gdt2-app");
        assertEquals(expected, AdNetwork.appIds);
    }

    /**
     * reinitCodes lists platform codes separated by commas. Code 3 is not in "2,6", so nothing is
     * initialised. Code 6 is listed, and its app id comes from TbManager.ttConfig and is filed
     * under TYPE_CJS's code.
     */
    @Test
    public void reInitNetworkInitialisesCsjWhenThePlatformIsListed() {
        AppIdConfig ttConfig = new AppIdConfig();
        ttConfig.setAppId("tt-app");
        TbManager.ttConfig = ttConfig;
        prefs.edit().putString("reinitCodes", "2,6").apply();
        PositionFactory.reInitNetwork(activity, 3);
        assertTrue(AdNetwork.appIds.isEmpty());
        PositionFactory.reInitNetwork(activity, 6);
        assertEquals("tt-app", AdNetwork.appIds.get(TYPE_CJS.getCode()));
    }

    /**
     * A new map is built for each call, so the count that spaces backflow ads out must be kept
     * outside the map.
     */
    private static Map<String, Object> backflow(String id, int type, int interval) {
        Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put("id", id);
        rewardMap.put("type", type);
        rewardMap.put("backflowInterval", interval);
        rewardMap.put("sdkId", TYPE_CJS.getCode());
        rewardMap.put("thirdPositionId", "csj-1");
        return rewardMap;
    }

    /**
     * With an interval of 2, calls 1 and 2 are skipped and call 3 shows, then calls 4 and 5 are
     * skipped and call 6 shows. A show is detected as a new entry in AdNetwork.requests.
     */
    @Test
    public void backflowAdShowsOnEveryIntervalPlusOneCall() {
        List<Integer> shownOn = new ArrayList<>();
        for (int call = 1; call <= 7; call++) {
            int before = AdNetwork.requests.size();
            PositionFactory.showBackflowAd(backflow("b1", 3, 2), activity);
            if (AdNetwork.requests.size() > before) {
                shownOn.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6), shownOn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * An interval of 0 shows on every call. Types 3 and 6 request an interaction ad and a reward
     * video with the thirdPositionId under code 1. Type 10 requests a voice ad with the map's id
     * b10 under code 0, and type 11 requests nothing.
     */
    @Test
    public void backflowAdLoadsTheAdOfItsType() {
        PositionFactory.showBackflowAd(backflow("b3", 3, 0), activity);
        PositionFactory.showBackflowAd(backflow("b6", 6, 0), activity);
        PositionFactory.showBackflowAd(backflow("b10", 10, 0), activity);
        PositionFactory.showBackflowAd(backflow("b11", 11, 0), activity);
        assertEquals(Arrays.asList("1 TYPE_interaction csj-1", "1 TYPE_rewardVideo csj-1", "0 voice b10"), AdNetwork.requests);

        // Type 13 puts exactly one view into the dialog's container, and that dialog's close view
        // dismisses it.
        PositionFactory.showBackflowAd(backflow("b13", 13, 0), activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup container = dialog.findViewById(R.id.dialog_container);
        assertEquals(1, container.getChildCount());
        dialog.findViewById(R.id.dialog_closeView).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The first feed view's GDT data throws on destroy, the second counts its destroys, and the
     * third holds a String. A count of 1 shows that destroyNativeAll went on past the exception.
     * The lambdas compile because NativeUnifiedADData declares only destroy.
     */
    @Test
    public void destroyNativeAllDestroysGdtDataDespiteAFailureAndEmptiesTheList() {
        int[] destroyed = {0};
        NativeUnifiedADData failing = () -> {
            throw new IllegalStateException("broken");
        };
        NativeUnifiedADData gdt = () -> destroyed[0]++;
        for (Object data : new Object[] {failing, gdt, "other"}) {
            NativeView view = new NativeView();
            view.data = data;
            PositionFactory.feedNativeViews.add(view);
        }
        PositionFactory.nativeViews.add(new NativeView());
        PositionFactory.destroyNativeAll();
        PositionFactory.clearNativeViews();
        assertEquals(1, destroyed[0]);
        assertTrue(PositionFactory.feedNativeViews.isEmpty());
        assertTrue(PositionFactory.nativeViews.isEmpty());
    }
}
