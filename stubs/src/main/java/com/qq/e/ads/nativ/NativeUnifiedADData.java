/*
 * Stand-in for the GDT network's native ad: only what the app calls.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {

    void destroy();
}
