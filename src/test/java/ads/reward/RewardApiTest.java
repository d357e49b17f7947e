/*
 * Robolectric tests of RewardApi against a real HTTP server in the same process. Before each test,
 * the device's ANDROID_ID is set to device-1, the server starts on a free port and
 * ApiClient.baseUrl points at it. Every request the server gets is queued as its path and body.
 * decrypt undoes the payload encryption so the tests can check the JSON fields that were sent.
 */
package ads.reward;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import ads.util.CryptoUtils;
import ads.util.SignUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardApiTest {

    /**
     * Each entry is "path body", split at the first space, since the path has no space but the
     * body may.
     */
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Port 0 lets the system choose a free port, which the base URL then reads back; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // A length of -1 answers 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The text is Base64 of a 12-byte GCM nonce followed by the ciphertext and a 128-bit tag. The
     * key is the UTF-8 bytes of CryptoUtils.KEY_PLACEHOLDER.
     */
    private static JSONObject decrypt(String text) throws Exception {
        byte[] data = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CryptoUtils.KEY_PLACEHOLDER.getBytes(UTF_8), "AES"), new GCMParameterSpec(128, data, 0, 12));
        return JSON.parseObject(new String(cipher.doFinal(data, 12, data.length - 12), UTF_8));
    }

    @Test
    public void sendRewardPostsTheSignedRewardEncryptedUnderData() throws Exception {
        // An empty position id or user key sends nothing: only the third call posts, and the final
        // one-second poll coming back empty proves there is no second post.
        RewardApi.sendReward(context, "", "u1", "o1", "x");
        RewardApi.sendReward(context, "p1", "", "o1", "x");
        RewardApi.sendReward(context, "p1", "u1", "o1", "x");
        // The poll waits up to ten seconds, so a post made from another thread is still caught.
        String[] post = posts.poll(10, SECONDS).split(" ", 2);
        assertEquals("/callbacks/v5/reward", post[0]);
        JSONObject reward = decrypt(JSON.parseObject(post[1]).getString("data"));
        assertEquals("p1", reward.get("positionId"));
        assertEquals("u1", reward.get("userKey"));
        assertEquals("o1", reward.get("orderNo"));
        assertEquals(true, reward.get("reward"));
        assertEquals("device-1", reward.get("imei"));
        // The sign covers the position id, user key, order number, device id and the fixed
        // trailing string, concatenated in that order, and is 64 lowercase hex digits.
        String sign = SignUtils.sign("p1u1o1device-1SIGN_SALT_PLACEHOLDER");
        assertTrue(sign.matches("[0-9a-f]{64}"));
        assertEquals(sign, reward.get("sign"));
        assertNull(posts.poll(1, SECONDS));
    }

    @Test
    public void uploadDataActionsPostsTheEncryptedActions() throws Exception {
        // "1,3,7" arrives as a list of numbers. The remark joins the rec argument, a fixed version
        // tag and the extra argument with commas. The body is the encrypted text itself, not
        // wrapped in a data field.
        RewardApi.uploadDataActions(context, "p1", 2, "1,3,7", "e1", "r1", "rec", "u1", "ex");
        String[] post = posts.poll(10, SECONDS).split(" ", 2);
        assertEquals("/dataActions/upload/v1", post[0]);
        JSONObject actions = decrypt(post[1]);
        assertEquals("p1", actions.get("positionId"));
        assertEquals(Arrays.asList(1, 3, 7), actions.get("actionList"));
        assertEquals("rec,v1.22.04.09,ex", actions.get("remark"));
    }

    @Test
    public void buildRewardRequestEncryptsTheRewardMap() throws Exception {
        // An empty position id gives an empty request and a null map. Otherwise, decrypting the
        // request yields exactly the map, so the request is the encrypted JSON of that map.
        assertEquals("", RewardApi.buildRewardRequest(context, "", "t1", "u1", "o1", "x"));
        assertNull(RewardApi.buildRewardMap(context, "", "t1", "u1", "o1", "x"));
        assertEquals(RewardApi.buildRewardMap(context, "p1", "t1", "u1", "o1", "x"),
                decrypt(RewardApi.buildRewardRequest(context, "p1", "t1", "u1", "o1", "x")));
    }
}
