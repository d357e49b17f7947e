/*
 * Sends one POST per call on a background worker and returns at once. The caller gets no status,
 * since the response code and body reach only the log under TbTag.Network. The two public methods
 * differ only in Content-Type, and the body goes out as its UTF-8 bytes.
 */
package ads.reward;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.tb.mob.TbManager;
import com.tb.mob.bean.TbTag;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts the reward and action reports to the ad server, off the main thread.
 */
public class ApiClient {

    /** The ad server's base URL, a setting; by default a server on this machine. */
    public static String baseUrl = "http://localhost:8080";

    public static void postEncrypted(Context context, String path, String body) {
        post(path, body, "text/plain; charset=utf-8");
    }

    public static void postJson(Context context, String path, String json) {
        post(path, json, "application/json; charset=utf-8");
    }

    private static void post(String path, String body, String contentType) {
        // The URL is fixed when post is called, so changing baseUrl later does not redirect posts
        // already queued.
        String url = baseUrl + path;
        Runnable task = () -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                // Codes from 400 up are read from the error stream, which may be null. A null
                // resource is skipped by try-with-resources and by the loop guard, so the answer
                // stays empty.
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
                Log.d(TbTag.Network, "___" + Process.myPid() + "___post_" + url + "=" + code + " " + answer.toString("UTF-8"));
            } catch (Exception e) {
                Log.d(TbTag.Network, "___" + Process.myPid() + "___post_" + url + "_Exception=" + e);
            }
        };
        // The shared TbManager pool runs the task when it is set; otherwise each post starts a
        // thread of its own.
        if (TbManager.threadPool != null) {
            TbManager.threadPool.execute(task);
        } else {
            new Thread(task).start();
        }
    }
}
