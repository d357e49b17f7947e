/*
 * Stand-in for the ad SDK's native ad holder: data is the network's ad object.
 */
package com.tb.mob.bean;

public class NativeView {

    public Object data;
}
