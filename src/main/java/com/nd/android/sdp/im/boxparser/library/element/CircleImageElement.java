/*
 * A SquareImageElement variant that loads its image through Universal Image Loader with a circular
 * bitmap displayer, caching in both memory and on disk.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;

import com.nd.android.sdp.im.boxparser.library.utils.CircleBitmapDisplayer;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.jsoup.nodes.Element;

public class CircleImageElement extends SquareImageElement {

    public CircleImageElement(Context context, Element element, int defaultColor) {
        super(context, element, defaultColor);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void loadCircleImage(int defaultColor) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .showImageOnFail(defaultColor)
                .showImageOnLoading(defaultColor)
                .showImageForEmptyUri(defaultColor)
                .build();

        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
