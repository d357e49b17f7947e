/*
 * Stand-in for the ad networks behind the loaders (CSJ, GDT, KS, BD, Sigmob, Mintegral, YmNovel),
 * and for the ad that the TbManager stand-in serves: ad services, not rebuilt here. A network is
 * known by its platform code (0 for the TbManager stand-in). An ad is a plain placeholder: a
 * solid-coloured view with the word "Ad" and a close word, sized as asked. Tapping it is a click,
 * its close word closes it, and a request with an empty position id fails.
 */
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdNetwork {

    /** What a network reports about one ad request. */
    public interface Listener {
        void onLoad(View ad);

        void onFail(String message);

        void onClick();

        void onClose();
    }

    /** The app id each network was initialised with, by platform code. */
    public static final Map<Integer, String> appIds = new HashMap<>();
    /** Every ad request, as "code type positionId". */
    public static final List<String> requests = new ArrayList<>();

    private AdNetwork() {
    }

    public static void init(int code, String appId) {
        appIds.put(code, appId);
    }

    public static void request(Context context, int code, String type, String positionId, int width, int height, Listener listener) {
        requests.add(code + " " + type + " " + positionId);
        if (TextUtils.isEmpty(positionId)) {
            listener.onFail("network " + code + ": empty position id");
            return;
        }
        LinearLayout ad = new LinearLayout(context);
        ad.setOrientation(LinearLayout.VERTICAL);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ad.setOnClickListener(v -> listener.onClick());
        TextView word = new TextView(context);
        word.setId(android.R.id.text1);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        ad.addView(word);
        TextView close = new TextView(context);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(66, 66, 66));
        close.setOnClickListener(v -> listener.onClose());
        ad.addView(close);
        listener.onLoad(ad);
    }

    /** Shows an ad full screen, as networks show reward, voice and interaction ads. */
    public static Dialog showFullScreen(Activity activity, View ad) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.show();
        return dialog;
    }
}
