package com.nd.uc.ucsdkadapter;

/** The user center as the social modules ask it: the signed-in user and whether it is a guest. */
public final class UCManager {

    private static final UCManager INSTANCE = new UCManager();

    private UCManager() {
    }

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUserId() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
    }

    public boolean isGuest() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().isGuest();
    }
}
