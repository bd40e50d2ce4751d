/*
 * Rename callback for the album adapter that passes the clicked view and item index, unchanged, to
 * a handler method on the CloudalbumMainFragment it was built with. It holds no state besides that
 * fragment.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.view.View;

import com.nd.module_cloudalbum.ui.adapter.AlbumDisplayAdapter;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$1 implements AlbumDisplayAdapter.OnItemRenameAlbumListener {
    private final CloudalbumMainFragment arg$1;

    CloudalbumMainFragment$$Lambda$1(CloudalbumMainFragment cloudalbumMainFragment) {
        this.arg$1 = cloudalbumMainFragment;
    }

    @Override
    public void onItemRename(View view, int i) {
        this.arg$1._lambda$initData$1$CloudalbumMainFragment(view, i);
    }
}
