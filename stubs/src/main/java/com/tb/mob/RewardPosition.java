/*
 * Stand-in for the ad SDK's cached reward video: what playRewardVideo shows.
 */
package com.tb.mob;

import android.app.Dialog;
import android.view.View;

public class RewardPosition {

    final String codeId;
    final View ad;
    final TbManager.RewardVideoLoadListener listener;
    Dialog dialog;

    public RewardPosition(String codeId, View ad, TbManager.RewardVideoLoadListener listener) {
        this.codeId = codeId;
        this.ad = ad;
        this.listener = listener;
    }
}
