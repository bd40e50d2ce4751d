/*
 * Identifies burn-after-read text content by the type key "text-burn/plain"; all other behaviour
 * is inherited unchanged from BurnAfterReadContentSupplier.
 */
package com.nd.module_im.im.messageDisplay;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BurnTextMessageContentSupplier extends BurnAfterReadContentSupplier
{
    public BurnTextMessageContentSupplier()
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
        return "text-burn/plain";
    }
}
