/*
 * Holds one RecyclerView row view. It keeps no state of its own, and the constructor passes the
 * view straight to ViewHolder.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SmartLiveNewRewardItemHolder extends RecyclerView.ViewHolder {

    public SmartLiveNewRewardItemHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
