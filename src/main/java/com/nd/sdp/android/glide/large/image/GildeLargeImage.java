/*
 * Loads a Uri into a LargeImageView in two stages: Glide's downloadOnly fetches the source to a
 * local file without decoding it into a bitmap, and once that file is ready its file Uri is passed
 * to the view as an ImageSource. Calls go with(context), then load(uri), then into(view).
 */
package com.nd.sdp.android.glide.large.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.android.ele.large.image.view.ImageSource;
import com.nd.sdp.android.ele.large.image.view.LargeImageView;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class GildeLargeImage {
    public GildeLargeImage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Uri mUri;
        private RequestManager mRequestManager;

        public Builder(Context context) {
            // The RequestManager comes from Glide.with, so requests follow the lifecycle of the
            // given context.
            this.mRequestManager = Glide.with(context);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder load(Uri uri) {
            this.mUri = uri;
            return this;
        }

        /**
         * load must come first; otherwise mUri is still null and a null Uri is passed to Glide.
         */
        public void into(final LargeImageView largeImageView) {
            this.mRequestManager.load(this.mUri).downloadOnly(new SimpleTarget<File>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override // com.bumptech.glide.request.target.Target
                public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
                    largeImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }
    }
}
