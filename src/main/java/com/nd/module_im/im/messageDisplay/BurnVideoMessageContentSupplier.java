/*
 * Identifies burn-after-read video content by the type key "video-burnAfterRead/xml"; all other
 * behaviour is inherited unchanged from BurnAfterReadContentSupplier.
 */
package com.nd.module_im.im.messageDisplay;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnVideoMessageContentSupplier extends BurnAfterReadContentSupplier
{
    public BurnVideoMessageContentSupplier()
    {
        // never true; only references ImAppFix
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "video-burnAfterRead/xml";
    }
}
