/*
 * Loads an image from a path into an ImageView through the Monet loader and ignores calls with a
 * null view or an empty path. The listener's callbacks are all empty, so progress, failure and
 * completion are not reported to callers.
 */
package com.nd.im.friend.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

public class ImageLoaderUtil {

	public ImageLoaderUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void loadImage(ImageView iv, String path) {
        // With a null view or an empty path nothing happens, so the view keeps whatever image it
        // already had.
        if (iv == null) return;
        if (TextUtils.isEmpty(path)) return;
        // The load is bound to the application context rather than to the view's own context.
        Context context = iv.getContext().getApplicationContext();
        Monet.with(context).load(path).listener(
                new LoadListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onProgress(long currentLength, long totalLength) {

                    }

                    @Override
                    public void onException(LoadException ex) {

                    }

                    @Override
                    public void onFinish(LoadResult result) {
                    }
                }
        ).into(iv);
	}
}
