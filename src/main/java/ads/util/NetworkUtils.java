/*
 * Both lookups run afresh on every call; nothing is cached between calls.
 */
package ads.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tb.mob.utils.ValueUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * What the action reports say of the device's network.
 */
public class NetworkUtils {

    /**
     * The first IPv4 address of an interface that is up, loopback aside; empty when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are taken in the order the system lists them, so when Wi-Fi and mobile
            // are both up, the answer depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped; an interface that has only those yields nothing,
                    // and the search moves on.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure while listing interfaces ends the search with the empty result below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The SIM operator's MCC+MNC as a number, e.g. 46000; 0 when unknown.
     */
    public static int getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the answer is 0 and no lookup is made. Otherwise
        // getSimOperator's text, e.g. "46000", is parsed with 0 as the default.
        return telephonyManager == null ? 0 : ValueUtils.getInt(telephonyManager.getSimOperator(), 0);
    }
}
