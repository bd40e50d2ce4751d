/*
 * Plays a burn-marked chat video inside a gallery pager, tells an optional listener when playback
 * starts, and closes the whole pager once the video ends. The listener is set from outside and
 * cleared on recycle, so a reused holder needs it set again. The pager is found lazily by walking
 * up the view parents and then cached in a field.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;

public class GalleryVideoPageHolder_Burn extends GalleryVideoPageHolder<ChatNetGalleryVideo>  {

    private IGalleryVideoPlayCallback mCallback;

    private GalleryPager mPager;

    public GalleryVideoPageHolder_Burn(@NonNull View itemView, ViewGroup parent) {
        super(itemView, parent);
    }

    public void setGalleryVideoPlayCallback (IGalleryVideoPlayCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
    }

    @Override
    protected void playVideo() {
        super.playVideo();

        // Runs after the base class has started playback, and only if a callback was set since the
        // last recycle.
        if (mCallback != null) {
            mCallback.onPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        super.onCompletion(mp);

        // When playback ends the pager is exited, so the viewer closes instead of staying on the
        // finished video; nothing happens if no pager is found.
        GalleryPager pager = getGalleryPager();
        if (pager != null) {
            pager.exit();
        }
    }

    @Override
    public void recycle() {
        super.recycle();

        mCallback = null;
    }

    /**
     * Walks up the view hierarchy from the item view to find the enclosing GalleryPager.
     */
    private GalleryPager getGalleryPager () {

        // A found pager stays cached in mPager, so the walk runs once per holder; a null result is
        // not cached and the walk is retried on the next call.
        if (mPager == null && itemView != null) {

            ViewParent parent = null;

            while (mPager == null) {

                if (itemView instanceof GalleryPager) {
                    mPager = (GalleryPager) itemView;
                    break;
                }

                if (parent == null) {
                    parent = itemView.getParent();
                } else {
                    parent = parent.getParent();
                }

                if (parent == null) {
                    break;
                }

                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                    break;
                }
            }
        }

        return mPager;
    }
}
