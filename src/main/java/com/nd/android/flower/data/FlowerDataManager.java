package com.nd.android.flower.data;

/**
 * The flower data manager under the name the component's callbacks use: the one of
 * {@link com.nd.android.flower.send.FlowerDataManager}.
 */
public final class FlowerDataManager extends com.nd.android.flower.send.FlowerDataManager {

    private FlowerDataManager() {
    }
}
