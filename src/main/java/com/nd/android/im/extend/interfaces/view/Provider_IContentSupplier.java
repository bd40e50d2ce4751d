/*
 * Service provider for IContentSupplier implementations; provide() returns a fixed list of two
 * supplier classes.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IContentSupplier implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IContentSupplier() {
        // The condition unboxes to false, so the print never executes and the constructor does
        // nothing at run time.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // Arrays.asList yields a fixed-size list in the order written, so callers cannot add or
        // remove entries.
        return java.util.Arrays.asList(
                com.nd.sdp.im.message_ext.rich_tip.RichTipMessageContentSupplier.class
                ,
                com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageContentSupplier.class
        );
    }
}
