package com.nd.sdp.live.core.config.entity;

import java.util.Comparator;

/**
 * Puts the organisation's reward kinds in their configured order (lowest first).
 */
public class RewardSort implements Comparator<Reward> {

    @Override
    public int compare(Reward a, Reward b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.getOrder() < b.getOrder() ? -1 : (a.getOrder() == b.getOrder() ? 0 : 1);
    }
}
