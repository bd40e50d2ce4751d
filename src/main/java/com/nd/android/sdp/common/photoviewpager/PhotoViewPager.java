/*
 * Package-private ViewPager subclass; having only the Context constructor, it cannot be inflated
 * from XML layouts.
 */
package com.nd.android.sdp.common.photoviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.nd.sdp.imapp.fix.ImAppFix;

class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
