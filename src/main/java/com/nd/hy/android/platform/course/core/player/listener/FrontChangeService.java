package com.nd.hy.android.platform.course.core.player.listener;

/**
 * Told when the study page leaves or comes back to the front, and when it closes (a player running
 * beside it registers itself here).
 */
public abstract class FrontChangeService {

    private static FrontChangeService sService;

    public static synchronized void set(FrontChangeService service) {
        sService = service;
    }

    public static synchronized FrontChangeService get() {
        return sService;
    }

    public abstract void onFrontPause();

    public abstract void onFrontResume();

    public abstract void onFrontDestroy();
}
