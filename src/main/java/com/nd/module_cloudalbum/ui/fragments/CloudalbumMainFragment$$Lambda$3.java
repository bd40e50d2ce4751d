/*
 * Runnable that calls a guide-related handler on the CloudalbumMainFragment it holds, so that step
 * can be passed wherever a Runnable is accepted.
 */
package com.nd.module_cloudalbum.ui.fragments;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$3 implements Runnable {
    private final CloudalbumMainFragment arg$1;

    CloudalbumMainFragment$$Lambda$3(CloudalbumMainFragment cloudalbumMainFragment) {
        this.arg$1 = cloudalbumMainFragment;
    }

    @Override
    public void run() {
        this.arg$1._lambda$showNormalAlbumGuide$6$CloudalbumMainFragment();
    }
}
