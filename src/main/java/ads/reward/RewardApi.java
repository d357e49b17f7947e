/*
 * Builds signed, encrypted JSON payloads for rewards and action reports, and posts some of them
 * through ApiClient. Each reward payload carries position, user, order number, extra data and
 * device IMEI, plus a signature over position, user, order number and IMEI with a fixed suffix.
 * The JSON is logged before and, where it is encrypted, after encryption. buildRewardRequest
 * returns the encrypted string without sending it, buildRewardMap returns the plain map, and
 * sendReward and uploadDataActions post.
 */
package ads.reward;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import ads.util.CryptoUtils;
import ads.util.DeviceUtils;
import ads.util.NetworkUtils;
import ads.util.SignUtils;

import com.alibaba.fastjson.JSON;
import com.tb.mob.bean.TbTag;
import com.tb.mob.utils.ValueUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings(value = {"unused", "unchecked"})
public class RewardApi{

    // Returns an empty string for an empty position id; otherwise the encrypted payload, which the
    // caller has to send.
    public static String buildRewardRequest(Context context, String positionId, String thirdId, String userId, String requestNo, String extra) {
        if(TextUtils.isEmpty(positionId)){
            return "";
        }
        Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put("positionId", positionId);
        rewardMap.put("thirdPositionId", thirdId);
        rewardMap.put("userKey", userId);
        rewardMap.put("orderNo", requestNo);
        rewardMap.put("extraData", extra);
        String imei = DeviceUtils.getImei(context);
        rewardMap.put("imei", imei);
        // Fields are joined with no separator, and a null user id or order number joins as the
        // text null.
        String sign = SignUtils.sign(positionId + userId + requestNo + imei + "SIGN_SALT_PLACEHOLDER");
        rewardMap.put("sign", sign);
        String data = JSON.toJSONString(rewardMap);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___reward2_json=" + data);
        String encrypted = CryptoUtils.encrypt(data);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___reward2_encrypt=" + encrypted);
        return encrypted;
    }

    // Reports actions for a position: code is a comma-separated list parsed into integers, e.g.
    // "1,5" gives actionList [1, 5]. The payload adds local time, IP, operator, IMEI, device model
    // and OS release; eId and rType go under errorNum and orderNo. It is then encrypted and posted
    // to the upload path.
    public static void uploadDataActions(Context context, String positionId, Integer sdkId, String code, String eId, String rType, String record, String userId, String extra) {
        if(TextUtils.isEmpty(positionId)){
            return;
        }
        Map<String, Object> rewardMap = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = format.format(new Date());
        String ip = NetworkUtils.getIpAddress(context);
        int operator = NetworkUtils.getOperator(context);
        String imei = DeviceUtils.getImei(context);
        List<Integer> adList = new ArrayList<>();
        String[] adStr = code.split(",");
        for (String ii : adStr) {
            adList.add(ValueUtils.getInt(ii));
        }
        rewardMap.put("time", time);
        rewardMap.put("positionId", positionId);
        rewardMap.put("sdkId", sdkId);
        rewardMap.put("os", 1);
        rewardMap.put("actionList", adList);
        rewardMap.put("ip", ip);
        rewardMap.put("operator", operator);
        rewardMap.put("imei", imei);
        rewardMap.put("errorNum", eId);
        rewardMap.put("orderNo", rType);
        String phoneModel = Build.BRAND + " " + Build.MODEL;
        rewardMap.put("model", phoneModel);
        String version = "Android" + Build.VERSION.RELEASE;
        rewardMap.put("version", version);
        // remark joins record, a fixed version tag and, only when non-empty, extra with commas.
        String renewRecord = record + ",v1.22.04.09";
        rewardMap.put("appUserId", userId);
        if( !TextUtils.isEmpty(extra)){
            renewRecord = renewRecord +","+extra;
        }
        rewardMap.put("remark", renewRecord);
        String data = JSON.toJSONString(rewardMap);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___uploadDataActions_json=" + data);
        String encrypted = CryptoUtils.encrypt(data);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___uploadDataActions_encrypt=" + encrypted);
        ApiClient.postEncrypted(context, "/dataActions/upload/v1", encrypted);
    }

    // Unlike the builders, this also needs a non-empty user id. It marks reward true and posts the
    // encrypted payload wrapped as JSON under data to the reward callback path.
    public static void sendReward(Context context, String positionId, String userId, String orderNo, String extra) {
        if(TextUtils.isEmpty(positionId)){
            return;
        }
        if(TextUtils.isEmpty(userId)){
            return;
        }
        Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put("positionId", positionId);
        rewardMap.put("userKey", userId);
        rewardMap.put("reward", true);
        rewardMap.put("orderNo", orderNo);
        rewardMap.put("extraData", extra);
        String imei = DeviceUtils.getImei(context);
        rewardMap.put("imei", imei);
        String sign = SignUtils.sign(positionId + userId + orderNo + imei + "SIGN_SALT_PLACEHOLDER");
        rewardMap.put("sign", sign);
        String data = JSON.toJSONString(rewardMap);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___reward_json=" + data);
        String encrypted = CryptoUtils.encrypt(data);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___reward_encrypt=" + encrypted);
        Map<String, Object> params = new HashMap<>();
        params.put("data", encrypted);
        ApiClient.postJson(context, "/callbacks/v5/reward", JSON.toJSONString(params));
    }

    // Fills, signs and logs the same fields as buildRewardRequest but returns the unencrypted map,
    // or null for an empty position id.
    public static Map<String, Object> buildRewardMap(Context context, String positionId, String thirdId, String userId, String requestNo, String extra) {
        if(TextUtils.isEmpty(positionId)){
            return null;
        }
        Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put("positionId", positionId);
        rewardMap.put("thirdPositionId", thirdId);
        rewardMap.put("userKey", userId);
        rewardMap.put("orderNo", requestNo);
        rewardMap.put("extraData", extra);
        String imei = DeviceUtils.getImei(context);
        rewardMap.put("imei", imei);
        String sign = SignUtils.sign(positionId + userId + requestNo + imei + "SIGN_SALT_PLACEHOLDER");
        rewardMap.put("sign", sign);
        String data = JSON.toJSONString(rewardMap);
        Log.d(TbTag.Network, "___" + Process.myPid() + "___reward2_json=" + data);
        return rewardMap;
    }

}
