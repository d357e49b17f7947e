/*
 * Stand-in for the ad SDK's log tags.
 */
package com.tb.mob.bean;

public class TbTag {

    public static final String QbManagerHolder_p = "QbManagerHolder_p";
    public static final String Network = "Network";
}
